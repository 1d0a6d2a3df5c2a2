/*
 * Robolectric tests of the sensor debug screen, opened from the settings row with a TagRadio
 * installed to feed tag advertisements. Each heard tag becomes a row in an eight-column grid and a
 * line in a CSV log in the public Downloads folder. The tests check the grid's cells and layout,
 * filtering by a typed address, uploading the log to the test backend, and the logs screen. The
 * logs screen lists logs newest first and shares one through the app's file provider.
 */
package com.calvenex.android.ui.sensorDebug

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.TestSupport.waitUntil
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.ui.addvehicles.Garage
import com.calvenex.android.ui.sensorDebug.TagRadio.Companion.block
import com.calvenex.android.TestSupport.iBeacon
import com.calvenex.android.ui.sensorDebug.TagRadio.Companion.sealed
import com.calvenex.android.ui.sensorDebug.dummy.Content
import com.calvenex.android.ui.sensorDebug.logs.LogsListActivity
import com.calvenex.android.ui.sensorDebug.sensorScan.SensorScanActivity
import com.calvenex.android.ui.settings.SettingsActivity
import com.opencsv.CSVReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The sensor debug screen as the settings row opens it, with tags heard at RxAndroidBle's boundary. */
@RunWith(RobolectricTestRunner::class)
class SensorScanActivityTest {

    /** Starts with an empty snackbar queue: one left by an earlier test's closed screen would hold this test's back. */
    @get:Rule
    val emptyStatics = com.calvenex.android.ui.addvehicles.Garage.Screens()

    /**
     * One radio per test instance; openScan installs it, and hear() delivers an advertisement for
     * an address.
     */
    private val radio = TagRadio()

    private fun openScan(): SensorScanActivity {
        // Signs in, then installs the radio before the settings and scan screens are built.
        TestSupport.signIn()
        radio.install()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(TestSupport.app, SettingsActivity::class.java)).setup().get()
        // The scan screen is opened by the settings row's click, and the started intent builds it.
        settings.bindingSetting.layoutTextViewBackgroundSensor.performClick()
        return Robolectric.buildActivity(SensorScanActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
    }

    /**
     * Reads row r of the eight-column grid without layout: a fresh view holder of type 0 is bound
     * to each position r * 8 + c, so row 1 is positions 8 to 15.
     */
    private fun SensorScanActivity.row(r: Int): List<String> = (0 until 8).map { c ->
        adapter.createViewHolder(recyclerView, 0).also { adapter.bindViewHolder(it, r * 8 + c) }.binding.content.text.toString()
    }

    /** The newest log in Downloads, as its rows. */
    private fun newestLog(): Pair<File, List<Array<String>>> {
        // Picks the log with the greatest name; names carry a date and time, so 20260102_100000
        // sorts after 20260101_100000. listFiles()!! throws when the folder is missing, and maxBy
        // throws when no log exists.
        val log = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .listFiles()!!.filter { it.name.startsWith("CALVENEX_Log-") }.maxBy { it.name }
        // The file is read as ISO-8859-1 and parsed whole into rows of fields; use() closes the
        // reader.
        return log to CSVReader(InputStreamReader(FileInputStream(log), StandardCharsets.ISO_8859_1)).use { it.readAll() }
    }

    @Test
    fun eachTagHeardBecomesAGridRowAndALogLineInDownloads() {
        TestSupport.signIn()
        Garage.addVehicle("SD-GRID-1")
        // Ties the first tag, written without colons, to vehicle SD-GRID-1 at position 2B; the
        // second tag gets no configuration.
        TestSupport.repository.saveAllConfigurations(listOf(TagConfiguration().apply {
            tagID = "C0DE00000A01"; tyrePosition = "2B"; vehicleRegistrationNo = "SD-GRID-1"
        }))
        val scan = openScan()
        radio.hear("C0:DE:00:00:0A:01", iBeacon(minor = 0x0120, power = 135))
        radio.hear("C0:DE:00:00:0A:02", sealed(block(status = 2, temperature = 254, pressure = 321, battery = 80, flags = 0)))
        ShadowLooper.idleMainLooper()

        // The grid shows the log's header column 4 as its third column, so the headers are
        // reordered with 4 moved in after 0 and 1.
        assertEquals(Content.CALVENEX_HEADERS_SMARTTYRE.slice(listOf(0, 1, 4, 2, 3, 5, 6, 7)), scan.row(0))
        val beacon = scan.row(1)
        // Column 2 of the grid row, header 4, is left out here and compared with the log below.
        assertEquals(listOf("1", "C0:DE:00:00:0A:01", "SD-GRID-1", "Rear Right", "32", "25", ""), beacon.take(2) + beacon.drop(3))
        // The unconfigured tag has empty vehicle and position cells; the block's 321 and 254 show
        // as 32.1 and 25.4, and battery 80 as 80.
        assertEquals(listOf("2", "C0:DE:00:00:0A:02", "", "", "32.1", "25.4", "80"), scan.row(2).let { it.take(2) + it.drop(3) })
        // The grid puts cell 9 (row 1, column 1) one cell right and one cell down.
        val header = scan.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        val mac = scan.recyclerView.findViewHolderForAdapterPosition(9)!!.itemView
        assertEquals(header.width to header.height, mac.left to mac.top)

        // The log keeps the header's original order, one line per tag, after the header line.
        val (_, lines) = newestLog()
        assertEquals(Content.CALVENEX_HEADERS_SMARTTYRE.toList(), lines[0].toList())
        // The value the grid showed in its column 2 sits at index 4 in the log, matching the
        // reordered header.
        assertEquals(listOf("1", "C0:DE:00:00:0A:01", "SD-GRID-1", "Rear Right", beacon[2], "32", "25"), lines[1].take(7))
        val le = lines[2].toList()
        // Index 4 is skipped; index 8 shows the flags as eight characters.
        assertEquals(listOf("2", "C0:DE:00:00:0A:02", "", "", "32.1", "25.4", "80", "00000000"), le.take(4) + le.subList(5, 9))
        // Only the header and the two tags' lines are written.
        assertEquals(3, lines.size)
    }

