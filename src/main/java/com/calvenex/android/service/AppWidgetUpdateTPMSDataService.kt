/*
 * Redraws the home-screen tyre-pressure widget for a selected vehicle, either straight from stored
 * sensor events or after first asking the repository for fresh cloud data. A start intent names a
 * vehicle; a connected vehicle triggers an RxJava cloud request on the io scheduler, and its
 * success or failure both lead to updateWidgetData on the main thread. updateWidgetData builds one
 * RemoteViews per widget id through updateAppWidget, which resets every tyre slot, fills the slots
 * that have a matching tag and stored event, colours them through onUpdateReadingView and pushes
 * the result. The injected repository is shared state, so injection in onCreate must finish before
 * any command is handled.
 */
package com.calvenex.android.service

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

import com.calvenex.android.R
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.extensions.getAppComponent
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.viewVehicle.ble.Reading
import com.calvenex.android.ui.widgets.AppWidget
import com.calvenex.android.ui.widgets.VehicleListRemoteService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject

import kotlin.math.abs

/**
 * Started service with no binding, run per refresh request and stopped by itself once the widget
 * has been redrawn.
 */
class AppWidgetUpdateTPMSDataService : Service() {
    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Source of vehicles, units, tag configurations and tyre events; lateinit, so any use before
     * onCreate injects it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: CalvenexRepository
    /**
     * Returning null means clients can only start this service, never bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Holds the cloud-request subscription so it can be disposed as a group.
     */
    var disposeBag = CompositeDisposable()

