/*
 * Base activity for the app's screens. It decides whether tyre scanning can go ahead by checking,
 * in order, location services, the runtime location permissions, and Bluetooth support, permission
 * and on-state, and it starts a dialog, snackbar or system request at the first check that fails.
 * It also gives subclasses helpers for snackbars, dialogs, app theme, web pages and the background
 * services. Subclasses supply the layout that snackbars attach to and onBluetoothEnabled, which
 * the Bluetooth checks call once scanning can go ahead. Answers from system settings screens come
 * back through onActivityResult and are matched against the request code constants. The shared
 * alertDialogBuilder field holds the latest permission AlertDialog, so the permission flows can
 * dismiss it before they show another.
 */
package com.calvenex.android.ui

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.annotation.CallSuper
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.selvivan.android.pushNotification.NotificationBuilder
import com.calvenex.android.R
import com.calvenex.android.databinding.DialogLocationPermissionBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.extensions.isConnected
import com.calvenex.android.injection.ActivityComponent
import com.calvenex.android.injection.module.ActivityModule
import com.calvenex.android.service.FloatingWidgetNotificationService
import com.calvenex.android.service.CalvenexBackgroundMonitorService
import com.calvenex.android.ui.customviews.TapTargetPromptHelper
import com.calvenex.android.ui.userguide.WebViewActivity
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.utility.Utility

import javax.inject.Inject

import timber.log.Timber

/**
 * Abstract because each screen must provide getCoordinatorLayout and onBluetoothEnabled, which the
 * location and Bluetooth flows below depend on.
 */
abstract class BaseActivity : AppCompatActivity(), BaseContract.View {
    /**
     * Request codes given to ActivityCompat.requestPermissions or startActivityForResult and
     * compared again in onActivityResult and onRuntimePermissionDenied; each value in this group
     * must differ from the others so that a result reaches exactly one branch.
     */
    val LOCATION_RUNTIME_PERMISSION_REQUEST = 1003
    val STORAGE_RUNTIME_PERMISSION_REQUEST = 1005
    val CAMERA_RUNTIME_PERMISSION_REQUEST = 1006
    val BLUETOOTH_PERMISSION_REQUEST = 1001
    val LOCATION_PERMISSION_REQUEST = 1002
    /**
     * Used when the overlay settings screen is opened by requestForDrawingOverAppsPermission, and
     * matched when that screen returns.
     */
    val DRAW_OVERLAYS_PERMISSION_REQUEST_CODE = 1007
    /**
     * Parent view for most snackbars here; onRuntimePermissionDenied attaches to
     * android.R.id.content instead.
     */
    abstract fun getCoordinatorLayout(): ViewGroup
    /**
     * Keeps the dependency component across configuration changes; onCreate, onSaveInstanceState
     * and onDestroy each forward to it.
     */
    private val configPersistDelegate = ConfigPersistantDelegate()
    /**
     * Called by checkBluetoothSettings and fireBluetoothEnableIntent once Bluetooth is usable;
     * showLocationEnabledMsgAndCheckBluetooth can call it a second time in the same pass.
     */
    abstract fun onBluetoothEnabled()
    val PERMISSION_REQUEST_FINE_LOCATION = 1
    /**
     * Assigned in onCreate before super.onCreate; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityComponent: ActivityComponent
    /**
     * Holds a built AlertDialog, not a builder: the last dialog shown by the permission flows,
     * which is replaced each time a new one is created.
     */
    var alertDialogBuilder: AlertDialog? = null
    var REQUEST_ENABLE_BT = 0
    var PERMISSION_REQUEST_BACKGROUND_LOCATION = 0

    /**
     * Injected by subclasses through activityComponent. Every use here sits in a try block that
     * swallows exceptions, including the one thrown if this lateinit is still unset.
     */
    @Inject
    lateinit var tapTargetPromptHelper: TapTargetPromptHelper
    /**
     * Full-screen dialog from showLocationPermissionDialog, kept so that a repeat call can dismiss
     * the old one first.
     */
    private var dialog: Dialog? = null
    /**
     * Maps a stored setting code to an AppCompat night mode: "1" gives light, "2" gives dark, and
     * any other value, such as "3", follows the system.
     */
    fun changeTheme(theme: String) {
        when (theme) {
            "1" -> {
                showInLightTheme()
            }
            "2" -> {
                showInDarkTheme()
            }
            else -> {
                showInAutoTheme()
            }
        }
    }


