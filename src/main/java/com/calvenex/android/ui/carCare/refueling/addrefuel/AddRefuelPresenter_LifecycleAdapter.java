/*
 * Forwards lifecycle events from an owner to an AddRefuelPresenter: ON_CREATE calls onCreate,
 * ON_DESTROY calls onDestroy, and every other event does nothing.
 */
package com.calvenex.android.ui.carCare.refueling.addrefuel;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AddRefuelPresenter_LifecycleAdapter implements GeneratedAdapter {
    public final AddRefuelPresenter mReceiver;

    public AddRefuelPresenter_LifecycleAdapter(AddRefuelPresenter receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Nothing is handled on the onAny pass, so the presenter hears each event only from the
        // specific-event call.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // When a logger is present, approveCall stops a second onCreate for the same event
            // from going through; with no logger, the call always goes through.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.mReceiver.onCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.mReceiver.onDestroy();
            }
        }
    }
}
