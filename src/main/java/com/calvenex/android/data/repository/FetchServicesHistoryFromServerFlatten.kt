/*
 * Flattens a list of history entries into a Flowable that emits each entry in order and then
 * completes; empty input completes immediately.
 */
package com.calvenex.android.data.repository

import com.calvenex.android.data.database.model.HistoryDetails
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object FetchServicesHistoryFromServerFlatten :
    Function1<List<HistoryDetails>, Publisher<out HistoryDetails>> {
    override fun invoke(it: List<HistoryDetails>): Publisher<out HistoryDetails> {
        return Flowable.fromIterable(it)
    }
}
