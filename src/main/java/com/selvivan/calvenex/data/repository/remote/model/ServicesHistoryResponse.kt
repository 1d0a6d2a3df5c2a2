/*
 * Adds a nullable list of ServicesDetails, read from the "data" key, to the inherited ApiResponse
 * fields.
 */
package com.selvivan.calvenex.data.repository.remote.model

import com.google.gson.annotations.SerializedName
import com.selvivan.data.database.model.ServicesDetails

class ServicesHistoryResponse : ApiResponse() {
    @SerializedName("data")
    var data: List<ServicesDetails>? = null
}
