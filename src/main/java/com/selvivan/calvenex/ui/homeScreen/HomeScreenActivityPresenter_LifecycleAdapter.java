/*
 * Forwards lifecycle events to HomeScreenActivityPresenter, running onCreate on ON_CREATE and
 * onDestroy on ON_DESTROY. Other events and onAny dispatches are ignored. If a MethodCallsLogger
 * is given, a call runs only when approveCall permits it, so one method is not invoked twice for
 * the same event.
 */
package com.selvivan.calvenex.ui.homeScreen;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HomeScreenActivityPresenter_LifecycleAdapter implements GeneratedAdapter {
  public final HomeScreenActivityPresenter mReceiver;

  public HomeScreenActivityPresenter_LifecycleAdapter(HomeScreenActivityPresenter receiver) {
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
