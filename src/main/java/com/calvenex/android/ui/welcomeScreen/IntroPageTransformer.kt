/*
 * Fades each page's title, app name, description and image by 1 minus the absolute position while
 * the page is less than one page width from centre.
 */
package com.calvenex.android.ui.welcomeScreen

import android.util.Log
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.calvenex.android.R
import kotlin.math.abs

class IntroPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val absPosition = abs(position)
        Log.e("Position", "" + absPosition)

        // For example, position -0.25 gives alpha 0.75. A centred page returns early, and pages at
        // or beyond plus or minus 1 keep whatever alpha they last had. Every intro layout must
        // contain these four ids.
        if (position > -1 && position < 1) {
            if (position == 0f) return // don't alpha the visible item
            page.findViewById<View>(R.id.textViewTitleWelcome).alpha = 1f - absPosition
            page.findViewById<View>(R.id.textViewTitleAppName).alpha = 1f - absPosition
            page.findViewById<View>(R.id.textViewTitleDesc).alpha = 1f - absPosition
            page.findViewById<View>(R.id.imageViewIntro).alpha = 1f - absPosition
        }
    }
}
