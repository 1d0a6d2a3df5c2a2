/*
 * Declares the one contract through which vehicles, tyre tag configurations, service and expense
 * history, reminders, alerts, devices and account requests are read and written, without fixing
 * whether a given call reaches a local store or a server. The return type tells a caller how a
 * result arrives: a Single emits one value or an error, a Flowable may emit many values, a Flow
 * has to be collected from a coroutine, and a plain value or Unit comes back directly on the
 * calling thread. Several operations come in pairs, one returning Single<ApiResponse> and one
 * returning nothing, and no signature links the two halves of such a pair.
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

import io.reactivex.Flowable
import io.reactivex.Single

import java.io.File

import kotlinx.coroutines.flow.Flow

/**
 * Only signatures live here, so each implementation and each call site depends on these exact
 * parameter lists and return types. Default argument values declared here are the ones used,
 * because a Kotlin override may not declare defaults of its own.
 */
interface CalvenexDataSource {

    /**
     * Returns a coroutine Flow rather than an RxJava type, so a caller must collect it from a
     * coroutine. getWidgetVehiclesConfigurations below works the same way.
     */
    fun getAllVehiclesForWidget(): Flow<List<Vehicle>>
    /**
     * Returns on the calling thread with a nullable Vehicle, so every caller has to handle a null
     * result. getWidgetNotificationSelectedVehicle has the same shape.
     */
    fun getWidgetSelectedVehicle(): Vehicle?
    fun getWidgetNotificationSelectedVehicle(): Vehicle?
    fun updateWidgetNotificationVehicle(registrationNo : String)
    /**
     * Keyed by registration number and returning Unit, like updateWidgetNotificationVehicle.
     * Neither tells the caller whether a vehicle with that number exists.
     */
    fun updateWidgetSelectedVehicle(registrationNo: String)

    /**
     * The Boolean is the only control the caller has over asking for a server refresh. A Flowable
     * may emit more than one list, so subscribers should expect repeated emissions.
     */
    fun getVehicles(refreshFromServer : Boolean) : Flowable<List<Vehicle>>

    /**
     * dataType selects what the device's records hold; the other arguments tell how the readings
     * are stored locally.
     */
    fun getCloudDataForWidget(
        deviceId: String,
        dataType: String,
        vehicleType: String,
        isConnectedAttache: Boolean,
        deviceType: String
    ): Flowable<List<ObdDataDetails>>
    /**
     * Emits the remote AlertsData model. addAlertDataToLocal takes a List of the same type and
     * reports a Boolean, so these results fit it without conversion.
     */
    fun getCloudAlerts(deviceID:String):Flowable<List<AlertsData>>

    /**
     * Remote add whose Single emits one AddVehicleResponse or an error. addVehicle below instead
     * returns a Long on the calling thread.
     */
    fun addVehicleRequest(
        vehicle : Vehicle
    ) : Single<AddVehicleResponse>

    /**
     * Reports through a Single<ApiResponse>. updateVehicleLocally takes the same Vehicle and
     * returns nothing.
     */
    fun updateVehicle(
        vehicle : Vehicle
    ) : Single<ApiResponse>

    /**
     * vehicleID defaults to null, so a call may omit it. Implementations have to cope with a
     * missing id while still receiving the registration number.
     */
    fun deleteVehicle(
        vehicleID: String? = null,
        registrationNo : String
    ) : Single<ApiResponse>

    /**
     * Keyed by the server id, not the registration number that deleteVehicle requires. With a Unit
     * return, a failure can only show up as a thrown exception or not at all.
     */
    fun deleteVehicleLocally(
        vehicleServerID: String
    )

    /**
     * Only this single-item form gives a value back, a Long. addVehicles returns nothing.
     */
    fun addVehicle(
        vehicle : Vehicle
    ) : Long

    fun addVehicles(
        vehicles: List<Vehicle>
    )

    /**
     * Plain List return, unlike the Flowable from getVehicles. The result is one read on the
     * calling thread, with no later updates.
     */
    fun getAllVehiclesFromLocal(
    ): List<Vehicle>

