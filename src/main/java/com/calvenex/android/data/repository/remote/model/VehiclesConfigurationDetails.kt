/*
 * Gson model for one configuration entry of a vehicle, holding its tag type, tire position,
 * assigned tag and pressure and temperature setpoints.
 */
package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and starts as null, so a key missing from the JSON leaves that
 * property null rather than failing.
 */
class VehiclesConfigurationDetails {

    @SerializedName("tagType")
    var tagType : String? = null

    @SerializedName("highPressureSP")
    var highPressureSP : Int? = null

    @SerializedName("tagDetails")
    var tagDetails : Boolean? = null

    @SerializedName("tirePositionId")
    var tirePosition : String? = null

    @SerializedName("scanningQRCodeDetailsId")
    var assignedTag : String? = null

    @SerializedName("_id")
    var configurationID : String? = null

    @SerializedName("recommendedPressureSP")
    var recommendedPressureSP : Int? = null

    @SerializedName("lowPressureSP")
    var lowPressureSP : Int? = null

    @SerializedName("highTemperatureSP")
    var highTemperatureSP : Int? = null

    @SerializedName("vehicleId")
    var vehicleID : String? = null

    @SerializedName("tpmsProductServerId")
    var tpmsProductServerId : String? = null
}
