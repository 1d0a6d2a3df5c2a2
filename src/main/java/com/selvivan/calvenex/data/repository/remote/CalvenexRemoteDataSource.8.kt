/*
 * Sends expense, refuel, reminder, service and vehicle changes to the remote API through
 * calvenexService, and passes each reply to the matching on…Updated/Added/Deleted handler. Most
 * write methods follow one path: wrap or take a list, serialize it with prepareRequestBody,
 * subscribe on the io scheduler, then give the success response to a handler while errors are only
 * logged. Other methods return the service's Single untouched, so the caller controls subscription
 * and threading. Each call made here on calvenexService passes getToken(). Both lateinit fields
 * must be assigned before any method that uses them runs, and calvenexDao handles the local reads
 * and writes around syncing.
 */
package com.selvivan.calvenex.data.repository.remote

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.selvivan.data.database.model.ExpenseDetails
import com.selvivan.data.database.model.RefuelDetails
import com.selvivan.data.database.model.ReminderDetails
import com.selvivan.data.database.model.ServicesDetails
import com.selvivan.calvenex.data.api.CalvenexService
import com.selvivan.calvenex.data.database.CalvenexDao
import com.selvivan.calvenex.data.database.model.Rotation
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.TreadDepth
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.CalvenexDataSource
import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import com.selvivan.calvenex.data.repository.remote.model.DeviceDetailsResponse
import com.selvivan.calvenex.data.repository.remote.model.ProductValidationResponse
import com.selvivan.calvenex.data.repository.remote.model.UpdateVehicleModel
import com.selvivan.calvenex.data.repository.remote.model.UploadImageResponse
import com.selvivan.calvenex.data.repository.remote.model.UploadProfileImageResponse
import com.selvivan.calvenex.data.repository.remote.model.VehicleAddedDetails
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import java.io.File
import javax.inject.Inject

// Remote update, delete and upload calls for vehicles, services, refuels and reminders,
// plus the config and profile helpers.
// Members used here but declared elsewhere in this class:
//   fun onServicesAdded(servicesDetails: List<ServicesDetails>?, dataSource: CalvenexRemoteDataSource, response: AddUpdateHistoryResponse)
//   fun onServicesDeleted(ids: ArrayList<Long>, dataSource: CalvenexRemoteDataSource, response: ApiResponse)
//   fun onExpenseDetailsUpdated(expenseDetails: ExpenseDetails, dataSource: CalvenexRemoteDataSource, response: AddUpdateHistoryResponse)
//   fun onRefuelDetailsUpdated(refuelDetails: RefuelDetails, dataSource: CalvenexRemoteDataSource, response: AddUpdateHistoryResponse)
//   fun onRefuelsDetailsUpdated(refuelsDetails: List<RefuelDetails>?, dataSource: CalvenexRemoteDataSource, response: AddUpdateHistoryResponse)
//   fun onReminderDetailsUpdated(reminderDetails: ReminderDetails, dataSource: CalvenexRemoteDataSource, response: AddUpdateHistoryResponse)
//   fun onRemindersDetailsUpdated(remindersDetails: List<ReminderDetails>?, dataSource: CalvenexRemoteDataSource, response: AddUpdateHistoryResponse)
//   fun onServiceUpdated(servicesDetails: ServicesDetails, dataSource: CalvenexRemoteDataSource, response: AddUpdateHistoryResponse)
//   fun onServicesUpdated(servicesDetails: List<ServicesDetails>?, dataSource: CalvenexRemoteDataSource, response: AddUpdateHistoryResponse)
//   fun onVehicleUpdated(vehicle: Vehicle, dataSource: CalvenexRemoteDataSource, response: ApiResponse): ApiResponse
//   fun onOdometerReadingUpdated(dataSource: CalvenexRemoteDataSource, vehicle: Vehicle, response: ApiResponse)
//   fun getToken(): String
//   fun prepareRequestBody(requestObject: Any?): RequestBody
//   fun sendConfigurationsDataToServer(configurations: List<TagConfiguration>)
class CalvenexRemoteDataSource @Inject constructor(): CalvenexDataSource {

