/*
 * Loads, updates and deletes a single expense for the view-expense screen, lists vehicle
 * registration numbers, and reports results to the attached view. getExpenseInfo and
 * getVehicleRegNoList run repository streams on the computation scheduler and deliver results on
 * the UI scheduler. getExpenseInfo caches what it loads in expenseDetails, and updateExpeseDetails
 * reads that cache back. Delete and update call the repository directly and then notify the view.
 * onDestroy, bound to the lifecycle, clears disposeBag and detaches the view.
 */
package com.calvenex.android.ui.carCare.expense.viewexpenses

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.ui.BasePresenter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class ViewExpensePresenter(private val repository: CalvenexRepository,
                           private val computationScheduler: Scheduler, private val uiScheduler: Scheduler)
    : BasePresenter<ViewExpenseContract.View>(), ViewExpenseContract.Presenter {

    /**
     * Holds the latest result of getExpenseInfo. updateExpeseDetails reads only its first element.
     */
    var expenseDetails = ArrayList<ExpenseDetails>()
    private val disposeBag = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    override fun deleteExpenseDetails(
        id: Long,
        serverId: String?
    ) {
        repository.deleteExpenseDetails(id, serverId)
        view?.deleteExpenseSucess()
    }

    override fun getExpenseInfo(id: Long) {
        repository.getExpenseInfo(id)
            .map { data ->
                Timber.d("Reminders ${data}==${data}")
                data
            }
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                // The cache is cleared and refilled on each emission, so the view always receives
                // the most recent rows. Errors are only logged.
                expenseDetails.clear()
                expenseDetails.addAll(it)
                view?.showExpenseInfo(expenseDetails)
            }, {
                Timber.d(it)
            })



    }

    override fun getVehicle(registrationNo: String): Vehicle {
        return repository.getVehicle(registrationNo)!!
    }

    override fun getVehicleRegNoList() {
        // The subscription is kept in disposeBag so that onDestroy can cancel it. Each emitted
        // list is copied into a new ArrayList, and errors go to an empty handler.
        disposeBag.add(repository.getAllVehiclesRegistrationNo()
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({ v ->
                view?.onVehicleRegNoList( ArrayList(v))
            }, {}))
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposeBag.clear()
        // With view null, any later callback's view?. call does nothing.
        view = null
    }

    override fun updateExpeseDetails(
        id: Long,
        serverId: String?,
        vehicleRegNo: String,
        expensesDate: String,
        odometerValue: String,
        expensesType: String,
        expensesTypeId: Int,
        amountValue: String,
        expensesReason: String,
        expensesReasonId: Int,
        expensesNote: String
    ) {
        // A fresh object is built from the arguments, so any field not assigned below keeps the
        // ExpenseDetails default.
        val updatedExpenseDetails = ExpenseDetails()
        updatedExpenseDetails.id = id
        updatedExpenseDetails.serverID = serverId
        updatedExpenseDetails.vehicleRegNo = vehicleRegNo
        updatedExpenseDetails.expensesDate = expensesDate
        updatedExpenseDetails.odometerValue = odometerValue
        updatedExpenseDetails.expensesType = expensesType
        updatedExpenseDetails.expensesTypeId = expensesTypeId
        updatedExpenseDetails.amountValue = amountValue
        updatedExpenseDetails.expensesReason = expensesReason
        updatedExpenseDetails.expensesReasonId = expensesReasonId
        updatedExpenseDetails.expensesNote = expensesNote
        // Keep the sync status of the loaded expense
        expenseDetails.firstOrNull()?.let { updatedExpenseDetails.syncStatus = it.syncStatus }
        // If nothing has been loaded yet, syncStatus stays at its default rather than the stored
        // value.
        repository.updateExpeseDetails(updatedExpenseDetails)
        view?.updateExpenseSucess()
    }

}