    @Test
    fun aTypedAddressFiltersTheGridAndNewReadingsKeepTheFilter() {
        val scan = openScan()
        radio.hear("C0:DE:00:00:0A:01", iBeacon(minor = 0x0120, power = 135))
        radio.hear("C0:DE:00:00:0A:02", sealed(block(status = 2, temperature = 254, pressure = 321, battery = 80, flags = 0)))
        ShadowLooper.idleMainLooper()

        // Typed key by key; the screen adds a colon after each byte.
        val search = shadowOf(scan).optionsMenu.findItem(R.id.action_search).actionView as SearchView
        "C0DE00000A02".forEach { search.setQuery(search.query.toString() + it, false) }
        assertEquals("C0:DE:00:00:0A:02", search.query.toString())
        // Sixteen cells mean the header row and one matching row.
        waitUntil { scan.adapter.itemCount == 2 * 8 }
        assertEquals("C0:DE:00:00:0A:02", scan.row(1)[1])

        // A new reading from the filtered-out tag must leave the grid at the same single match.
        radio.hear("C0:DE:00:00:0A:01", iBeacon(minor = 0x0121, power = 135))
        ShadowLooper.idleMainLooper()
        assertEquals(2 * 8, scan.adapter.itemCount)
        assertEquals("C0:DE:00:00:0A:02", scan.row(1)[1])
    }

    @Test
    fun syncUploadsTheLogToTheServer() {
        val scan = openScan()
        val cm = TestSupport.app.getSystemService(ConnectivityManager::class.java)
        // The active network is reported as Wi-Fi before the sync is requested.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        radio.hear("C0:DE:00:00:0B:01", iBeacon(minor = 0x0021, power = 140))
        ShadowLooper.idleMainLooper()

        shadowOf(scan).clickMenuItem(R.id.action_sync)
        waitUntil { Garage.shows(scan, "Sensor debug file received") }
        val (log, _) = newestLog()
        // Takes the newest backend upload of kind sensorDebug.
        val upload = TestSupport.backend.held("files").last { it.get("kind").asString == "sensorDebug" }
        assertEquals(log.name, upload.get("fileName").asString)
        // The upload's content is Base64; decoded, it must match the log byte for byte, both read
        // as ISO-8859-1.
        assertEquals(log.readText(Charsets.ISO_8859_1), String(Base64.getDecoder().decode(upload.get("content").asString), Charsets.ISO_8859_1))
    }

    @Test
    fun theLogsScreenListsTheLogAndSharesItThroughTheFileProvider() {
        // On a phone the public Downloads folder lies in external storage, where the provider's path
        // starts; Robolectric keeps the two apart unless told.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
        val scan = openScan()
        radio.hear("C0:DE:00:00:0C:01", iBeacon(minor = 0x0022, power = 130))
        ShadowLooper.idleMainLooper()
        shadowOf(scan).clickMenuItem(R.id.action_logs)
        // The logs screen is built from the intent the logs menu item started.
        val logs = Robolectric.buildActivity(LogsListActivity::class.java, shadowOf(scan).nextStartedActivity).setup().get()
        val list = logs.findViewById<RecyclerView>(R.id.recyclerViewLogs)
        // The screen's empty file from onCreate and the written log differ in name when a clock
        // second passes between them; the written, newest log comes first.
        waitUntil { list.childCount > 0 }
        val (log, _) = newestLog()
        assertEquals(log.name, list.getChildAt(0).findViewById<TextView>(R.id.textViewLogName).text.toString())

        // Tapping the row shares that log, and the share intent must grant read access to its URI.
        list.getChildAt(0).performClick()
        val share = shadowOf(logs).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI uses the app's provider authority and its downloads path with the log's file
        // name.
        assertEquals("content://com.calvenex.android.provider/downloads/${log.name}", uri.toString())
        // Reading through the content resolver returns the same bytes as the file.
        assertEquals(log.readText(Charsets.ISO_8859_1), logs.contentResolver.openInputStream(uri)!!.use { it.readBytes().toString(Charsets.ISO_8859_1) })
    }

    @Test
    fun theLogsScreenListsEveryLogNewestFirst() {
        TestSupport.signIn()
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // Clears Downloads so only the two logs below are listed; listFiles()? skips this when the
        // folder does not exist.
        downloads.listFiles()?.forEach { it.delete() }
        val names = listOf("CALVENEX_Log-20260101_100000.csv", "CALVENEX_Log-20260102_100000.csv")
        // Each file holds only a header line; the names differ only in their date.
        names.forEach { File(downloads, it).writeText("\"Sr No.\"\n") }

        val logs = Robolectric.buildActivity(LogsListActivity::class.java, Intent(TestSupport.app, LogsListActivity::class.java)).setup().get()
        val list = logs.findViewById<RecyclerView>(R.id.recyclerViewLogs)
        waitUntil { list.childCount == 2 }
        // The later date is listed first, so the order is the names reversed.
        assertEquals(names.reversed(), (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.textViewLogName).text.toString() })
    }
}
