/*
 * Caption row shown beneath a heading in the expandable list. The library injects captionTxt and
 * the child and parent positions, then onResolved shows the stored text.
 */
package com.calvenex.android.ui.mobilesettings

import android.content.Context
import android.widget.TextView
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View
import com.mindorks.placeholderview.annotations.expand.ChildPosition
import com.mindorks.placeholderview.annotations.expand.ParentPosition
import com.calvenex.android.R

@Layout(R.layout.faq_content)
class MobileSettingsInfoView(val mContext: Context, val mInfo: String) {

    @ChildPosition
    var mChildPosition : Int = 0

    @ParentPosition
    var mParentPosition : Int = 0

    @View(R.id.captionTxt)
    var captionTxt : TextView? = null

    @Resolve
    fun onResolved(){
        // mInfo is fixed at construction, so every resolve shows the same caption.
        captionTxt!!.setText(mInfo)
    }
}
