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
         * details is optional extra text alongside the main error message and defaults to null.
         */
        fun onResetPasswordError(message: String, details: String? = null)

        /**
         * Gives the view the message together with the id of the user who just logged in.
         */
        fun onLoginSuccess(message: String, carUserId: String)
        fun onLoginError(message: String)

        fun onResendVerificationLinkSuccess(message: String)

        fun onAccountNotVerfied(resultCode: String, message: String)

        fun onInvalidOTP()
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun sendForgotPasswordRequest(type: String, value: String)
        fun sendVerifyOTPRequest(type: String, value: String, otp: String)
        /**
         * Both the token and the OTP are sent with the new password and its confirmation.
         */
        fun sendResetPasswordRequest(token: String, otp: String, password: String, confirmPassword: String)

        fun sendLoginRequest(
            userName: String,
            password: String,
            version: String,
            subVersion: String,
            deviceUniqueId: String,
            deviceType: String,
            osVersion: String
        )

        fun syncUnsyncedDataWithServer()

        fun resendVerificationLink(email: String)

    }

}
