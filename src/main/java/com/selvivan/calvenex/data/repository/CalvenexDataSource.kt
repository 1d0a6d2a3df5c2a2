/*
 * Declares the single contract through which callers reach vehicle, tyre-tag, alert, reminder,
 * history, device and account data, with entity types from the database.model packages and request
 * and response types from remote.model. Members fall into three styles by return type: plain
 * values or Unit, which the caller gets when the call returns; RxJava Single, which gives each
 * subscriber one result or one error; and RxJava Flowable or coroutine Flow, which can emit
 * successive lists. Many write members come as a Unit-returning variant and a Single<ApiResponse>
 * variant over similar arguments, so the caller picks the shape it needs. Several lookups return
 * nullable types and callers must handle null.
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

import io.reactivex.Flowable
import io.reactivex.Single

import java.io.File

import kotlinx.coroutines.flow.Flow

/**
 * Any class implementing this interface must supply every member. Kotlin does not let an
 * overriding function redeclare the defaults set here, so these default values apply to every call
 * through this interface.
 */
interface CalvenexDataSource {
    fun addUser(user: User)
    fun deleteConfigurations()
    /**
     * vehicleServerID defaults to null and may be omitted. tagConfiguration and isRemote are
     * required, unlike updateConfigurationMapping, where the configuration itself may be null.
     */
    fun updateConfiguration(
        vehicleServerID: String? = null,
        tagConfiguration: TagConfiguration,
        isRemote: Boolean
    )

    /**
     * The result comes only through a subscriber, as one ApiResponse or one error.
     */
    fun updatePressTempUnit(
        pressureUnit: String,
        temperatureUnit: String
    ): Single<ApiResponse>

    /**
     * Returns Unit, so the caller gets no response object. Failure can reach it only as a thrown
     * exception.
     */
    fun assignTPMSToVehicle(
        vehicleRegNo: String, tpmsCode: String,
        smartTyreVehicleStatus: Boolean
    )

    /**
     * The configurations arrive as a Gson JsonArray built by the caller, so the type system does
     * not check the element shape. The same holds for every JsonArray parameter in this interface.
     */
    fun swapVehicleTyresConfigurations(
        vehiclesConfigurationsJSONArray: JsonArray,
        vehicleServerID: String
    ): Single<ApiResponse>

    /**
     * Eight parameters, several of them adjacent Strings and Booleans. Swapping two of them by
     * position still compiles, so named arguments keep the order explicit. The result is an
     * AddOBDDeviceResponse, not the generic ApiResponse.
     */
    fun attachConnectedOnVehicle(
        obdDeviceId: String,
        vehicleServerID: String,
        vehicleRegNo: String,
        trackPodMacId: String,
        deviceType: String,
        hudSyncStatus: Boolean,
        hudSyncSource: String,
        isReplaceDevice: Boolean
    ): Single<AddOBDDeviceResponse>

    fun removeObdFromVehicle(
        deviceId: String, vehicleRegNo: String
    ): Single<ApiResponse>

    /**
     * The nullable return lets an implementation report that no configuration exists. Callers must
     * check for null before reading fields.
     */
    fun getGlobalConfigurations(registrationNo: String): GlobalConfiguration?

    fun saveGlobalConfiguration(globalConfiguration: GlobalConfiguration)

    fun saveGlobalConfigurationStatus(vehicleRegistrationNo: String, status: Boolean)

    /**
     * Takes the same device identity and HUD sync fields as attachConnectedOnVehicle, plus
     * deviceStatus and connectedKitType, but returns Unit instead of a Single.
     */
    fun assignConnectedToVehicle(
        vehicleRegNo: String, obdDeviceId: String, deviceType: String,
        deviceStatus: Boolean, connectedKitType: String, deviceMacId: String,
        hudSyncStatus: Boolean, hudSyncSource: String
    )

    /**
     * Every argument is a non-null String, so a caller without a value cannot pass null.
     */
    fun updateDeviceDetails(
        appVersion: String,
        deviceId: String,
        deviceModel: String,
        osVersion: String,
        deviceType: String,
        alertTone: String,
        channelID: String,
        fcmToken: String
    ): Single<DeviceDetailsResponse>

