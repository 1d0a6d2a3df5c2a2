/*
 * Extends ApiResponse with a list of ExpenseDetails, the database model type, read from key data.
 */
package com.selvivan.calvenex.data.repository.remote.model

import com.google.gson.annotations.SerializedName
import com.selvivan.data.database.model.ExpenseDetails

class ExpensesHistoryResponse: ApiResponse() {

    @SerializedName("data")
    var data: List<ExpenseDetails>? = null

}
