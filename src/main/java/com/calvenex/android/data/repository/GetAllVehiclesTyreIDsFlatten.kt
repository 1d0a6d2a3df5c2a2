/*
 * Flattens a list of strings into a Flowable emitting each in list order, then completing; empty
 * input emits none.
 */
package com.calvenex.android.data.repository

import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object GetAllVehiclesTyreIDsFlatten : Function1<List<String>, Publisher<out String>> {
    override fun invoke(it: List<String>): Publisher<out String> {
        return Flowable.fromIterable(it)
    }
}
