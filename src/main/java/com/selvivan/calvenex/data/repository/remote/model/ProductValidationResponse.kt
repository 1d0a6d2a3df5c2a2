/*
 * Adds a single nullable product to the fields it inherits from ApiResponse.
 */
package com.selvivan.calvenex.data.repository.remote.model

class ProductValidationResponse : ApiResponse() {
    var product: ProductQrCodesInfo? = null
}
