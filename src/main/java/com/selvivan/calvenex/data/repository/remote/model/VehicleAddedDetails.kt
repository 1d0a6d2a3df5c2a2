/*
 * Immutable pair of a vehicle id and a registration number, mapped from vehicleId and vehicleNo.
 */
package com.selvivan.calvenex.data.repository.remote.model

import com.google.gson.annotations.SerializedName

data class VehicleAddedDetails(
    @SerializedName("vehicleId") val vehicleID: String,
    @SerializedName("vehicleNo") val vehicleRegNo: String
)
