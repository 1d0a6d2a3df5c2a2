/*
 * Serves vehicle, trip, distance, TPMS trend and manufacturer data by calling the injected
 * CalvenexService and turning each response envelope into a plain list, with one lookup going to
 * the local CalvenexDao instead. Most remote calls share one shape: the stored authorization token
 * is passed along, responses whose status is not SUCCESS are dropped by filter, and the payload is
 * unwrapped with !!. The vehicle list goes through mapConfigurations, which builds Vehicle objects
 * with their TagConfiguration children and marks the one saved as the widget notification vehicle.
 * The three injected fields must be set before any method runs.
 */
package com.selvivan.calvenex.data.repository.remote

import com.google.gson.JsonArray
import com.selvivan.calvenex.data.api.CalvenexService
import com.selvivan.calvenex.data.database.CalvenexDao
import com.selvivan.calvenex.data.database.model.Alert
import com.selvivan.calvenex.data.database.model.Rotation
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.TyreDetectionEvent
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.database.model.VehicleManufacturer
import com.selvivan.calvenex.data.database.model.VehicleModel
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.preferences.AppPreferences.Companion.PREFS_KEY_AUTHORIZATION_TOKEN
import com.selvivan.calvenex.data.preferences.AppPreferences.Companion.PREFS_KEY_WIDGET_NOTIFICATION_VEHICLE
import com.selvivan.calvenex.data.repository.CalvenexDataSource
import com.selvivan.calvenex.data.repository.remote.model.DailyDistanceDetails
import com.selvivan.calvenex.data.repository.remote.model.TpmsTrendData
import com.selvivan.calvenex.data.repository.remote.model.TripDataDetails
import com.selvivan.calvenex.data.repository.remote.model.TripRouteData
import com.selvivan.calvenex.data.repository.remote.model.VehicleConfigurationResponse
import com.selvivan.calvenex.ui.utility.Utility
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

/**
 * Dependencies arrive only by field injection; nothing in the class fills them, so an injector
 * must populate them before first use or a lateinit access throws.
 */
class CalvenexRemoteDataSource : CalvenexDataSource {

    /**
     * Only getVehicle reads from this DAO; every other implemented method goes to the network.
     */
    @Inject
    lateinit var calvenexDao: CalvenexDao

    /**
     * Supplies both the authorization token and the widget notification vehicle number compared in
     * mapConfigurations.
     */
    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var calvenexService: CalvenexService

    /**
     * Recomputed on every read, so a token saved after login is picked up without recreating this
     * object. It prefixes "Bearer " to the stored value, and only getVehicles and
     * makeFavoriteVehicle send this form; the other calls pass the stored value without the
     * prefix.
     */
    val token: String
        get() = "Bearer ${appPreferences.getPreferences(PREFS_KEY_AUTHORIZATION_TOKEN)}"

    override fun getTyreConfiguration(registrationNo: String, tyrePosition: String): TagConfiguration? {
        TODO("not implemented")
    }

    /**
     * One request is built per call; the isRemote flag is not read.
     */
    override fun getVechicleManufacturerModels(
        isRemote: Boolean,
        manufacturerID: String
    ): Flowable<List<VehicleModel>> =
        calvenexService.getVehicleModelsList(
            manufacturerID,
            appPreferences.getPreferences(PREFS_KEY_AUTHORIZATION_TOKEN)
        )
            .filter {
                // A response with any other status emits nothing, so the subscriber sees the
                // stream complete without a list rather than an error.
                return@filter it.status == SUCCESS
            }
            .map {
                // After the status check, data is expected to be present; if it is null, !! throws
                // inside map and RxJava delivers that as onError.
                return@map it.data!!
            }

    override fun getVehicle(registrationNo: String): Vehicle? {
        // Looked up in the local database, not on the server; null when no vehicle with that
        // number is stored.
        return calvenexDao.getVehicle(registrationNo)
    }

