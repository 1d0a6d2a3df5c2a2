/*
 * Holds a short vehicle record whose JSON keys differ from VehicleConfigurationResponse, for
 * example Vehicle_No and IsFavourite instead of vehicleNo and isFavourite.
 */
package com.selvivan.calvenex.data.repository.remote.model

import com.google.gson.annotations.SerializedName

data class VehicleDetails(
    @SerializedName("_id") val serverID: String,
    @SerializedName("odometerDetails") var odometerDetails: List<OdomoterDetails>,
    @SerializedName("Vehicle_No") val vehicleNo: String,
    @SerializedName("vehicleTypeId") var vehicleTypeID: String,
    @SerializedName("IsFavourite") var isFavorite: Boolean
)
