/*
 * Turns iBeacon-style broadcasts from tyre sensors into stored readings, alerts and notifications,
 * and sets up the app's shared services when the process starts. onCreate builds the Dagger graph
 * and injects the repository and preferences, creates the notification channels, and configures
 * AltBeacon to scan continuously through a foreground service. The ranging observer then matches
 * each beacon to a TagConfiguration by MAC address and decodes a Reading from it. It passes that
 * configuration to checkForAlerts, which compares the reading with the thresholds and saves a
 * TyreDetectionEvent. handleAlert stores any resulting Alert, posts a notification and may refresh
 * the floating widget service.
 */
package com.selvivan.calvenex

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.facebook.appevents.AppEventsLogger
import com.selvivan.calvenex.data.database.model.Alert
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.TyreDetectionEvent
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.injection.AppComponent
import com.selvivan.calvenex.injection.DaggerAppComponent
import com.selvivan.calvenex.injection.module.ApiServiceModule
import com.selvivan.calvenex.injection.module.AppModule
import com.selvivan.calvenex.injection.module.DatabaseModule
import com.selvivan.calvenex.injection.module.SchedulerModule
import com.selvivan.calvenex.injection.module.ServiceModule
import com.selvivan.calvenex.injection.module.CalvenexRepositoryModule
import com.selvivan.calvenex.pushNotification.AlertNotification
import com.selvivan.calvenex.pushNotification.NotificationBuilder
import com.selvivan.calvenex.service.FloatingWidgetNotificationService
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType
import com.selvivan.calvenex.ui.homeScreen.HomeScreenActivity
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
import com.polidea.rxandroidble2.RxBleClient

import io.reactivex.plugins.RxJavaPlugins

import javax.inject.Inject

import no.nordicsemi.android.dfu.DfuServiceInitiator

import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.MonitorNotifier
import org.altbeacon.beacon.Region
import org.altbeacon.beacon.RegionViewModel
import org.altbeacon.bluetooth.BluetoothMedic

import timber.log.Timber

/**
 * Serves as the process-wide Application and also observes the process lifecycle through
 * ProcessLifecycleOwner.
 */
class CalvenexApplication : MultiDexApplication(), LifecycleObserver {
    val TAG: String = "BeaconReferenceCALVENEX"

    lateinit var appComponent: AppComponent
    /**
     * Matches every beacon, because all its identifiers are null; it is set once in onCreate and
     * used for both monitoring and ranging.
     */
    private var region: Region? = null
    private var beaconManager: BeaconManager? = null
    /**
     * Starts true, becomes false on the first ON_START and is set back to true only in
     * onTerminate.
     */
    var isAppKilled = true

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var repository: CalvenexRepository

    /**
     * Created lazily by getBleClient, so no BLE client exists until something asks for one.
     */
    private var rxBleClient: RxBleClient? = null

