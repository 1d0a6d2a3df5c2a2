/*
 * Starts CalvenexBackgroundMonitorService once the device finishes booting and ignores every other
 * action; any exception is caught and printed so the receiver never fails.
 */
package com.selvivan.calvenex.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.selvivan.calvenex.service.CalvenexBackgroundMonitorService

class BroadcastReceiverOnBootComplete : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        try{
            // Calling equals on a null action returns false, so a null intent or action starts
            // nothing.
            if (intent?.action.equals(Intent.ACTION_BOOT_COMPLETED, ignoreCase = true)) {
                val pushIntent = Intent(context, CalvenexBackgroundMonitorService::class.java)
                context?.startService(pushIntent)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
