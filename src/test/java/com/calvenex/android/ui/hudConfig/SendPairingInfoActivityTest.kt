/*
 * Runs SendPairingInfoActivity under Robolectric against FakeHud and checks the GATT traffic it
 * produces. The cases are a full configuration sync, a SmartStick sync, a tyre swap, a failed
 * write, a stored address with separators, a HUD in bootloader mode and a data read. open()
 * installs the fake, starts the screen through its own static starter and accepts the first
 * dialog. The tests then advance the main looper, often by several seconds, and poll the server.
 * The assertions compare the fake's log in order, then the sync fields on the repository's vehicle
 * and on the server's copy.
 */
package com.calvenex.android.ui.hudConfig

import android.app.Activity
import android.content.DialogInterface
import com.calvenex.android.TestSupport
import com.calvenex.android.TestSupport.waitUntil
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.hudConfig.dfu.DfuActivity
import com.calvenex.android.ui.utility.Utility
import android.widget.TextView
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID.*
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Every test builds its own vehicle through hudVehicle and its own FakeHud, so no device log or
 * failing write carries over between tests.
 */
@RunWith(RobolectricTestRunner::class)
class SendPairingInfoActivityTest {

    /** Starts with an empty snackbar queue: one left by an earlier test's closed screen would hold this test's back. */
    @get:Rule
    val emptyStatics = com.calvenex.android.ui.addvehicles.Garage.Screens()

    /**
     * A getter, so each use reads TestSupport.repository afresh.
     */
    private val repository get() = TestSupport.repository

