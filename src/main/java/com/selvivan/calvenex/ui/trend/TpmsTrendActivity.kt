/*
 * Shows pressure and temperature trend charts for a vehicle's tyres, plus a panel with one tyre's
 * current reading and alerts. onCreate reads the intent extras and unit preferences, marks the
 * starting position with checkTyrePosition, styles both charts, fills the panel and fetches trend
 * rows off the main thread. showTrendData sizes both Y axes from every tyre's readings and draws
 * one line for each selected position. Position buttons later add or remove lines by the labels
 * FL, FR, RL, RR and ST. The selection flags and the cached sorted rows are shared by these paths,
 * and the panel shows only while exactly one position is selected.
 */
package com.selvivan.calvenex.ui.trend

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

import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.TpmsTrendData
import com.selvivan.calvenex.exception.NoNetworkException
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType
import com.selvivan.calvenex.ui.configureVehicle.ConfigureTireActivity
import com.selvivan.calvenex.ui.utility.ChartColorTemplete
import com.selvivan.calvenex.ui.utility.Constants
import com.selvivan.calvenex.ui.utility.Utility

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import javax.inject.Inject

import kotlin.math.abs

import kotlinx.android.synthetic.main.activity_tpms_trend.*

import timber.log.Timber

/**
 * The activity is its own click listener, so every position button, the edit icon and the alert
 * close icon go through onClick, which branches on the view that was tapped.
 */
class TpmsTrendActivity : BaseActivity(), View.OnClickListener {


    /**
     * Filled by activityComponent.inject in onCreate. Because it is lateinit, reading it before
     * that call throws UninitializedPropertyAccessException, so the inject call must stay ahead of
     * the unit lookups.
     */
    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Injected together with appPreferences. The trend list comes back asynchronously, while tyre
     * configuration and detection events are returned directly and are read on the main thread by
     * onDisplayTyreData.
     */
    @Inject
    lateinit var repository: CalvenexRepository

    /**
     * Intent extra used as the toolbar title, as the key for tyre configuration lookups and as the
     * argument to the configure-tyre screen. The !! uses further down throw if the extra was not
     * supplied.
     */
    private var vehicleRegistrationNo: String? = null
    /**
     * deviceId and deviceType are only passed to the trend fetch, which asserts that both are
     * non-null.
     */
    private var deviceId: String? = null
    /**
     * Trend rows from the last successful fetch, sorted by deviceDateTime. It stays null until
     * then, and addChartDataSet does nothing while it is null, so toggling a position before data
     * arrives changes only its flag.
     */
    private var chartTpmsTrendData: List<TpmsTrendData>? = null
    /**
     * Starts as the intent's position string. It becomes 1A, 1B, 2A, 2B or 3A when a button turns
     * its position on; turning a position off leaves it unchanged. The edit icon hands this value
     * to the configure screen.
     */
    private var tirePosition: String? = null
    /**
     * Compared with VehicleType.BIKE.toString(). On a bike only tyre indices 0 and 1 are read, the
     * front-right, rear-right and stepney paths return early, and the rear line reads index 1.
     */
    private var vehicleType: String? = null
    private var deviceType: String? = null
    /**
     * Unit strings from preferences. Every displayed value and axis bound is converted through
     * Utility with them, while the min/max tracking and the alert comparisons stay in raw sensor
     * integers.
     */
    private var pressureUnit: String? = null
    private var temperatureUnit: String? = null
    /**
     * One selection flag per position. The true initializers are overwritten in onCreate by
     * checkTyrePosition, which leaves at most one set; onClick toggles them afterwards.
     * showTrendData draws a line for each flag that is true.
     */
    private var frontLeftSelected: Boolean = true
    private var frontRightSelected: Boolean = true
    private var rearLeftSelected: Boolean = true
    private var rearRightSelected: Boolean = true
    private var stephaniSelected: Boolean = true

    private var tfRegular: Typeface? = null
    /**
     * Bold font applied to the axis labels of both charts. It is loaded in onCreate before
     * initializeView runs, so the axes receive the loaded font.
     */
    private var tfBold: Typeface? = null
    /**
     * Holds the trend fetch subscription so onDestroy can dispose it.
     */
    private var disposeBag = CompositeDisposable()

    /**
     * Running extremes in raw sensor units across all tyres. onCreate reseeds them to 30/35/25/20
     * before the fetch, and showTrendData only widens them. Before padding, the pressure axis
     * therefore always spans at least 25 to 30 and the temperature axis at least 20 to 35.
     */
    private var maxPressure = 30
    private var maxTemperature = 35
    private var minPressure = 20
    private var minTemperature = 20

    /**
     * Supplies the activity's content root as the ViewGroup that this BaseActivity override asks
     * for.
     */
    override val coordinatorLayout: ViewGroup
        get() = findViewById(android.R.id.content)
    override fun onBluetoothEnabled() {

    }

    /**
     * Order matters here. The layout must be set before any synthetic view is touched, inject must
     * run before appPreferences and repository are read, and checkTyrePosition must set the flags
     * before the fetch so showTrendData knows which lines to draw. The lint suppression covers the
     * hard-coded FRONT and REAR button texts.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tpms_trend)
        // All five extras are written by startActivity in the companion. A missing extra stays
        // null and is only caught later by a !! assertion.
        vehicleRegistrationNo = intent.getStringExtra(ARG_VEHICLE_REGISTRATION_NO)
        deviceId = intent.getStringExtra(ARG_DEVICE_ID)
        deviceType = intent.getStringExtra(ARG_DEVICE_TYPE)
        vehicleType = intent.getStringExtra(ARG_VEHICLE_TYPE)
        tirePosition = intent.getStringExtra(ARG_TYRE_POSITION)

        activityComponent.inject(this)
        setSupportActionBar(toolbar)
        toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)

        // The !! relies on setSupportActionBar having just installed the toolbar as the action
        // bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = vehicleRegistrationNo

        // Typeface
        tfBold = ResourcesCompat.getFont(this, R.font.exo_bold)
        tfRegular = ResourcesCompat.getFont(this, R.font.exo_regular)
        // PSI and C are passed as the fallback arguments for pressure and temperature when looking
        // up the saved units.
        pressureUnit =
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, "PSI")
        temperatureUnit =
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_TEMPERATURE_UNIT, "C")
        // The unit captions above the charts use the same unit strings that convert every plotted
        // value, so captions and lines always agree.
        textViewPressureUnit.text = Utility.getUnitLabel(pressureUnit!!)
        textViewTemperatureUnit.text = Utility.getTemperatureUnit(temperatureUnit!!)
        // A bike keeps only two buttons, relabelled FRONT and REAR. The three hidden buttons can
        // never be tapped, which matches the early returns in the front-right, rear-right and
        // stepney trend methods.
        if (vehicleType == VehicleType.BIKE.toString()) {
            buttonFrontLeft.text = "FRONT"
            buttonFrontRight.visibility = View.GONE
            buttonRearLeft.text = "REAR"
            buttonRearRight.visibility = View.GONE
            buttonStephani.visibility = View.GONE
        }
        // Check Selected Tyre on Initial call
        checkTyrePosition(tirePosition.toString())
        initializeView()
        // Reseeds the extremes before the fetch. minPressure becomes 25 here rather than the
        // field's initial 20, so the pressure axis bottom is never lower than the converted 25
        // minus padding unless a reading goes below it.
        maxPressure = 30
        maxTemperature = 35
        minPressure = 25
        minTemperature = 20
        // Fills the tyre panel for the starting position. If the repository has no configuration
        // for that position, onDisplayTyreData calls finish and the whole activity closes straight
        // away.
        onDisplayTyreData(tirePosition!!)
        // Data is fetched only here. Without a network only showNoConnectivityError runs, nothing
        // retries, and the charts keep their empty no-data text.
        if (isNetworkAvailable()) {
            getTpmsTrendData()
        } else {
            showNoConnectivityError()
        }
    }

    /**
     * Clearing disposes the pending fetch, so its callbacks cannot reach the views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposeBag.clear()
    }

    /**
     * Shows the progress bar and fetches the trend rows for deviceId and deviceType on the IO
     * scheduler. Results are delivered on the main thread because both callbacks touch views.
     */
    private fun getTpmsTrendData() {

        progressBar.visibility = View.VISIBLE
        val disposable = repository.getTpmsTrendData(deviceId!!, deviceType!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The sorted copy is cached so later button toggles can rebuild a line without
                // refetching. deviceDateTime is text, so sortedBy orders rows by character order
                // of that string.
                chartTpmsTrendData = it.sortedBy { it.deviceDateTime }
                // showTrendData receives a second, independent sort of the same rows, which has
                // the same order as the cached copy.
                showTrendData(it.sortedBy { it.deviceDateTime })
            }, {
                // On failure handleTrendDataError hides the progress bar. The charts keep whatever
                // they showed before.
                handleTrendDataError(it)
            })

