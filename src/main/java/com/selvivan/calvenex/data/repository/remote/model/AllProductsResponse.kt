/*
 * Adds the list of assigned products to the shared response fields.
 */
package com.selvivan.calvenex.data.repository.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class AllProductsResponse : ApiResponse() {
    /**
     * Read from the JSON key "AssignedProduct", not from "products".
     */
    @SerializedName("AssignedProduct")
    var products: List<ProductQrCodesInfo>? = null
}
