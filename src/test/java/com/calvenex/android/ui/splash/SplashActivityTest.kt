package com.calvenex.android.ui.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewpager.widget.ViewPager
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.ui.homeScreen.Garage
import com.calvenex.android.TestSupport.backend
import com.calvenex.android.TestSupport.preferences
import com.calvenex.android.TestSupport.repository
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.ui.homeScreen.HomeScreenActivity
import com.calvenex.android.ui.login.LoginActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The launcher screen: welcome pages on the first run, routing on later runs. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /** The first request of a test JVM loads the app's whole network stack: allow for a slow machine. */
    private fun waitUntil(done: () -> Boolean) = TestSupport.waitUntil(30, done)

    /** Closes what the test opened: a screen left open would meet a later test's theme change. */
    @After
    fun closeScreens() = Garage.closeAll()

    /**
     * The theme preference and AppCompat's night mode outlive one test's application: start both at
     * the app's default (dark). AppCompat would recreate the activities earlier tests left open when
     * the mode changes, which Robolectric can't do once their test is over: forget them first.
     */
    @Before
    fun darkTheme() {
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        preferences.savePreferences(AppPreferences.PREFS_KEY_SELECTED_THEME, "2")
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    /**
     * A launcher intent, as the home screen sends it.
     */
    private fun launch() = Garage.open(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))

    /**
     * Null when the activity has started nothing.
     */
    private fun Activity.opened() = shadowOf(this).nextStartedActivity?.component?.className

    private fun heldVehicle(number: String) = backend.held("vehicles").firstOrNull { it.get("vehicleNo").asString == number }

    @Test
    fun firstRunWalksTheWelcomePagesAndFinishOpensLogin() {
        // The app's preferences outlive one test's application: make this a fresh install.
        preferences.savePreferences(AppPreferences.PREFS_KEY_IS_WELCOME_SCREEN_SHOWN, false)
        val splash = launch()
        val pager = splash.findViewById<ViewPager>(R.id.viewPager)
        val button = splash.findViewById<View>(R.id.button)
        // Four taps move from page 0 to page 4, the last one.
        repeat(4) { button.performClick() }
        assertEquals(4, pager.currentItem)
        // Even after waiting, the last page opens nothing until the button is tapped.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertNull(splash.opened())

        // A tap on the last page finishes the welcome pages and opens login.
        button.performClick()
        assertEquals(LoginActivity::class.java.name, splash.opened())
        assertTrue(preferences.getPreferences(AppPreferences.PREFS_KEY_IS_WELCOME_SCREEN_SHOWN, false))
        // The splash screen finishes only after a short delay, so the looper is run past it.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aSignedInLaterRunPushesUnsyncedVehiclesAndOfflineRecordsThenOpensHome() {
        val token = TestSupport.signIn()
        repository.addVehicle(Vehicle().also { it.registrationNo = "KA01SPLSH1" })
        // The expense's upload is refused (no session then), so it waits on the phone.
        preferences.savePreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN, "")
        val id = repository.addExpenseDetails(ExpenseDetails().apply {
            vehicleRegNo = "KA01SPLSH1"; expensesNote = "Wash"; amountValue = "15"; expensesDate = "2024-03-01"
            odometerValue = "2000"; expensesType = "Wash"; expensesReason = ""
        })
        // The session is back before launch, so the splash screen can push what is waiting.
        preferences.savePreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN, token)

        val splash = launch()
        waitUntil { repository.getVehicle("KA01SPLSH1")!!.serverVehicleID != null }
        // The phone stores the id the server gave the pushed vehicle.
        assertEquals(heldVehicle("KA01SPLSH1")!!.get("_id").asString, repository.getVehicle("KA01SPLSH1")!!.serverVehicleID)
        // The expense arrives carrying its local row id and its vehicle.
        waitUntil { backend.held("expenses").any { it.get("localDbId").asString == id.toString() && it.get("vehicleRegNo").asString == "KA01SPLSH1" } }
        // Home is not opened as soon as the pushes land; it opens only after the 3 s below.
        assertNull(splash.opened())

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(HomeScreenActivity::class.java.name, splash.opened())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aLaterRunOpensLoginWhenSignedOutAndHomeWithoutPushingWhenOffline() {
        preferences.savePreferences(AppPreferences.PREFS_KEY_IS_WELCOME_SCREEN_SHOWN, true)
        // 0 marks the user as signed out.
        preferences.savePreferences(AppPreferences.PREFS_KEY_LOGIN_STATUS, "0")
        val signedOut = launch()
        // On later runs the welcome pages are hidden.
        assertEquals(View.GONE, signedOut.findViewById<View>(R.id.group).visibility)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(LoginActivity::class.java.name, signedOut.opened())

        TestSupport.signIn()
        repository.addVehicle(Vehicle().also { it.registrationNo = "KA01SPLSH2" })
        // No active default network, so the splash screen treats the phone as offline.
        shadowOf(TestSupport.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setDefaultNetworkActive(false)
        val offline = launch()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(HomeScreenActivity::class.java.name, offline.opened())
        // Offline, the vehicle is neither sent nor marked synced, but home still opens.
        assertNull(heldVehicle("KA01SPLSH2"))
        assertFalse(repository.getVehicle("KA01SPLSH2")!!.syncStatus)
    }
}