    /**
     * Code to get permission for location
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun checkLocationSettings(): Boolean {
        // Checks run in order and stop at the first failure: location services, then fine
        // location, then background location on Android 10 and later. Returns true only when every
        // check that applies passes. Each false return has already started a dialog or permission
        // flow, so callers only need to stop.
        return when {
            // When location services are off, this posts a monitor notification and offers to open
            // location settings; the answer comes back to onActivityResult under
            // LOCATION_PERMISSION_REQUEST.
            !Utility.isLocationServiceEnabled(this) -> {
                val message = getString(R.string.msg_not_monitor_enable_location)
                onSendMonitorNotification(false, message)
                DialogUtils.showYesNoAlert(this,
                    getResources().getString(R.string.location_permission_title),
                    getResources().getString(R.string.location_enable_request),
                    object : DialogUtils.OnDialogYesNoActionListener {
                        override fun onNoClick() {
                            showLocationServiceRequiredMsg()
                        }

                        override fun onYesClick() {
                            fireLocationServiceIntent()
                        }
                    })
                false
            }
            // Check if runtime permission is available
            !checkRuntimeLocationPermission(Manifest.permission.ACCESS_FINE_LOCATION) -> {
                showLocationPermissionDialog()
                false
            }
            // SDK_INT > P means API 29 and later, where background location is a separate
            // permission. For example, on API 30 with fine location granted but background denied,
            // checkPermissions(true) runs and false is returned.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.P -> {
                if (!checkRuntimeLocationPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    checkPermissions(true)
                    return false
                }
                true
            }
            else -> true
        }
    }

    /**
     * Requests location permissions, picking the permission set and message by API level.
     * frommToast true shows an explanation dialog before the system prompt, while false requests
     * straight away. When fine location is already held, the method moves on to background
     * location on Android 10 and later.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun checkPermissions(frommToast: Boolean) {
        var permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        var alertMessage =
            "SmartTyre Car & Bike app needs both fine location permission and background location permission in order to scan/monitoring tyre pressure and temperature.  Please grant both now."
        // Later assignments override earlier ones. On API 31 both blocks run, the S text wins and
        // only ACCESS_FINE_LOCATION stays in the array; below API 29 fine and background location
        // are requested together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            alertMessage =
                "SmartTyre Car & Bike app needs fine location permission and nearby devices permission in order to scan/monitoring tyre pressure and temperature.  Please grant this now."
            permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alertMessage =
                "SmartTyre Car & Bike app needs both fine location permission and nearby devices permission in order to scan/monitoring tyre pressure and temperature.  Please grant both now."
            permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }

        // Combines all checks with &&, so once one permission is found missing,
        // checkSelfPermission is not called for the rest.
        var allPermissionGranted = true
        for (permission in permissions) {
            allPermissionGranted =
                allPermissionGranted && ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
        }

        //if any of the permission are got denied request for that particular permission
        if (!allPermissionGranted) {
            // Dismisses the previous permission dialog so that two do not stack; any failure while
            // dismissing is only printed.
            try {
                if (alertDialogBuilder != null) {
                    alertDialogBuilder!!.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The rationale flag is false both before the first request and after a permanent
            // denial; in that case the request is made, with or without the dialog. A true flag
            // sends the user toward app settings through the limited-functionality dialog.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                //show dailog
                if (frommToast) {
                    val builder = AlertDialog.Builder(this, getDialogTheme())
                        .run {
                            setTitle(getString(R.string.permission_required))
                            setMessage(alertMessage)
                            setPositiveButton(
                                android.R.string.ok
                            ) { _: DialogInterface?, _: Int ->
                                ActivityCompat.requestPermissions(
                                    this@BaseActivity,
                                    permissions,
                                    LOCATION_RUNTIME_PERMISSION_REQUEST
                                )
                            }
                            setNegativeButton(
                                android.R.string.cancel
                            ) { _: DialogInterface?, _: Int -> }
                            create()
                        }
                    // Stored so that the next permission flow can dismiss it.
                    alertDialogBuilder = builder
                    builder?.show()
                } else {
                    ActivityCompat.requestPermissions(
                        this@BaseActivity,
                        permissions,
                        LOCATION_RUNTIME_PERMISSION_REQUEST
                    )
                }
            } else {
                val permissionLimited = getString(R.string.title_permission_functionality_limited)
                val shortFunctionalityLimitedMessage =
                    getString(R.string.message_permission_fine_location_limited)
                showFunctionalityLimitedDialog(
                    permissionLimited,
                    shortFunctionalityLimitedMessage
                )
            }
        } else {
            // Fine location is granted at this point; on API 29 and later, background location is
            // handled next if it is still missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) if (checkSelfPermission(
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                try {
                    if (alertDialogBuilder != null) {
                        alertDialogBuilder!!.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // For background location the rationale flag works the other way round from the
                // fine-location branch: true shows the explain-and-request dialog, and false goes
                // straight to the settings dialog.
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    val builder = AlertDialog.Builder(this, getDialogTheme())
                        .run {
                            setTitle(getString(R.string.background_location_permission_required))
                            setMessage("Please grant location access `Allow all the time [Recommended] so this app can scan/monitoring tyre pressure and temperature in the background.")
                            setPositiveButton(
                                android.R.string.ok
                            ) { _: DialogInterface?, _: Int ->
                                requestPermissions(
                                    arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                                    LOCATION_RUNTIME_PERMISSION_REQUEST
                                )
                            }
                            setNegativeButton(
                                android.R.string.cancel
                            ) { _: DialogInterface?, _: Int -> }
                            create()
                        }
                    alertDialogBuilder = builder
                    builder?.show()
                } else {
                    val permissionLimited = getString(R.string.title_permission_functionality_limited)
                    val shortFunctionalityLimitedMessage =
                        getString(R.string.message_permission_background_location_limited)
                    showFunctionalityLimitedDialog(
                        permissionLimited,
                        shortFunctionalityLimitedMessage
                    )
                }
            }
        }
    }

    /**
     * Returns true without any check, so the storage step in checkSettingsEnabled never blocks.
     */
    fun checkStoragePermission(): Boolean {
        return true
    }

