/*
 * Forwards lifecycle events to a HistoryFragmentPresenter. Only ON_CREATE and ON_DESTROY reach the
 * presenter, as onCreate or onDestroy, and all other events are dropped.
 */
package com.calvenex.android.ui.carCare.history;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HistoryFragmentPresenter_LifecycleAdapter implements GeneratedAdapter {
    public final HistoryFragmentPresenter mReceiver;

    public HistoryFragmentPresenter_LifecycleAdapter(HistoryFragmentPresenter receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny stop here, so no presenter method runs for them.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                mReceiver.onCreate();
            }
            return;
        }
        // Events such as ON_START or ON_PAUSE match neither check and do nothing.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