    /**
     * The model list comes as a Flowable, so it may arrive later or be emitted more than once,
     * depending on isRemote and the implementation.
     */
    fun getVechicleManufacturerModels(
        isRemote: Boolean,
        manufacturerID: String
    ): Flowable<List<VehicleModel>>

    /**
     * Nullable, so a missing conversion unit must be handled by the caller.
     */
    fun getConversionUnit(): ConversionUnit?
    fun addVehicleModel(vehicleModel: VehicleModel): Single<ApiResponse>
    fun sendTrackPodCommand(
        functionCode: String,
        deviceId: String,
        command: String,
        commandStatus: String,
        commandDate: String
    ): Single<ApiResponse>

    /**
     * The vehicleType, isConnectedAttache and deviceType arguments match those of
     * saveAllConnectedData. A list emitted here can therefore be passed on there with the same
     * flags.
     */
    fun getCloudDataForWidget(
        deviceId: String,
        dataType: String,
        vehicleType: String,
        isConnectedAttache: Boolean,
        deviceType: String
    ): Flowable<List<ObdDataDetails>>

    /**
     * Uses the same deviceId and deviceType pair as getTripRouteDetails and
     * getVehicleDailyDistance.
     */
    fun getTpmsTrendData(deviceId: String, deviceType: String): Flowable<List<TpmsTrendData>>

    fun getSearchDealerDistrictList(districtName: String): Flowable<DealerDistrictDetailsResponse>

    fun getDealerDetailsByCustomerCode(dealerCode: String): Flowable<DealerShopDetailsResponse>
    fun getCloudAlerts(deviceID: String): Flowable<List<AlertsData>>

    /**
     * Alert ids here are Long, while deleteAlertFromServer takes Strings. One array cannot be
     * passed to both calls without converting it.
     */
    fun deleteAlert(
        id: Array<Long>
    )

    fun deleteAlertFromServer(alert: Array<String>): Single<ApiResponse>
    /**
     * Nullable; the parameter keeps its snake_case name registration_no, which matters to callers
     * using named arguments.
     */
    fun getBleCloudLastUpdate(registration_no: String): BleScanningData?

    fun getBleDataFromCloud(vehicleServerID: String): Flowable<List<BleScanningDetails>>

    /**
     * Takes the same BleScanningRequest as sendBleDataToCloud, so one request object can go to
     * both. Only the cloud call returns a response.
     */
    fun addBleDataToLocal(
        bleScanningDetails: BleScanningRequest
    )

    fun sendBleDataToCloud(bleScanningDetails: BleScanningRequest): Single<ApiResponse>

    /**
     * Takes no arguments, unlike deleteVehicleLocally, which targets a single vehicleServerID.
     */
    fun deleteVehicles()
    /**
     * These three delete calls all take a JsonArray of ids and differ only in the method chosen.
     */
    fun deleteVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse>
    fun deleteSmartTyreVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse>
    fun deleteVehicleLocally(vehicleServerID: String)
    fun saveVehicleImage(vehicleRegistrationNo: String, filePath: String)

    /**
     * updateRotation and saveRotation take the same Rotation type; getVehicleRotation returns it
     * nullable.
     */
    fun updateRotation(rotation: Rotation)

    fun saveRotation(rotation: Rotation)

    fun getVehicleRotation(vehicleRegistrationNo: String): Rotation?

    fun getVehicleOdometerReading(
        registrationNo: String
    ): Long

    /**
     * Like getVehicleOdometerReading, this returns a non-null primitive. A missing vehicle
     * therefore cannot be signalled by null, only by whatever value or exception the
     * implementation produces.
     */
    fun getRequiredPressure(
        registrationNo: String
    ): Int

    fun onUnitChangeUpdateHudStatus(hudSyncStatus: Boolean, hudSyncSource: String)

    /**
     * Returns a Long, as do the other single-record add methods for expenses, refuels, services,
     * reminders and reminder alarms.
     */
    fun addVehicle(vehicle: Vehicle): Long

