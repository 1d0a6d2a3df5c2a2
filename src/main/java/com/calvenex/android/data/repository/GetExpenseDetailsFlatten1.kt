/*
 * Flattens a list of history entries into a Flowable emitting each entry in list order, then
 * completing; an empty list completes at once.
 */
package com.calvenex.android.data.repository

import com.calvenex.android.data.database.model.HistoryDetails
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object GetExpenseDetailsFlatten1 :
    Function1<List<HistoryDetails>, Publisher<out HistoryDetails>> {
    override fun invoke(it: List<HistoryDetails>): Publisher<out HistoryDetails> {
        return Flowable.fromIterable(it)
    }
}
