/*
 * Groups the refuel, service and expense lists that Gson reads from one history entry. Each list
 * is null when its key is missing.
 */
package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.database.model.RefuelDetails
import com.calvenex.android.data.database.model.ServicesDetails

class HistoryData {
    /**
     * The key casing is mixed: "RefuelData" and "ServicesData" versus "expensesData".
     */
    @SerializedName("RefuelData")
    var refuels: List<RefuelDetails>? = null

    @SerializedName("ServicesData")
    var services: List<ServicesDetails>? = null

    @SerializedName("expensesData")
    var expenses: List<ExpenseDetails>? = null
}