    override fun getVehicleDailyDistance(
        vehicleId: String,
        deviceType: String
    ): Flowable<List<DailyDistanceDetails>> =
        calvenexService.getVehicleDailyDistance(
            vehicleId,
            deviceType,
            appPreferences.getPreferences(PREFS_KEY_AUTHORIZATION_TOKEN)
        )
            .filter {
                // Same envelope handling as the manufacturer models call: non-success responses
                // are skipped, and a null data field errors the stream.
                return@filter it.status == SUCCESS
            }.map {
                return@map it.data!!
            }

    /**
     * Converts a Gson JsonArray of IDs into a String array in the same order; an empty array gives
     * an empty result. Each element is read with asString, so one element that can't be read as a
     * string makes the whole call throw.
     */
    fun getVehicleIDs(vehicleIDsArray: JsonArray): Array<String> {
        val devices = ArrayList<String>()

        for (element in vehicleIDsArray) {
            devices.add(element.asString)
        }

        return devices.toTypedArray()
    }

    override fun getVehicleOdometerReading(registrationNo: String): Long {
        TODO("not implemented")
    }

    override fun getVehicleRegNoIfAnyTagUsed(tagID: String): String? {
        TODO("not implemented")
    }

    override fun getVehicleTripDetails(
        vehicleServerId: String,
        startDate: String,
        endDate: String
    ): Flowable<List<TripDataDetails>> =
        calvenexService.getVehicleTripDetails(
            vehicleServerId,
            startDate,
            endDate,
            appPreferences.getPreferences(PREFS_KEY_AUTHORIZATION_TOKEN)
        )
            .filter {
                // Success-only filtering again, so a failed trip query for the date range yields
                // an empty completion, not an error.
                return@filter it.status == SUCCESS
            }.map {
                return@map it.data!!
            }

    override fun getVehicleRotation(vehicleRegistrationNo: String): Rotation? {
        TODO("not implemented")
    }

    /**
     * Unlike the other calls there is no status filter here: every response is mapped, and the
     * refreshFromServer argument is not read.
     */
    override fun getVehicles(refreshFromServer: Boolean): Flowable<List<Vehicle>> =
        calvenexService.getAllVehicles(token)
            .map {
                // The unchecked cast trusts the payload to be a list of
                // VehicleConfigurationResponse; a null vehicleResponse fails this cast and the
                // stream ends in error.
                return@map mapConfigurations(it.vehicleResponse as List<VehicleConfigurationResponse>)
            }
            .toFlowable()

    override fun getVehiclesCount(): Int {
        TODO("not implemented")
    }

    override fun getVehiclesManufacturer(vehicleGroup: String): Flowable<List<VehicleManufacturer>> =
        calvenexService.getAllVehicleManufacturersList(
            vehicleGroup,
            appPreferences.getPreferences(PREFS_KEY_AUTHORIZATION_TOKEN)
        )
            .filter {
                // Manufacturers for the given vehicleGroup are emitted only on a SUCCESS status.
                return@filter it.status == SUCCESS
            }
            .map {
                return@map it.data!!
            }

    override fun getWidgetVehiclesConfigurations(vehicleRegNo: String): Flow<List<TagConfiguration>> {
        TODO("Not yet implemented")
    }

    override fun getWidgetNotificationSelectedVehicle(): Vehicle? {
        TODO("Not yet implemented")
    }


    override fun getWidgetVehiclesCloudConfigurations(vehicleRegNo: String): List<TagConfiguration> {
        TODO("Not yet implemented")
    }


    override fun getWidgetSelectedVehicle(): Vehicle? {
        TODO("Not yet implemented")
    }

    override fun getWidgetNotificationConfigurations(vehicleRegNo: String): List<TagConfiguration> {
        TODO("Not yet implemented")
    }

    override fun getTyreDetectionEvent(tagID: String): TyreDetectionEvent? {
        TODO("not implemented")
    }

    override fun getUnsyncedVehicles(): Flowable<List<Vehicle>> {
        TODO("not implemented")
    }

    override fun getUnsyncedVehiclesConfigurations(): Flowable<List<TagConfiguration>> {
        TODO("not implemented")
    }


    override fun getUnsyncdDeletedVehicles(): Flowable<List<Vehicle>> {
        TODO("not implemented")
    }

    override fun insertAlert(alert: Alert) {
        TODO("not implemented")
    }

