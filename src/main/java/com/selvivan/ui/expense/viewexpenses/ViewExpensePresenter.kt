/*
 * Loads one expense by id on the computation scheduler, caches the rows in expenseDetails and
 * hands them to the view on the UI scheduler. Delete and update call the repository on the calling
 * thread and then notify the view at once. Update copies syncStatus from the first cached row, so
 * getExpenseInfo must have delivered at least one row before updateExpeseDetails is called. On
 * ON_DESTROY the tracked vehicle-list subscription is cancelled and the view detached.
 */
package com.selvivan.ui.expense.viewexpenses

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.selvivan.data.database.model.ExpenseDetails
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.ui.BasePresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class ViewExpensePresenter(
    private val repository: CalvenexRepository,
    private val computationScheduler: Scheduler,
    private val uiScheduler: Scheduler

): BasePresenter<ViewExpenseContract.View>(), ViewExpenseContract.Presenter {
    /**
     * Rows from the latest getExpenseInfo result. The same list instance is passed to the view, so
     * a later load replaces its contents in place.
     */
    var expenseDetails = ArrayList<ExpenseDetails>()
    private var disposeBag = CompositeDisposable()

    /**
     * Every callback goes through this with a safe call, so nothing reaches the view while it is
     * null.
     */
    private fun currentView(): ViewExpenseContract.View? {
        return view
    }

    override fun deleteExpenseDetails(id: Long,serverID: String?){
        repository.deleteExpenseDetails(id,serverID)
        currentView()?.deleteExpenseSucess()

    }

    override fun getVehicle(registrationNo: String): Vehicle = repository.getVehicle(registrationNo)!!

    override fun getExpenseInfo(id: Long) {
        repository.getExpenseInfo(id).map {
            Timber.d("Reminders "+it+"=="+it)
            it
        }.subscribeOn(computationScheduler).observeOn(uiScheduler)
            .subscribe(
                {
                    // Clearing first keeps the cache equal to the latest emission instead of
                    // appending duplicates when the record is reloaded.
                    expenseDetails.clear()
                    expenseDetails.addAll(it)
                    currentView()?.showExpenseInfo(expenseDetails)

                }
                , { t -> Timber.d(t) }
            )
    }

    override fun getVehicleRegNoList() {
        val disposable = repository.getAllVehiclesRegistrationNo()
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({ vehicles ->
                currentView()?.onVehicleRegNoList(ArrayList(vehicles))
            }, { errorThrowable ->
            })
        // Tracked in disposeBag so that onDestroy can cancel it.
        disposeBag.add(disposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes the tracked subscriptions but leaves the bag usable for later adds.
        disposeBag.clear()
        detachView()
    }

    override fun updateExpeseDetails(id: Long,serverID: String?,vehicleRegNo: String, expenseDate: String,odometerValue: String,expenseType: String,expenseTypeId: Int,amountValue: String,expenseReason: String, expenseReasonId: Int, expenseNote:String){
        // This local shadows the cached field, so the code below reaches the cache through
        // this.expenseDetails.
        val expenseDetails =ExpenseDetails()

        expenseDetails.id = id
        expenseDetails.serverID = serverID
        expenseDetails.vehicleRegNo = vehicleRegNo
        expenseDetails.expensesDate = expenseDate
        expenseDetails.odometerValue = odometerValue
        expenseDetails.expensesType = expenseType
        expenseDetails.expensesTypeId = expenseTypeId
        expenseDetails.amountValue = amountValue
        expenseDetails.expensesReason = expenseReason
        expenseDetails.expensesReasonId = expenseReasonId
        expenseDetails.expensesNote = expenseNote
        // Keeps the sync state stored on the loaded row, because the caller passes no sync state.
        expenseDetails.syncStatus = this.expenseDetails[0].syncStatus

        repository.updateExpeseDetails(expenseDetails)
        currentView()?.updateExpenseSucess()
    }
}
