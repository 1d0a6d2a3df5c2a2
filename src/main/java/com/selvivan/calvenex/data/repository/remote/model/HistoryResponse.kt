/*
 * Extends ApiResponse with a list of HistoryData read from key data.
 */
package com.selvivan.calvenex.data.repository.remote.model

import com.google.gson.annotations.SerializedName

class HistoryResponse : ApiResponse() {
    @SerializedName("data")
    var data: List<HistoryData>? = null

}
