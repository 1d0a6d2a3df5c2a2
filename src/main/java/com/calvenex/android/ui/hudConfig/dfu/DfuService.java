/*
 * Subclass of the DFU library's base service that points its notification at NotificationActivity
 * and turns on the base service's debug mode.
 */
package com.calvenex.android.ui.hudConfig.dfu;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
    @Override
    public Class<? extends Activity> getNotificationTarget() {
        // Tapping the DFU notification opens NotificationActivity.
        return NotificationActivity.class;
    }

    @Override
    public boolean isDebug() {
        return true;
    }
}
