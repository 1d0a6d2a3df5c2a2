/*
 * Applies one batch reply to a list of service records. On success each record is marked synced,
 * gets the serverId from data at its own list position, and is saved through the DAO.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.database.model.ServicesDetails
import com.calvenex.android.data.repository.remote.model.AddUpdateHistoryResponse

internal class UpdateServicesDetailsListResponseHandler(
    private val servicesDetails: List<ServicesDetails>,
    private val source: CalvenexRemoteDataSource
) : (AddUpdateHistoryResponse) -> Unit {

    override fun invoke(response: AddUpdateHistoryResponse) {
        if (response.success!!) {
            servicesDetails.forEach {
                it.syncStatus = 1
                it.serverID =
                    response.data!![servicesDetails.indexOf(it)].serverId
                source.calvenexDao.updateServices(it)
            }
        }
    }

}