    fun getVehicle(registrationNo: String): Vehicle?

    fun addExpenseDetails(expenseDetails: ExpenseDetails): Long

    fun getLastRowIDFromTagConfiguration(): Long

    fun updateHudSyncStatus(
        hudSyncStatus: Boolean,
        hudSyncSource: String,
        vehicleRegNo: String
    )

    /**
     * Takes the three parameters of updateHudSyncStatus plus firmware and hardware version
     * strings. updateHudSyncStatusOnServer uses the same fields keyed by vehicleId.
     */
    fun updateHudSyncFirmwareStatus(
        hudSyncStatus: Boolean,
        hudSyncSource: String,
        vehicleRegNo: String,
        hudFirmwareVersion: String,
        hudHardwareVersion: String
    )

    fun removeReminderAlarms(
        reminderAlarms: List<ReminderAlarm>
    )

    fun addReminderAlarm(reminderAlarm: ReminderAlarm): Long

    /**
     * Batch form of addReminderAlarm: a List<Long> replaces the single Long.
     */
    fun addReminderAlarms(reminderAlarms: List<ReminderAlarm>): List<Long>

    fun getVehiclesCount(): Int
    fun addVehicles(vehicles: List<Vehicle>)
    fun updateVehicleLocally(vehicle: Vehicle)
    fun addRefuelDetails(refuelDetails: RefuelDetails): Long
    fun addServicesDetails(servicesDetails: ServicesDetails): Long
    fun getAllVehiclesConfigurations(): List<TagConfiguration>
    fun addConversionUnit(conversionUnit: ConversionUnit)
    fun resendVerificationLink(email: String): Single<ApiResponse>
    fun resetEmailId(email: String): Single<ApiResponse>
    /**
     * updateOverSpeedDetails identifies the vehicle by vehicleId and deviceType, while this one
     * uses vehicleRegNo and adds synStatus. The two calls need different keys for the same
     * vehicle.
     */
    fun updateOverSpeedtoLocal(
        vehicleRegNo: String,
        overSpeed: Int,
        hudInterval: Int,
        synStatus: Boolean,
        buzzerStatus: Boolean
    )

    fun getTripDetails(deviceId: String): Flowable<List<TripDataDetails>>

    fun getAllVehicleTypes(): Flowable<List<VehicleType>>

    /**
     * Start and end times are plain Strings, so the type does not enforce their format. The same
     * applies to getVehicleTripDetails.
     */
    fun getTripRouteDetails(
        deviceId: String,
        tripStartTime: String,
        tripEndTime: String,
        deviceType: String
    ): Flowable<List<TripRouteData>>

    fun getHudVehicles(): Flowable<List<Vehicle>>

    fun getConnectedVehicles(): Flowable<List<Vehicle>>

    /**
     * Nullable, so callers must handle an event that does not exist.
     */
    fun getTyreDetectionEvent(tagID: String): TyreDetectionEvent?

    fun saveTyreDetectionEvent(tyreDetectionEvent: TyreDetectionEvent)

    fun saveAllConnectedData(
        bbdDataDetails: List<ObdDataDetails>,
        vehicleType: String,
        isConnectedAttache: Boolean,
        deviceType: String
    )

    fun getVehicleTripDetails(
        vehicleServerId: String,
        startDate: String,
        endDate: String
    ): Flowable<List<TripDataDetails>>

    fun getVehicleDailyDistance(vehicleId: String, deviceType: String): Flowable<List<DailyDistanceDetails>>

    /**
     * Both leading parameters default to null. Because the required configurationMapping comes
     * last, a caller that omits them must pass it by name.
     */
    fun updateConfigurationMapping(
        vehicleServerID: String? = null,
        tagConfiguration: TagConfiguration? = null,
        configurationMapping: TagConfigurationMapping
    )

    fun updateConfigurationWithTag(tagConfiguration: TagConfiguration)

    fun updateAlertIntervalDetails(alertType: String, alertTime: String): Single<ApiResponse>

    fun isTagAlreadyUsed(tagID: String): Boolean