    override fun onCreate() {
        super.onCreate()
        Timber.d("Calvenex Application created")
        // Registering here makes onAppForegrounded fire each time the first activity of the
        // process starts.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        configureExceptionLogging()
        // The component must be built before inject() below, and injection must finish before the
        // beacon observers run, because they read repository and appPreferences.
        buildComponent()
        // Log app activation with the Facebook SDK
        AppEventsLogger.activateApp(this)
        appComponent.inject(this)
        createNotificationChannel()

        beaconManager = BeaconManager.getInstanceForApplication(this)
        // Clearing the default parsers leaves only this layout, which yields the id1 and id3
        // identifiers that centralRangingObserver reads.
        beaconManager?.beaconParsers?.clear()
        beaconManager?.beaconParsers?.add(BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"))

        // On Android 12 and later BluetoothMedic is enabled only when BLUETOOTH_SCAN is already
        // granted, and any exception from that setup is printed and ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.BLUETOOTH_SCAN
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    BluetoothMedic.getInstance().run {
                        enablePowerCycleOnFailures(this@CalvenexApplication)
                        enablePeriodicTests(this@CalvenexApplication, 3)
                        setNotificationsEnabled(
                            false,
                            R.drawable.notification_icon_background
                        )
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } else {
            // Below Android 12 there is no BLUETOOTH_SCAN runtime permission, so the same setup
            // runs without a check.
            BluetoothMedic.getInstance().run {
                enablePowerCycleOnFailures(this@CalvenexApplication)
                enablePeriodicTests(this@CalvenexApplication, 3)
                setNotificationsEnabled(
                    false,
                    R.drawable.notification_icon_background
                )
            }
        }
        // The foreground-service notification is configured before monitoring and ranging start
        // below, since AltBeacon needs that setting before scanning begins.
        setupForegroundService()

        // With scheduled scan jobs off and a zero pause between background cycles, background
        // scanning runs as back-to-back 1.1-second scan periods.
        beaconManager?.setEnableScheduledScanJobs(false)
        beaconManager?.backgroundBetweenScanPeriod = 0L
        beaconManager?.backgroundScanPeriod = 1100L

        region = Region("radius-uuid", null, null, null)
        beaconManager?.startMonitoring(region!!)
        beaconManager?.startRangingBeacons(region!!)

        val regionViewModel: RegionViewModel? = beaconManager?.getRegionViewModel(region)
        // observeForever has no lifecycle owner, so both observers stay registered for the life of
        // the process.
        regionViewModel?.regionState?.observeForever(centralMonitoringObserver)
        regionViewModel?.rangedBeacons?.observeForever(centralRangingObserver)

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        Timber.d("Calvenex App in foreground")
        isAppKilled = false
        // Publishes event code 19 with an empty payload to whatever RxBus subscribers are
        // listening.
        RxBus.publish(19, "")
    }

    override fun onTerminate() {
        super.onTerminate()
        Timber.d("App Terminates")
        isAppKilled = true
    }

    fun buildComponent() {
        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .calvenexRepositoryModule(CalvenexRepositoryModule())
            .databaseModule(DatabaseModule())
            .apiServiceModule(ApiServiceModule())
            .schedulerModule(SchedulerModule())
            .serviceModule(ServiceModule())
            .build()
    }

    fun configureExceptionLogging() {
        // Keeps the previous handler so that, after Timber logs a crash, the platform's usual
        // crash handling still runs.
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t: Thread, e: Throwable? ->
            Timber.e(e)
            defaultUncaughtExceptionHandler?.uncaughtException(t, e)
        }
        // With a global RxJava error handler set, undeliverable errors are logged instead of being
        // rethrown, which would crash the process.
        RxJavaPlugins.setErrorHandler { throwable: Throwable? -> Timber.e(throwable) }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installs the secondary dex files before any other class loading happens on platforms
        // without native multidex.
        MultiDex.install(this)
    }

    /**
     * Builds an unsaved Alert for one tag: the tyre position is turned into a readable label, and
     * the alert subtype picks the type code and message resource. Example: TYRE_2A on a BIKE gives
     * the label "Rear", and the same position on any other vehicle type gives "Rear Left". The
     * vehicle is dereferenced only for TYRE_1A and TYRE_2A, so only those positions need a stored
     * vehicle.
     */
    fun getAlertData(tagConfiguration: TagConfiguration, alertData: AlertData, alertValue: String): Alert {
        val alert = Alert()
        val vehicle = repository.getVehicle(tagConfiguration.vehicleRegistrationNo)
        alert.vehicleRegNo = tagConfiguration.vehicleRegistrationNo
        alert.setTagID(tagConfiguration.tagID)
        alert.setTyrePosition(tagConfiguration.tyrePosition)
       val tyrePos =
            when (tagConfiguration.tyrePosition) {
                TyrePosition.TYRE_1A.toString() -> {
                    if (vehicle!!.vehicleType == VehicleType.BIKE.toString()) "Front" else "Front Left"
                }
                TyrePosition.TYRE_1B.toString() -> "Front Right"
                TyrePosition.TYRE_2A.toString() -> {
                    if (vehicle!!.vehicleType == VehicleType.BIKE.toString()) "Rear" else "Rear Left"
                }
                TyrePosition.TYRE_2B.toString() -> "Rear Right"
                TyrePosition.TYRE_3A.toString() -> "Stepney"
                else -> "Front Left"
            }
        // Types 1, 2 and 3 are stored on the alert and later feed the notification ID in
        // getAlertNotification.
        val alertMsg = when (alertData) {
            is HighPressureAlert -> {
                alert.setAlertType(1)
                getStringAlertMsg(tyrePos, R.string.alert_high_pressure, alertValue)
            }
            is LowPressureAlert -> {
                alert.setAlertType(2)
                getStringAlertMsg(tyrePos, R.string.alert_low_pressure, alertValue)
            }
            is HighTemperatureAlert -> {
                alert.setAlertType(3)
                getStringAlertMsg(tyrePos, R.string.alert_high_temperature, alertValue)
            }
            is TireRotationAlert -> {
                getStringAlertMsg(tyrePos, R.string.alert_high_pressure, alertValue)
            }
        }
        alert.setAlertMsg(alertMsg)
        return alert
    }

