/*
 * Turns a list of vehicle types into a Flowable that emits each type in list order, then
 * completes; empty input emits nothing.
 */
package com.calvenex.android.data.repository

import com.calvenex.android.data.database.model.VehicleType
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object GetAllVehicleTypesFlatten :
    Function1<List<VehicleType>, Publisher<out VehicleType>> {
    override fun invoke(it: List<VehicleType>): Publisher<out VehicleType> {
        return Flowable.fromIterable(it)
    }
}
