/*
 * Applies the server's reply to one service record. On success it marks the record synced, takes
 * the serverId from the first data entry and saves it through the data source's DAO.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.database.model.ServicesDetails
import com.calvenex.android.data.repository.remote.model.AddUpdateHistoryResponse

internal class UpdateServicesDetailsResponseHandler(
    private val servicesDetails: ServicesDetails,
    private val source: CalvenexRemoteDataSource
) : (AddUpdateHistoryResponse) -> Unit {

    override fun invoke(response: AddUpdateHistoryResponse) {
        // A null success or null data throws NullPointerException, and an empty data list throws
        // IndexOutOfBoundsException.
        if (response.success!!) {
            servicesDetails.syncStatus = 1
            servicesDetails.serverID = response.data!![0].serverId
            source.calvenexDao.updateServices(servicesDetails)
        }
    }

}
