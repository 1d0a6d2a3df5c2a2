/*
 * Pairs the expense-details screen with its presenter for showing, editing and deleting one
 * expense record. The presenter loads and changes data through the repository and reports back
 * only through the View callbacks, and both sides extend the shared BaseContract types.
 */
package com.selvivan.ui.expense.viewexpenses

import com.selvivan.data.database.model.ExpenseDetails
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.ui.BaseContract

class ViewExpenseContract {

    interface View:BaseContract.View {
        fun showExpenseInfo(expenseDetails:ArrayList<ExpenseDetails>)
        fun deleteExpenseSucess()
        fun updateExpenseSucess()
        fun onVehicleRegNoList(vehicles: List<String>)
    }

    interface Presenter:BaseContract.Presenter<View> {
        fun getVehicle(registrationNo: String): Vehicle
        fun getExpenseInfo(id: Long)
        fun getVehicleRegNoList()
        fun deleteExpenseDetails(id: Long, serverID: String?)
        /**
         * Takes each field separately; the implementation builds one record from them and sends it
         * to the repository.
         */
        fun updateExpeseDetails(id: Long,serverID: String?,vehicleRegNo: String, expenseDate: String,odometerValue: String,expenseType: String,expenseTypeId: Int,amountValue: String,expenseReason: String, expenseReasonId: Int, expenseNote: String)
    }
}
