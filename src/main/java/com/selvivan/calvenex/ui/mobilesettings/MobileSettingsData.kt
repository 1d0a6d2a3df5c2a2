/*
 * Holds one Gson-parsed settings entry: JSON title becomes heading and content becomes caption.
 */
package com.selvivan.calvenex.ui.mobilesettings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MobileSettingsData {

    @Expose
    @SerializedName("title")
    var heading: String? = null

    @Expose
    @SerializedName("content")
    var caption: String? = null
}
