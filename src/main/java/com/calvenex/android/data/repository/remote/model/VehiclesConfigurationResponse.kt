/*
 * Server response carrying a list of per-vehicle configuration entries.
 */
package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName

class VehiclesConfigurationResponse : ApiResponse() {
    /**
     * Stays null when the response has no "UserVehicledetails" key.
     */
    @SerializedName("UserVehicledetails")
    var vehicleDetails : List<VehicleConfigurationResponse>? = null
}
