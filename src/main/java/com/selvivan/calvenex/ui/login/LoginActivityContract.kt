/*
 * Declares the view and presenter interfaces for login, registration, password-reset email and
 * resending the verification link. The presenter methods take the raw form values, and the view
 * gets success and error callbacks and loading toggles.
 */
package com.selvivan.calvenex.ui.login

import com.selvivan.calvenex.ui.BaseContract

interface LoginActivityContract {

    interface View : BaseContract.View {

        fun onRegistrationSuccess()
        fun onResetEmailSuccess(msg: String)
        fun onResendVerificationLinkSuccess(msg: String)
        fun showLoading()
        fun hideLoading()
        /**
         * Alert tone, channel id and profile picture may be null on a successful login.
         */
        fun onLoginSuccess(authorizationKey: String, userName: String, alertTone: String?, channelId: String?, profilePicture: String?)
        fun onLoginError(errorMsg: String)
        fun onRegistrationError(errorMsg: String)
        /**
         * Passes an authorization key even though the account is unverified.
         */
        fun onAccountNotVerfied(errorMsg: String, authorizationKey: String)
        fun showNoConnectivityError()
        fun showError()
        fun saveToken(token: String)
    }

    interface Presenter : BaseContract.Presenter<View> {

        fun syncUnsyncedDataWithServer()
        /**
         * Every parameter is a non-null String, so callers pass values for social tokens and
         * photos even when they do not apply.
         */
        fun sendLoginRequest(email: String,
                             password: String, socialMediaAccessToken: String, loginType: String,
                             deviceID: String, fcmToken: String, profilePhoto: String)

        fun sendRegisterRequest(
            name: String, email: String, mobileNo: String,
            password: String,
            fcmToken: String,
            osType: String,
            deviceID: String
        )

        fun resetEmailId(email: String)
        fun resendVerificationLink(email: String)
    }
}
