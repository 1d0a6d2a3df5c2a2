/*
 * Runs the home screen's tyre monitoring and server sync. A repeating BLE scan turns each
 * advertisement from a known tag into a tyre Reading. checkForAlerts compares that reading with
 * the thresholds stored in the repository, saves any alert and sends readings and notifications to
 * the view. A separate chain posts unsynced vehicles, then configurations, then TPMS readings, and
 * removes deleted vehicles on the server. After a tyre swap it also builds the TRACKPOD or OBD
 * configuration command. Scan results are matched only against the configuration list held in
 * SensorDetectionSession, so configurations must be loaded there before readings are recognised.
 * RxJava work runs on the computation scheduler, reports on the UI scheduler and is released in
 * onDestroy.
 */
package com.selvivan.calvenex.ui.homeScreen

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.api.ErrorUtils
import com.selvivan.calvenex.data.database.model.Alert
import com.selvivan.calvenex.data.database.model.Rotation
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.TagConfigurationMapping
import com.selvivan.calvenex.data.database.model.TpmsProductWithTags
import com.selvivan.calvenex.data.database.model.TyreDetectionEvent
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.database.model.VehicleModel
import com.selvivan.calvenex.data.database.model.VehicleType
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import com.selvivan.calvenex.data.repository.remote.model.BleScanningDetails
import com.selvivan.calvenex.data.repository.remote.model.BleScanningRequest
import com.selvivan.calvenex.data.repository.remote.model.DeviceDetailsResponse
import com.selvivan.calvenex.data.repository.remote.model.PermissionSettings
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.exception.NoNetworkException
import com.selvivan.calvenex.extensions.addToCompositeDisposable
import com.selvivan.calvenex.pushNotification.AlertNotification
import com.selvivan.calvenex.ui.BasePresenter
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType as VehicleCategory
import com.selvivan.calvenex.ui.sealed.AlertData
import com.selvivan.calvenex.ui.sealed.HighPressureAlert
import com.selvivan.calvenex.ui.sealed.HighTemperatureAlert
import com.selvivan.calvenex.ui.sealed.LowPressureAlert
import com.selvivan.calvenex.ui.sealed.TireRotationAlert
import com.selvivan.calvenex.ui.utility.Constants
import com.selvivan.calvenex.ui.utility.Utility
import com.selvivan.calvenex.ui.utility.Utility.getARCCRC
import com.selvivan.calvenex.ui.utility.Utility.getCRC
import com.selvivan.calvenex.ui.utility.Utility.getCurrentDateAndTime
import com.selvivan.calvenex.ui.utility.Utility.getCurrentDateAndTimeAdding1Sec
import com.selvivan.calvenex.ui.utility.Utility.getCurrentDateTime
import com.selvivan.calvenex.ui.utility.Utility.getLocalToUTCDate
import com.selvivan.calvenex.ui.utility.Utility.getPressureValue
import com.selvivan.calvenex.ui.utility.Utility.getTemperatureUnit
import com.selvivan.calvenex.ui.utility.Utility.getTemperatureValue
import com.selvivan.calvenex.ui.utility.Utility.hexToAscii
import com.selvivan.calvenex.ui.utility.Utility.isDetectedBefore10minutes
import com.selvivan.calvenex.ui.utility.Utility.stringToHex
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
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import timber.log.Timber
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Presenter for the home screen. The repository supplies every database and network call. Every
 * RxJava chain built here subscribes on computationScheduler and delivers on uiScheduler, except
 * the TPMS upload, which uses the io and main-thread schedulers directly. View callbacks go
 * through typedView(), so a detached view turns most results into no-ops.
 */
