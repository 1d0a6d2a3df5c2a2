/*
 * When an axle write fails, logs the throwable under a debug tag and shows a generic failure
 * message on the pairing activity.
 */
package com.calvenex.android.ui.hudConfig

import android.util.Log

class SmartStickAxelWriteError(private val activity: SendPairingInfoActivity) : (Throwable)->Unit {
    override fun invoke(throwable: Throwable) {
        Log.d("Axle Write  !", "Error" + throwable);
        activity.showErrorMsg("Command Write Failed")
    }
}
