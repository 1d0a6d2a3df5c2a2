package com.calvenex.android.ui.homeScreen

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.customviews.TireReadingView
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.viewVehicle.ble.Reading
import com.calvenex.android.ui.viewVehicle.enum_.TagReadingStatus

class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener,
    View.OnDragListener {

    private var vehicleRegNo: String? = null
    private var pressureUnit: String? = null
    private var temperatureUnit: String? = null
    private var vehicleType: String? = null

    /**
     * One main-thread handler per tyre position, so clearing one position's callbacks leaves the
     * others running.
     */
    private var timer1APosition: Handler = Handler(Looper.getMainLooper())
    private var timer1BPosition: Handler = Handler(Looper.getMainLooper())
    private var timer2APosition: Handler = Handler(Looper.getMainLooper())
    private var timer2BPosition: Handler = Handler(Looper.getMainLooper())
    private var timer3APosition: Handler = Handler(Looper.getMainLooper())

    companion object {

        // Arguments are stored in the bundle under these keys; the fragment must read them back
        // with the same names.
        fun newInstance(
            vehicleType: String,
            vehicleRegNo: String,
            isVehicleFavorite: Boolean,
            isEditMode: Boolean
        ): ViewVehicleFragment {
            val openVehicleFragment = ViewVehicleFragment()
            val arguments = Bundle()
            arguments.apply {
                putString("vehicle_type", vehicleType)
                putString("vehicle_reg_no", vehicleRegNo)
                putBoolean("vehicle_is_favorite", isVehicleFavorite)
                putBoolean("vehicle_is_edit_mode", isEditMode)
            }
            openVehicleFragment.arguments = arguments

            return openVehicleFragment
        }

    }

    fun updateReadingInView(
        reading: Reading,
        readingView: TireReadingView,
        tagConfiguration: TagConfiguration
    ) {
        readingView.updateBatteryHealth(reading.battery)
        readingView.updateStatus(TagReadingStatus.CONFIGURED_AVAILABLE)
        readingView.currentPressure(
            String.format(
                "%s",
                if (reading.currentPressure == Constants.OVR_RANGE) "--" else Utility.getPressureValue(
                    reading.currentPressure,
                    pressureUnit!!
                )
            )
        )
        readingView.currentTemperature(
            String.format(
                "%s %s",
                if (reading.currentTemperature == Constants.OVR_RANGE || reading.currentTemperature == 0) "--" else Utility.getTemperatureValue(
                    reading.currentTemperature,
                    temperatureUnit!!
                ), Utility.getTemperatureUnit(
                    temperatureUnit!!
                )
            )
        )
        val temp = reading.lastReportedTime
        // A null last reported time leaves the previous text in place, and so does a null
        // difference.
        if (temp != null) {
            val diff = Utility.getDateDifferenceValue(temp)
            diff?.let {
                readingView.lastReportedOn(it)
            }
        }

        val lowPressureRange = tagConfiguration.lowPressure
        val recommendedPressure = tagConfiguration.recommendedPressure
        val highPressureRange = tagConfiguration.highPressure
        val highTemperatureRange = tagConfiguration.highTemperature
        // Absolute distance from the recommended pressure, used only for the warning threshold.
        val diff = Math.abs(recommendedPressure - reading.currentPressure)
        // Pressure Color
        var tempColor = true
        // Checked top to bottom, so an out-of-range pressure is an alert even when it is also 4 or
        // more from the recommended value; only the first matching branch colours the tyre.
        when {
            reading.currentPressure < lowPressureRange -> {
                readingView.alertPressure(tagConfiguration.tyrePosition)
                changeTyreColor("alert", tagConfiguration.tyrePosition)
            }
            reading.currentPressure > highPressureRange -> {
                readingView.alertPressure(tagConfiguration.tyrePosition)
                changeTyreColor("alert", tagConfiguration.tyrePosition)
            }
            // Warning when the reading is within the low/high range but at least 4 away from the
            // recommended pressure, e.g. recommended 100 and reading 96 or 104.
            diff >= 4 -> {
                readingView.warningPressure()
                changeTyreColor("warning", tagConfiguration.tyrePosition)
            }
            else -> {
                // False only for normal pressure; passed to normalTemperature so a normal
                // temperature can still show the pressure state.
                tempColor = false
                readingView.normalPressure()
                changeTyreColor("normal", tagConfiguration.tyrePosition)
            }
        }

        //Temperature Color
        when {
            // An out-of-range temperature reading is shown as "--" above and never raises a
            // temperature alert.
            reading.currentTemperature == Constants.OVR_RANGE -> {
                readingView.normalTemperature(tempColor)
            }
            // Runs after the pressure colouring, so a high temperature overrides a normal or
            // warning tyre colour with alert.
            reading.currentTemperature > highTemperatureRange -> {
                readingView.alertTemperature()
                changeTyreColor("alert", tagConfiguration.tyrePosition)
            }
            else -> {
                readingView.normalTemperature(tempColor)
            }
        }

        val time = reading.lastReportedTime
        if (time != null) {
            // Only positions 1A to 3A have a timer; other positions get no last-reported refresh.
            when (tagConfiguration.tyrePosition) {
                TyrePosition.TYRE_1A.position -> {
                    // Clears any pending callbacks for this position before scheduling the
                    // refreshed time, so at most one update chain runs per tyre.
                    timer1APosition.removeCallbacksAndMessages(null)
                    changeDateTimeFor1A(readingView, Utility.getDateDifferenceValue(time))
                }
                TyrePosition.TYRE_1B.position -> {
                    timer1BPosition.removeCallbacksAndMessages(null)
                    changeDateTimeFor1B(readingView, Utility.getDateDifferenceValue(time))
                }
                TyrePosition.TYRE_2A.position -> {
                    timer2APosition.removeCallbacksAndMessages(null)
                    changeDateTimeFor2A(readingView, Utility.getDateDifferenceValue(time))
                }
                TyrePosition.TYRE_2B.position -> {
                    timer2BPosition.removeCallbacksAndMessages(null)
                    changeDateTimeFor2B(readingView, Utility.getDateDifferenceValue(time))
                }
                TyrePosition.TYRE_3A.position -> {
                    timer3APosition.removeCallbacksAndMessages(null)
                    changeDateTimeFor3A(readingView, Utility.getDateDifferenceValue(time))
                }
            }
        }

    }

    /**
     * Implemented by the host to react to a tyre or vehicle being tapped.
     */
    interface OnTireClickListener {
        fun onTireClicked(
            tagSerial: String,
            tagId: String,
            vehicleType: String,
            vehicleRegNo: String,
            tyrePosition: TyrePosition
        )
        fun onVehicleClicked(vehicleNumber: String, vehicleType: Int)
    }

}