    /** Opens the screen the way the vehicle screen's HUD prompt does and answers its question with yes. */
    private fun open(hud: FakeHud, regNo: String, action: Int): SendPairingInfoActivity {
        // The fake is installed before the screen is built, so the screen finds it when it takes
        // the client.
        hud.install()
        // A plain host activity, used only to call the screen's static starter with a real
        // Context.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SendPairingInfoActivity.startActivity(host, regNo, action)
        // The screen is built from the intent the starter produced, so it sees the extras that
        // starter set.
        val activity = Robolectric.buildActivity(SendPairingInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The screen opens with a question, and answering yes lets the sync go on.
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        return activity
    }

    /**
     * For a write, drops the hex after the last space, so "WRITE HUD_CONFIGURATION_DONE_COMMAND
     * 04" becomes "WRITE HUD_CONFIGURATION_DONE_COMMAND". Reads are kept whole.
     */
    private fun FakeHud.steps() = log.map { it.substringBeforeLast(' ').takeIf { s -> s.startsWith("WRITE") } ?: it }

    /**
     * Only the firmware characteristic is readable; reading any other one would throw in the fake.
     */
    private fun firmware(text: String) = mapOf(HUD_READ_FIRMWARE_SERVICE_UUID to text.toByteArray())

    @Test
    fun syncsTheVehicleConfigurationToTheHudAndRecordsItLocallyAndOnTheServer() {
        val vehicle = hudVehicle("KA13HS0001")
        // The firmware string carries both versions: "1.04H1.1" is saved as firmware 1.04 and
        // hardware H1.1.
        val hud = FakeHud(firmware("1.04H1.1"), advertisedAs = "C0:FF:EE:00:30:01")
        // With action 0, the screen runs the configuration sync checked below.
        val activity = open(hud, vehicle.registrationNo, 0)
        // Advances ten seconds of main-looper time so the timed steps between writes run.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        waitUntil { serverCopy(vehicle).get("hudFirmwareVersion")?.asString == "1.04" }

        // Five of each: one tyre write per tag, and an alert write plus a no-go write per tag.
        val tyres = List(5) { "WRITE HUD_TIRE_CONFIGIRATION_SERVICE_UUID" }
        val alerts = List(5) { listOf("WRITE HUD_ALERT_CONFIGIRATION_SERVICE_UUID", "WRITE HUD_NOGO_ALERT_CONFIGIRATION_SERVICE_UUID") }.flatten()
        // The exact order is the key write, the firmware read, the vehicle fields, then the tyres,
        // the alerts and the closing done command.
        assertEquals(
            listOf("WRITE HUD_WRITE_SECURE_KEY_SERVICE_UUID", "READ HUD_READ_FIRMWARE_SERVICE_UUID", "WRITE HUD_VEHICLE_REGISTRATION_SERVICE_UUID",
                "WRITE HUD_VEHICLE_AXEL_CONFIG_SERVICE_UUID", "WRITE HUD_CUSTOMER_NAME_UUID", "WRITE HUD_VEHICLE_RTC_SERVICE_UUID",
                "WRITE HUD_VEHICLE_TYPE_UUID", "WRITE HUD_UNIT_CONFIG_SERVICE_UUID") + tyres + alerts + "WRITE HUD_CONFIGURATION_DONE_COMMAND",
            hud.steps()
        )
        // After a full sync, the done command carries 04.
        assertEquals("WRITE HUD_CONFIGURATION_DONE_COMMAND 04", hud.log.last())
        val saved = repository.getVehicle(vehicle.registrationNo)!!
        // The sync is no longer pending, its source is cleared, and the two versions are stored
        // separately.
        assertEquals(listOf(false, "", "1.04", "H1.1"), listOf(saved.hudSyncStatus, saved.hudSyncSource, saved.hudFirmwareVersion, saved.hudHardwareVersion))
        val server = serverCopy(vehicle)
        // The server holds the same values as strings.
        assertEquals(listOf("false", "", "H1.1"), listOf("hudSyncStatus", "hudSyncSource", "hudHardwareVersion").map { server.get(it).asString })

        // Each check advances one more second until the status text shows the two-line done
        // message.
        waitUntil {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            activity.bindingPairing.include3.textViewStatusOfConnection.text.toString() == "Configuration\nDone"
        }
        // Answering yes to the closing dialog ends the screen.
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSmartStickTakesItsOwnRegistrationAxleAndAlertWrites() {
        // SMART_STICK device type with its own address; the scan address below is the same address
        // with separators.
        val vehicle = hudVehicle("KA13SS0001", deviceType = "SMART_STICK", mac = "C0FFEE005001")
        val stick = FakeHud(firmware("2.10H1.0"), advertisedAs = "C0:FF:EE:00:50:01")
        open(stick, vehicle.registrationNo, 0)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        waitUntil { serverCopy(vehicle).get("hudFirmwareVersion")?.asString == "2.10" }

        val alerts = List(5) { listOf("WRITE HUD_ALERT_CONFIGIRATION_SERVICE_UUID", "WRITE HUD_NOGO_ALERT_CONFIGIRATION_SERVICE_UUID") }.flatten()
        // Compared with a HUD, the stick uses its own registration and axle characteristics. It
        // skips the customer name, RTC, vehicle type and unit writes.
        assertEquals(
            listOf("WRITE HUD_WRITE_SECURE_KEY_SERVICE_UUID", "READ HUD_READ_FIRMWARE_SERVICE_UUID", "WRITE SMART_STICK_VEHICLE_REGISTRATION_SERVICE_UUID",
                "WRITE SMART_STICK_VEHICLE_AXEL_CONFIG_SERVICE_UUID") + List(5) { "WRITE HUD_TIRE_CONFIGIRATION_SERVICE_UUID" } + alerts +
                "WRITE HUD_CONFIGURATION_DONE_COMMAND",
            stick.steps()
        )
        // Low and high limits twice, then each widened by a fifth; the temperature twice, then widened.
        assertEquals(
            listOf("WRITE HUD_ALERT_CONFIGIRATION_SERVICE_UUID 051C1C28281630", "WRITE HUD_NOGO_ALERT_CONFIGIRATION_SERVICE_UUID 05505060"),
            stick.log.subList(stick.log.size - 3, stick.log.size - 1)
        )
        // The sync is marked done for the stick too.
        assertFalse(repository.getVehicle(vehicle.registrationNo)!!.hudSyncStatus)
    }

    @Test
    fun aTyreSwapAloneSendsTheSwapOnceAndFinishes() {
        val vehicle = hudVehicle("KA13HS0005")
        // A pending sync whose source names only a swap of 1A with 2B.
        repository.updateHudSyncStatus(true, "SWAP_TYRES,1A-2B", vehicle.registrationNo)
        val hud = FakeHud(firmware("1.04H1.1"), advertisedAs = "C0:FF:EE:00:30:01")
        open(hud, vehicle.registrationNo, 0)
        // Thirty seconds of looper time; the log below shows that no further writes came in that
        // span.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        waitUntil { serverCopy(vehicle).get("hudFirmwareVersion")?.asString == "1.04" }

        // drop(1) skips the key write at the start. After the firmware read, only the swap write
        // and a done command carrying 05 follow.
        assertEquals(
            listOf("READ HUD_READ_FIRMWARE_SERVICE_UUID", "WRITE HUD_SWAP_TIRES_CONFIG_SERVICE_UUID 0104", "WRITE HUD_CONFIGURATION_DONE_COMMAND 05"),
            hud.log.drop(1)
        )
        // With the swap sent, the sync is no longer pending.
        assertFalse(repository.getVehicle(vehicle.registrationNo)!!.hudSyncStatus)
    }

    @Test
    fun eachWriteSendsTheBytesTheHudReads() {
        // Tag 0 gets type 433 and tag 1 has tagDetails off; the tyre writes below carry both.
        val vehicle = hudVehicle("MH12AB3456", tag = { i ->
            if (i == 0) tagType = "433"
            if (i == 1) tagDetails = false
        }) {
            // These vehicle values and the three preferences that follow shape the bytes asserted
            // below.
            vehicleType = VehicleType.SUV.vehicleType
            odometerReading = 123456
            hudInterval = 30
            buzzerStatus = false
        }
        // This name reappears, padded, in the customer-name write.
        TestSupport.preferences.savePreferences(AppPreferences.PREFS_KEY_NAME, "Alexandra Montgomery")
        TestSupport.preferences.savePreferences(AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, "BAR")
        TestSupport.preferences.savePreferences(AppPreferences.PREFS_KEY_ALERT_TEMPERATURE_UNIT, "F")
        // A hardware H2.0 HUD takes fixed no-go limits.
        val hud = FakeHud(firmware("1.10H2.0"), advertisedAs = "C0:FF:EE:00:30:01")
        open(hud, vehicle.registrationNo, 0)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)

        // Each write as "NAME HEX", with reads dropped.
        val writes = hud.log.filter { it.startsWith("WRITE") }.map { it.removePrefix("WRITE ") }
        // The key write begins with the HUD's stored address, which has no separators.
        assertTrue(writes[0].startsWith("HUD_WRITE_SECURE_KEY_SERVICE_UUID C0FFEE003001"))
        // The registration is padded with spaces to 12 characters, and the 20-character name to
        // 24, before hex encoding. The odometer 123456 is 0x1E240, which shows in the RTC write.
        // subList(1, 10) covers the nine writes after the key write, which include only the first
        // three tyres.
        assertEquals(
            listOf(
                "HUD_VEHICLE_REGISTRATION_SERVICE_UUID " + Utility.stringToHex("MH12AB3456  "),
                "HUD_VEHICLE_AXEL_CONFIG_SERVICE_UUID 0502000000000201",
                "HUD_CUSTOMER_NAME_UUID " + Utility.stringToHex("Alexandra Montgomery    "),
                "HUD_VEHICLE_RTC_SERVICE_UUID 000001E240000000000000",
                "HUD_VEHICLE_TYPE_UUID 00011E03",
                "HUD_UNIT_CONFIG_SERVICE_UUID 0101",
                "HUD_TIRE_CONFIGIRATION_SERVICE_UUID 01C01A0000010100000002",
                "HUD_TIRE_CONFIGIRATION_SERVICE_UUID 02C01A00000102000000AB",
                "HUD_TIRE_CONFIGIRATION_SERVICE_UUID 03C01A0000010300000001"
            ),
            writes.subList(1, 10)
        )
        // The last tag's alert and no-go pair, which are the two writes just before the done
        // command.
        assertEquals(
            listOf("HUD_ALERT_CONFIGIRATION_SERVICE_UUID 051C1F28245048", "HUD_NOGO_ALERT_CONFIGIRATION_SERVICE_UUID 050AC896"),
            writes.subList(writes.size - 3, writes.size - 1)
        )
    }

    @Test
    fun aFailedWriteShowsTheErrorAndLeavesTheSyncPending() {
        val vehicle = hudVehicle("KA13HS0002")
        val hud = FakeHud(firmware("1.04H1.1"), advertisedAs = "C0:FF:EE:00:30:01")
        // Writing the vehicle type fails with GATT status 133.
        hud.failing = HUD_VEHICLE_TYPE_UUID
        val activity = open(hud, vehicle.registrationNo, 0)
        // Six seconds brings the sync up to the failing write.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        val snackbar = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        // The failure is shown as a snackbar.
        assertEquals("Command Write Failed", snackbar.text.toString())

        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)
        // Twenty more seconds pass with no write after the failed one.
        assertEquals("WRITE HUD_VEHICLE_TYPE_UUID", hud.steps().last())
        // The sync stays pending and keeps the source that hudVehicle assigned.
        assertTrue(repository.getVehicle(vehicle.registrationNo)!!.hudSyncStatus)
        assertEquals("CONNECTEDKIT_ASSIGNED", repository.getVehicle(vehicle.registrationNo)!!.hudSyncSource)
    }

