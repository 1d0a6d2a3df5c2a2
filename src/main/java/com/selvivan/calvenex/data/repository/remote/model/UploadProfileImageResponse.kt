/*
 * Profile image upload response; code outside the class can read data but not assign it.
 */
package com.selvivan.calvenex.data.repository.remote.model

class UploadProfileImageResponse: ApiResponse() {
    var data: UploadProfileImageDetails? = null
        private set
}
