/*
 * Presenter behind the refueling list. It keeps a repository, a computation scheduler and a UI
 * scheduler. When the attached lifecycle reaches ON_DESTROY, it clears its subscription bag and
 * drops its view reference.
 */
package com.calvenex.android.ui.carCare.refueling.refuelingdetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.calvenex.android.data.database.model.RefuelDetails
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.ui.BasePresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class RefuelingDetailsPresenter(private val repository: CalvenexRepository
            , private val computationScheduler: Scheduler
            , private val uiScheduler: Scheduler) : BasePresenter<RefuelingDetailsContract.View>(), RefuelingDetailsContract.Presenter {
    private var disposeBag: CompositeDisposable = CompositeDisposable()
    var refuelDetails = ArrayList<RefuelDetails>()

    override fun getView(): RefuelingDetailsContract.View? {
        return view
    }


    override fun getRefuelingDetails(vehicleRegNo: String) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes whatever the bag holds and leaves it reusable. Nulling the view stops
        // later view?. calls from reaching the fragment.
        disposeBag.clear()
        view = null
    }
}
