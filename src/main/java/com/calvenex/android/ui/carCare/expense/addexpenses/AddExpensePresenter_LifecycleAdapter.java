/*
 * Forwards lifecycle events to an AddExpensePresenter. ON_CREATE calls its onCreate and ON_DESTROY
 * its onDestroy; other events do nothing. When a MethodCallsLogger is given, each call runs only
 * if the logger approves it.
 */
package com.calvenex.android.ui.carCare.expense.addexpenses;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AddExpensePresenter_LifecycleAdapter implements GeneratedAdapter {
    public final AddExpensePresenter mReceiver;

    public AddExpensePresenter_LifecycleAdapter(AddExpensePresenter receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The presenter has no catch-all handler, so the onAny pass returns at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.mReceiver.onCreate();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
            this.mReceiver.onDestroy();
        }
    }
}
