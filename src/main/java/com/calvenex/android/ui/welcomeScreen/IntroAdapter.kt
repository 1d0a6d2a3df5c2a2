/*
 * Supplies five intro pages, each an IntroFragment built for index 0 to 4; only the page on screen
 * is resumed.
 */
package com.calvenex.android.ui.welcomeScreen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class IntroAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return IntroFragment.newInstance(position)
    }

    override fun getCount(): Int {
        return 5
    }
}
