/*
 * Presenter for adding a refuel entry: it copies form fields into a RefuelDetails and passes them
 * to the repository, looks up a vehicle synchronously, and loads registration numbers on
 * compositeScheduler with results delivered on uiScheduler. Each such subscription is added to
 * disposeBag, which onDestroy clears before detaching the view.
 */
package com.selvivan.calvenex.ui.carCare.refueling.addrefuel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.selvivan.data.database.model.RefuelDetails
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.ui.BasePresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class AddRefuelPresenter constructor(
    val repository: CalvenexRepository,
    val compositeScheduler: Scheduler,
    val uiScheduler: Scheduler
) : BasePresenter<AddRefuelContract.View>(), AddRefuelContract.Presenter {

    val disposeBag = CompositeDisposable()

    fun attachedView(): AddRefuelContract.View? = view

    override fun addRefuelDetails(
        vehicleRegNo: String,
        refuelDate: String,
        odometerValue: String,
        refuelType: String,
        refuelTypeId: Int,
        amountValue: String,
        refuelReason: String,
        refuelReasonId: Int,
        refuelNote: String
    ) {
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
        repository.addRefuelDetails(refuelDetails)
        // The success callback runs right after the repository call returns, whatever it did.
        attachedView()?.addRefuellSuccess()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    override fun getVehicle(registrationNo: String): Vehicle {
        // Throws NullPointerException when the repository returns null for this number.
        return repository.getVehicle(registrationNo)!!
    }

    override fun getVehicleRegNoList() {
        // On success the view gets a new ArrayList copy of the results; on error it gets
        // showError.
        val disposable = repository.getAllVehiclesRegistrationNo()
            .subscribeOn(compositeScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                {success-> attachedView()?.onVehicleRegNoList(ArrayList<String>(success)) },
                { attachedView()!!.showError() }
            )
        disposeBag.add(disposable)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes pending subscriptions but leaves the bag usable for later additions.
        disposeBag.clear()
        detachView()
    }
}
