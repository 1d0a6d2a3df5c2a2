/*
 * Runs one Bluetooth LE session with a vehicle's HUD or SmartStick unit, and the intent's action
 * picks what happens: 0 writes vehicle, unit, tire and alert settings, 1 puts the unit into its
 * bootloader and opens DfuActivity, and 2 reads tyre and debug data and uploads them. After the
 * user confirms, the phone advertises, scans for the unit's MAC or its bootloader MAC, connects,
 * discovers services and writes a pairing payload. Every step after that starts from the previous
 * step's success callback or from a Handler delay, and all steps share one connection. So the
 * order of these calls is the protocol.
 */
package com.calvenex.android.ui.hudConfig

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rx.ReplayingShare
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.exceptions.BleException
import com.polidea.rxandroidble2.exceptions.BleScanException
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import com.calvenex.android.R
import com.calvenex.android.CalvenexApplication
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.TyreDetectionEvent
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.data.repository.remote.model.HudDebugDataDetails
import com.calvenex.android.data.repository.remote.model.TagDataDetails
import com.calvenex.android.databinding.ActivitySendPairingInfoBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.hud.SendPairingInfoContract
import com.calvenex.android.ui.hudConfig.dfu.DfuActivity
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.utility.HexString
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID
import com.calvenex.android.ui.viewVehicle.ble.Reading
import com.calvenex.android.ui.viewVehicle.ble.SensorDetectionSession
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * Implements the presenter's view contract and the sync button's click handler. Most state lives
 * in fields because each BLE callback must find the connection, vehicle and parsed data that the
 * previous step left behind.
 */
class SendPairingInfoActivity : BaseActivity(), View.OnClickListener, SendPairingInfoContract.View {

    /**
     * All three are injected in onCreate through activityComponent.inject, so none of these
     * lateinit fields may be read before that call.
     */
    @Inject
    lateinit var presenter: SendPairingInfoContract.Presenter

    @Inject
    lateinit var repository: CalvenexRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    lateinit var bindingPairing: ActivitySendPairingInfoBinding

    /**
     * Label used in status text and dialogs. onCreate sets it to "HUD", or to "SmartStick" when
     * the vehicle's deviceType is SMART_STICK.
     */
    var deviceTypeName: String = ""
    // Read/Write characteristics
    var connectionObservable: Observable<RxBleConnection>? = null

    var vehicle: Vehicle? = null
    var vehicleRegNo: String? = null
    /**
     * 0 syncs configuration, 1 starts a firmware update and 2 reads tag data. onCreate turns 2
     * into 0 while the vehicle still has a pending HUD sync.
     */
    var action: Int? = null
    private val requestCodePermissionConnect = 98
    private val requestCodePermissionAdvertise = 97
    /**
     * Connection retry counter. scanHudDevices resets it to 0, and connectDeviceToPod retries
     * while it is at most 2. secureConnectionWriteService raises it to 10, so a connection failure
     * after pairing goes straight to the error dialog.
     */
    var bleConnectionCount = 0
    var bleConnectionCountFailed = false

    var rxBleClient: RxBleClient? = null
    /**
     * Device for the colon-formatted deviceMacId. isConnected1 reads its connection state, and
     * that check guards nearly every BLE operation.
     */
    var bleDevice1: RxBleDevice? = null
    /**
     * Stays non-null from the start of a scan; isScanning depends only on that.
     */
    var scanSubscription: Disposable? = null
    var bleStateSubscription: Disposable? = null

    var disposeBag = CompositeDisposable()
    lateinit var bluetoothManager: BluetoothManager
    /**
     * Separate main-thread handlers let each kind of pending work be cancelled on its own:
     * changeScanningUI clears only the progress handler, while onDestroy clears all four.
     * handlerWriteConfiguration carries the command delays, the connection retries and the delayed
     * factory-settings read.
     */
    var handlerDeviceConfigComplete = Handler(Looper.getMainLooper())
    var handlerSyncData = Handler(Looper.getMainLooper())
    var handlerWriteConfiguration = Handler(Looper.getMainLooper())
    var handlerProgressBar = Handler(Looper.getMainLooper())
    /**
     * The scan also matches this address, so a unit already in bootloader mode is found and sent
     * to DfuActivity. onCreate derives it from deviceMacId through
     * Utility.getBootLoaderMacAddress.
     */
    var bootLoaderMacAddress: String? = null
    var deviceMacId: String? = null
    /**
     * Text read from the firmware characteristic. updateHudSyncStatus splits it into firmware and
     * hardware versions, and writeAlertConfigCommand checks the hardware part, so both depend on
     * readFactorySettings having run first.
     */
    var readFactorySettingsData: String? = null
    /**
     * Emitting on this subject ends the takeUntil in prepareConnectionObservable, which closes the
     * shared connection for every subscriber at once.
     */
    val disconnectTriggerSubject = PublishSubject.create<Boolean>()

