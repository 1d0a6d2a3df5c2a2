/*
 * Walks through the password reset screen reached from the login screen's link. A registered,
 * verified account is made through the repository and the backend. The screen is then driven step
 * by step: send OTP, enter OTP, new password. The button label shows which step the screen is on.
 * `press` clears old snackbars before clicking, and `waitFor` advances the main looper's clock
 * while it polls, because a snackbar only appears once the one before it has left. The password
 * the server holds is read back to prove the reset, or that a refused step changed nothing.
 */
package com.calvenex.android.ui.forgotPassword

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.ui.homeScreen.Garage
import com.calvenex.android.TestSupport.backend
import com.calvenex.android.TestSupport.repository
import com.calvenex.android.ui.login.LoginActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Password reset by OTP, opened from the login screen's link. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordActivityTest {

    /** The first request of a test JVM loads the app's whole network stack: allow for a slow machine. */
    private fun waitUntil(done: () -> Boolean) = TestSupport.waitUntil(30, done)

    /** Starts with an empty snackbar queue: one left by an earlier test's closed screen would hold this test's back. */
    @get:Rule
    val emptyStatics = com.calvenex.android.ui.addvehicles.Garage.Screens()

    /** Closes what the test opened: a screen left open would meet a later test's theme change. */
    @After
    fun closeScreens() = Garage.closeAll()

    private fun account(email: String, mobile: String) {
        backend
        // The account starts with the password "oldpass1", which the failure test checks is
        // unchanged at the end.
        repository.sendRegisterRequest("Reset Tester", email, mobile, "oldpass1", "", "0", "device-reset").blockingGet()
        backend.verifyEmail(email)
    }

    private fun open(): ForgotPasswordActivity {
        // Opens the login screen and follows its forgot-password link, so the reset screen gets
        // the intent the login screen really sends.
        val login = Garage.open(LoginActivity::class.java, Intent(TestSupport.app, LoginActivity::class.java))
        login.findViewById<View>(R.id.textViewForgotPassword).performClick()
        return Garage.open(ForgotPasswordActivity::class.java, shadowOf(login).nextStartedActivity)
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.press() = TestSupport.snackbarsGone(this).also { findViewById<View>(R.id.button).performClick() }

    private fun Activity.button() = findViewById<TextView>(R.id.button).text.toString()

    private fun Activity.shows(text: String): Boolean {
        // Searches the whole view tree depth-first and returns true on the first TextView whose
        // text matches exactly.
        fun find(v: View): Boolean = v is TextView && v.text.toString() == text ||
            v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) }
        return find(window.decorView)
    }

    /** Runs the looper's clock on until [text] is on screen (a snackbar waits for the one before it to leave). */
    private fun Activity.waitFor(text: String) = waitUntil { ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); shows(text) }

    /**
     * Reads the password the server holds for the account; `single` fails if the email matches no
     * user or more than one.
     */
    private fun password(email: String) = backend.held("users").single { it.get("email").asString == email }.get("password").asString

    @Test
    fun aMobileNumberGetsAnOtpThatResetsThePassword() {
        account("reset.mobile@calvenex.example", "9000000002")
        val screen = open()
        screen.type(R.id.editTextMobile, "9000000002")
        screen.press()
        screen.waitFor(screen.getString(R.string.forgot_password_success))
        // After a successful send, the same button moves to the OTP step, and its label shows
        // this.
        assertEquals(screen.getString(R.string.label_enter_otp), screen.button())

        val progress = screen.findViewById<View>(R.id.progressBar)
        screen.findViewById<View>(R.id.textViewResendOtp).performClick()
        // The progress bar is shown as soon as the resend is clicked and hidden when the request
        // ends.
        assertEquals(View.VISIBLE, progress.visibility)
        waitUntil { progress.visibility == View.GONE }
        // Types the code the server issued for this account.
        screen.type(R.id.editTextEnterOTP, backend.otpFor("reset.mobile@calvenex.example"))
        screen.press()
        waitUntil { screen.button() == screen.getString(R.string.label_reset_password) }

        screen.type(R.id.editTextPassword, "newpass9")
        screen.type(R.id.editTextReenterPassword, "newpass9")
        screen.press()
        screen.waitFor(screen.getString(R.string.success_reset_password))
        assertEquals("newpass9", password("reset.mobile@calvenex.example"))
        // Runs the clock one second on, after which the screen has closed itself.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun eachStepRefusesBadInputAndReportsTheServerOrTheMissingNetwork() {
        account("reset.errors@calvenex.example", "9000000003")
        val screen = open()
        // Pressing with neither email nor mobile filled in is refused before any request.
        screen.press()
        screen.waitFor(screen.getString(R.string.error_valid_email_or_mobile_requrired))

        val connectivity = shadowOf(TestSupport.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // With the default network off, the send is refused with the no-connectivity message; the
        // network is turned back on before the next step.
        connectivity.setDefaultNetworkActive(false)
        screen.type(R.id.editTextEmail, "reset.errors@calvenex.example")
        screen.press()
        screen.waitFor(screen.getString(R.string.no_connectivity))
        connectivity.setDefaultNetworkActive(true)

        screen.type(R.id.editTextEmail, "nobody@calvenex.example")
        screen.press()
        // The server's own message for an unknown email is shown as sent.
        screen.waitFor("No account for nobody@calvenex.example")
        // A failed send leaves the screen on the send-OTP step.
        assertEquals(screen.getString(R.string.label_send_otp), screen.button())

        screen.type(R.id.editTextEmail, "reset.errors@calvenex.example")
        screen.press()
        waitUntil { screen.button() == screen.getString(R.string.label_enter_otp) }
        val otp = backend.otpFor("reset.errors@calvenex.example")
        // Types a code that cannot match: "1111" if the real one is "0000", otherwise "0000".
        screen.type(R.id.editTextEnterOTP, if (otp == "0000") "1111" else "0000")
        screen.press()
        screen.waitFor(screen.getString(R.string.error_invalid_otp))
        // A wrong code keeps the screen on the OTP step, so the right code can be typed next.
        assertEquals(screen.getString(R.string.label_enter_otp), screen.button())

        screen.type(R.id.editTextEnterOTP, otp)
        screen.press()
        waitUntil { screen.button() == screen.getString(R.string.label_reset_password) }
        screen.type(R.id.editTextPassword, "newpass9")
        screen.type(R.id.editTextReenterPassword, "newpass8")
        screen.press()
        screen.waitFor(screen.getString(R.string.error_passwords_not_same))
        // Mismatched passwords are refused before the server is asked, so the old password is
        // still stored.
        assertEquals("oldpass1", password("reset.errors@calvenex.example"))
    }
}
