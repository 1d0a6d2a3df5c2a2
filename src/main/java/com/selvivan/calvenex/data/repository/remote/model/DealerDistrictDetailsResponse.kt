/*
 * Holds the district list from key data and doesn't extend ApiResponse.
 */
package com.selvivan.calvenex.data.repository.remote.model

class DealerDistrictDetailsResponse {
    var data: List<DealerDistrictDetails>? = null
}
