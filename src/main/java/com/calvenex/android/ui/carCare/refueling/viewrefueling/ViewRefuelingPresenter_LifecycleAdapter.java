package com.calvenex.android.ui.carCare.refueling.viewrefueling;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards ON_CREATE and ON_DESTROY to ViewRefuelingPresenter and ignores all other events.
 */
public class ViewRefuelingPresenter_LifecycleAdapter implements GeneratedAdapter {
    public final ViewRefuelingPresenter mReceiver;

    public ViewRefuelingPresenter_LifecycleAdapter(ViewRefuelingPresenter receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The any-event pass returns early, so the presenter has no catch-all lifecycle hook.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // approveCall guards against a repeated onCreate; with no logger the call is made
            // unconditionally.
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
