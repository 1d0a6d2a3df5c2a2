package com.calvenex.android.ui.trend

import android.view.View
import com.github.mikephil.charting.data.LineData
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.TpmsTrendData
import com.calvenex.android.databinding.ActivityTpmsTrendBinding
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.Utility
import javax.inject.Inject

class TpmsTrendActivity : BaseActivity(), View.OnClickListener {

    lateinit var bindingTpmsTrend: ActivityTpmsTrendBinding

    @Inject
    lateinit var repository: CalvenexRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    var vehicleType: String? = null

    /**
     * Each flag controls whether that tyre position is plotted. All positions start selected.
     */
    var frontLeftSelected = true
    var frontRightSelected = true
    var rearLeftSelected = true
    var rearRightSelected = true
    var stephaniSelected = true

    var pressureUnit: String? = null
    var temperatureUnit: String? = null

    fun onHideTyreData() {
        bindingTpmsTrend.include3.trendData.layoutTireView.visibility = View.GONE
    }

    /**
     * Back is routed through the dispatcher so any registered back callbacks run before navigating
     * up.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Hides the legend labels for one tyre position and removes its line from both charts. Nothing
     * happens unless both charts already hold data.
     */
    fun removeChartData(selectedLabel: String) {

        val lineDataPressure = bindingTpmsTrend.include3.lineChartViewPressure.data as LineData?
        val lineDataTemperature =
            bindingTpmsTrend.include3.lineChartViewTemprature.data as LineData?

        if (lineDataPressure != null && lineDataTemperature != null) {
            // A label outside the five known codes hides no text views, but it still runs the
            // removal loops below.
            when (selectedLabel) {
                "FL" -> {
                    bindingTpmsTrend.include3.textViewLabelFL.visibility = View.GONE
                    bindingTpmsTrend.include3.textViewLabelTempFL.visibility = View.GONE
                }
                "FR" -> {
                    bindingTpmsTrend.include3.textViewLabelFR.visibility = View.GONE
                    bindingTpmsTrend.include3.textViewLabelTempFR.visibility = View.GONE
                }
                "RL" -> {
                    bindingTpmsTrend.include3.textViewLabelRL.visibility = View.GONE
                    bindingTpmsTrend.include3.textViewLabelTempRL.visibility = View.GONE
                }
                "RR" -> {
                    bindingTpmsTrend.include3.textViewLabelRR.visibility = View.GONE
                    bindingTpmsTrend.include3.textViewLabelTempRR.visibility = View.GONE
                }
                "ST" -> {
                    bindingTpmsTrend.include3.textViewLabelST.visibility = View.GONE
                    bindingTpmsTrend.include3.textViewLabelTempST.visibility = View.GONE
                }
            }

            // Drop the data sets labelled with the deselected tyre from both charts
            var labels = lineDataPressure.dataSetLabels
            var lineIndex = 0
            // Throws if the chart reports no labels. Matching is by exact label text, so
            // selectedLabel must be one of the codes used when the data sets were added.
            for (label in labels!!) {

                if (label == selectedLabel) {
                    lineDataPressure.removeDataSet(lineIndex)
                    // The chart must be notified and redrawn after a removal, or it keeps showing
                    // the removed line.
                    bindingTpmsTrend.include3.lineChartViewPressure.notifyDataSetChanged()
                    bindingTpmsTrend.include3.lineChartViewPressure.invalidate()
                }
                lineIndex++
            }

            labels = lineDataTemperature.dataSetLabels
            lineIndex = 0
            for (label in labels!!) {
                if (label == selectedLabel) {
                    lineDataTemperature.removeDataSet(lineIndex)
                    bindingTpmsTrend.include3.lineChartViewTemprature.notifyDataSetChanged()
                    bindingTpmsTrend.include3.lineChartViewTemprature.invalidate()
                }
                lineIndex++
            }
        }
    }

    /**
     * The axis bounds start at 20 and 30 and are only ever widened, never reset. The plotted range
     * therefore always covers at least 20..30, and it keeps growing across repeated calls. For
     * example, pressures 25..40 give min 20 and max 40.
     */
    var maxPressure = 30
    var minPressure = 20

