/*
 * Handles a reminder alarm: it shows a local notification for the vehicle's reminder, saves the
 * reminder as an Alert and publishes it on RxBus. onReceive stops silently unless the user is
 * logged in, the intent has a vehicle id, the repository still holds alarm ids for the reminder
 * and the registration number matches a stored vehicle. Tapping the notification opens
 * HomeScreenActivity with that registration number and reminder id.
 */
package com.selvivan.calvenex.receiver

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Alert
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.extensions.getAppComponent
import com.selvivan.calvenex.pushNotification.AlertNotification
import com.selvivan.calvenex.ui.homeScreen.HomeScreenActivity
import com.selvivan.calvenex.ui.utility.Constants
import javax.inject.Inject

class ReminderAlarmReceiver:BroadcastReceiver() {
    @Inject
    lateinit var appPreferences: AppPreferences
    @Inject
    lateinit var repository: CalvenexRepository
    override fun onReceive(context: Context, intent: Intent) {
        // Injection must come first, because isAlreadyLoggedIn and every repository call read
        // lateinit fields that would otherwise throw.
        context.getAppComponent().inject(this)
        if(!isAlreadyLoggedIn()){
            return
        }
        val vehicleID = intent.getLongExtra("id",-1L)
        if(vehicleID == -1L){
            return
        }
        // If the reminderID extra is missing, the default -1 is used for the lookup.
        val reminderID = intent.getLongExtra("reminderID",-1)
        val reminderAlarmIds = repository.getReminderAlarmIds(reminderID)
        if(reminderAlarmIds.isEmpty()){
            return
        }
        val message = intent.getStringExtra("message")
        val title = intent.getStringExtra("title")
        val regNo = intent.getStringExtra("regNo")
        // A missing regNo extra throws here; title and message are forced only later, once a
        // vehicle is found.
        val vehicle = repository.getVehicle(regNo!!)
        if(vehicle != null) {
            val mainAppIntent = Intent(context,HomeScreenActivity::class.java)
            mainAppIntent.putExtra("vehicleRegNo",regNo)
            mainAppIntent.putExtra("id",reminderID)
            mainAppIntent.putExtra("isReminderNotification",true)
            mainAppIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            val pendingIntent =
                PendingIntent.getActivity(context, vehicleID.toInt(), mainAppIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val notification = buildLocalNotification(context, pendingIntent, title!! , message!!).build()
            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // For example, vehicleID 42 gives notify(42, …), so a second reminder for vehicle 42
            // replaces the one still shown.
            val id = vehicleID.toInt() // Create a unique notification ID
            mNotificationManager.notify(id, notification)
            // Storing and publishing happen after the notification is shown, so a failure here is
            // printed and leaves the notification in place.
            try{
                val alert = Alert()
                alert.vehicleRegNo = regNo
                alert.alertType = 5
                alert.alertMsg  = message
                repository.insertAlert(alert)

                val alertNotification =
                    getAlertNotification(
                        alert
                    )
                RxBus.publish(
                    11,
                    alertNotification
                )
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Uses the default channel and the system's default notification sound, and auto-cancel
     * removes the notification when tapped. The caller must call build() on the returned builder.
     */
    fun buildLocalNotification(
        context: Context,
        pendingIntent: PendingIntent,
        title: String,
        message: String
    ): NotificationCompat.Builder {
        val builder =
            NotificationCompat.Builder(context, Constants.NOTIFICATION_CHANNEL_ID_DEFAULT)
        val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        builder
            .setSmallIcon(R.drawable.ic_notification_small_icon)//setting logo of app on top of notification.
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.mipmap.jk_calvenex_logo
                )
            )//setting logo of app on top of notification.
            .setContentTitle(title) //setting title of notification
            .setContentText(message) //setting body of notification
            .setStyle(NotificationCompat.BigTextStyle().bigText(message)) // to show big text in pop up
            .setAutoCancel(true) //when set to true, after pressing the notification it will disappear
            .setSound(notificationSound) //sound of the notification
            .setContentIntent(pendingIntent) //to open the app when pressed on the notification
        return builder
    }

    fun getAlertNotification(alert: Alert): AlertNotification {
        // Always uses id 0, unlike the Firebase service, which derives the id from a configuration
        // id and the alert type.
        return AlertNotification(alert, 0)
    }

    fun isAlreadyLoggedIn(): Boolean {
        // Only the stored string "1" counts as logged in; a missing value falls back to "0".
        return appPreferences.getPreferences(AppPreferences.PREFS_KEY_LOGIN_STATUS,"0") == "1"
    }
}
