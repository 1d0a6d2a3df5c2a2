/*
 * Mapper that extracts the manufacturer list from a response; a null data field throws
 * NullPointerException.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.database.model.VehicleManufacturer
import com.calvenex.android.data.database.model.VehicleManufacturerResponse

object VehicleManufacturerData : (VehicleManufacturerResponse) -> List<VehicleManufacturer> {
    override fun invoke(it: VehicleManufacturerResponse) = it.data!!
}
