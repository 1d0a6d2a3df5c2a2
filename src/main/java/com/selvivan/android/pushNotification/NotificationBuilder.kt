/*
 * Builds and posts the app's local notifications: pushed custom and update messages, per-vehicle
 * alerts, reminders, and two ongoing status notices for sync and tyre monitoring. Every method
 * creates a NotificationCompat builder on the stored application context. It attaches a
 * PendingIntent that opens HomeScreenActivity with method-specific extras, then posts through the
 * injected NotificationManager or through NotificationManagerCompat. Notifications are identified
 * by their tag and id pair, so a later call that reuses a pair replaces the earlier notification.
 * newInstance assembles the dependencies, preferring a device-protected storage context when one
 * is available.
 */
package com.selvivan.android.pushNotification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.facebook.FacebookSdk
import com.calvenex.android.R
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.pushNotification.AlertNotification
import com.calvenex.android.ui.homeScreen.HomeScreenActivity
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.Utility
import java.util.Calendar
import timber.log.Timber

/**
 * The context argument is not kept as given; only its application context is stored.
 */
class NotificationBuilder(context: Context, private val notificationManager: NotificationManager, private val sharedPreferences: AppPreferences) {

    /**
     * Storing the application context means a passed Activity is not retained for as long as this
     * builder lives.
     */
    private val context: Context = context.applicationContext
    companion object {
        /**
         * Extra key under which sendNotification stores the alert's mUserNotificationId.
         */
        val CONVERSATION_ID = "conversation_id"
        /**
         * Resolves preferences from a device-protected storage context when one can be created, so
         * they stay readable before the user unlocks the device; ContextCompat returns null where
         * that storage is unsupported, and the plain application context is used instead.
         */
        fun newInstance(context: Context): NotificationBuilder {
            var appContext = context.applicationContext
            val deviceContext = ContextCompat.createDeviceProtectedStorageContext(appContext)
            if (deviceContext != null) {
                appContext = deviceContext
            }
            // The !! throws a NullPointerException if the application context is null.
            val sharedPreferences = AppPreferences.getInstance(appContext!!)
            // The system service is looked up on the caller's original context, not the possibly
            // swapped appContext.
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            return NotificationBuilder(appContext, notificationManager, sharedPreferences)
        }
    }

