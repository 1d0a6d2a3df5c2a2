package com.selvivan.calvenex.data.repository.remote.model

import com.selvivan.calvenex.data.database.model.VehicleType

/**
 * This class represents vehicle types resource and contains list of {@link VehicleType}.
 */
class VehicleTypesResponse : ApiResponse() {
    /**
     * Mapped by the field name "vehicletypes" itself. It stays null, not empty, when the key is
     * absent.
     */
    var vehicletypes: MutableList<VehicleType>? = null
}
