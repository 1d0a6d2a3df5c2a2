/*
 * Adds the added OBD device's details to the shared response fields; the details are null when
 * absent.
 */
package com.selvivan.calvenex.data.repository.remote.model

import androidx.annotation.Keep

@Keep
class AddOBDDeviceResponse : ApiResponse() {
    var data: AddOBDDeviceInfo? = null
}
