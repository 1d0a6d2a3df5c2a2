/*
 * Answer row shown under a FAQ heading; the library injects captionTxt from the faq_content layout
 * and calls onResolved on bind to show the text.
 */
package com.calvenex.android.ui.faq

import android.content.Context
import android.widget.TextView
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View
import com.mindorks.placeholderview.annotations.expand.ChildPosition
import com.mindorks.placeholderview.annotations.expand.ParentPosition
import com.calvenex.android.R

@Layout(R.layout.faq_content)
class FAQInfoView constructor(private val mContext: Context, private val mInfo: String) {
    @View(R.id.captionTxt)
    private var captionTxt: TextView? = null

    @ChildPosition
    private var mChildPosition = 0

    @ParentPosition
    private var mParentPosition = 0

    @Resolve
    fun onResolved() {
        // Throws if the layout has no captionTxt view to inject.
        captionTxt!!.text = mInfo
    }
}
