/*
 * Checks three sensor-debug rules through the real parser, log writer and scan screen, with frames
 * sealed by TagRadio the way a tag seals them. The first two tests call DeviceDataParser and
 * LogWriter directly. The third installs the same radio so SensorScanActivity's scan hears the
 * frames, then binds grid cells by position to read their order and background.
 */
package com.calvenex.android.ui.sensorDebug

import android.content.Intent
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.ui.sensorDebug.TagRadio.Companion.block
import com.calvenex.android.ui.sensorDebug.TagRadio.Companion.sealed
import com.calvenex.android.ui.sensorDebug.ble.DeviceDataParser
import com.calvenex.android.ui.sensorDebug.datalogging.LogWriter
import com.calvenex.android.ui.sensorDebug.sensorScan.SensorScanActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The rules under the sensor debug screen: frame decoding, the CSV log's rows, the grid's order. */
@RunWith(RobolectricTestRunner::class)
class SensorDebugRulesTest {

    /**
     * Shared by the parse helper and by the grid test, which installs it before building the
     * activity.
     */
    private val radio = TagRadio()

    /**
     * Wraps the sealed frame in a scan result with RSSI -61, which is why "-61" turns up among the
     * columns; the !! makes a null from the parser fail the test.
     */
    private fun parse(block: ByteArray) =
        DeviceDataParser.parseCalvenexData(radio.result("C0:DE:00:00:0D:01", sealed(block)), "<decryption-key>")!!.toList()

    @Test
    fun aSealedFrameDecodesIntoItsLogColumns() {
        val row = parse(block(status = 2, temperature = -54, pressure = 321, battery = 0xC8, flags = 0x81))
        // Columns 5 to 16 put pressure before temperature: 321 tenths reads "32.1" and -54 reads
        // "-5.4". Flags 0x81 print as eight bits, the shorts 250 and 120 print as "2.5" and "1.2",
        // and the trailing "2" is the status.
        assertEquals(listOf("C0:DE:00:00:0D:01", "32.1", "-5.4", "100", "10000001", "2.5", "1.2", "-61", "1", "2", "3", " 01:23", "2"),
            listOf(row[1]) + row.subList(5, 17))
        // Status 1: the last two bytes are the pulse count of a reed tag, else the internal temperature.
        assertEquals(" 01:23", parse(block(status = 1, temperature = 0, pressure = 0, battery = 0, flags = 0x80))[15])
        // With the second flag instead, the default last bytes 0x0123 are read as 291 tenths, so
        // the column reads "29.1".
        assertEquals("29.1", parse(block(status = 1, temperature = 0, pressure = 0, battery = 0, flags = 0x40))[15])
        // 0x7FFF as temperature and 0xFFFF as pressure both print "OVR", in the
        // pressure-then-temperature column order.
        val unmeasured = parse(block(status = 2, temperature = 0x7FFF, pressure = 0xFFFF, battery = 5, flags = 0))
        assertEquals(listOf("OVR", "OVR"), unmeasured.subList(5, 7))
    }

    @Test
    fun logRowsAreQuotedLatin1LinesAppendedToTheFile() {
        val file = File(TestSupport.app.cacheDir, "CALVENEX_Log-rules.csv")
        LogWriter.openWriter(file.path).apply { writeHeaders(arrayOf("Sr No.", "Temperature (°C)")); writeLog(arrayOf("1", "OVR")); flush() }
        // A second writer on the same path adds its row after the first writer's rows, so opening
        // appends rather than truncating.
        LogWriter.openWriter(file.path).apply { writeLog(arrayOf("2", "say \"1,5\"")); flush() }
        // Every field is quoted, an inner quote is doubled, each row ends in a bare newline, and
        // the degree sign is one ISO-8859-1 byte.
        assertEquals("\"Sr No.\",\"Temperature (\u00B0C)\"\n\"1\",\"OVR\"\n\"2\",\"say \"\"1,5\"\"\"\n", file.readText(Charsets.ISO_8859_1))
    }

    @Test
    fun reedTagsSortAheadOfTheOthersAndShowGreen() {
        TestSupport.signIn()
        radio.install()
        val scan = Robolectric.buildActivity(SensorScanActivity::class.java, Intent(TestSupport.app, SensorScanActivity::class.java)).setup().get()
        // Reed: the first flag with tag status 2, or the second or fourth flag.
        for ((n, status, flags) in listOf(Triple(1, 2, 0x00), Triple(2, 2, 0x80), Triple(3, 1, 0x80), Triple(4, 2, 0x40), Triple(5, 1, 0x10))) {
            // Tags 2, 4 and 5 meet the reed rule; tag 1 has no flag, and tag 3 has the first flag
            // but status 1.
            radio.hear("C0:DE:00:00:0E:0$n", sealed(block(status, temperature = 200, pressure = 300, battery = 90, flags = flags)))
        }
        ShadowLooper.idleMainLooper()

        val cells = (1..5).map { r ->
            scan.adapter.createViewHolder(scan.recyclerView, 0).also { scan.adapter.bindViewHolder(it, r * 8 + 1) }.binding.content
        }
        // Reed tags come first, and each group keeps the order in which its tags were heard.
        assertEquals(listOf(2, 4, 5, 1, 3).map { "C0:DE:00:00:0E:0$it" }, cells.map { it.text.toString() })
        // Only the three reed rows take the green border.
        assertEquals(List(3) { R.drawable.rectangular_table_border_green } + List(2) { R.drawable.rectangular_table_border },
            cells.map { shadowOf(it.background).createdFromResId })
    }
}
