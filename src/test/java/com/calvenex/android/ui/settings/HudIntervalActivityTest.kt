/*
 * Drives the HUD interval screen as the settings screen opens it, against vehicles seeded with
 * hudVehicle or built through Garage. open starts settings, clicks its row and builds the intent
 * that click fired. row lays out the list and finds a vehicle's row by registration number, and
 * sheetFor clicks that row and returns the bottom sheet it raised. The tests follow a saved
 * interval to the server, the local database, the list and a later HUD sync, and check how a
 * stored interval maps to the slider's four steps with their seconds and battery days.
 */
package com.calvenex.android.ui.settings

import android.content.DialogInterface
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.TestSupport.waitUntil
import com.calvenex.android.ui.addvehicles.Garage
import com.calvenex.android.ui.hudConfig.FakeHud
import com.calvenex.android.ui.hudConfig.SendPairingInfoActivity
import com.calvenex.android.ui.hudConfig.clickDialog
import com.calvenex.android.ui.hudConfig.hudVehicle
import com.calvenex.android.ui.hudConfig.serverCopy
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.slider.Slider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HudIntervalActivityTest {

    /** Opens the screen from the settings screen's HUD interval row. */
    private fun open(): HudIntervalActivity {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.layoutTextViewHudInterval).performClick()
        // The activity is built from the intent the click started, so it gets whatever extras
        // settings put on it.
        return Robolectric.buildActivity(HudIntervalActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
    }

    private fun HudIntervalActivity.row(regNo: String): android.view.View {
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter is filled after the screen opens. Measuring and laying out at 1080 by 2000
        // pixels is what makes the RecyclerView create row views, and only rows that fit in that
        // height can be found.
        waitUntil { list.adapter!!.itemCount > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        // first throws when no laid-out row shows the number, failing the test.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.textViewVehicleRegNo).text.toString() == regNo }
    }

    private fun HudIntervalActivity.sheetFor(regNo: String): BottomSheetDialog {
        row(regNo).findViewById<android.view.View>(R.id.constraintView).performClick()
        // The latest dialog is taken to be the sheet the click opened; the cast fails otherwise.
        return ShadowDialog.getLatestDialog() as BottomSheetDialog
    }

    private fun BottomSheetDialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun setsAHudsIntervalAndBuzzerLocallyAndOnTheServer() {
        val vehicle = hudVehicle("KA13HI0001")
        val activity = open()
        val sheet = activity.sheetFor(vehicle.registrationNo)
        // Step 3 is 60 seconds, as the step table in the last test shows.
        sheet.findViewById<Slider>(R.id.seekBarHudInterval)!!.value = 3f
        sheet.findViewById<RadioButton>(R.id.rbBuzzerDisable)!!.performClick()
        sheet.findViewById<TextView>(R.id.textViewOk)!!.performClick()

        // The server copy is polled because saving completes after the click returns; the disabled
        // buzzer is stored as buzzerStatus false.
        waitUntil { serverCopy(vehicle).get("hudInterval").asInt == 60 }
        assertEquals(false, serverCopy(vehicle).get("buzzerStatus").asBoolean)
        waitUntil { TestSupport.repository.getVehicle(vehicle.registrationNo)!!.hudInterval == 60 }
        val saved = TestSupport.repository.getVehicle(vehicle.registrationNo)!!
        // Locally the vehicle is marked as needing a HUD sync, with HUD_INTERVAL as the source.
        assertEquals(listOf(false, true, "HUD_INTERVAL"), listOf(saved.buzzerStatus, saved.hudSyncStatus, saved.hudSyncSource))
        // The list row shows the new value only after it reloads, hence the wait.
        waitUntil { activity.row(vehicle.registrationNo).findViewById<TextView>(R.id.textViewHudIntervalTime).text.toString() == "60" }
    }

    @Test
    fun aNewIntervalWaitsOnTheServerSoAFreshHomeOffersTheSyncThatWritesItToTheHud() {
        Garage.newDriver()
        Garage.addVehicle("KA13HI0004")
        Garage.fitKit("KA13HI0004", "TR0001TP1401H0001")
        // The kit's own sync done, as the sync screen records it.
        val repository = TestSupport.repository
        // Clearing the sync flag on both the server and the phone leaves the interval change as
        // the only thing marking the vehicle.
        repository.updateHudSyncStatusOnServer(repository.getVehicle("KA13HI0004")!!.serverVehicleID!!, false, "", "", "").blockingGet()
        repository.updateHudSyncStatus(false, "", "KA13HI0004")
        val sheet = open().sheetFor("KA13HI0004")
        sheet.findViewById<Slider>(R.id.seekBarHudInterval)!!.value = 3f
        sheet.findViewById<TextView>(R.id.textViewOk)!!.performClick()
        // Waiting on the local source confirms the save finished before the refresh below copies
        // the server's vehicles over the phone's.
        waitUntil { repository.getVehicle("KA13HI0004")!!.hudSyncSource == "HUD_INTERVAL" }

        // Home's refresh copies the server's vehicles over the phone's: done first, so home opens on them.
        repository.getVehicles(true).blockingLast()
        val home = Garage.home()
        // A HUD answering with firmware 1.04H1.1 at the given address; its log records each write
        // the sync makes.
        val hud = FakeHud(mapOf(BluetoothUUID.HUD_READ_FIRMWARE_SERVICE_UUID to "1.04H1.1".toByteArray()), advertisedAs = "C0:FF:EE:00:30:11")
        hud.install()
        shadowOf(home).clickMenuItem(R.id.action_hud_sync)
        // The sync screen is built from the intent the menu item started; the positive button of
        // its dialog starts the write.
        Robolectric.buildActivity(SendPairingInfoActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        // Ten seconds of main-looper time let the sync's queued steps run before the log is read.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        // Buzzer on, 60 s (3C), a car.
        assertTrue(hud.log.contains("WRITE HUD_VEHICLE_TYPE_UUID 00003C01"))
    }

    @Test
    fun theStoredIntervalPicksTheSliderStepAndEachStepItsSecondsAndBatteryDays() {
        // 45 s lies between the 30 s and 60 s steps, and 200 s lies above the last step; the test
        // expects steps 2 and 4.
        hudVehicle("KA13HI0002") { hudInterval = 45 }
        hudVehicle("KA13HI0003") { hudInterval = 200 }
        val activity = open()

        val sheet = activity.sheetFor("KA13HI0002")
        assertEquals(2f, sheet.findViewById<Slider>(R.id.seekBarHudInterval)!!.value)
        assertEquals(listOf("30", "18"), listOf(sheet.text(R.id.txtHudInterval), sheet.text(R.id.txtHudBatteryLife)))
        // Dismissed so that the next sheet becomes the latest dialog.
        sheet.dismiss()
        val other = activity.sheetFor("KA13HI0003")
        val slider = other.findViewById<Slider>(R.id.seekBarHudInterval)!!
        assertEquals(4f, slider.value)
        // Moving the slider updates both texts at once. Step n reads 10, 30, 60 or 120 seconds and
        // 20, 18, 16 or 14 days, two days fewer per step.
        val steps = (1..4).map { slider.value = it.toFloat(); other.text(R.id.txtHudInterval) + "s " + other.text(R.id.txtHudBatteryLife) + "d" }
        assertEquals(listOf("10s 20d", "30s 18d", "60s 16d", "120s 14d"), steps)
    }
}
