/*
 * Extends ApiResponse with a nullable list of products.
 */
package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName

class AllProductsResponse : ApiResponse() {
    /**
     * Read from the JSON key AssignedProduct, not products.
     */
    @SerializedName("AssignedProduct")
    var products: List<ProductQrCodesInfo>? = null


}
