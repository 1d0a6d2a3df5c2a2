/*
 * Writes tempAlertsCommand to the no-go alert-configuration characteristic, returning the write's
 * Single.
 */
package com.calvenex.android.ui.hudConfig

import com.polidea.rxandroidble2.RxBleConnection
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID

import io.reactivex.SingleSource

class WriteSmartStickNoGoAlertConfigFunction(private val tempAlertsCommand:ByteArray): (RxBleConnection) -> SingleSource<out Any> {
     /**
      * Shares its UUID with WriteNoGoAlertConfigFunction, so the bytes passed in alone decide the
      * written content.
      */
     override operator fun invoke(rxBleConnection: RxBleConnection): SingleSource<out Any> {
        return rxBleConnection.writeCharacteristic(
            BluetoothUUID.HUD_NOGO_ALERT_CONFIGIRATION_SERVICE_UUID.getUuid(),
            tempAlertsCommand
        )
     }
}
