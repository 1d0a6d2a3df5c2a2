/*
 * Adds the "data" array of HistoryData entries to ApiResponse. It stays null when absent.
 */
package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName

class HistoryResponse : ApiResponse() {
    @SerializedName("data")
    var data: List<HistoryData>? = null
}
