/*
 * When a customer name write fails, logs the throwable and shows a generic failure message on the
 * pairing activity.
 */
package com.calvenex.android.ui.hudConfig

import android.util.Log

class CustomerNameWriteError(private val activity: SendPairingInfoActivity) : (Throwable)->Unit {
    override fun invoke(throwable: Throwable) {
        Log.d("Customer Write  !", "Error" + throwable);
        activity.showErrorMsg("Command Write Failed")
    }
}
