/*
 * Holds one FAQ entry as Gson maps it: JSON title becomes heading, content becomes caption.
 */
package com.selvivan.calvenex.ui.faq

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FAQData() {
    @SerializedName("title")
    @Expose
    var heading: String? = null

    @SerializedName("content")
    @Expose
    var caption: String? = null
}
