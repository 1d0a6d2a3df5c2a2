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
 * Single data-access contract for the app. Members return Rx Single for one-shot remote calls, Rx
 * Flowable or coroutine Flow for streams, and plain values or Unit for blocking local work.
 * Callers pick the thread, since nothing here says which thread an implementation uses.
 */
interface CalvenexDataSource {

    /**
     * Returns a coroutine Flow, unlike the Rx types used almost everywhere else, so widget code
     * collects it from a coroutine scope rather than subscribing.
     */
    fun getAllVehiclesForWidget(): Flow<List<Vehicle>>
    /**
     * Nullable return. Callers must handle the case where no vehicle is selected for the widget.
     */
    fun getWidgetSelectedVehicle(): Vehicle?
    fun getWidgetNotificationSelectedVehicle(): Vehicle?
    fun updateWidgetNotificationVehicle(vehicleId : String)
    /**
     * Takes only the id, so the vehicle must already exist locally for the selection to point at
     * anything.
     */
    fun updateWidgetSelectedVehicle(vehicleId: String)

    /**
     * The flag lets the same query serve two callers. Keep both call paths in mind when changing
     * what it filters.
     */
    fun getVehicles(isFromVehicleList : Boolean) : Flowable<List<Vehicle>>

    /**
     * Dates are passed as strings together with the format they use. The format given must match
     * how dateRangeFrom and dateRangeTo were written.
     */
    fun getCloudDataForWidget(
        vehicleId: String,
        dateRangeFrom: String,
        dateRangeTo: String,
        isFilteredData: Boolean,
        dateFormat: String
    ): Flowable<List<ObdDataDetails>>
    fun getCloudAlerts(vehicleId:String):Flowable<List<AlertsData>>

    fun addVehicleRequest(
        vehicle : Vehicle
    ) : Single<AddVehicleResponse>

    fun updateVehicle(
        vehicle : Vehicle
    ) : Single<ApiResponse>

    /**
     * vehicleId defaults to null, so a call may omit it. Implementations have to cope with a
     * missing id while still receiving an access token.
     */
    fun deleteVehicle(
        vehicleId: String? = null,
        accessToken : String
    ) : Single<ApiResponse>

    /**
     * Local-only counterpart of deleteVehicle. It returns nothing and does not signal server
     * success.
     */
    fun deleteVehicleLocally(
        vehicleId: String
    )

    /**
     * Synchronous insert that returns a Long to the caller. It must not be called on the main
     * thread if the implementation touches the database directly.
     */
    fun addVehicle(
        vehicle : Vehicle
    ) : Long

    fun addVehicles(
        vehicles: List<Vehicle>
    )

    fun getAllVehiclesFromLocal(
    ): List<Vehicle>

    /**
     * Returns null when the id is unknown.
     */
    fun getVehicle(
        vehicleId : String
    ) : Vehicle?

    fun getVehicleRegNoIfAnyTagUsed(
        tagId : String,
    ) : String?

    fun getVehicleOdometerReading(
        vehicleId : String,
    ) : Long

    /**
     * Takes the whole Vehicle but is named for the odometer. Pass a fully populated object rather
     * than a partial one.
     */
    fun updateVehicleOdometerReading(
        vehicle : Vehicle
    )

    fun updateVehicleLocally(
        vehicle : Vehicle
    )

    fun deleteVehicles()

    fun getVehiclesCount(): Int

    fun updatePressTempUnit(pressureUnit : String,
                            temperatureUnit : String)
    : Single<ApiResponse>

    fun userLogout(
    ) : Single<ApiResponse>

    fun makeFavoriteVehicle(
        vehicle: Vehicle
    )

    fun addUser(
        user : User
    )
    /**
     * Login and register share the same parameter list and order. Swapping two String arguments
     * compiles silently, so named arguments are safer.
     */
    fun sendLoginRequest(
        userId: String,
        password: String,
        deviceId : String,
        versionCode : String,
        gmtOffset : String,
        userName : String,
        osVersion : String
    ) : Single<LoginResponse>

