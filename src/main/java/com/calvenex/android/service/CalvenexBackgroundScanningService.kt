/*
 * Runs as a sticky background service that scans for tyre sensor BLE advertisements while the user
 * is logged in and turns each matching advertisement into a stored detection event, and into a
 * stored alert plus notification when a threshold is crossed. Advertisers are matched by MAC
 * against the tag configurations cached in SensorDetectionSession. onCreate loads those
 * configurations, watches Bluetooth state, listens for the cloud-timeout bus event and calls
 * startScan. startScan runs a two-minute timer that replaces the scan subscription on each tick.
 * Results flow through handleScanResponse into checkForAlerts, getAlertData and handleAlert, and
 * stopScan and onDestroy tear the subscriptions down.
 */
package com.calvenex.android.service

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.selvivan.android.pushNotification.NotificationBuilder
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.exceptions.BleException
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import com.calvenex.android.R
import com.calvenex.android.CalvenexApplication
import com.calvenex.android.data.database.model.Alert
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.TyreDetectionEvent
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.extensions.addToCompositeDisposable
import com.calvenex.android.extensions.getAppComponent
import com.calvenex.android.pushNotification.AlertNotification
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.sealed.AlertData
import com.calvenex.android.ui.sealed.HighPressureAlert
import com.calvenex.android.ui.sealed.HighTemperatureAlert
import com.calvenex.android.ui.sealed.LowPressureAlert
import com.calvenex.android.ui.sealed.TireRotationAlert
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID
import com.calvenex.android.ui.viewVehicle.ble.ConversionUtils
import com.calvenex.android.ui.viewVehicle.ble.Reading
import com.calvenex.android.ui.viewVehicle.ble.SensorDetectionSession
import com.calvenex.android.ui.viewVehicle.ble.VehicleReadingParser
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class CalvenexBackgroundScanningService : Service() {
    @Inject
    lateinit var repository: CalvenexRepository
    @Inject
    lateinit var appPreferences: AppPreferences
    /**
     * The current BLE scan. Each interval tick disposes it before a new one is assigned, so at
     * most one scan subscription is held here at a time.
     */
    var scanSubscription: Disposable? = null
    var rxBleClient: RxBleClient? = null
    /**
     * Holds the interval timers created by startScan and is also handed to
     * SensorDetectionSession.sendBleDataToCloud. stopScan calls clear rather than dispose, so the
     * bag stays usable for later additions.
     */
    private var disposeBag = CompositeDisposable()
    /**
     * Set by observeBleStateChanges and disposed only in stopScan.
     */
    var bleStateSubscription : io.reactivex.disposables.Disposable? = null
    /**
     * Expects tagConfiguration.tireReading to have been set by handleScanResponse. A tyre
     * configuration must exist for the vehicle and position, or the first !! throws before
     * anything is saved. Its thresholds are copied onto the tag configuration on every call, so
     * edits to the stored limits take effect on the next reading.
     */
    private fun checkForAlerts(tagConfiguration: TagConfiguration) {
        val tyreConfiguration = repository.getTyreConfiguration(tagConfiguration.vehicleRegistrationNo, tagConfiguration.tyrePosition)
        tagConfiguration.highPressure = tyreConfiguration!!.highPressure
        tagConfiguration.lowPressure = tyreConfiguration!!.lowPressure
        tagConfiguration.highTemperature = tyreConfiguration!!.highTemperature
        val tireReading = tagConfiguration.tireReading
        // Reuses the one stored event per tag so the last-alert timestamps survive between
        // readings. A tag seen for the first time gets a new event.
        var tyreDetectionEvent = repository.getTyreDetectionEvent(tagConfiguration.tagID)
        if (tyreDetectionEvent == null) {
            tyreDetectionEvent = TyreDetectionEvent()
            tyreDetectionEvent!!.tagID = tagConfiguration.tagID
        }
        // Stored as "pressure,temperature,battery". For example, readings of 32, 40 and 90 give
        // "32,40,90".
        tyreDetectionEvent!!.sensorData = "${tireReading!!.currentPressure},${tireReading.currentTemperature},${tireReading.battery}"
        tyreDetectionEvent!!.timeStamp = Utility.getCurrentDateAndTime()
        tyreDetectionEvent!!.dataType = 0
        val conversionUnit = repository.getConversionUnit()
        // Without a stored unit setting, values are formatted as PSI and Celsius.
        val pressureUnit = conversionUnit?.pressure_unit ?: "PSI"
        val temperatureUnit = conversionUnit?.temperature_unit ?: "C"
        val displayUnit = getDisplayPressureUnit(pressureUnit)

        var alertData: Alert? = null
        // At most one pressure alert is produced per reading, and low is tested first. With low 28
        // and high 40, a reading of 25 gives a low alert, 45 gives a high alert, and 28 or 40 give
        // neither because the comparisons are strict.
        when {
            tireReading.currentPressure < tagConfiguration.lowPressure!! -> {
                // Throttles repeats. An alert is raised only when there is no earlier timestamp or
                // Utility.isDetectedBefore10minutes accepts it. The timestamp is refreshed only
                // when an alert is actually raised, so readings that stay low inside the window
                // stay silent.
                if (tyreDetectionEvent!!.lastLowPressureTimeStamp == null || Utility.isDetectedBefore10minutes(tyreDetectionEvent!!.lastLowPressureTimeStamp!!)) {
                    alertData = getAlertData(tagConfiguration, LowPressureAlert(), "${Utility.getPressureValue(tireReading.currentPressure, pressureUnit)} $displayUnit")
                    tyreDetectionEvent!!.lastLowPressureTimeStamp = Utility.getCurrentDateAndTime()
                }
            }
            tireReading.currentPressure > tagConfiguration.highPressure!! -> {
                if (tyreDetectionEvent!!.lastHighPressureTimeStamp == null || Utility.isDetectedBefore10minutes(tyreDetectionEvent!!.lastHighPressureTimeStamp!!)) {
                    alertData = getAlertData(tagConfiguration, HighPressureAlert(), "${Utility.getPressureValue(tireReading.currentPressure, pressureUnit)} $displayUnit")
                    tyreDetectionEvent!!.lastHighPressureTimeStamp = Utility.getCurrentDateAndTime()
                }
            }
        }
        if (alertData != null) {
            handleAlert(alertData, tagConfiguration)
        }
        // Temperature is checked separately from pressure, so one reading can raise both a
        // pressure alert and a temperature alert. The OVR_RANGE sentinel is excluded so it never
        // counts as an over-temperature value.
        if (tireReading.currentTemperature != Constants.OVR_RANGE && tireReading.currentTemperature > tagConfiguration.highTemperature!!) {
            if (tyreDetectionEvent!!.lastHighTemperatureTimeStamp == null || Utility.isDetectedBefore10minutes(tyreDetectionEvent!!.lastHighTemperatureTimeStamp!!)) {
                alertData = getAlertData(tagConfiguration, HighTemperatureAlert(), "${Utility.getTemperatureValue(tireReading.currentTemperature, temperatureUnit)} ${Utility.getTemperatureUnit(temperatureUnit)}")
                handleAlert(alertData, tagConfiguration)
                tyreDetectionEvent!!.lastHighTemperatureTimeStamp = Utility.getCurrentDateAndTime()
            }
        }
        // Saved on every reading, alert or not, so the latest sensorData and any new timestamps
        // persist.
        repository.saveTyreDetectionEvent(tyreDetectionEvent)
        // Refreshes the floating widget on every reading of the selected vehicle while that
        // service runs. handleAlert does its own refresh, gated on the widget preference instead.
        if(isWidgetServiceRunning()){
            if (tagConfiguration.vehicleRegistrationNo == repository.getWidgetNotificationSelectedVehicle()?.registrationNo) {
                val floatingWidgetService = Intent(this, FloatingWidgetNotificationService::class.java)
                floatingWidgetService.putExtra("update_widget_notification", true)
                startService(floatingWidgetService)
            }
        }

    }

    /**
     * Builds an unsaved Alert. The tyre position becomes a readable label and the message comes
     * from a string resource. alertType is 1 for high pressure, 2 for low pressure and 3 for high
     * temperature.
     */
    private fun getAlertData(tagConfiguration: TagConfiguration, alertType: AlertData, alertMsg: String): Alert {
        val alert: Alert = Alert()
        val vehicle = repository.getVehicle(tagConfiguration.vehicleRegistrationNo)
        alert.vehicleRegNo = tagConfiguration.vehicleRegistrationNo
        alert.tagID = tagConfiguration.tagID
        alert.tyrePosition = tagConfiguration.tyrePosition
        // Positions 1A and 2A read "Front" and "Rear" on a bike and "Front Left" and "Rear Left"
        // otherwise, so the vehicle must exist in those branches. Any position not listed falls
        // back to "Front Left".
        val position = when {
            tagConfiguration.tyrePosition == TyrePosition.TYRE_1A.position -> {
                if (vehicle!!.vehicleType == VehicleType.BIKE.vehicleType) {
                    "Front"
                } else {
                    "Front Left"
                }
            }
            tagConfiguration.tyrePosition == TyrePosition.TYRE_1B.position -> {
                "Front Right"
            }
            tagConfiguration.tyrePosition == TyrePosition.TYRE_2A.position -> {
                if (vehicle!!.vehicleType == VehicleType.BIKE.vehicleType) {
                    "Rear"
                } else {
                    "Rear Left"
                }
            }
            tagConfiguration.tyrePosition == TyrePosition.TYRE_2B.position -> {
                "Rear Right"
            }
            tagConfiguration.tyrePosition == TyrePosition.TYRE_3A.position -> {
                "Stepney"
            }
            else -> {
                "Front Left"
            }
        }
        // AlertData is sealed, so this when covers every subtype without an else.
        val alertMessage = when (alertType) {
            is HighPressureAlert -> {
                alert.alertType = 1
                getStringAlertMsg(position, R.string.alert_high_pressure, alertMsg)
            }
            is LowPressureAlert -> {
                alert.alertType = 2
                getStringAlertMsg(position, R.string.alert_low_pressure, alertMsg)
            }
            is HighTemperatureAlert -> {
                alert.alertType = 3
                getStringAlertMsg(position, R.string.alert_high_temperature, alertMsg)
            }
            is TireRotationAlert -> {
                getStringAlertMsg(position, R.string.alert_high_pressure, alertMsg)
            }

        }
        alert.alertMsg = alertMessage
        return alert
    }

    /**
     * Combines the configuration id and alert type. For example, id 3 with type 2 gives 10*2 +
     * 3*100 = 320. Different tags and types get distinct ids while alertType stays below 10.
     */
    private fun getAlertNotification(alert: Alert, id: Long): AlertNotification {
        val notificationId = (10 * alert.alertType + (id * 100)).toInt()
        return AlertNotification(alert, notificationId)
    }

    /**
     * SensorDetectionSession.configurations is shared state, so the repository is read only when
     * that list is still empty. A list already filled elsewhere is kept as is.
     */
    private fun getAllVehiclesConfigurations() {
        if (SensorDetectionSession.configurations.isEmpty()) {
            SensorDetectionSession.addConfigurations(ArrayList(repository.getAllVehiclesConfigurations()), repository)
        }
    }





    /**
     * Maps the stored unit code to display text. A null or unknown code shows as "psi".
     */
    private fun getDisplayPressureUnit(pressureUnit: String?): String {
        return when (pressureUnit) {
            "PSI" -> {
                "psi"
            }
            "KPA" -> {
                "kPa"
            }
            "BAR" -> {
                "bar"
            }
            else -> {
                "psi"
            }
        }
    }

    /**
     * The resource's format arguments are the value first and the position second.
     */
    private fun getStringAlertMsg(position: String, alertMsg: Int, value: String): String {
        val context = applicationContext
        return context.getString(alertMsg, value, position)
    }

    /**
     * Tag IDs are compared without colons, so "AA:BB:CC:DD:EE:FF" matches a tagID of
     * "AABBCCDDEEFF". The comparison is case-sensitive and returns the first match, or null when
     * no tag matches.
     */
    private fun getTagConfiguration(macID: String): TagConfiguration? {
        var tagConfiguration: TagConfiguration? = null
        var mac = macID
        mac = mac.replace(":", "")
        for (configuration in SensorDetectionSession.configurations) {
            if (configuration.tagID == mac) {
                tagConfiguration = configuration
                break
            }
        }
        return tagConfiguration
    }

    /**
     * The alert is inserted before the notification is sent. Missing preferences fall back to the
     * default channel id and an empty tone name.
     */
    private fun handleAlert(alert: Alert, tagConfiguration: TagConfiguration) {
        Timber.d("Saving new alert " + alert.tagID + " : " + alert.alertType)
        repository.insertAlert(alert)

        val notificationId = appPreferences.getPreferences(AppPreferences.PREFS_KEY_NOTIFICATION_CHANNEL_ID, Constants.NOTIFICATION_CHANNEL_ID_DEFAULT)!!
        val notification = getAlertNotification(alert, tagConfiguration.id)
        val pushNotificationManager = NotificationBuilder.newInstance(this)
        val notificationSound = appPreferences.getPreferences(AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME, "")!!
        pushNotificationManager.sendNotification(notification, notificationSound, notificationId)
        if (appPreferences.getPreferences(AppPreferences.PREFS_KEY_WIDGET_NOTIFICATION_ENABLED, false)) {
            if (tagConfiguration.vehicleRegistrationNo == repository.getWidgetNotificationSelectedVehicle()?.registrationNo) {
                val floatingWidgetService = Intent(this, FloatingWidgetNotificationService::class.java)
                floatingWidgetService.putExtra("update_widget_notification", true)
                startService(floatingWidgetService)
            }
        }
    }

    /**
     * Handles two advertisement formats. A beacon frame decoded by ConversionUtils supplies a
     * single value, and otherwise a device recognised by BluetoothUUID has its whole record
     * parsed. A logged-out user stops all scanning here.
     */
    private fun handleScanResponse(scanResult: ScanResult) {
        if(!isAlreadyLoggedIn())
        {
            stopScan()
            return
        }
        var tagConfiguration: TagConfiguration?
        val calvenexBeacon = ConversionUtils.getCalvenexBeacon(scanResult.scanRecord.bytes)
        if (calvenexBeacon != null) {
            calvenexBeacon.macID = scanResult.bleDevice.macAddress
            // Keeps only the low byte of minor, so minor 0x0120 gives 0x20, which is 32.
            val decimalValue = calvenexBeacon.minor and 0xff
            tagConfiguration = getTagConfiguration(calvenexBeacon.macID)
            if (tagConfiguration != null) {
                Timber.d("Beacon Mac ID: " + calvenexBeacon.macID + " and minor " + decimalValue)
                // Resets the tag's timeout timer, but only for advertisers that match a configured
                // tag.
                tagConfiguration!!.restartTimeoutTimer()
                // The beacon carries no battery or temperature, so these are taken from the
                // previous reading, or left at 0 when there is none.
                var battery = 0
                var temperature = 0
                if (tagConfiguration.tireReading != null) {
                    battery = tagConfiguration.tireReading!!.battery
                    temperature = tagConfiguration.tireReading!!.currentTemperature
                }
                val reading = Reading(battery, decimalValue, temperature, 0, Utility.getCurrentDateAndTime())
                tagConfiguration.tireReading = reading
                checkForAlerts(tagConfiguration)
            }

        } else {
            val data = scanResult.scanRecord
            if (BluetoothUUID.isCalvenexBleDevice(data)) {
                val macID = scanResult.bleDevice.macAddress
                tagConfiguration = getTagConfiguration(macID)
                if (tagConfiguration != null) {
                    Timber.d("BLE Mac ID: " + tagConfiguration.tagID)
                    tagConfiguration!!.restartTimeoutTimer()
                    tagConfiguration.tireReading = parseResponse(scanResult)
                    checkForAlerts(tagConfiguration)
                }
            }
        }
    }

    /**
     * The login flag is stored as a string. Only "1" counts as logged in, and a missing value
     * defaults to "0".
     */
    private fun isAlreadyLoggedIn(): Boolean {
        return appPreferences.getPreferences(AppPreferences.PREFS_KEY_LOGIN_STATUS, "0") == "1"
    }

    private fun isWidgetServiceRunning(): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (FloatingWidgetNotificationService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

    private fun observeBleStateChanges() {
        // Each state emission updates the monitoring notification. READY also starts scanning. A
        // missing location permission shows the same message as disabled location services. An
        // error is only logged, and no further states are received after it.
        bleStateSubscription =  rxBleClient!!.observeStateChanges().subscribe(
                    { state ->
                        when (state) {
                            RxBleClient.State.READY -> {
                                startScan(rxBleClient!!) // scan devices if available
                                val pushNotificationManager = NotificationBuilder.newInstance(this)
                                 pushNotificationManager.sendNotificationForMonitorAllTyres(true, getString(R.string.msg_monitor_tyres))
                            }
                            RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED -> {
                                val pushNotificationManager = NotificationBuilder.newInstance(this)
                                pushNotificationManager.sendNotificationForMonitorAllTyres(false, getString(R.string.msg_not_monitor_enable_location))
                            }
                            RxBleClient.State.BLUETOOTH_NOT_AVAILABLE ->
                            {
                                val pushNotificationManager = NotificationBuilder.newInstance(this)
                                pushNotificationManager.sendNotificationForMonitorAllTyres(false, getString(R.string.msg_bluetooth_not_supported))
                            }
                            RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED ->
                            {
                                val pushNotificationManager = NotificationBuilder.newInstance(this)
                                pushNotificationManager.sendNotificationForMonitorAllTyres(false, getString(R.string.msg_not_monitor_enable_location))
                            }
                            RxBleClient.State.BLUETOOTH_NOT_ENABLED ->
                            {
                                val pushNotificationManager = NotificationBuilder.newInstance(this)
                                pushNotificationManager.sendNotificationForMonitorAllTyres(false, getString(R.string.msg_not_monitor_enable_bluetooth))
                            }


                            else -> {
                                Timber.d("com.calvenex.android CalvenexBackgroundScanning Service BLE State ")
                            }
                        }

                    }
                    , { throwable ->
                        throwable?.printStackTrace()
                        if (throwable is BleException) {
                            Timber.d("com.calvenex.android CalvenexBackgroundScanning  Exception ")
                        }
                    }
                )

    }

    private fun observeTagTimeout() {
        // Registered under this service instance, which onDestroy passes to RxBus.unregister.
        RxBus.subscribe(RxBus.SUBJECT_BLE_CLOUD_DATA_TIMEOUT, this, Consumer {
            Timber.d("CALVENEX Background Calvenex BLE Cloud TimeOut Call Configuration")
            if (Utility.isBluetoothEnabled()) {
                // When Bluetooth is off, the cloud upload is skipped for this timeout.
                SensorDetectionSession.sendBleDataToCloud(repository,disposeBag, appPreferences)
            }
        })
    }

    /**
     * Only usable as a started service, since binding returns no binder.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("Background Scanning service created")
        // Injection must happen before anything touches repository or appPreferences below.
        // AppComponent has no inject overload for this service, so its two fields are fetched by hand.
        repository = application.getAppComponent().provideCalvenexRepository()
        appPreferences = AppPreferences.getInstance(application)
        rxBleClient = RxBleClient.create(this)
        // Configurations are loaded before the state observer and the scan start, so early results
        // can already be matched.
        getAllVehiclesConfigurations()
        observeBleStateChanges()

        observeTagTimeout()
        startScan(rxBleClient!!) // scan devices if available
        // The monitoring notification is shown only when at least one tag is configured.
        if (SensorDetectionSession.configurations.size != 0) {
            val pushNotificationManager = NotificationBuilder.newInstance(this)
            pushNotificationManager.sendNotificationForMonitorAllTyres(true, getString(R.string.msg_monitor_tyres))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("Background Scanning service destroyed")
        stopScan()
        RxBus.unregister(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Timber.d("Background Scanning service started onStart Command")
        observeTagTimeout()
        startScan(rxBleClient!!) // scan devices if available
        if (SensorDetectionSession.configurations.size != 0) {
            val pushNotificationManager = NotificationBuilder.newInstance(this)
            pushNotificationManager.sendNotificationForMonitorAllTyres(true, getString(R.string.msg_monitor_tyres))
        }
        // START_STICKY lets the system recreate the service after it is killed. The intent may
        // then be null, and it is not read here.
        return START_STICKY
    }

    /**
     * The whole raw advertisement is passed to the parser, not only the manufacturer data.
     */
    private fun parseResponse(scanResult: ScanResult): Reading {
        val data = scanResult.scanRecord.bytes
        return VehicleReadingParser.parse(data)
    }

    /**
     * Does nothing when logged out. interval(0, 2, MINUTES) fires at once and then every two
     * minutes on the main thread. Each tick first disposes the running scan, so one scan lasts
     * until the next tick at most.
     */
    fun startScan(rxBleClient: RxBleClient) {

        if(!isAlreadyLoggedIn())
            return

        val disposable = Observable.interval(0, 2, TimeUnit.MINUTES)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                scanSubscription?.dispose()
                Timber.d("Calvenex Error Start STop 2 min Background Scanning")
            }.subscribe {
                scanSubscription?.dispose()
                Timber.d("Calvenex Start STop 2 min Background Scanning")
                // When isAppKilled is false, the tick ends with no scan running, because the
                // previous scan was just disposed.
                val ifKillApp = (application as CalvenexApplication).isAppKilled
                if (!ifKillApp)
                {
                    Timber.d("Calvenex Background App Not Killed/Foreground")
                    return@subscribe
                }
                else
                {
                    Timber.d("Calvenex Background App is Killed")
                    val serviceConfiguration = SensorDetectionSession.configurations
                    if (serviceConfiguration.size != 0) {
                        // restart the cloud upload timer of the first configuration
                        val pushNotificationManager = NotificationBuilder.newInstance(this)
                        pushNotificationManager.sendNotificationForMonitorAllTyres(true, getString(R.string.msg_monitor_tyres))

                        serviceConfiguration[0].restartBleCloudTimeoutTimer()

                    }

                }
        // Low-latency mode with CALLBACK_TYPE_ALL_MATCHES delivers every advertisement rather than
        // only the first one per device, so readings keep arriving during the scan.
        scanSubscription = rxBleClient.scanBleDevices(ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES).build()).subscribe(
                    { scanResult ->
                        handleScanResponse(scanResult)
                        Timber.d("Calvenex Background Scanning device detected " + scanResult.bleDevice.macAddress)
                    },
                    { throwable ->
                        throwable?.printStackTrace()
                        Timber.d(throwable)
                        val message = throwable.message
                        // An error message containing "code 6" is only logged. Any scan error ends
                        // this subscription until the next tick starts a new one.
                        if(message!=null && message?.contains("code 6")!!)
                        {
                            Timber.d(" adapter try to enable")
                        }

                    }
                )
            }


        // Stored so that stopScan can stop the timer through disposeBag.clear().
        disposable.addToCompositeDisposable(disposeBag)
    }

    /**
     * Stops the current scan, the Bluetooth state observer and every interval timer. Only
     * observeBleStateChanges creates the state observer, so after this call state changes are no
     * longer followed until it runs again.
     */
    fun stopScan() {
        if (scanSubscription != null) {
            scanSubscription!!.dispose()
        }
        if(bleStateSubscription!=null)
        {
            bleStateSubscription!!.dispose()
        }
        disposeBag.clear()
    }

}
