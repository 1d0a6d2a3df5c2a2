/*
 * Gson model of one dealer shop. Each nullable property is filled from the JSON key in its
 * annotation and stays null when that key is absent.
 */
package com.selvivan.calvenex.data.repository.remote.model

import com.google.gson.annotations.SerializedName

class DealerShopDetails {

    @SerializedName("dealerName")
    var dealerName: String? = null

    /**
     * The server's _id key lands here, separate from customerCode.
     */
    @SerializedName("_id")
    var dealerServerId: String? = null

    @SerializedName("districtName")
    var districtName: String? = null

    @SerializedName("cityName")
    var cityName: String? = null

    @SerializedName("stateName")
    var stateName: String? = null

    @SerializedName("dealerShopName")
    var dealerShopName: String? = null

    @SerializedName("emailId")
    var emailId: String? = null

    @SerializedName("districtId")
    var districtId: String? = null

    @SerializedName("customerCode")
    var customerCode: String? = null
}
