/*
 * Takes the list from the vehicleDetails field of a trip route response; a null list throws
 * NullPointerException.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.repository.remote.model.TripRouteData
import com.calvenex.android.data.repository.remote.model.TripRouteDataResponse

internal object TripRouteItems : (TripRouteDataResponse) -> List<TripRouteData> {
    override fun invoke(it: TripRouteDataResponse): List<TripRouteData> = it.vehicleDetails!!
}
