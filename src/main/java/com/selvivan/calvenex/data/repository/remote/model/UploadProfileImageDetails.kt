/*
 * Payload carrying the profilePicture value returned after an upload.
 */
package com.selvivan.calvenex.data.repository.remote.model

class UploadProfileImageDetails {
    var profilePicture: String? = null
}
