/*
 * Runs one screen whose form switches between login and registration, and also offers Facebook and
 * Google sign-in. Each login path ends in presenter.sendLoginRequest with a provider tag, "email",
 * "facebook" or "gmail"; the email, Facebook and Google paths first fetch a Firebase Messaging
 * token and send the request from inside that callback. Registration calls
 * presenter.sendRegisterRequest directly. The presenter answers through the contract callbacks.
 * onLoginSuccess saves the session to AppPreferences, creates a notification channel on Android O
 * and later, and opens HomeScreenActivity. onCreate must inject before setupPresenter, and must
 * inflate the layout before changeConstraintsForLogin clones it into the constraint sets that the
 * mode switch reuses.
 */
package com.selvivan.calvenex.ui.login

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.transition.Fade
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.extensions.getTextString
import com.selvivan.calvenex.extensions.hideSoftKey
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.forgotPassword.ForgotPasswordActivity
import com.selvivan.calvenex.ui.homeScreen.HomeScreenActivity
import com.selvivan.calvenex.ui.utility.Constants
import com.selvivan.calvenex.ui.utility.DialogUtils
import com.selvivan.calvenex.ui.utility.Utility
import com.selvivan.calvenex.ui.validation.Validator

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_register_view.*

import timber.log.Timber

/**
 * Serves as the View side of LoginActivityContract: the injected presenter calls back into the
 * onLogin, onRegistration, loading and verification methods. Its OnClickListener role covers
 * button, textViewSignUp and textViewForgotPassword, which changeConstraintsForLogin wires up.
 */
