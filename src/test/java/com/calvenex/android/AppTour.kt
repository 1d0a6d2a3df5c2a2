/*
 * Drives the app with Robolectric from its launcher activity through sign-in, adding a vehicle,
 * fitting devices and most menu and drawer screens, all inside one test method. Each leg runs
 * through step, which records a thrown error in failed instead of stopping, so later legs still
 * run and the final assertion lists every failure at once. visit builds on step: it clears pending
 * activity starts, performs the opening action, builds the started activity with next, waits for
 * it, pictures it, runs any nested legs and then destroys it. show numbers every picture in call
 * order through the shared shots counter.
 */
package com.calvenex.android

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.TestSupport.waitUntil
import com.calvenex.android.ui.addvehicles.Garage
import com.calvenex.android.ui.homeScreen.Garage as HomeGarage
import com.calvenex.android.ui.homeScreen.HomeScreenActivity
import com.calvenex.android.ui.homeScreen.ViewVehicleFragment
import com.calvenex.android.ui.splash.SplashActivity
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID
import java.io.File
import java.util.concurrent.TimeUnit
import org.altbeacon.beacon.Beacon
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command (`mvn -B test -Dtest=AppTour`; surefire's default run leaves it out):
 * the app from its launcher intent inside the real CalvenexApplication, against the backend
 * stand-in. It goes through the welcome pages, signs in as the user the stand-in holds, adds a
 * vehicle on the add screen, fits it a TPMS kit and an OBD unit through the scanner, and opens the
 * screens reached from home (tyre trend, the "+" sheet, the tabs, the toolbar and the drawer); for
 * each screen it prints the visible texts and writes target/screens/NN-name.png. A screen that
 * fails is listed, and the tour fails at the end.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppTour {

    @get:Rule val screens = Garage.Screens()

    /**
     * Incremented before each picture is named, so the first file is 01 and names sort in tour
     * order.
     */
    private var shots = 0
    /**
     * One "name: error" entry per failed leg, reported together by the assertion at the end.
     */
    private val failed = mutableListOf<String>()

    @Test
    fun tour() {
        // The value is discarded; only evaluating the property matters, so it stays ahead of
        // building the first activity.
        TestSupport.backend
        Garage.online()
        HomeGarage.phoneId()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        show(splash, "welcome")
        // next then picks up the activity this click started; its !! ends the tour if that
        // activity belongs to another app.
        splash.findViewById<View>(R.id.textViewSkip).performClick()
        val login = next(splash)!!.get()
        show(login, "login")
        login.findViewById<EditText>(R.id.editTextEmail).setText("driver@calvenex.example")
        login.findViewById<EditText>(R.id.editTextPassword).setText("drive123")
        login.findViewById<View>(R.id.button).performClick()
        // The controller is kept, not just the activity, so the notification leg can later destroy
        // this home screen.
        val homeScreen = next(login)!!
        val home = homeScreen.get() as HomeScreenActivity
        show(home, "home")

        visit(home, "add-vehicle", { home.findViewById<View>(R.id.actionAddVehicle).performClick() }) { add ->
            waitUntil { add.findViewById<Spinner>(R.id.spinnerVehicleModel).adapter != null }
            add.findViewById<EditText>(R.id.editTextVehicleRegNo).setText("KA01TR0001")
            add.findViewById<EditText>(R.id.editTextOdometerReading).setText("1200")
            add.findViewById<EditText>(R.id.editTextRecommendedPressure).setText("32")
            show(add, "add-vehicle-filled")
            add.findViewById<View>(R.id.button).performClick()
            // Waiting for the screen to finish shows the save went through; visit then destroys
            // it.
            waitUntil { add.isFinishing }
        }
        step("home with the vehicle") {
            waitUntil { home.getVehiclesFragment()?.view != null }
            // Advancing the main looper three seconds lets posted and delayed work run before the
            // picture is taken.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
            show(home, "home-vehicle")
        }
        step("fit a TPMS kit from the + sheet") {
            val sheet = plus(home, "plus-sheet")
            // The scan helper receives the scanned code, a callback that pictures the scanner, and
            // the click that opens the scanner.
            Garage.scan(home, "TR0001TP1401V0001", { show(it, "scan-kit") }) { sheet.findViewById<View>(R.id.fabAddTpms).performClick() }
            waitUntil { tyres(home)?.view != null }
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            show(home, "home-tyres")
        }
        step("a tag reads a low front-left tyre") {
            HomeGarage.ringtone()
            // Minor 24 and power byte 140 decode, per ConversionUtils, to 24 psi and 140 - 110 =
            // 30 °C.
            TestSupport.app.centralRangingObserver.onChanged(listOf(Beacon.Builder().setId1(BluetoothUUID.CALVENEX_IBEACON_SERVICE_UUID.toString())
                .setId2("1").setId3("24").setBluetoothAddress("C0:1A:00:00:11:01").setLastPacketRawBytes(TestSupport.iBeacon(24, 140)).build()))
            // The home screen's own scan hears it too, and shows it.
            HomeGarage.hear(home, "C0:1A:00:00:11:01", 24, 140)
            show(home, "home-low-tyre")
        }
        // The nested visit to configure-tyre opens, runs and is destroyed before the tyre-trend
        // screen itself is torn down.
        visit(home, "tyre-trend", { tyres(home)!!.requireView().findViewById<View>(R.id.tire1A).performClick() }) { trend ->
            visit(trend, "configure-tyre", { trend.findViewById<View>(R.id.imageEditTyre).performClick() })
        }
        // The dialog is dismissed so the next plus() call finds a fresh sheet, not this one.
        step("odometer sheet") { plus(home).findViewById<View>(R.id.fabOdometer).performClick(); showDialog("odometer").dismiss() }
        visit(home, "reminders", { plus(home).findViewById<View>(R.id.fabReminder).performClick() }) { reminders ->
            visit(reminders, "add-reminder", { reminders.findViewById<View>(R.id.fabAdd).performClick(); showDialog("reminders-plus").findViewById<View>(R.id.fabReminder).performClick() })
        }
        // plus(home) runs again for each entry, so every screen opens from a newly shown sheet.
        mapOf(R.id.fabExpense to "add-expense", R.id.fabRefueling to "add-refuel", R.id.fabHistory to "history")
            .forEach { (entry, name) -> visit(home, name, { plus(home).findViewById<View>(entry).performClick() }) }
        step("attach an OBD unit from the + sheet") {
            val sheet = plus(home)
            Garage.scan(home, "TR0001PD1321 OBD7100000001", { show(it, "scan-obd") }) { sheet.findViewById<View>(R.id.fabAddTpms).performClick() }
            // The harsh-driving tab turning visible is taken as the sign that the unit was
            // attached.
            waitUntil { home.getVehiclesFragment()!!.bindingVehiclesFGT!!.includeMenu1.fabHBDDetail.visibility == View.VISIBLE }
        }
        // When the vehicles fragment or its binding is null, the tab legs are skipped without
        // recording a failure.
        val tabs = home.getVehiclesFragment()?.bindingVehiclesFGT?.includeMenu1
        if (tabs != null) mapOf(tabs.fabCurrentLocation to "tab-location", tabs.fabTripDetails to "tab-trips", tabs.fabOBDDetail to "tab-obd",
            tabs.fabHBDDetail to "tab-harsh-driving", tabs.fabTpmsView to "tab-tpms").forEach { (tab, name) ->
            step(name) { tab.performClick(); show(home, name) }
        }
        visit(home, "plus-settings", { plus(home).findViewById<View>(R.id.fabAddTpms).performClick() })

        // The alerts screen is pictured only once its list holds at least one row.
        visit(home, "alerts", { shadowOf(home).clickMenuItem(R.id.action_notifications) },
            ready = { (it.findViewById<RecyclerView>(R.id.recyclerViewAlerts).adapter?.itemCount ?: 0) > 0 })
        step("drawer") { home.binding.drawerLayout.openDrawer(GravityCompat.START); show(home, "drawer") }
        visit(home, "profile", { home.binding.navView.getHeaderView(0).findViewById<View>(R.id.imageView).performClick() })
        visit(home, "manage-vehicles", { drawer(home, R.id.nav_manage_vehicle) }) { manage ->
            fun row(action: Int) {
                // The looper advances in 20 ms slices until a row's registration text exists; the
                // whole row, its parent, takes the click.
                waitUntil { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); manage.findViewById<View>(R.id.textViewVehicleRegNo) != null }
                (manage.findViewById<View>(R.id.textViewVehicleRegNo).parent as View).performClick()
                showDialog("vehicle-actions").findViewById<View>(action).performClick()
            }
            visit(manage, "edit-vehicle", { row(R.id.fabEdit) })
            visit(manage, "shared-users", { row(R.id.fabShare) })
        }
        visit(home, "settings", { drawer(home, R.id.nav_settings) }) { settings ->
            mapOf(R.id.layoutTextViewRingtone to "ringtone", R.id.layoutTextViewBackground to "mobile-settings",
                R.id.layoutTextViewBackgroundSensor to "sensor-scan", R.id.layoutTextViewFloatingNotification to "floating-notification",
                R.id.layoutTextViewHudInterval to "hud-interval", R.id.layoutTextViewOverSpeed to "over-speed",
                R.id.layoutTextViewNotification to "notification-settings").forEach { (row, name) ->
                visit(settings, name, { settings.findViewById<View>(row).performClick() }) {
                    // Only the sensor-scan screen gets a nested visit, to its logs menu item.
                    if (name == "sensor-scan") visit(it, "sensor-logs", { shadowOf(it).clickMenuItem(R.id.action_logs) })
                }
            }
            visit(settings, "terms-and-policies", { settings.findViewById<View>(R.id.layoutTextViewTermsAndPolices).performClick() }) { terms ->
                visit(terms, "privacy-policy", { terms.findViewById<View>(R.id.layoutPrivacyPolicy).performClick() })
            }
            // The interval dialog is dismissed so the settings screen underneath can be left by
            // visit.
            step("alert interval") { settings.findViewById<View>(R.id.layoutTextViewAlertIntervel).performClick(); showDialog("alert-interval").dismiss() }
        }
        visit(home, "user-guide", { drawer(home, R.id.nav_user_guide) })
        visit(home, "faq", { drawer(home, R.id.nav_faq) })
        step("help and support") { drawer(home, R.id.nav_help); showDialog("help-and-support").dismiss() }
        visit(home, "our-products", { drawer(home, R.id.nav_our_product) })
        step("show help again") { drawer(home, R.id.nav_show_help); show(home, "show-help") }
        // Stays the old home screen if the notification leg fails, so log-out still has a screen
        // to start from.
        var last = home
        step("tapping the alert's notification") {
            val notices = shadowOf(TestSupport.app.getSystemService(NotificationManager::class.java)).allNotifications
            // The latest notification whose intent carries extra_vehicle_reg_no is taken; when
            // none does, last throws and step records it.
            val tap = shadowOf(notices.last { shadowOf(it.contentIntent).savedIntent.hasExtra("extra_vehicle_reg_no") }.contentIntent).savedIntent
            // Its intent clears the top: the system ends the home screen and starts it afresh with the intent.
            homeScreen.pause().stop().destroy()
            last = Robolectric.buildActivity(HomeScreenActivity::class.java, tap).setup().get()
            show(last, "alert-notification")
        }
        visit(last, "log-out", { drawer(last, R.id.nav_log_out); Garage.answer() })
        // Fails only here, after every leg has run, listing each failed leg on its own line.
        assertTrue("screens that failed:\n" + failed.joinToString("\n"), failed.isEmpty())
    }

    /**
     * Null when the vehicles fragment, its child manager or the fragment is missing, or the
     * fragment is of another type.
     */
    private fun tyres(home: HomeScreenActivity) = home.getVehiclesFragment()?.childFragmentManager
        ?.findFragmentById(R.id.fragment_container_view_vehcile) as? ViewVehicleFragment

    /**
     * Calls the activity's navigation handler directly with the menu item instead of tapping the
     * drawer.
     */
    private fun drawer(home: HomeScreenActivity, item: Int) = home.onNavigationItemSelected(home.binding.navView.menu.findItem(item))

    /** The home screen's "+" sheet, opened afresh. */
    private fun plus(home: HomeScreenActivity, name: String? = null): Dialog {
        // Clears earlier starts so a later next() cannot pick up a screen started before the
        // sheet.
        drain(home)
        home.getVehiclesFragment()!!.bindingVehiclesFGT!!.fabAdd.performClick()
        ShadowLooper.idleMainLooper()
        name?.let { showDialog(it) }
        // Of all shown dialogs, the last still showing that holds the odometer button is the
        // sheet.
        return ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.fabOdometer) != null }
    }

    /** Runs one leg of the tour; what fails there is noted and the tour goes on. */
    private fun step(name: String, leg: () -> Unit) = try {
        leg()
    } catch (e: Throwable) {
        failed += "$name: $e"
        e.printStackTrace()
    }

    /**
     * Opens the screen that [open] starts from [from], waits until it is [ready], shows it, does
     * [inside] there, then goes back.
     */
    private fun visit(from: Activity, name: String, open: () -> Unit, ready: (Activity) -> Boolean = { true }, inside: (Activity) -> Unit = {}) = step(name) {
        // Without this drain, next could return an activity started by an earlier action rather
        // than by open.
        drain(from)
        open()
        // A start outside the app ends the leg quietly, with nothing recorded as failed.
        val screen = next(from) ?: return@step
        try {
            waitUntil { ready(screen.get()) }
            show(screen.get(), name)
            inside(screen.get())
        } finally { screen.pause().stop().destroy() }
    }

    private fun drain(from: Activity) {
        // Each call pops one queued start; the empty loops run until both queues are empty.
        while (shadowOf(from).nextStartedActivity != null) {}
        while (shadowOf(from).nextStartedActivityForResult != null) {}
    }

    /** The app's activity that [from] started, built as the system would start it; null for another app's. */
    private fun next(from: Activity, seconds: Long = 10): ActivityController<Activity>? {
        var intent: Intent? = null
        // The polled intent is stored on every try, so after the wait it holds the first start
        // found.
        waitUntil(seconds) { intent = shadowOf(from).nextStartedActivity; intent != null }
        val type = intent!!.component?.className
        // An intent without a component, or one for another package, is printed and yields null.
        if (type?.startsWith("com.calvenex") != true) return null.also { println("== opens outside the app: $intent") }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(type) as Class<Activity>, intent).setup()
    }

    private fun show(activity: Activity, name: String) = show(activity.window.decorView, activity.javaClass.simpleName, name)

    private fun showDialog(name: String): Dialog {
        ShadowLooper.idleMainLooper()
        // The most recently created dialog is taken, so callers open one just before calling this.
        return ShadowDialog.getLatestDialog().also { show(it.window!!.decorView, "dialog", name) }
    }

    /** Prints the screen's visible texts and writes its picture. */
    private fun show(root: View, title: String, name: String) {
        // Advancing a second lets posted layout and text updates land before measuring.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // At 360x640dp and xhdpi, twice the density scale, the screen is 720 by 1280 pixels, so
        // every picture has that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The fifth picture named home-tyres becomes target/screens/05-home-tyres.png; %02d pads
        // to two digits.
        val file = File("target/screens/%02d-%s.png".format(++shots, name))
        // Creates target/screens on the first picture; later calls find it already there.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            // isShown is false if this view or any ancestor is hidden, so a hidden subtree is
            // skipped whole.
            if (!view.isShown) return
            // Newlines become spaces so each text prints as one indented line.
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString().replace('\n', ' '))
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        println("== $title ($name) -> ${file.path}")
        texts.forEach { println("   $it") }
    }
}