    /**
     * Nullable result, so a caller must handle a registration number that yields nothing. By
     * contrast, getVehicleOdometerReading returns a non-null Long for the same key.
     */
    fun getVehicle(
        registrationNo : String
    ) : Vehicle?

    fun getVehicleRegNoIfAnyTagUsed(
        tagID : String,
    ) : String?

    fun getVehicleOdometerReading(
        registrationNo : String,
    ) : Long

    /**
     * Takes the whole Vehicle, while getVehicleOdometerReading reads by registration number. The
     * signature gives the reader no null to mark a missing vehicle.
     */
    fun updateVehicleOdometerReading(
        vehicle : Vehicle
    )

    fun updateVehicleLocally(
        vehicle : Vehicle
    )

    /**
     * Takes no key, unlike deleteVehicleLocally. getVehiclesCount returns a plain Int that a
     * caller can check afterwards.
     */
    fun deleteVehicles()

    fun getVehiclesCount(): Int

    /**
     * Both units are free Strings, and nothing in the signature limits which values are accepted.
     */
    fun updatePressTempUnit(pressureUnit : String,
                            temperatureUnit : String)
    : Single<ApiResponse>

    /**
     * Takes no arguments, so anything the request carries has to come from state the
     * implementation already holds.
     */
    fun userLogout(
    ) : Single<ApiResponse>

    fun makeFavoriteVehicle(
        vehicle: Vehicle
    )

    fun addUser(
        user : User
    )
    /**
     * Every parameter is a non-null String. A login type that has no use for one of them still has
     * to pass some String in that position.
     */
    fun sendLoginRequest(
        email: String,
        password: String,
        socialMediaAccessToken : String,
        loginType : String,
        deviceID : String,
        fcmToken : String,
        profilePicture : String
    ) : Single<LoginResponse>

    /**
     * Seven String parameters in a row, so the compiler cannot catch two swapped arguments. Named
     * arguments at the call site avoid this.
     */
    fun sendRegisterRequest(
        name: String,
        email: String,
        mobileNo : String,
        password : String,
        fcmToken : String,
        osType : String,
        deviceID : String
    ) : Single<RegisterResponse>

    /**
     * Keyed by vehicle id and taking a File, whereas saveVehicleImage is keyed by registration
     * number and takes a path String. A caller doing both needs both keys.
     */
    fun uploadVehicleImage(
        vehicleId: String,
        uploadedFile: File
    ): Single<UploadImageResponse>
    fun saveVehicleImage(
        vehicleRegistrationNo: String,
        filePath: String
    )

    /**
     * Email and mobile number are passed as separate Strings here and in sendResetPasswordRequest.
     * sendForgotPasswordRequest names its second one mobile.
     */
    fun sendVerifyOTPRequest(
        email: String,
        mobileno: String,
        otp : String
    ) : Single<ApiResponse>

    fun resetEmailId(
        email: String
    ) : Single<ApiResponse>

    fun sendForgotPasswordRequest(
        email: String,
        mobile : String
    ) : Single<ForgotPasswordResponse>

    fun sendResetPasswordRequest(
        email: String,
        mobileno: String,
        newPassword: String,
        otp: String
    ) : Single<ApiResponse>

    /**
     * The same BleScanningRequest type feeds both this cloud send and addBleDataToLocal, so one
     * request object can serve both calls. Nothing in the contract orders them.
     */
    fun sendBleDataToCloud(
        bleScanningDetails: BleScanningRequest
    ) : Single<ApiResponse>

    fun addBleDataToLocal(
        bleScanningDetails: BleScanningRequest
    )

    /**
     * Keyed by registration number and nullable. getBleDataFromCloud below is keyed by server id
     * instead.
     */
    fun getBleCloudLastUpdate(
        registration_no: String
    ) : BleScanningData?

    fun sendHudDebugDataToCloud(
        hudDebugDataDetails: HudDebugDataDetails
    ) : Single<ApiResponse>

    fun getBleDataFromCloud(
        vehicleServerID: String
    ) : Flowable<List<BleScanningDetails>>

