/*
 * Binds vehicle type bytes into a function that writes them over a given BLE connection to the HUD
 * vehicle type characteristic, returning the write as a Single.
 */
package com.calvenex.android.ui.hudConfig

import com.polidea.rxandroidble2.RxBleConnection
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID
import io.reactivex.SingleSource

class VehicleTypeWrite(private val vehicleTypeCommand: ByteArray) : (RxBleConnection)-> SingleSource<out Any> {
    override fun invoke(rxBleConnection: RxBleConnection): SingleSource<out Any> {
        return rxBleConnection.writeCharacteristic(BluetoothUUID.HUD_VEHICLE_TYPE_UUID.uuid,vehicleTypeCommand)
    }
}
