/*
 * Wraps an ApiResponse carrying a nullable list of ObdDataDetails records.
 */
package com.selvivan.calvenex.data.repository.remote.model

class OBDDataResponse: ApiResponse() {
    var data: List<ObdDataDetails>? = null
}
