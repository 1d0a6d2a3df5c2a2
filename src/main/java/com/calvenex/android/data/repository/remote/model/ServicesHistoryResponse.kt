/*
 * Wraps a service history reply: the ApiResponse fields plus the ServicesDetails list from JSON
 * key data, null if absent.
 */
package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName
import com.calvenex.android.data.database.model.ServicesDetails

class ServicesHistoryResponse : ApiResponse() {

    @SerializedName("data") // List of your model
    var data: List<ServicesDetails>? = null
}
