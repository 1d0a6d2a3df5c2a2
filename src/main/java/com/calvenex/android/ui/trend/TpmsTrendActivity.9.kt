package com.calvenex.android.ui.trend

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.calvenex.android.R
import com.calvenex.android.data.repository.remote.model.TpmsTrendData
import com.calvenex.android.databinding.ActivityTpmsTrendBinding
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.utility.ChartColorTemplete
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.Utility

class TpmsTrendActivity : BaseActivity(), View.OnClickListener {

    lateinit var bindingTpmsTrend: ActivityTpmsTrendBinding
    var vehicleRegistrationNo: String? = null
    var deviceId: String? = null
    var deviceType: String? = null
    var vehicleType: String? = null

    var pressureUnit: String? = null
    var temperatureUnit: String? = null

    companion object {
        fun startActivity(
            activity: Activity,
            vehicleRegistrationNo: String,
            deviceId: String,
            deviceType: String,
            vehicleType: String,
            tyrePosition: TyrePosition
        ) {
            activity.startActivity(
                Intent(activity, TpmsTrendActivity::class.java).apply {
                    // Extra keys must match the ones read when the activity starts.
                    putExtra("vehicle_registration_no", vehicleRegistrationNo)
                    putExtra("arg_device_id", deviceId)
                    putExtra("arg_device_type", deviceType)
                    putExtra("arg_vehicle_type", vehicleType)
                    putExtra("arg_tyre_position", tyrePosition.position)
                }
            )
        }
    }

