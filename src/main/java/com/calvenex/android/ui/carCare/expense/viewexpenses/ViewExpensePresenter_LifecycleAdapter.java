/*
 * Forwards lifecycle events to a ViewExpensePresenter. Only ON_CREATE and ON_DESTROY are acted on,
 * calling the presenter's onCreate or onDestroy, and every other event does nothing.
 */
package com.calvenex.android.ui.carCare.expense.viewexpenses;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ViewExpensePresenter_LifecycleAdapter implements GeneratedAdapter {
    public final ViewExpensePresenter mReceiver;

    public ViewExpensePresenter_LifecycleAdapter(ViewExpensePresenter receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            // Calls flagged onAny return at once, so each event leads to at most one presenter
            // call.
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With no logger the call always runs; otherwise it runs only if approveCall allows
            // it.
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
