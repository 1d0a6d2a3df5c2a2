/*
 * Describes one tyre configuration entry of a vehicle: its tire position, assigned tag, TPMS
 * product, and pressure and temperature setpoints.
 */
package com.selvivan.calvenex.data.repository.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and starts as null, so any key absent from the JSON stays null after
 * Gson maps it.
 */
class VehiclesConfigurationDetails {
    /**
     * Filled from scanningQRCodeDetailsId, not from a key named assignedTag.
     */
    @SerializedName("scanningQRCodeDetailsId")
    var assignedTag: String? = null

    @SerializedName("_id")
    var configurationID: String? = null

    @SerializedName("highPressureSP")
    var highPressureSP: Int? = null

    @SerializedName("highTemperatureSP")
    var highTemperatureSP: Int? = null

    @SerializedName("lowPressureSP")
    var lowPressureSP: Int? = null

    @SerializedName("recommendedPressureSP")
    var recommendedPressureSP: Int? = null

    @SerializedName("tagDetails")
    var tagDetails: Boolean? = null

    @SerializedName("tagType")
    var tagType: String? = null

    @SerializedName("tirePositionId")
    var tirePosition: String? = null

    @SerializedName("tpmsProductServerId")
    var tpmsProductServerId: String? = null

    @SerializedName("vehicleId")
    var vehicleID: String? = null
}
