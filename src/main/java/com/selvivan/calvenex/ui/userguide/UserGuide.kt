/*
 * Gson model of one user guide entry; each nullable field maps to the JSON key named in its
 * @SerializedName and is marked @Expose for Gson's exposed-only mode.
 */
package com.selvivan.calvenex.ui.userguide

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserGuide {

    @SerializedName("desc")
    @Expose
    var desc: String? = null

    @SerializedName("image_url")
    @Expose
    var image_url: String?=null

    @SerializedName("video_url")
    @Expose
    var video_url: String?=null

    @SerializedName("title")
    @Expose
    var title: String? = null
}
