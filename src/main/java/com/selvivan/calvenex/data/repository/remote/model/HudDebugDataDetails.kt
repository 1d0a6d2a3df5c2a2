/*
 * Holds one set of HUD debug readings as mutable properties; every one is a nullable String that
 * starts as null, with no validation or defaults.
 */
package com.selvivan.calvenex.data.repository.remote.model

class HudDebugDataDetails {
    var activeStatus: String? = null
    var backupBatteryLevel: String? = null
    var backupBatteryTemperature: String? = null
    var deviceId: String? = null
    var gsmCsq: String? = null
    var gsmHardResetCount: String? = null
    var gsmResetCount: String? = null
    var gsmStatus: String? = null
    var i2CStatusForBMI: String? = null
    var mainSupplyConnectionStatus: String? = null
    /**
     * This is text like the counters below, so a reader must parse it and handle null or
     * non-numeric values itself.
     */
    var mainSupplyVoltage: String? = null
    var noOfTagReceivedByWirelessReceiver: String? = null
    var numberOfMissingTags: String? = null
    var numberOfTagsReceivedByHudBleController: String? = null
    var pendingLogCounter: String? = null
    var reserved: String? = null
    var rf433MHZStatus: String? = null
    var spiStatusForLcd: String? = null
    var vehicleId: String? = null
    var vehicleNo: String? = null
    var wirelessReceiverStatus: String? = null
}
