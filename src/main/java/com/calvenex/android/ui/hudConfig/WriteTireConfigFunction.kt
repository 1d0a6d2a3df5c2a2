/*
 * Writes the constructor's command bytes to the tire-configuration characteristic, returning the
 * write's Single.
 */
package com.calvenex.android.ui.hudConfig

import com.polidea.rxandroidble2.RxBleConnection
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID

import io.reactivex.SingleSource

/**
 * Function to write the tire configuration on HUD
 */
class WriteTireConfigFunction(private val command:ByteArray): (RxBleConnection) -> SingleSource<out Any> {
    /**
     * The array is held by reference; caller edits made before invoke runs are what gets written.
     */
    override operator fun invoke(rxBleConnection: RxBleConnection):SingleSource<out Any> {
        return  rxBleConnection.writeCharacteristic(
                BluetoothUUID.HUD_TIRE_CONFIGIRATION_SERVICE_UUID.getUuid(),
                command
        )
    }
}
