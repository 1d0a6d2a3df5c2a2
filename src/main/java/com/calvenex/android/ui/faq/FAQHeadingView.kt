/*
 * Heading row of the FAQ list, driven by the PlaceholderView library, which injects the annotated
 * views, calls onResolved when the row is bound, and calls onExpand or onCollapse when the toggle
 * view is tapped. While collapsed the arrow points up and the heading view is shown; on expand the
 * arrow points down and the heading view is hidden. @SingleTop lets only one heading be expanded
 * at a time.
 */
package com.calvenex.android.ui.faq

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

@Parent
@SingleTop
@Layout(R.layout.faq_heading)
class FAQHeadingView constructor(
    private val mContext: Context,
    private val mHeading: String
) {
    @View(R.id.headingTxt)
    private var headingTxt: TextView? = null

    @View(R.id.toggleIcon)
    private var toggleIcon: ImageView? = null

    @View(R.id.viewHeading)
    private var headingView: android.view.View? = null

    @ParentPosition
    private var mParentPosition = 0

    /**
     * Tapping this view expands or collapses the answer rows that belong to this heading.
     */
    @Toggle(R.id.toggleView)
    private var toggleView: LinearLayout? = null

    /**
     * Sets the same up arrow as onCollapse and writes the heading text given to the constructor.
     */
    @Resolve
    fun onResolved() {
        toggleIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                mContext,
                R.drawable.ic_keyboard_arrow_up_white_24dp
            )
        )
        headingTxt?.text = mHeading
    }

    @Collapse
    fun onCollapse() {
        headingView?.visibility = android.view.View.VISIBLE
        toggleIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                mContext,
                R.drawable.ic_keyboard_arrow_up_white_24dp
            )
        )
    }

    @Expand
    fun onExpand() {
        headingView?.visibility = android.view.View.GONE
        toggleIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                mContext,
                R.drawable.ic_keyboard_arrow_down_white_24dp
            )
        )
    }
}