    /**
     * API client whose calls return RxJava Singles; being lateinit, any method here that reaches
     * it before assignment throws UninitializedPropertyAccessException.
     */
    internal lateinit var calvenexService: CalvenexService


    var listTagConfigurations: MutableList<TagConfiguration> ?= null



    /**
     * Local database access used by saveAllConfigurations, updateVehiclesServerID and
     * deleteServicesDetails; these call it directly on the caller's thread, not on the io
     * scheduler.
     */
    internal lateinit var calvenexDao: CalvenexDao

    /**
     * CheckResult is suppressed because the Disposable from subscribe is dropped, so once started
     * the request cannot be cancelled by the caller.
     */
    @SuppressLint("CheckResult")
    override fun updateExpeseDetails(expenseDetails: ExpenseDetails) {

        // The endpoint takes a list, so the single expense is sent as a one-element list while the
        // handler still receives the original object.
        var expenseList = ArrayList<ExpenseDetails>()
        expenseList.add(expenseDetails)
        var requestBody = prepareRequestBody(expenseList)
        // subscribeOn moves the network call off the caller's thread; no observeOn follows, so
        // both callbacks run on the emitting thread rather than the caller's.
        calvenexService.updateExpenses(getToken(),requestBody).subscribeOn(Schedulers.io())
            .doOnError { Timber.e(it) }
            .subscribe(
                {

                    // The success reply goes to onExpenseDetailsUpdated together with this data
                    // source; any local follow-up happens there.
                    onExpenseDetailsUpdated(expenseDetails, this, it)
                },
                {
                    // Failures are logged here and again by doOnError above, so each error shows
                    // up twice; nothing is retried and the caller gets no signal.
                    Timber.e(it)

                }
            )

    }
    @SuppressLint("CheckResult")
    override fun updateRefuelDetails(refuelDetails: RefuelDetails) {

        // Same one-element wrapping as updateExpeseDetails, sent to the refuelings endpoint.
        var refuelingHistory = ArrayList<RefuelDetails>()
        refuelingHistory.add(refuelDetails)
        var requestBody = prepareRequestBody(refuelingHistory)
        calvenexService.updateRefuelings(getToken(),requestBody).subscribeOn(Schedulers.io())
            .doOnError { Timber.e(it) }
            .subscribe(
                {

                    onRefuelDetailsUpdated(refuelDetails, this, it)
                },
                {
                    Timber.e(it)

                }
            )

    }
    /**
     * Batch form of updateRefuelDetails: the list, null included, goes to prepareRequestBody as
     * given, and the same reference is passed on to onRefuelsDetailsUpdated.
     */
    @SuppressLint("CheckResult")
    fun updateRefuelsDetails(refuelsDetails: List<RefuelDetails>?) {


        var requestBody = prepareRequestBody(refuelsDetails)
        calvenexService.updateRefuelings(getToken(),requestBody).subscribeOn(Schedulers.io())
            .doOnError { Timber.e(it) }
            .subscribe(
                {

                    onRefuelsDetailsUpdated(refuelsDetails, this, it)
                },
                {
                    Timber.e(it)

                }
            )

    }

    /**
     * Wraps one reminder in a list for the reminders endpoint, then hands the original reminder to
     * onReminderDetailsUpdated.
     */
    @SuppressLint("CheckResult")
    override fun updateReminderDetails1(reminderDetails: ReminderDetails) {

        var reminderDetailsList = ArrayList<ReminderDetails>()
        reminderDetailsList.add(reminderDetails)
        var requestBody = prepareRequestBody(reminderDetailsList)
        calvenexService.updateReminders(getToken(),requestBody).subscribeOn(Schedulers.io())
            .doOnError { Timber.e(it) }
            .subscribe(
                {

                    onReminderDetailsUpdated(reminderDetails, this, it)
                },
                {
                    Timber.e(it)

                }
            )

    }

