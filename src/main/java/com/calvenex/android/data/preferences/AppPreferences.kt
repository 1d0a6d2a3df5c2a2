/*
 * Wraps one private SharedPreferences file in a single lazily created instance, with typed read
 * and write helpers for String, Boolean and Int values and the key constants used with them.
 * Callers get the object through getInstance. They then call the getPreferences overload whose
 * default argument matches the stored type, or the savePreferences overload that matches the
 * value. Every save goes through one shared editor and is committed at once, so a read right after
 * a save returns the new value.
 */
package com.calvenex.android.data.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The constructor is private, so getInstance in the companion is the only way to build an
 * instance.
 */
class AppPreferences private constructor(context: Context) {
    /**
     * The context is used only here to open the file and is not kept as a field; MODE_PRIVATE
     * limits access to this app.
     */
    private val appSharedPrefs: SharedPreferences = context.getSharedPreferences(SDK_SHARED_PREFS, Context.MODE_PRIVATE)
    /**
     * One editor is created once and shared by every save method. Puts build up on it until the
     * next commit, which writes all of them together.
     */
    private val prefsEditor: SharedPreferences.Editor = appSharedPrefs.edit()

    /**
     * The string template turns the nullable result of getString into a non-null String, so a key
     * that was never saved yields an empty string rather than null.
     */
    fun getPreferences(name: String): String {
        return "${appSharedPrefs.getString(name, "")}"
    }

    fun savePreferences(name: String, text: String) {
        // Commit writes synchronously on the calling thread before returning. It persists this put
        // together with any other puts made on the shared editor since the last commit.
        prefsEditor.putString(name, text)
        prefsEditor.commit()
    }

    /**
     * Unlike the one-argument overload, this returns the result of getString unchanged and typed
     * as nullable. The caller's default comes back when the key is absent.
     */
    fun getPreferences(name: String, defualtValue: String): String? {
        return appSharedPrefs.getString(name, defualtValue)
    }

    /**
     * The overload is chosen by the Boolean default argument. SharedPreferences throws
     * ClassCastException if the key holds another type, so each key must be read with the type it
     * was saved with.
     */
    fun getPreferences(name: String, defaultValue: Boolean): Boolean {
        return appSharedPrefs.getBoolean(name, defaultValue)
    }

    fun savePreferences(name: String, value: Boolean) {
        prefsEditor.putBoolean(name, value)
        prefsEditor.commit()
    }

    /**
     * Returns the stored Int, or the given default when the key is absent. For example,
     * getPreferences(key, 0) returns 0 for a key that was never saved.
     */
    fun getPreferences(name: String, defaultValue: Int): Int {
        return appSharedPrefs.getInt(name, defaultValue)
    }

    /**
     * Stores the value as an Int, so later reads of this key must use the Int overload of
     * getPreferences.
     */
    fun savePreferences(name: String, value: Int) {
        prefsEditor.putInt(name, value)
        prefsEditor.commit()
    }

