/*
 * Routes an owner's lifecycle events to a QRCodeScanActivityPresenter: ON_CREATE calls onCreate,
 * ON_DESTROY calls onDestroy, and every other event does nothing.
 */
package com.selvivan.calvenex.ui.qrScan;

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
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny return at once, so only the specific-event pass reaches the
        // presenter.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // When a logger is present, the presenter is called only if approveCall accepts the
            // name and type 1; without a logger it is always called.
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
