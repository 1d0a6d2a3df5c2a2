/*
 * Writes the constructor's command bytes to the alert-configuration characteristic, returning the
 * write's Single.
 */
package com.calvenex.android.ui.hudConfig

import com.polidea.rxandroidble2.RxBleConnection
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID

import io.reactivex.SingleSource

/**
 * Function to write the alert configuration on HUD
 */
class WriteAlertConfigFunction(private val command:ByteArray) : (RxBleConnection) -> SingleSource<out Any> {
    /**
     * WriteSmartStickAlertConfigFunction targets the same UUID, so only the bytes callers pass
     * tell the two apart.
     */
    override operator fun invoke(rxBleConnection: RxBleConnection): SingleSource<out Any> {
        return  rxBleConnection.writeCharacteristic(
                BluetoothUUID.HUD_ALERT_CONFIGIRATION_SERVICE_UUID.getUuid(),
                command
        )
    }
}
