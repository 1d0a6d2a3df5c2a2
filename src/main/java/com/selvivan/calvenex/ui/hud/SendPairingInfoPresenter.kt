/*
 * Sends a HUD sync status to the server through the repository and passes the outcome back to the
 * attached view. The work runs on the computation scheduler and the results come back on the UI
 * scheduler. Each subscription goes into disposeBag, which the lifecycle ON_DESTROY callback
 * clears.
 */
package com.selvivan.calvenex.ui.hud

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.exception.NoNetworkException
import com.selvivan.calvenex.extensions.addToCompositeDisposable
import com.selvivan.calvenex.ui.BasePresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import retrofit2.HttpException

import timber.log.Timber

class SendPairingInfoPresenter(
    val repository: CalvenexRepository,
    private val computationScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : BasePresenter<SendPairingInfoContract.View>(),
    SendPairingInfoContract.Presenter {

    /**
     * Holds every pending server call so that onDestroy can cancel them together.
     */
    var disposeBag: CompositeDisposable = CompositeDisposable()


    private fun currentView(): SendPairingInfoContract.View? {
        return getView()
    }

    /**
     * An HttpException gets the same connectivity message as NoNetworkException. Only other errors
     * are logged and shown as text.
     */
    private fun handleError(e: Throwable) {
        when (e) {
            is NoNetworkException -> {
                currentView()?.showNoConnectivityError1()
            }
            is HttpException -> currentView()?.showNoConnectivityError1()
            else -> {
                Timber.e(e)
                // Falls back to toString() when the throwable has no localized message, so the
                // view always gets a non-null string.
                currentView()?.showError(e.localizedMessage ?: e.toString())
            }
        }
    }


    override fun updateHudSyncStatusOnServer(
        vehicleId: String,
        hudSyncStatus: Boolean,
        hudSyncSource: String,
        hudFirmwareVersion: String,
        hudHardwareVersion: String,
        dfuComplete: Boolean
    ) {
        // dfuComplete is not sent to the repository. It is only kept by the closure and passed
        // back to the view on success.
        repository.updateHudSyncStatusOnServer(
            vehicleId,
            hudSyncStatus,
            hudSyncSource,
            hudFirmwareVersion,
            hudHardwareVersion
        ).subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                // If no view is attached when the response arrives, the result is silently
                // dropped.
                currentView()?.updateHudSyncStatusOnServerSuccess(
                    it,
                    dfuComplete,
                    hudSyncStatus,
                    hudSyncSource,
                    hudFirmwareVersion,
                    hudHardwareVersion
                )
            }) { e -> handleError(e) }
            .addToCompositeDisposable(disposeBag)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear() disposes the pending calls but leaves the bag usable, so later calls can still
        // be added to it.
        disposeBag.clear()
    }
}
