/*
 * Runs an unbound Android service that, while a user is logged in, scans Bluetooth LE
 * advertisements from configured tyre tags and turns each matching frame into a reading, stored
 * detection events, alerts and notifications. onCreate injects the repository and preferences,
 * loads tag configurations into SensorDetectionSession once, then starts three listeners: adapter
 * state changes, an RxBus event that uploads data to the cloud, and a two-minute timer that starts
 * a fresh scan only while the application reports itself killed. Scan results are matched to a
 * TagConfiguration by MAC address, and checkForAlerts compares the new reading with thresholds
 * from the repository. SensorDetectionSession.configurations is the shared state every step reads,
 * and stopScan tears down the scan, the state subscription and disposeBag.
 */
package com.selvivan.calvenex.service

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.selvivan.calvenex.R
import com.selvivan.calvenex.CalvenexApplication
import com.selvivan.calvenex.data.database.model.Alert
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.TyreDetectionEvent
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.extensions.addToCompositeDisposable
import com.selvivan.calvenex.extensions.appComponent
import com.selvivan.calvenex.pushNotification.AlertNotification
import com.selvivan.calvenex.pushNotification.NotificationBuilder
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType
import com.selvivan.calvenex.ui.sealed.AlertData
import com.selvivan.calvenex.ui.sealed.HighPressureAlert
import com.selvivan.calvenex.ui.sealed.HighTemperatureAlert
import com.selvivan.calvenex.ui.sealed.LowPressureAlert
import com.selvivan.calvenex.ui.sealed.TireRotationAlert
import com.selvivan.calvenex.ui.utility.Constants
import com.selvivan.calvenex.ui.utility.Utility
import com.selvivan.calvenex.ui.viewVehicle.ble.BluetoothUUID
import com.selvivan.calvenex.ui.viewVehicle.ble.ConversionUtils
import com.selvivan.calvenex.ui.viewVehicle.ble.Reading
import com.selvivan.calvenex.ui.viewVehicle.ble.SensorDetectionSession
import com.selvivan.calvenex.ui.viewVehicle.ble.VehicleReadingParser
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.exceptions.BleException
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * A started-only service: it returns START_STICKY from onStartCommand and null from onBind.
 */
class CalvenexBackgroundScanningService : Service() {

    /**
     * Both lateinit fields are filled by appComponent.inject in onCreate; touching them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: CalvenexRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Holds the interval timers created by startScan and is also handed to
     * SensorDetectionSession.sendBleDataToCloud, so clearing it stops both.
     */
    private var disposeBag: CompositeDisposable = CompositeDisposable()
    /**
     * The one live BLE scan; each timer tick disposes it before possibly replacing it.
     */
    private var scanSubscription: Disposable? = null
    /**
     * Created in onCreate, which Android runs before onStartCommand, so the later non-null
     * assertions rely on that order.
     */
    private var rxBleClient: RxBleClient? = null
    private var bleStateSubscription: Disposable? = null