class LoginActivity : BaseActivity(), View.OnClickListener,
    LoginActivityContract.View {

    companion object

    /**
     * Set to true only in handleSignInResult once a Google account is obtained, and saved under
     * PREFS_KEY_GOOGLE_LOGIN in onLoginSuccess. It stays false for email and Facebook logins in
     * this instance.
     */
    private var GOOGLE_LOGIN = false

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Created in setupFacebookLogin. onActivityResult forwards every result whose request code is
     * not RC_SIGN_IN to it, which lets the Facebook SDK reach the callback registered on
     * fbLoginButton.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Null until setupGoogleLogin builds it, so signIn reads it with a safe call.
     */
    private var mGoogleSignInClient: GoogleSignInClient? = null

    /**
     * Mirrors whether the password is currently shown in plain text; the eye icon toggles it.
     */
    private var isViewPassword = false

    @Inject
    lateinit var presenter: LoginActivityContract.Presenter

    /**
     * loginConstraintSet and registerConstraintSet are cloned from the inflated layout and then
     * differ only in which fields are visible. fadeConstraintSet is the login set with almost
     * every control hidden, used for the opening animation.
     */
    private var loginConstraintSet = ConstraintSet()
    private var fadeConstraintSet = ConstraintSet()
    private var registerConstraintSet = ConstraintSet()
    /**
     * Read permission requested through fbLoginButton, so the Graph /me response can contain the
     * user's email.
     */
    private val EMAIL = "email"

    /**
     * Chooses what the shared button does: true sends a login request, false sends a registration.
     * Tapping textViewSignUp flips it.
     */
    private var isLoginView = true

    /**
     * Request code for the Google sign-in intent; onActivityResult uses it to tell Google results
     * apart from Facebook results.
     */
    private val RC_SIGN_IN = 1000

    /**
     * Required override with no work on this screen.
     */
    override fun onBluetoothEnabled(){

    }

    /**
     * Hides the soft keyboard first, then dispatches on which view was tapped, compared by
     * identity against the synthetic view references.
     */
    override fun onClick(v: View?) {

        v?.hideSoftKey()
        if (v == button) {
            // Declared as a var so the asynchronous token listener and the catch fallback below
            // can both assign or read it.
            var token: String

            if (isLoginView) {
                // In login mode only email and password are validated. The two-argument overload
                // shows the first failing rule and returns false.
                if (validCredentials(
                        editTextEmail.text.toString(),
                        editTextPassword.text.toString()
                    )
                ) {
                    if (isNetworkAvailable()) {

                        // Starts empty so the catch branch can still send a request when no token
                        // was obtained.
                        token = ""

                        try {

                            // The token lookup is asynchronous, so the login request is sent
                            // inside the completion listener, after the token is known, rather
                            // than right after this call returns.
                            FirebaseMessaging.getInstance().token
                                .addOnCompleteListener { task ->
                                    if (!task.isSuccessful) {
                                        return@addOnCompleteListener
                                    }

                                    // Get new FCM registration token
                                    token = task.result ?: ""


                                    // Compared with the social logins, the third slot carries the
                                    // provider token and the last slot a profile picture URL; an
                                    // email login leaves both empty.
                                    presenter.sendLoginRequest(
                                        editTextEmail.text.toString(),
                                        editTextPassword.text.toString(),
                                        "",
                                        "email",
                                        Utility.getDeviceID(this),
                                        token,
                                        ""
                                    )
                                }
                        } catch (e: Exception) {
                            // Reached only when obtaining the Messaging instance or its token task
                            // throws synchronously. The same request is then sent with token still
                            // "".
                            presenter.sendLoginRequest(
                                    editTextEmail.text.toString(),
                                    editTextPassword.text.toString(),
                                    "",
                                    "email",
                                    Utility.getDeviceID(this),
                                    token,
                                    ""
                                )

                        }


                    } else {
                        showNoConnectivityError()
                    }
                }
            } else {
                // Registration uses the four-argument overload, which also requires name and
                // mobile.
                if (validCredentials(
                        editTextEmail.text.toString(),
                        editTextPassword.text.toString(),
                        editTextName.text.toString(),
                        editTextMobile.text.toString()
                    )
                ) {

                    if (isNetworkAvailable()) {

                        // No Messaging token is fetched on the registration path, so the request
                        // carries an empty token.
                        token = ""
                        presenter.sendRegisterRequest(
                            editTextName.text.toString(),
                            editTextEmail.text.toString(),
                            editTextMobile.text.toString(),
                            editTextPassword.text.toString(),
                            token,
                            "0",
                            Utility.getDeviceID(this)
                        )

                    } else {
                        showNoConnectivityError()
                    }

                }

            }


        } else if (v == textViewSignUp) {
            // The mode flips before beginDelayedTransition records the starting state, so the text
            // changes and the constraint set applied below animate as one transition.
            isLoginView = !isLoginView
            TransitionManager.beginDelayedTransition(parentConstraintLayout)
            textViewForgotPassword.visibility = if (isLoginView) VISIBLE else GONE
            if (isLoginView) {
                textViewLogin.text = getString(R.string.label_login)
                button.text = getString(R.string.label_login)
                textViewSignUp.text = getString(R.string.label_sign_up_here)
                textViewAlreadyHaveAccount.text = getString(R.string.label_dont_have_account)
                textViewForgotPassword.visibility = View.VISIBLE
                // Clearing the password on every switch keeps a value typed in one mode out of the
                // other mode's request.
                editTextPassword.setText("")
                // The login set hides editTextName and editTextMobile and shows
                // textViewForgotPassword.
                loginConstraintSet.applyTo(parentConstraintLayout)
            } else {
                textViewLogin.text = getString(R.string.resgister)
                button.text = getString(R.string.resgister)
                textViewSignUp.text = getString(R.string.label_sign_in)
                textViewAlreadyHaveAccount.text = getString(R.string.label_already_account)
                editTextPassword.setText("")
                // The register set shows name and mobile, and hides textViewForgotPassword.
                registerConstraintSet.applyTo(parentConstraintLayout)
            }

        } else if (v == textViewForgotPassword) {
            ForgotPasswordActivity.launch(this)
        }
    }

    /**
     * Order matters here. The injection fills the lateinit presenter and appPreferences before
     * setupPresenter uses them, and setContentView must run before any synthetic view access or
     * the constraint cloning in changeConstraintsForLogin.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityComponent.inject(this)
        setContentView(R.layout.activity_register_view)

        setupPresenter()

        // The enter Fade excludes the root constraint layout and the system bar backgrounds, so
        // only the window's other views fade in.
        val fadeTransition = Fade()
        fadeTransition.excludeTarget(R.id.parentConstraintLayout, true)
        fadeTransition.excludeTarget(android.R.id.statusBarBackground, true)
        fadeTransition.excludeTarget(android.R.id.navigationBarBackground, true)
        window.enterTransition = fadeTransition

        // This must come after setContentView, because it clones the layout as inflated and
        // attaches the click listeners for onClick.
        changeConstraintsForLogin()

        setupFacebookLogin()
        setupGoogleLogin()

        textViewDataProtection.setOnClickListener {
            displayDataProtection()
        }

        textViewHelp.setOnClickListener {
            displayNeedHelp()
        }

        imageViewPassword.setOnClickListener {
            if (!isViewPassword) {
                isViewPassword = true
                imageViewPassword.setImageResource(R.drawable.ic_hide_password)
                // HideReturnsTransformationMethod shows the characters as typed, and
                // PasswordTransformationMethod in the else branch masks them again.
                editTextPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                isViewPassword = false
                imageViewPassword.setImageResource(R.drawable.ic_password_view)
                editTextPassword.transformationMethod = PasswordTransformationMethod.getInstance()

            }

        }

        observeLoginSuccessFromForgotPasswordActivity()
        // The black logo is the default; night mode replaces it with the white one.
        imageView2.setImageResource(R.drawable.jk_calvenex_logo_black)
        if (isNightMode()) {
            imageView2.setImageResource(R.drawable.ic_jk_calvenex_logo_white)
        }


    }

    /**
     * Releases the lifecycle that setupPresenter attached in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachLifecycle(lifecycle)
    }

    /**
     * Supplies the window's content root as the coordinator layout this override is asked for.
     */
    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content)
    }

    override fun onLoginError(errorMsg: String) {
        showSnack(findViewById(android.R.id.content), errorMsg, Snackbar.LENGTH_LONG)
    }

    /**
     * Saves the session, the user name, the login type and the notification settings, starts
     * syncing unsynced data, and creates the notification channel on Android O and later. It then
     * opens HomeScreenActivity and finishes, so Back does not return to this screen.
     */
    override fun onLoginSuccess(authorizationKey: String, userName: String, alertTone: String?,channelId:String?,profilePicture: String?) {
        showSnack(
            findViewById(android.R.id.content),
            getString(R.string.login_success),
            Snackbar.LENGTH_LONG
        )
        // "1" is the value stored as the logged-in status.
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_LOGIN_STATUS, "1")
        appPreferences.savePreferences(
            AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN,
            authorizationKey
        )
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_NAME, userName)
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_GOOGLE_LOGIN, GOOGLE_LOGIN)

        // Inserting Data to Server after login
        presenter.syncUnsyncedDataWithServer()

        // Each successful login writes false to these two settings.
        appPreferences.savePreferences(
            "prefs_key_disable_battery_saver",
            false
        )
        appPreferences.savePreferences(
            "prefs_key_enable_notification_sound",
            false
        )
        // The !! operators require the presenter to pass a non-null alertTone and channelId; a
        // null for either throws before anything further is stored.
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME, alertTone!!)

        appPreferences.savePreferences(AppPreferences.PREFS_KEY_NOTIFICATION_CHANNEL_ID, channelId!!)

        // A missing profile picture is stored as an empty string rather than null.
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_PROFILE_IMAGE, profilePicture ?: "")

        // Notification channels exist only from API 26 (O), which is what @RequiresApi on the
        // helper demands.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            createNotificationChannelForOreoAndAbove(channelId,alertTone)
        }

        startActivity(Intent(this, HomeScreenActivity::class.java))
        finish()
    }

    /**
     * Builds a channel only when getNotificationChannel finds none for the id produced by
     * getChannelId. A channel's sound is fixed once the system has created it, so an existing
     * channel is left untouched.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannelForOreoAndAbove(channelId: String?,
                                                         alertTone:String?) {

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val notificationChannel = notificationManager.getNotificationChannel(getChannelId(channelId))

        if(notificationChannel==null){

            // getAlertTone turns null or unknown names into NOTIFICATION_DEFAULT, which selects
            // the system notification sound.
            val alertAudioPath = getAlertTone(alertTone)

            val soundUri = if(alertAudioPath==Constants.NOTIFICATION_DEFAULT){
                 RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            }else{
                 // Any recognised tone other than the default is looked up as a raw resource named
                 // by alertTone itself. For example, NOTIFICATION_TWITTY yields an
                 // android.resource URI for this package ending in /raw/ followed by that name.
                 Uri.parse("android.resource://" + applicationContext.packageName + "//raw/" + alertTone)
             }

            val descriptionText = getString(R.string.app_name)

            // IMPORTANCE_HIGH lets the channel make sound and appear as heads-up notifications.
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(channelId, Constants.NOTIFICATION_CHANNEL_NAME, importance)
            mChannel.description = descriptionText
            // Marks the sound as a notification sonification; setSound takes these attributes
            // together with the URI.
            val audioAttributesBuilder = AudioAttributes.Builder()
            audioAttributesBuilder.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            audioAttributesBuilder.setUsage(AudioAttributes.USAGE_NOTIFICATION)
            mChannel.setSound(soundUri, audioAttributesBuilder.build())
            mChannel.enableLights(true)
            mChannel.enableVibration(true)
            // Android reads the array as alternating off and on durations in milliseconds,
            // starting with the delay. Here that gives wait 1 s, vibrate 1 s, pause 1 s, vibrate 1
            // s, pause 1 s.
            mChannel.vibrationPattern = longArrayOf(1000,1000,1000,1000,1000)
            mChannel.lightColor = Color.GREEN
            // Of the two assignments to lightColor, this later one is the value the channel keeps.
            mChannel.lightColor = applicationContext.getColor(R.color.colorPrimaryDark)
            mChannel.setShowBadge(true)
            mChannel.canShowBadge()
            notificationManager.createNotificationChannel(mChannel)

        }

    }

    /**
     * Maps a tone name to its own channel id constant, so each tone can keep its own fixed sound.
     * Null or any unlisted name falls through to NOTIFICATION_CHANNEL_ID_DEFAULT.
     */
    private fun getChannelId(channelId:String?): String {

        return when(channelId){

            Constants.NOTIFICATION_SIRON -> Constants.NOTIFICATION_CHANNEL_ID_SIRON

            Constants.NOTIFICATION_BEETLE -> Constants.NOTIFICATION_CHANNEL_ID_BEETLE

            Constants.NOTIFICATION_ADMONITORY -> Constants.NOTIFICATION_CHANNEL_ID_ADMONITORY

            Constants.NOTIFICATION_TWITTY -> Constants.NOTIFICATION_CHANNEL_ID_TWITTY

            Constants.NOTIFICATION_NONE -> Constants.NOTIFICATION_CHANNEL_ID_NONE

            else -> Constants.NOTIFICATION_CHANNEL_ID_DEFAULT

        }

    }

    /**
     * The listed tone names pass through unchanged. Anything else, null included, becomes
     * NOTIFICATION_DEFAULT, which is the value createNotificationChannelForOreoAndAbove compares
     * against.
     */
    private fun getAlertTone(alertTone: String?): String {

        return when(alertTone){

            Constants.NOTIFICATION_SIRON -> Constants.NOTIFICATION_SIRON

            Constants.NOTIFICATION_BEETLE -> Constants.NOTIFICATION_BEETLE

            Constants.NOTIFICATION_ADMONITORY -> Constants.NOTIFICATION_ADMONITORY

            Constants.NOTIFICATION_TWITTY -> Constants.NOTIFICATION_TWITTY

            Constants.NOTIFICATION_NONE -> Constants.NOTIFICATION_NONE

            else -> Constants.NOTIFICATION_DEFAULT

        }

    }

    override fun onRegistrationError(errorMsg: String) {
        showSnack(findViewById(android.R.id.content), errorMsg, Snackbar.LENGTH_LONG)
    }

    /**
     * Registration only runs in register mode, so the performClick in the dialog's OK callback
     * flips isLoginView back to login. It then clears the password so the user signs in afresh.
     */
    override fun onRegistrationSuccess() {

        DialogUtils.showOkAlert(
            this, getString(R.string.registration_success_title),
            getString(R.string.msg_verification_link)
        ) {

            textViewSignUp.performClick()
            editTextPassword.setText("")

        }

    }

    /**
     * Google results are matched by RC_SIGN_IN; every other request code goes to the Facebook
     * CallbackManager, if one has been created.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        } else {
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun saveToken(token: String) {
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN, token)
    }

    override fun showError() {
        showSnack(
            findViewById(android.R.id.content),
            getString(R.string.error_login), Snackbar.LENGTH_LONG
        )
    }

    /**
     * FLAG_NOT_TOUCHABLE stops the window from taking touches while a request runs. hideLoading
     * must clear it, or the screen stays unresponsive.
     */
    override fun showLoading() {
        progressBar.visibility = VISIBLE
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    override fun hideLoading() {

        progressBar.visibility = GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Attaches the lifecycle, then the view; onDestroy detaches the same lifecycle.
     */
    private fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    private fun changeConstraintsForLogin() {
        // Both sets are cloned from the layout as inflated, before any visibility changes, so they
        // share every constraint except the visibilities set below.
        loginConstraintSet.clone(parentConstraintLayout)
        registerConstraintSet.clone(parentConstraintLayout)

        registerConstraintSet.setVisibility(R.id.textViewForgotPassword, GONE)

        loginConstraintSet.setVisibility(R.id.editTextName, GONE)
        loginConstraintSet.setVisibility(R.id.editTextMobile, GONE)

        //login
        loginConstraintSet.setVisibility(R.id.textViewForgotPassword, VISIBLE)
        textViewLogin.text = getString(R.string.label_login)
        button.text = getString(R.string.label_login)


        textViewSignUp.text = getString(R.string.label_sign_up_here)

        // Applying the login set first means the fade set cloned next starts from login positions.
        loginConstraintSet.applyTo(parentConstraintLayout)

        // The fade set is cloned after the login set is complete, so it differs from the login set
        // only in the views hidden below.
        fadeConstraintSet.clone(loginConstraintSet)

        fadeConstraintSet.setVisibility(R.id.editTextEmail, GONE)
        fadeConstraintSet.setVisibility(R.id.editTextPassword, GONE)
        fadeConstraintSet.setVisibility(R.id.imageViewPassword, GONE)
        fadeConstraintSet.setVisibility(R.id.button, GONE)
        fadeConstraintSet.setVisibility(R.id.textViewForgotPassword, GONE)
        fadeConstraintSet.setVisibility(R.id.textViewSignUp, GONE)
        fadeConstraintSet.setVisibility(R.id.textViewHelp, GONE)
        fadeConstraintSet.setVisibility(R.id.textViewAlreadyHaveAccount, GONE)
        fadeConstraintSet.setVisibility(R.id.textViewSignInWithSocialMedia, GONE)
        fadeConstraintSet.setVisibility(R.id.buttonGoogleLogin, GONE)
        fadeConstraintSet.setVisibility(R.id.buttonFacebookLogin, GONE)
        fadeConstraintSet.setVisibility(R.id.textViewDataProtection, GONE)
        fadeConstraintSet.setVisibility(R.id.textViewLogin, GONE)

        // The fade set is applied at once. After 500 ms the login set is reapplied inside a
        // delayed transition, so the hidden controls animate into place on the main thread.
        fadeConstraintSet.applyTo(parentConstraintLayout)

        Handler(Looper.getMainLooper()).postDelayed({

            TransitionManager.beginDelayedTransition(parentConstraintLayout)
            loginConstraintSet.applyTo(parentConstraintLayout)

        }, 500)

        // Listeners are attached here, so onClick starts working only after this setup has run.
        textViewSignUp.setOnClickListener(this)
        button.setOnClickListener(this)
        textViewForgotPassword.setOnClickListener(this)

    }

    /**
     * fbLoginButton is the SDK's login button. The visible buttonFacebookLogin only forwards a
     * click to it after a network check, and the SDK reports back through callbackManager via
     * onActivityResult.
     */
    private fun setupFacebookLogin() {

        callbackManager = CallbackManager.Factory.create()
        fbLoginButton.setReadPermissions(arrayListOf(EMAIL))
        fbLoginButton.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                // On success, name and email are fetched with the access token before any backend
                // request is made; cancel and error are only logged.
                override fun onSuccess(result: LoginResult) {
                    Timber.d("Fb Login success ${result.accessToken}")

                    getEmailAndName(result.accessToken)
                }

                override fun onCancel() {
                    Timber.e("Login Cancelled")
                }

                override fun onError(error: FacebookException) {
                    Timber.e("Login Failed ${error.message}")
                }
            },
        )

        buttonFacebookLogin.setOnClickListener {

            if (isNetworkAvailable()) {
                fbLoginButton.performClick()
            }else{
                showNoConnectivityError()
            }
        }

    }

    /**
     * Sends a Graph /me request for id, name and email. Its callback stops with an alert when no
     * email came back. Otherwise it fetches a Messaging token and sends a "facebook" login
     * carrying the email, the Facebook user id, the access token and a picture URL.
     */
    private fun getEmailAndName(
        accessToken: AccessToken
    ) {

        val request = GraphRequest.newMeRequest(accessToken) { `object`, response ->
            val name = `object`?.getString("name")
            var email = ""
            if (`object`!!.has("email")) {
                email = `object`.getString("email")
            }
            // The picture URL is built from the Facebook user id and asks for the large picture at
            // width 1080.
            val profileImageUrl =
                "https://graph.facebook.com/" + accessToken.userId + "/picture?type=large&width=1080"
            // An empty email, because it was not granted or the account has none, shows an alert
            // and returns without any login request.
            email = if (email.isEmpty()) {

                DialogUtils.showOkAlert(
                    this, getString(R.string.facebook_error),
                    getString(R.string.msg_facebook_error)
                )

                return@newMeRequest

            } else {
                email
            }

            if (isNetworkAvailable()) {

                var token = ""

                try {

                    FirebaseMessaging.getInstance().token
                        .addOnCompleteListener { task ->
                            if (!task.isSuccessful) {
                                return@addOnCompleteListener
                            }

                            // Get new FCM registration token
                            token = task.result ?: ""
                            presenter.sendLoginRequest(
                                email,
                                accessToken.userId,
                                accessToken.token,
                                "facebook",
                                Utility.getDeviceID(this),
                                token,
                                profileImageUrl
                            )
                        }
                } catch (e: Exception) {
                    presenter.sendLoginRequest(
                        email,
                        accessToken.userId,
                        accessToken.token,
                        "facebook",
                        Utility.getDeviceID(this),
                        token,
                        profileImageUrl
                    )

                }

                Timber.d("Name $name and email $email")

            } else {
                showNoConnectivityError()
            }
        }
        // The fields parameter limits the /me response to id, name and email.
        val parameters = Bundle()
        parameters.putString("fields", "id,name,email")

        request.parameters = parameters
        // executeAsync returns at once; everything above in the callback runs later, once the
        // response arrives.
        request.executeAsync()

    }

    /**
     * Asks for email, profile, id and an ID token for the client id in resources.
     * handleSignInResult passes that ID token as the third argument of the login request.
     */
    private fun setupGoogleLogin() {

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .requestId()
            .requestIdToken(getString(R.string.google_login_client_id))
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)


        //setting up google sign in button

        buttonGoogleLogin.setOnClickListener {
            if (isNetworkAvailable()) {
                signIn()
            } else {
                showNoConnectivityError()
            }
        }

    }

    /**
     * The account arrives later in onActivityResult under RC_SIGN_IN, which passes it to
     * handleSignInResult.
     */
    private fun signIn() {
        val signInIntent: Intent? = mGoogleSignInClient?.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled; the outer catch only
     * logs the status code, and no request is sent. On success GOOGLE_LOGIN is set before the
     * network check, and a "gmail" login is sent with the account email, id, ID token and photo
     * URL.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>?) {

        var token:String
        try {
            val account = completedTask?.getResult(ApiException::class.java)
            Timber.d("Google Login Success ${account?.email} id ${account?.id}")
            GOOGLE_LOGIN = true

            if (isNetworkAvailable()) {

                token = ""

                try {

                    FirebaseMessaging.getInstance().token
                        .addOnCompleteListener { task ->
                            if (!task.isSuccessful) {
                                return@addOnCompleteListener

                            }

                            // Get new FCM registration token
                            token = task.result ?: ""

                            presenter.sendLoginRequest(
                                account?.email!!,
                                account.id!!,
                                account.idToken!!,
                                "gmail",
                                Utility.getDeviceID(this),
                                token,
                                account.photoUrl.toString()
                            )
                        }
                } catch (e: Exception) {
                    presenter.sendLoginRequest(
                            account?.email!!,
                            account.id!!,
                            account.idToken!!,
                            "gmail",
                            Utility.getDeviceID(this),
                            token,
                            account.photoUrl.toString()
                        )

                }

            } else {
                showNoConnectivityError()
            }

        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            Timber.w("signInResult:failed code=" + e.statusCode)
        }
    }

    /**
     * When RxBus delivers an event under key 17 for this subscriber, the screen finishes.
     */
    private fun observeLoginSuccessFromForgotPasswordActivity() {
        RxBus.subscribe(17, this) {
            finish()
        }
    }

    /**
     * The checks run in a fixed order and only the first failure is shown. For example, a valid
     * email with password "abc1" passes the empty check and the email check, then fails on length
     * 4 < 6 with the six-character message. The empty check trims, but the length check uses the
     * raw text.
     */
    private fun validCredentials(email: String, password: String): Boolean {

        if (email.trim().isEmpty() || password.trim().isEmpty()) {
            showErrorMsg(getString(R.string.error_fields_can_not_be_empty))
            return false
        } else if (!Validator.validEmail(email)) {
            showErrorMsg(getString(R.string.error_invalid_email))
        } else if (password.length < 6) {
            showErrorMsg(getString(R.string.error_password_should_have_minimum_six_characters))
        } else if (!Validator.isPasswordValid(password)) {
            showErrorMsg(getString(R.string.error_password_should_contain_letter_numbers))
        } else {
            return true
        }

        return false
    }

    /**
     * This overload runs the same checks as the login version, with a mobile length check placed
     * after the email check. For example, mobile "98765" has length 5 < 10 and shows the 10-digit
     * message. Only the minimum length is checked here, so a longer number passes this step.
     */
    private fun validCredentials(
        email: String,
        password: String,
        name: String,
        mobile: String
    ): Boolean {

        if (email.trim().isEmpty() ||
            password.trim().isEmpty() ||
            name.trim().isEmpty() ||
            mobile.trim().isEmpty()
        ) {
            showErrorMsg(getString(R.string.error_fields_can_not_be_empty))
            return false

        } else if (!Validator.validEmail(email)) {
            showErrorMsg(getString(R.string.error_invalid_email))

        } else if (mobile.isNotEmpty() && mobile.length < 10) {
            showErrorMsg(getString(R.string.error_mobile_no_should_be_10_digit))

        } else if (password.length < 6) {
            showErrorMsg(getString(R.string.error_password_should_have_minimum_six_characters))

        } else if (!Validator.isPasswordValid(password)) {
            showErrorMsg(getString(R.string.error_password_should_contain_letter_numbers))

        } else {
            return true
        }

        return false
    }

    /**
     * Used only by the change-email dialog. Unlike validCredentials it does not trim, so input
     * made only of spaces reaches Validator.validEmail.
     */
    private fun isValidEmail(email: String): Boolean {
        if (email.isEmpty()) {
            showErrorMsg(getString(R.string.error_empty_email))
            return false
        } else if (!Validator.validEmail(email)) {
            showErrorMsg(getString(R.string.error_invalid_email))
            return false
        }
        return true
    }

    /**
     * Loading is hidden here, so the touch lock set by showLoading is released before the message
     * appears.
     */
    override fun onResetEmailSuccess(msg: String) {
        hideLoading()
        showSnack(findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG)
    }

    override fun onResendVerificationLinkSuccess(msg: String) {
        hideLoading()
        showSnack(findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG)
    }

    /**
     * Saves the authorization key before the dialog is shown. Resend uses the email currently in
     * editTextEmail, change email opens resetEmailPopup, and cancel only dismisses.
     */
    override fun onAccountNotVerfied(errorMsg: String, authorizationKey: String) {

        appPreferences.savePreferences(
            AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN,
            authorizationKey
        )
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.label_alert))
        builder.setMessage(errorMsg)
        builder.setPositiveButton(R.string.resend_link) { _, _ ->
            presenter.resendVerificationLink(editTextEmail.getTextString())
        }
        builder.setNegativeButton(R.string.change_emailId) { _, _ ->

            resetEmailPopup()
        }

        builder.setNeutralButton(R.string.cancel) { _, _ ->

        }


        builder.show()
    }

    /**
     * The confirm lambda hides the keyboard and returns true only after a valid address has been
     * passed to presenter.resetEmailId. An invalid entry shows an error and returns false.
     */
    private fun resetEmailPopup() {
        DialogUtils.showInputDialogYesNoAlert(
            this,
            getString(R.string.change_emailId),
            getString(R.string.msg_change_email),
            title = null,
            hint = "Email", {
                currentFocus?.hideSoftKey()
                if (isValidEmail(it)) {
                    presenter.resetEmailId(it)
                    true
                } else {
                    false
                }
            },
            {

            }
        )
    }

    /**
     * On OK, builds a send intent of type message/rfc822 to the support mailbox with an empty
     * subject and body. The intent is restricted to one mail app's package and wrapped in a
     * chooser.
     */
    private fun displayNeedHelp() {
        DialogUtils.showYesNoAlert(
            this,
            R.string.ok,
            R.string.cancel,
            getString(R.string.title_need_help),
            getString(R.string.msg_need_help),
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onYesClick() {

                    val emailIntent = Intent(Intent.ACTION_SEND)
                    emailIntent.type = "message/rfc822"
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("help@vendor.example"))
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "")
                    emailIntent.setPackage("com.google.android.gm")
                    startActivity(Intent.createChooser(emailIntent, "Send Email"))


                }

                override fun onNoClick() {

                }
            }
        )
    }

    /**
     * Shows the data protection title and text from resources in a plain OK dialog.
     */
    private fun displayDataProtection() {

        val title = resources.getString(R.string.title_data_protection)
        val msg = resources.getString(R.string.msg_data_protection)
        DialogUtils.showOkAlert(this, title, msg)
    }


}
