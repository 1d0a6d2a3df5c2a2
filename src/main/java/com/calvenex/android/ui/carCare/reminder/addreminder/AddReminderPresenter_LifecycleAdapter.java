/*
 * Passes lifecycle events to an AddReminderPresenter. callMethods is invoked with each event; it
 * runs the presenter's onCreate for ON_CREATE and onDestroy for ON_DESTROY, and it does nothing
 * for other events.
 */
package com.calvenex.android.ui.carCare.reminder.addreminder;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AddReminderPresenter_LifecycleAdapter implements GeneratedAdapter {

    public final AddReminderPresenter mReceiver;

    public AddReminderPresenter_LifecycleAdapter(AddReminderPresenter mReceiver) {
        this.mReceiver = mReceiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // The onAny pass returns at once, so the presenter is called only on the event-specific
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
