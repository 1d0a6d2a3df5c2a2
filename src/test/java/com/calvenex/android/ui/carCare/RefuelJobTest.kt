/*
 * Follows one refuel from the add screen through the view and edit screens to its deletion. Along
 * the way it checks that a higher odometer reading raises the vehicle's reading both locally and
 * in the backend's odometer history. A bare activity starts the add screen, so its intent can be
 * captured. The view screen stays open throughout and is expected to show the edited amount
 * without being rebuilt. The edit step checks that the refuel keeps its own odometer value and
 * type after the vehicle's reading has moved on.
 */
package com.calvenex.android.ui.carCare

import com.calvenex.android.ui.addvehicles.Garage
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.ui.carCare.refueling.addrefuel.AddRefuelActivity
import com.calvenex.android.ui.carCare.refueling.viewrefueling.EditRefuelingActivity
import com.calvenex.android.ui.carCare.refueling.viewrefueling.ViewRefuelingActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RefuelJobTest {

    @get:Rule
    val screens = Garage.Screens()

    @Test
    fun aRefuelIsAddedViewedEditedAndDeletedAndAHigherOdometerRaisesTheVehicles() {
        // Kept for its serverVehicleID, which picks out this vehicle among the backend's held
        // vehicles.
        val vehicle = CarCare.vehicle("KA01REF001")
        val repository = TestSupport.repository
        val held = { TestSupport.backend.held("refuels").filter { it.get("vehicleRegNo")?.asString == "KA01REF001" } }

        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        AddRefuelActivity.startActivity(home, "KA01REF001", 1000)
        val add = Robolectric.buildActivity(AddRefuelActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        TestSupport.waitUntil { add.findViewById<Spinner>(R.id.spinnerVehicleList).adapter != null }
        // Spinner position 1 is saved as "Diesel", and the edit screen later opens on the same
        // position.
        add.findViewById<Spinner>(R.id.spinnerRefuelType).setSelection(1)
        add.findViewById<EditText>(R.id.editOdometerValue).setText("1500")
        add.findViewById<EditText>(R.id.editAmountValue).setText("2000")
        add.findViewById<View>(R.id.btnAddRefuel).performClick()
        // 500 km since today's reading is more than a day allows: the screen asks first.
        CarCare.confirm()
        // Waits for the refuel's type id as well as the record, since the asserts below read its
        // type.
        TestSupport.waitUntil { held().isNotEmpty() && held()[0].get("refuelTypeId") != null }
        assertEquals("Diesel", held()[0].get("refuelType").asString)
        // The local vehicle's syncStatus serves directly as the wait condition.
        TestSupport.waitUntil { repository.getVehicle("KA01REF001")!!.syncStatus }
        assertEquals(1500L, repository.getVehicle("KA01REF001")!!.odometerReading)
        // The backend's odometer history ends with the new 1500 km reading.
        assertEquals(1500L, TestSupport.backend.held("vehicles").single { it.get("_id").asString == vehicle.serverVehicleID }
            .getAsJsonArray("odometerDetails").last().asJsonObject.get("odometerReading").asLong)

        val localId = held()[0].get("localDbId").asString.toLong()
        // The view screen takes the local row id, the number and the odometer value as plain
        // intent extras.
        val view = Robolectric.buildActivity(ViewRefuelingActivity::class.java, Intent().putExtra("id", localId)
            .putExtra("vehicleRegNo", "KA01REF001").putExtra("odometerValue", 1500L)).setup().get()
        TestSupport.waitUntil { view.findViewById<TextView>(R.id.textAmountValue).text == "2000" }

        // The vehicle has moved on since: the edit keeps the refuel's own odometer value.
        repository.updateVehicle(repository.getVehicle("KA01REF001")!!.apply { odometerReading = 1700 }).blockingGet()
        shadowOf(view).clickMenuItem(R.id.action_edit)
        val edit = Robolectric.buildActivity(EditRefuelingActivity::class.java, shadowOf(view).nextStartedActivity).setup().get()
        TestSupport.waitUntil { edit.findViewById<EditText>(R.id.editAmountValue).text.toString() == "2000" }
        // The label shows the vehicle's current 1700 km, while the field below keeps the refuel's
        // own 1500.
        TestSupport.waitUntil { edit.findViewById<TextView>(R.id.txt_last_odometer).text.endsWith(" 1700 kms") }
        assertEquals("1500", edit.findViewById<EditText>(R.id.editOdometerValue).text.toString())
        // The stored type reopens at the spinner position chosen when the refuel was added.
        assertEquals(1, edit.findViewById<Spinner>(R.id.spinnerRefuelType).selectedItemPosition)
        edit.findViewById<EditText>(R.id.editAmountValue).setText("1999.90")
        edit.findViewById<View>(R.id.btnAddRefuel).performClick()
        TestSupport.waitUntil { held()[0].get("amountValue").asString == "1999.90" }
        // The edit leaves the refuel's odometer at 1500 although the vehicle is now at 1700.
        assertEquals("1500", held()[0].get("odometerValue").asString)
        // The view screen that is still open picks up the edit without being rebuilt.
        TestSupport.waitUntil { view.findViewById<TextView>(R.id.textAmountValue).text == "1999.90" }

        shadowOf(view).clickMenuItem(R.id.action_delete)
        CarCare.confirm()
        TestSupport.waitUntil { held().isEmpty() }
        // The local row is removed after the backend record, and the test waits for each.
        TestSupport.waitUntil { repository.getRefuelingInfo(localId).blockingFirst().isEmpty() }
    }
}
