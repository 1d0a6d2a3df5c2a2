/*
 * Presenter for adding an expense. It loads registration numbers on compositeScheduler and
 * delivers them on uiScheduler, looks up single vehicles synchronously, and saves a new
 * ExpenseDetails through the repository. Subscriptions are collected in one CompositeDisposable,
 * and ON_DESTROY clears that before detaching the view, so no loaded result is delivered after
 * destroy.
 */
package com.selvivan.ui.expense.addexpenses

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.selvivan.data.database.model.ExpenseDetails
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.ui.BasePresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class AddExpensePresenter(
    private val repository: CalvenexRepository,
    private val compositeScheduler:Scheduler,
    private val uiScheduler: Scheduler
) : BasePresenter<AddExpenseContract.View>(), AddExpenseContract.Presenter {

    private var disposeBag: CompositeDisposable = CompositeDisposable()

    override fun getVehicle(registrationNo: String): Vehicle {
        val vehicle = repository.getVehicle(registrationNo)
        // Throws if the repository has no vehicle for this registration number.
        return vehicle!!
    }

    override fun getVehicleRegNoList() {
        val disposable = repository.getAllVehiclesRegistrationNo()
            .subscribeOn(compositeScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                // The view receives a new ArrayList copy of the emitted collection.
                activeView()?.onVehicleRegNoList(ArrayList(it))
            },{
                activeView()!!.showError()
            })
        // The subscription is tracked so that onDestroy can dispose it.
        disposeBag.add(disposable)
    }

    private fun activeView(): AddExpenseContract.View? = getView()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear() disposes the held subscriptions but leaves the bag usable for later adds.
        disposeBag.clear()
        detachView()
    }

    override fun sendExpeseDetails(
        vehicleRegNo: String,
        expenseDate: String,
        odometerValue: String,
        expenseType: String,
        expenseTypeId: Int,
        amountValue: String,
        expenseReason: String,
        expenseReasonId: Int,
        expenseNote: String
    ) {
        val expenseDetails = ExpenseDetails()
        expenseDetails.vehicleRegNo = vehicleRegNo
        expenseDetails.expensesDate = expenseDate
        expenseDetails.odometerValue = odometerValue
        expenseDetails.expensesType = expenseType
        expenseDetails.expensesTypeId = expenseTypeId
        expenseDetails.amountValue = amountValue
        expenseDetails.expensesReason = expenseReason
        expenseDetails.expensesReasonId = expenseReasonId
        expenseDetails.expensesNote = expenseNote
        // The save happens on the calling thread, and success is reported right after this call
        // returns; this method never calls addExpenseError.
        repository.addExpenseDetails(expenseDetails)
        activeView()?.addExpenseSuccess()
    }


}
