/*
 * Reads the success flag of a vehicle models response; a null flag throws NullPointerException.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.database.model.VehicleModelsResponse

internal object VehicleModelsSuccess : (VehicleModelsResponse) -> Boolean {
    override fun invoke(it: VehicleModelsResponse): Boolean = it.success!!
}