    /**
     * previousTagId is required next to the new configuration. The HUD sync fields match
     * updateHudSyncStatus, and the Single carries one ApiResponse or error.
     */
    fun updateAndValidateTag(
        vehicleServerID: String? = null,
        tagConfiguration: TagConfiguration,
        previousTagId: String,
        hudSyncStatus: Boolean,
        hudSyncSource: String
    ): Single<ApiResponse>

    /**
     * Shares several vehicles at once from a List, whereas transferVehicle takes exactly one
     * vehicleServerID.
     */
    fun shareVehicle(
        receiverEmail: String,
        vehicleServerIDs: List<String>
    ): Single<ApiResponse>

    fun transferVehicle(
        receiverEmail: String,
        vehicleServerID: String
    ): Single<ApiResponse>

    fun uploadProfileImage(uploadedFile: File): Single<UploadProfileImageResponse>
    fun deleteProfileImageFromServer(): Single<ApiResponse>

    /**
     * A Single, unlike most list lookups here, so subscribers get exactly one SharedUsersResponse
     * or an error.
     */
    fun getSharedUsersList(vehicleID: String): Single<SharedUsersResponse>

    fun removeShare(shareIDs: List<String>): Single<ApiResponse>
    fun getNonConnectedDevice(): Flowable<List<Vehicle>>
    fun updateVehicleOdometerReading(vehicle: Vehicle)
    fun updateServicesDetails(servicesDetails: ServicesDetails)

    fun getAllReminders(refreshFromServer: Boolean): Flowable<List<ReminderDetails>>

    fun deleteTyreDetectionEvent(eventId: Long)

    /**
     * The delete methods for expenses, refuels, services and reminders all take a non-null Long id
     * and a nullable serverID. A record with no serverID can still be passed.
     */
    fun deleteExpenseDetails(id: Long, serverID: String?)

    fun deleteRefuelingDetails(id: Long, serverID: String?)

    fun deleteServicesDetails(id: Long, serverID: String?)

    fun getReminderAlarmIds(reminderID: Long): List<ReminderAlarm>

    fun deleteReminderDetails(id: Long, serverID: String?)
    fun updateReminderDetails1(reminderDetails: ReminderDetails)
    fun updateOverSpeedDetails(
        vehicleId: String,
        overSpeed: Int,
        hudInterval: Int,
        deviceType: String,
        buzzerStatus: Boolean
    ): Single<ApiResponse>

    fun getHdbAlertDetails(deviceId: String): Flowable<List<HDBAlerts>>

    /**
     * Each info getter takes one Long id but emits a List. A caller expecting one record must
     * handle an empty list or a list with more than one item.
     */
    fun getReminderInfo(id: Long): Flowable<List<ReminderDetails>>

    fun getReminderDetails(vehicleRegNo: String): Flowable<List<ReminderDetails>>

    fun getExpenseInfo(id: Long): Flowable<List<ExpenseDetails>>

    fun getServicesInfo(id: Long): Flowable<List<ServicesDetails>>

    fun getRefuelingInfo(id: Long): Flowable<List<RefuelDetails>>

    fun updateHudSyncStatusOnServer(
        vehicleId: String,
        hudSyncStatus: Boolean,
        hudSyncSource: String,
        hudFirmwareVersion: String,
        hudHardwareVersion: String
    ): Single<ApiResponse>

    fun validateProduct(
        productQRCode: String,
        registrationNo: String
    ): Single<ProductValidationResponse>

    fun uploadVehicleImage(
        vehicleId: String,
        uploadedFile: File
    ): Single<UploadImageResponse>

    fun getVehiclesManufacturer(vehicleGroup: String): Flowable<List<VehicleManufacturer>>

    fun addReminderDetails(reminderDetails: ReminderDetails): Long

    /**
     * registrationNo follows the defaulted vehicleID, so it must be named when vehicleID is
     * omitted.
     */
    fun deleteVehicle(vehicleID: String? = null, registrationNo: String): Single<ApiResponse>

    fun deleteSharedVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse>

    fun sendPermissionSettings(permission: PermissionSettings): Single<ApiResponse>

