/*
 * Extends ApiResponse with a single string read from key data.
 */
package com.selvivan.calvenex.data.repository.remote.model

class ForgotPasswordResponse: ApiResponse() {
    var data: String? = null
}
