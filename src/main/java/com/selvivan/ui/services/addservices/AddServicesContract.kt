/*
 * Defines the link between the add-service screen and its presenter. The activity calls the
 * presenter's methods, and the presenter reports save results and the vehicle list back through
 * the View callbacks.
 */
package com.selvivan.ui.services.addservices

import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.ui.BaseContract

interface AddServicesContract {
    interface View:BaseContract.View{
        fun addServicesSucess()
        fun addServicesError(errorMsg:String)
        fun onVehicleRegNoList(vehicles: List<String>)
        fun showError()
    }
    interface Presenter:BaseContract.Presenter<View>{
        /**
         * All values arrive as text except serviceTypeId.
         */
        fun addServicesDetails(vehicleRegNo:String,serviceDate:String,
                               odometerValue:String,serviceType:String,serviceTypeId:Int,amountValue:String,serviceNote:String)
        fun getVehicleRegNoList()
        fun getVehicle(registrationNo: String):Vehicle
    }
}
