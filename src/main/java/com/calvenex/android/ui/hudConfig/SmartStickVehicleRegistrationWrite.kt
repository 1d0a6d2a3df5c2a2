/*
 * Binds vehicle registration bytes into a function that writes them over a given BLE connection to
 * the SMART_STICK vehicle registration characteristic, returning the pending write as a Single.
 */
package com.calvenex.android.ui.hudConfig

import com.polidea.rxandroidble2.RxBleConnection
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID
import io.reactivex.SingleSource

class SmartStickVehicleRegistrationWrite(private val vehicleCommand: ByteArray) : (RxBleConnection)->SingleSource<out Any> {
    override fun invoke(rxBleConnection: RxBleConnection): SingleSource<out Any> {
        return rxBleConnection.writeCharacteristic(
            BluetoothUUID.SMART_STICK_VEHICLE_REGISTRATION_SERVICE_UUID.uuid, vehicleCommand
        )
    }
}
