/*
 * Passes lifecycle events to a ReminderDetailsPresenter. callMethods runs the presenter's onCreate
 * for ON_CREATE and onDestroy for ON_DESTROY, and returns without a call for any other event.
 */
package com.calvenex.android.ui.carCare.reminder.reminders;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ReminderDetailsPresenter_LifecycleAdapter implements GeneratedAdapter {

    public final ReminderDetailsPresenter mReceiver;

    public ReminderDetailsPresenter_LifecycleAdapter(ReminderDetailsPresenter mReceiver) {
        this.mReceiver = mReceiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // The onAny pass returns at once, so each event reaches the presenter only on its own
        // pass.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With a logger, the method runs only when approveCall returns true; with no logger it
            // always runs.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                mReceiver.onCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
