/*
 * Tests the manage-vehicle screen reached from home's drawer: favourite, edit, transfer, delete
 * and device removal on synced vehicles, what a vehicle kept only on the phone still allows, and
 * replacing a device by scan. Each test builds its drivers and vehicles through Garage, opens
 * home, then manage(), and acts through action(), which opens a row's action sheet and returns one
 * of its buttons. Confirmations go through Garage.answer, and results are checked both in the
 * repository and in the backend's vehicles via held().
 */
package com.calvenex.android.ui.manageVehicle

import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.TestSupport.waitUntil
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.ui.addvehicles.AddVehicleActivity
import com.calvenex.android.ui.addvehicles.Garage
import com.calvenex.android.ui.homeScreen.HomeScreenActivity
import com.calvenex.android.ui.qrScan.QRCodeScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ManageVehicleActivityTest {

    @get:Rule val screens = Garage.Screens()

    /**
     * firstOrNull rather than first, so a null result can show that a vehicle is no longer on the
     * server.
     */
    private fun held(regNo: String) = TestSupport.backend.held("vehicles").firstOrNull { it.get("vehicleNo").asString == regNo }

    private fun manage(home: HomeScreenActivity): ManageVehicleActivity {
        // Choosing the drawer item makes home start the manage screen; that intent is taken and
        // built by Robolectric through create, start and resume.
        home.onNavigationItemSelected(home.binding.navView.menu.findItem(R.id.nav_manage_vehicle))
        return Robolectric.buildActivity(ManageVehicleActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /** Opens the action sheet of [regNo] and returns the view of [action] on it. */
    private fun ManageVehicleActivity.action(regNo: String, action: Int): View {
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        // Only rows already bound have a view holder, so unbound positions give null and are
        // passed over.
        fun row() = (0 until (list.adapter?.itemCount ?: 0)).map { list.findViewHolderForAdapterPosition(it) as? ManageVehicleAdapter.ViewHolder }
            .firstOrNull { it?.binding?.textViewVehicleRegNo?.text == regNo }
        // The list fills asynchronously, so the looper is advanced in 20 ms steps until the row is
        // bound.
        waitUntil { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); row() != null }
        row()!!.itemView.performClick()
        // Tapping a row shows its action sheet as the latest dialog, and the button is looked up
        // there.
        return ShadowDialog.getLatestDialog().findViewById(action)
    }

    /** Adds [regNo] on the add-vehicle screen, opened from home's drawer. */
    private fun add(home: HomeScreenActivity, regNo: String) {
        // Opens the add screen through home's drawer, fills the required fields and submits.
        val add = Garage.openAddScreen(home) { home.onNavigationItemSelected(home.binding.navView.menu.findItem(R.id.nav_add_vehicle)) }
        val form = Garage.addForm(add)
        form.editTextVehicleRegNo.setText(regNo)
        form.editTextOdometerReading.setText("1000")
        form.editTextRecommendedPressure.setText("32")
        form.button.performClick()
        // The add screen finishes once the vehicle is saved, so the next add starts from a settled
        // state.
        waitUntil { add.isFinishing }
    }

    @Test
    fun favouritesEditsTransfersDeletesAndRemovesTheDevice() {
        // Two drivers are made; the first is kept as the transfer target for KA04MV0001.
        val newOwner = Garage.newDriver()
        Garage.newDriver()
        val home = Garage.home()
        // The first vehicle added becomes the favourite.
        listOf("KA04MV0001", "KA04MV0002", "KA04MV0003").forEach { add(home, it) }
        Garage.attachDevice("KA04MV0003", "TR0001PD1321 OBD7100000002")
        val screen = manage(home)

        // The server flag is waited on, then only KA04MV0002 must be a favourite locally and
        // KA04MV0001 must have lost its flag on the server.
        screen.action("KA04MV0002", R.id.fabFavourite).performClick()
        fun favourites() = TestSupport.repository.getVehicles(false).blockingFirst().filter { it.isFavorite }.map { it.registrationNo }
        waitUntil { held("KA04MV0002")!!.get("isFavourite").asBoolean }
        assertEquals(listOf("KA04MV0002"), favourites())
        assertFalse(held("KA04MV0001")!!.get("isFavourite").asBoolean)
        // Loading vehicles again with true and waiting for the last emission, then checking again,
        // shows the favourite holds after that reload.
        TestSupport.repository.getVehicles(true).blockingLast()
        assertEquals(listOf("KA04MV0002"), favourites())

        // Edit opens the add-vehicle screen with the vehicle's registration number as its
        // argument.
        screen.action("KA04MV0002", R.id.fabEdit).performClick()
        val edit = shadowOf(screen).nextStartedActivity
        assertEquals(AddVehicleActivity::class.java.name, edit.component!!.className)
        assertEquals("KA04MV0002", edit.getStringExtra(AddVehicleActivity.ARG_VEHICLE_REG_NO))

        screen.action("KA04MV0001", R.id.fabTransfer).performClick()
        Garage.answer(newOwner)
        // The transferred vehicle leaves the phone, and on the server its owner now differs from
        // the owner of the vehicle kept.
        waitUntil { TestSupport.repository.getVehicle("KA04MV0001") == null }
        assertTrue(held("KA04MV0001")!!.get("ownerId") != held("KA04MV0002")!!.get("ownerId"))

        screen.action("KA04MV0002", R.id.fabDelete).performClick()
        Garage.answer()
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Deletion is waited on through the adapter's list, then checked gone both on the server
        // and on the phone.
        waitUntil { (rows.adapter as ManageVehicleAdapter).vehicles.none { it.registrationNo == "KA04MV0002" } }
        assertNull(held("KA04MV0002"))
        assertNull(TestSupport.repository.getVehicle("KA04MV0002"))

        screen.action("KA04MV0003", R.id.fabConnected).performClick()
        Garage.answer()
        // Removing the device leaves an empty id on the phone and no connectedId field on the
        // server.
        waitUntil { TestSupport.repository.getVehicle("KA04MV0003")!!.connectedDeviceId == "" }
        assertFalse(held("KA04MV0003")!!.has("connectedId"))
    }

    @Test
    fun aVehicleNeverSyncedOffersNoShareOrTransferAndIsDeletedOnThePhone() {
        Garage.newDriver()
        Garage.addVehicle("KA04MV0005")
        val home = Garage.home()
        // Stored after home has synced, as a vehicle added offline: it has no server id yet.
        TestSupport.repository.addVehicle(Vehicle().apply { registrationNo = "KA04MV0006"; vehicleType = "Car" })
        val screen = manage(home)
        // Share and transfer on a vehicle with no server id start no screen.
        screen.action("KA04MV0006", R.id.fabShare).performClick()
        screen.action("KA04MV0006", R.id.fabTransfer).performClick()
        assertNull(shadowOf(screen).nextStartedActivity)

        screen.action("KA04MV0006", R.id.fabDelete).performClick()
        Garage.answer()
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Checked straight after the answer, with no wait: the phone-only delete updates the list
        // at once and must not leave the window blocking touches.
        assertTrue((rows.adapter as ManageVehicleAdapter).vehicles.none { it.registrationNo == "KA04MV0006" })
        assertEquals(0, screen.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        assertNull(TestSupport.repository.getVehicle("KA04MV0006"))
    }

    @Test
    fun replacesTheConnectedDeviceByScanningTheNewOne() {
        Garage.newDriver()
        Garage.addVehicle("KA04MV0004")
        Garage.fitKit("KA04MV0004", "TR0001TP1401K0001")
        val home = Garage.home()
        val screen = manage(home)
        // Confirming a replace closes the manage screen and leaves home to start the scanner for a
        // result.
        screen.action("KA04MV0004", R.id.fabReplace).performClick()
        Garage.answer()
        assertTrue(screen.isFinishing)
        val request = shadowOf(home).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(QRCodeScanActivity::class.java, request.intent).setup().get()
        scanner.handleResult("TR0001PD1321 OBD7100000003")
        waitUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); scanner.isFinishing }
        // The scanner's result is handed back to home by hand, and the new device id must then be
        // on the server and on the phone.
        shadowOf(home).receiveResult(request.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        assertEquals("OBD7100000003", held("KA04MV0004")!!.get("connectedId").asString)
        assertEquals("OBD7100000003", TestSupport.repository.getVehicle("KA04MV0004")!!.connectedDeviceId)
    }
}
