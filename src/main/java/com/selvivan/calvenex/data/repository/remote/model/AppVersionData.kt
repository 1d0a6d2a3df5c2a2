/*
 * App version details with an update flag, a title and a message, all nullable.
 */
package com.selvivan.calvenex.data.repository.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class AppVersionData(@SerializedName("liveAppVersion") var liveAppVersion: String? = null,
                     @SerializedName("updateApp") val updateApp: String? = null,
                     @SerializedName("title") val updateTitile: String? = null,
                     @SerializedName("message") val updateMessage: String? = null)
