/*
 * Reads a trip data response's success flag; a null flag throws NullPointerException.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.repository.remote.model.TripDataResponse

internal object VehicleTripDetailsSuccess : (TripDataResponse) -> Boolean {
    override fun invoke(it: TripDataResponse): Boolean = it.success!!
}
