/*
 * Mutable holder for vehicle fields to update; unset strings stay null, the HUD sync flag false,
 * its source empty and the odometer zero.
 */
package com.calvenex.android.data.repository.remote.model

class UpdateVehicleModel {
     var vehicleNo: String?=null
     var vehicleTypeId: String?=null
     var manufacturerId: String?=null
     var manufacturerName: String?=null
     var modelId: String?=null
     var vehicleModelNo: String?=null
     var vehicleImage: String?=null
    var hudSyncStatus: Boolean = false
    var hudSyncSource: String = ""
    var odometerReading: Long =0L
}
