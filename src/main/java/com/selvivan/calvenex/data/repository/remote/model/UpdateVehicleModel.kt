/*
 * Mutable request body for updating a vehicle. hudSyncStatus, hudSyncSource and odometerReading
 * default to false, an empty string and zero, never null.
 */
package com.selvivan.calvenex.data.repository.remote.model

class UpdateVehicleModel {
    var hudSyncStatus = false
    var hudSyncSource: String = ""
    var manufacturerId: String? = null
    var vehicleModelNo: String? = null
    var manufacturerName: String? = null
    var modelId: String? = null
    var vehicleTypeId: String? = null
    var vehicleNo: String? = null
    var odometerReading: Long = 0
    var vehicleImage: String? = null
}