class HomeScreenActivityPresenter(
    val repository: CalvenexRepository,
    private val computationScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : BasePresenter<HomeScreenActivityContract.View>(), HomeScreenActivityContract.Presenter {

    /**
     * Injected after construction. It is read only by sendTpmsDataToCloud, so calling that before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appPreferences: AppPreferences
    /**
     * Current BLE scan. It is held outside disposeBag so each ten-minute tick can dispose and
     * replace it on its own, and stopScan and onDestroy dispose it explicitly.
     */
    var scanSubscription: Disposable? = null
    /**
     * Repeating timer that restarts the scan. startScan replaces it, and stopScan and onDestroy
     * dispose it.
     */
    var timerObservable: Disposable? = null
    /**
     * Position the view stores through setConfigurationPosition and reads back later. The
     * presenter only keeps the value and never reads it itself.
     */
    private var configurationPosition = 0

    /**
     * Collects the repository subscriptions so onDestroy can cancel them. It must exist before any
     * subscribe call, which is why init creates it first.
     */
    var disposeBag: CompositeDisposable
    private var vehicleTypes: List<VehicleType>? = null
    /**
     * Badge count shared by several paths. It is set from the stored unviewed alerts in
     * getAlertsCount, incremented by saveAlert, handleAlert and AlertNotification bus events, and
     * zeroed by resetNotificationCounts.
     */
    private var notificationCount: Int = 0
    /**
     * Cache written by setCachedVehicles. It stays null until that call, and getCachedVehicles
     * then returns an empty list instead.
     */
    private var vehicles:ArrayList<Vehicle>? = null
    /**
     * Last tag list delivered by getAllQrCodes. It stays null until the first emission arrives.
     */
    private var assignedQrCodes: List<TpmsProductWithTags>? = null

    /**
     * disposeBag is assigned before the two bus subscriptions so that it is ready for any later
     * repository call.
     */
    init {
        disposeBag = CompositeDisposable()
        observeTagTimeout()
        observeAlertNotification()
    }

    private fun typedView(): HomeScreenActivityContract.View? {
        return getView() as HomeScreenActivityContract.View?
    }

    /**
     * Listens on bus channel 11. Only AlertNotification events change state: each one increments
     * the badge count and pushes it to the view. Other event types on that channel are ignored.
     */
    private fun observeAlertNotification() {
        RxBus.subscribe(11, this, Consumer {
            when (it) {
                is AlertNotification -> {
                    // Pre-increment, so the view receives the new value. For example, a count of 4
                    // becomes 5 and 5 is shown.
                    typedView()?.updateNotificationCount(++notificationCount)
                }
            }
        })
    }

    private fun observeTagTimeout() {
        RxBus.subscribe(
            7,
            this,
            Consumer { }
        )
    }

    override fun getVehicle(): Vehicle? {
        return null
    }

    /**
     * Recomputes the badge from the number of stored unviewed alerts. The in-memory count is
     * overwritten rather than added to, so later increments start from this value.
     */
    override fun getAlertsCount(): Int {
        notificationCount = repository.getAllUnviewedAlerts().size
        // Cap for display. For example, 150 unviewed alerts produce 99, and later increments
        // continue from 99.
        if (notificationCount > 99) {
            notificationCount = 99
        }
        return notificationCount
    }

    /**
     * Loads the tag list and sends it to the view.
     */
    override fun getAllQrCodes() {
        val observable = repository.getQRCodes()
        // observeOn with delayError set to true lets any emission already queued reach the view
        // before an error is delivered.
        val disposable = observable
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler, true)
            .subscribe({
                // Kept on the presenter as well as sent to the view.
                assignedQrCodes = it
                Timber.d("Assigned Tags count : ${it.size}")
                typedView()?.onAssignedTags(it)
            }, {
                Timber.d(it)
            })
        disposeBag.add(disposable)
    }

    override fun deleteVehicleRegNo(registrationNo: String) {

    }

    override fun setConfigurationPosition(position: Int) {
        this.configurationPosition = position
    }

    override fun setCachedConfigurations(tagConfigurations: ArrayList<TagConfiguration>) {

    }

    override fun getConfigurationPosition(): Int {
        return configurationPosition
    }

    /**
     * Returns the shared session list, or a new empty list when the session yields none.
     */
    override fun getCachedConfigurations(): ArrayList<TagConfiguration> {
        return SensorDetectionSession.getConfigurations() ?: arrayListOf()
    }

    override fun getAllRegistrationNos() {

    }

    /**
     * The cache or an empty list. Callers get the stored list itself, so changes they make to it
     * also change the cache.
     */
    override fun getCachedVehicles(): ArrayList<Vehicle> {
        return vehicles?: arrayListOf()
    }

    /**
     * Stores a fresh ArrayList built from the argument's elements. Later adds or removes on the
     * caller's list do not reach the cache, but the Vehicle objects are shared.
     */
    override fun setCachedVehicles(vehicles: ArrayList<Vehicle>) {
        this.vehicles = arrayListOf(*vehicles.toTypedArray())
    }

    override fun saveVehicleImagePath(
        vehicleRegistrationNo: String,
        vehiclePhotoPath: String
    ) {
        repository.saveVehicleImage(vehicleRegistrationNo, vehiclePhotoPath)
    }

    override fun isRegistrationNoUsed(registrationNo: String): Boolean {
        return false
    }

    /**
     * Maps the stored pressure unit code to the label used in alert text. The match is exact and
     * case-sensitive, so "BAR" gives "bar", "KPA" gives "kPa", and null, "bar" or any other value
     * gives "psi".
     */
    private fun getDisplayPressureUnit(pressureUnit: String?): String {
        return when (pressureUnit) {
            "BAR" -> "bar"
            "KPA" -> "kPa"
            else -> "psi"
        }
    }

    /**
     * Loads one tyre's configuration, attaches the given reading and registers it in
     * SensorDetectionSession so scans can match its tag.
     */
    override fun getVehicleConfiguration(
        registrationNo: String,
        tyrePosition: String,
        tireReading: Reading?,
        isTagChange: Boolean
    ): TagConfiguration {
        // The repository lookup must find a configuration for this vehicle and position. The !! on
        // the next step throws if it returns null.
        val tagConfiguration = repository.getTyreConfiguration(registrationNo, tyrePosition)
        tagConfiguration?.tireReading = tireReading
        // Adds the configuration without checking for an existing entry. If the same tag is added
        // twice, getTagConfiguration matches the earlier entry.
        SensorDetectionSession.getConfigurations().add(tagConfiguration!!)
        // When a tag has just been changed, the old detection event for this tag ID is deleted.
        // The alert throttle timestamps in checkForAlerts then start from nothing for this tag.
        if(isTagChange){
            val oldTyreDetectionEvent= repository.getTyreDetectionEvent(tagConfiguration.tagID)
            if(oldTyreDetectionEvent != null)
                repository.deleteTyreDetectionEvent(oldTyreDetectionEvent.id);
        }
        return tagConfiguration
    }

    override fun getVehicleData(registrationNo: String?) {
        repository.getVehicle(registrationNo!!)
    }

    /**
     * Returns the vehicle's configurations and also appends them to the session list, so their
     * tags become matchable by scans.
     */
    override fun getConfigurations(vehicleRegistrationNo: String): List<TagConfiguration> {
        val configurations = repository.getConfigurations(vehicleRegistrationNo)
        SensorDetectionSession.getConfigurations().addAll(configurations)
        return configurations
    }

    /**
     * Copies all configurations into a mutable ArrayList before passing it to
     * SensorDetectionSession.addConfigurations together with the repository. The copy is also the
     * value returned.
     */
    override fun getAllVehiclesConfigurations(): List<TagConfiguration> {
        val tagConfigurations = ArrayList(repository.getAllVehiclesConfigurations())
        SensorDetectionSession.addConfigurations(tagConfigurations, repository)
        return tagConfigurations
    }

    /**
     * An id of 0 marks a rotation that has not been saved yet, so it is inserted. Any other id
     * updates the existing row.
     */
    override fun saveRotation(rotation: Rotation) {
        if(rotation.id == 0L){
            repository.saveRotation(rotation)
        } else {
            repository.updateRotation(rotation)
        }

    }

    /**
     * Stores an alert supplied by the caller and counts it toward the badge. Unlike handleAlert,
     * it does not notify the view.
     */
    override fun saveAlert(alert: Alert) {
        repository.insertAlert(alert)
        notificationCount += 1
    }

    override fun getVehicleRotation(vehicleRegNo: String): Rotation? {
        return repository.getVehicleRotation(vehicleRegNo)
    }

    override fun initLogWriter(registrationNo: String, vehicleType: String) {
        getLogFile(registrationNo)
    }

    /**
     * Moves tag configurations between two tyre positions on a vehicle. It writes the new
     * mappings, records a pending HUD sync step for HUD_BLE vehicles, saves all configurations,
     * and then sends the resulting layout to a TRACKPOD or OBD device.
     */
    override fun swapTags(
        vehicle: Vehicle,
        fromPosition: String,
        toPosition: String
    ) {
        // Either slot may be empty (null). The last branch needs sourceConfig to be non-null, so
        // at least the from-slot or the to-slot must hold a configuration.
        val sourceConfig = repository.getTyreConfiguration(
            vehicle.registrationNo,
            fromPosition
        )
        val targetConfig = repository.getTyreConfiguration(
            vehicle.registrationNo,
            toPosition
        )
        // Server vehicle ID passed with every mapping update below.
        val serverVehicleId = vehicle.serverVehicleID

        // In this branch the position is changed before getMapping is called, so the mapping
        // carries the new position (fromPosition) with the configuration's own configurationID.
        if (sourceConfig == null && targetConfig != null) {
            // From Slot is empty
            targetConfig.tyrePosition = fromPosition
            val mappingToTarget = getMapping(targetConfig, targetConfig.configurationID)
            repository.updateConfigurationMapping(serverVehicleId, targetConfig, mappingToTarget)
        } else if(targetConfig != null){
            //Both From Slot and To Slot have tyres
            val mappingToFrom = getMapping(sourceConfig!!, targetConfig.configurationID)
            repository.updateConfigurationMapping(
                serverVehicleId, sourceConfig,
                mappingToFrom
            )

            val mappingToTo = getMapping(targetConfig, sourceConfig.configurationID)
            repository.updateConfigurationMapping(serverVehicleId, targetConfig, mappingToTo)

            // The in-memory objects swap positions only after both mappings are written, so the
            // objects then match the swapped mappings.
            sourceConfig.tyrePosition = toPosition
            targetConfig.tyrePosition = fromPosition
        } else {
            // To Slot is empty
            sourceConfig!!.tyrePosition = toPosition
            // As in the first branch, the position was updated before getMapping, so the mapping
            // keeps the configuration's own ID at the new position.
            val mappingToTarget = getMapping(sourceConfig, sourceConfig.configurationID)
            repository.updateConfigurationMapping(serverVehicleId, sourceConfig, mappingToTarget)
        }
        // For HUD_BLE vehicles a step such as "SWAP_TYRES,<from>-<to>" is recorded. If a sync is
        // already pending, the step is appended after the existing source text with a comma.
        if(vehicle.deviceType == "HUD_BLE"){
            val syncStatusText = "SWAP_TYRES,$fromPosition-$toPosition"
            // Example: a pending source "A" plus a new swap gives "A,SWAP_TYRES,<from>-<to>". With
            // no sync pending, the swap text alone is stored.
            val hudSyncStatus = if(vehicle.hudSyncStatus) vehicle.hudSyncSource+","+syncStatusText else syncStatusText
            repository.updateHudSyncStatus(true, hudSyncStatus, vehicle.registrationNo)
        }
        // All configurations are saved before they are read back, so the device command below is
        // built from the swapped layout.
        repository.saveAllConfigurations(vehicle.registrationNo)
        sendTrackPodSensorConfig(repository.getConfigurations(vehicle.registrationNo),
            vehicle.connectedDeviceId,
            vehicle.deviceType, vehicle.vehicleType)
    }

    /**
     * Builds an unsynced mapping row. It copies the id, registration number and current tyre
     * position from the configuration, and takes the configuration ID from the second argument,
     * which may belong to a different configuration when tyres are swapped.
     */
    private fun getMapping(tagConfiguration: TagConfiguration, configurationID: Long): TagConfigurationMapping {
        val mapping = TagConfigurationMapping()
        mapping.id = tagConfiguration.id
        mapping.vehicleRegistrationNo = tagConfiguration.vehicleRegistrationNo
        mapping.tyrePosition = tagConfiguration.tyrePosition
        mapping.tagConfigurationID = configurationID
        mapping.syncStatus = false
        return mapping
    }

    /**
     * Starts scanning immediately and restarts it every ten minutes. Any earlier timer is disposed
     * first, so calling startScan twice does not leave two timers running.
     */
    override fun startScan(rxBleClient: RxBleClient) {
        timerObservable?.dispose()
        // interval(0, 10, MINUTES) fires its first tick at once. Each tick runs on uiScheduler.
        timerObservable = Observable.interval(0, 10, TimeUnit.MINUTES)
            .observeOn(uiScheduler)
            .doOnError { scanSubscription?.dispose() }
            .subscribe {
                // The previous scan is disposed before a new one starts, so only one scan
                // subscription is live at a time.
                scanSubscription?.dispose()
                scanSubscription = rxBleClient.scanBleDevices(
                    ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                        .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                        // add other settings if desired
                        .build()
                    // add filters if desired
                )
                    .subscribe({
                        // Each advertisement is processed as it arrives. A scan error goes to
                        // onScanFailure and ends this scan until the next tick.
                        handleScanResponse(it)
                    }, { throwable ->
                        throwable.printStackTrace()
                        onScanFailure(throwable)
                    })
            }

    }

    /**
     * Stops both the restart timer and the current scan. startScan can be called again afterwards.
     */
    override fun stopScan() {
        timerObservable?.dispose()
        scanSubscription?.dispose()
    }

    /**
     * Turns one advertisement into a Reading on the matching configuration. Advertisements whose
     * MAC address matches no configuration in the session are dropped silently.
     */
    private fun handleScanResponse(scanResult: ScanResult) {

        // Two advertisement formats are accepted. A beacon that ConversionUtils can decode takes
        // the first branch. Any other Calvenex BLE device is handed to VehicleReadingParser.
        val calvenexBeacon = ConversionUtils.getCalvenexBeacon(scanResult.scanRecord.bytes)
        // A non-null beacon means ConversionUtils decoded this format. Its fields are then read as
        // raw numbers below.
        if (calvenexBeacon != null) {
            calvenexBeacon.macID = scanResult.bleDevice.macAddress
            // The beacon's MAC address becomes its tag ID for matching.
            val config = getTagConfiguration(calvenexBeacon.macID)
            if (config != null) {
                config.restartTimeoutTimer()
                // Pressure is the decimal value of the second byte of the beacon's minor field.
                val currentPressure =
                    ConversionUtils.getDecimal(ConversionUtils.decimalToByteArray(calvenexBeacon.minor)[1])

                // Temperature comes from the rssi field only when it converts to a single byte.
                // Longer byte arrays give 0.
                val rssiBytes = ConversionUtils.decimalToByteArray(calvenexBeacon.rssi)
                var currentTemperature =
                    if (rssiBytes.size == 1) ConversionUtils.getDecimal(rssiBytes[0]) else 0
                // Values above 65 are shifted down by 110, so a byte decoded as 135 becomes 25.
                // Values of 65 or below become 0.
                if (currentTemperature > 65) {
                    currentTemperature -= 110
                } else {
                    currentTemperature = 0
                }
                // When the configuration already has a reading, its battery value is carried
                // forward, and a temperature of 0 is replaced by the previous temperature. Without
                // an earlier reading, battery and temperature are reported as 0.
                val batteryStatus: Int
                if (config.tireReading != null) {
                    currentTemperature =
                        if (currentTemperature == 0) config.tireReading!!.currentTemperature else currentTemperature
                    batteryStatus = config.tireReading!!.battery
                } else {
                    batteryStatus = 0
                }
                // The new reading replaces the previous one on the shared configuration object, so
                // the view and later scans see it.
                config.tireReading = Reading(
                    batteryStatus, currentPressure,
                    currentTemperature, 0, Utility.getCurrentDateAndTime()
                )
                // Alerts are checked before the view is told, so any notification is raised ahead
                // of the reading update.
                checkForAlerts(config)
                typedView()?.tyreReadingReceived(config)
            }
        } else {
            val scanRecord = scanResult.scanRecord
            // Only advertisements that BluetoothUUID accepts reach the parser. Others are ignored.
            if (BluetoothUUID.isCalvenexBleDevice(scanRecord)) {
                val macID = scanResult.bleDevice.macAddress
                // Here the MAC address is passed to getTagConfiguration, which removes its colons
                // before matching.
                val config = getTagConfiguration(macID)
                if (config != null) {
                    Timber.d("BLE Mac ID: ${config.tagID}")
                    config.restartTimeoutTimer()
                    // This reading may be null, and checkForAlerts dereferences it with !!, so the
                    // parser must return a reading for every device that passes isCalvenexBleDevice.
                    config.tireReading = parseResponse(scanResult)
                    checkForAlerts(config)
                    typedView()?.tyreReadingReceived(config)
                }

            }
        }
    }

    /**
     * Passes the raw advertisement bytes to VehicleReadingParser and returns whatever reading it
     * produces.
     */
    private fun parseResponse(scanResult: ScanResult): Reading? {
        val scanRecordBytes = scanResult.scanRecord.bytes
        return VehicleReadingParser.parse(scanRecordBytes)

    }

    /**
     * Checks a configuration's current reading against its stored limits. It raises at most one
     * pressure alert and at most one temperature alert, and records the reading and alert times in
     * the tag's detection event.
     */
    fun checkForAlerts(tagConfiguration: TagConfiguration) {
        // The limits are reloaded from the repository on every reading, so threshold edits take
        // effect without reloading the session. The !! requires the configuration to still exist
        // for this vehicle and position.
        val updateTagConfiguration= repository.getTyreConfiguration(tagConfiguration.vehicleRegistrationNo, tagConfiguration.tyrePosition)!!
        tagConfiguration.highPressure = updateTagConfiguration.highPressure
        tagConfiguration.lowPressure = updateTagConfiguration.lowPressure
        tagConfiguration.highTemperature = updateTagConfiguration.highTemperature

        // Pressure and temperature are compared as whole numbers in the units stored in the
        // reading. Unit conversion applies only to the alert text.
        val lowPressureThreshold: Int = tagConfiguration.lowPressure
        val highPressureThreshold: Int = tagConfiguration.highPressure
        val highTemperatureThreshold: Int = tagConfiguration.highTemperature

        val reading = tagConfiguration.tireReading
        var alert: Alert? = null
        // There is one detection event per tag ID. One is created when none exists yet, and it is
        // saved at the end of every path through this method.
        var tyreDetectionEvent = repository.getTyreDetectionEvent(tagConfiguration.tagID)
        if(tyreDetectionEvent == null){
            tyreDetectionEvent = TyreDetectionEvent()
            tyreDetectionEvent.tagID = tagConfiguration.tagID
        }
        // Stored as "pressure,temperature,battery". For example, 32, 25 and 80 give "32,25,80".
        // The !! requires a reading to be present.
        tyreDetectionEvent.sensorData = reading!!.currentPressure.toString()+","+reading.currentTemperature.toString()+","+reading.battery.toString()
        tyreDetectionEvent.timeStamp = getCurrentDateAndTime()
        tyreDetectionEvent.dataType = 0
        // Falls back to PSI and C when no conversion unit is stored.
        val conversionUnits = repository.getConversionUnit()
        val pressureUnit = conversionUnits?.pressure_unit ?: "PSI"
        val temperatureUnit = conversionUnits?.temperature_unit ?: "C"
        // Display label for the alert text, for example "30 psi".
        val displayPressureUnit = getDisplayPressureUnit(pressureUnit)
        // A repeated alert for the same condition is only raised once isDetectedBefore10minutes accepts the last timestamp
        if (reading.currentPressure < lowPressureThreshold) {
            // Low pressure is checked before high pressure and the two are exclusive, so one
            // reading yields at most one pressure alert. No alert is made when a previous time
            // exists and isDetectedBefore10minutes rejects it.
            if(tyreDetectionEvent.lastLowPressureTimeStamp != null && !isDetectedBefore10minutes(tyreDetectionEvent.lastLowPressureTimeStamp!!)){
                tyreDetectionEvent.lastLowPressureTimeStamp = tyreDetectionEvent.lastLowPressureTimeStamp
            }else {
                alert = getAlertData(
                    tagConfiguration,
                    LowPressureAlert(),
                    "${
                        getPressureValue(
                            reading.currentPressure,
                            pressureUnit
                        )
                    } $displayPressureUnit"
                )
                tyreDetectionEvent.lastLowPressureTimeStamp = getCurrentDateAndTime()
            }
        } else if (reading.currentPressure > highPressureThreshold) {
            // Same rule for high pressure: a new alert and a new timestamp only when there is no
            // earlier time or isDetectedBefore10minutes accepts it.
            if(tyreDetectionEvent.lastHighPressureTimeStamp != null && !isDetectedBefore10minutes(tyreDetectionEvent.lastHighPressureTimeStamp!!)){
                tyreDetectionEvent.lastHighPressureTimeStamp = tyreDetectionEvent.lastHighPressureTimeStamp
            }else {
                alert = getAlertData(
                    tagConfiguration,
                    HighPressureAlert(),
                    "${
                        getPressureValue(
                            reading.currentPressure,
                            pressureUnit
                        )
                    } $displayPressureUnit"
                )
                tyreDetectionEvent.lastHighPressureTimeStamp = getCurrentDateAndTime()
            }
        }

        // Any pressure alert is stored and shown before temperature is checked.
        if (alert != null) {
            handleAlert(alert, tagConfiguration)
        }
        // A temperature equal to Constants.OVR_RANGE is never compared with the limit.
        if (reading.currentTemperature != Constants.OVR_RANGE) {
            if (reading.currentTemperature > highTemperatureThreshold) {
                // When a high-temperature alert is held back, the event is saved here before the
                // early return, so the new sensor data is still recorded.
                if(tyreDetectionEvent.lastHighTemperatureTimeStamp != null && !isDetectedBefore10minutes(tyreDetectionEvent.lastHighTemperatureTimeStamp!!)){
                    tyreDetectionEvent.lastHighTemperatureTimeStamp = tyreDetectionEvent.lastHighTemperatureTimeStamp
                    repository.saveTyreDetectionEvent(tyreDetectionEvent)
                    return
                }
                // The variable is reused. The pressure alert, if any, has already been handled.
                alert = getAlertData(
                    tagConfiguration,
                    HighTemperatureAlert(),
                    "${
                        getTemperatureValue(
                            reading.currentTemperature,
                            temperatureUnit
                        )
                    } ${getTemperatureUnit(temperatureUnit)}"
                )
                tyreDetectionEvent.lastHighTemperatureTimeStamp = getCurrentDateAndTime()
                handleAlert(alert, tagConfiguration)
            }
        }
        // Reached in every case except the held-back temperature path, which saves the event
        // itself.
        repository.saveTyreDetectionEvent(tyreDetectionEvent)

    }

    /**
     * Fills an Alert from the configuration. The alert type is set from the AlertData subtype, and
     * the message text comes from the view using a readable tyre position.
     */
    private fun getAlertData(
        tagConfiguration: TagConfiguration,
        alertData: AlertData,
        alertValue: String
    ): Alert {
        val alert = Alert()
        // The vehicle lookup is used only for the TYRE_1A and TYRE_2A cases, where the !! requires
        // it to exist.
        val vehicle = repository.getVehicle(tagConfiguration.vehicleRegistrationNo)
        alert.vehicleRegNo = tagConfiguration.vehicleRegistrationNo
        alert.tagID = tagConfiguration.tagID
        alert.tyrePosition = tagConfiguration.tyrePosition
        // Bikes get "Front" and "Rear" for the first two positions, other vehicles get
        // side-specific names, and unknown positions fall back to "Front Left".
        val tyrePositionAlias =
            when (tagConfiguration.tyrePosition) {
                TyrePosition.TYRE_1A.toString() -> {
                    if (vehicle!!.vehicleType == VehicleCategory.BIKE.toString()) "Front" else "Front Left"
                }
                TyrePosition.TYRE_1B.toString() -> {
                    "Front Right"
                }
                TyrePosition.TYRE_2A.toString() -> {
                    if (vehicle!!.vehicleType == VehicleCategory.BIKE.toString()) "Rear" else "Rear Left"
                }
                TyrePosition.TYRE_2B.toString() -> {
                    "Rear Right"
                }
                TyrePosition.TYRE_3A.toString() -> {
                    "Stepney"
                }
                else -> {
                    "Front Left"
                }
            }
        // The when is exhaustive over the AlertData subtypes imported here. The type codes are 2
        // for low pressure, 1 for high pressure and 3 for high temperature.
        val alertMsg = when (alertData) {
            is LowPressureAlert -> {
                alert.alertType = 2
                getStringAlertMsg(
                    tyrePositionAlias,
                    R.string.alert_low_pressure,
                    alertValue
                )
            }
            is HighPressureAlert -> {
                alert.alertType = 1
                getStringAlertMsg(
                    tyrePositionAlias,
                    R.string.alert_high_pressure,
                    alertValue
                )
            }
            is HighTemperatureAlert -> {
                alert.alertType = 3
                getStringAlertMsg(
                    tyrePositionAlias,
                    R.string.alert_high_temperature,
                    alertValue
                )
            }
            is TireRotationAlert -> {
                // A rotation alert leaves alertType at the Alert default.
                getStringAlertMsg(
                    tyrePositionAlias,
                    R.string.alert_high_pressure,
                    alertValue
                )
            }
        }
        // Null when no view is attached, because the text comes from typedView().
        alert.alertMsg = alertMsg
        return alert
    }

    /**
     * Resolves a string resource through the view with the position and value. It returns null
     * when the view is detached.
     */
    private fun getStringAlertMsg(
        tyrePositionAlias: String,
        alertMsg: Int,
        alertValue: String?
    ): String? {
        return typedView()?.getStringAlertMsg(tyrePositionAlias, alertMsg, alertValue)
    }

    /**
     * Stores the alert, then shows a notification with the incremented badge count.
     */
    private fun handleAlert(receivedAlert: Alert, tagConfiguration: TagConfiguration) {
        // Only high-temperature alerts (type 3) get a timestamp here, set one second ahead of now.
        // Other types keep whatever timeStamp Alert provides.
        if(receivedAlert.alertType == 3){
            Timber.d("Saving new alert ${receivedAlert.tagID} : ${receivedAlert.alertType} : ${getCurrentDateAndTimeAdding1Sec()}");
            receivedAlert.timeStamp = getCurrentDateAndTimeAdding1Sec()
        }else{
            Timber.d("Saving new alert ${receivedAlert.tagID} : ${receivedAlert.alertType} : ${getCurrentDateAndTime()}");
        }
        repository.insertAlert(receivedAlert)
        val alertNotification =
            getAlertNotification(receivedAlert, tagConfiguration.id)
        // The badge count is increased even when no view is attached to show it.
        typedView()?.showAlertNotification(alertNotification, ++notificationCount)
    }

    /**
     * Builds a notification ID from the configuration ID and the alert type.
     */
    private fun getAlertNotification(
        alert: Alert,
        configurationID: Long
    ): AlertNotification {
        // Example: configuration 7 with alert type 2 gives 700 + 20 = 720. Different types on the
        // same configuration get distinct IDs. toInt keeps only the low 32 bits if the product
        // leaves the Int range.
        val uniqueID = (configurationID * 100 + alert.alertType * 10).toInt()
        return AlertNotification(
            alert,
            uniqueID
        )
    }

    /**
     * Finds the session configuration for a scanned MAC address. Only configurations already
     * loaded into SensorDetectionSession can match.
     */
    private fun getTagConfiguration(macID: String): TagConfiguration? {
        var id = macID
        // Example: "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF". The comparison below is exact, so
        // the letter case of the stored tag ID must match the scanner's.
        id = id.replace(":", "")
        return SensorDetectionSession.getConfigurations().firstOrNull { it.tagID == id }
    }

    /**
     * Posts the server IDs of the given vehicles for deletion. The result is only logged.
     */
    fun deleteVehiclesFromServer(vehicleList: List<Vehicle>) {
        // Vehicles without a server ID are left out of the request, so the array may be empty.
        val deleteVehicles = prepareDeleteVehicleJsonRequest(vehicleList)
        val disposable: Disposable = repository.deleteVehiclesFromServer(deleteVehicles)
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                Timber.d("Vehicles deleted from the server")
            }, { error -> Timber.e(error) })
        addToCompositeDisposable(disposable, disposeBag)
    }

    /**
     * Sends the current tyre layout to the vehicle's connected device. TRACKPOD and OBD devices
     * each get their own text command, and any other device type is left alone.
     */
    fun sendTrackPodSensorConfig(vehicleConfigurations: List<TagConfiguration>,
                                 connectedDeviceId: String, deviceType: String?, vehicleType: String?) {
        // The TRACKPOD path requires vehicleType to be non-null because of the !!.
        if(deviceType == "TRACKPOD") {
            // Bikes send a position count of 2 and every other vehicle sends 5, whatever the
            // number of configurations.
            val positionCount = if(vehicleType!! == VehicleCategory.BIKE.toString()) 2 else 5
            // Sorting by the tyrePosition string keeps the order of entries stable between calls.
            val preSetConfig = vehicleConfigurations.sortedBy { it.tyrePosition }
            // Example with one configuration: "$,30,2," followed by "2,-,1,<position>,<TAGID>,"
            // for each tag. Tag IDs are uppercased with the default locale.
            var commandInfo = "\$,30," + positionCount + ","
            for (config in preSetConfig) {
                commandInfo += "2,-," + "1,"+config.tyrePosition + "," + config.tagID.toUpperCase(Locale.getDefault()) + ","
            }

            // The CRC covers the whole text built so far, including the trailing comma, and ",#"
            // closes the command.
            val request = commandInfo + getCRC(commandInfo.toByteArray(), commandInfo.toByteArray().size) + ",#"
            sendTrackPodCommand("30",connectedDeviceId,
                    request,"0", getCurrentDateTime())
        } else if(deviceType == "OBD"){
            // Only the first four configurations in sorted order are written. Later ones are
            // ignored.
            val preSetConfig = vehicleConfigurations.sortedBy { it.tyrePosition }
            var commandInfo = "setparam "
            // Each index writes one setparam entry. The fourth entry has no trailing semicolon.
            preSetConfig.forEachIndexed { index, config ->
                when(index){
                    0 -> {
                        commandInfo += "1202:"+config.tagID.toUpperCase(Locale.getDefault())+";"
                    }
                    1 -> {
                        commandInfo += "1252:"+config.tagID.toUpperCase(Locale.getDefault())+";"
                    }
                    2 -> {
                        commandInfo += "1302:"+config.tagID.toUpperCase(Locale.getDefault())+";"
                    }
                    3 -> {
                        commandInfo += "1352:"+config.tagID.toUpperCase(Locale.getDefault())
                    }
                }
            }
            // Packet: header, 8-digit hex data size, signal block, 8-digit ARC CRC of the signal block
            val commandLength = stringToHex(commandInfo)!!
            // Byte count of the command is the hex length divided by 2. For example, a
            // 30-character command gives 60 hex digits, 30 bytes, and Integer.toHexString gives
            // "1e".
            val commandLen = Integer.toHexString(commandLength.length/2)
            // Padded to eight digits, so "1e" becomes "0000001e".
            val optionLength = Utility.addBeforeZero(8-commandLen.length,commandLen)
            val signalId = "0C0105"+optionLength+commandLength+"01"
            // The data size is measured over the whole signal block, including the option length
            // and the trailing "01".
            val dataSize = Integer.toHexString(signalId.length/2)
            val dataLength = Utility.addBeforeZero(8-dataSize.length, dataSize)
            // The CRC is computed over the bytes that the hex signal block stands for, not over
            // its hex text.
            val signalAscii = hexToAscii(signalId)!!
            val arcCrc = getARCCRC(signalAscii.toByteArray(), signalAscii.toByteArray().size)
            // Final packet: eight zero digits, the padded data size, the signal block, then the
            // CRC padded to eight digits.
            val finalObdCommand = "00000000"+dataLength+signalId+
                    Utility.addBeforeZero(8-arcCrc.length,arcCrc)
            // The command goes to the repository with status "0" and the current time.
            sendOBDConfigCommand(connectedDeviceId,finalObdCommand,"0", Utility.getCurrentDateTime())
        }
    }


    /**
     * Uploads TPMS readings once configurations have synced. The request's Disposable is not kept,
     * so onDestroy's clear does not cancel it.
     */
    @SuppressLint("CheckResult")
    fun sendTpmsDataToCloud(uniqueConfigurations: List<TagConfiguration>){
        Timber.d("Bulk configurations added success $uniqueConfigurations")
        // SensorDetectionSession's own upload runs first and is tracked in disposeBag. It needs
        // appPreferences to be injected.
        SensorDetectionSession.sendBleDataToCloud(repository, disposeBag, appPreferences)
        val scanningData = getScanningData1(uniqueConfigurations)
        // Skipped when the builder produced no entries or hit an exception, because both give null
        // or empty data.
        if (!scanningData.data.isNullOrEmpty()) {
            repository.sendBleDataToCloud(scanningData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, { error -> Timber.e(error) })
        }
    }

    /**
     * Builds one BleScanningDetails per vehicle from its configurations' latest readings. Any
     * exception makes the method return a request with null data.
     */
    fun getScanningData1(uniqueConfigurations: List<TagConfiguration>): BleScanningRequest {
        try {
            val bleScanningList = arrayListOf<BleScanningDetails>()
            for (config in uniqueConfigurations) {
                val vehicle = repository.getVehicle(config.vehicleRegistrationNo)
                // Configurations whose vehicle is no longer stored are skipped.
                if (vehicle != null) {
                    val configs = repository.getConfigurations(vehicle.registrationNo)
                    // Vehicles with a product code of "none" or an empty code send no readings.
                    if (vehicle.tpmsProductCode == "none" || vehicle.tpmsProductCode == "") {
                        continue
                    }

                    // Only vehicles that are not connected, or that use a HUD_BLE device, are
                    // reported here.
                    if (!vehicle.connectedStatus || vehicle.deviceType == "HUD_BLE") {
                        // Identity fields are set from the vehicle for each matching sensor. A
                        // vehicle with no matching configurations still adds an entry with only
                        // default fields.
                        var details = BleScanningDetails()
                        // Bikes use type "2" and slots 0 and 1 for TYRE_1A and TYRE_2A. Other
                        // positions on a bike are not sent.
                        if (vehicle.vehicleType == VehicleCategory.BIKE.toString()) {
                            configs.forEach { sensor ->
                                if (sensor.vehicleRegistrationNo == vehicle.registrationNo) {
                                    details.vehicleNo = vehicle.registrationNo
                                    details.vehicleType = "2"
                                    details.vehicleId = vehicle.serverVehicleID
                                    details.deviceDateTime = getLocalToUTCDate(getCurrentDateAndTime())
                                    when (sensor.tyrePosition) {
                                        TyrePosition.TYRE_1A.toString() -> { //Front
                                            if(sensor.tireReading != null){
                                                details.pressure0 = sensor.tireReading?.currentPressure.toString()
                                                details.temperature0 =
                                                    sensor.tireReading?.currentTemperature.toString()
                                                details.battery0 = sensor.tireReading?.battery.toString()
                                                details .event0 = ""
                                                details.dateTime0 =
                                                    getLocalToUTCDate(sensor.tireReading?.lastReportedTime!!)
                                            }
                                        }
                                        TyrePosition.TYRE_2A.toString() -> { //Rear
                                            if(sensor.tireReading != null){
                                                details.pressure1 = sensor.tireReading?.currentPressure.toString()
                                                details.temperature1 =
                                                    sensor.tireReading?.currentTemperature.toString()
                                                details.battery1 = sensor.tireReading?.battery.toString()
                                                details.event1 = ""
                                                details.dateTime1 =
                                                    getLocalToUTCDate(sensor.tireReading?.lastReportedTime!!)
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Other vehicles use type "1" and slots 0 to 4 for TYRE_1A, TYRE_1B,
                            // TYRE_2A, TYRE_2B and TYRE_3A. Positions without a reading leave
                            // their slot unset.
                            configs.forEach { sensor ->
                                if (sensor.vehicleRegistrationNo == vehicle.registrationNo) {
                                    details.vehicleNo = vehicle.registrationNo
                                    details.vehicleType = "1"
                                    details.vehicleId = vehicle.serverVehicleID
                                    details.deviceDateTime = getLocalToUTCDate(getCurrentDateAndTime())
                                    when (sensor.tyrePosition) {
                                        TyrePosition.TYRE_1A.toString() -> { //Front Left
                                            if(sensor.tireReading != null){
                                                details.pressure0 = sensor.tireReading?.currentPressure.toString()
                                                details.temperature0 =
                                                    sensor.tireReading?.currentTemperature.toString()
                                                details.battery0 = sensor.tireReading?.battery.toString()
                                                details.event0 = ""
                                                details.dateTime0 =
                                                    getLocalToUTCDate(sensor.tireReading?.lastReportedTime!!)
                                            }
                                        }
                                        TyrePosition.TYRE_1B.toString() -> { //Front Right
                                            if(sensor.tireReading != null){
                                                details.pressure1 = sensor.tireReading?.currentPressure.toString()
                                                details.temperature1 =
                                                    sensor.tireReading?.currentTemperature.toString()
                                                details.battery1 = sensor.tireReading?.battery.toString()
                                                details.event1 = ""
                                                details.dateTime1 =
                                                    getLocalToUTCDate(sensor.tireReading?.lastReportedTime!!)
                                            }

                                        }
                                        TyrePosition.TYRE_2A.toString() -> { //Rear Left
                                            if(sensor.tireReading != null){
                                                details.pressure2 = sensor.tireReading?.currentPressure.toString()
                                                details.temperature2 =
                                                    sensor.tireReading?.currentTemperature.toString()
                                                details.battery2 = sensor.tireReading?.battery.toString()
                                                details.event2 = ""
                                                details.dateTime2 =
                                                    getLocalToUTCDate(sensor.tireReading?.lastReportedTime!!)
                                            }

                                        }
                                        TyrePosition.TYRE_2B.toString() -> { //Rear Right
                                            if(sensor.tireReading != null){
                                                details.pressure3 = sensor.tireReading?.currentPressure.toString()
                                                details.temperature3 =
                                                    sensor.tireReading?.currentTemperature.toString()
                                                details.battery3 = sensor.tireReading?.battery.toString()
                                                details.event3 = ""
                                                details.dateTime3 =
                                                    getLocalToUTCDate(sensor.tireReading?.lastReportedTime!!)
                                            }
                                        }
                                        TyrePosition.TYRE_3A.toString() -> { //Stepney
                                            if(sensor.tireReading != null){
                                                details.pressure4 = sensor.tireReading?.currentPressure.toString()
                                                details.temperature4 =
                                                    sensor.tireReading?.currentTemperature.toString()
                                                details.battery4 = sensor.tireReading?.battery.toString()
                                                details.event4 = ""
                                                details.dateTime4 =
                                                    getLocalToUTCDate(sensor.tireReading?.lastReportedTime!!)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Called once per configuration passed in, so the caller must pass at most
                        // one configuration per vehicle to avoid duplicate entries.
                        // sendConfigurationsDataToServer does this.
                        bleScanningList.add(details)
                    }
                }
            }
            return BleScanningRequest(bleScanningList.toList())
        } catch (e: java.lang.Exception) {

        }
        // Reached only after an exception. The null data makes sendTpmsDataToCloud skip the
        // upload.
        return BleScanningRequest(null)
    }

    /**
     * Start of the sync chain: unsynced vehicles, then configurations, then TPMS data. Deleted
     * vehicles are included on the empty branch.
     */
    override fun syncUnsyncedVehicles(){
        val vehiclesList = repository.getUnsyncedVehicles()
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                    // The list is passed on even when empty, and sendVehiclesDataToServer decides
                    // which steps follow.
                    sendVehiclesDataToServer(it)
            }, {
                Timber.d(it)
            })
        addToCompositeDisposable(vehiclesList, disposeBag)
    }

    /**
     * Posts unsynced configurations. An empty list stops here because of the filter.
     */
    override fun syncUnsyncedConfigurations(){
        val uncynedConfiguration = repository.getUnsyncedVehiclesConfigurations()
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler).filter {
                it.isNotEmpty()
            }
            .subscribe({
                sendConfigurationsDataToServer(it)
            }, {
                Timber.d(it)
            })
        addToCompositeDisposable(uncynedConfiguration, disposeBag)
    }

    /**
     * Sends vehicles marked as deleted to the server. An empty list stops at the filter.
     */
    fun syncUnsyncdDeletedVehicles(){
        val subscriber = repository.getUnsyncdDeletedVehicles()
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler).filter {
                it.isNotEmpty()
            }
            .subscribe({
                deleteVehiclesFromServer(it)
            },{
                Timber.d(it)
            })
        addToCompositeDisposable(subscriber, disposeBag)
    }

    /**
     * Posts unsynced vehicles, then continues with configurations.
     */
    fun sendVehiclesDataToServer(vehicles: List<Vehicle>) {
        val addVehicles = prepareAddVehiclesJsonRequest(vehicles)
        // With vehicles to send, configurations sync only after the post succeeds, and the
        // deleted-vehicle sync is not started from this branch.
        if(vehicles.isNotEmpty()) {
            val disposable: Disposable = repository.syncUnsyncedVehicles(addVehicles)
                .subscribeOn(computationScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    syncUnsyncedConfigurations()
                }, { error -> Timber.e(error) })
            addToCompositeDisposable(disposable, disposeBag)
        } else {
            // With no vehicles to send, configurations and deletions are both started at once.
            syncUnsyncedConfigurations()
            syncUnsyncdDeletedVehicles()
        }
    }

    /**
     * Posts configurations, then uploads TPMS data for one configuration per vehicle.
     */
    fun sendConfigurationsDataToServer(configurations: List<TagConfiguration>) {
        val addConfigurations = prepareConfigurationsJsonRequest(configurations)
        val configurationRegistrationNo = HashSet<String?>()
        // HashSet.add returns true only the first time a registration number is seen. For example,
        // configurations for V1, V1 and V2 reduce to the first V1 entry and V2.
        val uniqueConfigurations = configurations.filter { configurationRegistrationNo.add(it.vehicleRegistrationNo) }
        val disposable: Disposable = repository.syncUnsyncedVehiclesConfigurations(addConfigurations)
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                Timber.d("Bulk configurations added success")
                // TPMS readings are uploaded only after the configuration post succeeds.
                sendTpmsDataToCloud(uniqueConfigurations)
            }, { error -> Timber.e(error) })
        addToCompositeDisposable(disposable, disposeBag)
    }

    /**
     * Builds one JSON object per vehicle. Make, model and rotation threshold are always sent as
     * empty strings.
     */
    fun prepareAddVehiclesJsonRequest(vehicles: List<Vehicle>): JsonArray {
        val addVehicles = JsonArray()
        for (vehicle in vehicles) {
            val parameterObject = JsonObject()
            // A vehicle without a server ID is sent with an empty vehicleId.
            val vehicleID = vehicle.serverVehicleID ?: ""
            parameterObject.addProperty("vehicleId", vehicleID)
            parameterObject.addProperty("vehicleNo", vehicle.registrationNo)
            parameterObject.addProperty("vehicleTypeId", vehicle.vehicleTypeID)
            parameterObject.addProperty("rotationThreshold", "")
            parameterObject.addProperty("isFavourite", vehicle.isFavorite)
            parameterObject.addProperty("vehicleMake", "")
            parameterObject.addProperty("vehicleModel", "")
            parameterObject.addProperty("odometerReading", vehicle.odometerReading)
            parameterObject.addProperty("recommendedPressure", vehicle.recommendedPressure)
            parameterObject.addProperty("hudSyncSource", vehicle.hudSyncSource)
            parameterObject.addProperty("hudSyncStatus", vehicle.hudSyncStatus)
            parameterObject.addProperty("hudFirmwareVersion", vehicle.hudFirmwareVersion)
            parameterObject.addProperty("hudInterval", vehicle.hudInterval)
            parameterObject.addProperty("purchaseType", vehicle.purchaseType)
            parameterObject.addProperty("vehicleImage", vehicle.vehicleImage)
            addVehicles.add(parameterObject)
        }
        return addVehicles
    }

    /**
     * Builds one JSON object per configuration. The output array has the same length as the input.
     */
    fun prepareConfigurationsJsonRequest(configurations: List<TagConfiguration>): JsonArray {
        val configs = JsonArray()
        for (config in configurations) {
            val parameterObject = JsonObject()
            // A configuration with a null tagID still adds an empty object to the array.
            if (config.tagID != null) {
                val vehicle = repository.getVehicle(config.vehicleRegistrationNo)
                // The vehicle must exist in the repository, because the !! throws otherwise.
                parameterObject.addProperty("vehicleId", vehicle!!.serverVehicleID)
                parameterObject.addProperty("tirePositionId", config.tyrePosition)
                parameterObject.addProperty("scanningQRCodeDetailsId", config.tagID)
                parameterObject.addProperty("lowPressureSP", config.lowPressure)
                parameterObject.addProperty("highPressureSP", config.highPressure)
                parameterObject.addProperty("recommendedPressureSP", config.recommendedPressure)
                parameterObject.addProperty("highTemperatureSP", config.highTemperature)
                parameterObject.addProperty("tpmsProductServerId", config.tpmsProductServerId)
                parameterObject.addProperty("tagType", config.tagType)
                parameterObject.addProperty("tagDetails", config.tagDetails)
                parameterObject.addProperty("tireMake", "")
                parameterObject.addProperty("tireModel", "")
            }
            // The object is added whether or not it was filled.
            configs.add(parameterObject)
        }
        return configs
    }

    /**
     * Collects server vehicle IDs and skips vehicles without one.
     */
    fun prepareDeleteVehicleJsonRequest(vehicles: List<Vehicle>): JsonArray {
        val deleteVehicles = JsonArray()
        for (vehicle in vehicles) {
            if(vehicle.serverVehicleID != null) {
                deleteVehicles.add(vehicle.serverVehicleID)
            }
        }
        return deleteVehicles
    }

    /**
     * Loads vehicle types, saves them, stores them for getVehicleTyeID and then loads vehicles.
     */
    fun getVehicleTypes(refreshFromServer: Boolean) {
        // The saving step inside map runs on the computation scheduler, before the list reaches
        // the UI thread.
        val repositoryVehicleTypes = repository.getAllVehicleTypes()
            .map { vehicleTypes ->
                repository.saveAllVehicleTypes(vehicleTypes)
                vehicleTypes
            }
        val vehiclesSingle =
            repositoryVehicleTypes
                .subscribeOn(computationScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    // getVehicleTyeID returns "" until this line has run.
                    this.vehicleTypes = it
                    // Vehicles are loaded only after the types succeed. An error in loading types
                    // stops vehicle loading.
                    getVehiclesFirstTime(refreshFromServer)
                    Timber.d("Vehicle Types $it")
                },
                    {
                        Timber.d(it)
                    })
        disposeBag.add(vehiclesSingle)
    }

    override fun addVehicle(vehicle: Vehicle) {
        sendAddVehicleApiRequest(vehicle)
    }

    /**
     * Posts a new vehicle, first posting a new model when the vehicle is marked as one.
     */
    private fun sendAddVehicleApiRequest(vehicle: Vehicle) {
        typedView()?.showLoading()
        // A vehicle without a type is treated as "Car" when its type ID is looked up.
        val vehicleType = vehicle.vehicleType ?: "Car"
        val vehicleTypeID = getVehicleTyeID(vehicleType)
        vehicle.vehicleTypeID = vehicleTypeID
        // The model request runs in parallel with the vehicle request and is not waited for. A
        // model failure goes to handleError but does not stop the vehicle post.
        if (vehicle.isNewModel) {
            val vehicleModel = VehicleModel()
            vehicleModel.modelNo = vehicle.vehicleModelNo ?: ""
            vehicleModel.vehicleManufacturerID = vehicle.manufacturerId ?: ""
            val disposableModel: Disposable = repository.addVehicleModel(vehicleModel)
                .subscribeOn(computationScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    Timber.d("Vehicle Model added success ${it?.message}")
                },
                    {
                        handleError(it)
                    })
            addToCompositeDisposable(disposableModel, disposeBag)
        }
        val disposable: Disposable = repository.addVehicleRequest(vehicle)
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                typedView()?.hideLoading()
                // A null response or a success flag that is not true counts as failure. Its
                // message, or "Unknown Error", is published on bus channel 22.
                if(it != null && it.success == true){
                    Timber.d("Vehicle added success")
                    typedView()!!.onVehicleAddedSuccess(vehicle)
                }else{
                    // The view is required to be attached on success because of the !! above.
                    val message = it?.message ?: "Unknown Error"
                    RxBus.publish(22, message)
                }
            },
                {
                    handleError(it)
                })
        addToCompositeDisposable(disposable, disposeBag)
    }

    /**
     * Posts an OBD command. The response is handled like a TRACKPOD command response.
     */
    override fun sendOBDConfigCommand(deviceId:String, command:String, commandStatus: String, commandDate:String){
        val disposable: Disposable = repository.sendOBDConfigCommand(deviceId, command, commandStatus, commandDate)
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                handleTrackPodComdResponse(it)
            },
                {
                    handleError(it)
                })
        addToCompositeDisposable(disposable, disposeBag)
    }

    /**
     * Posts a TRACKPOD command with its function code. Success is reported to the view, and errors
     * go to handleError.
     */
    override fun sendTrackPodCommand(functionCode:String, deviceId:String, command:String, commandStatus: String, commandDate:String){
        val disposable: Disposable = repository.sendTrackPodCommand(functionCode, deviceId, command, commandStatus, commandDate)
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                handleTrackPodComdResponse(it)
            },
                {
                    handleError(it)
                })
        addToCompositeDisposable(disposable, disposeBag)
    }

    /**
     * Posts permission settings. On success only a log line is written.
     */
    override fun sendPermissionSettings(permission: PermissionSettings){
        val disposable: Disposable = repository.sendPermissionSettings(permission)
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                handleSendPermissionResponse(it)
            },
                {
                    handleError(it)
                })
        addToCompositeDisposable(disposable, disposeBag)
    }

    /**
     * Posts the updated vehicle. On success the vehicle's configurations are reloaded before the
     * view is told, so the view receives the stored layout.
     */
    override fun updateVehicle(
        registrationNo: String?,
        vehicle: Vehicle
    ) {
        typedView()?.showLoading()
        val disposable: Disposable = repository.updateVehicle(vehicle)
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                typedView()?.hideLoading()
                if(it != null && it.success == true){
                    Timber.d("Vehicle added success")
                    vehicle.tagConfigurations =
                        repository.getConfigurations(vehicle.registrationNo)
                    typedView()!!.onVehicleUpdatedSuccess(vehicle)
                }else{
                    val message = it?.message ?: "Unknown Error"
                    RxBus.publish(22, message)
                }
            },
                {
                    handleError(it)
                })
        addToCompositeDisposable(disposable, disposeBag)
    }

    /**
     * Only the in-memory badge is cleared. Stored alerts are untouched, so getAlertsCount can
     * raise it again.
     */
    override fun resetNotificationCounts(){
        notificationCount = 0
    }

    /**
     * Posts device details. A successful response goes to the view through handleResponse.
     */
    override fun updateDeviceDetails(appVersion:String,deviceId:String,deviceModel:String,osVersion:String,deviceType:String,alertTone:String, channelId: String, fcmToken:String){
        val disposable: Disposable = repository.updateDeviceDetails(appVersion,deviceId,deviceModel,osVersion,deviceType,alertTone, channelId, fcmToken)
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                handleResponse(it)
            },
                {
                    handleError(it)
                })
        addToCompositeDisposable(disposable, disposeBag)
    }

    /**
     * Posts a logout request. A successful response goes to the view through
     * handleUserLogoutResponse.
     */
    override fun userLogout(){
        val disposable: Disposable = repository.userLogout()
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                handleUserLogoutResponse(it)
            },
                {
                    handleError(it)
                })
        addToCompositeDisposable(disposable, disposeBag)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    /**
     * Releases everything this presenter started and empties the shared session.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The timer and scan live outside disposeBag, so they are disposed separately.
        timerObservable?.dispose()
        // clear disposes the current subscriptions but leaves the bag usable for later adds.
        disposeBag.clear()
        scanSubscription?.dispose()
        // Clears the shared session, so scans started later match nothing until configurations are
        // loaded again.
        SensorDetectionSession.clear()
    }

    /**
     * Sorts scan errors. Messages containing "code 6" are only logged, other BleExceptions go to
     * the view, and any other throwable is ignored.
     */
    fun onScanFailure(throwable: Throwable?) {
        if (throwable?.message?.contains("code 6") == true) {
            Timber.d("Bluetooth scanning registration failed!")
        } else if (throwable is BleException) {
            handleBleException(throwable)
        }
    }

    /**
     * Subscribes to vehicles without a limit, so every emission from the repository reaches the
     * view until disposal.
     */
    fun getVehiclesFirstTime(refreshFromServer: Boolean) {
        val vehiclesSubscription = repository.getVehicles(refreshFromServer)
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler, true)
            .subscribe({
                typedView()?.onVehiclesLoaded(it)
                getAllRegistrationNos()
            }, {
                Timber.d(it)
            }, {

            })
        disposeBag.add(vehiclesSubscription)
    }

    /**
     * A refresh reloads vehicle types first and then subscribes without a limit. Otherwise take(1)
     * delivers only the first emission and completes.
     */
    override fun getVehicles1(refreshFromServer: Boolean) {
        if(refreshFromServer) {
            getVehicleTypes(refreshFromServer)
        } else {
            val vehiclesSubscription = repository.getVehicles(refreshFromServer)
                .take(1).subscribeOn(computationScheduler)
                .observeOn(uiScheduler, true)
                .subscribe({
                    typedView()?.onVehiclesLoaded(it)
                    getAllRegistrationNos()
                }, {
                    Timber.d(it)
                }, {

                })
            disposeBag.add(vehiclesSubscription)
        }
    }

    /**
     * The !! throws when success is null. A false value leaves the view untouched.
     */
    fun handleResponse(response: DeviceDetailsResponse) {
        if(response.success!!) {
            val success = response.success!!
            typedView()?.onUpdateDeviceDetails(success,response)
        }
    }

    fun handleSendPermissionResponse(response: ApiResponse?){
        // A null response or a null success flag throws here.
        if(response?.success!!) {
            Timber.d("data", response.message)
        }
    }

    /**
     * Only a true success flag reaches the view. False is dropped silently, and null throws.
     */
    fun handleTrackPodComdResponse(response: ApiResponse){
        if(response.success!!) {
            val success = response.success!!
            typedView()?.onSendTrackPodCommand(success)
        }
    }

    /**
     * Same rule as the other handlers: only a true success flag reaches the view.
     */
    fun handleUserLogoutResponse(response: ApiResponse){
        if(response.success!!) {
            val success = response.success!!
            typedView()?.onUserLogoutSuccess(success)
        }
    }

    /**
     * Hides loading and publishes a user message on bus channel 22, chosen by the error type.
     */
    fun handleError(throwable: Throwable) {
        typedView()?.hideLoading()
        if (throwable is NoNetworkException) {
            RxBus.publish(
                22,
                "Failed!! Please check your internet connection"
            )
        } else if (throwable is HttpException) {
            // Uses the parsed error body's message when there is a response body. Otherwise it
            // uses the generic text.
            val response = throwable.response()
            val message = response?.let { ErrorUtils.parseError(it).message }
                ?: "Something went wrong!"
            RxBus.publish(
                22,
                message
            )
        } else {
            // Other errors are logged, and their localized message, which may be null, is
            // published.
            Timber.e(throwable)
            val message = throwable.localizedMessage
            RxBus.publish(22, message)
        }
    }

    /**
     * Returns the ID of the first stored vehicle type with this name. It returns "" when types are
     * not loaded or nothing matches.
     */
    fun getVehicleTyeID(vehicleType: String?): String {
        val list = vehicleTypes?.filter {
            // ignoreCase is false, so "car" does not match "Car".
            it.vehicleType.equals(vehicleType, false)
        }
        list?.let {
            val vehicleTypeId = it.iterator()
            if (vehicleTypeId.hasNext())
                return vehicleTypeId.next().vehicleID
        }
        return ""
    }

    /**
     * Ensures the log directory and the vehicle's CSV file exist, then returns the file. An
     * existing file is returned as it is.
     */
    fun getLogFile(registrationNo: String): File {
        val logFile = File(Constants.LOG_WRITER_DIR)
        if (!logFile.exists())
            logFile.mkdirs()
        // The file name is the registration number plus ".csv", for example "AB12.csv".
        val csvFile = File(Constants.LOG_WRITER_DIR, registrationNo + ".csv")
        if (!csvFile.exists())
            csvFile.createNewFile()
        else
            return csvFile
        return csvFile
    }

    /**
     * Passes BLE errors to the view, if one is attached.
     */
    private fun handleBleException(exception: BleException){
        typedView()?.onBleException(exception)
    }
}
