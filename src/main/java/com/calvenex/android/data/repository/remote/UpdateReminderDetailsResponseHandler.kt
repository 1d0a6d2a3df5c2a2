/*
 * Applies the server's reply to one reminder. On success it marks the reminder synced, copies the
 * first data entry's serverId onto it and saves it through the data source's DAO.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.database.model.ReminderDetails
import com.calvenex.android.data.repository.remote.model.AddUpdateHistoryResponse

internal class UpdateReminderDetailsResponseHandler(
    private val reminderDetails: ReminderDetails,
    private val source: CalvenexRemoteDataSource
) : (AddUpdateHistoryResponse) -> Unit {

    override fun invoke(response: AddUpdateHistoryResponse) {
        // A null success or null data throws NullPointerException, and an empty data list throws
        // IndexOutOfBoundsException.
        if (response.success!!) {
            reminderDetails.syncStatus = 1
            reminderDetails.serverID = response.data!![0].serverId
            source.calvenexDao.updateReminder(reminderDetails)
        }
    }

}
