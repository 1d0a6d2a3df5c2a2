/*
 * Runs per-vehicle timeouts on the main thread: a 10-minute alert timer that calls the subclass's
 * alertTimeout, and a 1-minute BLE cloud timer that publishes event 23 on RxBus. Each restart
 * method clears everything queued on its handler before reposting, so repeated calls push the
 * deadline back instead of stacking callbacks. stopTimeoutTimer leaves the BLE cloud timer
 * running.
 */
package com.selvivan.calvenex.ui.viewVehicle.ble

import android.os.Handler
import android.os.Looper
import androidx.room.Ignore
import com.selvivan.calvenex.eventbus.RxBus

abstract class Timer {

    abstract val macAddress : String
    abstract val vehicleNum : String

    @Ignore
    val alertTimeoutHandler = Handler(Looper.getMainLooper())

    @Ignore
    val uiTimeoutHandler = Handler(Looper.getMainLooper())

    @Ignore
    val bleCloudTimeoutHandler = Handler(Looper.getMainLooper())

    @Ignore
    val alertTimeoutRunnable: () -> Unit = { alertTimeout() }

    @Ignore
    val uiTimeoutRunnable: () -> Unit = {}

    @Ignore
    var isUiTimeoutHandled = false

    @Ignore
    val bleCloudTimeoutRunnable: () -> Unit = {
        RxBus.publish(23, "")
    }

    abstract fun alertTimeout()

    /**
     * Unlike restartTimeoutTimer, this clears nothing first, so two calls queue two alerts.
     */
    fun start1() {
        // alert timeout after 10 minutes
        alertTimeoutHandler.postDelayed(alertTimeoutRunnable, 600000L)
    }

    fun restartBleCloudTimeoutTimer() {
        bleCloudTimeoutHandler.removeCallbacksAndMessages(null)
        // BLE cloud timeout after 1 minute
        bleCloudTimeoutHandler.postDelayed(bleCloudTimeoutRunnable, 60000L)
    }

    fun restartTimeoutTimer() {
        alertTimeoutHandler.removeCallbacksAndMessages(null)
        alertTimeoutHandler.postDelayed(alertTimeoutRunnable, 600000L)
        uiTimeoutHandler.removeCallbacksAndMessages(null)
    }

    fun stopTimeoutTimer(){
        alertTimeoutHandler.removeCallbacksAndMessages(null)
        uiTimeoutHandler.removeCallbacksAndMessages(null)
    }

}
