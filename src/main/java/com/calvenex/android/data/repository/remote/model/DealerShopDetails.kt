/*
 * Holds one dealer shop as Gson reads it from JSON. Every field is a nullable String that defaults
 * to null, so a missing key leaves null instead of failing.
 */
package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName

class DealerShopDetails {
    /**
     * Filled from the "_id" key, which is a separate value from customerCode and districtId.
     */
    @SerializedName("_id")
    var dealerServerId: String? = null

    @SerializedName("customerCode")
    var customerCode: String? = null

    @SerializedName("dealerShopName")
    var dealerShopName: String? = null

    @SerializedName("dealerName")
    var dealerName: String? = null

    @SerializedName("cityName")
    var cityName: String? = null

    @SerializedName("districtId")
    var districtId: String? = null

    @SerializedName("districtName")
    var districtName: String? = null

    @SerializedName("stateName")
    var stateName: String? = null

    @SerializedName("emailId")
    var emailId: String? = null
}
