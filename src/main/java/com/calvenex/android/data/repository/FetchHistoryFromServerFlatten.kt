/*
 * Flattens a list of history entries into a Flowable emitting them one by one in list order,
 * completing after the last.
 */
package com.calvenex.android.data.repository

import com.calvenex.android.data.database.model.HistoryDetails
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object FetchHistoryFromServerFlatten :
    Function1<List<HistoryDetails>, Publisher<out HistoryDetails>> {
    override fun invoke(it: List<HistoryDetails>): Publisher<out HistoryDetails> {
        return Flowable.fromIterable(it)
    }
}
