/*
 * Response listing server records created or updated from local history entries.
 */
package com.selvivan.calvenex.data.repository.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class AddUpdateHistoryResponse: ApiResponse() {
    @SerializedName("data")
    var data: List<Data>? = null

    /**
     * Pairs each local record's "localDbId" with the server's "_id" for that record.
     */
    data class Data(
        @SerializedName("_id")
        val serverId: String,
        @SerializedName("localDbId")
        val localDbID: String
    )
}
