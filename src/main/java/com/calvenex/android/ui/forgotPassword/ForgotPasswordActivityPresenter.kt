/*
 * Drives the forgot-password screen through three server calls: send an OTP request, verify the
 * OTP, and reset the password with it. It also handles login and resending a verification link.
 * Each call shows loading, runs on the computation scheduler and delivers its result on the UI
 * scheduler. Results go to a success callback or an error callback on the view. Failures pass
 * through handleError, which separates no network, HTTP errors carrying a parsed body, and
 * everything else. All subscriptions go into disposeBag, which is cleared together with the view
 * on ON_DESTROY.
 */
package com.calvenex.android.ui.forgotPassword

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.calvenex.android.data.api.ErrorUtils
import com.calvenex.android.data.database.model.User
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.data.repository.remote.model.LoginResponse
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.extensions.addToCompositeDisposable
import com.calvenex.android.ui.BasePresenter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException
import timber.log.Timber

/**
 * Password reset by OTP in three steps (request, verify, reset), plus the social logins the screen
 * offers. Requests run on the computation scheduler and report on the UI scheduler.
 */
class ForgotPasswordActivityPresenter(private val repository: CalvenexRepository, private val computationScheduler: Scheduler, private val uiScheduler: Scheduler) : BasePresenter<ForgotPasswordActivityContract.View>(), ForgotPasswordActivityContract.Presenter {

    /**
     * Holds every request subscription so that ON_DESTROY can cancel them all at once.
     */
    private var disposeBag = CompositeDisposable()

    override fun sendForgotPasswordRequest(email: String, mobile: String) {
        view?.showLoading()
        repository.sendForgotPasswordRequest(email, mobile)
            .subscribeOn(computationScheduler).observeOn(uiScheduler).subscribe({ response ->
                view?.hideLoading()
                // success is compared with true, so both null and false are treated as failure and
                // take the message path.
                if (response.success == true) view?.onForgotPasswordSuccess()
                else view?.onForgotPasswordError(messageOf(response))
            }, { handleError(it) { message, _ -> view?.onForgotPasswordError(message) } })
            .addToCompositeDisposable(disposeBag)
    }

    override fun sendVerifyOTPRequest(email: String, mobile: String, otp: String) {
        view?.showLoading()
        repository.sendVerifyOTPRequest(email, mobile, otp)
            .subscribeOn(computationScheduler).observeOn(uiScheduler).subscribe({ response ->
                view?.hideLoading()
                when {
                    response.success == true -> view?.onVerifyOTPSuccess()
                    // A body that reports failure with the INVALID_OTP code goes to onInvalidOTP.
                    // Any other failure shows its message instead.
                    response.errorCode == INVALID_OTP -> view?.onInvalidOTP()
                    else -> view?.onVerifyOTPError(messageOf(response))
                }
            }, {
                // handleError passes the parsed code as a string, so the same string constant
                // matches both here and on a successful response that reports failure.
                handleError(it) { message, errorCode ->
                    if (errorCode == INVALID_OTP) view?.onInvalidOTP() else view?.onVerifyOTPError(message)
                }
            })
            .addToCompositeDisposable(disposeBag)
    }

    override fun sendResetPasswordRequest(email: String, mobile: String, newPassword: String, otp: String) {
        view?.showLoading()
        repository.sendResetPasswordRequest(email, mobile, newPassword, otp)
            .subscribeOn(computationScheduler).observeOn(uiScheduler).subscribe({ response ->
                view?.hideLoading()
                if (response.success == true) view?.onResetPasswordSuccess()
                else view?.onResetPasswordError(messageOf(response), response.errorCode)
            }, { handleError(it) { message, errorCode -> view?.onResetPasswordError(message, errorCode) } })
            .addToCompositeDisposable(disposeBag)
    }

