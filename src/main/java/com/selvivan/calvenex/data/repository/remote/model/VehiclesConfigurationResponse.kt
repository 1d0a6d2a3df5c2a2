/*
 * Carries the list of vehicle configurations that Gson reads from the UserVehicledetails key.
 */
package com.selvivan.calvenex.data.repository.remote.model

import com.google.gson.annotations.SerializedName

class VehiclesConfigurationResponse : ApiResponse() {
    @SerializedName("UserVehicledetails")
    var vehicleDetails: List<VehicleConfigurationResponse>? = null
}
