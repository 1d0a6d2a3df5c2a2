/*
 * When a HUD axle write fails, sends the throwable to Timber and shows a generic failure message
 * on the pairing activity.
 */
package com.calvenex.android.ui.hudConfig

import timber.log.Timber

class VehicleAxelWriteError(private val activity: SendPairingInfoActivity) : (Throwable)->Unit {
    override fun invoke(throwable: Throwable) {
        Timber.d(throwable);
        activity.showErrorMsg("Command Write Failed")
    }
}
