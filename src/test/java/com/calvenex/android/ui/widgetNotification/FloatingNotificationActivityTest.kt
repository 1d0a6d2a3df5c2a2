/*
 * Drives the floating-notification flow under Robolectric, starting on the settings screen: it
 * opens the overlay screen, turns its switch on, answers the overlay-permission request, picks the
 * second of two vehicles in the grid and turns the switch off. Each step is checked through the
 * stored preference, the intents and services the shadows recorded, and the vehicles' selection
 * flags in the repository.
 */
package com.calvenex.android.ui.widgetNotification

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import com.calvenex.android.TestSupport
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.service.FloatingWidgetNotificationService
import com.calvenex.android.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** The floating tyre overlay, switched from the settings screen. */
@RunWith(RobolectricTestRunner::class)
class FloatingNotificationActivityTest {

    @Test
    fun theOverlayAsksForItsPermissionShowsTheChosenVehicleAndStops() {
        TestSupport.signIn()
        listOf("KA01FLOT01", "KA01FLOT02").forEach { regNo -> TestSupport.repository.addVehicle(Vehicle().also { it.registrationNo = regNo }) }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(TestSupport.app, SettingsActivity::class.java)).setup().get()
        settings.bindingSetting.layoutTextViewFloatingNotification.performClick()
        // The settings click only records the intent it started, so that intent is replayed here
        // to build the screen with whatever extras settings sent.
        val screen = Robolectric.buildActivity(FloatingNotificationActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val overlay = shadowOf(screen)

        screen.bindingFloatNFN.include3.switchFloatingNotification.performClick()
        assertEquals(true, TestSupport.preferences.getPreferences(AppPreferences.PREFS_KEY_WIDGET_NOTIFICATION_ENABLED, false))
        val asked = overlay.nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.action)
        // The permission is granted before the result is delivered, because the service is
        // asserted as started only after this result.
        ShadowSettings.setCanDrawOverlays(true)
        overlay.receiveResult(asked.intent, Activity.RESULT_OK, null)
        assertEquals(FloatingWidgetNotificationService::class.java.name, TestSupport.startedService(FloatingWidgetNotificationService::class.java).component!!.className)

        val grid = screen.bindingFloatNFN.include3.gridViewVehicleList
        // Position 1 is the second registration added above.
        screen.adapter!!.getView(1, null, grid).performClick()
        // In the repository's order, only the second vehicle ends up flagged and the first is
        // cleared.
        assertEquals(listOf(false, true), TestSupport.repository.getAllVehiclesFromLocal().map { it.isWidgetNotificationSelected })

        screen.bindingFloatNFN.include3.switchFloatingNotification.performClick()
        assertEquals(false, TestSupport.preferences.getPreferences(AppPreferences.PREFS_KEY_WIDGET_NOTIFICATION_ENABLED, true))
        // Turning the switch off both clears the preference and records a stop of the same overlay
        // service that was started.
        assertEquals(FloatingWidgetNotificationService::class.java.name, overlay.nextStoppedService.component!!.className)
    }
}
