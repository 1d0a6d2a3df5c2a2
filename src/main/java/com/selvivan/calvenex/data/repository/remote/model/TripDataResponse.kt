/*
 * API response wrapper whose data holds the list of trip records.
 */
package com.selvivan.calvenex.data.repository.remote.model

class TripDataResponse: ApiResponse() {
    var data: List<TripDataDetails>? = null
}
