/*
 * Runs the login screen's network requests and passes their results to the view. Each request
 * method shows loading, then runs a repository call on the computation scheduler and gets the
 * result on the UI scheduler. A handler then hides loading and calls the matching view method. A
 * successful login also fetches and stores vehicle types and saves a User with the email. An error
 * code of 505, either in a login response or in a parsed HTTP error body, is treated as an
 * unverified account. Subscriptions are held in disposeBag, which is cleared on destroy before the
 * view is detached.
 */
package com.selvivan.calvenex.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.selvivan.calvenex.data.api.ErrorUtils
import com.selvivan.calvenex.data.database.model.User
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.LoginResponse
import com.selvivan.calvenex.data.repository.remote.model.RegisterResponse
import com.selvivan.calvenex.exception.NoNetworkException
import com.selvivan.calvenex.extensions.addToCompositeDisposable
import com.selvivan.calvenex.ui.BasePresenter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException
import timber.log.Timber

class LoginActivityPresenter(
    val repository: CalvenexRepository,
    val computationScheduler: Scheduler,
    val uiScheduler: Scheduler
) : BasePresenter<LoginActivityContract.View>(), LoginActivityContract.Presenter {

    /**
     * Holds the subscriptions of this presenter; clear() disposes them all and leaves the
     * container usable.
     */
    var disposeBag = CompositeDisposable()

    fun getVehicleTypes() {
        // The fetched list is saved inside map, so the save runs on the computation scheduler. The
        // subscriber only logs, and a failure in either the fetch or the save is only logged.
        val disposable = repository.getAllVehicleTypes()
            .map {
                repository.saveAllVehicleTypes(it)
                it
            }
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                Timber.d("Vehicle Types $it")
            }, {
                Timber.d(it)
            })
        disposeBag.add(disposable)
    }

    fun handleResponse(response: LoginResponse, email: String) {
        loginView?.hideLoading()
        // Comparing to true makes a null success count as a failure.
        if (response.success == true) {
            getVehicleTypes()
            val user = User()
            user.email = email
            repository.addUser(user)
            loginView?.onLoginSuccess(
                response.token!!,
                response.name!!,
                response.alertTone,
                response.channelId,
                response.profilePicture
            )
        } else {
            response.errorCode?.let {
                // For example, errorCode 505 calls onAccountNotVerfied with the message and token,
                // and the return skips onLoginError. Any other code, or a null code, falls through
                // to onLoginError.
                if (it.toInt() == 505) {
                    loginView?.onAccountNotVerfied(
                        response.message!!,
                        response.token!!
                    )
                    return
                }
            }
            loginView?.onLoginError(response.message!!)
        }
    }

    fun handleRegisterResponse(response: RegisterResponse) {
        loginView?.hideLoading()
        if (response.success) {
            loginView?.onRegistrationSuccess()

        } else {
            // A null message falls back to a fixed text.
            loginView?.onRegistrationError(response.message ?: "An error occurred")
        }
    }

    fun handleRegisterError(throwable: Throwable) {
        loginView?.hideLoading()
        when (throwable) {
            is NoNetworkException -> {
                loginView?.showNoConnectivityError()
            }
            is HttpException -> {
                // The HTTP error body is parsed with ErrorUtils and its message is shown. If there
                // is no response or no message, a fixed text is used.
                loginView?.onRegistrationError(
                    throwable.response()?.let { ErrorUtils.parseError(it).message } ?: "Something went wrong!"
                )
            }
            else -> {
                Timber.e(throwable)
                loginView?.onRegistrationError(throwable.localizedMessage ?: "Something went wrong!")
            }
        }
    }

    fun handleError(throwable: Throwable) {
        loginView?.hideLoading()
        when (throwable) {
            is NoNetworkException -> {
                loginView?.showNoConnectivityError()
            }
            is HttpException -> {
                // error is null when the exception carries no response.
                val error = throwable.response()?.let { ErrorUtils.parseError(it) }
                // No token is available on this path, so an empty string is passed where
                // handleResponse passes the response token.
                if (error != null && error!!.errorCode == 505) {
                    loginView?.onAccountNotVerfied(error!!.message!!, "")

                } else {
                    // Other HTTP errors show the parsed message, or the fallback text if there is
                    // none.
                    loginView?.onLoginError(error?.message ?: "Something went wrong!")
                }
            }
            else -> {
                Timber.e(throwable)
                // Other failures are logged and shown with their localized message.
                loginView?.onLoginError(throwable.localizedMessage ?: "Something went wrong!")
            }
        }
    }

    override fun sendLoginRequest(
        email: String,
        password: String,
        socialMediaAccessToken: String,
        loginType: String,
        deviceID: String,
        fcmToken: String,
        profilePhoto: String
    ) {
        loginView?.showLoading()
        val disposable = repository.sendLoginRequest(
            email,
            password,
            socialMediaAccessToken,
            loginType,
            deviceID,
            fcmToken,
            profilePhoto
        )
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                // email is passed through so a successful login can save it on the new User.
                handleResponse(it, email)

            }, {
                handleError(it)
            })
        addToCompositeDisposable(disposable, disposeBag)
    }

    override fun sendRegisterRequest(
        name: String,
        email: String,
        mobileNo: String,
        password: String,
        fcmToken: String,
        osType: String,
        deviceID: String
    ) {
        loginView?.showLoading()
        val disposable = repository.sendRegisterRequest(
            name,
            email,
            mobileNo,
            password,
            fcmToken,
            osType,
            deviceID
        )
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                handleRegisterResponse(it)

            }, {
                handleRegisterError(it)
            })
        addToCompositeDisposable(disposable, disposeBag)
    }

    override fun resendVerificationLink(email: String) {
        loginView?.showLoading()
        val disposable = repository.resendVerificationLink(email)
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                // Failures go through handleError, so they reach the view as login errors or a
                // connectivity error.
                loginView?.onResendVerificationLinkSuccess(it.message!!)
            }, {
                handleError(it)
            })
        disposeBag.add(disposable)
    }

    override fun resetEmailId(email: String) {
        loginView?.showLoading()
        val disposable = repository.resetEmailId(email).subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                // As with resending the link, a failure takes the login error path.
                loginView?.onResetEmailSuccess(it.message!!)
            }, {
                handleError(it)
            })
        disposeBag.add(disposable)
    }

    override fun syncUnsyncedDataWithServer() {
        // Calls the four offline-sync repository methods in turn. Nothing is returned or tracked
        // here.
        repository.sendOfflineExpensesToServer()
        repository.sendOfflineRefuelingToServer()
        repository.sendOfflineServicesToServer()
        repository.sendOfflineRemindersToServer()
    }

    /**
     * Casts the base presenter's view, so this is null once detached and every loginView?. call is
     * then skipped.
     */
    val loginView: LoginActivityContract.View?
        get() = view as LoginActivityContract.View?

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Disposing first stops pending requests from calling back into the view after it is
        // detached.
        disposeBag.clear()
        detachView()
    }

}
