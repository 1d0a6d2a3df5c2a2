/*
 * Marks every reminder in a batch as synced when the add response reports success, and saves each
 * one through the DAO right after updating its fields.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.database.model.ReminderDetails
import com.calvenex.android.data.repository.remote.model.AddUpdateHistoryResponse

internal class AddRemindersDetailsResponseHandler(
  private val remindersDetails: List<ReminderDetails>,
  private val source: CalvenexRemoteDataSource
) : Function1<AddUpdateHistoryResponse, Unit> {
  override fun invoke(response: AddUpdateHistoryResponse) {
    if (response.success!!) {
      remindersDetails.forEach { reminderDetails ->
        // Each record takes the server id at its own list position.
        reminderDetails.apply {
          syncStatus = 1
          // For example, the third reminder takes data[2], so data needs at least one entry per
          // listed reminder, and a null list throws.
          serverID =
              response.data!![remindersDetails.indexOf(reminderDetails)].serverId
        }
        source.calvenexDao.updateReminder(reminderDetails)
      }
    }
  }
}
