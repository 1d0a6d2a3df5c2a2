/*
 * Forwards lifecycle events from an observed owner to a QRCodeScanActivityPresenter. Only
 * ON_CREATE and ON_DESTROY reach it, calling onCreate and onDestroy; every other event is ignored.
 */
package com.calvenex.android.ui.qrScan;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class QRCodeScanActivityPresenter_LifecycleAdapter implements GeneratedAdapter {
    public final QRCodeScanActivityPresenter mReceiver;

    public QRCodeScanActivityPresenter_LifecycleAdapter(QRCodeScanActivityPresenter receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The catch-all pass does nothing here; dispatch happens only on the event-specific pass.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With a logger present, approveCall decides whether the call goes ahead, keyed on the
            // method name and call type 1. Without a logger, the method always runs.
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
