package com.calvenex.android.ui.hudConfig

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.exceptions.BleScanException
import com.calvenex.android.R
import com.calvenex.android.CalvenexApplication
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.databinding.ActivitySendPairingInfoBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.hud.SendPairingInfoContract
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.UUID

class SendPairingInfoActivity : BaseActivity(), View.OnClickListener, SendPairingInfoContract.View {


    lateinit var bindingPairing: ActivitySendPairingInfoBinding

    var rxBleClient: RxBleClient? = null
    var scanSubscription: Disposable? = null
    var bleStateSubscription: Disposable? = null

    var disposeBag = CompositeDisposable()
    lateinit var bluetoothManager: BluetoothManager
    var bleDevice1: RxBleDevice? = null
    var vehicle: Vehicle? = null
    var vehicleRegNo: String? = null
    var action: Int? = null
    var handlerDeviceConfigComplete = Handler(Looper.getMainLooper())
    var handlerSyncData = Handler(Looper.getMainLooper())
    var handlerWriteConfiguration = Handler(Looper.getMainLooper())
    var handlerProgressBar = Handler(Looper.getMainLooper())
    lateinit var deviceTypeName: String
    var bootLoaderMacAddress: String? = null
    var deviceMacId: String? = null
    var connectionObservable: Observable<RxBleConnection>? = null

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

