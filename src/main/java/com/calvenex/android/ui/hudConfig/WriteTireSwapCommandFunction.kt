/*
 * Writes the given command bytes to a characteristic whose UUID the caller chooses, unlike the
 * other write functions here, which fix theirs.
 */
package com.calvenex.android.ui.hudConfig

import com.polidea.rxandroidble2.RxBleConnection

import io.reactivex.SingleSource

import java.util.UUID

class WriteTireSwapCommandFunction(private val uuid: UUID, private val command: ByteArray) : (RxBleConnection) -> SingleSource<out Any> {
     override operator fun invoke(rxBleConnection: RxBleConnection): SingleSource<out Any> {
        return  rxBleConnection.writeCharacteristic(
            uuid,
            command
        )
     }
}
