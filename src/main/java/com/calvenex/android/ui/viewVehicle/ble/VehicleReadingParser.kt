package com.calvenex.android.ui.viewVehicle.ble

import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.Utility
import kotlin.math.roundToInt

/**
 * Reads a tag that advertises its sensor block itself rather than as an iBeacon: flags (3 bytes),
 * then manufacturer data whose 16-byte sensor block starts at offset 15 (the layout
 * DeviceDataParser reads on the debug screen), with the Calvenex service UUID in the scan response.
 */
object VehicleReadingParser {

    private const val BLOCK_OFFSET = 15

    fun parse(bytes: ByteArray): Reading {
        // Throws IndexOutOfBoundsException when bytes holds fewer than 31 bytes (offset 15 plus
        // the 16-byte block).
        val block = bytes.copyOfRange(BLOCK_OFFSET, BLOCK_OFFSET + 16)
        // Within the block, temperature sits at bytes 1–2, pressure at bytes 3–4 and battery at
        // byte 5.
        val temperatureBytes = block.copyOfRange(1, 3)
        val pressureBytes = block.copyOfRange(3, 5)
        val pressure = if (ConversionUtils.isInvalidData(pressureBytes)) Constants.OVR_RANGE
            else ConversionUtils.calculatePressure(pressureBytes).roundToInt()
        val temperature = if (ConversionUtils.isInvalidTemperature(temperatureBytes)) Constants.OVR_RANGE
            else ConversionUtils.calculateSurfaceTemperature(temperatureBytes).roundToInt()
        // Read unsigned, so a byte of 0xC8 gives 200, which the cap then turns into 100 percent.
        val battery = minOf(block[5].toInt() and 0xFF, 100)
        // Always dataType 0 (heard over Bluetooth), stamped with the time of parsing.
        return Reading(battery, pressure, temperature, 0, Utility.getCurrentDateAndTime())
    }
}
