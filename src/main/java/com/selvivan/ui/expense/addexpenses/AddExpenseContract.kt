/*
 * Declares the contracts for the add-expense screen. The presenter loads registration numbers,
 * looks up vehicles and saves the form's fields, and the view reports success or an error.
 */
package com.selvivan.ui.expense.addexpenses

import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.ui.BaseContract

class AddExpenseContract {

    interface View : BaseContract.View {
        fun showError()
        fun onVehicleRegNoList(vehicles: List<String>)
        fun addExpenseSuccess()
        fun addExpenseError(errorMsg:String)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun getVehicleRegNoList()
        fun getVehicle(registrationNo:String): Vehicle
        /**
         * Type and reason arrive both as display text and as numeric ids, while the odometer
         * reading and the amount stay raw strings.
         */
        fun sendExpeseDetails(
            vehicleRegNo: String,
            expenseDate: String,
            odometerValue: String,
            expenseType: String,
            expenseTypeId: Int,
            amountValue: String,
            expenseReason: String,
            expenseReasonId: Int,
            expenseNote: String)

    }

}
