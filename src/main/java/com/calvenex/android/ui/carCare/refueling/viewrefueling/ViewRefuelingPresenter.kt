/*
 * Gives the refuel detail screen its data operations, reading and writing through the repository.
 * The record load does its work on computationScheduler and delivers results on uiScheduler. It
 * caches the loaded rows, so a later update can reuse the stored syncStatus. Update and delete
 * call the repository and then notify the view without checking the outcome. The ON_DESTROY
 * handler clears the disposables and drops the view, so results that arrive later are discarded
 * through the null-safe view calls.
 */
package com.calvenex.android.ui.carCare.refueling.viewrefueling

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.calvenex.android.data.database.model.RefuelDetails
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.ui.BasePresenter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class ViewRefuelingPresenter(
    private val repository: CalvenexRepository,
    private val computationScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : BasePresenter<ViewRefuelingContract.View>(),
    ViewRefuelingContract.Presenter {
    /**
     * Holds the last loaded rows; updateRefuelDetails reads element 0 from it when a non-empty
     * load has completed.
     */
    var refuelDetails: ArrayList<RefuelDetails> = ArrayList()
    /**
     * Holds the vehicle-list subscription so that the destroy handler can cancel it.
     */
    private var disposeBag = CompositeDisposable()

    override fun getView(): ViewRefuelingContract.View? {
        return view
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear() disposes the current subscriptions but leaves the bag usable for new ones.
        disposeBag.clear()
        view = null
    }

    override fun getRefuelingInfo(id: Long) {
        val refuelDetailss = repository.getRefuelingInfo(id)
        val flowableInsuranceProv = refuelDetailss
            .map {
                Timber.d("Reminders " + it + "==" + it)
                it
            }
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
        flowableInsuranceProv.subscribe({
            // Clearing and refilling replaces the cache in place, so updateRefuelDetails sees the
            // latest load; an empty emission leaves the cache empty.
            refuelDetails.clear()
            refuelDetails.addAll(it)
            view?.showRefuelingSucess(refuelDetails)
        },
            {
                // Load errors are only logged; the view receives no error callback.
                Timber.d(it)
            })
    }


    override fun updateRefuelDetails(
        id: Long,
        serverID: String?,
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

        // This local shadows the cached list, which is reached below as this.refuelDetails.
        val refuelDetails = RefuelDetails()
        refuelDetails.id = id
        refuelDetails.serverID = serverID
        refuelDetails.vehicleRegNo = vehicleRegNo
        refuelDetails.refuelDate = refuelDate
        refuelDetails.odometerValue = odometerValue
        refuelDetails.refuelType = refuelType
        refuelDetails.refuelTypeId = refuelTypeId
        refuelDetails.amountValue = amountValue
        refuelDetails.refuelReason = refuelReason
        refuelDetails.refuelReasonId = refuelReasonId
        refuelDetails.refuelNote = refuelNote
        // Sync status is copied from the loaded record, if any, not passed in, so an edit keeps its
        // current sync state.
        this.refuelDetails.firstOrNull()?.let { refuelDetails.syncStatus = it.syncStatus }
        repository.updateRefuelDetails(refuelDetails)
        // The view is told it succeeded as soon as the repository call returns.
        view?.updateRerfuelingSucess()
    }

    override fun deleteRefuelingDetails(id: Long, serverID: String?) {
        repository.deleteRefuelingDetails(id, serverID)
        // The serverID may be null when the record never came back from a load.
        view?.deleteRerfuelingSucess()
    }

    override fun getVehicle(registrationNo: String): Vehicle {
        // The !! throws a NullPointerException when no vehicle matches the registration number.
        return repository.getVehicle(registrationNo)!!
    }

    override fun getVehicleRegNoList() {
        val vehRegNoFlow = repository.getAllVehiclesRegistrationNo()

        val disposable = vehRegNoFlow
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                // The emitted list is copied into a new ArrayList; errors reach the empty handler
                // and are ignored.
                view?.onVehicleRegNoList(ArrayList(it))
            }, {

            })
        disposeBag.add(disposable)
    }
}