    /**
     * The value is passed as the first format argument and the position label as the second, so
     * each alert string resource must use its placeholders in that order.
     */
    @SuppressLint("StringFormatInvalid")
    fun getStringAlertMsg(tyrePositionAlias: String, alertMsg: Int, alertValue: String): String {
        return applicationContext.getString(alertMsg, alertValue, tyrePositionAlias)
    }

    fun getAlertNotification(alert: Alert, tagConfigurationID: Long): AlertNotification {
        // Gives each tag and alert type its own ID, so a later alert of the same type replaces the
        // earlier one. Example: tag configuration 7 with low pressure (type 2) gives 7*100 + 2*10
        // = 720.
        val notificationID = (tagConfigurationID * 100 + alert.getAlertType() * 10).toInt()
        return AlertNotification(alert, notificationID)
    }

    /**
     * Checks one fresh reading against the tyre's thresholds, raises at most one pressure alert
     * and one temperature alert, and always ends by saving the tag's TyreDetectionEvent.
     * Thresholds stored for this vehicle and position replace the in-memory ones, and the
     * in-memory values are kept when nothing is stored. tireReading must already be set, which the
     * ranging observer does just before calling this method.
     */
    fun checkForAlerts(tagConfiguration: TagConfiguration) {
        var tag = repository.getTyreConfiguration(tagConfiguration.vehicleRegistrationNo, tagConfiguration.tyrePosition)
        tagConfiguration.highPressure = tag?.highPressure ?: tagConfiguration.highPressure
        tagConfiguration.lowPressure = tag?.lowPressure ?: tagConfiguration.lowPressure
        tagConfiguration.highTemperature = tag?.highTemperature ?: tagConfiguration.highTemperature
        val lowPressure = tagConfiguration.lowPressure
        val highPressure = tagConfiguration.highPressure
        val highTemp = tagConfiguration.highTemperature
        val tyreReading = tagConfiguration.tireReading
        var tyreEvent = repository.getTyreDetectionEvent(tagConfiguration.tagID)
        // The first reading for a tag has no stored event, so a new one is created for it.
        if (tyreEvent == null) {
            tyreEvent = TyreDetectionEvent()
            tyreEvent.tagID = tagConfiguration.tagID
        }
        // Keeps only the latest reading, stored as "pressure,temperature,battery", with data type
        // 0.
        tyreEvent.sensorData = tyreReading!!.currentPressure
            .toString() + "," + tyreReading.currentTemperature + "," + tyreReading.battery
        tyreEvent.setTimeStamp(Utility.getCurrentDateAndTime())
        tyreEvent.dataType = 0

        // Falls back to PSI and Celsius when no unit preference is stored; the units affect only
        // the text of alert messages, not the comparisons.
        val unitData = repository.conversionUnit
        val pressureUnit = unitData?.pressure_unit ?: "PSI"
        val temperatureUnit = unitData?.temperature_unit ?: "C"
        val pressureUnitLabel = Utility.getUnitLabel(pressureUnit)
        // Low and high pressure are exclusive branches, so one reading produces at most one
        // pressure alert.
        var finalAlert: Alert? = null
        // Pressure out of range; an alert raised within the last 10 minutes is not repeated
            if (tyreReading.currentPressure < lowPressure) {
                val lastLowPressureTimeStamp = tyreEvent.lastLowPressureTimeStamp
                if (lastLowPressureTimeStamp != null && !Utility.isDetectedBefore10minutes(lastLowPressureTimeStamp)) {
                    tyreEvent.setLastLowPressureTimeStamp(lastLowPressureTimeStamp)
                } else {
                    val limitValue = Utility.getPressureValue(tyreReading.currentPressure, pressureUnit)

                    finalAlert = getAlertData(
                        tagConfiguration,
                        LowPressureAlert(),
                        "$limitValue $pressureUnitLabel"
                    )
                    tyreEvent.setLastLowPressureTimeStamp(Utility.getCurrentDateAndTime())
                }

            } else if (tyreReading.currentPressure > highPressure) {
                val lastHighPressureTimeStamp = tyreEvent.lastHighPressureTimeStamp
                if (lastHighPressureTimeStamp != null && !Utility.isDetectedBefore10minutes(lastHighPressureTimeStamp)) {
                    tyreEvent.setLastHighPressureTimeStamp(lastHighPressureTimeStamp)
                } else {
                    val limitValue = Utility.getPressureValue(tyreReading.currentPressure, pressureUnit)
                    finalAlert = getAlertData(
                        tagConfiguration,
                        HighPressureAlert(),
                        "$limitValue $pressureUnitLabel"
                    )
                    tyreEvent.setLastHighPressureTimeStamp(Utility.getCurrentDateAndTime())
                }
            }

             // The pressure alert is handled before the temperature check, so a reading can raise
             // two notifications with different IDs.
             if (finalAlert != null) {
                 handleAlert(finalAlert,tagConfiguration)
            }

        // High temp detected
        if (tyreReading.currentTemperature != Constants.OVR_RANGE && tyreReading.currentTemperature > highTemp) {
            // If alert recently ( < 10 mins) generated, only save the data point, don't throw alert.
            val lastHighTemperatureTimeStamp = tyreEvent.lastHighTemperatureTimeStamp
            // The temperature alert is skipped in the same way as pressure: while a recent
            // timestamp exists the event is saved unchanged and the method returns early.
            if (lastHighTemperatureTimeStamp != null && !Utility.isDetectedBefore10minutes(lastHighTemperatureTimeStamp)) {
                tyreEvent.setLastHighTemperatureTimeStamp(lastHighTemperatureTimeStamp)
                repository.saveTyreDetectionEvent(tyreEvent)
                // The early return skips only the temperature alert; the pressure alert above has
                // already been handled.
                return
            }
            val limitValue =
                Utility.getTemperatureValue(tyreReading.currentTemperature, temperatureUnit)
            val alert = getAlertData(
                tagConfiguration,
                HighTemperatureAlert(),
                limitValue + " " + Utility.getTemperatureUnit(temperatureUnit)
            )
            handleAlert(alert,tagConfiguration)
            tyreEvent.setLastHighTemperatureTimeStamp(Utility.getCurrentDateAndTime())
        }
        // If not, save the data point with lastHighTemperatureDetectedAt date.
        repository.saveTyreDetectionEvent(tyreEvent)
        return
    }

