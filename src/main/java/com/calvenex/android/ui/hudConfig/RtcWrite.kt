/*
 * Binds RTC command bytes into a function that writes them, over whichever BLE connection it
 * receives, to the HUD RTC characteristic, returning the write as a Single.
 */
package com.calvenex.android.ui.hudConfig

import com.polidea.rxandroidble2.RxBleConnection
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID
import io.reactivex.SingleSource

class RtcWrite(private val rtcCommand: ByteArray) : (RxBleConnection)->SingleSource<out Any> {
    override fun invoke(rxBleConnection: RxBleConnection): SingleSource<out Any> {
        return rxBleConnection.writeCharacteristic(
            BluetoothUUID.HUD_VEHICLE_RTC_SERVICE_UUID.uuid, rtcCommand
        )
    }
}