    /**
     * Answers synchronously with a Boolean, while validateProduct asks through a Single and also
     * needs the registration number.
     */
    fun isValidQRCode(tagID : String) : Boolean
    fun validateProduct(
        productQRCode: String,
        registrationNo: String
    ) : Single<ProductValidationResponse>
    /**
     * vehicleServerID defaults to null and may be omitted. isRemote has no default and must always
     * be given.
     */
    fun updateConfiguration(
        vehicleServerID : String? = null,
        tagConfiguration: TagConfiguration,
        isRemote :Boolean)
    /**
     * Both vehicleServerID and tagConfiguration default to null, so only the mapping is required
     * at a call site.
     */
    fun updateConfigurationMapping(
        vehicleServerID : String? = null,
        tagConfiguration: TagConfiguration? = null,
        configurationMapping: TagConfigurationMapping)
    /**
     * Nullable, so a tag id with no stored configuration has to be handled by the caller.
     */
    fun getTagConfiguration(tagID: String
    ) : TagConfiguration?
    fun deleteConfigurations()
    /**
     * Combines a local configuration change with a remote validation. vehicleServerID defaults to
     * null, while the configuration and the previous tag id are required.
     */
    fun updateAndValidateTag(
        vehicleServerID : String? = null,
        tagConfiguration: TagConfiguration,
        previousTagId: String,
        hudSyncStatus :Boolean,
        hudSyncSource: String
    ) : Single<ApiResponse>
    /**
     * Nullable result, so a vehicle with no rotation record has to be handled by the caller.
     */
    fun getVehicleRotation(vehicleRegistrationNo: String): Rotation?
    fun getLastTwoTreadDepthsForAllTyres(registrationNo: String): Flowable<List<TreadDepth>>
    /**
     * Returns a non-null Int, so there is no null available to signal a missing value.
     */
    fun getRequiredPressure(registrationNo: String): Int
    /**
     * Plain List read once on the calling thread, with no vehicle filter.
     */
    fun getAllVehiclesConfigurations() : List<TagConfiguration>
    /**
     * Only this variant returns a Flow. The cloud and notification variants below return plain
     * Lists read once, and all three take the registration number.
     */
    fun getWidgetVehiclesConfigurations(vehicleRegNo: String): Flow<List<TagConfiguration>>
    fun getWidgetVehiclesCloudConfigurations(vehicleRegNo: String): List<TagConfiguration>
    fun getWidgetNotificationConfigurations(vehicleRegNo: String): List<TagConfiguration>

    fun deleteProfileImageFromServer() : Single<ApiResponse>
    /**
     * Gives only a yes or no. getVehicleRegNoIfAnyTagUsed takes the same tag id and returns the
     * registration number, or null.
     */
    fun isTagAlreadyUsed(tagID : String) : Boolean
    /**
     * Returns a non-null Long, so an empty table has no null to report.
     */
    fun getLastRowIDFromTagConfiguration() : Long
    fun getConfigurations(registrationNo: String): List<TagConfiguration>
    /**
     * The List itself is nullable, so a caller must tell a null result apart from an empty list.
     */
    fun getPreviousTreadDepthForAllTyres(registrationNo: String): List<TreadDepth>?
    fun getPreviousTreadDepthForTyre(tyreID: String): TreadDepth?
    fun saveRotation(rotation: Rotation)
    /**
     * Overloaded with the next line. Kotlin picks this form for a List<TreadDepth> argument and
     * the other for a single TreadDepth.
     */
    fun saveTreadDepth(treadDepths: List<TreadDepth>)
    fun saveTreadDepth(treadDepth: TreadDepth)
    fun updateRotation(rotation: Rotation)
    fun saveTpmsProduct(tpmsProduct: TpmsProduct)
    /**
     * Takes TpmsProductWithTags, the type getQRCodes emits, whereas saveTpmsProduct takes a bare
     * TpmsProduct.
     */
    fun saveTpmsProducts(tpmsProducts: List<TpmsProductWithTags>)
    fun saveQRCodes(tagQrCodes: List<TagQRCode>)
    fun uploadProfileImage(uploadedFile: File): Single<UploadProfileImageResponse>
    fun uploadSensorDebugData(debugFile: File): Single<ApiResponse>
    /**
     * Eight String parameters of the same type, so swapped positions compile without error. Named
     * arguments guard against that.
     */
    fun updateDeviceDetails(
        appVersion : String,
        deviceId : String,
        deviceModel : String,
        osVersion : String,
        deviceType : String,
        alertTone : String,
        channelID : String,
        fcmToken: String
    ) : Single<DeviceDetailsResponse>
    fun getAllVehiclesRegistrationNo(): Flowable<List<String>>
    fun getAllVehiclesTyreIDs(): Flowable<List<String>>

