/*
 * Renders the home-screen tyre-pressure widget for the vehicle the repository marks as
 * widget-selected. For a connected vehicle, getCloudDataAndUpdateAppWidget shows a progress
 * indicator and fetches cloud data off the main thread. Whether the fetch succeeds or fails, it
 * then passes the repository's stored tag configurations to updateAppWidget on the main thread.
 * updateAppWidget builds a fresh RemoteViews, resets every tyre slot to gray placeholders, fills
 * each slot whose tag has a stored detection event, colours it through onUpdateReadingView and
 * attaches click PendingIntents. updateAppWidgetVehicles only rebinds the vehicle list adapter.
 */
package com.selvivan.calvenex.ui.widgets

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType
import com.selvivan.calvenex.ui.splash.SplashActivity
import com.selvivan.calvenex.ui.utility.Constants
import com.selvivan.calvenex.ui.utility.Utility
import com.selvivan.calvenex.ui.viewVehicle.ble.Reading

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat

import kotlin.math.abs

/**
 * Starts a cloud refresh for the widget-selected vehicle and redraws the widget when it finishes.
 * Nothing happens when no vehicle is selected or the vehicle isn't connected, so the widget keeps
 * its current views. The subscription goes into disposeBag, so the caller decides when a pending
 * refresh is cancelled.
 */
fun getCloudDataAndUpdateAppWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    tagConfiguration:  List<TagConfiguration>,
    repository: CalvenexRepository,
    isUpdateDataOnEvent:Boolean,
    disposeBag: CompositeDisposable
        ) {


    // Read synchronously on the calling thread; a null result ends the call without touching the
    // widget.
    val widgetSelectedVehicle = repository.getWidgetSelectedVehicle()

    widgetSelectedVehicle?.let { vehicle ->
        val views = RemoteViews(context.packageName, R.layout.app_widget_new_view)

        // Only connected vehicles trigger a fetch; updateAppWidget hides the refresh icon for
        // unconnected ones to match.
        if(vehicle.connectedStatus){

            var deviceId = vehicle.connectedDeviceId
            var deviceType = vehicle.deviceType

            // A "HUD_BLE" vehicle is looked up by its server vehicle ID under the "BLUETOOTH" type
            // instead of its connected device. A missing server ID becomes an empty string rather
            // than null.
            if (vehicle.deviceType == "HUD_BLE") {
                deviceId = vehicle.serverVehicleID ?: ""
                deviceType = "BLUETOOTH"
            }
            // Progress bar on and refresh icon off until a result arrives; updateAppWidget
            // reverses both when it rebuilds the views.
            views.setViewVisibility(com.calvenex.android.R.id.progressBar,View.VISIBLE)
            views.setViewVisibility(R.id.imageViewRefresh,View.GONE)
            // The network call runs on the io scheduler, and the result is observed on the main
            // thread, where the RemoteViews are built.
            disposeBag.add(
                repository.getCloudDataForWidget(
                    deviceId,
                    deviceType,
                    VehicleType.CAR.toString(),
                    vehicle.connectedStatus,
                    deviceType
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                        // The success value itself is not read. The widget is redrawn from the
                        // configurations the repository holds after the call.
                        val data = repository.getWidgetVehiclesCloudConfigurations("")
                        updateAppWidget(
                            context,
                            appWidgetManager,
                            appWidgetId,
                            data,
                            repository,
                            isUpdateDataOnEvent
                        )
                    }, { error ->
                        error.printStackTrace()
                        // A failed fetch still redraws the widget from whatever configurations are
                        // stored, so the progress bar does not stay visible.
                        updateAppWidget(
                            context,
                            appWidgetManager,
                            appWidgetId,
                            repository.getWidgetVehiclesCloudConfigurations(""),
                            repository,
                            isUpdateDataOnEvent
                        )
                    })
            )

            // This runs before the asynchronous result, since subscribeOn moves the work off this
            // thread. updateAppWidget replaces the widget's whole view set, so until the callback
            // redraws it, the widget shows the layout defaults with only these two visibility
            // changes.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }


    }
}

