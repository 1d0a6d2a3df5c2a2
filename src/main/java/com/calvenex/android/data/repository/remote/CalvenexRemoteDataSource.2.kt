package com.calvenex.android.data.repository.remote

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.calvenex.android.data.api.CalvenexService
import com.calvenex.android.data.database.CalvenexDao
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.database.model.RefuelDetails
import com.calvenex.android.data.database.model.ReminderDetails
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.CalvenexDataSource
import com.calvenex.android.data.repository.remote.model.AddOBDDeviceResponse
import com.calvenex.android.data.repository.remote.model.AddVehicleModel
import com.calvenex.android.data.repository.remote.model.AddVehicleResponse
import com.calvenex.android.data.repository.remote.model.ApiResponse
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class CalvenexRemoteDataSource : CalvenexDataSource {

    lateinit var calvenexService: CalvenexService

    lateinit var calvenexDao: CalvenexDao

    override fun addVehicleRequest(vehicle: Vehicle):
            Single<AddVehicleResponse> {
        // The Vehicle entity is copied field by field into the request model, so the JSON holds
        // only these fields.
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

        // A new Gson is built for each call. The body is sent as application/json.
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
        // When isChangeDevice is true, the replace endpoint is called instead of attach. Both
        // calls pass true as the third argument whatever the inputs are.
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

    override fun deleteAlertFromServer(alert: Array<String>): Single<ApiResponse> {
        // The array of alert ids is serialized as a JSON array of strings for a single batch
        // delete.
        val deleteAlertsRequestBody = Gson().toJson(alert)
            .toRequestBody("application/json".toMediaTypeOrNull())

        return calvenexService.deleteNotificationFromServer(deleteAlertsRequestBody, getToken())
    }

    override fun deleteConfigurations() {
        TODO("not implemented")
    }

    @SuppressLint("CheckResult")
    override fun deleteExpenseDetails(id: Long, serverId: String?) {
        if (serverId == null)
            calvenexDao.deleteExpenseDetails(id)
        else {
            // A row with a server id is first only marked as deleted, and is removed from the
            // local database only once the server confirms the delete. If the request fails, the
            // marked row stays behind.
            calvenexDao.updateExpenseDeleteStatus(id)

            // The single server id is wrapped in a JSON array because the delete endpoint takes a
            // list.
            val jsonArray = JsonArray()
            jsonArray.add(serverId)

            val body = Gson().toJson(jsonArray)
                .toRequestBody("application/json".toMediaTypeOrNull())
            // The request runs on the io scheduler and is not kept, so the method returns before
            // the server answers.
            calvenexService.deleteExpenses(getToken(), body).subscribeOn(Schedulers.io())
                .doOnError(Timber::e)
                .subscribe({
                    // The row is removed only when the response reports success. A response with a
                    // null success value throws inside the subscriber and is passed to the error
                    // handler.
                    if (it.success!!) {
                        calvenexDao.deleteExpenseDetails(id)
                    }
                },
                    Timber::e)
        }
    }

    fun deleteExpensesDeletedFromServer(
        expensesFromServer: ArrayList<ExpenseDetails>,
        expensesToBeDeleted: ArrayList<ExpenseDetails>
    ) {
        // Entries still in this list after removing those the server returned are treated as gone
        // from the server and deleted locally. Matching relies on ExpenseDetails equality, so the
        // result depends on how that type defines equals.
        expensesToBeDeleted.removeAll(expensesFromServer.toSet())

        if (expensesToBeDeleted.isNotEmpty())
            expensesToBeDeleted.forEach {
                calvenexDao.deleteExpenseDetails(it.id)
            }
    }

    @SuppressLint("CheckResult")
    fun deleteExpensesDetails(deletedExpenses: List<ExpenseDetails>) {
        // Ids that were never synced are deleted straight away. Synced ids are collected so that
        // one batch request covers them all.
        val serverIDs = arrayListOf<String>()
        val dbIDs = arrayListOf<Long>()
        deletedExpenses.forEach {
            if (it.serverID == null)
                calvenexDao.deleteExpenseDetails(it.id)
            else {
                calvenexDao.updateExpenseDeleteStatus(it.id)
                // The local id is stored in the same position as its server id. If the batch call
                // succeeds, every marked row is removed together.
                dbIDs.add(it.id)
                serverIDs.add(it.serverID!!)
            }
        }

        // This request is sent even when serverIDs is empty, for example when every item was local
        // only.
        val body = prepareRequestBody(serverIDs)
        calvenexService.deleteExpenses(getToken(), body).subscribeOn(Schedulers.io())
            .doOnError(Timber::e)
            .subscribe({
                // Success is judged for the batch as a whole. If it is false, every marked row
                // stays marked and none is deleted.
                if (it.success!!) {
                    dbIDs.forEach { dbID ->
                        calvenexDao.deleteExpenseDetails(dbID)
                    }
                }
            },
                Timber::e)
    }

    override fun deleteProfileImageFromServer(): Single<ApiResponse> {
        return calvenexService.deleteProfileImageFromServer(getToken())
    }

    @SuppressLint("CheckResult")
    override fun deleteRefuelingDetails(id: Long, serverId: String?) {
        if (serverId == null)
            calvenexDao.deleteRefuelingDetails(id)
        else {
            // A synced refuel is marked first and removed only once the server confirms success.
            calvenexDao.updateRefuelingDeleteStatus(id)

            val jsonArray = JsonArray()
            jsonArray.add(serverId)

            val body = Gson().toJson(jsonArray)
                .toRequestBody("application/json".toMediaTypeOrNull())
            calvenexService.deleteRefuelings(getToken(), body).subscribeOn(Schedulers.io())
                .doOnError(Timber::e)
                .subscribe({
                    if (it.success!!) {
                        calvenexDao.deleteRefuelingDetails(id)
                    }
                },
                    Timber::e)
        }
    }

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

        // This is sent even if serverIDs is empty.
        val body = prepareRequestBody(serverIDs)
        calvenexService.deleteRefuelings(getToken(), body).subscribeOn(Schedulers.io())
            .doOnError(Timber::e)
            .subscribe({
                if (it.success!!) {
                    dbIDs.forEach { dbID ->
                        calvenexDao.deleteRefuelingDetails(dbID)
                    }
                }
            },
                Timber::e)
    }

    fun deleteRefuelsDeletedFromServer(
        refuelsFromServer: ArrayList<RefuelDetails>,
        refuelsToBeDeleted: ArrayList<RefuelDetails>
    ) {
        // Entries remaining after removing those the server returned are deleted locally. Matching
        // relies on RefuelDetails equality.
        refuelsToBeDeleted.removeAll(refuelsFromServer.toSet())

        if (refuelsToBeDeleted.isNotEmpty())
            refuelsToBeDeleted.forEach {
                calvenexDao.deleteRefuelingDetails(it.id)
            }
    }

    @SuppressLint("CheckResult")
    override fun deleteReminderDetails(id: Long, serverId: String?) {
        if (serverId == null)
            calvenexDao.deleteReminderDetails(id)
        else {
            // A synced reminder is marked as deleted first and removed only after the server
            // reports success.
            calvenexDao.updateRemindersDeleteStatus(id)

            val jsonArray = JsonArray()
            jsonArray.add(serverId)

            val body = Gson().toJson(jsonArray)
                .toRequestBody("application/json".toMediaTypeOrNull())
            calvenexService.deleteReminders(getToken(), body).subscribeOn(Schedulers.io())
                .doOnError(Timber::e)
                .subscribe({
                    if (it.success!!) {
                        calvenexDao.deleteReminderDetails(id)
                    }
                },
                    Timber::e)
        }
    }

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

        // This is sent even if serverIDs is empty.
        val body = prepareRequestBody(serverIDs)
        calvenexService.deleteReminders(getToken(), body).subscribeOn(Schedulers.io())
            .doOnError(Timber::e)
            .subscribe({
                if (it.success!!) {
                    dbIDs.forEach { dbID ->
                        calvenexDao.deleteReminderDetails(dbID)
                    }
                }
            },
                Timber::e)
    }

    @SuppressLint("CheckResult")
    override fun deleteServicesDetails(id: Long, serverId: String?) {
        if (serverId == null)
            calvenexDao.deleteServicesDetails(id)
        else {
            // A synced service entry is marked first and removed only after the server reports
            // success.
            calvenexDao.updateServicesDeleteStatus(id)

            val jsonArray = JsonArray()
            jsonArray.add(serverId)

            val body = Gson().toJson(jsonArray)
                .toRequestBody("application/json".toMediaTypeOrNull())
            calvenexService.deleteServices(getToken(), body).subscribeOn(Schedulers.io())
                .doOnError(Timber::e)
                .subscribe({
                    if (it.success!!) {
                        calvenexDao.deleteServicesDetails(id)
                    }
                },
                    Timber::e)
        }
    }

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
}