    fun addVehicleModel(vehicleModel : VehicleModel): Single<ApiResponse>
    fun getNonConnectedDevice(): Flowable<List<Vehicle>>

    /**
     * Returns nothing and is keyed by registration number. attachConnectedOnVehicle below takes
     * overlapping device details plus the server id and returns a Single<AddOBDDeviceResponse>.
     */
    fun assignConnectedToVehicle(
        vehicleRegNo : String,
        obdDeviceId : String,
        deviceType : String,
        deviceStatus : Boolean,
        connectedKitType : String,
        deviceMacId: String,
        hudSyncStatus : Boolean,
        hudSyncSource: String
    )

    fun removeObdFromVehicle(
        deviceId: String,
        vehicleRegNo: String,
    ) : Single<ApiResponse>

    /**
     * Needs both the vehicle server id and the registration number. isReplaceDevice has no
     * default, so each caller must pass it explicitly.
     */
    fun attachConnectedOnVehicle(
        obdDeviceId : String,
        vehicleServerID : String,
        vehicleRegNo : String,
        trackPodMacId : String,
        deviceType: String,
        hudSyncStatus : Boolean,
        hudSyncSource: String,
        isReplaceDevice: Boolean,
    ) : Single<AddOBDDeviceResponse>

    /**
     * sendTrackPodCommand takes these same four Strings plus a leading functionCode. commandDate
     * is a String, so its format is not enforced by the type.
     */
    fun sendOBDConfigCommand(
        deviceId: String,
        command: String,
        commandStatus: String,
        commandDate: String
    ) : Single<ApiResponse>

    fun sendTrackPodCommand(
        functionCode: String,
        deviceId: String,
        command: String,
        commandStatus: String,
        commandDate: String
    ) : Single<ApiResponse>

    fun saveGlobalConfiguration(globalConfiguration: GlobalConfiguration)

    /**
     * Nullable, so a vehicle without a stored global configuration yields null.
     */
    fun getGlobalConfigurations(registrationNo: String): GlobalConfiguration?

    fun getObdDetails(
        deviceId: String,
        dataType: String
    ) : Flowable<OBDDataResponse>
    fun getAllVehicleTypes() : Flowable<List<VehicleType>>
    fun saveAllVehicleTypes(vehicleTypes: List<VehicleType>)
    /**
     * Takes an isRemote flag alongside the manufacturer id. getVehiclesManufacturer takes only a
     * group and offers no such flag.
     */
    fun getVechicleManufacturerModels(
        isRemote: Boolean,
        manufacturerID: String
    ) : Flowable<List<VehicleModel>>
    fun getVehiclesManufacturer(
        vehicleGroup: String
    ) : Flowable<List<VehicleManufacturer>>

    /**
     * Emits List<Vehicle>, but the sync calls below take JsonArray. A caller passing these results
     * on has to build the JSON itself.
     */
    fun getUnsyncedVehicles() : Flowable<List<Vehicle>>
    fun getUnsyncdDeletedVehicles() : Flowable<List<Vehicle>>

    fun syncUnsyncedVehicles(
        vehiclesJSONArray : JsonArray
    ): Single<AddMultipleVehicleResponse>

    fun deleteVehiclesFromServer(
        vehicleIDsArray: JsonArray
    ): Single<ApiResponse>

