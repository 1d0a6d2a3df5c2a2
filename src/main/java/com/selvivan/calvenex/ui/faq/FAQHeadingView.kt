/*
 * Draws an FAQ heading row as an expandable parent item for the PlaceHolderView library. The
 * annotations name the layout to inflate and the views to bind. Once binding is done, the library
 * calls the resolve method, which sets the heading text and an up arrow. Expanding hides the
 * heading view and shows a down arrow, and collapsing restores both.
 */
package com.selvivan.calvenex.ui.faq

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

@Layout(R.layout.faq_heading)
@Parent
@SingleTop
class FAQHeadingView(mContext: Context, mHeading: String) {

    @View(R.id.headingTxt)
    @JvmField
    var headingTxt: TextView? = null

    @View(R.id.toggleIcon)
    @JvmField
    var toggleIcon: ImageView? = null

    @View(R.id.viewHeading)
    @JvmField
    var headingView: android.view.View? = null

    /**
     * The library fills this with the heading's index among the parent items.
     */
    @ParentPosition
    @JvmField
    var mParentPosition = 0

    @JvmField
    val mContext: Context

    /**
     * Tapping this view switches the item between expanded and collapsed.
     */
    @Toggle(R.id.toggleView)
    @JvmField
    var toggleView: LinearLayout? = null

    @JvmField
    val mHeading: String

    init {
        this.mContext = mContext
        this.mHeading = mHeading
    }

    @Resolve
    fun onResolved() {
        toggleIcon!!.setImageDrawable(mContext.resources.getDrawable(R.drawable.ic_keyboard_arrow_up_white_24dp))
        headingTxt!!.text = mHeading
    }

    @Collapse
    fun onCollapse() {
        headingView!!.visibility = android.view.View.VISIBLE
        toggleIcon!!.setImageDrawable(mContext.resources.getDrawable(R.drawable.ic_keyboard_arrow_up_white_24dp))
    }

    @Expand
    fun onExpand() {
        // Expand and collapse reverse each other exactly, so every change made here must be undone
        // in onCollapse.
        headingView!!.visibility = android.view.View.GONE
        toggleIcon!!.setImageDrawable(mContext.resources.getDrawable(R.drawable.ic_keyboard_arrow_down_white_24dp))
    }

}