/**
 * Returns a PendingIntent that opens SplashActivity. It carries the same component, action, data
 * and request code 0 as getPendingIntentSplashActivity, so the system treats both as one
 * PendingIntent.
 */
private fun getPendingIntentActivity(context: Context, vehicle: Vehicle?): PendingIntent {
    val vehicleNo = vehicle?.registrationNo
    val intent = Intent(context, SplashActivity::class.java)
    // FLAG_ACTIVITY_CLEAR_TOP finishes activities stacked above an existing SplashActivity in its
    // task instead of adding another one on top.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE or 0)
}

/**
 * Builds the PendingIntent behind the app-details area of the widget, opening SplashActivity with
 * the same flags as getPendingIntentActivity.
 */
private fun getPendingIntentSplashActivity(context: Context): PendingIntent {
    val intent = Intent(context, SplashActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE or 0)
}

/**
 * Returns a broadcast PendingIntent that sends TOAST_ACTION to AppWidget with no extras. Extras
 * are not compared when PendingIntents are matched, so this and the list click template in
 * updateAppWidget (same component, action and request code 0) resolve to the same PendingIntent.
 */
fun getPendingSelfIntent(context: Context?, vehicle: Vehicle?): PendingIntent? {
    val intent = Intent(context, AppWidget::class.java)
    intent.action = AppWidget.TOAST_ACTION
    return PendingIntent.getBroadcast(
        context, 0, intent,
        PendingIntent.FLAG_MUTABLE
    )
}

/**
 * Puts all five tyre slots into their "no reading" state: pressure "--", temperature "- °C", the
 * given pressure unit label and gray text. updateAppWidget calls it before filling slots, so any
 * slot with no matching configuration or event keeps these placeholders.
 */
fun onResetTPMSDataView(
    context: Context,
    views: RemoteViews,
    displayPressureUnit: String,
    displayTemperatureUnit: String
) {

    // Front-left slot.
    views.setTextViewText(R.id.tvPressureFrontLeft, "--")
    views.setTextViewText(R.id.tvTemperatureFrontLeft, "- °C")
    views.setTextViewText(R.id.tvPressureUnitFrontLeft, displayPressureUnit)
    views.setTextColor(
        R.id.tvPressureFrontLeft,
        ContextCompat.getColor(context, R.color.text_color_gray)
    )
    views.setTextColor(
        R.id.tvPressureUnitFrontLeft,
        ContextCompat.getColor(context, R.color.text_color_gray)
    )
    views.setTextColor(
        R.id.tvTemperatureFrontLeft,
        ContextCompat.getColor(context, R.color.text_color_gray)
    )


    // Front-right slot.
    views.setTextViewText(R.id.tvPressureFrontRight, "--")
    views.setTextViewText(R.id.tvTemperatureFrontRight, "- °C")
    views.setTextViewText(R.id.tvPressureUnitFrontRight, displayPressureUnit)
    views.setTextColor(
        R.id.tvPressureFrontRight,
        ContextCompat.getColor(context, R.color.text_color_gray)
    )
    views.setTextColor(
        R.id.tvPressureUnitFrontRight,
        ContextCompat.getColor(context, R.color.text_color_gray)
    )
    views.setTextColor(
        R.id.tvTemperatureFrontRight,
        ContextCompat.getColor(context, R.color.text_color_gray)
    )




    // Rear-left slot.
    views.setTextViewText(R.id.tvPressureRearLeft, "--")
    views.setTextViewText(R.id.tvTemperatureRearLeft, "- °C")
    views.setTextViewText(R.id.tvPressureUnitRearLeft, displayPressureUnit)
    views.setTextColor(
        R.id.tvPressureRearLeft,
        ContextCompat.getColor(context, R.color.text_color_gray)
    )
    views.setTextColor(
        R.id.tvPressureUnitRearLeft,
        ContextCompat.getColor(context, R.color.text_color_gray)
    )
    views.setTextColor(
        R.id.tvTemperatureRearLeft,
        ContextCompat.getColor(context, R.color.text_color_gray)
    )


    // Rear-right slot.
    views.setTextViewText(R.id.tvPressureRearRight, "--")
    views.setTextViewText(R.id.tvTemperatureRearRight, "- °C")
    views.setTextViewText(R.id.tvPressureUnitRearRight, displayPressureUnit)
    views.setTextColor(
        R.id.tvPressureRearRight,
        ContextCompat.getColor(context, R.color.text_color_gray)
    )
    views.setTextColor(
        R.id.tvPressureUnitRearRight,
        ContextCompat.getColor(context, R.color.text_color_gray)
    )
    views.setTextColor(
        R.id.tvTemperatureRearRight,
        ContextCompat.getColor(context, R.color.text_color_gray)
    )



    // Fifth slot, which updateAppWidget fills for the TYRE_3A position on non-bike vehicles.
    views.setTextViewText(R.id.tvPressureStephanie, "--")
    views.setTextViewText(R.id.tvTemperatureStephanie, "- °C")
    views.setTextViewText(R.id.tvPressureUnitStephanie, displayPressureUnit)
    views.setTextColor(
        R.id.tvPressureStephanie,
        ContextCompat.getColor(context, R.color.text_color_gray)
    )
    views.setTextColor(
        R.id.tvPressureUnitStephanie,
        ContextCompat.getColor(context, R.color.text_color_gray)
    )
    views.setTextColor(
        R.id.tvTemperatureStephanie,
        ContextCompat.getColor(context, R.color.text_color_gray)
    )

}

