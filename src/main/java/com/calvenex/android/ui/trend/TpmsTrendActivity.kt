package com.calvenex.android.ui.trend

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.calvenex.android.R
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.TpmsTrendData
import com.calvenex.android.databinding.ActivityTpmsTrendBinding
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.utility.Utility
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class TpmsTrendActivity : BaseActivity(), View.OnClickListener {
    /**
     * Intent extra keys for the values read into the vehicle details fields.
     */
    companion object {
        const val ARG_DEVICE_ID = "arg_device_id"
        const val ARG_DEVICE_TYPE = "arg_device_type"
        const val ARG_TYRE_POSITION = "arg_tyre_position"
        const val ARG_VEHICLE_TYPE = "arg_vehicle_type"
        /**
         * Unlike the other keys, this one has no "arg_" prefix, so callers must use the constant,
         * not the pattern.
         */
        const val ARG_VEHICLE_REGISTRATION_NO = "vehicle_registration_no"
    }

    private lateinit var bindingTpmsTrend: ActivityTpmsTrendBinding

    @Inject
    lateinit var appPreferences: AppPreferences

    private var pressureUnit: String? = null
    private var temperatureUnit: String? = null

    // Variable checkbox click
    private var frontLeftSelected = true
    private var frontRightSelected = true
    private var rearLeftSelected = true
    private var rearRightSelected = true
    private var stephaniSelected = true

    @Inject
    lateinit var repository: CalvenexRepository

    private var chartTpmsTrendData: List<TpmsTrendData>? = null

    // Vehicles details
    private var vehicleRegistrationNo: String? = null
    private var deviceId: String? = null
    private var tirePosition: String? = null
    private var deviceType: String? = null
    private var vehicleType: String? = null
    /**
     * Starting axis bounds, with each maximum above its minimum; they hold until replaced.
     */
    private var maxPressure = 30
    private var maxTemperature = 30
    private var minPressure = 20
    private var minTemperature = 20

    private var tfRegular: Typeface? = null
    private var tfBold: Typeface? = null

    /**
     * Holds the subscriptions made by this screen so they can be released together.
     */
    private var disposeBag = CompositeDisposable()

    /**
     * Does nothing until chartTpmsTrendData has been assigned, and ignores any label other than
     * the five short codes FL, FR, RL, RR and ST.
     */
    private fun addChartDataSet(selectedLabel: String) {
        chartTpmsTrendData?.let { chartData ->
            when (selectedLabel) {
                "FL" -> trendFrontLeftPosition(chartData)
                "FR" -> trendFrontRightPosition(chartData)
                "RL" -> trendRearLeftPosition(chartData)
                "RR" -> trendRearRightPosition(chartData)
                "ST" -> trendStephaniPosition(chartData)
            }
        }
    }

    /**
     * Leaves exactly one tyre position selected. All five flags and all ten value labels are
     * cleared first, then only the branch matching tirePosition turns its own flag and its two
     * labels back on. If tirePosition matches none of TYRE_1A, TYRE_1B, TYRE_2A, TYRE_2B or
     * TYRE_3A, or is null, every flag stays false and every label stays hidden.
     */
    private fun checkTyrePosition(tirePosition: String?) {
        frontLeftSelected = false
        frontRightSelected = false
        rearLeftSelected = false
        rearRightSelected = false
        stephaniSelected = false

        bindingTpmsTrend.include3.textViewLabelFL.visibility = View.GONE
        bindingTpmsTrend.include3.textViewLabelFR.visibility = View.GONE
        bindingTpmsTrend.include3.textViewLabelRL.visibility = View.GONE
        bindingTpmsTrend.include3.textViewLabelRR.visibility = View.GONE
        bindingTpmsTrend.include3.textViewLabelST.visibility = View.GONE
        bindingTpmsTrend.include3.textViewLabelTempFL.visibility = View.GONE
        bindingTpmsTrend.include3.textViewLabelTempFR.visibility = View.GONE
        bindingTpmsTrend.include3.textViewLabelTempRL.visibility = View.GONE
        bindingTpmsTrend.include3.textViewLabelTempRR.visibility = View.GONE
        bindingTpmsTrend.include3.textViewLabelTempST.visibility = View.GONE

        // Only the matching button gets the selected background and white text here; the other
        // four buttons are not restyled, so they keep whatever look they already had.
        if (tirePosition == TyrePosition.TYRE_1A.position) {
            frontLeftSelected = true
            bindingTpmsTrend.include3.textViewLabelFL.visibility = View.VISIBLE
            bindingTpmsTrend.include3.textViewLabelTempFL.visibility = View.VISIBLE
            bindingTpmsTrend.include3.trendButtons.buttonFrontLeft.background =
                ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
            bindingTpmsTrend.include3.trendButtons.buttonFrontLeft.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
        } else if (tirePosition == TyrePosition.TYRE_1B.position) {
            frontRightSelected = true
            bindingTpmsTrend.include3.textViewLabelFR.visibility = View.VISIBLE
            bindingTpmsTrend.include3.textViewLabelTempFR.visibility = View.VISIBLE
            bindingTpmsTrend.include3.trendButtons.buttonFrontRight.background =
                ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
            bindingTpmsTrend.include3.trendButtons.buttonFrontRight.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
        } else if (tirePosition == TyrePosition.TYRE_2A.position) {
            rearLeftSelected = true
            bindingTpmsTrend.include3.textViewLabelRL.visibility = View.VISIBLE
            bindingTpmsTrend.include3.textViewLabelTempRL.visibility = View.VISIBLE
            bindingTpmsTrend.include3.trendButtons.buttonRearLeft.background =
                ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
            bindingTpmsTrend.include3.trendButtons.buttonRearLeft.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
        } else if (tirePosition == TyrePosition.TYRE_2B.position) {
            rearRightSelected = true
            bindingTpmsTrend.include3.textViewLabelRR.visibility = View.VISIBLE
            bindingTpmsTrend.include3.textViewLabelTempRR.visibility = View.VISIBLE
            bindingTpmsTrend.include3.trendButtons.buttonRearRight.background =
                ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
            bindingTpmsTrend.include3.trendButtons.buttonRearRight.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
        } else if (tirePosition == TyrePosition.TYRE_3A.position) {
            stephaniSelected = true
            bindingTpmsTrend.include3.textViewLabelST.visibility = View.VISIBLE
            bindingTpmsTrend.include3.textViewLabelTempST.visibility = View.VISIBLE
            bindingTpmsTrend.include3.trendButtons.buttonStephani.background =
                ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
            bindingTpmsTrend.include3.trendButtons.buttonStephani.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
        }
    }

    /**
     * The activity's root content view serves as the coordinator layout the base class asks for.
     */
    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content)
    }

    /**
     * Picks the converter from the unit string: "KPA", "BAR" and "PSI" go through the pressure
     * conversion of the fixed value 5, and any other string, including an empty one, falls through
     * to the temperature conversion. Both branches force-unwrap their unit field, so pressureUnit
     * or temperatureUnit must be set before this runs or it throws.
     */
    private fun getMaxAxisValue(selectedUnit: String): Float {
        return when (selectedUnit) {
            "KPA", "BAR", "PSI" -> Utility.getPressureValue(5, pressureUnit!!).toFloat()
            else -> Utility.getTemperatureValue(5, temperatureUnit!!).toFloat()
        }
    }

}
