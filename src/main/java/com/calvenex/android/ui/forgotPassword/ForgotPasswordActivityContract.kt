package com.calvenex.android.ui.forgotPassword

import com.calvenex.android.ui.BaseContract

/**
 * Contract between the forgot-password screen and its presenter, covering the request and reset
 * flow, login, and resending the verification link.
 */
interface ForgotPasswordActivityContract {

    interface View : BaseContract.View {
        fun showError()
        fun showNoConnectivityError()
        fun showLoading()
        fun hideLoading()

        fun onForgotPasswordSuccess()
        fun onForgotPasswordError(message: String)

        fun onVerifyOTPSuccess()
        fun onVerifyOTPError(message: String)

        fun onResetPasswordSuccess()
        /**
         * errorCode is the server's code and defaults to null; "404" sends the user back to the OTP step.
         */
        fun onResetPasswordError(message: String, errorCode: String? = null)

        /**
         * Gives the view the authorization token together with the name of the user who just logged in.
         */
        fun onLoginSuccess(authorizationKey: String, userName: String)
        fun onLoginError(message: String)

        fun onResendVerificationLinkSuccess(message: String)

        fun onAccountNotVerfied(message: String, email: String)

        fun onInvalidOTP()
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun sendForgotPasswordRequest(email: String, mobile: String)
        fun sendVerifyOTPRequest(email: String, mobile: String, otp: String)
        /**
         * The email, mobile number and OTP are sent again with the new password.
         */
        fun sendResetPasswordRequest(email: String, mobile: String, newPassword: String, otp: String)

        fun sendLoginRequest(
            email: String,
            password: String,
            socialMediaAccessToken: String,
            loginType: String,
            deviceID: String,
            fcmToken: String,
            profilePicture: String
        )

        fun syncUnsyncedDataWithServer()

        fun resendVerificationLink(email: String)

    }

}