    /**
     * Takes no registration number, unlike updateHudSyncStatus, so the caller cannot name a
     * vehicle.
     */
    fun onUnitChangeUpdateHudStatus(hudSyncStatus: Boolean, hudSyncSource: String)
    fun updateHudSyncStatus(hudSyncStatus: Boolean, hudSyncSource: String, vehicleRegNo: String)
    fun updateHudSyncFirmwareStatus(hudSyncStatus: Boolean,
                                    hudSyncSource: String,
                                    vehicleRegNo: String,
                                    hudFirmwareVersion: String,
                                    hudHardwareVersion: String)
    fun getConnectedVehicles() : Flowable<List<Vehicle>>
    fun getHudVehicles() : Flowable<List<Vehicle>>
    /**
     * Keyed by vehicleId and returning a Single, whereas updateHudSyncFirmwareStatus takes the
     * same values keyed by registration number and returns nothing.
     */
    fun updateHudSyncStatusOnServer(
        vehicleId : String,
        hudSyncStatus : Boolean,
        hudSyncSource : String,
        hudFirmwareVersion : String,
        hudHardwareVersion: String
    ) : Single<ApiResponse>
    fun assignTPMSToVehicle(
        vehicleRegNo : String,
        tpmsCode : String,
        smartTyreVehicleStatus : Boolean
    )
    /**
     * Overloaded with the List<TagConfiguration> form further down. A String argument selects this
     * one.
     */
    fun saveAllConfigurations(vehicleRegNo: String)
    /**
     * Takes the same vehicleType, isConnectedAttache and deviceType values as
     * getCloudDataForWidget, whose emitted List<ObdDataDetails> fits the first parameter.
     */
    fun saveAllConnectedData(bbdDataDetails: List<ObdDataDetails>,
                             vehicleType: String,
                             isConnectedAttache : Boolean,
                             deviceType : String)
    fun saveGlobalConfigurationStatus(vehicleRegistrationNo: String, status : Boolean)
    /**
     * These four offline senders take no arguments and return Unit, so the call itself tells the
     * caller nothing about what was sent.
     */
    fun sendOfflineServicesToServer()
    fun sendOfflineRefuelingToServer()
    fun sendOfflineExpensesToServer()
    fun sendOfflineRemindersToServer()

    /**
     * Emits TagConfiguration lists, while syncUnsyncedVehiclesConfigurations takes a JsonArray, so
     * the conversion lies with the caller.
     */
    fun getUnsyncedVehiclesConfigurations() : Flowable<List<TagConfiguration>>
    fun syncUnsyncedVehiclesConfigurations(
        vehiclesConfigurationsJSONArray: JsonArray
    ): Single<ApiResponse>
    /**
     * Unlike the plain sync call above, it also needs the vehicle server id.
     */
    fun swapVehicleTyresConfigurations(
        vehiclesConfigurationsJSONArray: JsonArray,
        vehicleServerID: String
    ): Single<ApiResponse>

    /**
     * Start and end dates are Strings, so their format is agreed between caller and implementation
     * rather than checked by the type.
     */
    fun getVehicleTripDetails(vehicleServerId: String,
                              startDate : String,
                              endDate: String) : Flowable<List<TripDataDetails>>
    fun getReminderDetails(vehicleRegNo : String): Flowable<List<ReminderDetails>>

    /**
     * Paged by pageNo with no refresh flag, unlike getHistoryDetails and the two calls after it.
     * All of them emit List<HistoryDetails>.
     */
    fun getServicesDetails(vehicleRegNo : String,  pageNo: Int
    ): Flowable<List<HistoryDetails>>

    fun getHistoryDetails(
        vehicleRegNo: String,
        pageNo: Int,
        refreshFromServer: Boolean,
    ): Flowable<List<HistoryDetails>>

    fun getRefuelingDetails(
        vehicleRegNo: String,
        pageNo: Int,
        refreshFromServer: Boolean,
    ): Flowable<List<HistoryDetails>>

    /**
     * Adds an Int filterID to the paging and refresh arguments that getRefuelingDetails takes.
     */
    fun getExpenseDetails(
        vehicleRegNo: String,
        pageNo: Int,
        filterID: Int,
        refreshFromServer: Boolean,
    ): Flowable<List<HistoryDetails>>
    
