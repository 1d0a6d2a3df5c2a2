/*
 * Adds a nullable list of trend records to the inherited ApiResponse fields.
 */
package com.selvivan.calvenex.data.repository.remote.model

class TpmsTrendDataResponse : ApiResponse() {
    var data: List<TpmsTrendData>? = null
}
