package com.calvenex.android.ui.hudConfig

import com.polidea.rxandroidble2.RxBleConnection
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID

/**
 * Function to read the hud tag data
 */
val ReadHudTagDataFunction =
    { rxBleConnection: RxBleConnection ->
            rxBleConnection.readCharacteristic(
            BluetoothUUID.HUD_TAG_DATA_SERVICE_UUID.getUuid()
        )
    }
