/*
 * Adds the "data" JSON array, read as ExpenseDetails, to ApiResponse. It stays null when the key
 * is absent.
 */
package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName
import com.calvenex.android.data.database.model.ExpenseDetails

class ExpensesHistoryResponse : ApiResponse() {
    @SerializedName("data")
    var data: List<ExpenseDetails>? = null
}
