/*
 * Checks the alert badge on the home screen and the alerts list, which shows alerts stored on the
 * phone together with tyre alerts the server keeps. Garage helpers sign in, add vehicles, call the
 * backend and open screens, and closeScreens closes every screen after each test. The badge count
 * is read from CountDrawable's private mCount by reflection. Filtering and deleting run in the
 * background, so most checks wait on the adapter's contents rather than asserting at once.
 */
package com.calvenex.android.ui.homeScreen

import android.content.DialogInterface
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.TestSupport.waitUntil
import com.calvenex.android.data.database.model.Alert
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.ui.customviews.CountDrawable
import com.calvenex.android.ui.utility.Utility
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/** The notification centre: the badge on the home screen and the filtered, deletable list. */
@RunWith(RobolectricTestRunner::class)
class AlertsActivityTest {

    @After
    fun closeScreens() = Garage.closeAll()

    /**
     * Maps tyre positions to the tag ids given to each added vehicle.
     */
    private val tags = mapOf("1A" to "C01A00000201", "1B" to "C01A00000202", "2A" to "C01A00000203", "2B" to "C01A00000204", "3A" to "C01A00000205")

    /**
     * Inserts an unviewed alert for HT-CAR-10 into the repository only; nothing about it is sent
     * to the server.
     */
    private fun localAlert(type: Int, message: String) = TestSupport.repository.insertAlert(Alert().apply {
        vehicleRegNo = "HT-CAR-10"; alertType = type; alertMsg = message
    })

    @Test
    fun theBadgeCountsUnseenAlertsAndOpeningTheListClearsIt() {
        Garage.signIn()
        Garage.vehicle("HT-CAR-10", bike = false, product = "CVX-TPMS-C002", tags = tags)
        localAlert(4, "Service due")
        localAlert(1, "Low pressure")
        val home = Garage.open(HomeScreenActivity::class.java)
        val item = shadowOf(home).optionsMenu.findItem(R.id.action_notifications)
        val badge = (item.icon as LayerDrawable).findDrawableByLayerId(R.id.ic_notification_count) as CountDrawable
        // Two unseen alerts show as the string "2" on the badge.
        assertEquals("2", ReflectionHelpers.getField<String>(badge, "mCount"))

        home.onOptionsItemSelected(item)
        assertEquals(AlertsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // Selecting the item both starts AlertsActivity and resets the badge to "0".
        assertEquals("0", ReflectionHelpers.getField<String>(badge, "mCount"))
    }

    @Test
    fun theStoredAlertsAreListedWhenTheServerTurnsTheRequestDown() {
        Garage.signIn()
        localAlert(4, "Service due")
        TestSupport.withExpiredToken {
            val list = Garage.open(AlertsActivity::class.java).findViewById<RecyclerView>(R.id.recyclerViewAlerts)
            // With the server turning the request down, the list still shows the one stored alert.
            waitUntil { list.adapter?.itemCount == 1 }
            RxBus.publish(RxBus.SUBJECT_ALERT_ISSUED, Alert().apply { vehicleRegNo = "HT-CAR-10"; alertType = 1; alertMsg = "Low pressure" })
            // An alert published on the bus while the screen is open joins the list, ahead of the
            // stored one.
            assertEquals(listOf(1, 4), (list.adapter as AlertsRecyclerViewAdapter).alerts.map { it.alertType })
        }
    }

    @Test
    fun theListFiltersByKindAndDeletesTheSelectedAlertsHereAndOnTheServer() {
        Garage.signIn()
        val carId = Garage.vehicle("HT-CAR-11", bike = false, product = "CVX-TPMS-C002", tags = tags)
        // Another phone of the user raised two tyre alerts, which the server keeps as notifications.
        val at = Utility.getLocalToUTCDate(Utility.getCurrentDateAndTime())
        // Tyres 0 and 1 report pressures 20 and 45, flagged as alerts of types 1 and 2.
        Garage.call("POST", "v3/sync/bluetooth/data", JsonArray().apply { add(JsonObject().apply {
            addProperty("vehicleId", carId); addProperty("vehicleNo", "HT-CAR-11"); addProperty("deviceDateTime", at)
            addProperty("pressure0", "20"); addProperty("alert0", true); addProperty("alertType0", "1")
            addProperty("pressure1", "45"); addProperty("alert1", true); addProperty("alertType1", "2")
        }) })
        localAlert(4, "Service due")
        localAlert(6, "Welcome")

        val alerts = Garage.open(AlertsActivity::class.java)
        val list = alerts.findViewById<RecyclerView>(R.id.recyclerViewAlerts)
        // Four rows: the server's two tyre alerts plus the two local ones.
        waitUntil { list.adapter?.itemCount == 4 }
        val adapter = { list.adapter as AlertsRecyclerViewAdapter }
        val filters = listOf(R.id.fabNotification to listOf(6), R.id.fabReminder to listOf(4), R.id.fabAlert to listOf(1, 2), R.id.fabAllNotification to listOf(1, 2, 4, 6))
        // Each filter button must show exactly its listed types in any order, and the last button
        // brings all four back.
        for ((button, kinds) in filters) {
            alerts.findViewById<View>(button).performClick()
            waitUntil { adapter().alerts.map { it.alertType }.sorted() == kinds }
        }

        // Long-press both tyre alerts, then delete them.
        adapter().alerts.mapIndexedNotNull { i, a -> i.takeIf { a.alertType < 4 } }.forEach {
            // findViewHolderForAdapterPosition returns null for rows not laid out, so each row is
            // scrolled to and the looper idled before its long-press.
            list.scrollToPosition(it)
            ShadowLooper.idleMainLooper()
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.topLayout).performLongClick()
        }
        assertEquals(2, adapter().selectedCount)
        // The delete action is invoked directly with a null mode, and its confirmation dialog is
        // accepted next.
        alerts.onActionItemClicked(null, RoboMenuItem(R.id.action_delete))
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // The server must no longer hold notifications titled with this vehicle's number.
        waitUntil { TestSupport.backend.held("notifications").none { it["title"].asString == "HT-CAR-11" } }
        waitUntil { adapter().alerts.map { it.alertType }.sorted() == listOf(4, 6) }
        // Running the clock two more seconds and checking again ensures that no later reload
        // brings the deleted alerts back.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(listOf(4, 6), adapter().alerts.map { it.alertType }.sorted())
    }
}
