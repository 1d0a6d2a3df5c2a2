/*
 * Maps one permission's "permission" and "status" keys. As a data class, it compares and hashes by
 * both.
 */
package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName

data class PermissionResponse(@SerializedName("permission")
                              var name: String? = null,
                              @SerializedName("status")
                              var status: String? = null)
