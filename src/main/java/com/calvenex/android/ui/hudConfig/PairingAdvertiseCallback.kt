/*
 * Callback that only logs how BLE advertising start ended: a warning with the error code on
 * failure, otherwise an info line.
 */
package com.calvenex.android.ui.hudConfig

import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseSettings
import android.util.Log

class PairingAdvertiseCallback : AdvertiseCallback() {
    override fun onStartFailure(errorCode: Int) {
        Log.w("TAG", "LE Advertise Failed: $errorCode")
    }

    override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
        Log.i("TAG", "LE Advertise Started.")

    }
}
