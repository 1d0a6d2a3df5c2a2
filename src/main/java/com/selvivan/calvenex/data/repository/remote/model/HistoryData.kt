/*
 * Groups the expense, refuel and service lists for one history entry. Gson fills them from the
 * keys expensesData, RefuelData and ServicesData, which are case-sensitive.
 */
package com.selvivan.calvenex.data.repository.remote.model

import com.google.gson.annotations.SerializedName
import com.selvivan.data.database.model.ExpenseDetails
import com.selvivan.data.database.model.RefuelDetails
import com.selvivan.data.database.model.ServicesDetails

class HistoryData{

    @SerializedName("expensesData")
    var expenses: List<ExpenseDetails>? = null
    @SerializedName("RefuelData")
    var refuels: List<RefuelDetails>? = null
    @SerializedName("ServicesData")
    var services: List<ServicesDetails>? = null
}
