/*
 * Applies one batch reply to a list of reminders. On success every reminder is marked synced,
 * given the serverId stored at its list position in data, and saved through the DAO.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.database.model.ReminderDetails
import com.calvenex.android.data.repository.remote.model.AddUpdateHistoryResponse

internal class UpdateRemindersDetailsResponseHandler(
    private val remindersDetails: List<ReminderDetails>,
    private val source: CalvenexRemoteDataSource
) : (AddUpdateHistoryResponse) -> Unit {

    override fun invoke(response: AddUpdateHistoryResponse) {
        if (response.success!!) {
            remindersDetails.forEach {
                it.syncStatus = 1
                it.serverID =
                    response.data!![remindersDetails.indexOf(it)].serverId
                source.calvenexDao.updateReminder(it)
            }
        }
    }

}
