/*
 * When an RTC write fails, shows a generic failure message without logging the error.
 */
package com.calvenex.android.ui.hudConfig

class RtcWriteError(private val activity: SendPairingInfoActivity) : (Throwable)->Unit {
    override fun invoke(throwable: Throwable) {
        activity.showErrorMsg("Command Write Failed")
    }
}
