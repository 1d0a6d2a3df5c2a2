/*
 * Feeds a pager exactly five intro pages, building each as an IntroFragment keyed by its position
 * 0 to 4.
 */
package com.selvivan.calvenex.ui.welcomeScreen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class IntroAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return IntroFragment.newInstance(position)
    }

    override fun getCount(): Int {
        return 5
    }
}
