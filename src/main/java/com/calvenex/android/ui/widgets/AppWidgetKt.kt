/*
 * Builds and pushes RemoteViews for a home-screen widget that shows tyre pressure and temperature
 * for the vehicle the repository marks as widget-selected. getCloudDataAndUpdateAppWidget shows a
 * spinner and starts an asynchronous repository fetch. On success or failure it calls
 * updateAppWidget, which resets every tyre slot to placeholders, fills slots from each tag's
 * latest stored detection event, colours them through onUpdateReadingView and replaces the whole
 * widget. The pending-intent helpers supply the click targets: a broadcast back to AppWidget and
 * launches of SplashActivity. updateAppWidgetVehicles only rebinds the vehicle list adapter
 * through a partial update.
 */
@file:JvmName("AppWidgetKt")

package com.calvenex.android.ui.widgets

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import com.calvenex.android.R
import com.calvenex.android.data.database.model.ConversionUnit
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.splash.SplashActivity
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.viewVehicle.ble.Reading

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat

import kotlin.math.abs

/**
 * Builds a complete RemoteViews from stored data and replaces the widget with it, so any view not
 * set here falls back to the layout's defaults. When isUpdateTagConfig is true, the vehicle list
 * is not rebound. tagConfiguration decides which tyre slots are filled and whether the widget
 * reports that no TPMS is assigned.
 */
