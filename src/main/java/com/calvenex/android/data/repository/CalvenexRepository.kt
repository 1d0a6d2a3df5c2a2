/*
 * Sends each CalvenexDataSource call to the injected local source, the remote source, or both, so
 * callers work against one data API. The expense, refuel, reminder and service create paths insert
 * into the local source first, copy the returned row id onto the entity and then pass it to the
 * remote source; their update paths choose a remote add or a remote update from the entity's
 * syncStatus and then write locally. Most reads take one emission, unpack it and collect it back
 * into a single list, so the stream emits once and completes. Server-backed reads either merge a
 * local snapshot with a server fetch through mergeDelayError, or write server data into the local
 * source and then re-read it. Several methods cast a source to its concrete class, so those exact
 * types must be injected.
 */
package com.calvenex.android.data.repository

import com.google.gson.JsonArray
import com.calvenex.android.data.database.model.Alert
import com.calvenex.android.data.database.model.BleScanningData
import com.calvenex.android.data.database.model.ConversionUnit
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.database.model.GlobalConfiguration
import com.calvenex.android.data.database.model.HistoryDetails
import com.calvenex.android.data.database.model.RefuelDetails
import com.calvenex.android.data.database.model.ReminderAlarm
import com.calvenex.android.data.database.model.ReminderDetails
import com.calvenex.android.data.database.model.Rotation
import com.calvenex.android.data.database.model.ServicesDetails
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.TagConfigurationMapping
import com.calvenex.android.data.database.model.TagQRCode
import com.calvenex.android.data.database.model.TpmsProduct
import com.calvenex.android.data.database.model.TpmsProductWithTags
import com.calvenex.android.data.database.model.TreadDepth
import com.calvenex.android.data.database.model.TyreDetectionEvent
import com.calvenex.android.data.database.model.User
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.database.model.VehicleManufacturer
import com.calvenex.android.data.database.model.VehicleModel
import com.calvenex.android.data.database.model.VehicleType
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.local.CalvenexLocalDataSource
import com.calvenex.android.data.repository.remote.CalvenexRemoteDataSource
import com.calvenex.android.data.repository.remote.model.AddMultipleVehicleResponse
import com.calvenex.android.data.repository.remote.model.AddOBDDeviceResponse
import com.calvenex.android.data.repository.remote.model.AddVehicleResponse
import com.calvenex.android.data.repository.remote.model.AlertsData
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.data.repository.remote.model.BleScanningDetails
import com.calvenex.android.data.repository.remote.model.BleScanningRequest
import com.calvenex.android.data.repository.remote.model.DailyDistanceDetails
import com.calvenex.android.data.repository.remote.model.DealerDistrictDetailsResponse
import com.calvenex.android.data.repository.remote.model.DealerShopDetailsResponse
import com.calvenex.android.data.repository.remote.model.DeviceDetailsResponse
import com.calvenex.android.data.repository.remote.model.ForgotPasswordResponse
import com.calvenex.android.data.repository.remote.model.HDBAlerts
import com.calvenex.android.data.repository.remote.model.HudDebugDataDetails
import com.calvenex.android.data.repository.remote.model.LoginResponse
import com.calvenex.android.data.repository.remote.model.OBDDataResponse
import com.calvenex.android.data.repository.remote.model.ObdDataDetails
import com.calvenex.android.data.repository.remote.model.PermissionSettings
import com.calvenex.android.data.repository.remote.model.ProductValidationResponse
import com.calvenex.android.data.repository.remote.model.RegisterResponse
import com.calvenex.android.data.repository.remote.model.SharedUsersResponse
import com.calvenex.android.data.repository.remote.model.SmartTyrePurchaseDetails
import com.calvenex.android.data.repository.remote.model.TpmsTrendData
import com.calvenex.android.data.repository.remote.model.TripDataDetails
import com.calvenex.android.data.repository.remote.model.TripRouteData
import com.calvenex.android.data.repository.remote.model.UploadImageResponse
import com.calvenex.android.data.repository.remote.model.UploadProfileImageResponse
import com.calvenex.android.injection.annotations.Local
import com.calvenex.android.injection.annotations.Remote
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Repository that fronts two CalvenexDataSource implementations: the local database source and the
 * remote server source. Most calls go to just one of them. Write paths usually touch the local
 * source first, then the remote one. Several read paths merge a local snapshot with a server
 * fetch.
 */
