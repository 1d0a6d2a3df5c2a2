/*
 * Carries the daily distance records read from the JSON key data.
 */
package com.selvivan.calvenex.data.repository.remote.model

class DailyDistanceResponse: ApiResponse() {

    var data: List<DailyDistanceDetails>? = null
}
