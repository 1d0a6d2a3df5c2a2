/*
 * Turns a fixed byte array into a function that, given an open BLE connection, writes those bytes
 * to the HUD customer name characteristic and returns the write as a Single.
 */
package com.calvenex.android.ui.hudConfig

import com.polidea.rxandroidble2.RxBleConnection
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID
import io.reactivex.SingleSource

class CustomerNameWrite(private val customerNameCommand: ByteArray) : (RxBleConnection)->SingleSource<out Any> {
    override fun invoke(rxBleConnection: RxBleConnection): SingleSource<out Any> {
        return rxBleConnection.writeCharacteristic(
            BluetoothUUID.HUD_CUSTOMER_NAME_UUID.uuid, customerNameCommand
        )
    }
}
