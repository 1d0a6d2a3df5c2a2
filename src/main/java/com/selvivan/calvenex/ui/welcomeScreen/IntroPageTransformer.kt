/*
 * Fades each welcome page's title, app name, description and image while it slides, setting their
 * alpha to 1 minus the page's distance from the centre.
 */
package com.selvivan.calvenex.ui.welcomeScreen

import android.util.Log
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.selvivan.calvenex.R

class IntroPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.apply {
            var pos = Math.abs(position)
            Log.e("Position", pos.toString() + "")

            // Only partly visible pages change; for example, position -0.25 gives alpha 0.75, and
            // the centred page at exactly 0 is left untouched.
            if (position > -1.0f && position < 1.0f) {
                if (position != 0.0f) {
                    page.findViewById<View>(R.id.textViewTitleWelcome).alpha = 1.0f - pos
                    page.findViewById<View>(R.id.textViewTitleAppName).alpha = 1.0f - pos
                    page.findViewById<View>(R.id.textViewTitleDesc).alpha = 1.0f - pos
                    page.findViewById<View>(com.calvenex.android.R.id.imageViewIntro).alpha = 1.0f - pos
                }
            }

        }
    }
}