    fun sendRegisterRequest(
        userId: String,
        password: String,
        deviceId : String,
        versionCode : String,
        gmtOffset : String,
        userName : String,
        osVersion : String
    ) : Single<RegisterResponse>

    /**
     * Upload takes a File and local save takes a path String. The two are separate steps, and a
     * successful upload does not by itself record the path locally.
     */
    fun uploadVehicleImage(
        vehicleId: String,
        imagePath: File
    ): Single<UploadImageResponse>
    fun saveVehicleImage(
        vehicleId: String,
        imagePath: String
    )

    fun sendVerifyOTPRequest(
        email: String,
        otp: String,
        accessToken : String
    ) : Single<ApiResponse>

    fun resetEmailId(
        email: String
    ) : Single<ApiResponse>

    fun sendForgotPasswordRequest(
        email: String,
        accessToken : String
    ) : Single<ForgotPasswordResponse>

    /**
     * The forgot-password flag is a String, not a Boolean, so its accepted values are defined by
     * the implementation.
     */
    fun sendResetPasswordRequest(
        userEmail: String,
        password: String,
        token: String,
        isThisforgotPassword: String
    ) : Single<ApiResponse>

    /**
     * Remote send and local add take the same BleScanningRequest, so one object can be sent to the
     * cloud and also cached locally.
     */
    fun sendBleDataToCloud(
        deviceDetails: BleScanningRequest
    ) : Single<ApiResponse>

    fun addBleDataToLocal(
        deviceDetails: BleScanningRequest
    )

    /**
     * Nullable. There may be no recorded cloud update for the device.
     */
    fun getBleCloudLastUpdate(
        deviceId: String
    ) : BleScanningData?

    fun sendHudDebugDataToCloud(
        debugData: HudDebugDataDetails
    ) : Single<ApiResponse>

    fun getBleDataFromCloud(
        accessToken: String
    ) : Flowable<List<BleScanningDetails>>

    /**
     * Synchronous and returns only a Boolean, so it can run before any network validation.
     */
    fun isValidQRCode(scannedData : String) : Boolean
    fun validateProduct(
        serialNumber: String,
        productType: String
    ) : Single<ProductValidationResponse>
    /**
     * vehicleId is optional here but isVehicleToBeCopied is required. Callers decide copying
     * explicitly every time.
     */
    fun updateConfiguration(
        vehicleId : String? = null,
        tagConfiguration: TagConfiguration,
        isVehicleToBeCopied :Boolean)
    /**
     * Both vehicleId and tagConfiguration may be omitted. Only the mapping is mandatory.
     */
    fun updateConfigurationMapping(
        vehicleId : String? = null,
        tagConfiguration: TagConfiguration? = null,
        tagConfigMapping: TagConfigurationMapping)
    /**
     * Nullable when no configuration exists for the position.
     */
    fun getTagConfiguration(tagPositionId: String
    ) : TagConfiguration?
    fun deleteConfigurations()
    /**
     * Combines a local configuration change with a remote validation. tagId defaults to null,
     * while vehicleId and accessToken are required.
     */
    fun updateAndValidateTag(
        tagId : String? = null,
        tagConfiguration: TagConfiguration,
        vehicleId: String,
        isVehicleToBeCopied :Boolean,
        accessToken: String
    ) : Single<ApiResponse>
    fun getVehicleRotation(vehicleId: String): Rotation?
    fun getLastTwoTreadDepthsForAllTyres(vehicleId: String): Flowable<List<TreadDepth>>
    /**
     * Returns a plain Int with no nullable case, so a value is always produced for any position
     * string.
     */
    fun getRequiredPressure(tyrePosition: String): Int
    fun getAllVehiclesConfigurations() : List<TagConfiguration>
    /**
     * Flow-based variant for widget updates. The two variants that follow return snapshot lists
     * instead.
     */
    fun getWidgetVehiclesConfigurations(vehicleId: String): Flow<List<TagConfiguration>>
    fun getWidgetVehiclesCloudConfigurations(vehicleId: String): List<TagConfiguration>
    fun getWidgetNotificationConfigurations(vehicleId: String): List<TagConfiguration>