    /**
     * Only reads the current grant state; unlike checkRuntimePermission, it never prompts.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun checkRuntimeLocationPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true when the permission was missing and a prompt was started, and false when it is
     * already granted, so true means the caller should wait for the permission result. A storage
     * request asks for read and write together under STORAGE_RUNTIME_PERMISSION_REQUEST.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun checkRuntimePermission(permission: String): Boolean {
        return if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            var message: String? = null
            var permissions = arrayOf<String>()
            var requestCode = 0
            // Only these three permissions get a message and a request code; for any other
            // permission, message stays null and message!! below throws NullPointerException.
            when (permission) {
                Manifest.permission.READ_EXTERNAL_STORAGE -> {
                    message = resources.getString(R.string.storage_runtime_permission_required)
                    permissions = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    requestCode = STORAGE_RUNTIME_PERMISSION_REQUEST
                }
                Manifest.permission.CAMERA -> {
                    message = resources.getString(R.string.camera_runtime_permission_required)
                    permissions = arrayOf(Manifest.permission.CAMERA)
                    requestCode = CAMERA_RUNTIME_PERMISSION_REQUEST
                }
                Manifest.permission.BLUETOOTH_SCAN -> {
                    message = resources.getString(R.string.bluetooth_permission_denied)
                    permissions = arrayOf(Manifest.permission.BLUETOOTH_SCAN)
                    requestCode = BLUETOOTH_PERMISSION_REQUEST
                }
            }
            // Without the rationale flag, a yes/no explanation dialog is shown first; with it, the
            // system prompt is shown directly.
            if (!shouldShowRequestPermissionRationale(permission)) {
                showPermissionDialog(message!!, permissions, requestCode)
            } else {
                ActivityCompat.requestPermissions(this, permissions, requestCode)
            }
            true
        } else {
            false
        }
    }

    /**
     * Yes starts the system request with the given code; No calls onRuntimePermissionDenied with
     * the same code, so the matching denial message appears.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun showPermissionDialog(message: String, permissions: Array<String>, permissionRequest: Int) {
        DialogUtils.showYesNoAlert(this,
            resources.getString(R.string.permission_required),
            message,
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onYesClick() {
                    ActivityCompat.requestPermissions(this@BaseActivity, permissions, permissionRequest)
                }

                override fun onNoClick() {
                    onRuntimePermissionDenied(permissionRequest)
                }
            })
    }

    /**
     * Shows an indefinite snackbar on the content view whose Allow action opens app settings. For
     * example, CAMERA_RUNTIME_PERMISSION_REQUEST selects the camera message; a code outside these
     * four leaves message null, and the !! throws.
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun onRuntimePermissionDenied(permissionRequest: Int) {
        var message: String? = null
        if (permissionRequest == LOCATION_RUNTIME_PERMISSION_REQUEST) {
            message = resources.getString(R.string.location_permission_denied)
        } else if (permissionRequest == STORAGE_RUNTIME_PERMISSION_REQUEST) {
            message = resources.getString(R.string.storage_runtime_permission_required)
        } else if (permissionRequest == CAMERA_RUNTIME_PERMISSION_REQUEST) {
            message = resources.getString(R.string.camera_runtime_permission_required)
        } else if (permissionRequest == BLUETOOTH_PERMISSION_REQUEST) {
            message = resources.getString(R.string.bluetooth_permission_denied)
        }
        DialogUtils.showSnackBarMsg(
            this, findViewById<View>(android.R.id.content), message!!,
            BaseTransientBottomBar.LENGTH_INDEFINITE,
            resources.getString(R.string.allow)
        ) { openPermissionSettings() }
    }

    /**
     * Routes results from screens started for a result: the Bluetooth result, location settings,
     * and the overlay permission screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == BLUETOOTH_PERMISSION_REQUEST) {
            // A result other than OK leaves a long snackbar whose Enable action retries
            // fireBluetoothEnableIntent.
            if (resultCode == Activity.RESULT_OK) {
                DialogUtils.showSnackBarMsg(
                    this, getCoordinatorLayout(), resources.getString(R.string.bluetooth_enabled),
                    Snackbar.LENGTH_SHORT
                )
            } else {
                DialogUtils.showSnackBarMsg(
                    this,
                    getCoordinatorLayout(),
                    resources.getString(R.string.bluetooth_enabled_failed),
                    Snackbar.LENGTH_LONG,
                    resources.getString(R.string.enable)
                ) { v -> fireBluetoothEnableIntent() }
            }
        } else if (requestCode == LOCATION_PERMISSION_REQUEST) {
            // The settings screen's result code is not relied on alone; a location service found
            // enabled also counts as success and leads on to the Bluetooth check.
            if (resultCode == Activity.RESULT_OK || Utility.isLocationServiceEnabled(this)) {
                showLocationEnabledMsgAndCheckBluetooth()
            } else {
                DialogUtils.showSnackBarMsg(
                    this,
                    getCoordinatorLayout(),
                    resources.getString(R.string.location_enabled_failed),
                    Snackbar.LENGTH_LONG,
                    resources.getString(R.string.enable)
                ) { v -> fireLocationServiceIntent() }
            }
        } else if (requestCode == DRAW_OVERLAYS_PERMISSION_REQUEST_CODE) {
            isDrawOverlaysAllowed()
        }
    }

    /**
     * Reads the current overlay grant; Settings.canDrawOverlays exists from API 23.
     */
    fun isDrawOverlaysAllowed(): Boolean {
        return Settings.canDrawOverlays(this)
    }

