/*
 * Groups a device's status flag and five non-null string fields, all mutable.
 */
package com.calvenex.android.data.repository.remote.model

class AddOBDDeviceInfo(
    var obdStatus: Boolean,
    var deviceId: String,
    var _id: String,
    var vehicleId: String,
    var deviceType: String,
    var deviceMacId: String
)
