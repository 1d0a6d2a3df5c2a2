/*
 * Emits each vehicle type from the given list, in order, as a Flowable that completes afterwards;
 * an empty list completes at once.
 */
package com.calvenex.android.data.repository

import com.calvenex.android.data.database.model.VehicleType
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object FetchFromServerFlatten : Function1<List<VehicleType>, Publisher<out VehicleType>> {
    override fun invoke(it: List<VehicleType>): Publisher<out VehicleType> {
        return Flowable.fromIterable(it)
    }
}