    /**
     * Loading is hidden in handleLoginResponse on success and in handleError on failure.
     */
    override fun sendLoginRequest(email: String, password: String, socialMediaAccessToken: String, loginType: String, deviceID: String, fcmToken: String, profilePicture: String) {
        view?.showLoading()
        repository.sendLoginRequest(email, password, socialMediaAccessToken, loginType, deviceID, fcmToken, profilePicture)
            .subscribeOn(computationScheduler).observeOn(uiScheduler).subscribe({ response ->
                handleLoginResponse(response, email)
            }, {
                // A NOT_VERIFIED code in an HTTP error body takes the same unverified-account
                // route as one in a successful response.
                handleError(it) { message, errorCode ->
                    if (errorCode == NOT_VERIFIED) view?.onAccountNotVerfied(message, email) else view?.onLoginError(message)
                }
            })
            .addToCompositeDisposable(disposeBag)
    }

    override fun syncUnsyncedDataWithServer() {
        // The four upload calls run one after another, and none of their results is kept, so
        // nothing here waits for them or reports their outcome.
        repository.sendOfflineExpensesToServer()
        repository.sendOfflineRefuelingToServer()
        repository.sendOfflineServicesToServer()
        repository.sendOfflineRemindersToServer()
    }

    override fun resendVerificationLink(email: String) {
        view?.showLoading()
        // On success the server message, or the generic text, goes to
        // onResendVerificationLinkSuccess. Errors reuse onLoginError.
        repository.resendVerificationLink(email)
            .subscribeOn(computationScheduler).observeOn(uiScheduler).subscribe({ response ->
                view?.onResendVerificationLinkSuccess(messageOf(response))
            }, { handleError(it) { message, _ -> view?.onLoginError(message) } })
            .addToCompositeDisposable(disposeBag)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes every pending request but leaves the bag usable. Clearing view then turns
        // any later view?. call into a no-op.
        disposeBag.clear()
        view = null
    }

    private fun handleLoginResponse(response: LoginResponse, email: String) {
        view?.hideLoading()
        if (response.success == true) {
            // Cached like LoginActivityPresenter does, for the screens after login.
            repository.getAllVehicleTypes().map {
                repository.saveAllVehicleTypes(it)
                it
            }.subscribeOn(computationScheduler).observeOn(uiScheduler)
                .subscribe({ Timber.d("Vehicle Types $it") }, { Timber.d(it) })
                .addToCompositeDisposable(disposeBag)

            val user = User()
            user.email = email
            repository.addUser(user)
            // The name falls back to an empty string when the response has none.
            view?.onLoginSuccess(response.token!!, response.name ?: "")
        } else if (response.errorCode == NOT_VERIFIED) {
            view?.onAccountNotVerfied(messageOf(response), email)
        } else {
            view?.onLoginError(messageOf(response))
        }
    }

    /**
     * Gives the server message, or GENERIC_ERROR when it is null.
     */
    private fun messageOf(response: ApiResponse) = response.message ?: GENERIC_ERROR

    /**
     * Hands the server's message and error code, when there is one, to onError; no network goes to
     * the view's own message.
     */
    private fun handleError(e: Throwable, onError: (String, String?) -> Unit) {
        view?.hideLoading()
        when (e) {
            is NoNetworkException -> view?.showNoConnectivityError()
            is HttpException -> {
                // The error body is parsed only when one exists. With no body, error stays null
                // and onError receives GENERIC_ERROR with a null code.
                val error = e.response()?.errorBody()?.let { ErrorUtils.parseError(e.response()!!) }
                onError(error?.message ?: GENERIC_ERROR, error?.errorCode?.toString())
            }
            else -> {
                Timber.e(e)
                // An unexpected failure is logged, and its localized message, or the generic text,
                // goes on with no code.
                onError(e.localizedMessage ?: GENERIC_ERROR, null)
            }
        }
    }

    companion object {
        private const val GENERIC_ERROR = "Something went wrong!"
        private const val INVALID_OTP = "404"
        private const val NOT_VERIFIED = "505"
    }
}
