/*
 * Shows pressure and temperature trend charts for up to five tyre positions of one vehicle, plus a
 * detail card with the latest reading and any alert for a single tyre. onCreate reads the vehicle
 * and tyre from the intent, makes the launching tyre the only selected position, configures both
 * line charts and fills the card. It then fetches trend rows on an IO thread. The rows are sorted,
 * cached, used to size the y axes and drawn as one labelled set per selected position on each
 * chart. Button taps add or remove those labelled sets, and the card is shown only while exactly
 * one position is selected.
 */
package com.calvenex.android.ui.trend

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.calvenex.android.R
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.TpmsTrendData
import com.calvenex.android.databinding.ActivityTpmsTrendBinding
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.configureVehicle.ConfigureTireActivity
import com.calvenex.android.ui.utility.ChartColorTemplete
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.Utility
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.math.abs
import timber.log.Timber

/**
 * Implements View.OnClickListener itself, so a single onClick handles the five position buttons,
 * the edit-tyre icon and the alert close icon. BaseActivity supplies activityComponent,
 * isNetworkAvailable and showNoConnectivityError, which are used below, and declares the
 * getCoordinatorLayout and onBluetoothEnabled members overridden here.
 */
class TpmsTrendActivity : BaseActivity(), View.OnClickListener {
    companion object {
        /**
         * Intent extra keys that onCreate reads. startActivity writes the same strings as
         * literals, so renaming a key here means renaming it there too, or onCreate reads null.
         */
        const val ARG_DEVICE_ID = "arg_device_id"
        const val ARG_DEVICE_TYPE = "arg_device_type"
        const val ARG_TYRE_POSITION = "arg_tyre_position"
        const val ARG_VEHICLE_TYPE = "arg_vehicle_type"
        const val ARG_VEHICLE_REGISTRATION_NO = "vehicle_registration_no"

        /**
         * Builds the launch intent for one vehicle and tyre. tyrePosition travels as its position
         * string, which is the form that checkTyrePosition and onDisplayTyreData compare against
         * the TyrePosition values.
         */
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
                    // This literal must equal ARG_VEHICLE_REGISTRATION_NO, as each literal below
                    // must equal its ARG_ constant, because onCreate reads them back through the
                    // constants.
                    putExtra("vehicle_registration_no", vehicleRegistrationNo)
                    putExtra("arg_device_id", deviceId)
                    putExtra("arg_device_type", deviceType)
                    putExtra("arg_vehicle_type", vehicleType)
                    putExtra("arg_tyre_position", tyrePosition.position)
                }
            )
        }
    }

    /**
     * Assigned in onCreate before any view is touched; every method reaches the views through this
     * binding, so none may run before onCreate has inflated it.
     */
    private lateinit var bindingTpmsTrend: ActivityTpmsTrendBinding

    /**
     * Injected by activityComponent.inject in onCreate and read only there, for the two unit
     * preferences.
     */
    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Unit codes read from preferences in onCreate, defaulting to "PSI" and "C". Every conversion,
     * label and axis bound force-unwraps them, so they must be loaded before the card or the
     * charts are built.
     */
    private var pressureUnit: String? = null
    private var temperatureUnit: String? = null

    // Variable checkbox click
    private var frontLeftSelected = true
    /**
     * These flags start true, but onCreate's checkTyrePosition clears them and sets at most one,
     * so at first only the launching tyre is drawn. After that, each onClick flips exactly one
     * flag, and showTrendData and onCheckSelectedTyrePosition read all five.
     */
    private var frontRightSelected = true
    private var rearLeftSelected = true
    private var rearRightSelected = true
    private var stephaniSelected = true

    /**
     * Injected in onCreate. It supplies the remote trend rows, and also the stored tyre
     * configuration and detection event that onDisplayTyreData reads.
     */
    @Inject
    lateinit var repository: CalvenexRepository

    /**
     * Rows from the last successful fetch, sorted by deviceDateTime. The field is null until then,
     * which makes addChartDataSet do nothing, so taps made before the response only restyle the
     * buttons.
     */
    private var chartTpmsTrendData: List<TpmsTrendData>? = null

    // Vehicles details
    private var vehicleRegistrationNo: String? = null
    /**
     * Copied from the intent extras in onCreate. deviceId and deviceType feed the trend request;
     * vehicleRegistrationNo feeds the configuration lookup, the edit screen and the toolbar title;
     * vehicleType drives the bike special cases.
     */
    private var deviceId: String? = null
    /**
     * The tyre the edit icon opens. It starts as the launching position and is replaced by
     * whichever button was last switched on; switching a button off leaves it unchanged.
     */
    private var tirePosition: String? = null
    private var deviceType: String? = null
    private var vehicleType: String? = null
    /**
     * Running raw bounds for the y axes. showTrendData widens them over every valid reading, and
     * onCreate seeds them before the fetch, so each axis always spans at least the seeded raw
     * range, even for an empty response.
     */
    private var maxPressure = 30
    private var maxTemperature = 30
    /**
     * The initial 20 is never read: onCreate sets minPressure to 25 before showTrendData can run.
     */
    private var minPressure = 20
    private var minTemperature = 20

    /**
     * Exo fonts loaded in onCreate before initializeView, which applies tfBold to all four visible
     * axes.
     */
    private var tfRegular: Typeface? = null
    private var tfBold: Typeface? = null

    /**
     * Holds the trend request subscription, so onDestroy can dispose it together with any later
     * requests added here.
     */
    private var disposeBag = CompositeDisposable()

    /**
     * Adds one position's pressure and temperature sets from the cached rows. onClick calls it
     * when a button is switched on. A label other than the five codes adds nothing.
     */
    private fun addChartDataSet(selectedLabel: String) {
        // Runs only once a fetch has succeeded; before that, the flag set by onClick still makes
        // showTrendData draw the position when the rows arrive.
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
     * Makes the launching tyre the only selected position. It clears all five flags and hides all
     * ten legend labels, then, for the matching position, sets its flag, shows its two labels and
     * highlights its button. A position that matches none of TYRE_1A to TYRE_3A leaves every flag
     * off, so showTrendData draws no sets.
     */
    private fun checkTyrePosition(tirePosition: String?) {
        frontLeftSelected = false
        frontRightSelected = false
        rearLeftSelected = false
        rearRightSelected = false
        stephaniSelected = false

        // Legend labels start hidden; each trend method shows its own pair again when it adds a
        // set.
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

        // Example: launched with TYRE_2B's position, only rearRightSelected becomes true, and only
        // the RR labels and the rear-right button are highlighted.
        if (tirePosition == TyrePosition.TYRE_1A.position) {
            frontLeftSelected = true
            bindingTpmsTrend.include3.textViewLabelFL.visibility = View.VISIBLE
            bindingTpmsTrend.include3.textViewLabelTempFL.visibility = View.VISIBLE
            // The selected drawable with white text marks a button as on; onClick switches to
            // button_trend_background and button_text_color_not_selected to mark it off.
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
     * Hands BaseActivity the window's content root as the container view it asks for.
     */
    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById<ViewGroup>(android.R.id.content)!!
    }

    /**
     * Returns the padding that showTrendData adds above and subtracts below each y axis: 5 raw
     * units passed through the pressure conversion for the codes KPA, BAR or PSI, otherwise
     * through the temperature conversion. Example: with pressureUnit "PSI", the pressure axis
     * maximum becomes getPressureValue(maxPressure, "PSI") plus getPressureValue(5, "PSI").
     */
    private fun getMaxAxisValue(selectedUnit: String): Float {
        return when (selectedUnit) {
            "KPA", "BAR", "PSI" -> Utility.getPressureValue(5, pressureUnit!!).toFloat()
            else -> Utility.getTemperatureValue(5, temperatureUnit!!).toFloat()
        }
    }

  /**
   * Shows the spinner and requests the device's trend rows on the IO scheduler. Results are
   * handled on the main thread, where views may be touched. Success caches the sorted rows and
   * draws them; failure goes to handleTrendDataError. deviceId and deviceType must be non-null
   * here.
   */
  fun getTpmsTrendData() {
    // Hidden again by showTrendData on success or by handleTrendDataError on failure.
    bindingTpmsTrend.progressBar.visibility = View.VISIBLE
    val getTpmsTrendDataDispose = repository.getTpmsTrendData(deviceId!!, deviceType!!)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ tpmsTrendDataResponse ->
              chartTpmsTrendData = tpmsTrendDataResponse.sortedBy { it.deviceDateTime }
              showTrendData(tpmsTrendDataResponse.sortedBy { it.deviceDateTime })
            },
            { throwable ->
              handleTrendDataError(throwable)
            })
    // Tracking the subscription lets onDestroy cancel a request that is still running, so its
    // callbacks never reach a destroyed activity.
    disposeBag.add(getTpmsTrendDataDispose)
  }

  /**
   * Wires the click listeners and configures both charts the same way, except for their x-axis
   * formatters. It must run after tfBold is loaded, because the typeface is read here only once.
   * The 0 to 60 y range is provisional; showTrendData replaces both bounds from the data.
   */
  fun initializeView() {
    bindingTpmsTrend.include3.trendButtons.buttonFrontLeft.setOnClickListener(this)
    bindingTpmsTrend.include3.trendButtons.buttonFrontRight.setOnClickListener(this)
    bindingTpmsTrend.include3.trendButtons.buttonRearLeft.setOnClickListener(this)
    bindingTpmsTrend.include3.trendButtons.buttonRearRight.setOnClickListener(this)
    bindingTpmsTrend.include3.trendButtons.buttonStephani.setOnClickListener(this)
    // The edit icon and the close icon sit in the detail card, not in the chart area.
    bindingTpmsTrend.include3.trendData.imageEditTyre.setOnClickListener(this)
    bindingTpmsTrend.include3.trendData.imageViewCloseDialog.setOnClickListener(this)
    // Pressure chart View
    bindingTpmsTrend.include3.lineChartViewPressure.description.isEnabled = false
    // Touch, drag and pinch-scaling are enabled. A friction coefficient of 0.9 lets a fling keep
    // gliding after release, and the highlight follows the finger while dragging.
    bindingTpmsTrend.include3.lineChartViewPressure.isTouchEnabled = true
    bindingTpmsTrend.include3.lineChartViewPressure.dragDecelerationFrictionCoef = 0.9f
    bindingTpmsTrend.include3.lineChartViewPressure.isDragEnabled = true
    bindingTpmsTrend.include3.lineChartViewPressure.isScaleEnabled = true
    bindingTpmsTrend.include3.lineChartViewPressure.setDrawGridBackground(false)
    bindingTpmsTrend.include3.lineChartViewPressure.isHighlightPerDragEnabled = true
    bindingTpmsTrend.include3.lineChartViewPressure.setBackgroundColor(Color.TRANSPARENT)
    // This animation applies only to whatever data exists at this moment; showTrendData calls
    // animateY again after it rebuilds the data.
    bindingTpmsTrend.include3.lineChartViewPressure.animateY(2000)
    // An empty no-data text keeps the chart blank while the request is in flight, instead of
    // showing the library's default message.
    bindingTpmsTrend.include3.lineChartViewPressure.setNoDataText("")
    bindingTpmsTrend.include3.lineChartViewPressure.legend.isEnabled = false

    val xAxisPressure =
        bindingTpmsTrend.include3.lineChartViewPressure.xAxis
    // The x axis sits at the bottom, with no axis line but with vertical grid lines.
    xAxisPressure.position = XAxis.XAxisPosition.BOTTOM
    xAxisPressure.typeface = tfBold
    xAxisPressure.textSize = 10f
    xAxisPressure.textColor = ContextCompat.getColor(this, R.color.text_color_dark)
    xAxisPressure.setDrawAxisLine(false)
    xAxisPressure.setDrawGridLines(true)
    // Asks for about four time labels per chart; with x in milliseconds, a granularity of 1 only
    // stops labels from being closer than one millisecond apart.
    xAxisPressure.labelCount = 4
    // Centred labels sit between grid lines.
    xAxisPressure.setCenterAxisLabels(true)
    xAxisPressure.granularity = 1f
    // x is the reading's time in milliseconds (convertDeviceDateTimeToMillis).
    xAxisPressure.valueFormatter = TrendTimeFormatterOne()

    val yAxisLeftPressure =
        bindingTpmsTrend.include3.lineChartViewPressure.axisLeft
    yAxisLeftPressure.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
    yAxisLeftPressure.typeface = tfBold
    yAxisLeftPressure.textColor = ContextCompat.getColor(this, R.color.text_color_dark)
    // Horizontal grid lines come from the left axis, which is the only y axis drawn.
    yAxisLeftPressure.setDrawGridLines(true)

    yAxisLeftPressure.isGranularityEnabled = true
    // Provisional bounds that showTrendData overwrites. The negative yOffset moves each label
    // relative to its grid line.
    yAxisLeftPressure.axisMinimum = 0f
    yAxisLeftPressure.axisMaximum = 60f
    yAxisLeftPressure.yOffset = -10f

    val yAxisRightPressure =
        bindingTpmsTrend.include3.lineChartViewPressure.axisRight
    // Every data set in the trend methods binds to AxisDependency.LEFT, so the right axis would
    // have nothing to show.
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
    // The temperature chart uses TrendTimeFormatterTwo where the pressure chart uses
    // TrendTimeFormatterOne; both receive the same millisecond x values.
    xAxisTemperature.valueFormatter = TrendTimeFormatterTwo()

    val yAxisLeftTemperature =
        bindingTpmsTrend.include3.lineChartViewTemprature.axisLeft
    yAxisLeftTemperature.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
    yAxisLeftTemperature.typeface = tfBold
    yAxisLeftTemperature.textColor = ContextCompat.getColor(this, R.color.text_color_dark)
    yAxisLeftTemperature.setDrawGridLines(true)

    yAxisLeftTemperature.isGranularityEnabled = true
    yAxisLeftTemperature.axisMinimum = 0f
    yAxisLeftTemperature.axisMaximum = 60f
    // The same provisional 0 to 60 range as pressure, replaced by showTrendData.
    yAxisLeftTemperature.yOffset = -10f

    val yAxisRightTemperature =
        bindingTpmsTrend.include3.lineChartViewTemprature.axisRight
    yAxisRightTemperature.isEnabled = false
  }

  /**
   * Hides the spinner for any failure. A NoNetworkException shows the base screen's connectivity
   * error; anything else is only logged through Timber, so the charts stay blank with no message
   * on screen.
   */
  fun handleTrendDataError(throwable: Throwable) {
    bindingTpmsTrend.progressBar.visibility = View.GONE
    when (throwable) {
      is NoNetworkException -> showNoConnectivityError()
      else -> Timber.e(throwable)
    }
  }

  /**
   * Shows the detail card only when exactly one position is selected, using that position's code;
   * with none, or with two or more, the card is hidden. Example: FR on and all others off gives
   * onDisplayTyreData("1B"), while FR and RL both on give onHideTyreData.
   */
  fun onCheckSelectedTyrePosition() {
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

    /**
     * Each position button toggles its flag. Switching on records the position as tirePosition,
     * highlights the button and adds that position's sets; switching off restores the plain style
     * and removes the sets. Every toggle ends with onCheckSelectedTyrePosition, so the card
     * follows the new selection.
     */
    override fun onClick(v: View?) {
        when (v) {
            bindingTpmsTrend.include3.trendData.imageEditTyre -> {
                // Opens the tyre configuration screen for the vehicle and for the position last
                // switched on, or for the launching position if no button has been switched on
                // yet.
                ConfigureTireActivity.startActivity(this, vehicleRegistrationNo!!, tirePosition!!)
            }
            bindingTpmsTrend.include3.trendButtons.buttonFrontLeft -> {
                if (!frontLeftSelected) {
                    // The codes "1A" to "3A" are the same literals that
                    // onCheckSelectedTyrePosition passes to onDisplayTyreData for the card.
                    tirePosition = "1A"
                    frontLeftSelected = true
                    bindingTpmsTrend.include3.trendButtons.buttonFrontLeft.background =
                        ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
                    bindingTpmsTrend.include3.trendButtons.buttonFrontLeft.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                    // Adds the FL sets at once if rows are cached. The flag is already true, so a
                    // later showTrendData would also draw FL.
                    addChartDataSet("FL")
                } else {
                    frontLeftSelected = false
                    bindingTpmsTrend.include3.trendButtons.buttonFrontLeft.background =
                        ContextCompat.getDrawable(this, R.drawable.button_trend_background)
                    bindingTpmsTrend.include3.trendButtons.buttonFrontLeft.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.button_text_color_not_selected
                        )
                    )
                    // Hides the FL legend labels and drops the FL sets, but only when both charts
                    // already hold data.
                    removeChartData("FL")
                }
                onCheckSelectedTyrePosition()
            }
            bindingTpmsTrend.include3.trendButtons.buttonFrontRight -> {
                // On a bike this button is hidden by onCreate, and trendFrontRightPosition would
                // return without adding anything anyway.
                if (!frontRightSelected) {
                    tirePosition = "1B"
                    frontRightSelected = true
                    bindingTpmsTrend.include3.trendButtons.buttonFrontRight.background =
                        ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
                    bindingTpmsTrend.include3.trendButtons.buttonFrontRight.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                    addChartDataSet("FR")
                } else {
                    frontRightSelected = false
                    bindingTpmsTrend.include3.trendButtons.buttonFrontRight.background =
                        ContextCompat.getDrawable(this, R.drawable.button_trend_background)
                    bindingTpmsTrend.include3.trendButtons.buttonFrontRight.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.button_text_color_not_selected
                        )
                    )
                    removeChartData("FR")
                }
                onCheckSelectedTyrePosition()
            }
            bindingTpmsTrend.include3.trendButtons.buttonRearLeft -> {
                // The same toggle as front-left. On a bike this button reads REAR, and its RL sets
                // come from sensor index 1.
                if (!rearLeftSelected) {
                    tirePosition = "2A"
                    rearLeftSelected = true
                    bindingTpmsTrend.include3.trendButtons.buttonRearLeft.background =
                        ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
                    bindingTpmsTrend.include3.trendButtons.buttonRearLeft.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                    addChartDataSet("RL")

                } else {
                    rearLeftSelected = false
                    bindingTpmsTrend.include3.trendButtons.buttonRearLeft.background =
                        ContextCompat.getDrawable(this, R.drawable.button_trend_background)
                    bindingTpmsTrend.include3.trendButtons.buttonRearLeft.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.button_text_color_not_selected
                        )
                    )
                    removeChartData("RL")
                }
                onCheckSelectedTyrePosition()
            }
            bindingTpmsTrend.include3.trendButtons.buttonRearRight -> {
                // Hidden on bikes; trendRearRightPosition also returns early for them.
                if (!rearRightSelected) {
                    tirePosition = "2B"
                    rearRightSelected = true
                    bindingTpmsTrend.include3.trendButtons.buttonRearRight.background =
                        ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
                    bindingTpmsTrend.include3.trendButtons.buttonRearRight.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                    addChartDataSet("RR")
                } else {
                    rearRightSelected = false
                    bindingTpmsTrend.include3.trendButtons.buttonRearRight.background =
                        ContextCompat.getDrawable(this, R.drawable.button_trend_background)
                    bindingTpmsTrend.include3.trendButtons.buttonRearRight.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.button_text_color_not_selected
                        )
                    )
                    removeChartData("RR")
                }
                onCheckSelectedTyrePosition()
            }
            bindingTpmsTrend.include3.trendButtons.buttonStephani -> {
                // The ST sets come from sensor index 4; the button is hidden on bikes.
                if (!stephaniSelected) {
                    tirePosition = "3A"
                    stephaniSelected = true
                    bindingTpmsTrend.include3.trendButtons.buttonStephani.background =
                        ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
                    bindingTpmsTrend.include3.trendButtons.buttonStephani.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                    addChartDataSet("ST")
                } else {
                    stephaniSelected = false
                    bindingTpmsTrend.include3.trendButtons.buttonStephani.background =
                        ContextCompat.getDrawable(this, R.drawable.button_trend_background)
                    bindingTpmsTrend.include3.trendButtons.buttonStephani.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.button_text_color_not_selected
                        )
                    )
                    removeChartData("ST")
                }
                onCheckSelectedTyrePosition()
            }

            // Only hides the alert strip; the next onDisplayTyreData call recomputes it and may
            // show it again.
            bindingTpmsTrend.include3.trendData.imageViewCloseDialog -> {
                bindingTpmsTrend.include3.trendData.layoutAlertView.visibility = View.GONE
            }
        }


    }

    /**
     * The order of steps matters. The binding must exist before any view access. Injection must
     * run before appPreferences and repository are read. Units and fonts must be loaded before
     * checkTyrePosition, initializeView and onDisplayTyreData use them. The fetch starts last.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingTpmsTrend = ActivityTpmsTrendBinding.inflate(layoutInflater)
        setContentView(bindingTpmsTrend.root)

        // A missing extra becomes null; deviceId, deviceType, vehicleRegistrationNo and
        // tirePosition are force-unwrapped later, so callers must supply all of them.
        vehicleRegistrationNo = intent.getStringExtra(ARG_VEHICLE_REGISTRATION_NO)
        deviceId = intent.getStringExtra(ARG_DEVICE_ID)
        deviceType = intent.getStringExtra(ARG_DEVICE_TYPE)
        vehicleType = intent.getStringExtra(ARG_VEHICLE_TYPE)
        tirePosition = intent.getStringExtra(ARG_TYRE_POSITION)

        // Fills the @Inject fields; appPreferences is read a few lines below, so this call must
        // stay ahead of the unit lookups.
        activityComponent.inject(this)
        setSupportActionBar(bindingTpmsTrend.include2.toolbar)
        bindingTpmsTrend.include2.toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        // The up arrow shown here is handled by onSupportNavigateUp.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = vehicleRegistrationNo
        tfBold = ResourcesCompat.getFont(this, R.font.exo_bold)
        tfRegular = ResourcesCompat.getFont(this, R.font.exo_regular)
        // The units are read once, so a preference change made elsewhere shows only when the
        // screen is opened again.
        pressureUnit = appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, "PSI")
        temperatureUnit = appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_TEMPERATURE_UNIT, "C")
        // The unit labels above the charts are set once here; chart values and the card are
        // converted with the same two units.
        bindingTpmsTrend.include3.textViewPressureUnit.text = Utility.getUnitLabel((pressureUnit!!))
        bindingTpmsTrend.include3.textViewTemperatureUnit.text = Utility.getTemperatureUnit((temperatureUnit!!))

        // Bikes keep two positions: the FL button becomes FRONT, the RL button becomes REAR, and
        // the other three buttons are hidden.
        if((vehicleType==VehicleType.BIKE.vehicleType)) {
            bindingTpmsTrend.include3.trendButtons.buttonFrontLeft.text="FRONT"
            bindingTpmsTrend.include3.trendButtons.buttonFrontRight.visibility= View.GONE
            bindingTpmsTrend.include3.trendButtons.buttonRearLeft.text="REAR"
            bindingTpmsTrend.include3.trendButtons.buttonRearRight.visibility= View.GONE
            bindingTpmsTrend.include3.trendButtons.buttonStephani.visibility= View.GONE
        }
        // Runs before initializeView, so the launching button is already highlighted when the
        // listeners are attached.
        checkTyrePosition(tirePosition.toString())
        initializeView()
        // Seeds the axis bounds before the fetch. showTrendData only widens from these values, so
        // the pressure axis covers at least raw 25 to 30 and the temperature axis at least raw 20
        // to 30.
        maxPressure = 30
        maxTemperature = 30
        minPressure = 25
        minTemperature = 20
        // Fills the card for the launching tyre right away from local data; if the vehicle has no
        // configuration for that position, the activity finishes here.
        onDisplayTyreData(tirePosition!!)

        // Without a network, the request is never made and the charts keep their empty no-data
        // state.
        if (isNetworkAvailable()) {
            getTpmsTrendData()
        } else {
            showNoConnectivityError()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the pending request, so a late response cannot touch the views of a destroyed
        // activity.
        disposeBag.clear()
    }

    /**
     * Fills the detail card for one tyre from its stored configuration and latest detection event.
     * It first resets the name, colours, icons and placeholders. When the event's sensorData holds
     * at least two fields, it shows the converted pressure and temperature and picks an alert.
     */
    @SuppressLint("SetTextI18n")
    fun onDisplayTyreData(tyrePosition: String) {
        bindingTpmsTrend.include3.trendData.layoutTireView.visibility = View.VISIBLE
        // These repository calls return their results directly, on the main thread, unlike the
        // trend request.
        val tyreConfig = repository.getTyreConfiguration(vehicleRegistrationNo!!, tyrePosition)
        if (tyreConfig == null){
            // Closing the whole screen also happens when the call comes from a button tap, not
            // only at start-up.
            finish()
            return
        }

        // The configuration's tagID links the tyre to its latest detection event.
        val tyreDetectionEvent = repository.getTyreDetectionEvent(tyreConfig.tagID)

        // "Front Left" is the default, so TYRE_1A on a car, and any position that matches none of
        // the cases, keep this name.
        var tyrePositionName = "Front Left"
        // Bikes rename only 1A and 2A, to "Front" and "Rear", the only positions they show.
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
        // Colours, icons and texts go back to the neutral state first, because the card is reused
        // for every position; otherwise an alert from the previous tyre would stay on screen.
        bindingTpmsTrend.include3.trendData.textViewTirePosition.setTextColor(ContextCompat.getColor(this,R.color.text_color_dark))
        bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressure.setTextColor(ContextCompat.getColor(this,R.color.text_color_dark))
        bindingTpmsTrend.include3.trendData.textViewTyreCurrentTemperature.setTextColor(ContextCompat.getColor(this,R.color.text_color_dark))
        bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressureUnit.setTextColor(ContextCompat.getColor(this,R.color.text_color_dark))

        bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressureUnit.text = Utility.getUnitLabel(pressureUnit!!)
        // The pressure placeholder is "--" and the temperature placeholder is "-- " followed by
        // the unit label; they remain when there is no usable reading.
        bindingTpmsTrend.include3.trendData.textViewTyreCurrentTemperature.text = "-- "+Utility.getTemperatureUnit(temperatureUnit!!)
        bindingTpmsTrend.include3.trendData.layoutAlertView.visibility = View.GONE
        bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressure.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
        bindingTpmsTrend.include3.trendData.textViewTyreCurrentTemperature.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
        bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressure.text = "--"

        // Sensor data is comma separated: pressure first, temperature second
        val data =  tyreDetectionEvent?.sensorData?.split(",")
        // Fewer than two fields, or no sensor data at all, leaves the placeholders set above.
        // toInt below throws on non-numeric fields.
        if (tyreDetectionEvent!=null && data != null && data.size>=2) {
            // Example: sensorData "30,45" gives tyrePressure 30 and tyreTemperature 45. The alert
            // checks below compare these raw numbers; only the displayed texts are converted to
            // the selected units.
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
            // The temperature text falls back to "--" when the raw reading equals
            // Constants.OVR_RANGE or is 0, in line with the chart loops, which treat "0" as a
            // missing temperature.
            bindingTpmsTrend.include3.trendData.textViewTyreCurrentTemperature.text = String.format("%s %s",if(tyreTemperature != Constants.OVR_RANGE && tyreTemperature != 0) tyreTemperatureValue else "--",Utility.getTemperatureUnit(temperatureUnit!!))

            // Limits come from the stored tyre configuration, not from the trend data or the chart
            // bounds.
            val lowPressure = tyreConfig.lowPressure
            val highPressure = tyreConfig.highPressure
            val highTemperature = tyreConfig.highTemperature
            // diff is the absolute distance of the raw reading from the recommended pressure; only
            // the warning branch below uses it.
            val diff = abs(tyreConfig.recommendedPressure - tyrePressure)

            bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressure.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            bindingTpmsTrend.include3.trendData.textViewTyreCurrentTemperature.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)

            // Pressure outside the configured limits raises an alert. Inside the limits, a
            // distance of 4 or more from the recommended value raises a warning. Example: with low
            // 25, high 40 and recommended 32, a reading of 24 alerts low, 41 alerts high, 28 or 36
            // warns, and 30 shows nothing.
            if (tyrePressure < lowPressure) {
                bindingTpmsTrend.include3.trendData.layoutAlertView.visibility = View.VISIBLE
                bindingTpmsTrend.include3.trendData.textViewAlertType.text = getString(R.string.title_low_pressure)
                bindingTpmsTrend.include3.trendData.textViewAlertDetails.text = getString(R.string.msg_low_pressure)

                // The tint colours the alert strip itself; the same colour resource colours the
                // tyre name and pressure texts, so the strip and the card match.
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
                // The warning message follows the direction of the drift: a reading below the
                // recommended value gets the low-pressure text, otherwise the high-pressure text.
                if (diff >= 4) {
                    bindingTpmsTrend.include3.trendData.layoutAlertView.visibility = View.VISIBLE
                    bindingTpmsTrend.include3.trendData.textViewAlertType.text = getString(R.string.title_warning_pressure)
                    bindingTpmsTrend.include3.trendData.textViewAlertDetails.text = getString(
                        if (tyrePressure < tyreConfig.recommendedPressure) R.string.msg_low_pressure
                        else R.string.msg_high_pressure
                    )

                    // Warning state uses the warning colour and the warning icon, not the alert
                    // colour used for out-of-limit readings.
                    bindingTpmsTrend.include3.trendData.textViewTirePosition.setTextColor(ContextCompat.getColor(this,R.color.tyre_reading_warning_color))
                    bindingTpmsTrend.include3.trendData.layoutAlertView.backgroundTintList = ContextCompat.getColorStateList(this,R.color.tyre_reading_warning_color)
                    bindingTpmsTrend.include3.trendData.textViewTirePosition.setTextColor(ContextCompat.getColor(this,R.color.tyre_reading_warning_color))
                    bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressure.setTextColor(ContextCompat.getColor(this,R.color.tyre_reading_warning_color))
                    bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressureUnit.setTextColor(ContextCompat.getColor(this,R.color.tyre_reading_warning_color))
                    bindingTpmsTrend.include3.trendData.textViewTyreCurrentPressure.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pressure_alert_warning,0,0,0)

                }
            }
            // This check runs after the pressure check. When both apply, the temperature title and
            // message replace the pressure ones in the shared strip, while the pressure text
            // colour and icon stay as set above.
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

    /**
     * Hides the card without clearing it; onDisplayTyreData refills every field the next time the
     * card is shown.
     */
    fun onHideTyreData() {
        bindingTpmsTrend.include3.trendData.layoutTireView.visibility = View.GONE
    }

    /**
     * Sends the toolbar's up arrow through the back-press dispatcher, then returns the base class
     * result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Hides the position's legend labels and removes data sets whose label matches from both
     * charts. Nothing happens unless both charts already hold LineData, which is the case once
     * showTrendData or a trend method has added a set to each.
     */
    fun removeChartData(selectedLabel: String) {

        // Chart data is null before anything has been drawn, and right after showTrendData calls
        // clear().
        val lineDataPressure = bindingTpmsTrend.include3.lineChartViewPressure.data as LineData?
        val lineDataTemperature =
            bindingTpmsTrend.include3.lineChartViewTemprature.data as LineData?

        if (lineDataPressure != null && lineDataTemperature != null) {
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
            // dataSetLabels lists the labels in data-set order, and lineIndex counts along that
            // list to give the index passed to removeDataSet.
            for (label in labels!!) {

                if (label == selectedLabel) {
                    lineDataPressure.removeDataSet(lineIndex)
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

    fun showTrendData(tpmsTrendData: List<TpmsTrendData>) {

        // Hides the spinner first. An empty list leaves the bounds at their seeds, and the trend
        // methods then add empty but labelled sets.
        bindingTpmsTrend.progressBar.visibility = View.GONE

        for (dataTyre in tpmsTrendData) {
            // A reading counts only when it is non-null, non-empty, not "-" and not the text of
            // Constants.OVR_RANGE; any other non-numeric text makes toInt throw. Unlike the chart
            // lines, a temperature of "0" still counts here and can pull the minimum down to 0.
            if (dataTyre.pressure0 != null && dataTyre.pressure0 != "" && dataTyre.pressure0 != "-" && dataTyre.pressure0 != Constants.OVR_RANGE.toString()) {
                if (maxPressure < dataTyre.pressure0!!.toInt()) {
                    maxPressure = dataTyre.pressure0!!.toInt()
                }

                if (minPressure > dataTyre.pressure0!!.toInt()) {
                    minPressure = dataTyre.pressure0!!.toInt()
                }
            }

            // Index 1 is the front-right tyre on a car and the rear tyre on a bike, so it counts
            // for both vehicle types.
            if (dataTyre.pressure1 != null && dataTyre.pressure1 != "" && dataTyre.pressure1 != "-" && dataTyre.pressure1 != Constants.OVR_RANGE.toString()) {
                if (maxPressure < dataTyre.pressure1!!.toInt()) {
                    maxPressure = dataTyre.pressure1!!.toInt()
                }

                if (minPressure > dataTyre.pressure1!!.toInt()) {
                    minPressure = dataTyre.pressure1!!.toInt()
                }
            }

            // Temperature bounds are tracked apart from pressure but use the same validity rule.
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

            // Bikes use only sensor indices 0 and 1, so indices 2 to 4 never widen their axes.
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

        // The axis spans the converted data range, padded by the conversion of 5 raw units.
        // Example with PSI, maxPressure 34 and minPressure 25: the axis runs from
        // getPressureValue(25) minus getPressureValue(5) up to getPressureValue(34) plus
        // getPressureValue(5).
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

        // Passing temperatureUnit sends getMaxAxisValue into its non-pressure branch, so the
        // temperature padding is 5 raw units converted with the temperature unit.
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

        // clear() drops the existing LineData, so the first trend method below creates fresh data,
        // and sets from an earlier draw are not kept.
        bindingTpmsTrend.include3.lineChartViewPressure.clear()
        bindingTpmsTrend.include3.lineChartViewTemprature.clear()

        // Replays the vertical animation for the rebuilt data.
        bindingTpmsTrend.include3.lineChartViewPressure.animateY(2000)
        bindingTpmsTrend.include3.lineChartViewTemprature.animateY(2000)

        // Sets are added in the fixed order FL, FR, RL, RR, ST, so after a redraw each chart's set
        // order follows this order, whatever order the buttons were tapped in.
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

    /**
     * Builds one FL line per chart from sensor index 0 and attaches it to the chart's existing
     * LineData or to a new one. Every row before the stop adds exactly one point to each line, so
     * both lines share the same x values.
     */
    fun trendFrontLeftPosition(tpmsTrendData: List<TpmsTrendData>) {
        val entriesTempPressure = ArrayList<Entry>()
        val entriesTemperature = ArrayList<Entry>()
        // These hold raw sensor values; a value is converted only when a point is added.
        var lastEntry = 0
        var lastEntryTemperature = 0

        for (trendData in tpmsTrendData) {

            val deviceDateTime = trendData.deviceDateTime
            // A timestamp containing "+" ends the trend: the FL sets hold the rows before it.
            if (deviceDateTime!!.contains("+"))
                break

            val pressure = trendData.pressure0

            // Missing or out-of-range readings repeat the last valid value
            if (pressure != null && pressure != "" && pressure != "-" && pressure != Constants.OVR_RANGE.toString()) {
                entriesTempPressure.add(
                    Entry(
                        convertDeviceDateTimeToMillis(trendData, Utility)!!.toFloat(),
                        Utility.getPressureValue(pressure.toInt(), pressureUnit!!).toFloat()
                    )
                )
                // Gaps repeat lastEntry, which starts at 0, so missing readings before the first
                // valid one plot the conversion of 0. Example: pressures "32", "-", "33" give
                // points for 32, 32 and 33.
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

            // Temperature also treats "0" as missing, so a zero reading repeats the previous value
            // instead of dropping the line to zero.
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

        // The label "FL" is the key that removeChartData matches, so it must equal the code that
        // onClick and addChartDataSet pass.
        val setComp = LineDataSet(entriesTempPressure, "FL")
        setComp.axisDependency = YAxis.AxisDependency.LEFT
        setComp.color = ChartColorTemplete.getFrontLeftColor()
        setComp.setValueTextColor(ChartColorTemplete.getFrontLeftColor())
        // Line width 2, with circles and value labels off, gives a plain line; every colour comes
        // from the front-left entry of ChartColorTemplete.
        setComp.lineWidth = 2f
        setComp.setDrawCircles(false)
        setComp.setDrawValues(false)
        setComp.fillAlpha = 65
        setComp.fillColor = ChartColorTemplete.getFrontLeftColor()
        setComp.highLightColor = ChartColorTemplete.getFrontLeftColor()
        setComp.setDrawCircleHole(false)
        setComp.setMode(LineDataSet.Mode.LINEAR)

        // Null means this is the first set on the pressure chart, which is always so right after
        // showTrendData's clear, because FL is drawn first.
        var data = bindingTpmsTrend.include3.lineChartViewPressure.data as LineData?

        if (data == null) {
            data = LineData(setComp)
            data.setValueTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
            data.setValueTextSize(9f)
            bindingTpmsTrend.include3.lineChartViewPressure.data = data
        } else {
            // notifyDataChanged recomputes the data's extents, notifyDataSetChanged makes the
            // chart recalculate from them, and invalidate redraws; an appended set may not appear
            // without these calls.
            data.addDataSet(setComp)
            data.notifyDataChanged()
            bindingTpmsTrend.include3.lineChartViewPressure.notifyDataSetChanged()
            bindingTpmsTrend.include3.lineChartViewPressure.invalidate()
        }

        // The labels become visible only after the pressure data is attached.
        bindingTpmsTrend.include3.textViewLabelFL.visibility = View.VISIBLE
        bindingTpmsTrend.include3.textViewLabelTempFL.visibility = View.VISIBLE

        // The temperature set reuses the FL label, so removeChartData finds it on the temperature
        // chart too.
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
     * Same construction as front-left, but from sensor index 1, with label FR and the front-right
     * colour. On bikes it returns without adding anything, because there index 1 is the rear tyre,
     * which trendRearLeftPosition draws. Both charts' LineData is read before the loop; nothing in
     * the loop changes it.
     */
    fun trendFrontRightPosition(tpmsTrendData: List<TpmsTrendData>) {

        if(vehicleType == VehicleType.BIKE.vehicleType)
            return

        var lastEntry = 0
        var lastEntryTemperature = 0

        var dataPresure = bindingTpmsTrend.include3.lineChartViewPressure.data as LineData?
        var dataTemperature = bindingTpmsTrend.include3.lineChartViewTemprature.data as LineData?

        val entriesTempPressure = ArrayList<Entry>()
        val entriesTemperature = ArrayList<Entry>()

        for (trendData in tpmsTrendData) {

            // As for front-left, a "+" timestamp ends the FR trend.
            val deviceDateTime = trendData.deviceDateTime
            if (deviceDateTime!!.contains("+"))
                break

            // The stop at a "+" timestamp and the repeat-last-value rule match the FL loop
            // exactly.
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

        // Here the legend labels are shown before any set is attached, unlike the other positions;
        // once the method returns, the result is the same.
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

    /**
     * Builds the RL lines from sensor index 2, or from index 1 on a bike, where this position is
     * the REAR button. Gaps repeat the last valid raw value, starting from 0, and a temperature of
     * "0" counts as a gap, as for the other positions.
     */
    fun trendRearLeftPosition(listTpmsTrendData: List<TpmsTrendData>) {
        val dataPressure: LineData? = bindingTpmsTrend.include3.lineChartViewPressure.data as LineData?
        val dataTemperature: LineData? = bindingTpmsTrend.include3.lineChartViewTemprature.data as LineData?
        val yPressureLeftValues = ArrayList<Entry>()
        val yTemperatureLeftValues = ArrayList<Entry>()
        var varPressureRL: String?
        var varTempraturetRL: String?

        var prePressureRLValue = 0
        var preTemperatureRLValue = 0
        for (value in listTpmsTrendData) {
            // A "+" in a record's deviceDateTime ends the RL trend at the records before it.
            if (value.deviceDateTime!!.contains("+")) {
                break
            }
            varPressureRL = value.pressure2
            varTempraturetRL = value.temperature2
            // The bike override is applied per row, after the index-2 defaults, so on a bike
            // indices 2 and 3 are never plotted here.
            if (vehicleType == VehicleType.BIKE.vehicleType) {
                varPressureRL = value.pressure1
                varTempraturetRL = value.temperature1
            }

            // The validity test is written as its negation, but the rule is the same: null, empty,
            // "-" or the OVR_RANGE text count as missing.
            if (varPressureRL == null || varPressureRL == "" || varPressureRL == "-" || varPressureRL == Constants.OVR_RANGE.toString()) {
                yPressureLeftValues.add(Entry(convertDeviceDateTimeToMillis(value, Utility)!!.toFloat(), Utility.getPressureValue(prePressureRLValue, pressureUnit!!).toFloat()))
            } else {
                yPressureLeftValues.add(Entry(convertDeviceDateTimeToMillis(value, Utility)!!.toFloat(), Utility.getPressureValue(varPressureRL.toInt(), pressureUnit!!).toFloat()))
                prePressureRLValue = varPressureRL.toInt()
            }

            if (varTempraturetRL == null || varTempraturetRL == "" || varTempraturetRL == "-" || varTempraturetRL == Constants.OVR_RANGE.toString() || varTempraturetRL == "0") {
                yTemperatureLeftValues.add(Entry(convertDeviceDateTimeToMillis(value, Utility)!!.toFloat(), Utility.getTemperatureValue(preTemperatureRLValue, temperatureUnit!!).toFloat()))
            } else {
                yTemperatureLeftValues.add(Entry(convertDeviceDateTimeToMillis(value, Utility)!!.toFloat(), Utility.getTemperatureValue(varTempraturetRL.toInt(), temperatureUnit!!).toFloat()))
                preTemperatureRLValue = varTempraturetRL.toInt()
            }

        }

        // create and setting the complete chart set for pressure
        val setPressureComp1 = LineDataSet(yPressureLeftValues, "RL")
        setPressureComp1.axisDependency = YAxis.AxisDependency.LEFT
        setPressureComp1.color = ChartColorTemplete.getRightLeftColor()
        setPressureComp1.valueTextColor = ChartColorTemplete.getRightLeftColor()
        setPressureComp1.lineWidth = 2f
        setPressureComp1.setDrawCircles(false)
        setPressureComp1.setDrawValues(false)
        setPressureComp1.fillAlpha = 65
        setPressureComp1.fillColor = ChartColorTemplete.getRightLeftColor()
        setPressureComp1.highLightColor = ChartColorTemplete.getRightLeftColor()
        setPressureComp1.setDrawCircleHole(false)
        setPressureComp1.mode = LineDataSet.Mode.LINEAR

        // check for the first time adding the pressure chart.
        if (dataPressure == null) {
            // A one-element list goes into the LineData constructor here, the same as the
            // single-set constructor used for FL.
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(setPressureComp1)

            val data = LineData(dataSets)
            data.setValueTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
            data.setValueTextSize(9f)

            // set data
            bindingTpmsTrend.include3.lineChartViewPressure.data = data
        } else {
            dataPressure.addDataSet(setPressureComp1)
            dataPressure.notifyDataChanged()
            bindingTpmsTrend.include3.lineChartViewPressure.notifyDataSetChanged()
            bindingTpmsTrend.include3.lineChartViewPressure.invalidate()
        }
        // The labels are shown only once the pressure set has been added.
        bindingTpmsTrend.include3.textViewLabelRL.visibility = View.VISIBLE
        bindingTpmsTrend.include3.textViewLabelTempRL.visibility = View.VISIBLE

        // create and setting the complete chart set for Temprature
        val setTemperatureComp1 = LineDataSet(yTemperatureLeftValues, "RL")
        setTemperatureComp1.axisDependency = YAxis.AxisDependency.LEFT
        setTemperatureComp1.color = ChartColorTemplete.getRightLeftColor()
        setTemperatureComp1.valueTextColor = ChartColorTemplete.getRightLeftColor()
        setTemperatureComp1.lineWidth = 2f
        setTemperatureComp1.setDrawCircles(false)
        setTemperatureComp1.setDrawValues(false)
        setTemperatureComp1.fillAlpha = 65
        setTemperatureComp1.fillColor = ChartColorTemplete.getRightLeftColor()
        setTemperatureComp1.highLightColor = ChartColorTemplete.getRightLeftColor()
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
     * RR lines from sensor index 3, with the rear-right colour; returns at once on bikes, which
     * have no such position.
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
            // As on the rear-left path, a "+" timestamp ends the RR series.
            if (value.deviceDateTime!!.contains("+")) {
                break
            }
            // Cars only, since bikes returned above; the gap handling is the same as for
            // rear-left.
            varPressureRR = value.pressure3
            varTempraturetRR = value.temperature3
            if (varPressureRR == null || varPressureRR == "" || varPressureRR == "-" || varPressureRR == Constants.OVR_RANGE.toString()) {
                yPressureRightValues.add(Entry(convertDeviceDateTimeToMillis(value, Utility)!!.toFloat(), Utility.getPressureValue(prePressureRRValue, pressureUnit!!).toFloat()))
            } else {
                yPressureRightValues.add(Entry(convertDeviceDateTimeToMillis(value, Utility)!!.toFloat(), Utility.getPressureValue(varPressureRR.toInt(), pressureUnit!!).toFloat()))
                prePressureRRValue = varPressureRR.toInt()
            }

            if (varTempraturetRR == null || varTempraturetRR == "" || varTempraturetRR == "-" || varTempraturetRR == Constants.OVR_RANGE.toString() || varTempraturetRR == "0") {
                yTemperatureRightValues.add(Entry(convertDeviceDateTimeToMillis(value, Utility)!!.toFloat(), Utility.getTemperatureValue(preTemperatureRRValue, temperatureUnit!!).toFloat()))
            } else {
                yTemperatureRightValues.add(Entry(convertDeviceDateTimeToMillis(value, Utility)!!.toFloat(), Utility.getTemperatureValue(varTempraturetRR.toInt(), temperatureUnit!!).toFloat()))
                preTemperatureRRValue = varTempraturetRR.toInt()
            }

        }

        // create and setting the complete chart set for pressure
        val setPressureComp2 = LineDataSet(yPressureRightValues, "RR")
        setPressureComp2.axisDependency = YAxis.AxisDependency.LEFT
        setPressureComp2.color = ChartColorTemplete.getRightRightColor()
        setPressureComp2.valueTextColor = ChartColorTemplete.getRightRightColor()
        setPressureComp2.lineWidth = 2f
        setPressureComp2.setDrawCircles(false)
        setPressureComp2.setDrawValues(false)
        setPressureComp2.fillAlpha = 65
        setPressureComp2.fillColor = ChartColorTemplete.getRightRightColor()
        setPressureComp2.highLightColor = ChartColorTemplete.getRightRightColor()
        setPressureComp2.setDrawCircleHole(false)
        setPressureComp2.mode = LineDataSet.Mode.LINEAR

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
        // The legend labels appear after the pressure set is attached and before the temperature
        // set is built.
        bindingTpmsTrend.include3.textViewLabelRR.visibility = View.VISIBLE
        bindingTpmsTrend.include3.textViewLabelTempRR.visibility = View.VISIBLE

        // create and setting the complete chart set for Temperature
        val setTemperatureComp2 = LineDataSet(yTemperatureRightValues, "RR")
        setTemperatureComp2.axisDependency = YAxis.AxisDependency.LEFT
        setTemperatureComp2.color = ChartColorTemplete.getRightRightColor()
        setTemperatureComp2.valueTextColor = ChartColorTemplete.getRightRightColor()
        setTemperatureComp2.lineWidth = 2f
        setTemperatureComp2.setDrawCircles(false)
        setTemperatureComp2.setDrawValues(false)
        setTemperatureComp2.fillAlpha = 65
        setTemperatureComp2.fillColor = ChartColorTemplete.getRightRightColor()
        setTemperatureComp2.highLightColor = ChartColorTemplete.getRightRightColor()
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

    /**
     * Declared by BaseActivity; this screen does nothing when Bluetooth is switched on.
     */
    override fun onBluetoothEnabled() {

    }
    /**
     * Builds the ST lines from sensor index 4 with the getStephaniColor colour; skipped on bikes.
     * Like the other positions, it adds one point per row to each line until the first "+"
     * timestamp and fills gaps with the previous raw value, starting from 0.
     */
    fun trendStephaniPosition(tpmsTrendData: List<TpmsTrendData>) {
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
            // A timestamp containing "+" ends the ST trend at the rows before it.
            if ((data.deviceDateTime!!.contains("+"))) {
                break
            }
            val stephaniPressure = data.pressure4
            if (stephaniPressure != null && stephaniPressure != "" && stephaniPressure != "-" &&
                stephaniPressure != Constants.OVR_RANGE.toString()
            ) {
                values.add(
                    Entry(
                        convertDeviceDateTimeToMillis(data, Utility)!!.toFloat(),
                        Utility.getPressureValue(
                            stephaniPressure.toInt(), pressureUnit!!
                        ).toFloat()
                    )
                )
                previousPressure = stephaniPressure.toInt()
            } else {
                values.add(
                    Entry(
                        convertDeviceDateTimeToMillis(data, Utility)!!.toFloat(),
                        Utility.getPressureValue(previousPressure, pressureUnit!!)
                            .toFloat()
                    )
                )
            }

            //Graph 3 temprature
            val stephaniTemp = data.temperature4
            // Temperature "0" counts as missing here as well, so ST matches the other positions.
            if (stephaniTemp != null && stephaniTemp != "" && stephaniTemp != "-" && stephaniTemp != "0" &&
                stephaniTemp != Constants.OVR_RANGE.toString()
            ) {

                valuesTemp.add(
                    Entry(
                        convertDeviceDateTimeToMillis(data, Utility)!!.toFloat(),
                        Utility.getTemperatureValue(
                            stephaniTemp.toInt(), temperatureUnit!!
                        ).toFloat()
                    )
                )
                previousTemperature = stephaniTemp.toInt()
            } else {
                valuesTemp.add(
                    Entry(
                        convertDeviceDateTimeToMillis(data, Utility)!!.toFloat(),
                        Utility.getTemperatureValue(previousTemperature, temperatureUnit!!)
                            .toFloat()
                    )
                )
            }

        }


        // The label "ST" must match the code used by addChartDataSet and removeChartData.
        set1 = LineDataSet(values, "ST")
        set1.axisDependency = YAxis.AxisDependency.LEFT
        set1.color = ChartColorTemplete.getStephaniColor()
        set1.valueTextColor = ChartColorTemplete.getStephaniColor()

        set1.lineWidth = 2f
        set1.setDrawCircles(false)
        set1.setDrawValues(false)
        set1.fillAlpha = 65

        set1.fillColor = ChartColorTemplete.getStephaniColor()
        set1.highLightColor = ChartColorTemplete.getStephaniColor()

        set1.setDrawCircleHole(false)
        set1.mode = LineDataSet.Mode.LINEAR
        // Null only when no other set is on the pressure chart, for example when ST is the only
        // selected position right after showTrendData's clear.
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
            dataSets3.addDataSet(set1)
            dataSets3.notifyDataChanged()
            bindingTpmsTrend.include3.lineChartViewPressure.notifyDataSetChanged()
            bindingTpmsTrend.include3.lineChartViewPressure.invalidate()
        }
        bindingTpmsTrend.include3.textViewLabelST.visibility = View.VISIBLE
        bindingTpmsTrend.include3.textViewLabelTempST.visibility = View.VISIBLE


        //Graph 3 Tempratyre
        setTemp1 = LineDataSet(valuesTemp, "ST")
        setTemp1.axisDependency = YAxis.AxisDependency.LEFT
        setTemp1.color = ChartColorTemplete.getStephaniColor()
        setTemp1.valueTextColor = ChartColorTemplete.getStephaniColor()

        setTemp1.lineWidth = 2f
        setTemp1.setDrawCircles(false)
        setTemp1.setDrawValues(false)
        setTemp1.fillAlpha = 65

        setTemp1.fillColor = ChartColorTemplete.getStephaniColor()
        setTemp1.highLightColor = ChartColorTemplete.getStephaniColor()

        setTemp1.setDrawCircleHole(false)
        setTemp1.mode = LineDataSet.Mode.LINEAR
        // The same first-set-or-append choice as for pressure, made independently on the
        // temperature chart.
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

/**
 * Turns a row's deviceDateTime into the chart's x value through Utility.convertUTCtoMilliSeconds.
 * Every caller force-unwraps the result and converts it to Float. All callers pass the Utility
 * object itself as the second argument. deviceDateTime must be non-null, which the trend loops
 * have already forced.
 */
fun convertDeviceDateTimeToMillis(datum: TpmsTrendData, utility: Utility): Long? {
    return utility.convertUTCtoMilliSeconds(
        datum.deviceDateTime!!
    )
}
