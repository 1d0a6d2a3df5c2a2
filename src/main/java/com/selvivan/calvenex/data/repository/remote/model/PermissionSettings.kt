/*
 * Bundles device, app version and OS details with PermissionResponse entries under SerializedName
 * keys that match the property names.
 */
package com.selvivan.calvenex.data.repository.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The permission list starts empty rather than null; the other fields start as null.
 */
data class PermissionSettings(
    @SerializedName("deviceId")
    var deviceId: String? = null,
    @SerializedName("deviceModel")
    var deviceModel: String? = null,
    @SerializedName("versionName")
    var versionName: String? = null,
    @SerializedName("osVersion")
    var osVersion: String? = null,

    @SerializedName("permissions")
    var permissions: List<PermissionResponse> = ArrayList()
)
