/*
 * Mutable holder of the fields for a new vehicle; strings start as null and isFavourite as false.
 */
package com.selvivan.calvenex.data.repository.remote.model

class AddVehicleModel {
    var manufacturerName: String? = null
    var manufacturerId: String? = null
    var modelId: String? = null
    var vehicleTypeId: String? = null
    var vehicleNo: String? = null
    var vehicleModelNo: String? = null
    var isFavourite = false
    var vehicleImage: String? = null
    /**
     * Unset pressure and odometer readings stay 0, not null.
     */
    var recommendedPressure = 0
    var odometerReading: Long = 0
}
