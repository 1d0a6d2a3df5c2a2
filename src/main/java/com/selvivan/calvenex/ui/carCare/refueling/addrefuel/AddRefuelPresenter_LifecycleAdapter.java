/*
 * Forwards lifecycle events from an owner to an AddRefuelPresenter: a create event calls its
 * onCreate and a destroy event calls its onDestroy. It ignores all other events and any on-any
 * dispatch.
 */
package com.selvivan.calvenex.ui.carCare.refueling.addrefuel;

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
        // On-any dispatch returns at once, so the presenter only hears the two specific events
        // below.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With no logger the call always goes ahead; a logger that returns false skips
            // onCreate.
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
