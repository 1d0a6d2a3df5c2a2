/*
 * Gson model for a smart-tyre purchase record, with JSON keys matching property names. With a
 * no-argument constructor, keys absent from the JSON keep the empty-string defaults, while an
 * explicit JSON null sets the property to null.
 */
package com.selvivan.calvenex.data.repository.remote.model

import com.google.gson.annotations.SerializedName

class SmartTyrePurchaseDetails {
    @SerializedName("customerCode")
    var customerCode: String? = ""

    @SerializedName("dealerShopName")
    var dealerShopName: String? = ""

    @SerializedName("dealerName")
    var dealerName: String? = ""

    @SerializedName("districtName")
    var districtName: String? = ""

    @SerializedName("districtId")
    var districtId: String? = ""

    @SerializedName("emailId")
    var emailId: String? = ""

    @SerializedName("stateName")
    var stateName: String? = ""

    @SerializedName("cityName")
    var cityName: String? = ""

    @SerializedName("purchaseType")
    var purchaseType: String? = ""
}
