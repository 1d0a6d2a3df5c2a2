package com.calvenex.android.data.repository.remote

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.calvenex.android.data.api.CalvenexService
import com.calvenex.android.data.database.CalvenexDao
import com.calvenex.android.data.database.model.RefuelDetails
import com.calvenex.android.data.database.model.ReminderDetails
import com.calvenex.android.data.database.model.Rotation
import com.calvenex.android.data.database.model.ServicesDetails
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.TreadDepth
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.CalvenexDataSource
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.data.repository.remote.model.ProductValidationResponse
import com.calvenex.android.data.repository.remote.model.UpdateVehicleModel
import com.calvenex.android.data.repository.remote.model.UploadImageResponse
import com.calvenex.android.data.repository.remote.model.UploadProfileImageResponse
import com.calvenex.android.data.repository.remote.model.VehicleAddedDetails
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class CalvenexRemoteDataSource : CalvenexDataSource {

    /**
     * Must be set before any network call; accessing it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var calvenexService: CalvenexService

    /**
     * Must be set before any sync callback or local write runs; the callbacks use it on the io
     * scheduler thread.
     */
    lateinit var calvenexDao: CalvenexDao

    override fun updateHudSyncFirmwareStatus(
        hudSyncEnabled: Boolean,
        hudSyncSource: String,
        vehicleRegNo: String,
        hudFirmwareVersion: String,
        hudHardwareVersion: String
    ) {
        // Local only operations are not supported by the remote source and throw if called.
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
        return calvenexService.updateHudSyncStatusOnServer(vehicleId,hudSyncEnabled,hudSyncSource,hudFirmwareVersion,hudHardwareVersion,token)
    }

    override fun updateOverSpeedDetails(
        vehicleId: String,
        overSpeedLimit: Int,
        overSpeedTolerancePerc: Int,
        deviceType: String,
        enabled: Boolean
    ): Single<ApiResponse> {
        return calvenexService.updateOverSpeedDetails(vehicleId, overSpeedLimit, overSpeedTolerancePerc, deviceType, enabled, token)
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
        return calvenexService.updatePressTempUnit(pressureUnit,temperatureUnit,token)
    }

    /**
     * The Disposable from subscribe is dropped, so this request cannot be cancelled and continues
     * even if the caller goes away.
     */
    @SuppressLint("CheckResult")
    override fun updateRefuelDetails(refuelDetails: RefuelDetails) {
        // A single record is wrapped in a one-element list so the same list-shaped request body is
        // used as for batch updates.
        val refuelDetailsList: MutableList<RefuelDetails?> = ArrayList<RefuelDetails?>()
        refuelDetailsList.add(refuelDetails)
        calvenexService.updateRefuelings(token, prepareRequestBody(refuelDetailsList))
            .subscribeOn(Schedulers.io() )
            .doOnError(Timber.Forest::e) .subscribe(
            { apiResponse ->
                if (apiResponse.success == true) {
                    calvenexDao.refuelSynced(refuelDetails.id)
                }
            },
            Timber.Forest::e
        )
    }

    /**
     * Batch version of updateRefuelDetails; the request runs on the io scheduler and the result is
     * consumed here, so callers get no completion signal.
     */
    @SuppressLint("CheckResult")
    fun updateRefuelsDetails(refuels: List<RefuelDetails>) {
        calvenexService.updateRefuelings(token, prepareRequestBody(refuels))
            .subscribeOn(Schedulers.io() )
            .doOnError(Timber.Forest::e) .subscribe(
            { apiResponse ->
                if (apiResponse.success == true) {
                    // The whole batch is marked synced only when the single response reports
                    // success; there is no per-item result, so a partial failure cannot be told
                    // apart.
                    for (refuel in refuels) {
                        calvenexDao.refuelSynced(refuel.id)
                    }
                }
            },
            Timber.Forest::e
        )
    }

    @SuppressLint("CheckResult")
    override fun updateReminderDetails1(reminderDetails: ReminderDetails) {
        val reminderDetailsList: MutableList<ReminderDetails?> = ArrayList<ReminderDetails?>()
        reminderDetailsList.add(reminderDetails)
        calvenexService.updateReminders(token, prepareRequestBody(reminderDetailsList))
            .subscribeOn(Schedulers.io() )
            .doOnError(Timber.Forest::e) .subscribe(
            { apiResponse ->
                if (apiResponse.success == true) {
                    calvenexDao.reminderSynced(reminderDetails.id)
                }
            },
            Timber.Forest::e
        )
    }

    override fun updateReminderLocally(reminderDetails: ReminderDetails) {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    @SuppressLint("CheckResult")
    fun updateRemindersDetails(reminders: List<ReminderDetails>) {
        calvenexService.updateReminders(token, prepareRequestBody(reminders))
            .subscribeOn(Schedulers.io() )
            .doOnError(Timber.Forest::e) .subscribe(
            { apiResponse ->
                if (apiResponse.success == true) {
                    // As with refuels, every reminder in the batch is marked synced together or
                    // none are.
                    for (reminder in reminders) {
                        calvenexDao.reminderSynced(reminder.id)
                    }
                }
            },
            Timber.Forest::e
        )
    }

    override fun updateRotation(rotation: Rotation) {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    @SuppressLint("CheckResult")
    override fun updateServicesDetails(servicesDetails: ServicesDetails) {
        val servicesDetailsList: MutableList<ServicesDetails?> = ArrayList<ServicesDetails?>()
        servicesDetailsList.add(servicesDetails)
        calvenexService.updateServices(token, prepareRequestBody(servicesDetailsList))
            .subscribeOn(Schedulers.io() )
            .doOnError(Timber.Forest::e) .subscribe(
            { apiResponse ->
                if (apiResponse.success == true) {
                    calvenexDao.servicesSynced(servicesDetails.id)
                }
            },
            Timber.Forest::e
        )
    }

    override fun updateVehicle(vehicle: Vehicle): Single<ApiResponse?> {
        // Only these fields are copied into the JSON body; any other Vehicle fields are not sent
        // by this request.
        val updateVehicleModel = UpdateVehicleModel()
        updateVehicleModel.vehicleNo = vehicle.registrationNo
        updateVehicleModel.vehicleTypeId = vehicle.vehicleTypeID
        updateVehicleModel.odometerReading = vehicle.odometerReading
        updateVehicleModel.setHudSyncSource(vehicle.hudSyncSource)
        updateVehicleModel.hudSyncStatus = vehicle.hudSyncStatus
        updateVehicleModel.manufacturerId = vehicle.manufacturerId
        updateVehicleModel.manufacturerName = vehicle.manufacturerName
        updateVehicleModel.vehicleModelNo = vehicle.vehicleModelNo
        updateVehicleModel.modelId = vehicle.modelId
        updateVehicleModel.vehicleImage = vehicle.vehicleImage

        val gson = Gson()
        val json = gson.toJson(updateVehicleModel)
        val body = json.toRequestBody("application/json".toMediaTypeOrNull())
        // serverVehicleID is force-unwrapped, so calling this for a vehicle without one throws
        // before any request is built.
        return calvenexService.updateVehicle(
            vehicle.serverVehicleID!!,
            body,
            token
        ) .map { apiResponse ->
            if (apiResponse.success == true) {
                // The vehicle is marked synced by registration number only when success is exactly
                // true; null or false leaves it pending.
                calvenexDao.vehicleSynced(vehicle.registrationNo)
            }
            apiResponse
        }
    }

    override fun updateVehicleLocally(vehicle: Vehicle) {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun updateVehicleOdometerReading(vehicle: Vehicle) {
        // Vehicles without a serverVehicleID are skipped silently, so no request is made and the
        // vehicle is not marked synced.
        if (vehicle.serverVehicleID != null) {
            // Sends a smaller payload than updateVehicle, without the manufacturer, model and
            // image fields.
            val updateVehicleModel = UpdateVehicleModel()
            updateVehicleModel.vehicleNo = vehicle.registrationNo
            updateVehicleModel.vehicleTypeId = vehicle.vehicleTypeID
            updateVehicleModel.odometerReading = vehicle.odometerReading
            updateVehicleModel.setHudSyncSource(vehicle.hudSyncSource)
            updateVehicleModel.hudSyncStatus = vehicle.hudSyncStatus
            val gson = Gson()
            val json = gson.toJson(updateVehicleModel)
            val body = json.toRequestBody("application/json".toMediaTypeOrNull())
            calvenexService.updateVehicle(vehicle.serverVehicleID!!, body, token)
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
     * A null list is ignored; each entry writes its server vehicle ID against the matching
     * registration number.
     */
    fun updateVehiclesServerID(vehicleList: MutableList<VehicleAddedDetails>?) {
        if (vehicleList != null) {
            for (vehicle in vehicleList) {
                calvenexDao.updateVehicleServerID(vehicle.vehicleID, vehicle.vehicleRegNo)
            }
        }
    }

    override fun updateWidgetNotificationVehicle(registrationNo: String) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun updateWidgetSelectedVehicle(registrationNo: String) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun uploadProfileImage(uploadedFile: File): Single<UploadProfileImageResponse?> {
        // The whole file is streamed as the request body; the part name uploaded_file must match
        // what the service expects.
        val requestFile = uploadedFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("uploaded_file", uploadedFile.name, requestFile)
        return calvenexService.uploadProfileImage(token, body)
    }

    override fun uploadSensorDebugData(uploadedFile: File): Single<ApiResponse?> {
        val requestFile = uploadedFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // Debug uploads use the part name file, unlike the image uploads.
        val body = MultipartBody.Part.createFormData("file", uploadedFile.name ,requestFile)
        return calvenexService.uploadSensorDebugData(token, body)
    }

    override fun uploadVehicleImage(vehicleId: String, uploadedFile: File): Single<UploadImageResponse?> {
        val requestFile = uploadedFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("uploaded_file", uploadedFile.name, requestFile)
        return calvenexService.uploadVehicleImage(token,vehicleId,body)
    }

    override fun userLogout(): Single<ApiResponse?> {
        return calvenexService.userLogout(token)
    }

    override fun validateProduct(productQRCode: String, registrationNo: String): Single<ProductValidationResponse?> {
        return calvenexService.validateProduct(productQRCode,registrationNo,token)
    }

    /**
     * Reads the stored configurations for the vehicle synchronously from the DAO before sending,
     * so this blocks the calling thread for the read.
     */
    override fun saveAllConfigurations(vehicleRegNo: String) {
        val configurationValues = calvenexDao.getConfigurations(vehicleRegNo)
        sendConfigurationsDataToServer(configurationValues)
    }

    override fun saveTreadDepth(treadDepths: MutableList<TreadDepth>) {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    @SuppressLint("CheckResult")
    fun updateServicesDetails(servicesDetails: MutableList<ServicesDetails?>) {
        calvenexService.updateServices(token, prepareRequestBody(servicesDetails))
            .subscribeOn(Schedulers.io() )
            .doOnError(Timber.Forest::e) .subscribe(
            { apiResponse ->
                if (apiResponse.success == true) {
                    // Null entries are allowed in the list and are skipped when marking rows
                    // synced.
                    for (service in servicesDetails) {
                        if (service != null) {
                            calvenexDao.servicesSynced(service.id)
                        }
                    }
                }
            },
            Timber.Forest::e
        )
    }

    @SuppressLint("CheckResult")
    fun addServicesDetails(servicesDetails: MutableList<ServicesDetails?>) {
        calvenexService.addServices(token, prepareRequestBody(servicesDetails))
            .subscribeOn(Schedulers.io() )
            .doOnError(Timber.Forest::e) .subscribe(
            { apiResponse ->
                if (apiResponse.success == true) {
                    for (service in servicesDetails) {
                        if (service != null) {
                            calvenexDao.servicesSynced(service.id)
                        }
                    }
                }
            },
            Timber.Forest::e
        )
    }

    // Services that never reached the server are removed locally; the others are
    // flagged as deleted and their server IDs are sent for deletion.
    @SuppressLint("CheckResult")
    fun deleteServicesDetails(deletedServices: MutableList<ServicesDetails>) {
        val serverIdList: MutableList<String?> = ArrayList<String?>()
        val idsList: MutableList<Long> = ArrayList<Long>()

        // A service with no serverID never reached the server, so it is removed from the database
        // at once; the rest are only flagged here and removed after the server confirms.
        for (service in deletedServices) {
            if (service.serverID == null) {
                calvenexDao.deleteServicesDetails(service.id)
            } else {
                calvenexDao.updateServicesDeleteStatus(service.id)
                idsList.add(service.id)
                serverIdList.add(service.serverID!!)
            }
        }

        // serverIdList may be empty when every deleted service lacked a server ID; the delete
        // request is still sent, and on success the loop below has no IDs to remove.
        calvenexService.deleteServices(token, prepareRequestBody(serverIdList))
            .subscribeOn(Schedulers.io() )
            .doOnError(Timber.Forest::e) .subscribe(
            { apiResponse ->
                if (apiResponse.success == true) {
                    // Only rows flagged above are removed, and only when success is true; on an
                    // error response or a failed call they stay flagged as deleted.
                    for (id in idsList) {
                        calvenexDao.deleteServicesDetails(id)
                    }
                }
            },
            Timber.Forest::e
        )
    }

    /**
     * Intentionally does nothing; configuration changes are sent through saveAllConfigurations
     * instead.
     */
    override fun updateConfiguration(vehicleRegNo: String?, tagConfiguration: TagConfiguration, isOn: Boolean) {
    }


}
