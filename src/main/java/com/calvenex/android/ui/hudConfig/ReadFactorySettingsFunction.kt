/*
 * Singleton reading the characteristic under the firmware-read UUID; it returns a SingleSource of
 * the bytes, so it fits flatMapSingle on a connection stream.
 */
package com.calvenex.android.ui.hudConfig

import com.polidea.rxandroidble2.RxBleConnection
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID

import io.reactivex.SingleSource

object ReadFactorySettingsFunction: (RxBleConnection) ->SingleSource<out ByteArray> {
    override operator fun invoke(rxBleConnection: RxBleConnection): SingleSource<out ByteArray> {
        return rxBleConnection.readCharacteristic(BluetoothUUID.HUD_READ_FIRMWARE_SERVICE_UUID.getUuid())
    }
}
