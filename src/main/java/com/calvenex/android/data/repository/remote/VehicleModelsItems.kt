/*
 * Returns the data list of a vehicle models response; a null list throws NullPointerException, not
 * empty.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.database.model.VehicleModel
import com.calvenex.android.data.database.model.VehicleModelsResponse

internal object VehicleModelsItems : (VehicleModelsResponse) -> List<VehicleModel> {
    override fun invoke(it: VehicleModelsResponse): List<VehicleModel> = it.data!!
}