    /**
     * Snackbars shown through DialogUtils use the window's content view as their anchor.
     */
    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content)
    }

    companion object{
        /**
         * onCreate reads both extras back under the same keys; if the action extra is absent, it
         * defaults to 0 there.
         */
        fun startActivity(activity:Activity,vehicleRegNo:String,actionId:Int){
            val intent = Intent(activity, SendPairingInfoActivity::class.java)
            val bundle = Bundle()

            bundle.putString("arg_vehicle_registration_no", vehicleRegNo)
            bundle.putInt("arg_action",actionId.toInt())
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    /**
     * The BLE error dialog cannot be cancelled, so OK is the only way out, and it leaves the
     * screen rather than retrying.
     */
    private fun onBleExceptionDialogOk(dialog: DialogInterface, which: Int) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Clears the in-memory sync flags before publishing, so RxBus listeners receive the vehicle in
     * its synced state, then leaves the screen.
     */
    private fun onDoneConfigurationDialogOk(dialog: DialogInterface, which: Int) {
        vehicle!!.hudSyncStatus = false
        vehicle!!.hudSyncSource = ""
        RxBus.publish(RxBus.SUBJECT_HUD_SYNC_UPDATE_SUCCESS, vehicle!!)
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Last step of a successful sync, reached 7 seconds after updateHudSyncStatusOnServerSuccess.
     * The link is dropped if still up, and the configDone state opens the success dialog.
     */
    private fun finishAfterHudSyncUpdate() {

        if (isConnected1()) {
            triggerDisconnect()

        }
        changeScanningUI("Configuration\nDone", "configDone")
    }

    // Advances the progress in steps of 5 and starts over once it reaches 100
    private fun updateProgressBar(it: Ref.IntRef) {
        // Trace from changeScanningUI's start value of 1: 6, 11, …, 96, 101, then back to 5, with
        // each value shown 500 ms after the last.
        if (it.element < 100) {
            it.element += (5)
        } else {
            it.element = (5)
        }
        updateProgress(it.element)
    }


    /**
     * Runs once services are discovered. Advertising stops because the unit is now connected, then
     * the pairing payload write begins.
     */
    fun bleServicesScanResult() {
        changeScanningUI("${deviceTypeName}\nConnected", "connected")
        stopAdvertising()
        secureConnectionWriteService()
    }

    /**
     * Last of the five delayed HUD vehicle writes, and the only one whose success continues the
     * chain, by scheduling the unit configuration write. A failure is handed to
     * VehicleTypeWriteError, and the chain does not continue.
     */
    @SuppressLint("CheckResult")
    private fun writeVehicleRegistrationType(vehicleTypeCommand: ByteArray) {
        Log.d("Nitin ", "Write Vehicle Type Command")
        connectionObservable!!
                .firstOrError()
                .flatMap<ByteArray> { rxBleConnection -> rxBleConnection.writeCharacteristic(BluetoothUUID.HUD_VEHICLE_TYPE_UUID.uuid, vehicleTypeCommand) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {onStartWriteUnitConfigCommand() },
                        VehicleTypeWriteError(this))
    }

    /**
     * Writes the odometer command built in writeVehicleRegistration to the RTC characteristic.
     * Success does nothing further, so no later step waits on this write.
     */
    @SuppressLint("CheckResult")
    private fun writeVehicleRegistrationRtc(rtcCommand: ByteArray) {
        Log.d("Nitin ", "Write RTC Command")
        connectionObservable!!
                .firstOrError()
                .flatMap<ByteArray> { rxBleConnection -> rxBleConnection.writeCharacteristic(BluetoothUUID.HUD_VEHICLE_RTC_SERVICE_UUID.uuid, rtcCommand) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { },
                        RtcWriteError(this))
    }

    /**
     * Writes the two 12-character name halves as one hex-derived command. As with the RTC write,
     * its success is not part of the chain.
     */
    @SuppressLint("CheckResult")
    private fun writeVehicleRegistrationCustomerName(customerNameCommand: ByteArray) {
        Log.d("Nitin ", "Write Customer Name Command")
        connectionObservable!!
                .firstOrError()
                .flatMap<ByteArray> { rxBleConnection -> rxBleConnection.writeCharacteristic(BluetoothUUID.HUD_CUSTOMER_NAME_UUID.uuid, customerNameCommand) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { },
                        CustomerNameWriteError(this))
    }

    /**
     * HUD axle layout write; success only logs, because the HUD chain continues from the vehicle
     * type write instead.
     */
    @SuppressLint("CheckResult")
    private fun writeVehicleRegistrationAxle(axleCommand: ByteArray) {
        Log.d("Nitin ", "Write Axle Command")
        connectionObservable!!
                .firstOrError()
                .flatMap<ByteArray> { rxBleConnection -> rxBleConnection.writeCharacteristic(BluetoothUUID.HUD_VEHICLE_AXEL_CONFIG_SERVICE_UUID.uuid, axleCommand) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { Log.d("Axle Write Success !", "") },
                        VehicleAxelWriteError(this))
    }

    /**
     * SmartStick counterpart of the axle write. Here, success is what starts the per-tag tire
     * configuration writes.
     */
    @SuppressLint("CheckResult")
    private fun writeSmartStickVehicleAxle(axleCommand: ByteArray) {
        Log.d("Nitin ", "Write Axle Command")
        connectionObservable!!
                .firstOrError()
                .flatMap<ByteArray> { rxBleConnection -> rxBleConnection.writeCharacteristic(BluetoothUUID.SMART_STICK_VEHICLE_AXEL_CONFIG_SERVICE_UUID.uuid, axleCommand) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            Log.d("Axle Write Success !", "")
                            onWriteTireConfigurations()
                        },
                        SmartStickAxelWriteError(this))
    }

    /**
     * Both alert callbacks lead to checkForDoneAllConfig, so HUD and SmartStick finish with the
     * same done command.
     */
    private fun onSmartStickAlertConfigWritten(tireNo: String) {
        checkForDoneAllConfig(tireNo)
    }

    private fun onAlertConfigWritten(tireNo: String) {
        checkForDoneAllConfig(tireNo)
    }

    /**
     * The unit accepted the bootloader command, so control passes to the firmware update screen.
     */
    private fun onBootLoaderCommandWritten() {
        onStartUpdateFirmware()
    }

    // Command "04" marks the end of the configuration, so the sync status is updated afterwards
    private fun onDoneConfigurationWritten(inputCommand: String) {
        changeScanningUI("Configuration\nFinishing", "writeConfig")
        // Any other command, such as "05" after each tyre swap, only changes the status text.
        if (inputCommand == "04")
            updateHudSyncStatus()
    }

    /**
     * The write result is ignored; only the tire number decides whether the alert phase starts.
     */
    private fun onTireConfigValidated(tireNo: String, it: Any) {
        checkForTireConfig(tireNo)
    }

    /**
     * Subscribes to the whole shared connection rather than using firstOrError, so this
     * subscription keeps the link open for the later firstOrError writes. If the unit is already
     * connected, the link is closed instead of reused. With the counter at 0, a failure is retried
     * 400 ms later at counts 0, 1 and 2, and the fourth failure shows the error dialog.
     */
    @SuppressLint("CheckResult")
    fun connectDeviceToPod() {
        if (isConnected1()) {
            changeScanningUI("$deviceTypeName\nConnected",
                "connected"
            )
            triggerDisconnect()
        } else {
            connectionObservable!!
                .flatMapSingle { it.discoverServices() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    changeScanningUI("$deviceTypeName\nConnecting",
                        "connecting"
                    )
                }
                .subscribe({
                    bleServicesScanResult()
                }, { e ->
                    changeScanningUI("Connection\nRetry", "connecting")
                    Timber.e(e)
                    if (bleConnectionCount <= 2) {
                        bleConnectionCount++
                        val mainHandler = handlerWriteConfiguration
                        mainHandler.postDelayed({
                            connectDeviceToPod()
                        }, 400)
                    } else {
                        changeScanningUI("", "connecting")
                        showBleExceptionDialog("Unable to connect to $deviceTypeName.")
                    }
                })
        }
    }

    /**
     * Every call first cancels the progress loop. All states except configDone and tpmsTagData
     * restart it from 1, so the bar stops moving while either of those two is shown. configDone
     * also opens the success dialog, and an unknown state string only stops the bar.
     */
    fun changeScanningUI(message: String, currentStatus: String) {

        //remove timer
        handlerProgressBar.removeCallbacksAndMessages(null)



        when (currentStatus) {
            "connecting" -> {
                updateProgressBar(1)
                bindingPairing.include3.buttonSyncPairingInformation.visibility = View.GONE
                bindingPairing.include3.textViewStatusOfConnection.visibility = View.VISIBLE
                bindingPairing.include3.textViewStatusOfConnection.text =
                    message
            }
            "connected" -> {
                updateProgressBar(1)
                bindingPairing.include3.buttonSyncPairingInformation.visibility = View.GONE
                bindingPairing.include3.textViewStatusOfConnection.visibility = View.VISIBLE
                bindingPairing.include3.textViewStatusOfConnection.text =
                    message
            }
            "readConfig" -> {
                updateProgressBar(1)
                bindingPairing.include3.buttonSyncPairingInformation.visibility = View.GONE
                bindingPairing.include3.textViewStatusOfConnection.visibility = View.VISIBLE
                bindingPairing.include3.textViewStatusOfConnection.text =
                    message
            }
            "writeConfig" -> {
                updateProgressBar(1)
                bindingPairing.include3.buttonSyncPairingInformation.visibility = View.GONE
                bindingPairing.include3.textViewStatusOfConnection.visibility = View.VISIBLE
                bindingPairing.include3.textViewStatusOfConnection.text =
                    message
            }
            "configDone" -> {
                bindingPairing.include3.buttonSyncPairingInformation.visibility = View.VISIBLE
                bindingPairing.include3.textViewStatusOfConnection.visibility = View.VISIBLE
                bindingPairing.include3.textViewStatusOfConnection.text =
                    message

                showDialogDoneConfiguration()
            }
            "bleScanning" -> {
                updateProgressBar(1)
                bindingPairing.include3.buttonSyncPairingInformation.visibility = View.GONE
                bindingPairing.include3.textViewStatusOfConnection.visibility = View.VISIBLE
                bindingPairing.include3.textViewStatusOfConnection.text =
                    message
            }
            "tpmsTagData" -> {
                bindingPairing.include3.buttonSyncPairingInformation.visibility = View.GONE
                bindingPairing.include3.textViewStatusOfConnection.visibility = View.VISIBLE
                bindingPairing.include3.textViewStatusOfConnection.text =
                    message

            }
        }
    }

    /**
     * Returns false while the permission is missing, so a caller can stop before advertising.
     * The request is made from the rationale dialog's OK button, or directly when no rationale is
     * due, and its result comes back with request code 97.
     */
    fun checkBluetoothAdvertisePermission(): Boolean {
        // Android 12+ - requires BLUETOOTH_ADVERTISE

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (checkSelfPermission(Manifest.permission.BLUETOOTH_ADVERTISE)
                != PackageManager.PERMISSION_GRANTED
            ) {


                // With no rationale to show, the limited-functionality dialog is shown and the
                // permission is requested directly.
                if (shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_ADVERTISE)) {
                    val builder = AlertDialog.Builder(this, getDialogTheme())
                    builder.setTitle(getString(R.string.bluetooth_scan_permission_required))
                        .setMessage(getString(R.string.message_permission_bluetooth_scan_required))
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            requestPermissions(
                                arrayOf(Manifest.permission.BLUETOOTH_ADVERTISE),
                                requestCodePermissionAdvertise
                            )
                        }
                        .setNegativeButton(android.R.string.cancel) { _, _ ->
                        }
                    alertDialogBuilder = builder.create()
                    alertDialogBuilder?.show()
                } else {
                    showFunctionalityLimitedDialog(
                        getString(R.string.title_permission_functionality_limited),
                        getString(R.string.message_permission_bluetooth_scan_limited)
                    )
                    requestPermissions(
                        arrayOf(Manifest.permission.BLUETOOTH_ADVERTISE),
                        requestCodePermissionAdvertise
                    )
                    return false
                }
                return false
            }
            return true
        }
        return true
    }

    /**
     * Same flow as the advertise check, for BLUETOOTH_CONNECT with request code 98, and it also
     * returns false while the permission is missing.
     */
    fun checkBluetoothConnectPermission(): Boolean {
        // Android 12+ - requires BLUETOOTH_CONNECT

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED
            ) {


                if (shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
                    val builder = AlertDialog.Builder(this, getDialogTheme())
                    builder.setTitle(getString(R.string.bluetooth_scan_permission_required))
                        .setMessage(getString(R.string.message_permission_bluetooth_scan_required))
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            requestPermissions(
                                arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
                                requestCodePermissionConnect
                            )
                        }
                        .setNegativeButton(android.R.string.cancel) { _, _ ->
                        }
                    alertDialogBuilder = builder.create()
                    alertDialogBuilder?.show()
                } else {
                    showFunctionalityLimitedDialog(
                        getString(R.string.title_permission_functionality_limited),
                        getString(R.string.message_permission_bluetooth_scan_limited)
                    )
                    requestPermissions(
                        arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
                        requestCodePermissionConnect
                    )
                    return false
                }
                return false
            }
            return true
        }
        return true
    }

    /**
     * In onWriteTireConfigurations' mapping, tire "05" is the TYRE_3A tag. The alert phase begins
     * only when that tag's write succeeds, in whatever order the other writes finish.
     */
    fun checkForTireConfig(tireNo: String) {
        if (tireNo == "05") {
            onWriteAlertConfigurations()
        }
    }

    /**
     * The same "05" check gates completion. When it passes, done command "04" is sent, and its
     * success leads to updateHudSyncStatus.
     */
    fun checkForDoneAllConfig(tireNo: String) {
        if (tireNo == "05") {
            writeDoneConfigurationCommand("04")
        }
    }


    /**
     * Copies the stored pressure and temperature limits for the tag's vehicle and position onto
     * the tag configuration, then saves the latest reading as a detection event. Both the stored
     * tyre configuration and tireReading are dereferenced with !!, so both must exist.
     */
    fun checkForAlerts(
        tagConfiguration: TagConfiguration,
    ) {

        val tyreConfiguration = repository.getTyreConfiguration(
            tagConfiguration.vehicleRegistrationNo,
            tagConfiguration.tyrePosition
        )

        tagConfiguration.highPressure = tyreConfiguration!!.highPressure
        tagConfiguration.lowPressure = tyreConfiguration.lowPressure
        tagConfiguration.highTemperature = tyreConfiguration.highTemperature

        val tireReading = tagConfiguration.tireReading

        // Reuses the event stored for this tag when there is one; otherwise a new event keyed by
        // the tag ID is started.
        var tyreDetectionEvent = repository.getTyreDetectionEvent(tagConfiguration.tagID)

        if (tyreDetectionEvent == null) {
            tyreDetectionEvent = TyreDetectionEvent().apply {
                tagID = tagConfiguration.tagID
            }
        }

        // Example: pressure 32, temperature 45 and battery 90 are stored as "32,45,90", with
        // dataType 0 and the current time.
        tyreDetectionEvent.sensorData =
            "${tireReading!!.currentPressure},${tireReading.currentTemperature},${tireReading.battery}"
        tyreDetectionEvent.timeStamp = Utility.getCurrentDateAndTime()

        tyreDetectionEvent.dataType = 0

        //Todo: Change unit while observing for unit change and performing conversion
        val conversionUnit = repository.getConversionUnit()
        conversionUnit?.let {
            it.pressure_unit
            it.temperature_unit
        }

        repository.saveTyreDetectionEvent(tyreDetectionEvent)
    }

    /**
     * Reads the debug characteristic only over a live link. Without one, the screen still closes
     * after 2 s through publishSyncData, so the tag data flow always reaches an exit.
     */
    @SuppressLint("CheckResult") fun getDebugData() {
        if (isConnected1()) {
            connectionObservable!!.firstOrError()
                .flatMap { rxBleConnection -> rxBleConnection.readCharacteristic(BluetoothUUID.DEBUG_DATA_SERVICE_UUID.uuid) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    parseAndDisplayDebugData(HexString.bytesToHex(it))
                }, ::onScanFailure)

        } else {
            publishSyncData()
            showErrorMsg("Hud not Connected")
        }
    }

    /**
     * Turns seven hex bytes into their decimal values and joins them with no separator. For
     * example, "01020304050607" becomes "1234567". The input needs at least 14 characters, or
     * substring throws.
     */
    fun getParsedReceiverDebugPodD3(receivedPosition: String): String {
        var sortedPosition = ""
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

    /**
     * Matches on the MAC id with colons removed, so "01:23:45:67:89:AB" finds the tag stored as
     * "0123456789AB". Returns null when the detection session has no such configuration.
     */
    fun getTagConfiguration(macAddress: String): TagConfiguration? {
        val tagMacAddress = macAddress.replace(":", "")
        return SensorDetectionSession.configurations.firstOrNull { it.tagID == tagMacAddress }

    }

    /**
     * Starts two reads on the shared connection: the axle characteristic's first byte gives the
     * tire count, and the tag data characteristic holds the readings. Nothing happens when the
     * unit is not connected.
     */
    @SuppressLint("CheckResult")
    fun getTagData() {
        if (isConnected1()) {

            changeScanningUI("Scanning\nTag Data", "writeConfig")
            // The first read may replace this default before the tag data is parsed
            var tireCount = 24
            // tireCount is captured by reference, so the parse uses whatever count is set at the
            // moment the tag data arrives.
            connectionObservable!!.firstOrError()
                .flatMap { rxBleConnection -> rxBleConnection.readCharacteristic(BluetoothUUID.HUD_VEHICLE_AXEL_CONFIG_SERVICE_UUID.uuid) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tireCount = Utility.hexToDec(HexString.bytesToHex(it).substring(0, 2)) }, ::onScanFailure)

            connectionObservable!!.firstOrError()
                .flatMap { rxBleConnection -> rxBleConnection.readCharacteristic(BluetoothUUID.HUD_TAG_DATA_SERVICE_UUID.uuid) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    parseAndDisplayTagData(HexString.bytesToHex(it), tireCount)
                }, ::onScanFailure)
        }
    }


    /**
     * Maps each scan failure reason to a message and shows it in the non-cancelable dialog whose
     * OK leaves the screen. For the throttle case, the wait is computed from the suggested retry
     * date.
     */
    fun handleBleException(bleScanException: BleScanException) {
        val text: String = when (bleScanException.reason) {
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
     * True only in the CONNECTED state. A null device or a CONNECTING link counts as not
     * connected, and every read or write guarded by this check is then skipped without a message.
     */
    fun isConnected1(): Boolean =
        bleDevice1?.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED

    // To check whether a scan is ongoing
    fun isScanning(): Boolean =
        scanSubscription != null

    /**
     * Replaces any earlier subscription, so only one watcher exists. Missing Bluetooth or location
     * settings route to the base class checks. Stream errors reach onScanFailure only when they
     * are BleException.
     */
    fun observeBleStateChanges() {
        bleStateSubscription?.dispose()
        bleStateSubscription = rxBleClient!!.observeStateChanges()
                .subscribe({ state ->
                    when (state) {
                        RxBleClient.State.BLUETOOTH_NOT_AVAILABLE -> checkSettingsEnabled()
                        RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED -> checkLocationSettings()
                        // Waits 2 s before re-checking the settings, on the main thread; the
                        // Completable is not added to disposeBag.
                        RxBleClient.State.BLUETOOTH_NOT_ENABLED -> {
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
                    if (throwable is BleException) {
                        onScanFailure(throwable)
                    }
                })
    }

    /**
     * Handles only the Bluetooth enable request: success shows a short snackbar, and refusal shows
     * a long one whose action asks again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == BLUETOOTH_PERMISSION_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                DialogUtils.showSnackBarMsg(
                        this,
                        getCoordinatorLayout(),
                        resources.getString(R.string.bluetooth_enabled),
                        Snackbar.LENGTH_SHORT
                )
            } else {
                DialogUtils.showSnackBarMsg(
                        this, getCoordinatorLayout(),
                        resources.getString(R.string.bluetooth_enabled_failed),
                        Snackbar.LENGTH_LONG,
                        resources.getString(R.string.enable), { fireBluetoothEnableIntent() })
            }
        }
    }

    /**
     * Runs after the unit accepts the pairing payload. Action 1 writes the bootloader command and
     * action 2 reads tag data straight away; any other action value leaves the connection idle.
     */
    fun onCheckConfigurationStatus() {

        when (action) {
            // Action 0 reads the factory settings 5000 ms later on handlerWriteConfiguration.
            0 ->
                handlerWriteConfiguration.postDelayed({

                    readFactorySettings()
                }, 5000)

            1 ->
                writeBootLoaderCommand()

            2 -> getTagData()
        }
    }

    /**
     * Registered in onCreate for adapter state changes. It only logs when the adapter is turning
     * off and does not touch the connection.
     */
    val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                    BluetoothAdapter.STATE_TURNING_OFF -> Timber.d("TURNING OFF")
                }
            }
        }

    }

    /**
     * A pure tyre swap uses the swap characteristic: the source must contain SWAP_TYRES and none
     * of the other listed change tokens. "SWAP_TYRES,P1-P2" takes the swap path,
     * "SWAP_TYRES,UNIT_CHANGE" rewrites the full configuration, and a null source also takes the
     * full path.
     */
    fun onCheckSyncConfigurationType() {
        val hudSyncSource = vehicle?.hudSyncSource
        if (hudSyncSource != null && hudSyncSource.contains("SWAP_TYRES") && !hudSyncSource.contains("ALERT_SET_POINT") &&
            !hudSyncSource.contains("TAG_REPLACE") && !hudSyncSource.contains("UPDATE_ODOMETER") && !hudSyncSource.contains(
                "UPDATE_VEHICLE"
            ) &&
            !hudSyncSource.contains("UNIT_CHANGE") && !hudSyncSource.contains("CONNECTEDKIT_ASSIGNED") && !hudSyncSource.contains(
                "UPGRADE_CONNECTED"
            ) &&
            !hudSyncSource.contains("HUD_INTERVAL")

        ) {
            // The SmartStick uses its own swap characteristic; every other device type uses the
            // HUD one.
            var uuid = BluetoothUUID.HUD_SWAP_TIRES_CONFIG_SERVICE_UUID.uuid
            if (vehicle?.deviceType == "SMART_STICK") {
                uuid = BluetoothUUID.SMARTSTICK_SWAP_TIRES_CONFIG_SERVICE_UUID.uuid
            }
            onCheckTireSwapCommand(uuid!!)
        } else {
            if (vehicle?.deviceType == "SMART_STICK") writeSmartStickVehicleConfig()
            else writeVehicleConfigCommand()
        }
    }

    /**
     * Splits the comma-separated source, and each entry with a dash is one from-to swap. The first
     * swap is written at once. Each later one is posted with the same fixed delay, counted from
     * this loop and not added up: 9000 ms for a HUD, 3000 ms for a SmartStick.
     */
    fun onCheckTireSwapCommand(uuid: UUID) {
        var hasSent = false
        val hudSyncSource = vehicle?.hudSyncSource!!
        val list: List<String> = hudSyncSource.split(",")
        val time = if (vehicle?.deviceType == "SMART_STICK") 3000 else 9000
        // A SmartStick source with three or more entries rewrites all tire configurations instead.
        // Any source with fewer than two entries falls back to writeVehicleConfigCommand.
        if (vehicle?.deviceType == "SMART_STICK" && list.size >= 3) {

            onWriteTireConfigurations()
        } else {
            if (list.size >= 2) {
                // An entry without a dash, such as the SWAP_TYRES token itself, is skipped. An
                // entry with more dashes uses only its first two parts.
                for ((index, it) in list.withIndex()) {
                    if (it.contains("-")) {
                        // each "from-to" entry is one tire swap to write
                        val list1 = it.split("-")
                        val fromPosition = list1[0]
                        val toPosition = list1[1]
                        if (hasSent) {
                            handlerWriteConfiguration.postDelayed({ onWriteTireSwapCommand(fromPosition, toPosition, uuid) }, time.toLong())
                        } else {
                            onWriteTireSwapCommand(fromPosition, toPosition, uuid)
                        }
                        hasSent = true
                    }
                    // After the last entry, the sync status is updated 2000 ms after the swap
                    // delay, e.g. 11000 ms for a HUD, provided at least one swap was written.
                    if (list.size == index.plus(1) && hasSent) {
                        handlerWriteConfiguration.postDelayed({ updateHudSyncStatus() }, time + 2000.toLong())
                    }
                }

            } else {
                writeVehicleConfigCommand()
                return
            }
        }
    }

    /**
     * The button is visible only in the configDone state. With the text "Check Vehicle", it
     * publishes the vehicle and leaves; with any other text, it starts a new scan.
     */
    override fun onClick(v: View?) {
        if (v == bindingPairing.include3.buttonSyncPairingInformation) {
            if (bindingPairing.include3.buttonSyncPairingInformation.text == "Check Vehicle") {
                RxBus.publish(
                    RxBus.SUBJECT_HUD_SYNC_UPDATE_SUCCESS,
                    vehicle!!
                )
                onBackPressedDispatcher.onBackPressed()
                return
            } else {
                scanHudDevices()
            }


        }
    }

    /**
     * Order matters here. Injection must come before setupPresenter and the repository lookup, and
     * the MAC id must be formatted before the device and connection are built. The confirmation
     * dialog at the end is what starts scanning.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingPairing = ActivitySendPairingInfoBinding.inflate(layoutInflater)
        setContentView(bindingPairing.root)

        activityComponent.inject(this)
        setSupportActionBar(bindingPairing.include2.toolbar)
        bindingPairing.include2.toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setupPresenter()
        vehicleRegNo = intent.getStringExtra("arg_vehicle_registration_no")
        action = intent?.getIntExtra("arg_action", 0)
        vehicle = repository.getVehicle(vehicleRegNo ?: "")
        supportActionBar!!.title = vehicleRegNo
        bluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        deviceTypeName = "HUD"
        if (vehicle?.deviceType.toString() == "SMART_STICK") deviceTypeName = "SmartStick"
        rxBleClient = (application as CalvenexApplication).getBleClient()
        // While the vehicle still awaits a HUD sync, a tag data request becomes a configuration
        // sync.
        if (vehicle?.hudSyncStatus == true) {
            if (action == 2) {
                action = 0
            }
        }

        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(bluetoothReceiver, filter)

        // A stored id such as "0123456789AB" becomes "01:23:45:67:89:AB". Any other length leaves
        // deviceMacId and bootLoaderMacAddress null.
        if (vehicle?.deviceMacId?.length == 12) {
            val macAddress: String = vehicle?.deviceMacId!!
            val hexByte1: String = macAddress.substring(0, 2)
            val hexByte2: String = macAddress.substring(2, 4)
            val hexByte3: String = macAddress.substring(4, 6)
            val hexByte4: String = macAddress.substring(6, 8)
            val hexByte5: String = macAddress.substring(8, 10)
            val hexByte6: String = macAddress.substring(10, 12)
            deviceMacId = "$hexByte1:$hexByte2:$hexByte3:$hexByte4:$hexByte5:$hexByte6"
            bootLoaderMacAddress = Utility.getBootLoaderMacAddress(deviceMacId!!)
        }

        updateGUI()

        // Starts the adapter state watcher before the device is looked up, so settings problems
        // are reported even when the MAC id is absent.
        observeBleStateChanges()
        // This tests the formatted value, so a stored value whose length is not 12 shows the
        // error instead of reaching getBleDevice.
        if (deviceMacId.isNullOrEmpty()) {
            showErrorMsg("Add HUD Mac Address")
        } else {
            // Uses the application's shared RxBleClient, the same one held in rxBleClient.
            bleDevice1 =
                (application as CalvenexApplication).getBleClient()!!.getBleDevice(deviceMacId!!)
            connectionObservable = prepareConnectionObservable()
        }

        bindingPairing.include3.buttonSyncPairingInformation.setOnClickListener(this)
        showDialogForConfirmation()
    }

    /**
     * The scan, the state watcher and the cloud upload subscriptions are disposed, so their
     * callbacks cannot reach the finished screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachLifecycle(lifecycle)
        presenter.detachView()
        scanSubscription?.dispose()
        bleStateSubscription?.dispose()
        disposeBag.clear()
        if (bluetoothManager.adapter.isEnabled) {
            stopAdvertising()
        }
        // close the link to the device
        try {
            // The disconnect is posted 300 ms after teardown so that advertising can stop first.
            // The surrounding try only catches errors from posting, not from the posted block.
            Handler(Looper.getMainLooper()).postDelayed({
                if (bleDevice1?.connectionState != RxBleConnection.RxBleConnectionState.DISCONNECTED) {
                    triggerDisconnect()
                }
            }, 300)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Pending delayed writes and progress updates are removed so they cannot run against a
        // destroyed activity.
        handlerDeviceConfigComplete.removeCallbacksAndMessages(null)
        handlerSyncData.removeCallbacksAndMessages(null)
        handlerWriteConfiguration.removeCallbacksAndMessages(null)
        handlerProgressBar.removeCallbacksAndMessages(null)
    }


    /**
     * Acts only on the storage request code, and only when it is denied. Results for the Bluetooth
     * request codes 97 and 98 go to the superclass alone.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == STORAGE_RUNTIME_PERMISSION_REQUEST) {
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                onRuntimePermissionDenied(requestCode)
            }
        }
    }

    fun onScanFailure(throwable: Throwable) {
        // BleScanException gets a specific message; any other throwable is shown as is.
        if (throwable is BleScanException) {
            handleBleException(throwable)
        } else {
            Timber.e(throwable)
            showErrorMsg(throwable.toString())
        }

    }

    /**
     * The scan filters accept either address, so the result's address decides. The bootloader
     * address means the unit is already in update mode and the DFU screen opens; any other address
     * starts the normal connection.
     */
    fun onScanResultSuccess(scanResult: ScanResult) {
        if (scanResult.bleDevice.macAddress == bootLoaderMacAddress) {
            DfuActivity.startActivity(this, vehicleRegNo ?: "")
            onBackPressedDispatcher.onBackPressed()
        }else{
            connectDeviceToPod()
        }
    }

    /**
     * Reached after the bootloader command succeeds. This screen finishes as the firmware screen
     * opens.
     */
    fun onStartUpdateFirmware() {
        DfuActivity.startActivity(this, vehicleRegNo ?: "")
        finish()
    }

    //Delay to be added to write unit
    fun onStartWriteUnitConfigCommand() {
        // The unit write starts 100 ms after the vehicle type write succeeds, on the handler that
        // onDestroy clears.
        handlerWriteConfiguration.postDelayed({
            onWriteUnitConfigCommand()
        }, 100L)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    // Writes each tag's alert configuration, 300 ms apart
    fun onWriteAlertConfigurations() {
        // For five tags, the writes fall due at 300, 600, 900, 1200 and 1500 ms. Positions outside
        // 1A to 3A reuse tire number "01". The device type is read when each write runs, not when
        // it is posted.
        var timer = 300L
        val tagConfigList = repository.getConfigurations(vehicleRegNo ?: "")
        Log.d("Devan Size", tagConfigList.size.toString())
        for (tagConfig in tagConfigList) {
            handlerWriteConfiguration.postDelayed({
                val tireNo = when (tagConfig.tyrePosition) {
                    TyrePosition.TYRE_1A.position -> "01"
                    TyrePosition.TYRE_1B.position -> "02"
                    TyrePosition.TYRE_2A.position -> "03"
                    TyrePosition.TYRE_2B.position -> "04"
                    TyrePosition.TYRE_3A.position -> "05"
                    else -> "01"
                }
                if (vehicle?.deviceType == "SMART_STICK")
                    writeSmartStickAlertConfigCommand(tireNo, tagConfig.lowPressure, tagConfig.highPressure, tagConfig.highTemperature)
                else writeAlertConfigCommand(tireNo, tagConfig.lowPressure, tagConfig.highPressure, tagConfig.highTemperature)
            }, timer)
            timer += 300
        }
    }

    // Writes each tag's tyre configuration, 300 ms apart
    fun onWriteTireConfigurations() {
        // Tags come from the repository for this registration. Because each write maps its own
        // position to a tire number, the "05" tag's success opens the alert phase, not the last
        // posted write.
        var timer = 300L
        val tagConfigList = repository.getConfigurations(vehicleRegNo ?: "")
        Log.d("Devan Size", tagConfigList.size.toString())
        for (tagConfig in tagConfigList) {
            handlerWriteConfiguration.postDelayed({
                val tireNo = when (tagConfig.tyrePosition) {
                    TyrePosition.TYRE_1A.position -> "01"
                    TyrePosition.TYRE_1B.position -> "02"
                    TyrePosition.TYRE_2A.position -> "03"
                    TyrePosition.TYRE_2B.position -> "04"
                    TyrePosition.TYRE_3A.position -> "05"
                    else -> "01"
                }
                // Tag type "433" maps to code "02", anything else to "01"; "AB" when the tag has
                // no details.
                val tpmsTagType = if (tagConfig.tagType == "433") "02" else "01"
                // Example: a 433 tag with details at TYRE_2A sends tire "03" with type "02". A tag
                // without details at TYRE_1A sends "01" with "AB".
                validateAndWriteTireConfig(tireNo, if (tagConfig.tagDetails) tpmsTagType else "AB", tagConfig.macAddress)
            }, timer)
            timer += 300
        }
    }

    /**
     * The command joins the two tyre numbers from Utility.getTireSwapTyreNumber. Each successful
     * swap sends done command "05", which only changes the status text; the sync status update
     * comes from the delayed call in onCheckTireSwapCommand. A failure shows the error and is not
     * retried.
     */
    @SuppressLint("CheckResult")
    fun onWriteTireSwapCommand(
        fromPosition: String,
        toPosition: String,
        uuid: UUID
    ) {
        val tirePositionID = Utility.getTireSwapTyreNumber(fromPosition) + Utility.getTireSwapTyreNumber(toPosition)
        val inputBytes = Utility.getInputBytes(tirePositionID)
        connectionObservable!!.firstOrError().flatMap { rxBleConnection ->
            rxBleConnection.writeCharacteristic(
                uuid, inputBytes
            )
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({
            when (val args = it) {
                else -> {
                    Log.d("Write Swap Tire Config", "Success")
                    writeDoneConfigurationCommand("05")
                }
            }
        }, {
            Log.d("Write Swap Tire Config", "failed")
            showMsgError(it!!)
        })
    }

    // Writes the pressure and temperature unit configuration to the pod
    @SuppressLint("InflateParams", "CheckResult")
    fun onWriteUnitConfigCommand() {
        Log.d("Devan ", "Write Unit Command")
        // Unit codes are PSI 00, BAR 01 and KPA 02 for pressure, and C 00 and F 01 for
        // temperature. An unknown preference keeps 00.
        val unit =
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, "PSI")
        val temperatureUnit =
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_TEMPERATURE_UNIT, "C")
        var pressureUnit = "00"
        when (unit) {
            "PSI" -> pressureUnit = "00"
            "BAR" -> pressureUnit = "01"
            "KPA" -> pressureUnit = "02"
        }
        var temperatureUnitValue = "00"
        when (temperatureUnit) {
            "F" -> temperatureUnitValue = "01"
            "C" -> temperatureUnitValue = "00"
        }
        // Example: BAR with F gives "01" + "01" = "0101".
        val unitData = pressureUnit + temperatureUnitValue
        Log.d(
            "Unit Write Config Data ",
            pressureUnit + "->temperatureUnit->" + temperatureUnitValue + "->unitData->" + unitData
        )
        // When the unit is not connected, nothing is written and the configuration chain stops
        // here.
        if (isConnected1()) {
            val inputBytes = Utility.getInputBytes(unitData)
            connectionObservable!!.firstOrError().flatMap { rxBleConnection ->
                val uuid = BluetoothUUID.HUD_UNIT_CONFIG_SERVICE_UUID.uuid
                rxBleConnection.writeCharacteristic(
                    uuid,
                    inputBytes
                )
            }.observeOn(AndroidSchedulers.mainThread()).subscribe({
                Log.d("Unit Data Changed", "success")
                onWriteTireConfigurations()
            }, {
                Log.d("Unit Data Changed", it.message ?: "Unknown error")
                showMsgError(it)
            })
        }
    }

    /**
     * Splits the debug hex string at fixed offsets, two characters per byte, and uploads the
     * result without showing it on screen. Characters 36 to 41 are not read. A string shorter than
     * 46 characters throws in substring.
     */
    @SuppressLint("SetTextI18n")
    fun parseAndDisplayDebugData(debugData: String) {
        Log.d("HUD Debug Data Length :", " ${debugData.length} \n $debugData")
        val mainVoltage = debugData.substring(0, 2)
        val mainVoltageCharger = debugData.substring(2, 4)
        val backupBatteryLevel = debugData.substring(4, 6)
        val backupBatteryTemperature = debugData.substring(6, 8)

        val i2CStatusForBMI = debugData.substring(8, 10)
        val spiStatusForLcd = debugData.substring(10, 12)
        val rf433MHZStatus = debugData.substring(12, 14)
        val numberOfMissingTags = debugData.substring(14, 16)
        // Seven bytes, characters 16 to 29, are handed to getParsedReceiverDebugPodD3 as one
        // string.
        val numberOfTagsReceivedByHudBleController = debugData.substring(16, 30)
        val wirelessReceiverStatus = debugData.substring(30, 32)
        val noOfTagReceivedByWirelessReceiver = debugData.substring(32, 34)
        val gsmStatus = debugData.substring(34, 36)
        val gsmResetCount = debugData.substring(42, 44)
        val gsmHardResetCount = debugData.substring(44, 46)

        val mainSupplyVoltageText: String? = Utility.hexToDec(mainVoltage).toString()
        val mainSupplyStatusText: String?
        mainSupplyStatusText = when (mainVoltageCharger) {
            "00" -> "power not connected"
            "01" -> "USB power connected"
            "02" -> "Solar power connected"
            else -> "-"
        }
        val backupBatteryLevelText: String? =
            Utility.hexToDec(backupBatteryLevel).toString()
        val backupBatteryTemperatureDecimal: Int = Utility.hexToDec(backupBatteryTemperature)
        val backupBatteryTemperatureText: String? = backupBatteryTemperatureDecimal.toString()
        val i2CStatusText: String? = when (i2CStatusForBMI) {
            "00" -> "No I2C error"
            "01" -> "I2C error "
            else -> "-"
        }
        val spiStatusText: String? = when (spiStatusForLcd) {
            "00" -> "No SPI error"
            "01" -> "SPI error "
            else -> "-"
        }

        val rf433MHZStatusText: String? = when (rf433MHZStatus) {
            "00" -> "RF 433MHZ working ok"
            "01" -> "RF 433MHZ error "
            else -> ": -"
        }
        val numberOfMissingTagsText: String? =
            Utility.hexToDec(numberOfMissingTags).toString()
        val numberOfTagsReceivedByHudBleControllerText: String? =
            " ${getParsedReceiverDebugPodD3(numberOfTagsReceivedByHudBleController)}"
        val wirelessReceiverStatusText: String? = when (wirelessReceiverStatus) {
            "00" -> "Wireless receiver disconnected "
            "01" -> "Wireless receiver connected "
            else -> "-"
        }
        val noOfTagReceivedByWirelessReceiverText: String? =
            Utility.hexToDec(noOfTagReceivedByWirelessReceiver).toString()

        // The GSM status is two hex digits turned into decimal before the lookup; any value not
        // listed shows "-".
        val gsmStatusText: String? = when (Utility.hexToDec(gsmStatus)) {
            100 -> "No error"
            201 -> "Network registration error"
            302 -> "GPRS network registration error"
            403 -> "SIM error"
            504 -> "APN error"
            605 -> "GPRS context activation error"
            706 -> "Network time error"
            807 -> "TCP socket open error"
            908 -> "Server response error"
            1009 -> "TCP socket close error\n"
            else -> "-"
        }
        // CSQ and the pending log counter are sent as "-", and both reset counts are sent as their
        // raw hex digits.
        val gsmCsqText: String? = "-"
        val pendingLogCounterText: String? = "-"
        val gsmResetCountText: String? = gsmResetCount
        val gsmHardResetCountText: String? = gsmHardResetCount
        val reservedText: String? = ""

        // Vehicle fields stay null when no vehicle was loaded; the decoded text fields fill the
        // rest.
        val hudDebugDataDetails = HudDebugDataDetails().apply {
            vehicleId = vehicle?.serverVehicleID
            vehicleNo = vehicle?.registrationNo
            deviceId = vehicle?.deviceMacId
            mainSupplyVoltage = mainSupplyVoltageText
            mainSupplyConnectionStatus = mainSupplyStatusText
            this.backupBatteryLevel = backupBatteryLevelText
            this.backupBatteryTemperature = backupBatteryTemperatureText
            this.i2CStatusForBMI = i2CStatusText
            this.spiStatusForLcd = spiStatusText
            this.rf433MHZStatus = rf433MHZStatusText
            this.numberOfMissingTags = numberOfMissingTagsText
            this.numberOfTagsReceivedByHudBleController =
                numberOfTagsReceivedByHudBleControllerText
            this.wirelessReceiverStatus = wirelessReceiverStatusText
            this.noOfTagReceivedByWirelessReceiver = noOfTagReceivedByWirelessReceiverText
            this.gsmStatus = gsmStatusText
            gsmCsq = gsmCsqText
            pendingLogCounter = pendingLogCounterText
            this.gsmResetCount = gsmResetCountText
            this.gsmHardResetCount = gsmHardResetCountText
            reserved = reservedText
        }
        sendHudDebugDataToCloud(hudDebugDataDetails)
    }

    /**
     * Each tire takes 16 hex characters: temperature, pressure, battery, event flag, RSSI, append,
     * missing and reserved, one byte each. So tire i starts at character 16 × i, and 24 tires need
     * 384 characters, or substring throws.
     */
    @SuppressLint("SetTextI18n")
    fun parseAndDisplayTagData(tagData: String, tireCount: Int) {
        changeScanningUI("Data\nReceived", "tpmsTagData")
        val tagDataDetailsList = arrayListOf<TagDataDetails>()
        var index = 0
        var secondIndex = 2

        // Only records 0 to 4 map to positions TYRE_1A to TYRE_3A. Later records look up a
        // configuration with an empty position.
        for (i in 0 until tireCount) {
            val tagDataDetails = TagDataDetails()

            val temp = tagData.substring(index, secondIndex)
            tagDataDetails.temperature = Utility.hexToDec(temp)
            index += 2
            secondIndex += 2

            val pressure = tagData.substring(index, secondIndex)
            tagDataDetails.pressureValue = Utility.hexToDec(pressure)
            index += 2
            secondIndex += 2

            val batteryVoltage = tagData.substring(index, secondIndex)
            tagDataDetails.batteryVoltage = Utility.hexToDec(batteryVoltage)
            index += 2
            secondIndex += 2

            val eventFlag = tagData.substring(index, secondIndex)
            tagDataDetails.eventFlag = Utility.hexToDec(eventFlag)
            index += 2
            secondIndex += 2

            val rssiValue = tagData.substring(index, secondIndex)
            tagDataDetails.rssiValue = Utility.hexToDec(rssiValue)
            index += 2
            secondIndex += 2

            val appendData = tagData.substring(index, secondIndex)
            tagDataDetails.appendData = Utility.hexToDec(appendData)
            index += 2
            secondIndex += 2

            val missingData = tagData.substring(index, secondIndex)
            tagDataDetails.missingData = Utility.hexToDec(missingData)
            index += 2
            secondIndex += 2

            val reserved = tagData.substring(index, secondIndex)
            tagDataDetails.reserved = Utility.hexToDec(reserved)
            index += 2
            secondIndex += 2

            tagDataDetailsList.add(tagDataDetails)

            val tireNumberText: String?
            when (i) {
                0 -> {
                    tireNumberText = TyrePosition.TYRE_1A.position
                }

                1 -> {
                    tireNumberText = TyrePosition.TYRE_1B.position
                }

                2 -> {
                    tireNumberText = TyrePosition.TYRE_2A.position
                }

                3 -> {
                    tireNumberText = TyrePosition.TYRE_2B.position
                }

                4 -> {
                    tireNumberText = TyrePosition.TYRE_3A.position
                }

                else -> {
                    tireNumberText = null
                }
            }

            // Records with no stored configuration are parsed into the list but otherwise skipped.
            val tireConfiguration =
                repository.getTyreConfiguration(vehicleRegNo!!, tireNumberText ?: "")
            if (tireConfiguration != null) {
                Timber.d("BLE Mac ID: ${tireConfiguration.tagID}")
                val tagConfiguration = getTagConfiguration(tireConfiguration.tagID)
                if (tagConfiguration != null) {
                    // A missing-data flag of 0x80 or a zero RSSI means the tag was not received
                    if (tagDataDetails.missingData == 0x80 || tagDataDetails.rssiValue == 0) {
                        tagConfiguration.tireReading = null
                        val tyreDetectionEvent =
                            repository.getTyreDetectionEvent(tireConfiguration.tagID)
                        if (tyreDetectionEvent != null) {
                            repository.deleteTyreDetectionEvent(tyreDetectionEvent.id)
                        }
                    } else {
                        tagConfiguration.tireReading = Reading(
                            tagDataDetails.batteryVoltage!!,
                            tagDataDetails.pressureValue!!,
                            tagDataDetails.temperature!!,
                            0,
                            Utility.getCurrentDateAndTime()
                        )
                        checkForAlerts(tagConfiguration)
                    }
                }
                // The TYRE_3A record ends the flow. With network, readings go to the cloud and the
                // debug read follows; without network, the screen closes after 2 s. If TYRE_3A has
                // no stored configuration, neither happens.
                if (tireConfiguration.tyrePosition == TyrePosition.TYRE_3A.position) {
                    if (isNetworkAvailable()) {
                        SensorDetectionSession.sendBleDataToCloud(
                            repository,
                            disposeBag,
                            appPreferences
                        )
                        getDebugData()
                    } else {
                        publishSyncData()
                    }
                }
            }

        }
        Timber.d("Tag Data tagDataDetailsList $tagDataDetailsList")
    }

    /**
     * Final exit of the tag data and debug flows: after 2000 ms the vehicle is published and the
     * screen closes. The catch covers only the posting, and the posted block needs a non-null
     * vehicle.
     */
    fun publishSyncData() {
        try {
            handlerSyncData.postDelayed({
                RxBus.publish(RxBus.SUBJECT_HUD_SYNC_UPDATE_SUCCESS, vehicle!!)
                onBackPressedDispatcher.onBackPressed()
            }, 2000)
        } catch (e: Exception) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The firmware text is read before the sync type is chosen, because the later alert writes and
     * the sync status update both depend on it.
     */
    @SuppressLint("CheckResult", "SetTextI18n")
    fun readFactorySettings() {
        if (isConnected1()) {
            connectionObservable!!.firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.readCharacteristic(BluetoothUUID.HUD_READ_FIRMWARE_SERVICE_UUID.uuid)
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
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

    @SuppressLint("SetTextI18n")
    fun scanHudDevices() {
        // Each check returns early, so advertising and scanning start only when all of them pass.
        if (!checkSettingsEnabled()) return
        if (!checkBluetoothConnectPermission()) return
        if (!checkBluetoothAdvertisePermission()) return
        if (deviceMacId == null || bootLoaderMacAddress == null) {
            showErrorMsg("Add HUD Mac Address")
            return
        }
        startAdvertising()

        Timber.d("**************Scan New Mac Address*********************->$deviceMacId")
        // Calling this while a scan is running cancels the scan and returns, after
        // startAdvertising has already run.
        if (isScanning()) {
            scanSubscription!!.dispose()
            scanSubscription = null
        } else {
            Log.d(
                "BootloaderCalvenex: ",
                "macAddress1 -> $deviceMacId"
                        + "\nbootloaderMac -> $bootLoaderMacAddress"
            )
            bleConnectionCount = 0
            bleConnectionCountFailed = false
            changeScanningUI("$deviceTypeName \nScanning", "bleScanning")

            scanSubscription?.dispose()
            // Low-latency scan with two filters, so either the normal address or the bootloader
            // address produces a result.
            scanSubscription = rxBleClient!!.scanBleDevices(
                ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .build(),
                ScanFilter.Builder().setDeviceAddress(deviceMacId!!).build(),
                ScanFilter.Builder().setDeviceAddress(bootLoaderMacAddress!!).build()
            ).subscribe({
                // Disposing here stops the scan after the first match, so only one result is
                // handled per scan.
                scanSubscription?.dispose()
                onScanResultSuccess(it)
            }, {
                it.printStackTrace()
                Log.d("Scanned device Error =>", it.toString())
                onScanFailure(it)
            })
        }
    }

    /**
     * establishConnection(false) connects directly, without autoConnect. ReplayingShare keeps one
     * connection for all subscribers and gives new subscribers its last value, so each
     * firstOrError operation reuses the live link. The takeUntil lets triggerDisconnect close it.
     */
    fun prepareConnectionObservable(): Observable<RxBleConnection> {
        return bleDevice1!!.establishConnection(false)
            .takeUntil(disconnectTriggerSubject)
            .compose(ReplayingShare.instance())
    }

    /**
     * Throws when no retry date is supplied. A date 4500 ms ahead yields 4 seconds, because the
     * conversion truncates.
     */
    fun secondsTill(retryDateSuggestion: Date?): Long =
        TimeUnit.MILLISECONDS.toSeconds(retryDateSuggestion!!.time - System.currentTimeMillis())

    /**
     * The action-specific work in onCheckConfigurationStatus runs only after the unit accepts this
     * payload. A failed write shows the error and stops there. Setting the counter to 10 here
     * keeps later connection failures from being retried.
     */
    @SuppressLint("CheckResult")
    fun secureConnectionWriteService() {
        changeScanningUI("Configuration\nInprogress", "writeConfig")
        bleConnectionCount = 10
        val macAddress1 = deviceMacId?.replace(":", "")!!

        // Pairing payload: MAC address bytes followed by the device key
        var data: ByteArray = Utility.getInputBytes(macAddress1) +
                "<HUD_PAIRING_KEY>".toByteArray(charset = Charsets.UTF_8)
        // The SmartStick key string replaces the HUD one; the MAC part is the same for both.
        if (vehicle?.deviceType == "SMART_STICK") {
            data = Utility.getInputBytes(macAddress1) +
                    "<SMART_STICK_PAIRING_KEY>".toByteArray(charset = Charsets.UTF_8)
        }

        if (isConnected1()) {
            connectionObservable!!.firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.writeCharacteristic(
                        BluetoothUUID.HUD_WRITE_SECURE_KEY_SERVICE_UUID.uuid,
                        data
                    )
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onCheckConfigurationStatus()
                }, {
                    Timber.i("secureConnectionWriteService Error->$it")
                    showErrorMsg(it.toString())
                })
        }
    }

    /**
     * The upload runs on the io scheduler. Success, or no network at all, closes the screen
     * through publishSyncData; an upload error is only logged, and the screen stays.
     */
    @SuppressLint("CheckResult")
    fun sendHudDebugDataToCloud(hudDebugDataDetails: HudDebugDataDetails) {
        if (isNetworkAvailable()) {
            repository.sendHudDebugDataToCloud(hudDebugDataDetails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    publishSyncData()
                }, {
                    Timber.e(it)
                })
        } else {
            publishSyncData()
        }
    }

    /**
     * Called from onCreate after injection; onDestroy detaches the presenter in the opposite
     * order.
     */
    fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    /**
     * The dialog cannot be cancelled, so OK, which leaves the screen, is the only way out.
     */
    fun showBleExceptionDialog(text: String) {
        val msg = "$text\n Check your Mobile device bluetooth Settings. "
        val alert = AlertDialog.Builder(this, getDialogTheme())
        alert.setCancelable(false)
        alert
            .setTitle(getString(R.string.warning))
            .setMessage(msg)
            .setPositiveButton(R.string.ok, ::onBleExceptionDialogOk)
            .show()
    }

    /**
     * Each action gets its own title and message. Any other action value shows no dialog, so
     * scanning never starts.
     */
    fun showDialogForConfirmation() {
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

    /**
     * Yes starts scanning and no leaves the screen; there is no other way into the BLE flow from
     * here.
     */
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

    /**
     * Uses the platform AlertDialog and cannot be cancelled, so the user must press OK, which
     * publishes the synced vehicle and leaves. A failure to show the dialog is only logged.
     */
    fun showDialogDoneConfiguration() {
        try {
            var msg = getString(R.string.msg_complete_succesfully_config_sync)
            if (vehicle?.deviceType == "SMART_STICK") {
                msg = getString(R.string.msg_complete_succesfully_config_sync_smartctick)
            }
            val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(this, getDialogTheme())
            builder.setTitle(getString(R.string.label_success))
            builder.setMessage(msg)
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.ok) { dialog, which ->
                onDoneConfigurationDialogOk(dialog, which)
            }
            val dialog: android.app.AlertDialog = builder.create()
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Write chains use this on failure: it logs the throwable and shows its text with a write
     * prefix, and the failed chain goes no further.
     */
    fun showMsgError(throwable: Throwable) {
        Timber.d("Pod Error  : $throwable")
        showErrorMsg("Write error: $throwable")
    }

    override fun showError(message: String) {
        showErrorMsg(message)
    }

    /**
     * Called through the view contract. The pending sync flags are cleared in the stored record,
     * and the normal completion path runs, so the user still sees the success dialog.
     */
    override fun showNoConnectivityError1() {
        val vehicle = this.vehicle ?: Vehicle()
        vehicle.syncStatus = false
        vehicle.hudSyncStatus = false
        vehicle.hudSyncSource = ""
        repository.updateVehicle(vehicle)
        updateHudSyncStatusOnServerSuccess(null, false, true, "", "", "")
    }

    /**
     * On Android 12 and later, returns without advertising when BLUETOOTH_CONNECT is missing,
     * since the adapter name is set first. The name uses the stored 12-character id, not the colon
     * form.
     */
    private fun startAdvertising() {
        val mBluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        //if you pass the permission than you will in without any issue
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Log.d("TAG", "Bluetooth connect permission not available")
                return
            }
        }
        // The adapter name carries the device MAC id and is included in the advertisement
        if (vehicle?.deviceType == "SMART_STICK") {
            // The adapter name is the phone's own Bluetooth name, and nothing in this screen
            // resets it after advertising stops.
            mBluetoothManager.adapter.name = "SMARTSTICK_D1" + vehicle?.deviceMacId
            Log.d("TAG", "SMARTSTICK_D1" + vehicle?.deviceMacId)
        } else {
            mBluetoothManager.adapter.name = "HUD" + vehicle?.deviceMacId
            Log.d("TAG", "HUD" + vehicle?.deviceMacId)
        }

        // Non-connectable, low latency and high power; only the device name is advertised.
        val advertiser = mBluetoothManager.adapter.bluetoothLeAdvertiser
        if (advertiser != null) {
            advertiser.startAdvertising(
                AdvertiseSettings.Builder()
                    .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                    .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                    .setConnectable(false)
                    .build(),
                AdvertiseData.Builder().setIncludeDeviceName(true).build(),
                advertiseCallback
            )
        } else {
            Log.w("TAG", "Failed to create advertiser")
        }
    }

    /**
     * On Android 12 and later, returns without stopping when BLUETOOTH_ADVERTISE has not been
     * granted.
     */
    @SuppressLint("MissingPermission")
    private fun stopAdvertising() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED
        ) return
        val advertiser = bluetoothManager.adapter.bluetoothLeAdvertiser
        if (advertiser != null) {
            advertiser.stopAdvertising(advertiseCallback)
        } else {
            Log.w("TAG", "Failed to create advertiser")
        }
    }

    /**
     * The same callback object must be passed to stopAdvertising, which identifies the
     * advertisement by it. Results are only logged.
     */
    private val advertiseCallback = object : AdvertiseCallback() {
        override fun onStartFailure(errorCode: Int) {
            Log.d("AdvertisingCallback", "onStartFailure: $errorCode")
        }

        override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
            Log.d("AdvertisingCallback", "onStartSuccess: ")
        }
    }

    /**
     * Ends every subscription to the shared connection at once, including the one held by
     * connectDeviceToPod.
     */
    @SuppressLint("SetTextI18n")
    fun triggerDisconnect() {
        disconnectTriggerSubject.onNext(true)
    }

    /**
     * Sets the description for the chosen action before the confirmation dialog appears; an
     * unknown action leaves the layout text.
     */
    private fun updateGUI() {
        when(action){
            0 -> {
                bindingPairing.include3.textViewSyncHudDescription.text = if (vehicle?.deviceType != "SMART_STICK")
                    getString(R.string.description_send_pairing_data)
                else getString(R.string.description_send_pairing_data_smartstick)
            }
            1 -> {
                bindingPairing.include3.textViewSyncHudDescription.text = "Connect $deviceTypeName device to Mobile for Upgrade the $deviceTypeName device firmware"
            }
            2 -> {
                bindingPairing.include3.textViewSyncHudDescription.text = getString(R.string.description_sync_tpms_data)
            }
        }
    }

    //  This function either sends hardware and firmware version to the server via a server api,
    //  Or directly updates local database if network is unavailable
    //  And triggers the function responsible for moving user to the next page
    private fun updateHudSyncStatus() {
        // Example: the text "1234H2.0" gives firmware "1234" and hardware "H2.0". Text shorter
        // than four characters throws in substring; null gives empty strings for both.
        val readFactorySettingsFirmwareVersion = readFactorySettingsData?.substring(0, 4) ?: ""
        val readFactorySettingsHardwareVersion = readFactorySettingsData?.substring(4) ?: ""

        repository.updateHudSyncFirmwareStatus(false, "", vehicleRegNo!!, readFactorySettingsFirmwareVersion, readFactorySettingsHardwareVersion)
        // With network, the server update goes through the presenter. Without it, the local record
        // is updated and updateHudSyncStatusOnServerSuccess is called directly.
        if (isNetworkAvailable())
            presenter.updateHudSyncStatusOnServer(vehicle?.serverVehicleID ?: "", false, "", readFactorySettingsFirmwareVersion, readFactorySettingsHardwareVersion, false)
        else {
            val vehicle: Vehicle = this.vehicle ?: Vehicle()
            vehicle.syncStatus = false
            vehicle.hudSyncStatus = false
            vehicle.hudSyncSource = ""
            vehicle.hudFirmwareVersion = readFactorySettingsFirmwareVersion
            vehicle.hudHardwareVersion = readFactorySettingsHardwareVersion

            repository.updateVehicle(vehicle)

            updateHudSyncStatusOnServerSuccess(null, false, true, "", "", "")
        }
    }

    /**
     * Cancels notification 10001, which has no tag, and waits 7000 ms before finishing. The
     * pending call sits on handlerDeviceConfigComplete, so onDestroy can cancel it.
     */
    override fun updateHudSyncStatusOnServerSuccess(response: ApiResponse?, dfuComplete: Boolean, hudSyncStatus: Boolean, hudSyncSource: String, hudFirmwareVersion: String, hudHardwareVersion: String) {
        NotificationManagerCompat.from(this).cancel(null, 10001)
        // The done state shows after a 7 second delay.
        handlerDeviceConfigComplete.postDelayed({
            finishAfterHudSyncUpdate()
        }, 7000)
    }

    private fun updateProgress(progress: Int) {
        // The bar is set directly, and the next step counts on from this value.
        bindingPairing.include3.progressBar.progress = progress
        updateProgressBar(progress)
    }

    /**
     * Posts the next step of the bar 500 ms later; it runs until changeScanningUI or onDestroy
     * clears the handler.
     */
    private fun updateProgressBar(progress: Int) {
        // A new counter is made for each step, starting from the value just shown.
        val counter = Ref.IntRef().apply { element = progress }
        handlerProgressBar.postDelayed({
            updateProgressBar(counter)
        }, 500)
    }

    // Function to send tire configuration
    private fun validateAndWriteTireConfig(tireNo: String, tpmsTagType: String, tpmsTagMacId: String) {
        if (isConnected1()) {
            // The command is the tire number, the tag MAC id, six zeros and the tag type code.
            // When the unit is not connected nothing is written, and the alert phase never starts.
            val tireConfigCommand = "$tireNo${tpmsTagMacId}000000$tpmsTagType"
            Log.d("Devon: ", "tireConfigCommand: $tireConfigCommand")
            val bytesToWrite = Utility.getInputBytes(tireConfigCommand)
            connectionObservable!!
                .firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.writeCharacteristic(
                        BluetoothUUID.HUD_TIRE_CONFIGIRATION_SERVICE_UUID.uuid,
                        bytesToWrite
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Log.d("Write Tire Config", "success")
                        onTireConfigValidated(tireNo, it)
                    },
                    {
                        showMsgError(it)
                    }
                )
        }
    }


    // Function to send alert configuration
    @SuppressLint("InflateParams", "CheckResult")
    private fun writeAlertConfigCommand(tireNo: String, lowPressure: Int, highPressure: Int, highTemperature: Int) {
        // Warning levels sit 10% inside the limits, and absolute levels 20% outside. Example: low
        // 30, high 50 and temperature 80 give warning low 33, lowest 24, warning high 45, highest
        // 60, warning temperature 72 and highest temperature 96.
        val warningLowPP = (lowPressure + (lowPressure * 0.1F)).roundToInt()
        val lowestPP = (lowPressure - (lowPressure * 0.2F)).roundToInt()
        val warningHighPP = (highPressure - (highPressure * 0.1F)).roundToInt()
        val heighestPP = (highPressure + (highPressure * 0.2F)).roundToInt()
        val warningHighTP = (highTemperature - (highTemperature * 0.1F)).roundToInt()
        val heighestTP = (highTemperature + (highTemperature * 0.2F)).roundToInt()

        val readFactorySettingsHardwareVersion = readFactorySettingsData?.substring(4) ?: ""
        val actualLowestPP: Int
        val actualHeighestPP: Int
        val actualHeighestTP: Int
        // Hardware version "H2.0" replaces the three absolute levels with the fixed values 10, 200
        // and 150; the warning levels still use the percentages.
        if (readFactorySettingsHardwareVersion == "H2.0") {
            actualLowestPP = 10
            actualHeighestPP = 200
            actualHeighestTP = 150
        }
        else {
            actualLowestPP = lowestPP
            actualHeighestPP = heighestPP
            actualHeighestTP = heighestTP
        }

        // Only a one-character hex result gets a leading zero.
        if (isConnected1()) {
            // Each value is written as a two digit hex string
            val lowPPHex = Utility.getIntToHex(lowPressure)
            val lowPPValue = if (lowPPHex.length == 1) "0$lowPPHex" else lowPPHex
            val warningLowPPHex = Utility.getIntToHex(warningLowPP)
            val warningLowPPValue = if (warningLowPPHex.length == 1) "0$warningLowPPHex" else warningLowPPHex
            val lowestPPHex = Utility.getIntToHex(actualLowestPP)
            val lowestPPValue = if (lowestPPHex.length == 1) "0$lowestPPHex" else lowestPPHex

            val highPPHex = Utility.getIntToHex(highPressure)
            val highPPValue = if (highPPHex.length == 1) "0$highPPHex" else highPPHex
            val warningHighPPHex = Utility.getIntToHex(warningHighPP)
            val warningHighPPValue = if (warningHighPPHex.length == 1) "0$warningHighPPHex" else warningHighPPHex
            val heighestPPHex = Utility.getIntToHex(actualHeighestPP)
            val heighestPPValue = if (heighestPPHex.length == 1) "0$heighestPPHex" else heighestPPHex

            val highTPHex = Utility.getIntToHex(highTemperature)
            val highTPValue = if (highTPHex.length == 1) "0$highTPHex" else highTPHex
            val warningHighTPHex = Utility.getIntToHex(warningHighTP)
            val warningHighTPValue = if (warningHighTPHex.length == 1) "0$warningHighTPHex" else warningHighTPHex
            val heighestTPHex = Utility.getIntToHex(actualHeighestTP)
            val heighestTPValue = if (heighestTPHex.length == 1) "0$heighestTPHex" else heighestTPHex

            // The first command carries six values, the limit and warning pairs; the second
            // carries the three absolute levels.
            val noGoAlertConfigCommand =
                "$tireNo$lowPPValue$warningLowPPValue$highPPValue$warningHighPPValue$highTPValue$warningHighTPValue"
            val goAlertConfigCommand =
                "$tireNo$lowestPPValue$heighestPPValue$heighestTPValue"


            val noGoBytesToWrite = Utility.getInputBytes(noGoAlertConfigCommand)
            Log.d("Devon: ", "noGoConfigCommand: $goAlertConfigCommand")
            val goBytesToWrite = Utility.getInputBytes(goAlertConfigCommand)
            // Both writes start together on the shared connection, and each failure is shown on
            // its own. Only the second write's success counts toward finishing.
            connectionObservable!!
                .firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.writeCharacteristic(
                        BluetoothUUID.HUD_ALERT_CONFIGIRATION_SERVICE_UUID.uuid,
                        noGoBytesToWrite
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                    },
                    {
                        showMsgError(it)
                    }
                )

            connectionObservable!!
                .firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.writeCharacteristic(
                        BluetoothUUID.HUD_NOGO_ALERT_CONFIGIRATION_SERVICE_UUID.uuid,
                        goBytesToWrite
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Log.d("Write Alert Config", "success")
                        onAlertConfigWritten(tireNo)
                    },
                    {
                        Log.d("Write Alert Config", "failed")
                        showMsgError(it)
                    }
                )
        }
    }

    @SuppressLint("CheckResult")
    fun writeBootLoaderCommand(){
        // "03" is written to the config characteristic. onBootLoaderCommandWritten runs only after
        // the write succeeds.
        if (isConnected1()){
            // Same characteristic as the done command, so "03" is read by the unit as one more
            // command code there.
            val bootloaderCommand = "03"
            val bytesToWrite = Utility.getInputBytes(bootloaderCommand)
            connectionObservable!!
                .firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.writeCharacteristic(
                        BluetoothUUID.HUD_CONFIGURATION_DONE_COMMAND.uuid,
                        bytesToWrite
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onBootLoaderCommandWritten()
                    },
                    {
                        showErrorMsg("Command Write Failed")
                    }
                )
        }
    }

    override fun onBluetoothEnabled() {
        // Bluetooth is on now

    }


    /**
     * Pads the registration to 12 characters with Utility.addSpace and writes it hex-encoded. 100
     * ms later the fixed axle layout is written. The registration write only logs or shows its
     * error; the chain continues from the axle write.
     */
    @SuppressLint("CheckResult", "SimpleDateFormat")
    fun writeSmartStickVehicleConfig() {
        var vehicleRegNoString = vehicleRegNo!!.length
        var paddedVehicleRegNo = vehicleRegNo!!
        // A registration exactly 12 characters long is used as is.
        if (12 - vehicleRegNoString != 0) {
            vehicleRegNoString = 12 - vehicleRegNoString
            paddedVehicleRegNo = Utility.addSpace(vehicleRegNoString, vehicleRegNo!!)
        }

        var vehicleType = "0502000000000201"
        if (vehicleType.length != 16) {
            vehicleType = "0" + vehicleType
        }

        val vehicleTypeCommand = Utility.getInputBytes("00050000")
        val vehicleRegNoCommand = Utility.getInputBytes(Utility.stringToHex(paddedVehicleRegNo))
        val axleCommand = Utility.getInputBytes(vehicleType)
        Log.d("Write Vehicle command", "->" + vehicleRegNoCommand + "->axleCommand->" + axleCommand)

        val odometerReadingCommand = Utility.getInputBytes("00" + "odometerReadingValue"+"000000000000")

        // Nothing is written when the unit is not connected, and the SmartStick chain stops here.
        if (isConnected1()) {
            connectionObservable!!
                    .firstOrError()
                    .flatMap {
                        rxBleConnection ->
                        rxBleConnection.writeCharacteristic(BluetoothUUID.SMART_STICK_VEHICLE_REGISTRATION_SERVICE_UUID.uuid, vehicleRegNoCommand)
                    }.observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ timestamp -> }) { throwable -> Log.d("Vehicle No Write  !", "Error" + throwable);showErrorMsg("Command Write Failed") }


            handlerWriteConfiguration.postDelayed({
                writeSmartStickVehicleAxle(axleCommand)
            }, 100)
        }

    }

    /**
     * Builds the name, vehicle type and buzzer codes, then hands them to writeVehicleRegistration.
     */
    @SuppressLint("InflateParams", "CheckResult")
    fun writeVehicleConfigCommand() {
        val customerName = appPreferences.getPreferences(AppPreferences.PREFS_KEY_NAME)


        var customerName1=""
        var customerName2=""

        // Example: "ABCDEFGHIJKLMNO" splits into "ABCDEFGHIJKL" and "MNO"; a name of 12 characters
        // or fewer leaves the second half empty.
        if (customerName.length > 12) {
            customerName1 = customerName.substring(0, 12)
            customerName2 = customerName.substring(12)
        } else {
            customerName1 = customerName
        }

        // Vehicle
        var vehicleType = ""
        // Sedan 01, hatchback 02, SUV 03, and any other type 01.
        vehicleType = if (vehicle?.vehicleType == VehicleType.SEDAN.vehicleType) {
            "01"
        } else if (vehicle?.vehicleType == VehicleType.HATCHBACK.vehicleType) {
            "02"
        } else if (vehicle?.vehicleType == VehicleType.SUV.vehicleType) {
            "03"
        } else {
            "01"
        }


        // Buzzer Status
        var buzzerStatus = ""
        // 00 unless buzzerStatus is explicitly false; a null value also gives 00.
        buzzerStatus = if (vehicle?.buzzerStatus != false) {
            "00"
        } else {
            "01"
        }

        // An empty registration stops the sync with an error before anything is written.
        if (vehicleRegNo.isNullOrEmpty()){
            showErrorMsg("Fields cant be empty")
            return
        }

        writeVehicleRegistration(vehicleRegNo?:"",customerName1,customerName2,vehicleType,buzzerStatus)

    }



    /**
     * Each text field is padded to 12 characters and hex-encoded, so the two name halves make 24.
     * The odometer becomes hex zero-padded to 8 digits, placed between "00" and twelve zeros.
     */
    @SuppressLint("SimpleDateFormat", "CheckResult")
    fun writeVehicleRegistration(vehicleRegNum:String, customerName1:String, customerName2:String,vehicleType:String,buzzerStatus:String) {
        var vehicleRegNumString = vehicleRegNum
        var customerName1 = customerName1
        var customerName2 = customerName2
        var vehicleType = vehicleType

        //Vehicle no.
        var vehicleRegNumLength = vehicleRegNumString.length
        // The same padding rule is used for the registration and both name halves.
        if (12 - vehicleRegNumLength != 0) {
            vehicleRegNumLength = 12 - vehicleRegNumLength
            vehicleRegNumString = Utility.addSpace(vehicleRegNumLength, vehicleRegNumString)
        }

        //Customer name
        var customerNameLength = customerName1.length
        if (12 - customerNameLength != 0) {
            customerNameLength = 12 - customerNameLength
            customerName1 = Utility.addSpace(customerNameLength, customerName1)
        }
        customerNameLength = customerName2.length
        if (12 - customerNameLength != 0) {
            customerNameLength = 12 - customerNameLength
            customerName2 = Utility.addSpace(customerNameLength, customerName2)
        }
        // A null vehicle or odometer gives 0, which pads to eight zeros.
        val odometerReading = vehicle?.odometerReading?.toInt() ?: 0
        val tempOdometerReading = Utility.getIntToHex(odometerReading)


        var tempOdometerSize = tempOdometerReading.length
        var tempOdometerReadingUpdated = tempOdometerReading
        if (8 - tempOdometerSize != 0) {
            tempOdometerSize = 8 - tempOdometerReading.length
            tempOdometerReadingUpdated =
                Utility.addBeforeZero(tempOdometerSize, tempOdometerReading)
        }

        //Vehicle
        val axleStatus = "0502000000000201"


        var vehicleRegNumHex = Utility.stringToHex(vehicleRegNumString)

        val customerName = Utility.stringToHex(customerName1 + customerName2)



        val vehicleRegNo = Utility.getInputBytes(vehicleRegNumHex)
        val axleCommand = Utility.getInputBytes(axleStatus)
        val customerNameCommand = Utility.getInputBytes(customerName)
        Log.d("Write Vehicle command",
            "->" + vehicleRegNo + "->axleCommand->" + axleCommand + "->customerNameCommand->" + customerNameCommand)


        val odometerReadingCommand = Utility.getInputBytes(("00" + tempOdometerReadingUpdated+"000000000000"))


        // Hex interval padded to two digits only when shorter
        val hudInterval = Utility.getIntToHex(vehicle?.hudInterval?:10)
        val hudIntervalPadding = 2-hudInterval.length
        // Example: buzzer off, interval 16 and SUV give "00" + "01" + "10" + "03" = "00011003".
        // The default interval is 10 when the vehicle has none.
        val vehicleTypeData = "00"+buzzerStatus+(if (hudIntervalPadding != 0) Utility.addBeforeZero(hudIntervalPadding,hudInterval) else hudInterval)+vehicleType

        val vehicleTypeCommandData = Utility.getInputBytes(vehicleTypeData)
        if (isConnected1()) {
            Log.d("Arvo ","Write Vehicle Command vehicleTypeCommandData ::  ${vehicleTypeData}")
            // The registration write starts at once, and the other four follow at 100, 150, 200
            // and 250 ms on the same connection. Only the vehicle type write's success continues
            // to the unit configuration.
            connectionObservable!!
                    .firstOrError()
                    .flatMap { rxBleConnection -> rxBleConnection.writeCharacteristic(BluetoothUUID.HUD_VEHICLE_REGISTRATION_SERVICE_UUID.uuid, vehicleRegNo) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ timestamp ->
                    }) { throwable -> Log.d("Vehicle No Write  !", "Error" + throwable);showErrorMsg("Command Write Failed") }


            // These delays are fixed and do not wait for the earlier writes to finish.
            handlerWriteConfiguration.postDelayed({
                writeVehicleRegistrationAxle(axleCommand)
            }, 100)


            handlerWriteConfiguration.postDelayed({
                writeVehicleRegistrationCustomerName(customerNameCommand)
            }, 150)


            handlerWriteConfiguration.postDelayed({
                writeVehicleRegistrationRtc(odometerReadingCommand)
            }, 200)

            // A successful write of the vehicle type goes on to the unit configuration.
            handlerWriteConfiguration.postDelayed({
                writeVehicleRegistrationType(vehicleTypeCommandData)
            }, 250)

        }
    }






    /**
     * "04" ends a full configuration and "05" follows each tyre swap. When the unit is not
     * connected nothing is written, and the flow stops without an error.
     */
    @SuppressLint("CheckResult")
    fun writeDoneConfigurationCommand(inputCommand: String)
    {
        if(isConnected1()){
            val doneCommand = Utility.getInputBytes(inputCommand)

            connectionObservable!!
                    .firstOrError()
                    .flatMap { rxBleConnection ->
                        rxBleConnection.writeCharacteristic(
                                BluetoothUUID.HUD_CONFIGURATION_DONE_COMMAND.uuid,
                                doneCommand
                        )
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        onDoneConfigurationWritten(inputCommand)
                    }) {
                        showErrorMsg("Command Write Failed")
                    }
        }
    }



    /**
     * SmartStick variant: it has no warning levels and no hardware version check. Only the second
     * write's success moves toward the done command.
     */
    @SuppressLint("InflateParams", "CheckResult")
    fun writeSmartStickAlertConfigCommand(tireNo: String, lowPressure1: Int, highPressure1: Int, highTemperature1: Int) {
        // Example: low 30, high 50 and temperature 80 give 24, 60 and 96.
        val minAlertVar = (lowPressure1 - lowPressure1 * 0.2f).roundToInt()
        val maxAlertVar = (highPressure1 + highPressure1 * 0.2f).roundToInt()
        val tempAlertVar = (highTemperature1 + highTemperature1 * 0.2f).roundToInt()
        if (isConnected1()) {
            var minAlertString = Utility.getIntToHex(lowPressure1)
            if (minAlertString.length == 1) {
                minAlertString = "0$minAlertString"
            }
            var minAcceptableAlertString = Utility.getIntToHex(minAlertVar)
            if (minAcceptableAlertString.length == 1) {
                minAcceptableAlertString = "0$minAcceptableAlertString"
            }
            var maxAlertString = Utility.getIntToHex(highPressure1)
            if (maxAlertString.length == 1) {
                maxAlertString = "0$maxAlertString"
            }
            var maxAcceptableAlertString = Utility.getIntToHex(maxAlertVar)
            if (maxAcceptableAlertString.length == 1) {
                maxAcceptableAlertString = "0$maxAcceptableAlertString"
            }

            var tempAlertString = Utility.getIntToHex(highTemperature1)
            if (tempAlertString.length == 1) {
                tempAlertString = "0$tempAlertString"
            }

            var tempAcceptableAlertString = Utility.getIntToHex(tempAlertVar)
            if (tempAcceptableAlertString.length == 1) {
                tempAcceptableAlertString = "0$tempAcceptableAlertString"
            }
            // With those numbers, the first command is the tire number followed by 30, 30, 50, 50,
            // 24 and 60 in hex. The second is the tire number followed by 80, 80 and 96.
            val alertConfigCommandString =
                    tireNo + minAlertString + minAlertString + maxAlertString + maxAlertString + minAcceptableAlertString + maxAcceptableAlertString
            val tempAlertConfigCommand =
                    tireNo + tempAlertString + tempAlertString + tempAcceptableAlertString

            Log.d("Arvo: ","tempAlertConfigCommand: $tempAlertConfigCommand")



            val alertConfigCommand = Utility.getInputBytes(alertConfigCommandString)

            val alertConfigCommand2 = Utility.getInputBytes(tempAlertConfigCommand)

            connectionObservable!!
                    .firstOrError()
                    .flatMap { rxBleConnection -> rxBleConnection.writeCharacteristic(BluetoothUUID.HUD_ALERT_CONFIGIRATION_SERVICE_UUID.uuid, alertConfigCommand) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ timestamp -> }){ throwable -> showMsgError(throwable) }

            // Starts together with the first write on the shared connection; a failure of either
            // write is shown on its own.
            connectionObservable!!
                    .firstOrError()
                    .flatMap { rxBleConnection -> rxBleConnection.writeCharacteristic(BluetoothUUID.HUD_NOGO_ALERT_CONFIGIRATION_SERVICE_UUID.uuid, alertConfigCommand2) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { timestamp ->
                                Log.d("Write Alert Config", "done")
                                onSmartStickAlertConfigWritten(tireNo)
                            },
                            { throwable ->
                                Log.d("Write Alert Config", "failed")
                                showMsgError(throwable)
                            }
                    )
        }
    }

}
