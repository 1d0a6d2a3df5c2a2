/*
 * Forwards lifecycle events from an owner to a ViewServicesPresenter, calling its onCreate on
 * ON_CREATE and its onDestroy on ON_DESTROY.
 */
package com.selvivan.ui.services.viewservices;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ViewServicesPresenter_LifecycleAdapter implements GeneratedAdapter {
    public final ViewServicesPresenter mReceiver;

    public ViewServicesPresenter_LifecycleAdapter(ViewServicesPresenter receiver) {
        this.mReceiver = receiver;
    }

    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Only the pass for a specific event does work; a pass for any-event handlers returns at
        // once.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE) {
            // With a logger present, the call runs only if the logger approves it, which lets it
            // suppress a repeat of the same method for one event.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.mReceiver.onCreate();
            }
            return;
        }

        // Any event other than these two reaches the end without calling the presenter.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.mReceiver.onDestroy();
            }
            return;
        }
    }
}
