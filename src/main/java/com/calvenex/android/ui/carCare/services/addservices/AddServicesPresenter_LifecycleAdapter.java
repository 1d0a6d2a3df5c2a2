package com.calvenex.android.ui.carCare.services.addservices;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to AddServicesPresenter: ON_CREATE to onCreate and ON_DESTROY to
 * onDestroy, and every other event is ignored.
 */
public class AddServicesPresenter_LifecycleAdapter implements GeneratedAdapter {
  public final AddServicesPresenter mReceiver;

  public AddServicesPresenter_LifecycleAdapter(AddServicesPresenter receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      // Nothing is bound to the catch-all event, so the onAny pass returns at once and does no
      // second dispatch.
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // With a logger, a call runs only when the logger approves it, which keeps one method from
      // being called twice for the same owner.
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