    @Test
    fun aHudAddressStoredWithSeparatorsAsksForTheAddressInsteadOfScanning() {
        // This address is stored with colons, unlike the plain form the other tests use.
        val vehicle = hudVehicle("KA13HS0006", mac = "C0:FF:EE:00:30:01")
        val hud = FakeHud(firmware("1.04H1.1"), advertisedAs = "C0:FF:EE:00:30:01")
        val activity = open(hud, vehicle.registrationNo, 0)
        ShadowLooper.idleMainLooper()

        val snackbar = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("Add HUD Mac Address", snackbar.text.toString())
        // No scan starts and no GATT call is made.
        assertTrue(hud.scanFilters.isEmpty())
        assertTrue(hud.log.isEmpty())
    }

    @Test
    fun aHudAlreadyInBootloaderModeIsFoundUnderItsBootloaderAddressAndGoesToTheFirmwareUpdate() {
        val vehicle = hudVehicle("KA13HS0003")
        // Nothing is readable, and the device advertises an address ending in 02.
        val hud = FakeHud(emptyMap(), advertisedAs = "C0:FF:EE:00:30:02")
        val activity = open(hud, vehicle.registrationNo, 0)

        // The scan filters on the stored address with separators and on the address one higher in
        // its last byte.
        assertEquals(listOf("C0:FF:EE:00:30:01", "C0:FF:EE:00:30:02"), hud.scanFilters)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DfuActivity::class.java.name, next.component!!.className)
        // The firmware-update screen receives the vehicle's registration number.
        assertEquals(vehicle.registrationNo, next.getStringExtra(DfuActivity.ARG_VEHICLE_REGISTRATION_NO))
        // No GATT call is made on the bootloader device; the screen hands over and finishes.
        assertTrue(hud.log.isEmpty())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun readsTheHudsTagAndDebugDataAndUploadsThem() {
        val vehicle = hudVehicle("KA13HS0004")
        // Clears any pending sync before the read flow starts.
        repository.updateHudSyncStatus(false, "", vehicle.registrationNo)
        // Per tyre: temperature, pressure, battery, event flags, RSSI, append, missing, reserved.
        val tags = (0 until 5).joinToString("") { "1E%02X5A003C000000".format(32 + it) }
        val debug = "0C015F1E000000000505050505000001056400000002010000"
        // Only these three characteristics are readable, and the axle config holds the same bytes
        // the write test sends.
        val hud = FakeHud(
            mapOf(
                HUD_VEHICLE_AXEL_CONFIG_SERVICE_UUID to Utility.getInputBytes("0502000000000201"),
                HUD_TAG_DATA_SERVICE_UUID to Utility.getInputBytes(tags),
                DEBUG_DATA_SERVICE_UUID to Utility.getInputBytes(debug)
            ), advertisedAs = "C0:FF:EE:00:30:01"
        )
        // Action 2 starts the read flow.
        val activity = open(hud, vehicle.registrationNo, 2)
        // Polls until both the debug record and the reading have arrived on the server.
        waitUntil { TestSupport.backend.held("hudDebug").any { it.get("vehicleNo").asString == vehicle.registrationNo } }
        waitUntil { TestSupport.backend.held("readings").any { it.get("vehicleNo")?.asString == vehicle.registrationNo } }

        // The key write, then three reads, and no other write.
        assertEquals(
            listOf("WRITE HUD_WRITE_SECURE_KEY_SERVICE_UUID", "READ HUD_VEHICLE_AXEL_CONFIG_SERVICE_UUID", "READ HUD_TAG_DATA_SERVICE_UUID", "READ DEBUG_DATA_SERVICE_UUID"),
            hud.steps()
        )
        val debugRecord = TestSupport.backend.held("hudDebug").last { it.get("vehicleNo").asString == vehicle.registrationNo }
        // The debug bytes arrive at the server as text fields, along with the vehicle's server ID.
        assertEquals(
            listOf(vehicle.serverVehicleID, "12", "USB power connected", "95", "30", " 5555500", "Wireless receiver connected ", "No error", "02", "01"),
            listOf("vehicleId", "mainSupplyVoltage", "mainSupplyConnectionStatus", "backupBatteryLevel", "backupBatteryTemperature",
                "numberOfTagsReceivedByHudBleController", "wirelessReceiverStatus", "gsmStatus", "gsmResetCount", "gsmHardResetCount").map { debugRecord.get(it).asString }
        )
        val reading = TestSupport.backend.held("readings").last { it.get("vehicleNo")?.asString == vehicle.registrationNo }
        // Pressures for tyre indexes 0 to 4, taken from the tag data above.
        assertEquals(listOf("32", "33", "34", "35", "36"), (0 until 5).map { reading.get("pressure$it").asString })
        assertEquals("30", reading.get("temperature0").asString)

        // Each check advances one second until the screen finishes on its own.
        waitUntil { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); activity.isFinishing }
    }
}
