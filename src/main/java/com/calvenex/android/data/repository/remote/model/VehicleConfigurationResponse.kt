/*
 * Maps a vehicle's configuration from the server onto Kotlin properties through Gson, as a subtype
 * of ApiResponse. Several JSON keys differ from their property names, for example isFavourite
 * becomes isFavorite, connectedId becomes connectedDeviceId and tpmsProductQr becomes
 * tpmsProductCode. It gathers odometer entries, tyre pressure and connected-device state, HUD sync
 * and version data, and per-vehicle configuration details.
 */
package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName

/**
 * With Gson's default setup, a class without a no-argument constructor is allocated without
 * running this constructor, so the default values on the later parameters apply only to instances
 * built in Kotlin code. When a key is missing from the JSON, its field keeps the JVM default value
 * instead.
 */
class VehicleConfigurationResponse(
        @SerializedName("_id") val serverID: String,
        @SerializedName("odometerDetails") var odometerDetails: List<OdomoterDetails>,
        @SerializedName("vehicleNo") val vehicleNo: String,
        @SerializedName("vehicleTypeId") var vehicleTypeID: String,
        @SerializedName("isFavourite") var isFavorite: Boolean,
        @SerializedName("sharedStatus") var shareStatus: Int,
        @SerializedName("tpmsProductQr") var tpmsProductCode: String?,
        @SerializedName("recommendedPressure") var recommendedPressure: Int,
        @SerializedName("connectedId") var connectedDeviceId: String?,
        @SerializedName("isConnected") var connectedStatus: Boolean,
        @SerializedName("deviceType") var deviceType: String?,
        @SerializedName("kitType") var connectedKitType: String?,
        @SerializedName("overSpeed") var overSpeed: Int?,
        @SerializedName("smartTyreVehicleStatus") var smartTyreVehicleStatus: Boolean,
        @SerializedName("deviceMacId") var deviceMacId: String?,
        @SerializedName("hudSyncStatus") var hudSyncStatus: Boolean,
        @SerializedName("hudSyncSource") var hudSyncSource: String?,
        @SerializedName("hudFirmwareVersion") var hudFirmwareVersion: String? = null,
        @SerializedName("purchaseType") var purchaseType: String? = "",
        @SerializedName("hudHardwareVersion") var hudHardwareVersion: String? = "",
        @SerializedName("hudInterval") var hudInterval: Int? = 10,
        @SerializedName("manufacturerID") var manufacturerID: String? = null,
        @SerializedName("manufacturerName") var manufacturerName: String? = null,
        @SerializedName("modelId") var modelId: String? = null,
        @SerializedName("vehicleModelNo") var vehicleModelNo: String? = null,
        @SerializedName("vehicleImage") var vehicleImage: String? = null,
        @SerializedName("buzzerStatus") var buzzerStatus: Boolean? = null,
        @SerializedName("vehicleConfigurationDetails") var configurationDetail: List<VehiclesConfigurationDetails>? = null
) : ApiResponse()