    fun deleteProfileImageFromServer() : Single<ApiResponse>
    fun isTagAlreadyUsed(tagId : String) : Boolean
    /**
     * Returns a Long row marker from the tag configuration store. Callers use it to read the last
     * inserted position.
     */
    fun getLastRowIDFromTagConfiguration() : Long
    fun getConfigurations(vehicleId: String): List<TagConfiguration>
    /**
     * Nullable list. Callers must tell null apart from empty.
     */
    fun getPreviousTreadDepthForAllTyres(vehicleId: String): List<TreadDepth>?
    fun getPreviousTreadDepthForTyre(tyreId: String): TreadDepth?
    fun saveRotation(rotation: Rotation)
    /**
     * Overloaded with the single-item version below. Kotlin chooses by argument type.
     */
    fun saveTreadDepth(treadDepths: List<TreadDepth>)
    fun saveTreadDepth(treadDepth: TreadDepth)
    fun updateRotation(rotation: Rotation)
    fun saveTpmsProduct(product: TpmsProduct)
    /**
     * Products arrive together with their tags, unlike saveTpmsProduct, which takes a bare
     * product.
     */
    fun saveTpmsProducts(products: List<TpmsProductWithTags>)
    fun saveQRCodes(qrCodes: List<TagQRCode>)
    fun uploadProfileImage(imagePath: File): Single<UploadProfileImageResponse>
    fun uploadSensorDebugData(debugFile: File): Single<ApiResponse>
    fun updateDeviceDetails(
        deviceId : String,
        versionCode : String,
        userName : String,
        osVersion : String,
        appVersion : String,
        buildNo : String,
        deviceType : String,
        accessToken: String
    ) : Single<DeviceDetailsResponse>
    /**
     * Streams, not snapshots. Subscribers keep receiving emissions, so dispose them when done.
     */
    fun getAllVehiclesRegistrationNo(): Flowable<List<String>>
    fun getAllVehiclesTyreIDs(): Flowable<List<String>>

    fun addVehicleModel(vehicles : VehicleModel): Single<ApiResponse>
    fun getNonConnectedDevice(): Flowable<List<Vehicle>>

    /**
     * Local assignment with no return. The remote attach is attachConnectedOnVehicle, whose
     * parameter types differ, so the two are not interchangeable.
     */
    fun assignConnectedToVehicle(
        vehicleId : String,
        deviceId : String,
        firmwareVersion : String,
        status : Boolean,
        batteryLevel : String,
        signalLevel: String,
        is_connected : Boolean,
        mac_address: String
    )

    /**
     * Identifies the device by both vehicle and MAC address.
     */
    fun removeObdFromVehicle(
        vehicleId: String,
        macAddress: String,
    ) : Single<ApiResponse>

    fun attachConnectedOnVehicle(
        vehicleId : String,
        deviceId : String,
        firmwareVersion : String,
        status : String,
        batteryLevel: String,
        signalLevel : Boolean,
        is_connected: String,
        mac_address: Boolean,
    ) : Single<AddOBDDeviceResponse>

    /**
     * Both commands address a device by vehicleId plus macId. Only the TrackPod variant carries a
     * value.
     */
    fun sendOBDConfigCommand(
        vehicleId: String,
        macId: String,
        commandName: String,
        macMode: String
    ) : Single<ApiResponse>

    fun sendTrackPodCommand(
        vehicleId: String,
        macId: String,
        commandName: String,
        commandValue: String,
        macMode: String
    ) : Single<ApiResponse>

    /**
     * Saved and read back by configurationID. The getter returns null when nothing is stored under
     * that id.
     */
    fun saveGlobalConfiguration(globalConfig: GlobalConfiguration)

    fun getGlobalConfigurations(configurationID: String): GlobalConfiguration?

