/*
 * Success callback for one expense record: on success it sets the sync status to 1, stores the
 * server ID and saves the record through the DAO.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.repository.remote.model.AddUpdateHistoryResponse

class UpdateExpeseDetailsSuccess(
    private val expenseDetails: ExpenseDetails,
    private val source: CalvenexRemoteDataSource
) : (AddUpdateHistoryResponse) -> Unit {
    override fun invoke(response: AddUpdateHistoryResponse) {
        if (response.success!!) {
            expenseDetails.syncStatus = 1
            // Only the first entry is read; null data throws NullPointerException and an empty
            // list throws IndexOutOfBoundsException.
            expenseDetails.serverID = response.data!![0].serverId
            source.calvenexDao.updateExpense(expenseDetails)
        }
    }
}
