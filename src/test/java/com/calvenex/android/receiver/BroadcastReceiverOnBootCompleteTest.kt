/*
 * Checks that a boot-completed broadcast leads the app to start CalvenexBackgroundMonitorService,
 * and that the started service posts its tyre-monitoring status notification. Notification
 * permission, an enabled Bluetooth adapter, a signed-in user and a vehicle with a tag are all set
 * up before the broadcast.
 */
package com.calvenex.android.receiver

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import com.calvenex.android.R
import com.calvenex.android.TagRangingTest
import com.calvenex.android.TestSupport
import com.calvenex.android.service.CalvenexBackgroundMonitorService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BroadcastReceiverOnBootCompleteTest {

    @Test
    fun afterARebootTheTyresAreMonitoredAgain() {
        val app = TestSupport.app
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        TestSupport.signIn()
        TagRangingTest.addVehicleWithTag("KA01BOT001", "AC233F500001")

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Idling the main looper lets the receiver handle the broadcast before the started service
        // is read.
        ShadowLooper.idleMainLooper()
        val started = shadowOf(app).nextStartedService
        assertEquals(CalvenexBackgroundMonitorService::class.java.name, started.component!!.className)

        // The service is created and started with the very intent the receiver sent.
        Robolectric.buildService(CalvenexBackgroundMonitorService::class.java, started).create().startCommand(0, 1)
        val status = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).activeNotifications
            .single { it.id == 10000 && it.tag == null }.notification
        assertEquals(app.getString(R.string.msg_monitor_tyres), status.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