    fun getObdDetails(
        dateFormat: String,
        deviceId: String
    ) : Flowable<OBDDataResponse>
    fun getAllVehicleTypes() : Flowable<List<VehicleType>>
    fun saveAllVehicleTypes(vehicleType: List<VehicleType>)
    /**
     * isCar selects between model lists in addition to the vehicleType string.
     */
    fun getVechicleManufacturerModels(
        isCar: Boolean,
        vehicleType: String
    ) : Flowable<List<VehicleModel>>
    fun getVehiclesManufacturer(
        vehicleType: String
    ) : Flowable<List<VehicleManufacturer>>

    /**
     * These feed the sync calls below, which take JsonArray bodies. Callers serialise the vehicles
     * before sending.
     */
    fun getUnsyncedVehicles() : Flowable<List<Vehicle>>
    fun getUnsyncdDeletedVehicles() : Flowable<List<Vehicle>>

    fun syncUnsyncedVehicles(
        vehicles : JsonArray
    ): Single<AddMultipleVehicleResponse>

    fun deleteVehiclesFromServer(
        vehicleIds: JsonArray
    ): Single<ApiResponse>

    /**
     * These HUD status updates are local and return Unit. updateHudSyncStatusOnServer is the
     * remote call.
     */
    fun onUnitChangeUpdateHudStatus(isConnected: Boolean, deviceId: String)
    fun updateHudSyncStatus(isSynced: Boolean, deviceId: String, message: String)
    fun updateHudSyncFirmwareStatus(isSynced: Boolean,
                                    deviceId: String,
                                    firmwareVersion: String,
                                    vehicleId: String,
                                    is_sync: String)
    fun getConnectedVehicles() : Flowable<List<Vehicle>>
    fun getHudVehicles() : Flowable<List<Vehicle>>
    fun updateHudSyncStatusOnServer(
        deviceId : String,
        vehicleId : Boolean,
        status : String,
        type : String,
        accessToken: String
    ) : Single<ApiResponse>
    /**
     * Local assignment keyed by IMEI, with the sync state passed explicitly.
     */
    fun assignTPMSToVehicle(
        vehicleId : String,
        imei : String,
        isSynced : Boolean
    )
    /**
     * The List overload further down has the same name. This one takes only a vehicle id.
     */
    fun saveAllConfigurations(vehicleId: String)
    /**
     * saveType is a free String, so its accepted values are set by the implementation.
     */
    fun saveAllConnectedData(sensorData: List<ObdDataDetails>,
                             vehicleId: String,
                             controlType : Boolean,
                             saveType : String)
    fun saveGlobalConfigurationStatus(config: String, isEnable : Boolean)
    /**
     * The offline senders return Unit and expose no completion. Callers cannot wait on them
     * through this interface.
     */
    fun sendOfflineServicesToServer()
    fun sendOfflineRefuelingToServer()
    fun sendOfflineExpensesToServer()
    fun sendOfflineRemindersToServer()

    /**
     * Source for syncUnsyncedVehiclesConfigurations, which takes the serialised JsonArray.
     */
    fun getUnsyncedVehiclesConfigurations() : Flowable<List<TagConfiguration>>
    fun syncUnsyncedVehiclesConfigurations(
        configInput: JsonArray
    ): Single<ApiResponse>
    /**
     * Swaps are sent as a JsonArray scoped to one vehicle.
     */
    fun swapVehicleTyresConfigurations(
        configInput: JsonArray,
        vehicleId: String
    ): Single<ApiResponse>

    fun getVehicleTripDetails(vehicleId: String,
                              fromDate : String,
                              toDate: String) : Flowable<List<TripDataDetails>>
    fun getReminderDetails(vehicleId : String): Flowable<List<ReminderDetails>>

    /**
     * startIndex pages the results. Only getExpenseDetails takes an explicit page size.
     */
    fun getServicesDetails(vehicleId : String,  startIndex: Int
    ): Flowable<List<HistoryDetails>>

    /**
     * orderBy is a Boolean toggle whose direction is defined by the implementation.
     */
    fun getHistoryDetails(
        vehicleId: String,
        startIndex: Int,
        orderBy: Boolean,
    ): Flowable<List<HistoryDetails>>

