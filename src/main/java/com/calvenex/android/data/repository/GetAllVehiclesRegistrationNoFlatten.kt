/*
 * Emits each string of the given list in order as a Flowable, then completes; empty lists emit
 * nothing.
 */
package com.calvenex.android.data.repository

import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object GetAllVehiclesRegistrationNoFlatten : Function1<List<String>, Publisher<out String>> {
    override fun invoke(it: List<String>): Publisher<out String> {
        return Flowable.fromIterable(it)
    }
}
