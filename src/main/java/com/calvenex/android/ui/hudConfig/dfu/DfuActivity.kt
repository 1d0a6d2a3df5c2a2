/*
 * Runs a firmware update on a vehicle's paired device over Bluetooth LE. onCreate loads the
 * vehicle by registration number, turns its 12-character MAC id into colon form, and picks a
 * firmware file name and URL from preferences by device type and hardware version.
 * onConnectClicked finds that file on disk or downloads it, and updateFileInfo then checks its
 * extension and scans for either the device address or the address from
 * Utility.getBootLoaderMacAddress. The first batched scan result opens a confirmation dialog whose
 * OK calls onUploadClicked, which starts DfuService. dfuProgressListener drives the progress views
 * and records sync status at 1% and on completion; resumed, dfuCompleted and dfuError hold
 * outcomes that arrive while paused until onResume.
 */
package com.calvenex.android.ui.hudConfig.dfu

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
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.calvenex.android.R
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.databinding.ActivityFeatureDfuBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.hud.SendPairingInfoContract
import com.calvenex.android.ui.hudConfig.dfu.fragment.UploadCancelFragment
import com.calvenex.android.ui.utility.Utility

import java.io.File
import java.util.ArrayList

import javax.inject.Inject

import no.nordicsemi.android.dfu.DfuBaseService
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
 * Opened through startActivity with a registration number. It is the view for the pairing-info
 * presenter, and it also calls updateHudSyncStatusOnServerSuccess itself when offline.
 */
