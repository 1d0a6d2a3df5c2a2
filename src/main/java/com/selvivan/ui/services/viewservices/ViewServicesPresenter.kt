/*
 * Presents vehicle registrations and service records to a view, and saves or deletes service
 * records. Reads run on computationScheduler and deliver on uiScheduler to the attached view. The
 * last loaded records are kept in servicesDetails, which updates read for the sync status. Update
 * and delete call the repository directly and then notify the view. onDestroy clears the
 * subscriptions in disposeBag and then detaches the view.
 */
package com.selvivan.ui.services.viewservices

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.selvivan.data.database.model.ServicesDetails
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.ui.BasePresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class ViewServicesPresenter(
    private val repository: CalvenexRepository, private val computationScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : BasePresenter<ViewServicesContract.View>(), ViewServicesContract.Presenter {

    /**
     * Reused list: each getServicesInfo result replaces its contents. updateServicesDetails copies
     * syncStatus from its first element.
     */
    var servicesDetails: ArrayList<ServicesDetails> = ArrayList()
    private var disposeBag: CompositeDisposable = CompositeDisposable()

    /**
     * Callers use safe calls, so results are dropped when no view is attached.
     */
    fun currentView(): ViewServicesContract.View? {
        return view
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Disposing before detaching stops tracked callbacks from reaching the view.
        disposeBag.clear()
        detachView()
    }

    override fun getVehicle(registrationNo: String): Vehicle {
        // The !! throws if the repository finds no vehicle for registrationNo.
        return repository.getVehicle(registrationNo)!!
    }

    override fun getVehicleRegNoList() {
        disposeBag.add(repository.getAllVehiclesRegistrationNo()
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({ vehicle ->
                currentView()?.onVehicleRegNoList(ArrayList(vehicle))
            }, {
            }
            ))
    }

    override fun getServicesInfo(id: Long) {
        repository.getServicesInfo(id)
            .map { it }
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({ servicesReturned ->
                servicesDetails.run {
                    // Clearing and refilling keeps the same list instance, so the view gets the
                    // property itself with the latest result only.
                    clear()
                    addAll(servicesReturned)
                }
                currentView()?.showServicesInfo(servicesDetails)
            }) { t: Throwable? ->
                Timber.d(t)
            }
    }

    override fun updateServicesDetails(
        id: Long,
        serverID: String?,
        vehicleRegNo: String,
        serviceDate: String,
        odometerValue: String,
        serviceType: String,
        serviceTypeId: Int,
        amountValue: String,
        serviceNote: String
    ) {
        // This local shadows the property, which is why the sync-status copy uses
        // this.servicesDetails.
        val servicesDetails = ServicesDetails()
        servicesDetails.id = id
        servicesDetails.serverID = serverID
        servicesDetails.vehicleRegNo = vehicleRegNo
        servicesDetails.serviceDate = serviceDate
        servicesDetails.odometerValue = odometerValue
        servicesDetails.serviceType = serviceType
        servicesDetails.serviceTypeId = serviceTypeId
        servicesDetails.amountValue = amountValue
        servicesDetails.serviceNote = serviceNote
        // keep the sync status of the loaded record
        this.servicesDetails.firstOrNull()?.let { servicesDetails.syncStatus = it.syncStatus }
        // If nothing has been loaded, syncStatus keeps its ServicesDetails default. Success is
        // reported as soon as the call returns, with no error path here.
        repository.updateServicesDetails(servicesDetails)
        currentView()?.updateServicesSuccess()
    }

    override fun deleteServicesDetails(id: Long,serverID: String?) {
        repository.deleteServicesDetails(id,serverID)
        // As with update, the view is told of success straight after the repository call.
        currentView()?.deleteServiceSuccess()
    }
}
