/*
 * Emits each vehicle from the given list, in list order, as a Flowable that completes afterwards;
 * an empty list completes at once.
 */
package com.calvenex.android.data.repository

import com.calvenex.android.data.database.model.Vehicle
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object FetchVehiclesFromServerFlatten :
    Function1<List<Vehicle>, Publisher<out Vehicle>> {
    override fun invoke(it: List<Vehicle>): Publisher<out Vehicle> {
        return Flowable.fromIterable(it)
    }
}
