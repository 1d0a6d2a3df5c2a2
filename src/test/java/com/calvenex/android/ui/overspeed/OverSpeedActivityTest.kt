/*
 * Tests the over-speed screen opened from settings, for vehicles that have a device attached.
 * openOverSpeed signs in, creates each vehicle on the server with its limit, assigns it an OBD
 * device, opens settings, taps the over-speed row and builds the started screen, waiting until its
 * list has one row per vehicle. pick finds the row by registration number, opens its wheel dialog,
 * steps the wheel, presses OK and returns the limit stored locally and on the server.
 */
package com.calvenex.android.ui.overspeed

import android.content.Intent
import android.widget.TextView
import com.aigestudio.wheelpicker.WheelPicker
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The over-speed limit of connected vehicles, opened from the settings screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OverSpeedActivityTest {

    /** Vehicles on the server with an OBD device attached here, each with its current limit. */
    private fun openOverSpeed(limits: Map<String, Int>): OverSpeedActivity {
        TestSupport.signIn()
        for ((regNo, limit) in limits) {
            // blockingGet waits for each vehicle to be created before its device is assigned.
            TestSupport.repository.addVehicleRequest(Vehicle().also { it.registrationNo = regNo; it.overSpeed = limit }).blockingGet()
            // The device assignment makes the vehicle one of the connected vehicles that pick
            // reads its local limit from.
            TestSupport.repository.assignConnectedToVehicle(regNo, "OBD-$regNo", "OBD", false, "OBD", "", false, "")
        }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(TestSupport.app, SettingsActivity::class.java)).setup().get()
        settings.bindingSetting.layoutTextViewOverSpeed.performClick()
        val overSpeed = Robolectric.buildActivity(OverSpeedActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // The list is filled asynchronously, so the screen is only returned once every vehicle has
        // a row.
        TestSupport.waitUntil { overSpeed.recyclerView().adapter!!.itemCount == limits.size }
        return overSpeed
    }

    private fun OverSpeedActivity.recyclerView() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)

    /** Taps the vehicle's card, moves the wheel [steps] items on, and OKs; returns the limit saved here and on the server. */
    private fun pick(screen: OverSpeedActivity, regNo: String, steps: Int): Pair<Int, Int> {
        val list = screen.recyclerView()
        // Measuring and laying out the list binds its rows; without a layout
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        val index = (0 until list.adapter!!.itemCount).first {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.textViewVehicleRegNo).text == regNo
        }
        list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<android.view.View>(R.id.constraintView).performClick()
        repeat(steps) { TestSupport.tapBelowMiddle(TestSupport.inLatestDialog<WheelPicker>(R.id.main_wheel_center)) }
        // The server's vehicle is found by the server id recorded on the phone's copy.
        val serverId = TestSupport.repository.getAllVehiclesFromLocal().single { it.registrationNo == regNo }.serverVehicleID
        val onServer = { TestSupport.backend.held("vehicles").single { it.get("_id").asString == serverId }.get("overSpeed")?.asInt }
        val here = { TestSupport.repository.getConnectedVehicles().blockingFirst().single { it.registrationNo == regNo }.overSpeed }
        val before = onServer()
        TestSupport.inLatestDialog<TextView>(R.id.textViewOk).performClick()
        // The wait needs the server value to differ from the one read before OK and to equal the
        // local one, so it ends only after OK has reached both.
        TestSupport.waitUntil { onServer() != before && here() == onServer() }
        return here() to onServer()!!
    }

    @Test
    fun aSpeedPickedOnTheWheelIsSavedLocallyAndOnTheServer() {
        val screen = openOverSpeed(mapOf("KA01OVSP01" to 80))
        // From 80, one step on the wheel saves 90 on both sides.
        assertEquals(90 to 90, pick(screen, "KA01OVSP01", 1))
    }

    @Test
    fun theWheelOpensOnTheCurrentSpeedAndSavesWhatItShows() {
        val screen = openOverSpeed(mapOf("KA01OVSP02" to 150, "KA01OVSP03" to 45))
        // No steps keeps 150, the limit the wheel opened on.
        assertEquals(150 to 150, pick(screen, "KA01OVSP02", 0))
        // A limit the wheel does not list opens on its first speed.
        assertEquals(40 to 40, pick(screen, "KA01OVSP03", 0))
    }
}
