/*
 * Robolectric tests drive the HUD firmware update screen against a fake Bluetooth scanner,
 * download manager and server held in TestSupport. Helpers store the server's firmware settings
 * and place or remove the firmware zip at the screen's download path. Other helpers feed a
 * bootloader advertisement to every registered scan callback and broadcast DFU progress as the
 * update service would. Each screen is launched through its own static startActivity from a bare
 * host activity, and the captured intent builds the real activity. The tests check the download,
 * the service start intent, the server and local vehicle records, the scan lifecycle and
 * cancelling a running update.
 */
package com.calvenex.android.ui.hudConfig.dfu

import android.app.Activity
import android.app.ActivityManager
import android.app.DownloadManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.TestSupport.waitUntil
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.ui.hudConfig.FakeHud
import com.calvenex.android.ui.hudConfig.SendPairingInfoActivity
import com.calvenex.android.ui.hudConfig.clickDialog
import com.calvenex.android.ui.hudConfig.hudVehicle
import com.calvenex.android.ui.hudConfig.serverCopy
import java.io.File
import java.util.concurrent.TimeUnit
import no.nordicsemi.android.dfu.DfuBaseService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The tests share TestSupport's preferences, backend and repository, and each one uses a different
 * registration number (KA13DF0001, 0002, 0003).
 */
@RunWith(RobolectricTestRunner::class)
class DfuActivityTest {

    /** Starts with an empty snackbar queue: one left by an earlier test's closed screen would hold this test's back. */
    @get:Rule
    val emptyStatics = com.calvenex.android.ui.addvehicles.Garage.Screens()

    private val app get() = TestSupport.app
    /**
     * The same URL goes into the preferences and is asserted as the download request's URI, so the
     * two must stay built from one expression.
     */
    private val firmwareUrl get() = TestSupport.backend.baseUrl() + "firmware/hud_ble_1_0_4.zip"

    /** The firmware the server's app settings name, as the home screen stores them. */
    private fun firmwareSettings() {
        val preferences = TestSupport.preferences
        preferences.savePreferences(AppPreferences.PREFS_KEY_HUD_BLE_FIRMWARE_VERSION, "1.0.4")
        preferences.savePreferences(AppPreferences.PREFS_KEY_HUD_BLE_HARDWARE_VERSION, "1.0")
        preferences.savePreferences(AppPreferences.PREFS_KEY_HUD_BLE_FILE_NAME, "hud_ble_1_0_4.zip")
        preferences.savePreferences(AppPreferences.PREFS_KEY_HUD_BLE_FILE_URL, firmwareUrl)
    }

    /**
     * The screen's download destination, built from the external files directory, the app name and
     * the zip name; the first test asserts the download request targets exactly this path.
     */
    private fun firmwareFile() = File(app.getExternalFilesDir(null), app.getString(R.string.app_name) + "/hud_ble_1_0_4.zip")