    fun getRefuelingDetails(
        vehicleId: String,
        startIndex: Int,
        orderBy: Boolean,
    ): Flowable<List<HistoryDetails>>

    /**
     * The only listing with a caller-supplied pageSize.
     */
    fun getExpenseDetails(
        vehicleId: String,
        startIndex: Int,
        pageSize: Int,
        orderBy: Boolean,
    ): Flowable<List<HistoryDetails>>
    
    /**
     * Add methods return Long synchronously and can block the calling thread.
     */
    fun addExpenseDetails(
        expense: ExpenseDetails
    ) : Long

    fun addRefuelDetails(
        refuel: RefuelDetails
    ) : Long

    fun addReminderDetails(
        reminder: ReminderDetails
    ) : Long

    fun addReminderAlarm(
        reminderAlarm: ReminderAlarm
    ) : Long

    /**
     * Returns one Long per alarm passed in.
     */
    fun addReminderAlarms(
        reminderAlarms: List<ReminderAlarm>
    ) : List<Long>
    /**
     * Takes the alarm objects, not ids. getReminderAlarmIds returns the objects needed here.
     */
    fun removeReminderAlarms(
        removeAlarms: List<ReminderAlarm>
    )

    fun addServicesDetails(
        services: ServicesDetails
    ) : Long

    fun getExpenseInfo(
        expenseId: Long
    ) : Flowable<List<ExpenseDetails>>

    fun getRefuelingInfo(
        refuelId: Long
    ) : Flowable<List<RefuelDetails>>

    fun getReminderInfo(
        reminderId: Long
    ) : Flowable<List<ReminderDetails>>

    fun getReminderAlarmIds(
        reminderId: Long,
    ) : List<ReminderAlarm>

    fun getServicesInfo(
        serviceId: Long
    ) : Flowable<List<ServicesDetails>>

    fun updateReminderLocally(reminderDetails : ReminderDetails)

    /**
     * accessToken is nullable, so a delete can run without a token. Whether it then reaches the
     * server is decided by the implementation.
     */
    fun deleteReminderDetails(
        reminderId: Long,
        accessToken: String?
    )

    fun deleteServicesDetails(
        reminderId: Long,
        accessToken: String?
    )

    fun deleteExpenseDetails(
        reminderId: Long,
        accessToken: String?
    )

    fun deleteRefuelingDetails(
        reminderId: Long,
        accessToken: String?
    )

    /**
     * Separate from updateReminderLocally. Both take ReminderDetails.
     */
    fun updateReminderDetails1(reminderDetails : ReminderDetails)

    fun updateServicesDetails(servicesDetails: ServicesDetails)

    fun updateRefuelDetails(refuelDetails: RefuelDetails)

    fun updateExpeseDetails(expenseDetails: ExpenseDetails)

    /**
     * isRecurring splits reminders into two sets.
     */
    fun getAllReminders(
        isRecurring : Boolean
    ) : Flowable<List<ReminderDetails>>

    fun getDealerDetailsByCustomerCode(
        customerCode: String,
    ) : Flowable<DealerShopDetailsResponse>

    fun getSearchDealerDistrictList(
        searchText: String,
    ) : Flowable<DealerDistrictDetailsResponse>

    fun getDealerDetails(
        districtName: String,
        searchText: String
    ) : Flowable<DealerShopDetailsResponse>

    /**
     * Takes an Array rather than a List, unlike most bulk calls here.
     */
    fun deleteAlertFromServer(
        vehicleIds: Array<String>
    ) : Single<ApiResponse>
    fun updateAlert(
        alert: Alert
    )
    /**
     * Per-vehicle stream. getAllUnviewedAlerts is a synchronous snapshot across all vehicles.
     */
    fun getAllAlerts(
        vehicleId : String
    ) : Flowable<List<Alert>>
    fun getAllUnviewedAlerts() : List<Alert>
    /**
     * alertTypes allows null elements in the array.
     */
    fun getAllAlert(
        vehicleId : String, alertTypes : Array<String?>
    ) : Flowable<List<Alert>>
    /**
     * Array<Long> is boxed. Pass arrayOf, not longArrayOf.
     */
    fun deleteAlert(
        alertId: Array<Long>
    )

