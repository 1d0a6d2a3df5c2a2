/*
 * Presenter for one vehicle's expense list. It holds the repository, a computation scheduler and a
 * UI scheduler, plus a disposable bag that ON_DESTROY clears before the view is detached.
 */
package com.selvivan.ui.expense.expenses

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.selvivan.data.database.model.ExpenseDetails
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.ui.BasePresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class ExpenseDetailsPresenter(
    private val repository: CalvenexRepository,
    private val computationScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : BasePresenter<ExpenseDetailsContract.View>(), ExpenseDetailsContract.Presenter {

    var expenseDetails = arrayListOf<ExpenseDetails>()
    private var disposeBag = CompositeDisposable()


    private fun activeView(): ExpenseDetailsContract.View? = getView()

    override fun getExpenseDetails(vehicleRegNo: String) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Clearing before detachView disposes any subscription first, so none can reach the view
        // once it is detached.
        disposeBag.clear()
        detachView()
    }

}
