/*
 * Runs a Bluetooth LE firmware update for the head-up unit of one stored vehicle. onCreate loads
 * the vehicle, formats its MAC address and picks the firmware name and URL by hardware version.
 * onConnectClicked then finds or downloads the file, updateFileInfo checks it and starts a scan,
 * and a scan hit leads through a dialog to onUploadClicked, which starts the Nordic DFU service.
 * dfuProgressListener drives the UI and records sync state: BOOTLOADER_MODE is added to the sync
 * source at 1% and removed on completion, through the presenter when online or the repository when
 * offline. The resumed, dfuCompleted and dfuError fields hold results that arrive while the
 * activity is paused.
 */
package com.selvivan.calvenex.ui.hudConfig.dfu

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.DownloadManager
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.hud.SendPairingInfoContract
import com.selvivan.calvenex.ui.hudConfig.dfu.fragment.UploadCancelFragment
import com.selvivan.calvenex.ui.utility.Utility

import java.io.File

import javax.inject.Inject

import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings

/**
 * Acts as the view for SendPairingInfoContract, whose presenter reports back through
 * updateHudSyncStatusOnServerSuccess, showNoConnectivityError1 and showError. It also acts as the
 * CancelFragmentListener that UploadCancelFragment calls through onCancelUpload.
 */
