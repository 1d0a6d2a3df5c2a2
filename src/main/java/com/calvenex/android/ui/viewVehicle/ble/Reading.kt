package com.calvenex.android.ui.viewVehicle.ble

/**
 * One reading of a tyre: battery in percent, pressure in whole psi, temperature in whole °C
 * ([com.calvenex.android.ui.utility.Constants.OVR_RANGE] when the sensor could not take it).
 * [dataType] 0 is heard over Bluetooth, 1 comes from the cloud; [dateTime] is local
 * "dd/MM/yyyy HH:mm:ss".
 */
class Reading(
    val battery: Int,
    val currentPressure: Int,
    val currentTemperature: Int,
    val dataType: Int,
    dateTime: String?
) {
    /**
     * The constructor's dateTime, exposed as lastReportedTime; a null time stays null.
     */
    val lastReportedTime: String? = dateTime
}