/**
 * Colours one tyre slot from its reading and its tag's thresholds and leaves the text unchanged.
 * Pressure picks one colour in this order: alert when below lowPressure or above highPressure,
 * warning when at least 4 away from recommendedPressure, blue otherwise. Temperature is alert
 * above highTemperature, otherwise blue.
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


    // A null reading means no detection event was stored for this tag, so all three views stay
    // gray and no thresholds are checked.
    if (reading == null) {
        views.setTextColor(pressureReadingView,
            ContextCompat.getColor(context, R.color.text_color_gray))
        views.setTextColor(temperatureReadingView,
            ContextCompat.getColor(context, R.color.text_color_gray))
        views.setTextColor(tvPressureUnitReadingView,
            ContextCompat.getColor(context, R.color.text_color_gray))

        return
    }

    val lowPress = configuration.lowPressure
    val highPress = configuration.highPressure
    val highTemp = configuration.highTemperature
    // Takes the absolute gap from the recommended pressure, so a tyre 4 below and a tyre 4 above
    // both reach the warning branch.
    val warningPressureValue = abs(configuration.recommendedPressure - reading.currentPressure)

    // Example with low 28, high 40 and recommended 35: a reading of 30 passes both limits, and its
    // gap |35 - 30| = 5 is at least 4, so it gets the warning colour. A reading of 33 has a gap of
    // 2 and is blue, and 41 is alert.
    if (reading.currentPressure < lowPress) {
        views.setTextColor(pressureReadingView,
            ContextCompat.getColor(context, R.color.tyre_reading_alert_color))
        views.setTextColor(tvPressureUnitReadingView,
            ContextCompat.getColor(context, R.color.tyre_reading_alert_color))

    } else if (reading.currentPressure > highPress) {
        views.setTextColor(pressureReadingView,
            ContextCompat.getColor(context, R.color.tyre_reading_alert_color))
        views.setTextColor(tvPressureUnitReadingView,
            ContextCompat.getColor(context, R.color.tyre_reading_alert_color))

    } else if (warningPressureValue >= 4) {
        views.setTextColor(pressureReadingView,
            ContextCompat.getColor(context, R.color.tyre_reading_warning_color))
        views.setTextColor(tvPressureUnitReadingView,
            ContextCompat.getColor(context, R.color.tyre_reading_warning_color))

    } else {
        views.setTextColor(pressureReadingView,
            ContextCompat.getColor(context, R.color.front_left_blue))
        views.setTextColor(tvPressureUnitReadingView,
            ContextCompat.getColor(context, R.color.front_left_blue))

    }

    // The check is strictly greater, so a temperature equal to highTemperature is still shown in
    // blue.
    if (reading.currentTemperature > highTemp) {
        views.setTextColor(temperatureReadingView,
            ContextCompat.getColor(context, R.color.tyre_reading_alert_color))

    } else {
        views.setTextColor(temperatureReadingView,
            ContextCompat.getColor(context, R.color.front_left_blue))

    }

}


/**
 * Builds the complete widget view set from scratch and pushes it with updateAppWidget, replacing
 * whatever was shown. When isUpdateDataOnEvent is false, it also rebinds the vehicle list and its
 * click template. Tyre slots are filled from tagConfiguration, and each reading comes from the
 * repository's latest detection event for that tag.
 */
