/*
 * Expandable heading row for one user guide section, driven by the placeholder-view library's
 * annotations. The library inflates user_guide_header, fills the @View fields, records the parent
 * position and makes the toggleViews area expand or collapse the section. @SingleTop keeps only
 * one section open at a time. onResolved sets the category title, while onExpand and onCollapse
 * hide or show headingView and swap the arrow icon.
 */
package com.selvivan.calvenex.ui.userguide

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.selvivan.calvenex.R
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View
import com.mindorks.placeholderview.annotations.expand.Collapse
import com.mindorks.placeholderview.annotations.expand.Expand
import com.mindorks.placeholderview.annotations.expand.Parent
import com.mindorks.placeholderview.annotations.expand.ParentPosition
import com.mindorks.placeholderview.annotations.expand.SingleTop
import com.mindorks.placeholderview.annotations.expand.Toggle

@Layout(R.layout.user_guide_header)
@Parent
@SingleTop
class UserGuideHeadingView(val mContext: Context, val mCategory: String) {

    @ParentPosition
    var mParentPosition: Int = 0

    @View(R.id.viewHeadings)
    var headingView: android.view.View? = null

    @Toggle(R.id.toggleViews)
    var toggleView: LinearLayout? = null

    @View(R.id.toggleIcons)
    var toggleIcons: ImageView? = null

    @View(R.id.titleTxt)
    var title: TextView? = null

    /**
     * A collapsed section shows the up arrow, which is the same icon onResolved sets. A newly
     * bound heading therefore looks collapsed, and expanding it switches to the down arrow.
     */
    @Collapse
    fun onCollapse() {
        headingView!!.visibility = android.view.View.VISIBLE
        toggleIcons!!.setImageDrawable(mContext.resources.getDrawable(R.drawable.ic_keyboard_arrow_up_white_24dp))
    }

    @Expand
    fun onExpand() {
        // Hides headingView while the section is open; onCollapse makes it visible again.
        headingView!!.visibility = android.view.View.GONE
        toggleIcons!!.setImageDrawable(mContext.resources.getDrawable(R.drawable.ic_keyboard_arrow_down_white_24dp))
    }

    @Resolve
    fun onResolved() {
        toggleIcons!!.setImageDrawable(mContext.resources.getDrawable(R.drawable.ic_keyboard_arrow_up_white_24dp))
        title!!.text = mCategory
    }
}