    override fun onCreate() {
        super.onCreate()
        Timber.d("Background Scanning service created")
        // Injection has to come first because getAllVehiclesConfigurations reads the repository.
        application.appComponent.inject(this)
        rxBleClient = RxBleClient.create(this)
        // Configurations are loaded before startScan and before the size check below, so both see
        // the stored tags.
        getAllVehiclesConfigurations()
        observeBleStateChanges()
        observeTagTimeout()
        startScan(rxBleClient!!)
        // The "monitoring all tyres" notification is posted only when at least one tag
        // configuration is loaded.
        if (SensorDetectionSession.configurations.size!=0){
            NotificationBuilder.newInstance(this)
                .sendNotificationForMonitorAllTyres(
                    true,
                    getString(R.string.msg_monitor_tyres)
                )
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("Background Scanning service destroyed")
        stopScan()
        // Drops the RxBus subscription that observeTagTimeout registered under this service as
        // owner.
        RxBus.unregister(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Timber.d("Background Scanning service started onStart Command")
        // Runs on every start request, so the timeout listener and a scan timer are set up again
        // here in addition to those from onCreate.
        observeTagTimeout()
        startScan(rxBleClient!!)
        if (SensorDetectionSession.configurations.size != 0){
            NotificationBuilder.newInstance(this)
                .sendNotificationForMonitorAllTyres(
                    true,
                    getString(R.string.msg_monitor_tyres)
                )
        }
        // START_STICKY asks the system to recreate the service after it is killed, and then this
        // method may receive a null intent, which is never read here.
        return START_STICKY
    }

    /**
     * Returns without scheduling anything when nobody is logged in; otherwise the timer decides on
     * each tick whether a scan runs.
     */
    private fun startScan(rxBleClient: RxBleClient) {
        val isAlreadyLoggedIn = isAlreadyLoggedIn()
        if (!isAlreadyLoggedIn) {
            return
        }
        // Ticks immediately (delay 0) and then every two minutes, for example at 0, 2 and 4
        // minutes after subscription.
        val scanDisposable = Observable.interval(0, 2, TimeUnit.MINUTES)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                scanSubscription?.dispose()
                Timber.d("Calvenex Error Start STop 2 min Background Scanning")
            }.subscribe {
                // Stopping the previous scan first means ticks never leave two scans open through
                // this field, and in foreground ticks the scan is simply stopped.
                scanSubscription?.dispose()
                Timber.d("Calvenex Start STop 2 min Background Scanning")
                // Scanning happens here only while the application reports itself killed;
                // otherwise the tick just logs.
                if ((application as CalvenexApplication).isAppKilled()){
                    Timber.d("Calvenex Background App is Killed")
                    val configurations = SensorDetectionSession.configurations
                    if (configurations.size != 0){
                        NotificationBuilder.newInstance(this)
                            .sendNotificationForMonitorAllTyres(
                                true,
                                getString(R.string.msg_monitor_tyres)
                            )
                        // Only the first configuration's cloud timeout timer is restarted, once
                        // per tick.
                        configurations[0].restartBleCloudTimeoutTimer()
                    }
                    // Low-latency mode with CALLBACK_TYPE_ALL_MATCHES delivers every matching
                    // advertisement, not just the first from each device.
                    scanSubscription = rxBleClient.scanBleDevices(
                        ScanSettings.Builder()
                            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                            .build()
                    )
                        .subscribe({ scanResult: ScanResult ->
                            handleScanResponse(scanResult)
                            Timber.d("Calvenex Background Scanning device detected " + scanResult.bleDevice.macAddress)
                        }, {throwable ->
                            throwable.printStackTrace()
                            Timber.d(throwable)
                            // An error whose message contains "code 6" is only logged; the scan is
                            // not restarted until the next tick.
                            if (throwable.message?.contains("code 6") == true) {
                                Timber.d(" adapter try to enable")
                            }
                        })

                }else{
                    Timber.d("Calvenex Background App Not Killed/Foreground")
                }
            }

        // Adding the timer to disposeBag lets stopScan cancel it.
        scanDisposable.addToCompositeDisposable(disposeBag)
    }

    private fun handleScanResponse(scanResult: ScanResult) {
        val isAlreadyLoggedIn = isAlreadyLoggedIn()
        if (!isAlreadyLoggedIn) {
            // A logout noticed mid-scan stops the scan, state subscription and all timers, not
            // just this result.
            stopScan()
            return
        }
        // A frame that parses as a Calvenex beacon is handled here; anything else falls through to
        // the UUID check below.
        val calvenexBeacon = ConversionUtils.getCalvenexBeacon(scanResult.scanRecord.bytes)
        if (calvenexBeacon != null) {
            val macAddress = scanResult.bleDevice.macAddress
            calvenexBeacon.macID = macAddress
            // The tyre ID is the byte at index 1 of the array that
            // ConversionUtils.decimalToByteArray returns for the beacon minor, read back through
            // getDecimal.
            val tyreID = ConversionUtils.getDecimal(
                ConversionUtils.decimalToByteArray(calvenexBeacon.minor).get(1)
            )
            val tagConfiguration = getTagConfiguration(calvenexBeacon.macID)
            if (tagConfiguration != null) {
                Timber.d("Beacon Mac ID: ${calvenexBeacon.macID} and minor $tyreID")
                // Any frame from a known tag restarts its timeout timer, before the reading is
                // built.
                tagConfiguration.restartTimeoutTimer()

                // Temperature and battery are copied from the tag's previous reading, or left at 0
                // when it has none, because only the tyre ID is taken from this frame.
                val lastReading = tagConfiguration.getTireReading()
                var battery = 0
                var temperature = 0
                if (lastReading != null) {
                    temperature = lastReading.getCurrentTemperature()
                    battery = lastReading.getBattery()
                }

                tagConfiguration.tireReading =
                    Reading(battery, tyreID, temperature, 0, Utility.getCurrentDateAndTime())

                // Skipped for frames whose MAC matches no configuration, so unknown devices never
                // raise alerts.
                checkForAlerts(tagConfiguration)
            }
        } else {

            // Frames that are not beacons are still accepted when BluetoothUUID recognises the
            // scan record, and then the whole record is parsed into a Reading.
            val isCalvenexBle = BluetoothUUID.isCalvenexBleDevice(scanResult.scanRecord)
            if (isCalvenexBle) {
                val macAddress = scanResult.bleDevice.macAddress
                val tagConfiguration = getTagConfiguration(macAddress)
                if (tagConfiguration != null) {
                    Timber.d("BLE Mac ID: ${tagConfiguration.getTagID()}")
                    tagConfiguration.restartTimeoutTimer()

                    val reading = parseResponse(scanResult)
                    tagConfiguration.tireReading = reading

                    checkForAlerts(tagConfiguration)
                }
            }
        }
    }

    /**
     * Colons are stripped and the result compared case-sensitively with getTagID, for example
     * "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF"; the list is walked in order and the first match
     * wins.
     */
    private fun getTagConfiguration(macAddress: String?): TagConfiguration? {
        val macAddress = macAddress?.replace(":", "")
        for (configuration in SensorDetectionSession.configurations) {
            if (configuration.getTagID().equals(macAddress)) {
                return configuration
            }
        }
        return null
    }

    private fun parseResponse(scanResult: ScanResult): Reading {
        return VehicleReadingParser.parse(scanResult.scanRecord.bytes)
    }

    /**
     * Thresholds are refreshed from the repository on each call, and the assertion throws when no
     * tyre configuration is stored for the tag's vehicle and position. Pressure can raise at most
     * one alert (low or high, never both), while temperature is checked separately, so one reading
     * yields up to two alerts.
     */
    private fun checkForAlerts(tagConfiguration: TagConfiguration) {
        val configuration = repository.getTyreConfiguration(
            tagConfiguration.getVehicleRegistrationNo(),
            tagConfiguration.getTyrePosition()
        )!!
        tagConfiguration.setHighPressure(configuration.getHighPressure())
        tagConfiguration.setLowPressure(configuration.getLowPressure())
        tagConfiguration.setHighTemperature(configuration.getHighTemperature())

        val lowestPressure = tagConfiguration.getLowPressure()
        val highestPressure = tagConfiguration.getHighPressure()
        val highestTemperature = tagConfiguration.getHighTemperature()
        // Both callers assign tireReading just before calling, which this assertion depends on.
        val reading = tagConfiguration.getTireReading()!!

        // The event is looked up by tag ID and reused, so the last-alert timestamps carry over
        // between readings of the same tag.
        var tyreDetectionEvent: TyreDetectionEvent? = repository.getTyreDetectionEvent(tagConfiguration.getTagID())
        /*
          If there is no alert already detected for this tag then create new TyreDetection Event
          */
        if (tyreDetectionEvent == null) {
            tyreDetectionEvent = TyreDetectionEvent()
            tyreDetectionEvent.setTagID(tagConfiguration.getTagID())
        }
        // Stored as "pressure,temperature,battery", for example pressure 32, temperature 40 and
        // battery 90 give "32,40,90".
        val sensorData = StringBuilder().append(reading.getCurrentPressure()).append(",")
            .append(reading.getCurrentTemperature()).append(",")
            .append(reading.getBattery()).toString()

        tyreDetectionEvent.setSensorData(sensorData)
        tyreDetectionEvent.setTimeStamp(Utility.getCurrentDateAndTime())
        tyreDetectionEvent.setDataType(0)

        // With no stored conversion unit, values are shown in PSI and C.
        val conversionUnit = repository.getConversionUnit()
        var unitOfPressure = "PSI"
        var unitOfTemperature = "C"
        if (conversionUnit != null) {
            unitOfPressure = conversionUnit.getPressure_unit()
            unitOfTemperature = conversionUnit.getTemperature_unit()
        }

        val displayPressureUnit = getDisplayPressureUnit(unitOfPressure)

        var alert: Alert? = null

        // Comparisons are strict: with a low threshold of 30 a reading of 30 raises nothing, while
        // 29 enters this branch.
        if (reading.getCurrentPressure() < lowestPressure) {
            // Starts true so the first low reading, which has no stored timestamp, always raises
            // an alert; later ones depend on Utility.isDetectedBefore10minutes for the stored
            // timestamp.
            var isBeforeTenMinutes = true
            if (tyreDetectionEvent.getLastLowPressureTimeStamp() != null) {
                val lastLowPressureDetectedTimeStamp = tyreDetectionEvent.getLastLowPressureTimeStamp()
                isBeforeTenMinutes =
                    Utility.isDetectedBefore10minutes(lastLowPressureDetectedTimeStamp!!)
                if (!isBeforeTenMinutes) {
                    tyreDetectionEvent.setLastLowPressureTimeStamp(
                        tyreDetectionEvent.getLastLowPressureTimeStamp()
                    )
                }
            }
            if (isBeforeTenMinutes) {
                val pressureDetected = Utility.getPressureValue(reading.getCurrentPressure(), unitOfPressure)
                alert = getAlertData(
                    tagConfiguration,
                    LowPressureAlert(),
                    "${pressureDetected} ${displayPressureUnit}"
                )
                // The timestamp moves only when an alert is actually built, so repeats are
                // measured from the last alert raised.
                tyreDetectionEvent.setLastLowPressureTimeStamp(Utility.getCurrentDateAndTime())
            }
        } else if (reading.getCurrentPressure() > highestPressure) {
            // Same timestamp gating as the low-pressure branch, using the high-pressure timestamp.
            var isBeforeTenMinutes = true
            if (tyreDetectionEvent.getLastHighPressureTimeStamp() != null) {
                val lastHighPressureDetectedTimeStamp =
                    tyreDetectionEvent.getLastHighPressureTimeStamp()
                isBeforeTenMinutes =
                    Utility.isDetectedBefore10minutes(lastHighPressureDetectedTimeStamp!!)
                if (!isBeforeTenMinutes) {
                    tyreDetectionEvent.setLastHighPressureTimeStamp(
                        tyreDetectionEvent.getLastHighPressureTimeStamp()
                    )
                }
            }
            if (isBeforeTenMinutes) {
                val pressureDetected = Utility.getPressureValue(reading.getCurrentPressure(), unitOfPressure)
                // create high pressure alert event
                alert = getAlertData(
                    tagConfiguration,
                    HighPressureAlert(),
                    "${pressureDetected} ${displayPressureUnit}"
                )
                tyreDetectionEvent.setLastHighPressureTimeStamp(Utility.getCurrentDateAndTime())
            }
        }

        // The pressure alert is handled before the temperature check, which may reuse the alert
        // variable.
        if (alert != null) {
            handleAlert(alert, tagConfiguration)
        }

        // A temperature equal to Constants.OVR_RANGE never raises an alert, whatever the
        // threshold.
        if (reading.getCurrentTemperature() != Constants.OVR_RANGE && reading.getCurrentTemperature() > highestTemperature) {
            var isBeforeTenMinutes = true
            if (tyreDetectionEvent.getLastHighTemperatureTimeStamp() != null) {
                val lastHighTemperatureDetectedTimeStamp =
                    tyreDetectionEvent.getLastHighTemperatureTimeStamp()
                isBeforeTenMinutes =
                    Utility.isDetectedBefore10minutes(lastHighTemperatureDetectedTimeStamp!!)
                if (!isBeforeTenMinutes) {
                    tyreDetectionEvent.setLastHighTemperatureTimeStamp(
                        tyreDetectionEvent.getLastHighTemperatureTimeStamp()
                    )
                }
            }
            if (isBeforeTenMinutes) {
                val displayTemperature = Utility.getTemperatureValue(
                    reading.getCurrentTemperature(),
                    unitOfTemperature
                )
                alert = getAlertData(
                    tagConfiguration,
                    HighTemperatureAlert(),
                    "$displayTemperature ${Utility.getTemperatureUnit(unitOfTemperature)}"
                )
                // Handled at once, unlike the pressure alerts, which are handled after their
                // branch.
                handleAlert(alert, tagConfiguration)
                tyreDetectionEvent.setLastHighTemperatureTimeStamp(Utility.getCurrentDateAndTime())
            }
        }
        // Saved on every call, even without an alert, so sensorData and the timestamp always hold
        // the latest reading.
        repository.saveTyreDetectionEvent(tyreDetectionEvent)

        // The widget is refreshed only when its service is running and this tag belongs to the
        // vehicle selected for widget notifications.
        if (isWidgetServiceRunning()) {
            if (tagConfiguration.getVehicleRegistrationNo() == repository.getWidgetNotificationSelectedVehicle()?.registrationNo) {
                val intent = Intent(this,FloatingWidgetNotificationService::class.java)
                intent.putExtra("update_widget_notification",true)
                startService(intent)
            }
        }
    }

    /**
     * Maps the stored unit code to display text; null or unknown codes fall back to "psi", for
     * example "KPA" gives "kPa".
     */
    private fun getDisplayPressureUnit(pressureUnit: String?): String {
        return when (pressureUnit) {
            "KPA" -> "kPa"
            "BAR" -> "bar"
            "PSI" -> "psi"
            else -> "psi"
        }
    }

    /**
     * Matches running services by FloatingWidgetNotificationService's class name.
     */
    private fun isWidgetServiceRunning(): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (FloatingWidgetNotificationService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Each alert is inserted into the repository before the notification is sent, using the stored
     * channel ID and tone name or their defaults.
     */
    private fun handleAlert(receivedAlert: Alert, tagConfiguration: TagConfiguration) {
        Timber.d("Saving new alert " + receivedAlert.getTagID() + " : " + receivedAlert.getAlertType())
        repository.insertAlert(receivedAlert)
        val channelId = appPreferences.getPreferences(
            AppPreferences.PREFS_KEY_NOTIFICATION_CHANNEL_ID,
            Constants.NOTIFICATION_CHANNEL_ID_DEFAULT
        )!!

        NotificationBuilder.newInstance(this)
            .sendNotification(
                getAlertNotification(
                    receivedAlert,
                    tagConfiguration.getId()
                ),
                appPreferences.getPreferences(AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME, "")!!,
                channelId
            )

        // Unlike checkForAlerts, this path checks the widget-enabled preference rather than
        // whether the widget service is running.
        val isWidgetServiceEnabled = appPreferences.getPreferences(
            AppPreferences.PREFS_KEY_WIDGET_NOTIFICATION_ENABLED,
            false
        )
        if (isWidgetServiceEnabled) {
            if (tagConfiguration.getVehicleRegistrationNo() == repository.getWidgetNotificationSelectedVehicle()?.registrationNo) {
                val intent = Intent(this,FloatingWidgetNotificationService::class.java)
                intent.putExtra("update_widget_notification",true)
                startService(intent)
            }
        }
    }

    /**
     * Builds an Alert for the tag with a readable position name and a formatted message. The
     * vehicle is loaded and asserted non-null only for TYRE_1A and TYRE_2A, where a BIKE gets
     * "Front" or "Rear"; any unlisted position is named "Front Left".
     */
    private fun getAlertData(
        tagConfiguration: TagConfiguration,
        alertData: AlertData,
        alertValue: String
    ): Alert {
        val alert = Alert()
        val vehicle = repository.getVehicle(tagConfiguration.getVehicleRegistrationNo())
        alert.setVehicleRegNo(tagConfiguration.getVehicleRegistrationNo())
        alert.setTagID(tagConfiguration.getTagID())
        alert.setTyrePosition(tagConfiguration.getTyrePosition())
        val positionName = tagConfiguration.getTyrePosition()

        val position =
            if (positionName == TyrePosition.TYRE_1A.toString()) {
                if (vehicle!!.getVehicleType() == VehicleType.BIKE.toString())
                    "Front"
                else
                    "Front Left"
            } else if (positionName == TyrePosition.TYRE_1B.toString()) {
                "Front Right"
            } else if (positionName == TyrePosition.TYRE_2A.toString()) {
                if (vehicle!!.getVehicleType() == VehicleType.BIKE.toString())
                    "Rear"
                else
                    "Rear Left"
            } else if (positionName == TyrePosition.TYRE_2B.toString()) {
                "Rear Right"
            } else if (positionName == TyrePosition.TYRE_3A.toString()) {
                "Stepney"
            } else {
                "Front Left"
            }

        // Used as an expression, the when must cover every AlertData subtype, so adding a subtype
        // needs a branch here. Types are 1 for high pressure, 2 for low pressure and 3 for high
        // temperature; TireRotationAlert sets no alert type.
        val alertMsg = when (alertData) {
            is HighPressureAlert -> {
                alert.setAlertType(1)
                getStringAlertMsg(position, R.string.alert_high_pressure, alertValue)
            }
            is LowPressureAlert -> {
                alert.setAlertType(2)
                getStringAlertMsg(position, R.string.alert_low_pressure, alertValue)
            }
            is HighTemperatureAlert -> {
                alert.setAlertType(3)
                getStringAlertMsg(position, R.string.alert_high_temperature, alertValue)
            }
             is TireRotationAlert -> {
                 getStringAlertMsg(position, R.string.alert_high_pressure, alertValue)
            }

        }

        alert.setAlertMsg(alertMsg)
        return alert
    }

    private fun getStringAlertMsg(tyrePositionAlias: String, alertMsg: Int, alertValue: String): String {
        // The value is passed as the first format argument and the position alias as the second.
        return applicationContext.getString(alertMsg, alertValue, tyrePositionAlias)
    }

    private fun getAlertNotification(alert: Alert, tagConfigurationID: Long): AlertNotification {
        // The ID is tagConfigurationID * 100 + alertType * 10, for example tag 7 with type 2 gives
        // 720, so the same tag and alert type always get the same ID.
        val notificationID = ((tagConfigurationID * 100) + (alert.getAlertType().toLong() * 10)).toInt()
        return AlertNotification(alert, notificationID)
    }

    private fun isAlreadyLoggedIn(): Boolean {
        // Logged in only when the stored status is exactly "1"; a missing value defaults to "0".
        return appPreferences.getPreferences(AppPreferences.PREFS_KEY_LOGIN_STATUS, "0") == "1"
    }

    private fun getAllVehiclesConfigurations() {
        // Loads from the repository only when the session is empty, so configurations already in
        // memory are kept.
        if (SensorDetectionSession.configurations.isEmpty()) {
            SensorDetectionSession.addConfigurations(
                ArrayList(repository.getAllVehiclesConfigurations()),
                repository
            )
        }
    }

    private fun observeBleStateChanges() {
        // READY starts another scan timer and posts a positive monitoring notification; the other
        // listed states post a not-monitoring notification with the reason. Both location states
        // share one message.
        bleStateSubscription = rxBleClient!!
            .observeStateChanges()
            .subscribe(
                {
                    when (it) {
                        RxBleClient.State.READY -> {
                            startScan(rxBleClient!!)
                            NotificationBuilder.newInstance(this)
                                .sendNotificationForMonitorAllTyres(
                                    true,
                                    getString(R.string.msg_monitor_tyres)
                                )
                        }
                        RxBleClient.State.BLUETOOTH_NOT_AVAILABLE ->
                            NotificationBuilder.newInstance(this)
                                .sendNotificationForMonitorAllTyres(
                                    false,
                                    getString(R.string.msg_bluetooth_not_supported)
                                )
                        RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED ->
                            NotificationBuilder.newInstance(this)
                                .sendNotificationForMonitorAllTyres(
                                    false,
                                    getString(R.string.msg_not_monitor_enable_location)
                                )
                        RxBleClient.State.BLUETOOTH_NOT_ENABLED ->
                            NotificationBuilder.newInstance(this)
                                .sendNotificationForMonitorAllTyres(
                                    false,
                                    getString(R.string.msg_not_monitor_enable_bluetooth)
                                )
                        RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED ->
                            NotificationBuilder.newInstance(this)
                                .sendNotificationForMonitorAllTyres(
                                    false,
                                    getString(R.string.msg_not_monitor_enable_location)
                                )
                        else -> {
                            Timber.d("com.calvenex.android CalvenexBackgroundScanning Service BLE State ")
                        }
                    }
                },
                { throwable: Throwable? ->
                    throwable?.printStackTrace()
                    if (throwable is BleException) {
                        Timber.d("com.calvenex.android CalvenexBackgroundScanning  Exception ")
                    }
                }
            )
    }

    private fun observeTagTimeout() {
        // Each RxBus event on 23 with this service as owner triggers a cloud upload; onDestroy
        // unregisters it.
        RxBus.subscribe(23,this){
            Timber.d( "CALVENEX Background Calvenex BLE Cloud TimeOut Call Configuration")
            // The upload is skipped when Bluetooth is off, and nothing is queued for later.
            if (Utility.isBluetoothEnabled())
                SensorDetectionSession.sendBleDataToCloud(repository, disposeBag,appPreferences)
        }
    }

    private fun stopScan() {
        scanSubscription?.dispose()
        bleStateSubscription?.dispose()
        // clear() disposes everything in the bag but keeps it usable, so a later startScan can add
        // timers to it again.
        disposeBag.clear()
    }

}
