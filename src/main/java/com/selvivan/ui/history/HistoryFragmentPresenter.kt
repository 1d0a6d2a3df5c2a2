/*
 * Loads vehicle history pages from the repository and hands them to the attached view. The
 * servicing, expense, refueling and all-history loads share one pipeline: the repository call runs
 * on the computation scheduler, and results are switched to the UI scheduler. From there, the list
 * goes to the view's matching show method, while an error is logged and turned into showError. On
 * destroy, the disposable bag is cleared and the view detached.
 */
package com.selvivan.ui.history

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.ui.BasePresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class HistoryFragmentPresenter (
        private val repository: CalvenexRepository,
        private val computationScheduler: Scheduler,
        private val uiScheduler: Scheduler
    ) : BasePresenter<HistoryFragmentContract.View>(),
    HistoryFragmentContract.Presenter {
    private var disposeBag: CompositeDisposable = CompositeDisposable()


    override fun getServicingHistory(
        vehicleRegNo: String,
        pageNo: Int) {

        // With delayError set to true, observeOn makes an error wait behind items already queued
        // for the UI thread, so lists delivered before a failure still reach the view before
        // showError.
        repository.getServicesDetails(vehicleRegNo, pageNo)
            .map { it }
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler, true)
            .subscribe({ list ->
                getView()?.showServicingHistory(list)
            }, { error ->
                Timber.d(error)
                getView()?.showError()
            })
    }

    override fun getExpenseHistory(
        vehicleRegNo: String,
        pageNo: Int,
        filterID: Int,
        fromServer: Boolean) {
        // Same pipeline as servicing history; filterID and fromServer go to the repository
        // unchanged.
        repository.getExpenseDetails(vehicleRegNo, pageNo, filterID ,fromServer)
            .map { it }
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler, true)
            .subscribe({ list ->
                getView()?.showExpenseHistory(list)
            }, { error ->
                Timber.d(error)
                getView()?.showError()
            })
    }

    override fun getRotationHistory(vehicleRegNo: String, pageNo: Int) {


    }

    override fun getAllHistory(vehicleRegNo: String, pageNo: Int, fromServer: Boolean) {


        repository.getHistoryDetails(vehicleRegNo, pageNo, fromServer)
            .map { it }
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler, true)
            .subscribe({ list ->
                getView()?.showAllHistory(list)
            }, { error ->
                Timber.d(error)
                getView()?.showError()
            })

    }

    override fun getRefuelingHistory(
        vehicleRegNo: String,
        pageNo: Int,
        fromServer: Boolean) {
        repository.getRefuelingDetails(vehicleRegNo, pageNo, fromServer)
            .map { it }
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler, true)
            .subscribe({ list ->
                getView()?.showRefuelingHistory(list)
            }, { error ->
                Timber.d(error)
                getView()?.showError()
            })
    }

    /**
     * A plain pass-through; the lookup runs on the calling thread, not on either scheduler.
     */
    override fun getVehicle(vehicleRegNo: String): Vehicle? {
        return repository.getVehicle(vehicleRegNo)
    }

    /**
     * Casts the base class's view to this contract's type; a null view stays null, and the ?.
     * calls in each subscriber rely on that to drop results when no view is attached.
     */
    fun getView(): HistoryFragmentContract.View? {
        return view as HistoryFragmentContract.View?
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposeBag.clear()

        detachView()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }


}
