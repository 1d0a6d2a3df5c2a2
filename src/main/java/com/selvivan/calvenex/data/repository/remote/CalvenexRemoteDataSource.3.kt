/*
 * Sends the app's vehicle records to a remote API through calvenexService, and uses calvenexDao
 * for the local side of deletions. Methods work in one of two ways. Some subscribe internally on
 * the io scheduler and return at once, then pass the original input and the server response to a
 * matching on…Response handler. Others build the request and return a Single for the caller to
 * subscribe to. Deletions take one of two paths. A record with no serverID is removed locally
 * right away. A record with a serverID is first marked with the DAO's delete-status update, then
 * sent to the server, and its local id is passed on when the response arrives.
 */
package com.selvivan.calvenex.data.repository.remote

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.selvivan.data.database.model.ExpenseDetails
import com.selvivan.data.database.model.RefuelDetails
import com.selvivan.data.database.model.ReminderDetails
import com.selvivan.data.database.model.ServicesDetails
import com.selvivan.calvenex.data.api.CalvenexService
import com.selvivan.calvenex.data.database.CalvenexDao
import com.selvivan.calvenex.data.database.model.ReminderAlarm
import com.selvivan.calvenex.data.database.model.User
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.database.model.VehicleModel
import com.selvivan.calvenex.data.repository.CalvenexDataSource
import com.selvivan.calvenex.data.repository.remote.model.AddOBDDeviceResponse
import com.selvivan.calvenex.data.repository.remote.model.AddVehicleModel
import com.selvivan.calvenex.data.repository.remote.model.AddVehicleResponse
import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * Both lateinit properties must be assigned before any method runs, since every remote call reads
 * calvenexService and every delete path reads calvenexDao.
 */
class CalvenexRemoteDataSource : CalvenexDataSource {
    /**
     * This service and calvenexDao below must be assigned before any method is called. Otherwise the
     * first access throws an UninitializedPropertyAccessException.
     */
    lateinit var calvenexService: CalvenexService