    override fun isTagAlreadyUsed(tagID: String): Boolean {
        TODO("not implemented")
    }

    override fun isValidQRCode(tagID: String): Boolean {
        TODO("not implemented")
    }

    override fun getTpmsTrendData(deviceId: String, deviceType: String): Flowable<List<TpmsTrendData>> =
        calvenexService.getTpmsTrendData(
            deviceId,
            deviceType,
            appPreferences.getPreferences(PREFS_KEY_AUTHORIZATION_TOKEN)
        ).filter {
            // Trend data follows the same success filter and non-null unwrap as the other list
            // calls.
            return@filter it.status == SUCCESS
        }.map {
            return@map it.data!!
        }

    override fun getTripDetails(deviceId: String): Flowable<List<TripDataDetails>> =
        calvenexService.getTripDetails(
            deviceId,
            appPreferences.getPreferences(PREFS_KEY_AUTHORIZATION_TOKEN)
        )
            .filter {
                return@filter it.status == SUCCESS
            }
            .map {
                return@map it.data!!
            }

    override fun getTripRouteDetails(
        deviceId: String,
        tripStartTime: String,
        tripEndTime: String,
        deviceType: String
    ): Flowable<List<TripRouteData>> =
        calvenexService.getTripRouteDetails(
            deviceId,
            tripStartTime,
            tripEndTime,
            deviceType,
            appPreferences.getPreferences(PREFS_KEY_AUTHORIZATION_TOKEN)
        )
            .filter {
                return@filter it.status == SUCCESS
            }
            .map {
                // This endpoint carries its payload in tripRouteData rather than data, so a null
                // tripRouteData errors the stream.
                return@map it.tripRouteData!!
            }

