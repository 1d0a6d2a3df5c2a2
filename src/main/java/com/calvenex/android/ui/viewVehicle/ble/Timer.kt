/*
 * Schedules main-thread timeouts: alertTimeout, supplied by a subclass, fires ten minutes after
 * restartTimeoutTimer or start1, and restartBleCloudTimeoutTimer publishes a BLE cloud data
 * timeout on RxBus after a minute. Restarts clear pending callbacks first, so only the latest
 * deadline stands.
 */
package com.calvenex.android.ui.viewVehicle.ble

import android.os.Handler
import android.os.Looper
import androidx.room.Ignore
import com.calvenex.android.eventbus.RxBus

abstract class Timer {

    /**
     * Each timer gets its own handler so clearing one with removeCallbacksAndMessages(null) leaves
     * the others' pending posts intact.
     */
    @Ignore
    private val alertTimeoutHandler = Handler(Looper.getMainLooper())

    @Ignore
    private val uiTimeoutHandler = Handler(Looper.getMainLooper())

    @Ignore
    private val bleCloudTimeoutHandler = Handler(Looper.getMainLooper())

    abstract val vehicleNum: String
    abstract fun alertTimeout()

    abstract val macAddress: String

    @Ignore
    var isUiTimeoutHandled = false

    @Ignore
    private val alertTimeoutRunnable: () -> Unit = { alertTimeout() }

    // Does nothing
    @Ignore
    val uiTimeoutRunnable: () -> Unit = {
    }

    @Ignore
    private val bleCloudTimeoutRunnable: () -> Unit = {
        RxBus.publish(RxBus.SUBJECT_BLE_CLOUD_DATA_TIMEOUT, "")
    }

    fun restartBleCloudTimeoutTimer() {
        // Clearing first makes repeated calls push the deadline back instead of stacking; 600 *
        // 100 ms is 60 seconds.
        bleCloudTimeoutHandler.removeCallbacksAndMessages(null)
        bleCloudTimeoutHandler.postDelayed(
            {
                bleCloudTimeoutRunnable()
            },
            600 * 100
        )
    }

    fun restartTimeoutTimer() {
        alertTimeoutHandler.removeCallbacksAndMessages(null)
        alertTimeoutHandler.postDelayed(
                {
                    alertTimeoutRunnable()
                },
        600 * 1000
        )
        uiTimeoutHandler.removeCallbacksAndMessages(null)
    }

    fun start1() {
        // This does not clear earlier posts, so calling it twice schedules alertTimeout twice.
        alertTimeoutHandler.postDelayed(
                {
                    alertTimeoutRunnable()
                },
        600 * 1000
        )
    }


    fun stopTimeoutTimer() {
        alertTimeoutHandler.removeCallbacksAndMessages(null)
        uiTimeoutHandler.removeCallbacksAndMessages(null)
    }
}
