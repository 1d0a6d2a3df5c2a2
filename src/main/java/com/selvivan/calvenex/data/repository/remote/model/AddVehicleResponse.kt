/*
 * Adds the new vehicle's id to the shared response fields; the id is null if the server does not
 * return it.
 */
package com.selvivan.calvenex.data.repository.remote.model

import androidx.annotation.Keep

@Keep
class AddVehicleResponse : ApiResponse() {
    var vehicleId: String? = null
}
