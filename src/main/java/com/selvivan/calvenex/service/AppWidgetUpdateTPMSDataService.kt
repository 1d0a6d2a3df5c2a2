/*
 * Runs as a started, unbound service that refreshes the tyre-pressure home-screen widget for one
 * vehicle. onStartCommand reads a vehicle registration extra, and getCloudDataForWidget requests
 * cloud data for that vehicle on an IO thread. Whether that request succeeds or fails,
 * updateWidgetData runs on the main thread, redraws every AppWidget instance and stops the
 * service. updateAppWidget builds a fresh RemoteViews each time: it binds the vehicle list, resets
 * all five tyre slots to gray placeholders, then fills each slot from its tag's stored tyre
 * detection event and colors it against that tag's thresholds. The repository and preferences are
 * injected in onCreate, so they exist only after it has run.
 */
package com.selvivan.calvenex.service

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.ConversionUnit
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.extensions.getAppComponent
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType
import com.selvivan.calvenex.ui.utility.Constants
import com.selvivan.calvenex.ui.utility.Utility
import com.selvivan.calvenex.ui.viewVehicle.ble.Reading
import com.selvivan.calvenex.ui.widgets.AppWidget
import com.selvivan.calvenex.ui.widgets.VehicleListRemoteService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat

import javax.inject.Inject

/**
 * Nothing binds to this service; onBind returns null, so it is only ever started with an intent
 * and ends through stopSelf.
 */
class AppWidgetUpdateTPMSDataService : Service() {
    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var repository: CalvenexRepository

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    @SuppressLint("InflateParams")
    override fun onCreate() {
        super.onCreate()
        // Injection must happen here, before onStartCommand, because every later method reads the
        // lateinit repository.
        application.getAppComponent().inject(this)
    }

