/*
 * Turns incoming push messages into local notifications and, for some tags, stored alerts. Each
 * message first injects the preferences and repository, because getAlertData and the channel
 * lookup read them. Only a message with a notification payload goes further: its tag picks one of
 * three paths. An app-update tag only shows a notification; a custom tag stores a type-6 alert and
 * then shows a custom notification; any other tag builds a type-2 alert with a randomised
 * notification id, shows it and publishes it on RxBus.
 */
package com.calvenex.android.pushNotification

import android.annotation.SuppressLint
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.selvivan.android.pushNotification.NotificationBuilder
import com.calvenex.android.data.database.model.Alert
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.extensions.getAppComponent
import com.calvenex.android.ui.utility.Constants
import javax.inject.Inject
import timber.log.Timber

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class CalvenexFirebaseMessagingService : FirebaseMessagingService() {
    @Inject lateinit var appPreferences: AppPreferences
    @Inject lateinit var repository: CalvenexRepository


    /**
     * Builds an unsaved Alert from the push title and body. A missing user id falls back to "0"
     * and becomes 0, but a stored non-numeric value makes toLong throw.
     */
    fun getAlertData(
            title: String,
            message: String,
            alertType: Int
    ): Alert {
        val alert = Alert()
        alert.userId = appPreferences.getPreferences(AppPreferences.PREFS_KEY_USER_ID, "0")!!.toLong()
        alert.vehicleRegNo = title
        alert.tagID = ""
        alert.alertMsg = message
        alert.alertType = alertType
        return alert
    }

    fun getAlertNotification(alert: Alert, tagConfigurationID: Long): AlertNotification{
        // The id is 100 * tagConfigurationID + 10 * alertType, so 7 with type 2 gives 720. The
        // random caller passes at most 1000000, giving 100000020, which fits in an Int.
        return AlertNotification(alert, (100 * tagConfigurationID + (10 * alert.alertType)).toInt())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Injection runs again for every message, before any injected field is read.
        application.getAppComponent().inject(this@CalvenexFirebaseMessagingService)
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Timber.d("Message data payload:  " + remoteMessage.data)
        }
        remoteMessage.notification?.let {
            // Check if message contains a notification payload.
            Timber.d("Message Notification Body:  " + it.tag)

            // The channel id is read for each message; if none is stored, the default constant is
            // used.
            val channelId = appPreferences.getPreferences(
                    AppPreferences.PREFS_KEY_NOTIFICATION_CHANNEL_ID,
                    Constants.NOTIFICATION_CHANNEL_ID_DEFAULT
            )!!

            // A notification payload without a title or body throws on the !! below, so no
            // notification is shown and nothing is stored; one without a sound uses the default.
            when (it.tag) {
                Constants.FCM_TAG_APP_UPDATE -> {
                    NotificationBuilder.newInstance(this@CalvenexFirebaseMessagingService)
                            .sendFCMNotification(it.body!!, it.title!!, it.sound ?: "default", channelId)
                }
                Constants.FCM_TAG_CUSTOM -> {
                    val alert = getAlertData(it.title!!, it.body!!, 6)

                    // The alert is stored before the notification is shown, so if insertAlert
                    // throws, nothing is displayed.
                    repository.insertAlert(alert)

                    NotificationBuilder
                            .newInstance(this@CalvenexFirebaseMessagingService)
                            .sendFCMCustomNotification(it.body!!, it.title!!, it.sound ?: "default", channelId)
                }
                else -> {
                    // Unlike the custom branch, this alert is not inserted into the repository
                    // here; it is only shown and then published.
                    val alert = getAlertData(it.title!!, it.body!!, 2)

                    // A random part in [1, 1000000] gives each push its own id, so a later one
                    // does not replace an earlier one under the same title.
                    val alertNotification = getAlertNotification(alert, (Math.random() * 1000000 + 1).toLong())

                    sendNotificationAlert(alertNotification, it.sound ?: "default", channelId)
                }
            }
        }
    }

    fun sendNotificationAlert(alert: AlertNotification, sound: String, channelId: String) {
        NotificationBuilder
                .newInstance(this@CalvenexFirebaseMessagingService)
                .sendNotification(alert, sound, channelId)


        // Publishing happens after the notification is posted, so a null mAlert throws only once
        // the notification is already visible.
        RxBus.publish(RxBus.SUBJECT_ALERT_ISSUED, alert.mAlert!!)
    }
}
