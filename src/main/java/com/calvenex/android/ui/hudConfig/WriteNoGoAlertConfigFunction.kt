/*
 * Writes the constructor's no-go command bytes to the no-go alert-configuration characteristic,
 * returning the write's Single.
 */
package com.calvenex.android.ui.hudConfig

import com.polidea.rxandroidble2.RxBleConnection
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID

import io.reactivex.SingleSource

/**
 * Function to write the no-go alert configuration on HUD
 */
class WriteNoGoAlertConfigFunction(private val noGoCommand:ByteArray) : (RxBleConnection) -> SingleSource<out Any> {
    /**
     * WriteSmartStickNoGoAlertConfigFunction targets the same UUID, so only the supplied bytes
     * separate the two.
     */
    override operator fun invoke(rxBleConnection: RxBleConnection): SingleSource<out Any> {
        return rxBleConnection.writeCharacteristic(
                BluetoothUUID.HUD_NOGO_ALERT_CONFIGIRATION_SERVICE_UUID.getUuid(),
                noGoCommand
        )
    }
}
