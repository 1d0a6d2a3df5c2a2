/*
 * Drives the add-vehicle screen under Robolectric against the test backend. Each test makes a
 * fresh driver through Garage, opens the screen from the home activity, fills the form's binding,
 * and then checks either the records the backend holds or the snackbar the screen shows. Loading
 * the catalogues, uploading and saving all finish asynchronously, so every step that depends on
 * them is followed by a waitUntil. The order of typing, tapping and waiting is therefore part of
 * each test. The first test also reopens the saved vehicle in edit mode and checks that a new
 * odometer reading lands at the end of its history.
 */
package com.calvenex.android.ui.addvehicles

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.TestSupport.waitUntil
import org.junit.Assert.assertEquals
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
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AddVehicleActivityTest {

    /**
     * Runs before any activity is built: it turns on real spinner selection and clears bus
     * subscriptions, the snackbar queue and AppCompat's delegate list left by earlier tests.
     */
    @get:Rule val screens = Garage.Screens()

    /**
     * Returns the backend's vehicle whose stored number equals regNo exactly, or null; the match
     * is case-sensitive, so callers pass the upper-case form.
     */
    private fun held(regNo: String) = TestSupport.backend.held("vehicles").firstOrNull { it.get("vehicleNo").asString == regNo }

    @Test
    fun addsAVehicleWithItsPhotoAndEditsIt() {
        Garage.newDriver()
        val home = Garage.home()
        // openAddScreen returns only once the model spinner has an adapter, so the form is ready
        // for the make selection below.
        val add = Garage.openAddScreen(home) { home.findViewById<View>(R.id.actionAddVehicle).performClick() }
        val form = Garage.addForm(add)
        // Changing the make refills the model spinner asynchronously; waiting for "Borealis B3" at
        // position 0 shows that this make's models have arrived.
        form.spinnerVehicleMake.setSelection(1)
        waitUntil { form.spinnerVehicleModel.adapter.getItem(0) == "Borealis B3" }
        shadowOf(TestSupport.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        form.buttonUploadImage.performClick()
        // Lets the chooser dialog opened by the upload tap show before getLatestDialog reads it.
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cameraLayout).performClick()
        // The camera choice starts an activity for result; that same request is answered below
        // with RESULT_OK and a three-byte cache file under the "path" extra.
        val picker = shadowOf(add).nextStartedActivityForResult
        val photo = File(TestSupport.app.cacheDir, "car.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("path", Uri.fromFile(photo)))
        // The upload is done once the photo label holds a URL beginning with "http"; that same
        // text is later compared with the stored vehicleImage.
        waitUntil { form.textViewUploadPhoto.text.startsWith("http") }
        // Typed in lower case, while the lookup below uses "KA01VX1001", so the saved number has
        // been upper-cased.
        form.editTextVehicleRegNo.setText("ka01vx1001")
        form.editTextOdometerReading.setText("1200")
        form.editTextRecommendedPressure.setText("32")
        form.button.performClick()
        // The screen finishes only after a successful save, so this wait marks the record as sent.
        waitUntil { add.isFinishing }
        val added = held("KA01VX1001")!!
        assertEquals("Borealis B3", added.get("vehicleModelNo").asString)
        assertEquals("maker-borealis", added.get("manufacturerID").asString)
        assertEquals(form.textViewUploadPhoto.text, added.get("vehicleImage").asString)

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // Opening with a registration number puts the screen in edit mode for that stored vehicle.
        val edit = Garage.openAddScreen(home) { AddVehicleActivity.startActivity(home, "KA01VX1001") }
        // The stored make's models come second; the screen takes no save for 2 s after showing them.
        waitUntil { Garage.addForm(edit).spinnerVehicleModel.adapter.getItem(0) == "Borealis B3" }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        Garage.addForm(edit).editTextOdometerReading.setText("1350")
        Garage.addForm(edit).button.performClick()
        waitUntil { edit.isFinishing }
        // The edit appends the new reading: the last entry of odometerDetails is 1350, not the
        // first reading of 1200.
        assertEquals(1350L, held("KA01VX1001")!!.getAsJsonArray("odometerDetails").last().asJsonObject.get("odometerReading").asLong)
    }

    @Test
    fun refusesAnEmptyShortOrUsedRegistration() {
        Garage.newDriver()
        // Added before the home screen is built, so the new form's check for a used number can see
        // it.
        Garage.addVehicle("KA01VX2001")
        val home = Garage.home()
        // Reaches the form through the drawer's menu item rather than the toolbar action used in
        // the first test.
        val add = Garage.openAddScreen(home) { home.onNavigationItemSelected(home.binding.navView.menu.findItem(R.id.nav_add_vehicle)) }
        val form = Garage.addForm(add)
        form.editTextOdometerReading.setText("1200")
        form.editTextRecommendedPressure.setText("32")
        // Clears earlier snackbars before each tap, so the wait only matches the refusal caused by
        // this tap.
        fun save(regNo: String, refusal: String) {
            form.editTextVehicleRegNo.setText(regNo)
            TestSupport.snackbarsGone(add)
            form.button.performClick()
            waitUntil { Garage.shows(add, refusal) }
        }
        save("", add.getString(R.string.error_invalid_vehicle_info))
        // Five characters, one short of the six the error names.
        save("KA01V", add.getString(R.string.error_vehicle_reg_no_should_be_minimum_six))
        save("KA01VX2001", add.getString(R.string.error_registration_no_used))
        // The lower-case form of the stored number is also refused, with a different text that
        // names the number in upper case.
        save("ka01vx2001", "Vehicle KA01VX2001 already exists")
        // After the four refused saves, the backend still holds exactly one vehicle with this
        // number.
        assertEquals(1, TestSupport.backend.held("vehicles").count { it.get("vehicleNo").asString == "KA01VX2001" })
    }

    @Test
    fun refusesASaveWhileNoMakesOrModelsAreLoaded() {
        Garage.newDriver()
        val home = Garage.home()
        // Offline, neither makes nor models load.
        shadowOf(TestSupport.app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        home.findViewById<View>(R.id.actionAddVehicle).performClick()
        // Built directly rather than through openAddScreen, since that waits for a model adapter
        // that never appears offline.
        val add = Robolectric.buildActivity(AddVehicleActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val form = Garage.addForm(add)
        form.editTextVehicleRegNo.setText("KA01VX3001")
        form.editTextOdometerReading.setText("1200")
        form.editTextRecommendedPressure.setText("32")
        form.button.performClick()
        // With nothing loaded, the save gets the same refusal as an empty registration number.
        waitUntil { Garage.shows(add, add.getString(R.string.error_invalid_vehicle_info)) }
    }

    @Test
    fun theTenthVehicleIsTheLast() {
        Garage.newDriver()
        (1..10).forEach { Garage.addVehicle("KA01VL%04d".format(it)) }
        val home = Garage.home()
        home.onNavigationItemSelected(home.binding.navView.menu.findItem(R.id.nav_add_vehicle))
        // At ten stored vehicles the drawer item starts no activity and shows the limit snackbar
        // on the home screen instead.
        assertNull(shadowOf(home).nextStartedActivity)
        waitUntil { Garage.shows(home, home.getString(R.string.max_vehicles_limit_reached)) }
    }
}
