/*
 * Loads, updates and deletes a single service record through the repository for the view-services
 * screen. Reads run on the computation scheduler and report back on the UI scheduler. Update and
 * delete call the repository on the caller's thread and then notify the view right away. The last
 * loaded list is kept in servicesDetails so that an update can carry over its sync status, and
 * onDestroy, driven by the attached lifecycle, drops kept subscriptions and detaches the view.
 */
package com.calvenex.android.ui.carCare.services.viewservices

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.calvenex.android.data.database.model.ServicesDetails
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.ui.BasePresenter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class ViewServicesPresenter(
    private val repository: CalvenexRepository,
    private val computationScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : BasePresenter<ViewServicesContract.View>(), ViewServicesContract.Presenter {
    private var disposeBag = CompositeDisposable()
    /**
     * Holds the latest result of getServicesInfo, and this same list instance is handed to the
     * view.
     */
    var servicesDetails: ArrayList<ServicesDetails> = arrayListOf()

    override fun getVehicle(registrationNo: String): Vehicle {
        val vehicle = repository.getVehicle(registrationNo)
        // The non-null assertion throws NullPointerException when the repository returns no
        // vehicle for the registration number.
        return vehicle!!
    }

    override fun getServicesInfo(id: Long) {
        repository.getServicesInfo(id).
            map { it }.
            subscribeOn(computationScheduler).
            observeOn(uiScheduler).
            subscribe({ servicesDetails ->
                this.servicesDetails.clear()
                // Clearing before adding keeps only the newest result, so repeated reloads do not
                // pile up records.
                this.servicesDetails.addAll(servicesDetails)
                view?.showServicesInfo(this.servicesDetails)
            }, {
                // Load errors are only logged, and the view is not told about them.
                Timber.d(it)
            })
    }

    override fun updateServicesDetails(
        id: Long, serverID: String?, vehicleRegNo: String,
        serviceDate: String, odometerValue: String, serviceType: String,
        serviceTypeId: Int, amountValue: String, servicesNote: String
    ) {
        // A fresh object is filled entirely from the caller's values, except for the sync status
        // copied below.
        val servicesDetails = ServicesDetails()
        servicesDetails.id = id
        servicesDetails.serverID = serverID
        servicesDetails.vehicleRegNo = vehicleRegNo
        servicesDetails.serviceDate = serviceDate
        servicesDetails.odometerValue = odometerValue
        servicesDetails.serviceType = serviceType
        servicesDetails.serviceTypeId = serviceTypeId;
        servicesDetails.amountValue = amountValue
        servicesDetails.serviceNote = servicesNote
        // An edit keeps the sync status of the first loaded record, once getServicesInfo has
        // delivered one.
        this.servicesDetails.firstOrNull()?.let { servicesDetails.syncStatus = it.syncStatus }

        repository.updateServicesDetails(servicesDetails)

        // Success is reported as soon as the repository call returns, with no check of its
        // outcome.
        view?.updateServicesSuccess()

    }

    override fun deleteServicesDetails(id: Long, serverID: String?) {
        repository.deleteServicesDetails(id, serverID)
        // The view hears of success as soon as the repository call returns.
        view?.deleteServiceSuccess()
    }

    override fun getVehicleRegNoList() {
        val disposeBag = repository.getAllVehiclesRegistrationNo().
            subscribeOn(computationScheduler).
            observeOn(uiScheduler).
            subscribe({ list ->
                view?.onVehicleRegNoList(ArrayList(list))
            }, { })

        // The local name shadows the field. The subscription goes into the field's bag so that
        // onDestroy can cancel it.
        this.disposeBag.add(disposeBag)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes the current subscriptions but leaves the bag usable, and nulling view
        // keeps later callbacks from reaching the destroyed activity.
        disposeBag.clear()
        view = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }
}
