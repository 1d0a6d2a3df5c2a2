package com.calvenex.android.ui.carCare.services.viewservices;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to ViewServicesPresenter, sending ON_CREATE to onCreate and ON_DESTROY
 * to onDestroy and ignoring the rest.
 */
public class ViewServicesPresenter_LifecycleAdapter implements GeneratedAdapter {
  public final ViewServicesPresenter mReceiver;

  public ViewServicesPresenter_LifecycleAdapter(ViewServicesPresenter receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      // The onAny pass does nothing, because no catch-all method is bound.
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // When a logger is present it has to approve each call, so the same method is never called
      // twice for one event.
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
