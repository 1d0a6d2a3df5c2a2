/*
 * Gson maps the server's district record onto these nullable fields, so any key missing from the
 * JSON stays null.
 */
package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName

class DealerDistrictDetails {
    @SerializedName("_id")
    var districtServerId: String? = null

    @SerializedName("districtId")
    var districtId: String? = null

    @SerializedName("districtName")
    var districtName: String? = null
}
