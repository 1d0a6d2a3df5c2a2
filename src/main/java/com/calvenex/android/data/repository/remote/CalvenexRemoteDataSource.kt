/*
 * Serves the repository interface from the HTTP service, using the local database DAO to record
 * what the server accepted. Some methods return a cold Rx Single or Flowable that does nothing
 * until it is subscribed. Others start the request themselves on the IO scheduler, drop the
 * Disposable and, when the response reports success, write sync flags, server ids or deletions
 * through the DAO. Request bodies are built with Gson as JSON, or as multipart file parts. The
 * auth token and user id are read from the injected preferences on each call, so field injection
 * must complete first. History reads write the response into the DAO and emit what the DAO
 * returns.
 */
package com.calvenex.android.data.repository.remote

import android.annotation.SuppressLint
import com.calvenex.android.data.api.CalvenexService
import com.calvenex.android.data.database.CalvenexDao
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
import com.calvenex.android.data.repository.CalvenexDataSource
import com.calvenex.android.data.repository.remote.model.AddMultipleVehicleResponse
import com.calvenex.android.data.repository.remote.model.AddOBDDeviceResponse
import com.calvenex.android.data.repository.remote.model.AddVehicleModel
import com.calvenex.android.data.repository.remote.model.AddVehicleResponse
import com.calvenex.android.data.repository.remote.model.AlertsData
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.data.repository.remote.model.BleScanningDetails
import com.calvenex.android.data.repository.remote.model.BleScanningRequest
import com.calvenex.android.data.repository.remote.model.DailyDistanceDetails
import com.calvenex.android.data.repository.remote.model.DealerDistrictDetailsResponse
import com.calvenex.android.data.repository.remote.model.DealerShopDetailsResponse
import com.calvenex.android.data.repository.remote.model.DeviceDetailsResponse
import com.calvenex.android.data.repository.remote.model.ExpensesHistoryResponse
import com.calvenex.android.data.repository.remote.model.ForgotPasswordResponse
import com.calvenex.android.data.repository.remote.model.HDBAlerts
import com.calvenex.android.data.repository.remote.model.HistoryData
import com.calvenex.android.data.repository.remote.model.HistoryResponse
import com.calvenex.android.data.repository.remote.model.HudDebugDataDetails
import com.calvenex.android.data.repository.remote.model.LoginResponse
import com.calvenex.android.data.repository.remote.model.OBDDataResponse
import com.calvenex.android.data.repository.remote.model.ObdDataDetails
import com.calvenex.android.data.repository.remote.model.PermissionSettings
import com.calvenex.android.data.repository.remote.model.ProductQrCodesInfo
import com.calvenex.android.data.repository.remote.model.ProductValidationResponse
import com.calvenex.android.data.repository.remote.model.RegisterResponse
import com.calvenex.android.data.repository.remote.model.Reminders
import com.calvenex.android.data.repository.remote.model.RemindersResponse
import com.calvenex.android.data.repository.remote.model.SharedUsersResponse
import com.calvenex.android.data.repository.remote.model.SmartTyrePurchaseDetails
import com.calvenex.android.data.repository.remote.model.TpmsTrendData
import com.calvenex.android.data.repository.remote.model.TripDataDetails
import com.calvenex.android.data.repository.remote.model.TripRouteData
import com.calvenex.android.data.repository.remote.model.UpdateVehicleModel
import com.calvenex.android.data.repository.remote.model.UploadImageResponse
import com.calvenex.android.data.repository.remote.model.UploadProfileImageResponse
import com.calvenex.android.data.repository.remote.model.VehicleAddedDetails
import com.calvenex.android.data.repository.remote.model.VehicleConfigurationResponse
import com.calvenex.android.ui.utility.Utility
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class CalvenexRemoteDataSource @Inject constructor(
        @JvmField var calvenexService: CalvenexService,
        @JvmField var calvenexDao: CalvenexDao
) : CalvenexDataSource {

    /**
     * Only the model number and the manufacturer id of the given model go into the request; no
     * other field of VehicleModel is sent. The Single is cold, so nothing is sent until the caller
     * subscribes.
     */
    override fun addVehicleModel(vehicleModel: VehicleModel): Single<ApiResponse> {
        return calvenexService.addVehicleModel(vehicleModel.modelNo, vehicleModel.vehicleManufacturerID, getToken())
    }

    override fun addVehicle(vehicle: Vehicle): Long {
        TODO("not implemented")
    }

    /**
     * Fire-and-forget: the request is subscribed here on the IO scheduler and its Disposable is
     * dropped, which is why the CheckResult lint warning is suppressed. The method returns the
     * expense's local id straight away, before the request completes. Nothing from the server is
     * part of the return value.
     */
    @SuppressLint("CheckResult")
    override fun addExpenseDetails(expenseDetails: ExpenseDetails): Long {

        // The endpoint takes a list, so the single expense is wrapped and serializes as a
        // one-element JSON array.
        val expensesDetails = arrayListOf(expenseDetails)

        calvenexService.addExpenses(getToken(), prepareRequestBody(expensesDetails))
            .subscribeOn(Schedulers.io())
            .doOnError(AddExpenseDetailsErrorLogger(Timber.Forest))
            // On success the row written back to Room carries syncStatus 1 and the server id; on
            // error the record stays unsynced and is left for a later sync.
            .subscribe(AddExpenseDetailsResponseHandler(expenseDetails, this), AddExpenseDetailsFailureLogger(Timber.Forest))

        return expenseDetails.id

    }

    /**
     * Batch upload used by sendOfflineExpensesToServer. The whole list goes out as one JSON array
     * in a single request. If that request errors, the success handler never runs for any record
     * in the batch.
     */
    @SuppressLint("CheckResult")
    fun addExpensesDetails(expensesDetails: List<ExpenseDetails>) {

        calvenexService.addExpenses(getToken(), prepareRequestBody(expensesDetails))
            .subscribeOn(Schedulers.io())
            .doOnError(AddExpensesDetailsErrorLogger(Timber.Forest))
            // Every record in the batch is flagged because the whole list went in one request;
            // rows are updated one per record in list order, so a failure partway leaves the
            // earlier rows marked synced and the later ones not.
            .subscribe(AddExpensesDetailsResponseHandler(expensesDetails, this), AddExpensesDetailsFailureLogger(Timber.Forest))

    }

    /**
     * Same pattern as addExpenseDetails: a one-element list, a request started here on the IO
     * scheduler, and the local id returned at once. The response handler receives the record and
     * this data source.
     */
    @SuppressLint("CheckResult")
    override fun addServicesDetails(servicesDetails: ServicesDetails): Long {

        val servicesDetailsList = arrayListOf(servicesDetails)

        calvenexService.addServices(getToken(), prepareRequestBody(servicesDetailsList))
            .subscribeOn(Schedulers.io())
            .doOnError(AddServicesDetailsErrorLogger(Timber.Forest))
            .subscribe(AddServicesDetailsResponseHandler(servicesDetails, this), AddServicesDetailsFailureLogger(Timber.Forest))


        return servicesDetails.id

    }

    /**
     * Reminder version of the one-element upload. The returned id is the local one, and the
     * server's answer is only handled later in the response handler.
     */
    @SuppressLint("CheckResult")
    override fun addReminderDetails(reminderDetails: ReminderDetails): Long {

        val reminderDetailsList = arrayListOf(reminderDetails)

        calvenexService.addReminders(getToken(), prepareRequestBody(reminderDetailsList))
            .subscribeOn(Schedulers.io())
            .doOnError(AddReminderDetailsErrorLogger(Timber.Forest))
            .subscribe(AddReminderDetailsResponseHandler(reminderDetails, this), AddReminderDetailsFailureLogger(Timber.Forest))



        return reminderDetails.id

    }

    override fun addReminderAlarm(reminderAlarm: ReminderAlarm): Long {
        TODO("not implemented")
    }

    override fun addReminderAlarms(reminderAlarms: List<ReminderAlarm>): List<Long> {
        TODO("not implemented")
    }

    /**
     * Refuel counterpart of addExpenseDetails. The return value neither waits for the request nor
     * depends on it.
     */
    @SuppressLint("CheckResult")
    override fun addRefuelDetails(refuelDetails: RefuelDetails): Long {


        val refuelDetailsList = arrayListOf(refuelDetails)

        calvenexService.addRefuelings(getToken(), prepareRequestBody(refuelDetailsList))
            .subscribeOn(Schedulers.io())
            .doOnError(AddRefuelDetailsErrorLogger(Timber.Forest))
            .subscribe(AddRefuelDetailsResponseHandler(refuelDetails, this), AddRefuelDetailsFailureLogger(Timber.Forest))



        return refuelDetails.id


    }

    /**
     * Batch refuel upload used by sendOfflineRefuelingToServer. All records travel in one request,
     * and the handler is given the full list.
     */
    @SuppressLint("CheckResult")
    fun addRefuelsDetails(refuelsDetails: List<RefuelDetails>) {

        calvenexService.addRefuelings(getToken(), prepareRequestBody(refuelsDetails))
            .subscribeOn(Schedulers.io())
            .doOnError(AddRefuelsDetailsErrorLogger(Timber.Forest))
            .subscribe(AddRefuelsDetailsResponseHandler(refuelsDetails, this), AddRefuelsDetailsFailureLogger(Timber.Forest))

    }

    override fun addUser(user: User) {
        TODO("not implemented")
    }

    override fun addConversionUnit(conversionUnit: ConversionUnit) {
        TODO("not implemented")
    }

    override fun addBleDataToLocal(bleScanningDetails: BleScanningRequest) {
        TODO("not implemented")
    }

    override fun addAlertDataToLocal(alertsData: List<AlertsData>): Boolean {
        TODO("not implemented")
    }

    /**
     * Batch reminder upload used by sendOfflineRemindersToServer, in the same one-request form as
     * the other batch adders.
     */
    @SuppressLint("CheckResult")
    fun addRemindersDetails(remindersDetails: List<ReminderDetails>) {



        calvenexService.addReminders(getToken(), prepareRequestBody(remindersDetails))
            .subscribeOn(Schedulers.io())
            .doOnError(AddRemindersDetailsErrorLogger(Timber.Forest))
            .subscribe(AddRemindersDetailsResponseHandler(remindersDetails, this), AddRemindersDetailsFailureLogger(Timber.Forest))

    }

    /**
     * Copies the listed vehicle fields into the request model; the server vehicle id is not among
     * them and is not sent. Nothing is written locally, and the caller gets the cold Single and
     * handles the response itself.
     */
    override fun addVehicleRequest(vehicle: Vehicle):
            Single<AddVehicleResponse> {
        val addVehicleModel = AddVehicleModel().also {
            it.vehicleNo = vehicle.registrationNo
            it.vehicleTypeId = vehicle.vehicleTypeID
            it.odometerReading = vehicle.odometerReading
            it.isFavourite = vehicle.isFavorite
            it.recommendedPressure = vehicle.recommendedPressure
            it.manufacturerId = vehicle.manufacturerId
            it.manufacturerName = vehicle.manufacturerName
            it.modelId = vehicle.modelId
            it.vehicleModelNo = vehicle.vehicleModelNo
            it.vehicleImage = vehicle.vehicleImage
        }

        // A fresh Gson instance serializes the model. Gson's default settings leave null fields
        // out, so unset optional values are absent from the JSON rather than sent as null.
        val body = Gson().toJson(addVehicleModel)
            .toRequestBody("application/json".toMediaTypeOrNull())

        return calvenexService.addNewVehicle(getToken(), body)
    }

    override fun addVehicles(vehicles: List<Vehicle>) {
        TODO("not implemented")
    }

    override fun assignConnectedToVehicle(
        vehicleRegNo: String,
        obdDeviceId: String,
        deviceType: String,
        isActive: Boolean,
        connectedKitType: String,
        deviceMacId: String,
        replaceExisting: Boolean,
        hudSyncSource: String
    ) {
        TODO("Not yet implemented")
    }

    override fun assignTPMSToVehicle(
        vehicleRegNo: String,
        tpmsCode: String,
        isActive: Boolean
    ) {
        TODO("not implemented")
    }

    /**
     * Returns the service's Single unchanged and writes no local state. Both branches pass the
     * same arguments in the same order, with a fixed true in third position.
     */
    override fun attachConnectedOnVehicle(
        obdDeviceId: String,
        vehicleServerID: String,
        vehicleRegNo: String,
        trackPodMacId: String,
        deviceType: String,
        active: Boolean,
        hudSyncSource: String,
        isChangeDevice: Boolean
    ): Single<AddOBDDeviceResponse> {
        // isChangeDevice true selects replaceConnectedOnVehicle; false selects
        // attachConnectedOnVehicle.
        return if (isChangeDevice) {
            calvenexService.replaceConnectedOnVehicle(
                vehicleServerID,
                obdDeviceId, true, vehicleRegNo, trackPodMacId, deviceType,
                active, hudSyncSource, getToken()
            )
        } else {
            calvenexService.attachConnectedOnVehicle(
                vehicleServerID,
                obdDeviceId, true, vehicleRegNo, trackPodMacId, deviceType, active,
                hudSyncSource,
                getToken()
            )
        }
    }

    override fun deleteAlert(id: Array<Long>) {
        TODO("Not yet implemented")
    }

    /**
     * Serializes the String array straight to a JSON array, for example ["a1","a2"]. Local alert
     * rows are not removed by this method.
     */
    override fun deleteAlertFromServer(alert: Array<String>): Single<ApiResponse> {
        val deleteAlertsRequestBody = Gson().toJson(alert)
            .toRequestBody("application/json".toMediaTypeOrNull())

        return calvenexService.deleteNotificationFromServer(deleteAlertsRequestBody, getToken())
    }

    override fun deleteConfigurations() {
        TODO("not implemented")
    }

    /**
     * Two paths chosen by serverId. With no server id there is nothing to delete remotely, so only
     * the local row is deleted. Otherwise the row is flagged as deleted and the server id is sent.
     * The local row is removed only after a successful response; on an error or an unsuccessful
     * response the flagged row remains.
     */
    @SuppressLint("CheckResult")
    override fun deleteExpenseDetails(id: Long, serverId: String?) {
        if (serverId == null)
            calvenexDao.deleteExpenseDetails(id)
        else {
            // Flagging happens before the request, so the row is already marked even if the
            // response never arrives.
            calvenexDao.updateExpenseDeleteStatus(id)

            // The delete endpoint takes an array of server ids, so the single id is wrapped; a
            // server id "e7" gives the body ["e7"].
            val jsonArray = JsonArray()
            jsonArray.add(serverId)

            val body = Gson().toJson(jsonArray)
                .toRequestBody("application/json".toMediaTypeOrNull())
            // doOnError logs the failure, and the error consumer passed to subscribe logs it
            // again.
            calvenexService.deleteExpenses(getToken(), body).subscribeOn(Schedulers.io())
                .doOnError(Timber.Forest::e)
                .subscribe({
                    // success!! throws when the response has no success value. An exception thrown
                    // inside this success callback goes to RxJava's global error handler, not to
                    // the Timber error consumer.
                    if (it.success!!) {
                        calvenexDao.deleteExpenseDetails(id)
                    }
                },
                    Timber.Forest::e)
        }
    }

    /**
     * Reconciles local expenses with a server list. Each entry in expensesToBeDeleted that has no
     * equal element in expensesFromServer is deleted locally by its id. Matching uses the equals
     * of ExpenseDetails, so which fields must agree depends on that type. Example: server [A, B]
     * and local [A, B, C] leave [C] after removeAll, and C's row is deleted. The second list is
     * modified in place.
     */
    fun deleteExpensesDeletedFromServer(
        expensesFromServer: ArrayList<ExpenseDetails>,
        expensesToBeDeleted: ArrayList<ExpenseDetails>
    ) {
        expensesToBeDeleted.removeAll(expensesFromServer.toSet())

        if (expensesToBeDeleted.isNotEmpty())
            expensesToBeDeleted.forEach {
                calvenexDao.deleteExpenseDetails(it.id)
            }
    }

    /**
     * Splits the deleted expenses. Rows with no server id are removed locally at once. The rest
     * are flagged, and their local ids and server ids are collected in parallel lists. One request
     * then carries all the collected server ids, and only a successful response deletes the
     * flagged rows. Example: [A with no server id, B with "s2"] deletes A now, sends ["s2"] and
     * deletes B after success.
     */
    @SuppressLint("CheckResult")
    fun deleteExpensesDetails(deletedExpenses: List<ExpenseDetails>) {
        val serverIDs = arrayListOf<String>()
        val dbIDs = arrayListOf<Long>()
        deletedExpenses.forEach {
            if (it.serverID == null)
                calvenexDao.deleteExpenseDetails(it.id)
            else {
                calvenexDao.updateExpenseDeleteStatus(it.id)
                dbIDs.add(it.id)
                serverIDs.add(it.serverID!!)
            }
        }

        // prepareRequestBody serializes the list of id strings as a JSON array.
        val body = prepareRequestBody(serverIDs)
        calvenexService.deleteExpenses(getToken(), body).subscribeOn(Schedulers.io())
            .doOnError(Timber.Forest::e)
            .subscribe({
                if (it.success!!) {
                    dbIDs.forEach { dbID ->
                        calvenexDao.deleteExpenseDetails(dbID)
                    }
                }
            },
                Timber.Forest::e)
    }

    override fun deleteProfileImageFromServer(): Single<ApiResponse> {
        return calvenexService.deleteProfileImageFromServer(getToken())
    }

    /**
     * Refuel version of deleteExpenseDetails. It has the same two paths and the same
     * flag-then-delete order, applied to the refueling rows.
     */
    @SuppressLint("CheckResult")
    override fun deleteRefuelingDetails(id: Long, serverId: String?) {
        if (serverId == null)
            calvenexDao.deleteRefuelingDetails(id)
        else {
            calvenexDao.updateRefuelingDeleteStatus(id)

            val jsonArray = JsonArray()
            jsonArray.add(serverId)

            val body = Gson().toJson(jsonArray)
                .toRequestBody("application/json".toMediaTypeOrNull())
            calvenexService.deleteRefuelings(getToken(), body).subscribeOn(Schedulers.io())
                .doOnError(Timber.Forest::e)
                .subscribe({
                    if (it.success!!) {
                        calvenexDao.deleteRefuelingDetails(id)
                    }
                },
                    Timber.Forest::e)
        }
    }

    /**
     * Refuel version of deleteExpensesDetails. Local-only rows are deleted at once. Uploaded rows
     * are flagged, sent together, and deleted locally only on a successful response.
     */
    @SuppressLint("CheckResult")
    fun deleteRefuelingsDetails(deletedRefuels: List<RefuelDetails>) {
        val serverIDs = arrayListOf<String>()
        val dbIDs = arrayListOf<Long>()
        deletedRefuels.forEach {
            if (it.serverID == null)
                calvenexDao.deleteRefuelingDetails(it.id)
            else {
                calvenexDao.updateRefuelingDeleteStatus(it.id)
                dbIDs.add(it.id)
                serverIDs.add(it.serverID!!)
            }
        }

        val body = prepareRequestBody(serverIDs)
        calvenexService.deleteRefuelings(getToken(), body).subscribeOn(Schedulers.io())
            .doOnError(Timber.Forest::e)
            .subscribe({
                if (it.success!!) {
                    dbIDs.forEach { dbID ->
                        calvenexDao.deleteRefuelingDetails(dbID)
                    }
                }
            },
                Timber.Forest::e)
    }

    /**
     * Refuel version of deleteExpensesDeletedFromServer. Rows in refuelsToBeDeleted with no equal
     * element in refuelsFromServer are deleted locally, and the second list is changed in place.
     */
    fun deleteRefuelsDeletedFromServer(
        refuelsFromServer: ArrayList<RefuelDetails>,
        refuelsToBeDeleted: ArrayList<RefuelDetails>
    ) {
        refuelsToBeDeleted.removeAll(refuelsFromServer.toSet())

        if (refuelsToBeDeleted.isNotEmpty())
            refuelsToBeDeleted.forEach {
                calvenexDao.deleteRefuelingDetails(it.id)
            }
    }

    /**
     * Reminder version of the single-item delete. With no server id the row is deleted locally
     * only. Otherwise the row is flagged, its id is sent as a one-element array, and the local row
     * is deleted on success.
     */
    @SuppressLint("CheckResult")
    override fun deleteReminderDetails(id: Long, serverId: String?) {
        if (serverId == null)
            calvenexDao.deleteReminderDetails(id)
        else {
            calvenexDao.updateRemindersDeleteStatus(id)

            val jsonArray = JsonArray()
            jsonArray.add(serverId)

            val body = Gson().toJson(jsonArray)
                .toRequestBody("application/json".toMediaTypeOrNull())
            calvenexService.deleteReminders(getToken(), body).subscribeOn(Schedulers.io())
                .doOnError(Timber.Forest::e)
                .subscribe({
                    if (it.success!!) {
                        calvenexDao.deleteReminderDetails(id)
                    }
                },
                    Timber.Forest::e)
        }
    }

    /**
     * Reminder batch delete used by sendOfflineRemindersToServer, with the same split into
     * local-only rows and flagged rows.
     */
    @SuppressLint("CheckResult")
    fun deleteRemindersDetails(deletedReminders: List<ReminderDetails>) {
        val serverIDs = arrayListOf<String>()
        val dbIDs = arrayListOf<Long>()
        deletedReminders.forEach {
            if (it.serverID == null)
                calvenexDao.deleteReminderDetails(it.id)
            else {
                calvenexDao.updateRemindersDeleteStatus(it.id)
                dbIDs.add(it.id)
                serverIDs.add(it.serverID!!)
            }
        }

        val body = prepareRequestBody(serverIDs)
        calvenexService.deleteReminders(getToken(), body).subscribeOn(Schedulers.io())
            .doOnError(Timber.Forest::e)
            .subscribe({
                if (it.success!!) {
                    dbIDs.forEach { dbID ->
                        calvenexDao.deleteReminderDetails(dbID)
                    }
                }
            },
                Timber.Forest::e)
    }

    /**
     * Single-service delete with the same flow as the other single-item deletes. A List overload
     * with the same name appears later, and Kotlin chooses between them by argument type.
     */
    @SuppressLint("CheckResult")
    override fun deleteServicesDetails(id: Long, serverId: String?) {
        if (serverId == null)
            calvenexDao.deleteServicesDetails(id)
        else {
            calvenexDao.updateServicesDeleteStatus(id)

            val jsonArray = JsonArray()
            jsonArray.add(serverId)

            val body = Gson().toJson(jsonArray)
                .toRequestBody("application/json".toMediaTypeOrNull())
            calvenexService.deleteServices(getToken(), body).subscribeOn(Schedulers.io())
                .doOnError(Timber.Forest::e)
                .subscribe({
                    if (it.success!!) {
                        calvenexDao.deleteServicesDetails(id)
                    }
                },
                    Timber.Forest::e)
        }
    }

    /**
     * Sends the array of vehicle server ids. When the response reports success, getVehicleIDs
     * converts the same ids and the matching local vehicles are deleted. That delete runs inside
     * map, so it happens only once the caller subscribes, on the thread that delivers the
     * response. The response is passed through unchanged.
     */
    override fun deleteSharedVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse> {
        val body = Gson().toJson(vehicleIDsArray)
            .toRequestBody("application/json".toMediaTypeOrNull())

        return calvenexService.deleteSharedMultipleVehicles(getToken(), body)
            .map {
                if (it.success!!) {
                    calvenexDao.deleteVehiclesUsingServerIDs(getVehicleIDs(vehicleIDsArray))
                }
                it
            }
    }

    /**
     * Field-injected after construction, unlike the constructor parameters. Any method that reads
     * the token or the user id before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appPreferences: AppPreferences


    /**
     * Reads the stored authorization token on every call, so a token saved later is used by the
     * next request without rebuilding this object.
     */
    fun getToken(): String {
        return appPreferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN)
    }


    override fun deleteVehicles() {
        TODO("not implemented")
    }

    override fun getAllVehiclesFromLocal(): List<Vehicle> {
        TODO("Not yet implemented")
    }

    override fun getAllVehiclesTyreIDs(): Flowable<List<String>> {
        TODO("not implemented")
    }







    override fun getAllVehiclesForWidget(): Flow<List<Vehicle>> {
        TODO("Not yet implemented")
    }

    override fun deleteVehicleLocally(vehicleServerID: String) {
        TODO("not implemented")
    }

    override fun deleteTyreDetectionEvent(vehicleId: Long) {
        TODO("Not yet implemented")
    }

    /**
     * registrationNo is not used. Only the server id reaches the request, and no local row is
     * removed here.
     */
    override fun deleteVehicle(vehicleID: String?, registrationNo: String): Single<ApiResponse> {

        return calvenexService.deleteVehicle(getToken(), vehicleID)
    }

    /**
     * Same pattern as deleteSharedVehiclesFromServer, sent to the multiple-vehicle delete
     * endpoint; local rows are removed by server id only on success.
     */
    override fun deleteVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse> {

        val jsonVehicleIds = Gson().toJson(vehicleIDsArray)
        val vehicleIDsStr = jsonVehicleIds.toRequestBody("application/json".toMediaTypeOrNull())
        return calvenexService.deleteMultipleVehicles(getToken(), vehicleIDsStr)
            .map {
                if (it.success!!) {
                    calvenexDao.deleteVehiclesUsingServerIDs(getVehicleIDs(vehicleIDsArray))
                }
                it
            }
    }

    /**
     * Same pattern again, sent to the smart-tyre delete endpoint.
     */
    override fun deleteSmartTyreVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse> {

        val jsonVehicleIds = Gson().toJson(vehicleIDsArray)
        val vehicleIDsStr = jsonVehicleIds.toRequestBody("application/json".toMediaTypeOrNull())
        return calvenexService.deleteSmartTyreMultipleVehicles(getToken(), vehicleIDsStr)
            .map {
                if (it.success!!) {
                    calvenexDao.deleteVehiclesUsingServerIDs(getVehicleIDs(vehicleIDsArray))
                }
                it
            }
    }


    /**
     * refresh is not used, and each subscription calls the service. On success the server's
     * reminder groups are flattened by getRemindersList; an unsuccessful response yields an empty
     * list. A successful response with null data throws inside map, and RxJava delivers that as an
     * error on the returned Flowable.
     */
    override fun getAllReminders(refresh: Boolean): Flowable<List<ReminderDetails>> {

        val getAllRemindersFunction = { apiResponse: RemindersResponse ->
            if (apiResponse.success!!)
                getRemindersList(apiResponse.data!!)
            else
                emptyList()
        }

        return calvenexService.getAllReminders(getToken()).map(getAllRemindersFunction)
    }

    override fun getAllAlerts(registrationNo: String): Flowable<List<Alert>> {
        TODO("not implemented")
    }

    override fun getAllUnviewedAlerts(): List<Alert> {
        TODO("not implemented")
    }

    override fun getAllAlert(dataType: String, alertType: Array<String>): Flowable<List<Alert>> {
        TODO("Not yet implemented")
    }

    override fun insertAlert(alertData: Alert) {
        throw NotImplementedError("not implemented")
    }


    override fun getLastTwoTreadDepthsForAllTyres(registrationNo: String): Flowable<List<TreadDepth>> {
        TODO("not implemented")
    }







    /**
     * getToken() runs when this method is called, so the token is fixed into the request at that
     * moment rather than at subscription. The same holds for every service call in this class.
     */
    override fun getAllVehicleTypes(): Flowable<List<VehicleType>> {

        // A response without vehicle types throws in the mapper.
        return calvenexService.getVehicleTypesList(getToken()).map(VehicleTypesMapper)
    }


    override fun getConversionUnit(): ConversionUnit? {
        TODO("not implemented")
    }

    /**
     * Reads the token through appPreferences directly, with the same key that getToken() uses.
     */
    override fun getDealerDetails(districtId: String, dealerName: String): Flowable<DealerShopDetailsResponse> {
        return calvenexService.getDealerDetails(
            districtId, dealerName,
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN)
        )
    }

    override fun getDealerDetailsByCustomerCode(dealerCode: String): Flowable<DealerShopDetailsResponse> {
        return calvenexService.getDealerDetailsByCustomerCode(
            dealerCode,
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN)
        )
    }

    /**
     * refresh is unused. filterID is passed to mapExpensesHistoryData as its page argument, which
     * goes on to the DAO read. Unsuccessful responses map to an empty list. Successful ones are
     * written locally and answered from the DAO.
     */
    override fun getExpenseDetails(
        vehicleRegNo: String,
        pageNo: Int,
        filterID: Int,
        refresh: Boolean
    ): Flowable<List<HistoryDetails>> {

        val getExpenseDetailsFunction = { apiResponse: ExpensesHistoryResponse ->
            if (apiResponse.success!!)
                mapExpensesHistoryData(vehicleRegNo, apiResponse.data, filterID)
            else
                emptyList()
        }

        // Requests one page of 10 entries.
        return calvenexService.getVehicleExpenseHistory(vehicleRegNo, 10, pageNo.toString(), getToken())
            .map(getExpenseDetailsFunction)
    }

    override fun getExpenseInfo(vehicleId: Long): Flowable<List<ExpenseDetails>> {
        TODO("not implemented")
    }

    /**
     * Unlike the history reads, an unsuccessful response is removed by filter, so the Flowable
     * emits nothing for it instead of an empty list. A successful response with null data throws
     * in map.
     */
    override fun getHdbAlertDetails(deviceId: String): Flowable<List<HDBAlerts>> {
        return calvenexService.getHdbAlertDetails(
            deviceId,
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN)
        )
            .filter { it.success!! }
            .map { it.data!! }
    }

    /**
     * refresh is unused. On success the response is written through mapHistoryData, and the
     * emitted list is what the DAO returns afterwards, not the fetched page itself.
     */
    override fun getHistoryDetails(vehicleRegNo: String, pageNo: Int, refresh: Boolean): Flowable<List<HistoryDetails>> {

        val getHistoryDetailsFunction = { apiResponse: HistoryResponse ->
            if (apiResponse.success!!)
                mapHistoryData(vehicleRegNo, apiResponse.data!!)
            else
                emptyList()
        }

        // Requests one page of 10 entries.
        return calvenexService.getVehicleHistory(vehicleRegNo, 10, pageNo.toString(), getToken())
            .map(getHistoryDetailsFunction)
    }

    override fun getObdDetails(deviceId: String, dataType: String): Flowable<OBDDataResponse> {
        return calvenexService.getOBDDetails(
            deviceId, dataType,
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN)
        )
    }





    

    override fun getGlobalConfigurations(registrationNo: String): GlobalConfiguration? {
        TODO("not implemented")
    }


    override fun getConfigurations(registrationNo: String): List<TagConfiguration> {
        TODO("not implemented")
    }

    override fun getAllVehiclesConfigurations(): List<TagConfiguration> {
        TODO("not implemented")
    }

    override fun getAllVehiclesRegistrationNo(): Flowable<List<String>> {
        TODO("not implemented")
    }



    override fun getLastRowIDFromTagConfiguration(): Long {
        TODO("not implemented")
    }


    override fun getBleCloudLastUpdate(registration_no: String): BleScanningData? {
        TODO("not implemented")
    }

    /**
     * The data type is fixed to "bluetooth" here. Unsuccessful responses are dropped by filter and
     * produce no emission.
     */
    override fun getBleDataFromCloud(vehicleServerID: String): Flowable<List<BleScanningDetails>> {
        return calvenexService.getBleDataFromCloud(vehicleServerID, "bluetooth", getToken())
            .filter { it.success!! }
            .map { it.data!! }
    }

    /**
     * Same filter-then-unwrap pattern: success false emits nothing, and success true with null
     * data ends in an error.
     */
    override fun getCloudAlerts(deviceID: String): Flowable<List<AlertsData>> {
        return calvenexService.getCloudAlerts(deviceID, getToken())
            .filter { it.success!! }
            .map { it.data!! }
    }

    /**
     * Only deviceId and dataType reach the service; vehicleType, refresh and deviceType are not
     * used. It calls the same endpoint as getObdDetails but emits only the unwrapped data list of
     * successful responses.
     */
    override fun getCloudDataForWidget(
        deviceId: String,
        dataType: String,
        vehicleType: String,
        refresh: Boolean,
        deviceType: String
    ): Flowable<List<ObdDataDetails>> {
        return calvenexService.getOBDDetails(
            deviceId, dataType,
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN)
        )
            .filter { it.success!! }
            .map { it.data!! }
    }






    override fun getConnectedVehicles(): Flowable<List<Vehicle>> {
        TODO("not implemented")
    }

    override fun getNonConnectedDevice(): Flowable<List<Vehicle>> {
        TODO("Not yet implemented")
    }

    override fun getHudVehicles(): Flowable<List<Vehicle>> {
        TODO("Not yet implemented")
    }


    /**
     * isFilterAppliedVehicle is unused. Each service result is converted by mapConfigurations,
     * which throws if vehicleDetails is null, and is then exposed as a Flowable through
     * toFlowable. Nothing is written locally here.
     */
    override fun getVehicles(isFilterAppliedVehicle: Boolean): Flowable<List<Vehicle>> {
        return calvenexService.getAllVehicles(getToken())
            .map {
                mapConfigurations(it.vehicleDetails)
            }
            .toFlowable()
    }

    /**
     * TripDetailsSuccess is passed as the filter predicate and TripDetailsItems as the map
     * function. The same pairing of a success filter with an item mapper recurs in the distance,
     * trip, route, trend, model and manufacturer reads below.
     */
    override fun getTripDetails(deviceId: String): Flowable<List<TripDataDetails>> {
        return calvenexService.getTripDetails(deviceId, getToken())
            .filter(TripDetailsSuccess)
            .map(TripDetailsItems)
    }

    /**
     * isFilterAppliedHistory is unused, and pageCount only selects the server page requested. The
     * emitted list is everything mapRefuelHistoryData reads back for the registration number.
     */
    override fun getRefuelingDetails(
        vehicleRegNo: String,
        pageCount: Int,
        isFilterAppliedHistory: Boolean
    ): Flowable<List<HistoryDetails>> {
        return calvenexService.getVehicleRefuelHistory(vehicleRegNo, 10, pageCount.toString(),
            getToken())
            .map {
                if (it.success!!)
                    mapRefuelHistoryData(vehicleRegNo, it.data)
                else
                    emptyList()
            }
    }

    /**
     * pageCount selects the server page of 10. Through mapServicesHistoryData it also sets the
     * local offset, so the DAO read lines up with the page fetched.
     */
    override fun getServicesDetails(vehicleRegNo: String,
                                    pageCount: Int): Flowable<List<HistoryDetails>> {
        return calvenexService.getVehicleServiceHistory(vehicleRegNo, 10, pageCount.toString(),
            getToken())
            .map {
                if (it.success!!)
                    mapServicesHistoryData(vehicleRegNo, it.data, pageCount)
                else
                    emptyList()
            }
    }

    override fun getReminderDetails(vehicleRegNo: String): Flowable<List<ReminderDetails>> {
        TODO("not implemented")
    }

    /**
     * An unsuccessful response is filtered out without emitting; the mapper supplies the list for
     * a successful one.
     */
    override fun getVehicleDailyDistance(vehicleId: String,
                                         deviceType: String): Flowable<List<DailyDistanceDetails>> {
        return calvenexService.getVehicleDailyDistance(vehicleId, deviceType, getToken())
            .filter(VehicleDailyDistanceSuccess)
            .map(VehicleDailyDistanceItems)
    }

    /**
     * startDate and endDate are forwarded as given; nothing here parses or checks them.
     */
    override fun getVehicleTripDetails(vehicleServerId: String,
                                       startDate: String,
                                       endDate: String): Flowable<List<TripDataDetails>> {
        return calvenexService.getVehicleTripDetails(vehicleServerId, startDate, endDate, getToken())
            .filter(VehicleTripDetailsSuccess)
            .map(VehicleTripDetailsItems)
    }

    override fun getTripRouteDetails(deviceId: String,
                                     tripStartTime: String,
                                     tripEndTime: String,
                                     deviceType: String): Flowable<List<TripRouteData>> {
        return calvenexService.getTripRouteDetails(deviceId, tripStartTime, tripEndTime, deviceType,
            getToken())
            .filter(TripRouteSuccess)
            .map(TripRouteItems)
    }

    override fun getTpmsTrendData(deviceId: String, deviceType: String): Flowable<List<TpmsTrendData>> {
        return calvenexService.getTpmsTrendData(deviceId, deviceType, getToken())
            .filter(TpmsTrendSuccess)
            .map(TpmsTrendItems)
    }

    /**
     * isFilterAppliedVehicle is unused; models are requested by manufacturer id only.
     */
    override fun getVechicleManufacturerModels(isFilterAppliedVehicle: Boolean,
                                               manufacturerID: String): Flowable<List<VehicleModel>> {
        return calvenexService.getVehicleModelsList(manufacturerID, getToken())
            .filter(VehicleModelsSuccess)
            .map(VehicleModelsItems)
    }

    override fun getVehiclesCount(): Int {
        TODO("not implemented")
    }

    /**
     * Reads from the local database, not the service, so calvenexDao must be set before this is
     * called or lateinit access throws.
     */
    override fun getVehicle(registrationNo: String): Vehicle? {
        return calvenexDao.getVehicle(registrationNo)
    }

    override fun getUnsyncdDeletedVehicles(): Flowable<List<Vehicle>> {
        TODO("not implemented")
    }

    override fun getUnsyncedVehicles(): Flowable<List<Vehicle>> {
        TODO("not implemented")
    }

    override fun getUnsyncedVehiclesConfigurations(): Flowable<List<TagConfiguration>> {
        TODO("not implemented")
    }

    override fun getRefuelingInfo(vehicleId: Long): Flowable<List<RefuelDetails>> {
        TODO("not implemented")
    }

    override fun getServicesInfo(vehicleId: Long): Flowable<List<ServicesDetails>> {
        TODO("not implemented")
    }

    override fun getReminderInfo(vehicleId: Long): Flowable<List<ReminderDetails>> {
        TODO("not implemented")
    }

    override fun getReminderAlarmIds(vehicleId: Long): List<ReminderAlarm> {
        TODO("not implemented")
    }

    override fun getVehicleRegNoIfAnyTagUsed(tagID: String): String? {
        TODO("not implemented")
    }

    override fun getTyreDetectionEvent(tagID: String): TyreDetectionEvent? {
        TODO("not implemented")
    }

    override fun getVehicleOdometerReading(registrationNo: String): Long {
        TODO("not implemented")
    }

    override fun getTpmsProduct(tagID: String): TpmsProduct {
        return calvenexDao.getTpmsProduct(tagID)
    }

    override fun getTagConfiguration(tagID: String): TagConfiguration? {
        TODO("Not yet implemented")
    }

    override fun getVehicleRotation(vehicleRegistrationNo: String): Rotation? {
        TODO("not implemented")
    }

    override fun getTyreConfiguration(registrationNo: String,
                                      tyrePosition: String): TagConfiguration? {
        TODO("not implemented")
    }

    override fun getPreviousTreadDepthForTyre(tyreID: String): TreadDepth? {
        TODO("not implemented")
    }

    override fun getPreviousTreadDepthForAllTyres(registrationNo: String): List<TreadDepth>? {
        TODO("not implemented")
    }

    override fun getRequiredPressure(registrationNo: String): Int {
        TODO("not implemented")
    }

    /**
     * Filtering the service result turns an unsuccessful response into an empty completion. A
     * successful one is converted by mapTagIDsFromResponse and exposed as a Flowable.
     */
    override fun getQRCodes(): Flowable<List<TpmsProductWithTags>> {
        return calvenexService.getAllAssignedProducts(getToken())
            .filter { it.success!! }
            .map {
                mapTagIDsFromResponse(it.products)
            }
            .toFlowable()
    }

    override fun getSharedUsersList(vehicleID: String): Single<SharedUsersResponse> {
        return calvenexService.getSharedUsersList(getToken(), vehicleID)
    }

    override fun getSearchDealerDistrictList(districtName: String): Flowable<DealerDistrictDetailsResponse> {
        return calvenexService.getSearchDealerDistrictList(districtName,
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN))
    }


    /**
     * Flattens the grouped reminder response into one list, keeping the group order and the order
     * inside each group. Example: groups holding 2 and 3 reminders give 5 entries, with the first
     * group's two first. An empty input gives an empty list.
     */
    fun getRemindersList(reminder: List<Reminders>): List<ReminderDetails> {
        val reminderDetails = ArrayList<ReminderDetails>()
        for (reminders in reminder) {
            reminderDetails.addAll(reminders.reminders)
        }
        return reminderDetails
    }

    /**
     * Converts a JSON array of ids into a String array using asString, keeping the array order; a
     * numeric element 12 becomes "12".
     */
    fun getVehicleIDs(vehicleIds: JsonArray): Array<String> {
        val vehicleIdsList = ArrayList<String>()
        for (vehicleId in vehicleIds) {
            vehicleIdsList.add(vehicleId.asString)
        }
        return vehicleIdsList.toTypedArray()
    }

    override fun getVehiclesManufacturer(vehicleGroup: String): Flowable<List<VehicleManufacturer>> {
        return calvenexService
                .getAllVehicleManufacturersList(vehicleGroup, appPreferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN))
                .filter(VehicleManufacturerSuccess)
                .map(VehicleManufacturerData)
    }

    /**
     * Only a vehicle that already has a server id is sent. For one without, nothing happens: no
     * request and no local change. The request runs on the IO scheduler, and a successful response
     * marks the vehicle synced by its registration number. Failures are only logged, and the local
     * sync state stays as it was.
     */
    override fun makeFavoriteVehicle(vehicle: Vehicle) {
        with(vehicle) {
            serverVehicleID?.let { serverVehicleID ->
                calvenexService.makeFavoriteVehicle(
                        serverVehicleID = serverVehicleID,
                        isFavorite = isFavorite,
                        authorizationToken = getToken()
                )
                        .subscribeOn(Schedulers.io())
                        .doOnError(Timber.Forest::e)
                        .subscribe(
                                { response ->
                                    if (response.success!!) {
                                        calvenexDao.vehicleSynced(vehicle.registrationNo)
                                    }
                                },
                                Timber.Forest::e
                        )
            }
        }
    }

    /**
     * Converts server vehicle records into local Vehicle objects and fills null fields with
     * defaults. The defaults are "none" for the TPMS product code, 80 for over-speed, 10 for the
     * HUD interval, true for buzzer status, and empty strings for most text fields. A null
     * configurations list throws at the !!. Output order follows the input order.
     */
    fun mapConfigurations(configurations: List<VehicleConfigurationResponse>?): List<Vehicle> {

        val vehicles = mutableListOf<Vehicle>()

        // Read once before the loop rather than once per vehicle.
        val widgetNotificationSelectedVehicleRegNo = appPreferences.getPreferences(AppPreferences.PREFS_KEY_WIDGET_NOTIFICATION_VEHICLE)

        configurations!!.forEach { config ->
            val vehicle = Vehicle().apply {
                vehicleTypeID = config.vehicleTypeID
                serverVehicleID = config.serverID
                registrationNo = config.vehicleNo
                isFavorite = config.isFavorite
                shareStatus = config.shareStatus
                tpmsProductCode = config.tpmsProductCode ?: "none"
                connectedStatus = config.connectedStatus
                connectedDeviceId = config.connectedDeviceId ?: ""
                deviceMacId = config.deviceMacId ?: ""
                deviceType = config.deviceType ?: ""
                recommendedPressure = config.recommendedPressure
                connectedKitType = config.connectedKitType ?: ""
                overSpeed = config.overSpeed?.toInt() ?: 80
                smartTyreVehicleStatus = config.smartTyreVehicleStatus
                hudSyncStatus = config.hudSyncStatus
                hudSyncSource = config.hudSyncSource ?: ""
                hudFirmwareVersion = config.hudFirmwareVersion ?: ""
                // Starts false for every vehicle; the check below turns it on only for the vehicle
                // whose number equals the stored preference.
                isWidgetNotificationSelected = false
                purchaseType = config.purchaseType ?: ""
                hudHardwareVersion = config.hudHardwareVersion ?: ""
                hudInterval = config.hudInterval?.toInt() ?: 10
                buzzerStatus = config.buzzerStatus ?: true

                if (config.vehicleNo == widgetNotificationSelectedVehicleRegNo) {
                    isWidgetNotificationSelected = true
                }

                // Only the first odometer entry is read, so which reading is used depends on the
                // order the server sends. With an empty list, the reading and timestamp keep
                // Vehicle's defaults.
                if (config.odometerDetails.isNotEmpty()) {
                    odometerUpdateTimestamp = Utility.convertUTCToLocalOdometer(config.odometerDetails[0].timeStamp)
                    odometerReading = config.odometerDetails[0].odometerReading
                }

                manufacturerId = config.manufacturerID ?: ""
                manufacturerName = config.manufacturerName ?: ""
                modelId = config.modelId ?: ""
                vehicleModelNo = config.vehicleModelNo ?: ""
                vehicleImage = config.vehicleImage ?: ""
                val configurationList = mutableListOf<TagConfiguration>()

                // When configurationDetail is null, the vehicle's tagConfigurations keeps its
                // default. Each tyre entry needs tirePosition, configurationID and assignedTag,
                // and a null in any of them throws and aborts the whole mapping. Missing set
                // points default to 28 for low pressure, 35 for high pressure, 60 for temperature
                // and 32 for recommended pressure.
                if (config.configurationDetail != null) {
                    config.configurationDetail!!.forEach { configurationDetail ->

                        val configuration = TagConfiguration().apply {
                            tyrePosition = configurationDetail.tirePosition!!
                            vehicleRegistrationNo = registrationNo
                            serverConfigurationID = configurationDetail.configurationID!!
                            tagID = configurationDetail.assignedTag!!
                            lowPressure = configurationDetail.lowPressureSP?.toInt() ?: 28
                            highPressure = configurationDetail.highPressureSP?.toInt() ?: 35
                            highTemperature = configurationDetail.highTemperatureSP?.toInt() ?: 60
                            recommendedPressure = configurationDetail.recommendedPressureSP?.toInt() ?: 32
                            tagDetails = configurationDetail.tagDetails ?: true
                            tpmsProductServerId = configurationDetail.tpmsProductServerId
                            tagType = configurationDetail.tagType
                        }
                        configurationList.add(configuration)
                    }
                    tagConfigurations = configurationList
                }
            }
            vehicles.add(vehicle)
        }

        // asIterable().toList() copies the accumulated list into a new list before returning it.
        return vehicles.asIterable().toList()
    }

    /**
     * Writes the response's refuels locally, inserting and then updating with the same list, and
     * returns the DAO's refuel rows for the registration number. With a null or empty response
     * nothing is written, and the existing local rows are still returned.
     */
    fun mapRefuelHistoryData(registrationNo: String, refuels: List<RefuelDetails>?): List<HistoryDetails> {
        if (!refuels.isNullOrEmpty()) {
            calvenexDao.insertRefuelsDetails(refuels)
            calvenexDao.updateRefuelings(refuels)
        }
        return calvenexDao.getRefuelingDetails(registrationNo)
    }

    /**
     * Expense counterpart of mapRefuelHistoryData. page is passed to the DAO read unchanged,
     * whereas the services mapper turns it into a row offset.
     */
    fun mapExpensesHistoryData(registrationNo: String, expenses: List<ExpenseDetails>?, page: Int): List<HistoryDetails> {
        if (!expenses.isNullOrEmpty()) {
            calvenexDao.insertExpensesDetails(expenses)
            calvenexDao.updateExpenses(expenses)
        }
        return calvenexDao.getExpenseDetails(registrationNo, page)
    }

    /**
     * Same write-then-read pattern for services. The read offset grows by 10 per page, so page 3
     * skips 20 rows.
     */
    fun mapServicesHistoryData(registrationNo: String, services: List<ServicesDetails>?, page: Int): List<HistoryDetails> {
        if (!services.isNullOrEmpty()) {
            calvenexDao.insertServicesDetails(services)
            calvenexDao.updateServices(services)
        }
        // The DAO takes the number of rows to skip, 10 a page as on the local path, so page 1
        // skips none.
        return calvenexDao.getServicesDetails(registrationNo, (page - 1) * 10)
    }

    /**
     * Processes each history group in turn. Its expenses and refuels are inserted, given their
     * local ids looked up by server id, and updated. They are then used to delete the registration
     * number's local rows that the group does not contain. The result is read from the DAO after
     * all groups are written, and a null serverID in any entry throws at the !!.
     */
    fun mapHistoryData(registrationNo: String, historyData: List<HistoryData>): List<HistoryDetails> {

        historyData.forEach { historyData ->

            historyData.expenses?.let { expenses ->
                calvenexDao.insertExpensesDetails(expenses)

                // Ids are looked up after the insert, so new rows already have one. They are set
                // before the update and the comparison, so each server entry carries the same id
                // as its local row.
                expenses.forEach { expense ->
                    expense.id = calvenexDao.getExpenseID(expense.serverID!!)
                }

                calvenexDao.updateExpenses(expenses)

                // The local list is read after the update, so it reflects the values just written.
                deleteExpensesDeletedFromServer(ArrayList(expenses),
                        ArrayList(calvenexDao.getExpenseDetails(registrationNo)))
            }

            // Refuels follow the same order as the expenses above: insert, id lookup, update, then
            // reconcile.
            historyData.refuels?.let { refuels ->
                calvenexDao.insertRefuelsDetails(refuels)

                refuels.forEach { refuel ->
                    refuel.id = calvenexDao.getRefuellingID(refuel.serverID!!)
                }

                calvenexDao.updateRefuelings(refuels)

                deleteRefuelsDeletedFromServer(ArrayList(refuels),
                        ArrayList(calvenexDao.getRefuelingsDetails(registrationNo)))
            }
        }
        return calvenexDao.getUpdatedHistoryDetails(registrationNo)
    }

    override fun isTagAlreadyUsed(tagID: String): Boolean {
        TODO("not implemented")
    }

    override fun getWidgetVehiclesConfigurations(vehicleRegNo: String): Flow<List<TagConfiguration>> {
        TODO("Not yet implemented")
    }

    override fun getWidgetVehiclesCloudConfigurations(vehicleRegNo: String): List<TagConfiguration> {
        TODO("Not yet implemented")
    }

    override fun getWidgetNotificationConfigurations(vehicleRegNo: String): List<TagConfiguration> {
        TODO("Not yet implemented")
    }

    override fun onUnitChangeUpdateHudStatus(isHudEnabled: Boolean, hudSyncSource: String) {
        TODO("Not yet implemented")
    }

    override fun getWidgetSelectedVehicle(): Vehicle? {
        TODO("Not yet implemented")
    }

    override fun getWidgetNotificationSelectedVehicle(): Vehicle? {
        TODO("Not yet implemented")
    }

    override fun isValidQRCode(tagID: String): Boolean {
        TODO("not implemented")
    }

    /**
     * Serializes any value with a new Gson instance and wraps it as an application/json body. A
     * list of strings ["a","b"] becomes that JSON array, and a null argument becomes the JSON
     * literal null.
     */
    fun prepareRequestBody(body: Any?): RequestBody {
        val requests = Gson().toJson(body)

        return requests.toRequestBody("application/json".toMediaTypeOrNull())
    }

    /**
     * Builds the sync payload for tag configurations. Each configuration becomes one JSON object
     * with the server's field names, combined with its vehicle's server id and HUD sync values
     * read from the local database. A configuration whose registration number has no local vehicle
     * throws at the !!. The vehicle is looked up once per configuration, so four tyres on one
     * vehicle mean four reads.
     */
    fun prepareConfigurationsJsonRequest(configurations: List<TagConfiguration>): JsonArray {
        val jsonArray = JsonArray()
        configurations.forEach { tagConfiguration ->
            val jsonObject = JsonObject().apply {
                val vehicle = getVehicle(registrationNo = tagConfiguration.vehicleRegistrationNo)!!
                addProperty("vehicleId", vehicle.serverVehicleID)
                addProperty("hudSyncStatus", vehicle.hudSyncStatus)
                addProperty("hudSyncSource", vehicle.hudSyncSource)
                addProperty("tirePositionId", tagConfiguration.tyrePosition)
                addProperty("scanningQRCodeDetailsId", tagConfiguration.tagID)
                addProperty("lowPressureSP", tagConfiguration.lowPressure)
                addProperty("highPressureSP", tagConfiguration.highPressure)
                addProperty("recommendedPressureSP", tagConfiguration.recommendedPressure)
                addProperty("highTemperatureSP", tagConfiguration.highTemperature)
                addProperty("tpmsProductServerId", tagConfiguration.tpmsProductServerId)
                addProperty("tagType", tagConfiguration.tagType)
                // Tyre make and model are always sent as empty strings.
                addProperty("tireMake", "")
                addProperty("tireModel", "")
                addProperty("tagDetails", tagConfiguration.tagDetails)

            }
            jsonArray.add(jsonObject)
        }
        return jsonArray
    }

    /**
     * Turns the assigned-products response into local product-with-tags objects. Each tag code
     * becomes a TagQRCode carrying its product's code, and the same tag list is set on both the
     * product and the wrapper. Example: a product with code P and tag codes [t1, t2] gives one
     * entry whose two tags both have tpmsProductCode P. A null response list throws at the !!.
     */
    fun mapTagIDsFromResponse(productQrCodes: List<ProductQrCodesInfo>?): List<TpmsProductWithTags> {
        val tpmsProductsWithTags = mutableListOf<TpmsProductWithTags>()

        productQrCodes!!.forEach { productQRDetails ->
            TpmsProductWithTags().apply {
                val product = TpmsProduct().apply {
                    productCode = productQRDetails.productQRCodeDesc
                    productId = productQRDetails._id
                    productType = productQRDetails.productType
                }

                val tagQrCodes = mutableListOf<TagQRCode>()
                productQRDetails.productQRCodeDetailsDesc.forEach { tagID ->
                    tagQrCodes.add(TagQRCode().apply {
                        tpmsProductCode = product.productCode
                        code = tagID
                    })
                }

                product.tags = tagQrCodes
                tpmsProduct = product
                tags = tagQrCodes
                tpmsProductsWithTags.add(this)
            }
        }

        return tpmsProductsWithTags
    }

              //To prepare blescanning details request of type JsonArray
    fun preparebleDataJsonRequest(bleScanningRequest: BleScanningRequest): JsonArray {
        // Builds one JSON object per scanned record, in record order, flattening the readings for
        // tyre slots 0 to 4 into suffixed keys. A null data list throws at the !!.
        val bleDetailsJsonArray = JsonArray()
        for (bleScanningDetails: BleScanningDetails in bleScanningRequest.data!!) {
            val details = JsonObject()
            details.addProperty("vehicleId", bleScanningDetails.vehicleId)
            details.addProperty("vehicleNo", bleScanningDetails.vehicleNo)
            details.addProperty("vehicleType", bleScanningDetails.vehicleType)
            details.addProperty("deviceDateTime", bleScanningDetails.deviceDateTime)
            details.addProperty("pressure0", bleScanningDetails.pressure0)
            details.addProperty("temperature0", bleScanningDetails.temperature0)
            details.addProperty("battery0", bleScanningDetails.battery0)
            details.addProperty("event0", bleScanningDetails.event0)
            details.addProperty("event0", bleScanningDetails.event0)
            details.addProperty("dateTime0", bleScanningDetails.dateTime0)
            details.addProperty("pressure1", bleScanningDetails.pressure1)
            details.addProperty("temperature1", bleScanningDetails.temperature1)
            details.addProperty("battery1", bleScanningDetails.battery1)
            details.addProperty("event1", bleScanningDetails.event1)
            details.addProperty("dateTime1", bleScanningDetails.dateTime1)
            details.addProperty("pressure2", bleScanningDetails.pressure2)
            details.addProperty("temperature2", bleScanningDetails.temperature2)
            details.addProperty("battery2", bleScanningDetails.battery2)
            details.addProperty("event2", bleScanningDetails.event2)
            details.addProperty("dateTime2", bleScanningDetails.dateTime2)
            details.addProperty("pressure3", bleScanningDetails.pressure3)
            details.addProperty("temperature3", bleScanningDetails.temperature3)
            details.addProperty("battery3", bleScanningDetails.battery3)
            details.addProperty("event3", bleScanningDetails.event3)
            details.addProperty("dateTime3", bleScanningDetails.dateTime3)
            details.addProperty("pressure4", bleScanningDetails.pressure4)
            details.addProperty("temperature4", bleScanningDetails.temperature4)
            details.addProperty("battery4", bleScanningDetails.battery4)
            details.addProperty("event4", bleScanningDetails.event4)
            details.addProperty("dateTime4", bleScanningDetails.dateTime4)
            details.addProperty("alert0", bleScanningDetails.alert0)
            details.addProperty("alert1", bleScanningDetails.alert1)
            details.addProperty("alert2", bleScanningDetails.alert2)
            details.addProperty("alert3", bleScanningDetails.alert3)
            details.addProperty("alert4", bleScanningDetails.alert4)
            details.addProperty("alertType0", bleScanningDetails.alertType0)
            details.addProperty("alertType1", bleScanningDetails.alertType1)
            details.addProperty("alertType2", bleScanningDetails.alertType2)
            details.addProperty("alertType3", bleScanningDetails.alertType3)
            details.addProperty("alertType4", bleScanningDetails.alertType4)

            bleDetailsJsonArray.add(details)
        }
        return bleDetailsJsonArray
    }

      //sending remove obd  request of type single<ApiResponse>
    override fun removeObdFromVehicle(deviceId: String, vehicleRegNo: String): Single<ApiResponse> {
        // vehicleRegNo is not sent to the server. It only selects the local vehicle whose
        // connected-device fields are cleared to empty strings and false once the response reports
        // success. That write runs inside map, on subscription, on the thread that delivers the
        // response.
        return calvenexService.removeObdFromVehicle(deviceId, getToken())
            .map { response ->
                if (response.success!!) {
                    calvenexDao.assignConnectedToVehicle(vehicleRegNo, "", false, "", "", "", false, "")
                }
                response
            }
    }

    override fun removeReminderAlarms(reminderAlarms: List<ReminderAlarm>) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //sending and removing share request for vehicle with parameters (token, shareids)
    override fun removeShare(shareIDs: List<String>): Single<ApiResponse> {
        return calvenexService.removeShare(getToken(), prepareRequestBody(shareIDs))
    }

      //sending resend verification request with parameters (email)
    override fun resendVerificationLink(email: String): Single<ApiResponse> {
        // lowercase() without a locale uses the root locale. Several methods below pass
        // Locale.getDefault() instead, and the two can give different results for letters such as
        // the dotted and dotless I.
        return calvenexService.resendVerficationLink(email.lowercase())
    }

      //sending resetemail request with parameters (email)
    override fun resetEmailId(email: String): Single<ApiResponse> {
        return calvenexService.resetEmailId(email.lowercase(), getToken())
    }

      //saving all configurations request of type tag configuration
    override fun saveAllConfigurations(tagConfigurations: List<TagConfiguration>) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //saving all connected data request of type obd data details for a vehicle with parameters (obd data details, vehicletype, connected, devicetype)
    override fun saveAllConnectedData(
        bbdDataDetails: List<ObdDataDetails>,
        vehicleType: String,
        connected: Boolean,
        deviceType: String
    ) {
        TODO("Not yet implemented")
    }
      //saving all vehicle types request of type vehicle type
    override fun saveAllVehicleTypes(vehicleTypes: List<VehicleType>) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //saving configuration of type tag configuration
    override fun saveConfiguration(vehicleRegistrationNo: String?, tagConfiguration: TagConfiguration) {
        // A null registration number skips the request entirely. The registration number is sent
        // as the vehicleID argument, and a null product server id is sent as an empty string. The
        // sync flag set on success uses the configuration's own registration number and tyre
        // position, not the parameter.
        vehicleRegistrationNo?.let { registration ->
            calvenexService.saveVehicleConfigurations(
                vehicleID = registration,
                tyrePosition = tagConfiguration.tyrePosition,
                tagID = tagConfiguration.tagID,
                lowPressure = tagConfiguration.lowPressure,
                highPressure = tagConfiguration.highPressure,
                highTemperature = tagConfiguration.highTemperature,
                tpmsProductID = tagConfiguration.tpmsProductServerId ?: "",
                authorizationToken = getToken()
            )
                .subscribeOn(Schedulers.io())
                .doOnError(Timber.Forest::e)
                .subscribe({ response: ApiResponse ->
                    if (response.success!!) {
                        // mark this tyre's configuration as synced with the server
                        updateConfigurationSyncStatus(tagConfiguration.vehicleRegistrationNo, tagConfiguration.tyrePosition)
                    }
                }, Timber.Forest::e)
        }
    }

      //saving global configuration request of type global configuration
    override fun saveGlobalConfiguration(globalConfiguration: GlobalConfiguration) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //saving global configuration status for a vehicle with parameters (registration number, status)
    override fun saveGlobalConfigurationStatus(vehicleRegistrationNo: String, connected: Boolean) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //saving tag qr codes
    override fun saveQRCodes(tagQrCodes: List<TagQRCode>) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //saving tyre rotation
    override fun saveRotation(rotation: Rotation) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //saving tpms product
    override fun saveTpmsProduct(tpmsProduct: TpmsProduct) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //saving tpms products with tags
    override fun saveTpmsProducts(tpmsProducts: List<TpmsProductWithTags>) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //saving tread depth
    override fun saveTreadDepth(treadDepth: TreadDepth) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //saving tyre detection event
    override fun saveTyreDetectionEvent(tyreDetectionEvent: TyreDetectionEvent) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //saving vehicle image with parameters (registration number,filepath)
    override fun saveVehicleImage(vehicleRegistrationNo: String, filePath: String) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //sending scanned ble data to cloud request of type ble data details
    override fun sendBleDataToCloud(bleScanningDetails: BleScanningRequest): Single<ApiResponse> {
        // The flattened JSON array is built first and then serialized with Gson to get the body
        // text.
        val jsonArray = preparebleDataJsonRequest(bleScanningDetails)
        val gson = Gson()
        //creating body
        val blebody =
            gson.toJson(jsonArray).toRequestBody("application/json".toMediaTypeOrNull())
        //sending ble sacnned data to server
        return calvenexService.sendBleDataToCloud(getToken(), blebody)
    }

      //sending device configurations to server
    @SuppressLint("CheckResult")
    fun sendConfigurationsDataToServer(list: List<TagConfiguration>) {
        // The configurations' local synced flag is set inside the map of
        // syncUnsyncedVehiclesConfigurations. That map runs upstream of observeOn, so it is not
        // moved to the main thread; only the empty success callback and the error log run there.
        syncUnsyncedVehiclesConfigurations(prepareConfigurationsJsonRequest(list))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { throwable -> Timber.e(throwable) }
            )
    }

      //sending forgot password request of type forgot password response with parameters (email,mobile)
    override fun sendForgotPasswordRequest(
        email: String,
        mobile: String
    ): Single<ForgotPasswordResponse> {
        // Only the email is lowercased; the mobile number is sent as given.
        return calvenexService.forgotPassword(email.lowercase(), mobile)
    }

      //sending scanned hud debug data to cloud request of type debug HUD data object
    override fun sendHudDebugDataToCloud(hudDebugDataDetails: HudDebugDataDetails): Single<ApiResponse> {

        val gson = Gson()
        //creating body
        val blebody =
            gson.toJson(hudDebugDataDetails).toRequestBody("application/json".toMediaTypeOrNull())
        //sending hud debug data to server
        return calvenexService.sendHudDebugDataToCloud(getToken(), blebody)
    }

      //sending login request with parameters (email, password, login type, device id)
    override fun sendLoginRequest(
        email: String,
        password: String,
        socialMediaAccessToken: String,
        loginType: String,
        deviceID: String,
        fcmToken: String,
        profilePicture: String
    ): Single<LoginResponse> {
        // The email is lowercased with the root locale, and the platform value is fixed to
        // "android". All other values are forwarded as given.
        return calvenexService.login(
            email.lowercase(),
            password,
            socialMediaAccessToken,
            loginType,
            "android",
            deviceID,
            fcmToken,
            profilePicture
        )

    }

      //sending obd config command with parameters (deviceId, command, commandStatus, commandDate)
    override fun sendOBDConfigCommand(
        deviceId: String,
        command: String,
        commandStatus: String,
        commandDate: String
    ): Single<ApiResponse> {
        // commandStatus is parsed with toInt() while the call is being built. A non-numeric status
        // therefore throws NumberFormatException in the caller, before any request exists.
        return calvenexService.sendOBDConfigCommand(
            deviceId,
            command,
            commandStatus.toInt(),
            commandDate
        )
    }

      //sending offline expenses to server
    override fun sendOfflineExpensesToServer() {
        // The stored user id is parsed with toLong(), so a missing or non-numeric value throws
        // here before any query runs. Inserted, updated and deleted expenses are all read first,
        // then each non-empty group starts its own request. The three requests run independently
        // on the IO scheduler, so their order of completion is not fixed.
        val userId = appPreferences.getPreferences(AppPreferences.PREFS_KEY_USER_ID).toLong()
        val insertedExpenses = calvenexDao.getOfflineInsertedExpenses(userId)
        val updatedExpenses = calvenexDao.getOfflineUpdatedExpenses(userId)
        val deletedExpenses = calvenexDao.getOfflineDeletedExpenses(userId)
        insertedExpenses.let { if (it.isNotEmpty()) this.addExpensesDetails(it) }
        updatedExpenses.let { if (it.isNotEmpty()) this.updateExpensesDetails(it) }
        deletedExpenses.let { if (it.isNotEmpty()) this.deleteExpensesDetails(it) }
    }

      //sending offline refueling to server
    override fun sendOfflineRefuelingToServer() {
        // Refuel version of sendOfflineExpensesToServer: the same user-id parse, three reads, and
        // up to three independent requests.
        val userId = appPreferences.getPreferences(AppPreferences.PREFS_KEY_USER_ID).toLong()
        val insertedRefuelings = calvenexDao.getOfflineInsertedRefuelings(userId)
        val updatedRefuelings = calvenexDao.getOfflineUpdatedRefuelings(userId)
        val deletedRefuels = calvenexDao.getOfflineDeletedRefuelings(userId)
        insertedRefuelings.let { if (it.isNotEmpty()) this.addRefuelsDetails(it) }
        updatedRefuelings.let { if (it.isNotEmpty()) this.updateRefuelsDetails(it) }
        deletedRefuels.let { if (it.isNotEmpty()) this.deleteRefuelingsDetails(it) }
    }

      //sending offline reminders to server
    override fun sendOfflineRemindersToServer() {
        // Reminder version of the same offline push, with the same parse and the same independent
        // requests.
        val userId = appPreferences.getPreferences(AppPreferences.PREFS_KEY_USER_ID).toLong()
        val insertedReminders = calvenexDao.getOfflineInsertedReminders(userId)
        val updatedReminders = calvenexDao.getOfflineUpdatedReminders(userId)
        val deletedReminders = calvenexDao.getOfflineDeletedReminders(userId)
        insertedReminders.let { if (it.isNotEmpty()) this.addRemindersDetails(it) }
        updatedReminders.let { if (it.isNotEmpty()) this.updateRemindersDetails(it) }
        deletedReminders.let { if (it.isNotEmpty()) this.deleteRemindersDetails(it) }
    }

    // Pushes services that were added, edited or deleted while offline.
    override fun sendOfflineServicesToServer() {
        val userId = appPreferences.getPreferences(AppPreferences.PREFS_KEY_USER_ID).toLong()
        val offlineInsertedServices = calvenexDao.getOfflineInsertedServices(userId)
        val offlineUpdatedServices = calvenexDao.getOfflineUpdatedServices(userId)
        val offlineDeletedServices = calvenexDao.getOfflineDeletedServices(userId)
        // These calls resolve to the List overloads at the end of this class, not to the
        // single-record overrides with the same names.
        if (offlineInsertedServices.isNotEmpty()) {
            addServicesDetails(offlineInsertedServices)
        }
        if (offlineUpdatedServices.isNotEmpty()) {
            updateServicesDetails(offlineUpdatedServices)
        }
        if (offlineDeletedServices.isNotEmpty()) {
            deleteServicesDetails(offlineDeletedServices)
        }
    }

    override fun sendPermissionSettings(permission: PermissionSettings): Single<ApiResponse> {
        return calvenexService.sendPermissonSettings(
                Gson().toJson(permission)
                        .toRequestBody("application/json".toMediaTypeOrNull()),
                getToken())
    }

    /**
     * Values go to the service exactly as given; unlike login, the email is not lowercased here.
     */
    override fun sendRegisterRequest(name: String,
                                     email: String,
                                     mobileNo: String,
                                     password: String,
                                     fcmToken: String,
                                     osType: String,
                                     deviceID: String
    ): Single<RegisterResponse> {
        return calvenexService.register(name, email, mobileNo, password, fcmToken, osType, deviceID)
    }

    override fun sendResetPasswordRequest(email: String, mobileno: String, newPassword: String,
                                          otp: String): Single<ApiResponse> {
        // Lowercases with the device's default locale, unlike login and resend, which use the root
        // locale.
        return calvenexService.resetPassword(email.lowercase(Locale.getDefault()), mobileno, newPassword, otp);
    }

    override fun sendTrackPodCommand(
            functionCode: String, deviceId: String, command: String, commandStatus: String, commandDate: String
    ): Single<ApiResponse> {
        // Same toInt() parse as sendOBDConfigCommand, so a non-numeric commandStatus throws before
        // the request is made.
        return calvenexService.sendTrackPodCommand(functionCode, deviceId, command, commandStatus.toInt(), commandDate)
    }

    override fun sendVerifyOTPRequest(email: String, mobileno: String, otp: String): Single<ApiResponse> {
        return calvenexService.verifyOTP(email.lowercase(Locale.getDefault()), mobileno, otp)
    }

    /**
     * The vehicle server ids go as a JSON array, and the receiver email is lowercased with the
     * default locale.
     */
    override fun shareVehicle(receiverEmail: String, vehicleServerIDs: List<String>): Single<ApiResponse> {
        return calvenexService.shareVehicle(
                getToken(),
                receiverEmail.lowercase(Locale.getDefault()),
                prepareRequestBody(vehicleServerIDs))
    }

    override fun smartTyrePurchaseDetails(
            smartTyrePurchaseDetails: SmartTyrePurchaseDetails,
            vehicleId: String
    ): Single<ApiResponse> {
        return calvenexService.smartTyrePurchaseDetails(
                vehicleId,
                Gson().toJson(smartTyrePurchaseDetails).toRequestBody("application/json".toMediaTypeOrNull()),
                appPreferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN)
        )
    }

    /**
     * The configuration array is serialized as the body, and the vehicle server id is sent
     * separately. No local rows change here.
     */
    override fun swapVehicleTyresConfigurations(vehiclesConfigurationsJSONArray: JsonArray,
                                                vehicleServerID: String): Single<ApiResponse> {
        return calvenexService.swapVehiclesConfigurations(
                getToken(),
                vehicleServerID,
                Gson().toJson(vehiclesConfigurationsJSONArray)
                        .toRequestBody("application/json".toMediaTypeOrNull()))
    }

    /**
     * On a successful response, every vehicle of the stored user is flagged synced; the user id
     * falls back to "0" when none is stored. Server ids from the response are then written by
     * registration number whether or not success was true, as long as vehicleDetails is present.
     * Both writes run inside map, at subscription time.
     */
    override fun syncUnsyncedVehicles(
            vehiclesJSONArray: JsonArray): Single<AddMultipleVehicleResponse> {
        return calvenexService.syncUnsyncedVehicles(
                getToken(),
                Gson().toJson(vehiclesJSONArray)
                        .toRequestBody("application/json".toMediaTypeOrNull()))
                .map { addVehiclesResponse ->
                    if (addVehiclesResponse.success!!) {
                        val userId = appPreferences.getPreferences(
                                AppPreferences.PREFS_KEY_USER_ID, "0")!!
                                .toLong()
                        calvenexDao.vehiclesSynced(userId)
                    }

                    updateVehiclesServerID(addVehiclesResponse.vehicleDetails)

                    addVehiclesResponse
                }
    }

    /**
     * On success, all vehicle configurations of the stored user are flagged synced. The user id
     * falls back to "0" and is parsed with toLong().
     */
    override fun syncUnsyncedVehiclesConfigurations(
            vehiclesConfigurationsJSONArray: JsonArray): Single<ApiResponse> {
        return calvenexService.syncUnsyncedVehiclesConfigurations(
                getToken(),
                Gson().toJson(vehiclesConfigurationsJSONArray)
                        .toRequestBody("application/json".toMediaTypeOrNull()))
                .map { vehicleConfigurationResponse ->
                    if (vehicleConfigurationResponse.success!!) {
                        val userId = appPreferences.getPreferences(
                                AppPreferences.PREFS_KEY_USER_ID, "0")!!
                                .toLong()
                        calvenexDao.vehiclesConfigurationsSynced(userId)
                    }

                    vehicleConfigurationResponse
                }
    }

    /**
     * Wraps the single server id in a list, so it goes as a one-element JSON array such as ["v1"].
     */
    override fun transferVehicle(receiverEmail: String, vehicleServerID: String): Single<ApiResponse> {
        val vehicleServerIDs = ArrayList<String>()
        vehicleServerIDs.add(vehicleServerID)
        return calvenexService.transferVehicle(getToken(), receiverEmail.lowercase(Locale.getDefault()),
                prepareRequestBody(vehicleServerIDs))
    }

    override fun updateAlert(alert: Alert) {
        TODO("not implemented")
    }

    override fun updateAlertIntervalDetails(alertType: String, alertTime: String): Single<ApiResponse> {
        return calvenexService.updateAlertIntervalDetails(alertType, alertTime, getToken())
    }

    /**
     * email is asserted non-null and throws at the !! when null. This service method takes high
     * pressure before low pressure, the reverse of updateVehicleConfigurations below, so each call
     * must follow its own method's parameter order. The previous tag id and the new one are both
     * sent, and a null tagType goes as an empty string.
     */
    override fun updateAndValidateTag(email: String?,
                                      tagConfiguration: TagConfiguration,
                                      previousTagId: String,
                                      isTagValidation: Boolean,
                                      hudSyncSource: String): Single<ApiResponse> {
        return calvenexService.updateVehicleConfigurations1(
                email!!,
                tagConfiguration.tyrePosition,
                previousTagId,
                tagConfiguration.tagID,
                tagConfiguration.highPressure,
                tagConfiguration.lowPressure,
                tagConfiguration.highTemperature,
                tagConfiguration.recommendedPressure,
                tagConfiguration.tagDetails,
                isTagValidation,
                hudSyncSource,
                tagConfiguration.tagType ?: "",
                getToken())
    }

    /**
     * With a null email nothing is sent. A non-null email requires a non-null configuration, which
     * otherwise throws at the !!. On success the sync flag is set from the mapping's registration
     * number and tyre position, not the configuration's. Failures are logged at warn level, and
     * every response is logged at info level.
     */
    override fun updateConfigurationMapping(email: String?, configuration: TagConfiguration?,
                                            configurationMapping: TagConfigurationMapping) {
        if (email != null) {
            calvenexService.updateVehicleConfigurations(
                email,
                configuration!!.tyrePosition,
                configuration.tagID,
                configuration.lowPressure,
                configuration.highPressure,
                configuration.highTemperature,
                configuration.recommendedPressure,
                configuration.tpmsProductServerId ?: "",
                getToken())
                .doOnError(Timber.Forest::e)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // it?.success == true treats a null response or a null success as failure
                    // instead of throwing like the !! checks elsewhere.
                    if (it?.success == true) {
                        // configurationSyncd matches the mapping by registration number and
                        // tyre position.
                        updateConfigurationSyncStatus(configurationMapping.vehicleRegistrationNo,
                                configurationMapping.tyrePosition)
                    }

                    Timber.i("sync inserted tag status: $it")
                }, Timber.Forest::w)
        }
    }

    /**
     * Called by saveConfiguration and updateConfigurationMapping; the DAO call takes the
     * registration number and tyre position.
     */
    fun updateConfigurationSyncStatus(vehicleRegistrationNo: String, tPosition: String) {
        calvenexDao.configurationSyncd(vehicleRegistrationNo, tPosition)
    }

    override fun updateConfigurationWithTag(tagConfiguration: TagConfiguration) {
        TODO("not implemented")
    }

    /**
     * appType is fixed to "live", and map { it } passes the response through unchanged.
     */
    override fun updateDeviceDetails(appVersion: String,
                                     deviceId: String,
                                     deviceModel: String,
                                     osVersion: String,
                                     deviceType: String,
                                     alertTone: String,
                                     channelID: String,
                                     fcmToken: String): Single<DeviceDetailsResponse> {
        return calvenexService.updateDeviceDetails(
                appVersion = appVersion,
                deviceId = deviceId,
                deviceModel = deviceModel,
                osVersion = osVersion,
                deviceType = deviceType,
                alertTone = alertTone,
                channelID = channelID,
                fcmToken = fcmToken,
                appType = "live",
                authorizationToken = getToken())
                .map { it }
    }

    /**
     * Batch update used by sendOfflineExpensesToServer. The whole list goes as one JSON array, and
     * the success handler gets the list and this data source.
     */
    @SuppressLint("CheckResult")
    fun updateExpensesDetails(expensesDetails: List<ExpenseDetails>) {
        calvenexService.updateExpenses(getToken(), prepareRequestBody(expensesDetails))
                .subscribeOn(Schedulers.io())
                .doOnError(UpdateExpensesDetailsErrorLogger(Timber.Forest))
                .subscribe(UpdateExpensesDetailsSuccess(expensesDetails, this), UpdateExpensesDetailsFailureLogger(Timber.Forest))
    }

    @SuppressLint("CheckResult")
    override fun updateExpeseDetails(expenseDetails: ExpenseDetails) {
        val list: MutableList<ExpenseDetails> = ArrayList()
        list.add(expenseDetails)
        calvenexService.updateExpenses(getToken(), prepareRequestBody(list))
                .subscribeOn(Schedulers.io())
                .doOnError(UpdateExpeseDetailsErrorLogger(Timber.Forest))
                // Only this one expense is flagged as synced, with the server id the response
                // returns for it.
                .subscribe(UpdateExpeseDetailsSuccess(expenseDetails, this), UpdateExpeseDetailsFailureLogger(Timber.Forest))
    }

    override fun updateHudSyncFirmwareStatus(
        hudSyncEnabled: Boolean,
        hudSyncSource: String,
        vehicleRegNo: String,
        hudFirmwareVersion: String,
        hudHardwareVersion: String
    ) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun updateHudSyncStatus(
        hudSyncEnabled: Boolean,
        hudSyncSource: String,
        vehicleRegNo: String
    ) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun updateHudSyncStatusOnServer(vehicleId: String, hudSyncEnabled: Boolean, hudSyncSource: String, hudFirmwareVersion: String, hudHardwareVersion: String): Single<ApiResponse> {
        return calvenexService.updateHudSyncStatusOnServer(vehicleId,hudSyncEnabled,hudSyncSource,hudFirmwareVersion,hudHardwareVersion,getToken())
    }

    override fun updateOverSpeedDetails(
        vehicleId: String,
        overSpeedLimit: Int,
        overSpeedTolerancePerc: Int,
        deviceType: String,
        enabled: Boolean
    ): Single<ApiResponse> {
        return calvenexService.updateOverSpeedDetails(vehicleId, overSpeedLimit, overSpeedTolerancePerc, deviceType, enabled, getToken())
    }

    override fun updateOverSpeedtoLocal(
        vehicleRegNo: String,
        overSpeedLimit: Int,
        overSpeedTolerancePerc: Int,
        overSpeedEnabled: Boolean,
        overSpeedTriggerd: Boolean
    ) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun updatePressTempUnit(pressureUnit: String, temperatureUnit: String): Single<ApiResponse> {
        return calvenexService.updatePressTempUnit(pressureUnit,temperatureUnit,getToken())
    }

    @SuppressLint("CheckResult")
    override fun updateRefuelDetails(refuelDetails: RefuelDetails) {
        // The list is typed to allow nulls but holds only the given refuel, so it serializes as a
        // one-element array.
        val refuelDetailsList: MutableList<RefuelDetails?> = ArrayList<RefuelDetails?>()
        refuelDetailsList.add(refuelDetails)
        calvenexService.updateRefuelings(getToken(), prepareRequestBody(refuelDetailsList))
            .subscribeOn(Schedulers.io() )
            .doOnError(UpdateRefuelDetailsErrorLogger(Timber.Forest)) .subscribe(
            UpdateRefuelDetailsSuccess(refuelDetails, this),
            UpdateRefuelDetailsFailureLogger(Timber.Forest)
        )
    }

    /**
     * Batch refuel update used by sendOfflineRefuelingToServer, sent as one request.
     */
    @SuppressLint("CheckResult")
    fun updateRefuelsDetails(refuels: List<RefuelDetails>) {
        calvenexService.updateRefuelings(getToken(), prepareRequestBody(refuels))
            .subscribeOn(Schedulers.io() )
            .doOnError(UpdateRefuelsDetailsErrorLogger(Timber.Forest)) .subscribe(
            // On success each refuel takes the server id at its own list position.
            UpdateRefuelsDetailsSuccess(refuels, this),
            UpdateRefuelsDetailsFailureLogger(Timber.Forest)
        )
    }

    @SuppressLint("CheckResult")
    override fun updateReminderDetails1(reminderDetails: ReminderDetails) {
        // One-element list, as in updateRefuelDetails; the response handler gets the reminder and
        // this data source.
        val reminderDetailsList: MutableList<ReminderDetails?> = ArrayList<ReminderDetails?>()
        reminderDetailsList.add(reminderDetails)
        calvenexService.updateReminders(getToken(), prepareRequestBody(reminderDetailsList))
            .subscribeOn(Schedulers.io() )
            .doOnError(UpdateReminderDetailsErrorLogger(Timber.Forest)) .subscribe(
            UpdateReminderDetailsResponseHandler(reminderDetails, this),
            UpdateReminderDetailsFailureLogger(Timber.Forest)
        )
    }

    override fun updateReminderLocally(reminderDetails: ReminderDetails) {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    /**
     * Batch reminder update used by sendOfflineRemindersToServer, sent as one request.
     */
    @SuppressLint("CheckResult")
    fun updateRemindersDetails(reminders: List<ReminderDetails>) {
        calvenexService.updateReminders(getToken(), prepareRequestBody(reminders))
            .subscribeOn(Schedulers.io() )
            .doOnError(UpdateRemindersDetailsErrorLogger(Timber.Forest)) .subscribe(
            // As with refuels, each reminder takes the server id at its own list position.
            UpdateRemindersDetailsResponseHandler(reminders, this),
            UpdateRemindersDetailsFailureLogger(Timber.Forest)
        )
    }

    override fun updateRotation(rotation: Rotation) {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    @SuppressLint("CheckResult")
    override fun updateServicesDetails(servicesDetails: ServicesDetails) {
        // Single-service update in the same one-element form; a List overload with the same name
        // appears later in the class.
        val servicesDetailsList: MutableList<ServicesDetails?> = ArrayList<ServicesDetails?>()
        servicesDetailsList.add(servicesDetails)
        calvenexService.updateServices(getToken(), prepareRequestBody(servicesDetailsList))
            .subscribeOn(Schedulers.io() )
            .doOnError(UpdateServicesDetailsErrorLogger(Timber.Forest)) .subscribe(
            UpdateServicesDetailsResponseHandler(servicesDetails, this),
            UpdateServicesDetailsFailureLogger(Timber.Forest)
        )
    }

    /**
     * Copies the listed vehicle fields into the update model. serverVehicleID is asserted with !!
     * while the call is built, so a vehicle without a server id throws before any request. When
     * success == true, the vehicle is marked synced by registration number inside map, once the
     * caller subscribes.
     */
    override fun updateVehicle(vehicle: Vehicle): Single<ApiResponse> {
        val updateVehicleModel = UpdateVehicleModel()
        updateVehicleModel.vehicleNo = vehicle.registrationNo
        updateVehicleModel.vehicleTypeId = vehicle.vehicleTypeID
        updateVehicleModel.odometerReading = vehicle.odometerReading
        updateVehicleModel.hudSyncSource = vehicle.hudSyncSource
        updateVehicleModel.hudSyncStatus = vehicle.hudSyncStatus
        updateVehicleModel.manufacturerId = vehicle.manufacturerId
        updateVehicleModel.manufacturerName = vehicle.manufacturerName
        updateVehicleModel.vehicleModelNo = vehicle.vehicleModelNo
        updateVehicleModel.modelId = vehicle.modelId
        updateVehicleModel.vehicleImage = vehicle.vehicleImage

        val gson = Gson()
        val json = gson.toJson(updateVehicleModel)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())
        return calvenexService.updateVehicle(
            vehicle.serverVehicleID!!,
            body,
            getToken()
        ) .map { apiResponse ->
            if (apiResponse.success == true) {
                calvenexDao.vehicleSynced(vehicle.registrationNo)
            }
            apiResponse
        }
    }

    override fun updateVehicleLocally(vehicle: Vehicle) {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun updateVehicleOdometerReading(vehicle: Vehicle) {
        // Without a server id nothing is sent, and the vehicle is left as it is locally. The model
        // carries only the number, type, odometer and HUD sync values, not the manufacturer, model
        // or image fields that updateVehicle sends.
        if (vehicle.serverVehicleID != null) {
            val updateVehicleModel = UpdateVehicleModel()
            updateVehicleModel.vehicleNo = vehicle.registrationNo
            updateVehicleModel.vehicleTypeId = vehicle.vehicleTypeID
            updateVehicleModel.odometerReading = vehicle.odometerReading
            updateVehicleModel.hudSyncSource = vehicle.hudSyncSource
            updateVehicleModel.hudSyncStatus = vehicle.hudSyncStatus
            val gson = Gson()
            val json = gson.toJson(updateVehicleModel)
            val body = json.toRequestBody("application/json".toMediaTypeOrNull())
            calvenexService.updateVehicle(vehicle.serverVehicleID!!, body, getToken())
                .subscribeOn(Schedulers.io())
                .doOnError(Timber.Forest::e)
                .subscribe(
                    { apiResponse ->
                        if (apiResponse.success!!) {
                            calvenexDao.vehicleSynced(vehicle.registrationNo)
                        }
                    },  // Marks the vehicle as synced once the server accepts the update

                    Timber.Forest::e
                )
        }
    }

    /**
     * Writes each returned server id against its registration number; a null list does nothing.
     */
    fun updateVehiclesServerID(vehicleList: MutableList<VehicleAddedDetails>?) {
        if (vehicleList != null) {
            for (vehicle in vehicleList) {
                calvenexDao.updateVehicleServerID(vehicle.vehicleRegNo, vehicle.vehicleID)
            }
        }
    }

    override fun updateWidgetNotificationVehicle(registrationNo: String) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun updateWidgetSelectedVehicle(registrationNo: String) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    /**
     * Streams the file as a multipart part named "uploaded_file" under the file's own name.
     * uploadVehicleImage uses the same field name, while uploadSensorDebugData uses "file".
     */
    override fun uploadProfileImage(uploadedFile: File): Single<UploadProfileImageResponse> {
        val requestFile = uploadedFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("uploaded_file", uploadedFile.name, requestFile)
        return calvenexService.uploadProfileImage(getToken(), body)
    }

    override fun uploadSensorDebugData(uploadedFile: File): Single<ApiResponse> {
        val requestFile = uploadedFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("file", uploadedFile.name ,requestFile)
        return calvenexService.uploadSensorDebugData(getToken(), body)
    }

    /**
     * The vehicle id goes as a separate argument next to the multipart file part.
     */
    override fun uploadVehicleImage(vehicleId: String, uploadedFile: File): Single<UploadImageResponse> {
        val requestFile = uploadedFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("uploaded_file", uploadedFile.name, requestFile)
        return calvenexService.uploadVehicleImage(getToken(),vehicleId,body)
    }

    override fun userLogout(): Single<ApiResponse> {
        return calvenexService.userLogout(getToken())
    }

    override fun validateProduct(productQRCode: String, registrationNo: String): Single<ProductValidationResponse> {
        return calvenexService.validateProduct(productQRCode,registrationNo,getToken())
    }

    /**
     * Reads the vehicle's configurations from the local database on the calling thread and hands
     * them to sendConfigurationsDataToServer, which looks the vehicle up again for each entry.
     */
    override fun saveAllConfigurations(vehicleRegNo: String) {
        val configurationValues = calvenexDao.getConfigurations(vehicleRegNo)
        sendConfigurationsDataToServer(configurationValues)
    }

    override fun saveTreadDepth(treadDepths: List<TreadDepth>) {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    /**
     * List overload used by sendOfflineServicesToServer: the whole list goes in one request, and
     * the handler is given the list.
     */
    @SuppressLint("CheckResult")
    fun updateServicesDetails(servicesDetails: List<ServicesDetails>) {
        calvenexService.updateServices(getToken(), prepareRequestBody(servicesDetails))
            .subscribeOn(Schedulers.io() )
            .doOnError(UpdateServicesDetailsListErrorLogger(Timber.Forest)) .subscribe(
            UpdateServicesDetailsListResponseHandler(servicesDetails, this),
            UpdateServicesDetailsListFailureLogger(Timber.Forest)
        )
    }

    /**
     * List overload used by sendOfflineServicesToServer. Unlike the single-record
     * addServicesDetails, it returns nothing.
     */
    @SuppressLint("CheckResult")
    fun addServicesDetails(servicesDetails: List<ServicesDetails>) {
        calvenexService.addServices(getToken(), prepareRequestBody(servicesDetails))
            .subscribeOn(Schedulers.io() )
            .doOnError(AddServicesDetailsErrorLogger(Timber.Forest)) .subscribe(
            AddServicesDetailsResponseHandler(servicesDetails, this),
            AddServicesDetailsSecondFailureLogger(Timber.Forest)
        )
    }

    // Services that never reached the server are removed locally; the others are
    // flagged as deleted and their server IDs are sent for deletion.
    @SuppressLint("CheckResult")
    fun deleteServicesDetails(deletedServices: List<ServicesDetails>) {
        // Parallel lists: idsList keeps the local ids to delete after success, and serverIdList
        // keeps the ids sent to the server, in the same order.
        val serverIdList: MutableList<String?> = ArrayList<String?>()
        val idsList: MutableList<Long> = ArrayList<Long>()

        for (service in deletedServices) {
            if (service.serverID == null) {
                calvenexDao.deleteServicesDetails(service.id)
            } else {
                calvenexDao.updateServicesDeleteStatus(service.id)
                idsList.add(service.id)
                serverIdList.add(service.serverID!!)
            }
        }

        calvenexService.deleteServices(getToken(), prepareRequestBody(serverIdList))
            .subscribeOn(Schedulers.io() )
            .doOnError(Timber.Forest::e) .subscribe(
            { apiResponse ->
                if (apiResponse.success == true) {
                    // Reached only when success == true. A null success counts as failure, and the
                    // flagged rows stay.
                    for (id in idsList) {
                        calvenexDao.deleteServicesDetails(id)
                    }
                }
            },
            Timber.Forest::e
        )
    }

    override fun updateConfiguration(vehicleRegNo: String?, tagConfiguration: TagConfiguration, isOn: Boolean) {
    }

}
