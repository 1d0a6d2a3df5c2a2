/*
 * Drives the login screen under Robolectric through email login, input checks, registration, the
 * unverified-account dialog, and Facebook and Google sign-in, then checks both what the screen
 * shows and what the backend now holds. Each test opens the screen with open(), fills fields
 * through type and logIn, and waits with waitUntil or waitFor because requests finish off the main
 * thread. Preferences are reset before every test and all opened screens are closed after, so no
 * login state carries from one test to the next. Dialog buttons are pressed through click, which
 * idles the main looper so the listeners' results can be checked at once.
 */
package com.calvenex.android.ui.login

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.ui.homeScreen.Garage
import com.calvenex.android.TestSupport.backend
import com.calvenex.android.TestSupport.preferences
import com.calvenex.android.TestSupport.repository
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.database.model.User
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.ui.homeScreen.HomeScreenActivity
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphResponse
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The login screen against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /** The first request of a test JVM loads the app's whole network stack: allow for a slow machine. */
    private fun waitUntil(done: () -> Boolean) = TestSupport.waitUntil(30, done)

    /** Starts with an empty snackbar queue: one left by an earlier test's closed screen would hold this test's back. */
    @get:Rule
    val emptyStatics = com.calvenex.android.ui.addvehicles.Garage.Screens()

    /** Closes what the test opened: a screen left open would meet a later test's theme change. */
    @After
    fun closeScreens() = Garage.closeAll()

    /** The app's preferences outlive one test's application: start each test signed out. */
    @Before
    fun signedOut() {
        // The first test reads the status with a default of "0" and expects "1" after a login, so
        // "0" and an empty token are the values a fresh start must see.
        preferences.savePreferences(AppPreferences.PREFS_KEY_LOGIN_STATUS, "0")
        preferences.savePreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN, "")
    }

    private fun open(): LoginActivity {
        // Reads backend before starting the screen, so whatever that property sets up is in place
        // before the screen can send a request.
        backend
        return Garage.open(LoginActivity::class.java, Intent(TestSupport.app, LoginActivity::class.java))
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun LoginActivity.logIn(email: String, password: String) {
        type(R.id.editTextEmail, email)
        type(R.id.editTextPassword, password)
        // Runs before every click because the validation test logs in several times in a row, and
        // a snackbar still up from the last attempt would delay the next one past waitFor's check.
        TestSupport.snackbarsGone(this)
        findViewById<View>(R.id.button).performClick()
    }

    /**
     * Walks the view tree depth first from the decor view and matches whole text exactly, so a
     * longer message that merely contains text does not count.
     */
    private fun Activity.shows(text: String): Boolean {
        fun find(v: View): Boolean = v is TextView && v.text.toString() == text ||
            v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) }
        return find(window.decorView)
    }

    /** Runs the looper's clock on until [text] is on screen (a snackbar waits for the one before it to leave). */
    private fun Activity.waitFor(text: String) = waitUntil { ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); shows(text) }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Handles both the androidx and the framework AlertDialog; any other Dialog type fails the
     * cast. Idling the looper afterwards runs what the button's listener posted.
     */
    private fun Dialog.click(button: Int) {
        (if (this is AlertDialog) getButton(button) else (this as android.app.AlertDialog).getButton(button)).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Changes Robolectric's shadow connectivity state for the whole app, so a test that turns it
     * off must turn it back on before it expects a request to go out.
     */
    private fun network(on: Boolean) =
        shadowOf(TestSupport.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setDefaultNetworkActive(on)

    /**
     * nextStartedActivity takes the intent off the queue, so a second call returns the next
     * started screen or null; tests wait with peekNextStartedActivity, which leaves it in place,
     * and only then call this.
     */
    private fun Activity.opened() = shadowOf(this).nextStartedActivity?.component?.className

    /**
     * Counts the backend's held sessions; the validation test compares it before and after to show
     * that no attempt created one.
     */
    private fun sessions() = backend.held("sessions").size

    /**
     * single throws when no user or more than one user has the email, so every lookup also checks
     * that exactly one account exists for it.
     */
    private fun user(email: String) = backend.held("users").single { it.get("email").asString == email }

    @Test
    fun loggingInSavesTheSessionPushesOfflineRecordsAndOpensHome() {
        // An expense kept on the phone while the server refused it (no session yet).
        repository.addUser(User().also { it.email = "driver@calvenex.example" })
        repository.addVehicle(Vehicle().also { it.registrationNo = "KA01LOGIN1" })
        // The id returned for the stored expense is compared as a string with the localDbId the
        // backend receives once the record is pushed.
        val id = repository.addExpenseDetails(ExpenseDetails().apply {
            vehicleRegNo = "KA01LOGIN1"; expensesNote = "Parking"; amountValue = "20"; expensesDate = "2024-02-01"
            odometerValue = "900"; expensesType = "Parking"; expensesReason = ""
        })

        val login = open()
        login.logIn("driver@calvenex.example", "drive123")

        // Login finishes off the main thread, so the test waits until a screen has been started
        // before reading it.
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(HomeScreenActivity::class.java.name, login.opened())
        assertEquals("1", preferences.getPreferences(AppPreferences.PREFS_KEY_LOGIN_STATUS, "0"))
        val token = preferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN)
        // The token saved in preferences must match exactly one backend session, and that session
        // must belong to the "user-demo" account this email and password sign into.
        assertEquals("user-demo", backend.held("sessions").single { it.get("token").asString == token }.get("userId").asString)
        assertEquals("Demo Driver", preferences.getPreferences(AppPreferences.PREFS_KEY_NAME))
        // Pushing the offline expense happens after home is opened, so it is awaited separately,
        // matched by its phone id and vehicle.
        waitUntil { backend.held("expenses").any { it.get("localDbId").asString == id.toString() && it.get("vehicleRegNo").asString == "KA01LOGIN1" } }
    }

    @Test
    fun badInputIsRefusedBeforeAnyRequestAndAWrongPasswordShowsTheServersMessage() {
        val login = open()
        val before = sessions()
        // Four refused inputs in order: a blank email, an email with no dot after the @, a
        // four-character password, and a password with no digit, each paired with the message it
        // must show.
        for ((email, password, message) in listOf(
            Triple(" ", "drive123", R.string.error_fields_can_not_be_empty),
            Triple("driver@calvenex", "drive123", R.string.error_invalid_email),
            Triple("driver@calvenex.example", "dr12", R.string.error_password_should_have_minimum_six_characters),
            Triple("driver@calvenex.example", "drivers", R.string.error_password_should_contain_letter_numbers))) {
            login.logIn(email, password)
            login.waitFor(login.getString(message))
        }
        // A valid form with the network off must stop at the no-connectivity message; the session
        // count below then covers all five refused attempts.
        network(false)
        login.logIn("driver@calvenex.example", "drive123")
        login.waitFor(login.getString(R.string.no_connectivity))
        assertEquals(before, sessions())

        network(true)
        // With the network back, a well-formed but wrong password reaches the server, its message
        // is shown as sent, and no screen is started.
        login.logIn("driver@calvenex.example", "wrong123")
        login.waitFor("Invalid email or password")
        assertEquals(null, login.opened())
    }

    @Test
    fun registeringShowsTheVerificationDialogThenReturnsToLogin() {
        val login = open()
        // The sign-up link switches the same form to registration, seen in the button's label.
        login.findViewById<View>(R.id.textViewSignUp).performClick()
        assertEquals(login.getString(R.string.resgister), login.findViewById<TextView>(R.id.button).text.toString())
        login.type(R.id.editTextName, "Rae Signup")
        login.type(R.id.editTextEmail, "rae.signup@calvenex.example")
        login.type(R.id.editTextMobile, "9123456780")
        login.type(R.id.editTextPassword, "newpass1")
        login.findViewById<View>(R.id.button).performClick()

        // Registration is answered off the main thread, so the test waits for the dialog to be
        // showing before reading it.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(login.getString(R.string.registration_success_title), shadowOf(latestDialog() as android.app.AlertDialog).title.toString())
        // Confirming returns the form to login mode: the button label goes back and the name field
        // is hidden.
        latestDialog().click(DialogInterface.BUTTON_POSITIVE)
        assertEquals(login.getString(R.string.label_login), login.findViewById<TextView>(R.id.button).text.toString())
        assertEquals(View.GONE, login.findViewById<View>(R.id.editTextName).visibility)
        val user = user("rae.signup@calvenex.example")
        assertEquals("9123456780", user.get("mobileNumber").asString)
        // The new account holds the mobile number and stays unverified until its link is used.
        assertFalse(user.get("verified").asBoolean)
    }

    @Test
    fun anUnverifiedAccountCanResendTheLinkOrChangeTheEmail() {
        // blockingGet waits for the registration to complete, so the unverified account exists
        // before the screen opens.
        repository.sendRegisterRequest("Una Verified", "una@calvenex.example", "9000000001", "unpass12", "", "0", "device-una").blockingGet()
        val login = open()
        login.logIn("una@calvenex.example", "unpass12")
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The positive button of the unverified-account dialog sends the link again.
        latestDialog().click(DialogInterface.BUTTON_POSITIVE)
        login.waitFor("A verification link was sent to una@calvenex.example")
        // The backend counts links per user; after registration and this single resend it holds 2.
        assertEquals(2, user("una@calvenex.example").get("verificationLinksSent").asInt)

        login.logIn("una@calvenex.example", "unpass12")
        // Waits for an androidx AlertDialog in particular, the type this login attempt's dialog
        // has.
        waitUntil { ShadowDialog.getLatestDialog().let { it is AlertDialog && it.isShowing } }
        // The negative button opens an input dialog, which becomes the latest one, so the next two
        // calls act on it rather than on the first dialog.
        latestDialog().click(DialogInterface.BUTTON_NEGATIVE)
        latestDialog().findViewById<EditText>(R.id.userInputDialog).setText("una.new@calvenex.example")
        latestDialog().click(DialogInterface.BUTTON_POSITIVE)
        login.waitFor("A verification link was sent to una.new@calvenex.example")
        // Changing the email gives an account under the new address, still unverified, and no
        // screen is opened at any point.
        assertFalse(user("una.new@calvenex.example").get("verified").asBoolean)
        assertEquals(null, login.opened())
    }

    @Test
    fun aFacebookAccountWithAnEmailLogsInAndOpensHome() {
        // The SDK's executor keeps the Graph requests instead of sending them; the test answers one.
        val held = mutableListOf<Runnable>()
        FacebookSdk.setExecutor { held.add(it) }
        val login = open()
        login.findViewById<View>(R.id.buttonFacebookLogin).performClick()
        // The Facebook button starts the SDK's login screen for a result; the test keeps that
        // request and empties the queue so opened() later sees only home.
        val started = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).clearNextStartedActivities()
        // The request is read back from the launch intent so the token result below is built for
        // that same request.
        val request = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken("fb-token-1", FacebookSdk.getApplicationId(), "1000200030", listOf("email"), null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        // Hands the screen a successful token result as if the SDK's login screen had returned it.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)))

        // Of all runnables the executor kept, exactly one must be a Graph request asking for id,
        // name and email; runCatching returns null for runnables without that field, and single
        // fails on none or several.
        val me = held.mapNotNull { task ->
            // AsyncTask hands the executor its FutureTask, an inner class holding the task itself.
            val asyncTask = runCatching { task.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(task) }.getOrNull()
            (asyncTask as? GraphRequestAsyncTask)?.requests?.firstOrNull { it.parameters.getString("fields") == "id,name,email" }
        }.single()
        val json = JSONObject().put("id", "1000200030").put("name", "Fay Books").put("email", "fay.books@calvenex.example")
        // Calling the request's callback with a JSON body stands in for the Graph reply, which the
        // screen turns into a backend login.
        me.callback!!.onCompleted(GraphResponse(me, null, json.toString(), json))

        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(HomeScreenActivity::class.java.name, login.opened())
        val user = user("fay.books@calvenex.example")
        assertEquals("1000200030", user.get("facebookId").asString)
        // The stored profile picture address is built from the Facebook id.
        assertEquals("https://graph.facebook.com/1000200030/picture?type=large&width=1080", user.get("profilePicture").asString)
    }

    @Test
    fun aGoogleAccountLogsInAndOpensHome() {
        val login = open()
        login.findViewById<View>(R.id.buttonGoogleLogin).performClick()
        // Google's sign-in screen is started for a result; it is taken and the queue cleared, as
        // in the Facebook test.
        val started = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).clearNextStartedActivities()
        // What the sign-in screen hands back: the account with id, ID token, email and photo.
        val account = GoogleSignInAccount.zaa("google-uid-7", "google-id-token", "gia@calvenex.example", "Gia", "Gia", "",
            Uri.parse("https://photos.example/gia.png"), 0L, "gia@calvenex.example", emptySet<com.google.android.gms.common.api.Scope>())
        // Returns RESULT_OK with the account and a success status in the extras the sign-in result
        // is read from.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))

        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(HomeScreenActivity::class.java.name, login.opened())
        assertEquals("google-uid-7", user("gia@calvenex.example").get("gmailId").asString)
        // Besides opening home and storing the Google id, a Google login sets its own preference
        // flag, false by default.
        assertTrue(preferences.getPreferences(AppPreferences.PREFS_KEY_GOOGLE_LOGIN, false))
    }
}
