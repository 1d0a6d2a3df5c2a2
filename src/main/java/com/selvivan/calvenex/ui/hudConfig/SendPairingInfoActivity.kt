/*
 * Runs one Bluetooth LE session with a vehicle's HUD unit. It advertises the phone under a name
 * built from the vehicle's device id and scans for either the unit's normal address or its
 * bootloader address. It then connects, writes a key and runs one of three flows picked by the
 * action extra: writing vehicle, unit, tire and alert configuration; sending a bootloader command
 * and opening DfuActivity; or reading tag and debug data into the repository and the cloud. Every
 * GATT call goes through one shared connection observable, and steps are chained by success
 * callbacks and by fixed delays on four main-thread handlers. The configuration and tag-data flows
 * end by publishing the vehicle on RxBus under id 34 and closing the screen.
 */
package com.selvivan.calvenex.ui.hudConfig

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.BroadcastReceiver
import android.content.Context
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
import com.selvivan.calvenex.R
import com.selvivan.calvenex.CalvenexApplication
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.TyreDetectionEvent
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import com.selvivan.calvenex.data.repository.remote.model.HudDebugDataDetails
import com.selvivan.calvenex.data.repository.remote.model.TagDataDetails
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType
import com.selvivan.calvenex.ui.hud.SendPairingInfoContract
import com.selvivan.calvenex.ui.hudConfig.dfu.DfuActivity
import com.selvivan.calvenex.ui.utility.DialogUtils
import com.selvivan.calvenex.ui.utility.HexString
import com.selvivan.calvenex.ui.utility.Utility
import com.selvivan.calvenex.ui.viewVehicle.ble.BluetoothUUID
import com.selvivan.calvenex.ui.viewVehicle.ble.Reading
import com.selvivan.calvenex.ui.viewVehicle.ble.SensorDetectionSession
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.exceptions.BleException
import com.polidea.rxandroidble2.exceptions.BleScanException
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.activity_send_pairing_info.*

import timber.log.Timber

/**
 * Acts as the contract's view, so the presenter's server result comes back through
 * updateHudSyncStatusOnServerSuccess or showNoConnectivityError1. The click listener is set only
 * on the sync button, and onClick ignores every other view.
 */
class SendPairingInfoActivity : BaseActivity(), View.OnClickListener, SendPairingInfoContract.View {

    /**
     * Attached to the activity lifecycle and to this view in setupPresenter, and detached in
     * onDestroy; it is used only to push the final sync status to the server.
     */
    @Inject
    lateinit var presenter: SendPairingInfoContract.Presenter

    /**
     * Supplies the vehicle, tyre configurations, conversion units and tyre detection events, and
     * is handed to SensorDetectionSession when tag data goes to the cloud.
     */
    @Inject
    lateinit var repository: CalvenexRepository

    /**
     * Read for the customer name written to the HUD and for the pressure and temperature units; it
     * is also passed on to the cloud upload of BLE data.
     */
    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Taken from the application in onCreate and used for scanning and for adapter state changes;
     * bleDevice1 comes from the same application-level client.
     */
    private var rxBleClient: RxBleClient? = null

    /**
     * Non-null means a scan is treated as running (see isScanning), so a second call to
     * scanHudDevices disposes it instead of starting another.
     */
    private var scanSubscription: Disposable? = null
    private var bleStateSubscription: Disposable? = null
    /**
     * Passed to SensorDetectionSession.sendBleDataToCloud so those uploads can be dropped by
     * clear() in onDestroy; the GATT subscriptions in this class are not added to it.
     */
    private var disposeBag = CompositeDisposable()
    /**
     * Holds the last permission rationale dialog built by the two permission checks.
     */
    private var alertDialogBuilder: AlertDialog? = null

    private var vehicleRegNo: String? = null
    /**
     * Colon-separated form of the vehicle's 12-character device id, built in onCreate; it stays
     * null for any other length, which stops scanHudDevices with an error.
     */
    private var deviceMacId: String? = null
    /**
     * Derived from deviceMacId by Utility.getBootLoaderMacAddress and used as the second scan
     * filter; a scan hit on this address goes to DfuActivity instead of connecting.
     */
    private var bootLoaderMacAddress: String? = null
    /**
     * The HUD device looked up by deviceMacId; isConnected1 and onDestroy read its connection
     * state.
     */
    private var bleDevice1: RxBleDevice? = null
    /**
     * Built once in onCreate and shared by every read and write, so each firstOrError() call
     * reuses the live connection instead of opening a new one.
     */
    private var connectionObservable: Observable<RxBleConnection>? = null
    /**
     * Retry counter for connectDeviceToPod: reset to 0 for each new scan and set to 4 once the key
     * write starts, so a later connection error skips retries and shows the dialog.
     */
    private var bleConnectionCount: Int = 0
    private var bleConnectionCountFailed: Boolean = false

    /**
     * Any value pushed here ends the connection stream through takeUntil, which disposes the link;
     * triggerDisconnect is the only sender.
     */
    private val disconnectTriggerSubject = PublishSubject.create<Boolean>()

    private lateinit var bluetoothManager: BluetoothManager
    /**
     * Set from the intent in onCreate and read by updateGUI, showDialogForConfirmation and
     * onCheckConfigurationStatus; values other than 0, 1 and 2 match no branch in any of them.
     */
    private var action: Int? = 0//0= write config 1= firmware 2=Tag Data
    private var vehicle: Vehicle? = null
    /**
     * UTF-8 text of the firmware characteristic: the first four characters are stored as the
     * firmware version and the rest as the hardware version, which writeAlertConfigCommand also
     * checks.
     */
    private var readFactorySettingsData: String? = null
    /**
     * Four separate main-looper handlers, so changeScanningUI can clear the progress ticks without
     * cancelling pending writes; handlerWriteConfiguration also carries connection retries, the 5
     * s factory read and the swap delays, and onDestroy clears all four.
     */
    var handlerDeviceConfigComplete: Handler = Handler(Looper.getMainLooper())
    var handlerSyncData: Handler = Handler(Looper.getMainLooper())
    var handlerWriteConfiguration: Handler = Handler(Looper.getMainLooper())
    var handlerProgressBar: Handler = Handler(Looper.getMainLooper())

    /**
     * Does nothing: after the adapter comes back on, a new scan starts only from the confirmation
     * dialog or the sync button.
     */
    override fun onBluetoothEnabled() {

    }

