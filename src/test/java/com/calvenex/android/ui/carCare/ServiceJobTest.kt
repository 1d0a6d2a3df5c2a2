/*
 * Follows one service record of a vehicle through its whole life in the app: it is added, checked
 * on the server, viewed, edited and deleted. The `held` lambda re-reads the server's service
 * records for the vehicle on each call, so every wait sees current server state. The steps must
 * run in order, because the record's local id comes from the server copy, and viewing, editing and
 * deleting all need that id.
 */
package com.calvenex.android.ui.carCare

import com.calvenex.android.ui.addvehicles.Garage
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.ui.carCare.services.addservices.AddServicesActivity
import com.calvenex.android.ui.carCare.services.viewservices.EditServicesActivity
import com.calvenex.android.ui.carCare.services.viewservices.ViewServicesActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceJobTest {

    @get:Rule
    val screens = Garage.Screens()

    @Test
    fun aServiceRecordIsViewedEditedAndDeleted() {
        CarCare.vehicle("KA01SRV001")
        val repository = TestSupport.repository
        // A lambda rather than a value: each call filters the server's records afresh, so waits on
        // it see later changes and deletions.
        val held = { TestSupport.backend.held("services").filter { it.get("vehicleRegNo")?.asString == "KA01SRV001" } }
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The odometer value 1000 travels in the start intent, and the screen is built from the
        // intent the plain activity recorded as started.
        AddServicesActivity.startActivity(home, "KA01SRV001", 1000)
        val add = Robolectric.buildActivity(AddServicesActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        add.findViewById<EditText>(R.id.edit_odometer_value).setText("900")
        add.findViewById<EditText>(R.id.edit_amount_value).setText("1500")
        add.findViewById<EditText>(R.id.edit_note).setText("Oil change")
        add.findViewById<View>(R.id.btnAddServices).performClick()
        // The screen shows today as dd/MM/yyyy; the server gets it as an ISO date.
        val today = java.time.LocalDate.now().toString()
        TestSupport.waitUntil { held().isNotEmpty() }
        assertEquals(today, held().single().get("serviceDate").asString)
        // The server copy carries the local database row id as a string, which is how the test
        // finds the same record in the repository.
        val id = held().single().get("localDbId").asString.toLong()
        // Waits until the local row has a server id, so the edit and delete below act on a record
        // the server already knows.
        TestSupport.waitUntil { repository.getServicesInfo(id).blockingFirst()[0].serverID != null }

        val view = Robolectric.buildActivity(ViewServicesActivity::class.java, Intent().putExtra("id", id)
            .putExtra("vehicleRegNo", "KA01SRV001").putExtra("odometerValue", 1000L)).setup().get()
        // The amount is shown with a "Rs. " prefix, so the text is compared whole.
        TestSupport.waitUntil { view.findViewById<TextView>(R.id.textAmountValue).text == "Rs. 1500" }
        assertEquals("Oil change", view.findViewById<TextView>(R.id.textNotes).text)

        shadowOf(view).clickMenuItem(R.id.action_edit)
        val edit = Robolectric.buildActivity(EditServicesActivity::class.java, shadowOf(view).nextStartedActivity).setup().get()
        // The edit screen loads the record on its own, so the test waits for the amount to appear
        // before overwriting it.
        TestSupport.waitUntil { edit.findViewById<EditText>(R.id.edit_amount_value).text.toString() == "1500" }
        edit.findViewById<EditText>(R.id.edit_amount_value).setText("1750.50")
        edit.findViewById<View>(R.id.btnAddServices).performClick()
        // The edited amount reaches the server as the text typed, here "1750.50", with the
        // decimals kept.
        TestSupport.waitUntil { held().single().get("amountValue").asString == "1750.50" }
        // Editing only the amount leaves the stored service date as it was.
        assertEquals(today, held().single().get("serviceDate").asString)
        // The view screen, still open under the edit screen, shows the new amount without being
        // rebuilt.
        TestSupport.waitUntil { view.findViewById<TextView>(R.id.textAmountValue).text == "Rs. 1750.50" }

        shadowOf(view).clickMenuItem(R.id.action_delete)
        CarCare.confirm()
        // Deletion must reach both sides: first the server copy goes, then the local row.
        TestSupport.waitUntil { held().isEmpty() }
        TestSupport.waitUntil { repository.getServicesInfo(id).blockingFirst().isEmpty() }
    }
}