    /**
     * Looks up the vehicle by registration and asks for cloud data only when it is connected; a
     * missing or disconnected vehicle makes no request and triggers no redraw.
     */
    private fun getCloudDataForWidget(updateVehicleNumber: String) {
        val vehicle =  repository.getVehicle(updateVehicleNumber)
        vehicle?.let{
            if (it.connectedStatus) {
                var deviceID = it.connectedDeviceId
                var deviceTag = it.deviceType
                if (it.connectedStatus) {
                    // These two device types are addressed by the server vehicle id under the tag
                    // "BLUETOOTH" instead of their own device id; a null server id becomes an
                    // empty string.
                    if (it.deviceType == "HUD_BLE" || it.deviceType == "SMART_STICK") {
                        deviceID = it.serverVehicleID ?: ""
                        deviceTag = "BLUETOOTH"
                    }
                }
                // The request runs on the io scheduler and reports back on the main thread, where
                // RemoteViews are built; success and error both end in a redraw.
                val disposable = repository.getCloudDataForWidget(deviceID, deviceTag, VehicleType.CAR.vehicleType, it.connectedStatus, deviceTag)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ updateWidgetData() }, { handleobdDetailsError(it) })
                disposeBag.add(disposable)
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreate() {
        super.onCreate()
        // Injection has to happen here, before onStartCommand, because getCloudDataForWidget and
        // updateWidgetData read the lateinit repository.
        application.getAppComponent().inject(this)
    }

    /**
     * Colours one tyre's pressure, unit and temperature views from a reading against the tag's
     * thresholds; text is set by the caller, only colours change here.
     */
    fun onUpdateReadingView(
        context: Context,
        configuration: TagConfiguration,
        reading: Reading?,
        views: RemoteViews,
        pressureReadingView: Int,
        temperatureReadingView: Int,
        tvPressureUnitReadingView: Int
    ) {
        Log.d("DevLog ", "onUpdateReadingView "+reading)
        // No stored event for this tag, so all three views fall back to gray.
        if (reading == null) {
            views.setTextColor(pressureReadingView, ContextCompat.getColor(context, R.color.text_color_gray))
            views.setTextColor(temperatureReadingView, ContextCompat.getColor(context, R.color.text_color_gray))
            views.setTextColor(tvPressureUnitReadingView, ContextCompat.getColor(context, R.color.text_color_gray))
        } else {
            val lowPressure = configuration.lowPressure
            val highPressure = configuration.highPressure
            val highTemperature = configuration.highTemperature
            val recommendedPressure = configuration.recommendedPressure
            // Distance from the recommended pressure, used only once the low and high limits have
            // both passed.
            val pressureVariance = abs(recommendedPressure - reading.currentPressure)
            val currentPressure = reading.currentPressure
            // Checks run in order: below low, above high, then 4 or more from recommended, else
            // normal. With low 25, high 40 and recommended 32, a reading of 24 is alert, 28 is
            // warning (difference 4) and 30 is normal blue.
            if (currentPressure < lowPressure) {
                views.setTextColor(pressureReadingView, ContextCompat.getColor(context, R.color.tyre_reading_alert_color))
                views.setTextColor(tvPressureUnitReadingView, ContextCompat.getColor(context, R.color.tyre_reading_alert_color))
            } else if (currentPressure > highPressure) {
                views.setTextColor(pressureReadingView, ContextCompat.getColor(context, R.color.tyre_reading_alert_color))
                views.setTextColor(tvPressureUnitReadingView, ContextCompat.getColor(context, R.color.tyre_reading_alert_color))
            } else if (pressureVariance >= 4) {
                views.setTextColor(pressureReadingView, ContextCompat.getColor(context, R.color.tyre_reading_warning_color))
                views.setTextColor(tvPressureUnitReadingView, ContextCompat.getColor(context, R.color.tyre_reading_warning_color))
            } else {
                views.setTextColor(pressureReadingView, ContextCompat.getColor(context, R.color.front_left_blue))
                views.setTextColor(tvPressureUnitReadingView, ContextCompat.getColor(context, R.color.front_left_blue))
            }
            // Temperature has only an upper limit; a reading equal to highTemperature stays blue.
            if (reading.currentTemperature > highTemperature) {
                views.setTextColor(temperatureReadingView, ContextCompat.getColor(context, R.color.tyre_reading_alert_color))
            } else {
                views.setTextColor(temperatureReadingView, ContextCompat.getColor(context, R.color.front_left_blue))
            }
        }
    }

    /**
     * Builds and pushes the full widget view for one widget id: header, list adapter, vehicle
     * layout and up to five tyre slots from the given tag configurations.
     */
    @SuppressLint("SimpleDateFormat")
    internal fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager,
                                 appWidgetId: Int,tagConfiguration:List<TagConfiguration>,repository: CalvenexRepository, isUpdateDataOnEvent: Boolean
    ) {
        val conversionUnit = repository.getConversionUnit()
        // Without a stored conversion unit the widget shows PSI and Celsius.
        val pressureUnitCode = conversionUnit?.pressure_unit ?: "PSI"
        val temperatureUnitCode = conversionUnit?.temperature_unit ?: "C"
        // Construct the RemoteViews object
        val appWidgetRemoteView = RemoteViews(context.packageName, R.layout.app_widget_new_view)
        // The progress bar is hidden and refresh shown by default; refresh is hidden again below
        // for a disconnected vehicle or when no tags exist.
        appWidgetRemoteView.setViewVisibility(R.id.progressBar, View.GONE)
        appWidgetRemoteView.setViewVisibility(R.id.imageViewRefresh,View.VISIBLE)

        // Only a full update re-attaches the vehicle list; an event-driven update redraws the tyre
        // values alone.
        if (!isUpdateDataOnEvent) {
            val intent = Intent(context, VehicleListRemoteService::class.java)
            // Intent equality ignores extras but includes data, so the intent's own URI form is
            // stored as its data.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            val toastIntent = Intent(context, AppWidget::class.java)
            toastIntent.action = AppWidget.TOAST_ACTION
            toastIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            appWidgetRemoteView.setRemoteAdapter(R.id.list, intent)
            // List item clicks are broadcast to AppWidget with TOAST_ACTION and this widget id;
            // FLAG_MUTABLE lets each item's fill-in intent add its own extras to this template.
            appWidgetRemoteView.setPendingIntentTemplate(R.id.list,PendingIntent.getBroadcast(context, 0, toastIntent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))

            // Makes the list's remote adapter reload its items for this widget.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.list)

        }else {
            Log.d("DevLog ","isUpdateDataOnEvent Else Status: " + isUpdateDataOnEvent)
        }
        val selectedVehicle = repository.getWidgetSelectedVehicle()
        // With no selected vehicle the header and tyre layout keep their layout defaults.
        selectedVehicle?.let {
            // status
            if (!it.connectedStatus) {
                appWidgetRemoteView.setViewVisibility(R.id.imageViewRefresh,View.GONE)
            }
            // vehicle number
            appWidgetRemoteView.setTextViewText(R.id.tvSelectedVehicleNo, it.registrationNo)
            // A bike reuses the two front slots as "Front" and "Rear" and hides the other three
            // tyre layouts; any other type shows all five with four-wheel labels.
            if (it.vehicleType == VehicleType.BIKE.vehicleType) {
                appWidgetRemoteView.setTextViewText(R.id.tvTyrePositionFrontLeft, "Front")
                appWidgetRemoteView.setTextViewText(R.id.tvTyrePositionFrontRight, "Rear")
                appWidgetRemoteView.setViewVisibility(R.id.layoutRearLeft, View.INVISIBLE)
                appWidgetRemoteView.setViewVisibility(R.id.layoutRearRight, View.INVISIBLE)
                appWidgetRemoteView.setViewVisibility(R.id.layoutStephanie, View.INVISIBLE)
            } else {
                appWidgetRemoteView.setTextViewText(R.id.tvTyrePositionFrontLeft, "Front Left")
                appWidgetRemoteView.setTextViewText(R.id.tvTyrePositionFrontRight, "Front Right")
                appWidgetRemoteView.setViewVisibility(R.id.layoutRearLeft, View.VISIBLE)
                appWidgetRemoteView.setViewVisibility(R.id.layoutRearRight, View.VISIBLE)
                appWidgetRemoteView.setViewVisibility(R.id.layoutStephanie, View.VISIBLE)
            }
        }
        // Timestamp of the newest event seen so far; it stays empty when no tag has an event,
        // which the check after the loop relies on.
        var lastUpdatedDateTime = ""
        val pressureUnit = Utility.getUnitLabel(pressureUnitCode)
        val temperatureUnit = Utility.getTemperatureUnit(temperatureUnitCode)
        // Resetting first means any slot with no matching tag or no stored event ends up showing
        // placeholders in gray.
        onResetTPMSDataView(context, appWidgetRemoteView, pressureUnit)
        // No tags means no sensors to show, so refresh is hidden too.
        if(tagConfiguration.isEmpty()){
            appWidgetRemoteView.setTextViewText(R.id.tvLastUpdatedDateTime, "TPMS not assigned")
            appWidgetRemoteView.setViewVisibility(R.id.imageViewRefresh, View.GONE)
        }else{
            // The header takes the first tag's registration, replacing the selected vehicle's
            // number set above.
            appWidgetRemoteView.setTextViewText(R.id.tvSelectedVehicleNo, tagConfiguration.get(0).vehicleRegistrationNo)
            tagConfiguration.forEach {
                val tagConfiguration = it
                // Events are looked up per tag id; with none, the slot gets "--" values and a null
                // reading, which onUpdateReadingView turns gray.
                val tyreDetectionEvent = repository.getTyreDetectionEvent(it.tagID)
                var pressure = "--"
                var temperature = "-- $temperatureUnit"
                var reading : Reading? = null
                if (tyreDetectionEvent != null) {
                    // sensorData is read as comma-separated fields: index 0 is pressure, 1 is
                    // temperature, 2 is battery, as the alert path stores them. Fewer than three
                    // fields throws an index exception and a non-integer field throws
                    // NumberFormatException; neither is caught here, so one bad event aborts the
                    // whole widget update.
                    val sensorData = tyreDetectionEvent.sensorData.split(",")
                    // dataType is fixed at 0 and the event's own timestamp becomes the reading
                    // time.
                    reading = Reading(
                        currentPressure = sensorData[0].toInt(),
                        currentTemperature = sensorData[1].toInt(),
                        battery = sensorData[2].toInt(),
                        dataType = 0,
                        dateTime = tyreDetectionEvent.timeStamp
                    )
                    // An out-of-range pressure is shown as "--"; otherwise the raw value is
                    // converted to the chosen unit.
                    pressure = if (reading.currentPressure == Constants.OVR_RANGE) "--" else Utility.getPressureValue(reading.currentPressure, pressureUnitCode)
                    temperature = when (reading.currentTemperature) {
                        Constants.OVR_RANGE -> {
                            "-- $temperatureUnit"
                        }
                        // A temperature of exactly 0 is shown as missing, the same as
                        // out-of-range.
                        0 -> {
                            "-- $temperatureUnit"
                        }
                        else -> {
                            Utility.getTemperatureValue(reading.currentTemperature, temperatureUnitCode) +" "+ temperatureUnit
                        }
                    }
                    if ( lastUpdatedDateTime.isNotBlank() ) {
                        try {
                            // Both times use the pattern dd/MM/yyyy HH:mm:ss; if either fails to
                            // parse, the catch below keeps the earlier time and text.
                            val updatedDateTime: Date = SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(lastUpdatedDateTime)
                            val recentEventDateTime: Date = SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(tyreDetectionEvent.timeStamp)
                            // Only move the shown time forward to the newest event
                            if (updatedDateTime.before(recentEventDateTime) || updatedDateTime == recentEventDateTime) {
                                val lastUpdated: DateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
                                lastUpdatedDateTime = lastUpdated.format(recentEventDateTime)
                                try {
                                    appWidgetRemoteView.setTextViewText(R.id.tvLastUpdatedDateTime,"Last Updated on "+ Utility.convertDateTimeForWidget(lastUpdatedDateTime))
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // The first event found seeds the time directly, with no parsing or
                        // comparison.
                        lastUpdatedDateTime = tyreDetectionEvent.timeStamp
                        appWidgetRemoteView.setTextViewText(R.id.tvLastUpdatedDateTime,"Last Updated on "+ Utility.convertDateTimeForWidget(lastUpdatedDateTime))
                    }

                }
                // A null selected vehicle does not equal the bike type, so it takes the four-wheel
                // mapping.
                if (selectedVehicle?.vehicleType == VehicleType.BIKE.vehicleType) {
                    // For a bike, TYRE_1A fills the slot labelled "Front" and TYRE_2A the slot
                    // labelled "Rear"; other positions are skipped.
                    if (tagConfiguration.tyrePosition == TyrePosition.TYRE_1A.position) {
                        appWidgetRemoteView.setTextViewText(R.id.tvPressureFrontLeft, pressure)
                        appWidgetRemoteView.setTextViewText(R.id.tvTemperatureFrontLeft, temperature)
                        appWidgetRemoteView.setTextViewText(R.id.tvPressureUnitFrontLeft,pressureUnit)
                        onUpdateReadingView(
                            context, tagConfiguration, reading,
                            appWidgetRemoteView, R.id.tvPressureFrontLeft, R.id.tvTemperatureFrontLeft,R.id.tvPressureUnitFrontLeft
                        )
                    } else if (tagConfiguration.tyrePosition == TyrePosition.TYRE_2A.position) {
                        appWidgetRemoteView.setTextViewText(R.id.tvPressureFrontRight, pressure)
                        appWidgetRemoteView.setTextViewText(R.id.tvTemperatureFrontRight, temperature)
                        appWidgetRemoteView.setTextViewText(R.id.tvPressureUnitFrontRight,pressureUnit)
                        onUpdateReadingView(
                            context, tagConfiguration, reading,
                            appWidgetRemoteView, R.id.tvPressureFrontRight, R.id.tvTemperatureFrontRight,R.id.tvPressureUnitFrontRight
                        )
                    }
                } else {
                    // Four-wheel mapping: 1A front left, 1B front right, 2A rear left, 2B rear
                    // right, 3A the Stephanie slot; a tag with any other position changes nothing.
                    if (tagConfiguration.tyrePosition == TyrePosition.TYRE_1A.position) {
                        appWidgetRemoteView.setTextViewText(R.id.tvPressureFrontLeft, pressure)
                        appWidgetRemoteView.setTextViewText(R.id.tvTemperatureFrontLeft, temperature)
                        appWidgetRemoteView.setTextViewText(R.id.tvPressureUnitFrontLeft,pressureUnit)
                        onUpdateReadingView(
                            context, tagConfiguration, reading,
                            appWidgetRemoteView, R.id.tvPressureFrontLeft, R.id.tvTemperatureFrontLeft,R.id.tvPressureUnitFrontLeft
                        )
                    } else if (tagConfiguration.tyrePosition == TyrePosition.TYRE_1B.position) {
                        appWidgetRemoteView.setTextViewText(R.id.tvPressureFrontRight, pressure)
                        appWidgetRemoteView.setTextViewText(R.id.tvTemperatureFrontRight, temperature)
                        appWidgetRemoteView.setTextViewText(R.id.tvPressureUnitFrontRight,pressureUnit)
                        onUpdateReadingView(
                            context, tagConfiguration, reading,
                            appWidgetRemoteView, R.id.tvPressureFrontRight, R.id.tvTemperatureFrontRight,R.id.tvPressureUnitFrontRight
                        )
                    } else if (tagConfiguration.tyrePosition == TyrePosition.TYRE_2A.position) {
                        appWidgetRemoteView.setTextViewText(R.id.tvPressureRearLeft, pressure)
                        appWidgetRemoteView.setTextViewText(R.id.tvTemperatureRearLeft, temperature)
                        appWidgetRemoteView.setTextViewText(R.id.tvPressureUnitRearLeft,pressureUnit)
                        onUpdateReadingView(
                            context, tagConfiguration, reading, appWidgetRemoteView,
                            R.id.tvPressureRearLeft, R.id.tvTemperatureRearLeft,R.id.tvPressureUnitRearLeft
                        )
                    } else if (tagConfiguration.tyrePosition == TyrePosition.TYRE_2B.position) {
                        appWidgetRemoteView.setTextViewText(R.id.tvPressureRearRight, pressure)
                        appWidgetRemoteView.setTextViewText(R.id.tvTemperatureRearRight, temperature)
                        appWidgetRemoteView.setTextViewText(R.id.tvPressureUnitRearRight,pressureUnit)
                        onUpdateReadingView(
                            context, tagConfiguration, reading, appWidgetRemoteView,
                            R.id.tvPressureRearRight, R.id.tvTemperatureRearRight,R.id.tvPressureUnitRearRight
                        )
                    } else if (tagConfiguration.tyrePosition == TyrePosition.TYRE_3A.position) {
                        appWidgetRemoteView.setTextViewText(R.id.tvPressureStephanie, pressure)
                        appWidgetRemoteView.setTextViewText(R.id.tvTemperatureStephanie, temperature)
                        appWidgetRemoteView.setTextViewText(R.id.tvPressureUnitStephanie,pressureUnit)
                        onUpdateReadingView(
                            context, tagConfiguration, reading, appWidgetRemoteView,
                            R.id.tvPressureStephanie, R.id.tvTemperatureStephanie,R.id.tvPressureUnitStephanie
                        )
                    }
                }
            }
            // Tags exist but none had an event, so no time was ever set.
            if (lastUpdatedDateTime == "") {
                appWidgetRemoteView.setTextViewText(R.id.tvLastUpdatedDateTime , "TPMS data not found" )
            }
        }
        // RemoteViews only record operations; nothing set above reaches the widget until this call
        // replaces its whole view.
        appWidgetManager.updateAppWidget(appWidgetId, appWidgetRemoteView)
    }

    /**
     * Puts every one of the five tyre slots into the empty state: "--" pressure, "- °C"
     * temperature whatever unit is chosen, the given pressure label, and gray text. Slots hidden
     * for a bike are reset as well.
     */
    fun onResetTPMSDataView(context: Context, views: RemoteViews, displayPressureUnit:String) {
        views.setTextViewText(R.id.tvPressureFrontLeft, "--")
        views.setTextViewText(R.id.tvTemperatureFrontLeft, "- °C")
        views.setTextViewText(R.id.tvPressureUnitFrontLeft,displayPressureUnit)
        views.setTextColor(R.id.tvPressureFrontLeft, ContextCompat.getColor(context, R.color.text_color_gray) )
        views.setTextColor(R.id.tvPressureUnitFrontLeft, ContextCompat.getColor(context, R.color.text_color_gray) )
        views.setTextColor(R.id.tvTemperatureFrontLeft, ContextCompat.getColor(context, R.color.text_color_gray) )
        views.setTextViewText(R.id.tvPressureFrontRight, "--")
        views.setTextViewText(R.id.tvTemperatureFrontRight, "- °C")
        views.setTextViewText(R.id.tvPressureUnitFrontRight,displayPressureUnit)
        views.setTextColor(R.id.tvPressureFrontRight, ContextCompat.getColor(context, R.color.text_color_gray) )
        views.setTextColor(R.id.tvPressureUnitFrontRight, ContextCompat.getColor(context, R.color.text_color_gray) )
        views.setTextColor(R.id.tvTemperatureFrontRight, ContextCompat.getColor(context, R.color.text_color_gray) )
        views.setTextViewText(R.id.tvPressureRearLeft, "--" )
        views.setTextViewText(R.id.tvTemperatureRearLeft ,"- °C")
        views.setTextViewText(R.id.tvPressureUnitRearLeft,displayPressureUnit)
        views.setTextColor(R.id.tvPressureRearLeft,ContextCompat.getColor(context, R.color.text_color_gray) )
        views.setTextColor(R.id.tvPressureUnitRearLeft, ContextCompat.getColor(context, R.color.text_color_gray) )
        views.setTextColor(R.id.tvTemperatureRearLeft, ContextCompat.getColor(context, R.color.text_color_gray) )
        views.setTextViewText(R.id.tvPressureRearRight,"--" )
        views.setTextViewText(R.id.tvTemperatureRearRight,"- °C")
        views.setTextViewText(R.id.tvPressureUnitRearRight,displayPressureUnit)
        views.setTextColor(R.id.tvPressureRearRight, ContextCompat.getColor(context, R.color.text_color_gray) )
        views.setTextColor(R.id.tvPressureUnitRearRight, ContextCompat.getColor(context, R.color.text_color_gray) )
        views.setTextColor(R.id.tvTemperatureRearRight, ContextCompat.getColor(context, R.color.text_color_gray) )
        views.setTextViewText(R.id.tvPressureStephanie, "--" )
        views.setTextViewText(R.id.tvTemperatureStephanie, "- °C")
        views.setTextViewText(R.id.tvPressureUnitStephanie, displayPressureUnit)
        views.setTextColor(R.id.tvPressureStephanie, ContextCompat.getColor(context, R.color.text_color_gray) )
        views.setTextColor(R.id.tvPressureUnitStephanie, ContextCompat.getColor(context, R.color.text_color_gray) )
        views.setTextColor(R.id.tvTemperatureStephanie, ContextCompat.getColor(context, R.color.text_color_gray))
    }

    /**
     * Reads the vehicle number from the start intent and starts a cloud refresh for it; the
     * service asks to be restarted if killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A null intent, as a sticky restart can deliver, or a missing extra gives null or empty
        // and leads to an early return.
        val updateVehicleNumber = intent?.extras?.getString(UPDATE_APP_WIDGET_DATA_VEHICLE, "")
        if (updateVehicleNumber.isNullOrEmpty()) {
            return START_STICKY
        }
        // Only a non-empty number reaches here, as isNullOrEmpty smart-casts it to String.
        getCloudDataForWidget(updateVehicleNumber)
        return START_STICKY
    }

    /**
     * Extras key a caller must use for the vehicle number; it is an instance property, so it is
     * reached through a service instance.
     */
    val UPDATE_APP_WIDGET_DATA_VEHICLE = "app_widget_data_vehicle"

    /**
     * Redraws every placed instance of the AppWidget provider from repository data, then stops the
     * service.
     */
    fun updateWidgetData() {
        println("inService")
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(applicationContext)
        val appWidgetManagerTemp: AppWidgetManager = AppWidgetManager.getInstance(this )
        // Ids of all widgets placed from the AppWidget provider; with none, the loop is skipped
        // and the service still stops.
        val ids: IntArray = appWidgetManagerTemp.getAppWidgetIds(ComponentName(this, AppWidget::class.java))
        for (appWidgetId in ids) {
            // The same configuration query runs again for each widget id, and each full update
            // passes false so the list is re-attached.
            val tagConfigurations = repository.getWidgetVehiclesCloudConfigurations("")
            updateAppWidget(this, appWidgetManager, appWidgetId,tagConfigurations, repository, false)
        }
        // The service stops itself after one redraw, whether the cloud refresh succeeded or not.
        stopSelf()
    }

    // A failed cloud refresh redraws the widget from the stored data.
    private fun handleobdDetailsError(error: Throwable){
        // The error is logged before the redraw so the failure leaves a trace even though the
        // widget still updates.
        Log.e("AppWidgetUpdateTPMSDataService", "Widget cloud data request failed", error)
        updateWidgetData()
    }
}