    var maxTemperature = 30
    var minTemperature = 20

    /**
     * Scans every reading to widen the shared pressure and temperature ranges. Each reading must
     * be an integer string: toInt() throws NumberFormatException on something like "32.5", and the
     * whole call fails.
     */
    fun showTrendData(tpmsTrendData: List<TpmsTrendData>) {

        bindingTpmsTrend.progressBar.visibility = View.GONE

        for (dataTyre in tpmsTrendData) {
            // Null, empty, "-" and the out-of-range marker are skipped, so placeholder readings
            // never move the axis bounds.
            if (dataTyre.pressure0 != null && dataTyre.pressure0 != "" && dataTyre.pressure0 != "-" && dataTyre.pressure0 != Constants.OVR_RANGE.toString()) {
                if (maxPressure < dataTyre.pressure0!!.toInt()) {
                    maxPressure = dataTyre.pressure0!!.toInt()
                }

                if (minPressure > dataTyre.pressure0!!.toInt()) {
                    minPressure = dataTyre.pressure0!!.toInt()
                }
            }

            if (dataTyre.pressure1 != null && dataTyre.pressure1 != "" && dataTyre.pressure1 != "-" && dataTyre.pressure1 != Constants.OVR_RANGE.toString()) {
                if (maxPressure < dataTyre.pressure1!!.toInt()) {
                    maxPressure = dataTyre.pressure1!!.toInt()
                }

                if (minPressure > dataTyre.pressure1!!.toInt()) {
                    minPressure = dataTyre.pressure1!!.toInt()
                }
            }

            if (dataTyre.temperature0 != null && dataTyre.temperature0 != "" && dataTyre.temperature0 != "-" && dataTyre.temperature0 != Constants.OVR_RANGE.toString()) {
                if (maxTemperature < dataTyre.temperature0!!.toInt()) {
                    maxTemperature = dataTyre.temperature0!!.toInt()
                }
                if (minTemperature > dataTyre.temperature0!!.toInt()) {
                    minTemperature = dataTyre.temperature0!!.toInt()
                }
            }

            if (dataTyre.temperature1 != null && dataTyre.temperature1 != "" && dataTyre.temperature1 != "-" && dataTyre.temperature1 != Constants.OVR_RANGE.toString()) {
                if (maxTemperature < dataTyre.temperature1!!.toInt()) {
                    maxTemperature = dataTyre.temperature1!!.toInt()
                }

                if (minTemperature > dataTyre.temperature1!!.toInt()) {
                    minTemperature = dataTyre.temperature1!!.toInt()
                }
            }

            // Bikes only contribute positions 0 and 1. Positions 2..4 are read for every other
            // vehicle type, including a null vehicleType.
            if (vehicleType != VehicleType.BIKE.vehicleType) {

                if (dataTyre.pressure2 != null && dataTyre.pressure2 != "" && dataTyre.pressure2 != "-" && dataTyre.pressure2 != Constants.OVR_RANGE.toString()) {
                    if (maxPressure < dataTyre.pressure2!!.toInt()) {
                        maxPressure = dataTyre.pressure2!!.toInt()
                    }

                    if (minPressure > dataTyre.pressure2!!.toInt()) {
                        minPressure = dataTyre.pressure2!!.toInt()
                    }
                }
                if (dataTyre.pressure3 != null && dataTyre.pressure3 != "" && dataTyre.pressure3 != "-" && dataTyre.pressure3 != Constants.OVR_RANGE.toString()) {
                    if (maxPressure < dataTyre.pressure3!!.toInt()) {
                        maxPressure = dataTyre.pressure3!!.toInt()
                    }

                    if (minPressure > dataTyre.pressure3!!.toInt()) {
                        minPressure = dataTyre.pressure3!!.toInt()
                    }
                }
                if (dataTyre.pressure4 != null && dataTyre.pressure4 != "" && dataTyre.pressure4 != "-" && dataTyre.pressure4 != Constants.OVR_RANGE.toString()) {
                    if (maxPressure < dataTyre.pressure4!!.toInt()) {
                        maxPressure = dataTyre.pressure4!!.toInt()
                    }

                    if (minPressure > dataTyre.pressure4!!.toInt()) {
                        minPressure = dataTyre.pressure4!!.toInt()
                    }
                }


                if (dataTyre.temperature2 != null && dataTyre.temperature2 != "" && dataTyre.temperature2 != "-" && dataTyre.temperature2 != Constants.OVR_RANGE.toString()) {
                    if (maxTemperature < dataTyre.temperature2!!.toInt()) {
                        maxTemperature = dataTyre.temperature2!!.toInt()
                    }

                    if (minTemperature > dataTyre.temperature2!!.toInt()) {
                        minTemperature = dataTyre.temperature2!!.toInt()
                    }
                }

                if (dataTyre.temperature3 != null && dataTyre.temperature3 != "" && dataTyre.temperature3 != "-" && dataTyre.temperature3 != Constants.OVR_RANGE.toString()) {
                    if (maxTemperature < dataTyre.temperature3!!.toInt()) {
                        maxTemperature = dataTyre.temperature3!!.toInt()
                    }

                    if (minTemperature > dataTyre.temperature3!!.toInt()) {
                        minTemperature = dataTyre.temperature3!!.toInt()
                    }
                }
                if (dataTyre.temperature4 != null && dataTyre.temperature4 != "" && dataTyre.temperature4 != "-" && dataTyre.temperature4 != Constants.OVR_RANGE.toString()) {
                    if (maxTemperature < dataTyre.temperature4!!.toInt()) {
                        maxTemperature = dataTyre.temperature4!!.toInt()
                    }

                    if (minTemperature > dataTyre.temperature4!!.toInt()) {
                        minTemperature = dataTyre.temperature4!!.toInt()
                    }
                }
            }
        }

        // The bounds are tracked in raw units, converted to the display unit here, and then padded
        // by getMaxAxisValue so extreme points do not touch the chart edge. pressureUnit and
        // temperatureUnit must be set before this runs, or the !! throws.
        bindingTpmsTrend.include3.lineChartViewPressure.axisLeft.axisMaximum =
            Utility.getPressureValue(
                maxPressure,
                pressureUnit!!
            ).toFloat() + getMaxAxisValue(pressureUnit!!)

        bindingTpmsTrend.include3.lineChartViewPressure.axisLeft.axisMinimum =
            Utility.getPressureValue(
                minPressure,
                pressureUnit!!
            )
                .toFloat() - getMaxAxisValue(pressureUnit!!)

        bindingTpmsTrend.include3.lineChartViewTemprature.axisLeft.axisMaximum =
            Utility.getTemperatureValue(
                maxTemperature,
                temperatureUnit!!
            ).toFloat() + getMaxAxisValue(temperatureUnit!!)

        bindingTpmsTrend.include3.lineChartViewTemprature.axisLeft.axisMinimum =
            Utility.getTemperatureValue(
                minTemperature,
                temperatureUnit!!
            ).toFloat() - getMaxAxisValue(temperatureUnit!!)

        // Both charts are cleared before the selected positions re-add their series. Without this,
        // every call would stack duplicate lines.
        bindingTpmsTrend.include3.lineChartViewPressure.clear()
        bindingTpmsTrend.include3.lineChartViewTemprature.clear()

        // Each chart animates its Y values over 2000 ms.
        bindingTpmsTrend.include3.lineChartViewPressure.animateY(2000)
        bindingTpmsTrend.include3.lineChartViewTemprature.animateY(2000)

        // Only positions whose flag is still true are drawn, so a tyre deselected earlier stays
        // hidden on refresh.
        if (frontLeftSelected) {
            trendFrontLeftPosition(tpmsTrendData)
        }
        if (frontRightSelected) {
            trendFrontRightPosition(tpmsTrendData)
        }
        if (rearLeftSelected) {
            trendRearLeftPosition(tpmsTrendData)
        }
        if (rearRightSelected) {
            trendRearRightPosition(tpmsTrendData)
        }
        if (stephaniSelected) {
            trendStephaniPosition(tpmsTrendData)
        }
    }

}
