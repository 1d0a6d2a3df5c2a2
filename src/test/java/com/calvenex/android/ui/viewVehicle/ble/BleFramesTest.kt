/*
 * Builds raw advertisement bytes and checks how ConversionUtils and VehicleReadingParser read
 * them. sensorFrame writes a 31-byte frame whose sensor block carries temperature and pressure in
 * tenths and a battery byte. The iBeacon test reads minor and power values the way the scanners
 * decode them, and expects null for a foreign UUID or a frame that is not an iBeacon. The parser
 * test covers scaling, signed cold readings, battery values above 100 and the all-ones values that
 * mean no measurement.
 */
package com.calvenex.android.ui.viewVehicle.ble

import com.calvenex.android.TestSupport
import com.calvenex.android.ui.utility.Constants
import java.nio.ByteBuffer
import java.util.UUID
import org.altbeacon.beacon.Identifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BleFramesTest {

    /** Flags, then manufacturer data whose sensor block starts at offset 15. */
    private fun sensorFrame(temperature: Int, pressure: Int, battery: Int): ByteArray {
        val bytes = ByteArray(31)
        byteArrayOf(0x02, 0x01, 0x06, 0x1B, 0xFF.toByte()).copyInto(bytes)
        // ByteBuffer writes big-endian: a zero byte, 16-bit temperature, 16-bit pressure, then
        // battery.
        ByteBuffer.wrap(bytes, 15, 16).put(0).putShort(temperature.toShort()).putShort(pressure.toShort()).put(battery.toByte())
        return bytes
    }

    @Test
    fun anIBeaconFrameGivesPressureAndTemperatureTheWayTheScannersReadThem() {
        val uuid = BluetoothUUID.CALVENEX_IBEACON_SERVICE_UUID.uuid
        // The ranging observer compares AltBeacon's text of the beacon's first identifier.
        assertEquals(Identifier.fromUuid(uuid).toString(), BluetoothUUID.CALVENEX_IBEACON_SERVICE_UUID.toString())

        val beacon = ConversionUtils.getCalvenexBeacon(TestSupport.iBeacon(minor = 0x0120, power = 135, uuid = uuid))!!
        // Minor 0x0120 has low byte 0x20, which is 32.
        assertEquals(32, ConversionUtils.decimalToByteArray(beacon.minor)[1].toInt() and 0xFF)
        val powerBytes = ConversionUtils.decimalToByteArray(beacon.rssi)
        assertEquals(1, powerBytes.size)
        // The power 135 comes back as one byte, and 135 - 110 gives 25.
        assertEquals(25, (powerBytes[0].toInt() and 0xFF) - 110)

        assertNull(ConversionUtils.getCalvenexBeacon(TestSupport.iBeacon(0x0120, 135, UUID.randomUUID())))
        assertNull(ConversionUtils.getCalvenexBeacon(sensorFrame(250, 321, 80)))
    }

    @Test
    fun aSensorBlockBecomesAReadingInWholePsiAndCelsius() {
        // Values arrive in tenths and are truncated: 254 becomes 25 °C and 321 becomes 32 psi.
        val reading = VehicleReadingParser.parse(sensorFrame(temperature = 254, pressure = 321, battery = 80))
        assertEquals(listOf(32, 25, 80, 0), listOf(reading.currentPressure, reading.currentTemperature, reading.battery, reading.dataType))

        val cold = VehicleReadingParser.parse(sensorFrame(temperature = -100, pressure = 0, battery = 0xC8))
        // Temperature is signed, so -100 becomes -10 °C; battery 80 passes through while 200 comes
        // back as 100.
        assertEquals(listOf(0, -10, 100), listOf(cold.currentPressure, cold.currentTemperature, cold.battery))

        // 0x7FFF temperature and 0xFFFF pressure both read as OVR_RANGE.
        val unmeasured = VehicleReadingParser.parse(sensorFrame(temperature = 0x7FFF, pressure = 0xFFFF, battery = 50))
        assertEquals(listOf(Constants.OVR_RANGE, Constants.OVR_RANGE), listOf(unmeasured.currentPressure, unmeasured.currentTemperature))

        // The flag byte becomes eight bits, most significant bit first.
        assertEquals("10000001", ConversionUtils.getEventFlags(0x81.toByte()))
    }
}
