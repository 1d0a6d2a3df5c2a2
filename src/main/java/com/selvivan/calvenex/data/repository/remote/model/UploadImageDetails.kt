/*
 * Payload carrying the vehicleImage value returned after an upload.
 */
package com.selvivan.calvenex.data.repository.remote.model

class UploadImageDetails {
    var vehicleImage: String? = null
}
