/*
 * Predicate that reads the response's success flag and throws NullPointerException when the flag
 * is null.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.database.model.VehicleManufacturerResponse

object VehicleManufacturerSuccess : (VehicleManufacturerResponse) -> Boolean {
    override fun invoke(it: VehicleManufacturerResponse) = it.success!!
}
