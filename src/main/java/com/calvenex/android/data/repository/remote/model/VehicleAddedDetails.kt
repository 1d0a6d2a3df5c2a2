/*
 * Immutable pair of a vehicle ID and vehicle number, which Gson reads from the vehicleId and
 * vehicleNo keys.
 */
package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName

data class VehicleAddedDetails(@SerializedName("vehicleId")val vehicleID: String,
                               @SerializedName("vehicleNo")val vehicleRegNo: String) {
}
