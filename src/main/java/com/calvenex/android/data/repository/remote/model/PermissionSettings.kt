/*
 * Describes a device's id, model, version name, OS version and permission list under the JSON keys
 * named in the annotations. Every parameter has a default, so Kotlin also provides a no-argument
 * constructor.
 */
package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName

data class PermissionSettings(@SerializedName("deviceId")
                              var deviceId: String? = null,
                              @SerializedName("deviceModel")
                              var deviceModel: String? = null,
                              @SerializedName("versionName")
                              var versionName: String? = null,
                              @SerializedName("osVersion")
                              var osVersion: String? = null,
                              @SerializedName("permissions")
                              var permissions: List<PermissionResponse> = arrayListOf())
