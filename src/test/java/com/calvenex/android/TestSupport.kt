package com.calvenex.android

import com.calvenex.android.data.database.model.User
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID
import com.calvenex.backend.BackendServer
import java.nio.ByteBuffer
import java.util.UUID
import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * What the app's tests share: the backend stand-in on the port the build reserved (the app's
 * base-URL setting, `calvenex.api.base_url`, points there), a signed-in user, and waiting for
 * the app's background work.
 */
object TestSupport {

    /** One server for the test JVM; its state carries over from test to test. */
    val backend: BackendServer by lazy { BackendServer.start(Integer.getInteger("backend.port", 0)) }

    val app: CalvenexApplication get() = RuntimeEnvironment.getApplication() as CalvenexApplication

    val repository: CalvenexRepository get() = app.appComponent.provideCalvenexRepository()

    val preferences: AppPreferences get() = AppPreferences.getInstance(app)

    /** Runs the main looper until [done] holds; fails after [seconds]. */
    fun waitUntil(seconds: Long = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** The first started [service], past any that a screen an earlier test left open started late. */
    fun startedService(service: Class<*>): Intent =
        generateSequence { shadowOf(app).nextStartedService }.first { it.component!!.className == service.name }

    /** The texts of the snackbars [activity] shows, oldest first. */
    fun snackbars(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (view.id == com.google.android.material.R.id.snackbar_text) texts += (view as TextView).text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        return texts
    }

    /**
     * Runs the clock on until [activity] shows no snackbar. Material holds a snackbar that waits for
     * the shown one only weakly, so a garbage collection meanwhile drops it: a test asks for the next
     * one once the screen is clear, as a user reads the message before tapping again.
     */
    fun snackbarsGone(activity: Activity) = waitUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); snackbars(activity).isEmpty() }

    /**
     * Signs in against the backend through the app's repository and stores what LoginActivity
     * stores on success, so a test can open any screen as a signed-in user. Returns the token.
     */
    fun signIn(email: String = "driver@calvenex.example", password: String = "drive123"): String {
        backend
        val response = repository.sendLoginRequest(email, password, "", "email", Utility.getDeviceID(app), "", "").blockingGet()
        val token = response.token!!
        preferences.savePreferences("prefs_key_welcome_screen", true)
        preferences.savePreferences(AppPreferences.PREFS_KEY_LOGIN_STATUS, "1")
        preferences.savePreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN, token)
        preferences.savePreferences(AppPreferences.PREFS_KEY_NAME, response.name ?: "")
        repository.addUser(User().also { it.email = email })
        return token
    }

    /** Runs block with a token the backend turns down, then puts the signed-in token back. */
    fun withExpiredToken(block: () -> Unit) {
        val token = preferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN)
        preferences.savePreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN, "expired")
        try {
            block()
        } finally {
            preferences.savePreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN, token)
        }
    }

    /** A view of the dialog or bottom sheet shown last. */
    fun <T : View> inLatestDialog(id: Int): T = ShadowDialog.getLatestDialog().findViewById(id)

    /** A finger's tap just below the middle row of a wheel picker: it moves one item on. */
    fun tapBelowMiddle(wheel: View) {
        val y = wheel.height / 2f + 30 * wheel.resources.displayMetrics.density
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
        }
    }

    /** An iBeacon advertisement as a Calvenex tag sends it: pressure in the minor, temperature + 110 as the power byte. */
    fun iBeacon(minor: Int, power: Int, uuid: UUID = BluetoothUUID.CALVENEX_IBEACON_SERVICE_UUID.uuid): ByteArray = ByteBuffer.allocate(30)
        .put(byteArrayOf(0x02, 0x01, 0x06, 0x1A, 0xFF.toByte(), 0x4C, 0x00, 0x02, 0x15))
        .putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits)
        .putShort(1).putShort(minor.toShort()).put(power.toByte()).array()
}
