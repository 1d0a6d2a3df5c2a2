/*
 * Writes the constructor's command bytes to the unit-configuration characteristic, returning the
 * write's Single.
 */
package com.calvenex.android.ui.hudConfig

import com.polidea.rxandroidble2.RxBleConnection
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID

import io.reactivex.SingleSource

class WriteUnitConfigCommandFunction( private val command:ByteArray): (RxBleConnection) -> SingleSource<out Any> {
    /**
     * Each invoke starts a new write of the same array, so one instance serves repeated
     * connections.
     */
    override operator fun invoke(rxBleConnection:RxBleConnection): SingleSource<out Any> {
        return rxBleConnection.writeCharacteristic(
            BluetoothUUID.HUD_UNIT_CONFIG_SERVICE_UUID.getUuid(),
            command
        )
    }
}
