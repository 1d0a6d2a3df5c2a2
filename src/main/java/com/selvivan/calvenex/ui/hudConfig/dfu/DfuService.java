/*
 * Runs the DFU library's base service with debug output on, and points its notification at
 * NotificationActivity.
 */
package com.selvivan.calvenex.ui.hudConfig.dfu;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
    public boolean isDebug() {
        return true;
    }

    public Class<? extends Activity> getNotificationTarget() {
        return NotificationActivity.class;
    }
}