        // Registering the subscription here is what lets onDestroy dispose it.
        disposeBag.add(disposable)
    }

    /**
     * Runs once per successful fetch. It widens the min/max fields over every tyre, whichever
     * positions are selected, sets both Y-axis ranges from them, clears both charts and draws one
     * line per selected position. Because the ranges already cover all tyres, lines added later by
     * button taps fit without any rescaling.
     */
    private fun showTrendData(tpmsTrendData: List<TpmsTrendData>) {
        // progressBar is null-checked before use because the synthetic lookup may yield null when
        // the view is not found.
        if (progressBar != null) {
            progressBar.visibility = View.GONE
        }
        // PreFetch data
        for (item in tpmsTrendData) {
            // For Pressure
            // For Tyre-0
            if (item.pressure0 != null && item.pressure0 != "" && item.pressure0 != "-" && !item.pressure0.isMissingValue()) {
                // A reading counts only when it is non-null, non-empty, not "-" and not flagged by
                // isMissingValue; toInt then requires whole-number text. Example: pressures 28 and
                // 33 with seeds 30 and 25 give maxPressure 33 and minPressure 25.
                if (maxPressure < item.pressure0.toInt()) maxPressure = item.pressure0.toInt()
                if (minPressure > item.pressure0.toInt()) minPressure = item.pressure0.toInt()
            }
            // For Tyre-1
            if (item.pressure1 != null && item.pressure1 != "" && item.pressure1 != "-" && !item.pressure1.isMissingValue()) {
                if (maxPressure < item.pressure1.toInt()) maxPressure = item.pressure1.toInt()
                if (minPressure > item.pressure1.toInt()) minPressure = item.pressure1.toInt()
            }

            // For Temperature
            // For Tyre-0
            if (item.temperature0 != null && item.temperature0 != "" && item.temperature0 != "-" && !item.temperature0.isMissingValue()) {
                // Unlike the trend lines, this check does not skip "0", so a zero temperature
                // reading pulls minTemperature down to 0 and widens the temperature axis.
                if (maxTemperature < item.temperature0.toInt()) maxTemperature =
                    item.temperature0.toInt()
                if (minTemperature > item.temperature0.toInt()) minTemperature =
                    item.temperature0.toInt()
            }

            // For Tyre-1
            if (item.temperature1 != null && item.temperature1 != "" && item.temperature1 != "-" && !item.temperature1.isMissingValue()) {
                if (maxTemperature < item.temperature1.toInt()) maxTemperature =
                    item.temperature1.toInt()
                if (minTemperature > item.temperature1.toInt()) minTemperature =
                    item.temperature1.toInt()
            }
            // Tyres 2 to 4 only exist on non-bike vehicles
            if (vehicleType != VehicleType.BIKE.toString()) {
                // Pressure for Tyre-2
                if (item.pressure2 != null && item.pressure2 != "" && item.pressure2 != "-" && !item.pressure2.isMissingValue()) {
                    // Indices 2 to 4 are read only for non-bikes, so on a bike any values in those
                    // fields never affect the axes.
                    if (maxPressure < item.pressure2.toInt()) maxPressure = item.pressure2.toInt()
                    if (minPressure > item.pressure2.toInt()) minPressure = item.pressure2.toInt()
                }

                // Pressure for Tyre-3
                if (item.pressure3 != null && item.pressure3 != "" && item.pressure3 != "-" && !item.pressure3.isMissingValue()) {
                    if (maxPressure < item.pressure3.toInt()) maxPressure = item.pressure3.toInt()
                    if (minPressure > item.pressure3.toInt()) minPressure = item.pressure3.toInt()
                }

                // Pressure for Tyre-4
                if (item.pressure4 != null && item.pressure4 != "" && item.pressure4 != "-" && !item.pressure4.isMissingValue()) {
                    if (maxPressure < item.pressure4.toInt()) maxPressure = item.pressure4.toInt()
                    if (minPressure > item.pressure4.toInt()) minPressure = item.pressure4.toInt()
                }

                // Temperature for Tyre-2
                if (item.temperature2 != null && item.temperature2 != "" && item.temperature2 != "-" && !item.temperature2.isMissingValue()) {
                    if (maxTemperature < item.temperature2.toInt()) maxTemperature =
                        item.temperature2.toInt()
                    if (minTemperature > item.temperature2.toInt()) minTemperature =
                        item.temperature2.toInt()
                }

                // Temperature for Tyre-3
                if (item.temperature3 != null && item.temperature3 != "" && item.temperature3 != "-" && !item.temperature3.isMissingValue()) {
                    if (maxTemperature < item.temperature3.toInt()) maxTemperature =
                        item.temperature3.toInt()
                    if (minTemperature > item.temperature3.toInt()) minTemperature =
                        item.temperature3.toInt()
                }

                // Temperature for Tyre-4
                if (item.temperature4 != null && item.temperature4 != "" && item.temperature4 != "-" && !item.temperature4.isMissingValue()) {
                    if (maxTemperature < item.temperature4.toInt()) maxTemperature =
                        item.temperature4.toInt()
                    if (minTemperature > item.temperature4.toInt()) minTemperature =
                        item.temperature4.toInt()
                }
            }
        }

        // Each bound converts the raw extreme to the chosen unit and pads it by getMaxAxisValue,
        // the converted value of 5 raw units. Example: raw pressures from 28 to 33 with seeds 30
        // and 25 give a top of converted(33) + converted(5) and a bottom of converted(25) -
        // converted(5).
        lineChartViewPressure.axisLeft.axisMaximum =
            (Utility.getPressureValue(
                maxPressure,
                pressureUnit!!
            ).toFloat()) + getMaxAxisValue(pressureUnit!!)
        lineChartViewPressure.axisLeft.axisMinimum =
            (Utility.getPressureValue(
                minPressure,
                pressureUnit!!
            ).toFloat()) - getMaxAxisValue(pressureUnit!!)

        // Temperature uses the same padding rule, with temperatureUnit driving both the conversion
        // and the getMaxAxisValue branch.
        lineChartViewTemprature.axisLeft.axisMaximum =
            (Utility.getTemperatureValue(
                maxTemperature,
                temperatureUnit!!
            ).toFloat()) + getMaxAxisValue(temperatureUnit!!)
        lineChartViewTemprature.axisLeft.axisMinimum =
            (Utility.getTemperatureValue(
                minTemperature,
                temperatureUnit!!
            ).toFloat()) - getMaxAxisValue(temperatureUnit!!)

        // clear drops each chart's data. The first trend method called afterwards therefore finds
        // the data null and creates a fresh LineData, instead of appending to sets left from a
        // previous fetch.
        lineChartViewPressure.clear()
        lineChartViewTemprature.clear()
        // The 2000 ms Y animation applies to the redraw with the lines added just below.
        lineChartViewPressure.animateY(2000)
        lineChartViewTemprature.animateY(2000)

        // Lines are added in this fixed order. removeChartData later finds them by label rather
        // than by position, so the order does not matter for removal.
        if (frontLeftSelected) trendFrontLeftPosition(tpmsTrendData)
        if (frontRightSelected) trendFrontRightPosition(tpmsTrendData)
        if (rearLeftSelected) trendRearLeftPosition(tpmsTrendData)
        if (rearRightSelected) trendRearRightPosition(tpmsTrendData)
        if (stephaniSelected) trendStephaniPosition(tpmsTrendData)
    }

    /**
     * Hides the progress bar and routes only NoNetworkException to the connectivity message. Any
     * other error, including a null throwable, is just logged.
     */
    private fun handleTrendDataError(throwable: Throwable?) {
        if (progressBar != null) {
            progressBar.visibility = View.GONE
        }
        when (throwable) {
            is NoNetworkException -> showNoConnectivityError()
            else -> Timber.e(throwable)
        }
    }

    /**
     * Wires every clickable view to onClick and gives the pressure and temperature charts
     * identical styling. The 0 to 60 left-axis range set here is only a placeholder until
     * showTrendData replaces it with bounds taken from the data.
     */
    private fun initializeView() {
        buttonFrontLeft.setOnClickListener(this)
        buttonFrontRight.setOnClickListener(this)
        buttonRearLeft.setOnClickListener(this)
        buttonRearRight.setOnClickListener(this)
        buttonStephani.setOnClickListener(this)
        imageEditTyre.setOnClickListener(this)
        imageViewCloseDialog.setOnClickListener(this)

        // Pressure
        lineChartViewPressure.description.isEnabled = false
        // Touch, drag and pinch zoom are enabled, and the highlight follows the finger while
        // dragging.
        lineChartViewPressure.setTouchEnabled(true)
        lineChartViewPressure.dragDecelerationFrictionCoef = 0.9f
        lineChartViewPressure.isDragEnabled = true
        lineChartViewPressure.setScaleEnabled(true)
        lineChartViewPressure.setDrawGridBackground(false)
        lineChartViewPressure.isHighlightPerDragEnabled = true
        lineChartViewPressure.setBackgroundColor(Color.TRANSPARENT)
        // This animation runs on an empty chart; showTrendData animates again once lines are
        // added.
        lineChartViewPressure.animateY(2000)
        // Empty no-data text keeps the chart blank, without a message, while the fetch runs or
        // after it fails.
        lineChartViewPressure.setNoDataText("")
        val l: Legend = lineChartViewPressure.legend
        // The legend is off. The textViewLabel views shown alongside each drawn line serve as the
        // key instead.
        l.isEnabled = false
        val xAxisPressure: XAxis = lineChartViewPressure.xAxis
        xAxisPressure.position = XAxis.XAxisPosition.BOTTOM
        xAxisPressure.typeface = tfBold
        xAxisPressure.textSize = 10f
        xAxisPressure.textColor = ContextCompat.getColor(this, R.color.text_color_dark)

        xAxisPressure.setDrawAxisLine(false)
        xAxisPressure.setDrawGridLines(true)
        // labelCount and granularity are in X units, which are the timestamp values placed in each
        // Entry. Granularity 1 therefore only stops labels closer together than one unit.
        xAxisPressure.labelCount = 4
        xAxisPressure.setCenterAxisLabels(true)
        xAxisPressure.granularity = 1f
        // The formatter ignores IndexAxisValueFormatter's label list and reads the X value as
        // epoch milliseconds, printing the local time of day in the device's default zone as hh:mm
        // a. Example: a value whose local time is 13:05 prints 01:05 PM. The date is not printed,
        // so points from different days can share a label.
        xAxisPressure.valueFormatter = object : IndexAxisValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val millis = value.toLong()
                return DateTimeFormatter.ofPattern("hh:mm a")
                    .format(
                        Instant.ofEpochMilli(millis)
                            .atZone(ZoneOffset.systemDefault())
                            .toLocalTime()
                    )
            }

        }
        // Left Axis

        val leftAxisPressure: YAxis = lineChartViewPressure.axisLeft
        leftAxisPressure.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        leftAxisPressure.typeface = tfBold
        leftAxisPressure.textColor = ContextCompat.getColor(this, R.color.text_color_dark)
        leftAxisPressure.setDrawGridLines(true)
        leftAxisPressure.isGranularityEnabled = true
        // Placeholder range, replaced by showTrendData once data arrives.
        leftAxisPressure.axisMinimum = 0f
        leftAxisPressure.axisMaximum = 60f
        leftAxisPressure.yOffset = -10f // for keep inside remove this statement.
        // Right Axis
        val rightAxisPressure: YAxis = lineChartViewPressure.axisRight
        // The right axis is off, and every data set built below binds to the left axis, which
        // carries the only scale.
        rightAxisPressure.isEnabled = false

        // Temperature
        lineChartViewTemprature.description.isEnabled = false
        lineChartViewTemprature.setTouchEnabled(true)
        lineChartViewTemprature.dragDecelerationFrictionCoef = 0.9f
        lineChartViewTemprature.isDragEnabled = true
        lineChartViewTemprature.setScaleEnabled(true)
        lineChartViewTemprature.setDrawGridBackground(false)
        lineChartViewTemprature.isHighlightPerDragEnabled = true
        lineChartViewTemprature.setBackgroundColor(Color.TRANSPARENT)
        lineChartViewTemprature.animateY(2000)
        lineChartViewTemprature.setNoDataText("")
        val l1: Legend = lineChartViewTemprature.legend
        l1.isEnabled = false
        val xAxisTemperature: XAxis = lineChartViewTemprature.xAxis
        xAxisTemperature.position = XAxis.XAxisPosition.BOTTOM
        xAxisTemperature.typeface = tfBold
        xAxisTemperature.textSize = 10f
        xAxisTemperature.textColor = ContextCompat.getColor(this, R.color.text_color_dark)
        xAxisTemperature.setDrawAxisLine(false)
        xAxisTemperature.setDrawGridLines(true)
        xAxisTemperature.labelCount = 4
        xAxisTemperature.setCenterAxisLabels(true)
        xAxisTemperature.granularity = 1f
        // Same epoch-millisecond time formatter as the pressure chart, so both X axes label
        // identical instants identically.
        xAxisTemperature.valueFormatter = object : IndexAxisValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val millis = value.toLong()
                return DateTimeFormatter.ofPattern("hh:mm a")
                    .format(
                        Instant.ofEpochMilli(millis)
                            .atZone(ZoneOffset.systemDefault())
                            .toLocalTime()
                    )
            }

        }
        // Left Axis

        val leftAxisTemperature: YAxis = lineChartViewTemprature.axisLeft
        leftAxisTemperature.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        leftAxisTemperature.typeface = tfBold
        leftAxisTemperature.textColor = ContextCompat.getColor(this, R.color.text_color_dark)
        leftAxisTemperature.setDrawGridLines(true)
        leftAxisTemperature.isGranularityEnabled = true
        leftAxisTemperature.axisMinimum = 0f
        leftAxisTemperature.axisMaximum = 60f
        leftAxisTemperature.yOffset = -10f // for keep inside remove this statement.
        // Right Axis
        val rightAxisTemperature: YAxis = lineChartViewTemprature.axisRight
        rightAxisTemperature.isEnabled = false
    }

    /**
     * Builds the front-left lines from tyre index 0 and appends them to both charts, creating each
     * chart's LineData if it has none. Every row before the first "+" date yields exactly one
     * pressure point and one temperature point. Missing readings repeat the last valid one, so the
     * X positions of all lines stay aligned.
     */
    private fun trendFrontLeftPosition(tpmsTrendData: List<TpmsTrendData>) {
        // Reads the current chart data first. It is null right after showTrendData clears the
        // charts, or before any line has been drawn.
        var datasets: LineData? = lineChartViewPressure.data as LineData?
        var dataTemperaturesets: LineData? = lineChartViewTemprature.data as LineData?

        var prePressure: Int = 0
        // Carry-forward values for missing readings. They start at 0, so missing readings before
        // the first valid one plot as the converted value of 0.
        var preTemperature: Int = 0
        val valuesPressure = ArrayList<Entry>()
        val valuesTemperature = ArrayList<Entry>()
        // Rows arrive sorted. deviceDateTime is asserted non-null, and the first row whose date
        // contains "+" stops the loop, so no row after it is plotted.
        for (item in tpmsTrendData) {
            // A date carrying "+" ends the trend
            if (item.deviceDateTime!!.contains("+")) break
            // Pressure accepts "0" as a real reading, while the temperature check below treats "0"
            // as missing. Example in raw units: pressure0 values 32, "-", 31 plot as 32, 32, 31,
            // and a leading "-" plots as 0.
            if (item.pressure0 != null && item.pressure0 != "" && item.pressure0 != "-" && !item.pressure0.isMissingValue()) {
                // X is the row's timestamp from Utility.timestampOf, asserted non-null and
                // narrowed to Float. Y is the reading converted to pressureUnit.
                val entry = Entry(
                    Utility.timestampOf(item, Utility)!!.toFloat(),
                    Utility.getPressureValue(
                        item.pressure0.toInt(),
                        pressureUnit!!
                    ).toFloat()
                )
                valuesPressure.add(entry)
                prePressure = item.pressure0.toInt()
            } else {
                val entry = Entry(
                    Utility.timestampOf(item, Utility)!!.toFloat(),
                    Utility.getPressureValue(
                        prePressure,
                        pressureUnit!!
                    ).toFloat()
                )
                valuesPressure.add(entry)
            }

            // Temperature
            if (item.temperature0 != null && item.temperature0 != "" && item.temperature0 != "-" && item.temperature0 != "0" && !item.temperature0.isMissingValue()) {
                // A "0" temperature is handled like a missing reading and replaced by the previous
                // valid temperature.
                val entry = Entry(
                    Utility.timestampOf(item, Utility)!!.toFloat(),
                    Utility.getTemperatureValue(
                        item.temperature0.toInt(),
                        temperatureUnit!!
                    ).toFloat()
                )
                valuesTemperature.add(entry)
                preTemperature = item.temperature0.toInt()
            } else {
                val entry = Entry(
                    Utility.timestampOf(item, Utility)!!.toFloat(),
                    Utility.getTemperatureValue(
                        preTemperature,
                        temperatureUnit!!
                    ).toFloat()
                )
                valuesTemperature.add(entry)
            }
        }
        // Pressure Set
        val frontLeftPressureSet = LineDataSet(valuesPressure, "FL")
        // The "FL" label given to this set is what removeChartData matches on, so it must stay
        // equal to the string passed from onClick.
        frontLeftPressureSet.axisDependency = YAxis.AxisDependency.LEFT
        frontLeftPressureSet.color = ChartColorTemplete.getFrontLeftColor()
        frontLeftPressureSet.setValueTextColor(ChartColorTemplete.getFrontLeftColor())
        frontLeftPressureSet.lineWidth = 2f
        // No circles and no value texts, so only the line itself is drawn through the points.
        frontLeftPressureSet.setDrawCircles(false)
        frontLeftPressureSet.setDrawValues(false)
        frontLeftPressureSet.fillAlpha = 65
        frontLeftPressureSet.fillColor = ChartColorTemplete.getFrontLeftColor()
        frontLeftPressureSet.highLightColor = ChartColorTemplete.getFrontLeftColor()
        frontLeftPressureSet.setDrawCircleHole(false)
        // Linear mode joins points with straight segments, so a run of carried-forward readings
        // shows as a flat stretch.
        frontLeftPressureSet.mode = LineDataSet.Mode.LINEAR

        // The first line added after a clear creates the chart's LineData and sets its shared
        // value-text styling. Later lines are appended, and the chart is told to recompute and
        // redraw.
        if (datasets == null) {
            datasets = LineData(frontLeftPressureSet)
            datasets.setValueTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
            datasets.setValueTextSize(9f)

            // set data
            lineChartViewPressure.data = datasets
        } else {
            datasets.addDataSet(frontLeftPressureSet) // add the data sets

            // let the chart know it's data has changed
            datasets.notifyDataChanged()
            lineChartViewPressure.notifyDataSetChanged()
            lineChartViewPressure.invalidate()
        }

        // These label views are the key for the FL line in both charts; removeChartData hides them
        // again.
        textViewLabelFL.visibility = View.VISIBLE
        textViewLabelTempFL.visibility = View.VISIBLE
        // Temperature Set
        val frontLeftTemperatureSet = LineDataSet(valuesTemperature, "FL")
        frontLeftTemperatureSet.axisDependency = YAxis.AxisDependency.LEFT
        frontLeftTemperatureSet.color = ChartColorTemplete.getFrontLeftColor()
        frontLeftTemperatureSet.setValueTextColor(ChartColorTemplete.getFrontLeftColor())
        frontLeftTemperatureSet.lineWidth = 2f
        frontLeftTemperatureSet.setDrawCircles(false)
        frontLeftTemperatureSet.setDrawValues(false)
        frontLeftTemperatureSet.fillAlpha = 65
        frontLeftTemperatureSet.fillColor = ChartColorTemplete.getFrontLeftColor()
        frontLeftTemperatureSet.highLightColor = ChartColorTemplete.getFrontLeftColor()
        frontLeftTemperatureSet.setDrawCircleHole(false)
        frontLeftTemperatureSet.mode = LineDataSet.Mode.LINEAR

        // Same create-or-append rule for the temperature chart, which holds its own LineData
        // independent of the pressure chart.
        if (dataTemperaturesets == null) {
            dataTemperaturesets = LineData(frontLeftTemperatureSet)
            dataTemperaturesets.setValueTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
            dataTemperaturesets.setValueTextSize(9f)

            // set data
            lineChartViewTemprature.data = dataTemperaturesets
        } else {
            dataTemperaturesets.addDataSet(frontLeftTemperatureSet) // add the data sets

            // let the chart know it's data has changed
            dataTemperaturesets.notifyDataChanged()
            lineChartViewTemprature.notifyDataSetChanged()
            lineChartViewTemprature.invalidate()
        }
    }

    /**
     * Works like front-left but reads tyre index 1 and uses the "FR" label. On a bike it returns
     * before touching either chart, because there index 1 is the rear tyre and
     * trendRearLeftPosition plots it.
     */
    private fun trendFrontRightPosition(tpmsTrendData: List<TpmsTrendData>) {
        if (vehicleType == VehicleType.BIKE.toString()) return
        var datasets: LineData? = lineChartViewPressure.data as LineData?
        var dataTemperaturesets: LineData? = lineChartViewTemprature.data as LineData?

        var prePressure: Int = 0
        var preTemperature: Int = 0
        val valuesPressure = ArrayList<Entry>()
        val valuesTemperature = ArrayList<Entry>()
        for (item in tpmsTrendData) {
            // A date carrying "+" ends the trend
            if (item.deviceDateTime!!.contains("+")) break
            // Same validity and carry-forward rule as front-left, applied to pressure1.
            if (item.pressure1 != null && item.pressure1 != "" && item.pressure1 != "-" && !item.pressure1.isMissingValue()) {
                val entry = Entry(
                    Utility.timestampOf(item, Utility)!!.toFloat(),
                    Utility.getPressureValue(
                        item.pressure1.toInt(),
                        pressureUnit!!
                    ).toFloat()
                )
                valuesPressure.add(entry)
                prePressure = item.pressure1.toInt()
            } else {
                val entry = Entry(
                    Utility.timestampOf(item, Utility)!!.toFloat(),
                    Utility.getPressureValue(
                        prePressure,
                        pressureUnit!!
                    ).toFloat()
                )
                valuesPressure.add(entry)
            }

            // Temperature
            if (item.temperature1 != null && item.temperature1 != "" && item.temperature1 != "-" && item.temperature1 != "0" && !item.temperature1.isMissingValue()) {
                val entry = Entry(
                    Utility.timestampOf(item, Utility)!!.toFloat(),
                    Utility.getTemperatureValue(
                        item.temperature1.toInt(),
                        temperatureUnit!!
                    ).toFloat()
                )
                valuesTemperature.add(entry)
                preTemperature = item.temperature1.toInt()
            } else {
                val entry = Entry(
                    Utility.timestampOf(item, Utility)!!.toFloat(),
                    Utility.getTemperatureValue(
                        preTemperature,
                        temperatureUnit!!
                    ).toFloat()
                )
                valuesTemperature.add(entry)
            }
        }

        // Pressure
        textViewLabelFR.visibility = View.VISIBLE
        // Shows the FR key labels for both charts before the sets are built.
        textViewLabelTempFR.visibility = View.VISIBLE

        // The "FR" label ties these sets to removeChartData("FR").
        val frontRightPressureSet = LineDataSet(valuesPressure, "FR")
        frontRightPressureSet.axisDependency = YAxis.AxisDependency.LEFT
        frontRightPressureSet.color = ChartColorTemplete.getFrontRightColor()
        frontRightPressureSet.setValueTextColor(ChartColorTemplete.getFrontRightColor())
        frontRightPressureSet.lineWidth = 2f
        frontRightPressureSet.setDrawCircles(false)
        frontRightPressureSet.setDrawValues(false)
        frontRightPressureSet.fillAlpha = 65
        frontRightPressureSet.fillColor = ChartColorTemplete.getFrontRightColor()
        frontRightPressureSet.highLightColor = ChartColorTemplete.getFrontRightColor()
        frontRightPressureSet.setDrawCircleHole(false)
        frontRightPressureSet.mode = LineDataSet.Mode.LINEAR

        if (datasets == null) {
            datasets = LineData(frontRightPressureSet)
            datasets.setValueTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
            datasets.setValueTextSize(9f)

            // set data
            lineChartViewPressure.data = datasets
        } else {
            datasets.addDataSet(frontRightPressureSet) // add the data sets

            // let the chart know it's data has changed
            datasets.notifyDataChanged()
            lineChartViewPressure.notifyDataSetChanged()
            lineChartViewPressure.invalidate()
        }

        // Temperature
        val frontRightTemperatureSet = LineDataSet(valuesTemperature, "FR")
        frontRightTemperatureSet.axisDependency = YAxis.AxisDependency.LEFT
        frontRightTemperatureSet.color = ChartColorTemplete.getFrontRightColor()
        frontRightTemperatureSet.setValueTextColor(ChartColorTemplete.getFrontRightColor())
        frontRightTemperatureSet.lineWidth = 2f
        frontRightTemperatureSet.setDrawCircles(false)
        frontRightTemperatureSet.setDrawValues(false)
        frontRightTemperatureSet.fillAlpha = 65
        frontRightTemperatureSet.fillColor = ChartColorTemplete.getFrontRightColor()
        frontRightTemperatureSet.highLightColor = ChartColorTemplete.getFrontRightColor()
        frontRightTemperatureSet.setDrawCircleHole(false)
        frontRightTemperatureSet.mode = LineDataSet.Mode.LINEAR

        if (dataTemperaturesets == null) {
            dataTemperaturesets = LineData(frontRightTemperatureSet)
            dataTemperaturesets.setValueTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
            dataTemperaturesets.setValueTextSize(9f)

            // set data
            lineChartViewTemprature.data = dataTemperaturesets
        } else {
            dataTemperaturesets.addDataSet(frontRightTemperatureSet) // add the data sets

            // let the chart know it's data has changed
            dataTemperaturesets.notifyDataChanged()
            lineChartViewTemprature.notifyDataSetChanged()
            lineChartViewTemprature.invalidate()
        }
    }

    /**
     * Plots the rear-left position. It reads tyre index 2 normally and index 1 on a bike, where
     * this line belongs to the REAR button. Unlike front-right, rear-right and stepney, it has no
     * bike early return.
     */
    private fun trendRearLeftPosition(tpmsTrendData: List<TpmsTrendData>) {
        var datasets: LineData? = lineChartViewPressure.data as LineData?
        var dataTemperaturesets: LineData? = lineChartViewTemprature.data as LineData?

        var prePressure: Int = 0
        var preTemperature: Int = 0
        val valuesPressure = ArrayList<Entry>()
        val valuesTemperature = ArrayList<Entry>()
        for (item in tpmsTrendData) {
            // A date carrying "+" ends the trend
            if (item.deviceDateTime!!.contains("+")) break

            // Picks the source fields per row: index 2 by default, overridden by index 1 for a
            // bike, so the same loop serves both layouts.
            var pressure = item.pressure2
            var temperature = item.temperature2
            if (vehicleType == VehicleType.BIKE.toString()) {
                pressure = item.pressure1
                temperature = item.temperature1
            }

            // Same carry-forward rule as front-left: an invalid reading repeats prePressure, which
            // is 0 until the first valid one.
            if (pressure != null && pressure != "" && pressure != "-" && !pressure.isMissingValue()) {
                val entry = Entry(
                    Utility.timestampOf(item, Utility)!!.toFloat(),
                    Utility.getPressureValue(
                        pressure.toInt(),
                        pressureUnit!!
                    ).toFloat()
                )
                valuesPressure.add(entry)
                prePressure = pressure.toInt()
            } else {
                val entry = Entry(
                    Utility.timestampOf(item, Utility)!!.toFloat(),
                    Utility.getPressureValue(
                        prePressure,
                        pressureUnit!!
                    ).toFloat()
                )
                valuesPressure.add(entry)
            }

            // Here too "0" is treated as a missing temperature.
            if (temperature != null && temperature != "" && temperature != "-" && temperature != "0" && !temperature.isMissingValue()) {
                val entry = Entry(
                    Utility.timestampOf(item, Utility)!!.toFloat(),
                    Utility.getTemperatureValue(
                        temperature.toInt(),
                        temperatureUnit!!
                    ).toFloat()
                )
                valuesTemperature.add(entry)
                preTemperature = temperature.toInt()
            } else {
                val entry = Entry(
                    Utility.timestampOf(item, Utility)!!.toFloat(),
                    Utility.getTemperatureValue(
                        preTemperature,
                        temperatureUnit!!
                    ).toFloat()
                )
                valuesTemperature.add(entry)
            }
        }

        // Pressure
        val rearLeftSet = LineDataSet(valuesPressure, "RL")
        rearLeftSet.axisDependency = YAxis.AxisDependency.LEFT
        // Both rear-left sets use ChartColorTemplete.getRightLeftColor, so this position's
        // pressure and temperature lines share one colour.
        rearLeftSet.color = ChartColorTemplete.getRightLeftColor()
        rearLeftSet.setValueTextColor(ChartColorTemplete.getRightLeftColor())
        rearLeftSet.lineWidth = 2f
        rearLeftSet.setDrawCircles(false)
        rearLeftSet.setDrawValues(false)
        rearLeftSet.fillAlpha = 65
        rearLeftSet.fillColor = ChartColorTemplete.getRightLeftColor()
        rearLeftSet.highLightColor = ChartColorTemplete.getRightLeftColor()
        rearLeftSet.setDrawCircleHole(false)
        rearLeftSet.mode = LineDataSet.Mode.LINEAR

        // Create-or-append on the pressure chart, keyed later by the "RL" label.
        if (datasets == null) {
            datasets = LineData(rearLeftSet)
            datasets.setValueTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
            datasets.setValueTextSize(9f)

            // set data
            lineChartViewPressure.data = datasets
        } else {
            datasets.addDataSet(rearLeftSet) // add the data sets

            // let the chart know it's data has changed
            datasets.notifyDataChanged()
            lineChartViewPressure.notifyDataSetChanged()
            lineChartViewPressure.invalidate()
        }

        // Temperature
        textViewLabelRL.visibility = View.VISIBLE
        textViewLabelTempRL.visibility = View.VISIBLE

        val rearLeftTemperatureSet = LineDataSet(valuesTemperature, "RL")
        rearLeftTemperatureSet.axisDependency = YAxis.AxisDependency.LEFT
        rearLeftTemperatureSet.color = ChartColorTemplete.getRightLeftColor()
        rearLeftTemperatureSet.setValueTextColor(ChartColorTemplete.getRightLeftColor())
        rearLeftTemperatureSet.lineWidth = 2f
        rearLeftTemperatureSet.setDrawCircles(false)
        rearLeftTemperatureSet.setDrawValues(false)
        rearLeftTemperatureSet.fillAlpha = 65
        rearLeftTemperatureSet.fillColor = ChartColorTemplete.getRightLeftColor()
        rearLeftTemperatureSet.highLightColor = ChartColorTemplete.getRightLeftColor()
        rearLeftTemperatureSet.setDrawCircleHole(false)
        rearLeftTemperatureSet.mode = LineDataSet.Mode.LINEAR

        if (dataTemperaturesets == null) {
            dataTemperaturesets = LineData(rearLeftTemperatureSet)
            dataTemperaturesets.setValueTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
            dataTemperaturesets.setValueTextSize(9f)

            // set data
            lineChartViewTemprature.data = dataTemperaturesets
        } else {
            dataTemperaturesets.addDataSet(rearLeftTemperatureSet) // add the data sets

            // let the chart know it's data has changed
            dataTemperaturesets.notifyDataChanged()
            lineChartViewTemprature.notifyDataSetChanged()
            lineChartViewTemprature.invalidate()
        }
    }

    /**
     * Rear-right line from tyre index 3 with the "RR" label. It is skipped entirely on a bike.
     */
    private fun trendRearRightPosition(tpmsTrendData: List<TpmsTrendData>) {
        if (vehicleType == VehicleType.BIKE.toString()) return
        var datasets: LineData? = lineChartViewPressure.data as LineData?
        var dataTemperaturesets: LineData? = lineChartViewTemprature.data as LineData?

        var prePressure: Int = 0
        var preTemperature: Int = 0
        val valuesPressure = ArrayList<Entry>()
        val valuesTemperature = ArrayList<Entry>()
        for (item in tpmsTrendData) {
            // A date carrying "+" ends the trend
            if (item.deviceDateTime!!.contains("+")) break

            // Validity and carry-forward on pressure3, matching the other positions.
            if (item.pressure3 != null && item.pressure3 != "" && item.pressure3 != "-" && !item.pressure3.isMissingValue()) {
                val entry = Entry(
                    Utility.timestampOf(item, Utility)!!.toFloat(),
                    Utility.getPressureValue(
                        item.pressure3.toInt(),
                        pressureUnit!!
                    ).toFloat()
                )
                valuesPressure.add(entry)
                prePressure = item.pressure3.toInt()
            } else {
                val entry = Entry(
                    Utility.timestampOf(item, Utility)!!.toFloat(),
                    Utility.getPressureValue(
                        prePressure,
                        pressureUnit!!
                    ).toFloat()
                )
                valuesPressure.add(entry)
            }

            if (item.temperature3 != null && item.temperature3 != "" && item.temperature3 != "-" && item.temperature3 != "0" && !item.temperature3.isMissingValue()) {
                val entry = Entry(
                    Utility.timestampOf(item, Utility)!!.toFloat(),
                    Utility.getTemperatureValue(
                        item.temperature3.toInt(),
                        temperatureUnit!!
                    ).toFloat()
                )
                valuesTemperature.add(entry)
                preTemperature = item.temperature3.toInt()
            } else {
                val entry = Entry(
                    Utility.timestampOf(item, Utility)!!.toFloat(),
                    Utility.getTemperatureValue(
                        preTemperature,
                        temperatureUnit!!
                    ).toFloat()
                )
                valuesTemperature.add(entry)
            }
        }

        // Pressure
        val rearRightSet = LineDataSet(valuesPressure, "RR")
        rearRightSet.axisDependency = YAxis.AxisDependency.LEFT
        rearRightSet.color = ChartColorTemplete.getRightRightColor()
        rearRightSet.setValueTextColor(ChartColorTemplete.getRightRightColor())
        rearRightSet.lineWidth = 2f
        rearRightSet.setDrawCircles(false)
        rearRightSet.setDrawValues(false)
        rearRightSet.fillAlpha = 65
        rearRightSet.fillColor = ChartColorTemplete.getRightRightColor()
        rearRightSet.highLightColor = ChartColorTemplete.getRightRightColor()
        rearRightSet.setDrawCircleHole(false)
        rearRightSet.mode = LineDataSet.Mode.LINEAR

        if (datasets == null) {
            datasets = LineData(rearRightSet)
            datasets.setValueTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
            datasets.setValueTextSize(9f)

            // set data
            lineChartViewPressure.data = datasets
        } else {
            datasets.addDataSet(rearRightSet) // add the data sets

            // let the chart know it's data has changed
            datasets.notifyDataChanged()
            lineChartViewPressure.notifyDataSetChanged()
            lineChartViewPressure.invalidate()
        }

        // Temperature
        textViewLabelRR.visibility = View.VISIBLE
        textViewLabelTempRR.visibility = View.VISIBLE

        val rearRightTemperatureSet = LineDataSet(valuesTemperature, "RR")
        rearRightTemperatureSet.axisDependency = YAxis.AxisDependency.LEFT
        rearRightTemperatureSet.color = ChartColorTemplete.getRightRightColor()
        rearRightTemperatureSet.setValueTextColor(ChartColorTemplete.getRightRightColor())
        rearRightTemperatureSet.lineWidth = 2f
        rearRightTemperatureSet.setDrawCircles(false)
        rearRightTemperatureSet.setDrawValues(false)
        rearRightTemperatureSet.fillAlpha = 65
        rearRightTemperatureSet.fillColor = ChartColorTemplete.getRightRightColor()
        rearRightTemperatureSet.highLightColor = ChartColorTemplete.getRightRightColor()
        rearRightTemperatureSet.setDrawCircleHole(false)
        rearRightTemperatureSet.mode = LineDataSet.Mode.LINEAR

        if (dataTemperaturesets == null) {
            dataTemperaturesets = LineData(rearRightTemperatureSet)
            dataTemperaturesets.setValueTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
            dataTemperaturesets.setValueTextSize(9f)

            // set data
            lineChartViewTemprature.data = dataTemperaturesets
        } else {
            dataTemperaturesets.addDataSet(rearRightTemperatureSet) // add the data sets

            // let the chart know it's data has changed
            dataTemperaturesets.notifyDataChanged()
            lineChartViewTemprature.notifyDataSetChanged()
            lineChartViewTemprature.invalidate()
        }
    }

    /**
     * Stepney line from tyre index 4 with the "ST" label, skipped on a bike. Unlike the other
     * positions, each line is drawn only when enough rows were collected, while the ST key labels
     * are shown regardless.
     */
    private fun trendStephaniPosition(tpmsTrendData: List<TpmsTrendData>) {
        if (vehicleType == VehicleType.BIKE.toString()) return
        var datasets: LineData? = lineChartViewPressure.data as LineData?
        var dataTemperaturesets: LineData? = lineChartViewTemprature.data as LineData?

        var prePressure: Int = 0
        var preTemperature: Int = 0
        val valuesPressure = ArrayList<Entry>()
        val valuesTemperature = ArrayList<Entry>()
        for (item in tpmsTrendData) {
            // A date carrying "+" ends the trend
            if (item.deviceDateTime!!.contains("+")) break

            // Same validity and carry-forward rule on pressure4, so the point count always equals
            // the number of rows before the first "+" date.
            if (item.pressure4 != null && item.pressure4 != "" && item.pressure4 != "-" && !item.pressure4.isMissingValue()) {
                val entry = Entry(
                    Utility.timestampOf(item, Utility)!!.toFloat(),
                    Utility.getPressureValue(
                        item.pressure4.toInt(),
                        pressureUnit!!
                    ).toFloat()
                )
                valuesPressure.add(entry)
                prePressure = item.pressure4.toInt()
            } else {
                val entry = Entry(
                    Utility.timestampOf(item, Utility)!!.toFloat(),
                    Utility.getPressureValue(
                        prePressure,
                        pressureUnit!!
                    ).toFloat()
                )
                valuesPressure.add(entry)
            }

            if (item.temperature4 != null && item.temperature4 != "" && item.temperature4 != "-" && item.temperature4 != "0" && !item.temperature4.isMissingValue()) {
                val entry = Entry(
                    Utility.timestampOf(item, Utility)!!.toFloat(),
                    Utility.getTemperatureValue(
                        item.temperature4.toInt(),
                        temperatureUnit!!
                    ).toFloat()
                )
                valuesTemperature.add(entry)
                preTemperature = item.temperature4.toInt()
            } else {
                val entry = Entry(
                    Utility.timestampOf(item, Utility)!!.toFloat(),
                    Utility.getTemperatureValue(
                        preTemperature,
                        temperatureUnit!!
                    ).toFloat()
                )
                valuesTemperature.add(entry)
            }
        }

        // Pressure
        if (valuesPressure.size >= 10) {
            // Reached only when at least 10 rows came before the first "+" date, since each row
            // adds one point. Example: with exactly 10 rows the pressure line is drawn, but the
            // temperature line below, which needs more than 10, is not.
            val stephaniPressureSet = LineDataSet(valuesPressure, "ST")
            stephaniPressureSet.axisDependency = YAxis.AxisDependency.LEFT
            stephaniPressureSet.color = ChartColorTemplete.getStephaniColor()
            stephaniPressureSet.setValueTextColor(ChartColorTemplete.getStephaniColor())
            stephaniPressureSet.lineWidth = 2f
            stephaniPressureSet.setDrawCircles(false)
            stephaniPressureSet.setDrawValues(false)
            stephaniPressureSet.fillAlpha = 65
            stephaniPressureSet.fillColor = ChartColorTemplete.getStephaniColor()
            stephaniPressureSet.highLightColor = ChartColorTemplete.getStephaniColor()
            stephaniPressureSet.setDrawCircleHole(false)
            stephaniPressureSet.mode = LineDataSet.Mode.LINEAR

            if (datasets == null) {
                datasets = LineData(stephaniPressureSet)
                datasets.setValueTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
                datasets.setValueTextSize(9f)

                // set data
                lineChartViewPressure.data = datasets
            } else {
                datasets.addDataSet(stephaniPressureSet) // add the data sets
                // let the chart know it's data has changed
                datasets.notifyDataChanged()
                lineChartViewPressure.notifyDataSetChanged()
                lineChartViewPressure.invalidate()
            }
        }


        // Temperature
        textViewLabelST.visibility = View.VISIBLE
        textViewLabelTempST.visibility = View.VISIBLE

        // Needs 11 or more points, one more than the pressure line. With fewer, the temperature
        // chart's data is left untouched, and removeChartData("ST") later finds nothing to remove
        // there.
        if (valuesTemperature.size > 10) {
            val stephaniTemperatureSet = LineDataSet(valuesTemperature, "ST")
            stephaniTemperatureSet.axisDependency = YAxis.AxisDependency.LEFT
            stephaniTemperatureSet.color = ChartColorTemplete.getStephaniColor()
            stephaniTemperatureSet.setValueTextColor(ChartColorTemplete.getStephaniColor())
            stephaniTemperatureSet.lineWidth = 2f
            stephaniTemperatureSet.setDrawCircles(false)
            stephaniTemperatureSet.setDrawValues(false)
            stephaniTemperatureSet.fillAlpha = 65
            stephaniTemperatureSet.fillColor = ChartColorTemplete.getStephaniColor()
            stephaniTemperatureSet.highLightColor = ChartColorTemplete.getStephaniColor()
            stephaniTemperatureSet.setDrawCircleHole(false)
            stephaniTemperatureSet.mode = LineDataSet.Mode.LINEAR

            if (dataTemperaturesets == null) {
                dataTemperaturesets = LineData(stephaniTemperatureSet)
                dataTemperaturesets.setValueTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
                dataTemperaturesets.setValueTextSize(9f)

                // set data
                lineChartViewTemprature.data = dataTemperaturesets
            } else {
                dataTemperaturesets.addDataSet(stephaniTemperatureSet) // add the data sets

                // let the chart know it's data has changed
                dataTemperaturesets.notifyDataChanged()
                lineChartViewTemprature.notifyDataSetChanged()
                lineChartViewTemprature.invalidate()
            }
        }
    }

    /**
     * Re-adds one position's lines from the cached rows when its button is turned on. The axes are
     * not recomputed, since showTrendData already sized them over every tyre. Does nothing before
     * the first fetch succeeds, and unknown labels are ignored.
     */
    private fun addChartDataSet(selectedLabel: String) {
        if (chartTpmsTrendData != null) {
            when (selectedLabel) {
                "FL" -> {
                    trendFrontLeftPosition(chartTpmsTrendData!!)
                }
                "FR" -> {
                    trendFrontRightPosition(chartTpmsTrendData!!)
                }
                "RL" -> {
                    trendRearLeftPosition(chartTpmsTrendData!!)
                }
                "RR" -> {
                    trendRearRightPosition(chartTpmsTrendData!!)
                }
                "ST" -> {
                    trendStephaniPosition(chartTpmsTrendData!!)
                }
            }
        }
    }

    /**
     * Each position button toggles its flag, restyles itself and adds or removes that position's
     * lines. onCheckSelectedTyrePosition then decides whether the single-tyre panel stays visible.
     */
    override fun onClick(v: View?) {
        when (v) {
            imageEditTyre -> {
                // Opens the configure screen for the current tirePosition, which is the intent
                // value or the position most recently turned on.
                ConfigureTireActivity.startActivity(
                    this,
                    vehicleRegistrationNo!!, tirePosition!!
                )
            }
            buttonFrontLeft -> {
                if (!frontLeftSelected) {
                    // Turning a position on also makes it the edit icon's target; turning it off
                    // leaves tirePosition as it was.
                    tirePosition = "1A"
                    frontLeftSelected = true
                    buttonFrontLeft.background = ContextCompat.getDrawable(
                        this,
                        R.drawable.button_trend_background_selected
                    )
                    buttonFrontLeft.setTextColor(ContextCompat.getColor(this, R.color.white))
                    addChartDataSet("FL")
                } else {
                    frontLeftSelected = false
                    buttonFrontLeft.background = ContextCompat.getDrawable(
                        this,
                        R.drawable.button_trend_background
                    )
                    buttonFrontLeft.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.button_text_color_not_selected
                        )
                    )
                    // Hides the FL key labels and deletes the FL sets from both charts, provided
                    // both charts already hold data.
                    removeChartData("FL")
                }
                // Example: with only FL selected, tapping FR leaves two selections, so the panel
                // hides. Tapping FR again returns to FL alone, and the panel shows 1A.
                onCheckSelectedTyrePosition()
            }
            buttonFrontRight -> {
                if (!frontRightSelected) {
                    tirePosition = "1B"
                    frontRightSelected = true
                    buttonFrontRight.background = ContextCompat.getDrawable(
                        this,
                        R.drawable.button_trend_background_selected
                    )
                    buttonFrontRight.setTextColor(ContextCompat.getColor(this, R.color.white))
                    addChartDataSet("FR")
                } else {
                    frontRightSelected = false
                    buttonFrontRight.background = ContextCompat.getDrawable(
                        this,
                        R.drawable.button_trend_background
                    )
                    buttonFrontRight.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.button_text_color_not_selected
                        )
                    )
                    removeChartData("FR")
                }
                onCheckSelectedTyrePosition()
            }
            buttonRearLeft -> {
                if (!rearLeftSelected) {
                    tirePosition = "2A"
                    rearLeftSelected = true
                    buttonRearLeft.background = ContextCompat.getDrawable(
                        this,
                        R.drawable.button_trend_background_selected
                    )
                    buttonRearLeft.setTextColor(ContextCompat.getColor(this, R.color.white))
                    addChartDataSet("RL")
                } else {
                    rearLeftSelected = false
                    buttonRearLeft.background = ContextCompat.getDrawable(
                        this,
                        R.drawable.button_trend_background
                    )
                    buttonRearLeft.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.button_text_color_not_selected
                        )
                    )
                    removeChartData("RL")
                }
                onCheckSelectedTyrePosition()
            }
            buttonRearRight -> {
                if (!rearRightSelected) {
                    tirePosition = "2B"
                    rearRightSelected = true
                    buttonRearRight.background = ContextCompat.getDrawable(
                        this,
                        R.drawable.button_trend_background_selected
                    )
                    buttonRearRight.setTextColor(ContextCompat.getColor(this, R.color.white))
                    addChartDataSet("RR")
                } else {
                    rearRightSelected = false
                    buttonRearRight.background = ContextCompat.getDrawable(
                        this,
                        R.drawable.button_trend_background
                    )
                    buttonRearRight.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.button_text_color_not_selected
                        )
                    )
                    removeChartData("RR")
                }
                onCheckSelectedTyrePosition()
            }
            buttonStephani -> {
                if (!stephaniSelected) {
                    tirePosition = "3A"
                    stephaniSelected = true
                    buttonStephani.background = ContextCompat.getDrawable(
                        this,
                        R.drawable.button_trend_background_selected
                    )
                    buttonStephani.setTextColor(ContextCompat.getColor(this, R.color.white))
                    addChartDataSet("ST")
                } else {
                    stephaniSelected = false
                    buttonStephani.background = ContextCompat.getDrawable(
                        this,
                        R.drawable.button_trend_background
                    )
                    buttonStephani.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.button_text_color_not_selected
                        )
                    )
                    removeChartData("ST")
                }
                onCheckSelectedTyrePosition()
            }

            imageViewCloseDialog -> {
                // Only hides the banner; the next onDisplayTyreData call may show it again.
                layoutAlertView.visibility = View.GONE
            }
        }
    }

    /**
     * Makes the given position the only selected one. It clears all five flags and all ten key
     * labels, then sets the flag, labels and selected button style for a match against the
     * TyrePosition toString values. onCreate passes tirePosition.toString(), so a missing extra
     * arrives as the text null and matches nothing, leaving no line to draw. Unmatched buttons are
     * not restyled here.
     */
    private fun checkTyrePosition(tirePosition: String) {
        frontLeftSelected = false
        frontRightSelected = false
        rearLeftSelected = false
        rearRightSelected = false
        stephaniSelected = false

        textViewLabelFL.visibility = View.GONE
        textViewLabelFR.visibility = View.GONE
        textViewLabelRL.visibility = View.GONE
        textViewLabelRR.visibility = View.GONE
        textViewLabelST.visibility = View.GONE
        textViewLabelTempFL.visibility = View.GONE
        textViewLabelTempFR.visibility = View.GONE
        textViewLabelTempRL.visibility = View.GONE
        textViewLabelTempRR.visibility = View.GONE
        textViewLabelTempST.visibility = View.GONE

        // The branches are exclusive, so at most one flag ends up true.
        if (tirePosition == TyrePosition.TYRE_1A.toString()) {
            frontLeftSelected = true
            textViewLabelFL.visibility = View.VISIBLE
            textViewLabelTempFL.visibility = View.VISIBLE
            buttonFrontLeft.background = ContextCompat.getDrawable(
                this,
                R.drawable.button_trend_background_selected
            )
            buttonFrontLeft.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else if (tirePosition == TyrePosition.TYRE_1B.toString()) {
            frontRightSelected = true
            textViewLabelFR.visibility = View.VISIBLE
            textViewLabelTempFR.visibility = View.VISIBLE
            buttonFrontRight.background = ContextCompat.getDrawable(
                this,
                R.drawable.button_trend_background_selected
            )
            buttonFrontRight.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else if (tirePosition == TyrePosition.TYRE_2A.toString()) {
            rearLeftSelected = true
            textViewLabelRL.visibility = View.VISIBLE
            textViewLabelTempRL.visibility = View.VISIBLE
            buttonRearLeft.background = ContextCompat.getDrawable(
                this,
                R.drawable.button_trend_background_selected
            )
            buttonRearLeft.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else if (tirePosition == TyrePosition.TYRE_2B.toString()) {
            rearRightSelected = true
            textViewLabelRR.visibility = View.VISIBLE
            textViewLabelTempRR.visibility = View.VISIBLE
            buttonRearRight.background = ContextCompat.getDrawable(
                this,
                R.drawable.button_trend_background_selected
            )
            buttonRearRight.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else if (tirePosition == TyrePosition.TYRE_3A.toString()) {
            stephaniSelected = true
            textViewLabelST.visibility = View.VISIBLE
            textViewLabelTempST.visibility = View.VISIBLE
            buttonStephani.background = ContextCompat.getDrawable(
                this,
                R.drawable.button_trend_background_selected
            )
            buttonStephani.setTextColor(ContextCompat.getColor(this, R.color.white))
        }
    }

    /**
     * Shows the panel for a position only when it is the single selected one; zero, two or more
     * selections fall to onHideTyreData. Example: with FL and RR both on, the panel hides.
     */
    private fun onCheckSelectedTyrePosition() {
        when {
            frontLeftSelected && !frontRightSelected && !rearLeftSelected && !rearRightSelected && !stephaniSelected -> {
                onDisplayTyreData("1A")
            }
            frontRightSelected && !frontLeftSelected && !rearLeftSelected && !rearRightSelected && !stephaniSelected -> {
                onDisplayTyreData("1B")
            }
            rearLeftSelected && !frontLeftSelected && !frontRightSelected && !rearRightSelected && !stephaniSelected -> {
                onDisplayTyreData("2A")
            }
            rearRightSelected && !frontLeftSelected && !rearLeftSelected && !frontRightSelected && !stephaniSelected -> {
                onDisplayTyreData("2B")
            }
            stephaniSelected && !frontLeftSelected && !rearLeftSelected && !frontRightSelected && !rearRightSelected -> {
                onDisplayTyreData("3A")
            }
            else -> {
                onHideTyreData()
            }
        }
    }

    /**
     * Fills the single-tyre panel from repository data. It looks up the configuration for the
     * registration and position, finishing the whole activity when there is none, and resets
     * colours, icons and the alert banner. It then parses the latest detection event's
     * comma-separated sensor text and applies the pressure and temperature alert rules against the
     * configured limits.
     */
    private fun onDisplayTyreData(tyrePosition: String) {
        layoutTireView.visibility = View.VISIBLE
        val tyreConfiguration =
            repository.getTyreConfiguration(vehicleRegistrationNo!!, tyrePosition)
        if (tyreConfiguration == null) {
            // finish ends the activity, not just the panel, and this also happens on the initial
            // call from onCreate.
            finish()
            return
        }
        // Looked up by the configuration's tagID. It may be null, which the early exit below
        // handles.
        val tyreDetectionEvent = repository.getTyreDetectionEvent(tyreConfiguration.tagID)
        // Maps the stored position to display text. On a bike, 1A and 2A read Front and Rear, and
        // any unrecognised value falls back to Front Left.
        val position: String = when (tyreConfiguration.tyrePosition) {
            TyrePosition.TYRE_1A.toString() -> {
                if (vehicleType == VehicleType.BIKE.toString()) {
                    "Front"
                } else {
                    "Front Left"
                }
            }
            TyrePosition.TYRE_2A.toString() -> {
                if (vehicleType == VehicleType.BIKE.toString()) {
                    "Rear"
                } else {
                    "Rear Left"
                }
            }
            TyrePosition.TYRE_1B.toString() -> {
                "Front Right"
            }
            TyrePosition.TYRE_2B.toString() -> {
                "Rear Right"
            }
            TyrePosition.TYRE_3A.toString() -> {
                "Stepney"
            }
            else -> {
                "Front Left"
            }
        }
        // Every colour and icon is reset first, so a previous tyre's alert styling does not carry
        // over when the panel switches position.
        textViewTirePosition.text = position
        textViewTirePosition.setTextColor(
            ContextCompat.getColor(this, R.color.text_color_dark)
        )
        textViewTyreCurrentPressure.setTextColor(
            ContextCompat.getColor(this, R.color.text_color_dark)
        )
        textViewTyreCurrentPressureUnit.setTextColor(
            ContextCompat.getColor(this, R.color.text_color_dark)
        )
        textViewTyreCurrentTemperature.setTextColor(
            ContextCompat.getColor(this, R.color.text_color_dark)
        )
        // Until a reading is parsed, the temperature shows "--" with its unit and the banner is
        // hidden.
        textViewTyreCurrentPressureUnit.text = Utility.getUnitLabel(pressureUnit!!)
        textViewTyreCurrentTemperature.text =
            "-- ${Utility.getTemperatureUnit(temperatureUnit!!)}"
        layoutAlertView.visibility = View.GONE
        textViewTyreCurrentPressure.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        textViewTyreCurrentTemperature.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        val sensorData = tyreDetectionEvent?.sensorData
        val sensorList = sensorData?.split(",")
        // Early exit when there is no detection event or no sensor string; the alert banner stays
        // hidden and the reset pressure and temperature texts remain. Parsing below reads index 0
        // as pressure and index 1 as temperature, so a sensor string with fewer than two fields
        // also exits early.
        if (tyreDetectionEvent == null || sensorList == null || sensorList.size < 2) {
            layoutAlertView.visibility = View.GONE
            return
        }
        // Both fields must be whole-number text, otherwise toInt throws NumberFormatException.
        // Example: "32,41" gives a raw pressure of 32 and a raw temperature of 41.
        val pressureValue: Int = sensorList[0].toInt()
        val temperatureValue: Int = sensorList[1].toInt()
        val formattedPressureValue =
            Utility.getPressureValue(pressureValue, pressureUnit!!)
        val formattedTemperatureValue =
            Utility.getTemperatureValue(temperatureValue, temperatureUnit!!)
        textViewTyreCurrentPressure.text = formattedPressureValue
        textViewTyreCurrentPressureUnit.text = Utility.getUnitLabel(pressureUnit!!)
        // Temperature shows "--" when the raw value equals Constants.OVR_RANGE or 0; otherwise it
        // shows the converted value, in both cases followed by the unit label.
        textViewTyreCurrentTemperature.text =
            String.format(
                "%s %s",
                if (temperatureValue == Constants.OVR_RANGE || temperatureValue == 0) "--" else formattedTemperatureValue,
                Utility.getTemperatureUnit(temperatureUnit!!)
            )
        // These limits are compared with the raw sensor pressure, before any unit conversion.
        val lowPressure = tyreConfiguration.lowPressure
        val highPressure = tyreConfiguration.highPressure
        val highTemperature = tyreConfiguration.highTemperature
        // Distance from the recommended pressure in raw units, used only by the warning branch.
        val warningPressure = abs(tyreConfiguration.recommendedPressure - pressureValue)
        textViewTyreCurrentPressure.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        textViewTyreCurrentTemperature.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // Only the first matching pressure rule applies. Example with recommended 32, low 25 and
        // high 40: a reading of 24 is low, 41 is high, 27 differs by 5 and gives a warning with
        // the low message, and 29 differs by 3 and shows no banner.
        when {
            pressureValue < lowPressure -> {
                layoutAlertView.visibility = View.VISIBLE
                textViewAlertType.text = getString(R.string.title_low_pressure)
                textViewAlertDetails.text = getString(R.string.msg_low_pressure)
                // Low and high pressure alerts share the alert colour and the pressure icon; only
                // the title and the message differ.
                layoutAlertView.backgroundTintList = ContextCompat.getColorStateList(
                    this,
                    R.color.tyre_reading_alert_color
                )
                textViewTirePosition.setTextColor(
                    ContextCompat.getColor(this, R.color.tyre_reading_alert_color)
                )
                textViewTyreCurrentPressure.setTextColor(
                    ContextCompat.getColor(this, R.color.tyre_reading_alert_color)
                )
                textViewTyreCurrentPressureUnit.setTextColor(
                    ContextCompat.getColor(this, R.color.tyre_reading_alert_color)
                )
                textViewTyreCurrentPressure.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_union_pressure, 0, 0, 0
                )
            }
            pressureValue > highPressure -> {
                layoutAlertView.visibility = View.VISIBLE
                textViewAlertType.text = getString(R.string.title_high_pressure)
                textViewAlertDetails.text = getString(R.string.msg_high_pressure)
                textViewTirePosition.setTextColor(
                    ContextCompat.getColor(this, R.color.tyre_reading_alert_color)
                )
                layoutAlertView.backgroundTintList = ContextCompat.getColorStateList(
                    this,
                    R.color.tyre_reading_alert_color
                )
                textViewTyreCurrentPressure.setTextColor(
                    ContextCompat.getColor(this, R.color.tyre_reading_alert_color)
                )
                textViewTyreCurrentPressureUnit.setTextColor(
                    ContextCompat.getColor(this, R.color.tyre_reading_alert_color)
                )
                textViewTyreCurrentPressure.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_union_pressure, 0, 0, 0
                )
            }
            // The warning uses its own tint and icon. The low or high message depends on which
            // side of the recommended value the reading falls.
            warningPressure >= 4 -> {
                layoutAlertView.visibility = View.VISIBLE
                textViewAlertType.text = getString(R.string.title_warning_pressure)
                textViewAlertDetails.text = getString(
                    if (pressureValue < tyreConfiguration.recommendedPressure) R.string.msg_low_pressure
                    else R.string.msg_high_pressure
                )
                textViewTirePosition.setTextColor(
                    ContextCompat.getColor(this, R.color.tyre_reading_warning_color)
                )

                layoutAlertView.backgroundTintList = ContextCompat.getColorStateList(
                    this,
                    R.color.tyre_reading_warning_color
                )
                textViewTirePosition.setTextColor(
                    ContextCompat.getColor(this, R.color.tyre_reading_warning_color)
                )
                textViewTyreCurrentPressure.setTextColor(
                    ContextCompat.getColor(this, R.color.tyre_reading_warning_color)
                )
                textViewTyreCurrentPressureUnit.setTextColor(
                    ContextCompat.getColor(this, R.color.tyre_reading_warning_color)
                )
                textViewTyreCurrentPressure.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_pressure_alert_warning, 0, 0, 0
                )
            }
        }

        // Checked after the pressure rules and independently of them. A high temperature therefore
        // overwrites the banner title, text and tint set by a pressure alert, while the pressure
        // views keep their colours. OVR_RANGE readings never raise this alert.
        if (temperatureValue != Constants.OVR_RANGE && temperatureValue > highTemperature) {
            layoutAlertView.visibility = View.VISIBLE
            textViewAlertType.text = getString(R.string.title_high_temperature)
            textViewAlertDetails.text = getString(R.string.msg_high_temperature)
            textViewTirePosition.setTextColor(
                ContextCompat.getColor(this, R.color.tyre_reading_alert_color)
            )

            layoutAlertView.backgroundTintList = ContextCompat.getColorStateList(
                this,
                R.color.tyre_reading_alert_color
            )
            textViewTirePosition.setTextColor(
                ContextCompat.getColor(this, R.color.tyre_reading_alert_color)
            )
            textViewTyreCurrentTemperature.setTextColor(
                ContextCompat.getColor(this, R.color.tyre_reading_alert_color)
            )
            textViewTyreCurrentTemperature.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_temperature_unit_trend, 0, 0, 0
            )
        }
    }

    /**
     * Hides only the panel. The banner and texts keep their last values until the next
     * onDisplayTyreData call.
     */
    private fun onHideTyreData() {
        layoutTireView.visibility = View.GONE
    }

    /**
     * Up navigation is handled as a back press.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Removes the data sets carrying selectedLabel from both charts and hides that position's key
     * labels. Unless both charts already hold LineData it does nothing at all, labels included, so
     * a toggle before the first fetch changes only the flag.
     */
    private fun removeChartData(selectedLabel: String) {
        var datasets: LineData? = lineChartViewPressure.data as LineData?
        var dataTemperaturesets: LineData? = lineChartViewTemprature.data as LineData?
        if (datasets != null && dataTemperaturesets != null) {
            when (selectedLabel) {
                "FL" -> {
                    textViewLabelFL.visibility = View.GONE
                    textViewLabelTempFL.visibility = View.GONE
                }
                "FR" -> {
                    textViewLabelFR.visibility = View.GONE
                    textViewLabelTempFR.visibility = View.GONE
                }
                "RL" -> {
                    textViewLabelRL.visibility = View.GONE
                    textViewLabelTempRL.visibility = View.GONE
                }
                "RR" -> {
                    textViewLabelRR.visibility = View.GONE
                    textViewLabelTempRR.visibility = View.GONE
                }
                "ST" -> {
                    textViewLabelST.visibility = View.GONE
                    textViewLabelTempST.visibility = View.GONE
                }
            }
            // currentIndex counts through the label array read when the loop starts. Each match
            // removes the set at its zero-based position and redraws that chart.
            var currentIndex = 0
            for (dataLabel in datasets.dataSetLabels) {
                currentIndex++
                if (dataLabel == selectedLabel) {
                    datasets.removeDataSet(currentIndex - 1)
                    lineChartViewPressure.notifyDataSetChanged()
                    lineChartViewPressure.invalidate()
                }
            }

            currentIndex = 0
            for (dataLabel in dataTemperaturesets.dataSetLabels) {
                currentIndex++
                if (dataLabel == selectedLabel) {
                    dataTemperaturesets.removeDataSet(currentIndex - 1)
                    lineChartViewTemprature.notifyDataSetChanged()
                    lineChartViewTemprature.invalidate()
                }
            }
        }
    }

    /**
     * Returns the Y-axis padding: the raw value 5 converted to the current unit. PSI, BAR and KPA
     * convert with pressureUnit, C and F convert with temperatureUnit, and any other string uses
     * the temperature conversion. selectedUnit only picks the branch; the conversion reads the
     * unit fields.
     */
    private fun getMaxAxisValue(selectedUnit: String): Float {
        return when (selectedUnit) {
            "PSI" -> Utility.getPressureValue(5, pressureUnit!!).toFloat()
            "BAR" -> Utility.getPressureValue(5, pressureUnit!!).toFloat()
            "KPA" -> Utility.getPressureValue(5, pressureUnit!!).toFloat()
            "C" -> Utility.getTemperatureValue(5, temperatureUnit!!).toFloat()
            "F" -> Utility.getTemperatureValue(5, temperatureUnit!!).toFloat()
            else -> Utility.getTemperatureValue(5, temperatureUnit!!).toFloat()
        }
    }

    /**
     * Extra keys shared by startActivity and onCreate; both sides must use the same names.
     */
    companion object {

        const val ARG_VEHICLE_REGISTRATION_NO = "vehicle_registration_no"
        const val ARG_DEVICE_ID = "arg_device_id"
        const val ARG_DEVICE_TYPE = "arg_device_type"
        const val ARG_VEHICLE_TYPE = "arg_vehicle_type"
        const val ARG_TYRE_POSITION = "arg_tyre_position"

        /**
         * The tyre position travels as TyrePosition.toString(), the same form checkTyrePosition
         * compares against in onCreate.
         */
        fun startActivity(
            activity: Activity,
            vehicleRegistrationNo: String,
            deviceId: String,
            deviceType: String,
            vehicleType: String,
            tyrePosition: TyrePosition
        ) {
            val intent = Intent(activity, TpmsTrendActivity::class.java)
            intent.putExtra(ARG_VEHICLE_REGISTRATION_NO, vehicleRegistrationNo)
            intent.putExtra(ARG_DEVICE_ID, deviceId)
            intent.putExtra(ARG_DEVICE_TYPE, deviceType)
            intent.putExtra(ARG_VEHICLE_TYPE, vehicleType)
            intent.putExtra(ARG_TYRE_POSITION, tyrePosition.toString())
            activity.startActivity(intent)
        }
    }
}