    /**
     * Returns a Long on the calling thread, as do the other add calls for refuel, reminder, alarm
     * and service records.
     */
    fun addExpenseDetails(
        expenseDetails: ExpenseDetails
    ) : Long

    fun addRefuelDetails(
        refuelDetails: RefuelDetails
    ) : Long

    fun addReminderDetails(
        reminderDetails: ReminderDetails
    ) : Long

    fun addReminderAlarm(
        reminderAlarm: ReminderAlarm
    ) : Long

    /**
     * Returns a List<Long> for a List of alarms. removeReminderAlarms takes the same element type
     * and returns nothing.
     */
    fun addReminderAlarms(
        reminderAlarms: List<ReminderAlarm>
    ) : List<Long>
    fun removeReminderAlarms(
        reminderAlarms: List<ReminderAlarm>
    )

    fun addServicesDetails(
        servicesDetails: ServicesDetails
    ) : Long

    fun getExpenseInfo(
        id: Long
    ) : Flowable<List<ExpenseDetails>>

    fun getRefuelingInfo(
        id: Long
    ) : Flowable<List<RefuelDetails>>

    fun getReminderInfo(
        id: Long
    ) : Flowable<List<ReminderDetails>>

    /**
     * Returns full ReminderAlarm objects read on the calling thread. That list can be passed
     * straight to removeReminderAlarms.
     */
    fun getReminderAlarmIds(
        reminderID: Long,
    ) : List<ReminderAlarm>

    fun getServicesInfo(
        id: Long
    ) : Flowable<List<ServicesDetails>>

    /**
     * updateReminderDetails1 takes the same ReminderDetails argument, and only the name separates
     * the two here.
     */
    fun updateReminderLocally(reminderDetails : ReminderDetails)

    /**
     * serverID is nullable, so a record that never reached the server can be deleted. Whether the
     * delete then reaches the server is decided by the implementation.
     */
    fun deleteReminderDetails(
        id: Long,
        serverID: String?
    )

    /**
     * Neither parameter has a default, so callers must pass serverID explicitly even when it is
     * null. The other delete calls below follow the same shape.
     */
    fun deleteServicesDetails(
        id: Long,
        serverID: String?
    )

    fun deleteExpenseDetails(
        id: Long,
        serverID: String?
    )

    fun deleteRefuelingDetails(
        id: Long,
        serverID: String?
    )

    fun updateReminderDetails1(reminderDetails : ReminderDetails)

    fun updateServicesDetails(servicesDetails: ServicesDetails)

    fun updateRefuelDetails(refuelDetails: RefuelDetails)

    fun updateExpeseDetails(expenseDetails: ExpenseDetails)

    /**
     * Not keyed by vehicle, so the stream covers reminders without a registration-number filter.
     */
    fun getAllReminders(
        refreshFromServer : Boolean
    ) : Flowable<List<ReminderDetails>>

    fun getDealerDetailsByCustomerCode(
        dealerCode: String,
    ) : Flowable<DealerShopDetailsResponse>

    fun getSearchDealerDistrictList(
        districtName: String,
    ) : Flowable<DealerDistrictDetailsResponse>

    fun getDealerDetails(
        districtId: String,
        dealerName: String
    ) : Flowable<DealerShopDetailsResponse>

    /**
     * Remote delete takes Array<String>, while deleteAlert takes Array<Long>, so the local and
     * server deletes are keyed differently.
     */
    fun deleteAlertFromServer(
        alert: Array<String>
    ) : Single<ApiResponse>
    fun updateAlert(
        alert: Alert
    )
    /**
     * Filtered by registration number, while getAllAlert filters by one dataType and an array of
     * alert types. getAllUnviewedAlerts returns a plain List.
     */
    fun getAllAlerts(
        registrationNo : String
    ) : Flowable<List<Alert>>
    fun getAllUnviewedAlerts() : List<Alert>
    fun getAllAlert(
        dataType : String, alertType : Array<String>
    ) : Flowable<List<Alert>>
    fun deleteAlert(
        id: Array<Long>
    )

