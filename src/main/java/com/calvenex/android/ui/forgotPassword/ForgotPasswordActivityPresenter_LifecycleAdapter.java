/*
 * Forwards lifecycle events from the observed owner to ForgotPasswordActivityPresenter. It calls
 * onCreate on ON_CREATE and onDestroy on ON_DESTROY, and ignores every other event and any onAny
 * dispatch. When a MethodCallsLogger is passed, each call runs only if approveCall allows it,
 * which keeps one method from running twice for one event.
 */
package com.calvenex.android.ui.forgotPassword;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ForgotPasswordActivityPresenter_LifecycleAdapter implements GeneratedAdapter {
  public final ForgotPasswordActivityPresenter mReceiver;

  public ForgotPasswordActivityPresenter_LifecycleAdapter(ForgotPasswordActivityPresenter receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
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
