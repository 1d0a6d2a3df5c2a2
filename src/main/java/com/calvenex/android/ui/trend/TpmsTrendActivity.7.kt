package com.calvenex.android.ui.trend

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
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.utility.ChartColorTemplete
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.Utility

/**
 * Shows per-tyre TPMS trend lines on a shared pressure chart and a shared temperature chart. Each
 * tyre position adds its own LineDataSet.
 */
class TpmsTrendActivity : BaseActivity(), View.OnClickListener {

    var vehicleType : String? = null
    var pressureUnit: String? = null
    var temperatureUnit: String? = null

    lateinit var bindingTpmsTrend: ActivityTpmsTrendBinding

    /**
     * Builds the front-left pressure and temperature series from tpmsTrendData in list order and
     * adds them to the two charts. It requires pressureUnit, temperatureUnit and every
     * deviceDateTime to be non-null. Each call appends another set, so calling it twice draws FL
     * twice.
     */
    fun trendFrontLeftPosition(tpmsTrendData: List<TpmsTrendData>) {
        val entriesTempPressure = ArrayList<Entry>()
        val entriesTemperature = ArrayList<Entry>()
        // Until the first valid reading, gaps are plotted at getPressureValue(0, unit). For
        // example, with readings "-", "-", "32", the first two points use 0 and the third uses 32.
        var lastEntry = 0
        var lastEntryTemperature = 0

        for (trendData in tpmsTrendData) {

            val deviceDateTime = trendData.deviceDateTime
            // A timestamp containing "+" ends the whole method, not just this row, so no FL set is
            // added to either chart and the labels stay as they were. Rows parsed before it are
            // discarded.
            if (deviceDateTime!!.contains("+"))
                return

            val pressure = trendData.pressure0

            // Missing or out-of-range readings repeat the last valid value
            if (pressure != null && pressure != "" && pressure != "-" && pressure != Constants.OVR_RANGE.toString()) {
                // Each row adds exactly one point to each list, so the pressure and temperature
                // series always have the same length and share x values.
                entriesTempPressure.add(
                    Entry(
                        convertDeviceDateTimeToMillis(trendData, Utility)!!.toFloat(),
                        Utility.getPressureValue(pressure.toInt(), pressureUnit!!).toFloat()
                    )
                )
                // Stores the raw value, not the converted one. The unit conversion is applied
                // again whenever this value fills a later gap.
                lastEntry = pressure.toInt()

            } else {
                entriesTempPressure.add(
                    Entry(
                        convertDeviceDateTimeToMillis(trendData, Utility)!!.toFloat(),
                        Utility.getPressureValue(lastEntry, pressureUnit!!).toFloat()
                    )
                )
            }

            val temperature = trendData.temperature0

            // Unlike pressure, a temperature of "0" counts as missing and repeats the previous
            // value. So readings 25, 0, 27 plot as 25, 25, 27.
            if (temperature != null && temperature != "" && temperature != "-"
                && temperature != "0" && temperature != Constants.OVR_RANGE.toString()
            ) {
                entriesTemperature.add(
                    Entry(
                        convertDeviceDateTimeToMillis(trendData, Utility)!!.toFloat(),
                        Utility.getTemperatureValue(temperature.toInt(), temperatureUnit!!).toFloat()
                    )
                )

                lastEntryTemperature = temperature.toInt()

            } else {
                entriesTemperature.add(
                    Entry(
                        convertDeviceDateTimeToMillis(trendData, Utility)!!.toFloat(),
                        Utility.getTemperatureValue(lastEntryTemperature, temperatureUnit!!)
                            .toFloat()
                    )
                )
            }

        }

        // The label "FL" is the legend text. The front-left colour is used for the line, fill and
        // highlight so they all match it.
        val setComp = LineDataSet(entriesTempPressure, "FL")
        setComp.axisDependency = YAxis.AxisDependency.LEFT
        setComp.color = ChartColorTemplete.getFrontLeftColor()
        setComp.setValueTextColor(ChartColorTemplete.getFrontLeftColor())
        setComp.lineWidth = 2f
        setComp.setDrawCircles(false)
        setComp.setDrawValues(false)
        setComp.fillAlpha = 65
        setComp.fillColor = ChartColorTemplete.getFrontLeftColor()
        setComp.highLightColor = ChartColorTemplete.getFrontLeftColor()
        setComp.setDrawCircleHole(false)
        setComp.setMode(LineDataSet.Mode.LINEAR)

        // The pressure and temperature charts each hold one LineData that every tyre position
        // shares. Whichever position runs first creates it, and later positions append their set
        // to it.
        var data = bindingTpmsTrend.include3.lineChartViewPressure.data as LineData?

        if (data == null) {
            // The first set creates the LineData and sets text colour and size once. Sets added
            // later inherit these chart-wide settings.
            data = LineData(setComp)
            data.setValueTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
            data.setValueTextSize(9f)
            bindingTpmsTrend.include3.lineChartViewPressure.data = data
        } else {
            // Appending alone isn't enough. Both notify calls and invalidate() are needed, or the
            // chart keeps its old axis range and doesn't redraw.
            data.addDataSet(setComp)
            data.notifyDataChanged()
            bindingTpmsTrend.include3.lineChartViewPressure.notifyDataSetChanged()
            bindingTpmsTrend.include3.lineChartViewPressure.invalidate()
        }

        // The labels become visible only after the pressure data is attached, and only if no "+"
        // timestamp caused an early return.
        bindingTpmsTrend.include3.textViewLabelFL.visibility = View.VISIBLE
        bindingTpmsTrend.include3.textViewLabelTempFL.visibility = View.VISIBLE

        val setTemp = LineDataSet(entriesTemperature, "FL")
        setTemp.axisDependency = YAxis.AxisDependency.LEFT
        setTemp.color = ChartColorTemplete.getFrontLeftColor()
        setTemp.setValueTextColor(ChartColorTemplete.getFrontLeftColor())
        setTemp.lineWidth = 2f
        setTemp.setDrawCircles(false)
        setTemp.setDrawValues(false)
        setTemp.fillAlpha = 65
        setTemp.fillColor = ChartColorTemplete.getFrontLeftColor()
        setTemp.highLightColor = ChartColorTemplete.getFrontLeftColor()
        setTemp.setDrawCircleHole(false)
        setTemp.setMode(LineDataSet.Mode.LINEAR)

        var dataTemp = bindingTpmsTrend.include3.lineChartViewTemprature.data as LineData?

        if (dataTemp == null) {
            dataTemp = LineData(setTemp)
            dataTemp.setValueTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
            dataTemp.setValueTextSize(9f)
            bindingTpmsTrend.include3.lineChartViewTemprature.data = dataTemp
        } else {
            dataTemp.addDataSet(setTemp)
            dataTemp.notifyDataChanged()
            bindingTpmsTrend.include3.lineChartViewTemprature.notifyDataSetChanged()
            bindingTpmsTrend.include3.lineChartViewTemprature.invalidate()
        }
    }

