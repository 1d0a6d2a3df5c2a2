/*
 * Relays lifecycle events to a SendPairingInfoPresenter, so its onCreate and onDestroy follow the
 * owner's creation and destruction. Other events, and any call flagged as the catch-all pass, do
 * nothing.
 */
package com.selvivan.calvenex.ui.hud;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SendPairingInfoPresenter_LifecycleAdapter implements GeneratedAdapter {
    public final SendPairingInfoPresenter mReceiver;

    public SendPairingInfoPresenter_LifecycleAdapter(SendPairingInfoPresenter receiver) {
        this.mReceiver = receiver;
    }

    /**
     * When a logger is passed, a method runs only if the logger approves its name, which keeps one
     * method from firing twice for the same event.
     */
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                if (!hasLogger || logger.approveCall("onCreate", 1)) {
                    this.mReceiver.onCreate();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
                this.mReceiver.onDestroy();
            }
        }
    }
}
