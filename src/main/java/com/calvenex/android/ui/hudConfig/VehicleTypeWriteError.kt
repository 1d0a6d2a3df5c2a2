/*
 * When a vehicle type write fails, shows a generic failure message without logging the error.
 */
package com.calvenex.android.ui.hudConfig

class VehicleTypeWriteError(private val activity: SendPairingInfoActivity) : (Throwable)->Unit {
    override fun invoke(throwable: Throwable) {
        activity.showErrorMsg("Command Write Failed")
    }
}
