/*
 * Defines the contract between the forgot-password screen and its presenter. The presenter takes
 * requests for forgot password, reset with OTP, login, OTP checks, resending a verification link
 * and syncing unsynced data. It reports the results through matching success and error callbacks
 * on the view.
 */
package com.selvivan.calvenex.ui.forgotPassword

import com.selvivan.calvenex.ui.BaseContract

interface ForgotPasswordActivityContract {

    interface View : BaseContract.View {

        fun showLoading()

        fun hideLoading()

        fun showError()

        fun showNoConnectivityError()

        fun onResetPasswordSuccess()

        /**
         * errorCode defaults to null, so callers can leave it out.
         */
        fun onResetPasswordError(errorMsg: String, errorCode: String? = null)

        fun onForgotPasswordSuccess()

        fun onForgotPasswordError(errorMsg: String)

        fun onLoginSuccess(authorizationKey: String,userName:String)

        fun onLoginError(errorMsg: String)

        fun onAccountNotVerfied(errorMsg: String, email: String)

        fun onResendVerificationLinkSuccess(msg: String)

        fun onVerifyOTPSuccess()

        fun onVerifyOTPError(errorMsg: String)

        fun onInvalidOTP()

    }

    interface Presenter : BaseContract.Presenter<View> {

        fun sendForgotPasswordRequest(email: String, mobile: String)

        fun sendResetPasswordRequest(email: String,mobileno: String, newPassword: String, otp: String)

        fun sendLoginRequest(email: String, password: String,socialMediaAccessToken: String,loginType:String,deviceID: String,fcmToken: String,profilePicture:String)

        fun syncUnsyncedDataWithServer()

        fun resendVerificationLink(email: String)

        fun sendVerifyOTPRequest(email: String,mobileno: String,otp: String)
    }
}
