/*
 * Gson model for one vehicle record from the server, mapping the JSON keys onto Kotlin properties;
 * only the identifier and vehicle number are read-only.
 */
package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName

data class VehicleDetails (
    @SerializedName("_id")
    val serverID : String,
    @SerializedName("odometerDetails")
    var odometerDetails : List<OdomoterDetails>,
    @SerializedName("Vehicle_No")
    val vehicleNo : String,
    @SerializedName("vehicleTypeId")
    var vehicleTypeID : String,
    @SerializedName("IsFavourite")
    var isFavorite : Boolean
)
