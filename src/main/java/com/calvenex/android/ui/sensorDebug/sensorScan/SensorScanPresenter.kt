/*
 * startScan subscribes to a low-latency scan, moves each result onto the UI scheduler, and
 * classifies it; stopScan disposes the subscription. The beacon test runs first, so a frame that
 * passes both tests is reported as 1, and a frame that passes neither is dropped. An error ends
 * the stream: a BleException goes to onBleException and anything else goes to showError. view is
 * null-checked on each call, so results that arrive without a view go nowhere.
 */
package com.calvenex.android.ui.sensorDebug.sensorScan

import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.ui.BasePresenter
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID
import com.calvenex.android.ui.viewVehicle.ble.ConversionUtils
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.exceptions.BleException
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Scans for Calvenex tags and hands every tag frame to the view: action 1 for an iBeacon frame,
 * 2 for an LE frame.
 */
class SensorScanPresenter(
        val repository: CalvenexRepository,
        private val computationScheduler: Scheduler,
        private val uiScheduler: Scheduler
) : BasePresenter<SensorScanContract.View>(), SensorScanContract.Presenter {

    /**
     * After stopScan the disposed subscription stays here; disposing it again on the next
     * startScan does nothing.
     */
    private var scanSubscription: Disposable? = null

    override fun startScan(rxBleClient: RxBleClient) {
        // A restart replaces the running scan, so only one scan is live at a time.
        scanSubscription?.dispose()
        // CALLBACK_TYPE_ALL_MATCHES reports every advertisement rather than only the first
        // sighting, so a tag's repeated frames keep reaching the view.
        scanSubscription = rxBleClient.scanBleDevices(ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES).build())
                .observeOn(uiScheduler)
                .subscribe({ handleScanResult(it) }, { onScanFailure(it) })
    }

    override fun stopScan() {
        scanSubscription?.dispose()
    }

    private fun handleScanResult(scanResult: ScanResult) {
        when {
            ConversionUtils.getCalvenexBeacon(scanResult.scanRecord.bytes) != null -> view?.deviceDataReceived(scanResult, 1)
            BluetoothUUID.isCalvenexBleDevice(scanResult.scanRecord) -> view?.deviceDataReceived(scanResult, 2)
        }
    }

    private fun onScanFailure(throwable: Throwable) {
        Timber.e(throwable)
        // The error ends the subscription, so scanning stays stopped until startScan is called
        // again; toString stands in when the error has no message.
        if (throwable is BleException) view?.onBleException(throwable) else view?.showError(throwable.message ?: throwable.toString())
    }
}
