/*
 * Holds app-wide settings fetched remotely: notification tone and channel, support contact, a
 * push-notification interval, pressure and temperature units, and three sets of hud BLE firmware
 * details (plain, V2 and H2). Gson fills it by JSON key, and any key missing from the payload
 * keeps its constructor default.
 */
package com.selvivan.calvenex.data.repository.remote.model

import com.google.gson.annotations.SerializedName
import com.selvivan.calvenex.ui.utility.Constants

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor that Gson can use; an
 * explicit JSON null still replaces a default with null, so callers must handle null here too.
 */
class AppVersionDetails(
    var android: AppVersionData? = null,
    @SerializedName("alertTone")
    var alertTone: String? = Constants.NOTIFICATION_DEFAULT,
    @SerializedName("channelId")
    var channelId: String? = Constants.NOTIFICATION_CHANNEL_ID_DEFAULT,
    @SerializedName("supportEmail")
    var supportEmail: String? = "support@vendor.example",
    @SerializedName("supportNo")
    var supportNo: String? = "180000000000",
    @SerializedName("customTimeType")
    var customTimeType: String? = "hours",
    @SerializedName("customPushNotificationTime")
    var customPushNotificationTime: String? = "12",
    @SerializedName("pressureUnit")
    var pressureUnit: String? = "PSI",
    @SerializedName("temperatureUnit")
    var temperatureUnit: String? = "C",
    @SerializedName("hudBleFirmwareVersion")
    var hudBleFirmwareVersion: String? = null,
    @SerializedName("hudBleHardwareVersion")
    var hudBleHardwareVersion: String? = null,
    @SerializedName("hudBleFileName")
    var hudBleFileName: String? = null,
    @SerializedName("hudBleFileUrl")
    var hudBleFileUrl: String? = null,
    @SerializedName("hudBleFirmwareVersionV2")
    var hudBleFirmwareVersionV2: String? = null,
    @SerializedName("hudBleHardwareVersionV2")
    var hudBleHardwareVersionV2: String? = null,
    @SerializedName("hudBleFileNameV2")
    var hudBleFileNameV2: String? = null,
    @SerializedName("hudBleFileUrlV2")
    var hudBleFileUrlV2: String? = null,

    @SerializedName("hudFirmwareVersionH2")
    var hudFirmwareVersionH2: String? = null,
    @SerializedName("hudHardwareVersionH2")
    var hudHardwareVersionH2: String? = null,
    @SerializedName("hudBleFileNameH2")
    var hudBleFileNameH2: String? = null,
    @SerializedName("hudBleFileUrlH2")
    var hudBleFileUrlH2: String? = null
)
