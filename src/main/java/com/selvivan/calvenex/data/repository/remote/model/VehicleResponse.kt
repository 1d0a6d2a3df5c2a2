/*
 * Wraps a vehicle list read from the exact key vehicledetails.
 */
package com.selvivan.calvenex.data.repository.remote.model

class VehicleResponse : ApiResponse() {
    var vehicledetails: MutableList<VehicleDetails>? = null
}
