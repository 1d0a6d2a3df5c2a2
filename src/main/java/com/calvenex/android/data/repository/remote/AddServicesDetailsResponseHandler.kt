package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.database.model.ServicesDetails
import com.calvenex.android.data.repository.remote.model.AddUpdateHistoryResponse

class AddServicesDetailsResponseHandler(
    private val servicesDetails: List<ServicesDetails>,
    private val source: CalvenexRemoteDataSource
) : (AddUpdateHistoryResponse) -> Unit {

    /**
     * A single record is a list of one, so on success it takes the first returned server id.
     */
    constructor(servicesDetails: ServicesDetails, source: CalvenexRemoteDataSource) :
            this(listOf(servicesDetails), source)

    override fun invoke(data: AddUpdateHistoryResponse) {
        // A null success flag throws here; when the flag is false, nothing in the local store
        // changes.
        if (data.success!!) {
            servicesDetails.forEach {
                it.syncStatus = 1
                // The response entries are matched to local rows by position, so the server must
                // return IDs in request order.
                it.serverID = data.data!![servicesDetails.indexOf(it)].serverId
                source.calvenexDao.updateServices(it)
            }
        }
    }

}
