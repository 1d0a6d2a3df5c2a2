/*
 * Loads refuel records and vehicle registration numbers on computationScheduler and delivers them
 * to the attached view on uiScheduler. Delete and update call the repository directly on the
 * calling thread and then report success to the view straight away. The last loaded records are
 * kept in refuelDetails, and an update copies syncStatus from its first element, so the carry-over
 * only happens once getRefuelingInfo has delivered. onDestroy disposes the subscriptions held in
 * disposeBag and detaches the view.
 */
package com.selvivan.ui.refueling.viewrefueling

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.selvivan.data.database.model.RefuelDetails
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.ui.BasePresenter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class ViewRefuelingPresenter(
    private val repository: CalvenexRepository, private val computationScheduler: Scheduler
    , private val uiScheduler: Scheduler
) : BasePresenter<ViewRefuelingContract.View>(), ViewRefuelingContract.Presenter {

    /**
     * Nullable, so every view callback below goes through ?. and is skipped when it is null.
     */
    val viewContract: ViewRefuelingContract.View?
        get() = view

    /**
     * Shared between getRefuelingInfo, which refills it, and updateRefuelDetails, which reads its
     * first element.
     */
    var refuelDetails: ArrayList<RefuelDetails> = ArrayList()
    private var disposeBag = CompositeDisposable()

    override fun deleteRefuelingDetails(id: Long, serverID: String?) {
        repository.deleteRefuelingDetails(id,serverID)
        viewContract?.deleteRerfuelingSucess()
    }

    override fun getRefuelingInfo(id: Long) {
        // The map step only logs each emitted list and passes it on unchanged.
        repository.getRefuelingInfo(id)
            .map({ Timber.d("Reminders $it==$it"); it }).subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({ remindersList ->
                refuelDetails.clear()
                // Clearing before addAll makes the list mirror only the latest emission; the same
                // ArrayList instance is then handed to the view.
                refuelDetails.addAll(remindersList)
                viewContract?.showRefuelingSucess(refuelDetails)
            }, { throwable -> Timber.d(throwable) })
    }

    override fun getVehicle(registrationNo: String): Vehicle {
        // The !! throws a NullPointerException when the repository has no vehicle for the
        // registration number.
        return repository.getVehicle(registrationNo)!!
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
        refuelNote: String) {
        // A fresh object is filled from the arguments, so any field not passed here keeps its
        // default except syncStatus below.
        val refuelDetail = RefuelDetails()
        refuelDetail.id = id
        refuelDetail.serverID = serverID
        refuelDetail.vehicleRegNo = vehicleRegNo
        refuelDetail.refuelDate = refuelDate
        refuelDetail.odometerValue = odometerValue
        refuelDetail.refuelType = refuelType
        refuelDetail.refuelTypeId = refuelTypeId
        refuelDetail.amountValue = amountValue
        refuelDetail.refuelReason = refuelReason
        refuelDetail.refuelReasonId = refuelReasonId
        refuelDetail.refuelNote = refuelNote
        // Carry over the sync status of the loaded record, when one has loaded
        refuelDetails.firstOrNull()?.let { refuelDetail.syncStatus = it.syncStatus }
        repository.updateRefuelDetails(refuelDetail)
        viewContract?.updateRerfuelingSucess()
    }

    override fun getVehicleRegNoList() {
        val disposable = repository.getAllVehiclesRegistrationNo()
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { result -> viewContract?.onVehicleRegNoList(ArrayList(result)) }) { }
        // Tracked so onDestroy can dispose it.
        disposeBag.add(disposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes every tracked subscription and leaves the bag reusable.
        disposeBag.clear()
        detachView()
    }


}
