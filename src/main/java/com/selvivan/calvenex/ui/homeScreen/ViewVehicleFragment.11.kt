/*
 * Shows live tyre readings for one vehicle and updates its odometer and purchase details.
 * tyreReadingReceived drops readings whose registration number does not match vehicleRegNo, maps
 * the tyre position to one of five TireReadingView widgets, and hands the reading to
 * updateReadingInView. updateReadingInView formats pressure and temperature, compares them with
 * the tag's thresholds, and recolours the tyre. It then clears that position's Handler before
 * refreshing the last-reported time. pressureUnit and temperatureUnit are force-unwrapped there,
 * so both must be set before any reading arrives.
 */
package com.selvivan.calvenex.ui.homeScreen

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType
import com.selvivan.calvenex.ui.customviews.TireReadingView
import com.selvivan.calvenex.ui.utility.Constants
import com.selvivan.calvenex.ui.utility.Utility
import com.selvivan.calvenex.ui.viewVehicle.ble.Reading
import com.selvivan.calvenex.ui.viewVehicle.enum_.TagReadingStatus
import javax.inject.Inject
import kotlin.math.abs

/**
 * Registers as both the long-click and the drag listener type, alongside the fragment behaviour
 * from BaseFragment.
 */
class ViewVehicleFragment() : BaseFragment(), View.OnLongClickListener, View.OnDragListener {

    /**
     * updatePurchaseDetailsSuccess closes this dialog once the purchase update has succeeded.
     */
    var dialog: Dialog? = null
    /**
     * Becomes true only when the first reading after cloud data came from a BLE scan.
     */
    var isBleDataAvailable = false
    /**
     * True while the screen shows cloud data; the first matching reading clears it and hides the
     * updated-on label.
     */
    var isCloudData = false
    var isFavorite = false
    /**
     * Passed with !! when formatting, so a null value throws inside updateReadingInView.
     */
    var pressureUnit: String? = null

    @Inject
    lateinit var repository: CalvenexRepository
    var temperatureUnit: String? = null
    var vehicle: Vehicle? = null
    var vehicleRegNo: String? = null
    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var vehicleType: String

    /**
     * There is one main-looper Handler per tyre position, and updateReadingInView clears the
     * matching one before each refresh.
     */
    var timer1APosition: Handler = Handler(Looper.getMainLooper())
    var timer1BPosition: Handler = Handler(Looper.getMainLooper())
    var timer2APosition: Handler = Handler(Looper.getMainLooper())
    var timer2BPosition: Handler = Handler(Looper.getMainLooper())
    var timer3APosition: Handler = Handler(Looper.getMainLooper())

    @SuppressLint("RestrictedApi")
    public fun tyreReadingReceived(tagConfiguration: TagConfiguration, isBleScanned: Boolean) {
        // When vehicleRegNo is null, the whole method does nothing.
        vehicleRegNo?.let {
            if (tagConfiguration.vehicleRegistrationNo != it) return
            // The position string is compared with each enum's toString(); any unmatched position
            // falls back to the tire1A view.
            val view = when (tagConfiguration.tyrePosition) {
                TyrePosition.TYRE_1A.toString() -> requireView().findViewById<TireReadingView>(R.id.tire1A)
                TyrePosition.TYRE_1B.toString() -> requireView().findViewById<TireReadingView>(R.id.tire1B)
                TyrePosition.TYRE_2A.toString() -> requireView().findViewById<TireReadingView>(R.id.tire2A)
                TyrePosition.TYRE_2B.toString() -> requireView().findViewById<TireReadingView>(R.id.tire2B)
                TyrePosition.TYRE_3A.toString() -> requireView().findViewById<TireReadingView>(R.id.tire3A)
                else -> requireView().findViewById<TireReadingView>(R.id.tire1A)
            }
            // findViewById returns null when the id is absent from the layout, and then nothing is
            // updated.
            view?.let { tireReadingView ->
                if(isCloudData){
                    requireView().findViewById<TextView>(R.id.textViewUpdatedOn)?.visibility = View.GONE
                    isCloudData = false
                    if(isBleScanned){
                        isBleDataAvailable =  true
                    }
                }
                // A configuration without a reading can still flip the flags above, but it leaves
                // the tyre view untouched.
                tagConfiguration.tireReading?.let { reading ->
                    updateReadingInView(reading, tireReadingView, tagConfiguration)
                }
            }
        }
    }

