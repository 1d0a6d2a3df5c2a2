/*
 * On a successful add-vehicle response, stamps the vehicle with the server ID, marks it synced and
 * saves it locally; the response is returned unchanged either way.
 */
package com.calvenex.android.data.repository

import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.remote.model.AddVehicleResponse

internal class AddVehicleRequestHandler(private val vehicle: Vehicle, private val repository: CalvenexRepository) :
    Function1<AddVehicleResponse, AddVehicleResponse> {
    override fun invoke(response: AddVehicleResponse): AddVehicleResponse {
        // A null success flag throws here; false skips the local save.
        if(response.success!!){
            vehicle.serverVehicleID = response.vehicleId
            vehicle.syncStatus = true
            repository.calvenexLocalDataSource.addVehicle(vehicle)
        }
        return response
    }

}
