package com.calvenex.android.ui.carCare

import android.app.Activity
import android.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.calvenex.android.TestSupport
import com.calvenex.android.data.database.model.Vehicle
import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowAlertDialog

/** What the car-care tests share. */
object CarCare {

    /** Signs in and adds [regNo] the way the add-vehicle screen does (server first, then the local DB). */
    fun vehicle(regNo: String, odometer: Long = 1000): Vehicle {
        TestSupport.signIn()
        val vehicle = Vehicle().apply { registrationNo = regNo; odometerReading = odometer }
        TestSupport.repository.addVehicleRequest(vehicle).blockingGet()
        return vehicle
    }

    fun confirm() = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    /**
     * Spinners report a selection after their layout, as on a device, instead of at once inside
     * setSelection (Robolectric's default), which would run the screens' listeners before the
     * selected view exists. And two statics that outlive a test's application start empty: the
     * snackbar queue, so a snackbar left showing by an earlier test doesn't hold back this test's,
     * and AppCompat's live activities, so a theme change (the splash screen sets one) doesn't
     * recreate an earlier test's activities.
     */
    fun screens() = object : ExternalResource() {
        override fun before() {
            System.setProperty("robolectric.useRealSpinnerSelection", "true")
            Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
                .apply { isAccessible = true }.set(null, null)
            (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
                .get(null) as MutableCollection<*>).clear()
        }
        override fun after() { System.clearProperty("robolectric.useRealSpinnerSelection") }
    }
}
