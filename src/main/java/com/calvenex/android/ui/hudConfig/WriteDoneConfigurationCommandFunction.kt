/*
 * Writes the constructor's command bytes to the configuration-done characteristic, returning the
 * write's Single.
 */
package com.calvenex.android.ui.hudConfig

import com.polidea.rxandroidble2.RxBleConnection
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID

import io.reactivex.SingleSource

/**
 * Function to write the 'Done configuration command' to the HUD
 */
class WriteDoneConfigurationCommandFunction( private val command:ByteArray): (RxBleConnection) -> SingleSource<out Any> {
    /**
     * WriteBootLoaderCommandFunction writes to this same UUID, so the two classes differ only in
     * the bytes callers supply.
     */
    override operator fun invoke(rxBleConnection: RxBleConnection): SingleSource<out Any> {
        return rxBleConnection.writeCharacteristic(
            BluetoothUUID.HUD_CONFIGURATION_DONE_COMMAND.getUuid(),
            command
        )
    }
}
