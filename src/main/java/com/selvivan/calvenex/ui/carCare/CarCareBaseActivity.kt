package com.selvivan.calvenex.ui.carCare

import android.annotation.SuppressLint
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.utility.DialogUtils
import com.selvivan.calvenex.ui.utility.Utility
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

abstract class CarCareBaseActivity : BaseActivity() {
    @Inject
    lateinit var repository: CalvenexRepository

    /**
     * Returns true only when the jump is flagged and the confirmation dialog is shown; the caller
     * should then wait for onOdometerAccepted instead of saving straight away.
     */
    fun checkHighOdometerEntry(
        lastOdometerUpdateTimestamp: String,
        currentOdometerValue: Long,
        previousOdometerValue: Long
    ): Boolean {
        //A reading lower than the previous one is never flagged as abnormal
        if (currentOdometerValue < previousOdometerValue) {
            return false
        }
        //Here we subtract last-odometer value with Current Odometer Value
        //if we get the difference value >300*no of days, that value is abnormal
        // We will ask the user to check on Custom Dialog.
        with(currentOdometerValue - previousOdometerValue > getDayDifference(lastOdometerUpdateTimestamp) * 300) {
            if (this.not()) {
                return false
            }
        }
        // Answering No does nothing, so the entry is dropped unless the user confirms with Yes.
        DialogUtils.showYesNoAlert(
            this,
            resources.getString(R.string.alert),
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

    /**
     * Called only from the Yes button of the high-odometer dialog.
     */
    abstract fun onOdometerAccepted()

    fun getDayDifference(lastOdometerUpdateTimestamp: String): Long {
        val difference =
            Utility.getDaysBetweenTwoDates(lastOdometerUpdateTimestamp, Utility.getCurrentDate())
        //Set Minimum of 1 day
        return if (difference == 0L) 1 else difference
    }

    @SuppressLint("CheckResult")
    fun updateOdometerIfRequired(
        registrationNo: String,
        currentOdometerValue: Long,
        previousOdometerValue: Long
    ) {
        //Only a reading higher than the previous one updates the odometer
        if (currentOdometerValue > previousOdometerValue) {
            repository.getVehicle(registrationNo)?.apply {
                this.odometerUpdateTimestamp = Utility.getCurrentDate()
                this.odometerReading = currentOdometerValue
            }!!.let {
                repository.updateVehicle(it).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe { response, _ ->
                        if (response?.success == true) {
                            // Published only on a successful response; errors passed to the
                            // subscriber are ignored.
                            RxBus.publish(18, "")
                        }
                    }
            }
        }
    }
}
