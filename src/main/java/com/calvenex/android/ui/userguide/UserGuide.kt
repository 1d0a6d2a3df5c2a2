/*
 * Gson field mapping for one user-guide entry: the title becomes a section heading, and desc,
 * image_url and video_url fill its info row.
 */
package com.calvenex.android.ui.userguide

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserGuide {
    @SerializedName("image_url")
    @Expose
    var image_url: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("desc")
    @Expose
    var desc: String? = null

    @SerializedName("video_url")
    @Expose
    var video_url: String? = null


}
