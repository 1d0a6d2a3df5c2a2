/*
 * Robolectric test of the vehicle sharing screen, run against the test backend. It shares a
 * vehicle by email and waits until both the backend's share records and the local vehicle's share
 * status show it. It then swipes the user's row open with synthetic touch events, deletes the
 * share, and checks that both records clear. Last, it taps share on a closing screen and checks no
 * dialog comes back.
 */
package com.calvenex.android.ui.manageVehicle.sharedUsers

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.TestSupport.waitUntil
import com.calvenex.android.ui.addvehicles.Garage
import com.calvenex.android.ui.customviews.SwipeRevealLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SharedUsersActivityTest {

    @get:Rule val screens = Garage.Screens()

    /**
     * The backend's held share records; the test reads them by vehicle id.
     */
    private fun shares() = TestSupport.backend.held("shares")

    @Test
    fun sharesByEmailAndSwipesTheUserAway() {
        // Only this first driver is given as the answer to the share prompt; the second driver is
        // created just after it.
        val friend = Garage.newDriver()
        Garage.newDriver()
        val vehicle = Garage.addVehicle("KA05SU0001")
        val manage = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The screen is started through its own static launcher; the vehicle must already have a
        // server id, which the !! asserts.
        SharedUsersActivity.startActivity(manage, vehicle.serverVehicleID!!, vehicle.registrationNo)
        val screen = Robolectric.buildActivity(SharedUsersActivity::class.java, shadowOf(manage).nextStartedActivity).setup().get()
        screen.findViewById<View>(R.id.fabShare).performClick()
        // Answers the share prompt that the fab opened with the friend.
        Garage.answer(friend)
        waitUntil { shares().any { it.get("vehicleId").asString == vehicle.serverVehicleID } }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Each poll idles the looper 20 ms so the list can lay out, until the row at position 0
        // has a view holder.
        waitUntil { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); list.findViewHolderForAdapterPosition(0) != null }
        // The local share status is 1 once the share exists and returns to 0 after it is removed.
        assertEquals(1, TestSupport.repository.getVehicle("KA05SU0001")!!.shareStatus)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView as SwipeRevealLayout
        val start = SystemClock.uptimeMillis()
        val y = row.height / 2f
        // The press starts 10 px from the row's right edge, halfway down.
        row.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, row.width - 10f, y, 0))
        // Ten moves of 40 px each at 10 ms steps: move 10 is at width - 410 px, 400 px left of the
        // press, at 100 ms.
        for (i in 1..10) row.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, row.width - 10f - i * 40, y, 0))
        // Lifting at the last move's x keeps the drag at 400 px, so the release settles the row
        // open.
        row.dispatchTouchEvent(MotionEvent.obtain(start, start + 120, MotionEvent.ACTION_UP, row.width - 410f, y, 0))
        // Idles the row's settle animation to its end.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        // Fully open means the top layout has slid left by exactly the delete layout's width.
        assertEquals(-row.findViewById<View>(R.id.layoutDelete).width, row.findViewById<View>(R.id.topLayout).left)
        row.findViewById<View>(R.id.layoutDelete).performClick()
        // Answers the delete confirmation with no driver.
        Garage.answer()
        waitUntil { shares().none { it.get("vehicleId").asString == vehicle.serverVehicleID } }
        waitUntil { TestSupport.repository.getVehicle("KA05SU0001")!!.shareStatus == 0 }

        // A share tap that lands as the screen closes brings back no earlier dialog.
        screen.finish()
        screen.findViewById<View>(R.id.fabShare).performClick()
        // The latest dialog is the earlier share dialog; it must not be showing again after the
        // finished screen's tap.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
