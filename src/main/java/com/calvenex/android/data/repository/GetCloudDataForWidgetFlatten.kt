/*
 * Turns a list of OBD data details into a Flowable that emits each entry in list order and then
 * completes; an empty list emits none.
 */
package com.calvenex.android.data.repository

import com.calvenex.android.data.repository.remote.model.ObdDataDetails
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object GetCloudDataForWidgetFlatten :
    Function1<List<ObdDataDetails>, Publisher<out ObdDataDetails>> {
    override fun invoke(it: List<ObdDataDetails>): Publisher<out ObdDataDetails> {
        return Flowable.fromIterable(it)
    }
}
