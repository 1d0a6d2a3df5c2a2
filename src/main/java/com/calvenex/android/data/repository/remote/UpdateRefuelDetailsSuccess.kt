/*
 * Success callback for one refuel record: on success it sets sync status 1, stores the server ID
 * and saves the record through the DAO.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.database.model.RefuelDetails
import com.calvenex.android.data.repository.remote.model.AddUpdateHistoryResponse

class UpdateRefuelDetailsSuccess(
    private val refuelDetails: RefuelDetails,
    private val source: CalvenexRemoteDataSource
) : (AddUpdateHistoryResponse) -> Unit {
    override fun invoke(response: AddUpdateHistoryResponse) {
        if (response.success!!) {
            refuelDetails.syncStatus = 1
            // Only the first entry is read; null data throws NullPointerException and an empty
            // list throws IndexOutOfBoundsException.
            refuelDetails.serverID = response.data!![0].serverId
            source.calvenexDao.updateRefueling(refuelDetails)
        }
    }
}
