/*
 * Heading row for one user-guide section in the expandable placeholder. The library inflates
 * user_guide_header, binds the annotated fields and calls the annotated methods when the row is
 * resolved, expanded or collapsed. @Parent makes the row own the info views added after it, and
 * @SingleTop keeps only one section open at a time. Tapping toggleViews flips the state. The arrow
 * and viewHeadings always change together. Expanded shows the down arrow with viewHeadings gone,
 * and collapsed shows the up arrow with it visible.
 */
package com.calvenex.android.ui.userguide

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View
import com.mindorks.placeholderview.annotations.expand.Collapse
import com.mindorks.placeholderview.annotations.expand.Expand
import com.mindorks.placeholderview.annotations.expand.Parent
import com.mindorks.placeholderview.annotations.expand.ParentPosition
import com.mindorks.placeholderview.annotations.expand.SingleTop
import com.mindorks.placeholderview.annotations.expand.Toggle
import com.calvenex.android.R

@Layout(R.layout.user_guide_header)
@Parent
@SingleTop
class UserGuideHeadingView(@JvmField val mContext: Context, @JvmField val mCategory: String) {

    @JvmField
    @View(R.id.titleTxt)
    var title: TextView? = null

    @JvmField
    @View(R.id.viewHeadings)
    var headingView: android.view.View? = null

    @JvmField
    @Toggle(R.id.toggleViews)
    var toggleView: LinearLayout? = null

    @JvmField
    @View(R.id.toggleIcons)
    var toggleIcons: ImageView? = null

    /**
     * The library fills this with the heading's position among parents; nothing here reads it.
     */
    @JvmField
    @ParentPosition
    var mParentPosition = 0

    @Expand
    fun onExpand() {
        headingView?.visibility = android.view.View.GONE
        toggleIcons?.setImageDrawable(
            ContextCompat.getDrawable(
                mContext,
                R.drawable.ic_keyboard_arrow_down_white_24dp
            )
        )
    }

    @Collapse
    fun onCollapse() {
        headingView?.visibility = android.view.View.VISIBLE
        toggleIcons?.setImageDrawable(
            ContextCompat.getDrawable(
                mContext,
                R.drawable.ic_keyboard_arrow_up_white_24dp
            )
        )

    }

    /**
     * Runs on binding and starts with the up arrow of the collapsed state; title!! throws if
     * titleTxt is absent from the layout.
     */
    @Resolve
    fun onResolved() {
        toggleIcons?.setImageDrawable(
            ContextCompat.getDrawable(
                mContext,
                R.drawable.ic_keyboard_arrow_up_white_24dp
            )
        )
        title!!.text = mCategory
    }

}
