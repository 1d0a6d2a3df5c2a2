/*
 * Pairs the history screen with its presenter: the presenter's history calls take a vehicle
 * registration number and page number, and the view has a show method for each kind of history
 * list plus showError for failures.
 */
package com.selvivan.ui.history

import com.selvivan.data.database.model.HistoryDetails
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.ui.BaseContract

class HistoryFragmentContract {
    interface View : BaseContract.View
    {
        fun onVehicleList(vehicles: List<Vehicle>)
        fun showServicingHistory(serviceHistories: List<HistoryDetails>)
        fun showExpenseHistory(expenseHistories: List<HistoryDetails>)
        fun showRotationHistory(rotationHistories: List<HistoryDetails>)
        fun showRefuelingHistory(refuelHistories: List<HistoryDetails>)
        fun showAllHistory(historyDetails: List<HistoryDetails>)
        fun showError()
    }

    interface Presenter : BaseContract.Presenter<View>{
        fun getServicingHistory(vehicleRegNo: String, pageNo: Int)
        fun getExpenseHistory(vehicleRegNo: String, pageNo: Int, filterID: Int, fromServer: Boolean)
        fun getRotationHistory(vehicleRegNo: String, pageNo: Int)
        fun getRefuelingHistory(vehicleRegNo: String, pageNo:Int, fromServer: Boolean)
        fun getAllHistory(vehicleRegNo: String, pageNo:Int, fromServer: Boolean)
        /**
         * Returns its answer directly instead of through the view, so it runs on the caller's
         * thread and may return null.
         */
        fun getVehicle(vehicleRegNo: String) : Vehicle?
    }
}