    companion object {
        /**
         * This is the name of the preferences file opened in the constructor. Renaming it would
         * make reads start from an empty file.
         */
        private val SDK_SHARED_PREFS = "com.selvivan.calvenex.shared_preferences"
        /**
         * All keys share one file, so every string here must be unique. Changing a string leaves
         * values saved under the old string unread.
         */
        const val PREFS_KEY_IS_BLE_CLOUD = "prefs_key_is_ble_cloud"
        val PREFS_KEY_NAME = "prefs_key_user_name"
        val PREFS_KEY_EMAIL = "prefs_key_email"
        val PREFS_KEY_PASSWORD = "prefs_key_password"
        const val PREFS_KEY_SELECTED_THEME = "prefs_key_selected_theme"
        val PREFS_KEY_LOGIN_STATUS = "prefs_key_login_status1"
        const val PREFS_KEY_IS_WELCOME_SCREEN_SHOWN = "prefs_key_welcome_screen"
        val PREFS_KEY_GOOGLE_LOGIN = "pref_google_login"
        val PREFS_KEY_AUTHORIZATION_TOKEN = "prefs_key_authorization_token"
        val PREFS_KEY_USER_ID = "prefs_key_user_id"
        val PREFS_KEY_FAVORITE_VEHICLE = "prefs_key_favorite_vehicle"
        val PREFS_KEY_WIDGET_SELECTED_VEHICLE = "prefs_key_widget_selected_vehicle"
        val PREFS_KEY_WIDGET_NOTIFICATION_VEHICLE = "prefs_key_widget_notification_vehicle"
        val PREFS_KEY_WIDGET_NOTIFICATION_ENABLED = "prefs_key_widget_notification_enabled"
        val PREFS_KEY_DEVICE_ID = "prefs_key_device_id"
        const val PREFS_KEY_ENABLE_NOTIFICATION_SOUND = "prefs_key_enable_notification_sound"
        const val PREFS_KEY_DISABLE_BATTERY_SAVER = "prefs_key_disable_battery_saver"
        val PREFS_KEY_LIVE_APP_VERSION = "prefs_key_live_app_version"
        val PREFS_KEY_APP_VERSION_TYPE = "prefs_key_app_version_type"
        val PREFS_KEY_APP_VERSION_DISPLAY_DATE = "prefs_key_app_version_date"
        val PREFS_KEY_APP_UPDATE_TITLE = "prefs_key_app_update_title"
        val PREFS_KEY_APP_UPDATE_MESSAGE = "prefs_key_app_update_message"
        val PREFS_KEY_APP_SUPPORT_NUMBER = "prefs_key_app_support_number"
        val PREFS_KEY_APP_SUPPORT_EMAILID = "prefs_key_app_support_email"
        val PREFS_KEY_ALERT_NOTIFICATION_TIME_TYPE = "prefs_key_notification_time_type"
        val PREFS_KEY_ALERT_NOTIFICATION_TIME = "prefs_key_notification_time"
        val PREFS_KEY_ALERT_PRESSURE_UNIT = "prefs_key_pressure_unit"
        val PREFS_KEY_ALERT_TEMPERATURE_UNIT = "prefs_key_temperature_unit"
        val PREFS_KEY_DEVICE_UPDATE_DATE = "prefs_key_device_update_date"
        val PREFS_KEY_HUD_BLE_FIRMWARE_VERSION = "prefs_key_ble_firmware_version"
        val PREFS_KEY_HUD_BLE_HARDWARE_VERSION = "prefs_key_ble_hardware_version"
        val PREFS_KEY_HUD_BLE_FILE_NAME = "prefs_key_ble_file_name"
        val PREFS_KEY_HUD_BLE_FILE_URL = "prefs_key_ble_file_url"
        val PREFS_KEY_HUD_BLE_FIRMWARE_VERSIONV2 = "prefs_key_ble_firmware_version_v2"
        val PREFS_KEY_HUD_BLE_HARDWARE_VERSIONV2 = "prefs_key_ble_hardware_version_v2"
        val PREFS_KEY_HUD_BLE_FILE_NAMEV2 = "prefs_key_ble_file_name_v2"
        val PREFS_KEY_HUD_BLE_FILE_URLV2 = "prefs_key_ble_file_url_v2"
        val PREFS_KEY_HUD_FIRMWARE_VERSIONH2 = "prefs_key_hud_firmware_version_h2"
        val PREFS_KEY_HUD_HARDWARE_VERSIONH2 = "prefs_key_hud_hardware_version_h2"
        val PREFS_KEY_HUD_FILE_NAMEH2 = "prefs_key_hud_file_name_h2"
        val PREFS_KEY_HUD_FILE_URLH2 = "prefs_key_hud_file_url_h2"
        val PREFS_KEY_HUD_FIRMWARE_VERSIONH3 = "prefs_key_hud_firmware_version_h3"
        val PREFS_KEY_HUD_HARDWARE_VERSIONH3 = "prefs_key_hud_hardware_version_h3"
        val PREFS_KEY_HUD_FILE_NAMEH3 = "prefs_key_hud_file_name_h3"
        val PREFS_KEY_HUD_FILE_URLH3 = "prefs_key_hud_file_url_h3"
        val PREFS_KEY_SMARTSTICK_FIRMWARE_VERSION = "prefs_key_smartstick_firmware_version"
        val PREFS_KEY_SMARTSTICK_HARDWARE_VERSION = "prefs_key_smartstick_hardware_version"
        val PREFS_KEY_SMARTSTICK_FILE_NAME = "prefs_key_smartstick_file_name"
        val PREFS_KEY_SMARTSTICK_FILE_URL = "prefs_key_smartstick_file_url"
        val PREFS_KEY_NOTIFICATION_TONE = "prefs_key_notification_tone"
        val PREFS_KEY_NOTIFICATION_TONE_NAME = "prefs_key_notification_tone_name"
        val PREFS_KEY_NOTIFICATION_CHANNEL_ID = "prefs_key_notification_channel_id"
        val PREFS_KEY_ALERTS_INTERVAL = "prefs_key_alerts_interval"
        val PREFS_KEY_PROFILE_IMAGE = "prefs_key_profile_image"
        val PREFS_KEY_AUTO_VIEW = "prefs_key_auto_view"
        val PREFS_KEY_AAUTO_PRESSURE_UNIT = "prefs_key_aauto_pressure_unit"
        val PREFS_KEY_AAUTO_TEMPERATURE_UNIT = "prefs_key_aauto_temperature_unit"

        /**
         * These help keys also live in the shared file and must not repeat any other key string.
         */
        const val PREFS_KEY_HELP_ADD_FIRST_VEHICLE = "prefs_key_help_01"
        const val PREFS_KEY_HELP_ADD_TPMS = "prefs_key_help_02"
        const val PREFS_KEY_HELP_BUY_TPMS = "prefs_key_help_03"
        const val PREFS_KEY_HELP_ADD_CAR_CARE = "prefs_key_help_04"
        const val PREFS_KEY_HELP_VEHICLE_TYRE = "prefs_key_help_05"
        const val PREFS_KEY_HELP_VEHICLE_LIST = "prefs_key_help_06"
        const val PREFS_KEY_HELP_VEHICLE_BUTTONS = "prefs_key_help_07"
        const val PREFS_KEY_HELP_REMINDER_VEHICLE = "prefs_key_help_08"
        const val PREFS_KEY_HELP_REMINDER_FILTER = "prefs_key_help_09"
        const val PREFS_KEY_HELP_HISTORY_VEHICLE = "prefs_key_help_10"
        const val PREFS_KEY_HELP_HISTORY_FILTER = "prefs_key_help_11"
        const val PREFS_KEY_HELP_REMINDER_ITEM = "prefs_key_help_12"
        const val PREFS_KEY_HELP_HISTORY_ITEM = "prefs_key_help_13"
        const val PREFS_KEY_HELP_NOTIFICATION = "prefs_key_help_14"
        const val PREFS_KEY_HELP_TYRE_EDIT = "prefs_key_help_15"
        const val PREFS_KEY_HELP_SCAN_TYRE = "prefs_key_help_16"
        const val PREFS_KEY_HELP_SHARED_USERS = "prefs_key_help_17"
        const val PREFS_KEY_HELP_MANAGE_VEHICLES = "prefs_key_help_18"
        const val PREFS_KEY_HELP_ADD_CONNECTED = "prefs_key_help_19"
        const val PREFS_KEY_HELP_BUY_CONNECTED = "prefs_key_help_20"
        const val PREFS_KEY_HELP_SCAN_SMARTTYRE = "prefs_key_help_21"
        const val PREFS_KEY_HELP_SMARTTYRE_VEHICLE = "prefs_key_help_22"
        /**
         * Holds the one cached instance for the process; it stays null until getInstance is first
         * called.
         */
        private var mInstance: AppPreferences? = null

        /**
         * Creates the instance on the first call and returns the cached one afterwards. The
         * context passed on later calls is ignored because the file is bound only at construction.
         */
        fun getInstance(context: Context): AppPreferences {
            if (mInstance == null) {
                mInstance = AppPreferences(context)
            }
            return mInstance!!
        }

    }
}
