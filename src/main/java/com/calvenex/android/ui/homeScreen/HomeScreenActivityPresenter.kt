/*
 * Runs the home screen's logic: it loads vehicles, tag configurations and QR codes from the
 * repository, sends vehicle, configuration, device and logout requests to the server, and turns
 * BLE advertisements from tyre sensors into readings and alerts. Repository streams do their work
 * on the injected computation scheduler and deliver on the UI scheduler, with results passed to
 * the attached view and most subscriptions collected in disposeBag. Scanning restarts on a
 * ten-minute timer. Each matching advertisement is looked up in
 * SensorDetectionSession.configurations, which getConfigurations and getVehicleConfiguration fill,
 * and is then checked against stored thresholds. Offline changes are pushed as a chain: unsynced
 * vehicles, then unsynced configurations, then scanning data. onDestroy disposes the timer, the
 * scan and the collected subscriptions, and clears the shared session.
 */
package com.calvenex.android.ui.homeScreen

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.exceptions.BleException
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import com.calvenex.android.R
import com.calvenex.android.data.api.ErrorUtils
import com.calvenex.android.data.database.model.Alert
import com.calvenex.android.data.database.model.Rotation
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.TagConfigurationMapping
import com.calvenex.android.data.database.model.TpmsProductWithTags
import com.calvenex.android.data.database.model.TyreDetectionEvent
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.database.model.VehicleModel
import com.calvenex.android.data.database.model.VehicleType
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.data.repository.remote.model.BleScanningDetails
import com.calvenex.android.data.repository.remote.model.BleScanningRequest
import com.calvenex.android.data.repository.remote.model.DeviceDetailsResponse
import com.calvenex.android.data.repository.remote.model.PermissionSettings
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.extensions.addToCompositeDisposable
import com.calvenex.android.pushNotification.AlertNotification
import com.calvenex.android.ui.BasePresenter
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType as AddVehicleType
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
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.text.Charsets
import retrofit2.HttpException
import timber.log.Timber

/**
 * The repository and both schedulers come in through the constructor, so the caller decides the
 * threads. Every repository stream subscribed here uses computationScheduler for work and
 * uiScheduler for delivery, except the one in sendTpmsDataToCloud, which uses Schedulers.io and
 * the Android main thread.
 */
