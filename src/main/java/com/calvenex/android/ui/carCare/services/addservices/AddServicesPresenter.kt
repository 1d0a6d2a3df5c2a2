/*
 * Saves a new service record for a vehicle and loads the vehicle registration numbers the view can
 * choose from. addServicesDetails copies each argument onto a fresh ServicesDetails, passes it to
 * the repository and then tells the view it succeeded. getVehicleRegNoList runs the repository
 * query on the computation scheduler and delivers the result on the UI scheduler. Each
 * subscription is kept in disposeBag until onDestroy clears it and detaches the view.
 */
package com.calvenex.android.ui.carCare.services.addservices

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.calvenex.android.data.database.model.ServicesDetails
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.ui.BasePresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class AddServicesPresenter constructor(
    private val repository: CalvenexRepository,
    private val computationScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : BasePresenter<AddServicesContract.View>(), AddServicesContract.Presenter {

    // Fields
    private var disposeBag = CompositeDisposable()

    // Api
    override fun addServicesDetails(
        vehicleRegNo: String,
        serviceDate: String,
        odometerValue: String,
        serviceType: String,
        serviceTypeId: Int,
        amountValue: String,
        serviceNote: String
    ) {
        val servicesDetails = ServicesDetails()
        servicesDetails.vehicleRegNo = vehicleRegNo
        servicesDetails.serviceDate = serviceDate
        servicesDetails.odometerValue = odometerValue
        servicesDetails.serviceType = serviceType
        servicesDetails.serviceTypeId = serviceTypeId
        servicesDetails.amountValue = amountValue
        servicesDetails.serviceNote = serviceNote
        repository.addServicesDetails(servicesDetails)
        // Any value the repository call returns is ignored, and the view is told of success as
        // soon as that call comes back.
        view?.addServicesSucess()
    }

    override fun getVehicle(registrationNo: String): Vehicle {
        return repository.getVehicle(registrationNo)!!
    }

    override fun getVehicleRegNoList() {
        val request = repository.getAllVehiclesRegistrationNo()
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)

        // The view gets a new ArrayList copied from the emitted collection, so it can hold or
        // change the list apart from the stream's value.
        val response = request.subscribe(
            { vehiclesRegNo ->
                view?.onVehicleRegNoList(ArrayList(vehiclesRegNo))
            },
            { error ->
                view!!.showError()
            })

        // Storing the subscription lets onDestroy cancel it if the query has not finished when the
        // screen is torn down.
        disposeBag.add(response)
    }

    // Required Methods
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    /**
     * clear() disposes every stored subscription but keeps the container usable. After view is set
     * to null, view?. calls in late callbacks do nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposeBag.clear()
        view = null
    }
}
