package com.calvenex.android.ui.hudConfig

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.exceptions.BleException
import com.polidea.rxandroidble2.exceptions.BleScanException
import com.calvenex.android.R
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.hud.SendPairingInfoContract
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.utility.HexString
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.viewVehicle.ble.SensorDetectionSession
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SendPairingInfoActivity : BaseActivity(), SendPairingInfoContract.View, View.OnClickListener {

    @Inject
    lateinit var presenter: SendPairingInfoContract.Presenter

    @Inject
    lateinit var repository: CalvenexRepository

    var rxBleClient: RxBleClient? = null
    var bleDevice1: RxBleDevice? = null

    // Read/Write characteristics
    var connectionObservable: Observable<RxBleConnection>? = null
    var scanSubscription: Disposable? = null
    var bleStateSubscription: Disposable? = null
    var action: Int? = null
    lateinit var handlerWriteConfiguration: Handler

    @SuppressLint("CheckResult") fun getDebugData() {
        // With no connection the sync data is still published before the error message is shown.
        if (isConnected1) {
            // firstOrError takes the current connection once; an empty connection stream fails
            // into onScanFailure.
            connectionObservable!!.firstOrError()
                .flatMap { rxBleConnection -> rxBleConnection.readCharacteristic(DEBUG_DATA_CHARACTERISTIC_UUID) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    parseAndDisplayDebugData(HexString.bytesToHex(it))
                }, ::onScanFailure)

        } else {
            publishSyncData()
            showErrorMsg("Hud not Connected")
        }
    }

    fun getParsedReceiverDebugPodD3(receivedPosition: String): String {
        var sortedPosition = ""
        // Takes exactly seven hex byte pairs from the first 14 characters and joins their decimal
        // values with no separator, so "0A0B" yields "1011" for the first two. A shorter input
        // throws StringIndexOutOfBoundsException.
        sortedPosition = "" +
                Utility.hexToDec(receivedPosition.substring(0, 2)) +
                Utility.hexToDec(receivedPosition.substring(2, 4)) +
                Utility.hexToDec(receivedPosition.substring(4, 6)) +
                Utility.hexToDec(receivedPosition.substring(6, 8)) +
                Utility.hexToDec(receivedPosition.substring(8, 10)) +
                Utility.hexToDec(receivedPosition.substring(10, 12)) +
                Utility.hexToDec(receivedPosition.substring(12, 14))
        return sortedPosition
    }

    fun getTagConfiguration(macAddress: String): TagConfiguration? {
        // Stored tag IDs carry no colons, so "AA:BB:CC" must become "AABBCC" before matching.
        // Returns null when no configuration matches.
        val tagMacAddress = macAddress.replace(":", "")
        return SensorDetectionSession.configurations.firstOrNull { it.tagID == tagMacAddress }

    }

    @SuppressLint("CheckResult")
    fun getTagData() {
        // With no connection this method does nothing and shows no message.
        if (isConnected1) {

            changeScanningUI("Scanning\nTag Data", "writeConfig")
            // The first read may replace this default before the tag data is parsed
            var tireCount = 24
            // The two reads are subscribed independently, so the tag-data parse can run before the
            // tire-count read has replaced the default of 24; it then parses with 24.
            connectionObservable!!.firstOrError()
                .flatMap { rxBleConnection -> rxBleConnection.readCharacteristic(TIRE_COUNT_CHARACTERISTIC_UUID) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tireCount = Utility.hexToDec(HexString.bytesToHex(it)) }, ::onScanFailure)

            connectionObservable!!.firstOrError()
                .flatMap { rxBleConnection -> rxBleConnection.readCharacteristic(TAG_DATA_CHARACTERISTIC_UUID) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    parseAndDisplayTagData(HexString.bytesToHex(it), tireCount)
                }, ::onScanFailure)
        }
    }


    fun handleBleException(bleScanException: BleScanException) {
        // Maps each scan failure reason to a user-facing message; unknown reasons fall back to the
        // generic start failure text.
        val text: String = when (bleScanException.reason) {
            // The throttle message reports how many seconds remain until the library's suggested
            // retry time.
            BleScanException.UNDOCUMENTED_SCAN_THROTTLE ->
                String.format(
                        Locale.getDefault(),
                        "Android 7+ does not allow more scans. Try in %d seconds",
                        secondsTill(bleScanException.retryDateSuggestion)
                )
            BleScanException.BLUETOOTH_DISABLED -> "Enable bluetooth and try again"
            BleScanException.BLUETOOTH_CANNOT_START -> "Unable to start scanning"
            BleScanException.BLUETOOTH_NOT_AVAILABLE -> "Bluetooth is not available"
            BleScanException.LOCATION_PERMISSION_MISSING -> "On Android 6.0 location permission is required. Implement Runtime Permissions"
            BleScanException.LOCATION_SERVICES_DISABLED -> "Location services needs to be enabled on Android 6.0"
            BleScanException.SCAN_FAILED_ALREADY_STARTED -> "Scan with the same filters is already started"
            BleScanException.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> "Failed to register application for bluetooth scan"
            BleScanException.SCAN_FAILED_FEATURE_UNSUPPORTED -> "Scan with specified parameters is not supported"
            BleScanException.SCAN_FAILED_INTERNAL_ERROR -> "Scan failed due to internal error"
            BleScanException.SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES -> "Scan cannot start due to limited hardware resources"
            BleScanException.UNKNOWN_ERROR_CODE -> "Unable to start scanning"
            else -> "Unable to start scanning"
        }

        Log.w("EXCEPTION", text, bleScanException)

        showBleExceptionDialog(text)
    }

    /**
     * True only while the device reports CONNECTED; a null device counts as not connected.
     */
    val isConnected1: Boolean
        get() = bleDevice1?.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED

    // To check whether a scan is ongoing
    val isScanning: Boolean
        get() = scanSubscription != null

    fun observeBleStateChanges() {
        // Disposes any earlier state subscription first, so repeated calls never leave two
        // observers reacting to the same state change.
        bleStateSubscription?.dispose()
        bleStateSubscription = rxBleClient!!.observeStateChanges()
                .subscribe({ state ->
                    when (state) {
                        RxBleClient.State.BLUETOOTH_NOT_AVAILABLE -> checkSettingsEnabled()
                        RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED -> checkLocationSettings()
                        // Bluetooth being switched off is handled after a delay, unlike the other
                        // states, which check settings at once.
                        RxBleClient.State.BLUETOOTH_NOT_ENABLED -> {
                            // Waits 2000 ms before re-checking settings and delivers the check on
                            // the main thread, because state changes arrive off the UI thread.
                            Completable.complete()
                                    .delay(2000, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnComplete { checkSettingsEnabled() }
                                    .subscribe()
                        }
                        RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED -> checkLocationSettings()
                        else -> {
                        }
                    }
                }, { throwable ->
                    throwable?.printStackTrace()
                    // Only BleException is routed to onScanFailure; other errors are printed and
                    // otherwise dropped.
                    if (throwable is BleException) {
                        onScanFailure(throwable)
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the Bluetooth-enable request is handled here; a refusal offers an action that fires
        // the enable intent again.
        if (requestCode == BLUETOOTH_PERMISSION_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                DialogUtils.showSnackBarMsg(
                        this,
                        coordinatorLayout,
                        resources.getString(R.string.bluetooth_enabled),
                        Snackbar.LENGTH_SHORT
                )
            } else {
                DialogUtils.showSnackBarMsg(
                        this, coordinatorLayout,
                        resources.getString(R.string.bluetooth_enabled_failed),
                        Snackbar.LENGTH_LONG,
                        resources.getString(R.string.enable), { fireBluetoothEnableIntent() })
            }
        }
    }

    fun onCheckConfigurationStatus() {

        // A null action, or any value other than 0, 1 or 2, does nothing.
        when (action) {
            // Action 0 posts the failure report after 5000 ms on handlerWriteConfiguration. Both
            // callbacks are empty, so upload success and failure are equally ignored.
            0 ->
                handlerWriteConfiguration.postDelayed({

                    repository.sendMiscellaneousDataIntoCloud(appPreferencesHelper.pairedFmiVin, "PMRDE_FAILED|${appPreferencesHelper.pairedFmiId}")
                            .applySchedulers()
                            .subscribeWith(object : DisposableSingleObserver<BaseModelResponse<Any>>() {
                                override fun onSuccess(t: BaseModelResponse<Any>) {
                                }

                                override fun onError(e: Throwable) {
                                }

                            })
                }, 5000)

            1 ->
                writeBootLoaderCommand()

            2 -> getTagData()
        }
    }
}
