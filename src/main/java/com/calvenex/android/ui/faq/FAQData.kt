/*
 * Gson model for one FAQ entry, read from the JSON keys title and content.
 */
package com.calvenex.android.ui.faq

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FAQData {
    @SerializedName("title")
    @Expose
    var heading: String? = null

    @SerializedName("content")
    @Expose
    var caption: String? = null
}
