package com.calvenex.android.ui.carCare.services.servicesdetails;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to ServicesDetailsPresenter, calling onCreate on ON_CREATE and
 * onDestroy on ON_DESTROY and ignoring every other event.
 */
public class ServicesDetailsPresenter_LifecycleAdapter implements GeneratedAdapter {
  public final ServicesDetailsPresenter mReceiver;

  public ServicesDetailsPresenter_LifecycleAdapter(ServicesDetailsPresenter receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      // The presenter has no catch-all lifecycle method, so the onAny pass does nothing.
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // When a logger is passed, it decides whether the call runs, so each method runs at most
      // once per event.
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
