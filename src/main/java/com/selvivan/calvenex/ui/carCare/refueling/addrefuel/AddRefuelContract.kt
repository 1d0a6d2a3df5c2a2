/*
 * Declares the two interfaces through which the refuel screen and its presenter talk: the view
 * receives the registration list and the save result, and the presenter loads vehicles and stores
 * refuels.
 */
package com.selvivan.calvenex.ui.carCare.refueling.addrefuel

import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.ui.BaseContract

class AddRefuelContract {
    interface View : BaseContract.View {
        fun addRefuellSuccess()
        fun showError()
        fun onVehicleRegNoList(vehicles: List<String>)
    }

    interface Presenter : BaseContract.Presenter<View> {
        /**
         * Returns a value directly, and the activity reads its fields right away.
         */
        fun getVehicle(registrationNo: String): Vehicle
        fun addRefuelDetails(
            vehicleRegNo: String, refuelDate: String,
            odometerValue: String, refuelType: String, refuelTypeId: Int,
            amountValue: String, refuelReason: String, refuelReasonId: Int, refuelNote: String
        )

        fun getVehicleRegNoList()

    }
}
