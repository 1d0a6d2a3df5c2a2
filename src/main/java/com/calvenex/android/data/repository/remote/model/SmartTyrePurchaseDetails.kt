/*
 * Holds the customer and dealer fields of a smart tyre purchase as Gson reads them from JSON, each
 * property bound to the key of the same name.
 */
package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Customer and dealer details for a smart tyre purchase.
 */
class SmartTyrePurchaseDetails {
    /**
     * Every property starts as an empty string, so a missing key leaves "", while an explicit JSON
     * null still sets the property to null.
     */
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
