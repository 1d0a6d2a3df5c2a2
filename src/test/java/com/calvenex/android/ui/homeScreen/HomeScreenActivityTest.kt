/*
 * Tests the home screen against vehicles the server holds. `Garage` prepares a signed-in user and
 * vehicles with tagged tyres, and `launch` opens the screen. Each test then works through the tyre
 * fragment nested in the vehicles fragment. Sensor readings are fed to the presenter with
 * `Garage.hear`, as the BLE scan would deliver them. Drags go through the drag events the system
 * would send. Results are checked on screen, in the repository and on the server. `closeScreens`
 * destroys every screen a test opened, so none outlives it.
 */
package com.calvenex.android.ui.homeScreen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.TestSupport.waitUntil
import com.calvenex.android.ui.addvehicles.AddVehicleActivity
import com.calvenex.android.ui.customviews.TireReadingView
import com.calvenex.android.ui.treelobd.tripDetails.DailyDistanceFragment
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.viewVehicle.enum_.TagReadingStatus
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID
import com.calvenex.android.ui.viewVehicle.ble.SensorDetectionSession
import android.content.ClipData
import android.content.DialogInterface
import android.view.DragEvent
import com.calvenex.android.ui.trend.TpmsTrendActivity
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowAlertDialog
import android.widget.TextView
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.ui.login.LoginActivity
import com.calvenex.android.ui.manageVehicle.ManageVehicleActivity
import com.calvenex.android.ui.settings.SettingsActivity
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeScreenActivityTest {

    @After
    fun closeScreens() = Garage.closeAll()

    /**
     * Five tyre positions and their tags, in the order the uploaded pressures 0 to 4 follow.
     */
    private val carTags = mapOf("1A" to "C01A00000201", "1B" to "C01A00000202", "2A" to "C01A00000203", "2B" to "C01A00000204", "3A" to "C01A00000205")

    private fun launch() = Garage.open(HomeScreenActivity::class.java)

    /**
     * The tyre fragment sits inside the vehicles fragment's child container; null until both are
     * attached, which is why tests wait on its view.
     */
    private fun HomeScreenActivity.tyreView(): ViewVehicleFragment? =
        getVehiclesFragment()?.childFragmentManager?.findFragmentById(R.id.fragment_container_view_vehcile) as? ViewVehicleFragment

    private fun ViewVehicleFragment.tyre(id: Int) = requireView().findViewById<TireReadingView>(id)

    @Test
    fun withNoVehicleTheEmptyStateOffersAddVehicle() {
        Garage.signIn()
        val home = launch()
        // With no vehicle the home screen shows `HomeFragment`, the state offering the add-vehicle
        // action.
        waitUntil { home.supportFragmentManager.findFragmentById(R.id.contentHomeScreen) is HomeFragment }
        home.findViewById<View>(R.id.actionAddVehicle).performClick()
        assertEquals(AddVehicleActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun choosingAVehicleShowsItsTyresWithTheLastReadingsAndAlertColours() {
        Garage.signIn()
        val carId = Garage.vehicle("HT-CAR-2", bike = false, product = "CVX-TPMS-C002", tags = carTags, favourite = true)
        val bikeId = Garage.vehicle("HT-BIKE-2", bike = true, product = "CVX-TPMS-B001", tags = mapOf("1A" to "C01B00000101", "2A" to "C01B00000102"))
        // The bike gets a TRACKPOD, which decides its tab row further down.
        Garage.attach(bikeId, "POD6001", "TRACKPOD")
        // What another phone of the user uploaded: 1A normal, 1B low, 2A off the recommended 32 by 4.
        val at = Utility.getLocalToUTCDate(Utility.getCurrentDateAndTime())
        Garage.call("POST", "v3/sync/bluetooth/data", JsonArray().apply { add(JsonObject().apply {
            addProperty("vehicleId", carId); addProperty("vehicleNo", "HT-CAR-2"); addProperty("deviceDateTime", at)
            listOf("32", "25", "36", "33", "32").forEachIndexed { i, p ->
                addProperty("pressure$i", p); addProperty("temperature$i", "30"); addProperty("battery$i", "90"); addProperty("dateTime$i", at)
            }
        }) })

        val home = launch()
        waitUntil { home.tyreView()?.view != null }
        val car = home.tyreView()!!
        assertEquals("HT-CAR-2", car.vehicleRegNo)
        // Moves the looper's clock two seconds on, so the uploaded readings are applied before the
        // statuses are checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // 1B at 25 psi is under the 28 low limit that `Garage.vehicle` sets, hence ALERT.
        waitUntil { car.tyre(R.id.tire1B).tagStatus == TagReadingStatus.ALERT }
        assertEquals("32", car.tyre(R.id.tire1A).bindingReadingView.textViewTyreCurrentPressure.text.toString())
        assertEquals(TagReadingStatus.CONFIGURED_AVAILABLE, car.tyre(R.id.tire1A).tagStatus)
        // 2A at 36 psi does not pass the 36 high limit, yet it shows WARNING, not the normal
        // status 1A has.
        assertEquals(TagReadingStatus.WARNING, car.tyre(R.id.tire2A).tagStatus)
        // All five configured positions are shown on the car.
        assertEquals(5, listOf(R.id.tire1A, R.id.tire1B, R.id.tire2A, R.id.tire2B, R.id.tire3A).count { car.tyre(it).visibility == View.VISIBLE })

        val carousel = home.getVehiclesFragment()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Scrolls first, so the second view holder is bound before it is clicked.
        carousel.scrollToPosition(1)
        ShadowLooper.idleMainLooper()
        carousel.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { home.tyreView()?.vehicleRegNo == "HT-BIKE-2" && home.tyreView()?.view != null }
        val bike = home.tyreView()!!
        // A bike's two positions are labelled Front and Rear, not by position code.
        assertEquals(listOf("Front", "Rear"), listOf(R.id.tire1A, R.id.tire2A).map { bike.tyre(it).bindingReadingView.textViewTirePosition.text.toString() })
        // A vehicle with a TRACKPOD gets the tab row: TPMS view, current location, trip details.
        val tabs = home.getVehiclesFragment()!!.bindingVehiclesFGT!!.includeMenu1
        // No OBD device is attached, so only the OBD tab stays hidden.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), listOf(tabs.fabTpmsView, tabs.fabCurrentLocation, tabs.fabTripDetails, tabs.fabOBDDetail).map { it.visibility })
        tabs.fabTripDetails.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(DailyDistanceFragment::class.java, home.getVehiclesFragment()!!.childFragmentManager.findFragmentById(R.id.fragment_container_view_vehcile)!!.javaClass)
        tabs.fabTpmsView.performClick()
        waitUntil { home.tyreView()?.view != null }
        // Detaches the pod on the server once the test is done.
        Garage.call("GET", "remove/obdfromvehicle/POD6001")
    }

    private fun HomeScreenActivity.hear(mac: String, minor: Int, power: Int) = Garage.hear(this, mac, minor, power)

    /** A long press on one tyre, the system's drag over another and the drop there, confirmed. */
    private fun ViewVehicleFragment.drag(from: Int, to: Int) {
        tyre(from).performLongClick()
        val clip = ClipData.newPlainText("DRAG TIRE", "DRAG TIRE")
        // STARTED must come before DROP; the target tyre only takes a drop after it has seen the
        // drag begin.
        for (action in listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP)) {
            tyre(to).dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setClipDescription(clip.description).setClipData(clip).build())
        }
        // Confirms the swap dialog, then runs the looper so the confirmed change is applied.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aTagsReadingUpdatesItsTyreOnScreen() {
        Garage.signIn()
        Garage.ringtone()
        Garage.vehicle("HT-CAR-3", bike = false, product = "CVX-TPMS-C002", tags = carTags)
        val home = launch()
        waitUntil { home.tyreView()?.view != null }
        val tyre = home.tyreView()!!.tyre(R.id.tire1B)

        // This minor has a zero high byte.
        home.hear("C0:1A:00:00:02:02", minor = 0x0018, power = 140)
        ShadowLooper.idleMainLooper()

        // Minor 0x0018 is 24, shown as 24 psi.
        assertEquals("24", tyre.bindingReadingView.textViewTyreCurrentPressure.text.toString())
        // Power 140 is 30 °C plus 110, the same form the alert test uses.
        assertEquals("30 °C", tyre.bindingReadingView.textViewTyreCurrentTemperature.text.toString())
        // 24 psi is under the 28 low limit.
        assertEquals(TagReadingStatus.ALERT, tyre.tagStatus)
        assertEquals(24, SensorDetectionSession.getReading("C01A00000202")!!.currentPressure)
        // One reading under the limit stores exactly one unviewed alert.
        assertEquals(1, TestSupport.repository.getAllUnviewedAlerts().size)
    }

    @Test
    fun tappingATyreOpensItsTrendAndDraggingOneOntoAnotherSwapsTheirTags() {
        Garage.signIn()
        val carId = Garage.vehicle("HT-CAR-4", bike = false, product = "CVX-TPMS-C002", tags = carTags)
        val home = launch()
        waitUntil { home.tyreView()?.view != null }
        val car = home.tyreView()!!

        car.tyre(R.id.tire2A).performClick()
        val trend = shadowOf(home).nextStartedActivity
        assertEquals(TpmsTrendActivity::class.java.name, trend.component!!.className)
        // The trend screen gets the registration number, the vehicle's server id as device id,
        // BLUETOOTH as device type and the tapped position.
        assertEquals(listOf("HT-CAR-4", carId, "BLUETOOTH", "2A"),
            listOf("vehicle_registration_no", "arg_device_id", "arg_device_type", "arg_tyre_position").map { trend.getStringExtra(it) })

        // After the drag, 1A and 1B have swapped tags in the local store at once.
        car.drag(R.id.tire1A, R.id.tire1B)
        assertEquals(listOf("C01A00000202", "C01A00000201"),
            listOf("1A", "1B").map { TestSupport.repository.getTyreConfiguration("HT-CAR-4", it)!!.tagID })
        // The server copy follows later, so it is polled, not read once.
        waitUntil {
            val held = TestSupport.backend.held("vehicles").first { it["vehicleNo"].asString == "HT-CAR-4" }
                .getAsJsonArray("vehicleConfigurationDetails").associate { it.asJsonObject["tirePositionId"].asString to it.asJsonObject["scanningQRCodeDetailsId"].asString }
            held["1A"] == "C01A00000202" && held["1B"] == "C01A00000201"
        }
    }

    @Test
    fun theDrawerOpensSettingsManageVehiclesHelpAndLogsOut() {
        Garage.signIn()
        // Taken before launch, so the test can check that this very session ends on logout.
        val token = TestSupport.preferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN)
        val home = launch()
        val drawer = home.binding.navView.menu
        // Each drawer action starts a screen, which is read off straight away, so the two results
        // stay in order.
        val opened = listOf(R.id.nav_settings, R.id.nav_manage_vehicle).map {
            drawer.performIdentifierAction(it, 0)
            shadowOf(home).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(SettingsActivity::class.java.name, ManageVehicleActivity::class.java.name), opened)

        // Help and support shows the contacts the server sent with the device details.
        waitUntil { TestSupport.preferences.getPreferences(AppPreferences.PREFS_KEY_APP_SUPPORT_EMAILID).isNotEmpty() }
        drawer.performIdentifierAction(R.id.nav_help, 0)
        assertEquals("support@calvenex.example", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textViewMailUs).text.toString())

        drawer.performIdentifierAction(R.id.nav_log_out, 0)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // Logging out stores a login status of "0".
        assertEquals("0", TestSupport.preferences.getPreferences(AppPreferences.PREFS_KEY_LOGIN_STATUS))
        // The session token taken earlier is gone from the server's sessions.
        waitUntil { TestSupport.backend.held("sessions").none { it["token"].asString == token } }
    }

    @Test
    fun aTagsReadingsRaiseEachKindOfAlertOnceInTenMinutes() {
        Garage.signIn()
        Garage.ringtone()
        Garage.vehicle("HT-CAR-14", bike = false, product = "CVX-TPMS-C002", tags = carTags)
        val home = launch()
        waitUntil { home.tyreView()?.view != null }
        // Limits: low 28, high 36 psi, 60 °C. 1A low twice, 1B high, 2A hot (one tyre's alerts in one second would share a timestamp).
        val heard = listOf("C0:1A:00:00:02:01" to 24, "C0:1A:00:00:02:01" to 23, "C0:1A:00:00:02:02" to 38)
        // The minor carries pressure in psi and the power carries temperature plus 110.
        heard.forEach { (mac, psi) -> home.hear(mac, psi, 30 + 110) }
        // 65 °C passes the 60 °C limit.
        home.hear("C0:1A:00:00:02:03", 32, 65 + 110)
        // Four readings give three alerts, because 1A's second low reading adds none. The list is
        // reversed before it is compared with types 2, 1 and 3.
        assertEquals(listOf(2, 1, 3), TestSupport.repository.getAllUnviewedAlerts().map { it.alertType }.reversed())
    }

    @Test
    fun aTyreDraggedOntoAnEmptyPlaceTakesItsTagThere() {
        Garage.signIn()
        // Every position but 3A has a tag, so 3A is an empty place to drop onto.
        Garage.vehicle("HT-CAR-15", bike = false, product = "CVX-TPMS-C002", tags = carTags - "3A")
        val home = launch()
        waitUntil { home.tyreView()?.view != null }
        home.tyreView()!!.drag(R.id.tire1A, R.id.tire3A)
        // The dragged tag leaves 1A with no configuration at all, and 1A then shows
        // NOT_CONFIGURED.
        assertEquals(null, TestSupport.repository.getTyreConfiguration("HT-CAR-15", "1A"))
        assertEquals("C01A00000201", TestSupport.repository.getTyreConfiguration("HT-CAR-15", "3A")!!.tagID)
        assertEquals(TagReadingStatus.NOT_CONFIGURED, home.tyreView()!!.tyre(R.id.tire1A).tagStatus)
    }
}
