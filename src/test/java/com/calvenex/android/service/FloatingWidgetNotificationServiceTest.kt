/*
 * Builds the floating overlay service directly with the update intent and reads the tyre pages it
 * adds to the window manager. Two vehicles are ranged, but preferences name KA01FLW002 as the
 * overlay's vehicle, so only its tyre appears. A later low reading makes the application start the
 * service again. Feeding that intent to the same service instance redraws the page with the new
 * pressure.
 */
package com.calvenex.android.service

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.calvenex.android.R
import com.calvenex.android.TagRangingTest
import com.calvenex.android.TestSupport
import com.calvenex.android.data.preferences.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The floating overlay window over other apps, as FloatingNotificationActivity starts it. */
@RunWith(RobolectricTestRunner::class)
class FloatingWidgetNotificationServiceTest {

    private val app get() = TestSupport.app

    /** The overlay's pages, laid out as the window shows them: tyre and pressure of each. */
    private fun shownTyres(): List<String> {
        // Robolectric's window manager shadow lists the views added to it, and exactly one of them
        // must hold the pager.
        val pager = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views
            .mapNotNull { it.findViewById<ViewPager2>(R.id.viewPager2) }.single()
        // Nothing lays out a window view in the test, so the pager is measured and laid out at 600
        // by 160 to make it create its page views.
        pager.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 600, 160)
        // The pager's first child is the group that holds the page views.
        val pages = pager.getChildAt(0) as ViewGroup
        return (0 until pages.childCount).map { pages.getChildAt(it) }.map {
            "${it.findViewById<TextView>(R.id.txtPositionName).text} ${it.findViewById<TextView>(R.id.txtPressureValue).text}"
        }
    }

    @Test
    fun theOverlayShowsTheChosenVehiclesTyresAndRefreshesOnANewReading() {
        TestSupport.signIn()
        TagRangingTest.addVehicleWithTag("KA01FLW001", "AC233F400001")
        TagRangingTest.addVehicleWithTag("KA01FLW002", "AC233F400002")
        // Both vehicles get a reading, so the overlay has to choose between them.
        TagRangingTest.range(TagRangingTest.beacon("AC:23:3F:40:00:01", psi = 33, celsius = 30),
            TagRangingTest.beacon("AC:23:3F:40:00:02", psi = 31, celsius = 30))
        // What FloatingNotificationActivity stores when the overlay is switched on and a vehicle chosen.
        TestSupport.preferences.savePreferences(AppPreferences.PREFS_KEY_WIDGET_NOTIFICATION_ENABLED, true)
        TestSupport.repository.updateWidgetNotificationVehicle("KA01FLW002")

        val overlay = Robolectric.buildService(FloatingWidgetNotificationService::class.java,
            Intent(app, FloatingWidgetNotificationService::class.java).putExtra("update_widget_notification", true)).create().startCommand(0, 1)
        assertEquals(listOf("Front Left 31"), shownTyres())

        // A low reading on the chosen vehicle raises its alert, and the application has the overlay redrawn.
        TagRangingTest.range(TagRangingTest.beacon("AC:23:3F:40:00:02", psi = 22, celsius = 30))
        // startedService skips services that earlier screens started and returns the first one of
        // this class.
        val refresh = TestSupport.startedService(FloatingWidgetNotificationService::class.java)
        assertEquals(FloatingWidgetNotificationService::class.java.name, refresh.component!!.className)
        // startId 2 follows the first start, as a second start of a running service would.
        overlay.withIntent(refresh).startCommand(0, 2)
        assertEquals(listOf("Front Left 22"), shownTyres())
    }
}
