/*
 * Flattens a list of expense details into a Flowable emitting each entry in list order, then
 * completing; an empty list emits none.
 */
package com.calvenex.android.data.repository

import com.calvenex.android.data.database.model.ExpenseDetails
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object GetExpenseInfoFlatten :
    Function1<List<ExpenseDetails>, Publisher<out ExpenseDetails>> {
    override fun invoke(it: List<ExpenseDetails>): Publisher<out ExpenseDetails> {
        return Flowable.fromIterable(it)
    }
}
