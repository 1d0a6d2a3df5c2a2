/*
 * Gives car care screens a shared check that flags an odometer entry rising by more than 300 per
 * elapsed day and asks the user to confirm it, plus a routine that saves a higher reading to the
 * stored vehicle. The check only shows the alert. A subclass continues its own flow in
 * onOdometerAccepted when the user taps yes. A successful save publishes an RxBus odometer event
 * so other listeners can react.
 */
package com.calvenex.android.ui.carCare

import android.annotation.SuppressLint
import com.calvenex.android.R
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.utility.Utility
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

abstract class CarCareBaseActivity : BaseActivity() {

    @Inject
    lateinit var repository: CalvenexRepository

    /**
     * Returns true only when the confirmation alert was shown, so the caller should wait for
     * onOdometerAccepted. For example, previous 10000 and new 10700, with two days since the last
     * update, gives a limit of 600, and 700 exceeds it.
     */
    fun checkHighOdometerEntry(
        lastOdometerUpdateTimestamp: String,
        newOdometerReading: Long,
        previousOdometerReading: Long
    ): Boolean {
        // A lower reading is never treated as high.
        if (newOdometerReading < previousOdometerReading) return false
        else if (newOdometerReading - previousOdometerReading > getDayDifference(
                lastOdometerUpdateTimestamp
            ) * 300
        ) {
            DialogUtils.showYesNoAlert(this, resources.getString(R.string.alert),
                resources.getString(R.string.alert_high_odometer_entry),
                object : DialogUtils.OnDialogYesNoActionListener {
                    override fun onYesClick() {
                        onOdometerAccepted()
                    }

                    override fun onNoClick() {
                    }
                })
            return true
        }
        return false
    }

    /**
     * Same-day updates count as one day, so the allowance is never zero.
     */
    fun getDayDifference(timeStamp: String): Long {
        val daysDiff = Utility.getDaysBetweenTwoDates(timeStamp, Utility.getCurrentDate())
        return if (daysDiff == 0L) 1L else daysDiff
    }

    abstract fun onOdometerAccepted()

    @SuppressLint("CheckResult")
    fun updateOdometerIfRequired(
        registrationNo: String,
        odometerReading: Long,
        previousOdometerReading: Long
    ) {
        // Equal or lower readings leave the stored vehicle untouched.
        if (odometerReading > previousOdometerReading) {
            val vehicle = repository.getVehicle(registrationNo)
            vehicle?.odometerUpdateTimestamp = Utility.getCurrentDate()
            vehicle?.odometerReading = odometerReading
            vehicle!!.let {
                // The save runs on the IO scheduler and its result is handled on the main thread.
                // Only a response whose success is true publishes the event.
                repository.updateVehicle(it).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe { response, throwable ->
                        if (response?.success == true) {
                            RxBus.publish(RxBus.SUBJECT_VEHICLE_ODOMETER_UPDATED, "")
                        }
                    }
            }
        }
    }
}
