/*
 * Child row under a heading that shows a guide entry's description and its image, which Glide
 * loads. Tapping the row shows a wait message and opens the entry's video through
 * UserGuideActivity.startActivity.
 */
package com.calvenex.android.ui.userguide

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View
import com.calvenex.android.R

@Layout(R.layout.user_guide_info)
class UserGuideInfoView(@JvmField val mContext: Context, @JvmField val guide: UserGuide) {

    @View(R.id.child_name)
    var textViewChild: TextView? = null

    @View(R.id.view_layout)
    var viewLayout: LinearLayout? = null

    @View(R.id.child_image)
    var childImage: ImageView? = null

    @Resolve
    fun onResolve() {
        textViewChild!!.text = guide.desc
        Glide.with(mContext).load(guide.image_url).into(
            childImage!!
        )
        viewLayout?.setOnClickListener {
            // To Fetch YouTube Video and Watch it.
            Toast.makeText(mContext, R.string.wait, Toast.LENGTH_SHORT).show()
            // toString() turns a null video_url into the text "null", which is then parsed as the
            // address.
            UserGuideActivity.startActivity(mContext, guide.video_url.toString())


        }
    }

}
