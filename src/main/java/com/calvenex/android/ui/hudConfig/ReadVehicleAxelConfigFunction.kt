package com.calvenex.android.ui.hudConfig

import com.polidea.rxandroidble2.RxBleConnection
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID

/**
 * Function to read the vehicle axel configuration of the HUD
 */
val ReadVehicleAxelConfigFunction =
    { rxBleConnection: RxBleConnection ->
            rxBleConnection.readCharacteristic(
            BluetoothUUID.HUD_VEHICLE_AXEL_CONFIG_SERVICE_UUID.getUuid()
        )
    }
