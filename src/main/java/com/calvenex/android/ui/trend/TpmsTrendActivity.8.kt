package com.calvenex.android.ui.trend

import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.calvenex.android.R
import com.calvenex.android.data.repository.remote.model.TpmsTrendData
import com.calvenex.android.databinding.ActivityTpmsTrendBinding
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.utility.ChartColorTemplete
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.Utility

class TpmsTrendActivity : BaseActivity(), View.OnClickListener {
    lateinit var bindingTpmsTrend: ActivityTpmsTrendBinding
    var pressureUnit: String? = null
    var temperatureUnit: String? = null
    var vehicleType: String? = null

    /**
     * Builds the rear-left pressure and temperature series from listTpmsTrendData and adds each as
     * one data set on its chart. pressureUnit and temperatureUnit must be set before this is
     * called, otherwise the !! fails on the first record. An empty list still adds an empty "RL"
     * set and shows the labels.
     */
    fun trendRearLeftPosition(listTpmsTrendData: List<TpmsTrendData>) {
        // Whatever LineData the charts already hold is captured before the new sets are built.
        // This decides below whether RL becomes the first set or is appended to the sets of other
        // tyre positions.
        val dataPressure: LineData? = bindingTpmsTrend.include3.lineChartViewPressure.data as LineData?
        val dataTemperature: LineData? = bindingTpmsTrend.include3.lineChartViewTemprature.data as LineData?
        val yPressureLeftValues = ArrayList<Entry>()
        val yTemperatureLeftValues = ArrayList<Entry>()
        var varPressureRL: String?
        var varTempraturetRL: String?

        var prePressureRLValue = 0
        var preTemperatureRLValue = 0
        for (value in listTpmsTrendData) {
            // A "+" in any record's deviceDateTime aborts the whole method before anything is
            // drawn: no data set is added and the RL labels stay as they were, even if earlier
            // records were already parsed.
            if (value.deviceDateTime!!.contains("+")) {
                return
            }
            varPressureRL = value.pressure2
            varTempraturetRL = value.temperature2
            // Bikes read the RL series from the first sensor slot, other vehicles from the second,
            // while the legend label stays "RL" either way.
            if (vehicleType == VehicleType.BIKE.vehicleType) {
                varPressureRL = value.pressure1
                varTempraturetRL = value.temperature1
            }

            // Null, empty, "-" and the over-range marker are not plotted as read. The previous
            // good pressure is repeated instead, so the line stays flat across gaps rather than
            // dropping out. Before any good reading the carried value is 0.
            if (varPressureRL == null || varPressureRL == "" || varPressureRL == "-" || varPressureRL == Constants.OVR_RANGE.toString()) {
                // The x value is the record time in millis cast to Float. Float keeps only about
                // 24 bits of precision, so nearby timestamps can collapse onto the same x
                // position.
                yPressureLeftValues.add(Entry(Utility.convertDeviceDateTimeToMillis(value, Utility)!!.toFloat(), Utility.getPressureValue(prePressureRLValue, pressureUnit!!).toFloat()))
            } else {
                yPressureLeftValues.add(Entry(Utility.convertDeviceDateTimeToMillis(value, Utility)!!.toFloat(), Utility.getPressureValue(varPressureRL.toInt(), pressureUnit!!).toFloat()))
                // Only a valid reading updates the carried value. A non-numeric string that is not
                // one of the markers above makes toInt throw.
                prePressureRLValue = varPressureRL.toInt()
            }

            // Temperature also treats "0" as a missing reading, unlike pressure, so a zero is
            // replaced by the last good value instead of being plotted.
            if (varTempraturetRL == null || varTempraturetRL == "" || varTempraturetRL == "-" || varTempraturetRL == Constants.OVR_RANGE.toString() || varTempraturetRL == "0") {
                yTemperatureLeftValues.add(Entry(Utility.convertDeviceDateTimeToMillis(value, Utility)!!.toFloat(), Utility.getTemperatureValue(preTemperatureRLValue, temperatureUnit!!).toFloat()))
            } else {
                yTemperatureLeftValues.add(Entry(Utility.convertDeviceDateTimeToMillis(value, Utility)!!.toFloat(), Utility.getTemperatureValue(varTempraturetRL.toInt(), temperatureUnit!!).toFloat()))
                preTemperatureRLValue = varTempraturetRL.toInt()
            }

        }

        // create and setting the complete chart set for pressure
        val setPressureComp1 = LineDataSet(yPressureLeftValues, "RL")
        setPressureComp1.axisDependency = YAxis.AxisDependency.LEFT
        setPressureComp1.color = ChartColorTemplete.rightLeftColor
        setPressureComp1.valueTextColor = ChartColorTemplete.rightLeftColor
        setPressureComp1.lineWidth = 2f
        setPressureComp1.setDrawCircles(false)
        setPressureComp1.setDrawValues(false)
        setPressureComp1.fillAlpha = 65
        setPressureComp1.fillColor = ChartColorTemplete.rightLeftColor
        setPressureComp1.highLightColor = ChartColorTemplete.rightLeftColor
        setPressureComp1.setDrawCircleHole(false)
        setPressureComp1.mode = LineDataSet.Mode.LINEAR

        // check for the first time adding the pressure chart.
        if (dataPressure == null) {
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(setPressureComp1)

            val data = LineData(dataSets)
            data.setValueTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
            data.setValueTextSize(9f)

            // set data
            bindingTpmsTrend.include3.lineChartViewPressure.data = data
        } else {
            // After appending, both the data and the chart must be told of the change and the
            // chart redrawn. Otherwise axis ranges and the legend do not include the new set.
            dataPressure.addDataSet(setPressureComp1)
            dataPressure.notifyDataChanged()
            bindingTpmsTrend.include3.lineChartViewPressure.notifyDataSetChanged()
            bindingTpmsTrend.include3.lineChartViewPressure.invalidate()
        }
        // The labels are shown only once the pressure set has been added, so an early return above
        // leaves them in their layout state.
        bindingTpmsTrend.include3.textViewLabelRL.visibility = View.VISIBLE
        bindingTpmsTrend.include3.textViewLabelTempRL.visibility = View.VISIBLE

        // create and setting the complete chart set for Temprature
        val setTemperatureComp1 = LineDataSet(yTemperatureLeftValues, "RL")
        setTemperatureComp1.axisDependency = YAxis.AxisDependency.LEFT
        setTemperatureComp1.color = ChartColorTemplete.rightLeftColor
        setTemperatureComp1.valueTextColor = ChartColorTemplete.rightLeftColor
        setTemperatureComp1.lineWidth = 2f
        setTemperatureComp1.setDrawCircles(false)
        setTemperatureComp1.setDrawValues(false)
        setTemperatureComp1.fillAlpha = 65
        setTemperatureComp1.fillColor = ChartColorTemplete.rightLeftColor
        setTemperatureComp1.highLightColor = ChartColorTemplete.rightLeftColor
        setTemperatureComp1.setDrawCircleHole(false)
        setTemperatureComp1.mode = LineDataSet.Mode.LINEAR

        if (dataTemperature == null) {
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(setTemperatureComp1)

            val data = LineData(dataSets)
            data.setValueTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
            data.setValueTextSize(9f)

            // set data
            bindingTpmsTrend.include3.lineChartViewTemprature.data = data
        } else {
            dataTemperature.addDataSet(setTemperatureComp1)
            dataTemperature.notifyDataChanged()
            bindingTpmsTrend.include3.lineChartViewTemprature.notifyDataSetChanged()
            bindingTpmsTrend.include3.lineChartViewTemprature.invalidate()
        }

    }