class HomeScreenActivityPresenter (val repository: CalvenexRepository, private val computationScheduler : Scheduler, private val uiScheduler : Scheduler) :
    BasePresenter<HomeScreenActivityContract.View>(),HomeScreenActivityContract.Presenter
{
    // Index of the selected configuration, kept only so the view can read it back through
    // getConfigurationPosition; nothing here checks its range.
    private var configurationPosition: Int = 0
    // Collects network and database subscriptions; onDestroy calls clear, which disposes them but
    // leaves the bag usable.
    private val disposeBag = CompositeDisposable()
    // Filled only by getVehicleTypes on a server refresh; until then getVehicleTyeID finds no
    // match and returns an empty type ID.
    private var vehicleTypes : List<VehicleType>? = null
    // Replaced by each list getAllQrCodes receives, and handed to the view.
    private var assignedQrCodes : List<TpmsProductWithTags>? = null
    // Copy made by setCachedVehicles; while it is still null, getCachedVehicles returns a new
    // empty list.
    private var vehicles : ArrayList<Vehicle>? = null
    // Badge count for unviewed alerts. getAlertsCount resets it from the database (capped at 99)
    // and resetNotificationCounts zeroes it. saveAlert, handleAlert and each AlertNotification on
    // the bus add one, so it can pass 99 after the cap.
    private var notificationCount = 0
    // The BLE scan currently running; every timer tick replaces it, and stopScan, onDestroy or a
    // timer error disposes it.
    private var scanSubscription: Disposable? = null
    // Restart timer created by startScan. Disposing it stops future restarts but leaves the
    // running scan alone, which is why stopScan disposes both.
    private var timerObservable: Disposable? = null

    // Field-injected; it must be set before sendTpmsDataToCloud runs, because reading an unset
    // lateinit property throws.
    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Listen Tag Timeout - tag timeout events are currently ignored
     */
    private fun observeTagTimeout() {
        RxBus.subscribe(RxBus.SUBJECT_TAG_READING_TIMEOUT, this, Consumer<Any> { })
    }

    /**
     * Observe notification count
     */
    private fun observeAlertNotification() {
        RxBus.subscribe(RxBus.SUBJECT_UPDATE_NOTIFICATION_COUNT, this, Consumer<Any> { data ->

            if (data is AlertNotification) {
                // Only AlertNotification payloads count, and each adds exactly one: a count of 4
                // becomes 5 and is passed to the view.
                view?.updateNotificationCount(++notificationCount)
            }
        })
    }

    /**
     * Get details of all assigned qr codes
     */
    override fun getAllQrCodes() {

        // delayError is true on observeOn, so an error that follows a list does not cut ahead of
        // it on the UI thread; each delivered list replaces assignedQrCodes.
        val disposable =
            repository.getQRCodes().subscribeOn(computationScheduler).observeOn(uiScheduler, true).subscribe(
                {
                    assignedQrCodes = it
                    Timber.d("Assigned Tags count : ${it.size}")
                    view?.onAssignedTags(assignedQrCodes!!)
                }, {
                    Timber.e(it)
                }
            )

        disposeBag.add(disposable)
    }

    /**
     * Get all the vehicle configurations from database
     * @return - The TagConfigurations as a list
     */
    override fun getAllVehiclesConfigurations(): List<TagConfiguration> {
        // Copies the repository result into a new ArrayList, then passes that same list to
        // SensorDetectionSession.addConfigurations and returns it to the caller.
        val vehicleConfigurations = ArrayList<TagConfiguration>(repository.getAllVehiclesConfigurations())
        SensorDetectionSession.addConfigurations(vehicleConfigurations,repository)
        return vehicleConfigurations
    }

    /**
     * Get vehicle configurations from the cache
     * @return - The TagConfigurations as a list
     */
    override fun getCachedConfigurations(): ArrayList<TagConfiguration> {
        // Falls back to a fresh empty list, so callers never receive null.
        return SensorDetectionSession.configurations ?: ArrayList()
    }

    /**
     * Get the vehicles list from cache
     * @return - The Vehicles as a list
     */
    override fun getCachedVehicles(): ArrayList<Vehicle> {
        return vehicles ?: ArrayList()
    }

    /**
     * Get configuration position for the selected vehicle configuration
     */
    override fun getConfigurationPosition(): Int {
        return configurationPosition
    }

    /**
     * Get all the configurations for a vehicle
     * @param vehicleRegistrationNo Calling the function by passing registration Number and get the all configurations for particular vehcile
     * @return - The TagConfigurations as a list
     */
    override fun getConfigurations(vehicleRegistrationNo : String) :List<TagConfiguration>{

        val configurations = repository.getConfigurations(vehicleRegistrationNo)
        // Appends to the shared session without checking for tags already present. Calling this
        // twice for one vehicle leaves duplicates, and getTagConfiguration then uses the first
        // match.
        SensorDetectionSession.configurations.addAll(configurations)
        return configurations

    }

    /**
     * Get the vehicle configuration for the tire position and add it to the cache
     * @param registrationNo Calling the function by passing registration Number
     * @param tyrePosition Calling the function by passing tire Position to get particular tire configuration
     * @param tireReading Calling the function by passing tire reading to set in configuration
     * @param scanning When true, the saved detection event of the tag is deleted
     * @return - The tire configuration
     */
    override fun getVehicleConfiguration(registrationNo : String, tyrePosition : String,tireReading : Reading?,scanning: Boolean): TagConfiguration {

        // The repository must return a configuration for this position, or the !! below throws.
        // The reading is attached before the configuration enters the session cache.
        val tagConfiguration = repository.getTyreConfiguration(registrationNo,tyrePosition)
        tagConfiguration?.tireReading = tireReading
        SensorDetectionSession.configurations.add(tagConfiguration!!)
        if (scanning) {  // If scanning is true then delete the saved detection event for the tag id
            // Removing the detection event also drops its last-alert timestamps. checkForAlerts
            // then treats this tag's next out-of-range reading as a first alert instead of holding
            // it back for ten minutes.
            val detection = repository.getTyreDetectionEvent(tagConfiguration.tagID)
            detection?.let {
                repository.deleteTyreDetectionEvent(it.id)
            }
        }
        return tagConfiguration

    }

    /**
     * Get vehicle Data by reg No
     * @param registrationNo Calling the function by passing registration Number
     */
    override fun getVehicleData(registrationNo: String?) {

        repository.getVehicle(registrationNo!!)

    }

    /**
     * Get vehicle rotation details by Reg No
     * @param vehicleRegNo as a Registration Number
     * @return - THe rotation Details
     */
    override fun getVehicleRotation(vehicleRegNo: String): Rotation? {

        return repository.getVehicleRotation(vehicleRegNo)
    }

    /**
     * Load the vehicles. When refreshing from the server the vehicle types are loaded first.
     */
    override fun getVehicles1(refreshFromServer: Boolean) {
        // A server refresh loads vehicle types first, and getVehicleTypes then requests vehicles
        // with refresh true through getVehiclesFirstTime.
        if (refreshFromServer) {
            getVehicleTypes(refreshFromServer)
        } else {
            // take(1) ends this stream after one list, so later emissions do not reach the view
            // from here; getVehiclesFirstTime has no such limit.
            val disposable =
                repository.getVehicles(refreshFromServer).take(1).subscribeOn(computationScheduler).observeOn(uiScheduler, true).subscribe(
                    {
                        view?.onVehiclesLoaded(it)
                    }, {
                        Timber.e(it)
                    }, {
                    }
                )

            disposeBag.add(disposable)
        }
    }


    /**
     * Get Vehicle Types
     * Loads the vehicle types, saves them locally and then loads the vehicles
     */
    private fun getVehicleTypes(refreshFromServer: Boolean) {
        // saveAllVehicleTypes runs inside map on the computation scheduler, so the types are
        // stored before the UI side receives them.
        val disposable =
            repository.getAllVehicleTypes().map { vehicleTypes: List<VehicleType> ->
                repository.saveAllVehicleTypes(vehicleTypes)
                vehicleTypes
            }.subscribeOn(computationScheduler).
                observeOn(uiScheduler).subscribe(
                {
                    // Types are cached before vehicles load so that later add requests can resolve
                    // vehicleTypeID. If this fails, the error is only logged and vehicles are not
                    // requested.
                    vehicleTypes = it
                    getVehiclesFirstTime(refreshFromServer)
                    Timber.d("Vehicle Types $it")
                }, {
                    Timber.e(it)
                }
            )

        disposeBag.add(disposable)
    }


    /**
     * Called when a registration number needs to be deleted
     *
     * @param registrationNo - unique key for an existing vehicle
     */
    override fun deleteVehicleRegNo(registrationNo: String) {

    }

    override fun getVehicle(): Vehicle? {

        return null
    }
    override fun addVehicle(vehicle: Vehicle) {

        sendAddVehicleApiRequest(vehicle)
    }

    override fun isRegistrationNoUsed(registrationNo: String): Boolean {
        return false
    }

    /**
     * Init Log Writer
     */
    @Throws(IOException::class)
    override fun initLogWriter(registrationNo: String,vehicleType : String) {
        // The File from getLogFile is not kept. The call only ensures that the directory and the
        // registration-number CSV exist, and it passes on any IOException.
        getLogFile(registrationNo)
    }

    /**
     * Get alerts count (capped at 99)
     */
    override fun getAlertsCount(): Int {
        // Recomputes the count from the database, for example 150 unviewed alerts give 99 and 12
        // give 12, and stores it so later increments continue from that value.
        notificationCount = repository.getAllUnviewedAlerts().size
        if (notificationCount > 99) {
            notificationCount = 99
        }
        return notificationCount
    }

    override fun saveAlert(alert: Alert) {
        repository.insertAlert(alert)
        // Adds one to the badge with no cap; the view is not told here.
        notificationCount++
    }

    /**
     * Save rotation
     * @param rotation
     */
    override fun saveRotation(rotation: Rotation) {
        // An id of 0 marks a rotation not yet stored, so it is inserted; any other id updates the
        // existing row.
        if (rotation.id == 0L) {
            repository.saveRotation(rotation)
        } else {
            repository.updateRotation(rotation)
        }
    }

    /**
     * Update vehicle image
     * @param vehicleRegistrationNo
     * @param vehiclePhotoPath
     */
    override fun saveVehicleImagePath(vehicleRegistrationNo: String, vehiclePhotoPath: String) {
        repository.saveVehicleImage(vehicleRegistrationNo,vehiclePhotoPath)
    }

    /**
     * Get all Registration Nos
     */
    override fun getAllRegistrationNos() {

    }

    /**
     * Helper method to get Vehcile type id for the given vehicle name
     * @param vehicleType - Type of the vehicle
     * @return - the vehcile type id
     */
    private fun getVehicleTyeID(vehicleType: String) : String {

        vehicleTypes?.let {
            // Matching on vehicleType is exact and case-sensitive (ignoreCase is false), so "Car"
            // does not match "car"; the first match wins. When no types are loaded or none match,
            // the empty-string result below is returned.
            val type = it.filter { type -> type.vehicleType.equals(vehicleType,false) }
            if(type.isNotEmpty()) {
                return type.first().vehicleID
            }
        }
        return ""
    }

    /**
     * Daisy chain to send add and update vehicles
     * @param vehicle - The vehicle to be sent to the cloud
     */
    private fun sendAddVehicleApiRequest(vehicle: Vehicle) {

        // Loading is shown once here. It is hidden by sendVehicleRequest's response, by the
        // failed-model branch or by handleError.
        view?.showLoading()

        // A vehicle with no type is looked up as "Car".
        vehicle.vehicleTypeID = getVehicleTyeID(vehicle.vehicleType ?: "Car")

        // The new model must exist on the server before the vehicle that refers to it, so the
        // vehicle request runs only on the model request's success. A failed model response ends
        // the chain and publishes the server's message.
        if (vehicle.isNewModel) {
            val vehicleModel = VehicleModel()
            vehicleModel.modelNo = vehicle.vehicleModelNo ?: ""
            vehicleModel.vehicleManufacturerID = vehicle.manufacturerId ?: ""
            val single = repository.addVehicleModel(vehicleModel)
                .subscribeOn(computationScheduler).observeOn(uiScheduler)
            single.subscribe({ response ->
                if (response?.getSuccess() == true) {
                    sendVehicleRequest(vehicle)
                } else {
                    view?.hideLoading()
                    RxBus.publish(RxBus.SUBJECT_VEHICLE_ADD_UPDATE_SUCCESS, response?.getMessage() ?: "Unknown Error")
                }
            }, { handleError(it) }).addToCompositeDisposable(disposeBag)
        } else {
            sendVehicleRequest(vehicle)
        }
    }

    /**
     * Send the add vehicle request to the cloud
     * @param vehicle - The vehicle to be sent to the cloud
     */
    private fun sendVehicleRequest(vehicle: Vehicle) {
        // On success the view receives the same vehicle object that was sent. On any other
        // response the message, or "Unknown Error" when there is none, is published on the
        // add/update subject.
        val single = repository.addVehicleRequest(vehicle)
            .subscribeOn(computationScheduler).observeOn(uiScheduler)
        single.subscribe({ response ->
            view?.hideLoading()
            if (response?.getSuccess() == true) {
                Timber.d("Vehicle added success")
                view!!.onVehicleAddedSuccess(vehicle)
            } else {
                RxBus.publish(RxBus.SUBJECT_VEHICLE_ADD_UPDATE_SUCCESS, response?.getMessage() ?: "Unknown Error")
            }
        }, { handleError(it) }).addToCompositeDisposable(disposeBag)
    }


    /**
     * Update a vehicle Changes
     */
    override fun updateVehicle(region: String?,vehicle : Vehicle) {

        // On success the tag configurations are reloaded from the repository and attached before
        // the view is told, so the view gets the vehicle with its stored configurations.
        view?.showLoading()
        val single = repository.updateVehicle(vehicle)
            .subscribeOn(computationScheduler).observeOn(uiScheduler)
        single.subscribe({ response ->
            view?.hideLoading()
            if (response?.getSuccess() == true) {
                Timber.d("Vehicle added success")
                vehicle.tagConfigurations = repository.getConfigurations(vehicle.registrationNo)
                view!!.onVehicleUpdatedSuccess(vehicle)
            } else {
                RxBus.publish(RxBus.SUBJECT_VEHICLE_ADD_UPDATE_SUCCESS, response?.getMessage() ?: "Unknown Error")
            }
        }, { handleError(it) }).addToCompositeDisposable(disposeBag)
    }

    /**
     * When users add a vehicle in offline mode, then the vehicle created locally without sending
     * a request to the server.
     * This call sends the vehicles to the server.
     *
     * @param vehicles - list of vehicles to be sent to the server
     */
    private fun sendVehiclesDataToServer(vehicles: List<Vehicle>) {

        // When unsynced vehicles exist, their upload must succeed before
        // syncUnsyncedConfigurations runs, so configurations never go up ahead of their vehicles;
        // a failed upload is logged and ends the chain. Deleted vehicles are synced only on the
        // empty branch.
        val vehiclesDataJson = prepareAddVehiclesJsonRequest(vehicles)
        if(vehicles.isNotEmpty()) {
            val single = repository.syncUnsyncedVehicles(vehiclesDataJson)
                .subscribeOn(computationScheduler).observeOn(uiScheduler)
            single.subscribe({ syncUnsyncedConfigurations() }, { Timber.e(it) }).addToCompositeDisposable(disposeBag)

        }
        else{
            syncUnsyncedConfigurations()
            syncUnsyncdDeletedVehicles()

        }


    }




    override fun setCachedConfigurations(tagConfigurations: ArrayList<TagConfiguration>) {
    }

    override fun setCachedVehicles(vehicles: ArrayList<Vehicle>) {

        // Stores a copy of the list, so later changes to the caller's list do not reach
        // getCachedVehicles; the Vehicle objects themselves are shared.
        this.vehicles = ArrayList(vehicles)

    }

    override fun setConfigurationPosition(configurationPosition: Int) {
        this.configurationPosition = configurationPosition
    }

    /**
     * Called when presenter is created
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    /**
     * Observe tag timeout and alert notifications
     */
    init{
        // Property initializers above run before this block, so notificationCount is ready when
        // events arrive. Bus subscriptions start at construction, before any view is attached, and
        // the view?. calls in the handlers skip updates while no view is present.
        observeTagTimeout()
        observeAlertNotification()
    }

    /**
     * Called when lifecycle component is destroyed
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The timer is disposed first so no later tick can start a new scan. The bag is cleared
        // rather than disposed, so it stays reusable, and the shared SensorDetectionSession is
        // cleared last.
        timerObservable?.dispose()
        disposeBag.clear()
        scanSubscription?.dispose()
        SensorDetectionSession.clear()
    }

    /**
     * Get log file
     * @param registrationNo as a Unique Id
     */
    @Throws(IOException::class)
    private fun getLogFile(registrationNo: String): File {
        // mkdirs also creates missing parent directories. Its result is not checked, so a failure
        // only shows up when createNewFile throws IOException.
        val dir = File(Constants.LOG_WRITER_DIR)

        //Check if directory exists or not
        if (!dir.exists())
            dir.mkdirs()

        //Prepare file name
        val fileName = "$registrationNo.csv"

        //File object
        val file = File(Constants.LOG_WRITER_DIR, fileName)

        // An existing file is returned as it is, not truncated; for example, registration ABC123
        // maps to ABC123.csv in LOG_WRITER_DIR.
        if (!file.exists())
            file.createNewFile()

        return file
    }


    /**
     * Helper method to parse the bytes received from the sensor
     *
     * @param result - instance of ScanResult
     * @return Parsed Reading
     */
    private fun parseResponse(result: ScanResult): Reading {

        // Hands the whole advertisement record to VehicleReadingParser. handleScanResponse uses
        // this only for sensors recognised by BluetoothUUID, not for beacon-format records.
        val rawBytes = result.scanRecord.bytes
        return VehicleReadingParser.parse(rawBytes)
    }

    private fun getMapping(tagConfiguration: TagConfiguration, tagConfigurationID: Long): TagConfigurationMapping {

        // Keeps the configuration's own id, registration and position, but can point at a
        // different configurationID; swapTags relies on this to exchange configurations between
        // positions. syncStatus is written as false.
        val mapping = TagConfigurationMapping()
        mapping.id = tagConfiguration.id
        mapping.vehicleRegistrationNo = tagConfiguration.vehicleRegistrationNo
        mapping.tyrePosition = tagConfiguration.tyrePosition
        mapping.tagConfigurationID = tagConfigurationID
        mapping.syncStatus = false

        return mapping
    }

    fun handleError (e : Throwable) {

        // Hides loading and then reports every failure routed here as a message on the vehicle
        // add/update subject, including failures from permission, device-detail and logout
        // requests. A NoNetworkException gives the fixed connection message.
        view?.hideLoading()

        when (e) {
            is NoNetworkException -> {
                RxBus.publish(RxBus.SUBJECT_VEHICLE_ADD_UPDATE_SUCCESS, "Failed!! Please check your internet connection")
            }
            is HttpException -> {
                // When the HttpException carries a response, ErrorUtils parses its message from
                // it; when response() is null, the generic text is used.
                val error = e.response()
                val errorText = error?.let {
                    ErrorUtils.parseError(it).message
                } ?: "Something went wrong!"

                RxBus.publish(RxBus.SUBJECT_VEHICLE_ADD_UPDATE_SUCCESS, errorText)
            }
            else -> {
                Timber.e(e)
                RxBus.publish(RxBus.SUBJECT_VEHICLE_ADD_UPDATE_SUCCESS, e.localizedMessage)
            }
        }
    }

    /**
     * Prepare add vehicles request
     * @param vehicles - list of vehicles to be posted into a json array
     * @return the json array
     */
    private fun prepareAddVehiclesJsonRequest(vehicles: List<Vehicle>): JsonArray {
        // Adds one object per vehicle, in list order. A vehicle never given a server ID is sent
        // with an empty vehicleId, and make, model and rotation threshold are always sent as empty
        // strings.
        val jsonArray = JsonArray()
        for (vehicle in vehicles) {
            val item = JsonObject()
            item.addProperty("vehicleId", vehicle.serverVehicleID ?: "")
            item.addProperty("vehicleNo", vehicle.registrationNo)
            item.addProperty("vehicleTypeId", vehicle.vehicleTypeID)
            item.addProperty("rotationThreshold", "")
            item.addProperty("isFavourite", vehicle.isFavorite)
            item.addProperty("vehicleMake", "")
            item.addProperty("vehicleModel", "")
            item.addProperty("odometerReading", vehicle.odometerReading)
            item.addProperty("recommendedPressure", vehicle.recommendedPressure)
            item.addProperty("hudSyncSource", vehicle.hudSyncSource)
            item.addProperty("hudSyncStatus", vehicle.hudSyncStatus)
            item.addProperty("hudFirmwareVersion", vehicle.hudFirmwareVersion)
            item.addProperty("hudInterval", vehicle.hudInterval)
            item.addProperty("purchaseType", vehicle.purchaseType)
            item.addProperty("vehicleImage", vehicle.vehicleImage)

            jsonArray.add(item)
        }

        return jsonArray
    }

    /**
     * Helper method to prepare the update configuration json request
     * @return - the json array as an assembled config list
     */
    private fun prepareConfigurationsJsonRequest(configurations: List<TagConfiguration>): JsonArray {

        val jsonArray = JsonArray()

        for (configuration in configurations) {

            val item = JsonObject()
            // Configurations without an assigned QR code are sent as empty objects
            if (configuration.tagID != null) {
                // Each configuration that has a tag looks up its vehicle for the server ID; the
                // vehicle must exist locally, or the !! throws.
                val vehicle = repository.getVehicle(configuration.vehicleRegistrationNo)
                item.addProperty("vehicleId", vehicle!!.serverVehicleID)
                item.addProperty("tirePositionId",configuration.tyrePosition)
                item.addProperty("scanningQRCodeDetailsId", configuration.tagID)
                item.addProperty("lowPressureSP", configuration.lowPressure)
                item.addProperty("highPressureSP", configuration.highPressure)
                item.addProperty("recommendedPressureSP", configuration.recommendedPressure)
                item.addProperty("highTemperatureSP", configuration.highTemperature)
                item.addProperty("tpmsProductServerId",configuration.tpmsProductServerId)
                item.addProperty("tagType", configuration.tagType)
                item.addProperty("tagDetails", configuration.tagDetails)
                item.addProperty("tireMake", "")
                item.addProperty("tireModel", "")
            }

            // Empty objects are still added, so the array has exactly one entry per configuration,
            // in input order.
            jsonArray.add(item)
        }
        return jsonArray
    }



    /**
     * Helper method to prepare the delete vehicles json request
     * @return - the json array of server vehicle ids
     */
    private fun prepareDeleteVehicleJsonRequest(vehicles: List<Vehicle>): JsonArray {

        val jsonArray = JsonArray()

        for (vehicle in vehicles) {

            // Vehicles without a server ID are skipped, so three vehicles of which one was never
            // uploaded give a two-element array of plain ID strings.
            vehicle.serverVehicleID?.let {
                jsonArray.add(it)
            }
        }

        return jsonArray
    }

    /**
     * Sync the unsynced configurations with the server using a bulk request
     */
    override fun syncUnsyncedConfigurations() {

        val single = repository.getUnsyncedVehiclesConfigurations().subscribeOn(computationScheduler).observeOn(uiScheduler)

        // filter turns the Single into a Maybe that completes with no value for an empty list, so
        // nothing is sent in that case.
        val disposable = single.filter { it.isNotEmpty() }.subscribe(
            { tags ->
                sendConfigurationsDataToServer(tags)
            }, {
                Timber.e(it)
            }
        )
        disposable.addToCompositeDisposable(disposeBag)
    }

    private fun sendConfigurationsDataToServer(configurations: List<TagConfiguration>) {

        val configurationsJson = prepareConfigurationsJsonRequest(configurations)
        // Keeps one configuration per registration number. getScanningData1 reloads every
        // configuration of each vehicle, so it builds one entry per vehicle; for example, four
        // tags on one car become a single element.
        val vehicles = configurations.distinctBy { it.vehicleRegistrationNo }
        // Scanning data is sent only after the bulk configuration upload succeeds; a failure is
        // only logged.
        val single = repository.syncUnsyncedVehiclesConfigurations(configurationsJson).subscribeOn(computationScheduler).observeOn(uiScheduler)
        single.subscribe({
            Timber.d("Bulk configurations added success")
            sendTpmsDataToCloud(vehicles)
        }, { Timber.e(it) }).addToCompositeDisposable(disposeBag)
    }

    /**
     * Sync the unsynced Vehicles with the server
     */
    override fun syncUnsyncedVehicles() {

        // Starts the sync chain. It goes vehicles, then configurations, then scanning data, or
        // configurations and deletions when no vehicle is unsynced.
        val single = repository.getUnsyncedVehicles().subscribeOn(computationScheduler).observeOn(uiScheduler)
        val disposable = single.subscribe(
            { tags ->
               sendVehiclesDataToServer(tags)
            }, {
                Timber.e(it)
            }
        )
        disposable.addToCompositeDisposable(disposeBag)
    }

    private fun handleSendPermissionResponse(response : ApiResponse?) {
        // The result is not passed on to the view
        response?.getSuccess()!!
    }

    override fun sendPermissionSettings(permission: PermissionSettings) {
        // Errors go through handleError, so a failed permission upload is reported on the vehicle
        // add/update subject.
        val single = repository.sendPermissionSettings(permission).subscribeOn(computationScheduler).observeOn(uiScheduler)
        val disposable = single.subscribe(
            { response ->
                handleSendPermissionResponse(response)
            }, {
                handleError(it)
            }
        )
        disposable.addToCompositeDisposable(disposeBag)
    }

    override fun sendOBDConfigCommand(deviceId: String, command: String, commandStatus : String, commandDate : String) {

        val single = repository.sendOBDConfigCommand(deviceId, command, commandStatus, commandDate)
            .subscribeOn(computationScheduler).observeOn(uiScheduler)
        val disposable = single.subscribe(
            { response ->
                handleTrackPodComdResponse(response!!)
            }, {
                handleError(it)
            }
        )
        disposable.addToCompositeDisposable(disposeBag)
    }

    override fun sendTrackPodCommand(functionCode : String,deviceId: String, command: String, commandStatus : String, commandDate : String) {

        // sendTrackPodSensorConfig calls this with functionCode "30" and commandStatus "0"; the
        // OBD variant above shares the same response handler.
        val single = repository.sendTrackPodCommand(functionCode,deviceId, command, commandStatus, commandDate)
            .subscribeOn(computationScheduler).observeOn(uiScheduler)
        val disposable = single.subscribe(
            { response ->
                handleTrackPodComdResponse(response!!)
            }, {
                handleError(it)
            }
        )
        disposable.addToCompositeDisposable(disposeBag)
    }

    private fun handleTrackPodComdResponse(response : ApiResponse) {

        // A false result does not reach the view, so onSendTrackPodCommand only ever receives
        // true.
        if(response.getSuccess()!!) {
            view?.onSendTrackPodCommand(response.getSuccess()!!)
        }
    }

    override fun startScan(rxBleClient: RxBleClient) {
        timerObservable?.dispose() // Disposing the previous observable if exist

        // An initial delay of 0 makes the first tick fire at once, and later ticks come every 10
        // minutes. Each tick, handled on uiScheduler, tears down the current scan and starts a new
        // one.
        timerObservable = Observable.interval(0L, 10L, TimeUnit.MINUTES).observeOn(uiScheduler).doOnError {
            scanSubscription?.dispose() // Disposing scan subscription if an error occurred.
        }.subscribe {
            scanSubscription?.dispose() // Unsubscribing from the previous scanning subscription
            // Low-latency mode with ALL_MATCHES and no scan filter passes every advertisement from
            // every nearby device to handleScanResponse, including repeats from the same sensor.
            scanSubscription = rxBleClient.scanBleDevices(ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES).build()).subscribe({
                // Handling the scan result
                handleScanResponse(it)
            },{
                // Handling the scan error
                // Timer observable will handle the subsequent scanning even if error occurs in between
                onScanFailure(it)
            })
        }
    }

    override fun stopScan() {
        // Both fields are null-checked, so this does nothing for a scan that was never started.
        timerObservable?.dispose()
        scanSubscription?.dispose()
    }



    /**
     * Callback when a scan exception occurs
     * Error code 6 indicates the scan service is already in use.
     * Even if the view registration fails with this exception, we will still be able to receive updates.
     * @param throwable - the error
     */
    fun onScanFailure(throwable: Throwable?) {
        // The check uses the message text. A message containing "code 6" is only logged, other
        // BleExceptions go to the view, and any other throwable is dropped.
        val sensorRegistrationFailed = throwable?.message?.contains("code 6") == true
        if (sensorRegistrationFailed)
            Timber.d("Bluetooth scanning registration failed!")
        else if (throwable is BleException) {
            handleBleException(throwable)
        }
    }

    /**
     * Callback when a BLE exception is encountered
     * @param bleException - The Exception instance
     */
    private fun handleBleException(bleException: BleException) {
        view?.onBleException(bleException)
    }

    /**
     * Handle tag reading when received
     * @param result - The raw scan results
     */
    fun handleScanResponse(result: ScanResult) {

        // Beacon-format records are handled first; any other record falls through to the
        // BluetoothUUID check in the else branch. The device MAC becomes the lookup key, and
        // getTagConfiguration strips its colons.
        val calvenexBeacon = ConversionUtils.getCalvenexBeacon(result.scanRecord.bytes)
        if (calvenexBeacon != null) {

            val macId = result.bleDevice.macAddress
            calvenexBeacon.macID = macId
            val tagID = calvenexBeacon.macID
            // Getting the tag configuration with the matching tag Id
            val tagConfiguration = getTagConfiguration(tagID)

            // Checking if the tag configuration is in the cache or not.
            tagConfiguration?.let {
                // Only tags already in the session cache are processed. A match restarts its
                // timeout timer before the reading is built.
                it.restartTimeoutTimer()
                // Pressure is the low byte of minor: minor 0x1234 gives 0x34, which is 52.
                val currentPressure = calvenexBeacon.minor and 0xff

                // Temperature is taken only when decimalToByteArray returns a single byte. Values
                // above 65 are reduced by 110, so byte 0x80 (128) gives 18; 65 or less gives 0,
                // and 0 means the previous temperature is used.
                val bytes = ConversionUtils.decimalToByteArray(calvenexBeacon.rssi)
                var battery = 0
                var currentTemperature = 0
                // Fetching the current temperature and battery from the previous tagReading to pass it on to the current tagReading
                if (bytes.size == 1) {
                    currentTemperature = bytes[0].toInt() and 0xff
                    if (currentTemperature > 65) {
                        currentTemperature -= 110
                    } else {
                        currentTemperature = 0
                    }
                }
                // The battery is never read from the beacon, so for a tag's first reading it stays
                // 0, and a zero temperature also stays 0.
                val tagReading = tagConfiguration.tireReading
                if (tagReading != null) {
                    // If the bytes do not contain temperature information in the bytes, the previous temperature is set to the current temperature
                    currentTemperature = if (currentTemperature == 0) tagReading.currentTemperature else currentTemperature
                    // Setting the battery value that of the previous battery value
                    battery = tagReading.battery
                }
                // Setting the parsed tire information to the current tag configuration object

                val tireReading = Reading(battery,currentPressure,currentTemperature,0,Utility.getCurrentDateAndTime())
                // The reading's fourth constructor argument is always 0 on this path, and its
                // timestamp is the time of receipt.
                tagConfiguration.tireReading = tireReading

                // Checking if the values exceeds the threshold value for the particular tag.

                checkForAlerts(tagConfiguration)

                // Notifying the tyre configuration to the mainFragment to set the value to the views.
                view?.tyreReadingReceived(tagConfiguration)
            }
        } else {

            // Other records are accepted only when BluetoothUUID recognises them and a cached tag
            // ID equals the colon-stripped MAC. The whole reading, battery included, then comes
            // from parseResponse.
            val scanRecord = result.scanRecord
            if (BluetoothUUID.isCalvenexBleDevice(scanRecord)) {
                val macId = result.bleDevice.macAddress
                val tagConfiguration = getTagConfiguration(macId)
                if (tagConfiguration != null) {
                    tagConfiguration.restartTimeoutTimer()
                    tagConfiguration.tireReading = parseResponse(result)

                    checkForAlerts(tagConfiguration)

                    // Notifying the tyre configuration to the mainFragment to set the value to the views.
                    view?.tyreReadingReceived(tagConfiguration)
                }
            }

        }
    }

    /**
     * Check for pressure/temp alerts
     * @param tagConfiguration The vehicle config
     */
    private fun checkForAlerts(tagConfiguration: TagConfiguration) {

        // Fetching existing constraints of particular configuration
        val tyreConfiguration = repository.getTyreConfiguration(tagConfiguration.vehicleRegistrationNo,tagConfiguration.tyrePosition)!!
        // Thresholds are read again from the repository for every reading, so an edited threshold
        // applies to the next advertisement. The configuration must still exist in storage, or the
        // !! above throws.
        tagConfiguration.highPressure = tyreConfiguration.highPressure
        tagConfiguration.lowPressure = tyreConfiguration.lowPressure
        tagConfiguration.highTemperature = tyreConfiguration.highTemperature

        val techReading = tagConfiguration.tireReading

        // Fetching previous saved details of particular tagId
        var tagDetails = repository.getTyreDetectionEvent(tagConfiguration.tagID)
        // A tag with no stored event gets a new one with no timestamps, so its first out-of-range
        // reading always raises an alert.
        if (tagDetails == null) {
            tagDetails = TyreDetectionEvent()
            tagDetails.setTagID(tagConfiguration.tagID)
        }
        // sensorData is stored as pressure,temperature,battery, for example 32,25,90, and dataType
        // is reset to 0 on every reading.
        tagDetails.setSensorData(techReading!!.currentPressure.toString()+","+techReading.currentTemperature.toString()+","+techReading.battery.toString())
        tagDetails.setTimeStamp(Utility.getCurrentDateAndTime())
        tagDetails.dataType = 0

        var alert: Alert? = null

        val conversionUnit = repository.getConversionUnit()
        // With no stored conversion unit, pressure is shown in PSI and temperature in C.
        val pressureUnit = conversionUnit?.pressure_unit ?: "PSI"
        val temperatureUnit = conversionUnit?.temperature_unit ?: "C"

        // Unit on which displaying on Alerts
        val displayPressureUnit = getDisplayPressureUnit(pressureUnit)

        // A repeated alert is raised only when the previous one is older than 10 minutes
        if (techReading.currentPressure < tagConfiguration.lowPressure) {
            // Low and high pressure are exclusive branches, so one reading raises at most one
            // pressure alert. Each alert type has its own timestamp, so a recent low-pressure
            // alert does not hold back a high-pressure one.
            if (tagDetails.lastLowPressureTimeStamp == null || Utility.isDetectedBefore10minutes(tagDetails.lastLowPressureTimeStamp!!)) {

                val params = "${Utility.getPressureValue(techReading.currentPressure,pressureUnit)} $displayPressureUnit"
                alert = getAlertData(tagConfiguration,LowPressureAlert() ,params)
                // The timestamp moves only when an alert is actually raised, so a tyre that stays
                // low alerts again once Utility.isDetectedBefore10minutes accepts the stored time.
                tagDetails.lastLowPressureTimeStamp = Utility.getCurrentDateAndTime()
            }
        } else if (techReading.currentPressure > tagConfiguration.highPressure) {
            if (tagDetails.lastHighPressureTimeStamp == null || Utility.isDetectedBefore10minutes(tagDetails.lastHighPressureTimeStamp!!)) {

                val params = "${Utility.getPressureValue(techReading.currentPressure,pressureUnit)} $displayPressureUnit"
                alert = getAlertData(tagConfiguration,HighPressureAlert() ,params)
                tagDetails.lastHighPressureTimeStamp = Utility.getCurrentDateAndTime()
            }
        }
        // The pressure alert is stored and shown before the temperature check, so one reading can
        // produce both a pressure and a temperature alert.
        if (alert != null) {
            handleAlert(alert,tagConfiguration)
        }

        // A temperature equal to Constants.OVR_RANGE is never compared against the threshold.
        if (techReading.currentTemperature != Constants.OVR_RANGE && techReading.currentTemperature > tagConfiguration.highTemperature) {
            if (tagDetails.lastHighTemperatureTimeStamp == null || Utility.isDetectedBefore10minutes(tagDetails.lastHighTemperatureTimeStamp!!)) {

                val tempValue = Utility.getTemperatureValue(techReading.currentTemperature,temperatureUnit)
                val params = "$tempValue ${Utility.getTemperatureUnit(temperatureUnit)}"
                val temperatureAlert = getAlertData(tagConfiguration,HighTemperatureAlert() ,params)
                handleAlert(temperatureAlert,tagConfiguration)
                tagDetails.lastHighTemperatureTimeStamp = Utility.getCurrentDateAndTime()
            }
        }

        // The event is saved on every reading, whether or not an alert was raised, so sensorData
        // always holds the latest values.
        repository.saveTyreDetectionEvent(tagDetails)
    }


    private fun getDisplayPressureUnit(pressureUnit : String?) : String {
        // Maps the stored unit code to display text, for example KPA to kPa; null or any unknown
        // code shows psi.
        return when (pressureUnit) {
            "BAR" -> "bar"
            "PSI" -> "psi"
            "KPA" -> "kPa"
            else -> "psi"
        }
    }


    /**
     * Handle alert
     * @param alert
     * @param tagConfiguration
     */
    private fun handleAlert(alert: Alert,tagConfiguration: TagConfiguration) {

        val alertType = alert.alertType

        // High-temperature alerts (type 3, set in getAlertData) are stamped through
        // getCurrentDateAndTimeAdding1Sec; other types keep whatever timeStamp the Alert already
        // has.
        if(alertType == 3){
            Timber.d("Saving new alert ${alert.tagID} : $alertType : ${Utility.getCurrentDateAndTimeAdding1Sec()}")
            alert.timeStamp = Utility.getCurrentDateAndTimeAdding1Sec()
        }else{
            Timber.d("Saving new alert ${alert.tagID} : $alertType : ${Utility.getCurrentDateAndTime()}")
        }
        repository.insertAlert(alert)

        // The alert is saved before the view is told, and the badge count goes up even when no
        // view is attached.
        val alertNotification = getAlertNotification(alert,tagConfiguration.id)
        view?.showAlertNotification(alertNotification,++notificationCount)
    }

    override fun swapTags(vehicle: Vehicle,fromPosition : String, toPosition : String) {
        // Both positions are read before anything changes; at least one of them must hold a
        // configuration for the branches below.
        val oldTagTireConfig = repository.getTyreConfiguration(vehicle.registrationNo,fromPosition)
        val newTagTireConfig = repository.getTyreConfiguration(vehicle.registrationNo,toPosition)

        val vehicleServerId = vehicle.serverVehicleID

        // Only the target position is configured: its configuration moves to fromPosition and
        // keeps its own configurationID.
        if (oldTagTireConfig == null && newTagTireConfig != null) {
            newTagTireConfig.tyrePosition = fromPosition
            repository.updateConfigurationMapping(vehicleServerId,newTagTireConfig, getMapping(newTagTireConfig,newTagTireConfig.configurationID))
        } else if (newTagTireConfig != null) {

            // Both positions are configured, so each position's mapping row takes the other's
            // configurationID, which swaps the tags. The in-memory positions change only
            // afterwards, so getMapping still copies the original positions.
            repository.updateConfigurationMapping(vehicleServerId,oldTagTireConfig!!, getMapping(oldTagTireConfig,newTagTireConfig.configurationID))
            repository.updateConfigurationMapping(vehicleServerId,newTagTireConfig,getMapping(newTagTireConfig,oldTagTireConfig.configurationID))

            oldTagTireConfig.tyrePosition = toPosition
            newTagTireConfig.tyrePosition = fromPosition
        } else {

            // Only the source position is configured: its configuration moves to toPosition with
            // its own configurationID.
            oldTagTireConfig!!.tyrePosition = toPosition
            repository.updateConfigurationMapping(vehicleServerId,oldTagTireConfig,getMapping(oldTagTireConfig,oldTagTireConfig.configurationID))
        }

        // HUD_BLE and SMART_STICK vehicles record the swap for the device. When hudSyncStatus is
        // true the existing source is kept in front, for example S,SWAP_TYRES,X-Y; otherwise the
        // status is SWAP_TYRES,X-Y.
        if (vehicle.deviceType  == "HUD_BLE" || vehicle.deviceType  == "SMART_STICK"){
            val syncStatus = if (vehicle.hudSyncStatus) {
                "${vehicle.hudSyncSource},${"SWAP_TYRES"},$fromPosition-$toPosition"
            } else {
                "${"SWAP_TYRES"},$fromPosition-$toPosition"
            }
            repository.updateHudSyncStatus(true,syncStatus,vehicle.registrationNo)
        }
        // Configurations are saved and then reloaded before the device frame is built, so TRACKPOD
        // and OBD devices receive the assignment as it is after the swap.
        repository.saveAllConfigurations(vehicle.registrationNo)
        sendTrackPodSensorConfig(repository.getConfigurations(vehicle.registrationNo),vehicle.connectedDeviceId,vehicle.deviceType,vehicle.vehicleType)
    }

    override fun updateDeviceDetails(appVersion : String,deviceId : String,deviceModel : String,osVersion : String,deviceType : String,alertTone : String,channelId : String,fcmToken : String) {

        // Only a successful response reaches the view; failures go through handleError.
        val single = repository.updateDeviceDetails(appVersion,deviceId,deviceModel,osVersion,deviceType,alertTone,channelId,fcmToken)
            .subscribeOn(computationScheduler).observeOn(uiScheduler)
        val disposable = single.subscribe(
            { response : DeviceDetailsResponse ->
                handleResponse(response)
            }, {
                handleError(it)
            }
        )
        disposable.addToCompositeDisposable(disposeBag)
    }

    /**
     * Handle device details response
     * @param response
     */
    private fun handleResponse(response : DeviceDetailsResponse ) {

        if(response.success!!) {
            view?.onUpdateDeviceDetails(response.success!!,response)
        }
    }

    private fun getTagConfiguration(macId : String) : TagConfiguration? {
        // Compares each tag ID with the MAC minus its colons, so AA:BB:CC:DD:EE:FF matches tagID
        // AABBCCDDEEFF. The comparison is case-sensitive, and the first match in the session list
        // wins.
        return SensorDetectionSession.configurations.firstOrNull {
            val tagId = macId.replace(":","")
            it.tagID == tagId
        }
    }


    private fun getAlertNotification(alert : Alert,tagID: Long): AlertNotification  {

        // Builds one notification ID from the configuration id and the alert type: id 7 with low
        // pressure (type 2) gives 7*100+2*10 = 720. Each tag and type therefore reuses one ID, and
        // the Long result is narrowed with toInt.
        return AlertNotification(alert,(tagID * 100 + alert.alertType * 10).toInt())
    }

    private fun getStringAlertMsg(tyrePosition : String,id : Int,params : String) : String? {
        // Returns null when no view is attached, which leaves alertMsg null.
        return view?.getStringAlertMsg(tyrePosition,id,params)
    }

    private fun getAlertData(tagConfiguration: TagConfiguration,alertData: AlertData,params : String) : Alert {

        val alert = Alert()

        // The vehicle is needed only for tyre names. TYRE_1A and TYRE_2A require it to exist
        // locally because of the !! below.
        val vehicle = repository.getVehicle(tagConfiguration.vehicleRegistrationNo)

        alert.vehicleRegNo = tagConfiguration.vehicleRegistrationNo
        alert.tagID = tagConfiguration.tagID
        alert.tyrePosition = tagConfiguration.tyrePosition

        // Bikes name TYRE_1A and TYRE_2A as Front and Rear, and other vehicles get left/right
        // names. TYRE_3A is Stepney, and any unknown position falls back to Front Left.
        val tyrePosName = when (tagConfiguration.tyrePosition) {
            TyrePosition.TYRE_1A.position -> {
                when(vehicle!!.vehicleType == AddVehicleType.BIKE.vehicleType) {
                    true -> "Front"
                    false -> "Front Left"
                }
            }
            TyrePosition.TYRE_1B.position -> {
                "Front Right"
            }
            TyrePosition.TYRE_2A.position -> {
                when (vehicle!!.vehicleType == AddVehicleType.BIKE.vehicleType) {
                    true -> "Rear"
                    false -> "Rear Left"
                }
            }
            TyrePosition.TYRE_2B.position -> {
                "Rear Right"
            }
            TyrePosition.TYRE_3A.position -> {
                "Stepney"
            }
            else -> "Front Left"
        }

        // Also sets alertType: high pressure is 1, low pressure 2 and high temperature 3. A
        // TireRotationAlert reuses the high-pressure text and leaves alertType at the Alert
        // default.
        alert.alertMsg = when(alertData) {
            is HighPressureAlert -> {
                alert.alertType = 1
                getStringAlertMsg(tyrePosName,R.string.alert_high_pressure,params)
            }
            is LowPressureAlert -> {
                alert.alertType = 2
                getStringAlertMsg(tyrePosName,R.string.alert_low_pressure,params)
            }
            is HighTemperatureAlert -> {
                alert.alertType = 3
                getStringAlertMsg(tyrePosName,R.string.alert_high_temperature,params)
            }
            is TireRotationAlert -> {
                getStringAlertMsg(tyrePosName,R.string.alert_high_pressure,params)
            }
        }

        return alert
    }

    override fun userLogout(){

            // Only a successful logout response reaches the view; failures go through handleError.
            val single = repository.userLogout().subscribeOn(computationScheduler).observeOn(uiScheduler)
            val disposable = single.subscribe(
                { response : ApiResponse ->
                    handleUserLogoutResponse(response)
                }, {
                    handleError(it)
                }
            )
            disposable.addToCompositeDisposable(disposeBag)

    }

    private fun handleUserLogoutResponse (response: ApiResponse) {

        if(response.getSuccess()!!) {
            view?.onUserLogoutSuccess(response.getSuccess()!!)
        }
    }

    private fun sendTrackPodSensorConfig(configurations: List<TagConfiguration>,connectedDeviceId: String,deviceType: String?,vehicleType : String?) {

        // Only TRACKPOD and OBD devices get a frame; for any other device type nothing is sent.
        if (deviceType == "TRACKPOD") {

            // Frame: $,30,sensorCount, then "2,-,1,position,TAGID," per sensor, then CRC and #
            var frame = ""
            // The sensor count depends only on vehicle type, 2 for bikes and 5 otherwise, not on
            // how many configurations are passed; vehicleType must not be null.
            val sensorCount = if(vehicleType!! == AddVehicleType.BIKE.vehicleType) 2 else 5
            frame += "$"
            frame += ","
            frame += "30"
            frame += ","
            frame += sensorCount
            frame += ","

            // Configurations are ordered by the tyrePosition string before framing. A bike with
            // positions P1, P2 and tags t1, t2 gives $,30,2,2,-,1,P1,T1,2,-,1,P2,T2, with the tag
            // IDs upper-cased.
            val sortByTyrePosition = configurations.sortedBy { it.tyrePosition }
            for (item in sortByTyrePosition) {
                frame += "2"
                frame += ","
                frame += "-"
                frame += ","
                frame += "1"
                frame += ","
                frame += item.tyrePosition
                frame += ","
                frame += item.tagID.uppercase(Locale.getDefault())
                frame += ","
            }
            val configString = frame

            // The CRC covers the frame up to and including its trailing comma, and ,# follows the
            // CRC in the sent command.
            val crc = Utility.getCRC(configString.toByteArray(Charsets.UTF_8),configString.toByteArray(Charsets.UTF_8).size)
            sendTrackPodCommand("30",connectedDeviceId,"${configString}${crc},#","0",Utility.getCurrentDateTime())

        }else if(deviceType == "OBD")
        {
            // Frame: setparam 1202:TAG;1252:TAG;1302:TAG;1352:TAG, wrapped in a hex packet with lengths and ARC CRC

             var configString = "setparam "
            val sortByTyrePosition = configurations.sortedBy { it.tyrePosition }
            // Only the first four sorted configurations are written, under keys 1202, 1252, 1302
            // and 1352. A fifth is ignored, and the fourth entry has no trailing semicolon.
            sortByTyrePosition.forEachIndexed { index, tagConfiguration ->
                when(index){
                    0 -> configString += "1202:" +  tagConfiguration.tagID.uppercase(Locale.getDefault()) + ";"
                    1 -> configString += "1252:" +  tagConfiguration.tagID.uppercase(Locale.getDefault()) +';'
                    2 -> configString += "1302:" +  tagConfiguration.tagID.uppercase(Locale.getDefault()) +';'
                    3 -> configString += "1352:" +  tagConfiguration.tagID.uppercase(Locale.getDefault())
                }
            }
            val text =  Utility.stringToHex(configString)
            // The text length is a byte count in hex: 40 hex characters give 20, written as 14,
            // which is then passed to Utility.addBeforeZero with 8 minus its length.
            val textLength = (text.length / 2).toString(16)
            val declarationLength = "0C0105" + Utility.addBeforeZero(8 - textLength.length,textLength) + text + "01"
            // The frame length counts the bytes of the whole declaration, so 60 hex characters
            // give 30, written as 1e. The ARC CRC is computed over the declaration after
            // Utility.hexToAscii.
            val frameLength = declarationLength.length/2
            val packetLength = frameLength.toString(16)
            val packetLengthEightByte = Utility.addBeforeZero(8 - packetLength.length,packetLength)
            val configStringStart = Utility.hexToAscii(declarationLength)
            val arcCrc =  Utility.getARCCRC(configStringStart.toByteArray(Charsets.UTF_8),configStringStart.toByteArray(Charsets.UTF_8).size)
            // The frame starts with eight zero characters, followed by the padded packet length,
            // the declaration and the padded CRC.
            val obdFrame = "00000000$packetLengthEightByte$declarationLength" + Utility.addBeforeZero(8 - arcCrc.length,arcCrc)
            sendOBDConfigCommand(connectedDeviceId,obdFrame,"0",Utility.getCurrentDateTime())
        }
    }

    private fun getVehiclesFirstTime(isSync : Boolean) {
        // Unlike the take(1) path in getVehicles1, this subscription stays open, so any further
        // list the repository emits reaches the view until disposeBag is cleared.
        val disposable =
            repository.getVehicles(isSync).subscribeOn(computationScheduler).observeOn(uiScheduler, true).subscribe(
                {
                    view?.onVehiclesLoaded(it)
                }, {
                    Timber.e(it)
                }, {
                }
            )

        disposeBag.add(disposable)
    }

    @SuppressLint("CheckResult")
    private fun sendTpmsDataToCloud(configurations: List<TagConfiguration>) {
        Timber.d("Bulk configurations added success $configurations")
        // The session's own upload starts first, separate from the request built below. That
        // request is sent only when it has at least one entry, and its result is ignored.
        SensorDetectionSession.sendBleDataToCloud(repository,disposeBag,appPreferences)
        val values = getScanningData1(configurations)
        if(!values.data.isNullOrEmpty()){
            val single =
                repository.sendBleDataToCloud(values).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            single.subscribe(
                {
                },
                {
                }
            )
        }
    }

    private fun getScanningData1(tagConfig: List<TagConfiguration>): BleScanningRequest {
        try {

            // Collects one details object for each input configuration's vehicle; the caller has
            // already reduced the input to one configuration per vehicle.
            val bleScanningDetails: MutableList<BleScanningDetails> = ArrayList()


            for (configuration in tagConfig) {
                val vehicle_details = repository.getVehicle(configuration.vehicleRegistrationNo)
                if(vehicle_details != null) {
                    val configs = repository.getConfigurations(vehicle_details.registrationNo)
                    // Vehicles whose tpmsProductCode is none or empty are skipped. Connected
                    // vehicles are also skipped unless their device is HUD_BLE or SMART_STICK.
                    if(vehicle_details.tpmsProductCode == "none" || vehicle_details.tpmsProductCode == "") continue
                    if (!vehicle_details.connectedStatus || vehicle_details.deviceType == "HUD_BLE" || vehicle_details.deviceType == "SMART_STICK") {
                        val details = BleScanningDetails()
                        // Bikes are sent as type 2, with TYRE_1A in slot 0 and TYRE_2A in slot 1.
                        // Other vehicles are sent as type 1, with TYRE_1A, TYRE_1B, TYRE_2A,
                        // TYRE_2B and TYRE_3A in slots 0 to 4.
                        if (vehicle_details.vehicleType == AddVehicleType.BIKE.vehicleType) {

                            for (config in configs) {

                                // The vehicle fields are written again, with the same values, for
                                // each matching configuration. A position without a reading leaves
                                // its slot unset, and a vehicle with no configurations still adds
                                // an empty details object.
                                if (config.vehicleRegistrationNo == vehicle_details.registrationNo) {
                                    details.vehicleNo = vehicle_details.registrationNo
                                    details.vehicleType = "2"
                                    details.vehicleId = vehicle_details.serverVehicleID
                                    details.deviceDateTime = Utility.getLocalToUTCDate(
                                        Utility.getCurrentDateAndTime()
                                    )

                                    when (config.tyrePosition) {

                                        TyrePosition.TYRE_1A.position -> {
                                            config.tireReading?.apply {
                                                details.pressure0 = currentPressure.toString()
                                                details.temperature0 = config.tireReading?.currentTemperature.toString()
                                                details.battery0 = config.tireReading?.battery.toString()
                                                details.event0 =  ""
                                                // Every reading that is sent must have
                                                // lastReportedTime set, or the !! throws, and the
                                                // catch below then returns an empty request.
                                                details.dateTime0 = Utility.getLocalToUTCDate(config.tireReading?.lastReportedTime!!)
                                            }
                                        }

                                        TyrePosition.TYRE_2A.position -> {

                                            config.tireReading?.apply {
                                                details.pressure1 = currentPressure.toString()
                                                details.temperature1 = config.tireReading?.currentTemperature.toString()
                                                details.battery1 = config.tireReading?.battery.toString()
                                                details.event1 = ""
                                                details.dateTime1 = Utility.getLocalToUTCDate(config.tireReading?.lastReportedTime!!)
                                            }
                                        }

                                    }
                                }
                            }
                        } else {

                            for (config in configs) {

                                if (config.vehicleRegistrationNo == vehicle_details.registrationNo) {
                                    details.vehicleNo = vehicle_details.registrationNo
                                    details.vehicleType = "1"
                                    details.vehicleId = vehicle_details.serverVehicleID
                                    details.deviceDateTime = Utility.getLocalToUTCDate(
                                        Utility.getCurrentDateAndTime()
                                    )

                                    when (config.tyrePosition) {

                                        TyrePosition.TYRE_1A.position -> {
                                            config.tireReading?.apply {
                                                details.pressure0 = currentPressure.toString()
                                                details.temperature0 = config.tireReading?.currentTemperature.toString()
                                                details.battery0 = config.tireReading?.battery.toString()
                                                details.event0 = ""
                                                details.dateTime0 = Utility.getLocalToUTCDate(config.tireReading?.lastReportedTime!!)
                                            }
                                        }

                                        TyrePosition.TYRE_1B.position -> {
                                            config.tireReading?.apply {
                                                details.pressure1 = currentPressure.toString()
                                                details.temperature1 = config.tireReading?.currentTemperature.toString()
                                                details.battery1 = config.tireReading?.battery.toString()
                                                details.event1 = ""
                                                details.dateTime1 = Utility.getLocalToUTCDate(config.tireReading?.lastReportedTime!!)
                                            }
                                        }

                                        TyrePosition.TYRE_2A.position -> {

                                            config.tireReading?.apply {
                                                details.pressure2 = currentPressure.toString()
                                                details.temperature2 = config.tireReading?.currentTemperature.toString()
                                                details.battery2 = config.tireReading?.battery.toString()
                                                details.event2 = ""
                                                details.dateTime2 = Utility.getLocalToUTCDate(config.tireReading?.lastReportedTime!!)
                                            }
                                        }

                                        TyrePosition.TYRE_2B.position -> {
                                            config.tireReading?.apply {
                                                details.pressure3 = currentPressure.toString()
                                                details.temperature3 = config.tireReading?.currentTemperature.toString()
                                                details.battery3 = config.tireReading?.battery.toString()
                                                details.event3 = ""
                                                details.dateTime3 = Utility.getLocalToUTCDate(config.tireReading?.lastReportedTime!!)
                                            }
                                        }

                                        TyrePosition.TYRE_3A.position -> {

                                            config.tireReading?.apply {
                                                details.pressure4 = currentPressure.toString()
                                                details.temperature4 = currentTemperature.toString()
                                                details.battery4 = battery.toString()
                                                details.event4 = ""
                                                details.dateTime4 = Utility.getLocalToUTCDate(lastReportedTime!!)
                                            }

                                        }

                                    }
                                }
                            }
                        }
                        bleScanningDetails.add(details)
                    }
                }
            }

            val data = bleScanningDetails.toList()

            return BleScanningRequest(data)
        }catch (e: Exception){
            // Any exception discards every entry collected so far and returns null data, which
            // sendTpmsDataToCloud then does not send.
            return BleScanningRequest(null)
        }
    }

    private fun deleteVehiclesFromServer(vehicles: List<Vehicle>) {

        // Vehicles without a server ID are left out of the request; only a failure is logged.
        val vehicleSlugJson = prepareDeleteVehicleJsonRequest(vehicles)

        val single =
            repository.deleteVehiclesFromServer(vehicleSlugJson).subscribeOn(computationScheduler)
                .observeOn(uiScheduler)
        single.subscribe({ }, { Timber.e(it) })
            .addToCompositeDisposable(disposeBag)
    }

    private fun syncUnsyncdDeletedVehicles() {

        val single = repository.getUnsyncdDeletedVehicles().subscribeOn(computationScheduler).observeOn(uiScheduler)

        // An empty list leads to no request.
        val disposable = single.filter { it.isNotEmpty() }.subscribe(
            { vehicles ->
                deleteVehiclesFromServer(vehicles)
            }, {
                Timber.e(it)
            }
        )
        disposable.addToCompositeDisposable(disposeBag)
    }

    override fun resetNotificationCounts(){
        // Zeroes only the in-memory badge; alerts in the database keep their viewed state, and
        // getAlertsCount recounts from them.
        notificationCount = 0
    }

}
