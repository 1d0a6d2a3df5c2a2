/*
 * Declares the expense-list contract: the presenter is asked for one vehicle's expenses by
 * registration number, and the view receives a list or an error.
 */
package com.selvivan.ui.expense.expenses

import com.selvivan.data.database.model.ExpenseDetails
import com.selvivan.calvenex.ui.BaseContract

class ExpenseDetailsContract {

    interface View : BaseContract.View {
        fun showError()
        fun showExpeseDetails(expenseDetails: List<ExpenseDetails>)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getExpenseDetails(vehicleRegNo:String)
    }
}
