/*
 * Combines a local database source and a remote API source behind one CalvenexDataSource, and each
 * call decides which side to read or write. Most local reads are cut to a single list by taking
 * the first emission and collecting it. Refresh reads merge that local list with a server fetch
 * through mergeDelayError, so a caller can get two lists and sees a server error only after both
 * branches finish. The server fetches for vehicles and reminders write the server result into the
 * local store and then answer with a fresh local read. New expense, refuel, reminder and service
 * records are inserted locally first, get the generated id copied onto them, and are then sent to
 * the remote source, while account, sharing and device commands go straight to a remote Single.
 * Several paths cast the local source to CalvenexLocalDataSource to reach methods outside the
 * interface, so the injected local object must be that class.
 */
package com.selvivan.calvenex.data.repository

import com.google.gson.JsonArray
import com.selvivan.data.database.model.ExpenseDetails
import com.selvivan.data.database.model.HistoryDetails
import com.selvivan.data.database.model.RefuelDetails
import com.selvivan.data.database.model.ReminderDetails
import com.selvivan.data.database.model.ServicesDetails
import com.selvivan.calvenex.data.database.model.Alert
import com.selvivan.calvenex.data.database.model.BleScanningData
import com.selvivan.calvenex.data.database.model.ConversionUnit
import com.selvivan.calvenex.data.database.model.GlobalConfiguration
import com.selvivan.calvenex.data.database.model.ReminderAlarm
import com.selvivan.calvenex.data.database.model.Rotation
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.TagConfigurationMapping
import com.selvivan.calvenex.data.database.model.TagQRCode
import com.selvivan.calvenex.data.database.model.TpmsProduct
import com.selvivan.calvenex.data.database.model.TpmsProductWithTags
import com.selvivan.calvenex.data.database.model.TreadDepth
import com.selvivan.calvenex.data.database.model.TyreDetectionEvent
import com.selvivan.calvenex.data.database.model.User
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.database.model.VehicleManufacturer
import com.selvivan.calvenex.data.database.model.VehicleModel
import com.selvivan.calvenex.data.database.model.VehicleType
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.local.CalvenexLocalDataSource
import com.selvivan.calvenex.data.repository.remote.model.AddMultipleVehicleResponse
import com.selvivan.calvenex.data.repository.remote.model.AddOBDDeviceResponse
import com.selvivan.calvenex.data.repository.remote.model.AddVehicleResponse
import com.selvivan.calvenex.data.repository.remote.model.AlertsData
import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import com.selvivan.calvenex.data.repository.remote.model.BleScanningDetails
import com.selvivan.calvenex.data.repository.remote.model.BleScanningRequest
import com.selvivan.calvenex.data.repository.remote.model.DailyDistanceDetails
import com.selvivan.calvenex.data.repository.remote.model.DealerDistrictDetailsResponse
import com.selvivan.calvenex.data.repository.remote.model.DealerShopDetailsResponse
import com.selvivan.calvenex.data.repository.remote.model.DeviceDetailsResponse
import com.selvivan.calvenex.data.repository.remote.model.ForgotPasswordResponse
import com.selvivan.calvenex.data.repository.remote.model.HDBAlerts
import com.selvivan.calvenex.data.repository.remote.model.HudDebugDataDetails
import com.selvivan.calvenex.data.repository.remote.model.LoginResponse
import com.selvivan.calvenex.data.repository.remote.model.OBDDataResponse
import com.selvivan.calvenex.data.repository.remote.model.ObdDataDetails
import com.selvivan.calvenex.data.repository.remote.model.PermissionSettings
import com.selvivan.calvenex.data.repository.remote.model.ProductValidationResponse
import com.selvivan.calvenex.data.repository.remote.model.RegisterResponse
import com.selvivan.calvenex.data.repository.remote.model.SharedUsersResponse
import com.selvivan.calvenex.data.repository.remote.model.SmartTyrePurchaseDetails
import com.selvivan.calvenex.data.repository.remote.model.TpmsTrendData
import com.selvivan.calvenex.data.repository.remote.model.TripDataDetails
import com.selvivan.calvenex.data.repository.remote.model.TripRouteData
import com.selvivan.calvenex.data.repository.remote.model.UploadImageResponse
import com.selvivan.calvenex.data.repository.remote.model.UploadProfileImageResponse
import com.selvivan.calvenex.injection.annotations.Local
import com.selvivan.calvenex.injection.annotations.Remote

