/*
 * Logs the result of starting Bluetooth LE advertising. A failure is logged as a warning with its
 * error code, and a success is logged as info.
 */
package com.selvivan.calvenex.ui.hudConfig

import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseSettings
import android.util.Log

class SendPairingInfoAdvertiseCallback : AdvertiseCallback() {
    override fun onStartFailure(errorCode: Int) {
        Log.w("TAG", "LE Advertise Failed: $errorCode")
    }

    override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
        Log.i("TAG", "LE Advertise Started.")
    }
}
