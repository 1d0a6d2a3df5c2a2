package com.calvenex.android.ui.addvehicles

import android.app.Activity
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.TestSupport.waitUntil
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.databinding.FragmentAddNewVehicleBinding
import com.calvenex.android.databinding.LayoutAddNewVehicleViewBinding
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.ui.homeScreen.HomeScreenActivity
import com.calvenex.android.ui.qrScan.CameraXLivePreviewActivity
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The vehicle tests' setting: a driver of their own on the backend (its state outlives a test),
 * the phone online, and vehicles and scans made the way the app makes them.
 */
object Garage {

    /**
     * Screens as on a device, whatever earlier tests left behind: spinners call their listener
     * after layout (Robolectric's call it at once, before the selected view exists), and the
     * statics that outlive a test's application start empty: bus subscriptions of screens that were
     * never destroyed, the snackbar queue, and AppCompat's live activities (a theme change would
     * recreate them).
     */
    class Screens : ExternalResource() {
        override fun before() {
            // Set before any screen is built, since a spinner reads it when it is created; after()
            // clears it so other test classes keep Robolectric's default.
            System.setProperty("robolectric.useRealSpinnerSelection", "true")
            // Empties each subscription list but keeps the map's keys, so buses registered at
            // class load still find their entry.
            RxBus.sSubscriptionsMap.values.forEach { it.clear() }
            // A null singleton makes the next snackbar start from a new, empty queue instead of
            // one still waiting on a dead activity.
            Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
                .apply { isAccessible = true }.set(null, null)
            (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
                .get(null) as MutableCollection<*>).clear()
        }
        override fun after() { System.clearProperty("robolectric.useRealSpinnerSelection") }
    }

    /**
     * Signs in a new driver and returns the email. The email is random so registration never
     * collides with a driver left on the backend by an earlier test or run.
     */
    fun newDriver(): String {
        val email = "vehicles-${UUID.randomUUID()}@calvenex.example"
        TestSupport.backend
        TestSupport.repository.sendRegisterRequest("Vera Wheeler", email, "9000000000", "drive123", "", "android", "test").blockingGet()
        // The email must be verified before sign-in.
        TestSupport.backend.verifyEmail(email)
        TestSupport.signIn(email, "drive123")
        // The preferences outlive a test's application too: the units the tests type in.
        TestSupport.preferences.savePreferences(AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, "PSI")
        TestSupport.preferences.savePreferences(AppPreferences.PREFS_KEY_ALERT_TEMPERATURE_UNIT, "C")
        // Goes last, since every call above talks to the backend directly rather than through a
        // screen.
        online()
        return email
    }

    /** The phone on Wi-Fi: the screens that send requests first ask whether it is online. */
    fun online() {
        val cm = TestSupport.app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        // Sets the capabilities on whichever network is active now; a test that changes the active
        // network has to call this again.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
    }

    fun addVehicle(regNo: String, type: String = "Car"): Vehicle {
        // An odometer of 1000 matches the reading the tests pass to the screens.
        val vehicle = Vehicle().apply { registrationNo = regNo; vehicleType = type; odometerReading = 1000; recommendedPressure = 32 }
        TestSupport.repository.addVehicleRequest(vehicle).blockingGet()
        return vehicle
    }

    /**
     * The fragment's root is the only child of the content view, so binding it reaches the form
     * without the fragment itself.
     */
    fun addForm(screen: AddVehicleActivity): LayoutAddNewVehicleViewBinding =
        FragmentAddNewVehicleBinding.bind(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).layoutAddVehicle

    /** Opens the add-vehicle screen the way [start] does, and waits for the catalogues to fill it. */
    fun openAddScreen(from: Activity, start: () -> Unit): AddVehicleActivity {
        start()
        // nextStartedActivity consumes the intent that start() recorded on [from]; calling it
        // twice returns null.
        val screen = Robolectric.buildActivity(AddVehicleActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        waitUntil { addForm(screen).spinnerVehicleModel.adapter != null }
        return screen
    }

    fun home(): HomeScreenActivity {
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        // vehicles stays null until the list is loaded.
        waitUntil { home.vehicles != null }
        return home
    }

    /** Fits the TPMS kit [code] to the stored vehicle [regNo] through the scan screen. */
    fun fitKit(regNo: String, code: String) {
        // A bare activity stands in for the screen that starts the scan, so its shadow records the
        // request.
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        scan(launcher, code) { CameraXLivePreviewActivity.startActivityForAddProduct(it, regNo) }
    }

    /** Attaches the connected device of the QR text [qr] to the stored vehicle [regNo]. */
    fun attachDevice(regNo: String, qr: String) {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        scan(launcher, qr) { CameraXLivePreviewActivity.startActivityForAddOBD(it, regNo) }
    }

    /** Answers the latest dialog with its positive button, typing [text] first when given. */
    fun answer(text: String? = null) {
        // The first idle lets the dialog show; the one after the click runs the work the answer
        // starts.
        ShadowLooper.idleMainLooper()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        text?.let { dialog.findViewById<EditText>(R.id.userInputDialog).setText(it) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Whether the newest snackbar of [activity] says [text]; it runs the clock on a little, since a
     * snackbar waits for the one before it to leave. Meant for waitUntil.
     */
    fun shows(activity: Activity, text: String): Boolean {
        // Each call moves the clock on 100 ms, so polling through waitUntil lets queued snackbars
        // take their turn.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        return TestSupport.snackbars(activity).lastOrNull() == text
    }

    /** Scans [qr] on the screen [start] opened from [from], as the camera would hand it over. */
    fun scan(from: Activity, qr: String, shown: (Activity) -> Unit = {}, start: (Activity) -> Unit) {
        start(from)
        // Kept whole so receiveResult can match the same intent and request code.
        val request = shadowOf(from).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(CameraXLivePreviewActivity::class.java, request.intent).setup().get()
        shown(scanner)
        scanner.handleResult(qr)
        // The scanner finishes only after handing its result back, and it needs the clock moved to
        // get there.
        waitUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); scanner.isFinishing }
        // Delivers the scanner's result to [from] as onActivityResult would.
        shadowOf(from).receiveResult(request.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
    }
}