import io.reactivex.Flowable
import io.reactivex.Single

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class CalvenexRepository @Inject constructor(@Local val calvenexLocalDataSource: CalvenexDataSource, @Remote val calvenexRemoteDataSource: CalvenexDataSource) : CalvenexDataSource {
    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Writes only to the local source and returns its Boolean result unchanged; no remote call is
     * made.
     */
    override fun addAlertDataToLocal(alertsData: List<AlertsData>): Boolean {
        return calvenexLocalDataSource.addAlertDataToLocal(alertsData)
    }

    /**
     * The request is kept locally only; sending the same request type to the server is the
     * separate sendBleDataToCloud call.
     */
    override fun addBleDataToLocal(bleScanningDetails: BleScanningRequest) {
        calvenexLocalDataSource.addBleDataToLocal(bleScanningDetails)
    }

    override fun addConversionUnit(conversionUnit: ConversionUnit) {
        calvenexLocalDataSource.addConversionUnit(conversionUnit)
    }

    /**
     * The local insert runs first so its generated row id can be copied onto the object before the
     * remote call. The remote source therefore receives a record that already carries the local
     * id, and the caller gets that same id back. For example, if the local insert returns 42,
     * expenseDetails.id becomes 42, the remote source is given the object with id 42, and 42 is
     * returned. The remote call's result is not used.
     */
    override fun addExpenseDetails(expenseDetails: ExpenseDetails): Long {
        val id = calvenexLocalDataSource.addExpenseDetails(expenseDetails)
        expenseDetails.id = id
        calvenexRemoteDataSource.addExpenseDetails(expenseDetails)
        return id
    }

    /**
     * Same order as addExpenseDetails: local insert, copy the id onto refuelDetails, remote call,
     * then return the local id.
     */
    override fun addRefuelDetails(refuelDetails: RefuelDetails): Long {
        val id = calvenexLocalDataSource.addRefuelDetails(refuelDetails)
        refuelDetails.id = id
        calvenexRemoteDataSource.addRefuelDetails(refuelDetails)
        return id
    }

    /**
     * Alarms live only in the local store; the id comes back from the local source unchanged.
     */
    override fun addReminderAlarm(reminderAlarm: ReminderAlarm): Long {
        return calvenexLocalDataSource.addReminderAlarm(reminderAlarm)
    }

    /**
     * Bulk form of addReminderAlarm; the id list is returned exactly as the local source gives it.
     */
    override fun addReminderAlarms(reminderAlarms: List<ReminderAlarm>): List<Long> {
        return calvenexLocalDataSource.addReminderAlarms(reminderAlarms)
    }

    /**
     * Local insert, id copied onto reminderDetails, then the remote add; the returned value is the
     * local id.
     */
    override fun addReminderDetails(reminderDetails: ReminderDetails): Long {
        val id = calvenexLocalDataSource.addReminderDetails(reminderDetails)
        reminderDetails.id = id
        calvenexRemoteDataSource.addReminderDetails(reminderDetails)
        return id
    }

    /**
     * Same local-then-remote order as the other add methods, returning the local id.
     */
    override fun addServicesDetails(servicesDetails: ServicesDetails): Long {
        val id = calvenexLocalDataSource.addServicesDetails(servicesDetails)
        servicesDetails.id = id
        calvenexRemoteDataSource.addServicesDetails(servicesDetails)
        return id
    }

    override fun addUser(user: User) {
        calvenexLocalDataSource.addUser(user)
    }

    /**
     * Inserts locally only and returns the local id. Nothing is sent to the server here, unlike
     * addVehicleRequest, which inserts locally only after a successful server add.
     */
    override fun addVehicle(vehicle: Vehicle): Long {
        return calvenexLocalDataSource.addVehicle(vehicle)
    }

    override fun addVehicleModel(vehicleModel: VehicleModel): Single<ApiResponse> {
        return calvenexRemoteDataSource.addVehicleModel(vehicleModel)
    }

    /**
     * The server add happens first. The local insert sits inside map, so it runs only when the
     * returned Single is subscribed and a response arrives. On success the vehicle is stored with
     * the server's vehicleId and syncStatus true; on failure nothing is written locally and the
     * response is still passed through. A null success flag makes !! throw inside map, and RxJava
     * delivers that as an error on the Single.
     */
    override fun addVehicleRequest(vehicle: Vehicle): Single<AddVehicleResponse> {

        return calvenexRemoteDataSource.addVehicleRequest(vehicle).map {
            if (it.success!!) {
                vehicle.serverVehicleID = it.vehicleId
                vehicle.syncStatus = true
                calvenexLocalDataSource.addVehicle(vehicle)
            }
            it
        }
    }

    override fun addVehicles(vehicles: List<Vehicle>) {
        // Throws if called. Bulk insert only goes through calvenexLocalDataSource.addVehicles in
        // fetchVehiclesFromServer.
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    /**
     * Records the connected device on the vehicle in the local store only; the server side of the
     * attachment is attachConnectedOnVehicle.
     */
    override fun assignConnectedToVehicle(vehicleRegNo: String, obdDeviceId: String, deviceType: String, deviceStatus: Boolean,
                                          connectedKitType: String, deviceMacId: String, hudSyncStatus: Boolean, hudSyncSource: String) {
        calvenexLocalDataSource.assignConnectedToVehicle(
            vehicleRegNo,
            obdDeviceId,
            deviceType,
            deviceStatus,
            connectedKitType,
            deviceMacId,
            hudSyncStatus,
            hudSyncSource
        )
    }

    /**
     * Local-only update of the TPMS code and smart-tyre flag for the vehicle with this
     * registration number.
     */
    override fun assignTPMSToVehicle(vehicleRegNo: String, tpmsCode: String, smartTyreVehicleStatus: Boolean) {
        calvenexLocalDataSource.assignTPMSToVehicle(vehicleRegNo, tpmsCode, smartTyreVehicleStatus)
    }

    /**
     * Server-only attach. The Single is passed through and nothing is written locally, so in this
     * class the local record of the attachment changes only through assignConnectedToVehicle.
     */
    override fun attachConnectedOnVehicle(obdDeviceId: String, vehicleServerID: String, vehicleRegNo: String, trackPodMacId: String, deviceType: String,
                                          hudSyncStatus: Boolean, hudSyncSource: String, isReplaceDevice: Boolean): Single<AddOBDDeviceResponse> {
        return calvenexRemoteDataSource.attachConnectedOnVehicle(obdDeviceId, vehicleServerID, vehicleRegNo, trackPodMacId, deviceType, hudSyncStatus, hudSyncSource, isReplaceDevice)
    }


    /**
     * Alerts are removed locally by numeric row id; the server counterpart, deleteAlertFromServer,
     * takes string ids instead.
     */
    override fun deleteAlert(id: Array<Long>) {
        calvenexLocalDataSource.deleteAlert(id)
    }

    /**
     * Server-only; the local alert rows are left as they are.
     */
    override fun deleteAlertFromServer(alert: Array<String>): Single<ApiResponse> {
        return calvenexRemoteDataSource.deleteAlertFromServer(alert)
    }

    override fun deleteConfigurations() {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    /**
     * Only the remote source is called, with both the local id and the server id, which may be
     * null.
     */
    override fun deleteExpenseDetails(id: Long, serverID: String?) {
        calvenexRemoteDataSource.deleteExpenseDetails(id, serverID)

    }

    override fun deleteProfileImageFromServer(): Single<ApiResponse> {
        return calvenexRemoteDataSource.deleteProfileImageFromServer()
    }

    /**
     * Same remote-only pattern as deleteExpenseDetails.
     */
    override fun deleteRefuelingDetails(id: Long, serverID: String?) {
        calvenexRemoteDataSource.deleteRefuelingDetails(id, serverID)
    }


    /**
     * Same remote-only pattern as deleteExpenseDetails, for reminders.
     */
    override fun deleteReminderDetails(id: Long, serverID: String?) {
        calvenexRemoteDataSource.deleteReminderDetails(id, serverID)

    }

    /**
     * Same remote-only pattern as deleteExpenseDetails, for services.
     */
    override fun deleteServicesDetails(id: Long, serverID: String?) {
        calvenexRemoteDataSource.deleteServicesDetails(id, serverID)

    }

    /**
     * The bulk server deletes take a Gson JsonArray of vehicle ids that the caller builds; nothing
     * is removed locally here.
     */
    override fun deleteSharedVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse> {
        return calvenexRemoteDataSource.deleteSharedVehiclesFromServer(vehicleIDsArray)
    }

    override fun deleteSmartTyreVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse> {
        return calvenexRemoteDataSource.deleteSmartTyreVehiclesFromServer(vehicleIDsArray)
    }

    /**
     * Local-only removal of one tyre detection event by its id.
     */
    override fun deleteTyreDetectionEvent(eventId: Long) {
        calvenexLocalDataSource.deleteTyreDetectionEvent(eventId)
    }

    /**
     * When vehicleID is null, the local row is deleted by registration number at call time, before
     * the Single is subscribed. The remote delete is still requested in both cases. On a
     * successful response the same local delete runs inside map. A null success flag throws from
     * !! and becomes an error on the Single. Both local deletes go through a cast that throws
     * ClassCastException unless the local source is a CalvenexLocalDataSource.
     */
    override fun deleteVehicle(vehicleID: String?, registrationNo: String): Single<ApiResponse> {
        if (vehicleID == null) {
            (calvenexLocalDataSource as CalvenexLocalDataSource).deleteVehicle(registrationNo)
        }
        return calvenexRemoteDataSource.deleteVehicle(vehicleID, registrationNo).map {
            if (it.success!!) {

                (calvenexLocalDataSource as CalvenexLocalDataSource).deleteVehicle(registrationNo)

            }
            it
        }
    }

    /**
     * Local-only removal keyed by the server id, while deleteVehicle keys its local deletes by
     * registration number.
     */
    override fun deleteVehicleLocally(vehicleServerID: String) {
        return calvenexLocalDataSource.deleteVehicleLocally(vehicleServerID)

    }

    override fun deleteVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse> {
        return calvenexRemoteDataSource.deleteVehiclesFromServer(vehicleIDsArray)
    }

    override fun deleteVehicles() {}
    /**
     * Collects the registration numbers of serverVehicles and spreads them as a vararg array into
     * the local deleteVehicles; the local source decides which rows that removes. An empty server
     * list passes an empty array. fetchVehiclesFromServer calls this after storing the server
     * vehicles.
     */
    fun deleteVehiclesNotExistOnServer(serverVehicles: List<Vehicle>) {
        val vehiclesRegistrationNo: MutableList<String> = ArrayList()
        for (vehicle in serverVehicles) {
            vehiclesRegistrationNo.add(vehicle.registrationNo)
        }
        (calvenexLocalDataSource as CalvenexLocalDataSource).deleteVehicles(*vehiclesRegistrationNo.toTypedArray())

    }

    // ------------- Fetching Data From Server to Databases

    fun fetchFromServer(): Flowable<List<VehicleType>> {
        // Takes the first list the remote source emits, flattens it and collects it back. The
        // result emits exactly one list and completes even if the remote Flowable would keep
        // emitting. If the remote completes with no emission, toList emits an empty list.
        // getAllVehicleTypes falls back to this when its local list is empty.
        return calvenexRemoteDataSource.getAllVehicleTypes()
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()

    }

    /**
     * Server page of history reduced to one list as in fetchFromServer; the trailing true goes to
     * the remote source as its refresh flag. getHistoryDetails merges this with the local page.
     */
    fun fetchHistoryFromServer(vehicleRegNo: String, pageNo: Int): Flowable<List<HistoryDetails>> {
        return calvenexRemoteDataSource.getHistoryDetails(vehicleRegNo, pageNo, true)
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    /**
     * Same single-list shape; filterID and refreshFromServer are handed to the remote source
     * unchanged. getExpenseDetails uses it only for page 1 with refresh on.
     */
    fun fetchExpensesHistoryFromServer(vehicleRegNo: String, pageNo: Int, filterID: Int, refreshFromServer: Boolean): Flowable<List<HistoryDetails>> {
        return calvenexRemoteDataSource.getExpenseDetails(vehicleRegNo, pageNo, filterID, refreshFromServer)
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    /**
     * Single server page of services; getServicesDetails merges it for every page number, not only
     * page 1.
     */
    fun fetchServicesHistoryFromServer(vehicleRegNo: String, pageNo: Int): Flowable<List<HistoryDetails>> {
        return calvenexRemoteDataSource.getServicesDetails(vehicleRegNo, pageNo)
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    /**
     * The first server list is written into the local store through three local calls in this
     * order: add, update, then deleteRemindersDeletedFromServer, which gets its own ArrayList
     * copy. take(1) stops after that first list, so the writes run once. flatMap then drops the
     * server list and answers with one fresh local read, so the caller sees the local table after
     * the writes rather than the raw server data. The casts require a CalvenexLocalDataSource.
     */
    fun fetchRemindersFromServer(): Flowable<List<ReminderDetails>> {
        return calvenexRemoteDataSource.getAllReminders(true)
            .map {

                (calvenexLocalDataSource as CalvenexLocalDataSource).addRemindersDetails(it)
                (calvenexLocalDataSource as CalvenexLocalDataSource).updateRemindersDetails(it)
                (calvenexLocalDataSource as CalvenexLocalDataSource).deleteRemindersDeletedFromServer(ArrayList(it))
                it
            }
            .take(1).flatMap {
                // The local re-read is subscribed only after the three writes above have returned,
                // and it is cut to its first emission.
                calvenexLocalDataSource.getAllReminders(false).take(1).flatMap { Flowable.fromIterable(it) }.toList()
                    .toFlowable()
            }

    }

    /**
     * Always a server read with no local cache in this class; getVechicleManufacturerModels routes
     * here whatever its isRemote flag says.
     */
    fun fetchVehicleManufacturerModelsFromServer(manufacturerID: String): Flowable<List<VehicleModel>> {
        return calvenexRemoteDataSource.getVechicleManufacturerModels(false, manufacturerID)
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    /**
     * On the first server list, the vehicles are stored locally, every tag configuration they
     * carry is saved, and deleteVehiclesNotExistOnServer runs, all before the local re-read. The
     * result is the first local vehicle list after those writes, flattened and collected into one
     * list.
     */
    fun fetchVehiclesFromServer(): Flowable<List<Vehicle>> {
        return calvenexRemoteDataSource.getVehicles(true)
            .map { serverVehicles ->
                calvenexLocalDataSource.addVehicles(serverVehicles)
                // Calls the local source's saveAllConfigurations directly rather than this class's
                // override. The server's configurations therefore keep the syncStatus they arrived
                // with, and nothing is pushed back to the remote.
                calvenexLocalDataSource.saveAllConfigurations(getAllConfigurations(serverVehicles))
                deleteVehiclesNotExistOnServer(serverVehicles)
                serverVehicles
            }
            .take(1).flatMap {
                calvenexLocalDataSource.getVehicles(false).take(1).flatMap { Flowable.fromIterable(it) }
            }.toList().toFlowable()

    }

    /**
     * Flattens the tagConfigurations of every vehicle into one list in vehicle order, and a null
     * list counts as empty. For example, vehicles carrying 4, null and 2 configurations give a
     * list of 6.
     */
    fun getAllConfigurations(vehicles: List<Vehicle>): List<TagConfiguration> {
        val list: MutableList<TagConfiguration> = ArrayList()
        for (vehicle in vehicles) {
            list.addAll(vehicle.tagConfigurations ?: emptyList())
        }
        return list
    }

    /**
     * doOnNext stores the first server product list locally before it is flattened and
     * re-collected, so the local save has run by the time the caller gets the list. getQRCodes
     * merges this with the local list.
     */
    fun getAssignedProductsFromServer(): Flowable<List<TpmsProductWithTags>> {
        return calvenexRemoteDataSource.getQRCodes()
            .take(1).doOnNext {
                calvenexLocalDataSource.saveTpmsProducts(it)
            }.flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()

    }

    /**
     * Passed through without take(1), so the caller gets the local stream as it is, unlike
     * getAllAlerts, which cuts it to the first list.
     */
    override fun getAllAlert(dataType: String, alertType: Array<String>): Flowable<List<Alert>> {
        return calvenexLocalDataSource.getAllAlert(dataType, alertType)
    }

    /**
     * One list only: the first local emission is flattened and collected, then the stream
     * completes.
     */
    override fun getAllAlerts(registrationNo: String): Flowable<List<Alert>> {
        return calvenexLocalDataSource.getAllAlerts(registrationNo)
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    /**
     * With refresh off, the caller gets one local list. With refresh on, the local list and
     * fetchRemindersFromServer are subscribed together through mergeDelayError. The caller can
     * then get two lists, the cached one and the one re-read after the server writes, in whichever
     * order they finish. A server error is held back until the local branch has finished.
     */
    override fun getAllReminders(refreshFromServer: Boolean): Flowable<List<ReminderDetails>> {
        if (!refreshFromServer) {
            return calvenexLocalDataSource.getAllReminders(false).take(1).flatMap { Flowable.fromIterable(it) }.toList()
                .toFlowable()
        } else {
            return Flowable.mergeDelayError(
                calvenexLocalDataSource.getAllReminders(false).take(1).flatMap { Flowable.fromIterable(it) }.toList()
                    .toFlowable(),
                fetchRemindersFromServer()
            )
        }
    }

    override fun getAllUnviewedAlerts(): List<Alert> {
        return calvenexLocalDataSource.getAllUnviewedAlerts()
    }

    /**
     * filter passes the first local list only if it has at least one entry. An empty list is
     * dropped, the Flowable completes with no items, and switchIfEmpty then subscribes to
     * fetchFromServer. For example, an empty local table yields the server list, while a table
     * with three types yields those three and makes no server request.
     */
    override fun getAllVehicleTypes(): Flowable<List<VehicleType>> {
        return calvenexLocalDataSource.getAllVehicleTypes()
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
            .filter { vehicles: List<VehicleType> -> vehicles.isNotEmpty() }
            .switchIfEmpty(fetchFromServer())
    }

    override fun getAllVehiclesConfigurations(): List<TagConfiguration> {
        return calvenexLocalDataSource.getAllVehiclesConfigurations()
    }

    /**
     * Returns a coroutines Flow rather than an RxJava stream, straight from the local source.
     */
    override fun getAllVehiclesForWidget(): Flow<List<Vehicle>> {
        return calvenexLocalDataSource.getAllVehiclesForWidget()
    }

    /**
     * Plain synchronous List from the local source, not a stream.
     */
    override fun getAllVehiclesFromLocal(): List<Vehicle> {
        return calvenexLocalDataSource.getAllVehiclesFromLocal()
    }

    /**
     * One-shot list of registration numbers from the local store.
     */
    override fun getAllVehiclesRegistrationNo(): Flowable<List<String>> {
        return calvenexLocalDataSource.getAllVehiclesRegistrationNo()
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    /**
     * One-shot list of tyre ids from the local store.
     */
    override fun getAllVehiclesTyreIDs(): Flowable<List<String>> {
        return calvenexLocalDataSource.getAllVehiclesTyreIDs()
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    /**
     * The nullable result is returned from the local source unchanged.
     */
    override fun getBleCloudLastUpdate(registration_no: String): BleScanningData? {
        return calvenexLocalDataSource.getBleCloudLastUpdate(registration_no)
    }



    /**
     * Remote BLE data for one vehicle, cut to the first emission and returned as one list.
     */
    override fun getBleDataFromCloud(vehicleServerID: String): Flowable<List<BleScanningDetails>> {
        return calvenexRemoteDataSource.getBleDataFromCloud(vehicleServerID)
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    /**
     * Passed through as the remote Flowable; unlike most remote reads here, it is not cut to one
     * list.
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
        // The first server list is saved locally with the same vehicleType, isConnectedAttache and
        // deviceType before it is emitted. Each subscription therefore refreshes the locally
        // stored connected data, then completes after one list.
        return calvenexRemoteDataSource.getCloudDataForWidget(deviceId, dataType, vehicleType, isConnectedAttache, deviceType)
            .take(1)
            .doOnNext {
                calvenexLocalDataSource.saveAllConnectedData(it, vehicleType = vehicleType, isConnectedAttache = isConnectedAttache, deviceType = deviceType)
            }
            .flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    override fun getConfigurations(registrationNo: String): List<TagConfiguration> {
        return calvenexLocalDataSource.getConfigurations(registrationNo)
    }

    /**
     * Returned without take(1), so the caller gets the local stream as the local source provides
     * it.
     */
    override fun getConnectedVehicles(): Flowable<List<Vehicle>> {
        return calvenexLocalDataSource.getConnectedVehicles()
    }

    override fun getConversionUnit(): ConversionUnit? {
        return calvenexLocalDataSource.getConversionUnit()
    }

    /**
     * Dealer lookups are server-only, and the remote Flowable is returned unchanged.
     */
    override fun getDealerDetails(districtId: String, dealerName: String): Flowable<DealerShopDetailsResponse> {
        return calvenexRemoteDataSource.getDealerDetails(districtId, dealerName)
    }

    override fun getDealerDetailsByCustomerCode(dealerCode: String): Flowable<DealerShopDetailsResponse> {
        return calvenexRemoteDataSource.getDealerDetailsByCustomerCode(dealerCode)
    }

    /**
     * Only the first page with refresh on contacts the server. In that case the local page and the
     * server page are merged through mergeDelayError, so the caller can get two lists. Any other
     * page, or refresh off, is served from the local store alone. For example, pageNo 2 with
     * refreshFromServer true gives only the local list.
     */
    override fun getExpenseDetails(vehicleRegNo: String, pageNo: Int, filterID: Int, refreshFromServer: Boolean): Flowable<List<HistoryDetails>> {
        if (pageNo == 1 && refreshFromServer) {
            return Flowable.mergeDelayError(
                calvenexLocalDataSource.getExpenseDetails(vehicleRegNo, pageNo, filterID, refreshFromServer).take(1)
                    .flatMap { Flowable.fromIterable(it) }.toList().toFlowable(),

                fetchExpensesHistoryFromServer(vehicleRegNo, pageNo, filterID, refreshFromServer)
            )
        } else {
            return calvenexLocalDataSource.getExpenseDetails(vehicleRegNo, pageNo, filterID, refreshFromServer).take(1).flatMap { Flowable.fromIterable(it) }.toList()
                .toFlowable()
        }
    }

    /**
     * One-shot local read of a single expense by id, delivered as a list.
     */
    override fun getExpenseInfo(id: Long): Flowable<List<ExpenseDetails>> {
        return calvenexLocalDataSource.getExpenseInfo(id)
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    override fun getGlobalConfigurations(registrationNo: String): GlobalConfiguration? {
        return calvenexLocalDataSource.getGlobalConfigurations(registrationNo)
    }

    /**
     * Remote HDB alerts cut to the first emission and returned as one list.
     */
    override fun getHdbAlertDetails(deviceId: String): Flowable<List<HDBAlerts>> {
        return calvenexRemoteDataSource.getHdbAlertDetails(deviceId).take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    /**
     * Same page rule as getExpenseDetails: page 1 with refresh merges local and server lists, and
     * every other case reads only the local page.
     */
    override fun getHistoryDetails(vehicleRegNo: String, pageNo: Int, refreshFromServer: Boolean): Flowable<List<HistoryDetails>> {
        if (pageNo == 1 && refreshFromServer) {
            return Flowable.mergeDelayError(
                calvenexLocalDataSource.getHistoryDetails(vehicleRegNo, pageNo, refreshFromServer).take(1)
                    .flatMap { Flowable.fromIterable(it) }.toList().toFlowable(),

                fetchHistoryFromServer(vehicleRegNo, pageNo)
            )
        } else {
            return calvenexLocalDataSource.getHistoryDetails(vehicleRegNo, pageNo, refreshFromServer).take(1)
                .flatMap { Flowable.fromIterable(it) }.toList().toFlowable()
        }
    }

    override fun getHudVehicles(): Flowable<List<Vehicle>> {
        return calvenexLocalDataSource.getHudVehicles()
    }

    override fun getLastRowIDFromTagConfiguration(): Long {
        return calvenexLocalDataSource.getLastRowIDFromTagConfiguration()
    }

    /**
     * One-shot local list of the last two tread depths per tyre for this vehicle.
     */
    override fun getLastTwoTreadDepthsForAllTyres(registrationNo: String): Flowable<List<TreadDepth>> {
        return calvenexLocalDataSource.getLastTwoTreadDepthsForAllTyres(registrationNo).take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    override fun getNonConnectedDevice(): Flowable<List<Vehicle>> {
        return calvenexLocalDataSource.getNonConnectedDevice()
    }

    /**
     * Remote OBD response passed through without reshaping.
     */
    override fun getObdDetails(deviceId: String, dataType: String): Flowable<OBDDataResponse> {
        return calvenexRemoteDataSource.getObdDetails(deviceId, dataType)
    }

    /**
     * Nullable synchronous local read; null is returned as the local source gives it.
     */
    override fun getPreviousTreadDepthForAllTyres(registrationNo: String): List<TreadDepth>? {
        return calvenexLocalDataSource.getPreviousTreadDepthForAllTyres(registrationNo)
    }

    override fun getPreviousTreadDepthForTyre(tyreID: String): TreadDepth? {
        return calvenexLocalDataSource.getPreviousTreadDepthForTyre(tyreID)
    }

    /**
     * Always merges the local list with the server list. The server branch also saves its products
     * locally, and a server error reaches the caller only after the local branch finishes.
     */
    override fun getQRCodes(): Flowable<List<TpmsProductWithTags>> {
        return Flowable.mergeDelayError(
            calvenexLocalDataSource.getQRCodes().take(1).flatMap { Flowable.fromIterable(it) }.toList().toFlowable(),
            getAssignedProductsFromServer()

        )
    }

    /**
     * Refuelling history is read only from the local store, even when refreshFromServer is true;
     * the flag is only passed on to the local source.
     */
    override fun getRefuelingDetails(vehicleRegNo: String, pageNo: Int, refreshFromServer: Boolean): Flowable<List<HistoryDetails>> {
        return calvenexLocalDataSource.getRefuelingDetails(vehicleRegNo, pageNo, refreshFromServer).take(1)
            .flatMap { Flowable.fromIterable(it) }.toList().toFlowable()
    }

    override fun getRefuelingInfo(id: Long): Flowable<List<RefuelDetails>> {
        return calvenexLocalDataSource.getRefuelingInfo(id)
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    /**
     * Synchronous local read of the alarms stored for one reminder id.
     */
    override fun getReminderAlarmIds(reminderID: Long): List<ReminderAlarm> {
        return calvenexLocalDataSource.getReminderAlarmIds(reminderID)
    }

    /**
     * One-shot local list of reminders for one vehicle.
     */
    override fun getReminderDetails(vehicleRegNo: String): Flowable<List<ReminderDetails>> {
        return calvenexLocalDataSource.getReminderDetails(vehicleRegNo)
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    override fun getReminderInfo(id: Long): Flowable<List<ReminderDetails>> {
        return calvenexLocalDataSource.getReminderInfo(id)
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    /**
     * Local read; the Int comes from the local source with no conversion.
     */
    override fun getRequiredPressure(registrationNo: String): Int {
        return calvenexLocalDataSource.getRequiredPressure(registrationNo)
    }

    override fun getSearchDealerDistrictList(districtName: String): Flowable<DealerDistrictDetailsResponse> {
        return calvenexRemoteDataSource.getSearchDealerDistrictList(districtName)
    }

    /**
     * Unlike expenses and history, services merge the server page with the local page for every
     * pageNo and with no refresh flag, so each call makes a server request.
     */
    override fun getServicesDetails(vehicleRegNo: String, pageNo: Int): Flowable<List<HistoryDetails>> {

        return Flowable.mergeDelayError(
            calvenexLocalDataSource.getServicesDetails(vehicleRegNo, pageNo)
                .take(1).flatMap { Flowable.fromIterable(it) }.toList().toFlowable(),

            fetchServicesHistoryFromServer(vehicleRegNo, pageNo)
        )
    }

    override fun getServicesInfo(id: Long): Flowable<List<ServicesDetails>> {
        return calvenexLocalDataSource.getServicesInfo(id)
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    /**
     * Server-only read of the users a vehicle is shared with.
     */
    override fun getSharedUsersList(vehicleID: String): Single<SharedUsersResponse> {
        return calvenexRemoteDataSource.getSharedUsersList(vehicleID)
    }

    override fun getTagConfiguration(tagID: String): TagConfiguration? {
        return calvenexLocalDataSource.getTagConfiguration(tagID)
    }

    override fun getTpmsProduct(tagID: String): TpmsProduct {
        return calvenexLocalDataSource.getTpmsProduct(tagID)
    }

    /**
     * Remote trend data cut to the first emission and returned as one list.
     */
    override fun getTpmsTrendData(deviceId: String, deviceType: String): Flowable<List<TpmsTrendData>> {
        return calvenexRemoteDataSource.getTpmsTrendData(deviceId, deviceType)
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    /**
     * Remote trip list cut to the first emission; getVehicleTripDetails below behaves differently.
     */
    override fun getTripDetails(deviceId: String): Flowable<List<TripDataDetails>> {
        return calvenexRemoteDataSource.getTripDetails(deviceId)
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    /**
     * Remote route points for one trip window, cut to the first emission.
     */
    override fun getTripRouteDetails(deviceId: String, tripStartTime: String, tripEndTime: String, deviceType: String): Flowable<List<TripRouteData>> {
        return calvenexRemoteDataSource.getTripRouteDetails(deviceId, tripStartTime, tripEndTime, deviceType)
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    override fun getTyreConfiguration(registrationNo: String, tyrePosition: String): TagConfiguration? {
        return calvenexLocalDataSource.getTyreConfiguration(registrationNo, tyrePosition)
    }

    /**
     * Nullable local lookup of the detection event for a tag.
     */
    override fun getTyreDetectionEvent(tagID: String): TyreDetectionEvent? {
        return calvenexLocalDataSource.getTyreDetectionEvent(tagID)
    }

    /**
     * One list from the local getUnsyncdDeletedVehicles query, cut to its first emission.
     */
    override fun getUnsyncdDeletedVehicles(): Flowable<List<Vehicle>> {
        return calvenexLocalDataSource.getUnsyncdDeletedVehicles()
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    /**
     * One list from the local getUnsyncedVehicles query, cut to its first emission.
     */
    override fun getUnsyncedVehicles(): Flowable<List<Vehicle>> {
        return calvenexLocalDataSource.getUnsyncedVehicles()
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    /**
     * One list from the local getUnsyncedVehiclesConfigurations query, cut to its first emission.
     */
    override fun getUnsyncedVehiclesConfigurations(): Flowable<List<TagConfiguration>> {
        return calvenexLocalDataSource.getUnsyncedVehiclesConfigurations()
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    /**
     * Always goes to the remote source; isRemote is not consulted.
     */
    override fun getVechicleManufacturerModels(isRemote: Boolean, manufacturerID: String): Flowable<List<VehicleModel>> {
        return fetchVehicleManufacturerModelsFromServer(manufacturerID)
    }

    /**
     * Synchronous local lookup by registration number, null when the local source returns null.
     */
    override fun getVehicle(registrationNo: String): Vehicle? {
        return calvenexLocalDataSource.getVehicle(registrationNo)
    }

    override fun getVehicleDailyDistance(vehicleId: String, deviceType: String): Flowable<List<DailyDistanceDetails>> {
        return calvenexRemoteDataSource.getVehicleDailyDistance(vehicleId, deviceType)
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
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

    /**
     * There is no take(1) here, so toList waits for the remote Flowable to complete. The single
     * list appears only on completion and holds every item from every emission.
     */
    override fun getVehicleTripDetails(vehicleServerId: String, startDate: String, endDate: String): Flowable<List<TripDataDetails>> {
        return calvenexRemoteDataSource.getVehicleTripDetails(vehicleServerId, startDate, endDate)
            .flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    /**
     * With refresh off, the local Flowable is returned as it is, without take(1), so it emits as
     * often as the local source does. With refresh on, one local list is merged with
     * fetchVehiclesFromServer, which writes the server vehicles locally and re-reads them. The
     * caller can therefore get the cached list and the list re-read after the server writes.
     */
    override fun getVehicles(refreshFromServer: Boolean): Flowable<List<Vehicle>> {
        return if (!refreshFromServer) {
            return calvenexLocalDataSource.getVehicles(false)
        } else {
            Flowable.mergeDelayError(
                calvenexLocalDataSource.getVehicles(refreshFromServer).take(1).flatMap { Flowable.fromIterable(it) }.toList()
                    .toFlowable(),
                fetchVehiclesFromServer()
            )
        }
    }

    override fun getVehiclesCount(): Int {
        return calvenexLocalDataSource.getVehiclesCount()
    }

    /**
     * Server list of manufacturers for a vehicle group, returned as one list.
     */
    override fun getVehiclesManufacturer(vehicleGroup: String): Flowable<List<VehicleManufacturer>> {
        return calvenexRemoteDataSource.getVehiclesManufacturer(vehicleGroup)
            .take(1).flatMap { Flowable.fromIterable(it) }.toList()
            .toFlowable()
    }

    override fun getWidgetNotificationConfigurations(vehicleRegNo: String): List<TagConfiguration> {
        return calvenexLocalDataSource.getWidgetNotificationConfigurations(vehicleRegNo)
    }

    override fun getWidgetNotificationSelectedVehicle(): Vehicle? {
        return calvenexLocalDataSource.getWidgetNotificationSelectedVehicle()
    }

    override fun getWidgetSelectedVehicle(): Vehicle? {
        return calvenexLocalDataSource.getWidgetSelectedVehicle()
    }

    /**
     * Returns a plain List, while getWidgetVehiclesConfigurations returns a Flow for the same
     * registration number.
     */
    override fun getWidgetVehiclesCloudConfigurations(vehicleRegNo: String): List<TagConfiguration> {
        return calvenexLocalDataSource.getWidgetVehiclesCloudConfigurations(vehicleRegNo)
    }

    override fun getWidgetVehiclesConfigurations(vehicleRegNo: String): Flow<List<TagConfiguration>> {
        return calvenexLocalDataSource.getWidgetVehiclesConfigurations(vehicleRegNo)
    }

    /**
     * Local-only insert; no server call is made for a single alert.
     */
    override fun insertAlert(alert: Alert) {
        calvenexLocalDataSource.insertAlert(alert)
    }

    /**
     * Checked against the local store only; validateProduct is the server-side check.
     */
    override fun isTagAlreadyUsed(tagID: String): Boolean {
        return calvenexLocalDataSource.isTagAlreadyUsed(tagID)
    }

    /**
     * Local-only check of the QR code.
     */
    override fun isValidQRCode(tagID: String): Boolean {
        return calvenexLocalDataSource.isValidQRCode(tagID)
    }

    /**
     * syncStatus is cleared before either call, so both sources receive the vehicle with
     * syncStatus false. The remote call comes first, and its result is not used.
     */
    override fun makeFavoriteVehicle(vehicle: Vehicle) {
        vehicle.syncStatus = false
        calvenexRemoteDataSource.makeFavoriteVehicle(vehicle)
        calvenexLocalDataSource.makeFavoriteVehicle(vehicle)
    }


    /**
     * Local-only update of the HUD sync status for a unit change.
     */
    override fun onUnitChangeUpdateHudStatus(hudSyncStatus: Boolean, hudSyncSource: String) {
        calvenexLocalDataSource.onUnitChangeUpdateHudStatus(hudSyncStatus, hudSyncSource)
    }

    /**
     * Server-only detach; the local vehicle record is not touched here.
     */
    override fun removeObdFromVehicle(deviceId: String, vehicleRegNo: String): Single<ApiResponse> {
        return calvenexRemoteDataSource.removeObdFromVehicle(deviceId, vehicleRegNo)
    }

    /**
     * Local-only removal of the given alarm records.
     */
    override fun removeReminderAlarms(reminderAlarms: List<ReminderAlarm>) {
        calvenexLocalDataSource.removeReminderAlarms(reminderAlarms)
    }

    /**
     * Server-only removal of share entries by their ids.
     */
    override fun removeShare(shareIDs: List<String>): Single<ApiResponse> {
        return calvenexRemoteDataSource.removeShare(shareIDs)
    }

    /**
     * Verification and email reset are server calls whose responses are returned unchanged.
     */
    override fun resendVerificationLink(email: String): Single<ApiResponse> {
        return calvenexRemoteDataSource.resendVerificationLink(email)
    }

    override fun resetEmailId(email: String): Single<ApiResponse> {
        return calvenexRemoteDataSource.resetEmailId(email)
    }

    /**
     * Every configuration is marked syncStatus false and saved locally one at a time. Then, if the
     * list is not empty, the saveAllConfigurations(vehicleRegNo) overload pushes to the remote
     * source using only the first element's vehicleRegistrationNo. For example, three
     * configurations for one vehicle cause three local saves and one remote call. Configurations
     * of a second vehicle in the same list are saved locally, but that vehicle is not pushed. An
     * empty list does nothing.
     */
    override fun saveAllConfigurations(tagConfigurations: List<TagConfiguration>) {
        for (tagConfig in tagConfigurations) {
            tagConfig.syncStatus = false
            calvenexLocalDataSource.saveConfiguration(tagConfiguration = tagConfig)
        }

        if (tagConfigurations.isNotEmpty()) {
            saveAllConfigurations(tagConfigurations[0].vehicleRegistrationNo)
        }
    }

    override fun saveAllConnectedData(bbdDataDetails: List<ObdDataDetails>, vehicleType: String, isConnectedAttache: Boolean, deviceType: String) {
        // Throws if called. Connected data is saved through calvenexLocalDataSource directly in
        // getCloudDataForWidget.
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    /**
     * The local-only save calls below pass their arguments to the local source unchanged and make
     * no server request.
     */
    override fun saveAllVehicleTypes(vehicleTypes: MutableList<VehicleType>) {
        calvenexLocalDataSource.saveAllVehicleTypes(vehicleTypes)
    }

    /**
     * Saves the one configuration locally, then asks the remote source to save all configurations
     * of its vehicle by registration number.
     */
    override fun saveConfiguration(vehicleServerID: String?, tagConfiguration: TagConfiguration) {
        calvenexLocalDataSource.saveConfiguration(tagConfiguration = tagConfiguration)
        calvenexRemoteDataSource.saveAllConfigurations(tagConfiguration.vehicleRegistrationNo)
    }

    override fun saveGlobalConfiguration(globalConfiguration: GlobalConfiguration) {
        calvenexLocalDataSource.saveGlobalConfiguration(globalConfiguration)
    }

    /**
     * Local-only update of the global configuration status flag for one vehicle.
     */
    override fun saveGlobalConfigurationStatus(vehicleRegistrationNo: String, status: Boolean) {
        calvenexLocalDataSource.saveGlobalConfigurationStatus(vehicleRegistrationNo, status)
    }

    override fun saveQRCodes(tagQrCodes: List<TagQRCode>) {
        calvenexLocalDataSource.saveQRCodes(tagQrCodes)
    }

    override fun saveRotation(rotation: Rotation) {
        calvenexLocalDataSource.saveRotation(rotation)
    }

    override fun saveTpmsProduct(tpmsProduct: TpmsProduct) {
        calvenexLocalDataSource.saveTpmsProduct(tpmsProduct)
    }

    /**
     * Same local bulk save that getAssignedProductsFromServer uses for server products.
     */
    override fun saveTpmsProducts(tpmsProducts: List<TpmsProductWithTags>) {
        calvenexLocalDataSource.saveTpmsProducts(tpmsProducts)
    }

    override fun saveTreadDepth(treadDepth: TreadDepth) {
        calvenexLocalDataSource.saveTreadDepth(treadDepth)
    }

    override fun saveTyreDetectionEvent(tyreDetectionEvent: TyreDetectionEvent) {
        calvenexLocalDataSource.saveTyreDetectionEvent(tyreDetectionEvent)
    }

    /**
     * Stores only the file path locally; uploadVehicleImage is the server upload.
     */
    override fun saveVehicleImage(vehicleRegistrationNo: String, filePath: String) {
        calvenexLocalDataSource.saveVehicleImage(vehicleRegistrationNo, filePath)
    }

    /**
     * Sends a BLE request to the server; addBleDataToLocal is the separate local store for the
     * same request type.
     */
    override fun sendBleDataToCloud(bleScanningDetails: BleScanningRequest): Single<ApiResponse> {
        return calvenexRemoteDataSource.sendBleDataToCloud(bleScanningDetails)
    }

    override fun sendForgotPasswordRequest(email: String, mobile: String): Single<ForgotPasswordResponse> {
        return calvenexRemoteDataSource.sendForgotPasswordRequest(email, mobile)
    }

    /**
     * Server-only upload of HUD debug data.
     */
    override fun sendHudDebugDataToCloud(hudDebugDataDetails: HudDebugDataDetails): Single<ApiResponse> {
        return calvenexRemoteDataSource.sendHudDebugDataToCloud(hudDebugDataDetails)
    }

    /**
     * Login, registration, password reset and OTP checks are passed straight to the remote source,
     * and nothing is stored locally here.
     */
    override fun sendLoginRequest(email: String, password: String, socialMediaAccessToken: String, loginType: String, deviceID: String, fcmToken: String, profilePicture: String): Single<LoginResponse> {
        return calvenexRemoteDataSource.sendLoginRequest(email, password, socialMediaAccessToken, loginType, deviceID, fcmToken, profilePicture)
    }

    /**
     * Device command calls go to the server only, with the status and date strings as the caller
     * formats them.
     */
    override fun sendOBDConfigCommand(deviceId: String, command: String, commandStatus: String, commandDate: String): Single<ApiResponse> {

        return calvenexRemoteDataSource.sendOBDConfigCommand(deviceId, command, commandStatus, commandDate)
    }

    /**
     * The offline-send calls are delegated to the remote source with no arguments; this class
     * reads nothing locally for them.
     */
    override fun sendOfflineExpensesToServer() {
        calvenexRemoteDataSource.sendOfflineExpensesToServer()
    }

    override fun sendOfflineRefuelingToServer() {
        calvenexRemoteDataSource.sendOfflineRefuelingToServer()
    }

    override fun sendOfflineRemindersToServer() {
        calvenexRemoteDataSource.sendOfflineRemindersToServer()
    }

    override fun sendOfflineServicesToServer() {
        calvenexRemoteDataSource.sendOfflineServicesToServer()
    }

    override fun sendPermissionSettings(permission: PermissionSettings): Single<ApiResponse> {
        return calvenexRemoteDataSource.sendPermissionSettings(permission)
    }

    override fun sendRegisterRequest(name: String, email: String, mobileNo: String, password: String, fcmToken: String, osType: String, deviceID: String): Single<RegisterResponse> {
        return calvenexRemoteDataSource.sendRegisterRequest(name, email, mobileNo, password, fcmToken, osType, deviceID)
    }

    override fun sendResetPasswordRequest(email: String, mobileno: String, newPassword: String, otp: String): Single<ApiResponse> {
        return calvenexRemoteDataSource.sendResetPasswordRequest(email, mobileno, newPassword, otp)
    }

    /**
     * Server-only command with a function code in addition to the fields sendOBDConfigCommand
     * takes.
     */
    override fun sendTrackPodCommand(functionCode: String, deviceId: String, command: String, commandStatus: String, commandDate: String): Single<ApiResponse> {
        return calvenexRemoteDataSource.sendTrackPodCommand(functionCode, deviceId, command, commandStatus, commandDate)
    }

    override fun sendVerifyOTPRequest(email: String, mobileno: String, otp: String): Single<ApiResponse> {
        return calvenexRemoteDataSource.sendVerifyOTPRequest(email, mobileno, otp)
    }

    /**
     * Sharing and transfer are server calls only; the local vehicle rows are not changed here.
     */
    override fun shareVehicle(receiverEmail: String, vehicleServerIDs: List<String>): Single<ApiResponse> {
        return calvenexRemoteDataSource.shareVehicle(receiverEmail, vehicleServerIDs)

    }

    override fun smartTyrePurchaseDetails(smartTyrePurchaseDetails: SmartTyrePurchaseDetails, vehicleId: String): Single<ApiResponse> {
        return calvenexRemoteDataSource.smartTyrePurchaseDetails(smartTyrePurchaseDetails, vehicleId)
    }

    /**
     * Server-only swap using a JsonArray the caller builds; local configurations are not updated
     * here.
     */
    override fun swapVehicleTyresConfigurations(vehiclesConfigurationsJSONArray: JsonArray, vehicleServerID: String): Single<ApiResponse> {
        return calvenexRemoteDataSource.swapVehicleTyresConfigurations(vehiclesConfigurationsJSONArray, vehicleServerID)
    }

    /**
     * Returns the multi-vehicle response from the server; this method writes nothing locally with
     * it.
     */
    override fun syncUnsyncedVehicles(vehiclesJSONArray: JsonArray): Single<AddMultipleVehicleResponse> {

        return calvenexRemoteDataSource.syncUnsyncedVehicles(vehiclesJSONArray)
    }

    override fun syncUnsyncedVehiclesConfigurations(vehiclesConfigurationsJSONArray: JsonArray): Single<ApiResponse> {
        return calvenexRemoteDataSource.syncUnsyncedVehiclesConfigurations(vehiclesConfigurationsJSONArray)
    }

    override fun transferVehicle(receiverEmail: String, vehicleServerID: String): Single<ApiResponse> {
        return calvenexRemoteDataSource.transferVehicle(receiverEmail, vehicleServerID)
    }

    /**
     * Local-only update of an alert.
     */
    override fun updateAlert(alert: Alert) {
        calvenexLocalDataSource.updateAlert(alert)
    }

    override fun updateAlertIntervalDetails(alertType: String, alertTime: String): Single<ApiResponse> {

        return calvenexRemoteDataSource.updateAlertIntervalDetails(alertType, alertTime)
    }

    /**
     * Server-only tag update and validation; the local configuration is changed through
     * updateConfiguration or updateConfigurationWithTag.
     */
    override fun updateAndValidateTag(
        vehicleServerID: String?,
        tagConfiguration: TagConfiguration,
        previousTagId: String,
        hudSyncStatus: Boolean,
        hudSyncSource: String
    ): Single<ApiResponse> {
        return calvenexRemoteDataSource.updateAndValidateTag(
            vehicleServerID, tagConfiguration, previousTagId, hudSyncStatus, hudSyncSource
        )
    }

    /**
     * The local update always runs and also receives isRemote. Only when isRemote is true are all
     * configurations of the vehicle pushed to the remote source by registration number.
     */
    override fun updateConfiguration(vehicleServerID: String?, tagConfiguration: TagConfiguration, isRemote: Boolean) {
        calvenexLocalDataSource.updateConfiguration(vehicleServerID, tagConfiguration, isRemote)
        if (isRemote) {
            calvenexRemoteDataSource.saveAllConfigurations(tagConfiguration.vehicleRegistrationNo)
        }
    }

    /**
     * Only the mapping reaches the local source, and nothing is sent to the server.
     */
    override fun updateConfigurationMapping(vehicleServerID: String?, tagConfiguration: TagConfiguration?, configurationMapping: TagConfigurationMapping) {
        calvenexLocalDataSource.updateConfigurationMapping(configurationMapping = configurationMapping)
    }

    override fun updateConfigurationWithTag(tagConfiguration: TagConfiguration) {
        calvenexLocalDataSource.updateConfigurationWithTag(tagConfiguration)
    }

    /**
     * Server-only report of device details; the response is returned unchanged.
     */
    override fun updateDeviceDetails(appVersion: String, deviceId: String, deviceModel: String, osVersion: String, deviceType: String, alertTone: String, channelID: String, fcmToken: String): Single<DeviceDetailsResponse> {
        return calvenexRemoteDataSource.updateDeviceDetails(appVersion, deviceId, deviceModel, osVersion, deviceType, alertTone, channelID, fcmToken)
    }

    /**
     * A syncStatus of 0 routes the record to the remote add call, and any other value to the
     * remote update call. The local update then runs in both cases. For example, syncStatus 0
     * calls addExpenseDetails on the remote source, while 1 calls updateExpeseDetails.
     */
    override fun updateExpeseDetails(expenseDetails: ExpenseDetails) {
        if (expenseDetails.syncStatus == 0)
            calvenexRemoteDataSource.addExpenseDetails(expenseDetails)
        else
            calvenexRemoteDataSource.updateExpeseDetails(expenseDetails)
        calvenexLocalDataSource.updateExpeseDetails(expenseDetails)
    }

    /**
     * HUD status and versions are written locally here; updateHudSyncStatusOnServer is the
     * separate server call.
     */
    override fun updateHudSyncFirmwareStatus(hudSyncStatus: Boolean, hudSyncSource: String, vehicleRegNo: String, hudFirmwareVersion: String, hudHardwareVersion: String) {
        calvenexLocalDataSource.updateHudSyncFirmwareStatus(hudSyncStatus, hudSyncSource, vehicleRegNo, hudFirmwareVersion, hudHardwareVersion)
    }

    override fun updateHudSyncStatus(hudSyncStatus: Boolean, hudSyncSource: String, vehicleRegNo: String) {
        calvenexLocalDataSource.updateHudSyncStatus(hudSyncStatus, hudSyncSource, vehicleRegNo)
    }

    /**
     * Server-only; this class does not chain it with the local HUD updates.
     */
    override fun updateHudSyncStatusOnServer(vehicleId: String, hudSyncStatus: Boolean, hudSyncSource: String, hudFirmwareVersion: String, hudHardwareVersion: String): Single<ApiResponse> {
        return calvenexRemoteDataSource.updateHudSyncStatusOnServer(vehicleId, hudSyncStatus, hudSyncSource, hudFirmwareVersion, hudHardwareVersion)
    }

    /**
     * Over-speed settings have a server call and a separate local write in updateOverSpeedtoLocal,
     * and this class does not chain them.
     */
    override fun updateOverSpeedDetails(vehicleId: String, overSpeed: Int, hudInterval: Int, deviceType: String, buzzerStatus: Boolean): Single<ApiResponse> {
        return calvenexRemoteDataSource.updateOverSpeedDetails(vehicleId, overSpeed, hudInterval, deviceType, buzzerStatus)
    }

    override fun updateOverSpeedtoLocal(vehicleRegNo: String, overSpeed: Int, hudInterval: Int, synStatus: Boolean, buzzerStatus: Boolean) {
        calvenexLocalDataSource.updateOverSpeedtoLocal(vehicleRegNo, overSpeed, hudInterval, synStatus, buzzerStatus)
    }

    /**
     * Server-only update of the pressure and temperature units.
     */
    override fun updatePressTempUnit(pressureUnit: String, temperatureUnit: String): Single<ApiResponse> {
        return calvenexRemoteDataSource.updatePressTempUnit(pressureUnit, temperatureUnit)
    }

    /**
     * Same syncStatus rule as updateExpeseDetails: 0 goes to the remote add, anything else to the
     * remote update, then the local update.
     */
    override fun updateRefuelDetails(refuelDetails: RefuelDetails) {
        if (refuelDetails.syncStatus == 0)
            calvenexRemoteDataSource.addRefuelDetails(refuelDetails)
        else
            calvenexRemoteDataSource.updateRefuelDetails(refuelDetails)
        calvenexLocalDataSource.updateRefuelDetails(refuelDetails)

    }

    /**
     * Same syncStatus rule as updateExpeseDetails, applied to reminders.
     */
    override fun updateReminderDetails1(reminderDetails: ReminderDetails) {
        if (reminderDetails.syncStatus == 0)
            calvenexRemoteDataSource.addReminderDetails(reminderDetails)
        else
            calvenexRemoteDataSource.updateReminderDetails1(reminderDetails)
        calvenexLocalDataSource.updateReminderDetails1(reminderDetails)
    }

    /**
     * Local-only update with no server call, unlike updateReminderDetails1.
     */
    override fun updateReminderLocally(reminderDetails: ReminderDetails) {
        return calvenexLocalDataSource.updateReminderLocally(reminderDetails)

    }

    override fun updateRotation(rotation: Rotation) {
        return calvenexLocalDataSource.updateRotation(rotation)
    }

    /**
     * Same syncStatus rule as updateExpeseDetails, applied to services.
     */
    override fun updateServicesDetails(servicesDetails: ServicesDetails) {
        if (servicesDetails.syncStatus == 0)
            calvenexRemoteDataSource.addServicesDetails(servicesDetails)
        else
            calvenexRemoteDataSource.updateServicesDetails(servicesDetails)
        calvenexLocalDataSource.updateServicesDetails(servicesDetails)
    }

    /**
     * The local row is written at call time with syncStatus false, whether or not the returned
     * Single is ever subscribed. The remote update result is returned without writing anything
     * back locally here. The cast requires the local source to be a CalvenexLocalDataSource.
     */
    override fun updateVehicle(vehicle: Vehicle): Single<ApiResponse> {
        vehicle.syncStatus = false

        (calvenexLocalDataSource as CalvenexLocalDataSource).updateVehicleDb(vehicle)
        return calvenexRemoteDataSource.updateVehicle(vehicle)
    }

    /**
     * Local-only update with no change to syncStatus, unlike updateVehicle.
     */
    override fun updateVehicleLocally(vehicle: Vehicle) {
        return calvenexLocalDataSource.updateVehicleLocally(vehicle)
    }

    /**
     * The flag is cleared first, then the local and remote updates run in that order with the same
     * object.
     */
    override fun updateVehicleOdometerReading(vehicle: Vehicle) {
        vehicle.syncStatus = false
        calvenexLocalDataSource.updateVehicleOdometerReading(vehicle)
        calvenexRemoteDataSource.updateVehicleOdometerReading(vehicle)
    }

    /**
     * Local-only change of the vehicle selected for widget notifications.
     */
    override fun updateWidgetNotificationVehicle(registrationNo: String) {
        calvenexLocalDataSource.updateWidgetNotificationVehicle(registrationNo)
    }

    override fun updateWidgetSelectedVehicle(registrationNo: String) {
        calvenexLocalDataSource.updateWidgetSelectedVehicle(registrationNo)
    }

    /**
     * Profile and vehicle images are uploaded to the server only; saveVehicleImage keeps the local
     * path.
     */
    override fun uploadProfileImage(uploadedFile: File): Single<UploadProfileImageResponse> {
        return calvenexRemoteDataSource.uploadProfileImage(uploadedFile)
    }

    override fun uploadVehicleImage(vehicleId: String, uploadedFile: File): Single<UploadImageResponse> {
        return calvenexRemoteDataSource.uploadVehicleImage(vehicleId, uploadedFile)
    }

    /**
     * Logout is a server call only, and no local data is cleared here.
     */
    override fun userLogout(): Single<ApiResponse> {
        return calvenexRemoteDataSource.userLogout()
    }

    /**
     * Server-side product check; the local checks are isValidQRCode and isTagAlreadyUsed.
     */
    override fun validateProduct(productQRCode: String, registrationNo: String): Single<ProductValidationResponse> {
        return calvenexRemoteDataSource.validateProduct(productQRCode, registrationNo)
    }

    /**
     * List overload of saveTreadDepth, passed to the local source in one call.
     */
    override fun saveTreadDepth(treadDepths: List<TreadDepth>) {
        return calvenexLocalDataSource.saveTreadDepth(treadDepths)
    }

    /**
     * Remote-only. The list version of saveAllConfigurations calls this overload after its local
     * saves, and it writes nothing locally itself.
     */
    override fun saveAllConfigurations(vehicleRegNo: String) {
        return calvenexRemoteDataSource.saveAllConfigurations(vehicleRegNo)

    }


}
