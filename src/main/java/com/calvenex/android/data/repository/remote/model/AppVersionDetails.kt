/*
 * Holds app configuration that Gson maps from a backend response: the notification tone and
 * channel, support contact details, a default push reminder interval, display units, and firmware
 * update metadata for several hardware variants. Every property is a nullable var with a default.
 * Because all constructor parameters have defaults, Kotlin gives the class a no-arg constructor,
 * and Gson uses it. A key missing from the JSON therefore keeps its default, while an explicit
 * JSON null overwrites it with null.
 */
package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName
import com.calvenex.android.ui.utility.Constants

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
    var hudBleFileUrlH2: String? = null,

    @SerializedName("hudFirmwareVersionH3")
    var hudFirmwareVersionH3: String? = null,

    @SerializedName("hudHardwareVersionH3")
    var hudHardwareVersionH3: String? = null,

    @SerializedName("hudBleFileNameH3")
    var hudBleFileNameH3: String? = null,

    @SerializedName("hudBleFileUrlH3")
    var hudBleFileUrlH3: String? = null,


    @SerializedName("stickFirmwareVersion")
    var stickFirmwareVersion: String? = null,

    @SerializedName("stickHardwareVersion")
    var stickHardwareVersion: String? = null,

    @SerializedName("stickFileName")
    var stickFileName: String? = null,

    @SerializedName("stickFileUrl")
    var stickFileUrl: String? = null
)