    fun updateExpeseDetails(expenseDetails: ExpenseDetails)

    fun updateRefuelDetails(refuelDetails: RefuelDetails)

    fun addVehicleRequest(vehicle: Vehicle): Single<AddVehicleResponse>
    /**
     * Unlike the other local writes, this reports its outcome as a Boolean.
     */
    fun addAlertDataToLocal(alertsData: List<AlertsData>): Boolean

    fun getDealerDetails(
        districtId: String,
        dealerName: String
    ): Flowable<DealerShopDetailsResponse>

    fun getObdDetails(deviceId: String, dataType: String): Flowable<OBDDataResponse>

    /**
     * Every argument is a non-null String, including the social access token and profile picture,
     * so each login path must still pass all seven.
     */
    fun sendLoginRequest(
        email: String,
        password: String,
        socialMediaAccessToken: String,
        loginType: String,
        deviceID: String,
        fcmToken: String,
        profilePicture: String
    ): Single<LoginResponse>

    fun sendForgotPasswordRequest(email: String, mobile: String): Single<ForgotPasswordResponse>

    /**
     * Needs the same email and mobile pair as sendForgotPasswordRequest, plus the new password and
     * the OTP.
     */
    fun sendResetPasswordRequest(
        email: String, mobileno: String, newPassword: String, otp: String
    ): Single<ApiResponse>

    fun sendHudDebugDataToCloud(hudDebugDataDetails: HudDebugDataDetails): Single<ApiResponse>

    fun sendRegisterRequest(
        name: String,
        email: String,
        mobileNo: String,
        password: String,
        fcmToken: String,
        osType: String,
        deviceID: String
    ): Single<RegisterResponse>

    fun sendVerifyOTPRequest(email: String, mobileno: String, otp: String): Single<ApiResponse>

    fun smartTyrePurchaseDetails(
        smartTyrePurchaseDetails: SmartTyrePurchaseDetails, vehicleId: String
    ): Single<ApiResponse>

    fun sendOBDConfigCommand(
        deviceId: String, command: String, commandStatus: String, commandDate: String
    ): Single<ApiResponse>

    /**
     * The results of getUnsyncedVehicles and getUnsyncedVehiclesConfigurations are typed lists,
     * while these sync calls take JsonArray. The caller converts between the two forms.
     */
    fun syncUnsyncedVehiclesConfigurations(vehiclesConfigurationsJSONArray: JsonArray): Single<ApiResponse>

    fun syncUnsyncedVehicles(vehiclesJSONArray: JsonArray): Single<AddMultipleVehicleResponse>

    fun insertAlert(alert: Alert)

    fun getAllAlerts(registrationNo: String): Flowable<List<Alert>>

    fun updateAlert(alert: Alert)

    fun updateWidgetSelectedVehicle(registrationNo: String)

    fun updateWidgetNotificationVehicle(registrationNo: String)

    /**
     * Returns a plain List, whereas getWidgetVehiclesConfigurations returns a Flow for the same
     * registration number.
     */
    fun getConfigurations(registrationNo: String): List<TagConfiguration>

    fun userLogout(): Single<ApiResponse>

    fun updateReminderLocally(reminderDetails: ReminderDetails)

    /**
     * isValidQRCode and isTagAlreadyUsed both answer with a plain Boolean.
     * getVehicleRegNoIfAnyTagUsed instead returns the owning registration or null.
     */
    fun isValidQRCode(tagID: String): Boolean

    fun getTagConfiguration(tagID: String): TagConfiguration?

    fun getVehicleRegNoIfAnyTagUsed(tagID: String): String?

    fun getVehicles(refreshFromServer: Boolean): Flowable<List<Vehicle>>

    fun getTyreConfiguration(registrationNo: String, tyrePosition: String): TagConfiguration?

    fun sendOfflineRefuelingToServer()

    /**
     * These offline send methods return Unit and take no arguments, so callers get no outcome back
     * from them.
     */
    fun sendOfflineServicesToServer()

    fun sendOfflineExpensesToServer()

    fun sendOfflineRemindersToServer()

