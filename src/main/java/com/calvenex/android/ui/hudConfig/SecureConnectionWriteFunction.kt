/*
 * Writes the bytes in a shared ObjectRef to the secure-key characteristic.
 */
package com.calvenex.android.ui.hudConfig

import com.polidea.rxandroidble2.RxBleConnection
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID

import io.reactivex.SingleSource

import kotlin.jvm.internal.Ref

/**
 * Function to write the secure key to the HUD.
 */
class SecureConnectionWriteFunction(private val secureCommand: Ref.ObjectRef<ByteArray>) :
    (RxBleConnection) -> SingleSource<out Any> {
    /**
     * element is read when invoke runs, not at construction, so code sharing this ObjectRef can
     * set the key until then.
     */
    override operator fun invoke(rxBleConnection: RxBleConnection): SingleSource<out Any> {
        return rxBleConnection.writeCharacteristic(

                BluetoothUUID.HUD_WRITE_SECURE_KEY_SERVICE_UUID.getUuid(),
                secureCommand.element
        )
    }
}
