/*
 * Returns the data list of a trip data response, as TripDetailsItems does; a null list throws
 * NullPointerException.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.repository.remote.model.TripDataDetails
import com.calvenex.android.data.repository.remote.model.TripDataResponse

internal object VehicleTripDetailsItems : (TripDataResponse) -> List<TripDataDetails> {
    override fun invoke(it: TripDataResponse): List<TripDataDetails> = it.data!!
}
