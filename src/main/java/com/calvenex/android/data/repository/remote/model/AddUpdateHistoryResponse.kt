/*
 * Extends ApiResponse with a nullable list that pairs server ids with local database ids.
 */
package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName

class AddUpdateHistoryResponse : ApiResponse() {

    /**
     * Stays null when the JSON has no data key.
     */
    @SerializedName("data")
    var data: List<Data>? = null

    data class Data(
        @SerializedName("_id")
        val serverId: String,
        @SerializedName("localDbId")
        val localDbID: String
    )
}
