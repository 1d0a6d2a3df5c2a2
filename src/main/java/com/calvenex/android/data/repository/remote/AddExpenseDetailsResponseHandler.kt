/*
 * Marks one expense record as synced when an add response reports success, storing the first
 * returned server id and saving the record through the data source's DAO.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.repository.remote.model.AddUpdateHistoryResponse

internal class AddExpenseDetailsResponseHandler(
  private val expenseDetails: ExpenseDetails,
  private val source: CalvenexRemoteDataSource
) : Function1<AddUpdateHistoryResponse, Unit> {
  override fun invoke(response: AddUpdateHistoryResponse) {
    // A false flag leaves the record unchanged, while a null flag throws here.
    if (response.success!!) {
      expenseDetails.apply {
        syncStatus = 1
        serverID = response.data!![0].serverId
      }
      source.calvenexDao.updateExpense(expenseDetails)
    }
  }
}
