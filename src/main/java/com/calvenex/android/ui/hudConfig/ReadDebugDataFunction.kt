/*
 * Reads the characteristic under the debug-data UUID from an open connection; the returned Single
 * emits its raw bytes.
 */
package com.calvenex.android.ui.hudConfig

import com.polidea.rxandroidble2.RxBleConnection
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID

val ReadDebugDataFunction =
    { rxBleConnection: RxBleConnection ->
            rxBleConnection.readCharacteristic(
            BluetoothUUID.DEBUG_DATA_SERVICE_UUID.getUuid()
        ) }