    /**
     * Changes the in-memory vehicle first, then persists it. If vehicle is null, the !! below
     * throws, the catch swallows it, and nothing is saved or shown.
     */
    public fun updateOdometerReading(distanceTravelled: Long, odometerReading: Long) {
        try {
            vehicle?.odometerReading = odometerReading
            vehicle?.distanceTravelled = distanceTravelled
            vehicle?.odometerUpdateTimestamp = Utility.getCurrentDate()
            repository.updateVehicleOdometerReading(vehicle!!)
            (activity as HomeScreenActivity).showErrorMsg(getString(R.string.odometer_update_success))
            // Bikes skip the rotation alert check. A null vehicleType does not equal BIKE, so it
            // still triggers the check.
            if (vehicle?.vehicleType != VehicleType.BIKE.toString()) {
                (activity as HomeScreenActivity).checkForRotationAlert(
                    vehicleRegistrationNumber = vehicleRegNo!!,
                    distanceTravelled = distanceTravelled,
                    odometerReading = odometerReading
                )
            }

            // Runs only if every earlier step completed without throwing.
            checkHUDSyncStatus()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The purchase type is set before the local save, so both the repository and the RxBus event
     * 36 subscribers receive the updated vehicle.
     */
    public fun updatePurchaseDetailsSuccess(apiResponse: ApiResponse?, purchaseType: String) {
        vehicle?.purchaseType = purchaseType
        showToast("SmartTyre Purchase details updated successfully")
        dialog?.dismiss()
        vehicle?.let { vehicleDetails ->
            repository.updateVehicleLocally(vehicleDetails)
            RxBus.publish(36, vehicleDetails)
        }

        dialog?.dismiss()
    }

    public fun updateReadingInView(
        reading: Reading,
        readingView: TireReadingView,
        tagConfiguration: TagConfiguration
    ) {
        // Every reading marks the tag as CONFIGURED_AVAILABLE, whatever its values are.
        readingView.updateBatteryHealth(reading.battery)
        readingView.updateStatus(
            TagReadingStatus.CONFIGURED_AVAILABLE
        )

        // An out-of-range pressure shows "--" and skips unit conversion.
        readingView.findViewById<TextView>(R.id.textViewTyreCurrentPressure).text = String.format(
            "%s",
            if (reading.currentPressure == Constants.OVR_RANGE) "--" else Utility.getPressureValue(
                reading.currentPressure,
                pressureUnit!!
            )
        )
        // A temperature of 0 is also shown as "--". The unit label is appended even when the value
        // is "--".
        readingView.findViewById<TextView>(R.id.textViewTyreCurrentTemperature).text =
            String.format(
                "%s %s",
                if (reading.currentTemperature == Constants.OVR_RANGE || reading.currentTemperature == 0) "--" else Utility.getTemperatureValue(
                    reading.currentTemperature,
                    temperatureUnit!!
                ),
                Utility.getTemperatureUnit(temperatureUnit!!)
            )
        // A null lastReportedTime sets the text to null, which clears the label.
        readingView.findViewById<TextView>(R.id.textViewLastReportedOn).text =
            reading.lastReportedTime?.let { Utility.getDateDifferenceValue(it) }
        val pressureMinRange: Int = tagConfiguration.lowPressure
        val pressureMaxRange: Int = tagConfiguration.highPressure
        val temperatureMaxRange: Int = tagConfiguration.highTemperature
        val recommendedPressure: Int = tagConfiguration.recommendedPressure
        val currentPressure: Int = reading.currentPressure
        // For example, with a recommended pressure of 32, a reading of 35 gives 3 and stays
        // normal, while 36 gives 4 and raises a warning. Both cases assume the reading lies
        // between the low and high limits.
        val difference = abs(recommendedPressure - currentPressure)
        var hasIssue = false
        // The checks run in order: below minimum, then above maximum, then distance from
        // recommended. An out-of-range pressure is therefore always an alert, never just a
        // warning.
        if (reading.currentPressure < pressureMinRange) {
            readingView.alertPressure(tagConfiguration.tyrePosition)
            changeTyreColor("alert", tagConfiguration.tyrePosition)
            hasIssue = true
        } else if (reading.currentPressure > pressureMaxRange) {
            readingView.alertPressure(tagConfiguration.tyrePosition)
            changeTyreColor("alert", tagConfiguration.tyrePosition)
            hasIssue = true
        } else if (difference >= 4) {
            // Pressure within range but 4 or more away from the recommended value
            readingView.warningPressure()
            changeTyreColor("warning", tagConfiguration.tyrePosition)
            hasIssue = true
        } else {
            readingView.normalPressure()
            changeTyreColor("normal", tagConfiguration.tyrePosition)
        }
        // An out-of-range temperature is treated as normal. A temperature above the limit
        // recolours the tyre to alert after the pressure colouring, which overrides a warning or
        // normal colour.
        if (reading.currentTemperature == Constants.OVR_RANGE) {
            readingView.normalTemperature(hasIssue)
        } else if (reading.currentTemperature > temperatureMaxRange) {
            readingView.alertTemperature()
            changeTyreColor("alert", tagConfiguration.tyrePosition)
        } else {
            readingView.normalTemperature(hasIssue)
        }

        // Positions outside the five known ones skip the time refresh here, unlike the view
        // lookup, which falls back to 1A.
        reading.lastReportedTime?.let { reportedTime ->
            when (tagConfiguration.tyrePosition) {
                TyrePosition.TYRE_1A.toString() -> {
                    // Removing pending callbacks first keeps an earlier reading for this position
                    // from later overwriting the new time.
                    timer1APosition.removeCallbacksAndMessages(null)
                    changeDateTimeFor1A(readingView, Utility.getDateDifferenceValue(reportedTime))
                }
                TyrePosition.TYRE_1B.toString() -> {
                    timer1BPosition.removeCallbacksAndMessages(null)
                    changeDateTimeFor1B(readingView, Utility.getDateDifferenceValue(reportedTime))
                }
                TyrePosition.TYRE_2A.toString() -> {
                    timer2APosition.removeCallbacksAndMessages(null)
                    changeDateTimeFor2A(readingView, Utility.getDateDifferenceValue(reportedTime))
                }
                TyrePosition.TYRE_2B.toString() -> {
                    timer2BPosition.removeCallbacksAndMessages(null)
                    changeDateTimeFor2B(readingView, Utility.getDateDifferenceValue(reportedTime))
                }
                TyrePosition.TYRE_3A.toString() -> {
                    timer3APosition.removeCallbacksAndMessages(null)
                    changeDateTimeFor3A(readingView, Utility.getDateDifferenceValue(reportedTime))
                }
            }
        }
    }

    /**
     * Declares two callbacks: a vehicle tap, carrying its registration and list position, and a
     * tyre tap, carrying the device, vehicle type and tyre position.
     */
    public interface OnTireClickListener {
        fun onVehicleClicked(vehicleRegNo: String, position: Int)
        fun onTireClicked(
            vehicleRegNo: String,
            deviceID: String,
            deviceType: String,
            vehicleType: String,
            tyrePosition: TyrePosition
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(
            vehicleType: String,
            vehicleRegNo: String,
            isFavorite: Boolean,
            isEdit: Boolean
        ): ViewVehicleFragment {
            val viewVehicleFragment = ViewVehicleFragment()
            // The values go in the arguments Bundle rather than fields, so they survive when the
            // system recreates the fragment.
            val bundle = Bundle()
            bundle.putString("vehicle_type", vehicleType)
            bundle.putString("vehicle_reg_no", vehicleRegNo)
            bundle.putBoolean("vehicle_is_favorite", isFavorite)
            bundle.putBoolean("vehicle_is_edit_mode", isEdit)
            viewVehicleFragment.arguments = bundle
            return viewVehicleFragment
        }
    }
}
