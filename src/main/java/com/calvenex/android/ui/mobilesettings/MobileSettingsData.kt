/*
 * Gson model for one settings entry, mapping JSON "title" to heading and "content" to caption.
 */
package com.calvenex.android.ui.mobilesettings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MobileSettingsData {
    @SerializedName("title")
    @Expose
    var heading: String? = null

    @SerializedName("content")
    @Expose
    var caption: String? = null

}