    /**
     * The delegate runs and activityComponent is built from its component plus an ActivityModule
     * for this activity, all before super.onCreate. This way the component already exists when
     * subclass code runs after its own super.onCreate call.
     */
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        configPersistDelegate.onCreate(this, savedInstanceState)
        activityComponent = configPersistDelegate.component.plus(ActivityModule(this))
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The delegate writes its state into the same bundle that is later handed back to it in
        // onCreate.
        super.onSaveInstanceState(outState)
        configPersistDelegate.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Unregisters this activity from RxBus on every destroy, whether the activity is finishing
        // or is being recreated.
        super.onDestroy()
        configPersistDelegate.onDestroy()
        RxBus.unregister(this)
    }

    /**
     * Called after location settings succeed. Shows a confirmation and then continues to the
     * Bluetooth check, but only when fine location is already granted.
     */
    fun showLocationEnabledMsgAndCheckBluetooth() {
        DialogUtils.showSnackBarMsg(
            this, getCoordinatorLayout(),
            resources.getString(R.string.location_enabled), Snackbar.LENGTH_SHORT
        )
        // The Bluetooth check runs only once fine location is granted.
        if (checkRuntimeLocationPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // When Bluetooth is on, checkBluetoothSettings calls onBluetoothEnabled itself before
            // returning true, so it runs twice here. On an unsupported device it returns true
            // without calling it, which makes this the only call.
            if (checkBluetoothSettings()) onBluetoothEnabled()
        }
    }

    /**
     * Returns true when scanning may go on and false when a dialog or permission request was
     * started. Unsupported: shows a notice and returns true. Off: sends a notification, asks for
     * the scan permission if it is missing on API 31 and later, and otherwise offers to enable
     * Bluetooth. On: on API 31 and later, requires the scan permission before calling
     * onBluetoothEnabled.
     */
    fun checkBluetoothSettings(): Boolean {
        return if (!Utility.isBluetoothSupported()) {
            DialogUtils.showOkAlert(
                this, resources.getString(R.string.bluetooth_permission_title),
                resources.getString(R.string.bluetooth_not_supported)
            ) { }
            true
        } else if (!Utility.isBluetoothEnabled()) {
            val message = getString(R.string.msg_not_monitor_enable_bluetooth)
            onSendMonitorNotification(false, message)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On API 31 and later the scan permission comes before the enable prompt; without
                // it, the scan permission flow runs and false is returned.
                if (checkSelfPermission(
                        Manifest.permission.BLUETOOTH_SCAN
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    checkBluetoothScanPermission()
                    return false
                }
                showEnableBluetoothDialog()
            } else {
                showEnableBluetoothDialog()
            }
            false
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (checkSelfPermission(
                    Manifest.permission.BLUETOOTH_SCAN
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                checkBluetoothScanPermission()
                return false
            }else{
                onBluetoothEnabled()
            }
            true
        } else {
            onBluetoothEnabled()
            true
        }
    }

    /**
     * When Utility.isSnowCone() is true, Bluetooth is checked only after location passes, so only
     * one prompt chain starts. Otherwise both checks always run, and each may open its own dialog:
     * with location off and Bluetooth off, the user gets two prompts and the method returns false.
     */
    fun checkSettingsEnabled(): Boolean {
        if (Utility.isSnowCone()) {
            if (checkLocationSettings()) {
                return checkBluetoothSettings()
            } else {
                return false
            }
        } else {
            val isLocationEnabled = checkLocationSettings()
            val isBluetoothEnabled = checkBluetoothSettings()
            var storagePermissionGranted = true
            if (isLocationEnabled && isBluetoothEnabled) {
                storagePermissionGranted = checkStoragePermission()
            }
            return isLocationEnabled && isBluetoothEnabled && storagePermissionGranted
        }
    }

    /**
     * Passes the application context's ConnectivityManager to the isConnected extension, which
     * decides the result.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        return isConnected(connectivityManager)
    }

    fun showNoConnectivityError() {
        showSnack(getCoordinatorLayout(), R.string.no_connectivity, Snackbar.LENGTH_SHORT)
    }

    /**
     * The parameter accepts null, but message!! throws NullPointerException when null is actually
     * passed.
     */
    fun showErrorMsg(message: String?) {
        showSnack(getCoordinatorLayout(), message!!, Snackbar.LENGTH_SHORT)
    }

    /**
     * Resolves the string resources and delegates to the String overload; actionRes null gives a
     * snackbar with no action label.
     */
    fun showSnack(
        parent: ViewGroup,
        messageRes: Int,
        duration: Int,
        actionRes: Int? = null,
        action: ((View) -> Unit)? = null,
        customize: ((Snackbar) -> Unit)? = null
    ) {
        showSnack(parent, getString(messageRes), duration, actionRes?.let { getString(it) }, action, customize)
    }

    /**
     * An action is set only when actionText is non-null, and Snackbar hides the action button when
     * the listener is null. customizeSnackbar then applies the white action text and the app
     * colour to every snackbar made here.
     */
    fun showSnack(
        parent: ViewGroup,
        message: String,
        duration: Int,
        actionText: String? = null,
        action: ((View) -> Unit)? = null,
        customize: ((Snackbar) -> Unit)? = null
    ) {
        val snackbar = Snackbar.make(parent, message, duration).apply {
            if (actionText != null) {
                setAction(actionText, action?.let { listener -> View.OnClickListener { listener(it) } })
            }
        }
        customizeSnackbar(this, snackbar)
        snackbar.show()
    }

    /**
     * Long snackbar whose Enable action goes back into fireBluetoothEnableIntent, so a user who
     * declined can try again.
     */
    fun showBluetoothRequiredMsg() {
        DialogUtils.showSnackBarMsg(
            this, getCoordinatorLayout(), resources.getString(R.string.bluetooth_required_to_use_app),
            Snackbar.LENGTH_LONG, resources.getString(R.string.enable)
        ) { v -> fireBluetoothEnableIntent() }
    }

    /**
     * Yes goes to fireBluetoothEnableIntent; No leaves the snackbar that offers the same action.
     */
    fun showEnableBluetoothDialog() {
        DialogUtils.showYesNoAlert(this,
            resources.getString(R.string.bluetooth_permission_title),
            resources.getString(R.string.bluetooth_enable_request),
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onNoClick() {
                    showBluetoothRequiredMsg()
                }

                override fun onYesClick() {
                    fireBluetoothEnableIntent()
                }
            })
    }

    /**
     * On Android 12 and later, Bluetooth is enabled only when scan, connect and advertise are all
     * granted. Without scan it goes back to checkBluetoothSettings, which asks for the scan
     * permission; without connect or advertise, all three are requested together.
     */
    fun fireBluetoothEnableIntent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                if (checkSelfPermission(
                        Manifest.permission.BLUETOOTH_SCAN
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    checkBluetoothSettings()
                } else if (checkSelfPermission(
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestBluetoothPermissions()
                } else if (checkSelfPermission(
                        Manifest.permission.BLUETOOTH_ADVERTISE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestBluetoothPermissions()
                } else {
                    // The success snackbar and onBluetoothEnabled follow Utility.enableBluetooth
                    // straight away, without waiting for any state change from the adapter.
                    Utility.enableBluetooth(this)
                    DialogUtils.showSnackBarMsg(
                        this, getCoordinatorLayout(),
                        resources.getString(R.string.bluetooth_enabled), Snackbar.LENGTH_SHORT
                    )
                    onBluetoothEnabled()
                }
            } catch (e: Exception) {
                // Any exception from the checks or from enabling is only printed; no snackbar or
                // callback follows it.
                e.printStackTrace()
            }
        } else {
            // Below API 31 no runtime Bluetooth permission is checked before enabling.
            Utility.enableBluetooth(this)
            DialogUtils.showSnackBarMsg(
                this, getCoordinatorLayout(),
                resources.getString(R.string.bluetooth_enabled), Snackbar.LENGTH_SHORT
            )
            onBluetoothEnabled()
        }
    }

    /**
     * Asks for all three API 31 Bluetooth permissions under BLUETOOTH_PERMISSION_REQUEST. The same
     * code is checked in onActivityResult, but the answer to this request goes to the permission
     * result callback instead.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private fun requestBluetoothPermissions() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE
            ),
            BLUETOOTH_PERMISSION_REQUEST
        )
    }

    /**
     * Shown when the user declines to open location settings; the Enable action opens them again.
     */
    fun showLocationServiceRequiredMsg() {
        DialogUtils.showSnackBarMsg(
            this, getCoordinatorLayout(), resources.getString(R.string.location_service_required),
            Snackbar.LENGTH_LONG, resources.getString(R.string.enable)
        ) { v -> fireLocationServiceIntent() }
    }

    /**
     * Sets white action text and the app colour background on the snackbar's view before it is
     * shown.
     */
    private fun customizeSnackbar(context: Context, snackbar: Snackbar) {
        snackbar.setActionTextColor(Color.WHITE)
        snackbar.view
            .setBackgroundColor(ContextCompat.getColor(this, R.color.calvenex_color))
    }

    /**
     * Opens the system location settings for a result; when the user comes back, onActivityResult
     * checks the location service state again.
     */
    internal fun fireLocationServiceIntent() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivityForResult(intent, LOCATION_PERMISSION_REQUEST)
    }

    /**
     * Keeps only the night bits of uiMode; UI_MODE_NIGHT_UNDEFINED counts as not night.
     */
    fun isNightMode(): Boolean {
        val currentNightMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Picks the dialog style from the current configuration's night bits; both NIGHT_NO and an
     * undefined value give the light style.
     */
    fun getDialogTheme(): Int {
        val currentNightMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_NO -> {
                // Night mode is not active, we're using the light theme
                R.style.AlertDialogLight
            }
            Configuration.UI_MODE_NIGHT_YES -> R.style.AlertDialogDark
            else -> R.style.AlertDialogLight
        }
    }

    /**
     * Searches the running services for the monitor service's class name. From API 26,
     * getRunningServices reports only the caller's own services, and this app's service is one of
     * them.
     */
    fun isServiceRunning(): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (service: ActivityManager.RunningServiceInfo in manager.getRunningServices(Int.MAX_VALUE)) {
            if (CalvenexBackgroundMonitorService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

    fun stopBackgroundScanningService() {
        stopService(Intent(this, CalvenexBackgroundMonitorService::class.java))
    }

    /**
     * Calls stopService when the service is not found running, then always calls startService.
     * Calling startService on a service that is already running delivers a new start command
     * rather than creating a second instance.
     */
    fun startBackgroundScanningService() {
        if (!isServiceRunning()) {
            stopBackgroundScanningService()
        }
        startService(Intent(this, CalvenexBackgroundMonitorService::class.java))
    }

    /**
     * Matches the widget service by a literal class name string, so moving or renaming
     * FloatingWidgetNotificationService requires updating this text.
     */
    fun isWidgetServiceRunning(): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (service: ActivityManager.RunningServiceInfo in manager.getRunningServices(Int.MAX_VALUE)) {
            if ("com.calvenex.android.service.FloatingWidgetNotificationService" == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Opens the overlay permission screen for this package; the result arrives in onActivityResult
     * under DRAW_OVERLAYS_PERMISSION_REQUEST_CODE.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    open fun requestForDrawingOverAppsPermission() {
        startActivityForResult(
            Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + packageName)
            ),
            DRAW_OVERLAYS_PERMISSION_REQUEST_CODE
        )
    }

    /**
     * OK opens this app's settings page, and Cancel only logs. The method replaces
     * alertDialogBuilder but does not dismiss the previous dialog itself; the calling flows do
     * that first.
     */
    fun showFunctionalityLimitedDialog(
        title: String,
        message: String
    ) {
        val builder = AlertDialog.Builder(this, getDialogTheme())
            .run {
                setTitle(title)
                setMessage(message)
                setPositiveButton(
                    android.R.string.ok
                ) { _: DialogInterface?, _: Int ->
                    openPermissionSettings()
                }
                setNegativeButton(
                    android.R.string.cancel
                ) { _: DialogInterface?, _: Int ->
                    Timber.d("cancel Notification")
                }
                create()
            }
        alertDialogBuilder = builder
        builder?.show()
    }

    /**
     * Posts a monitor-all-tyres notification; the checks here pass false when location or
     * Bluetooth is off.
     */
    fun onSendMonitorNotification(status: Boolean, message: String) {
        NotificationBuilder.newInstance(this).sendNotificationForMonitorAllTyres(status, message)
    }

    fun stopWidgetNotificationService() {
        stopService(Intent(this, FloatingWidgetNotificationService::class.java))
    }

    /**
     * Tries the app details page for this package first. If starting it throws, the method falls
     * back to the general application settings list with FLAG_ACTIVITY_NEW_TASK; an exception from
     * that fallback is not caught.
     */
    fun openPermissionSettings() {
        try {
            //Open the specific App Info page:
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:" + packageName)
            startActivity(intent)
        } catch (e: Exception) {
            //Open the generic Apps page:
            val intent = Intent(Settings.ACTION_APPLICATION_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /**
     * Opens a fixed shop page with ACTION_VIEW; if no app can handle it, a toast is shown instead
     * of a crash.
     */
    fun openWebPage() {
        try {
            val uri = Uri.parse("https://vendor.example/buy-products/")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                this,
                "No application can handle this request. Please install a web browser or check your URL.",
                Toast.LENGTH_LONG
            ).show()
            e.printStackTrace()
        }
    }

    /**
     * Same handling for a URL from the caller; Uri.parse does not validate the string, so the only
     * failure caught is the case where no app can handle the intent.
     */
    fun openWebPageTermsAndCondition(url: String) {
        try {
            val uri = Uri.parse(url)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                this,
                "No application can handle this request. Please install a web browser or check your URL.",
                Toast.LENGTH_LONG
            ).show()
            e.printStackTrace()
        }
    }

    /**
     * setDefaultNightMode applies to the whole app and recreates started AppCompat activities when
     * the mode actually changes; the same holds for the two methods below.
     */
    fun showInAutoTheme() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    fun showInDarkTheme() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    fun showInLightTheme() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    /**
     * Full-screen, non-cancelable explainer for the location permission. Each closing button first
     * dismisses the dialog and the tap-target prompt, then routes the user: Allow to
     * checkPermissions(false) for a direct request, App settings to openPermissionSettings, and
     * Skip to the location-denied snackbar. The data protection and privacy policy links leave the
     * dialog open.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun showLocationPermissionDialog() {
        try {
            // Dismisses any earlier copy, so repeated calls never leave two of these dialogs on
            // screen.
            if (dialog != null) {
                dialog?.dismiss()
            }
            tapTargetPromptHelper.tapTargetDismiss()
        } catch (ignore: Exception) {
        }

        try {
            // Because setCancelable is false, Back does nothing, so one of the buttons must close
            // the dialog.
            dialog = Dialog(this, android.R.style.Theme_Light_NoTitleBar).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCancelable(false)
            }
            val binding: DialogLocationPermissionBinding = DialogLocationPermissionBinding.inflate(LayoutInflater.from(this))
            dialog?.setContentView(binding.root)
            var message =
                resources.getString(R.string.location_runtime_permission_required)
            // API 29 and later use separate text, since background location is requested as its
            // own step there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                message =
                    resources.getString(R.string.location_runtime_permission_required_android_q1)
            }
            binding.textContentPermission.text = message
            binding.btnAllowPremission.setOnClickListener {
                dialog?.dismiss()
                try {
                    tapTargetPromptHelper.tapTargetDismiss()
                } catch (ignore: Exception) {
                }
                checkPermissions(false)
            }
            binding.textViewDataProtection.setOnClickListener {
                displayDataProtection()
            }
            binding.btnAppSettings.setOnClickListener {
                dialog?.dismiss()
                try {
                    tapTargetPromptHelper.tapTargetDismiss()
                } catch (ignore: Exception) {
                }
                openPermissionSettings()
            }
            binding.textPrivacyPolicy.setOnClickListener {
                WebViewActivity.startActivity(this, "https://vendor.example/privacy-policy.html",
                    getString(R.string.label_privacy_policy))
            }
            binding.textViewSkip.setOnClickListener {
                dialog?.dismiss()
                try {
                    tapTargetPromptHelper.tapTargetDismiss()
                } catch (ignore: Exception) {
                }
                onRuntimePermissionDenied(LOCATION_RUNTIME_PERMISSION_REQUEST)
            }

            dialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Open so that screens can replace the default data protection notice.
     */
    open fun displayDataProtection() {
        DialogUtils.showOkAlert(
            this,
            resources.getString(R.string.title_data_protection),
            resources.getString(R.string.msg_data_protection)
        )
    }

    /**
     * On API 31 and later without BLUETOOTH_SCAN, this dismisses the previous dialog. It then
     * shows either a rationale dialog that requests all three Bluetooth permissions together, or,
     * when the rationale flag is false, the limited-functionality dialog that points to settings.
     * Returns true in every case.
     */
    fun checkBluetoothScanPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && checkSelfPermission(
                Manifest.permission.BLUETOOTH_SCAN
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            try {
                if (alertDialogBuilder != null) {
                    alertDialogBuilder!!.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN)) {
                val builder = AlertDialog.Builder(this, getDialogTheme())
                    .run {
                        setTitle(getString(R.string.bluetooth_scan_permission_required))
                        setMessage(getString(R.string.message_permission_bluetooth_scan_required))
                        setPositiveButton(
                            android.R.string.ok
                        ) { _: DialogInterface?, _: Int ->
                            requestPermissions(
                                arrayOf(
                                    Manifest.permission.BLUETOOTH_SCAN,
                                    Manifest.permission.BLUETOOTH_CONNECT,
                                    Manifest.permission.BLUETOOTH_ADVERTISE
                                ),
                                BLUETOOTH_PERMISSION_REQUEST
                            )
                        }
                        // Cancel leaves a snackbar whose Enable action runs
                        // fireBluetoothEnableIntent, which comes back to this scan check while the
                        // permission is still missing.
                        setNegativeButton(
                            android.R.string.cancel
                        ) { _: DialogInterface?, _: Int ->
                            showBluetoothRequiredMsg()
                        }
                        create()
                    }
                alertDialogBuilder = builder
                builder?.show()
            } else {
                val permissionLimited = getString(R.string.title_permission_functionality_limited)
                val shortFunctionalityLimitedMessage =
                    getString(R.string.message_permission_bluetooth_scan_limited)
                showFunctionalityLimitedDialog(
                    permissionLimited,
                    shortFunctionalityLimitedMessage
                )
            }
            return true
        }
        return true
    }

    // Intentionally does nothing by default
    fun showUnknownError() {}


}