    /**
     * Same steps as trendFrontLeftPosition, but for the front-right fields and colours. It is
     * skipped entirely for bikes.
     */
    fun trendFrontRightPosition(tpmsTrendData: List<TpmsTrendData>) {

        // Bikes have no front-right tyre to chart. This returns before any state is read, so the
        // charts and labels stay as they are.
        if(vehicleType == VehicleType.BIKE.vehicleType)
            return

        var lastEntry = 0
        var lastEntryTemperature = 0

        // The existing data is captured before the loop. If trendFrontLeftPosition ran first, this
        // is its LineData and FR is appended to it. Otherwise FR becomes the first set.
        var dataPresure = bindingTpmsTrend.include3.lineChartViewPressure.data as LineData?
        var dataTemperature = bindingTpmsTrend.include3.lineChartViewTemprature.data as LineData?

        val entriesTempPressure = ArrayList<Entry>()
        val entriesTemperature = ArrayList<Entry>()

        for (trendData in tpmsTrendData) {

            // As for front-left, a "+" timestamp discards all FR rows parsed so far, and the FR
            // labels stay hidden.
            val deviceDateTime = trendData.deviceDateTime
            if (deviceDateTime!!.contains("+"))
                return

            // Front-right reads index 1 of the per-tyre fields, and front-left reads index 0.
            val pressure = trendData.pressure1
            // Missing or out-of-range readings repeat the last valid value
            if (pressure != null && pressure != "" && pressure != "-" && pressure != Constants.OVR_RANGE.toString()) {
                entriesTempPressure.add(
                    Entry(
                        convertDeviceDateTimeToMillis(trendData, Utility)!!.toFloat(),
                        Utility.getPressureValue(pressure.toInt(), pressureUnit!!).toFloat()
                    )
                )

                lastEntry = pressure.toInt()
            } else {
                entriesTempPressure.add(
                    Entry(
                        convertDeviceDateTimeToMillis(trendData, Utility)!!.toFloat(),
                        Utility.getPressureValue(lastEntry, pressureUnit!!).toFloat()
                    )
                )
            }

            val temperature = trendData.temperature1
            if(temperature != null && temperature != "" && temperature != "-"
                    && temperature != "0" && temperature != Constants.OVR_RANGE.toString()) {

                entriesTemperature.add(
                        Entry(convertDeviceDateTimeToMillis(trendData, Utility)!!.toFloat(),
                                Utility.getTemperatureValue(temperature.toInt(), temperatureUnit!!).toFloat()
                        )
                )
                lastEntryTemperature = temperature.toInt()

            }else {
                entriesTemperature.add(
                        Entry(convertDeviceDateTimeToMillis(trendData, Utility)!!.toFloat(),
                                Utility.getTemperatureValue(lastEntryTemperature, temperatureUnit!!).toFloat()
                        )
                )
            }
        }

        // In this method the labels are shown before the sets are built. In the front-left
        // version, the pressure set is attached first.
        bindingTpmsTrend.include3.textViewLabelFR.visibility = View.VISIBLE
        bindingTpmsTrend.include3.textViewLabelTempFR.visibility = View.VISIBLE

        val setComp = LineDataSet(entriesTempPressure, "FR")
        setComp.axisDependency = YAxis.AxisDependency.LEFT
        setComp.color = ChartColorTemplete.getFrontRightColor()
        setComp.setValueTextColor(ChartColorTemplete.getFrontRightColor())
        setComp.lineWidth = 2f
        setComp.setDrawCircles(false)
        setComp.setDrawValues(false)
        setComp.fillAlpha = 65
        setComp.fillColor = ChartColorTemplete.getFrontRightColor()
        setComp.highLightColor = ChartColorTemplete.getFrontRightColor()
        setComp.setDrawCircleHole(false)
        setComp.setMode(LineDataSet.Mode.LINEAR)

        if (dataPresure == null) {
            dataPresure = LineData(setComp)
            dataPresure.setValueTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
            dataPresure.setValueTextSize(9f)
            bindingTpmsTrend.include3.lineChartViewPressure.data = dataPresure
        } else {
            dataPresure.addDataSet(setComp)
            dataPresure.notifyDataChanged()
            bindingTpmsTrend.include3.lineChartViewPressure.notifyDataSetChanged()
            bindingTpmsTrend.include3.lineChartViewPressure.invalidate()
        }

        val setTemp = LineDataSet(entriesTemperature, "FR")
        setTemp.axisDependency = YAxis.AxisDependency.LEFT
        setTemp.color = ChartColorTemplete.getFrontRightColor()
        setTemp.setValueTextColor(ChartColorTemplete.getFrontRightColor())
        setTemp.lineWidth = 2f
        setTemp.setDrawCircles(false)
        setTemp.setDrawValues(false)
        setTemp.fillAlpha = 65
        setTemp.fillColor = ChartColorTemplete.getFrontRightColor()
        setTemp.highLightColor = ChartColorTemplete.getFrontRightColor()
        setTemp.setDrawCircleHole(false)
        setTemp.setMode(LineDataSet.Mode.LINEAR)

        if (dataTemperature == null) {
            dataTemperature = LineData(setTemp)
            dataTemperature.setValueTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
            dataTemperature.setValueTextSize(9f)
            bindingTpmsTrend.include3.lineChartViewTemprature.data = dataTemperature
        } else {
            dataTemperature.addDataSet(setTemp)
            dataTemperature.notifyDataChanged()
            bindingTpmsTrend.include3.lineChartViewTemprature.notifyDataSetChanged()
            bindingTpmsTrend.include3.lineChartViewTemprature.invalidate()
        }
    }

}
