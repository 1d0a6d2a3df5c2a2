/*
 * Declares both sides of the service-list screen: a view that receives records or an error, and a
 * presenter loading one vehicle's records.
 */
package com.selvivan.ui.services.servicesdetails

import com.selvivan.data.database.model.ServicesDetails
import com.selvivan.calvenex.ui.BaseContract

class ServicesDetailsContract{

    interface View: BaseContract.View{
        fun showServices(servicesDetails: List<ServicesDetails>)
        fun showError()
    }

    interface Presenter: BaseContract.Presenter<View>{
        fun getServicesDetails(vehicleRegNo: String)
    }
}
