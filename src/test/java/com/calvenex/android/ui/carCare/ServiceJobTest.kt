package com.calvenex.android.ui.carCare

import com.calvenex.android.ui.addvehicles.Garage
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.data.database.model.ServicesDetails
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
        val held = { TestSupport.backend.held("services").filter { it.get("vehicleRegNo")?.asString == "KA01SRV001" } }
        // What the add-service screen saves.
        val id = repository.addServicesDetails(ServicesDetails().apply {
            vehicleRegNo = "KA01SRV001"; serviceDate = "2026-01-10"; odometerValue = "900"; serviceType = "none"
            serviceTypeId = -1; amountValue = "1500"; serviceNote = "Oil change"
        })
        TestSupport.waitUntil { repository.getServicesInfo(id).blockingFirst()[0].serverID != null }

        val view = Robolectric.buildActivity(ViewServicesActivity::class.java, Intent().putExtra("id", id)
            .putExtra("vehicleRegNo", "KA01SRV001").putExtra("odometerValue", 1000L)).setup().get()
        TestSupport.waitUntil { view.findViewById<TextView>(R.id.textAmountValue).text == "Rs. 1500" }
        assertEquals("Oil change", view.findViewById<TextView>(R.id.textNotes).text)

        shadowOf(view).clickMenuItem(R.id.action_edit)
        val edit = Robolectric.buildActivity(EditServicesActivity::class.java, shadowOf(view).nextStartedActivity).setup().get()
        TestSupport.waitUntil { edit.findViewById<EditText>(R.id.edit_amount_value).text.toString() == "1500" }
        edit.findViewById<EditText>(R.id.edit_amount_value).setText("1750.50")
        edit.findViewById<View>(R.id.btnAddServices).performClick()
        TestSupport.waitUntil { held().single().get("amountValue").asString == "1750.50" }
        assertEquals("2026-01-10", held().single().get("serviceDate").asString)
        TestSupport.waitUntil { view.findViewById<TextView>(R.id.textAmountValue).text == "Rs. 1750.50" }

        shadowOf(view).clickMenuItem(R.id.action_delete)
        CarCare.confirm()
        TestSupport.waitUntil { held().isEmpty() }
        TestSupport.waitUntil { repository.getServicesInfo(id).blockingFirst().isEmpty() }
    }
}
