/*
 * Defines the view and presenter pair for a screen that shows refuel records for an id, edits or
 * deletes one, and lists vehicle registration numbers, with each presenter request answered
 * through a matching view callback.
 */
package com.selvivan.ui.refueling.viewrefueling

import com.selvivan.data.database.model.RefuelDetails
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.ui.BaseContract

class ViewRefuelingContract {

    interface View : BaseContract.View {

        fun onVehicleRegNoList(vehicles: List<String>)

        fun showRefuelingSucess(refuelDetails: List<RefuelDetails>)

        fun deleteRerfuelingSucess()

        fun updateRerfuelingSucess()
    }

    interface Presenter : BaseContract.Presenter<View> {

        fun getRefuelingInfo(id: Long)

        /**
         * serverID is nullable and is passed through with the local id.
         */
        fun deleteRefuelingDetails(id: Long,serverID : String?)

        fun getVehicle(registrationNo: String): Vehicle

        fun getVehicleRegNoList()

        /**
         * Every field arrives as a separate value, with labels for type and reason paired with
         * their Int ids.
         */
        fun updateRefuelDetails(
            id: Long, serverID: String?, vehicleRegNo: String, refuelDate: String, odometerValue: String, refuelType: String,
            refuelTypeId :Int, amountValue: String, refuelReason: String, refuelReasonId : Int, refuelNote: String
        )
    }
}
