/*
 * Turns a list of history entries into a Flowable that emits each entry in list order and then
 * completes; an empty list emits nothing.
 */
package com.calvenex.android.data.repository

import com.calvenex.android.data.database.model.HistoryDetails
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object FetchExpensesHistoryFlatten :
    Function1<List<HistoryDetails>, Publisher<out HistoryDetails>> {
    override fun invoke(it: List<HistoryDetails>): Publisher<out HistoryDetails> {
        return Flowable.fromIterable(it)
    }
}