    /**
     * Only logs whether the wildcard region is entered; it has no other side effect.
     */
    private val centralMonitoringObserver =
        Observer { state: Int? ->
            if (state != MonitorNotifier.INSIDE) {
                Log.d(TAG, "No beacons detected")
            } else {
                Log.d(TAG, "Beacons detected")
            }
        }

    /**
     * Handles each ranging batch; only beacons whose id1 equals the sensor service UUID are
     * processed.
     */
    private val centralRangingObserver = Observer { beacons: Collection<Beacon> ->
        Log.d(TAG, "Ranged: " + beacons.size + " beacons")
        for (beacon in beacons) {
            Log.d(TAG, "Detected " + beacon + " Device Name " + beacon.bluetoothAddress)
            val service = beacon.id1.toString()
            if (service == BluetoothUUID.CALVENEX_IBEACON_SERVICE_UUID.toString()) {
                // Returns from the whole batch, not just this beacon, so nothing is processed
                // while the user is not logged in.
                if (!isAlreadyLoggedIn()) return@Observer
                val macAddress: String = beacon.bluetoothAddress
                val config: TagConfiguration? = getTagConfiguration(macAddress)
                if (config != null) {
                    // Each sighting of a known tag restarts its timeout timer, even before the
                    // reading is decoded.
                    config.restartTimeoutTimer()
                    val tagStartAddress = beacon.id3.toInt()
                    // Masking with 0xFF reads the raw byte as unsigned. Example: a byte of -112
                    // becomes 144, which gives 144 - 110 = 34 below.
                    var pressureByteArray: Int = beacon.lastPacketRawBytes[29].toInt() and 0xFF

                    val temperatureByteArray = ConversionUtils.decimalToByteArray(tagStartAddress)[1]

                    var temperature: Int = ConversionUtils.getDecimal(temperatureByteArray)

                    var pressureValue: Int
                    // Raw values of 65 or less give a pressure of 0, and larger values are offset
                    // by 110.
                    if (pressureByteArray > 65) {
                        pressureValue = pressureByteArray - 110
                    }else {
                        pressureValue = 0
                    }


                    val currentConfig = config.tireReading
                    // The beacon does not supply battery, so the previous reading's value is kept,
                    // and it is 0 for a tag's first reading.
                    val battery = if (currentConfig != null) {

                        if(pressureValue == 0) pressureValue = currentConfig.currentTemperature

                        currentConfig.battery
                    }else 0

                    // Replaces the tag's reading with a new one timestamped now; the fourth
                    // argument is always 0.
                    config.tireReading = Reading(
                        battery,
                        temperature,
                        pressureValue,
                        0,
                        Utility.getCurrentDateAndTime()
                    )

                    // Runs synchronously on the observer's callback thread, including the
                    // repository reads and writes.
                    checkForAlerts(config)
                }
            }
        }
    }

