/*
 * API response wrapper whose vehicleDetails list holds route GPS points.
 */
package com.selvivan.calvenex.data.repository.remote.model

class TripRouteDataResponse: ApiResponse() {
    var vehicleDetails: List<TripRouteData>? = null
}
