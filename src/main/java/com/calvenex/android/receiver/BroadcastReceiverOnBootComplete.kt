/*
 * Starts the background monitor service when a boot-completed broadcast arrives, matching the
 * action without regard to case; any exception is caught and printed.
 */
package com.calvenex.android.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calvenex.android.service.CalvenexBackgroundMonitorService

class BroadcastReceiverOnBootComplete : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

        try {
            // A null intent or action makes this comparison false, so no service starts.
            if (intent?.action
                    .equals("android.intent.action.BOOT_COMPLETED", ignoreCase = true)
            ) {
                val serviceIntent = Intent(context, CalvenexBackgroundMonitorService::class.java)
                context?.startService(serviceIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
