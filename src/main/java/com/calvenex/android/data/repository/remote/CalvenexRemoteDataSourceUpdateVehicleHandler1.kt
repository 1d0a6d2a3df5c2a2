package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.remote.model.ApiResponse

internal class CalvenexRemoteDataSourceUpdateVehicleHandler1(
    private val vehicle: Vehicle,
    private val source: CalvenexRemoteDataSource
) : (ApiResponse) -> ApiResponse {

    /**
     * The vehicle is marked synced only when the response reports success; the response is
     * returned unchanged for the next step either way.
     */
    override fun invoke(it: ApiResponse): ApiResponse {
        if (it.success == true) {
            vehicle.syncStatus = true
            source.calvenexDao.update(vehicle)
        }
        return it
    }

}
