/*
 * Unit tests for Utility's date, unit, hex and checksum helpers. Every test runs in Asia/Kolkata
 * (UTC+05:30) and restores the previous default zone afterwards, so every local/UTC expectation is
 * fixed: 10:00 local is 04:30 UTC. The relative-time checks use minutesAgo, which builds
 * timestamps from the real clock. The unit checks convert each whole psi and Celsius value to a
 * display unit and back and expect the same number.
 */
package com.calvenex.android.ui.utility

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class UtilityTest {

    private val savedZone = TimeZone.getDefault()

    @Before
    fun useIndianTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
    }

    @After
    fun restoreZone() {
        TimeZone.setDefault(savedZone)
    }

    /**
     * Uses the dd/MM/yyyy HH:mm:ss local format that the detection checks parse, in the default
     * zone set above.
     */
    private fun minutesAgo(minutes: Long): String =
        SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() - minutes * 60_000))

    @Test
    fun readingTimesGoToTheCloudInUtcAndComeBackLocal() {
        assertEquals("2024-03-05T04:30:00.000Z", Utility.getLocalToUTCDate("05/03/2024 10:00:00"))
        assertEquals("05/03/2024 10:00:00", Utility.convertUTCtoLocalDateTime("2024-03-05T04:30:00.000Z"))
        // The UTC parser also accepts the time without milliseconds.
        assertEquals("05/03/2024 10:00:00", Utility.convertUTCtoLocalDateTime("2024-03-05T04:30:00Z"))
        assertEquals("2024-03-05 10:00:00", Utility.convertUTCtoLocalDateTimeCloud("2024-03-05T04:30:00.000Z"))
        assertEquals(1709613000000L, Utility.convertUTCtoMilliSeconds("2024-03-05T04:30:00.000Z"))
        // A local time or an offset time is not a cloud time.
        assertNull(Utility.convertUTCtoLocalDateTime("05/03/2024 10:00:00"))
        assertNull(Utility.convertUTCtoMilliSeconds("2024-03-05T10:00:00+05:30"))
    }

    @Test
    fun carCareDatesTravelAsIsoAndShowAsPickerDates() {
        assertEquals("2024-03-05", Utility.convertLocalToISO("05 Mar 2024"))
        assertEquals("05 Mar 2024", Utility.convertUTCToLocal("2024-03-05"))
        // 20:00 UTC is already the next day in India.
        assertEquals("05 Mar 2024", Utility.convertUTCToLocal("2024-03-04T20:00:00.000Z"))
        assertEquals("05 Mar 2024", Utility.convertISODateTimeToLocalDate(Utility.convertLocalToISODateTime("05 Mar 2024")))
        // Both of these need a time part, so a bare date gives null.
        assertNull(Utility.convertISODateTimeToLocalDate("2024-03-05"))
        assertNull(Utility.getParseDateHistoryFromDateTime(source_date_format = "2024-03-05"))
        assertEquals("05 Mar 2024", Utility.getParseDateHistory(source_date_format = "2024-03-05"))
        assertEquals("05 Mar 2024", Utility.getParseDate("2024-03-04T20:00:00.000Z"))
        // Text that does not parse comes back unchanged.
        assertEquals("not a date", Utility.getParseDate("not a date"))
        assertEquals("05/03/2024", Utility.convertUTCToLocalOdometer("2024-03-04T20:00:00.000Z"))
        // 20:00 UTC on 4 March is 5 March locally, so adding one day gives 6 March.
        assertEquals("2024-03-06", Utility.addDay("2024-03-04T20:00:00.000Z", 1))
        // A lead of zero gives no reminder date.
        assertNull(Utility.getReminderPreviousDate(0, "05 Mar 2024"))
        assertEquals(9, Utility.getReminderPreviousDate(1, Utility.getCurrentDateByMonthName(3))!!.get(java.util.Calendar.HOUR_OF_DAY))
    }

    @Test
    fun dayCountsAndDetectionWindowsFollowTheClock() {
        // Counts are signed and cross month ends: 30 March to 2 April is 3; an empty start date
        // gives 0.
        assertEquals(4L, Utility.getDaysBetweenTwoDates("01/03/2024", "05/03/2024"))
        assertEquals(-4L, Utility.getDaysBetweenTwoDates("05/03/2024", "01/03/2024"))
        assertEquals(3L, Utility.getDaysBetweenTwoDates("30/03/2024", "02/04/2024"))
        assertEquals(0L, Utility.getDaysBetweenTwoDates("", Utility.getCurrentDate()))

        assertTrue(Utility.isDetectedBefore10minutes(minutesAgo(11)))
        assertFalse(Utility.isDetectedBefore10minutes(minutesAgo(5)))
        // A time that does not parse counts as detected more than ten minutes ago.
        assertTrue(Utility.isDetectedBefore10minutes("never"))
        assertTrue(Utility.isDetectedWithin10Lastminutes(minutesAgo(5)))
        assertFalse(Utility.isDetectedWithinLast2minutes(minutesAgo(3)))

        assertEquals("2 min ago", Utility.getDateDifferenceValue(minutesAgo(2)))
        // 190 minutes truncates to 3 hours; a date without a time gives an empty string.
        assertEquals("3 hour ago", Utility.getDateDifferenceValue(minutesAgo(190)))
        assertEquals("", Utility.getDateDifferenceValue("2024-03-05"))

        // True only when the second time is later; an empty second time gives false.
        assertTrue(Utility.getDateDiffernceBetweenTwoDates("05/03/2024 10:00:00", "05/03/2024 10:00:01"))
        assertFalse(Utility.getDateDiffernceBetweenTwoDates("05/03/2024 10:00:01", "05/03/2024 10:00:00"))
        assertFalse(Utility.getDateDiffernceBetweenTwoDates("05/03/2024 10:00:00", ""))
    }

    @Test
    fun unitsConvertForDisplayAndBackToWholePsiAndCelsius() {
        assertEquals("30", Utility.getPressureValue(30, "PSI"))
        // 30 psi is 206.85 kPa, shown rounded as 207, or 2.07 bar.
        assertEquals("207", Utility.getPressureValue(30, "KPA"))
        assertEquals("2.07", Utility.getPressureValue(30, "BAR"))
        for (unit in listOf("PSI", "KPA", "BAR")) {
            for (psi in 0..217) {
                val shown = Utility.getPressureValue(psi, unit).toDouble()
                assertEquals("$psi psi in $unit", psi, Utility.getPSIPressureValue(shown, unit).toDouble().toInt())
            }
        }
        // 2.4 bar is about 34.8 psi, which rounds to 35.
        assertEquals("35", Utility.getPSIPressureValue(2.4, "BAR"))
        assertEquals("140", Utility.getTemperatureValue(60, "F"))
        for (celsius in -40..100) {
            val shown = Utility.getTemperatureValue(celsius, "F").toInt()
            assertEquals(celsius, Utility.getCentigrateTemperatureValue(shown, "F").toInt())
        }
        // An empty unit falls back to psi.
        assertEquals(listOf("psi", "kPa", "bar", "psi"), listOf("PSI", "KPA", "BAR", "").map { Utility.getUnitLabel(it) })
        assertEquals(listOf("°C", "°F"), listOf("C", "F").map { Utility.getTemperatureUnit(it) })
    }

    @Test
    fun hexTextAndChecksumsBuildDeviceCommands() {
        // Parsing ignores letter case; the bytes are masked because Kotlin bytes are signed.
        assertEquals(listOf(0x0A, 0x1B, 0xFF), Utility.getInputBytes("0A1bFF").map { it.toInt() and 0xFF })
        assertEquals("0A1BFF", HexString.bytesToHex(Utility.getInputBytes("0A1bFF")))
        assertEquals("414231", Utility.stringToHex("AB1"))
        assertEquals("AB1", Utility.hexToAscii("414231"))
        assertEquals(31, Utility.hexToDec("1F"))
        // Hex comes out lowercase and unpadded; addBeforeZero puts five zeros in front, making
        // eight characters.
        assertEquals("3e8", Utility.getIntToHex(1000))
        assertEquals("000003e8", Utility.addBeforeZero(5, "3e8"))
        // Two trailing spaces are appended; a negative count leaves the text unchanged.
        assertEquals("KA01  ", Utility.addSpace(2, "KA01"))
        assertEquals("ABCDEFGHIJKLM", Utility.addSpace(-1, "ABCDEFGHIJKLM"))
        assertTrue(Utility.validateHexString("A1b2C3"))
        assertFalse(Utility.validateHexString("A1G2"))
        // The standard check values of both CRCs over "123456789".
        val check = "123456789".toByteArray()
        assertEquals("29B1", Utility.getCRC(check, check.size))
        // getCRC answers in uppercase hex and getARCCRC in lowercase.
        assertEquals("bb3d", Utility.getARCCRC(check, check.size))
        // Only the last octet changes, to 00.
        assertEquals("AA:BB:CC:DD:EE:00", Utility.getBootLoaderMacAddress("AA:BB:CC:DD:EE:FF"))
        assertEquals("0105", Utility.getTireSwapTyreNumber("1A") + Utility.getTireSwapTyreNumber("3A"))
    }
}