    fun getHistoryDetails(vehicleRegNo: String, pageNo: Int, refreshFromServer: Boolean): Flowable<List<HistoryDetails>>

    fun getRefuelingDetails(vehicleRegNo: String, pageNo: Int, refreshFromServer: Boolean): Flowable<List<HistoryDetails>>

    /**
     * Adds filterID to the paging of getHistoryDetails. getServicesDetails, by contrast, has no
     * refreshFromServer flag.
     */
    fun getExpenseDetails(
        vehicleRegNo: String,
        pageNo: Int,
        filterID: Int,
        refreshFromServer: Boolean
    ): Flowable<List<HistoryDetails>>

    fun getServicesDetails(vehicleRegNo: String, pageNo: Int): Flowable<List<HistoryDetails>>

    fun getAllUnviewedAlerts(): List<Alert>
    /**
     * An overload chosen by argument type: a registration String selects this form, and a
     * List<TagConfiguration> selects the next.
     */
    fun saveAllConfigurations(vehicleRegNo: String)

    fun saveAllConfigurations(tagConfigurations: List<TagConfiguration>)

    fun saveConfiguration(
        vehicleServerID: String? = null,
        tagConfiguration: TagConfiguration
    )

    fun saveAllVehicleTypes(vehicleTypes: List<VehicleType>)

    fun getAllVehiclesRegistrationNo(): Flowable<List<String>>

    /**
     * A synchronous list, unlike the Flowable from getVehicles.
     */
    fun getAllVehiclesFromLocal(): List<Vehicle>
    /**
     * The list itself is nullable, so callers must tell a null result apart from an empty list.
     */
    fun getPreviousTreadDepthForAllTyres(registrationNo: String): List<TreadDepth>?
    fun getPreviousTreadDepthForTyre(tyreID: String): TreadDepth?
    fun getLastTwoTreadDepthsForAllTyres(registrationNo: String): Flowable<List<TreadDepth>>
    /**
     * Overloaded for one TreadDepth or a list of them.
     */
    fun saveTreadDepth(treadDepth: TreadDepth)
    fun saveTreadDepth(treadDepths: List<TreadDepth>)
    /**
     * Emits TpmsProductWithTags, while saveQRCodes accepts TagQRCode. Writing back what was read
     * needs a conversion.
     */
    fun getQRCodes(): Flowable<List<TpmsProductWithTags>>
    fun saveQRCodes(tagQrCodes: List<TagQRCode>)
    fun getUnsyncedVehicles(): Flowable<List<Vehicle>>
    fun getUnsyncdDeletedVehicles(): Flowable<List<Vehicle>>
    fun getUnsyncedVehiclesConfigurations(): Flowable<List<TagConfiguration>>
    /**
     * Non-null return despite the lookup by tagID, so the caller gets no null signal for an
     * unknown tag.
     */
    fun getTpmsProduct(tagID: String): TpmsProduct
    fun saveTpmsProduct(tpmsProduct: TpmsProduct)
    fun getAllAlert(dataType: String, alertType: Array<String>): Flowable<List<Alert>>
    fun getAllVehiclesTyreIDs(): Flowable<List<String>>
    fun saveTpmsProducts(tpmsProducts: List<TpmsProductWithTags>)

    /**
     * A Kotlin Flow rather than an RxJava type, so it is collected from a coroutine.
     */
    fun getAllVehiclesForWidget(): Flow<List<Vehicle>>

    fun getWidgetVehiclesConfigurations(vehicleRegNo: String): Flow<List<TagConfiguration>>

    fun getWidgetSelectedVehicle(): Vehicle?

    fun getWidgetNotificationSelectedVehicle(): Vehicle?

    fun getWidgetVehiclesCloudConfigurations(vehicleRegNo: String): List<TagConfiguration>

    fun getWidgetNotificationConfigurations(vehicleRegNo: String): List<TagConfiguration>

    /**
     * The Single counterpart of updateVehicleLocally, which returns Unit.
     */
    fun updateVehicle(vehicle: Vehicle): Single<ApiResponse>

    fun makeFavoriteVehicle(vehicle: Vehicle)
}
