/*
 * Success callback for a batch of expense records: on success each record is marked synced, given
 * a server ID and saved through the source's DAO.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.repository.remote.model.AddUpdateHistoryResponse

class UpdateExpensesDetailsSuccess(
    private val expensesDetails: List<ExpenseDetails>,
    private val source: CalvenexRemoteDataSource
) : (AddUpdateHistoryResponse) -> Unit {
    override fun invoke(response: AddUpdateHistoryResponse) {
        // A null success flag throws here rather than counting as failure.
        if (response.success!!) {
            expensesDetails.forEach {
                it.syncStatus = 1
                // The server ID comes from the response entry at the index indexOf returns for
                // this record.
                it.serverID = response.data!![expensesDetails.indexOf(it)].serverId
                source.calvenexDao.updateExpense(it)
            }
        }
    }
}