class DfuActivity : BaseActivity(), UploadCancelFragment.CancelFragmentListener,
    SendPairingInfoContract.View {

    /**
     * Null until setGUI runs. Later code dereferences these views with !!, so setGUI must run
     * before any scan result or DFU callback arrives.
     */
    private var connectButton: Button? = null
    private var progressBar: ProgressBar? = null

    private var textPercentage: TextView? = null
    private var textUploading: TextView? = null

    //Bluetooth connectivity
    private var selectedDevice: BluetoothDevice? = null
    /**
     * True between startScan and stopScan. stopScan only calls the scanner when this is set, and
     * onBatchScanResults only offers the upload dialog while it is set.
     */
    private var scanning = false

    /**
     * Carries only the scan timeout post; onDestroy clears it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Mirrors onResume and onPause. DFU callbacks that arrive while this is false store their
     * result in dfuError or dfuCompleted, and onResume shows it later.
     */
    private var resumed = false
    private var dfuError: String? = null
    private var dfuCompleted = false

    //Firmware file
    private var filePath: String? = null
    private var fileName = ""
    private var fileSize = ""
    /**
     * Chooses the extension pattern in updateFileInfo and whether onUploadClicked attaches the
     * file as a zip; onCreate sets it to 0.
     */
    private var fileType = 0 //0==zip 1==hex/bin

    private var fileTypeTmp = 0
    /**
     * Set only when the file extension passes updateFileInfo's check, or when setGUI restores a
     * running DFU. onUploadClicked refuses to start without it.
     */
    private var statusOk = false
    /**
     * Counts download attempts. onConnectClicked raises it for each enqueued download,
     * updateFileInfo resets it to 0, and checkFirmwareDownload retries only when it is exactly 1.
     */
    private var retryCount = 0
    /**
     * Each delayed step has its own Handler so onDestroy can drop its pending posts: download
     * polling here, then the 30 s completion message and the 30 s redirect after a finished
     * upgrade.
     */
    private var retryFileDownload: Handler = Handler(Looper.getMainLooper())
    private val handlerCompleteFw = Handler(Looper.getMainLooper())
    private val handlerRedirectScreen = Handler(Looper.getMainLooper())

    //DFU CONFIG
    private var scope: Int? = null

    /**
     * vehicleRegNo comes from the intent and keys both the repository lookup and the sync writes.
     * macAddress is the colon form of the vehicle's deviceMacId, or null when that id is not 12
     * characters long.
     */
    private var vehicleRegNo: String? = null
    private var macAddress: String? = null
    private var vehicle: Vehicle? = null

    @Inject
    lateinit var presenter: SendPairingInfoContract.Presenter

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var repository: CalvenexRepository

    /**
     * Guards the one-time BOOTLOADER_MODE report so later progress events at 1% do not repeat it.
     */
    private var isSyncStatusUpdated = false

    /**
     * Picked in onCreate from preferences by hudHardwareVersion. The name is also the local file
     * name under the app folder, so download and lookup use the same path.
     */
    private var firmwareFileUrl: String? = null
    private var firmwareFileName: String? = null

    /*************************************************************
     * BLE Connectivity Logic
     **************************************************************/


    private val scanCallback: ScanCallback

    /**
     * scanCallback is assigned here because the val has no initializer. Its methods touch
     * connectButton, which setGUI sets in onCreate before any scan can start.
     */
    init {
        // init scan callback
        scanCallback = object : ScanCallback() {

            @SuppressLint("SetTextI18n")
            override fun onBatchScanResults(results: List<ScanResult>) {
                // With the 1000 ms report delay set in startScan, results arrive here in batches.
                // An empty batch leaves the scan running.
                if (results.isEmpty()) return

                // Takes the first result. It matches either the HUD address or its bootloader
                // address, since those are the only two filters.
                selectedDevice = results[0].device

                // Shows at most 8 characters of the advertised name. A null name renders as "Name
                // -null" through the string template.
                connectButton!!.text = "Name -"+results[0].scanRecord!!.deviceName?.take(8)
                if (scanning) {
                    //NOW FIRMWARE AVAILABLE
                    showDialogForUploadFirmware()
                }

                // Stops after the first non-empty batch, so the upload dialog is offered once per
                // scan.
                stopScan()
                scanning = false
            }

            // With a non-zero report delay the scanner delivers results through
            // onBatchScanResults, so this method only logs.
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                Log.d("DfuActivity", "HUD Scan Result $result")
            }

            // Scan failures are ignored. The timeout in startScan still resets the button and
            // stops the scan.
            override fun onScanFailed(errorCode: Int) {
            }

        }
    }

    /**
     * Returns the inverse of checkRuntimePermission's result. onCreate proceeds to
     * onConnectClicked only when this is true; otherwise onConnectClicked can still run from
     * onRequestPermissionsResult after a storage grant.
     */
    private fun checkStoragePermission(): Boolean {

        return if (checkRuntimePermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return false
        } else
            true
    }

    /*************************************************************
     * Firmware location
     **************************************************************/

    @SuppressLint("SetTextI18n")
    fun updateFileInfo(fileName: String, fileSize: Long) {
        // Reset for each accepted file, so a later download failure again gets one retry.
        retryCount = 0
        this.fileSize = fileSize.toString()
        //zip/hex/bin
        val fileType = if (this.fileType == 0) "(?i)ZIP" else "(?i)HEX|BIN"
        // Example: "hud_fw.zip" gives the extension "zip", which matches (?i)ZIP, so statusOk
        // becomes true. "hud_fw.bin" with the field at 0 fails the match.
        val fileTypeOk = MimeTypeMap.getFileExtensionFromUrl(fileName).matches(fileType.toRegex())
        // Scanning below starts whatever the result; statusOk is enforced only when
        // onUploadClicked runs.
        statusOk = fileTypeOk
        if (statusOk) {
            // Passed to DfuServiceInitiator.setScope in onUploadClicked. A rejected file leaves
            // any earlier scope in place.
            scope = 2
        }

        //Keep the screen on during the update
        isScreenOnDisplay()

        //Start Ble Scanning
        startScan()
    }

    /**
     * The flag stays on for the window's life; this activity never clears it.
     */
    fun isScreenOnDisplay() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


    /**
     * Hides the progress views and forgets the file, so another upload needs a fresh
     * updateFileInfo. clearDevice also drops the scanned device, which only onTransferCompleted
     * asks for.
     */
    fun clearUI(clearDevice: Boolean) {
        progressBar!!.visibility = View.INVISIBLE
        textPercentage!!.visibility = View.INVISIBLE
        textUploading!!.visibility = View.INVISIBLE
        if (clearDevice) {
            selectedDevice = null
        }
        fileName = ""
        fileSize = ""
        filePath = null
        statusOk = false
    }


    /*************************************************************
     * Uploads Progress callbacks
     **************************************************************/

    private val dfuProgressListener: DfuProgressListener = object : DfuProgressListenerAdapter() {
        // The connecting, starting, DFU-mode, validating and disconnecting phases report no
        // percentage. Each one switches the bar to indeterminate and changes only the status text.
        override fun onDeviceConnecting(deviceAddress: String) {
            progressBar!!.setIndeterminate(true)
            textPercentage!!.setText(R.string.dfu_status_connecting)
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            progressBar!!.setIndeterminate(true)
            textPercentage!!.setText(R.string.dfu_status_starting)
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
            progressBar!!.setIndeterminate(true)
            textPercentage!!.setText(R.string.dfu_status_switching_to_dfu)
        }

        // Called repeatedly during the transfer. When partsTotal is above 1, for example
        // currentPart 1 and partsTotal 2, the label uses the part string with those two numbers;
        // otherwise it shows the plain uploading text.
        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            progressBar!!.setIndeterminate(false)
            progressBar!!.setProgress(percent)
            textPercentage!!.text = getString(R.string.dfu_uploading_percentage, percent)

            if (partsTotal > 1) {
                textUploading!!.text = getString(R.string.dfu_status_uploading_part, currentPart, partsTotal)
            } else {
                textUploading!!.setText(R.string.dfu_status_uploading)
            }

            //percent == 1 // 1% -> bootloader mode
            if (percent == 1 && !isSyncStatusUpdated) {
                // Set before reporting, so the report runs at most once per activity instance.
                // Example: a synced vehicle with source "APP" reports "APP,BOOTLOADER_MODE", and
                // an unsynced one reports just "BOOTLOADER_MODE". vehicle must be non-null here.
                isSyncStatusUpdated = true
                //Mark the HUD sync source as BOOTLOADER_MODE

                val hudSyncSource = if (vehicle!!.hudSyncStatus) {
                    "${vehicle?.hudSyncSource},BOOTLOADER_MODE"
                } else
                    "BOOTLOADER_MODE"

                // Online, the status goes to the presenter with the last flag false. Offline, the
                // vehicle is saved locally with syncStatus false, and the view callback is then
                // called directly with a null response and dfuComplete false, which writes
                // updateHudSyncStatus.
                if (isNetworkAvailable()) {
                    presenter!!.updateHudSyncStatusOnServer(
                        vehicle?.serverVehicleID ?: "",
                        true,
                        hudSyncSource,
                        vehicle?.hudFirmwareVersion ?: "",
                        vehicle?.hudHardwareVersion ?: "", false
                    )
                } else {
                    //Update in Local db
                    repository.updateVehicle(getVehicleForUpdate(vehicle))

                    //response == null
                    updateHudSyncStatusOnServerSuccess(
                        null,
                        false,
                        true,
                        hudSyncSource,
                        vehicle?.hudFirmwareVersion ?: "",
                        vehicle?.hudHardwareVersion ?: ""
                    )
                }

            }

        }

        override fun onFirmwareValidating(deviceAddress: String) {
            progressBar!!.setIndeterminate(true)
            textPercentage!!.setText(R.string.dfu_status_validating)
        }

        override fun onDeviceDisconnecting(deviceAddress: String) {
            progressBar!!.setIndeterminate(true)
            textPercentage!!.setText(R.string.dfu_status_disconnecting)
        }

        // Rebuilds the sync source without BOOTLOADER_MODE and picks the version pair for the
        // hardware. It then reports with dfuComplete true and either shows completion now, when
        // resumed, or flags it for onResume.
        override fun onDfuCompleted(deviceAddress: String) {
            textPercentage!!.setText(R.string.dfu_status_completed)

            //Remove BOOTLOADER_MODE from the sync source after the upgrade
            var hudSyncSource = ""
            // hudsyncStatus is true only when the vehicle was synced and its source is neither
            // empty nor exactly BOOTLOADER_MODE. In every other case hudSyncSource stays empty.
            val hudsyncStatus = if (vehicle!!.hudSyncStatus) {
                if (vehicle!!.hudSyncSource != "BOOTLOADER_MODE" && vehicle!!.hudSyncSource != "") {
                    // Keeps each comma-separated entry except BOOTLOADER_MODE. Every index branch
                    // appends the same way, with index 0 starting the string. Example:
                    // "APP,BOOTLOADER_MODE,GPS" gives "APP" at 0, skips index 1, then "APP,GPS" at
                    // 2.
                    vehicle?.hudSyncSource!!.split(",").forEachIndexed { index, value ->
                        var flag  = true
                        if(value=="BOOTLOADER_MODE") {
                            flag = false
                        }
                        when (index) {
                            0 -> hudSyncSource = if(flag) "$value" else ""
                            1 -> hudSyncSource = if(flag) "$hudSyncSource,$value" else hudSyncSource
                            2 -> hudSyncSource = if(flag) "$hudSyncSource,$value" else hudSyncSource
                            3 -> hudSyncSource = if(flag) "$hudSyncSource,$value" else hudSyncSource
                            4 -> hudSyncSource = if(flag) "$hudSyncSource,$value" else hudSyncSource
                            else -> {
                                hudSyncSource = if(flag) "$hudSyncSource,$value" else hudSyncSource
                            }
                        }
                    }
                    true
                } else
                    false
            } else
                false

            //Step 1 :- HUD firmware and Hardware
            var hudFirmwareVersion = if (appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_FIRMWARE_VERSION).isNullOrEmpty()) ""
            else appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_FIRMWARE_VERSION)

            // Both versions default to the BLE keys. H1.2 and H2.0 vehicles override them with
            // their own keys, and any other hardware version keeps the defaults. An absent or
            // empty preference becomes an empty string.
            var hudHardwareVersion = if (appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_HARDWARE_VERSION).isNullOrEmpty()) ""
            else appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_HARDWARE_VERSION)

            if (vehicle?.hudHardwareVersion == "H1.2") {

                hudFirmwareVersion = if (appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_FIRMWARE_VERSIONV2).isNullOrEmpty()) ""
                else appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_FIRMWARE_VERSIONV2)

                hudHardwareVersion = if (appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_HARDWARE_VERSIONV2).isNullOrEmpty()) ""
                else appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_HARDWARE_VERSIONV2)

            } else if (vehicle?.hudHardwareVersion == "H2.0") {

                hudFirmwareVersion = if (appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_FIRMWARE_VERSIONH2).isNullOrEmpty()) ""
                else appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_FIRMWARE_VERSIONH2)

                hudHardwareVersion = if (appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_HARDWARE_VERSIONH2).isNullOrEmpty()) ""
                else appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_HARDWARE_VERSIONH2)
            }

            // With dfuComplete true, the success callback stores the firmware status, shows the
            // initialization text and closes the screen after 30 s. Offline, the same callback
            // runs directly after the vehicle is saved locally with the new versions and sync
            // fields.
            if (isNetworkAvailable()) {
                presenter!!.updateHudSyncStatusOnServer(
                    vehicle?.serverVehicleID ?: "",
                    hudsyncStatus,
                    hudSyncSource,
                    hudFirmwareVersion,
                    hudHardwareVersion,
                    true
                )
            } else {
                //Update in Local db
                val updatedVehicle = getVehicleForUpdate(vehicle)
                updatedVehicle.hudFirmwareVersion = hudFirmwareVersion
                updatedVehicle.hudHardwareVersion = hudHardwareVersion
                updatedVehicle.hudSyncStatus = hudsyncStatus
                updatedVehicle.hudSyncSource = hudSyncSource
                repository.updateVehicle(updatedVehicle)

                //response == null
                updateHudSyncStatusOnServerSuccess(
                    null,
                    true,
                    hudsyncStatus,
                    hudSyncSource,
                    hudFirmwareVersion,
                    hudHardwareVersion
                )
            }

            // When the activity is visible, onTransferCompleted runs after 200 ms and DFU
            // notification 283 is cancelled. When it is paused, dfuCompleted defers both to
            // onResume.
            if (resumed) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({ //give user possibility to see the message
                    onTransferCompleted()
                    // if this activity is still open and upload process was completed, cancel the DFU notification
                    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(283)
                }, 200)
            } else {
                dfuCompleted = true
            }

        }

        // An abort resets the UI without clearing the device. The aborted message appears after
        // the same 200 ms delay.
        override fun onDfuAborted(deviceAddress: String) {
            textPercentage!!.setText(R.string.dfu_status_aborted)
            // let's wait a bit until we cancel the notification. When canceled immediately it will be recreated by service again.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                onUploadCanceled()
                // if this activity is still open and upload process was completed, cancel the DFU notification
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(283)
            }, 200)
        }

        // While paused, the message is kept in dfuError for onResume. Passing isUploadError true
        // shows a dialog whose OK closes the activity.
        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String) {
            if (resumed) {
                showErrorMessage(message, true)
                // let's wait a bit until we cancel the notification. When canceled immediately it will be recreated by service again.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    // if this activity is still open, cancel the DFU notification
                    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(283)
                }, 200)
            } else {
                dfuError = message
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feature_dfu)

        // Injection must come before the repository and preference reads below, since those
        // lateinit properties are unset until then.
        getActivityComponent()!!.inject(this)

        vehicleRegNo = intent.getStringExtra(ARG_VEHICLE_REGISTRATION_NO)

        // A missing extra becomes an empty registration number. The lookup may return null, and
        // the !! below then throws.
        vehicle = repository.getVehicle(vehicleRegNo ?: "")

        val hudMacID = vehicle?.deviceMacId

        // Only a 12-character id is formatted, e.g. "A1B2C3D4E5F6" becomes "A1:B2:C3:D4:E5:F6".
        // Other lengths leave macAddress null, and startScan then reports "MacAddress Not Found
        // !".
        hudMacID!!.let {
            if (it.length == 12) {
                macAddress = it.substring(0, 2) + ":" + it.substring(2, 4) + ":" + it.substring(
                    4,
                    6
                ) + ":" +
                        it.substring(6, 8) + ":" + it.substring(8, 10) + ":" + it.substring(10, 12)
            }
        }


        // set toolbar
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        // set tool bar title
        val mCustomTitle = findViewById<View>(R.id.toolbar) as Toolbar
        mCustomTitle.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)

        // Show the Up button in the action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "Update HUD Firmware"

        // Attaches the presenter before any DFU callback can report through it; onDestroy detaches
        // it.
        setupPresenter()

        // Only asks to enable Bluetooth; the rest of onCreate continues. onConnectClicked asks
        // again if Bluetooth is still off.
        if (!isBLEEnabled()) {
            showBLEDialog()
        }

        // Must run before onConnectClicked, which can reach startScan and the progress views.
        setGUI()

        // Hardware H1.2, H2.0 and H1.1 each read their own file-name and URL keys. Any other
        // version leaves both null.
        if (vehicle?.hudHardwareVersion == "H1.2") {
            firmwareFileName =
                appPreferences!!.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_FILE_NAMEV2)
            firmwareFileUrl =
                appPreferences!!.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_FILE_URLV2)

        }else if (vehicle?.hudHardwareVersion == "H2.0") {
            firmwareFileName =
                appPreferences!!.getPreferences(AppPreferences.PREFS_KEY_HUD_FILE_NAMEH2)
            firmwareFileUrl =
                appPreferences!!.getPreferences(AppPreferences.PREFS_KEY_HUD_FILE_URLH2)
        }
        else if (vehicle?.hudHardwareVersion == "H1.1") {
            firmwareFileName =
                appPreferences!!.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_FILE_NAME)
            firmwareFileUrl =
                appPreferences!!.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_FILE_URL)
        }

        // A missing URL ends setup here, before the progress listener is registered. The dialog's
        // OK closes the activity.
        if(firmwareFileUrl.isNullOrEmpty()) {
            showDialogForFileNotAvailable()
            return
        }
        else {
            fileType = 0
            // fileType 0 limits the upload to a zip package. If the permission check does not
            // pass, onConnectClicked can run later from onRequestPermissionsResult.
            if (checkStoragePermission()) {
                onConnectClicked()
            }
        }


        // Register the listener to receive DFU progress updates, also after the activity was recreated.
        DfuServiceListenerHelper.registerProgressListener(this, dfuProgressListener)
    }

    /**
     * Removes pending posts on the activity's handlers and unregisters the listener, so those
     * delayed steps do not touch views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()

        presenter.detachLifecycle(lifecycle)
        presenter.detachView()

        // stopScan does nothing unless a scan is active.
        stopScan()

        retryFileDownload.removeCallbacksAndMessages(null)
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuProgressListener)

        handler.removeCallbacksAndMessages(null)
        handlerCompleteFw.removeCallbacksAndMessages(null)
        handlerRedirectScreen.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    /**
     * Replays a completion or error that arrived while paused. It then cancels notification 283
     * and clears both flags so each result is shown only once.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        if (dfuCompleted) {
            onTransferCompleted()
        }
        if (dfuError != null) {
            dfuError?.let { showErrorMessage(it, true) }
        }

        // cancel the DFU notification to avoid having it in the statusBar when the activity is visible
        if (dfuCompleted || dfuError != null) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(283)
            dfuCompleted = false
            dfuError = null
        }
    }


    /*************************************************************
     * Actions Button Click
     **************************************************************/

    fun isDfuServiceRunning(): Boolean {
        // Looks through running services for DfuService by class name. setGUI and onUploadClicked
        // use the result to detect an update already in progress, for example after the activity
        // was recreated.
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (DfuService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Reached from the OK button of showDialogForUploadFirmware. A running DFU opens the cancel
     * dialog instead of starting a second one.
     */
    fun onUploadClicked() {
        // Check whether the DFU service is running
        val running = isDfuServiceRunning()
        if (running) {
            showUploadCancelDialog()
            return
        }

        if (!statusOk) {
            Toast.makeText(this, R.string.dfu_file_status_invalid_message, Toast.LENGTH_LONG).show()
            return
        }

        // Save current state to preferences
        val preferences = getSharedPreferences("myAppPrefs", MODE_PRIVATE)
        // Device name, file name and size are saved in myAppPrefs, so setGUI can restore the
        // labels when the activity is recreated during a running DFU.
        val editor = preferences.edit()
        // selectedDevice must have been set by a scan result; otherwise !! throws.
        editor.putString(PREFS_DEVICE_NAME, selectedDevice!!.name)
        editor.putString(PREFS_FILE_NAME, fileName)
        editor.putString(PREFS_FILE_SIZE, fileSize)
        editor.apply()

        showProgressBar()

        // The template renders mtu as "12", so value parses to 12.
        val mtu = 12
        var value = 12
        try {
            value = """$mtu""".toInt()
        } catch (e: NumberFormatException) {
        }
        // Bonding is not kept and DFU is not forced. The 400 ms delay before each data object is
        // passed to the library.
        val starter = DfuServiceInitiator(selectedDevice!!.address)
            .setDeviceName(selectedDevice!!.name)
            .setKeepBond(false)
            .setForceDfu(false)
            .setPacketsReceiptNotificationsEnabled(false)
            .setPacketsReceiptNotificationsValue(value)
            .setPrepareDataObjectDelay(400L)
        // Turns on the library's buttonless Secure DFU option.
        starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
        // Only fileType 0 attaches filePath as a zip. scope is applied only when updateFileInfo
        // has set it.
        if (fileType == 0) {
            starter.setZip(null, filePath)
            if (scope != null) {
                starter.setScope(scope!!)
            }
        }

        // The service runs apart from the activity; progress comes back through
        // dfuProgressListener.
        starter.start(this, DfuService::class.java)
    }

    /**
     * Runs 200 ms after an abort. It keeps selectedDevice but clears the file, so statusOk stays
     * false until updateFileInfo runs again.
     */
    fun onUploadCanceled() {
        clearUI(false)
        showErrorMsg(getString(R.string.dfu_aborted))
    }

    /**
     * Waits 30 s, then clears everything, including the device, and shows the success message.
     * onDestroy removes this post if the activity closes first.
     */
    fun onTransferCompleted() {
        handlerCompleteFw.postDelayed({
            clearUI(true)
            showErrorMsg(getString(R.string.dfu_success))
        },30*1000)
    }

    /**
     * Called through CancelFragmentListener. It only updates the UI; an abort that follows arrives
     * through onDfuAborted.
     */
    override fun onCancelUpload() {
        progressBar!!.isIndeterminate = true
        textUploading!!.setText(R.string.dfu_status_aborting)
        textPercentage?.text = null
    }

    /**
     * The !! throws if the system returns no Bluetooth service. A missing adapter returns false.
     */
    fun isBLEEnabled(): Boolean {
        val bluetoothManager: BluetoothManager =
            (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)!!
        val adapter: BluetoothAdapter? = bluetoothManager.adapter
        return adapter != null && adapter.isEnabled
    }

    fun showBLEDialog() {
        val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        startActivityForResult(enableIntent, ENABLE_BT_REQ)
    }


    /**
     * Saves to <external files dir>/<app_name>/<firmwareFileName>, the same path onConnectClicked
     * and checkFirmwareDownload check. title is used only for the notification. Returns the
     * DownloadManager id used for polling.
     */
    fun downloadFirmwareFile(baseActivity: Context, url: String?, title: String?): Long {
        val downloadManager = baseActivity.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
        request.setDestinationInExternalFilesDir(
            baseActivity,
            null,
            getString(R.string.app_name)+"/"+firmwareFileName
        )
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setTitle(title)
        return downloadManager.enqueue(request)
    }

    private fun checkFirmwareDownload(refId: Long) {
        val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        // A null cursor or a missing row counts as STATUS_FAILED, so a removed download ends in
        // the failure branch.
        val status = downloadManager.query(DownloadManager.Query().setFilterById(refId))?.use {
            if (it.moveToFirst()) it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
            else DownloadManager.STATUS_FAILED
        } ?: DownloadManager.STATUS_FAILED
        val f = File(
            getExternalFilesDir(null).toString() +
                    "/" + getString(R.string.app_name) + "/" + firmwareFileName
        )
        // Success with the file present hands it to updateFileInfo, which checks it and starts
        // scanning.
        if (status == DownloadManager.STATUS_SUCCESSFUL && f.exists()) {
            fileTypeTmp = 0
            filePath = f.path
            fileName = f.name
            updateFileInfo(f.name, f.length())
        } else if (status == DownloadManager.STATUS_FAILED || status == DownloadManager.STATUS_SUCCESSFUL) {
            //Due to internet issue then retry the firmware file downloading
            if (retryCount == 1) {
                // A failure, or a success without the file, retries only while retryCount is 1.
                // onConnectClicked raises the count to 2, so a second failure shows "File Not
                // found retryCount 2" instead of retrying.
                onConnectClicked()
            } else {
                showErrorMsg("File Not found retryCount $retryCount")
            }
        } else {
            // Pending, running and paused downloads are polled again every 2 s until they succeed
            // or fail.
            retryFileDownload.postDelayed({ checkFirmwareDownload(refId) }, 2 * 1000)
        }
    }

    /*************************************************************
     * Permission Handling
     **************************************************************/

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A location grant restarts the scan. A storage grant resumes the file lookup, and a
        // storage denial goes to onRuntimePermissionDenied.
        if (requestCode == LOCATION_RUNTIME_PERMISSION_REQUEST) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan()
            }
        } else if (requestCode == STORAGE_RUNTIME_PERMISSION_REQUEST) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onConnectClicked()
            } else {
                onRuntimePermissionDenied(1003)
            }
        }
    }

    /**
     * Requires Bluetooth to be on. Otherwise it only asks to enable it and has to be called again.
     */
    fun onConnectClicked() {
        if (isBLEEnabled()) {
            //Check firmware file available in local storage or not ?
            var f = File(
                getExternalFilesDir(null)
                    ?.absolutePath + "/" + getString(R.string.app_name)
            )

            // Creates the app folder that the download destination and the file path both use.
            if (!f.exists()) {
                f.mkdirs()
            }

            f = File(
                getExternalFilesDir(null).toString() +
                        "/" + getString(R.string.app_name) + "/" + firmwareFileName
            )

            // A file already at the path is reused without downloading.
            if (f != null && f.exists()) {
                fileTypeTmp = 0
                filePath = f.path
                fileName = f.name
                updateFileInfo(f.name, f.length())
            } else {
                //Download from Server
                if (isNetworkAvailable()) {
                    if(!firmwareFileUrl.isNullOrEmpty()) {
                        val refId = downloadFirmwareFile(this, firmwareFileUrl, firmwareFileName)
                        // A zero id is treated as a failed enqueue, and nothing further happens.
                        if (refId != 0L) {
                            f = File(
                                getExternalFilesDir(null).toString() +
                                        "/" + getString(R.string.app_name) + "/" + firmwareFileName
                            )
                            // Counts this attempt for checkFirmwareDownload's single retry.
                            retryCount++

                            if (f != null && f.exists()) {
                                fileTypeTmp = 0
                                filePath = f.path
                                fileName = f.name
                                updateFileInfo(f.name, f.length())
                            } else {
                                //Wait for the firmware file download to finish
                                retryFileDownload!!.postDelayed(
                                    {
                                        // When the file is not yet present, polling starts 2 s
                                        // later with the new download id.
                                        checkFirmwareDownload(refId)
                                    }, 2 * 1000
                                )
                            }
                        }
                    }
                    else {
                        showDialogForFileNotAvailable()
                    }
                } else {
                    // No network and no local file: the dialog's OK closes the activity.
                    showBleExceptionDialog(getString(R.string.no_connectivity))
                }
            }
        } else {
            showBLEDialog()
        }
    }

    /*************************************************************
     * GUI View Setup
     **************************************************************/

    fun setupPresenter() {
        presenter?.let {
            it.attachLifecycle(lifecycle)
            it.attachView(this)
        }
    }

    /**
     * Binds the views. When a DFU is already running, it restores the saved labels, sets statusOk
     * and shows the progress views so the listener's updates are visible.
     */
    fun setGUI() {
        connectButton = findViewById(R.id.action_connect)
        textPercentage = findViewById(R.id.textviewProgress)
        textUploading = findViewById(R.id.textviewUploading)
        progressBar = findViewById(R.id.progressbar_file)

        // Retrieve preferences
        val preferences = getSharedPreferences("myAppPrefs", MODE_PRIVATE)
        if (isDfuServiceRunning()) {
            this.fileName =
                preferences.getString(PREFS_FILE_NAME, "") ?: ""
            connectButton?.text = preferences.getString(PREFS_DEVICE_NAME, "")
            this.fileSize =
                preferences.getString(PREFS_FILE_SIZE, "") ?: ""
            statusOk = true
            showProgressBar()
        }

    }


    override val coordinatorLayout: ViewGroup
        get() = findViewById(android.R.id.content)


    /**
     * Presenter callback for the offline case. It saves the vehicle with syncStatus false, then
     * records BOOTLOADER_MODE locally through the non-complete branch of
     * updateHudSyncStatusOnServerSuccess.
     */
    override fun showNoConnectivityError1() {
        val updatedVehicle = getVehicleForUpdate(vehicle)
        val hudFirmwareVersion = updatedVehicle.hudFirmwareVersion
        repository.updateVehicle(updatedVehicle)

        updateHudSyncStatusOnServerSuccess(
            null, false, true,
            "BOOTLOADER_MODE",
            vehicle?.hudFirmwareVersion ?: "",
            vehicle?.hudHardwareVersion ?: ""
        )

    }

    /**
     * Shows the progress views with an empty percentage and the generic uploading label until the
     * first listener event arrives.
     */
    fun showProgressBar() {
        progressBar!!.visibility = View.VISIBLE
        textPercentage!!.visibility = View.VISIBLE
        textPercentage?.text = null
        textUploading!!.setText(R.string.dfu_status_uploading)
        textUploading!!.visibility = View.VISIBLE
    }

    /**
     * Sends the DFU library's action broadcast with action 0, then shows UploadCancelFragment. The
     * user's choice comes back through onCancelUpload.
     */
    fun showUploadCancelDialog() {
        val manager = LocalBroadcastManager.getInstance(this)
        // pause the upload while the cancel dialog is shown
        val cancelAction: Intent = Intent("no.nordicsemi.android.dfu.broadcast.BROADCAST_ACTION")
        cancelAction.putExtra(
            "no.nordicsemi.android.dfu.extra.EXTRA_ACTION",
            0
        )
        manager.sendBroadcast(cancelAction)

        val dialog = UploadCancelFragment.getInstance()
        dialog.show(supportFragmentManager, TAG)
    }

    @SuppressLint("LogNotTimber", "SetTextI18n")
    fun startScan() {

        // A missing MAC address stops here with a plain error message, so no scan starts.
        if(macAddress.isNullOrEmpty()) {
           showErrorMessage("MacAddress Not Found !",false)
            return
        }

        // Used as the second scan filter alongside the HUD's own address.
        var bootloaderMac = Utility.getBootLoaderMacAddress(macAddress!!)

        Log.d("BootloaderCalvenex: ","macAddress1 -> $macAddress\nbootloaderMac -> $bootloaderMac")

        // Returns without scanning when checkSettingsEnabled reports false.
        if (!checkSettingsEnabled()) return

        //BLE scan for the HUD and its bootloader address
        val scanner = BluetoothLeScannerCompat.getScanner()
        // The 1000 ms report delay batches results into onBatchScanResults. Low-latency mode
        // favours a quick find over power use.
        val settings = ScanSettings.Builder()
            .setLegacy(false)
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setReportDelay(1000L)
            .setUseHardwareBatchingIfSupported(false)
             .build()

        // Two address filters: a result matching either one is reported.
        val scanFilters: MutableList<ScanFilter> = ArrayList()
        var scanFilter: ScanFilter = ScanFilter.Builder().setDeviceAddress(macAddress).build()
        scanFilters.add(scanFilter)

        scanFilter = ScanFilter.Builder().setDeviceAddress(bootloaderMac).build()
        scanFilters.add(scanFilter)

        scanner.startScan(scanFilters, settings, scanCallback)
        scanning = true
        connectButton!!.setText("Scanning Hud Device ..")

        // After SCAN_DURATION (180000 ms), a scan that is still running is stopped and the button
        // text reset.
        handler.postDelayed({
            if (scanning) {
                connectButton!!.setText("Scan Device")
                stopScan()
            }
        }, SCAN_DURATION) //SCAN_DURATION 3 minutes
    }

    /**
     * Does nothing unless scanning, so onDestroy and the timeout can call it after the scan has
     * already stopped.
     */
    fun stopScan() {
        if (scanning) {
            val scanner = BluetoothLeScannerCompat.getScanner()
            scanner.stopScan(scanCallback)
            scanning = false
        }
    }


    /**
     * Back asks for confirmation, and OK finishes the activity even while a DFU is running.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this, dialogTheme)
        builder.setCancelable(false)
        builder.setTitle(getString(R.string.warning))
        builder.setMessage("Are you sure want to exit the HUD device update ?")
        builder.setPositiveButton(R.string.ok) { _, _ -> finish() }
        builder.setNegativeButton(R.string.no) { dialogInterface, _ -> dialogInterface.dismiss() }
        builder.show()
    }

    /**
     * Always resets the UI first. An upload error opens a dialog whose OK closes the screen; other
     * errors go to showErrorMsg.
     */
    fun showErrorMessage(message: String,isUploadError:Boolean) {
        clearUI(false)

        if(isUploadError) {
            showBleExceptionDialog(message+"\n\n Check your Mobile device bluetooth Settings or HUD device connection.")
        }
        else {
            showErrorMsg("Upload failed: $message")
        }
    }

    /**
     * Returns true for every item, so only Home has an effect and all other items count as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

    override fun onBluetoothEnabled() {
    }

    /*********************************************************************************************
     * Dialogs
     ********************************************************************************************/

    fun showBleExceptionDialog(message: String) {
        // Not cancelable, so the only way out is OK, which finishes the activity.
        val builder = androidx.appcompat.app.AlertDialog.Builder(this, dialogTheme)
        builder.setCancelable(false)
        builder.setTitle(getString(R.string.warning))
        builder.setMessage(message)
        builder.setPositiveButton(R.string.ok) { _, _ -> finish() }
        builder.show()
    }

    /**
     * Shown when no firmware URL is set or the download cannot start; OK closes the activity.
     */
    fun showDialogForFileNotAvailable() {
        val builder = AlertDialog.Builder(this, dialogTheme)
        builder.setCancelable(false)
        builder.setTitle(getString(R.string.warning))
        builder.setMessage("This device enable to find the valid firmware file. \n Please contact to support team.")
        builder.setPositiveButton(R.string.ok) { _, _ -> finish() }
        builder.show()
    }

    /**
     * Any exception while building or showing the dialog is printed instead of thrown. The upload
     * starts only from OK.
     */
    fun showDialogForUploadFirmware() {
        try {
            val builder = AlertDialog.Builder(this, dialogTheme)
            builder.setTitle(getString(R.string.warning))
            builder.setMessage(getString(R.string.msg_start_upgrade_firmware))
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.ok) { _, _ -> onUploadClicked() }
            builder.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showError(message: String) {
        showErrorMsg(message)
    }

    /**
     * Changes and returns the given object itself, not a copy, so the activity's own vehicle also
     * gets syncStatus false. A null argument yields a new Vehicle.
     */
    fun getVehicleForUpdate(oldVehicle: Vehicle? = null): Vehicle {

        var vehicle = if (oldVehicle == null) Vehicle() else oldVehicle
        vehicle.syncStatus = false
        return vehicle
    }

    /**
     * Two outcomes. With dfuComplete true, it stores the new versions and sync fields, cancels
     * notification 10001, and after 30 s publishes the vehicle on RxBus and finishes. With false,
     * it only stores the sync status and source.
     */
    override fun updateHudSyncStatusOnServerSuccess(
        response: ApiResponse?, dfuComplete: Boolean,
        hudSyncStatus: Boolean, hudSyncSource: String, hudFirmwareVersion: String,
        hudHardwareVersion: String
    ) {

        if (dfuComplete) {
            NotificationManagerCompat.from(this).cancel(10001)
            // vehicleRegNo must be non-null; it comes from the intent read in onCreate.
            repository!!.updateHudSyncFirmwareStatus(
                hudSyncStatus,
                hudSyncSource,
                vehicleRegNo!!,
                hudFirmwareVersion,
                hudHardwareVersion
            )

            textUploading!!.text = "Device initialization inprogress"
            handlerRedirectScreen.postDelayed({
                //Publish the updated vehicle, then close the screen
                RxBus.publish(34, vehicle!!)
                finish()
            }, 30000)

        } else {
            //Update Sync Status into local db
            repository!!.updateHudSyncStatus(hudSyncStatus, hudSyncSource, vehicleRegNo!!)
        }

    }

    companion object {
        const val TAG = "DfuActivity"
        const val ENABLE_BT_REQ = 0

        /**
         * Three minutes in milliseconds, used as the scan timeout in startScan.
         */
        const val SCAN_DURATION = 180000L

        /**
         * Keys in myAppPrefs, written by onUploadClicked and read by setGUI.
         */
        const val PREFS_DEVICE_NAME = "no.nordicsemi.android.nrftoolbox.dfu.PREFS_DEVICE_NAME"
        const val PREFS_FILE_NAME = "no.nordicsemi.android.nrftoolbox.dfu.PREFS_FILE_NAME"
        const val PREFS_FILE_SIZE = "no.nordicsemi.android.nrftoolbox.dfu.PREFS_FILE_SIZE"

        const val ARG_VEHICLE_REGISTRATION_NO = "arg_vehicle_registration_no"
        const val ARG_IS_DEVICE_MAC_ID = "is_device_macId"

        /**
         * Launches the screen with the registration number that onCreate reads. The MAC-id flag is
         * added to the extras as well.
         */
        fun startActivity(
            activity: Activity,
            vehicleRegNo: String
        ) {
            val intent = Intent(activity, DfuActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean(ARG_IS_DEVICE_MAC_ID, true)
            bundle.putString(ARG_VEHICLE_REGISTRATION_NO, vehicleRegNo)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }


}
