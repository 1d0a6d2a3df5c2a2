/*
 * Runs a three-step password reset on one screen and also offers Facebook and Google sign-in. A
 * single button reads currentViewStatus to decide which presenter request to send: the OTP
 * request, OTP verification, or the password reset. The presenter's success and error callbacks
 * move that status and apply one of the prebuilt ConstraintSets, which swaps the visible fields.
 * Social sign-in gets the provider's identity and an FCM token, then calls
 * presenter.sendLoginRequest, and onLoginSuccess stores the session and opens the home screen.
 * Injection, presenter attachment and the cloning of the constraint sets all happen in order in
 * onCreate.
 */
package com.calvenex.android.ui.forgotPassword

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.calvenex.android.R
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.extensions.getTextString
import com.calvenex.android.extensions.hideSoftKey
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.homeScreen.HomeScreenActivity
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.validation.Validator
import javax.inject.Inject
import timber.log.Timber

/**
 * Registers itself as the click listener for button, textViewLogin and textViewResendOtp, and
 * onClick tells them apart by comparing the clicked view with each one.
 */
class ForgotPasswordActivity : BaseActivity(), View.OnClickListener,
    ForgotPasswordActivityContract.View {
    /**
     * Filled by activityComponent.inject in onCreate, which must run before setupPresenter or the
     * lateinit access throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ForgotPasswordActivityContract.Presenter
    @Inject lateinit var appPreferences: AppPreferences

    companion object {
        /**
         * Passing 0, 0 to overridePendingTransition turns off the window animation, so the screen
         * appears at once; onBackPressed does the same when leaving.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, ForgotPasswordActivity::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
        const val REQUEST_ID_MULTIPLE_PERMISSIONS = 0x01
        /**
         * The values 0, 1 and 2 are the steps of the flow, and onClick's when expression branches
         * on them.
         */
        const val CURRENT_VIEW_FORGOT_PASSWORD = 0
        const val CURRENT_VIEW_ENTER_OTP = 1
        const val CURRENT_VIEW_RESET_PASSWORD = 2
    }

    /**
     * Starts at the email/mobile step. onForgotPasswordSuccess and onResetPasswordError with code
     * "404" set it to 1, and onVerifyOTPSuccess sets it to 2.
     */
    private var currentViewStatus = CURRENT_VIEW_FORGOT_PASSWORD
    /**
     * Each set holds the constraints and visibilities for one step. They are filled once in
     * changeConstraintsForForgotPassword and only applied afterwards.
     */
    private var forgotPasswordConstraintSet = ConstraintSet()
    private var otpConstraintSet = ConstraintSet()
    private var resetPasswordConstraintSet = ConstraintSet()
    /**
     * A copy of the forgot-password set with almost everything hidden. It is applied first, so the
     * delayed transition can fade the controls in.
     */
    private var fadeConstraintSet = ConstraintSet()
    var callbackManager: CallbackManager? = null
    var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Request code that onActivityResult uses to tell the Google sign-in result apart from results
     * meant for the Facebook callbackManager.
     */
    private val RC_SIGN_IN = 1000
    /**
     * True while the new-password field shows plain text. The eye icon toggles it, and the
     * re-enter field has its own flag below.
     */
    private var isViewPassword = false
    private var isViewReenterPassword = false
    /**
     * Read permission requested from the Facebook login button. getEmailAndName also asks for the
     * email field explicitly.
     */
    private val EMAIL = "email"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        setContentView(R.layout.activity_forgot_password_new_view)
        setupPresenter()
        // Must follow setContentView, because it clones the constraint sets from the inflated
        // parentConstraintLayout.
        changeConstraintsForForgotPassword()

        // The sign-in link only finishes this activity and returns to the screen that launched it.
        findViewById<TextView>(R.id.textViewSignIn).setOnClickListener {
           finish()
        }

        setupFacebookLogin()

        setupGoogleLogin()

        findViewById<TextView>(R.id.textViewDataProtection).setOnClickListener {
            displayDataProtection()
        }

        findViewById<TextView>(R.id.textViewHelp).setOnClickListener {
            displayNeedHelp()
        }

        // Tapping the icon flips the flag and swaps both the icon and the transformation. From the
        // masked state, one tap sets the flag to true and shows plain text through
        // HideReturnsTransformationMethod; a second tap masks the text again.
        findViewById<ImageView>(R.id.imageViewPassword).setOnClickListener {
            if (!isViewPassword) {
                isViewPassword = true
                findViewById<ImageView>(R.id.imageViewPassword).setImageResource(R.drawable.ic_hide_password)
                findViewById<EditText>(R.id.editTextPassword).transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                isViewPassword = false
                findViewById<ImageView>(R.id.imageViewPassword).setImageResource(R.drawable.ic_password_view)
                findViewById<EditText>(R.id.editTextPassword).transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }

        // Same toggle for the confirmation field, with its own flag, so the two fields can be
        // shown or masked independently.
        findViewById<ImageView>(R.id.imageViewReenterPassword).setOnClickListener {
            if (!isViewReenterPassword) {
                isViewReenterPassword = true
                findViewById<ImageView>(R.id.imageViewReenterPassword).setImageResource(R.drawable.ic_hide_password)
                findViewById<EditText>(R.id.editTextReenterPassword).transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                isViewReenterPassword = false
                findViewById<ImageView>(R.id.imageViewReenterPassword).setImageResource(R.drawable.ic_password_view)
                findViewById<EditText>(R.id.editTextReenterPassword).transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }

        // The black logo is set first and replaced with the white one only when isNightMode()
        // returns true.
        findViewById<ImageView>(R.id.imageView2).setImageResource(R.drawable.jk_calvenex_logo_black)
        if (isNightMode()) {
            findViewById<ImageView>(R.id.imageView2).setImageResource(R.drawable.ic_jk_calvenex_logo_white)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ending the transitions on the parent layout stops pending animations from running
        // against views of a destroyed activity.
        presenter.detachLifecycle(lifecycle)
        TransitionManager.endTransitions(findViewById(R.id.parentConstraintLayout))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, 0)
    }

    /**
     * Attaches the lifecycle before the view; onCreate calls this right after injection.
     */
    fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    /**
     * Returns the content root, which every showSnack call here uses to anchor its Snackbar.
     */
    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content)
    }

    /**
     * Builds and applies the constraint sets in sequence: forgot-password, then reset, then fade.
     * The last applied state is fadeConstraintSet, with nearly everything hidden, and 100 ms later
     * the forgot-password set is animated back in.
     */
    fun changeConstraintsForForgotPassword() {
        // All three sets are cloned before any applyTo, so each starts from the layout as inflated
        // and not from another step's changes.
        forgotPasswordConstraintSet.clone(findViewById<ConstraintLayout>(R.id.parentConstraintLayout))
        otpConstraintSet.clone(findViewById<ConstraintLayout>(R.id.parentConstraintLayout))
        resetPasswordConstraintSet.clone(findViewById<ConstraintLayout>(R.id.parentConstraintLayout))
        // for forget password constraint layout
        forgotPasswordConstraintSet.setVisibility(R.id.editTextEnterOTP, View.GONE)
        forgotPasswordConstraintSet.setVisibility(R.id.editTextPassword, View.GONE)
        forgotPasswordConstraintSet.setVisibility(R.id.editTextReenterPassword, View.GONE)
        forgotPasswordConstraintSet.setVisibility(R.id.imageViewReenterPassword, View.GONE)
        forgotPasswordConstraintSet.setVisibility(R.id.imageViewPassword, View.GONE)
        // The button label is set directly because a ConstraintSet carries layout and visibility
        // but not text.
        findViewById<AppCompatButton>(R.id.button).text = getString(R.string.label_send_otp)
        forgotPasswordConstraintSet.applyTo(findViewById(R.id.parentConstraintLayout))
        // for otp constraint layout
        otpConstraintSet.setVisibility(R.id.editTextEmail, View.GONE)
        otpConstraintSet.setVisibility(R.id.editTextMobile, View.GONE)
        otpConstraintSet.setVisibility(R.id.editTextEnterOTP, View.VISIBLE)
        otpConstraintSet.setVisibility(R.id.editTextPassword, View.GONE)
        otpConstraintSet.setVisibility(R.id.editTextReenterPassword, View.GONE)
        otpConstraintSet.setVisibility(R.id.imageViewReenterPassword, View.GONE)
        otpConstraintSet.setVisibility(R.id.imageViewPassword, View.GONE)
        otpConstraintSet.setVisibility(R.id.textViewResendOtp, View.VISIBLE)
        otpConstraintSet.setVisibility(R.id.textViewOr, View.GONE)
        otpConstraintSet.setVisibility(R.id.viewLeft, View.GONE)
        otpConstraintSet.setVisibility(R.id.viewRight, View.GONE)
        // for reset password constraint layout
        resetPasswordConstraintSet.setVisibility(R.id.editTextEmail, View.GONE)
        resetPasswordConstraintSet.setVisibility(R.id.editTextMobile, View.GONE)
        resetPasswordConstraintSet.setVisibility(R.id.editTextEnterOTP, View.GONE)
        resetPasswordConstraintSet.setVisibility(R.id.editTextPassword, View.VISIBLE)
        resetPasswordConstraintSet.setVisibility(R.id.editTextReenterPassword, View.VISIBLE)
        resetPasswordConstraintSet.setVisibility(R.id.imageViewReenterPassword, View.VISIBLE)
        resetPasswordConstraintSet.setVisibility(R.id.imageViewPassword, View.VISIBLE)
        resetPasswordConstraintSet.setVisibility(R.id.textViewResendOtp, View.GONE)
        resetPasswordConstraintSet.setVisibility(R.id.textViewOr, View.GONE)
        resetPasswordConstraintSet.setVisibility(R.id.viewLeft, View.GONE)
        resetPasswordConstraintSet.setVisibility(R.id.viewRight, View.GONE)
        resetPasswordConstraintSet.applyTo(findViewById(R.id.parentConstraintLayout))
        // hide everything first so the forgot password views fade in
        fadeConstraintSet.clone(forgotPasswordConstraintSet)
        fadeConstraintSet.setVisibility(R.id.editTextEmail, View.GONE)
        fadeConstraintSet.setVisibility(R.id.editTextMobile, View.GONE)
        fadeConstraintSet.setVisibility(R.id.button, View.GONE)
        fadeConstraintSet.setVisibility(R.id.textViewLogin, View.GONE)
        fadeConstraintSet.setVisibility(R.id.textViewHelp, View.GONE)
        fadeConstraintSet.setVisibility(R.id.textViewDataProtection, View.GONE)
        fadeConstraintSet.setVisibility(R.id.textViewAlreadyHaveAccount, View.GONE)
        fadeConstraintSet.setVisibility(R.id.textViewSignInWithSocialMedia, View.GONE)
        fadeConstraintSet.setVisibility(R.id.buttonGoogleLogin, View.GONE)
        fadeConstraintSet.setVisibility(R.id.buttonFacebookLogin, View.GONE)
        fadeConstraintSet.setVisibility(R.id.textViewSignIn, View.GONE)
        fadeConstraintSet.setVisibility(R.id.textViewOr, View.GONE)
        fadeConstraintSet.setVisibility(R.id.viewLeft, View.GONE)
        fadeConstraintSet.setVisibility(R.id.viewRight, View.GONE)
        fadeConstraintSet.applyTo(findViewById(R.id.parentConstraintLayout))

        // The 100 ms delay lets the hidden state be laid out first. beginDelayedTransition then
        // animates the change to the forgot-password set, which fades the controls in.
        Handler(Looper.getMainLooper()).postDelayed({
            TransitionManager.beginDelayedTransition(findViewById(R.id.parentConstraintLayout))
            forgotPasswordConstraintSet.applyTo(findViewById(R.id.parentConstraintLayout))
        }, 100)

        // Listeners are set here, after the sets are applied. All three route to onClick.
        findViewById<TextView>(R.id.textViewLogin).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.button).setOnClickListener(this)
        findViewById<TextView>(R.id.textViewResendOtp).setOnClickListener(this)
    }

    override fun onBluetoothEnabled() {

    }

    /**
     * Hides the soft keyboard from whichever view was clicked, then handles the main button by
     * current step or the resend link.
     */
    override fun onClick(v: View?) {
        v?.let {
            it.hideSoftKey()
        }
        if(v == findViewById<AppCompatButton>(R.id.button)) {
            // Started before the dispatch so that layout changes made during this click are
            // animated.
            TransitionManager.beginDelayedTransition(findViewById(R.id.parentConstraintLayout))
            when(currentViewStatus) {
                CURRENT_VIEW_FORGOT_PASSWORD -> {
                    val email = findViewById<EditText>(R.id.editTextEmail).getTextString()
                    val mobile = findViewById<EditText>(R.id.editTextMobile).getTextString()
                    // When validation fails, showErrorMsg reports the first failing rule and no
                    // request is sent.
                    if (validEmailAndMobile(email, mobile)) {
                        presenter.sendForgotPasswordRequest(findViewById<EditText>(R.id.editTextEmail).getTextString(), findViewById<EditText>(R.id.editTextMobile).getTextString())
                    }
                }
                CURRENT_VIEW_ENTER_OTP -> {
                  sendRequestToVerifyOTP()
                }
                // The reset request sends the email and mobile entered in step one and the OTP
                // entered in step two. Those fields are only hidden between steps, so their text
                // is still available.
                CURRENT_VIEW_RESET_PASSWORD -> {
                    val newPassword = findViewById<EditText>(R.id.editTextPassword).getTextString()
                    val confirmPassword = findViewById<EditText>(R.id.editTextReenterPassword).getTextString()
                    if (validPasswords(newPassword, confirmPassword)) {
                        presenter.sendResetPasswordRequest(findViewById<EditText>(R.id.editTextEmail).getTextString(), findViewById<EditText>(R.id.editTextMobile).getTextString(), findViewById<EditText>(R.id.editTextPassword).getTextString(), findViewById<EditText>(R.id.editTextEnterOTP).getTextString() )
                    }
                }
            }
        } else if (v == findViewById<TextView>(R.id.textViewResendOtp)) {
            // Resend repeats the step-one request with the current email and mobile and no
            // validation. On success, onForgotPasswordSuccess sets the OTP step again.
            presenter.sendForgotPasswordRequest(findViewById<EditText>(R.id.editTextEmail).getTextString(), findViewById<EditText>(R.id.editTextMobile).getTextString())
        }
    }

    /**
     * At least one of email or mobile must be filled, and a filled field must pass its validator.
     * For example, with an empty email and a filled mobile, the first branch is skipped and the
     * email check is skipped because the email is empty, so only Validator.validMobile decides the
     * result. Checks run in order and stop at the first failure.
     */
    fun validEmailAndMobile(email: String?, mobile: String?) : Boolean {
        return if (email?.isEmpty()!! && mobile?.isEmpty()!!) {
            showErrorMsg(getString(R.string.error_valid_email_or_mobile_requrired))
            false
        } else if (email.isNotEmpty() && !Validator.validEmail(email)) {
            showErrorMsg(getString(R.string.error_invalid_email))
            false
        } else if (mobile!!.isNotEmpty() && !Validator.validMobile(mobile)) {
            showErrorMsg(getString(R.string.error_invalid_mobile))
            false
        }  else {
            true
        }
    }

    /**
     * Checks only that the OTP is not empty; its value is judged by the verify request.
     */
    fun validOTP(otp: String?) : Boolean {
        return if (otp?.isEmpty()!!) {
            showErrorMsg(getString(R.string.error_fields_can_not_be_empty))
            false
        } else {
            true
        }
    }

    /**
     * Checks run in this order: both fields filled, each at least 6 characters,
     * Validator.isPasswordValid on the new password, then equality. For example, "abc12" twice
     * fails at the length check with 5 characters, while "abc123" and "abc124" pass both lengths
     * and, if the validator accepts them, fail on the mismatch.
     */
    fun validPasswords(newPassword: String?, confirmPassword: String?) : Boolean {
        if(newPassword?.isEmpty()!! || confirmPassword?.isEmpty()!!) {
            showErrorMsg(getString(R.string.error_fields_can_not_be_empty))
            return false
        } else if(newPassword.length < 6)  {
            showErrorMsg(getString(R.string.error_password_should_have_minimum_six_characters))
            return  false
        } else if(confirmPassword.length < 6)  {
            showErrorMsg(getString(R.string.error_password_should_have_minimum_six_characters))
            return false
        } else if(!Validator.isPasswordValid(newPassword)) {
            showErrorMsg(getString(R.string.error_password_should_contain_letter_numbers))
            return false
        }
        else if(newPassword != confirmPassword) {
            showErrorMsg(getString(R.string.error_passwords_not_same))
            return false
        }
        return true
    }

    override fun displayDataProtection() {
        DialogUtils.showOkAlert(this,  resources.getString(R.string.title_data_protection), resources.getString(R.string.msg_data_protection))
    }

    fun displayNeedHelp() {
        DialogUtils.showOkAlert(this,  resources.getString(R.string.title_need_help), resources.getString(R.string.msg_need_help))
    }

    override fun showError() {
        showSnack(getCoordinatorLayout(), getString(R.string.unknown_error), Snackbar.LENGTH_LONG)
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore all touches while a request runs, so the button
     * cannot be pressed again. hideLoading must clear the flag, or the screen stays unresponsive.
     */
    override fun showLoading() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Moves to the OTP step: it updates the status, relabels the button and applies the OTP set.
     */
    override fun onForgotPasswordSuccess() {
        showSnack(getCoordinatorLayout(), getString(R.string.forgot_password_success), Snackbar.LENGTH_SHORT)
        currentViewStatus = CURRENT_VIEW_ENTER_OTP
        findViewById<AppCompatButton>(R.id.button).text = getString(R.string.label_enter_otp)
        otpConstraintSet.applyTo(findViewById(R.id.parentConstraintLayout))
    }

    override fun onForgotPasswordError(errorMsg: String) {
        showSnack(getCoordinatorLayout(), errorMsg, Snackbar.LENGTH_LONG)
    }

    /**
     * Waits one second before finishing so the success Snackbar can be seen briefly.
     */
    override fun onResetPasswordSuccess() {
       showSnack(getCoordinatorLayout(), getString(R.string.success_reset_password), Snackbar.LENGTH_LONG)
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 1000)
    }

    /**
     * An error code equal to "404" sends the user back to the OTP step and clears the OTP and both
     * password fields. Any other code leaves the reset step unchanged apart from the message.
     */
    override fun onResetPasswordError(errorMsg: String, errorCode: String?) {
        showSnack(getCoordinatorLayout(), errorMsg, Snackbar.LENGTH_LONG)

        if(errorCode != null && errorCode == "404") {
            currentViewStatus = CURRENT_VIEW_ENTER_OTP
            findViewById<AppCompatButton>(R.id.button).text = getString(R.string.label_enter_otp)
            findViewById<EditText>(R.id.editTextEnterOTP).setText("")
            findViewById<EditText>(R.id.editTextPassword).setText("")
            findViewById<EditText>(R.id.editTextReenterPassword).setText("")
            otpConstraintSet.applyTo(findViewById(R.id.parentConstraintLayout))
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Reads the OTP from its field and, if it is not empty, sends it together with the hidden
     * email and mobile values.
     */
    fun sendRequestToVerifyOTP() {
        if (validOTP(findViewById<EditText>(R.id.editTextEnterOTP).getTextString())) {
            presenter.sendVerifyOTPRequest(findViewById<EditText>(R.id.editTextEmail).getTextString(), findViewById<EditText>(R.id.editTextMobile).getTextString(), findViewById<EditText>(R.id.editTextEnterOTP).getTextString())
        }
    }

    override fun onVerifyOTPError(errorMsg: String) {
        showSnack(getCoordinatorLayout(), errorMsg, Snackbar.LENGTH_LONG)
    }

    /**
     * Moves to the last step. The next button press then runs the password checks and the reset
     * request.
     */
    override fun onVerifyOTPSuccess() {
        currentViewStatus = CURRENT_VIEW_RESET_PASSWORD
        findViewById<AppCompatButton>(R.id.button).text = getString(R.string.label_reset_password)
        resetPasswordConstraintSet.applyTo(findViewById(R.id.parentConstraintLayout))
    }

    /**
     * Shows the message and leaves the status on the OTP step, so the user can enter the OTP
     * again.
     */
    override fun onInvalidOTP() {
        showSnack(getCoordinatorLayout(), getString(R.string.error_invalid_otp), Snackbar.LENGTH_LONG)
    }

    override fun onLoginError(errorMsg: String) {
        showSnack(findViewById(android.R.id.content), errorMsg, Snackbar.LENGTH_LONG)
    }

    /**
     * The login status "1", the token and the name are saved before the sync and the home screen
     * start. The RxBus login event is then published and this screen finishes.
     */
    override fun onLoginSuccess(authorizationKey:String, userName: String) {
        showSnack(findViewById(android.R.id.content), getString(R.string.login_success), Snackbar.LENGTH_LONG)
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_LOGIN_STATUS, "1")
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN, authorizationKey)
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_NAME, userName)
        presenter.syncUnsyncedDataWithServer()
        startActivity(Intent(this, HomeScreenActivity::class.java))
        RxBus.publish(RxBus.SUBJECT_LOGIN_SUCCESS, "")
        finish()
    }

    /**
     * Calls hideLoading itself, so the touch block from showLoading is removed.
     */
    override fun onResendVerificationLinkSuccess(msg: String) {
        hideLoading()
        showSnack(findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG)
    }

    /**
     * Offers to resend the verification link. It uses the email from the callback, or the email
     * field's text when that email is empty; choosing cancel does nothing.
     */
    override fun onAccountNotVerfied(errorMsg: String, email: String) {
        DialogUtils.showYesNoAlert(this, R.string.resend_link, R.string.cancel,  getString(
            R.string.label_alert
        ), errorMsg, object : DialogUtils.OnDialogYesNoActionListener {
            override fun onYesClick() {
                if(email.isNotEmpty()) {
                    presenter.resendVerificationLink(email)
                } else {
                    presenter.resendVerificationLink(findViewById<EditText>(R.id.editTextEmail).getTextString())
                }
            }
            override fun onNoClick() {
            }
        })
    }

    /**
     * The visible buttonFacebookLogin forwards clicks to the LoginButton fbLoginButton only when
     * the network is available. Results reach the registered callback through callbackManager in
     * the else branch of onActivityResult.
     */
    fun setupFacebookLogin() {
        callbackManager = CallbackManager.Factory.create()

        findViewById<LoginButton>(R.id.fbLoginButton).setReadPermissions(arrayListOf(EMAIL))

        findViewById<LoginButton>(R.id.fbLoginButton).registerCallback(callbackManager!!, object :
            FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {

                Timber.d("Fb Login success ${result.accessToken}")
                // The access token is passed on to fetch the email and name before any login
                // request is built.
                getEmailAndName(result.accessToken!!)
            }

            override fun onCancel() {
                Timber.e("Login Cancelled")
            }

            override fun onError(error: FacebookException) {
                Timber.e("Login Failed ${error.message}")
            }
        })

        findViewById<AppCompatImageButton>(R.id.buttonFacebookLogin).setOnClickListener {
            if (isNetworkAvailable()) {
                findViewById<LoginButton>(R.id.fbLoginButton).performClick()
            } else {
                showNoConnectivityError()
            }
        }
    }

    /**
     * Runs an asynchronous Graph "me" request. Without an email it shows an alert and sends no
     * login. With an email it fetches the FCM token and sends a login request with provider
     * "facebook", the device ID and a picture address built from the token's user id.
     */
    fun getEmailAndName(accessToken: AccessToken) {
        val request = GraphRequest.newMeRequest(
            accessToken
        ) { user, response ->
            var email : String = ""
            if(user!!.has("email")) {
                email = user.getString("email")
            }
            val imageURL =
                "https://graph.facebook.com/" + accessToken.userId + "/picture?type=large&width=1080"
            var fcmToken = ""
            if (email.isEmpty()) {
                DialogUtils.showOkAlert(this, getString(R.string.facebook_error), getString(R.string.msg_facebook_error))
            } else {
                try {
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                      if (!task.isSuccessful) {
                        return@addOnCompleteListener
                      }
                      // A null result becomes an empty string, and the request is sent from inside
                      // the completion listener.
                      fcmToken = task.result ?: ""

                      presenter.sendLoginRequest(email, accessToken.userId, accessToken.token, "facebook", Utility.getDeviceID(this), fcmToken, imageURL)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If getting the token throws, the login is sent at once with fcmToken still
                    // empty.
                    presenter.sendLoginRequest(email, accessToken.userId, accessToken.token, "facebook", Utility.getDeviceID(this), fcmToken, imageURL)
                }

            }
        }
        // Limits the response to id, name and email. The email can still be missing, which the
        // callback checks.
        val parameters = Bundle()
        parameters.putString("fields", "id,name,email")
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * Requests email, profile, id and an ID token for the configured client id. The ID token
     * becomes the token argument of sendLoginRequest.
     */
    fun setupGoogleLogin() {
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .requestId()
            .requestIdToken(getString(R.string.google_login_client_id))
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        findViewById<AppCompatImageButton>(R.id.buttonGoogleLogin).setOnClickListener {
            if (isNetworkAvailable()) {
                signIn()
            } else {
                showNoConnectivityError()
            }
        }
    }

    fun signIn() {
        val signInIntent : Intent? = mGoogleSignInClient?.getSignInIntent()
        // Launched with RC_SIGN_IN so that onActivityResult passes the result to
        // handleSignInResult.
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * Google results go to handleSignInResult, and every other request code goes to the Facebook
     * callbackManager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task);
        } else {
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * getResult throws ApiException when sign-in failed. The exception is logged with its status
     * code, and no login request is sent.
     */
    fun handleSignInResult(completedTask: Task<GoogleSignInAccount>?) {
        try {
            val account: GoogleSignInAccount? = completedTask?.getResult(ApiException::class.java)
            Timber.d("Google Login Success ${account?.email} id ${account?.id}")
            var fcmToken = ""
            try {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                  if (!task.isSuccessful) {
                    return@addOnCompleteListener
                  }
                  fcmToken = task.result ?: ""
                  // Sends provider "gmail" with the account's email, id, ID token and photo URL as
                  // text, after the FCM token arrives.
                  presenter.sendLoginRequest(account?.email!!, account.id!!, account.idToken!!, "gmail", Utility.getDeviceID(this), fcmToken, account.photoUrl.toString())
                }
            } catch (e: Exception) {
                presenter.sendLoginRequest(account?.email!!, account.id!!, account.idToken!!, "gmail", Utility.getDeviceID(this), fcmToken, account.photoUrl.toString())
            }
        } catch (e: ApiException) {
            Timber.w("signInResult:failed code=" + e.statusCode)
        }
    }
}
