/*
 * Passes lifecycle events to an EditReminderPresenter. callMethods calls the presenter's onCreate
 * for ON_CREATE and its onDestroy for ON_DESTROY, and for other events it calls nothing.
 */
package com.calvenex.android.ui.carCare.reminder.editreminder;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class EditReminderPresenter_LifecycleAdapter implements GeneratedAdapter {

    public final EditReminderPresenter mReceiver;

    public EditReminderPresenter_LifecycleAdapter(EditReminderPresenter mReceiver) {
        this.mReceiver = mReceiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // The onAny pass returns at once, since the presenter has no catch-all handler.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With a logger, the method runs only when approveCall returns true; without one it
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
