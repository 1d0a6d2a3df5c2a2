/*
 * Presenter for the expense list screen that holds an expenseDetails list and a disposeBag of Rx
 * subscriptions. On ON_DESTROY it clears pending subscriptions and drops the view, so no callback
 * reaches a destroyed screen.
 */
package com.calvenex.android.ui.carCare.expense.expenses

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.ui.BasePresenter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class ExpenseDetailsPresenter(
    val repository: CalvenexRepository,
    val computationScheduler: Scheduler,
    val uiScheduler: Scheduler
) :
    BasePresenter<ExpenseDetailsContract.View>(), ExpenseDetailsContract.Presenter {
    var expenseDetails= ArrayList<ExpenseDetails>()
    var disposeBag = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposeBag.clear()
        view = null
    }

    /**
     * Returns null once onDestroy has run.
     */
    override fun getView(): ExpenseDetailsContract.View? {
        return view
    }

    override fun getExpenseDetails(vehicleRegNo : String) {



    }

}
