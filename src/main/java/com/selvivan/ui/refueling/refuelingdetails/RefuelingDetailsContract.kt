/*
 * Pairs the refuel list screen with its presenter: the presenter is given a registration number,
 * and the view has showRefuelingDetais and showError to receive the outcome.
 */
package com.selvivan.ui.refueling.refuelingdetails

import com.selvivan.data.database.model.RefuelDetails
import com.selvivan.calvenex.ui.BaseContract

class RefuelingDetailsContract{
    interface View : BaseContract.View {
        fun  showError()
        fun showRefuelingDetais(refulingDetails: List<RefuelDetails>)

    }
    interface Presenter : BaseContract.Presenter<View>{
        fun getRefuelingDetails(
            vehicleRegNo: String)
    }
}
