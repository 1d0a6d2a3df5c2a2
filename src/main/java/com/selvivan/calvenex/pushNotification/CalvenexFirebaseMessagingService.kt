package com.selvivan.calvenex.pushNotification

import android.annotation.SuppressLint
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.selvivan.calvenex.data.database.model.Alert
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.extensions.getAppComponent
import com.selvivan.calvenex.ui.utility.Constants
import javax.inject.Inject
import timber.log.Timber

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class CalvenexFirebaseMessagingService : FirebaseMessagingService(){

    @Inject
    lateinit var appPreferences: AppPreferences
    @Inject
    lateinit var repository: CalvenexRepository

    fun getAlertData(title: String, message: String, alertType: Int): Alert {
        val alert = Alert()
        // The stored user id must parse as a Long; when none is stored the default "0" gives user
        // id 0.
        alert.userId = appPreferences.getPreferences(AppPreferences.PREFS_KEY_USER_ID, "0")!!.toLong()
        alert.vehicleRegNo = title
        alert.tagID = ""
        alert.alertMsg = message
        alert.alertType = alertType
        return alert
    }

    fun getAlertNotification(alert: Alert, tagConfigurationID: Long): AlertNotification {
        // Notification id is tagConfigurationID * 100 + alertType * 10, e.g. 1 * 100 + 2 * 10 =
        // 120, so each alert type gets its own slot per configuration.
        var id = (tagConfigurationID * 100)
        id += alert.alertType * 10
        return AlertNotification(alert, id.toInt())
    }
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Injection runs on every message, so the injected fields are ready before any branch
        // below reads them.
        application.getAppComponent().inject(this)
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Timber.d("Message data payload:  " + remoteMessage.data)
        }
        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            //Show Local Notification when notification is received.
            Timber.d("Message Notification Body:  ${it.tag}")

            // A stored channel id wins over the default channel.
            val notificationChannelId = appPreferences.getPreferences(AppPreferences.PREFS_KEY_NOTIFICATION_CHANNEL_ID,Constants.NOTIFICATION_CHANNEL_ID_DEFAULT)!!
            if(it.tag == Constants.FCM_TAG_APP_UPDATE){
                // Title and body must be present; a missing one throws before any
                // notification is shown. A missing sound uses the default sound.
                NotificationBuilder.newInstance(this).sendFCMNotification(it.body!!, it.title!!,it.sound ?: "default",notificationChannelId)
            }else if(it.tag == Constants.FCM_TAG_CUSTOM) {
                // Custom messages are saved as alert type 6 before the notification is posted.
                repository.insertAlert(getAlertData(title = it.title!!,message =  it.body!!,6))
                NotificationBuilder.newInstance(this)
                    .sendFCMCustomNotification(it.body!!, it.title!!,it.sound ?: "default",notificationChannelId)
            }else{
                // A random part in [1, 1000000] gives each push its own id, so a later one does
                // not replace an earlier one under the same title.
                var alertNotification = getAlertNotification(getAlertData(title = it.title!!,message =  it.body!!,2), (Math.random() * 1000000 + 1).toLong())
                sendNotificationAlert(alertNotification,it.sound ?: "default",notificationChannelId)
            }
        }
    }

    fun sendNotificationAlert(alert: AlertNotification, sound:String,channelId:String){
        NotificationBuilder.newInstance(this).sendNotification(alert, sound,channelId)
        // Subscribers on event 2 receive the Alert, not the AlertNotification wrapper.
        RxBus.publish(
            2,
            alert.alert
        )
    }
}
