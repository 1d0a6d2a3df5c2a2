/*
 * Sends a HUD sync status update to the server through the repository and reports the outcome to
 * the attached view. Each request runs on the computation scheduler, and its result arrives on the
 * UI scheduler. The subscription is held in a composite disposable that is cleared when the
 * lifecycle owner is destroyed. Network and HTTP failures both show the connectivity error, while
 * other errors are logged and shown as text.
 */
package com.calvenex.android.ui.hud

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.extensions.addToCompositeDisposable
import com.calvenex.android.ui.BasePresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import retrofit2.HttpException

import timber.log.Timber

class SendPairingInfoPresenter(
    val repository: CalvenexRepository,
    private val computationScheduler: Scheduler,
    private val uiScheduler: Scheduler
) :
    BasePresenter<SendPairingInfoContract.View>(), SendPairingInfoContract.Presenter {

    private var disposeBag = CompositeDisposable()

    private fun handleError(error: Throwable) {
        when (error) {
            is NoNetworkException -> view?.showNoConnectivityError1()
            is HttpException -> view?.showNoConnectivityError1()
            else -> {
                Timber.e(error)
                // Falls back to toString when the exception has no localized message.
                view?.showError(error.localizedMessage ?: error.toString())
            }
        }
    }

    /**
     * dfuComplete is not sent to the server; it is only passed back to the view on success.
     */
    override fun updateHudSyncStatusOnServer(
        vehicleId: String,
        hudSyncStatus: Boolean,
        hudSyncSource: String,
        hudFirmwareVersion: String,
        hudHardwareVersion: String,
        dfuComplete: Boolean
    ) {
        repository.updateHudSyncStatusOnServer(
            vehicleId,
            hudSyncStatus,
            hudSyncSource,
            hudFirmwareVersion,
            hudHardwareVersion
        )
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                // If the view has detached by the time the response arrives, the safe call drops
                // the result.
                view?.updateHudSyncStatusOnServerSuccess(
                    it,
                    dfuComplete,
                    hudSyncStatus,
                    hudSyncSource,
                    hudFirmwareVersion,
                    hudHardwareVersion
                )
            }, ::handleError)
            .addToCompositeDisposable(disposeBag)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear() disposes pending requests but leaves the bag usable for later additions, unlike
        // dispose().
        disposeBag.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }
}
