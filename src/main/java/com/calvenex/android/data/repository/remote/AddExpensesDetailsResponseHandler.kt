/*
 * Marks every expense in a batch as synced when the add response reports success, and saves each
 * one through the DAO right after updating its fields.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.repository.remote.model.AddUpdateHistoryResponse

internal class AddExpensesDetailsResponseHandler(
  private val expensesDetails: List<ExpenseDetails>,
  private val source: CalvenexRemoteDataSource
) : Function1<AddUpdateHistoryResponse, Unit> {
  override fun invoke(response: AddUpdateHistoryResponse) {
    if (response.success!!) {
      expensesDetails.forEach { expenseDetails ->
        // Each record takes the server id at its own list position.
        expenseDetails.apply {
          syncStatus = 1
          // For example, the third record takes data[2], so data needs at least one entry per
          // listed record.
          serverID =
              response.data!![expensesDetails.indexOf(expenseDetails)].serverId
        }
        source.calvenexDao.updateExpense(expenseDetails)
      }
    }
  }
}
