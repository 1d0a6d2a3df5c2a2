package com.calvenex.android.ui.trend

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import com.calvenex.android.R
import com.calvenex.android.databinding.ActivityTpmsTrendBinding
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.Utility
import kotlin.math.abs

class TpmsTrendActivity: BaseActivity(), View.OnClickListener {

    var vehicleType: String? = null
    var pressureUnit: String? = null
    var temperatureUnit: String? = null
    var vehicleRegistrationNo: String? = null

    lateinit var bindingTpmsTrend : ActivityTpmsTrendBinding

    @SuppressLint("SetTextI18n")
    fun onDisplayTyreData(tyrePosition: String) {
        bindingTpmsTrend.include3.trendData.layoutTireView.visibility = View.VISIBLE
        // Throws if vehicleRegistrationNo is still null. A missing configuration closes the screen
        // instead of showing empty data.
        val tyreConfig = getRepository().getTyreConfiguration(vehicleRegistrationNo!!, tyrePosition)
        if (tyreConfig == null){
            finish()
            return
        }

        val tyreDetectionEvent = getRepository().getTyreDetectionEvent(tyreConfig.tagID)

        var tyrePositionName = "Front Left"
        // Any position not listed keeps the default "Front Left"; for TYRE_1A that default is kept
        // unless the vehicle is a bike.
        when(tyreConfig.tyrePosition) {
            TyrePosition.TYRE_1A.position -> {
                if(vehicleType == VehicleType.BIKE.vehicleType){
                    tyrePositionName = "Front"
                }
            }
            TyrePosition.TYRE_1B.position -> {
                tyrePositionName = "Front Right"
            }
            TyrePosition.TYRE_2A.position -> {
                tyrePositionName =  if(vehicleType == VehicleType.BIKE.vehicleType){
                    "Rear"
                } else {
                    "Rear Left"
                }
            }
            TyrePosition.TYRE_2B.position -> {
                tyrePositionName = "Rear Right"
            }
            TyrePosition.TYRE_3A.position -> {
                tyrePositionName = "Stepney"
            }
        }
        bindingTpmsTrend.include3.trendData.textViewTirePosition.text = tyrePositionName
        bindingTpmsTrend.include3.trendData.textViewTirePosition.setTextColor(ContextCompat.getColor(this,R.color.text_color_dark))
        bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressure.setTextColor(ContextCompat.getColor(this,R.color.text_color_dark))
        bindingTpmsTrend.include3.trendData.textViewTyreCurrentTemperature.setTextColor(ContextCompat.getColor(this,R.color.text_color_dark))
        bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressureUnit.setTextColor(ContextCompat.getColor(this,R.color.text_color_dark))

        bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressureUnit.text = Utility.getUnitLabel(pressureUnit!!)
        bindingTpmsTrend.include3.trendData.textViewTyreCurrentTemperature.text = "-- "+Utility.getTemperatureUnit(temperatureUnit!!)
        // Resets every alert style first, because this view is reused for each tyre and the
        // branches below only set colours and icons, never clear them.
        bindingTpmsTrend.include3.trendData.layoutAlertView.visibility = View.GONE
        bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressure.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
        bindingTpmsTrend.include3.trendData.textViewTyreCurrentTemperature.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
        bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressure.text = "--"

        // Sensor data is comma separated: pressure first, temperature second
        val data =  tyreDetectionEvent?.sensorData?.split(",")
        // Fewer than two fields leaves the placeholders set above. The non-null assertion on data
        // is reached only after tyreDetectionEvent is non-null, but a null sensorData would still
        // throw here. toInt below throws on non-numeric fields.
        if (tyreDetectionEvent!=null && data?.size!!>=2) {
            val tyrePressure = data[0].toInt()
            val tyreTemperature = data[1].toInt()
            val tyrePressureValue = Utility.getPressureValue(
                tyrePressure,
                pressureUnit!!
            )
            val tyreTemperatureValue = Utility.getTemperatureValue(
                tyreTemperature,
                temperatureUnit!!
            )

            bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressure.text = tyrePressureValue
            bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressureUnit.text = Utility.getUnitLabel(pressureUnit!!)
            // Temperature shows "--" when the raw reading is Constants.OVR_RANGE or exactly 0;
            // only then is the converted value replaced, the unit label is always kept.
            bindingTpmsTrend.include3.trendData.textViewTyreCurrentTemperature.text = String.format("%s %s",if(tyreTemperature != Constants.OVR_RANGE && tyreTemperature != 0) tyreTemperatureValue else "--",Utility.getTemperatureUnit(temperatureUnit!!))

            val lowPressure = tyreConfig.lowPressure
            val highPressure = tyreConfig.highPressure
            val highTemperature = tyreConfig.highTemperature
            // Compared in raw sensor units before any unit conversion, so the thresholds from
            // tyreConfig must be in the same raw unit as data[0].
            val diff = abs(tyreConfig.recommendedPressure - tyrePressure)

            bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressure.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            bindingTpmsTrend.include3.trendData.textViewTyreCurrentTemperature.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)

            // Limits are strict: a reading equal to lowPressure or highPressure is not an alert
            // and falls through to the drift check.
            if (tyrePressure < lowPressure) {
                bindingTpmsTrend.include3.trendData.layoutAlertView.visibility = View.VISIBLE
                bindingTpmsTrend.include3.trendData.textViewAlertType.text = getString(R.string.title_low_pressure)
                bindingTpmsTrend.include3.trendData.textViewAlertDetails.text = getString(R.string.msg_low_pressure)

                bindingTpmsTrend.include3.trendData.layoutAlertView.backgroundTintList = ContextCompat.getColorStateList(this,R.color.tyre_reading_alert_color)
                bindingTpmsTrend.include3.trendData.textViewTirePosition.setTextColor(ContextCompat.getColor(this,R.color.tyre_reading_alert_color))
                bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressure.setTextColor(ContextCompat.getColor(this,R.color.tyre_reading_alert_color))
                bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressureUnit.setTextColor(ContextCompat.getColor(this,R.color.tyre_reading_alert_color))
                bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressure.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_union_pressure,0,0,0)
            } else if (tyrePressure > highPressure) {
                bindingTpmsTrend.include3.trendData.layoutAlertView.visibility = View.VISIBLE
                bindingTpmsTrend.include3.trendData.textViewAlertType.text = getString(R.string.title_high_pressure)
                bindingTpmsTrend.include3.trendData.textViewAlertDetails.text = getString(R.string.msg_high_pressure)

                bindingTpmsTrend.include3.trendData.textViewTirePosition.setTextColor(ContextCompat.getColor(this,R.color.tyre_reading_alert_color))
                bindingTpmsTrend.include3.trendData.layoutAlertView.backgroundTintList = ContextCompat.getColorStateList(this,R.color.tyre_reading_alert_color)
                bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressure.setTextColor(ContextCompat.getColor(this,R.color.tyre_reading_alert_color))
                bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressureUnit.setTextColor(ContextCompat.getColor(this,R.color.tyre_reading_alert_color))
                bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressure.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_union_pressure,0,0,0)

            } else {
                // Only reached when pressure lies within lowPressure..highPressure inclusive. A
                // reading 4 or more away from recommendedPressure, in the raw sensor unit, still
                // gets a warning; e.g. recommended 32 and reading 28 or 36 warns, 29 does not.
                if (diff >= 4) {
                    bindingTpmsTrend.include3.trendData.layoutAlertView.visibility = View.VISIBLE
                    bindingTpmsTrend.include3.trendData.textViewAlertType.text = getString(R.string.title_warning_pressure)
                    bindingTpmsTrend.include3.trendData.textViewAlertDetails.text = getString(R.string.msg_high_pressure)

                    bindingTpmsTrend.include3.trendData.textViewTirePosition.setTextColor(ContextCompat.getColor(this,R.color.tyre_reading_warning_color))
                    bindingTpmsTrend.include3.trendData.layoutAlertView.backgroundTintList = ContextCompat.getColorStateList(this,R.color.tyre_reading_warning_color)
                    bindingTpmsTrend.include3.trendData.textViewTirePosition.setTextColor(ContextCompat.getColor(this,R.color.tyre_reading_warning_color))
                    bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressure.setTextColor(ContextCompat.getColor(this,R.color.tyre_reading_warning_color))
                    bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressureUnit.setTextColor(ContextCompat.getColor(this,R.color.tyre_reading_warning_color))
                    bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressure.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pressure_alert_warning,0,0,0)

                }
            }
            // Runs after the pressure checks and reuses the same alert card, so a high temperature
            // overwrites any pressure alert title, details and tint; only the pressure drawable
            // from the earlier branch stays. OVR_RANGE is excluded so an out-of-range marker never
            // counts as overheating.
            if (tyreTemperature != Constants.OVR_RANGE && tyreTemperature > highTemperature) {
                bindingTpmsTrend.include3.trendData.layoutAlertView.visibility = View.VISIBLE
                bindingTpmsTrend.include3.trendData.textViewAlertType.text = getString(R.string.title_high_temperature)
                bindingTpmsTrend.include3.trendData.textViewAlertDetails.text = getString(R.string.msg_high_temperature)

                bindingTpmsTrend.include3.trendData.textViewTirePosition.setTextColor(ContextCompat.getColor(this,R.color.tyre_reading_alert_color))
                bindingTpmsTrend.include3.trendData.layoutAlertView.backgroundTintList = ContextCompat.getColorStateList(this,R.color.tyre_reading_alert_color)
                bindingTpmsTrend.include3.trendData.textViewTirePosition.setTextColor(ContextCompat.getColor(this,R.color.tyre_reading_alert_color))
                bindingTpmsTrend.include3.trendData.textViewTyreCurrentTemperature.setTextColor(ContextCompat.getColor(this,R.color.tyre_reading_alert_color))
                bindingTpmsTrend.include3.trendData.textViewTyreCurrentTemperature.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_temperature_unit_trend,0,0,0)
            }
        } else {
            bindingTpmsTrend.include3.trendData.layoutAlertView.visibility = View.GONE
        }
    }
}
