/*
 * Presenter for the add-expense screen that loads vehicle registration numbers into the view,
 * looks up a single vehicle, and saves a filled-in ExpenseDetails through the repository. Rx
 * subscriptions are kept in disposeBag. When the lifecycle owner reaches ON_DESTROY they are
 * cleared and the view is dropped, so later callbacks find a null view.
 */
package com.calvenex.android.ui.carCare.expense.addexpenses

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.ui.BasePresenter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class AddExpensePresenter(
    val repository: CalvenexRepository,
    val compositeScheduler: Scheduler,
    val uiScheduler: Scheduler
) :
    BasePresenter<AddExpenseContract.View>(), AddExpenseContract.Presenter {

    /**
     * clear() disposes every held subscription but leaves the bag usable for new ones.
     */
    var disposeBag = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposeBag.clear()
        view = null
    }

    override fun getVehicle(registrationNo: String): Vehicle {

        // The !! turns a null from the repository into a NullPointerException, so callers must
        // pass a registration number that exists.
        return repository.getVehicle(registrationNo)!!
    }

    override fun getView(): AddExpenseContract.View? {
        return view
    }

    override fun getVehicleRegNoList() {

        // The query is subscribed on compositeScheduler and its result is delivered on
        // uiScheduler. The list is copied into a new ArrayList before it reaches the view.
        disposeBag.add(repository.getAllVehiclesRegistrationNo()
            .subscribeOn(compositeScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { vehicleList ->
                    view?.onVehicleRegNoList(ArrayList(vehicleList))
                },
                {
                    // error
                    view!!.showError()

                }
            )
        )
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

        // Each form value is copied onto a new ExpenseDetails unchanged, so the strings keep
        // whatever format the caller passed in.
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

        // The save is called without any scheduler, and success is reported to the view as soon as
        // this call returns.
        repository.addExpenseDetails(expenseDetails)

        view?.addExpenseSuccess()

    }
}
