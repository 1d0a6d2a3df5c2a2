package com.calvenex.android.ui.hudConfig

import android.annotation.SuppressLint
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.jakewharton.rx.ReplayingShare
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanSettings
import com.calvenex.android.R
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.HudDebugDataDetails
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.hud.SendPairingInfoContract
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.utility.Utility
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class SendPairingInfoActivity : BaseActivity(), SendPairingInfoContract.View, View.OnClickListener {

    var connectionObservable: Observable<RxBleConnection>? = null
    var handlerSyncData = Handler()

    fun publishSyncData() {
        try {
            // Completion is reported 2000 ms later on the thread this Handler was created on.
            handlerSyncData.postDelayed({
                updateHudSyncStatusOnServerSuccess(Constants.HUD_SYNC_STATUS_COMPLETE)
            }, 2000)
        } catch (e: Exception) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    var readFactorySettingsData: String? = null

    @SuppressLint("CheckResult", "SetTextI18n")
    fun readFactorySettings() {
        // The read needs an existing connection. Otherwise only an error message is shown.
        if (isConnected1()) {
            // firstOrError takes the current shared connection for a single operation, leaving the
            // connection itself open.
            connectionObservable!!.firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.readCharacteristic(HUDSyncConfig.characteristicReadFromFactorySetting)
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The characteristic bytes are decoded as UTF-8, the Kotlin default for
                    // String(ByteArray).
                    readFactorySettingsData = String(it)
                    onCheckSyncConfigurationType()
                }, {
                    Timber.e(it)
                    showMsgError(it)
                })
        } else {
            showErrorMsg(getString(R.string.error_pod_not_connected))
        }
    }

    var bootLoaderMacAddress: String? = null
    var scanSubscription: Disposable? = null
    val disconnectTriggerSubject = PublishSubject.create<Boolean>()

    @SuppressLint("SetTextI18n")
    fun scanHudDevices() {
        // Each check returns early, so advertising and scanning start only when all three pass.
        if (!checkSettingsEnabled()) return
        if (!checkBluetoothConnectPermission()) return
        if (!checkBluetoothAdvertisePermission()) return
        startAdvertising()

        Timber.d("**************Scan New Mac Address*********************->$deviceMacId")
        // A call made while a scan is running stops that scan instead of starting a new one.
        if (isScanning()) {
            scanSubscription!!.dispose()
            scanSubscription = null
        } else {
            Log.d(
                "BootloaderCalvenex: ",
                "macAddress1 -> $deviceMacId"
                        + "\nbootloaderMac -> $bootLoaderMacAddress"
            )
            // Counters are reset at the start of every fresh scan.
            bleConnectionCount = 0
            bleConnectionCountFailed = false
            changeScanningUI("$deviceTypeName \nScanning", "bleScanning")

            // Any previous subscription is dropped first, so only one scan runs at a time.
            scanSubscription?.dispose()
            // The two filters are alternatives: a result for either deviceMacId or
            // bootLoaderMacAddress passes. Both must be non-null here, or `!!` throws before
            // scanning starts.
            scanSubscription = rxBleClient!!.scanBleDevices(
                ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .build(),
                ScanFilter.Builder().setDeviceAddress(deviceMacId!!).build(),
                ScanFilter.Builder().setDeviceAddress(bootLoaderMacAddress!!).build()
            ).subscribe({
                // Disposing on the first match stops the scan, so only one scan result ever
                // reaches onScanResultSuccess.
                scanSubscription?.dispose()
                onScanResultSuccess(it)
            }, {
                it.printStackTrace()
                Log.d("Scanned device Error =>", it.toString())
                onScanFailure(it)
            })
        }
    }

    fun prepareConnectionObservable(): Observable<RxBleConnection> {
        // takeUntil ends the connection when disconnectTriggerSubject emits. ReplayingShare hands
        // the last connection to later subscribers, so reads and writes reuse one link instead of
        // reconnecting.
        return bleDevice1!!.establishConnection(false)
            .takeUntil(disconnectTriggerSubject)
            .compose(ReplayingShare.instance())
    }

    /**
     * Example: a retry date 5000 ms ahead gives 5, and a date already past gives a negative value.
     * A null date throws.
     */
    fun secondsTill(retryDateSuggestion: Date?): Long =
        TimeUnit.MILLISECONDS.toSeconds(retryDateSuggestion!!.time - System.currentTimeMillis())

    @SuppressLint("CheckResult")
    fun secureConnectionWriteService() {
        changeScanningUI("Configuration\nInprogress", "writeConfig")
        bleConnectionCount = 10
        // Colons are stripped before byte conversion, so "AA:BB:CC:DD:EE:FF" becomes
        // "AABBCCDDEEFF". A null deviceMacId throws here.
        val macAddress1 = deviceMacId?.replace(":", "")!!

        // Pairing payload: MAC address bytes followed by the device key
        var data: ByteArray = Utility.getInputBytes(macAddress1) +
                "<HUD_PAIRING_KEY>".toByteArray(charset = Charsets.UTF_8)
        // SMART_STICK devices get the same MAC prefix but a different key suffix.
        if (vehicle?.deviceType == "SMART_STICK") {
            data = Utility.getInputBytes(macAddress1) +
                    "<SMART_STICK_PAIRING_KEY>".toByteArray(charset = Charsets.UTF_8)
        }

        // When the device is not connected, the write is skipped with no message.
        if (isConnected1()) {
            connectionObservable!!.firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.writeCharacteristic(
                        HUDSyncConfig.characteristicGenrateKey,
                        data
                    )
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    Timber.i("secureConnectionWriteService Error->$it")
                    showErrorMsg(it.toString())
                })
        }
    }

    @SuppressLint("CheckResult")
    fun sendHudDebugDataToCloud(hudDebugDataDetails: HudDebugDataDetails) {
        if (isNetworkAvailable()) {
            repository.sendHudDebugDataToCloud(hudDebugDataDetails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The sync is marked complete only after a successful upload. An upload
                    // failure is only logged, so the status stays unchanged.
                    publishSyncData()
                }, {
                    Timber.e(it)
                })
        } else {
            // Without a network, the upload is skipped but the sync is still marked complete.
            publishSyncData()
        }
    }

    @Inject
    lateinit var repository: CalvenexRepository

    @Inject
    lateinit var appPreferences: AppPreferences
    var rxBleClient: RxBleClient? = null

    @Inject
    lateinit var presenter: SendPairingInfoContract.Presenter

    var bleConnectionCount = 0
    var bleConnectionCountFailed = false
    lateinit var deviceTypeName: String
    var bleDevice1: RxBleDevice? = null
    var action: Int? = null
    var vehicle: Vehicle? = null

    fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    var deviceMacId: String? = null

    fun showBleExceptionDialog(text: String) {
        val msg = "$text\n Check your Mobile device bluetooth Settings. "
        val alert = AlertDialog.Builder(this, dialogTheme)
        // The dialog cannot be dismissed by tapping outside it. OK is the only way out, and it
        // leaves the screen.
        alert.setCancelable(false)
        alert
            .setTitle(getString(R.string.warning))
            .setMessage(msg)
            .setPositiveButton(R.string.ok) { _, _ ->
                onBackPressedDispatcher.onBackPressed()
            }
            .show()
    }

    fun showDialogForConfirmation() {
        // Only actions 0, 1 and 2 show a dialog. Any other value, including null, shows nothing.
        when (action) {
            0 -> {
                var msg = resources.getString(R.string.msg_confirmation_sync_config)
                if (vehicle?.deviceType == "SMART_STICK")
                    msg = resources.getString(R.string.msg_confirmation_sync_config_smartstick)
                showDialogForScanningDevice("Sync $deviceTypeName Config", msg)
            }
            1 -> {
                var msg = resources.getString(R.string.msg_confirmation_upload_firmware)
                if (vehicle?.deviceType == "SMART_STICK")
                    // Firmware update on a SMART_STICK reuses the sync-config message for that
                    // device.
                    msg = resources.getString(R.string.msg_confirmation_sync_config_smartstick)
                showDialogForScanningDevice("Update $deviceTypeName Device", msg)
            }
            2 -> {
                val title = resources.getString(R.string.msg_title_sync_tpms_data)
                val msg = resources.getString(R.string.msg_confirmation_sync_tpms_data)
                showDialogForScanningDevice(title, msg)
            }
        }
    }

    fun showDialogForScanningDevice(title: String, message: String) {
        DialogUtils.showYesNoAlert(this, title, message, object : DialogUtils.OnDialogYesNoActionListener {
            override fun onNoClick() {
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onYesClick() {
                scanHudDevices()
            }
        })
    }

    fun showDialogDoneConfiguration() {
        // Any exception while building or showing the dialog is only printed, and the screen stays
        // open.
        try {
            var msg = getString(R.string.msg_complete_succesfully_config_sync)
            if (vehicle?.deviceType == "SMART_STICK") {
                msg = getString(R.string.msg_complete_succesfully_config_sync_smartctick)
            }
            val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(this, dialogTheme)
            builder.setTitle(getString(R.string.label_success))
            builder.setMessage(msg)
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.ok) { dialog, which ->
                onBackPressedDispatcher.onBackPressed()
            }
            val dialog: android.app.AlertDialog = builder.create()
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showMsgError(throwable: Throwable) {
        Timber.d("Pod Error  : $throwable")
        showErrorMsg("Write error: $throwable")
    }

    override fun showError(message: String) {
        showErrorMsg(message)
    }

    override fun showNoConnectivityError1() {
        // With no vehicle loaded, a new Vehicle is created. Its sync flags are cleared and it is
        // saved before the server status is updated.
        val vehicle = this.vehicle ?: Vehicle()
        vehicle.syncStatus = false
        vehicle.hudSyncStatus = false
        vehicle.hudSyncSource = ""
        repository.updateVehicle(vehicle)
        updateHudSyncStatusOnServerSuccess(null, false, true, "", "", "")
    }
}