    /**
     * Looks up the in-memory configuration for a beacon address; it returns null when the tag is
     * unknown, and the first match when there are duplicates.
     */
    fun getTagConfiguration(macAddress: String) : TagConfiguration?  {
        var macAddress = macAddress
        // Stored tag IDs have no colons. Example: "AA:BB:CC:DD:EE:FF" is matched as
        // "AABBCCDDEEFF".
        macAddress = macAddress.replace(":", "")
        val sensorDetectionSession = SensorDetectionSession
        var listOfConfigurations = sensorDetectionSession.configurations

        // The session is filled from the repository only when it is empty, so configurations added
        // later are not picked up while the session already holds entries.
        if (listOfConfigurations.isEmpty()) {
            sensorDetectionSession.addConfigurations(
                ArrayList(repository.allVehiclesConfigurations),
                repository
            )
            listOfConfigurations = sensorDetectionSession.configurations
        }

        return listOfConfigurations.firstOrNull { t: TagConfiguration -> t.tagID == macAddress }
    }

    fun isAlreadyLoggedIn(): Boolean {
        val loginStatus = appPreferences.getPreferences(
            AppPreferences.PREFS_KEY_LOGIN_STATUS,
            "0"
        )
        // Only the stored value "1" counts as logged in, and a missing preference defaults to "0".
        return loginStatus == "1"
    }

    fun getBleClient(): RxBleClient? {
        // Creates the client on the first call and returns the same instance after that, so the
        // result is never null in practice.
        rxBleClient = rxBleClient ?: RxBleClient.create(this)
        return rxBleClient
    }

    fun handleAlert(receivedAlert: Alert, tagConfiguration: TagConfiguration) {
        Timber.d("Saving new alert " + receivedAlert.getTagID() + " : " + receivedAlert.getAlertType())
        // The alert is saved before the notification is built, so it is stored even if notifying
        // fails.
        repository.insertAlert(receivedAlert)
        // Uses the channel ID and tone name saved in preferences, falling back to the default
        // channel and an empty tone name.
        val channelID = appPreferences.getPreferences(
            AppPreferences.PREFS_KEY_NOTIFICATION_CHANNEL_ID,
            Constants.NOTIFICATION_CHANNEL_ID_DEFAULT
        )!!
        val alertNotification =
            getAlertNotification(receivedAlert, tagConfiguration.id)
            val notificationBuilder = NotificationBuilder.newInstance(this)
            notificationBuilder.sendNotification(
                alertNotification,
                appPreferences.getPreferences(AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME, "")!!, channelID
            )
        // Confirm if the incoming alert is for the tyreSensor selected for the Widget
        val isFloatingPressureNotificationEnabled = appPreferences.getPreferences(
            AppPreferences.PREFS_KEY_WIDGET_NOTIFICATION_ENABLED,
            false
        )
        // The widget service is told to refresh only when the floating widget is enabled and the
        // alert's vehicle is the one selected for it.
        if (isFloatingPressureNotificationEnabled &&
            tagConfiguration.vehicleRegistrationNo ==
            repository.widgetNotificationSelectedVehicle?.registrationNo
        ) {
            val i = Intent(this, FloatingWidgetNotificationService::class.java)
            i.putExtra("update_widget_notification", true)
            startService(i)
        }
    }

    fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The firmware-update library gets its own notification channel alongside the app's
            // three channels.
            DfuServiceInitiator.createDfuNotificationChannel(this)

            val nameConnectedDeviceChannel =
                getString(R.string.channel_connected_devices_title)
            val descriptionConnectedDeviceChannel =
                getString(R.string.channel_connected_devices_description)
            val importanceConnectedDeviceChannel = NotificationManager.IMPORTANCE_LOW
            // All three channels use low importance and hide badges; only the file channel keeps
            // its content private on the lock screen.
            val connectedDeviceChannel = NotificationChannel(
                CONNECTED_DEVICE_CHANNEL,
                nameConnectedDeviceChannel, importanceConnectedDeviceChannel
            )
            connectedDeviceChannel.description = descriptionConnectedDeviceChannel
            connectedDeviceChannel.setShowBadge(false)
            connectedDeviceChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val nameFileSavedChannel = getString(R.string.channel_files_title)
            val descriptionFileSavedChannel = getString(R.string.channel_files_description)
            val importanceFileSavedChannel = NotificationManager.IMPORTANCE_LOW
            val fileSavedChannel = NotificationChannel(
                FILE_SAVED_CHANNEL,
                nameFileSavedChannel, importanceFileSavedChannel
            )
            fileSavedChannel.description = descriptionFileSavedChannel
            fileSavedChannel.setShowBadge(false)
            fileSavedChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val nameBeaconChannel = getString(R.string.channel_proximity_warnings_title)
            val descriptionBeaconChannel =
                getString(R.string.channel_proximity_warnings_description)
            val importanceBeaconChannel = NotificationManager.IMPORTANCE_LOW
            val beaconChannel = NotificationChannel(
                PROXIMITY_WARNINGS_CHANNEL,
                nameBeaconChannel, importanceBeaconChannel
            )
            beaconChannel.description = descriptionBeaconChannel
            beaconChannel.setShowBadge(false)
            beaconChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(connectedDeviceChannel)
            notificationManager.createNotificationChannel(fileSavedChannel)
            notificationManager.createNotificationChannel(beaconChannel)
        }
    }

    /**
     * Builds the persistent notification that AltBeacon shows while it scans as a foreground
     * service; tapping it opens HomeScreenActivity.
     */
    fun setupForegroundService() {
        val builder =
            NotificationCompat.Builder(this, Constants.NOTIFICATION_CHANNEL_ID_APP_ACTIVE)
        builder.setSmallIcon(R.drawable.ic_notification_small_icon_calvenex)
        builder.setContentTitle(getString(R.string.msg_monitor_tyres))
        val notificationIntent = Intent(this, HomeScreenActivity::class.java)
        val pendingIntent =
            PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        builder.setContentIntent(pendingIntent)
        // The channel is created before the notification is shown, because on Android 8 and later
        // a notification posted on a missing channel is not displayed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Utility.createNotificationChannelForOreoAndAbove(
                applicationContext,
                Constants.NOTIFICATION_CHANNEL_NAME_SMARTTYRE_MONITOR,
                Constants.NOTIFICATION_CHANNEL_ID_APP_ACTIVE
            )
        }
        // 10000 is the notification ID, so another notification using the same ID would replace
        // this one.
        beaconManager?.enableForegroundServiceScanning(builder.build(), 10000)
    }

    /**
     * These property initializers run when the Application is constructed, before onCreate calls
     * createNotificationChannel, so they are set by the time they are read.
     */
    private val CONNECTED_DEVICE_CHANNEL = "connected_device_channel"
    private val PROXIMITY_WARNINGS_CHANNEL = "proximity_warnings_channel"
    private val FILE_SAVED_CHANNEL = "file_saved_channel"
}
