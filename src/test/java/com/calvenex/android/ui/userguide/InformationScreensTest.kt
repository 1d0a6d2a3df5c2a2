/*
 * Checks three information screens built from JSON arrays in the app's assets: the user guide, the
 * FAQ, and the battery-saver guidance opened from settings. asset parses a bundled file, row
 * forces a layout so the RecyclerView binds its rows, and expandFirst compares a list with its
 * asset file. expandFirst checks the row count and first heading, taps the first toggle and
 * expects exactly one inserted row carrying that item's text. The user guide test then taps that
 * row and expects a view intent for the item's video URL.
 */
package com.calvenex.android.ui.userguide

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.ui.faq.FAQActivity
import com.calvenex.android.ui.mobilesettings.MobileSettingActivity
import com.calvenex.android.ui.settings.SettingsActivity
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** User guide, FAQ and battery-saver guidance: expandable lists read from the app's assets. */
@RunWith(RobolectricTestRunner::class)
class InformationScreensTest {

    /**
     * Reads the whole asset as text and fails if the file is missing or is not a JSON array.
     */
    private fun asset(name: String) = JSONArray(TestSupport.app.assets.open(name).bufferedReader().readText())

    private fun RecyclerView.row(position: Int): View {
        // Without a measure and layout pass no view holders are bound, so
        // findViewHolderForAdapterPosition returns null; the 4000-pixel height leaves room for
        // many rows.
        measure(0, 0); layout(0, 0, 480, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Each heading of [file] is listed; tapping the first opens its entry under it. Returns that entry's row. */
    private fun expandFirst(list: RecyclerView, file: String, heading: Int, toggle: Int, entries: String): View {
        val items = asset(file)
        // Before expanding, the list has one row per asset item.
        assertEquals(items.length(), list.adapter!!.itemCount)
        assertEquals(items.getJSONObject(0).getString("title"), list.row(0).findViewById<TextView>(heading).text.toString())
        list.row(0).findViewById<View>(toggle).performClick()
        // Expanding inserts one row directly under the heading, so the entry is at position 1.
        assertEquals(items.length() + 1, list.adapter!!.itemCount)
        val entry = list.row(1)
        // Items keyed by desc show their text in child_name; other keys show it in captionTxt.
        assertEquals(items.getJSONObject(0).getString(entries), entry.findViewById<TextView>(if (entries == "desc") R.id.child_name else R.id.captionTxt).text.toString())
        return entry
    }

    @Test
    fun theUserGuideOpensAGuideAndPlaysItsVideo() {
        val guide = Robolectric.buildActivity(UserGuideActivity::class.java, Intent(TestSupport.app, UserGuideActivity::class.java)).setup().get()
        val entry = expandFirst(guide.bindingUserGuide.include3.expandablePlaceHolder, "user_guide_data.json", R.id.titleTxt, R.id.toggleViews, "desc")
        entry.findViewById<View>(R.id.view_layout).performClick()
        // The tap starts an activity instead of playing the video in place; the shadow records
        // that intent.
        val video = shadowOf(guide).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, video.action)
        assertEquals(asset("user_guide_data.json").getJSONObject(0).getString("video_url"), video.dataString)
    }

    @Test
    fun theFaqAndTheBatterySaverGuidanceExpandTheirAnswers() {
        val faq = Robolectric.buildActivity(FAQActivity::class.java, Intent(TestSupport.app, FAQActivity::class.java)).setup().get()
        expandFirst(faq.findViewById(R.id.expandableView), "faq_data.json", R.id.headingTxt, R.id.toggleView, "content")

        // Unlike the FAQ, the settings screen needs a signed-in user.
        TestSupport.signIn()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.bindingSetting.layoutTextViewBackground.performClick()
        // The battery-saver screen is launched with the exact intent the settings row started.
        val saver = Robolectric.buildActivity(MobileSettingActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        expandFirst(saver.findViewById(R.id.expandableSettingsView), "mobile_settings.json", R.id.headingTxt, R.id.toggleView, "content")
    }
}
