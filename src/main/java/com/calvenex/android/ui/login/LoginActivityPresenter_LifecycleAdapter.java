/*
 * Routes Android lifecycle events to a LoginActivityPresenter: creation reaches its onCreate,
 * destruction its onDestroy, and every other event is dropped.
 */
package com.calvenex.android.ui.login;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LoginActivityPresenter_LifecycleAdapter implements GeneratedAdapter {

    public final LoginActivityPresenter mReceiver;

    public LoginActivityPresenter_LifecycleAdapter(LoginActivityPresenter receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // Without a logger each matching event calls the receiver directly; with one, approveCall
        // decides whether the call goes ahead.
        boolean hasLogger = logger != null;
        // Catch-all dispatch has nothing to do here, since the receiver only reacts to specific
        // events.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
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