    lateinit var calvenexDao: CalvenexDao

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is discarded, so this
     * upload cannot be cancelled once started.
     */
    @SuppressLint("CheckResult")
    fun addRefuelsDetails(refuelsDetails: List<RefuelDetails>) {
        val requestBody = prepareRequestBody(refuelsDetails)
        calvenexService.addRefuelings(getToken(), requestBody)
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(it)
            }
            .subscribe({
                onAddRefuelsDetailsResponse(refuelsDetails, it)
            },{
                Timber.e(it)
            })
    }

    override fun addReminderAlarm(reminderAlarm: ReminderAlarm): Long {
        TODO("not implemented")
    }

    override fun addReminderAlarms(reminderAlarms: List<ReminderAlarm>): List<Long> {
        TODO("not implemented")
    }

    @SuppressLint("CheckResult")
    override fun addReminderDetails(reminderDetails: ReminderDetails): Long {
        val list = ArrayList<ReminderDetails>()
        list.add(reminderDetails)
        val requestBody = prepareRequestBody(list)
        calvenexService.addReminders(getToken(), requestBody)
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(it)
            }
            .subscribe({
                onAddReminderDetailsResponse(reminderDetails, it)
            },{
                Timber.e(it)
            })
        // Runs as soon as the request is scheduled, so it returns the id the caller passed in, not
        // anything from the server response.
        return reminderDetails.id
    }

    @SuppressLint("CheckResult")
    fun addRemindersDetails(remindersDetails: List<ReminderDetails>) {
        val requestBody = prepareRequestBody(remindersDetails)
        calvenexService.addReminders(getToken(), requestBody)
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(it)
            }
            .subscribe({
                onAddRemindersDetailsResponse(remindersDetails, it)
            },{
                Timber.e(it)
            })
    }

    @SuppressLint("CheckResult")
    override fun addServicesDetails(servicesDetails: ServicesDetails): Long {
        val list = ArrayList<ServicesDetails>()
        list.add(servicesDetails)
        val requestBody = prepareRequestBody(list)
        calvenexService.addServices(getToken(), requestBody)
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(it)
            }
            .subscribe({
                onAddServicesDetailsResponse(servicesDetails, it)
            },{
                Timber.e(it)
            })
        return servicesDetails.id
    }

    override fun addUser(user: User) {
        TODO("not implemented")
    }

    override fun addVehicle(vehicle: Vehicle): Long {
        TODO("not implemented")
    }

    /**
     * Passes the model number, manufacturer id and token as separate arguments, and leaves
     * subscribing to the caller.
     */
    override fun addVehicleModel(vehicleModel: VehicleModel): Single<ApiResponse> {
        return calvenexService.addVehicleModel(
            vehicleModel.modelNo,
            vehicleModel.vehicleManufacturerID,
            getToken())
    }

    override fun addVehicleRequest(vehicle: Vehicle): Single<AddVehicleResponse> {
        // Copies the vehicle onto the request model field by field. Note the renames:
        // registrationNo becomes vehicleNo and isFavorite becomes favourite.
        val addVehicleReq = AddVehicleModel()
        addVehicleReq.vehicleNo = vehicle.registrationNo
        addVehicleReq.vehicleTypeId = vehicle.vehicleTypeID
        addVehicleReq.odometerReading = vehicle.odometerReading
        addVehicleReq.favourite = vehicle.isFavorite
        addVehicleReq.recommendedPressure = vehicle.recommendedPressure
        addVehicleReq.manufacturerId = vehicle.manufacturerId
        addVehicleReq.manufacturerName = vehicle.manufacturerName
        addVehicleReq.modelId = vehicle.modelId
        addVehicleReq.vehicleModelNo = vehicle.vehicleModelNo
        addVehicleReq.vehicleImage = vehicle.vehicleImage
        val jasonString = Gson().toJson(addVehicleReq)
        // The literal "application/json" is a valid media type, so toMediaTypeOrNull returns a
        // non-null type here.
        val body = jasonString.toRequestBody("application/json".toMediaTypeOrNull())

        return calvenexService.addNewVehicle(getToken(), body)
    }

    override fun addVehicles(vehicles: List<Vehicle>) {
        TODO("not implemented")
    }

    override fun assignConnectedToVehicle(
        vehicleRegNo: String,
        obdDeviceId: String,
        deviceType: String,
        deviceStatus: Boolean,
        connectedKitType: String,
        deviceMacId: String,
        hudSyncStatus: Boolean,
        hudSyncSource: String
    ) {
        TODO("Not yet implemented")
    }

    override fun assignTPMSToVehicle(vehicleRegNo: String, tpmsCode: String, smartTyreVehicleStatus: Boolean) {
        TODO("not implemented")
    }

    override fun attachConnectedOnVehicle(obdDeviceId: String, vehicleServerID: String, vehicleRegNo: String, trackPodMacId: String, deviceType: String, hudSyncStatus: Boolean, hudSyncSource: String, isReplaceDevice: Boolean): Single<AddOBDDeviceResponse> {
        // isReplaceDevice only picks the endpoint; both calls get identical arguments. The service
        // takes vehicleServerID before obdDeviceId, the reverse of this method's parameter order,
        // and always receives true as the third argument.
        return if(isReplaceDevice){
            calvenexService.replaceConnectedOnVehicle(vehicleServerID,obdDeviceId,true,vehicleRegNo,trackPodMacId,deviceType,hudSyncStatus,hudSyncSource,getToken())
        }else
        calvenexService.attachConnectedOnVehicle(vehicleServerID,obdDeviceId,true,vehicleRegNo,trackPodMacId,deviceType,hudSyncStatus,hudSyncSource,getToken())
    }

    override fun deleteAlert(id: Array<Long>) {
        TODO("Not yet implemented")
    }

    override fun deleteAlertFromServer(alert: Array<String>): Single<ApiResponse> {
        // Gson turns the array into a JSON array body, for example ["a","b"]. This endpoint takes
        // the token as its second argument rather than its first.
        val jasonString = Gson().toJson(alert)
        val body = jasonString.toRequestBody("application/json".toMediaTypeOrNull())

        return calvenexService.deleteNotificationFromServer(body, getToken())
    }

    override fun deleteConfigurations() {
        TODO("not implemented")
    }

    @SuppressLint("CheckResult")
    override fun deleteExpenseDetails(id: Long, serverID: String?) {
        // A null serverID means the expense has no server copy, so it is deleted locally and no
        // request is made.
        if (serverID == null) {
            calvenexDao.deleteExpenseDetails(id)
        } else {
            // The row is marked before the request is sent, so the local status changes even if
            // the request then fails. onDeleteExpenseDetailsResponse later receives the local id.
            calvenexDao.updateExpenseDeleteStatus(id)
            // Builds a one-element JSON array, so the body has the same ["<serverID>"] form the
            // batch delete sends.
            val list = JsonArray()
            list.add(serverID)
            val jasonString = Gson().toJson(list)
            val requestBody = jasonString.toRequestBody("application/json".toMediaTypeOrNull())
            calvenexService.deleteExpenses(getToken(), requestBody)
                .subscribeOn(Schedulers.io())
                .doOnError {
                    Timber.e(it)
                }
                .subscribe({
                    onDeleteExpenseDetailsResponse(id, it)
                },{
                    Timber.e(it)
                })
        }
    }

    // Deletes local expenses that are no longer present on the server.
    fun deleteExpensesDeletedFromServer(
        serverExpenses: ArrayList<ExpenseDetails>,
        localExpenses: ArrayList<ExpenseDetails>
    ) {
        // This removes every local expense equal to a server expense, so the result depends on how
        // ExpenseDetails defines equals and hashCode. It also changes the caller's list. Example:
        // local [A, B, C] and server [A, C] leave local as [B], and B's id is then deleted.
        localExpenses.removeAll(serverExpenses.toSet())
        if(localExpenses.isNotEmpty()){
            for (expense in localExpenses){
                calvenexDao.deleteExpenseDetails(expense.id)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun deleteExpensesDetails(deletedExpenses: List<ExpenseDetails>) {
        val list = ArrayList<String>()
        val idList = ArrayList<Long>()
        for (expenses in deletedExpenses) {
            if (expenses.serverID == null) {
                calvenexDao.deleteExpenseDetails(expenses.id)
            } else {
                calvenexDao.updateExpenseDeleteStatus(expenses.id)
                idList.add(expenses.id)
                list.add(expenses.serverID!!)
            }
        }
        val requestBody = prepareRequestBody(list)
        calvenexService.deleteExpenses(getToken(), requestBody)
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(it)
            }
            .subscribe({
                onDeleteExpensesDetailsResponse(idList, it)
            },{
                Timber.e(it)
            })
    }

    override fun deleteProfileImageFromServer(): Single<ApiResponse> {
        return calvenexService.deleteProfileImageFromServer(getToken())
    }

    @SuppressLint("CheckResult")
    override fun deleteRefuelingDetails(id: Long, serverID: String?) {
        if (serverID == null) {
            calvenexDao.deleteRefuelingDetails(id)
        } else {
            calvenexDao.updateRefuelingDeleteStatus(id)
            val list = JsonArray()
            list.add(serverID)
            val jasonString = Gson().toJson(list)
            val requestBody = jasonString.toRequestBody("application/json".toMediaTypeOrNull())
            calvenexService.deleteRefuelings(getToken(), requestBody)
                .subscribeOn(Schedulers.io())
                .doOnError {
                    Timber.e(it)
                }
                .subscribe({
                    onDeleteRefuelingDetailsResponse(id, it)
                },{
                    Timber.e(it)
                })
        }
    }

    @SuppressLint("CheckResult")
    fun deleteRefuelingsDetails(deletedRefuels: List<RefuelDetails>) {
        val list = ArrayList<String>()
        val idList = ArrayList<Long>()
        for (refuels in deletedRefuels) {
            if (refuels.serverID == null) {
                calvenexDao.deleteRefuelingDetails(refuels.id)
            } else {
                calvenexDao.updateRefuelingDeleteStatus(refuels.id)
                idList.add(refuels.id)
                list.add(refuels.serverID!!)
            }
        }
        val requestBody = prepareRequestBody(list)
        calvenexService.deleteRefuelings(getToken(), requestBody)
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(it)
            }
            .subscribe({
                onDeleteRefuelingsDetailsResponse(idList, it)
            },{
                Timber.e(it)
            })
    }

    // Deletes local refuels that are no longer present on the server.
    fun deleteRefuelsDeletedFromServer(serverRefuels: ArrayList<RefuelDetails>, localRefuels: ArrayList<RefuelDetails>) {
        // Like deleteExpensesDeletedFromServer, this relies on RefuelDetails equality and removes
        // matches from the caller's localRefuels list before deleting what remains.
        localRefuels.removeAll(serverRefuels.toSet())
        if(localRefuels.isNotEmpty()){
            for (refuel in localRefuels){
                calvenexDao.deleteRefuelingDetails(refuel.id)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun deleteReminderDetails(id: Long, serverID: String?) {
        if (serverID == null) {
            calvenexDao.deleteReminderDetails(id)
        } else {
            calvenexDao.updateRemindersDeleteStatus(id)
            val list = JsonArray()
            list.add(serverID)
            val jasonString = Gson().toJson(list)
            val requestBody = jasonString.toRequestBody("application/json".toMediaTypeOrNull())
            calvenexService.deleteReminders(getToken(), requestBody)
                .subscribeOn(Schedulers.io())
                .doOnError {
                    Timber.e(it)
                }
                .subscribe({
                    onDeleteReminderDetailsResponse(id, it)
                },{
                    Timber.e(it)
                })
        }
    }

    @SuppressLint("CheckResult")
    fun deleteRemindersDetails(deletedReminders: List<ReminderDetails>) {
        val list = ArrayList<String>()
        val idList = ArrayList<Long>()
        for (reminder in deletedReminders) {
            if (reminder.serverID == null) {
                calvenexDao.deleteReminderDetails(reminder.id)
            } else {
                calvenexDao.updateRemindersDeleteStatus(reminder.id)
                idList.add(reminder.id)
                list.add(reminder.serverID!!)
            }
        }
        val requestBody = prepareRequestBody(list)
        calvenexService.deleteReminders(getToken(), requestBody)
            .subscribeOn(Schedulers.io())
            .doOnError {
                Timber.e(it)
            }
            .subscribe({
                onDeleteRemindersDetailsResponse(idList, it)
            },{
                Timber.e(it)
            })
    }

    @SuppressLint("CheckResult")
    override fun deleteServicesDetails(id: Long, serverID: String?) {
        if (serverID == null) {
            calvenexDao.deleteServicesDetails(id)
        } else {
            calvenexDao.updateServicesDeleteStatus(id)
            val list = JsonArray()
            list.add(serverID)
            val jasonString = Gson().toJson(list)
            val requestBody = jasonString.toRequestBody("application/json".toMediaTypeOrNull())
            calvenexService.deleteServices(getToken(), requestBody)
                .subscribeOn(Schedulers.io())
                .doOnError {
                    Timber.e(it)
                }
                .subscribe({
                    onDeleteServicesDetailsResponse(id, it)
                },{
                    Timber.e(it)
                })
        }
    }

    override fun deleteSharedVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse> {
        // map replaces the server's ApiResponse with the result of onDeleteSharedVehiclesResponse,
        // which gets the original id array. That step runs only when the caller subscribes and the
        // request succeeds.
        val jasonString = Gson().toJson(vehicleIDsArray)
        val requestBody = jasonString.toRequestBody("application/json".toMediaTypeOrNull())
        return calvenexService.deleteSharedMultipleVehicles(getToken(), requestBody)
            .map { onDeleteSharedVehiclesResponse(vehicleIDsArray, it) }
    }

    override fun deleteSmartTyreVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse> {
        // Same as deleteSharedVehiclesFromServer, but it uses the smart-tyre endpoint and passes
        // the original ids to onDeleteSmartTyreVehiclesResponse.
        val jasonString = Gson().toJson(vehicleIDsArray)
        val requestBody = jasonString.toRequestBody("application/json".toMediaTypeOrNull())
        return calvenexService.deleteSmartTyreMultipleVehicles(getToken(), requestBody)
            .map { onDeleteSmartTyreVehiclesResponse(vehicleIDsArray, it) }
    }

}
