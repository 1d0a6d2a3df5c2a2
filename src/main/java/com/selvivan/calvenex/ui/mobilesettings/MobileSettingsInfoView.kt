/*
 * Binds the body row shown under a heading, using the faq_content layout, and sets captionTxt to
 * the stored text when the library resolves it. The library fills mParentPosition and
 * mChildPosition with this row's place under its heading.
 */
package com.selvivan.calvenex.ui.mobilesettings

import android.content.Context
import android.widget.TextView
import com.selvivan.calvenex.R
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View
import com.mindorks.placeholderview.annotations.expand.ChildPosition
import com.mindorks.placeholderview.annotations.expand.ParentPosition

@Layout(R.layout.faq_content)
class MobileSettingsInfoView(@JvmField val mContext: Context, @JvmField val mInfo: String) {

    @View(R.id.captionTxt)
    @JvmField
    var captionTxt: TextView? = null

    @ParentPosition
    @JvmField
    var mParentPosition = 0

    @ChildPosition
    @JvmField
    var mChildPosition = 0

    @Resolve
    fun onResolved() {
        captionTxt!!.text = mInfo
    }
}