    /**
     *
     * Make vehicle configurations
     *
     * @param vehiclesResponse Vehicles response from the server
     *
     * @return Returns the List<Vehicles> list vehicles with configurations
     * */
    fun mapConfigurations(vehiclesResponse: List<VehicleConfigurationResponse>?): List<Vehicle> {
        val vehicles = arrayListOf<Vehicle>()
        // Read once before the loop; every vehicle whose number matches it gets
        // widgetNotificationSelected set, so if several entries share that number all are marked.
        val vehicleRegNo = appPreferences.getPreferences(PREFS_KEY_WIDGET_NOTIFICATION_VEHICLE)
        // A null list throws here; an empty list returns an empty result.
        for (vehicleResponse in vehiclesResponse!!) {
            val vehicle = Vehicle()

            vehicle.vehicleTypeID = vehicleResponse.vehicleTypeID
            vehicle.serverVehicleID = vehicleResponse.serverID

            vehicle.registrationNo = vehicleResponse.vehicleNo
            vehicle.isFavorite = vehicleResponse.isFavorite
            vehicle.shareStatus = vehicleResponse.shareStatus
            // Missing server values fall back to defaults: for example a null overSpeed becomes 80
            // and a null hudInterval becomes 10, while nullable text fields become empty strings
            // except tpmsProductCode, which becomes "none".
            vehicle.tpmsProductCode = vehicleResponse.tpmsProductCode ?: "none"
            vehicle.connectedStatus = vehicleResponse.connectedStatus
            vehicle.connectedDeviceId = vehicleResponse.connectedDeviceId ?: ""
            vehicle.deviceMacId = vehicleResponse.deviceMacId ?: ""
            vehicle.deviceType = vehicleResponse.deviceType ?: ""
            vehicle.recommendedPressure = vehicleResponse.recommendedPressure
            vehicle.connectedKitType = vehicleResponse.connectedKitType ?: ""
            vehicle.overSpeed = vehicleResponse.overSpeed ?: 80
            vehicle.smartTyreVehicleStatus = vehicleResponse.smartTyreVehicleStatus
            vehicle.hudSyncStatus = vehicleResponse.hudSyncStatus
            vehicle.hudSyncSource = vehicleResponse.hudSyncSource ?: ""
            vehicle.hudFirmwareVersion = vehicleResponse.hudFirmwareVersion ?: ""
            // Set to false first so that only the match check below can turn it on.
            vehicle.widgetNotificationSelected = false
            vehicle.purchaseType = vehicleResponse.purchaseType ?: ""
            vehicle.hudHardwareVersion = vehicleResponse.hudHardwareVersion ?: ""
            vehicle.hudInterval = vehicleResponse.hudInterval ?: 10
            vehicle.buzzerStatus = vehicleResponse.buzzerStatus ?: true

            if(vehicleResponse.vehicleNo == vehicleRegNo) {
                vehicle.widgetNotificationSelected = true
            }
            // Only the first odometer entry is used; later entries are ignored, and with none the
            // odometer fields keep the Vehicle defaults.
            if(!vehicleResponse.odometerDetails.isEmpty()) {
                vehicle.odometerUpdateTimestamp =  Utility.convertUTCToLocalOdometer(vehicleResponse.odometerDetails[0].timeStamp)
                vehicle.odometerReading = vehicleResponse.odometerDetails[0].odometerReading
            }
            vehicle.manufacturerId = vehicleResponse.manufacturerID ?: ""
            vehicle.manufacturerName = vehicleResponse.manufacturerName ?: ""
            vehicle.modelId = vehicleResponse.modelId ?: ""
            vehicle.vehicleModelNo = vehicleResponse.vehicleModelNo ?: ""
            vehicle.vehicleImage = vehicleResponse.vehicleImage ?: ""

            val vehicleConfigurations = arrayListOf<TagConfiguration>()

            // When configurationDetail is null, tagConfigurations is not assigned and keeps
            // whatever value a new Vehicle starts with.
            if (vehicleResponse.configurationDetail != null){
                for (configurationResponse in vehicleResponse.configurationDetail!!) {
                    val tyreConfiguration = TagConfiguration()

                    // Position, configuration ID and assigned tag are required: a null in any of
                    // them throws and aborts the whole mapping, so one bad tyre entry fails the
                    // entire vehicle list.
                    tyreConfiguration.tyrePosition = configurationResponse.tirePosition!!
                    // Copied from the vehicle being built so each configuration links back to its
                    // parent by registration number.
                    tyreConfiguration.vehicleRegistrationNo = vehicle.registrationNo
                    tyreConfiguration.serverConfigurationID = configurationResponse.configurationID!!
                    tyreConfiguration.tagID = configurationResponse.assignedTag!!
                    // Thresholds default per tyre when absent: a tyre sent with only lowPressureSP
                    // = 30 ends up with low 30, high 35, high temperature 60 and recommended 32.
                    tyreConfiguration.lowPressure = configurationResponse.lowPressureSP ?: 28
                    tyreConfiguration.highPressure = configurationResponse.highPressureSP ?: 35
                    tyreConfiguration.highTemperature = configurationResponse.highTemperatureSP ?: 60
                    tyreConfiguration.recommendedPressure = configurationResponse.recommendedPressureSP ?: 32
                    tyreConfiguration.tagDetails = configurationResponse.tagDetails ?: true
                    tyreConfiguration.tpmsProductServerId  = configurationResponse.tpmsProductServerId
                    tyreConfiguration.tagType  = configurationResponse.tagType

                    vehicleConfigurations.add(tyreConfiguration)
                }
                vehicle.tagConfigurations = vehicleConfigurations
            }
            vehicles.add(vehicle)
        }
        // Returned as a read-only List copy of the working ArrayList.
        return vehicles.toList()

    }

    /**
     * The request runs on the IO scheduler and the caller gets no result or completion signal. A
     * vehicle without serverVehicleID sends no request at all.
     */
    override fun makeFavoriteVehicle(vehicle: Vehicle) {
        if(vehicle.serverVehicleID != null) {
            calvenexService.makeFavoriteVehicle(
                vehicle.serverVehicleID!!,vehicle.isFavorite,
                token
            )
                .subscribeOn(Schedulers.io())
                .doOnError {
                    // Failures are logged here and again by the error consumer below, so each
                    // failure appears twice in the log.
                    Timber.e(it)
                }
                .subscribe({
                    if (it.status == "success") {
                    }
                }, {
                    Timber.e(it)

                })
        }
    }
}
