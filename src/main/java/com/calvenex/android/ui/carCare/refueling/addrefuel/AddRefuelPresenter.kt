/*
 * Presenter for the add-refuel screen. It loads vehicle registration numbers from the repository
 * on one scheduler and delivers them to the view on the UI scheduler. It also copies the form's
 * values into a new RefuelDetails, hands that to the repository and tells the view it succeeded.
 * Subscriptions gather in disposeBag, which ON_DESTROY clears before it drops the view.
 */
package com.calvenex.android.ui.carCare.refueling.addrefuel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.calvenex.android.data.database.model.RefuelDetails
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.ui.BasePresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class AddRefuelPresenter(private val repository: CalvenexRepository,
            private val compositeScheduler: Scheduler,
            private val uiScheduler: Scheduler) : BasePresenter<AddRefuelContract.View>(), AddRefuelContract.Presenter {
    /**
     * Holds every subscription started by getVehicleRegNoList, so onDestroy can cancel any whose
     * results have not yet arrived.
     */
    private val disposeBag = CompositeDisposable()

    override fun getVehicleRegNoList() {
        val disposable = repository.getAllVehiclesRegistrationNo()
                .subscribeOn(compositeScheduler)
                .observeOn(uiScheduler)
                .subscribe({ vehicleRegNoList -> view?.onVehicleRegNoList(ArrayList(vehicleRegNoList)) }
                ) { throwable -> this@AddRefuelPresenter.view!!.showError() }
        disposeBag.add(disposable)
    }

    override fun addRefuelDetails(vehicleRegNo: String, refuelDate: String
                                  , odometerValue: String, refuelType: String
                                  , refuelTypeId: Int, amountValue: String
                                  , refuelReason: String, refuelReasonId:Int, refuelNote: String) {

        val refuelDetails = RefuelDetails()
        refuelDetails.vehicleRegNo = vehicleRegNo
        refuelDetails.refuelDate = refuelDate
        refuelDetails.odometerValue = odometerValue
        refuelDetails.refuelType = refuelType
        refuelDetails.refuelTypeId = refuelTypeId
        refuelDetails.amountValue = amountValue
        refuelDetails.refuelReason = refuelReason
        refuelDetails.refuelReasonId = refuelReasonId
        refuelDetails.refuelNote = refuelNote

        // The save runs on the caller's thread with no scheduler. If it throws, addRefuellSuccess
        // is never reached.
        repository.addRefuelDetails(refuelDetails)

        view?.addRefuellSuccess()

    }

    override fun getVehicle(registrationNo: String): Vehicle {
        // The !! throws NullPointerException when the repository has no vehicle for the given
        // registration number.
        return repository.getVehicle(registrationNo)!!
    }

    override fun getView(): AddRefuelContract.View? {
        return view
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes the held subscriptions but leaves the bag reusable. Nulling the view
        // makes later view?. calls do nothing.
        disposeBag.clear()
        view = null
    }
}