    /**
     * Batch form of the reminder update; the caller's list is sent and forwarded unchanged, so
     * each reply matches the whole list.
     */
    @SuppressLint("CheckResult")
    fun updateRemindersDetails(remindersDetails: List<ReminderDetails>?) {


        var requestBody = prepareRequestBody(remindersDetails)
        calvenexService.updateReminders(getToken(),requestBody).subscribeOn(Schedulers.io())
            .doOnError { Timber.e(it) }
            .subscribe(
                {

                    onRemindersDetailsUpdated(remindersDetails, this, it)
                },
                {
                    Timber.e(it)

                }
            )

    }

    override fun updateRotation(rotation: Rotation) {
        TODO("not implemented")
    }



    /**
     * Single-service update, wrapped in a one-element list; the list overload further down handles
     * batches on the same endpoint.
     */
    @SuppressLint("CheckResult")
    override fun updateServicesDetails(servicesDetails: ServicesDetails) {

        var servicesList = ArrayList<ServicesDetails>()
        servicesList.add(servicesDetails)
        var requestBody = prepareRequestBody(servicesList)
        calvenexService.updateServices(getToken(),requestBody).subscribeOn(Schedulers.io())
            .doOnError { Timber.e(it) }
            .subscribe(
                {

                    onServiceUpdated(servicesDetails, this, it)
                },
                {
                    Timber.e(it)

                }
            )

    }


    override fun updateHudSyncFirmwareStatus(
        hudSyncStatus: Boolean,
        hudSyncSource: String,
        vehicleRegNo: String,
        hudFirmwareVersion: String,
        hudHardwareVersion: String
    ) {
        TODO("Not yet implemented")
    }

    override fun updateHudSyncStatus(hudSyncStatus: Boolean, hudSyncSource: String, vehicleRegNo: String) {
        TODO("Not yet implemented")
    }

    /**
     * Returns the request without subscribing, so nothing is sent until the caller subscribes, and
     * the caller picks the scheduler.
     */
    override fun updateHudSyncStatusOnServer(
        vehicleId: String,
        hudSyncStatus: Boolean,
        hudSyncSource: String,
        hudFirmwareVersion: String,
        hudHardwareVersion: String
    ): Single<ApiResponse> {
        return calvenexService.updateHudSyncStatusOnServer(vehicleId,hudSyncStatus,hudSyncSource,hudFirmwareVersion,hudHardwareVersion,getToken())
    }

    /**
     * Pass-through like updateHudSyncStatusOnServer; the five values go to the service in the
     * order given, followed by the token.
     */
    override fun updateOverSpeedDetails(
        vehicleId: String,
        overSpeed: Int,
        hudInterval: Int,
        deviceType: String,
        buzzerStatus: Boolean
    ): Single<ApiResponse> {
        return calvenexService.updateOverSpeedDetails(vehicleId,overSpeed, hudInterval,deviceType, buzzerStatus,getToken())

    }

