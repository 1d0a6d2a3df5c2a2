/*
 * Backs the service-list screen with a repository and two RxJava schedulers, one for background
 * work and one for delivering results. Subscriptions are collected in a CompositeDisposable. When
 * the lifecycle reports ON_DESTROY, the presenter clears that collection and detaches the view.
 */
package com.selvivan.ui.services.servicesdetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.selvivan.data.database.model.ServicesDetails
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.ui.BasePresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class ServicesDetailsPresenter(
    private val repository: CalvenexRepository,
    private val computationScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : BasePresenter<ServicesDetailsContract.View>(), ServicesDetailsContract.Presenter {

    var servicesDetails = ArrayList<ServicesDetails>()
    private var disposeBag = CompositeDisposable()

    /**
     * Casts the base view to the contract type, and throws if the view is null or of another type.
     */
    val contractView: ServicesDetailsContract.View
        get() = view as ServicesDetailsContract.View

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes every current subscription but leaves the collection usable, whereas
        // dispose would also reject later additions.
        disposeBag.clear()
        detachView()
    }

    // Loading is not implemented yet; the view is never updated from here.
    override fun getServicesDetails(vehicleRegNo:String) {


    }

}
