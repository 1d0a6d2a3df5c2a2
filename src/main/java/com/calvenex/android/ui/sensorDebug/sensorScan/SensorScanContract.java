/*
 * Defines the two sides of the sensor scan screen. The presenter starts a scan with an RxBleClient
 * and stops it on request, and it hands each result to the view along with a frame kind. It
 * reports failures either as a BleException or as a message string.
 */
package com.calvenex.android.ui.sensorDebug.sensorScan;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.exceptions.BleException;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.calvenex.android.ui.BaseContract;

import org.jetbrains.annotations.NotNull;

public interface SensorScanContract {

    /**
     * action is the kind of frame: 1 for an iBeacon frame, anything else an LE frame.
     */
    interface View extends BaseContract.View {
        void deviceDataReceived(@NotNull ScanResult device, int action);
        void onBleException(@NotNull BleException message);
        void showError(@NotNull String message);
    }

    interface Presenter extends BaseContract.Presenter<SensorScanContract.View> {
        /**
         * The caller provides the client, so the presenter keeps no fixed reference to one.
         */
        void startScan(@NotNull RxBleClient rxBleClient);
        void stopScan();
    }
}
