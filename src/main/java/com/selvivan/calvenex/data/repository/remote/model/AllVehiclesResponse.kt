/*
 * Adds a nullable list of vehicle details to the shared response fields.
 */
package com.selvivan.calvenex.data.repository.remote.model

import androidx.annotation.Keep

@Keep
class AllVehiclesResponse : ApiResponse() {
    var vehicledetails: List<VehicleResponse>? = null
}
