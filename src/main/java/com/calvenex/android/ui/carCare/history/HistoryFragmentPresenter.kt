/*
 * Loads a vehicle's refueling, combined, expense and servicing history from the repository and
 * hands each result to the attached view. Each load subscribes on the computation scheduler, trims
 * the list to the requested page where the method does so, and delivers on the UI scheduler. Any
 * error is logged and reported through showError, and results are dropped once onDestroy has set
 * the view to null.
 */
package com.calvenex.android.ui.carCare.history

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.calvenex.android.data.database.model.HistoryDetails
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.ui.BasePresenter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class HistoryFragmentPresenter(
    private val repository: CalvenexRepository,
    private val computationScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : BasePresenter<HistoryFragmentContract.View>(), HistoryFragmentContract.Presenter {

    private var disposeBag = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    /** Page [page] (from 1) of the rows the repository holds, 10 a page as the server pages them. */
    private fun List<HistoryDetails>.page(page: Int) = drop((page - 1) * 10).take(10)

    override fun getRefuelingHistory(vehicleRegNo: String, page: Int, fromServer: Boolean) {
        repository.getRefuelingDetails(vehicleRegNo, page, fromServer)
            .map {
                // Page 3 drops the first 20 rows and keeps rows 21 to 30, so a list of 25 gives 5
                // rows and a list of 20 gives none. A page below 1 hands drop a negative count,
                // which throws inside map and so reaches the error handler.
                it.page(page)
            }
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler, true)
            .subscribe({history ->
                view?.showRefuelingHistory(history)
            }, {
                Timber.d(it)
                view?.showError()
            })
    }

    /**
     * The true passed to observeOn makes an error wait until items already queued have reached the
     * view.
     */
    override fun getAllHistory(vehicleRegNo: String, page: Int, fromServer: Boolean) {
        repository.getHistoryDetails(vehicleRegNo, page, fromServer)
            .map {
                it.page(page)
            }
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler, true)
            .subscribe({history ->
                view?.showAllHistory(history)
            }, {
                Timber.d(it)
                view?.showError()
            })
    }

    /**
     * filterID is passed to the repository unchanged to pick the expense category.
     */
    override fun getExpenseHistory(
        vehicleRegNo: String,
        page: Int,
        filterID: Int,
        fromServer: Boolean
    ) {
        repository.getExpenseDetails(vehicleRegNo, page, filterID, fromServer)
            .map {
                it.page(page)
            }
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler, true)
            .subscribe({history ->
                view?.showExpenseHistory(history)
            }, {
                Timber.d(it)
                view?.showError()
            })
    }

    override fun getRotationHistory(vehicleRegNo: String, page: Int) {
    }

    override fun getServicingHistory(vehicleRegNo: String, page: Int) {
        // This load keeps the repository list as it is, with no paging here.
        repository.getServicesDetails(vehicleRegNo, page)
            .map {
                it
            }
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler, true)
            .subscribe({history ->
                view?.showServicingHistory(history)
            }, {
                Timber.d(it)
                view?.showError()
            })
    }

    /**
     * Returns on the caller's thread, with no scheduler switch.
     */
    override fun getVehicle(vehicleRegNo: String): Vehicle? {
        return repository.getVehicle(vehicleRegNo)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposeBag.clear()
        // Results from streams still running then meet a null view and are skipped by the safe
        // calls.
        view = null
    }
}
