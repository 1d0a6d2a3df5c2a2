/*
 * Checks that restarting a tag's cloud-data timeout timer 30 seconds in still leaves a bus
 * subscriber registered earlier with exactly one timeout over the next 60 seconds of main-looper
 * time.
 */
package com.calvenex.android.ui.viewVehicle.ble

import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.eventbus.RxBus
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TimerTest {

    @Test
    fun theCloudTimeoutReachesTheUploaderThatSubscribedBeforeTheRestart() {
        var uploads = 0
        RxBus.subscribe(RxBus.SUBJECT_BLE_CLOUD_DATA_TIMEOUT, this) { uploads++ }
        val tag = TagConfiguration().apply { tagID = "C01A00000201" }
        tag.restartBleCloudTimeoutTimer()
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        tag.restartBleCloudTimeoutTimer()
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        // The subscription is keyed by this test object, so the same key removes it before the
        // count is checked.
        RxBus.unregister(this)
        assertEquals(1, uploads)
    }
}
