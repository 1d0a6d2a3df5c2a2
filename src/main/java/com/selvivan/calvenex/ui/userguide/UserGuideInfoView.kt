/*
 * Child row under a heading that shows one guide's description and image and opens its video when
 * tapped. The placeholder library inflates user_guide_info and fills the @View fields, then calls
 * onResolve. onResolve binds the text, loads image_url into childImage with Glide and sets the
 * click handler.
 */
package com.selvivan.calvenex.ui.userguide

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.selvivan.calvenex.R
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View

@Layout(R.layout.user_guide_info)
class UserGuideInfoView(val mContext: Context, val guide: UserGuide) {

    @View(R.id.child_name)
    var textViewChild: TextView? = null

    @View(R.id.child_image)
    var childImage: ImageView? = null

    @View(R.id.view_layout)
    var viewLayout: LinearLayout? = null

    @Resolve
    fun onResolve() {
        textViewChild!!.text = guide.desc

        val imageView = Glide.with(mContext).load(guide.image_url)
        imageView.into(childImage!!)

        viewLayout?.setOnClickListener {
            Toast.makeText(mContext,R.string.wait,Toast.LENGTH_SHORT).show()
            // If video_url is null, the string template passes the text "null" on as the URL.
            UserGuideActivity.startActivity(mContext, "${guide.video_url}")

        }
    }
}
