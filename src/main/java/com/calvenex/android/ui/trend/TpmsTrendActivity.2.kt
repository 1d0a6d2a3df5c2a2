package com.calvenex.android.ui.trend

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import com.calvenex.android.R
import com.calvenex.android.data.repository.remote.model.TpmsTrendData
import com.calvenex.android.databinding.ActivityTpmsTrendBinding
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.ui.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class TpmsTrendActivity : BaseActivity(), View.OnClickListener {

  lateinit var bindingTpmsTrend: ActivityTpmsTrendBinding
  var tfBold: Typeface? = null

  var deviceId: String? = null
  var deviceType: String? = null

  var disposeBag: CompositeDisposable = CompositeDisposable()
  var chartTpmsTrendData: List<TpmsTrendData>? = null

  var frontLeftSelected: Boolean = true
  var frontRightSelected: Boolean = true
  var rearLeftSelected: Boolean = true
  var rearRightSelected: Boolean = true
  /**
   * Each flag starts true, so every position counts as selected at first.
   */
  var stephaniSelected: Boolean = true

  fun getTpmsTrendData() {
    bindingTpmsTrend.progressBar.visibility = View.VISIBLE
    // Both ids must be set before this runs, or the !! throws a NullPointerException on the
    // calling thread before any request is made.
    val getTpmsTrendDataDispose = repository.getTpmsTrendData(deviceId!!, deviceType!!)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ tpmsTrendDataResponse ->
              chartTpmsTrendData = tpmsTrendDataResponse.sortedBy { it.date }
              // Sorts a second time rather than reusing chartTpmsTrendData, so the chart gets a
              // list ordered by date just like the stored copy. Entries with equal dates keep
              // their response order because sortedBy is stable.
              showTrendData(tpmsTrendDataResponse.sortedBy { it.date })
            },
            { throwable ->
              handleTrendDataError(throwable)
            })
    // Holding the subscription lets it be disposed along with the others. If it is disposed before
    // a result arrives, neither the success nor the error callback runs, and the progress bar
    // stays visible.
    disposeBag.add(getTpmsTrendDataDispose)
  }

  fun initializeView() {
    bindingTpmsTrend.include3.trendButtons.buttonFrontLeft.setOnClickListener(this)
    bindingTpmsTrend.include3.trendButtons.buttonFrontRight.setOnClickListener(this)
    bindingTpmsTrend.include3.trendButtons.buttonRearLeft.setOnClickListener(this)
    bindingTpmsTrend.include3.trendButtons.buttonRearRight.setOnClickListener(this)
    bindingTpmsTrend.include3.trendButtons.buttonStephani.setOnClickListener(this)
    bindingTpmsTrend.include3.trendData.imageEditTyre.setOnClickListener(this)
    bindingTpmsTrend.include3.trendData.imageViewCloseDialog.setOnClickListener(this)
    // Pressure chart View
    bindingTpmsTrend.include3.lineChartViewPressure.description.isEnabled = false
    bindingTpmsTrend.include3.lineChartViewPressure.isTouchEnabled = true
    bindingTpmsTrend.include3.lineChartViewPressure.dragDecelerationFrictionCoef = 0.9f
    bindingTpmsTrend.include3.lineChartViewPressure.isDragEnabled = true
    bindingTpmsTrend.include3.lineChartViewPressure.isScaleEnabled = true
    bindingTpmsTrend.include3.lineChartViewPressure.setDrawGridBackground(false)
    bindingTpmsTrend.include3.lineChartViewPressure.isHighlightPerDragEnabled = true
    bindingTpmsTrend.include3.lineChartViewPressure.setBackgroundColor(Color.TRANSPARENT)
    bindingTpmsTrend.include3.lineChartViewPressure.animateY(2000)
    // An empty text means nothing is drawn while there is no data, so the progress bar alone shows
    // loading.
    bindingTpmsTrend.include3.lineChartViewPressure.setNoDataText("")
    bindingTpmsTrend.include3.lineChartViewPressure.legend.isEnabled = false

    val xAxisPressure =
        bindingTpmsTrend.include3.lineChartViewPressure.xAxis
    xAxisPressure.position = XAxis.XAxisPosition.BOTTOM
    xAxisPressure.typeface = tfBold
    xAxisPressure.textSize = 10f
    xAxisPressure.textColor = ContextCompat.getColor(this, R.color.text_color_dark)
    xAxisPressure.setDrawAxisLine(false)
    xAxisPressure.setDrawGridLines(true)
    xAxisPressure.labelCount = 4
    // Centred labels sit between grid lines. The formatter truncates toward zero, so a value of
    // 3.7 reads as "3".
    xAxisPressure.setCenterAxisLabels(true)
    // A step of 1 keeps two labels from showing the same integer after truncation.
    xAxisPressure.granularity = 1f
    xAxisPressure.valueFormatter = object : ValueFormatter() {
      override fun getFormattedValue(value: Float): String = value.toInt().toString()
    }

    val yAxisLeftPressure =
        bindingTpmsTrend.include3.lineChartViewPressure.axisLeft
    yAxisLeftPressure.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
    yAxisLeftPressure.typeface = tfBold
    yAxisLeftPressure.textColor = ContextCompat.getColor(this, R.color.text_color_dark)
    yAxisLeftPressure.setDrawGridLines(true)

    yAxisLeftPressure.isGranularityEnabled = true
    // Fixes the pressure scale at 0 to 60. Values outside that range are cut off at the edge
    // rather than widening the axis.
    yAxisLeftPressure.axisMinimum = 0f
    yAxisLeftPressure.axisMaximum = 60f
    // A negative offset moves the left-axis labels 10 units up from their default spot.
    yAxisLeftPressure.yOffset = -10f

    val yAxisRightPressure =
        bindingTpmsTrend.include3.lineChartViewPressure.axisRight
    // Only the left axis shows values. With the right one off, lines draw against a single scale.
    yAxisRightPressure.isEnabled = false

    // Temperature chart View
    bindingTpmsTrend.include3.lineChartViewTemprature.description.isEnabled = false
    bindingTpmsTrend.include3.lineChartViewTemprature.isTouchEnabled = true
    bindingTpmsTrend.include3.lineChartViewTemprature.dragDecelerationFrictionCoef = 0.9f
    bindingTpmsTrend.include3.lineChartViewTemprature.isDragEnabled = true
    bindingTpmsTrend.include3.lineChartViewTemprature.isScaleEnabled = true
    bindingTpmsTrend.include3.lineChartViewTemprature.setDrawGridBackground(false)
    bindingTpmsTrend.include3.lineChartViewTemprature.isHighlightPerDragEnabled = true
    bindingTpmsTrend.include3.lineChartViewTemprature.setBackgroundColor(Color.TRANSPARENT)
    bindingTpmsTrend.include3.lineChartViewTemprature.animateY(2000)
    bindingTpmsTrend.include3.lineChartViewTemprature.setNoDataText("")
    bindingTpmsTrend.include3.lineChartViewTemprature.legend.isEnabled = false

    val xAxisTemperature =
        bindingTpmsTrend.include3.lineChartViewTemprature.xAxis
    xAxisTemperature.position = XAxis.XAxisPosition.BOTTOM
    xAxisTemperature.typeface = tfBold
    xAxisTemperature.textSize = 10f
    xAxisTemperature.textColor = ContextCompat.getColor(this, R.color.text_color_dark)
    xAxisTemperature.setDrawAxisLine(false)
    xAxisTemperature.setDrawGridLines(true)
    xAxisTemperature.labelCount = 4
    xAxisTemperature.setCenterAxisLabels(true)
    xAxisTemperature.granularity = 1f
    // Same whole-number truncation as the pressure x axis, so both charts label the same points
    // alike.
    xAxisTemperature.valueFormatter = object : ValueFormatter() {
      override fun getFormattedValue(value: Float): String = value.toInt().toString()
    }

    val yAxisLeftTemperature =
        bindingTpmsTrend.include3.lineChartViewTemprature.axisLeft
    yAxisLeftTemperature.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
    yAxisLeftTemperature.typeface = tfBold
    yAxisLeftTemperature.textColor = ContextCompat.getColor(this, R.color.text_color_dark)
    yAxisLeftTemperature.setDrawGridLines(true)

    yAxisLeftTemperature.isGranularityEnabled = true
    // Fixed at 0 to 60 like the pressure chart, so temperatures below zero or above 60 fall
    // outside the plot.
    yAxisLeftTemperature.axisMinimum = 0f
    yAxisLeftTemperature.axisMaximum = 60f
    yAxisLeftTemperature.yOffset = -10f

    val yAxisRightTemperature =
        bindingTpmsTrend.include3.lineChartViewTemprature.axisRight
    yAxisRightTemperature.isEnabled = false
  }

  fun handleTrendDataError(throwable: Throwable) {
    // Hides the spinner on every error. Only a network loss is shown to the user; other failures
    // are just logged.
    bindingTpmsTrend.progressBar.visibility = View.GONE
    when (throwable) {
      is NoNetworkException -> showNoConnectivityError()
      else -> Timber.e(throwable)
    }
  }

  fun onCheckSelectedTyrePosition() {
    // Shows one tyre's data only when exactly one of the five flags is true. If none or two or
    // more are set, the tyre data is hidden. All five start true, so the first call hides it until
    // four are cleared.
    if (frontLeftSelected && !(frontRightSelected || rearLeftSelected || rearRightSelected || stephaniSelected)) {
      onDisplayTyreData("1A")
    } else if (frontRightSelected && !(frontLeftSelected || rearLeftSelected || rearRightSelected || stephaniSelected)) {
      onDisplayTyreData("1B")
    } else if (rearLeftSelected && !(frontLeftSelected || frontRightSelected || rearRightSelected || stephaniSelected)) {
      onDisplayTyreData("2A")
    } else if (rearRightSelected && !(frontLeftSelected || rearLeftSelected || frontRightSelected || stephaniSelected)) {
      onDisplayTyreData("2B")
    } else if (stephaniSelected && !(frontLeftSelected || rearLeftSelected || frontRightSelected || rearRightSelected)) {
      onDisplayTyreData("3A")
    } else {
      onHideTyreData()
    }
  }
}