    /** The HUD in bootloader mode as Android's scanner reports it: its bootloader address and name. */
    private fun bootloaderAnswers() {
        val name = "HUD_DFU_BOOT".toByteArray()
        // The static parser is invoked reflectively with a null receiver. The record holds one
        // advertising field: a length byte, a type byte, then the 12 name bytes, so the length
        // byte is 12 + 1 = 13.
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java)
            .invoke(null, byteArrayOf((name.size + 1).toByte(), 0x09) + name) as ScanRecord
        // This address differs from the FakeHud's normal address (ending 01), so the tests can
        // check that the update goes to the bootloader address.
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:FF:EE:00:30:02")
        // Delivers the result to every callback registered at this moment; a screen that has not
        // started scanning yet hears nothing.
        shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).scanCallbacks
            .forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, record, -50, 0)) }
        // Runs the main-looper work the scan result posted, one second ahead.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** What the DFU service broadcasts to its progress listeners. */
    private fun dfuProgress(percent: Int) {
        // The address matches the bootloader device from bootloaderAnswers, so receivers that
        // filter on the device address accept it.
        LocalBroadcastManager.getInstance(app).sendBroadcast(
            Intent(DfuBaseService.BROADCAST_PROGRESS)
                .putExtra(DfuBaseService.EXTRA_DATA, percent)
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, "C0:FF:EE:00:30:02")
        )
        // Local broadcasts reach receivers through the main looper, so the looper is idled before
        // the test checks their effects.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Returns the controller rather than the activity so a test can drive the lifecycle further;
     * setup() has already run create, start and resume.
     */
    private fun screen(regNo: String): ActivityController<DfuActivity> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DfuActivity.startActivity(host, regNo)
        // The intent is the one DfuActivity.startActivity sent from the host, so the screen reads
        // its extras exactly as in the app.
        return Robolectric.buildActivity(DfuActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    private fun open(regNo: String): DfuActivity = screen(regNo).get()

    /** A firmware zip in the screen's download folder, as a finished download leaves it. */
    private fun cachedFirmware() {
        // Creates the app-name folder first; writeBytes fails when the parent directory does not
        // exist.
        firmwareFile().parentFile!!.mkdirs()
        // Writes 22 bytes in all: four header bytes and 18 zeros.
        firmwareFile().writeBytes(byteArrayOf(0x50, 0x4B, 0x05, 0x06) + ByteArray(18))
    }

    @Test
    fun updatesTheHudFirmwareAndRecordsTheNewVersion() {
        val vehicle = hudVehicle("KA13DF0001") { hudHardwareVersion = "H1.1" }
        // Stores the firmware settings before any screen opens, so the screen sees firmware 1.0.4
        // and the download URL from the start.
        firmwareSettings()
        // Removes any zip an earlier test left, forcing the screen to download.
        firmwareFile().delete()
        // Bootloader mode: the HUD screen writes the bootloader command and hands over to the update.
        val hud = FakeHud(emptyMap(), advertisedAs = "C0:FF:EE:00:30:01")
        hud.install()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SendPairingInfoActivity.startActivity(host, vehicle.registrationNo, 1)
        val pairing = Robolectric.buildActivity(SendPairingInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Confirms the pairing screen's dialog, which makes it write the configuration command;
        // the next assert checks that command is the last one the HUD logged.
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals("WRITE HUD_CONFIGURATION_DONE_COMMAND 03", hud.log.last())
        val update = shadowOf(pairing).nextStartedActivity
        // Download ids count from 1 on a phone (0 means refused); Robolectric's start at 0.
        val downloadManager = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // This throwaway request takes Robolectric's id 0, so the request the screen makes next
        // gets a nonzero id as it would on a phone.
        downloadManager.enqueue(DownloadManager.Request(android.net.Uri.parse(firmwareUrl)))
        val activity = Robolectric.buildActivity(DfuActivity::class.java, update).setup().get()

        // The firmware zip is fetched with the download manager; the system's download lands it.
        val downloads = shadowOf(downloadManager)
        // Request ids run from 0, so the newest request is the count minus one.
        val request = shadowOf(downloads.getRequest(downloads.requestCount - 1L))
        assertEquals(firmwareUrl, request.uri.toString())
        assertEquals(firmwareFile().absolutePath, request.destination.path)
        // A download slower than the screen's first look is waited for, not queued again.
        val queued = downloads.requestCount
        // While the request reads as running, the five-second idle lets the screen check again; if
        // it enqueued once more, the count compared below would grow.
        request.status = DownloadManager.STATUS_RUNNING
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        // The file is written before the status turns successful, as a finished download leaves
        // it.
        cachedFirmware()
        request.status = DownloadManager.STATUS_SUCCESSFUL
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(queued, downloads.requestCount)

        bootloaderAnswers()
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        // Confirming the dialog after the bootloader is heard must start DfuService at the
        // bootloader address (ending 02) with the cached zip path.
        val service = TestSupport.startedService(DfuService::class.java)
        assertEquals(DfuService::class.java.name, service.component!!.className)
        assertEquals("C0:FF:EE:00:30:02", service.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
        assertEquals(firmwareFile().absolutePath, service.getStringExtra(DfuBaseService.EXTRA_FILE_PATH))

        // The first progress broadcast marks the vehicle as in bootloader mode, both on the server
        // and in the local repository.
        dfuProgress(1)
        waitUntil { serverCopy(vehicle).get("hudSyncSource").asString == "CONNECTEDKIT_ASSIGNED,BOOTLOADER_MODE" }
        waitUntil { TestSupport.repository.getVehicle(vehicle.registrationNo)!!.hudSyncSource == "CONNECTEDKIT_ASSIGNED,BOOTLOADER_MODE" }
        // Completion records the settings' version 1.0.4 on both copies and drops the bootloader
        // flag from the server's sync source.
        dfuProgress(DfuBaseService.PROGRESS_COMPLETED)
        waitUntil { serverCopy(vehicle).get("hudFirmwareVersion").asString == "1.0.4" }
        waitUntil { TestSupport.repository.getVehicle(vehicle.registrationNo)!!.hudFirmwareVersion == "1.0.4" }
        assertEquals("CONNECTEDKIT_ASSIGNED", serverCopy(vehicle).get("hudSyncSource").asString)

        // Runs the screen's delayed work 30 seconds ahead; by then it is finishing.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun leavingTheScreenStopsTheScan() {
        val vehicle = hudVehicle("KA13DF0003") { hudHardwareVersion = "H1.1" }
        firmwareSettings()
        // With the zip already cached no download runs, so the screen can go straight to scanning.
        cachedFirmware()
        FakeHud.phoneReady()
        val opened = screen(vehicle.registrationNo)
        val scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner)
        // Exactly one scan callback is registered once the screen is resumed.
        assertEquals(1, scanner.scanCallbacks.size)

        // Destroying the screen must unregister that callback, leaving none.
        opened.pause().stop().destroy()
        assertTrue(scanner.scanCallbacks.isEmpty())
    }

    @Test
    fun anUpdateCanBeCancelledMidWay() {
        val vehicle = hudVehicle("KA13DF0002") { hudHardwareVersion = "H1.1" }
        firmwareSettings()
        cachedFirmware()
        FakeHud.phoneReady()
        val actions = mutableListOf<Int>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Records each action the screen broadcasts to the DFU service; an intent without
                // the extra records -1.
                actions += intent.getIntExtra(DfuBaseService.EXTRA_ACTION, -1)
            }
        }, IntentFilter(DfuBaseService.BROADCAST_ACTION))
        // The update is under way when the screen is opened again.
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, DfuService::class.java) }
        // The activity manager now reports DfuService as running, so the screen opens on an update
        // already under way.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setServices(listOf(running))

        val activity = open(vehicle.registrationNo)
        bootloaderAnswers()
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        // The first confirmation sends only a pause.
        assertEquals(listOf(DfuBaseService.ACTION_PAUSE), actions)
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        // The second confirmation adds the abort after the pause, and the status text switches to
        // aborting.
        assertEquals(listOf(DfuBaseService.ACTION_PAUSE, DfuBaseService.ACTION_ABORT), actions)
        assertEquals(app.getString(R.string.dfu_status_aborting), activity.findViewById<TextView>(R.id.textviewUploading).text.toString())

        // The service's aborted progress makes the screen show the aborted snackbar after a
        // one-second idle.
        dfuProgress(DfuBaseService.PROGRESS_ABORTED)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(app.getString(R.string.dfu_aborted), activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
    }
}
