/*
 * Carries app version and update prompt fields, all nullable strings defaulting to null.
 */
package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName

class AppVersionData(
    @SerializedName("liveAppVersion")
    var liveAppVersion: String? = null,
    @SerializedName("updateApp")
    val updateApp: String? = null,
    @SerializedName("title")
    val updateTitile: String? = null,
    @SerializedName("message")
    val updateMessage: String? = null
) {


}