    /**
     * Non-null return. Callers get no null case for an unknown serial number.
     */
    fun getTpmsProduct(tagSerialNumber: String) : TpmsProduct
    /**
     * The singular saveConfiguration takes one TagConfiguration, and vehicleId is optional.
     */
    fun saveConfiguration(
        vehicleId : String? = null,
        tagConfigurations: TagConfiguration)
    fun getQRCodes() : Flowable<List<TpmsProductWithTags>>

    /**
     * Returns a Boolean outcome instead of throwing or emitting.
     */
    fun addAlertDataToLocal(alertsData: List<AlertsData>) :Boolean
    fun getTpmsTrendData(selectedTyre : String, vehicleId: String): Flowable<List<TpmsTrendData>>
    fun smartTyrePurchaseDetails(smartTyrePurchaseDetails: SmartTyrePurchaseDetails,
                                 userId: String): Single<ApiResponse>
    /**
     * isAdded is a String flag.
     */
    fun updateAlertIntervalDetails(vehicleId: String, isAdded : String): Single<ApiResponse>
    fun getHdbAlertDetails(vehicleId: String) : Flowable<List<HDBAlerts>>
    fun shareVehicle(vehicleId: String, emailId : List<String>): Single<ApiResponse>
    fun getSharedUsersList(vehicleId: String) : Single<SharedUsersResponse>
    fun removeShare(vehicleId : List<String>): Single<ApiResponse>
    fun deleteSharedVehiclesFromServer(vehicleIds: JsonArray
    ): Single<ApiResponse>

    fun transferVehicle(vehicleId: String, modelNo: String): Single<ApiResponse>
    fun deleteSmartTyreVehiclesFromServer(serialNos: JsonArray): Single<ApiResponse>
    fun resendVerificationLink(email: String): Single<ApiResponse>
    /**
     * Remote and local over-speed updates take parameters in the same order, but their vehicleId
     * types differ. Check the types when forwarding.
     */
    fun updateOverSpeedDetails(isEnable: String,
                               interval: Int,
                               speedLimit: Int,
                               vehicleId: String,
                               isSync: Boolean) : Single<ApiResponse>

    fun updateOverSpeedtoLocal(
        isEnable : String,
        interval : Int,
        speedLimit : Int,
        vehicleId : Boolean,
        isSync : Boolean)
    /**
     * Events are saved as objects, deleted by Long id and looked up by tagId. The lookup returns
     * null when absent.
     */
    fun saveTyreDetectionEvent(tyreDetectionEvent: TyreDetectionEvent)
    fun deleteTyreDetectionEvent(id: Long)
    fun getTyreDetectionEvent(tagId: String): TyreDetectionEvent?
    fun saveAllConfigurations(configuration: List<TagConfiguration>)
    /**
     * Updates an existing configuration, whereas the List overload of saveAllConfigurations stores
     * many at once.
     */
    fun updateConfigurationWithTag(configuration: TagConfiguration)
    fun insertAlert(alert: Alert)

    /**
     * A single stored ConversionUnit that reads back as null until one is added.
     */
    fun addConversionUnit(conversionUnit: ConversionUnit)
    fun getConversionUnit(): ConversionUnit?

    fun sendPermissionSettings(
        permissionSettings: PermissionSettings
    ) : Single<ApiResponse>

    /**
     * Nullable when no configuration matches both the vehicle and the mapping id.
     */
    fun getTyreConfiguration(vehicleId : String, mappingId : String) : TagConfiguration?

    fun getVehicleDailyDistance(vehicleId: String, googleApiKey : String) : Flowable<List<DailyDistanceDetails>>
    /**
     * Both trip calls stream results. The route call adds a time window and a granularity string.
     */
    fun getTripDetails(vehicleId: String) : Flowable<List<TripDataDetails>>
    fun getTripRouteDetails(vehicleId: String, startTime : String, endTime : String, granularity : String) : Flowable<List<TripRouteData>>
}
