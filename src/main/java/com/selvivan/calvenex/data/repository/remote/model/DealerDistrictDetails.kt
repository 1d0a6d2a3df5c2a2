/*
 * Gson model of one district. The server's _id key fills districtServerId, which is kept apart
 * from districtId.
 */
package com.selvivan.calvenex.data.repository.remote.model

import com.google.gson.annotations.SerializedName

class DealerDistrictDetails
{
    @SerializedName("districtName")
    var districtName: String? = null

    @SerializedName("_id")
    var districtServerId: String? = null

    @SerializedName("districtId")
    var districtId: String? = null
}
