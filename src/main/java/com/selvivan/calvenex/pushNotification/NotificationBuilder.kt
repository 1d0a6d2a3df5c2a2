/*
 * Builds and posts Android notifications: custom and app-update push messages, per-vehicle alerts,
 * reminders, and two ongoing silent status notifications. Each send method fills a
 * NotificationCompat builder and attaches a tap PendingIntent that opens HomeScreenActivity with
 * extras. It then posts the notification through the injected NotificationManager or
 * NotificationManagerCompat. The system treats a notification as the same one when its tag and id
 * pair repeats, so the fixed ids here decide which posts replace each other. Instances come from
 * newInstance, which also opens the shared AppPreferences.
 */
package com.selvivan.calvenex.pushNotification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.facebook.FacebookSdk
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.ui.homeScreen.HomeScreenActivity
import com.selvivan.calvenex.ui.utility.Constants
import com.selvivan.calvenex.ui.utility.Utility
import timber.log.Timber
import java.util.Calendar

/**
 * A class with methods to create different kinds of notifications.
 */
@Suppress("SameParameterValue", "MemberVisibilityCanBePrivate")
class NotificationBuilder(context: Context, private val notificationManager: NotificationManager,
                  private val sharedPreferences: AppPreferences) {
    private val context: Context

    /**
     * Keeps only the application context, so a builder held for a long time does not retain an
     * Activity that was passed in.
     */
    init { this.context = context.applicationContext }

    companion object {

        val MSG_SEND_NOTIFICATION = 1

        val READ_ACTION = "com.selvivan.calvenex.service.ACTION_MESSAGE_READ"
        val REPLY_ACTION = "com.selvivan.calvenex.service.ACTION_MESSAGE_REPLY"
        val CONVERSATION_ID = "conversation_id"
        val EXTRA_REMOTE_REPLY = "extra_remote_reply"

        /**
         * AppPreferences is opened on device-protected storage when available;
         * createDeviceProtectedStorageContext returns null below API 24, which leaves the
         * application context. The NotificationManager is looked up from the caller's context.
         */
        fun newInstance(context: Context): NotificationBuilder {
            var ctx = context.applicationContext
            val deviceContext = ContextCompat.createDeviceProtectedStorageContext(ctx)
            if (deviceContext != null) {
                ctx = deviceContext
            }
            val sharedPreferences = AppPreferences.getInstance(ctx)
            val notificationManager = context
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            return NotificationBuilder(ctx, notificationManager,
                    sharedPreferences)
        }
    }


    /**
     * Builds an [Intent] that opens [HomeScreenActivity] for the given vehicle.
     */
    fun getMessageReadIntent(id: Int, vehicleNo: String?): Intent {

        // The READ_ACTION action makes this intent differ from the action-less HomeScreenActivity
        // intents used by the send methods, so PendingIntents built from it never share their
        // slots.
        val readIntent = Intent(context, HomeScreenActivity::class.java)
                .putExtra("extra_vehicle_reg_no", vehicleNo)
                .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setAction(READ_ACTION)
                .putExtra(CONVERSATION_ID, id)

        return readIntent
    }

    /**
     * Builds an [Intent] with the reply action for the given conversation.
     */
    fun getMessageReplyIntent(conversationId: Int): Intent {
        // No component is set, so this intent reaches a receiver only through REPLY_ACTION;
        // CONVERSATION_ID is the same extra key the read intent uses.
        return Intent().addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                .setAction(REPLY_ACTION).putExtra(CONVERSATION_ID, conversationId)
    }


    /**
     * Posts a custom push message whose tap intent carries the title and body as extras. It uses
     * the same tag and id as sendFCMNotification, so either method replaces the other's
     * notification.
     */
    fun sendFCMCustomNotification(messageBody: String, titleBody: String, alertTone: String, channelId: String) {

        var alertSound: Uri? = null

        if (alertTone == "default" || alertTone == "") {
            alertSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        } else {
            alertSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + FacebookSdk.getApplicationContext().getPackageName() + "/raw/" + alertTone)
        }

        val builder = NotificationCompat.Builder(context, channelId)
        val intent = Intent(context, HomeScreenActivity::class.java)
        intent.putExtra("isAlertsNotification", true)
        intent.putExtra("action", Constants.FCM_ACTION_CUSTOM)
        intent.putExtra("title", titleBody)
        intent.putExtra("message", messageBody)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Intent matching ignores extras. PendingIntents here that target HomeScreenActivity with
        // no action and the same request code share one slot, and with FLAG_UPDATE_CURRENT the
        // newest extras replace older ones.
        val pi = PendingIntent.getActivity(context, 10000, intent,
                PendingIntent.FLAG_IMMUTABLE
                        or PendingIntent.FLAG_UPDATE_CURRENT)

        // On API 26 and above the channel's own settings govern sound, vibration and importance,
        // so setSound, setVibrate and setPriority apply only on older versions. The vibrate
        // pattern alternates off and on times starting with off: wait 1s, vibrate 1s, pause 1s,
        // vibrate 1s, pause 1s.
        builder.setGroup(Constants.FCM_NOTIFICATION_GROUP)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setTicker(Constants.FCM_NOTIFICATION_GROUP)
                .setWhen(Calendar.getInstance().timeInMillis)
                .setSmallIcon(R.drawable.ic_notification_small_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.jk_calvenex_logo))
                .setContentTitle(titleBody)
                .setContentText(messageBody)
                .setStyle(NotificationCompat.BigTextStyle()
                        .bigText(messageBody))
                .setAutoCancel(true)
                .setSound(alertSound)
                .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                .setContentIntent(pi)

        val notificationObj = builder.build()
        try {
            // If notify throws, the exception is only logged and no notification appears.
            notificationManager.notify(Constants.FCM_NOTIFICATION_GROUP, 10000, notificationObj)
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    /**
     * Posts an app-update message. Its tap intent carries only a flag and the update action value,
     * not the title or body.
     */
    fun sendFCMNotification(messageBody: String, titleBody: String, alertTone: String, channelId: String) {

        var alertSound: Uri? = null

        if (alertTone == "default" || alertTone == "") {
            alertSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        } else {
            alertSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + FacebookSdk.getApplicationContext().getPackageName() + "/raw/" + alertTone)
        }

        val builder = NotificationCompat.Builder(context, channelId)
        val intent = Intent(context, HomeScreenActivity::class.java)
        intent.putExtra("isFCMUpdateNotification", true)
        intent.putExtra("action", Constants.FCM_ACTION_APP_UPDATE)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Request code 0 is also used by the HUD sync and tyre-monitor methods for action-less
        // HomeScreenActivity intents. Whichever of the three was built last therefore supplies the
        // extras for all of them.
        val pi = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE
                        or PendingIntent.FLAG_UPDATE_CURRENT)

        builder.setGroup(Constants.FCM_NOTIFICATION_GROUP)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setTicker(Constants.FCM_NOTIFICATION_GROUP)
                .setWhen(Calendar.getInstance().timeInMillis)
                .setSmallIcon(R.drawable.ic_notification_small_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.jk_calvenex_logo))
                .setContentTitle(titleBody)
                .setContentText(messageBody)
                .setStyle(NotificationCompat.BigTextStyle()
                        .bigText(messageBody))
                .setAutoCancel(true)
                .setSound(alertSound)
                .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                .setContentIntent(pi)

        val notificationObj = builder.build()
        try {
            notificationManager.notify(Constants.FCM_NOTIFICATION_GROUP, 10000, notificationObj)
        } catch (e: Exception) {
            Timber.e(e)
        }

    }



    /**
     * Posts one vehicle alert. The vehicle registration serves as title, ticker, group and tag,
     * and the alert message serves as the body.
     */
    fun sendNotification(alertNotification: AlertNotification, alertTone: String, channelId: String) {
        val builder = NotificationCompat.Builder(context, channelId)
        var alertSound: Uri? = null

        if (alertTone == "default" || alertTone == "") {
            alertSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        } else {
            alertSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + FacebookSdk.getApplicationContext().getPackageName() + "/raw/" + alertTone)
        }

        val intent = Intent(context, HomeScreenActivity::class.java)
        intent.putExtra("extra_vehicle_reg_no", alertNotification.vehicleName)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Kotlin's nullable hashCode gives 0 for a null vehicle name. Each vehicle gets its own
        // PendingIntent slot, and a new alert for that vehicle refreshes its extras.
        val pi = PendingIntent.getActivity(context, alertNotification.vehicleName.hashCode(), intent,
                PendingIntent.FLAG_IMMUTABLE
                        or PendingIntent.FLAG_UPDATE_CURRENT)

        builder.setGroup(alertNotification.userNotificationGroup)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setTicker(alertNotification.vehicleName)
                .setWhen(Calendar.getInstance().timeInMillis)
                .setSmallIcon(R.drawable.ic_notification_small_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.jk_calvenex_logo))
                .setContentTitle(alertNotification.vehicleName)
                .setContentText(alertNotification.alertsText)
                .setStyle(NotificationCompat.BigTextStyle()
                        .bigText(alertNotification.alertsText))
                .setAutoCancel(true)
                .setSound(alertSound)
                .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                .setContentIntent(pi)

        val notificationObj = builder.build()
        try {
            // Tag is the vehicle registration and id is the alert's id. Reusing an id for the same
            // vehicle replaces that alert, while equal ids for different vehicles stay separate.
            notificationManager.notify(alertNotification.userNotificationGroup,
                    alertNotification.userNotificationId, notificationObj)
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    /**
     * Shows an ongoing, silent status notification for a comma-separated list of vehicles. The
     * full list is the title, and the first vehicle goes into the tap intent.
     */
    fun sendNotificationForHudSyncPending(vehicleNo: String?,message:String){

        // A null vehicleNo leaves the list null. Any non-null string yields at least one element,
        // so get(0) below cannot fail: "AB1,CD2" gives AB1, and "" gives "".
        val vehicleNumbers = vehicleNo?.split(",")

        val intentToStartApp = Intent(context, HomeScreenActivity::class.java)
        intentToStartApp.putExtra("extra_vehicle_reg_no", vehicleNumbers?.get(0) ?: "")
        intentToStartApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val intentToStartAppPendingIntent = PendingIntent.getActivity(context, 0, intentToStartApp,
                PendingIntent.FLAG_IMMUTABLE
                        or PendingIntent.FLAG_UPDATE_CURRENT)

        // Ongoing and not auto-cancelled, so it stays until it is cancelled by id. Because
        // setOnlyAlertOnce is set, reposting under the same id updates the text without alerting
        // again.
        val notificationBuilder = NotificationCompat.Builder(context, Constants.NOTIFICATION_CHANNEL_ID_APP_ACTIVE)
                .setSmallIcon(R.drawable.ic_notification_small_icon)
                .setContentTitle(vehicleNo)
                .setContentText(message)
                        .setStyle(NotificationCompat.BigTextStyle()
                                .bigText(message))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOnlyAlertOnce(true)
                .setAutoCancel(false)
                .setOngoing(true)
                .setNotificationSilent()
                .setContentIntent(intentToStartAppPendingIntent)


        val notificationManagerCompat:NotificationManagerCompat = NotificationManagerCompat.from(context)
        // Id 10001 with no tag is the single slot for this status, so each call replaces the
        // previous one.
        notificationManagerCompat.notify(10001, notificationBuilder.build())
    }

    /**
     * Shows an ongoing tyre-monitoring status whose text colour reflects whether monitoring is
     * active.
     */
    fun sendNotificationForMonitorAllTyres(isMonitorTyres:Boolean, message:String){
        var message = message
        var textColor = ContextCompat.getColor(context, R.color.tmass_primary_color_three)
        var isMonitor = isMonitorTyres

        // Outcomes: Bluetooth on with monitoring requested keeps the message in colour three.
        // Bluetooth off with monitoring requested swaps in the enable-Bluetooth message and uses
        // colour two. If monitoring is not requested, the given message is kept in colour two.
        if(!Utility.isBluetoothEnabled()) {
            if(isMonitorTyres) {
                message = context.getString(R.string.msg_not_monitor_enable_bluetooth)
                isMonitor = false
            }
        }

        if(!isMonitor){
            textColor = ContextCompat.getColor(context, R.color.tmass_primary_color_two)
        }

        val intentToStartApp = Intent(context, HomeScreenActivity::class.java)
        intentToStartApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val intentToStartAppPendingIntent = PendingIntent.getActivity(context, 0, intentToStartApp,
                PendingIntent.FLAG_IMMUTABLE
                        or PendingIntent.FLAG_UPDATE_CURRENT)

        val notificationBuilder = NotificationCompat.Builder(context, Constants.NOTIFICATION_CHANNEL_ID_APP_ACTIVE)
                .setSmallIcon(R.drawable.ic_notification_small_icon)
                .setContentText(HtmlCompat.fromHtml("<font color=\"$textColor\">$message</font>", HtmlCompat.FROM_HTML_MODE_LEGACY))
                .setStyle(NotificationCompat.BigTextStyle()
                        .bigText(HtmlCompat.fromHtml("<font color=\"$textColor\">$message</font>", HtmlCompat.FROM_HTML_MODE_LEGACY)))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOnlyAlertOnce(true)
                .setAutoCancel(false)
                .setOngoing(true)
                .setNotificationSilent()
                .setContentIntent(intentToStartAppPendingIntent)


        val notificationManagerCompat:NotificationManagerCompat = NotificationManagerCompat.from(context)
        // Id 10000 with a null tag is a different slot from the FCM notifications, which use id
        // 10000 with a tag, so these do not replace each other.
        notificationManagerCompat.notify(10000, notificationBuilder.build())
    }


    /**
     * Posts a reminder whose tap intent carries the reminder id and passes the title as the
     * vehicleRegNo extra. It always uses the default notification sound.
     */
    fun sendReminderNotification(id: Long, title: String, message: String, channelId: String) {
        val builder = NotificationCompat.Builder(context, channelId)
        val alertNotiIntent = Intent(context, HomeScreenActivity::class.java)
        alertNotiIntent.putExtra("vehicleRegNo", title)
        alertNotiIntent.putExtra("id", id)
        alertNotiIntent.putExtra("isReminderNotification", true)
        alertNotiIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // id.toInt() keeps only the low 32 bits, so 4294967297L becomes 1 and collides with
        // reminder 1. FLAG_ONE_SHOT lets the PendingIntent be sent only once.
        val alertNotiPendingInte: PendingIntent = PendingIntent.getActivity(context,
                id.toInt(), alertNotiIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
                        // Important: use IMMUTABLE flag since Android API 31+
                        or PendingIntent.FLAG_IMMUTABLE
                        or PendingIntent.FLAG_ONE_SHOT)


        val alertSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)


        builder.setSmallIcon(R.drawable.ic_notification_small_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.jk_calvenex_logo))
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle()
                        .bigText(message))
                .setAutoCancel(true)
                .setSound(alertSound)
                .setContentIntent(alertNotiPendingInte)

        val notificationObj = builder.build()
        try {
            // The same truncated id is used without a tag, so a reminder replaces any untagged
            // notification with that id, including one from the tyre-monitor method when the id is
            // 10000.
            notificationManager.notify(id.toInt(), notificationObj)
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

}
