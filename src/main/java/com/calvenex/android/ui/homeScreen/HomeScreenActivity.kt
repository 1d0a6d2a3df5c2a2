/*
 * Runs the app's main screen: a navigation drawer around a content area that holds a HomeFragment
 * when the vehicle list is empty and a VehiclesFragment otherwise. The injected presenter loads
 * and syncs data and answers through the View callbacks, which keep the in-memory vehicles list
 * and selectedVehiclePosition and pass them to the one registered OnVehicleListLoadedListener.
 * RxBus events from other screens become presenter calls, Bluetooth state changes start scanning,
 * and the shared SensorDetectionSession.configurations list is read and changed throughout. The
 * presenter must be injected and attached before loading, and onPause caches the list that a
 * recreated instance restores.
 */
package com.calvenex.android.ui.homeScreen

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.calvenex.android.R
import com.calvenex.android.CalvenexApplication
import com.calvenex.android.data.database.model.Alert
import com.calvenex.android.data.database.model.ConversionUnit
import com.calvenex.android.data.database.model.Rotation
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.TpmsProductWithTags
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.DeviceDetailsResponse
import com.calvenex.android.data.repository.remote.model.PermissionResponse
import com.calvenex.android.data.repository.remote.model.PermissionSettings
import com.calvenex.android.databinding.ActivityHomeBinding
import com.calvenex.android.databinding.BottomsheetHelpAndSupportBinding
import com.calvenex.android.databinding.NavHeaderViewBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.extensions.hideSoftKey
import com.calvenex.android.pushNotification.AlertNotification
import com.selvivan.android.pushNotification.NotificationBuilder
import com.calvenex.android.service.FloatingWidgetNotificationService
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.addvehicles.AddVehicleActivity
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.carCare.reminder.viewreminder.ViewReminderActivity
import com.calvenex.android.ui.customviews.CountDrawable
import com.calvenex.android.ui.customviews.CustomTypefaceSpan
import com.calvenex.android.ui.customviews.TapTargetPromptHelper
import com.calvenex.android.ui.customviews.VehicleAddedDialog
import com.calvenex.android.ui.faq.FAQActivity
import com.calvenex.android.ui.hudConfig.SendPairingInfoActivity
import com.calvenex.android.ui.login.LoginActivity
import com.calvenex.android.ui.manageVehicle.ManageVehicleActivity
import com.calvenex.android.ui.qrScan.QRCodeScanActivity
import com.calvenex.android.ui.settings.SettingsActivity
import com.calvenex.android.ui.trend.TpmsTrendActivity
import com.calvenex.android.ui.userguide.UserGuideActivity
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.viewVehicle.ble.SensorDetectionSession
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.exceptions.BleException
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Acts as the drawer's item listener, the HomeFragment add-button and ViewVehicleFragment
 * tyre-click callbacks, and the presenter's view, so fragments and presenter both call back into
 * the state kept here.
 */
class HomeScreenActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener, HomeFragment.OnAddButtonClickListener,
    ViewVehicleFragment.OnTireClickListener, HomeScreenActivityContract.View {

    /**
     * Index into vehicles of the vehicle the screen acts on. onVehiclesLoaded sets it to the
     * favourite (0 when none), add and update callbacks move it to the affected vehicle, and
     * onActivityResult and displayHudSyncActivity index vehicles with it directly, so it must stay
     * within the list's bounds whenever those run.
     */
    var selectedVehiclePosition = 0
    /**
     * Null until the first load. onVehiclesLoaded replaces it with a fresh sorted copy, while the
     * add and update callbacks change it in place; onPause hands it to the presenter cache that a
     * recreated instance reads back in onCreate.
     */
    var vehicles: ArrayList<Vehicle>? = null
    lateinit var binding: ActivityHomeBinding
    /**
     * Binds the first drawer header view again on every access, so each use gets a new binding
     * over the same views rather than a stored one.
     */
    private val navHeader get() = NavHeaderViewBinding.bind(binding.navView.getHeaderView(0))

    @Inject
    lateinit var presenter: HomeScreenActivityContract.Presenter
    /**
     * Created in onCreate; updateDrawerToggle and onOptionsItemSelected check it for null, so both
     * do nothing with it if reached earlier.
     */
    var mDrawerToggle: ActionBarDrawerToggle? = null
    /**
     * Compared with "HUD_BLE" wherever it changes, to decide whether the HUD sync menu item is
     * visible.
     */
    var selectedDeviceType: String = ""
    /**
     * Only one listener is kept: each addOnVehicleListLoadedListener call replaces the previous
     * one, and every notification to it is skipped while it is null.
     */
    private var vehicleListListener: OnVehicleListLoadedListener? = null
    private var notificationMenu: MenuItem? = null
    /**
     * Turned off once the user opens the alerts screen, so a menu rebuilt later by
     * onCreateOptionsMenu keeps showing 0 instead of the presenter's count.
     */
    private var showNotificationCount = true
    var callbackManager: CallbackManager? = null

    @Inject
    lateinit var repository: CalvenexRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var rxBleClient: RxBleClient

    private var bleStateSubscription: Disposable? = null
    private var helpAndSupportBottomSheet: BottomSheetDialog? = null
    private var helpAndSupportbottomSheetView: View? = null

    lateinit var fragment: HomeFragment
    /**
     * Makes the monitoring notification and the cloud timer restart in startBleScanning happen
     * once per activity instance; later calls only restart the scan.
     */
    private var isBleCloudCallback = false
    private var mGoogleSignInClient: GoogleSignInClient? = null
    private var hudSyncMenu: MenuItem? = null
    /**
     * Both handlers post to the main thread, and onDestroy removes all their pending callbacks.
     */
    private val loadVehicleHandler = Handler(Looper.getMainLooper())
    private val hudSyncDialogHandler = Handler(Looper.getMainLooper())
    /**
     * Debounce flag for loadVehiclesFragment: set when a load goes ahead and cleared by a callback
     * posted 3 seconds after each call.
     */
    private var isTireClicked = false

    override fun onTireClicked(
        vehicleRegNo: String, deviceID: String, deviceType: String,
        vehicleType: String, tyrePosition: TyrePosition
    ) {
        TpmsTrendActivity.startActivity(this, vehicleRegNo, deviceID, deviceType, vehicleType, tyrePosition)

    }

    /**
     * Runs the startup checks in order: the battery saver prompt, the notification sound prompt on
     * Android O and later, a device details upload at most once per calendar day, then the app
     * update check. The day is stored before the upload starts, so a day counts as used even when
     * updateApplicationVersion returns early for lack of a network.
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    private fun isDataSyncRequired() {
        showDisableBatterySaverDialog()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showEnableNotificationDialog()
        }
        val deviceLastUpdateDate =
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_DEVICE_UPDATE_DATE)
        // Empty on first run and after logOut, which clears this key, so the upload runs at once
        // in both cases.
        if (deviceLastUpdateDate.isEmpty()) {
            appPreferences.savePreferences(AppPreferences.PREFS_KEY_DEVICE_UPDATE_DATE, Utility.getCurrentDate())
            updateApplicationVersion()
        } else {
            // Both values are parsed with the dd/MM/yyyy pattern, which drops the time of day.
            // after() is strict, so a stored value equal to today skips the upload and only a
            // later day triggers it; a value in any other form throws the declared ParseException.
            val beforeDate = SimpleDateFormat("dd/MM/yyyy").parse(deviceLastUpdateDate)
            val afterDate = SimpleDateFormat("dd/MM/yyyy").parse(Utility.getCurrentDate())!!
            if (afterDate.after(beforeDate)) {
                appPreferences.savePreferences(AppPreferences.PREFS_KEY_DEVICE_UPDATE_DATE, Utility.getCurrentDate())
                updateApplicationVersion()
            }
        }
        // Reads the values saved from an earlier server response; a fresh response reaches
        // onUpdateDeviceDetails, which stores it and runs this check again.
        checkAppUpdateAvailable()
    }

    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    private fun checkAppUpdateAvailable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Utility.createNotificationChannelForOreoAndAbove(
                applicationContext, Constants.NOTIFICATION_CHANNEL_NAME_SMARTTYRE_MONITOR,
                Constants.NOTIFICATION_CHANNEL_ID_APP_ACTIVE
            )
        }
        val liveAppVersion = appPreferences.getPreferences(AppPreferences.PREFS_KEY_LIVE_APP_VERSION)
        if (liveAppVersion.isNotEmpty()) {
            val currentAppVersionName = Utility.getAppVersion()
            if (currentAppVersionName != liveAppVersion) {
                val appVersionDate =
                    appPreferences.getPreferences(AppPreferences.PREFS_KEY_APP_VERSION_DISPLAY_DATE)
                val appVersionType =
                    appPreferences.getPreferences(AppPreferences.PREFS_KEY_APP_VERSION_TYPE)
                // The display date is written only when the user answers the soft dialog. With no
                // date the prompt shows now; with one it shows again only once the current day is
                // later, so a dismissed soft prompt returns at most once a day. A type of "HARD"
                // picks the dialog that cannot be dismissed.
                if (appVersionDate.isEmpty()) {
                    if (appVersionType == "HARD") {
                        showHardUpdateApplicationDialog()
                    } else {
                        showUpdateApplicationDialog()
                    }
                } else {
                    val beforeDate = SimpleDateFormat("dd/MM/yyyy").parse(appVersionDate)
                    val afterDate = SimpleDateFormat("dd/MM/yyyy").parse(Utility.getCurrentDate())!!
                    if (afterDate.after(beforeDate)) {
                        if (appVersionType == "HARD") {
                            showHardUpdateApplicationDialog()
                        } else {
                            showUpdateApplicationDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * Offers a tyre rotation when the threshold below is met. With no stored rotation and 8500
     * travelled it is due; with a rotation stored at 20000 and a latest reading of 27999 the gap
     * is 7999 and nothing shows, while 28000 shows it. Yes leads to a confirmation, No dismisses,
     * and the neutral button stores a reminder alert instead.
     */
    fun checkForRotationAlert(vehicleRegNo: String, distanceTravelled: Long, latestOdometerReading: Long) {
        // A var because the Yes handler replaces a null result with a new Rotation taken at the
        // latest reading, so once it is saved the next threshold counts from that reading.
        var rotation = presenter.getVehicleRotation(vehicleRegNo)
        // A rotation is due every 8000 units since the last recorded rotation (or since the start)
        val isRotationDue = (rotation == null && distanceTravelled >= 8000L) ||
                (rotation != null && latestOdometerReading - rotation.odometerReading >= 8000L)
        if (isRotationDue) {
            val builder = AlertDialog.Builder(this, getDialogTheme())
            builder.setTitle(getString(R.string.title_rotation))
            builder.setMessage(getString(R.string.msg_roation_alert))
            builder.setPositiveButton(R.string.yes) { dialog, which ->
                if (rotation == null) {
                    rotation = Rotation()
                    rotation!!.vehicleRegNo = vehicleRegNo
                    rotation!!.odometerReading = latestOdometerReading
                }
                displayRotationConfirmation(rotation!!)
            }
            builder.setNegativeButton(R.string.no, null)
            // Remind-me-later saves an alert carrying the distance travelled and sets the badge
            // from the presenter's stored count rather than adding one locally.
            builder.setNeutralButton(R.string.remind_me_later) { dialog, which ->
                val alert = Alert()
                alert.vehicleRegNo = vehicleRegNo
                alert.alertType = 4
                alert.alertMsg = getString(R.string.alert_rotation, distanceTravelled.toString())
                presenter.saveAlert(alert)
                setCount(this, presenter.getAlertsCount().toString())
            }
            builder.create().show()
        }
    }

    /**
     * Asks a second question about the rotation. Only the No branch leads anywhere: it shows a
     * snackbar that stays until acted on, and the rotation is saved and the success dialog shown
     * only when its Done action is tapped.
     */
    private fun displayRotationConfirmation(rotation: Rotation) {
        DialogUtils.showYesNoAlert(this, R.string.yes, R.string.no,
            resources.getString(R.string.title_rotation),
            resources.getString(R.string.msg_rotation_alert_confirmation),
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onNoClick() {
                    DialogUtils.showSnackBarMsg(
                        this@HomeScreenActivity, getCoordinatorLayout(),
                        getString(R.string.msg_for_manual_rotation), Snackbar.LENGTH_INDEFINITE,
                        getString(R.string.action_done)
                    ) {
                        presenter.saveRotation(rotation)
                        showRotationSuccessDialog()
                    }
                }

                override fun onYesClick() {
                }
            })
    }

    private fun showRotationSuccessDialog() {
        DialogUtils.showOkAlert(
            this,
            resources.getString(R.string.congratulations),
            resources.getString(R.string.msg_tire_rotation_alert_success)
        )
    }

    /**
     * Collects the state of each runtime permission and device setting the app relies on into name
     * and status pairs and sends them, with device id, model, OS version and version name, through
     * the presenter. Statuses are "granted", "notGranted", "NA" and, for location,
     * "background-Granted" or "foreground-Granted". Permissions missing on older releases get a
     * fixed status instead of a check, so the report holds five entries plus the overlay one when
     * that check succeeds.
     */
    private fun checkPermissionSettings() {
        val permissions = ArrayList<PermissionResponse>()
        val deviceID = Utility.getDeviceID(this)
        val deviceModel = Utility.getDeviceModel()
        val osVersion = Utility.getOSVersion().toString()
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName

        val locationPermission = PermissionResponse()
        // With fine location granted, Android Q and later also check background access to tell the
        // two grant levels apart; before Q, where background access is not a separate permission,
        // fine location counts as foreground.
        if (checkRuntimeLocationPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (checkRuntimeLocationPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    locationPermission.name = "ACCESS_FINE_LOCATION"
                    locationPermission.status = "background-Granted"
                    permissions.add(locationPermission)
                } else if (checkRuntimeLocationPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ) {
                    locationPermission.name = "ACCESS_FINE_LOCATION"
                    locationPermission.status = "foreground-Granted"
                    permissions.add(locationPermission)
                } else {
                    locationPermission.name = "ACCESS_FINE_LOCATION"
                    locationPermission.status = "notGranted"
                    permissions.add(locationPermission)
                }
            } else {
                locationPermission.name = "ACCESS_FINE_LOCATION"
                locationPermission.status = "foreground-Granted"
                permissions.add(locationPermission)
            }
        } else {
            locationPermission.name = "ACCESS_FINE_LOCATION"
            locationPermission.status = "notGranted"
            permissions.add(locationPermission)
        }

        val bluetoothPermission = PermissionResponse()
        // BLUETOOTH_SCAN exists only from Android S, so older releases report "NA" rather than a
        // check result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (checkRuntimeLocationPermission(Manifest.permission.BLUETOOTH_SCAN)) {
                bluetoothPermission.name = "BLUETOOTH_SCAN"
                bluetoothPermission.status = "granted"
                permissions.add(bluetoothPermission)
            } else {
                bluetoothPermission.name = "BLUETOOTH_SCAN"
                bluetoothPermission.status = "notGranted"
                permissions.add(bluetoothPermission)
            }
        } else {
            bluetoothPermission.name = "BLUETOOTH_SCAN"
            bluetoothPermission.status = "NA"
            permissions.add(bluetoothPermission)
        }

        val cameraPermission = PermissionResponse()
        if (checkRuntimeLocationPermission(Manifest.permission.CAMERA)) {
            cameraPermission.name = "CAMERA"
            cameraPermission.status = "granted"
            permissions.add(cameraPermission)
        } else {
            cameraPermission.name = "CAMERA"
            cameraPermission.status = "notGranted"
            permissions.add(cameraPermission)
        }

        val storagePermission = PermissionResponse()
        if (checkRuntimeLocationPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            storagePermission.name = "READ_EXTERNAL_STORAGE"
            storagePermission.status = "granted"
            permissions.add(storagePermission)
        } else {
            storagePermission.name = "READ_EXTERNAL_STORAGE"
            storagePermission.status = "notGranted"
            permissions.add(storagePermission)
        }

        val batteryPermission = PermissionResponse()
        // Granted here means the system already exempts the app from battery optimisation; before
        // Android M the entry is always "notGranted".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val appPackageName = applicationContext.packageName
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            if (!powerManager.isIgnoringBatteryOptimizations(appPackageName)) {
                batteryPermission.name = "REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"
                batteryPermission.status = "notGranted"
                permissions.add(batteryPermission)
            } else {
                batteryPermission.name = "REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"
                batteryPermission.status = "granted"
                permissions.add(batteryPermission)
            }
        } else {
            batteryPermission.name = "REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"
            batteryPermission.status = "notGranted"
            permissions.add(batteryPermission)
        }

        val overlayPermission = PermissionResponse()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val manager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                // checkOp is hidden, so it is called via reflection; op 24 is SYSTEM_ALERT_WINDOW
                val method = AppOpsManager::class.java.getMethod(
                    "checkOp",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                )
                // Outside a binder call Binder.getCallingUid() returns this process's own uid, so
                // the app checks its own mode; any mode other than MODE_ALLOWED is reported as
                // "notGranted". If the reflective lookup or call throws, the exception is
                // swallowed and no overlay entry is added.
                val result = method.invoke(
                    manager, 24, Binder.getCallingUid(),
                    applicationContext.packageName
                ) as Int
                if (result != AppOpsManager.MODE_ALLOWED) {
                    overlayPermission.name = "SYSTEM_ALERT_WINDOW"
                    overlayPermission.status = "notGranted"
                    permissions.add(overlayPermission)
                } else {
                    overlayPermission.name = "SYSTEM_ALERT_WINDOW"
                    overlayPermission.status = "granted"
                    permissions.add(overlayPermission)
                }
            } catch (e: Exception) {
            }
        }

        val permissionSettings = PermissionSettings()
        permissionSettings.deviceId = deviceID
        permissionSettings.deviceModel = deviceModel
        permissionSettings.versionName = versionName
        permissionSettings.osVersion = osVersion
        permissionSettings.permissions = permissions
        presenter.sendPermissionSettings(permissionSettings)
    }

    /**
     * Falls back to the bundled title and message when the server sent empty ones. The dialog
     * cannot be cancelled, and its only button opens the store page and finishes the activity, so
     * the user cannot go on using this screen without updating.
     */
    private fun showHardUpdateApplicationDialog() {
        val title = appPreferences.getPreferences(AppPreferences.PREFS_KEY_APP_UPDATE_TITLE)
        val updateMessage = appPreferences.getPreferences(AppPreferences.PREFS_KEY_APP_UPDATE_MESSAGE)
        var alertTitle = title
        var alertMessage = updateMessage
        if (title == "") alertTitle = resources.getString(R.string.title_update_app)
        if (updateMessage == "") alertMessage = resources.getString(R.string.msg_update_app)
        val builder = AlertDialog.Builder(this, getDialogTheme())
        builder.setCancelable(false)
        builder.setTitle(alertTitle)
        builder.setMessage(alertMessage)
        builder.setPositiveButton(resources.getString(R.string.label_update)) { dialog, which ->
            openAppInPlayStore()
            finish()
        }
        val alert = builder.create()
        alert.show()
    }


    /**
     * Both buttons store today's date as the display date, which checkAppUpdateAvailable then uses
     * to hold the prompt back until a later day.
     */
    private fun showUpdateApplicationDialog() {
        val title = appPreferences.getPreferences(AppPreferences.PREFS_KEY_APP_UPDATE_TITLE)
        val updateMessage = appPreferences.getPreferences(AppPreferences.PREFS_KEY_APP_UPDATE_MESSAGE)
        DialogUtils.showYesNoAlert(this, R.string.label_update, R.string.remind_later,
            if (title == "") resources.getString(R.string.title_update_app) else title,
            if (updateMessage == "") resources.getString(R.string.msg_update_app) else updateMessage,
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onYesClick() {
                    openAppInPlayStore()
                    appPreferences.savePreferences(AppPreferences.PREFS_KEY_APP_VERSION_DISPLAY_DATE, Utility.getCurrentDate())
                }

                override fun onNoClick() {
                    appPreferences.savePreferences(AppPreferences.PREFS_KEY_APP_VERSION_DISPLAY_DATE, Utility.getCurrentDate())
                }
            })
    }

    /**
     * Opens this package's store listing with an ACTION_VIEW intent on a web URL, so the system
     * picks the app that handles it.
     */
    private fun openAppInPlayStore() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }

    }

    /**
     * Returns true for any intent flagged as a reminder notification, even when the id extra is
     * missing (-1) and nothing opens, so onNewIntent stops processing it either way. A valid id
     * opens the reminder screen for that reminder and vehicle without a transition animation.
     * onCreate calls it but ignores the result.
     */
    private fun isNotificationReminderHandled(): Boolean {
        if (intent?.getBooleanExtra("isReminderNotification", false) == true) {
            val reminderId = intent.getLongExtra("id", -1)
            if (reminderId == -1L) {
                return true
            }
            val reminderVehicleRegNo = intent.getStringExtra("vehicleRegNo")
            val viewReminderScreenIntent = Intent(this, ViewReminderActivity::class.java)
            viewReminderScreenIntent.putExtra("id", reminderId)
            viewReminderScreenIntent.putExtra("vehicleRegNo", reminderVehicleRegNo)
            viewReminderScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(viewReminderScreenIntent)
            return true
        }
        return false
    }

    /**
     * As with the reminder check, true tells onNewIntent to stop; here the flag shows the soft
     * update dialog.
     */
    private fun isNotificationAppUpdateHandled(): Boolean {
        if (intent?.getBooleanExtra("isFCMUpdateNotification", false) == true) {
            showUpdateApplicationDialog()
            return true
        }
        return false
    }

    private fun isNotificationAlertHandled(): Boolean {
        if (intent?.getBooleanExtra("isAlertsNotification", false) == true) {
            displayFCMAlertNotification()
            return true
        }
        return false
    }

    // Handles the extras of an FCM notification: app update prompts and custom messages
    private fun handleIntents(data: Intent?) {
        val bundle = data?.extras
        var key: String
        var value: Any?
        var title: String? = ""
        var body: String? = ""
        // Walks the extras in the bundle's key order. An FCM_TAG_APP_UPDATE tag shows the soft
        // update dialog and ends the walk; an FCM_TAG_CUSTOM tag saves an alert from whatever
        // title and body have been read so far, which are still empty strings if those keys come
        // later, and opens the alerts screen.
        if (bundle != null) {
            val keys = bundle.keySet()
            val it = keys.iterator()
            while (it.hasNext()) {
                key = it.next()
                value = bundle[key]
                if (key == "tag" && value == Constants.FCM_TAG_APP_UPDATE) {
                    showUpdateApplicationDialog()
                    break
                } else if (key == "title") {
                    title = data.getStringExtra("title")
                } else if (key == "body") {
                    body = data.getStringExtra("body")
                } else if (key == "title") {
                    title = data.getStringExtra("title")
                } else if (key == "tag" && value == Constants.FCM_TAG_CUSTOM) {
                    // getAlertData puts the title into the alert's vehicleRegNo field and the body
                    // into its message.
                    val alert = getAlertData(title!!, body!!, 6)
                    repository.insertAlert(alert)
                    displayNotifications()
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun helpAndSupport() {
        // Shows a fresh bottom sheet on each call, replacing the stored references. Email and
        // number come from the server values saved by saveLiveAppVersionInPreferences and fall
        // back to string resources when empty; the chat row opens a fixed web link.
        var contactNumber = appPreferences.getPreferences(AppPreferences.PREFS_KEY_APP_SUPPORT_NUMBER)
        var emailID = appPreferences.getPreferences(AppPreferences.PREFS_KEY_APP_SUPPORT_EMAILID)
        if (emailID.isEmpty()) {
            emailID = getString(R.string.str_mail_id)
        }
        if (contactNumber.isEmpty()) {
            contactNumber = getString(R.string.str_contact_number)
        }
        helpAndSupportBottomSheet = BottomSheetDialog(this)
        val helpBinding = BottomsheetHelpAndSupportBinding.inflate(layoutInflater)
        helpAndSupportbottomSheetView = helpBinding.root
        helpAndSupportBottomSheet?.setContentView(helpAndSupportbottomSheetView!!)
        helpBinding.textViewMailUs.text = emailID
        helpBinding.textViewCallUs.text = contactNumber
        helpBinding.layoutWhatsApp.setOnClickListener {
            openWebPageTermsAndCondition("https://wa.me/+10000000000?text=Hi")
        }
        helpAndSupportBottomSheet?.show()

    }

    /**
     * The menu item, notification extras and the custom FCM tag all end here, in the alerts
     * screen.
     */
    private fun displayNotifications() {
        val intent = Intent(this, AlertsActivity::class.java)
        startActivity(intent)
    }

    private fun displayFCMAlertNotification() {
        displayNotifications()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        observeBleStateChanges()
        setupPresenter()
        // A fresh start syncs unsent data when online, requests vehicles, configurations and QR
        // codes, and reports permission states. A recreated instance reapplies the saved theme
        // (default "2") and restores the list cached in onPause, reloading only when that cache is
        // empty.
        if (savedInstanceState == null) {
            syncUnsyncedData()
            getVehiclesList()
            checkPermissionSettings()
        } else {
            val selectedThemPosition = appPreferences.getPreferences("prefs_key_selected_theme", "2")
            changeTheme(selectedThemPosition ?: "2")
            vehicles = presenter.getCachedVehicles()
            if (vehicles?.isEmpty() == true) {
                getVehiclesList()
            } else {
                try {
                    // On a recreated instance selectedVehiclePosition is back at its initial 0, so
                    // the first cached vehicle's device type is used until a later callback
                    // selects another.
                    selectedDeviceType = vehicles!![selectedVehiclePosition].deviceType
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            displayVehiclesCount()
        }
        observeChangesOnVehicleList()
        val drawer = binding.drawerLayout
        val toolbar = binding.appBar.toolbar
        // The toggle links the drawer to the toolbar's navigation button; syncState draws the
        // indicator for the drawer's current state, and updateDrawerToggle then swaps it for an up
        // arrow whenever the back stack is not empty.
        mDrawerToggle = ActionBarDrawerToggle(
            this,
            drawer,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawer.addDrawerListener(mDrawerToggle!!)
        setSupportActionBar(toolbar)
        mDrawerToggle!!.syncState()
        updateDrawerToggle()
        supportActionBar!!.title = getString(R.string.calvenex)
        binding.navView.setNavigationItemSelectedListener(this)
        navHeader.textViewUserName.text =
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_NAME)
        saveDeviceIDInPreferences()
        setCustomFontToNavigationMenu()
        binding.textViewTermsAndConditions.setOnClickListener {
            openWebPageTermsAndCondition("https://vendor.example/terms/")
        }
        displayAppVersionName()
        // The result is ignored here, so a reminder launch still goes on to handleIntents and the
        // startup checks below.
        isNotificationReminderHandled()
        observeAddVehicle()
        observeUpdateVehicle()
        observeOnTireConfigured()
        observeApplicationLifecycleEvent()
        FacebookSdk.sdkInitialize(applicationContext)
        callbackManager = CallbackManager.Factory.create()
        handleIntents(intent)
        // Any of the startup prompts may appear over the screen just built.
        isDataSyncRequired()
        navHeader.imageView.setOnClickListener {
                onClickProfileImage()
            }
        displayProfileImage()
        observeProfileImage()
    }

    fun onClickProfileImage() {
        ProfileActivity.startActivity(this)
    }

    /**
     * Loads the saved profile image URL into the drawer header, showing the default icon while
     * loading and if loading fails; with no URL the icon is set directly.
     */
    private fun displayProfileImage() {
        val url = appPreferences.getPreferences(AppPreferences.PREFS_KEY_PROFILE_IMAGE, "")
        if (!url.isNullOrEmpty()) {
            Glide.with(this)
                .load(url).placeholder(R.drawable.ic_user_profile)
                .error(R.drawable.ic_user_profile).into(navHeader.imageView)
        } else {
            val imageView = navHeader.imageView
            imageView.setImageResource(R.drawable.ic_user_profile)
        }
    }

    private fun observeProfileImage() {
        // Re-reads the saved URL on each profile image event instead of using the event's payload.
        RxBus.subscribe(RxBus.SUBJECT_PROFILE_IMAGE, this) {
            displayProfileImage()
        }
    }

    private fun observeApplicationLifecycleEvent() {
        // Each return to the foreground retries scanning; startBleScanning itself does nothing
        // while no sensor configurations are loaded or settings are off.
        RxBus.subscribe(RxBus.SUBJECT_APP_FORGROUND_EVENT, this) {
            startBleScanning()
        }
    }

    /**
     * Disposes any earlier subscription so repeated calls do not stack. READY starts a scan and
     * the background scanning service; a missing or disabled adapter leads to
     * checkSettingsEnabled, the disabled case after a 2 second delay on the main thread; location
     * problems lead to checkLocationSettings. Errors that are BleException go to onBleException,
     * others are only printed.
     */
    private fun observeBleStateChanges() {
        bleStateSubscription?.dispose()
        bleStateSubscription = rxBleClient.observeStateChanges()
            .subscribe({ state ->
                when (state) {
                    RxBleClient.State.READY -> {
                        presenter.startScan(rxBleClient)
                        startBackgroundScanningService()
                    }
                    RxBleClient.State.BLUETOOTH_NOT_AVAILABLE -> checkSettingsEnabled()
                    RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED -> checkLocationSettings()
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
                    onBleException(throwable)
                }
            })
    }

    private fun displayAppVersionName() {
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        binding.textVersionName.text = String.format("Version %s", version)
    }

    /**
     * Vehicles published by other screens go to the presenter, which answers through
     * onVehicleAddedSuccess or onVehicleAddedFailed; payloads of other types are ignored.
     */
    private fun observeAddVehicle() {
        RxBus.subscribe(RxBus.SUBJECT_ADD_VEHICLE, this) { vehicle ->
            if (vehicle is Vehicle) {
                presenter.addVehicle(vehicle)
            }
        }
    }

    /**
     * A plain update goes through the presenter and returns via onVehicleUpdatedSuccess. A HUD
     * sync success skips the presenter and the rotation check. A purchase type change reloads the
     * vehicle's tag configurations from the repository and calls onVehicleUpdatedSuccess directly.
     */
    private fun observeUpdateVehicle() {
        RxBus.subscribe(RxBus.SUBJECT_UPDATE_VEHICLE, this) { vehicle ->
            if (vehicle is Vehicle) {
                presenter.updateVehicle(null, vehicle)
            }
        }
        RxBus.subscribe(RxBus.SUBJECT_HUD_SYNC_UPDATE_SUCCESS, this) { vehicle ->
            if (vehicle is Vehicle) {
                onHudSyncUpdatedSuccess(vehicle)
            }
        }
        RxBus.subscribe(RxBus.SUBJECT_UPDATE_SMARTTYRE_PURCHASE_TYPE, this) { vehicle ->
            if (vehicle is Vehicle) {
                vehicle.tagConfigurations = repository.getConfigurations(vehicle.registrationNo)
                onVehicleUpdatedSuccess(vehicle)
            }
        }
    }

    /**
     * On each event the matching session entries are dropped and the presenter is asked to load
     * them again with the stored tyre reading. The all-tyres event carries a registration number
     * and repeats this for each of that vehicle's configurations; a tag change passes true as the
     * last argument, reloads QR codes and tells views to reset that tyre position.
     */
    private fun observeOnTireConfigured() {
        RxBus.subscribe(RxBus.SUBJECT_ALL_TYRE_CHANGE_SP, this) { obj ->
            if (obj is String) {
                val configurations = repository.getConfigurations(obj)
                for (config in configurations) {
                    deleteConfiguration(config.vehicleRegistrationNo, config.tyrePosition)
                    presenter.getVehicleConfiguration(
                        config.vehicleRegistrationNo, config.tyrePosition,
                        config.tireReading, false
                    )
                }
            }
        }
        RxBus.subscribe(RxBus.SUBJECT_TYRE_CONFIGURED, this) { obj ->
            if (obj is TagConfiguration) {
                deleteConfiguration(obj.vehicleRegistrationNo, obj.tyrePosition)
                presenter.getVehicleConfiguration(
                    obj.vehicleRegistrationNo, obj.tyrePosition, obj.tireReading,
                    false
                )
            }
        }

        RxBus.subscribe(RxBus.SUBJECT_TAG_CHANGE, this) { obj ->
            if (obj is TagConfiguration) {
                deleteConfiguration(obj.vehicleRegistrationNo, obj.tyrePosition)
                presenter.getVehicleConfiguration(
                    obj.vehicleRegistrationNo, obj.tyrePosition, obj.tireReading,
                    true
                )
                presenter.getAllQrCodes()
                RxBus.publish(RxBus.SUBJECT_TAG_CHANGE_RESET_VIEW, obj.tyrePosition)
            }
        }
    }


    /**
     * Removes every session entry matching both registration number and tyre position, stopping
     * each one's timeout timer first. Removing through the iterator lets the list change while it
     * is walked without a ConcurrentModificationException.
     */
    private fun deleteConfiguration(vehicleRegistrationNo: String, tyrePosition: String) {
        val iterator = SensorDetectionSession.configurations.iterator()
        while (iterator.hasNext()) {
            val config = iterator.next()
            if (config.vehicleRegistrationNo == vehicleRegistrationNo && config.tyrePosition == tyrePosition) {
                config.stopTimeoutTimer()
                iterator.remove()
            }
        }
    }

    override fun getCoordinatorLayout(): ViewGroup = binding.appBar.coordinatorLayout

    /**
     * The resource must take the alert value as its first argument and the tyre position alias as
     * its second.
     */
    override fun getStringAlertMsg(tyrePositionAlias: String, alertMsg: Int, alertValue: String): String {
        return getString(alertMsg, alertValue, tyrePositionAlias)
    }

    /**
     * Back never pops fragments here; it always asks whether to leave the app.
     */
    override fun onBackPressed() {
        displayExitAppConfirmation()
    }

    private fun displayExitAppConfirmation() {
        DialogUtils.showYesNoAlert(this, R.string.yes, R.string.no,
            resources.getString(R.string.warning),
            resources.getString(R.string.msg_exit_application),
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onYesClick() {
                    finish()
                }

                override fun onNoClick() {
                }
            })
    }

    /**
     * Rebuilds the menu: the HUD sync item is visible only for a "HUD_BLE" vehicle, and the badge
     * shows the presenter's alert count unless the user has opened alerts in this instance.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_home, menu)
        notificationMenu = menu.findItem(R.id.action_notifications)
        hudSyncMenu = menu.findItem(R.id.action_hud_sync)
        hudSyncMenu?.isVisible = selectedDeviceType == "HUD_BLE"
        if (showNotificationCount) {
            setCount(this, "${presenter.getAlertsCount()}")
        } else {
            setCount(this, "0")
        }
        return true
    }

    /**
     * The drawer toggle consumes the home button only while its drawer indicator is enabled, that
     * is at the back stack root; otherwise the press reaches android.R.id.home and asks whether to
     * exit.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (mDrawerToggle != null) {
            if (mDrawerToggle!!.onOptionsItemSelected(item)) {
                return true
            }
        }
        return when (item.itemId) {
            R.id.action_hud_sync -> {
                displayHudSyncActivity()
                true
            }
            // Clears the stored counts before opening the alerts screen and keeps the badge at 0
            // for later menu rebuilds.
            R.id.action_notifications -> {
                presenter.resetNotificationCounts()
                setCount(this, "0")
                showNotificationCount = false
                displayNotifications()
                true
            }
            android.R.id.home -> {
                displayExitAppConfirmation()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onVehicleClicked(vehicleRegNo: String, position: Int) {
        startAddUpdateVehicleFragment(vehicleRegNo)
    }

    /**
     * Returning false leaves the chosen item unhighlighted in the drawer; the drawer closes after
     * any item, including ones not listed.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_manage_vehicle -> loadManageVehicleScreen()
            R.id.nav_add_vehicle -> onAddButtonClicked()
            R.id.nav_settings -> displaySettings()
            R.id.nav_log_out -> logOut()
            R.id.nav_help -> helpAndSupport()
            R.id.nav_faq -> displayFAQ()
            R.id.nav_user_guide -> displayUserGuide()
            R.id.nav_show_help -> resetHelpStatus()
            R.id.nav_our_product -> ourProduct()
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return false
    }

    private fun ourProduct() {
        openWebPage()
    }

    private fun displaySettings() {
        val intent = Intent(this, SettingsActivity::class.java)
        startActivity(intent)
    }

    private fun displayUserGuide() {
        val intent = Intent(this, UserGuideActivity::class.java)
        startActivity(intent)
    }

    private fun displayFAQ() {
        val intent = Intent(this, FAQActivity::class.java)
        startActivity(intent)
    }

    /**
     * Pairing status is 0 when the vehicle is synced and its sync source does not contain
     * "BOOTLOADER_MODE", otherwise 2; nothing opens before the list is loaded.
     */
    private fun displayHudSyncActivity() {
        vehicles?.let {
            val vehicle = it[selectedVehiclePosition]
            val pairingStatus = if (vehicle.hudSyncStatus && !vehicle.hudSyncSource.contains("BOOTLOADER_MODE")) 0 else 2
            SendPairingInfoActivity.startActivity(
                this,
                vehicles!![selectedVehiclePosition].registrationNo, pairingStatus
            )
        }
    }

    /**
     * Exactly 10 stored vehicles blocks adding: with 9 the add screen opens, with 10 a snackbar
     * explains the limit.
     */
    override fun onAddButtonClicked() {
        if (vehicles != null && vehicles!!.size == 10) {
            showSnack(getCoordinatorLayout(), getString(R.string.max_vehicles_limit_reached), 0)
        } else {
            startAddUpdateVehicleFragment()
        }
    }

    /**
     * A null registration number is passed unchanged to AddVehicleActivity; onVehicleClicked
     * supplies one.
     */
    private fun startAddUpdateVehicleFragment(vehicleRegNo: String? = null) {
        AddVehicleActivity.startActivity(this, vehicleRegNo)
    }

    fun loadManageVehicleScreen() {
        val screenIntent = Intent(this, ManageVehicleActivity::class.java)
        startActivity(screenIntent)
    }

    /**
     * Debounced: every call posts a 3 second reset, and a call made while the flag is set returns
     * null and does nothing. A call at 0 s loads, one at 1 s is ignored, and one at 3.5 s runs
     * because the first reset fired at 3 s. A running load pops one back stack entry, then adds a
     * new VehiclesFragment under the "vehicles_fragment" tag or, when one exists, pushes the
     * current list to the listener. commitAllowingStateLoss lets delayed callbacks run it even
     * after state may have been saved.
     */
    private fun loadVehiclesFragment(isNewVehicleAdded: Boolean = false): VehiclesFragment? {
        loadVehicleHandler.postDelayed({ isTireClicked = false }, 3000)
        if (!isTireClicked) {
            isTireClicked = true
            var vehiclesFragment = getVehiclesFragment()
            if (supportFragmentManager.backStackEntryCount != 0) {
                supportFragmentManager.popBackStack()
            }
            if (vehiclesFragment == null) {
                vehiclesFragment = VehiclesFragment.newInstance(isNewVehicleAdded, true)
                val fm = supportFragmentManager
                val ft = fm.beginTransaction()
                ft.setCustomAnimations(
                    R.animator.slide_in_from_left,
                    R.animator.slide_out_to_right,
                    0, 0
                )
                ft.replace(R.id.contentHomeScreen, vehiclesFragment, "vehicles_fragment")
                    .commitAllowingStateLoss()
            } else {
                // Requires vehicles to be loaded, since the list is passed with !!.
                vehicleListListener?.onVehicleList(vehicles!!, true)
            }
            return vehiclesFragment
        }
        return null
    }

    /**
     * Unlike loadVehiclesFragment, ignores the debounce, empties the whole back stack
     * synchronously and always installs a new VehiclesFragment.
     */
    private fun loadViewVehicleOnNotificationClick() {
        while (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        }
        val vehiclesFragment = VehiclesFragment.newInstance(false, true)
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.setCustomAnimations(R.animator.slide_in_from_left, R.animator.slide_out_to_right, 0, 0)
        ft.replace(R.id.contentHomeScreen, vehiclesFragment, "vehicles_fragment")
            .commitAllowingStateLoss()
    }

    /**
     * The only place the lateinit fragment field is assigned, so it is set only after an empty
     * list has been loaded.
     */
    private fun loadAddVehicleFragment() {
        fragment = HomeFragment.newInstance()
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.replace(R.id.contentHomeScreen, fragment, "").commitAllowingStateLoss()
    }

    fun getVehiclesFragment(): VehiclesFragment? {
        return supportFragmentManager.findFragmentByTag("vehicles_fragment") as? VehiclesFragment
    }


    /**
     * Both list events reload vehicles through the presenter and refresh the badge; they differ
     * only in the flag passed. The replace event must carry a String device id, since the cast
     * fails for anything else.
     */
    private fun observeChangesOnVehicleList() {
        RxBus.subscribe(RxBus.SUBJECT_VEHICLE_LIST_CHANGES, this) {
            presenter.getVehicles1(false)
            refreshNotificationCount()
        }
        RxBus.subscribe(RxBus.SUBJECT_VEHICLE_DELETE_LIST_CHANGES, this) {
            presenter.getVehicles1(true)
            refreshNotificationCount()
        }
        RxBus.subscribe(RxBus.SUBJECT_REPLACE_CONNECTED_DEVICE, this) { any ->
            val deviceId = any as String
            QRCodeScanActivity.startActivityForReplaceDevice(this@HomeScreenActivity, deviceId)
        }
    }

    /**
     * Keeps position, device type and the HUD menu item's visibility in step.
     */
    fun setSelectedVehicle(position: Int, deviceType: String) {
        selectedVehiclePosition = position
        selectedDeviceType = deviceType
        hudSyncMenu?.isVisible = deviceType == "HUD_BLE"
    }

    fun getSelectedPosition(): Int {
        return selectedVehiclePosition;
    }

    /**
     * Fires three loads whose results arrive later through the view callbacks, vehicles via
     * onVehiclesLoaded.
     */
    private fun getVehiclesList() {
        presenter.getVehicles1(true)
        presenter.getAllVehiclesConfigurations()
        presenter.getAllQrCodes()
    }

    override fun onVehicleAddedFailed(errorMsg: String) {
        showErrorMsg(getString(R.string.error_registration_no_used))
    }

    /**
     * The dialog shows at once while the list is updated synchronously: the vehicle is appended,
     * the list re-sorted, the favourite stored and the selection moved to the vehicle's new index.
     * Two seconds later the dialog is dismissed and the count and fragment refreshed, so both
     * already see the new vehicle. vehicles must have been loaded, as it is used with !!.
     */
    override fun onVehicleAddedSuccess(vehicle: Vehicle) {
        hudSyncMenu?.isVisible = false
        RxBus.publish(RxBus.SUBJECT_VEHICLE_ADD_UPDATE_SUCCESS, "")
        val vehicleAddedDialog = VehicleAddedDialog(this)
        Completable.complete()
            .delay(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                vehicleAddedDialog.dialog?.dismiss()
                displayVehiclesCount()
                loadVehiclesFragment(true)
            }.subscribe()
        vehicleAddedDialog.create().show()
        vehicles?.add(vehicle)
        vehicles?.sort()
        // Stores the favourite (the first vehicle added is one) as a full load of the list does.
        getFavoriteVehiclePosition(vehicles!!)
        selectedVehiclePosition = vehicles!!.indexOf(vehicle)
        selectedDeviceType = vehicle.deviceType
    }


    /**
     * Posts a system notification on the saved channel and tone, sets the badge to the supplied
     * count and publishes the alert on RxBus. When the floating widget is enabled and the alert's
     * vehicleName equals the widget vehicle's registration number, the widget service is told to
     * refresh.
     */
    override fun showAlertNotification(alert: AlertNotification, notificationCount: Int) {
        val channelID = appPreferences.getPreferences(
            AppPreferences.PREFS_KEY_NOTIFICATION_CHANNEL_ID,
            Constants.NOTIFICATION_CHANNEL_ID_DEFAULT
        )
        val builder = NotificationBuilder.newInstance(this)
        val toneName = appPreferences.getPreferences(AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME, "")
        builder.sendNotification(alert, toneName!!, channelID!!)
        setCount(this, notificationCount.toString())
        RxBus.publish(RxBus.SUBJECT_ALERT_ISSUED, alert.alert)
        val isWidgetNotificationEnabled = appPreferences.getPreferences(
            AppPreferences.PREFS_KEY_WIDGET_NOTIFICATION_ENABLED, false
        )!!
        if (isWidgetNotificationEnabled) {
            if (alert.vehicleName == repository.getWidgetNotificationSelectedVehicle()?.registrationNo) {
                val intent = Intent(this, FloatingWidgetNotificationService::class.java)
                intent.putExtra("update_widget_notification", true)
                startService(intent)
            }
        }
    }

    override fun updateNotificationCount(notificationCount: Int) {
        setCount(this, notificationCount.toString())
    }

    /**
     * An empty result shows HomeFragment and stops there, so no scanning starts. Otherwise the
     * list is sorted, the favourite (or index 0) selected and, when no vehicle is marked for the
     * widget, the selected one made the widget vehicle; then fragment and listener are refreshed,
     * configurations requested again and scanning started. Sorted [A, B, C] with B the favourite
     * selects 1.
     */
    override fun onVehiclesLoaded(vehicles: List<Vehicle>) {
        Timber.d("Vehicles size ${vehicles.size}")
        this.vehicles = ArrayList(vehicles)
        displayVehiclesCount()
        if (vehicles.isEmpty()) {
            loadAddVehicleFragment()
        } else {
            this.vehicles?.sort()
            selectedVehiclePosition = getFavoriteVehiclePosition(this.vehicles!!)
            selectedDeviceType = this.vehicles!![selectedVehiclePosition].deviceType
            hudSyncMenu?.isVisible = selectedDeviceType == "HUD_BLE"
            val widgetVehiclePosition = getWidgetVehiclePosition(this.vehicles!!)
            // OVR_RANGE is the value getWidgetVehiclePosition returns when no vehicle is
            // widget-selected.
            if (widgetVehiclePosition == Constants.OVR_RANGE) {
                val registrationNo = this.vehicles!![selectedVehiclePosition].registrationNo
                repository.updateWidgetSelectedVehicle(registrationNo)
            }
            loadVehiclesFragment()
            vehicleListListener?.onVehicleList(this.vehicles!!, false)
            presenter.getAllVehiclesConfigurations()
            vehicleListListener?.onConfigurations(SensorDetectionSession.configurations)
            startBleScanning()
        }
    }

    override fun onTagsConfigurations(configurations: ArrayList<TagConfiguration>) {
    }

    /**
     * Finds the vehicle by registration number. If it is not in the list the presenter reloads
     * everything; otherwise the entry is replaced in place without re-sorting, selected, pushed to
     * fragment and listener, and checked for a rotation unless its type is BIKE.
     */
    override fun onVehicleUpdatedSuccess(vehicle: Vehicle) {
        RxBus.publish(RxBus.SUBJECT_VEHICLE_ADD_UPDATE_SUCCESS, "")
        val position = getVehiclePosition(vehicle)
        if (position == -1) {
            presenter.getVehicles1(false)
        } else {
            selectedVehiclePosition = position
            selectedDeviceType = vehicle.deviceType
            vehicles!![selectedVehiclePosition] = vehicle
            loadVehiclesFragment()
            vehicleListListener?.onVehicleList(vehicles!!, false)
            vehicleListListener?.onConfigurations(SensorDetectionSession.configurations)
            if (vehicle.vehicleType != VehicleType.BIKE.toString())
                checkForRotationAlert(vehicle.registrationNo, vehicle.distanceTravelled, vehicle.odometerReading)
        }
    }

    /**
     * Follows onVehicleUpdatedSuccess step for step but without the rotation check.
     */
    private fun onHudSyncUpdatedSuccess(vehicle: Vehicle) {
        RxBus.publish(RxBus.SUBJECT_VEHICLE_ADD_UPDATE_SUCCESS, "")
        val position = getVehiclePosition(vehicle)
        if (position == -1) {
            presenter.getVehicles1(false)
        } else {
            selectedVehiclePosition = position
            selectedDeviceType = vehicle.deviceType
            vehicles!![selectedVehiclePosition] = vehicle
            loadVehiclesFragment()
            vehicleListListener?.onVehicleList(vehicles!!, false)
            vehicleListListener?.onConfigurations(SensorDetectionSession.configurations)
        }
    }

    override fun onAssignedTags(tags: List<TpmsProductWithTags>) {
    }

    override fun onUserLogoutSuccess(status: Boolean) {
    }

    override fun onSendTrackPodCommand(status: Boolean) {
    }

    @Throws(ParseException::class)
    override fun onUpdateDeviceDetails(status: Boolean, deviceDetailsResponse: DeviceDetailsResponse) {
        // On success the server's settings are stored first, so the update check reads the new
        // live version.
        if (status) {
            saveLiveAppVersionInPreferences(deviceDetailsResponse)
            checkAppUpdateAvailable()
        }
    }

    /**
     * Shows "0 Vehicle" for a null or empty list, "1 Vehicle" for one and "3 Vehicles" for three.
     */
    private fun displayVehiclesCount() {
        if (vehicles == null || vehicles!!.isEmpty()) {
            navHeader.textViewVehiclesCount.text =
                String.format("%d %s", 0, "Vehicle")
        } else {
            val vehiclesCount = vehicles?.size
            navHeader.textViewVehiclesCount.text =
                String.format(
                    "%d %s",
                    vehiclesCount,
                    if (vehicles!!.size > 1) "Vehicles" else "Vehicle"
                )
        }
    }

    fun addOnVehicleListLoadedListener(listener: OnVehicleListLoadedListener) {
        vehicleListListener = listener
    }

    /**
     * Lets the registered view follow the list: this activity passes it whole lists, the session
     * configurations, each new reading and the details of a newly added TPMS or OBD device.
     */
    interface OnVehicleListLoadedListener {
        fun onVehicleList(vehicles: List<Vehicle>, isNewVehicleAdded: Boolean)
        fun onNotificationClicked()
        fun onTPMSAdded(
            vehicleRegNo: String, tpmsCode: String,
            tagConfigurations: List<TagConfiguration>, deviceId: String, deviceMacId: String,
            deviceType: String, connectedStatus: Boolean
        )

        fun loadFirstScreen()
        fun onOBDAdded(
            vehicleRegNo: String, obdDeviceId: String, deviceMacId: String,
            deviceType: String,
            tagConfigurations: List<TagConfiguration>
        )

        fun onConfigurations(configurations: ArrayList<TagConfiguration>)
        fun onVehicleReadingReceived(tagConfiguration: TagConfiguration)
    }

    companion object {
        const val EXTRA_NOTIFICATION_VEHICLE_REG_NO = "extra_vehicle_reg_no"
    }

    /**
     * Request 1010 returns a newly added TPMS device: its extras are copied onto the selected
     * vehicle in memory, its configurations are loaded, appended to the session list and passed to
     * the listener, and scanning restarts. A SMARTTYRE device also sets two help walkthrough keys.
     * String extras are read with !!, so the returned intent must carry each of them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // TPMS added
        if (requestCode == 1010) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.getAllQrCodes()
                val trackPodDeviceId = data?.getStringExtra("TPMS")
                val deviceType = data?.getStringExtra("deviceType")
                val deviceId = data?.getStringExtra("deviceId")
                val connectedStatus = data?.getBooleanExtra("connectedStatus", false)
                val deviceMacId = data?.getStringExtra("deviceMacId")
                vehicles!![selectedVehiclePosition].tpmsProductCode = trackPodDeviceId!!
                val tagConfigurations = presenter.getConfigurations(vehicles!![selectedVehiclePosition].registrationNo)
                vehicles!![selectedVehiclePosition].tagConfigurations = tagConfigurations.toMutableList()
                vehicles!![selectedVehiclePosition].connectedDeviceId = deviceId!!
                vehicles!![selectedVehiclePosition].connectedStatus = connectedStatus!!
                vehicles!![selectedVehiclePosition].deviceType = deviceType!!
                vehicles!![selectedVehiclePosition].deviceMacId = deviceMacId!!
                this.selectedDeviceType = deviceType
                hudSyncMenu?.isVisible = selectedDeviceType == "HUD_BLE"
                SensorDetectionSession.configurations.addAll(tagConfigurations)
                vehicleListListener?.onTPMSAdded(
                    vehicles!![selectedVehiclePosition].registrationNo, trackPodDeviceId,
                    tagConfigurations, deviceId, deviceMacId, deviceType, connectedStatus
                )
                if (deviceType == "SMARTTYRE") {
                    appPreferences.savePreferences("prefs_key_help_21", true)
                    appPreferences.savePreferences(
                        "prefs_key_help_22",
                        vehicles!![selectedVehiclePosition].registrationNo
                    )
                }
                startBleScanning()
            }
        // OBD added
        } else if (requestCode == 1012) {
            if (resultCode == Activity.RESULT_OK) {
                val obdDeviceId = data?.getStringExtra("deviceId")
                val deviceType = data?.getStringExtra("deviceType")
                val deviceMacID = data?.getStringExtra("deviceMacId")
                val vehicleRegNo = data?.getStringExtra("vehicleRegNo")
                // When the result names another vehicle the selection moves to it; that vehicle
                // must exist both in the repository and in the loaded list.
                if (vehicles!![selectedVehiclePosition].registrationNo != vehicleRegNo && vehicleRegNo != null) {
                    selectedVehiclePosition = getVehiclePosition(repository.getVehicle(vehicleRegNo)!!)
                }
                val tagConfigurations = presenter.getConfigurations(vehicles!![selectedVehiclePosition].registrationNo)
                // Clears the stored reading of any session entry whose tag id matches a
                // configuration being added, before the fresh configurations are appended.
                for (tagConfig in tagConfigurations) {
                    getTagConfiguration(tagConfig.tagID)?.tireReading = null
                }
                vehicles!![selectedVehiclePosition].tagConfigurations = tagConfigurations.toMutableList()
                vehicles!![selectedVehiclePosition].connectedDeviceId = obdDeviceId!!
                vehicles!![selectedVehiclePosition].connectedStatus = true
                vehicles!![selectedVehiclePosition].deviceType = deviceType!!
                vehicles!![selectedVehiclePosition].deviceMacId = deviceMacID!!
                selectedDeviceType = deviceType
                hudSyncMenu?.isVisible = selectedDeviceType == "HUD_BLE"
                SensorDetectionSession.configurations.addAll(tagConfigurations)
                vehicleListListener?.onOBDAdded(
                    vehicles!![selectedVehiclePosition].registrationNo, obdDeviceId,
                    deviceMacID, deviceType, tagConfigurations
                )
                startBleScanning()
                // Only TRACKPOD devices get the sensor configuration command, and only HUD_BLE
                // devices get the delayed sync dialog.
                sendTrackPodSensorConfig(tagConfigurations, obdDeviceId, deviceType, vehicles!![selectedVehiclePosition].vehicleType)
                showSyncConfigurationDialog(deviceType)
            }
        }
    }

    /**
     * Publishes the request 4 seconds later through a handler whose callbacks onDestroy removes,
     * so it does not fire after the activity is gone.
     */
    private fun showSyncConfigurationDialog(deviceType: String?) {
        if (deviceType == "HUD_BLE") {
            hudSyncDialogHandler.postDelayed({
                RxBus.publish(RxBus.SUBJECT_HUD_SYNC_REQUIRED_DIALOG, "")
            }, 4000)
        }
    }

    /**
     * Builds a comma separated command for TRACKPOD devices and sends it with code "30" through
     * the presenter; other types send nothing. The frame is "$", then ",30,", 2 for a bike or 5
     * otherwise, then for each configuration sorted by tyre position text
     * "2,-,1,<position>,<TAGID>,", then the CRC of the UTF-8 bytes so far and ",#". A bike with
     * tag "ab12" at "P1" gives "$,30,2,2,-,1,P1,AB12," then the CRC and ",#".
     */
    private fun sendTrackPodSensorConfig(
        tagConfigurations: List<TagConfiguration>,
        connectedDeviceId: String?,
        deviceType: String?,
        vehicleType: String?
    ) {
        if (deviceType == "TRACKPOD") {
            val vehicleTypeShort = if (vehicleType!! == VehicleType.BIKE.toString()) 2 else 5
            var data = "$"
            data += "," + 30 + "," + vehicleTypeShort + ","
            val configList = tagConfigurations.sortedBy { it.tyrePosition }
            for (configuration in configList) {
                data += "2,-,"
                data += "1," + configuration.tyrePosition + "," + configuration.tagID.uppercase(Locale.ROOT) + ","
            }
            val crc = Utility.getCRC(data.toByteArray(), data.toByteArray().size)
            data += "$crc"
            data += ",#"
            presenter.sendTrackPodCommand(
                "30", connectedDeviceId!!,
                data, "0", Utility.getCurrentDateTime()
            )
        }
    }


    override fun onBluetoothEnabled() {
        checkLocationSettings()
    }

    /**
     * Does nothing until session configurations exist and checkSettingsEnabled reports success;
     * the settings check is skipped when there are none. The first pass per instance posts the
     * monitoring notification, restarts the first configuration's cloud timeout timer and resets
     * the cloud preference; every pass restarts the scan and the background service.
     */
    private fun startBleScanning() {
        if (SensorDetectionSession.configurations.isNotEmpty() && checkSettingsEnabled()) {
            if (!isBleCloudCallback) {
                val message = getString(R.string.msg_monitor_tyres)
                onSendMonitorNotification(true, message)
                val configs = SensorDetectionSession.configurations
                if (configs.size == 0) return
                configs[0].restartBleCloudTimeoutTimer()
                appPreferences.savePreferences("prefs_key_is_ble_cloud", false)
                isBleCloudCallback = true
            }
            presenter.startScan(rxBleClient)
            startBackgroundScanningService()
        }
    }

    override fun onBleException(exception: BleException) {
        checkSettingsEnabled()
    }

    /**
     * The back stack listener is added here and removed in onPause, so back stack changes update
     * the drawer only while resumed.
     */
    override fun onResume() {
        super.onResume()
        supportFragmentManager.addOnBackStackChangedListener(mBackStackChangedListener)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        return true
    }

    /**
     * Updates the count layer of the notification icon, reusing an existing CountDrawable when
     * present. It does nothing until onCreateOptionsMenu has found the item or when the icon is
     * not a LayerDrawable; mutate keeps the change off other users of the same drawable resource.
     */
    private fun setCount(context: Context, count: String) {
        val icon = notificationMenu?.icon
        val itemView = if (icon is LayerDrawable) icon else null
        if (itemView != null) {
            var badge: CountDrawable

            val reuse = itemView.findDrawableByLayerId(R.id.ic_notification_count)
            if (reuse != null && reuse is CountDrawable) {
                badge = reuse
            } else {
                badge = CountDrawable(context)
            }
            badge.setCount(count)
            itemView.mutate()
            itemView.setDrawableByLayerId(R.id.ic_notification_count, badge)
        }
    }

    /**
     * Caches the list so a recreated instance can restore it in onCreate without a reload.
     */
    override fun onPause() {
        super.onPause()
        if (vehicles != null)
            presenter.setCachedVehicles(vehicles!!)
        supportFragmentManager.removeOnBackStackChangedListener(mBackStackChangedListener)
    }

    /**
     * Clears the badge, stops watching Bluetooth state, detaches the presenter, drops pending
     * handler callbacks and flags the application object as killed.
     */
    override fun onDestroy() {
        super.onDestroy()
        setCount(this, "0")
        bleStateSubscription?.dispose()
        presenter.detachLifecycle(lifecycle)
        presenter.detachView()
        loadVehicleHandler.removeCallbacksAndMessages(null)
        hudSyncDialogHandler.removeCallbacksAndMessages(null)
        (application as CalvenexApplication).isAppKilled = true
    }

    /**
     * Logged in means the status key is "1"; logOut writes "0", after which this sends the user to
     * login and finishes.
     */
    override fun onStart() {
        super.onStart()
        if (!isAlreadyLoggedIn()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    /**
     * setIntent comes first so the checks read the new intent. Each handled notification type
     * returns early; only other intents reach handleIntents and then, when vehicles are loaded,
     * rebuild the vehicle list view and the drawer toggle.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (isNotificationReminderHandled()) {
            return
        } else if (isNotificationAppUpdateHandled()) {
            return
        } else if (isNotificationAlertHandled()) {
            return
        } else {
            handleIntents(intent)
        }
        if (vehicles.isNullOrEmpty()) {
            return
        }
        loadViewVehicleOnNotificationClick()
        updateDrawerToggle()
    }

    private fun isAlreadyLoggedIn(): Boolean {
        return appPreferences.getPreferences(AppPreferences.PREFS_KEY_LOGIN_STATUS, "0") == "1"
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touches until hideLoading clears it, so every
     * showLoading needs a matching hideLoading.
     */
    override fun showLoading() {
        binding.appBar.progressBar.visibility = View.VISIBLE
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    override fun hideLoading() {
        binding.appBar.progressBar.visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun showError(errorMsg: String) {
        showErrorMsg(errorMsg)
    }

    fun animateExpand() {

    }

    fun animateCollapse() {

    }

    /**
     * Forwards each reading to the listener and, when the widget service runs and the reading
     * belongs to the widget vehicle, asks the service to refresh.
     */
    override fun tyreReadingReceived(tagConfiguration: TagConfiguration) {
        vehicleListListener?.onVehicleReadingReceived(tagConfiguration)
        if (isWidgetServiceRunning()) {
            if (tagConfiguration.vehicleRegistrationNo == repository.getWidgetNotificationSelectedVehicle()?.registrationNo) {
                val intent = Intent(this, FloatingWidgetNotificationService::class.java)
                intent.putExtra("update_widget_notification", true)
                startService(intent)
            }
        }
    }

    /**
     * Sends app version, device id, model, OS version, platform, saved tone and channel and the
     * messaging token through the presenter. Offline it returns without sending, and since the
     * caller already stored today's date the next try is on a later day. The token arrives
     * asynchronously: a failed task sends nothing, while a synchronous exception sends the details
     * with an empty token.
     */
    private fun updateApplicationVersion() {
        val notificationTone = Constants.NOTIFICATION_DEFAULT
        val cToneName = AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME
        val channelId = AppPreferences.PREFS_KEY_NOTIFICATION_CHANNEL_ID
        val tonename = appPreferences.getPreferences(cToneName, notificationTone)
        val channel_id = appPreferences.getPreferences(channelId, Constants.NOTIFICATION_CHANNEL_ID_DEFAULT)
        var deviceToken = ""
        if (!isNetworkAvailable()) {
            return
        }

        try {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        return@addOnCompleteListener
                    }

                    val token = task.result

                    deviceToken = token ?: ""

                    val appName = Utility.getAppVersion()
                    val deviceID = Utility.getDeviceID(this)
                    val deviceModel = Utility.getDeviceModel()
                    val osVersion = Utility.getOSVersion().toString()

                    presenter.updateDeviceDetails(
                        appName, deviceID, deviceModel, osVersion, "android",
                        tonename!!, channel_id!!, deviceToken
                    )
                }
        } catch (e: Exception) {
            e.printStackTrace()
            val appName = Utility.getAppVersion()
            val deviceID = Utility.getDeviceID(this)
            val deviceModel = Utility.getDeviceModel()
            val osVersion = Utility.getOSVersion().toString()

            presenter.updateDeviceDetails(
                appName, deviceID, deviceModel, osVersion, "android",
                tonename!!, channel_id!!, deviceToken
            )
        }
    }

    private fun saveDeviceIDInPreferences() {
        val deviceID = Utility.getDeviceID(this)
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_DEVICE_ID, deviceID)
    }

    /**
     * Copies server settings into preferences and the conversion units into the repository. The
     * fields up to the channel id are required, and a null one throws before later keys are
     * written; the HUD and stick firmware fields are optional and stored as "" when missing.
     */
    private fun saveLiveAppVersionInPreferences(deviceDetailsResponse: DeviceDetailsResponse) {
        if (deviceDetailsResponse.data != null) {
            val appVersionDetails = deviceDetailsResponse.data
            val appVersion = appVersionDetails?.android?.liveAppVersion
            appPreferences.savePreferences(AppPreferences.PREFS_KEY_LIVE_APP_VERSION, appVersion!!)
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_APP_VERSION_TYPE,
                appVersionDetails!!.android?.updateApp!!
            )
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_APP_UPDATE_TITLE,
                appVersionDetails.android?.updateTitile!!
            )
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_APP_UPDATE_MESSAGE,
                appVersionDetails.android?.updateMessage!!
            )
            appPreferences.savePreferences(AppPreferences.PREFS_KEY_APP_SUPPORT_NUMBER, appVersionDetails.supportNo!!)
            appPreferences.savePreferences(AppPreferences.PREFS_KEY_APP_SUPPORT_EMAILID, appVersionDetails.supportEmail!!)
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_ALERT_NOTIFICATION_TIME_TYPE,
                appVersionDetails.customTimeType!!
            )
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_ALERT_NOTIFICATION_TIME,
                appVersionDetails.customPushNotificationTime!!
            )
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT,
                appVersionDetails.pressureUnit!!
            )
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_ALERT_TEMPERATURE_UNIT,
                appVersionDetails.temperatureUnit!!
            )
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME,
                appVersionDetails.alertTone!!
            )
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_NOTIFICATION_CHANNEL_ID,
                appVersionDetails.channelId!!
            )
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_HUD_BLE_FIRMWARE_VERSION,
                appVersionDetails.hudBleFirmwareVersion ?: ""
            )
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_HUD_BLE_HARDWARE_VERSION,
                appVersionDetails.hudBleHardwareVersion ?: ""
            )
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_HUD_BLE_FILE_NAME,
                appVersionDetails.hudBleFileName ?: ""
            )
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_HUD_BLE_FILE_URL,
                appVersionDetails.hudBleFileUrl ?: ""
            )
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_HUD_BLE_FIRMWARE_VERSIONV2,
                appVersionDetails.hudBleFirmwareVersionV2 ?: ""
            )
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_HUD_BLE_HARDWARE_VERSIONV2,
                appVersionDetails.hudBleHardwareVersionV2 ?: ""
            )
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_HUD_BLE_FILE_NAMEV2,
                appVersionDetails.hudBleFileNameV2 ?: ""
            )
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_HUD_BLE_FILE_URLV2,
                appVersionDetails.hudBleFileUrlV2 ?: ""
            )
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_HUD_FIRMWARE_VERSIONH2,
                appVersionDetails.hudFirmwareVersionH2 ?: ""
            )
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_HUD_HARDWARE_VERSIONH2,
                appVersionDetails.hudHardwareVersionH2 ?: ""
            )
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_HUD_FILE_NAMEH2,
                appVersionDetails.hudBleFileNameH2 ?: ""
            )
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_HUD_FILE_URLH2,
                appVersionDetails.hudBleFileUrlH2 ?: ""
            )
            appPreferences.savePreferences(AppPreferences.PREFS_KEY_HUD_FIRMWARE_VERSIONH3, appVersionDetails.hudFirmwareVersionH3 ?: "")
            appPreferences.savePreferences(AppPreferences.PREFS_KEY_HUD_HARDWARE_VERSIONH3, appVersionDetails.hudHardwareVersionH3 ?: "")
            appPreferences.savePreferences(AppPreferences.PREFS_KEY_HUD_FILE_NAMEH3, appVersionDetails.hudBleFileNameH3 ?: "")
            appPreferences.savePreferences(AppPreferences.PREFS_KEY_HUD_FILE_URLH3, appVersionDetails.hudBleFileUrlH3 ?: "")
            appPreferences.savePreferences(AppPreferences.PREFS_KEY_SMARTSTICK_FIRMWARE_VERSION, appVersionDetails.stickFirmwareVersion ?: "")
            appPreferences.savePreferences(AppPreferences.PREFS_KEY_SMARTSTICK_HARDWARE_VERSION, appVersionDetails.stickHardwareVersion ?: "")
            appPreferences.savePreferences(AppPreferences.PREFS_KEY_SMARTSTICK_FILE_NAME, appVersionDetails.stickFileName ?: "")
            appPreferences.savePreferences(AppPreferences.PREFS_KEY_SMARTSTICK_FILE_URL, appVersionDetails.stickFileUrl ?: "")
            //save conversion values pressure unit and temperature unit in repository
            val conversionUnit = ConversionUnit()
            conversionUnit.pressure_unit = appVersionDetails.pressureUnit!!
            conversionUnit.temperature_unit = appVersionDetails.temperatureUnit!!
            repository.addConversionUnit(conversionUnit)
        }
    }

    /**
     * Shown on each startup check until OK is tapped and the settings screen opens. Cancel stores
     * false and a launch that throws stores nothing, so both ask again next time. Android O and
     * later pass the package through the Settings extra, older releases through plain extras on
     * the same action string.
     */
    private fun showEnableNotificationDialog() {
        val isDisable = appPreferences.getPreferences(
            "prefs_key_enable_notification_sound",
            false
        )!!
        if (!isDisable) {
            val yesTextId = R.string.ok
            val noTextId = R.string.cancel
            val title = getString(R.string.title_enable_notification_sound)
            val message = getString(R.string.msg_enable_notification_sound)
            DialogUtils.showYesNoAlert(
                this,
                yesTextId,
                noTextId, title,
                message,
                object : DialogUtils.OnDialogYesNoActionListener {
                    override fun onYesClick() {
                        try {
                            val intent = Intent()
                            val activity = this@HomeScreenActivity as Activity
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                            } else {
                                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                intent.putExtra("app_package", activity.packageName)
                                intent.putExtra("app_uid", activity.applicationInfo.uid)

                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            appPreferences.savePreferences("prefs_key_enable_notification_sound", true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onNoClick() {
                        appPreferences.savePreferences("prefs_key_enable_notification_sound", false)
                    }
                })
        }
    }

    /**
     * Asked on each startup check until OK is tapped. OK opens this app's details page, falling
     * back to the general application settings list when that launch throws, and stores true
     * either way; Cancel stores false.
     */
    private fun showDisableBatterySaverDialog() {
        //setup Battery saver dialog, if not already disabled.
        val isDisable = appPreferences.getPreferences(
            "prefs_key_disable_battery_saver",
            false
        )!!
        if (!isDisable) {
            val yesTextId = R.string.ok
            val noTextId = R.string.cancel
            val title = getString(R.string.title_disable_battery_saver)
            val message = getString(R.string.msg_disable_batter_saver)
            DialogUtils.showYesNoAlert(
                this,
                yesTextId,
                noTextId, title,
                message,
                object : DialogUtils.OnDialogYesNoActionListener {
                    override fun onYesClick() {
                        try {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.parse("package:$packageName")
                            startActivity(intent)
                        } catch (e: Exception) {
                            val intent = Intent(Settings.ACTION_APPLICATION_SETTINGS)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                        appPreferences.savePreferences("prefs_key_disable_battery_saver", true)
                    }

                    override fun onNoClick() {
                        appPreferences.savePreferences("prefs_key_disable_battery_saver", false)
                    }
                })
        }
    }


    /**
     * A granted location request goes back to checkSettingsEnabled, and a denied or empty result
     * is reported; for storage only an explicit denial is reported.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_RUNTIME_PERMISSION_REQUEST) {
            if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                checkSettingsEnabled()
            } else {
                onRuntimePermissionDenied(LOCATION_RUNTIME_PERMISSION_REQUEST)
            }
        } else if (requestCode == STORAGE_RUNTIME_PERMISSION_REQUEST) {
            if (grantResults.isNotEmpty()
                && grantResults[0] != PackageManager.PERMISSION_GRANTED
            ) {
                onRuntimePermissionDenied(STORAGE_RUNTIME_PERMISSION_REQUEST)
            }
        } else if (requestCode == LOCATION_RUNTIME_PERMISSION_REQUEST) {
            if (grantResults.isNotEmpty()
                && grantResults[0] != PackageManager.PERMISSION_GRANTED
            ) {
                onRuntimePermissionDenied(LOCATION_RUNTIME_PERMISSION_REQUEST)
            }
        }
    }

    fun setupPresenter() {
        // PresenterModule builds the presenter by hand, so its AppPreferences comes from here.
        (presenter as? HomeScreenActivityPresenter)?.appPreferences = appPreferences
        // Results reach this activity through attachView, so both calls must precede the loads in
        // onCreate; onDestroy detaches them.
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    fun refreshNotificationCount() {
        setCount(this, "${presenter.getAlertsCount()}")
    }

    /**
     * After confirmation the server logout runs only when online, but local logout always runs: it
     * publishes the logout event, clears login status, token, widget vehicle and device update
     * date, disables and stops the widget, signs out of Google when that login was used, cancels a
     * fixed notification and opens login. Clearing the update date makes the next session upload
     * device details at once.
     */
    fun logOut() {
        val yesTextId = R.string.ok
        val noTextId = R.string.cancel
        val title = getString(R.string.label_log_out)
        val message = getString(R.string.msg_log_out)
        DialogUtils.showYesNoAlert(
            this,
            yesTextId,
            noTextId, title,
            message,
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onYesClick() {
                    if (isNetworkAvailable()) {
                        presenter.userLogout()
                    }
                    RxBus.publish(RxBus.SUBJECT_USER_LOGOUT, "")
                    appPreferences.savePreferences(AppPreferences.PREFS_KEY_LOGIN_STATUS, "0")
                    appPreferences.savePreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN, "")
                    appPreferences.savePreferences(AppPreferences.PREFS_KEY_WIDGET_NOTIFICATION_VEHICLE, "")
                    appPreferences.savePreferences(AppPreferences.PREFS_KEY_DEVICE_UPDATE_DATE, "")
                    appPreferences.savePreferences(AppPreferences.PREFS_KEY_WIDGET_NOTIFICATION_ENABLED, false)
                    if (isWidgetServiceRunning()) {
                        stopWidgetNotificationService()
                    }
                    val alreadyLogin = appPreferences.getPreferences(AppPreferences.PREFS_KEY_GOOGLE_LOGIN, false)!!
                    if (alreadyLogin) {
                        appPreferences.savePreferences(AppPreferences.PREFS_KEY_GOOGLE_LOGIN, false)
                        setupGoogleLogin()
                    }
                    val notificationManagerCompat = NotificationManagerCompat.from(this@HomeScreenActivity);
                    notificationManagerCompat.cancel(10001)
                    val intent = Intent(this@HomeScreenActivity, LoginActivity::class.java)
                    startActivity(intent)
                    finish()
                }

                override fun onNoClick() {
                }
            })
    }

    /**
     * Rebuilds a client with the same sign-in options and signs it out, showing a message once
     * that finishes.
     */
    private fun setupGoogleLogin() {
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().requestProfile()
                .requestId().requestIdToken(
                    getString(R.string.google_login_client_id)
                )
                .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        mGoogleSignInClient?.signOut()
            ?.addOnCompleteListener(
                this
            ) { showErrorMsg("LogOut Sucessfully") }

    }

    /**
     * Wraps each top-level drawer item title in a span using the bundled bold font; items inside
     * submenus are not visited.
     */
    private fun setCustomFontToNavigationMenu() {
        val navigationView: NavigationView = binding.navView
        val menu = navigationView.menu
        val font = Typeface.createFromAsset(this.assets, "font/lato_bold.ttf")
        for (i in 0 until menu.size()) {
            val mi: MenuItem = menu.getItem(i)
            val s = SpannableString(mi.title)
            val customTypefaceSpan = CustomTypefaceSpan("", font)
            s.setSpan(customTypefaceSpan, 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mi.title = s
        }
    }

    /**
     * The user id is parsed from preferences with a default of "0", so a non-numeric stored value
     * throws NumberFormatException.
     */
    private fun getAlertData(title: String, message: String, alertType: Int): Alert {
        val alertData = Alert()
        val userID = appPreferences.getPreferences(AppPreferences.PREFS_KEY_USER_ID, "0")
        alertData.userId = userID!!.toLong()
        alertData.vehicleRegNo = title
        alertData.tagID = ""
        alertData.alertMsg = message
        alertData.alertType = alertType
        return alertData
    }

    /**
     * The vehicle must exist in the repository. After the presenter swaps the tags the widget
     * refreshes if it shows this vehicle, and the swap is published for syncing except for
     * TRACKPOD and OBD devices.
     */
    fun swapTires(vehicleRegNo: String, fromTyrePosition: String, toTyrePosition: String) {
        val vehicle = repository.getVehicle(vehicleRegNo)
        presenter.swapTags(vehicle!!, fromTyrePosition, toTyrePosition)
        if (isWidgetServiceRunning()) {
            if (vehicle.registrationNo == repository.getWidgetNotificationSelectedVehicle()?.registrationNo) {
                val intent = Intent(this, FloatingWidgetNotificationService::class.java)
                intent.putExtra("update_widget_notification", true)
                startService(intent)
            }
        }
        if (vehicle.deviceType == "TRACKPOD" || vehicle.deviceType == "OBD") {
            return
        }
        RxBus.publish(RxBus.SUBJECT_SWAP_TIRES_SYNC_DATA, fromTyrePosition)
    }

    private fun syncUnsyncedData() {
        if (isNetworkAvailable()) {
            presenter.syncUnsyncedVehicles()
        }
    }

    /**
     * Marks walkthrough step 04 as seen, highlights the toolbar title and passes the notification
     * step as the prompt to follow.
     */
    fun showHelpForVehicleList(tapTargetPromptHelper: TapTargetPromptHelper) {
        appPreferences.savePreferences("prefs_key_help_04", true)
        val aTextView = binding.appBar.customToolBar.toolbarTitle
        tapTargetPromptHelper.showTapTarget(
            this,
            aTextView,
            R.string.label_vehicle_list,
            R.string.help_walkthrough_vehicle_list,
            { showHelpForNotificationMenu(tapTargetPromptHelper) },
            R.color.tmass_primary_color_one
        )
    }

    private fun showHelpForNotificationMenu(tapTargetPromptHelper: TapTargetPromptHelper) {
        appPreferences.savePreferences("prefs_key_help_14", true)
        val aView = binding.appBar.toolbar.findViewById<View>(R.id.action_notifications)
        tapTargetPromptHelper.showTapTarget(
            this,
            aView,
            R.string.label_notifications,
            R.string.help_walkthrough_notification,
            null,
            R.color.tmass_primary_color_one
        )
    }


    /**
     * Clears every walkthrough flag from 01 to 21 and the vehicle stored under 22, then publishes
     * an event so screens can show their help again.
     */
    fun resetHelpStatus() {
        appPreferences.savePreferences("prefs_key_help_01", false)
        appPreferences.savePreferences("prefs_key_help_02", false)
        appPreferences.savePreferences("prefs_key_help_03", false)
        appPreferences.savePreferences("prefs_key_help_04", false)
        appPreferences.savePreferences("prefs_key_help_05", false)
        appPreferences.savePreferences("prefs_key_help_06", false)
        appPreferences.savePreferences("prefs_key_help_07", false)
        appPreferences.savePreferences("prefs_key_help_08", false)
        appPreferences.savePreferences("prefs_key_help_09", false)
        appPreferences.savePreferences("prefs_key_help_10", false)
        appPreferences.savePreferences("prefs_key_help_11", false)
        appPreferences.savePreferences("prefs_key_help_12", false)
        appPreferences.savePreferences("prefs_key_help_13", false)
        appPreferences.savePreferences("prefs_key_help_14", false)
        appPreferences.savePreferences("prefs_key_help_15", false)
        appPreferences.savePreferences("prefs_key_help_16", false)
        appPreferences.savePreferences("prefs_key_help_17", false)
        appPreferences.savePreferences("prefs_key_help_18", false)
        appPreferences.savePreferences("prefs_key_help_19", false)
        appPreferences.savePreferences("prefs_key_help_20", false)
        appPreferences.savePreferences("prefs_key_help_21", false)
        appPreferences.savePreferences("prefs_key_help_22", "")
        RxBus.publish(RxBus.SUBJECT_SHOW_HELP_AGAIN, true)
    }

    /**
     * Saves the registration number of each widget-selected vehicle in turn, so the last one stays
     * stored, but returns the index of the first. For [A*, B, C*] the preference ends as C and the
     * result is 0; with none marked it returns OVR_RANGE.
     */
    private fun getWidgetVehiclePosition(vehicles: List<Vehicle>): Int {
        val widgetVehiclePosition = Constants.OVR_RANGE
        val list = vehicles.filter {
            return@filter it.isWidgetSelected
        }
        list.forEach {
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_WIDGET_NOTIFICATION_VEHICLE,
                it.registrationNo
            )
        }
        return if (list.isNotEmpty()) {
            vehicles.indexOf(list.first())
        } else {
            widgetVehiclePosition
        }
    }

    /**
     * Works like getWidgetVehiclePosition for favourites but returns 0 when none is marked;
     * onVehicleAddedSuccess calls it only for the registration number it stores.
     */
    private fun getFavoriteVehiclePosition(vehicles: List<Vehicle>): Int {
        val favoritePosition = 0
        val list = vehicles.filter {
            return@filter it.isFavorite
        }
        list.forEach {
            appPreferences.savePreferences(AppPreferences.PREFS_KEY_FAVORITE_VEHICLE, it.registrationNo)
        }
        return if (list.isNotEmpty()) {
            vehicles.indexOf(list.first())
        } else {
            favoritePosition
        }
    }


    /**
     * Returns the shared session list itself, so callers that change it change the configurations
     * used by scanning.
     */
    val allConfigurations: ArrayList<TagConfiguration>
        get() {
            return SensorDetectionSession.configurations
        }

    /**
     * Strips colons before matching, so "AA:BB:CC" matches a tag id "AABBCC"; returns the first
     * match or null.
     */
    private fun getTagConfiguration(macAddress: String): TagConfiguration? {
        val tagID = macAddress.replace(":", "")
        return SensorDetectionSession.configurations.firstOrNull { it.tagID == tagID }
    }

    /**
     * Index of the first vehicle with the same registration number, or -1 when the list is null or
     * has no match.
     */
    private fun getVehiclePosition(vehicle: Vehicle): Int {
        val position: Int
        val list = vehicles?.filter {
            return@filter it.registrationNo == vehicle.registrationNo
        }
        position = if (list != null && list.isNotEmpty()) {
            vehicles?.indexOf(list.first())!!
        } else {
            -1
        }
        return position
    }

    /**
     * Returns a new filtered list, so changes to it do not reach the session.
     */
    fun getConfigurationData(vehicleRegNo: String): List<TagConfiguration> {
        return SensorDetectionSession.configurations.filter { it.vehicleRegistrationNo == vehicleRegNo }
    }

    /**
     * Hides the keyboard, then shows the drawer indicator only at the back stack root and the up
     * arrow otherwise; syncState redraws the indicator on returning to the root.
     */
    fun updateDrawerToggle() {

        currentFocus?.hideSoftKey()

        if (mDrawerToggle == null) {
            return
        }
        val isRoot = supportFragmentManager.backStackEntryCount == 0
        mDrawerToggle!!.isDrawerIndicatorEnabled = isRoot
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(!isRoot)
            supportActionBar!!.setDisplayHomeAsUpEnabled(!isRoot)
            supportActionBar!!.setHomeButtonEnabled(!isRoot)
        }
        if (isRoot) {
            mDrawerToggle!!.syncState()
        }
    }

    /**
     * Kept as one instance so that removeOnBackStackChangedListener in onPause removes the same
     * object onResume added.
     */
    private val mBackStackChangedListener = FragmentManager.OnBackStackChangedListener { updateDrawerToggle() }
}