    fun onCheckSyncConfigurationType() {
        val hudSyncSource = vehicle?.hudSyncSource
        // Swap commands are written first only when SWAP_TYRES is the sole kind of pending change;
        // if any other source is also listed, the full vehicle or SmartStick configuration is
        // written instead.
        if (hudSyncSource != null && hudSyncSource.contains("SWAP_TYRES") && !hudSyncSource.contains("ALERT_SET_POINT") &&
            !hudSyncSource.contains("TAG_REPLACE") && !hudSyncSource.contains("UPDATE_ODOMETER") && !hudSyncSource.contains(
                "UPDATE_VEHICLE"
            ) &&
            !hudSyncSource.contains("UNIT_CHANGE") && !hudSyncSource.contains("CONNECTEDKIT_ASSIGNED") && !hudSyncSource.contains(
                "UPGRADE_CONNECTED"
            ) &&
            !hudSyncSource.contains("HUD_INTERVAL")

        ) {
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

    fun onCheckTireSwapCommand(uuid: UUID) {
        var hasSent = false
        val hudSyncSource = vehicle?.hudSyncSource!!
        val list: List<String> = hudSyncSource.split(",")
        // Delay in milliseconds between consecutive swap writes: 3000 for SMART_STICK, 9000
        // otherwise.
        val time = if (vehicle?.deviceType == "SMART_STICK") 3000 else 9000
        // A SMART_STICK with three or more entries in the sync source list gets the full tire
        // configuration written in one step instead of individual swap commands.
        if (vehicle?.deviceType == "SMART_STICK" && list.size >= 3) {

            onWriteTireConfigurations()
        } else {
            // With fewer than two comma-separated entries there is no swap pair to send, so the
            // vehicle configuration is written directly.
            if (list.size >= 2) {
                for ((index, it) in list.withIndex()) {
                    if (it.contains("-")) {
                        // each "from-to" entry is one tire swap to write
                        val list1 = it.split("-")
                        val fromPosition = list1[0]
                        val toPosition = list1[1]
                        // Only the first swap is written at once; each later one is posted with
                        // the same fixed delay, not a growing one, so all later swaps fire
                        // together about one delay after the first.
                        if (hasSent) {
                            Handler(Looper.getMainLooper()).postDelayed({ onWriteTireSwapCommand(fromPosition, toPosition, uuid) }, time.toLong())
                        } else {
                            onWriteTireSwapCommand(fromPosition, toPosition, uuid)
                        }
                        hasSent = true
                    }
                    // After the last entry, the configuration type is checked again 2000 ms after
                    // the swap delay, e.g. 11000 ms for a HUD, provided at least one swap was
                    // written.
                    if (list.size == index.plus(1) && hasSent) {
                        Handler(Looper.getMainLooper()).postDelayed({ onCheckSyncConfigurationType() }, time + 2000.toLong())
                    }
                }

            } else {
                writeVehicleConfigCommand()
                return
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == bindingPairing.include3.buttonSyncPairingInformation) {
            // The button label doubles as state: "Check Vehicle" means the sync is finished, so
            // the vehicle is published on the bus and the screen closes instead of scanning again.
            if (bindingPairing.include3.buttonSyncPairingInformation.text == "Check Vehicle") {
                RxBus.publish(
                    34,
                    vehicle!!
                )
                onBackPressedDispatcher.onBackPressed()
                return
            } else {
                scanHudDevices()
            }


        }
    }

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
        vehicle = getRepository().getVehicle(vehicleRegNo ?: "")
        supportActionBar!!.title = vehicleRegNo
        bluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        deviceTypeName = "HUD"
        if (vehicle?.deviceType.toString() == "SMART_STICK") deviceTypeName = "SmartStick"
        rxBleClient = (application as CalvenexApplication).bleClient
        // An already synced vehicle does not run action 2 again; it falls back to action 0.
        if (vehicle?.hudSyncStatus == true) {
            if (action == 2) {
                action = 0
            }
        }

        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(bluetoothReceiver, filter)

        // deviceMacId is stored as 12 hex digits with no separators; it is split into six byte
        // pairs and joined with colons, e.g. "A1B2C3D4E5F6" becomes "A1:B2:C3:D4:E5:F6". Any other
        // length leaves deviceMacId and bootLoaderMacAddress null.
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

        observeBleStateChanges()
        // This tests the raw stored value, not the formatted one, so a non-empty value whose
        // length is not 12 reaches getBleDevice with a null deviceMacId and throws on the !!.
        if (vehicle?.deviceMacId.isNullOrEmpty()) {
            showErrorMsg("Add HUD Mac Address")
        } else {
            bleDevice1 =
                (application as CalvenexApplication).bleClient!!.getBleDevice(deviceMacId!!)
            connectionObservable = prepareConnectionObservable()
        }

        bindingPairing.include3.buttonSyncPairingInformation.setOnClickListener(this)
        showDialogForConfirmation()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachLifecycle(lifecycle)
        presenter.detachView()
        scanSubscription?.dispose()
        bleStateSubscription?.dispose()
        // clear() disposes the current subscriptions but keeps the bag usable.
        disposeBag.clear()
        if (bluetoothManager.adapter.isEnabled) {
            stopAdvertising()
        }
        // restart the Bluetooth adapter
        try {
            // The adapter restart is posted 300 ms after teardown so that advertising can stop
            // first. It runs on the main looper, so the 400 ms sleep blocks the UI thread. The
            // surrounding try only catches errors from posting, not from the posted block.
            Handler(Looper.getMainLooper()).postDelayed({
                if (bluetoothManager.adapter.isEnabled) {
                    bluetoothManager.adapter.apply {
                        disable()
                        Thread.sleep(400)
                        enable()
                    }
                }
            }, 300)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Pending delayed writes and progress updates are removed so they cannot run against a
        // destroyed activity. Swap writes posted through new Handler instances are not covered by
        // this.
        handlerDeviceConfigComplete.removeCallbacksAndMessages(null)
        handlerSyncData.removeCallbacksAndMessages(null)
        handlerWriteConfiguration.removeCallbacksAndMessages(null)
        handlerProgressBar.removeCallbacksAndMessages(null)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == STORAGE_RUNTIME_PERMISSION_REQUEST) {
            // Only the first result is checked; an empty result array, as when the request is
            // interrupted, is ignored.
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                onRuntimePermissionDenied(requestCode)
            }
        }
    }

    fun onScanFailure(throwable: Throwable) {
        // Only BleScanException is handled; any other throwable is dropped silently.
        if (throwable is BleScanException) {
            handleBleException(throwable)
        }

    }

}
