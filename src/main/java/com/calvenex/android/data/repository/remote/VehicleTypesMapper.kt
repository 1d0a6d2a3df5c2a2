/*
 * Turns a vehicle types response into a list by returning the response's own vehicletypes list.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.database.model.VehicleType
import com.calvenex.android.data.repository.remote.model.VehicleTypesResponse

object VehicleTypesMapper : (VehicleTypesResponse) -> List<VehicleType> {

    override operator fun invoke(vehicleTypes: VehicleTypesResponse): List<VehicleType> {
        // A null vehicletypes field throws NullPointerException rather than producing an empty
        // list.
        return vehicleTypes.vehicletypes!!
    }

}
