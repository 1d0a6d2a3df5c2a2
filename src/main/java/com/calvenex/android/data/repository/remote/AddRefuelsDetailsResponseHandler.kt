/*
 * Marks every refuel record in a batch as synced when the add response reports success, and saves
 * each one through the DAO right after updating its fields.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.database.model.RefuelDetails
import com.calvenex.android.data.repository.remote.model.AddUpdateHistoryResponse

internal class AddRefuelsDetailsResponseHandler(
  private val refuelsDetails: List<RefuelDetails>,
  private val source: CalvenexRemoteDataSource
) : Function1<AddUpdateHistoryResponse, Unit> {
  override fun invoke(response: AddUpdateHistoryResponse) {
    if (response.success!!) {
      refuelsDetails.forEach { refuelDetails ->
        // Each record takes the server id at its own list position.
        refuelDetails.apply {
          syncStatus = 1
          // For example, the third record takes data[2], so data needs at least one entry per
          // listed record.
          serverID =
              response.data!![refuelsDetails.indexOf(refuelDetails)].serverId
        }
        source.calvenexDao.updateRefueling(refuelDetails)
      }
    }
  }
}
