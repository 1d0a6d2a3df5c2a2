/*
 * Runs the login screen's requests against the repository and reports each outcome to the view.
 * Register, login, resend-verification and reset-email calls each show the loading state, run on
 * the computation scheduler and are observed on the UI scheduler. Their subscriptions go into one
 * shared CompositeDisposable. Login and register results pass through response handlers, and
 * login, resend and reset failures share one error handler. A successful login also fetches
 * vehicle types and stores a User holding the email. ON_DESTROY clears every pending subscription
 * and drops the view.
 */
package com.calvenex.android.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.calvenex.android.data.api.ErrorUtils
import com.calvenex.android.data.database.model.User
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.LoginResponse
import com.calvenex.android.data.repository.remote.model.RegisterResponse
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.extensions.addToCompositeDisposable
import com.calvenex.android.ui.BasePresenter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException
import timber.log.Timber

class LoginActivityPresenter(private val repository: CalvenexRepository, private val computationScheduler: Scheduler, private val uiScheduler: Scheduler) : BasePresenter<LoginActivityContract.View>(), LoginActivityContract.Presenter {

    /**
     * Every subscription this presenter opens is kept here. clear() in onDestroy disposes them all
     * but leaves the bag usable.
     */
    private var disposeBag = CompositeDisposable()

    /**
     * Only handleResponse calls this, after a successful login. The view is never told the result:
     * both success and failure are only logged at debug level.
     */
    private fun getVehicleTypes() {
        // Cache the fetched vehicle types locally before passing them on
        val single = repository.getAllVehicleTypes().map {
            // This runs upstream of observeOn, so saving happens on the computation scheduler. The
            // map then returns the same list so the subscriber receives it unchanged.
            repository.saveAllVehicleTypes(it)
            it
        }.subscribeOn(computationScheduler).observeOn(uiScheduler).subscribe({
            Timber.d("Vehicle Types $it")

        }, {
            Timber.d(it)
        })

        disposeBag.add(single)
    }


    override fun sendRegisterRequest(name: String, email: String, mobileNo: String, password: String, fcmToken: String, osType: String, deviceID: String) {
        view?.showLoading()
        // Both outcomes go to the register-specific handlers, so register errors reach
        // onRegistrationError and not the login error callbacks.
        val single = repository.sendRegisterRequest(name, email, mobileNo, password, fcmToken, osType, deviceID)
            .subscribeOn(computationScheduler).observeOn(uiScheduler).subscribe(::handleRegisterResponse, ::handleRegisterError)

        single.addToCompositeDisposable(disposeBag)

    }

    override fun sendLoginRequest(email: String, password: String, socialMediaAccessToken: String, loginType: String, deviceID: String, fcmToken: String, profilePhoto: String) {
        view?.showLoading()


        // A lambda is used instead of a method reference because handleResponse also needs the
        // email to store the User.
        val single = repository.sendLoginRequest(email, password, socialMediaAccessToken, loginType, deviceID, fcmToken, profilePhoto)
            .subscribeOn(computationScheduler).observeOn(uiScheduler).subscribe({ response ->
                handleResponse(response, email)
            }, ::handleError)

        single.addToCompositeDisposable(disposeBag)


    }

    /**
     * All four calls are issued in this order. Their results are not used here, and the view is
     * neither shown loading nor notified.
     */
    override fun syncUnsyncedDataWithServer() {
        repository.sendOfflineExpensesToServer()
        repository.sendOfflineRefuelingToServer()
        repository.sendOfflineServicesToServer()
        repository.sendOfflineRemindersToServer()
    }

    override fun resendVerificationLink(email: String) {
        view?.showLoading()

        // The message is force-unwrapped, so a success response without one throws inside the
        // callback. Failures are reported through handleError's login error callbacks.
        val single = repository.resendVerificationLink(email).subscribeOn(computationScheduler).observeOn(uiScheduler).subscribe({ response ->
            view?.onResendVerificationLinkSuccess(response.message!!)
        }, {
            handleError(it)
        })

        disposeBag.add(single)
    }

    override fun resetEmailId(email: String) {
        view?.showLoading()
        val single = repository.resetEmailId(email).subscribeOn(computationScheduler).observeOn(uiScheduler).subscribe({ response ->
            view?.onResetEmailSuccess(response.message!!)
        }, {
            handleError(it)
        })

        disposeBag.add(single)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposeBag.clear()
        // The view is nulled after clearing, and every callback uses view?, so late calls become
        // no-ops.
        view = null
    }


    private fun handleResponse(response: LoginResponse, email: String) {
        view?.hideLoading()
        // success is nullable, so a null value counts as failure. errorCode is a string: "505"
        // parses to 505, while a non-numeric code gives null and falls through to onLoginError.
        if (response.success == true) {

            getVehicleTypes()

            // Only the email is set on the stored User.
            val user = User()
            user.email = email
            repository.addUser(user)
            view?.onLoginSuccess(response.token!!, response.name!!, response.alertTone, response.channelId, response.profilePicture)
        } else if (response.errorCode?.toIntOrNull() == 505) {
            // Error code 505 marks an account that is not verified yet
            view?.onAccountNotVerfied(response.message!!, response.token!!)
        } else {
            view?.onLoginError(response.message ?: "Something went wrong!")
        }
    }

    private fun handleRegisterResponse(response: RegisterResponse) {
        view?.hideLoading()
        if (response.success) {

            view?.onRegistrationSuccess()
        } else {
            view?.onRegistrationError(response.message ?: "An error occurred")
        }
    }

    private fun handleError(e: Throwable) {
        view?.hideLoading()
        if (e is NoNetworkException) {
            view?.showNoConnectivityError()
        } else if (e is HttpException) {
            // A missing raw response leaves handledError null, and the generic message is shown.
            // Unlike the 505 branch in handleResponse, no token is available here, so an empty
            // string is passed.
            val handledError = e.response()?.let { ErrorUtils.parseError(it) }
            if (handledError?.errorCode == 505) {
                view?.onAccountNotVerfied(handledError.message!!, "")
            } else {
                view?.onLoginError(handledError?.message ?: "Something went wrong!")
            }
        } else {
            Timber.e(e)
            // Unknown errors are logged with their stack trace before their message, or a generic
            // one when they carry none, is shown.
            view?.onLoginError(e.localizedMessage ?: "Something went wrong!")
        }

    }

    private fun handleRegisterError(e: Throwable) {
        view?.hideLoading()
        if (e is NoNetworkException) {
            view?.showNoConnectivityError()
        } else if (e is HttpException) {
            // A missing response yields the generic message; otherwise the parsed error message is
            // shown.
            view?.onRegistrationError(e.response()?.let { ErrorUtils.parseError(it).message } ?: "Something went wrong!")
        } else {
            Timber.e(e)
            view?.onRegistrationError(e.localizedMessage ?: "Something went wrong!")
        }

    }
}
