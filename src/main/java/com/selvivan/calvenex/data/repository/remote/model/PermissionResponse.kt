/*
 * One permission name and status, mapped from JSON keys permission and status.
 */
package com.selvivan.calvenex.data.repository.remote.model

import com.google.gson.annotations.SerializedName

data class PermissionResponse(
    @SerializedName("permission")
    var name: String? = null,
    @SerializedName("status")
    var status: String? = null
)
