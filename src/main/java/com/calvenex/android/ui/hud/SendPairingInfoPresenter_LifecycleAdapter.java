/*
 * Routes lifecycle events to SendPairingInfoPresenter. ON_CREATE calls its onCreate and ON_DESTROY
 * calls its onDestroy, while any other event and any ON_ANY dispatch is ignored.
 */
package com.calvenex.android.ui.hud;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SendPairingInfoPresenter_LifecycleAdapter implements GeneratedAdapter {
  public final SendPairingInfoPresenter mReceiver;

  public SendPairingInfoPresenter_LifecycleAdapter(SendPairingInfoPresenter receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // When a logger is present, the call runs only if the logger approves it, which keeps a
      // method from being invoked twice for the same event.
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
