/*
 * Heading row for the expandable settings list, drawn from the faq_heading layout by
 * PlaceholderView's annotation processing. The library injects the annotated views and the parent
 * position, then calls onResolved to show the text. It calls onExpand or onCollapse as tapping
 * toggleView opens or closes the row.
 */
package com.calvenex.android.ui.mobilesettings

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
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
class MobileSettingHeadingView(val mContext: Context, val mHeading: String) {

    @ParentPosition
    var mParentPosition = 0

    @View(R.id.headingTxt)
    var headingTxt: TextView? = null

    @View(R.id.viewHeading)
    var headingView: android.view.View? = null

    @Toggle(R.id.toggleView)
    var toggleView: LinearLayout? = null

    @Resolve
    fun onResolved() {
        headingTxt!!.setText(mHeading)
    }


    @Expand
    fun onExpand() {
        // viewHeading is hidden while the row is expanded and shown again on collapse, so its
        // visibility always mirrors the row's state.
        headingView!!.visibility = android.view.View.GONE
    }

    @Collapse
    fun onCollapse() {
        headingView!!.visibility = android.view.View.VISIBLE
    }
}
