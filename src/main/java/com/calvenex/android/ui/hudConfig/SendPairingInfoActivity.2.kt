package com.calvenex.android.ui.hudConfig

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.polidea.rxandroidble2.RxBleConnection
import com.calvenex.android.R
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.TyreDetectionEvent
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.databinding.ActivitySendPairingInfoBinding
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.hud.SendPairingInfoContract
import com.calvenex.android.ui.utility.Utility
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

class SendPairingInfoActivity : BaseActivity(), View.OnClickListener, SendPairingInfoContract.View {
    var alertDialogBuilder: AlertDialog? = null
    var connectionObservable: Observable<RxBleConnection>? = null
    lateinit var deviceTypeName: String
    private val requestCodePermissionConnect = 98
    private val requestCodePermissionAdvertise = 97
    @Inject
    lateinit var appPreferences: AppPreferences
    lateinit var bindingPairing: ActivitySendPairingInfoBinding
    lateinit var handlerProgressBar: Handler
    var bleConnectionCount = 0
    override val coordinatorLayout: ViewGroup
        get() = findViewById(android.R.id.content)

    @SuppressLint("CheckResult")
    fun connectDeviceToPod() {
        if (isConnected1()) {
            changeScanningUI("$deviceTypeName\nConnected",
                "connected"
            )
            triggerDisconnect()
        } else {
            // connectionObservable must be set before this call; the non-null assertion throws if
            // it is still null.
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
                    // bleConnectionCount is never reset here, so the count covers every failure
                    // for this activity: with the check at 2 or less, three failed attempts are
                    // retried and the fourth shows the error dialog.
                    if (bleConnectionCount <= 2) {
                        bleConnectionCount++
                        val mainHandler = Handler(Looper.getMainLooper())
                        // The retry runs on the main looper after 400 ms and calls
                        // connectDeviceToPod again, which first checks isConnected1, so a link
                        // made in the meantime goes to the connected path instead of a new
                        // subscription.
                        mainHandler.postDelayed({
                            connectDeviceToPod()
                        }, 400)
                    } else {
                        // An empty message with "connecting" clears the status text but leaves the
                        // sync button hidden behind the error dialog.
                        changeScanningUI("", "connecting")
                        showBleExceptionDialog("Unable to connect to $deviceTypeName.")
                    }
                })
        }
    }

    fun changeScanningUI(message: String, currentStatus: String) {

        //remove timer
        handlerProgressBar.removeCallbacksAndMessages(null)



        // Only "configDone" shows the sync button again; every other state hides it. An unknown
        // status matches no branch, so only the timer is cleared.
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
     * Every path returns true, including when the permission is missing, so a caller cannot use
     * the result to know whether advertising is allowed. The request itself is made only from the
     * rationale dialog's OK button, and its result comes back with request code 97.
     */
    fun checkBluetoothAdvertisePermission(): Boolean {
        // Android 12+ - requires BLUETOOTH_ADVERTISE

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (checkSelfPermission(Manifest.permission.BLUETOOTH_ADVERTISE)
                != PackageManager.PERMISSION_GRANTED
            ) {


                // With no rationale to show, only the limited-functionality dialog is shown and no
                // permission request is made here.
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
                    return true
                }
                return true
            }
            return true
        }
        return true
    }

    /**
     * Same flow as the advertise check, for BLUETOOTH_CONNECT with request code 98, and it also
     * always returns true.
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
                    return true
                }
                return true
            }
            return true
        }
        return true
    }

    /**
     * Only tire "05" starts writing the alert configurations; other tire numbers do nothing.
     */
    fun checkForTireConfig(tireNo: String) {
        if (tireNo == "05") {
            onWriteAlertConfigurations()
        }
    }

    fun checkForDoneAllConfig(tireNo: String) {
        if (tireNo == "05") {
            // After tire "05", the done command is written with argument "04".
            writeDoneConfigurationCommand("04")
        }
    }


    /**
     * Copies the tyre's pressure and temperature limits onto the tag, then stores its latest
     * reading as a detection event.
     */
    fun checkForAlerts(
        tagConfiguration: TagConfiguration,
    ) {

        val tyreConfiguration = repository.getTyreConfiguration(
            tagConfiguration.vehicleRegistrationNo,
            tagConfiguration.tyrePosition
        )

        // The non-null assertion throws if there is no tyre configuration for this registration
        // number and position.
        tagConfiguration.highPressure = tyreConfiguration!!.highPressure
        tagConfiguration.lowPressure = tyreConfiguration.lowPressure
        tagConfiguration.highTemperature = tyreConfiguration.highTemperature

        val tireReading = tagConfiguration.tireReading

        // An existing event for the tag is updated in place; a new one is created only when none
        // is found, so each tag keeps a single event.
        var tyreDetectionEvent = repository.getTyreDetectionEvent(tagConfiguration.tagID)

        if (tyreDetectionEvent == null) {
            tyreDetectionEvent = TyreDetectionEvent().apply {
                tagID = tagConfiguration.tagID
            }
        }

        // Stored as "pressure,temperature,battery", for example "32,40,90". tireReading must be
        // non-null or this line throws.
        tyreDetectionEvent.sensorData =
            "${tireReading!!.currentPressure},${tireReading.currentTemperature},${tireReading.battery}"
        tyreDetectionEvent.timeStamp = Utility.currentDateAndTime

        // dataType 0 marks this event type; saving with a different value changes how the event is
        // classed.
        tyreDetectionEvent.dataType = 0

        //Todo: Change unit while observing for unit change and performing conversion
        val conversionUnit = repository.conversionUnit
        // The units are read but not used, so the stored readings are in whatever units the tag
        // reported.
        conversionUnit?.let {
            it.pressure_unit
            it.temperature_unit
        }

        repository.saveTyreDetectionEvent(tyreDetectionEvent)
    }


}
