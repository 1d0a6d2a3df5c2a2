/*
 * Drives the sign-in screen, which switches one ConstraintLayout between a login form and a
 * registration form and also offers Facebook and Google sign-in. Each path first checks the input
 * or gets the provider account, then checks connectivity, fetches the Firebase messaging token and
 * passes everything to the injected presenter. Results come back through the
 * LoginActivityContract.View callbacks overridden here, such as onLoginSuccess,
 * onAccountNotVerfied and the error handlers. onCreate must inject, inflate the binding and attach
 * the presenter before the constraint sets and listeners are built, because those read the
 * binding. On login success the key, the name and the notification settings are stored, a
 * notification channel is created on Android O and later, and the home screen replaces this
 * activity.
 */
package com.calvenex.android.ui.login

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
import android.view.View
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
import com.google.firebase.messaging.FirebaseMessaging
import com.calvenex.android.R
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.databinding.ActivityRegisterViewBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.extensions.getTextString
import com.calvenex.android.extensions.hideSoftKey
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.forgotPassword.ForgotPasswordActivity
import com.calvenex.android.ui.homeScreen.HomeScreenActivity
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.validation.Validator
import javax.inject.Inject
import timber.log.Timber

/**
 * One layout serves both forms, and isLoginView decides whether the main button logs in or
 * registers.
 */
class LoginActivity : BaseActivity(), View.OnClickListener, LoginActivityContract.View {
    /**
     * Stays null until setupGoogleLogin runs, and signIn does nothing while it is null.
     */
    var mGoogleSignInClient: GoogleSignInClient? = null
    override fun onBluetoothEnabled() {
    }


    companion object

    /**
     * Set to true only after a Google result is read without an ApiException. onLoginSuccess
     * stores it, so it records whether the Google path was used. Email and Facebook logins leave
     * it false in a fresh activity.
     */
    var GOOGLE_LOGIN: Boolean = false

    @Inject
    lateinit var presenter: LoginActivityContract.Presenter

    @Inject
    lateinit var appPreferences: AppPreferences


    private lateinit var bindingRegisterView :ActivityRegisterViewBinding
    private var callbackManager: CallbackManager? = null
    /**
     * These three sets hold the login layout, the all-hidden fade layout and the registration
     * layout. All three are filled in by changeConstraintsForLogin.
     */
    private var loginConstraintSet = ConstraintSet()
    private var fadeConstraintSet = ConstraintSet()
    private var registerConstraintSet = ConstraintSet()
    /**
     * Starts in login mode, and the sign-up link flips it.
     */
    private var isLoginView = true
    private var isViewPassword = false
    private val EMAIL = "email"

    /**
     * This request code tells onActivityResult to treat the result as Google sign-in rather than
     * pass it to the Facebook callback manager.
     */
    private val RC_SIGN_IN = 1000