@SuppressLint("SimpleDateFormat")
internal fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager,
                             appWidgetId: Int, tagConfiguration: List<TagConfiguration>,
                             repository: CalvenexRepository, isUpdateTagConfig: Boolean) {

    // Without a stored conversion unit the display falls back to PSI and C. These raw unit codes
    // drive value conversion, while the labels derived below are what is shown.
    val conversionUnit: ConversionUnit? = repository.getConversionUnit()
    val displayPressureUnit = conversionUnit?.pressure_unit ?: "PSI"
    val displayTemperatureUnit = conversionUnit?.temperature_unit ?: "C"

    // A fresh RemoteViews is built on every call and applied as a full update at the end, so every
    // slot must be set again each time; that is why the reset below always runs.
    val appWidgetNewView = RemoteViews(context.packageName,
            R.layout.app_widget_new_view)

    // Set visibility for widget
    appWidgetNewView.setViewVisibility(R.id.progressBar, View.GONE)
    // Starts from the idle state, spinner hidden and refresh shown, which clears the spinner that
    // getCloudDataAndUpdateAppWidget turns on before its fetch; later steps may hide refresh
    // again.
    appWidgetNewView.setViewVisibility(R.id.imageViewRefresh, View.VISIBLE)

    // update vehicles list
    if (!isUpdateTagConfig) {
        // The list is rebound to VehicleListRemoteService only when isUpdateTagConfig is false.
        val intent = Intent(context, VehicleListRemoteService::class.java)
        // Gives the intent a data URI built from its own URI form, so the intent's identity, which
        // Intent.filterEquals compares including data, reflects its contents.
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        appWidgetNewView.setRemoteAdapter(R.id.list, intent)

        val toastIntent = Intent(context, AppWidget::class.java)
        toastIntent.action = AppWidget.TOAST_ACTION
        toastIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        // The template broadcast goes back to AppWidget with TOAST_ACTION and this widget's ID.
        // FLAG_MUTABLE lets each list item's fill-in intent add its own extras, and
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with request code
        // 0.
        val toastPendingIntent = PendingIntent.getBroadcast(context, 0, toastIntent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        appWidgetNewView.setPendingIntentTemplate(R.id.list, toastPendingIntent)
        // Asks the list's adapter to reload its items for this widget ID.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.list)
    }

    //Get the vehicle details
    val widgetSelectedVehicle: Vehicle? = repository.getWidgetSelectedVehicle()
    widgetSelectedVehicle?.let {
        // A vehicle that is not connected gets no refresh button, matching
        // getCloudDataAndUpdateAppWidget, which only fetches for connected vehicles.
        if (!widgetSelectedVehicle.connectedStatus) {
            appWidgetNewView.setViewVisibility(R.id.imageViewRefresh, View.GONE)
        }
        appWidgetNewView.setTextViewText(R.id.tvSelectedVehicleNo,
            widgetSelectedVehicle.registrationNo)


        // UI view for bike vehicle
        if (widgetSelectedVehicle.vehicleType == VehicleType.BIKE.vehicleType) {

            // A bike uses only the two front slots, relabelled Front and Rear. The other three
            // slots are made INVISIBLE rather than GONE, so they keep their space in the layout.
            appWidgetNewView.setTextViewText(R.id.tvTyrePositionFrontLeft, "Front")
            appWidgetNewView.setTextViewText(R.id.tvTyrePositionFrontRight, "Rear")

            appWidgetNewView.setViewVisibility(R.id.layoutRearLeft, View.INVISIBLE)
            appWidgetNewView.setViewVisibility(R.id.layoutRearRight, View.INVISIBLE)
            appWidgetNewView.setViewVisibility(R.id.layoutStephanie, View.INVISIBLE)

        } else { // UI view for car vehicle

            // Car labels and full slot visibility are set explicitly, so a widget previously shown
            // as a bike is restored.
            appWidgetNewView.setTextViewText(R.id.tvTyrePositionFrontLeft, "Front Left")
            appWidgetNewView.setTextViewText(R.id.tvTyrePositionFrontRight, "Front Right")

            appWidgetNewView.setViewVisibility(R.id.layoutRearLeft, View.VISIBLE)
            appWidgetNewView.setViewVisibility(R.id.layoutRearRight, View.VISIBLE)
            appWidgetNewView.setViewVisibility(R.id.layoutStephanie, View.VISIBLE)
        }
    }

    // Display labels for the chosen units; the reset and every filled slot show these, while value
    // conversion uses the raw unit codes.
    val unitLabel = Utility.getUnitLabel(displayPressureUnit)
    val temperatureUnit = Utility.getTemperatureUnit(displayTemperatureUnit)

    // Reset old readings to default values
    onResetTPMSDataView(context, appWidgetNewView, unitLabel, temperatureUnit)

    // Stays empty until some tag has a stored event; an empty value after the loop selects the
    // "TPMS data not found" text.
    var lastUpdatedTimeStamp = ""
    //tag configuration of the selected vehicle No.
    if (tagConfiguration.isNotEmpty()) {
        // The first tag configuration's registration number overrides the one set from the
        // selected vehicle above.
        appWidgetNewView.setTextViewText(R.id.tvSelectedVehicleNo,
            tagConfiguration[0].vehicleRegistrationNo)

        //Set-up the TPMS data
        tagConfiguration.forEach { tagConfig ->
            var tpmsValue: Reading? = null
            // Placeholders kept when a tag has no stored event or its reading is out of range.
            var pressureValue = "--"
            var temperatureValue = "-- $temperatureUnit"
            //Get readings from the repository
            val tagRecord = repository.getTyreDetectionEvent(tagConfig.tagID)
            // Nothing in this block runs for a tag without a stored event, so that slot keeps both
            // placeholders, its reading stays null and it plays no part in the timestamp.
            tagRecord?.let {
                // Needs at least three comma-separated integer fields: the third is passed as
                // Reading's first argument, then the first and second. A shorter or non-numeric
                // record throws, and nothing here catches it.
                val sensorParts = tagRecord.sensorData.split(",")
                tpmsValue = Reading(sensorParts[2].toInt(),
                        sensorParts[0].toInt(), sensorParts[1].toInt(),
                        0, tagRecord.timeStamp)

                tpmsValue?.let { reading ->
                    val pressure = if (reading.currentPressure != Constants.OVR_RANGE) {
                        Utility.getPressureValue(reading.currentPressure,
                            displayPressureUnit)
                    } else {
                        pressureValue
                    }
                    pressureValue = pressure

                    // Temperature shows the placeholder both for OVR_RANGE and for exactly 0; any
                    // other value is converted to the display unit and suffixed with its label.
                    temperatureValue =
                        when (reading.currentTemperature) {
                            Constants.OVR_RANGE -> {
                                "-- $temperatureUnit"
                            }
                            0 -> {
                                "-- $temperatureUnit"
                            }
                            else -> {
                                val temp =
                                    Utility.getTemperatureValue(reading.currentTemperature,
                                        displayTemperatureUnit)
                                "$temp $temperatureUnit"
                            }
                        }
                }

                // Keep the most recent timestamp among all tags
                if (lastUpdatedTimeStamp.isNotBlank()) {
                    // Both stamps are parsed with the dd/MM/yyyy HH:mm:ss pattern. A record that
                    // is newer or equal replaces the kept stamp, re-formatted with the same
                    // pattern, and updates the label. If either parse fails, the exception is
                    // printed and the earlier stamp and label stay.
                    try {
                        val currentDate = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
                            .parse(lastUpdatedTimeStamp)
                        val newDate = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
                            .parse(tagRecord.timeStamp)
                        if (currentDate!!.before(newDate) || currentDate.equals(newDate)) {
                            lastUpdatedTimeStamp = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
                                .format(newDate!!)
                            appWidgetNewView.setTextViewText(R.id.tvLastUpdatedDateTime,
                                "Last Updated on ${
                                    Utility.convertDateTimeForWidget(lastUpdatedTimeStamp)
                                }")
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                } else {
                    // The first record found is stored exactly as the event holds it, without
                    // parsing, and shown at once.
                    lastUpdatedTimeStamp = tagRecord.timeStamp
                    appWidgetNewView.setTextViewText(R.id.tvLastUpdatedDateTime,
                        "Last Updated on ${
                            Utility.convertDateTimeForWidget(lastUpdatedTimeStamp)
                        }")
                }
            }

            // Set TPMS data into the UI view
            if (widgetSelectedVehicle?.vehicleType == VehicleType.BIKE.vehicleType) { //Bike UI
                // Bike: TYRE_1A fills the front-left slot, labelled Front, and TYRE_2A fills the
                // front-right slot, labelled Rear; other positions are skipped and keep their
                // placeholders. A null selected vehicle never matches BIKE, so it takes the car
                // branch below.
                if (tagConfig.tyrePosition == TyrePosition.TYRE_1A.position) {
                    appWidgetNewView.setTextViewText(R.id.tvPressureFrontLeft,
                        pressureValue)
                    appWidgetNewView.setTextViewText(R.id.tvTemperatureFrontLeft,
                        temperatureValue)
                    appWidgetNewView.setTextViewText(R.id.tvPressureUnitFrontLeft,
                        unitLabel)
                    //set text color as per the pressure limits
                    onUpdateReadingView(context, tagConfig, tpmsValue, appWidgetNewView,
                        R.id.tvPressureFrontLeft, R.id.tvTemperatureFrontLeft,
                        R.id.tvPressureUnitFrontLeft)
                } else if (tagConfig.tyrePosition == TyrePosition.TYRE_2A.position) {
                    appWidgetNewView.setTextViewText(R.id.tvPressureFrontRight,
                        pressureValue)
                    appWidgetNewView.setTextViewText(R.id.tvTemperatureFrontRight,
                        temperatureValue)
                    appWidgetNewView.setTextViewText(R.id.tvPressureUnitFrontRight,
                        unitLabel)
                    //set text color as per the pressure limits
                    onUpdateReadingView(context, tagConfig, tpmsValue, appWidgetNewView,
                        R.id.tvPressureFrontRight, R.id.tvTemperatureFrontRight,
                        R.id.tvPressureUnitFrontRight)
                }
            } else { //Car UI
                // Car: TYRE_1A, TYRE_1B, TYRE_2A and TYRE_2B fill front-left, front-right,
                // rear-left and rear-right, and TYRE_3A fills the Stephanie slot; unmatched
                // positions are skipped. Two tags with the same position both write, and the later
                // one in the list wins.
                if (tagConfig.tyrePosition == TyrePosition.TYRE_1A.position) {
                    appWidgetNewView.setTextViewText(R.id.tvPressureFrontLeft,
                        pressureValue)
                    appWidgetNewView.setTextViewText(R.id.tvTemperatureFrontLeft,
                        temperatureValue)
                    appWidgetNewView.setTextViewText(R.id.tvPressureUnitFrontLeft,
                        unitLabel)
                    //set text color as per the pressure limits
                    onUpdateReadingView(context, tagConfig, tpmsValue, appWidgetNewView,
                        R.id.tvPressureFrontLeft, R.id.tvTemperatureFrontLeft,
                        R.id.tvPressureUnitFrontLeft)
                } else if (tagConfig.tyrePosition == TyrePosition.TYRE_1B.position) {
                    appWidgetNewView.setTextViewText(R.id.tvPressureFrontRight,
                        pressureValue)
                    appWidgetNewView.setTextViewText(R.id.tvTemperatureFrontRight,
                        temperatureValue)
                    appWidgetNewView.setTextViewText(R.id.tvPressureUnitFrontRight,
                        unitLabel)
                    //set text color as per the pressure limits
                    onUpdateReadingView(context, tagConfig, tpmsValue, appWidgetNewView,
                        R.id.tvPressureFrontRight, R.id.tvTemperatureFrontRight,
                        R.id.tvPressureUnitFrontRight)

                } else if (tagConfig.tyrePosition == TyrePosition.TYRE_2A.position) {
                    appWidgetNewView.setTextViewText(R.id.tvPressureRearLeft,
                        pressureValue)
                    appWidgetNewView.setTextViewText(R.id.tvTemperatureRearLeft,
                        temperatureValue)
                    appWidgetNewView.setTextViewText(R.id.tvPressureUnitRearLeft,
                        unitLabel)
                    //set text color as per the pressure limits
                    onUpdateReadingView(context, tagConfig, tpmsValue, appWidgetNewView,
                        R.id.tvPressureRearLeft, R.id.tvTemperatureRearLeft,
                        R.id.tvPressureUnitRearLeft)

                } else if (tagConfig.tyrePosition == TyrePosition.TYRE_2B.position) {
                    appWidgetNewView.setTextViewText(R.id.tvPressureRearRight,
                        pressureValue)
                    appWidgetNewView.setTextViewText(R.id.tvTemperatureRearRight,
                        temperatureValue)
                    appWidgetNewView.setTextViewText(R.id.tvPressureUnitRearRight,
                        unitLabel)
                    //set text color as per the pressure limits
                    onUpdateReadingView(context, tagConfig, tpmsValue, appWidgetNewView,
                        R.id.tvPressureRearRight, R.id.tvTemperatureRearRight,
                        R.id.tvPressureUnitRearRight)

                } else if (tagConfig.tyrePosition == TyrePosition.TYRE_3A.position) {
                    appWidgetNewView.setTextViewText(R.id.tvPressureStephanie,
                        pressureValue)
                    appWidgetNewView.setTextViewText(R.id.tvTemperatureStephanie,
                        temperatureValue)
                    appWidgetNewView.setTextViewText(R.id.tvPressureUnitStephanie,
                        unitLabel)
                    //set text color as per the pressure limits
                    onUpdateReadingView(context, tagConfig, tpmsValue, appWidgetNewView,
                        R.id.tvPressureStephanie, R.id.tvTemperatureStephanie,
                        R.id.tvPressureUnitStephanie)
                }
            }
        }

        // Reached only when the list is non-empty but no tag had a stored event.
        if (lastUpdatedTimeStamp == "") {
            appWidgetNewView.setTextViewText(R.id.tvLastUpdatedDateTime,
                "TPMS data not found")
        }

    } else {
        // With no tag configurations there are no readings to refresh, so the refresh button is
        // hidden as well.
        appWidgetNewView.setTextViewText(R.id.tvLastUpdatedDateTime,
            "TPMS not assigned")
        appWidgetNewView.setViewVisibility(R.id.imageViewRefresh, View.GONE)
    }

    //Set the pending intent for click actions
    appWidgetNewView.setOnClickPendingIntent(R.id.layoutLastUpdated,
        getPendingSelfIntent(context, widgetSelectedVehicle))
    // Both the TPMS area and the app-details area below open SplashActivity with CLEAR_TOP. The
    // last-updated area above sends a TOAST_ACTION broadcast to AppWidget that has no widget ID
    // extra.
    appWidgetNewView.setOnClickPendingIntent(R.id.layoutTpmsView,
        getPendingIntentActivity(context, widgetSelectedVehicle))
    appWidgetNewView.setOnClickPendingIntent(R.id.layoutAppDetails,
        getPendingIntentSplashActivity(context))

    // Instruct the widget manager to update the widget
    appWidgetManager.updateAppWidget(appWidgetId, appWidgetNewView)
}

/**
 * Colours one tyre slot's three text views from a reading and the tag's limits, comparing raw
 * reading values, not the converted display text. Pressure below lowPressure or above highPressure
 * gets the alert colour. Otherwise a distance of 4 or more from recommendedPressure gets the
 * warning colour, and anything else is blue. Temperature above highTemperature gets the alert
 * colour, otherwise blue, so a value equal to the limit stays blue.
 */
fun onUpdateReadingView(context: Context,
                        configuration: TagConfiguration,
                        reading: Reading?,
                        views: RemoteViews,
                        pressureTextId: Int,
                        temperatureTextId: Int,
                        pressureUnitTextId: Int) {
    // A tag with no stored event arrives here as null, and all three views are greyed.
    if (reading == null) {
        views.setTextColor(
            pressureTextId, ContextCompat.getColor(context, R.color.text_color_gray))
        views.setTextColor(
            temperatureTextId, context.getColor(R.color.text_color_gray))
        views.setTextColor(
            pressureUnitTextId, context.getColor(R.color.text_color_gray))
    } else {
        //get tpms reading limits
        val lowPressureLimit = configuration.lowPressure
        val highPressureLimit = configuration.highPressure

        val temperatureLimit = configuration.highTemperature
        // Leakage is recommended minus current, but only its absolute size is compared. For
        // example, recommended 32 and current 28 gives 4 and a warning; current 35 gives 3 and
        // blue, provided both lie within the low and high limits.
        val leakage = configuration.recommendedPressure - reading.currentPressure
        val deviation = abs(leakage)

        // The low and high checks come first, so an out-of-limit pressure always gets the alert
        // colour even when its deviation is also 4 or more.
        if (reading.currentPressure < lowPressureLimit) {
            views.setTextColor(
                pressureTextId, ContextCompat.getColor(context, R.color.tyre_reading_alert_color))
            views.setTextColor(
                pressureUnitTextId, context.getColor(R.color.tyre_reading_alert_color))
        } else if (reading.currentPressure > highPressureLimit) {
            views.setTextColor(
                pressureTextId, ContextCompat.getColor(context, R.color.tyre_reading_alert_color))
            views.setTextColor(
                pressureUnitTextId, context.getColor(R.color.tyre_reading_alert_color))
        } else if (deviation >= 4) { // deviation from recommended pressure warning
            views.setTextColor(
                pressureTextId, ContextCompat.getColor(context,
                R.color.tyre_reading_warning_color))
            views.setTextColor(
                pressureUnitTextId, context.getColor(R.color.tyre_reading_warning_color))
        } else {
            views.setTextColor(
                pressureTextId, ContextCompat.getColor(context, R.color.front_left_blue))
            views.setTextColor(
                pressureUnitTextId, context.getColor(R.color.front_left_blue))
        }

        // Temperature is coloured independently of pressure. The placeholder cases, 0 or
        // OVR_RANGE, are still compared here by their raw value.
        if (reading.currentTemperature > temperatureLimit) {
            views.setTextColor(
                temperatureTextId, ContextCompat.getColor(context,
                R.color.tyre_reading_alert_color))
        } else {
            views.setTextColor(
                temperatureTextId, ContextCompat.getColor(context, R.color.front_left_blue))
        }
    }
}

/**
 * Returns a broadcast PendingIntent to AppWidget carrying TOAST_ACTION and no extras, with request
 * code 0.
 */
fun getPendingSelfIntent(context: Context?, widgetVehicle: Vehicle?): PendingIntent? {
    val intent = Intent(context, AppWidget::class.java)
    intent.action = AppWidget.TOAST_ACTION
    return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE)
}

/**
 * Opens SplashActivity with FLAG_ACTIVITY_CLEAR_TOP. If that activity is already in the task, the
 * activities above it are cleared instead of another copy being stacked on top.
 */
fun getPendingIntentSplashActivity(context: Context): PendingIntent {

    val intent = Intent(context, SplashActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

    return PendingIntent.getActivity(context, 0, intent,
        PendingIntent.FLAG_MUTABLE)
}

/**
 * Returns a PendingIntent that opens SplashActivity with CLEAR_TOP and request code 0, whether or
 * not a vehicle is selected.
 */
fun getPendingIntentActivity(context: Context, selectedVehicle: Vehicle?): PendingIntent {
    return if (selectedVehicle != null) {
        val vehicleRegNo = selectedVehicle.registrationNo

        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        PendingIntent.getActivity(context, 0, intent,
            PendingIntent.FLAG_MUTABLE)
    } else {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        PendingIntent.getActivity(context, 0, intent,
            PendingIntent.FLAG_MUTABLE)
    }
}

/**
 * Puts all five tyre slots back to placeholders, all in grey: "--" for pressure, "- " plus the
 * temperature label, and the pressure label. updateAppWidget calls it before filling slots, so any
 * slot without a matching tag shows these values. Both unit parameters receive display labels, not
 * raw unit codes.
 */
fun onResetTPMSDataView(context: Context, views: RemoteViews,
                        displayPressureUnit: String, displayTemperatureUnit: String) {
    views.setTextViewText(R.id.tvPressureFrontLeft, "--")
    views.setTextViewText(R.id.tvTemperatureFrontLeft, "- $displayTemperatureUnit")
    views.setTextViewText(R.id.tvPressureUnitFrontLeft, displayPressureUnit)
    views.setTextColor(
        R.id.tvPressureFrontLeft, ContextCompat.getColor(context, R.color.text_color_gray))
    views.setTextColor(
        R.id.tvPressureUnitFrontLeft, context.getColor(R.color.text_color_gray))
    views.setTextColor(
        R.id.tvTemperatureFrontLeft, context.getColor(R.color.text_color_gray))

    views.setTextViewText(R.id.tvPressureFrontRight, "--")
    views.setTextViewText(R.id.tvTemperatureFrontRight, "- $displayTemperatureUnit")
    views.setTextViewText(R.id.tvPressureUnitFrontRight, displayPressureUnit)
    views.setTextColor(
        R.id.tvPressureFrontRight, context.getColor(R.color.text_color_gray))
    views.setTextColor(
        R.id.tvPressureUnitFrontRight, context.getColor(R.color.text_color_gray))
    views.setTextColor(
        R.id.tvTemperatureFrontRight, context.getColor(R.color.text_color_gray))

    views.setTextViewText(R.id.tvPressureRearLeft, "--")
    views.setTextViewText(R.id.tvTemperatureRearLeft, "- $displayTemperatureUnit")
    views.setTextViewText(R.id.tvPressureUnitRearLeft, displayPressureUnit)
    views.setTextColor(
        R.id.tvPressureRearLeft, context.getColor(R.color.text_color_gray))
    views.setTextColor(
        R.id.tvPressureUnitRearLeft, context.getColor(R.color.text_color_gray))
    views.setTextColor(
        R.id.tvTemperatureRearLeft, context.getColor(R.color.text_color_gray))

    views.setTextViewText(R.id.tvPressureRearRight, "--")
    views.setTextViewText(R.id.tvTemperatureRearRight, "- $displayTemperatureUnit")
    views.setTextViewText(R.id.tvPressureUnitRearRight, displayPressureUnit)
    views.setTextColor(
        R.id.tvPressureRearRight, context.getColor(R.color.text_color_gray))
    views.setTextColor(
        R.id.tvPressureUnitRearRight, context.getColor(R.color.text_color_gray))
    views.setTextColor(
        R.id.tvTemperatureRearRight, context.getColor(R.color.text_color_gray))

    views.setTextViewText(R.id.tvPressureStephanie, "--")
    views.setTextViewText(R.id.tvTemperatureStephanie, "- $displayTemperatureUnit")
    views.setTextViewText(R.id.tvPressureUnitStephanie, displayPressureUnit)
    views.setTextColor(
        R.id.tvPressureStephanie, context.getColor(R.color.text_color_gray))
    views.setTextColor(
        R.id.tvPressureUnitStephanie, context.getColor(R.color.text_color_gray))
    views.setTextColor(
        R.id.tvTemperatureStephanie, context.getColor(R.color.text_color_gray))
}

/**
 * Starts a refresh for the widget-selected vehicle, and does nothing when no vehicle is selected
 * or it is not connected. Each emission or error of the repository flowable triggers a full
 * updateAppWidget; the flowable runs on the IO scheduler and is observed on the main thread. The
 * subscription goes into disposeBag, so the caller owns its disposal. isUpdateDataOnEvent is
 * passed through as updateAppWidget's isUpdateTagConfig.
 */
internal fun getCloudDataAndUpdateAppWidget(
    context: Context, appWidgetManager: AppWidgetManager,
    appWidgetId: Int, tagConfiguration: List<TagConfiguration>,
    repository: CalvenexRepository, isUpdateDataOnEvent: Boolean, disposeBag: CompositeDisposable
) {
    //Get the vehicle details
    val widgetSelectedVehicle: Vehicle? = repository.getWidgetSelectedVehicle()
    widgetSelectedVehicle?.let {

        val appWidgetNewView = RemoteViews(context.packageName,
            R.layout.app_widget_new_view)

        if (widgetSelectedVehicle.connectedStatus) {
            var deviceId: String = widgetSelectedVehicle.connectedDeviceId
            var datasource: String = widgetSelectedVehicle.deviceType
            // For HUD_BLE and SMART_STICK devices, the request identifies the vehicle by its
            // server ID, empty when that is null, with data source BLUETOOTH. Other device types
            // use the connected device ID and the device type as the source.
            if (widgetSelectedVehicle.deviceType == "HUD_BLE" ||
                widgetSelectedVehicle.deviceType == "SMART_STICK") {
                deviceId = widgetSelectedVehicle.serverVehicleID ?: ""
                datasource = "BLUETOOTH"
            }

            // This RemoteViews sets only these two visibilities and is applied as a partial
            // update, so the rest of the widget stays as it is until the fetch completes.
            appWidgetNewView.setViewVisibility(R.id.progressBar, View.VISIBLE)
            appWidgetNewView.setViewVisibility(R.id.imageViewRefresh, View.GONE)

            val flowable =
                repository.getCloudDataForWidget(deviceId, datasource,
                    VehicleType.CAR.vehicleType, widgetSelectedVehicle.connectedStatus,
                    datasource).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

            // The emitted value is not used; each emission only triggers reading the stored cloud
            // configurations and redrawing. A failed fetch redraws the widget from the given tag
            // configuration so the spinner is cleared.
            disposeBag.add(
                flowable.subscribe({ obdDataDetails ->
                    val configuration : List<TagConfiguration> = repository.getWidgetVehiclesCloudConfigurations("")
                    updateAppWidget(context, appWidgetManager, appWidgetId,
                        configuration, repository, isUpdateDataOnEvent)

                }, { throwable ->
                    throwable.printStackTrace()
                    updateAppWidget(context, appWidgetManager, appWidgetId,
                        tagConfiguration, repository, isUpdateDataOnEvent)
                })
            )


            // Instruct the widget manager to update the widget
            appWidgetManager.partiallyUpdateAppWidget(appWidgetId, appWidgetNewView)
        }
    }
}

/**
 * Rebinds only the vehicle list to VehicleListRemoteService. As a partial update it leaves
 * readings, labels, visibility and click targets as they are.
 */
@SuppressLint("SimpleDateFormat")
internal fun updateAppWidgetVehicles(context: Context, appWidgetManager: AppWidgetManager,
                             appWidgetId: Int, repository: CalvenexRepository) {
    val appWidgetNewView = RemoteViews(context.packageName,
        R.layout.app_widget_new_view)

    // update vehicles list
    val intent = Intent(context, VehicleListRemoteService::class.java)
    intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
    appWidgetNewView.setRemoteAdapter(R.id.list, intent)
    appWidgetManager.partiallyUpdateAppWidget(appWidgetId, appWidgetNewView)
}