    override fun updateOverSpeedtoLocal(
        vehicleRegNo: String,
        overSpeed: Int,
        hudInterval: Int,
        synStatus: Boolean,
        buzzerStatus: Boolean
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Pass-through: only the two unit strings and the token are sent, with no vehicle identifier.
     */
    override fun updatePressTempUnit(pressureUnit: String, temperatureUnit: String): Single<ApiResponse> {
        return calvenexService.updatePressTempUnit(pressureUnit,temperatureUnit, getToken())
    }

    override fun updateReminderLocally(reminderDetails: ReminderDetails) {
        TODO("not implemented")
    }

    override fun updateVehicleLocally(vehicle: Vehicle) {
        TODO("not implemented")
    }

    /**
     * Copies registration, type, odometer, HUD sync, manufacturer, model and image fields into
     * UpdateVehicleModel, posts them as JSON and maps the reply through onVehicleUpdated, so the
     * returned Single emits whatever that handler returns.
     */
    override fun updateVehicle(vehicle: Vehicle): Single<ApiResponse> {

        var usertruckmodel = UpdateVehicleModel()
        usertruckmodel.vehicleNo = vehicle.registrationNo
        usertruckmodel.vehicleTypeId = vehicle.vehicleTypeID

        usertruckmodel.odometerReading = vehicle.odometerReading
        usertruckmodel.hudSyncSource = vehicle.hudSyncSource
        usertruckmodel.hudSyncStatus = vehicle.hudSyncStatus

        usertruckmodel.manufacturerId = vehicle.manufacturerId
        usertruckmodel.manufacturerName = vehicle.manufacturerName
        usertruckmodel.vehicleModelNo = vehicle.vehicleModelNo
        usertruckmodel.modelId = vehicle.modelId
        usertruckmodel.vehicleImage = vehicle.vehicleImage

        // Gson by default omits null properties, so any vehicle field that is null is left out of
        // the JSON body rather than sent as null.
        var gson = Gson()
        var strVehicle = gson.toJson(usertruckmodel)
        var requestBody = strVehicle.toRequestBody(
            "application/json".toMediaTypeOrNull())
        // Requires vehicle.serverVehicleID to be set; the !! runs when this method is called,
        // before any subscription happens.
        var called = calvenexService.updateVehicle(vehicle.serverVehicleID!!,requestBody,getToken()).map {

            onVehicleUpdated(vehicle, this, it)
        }
        return called
    }
    /**
     * Sends a smaller model than updateVehicle: manufacturer, model and image are never set, so
     * Gson leaves them out of the body. A vehicle whose serverVehicleID is null is skipped without
     * any log.
     */
    override fun updateVehicleOdometerReading(vehicle: Vehicle) {
        if(vehicle.serverVehicleID != null) {
            var usertruckmodel = UpdateVehicleModel()
            usertruckmodel.vehicleNo = vehicle.registrationNo
            usertruckmodel.vehicleTypeId = vehicle.vehicleTypeID

            usertruckmodel.odometerReading = vehicle.odometerReading
            usertruckmodel.hudSyncSource = vehicle.hudSyncSource
            usertruckmodel.hudSyncStatus = vehicle.hudSyncStatus

            var gson = Gson()
            var strVehicle = gson.toJson(usertruckmodel)
            var requestBody = strVehicle.toRequestBody(
                "application/json".toMediaTypeOrNull()
            )
            calvenexService.updateVehicle(vehicle.serverVehicleID!!, requestBody, getToken())
                .subscribeOn(Schedulers.io())
                .doOnError { Timber.e(it) }
                .subscribe(
                    {

                        // The argument order here is data source first, then vehicle, unlike the
                        // other handlers.
                        onOdometerReadingUpdated(this, vehicle, it)
                    },
                    {
                        Timber.e(it)
                    }
                )


        }
    }



    /**
     * Writes each entry's vehicleID and vehicleRegNo through the DAO one row at a time; a null or
     * empty list writes nothing, and no remote call is made.
     */
    fun updateVehiclesServerID(vehicleDetails: List<VehicleAddedDetails>?) {

        if(vehicleDetails != null) {
            for(vehicleAddedDetails in vehicleDetails) {

                calvenexDao.updateVehicleServerID(vehicleAddedDetails.vehicleID, vehicleAddedDetails.vehicleRegNo)
            }
        }
    }

    override fun updateWidgetNotificationVehicle(registrationNo: String) {
        TODO("Not yet implemented")
    }

    override fun updateWidgetSelectedVehicle(registrationNo: String) {
        TODO("Not yet implemented")
    }

    /**
     * Sends the file as a multipart part under the form field "uploaded_file", with the file's own
     * name as filename; OkHttp reads the file only when the body is written, not here.
     */
    override fun uploadProfileImage(uploadedFile: File): Single<UploadProfileImageResponse> {

        val requestFile: RequestBody = uploadedFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("uploaded_file", uploadedFile.name, requestFile)

        return  calvenexService.uploadProfileImage(getToken(),body)
    }

    /**
     * Same multipart layout as uploadProfileImage, with vehicleId passed as a separate argument to
     * the service.
     */
    override fun uploadVehicleImage(vehicleId: String, uploadedFile: File): Single<UploadImageResponse> {

        val requestFile: RequestBody = uploadedFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("uploaded_file", uploadedFile.name, requestFile)

        return  calvenexService.uploadVehicleImage(getToken(),vehicleId, body)

    }

    /**
     * Pass-through; only the token is sent, and the caller decides what to do with the reply.
     */
    override fun userLogout(): Single<ApiResponse> {
        return calvenexService.userLogout(getToken())
    }


    /**
     * Pass-through that sends the scanned code and registration number with the token and returns
     * the response unchanged.
     */
    override fun validateProduct(
        productQRCode: String,
        registrationNo: String
    ): Single<ProductValidationResponse> {

        return calvenexService.validateProduct(productQRCode, registrationNo, getToken())
    }


    /**
     * Reads every stored configuration for the registration number, then passes the whole list to
     * sendConfigurationsDataToServer in one call.
     */
    override fun saveAllConfigurations(vehicleRegNo: String){

        val listConfigurations: MutableList<TagConfiguration> = calvenexDao.getConfigurations(vehicleRegNo)

        sendConfigurationsDataToServer(listConfigurations)

    }

    override fun saveTreadDepth(treadDepths: List<TreadDepth>){
        TODO("not implemented")
    }


    companion object {


        /**
         * Returns its argument unchanged.
         */
        fun updateDeviceDetails(response: DeviceDetailsResponse): DeviceDetailsResponse {

            return  response;
        }



    }


    /**
     * Posts new services as a batch and gives the reply and the same list reference to
     * onServicesAdded.
     */
    @SuppressLint("CheckResult")
    fun addServicesDetails(servicesDetails: List<ServicesDetails>?) {

        var requestBody = prepareRequestBody(servicesDetails)
        calvenexService.addServices(getToken(),requestBody).subscribeOn(Schedulers.io())
            .doOnError { Timber.e(it) }
            .subscribe(
                {

                    onServicesAdded(servicesDetails, this, it)
                },
                {
                    Timber.e(it)

                }
            )

    }

    /**
     * List overload of updateServicesDetails; Kotlin picks it by argument type, so a single
     * ServicesDetails still goes to the override above.
     */
    @SuppressLint("CheckResult")
    fun updateServicesDetails(servicesDetails: List<ServicesDetails>?) {


        var requestBody = prepareRequestBody(servicesDetails)
        calvenexService.updateServices(getToken(),requestBody).subscribeOn(Schedulers.io())
            .doOnError { Timber.e(it) }
            .subscribe(
                {

                    onServicesUpdated(servicesDetails, this, it)
                },
                {
                    Timber.e(it)

                }
            )

    }


    /**
     * Example: for A (serverID null), B (id 5, serverID "s1") and C (id 7, serverID "s2"), A is
     * deleted locally, B and C are marked deleted, serviceIdList becomes [5, 7] and vehicleIDList
     * becomes ["s1", "s2"]. The request is still sent, with an empty list, when no item had a
     * serverID.
     */
    @SuppressLint("CheckResult")
    fun deleteServicesDetails(deletedServices: List<ServicesDetails>) {

        var vehicleIDList = ArrayList<String>()
        var serviceIdList = ArrayList<Long>()
        for (servicesDetail in deletedServices) {

            // Services never synced are removed locally; synced ones are marked and sent for deletion
            if (servicesDetail.serverID == null) {

                calvenexDao.deleteServicesDetails(servicesDetail.id)
            } else {
                calvenexDao.updateServicesDeleteStatus(servicesDetail.id)
                serviceIdList.add(servicesDetail.id)
                vehicleIDList.add(servicesDetail.serverID!!)
            }
        }
        // The body carries server IDs, while onServicesDeleted receives the local ids; both lists
        // were filled in the same order, so position i in one matches position i in the other.
        var requestBody = prepareRequestBody(vehicleIDList)
        calvenexService.deleteServices(getToken(),requestBody).subscribeOn(Schedulers.io())
            .doOnError { Timber.e(it) }
            .subscribe(
                {

                    onServicesDeleted(serviceIdList, this, it)
                },
                {
                    Timber.e(it)

                }
            )

    }

    override fun updateConfiguration(
        vehicleServerID: String?,
        tagConfiguration: TagConfiguration,
        isRemote: Boolean
    ) {
    }


}
