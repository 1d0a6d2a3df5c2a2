package com.calvenex.android.ui.hudConfig.dfu

import android.app.Activity
import android.os.Bundle

/**
 * Target of the firmware-update notification. With the app open it only closes, uncovering the
 * running DfuActivity; when it is the task's root the app is not running, so the app is started.
 */
class NotificationActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isTaskRoot) {
            packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
        }
        // It finishes in both cases, so this activity never stays on the back stack.
        finish()
    }
}