    override fun onBluetoothEnabled() {

    }
    /**
     * Plots the fourth tyre readings (pressure4, temperature4) onto the include3 charts,
     * converting values with the current pressure and temperature units, which must be set before
     * this is called.
     */
    fun trendStephaniPosition(tpmsTrendData: List<TpmsTrendData>) {
        // Bikes skip this position entirely, leaving both charts and their ST labels untouched.
        if (vehicleType == VehicleType.BIKE.vehicleType) {
            return
        }
        val values = ArrayList<Entry>()
        val valuesTemp = ArrayList<Entry>()
        var set1: LineDataSet?
        var setTemp1: LineDataSet?
        //Init
        var previousPressure = 0
        var previousTemperature = 0
        //Graph 3
        var dataSets3: LineData? =
            bindingTpmsTrend.include3.lineChartViewPressure.data as LineData?
        val lineDataGraph3Temp =
            bindingTpmsTrend.include3.lineChartViewTemprature.data as LineData?

        for (data: TpmsTrendData in tpmsTrendData) {
            // A timestamp containing "+" aborts the whole method, not just this row, so no data
            // set is added to either chart and the ST labels stay hidden.
            if ((data.deviceDateTime!!.contains("+"))) {
                return
            }
            val stephaniPressure = data.pressure4
            if (stephaniPressure != null && stephaniPressure != "" && stephaniPressure != "-" &&
                stephaniPressure != Constants.OVR_RANGE.toString()
            ) {
                // X is the device time in millis cast to float, which loses precision at that
                // magnitude, so close timestamps can share an x value.
                values.add(
                    Entry(
                        data.convertDeviceDateTimeToMillis(Utility)!!.toFloat(),
                        Utility.getPressureValue(
                            stephaniPressure.toInt(), pressureUnit!!
                        ).toFloat()
                    )
                )
                // Remembered in raw units so a later missing or out-of-range reading repeats this
                // value; before any valid reading the fallback is 0.
                previousPressure = stephaniPressure.toInt()
            } else {
                // Missing, "-", empty or out-of-range pressure still gets a point, so the line has
                // no gaps and both lists keep one entry per row.
                values.add(
                    Entry(
                        data.convertDeviceDateTimeToMillis(Utility)!!.toFloat(),
                        Utility.getPressureValue(previousPressure, pressureUnit!!)
                            .toFloat()
                    )
                )
            }

            //Graph 3 temprature
            val stephaniTemp = data.temperature4
            // Unlike pressure, "0" also counts as no reading for temperature and falls back to the
            // last valid value.
            if (stephaniTemp != null && stephaniTemp != "" && stephaniTemp != "-" && stephaniTemp != "0" &&
                stephaniTemp != Constants.OVR_RANGE.toString()
            ) {

                valuesTemp.add(
                    Entry(
                        data.convertDeviceDateTimeToMillis(Utility)!!.toFloat(),
                        Utility.getTemperatureValue(
                            stephaniTemp.toInt(), temperatureUnit!!
                        ).toFloat()
                    )
                )
                previousTemperature = stephaniTemp.toInt()
            } else {
                valuesTemp.add(
                    Entry(
                        data.convertDeviceDateTimeToMillis(Utility)!!.toFloat(),
                        Utility.getTemperatureValue(previousTemperature, temperatureUnit!!)
                            .toFloat()
                    )
                )
            }

        }


        // The pressure and temperature sets share the ST colour and styling so the two charts read
        // as one position.
        set1 = LineDataSet(values, "ST")
        set1.axisDependency = YAxis.AxisDependency.LEFT
        set1.color = ChartColorTemplete.stephaniColor
        set1.valueTextColor = ChartColorTemplete.stephaniColor

        set1.lineWidth = 2f
        set1.setDrawCircles(false)
        set1.setDrawValues(false)
        // Fill alpha is 65 out of 255, about a quarter opaque.
        set1.fillAlpha = 65

        set1.fillColor = ChartColorTemplete.stephaniColor
        set1.highLightColor = ChartColorTemplete.stephaniColor

        set1.setDrawCircleHole(false)
        set1.mode = LineDataSet.Mode.LINEAR
        // The first call creates the chart data; later calls append another ST data set alongside
        // the existing ones rather than replacing them.
        if (dataSets3 == null) {
            dataSets3 = LineData(set1)
            dataSets3.setValueTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_color_dark
                )
            )
            dataSets3.setValueTextSize(9f)
            bindingTpmsTrend.include3.lineChartViewPressure.setData(dataSets3)
        } else {
            // Appending to live data needs both notify calls and invalidate for the chart to
            // recalculate its bounds and redraw.
            dataSets3.addDataSet(set1)
            dataSets3.notifyDataChanged()
            bindingTpmsTrend.include3.lineChartViewPressure.notifyDataSetChanged()
            bindingTpmsTrend.include3.lineChartViewPressure.invalidate()
        }
        // Labels are shown only after the pressure data set is attached.
        bindingTpmsTrend.include3.textViewLabelST.visibility = View.VISIBLE
        bindingTpmsTrend.include3.textViewLabelTempST.visibility = View.VISIBLE


        //Graph 3 Tempratyre
        setTemp1 = LineDataSet(valuesTemp, "ST")
        setTemp1.axisDependency = YAxis.AxisDependency.LEFT
        setTemp1.color = ChartColorTemplete.stephaniColor
        setTemp1.valueTextColor = ChartColorTemplete.stephaniColor

        setTemp1.lineWidth = 2f
        setTemp1.setDrawCircles(false)
        setTemp1.setDrawValues(false)
        setTemp1.fillAlpha = 65

        setTemp1.fillColor = ChartColorTemplete.stephaniColor
        setTemp1.highLightColor = ChartColorTemplete.stephaniColor

        setTemp1.setDrawCircleHole(false)
        setTemp1.mode = LineDataSet.Mode.LINEAR
        if (lineDataGraph3Temp == null) {
            val data = LineData(setTemp1)
            data.setValueTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_color_dark
                )
            )
            data.setValueTextSize(9f)
            bindingTpmsTrend.include3.lineChartViewTemprature.setData(data)
        } else {
            lineDataGraph3Temp.addDataSet(setTemp1)
            lineDataGraph3Temp.notifyDataChanged()
            bindingTpmsTrend.include3.lineChartViewTemprature.notifyDataSetChanged()
            bindingTpmsTrend.include3.lineChartViewTemprature.invalidate()
        }

    }

}
