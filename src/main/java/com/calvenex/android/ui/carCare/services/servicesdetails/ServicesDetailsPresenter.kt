/*
 * Presenter for a vehicle's service history screen. It keeps a mutable servicesDetails list and a
 * CompositeDisposable for subscriptions. Once attached to a lifecycle, the owner's ON_DESTROY
 * event runs onDestroy, which disposes the pending subscriptions and detaches the view.
 */
package com.calvenex.android.ui.carCare.services.servicesdetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.calvenex.android.data.database.model.ServicesDetails
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.ui.BasePresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class ServicesDetailsPresenter constructor(
    private val repository: CalvenexRepository,
    private val computationScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : BasePresenter<ServicesDetailsContract.View>(), ServicesDetailsContract.Presenter {

    // Fields
    var servicesDetails: ArrayList<ServicesDetails> = arrayListOf()
    private var disposeBag = CompositeDisposable()

    override fun getServicesDetails(vehicleRegNo: String) {
    }

    // Required Methods
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    /**
     * Clearing the container before nulling view stops any pending callback from reaching a view
     * that has been torn down.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposeBag.clear()
        view = null
    }
}