    /**
     * Same as trendRearLeftPosition for the rear-right tyre, using the third sensor slot. Bikes
     * have no rear-right series, so the method returns at once and adds neither a data set nor
     * labels.
     */
    fun trendRearRightPosition(listTpmsTrendData: List<TpmsTrendData>) {

        if (vehicleType == VehicleType.BIKE.vehicleType) return

        val dataPressure: LineData? = bindingTpmsTrend.include3.lineChartViewPressure.data as LineData?
        val dataTemperature: LineData? = bindingTpmsTrend.include3.lineChartViewTemprature.data as LineData?
        val yPressureRightValues = ArrayList<Entry>()
        val yTemperatureRightValues = ArrayList<Entry>()
        var varPressureRR: String?
        var varTempraturetRR: String?

        var prePressureRRValue = 0
        var preTemperatureRRValue = 0
        for (value in listTpmsTrendData) {
            // As on the rear-left path, one "+" timestamp abandons the whole RR series.
            if (value.deviceDateTime!!.contains("+")) {
                return
            }
            varPressureRR = value.pressure3
            varTempraturetRR = value.temperature3
            // Missing or over-range pressure repeats the last good value, starting from 0.
            if (varPressureRR == null || varPressureRR == "" || varPressureRR == "-" || varPressureRR == Constants.OVR_RANGE.toString()) {
                yPressureRightValues.add(Entry(Utility.convertDeviceDateTimeToMillis(value, Utility)!!.toFloat(), Utility.getPressureValue(prePressureRRValue, pressureUnit!!).toFloat()))
            } else {
                yPressureRightValues.add(Entry(Utility.convertDeviceDateTimeToMillis(value, Utility)!!.toFloat(), Utility.getPressureValue(varPressureRR.toInt(), pressureUnit!!).toFloat()))
                prePressureRRValue = varPressureRR.toInt()
            }

            // A "0" temperature is treated as missing and the previous value is reused.
            if (varTempraturetRR == null || varTempraturetRR == "" || varTempraturetRR == "-" || varTempraturetRR == Constants.OVR_RANGE.toString() || varTempraturetRR == "0") {
                yTemperatureRightValues.add(Entry(Utility.convertDeviceDateTimeToMillis(value, Utility)!!.toFloat(), Utility.getTemperatureValue(preTemperatureRRValue, temperatureUnit!!).toFloat()))
            } else {
                yTemperatureRightValues.add(Entry(Utility.convertDeviceDateTimeToMillis(value, Utility)!!.toFloat(), Utility.getTemperatureValue(varTempraturetRR.toInt(), temperatureUnit!!).toFloat()))
                preTemperatureRRValue = varTempraturetRR.toInt()
            }

        }

        // create and setting the complete chart set for pressure
        val setPressureComp2 = LineDataSet(yPressureRightValues, "RR")
        setPressureComp2.axisDependency = YAxis.AxisDependency.LEFT
        setPressureComp2.color = ChartColorTemplete.rightRightColor
        setPressureComp2.valueTextColor = ChartColorTemplete.rightRightColor
        setPressureComp2.lineWidth = 2f
        setPressureComp2.setDrawCircles(false)
        setPressureComp2.setDrawValues(false)
        setPressureComp2.fillAlpha = 65
        setPressureComp2.fillColor = ChartColorTemplete.rightRightColor
        setPressureComp2.highLightColor = ChartColorTemplete.rightRightColor
        setPressureComp2.setDrawCircleHole(false)
        setPressureComp2.mode = LineDataSet.Mode.LINEAR

        // A null here means RR is the first series on the chart, so it creates the chart data
        // instead of appending to it.
        if (dataPressure == null) {
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(setPressureComp2)

            val data = LineData(dataSets)
            data.setValueTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
            data.setValueTextSize(9f)

            // set data
            bindingTpmsTrend.include3.lineChartViewPressure.data = data
        } else {
            dataPressure.addDataSet(setPressureComp2)
            dataPressure.notifyDataChanged()
            bindingTpmsTrend.include3.lineChartViewPressure.notifyDataSetChanged()
            bindingTpmsTrend.include3.lineChartViewPressure.invalidate()
        }
        bindingTpmsTrend.include3.textViewLabelRR.visibility = View.VISIBLE
        bindingTpmsTrend.include3.textViewLabelTempRR.visibility = View.VISIBLE

        // create and setting the complete chart set for Temperature
        val setTemperatureComp2 = LineDataSet(yTemperatureRightValues, "RR")
        setTemperatureComp2.axisDependency = YAxis.AxisDependency.LEFT
        setTemperatureComp2.color = ChartColorTemplete.rightRightColor
        setTemperatureComp2.valueTextColor = ChartColorTemplete.rightRightColor
        setTemperatureComp2.lineWidth = 2f
        setTemperatureComp2.setDrawCircles(false)
        setTemperatureComp2.setDrawValues(false)
        setTemperatureComp2.fillAlpha = 65
        setTemperatureComp2.fillColor = ChartColorTemplete.rightRightColor
        setTemperatureComp2.highLightColor = ChartColorTemplete.rightRightColor
        setTemperatureComp2.setDrawCircleHole(false)
        setTemperatureComp2.mode = LineDataSet.Mode.LINEAR

        if (dataTemperature == null) {
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(setTemperatureComp2)

            val data = LineData(dataSets)
            data.setValueTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
            data.setValueTextSize(9f)

            // set data
            bindingTpmsTrend.include3.lineChartViewTemprature.data = data
        } else {
            dataTemperature.addDataSet(setTemperatureComp2)
            dataTemperature.notifyDataChanged()
            bindingTpmsTrend.include3.lineChartViewTemprature.notifyDataSetChanged()
            bindingTpmsTrend.include3.lineChartViewTemprature.invalidate()
        }
    }

}
