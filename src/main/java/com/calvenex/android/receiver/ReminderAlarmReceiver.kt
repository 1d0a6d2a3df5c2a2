/*
 * Shows a reminder notification when an alarm broadcast arrives, then stores and announces it as
 * an alert. After injection, it stops silently if the user is not logged in, the intent lacks an
 * id, or the reminder has no stored alarm ids. A notification is posted only if the vehicle named
 * in the intent is found. Its tap opens the home screen on that reminder. The broadcast's id
 * serves as both the PendingIntent request code and the notification id.
 */
package com.calvenex.android.receiver

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.calvenex.android.R
import com.calvenex.android.data.database.model.Alert
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.extensions.getAppComponent
import com.calvenex.android.pushNotification.AlertNotification
import com.calvenex.android.ui.homeScreen.HomeScreenActivity
import com.calvenex.android.ui.utility.Constants
import javax.inject.Inject

class ReminderAlarmReceiver : BroadcastReceiver() {
    @Inject lateinit var appPreferences: AppPreferences
    @Inject lateinit var repository: CalvenexRepository

    /**
     * Uses the fixed default channel and the default notification sound. Auto-cancel removes the
     * notification on tap, and the big-text style lets long messages expand.
     */
    fun buildLocalNotification(context: Context, pendingIntent: PendingIntent, title:String, message: String): NotificationCompat.Builder {
        val channelId = Constants.NOTIFICATION_CHANNEL_ID_DEFAULT
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        notificationBuilder.apply {
            setSmallIcon(R.drawable.ic_notification_small_icon)
            setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.jk_calvenex_logo))
            setContentTitle(title)
            setContentText(message)
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
            setAutoCancel(true)
            setSound(defaultSoundUri)
            setContentIntent(pendingIntent)
        }

        return notificationBuilder
    }

    /**
     * The 0 id is never used to post a notification here; the wrapper only travels as the RxBus
     * payload.
     */
    fun getAlertNotification(alert: Alert): AlertNotification {
        return AlertNotification(alert, 0)
    }

    fun isAlreadyLoggedIn(): Boolean {
        // A missing status defaults to "0", and only the exact string "1" counts as logged in.
        val loginStatus = appPreferences.getPreferences(AppPreferences.PREFS_KEY_LOGIN_STATUS, "0")
        return loginStatus == "1"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // This must run before isAlreadyLoggedIn, which reads appPreferences.
        context.getAppComponent().inject(this)
        if(!isAlreadyLoggedIn()){
            return
        }

        // -1 stands for a missing extra, so an alarm without an id is ignored.
        val id = intent.getLongExtra("id", -1L)
        if(id == -1L){
            return
        }

        val reminderID = intent.getLongExtra("reminderID", -1L)
        // A missing reminderID also becomes -1 and is looked up as such; an empty result ends
        // handling without a notification.
        val alarmIds = repository.getReminderAlarmIds(reminderID)
        if(alarmIds.isEmpty()){
            return
        }

        val message = intent.getStringExtra("message")
        val title = intent.getStringExtra("title")
        // A missing regNo throws here, before any notification or alert is created.
        val vehicleRegNo = intent.getStringExtra("regNo")!!
        val vehicle = repository.getVehicle(vehicleRegNo)
        if(vehicle != null) {
            val activityIntent = Intent(context, HomeScreenActivity::class.java)
            activityIntent.putExtra("vehicleRegNo", vehicleRegNo)
            activityIntent.putExtra("id", reminderID)
            activityIntent.putExtra("isReminderNotification", true)
            activityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // The Long id is truncated to Int, so ids that differ only above 32 bits share a
            // request code. FLAG_UPDATE_CURRENT then overwrites the extras of the existing
            // PendingIntent.
            val pendingIntent = PendingIntent.getActivity(context, id.toInt(), activityIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

            // A null title or message throws here, so nothing is posted or stored.
            val notification = buildLocalNotification(context, pendingIntent!!, title!!, message!!).build()
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Reusing the truncated id means a later alarm with the same id replaces this
            // notification rather than adding a new one.
            notificationManager.notify(id.toInt(), notification)

            // The try covers only storing and publishing, so a failure here leaves the
            // notification already shown.
            try {
                val alert = Alert()
                alert.vehicleRegNo = vehicleRegNo
                alert.alertType = 5
                alert.alertMsg = message
                repository.insertAlert(alert)

                val alertNotification = getAlertNotification(alert)
                // Publishing follows the insert, so a failed insert skips the count update.
                RxBus.publish(RxBus.SUBJECT_UPDATE_NOTIFICATION_COUNT, alertNotification)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