class DfuActivity : BaseActivity(), UploadCancelFragment.CancelFragmentListener,
    SendPairingInfoContract.View {

    companion object {
        /**
         * Intent extra read in onCreate to load the vehicle from the repository.
         */
        const val ARG_VEHICLE_REGISTRATION_NO = "arg_vehicle_registration_no"
        /**
         * Request code passed with ACTION_REQUEST_ENABLE in showBLEDialog.
         */
        const val ENABLE_BT_REQ = 0
        /**
         * Keys in the "myAppPrefs" SharedPreferences. onUploadClicked writes them, and setGUI
         * reads them back to restore the labels when DfuService is still running after the
         * activity is recreated.
         */
        const val PREFS_DEVICE_NAME =
            "no.nordicsemi.android.nrftoolbox.dfu.PREFS_DEVICE_NAME"
        const val PREFS_FILE_NAME =
            "no.nordicsemi.android.nrftoolbox.dfu.PREFS_FILE_NAME"
        const val PREFS_FILE_SIZE =
            "no.nordicsemi.android.nrftoolbox.dfu.PREFS_FILE_SIZE"
        /**
         * 180000 ms is three minutes, after which the delayed task in startScan stops a scan that
         * found nothing.
         */
        private const val SCAN_DURATION: Long = 180000
        private const val ARG_IS_DEVICE_MAC_ID = "is_device_macId"

        private const val TAG = "DfuActivity"

        /**
         * Puts the registration number and a true flag into the extras and starts the activity
         * from the caller.
         */
        fun startActivity(activity: Activity, vehicleRegNo: String) {
            val intent = Intent(activity, DfuActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean(ARG_IS_DEVICE_MAC_ID, true)
            bundle.putString(ARG_VEHICLE_REGISTRATION_NO, vehicleRegNo)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    @Inject
    lateinit var repository: CalvenexRepository

    @Inject
    lateinit var presenter: SendPairingInfoContract.Presenter

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Set from the first batched scan result and dereferenced with !! in onUploadClicked, so an
     * upload can only start after a scan has found the device. clearUI(true) resets it.
     */
    private var selectedDevice: BluetoothDevice? = null
    /**
     * True between startScan and stopScan. onBatchScanResults shows the upload dialog only while
     * this is set, and the scan timeout checks it before stopping.
     */
    private var scanning = false
    /**
     * Set to SCOPE_APPLICATION once a file passes the extension check, and passed to the DFU
     * starter only when non-null.
     */
    private var scope: Int? = null
    /**
     * Path of the verified local firmware file, set wherever the file is found on disk and cleared
     * by clearUI.
     */
    private var filePath: String? = null
    private var fileName = ""
    private var fileSize = ""
    /**
     * Set to 0 in onCreate and compared with TYPE_AUTO. That comparison picks the ZIP or HEX/BIN
     * extension rule and decides whether setZip is called.
     */
    private var fileType = 0
    private var fileTypeTmp = 0
    private var progressBar: ProgressBar? = null
    /**
     * Gate for onUploadClicked: true only after updateFileInfo accepts the extension, or after
     * setGUI sees a running DfuService. clearUI resets it.
     */
    private var statusOk = false
    private var connectButton: Button? = null
    private var textPercentage: TextView? = null
    private var textUploading: TextView? = null
    /**
     * Carries the scan timeout. It and the three handlers below are cleared in onDestroy so no
     * delayed task runs after the activity is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * These three fields defer DFU outcomes while the activity is not in the foreground. The
     * listener stores completion or an error message when resumed is false, and onResume replays
     * them.
     */
    private var dfuCompleted = false
    private var dfuError: String? = null
    private var resumed = false

    private var vehicleRegNo:String?=null
    private var vehicle: Vehicle? = null
    private var macAddress: String? = null
    /**
     * Keeps the bootloader-mode status update to once per activity instance, even if the progress
     * callback reports 1% more than once.
     */
    private var isSyncStatusUpdated = false
    private lateinit var  biningDFU: ActivityFeatureDfuBinding

    /**
     * Chosen in onCreate from preferences according to deviceType and hudHardwareVersion; both
     * stay null for any other combination.
     */
    private var firmwareFileName: String? = null
    private var firmwareFileUrl: String? = null
    /**
     * Counts download attempts. checkFirmwareDownload calls onConnectClicked again only when this
     * is 1, and updateFileInfo resets it to 0 once a file is found.
     */
    private var retryCount = 0
    /**
     * Polls the DownloadManager status every 2 s until the download leaves the pending, running or
     * paused state.
     */
    private var retryFileDownload = Handler(Looper.getMainLooper())
    /**
     * These handlers hold the 30 s delays before the success message and before the redirect and
     * finish.
     */
    private val handlerCompleteFw = Handler(Looper.getMainLooper())
    private val handlerRedirectScreen = Handler(Looper.getMainLooper())

    /**
     * "HUD" or "SmartStick", used in the toolbar title, the scan label and dialog texts.
     */
    private var deviceTypeName = "HUD"

    /**
     * Updates the progress UI and the vehicle's sync status from DFU service events.
     */
    private val dfuProgressListener: DfuProgressListener = object : DfuProgressListenerAdapter() {
        // Phases with no percentage switch the bar to indeterminate and show a status string.
        // onProgressChanged switches it back to determinate.
        override fun onDeviceConnecting(deviceAddress: String) {
            progressBar!!.isIndeterminate = true
            textPercentage!!.setText(R.string.dfu_status_connecting)
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            progressBar!!.isIndeterminate = true
            textPercentage!!.setText(R.string.dfu_status_starting)
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
            progressBar!!.isIndeterminate = true
            textPercentage!!.setText(R.string.dfu_status_switching_to_dfu)
        }

        // Shows the part counter only for multi-part images, for example "part 2 of 2" when
        // partsTotal is 2.
        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            progressBar!!.isIndeterminate = false
            progressBar!!.progress = percent
            textPercentage!!.text = getString(R.string.dfu_uploading_percentage, percent)
            textUploading!!.text = if (partsTotal > 1) getString(R.string.dfu_status_uploading_part, currentPart, partsTotal) else getString(R.string.dfu_status_uploading)
            // Marks the device as being in bootloader mode once the transfer reaches 1%. If
            // hudSyncStatus is already true with source "APP", the source becomes
            // "APP,BOOTLOADER_MODE"; otherwise it is just "BOOTLOADER_MODE".
            if (percent == 1 && !isSyncStatusUpdated){
                isSyncStatusUpdated = true
                var source = if (vehicle!!.hudSyncStatus) vehicle?.hudSyncSource+",BOOTLOADER_MODE" else "BOOTLOADER_MODE"

                // Online, the presenter is asked with dfuComplete false. Offline, the vehicle is
                // saved with syncStatus false and the success callback is called directly, which
                // updates only the local sync status.
                if (isNetworkAvailable()) {
                    presenter.updateHudSyncStatusOnServer(
                        vehicle?.serverVehicleID?:"",
                        true,
                        source,vehicle?.hudFirmwareVersion?:"",vehicle?.hudHardwareVersion?:"",false)
                } else {
                    repository.updateVehicle(getVehicleForUpdate(vehicle))
                    updateHudSyncStatusOnServerSuccess(null, false ,true, source!!, vehicle?.hudFirmwareVersion?:"", vehicle?.hudHardwareVersion?:"")
                }
            }
        }

        override fun onFirmwareValidating(deviceAddress: String) {
            progressBar!!.isIndeterminate = true
            textPercentage!!.setText(R.string.dfu_status_validating)
        }

        override fun onDeviceDisconnecting(deviceAddress: String) {
            progressBar!!.isIndeterminate = true
            textPercentage!!.setText(R.string.dfu_status_disconnecting)
        }

        // Removes BOOTLOADER_MODE from the stored sync source and records the new firmware and
        // hardware versions, either through the server or locally.
        override fun onDfuCompleted(deviceAddress: String) {
            textPercentage!!.setText(R.string.dfu_status_completed)

            var hudSyncStatus = false
            var hudSyncSource = ""
            // Only a true status with a source other than "" or exactly "BOOTLOADER_MODE" keeps a
            // source. For example, "APP,BOOTLOADER_MODE" becomes "APP" with status true; every
            // other case yields status false and source "".
            if (vehicle!!.hudSyncStatus && vehicle!!.hudSyncSource != "BOOTLOADER_MODE" && vehicle!!.hudSyncSource != ""){
                vehicle?.hudSyncSource!!.split(",").forEachIndexed { idx, source ->
                    if (source != "BOOTLOADER_MODE") {
                        hudSyncSource = if (idx == 0) source else "$hudSyncSource,$source"
                    }
                }
                hudSyncStatus = true
            }

            // The BLE preference keys are the default. H1.2, H2.0 and H3.0 switch to their own
            // keys, and a SMART_STICK on H1.0 overrides last with the SmartStick keys.
            var firmwareVersion = appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_FIRMWARE_VERSION)
            var hardwareVersion = appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_HARDWARE_VERSION)

            if (vehicle?.hudHardwareVersion == "H1.2") {
                firmwareVersion = appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_FIRMWARE_VERSIONV2)
                hardwareVersion = appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_HARDWARE_VERSIONV2)
            } else if (vehicle?.hudHardwareVersion == "H2.0"){
                firmwareVersion = appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_FIRMWARE_VERSIONH2)
                hardwareVersion = appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_HARDWARE_VERSIONH2)
            } else if (vehicle?.hudHardwareVersion == "H3.0"){
                firmwareVersion = appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_FIRMWARE_VERSIONH3)
                hardwareVersion = appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_HARDWARE_VERSIONH3)
            }
            if (vehicle?.deviceType == "SMART_STICK") {
                if (vehicle?.hudHardwareVersion ?: "" == "H1.0"){
                    firmwareVersion = appPreferences.getPreferences(AppPreferences.PREFS_KEY_SMARTSTICK_FIRMWARE_VERSION)
                    hardwareVersion = appPreferences.getPreferences(AppPreferences.PREFS_KEY_SMARTSTICK_HARDWARE_VERSION)
                }
            }

            // dfuComplete is true here, so updateHudSyncStatusOnServerSuccess stores the firmware
            // status and schedules the redirect.
            if (isNetworkAvailable()) {
                presenter.updateHudSyncStatusOnServer(
                    vehicle?.serverVehicleID?:"", hudSyncStatus,hudSyncSource, firmwareVersion?:"",hardwareVersion?:"",true)
            } else {
                val data = getVehicleForUpdate(vehicle).apply {
                    hudFirmwareVersion = firmwareVersion
                    hudHardwareVersion = hardwareVersion
                    this.hudSyncStatus = hudSyncStatus
                    this.hudSyncSource = hudSyncSource
                }
                repository.updateVehicle(data)
                updateHudSyncStatusOnServerSuccess( null, true, hudSyncStatus, hudSyncSource, firmwareVersion ?: "", hardwareVersion ?: "")
            }

            // When visible, waits 200 ms, starts the completion timer and cancels notification
            // 283. Otherwise it sets dfuCompleted so onResume does the same.
            if (resumed) {
                Handler(Looper.getMainLooper()).postDelayed({
                    onTransferCompleted()
                    // cancel the DFU notification
                    val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    manager.cancel(283)
                }, 200)
            } else {
                dfuCompleted = true
            }
        }

        // After 200 ms, resets the UI but keeps selectedDevice so a new upload can reuse it, then
        // shows the aborted message.
        override fun onDfuAborted(deviceAddress: String) {
            textPercentage!!.setText(R.string.dfu_status_aborted)
            Handler(Looper.getMainLooper()).postDelayed({
                onUploadCanceled()
                // cancel the DFU notification
                val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                manager.cancel(283)
            }, 200)
        }

        // When visible, shows a blocking dialog whose OK finishes the activity. When paused, the
        // message is kept for onResume.
        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String) {

            if (resumed) {
                showErrorMessage(message, true)
                Handler(Looper.getMainLooper()).postDelayed({
                    // cancel the DFU notification
                    val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    manager.cancel(283)
                }, 200)
            } else {
                dfuError = message
            }
        }
    }

    /**
     * With a report delay set in startScan, matches arrive through onBatchScanResults; this
     * per-result callback only logs.
     */
    private val scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            Log.d(TAG, "HUD Scan Result $result")
        }

        @SuppressLint("SetTextI18n")
        override fun onBatchScanResults(results: List<ScanResult>) {
            // Empty batches are ignored, and scanning continues until a match or the timeout.
            if (results.isEmpty()) {
                return
            }

            // The filters admit only the two addresses set in startScan, so the first result is
            // the target in either address form. The button shows at most 8 characters of its
            // advertised name, and scanRecord!! throws if the result has none.
            selectedDevice = results[0].device
            connectButton!!.text = "Name -" + results[0].scanRecord!!.deviceName?.take(8)

            // Prompts only if this scan is still active, then stops scanning so later batches do
            // not select another device.
            if (scanning) {
                showDialogForUploadFirmware()
            }
            stopScan()
            scanning = false
        }

        override fun onScanFailed(errorCode: Int) {
        }
    }

    /**
     * Returns the negation of checkRuntimePermission's result. Below Android 13, onCreate
     * continues to onConnectClicked only when this is true.
     */
    private fun checkStoragePermission_2(): Boolean {
        return !checkRuntimePermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Registers a back callback tied to this activity's lifecycle that asks for confirmation
     * before finishing. onCreate registers it last, so it is skipped when onCreate returns early
     * for a missing firmware URL.
     */
    fun checkOnBackPressed() {
        onBackPressedDispatcher.addCallback(this,object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            var message = "Are you sure want to exit the $deviceTypeName device update ?"
            val builder = AlertDialog.Builder(this@DfuActivity,
                getDialogTheme())
            builder.setCancelable(false)
            builder.setTitle(getString(R.string.warning))
            builder.setMessage(message)
            builder.setPositiveButton(R.string.ok) { dialog, which -> finish() }
            builder.setNegativeButton(R.string.no) { dialogInterface, i -> dialogInterface.dismiss() }
            builder.show()
        } })
    }

    /**
     * Hides the progress views and forgets the file, leaving statusOk false so onUploadClicked
     * refuses until a file is checked again. clearDevice false keeps the scanned device for the
     * abort and error paths.
     */
    private fun clearUI(clearDevice: Boolean) {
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

    /**
     * Enqueues the download into the app's external files directory under
     * app_name/firmwareFileName. That is the same path onConnectClicked and checkFirmwareDownload
     * look at. Returns the DownloadManager id that checkFirmwareDownload polls.
     */
    private fun downloadFirmwareFile(baseActivity: Context, url: String?, title: String?): Long {

        val downloadManager =
            baseActivity.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
        request.setDestinationInExternalFilesDir(
            baseActivity,
            null,
            getString(R.string.app_name) + "/" + firmwareFileName
        )
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setTitle(title)
        return downloadManager.enqueue(request)
    }

    /**
     * A null cursor or missing row counts as STATUS_FAILED. Unfinished states poll again after 2
     * s, and an existing file is accepted whatever the status. Otherwise one retry happens when
     * retryCount is 1: the first failure reruns onConnectClicked, which raises the count to 2, so
     * a second failure shows the error.
     */
    private fun checkFirmwareDownload(refId: Long) {
        val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val status = downloadManager.query(DownloadManager.Query().setFilterById(refId))?.use {
            if (it.moveToFirst()) it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
            else DownloadManager.STATUS_FAILED
        } ?: DownloadManager.STATUS_FAILED
        val filePath =
            getExternalFilesDir(null)?.toString() + "/" + getString(R.string.app_name) + "/" + firmwareFileName
        val file = File(filePath)
        if (status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PAUSED) {
            retryFileDownload.postDelayed({ checkFirmwareDownload(refId) }, 2000)
        } else if (file.exists()) {
            fileTypeTmp = 0
            this.filePath = filePath
            fileName = file.name
            updateFileInfo(file.name, file.length())
        } else if (retryCount == 1) {
            onConnectClicked()
        } else {
            showErrorMsg("File Not found retryCount $retryCount")
        }
    }

    /**
     * Returns the window's content view as the layout BaseActivity asks for.
     */
    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content)
    }

    /**
     * Mutates and returns the given vehicle, or a new Vehicle when null. It always sets syncStatus
     * false before a repository write.
     */
    private fun getVehicleForUpdate(oldVehicle: Vehicle? = null): Vehicle {
        val vehicle = oldVehicle ?: Vehicle()
        vehicle.syncStatus = false
        return vehicle
    }

    /**
     * False when the phone has no Bluetooth adapter or the adapter is off.
     */
    private val isBLEEnabled: Boolean
        get() {
            val bluetoothManager =
                getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
            val adapter = bluetoothManager.adapter
            return adapter != null && adapter.isEnabled
        }

    /**
     * Matches running services by DfuService's class name. Since Android O, getRunningServices
     * lists only the caller's own services, which covers DfuService because it is in this app's
     * package.
     */
    private fun isDfuServiceRunning(): Boolean {
        val manager =
            getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (DfuService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Called from updateFileInfo so the screen stays on from the scan through the upload.
     */
    private fun isScreenOnDisplay() {
        window.addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Called through CancelFragmentListener. It shows the aborting state until onDfuAborted
     * arrives.
     */
    override fun onCancelUpload() {
        progressBar!!.isIndeterminate = true
        textUploading!!.setText(R.string.dfu_status_aborting)
        textPercentage?.text = null
    }

    /**
     * Prefers a file already on disk, so a downloaded image is not fetched again. Without one, it
     * shows a dialog that finishes the activity when offline, downloads when a URL is known, and
     * otherwise shows the no-file dialog. Bluetooth must be on first, or the enable prompt is
     * shown instead.
     */
    protected fun onConnectClicked() {
        if (isBLEEnabled) {
            val path =
                getExternalFilesDir(null)?.absolutePath + "/" + getString(R.string.app_name)
            val fileParent = File(path)
            if (!fileParent.exists()) {
                fileParent.mkdirs()
            }
            val filePath =
                getExternalFilesDir(null)?.toString() + "/" + getString(R.string.app_name) + "/" + firmwareFileName
            var file = File(filePath)
            if (file.exists()) {
                fileTypeTmp = 0
                this.filePath = filePath
                fileName = file.name
                updateFileInfo(file.name, file.length())
            } else if (!isNetworkAvailable()){
                val msg = getString(R.string.no_connectivity)
                showBleExceptionDialog(msg)
            }
            else if (!firmwareFileUrl.isNullOrEmpty()) {
                // enqueue returns a non-zero id, and the file rarely exists at once, so the usual
                // path is polling through checkFirmwareDownload.
                val status = downloadFirmwareFile(this, firmwareFileUrl, firmwareFileName)
                if (status != 0L) {
                    val filePathDownload =
                        (getExternalFilesDir(null)?.toString()?:null) + "/" + getString(R.string.app_name) + "/" + firmwareFileName
                    file = File(filePathDownload)
                    retryCount += 1
                    if (file.exists()) {
                        fileTypeTmp = 0
                        this.filePath = filePathDownload
                        fileName = file.name
                        updateFileInfo(file.name, file.length())
                    } else {
                        retryFileDownload.postDelayed({ checkFirmwareDownload(status) }, 2000)
                    }
                }
            } else {
                showDialogForFileNotAvailable()
            }
        } else {
            showBLEDialog()
        }
    }

    /**
     * Injection must come before any use of repository, presenter or appPreferences.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        biningDFU = ActivityFeatureDfuBinding.inflate(layoutInflater)
        setContentView(biningDFU.root)
        activityComponent.inject(this)

        vehicleRegNo = intent.getStringExtra(ARG_VEHICLE_REGISTRATION_NO)
        vehicle = repository.getVehicle(vehicleRegNo ?: "")

        // The vehicle and its deviceMacId must exist, or !! throws. Only a 12-character id is
        // converted, for example "0123456789AB" to "01:23:45:67:89:AB". Any other length leaves
        // macAddress null, and startScan then reports that no MAC address was found.
        vehicle?.deviceMacId!!.let {
            if (it.length == 12) {
                val sb = StringBuilder()
                for (i in it.indices step 2) {
                    sb.append(it.substring(i, i + 2))
                    if (i + 2 < it.length) {
                        sb.append(":")
                    }
                }
                macAddress = sb.toString()
            }
        }

        deviceTypeName = "HUD"
        if (vehicle?.deviceType == "SMART_STICK") {
            deviceTypeName = "SmartStick"
        }

        setSupportActionBar(biningDFU.include2.toolbar)
        biningDFU.include2.toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "Update $deviceTypeName Firmware"

        setupPresenter()

        if (!isBLEEnabled) {
            showBLEDialog()
        }
        // setGUI must run before anything that touches the views, because updateFileInfo and the
        // listener dereference them with !!.
        setGUI()

        if (vehicle?.deviceType == "HUD_BLE" && vehicle?.hudHardwareVersion == "H1.2") {
            firmwareFileName = appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_FILE_NAMEV2)
            firmwareFileUrl = appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_FILE_URLV2)
        } else if (vehicle?.deviceType == "HUD_BLE" && vehicle?.hudHardwareVersion == "H2.0") {
            firmwareFileName = appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_FILE_NAMEH2)
            firmwareFileUrl = appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_FILE_URLH2)
        } else if (vehicle?.deviceType == "HUD_BLE" && vehicle?.hudHardwareVersion == "H1.1") {
            firmwareFileName = appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_FILE_NAME)
            firmwareFileUrl = appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_FILE_URL)
        } else if (vehicle?.deviceType == "HUD_BLE" && vehicle?.hudHardwareVersion == "H3.0") {
            firmwareFileName = appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_FILE_NAMEH3)
            firmwareFileUrl = appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_FILE_URLH3)
        } else if (vehicle?.deviceType == "SMART_STICK" && vehicle?.hudHardwareVersion == "H1.0") {
            firmwareFileName = appPreferences.getPreferences(AppPreferences.PREFS_KEY_SMARTSTICK_FILE_NAME)
            firmwareFileUrl = appPreferences.getPreferences(AppPreferences.PREFS_KEY_SMARTSTICK_FILE_URL)
        }

        // Returns before the listener and back callback are registered, leaving only the dialog
        // whose OK finishes.
        if (firmwareFileUrl.isNullOrEmpty()){
            showDialogForFileNotAvailable()
            return
        }

        fileType = 0

        // Android 13 and later skip the storage check, since READ_EXTERNAL_STORAGE is not granted
        // there and the file lives in the app's own directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onConnectClicked()
        } else {
            if (checkStoragePermission_2()) {
                onConnectClicked()
            }
        }

        // Registered here and unregistered in onDestroy, so progress events reach this instance
        // only while it exists.
        DfuServiceListenerHelper.registerProgressListener(this, dfuProgressListener)
        checkOnBackPressed()
    }

    /**
     * Stops the scan and drops every pending delayed task so none of them touch views or call
     * finish after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachLifecycle(lifecycle)
        presenter.detachView()

        stopScan()
        retryFileDownload.removeCallbacksAndMessages(null)
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuProgressListener)
        handler.removeCallbacksAndMessages(null)
        handlerCompleteFw.removeCallbacksAndMessages(null)
        handlerRedirectScreen.removeCallbacksAndMessages(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Routes the toolbar's up arrow through the back dispatcher, so the exit confirmation
            // applies to it too.
            android.R.id.home -> onBackPressedDispatcher.onBackPressed()
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // A granted location result starts the scan and a granted storage result resumes the file
        // step. A denied storage request passes 1003 to onRuntimePermissionDenied.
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
     * Replays a completion or error that arrived while paused. It then cancels notification 283
     * and clears both flags so the replay happens only once.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        if (dfuCompleted) {
            onTransferCompleted()
        }
        if (dfuError != null) {
            showErrorMessage(dfuError!!, true)
        }

        if (dfuCompleted || dfuError != null) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(283)

            dfuCompleted = false
            dfuError = null
        }
    }

    override fun onBluetoothEnabled() {

    }

    /**
     * Waits 30 s before resetting the UI and showing the success message.
     */
    private fun onTransferCompleted() {

        handlerCompleteFw.postDelayed( {
            clearUI(true)
            showErrorMsg(getString(R.string.dfu_success))
        }, 30000)
    }

    private fun onUploadCanceled() {
        clearUI(false)
        showErrorMsg(getString(R.string.dfu_aborted))
    }

    /**
     * Works as a toggle: while DfuService runs, it pauses the upload and offers cancellation
     * instead of starting again.
     */
    @SuppressLint("MissingPermission")
    protected fun onUploadClicked() {
        if (isDfuServiceRunning()) {
            showUploadCancelDialog()
            return
        }

        if (!statusOk) {
            Toast.makeText(this,
                R.string.dfu_file_status_invalid_message,
                Toast.LENGTH_LONG).show()
            return
        }

        // save current connected device for later
        val preferences = getSharedPreferences("myAppPrefs", MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString(PREFS_DEVICE_NAME, selectedDevice!!.name)
        editor.putString(PREFS_FILE_NAME, fileName)
        editor.putString(PREFS_FILE_SIZE, fileSize)
        editor.apply()

        showProgressBar()

        var numberOfPackets = 12
        try {
            numberOfPackets = "12".toInt()
        } catch (e: NumberFormatException) {
            // do nothing, use default
        }

        // Starts without keeping the bond or forcing DFU, and with packet receipt notifications
        // off. Buttonless switching to the bootloader is enabled, and the service does not run in
        // the foreground.
        val starter = DfuServiceInitiator(selectedDevice!!.address)
            .setDeviceName(selectedDevice!!.name)
            .setKeepBond(false)
            .setForceDfu(false)
            .setPacketsReceiptNotificationsEnabled(false)
            .setPacketsReceiptNotificationsValue(numberOfPackets)
            .setPrepareDataObjectDelay(400L)
            .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
            .setForeground(false)

        // The file path and scope are given to the starter only when fileType equals TYPE_AUTO.
        if (fileType == DfuBaseService.TYPE_AUTO) {
            starter.setZip(null, filePath)
            if (scope != null) {
                starter.setScope(scope!!)
            }
        }
        starter.start(this, DfuService::class.java)
    }

    private fun setGUI() {
        connectButton = findViewById(R.id.action_connect)
        textPercentage = findViewById(R.id.textviewProgress)
        textUploading = findViewById(R.id.textviewUploading)
        progressBar = findViewById(R.id.progressbar_file)

        // Restore the upload state if the DFU service is still running
        val preferences = getSharedPreferences("myAppPrefs", MODE_PRIVATE)
        // After recreation during an upload, restores the labels and sets statusOk. An upload
        // click then reaches the running-service check and offers cancel.
        if (isDfuServiceRunning()) {
            fileName = preferences.getString(PREFS_FILE_NAME, "")?:""
            connectButton?.text = preferences.getString(PREFS_DEVICE_NAME, "")

            fileSize = preferences.getString(PREFS_FILE_SIZE, "")?:""
            statusOk = true
            showProgressBar()
        }
    }

    /**
     * Attached here and detached in onDestroy, matching the presenter's lifecycle to the activity.
     */
    private fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    @SuppressLint("MissingPermission")
    private fun showBLEDialog() {
        val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        startActivityForResult(enableIntent, ENABLE_BT_REQ)
    }

    /**
     * Cannot be dismissed, and its OK finishes the activity. The offline and upload-error paths
     * therefore end the screen.
     */
    private fun showBleExceptionDialog(message: String) {
        val dialog = androidx.appcompat.app.AlertDialog.Builder(this, getDialogTheme())
        dialog.setCancelable(false)
        dialog.setTitle(getString(R.string.warning))
        dialog.setMessage(message)

        dialog.setPositiveButton(R.string.ok) {dialogInterface,i ->
            finish()
        }

        dialog.show()
    }

    /**
     * Shown when no firmware URL is known for this device; OK closes the screen.
     */
    private fun showDialogForFileNotAvailable(){
        val builder = AlertDialog.Builder(
            this@DfuActivity,
            getDialogTheme()
        )
        builder.setCancelable(false)
        builder.setTitle(getString(R.string.warning))
        builder.setMessage("This device enable to find the valid firmware file. \n Please contact to support team.")
        builder.setPositiveButton(R.string.ok) { dialogInterface, i ->
            finish()
        }
        builder.show()
    }

    /**
     * Confirmation before the upload, with SmartStick-specific text; OK calls onUploadClicked. Any
     * exception while building or showing the dialog is caught and printed.
     */
    private fun showDialogForUploadFirmware() {
        try {
            var message = getString(R.string.msg_start_upgrade_firmware)
            if (vehicle?.deviceType == "SMART_STICK"){
                message = getString(R.string.msg_smartstick_start_upgrade_firmware).toString()
            }

            val builder = AlertDialog.Builder(
                this@DfuActivity,
                getDialogTheme()
            )
            builder.setTitle(getString(R.string.warning))
            builder.setMessage(message)
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.ok) { dialogInterface, i ->
                onUploadClicked()
            }
            val alertDialog = builder.create()
            alertDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showError(message: String) {
        showErrorMsg(message)
    }

    /**
     * An upload error ends the screen through the blocking dialog; any other error only shows a
     * message. Both reset the UI first.
     */
    private fun showErrorMessage(error: String, isUploadError: Boolean) {
        clearUI(false)
        if (isUploadError) showBleExceptionDialog(error+"\n\n Check your Mobile device bluetooth Settings or $deviceTypeName device connection.") else showErrorMsg("Upload failed: $error")
    }

    /**
     * Offline path from the presenter: saves the vehicle with syncStatus false, then records
     * "BOOTLOADER_MODE" with status true and dfuComplete false.
     */
    override fun showNoConnectivityError1() {
        val data = getVehicleForUpdate(vehicle)
        val firmwareVersion = data.hudFirmwareVersion
        repository.updateVehicle(data)
        updateHudSyncStatusOnServerSuccess(null, false,true, "BOOTLOADER_MODE", vehicle?.hudFirmwareVersion?:"", vehicle?.hudHardwareVersion?:"")
    }

    /**
     * Clears any old percentage so a new run starts from blank text.
     */
    private fun showProgressBar() {
        progressBar!!.visibility = View.VISIBLE
        textPercentage!!.visibility = View.VISIBLE
        textPercentage?.text = null
        textUploading!!.setText(R.string.dfu_status_uploading)
        textUploading!!.visibility = View.VISIBLE
    }

    /**
     * Pauses the running upload through a local broadcast to DfuBaseService before the cancel
     * dialog appears.
     */
    private fun showUploadCancelDialog() {
        // pause the upload before showing the dialog
        val manager = LocalBroadcastManager.getInstance(this)
        val pauseAction = Intent(DfuBaseService.BROADCAST_ACTION)
        pauseAction.putExtra(DfuBaseService.EXTRA_ACTION, DfuBaseService.ACTION_PAUSE)
        manager.sendBroadcast(pauseAction)

        // show the cancel dialog
        val newFragment = UploadCancelFragment.getInstance()
        newFragment.show(supportFragmentManager, TAG)
    }

    @SuppressLint("LogNotTimber", "SetTextI18n")
    private fun startScan() {
        // Without a converted MAC there is nothing to filter on, so the user is told and no scan
        // starts.
        if (macAddress.isNullOrEmpty()){
            showErrorMessage("MacAddress Not Found !",false)
            return
        }
        val macAddress1 = Utility.getBootLoaderMacAddress(macAddress ?: "")
        Log.d("BootloaderCalvenex: ","macAddress1 -> $macAddress\nbootloaderMac -> $macAddress1")

        if (!checkSettingsEnabled()) return

        val scanner =
            BluetoothLeScannerCompat.getScanner()
        // With a 1000 ms report delay, matches arrive about once a second through
        // onBatchScanResults. Hardware batching is off, and low latency favours speed over
        // battery.
        val settings =
            ScanSettings.Builder()
                .setLegacy(false)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(1000)
                .setUseHardwareBatchingIfSupported(false)
                .build()
        // Two address filters: the device's own address and the one from
        // Utility.getBootLoaderMacAddress.
        val filters: MutableList<ScanFilter> = ArrayList()
        filters.add(ScanFilter.Builder().setDeviceAddress(macAddress).build())
        filters.add(ScanFilter.Builder().setDeviceAddress(macAddress1).build())

        scanner.startScan(filters, settings, scanCallback)
        scanning = true
        connectButton!!.text = "Scanning $deviceTypeName Device .."
        // After SCAN_DURATION, only a scan still running is stopped and relabelled.
        handler.postDelayed({
            if (scanning) {
                connectButton!!.text = "Scan Device"
                stopScan()
            }
        }, SCAN_DURATION)
    }

    /**
     * Calls the scanner only for an active scan, so repeated calls, as in onDestroy, do nothing
     * extra.
     */
    private fun stopScan() {
        if (scanning) {
            val scanner =
                BluetoothLeScannerCompat.getScanner()
            scanner.stopScan(scanCallback)
        }
        scanning = false
    }

    /**
     * Resets retryCount, records the size, and checks the extension. Even when the extension is
     * rejected, it still keeps the screen on and starts the scan; only onUploadClicked enforces
     * statusOk.
     */
    @SuppressLint("SetTextI18n")
    private fun updateFileInfo(fileName: String, fileSize: Long) {
        retryCount = 0

        this.fileSize = fileSize.toString()
        // Regex.matches needs the whole extension to match. For example, "fw.zip" gives "zip",
        // which passes "(?i)ZIP" in either letter case.
        val regex = if (fileType == DfuBaseService.TYPE_AUTO) "(?i)ZIP" else "(?i)HEX|BIN"

        val extension = MimeTypeMap.getFileExtensionFromUrl(fileName)

        statusOk = Regex(regex).matches(extension)

        if (statusOk) {
            scope = DfuServiceInitiator.SCOPE_APPLICATION
        }

        isScreenOnDisplay()
        startScan()
    }


    /**
     * Needs vehicleRegNo, which is dereferenced with !!. When dfuComplete is false, only the local
     * sync status is updated.
     */
    override fun updateHudSyncStatusOnServerSuccess(response: ApiResponse?,
                                                    dfuComplete:Boolean, hudSyncStatus: Boolean,
                                                    hudSyncSource: String,
                                                    hudFirmwareVersion:String,
                                                    hudHardwareVersion:String) {

        // On completion, cancels notification 10001, stores the status with both versions and
        // shows the initialization text. After 30 s it publishes the vehicle on RxBus and
        // finishes.
        if (dfuComplete){
            NotificationManagerCompat.from(this).cancel(null,10001)
            repository.updateHudSyncFirmwareStatus(hudSyncStatus, hudSyncSource, vehicleRegNo!!,hudFirmwareVersion, hudHardwareVersion)
            textUploading!!.text = "Device initialization inprogress"
            handlerRedirectScreen.postDelayed({
                val sensorData = vehicle!!

                RxBus.publish(RxBus.SUBJECT_HUD_SYNC_UPDATE_SUCCESS, sensorData)
                finish()
            }, 30000)
        } else {
            repository.updateHudSyncStatus(hudSyncStatus, hudSyncSource, vehicleRegNo!!)
        }
    }
}