    fun sendFCMCustomNotification(messageBody: String, titleBody: String, alertTone: String, channelId : String) {
        var notificationSound: Uri? = null
        notificationSound = if (alertTone != "default" && alertTone != "") {
            Uri.parse("android.resource://" + FacebookSdk.getApplicationContext().packageName + "/raw/" + alertTone)
        } else {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }

        val notificationBuilder = NotificationCompat.Builder(context, channelId)

        val nintent = Intent(context, HomeScreenActivity::class.java)
        nintent.putExtra("isAlertsNotification", true)
        nintent.putExtra("action", Constants.FCM_ACTION_CUSTOM)
        nintent.putExtra("title", titleBody)
        nintent.putExtra("message", messageBody)
        // CLEAR_TOP finishes any activities above an existing HomeScreenActivity in the task
        // instead of stacking a new copy on top.
        nintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Its own request code, so the extras of the other HomeScreenActivity intents here do not
        // replace this title and message.
        val intent = PendingIntent.getActivity(context, 10000, nintent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // The group key is also used as the ticker text.
        notificationBuilder.setGroup(Constants.FCM_NOTIFICATION_GROUP)
        notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
        notificationBuilder.setTicker(Constants.FCM_NOTIFICATION_GROUP)
                .setWhen(Calendar.getInstance().timeInMillis)
                .setSmallIcon(R.drawable.ic_notification_small_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.jk_calvenex_logo))
                .setContentTitle(titleBody)
                .setContentText(messageBody)
                .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                .setContentIntent(intent)

        // The vibration pattern alternates off and on starting with a delay: wait 1 s, vibrate 1
        // s, wait 1 s, vibrate 1 s, wait 1 s.
        val notification = notificationBuilder.build()

        try {
            // Tag FCM_NOTIFICATION_GROUP with id 10000 is the same pair sendFCMNotification uses,
            // so each of these two replaces the other's notification; a failure to post is only
            // logged.
            notificationManager.notify(Constants.FCM_NOTIFICATION_GROUP, 10000, notification)
            return
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Works the same way as sendFCMCustomNotification, but its intent carries only the update flag
     * and action, with no title or message.
     */
    fun sendFCMNotification(messageBody: String, titleBody: String, alertTone: String, channelId : String) {
        var notificationSound: Uri? = null
        notificationSound = if (alertTone != "default" && alertTone != "") {
            Uri.parse("android.resource://" + FacebookSdk.getApplicationContext().packageName + "/raw/" + alertTone)
        } else {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }
        // setting up notifications builder to push notification
        val notificationBuilder = NotificationCompat.Builder(context, channelId)

        val nintent = Intent(context, HomeScreenActivity::class.java)
        nintent.putExtra("isFCMUpdateNotification", true)
        nintent.putExtra("action", Constants.FCM_ACTION_APP_UPDATE)
        nintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 is shared with the sync and tyre-monitor methods; because their intents
        // differ only in extras, FLAG_UPDATE_CURRENT makes the latest of these calls set the
        // extras that all of them deliver.
        val intent = PendingIntent.getActivity(context, 0, nintent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        notificationBuilder.setGroup(Constants.FCM_NOTIFICATION_GROUP)
        notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
        notificationBuilder.setTicker(Constants.FCM_NOTIFICATION_GROUP)
                .setWhen(Calendar.getInstance().timeInMillis)
                .setSmallIcon(R.drawable.ic_notification_small_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.jk_calvenex_logo))
                .setContentTitle(titleBody)
                .setContentText(messageBody)
                .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                .setContentIntent(intent)

        val notification = notificationBuilder.build()

        try {
            notificationManager.notify(Constants.FCM_NOTIFICATION_GROUP, 10000, notification)
            return
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The sound is chosen by the same alertTone rule as the FCM methods.
     */
    fun sendNotification(alertNotification: AlertNotification, alertTone: String, channelId: String) {
        var notificationSound: Uri? = null
        val notificationBuilder = NotificationCompat.Builder(context, channelId)

        notificationSound = if (alertTone != "default" && alertTone != "") {
                Uri.parse("android.resource://" + FacebookSdk.getApplicationContext().packageName + "/raw/" + alertTone)
            } else {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        }

        // Plays the chosen sound at once through a Ringtone, separately from the sound set on the
        // notification below.
        val r = RingtoneManager.getRingtone(FacebookSdk.getApplicationContext(), notificationSound)
        r.play()

        val nintent = Intent(context, HomeScreenActivity::class.java)
        nintent.putExtra("extra_vehicle_reg_no", alertNotification.vehicleName)
        nintent.putExtra(CONVERSATION_ID, alertNotification.mUserNotificationId)
        nintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The vehicle name's hash is the request code, so each vehicle gets its own PendingIntent,
        // and a newer alert for the same vehicle overwrites the conversation id its older
        // notifications open with.
        val intent = PendingIntent.getActivity(context, alertNotification.vehicleName.hashCode(), nintent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Alerts are grouped per vehicle name.
        val groupName = alertNotification.vehicleName
        notificationBuilder.setGroup(groupName)
        notificationBuilder.priority = NotificationCompat.PRIORITY_HIGH
        notificationBuilder.setTicker(alertNotification.vehicleName)
            .setWhen(Calendar.getInstance().timeInMillis)
            .setSmallIcon(R.drawable.ic_notification_small_icon)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.jk_calvenex_logo))
            .setContentTitle(alertNotification.vehicleName)
            .setContentText(alertNotification.alertsText)
            .setStyle(NotificationCompat.BigTextStyle().bigText(alertNotification.alertsText))
            .setAutoCancel(true)
            .setSound(notificationSound)
            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            .setContentIntent(intent)

        val notification = notificationBuilder.build()

        try {
            // Tagging by vehicle name means equal mUserNotificationId values for different
            // vehicles stay separate notifications, while a repeated pair for one vehicle replaces
            // the earlier notification.
            notificationManager.notify(alertNotification.vehicleName, alertNotification.mUserNotificationId, notification)
            return
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * title is a comma-separated list of vehicles; only its first entry travels as the
     * registration extra, while the full title is shown.
     */
    fun sendNotificationForHudSyncPending(title: String?, message: String) {
        val vehiclePairedWithMobileList = title?.split(",")
        // For example, "AB12,CD34" gives "AB12"; a null title gives "", and an empty title splits
        // to [""], which also gives "".
        val vehicleRegNo = vehiclePairedWithMobileList?.get(0) ?: ""
        val nintent = Intent(context, HomeScreenActivity::class.java)
        nintent.putExtra("extra_vehicle_reg_no", vehicleRegNo)
        nintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val intent = PendingIntent.getActivity(context, 0, nintent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val channelId = Constants.NOTIFICATION_CHANNEL_ID_APP_ACTIVE

        val notificationBuilder = NotificationCompat.Builder(context, channelId)
        // The notification is ongoing and cannot be swiped away; it stays silent and alerts only
        // on its first post, so later updates change the text without sound.
        notificationBuilder.run {
            setSmallIcon(R.drawable.ic_notification_small_icon)
            setContentTitle(title)
            setContentText(message)
            priority = NotificationCompat.PRIORITY_HIGH
            setOnlyAlertOnce(true)
            setAutoCancel(false)
            setOngoing(true)
            setNotificationSilent()
            setContentIntent(intent)
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }

        with(NotificationManagerCompat.from(context)) {
            // Without the POST_NOTIFICATIONS grant the method returns without posting or logging
            // anything.
            if (ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.POST_NOTIFICATIONS"
                ) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            // notificationId is a unique int for each notification that you must define
            var notification = notificationBuilder.build()
            // A null tag with the fixed id 10001 makes every call update one notification in
            // place.
            notify(null, 10001, notification)
        }
    }

    /**
     * Shows an ongoing, silent status line whose text color reflects whether monitoring of all
     * tyres is active.
     */
    fun sendNotificationForMonitorAllTyres(isMonitorAllTyreEnable: Boolean, message: String) {
        var monitorAllTyreEnable = isMonitorAllTyreEnable
        var networkMessage = message
        var hexColor = ContextCompat.getColor(context, R.color.tmass_primary_color_three)
        // If monitoring is requested but Bluetooth is off, the message is replaced with the
        // enable-Bluetooth prompt and the notice is drawn as disabled.
        if (!Utility.isBluetoothEnabled() && monitorAllTyreEnable) {
            networkMessage = context.getString(R.string.msg_not_monitor_enable_bluetooth)
            monitorAllTyreEnable = false
        }
        // Resulting colors: enabled with Bluetooth on uses color three; disabled, or enabled with
        // Bluetooth off, uses color two.
        if (!monitorAllTyreEnable) {
            hexColor = ContextCompat.getColor(context, R.color.tmass_primary_color_two)
        }
        val nintent = Intent(context, HomeScreenActivity::class.java)
        nintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val intent = PendingIntent.getActivity(
            context,
            0,
            nintent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val channelId = Constants.NOTIFICATION_CHANNEL_ID_APP_ACTIVE

        val notificationBuilder = NotificationCompat.Builder(context, channelId)
        notificationBuilder.run {
            setSmallIcon(R.drawable.ic_notification_small_icon)
            // The color int and the message go into the font markup as they are, so any tags
            // inside the message are parsed too; no title is set, only this text.
            setContentText(HtmlCompat.fromHtml(
                "<font color=\"$hexColor\">$networkMessage</font>", HtmlCompat.FROM_HTML_MODE_LEGACY))
            priority = NotificationCompat.PRIORITY_HIGH
            setOnlyAlertOnce(true)
            setAutoCancel(false)
            setOngoing(true)
            setNotificationSilent()
            setContentIntent(intent)
            setStyle(NotificationCompat.BigTextStyle().bigText(HtmlCompat.fromHtml(
                "<font color=\"$hexColor\">$networkMessage</font>", HtmlCompat.FROM_HTML_MODE_LEGACY)))
        }
        with(NotificationManagerCompat.from(context)) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.POST_NOTIFICATIONS"
                ) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            // notificationId is a unique int for each notification that you must define
            var notification = notificationBuilder.build()
            // Id 10000 with a null tag does not clash with the FCM notifications, which use id
            // 10000 under a non-null tag.
            notify(null, 10000, notification)
        }
    }

    /**
     * Posts a dismissable reminder for one vehicle, keyed by that vehicle's id.
     */
    fun sendReminderNotification(vehicleId: Long, title: String, message: String, channelId: String) {
        // setting up notifications builder to push notification
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
        val nintent = Intent(context, HomeScreenActivity::class.java)
        nintent.putExtra("vehicleRegNo", title)
        nintent.putExtra("id", vehicleId)
        nintent.putExtra("isReminderNotification", true)
        nintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val intent = PendingIntent.getActivity(
            context,
            vehicleId.toInt(),
            nintent,
            PendingIntent.FLAG_ONE_SHOT or
                    PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE)

        // Reminders always use the default sound; there is no alertTone option here.
        val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        notificationBuilder.setSmallIcon(R.drawable.ic_notification_small_icon)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.jk_calvenex_logo))
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setSound(notificationSound)
            .setContentIntent(intent)

        val notification = notificationBuilder.build()

        try {
            // Posted with a null tag, so a vehicle id whose Int value is 10000 or 10001 occupies
            // the same slot as the tyre-monitor or sync notification.
            notificationManager.notify(vehicleId.toInt(), notification)
            return
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

}