    override fun onClick(v: View?) {
        if (v != null)
            v.hideSoftKey()
        // The main button submits login or registration, depending on isLoginView.
        if (v == bindingRegisterView.button) {
            // Declared outside the branches so the token completion listener below can assign it
            // before the request is built.
            var token = ""
            if (isLoginView) {
                val email = bindingRegisterView.editTextEmail.text.toString()
                val password = bindingRegisterView.editTextPassword.text.toString()
                // The validator shows its own error message on failure, so a false result simply
                // ends the click here.
                if (validCredentials(email, password)) {
                    if (isNetworkAvailable())
                       try{
                           // The login request goes out only inside this callback, once the
                           // messaging token task completes. If the task fails, it is sent with an
                           // empty token. The request re-reads both fields, so it
                           // uses their contents when the token arrives, not when the button was
                           // pressed.
                           FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                               if (task.isSuccessful) {
                                   token = task.result?:""
                               }
                               presenter.sendLoginRequest(
                                   bindingRegisterView.editTextEmail.text.toString(), bindingRegisterView.editTextPassword.text.toString(),"","email", Utility.getDeviceID(this),token,""
                               )
                           }
                       }catch (e:Exception){
                           // Reached only if fetching the token throws at once. The request then
                           // goes out straight away with the token still empty.
                           presenter.sendLoginRequest(
                               bindingRegisterView.editTextEmail.text.toString(), bindingRegisterView.editTextPassword.text.toString(),"","email", Utility.getDeviceID(this),token,""
                           )
                       }
                    else
                        showNoConnectivityError()
                }

            } else {
                val email = bindingRegisterView.editTextEmail.text.toString()
                val password = bindingRegisterView.editTextPassword.text.toString()
                val name = bindingRegisterView.editTextName.text.toString()
                val mobileNo = bindingRegisterView.editTextMobile.text.toString()
                // The four-argument overload also requires a name and a mobile number.
                if (validCredentials(email, password, name, mobileNo)) {
                    if (isNetworkAvailable())
                        presenter.sendRegisterRequest(bindingRegisterView.editTextName.text.toString(),bindingRegisterView.editTextEmail.text.toString(),bindingRegisterView.editTextMobile.text.toString(),bindingRegisterView.editTextPassword.text.toString(),token,
                            "0",Utility.getDeviceID(this))

                    else
                        showNoConnectivityError()
                }
            }

        } else if (v == bindingRegisterView.textViewSignUp) {
            // Flipping the flag picks the branch below. For example, true becomes false, which
            // shows the register labels, clears the password and applies registerConstraintSet.
            isLoginView = !isLoginView
            // beginDelayedTransition must come before applyTo so that the change from one
            // constraint set to the other is animated instead of jumping.
            TransitionManager.beginDelayedTransition(bindingRegisterView.parentConstraintLayout)
            bindingRegisterView.textViewForgotPassword.visibility = if (isLoginView) View.VISIBLE else View.GONE
            if (isLoginView) {
                bindingRegisterView.textViewLogin.text = getString(R.string.label_login)
                bindingRegisterView.button.text = getString(R.string.label_login)
                bindingRegisterView.textViewSignUp.text = getString(R.string.label_sign_up_here)
                bindingRegisterView.textViewAlreadyHaveAccount.text = getString(R.string.label_dont_have_account)
                bindingRegisterView.textViewForgotPassword.visibility = View.VISIBLE
                bindingRegisterView.editTextPassword.setText("")
                loginConstraintSet.applyTo(bindingRegisterView.parentConstraintLayout)
            } else {
                bindingRegisterView.textViewLogin.text = getString(R.string.resgister)
                bindingRegisterView.button.text = getString(R.string.resgister)
                bindingRegisterView.textViewSignUp.text = getString(R.string.label_sign_in)
                bindingRegisterView.textViewAlreadyHaveAccount.text = getString(R.string.label_already_account)
                bindingRegisterView.editTextPassword.setText("")
                registerConstraintSet.applyTo(bindingRegisterView.parentConstraintLayout)
            }
        } else if (v == bindingRegisterView.textViewForgotPassword) {
            // A login finished on that screen also closes this one, through the RxBus subscription
            // set up in onCreate.
            ForgotPasswordActivity.launch(this)
        }
    }


    override fun onResetEmailSuccess(msg: String) {
        hideLoading()
        showSnack(findViewById<ViewGroup>(android.R.id.content), msg, 0)
    }


    override fun onResendVerificationLinkSuccess(msg: String) {
        hideLoading()
        showSnack(findViewById<ViewGroup>(android.R.id.content), msg, 0)
    }


    private fun observeLoginSuccessFromForgotPasswordActivity() {
        // Finishes this screen whenever a login-success event is posted, for example from the
        // forgot-password flow.
        RxBus.subscribe(RxBus.SUBJECT_LOGIN_SUCCESS, this) {
            this.finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because presenter and appPreferences are lateinit, and
        // setupPresenter would throw if it read them earlier.
        activityComponent.inject(this)
        bindingRegisterView= ActivityRegisterViewBinding.inflate(layoutInflater)
        setContentView(bindingRegisterView.root)
        setupPresenter()

        // The window enters with a fade that leaves out the main layout and the system bars, so
        // the layout's own appearance is driven by the constraint sets instead.
        val transition = android.transition.Fade()
        transition.excludeTarget(R.id.parentConstraintLayout, true)
        transition.excludeTarget(android.R.id.statusBarBackground, true)
        transition.excludeTarget(android.R.id.navigationBarBackground, true)
        window.enterTransition = transition


        this.changeConstraintsForLogin()
        this.setupFacebookLogin()
        this.setupGoogleLogin()
        bindingRegisterView.textViewDataProtection.setOnClickListener {
            displayDataProtection()
        }
        bindingRegisterView.textViewHelp.setOnClickListener {
            displayNeedHelp()
        }

        // Each tap toggles isViewPassword. HideReturnsTransformationMethod shows the password as
        // plain text, and PasswordTransformationMethod masks it again.
        bindingRegisterView.imageViewPassword.setOnClickListener {
            if (!isViewPassword) {
                isViewPassword = true
                bindingRegisterView.imageViewPassword.setImageResource(R.drawable.ic_hide_password)
                bindingRegisterView.editTextPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                isViewPassword = false
                bindingRegisterView.imageViewPassword.setImageResource(R.drawable.ic_password_view)
                bindingRegisterView.editTextPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        observeLoginSuccessFromForgotPasswordActivity()

        // The dark logo is set first and then replaced by the white one in night mode.
        bindingRegisterView.imageView2.setImageResource(R.drawable.jk_calvenex_logo_black)
        if (isNightMode())
            bindingRegisterView.imageView2.setImageResource(R.drawable.ic_jk_calvenex_logo_white)
    }


    override fun displayDataProtection() {
        val title = resources.getString(R.string.title_data_protection)
        val msg = resources.getString(R.string.msg_data_protection)
        DialogUtils.showOkAlert(this, title, msg)
    }

    private fun displayNeedHelp() {
        val title = getString(R.string.title_need_help)
        val msg = getString(R.string.msg_need_help)

        // Only the OK button acts: it opens an email compose intent for the support address.
        // Cancel does nothing.
        DialogUtils.showYesNoAlert(
            this, R.string.ok, R.string.cancel, title, msg,
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onYesClick() {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "message/rfc822"
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                    intent.putExtra(Intent.EXTRA_SUBJECT, "")
                    intent.putExtra(Intent.EXTRA_TEXT, "")
                    // setPackage limits the intent to one mail app package instead of every app
                    // that handles the message type.
                    intent.setPackage("com.google.android.gm")
                    startActivity(Intent.createChooser(intent, "Send Email"))
                }

                override fun onNoClick() {

                }


            }
        )

    }

    /**
     * setup view for login and register
     */
    private fun changeConstraintsForLogin() {
        // Both clones capture the layout as inflated. The register set keeps the name and mobile
        // fields and hides the forgot-password link, while the login set does the opposite.
        loginConstraintSet.clone(bindingRegisterView.parentConstraintLayout)
        registerConstraintSet.clone(bindingRegisterView.parentConstraintLayout)
        registerConstraintSet.setVisibility(R.id.textViewForgotPassword, View.GONE)
        loginConstraintSet.setVisibility(R.id.editTextName, View.GONE)
        loginConstraintSet.setVisibility(R.id.editTextMobile, View.GONE)
        loginConstraintSet.setVisibility(R.id.textViewForgotPassword, View.VISIBLE)
        bindingRegisterView.textViewLogin.text = getString(R.string.label_login)
        bindingRegisterView.button.text = getString(R.string.label_login)
        bindingRegisterView.textViewSignUp.text = getString(R.string.label_sign_up_here)

        // The fade set is cloned from the login set only after that set is applied, so it shares
        // the login layout and differs only in the views it hides.
        loginConstraintSet.applyTo(bindingRegisterView.parentConstraintLayout)
        fadeConstraintSet.clone(loginConstraintSet)
        fadeConstraintSet.setVisibility(R.id.editTextEmail, View.GONE)
        fadeConstraintSet.setVisibility(R.id.editTextPassword, View.GONE)
        fadeConstraintSet.setVisibility(R.id.imageViewPassword, View.GONE)
        fadeConstraintSet.setVisibility(R.id.button, View.GONE)
        fadeConstraintSet.setVisibility(R.id.textViewForgotPassword, View.GONE)
        fadeConstraintSet.setVisibility(R.id.textViewSignUp, View.GONE)
        fadeConstraintSet.setVisibility(R.id.textViewHelp, View.GONE)
        fadeConstraintSet.setVisibility(R.id.textViewAlreadyHaveAccount, View.GONE)

        fadeConstraintSet.setVisibility(R.id.textViewSignInWithSocialMedia, View.GONE)
        fadeConstraintSet.setVisibility(R.id.buttonGoogleLogin, View.GONE)
        fadeConstraintSet.setVisibility(R.id.buttonFacebookLogin, View.GONE)
        fadeConstraintSet.setVisibility(R.id.textViewDataProtection, View.GONE)

        fadeConstraintSet.setVisibility(R.id.textViewLogin, View.GONE)
        // Applying the fade set at once hides almost every view. Then, after 500 ms, the delayed
        // transition animates them back to the login set, which gives the opening reveal.
        fadeConstraintSet.applyTo(bindingRegisterView.parentConstraintLayout)

        Handler(Looper.getMainLooper()).postDelayed({
            TransitionManager.beginDelayedTransition(bindingRegisterView.parentConstraintLayout)
            loginConstraintSet.applyTo(bindingRegisterView.parentConstraintLayout)

        }, 500)


        // These three views all send their clicks to onClick, which tells them apart by identity.
        bindingRegisterView.textViewSignUp.setOnClickListener(this)
        bindingRegisterView.button.setOnClickListener(this)
        bindingRegisterView.textViewForgotPassword.setOnClickListener(this)
    }

    private fun setupFacebookLogin() {
        // Set the initial permissions to request from the user while logging in
        // login callback registration
        callbackManager = CallbackManager.Factory.create()
        // Requests the email permission, because getEmailAndName refuses to log in without an
        // email.
        bindingRegisterView.fbLoginButton.setPermissions(EMAIL)
        // Results reach this callback only because onActivityResult passes non-Google request
        // codes on to callbackManager.
        bindingRegisterView.fbLoginButton.registerCallback(callbackManager!!, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                Timber.d("Fb Login success " + result.accessToken)
                getEmailAndName(result.accessToken)
            }

            override fun onCancel() {
                Timber.e("Login Cancelled")
            }

            override fun onError(error: FacebookException) {
                Timber.e("Login Failed " + error.message)
            }
        })
        // The custom button clicks the SDK's fbLoginButton only when the network is available.
        bindingRegisterView.buttonFacebookLogin.setOnClickListener {
            if (isNetworkAvailable())
                bindingRegisterView.fbLoginButton.performClick()
            else
                showNoConnectivityError()
        }
    }

    /**
     * Asks the Graph API for the user's profile and turns it into a presenter login. The Facebook
     * user id goes in the second (password) slot, the access token in the third, and a picture URL
     * in the last, following the argument order of the email login.
     */
    private fun getEmailAndName(accessToken: AccessToken) {
        val request = GraphRequest.newMeRequest(
            accessToken
        ) { `object`, response ->
            var email = ""
            val name = `object`?.getString("name")
            if (`object` != null && `object`.has("email"))
                email = `object`.getString("email")
            // The profile picture URL is built from the user id and sent as the last argument of
            // the login request.
            val profileUrl = "https://graph.facebook.com/" + accessToken.userId + "/picture?type=large&width=1080"

            var token = ""
            // When the response has no email field, email stays empty, so an alert is shown and no
            // login request is sent.
            if (email.isEmpty()) {
                DialogUtils.showOkAlert(
                    this,
                    getString(R.string.facebook_error),
                    getString(R.string.msg_facebook_error)
                )
                return@newMeRequest
            }
            if (isNetworkAvailable()){
                try{
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            token = task.result?:""
                        }
                        presenter.sendLoginRequest(
                            email,
                            accessToken.userId, accessToken.token, "facebook",Utility.getDeviceID(this),token,profileUrl)
                    }
                }catch (e:Exception){
                    presenter.sendLoginRequest(
                        email,
                        accessToken.userId, accessToken.token, "facebook",Utility.getDeviceID(this),token,profileUrl)
                }

                // Logged right after the token fetch is started, so this usually runs before the
                // login request is sent.
                Timber.d("Name $name and email $email")
            }else{
                showNoConnectivityError()
            }
        }
        val parameters = Bundle()
        // The fields parameter limits the response to id, name and email.
        parameters.putString("fields", "id,name,email")
        request.parameters = parameters
        request.executeAsync()
    }


    /**
     * requestIdToken with the client id resource is what fills account.idToken, which
     * handleSignInResult passes to the presenter.
     */
    private fun setupGoogleLogin() {
        // configure sign in
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestId()
                .requestIdToken(getString(R.string.google_login_client_id))
                .build()

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        bindingRegisterView.buttonGoogleLogin.setOnClickListener {
            if (isNetworkAvailable())
                signIn()
            else
                showNoConnectivityError()

        }

    }

    /**
     * Starts the Google sign-in screen. Its result comes back in onActivityResult under
     * RC_SIGN_IN.
     */
    private fun signIn() {
        val signInIntent: Intent? = mGoogleSignInClient?.signInIntent
        if (signInIntent != null)
            startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * Checks run in a fixed order, and only the first failure is shown. For example, a valid email
     * with "abc12" fails the six-character rule before the letters-and-numbers check is reached.
     */
    private fun validCredentials(email: String, password: String): Boolean {
        // Trimming applies only to the emptiness test, so "   " counts as empty, while the later
        // checks see the untrimmed strings.
        if (email.trim().isEmpty() || password.trim().isEmpty()) {
            showErrorMsg(getString(R.string.error_fields_can_not_be_empty))
            return false
        } else if (!Validator.validEmail(email)) {
            showErrorMsg(getString(R.string.error_invalid_email))
            return false
        } else if (password.length < 6) {
            showErrorMsg(getString(R.string.error_password_should_have_minimum_six_characters))
            return false
        } else if (!Validator.isPasswordValid(password)) {
            showErrorMsg(getString(R.string.error_password_should_contain_letter_numbers))
            return false
        }
        return true
    }

    /**
     * Used by the change-email dialog. Unlike validCredentials, it does not trim, so a blank-only
     * input passes on to the email-format check.
     */
    private fun isValidEmail(email: String): Boolean {
        return when {
            email.isEmpty() -> {
                showErrorMsg(getString(R.string.error_empty_email))
                false
            }
            !Validator.validEmail(email) -> {
                showErrorMsg(getString(R.string.error_invalid_email))
                false
            }
            else -> true
        }
    }

    /**
     * Registration checks run in this order: any blank field, email format, mobile length, then
     * the password rules.
     */
    private fun validCredentials(email: String, password: String, name: String, mobile: String): Boolean {
        if (email.trim().isEmpty() || password.trim().isEmpty() || name.trim().isEmpty() || mobile.trim().isEmpty()) {
            showErrorMsg(getString(R.string.error_fields_can_not_be_empty))
            return false
        } else if (!Validator.validEmail(email)) {
            showErrorMsg(getString(R.string.error_invalid_email))
            return false
        } else if (mobile.isNotEmpty() && mobile.length < 10) {
            showErrorMsg(getString(R.string.error_mobile_no_should_be_10_digit))
            return false
        } else if (password.length < 6) {
            showErrorMsg(getString(R.string.error_password_should_have_minimum_six_characters))
            return false
        } else if (!Validator.isPasswordValid(password)) {
            showErrorMsg(getString(R.string.error_password_should_contain_letter_numbers))
            return false
        }
        return true
    }

    /**
     * A reply without alertTone or channelId keeps the system tone on the default channel.
     */
    override fun onLoginSuccess(authorizationKey: String, userName: String, alertTone: String?, channelId: String?,profilePicture: String?) {
        val viewGroup = findViewById<ViewGroup>(android.R.id.content)
        showSnack(viewGroup, getString(R.string.login_success), 0)
        // The login status is stored as the string "1", not as a boolean.
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_LOGIN_STATUS, "1")
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN, authorizationKey)
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_NAME, userName)
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_GOOGLE_LOGIN, GOOGLE_LOGIN)
        // Called only after the new authorization key has been saved above.
        presenter.syncUnsyncedDataWithServer()
       // Every login resets these two settings to false.
       appPreferences.savePreferences("prefs_key_disable_battery_saver",false)
        appPreferences.savePreferences("prefs_key_enable_notification_sound",false)
        // A null tone or channel from the server falls back to the default constants, and the same
        // fallbacks are passed to the channel creation below.
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME,alertTone ?: Constants.NOTIFICATION_DEFAULT)
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_NOTIFICATION_CHANNEL_ID,channelId ?: Constants.NOTIFICATION_CHANNEL_ID_DEFAULT)
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_PROFILE_IMAGE,profilePicture?:"")

        // Notification channels exist only from Android O, and
        // createNotificationChannelForOreoAndAbove is annotated to require it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createNotificationChannelForOreoAndAbove(channelId ?: Constants.NOTIFICATION_CHANNEL_ID_DEFAULT, alertTone ?: Constants.NOTIFICATION_DEFAULT)
        val intent = Intent(this, HomeScreenActivity::class.java)
        startActivity(intent)
        // finish removes this screen from the back stack, so pressing back on the home screen does
        // not return here.
        finish()
    }

    override fun onRegistrationSuccess() {
        val msgTitle = getString(R.string.registration_success_title)
        val msg = getString(R.string.msg_verification_link)

        // Registration is only submitted from the register form, so clicking the sign-up link here
        // switches back to login mode, and the password is cleared.
        DialogUtils.showOkAlert(this, msgTitle,msg) {
            bindingRegisterView.textViewSignUp.performClick()
            bindingRegisterView.editTextPassword.setText("")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachLifecycle in setupPresenter.
        presenter.detachLifecycle(lifecycle)
    }

    private fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }


    override fun showLoading() {
        bindingRegisterView.progressBar.visibility = View.VISIBLE
        // FLAG_NOT_TOUCHABLE stops the window from receiving touches until hideLoading clears it,
        // so every showLoading needs a matching hideLoading.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }


    override fun hideLoading() {
        bindingRegisterView.progressBar.visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }


    override fun showError() {
        val viewGroup = findViewById<ViewGroup>(android.R.id.content)
        showSnack(viewGroup, getString(R.string.error_login), 0)
    }


    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById<ViewGroup>(android.R.id.content)
    }


    override fun onLoginError(errorMsg: String) {
        val viewGroup = findViewById<ViewGroup>(android.R.id.content)
        showSnack(viewGroup, errorMsg, 0)
    }


    override fun onRegistrationError(errorMsg: String) {
        val viewGroup = findViewById<ViewGroup>(android.R.id.content)
        showSnack(viewGroup, errorMsg, 0)
    }

    override fun onAccountNotVerfied(errorMsg: String, authorizationKey: String) {
        // The key is saved before the dialog appears, so it is stored whichever button the user
        // picks.
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN, authorizationKey)
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.label_alert))
        builder.setMessage(errorMsg)

        // Resend uses whatever is in the email field when the button is pressed.
        builder.setPositiveButton(R.string.resend_link) { _, _ ->
            presenter.resendVerificationLink(bindingRegisterView.editTextEmail.getTextString())
        }

        builder.setNegativeButton(R.string.change_emailId) { _, _ ->
            resetEmailPopup()
        }

        builder.setNeutralButton(R.string.cancel) { _, _ ->

        }


        builder.show()
    }

    private fun resetEmailPopup() {
        val title = this.getString(R.string.change_emailId)
        val msg = this.getString(R.string.msg_change_email)

        // The callback returns true only when the typed email passes isValidEmail and resetEmailId
        // has been called. Otherwise it returns false after showing the error.
        DialogUtils.showInputDialogYesNoAlert(this, title, msg, null, "Email", {
            this.currentFocus?.let { it.hideSoftKey() }
            if (isValidEmail(it)) {
                presenter.resetEmailId(it)
                true
            } else {
                false
            }
        }, {}
        )
    }

    override fun saveToken(token: String) {
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN, token)
    }


    /**
     * Google results are handled directly, and every other request code goes to the Facebook
     * callback manager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        } else
            callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>?) {
        val account: GoogleSignInAccount?
        try {
            // getResult throws ApiException when sign-in failed or was cancelled. The catch logs
            // the status code and returns without sending any request.
            account = completedTask?.getResult(ApiException::class.java)
            Timber.d("Google Login Success " + account?.email + " id " + account?.id)
            // Set before the request, so a later onLoginSuccess stores true.
            GOOGLE_LOGIN = true
        } catch (e: ApiException) {
            Timber.w("signInResult:failed code=" + e.statusCode)
            return
        }
        var token = ""
        if(isNetworkAvailable()){
            try{
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        token = task.result?:""
                    }
                    // Sends the email, the Google account id and the ID token under the provider
                    // "gmail". The photo URL is turned into a string, so a missing photo becomes
                    // the text "null".
                    presenter.sendLoginRequest(
                        account?.email!!,
                        account.id!!, account.idToken!!, "gmail",Utility.getDeviceID(this),token,account.photoUrl.toString())
                }
            }catch (e:Exception){
                try {
                    presenter.sendLoginRequest(account?.email!!, account.id!!, account.idToken!!, "gmail", Utility.getDeviceID(this), token, account.photoUrl.toString())
                } catch (ee: ApiException) {
                    Timber.w("signInResult:failed code=" + ee.statusCode)
                }
            }
        }else
            showNoConnectivityError()


    }

    /**
     * Maps a known tone name to its channel id, and any other value to
     * NOTIFICATION_CHANNEL_ID_DEFAULT.
     */
    private fun getChannelId(channelId: String): String {
        return when (channelId) {
            Constants.NOTIFICATION_SIRON -> Constants.NOTIFICATION_CHANNEL_ID_SIRON
            Constants.NOTIFICATION_BEETLE -> Constants.NOTIFICATION_CHANNEL_ID_BEETLE
            Constants.NOTIFICATION_ADMONITORY -> Constants.NOTIFICATION_CHANNEL_ID_ADMONITORY
            Constants.NOTIFICATION_TWITTY -> Constants.NOTIFICATION_CHANNEL_ID_TWITTY
            Constants.NOTIFICATION_NONE -> Constants.NOTIFICATION_CHANNEL_ID_NONE
            else -> Constants.NOTIFICATION_CHANNEL_ID_DEFAULT
        }
    }
    /**
     * Known tone names come back unchanged, and any other value becomes NOTIFICATION_DEFAULT.
     */
    private fun getAlertTone(alertTone: String): String {

        return when (alertTone) {
            Constants.NOTIFICATION_SIRON -> Constants.NOTIFICATION_SIRON
            Constants.NOTIFICATION_BEETLE -> Constants.NOTIFICATION_BEETLE
            Constants.NOTIFICATION_ADMONITORY -> Constants.NOTIFICATION_ADMONITORY
            Constants.NOTIFICATION_TWITTY -> Constants.NOTIFICATION_TWITTY
            Constants.NOTIFICATION_NONE -> Constants.NOTIFICATION_NONE
            else -> Constants.NOTIFICATION_DEFAULT
        }

    }
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannelForOreoAndAbove(channelId: String, alertTone: String) {
        // An app cannot change a channel's sound once the channel exists, so a channel already
        // registered under this id keeps its first settings and is left alone.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The existing channel is looked up by the same channelId that the channel below is
        // created with.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            val alertType = getAlertTone(alertTone)

            // The default tone uses the system notification sound. Any other tone becomes an
            // android.resource URI built from the package name and the tone string.
            val audio = if (alertType == Constants.NOTIFICATION_DEFAULT) {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            } else {
                Uri.parse("android.resource://" + applicationContext.packageName + "//raw/" + alertTone)
            }
            val importanceLevel = NotificationManager.IMPORTANCE_HIGH
            val description = getString(R.string.app_name)
            val channel =
                NotificationChannel(channelId, Constants.NOTIFICATION_CHANNEL_NAME, importanceLevel).apply {
                    this.description = description
                    this.setSound(
                        audio,
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build()
                    )
                    this.enableLights(true)
                    this.enableVibration(true)
                    // In a vibration pattern the first value is a pause, so this means wait 1 s,
                    // vibrate 1 s, pause 1 s, vibrate 1 s, then pause 1 s.
                    this.vibrationPattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
                    this.lightColor = Color.GREEN
                    this.lightColor = applicationContext.getColor(R.color.colorPrimaryDark)
                    this.setShowBadge(true)
                    this.canShowBadge()
                }
            // Registers the channel under channelId, so later calls with the same id skip this
            // whole block.
            notificationManager.createNotificationChannel(channel)


        }
    }

}
