/*
 * API response wrapper for a vehicle image upload result.
 */
package com.selvivan.calvenex.data.repository.remote.model

class UploadImageResponse: ApiResponse() {
    var data: UploadImageDetails? = null
}
