/*
 * Passes an ExpenseDetailsPresenter its lifecycle events: ON_CREATE runs onCreate and ON_DESTROY
 * runs onDestroy. Every other event is ignored.
 */
package com.calvenex.android.ui.carCare.expense.expenses;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ExpenseDetailsPresenter_LifecycleAdapter implements GeneratedAdapter {
    public final ExpenseDetailsPresenter mReceiver;

    public ExpenseDetailsPresenter_LifecycleAdapter(ExpenseDetailsPresenter receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Returns on the onAny pass because only the create and destroy events are handled.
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