    /**
     * Snackbars from DialogUtils are anchored to the window content root.
     */
    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content)
    }

    /**
     * Order matters here: injection must come before setupPresenter and the repository lookup,
     * deviceMacId must be built before the connection observable, and the confirmation dialog
     * comes last because its Yes button starts scanning.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_pairing_info)
        activityComponent.inject(this)
        setSupportActionBar(this.toolbar)
        this.toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setupPresenter()
        vehicleRegNo = intent.getStringExtra(ARG_VEHICLE_REGISTRATION_NO)
        // A missing extra reads as 0, the configuration-write flow.
        action = intent?.getIntExtra(ARG_ACTION, 0)
        // With no registration number the lookup runs with an empty string; a null vehicle leaves
        // deviceMacId null, so the screen shows the missing-MAC error and no dialog.
        vehicle = repository.getVehicle(vehicleRegNo ?: "")
        supportActionBar!!.title = vehicleRegNo
        bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        rxBleClient = (application as CalvenexApplication).getBleClient()
        // A tag-data request (2) on a vehicle whose hudSyncStatus is true is turned into a
        // configuration write (0), so pending configuration goes to the HUD before any tag data is
        // read.
        if (vehicle!=null&&vehicle!!.hudSyncStatus && action != null && action == 2) action = 0
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // Adapter state changes from now on reach bluetoothReceiver, which stops advertising when
        // the adapter turns off.
        registerReceiver(bluetoothReceiver, filter)
        // Example: a stored id "A1B2C3D4E5F6" becomes "A1:B2:C3:D4:E5:F6", the colon form that the
        // scan filters and getBleDevice are given; other lengths leave deviceMacId null.
        if (vehicle?.deviceMacId?.length == 12) {
            val k = vehicle?.deviceMacId
            val s1 = k?.substring(0, 2) + ":" +
                    k?.substring(2, 4) + ":" +
                    k?.substring(4, 6) + ":" +
                    k?.substring(6, 8) + ":" +
                    k?.substring(8, 10) + ":" +
                    k?.substring(10, 12)
            deviceMacId = s1
            bootLoaderMacAddress = Utility.getBootLoaderMacAddress(deviceMacId!!)
        }
        updateGUI()
        observeBleStateChanges()
        // Without a MAC there is no device and no connection observable, and scanHudDevices
        // returns early at its own MAC check.
        if (deviceMacId.isNullOrEmpty()) {
            showErrorMsg("Add HUD Mac Address")
        } else {
            bleDevice1 = (application as CalvenexApplication).getBleClient()!!.getBleDevice(deviceMacId!!)
            connectionObservable = prepareConnectionObservable()
        }
        buttonSyncPairingInformation.setOnClickListener(this)
        // Opens the flow straight away; answering Yes starts scanHudDevices, and No leaves the
        // screen.
        if (deviceMacId != null) showDialogForConfirmation()
    }

    private fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    /**
     * Releases presenter, scan and state subscriptions and pending handler work; advertising stops
     * only while the adapter is on, since the advertiser is read from the adapter.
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
        try {
            // Posted on a new Handler rather than the fields, so the removeCallbacksAndMessages
            // calls below do not cancel it; 300 ms later it ends the link if the device is not
            // already disconnected.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    if (bleDevice1?.connectionState != RxBleConnection.RxBleConnectionState.DISCONNECTED) {
                        triggerDisconnect()
                    }
                }, 300L
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        handlerDeviceConfigComplete.removeCallbacksAndMessages(null)
        handlerSyncData.removeCallbacksAndMessages(null)
        handlerWriteConfiguration.removeCallbacksAndMessages(null)
        handlerProgressBar.removeCallbacksAndMessages(null)
    }

    /**
     * The button leads to one of two actions by its current text: "Check Vehicle" publishes the
     * vehicle on RxBus id 34 and leaves, any other text starts or toggles the scan.
     */
    override fun onClick(v: View?) {
        when (v) {
            buttonSyncPairingInformation ->
                if (buttonSyncPairingInformation.text == "Check Vehicle") {
                    RxBus.publish(34, vehicle!!)
                    onBackPressed()
                } else {
                    scanHudDevices()
                }
        }
    }

    /**
     * Extra keys and the request code shared by both Bluetooth permission requests and
     * onActivityResult.
     */
    companion object {
        const val ARG_VEHICLE_REGISTRATION_NO = "arg_vehicle_registration_no"
        const val ARG_ACTION = "arg_action"
        const val BLUETOOTH_PERMISSION_REQUEST = 1010

        /**
         * Builds the intent with both extras; action follows the field comment on action (0, 1 or
         * 2).
         */
        fun startActivity(activity: Activity, vehicleRegNo: String, action: Int) {
            val intent = Intent(activity, SendPairingInfoActivity::class.java)
            val bundle = Bundle()
            bundle.putString(ARG_VEHICLE_REGISTRATION_NO, vehicleRegNo)
            bundle.putInt(ARG_ACTION, action)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    /**
     * Up navigation behaves like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * This broadcast receiver keeps track of Bluetooth adapter states.
     */
    private val bluetoothReceiver = object : BroadcastReceiver() {
        // A broadcast without EXTRA_STATE is read as STATE_OFF, so it also stops advertising;
        // other states are ignored.
        @SuppressLint("CheckResult")
        override fun onReceive(context: Context, intent: Intent) {
            val bluetoothState = intent.getIntExtra(
                BluetoothAdapter.EXTRA_STATE,
                BluetoothAdapter.STATE_OFF
            )

            when (bluetoothState) {
                BluetoothAdapter.STATE_OFF -> {
                    stopAdvertising()
                }
            }
        }
    }

    /**
     * Handles the result of the Bluetooth enable request: success shows a short snackbar, anything
     * else shows a long one whose Enable action fires the request again.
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
                    this,
                    getCoordinatorLayout(),
                    resources.getString(R.string.bluetooth_enabled_failed),
                    Snackbar.LENGTH_LONG,
                    resources.getString(R.string.enable)
                ) {
                    fireBluetoothEnableIntent()
                }
            }
        }
    }

    /**
     * Only the storage request code is handled here: when the first result is a denial,
     * onRuntimePermissionDenied is called; results for BLUETOOTH_PERMISSION_REQUEST pass through
     * to the base class alone.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            STORAGE_RUNTIME_PERMISSION_REQUEST -> {
                if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    onRuntimePermissionDenied(STORAGE_RUNTIME_PERMISSION_REQUEST)
                }
            }
        }
    }

    /**
     * Returns false when permission is missing, after asking for it, so the caller stops; returns
     * true otherwise.
     */
    private fun checkBluetoothConnectPermission(): Boolean {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
        ) {

            if (shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
                alertDialogBuilder = AlertDialog.Builder(this, dialogTheme).run {
                    setTitle(getString(R.string.bluetooth_scan_permission_required))
                    setMessage(getString(R.string.message_permission_bluetooth_scan_required))
                    setPositiveButton(
                        android.R.string.ok
                    ) { _, _ ->
                        requestPermissions(
                            arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
                            BLUETOOTH_PERMISSION_REQUEST
                        )
                    }
                    setNegativeButton(
                        android.R.string.cancel
                    ) { _, _ ->
                        showBluetoothRequiredMsg()
                    }
                    create()
                }
                alertDialogBuilder?.show()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
                    BLUETOOTH_PERMISSION_REQUEST
                )
                showFunctionalityLimitedDialog(
                    getString(R.string.title_permission_functionality_limited),
                    getString(R.string.message_permission_bluetooth_scan_limited)
                )
            }
            return false
        }
        return true
    }

    /**
     * Same shape as checkBluetoothConnectPermission but for BLUETOOTH_ADVERTISE, reusing the scan
     * permission texts and the same request code. Below Android 12 it returns true without asking.
     */
    private fun checkBluetoothAdvertisePermission(): Boolean {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            checkSelfPermission(Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED
        ) {

            if (shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_ADVERTISE)) {
                alertDialogBuilder = AlertDialog.Builder(this, dialogTheme).run {
                    setTitle(getString(R.string.bluetooth_scan_permission_required))
                    setMessage(getString(R.string.message_permission_bluetooth_scan_required))
                    setPositiveButton(
                        android.R.string.ok
                    ) { _, _ ->
                        requestPermissions(
                            arrayOf(Manifest.permission.BLUETOOTH_ADVERTISE),
                            BLUETOOTH_PERMISSION_REQUEST
                        )
                    }
                    setNegativeButton(
                        android.R.string.cancel
                    ) { _, _ ->
                        showBluetoothRequiredMsg()
                    }
                    create()
                }
                alertDialogBuilder?.show()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.BLUETOOTH_ADVERTISE),
                    BLUETOOTH_PERMISSION_REQUEST
                )
                showFunctionalityLimitedDialog(
                    getString(R.string.title_permission_functionality_limited),
                    getString(R.string.message_permission_bluetooth_scan_limited)
                )
            }
            return false
        }
        return true
    }

    /**
     * Sets the description text for the action; an action outside 0 to 2 keeps the layout's
     * default text.
     */
    @SuppressLint("SetTextI18n")
    private fun updateGUI() {
        when (action) {
            0 -> {
                textViewSyncHudDescription.text = getString(R.string.description_send_pairing_data)
            }
            1 -> {
                textViewSyncHudDescription.text = "Connect HUD device to Mobile for Upgrade the HUD F/W"
            }
            2 -> {
                textViewSyncHudDescription.text = getString(R.string.description_sync_tpms_data)
            }
        }
    }

    /**
     * Contract errors from the presenter appear the same way as local errors.
     */
    override fun showError(message: String) {
        showErrorMsg(message)
    }

    /**
     * Runs once the key write succeeds. For a configuration write, the firmware read waits 5 s on
     * handlerWriteConfiguration; firmware and tag-data actions start at once.
     */
    private fun onCheckConfigurationStatus() {
        when (action) {
            0 -> {
                handlerWriteConfiguration.postDelayed(
                    {
                        readFactorySettings()
                    }, 5000L
                )

            }
            1 -> {
                writeBootLoaderCommand()
            }
            2 -> {
                getTagData()
            }
        }
    }


    /**
     * Hands the session to DfuActivity and finishes this screen so back navigation skips it.
     */
    private fun onStartUpdateFirmware() {
        DfuActivity.startActivity(this, vehicleRegNo ?: "")
        finish()
    }

    /**
     * Each guard returns early after showing its own prompt, so a user who grants a permission
     * must press sync again. Advertising starts before the scan, and a running scan is stopped
     * instead of restarted.
     */
    @SuppressLint("SetTextI18n")
    private fun scanHudDevices() {
        if (!checkSettingsEnabled()) {
            return
        }
        if (!checkBluetoothConnectPermission()) {
            return
        }

        if (!checkBluetoothAdvertisePermission()) {
            return
        }
        if (deviceMacId == null || bootLoaderMacAddress == null) {
            showErrorMsg("Add HUD Mac Address")
            return
        }
        startAdvertising()
        Timber.d("**************Scan New Mac Address*********************->$deviceMacId")
        // Acts as a toggle: while scanSubscription is set, a call disposes and clears it and
        // starts nothing.
        if (isScanning) {
            scanSubscription!!.dispose()
            scanSubscription = null
        } else {
            Log.d(
                "BootloaderCalvenex: ",
                "macAddress1 -> $deviceMacId\nbootloaderMac -> $bootLoaderMacAddress"
            )
            // Gives the next connection attempt a fresh set of three retries.
            bleConnectionCount = 0
            bleConnectionCountFailed = false
            changeScanningUI("HUD\nScanning","bleScanning")
            scanSubscription?.dispose()
            // Low-latency scan reporting every match, with two filters, so the unit is found
            // whether it runs its normal firmware or its bootloader.
            scanSubscription = rxBleClient!!.scanBleDevices(
                ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .build(),
                ScanFilter.Builder().setDeviceAddress(deviceMacId!!).build(),
                ScanFilter.Builder().setDeviceAddress(bootLoaderMacAddress!!).build()
            ).subscribe(
                { scanResult ->
                    Log.d("Scanned device Found =>", deviceMacId!!)
                    // The scan is disposed on the first match so only one result reaches
                    // onScanResultSuccess.
                    scanSubscription!!.dispose()
                    onScanResultSuccess(scanResult)
                },
                { throwable ->
                    throwable.printStackTrace()
                    Log.d("Scanned device Error =>", "${Unit}")
                    onScanFailure(throwable)
                }
            )
        }
    }

    /**
     * True only while bleDevice1 reports CONNECTED; every GATT step checks it first, and most
     * steps silently do nothing when it is false.
     */
    private val isConnected1: Boolean
        get() = bleDevice1?.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED

    /**
     * Tracks the field, not the scanner: it stays true after the first-result dispose until
     * scanHudDevices clears it.
     */
    private val isScanning: Boolean
        get() = scanSubscription != null

    /**
     * autoConnect is false; takeUntil ends the connection when disconnectTriggerSubject emits, and
     * ReplayingShare keeps one upstream connection and replays the latest RxBleConnection to each
     * later subscriber.
     */
    private fun prepareConnectionObservable(): Observable<RxBleConnection> =
        bleDevice1!!.establishConnection(false)
            .takeUntil(disconnectTriggerSubject)
            .compose(ReplayingShare.instance())

    /**
     * Subscribes to the shared connection and discovers services; success leads to the key write,
     * and errors are retried through handlerWriteConfiguration.
     */
    @SuppressLint("CheckResult")
    private fun connectDeviceToPod() {
        // An already-connected device is disconnected here rather than reused, so the flow does
        // not go on in this case.
        if (isConnected1) {
            changeScanningUI("HUD\nConnected","connected")
            triggerDisconnect()
        } else {
            connectionObservable!!
                .flatMapSingle { it.discoverServices() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    changeScanningUI("HUD\nConnecting","connecting")
                }
                .subscribe(
                    {
                        bleServicesScanResult()
                    },
                    { throwable ->
                        Timber.d("Connection retry count ->$bleConnectionCount")
                        changeScanningUI("Connection\nRetry","connecting")
                        // With the counter starting at 0, retries run at counts 0, 1 and 2, giving
                        // four attempts 400 ms apart before the "Unable to connect" dialog; after
                        // the key write sets 4, any error goes straight to the dialog.
                        if (bleConnectionCount <= 2) {
                            bleConnectionCount++
                            handlerWriteConfiguration.postDelayed({
                                connectDeviceToPod()
                            }, 400L)
                        } else {
                            changeScanningUI("","connecting")
                            showBleExceptionDialog("Unable to connect to HUD.")
                        }
                    }
                )
        }
    }




    /**
     * Firmware action: writes the bytes of "03" to the configuration-done characteristic, and only
     * on success opens DfuActivity; when not connected nothing happens.
     */
    @SuppressLint("CheckResult")
    private fun writeBootLoaderCommand() {
        if (isConnected1) {
            val data = Utility.getInputBytes("03")
            connectionObservable!!
                .firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.writeCharacteristic(
                        BluetoothUUID.HUD_CONFIGURATION_DONE_COMMAND.uuid,
                        data
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onStartUpdateFirmware()
                    },
                    {
                        showErrorMsg("Command Write Failed")
                    }
                )
        }
    }

    /**
     * Runs after service discovery succeeds: the phone stops advertising once the link is up, then
     * the key write starts the rest of the flow.
     */
    @SuppressLint("CheckResult")
    private fun bleServicesScanResult() {
        changeScanningUI("HUD\nConnected","connected")
        stopAdvertising()
        secureConnectionWriteService()
    }

    /**
     * The payload is the MAC bytes from Utility.getInputBytes followed by the key's bytes; on
     * success onCheckConfigurationStatus chooses the next step, and on failure the error text is
     * shown.
     */
    @SuppressLint("CheckResult")
    private fun secureConnectionWriteService() {
        changeScanningUI("Configuration\nInprogress","writeConfig")
        // Marks the connection as established so no further retries happen for this session.
        bleConnectionCount = 4
        // Colons are removed first, so the colon-free MAC string goes to Utility.getInputBytes.
        val deviceMac = deviceMacId?.replace(":", "")
        val bytes = Utility.getInputBytes(deviceMac!!)
        val secureKey = "<HUD_SECURE_KEY>".toByteArray()
        val data = bytes + secureKey
        Timber.d("secureConnectionWriteService -> $deviceMac\n$data")
        if (isConnected1) {
            connectionObservable!!
                .firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.writeCharacteristic(
                        BluetoothUUID.HUD_WRITE_SECURE_KEY_SERVICE_UUID.uuid, data
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onCheckConfigurationStatus()
                    },
                    {
                        Timber.i("secureConnectionWriteService Error->$it")
                        showErrorMsg(it.toString())
                    }
                )
        }
    }


    /**
     * Reads the firmware characteristic, keeps its text and moves on to choosing between a tire
     * swap and a full configuration write; when not connected it only shows an error.
     */
    @SuppressLint("CheckResult")
    private fun readFactorySettings() {
        if (isConnected1) {
            connectionObservable!!
                .firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.readCharacteristic(
                        BluetoothUUID.HUD_READ_FIRMWARE_SERVICE_UUID.uuid
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        this.readFactorySettingsData=it.toString(Charsets.UTF_8)
                        onCheckSyncConfigurationType()
                    },
                    {
                        showMsgError(it)
                    }
                )
        } else {
            showErrorMsg(getString(R.string.error_pod_not_connected))
        }
    }

    /**
     * Tag-data action: one read fills tireCount from the axle characteristic, a second reads tag
     * data and parses it with tireCount; the value starts at 24.
     */
    @SuppressLint("CheckResult")
    private fun getTagData() {
        if (isConnected1) {
            changeScanningUI("Scanning\nTag Data","writeConfig")
            var tireCount = 24
            connectionObservable!!
                .firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.readCharacteristic(
                        BluetoothUUID.HUD_VEHICLE_AXEL_CONFIG_SERVICE_UUID.uuid
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The first two hex characters, one byte, give the tire count; for example
                        // "05…" sets 5.
                        val data = HexString.bytesToHex(it)
                        tireCount = HexString.hexToDec(data.substring(0, 2)).toInt()
                    },
                    {
                        onScanFailure(it)
                    }
                )

            connectionObservable!!
                .firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.readCharacteristic(
                        BluetoothUUID.HUD_TAG_DATA_SERVICE_UUID.uuid
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        val tagData = HexString.bytesToHex(it)
                        parseAndDisplayTagData(tagData, tireCount)
                    },
                    {
                        onScanFailure(it)
                    }
                )
        }
    }

    /**
     * A 100 ms pause after the vehicle-type write before the unit write starts.
     */
    private fun onStartWriteUnitConfigCommand() {
        handlerWriteConfiguration.postDelayed(
            {
                onWriteUnitConfigCommand()
            }, 100
        )
    }


    /**
     * Gives the user 2 s to see the status, then publishes the vehicle on RxBus id 34 and leaves.
     * If posting throws, the screen is left at once without publishing.
     */
    private fun publishSyncData() {
        try {
            handlerSyncData.postDelayed(
                {
                    RxBus.publish(34, vehicle!!)
                    onBackPressed()
                }, 2000
            )
        } catch (exception: Exception) {
            onBackPressed()
        }
    }


    /**
     * Uploads only when a network is available. A successful upload or no network both end through
     * publishSyncData, while a failed upload only logs and leaves the screen as it is.
     */
    @SuppressLint("CheckResult")
    private fun sendHudDebugDataToCloud(hudDebugDataDetails: HudDebugDataDetails) {
        if (isNetworkAvailable()) {
            repository.sendHudDebugDataToCloud(hudDebugDataDetails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        publishSyncData()
                    },
                    {
                        Timber.e(it)
                    }
                )
        } else {
            publishSyncData()
        }
    }

    /**
     * Ends the shared connection through takeUntil; the state change reaches isConnected1 through
     * bleDevice1.
     */
    @SuppressLint("SetTextI18n")
    private fun triggerDisconnect() {
        disconnectTriggerSubject.onNext(true)
    }

    /**
     * Expects a hex string of at least 46 characters, since the last field ends at index 46, and a
     * shorter string throws in substring. Two-character codes become text, counts become decimal
     * values, and the result goes to the cloud.
     */
    @SuppressLint("SetTextI18n")
    private fun parseAndDisplayDebugData(debugData: String) {
        Log.d("HUD Debug Data Length :", " ${debugData.length} \n $debugData")
        val mainSupplyVoltageString = debugData.substring(0, 2)
        val powerSourceString = debugData.substring(2, 4)
        val backupBatteryLevelString = debugData.substring(4, 6)
        val backupBatteryTemperajtureString = debugData.substring(6, 8)
        val i2CStatusString = debugData.substring(8, 10)
        val spiStatusString = debugData.substring(10, 12)
        val rfStatusString = debugData.substring(12, 14)
        val numberOfMissingTagsString = debugData.substring(14, 16)
        // Fourteen hex characters, seven bytes, are expanded by getParsedReceiverDebugPodD3 and
        // stored with a leading space.
        val numberOfTagsReceivedByHudBleControllerString = debugData.substring(16, 30)
        val wirelessReceiverStatusString = debugData.substring(30, 32)
        val numberOfTagsReceivedByWirelessReceiverString = debugData.substring(32, 34)
        val gsmNetworkStatusString = debugData.substring(34, 36)
        // Characters 36 to 41 are skipped and not read.
        val gsmNetworkResetCountForPowerValue = debugData.substring(42, 44)
        val gsmReSetCountDueToNoNetworkFound = debugData.substring(44, 46)
        val mainSupplyVoltage = HexString.hexToDec(mainSupplyVoltageString)
        val powerSource = when (powerSourceString) {
            "00" -> "power not connected"
            "01" -> "USB power connected"
            "02" -> "Solar power connected"
            else -> "-"
        }
        val backupBatteryLevel = HexString.hexToDec(backupBatteryLevelString)
        val backupBatteryTemperature = HexString.hexToDec(backupBatteryTemperajtureString)
        val i2CStatus = when (i2CStatusString) {
            "00" -> {
                "No I2C error"
            }
            "01" -> {
                "I2C error "
            }
            else -> "-"
        }
        val spiStatus = when (spiStatusString) {
            "00" -> {
                "No SPI error"
            }
            "01" -> {
                "SPI error "
            }
            else -> "-"
        }
        val rfStatus = when (rfStatusString) {
            "00" -> "RF 433MHZ working ok"
            "01" -> "RF 433MHZ error "
            else -> ": -"
        }
        val numberOfMissingTags = HexString.hexToDec(numberOfMissingTagsString)
        val numberOfTagsReceivedByHudBleController =
            " ${getParsedReceiverDebugPodD3(numberOfTagsReceivedByHudBleControllerString)}"
        val numberOfTagsReceivedByWirelessReceiver = when (wirelessReceiverStatusString) {
            "00" -> "Wireless receiver disconnected "
            "01" -> "Wireless receiver connected "
            else -> "-"
        }
        val noOfTagReceivedByWirelessReceiver =
            HexString.hexToDec(numberOfTagsReceivedByWirelessReceiverString)

        // The GSM field is turned into decimal before matching; unmatched values become "-".
        val gsmStatusInt = HexString.hexToDec(gsmNetworkStatusString)

        val gsmNetworkError = when(gsmStatusInt){

            201-> "Network registration error"
            302-> "GPRS network registration error"
            403-> "SIM error"
            504-> "APN error"
            605-> "GPRS context activation error"
            706-> "Network time error"
            807-> "TCP socket open error"
            908-> "Server response error"
            1009-> "TCP socket close error\n"
            100-> "No error"
            else->"-"

        }
        // Fields without a reading from the HUD are filled with "-" or an empty string, and the
        // vehicle id, number and device id come from the loaded vehicle.
        val event = HudDebugDataDetails()
        event.vehicleId = vehicle?.serverVehicleID
        event.vehicleNo = vehicle?.registrationNo
        event.deviceId = vehicle?.deviceMacId
        event.mainSupplyVoltage = "$mainSupplyVoltage"
        event.mainSupplyConnectionStatus = powerSource
        event.backupBatteryLevel = "$backupBatteryLevel"
        event.backupBatteryTemperature = "$backupBatteryTemperature"
        event.i2CStatusForBMI = i2CStatus
        event.spiStatusForLcd = spiStatus
        event.rf433MHZStatus = rfStatus
        event.numberOfMissingTags = "$numberOfMissingTags"
        event.numberOfTagsReceivedByHudBleController = numberOfTagsReceivedByHudBleController
        event.wirelessReceiverStatus = numberOfTagsReceivedByWirelessReceiver
        event.activeStatus
        event.noOfTagReceivedByWirelessReceiver = "$noOfTagReceivedByWirelessReceiver"
        event.gsmStatus = gsmNetworkError
        event.gsmCsq = "-"
        event.pendingLogCounter = "-"
        event.gsmResetCount = gsmNetworkResetCountForPowerValue
        event.gsmHardResetCount = gsmReSetCountDueToNoNetworkFound
        event.reserved = ""
        sendHudDebugDataToCloud(event)
    }

    /**
     * Needs at least 14 hex characters. Each byte is turned into decimal and the values are joined
     * with no separator; for example "01000203000000" gives "1023000", so multi-digit values
     * cannot be told apart in the result.
     */
    private fun getParsedReceiverDebugPodD3(receivedPosition: String): String {
        val firstPodStatus = HexString.hexToDec(receivedPosition.substring(0, 2))
        val secondPodStatus = HexString.hexToDec(receivedPosition.substring(2, 4))
        val thirdPodStatus = HexString.hexToDec(receivedPosition.substring(4, 6))
        val fourthPodStatus = HexString.hexToDec(receivedPosition.substring(6, 8))
        val fifthPodStatus = HexString.hexToDec(receivedPosition.substring(8, 10))
        val sixthPodStatus = HexString.hexToDec(receivedPosition.substring(10, 12))
        val seventhPodStatus = HexString.hexToDec(receivedPosition.substring(12, 14))
        return "$firstPodStatus$secondPodStatus$thirdPodStatus$fourthPodStatus$fifthPodStatus$sixthPodStatus$seventhPodStatus"
    }

    /**
     * Each tire takes 16 hex characters (eight one-byte fields, in the order read below), so tire
     * i starts at character 16 * i and the data must hold at least 16 * tireCount characters or
     * substring throws.
     */
    @SuppressLint("SetTextI18n")
    private fun parseAndDisplayTagData(tagData: String, tireCount: Int) {
        changeScanningUI("Data\nReceived","tpmsTagData")
        var startPosition = 0
        var endPosition = 2
        val tagDataDetailsList = ArrayList<TagDataDetails>()
        // startPosition and endPosition always stay two apart and move by 2 after each field;
        // after tire 0 they point at 16 and 18.
        for (i in 0 until tireCount) {
            val tagDataDetails = TagDataDetails()
            val resultTemperature = tagData.substring(startPosition, endPosition)
            startPosition += 2
            endPosition += 2
            tagDataDetails.temperature = HexString.hexToDec(resultTemperature)

            val resultPressureValue = tagData.substring(startPosition, endPosition)
            startPosition += 2
            endPosition += 2
            tagDataDetails.pressureValue = HexString.hexToDec(resultPressureValue)


            val resultBatteryVoltage = tagData.substring(startPosition, endPosition)
            startPosition += 2
            endPosition += 2
            tagDataDetails.batteryVoltage = HexString.hexToDec(resultBatteryVoltage)


            val resultEventFlag = tagData.substring(startPosition, endPosition)
            startPosition += 2
            endPosition += 2
            tagDataDetails.eventFlag = HexString.hexToDec(resultEventFlag)


            val resultRssiValue = tagData.substring(startPosition, endPosition)
            startPosition += 2
            endPosition += 2
            tagDataDetails.rssiValue = HexString.hexToDec(resultRssiValue)

            val resultAppendData = tagData.substring(startPosition, endPosition)
            startPosition += 2
            endPosition += 2
            tagDataDetails.appendData = HexString.hexToDec(resultAppendData)

            val resultMissingData = tagData.substring(startPosition, endPosition)
            startPosition += 2
            endPosition += 2
            tagDataDetails.missingData = HexString.hexToDec(resultMissingData)

            val resultReserved = tagData.substring(startPosition, endPosition)
            startPosition += 2
            endPosition += 2
            tagDataDetails.reserved = HexString.hexToDec(resultReserved)
            tagDataDetailsList.add(tagDataDetails)

            // Only indices 0 to 4 map to a tyre position; later indices get an empty position,
            // which the repository is then queried with.
            val tyrePosition1 = when (i) {
                0 -> TyrePosition.TYRE_1A.toString()
                1 -> TyrePosition.TYRE_1B.toString()
                2 -> TyrePosition.TYRE_2A.toString()
                3 -> TyrePosition.TYRE_2B.toString()
                4 -> TyrePosition.TYRE_3A.toString()
                else -> ""
            }

            // Tyre and tag configuration are both optional: a tyre with no stored configuration,
            // or a tag not known to SensorDetectionSession, skips the reading update.
            val tyre = repository.getTyreConfiguration(vehicleRegNo!!, tyrePosition1)
            if (tyre != null) {
                Timber.d("BLE Mac ID: ${tyre.tagID}")
                val tagConfiguration = getTagConfiguration(tyre.macAddress)
                if (tagConfiguration != null) {
                    // A missing-data value of 128 or an RSSI of 0 counts as no signal: the live
                    // reading is cleared and any stored detection event for the tag is deleted.
                    if (tagDataDetails.missingData == 128 || tagDataDetails.rssiValue == 0) {
                        tagConfiguration.tireReading = null
                        val tyreDetectionEvent = repository.getTyreDetectionEvent(tyre.tagID)
                        if (tyreDetectionEvent != null) {
                            repository.deleteTyreDetectionEvent(tyreDetectionEvent.id)
                        }
                    } else {
                        // Battery, pressure and temperature are assumed non-null; they were just
                        // set from the parsed hex.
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
                // Reaching TYRE_3A ends the pass: online, BLE data goes to the cloud and the debug
                // read starts; offline, the screen publishes and closes. A vehicle with no TYRE_3A
                // configuration reaches neither.
                if (tyre.tyrePosition == TyrePosition.TYRE_3A.toString()) {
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
     * Copies the alert limits from the stored tyre configuration onto the tag configuration, then
     * creates or updates the tag's detection event with the current reading and saves it.
     */
    private fun checkForAlerts(tagConfiguration: TagConfiguration) {
        // The stored configuration must exist for this vehicle and position, or the !! throws.
        val configuration =
            repository.getTyreConfiguration(
                tagConfiguration.vehicleRegistrationNo, tagConfiguration.tyrePosition
            )!!
        tagConfiguration.highPressure = configuration.highPressure
        tagConfiguration.lowPressure = configuration.lowPressure
        tagConfiguration.highTemperature = configuration.highTemperature
        val reading = tagConfiguration.tireReading
        // One detection event per tag id: an existing one is overwritten, otherwise a new one is
        // created for this tag.
        var tyreDetectionEvent =
            repository.getTyreDetectionEvent(tagConfiguration.tagID)
        if (tyreDetectionEvent == null) {
            tyreDetectionEvent =
                TyreDetectionEvent()
            tyreDetectionEvent.tagID = tagConfiguration.tagID
        }
        // Stored as "pressure,temperature,battery"; for example 32, 45 and 3 give "32,45,3".
        tyreDetectionEvent.sensorData =
            "" + reading!!.currentPressure + "," + reading.currentTemperature + "," + reading.battery
        tyreDetectionEvent.timeStamp = Utility.getCurrentDateAndTime()
        tyreDetectionEvent.dataType = 0
        val conversionUnit = repository.getConversionUnit()
        if (conversionUnit != null) {
            conversionUnit.pressure_unit
            conversionUnit.temperature_unit
        }

        repository.saveTyreDetectionEvent(tyreDetectionEvent)
    }


    /**
     * Stored tag ids carry no colons, so the MAC is stripped before matching; for example
     * "AA:BB:CC:DD:EE:FF" is matched as "AABBCCDDEEFF". Null when no configuration matches.
     */
    private fun getTagConfiguration(macAddress: String): TagConfiguration? {
        val macID =
            macAddress.replace(":", "")
        return SensorDetectionSession.getConfigurations()
            .firstOrNull {
                it.tagID == macID
            }
    }
    /**
     * Reads the debug characteristic as hex and parses it; without a connection the screen still
     * publishes and closes, and an error is shown.
     */
    @SuppressLint("CheckResult")
    fun getDebugData() {
        if (isConnected1) {
            connectionObservable!!
                .firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.readCharacteristic(
                        BluetoothUUID.DEBUG_DATA_SERVICE_UUID.uuid
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        val data = HexString.bytesToHex(it)
                        parseAndDisplayDebugData(data)
                    }, {
                        onScanFailure(it)
                    }
                )
        } else {
            publishSyncData()
            showErrorMsg("Hud not Connected")
        }
    }
    /**
     * Clears pending progress ticks first, so at most one progress loop runs. Scan, connect and
     * config states restart it at 1, while "tpmsTagData" and "configDone" leave it stopped;
     * unknown states only clear the ticks.
     */
    @SuppressLint("SetTextI18n")
    private fun changeScanningUI(message: String, currentStatus: String) {
        handlerProgressBar.removeCallbacksAndMessages(null)
        when (currentStatus) {
            "bleScanning" -> {
                updateProgressBar(1)
                buttonSyncPairingInformation.visibility = View.GONE
                textViewStatusOfConnection.visibility = View.VISIBLE
                textViewStatusOfConnection.text = message
            }
            "connecting" -> {
                updateProgressBar(1)
                buttonSyncPairingInformation.visibility = View.GONE
                textViewStatusOfConnection.visibility = View.VISIBLE
                textViewStatusOfConnection.text = message
            }
            "connected"->{
                updateProgressBar(1)
                buttonSyncPairingInformation.visibility = View.GONE
                textViewStatusOfConnection.visibility = View.VISIBLE
                textViewStatusOfConnection.text = message
            }
            "readConfig" -> {
                updateProgressBar(1)
                buttonSyncPairingInformation.visibility = View.GONE
                textViewStatusOfConnection.visibility = View.VISIBLE
                textViewStatusOfConnection.text = message
            }
            "writeConfig" -> {
                updateProgressBar(1)
                buttonSyncPairingInformation.visibility = View.GONE
                textViewStatusOfConnection.visibility = View.VISIBLE
                textViewStatusOfConnection.text = message
            }
            "tpmsTagData" -> {
                // No updateProgressBar here, so the bar stays where the last tick left it.
                buttonSyncPairingInformation.visibility = View.GONE
                textViewStatusOfConnection.visibility = View.VISIBLE
                textViewStatusOfConnection.text = message
            }
            "configDone" -> {
                // Brings the button back and opens the success dialog; the button's text decides
                // what the next tap does in onClick.
                buttonSyncPairingInformation.visibility = View.VISIBLE
                textViewStatusOfConnection.visibility = View.VISIBLE
                textViewStatusOfConnection.text = message
                showDialogDoneConfiguration()
            }
        }
    }

    /**
     * Posts one tick 500 ms later that adds 5 and wraps to 5 once the value reaches 100 or more;
     * starting from 1 the bar shows 6, 11 … 96, 101, then 5, 10 … 100, 5, about 10 s per sweep.
     */
    private fun updateProgressBar(percentage: Int) {

        var percentage1 = percentage

        handlerProgressBar.postDelayed({
            percentage1 = if (percentage1 < 100) {
                percentage1 + 5
            } else {
                5
            }
            updateProgress(percentage1)
        }, 500)
    }

    /**
     * Shows the value and schedules the next tick, so the loop runs until changeScanningUI or
     * onDestroy clears handlerProgressBar.
     */
    private fun updateProgress(percentage: Int) {
        progressBar.progress = percentage
        updateProgressBar(percentage)
    }
    /**
     * Disposes any earlier subscription first, so only one state observer exists. Missing location
     * settings or permission go to checkLocationSettings, and Bluetooth issues go to
     * checkSettingsEnabled.
     */
    private fun observeBleStateChanges() {
        bleStateSubscription?.dispose()
        bleStateSubscription = rxBleClient!!.observeStateChanges()
            .subscribe({ bleState ->
                when (bleState) {
                    RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED -> {
                        checkLocationSettings()
                    }
                    RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED -> {
                        checkLocationSettings()
                    }
                    RxBleClient.State.BLUETOOTH_NOT_AVAILABLE -> {
                        checkSettingsEnabled()
                    }
                    RxBleClient.State.BLUETOOTH_NOT_ENABLED -> {
                        // The settings check for a disabled adapter waits 2 s on the main thread
                        // before running.
                        Completable.complete()
                            .delay(2000L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete {
                                checkSettingsEnabled()
                            }.subscribe()
                    }
                    else -> {
                    }
                }

            }) { throwable ->
                throwable?.printStackTrace()

                // Errors from the state stream are shown only when they are BLE exceptions; others
                // are just printed.
                if (throwable is BleException) {
                    onScanFailure(throwable)
                }
            }
    }

    /**
     * Scan exceptions get a dialog through handleBleException; any other error, including null, is
     * logged and shown as text.
     */
    private fun onScanFailure(throwable: Throwable?) {
        if (throwable is BleScanException) {
            handleBleException(throwable)
        } else {
            Timber.e(throwable)
            showErrorMsg(throwable.toString())
        }
    }

    /**
     * Routes by which filter matched: the bootloader address opens DfuActivity and leaves this
     * screen, and any other match starts the connection.
     */
    private fun onScanResultSuccess(scanResult: ScanResult) {
        if (scanResult.bleDevice.macAddress == bootLoaderMacAddress) {
            DfuActivity.startActivity(this, vehicleRegNo ?: "")
            onBackPressed()
        } else {
            connectDeviceToPod()
        }
    }


    /**
     * Maps the scan failure reason to a message, starting from the generic text, logs it and shows
     * a non-cancelable dialog whose OK leaves the screen.
     */
    private fun handleBleException(bleScanException: BleScanException) {

        var errorMsg = "Unable to start scanning"

        when (bleScanException.reason) {

            BleScanException.BLUETOOTH_NOT_AVAILABLE -> {
                errorMsg = "Bluetooth is not available"
            }
            BleScanException.LOCATION_PERMISSION_MISSING -> {
                errorMsg =
                    "On Android 6.0 location permission is required. Implement Runtime Permissions"
            }
            BleScanException.LOCATION_SERVICES_DISABLED -> {
                errorMsg = "Location services needs to be enabled on Android 6.0"
            }
            BleScanException.SCAN_FAILED_ALREADY_STARTED -> {
                errorMsg = "Scan with the same filters is already started"
            }
            BleScanException.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> {
                errorMsg = "Failed to register application for bluetooth scan"
            }
            BleScanException.SCAN_FAILED_FEATURE_UNSUPPORTED -> {
                errorMsg = "Scan with specified parameters is not supported"
            }
            BleScanException.SCAN_FAILED_INTERNAL_ERROR -> {
                errorMsg = "Scan failed due to internal error"
            }
            BleScanException.BLUETOOTH_DISABLED -> {
                errorMsg = "Enable bluetooth and try again"
            }
            BleScanException.SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES -> {
                errorMsg = "Scan cannot start due to limited hardware resources"
            }
            BleScanException.BLUETOOTH_CANNOT_START -> {
                errorMsg = "Unable to start scanning"
            }
            BleScanException.UNDOCUMENTED_SCAN_THROTTLE -> {
                // The retry time comes from the exception's suggested date through secondsTill.
                errorMsg = String.format(
                    Locale.getDefault(),
                    "Android 7+ does not allow more scans. Try in %d seconds",
                    secondsTill(bleScanException.retryDateSuggestion)
                )
            }
        }
        Log.w("EXCEPTION", errorMsg, bleScanException)
        showBleExceptionDialog(errorMsg)
    }

    /**
     * Whole seconds from now to the given date, truncated; a date 30 500 ms ahead gives 30. A null
     * date throws on the !!.
     */
    private fun secondsTill(retryDateSuggestion: Date?): Long {
        return TimeUnit.MILLISECONDS.toSeconds(
            retryDateSuggestion!!.time - System.currentTimeMillis()
        )
    }

    /**
     * Takes the tire-swap path only when hudSyncSource contains SWAP_TYRES and none of the other
     * listed sources; a null source fails the first test and goes to the full write. For example
     * "SWAP_TYRES,1A-2A" swaps, while "SWAP_TYRES,UNIT_CHANGE" does a full write.
     */
    private fun onCheckSyncConfigurationType() {
        if (vehicle?.hudSyncSource?.contains("SWAP_TYRES")==true &&
            vehicle?.hudSyncSource?.contains("ALERT_SET_POINT")==false&&
            vehicle?.hudSyncSource?.contains("TAG_REPLACE")==false&&
            vehicle?.hudSyncSource?.contains("UPDATE_ODOMETER")==false&&
            vehicle?.hudSyncSource?.contains("UPDATE_VEHICLE")==false &&
            vehicle?.hudSyncSource?.contains("UNIT_CHANGE")==false&&
            vehicle?.hudSyncSource?.contains("CONNECTEDKIT_ASSIGNED")==false&&
            vehicle?.hudSyncSource?.contains("UPGRADE_CONNECTED")==false&&
            !vehicle?.hudSyncSource?.contains("HUD_INTERVAL")!!){
            onCheckTireSwapCommand()
        }else{
            writeVehicleConfigCommand()
        }
    }

    /**
     * Splits the comma list and writes each "from-to" pair; entries without a dash, such as the
     * SWAP_TYRES tag itself, are skipped.
     */
    private fun onCheckTireSwapCommand() {
        val str = vehicle?.hudSyncSource!!
        val strCount: List<String>? = str.split(",")
        var isSwap = false
        // A list of fewer than two entries has no room for a pair, so the full configuration is
        // written instead.
        if (strCount?.size!! >= 2) {
            var count = 0
            for (command in strCount) {

                count++
                if (command.contains("-")) {
                    val uploadCommands = command.split("-")
                    val fromPosition = uploadCommands[0]
                    val toPosition = uploadCommands[1]
                    // The first pair is written at once, and every later pair is posted with the
                    // same 9000 ms delay from this loop. For "SWAP_TYRES,1A-2A,1B-2B", 1A-2A goes
                    // now and 1B-2B after 9 s.
                    if (isSwap) {
                        val firstSwapSecondSwap = handlerWriteConfiguration
                        firstSwapSecondSwap.postDelayed({
                            onWriteTireSwapCommand(fromPosition, toPosition)
                        }, 9000)

                    } else {
                        onWriteTireSwapCommand(fromPosition, toPosition)
                    }
                    isSwap = true
                }
                // On the last entry, if any pair was written, the sync status update is posted 13
                // s later; the swap writes' own "05" done command does not update the status.
                if (strCount.size == count) {
                    if (isSwap)
                        handlerWriteConfiguration.postDelayed({
                            updateHudSyncStatus()
                        }, 13000)
                }
            }
        } else {
            writeVehicleConfigCommand()
        }
    }

    /**
     * The payload is the bytes of the two tyre numbers from Utility.getTireSwapTyreNumber joined
     * from then to; success sends done command "05", and failure shows the error.
     */
    @SuppressLint("CheckResult")
    private fun onWriteTireSwapCommand(fromPosition: String, toPosition: String) {
        val data = Utility.getInputBytes(
            Utility.getTireSwapTyreNumber(fromPosition) + Utility.getTireSwapTyreNumber(
                toPosition
            )
        )
        connectionObservable!!
            .firstOrError()
            .flatMap { rxBleConnection ->
                rxBleConnection.writeCharacteristic(
                    BluetoothUUID.HUD_SWAP_TIRES_CONFIG_SERVICE_UUID.uuid, data
                )
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Log.d("Write Swap Tires Config", "Success")
                    writeDoneConfigurationCommand("05")


                },
                {
                    Log.d("Write Swap Tire Config", "failed")
                    showMsgError(it)
                }
            )
    }




    /**
     * Collects the customer name, vehicle type and buzzer codes and passes them on; an empty
     * registration number stops the write with an error.
     */
    @SuppressLint("InflateParams", "CheckResult")
    private fun writeVehicleConfigCommand() {
        val stringName =
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_NAME)
        val customerName1: String?
        val customerName2: String?
        if (stringName.length > 12) {
            customerName1 = stringName.substring(0, 12)
            customerName2 = stringName.substring(12)
        } else {
            customerName1 = stringName
            customerName2 = ""
        }
        // SEDAN, HATCHBACK and SUV map to "01", "02" and "03"; any other or missing type uses
        // "01".
        val vehicleType = if (vehicle?.vehicleType == VehicleType.SEDAN.toString()) {
            "01"
        } else if (vehicle?.vehicleType == VehicleType.HATCHBACK.toString()) {
            "02"
        } else if (vehicle?.vehicleType == VehicleType.SUV.toString()) {
            "03"
        } else {
            "01"
        }
        // The buzzer code is inverted: true gives "00" and false gives "01", and a null value
        // falls back to "00".
        val buzzerStatus = if (vehicle?.buzzerStatus == true) {
            "00"
        } else if (vehicle?.buzzerStatus == false) {
            "01"
        } else {
            "00"
        }
        if (vehicleRegNo.isNullOrEmpty()||vehicleRegNo?.length==0) {
            showErrorMsg("Fields cant be empty")
        } else {
            writeVehicleRegistration(
                vehicleRegNo!!, customerName1, customerName2
                , vehicleType, buzzerStatus
            )
        }

    }

    /**
     * Builds five payloads and writes them on timers instead of chaining successes: registration
     * now, then axle at 100 ms, name at 150 ms, RTC at 200 ms and vehicle type at 250 ms.
     */
    @SuppressLint("CheckResult")
    private fun writeVehicleRegistration(
        vehicleRegNum: String,
        customerName1: String,
        customerName2: String,
        vehicleType: String, buzzerStatus: String
    ) {
        var vehicleRegNum1 = vehicleRegNum
        var customerName11 = customerName1
        var customerName21 = customerName2
        val numberOfAxleCount = "00"
        val swapCount = "01"
        val axle1DetectedTireCode = "00"
        val axle1TireCode = "00"
        val axle2DetectedTireCode = "00"
        val axle2TireCode = "02"
        val token = "05"
        val accountID = "02"
        var tokenID: String = vehicleRegNum1
        // The registration number is padded with Utility.addSpace by its shortfall from 12; a
        // 10-character number gets 2.
        val odometerCalc = 12 - tokenID.length
        if (odometerCalc != 0) {
            tokenID = Utility.addSpace(odometerCalc, tokenID)
        }
        vehicleRegNum1 = tokenID

        // Each name part is padded to 12 the same way, so the two parts together give a
        // 24-character name field.
        val customerNameLength1 = 12 - customerName11.length
        if (customerNameLength1 != 0) {
            customerName11 = Utility.addSpace(customerNameLength1, customerName11)
        }
        val customerNameLength2 = 12 - customerName21.length
        if (customerNameLength2 != 0) {
            customerName21 = Utility.addSpace(customerNameLength2, customerName21)
        }
        val customerNameAddress = customerName11 + customerName21
        // Odometer reading in hex, or 0 when missing, left-filled with zeros to 8 characters by
        // Utility.addBeforeZero.
        val uploadToken = Utility.getIntToHex(vehicle?.odometerReading?.toInt() ?: 0)
        val odometerCalc1 = 8 - uploadToken.length
        var upToken = uploadToken
        if (odometerCalc1 != 0) {
            upToken = Utility.addBeforeZero(odometerCalc1, upToken)
        }

        val hudSyncConfiguration = token
        val rtcConfiguration = "000000000000"
        val accountId = accountID
        val noOfAxles = numberOfAxleCount
        val tireCode1 = axle1TireCode
        val detectedTire1TireCode = axle1DetectedTireCode
        val detectedTire2TireCode = axle2DetectedTireCode
        val tireCode2 = axle2TireCode
        val swapTireCode = swapCount
        // With these constants the axle string is "0502000000000201", 16 characters, so the check
        // below adds no zero.
        val axleCommand = hudSyncConfiguration + accountId +
                noOfAxles + tireCode1 + detectedTire1TireCode + detectedTire2TireCode + tireCode2 + swapTireCode
        val accountIDCommand = if (axleCommand.length != 16) "0$axleCommand" else axleCommand
        val customerNameHexString = HexString.stringToHex(customerNameAddress)
        val vehicleNoHexString = HexString.stringToHex(vehicleRegNum1)
        // "00", the 8-character odometer hex and 12 zeros give a 22-character RTC string.
        val rtcCommandData = "00" + upToken + rtcConfiguration
        val vehicleRegNoCommand = Utility.getInputBytes(vehicleNoHexString)
        val axleCommand1 = Utility.getInputBytes(accountIDCommand)
        val customerNameCommand = Utility.getInputBytes(customerNameHexString)
        Log.d(
            "Write Vehicle command",
            "->$vehicleRegNoCommand->axleCommand->$axleCommand1->customerNameCommand->$customerNameCommand"
        )
        val rtcCommand = Utility.getInputBytes(rtcCommandData)
        // hudInterval defaults to 10 when missing; a one-character hex result gets one leading
        // zero so the field is two characters.
        val tempDetectionIntervalHex =
            Utility.getIntToHex((vehicle?.hudInterval?.toInt() ?: 10))
        val tempDetectionInterval = 2 - tempDetectionIntervalHex.length
        var updateIntervalToken =
            if (tempDetectionInterval != 0) {
                Utility.addBeforeZero(tempDetectionInterval, tempDetectionIntervalHex)
            } else {
                tempDetectionIntervalHex
            }
        // Order is "00", buzzer, interval, vehicle type; with buzzer on, an interval hex of XX and
        // an SUV the token is "0000XX03".
        updateIntervalToken = "00" + buzzerStatus + updateIntervalToken
        updateIntervalToken += vehicleType
        val vehicleTypeCommand = Utility.getInputBytes(updateIntervalToken)
        // Nothing is written when the HUD is not connected. Only the vehicle-type write's success
        // moves on to the unit write; failures in the earlier writes show an error while the later
        // timers still run.
        if (isConnected1) {
            Log.d(
                "Kiran ", "Write Vehicle Command vehicleTypeCommandData ::  $updateIntervalToken"
            )
            connectionObservable!!
                .firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.writeCharacteristic(
                        BluetoothUUID.HUD_VEHICLE_REGISTRATION_SERVICE_UUID.uuid, vehicleRegNoCommand
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                    },
                    {
                        Log.d("Vehicle No Write  !", "Error$it")
                        showErrorMsg("Command Write Failed")
                    }
                )

            handlerWriteConfiguration.postDelayed({
                Log.d("Kiran ", "Write Axle Command")
                connectionObservable!!
                    .firstOrError()
                    .flatMap { rxBleConnection ->
                        rxBleConnection.writeCharacteristic(
                            BluetoothUUID.HUD_VEHICLE_AXEL_CONFIG_SERVICE_UUID.uuid,
                            axleCommand1
                        )
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            Log.d("Axle Write Success !", "")
                        },
                        {
                            Log.d("Axle Write  !", "Error$it")
                            showErrorMsg("Command Write Failed")
                        }
                    )
            }, 100)
            handlerWriteConfiguration.postDelayed({
                Log.d("Kiran ", "Write Customer Name Command")
                connectionObservable!!
                    .firstOrError()
                    .flatMap { rxBleConnection ->
                        rxBleConnection.writeCharacteristic(
                            BluetoothUUID.HUD_CUSTOMER_NAME_UUID.uuid,
                            customerNameCommand
                        )
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {

                        },
                        {
                            Log.d("Customer Write  !", "Error$it")
                            showErrorMsg("Command Write Failed")

                        }
                    )
            }, 150)
            handlerWriteConfiguration.postDelayed({
                Log.d("Kiran ", "Write RTC Command")
                connectionObservable!!
                    .firstOrError()
                    .flatMap { rxBleConnection ->
                        rxBleConnection.writeCharacteristic(
                            BluetoothUUID.HUD_VEHICLE_RTC_SERVICE_UUID.uuid,
                            rtcCommand
                        )
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {

                        },
                        {
                            showErrorMsg("Command Write Failed")

                        }
                    )
            }, 200)
            handlerWriteConfiguration.postDelayed({
                Log.d("Kiran ", "Write Vehicle Type Command")
                connectionObservable!!
                    .firstOrError()
                    .flatMap { rxBleConnection ->
                        rxBleConnection.writeCharacteristic(
                            BluetoothUUID.HUD_VEHICLE_TYPE_UUID.uuid,
                            vehicleTypeCommand
                        )
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            onStartWriteUnitConfigCommand()
                        },
                        {
                            showErrorMsg("Command Write Failed")
                        }
                    )
            }, 250)
        }
    }

    /**
     * Encodes the preferred units as two codes, defaulting to PSI and C; for example BAR and F
     * give "0101".
     */
    @SuppressLint("InflateParams", "CheckResult")
    private fun onWriteUnitConfigCommand() {
        Log.d(
            "Kiran ",
            "Write Unit Command"
        )
        val pressureUnit = appPreferences.getPreferences(
            AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT,
            "PSI"
        )
        val temperatureUnit = appPreferences.getPreferences(
            AppPreferences.PREFS_KEY_ALERT_TEMPERATURE_UNIT,
            "C"
        )
        val data1 = when (pressureUnit) {
            "PSI" -> "00"
            "BAR" -> "01"
            "KPA" -> "02"
            else -> "00"
        }
        val data2 = if (temperatureUnit == "C") {
            "00"
        } else if (temperatureUnit == "F") {
            "01"
        } else {
            "00"
        }
        val unitData = data1 + data2
        Log.d(
            "Unit Write Config Data ",
            "$data1->temperatureUnit->$data2->unitData->$unitData"
        )
        if (isConnected1) {
            val data = Utility.getInputBytes(unitData)
            connectionObservable!!
                .firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.writeCharacteristic(
                        BluetoothUUID.HUD_UNIT_CONFIG_SERVICE_UUID.uuid, data
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Log.d("Unit Write Config Data ", "Success")
                        // Unit write success is the only trigger for the tire-configuration pass;
                        // a failed write shows an error and the flow stops there.
                        onWriteTireConfigurations()
                    },
                    {
                        Log.d("Unit Write Config Data ", "Error")
                        showErrorMsg("Command Write Failed")
                    }
                )
        }
    }

    /**
     * Writes a done code to the configuration-done characteristic. Code "04" also triggers
     * updateHudSyncStatus, while other codes such as the swap's "05" only update the status text.
     */
    @SuppressLint("CheckResult")
    private fun writeDoneConfigurationCommand(inputCommand: String) {
        if (isConnected1) {
            val data = Utility.getInputBytes(inputCommand)
            connectionObservable!!
                .firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.writeCharacteristic(
                        BluetoothUUID.HUD_CONFIGURATION_DONE_COMMAND.uuid,
                        data
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        changeScanningUI("Configuration\nFinishing","writeConfig")
                        if (inputCommand == "04") {
                            updateHudSyncStatus()
                        }
                    },
                    {

                        showErrorMsg("Command Write Failed")
                    }
                )
        }
    }

    /**
     * Reads every tyre configuration for the vehicle and writes alert limits one tyre at a time,
     * 300 ms apart (300, 600, 900 ms …); unknown positions are sent as tyre "01".
     */
    private fun onWriteAlertConfigurations() {
        val configurations =
            repository.getConfigurations(vehicleRegistrationNo = vehicleRegNo ?: "")
        Log.d("Kiran Size", "" + configurations.size.toString())
        var delay: Long = 300
        for (configuration in configurations) {
            handlerWriteConfiguration.postDelayed({
                val tireNo = when (configuration.tyrePosition) {
                    TyrePosition.TYRE_1A.toString() -> "01"
                    TyrePosition.TYRE_1B.toString() -> "02"
                    TyrePosition.TYRE_2A.toString() -> "03"
                    TyrePosition.TYRE_2B.toString() -> "04"
                    TyrePosition.TYRE_3A.toString() -> "05"
                    else -> "01"
                }
                writeAlertConfigCommand(
                    tireNo, configuration.lowPressure, configuration.highPressure,
                    configuration.highTemperature
                )
            }, delay)
            delay += 300
        }
    }

    /**
     * Same 300 ms staggering for the tire-configuration pass. Tag type "433" is code "02" and
     * anything else "01"; when tagDetails is false, "AB" is sent in its place.
     */
    private fun onWriteTireConfigurations() {
        val configurations =
            repository.getConfigurations(vehicleRegistrationNo = vehicleRegNo ?: "")
        Log.d("Kiran Size", "" + configurations.size.toString())
        var delay: Long = 300
        for (configuration in configurations) {
            handlerWriteConfiguration.postDelayed({
                val tireNo = when (configuration.tyrePosition) {
                    TyrePosition.TYRE_1A.toString() -> "01"
                    TyrePosition.TYRE_1B.toString() -> "02"
                    TyrePosition.TYRE_2A.toString() -> "03"
                    TyrePosition.TYRE_2B.toString() -> "04"
                    TyrePosition.TYRE_3A.toString() -> "05"
                    else -> "01"
                }
                val tpmsTagType = if (configuration.tagType == "433") {
                    "02"
                } else {
                    "01"
                }
                val tpmsTagMac = if (configuration.tagDetails) {
                    tpmsTagType
                } else {
                    "AB"
                }
                validateAndWriteTireConfig(tireNo, tpmsTagMac, configuration.macAddress)
            }, delay)
            delay += 300
        }
    }

    /**
     * Derives alert and no-go limits from the three stored limits. Low 30 gives a pre-alert of 33
     * and a no-go of 24, high 50 gives 45 and 60, and temperature 80 gives 72 and 96.
     */
    @SuppressLint("InflateParams", "CheckResult")
    private fun writeAlertConfigCommand(
        tireNo: String,
        lowPressure1: Int,
        highPressure1: Int,
        highTemperature1: Int
    ) {
        //This is Default config
        val lowPressure = lowPressure1
        val lowPreDiffAlertPressure = (lowPressure1 * 0.1f + lowPressure1).roundToInt()
        var noGoLowPressure = (lowPressure1 - lowPressure1 * 0.2f).roundToInt()

        val highPressure = highPressure1
        val highPreDiffAlertPressure = (highPressure1 - highPressure1 * 0.1f).roundToInt()
        var noGoHighPressure = (highPressure1 * 0.2f + highPressure1).roundToInt()

        val highTemperature = highTemperature1
        val highTemperatureReAlert = (highTemperature1 - 0.1f * highTemperature1).roundToInt()
        var noGoTemperature = (0.2f * highTemperature1 + highTemperature1).roundToInt()
        // When the text after the first four characters of the firmware read is "H2.0", the no-go
        // limits are fixed at 10, 200 and 150 whatever the stored values are.
        if (readFactorySettingsData?.substring(4) == "H2.0") {
            noGoLowPressure = 10
            noGoHighPressure = 200
            noGoTemperature = 150
        }
        if (isConnected1) {
            // Each value goes through Utility.getIntToHex and gets a leading zero only when the
            // result is one character; longer results pass through unchanged.
            val lowPressureCommand = Utility.getIntToHex(lowPressure)
            val lowPressureCommandToken = if (lowPressureCommand.length == 1) {
                "0$lowPressureCommand"
            } else {
                lowPressureCommand
            }
            val lowPreDiffAlertToken = Utility.getIntToHex(lowPreDiffAlertPressure)
            val lowPreDiffAlertCommandToken = if (lowPreDiffAlertToken.length == 1) {
                "0$lowPreDiffAlertToken"
            } else {
                lowPreDiffAlertToken
            }
            val noGoLowPressureToken = Utility.getIntToHex(noGoLowPressure)
            val noGoLowPressureCommandToken = if (noGoLowPressureToken.length == 1) {
                "0$noGoLowPressureToken"
            } else {
                noGoLowPressureToken
            }
            val highPressureToken = Utility.getIntToHex(highPressure)
            val highPressureCommandToken = if (highPressureToken.length == 1) {
                "0$highPressureToken"
            } else {
                highPressureToken
            }
            val highPreDiffAlertToken = Utility.getIntToHex(highPreDiffAlertPressure)
            val highPreDiffAlertTokenCommandToken = if (highPreDiffAlertToken.length == 1) {
                "0$highPreDiffAlertToken"
            } else {
                highPreDiffAlertToken
            }
            val noGoHighPressureToken = Utility.getIntToHex(noGoHighPressure)
            val noGoHighPressureTokenCommandToken = if (noGoHighPressureToken.length == 1) {
                "0$noGoHighPressureToken"
            } else {
                noGoHighPressureToken
            }
            val highTemperatureToken = Utility.getIntToHex(highTemperature)
            val highTemperatureTokenCommandToken = if (highTemperatureToken.length == 1) {
                "0$highTemperatureToken"
            } else {
                highTemperatureToken
            }
            val highTemperatureReAlertToken = Utility.getIntToHex(highTemperatureReAlert)
            val highTemperatureReAlertTokenCommandToken = if (highTemperatureReAlertToken.length == 1) {
                "0$highTemperatureReAlertToken"
            } else {
                highTemperatureReAlertToken
            }
            val noGoTemperatureToken = Utility.getIntToHex(noGoTemperature)
            val noGoTemperatureTokenCommandToken = if (noGoTemperatureToken.length == 1) {
                "0$noGoTemperatureToken"
            } else {
                noGoTemperatureToken
            }
            // Alert payload: tyre number, then low limit and its pre-alert, high limit and its
            // pre-alert, temperature limit and its re-alert, 14 hex characters when each token has
            // two.
            val rawAlertDataConfig = "$tireNo$lowPressureCommandToken$lowPreDiffAlertCommandToken" +
                    "$highPressureCommandToken$highPreDiffAlertTokenCommandToken" +
                    "$highTemperatureTokenCommandToken$highTemperatureReAlertTokenCommandToken"

            // No-go payload: tyre number, then no-go low, high and temperature, 8 hex characters.
            val rawAlertDataConfigNoGo =
                tireNo + noGoLowPressureCommandToken + noGoHighPressureTokenCommandToken + noGoTemperatureTokenCommandToken

            val inputCommand = Utility.getInputBytes(rawAlertDataConfig)
            Log.d("Kiran: ", "noGoConfigCommand: $rawAlertDataConfigNoGo")
            val inputCommandNoGo = Utility.getInputBytes(rawAlertDataConfigNoGo)
            connectionObservable!!
                .firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.writeCharacteristic(
                        BluetoothUUID.HUD_ALERT_CONFIGIRATION_SERVICE_UUID.uuid, inputCommand
                    )
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {

                    },
                    {
                        showMsgError(it)
                    }
                )
            // The two writes are separate subscriptions, and only the no-go write's success checks
            // whether this was tyre "05".
            connectionObservable!!
                .firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.writeCharacteristic(
                        BluetoothUUID.HUD_NOGO_ALERT_CONFIGIRATION_SERVICE_UUID.uuid,
                        inputCommandNoGo
                    )
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        checkForDoneAllConfig(tireNo)
                    },
                    {
                        Log.d("Write Alert Config", "failed")
                        showMsgError(it)
                    }
                )
        }
    }

    /**
     * Tyre "05" is treated as the last tyre: its no-go write success sends done code "04", which
     * finishes the configuration.
     */
    private fun checkForDoneAllConfig(tireNo: String) {
        if (tireNo == "05") {
            writeDoneConfigurationCommand("04")
        }
    }

    /**
     * Payload is tyre number, the tag MAC string, "000000", then the tag type or "AB" code;
     * success moves on through checkForTireConfig, and failure shows the error.
     */
    @SuppressLint("CheckResult", "InflateParams")
    private fun validateAndWriteTireConfig(
        tireNo: String,
        tpmsTagType: String,
        tpmsTagMacId: String
    ) {
        if (isConnected1) {
            val commandData =
                tireNo + tpmsTagMacId + "000000" + tpmsTagType
            Log.d("Kiran: ", "tireConfigCommand: $commandData")
            val data = Utility.getInputBytes(commandData)
            connectionObservable!!
                .firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.writeCharacteristic(
                        BluetoothUUID.HUD_TIRE_CONFIGIRATION_SERVICE_UUID.uuid, data
                    )
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        checkForTireConfig(tireNo)
                    },
                    {
                        showMsgError(it)
                    }
                )
        }
    }

    /**
     * Tyre "05" finishing its tire write starts the alert pass; without a TYRE_3A configuration
     * the flow stops after the tire writes.
     */
    private fun checkForTireConfig(tireNo: String) {
        if (tireNo == "05") {
            onWriteAlertConfigurations()
        }
    }

    /**
     * Logs and shows a write error with the exception text.
     */
    private fun showMsgError(throwable: Throwable) {
        Timber.d("Pod Error  : $throwable")
        showErrorMsg("Write error: $throwable")
    }

    /**
     * Picks title and message for the action; an action outside 0 to 2 shows no dialog.
     */
    private fun showDialogForConfirmation() {
        when (action) {
            0 -> {
                showDialogForScanningDevice(
                    getString(R.string.title_confirmation_sync_config),
                    getString(R.string.msg_confirmation_sync_config)
                )
            }
            1 -> {
                showDialogForScanningDevice(
                    resources.getString(R.string.title_update_hud),
                    resources.getString(R.string.msg_confirmation_upload_firmware)
                )
            }
            2 -> {
                showDialogForScanningDevice(
                    resources.getString(R.string.msg_title_sync_tpms_data),
                    resources.getString(R.string.msg_confirmation_sync_tpms_data)
                )
            }
        }
    }

    /**
     * Yes starts scanning and No leaves the screen.
     */
    private fun showDialogForScanningDevice(title: String?, message: String) {
        DialogUtils.showYesNoAlert(
            this,
            title, message,
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onYesClick() {
                    scanHudDevices()
                }

                override fun onNoClick() {
                    onBackPressed()
                }
            }
        )
    }

    /**
     * Sets the adapter name to "HUD" plus the stored device id and advertises it, non-connectable,
     * with low latency and high power. It does nothing without BLUETOOTH_CONNECT on Android 12+ or
     * when the adapter has no advertiser.
     */
    private fun startAdvertising() {
        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        bluetoothManager.adapter.name= "HUD"+vehicle?.deviceMacId

        val bluetoothLeAdvertiser: BluetoothLeAdvertiser? = bluetoothManager.adapter.bluetoothLeAdvertiser
        if (bluetoothLeAdvertiser == null) {
            Log.w("TAG", "Failed to create advertiser")
            return
        }

        val advertiseSettings: AdvertiseSettings = AdvertiseSettings.Builder()
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
            .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
            .setConnectable(false)
            .build()

        val advertiseData: AdvertiseData = AdvertiseData.Builder()
            .setIncludeDeviceName(true)
            .build()

        bluetoothLeAdvertiser.startAdvertising(advertiseSettings, advertiseData, advertiseCallback)
    }

    /**
     * Empty callback; it is shared so stopAdvertising can stop this same advertisement.
     */
    private val advertiseCallback: AdvertiseCallback = object : AdvertiseCallback() {}

    /**
     * Stops the advertisement started with advertiseCallback; it does nothing without
     * BLUETOOTH_ADVERTISE on Android 12+ or without an advertiser.
     */
    @SuppressLint("MissingPermission")
    fun stopAdvertising() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED
        ) return
        val bluetoothLeAdvertiser: BluetoothLeAdvertiser? = bluetoothManager.adapter.bluetoothLeAdvertiser
        if (bluetoothLeAdvertiser == null) {
            Log.w("TAG", "Failed to create advertiser")
            return
        }
        bluetoothLeAdvertiser.stopAdvertising(advertiseCallback)
    }

    /**
     * Non-cancelable warning whose OK leaves the screen; the message adds a hint to check phone
     * Bluetooth settings.
     */
    private fun showBleExceptionDialog(errorMsg: String){
        val messages = "$errorMsg\n Check your Mobile device bluetooth Settings. "
        AlertDialog.Builder(this, dialogTheme).run {
            setCancelable(false)
            setTitle(getString(R.string.warning))
            setMessage(messages)
            setPositiveButton(R.string.ok) { _, _ ->
                onBackPressed()
            }
            show()
        }
    }
    /**
     * Splits the firmware text into firmware (first four characters) and hardware (the rest),
     * stores them locally with the sync flags cleared, then reports to the server when online.
     */
    @SuppressLint("SetTextI18n", "CheckResult")
    private fun updateHudSyncStatus() {
        // substring(0, 4) throws when the stored text is shorter than four characters; a null text
        // gives empty strings.
        val splitVersionArray = readFactorySettingsData?.substring(0, 4)?:""
        val hardwareVersion = readFactorySettingsData?.substring(4)?:""
        repository.updateHudSyncFirmwareStatus(false,"",vehicleRegNo!!,splitVersionArray,hardwareVersion)
        if (isNetworkAvailable()) {
            presenter.updateHudSyncStatusOnServer(
                vehicle?.serverVehicleID?:"", false, "", splitVersionArray, hardwareVersion ,false)
        }else{
            // Offline, the vehicle record, or a new one when none was loaded, gets its sync flags
            // cleared and versions set, and the flow ends at once through the success callback.
            val vehicle=vehicle?:Vehicle()
            vehicle?.syncStatus=false
            vehicle?.hudSyncStatus=false
            vehicle?.hudSyncSource=""
            vehicle?.hudFirmwareVersion=splitVersionArray
            vehicle?.hudHardwareVersion=hardwareVersion
            repository.updateVehicle(vehicle)
            updateHudSyncStatusOnServerSuccess(null, false, true, "", "", "")
        }

    }



    /**
     * The arguments are not read here. It cancels notification 10001 and, 7 s later, disconnects
     * if still connected and shows the done state with its dialog.
     */
    override fun updateHudSyncStatusOnServerSuccess(
        response: ApiResponse?,
        dfuComplete: Boolean,
        hudSyncStatus: Boolean, hudSyncSource: String,
        hudFirmwareVersion: String, hudHardwareVersion: String
    ) {
        NotificationManagerCompat.from(this).cancel(10001)
        handlerDeviceConfigComplete.postDelayed(
            {

                if (isConnected1) {
                    triggerDisconnect()
                }
                changeScanningUI("Configuration\nDone","configDone")
            }, 7000
        )
    }

    /**
     * No-connectivity result: clears the local sync flags, leaving the versions as they are, and
     * finishes the same way as a success.
     */
    override fun showNoConnectivityError1() {
        val vehicle = vehicle?: Vehicle()
        vehicle?.syncStatus=false
        vehicle?.hudSyncStatus = false
        vehicle?.hudSyncSource = ""
        repository.updateVehicle(vehicle)
        updateHudSyncStatusOnServerSuccess(null, false, true, "", "", "")
    }

    /**
     * Non-cancelable success dialog. OK clears hudSyncStatus and hudSyncSource on the loaded
     * vehicle, publishes it on RxBus id 34 and leaves the screen.
     */
    private fun showDialogDoneConfiguration() {
        try {
            android.app.AlertDialog.Builder(this, dialogTheme).run {
                setTitle(getString(R.string.label_success))
                setMessage(getString(R.string.msg_complete_succesfully_config_sync))
                setCancelable(false)
                setPositiveButton(
                    R.string.ok
                ) { _, _ ->
                    vehicle!!.hudSyncStatus = false
                    vehicle!!.hudSyncSource = ""
                    RxBus.publish(34, vehicle!!)
                    onBackPressed()
                }
                create()
            }.show()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

}