    /**
     * Extra key under which callers put the registration number of the vehicle to refresh.
     */
    val UPDATE_APP_WIDGET_DATA_VEHICLE = "app_widget_data_vehicle"

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        super.onStartCommand(intent, flags, startId)
        val bundle = intent?.extras
        // A missing bundle, a missing key or an empty value all give a null or empty string, and
        // then no fetch starts. Without a fetch, updateWidgetData is never reached, so this call
        // does not stop the service.
        var updateVehicleNumber = bundle?.getString(UPDATE_APP_WIDGET_DATA_VEHICLE, "")
        if (!updateVehicleNumber.isNullOrEmpty()) {
            getCloudDataForWidget(updateVehicleNumber)
        }
        // With START_STICKY the system may restart the service with a null intent; bundle is then
        // null and nothing is fetched.
        return START_STICKY
    }

    /**
     * Holds the subscription to the cloud request so that it is not dropped while the request is
     * in flight.
     */
    var disposeBag = CompositeDisposable()
    /**
     * The vehicle is read synchronously on the caller's thread. The request is sent only for a
     * known vehicle whose connectedStatus is true.
     */
    fun getCloudDataForWidget(updateVehicleNumber: String) {
        val vehicle = repository.getVehicle(updateVehicleNumber)
        if (vehicle != null && vehicle.connectedStatus) {
            var deviceId = vehicle.connectedDeviceId
            var deviceType = vehicle.deviceType

            // For a vehicle whose device type is HUD_BLE, the request uses the server vehicle ID
            // (or an empty string when that is null) and the BLUETOOTH device type instead of the
            // connected device.
            if (!vehicle.connectedStatus || vehicle.deviceType == "HUD_BLE") {
                deviceId = vehicle.serverVehicleID ?: ""
                deviceType = "BLUETOOTH"
            }

            // The vehicle type is always sent as the CAR string, and deviceType is passed in two
            // argument positions. Work runs on the IO scheduler and the result is delivered on the
            // main thread, where RemoteViews are built.
            disposeBag.add(repository.getCloudDataForWidget(
                deviceId, deviceType, VehicleType.CAR.toString(), vehicle.connectedStatus,
                deviceType
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    // The emitted value is ignored; the widget is rebuilt from what the repository
                    // returns after the request finishes.
                    updateWidgetData()
                }, { throwable ->
                    handleobdDetailsError(throwable)
                }))
        }
    }

    /**
     * A failed request still redraws the widget, so the refresh state is cleared and the service
     * stops just as on success.
     */
    fun handleobdDetailsError(throwable: Throwable) {
        Log.e("AppWidgetUpdateTPMSDataService", "Widget cloud data request failed", throwable)
        updateWidgetData()
    }

    /**
     * Redraws every placed instance of the AppWidget provider, then ends the service. With no
     * widgets placed, the loop is skipped and only stopSelf runs.
     */
    fun updateWidgetData() {
        System.out.println("inService")
        val context = applicationContext
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(this, AppWidget::class.java)
        val appWidgetIds: IntArray =
            AppWidgetManager.getInstance(this).getAppWidgetIds(componentName)
        for (appWidgetId in appWidgetIds) {
            // Configurations are re-read from the repository for each widget ID. Each call passes
            // false for isUpdateDataOnEvent, so the list adapter and click template are bound each
            // time.
            val configurations: List<TagConfiguration> =
                repository.getWidgetVehiclesCloudConfigurations("")
            updateAppWidget(
                this,
                appWidgetManager,
                appWidgetId,
                configurations,
                repository,
                false
            )
        }
        // Ends this started service once all widgets have been pushed; a later start command
        // creates a new run.
        stopSelf()
    }

    /**
     * Builds the whole widget view for one widget ID and pushes it at the end. Every call starts
     * from a new RemoteViews, so any view not set in this pass reverts to the layout default. When
     * the repository has no conversion unit, or a unit field is null, pressure falls back to PSI
     * and temperature to C.
     */
    @SuppressLint("SimpleDateFormat")
    internal fun updateAppWidget(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetId: Int, tagConfiguration: List<TagConfiguration>,
        repository: CalvenexRepository, isUpdateDataOnEvent: Boolean,
    ) {
        val conversionUnit: ConversionUnit? = repository.getConversionUnit()
        var pressureUnit: String? = conversionUnit?.pressure_unit
        if (conversionUnit == null || pressureUnit == null) {
            pressureUnit = "PSI"
        }
        var temperatureUnit: String? = conversionUnit?.temperature_unit
        if (conversionUnit == null || temperatureUnit == null) {
            temperatureUnit = "C"
        }

        // Construct the RemoteViews object
        val views = RemoteViews(context.packageName, R.layout.app_widget_new_view)
        // The refresh is finished, so the progress bar is hidden and the refresh icon is shown
        // again.
        views.setViewVisibility(com.calvenex.android.R.id.progressBar, View.GONE)
        views.setViewVisibility(R.id.imageViewRefresh, View.VISIBLE)
        // The list binding is redone only when isUpdateDataOnEvent is false. Otherwise only the
        // tyre readings and labels below are rewritten.
        if (!isUpdateDataOnEvent) {
            val svcIntent = Intent(context, VehicleListRemoteService::class.java)
            // Setting the intent's data to its own URI string gives it a data field.
            // Intent.filterEquals compares that field, so the system treats this adapter intent as
            // its own entry.
            svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)))
            views.setRemoteAdapter(R.id.list, svcIntent)

            val toastIntent = Intent(context, AppWidget::class.java)
            toastIntent.setAction(AppWidget.TOAST_ACTION)
            toastIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)))
            // One broadcast template to AppWidget serves all list rows. FLAG_MUTABLE is needed so
            // the fill-in intent of each clicked row can be merged into it before it is sent.
            val toastPendingIntent: PendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                toastIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            views.setPendingIntentTemplate(R.id.list, toastPendingIntent)
            // Asks the list's RemoteViewsFactory to reload its rows for this widget.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.list)
        } else {
            Log.d("Jordan ", "isUpdateDataOnEvent Else Status: $isUpdateDataOnEvent")
        }
        // The selected vehicle drives the header, the refresh icon and the bike or car layout.
        // When it is null, all of these keep their layout defaults, and the slot mapping below
        // uses the car positions.
        val vehicle = repository.getWidgetSelectedVehicle()
        if (vehicle != null) {
            if (vehicle.connectedStatus == false) {
                views.setViewVisibility(R.id.imageViewRefresh, View.GONE)
            }
            views.setTextViewText(R.id.tvSelectedVehicleNo, vehicle?.registrationNo)
            // A bike uses only the first two slots, relabeled Front and Rear. The rear and
            // Stephanie slots become invisible but still take up space.
            if (vehicle?.vehicleType == VehicleType.BIKE.toString()) {
                views.setTextViewText(R.id.tvTyrePositionFrontLeft, "Front")
                views.setTextViewText(R.id.tvTyrePositionFrontRight, "Rear")
                views.setViewVisibility(R.id.layoutRearLeft, View.INVISIBLE)
                views.setViewVisibility(R.id.layoutRearRight, View.INVISIBLE)
                views.setViewVisibility(R.id.layoutStephanie, View.INVISIBLE)
            } else {
                views.setTextViewText(R.id.tvTyrePositionFrontLeft, "Front Left")
                views.setTextViewText(R.id.tvTyrePositionFrontRight, "Front Right")
                views.setViewVisibility(R.id.layoutRearLeft, View.VISIBLE)
                views.setViewVisibility(R.id.layoutRearRight, View.VISIBLE)
                views.setViewVisibility(R.id.layoutStephanie, View.VISIBLE)
            }
        }
        val unitLabel = Utility.getUnitLabel(pressureUnit)
        val temperatureLabel = Utility.getTemperatureUnit(temperatureUnit)

        // All five slots are reset to gray placeholders first, so a slot with no matching
        // configuration or no event still shows "--" after this pass.
        onResetTPMSDataView(context, views, unitLabel)

        // When any configuration exists, the header is overwritten with the registration number of
        // the first configuration, replacing the selected vehicle's number.
        if (tagConfiguration.isNotEmpty()) {
            views.setTextViewText(R.id.tvSelectedVehicleNo, tagConfiguration.get(0).vehicleRegistrationNo)

            var lastUpdatedDateTime = ""
            // Each configuration is one tyre tag. Its text starts as placeholders and is replaced
            // only when a detection event is stored for its tag ID.
            for (configuration in tagConfiguration) {
                var lastUpdatedReading: Reading? = null
                var pressure: String? = "--"
                var temperature = "-- $temperatureLabel"
                val tyreDetectionEvent =
                    repository.getTyreDetectionEvent(configuration.tagID)
                if (tyreDetectionEvent != null) {
                    // Sensor data is comma separated: pressure, temperature, battery
                    val sensorValues = tyreDetectionEvent.sensorData.split(",")
                    // Field 2 is passed first, then fields 0 and 1, then a fixed 0 and the event
                    // timestamp. A row with fewer than three fields, or a field that is not an
                    // integer, throws here, and this method does not catch it.
                    lastUpdatedReading = Reading(
                        sensorValues[2].toInt(),
                        sensorValues[0].toInt(),
                        sensorValues[1].toInt(),
                        0,
                        tyreDetectionEvent.timeStamp
                    )
                    var currentTagPressure = lastUpdatedReading.currentPressure
                    // An out-of-range pressure keeps the "--" placeholder. Any other pressure is
                    // converted to the chosen unit for display.
                    if (currentTagPressure != Constants.OVR_RANGE) {
                        pressure = Utility.getPressureValue(
                            lastUpdatedReading.currentPressure,
                            pressureUnit
                        )
                    }
                    var currentTagTemperature =
                        lastUpdatedReading.currentTemperature
                    // Both an out-of-range value and a raw value of 0 show the placeholder. Any
                    // other value is converted and followed by the unit label.
                    if (currentTagTemperature == Constants.OVR_RANGE) {
                        temperature = "-- $temperatureLabel"
                    } else if (currentTagTemperature == 0) {
                        temperature = "-- $temperatureLabel"
                    } else {
                        temperature = Utility.getTemperatureValue(
                            lastUpdatedReading.currentTemperature,
                            temperatureUnit
                        ) + " $temperatureLabel"
                    }
                    // The label tracks the newest timestamp across all tags. The first event found
                    // sets it directly, and later events replace it only if they are the same or
                    // later.
                    if (lastUpdatedDateTime.isBlank()) {
                        lastUpdatedDateTime = tyreDetectionEvent.timeStamp
                        views.setTextViewText(
                            R.id.tvLastUpdatedDateTime,
                            "Last Updated on " + Utility.convertDateTimeForWidget(
                                lastUpdatedDateTime
                            )
                        )
                    } else {
                        try {
                            val reportDate = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
                                .parse(lastUpdatedDateTime)
                            val reportDateTwo = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
                                .parse(tyreDetectionEvent.timeStamp)
                            // Example: with a stored time of 10:00:00 and a new event at 10:05:00
                            // on the same day, the new event is later, so it is reformatted and
                            // shown. With a new event at 09:55:00, the label is left alone.
                            if (reportDate.before(reportDateTwo) == true || reportDate.equals(
                                    reportDateTwo
                                )
                            ) {
                                lastUpdatedDateTime =
                                    SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(reportDateTwo)
                                views.setTextViewText(
                                    R.id.tvLastUpdatedDateTime,
                                    "Last Updated on " + Utility.convertDateTimeForWidget(
                                        lastUpdatedDateTime
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // The slot is chosen from the selected vehicle's type, not from the configuration.
                // A null type takes the car branch.
                var vehicleType = vehicle?.vehicleType
                if (vehicleType == VehicleType.BIKE.toString()) {
                    val tyrePosition = configuration?.tyrePosition
                    // On a bike, TYRE_1A fills the Front slot and TYRE_2A fills the Rear slot.
                    // Other positions are skipped and keep their placeholders.
                    when {
                        tyrePosition == TyrePosition.TYRE_1A.toString() -> {
                            views.setTextViewText(R.id.tvPressureFrontLeft, pressure)
                            views.setTextViewText(R.id.tvTemperatureFrontLeft, temperature)
                            views.setTextViewText(R.id.tvPressureUnitFrontLeft, unitLabel)
                            onUpdateReadingView(
                                context,
                                configuration,
                                lastUpdatedReading,
                                views,
                                R.id.tvPressureFrontLeft,
                                R.id.tvTemperatureFrontLeft,
                                R.id.tvPressureUnitFrontLeft
                            )
                        }
                        tyrePosition == TyrePosition.TYRE_2A.toString() -> {
                            views.setTextViewText(R.id.tvPressureFrontRight, pressure)
                            views.setTextViewText(R.id.tvTemperatureFrontRight, temperature)
                            views.setTextViewText(R.id.tvPressureUnitFrontRight, unitLabel)
                            onUpdateReadingView(
                                context,
                                configuration,
                                lastUpdatedReading,
                                views,
                                R.id.tvPressureFrontRight,
                                R.id.tvTemperatureFrontRight,
                                R.id.tvPressureUnitFrontRight
                            )
                        }
                    }
                } else {
                    val tyrePosition = configuration?.tyrePosition
                    // On a car, positions 1A, 1B, 2A, 2B and 3A map to front left, front right,
                    // rear left, rear right and the Stephanie slot. If two configurations share a
                    // position, the later one in the list overwrites the earlier one.
                    when {
                        tyrePosition == TyrePosition.TYRE_1A.toString() -> {
                            views.setTextViewText(R.id.tvPressureFrontLeft, pressure)
                            views.setTextViewText(R.id.tvTemperatureFrontLeft, temperature)
                            views.setTextViewText(R.id.tvPressureUnitFrontLeft, unitLabel)
                            onUpdateReadingView(
                                context,
                                configuration,
                                lastUpdatedReading,
                                views,
                                R.id.tvPressureFrontLeft,
                                R.id.tvTemperatureFrontLeft,
                                R.id.tvPressureUnitFrontLeft
                            )
                        }
                        tyrePosition == TyrePosition.TYRE_1B.toString() -> {
                            views.setTextViewText(R.id.tvPressureFrontRight, pressure)
                            views.setTextViewText(R.id.tvTemperatureFrontRight, temperature)
                            views.setTextViewText(R.id.tvPressureUnitFrontRight, unitLabel)
                            onUpdateReadingView(
                                context,
                                configuration,
                                lastUpdatedReading,
                                views,
                                R.id.tvPressureFrontRight,
                                R.id.tvTemperatureFrontRight,
                                R.id.tvPressureUnitFrontRight
                            )
                        }
                        tyrePosition == TyrePosition.TYRE_2A.toString() -> {
                            views.setTextViewText(R.id.tvPressureRearLeft, pressure)
                            views.setTextViewText(R.id.tvTemperatureRearLeft, temperature)
                            views.setTextViewText(R.id.tvPressureUnitRearLeft, unitLabel)
                            onUpdateReadingView(
                                context,
                                configuration,
                                lastUpdatedReading,
                                views,
                                R.id.tvPressureRearLeft,
                                R.id.tvTemperatureRearLeft,
                                R.id.tvPressureUnitRearLeft
                            )
                        }
                        tyrePosition == TyrePosition.TYRE_2B.toString() -> {
                            views.setTextViewText(R.id.tvPressureRearRight, pressure)
                            views.setTextViewText(R.id.tvTemperatureRearRight, temperature)
                            views.setTextViewText(R.id.tvPressureUnitRearRight, unitLabel)
                            onUpdateReadingView(
                                context,
                                configuration,
                                lastUpdatedReading,
                                views,
                                R.id.tvPressureRearRight,
                                R.id.tvTemperatureRearRight,
                                R.id.tvPressureUnitRearRight
                            )
                        }
                        tyrePosition == TyrePosition.TYRE_3A.toString() -> {
                            views.setTextViewText(R.id.tvPressureStephanie, pressure)
                            views.setTextViewText(R.id.tvTemperatureStephanie, temperature)
                            views.setTextViewText(R.id.tvPressureUnitStephanie, unitLabel)
                            onUpdateReadingView(
                                context,
                                configuration,
                                lastUpdatedReading,
                                views,
                                R.id.tvPressureStephanie,
                                R.id.tvTemperatureStephanie,
                                R.id.tvPressureUnitStephanie
                            )
                        }
                    }
                }
            }
            // The label is still empty only when no configuration had a stored detection event.
            if (lastUpdatedDateTime == "") {
                views.setTextViewText(R.id.tvLastUpdatedDateTime, "TPMS data not found")
            }
        } else {
            // With no tags configured, there is nothing to refresh, so the refresh icon is hidden.
            views.setTextViewText(R.id.tvLastUpdatedDateTime, "TPMS not assigned")
            views.setViewVisibility(R.id.imageViewRefresh, View.GONE)
        }

        // Replaces the widget's entire view with the one built in this pass.
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * Puts every one of the five slots into its empty state: "--" pressure, the literal "- °C"
     * temperature, the given unit label, and gray text on all three views. updateAppWidget calls
     * this before filling slots, so unmatched slots stay in this state.
     */
    fun onResetTPMSDataView(context: Context, views: RemoteViews, displayPressureUnit: String) {
        views.setTextViewText(R.id.tvPressureFrontLeft, "--")
        views.setTextViewText(R.id.tvTemperatureFrontLeft, "- °C")
        views.setTextViewText(R.id.tvPressureUnitFrontLeft, displayPressureUnit)
        views.setTextColor(
            R.id.tvPressureFrontLeft,
            ContextCompat.getColor(
                context,
                R.color.text_color_gray
            )
        )
        views.setTextColor(
            R.id.tvPressureUnitFrontLeft,
            ContextCompat.getColor(
                context,
                R.color.text_color_gray
            )
        )
        views.setTextColor(
            R.id.tvTemperatureFrontLeft,
            ContextCompat.getColor(
                context,
                R.color.text_color_gray
            )
        )

        views.setTextViewText(R.id.tvPressureFrontRight, "--")
        views.setTextViewText(R.id.tvTemperatureFrontRight, "- °C")
        views.setTextViewText(R.id.tvPressureUnitFrontRight, displayPressureUnit)
        views.setTextColor(
            R.id.tvPressureFrontRight,
            ContextCompat.getColor(
                context,
                R.color.text_color_gray
            )
        )
        views.setTextColor(
            R.id.tvPressureUnitFrontRight,
            ContextCompat.getColor(
                context,
                R.color.text_color_gray
            )
        )
        views.setTextColor(
            R.id.tvTemperatureFrontRight,
            ContextCompat.getColor(
                context,
                R.color.text_color_gray
            )
        )

        views.setTextViewText(R.id.tvPressureRearLeft, "--")
        views.setTextViewText(R.id.tvTemperatureRearLeft, "- °C")
        views.setTextViewText(R.id.tvPressureUnitRearLeft, displayPressureUnit)
        views.setTextColor(
            R.id.tvPressureRearLeft,
            ContextCompat.getColor(
                context,
                R.color.text_color_gray
            )
        )
        views.setTextColor(
            R.id.tvPressureUnitRearLeft,
            ContextCompat.getColor(
                context,
                R.color.text_color_gray
            )
        )
        views.setTextColor(
            R.id.tvTemperatureRearLeft,
            ContextCompat.getColor(
                context,
                R.color.text_color_gray
            )
        )

        views.setTextViewText(R.id.tvPressureRearRight, "--")
        views.setTextViewText(R.id.tvTemperatureRearRight, "- °C")
        views.setTextViewText(R.id.tvPressureUnitRearRight, displayPressureUnit)
        views.setTextColor(
            R.id.tvPressureRearRight,
            ContextCompat.getColor(
                context,
                R.color.text_color_gray
            )
        )
        views.setTextColor(
            R.id.tvPressureUnitRearRight,
            ContextCompat.getColor(
                context,
                R.color.text_color_gray
            )
        )
        views.setTextColor(
            R.id.tvTemperatureRearRight,
            ContextCompat.getColor(
                context,
                R.color.text_color_gray
            )
        )

        views.setTextViewText(R.id.tvPressureStephanie, "--")
        views.setTextViewText(R.id.tvTemperatureStephanie, "- °C")
        views.setTextViewText(R.id.tvPressureUnitStephanie, displayPressureUnit)
        views.setTextColor(
            R.id.tvPressureStephanie,
            ContextCompat.getColor(
                context,
                R.color.text_color_gray
            )
        )
        views.setTextColor(
            R.id.tvPressureUnitStephanie,
            ContextCompat.getColor(
                context,
                R.color.text_color_gray
            )
        )
        views.setTextColor(
            R.id.tvTemperatureStephanie,
            ContextCompat.getColor(
                context,
                R.color.text_color_gray
            )
        )
    }

    /**
     * Colors one slot's pressure, pressure unit and temperature views from a reading and its tag's
     * thresholds. The checks use the raw reading values, not the converted display strings.
     */
    fun onUpdateReadingView(
        context: Context, configuration: TagConfiguration, reading: Reading?,
        views: RemoteViews, pressureReadingView: Int, temperatureReadingView: Int, tvPressureUnitReadingView: Int
    ) {
        Log.d("Jordan ", "onUpdateReadingView " + reading)
        // A tag with no stored event has no reading, so its slot is grayed and no threshold check
        // runs.
        if (reading == null) {
            views.setTextColor(pressureReadingView, ContextCompat.getColor(context, R.color.text_color_gray))
            views.setTextColor(temperatureReadingView, ContextCompat.getColor(context, R.color.text_color_gray))
            views.setTextColor(tvPressureUnitReadingView, ContextCompat.getColor(context, R.color.text_color_gray))
            return
        }

        val lowPressure = configuration.lowPressure
        val highPressure = configuration.highPressure
        val highTemperature = configuration.highTemperature
        // Pressure checks run in order: below lowPressure, then above highPressure, each giving
        // the alert color; then a difference from recommendedPressure of 4 or more gives the
        // warning color; otherwise blue. Example: with low 28, high 40 and recommended 32, a
        // reading of 36 passes both bounds, but its delta of 4 gives the warning color, while a
        // reading of 33 has a delta of 1 and stays blue.
        val delta: Int =
            Math.abs(configuration.recommendedPressure - reading.currentPressure)

        // Pressure Color
        if (reading.currentPressure < lowPressure) {
            views.setTextColor(pressureReadingView, ContextCompat.getColor(context, R.color.tyre_reading_alert_color))
            views.setTextColor(tvPressureUnitReadingView, ContextCompat.getColor(context, R.color.tyre_reading_alert_color))
        } else if (reading.currentPressure > highPressure) {
            views.setTextColor(pressureReadingView, ContextCompat.getColor(context, R.color.tyre_reading_alert_color))
            views.setTextColor(tvPressureUnitReadingView, ContextCompat.getColor(context, R.color.tyre_reading_alert_color))
        } else if (delta >= 4) {
            views.setTextColor(pressureReadingView, ContextCompat.getColor(context, R.color.tyre_reading_warning_color))
            views.setTextColor(tvPressureUnitReadingView, ContextCompat.getColor(context, R.color.tyre_reading_warning_color))
        } else {
            views.setTextColor(pressureReadingView, ContextCompat.getColor(context, R.color.front_left_blue))
            views.setTextColor(tvPressureUnitReadingView, ContextCompat.getColor(context, R.color.front_left_blue))
        }

        // Temperature Color
        if (reading.currentTemperature > highTemperature) {
            // Only a temperature strictly above highTemperature is shown in the alert color. There
            // is no low-temperature or warning level.
            views.setTextColor(temperatureReadingView, ContextCompat.getColor(context, R.color.tyre_reading_alert_color))
        } else {
            views.setTextColor(temperatureReadingView, ContextCompat.getColor(context, R.color.front_left_blue))
        }
    }
}
