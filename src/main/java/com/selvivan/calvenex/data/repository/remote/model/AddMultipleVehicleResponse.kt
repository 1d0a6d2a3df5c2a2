/*
 * Adds an optional list of added-vehicle details to the shared response fields.
 */
package com.selvivan.calvenex.data.repository.remote.model

import androidx.annotation.Keep

@Keep
class AddMultipleVehicleResponse : ApiResponse() {
    var vehicleDetails: List<VehicleAddedDetails>? = null
}
