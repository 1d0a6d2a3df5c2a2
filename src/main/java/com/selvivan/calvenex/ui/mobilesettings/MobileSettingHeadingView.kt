/*
 * Binds one expandable heading row in the faq_heading layout and fills its text from the heading
 * string once the placeholder library resolves the view. The annotations let the library inflate
 * the layout, inject the views, use toggleView as the tap target and call onExpand and onCollapse.
 * The viewHeading view is hidden while the section is open and shown again when it closes. Both
 * callbacks and onResolved dereference the injected views with !!, so they rely on the library
 * injecting them first.
 */
package com.selvivan.calvenex.ui.mobilesettings

import android.content.Context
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
class MobileSettingHeadingView(@JvmField val mContext: Context, @JvmField val mHeading: String) {

    @View(R.id.headingTxt)
    @JvmField
    var headingTxt: TextView? = null

    @View(R.id.viewHeading)
    @JvmField
    var headingView: android.view.View? = null

    @Toggle(R.id.toggleView)
    @JvmField
    var toggleView: LinearLayout? = null

    @ParentPosition
    @JvmField
    var mParentPosition = 0

    @Collapse
    fun onCollapse() {
        headingView!!.visibility = android.view.View.VISIBLE
    }

    @Expand
    fun onExpand() {
        headingView!!.visibility = android.view.View.GONE
    }

    @Resolve
    fun onResolved() {
        headingTxt!!.text = mHeading
    }
}
