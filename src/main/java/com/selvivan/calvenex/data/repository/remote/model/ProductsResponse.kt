/*
 * Adds a nullable list of products to the inherited ApiResponse fields.
 */
package com.selvivan.calvenex.data.repository.remote.model

class ProductsResponse : ApiResponse() {
    var products: List<ProductQrCodesInfo>? = null
}