@SuppressLint("SimpleDateFormat")
internal fun updateAppWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    tagConfiguration:  List<TagConfiguration>,
    repository: CalvenexRepository,
    isUpdateDataOnEvent:Boolean
) {
    // Without a stored conversion unit, values are converted and labelled as PSI and C.
    val conversionUnit = repository.getConversionUnit()
    val pressure_unit = conversionUnit?.pressure_unit ?: "PSI"
    val temperature_unit = conversionUnit?.temperature_unit ?: "C"

    // Construct the RemoteViews object
    val views = RemoteViews(context.packageName, R.layout.app_widget_new_view)
    // Reverses the loading state set by getCloudDataAndUpdateAppWidget.
    views.setViewVisibility(com.calvenex.android.R.id.progressBar, View.GONE)
    views.setViewVisibility(R.id.imageViewRefresh, View.VISIBLE)

    // List setup is skipped on event-driven redraws, which only refresh the TPMS area.
    if(!isUpdateDataOnEvent){
        val svcIntent = Intent(context, VehicleListRemoteService::class.java)
        // Sets the intent's data to its own URI form, which gives the intent a data value to be
        // compared when the system matches adapter intents.
        svcIntent.data = Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME))
        views.setRemoteAdapter(R.id.list, svcIntent)

        // Template for list item clicks: each item's fill-in intent is merged into this broadcast,
        // which carries the widget ID.
        val toastIntent = Intent(context, AppWidget::class.java)
        toastIntent.action = AppWidget.TOAST_ACTION
        toastIntent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            appWidgetId
        )
        svcIntent.data = Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME))

        // FLAG_MUTABLE is needed for the platform to merge an item's fill-in intent into the
        // template. FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent that
        // already exists.
        views.setPendingIntentTemplate(
            R.id.list, PendingIntent.getBroadcast(
                context,
                0,
                toastIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        )

        // Asks the list's RemoteViewsFactory to reload its data for this widget.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.list)
    }

    // This vehicle also decides the slot layout below: BIKE gives two slots, and any other type
    // gives five.
    val widgetSelectedVehicle = repository.getWidgetSelectedVehicle()
    widgetSelectedVehicle?.let { vehicle ->

        if(!vehicle.connectedStatus){
            // The refresh icon is kept only for connected vehicles, matching the connected-only
            // fetch in getCloudDataAndUpdateAppWidget.
            views.setViewVisibility(R.id.imageViewRefresh, View.GONE)
        }
        views.setTextViewText(R.id.tvSelectedVehicleNo, vehicle.registrationNo)

        // Bike layout: the two front slots are relabelled "Front" and "Rear", and the other three
        // are made INVISIBLE. INVISIBLE still takes up layout space, unlike GONE.
        if (VehicleType.BIKE.toString() == vehicle.vehicleType) {
            views.setTextViewText(R.id.tvTyrePositionFrontLeft, "Front")
            views.setTextViewText(R.id.tvTyrePositionFrontRight, "Rear")
            views.setViewVisibility(R.id.layoutRearLeft, View.INVISIBLE)
            views.setViewVisibility(R.id.layoutRearRight, View.INVISIBLE)
            views.setViewVisibility(R.id.layoutStephanie, View.INVISIBLE)

        }else {
            views.setTextViewText(R.id.tvTyrePositionFrontLeft, "Front Left")
            views.setTextViewText(R.id.tvTyrePositionFrontRight, "Front Right")
            views.setViewVisibility(R.id.layoutRearLeft, View.VISIBLE)
            views.setViewVisibility(R.id.layoutRearRight, View.VISIBLE)
            views.setViewVisibility(R.id.layoutStephanie, View.VISIBLE)

        }

    }

    val pressureUnit = Utility.getUnitLabel(pressure_unit)
    val temperatureUnit = Utility.getTemperatureUnit(temperature_unit)

    // Reset first, so positions without a configuration or an event show placeholders rather than
    // values from an earlier render.
    onResetTPMSDataView(
        context = context,
        views = views,
        displayPressureUnit = pressureUnit, displayTemperatureUnit = temperatureUnit
    )

    // An empty list shows "TPMS not assigned" and hides refresh. A non-empty list in which no tag
    // has an event ends with "TPMS data not found".
    if (tagConfiguration.isNotEmpty()) {
        // Replaces the registration number taken from the selected vehicle with the one stored on
        // the first configuration.
        views.setTextViewText(R.id.tvSelectedVehicleNo, tagConfiguration[0].vehicleRegistrationNo)
        // Holds the newest event time seen so far; it stays empty when no tag has an event, which
        // the check after the loop relies on.
        var finalTimeStamp = ""
        for (configuration in tagConfiguration) {
            val detectionEvent = repository.getTyreDetectionEvent(configuration.tagID)

            var pressureTextValue = "--"
            var temperatureTextValue = "-- $temperatureUnit"
            var reading: Reading? = null
            if (detectionEvent != null) {

                // Fields are read by index: 2, 0 and 1 become Reading's first three arguments, the
                // fourth is 0 and the last is the event time. Fewer than three fields, or a
                // non-integer field, throws, and nothing in this function catches it.
                val arrayValue = detectionEvent.sensorData.split(",")

                reading = Reading(
                    Integer.parseInt(arrayValue[2]),
                    Integer.parseInt(arrayValue[0]),
                    Integer.parseInt(arrayValue[1]),
                    0,
                    detectionEvent.timeStamp
                )

                // A pressure equal to Constants.OVR_RANGE is shown as "--"; any other value is
                // converted to the selected unit by Utility.getPressureValue.
                pressureTextValue =
                    if (reading.currentPressure == Constants.OVR_RANGE) "--" else Utility.getPressureValue(
                        reading.currentPressure,
                        pressure_unit
                    )

                // A temperature equal to Constants.OVR_RANGE, or exactly 0, is shown as "--" with
                // the unit. Otherwise it is converted, and the unit label is appended after a
                // space.
                temperatureTextValue =
                    if (reading.currentTemperature == Constants.OVR_RANGE) {
                        "-- $temperatureUnit"
                    } else if (reading.currentTemperature == 0){
                        "-- $temperatureUnit"
                    } else Utility.getTemperatureValue(
                        reading.currentTemperature,
                        temperature_unit
                    ) + " " + temperatureUnit

                // Keep the latest event time across all tyres
                if (finalTimeStamp.isNotBlank()) {
                    // Both times are parsed with the same pattern. If either fails to parse, the
                    // exception is printed and the previously kept time and label stay as they
                    // are.
                    try {
                        val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
                        val dateObj = sdf.parse(finalTimeStamp)
                        val eventDateTime = sdf.parse(detectionEvent.timeStamp)

                        // Equal times also replace the kept value. Example on the same day: kept
                        // 10:00:02 and event 10:00:05 gives 10:00:05; a later event at 09:59:00
                        // leaves 10:00:05 in place.
                        if (dateObj!!.before(eventDateTime) || dateObj == eventDateTime) {
                            finalTimeStamp = sdf.format(eventDateTime!!)
                            views.setTextViewText(R.id.tvLastUpdatedDateTime, "Last Updated on "+Utility.convertDateTimeForWidget(finalTimeStamp))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // The first event found is taken without parsing, so an unparsable first time
                    // is only detected when the next event is compared.
                    finalTimeStamp = detectionEvent.timeStamp
                    views.setTextViewText(R.id.tvLastUpdatedDateTime, "Last Updated on "+Utility.convertDateTimeForWidget(finalTimeStamp))
                }

            }

            // Bike positions: TYRE_1A goes to the front-left views and TYRE_2A to the front-right
            // views, which are labelled "Front" and "Rear" above. Other positions are ignored for
            // bikes.
            if (null != widgetSelectedVehicle && widgetSelectedVehicle.vehicleType == VehicleType.BIKE.toString()) {
                if (configuration.tyrePosition == TyrePosition.TYRE_1A.toString()) {
                    views.setTextViewText(R.id.tvPressureFrontLeft, pressureTextValue)
                    views.setTextViewText(R.id.tvTemperatureFrontLeft, temperatureTextValue)
                    views.setTextViewText(R.id.tvPressureUnitFrontLeft, pressureUnit)

                    onUpdateReadingView(
                        context,
                        configuration,
                        reading,
                        views,
                        R.id.tvPressureFrontLeft,
                        R.id.tvTemperatureFrontLeft,
                        R.id.tvPressureUnitFrontLeft
                    )
                } else if (configuration.tyrePosition == TyrePosition.TYRE_2A.toString()) {
                    views.setTextViewText(R.id.tvPressureFrontRight, pressureTextValue)
                    views.setTextViewText(R.id.tvTemperatureFrontRight, temperatureTextValue)
                    views.setTextViewText(R.id.tvPressureUnitFrontRight, pressureUnit)

                    onUpdateReadingView(
                        context,
                        configuration,
                        reading,
                        views,
                        R.id.tvPressureFrontRight,
                        R.id.tvTemperatureFrontRight,
                        R.id.tvPressureUnitFrontRight
                    )
                }
            } else {
                // Non-bike mapping: 1A front-left, 1B front-right, 2A rear-left, 2B rear-right, 3A
                // fifth slot. A position outside these five keeps its placeholders.
                if (configuration.tyrePosition == TyrePosition.TYRE_1A.toString()) {
                    views.setTextViewText(R.id.tvPressureFrontLeft, pressureTextValue)
                    views.setTextViewText(R.id.tvTemperatureFrontLeft, temperatureTextValue)
                    views.setTextViewText(R.id.tvPressureUnitFrontLeft, pressureUnit)

                    onUpdateReadingView(
                        context,
                        configuration,
                        reading,
                        views,
                        R.id.tvPressureFrontLeft,
                        R.id.tvTemperatureFrontLeft,
                        R.id.tvPressureUnitFrontLeft
                    )
                } else if (configuration.tyrePosition == TyrePosition.TYRE_1B.toString()) {
                    views.setTextViewText(R.id.tvPressureFrontRight, pressureTextValue)
                    views.setTextViewText(R.id.tvTemperatureFrontRight, temperatureTextValue)
                    views.setTextViewText(R.id.tvPressureUnitFrontRight, pressureUnit)

                    onUpdateReadingView(
                        context,
                        configuration,
                        reading,
                        views,
                        R.id.tvPressureFrontRight,
                        R.id.tvTemperatureFrontRight,
                        R.id.tvPressureUnitFrontRight
                    )
                } else if (configuration.tyrePosition == TyrePosition.TYRE_2A.toString()) {
                    views.setTextViewText(R.id.tvPressureRearLeft, pressureTextValue)
                    views.setTextViewText(R.id.tvTemperatureRearLeft, temperatureTextValue)
                    views.setTextViewText(R.id.tvPressureUnitRearLeft, pressureUnit)

                    onUpdateReadingView(
                        context,
                        configuration,
                        reading,
                        views,
                        R.id.tvPressureRearLeft,
                        R.id.tvTemperatureRearLeft,
                        R.id.tvPressureUnitRearLeft
                    )
                } else if (configuration.tyrePosition == TyrePosition.TYRE_2B.toString()) {
                    views.setTextViewText(R.id.tvPressureRearRight, pressureTextValue)
                    views.setTextViewText(R.id.tvTemperatureRearRight, temperatureTextValue)
                    views.setTextViewText(R.id.tvPressureUnitRearRight, pressureUnit)

                    onUpdateReadingView(
                        context,
                        configuration,
                        reading,
                        views,
                        R.id.tvPressureRearRight,
                        R.id.tvTemperatureRearRight,
                        R.id.tvPressureUnitRearRight
                    )
                } else if (configuration.tyrePosition == TyrePosition.TYRE_3A.toString()) {
                    views.setTextViewText(R.id.tvPressureStephanie, pressureTextValue)
                    views.setTextViewText(R.id.tvTemperatureStephanie, temperatureTextValue)
                    views.setTextViewText(R.id.tvPressureUnitStephanie, pressureUnit)

                    onUpdateReadingView(
                        context,
                        configuration,
                        reading,
                        views,
                        R.id.tvPressureStephanie,
                        R.id.tvTemperatureStephanie,
                        R.id.tvPressureUnitStephanie
                    )
                }
            }


        }

        // Reached only when no configured tag had a stored detection event.
        if(finalTimeStamp == ""){
            views.setTextViewText(R.id.tvLastUpdatedDateTime, "TPMS data not found")
        }
    } else {
        views.setTextViewText(R.id.tvLastUpdatedDateTime, "TPMS not assigned")
        views.setViewVisibility(R.id.imageViewRefresh, View.GONE)

    }

    // The last-updated area sends the TOAST_ACTION broadcast to AppWidget.
    views.setOnClickPendingIntent(R.id.layoutLastUpdated,
        getPendingSelfIntent(context, widgetSelectedVehicle)
    )
    // The TPMS area and the app-details area open SplashActivity through the same PendingIntent.
    views.setOnClickPendingIntent(R.id.layoutTpmsView,
        getPendingIntentActivity(context, widgetSelectedVehicle)
    )
    views.setOnClickPendingIntent(R.id.layoutAppDetails,
        getPendingIntentSplashActivity(context)
    )

    // Instruct the widget manager to update the widget
    appWidgetManager.updateAppWidget(appWidgetId, views)
}

/**
 * Rebinds only the vehicle list adapter. partiallyUpdateAppWidget merges these views into the ones
 * already shown, so the TPMS text, colours and click handlers stay as they are.
 */
@SuppressLint("SimpleDateFormat")
internal fun updateAppWidgetVehicles(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int, repository: CalvenexRepository
) {

    // Construct the RemoteViews object
    val views = RemoteViews(context.packageName, R.layout.app_widget_new_view)
    val svcIntent = Intent(context, VehicleListRemoteService::class.java)
    // Same data-from-own-URI step as in updateAppWidget, so both calls produce equal adapter
    // intents.
    svcIntent.data = Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME))
    views.setRemoteAdapter(R.id.list, svcIntent)
    appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)


}
