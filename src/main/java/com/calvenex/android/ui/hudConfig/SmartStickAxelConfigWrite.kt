/*
 * Binds axle configuration bytes into a function that writes them over a given BLE connection to
 * the SMART_STICK axle config characteristic, returning the write as a Single.
 */
package com.calvenex.android.ui.hudConfig

import com.polidea.rxandroidble2.RxBleConnection
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID
import io.reactivex.SingleSource

class SmartStickAxelConfigWrite(private val axleCommand: ByteArray) : (RxBleConnection)->SingleSource<out Any> {
    override fun invoke(rxBleConnection: RxBleConnection): SingleSource<out Any> {
        return rxBleConnection.writeCharacteristic(
            BluetoothUUID.SMART_STICK_VEHICLE_AXEL_CONFIG_SERVICE_UUID.uuid, axleCommand
        )
    }
}
