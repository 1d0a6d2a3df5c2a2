/*
 * Reports whether a vehicle-type list holds at least one entry; an empty list gives false.
 */
package com.calvenex.android.data.repository

import com.calvenex.android.data.database.model.VehicleType

internal object GetAllVehicleTypesNotEmpty : Function1<List<VehicleType>, Boolean> {
    override fun invoke(list: List<VehicleType>): Boolean {
        return list.isNotEmpty()
    }
}
