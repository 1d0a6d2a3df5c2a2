/*
 * Adds a nullable list of RefuelDetails, read from the "data" key, to the inherited ApiResponse
 * fields.
 */
package com.selvivan.calvenex.data.repository.remote.model

import com.google.gson.annotations.SerializedName
import com.selvivan.data.database.model.RefuelDetails

class RefuelHistoryResponse : ApiResponse() {
    @SerializedName("data")
    var data: List<RefuelDetails>? = null
}
