package com.calvenex.android.ui.utility

import android.os.Environment
import java.io.File

object Constants {

    /** A reading the sensor could not take (its raw 0xFFFF); also "no position" in lists. */
    const val OVR_RANGE = 0xFFFF

    /** What the sensor debug screen shows for such a reading. */
    const val OVR_RANGES = "OVR"

    // Alert kinds as the cloud upload sends them; the same numbers as Alert.alertType.
    const val HIGH_PRESSURE_ALERT_TYPE = "1"
    /**
     * Compared as text, so these must stay the exact digits the upload and Alert.alertType use.
     */
    const val LOW_PRESSURE_ALERT_TYPE = "2"
    const val HIGH_TEMPERATURE_ALERT_TYPE = "3"

    // Alert tones: the names of the sounds in res/raw, or "default" for the system sound.
    const val NOTIFICATION_DEFAULT = "default"
    const val NOTIFICATION_SIRON = "loud_alarm_a"
    const val NOTIFICATION_BEETLE = "loud_alarm_b"
    const val NOTIFICATION_ADMONITORY = "loud_alarm_clock"
    const val NOTIFICATION_TWITTY = "loud"
    const val NOTIFICATION_NONE = "none"

    // One notification channel per tone, since a channel's sound is fixed once it exists.
    const val NOTIFICATION_CHANNEL_NAME = "Tyre alerts"
    /**
     * The platform keeps a channel's settings under its ID, so renaming an ID makes a new channel
     * and leaves the old one behind.
     */
    const val NOTIFICATION_CHANNEL_ID_DEFAULT = "tyre_alerts_default"
    const val NOTIFICATION_CHANNEL_ID_SIRON = "tyre_alerts_siren"
    const val NOTIFICATION_CHANNEL_ID_BEETLE = "tyre_alerts_beetle"
    const val NOTIFICATION_CHANNEL_ID_ADMONITORY = "tyre_alerts_admonitory"
    const val NOTIFICATION_CHANNEL_ID_TWITTY = "tyre_alerts_twitty"
    const val NOTIFICATION_CHANNEL_ID_NONE = "tyre_alerts_none"

    const val NOTIFICATION_CHANNEL_NAME_SMARTTYRE_MONITOR = "Tyre monitoring"
    /**
     * A channel of its own, so the user can set monitoring notifications apart from the tyre alert
     * tones.
     */
    const val NOTIFICATION_CHANNEL_ID_APP_ACTIVE = "tyre_monitoring"

    // Push messages: the tag the server sets, and the action handed on to the home screen.
    const val FCM_TAG_APP_UPDATE = "app_update"
    const val FCM_TAG_CUSTOM = "custom"
    const val FCM_ACTION_APP_UPDATE = "com.calvenex.android.action.APP_UPDATE"
    const val FCM_ACTION_CUSTOM = "com.calvenex.android.action.CUSTOM_MESSAGE"
    const val FCM_NOTIFICATION_GROUP = "calvenex_messages"

    /**
     * A getter, not a const, because the path comes from the platform at run time.
     */
    val LOG_WRITER_DIR: String
        get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Calvenex").path

    /**
     * Beacon logs go in a subfolder of LOG_WRITER_DIR.
     */
    val BEACON_LOG_WRITER_DIR: String
        get() = File(LOG_WRITER_DIR, "Beacon").path
}
