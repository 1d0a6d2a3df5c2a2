/*
 * Writes the constructor's command bytes to the characteristic under the configuration-done UUID,
 * returning the write's Single.
 */
package com.calvenex.android.ui.hudConfig

import com.polidea.rxandroidble2.RxBleConnection
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID

import io.reactivex.SingleSource

/**
 * Function to write the 'Boot loader command' to the HUD
 */
class WriteBootLoaderCommandFunction( private val command:ByteArray) : (RxBleConnection) -> SingleSource<out Any> {
    /**
     * WriteDoneConfigurationCommandFunction uses this same UUID, so the bytes alone decide which
     * command the device receives.
     */
    override operator fun invoke(rxBleConnection: RxBleConnection): SingleSource<out Any> {
        return rxBleConnection.writeCharacteristic(
            BluetoothUUID.HUD_CONFIGURATION_DONE_COMMAND.getUuid(),
            command
        )
    }
}