    /**
     * Non-null return type, so a tag id with no stored product has no null result to report.
     */
    fun getTpmsProduct(tagID: String) : TpmsProduct
    /**
     * vehicleServerID defaults to null. updateConfiguration differs only by its extra, mandatory
     * isRemote flag.
     */
    fun saveConfiguration(
        vehicleServerID : String? = null,
        tagConfiguration: TagConfiguration)
    fun getQRCodes() : Flowable<List<TpmsProductWithTags>>

    /**
     * Reports its outcome as a Boolean returned on the calling thread.
     */
    fun addAlertDataToLocal(alertsData: List<AlertsData>) :Boolean
    fun getTpmsTrendData(deviceId : String, deviceType: String): Flowable<List<TpmsTrendData>>
    fun smartTyrePurchaseDetails(smartTyrePurchaseDetails: SmartTyrePurchaseDetails,
                                 vehicleId: String): Single<ApiResponse>
    fun updateAlertIntervalDetails(alertType: String, alertTime : String): Single<ApiResponse>
    fun getHdbAlertDetails(deviceId: String) : Flowable<List<HDBAlerts>>
    /**
     * Takes a List of server ids, so several vehicles can be shared in one call. transferVehicle
     * takes exactly one.
     */
    fun shareVehicle(receiverEmail: String, vehicleServerIDs : List<String>): Single<ApiResponse>
    fun getSharedUsersList(vehicleID: String) : Single<SharedUsersResponse>
    fun removeShare(shareIDs : List<String>): Single<ApiResponse>
    fun deleteSharedVehiclesFromServer(vehicleIDsArray: JsonArray
    ): Single<ApiResponse>

    fun transferVehicle(receiverEmail: String, vehicleServerID: String): Single<ApiResponse>
    fun deleteSmartTyreVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse>
    fun resendVerificationLink(email: String): Single<ApiResponse>
    /**
     * Keyed by vehicle id and returning a Single. updateOverSpeedtoLocal is keyed by registration
     * number, adds a synStatus flag and returns nothing, so keeping the two in step is left to the
     * caller.
     */
    fun updateOverSpeedDetails(vehicleId: String,
                               overSpeed: Int,
                               hudInterval: Int,
                               deviceType: String,
                               buzzerStatus: Boolean) : Single<ApiResponse>

    fun updateOverSpeedtoLocal(
        vehicleRegNo : String,
        overSpeed : Int,
        hudInterval : Int,
        synStatus : Boolean,
        buzzerStatus : Boolean)
    fun saveTyreDetectionEvent(tyreDetectionEvent: TyreDetectionEvent)
    fun deleteTyreDetectionEvent(eventId: Long)
    /**
     * Nullable, so a tag id with no stored event yields null. deleteTyreDetectionEvent removes by
     * a Long event id instead.
     */
    fun getTyreDetectionEvent(tagID: String): TyreDetectionEvent?
    fun saveAllConfigurations(tagConfigurations: List<TagConfiguration>)
    /**
     * Takes one TagConfiguration, whereas the overload of saveAllConfigurations above it takes a
     * List.
     */
    fun updateConfigurationWithTag(tagConfiguration: TagConfiguration)
    fun insertAlert(alert: Alert)

    fun addConversionUnit(conversionUnit: ConversionUnit)
    /**
     * Nullable, so a caller must handle the case where no ConversionUnit has been added yet.
     */
    fun getConversionUnit(): ConversionUnit?

    fun sendPermissionSettings(
        permission: PermissionSettings
    ) : Single<ApiResponse>

    /**
     * Returns the configuration for one tyre position, or null. The position is a free String that
     * the type does not constrain.
     */
    fun getTyreConfiguration(registrationNo : String, tyrePosition : String) : TagConfiguration?

    fun getVehicleDailyDistance(vehicleId: String, deviceType : String) : Flowable<List<DailyDistanceDetails>>
    fun getTripDetails(deviceId: String) : Flowable<List<TripDataDetails>>
    /**
     * Trip start and end times are Strings, so their format is agreed between caller and
     * implementation rather than enforced by the type.
     */
    fun getTripRouteDetails(deviceId: String, tripStartTime : String, tripEndTime : String, deviceType : String) : Flowable<List<TripRouteData>>
}
