/*
 * Presenter for the refuel list, holding the repository and the computation and UI schedulers. It
 * reaches its view only through getView() and ties itself to the owner's lifecycle: ON_DESTROY
 * clears disposeBag and then detaches the view.
 */
package com.selvivan.ui.refueling.refuelingdetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.selvivan.data.database.model.RefuelDetails
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.ui.BasePresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList

class RefuelingDetailsPresenter(private val repository: CalvenexRepository,
                                private val computationScheduler: Scheduler,
                                private val uiScheduler: Scheduler) : BasePresenter<RefuelingDetailsContract.View>(),
    RefuelingDetailsContract.Presenter
{
    private var disposeBag : CompositeDisposable = CompositeDisposable()
    var refuelDetails : ArrayList<RefuelDetails> = ArrayList()

    override fun getRefuelingDetails(vehicleRegNo: String) {


    }

    // Casts the base class's view to this contract's type; null passes through when no view is
    // attached.
    fun getView(): RefuelingDetailsContract.View? {
        return view as RefuelingDetailsContract.View?
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposeBag.clear()
        detachView()
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {}
}
