/*
 * Draws one FAQ answer as a child row under the heading that was added just before it in the
 * expandable list. The library inflates the content layout, binds the caption text view and fills
 * in the parent and child positions. It then calls the resolve method, which shows the stored
 * answer text.
 */
package com.selvivan.calvenex.ui.faq

import android.content.Context
import android.widget.TextView
import com.selvivan.calvenex.R
import com.mindorks.placeholderview.annotations.Layout
import com.mindorks.placeholderview.annotations.Resolve
import com.mindorks.placeholderview.annotations.View
import com.mindorks.placeholderview.annotations.expand.ChildPosition
import com.mindorks.placeholderview.annotations.expand.ParentPosition

@Layout(R.layout.faq_content)
class FAQInfoView(mContext: Context, mInfo: String) {

    @View(R.id.captionTxt)
    @JvmField
    var captionTxt: TextView? = null

    @ParentPosition
    @JvmField
    var mParentPosition = 0

    @ChildPosition
    @JvmField
    var mChildPosition = 0

    @JvmField
    val mInfo: String
    @JvmField
    val mContext: Context

    init {
        this.mContext = mContext
        this.mInfo = mInfo
    }

    @Resolve
    fun onResolved() {
        // Runs after binding, so captionTxt is set by the time this is called.
        captionTxt!!.text = mInfo
    }



}
