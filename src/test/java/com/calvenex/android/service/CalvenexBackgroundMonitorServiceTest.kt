/*
 * Starts the background monitor service with shadowed Bluetooth and notifications, then follows
 * the text of its untagged notification with id 10000 as Bluetooth goes off and on again. With the
 * main looper clock advanced a minute at a time, it checks that a reading ranged from a registered
 * tag reaches the backend once per round. bluetooth() changes the shadow adapter and broadcasts
 * the state change, then idles the looper so receivers have run before the next assertion. A
 * second test checks that destroying the scanning service removes it from RxBus's subscription
 * map.
 */
package com.calvenex.android.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import com.calvenex.android.R
import com.calvenex.android.TagRangingTest
import com.calvenex.android.TestSupport
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.ui.viewVehicle.ble.SensorDetectionSession
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CalvenexBackgroundMonitorServiceTest {

    private val app get() = TestSupport.app

    /**
     * Returns null when no such notification is posted. The tag == null check leaves out
     * notifications posted under a tag.
     */
    private fun statusText(): String? =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).activeNotifications
            .singleOrNull { it.id == 10000 && it.tag == null }?.notification?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    private fun bluetooth(on: Boolean) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_STATE, if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF))
        // Idling delivers the broadcast, so the service's status is updated before statusText is
        // read.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theStatusFollowsBluetoothAndReadingsAreUploadedPeriodically() {
        // Permissions are granted before the service starts, so it runs with notification,
        // location and scan access.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN)
        TestSupport.signIn()
        TagRangingTest.addVehicleWithTag("KA01MON001", "AC233F200001")
        bluetooth(true)
        // The reading for this tag is ranged before the service starts, so there is data to
        // upload; its pressure of 32 is checked at the end.
        TagRangingTest.range(TagRangingTest.beacon("AC:23:3F:20:00:01", psi = 32, celsius = 30))

        Robolectric.buildService(CalvenexBackgroundMonitorService::class.java).create().startCommand(0, 1)
        assertEquals(app.getString(R.string.msg_monitor_tyres), statusText())
        bluetooth(false)
        assertEquals(app.getString(R.string.msg_not_monitor_enable_bluetooth), statusText())
        bluetooth(true)
        assertEquals(app.getString(R.string.msg_monitor_tyres), statusText())

        // Home restarts the cloud timer once scanning runs; each upload restarts it for the next minute.
        SensorDetectionSession.configurations[0].restartBleCloudTimeoutTimer()
        // Each round moves the clock sixty seconds and waits for one more held reading for this
        // vehicle: round 0 expects 1 and round 1 expects 2. It then waits for the upload flag to
        // clear, so the next round starts with no upload in flight.
        repeat(2) { round ->
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
            TestSupport.waitUntil { TestSupport.backend.held("readings").count { it.get("vehicleNo")?.asString == "KA01MON001" } == round + 1 }
            // The server's answer clears the upload-in-progress flag before the next minute is up.
            TestSupport.waitUntil { !TestSupport.preferences.getPreferences("prefs_key_is_ble_cloud", false) }
        }
        val uploaded = TestSupport.backend.held("readings").last { it.get("vehicleNo")?.asString == "KA01MON001" }
        // The uploaded pressure is the 32 psi ranged above, sent as a string.
        assertEquals("32", uploaded.get("pressure0").asString)
    }

    @Test
    fun aDestroyedScanningServiceNoLongerHoldsItsTimeoutHandlerOnTheBus() {
        val scanning = Robolectric.buildService(CalvenexBackgroundScanningService::class.java).create().startCommand(0, 1)
        val service = scanning.get()
        scanning.destroy()
        // Subscriptions are keyed by the service instance, so after destroy that key must be gone.
        assertFalse(RxBus.sSubscriptionsMap.containsKey(service))
    }
}