class CalvenexRepository @Inject constructor(
    @Local val calvenexLocalDataSource: CalvenexDataSource,
    @Remote val calvenexRemoteDataSource: CalvenexDataSource
) :
    CalvenexDataSource {

    /**
     * Filled by field injection after the constructor runs, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Local only; the Boolean comes straight from the local source, and nothing goes to the server
     * from here.
     */
    override fun addAlertDataToLocal(alertsData: List<AlertsData>): Boolean {
        return calvenexLocalDataSource.addAlertDataToLocal(alertsData)
    }

    override fun addUser(user: User) {
        calvenexLocalDataSource.addUser(user)
    }

    /**
     * Stores the scan locally only; uploading the same kind of request is a separate call,
     * sendBleDataToCloud.
     */
    override fun addBleDataToLocal(bleScanningDetails: BleScanningRequest) {
        calvenexLocalDataSource.addBleDataToLocal(bleScanningDetails)
    }

    override fun addConversionUnit(conversionUnit: ConversionUnit) {
        calvenexLocalDataSource.addConversionUnit(conversionUnit)
    }

    override fun addVehicles(vehicles: List<Vehicle>) {
        TODO("not implemented")
    }

    /**
     * The local insert comes first so its row id can be written onto the entity before the remote
     * call; the remote source therefore gets the same id. For example, if the local source returns
     * 42, expenseDetails.id becomes 42, the remote source receives it, and 42 is returned no
     * matter what the remote call does.
     */
    override fun addExpenseDetails(expenseDetails: ExpenseDetails): Long {
        val id = calvenexLocalDataSource.addExpenseDetails(expenseDetails) // Always save into local DB
        expenseDetails.id = id
        calvenexRemoteDataSource.addExpenseDetails(expenseDetails)
        return id
    }

    /**
     * Same local-then-remote order as addExpenseDetails: the local row id is set on the entity
     * before the remote call and is what the method returns.
     */
    override fun addRefuelDetails(refuelDetails: RefuelDetails): Long {
        val id = calvenexLocalDataSource.addRefuelDetails(refuelDetails) // Always save into local DB
        refuelDetails.id = id
        calvenexRemoteDataSource.addRefuelDetails(refuelDetails)
        return id
    }

    /**
     * Alarms are kept in the local source only; unlike addReminderDetails, this path makes no
     * remote call.
     */
    override fun addReminderAlarm(reminderAlarm: ReminderAlarm): Long {
        return calvenexLocalDataSource.addReminderAlarm(reminderAlarm)
    }

    /**
     * The id list is whatever the local source returns for the batch, passed back unchanged.
     */
    override fun addReminderAlarms(reminderAlarms: List<ReminderAlarm>): List<Long> {
        return calvenexLocalDataSource.addReminderAlarms(reminderAlarms)
    }

    /**
     * The reminder gets its local row id before the remote call, so both sources see the same id;
     * the local id is returned.
     */
    override fun addReminderDetails(reminderDetails: ReminderDetails): Long {
        val id = calvenexLocalDataSource.addReminderDetails(reminderDetails) // Always save into local DB
        reminderDetails.id = id
        calvenexRemoteDataSource.addReminderDetails(reminderDetails)
        return id
    }

    /**
     * Same order as the other add methods: local insert, copy the id onto the entity, remote call,
     * return the local id.
     */
    override fun addServicesDetails(servicesDetails: ServicesDetails): Long {
        val id = calvenexLocalDataSource.addServicesDetails(servicesDetails) // Always save into local DB
        servicesDetails.id = id
        calvenexRemoteDataSource.addServicesDetails(servicesDetails)
        return id
    }

    /**
     * Writes only to the local source and returns its row id; server registration of a vehicle
     * goes through addVehicleRequest.
     */
    override fun addVehicle(vehicle: Vehicle): Long {
        return calvenexLocalDataSource.addVehicle(vehicle)
    }

    /**
     * Remote only; nothing is written to the local source here.
     */
    override fun addVehicleModel(vehicleModel: VehicleModel): Single<ApiResponse> {
        return calvenexRemoteDataSource.addVehicleModel(
            vehicleModel
        )
    }

    /**
     * The vehicle is stored locally, with its server id and synced, only after the server accepts
     * it. The response itself is passed through unchanged either way.
     */
    override fun addVehicleRequest(vehicle: Vehicle): Single<AddVehicleResponse> {
        // The handler runs only on a successful emission; an error from the remote Single passes
        // through without reaching it. It receives the vehicle and this repository instance.
        return calvenexRemoteDataSource.addVehicleRequest(vehicle)
            .map(AddVehicleRequestHandler(vehicle, this))
    }

    /**
     * Updates only the local record of the attached device; the server side of attaching is
     * attachConnectedOnVehicle, so a caller that needs both must call both.
     */
    override fun assignConnectedToVehicle(
        vehicleRegNo: String,
        obdDeviceId: String,
        deviceType: String,
        isConnectedAttache: Boolean,
        connectedKitType: String,
        deviceMacId: String,
        syncIdentificationStatus: Boolean,
        hudSyncSource: String
    ) {
        calvenexLocalDataSource.assignConnectedToVehicle(
            vehicleRegNo,
            obdDeviceId,
            deviceType,
            isConnectedAttache,
            connectedKitType,
            deviceMacId,
            syncIdentificationStatus,
            hudSyncSource
        )
    }


    /**
     * Local only; the TPMS assignment flag is not sent to the server here.
     */
    override fun assignTPMSToVehicle(vehicleRegNo: String, tpmsCode: String, isAssigned: Boolean) {
        calvenexLocalDataSource.assignTPMSToVehicle(vehicleRegNo, tpmsCode, isAssigned)
    }

    override fun attachConnectedOnVehicle(
        obdDeviceId: String,
        vehicleServerID: String,
        vehicleRegNo: String,
        trackPodMacId: String,
        deviceType: String,
        isConnectedAttache: Boolean,
        hudSyncSource: String,
        isReplaceDevice: Boolean
    ): Single<AddOBDDeviceResponse> {
        // Remote only: all eight arguments are forwarded in order, and nothing is recorded locally
        // until a caller also uses assignConnectedToVehicle.
        return calvenexRemoteDataSource.attachConnectedOnVehicle(
            obdDeviceId,
            vehicleServerID,
            vehicleRegNo,
            trackPodMacId,
            deviceType,
            isConnectedAttache,
            hudSyncSource,
            isReplaceDevice
        )
    }

    /**
     * Removes alerts from the local source by their Long row ids; server deletion takes string ids
     * through deleteAlertFromServer, and neither method calls the other.
     */
    override fun deleteAlert(id: Array<Long>) {
        calvenexLocalDataSource.deleteAlert(id)
    }

    /**
     * Remote only; the string ids are sent as given, and local alerts are left untouched.
     */
    override fun deleteAlertFromServer(alert: Array<String>): Single<ApiResponse> {
        return calvenexRemoteDataSource.deleteAlertFromServer(alert)
    }

    override fun deleteConfigurations() {
        TODO("not implemented")
    }

    /**
     * Only the remote source is called; it gets both the local id and the server id, which may be
     * null for a record that never reached the server.
     */
    override fun deleteExpenseDetails(id: Long, serverId: String?) {
        calvenexRemoteDataSource.deleteExpenseDetails(id, serverId)

    }

    /**
     * Remote bulk deletion with the ids packed in a JSON array; the local source is not touched
     * here.
     */
    override fun deleteSharedVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse> {
        return calvenexRemoteDataSource.deleteSharedVehiclesFromServer(vehicleIDsArray)
    }

    /**
     * Remote only, with the same JSON array of vehicle ids as the other bulk delete calls.
     */
    override fun deleteSmartTyreVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse> {
        return calvenexRemoteDataSource.deleteSmartTyreVehiclesFromServer(vehicleIDsArray)
    }

    override fun deleteTyreDetectionEvent(vehicleRegistrationNo: Long) {
        calvenexLocalDataSource.deleteTyreDetectionEvent(vehicleRegistrationNo)
    }

    /**
     * Deletion can happen in two places. With a null server id, the local row is removed at once
     * by registration number, and the remote call is still built with that null id. Whatever the
     * id, a successful response removes the local row again by the same registration number. The
     * local source must be a CalvenexLocalDataSource for the cast to succeed.
     */
    override fun deleteVehicle(vehicle_ServerID: String?, registrationNo: String): Single<ApiResponse> {
        // A vehicle without a server ID is deleted from the local DB right away
        if (vehicle_ServerID == null) {
            (calvenexLocalDataSource as CalvenexLocalDataSource).deleteVehicle(registrationNo)
        }

        // The local delete runs inside map, so it happens only when a subscriber receives the
        // response, not when this method returns.
        return calvenexRemoteDataSource.deleteVehicle(vehicle_ServerID, registrationNo).map{
            val apiResponse = it
            // success must be non-null here; a null flag throws inside map and reaches the
            // subscriber as an error instead of a response.
            if (apiResponse.success!!) {
                (calvenexLocalDataSource as CalvenexLocalDataSource).deleteVehicle(registrationNo)
            }
            apiResponse
        }
    }

    /**
     * Keyed by server id, whereas deleteVehicle removes local rows by registration number.
     */
    override fun deleteVehicleLocally(vehicleServerID: String) {
        calvenexLocalDataSource.deleteVehicleLocally(vehicleServerID)
    }

    /**
     * Remote only; the JSON array of vehicle ids is forwarded unchanged.
     */
    override fun deleteVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse> {
        return calvenexRemoteDataSource.deleteVehiclesFromServer(vehicleIDsArray)
    }

    /**
     * Remote only, with the local id and the server id, which may be null.
     */
    override fun deleteServicesDetails(id: Long, serverId: String?) {
        calvenexRemoteDataSource.deleteServicesDetails(id, serverId)
    }

    /**
     * Remote only; same pair of ids as the other delete-details calls.
     */
    override fun deleteReminderDetails(id: Long, serverId: String?) {
        calvenexRemoteDataSource.deleteReminderDetails(id, serverId)
    }

    /**
     * Remote only; the local id and the nullable server id are passed through.
     */
    override fun deleteRefuelingDetails(id: Long, serverId: String?) {
        calvenexRemoteDataSource.deleteRefuelingDetails(id, serverId)
    }

    /**
     * Remote only; no local image path is cleared here.
     */
    override fun deleteProfileImageFromServer(): Single<ApiResponse> {
        return calvenexRemoteDataSource.deleteProfileImageFromServer()
    }

    /**
     * Collects the registration number of each vehicle from the server list, in order, and passes
     * them as one array to the local source's deleteVehicles, which decides which rows to drop.
     * For example, server vehicles A and B give ["A", "B"]; an empty server list passes an empty
     * array. The local source must be a CalvenexLocalDataSource.
     */
    fun deleteVehiclesNotExistOnServer(serverVehicles: List<Vehicle>) {
        val registration_numbers = mutableListOf<String>()

        serverVehicles.forEach {
            registration_numbers.add(it.registrationNo)
        }
        (calvenexLocalDataSource as CalvenexLocalDataSource).deleteVehicles(registration_numbers.toTypedArray())
    }

    /**
     * take(1) keeps only the first remote emission. FetchExpensesHistoryFlatten turns it into a
     * stream of items, and toList gathers them into one list, so the result emits once and
     * completes. page, pageSize and the flag are passed to the remote source unchanged.
     */
    fun fetchExpensesHistoryFromServer(
        vehicleRegNo: String,
        page: Int,
        pageSize: Int,
        isFetchFromServerRequired: Boolean
    ): Flowable<List<HistoryDetails>> {
        return calvenexRemoteDataSource.getExpenseDetails(
            vehicleRegNo,
            page,
            pageSize,
            isFetchFromServerRequired
        )
            .take(1)
            .flatMap(FetchExpensesHistoryFlatten)
            .toList()
            .toFlowable()
    }

    /**
     * Fetches vehicle types from the server once and flattens them through FetchFromServerFlatten
     * into a single list; getAllVehicleTypes uses this as its fallback when the local table is
     * empty.
     */
    fun fetchFromServer(): Flowable<List<VehicleType>> {

        return calvenexRemoteDataSource.getAllVehicleTypes().take(1)
            .flatMap(FetchFromServerFlatten)
            .toList()
            .toFlowable()

    }

    /**
     * The remote source is called with true as its third argument, whatever the caller wanted, and
     * its first emission is flattened into a single list.
     */
    fun fetchHistoryFromServer(
        vehicleRegNo: String,
        page: Int
    ): Flowable<List<HistoryDetails>> {
        return calvenexRemoteDataSource.getHistoryDetails(vehicleRegNo, page, true)
            .take(1)
            .flatMap(FetchHistoryFromServerFlatten)
            .toList()
            .toFlowable()
    }

    /**
     * Syncs server reminders into the local source and then emits the local table rather than the
     * raw server list. The map step calls the local source three times, in this order: add,
     * update, and then delete the rows the server no longer has. Because map comes before take(1),
     * this sync runs for the first server emission only. The local source must be a
     * CalvenexLocalDataSource.
     */
    fun fetchRemindersFromServer(): Flowable<List<ReminderDetails>> {
        return calvenexRemoteDataSource.getAllReminders(true)
            .map { list ->
                (calvenexLocalDataSource as CalvenexLocalDataSource).addRemindersDetails(list)

                (calvenexLocalDataSource as CalvenexLocalDataSource).updateRemindersDetails(list)

                // To delete the reminder deleted from the server
                (calvenexLocalDataSource as CalvenexLocalDataSource).deleteRemindersDeletedFromServer(ArrayList<ReminderDetails>(list))
                // Passes the server list on unchanged; by this point the local writes above are
                // done.
                list
            }
            .take(1)
            .flatMap {
                // Re-reads the local source with false, takes one snapshot and gathers it into a
                // list, so the subscriber sees the merged local state after the sync.
                calvenexLocalDataSource.getAllReminders(false)
                    .take(1)
                    .flatMap { reminderDetailsList ->
                        Flowable.fromIterable(reminderDetailsList)
                            .map { map ->
                                map
                            }
                    }.toList().toFlowable()
            }
    }

    /**
     * Unlike the expense path, the remote call takes no server flag or page size; its first
     * emission is flattened through FetchServicesHistoryFromServerFlatten into one list.
     */
    fun fetchServicesHistoryFromServer(
        vehicleRegNo: String,
        page: Int
    ): Flowable<List<HistoryDetails>> {
        return calvenexRemoteDataSource.getServicesDetails(vehicleRegNo, page)
            .take(1)
            .flatMap(FetchServicesHistoryFromServerFlatten)
            .toList()
            .toFlowable()
    }

    /**
     * The remote source is called with false as the first argument, the same as refresh = false.
     */
    fun fetchVehicleManufacturerModelsFromServer(manufacturerID: String): Flowable<List<VehicleModel>> {
        // Only the first remote emission is used; FetchVehicleManufacturerModelsFromServerFlatten
        // turns it into items, which toList gathers back into a single list.
        return calvenexRemoteDataSource.getVechicleManufacturerModels(
            false,
            manufacturerID
        )
            .take(1)
            .flatMap(FetchVehicleManufacturerModelsFromServerFlatten)
            .toList()
            .toFlowable()
    }

    /**
     * Syncs server vehicles into the local source and returns what the local source then holds.
     * For the first server emission it adds the vehicles, saves their tag configurations, and
     * hands the list to deleteVehiclesNotExistOnServer; after that it reads one local snapshot and
     * emits it as a single list.
     */
    fun fetchVehiclesFromServer(): Flowable<List<Vehicle>> {
        return calvenexRemoteDataSource.getVehicles(true)
            .map { list ->
                calvenexLocalDataSource.addVehicles(list)

                // Calls the local source's saveAllConfigurations directly, not this repository's
                // version, so the configurations keep their syncStatus and no remote save is
                // triggered. The list may hold configurations of several vehicles.
                calvenexLocalDataSource.saveAllConfigurations(getAllConfigurations(list))

                // Runs after the add and the configuration save, so those writes are already in
                // the local source when the local deleteVehicles call is made.
                deleteVehiclesNotExistOnServer(list)
                list
            }
            .take(1)
            .flatMap {
                // The emitted list comes from the local source, not the server, so vehicles the
                // local source still keeps after the sync are included.
                calvenexLocalDataSource.getVehicles(false)
                    .take(1)
                    .flatMap { vehicles ->
                        Flowable.fromIterable(vehicles)
                            .map { vehicle ->
                                vehicle
                            }
                    }
            }
            .toList()
            .toFlowable()
    }

    /**
     * Flattens each vehicle's tagConfigurations into one list, treating null as empty. For
     * example, vehicles with 2, null and 3 configurations give a list of 5, in vehicle order. An
     * empty vehicle list gives an empty list.
     */
    fun getAllConfigurations(vehicles: List<Vehicle>): MutableList<TagConfiguration> {
        val allConfigurations = mutableListOf<TagConfiguration>()

        vehicles.forEach { vehicle ->
            allConfigurations.addAll(vehicle.tagConfigurations ?: emptyList())
        }

        return allConfigurations
    }

    /**
     * Passes the local Flowable through as is, with no take(1), so the caller gets every emission
     * the local source produces.
     */
    override fun getAllAlert(
        dataType: String,
        alertType: Array<String>
    ): Flowable<List<Alert>> {
        return calvenexLocalDataSource.getAllAlert(dataType, alertType)
    }

    override fun getAllAlerts(registrationNo: String): Flowable<List<Alert>> {
        // take(1) makes this a one-off snapshot: the first list from the local source is split
        // into items by fromIterable, the identity map leaves each one unchanged, and toList
        // collects them back into one list. The result emits once and completes, even if the local
        // source would keep emitting.
        return calvenexLocalDataSource.getAllAlerts(registrationNo)
            .take(1)
            .flatMap { alertsList ->
                Flowable.fromIterable(alertsList)
                    .map { map ->
                        map
                    }
            }.toList().toFlowable()
    }

    override fun getAllReminders(fromServer: Boolean): Flowable<List<ReminderDetails>> {
        // With false, the result is one local snapshot. With true, mergeDelayError subscribes to a
        // local snapshot and to fetchRemindersFromServer together, so the subscriber can receive
        // two lists in whichever order they arrive; an error from one side is held back until the
        // other finishes.
        if (!fromServer) {
            //Get the data from local DB
            return calvenexLocalDataSource.getAllReminders(false)
                .take(1)
                .flatMap { reminderDetailsList ->
                    Flowable.fromIterable(reminderDetailsList)
                        .map { map ->
                            map
                        }
                }.toList().toFlowable()
        } else {
            // Combine the local data and server fetched Data
            return Flowable.mergeDelayError(
                // Get the data from local DB
                calvenexLocalDataSource.getAllReminders(false)
                    .take(1)
                    .flatMap { reminderDetailsList ->
                        Flowable.fromIterable(reminderDetailsList)
                            .map { map ->
                                map
                            }
                    }.toList().toFlowable(),
                //Get the data from server
                fetchRemindersFromServer()
            )
        }
    }

    /**
     * Synchronous local read; no server call.
     */
    override fun getAllUnviewedAlerts(): List<Alert> {
        return calvenexLocalDataSource.getAllUnviewedAlerts()
    }

    override fun getAllVehiclesFromLocal(): List<Vehicle> {
        return calvenexLocalDataSource.getAllVehiclesFromLocal()
    }

    /**
     * A single snapshot of the local registration numbers, re-collected into one list that emits
     * once.
     */
    override fun getAllVehiclesRegistrationNo(): Flowable<List<String>> {
        //Get the data from local DB
        return calvenexLocalDataSource.getAllVehiclesRegistrationNo()
            .take(1)
            .flatMap { list ->
                Flowable.fromIterable(list)
                    .map { map ->
                        map
                    }
            }
            .toList()
            .toFlowable()
    }

    /**
     * Same one-shot snapshot as getAllVehiclesRegistrationNo, here for tyre ids from the local
     * source.
     */
    override fun getAllVehiclesTyreIDs(): Flowable<List<String>> {
        //Get the data from local DB
        return calvenexLocalDataSource.getAllVehiclesTyreIDs()
            .take(1)
            .flatMap { list ->
                Flowable.fromIterable(list)
                    .map { map ->
                        map
                    }
            }
            .toList()
            .toFlowable()
    }

    /**
     * Returns the local coroutine Flow unchanged, without converting it to an Rx type or limiting
     * it to one emission.
     */
    override fun getAllVehiclesForWidget(): Flow<List<Vehicle>> {
        // Get the data from local db
        return calvenexLocalDataSource.getAllVehiclesForWidget()
    }

    /**
     * Falls back to the server only when the local table is empty. A non-empty local list passes
     * the filter and is emitted. An empty one is dropped, the stream completes empty, and
     * switchIfEmpty then subscribes to fetchFromServer. fetchFromServer() is called while the
     * chain is built, but its Flowable is subscribed only in the empty case.
     */
    override fun getAllVehicleTypes(): Flowable<List<VehicleType>> {
        //Get the data from local DB
        return calvenexLocalDataSource.getAllVehicleTypes()
            .take(1)
            .flatMap { vehicleTypes ->
                Flowable.fromIterable(vehicleTypes)
                    .map { vehicleType ->
                        vehicleType
                    }
            }.toList().toFlowable()
            // Get the data from server, if data is empty in local DB
            .filter { list -> list.isNotEmpty() }
            .switchIfEmpty(
                //Get the data from server
                fetchFromServer()
            )

    }

    /**
     * Synchronous local read of the configurations for every vehicle.
     */
    override fun getAllVehiclesConfigurations(): List<TagConfiguration> {
        return calvenexLocalDataSource.getAllVehiclesConfigurations()
    }

    /**
     * May return null when the local source has no record for the registration number.
     */
    override fun getBleCloudLastUpdate(registration_no: String): BleScanningData? {
        return calvenexLocalDataSource.getBleCloudLastUpdate(registration_no)
    }

    /**
     * One snapshot of the remote BLE data, unpacked and gathered back into a single list; nothing
     * is saved locally here.
     */
    override fun getBleDataFromCloud(vehicleServerID: String): Flowable<List<BleScanningDetails>> {
        return calvenexRemoteDataSource.getBleDataFromCloud(vehicleServerID)
            .take(1)
            .flatMap { bleDetails ->
                Flowable.fromIterable(bleDetails)
                    .map {
                        it
                    }
            }
            .toList()
            .toFlowable()
    }

    /**
     * Passed through without take(1), so the caller sees every emission the remote source
     * produces.
     */
    override fun getCloudAlerts(deviceID: String): Flowable<List<AlertsData>> {
        return calvenexRemoteDataSource.getCloudAlerts(deviceID)
    }

    override fun getCloudDataForWidget(
        deviceId: String,
        dataType: String,
        vehicleType: String,
        isConnectedAttache: Boolean,
        deviceType: String
    ): Flowable<List<ObdDataDetails>> {
        // doOnNext hands the raw server list to the local source before flattening, so the local
        // copy is written before the subscriber gets the list. The vehicle type, attach flag and
        // device type go to both calls. Only the first emission is used;
        // GetCloudDataForWidgetFlatten turns it into the items that toList gathers.
        return calvenexRemoteDataSource.getCloudDataForWidget(
            deviceId,
            dataType,
            vehicleType,
            isConnectedAttache,
            deviceType
        )
            .take(1)
            .doOnNext { connectedData ->
                calvenexLocalDataSource.saveAllConnectedData(
                    connectedData, vehicleType,
                    isConnectedAttache, deviceType
                )
            }
            .flatMap(GetCloudDataForWidgetFlatten)
            .toList()
            .toFlowable()
    }

    fun getAssignedProductsFromServer(): Flowable<List<TpmsProductWithTags>> {
        // The first server emission is saved to the local source through doOnNext before it is
        // unpacked and re-collected, so the local copy matches what the subscriber gets.
        return calvenexRemoteDataSource.getQRCodes().take(1).doOnNext { tpmsProductWithTags ->
            calvenexLocalDataSource.saveTpmsProducts(tpmsProductWithTags)
        }.flatMap { list ->
            Flowable.fromIterable(list)
                .map { map ->
                    map
                }
        }.toList().toFlowable()
    }

    override fun getConfigurations(
        registrationNo: String
    ):MutableList<TagConfiguration> {
        // toMutableList builds a new list, so the caller can change it without touching the list
        // the local source returned.
        return calvenexLocalDataSource.getConfigurations(registrationNo).toMutableList()
    }

    override fun getConnectedVehicles(): Flowable<List<Vehicle>> {
        return calvenexLocalDataSource.getConnectedVehicles()
    }

    override fun getConversionUnit(): ConversionUnit? {
        return calvenexLocalDataSource.getConversionUnit()
    }

    override fun getDealerDetails(
        districtId: String,
        dealerName: String
    ): Flowable<DealerShopDetailsResponse> {
        // Remote only; the response is passed through without take(1) or any local write.
        return calvenexRemoteDataSource.getDealerDetails(districtId, dealerName)
    }

    /**
     * Remote lookup by dealer code; the response is passed through unchanged.
     */
    override fun getDealerDetailsByCustomerCode(dealerCode: String): Flowable<DealerShopDetailsResponse> {
        return calvenexRemoteDataSource.getDealerDetailsByCustomerCode(dealerCode)
    }

    override fun getExpenseDetails(
        vehicleRegNo: String,
        page: Int,
        pageLength: Int,
        fromServer: Boolean
    ): Flowable<List<HistoryDetails>> {
        // The result is either a merged local-and-server stream or a single local snapshot,
        // depending on the branch below.
        val data: Flowable<List<HistoryDetails>>
        // The server is asked only for the first page, and only when fromServer is true. For
        // example, page 1 with true merges the local snapshot and the server fetch, so up to two
        // lists arrive in either order; page 2, or false, reads the local source alone.
        if (page == 1 && fromServer) {
            // Combine the local data and server fetched Data
            data = Flowable.mergeDelayError(
                calvenexLocalDataSource.getExpenseDetails(vehicleRegNo, page, pageLength, fromServer)
                    .take(1)
                    .flatMap { expensesHistoryList ->
                        Flowable.fromIterable(expensesHistoryList)
                            .map {
                                it
                            }
                    }.toList().toFlowable(),
                //Get the data from server
                fetchExpensesHistoryFromServer(vehicleRegNo, page, pageLength, fromServer)
            )
        } else {
            // The local branch still passes fromServer to the local source, so a false flag on
            // page 1 reaches it unchanged.
            data = calvenexLocalDataSource.getExpenseDetails(vehicleRegNo, page, pageLength, fromServer)
                .take(1)
                .flatMap { expensesHistoryList ->
                    Flowable.fromIterable(expensesHistoryList)
                        .map {
                            it
                        }
                }.toList().toFlowable()
        }

        return data
    }

    /**
     * One local snapshot of the expense rows for this id, re-collected into a single list.
     */
    override fun getExpenseInfo(expenseId: Long): Flowable<List<ExpenseDetails>> {
        return calvenexLocalDataSource.getExpenseInfo(expenseId)
            .take(1)
            .flatMap { expensesList ->
                Flowable.fromIterable(expensesList)
                    .map {
                        val list = it
                        return@map list
                    }
            }
            .toList().toFlowable()
    }

    /**
     * Synchronous local read; null when the local source has no global configuration for the
     * vehicle.
     */
    override fun getGlobalConfigurations(registrationNo: String): GlobalConfiguration? {
        return calvenexLocalDataSource.getGlobalConfigurations(registrationNo)
    }

    /**
     * fromIterable is used without a map step, so the first remote list is unpacked and gathered
     * back into one list as it is.
     */
    override fun getHdbAlertDetails(deviceId: String): Flowable<List<HDBAlerts>> {
        return calvenexRemoteDataSource.getHdbAlertDetails(deviceId).take(1)
            .flatMap { alerts ->
                Flowable.fromIterable(alerts)
            }
            .toList()
            .toFlowable()
    }

    override fun getHistoryDetails(
        vehicleRegNo: String,
        page: Int,
        fromServer: Boolean
    ): Flowable<List<HistoryDetails>> {

        // Same rule as getExpenseDetails: only page 1 with fromServer true merges the local
        // snapshot with fetchHistoryFromServer; every other call reads one local snapshot.
        if (page == 1 && fromServer) {
            // Combine the local data and server fetched Data
            return Flowable.mergeDelayError(
                calvenexLocalDataSource.getHistoryDetails(vehicleRegNo, page, fromServer)
                    .take(1)
                    .flatMap { historyList ->
                        Flowable.fromIterable(historyList)
                            .map {
                                val list = it
                                return@map list
                            }
                    }.toList().toFlowable(),
                //Get the data from server
                fetchHistoryFromServer(vehicleRegNo, page)
            )
        } else {
            // The local source gets the caller's page and flag unchanged.
            return calvenexLocalDataSource.getHistoryDetails(vehicleRegNo, page, fromServer)
                .take(1)
                .flatMap { historyList ->
                    Flowable.fromIterable(historyList)
                        .map {
                            val list = it
                            return@map list
                        }
                }.toList().toFlowable()
        }
    }

    /**
     * Local Flowable returned as is, without take(1).
     */
    override fun getHudVehicles(): Flowable<List<Vehicle>> {
        return calvenexLocalDataSource.getHudVehicles()
    }

    /**
     * Synchronous local read; the id comes straight from the local source.
     */
    override fun getLastRowIDFromTagConfiguration(): Long {
        return calvenexLocalDataSource.getLastRowIDFromTagConfiguration()
    }

    /**
     * One local snapshot of the two most recent tread depths per tyre, gathered into a single
     * list.
     */
    override fun getLastTwoTreadDepthsForAllTyres(registrationNo: String): Flowable<List<TreadDepth>> {
        return calvenexLocalDataSource.getLastTwoTreadDepthsForAllTyres(registrationNo)
                .take(1)
                .flatMap { treads ->
                    Flowable.fromIterable(treads)
                            .map {
                                it
                            }
                }.toList().toFlowable()
    }

    override fun getNonConnectedDevice(): Flowable<List<Vehicle>> {
        return calvenexLocalDataSource.getNonConnectedDevice()
    }

    /**
     * Remote only; the response Flowable is passed through unchanged.
     */
    override fun getObdDetails(
        deviceId: String,
        dataType: String
    ): Flowable<OBDDataResponse> {
        return calvenexRemoteDataSource.getObdDetails(deviceId, dataType)
    }

    /**
     * Synchronous local read; null when the local source has nothing for the vehicle.
     */
    override fun getPreviousTreadDepthForAllTyres(registrationNo: String): List<TreadDepth>? {
        return calvenexLocalDataSource.getPreviousTreadDepthForAllTyres(registrationNo)
    }

    /**
     * Synchronous local lookup by tyre id; null when the local source has no earlier reading.
     */
    override fun getPreviousTreadDepthForTyre(tyreID: String): TreadDepth? {
        return calvenexLocalDataSource.getPreviousTreadDepthForTyre(tyreID)
    }

    /**
     * Merges one local snapshot of products with getAssignedProductsFromServer, which also saves
     * the server list locally; the subscriber can receive two lists in either order, and errors
     * wait until both sides finish.
     */
    override fun getQRCodes(): Flowable<List<TpmsProductWithTags>> {
        return Flowable.mergeDelayError(
            calvenexLocalDataSource.getQRCodes().take(1)
                .flatMap { tpmsProductWithTags ->
                    Flowable.fromIterable(tpmsProductWithTags)
                            .map { map ->
                                map
                            }
                }.toList().toFlowable(),
            getAssignedProductsFromServer()
        )
    }

    override fun getRefuelingDetails(
        vehicleRegNo: String,
        page: Int,
        fromServer: Boolean
    ): Flowable<List<HistoryDetails>> {
        // Reads only the local source, even when fromServer is true; the flag is forwarded to the
        // local source and no remote fetch happens here.
        return calvenexLocalDataSource.getRefuelingDetails(vehicleRegNo, page, fromServer)
                .take(1)
                .flatMap { refuelingHistoryList ->
                    Flowable.fromIterable(refuelingHistoryList)
                            .map {
                                it
                            }
                }.toList().toFlowable()

    }

    /**
     * One local snapshot of the refuel rows for the id, gathered into a single list.
     */
    override fun getRefuelingInfo(refuelingId: Long): Flowable<List<RefuelDetails>> {
        return calvenexLocalDataSource.getRefuelingInfo(refuelingId)
            .take(1)
            .flatMap { refuelsList ->
                Flowable.fromIterable(refuelsList)
                    .map {
                        val list = it
                        return@map list
                    }
            }
            .toList().toFlowable()
    }

    /**
     * Local snapshot for one vehicle; unlike getAllReminders, no server fetch is merged in here.
     */
    override fun getReminderDetails(vehicleRegNo: String): Flowable<List<ReminderDetails>> {
        return calvenexLocalDataSource.getReminderDetails(vehicleRegNo)
                .take(1)
                .flatMap { reminderDetailsList ->
                    Flowable.fromIterable(reminderDetailsList)
                            .map { map ->
                                map
                            }
                }.toList().toFlowable()

    }

    /**
     * Synchronous local read of the alarms stored for the reminder.
     */
    override fun getReminderAlarmIds(reminderId: Long): List<ReminderAlarm> {
        return calvenexLocalDataSource.getReminderAlarmIds(reminderId)
    }

    /**
     * One local snapshot of the reminder rows for the id.
     */
    override fun getReminderInfo(reminderId: Long): Flowable<List<ReminderDetails>> {
        return calvenexLocalDataSource.getReminderInfo(reminderId)
            .take(1)
            .flatMap { remindersList ->
                Flowable.fromIterable(remindersList)
                    .map {
                        val list = it
                        return@map list
                    }
            }
            .toList().toFlowable()
    }

    /**
     * Returns the Int the local source reports for the vehicle, unchanged.
     */
    override fun getRequiredPressure(registrationNo: String): Int {
        return calvenexLocalDataSource.getRequiredPressure(registrationNo)
    }

    /**
     * Remote search, passed through without take(1).
     */
    override fun getSearchDealerDistrictList(districtName: String): Flowable<DealerDistrictDetailsResponse> {
        return calvenexRemoteDataSource.getSearchDealerDistrictList(districtName)
    }

    /**
     * Unlike the history and expense reads, this merges the local snapshot with the server fetch
     * on every page, not only page 1. Up to two lists reach the subscriber, in either order.
     */
    override fun getServicesDetails(
        vehicleRegNo: String,
        page: Int
    ): Flowable<List<HistoryDetails>> {
        // Combine the local data and server fetched Data
        return Flowable.mergeDelayError(
            // Get the responseModel from local
            calvenexLocalDataSource.getServicesDetails(vehicleRegNo, page)
                .take(1)
                .flatMap { servicesHistoryList ->
                    Flowable.fromIterable(servicesHistoryList)
                        .map {
                            it
                        }
                }.toList().toFlowable(),
            //Get the data from server
            fetchServicesHistoryFromServer(vehicleRegNo, page)
        )
    }

    /**
     * One local snapshot of the service rows for the id.
     */
    override fun getServicesInfo(serviceId: Long): Flowable<List<ServicesDetails>> {
        return calvenexLocalDataSource.getServicesInfo(serviceId)
            .take(1)
            .flatMap {  servicesList ->
                Flowable.fromIterable(servicesList)
                    .map {
                        val list = it
                        return@map list
                    }
            }
            .toList().toFlowable()
    }

    /**
     * Remote only; the Single is returned unchanged.
     */
    override fun getSharedUsersList(vehicleID: String): Single<SharedUsersResponse> {
        return calvenexRemoteDataSource.getSharedUsersList(vehicleID)
    }

    /**
     * Synchronous local lookup; null when the tag id has no configuration in the local source.
     */
    override fun getTagConfiguration(tagID: String): TagConfiguration? {
        return calvenexLocalDataSource.getTagConfiguration(tagID)
    }

    /**
     * Declared non-null, so the local source's result is handed back as a TpmsProduct with no null
     * case at this level.
     */
    override fun getTpmsProduct(tagID: String): TpmsProduct {
        return calvenexLocalDataSource.getTpmsProduct(tagID)
    }

    override fun getTpmsTrendData(
        deviceId: String,
        deviceType: String
    ): Flowable<List<TpmsTrendData>> {
        // Only the first remote emission is used; its items are gathered back into one list, and
        // nothing is cached locally.
        return calvenexRemoteDataSource.getTpmsTrendData(deviceId, deviceType)
            .take(1)
            .flatMap { tpmsTrends ->
                Flowable.fromIterable(tpmsTrends)
                    .map {
                        it
                    }
            }
            .toList()
            .toFlowable()
    }

    override fun getTripDetails(deviceId: String): Flowable<List<TripDataDetails>> {
        // One remote snapshot of trips for the device, returned as a single list.
        return calvenexRemoteDataSource.getTripDetails(deviceId)
                .take(1)
                .flatMap { tripDetails ->
                    Flowable.fromIterable(tripDetails)
                            .map {
                                it
                            }
                }
                .toList()
                .toFlowable()
    }

    override fun getTripRouteDetails(deviceId: String,tripStartTime:String,tripEndTime:String,deviceType: String): Flowable<List<TripRouteData>> {
        // The four arguments go to the remote source in order; the first emission is unpacked and
        // collected into one list.
        return calvenexRemoteDataSource.getTripRouteDetails(deviceId,tripStartTime,tripEndTime,deviceType)
                .take(1)
                .flatMap { routeData ->
                    Flowable.fromIterable(routeData)
                            .map {
                                it
                            }
                }
                .toList()
                .toFlowable()
    }

    override fun getTyreConfiguration(
        registrationNo: String,
        tyrePosition: String
    ): TagConfiguration? {
        // Synchronous local lookup by vehicle and tyre position; null when nothing is configured
        // there.
        return calvenexLocalDataSource.getTyreConfiguration(registrationNo, tyrePosition)
    }

    override fun getTyreDetectionEvent(tagID: String): TyreDetectionEvent? {
        // Synchronous local lookup by tag id; null when no event is stored.
        return calvenexLocalDataSource.getTyreDetectionEvent(tagID)
    }

    override fun getUnsyncdDeletedVehicles(): Flowable<List<Vehicle>> {
        // One local snapshot of the vehicles the local source reports as deleted but not yet
        // synced.
        return calvenexLocalDataSource.getUnsyncdDeletedVehicles()
            .take(1)
            .flatMap { list ->
                Flowable.fromIterable(list)
                    .map { map ->
                        map
                    }
            }.toList().toFlowable()
    }

    override fun getUnsyncedVehicles(): Flowable<List<Vehicle>> {
        // One local snapshot of the unsynced vehicles, emitted once as a single list.
        return calvenexLocalDataSource.getUnsyncedVehicles()
            .take(1)
            .flatMap { list ->
                Flowable.fromIterable(list)
                    .map { map ->
                        map
                    }
            }.toList().toFlowable()
    }

    override fun getUnsyncedVehiclesConfigurations(): Flowable<List<TagConfiguration>> {
        // One local snapshot of the configurations not yet synced, gathered into one list.
        return calvenexLocalDataSource.getUnsyncedVehiclesConfigurations()
                .take(1)
                .flatMap { list ->
                    Flowable.fromIterable(list)
                            .map { map ->
                                map
                            }
                }.toList().toFlowable()
    }

    override fun getVechicleManufacturerModels(
        refresh: Boolean,
        manufacturerID: String
    ): Flowable<List<VehicleModel>> {
        // Every call goes to the server through fetchVehicleManufacturerModelsFromServer, whatever
        // refresh is; the local source is not read.
        return fetchVehicleManufacturerModelsFromServer(manufacturerID)
    }

    override fun getVehicle(registrationNo: String): Vehicle? {
        return calvenexLocalDataSource.getVehicle(registrationNo)
    }

    override fun getVehicleDailyDistance(vehicleId: String, deviceType: String): Flowable<List<DailyDistanceDetails>> {
       // Only the first remote emission is used; its entries are collected into one list.
       return calvenexRemoteDataSource.getVehicleDailyDistance(vehicleId, deviceType)
               .take(1)
               .flatMap { dailyDistanceDetails ->
                   Flowable.fromIterable(dailyDistanceDetails)
                           .map {
                               it
                           }
               }
               .toList()
               .toFlowable()
    }

    override fun getVehicleOdometerReading(registrationNo: String): Long {
        return calvenexLocalDataSource.getVehicleOdometerReading(registrationNo)
    }

    override fun getVehicleRegNoIfAnyTagUsed(tagID: String): String? {
        return calvenexLocalDataSource.getVehicleRegNoIfAnyTagUsed(tagID)
    }

    override fun getVehicleRotation(vehicleRegistrationNo: String): Rotation? {
        return calvenexLocalDataSource.getVehicleRotation(vehicleRegistrationNo)
    }

    override fun getVehicleTripDetails(vehicleServerId: String,startDate:String,endDate:String): Flowable<List<TripDataDetails>> {
       // There is no take(1) here, so toList waits for the remote Flowable to complete and gathers
       // the items of all its emissions into a single list.
       return calvenexRemoteDataSource.getVehicleTripDetails(vehicleServerId,startDate,endDate)
               .flatMap { tripDetails ->
                   Flowable.fromIterable(tripDetails)
                           .map {
                               it
                           }
               }
               .toList()
               .toFlowable()
    }

    override fun getVehicles(fromServer: Boolean): Flowable<List<Vehicle>> {
        // With false, the local Flowable is returned as is, without the take(1) and toList
        // reshaping, so the caller sees every emission the local source produces.
        if(!fromServer) {
            return calvenexLocalDataSource.getVehicles(false)
        }

        // With true, a local snapshot and fetchVehiclesFromServer run together; the subscriber can
        // receive two lists in either order, the second one reflecting the local source after the
        // server sync. The local read is called with true here.
        return Flowable.mergeDelayError(
            calvenexLocalDataSource.getVehicles(fromServer)
                .take(1)
                .flatMap { vehicle ->
                    Flowable.fromIterable(vehicle)
                            .map { map ->
                                map
                            }
                }.toList().toFlowable(),
            fetchVehiclesFromServer()
        )
    }

    override fun getVehiclesCount(): Int {
        return calvenexLocalDataSource.getVehiclesCount()
    }

    /**
     * One remote snapshot of manufacturers for the vehicle group, returned as a single list.
     */
    override fun getVehiclesManufacturer(vehicleGroup: String): Flowable<List<VehicleManufacturer>> {
        return calvenexRemoteDataSource.getVehiclesManufacturer(vehicleGroup)
                .take(1)
                .flatMap { manufacturers ->
                    Flowable.fromIterable(manufacturers)
                            .map {
                                it
                            }
                }
                .toList()
                .toFlowable()
    }

    /**
     * Synchronous local read for the widget notification.
     */
    override fun getWidgetNotificationConfigurations(vehicleRegNo: String): List<TagConfiguration> {
        return calvenexLocalDataSource.getWidgetNotificationConfigurations(vehicleRegNo)
    }

    override fun getWidgetNotificationSelectedVehicle(): Vehicle? {
        return calvenexLocalDataSource.getWidgetNotificationSelectedVehicle()
    }

    /**
     * Synchronous local read; null when the local source has no selected widget vehicle.
     */
    override fun getWidgetSelectedVehicle(): Vehicle? {
        return calvenexLocalDataSource.getWidgetSelectedVehicle()
    }

    override fun getWidgetVehiclesCloudConfigurations(vehicleRegNo: String): List<TagConfiguration> {
        return calvenexLocalDataSource.getWidgetVehiclesCloudConfigurations(vehicleRegNo)
    }

    /**
     * Local coroutine Flow returned unchanged, so it keeps emitting as the local source does.
     */
    override fun getWidgetVehiclesConfigurations(vehicleRegNo: String): Flow<List<TagConfiguration>> {
        return calvenexLocalDataSource.getWidgetVehiclesConfigurations(vehicleRegNo)
    }

    override fun insertAlert(alert: Alert) {
        calvenexLocalDataSource.insertAlert(alert)
    }

    /**
     * Answered from the local source only.
     */
    override fun isTagAlreadyUsed(tagID: String): Boolean {
        return calvenexLocalDataSource.isTagAlreadyUsed(tagID)
    }

    /**
     * Checked against the local source only; server validation goes through validateProduct.
     */
    override fun isValidQRCode(tagID: String): Boolean {
        return calvenexLocalDataSource.isValidQRCode(tagID)
    }

    /**
     * The vehicle is marked unsynced before either call, so both sources receive syncStatus false.
     * The remote call comes before the local update, unlike the create paths.
     */
    override fun makeFavoriteVehicle(vehicle: Vehicle) {
        // Mark the vehicle as not yet synced
        vehicle.syncStatus = false
        calvenexRemoteDataSource.makeFavoriteVehicle(vehicle)
        // Update the local DB
        calvenexLocalDataSource.makeFavoriteVehicle(vehicle)
    }

    /**
     * Local only; the server is not told about the unit change here.
     */
    override fun onUnitChangeUpdateHudStatus(isSynced: Boolean, hudSyncSource: String) {
        calvenexLocalDataSource.onUnitChangeUpdateHudStatus(isSynced, hudSyncSource)
    }

    /**
     * Remote only; no local record is changed here.
     */
    override fun removeObdFromVehicle(deviceId: String, vehicleRegNo: String): Single<ApiResponse> {
        return calvenexRemoteDataSource.removeObdFromVehicle(deviceId, vehicleRegNo)
    }

    /**
     * Local only; removes the given alarm records from the local source.
     */
    override fun removeReminderAlarms(reminderAlarms: List<ReminderAlarm>) {
        calvenexLocalDataSource.removeReminderAlarms(reminderAlarms)
    }

    /**
     * Remote only; the share ids are sent as given.
     */
    override fun removeShare(shareIDs: List<String>): Single<ApiResponse> {
        return calvenexRemoteDataSource.removeShare(shareIDs)
    }

    override fun resendVerificationLink(email: String) :Single<ApiResponse> {
        return calvenexRemoteDataSource.resendVerificationLink(email)
    }

    override fun resetEmailId(email: String): Single<ApiResponse> {
        return calvenexRemoteDataSource.resetEmailId(email)
    }

    /**
     * Each configuration is marked unsynced and saved to the local source one at a time; then a
     * single remote save runs, for the vehicle of the first entry only. For example, three
     * configurations of vehicle A give three local saves and one remote call for A. An empty list
     * saves nothing and makes no remote call.
     */
    override fun saveAllConfigurations(tagConfigurations: List<TagConfiguration>) {
        tagConfigurations.forEach { configuration ->
            configuration.syncStatus = false
            calvenexLocalDataSource.saveConfiguration(tagConfiguration = configuration)
        }

        if (tagConfigurations.isNotEmpty()) {
            saveAllConfigurations(tagConfigurations[0].vehicleRegistrationNo)
        }
    }

    /**
     * Remote only; asks the remote source to save every configuration of the vehicle.
     */
    override fun saveAllConfigurations(vehicleRegNo: String) {
        calvenexRemoteDataSource.saveAllConfigurations(vehicleRegNo)
    }

    override fun deleteVehicles() {
    }

    override fun saveAllConnectedData(bbdDataDetails: List<ObdDataDetails>,vehicleType: String,
                                      isConnectedAttache: Boolean,deviceType:String) {
        TODO("Not yet implemented")
    }

    /**
     * Local only; the types are written to the local source as given.
     */
    override fun saveAllVehicleTypes(vehicleTypes: List<VehicleType>) {
        calvenexLocalDataSource.saveAllVehicleTypes(vehicleTypes)
    }

    override fun saveConfiguration(deviceId: String?, tagConfiguration: TagConfiguration) {
        // Saves one configuration locally, then asks the remote source to save all configurations
        // of that vehicle. deviceId is not forwarded. The remote source must be a
        // CalvenexRemoteDataSource for the cast to succeed.
        calvenexLocalDataSource.saveConfiguration(tagConfiguration = tagConfiguration)
        (calvenexRemoteDataSource as CalvenexRemoteDataSource).saveAllConfigurations(tagConfiguration.vehicleRegistrationNo)

    }

    /**
     * Local only.
     */
    override fun saveGlobalConfiguration(globalConfiguration: GlobalConfiguration) {
        calvenexLocalDataSource.saveGlobalConfiguration(globalConfiguration)
    }

    /**
     * Local only; sets the stored status flag for the vehicle.
     */
    override fun saveGlobalConfigurationStatus(vehicleRegistrationNo: String, status: Boolean) {
        calvenexLocalDataSource.saveGlobalConfigurationStatus(vehicleRegistrationNo, status)
    }

    /**
     * Local only.
     */
    override fun saveQRCodes(tagQrCodes: List<TagQRCode>) {
        calvenexLocalDataSource.saveQRCodes(tagQrCodes)
    }

    override fun saveRotation(rotation: Rotation) {
        calvenexLocalDataSource.saveRotation(rotation)
    }

    /**
     * Local only, for a single product; saveTpmsProducts takes the list form.
     */
    override fun saveTpmsProduct(tpmsProduct: TpmsProduct) {
        calvenexLocalDataSource.saveTpmsProduct(tpmsProduct)
    }

    override fun saveTpmsProducts(tpmsProducts: List<TpmsProductWithTags>) {
        calvenexLocalDataSource.saveTpmsProducts(tpmsProducts)
    }

    /**
     * List form of saveTreadDepth; both go only to the local source.
     */
    override fun saveTreadDepth(treadDepths: List<TreadDepth>) {
        calvenexLocalDataSource.saveTreadDepth(treadDepths)
    }

    override fun saveTreadDepth(treadDepth: TreadDepth) {
        calvenexLocalDataSource.saveTreadDepth(treadDepth)
    }

    /**
     * Local only.
     */
    override fun saveTyreDetectionEvent(tyreDetectionEvent: TyreDetectionEvent) {
        calvenexLocalDataSource.saveTyreDetectionEvent(tyreDetectionEvent)
    }

    /**
     * Stores only the file path in the local source; the upload itself is uploadVehicleImage.
     */
    override fun saveVehicleImage(vehicleRegistrationNo: String, filePath: String) {
        calvenexLocalDataSource.saveVehicleImage(vehicleRegistrationNo, filePath)
    }

    /**
     * Remote only; the local copy is written by addBleDataToLocal.
     */
    override fun sendBleDataToCloud(bleScanningDetails: BleScanningRequest): Single<ApiResponse> {
        return calvenexRemoteDataSource.sendBleDataToCloud(bleScanningDetails)
    }

    override fun sendForgotPasswordRequest(
        email: String,
        mobile: String
    ): Single<ForgotPasswordResponse> {
        // Remote only; the response Single is returned unchanged.
        return calvenexRemoteDataSource.sendForgotPasswordRequest(email, mobile)
    }

    /**
     * Remote only.
     */
    override fun sendHudDebugDataToCloud(hudDebugDataDetails: HudDebugDataDetails): Single<ApiResponse> {
        return calvenexRemoteDataSource.sendHudDebugDataToCloud(hudDebugDataDetails)
    }

    override fun sendLoginRequest(
        email: String,
        password: String,
        socialMediaAccessToken: String,
        loginType: String,
        deviceID: String,
        fcmToken: String,
        profilePicture: String
    ): Single<LoginResponse> {
        // All seven arguments are forwarded to the remote source in order; nothing from the
        // response is stored here.
        return calvenexRemoteDataSource.sendLoginRequest(
            email, password, socialMediaAccessToken, loginType,
            deviceID, fcmToken, profilePicture
        )
    }

    override fun sendOBDConfigCommand(
        deviceId: String,
        command: String,
        commandStatus: String,
        commandDate: String
    ): Single<ApiResponse> {
        // Remote only; the four arguments are passed in order.
        return calvenexRemoteDataSource.sendOBDConfigCommand(
            deviceId,
            command,
            commandStatus,
            commandDate
        )
    }

    /**
     * Remote only; this repository itself does not read the offline records.
     */
    override fun sendOfflineExpensesToServer() {
        calvenexRemoteDataSource.sendOfflineExpensesToServer()
    }

    /**
     * Remote only, like the other offline senders.
     */
    override fun sendOfflineRefuelingToServer() {
        calvenexRemoteDataSource.sendOfflineRefuelingToServer()
    }

    override fun sendOfflineRemindersToServer() {
        calvenexRemoteDataSource.sendOfflineRemindersToServer()
    }

    override fun sendOfflineServicesToServer() {
        calvenexRemoteDataSource.sendOfflineServicesToServer()
    }

    /**
     * Remote only.
     */
    override fun sendPermissionSettings(permission: PermissionSettings): Single<ApiResponse> {
        return calvenexRemoteDataSource.sendPermissionSettings(permission)
    }

    override fun sendRegisterRequest(
        name: String,
        email: String,
        mobileNo: String,
        password: String,
        fcmToken: String,
        osType: String,
        deviceID: String
    ): Single<RegisterResponse> {
        // All seven arguments are forwarded to the remote source in order; nothing is stored
        // locally.
        return calvenexRemoteDataSource.sendRegisterRequest(
            name, email, mobileNo,
            password, fcmToken, osType, deviceID
        )
    }

    override fun sendResetPasswordRequest(
        email: String,
        mobileno: String,
        newPassword: String,
        otp: String
    ): Single<ApiResponse> {
        // Remote only; the four arguments are passed in order.
        return calvenexRemoteDataSource.sendResetPasswordRequest(
            email, mobileno, newPassword,
            otp
        )
    }

    override fun sendTrackPodCommand(
        functionCode: String,
        deviceId: String,
        command: String,
        commandStatus: String,
        commandDate: String
    ): Single<ApiResponse> {
        // Remote only; the five arguments are passed in order.
        return calvenexRemoteDataSource.sendTrackPodCommand(
            functionCode,
            deviceId,
            command,
            commandStatus,
            commandDate
        )
    }

    override fun sendVerifyOTPRequest(
        email: String,
        mobileno: String,
        otp: String
    ): Single<ApiResponse> {
        // Remote only.
        return calvenexRemoteDataSource.sendVerifyOTPRequest(email, mobileno, otp)
    }

    override fun shareVehicle(receiverEmail: String, vehicleServerIDs: List<String>): Single<ApiResponse> {
        // Remote only; no local sharing state is changed.
        return calvenexRemoteDataSource.shareVehicle(receiverEmail, vehicleServerIDs)
    }

    override fun smartTyrePurchaseDetails(
        smartTyrePurchaseDetails: SmartTyrePurchaseDetails,
        vehicleId: String
    ): Single<ApiResponse> {
        // Remote only; the purchase details and vehicle id are forwarded.
        return calvenexRemoteDataSource.smartTyrePurchaseDetails(smartTyrePurchaseDetails, vehicleId)
    }

    override fun swapVehicleTyresConfigurations(
        vehiclesConfigurationsJSONArray: JsonArray,
        vehicleServerID: String
    ): Single<ApiResponse> {
        // Remote only; the swapped configurations are sent as a JSON array with the vehicle's
        // server id.
        return calvenexRemoteDataSource.swapVehicleTyresConfigurations(vehiclesConfigurationsJSONArray, vehicleServerID)
    }

    override fun syncUnsyncedVehicles(vehiclesJSONArray: JsonArray): Single<AddMultipleVehicleResponse> {
        // Remote only; the response is returned without being applied to the local source here.
        return calvenexRemoteDataSource.syncUnsyncedVehicles(vehiclesJSONArray)
    }

    override fun syncUnsyncedVehiclesConfigurations(vehiclesConfigurationsJSONArray: JsonArray): Single<ApiResponse> {
        // Remote only; the local syncStatus of the configurations is not changed here.
        return calvenexRemoteDataSource.syncUnsyncedVehiclesConfigurations(vehiclesConfigurationsJSONArray)
    }

    override fun transferVehicle(receiverEmail: String, vehicleServerID: String): Single<ApiResponse> {
        // Remote only; the local vehicle record is not changed here.
        return calvenexRemoteDataSource.transferVehicle(receiverEmail, vehicleServerID)
    }

    override fun updateAlert(alert: Alert) {
        // Local only.
        calvenexLocalDataSource.updateAlert(alert)
    }

    override fun updateAlertIntervalDetails(
        alertType: String,
        alertTime: String
    ): Single<ApiResponse> {
        // Remote only.
        return calvenexRemoteDataSource.updateAlertIntervalDetails(alertType, alertTime)
    }

    override fun updateAndValidateTag(
        vehicle_ServerID: String?,
        tagConfiguration: TagConfiguration,
        previousTagId: String,
        isTpmsTag: Boolean,
        hudSyncSource: String
    ): Single<ApiResponse> {
        // Remote only; no local configuration is written here, so a caller that needs the local
        // change must make it separately.
        return calvenexRemoteDataSource.updateAndValidateTag(
            vehicle_ServerID,
            tagConfiguration,
            previousTagId,
            isTpmsTag,
            hudSyncSource
        )
    }

    override fun updateConfiguration(
        deviceId: String?,
        tagConfiguration: TagConfiguration,
        saveOnServer: Boolean
    ) {
        // The local update gets saveOnServer as well, so the local source also knows the caller's
        // choice.
        calvenexLocalDataSource.updateConfiguration(deviceId, tagConfiguration, saveOnServer)
        // The remote source is asked to save all configurations of the vehicle only when
        // saveOnServer is true; that path needs a CalvenexRemoteDataSource for the cast.
        if (saveOnServer) {
            (calvenexRemoteDataSource as CalvenexRemoteDataSource).saveAllConfigurations(tagConfiguration.vehicleRegistrationNo)
        }
    }

    override fun updateConfigurationMapping(
        deviceId: String?,
        configuration: TagConfiguration?,
        configurationMapping: TagConfigurationMapping
    ) {
        // Only the mapping is forwarded; deviceId and configuration are not passed to the local
        // source.
        calvenexLocalDataSource.updateConfigurationMapping(configurationMapping = configurationMapping)
    }

    override fun updateConfigurationWithTag(tagConfiguration: TagConfiguration) {
        // Local only.
        calvenexLocalDataSource.updateConfigurationWithTag(tagConfiguration)
    }

    override fun updateDeviceDetails(
        appVersion: String,
        deviceId: String,
        deviceModel: String,
        osVersion: String,
        deviceType: String,
        alertTone: String,
        channelID: String,
        fcmToken: String
    ): Single<DeviceDetailsResponse> {
        // All eight arguments are forwarded to the remote source in order.
        return calvenexRemoteDataSource.updateDeviceDetails(
            appVersion, deviceId, deviceModel,
            osVersion, deviceType, alertTone, channelID, fcmToken
        )
    }

    override fun updateExpeseDetails(expenseDetails: ExpenseDetails) {
        // syncStatus 0 sends the record to the remote source as a new entry; any other value sends
        // it as an update. For example, syncStatus 1 calls updateExpeseDetails on the remote
        // source. The local update runs afterwards in both cases.
        if (expenseDetails.syncStatus == 0) { // Means to be added
            calvenexRemoteDataSource.addExpenseDetails(expenseDetails)
        } else { // Means to be updated
            calvenexRemoteDataSource.updateExpeseDetails(expenseDetails)
        }

        // Update the values in local DB in either case
        calvenexLocalDataSource.updateExpeseDetails(expenseDetails)
    }

    override fun updateHudSyncFirmwareStatus(
        isHudSynced: Boolean,
        hudSyncSource: String,
        vehicleRegNo: String,
        hudFirmwareVersion: String,
        hudHardwareVersion: String
    ) {
        // Local only; the server copy of this status is set through updateHudSyncStatusOnServer.
        calvenexLocalDataSource.updateHudSyncFirmwareStatus(
            isHudSynced,
            hudSyncSource,
            vehicleRegNo,
            hudFirmwareVersion,
            hudHardwareVersion
        )
    }

    override fun updateHudSyncStatus(
        isHudSynced: Boolean,
        hudSyncSource: String,
        vehicleRegNo: String
    ) {
        // Local only, without firmware or hardware versions; updateHudSyncFirmwareStatus also
        // records those.
        calvenexLocalDataSource.updateHudSyncStatus(isHudSynced, hudSyncSource, vehicleRegNo)
    }

    override fun updateHudSyncStatusOnServer(
        vehicleId: String,
        isHudSynced: Boolean,
        hudSyncSource: String,
        hudFirmwareVersion: String,
        hudHardwareVersion: String
    ): Single<ApiResponse> {
        // Remote only, keyed by the vehicle id rather than the registration number.
        return calvenexRemoteDataSource.updateHudSyncStatusOnServer(
            vehicleId,
            isHudSynced,
            hudSyncSource,
            hudFirmwareVersion,
            hudHardwareVersion
        )
    }

    override fun updateOverSpeedDetails(
        vehicleId: String,
        thresholdSpeed: Int,
        duration: Int,
        deviceType: String,
        isEnabled: Boolean
    ): Single<ApiResponse> {
        // Remote only; the local copy is set through updateOverSpeedtoLocal.
        return calvenexRemoteDataSource.updateOverSpeedDetails(
            vehicleId, thresholdSpeed,
            duration, deviceType, isEnabled
        )
    }

    override fun updateOverSpeedtoLocal(
        vehicleRegNo: String,
        thresholdSpeed: Int,
        duration: Int,
        isEnabled: Boolean,
        isAddedOrUpdatedOnServer: Boolean
    ) {
        // Local only; whether the server already has the setting is passed in by the caller.
        calvenexLocalDataSource.updateOverSpeedtoLocal(
                vehicleRegNo, thresholdSpeed,
                duration, isEnabled, isAddedOrUpdatedOnServer
        )
    }

    override fun updatePressTempUnit(
        pressureUnit: String,
        temperatureUnit: String
    ): Single<ApiResponse> {
        // Remote only; the local ConversionUnit is not changed here.
        return calvenexRemoteDataSource.updatePressTempUnit(
            pressureUnit,
            temperatureUnit
        )
    }

    override fun updateRefuelDetails(refuelDetails: RefuelDetails) {
        // Same rule as updateExpeseDetails: syncStatus 0 means a remote add, any other value a
        // remote update, followed by the local update.
        if (refuelDetails.syncStatus == 0) { // Means to be added
            calvenexRemoteDataSource.addRefuelDetails(refuelDetails)
        } else { // Means to be updated
            calvenexRemoteDataSource.updateRefuelDetails(refuelDetails)
        }

        // Update the values in local DB in either case
        calvenexLocalDataSource.updateRefuelDetails(refuelDetails)
    }

    override fun updateReminderDetails1(reminderDetails: ReminderDetails) {
        // syncStatus 0 sends a remote add and any other value a remote update; the local update
        // follows in both cases.
        if (reminderDetails.syncStatus == 0) { // Means to be added
            calvenexRemoteDataSource.addReminderDetails(reminderDetails)
        } else { // Means to be updated
            calvenexRemoteDataSource.updateReminderDetails1(reminderDetails)
        }

        // Update the values in local DB in either case
        calvenexLocalDataSource.updateReminderDetails1(reminderDetails)
    }

    override fun updateReminderLocally(reminderDetails: ReminderDetails) {
        // Local only, unlike updateReminderDetails1.
        calvenexLocalDataSource.updateReminderLocally(reminderDetails)
    }

    override fun updateRotation(rotation: Rotation) {
        // Local only.
        calvenexLocalDataSource.updateRotation(rotation)
    }

    override fun updateServicesDetails(servicesDetails: ServicesDetails) {
        // syncStatus 0 sends a remote add, anything else a remote update; the local update runs
        // last.
        if (servicesDetails.syncStatus == 0) { // Means to be added
            calvenexRemoteDataSource.addServicesDetails(servicesDetails)
        } else { // Means to be updated
            calvenexRemoteDataSource.updateServicesDetails(servicesDetails)
        }

        // Update the values in local DB in either case
        calvenexLocalDataSource.updateServicesDetails(servicesDetails)
    }

    /**
     * The vehicle is marked unsynced and written to the local source as soon as this method is
     * called, before the caller subscribes to the returned Single. The local source must be a
     * CalvenexLocalDataSource.
     */
    override fun updateVehicle(vehicle: Vehicle) : Single<ApiResponse> {
        // Mark the vehicle as not yet synced
        vehicle.syncStatus = false
        // Update the local DB first
        (calvenexLocalDataSource as CalvenexLocalDataSource).updateVehicleDb(vehicle)
        // Update on the server
        return calvenexRemoteDataSource.updateVehicle(vehicle)

    }

    override fun updateVehicleLocally(vehicle: Vehicle) {
        // Local only; syncStatus is not changed here.
        calvenexLocalDataSource.updateVehicleLocally(vehicle)
    }

    /**
     * Marks the vehicle unsynced so both sources receive syncStatus false.
     */
    override fun updateVehicleOdometerReading(vehicle: Vehicle) {
        vehicle.syncStatus = false
        // Local first, then remote.
        calvenexLocalDataSource.updateVehicleOdometerReading(vehicle)
        calvenexRemoteDataSource.updateVehicleOdometerReading(vehicle)
    }

    override fun updateWidgetNotificationVehicle(registrationNo: String) {
        // Local only.
        calvenexLocalDataSource.updateWidgetNotificationVehicle(registrationNo)
    }

    override fun updateWidgetSelectedVehicle(registrationNo: String) {
        // Local only.
        calvenexLocalDataSource.updateWidgetSelectedVehicle(registrationNo)
    }

    override fun uploadProfileImage(uploadedFile: File): Single<UploadProfileImageResponse> {
        // Remote only; no local profile data is changed.
        return calvenexRemoteDataSource.uploadProfileImage(uploadedFile)
    }

    override fun uploadSensorDebugData(uploadedFile: File): Single<ApiResponse> {
        // Remote only; the file is forwarded as given.
        return calvenexRemoteDataSource.uploadSensorDebugData(uploadedFile)
    }

    override fun uploadVehicleImage(
        vehicleId: String,
        uploadedFile: File
    ): Single<UploadImageResponse> {
        // Remote only; the local image path is saved separately through saveVehicleImage.
        return calvenexRemoteDataSource.uploadVehicleImage(vehicleId, uploadedFile)
    }

    override fun userLogout(): Single<ApiResponse> {
        // Remote only; no local data is cleared here.
        return calvenexRemoteDataSource.userLogout()
    }

    override fun validateProduct(
        productQRCode: String,
        registrationNo: String
    ): Single<ProductValidationResponse> {
        // Remote only; isValidQRCode is the local check.
        return calvenexRemoteDataSource.validateProduct(productQRCode, registrationNo)
    }
}
