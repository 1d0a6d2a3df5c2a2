/*
 * Turns a list of vehicle models into a Flowable that emits every model in list order and then
 * completes; empty lists emit nothing.
 */
package com.calvenex.android.data.repository

import com.calvenex.android.data.database.model.VehicleModel
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object FetchVehicleManufacturerModelsFromServerFlatten :
    Function1<List<VehicleModel>, Publisher<out VehicleModel>> {
    override fun invoke(it: List<VehicleModel>): Publisher<out VehicleModel> {
        return Flowable.fromIterable(it)
    }
}
