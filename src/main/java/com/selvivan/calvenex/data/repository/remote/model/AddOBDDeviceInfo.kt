/*
 * Mutable record of an OBD device linked to a vehicle; every field is required at construction.
 */
package com.selvivan.calvenex.data.repository.remote.model

import androidx.annotation.Keep

@Keep
class AddOBDDeviceInfo(var obdStatus: Boolean, var deviceId: String, var _id: String, var vehicleId: String, var deviceType: String, var deviceMacId: String)
