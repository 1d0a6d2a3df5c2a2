/*
 * Keeps the app's vehicles, tyre tag configurations, alerts, reminders, expenses, services,
 * refuels, TPMS products and sensor readings in the local database by passing each call to
 * CalvenexDao, and scopes per-user queries with the id read from AppPreferences. Most read methods
 * return the DAO result unchanged, while write methods first adjust fields such as sync status
 * codes, user ids or default alert types. Some writes span several tables in a fixed order: a tyre
 * configuration inserts a mapping row, then the configuration row, then links the two. Bulk
 * vehicle and TPMS product imports insert rows and then add user mappings by matching the returned
 * row ids to list positions. saveAllConnectedData turns the first reading of a connected device
 * into stored per-tyre detection events, keeping the stored values when a date check says so.
 */
package com.calvenex.android.data.repository.local

import com.google.gson.JsonArray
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
import com.calvenex.android.data.database.model.TagConfigurationData
import com.calvenex.android.data.database.model.TagConfigurationMapping
import com.calvenex.android.data.database.model.TagQRCode
import com.calvenex.android.data.database.model.TpmsProduct
import com.calvenex.android.data.database.model.TpmsProductWithTags
import com.calvenex.android.data.database.model.TreadDepth
import com.calvenex.android.data.database.model.TyreDetectionEvent
import com.calvenex.android.data.database.model.User
import com.calvenex.android.data.database.model.UserQRCodeMapping
import com.calvenex.android.data.database.model.UserVehiclesMapping
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.database.model.VehicleManufacturer
import com.calvenex.android.data.database.model.VehicleModel
import com.calvenex.android.data.database.model.VehicleType
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexDataSource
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
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.viewVehicle.ble.Reading
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import timber.log.Timber
import kotlin.math.roundToInt

/**
 * Local, database-backed implementation of CalvenexDataSource. Reads and writes go through CalvenexDao,
 * and the current user id comes from AppPreferences. Operations that need the server throw
 * NotImplementedError here, so callers must only route local work to this class.
 */
class CalvenexLocalDataSource @Inject constructor(private val calvenexDao: CalvenexDao) : CalvenexDataSource{
    /**
     * Filled by field injection after construction, so any method that reads userID or a
     * preference throws UninitializedPropertyAccessException if it runs before injection has
     * happened.
     */
    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Only configurations of the current user are returned, as scoped by userID.
     */
    override fun getAllVehiclesConfigurations(): List<TagConfiguration> {
        return calvenexDao.getAllVehiclesConfigurations(userID)
    }

    /**
     * Unsynced configurations are limited to the current user, and the result comes back as a
     * Flowable, the DAO's own stream.
     */
    override fun getUnsyncedVehiclesConfigurations(): Flowable<List<TagConfiguration>>{
        return calvenexDao.getUnsyncedVehiclesConfigurations(userID)
    }

    /**
     * The stored id is parsed again on every access, so an id saved by addUser is seen by the next
     * call. With nothing stored, the default "0" gives 0. A stored value that is not a whole
     * number makes toLong throw NumberFormatException.
     */
    val userID: Long
        get() {
            return appPreferences.getPreferences(AppPreferences.PREFS_KEY_USER_ID, "0")!!.toLong()
        }

    override fun getGlobalConfigurations(registrationNo: String): GlobalConfiguration? {
        return calvenexDao.getGlobalConfigurations(registrationNo)
    }

    override fun saveGlobalConfiguration(globalConfiguration: GlobalConfiguration) {
        // An id of 0 means the configuration has no stored row yet, so it is inserted. Any other
        // id updates the row with that id. Example: id 0 leads to insert, id 7 updates row 7.
        if (globalConfiguration.id != 0L) {
            calvenexDao.update(globalConfiguration)
            return
        }
        calvenexDao.insert(globalConfiguration)
    }

    override fun saveGlobalConfigurationStatus(vehicleRegistrationNo: String, status: Boolean) {
        calvenexDao.updateGlobalConfigurationStatus(vehicleRegistrationNo, status)
    }

    override fun getTyreConfiguration(registrationNo: String, tyrePosition: String): TagConfiguration? {
        return calvenexDao.getTyreConfiguration(registrationNo, tyrePosition)
    }

    override fun getPreviousTreadDepthForTyre(tyreID: String): TreadDepth? {
        return calvenexDao.getTreadDepth(tyreID)

    }

    override fun getPreviousTreadDepthForAllTyres(registrationNo: String): List<TreadDepth>? {
        return calvenexDao.getTreadDepthForAllTyres(registrationNo)
    }

    override fun getAllVehicleTypes(): Flowable<List<VehicleType>> {
        return calvenexDao.getAllVehicleTypes()
    }

    override fun getLastRowIDFromTagConfiguration(): Long {
        return calvenexDao.getLastRowID()
    }

    override fun isTagAlreadyUsed(tagID: String): Boolean {
        // The DAO lookup returns a row id for the tag. A result of 0 is read as no configuration
        // holding the tag, and any other value as the tag being in use already.
        val rowID = calvenexDao.getTagConfigurationID(tagID)
        return rowID != 0L
    }

    override fun isValidQRCode(tagID: String): Boolean {
        // Only a positive row id counts as a valid code, and the lookup covers only the current
        // user's codes, so a code owned by another user reads as invalid.
        val rowID = calvenexDao.getQRCodeRowID(tagID, userID)
        return rowID > 0
    }

    override fun addUser(user: User) {
        // A result of -1 is taken to mean the user is already stored. The id is then fetched by
        // email, so the saved preference holds a real row id for this email and never -1.
        var userId=calvenexDao.insert(user)
        if(userId==-1L){
            userId=calvenexDao.getUserID(user.email)
        }
        // Saving here changes userID for every later call in this class, so the user-scoped
        // queries switch to this user from now on.
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_USER_ID, userId.toString())
    }

    override fun getAllVehiclesFromLocal(): List<Vehicle> {
        return calvenexDao.getAllVehiclesFromLocal(userID)
    }

    override fun getAllVehiclesForWidget(): Flow<List<Vehicle>> {
        // Returns a Flow, so widget observers get updates from the DAO query and not a one-time
        // list.
        return calvenexDao.getAllVehiclesForWidget(userID)
    }

    override fun getWidgetVehiclesConfigurations(vehicleRegNo: String): Flow<MutableList<TagConfiguration>> {
        return calvenexDao.getWidgetVehiclesConfigurations(true)
    }

    override fun getSearchDealerDistrictList(districtName: String): Flowable<DealerDistrictDetailsResponse> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun getDealerDetails(
        districtId: String,
        dealerName: String
    ): Flowable<DealerShopDetailsResponse>{
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun getDealerDetailsByCustomerCode(dealerCode: String): Flowable<DealerShopDetailsResponse> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }


    override fun getConfigurations(registrationNo: String): MutableList<TagConfiguration> {
        return calvenexDao.getConfigurations(registrationNo)
    }


    override fun getWidgetVehiclesCloudConfigurations(vehicleRegNo: String): MutableList<TagConfiguration> {
        return calvenexDao.getWidgetVehiclesCloudConfigurations(true)
    }

    override fun getWidgetSelectedVehicle(): Vehicle? {
        return calvenexDao.getWidgetSelectedVehicle(true)
    }

    override fun updateWidgetSelectedVehicle(registrationNo: String) {
        // The flag is cleared on the vehicle stored as previously selected before it is set on the
        // new one. The preference is read before it is overwritten at the end, which is what lets
        // the old selection be found. Selecting the same vehicle twice clears and then sets the
        // same row, so it stays selected.
        calvenexDao.updateWidgetSelectedVehicle(false, appPreferences.getPreferences(AppPreferences.PREFS_KEY_WIDGET_SELECTED_VEHICLE))
        calvenexDao.updateWidgetSelectedVehicle(true, registrationNo)
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_WIDGET_SELECTED_VEHICLE, registrationNo)
    }

    override fun getWidgetNotificationConfigurations(vehicleRegNo: String): List<TagConfiguration> {
        return calvenexDao.getWidgetNotificationConfigurations(true)
    }


    override fun getWidgetNotificationSelectedVehicle(): Vehicle? {
        return calvenexDao.getWidgetNotificationSelectedVehicle(true)
    }

    override fun updateWidgetNotificationVehicle(registrationNo: String) {
        // The default "" means the first call, with nothing stored, passes an empty registration
        // to the clearing update. The null check only guards a null result from getPreferences.
        val previousVehicle = appPreferences.getPreferences(AppPreferences.PREFS_KEY_WIDGET_NOTIFICATION_VEHICLE, "")
        if (previousVehicle != null) {
            calvenexDao.updateWidgetNotificationVehicle(false, previousVehicle)
        }
        // The new vehicle is flagged only after the previous one has been cleared. It is also
        // written to the preference, so the next call can find and clear it.
        calvenexDao.updateWidgetNotificationVehicle(true, registrationNo)
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_WIDGET_NOTIFICATION_VEHICLE, registrationNo)
    }


    override fun getUnsyncedVehicles(): Flowable<List<Vehicle>> {
        // Vehicles waiting for upload are listed for the current user only.
        return calvenexDao.getAllUnsyncedVehicles(userID)
    }


    override fun getUnsyncdDeletedVehicles(): Flowable<List<Vehicle>> {
        return calvenexDao.getAllUnsyncedDeletedVehicles(userID)
    }


    override fun deleteVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }


    override fun getVehicles(forceRequest: Boolean): Flowable<List<Vehicle>> {
        return calvenexDao.getAllVehicles(userID)
    }

    override fun getAllVehiclesRegistrationNo(): Flowable<List<String>> {
        return calvenexDao.getAllVehiclesRegistrationNo(userID)
    }

    override fun getAllAlerts(registrationNo: String): Flowable<List<Alert>> {
        // The DAO query is scoped by the current user id only.
        return calvenexDao.getAllAlertData(userID)
    }

    override fun getAllUnviewedAlerts(): List<Alert> {
        // Returns a plain list and not a stream, read at call time for the current user.
        return calvenexDao.getAllUnviewedAlerts(userID)
    }

    /**
     * Each server alert becomes a local Alert row for the current user, stored as already viewed.
     * True is returned once all items are inserted. If any item fails, the exception propagates
     * and the items inserted before it stay stored.
     */
    override fun addAlertDataToLocal(alertsData: List<AlertsData>): Boolean {
        for (data in alertsData) {
            val alert = Alert()
            alert.userId = userID
            // The alert's vehicle registration is taken from the server alert's title field.
            alert.vehicleRegNo = data.title
            alert.tyrePosition = data.tirePosition
            // A type of one or two characters is parsed as a number, and an empty type or one of
            // three or more characters falls back to 6. Example: "3" gives 3, "12" gives 12, ""
            // gives 6, "105" gives 6. A null type throws at the !!, and a short non-numeric type
            // such as "x" throws NumberFormatException.
            if (data.type!!.length < 3 && data.type != "") {
                alert.alertType = data.type!!.toInt()
            } else {
                alert.alertType = 6
            }
            // The same createdAt string feeds two conversions, a local display timestamp and a
            // cloud-format update timestamp. A null createdAt throws at the !!.
            alert.timeStamp = Utility.convertUTCtoLocalDateTime(data.createdAt!!)!!
            alert.updateTimeStamp = Utility.convertUTCtoLocalDateTimeCloud(data.createdAt!!)
            alert.isViewed = true
            // The message is the tag value and the body on two lines. Example: tagValue "Low" and
            // body "Check tyre" give "Low\nCheck tyre".
            alert.alertMsg = "${data.tagValue}\n${data.body}"
            // Keeps the server's id on the local row, so the local alert can be related back to
            // the server entry.
            alert.notificationServerId = data._id
            calvenexDao.insert(alert)
        }
        return true
    }

    override fun updateAlert(alert: Alert) {
        calvenexDao.update(alert)
    }

    override fun getVehicle(registrationNo: String): Vehicle? {
        return calvenexDao.getVehicle(registrationNo)
    }

    override fun getLastTwoTreadDepthsForAllTyres(registrationNo: String): Flowable<List<TreadDepth>> {
        return calvenexDao.getLastTwoTreadDepthsForAllTyres(registrationNo)
    }

    override fun getVehicleRotation(vehicleRegistrationNo: String): Rotation? {
        return calvenexDao.getRotation(vehicleRegistrationNo)
    }

    override fun saveRotation(rotation: Rotation) {
        // Always inserts. A rotation that is already stored goes through updateRotation.
        calvenexDao.insert(rotation)
    }

    override fun updateRotation(rotation: Rotation) {
        calvenexDao.update(rotation)
    }

    /**
     * Writes the whole Vehicle row, as do updateVehicleLocally and updateVehicleOdometerReading.
     * The odometer method therefore stores every field of the vehicle passed in, not only the
     * reading.
     */
    fun updateVehicleDb(vehicle: Vehicle) {
        calvenexDao.update(vehicle)
    }

    override fun updateVehicleLocally(vehicle: Vehicle) {
        calvenexDao.update(vehicle)
    }

    override fun updateVehicleOdometerReading(vehicle: Vehicle) {
        calvenexDao.update(vehicle)
    }

    override fun getVehiclesCount(): Int {
        return calvenexDao.getVehiclesCount(userID)
    }

    override fun insertAlert(alert: Alert) {
        // The current user is stamped on the alert before insert, so it appears in the user-scoped
        // alert queries.
        alert.userId = userID
        calvenexDao.insert(alert)
    }

    override fun getAllReminders(forceRequest: Boolean): Flowable<List<ReminderDetails>> {
        return calvenexDao.getAllReminders(userID)
    }

    override fun getExpenseDetails(
        vehicleRegNo: String,
        page: Int,
        offset: Int,
        forceRequest: Boolean
    ): Flowable<List<HistoryDetails>> {
        // The DAO list is fetched at once when this method is called, not on subscription. It is
        // wrapped into a Flowable that emits that one list and completes, and an empty list is
        // still emitted once. The DAO gets the offset argument as given.
        return Flowable.fromIterable(calvenexDao.getExpenseDetails(vehicleRegNo,offset)).toList().toFlowable()
    }


    override fun getReminderDetails(vehicleRegNo: String): Flowable<List<ReminderDetails>> {
        return calvenexDao.getReminderDetails(vehicleRegNo)
    }

    override fun getServicesDetails(vehicleRegNo: String, page: Int): Flowable<List<HistoryDetails>>{
        // Pages hold ten rows each, so the offset is (page - 1) * 10. Page 1 starts at 0 and page
        // 3 at 20. As in getExpenseDetails, the query runs at call time and the Flowable emits one
        // list.
        return Flowable.fromIterable(calvenexDao.getServicesDetails(vehicleRegNo,(page-1)*10)).toList().toFlowable()
    }


    override fun getRefuelingDetails(
        vehicleRegNo: String,
        page: Int,
        forceRequest: Boolean
    ): Flowable<List<HistoryDetails>>{
        // All refuel entries of the vehicle are read into one list with no offset, then emitted
        // once.
        return Flowable.fromIterable(calvenexDao.getRefuelingDetails(vehicleRegNo)).toList().toFlowable()
    }


    override fun getHistoryDetails(
        vehicleRegNo: String,
        page: Int,
        forceRequest: Boolean
    ): Flowable<List<HistoryDetails>> {
        // Returns the DAO's own stream, unlike the list-wrapping history methods above.
        return calvenexDao.getHistoryDetails(vehicleRegNo)
    }


    override fun deleteVehicle(vehicleServerID: String?, registrationNo: String): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun deleteVehicles() {
        // Removes every vehicle of the current user, found by userID.
        calvenexDao.deleteVehicles(userID)
    }

    fun deleteVehicles(vehicles: Array<String>) {
        // The registration numbers go straight to the DAO with no user id added.
        calvenexDao.deleteVehicles(vehicles)
    }

    fun deleteVehicle(registrationNo: String) {
        calvenexDao.deleteVehicle(registrationNo)
    }


    override fun saveAllConfigurations(vehicleRegNo: String) {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    /**
     * Each configuration is marked synced before it is saved, so the mapping rows written by
     * saveConfiguration carry syncStatus true. Items run the full edit-or-insert logic of
     * saveConfiguration in list order, so a later item with a different tag at the same vehicle
     * position replaces an earlier one.
     */
    override fun saveAllConfigurations(tagConfigurations: List<TagConfiguration>) {
        for (configuration in tagConfigurations) {
            configuration.syncStatus = true
            saveConfiguration(tagConfiguration = configuration)
        }
    }

    override fun saveVehicleImage(vehicleRegistrationNo: String, filePath: String) {
        // Only the stored image path of the vehicle with this registration changes.
        calvenexDao.updateVehicleImage(vehicleRegistrationNo, filePath)
    }


    override fun makeFavoriteVehicle(vehicle: Vehicle) {
        // The flag is cleared on the vehicle stored as favourite, and then the requested flag is
        // applied to this vehicle. The preference gets the registration only when the vehicle is
        // made favourite, and "" otherwise, so unfavouriting leaves no stored favourite for the
        // next call to clear.
        calvenexDao.updateFavoriteVehicle(false, appPreferences.getPreferences(AppPreferences.PREFS_KEY_FAVORITE_VEHICLE))
        calvenexDao.updateFavoriteVehicle(vehicle.isFavorite, vehicle.registrationNo)
        appPreferences.savePreferences(
            AppPreferences.PREFS_KEY_FAVORITE_VEHICLE,
            if (vehicle.isFavorite) vehicle.registrationNo else ""
        )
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
        throw NotImplementedError("An operation is not implemented: not implemented")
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
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun sendResetPasswordRequest(
        email: String,
        mobileno: String,
        newPassword: String,
        otp: String
    ): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun sendVerifyOTPRequest(email: String, mobileno: String, otp: String): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }



    override fun sendForgotPasswordRequest(email: String, mobile: String): Single<ForgotPasswordResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }


    override fun userLogout(): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun getVehicleOdometerReading(registrationNo: String): Long {
        // Reads the stored reading for the registration directly from the DAO.
        return calvenexDao.getVehicleOdometerReading(registrationNo)
    }
    override fun updatePressTempUnit(pressureUnit: String, temperatureUnit: String): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }


    override fun updateVehicle(vehicle: Vehicle): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }


    override fun addVehicleModel(vehicleModel: VehicleModel): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }


    override fun getVechicleManufacturerModels(
        forceRequest: Boolean,
        manufacturerID: String
    ): Flowable<List<VehicleModel>> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun getVehiclesManufacturer(vehicleGroup: String): Flowable<List<VehicleManufacturer>> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }


    override fun deleteExpenseDetails(expenseID: Long, expenseServerId : String?){
        // The row is deleted by its local id.
        calvenexDao.deleteExpenseDetails(expenseID)
    }


    override fun deleteReminderDetails(reminderID: Long, reminderServerId : String?){
        calvenexDao.deleteReminderDetails(reminderID)
    }


    override fun deleteServicesDetails(serviceID: Long, serviceServerId : String?){
        calvenexDao.deleteServicesDetails(serviceID)
    }


    override fun deleteRefuelingDetails(refuelID: Long, refuelingServerId: String?) {
        calvenexDao.deleteRefuelingDetails(refuelID)
    }


    override fun addExpenseDetails(expenseDetails: ExpenseDetails): Long{
        // New expense rows start at sync status 0. The row id returned by the DAO insert is passed
        // back to the caller.
        expenseDetails.syncStatus=0
        return calvenexDao.insertExpenseDetails(expenseDetails)
    }

    override fun getAllVehiclesTyreIDs(): Flowable<List<String>> {
        return calvenexDao.getAllVehiclesTyreIDs()
    }


    /**
     * Server reminders are inserted one at a time. Any insert that throws is dropped silently, so
     * the rest of the list is still stored and a failed row leaves no trace.
     */
    fun addRemindersDetails(remindersDetails: List<ReminderDetails>){
        for (remindersDetail in remindersDetails) {
            try {
                calvenexDao.insertReminderDetails(remindersDetail)
            }
            catch (ex : Exception){
            }
        }
    }


    override fun addReminderDetails(reminderDetails: ReminderDetails): Long{
        reminderDetails.syncStatus=0
        // New reminders start at sync status 0, and the new row id is returned.
        return calvenexDao.insertReminderDetails(reminderDetails)
    }


    /**
     * Local reminders of the current user that have no equal entry in the server list are deleted
     * by local id. Matching relies on ReminderDetails equality, so an empty server list removes
     * every local reminder of the user.
     */
    fun deleteRemindersDeletedFromServer(serverReminders: ArrayList<ReminderDetails>){
        //Local reminders that are no longer present on the server
        val reminderToBeDeleted = ArrayList<ReminderDetails>(calvenexDao.getAllRemindersList(userID))
        reminderToBeDeleted.removeAll(serverReminders)

        if(reminderToBeDeleted.isNotEmpty()){
            for (reminderDetail in reminderToBeDeleted){
                calvenexDao.deleteReminderDetails(reminderDetail.id)
            }
        }
    }

    override fun addServicesDetails(servicesDetails: ServicesDetails): Long{
        // New service rows start at sync status 0, as other added records do.
        servicesDetails.syncStatus = 0
        return calvenexDao.insertServicesDetails(servicesDetails)
    }

    override fun addRefuelDetails(refuelDetails: RefuelDetails): Long{
        refuelDetails.syncStatus = 0
        return calvenexDao.insertRefuelDetails(refuelDetails)
    }

    override fun deleteProfileImageFromServer(): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun sendOfflineServicesToServer(){
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun getServicesInfo(serviceId: Long): Flowable<List<ServicesDetails>> {
        return calvenexDao.getServicesInfo(serviceId)
    }

    override fun updateServicesDetails(servicesDetails: ServicesDetails){
        // Editing a row at sync status 1 moves it to 2. A row at 0 stays at 0, so it keeps the
        // status set on insert, and other values are left as they are. Example: 1 becomes 2, 0
        // stays 0, 2 stays 2.
        if(servicesDetails.syncStatus==1){
            servicesDetails.syncStatus=2
        }
        calvenexDao.updateServices(servicesDetails)
    }

    override fun sendOfflineRefuelingToServer() {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun updateRefuelDetails(refuelDetails: RefuelDetails){
        // The same status rule as updateServicesDetails applies: only 1 moves to 2 before the row
        // is written.
        if(refuelDetails.syncStatus==1){
            refuelDetails.syncStatus=2
        }
        calvenexDao.updateRefueling(refuelDetails)
    }

    override fun getObdDetails(deviceId: String, dataType: String): Flowable<OBDDataResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun getExpenseInfo(expenseId: Long): Flowable<List<ExpenseDetails>> {
        return calvenexDao.getExpenseInfo(expenseId)
    }


    override fun updateExpeseDetails(expenseDetails: ExpenseDetails){
        // Follows the same rule, moving sync status 1 to 2 before the expense row is written.
        if(expenseDetails.syncStatus==1){
            expenseDetails.syncStatus=2
        }
        calvenexDao.updateExpense(expenseDetails)
    }

    override fun sendOfflineExpensesToServer(){
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun getReminderInfo(reminderId: Long): Flowable<List<ReminderDetails>> {
        return calvenexDao.getReminderInfo(reminderId)
    }

    override fun getRefuelingInfo(refuelId: Long): Flowable<List<RefuelDetails>> {
        return calvenexDao.getRefuelingInfo(refuelId)
    }

    override fun sendOfflineRemindersToServer(){
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun addReminderAlarm(reminderAlarm: ReminderAlarm): Long {
       // Returns the id of the new alarm row.
       return calvenexDao.addReminderAlarm(reminderAlarm)
    }

    override fun getReminderAlarmIds(reminderId: Long): List<ReminderAlarm> {

       // Lists the alarms stored for one reminder, read by its local id.
       return calvenexDao.getReminderAlarmIds(reminderId)
    }

    override fun removeReminderAlarms(reminderAlarms: List<ReminderAlarm>) {

        calvenexDao.removeReminderAlarms(reminderAlarms)
    }

    /**
     * A tyre configuration is stored as two linked rows: a TagConfigurationMapping for the vehicle
     * position and a TagConfigurationData for the tag. The path is chosen by tag id. If the tag is
     * already configured, its rows are reused and the mapping is moved to the new vehicle and
     * position. Otherwise any configuration already at that position is deleted with its mapping,
     * and a new mapping and configuration are inserted and linked.
     */
    override fun saveConfiguration(vehicleRegistrationNo: String?, tagConfiguration: TagConfiguration) {
        // The lookup uses the tag id alone, so a tag already fitted on any vehicle or position is
        // found here.
        val prevConfiguration = calvenexDao.getTyreConfiguration(tagConfiguration.tagID)
        val tagMapping = TagConfigurationMapping()
        // The mapping carries the target vehicle and position in both paths below.
        tagMapping.vehicleRegistrationNo=tagConfiguration.vehicleRegistrationNo
        tagMapping.tyrePosition = tagConfiguration.tyrePosition

        //if tyre is being edited
        if (prevConfiguration != null) {
            // Copying the stored ids makes the following update write onto the existing
            // configuration row, not onto a new one.
            tagConfiguration.configurationID = prevConfiguration.configurationID
            tagConfiguration.mappingID = prevConfiguration.mappingID

            // Rewrites the stored configuration with the new values and also marks the sync status
            // of its mapping, through updateConfiguration.
            updateConfiguration(null, tagConfiguration, true)

            // Example: tag T at position TYRE_1A moved to TYRE_2A updates mapping M with the new
            // position and keeps configuration C, so the same configuration now sits at TYRE_2A.
            tagMapping.id = prevConfiguration.mappingID
            tagMapping.tagConfigurationID = tagConfiguration.configurationID
            tagMapping.syncStatus=tagConfiguration.syncStatus

            // if same tyre just placing to different position insert location
            calvenexDao.update(tagMapping)
            return
        }
        //in case when we are adding new tyre by selecting same position

        val configurationFromLocal = calvenexDao.getTyreConfiguration(
            tagConfiguration.vehicleRegistrationNo, tagConfiguration
                .tyrePosition
        )

        //It is the case when tyre is already added to the position
        if (configurationFromLocal != null) {
            // A different tag already at this vehicle position is removed, configuration first and
            // then its mapping, both by configuration id. The position then holds only the
            // configuration written below.
            calvenexDao.deleteTyreConfiguration(configurationFromLocal.configurationID)
            calvenexDao.deleteTyreConfigurationMapping(configurationFromLocal.configurationID)
        }

        // The mapping is inserted first because the configuration row needs its id in mappingID.
        // The mapping's link back to the configuration is filled in only once the configuration
        // row exists.
        val tyreMappingID=calvenexDao.insert(tagMapping)


        // configurationID is not set on this object. The row id returned by the insert below
        // serves as the configuration id.
        val globalConfiguration=TagConfigurationData()
        globalConfiguration.tagID = tagConfiguration.tagID

        globalConfiguration.tyreType = tagConfiguration.tyreType
        globalConfiguration.mappingID = tyreMappingID
        globalConfiguration.make = tagConfiguration.make
        globalConfiguration.model = tagConfiguration.model
        globalConfiguration.highPressure=tagConfiguration.highPressure
        globalConfiguration.lowPressure=tagConfiguration.lowPressure
        globalConfiguration.highTemperature=tagConfiguration.highTemperature
        globalConfiguration.recommendedPressure=tagConfiguration.recommendedPressure
        globalConfiguration.tpmsProductServerId=tagConfiguration.tpmsProductServerId
        globalConfiguration.tagDetails=tagConfiguration.tagDetails
        globalConfiguration.tagType = tagConfiguration.tagType

        val tyreConfigurationID = calvenexDao.insert(globalConfiguration)

        // Completes the two-way link: the mapping now points to the new configuration and takes
        // the caller's sync status.
        tagMapping.id=tyreMappingID
        tagMapping.tagConfigurationID=tyreConfigurationID
        tagMapping.syncStatus=tagConfiguration.syncStatus

        calvenexDao.update(tagMapping)
    }

    override fun updateConfigurationMapping(vehicleRegistrationNo: String?, configuration: TagConfiguration?, configurationMapping: TagConfigurationMapping){
        calvenexDao.update(configurationMapping)
    }

    override fun updateConfiguration(vehicleRegistrationNo: String?, tagConfiguration: TagConfiguration, fromReading: Boolean) {
        // A fresh row object carrying the configuration id is built, so the DAO update writes the
        // copied fields onto the stored row with that id.
        val tyreVehicleConfiguration = TagConfigurationData()

        tyreVehicleConfiguration.configurationID = tagConfiguration.configurationID
        tyreVehicleConfiguration.tagID = tagConfiguration.tagID
        // The tyre id is the configuration id as text. Example: configuration 42 gives tyre id
        // "42".
        tyreVehicleConfiguration.tyreID = tagConfiguration.configurationID.toString()
        tyreVehicleConfiguration.tyreType = tagConfiguration.tyreType
        tyreVehicleConfiguration.mappingID = tagConfiguration.mappingID
        tyreVehicleConfiguration.make = tagConfiguration.make
        tyreVehicleConfiguration.model = tagConfiguration.model
        tyreVehicleConfiguration.highPressure=tagConfiguration.highPressure
        tyreVehicleConfiguration.lowPressure=tagConfiguration.lowPressure
        tyreVehicleConfiguration.highTemperature=tagConfiguration.highTemperature
        tyreVehicleConfiguration.recommendedPressure=tagConfiguration.recommendedPressure
        tyreVehicleConfiguration.tpmsProductServerId=tagConfiguration.tpmsProductServerId
        tyreVehicleConfiguration.tagDetails=tagConfiguration.tagDetails
        tyreVehicleConfiguration.tagType = tagConfiguration.tagType

        calvenexDao.update(tyreVehicleConfiguration)
        // Once the row is written, the sync status of the mapping linked to this configuration id
        // is updated too.
        calvenexDao.updateTagConfigurationMappingSyncStatus(tagConfiguration.configurationID)
    }

    /**
     * Same as updateConfiguration, including the product server id, tag details and tag type.
     * It also marks the vehicle position's configuration as synced.
     */
    override fun updateConfigurationWithTag(tagConfiguration: TagConfiguration) {
        val tyreVehicleConfiguration = TagConfigurationData()

        tyreVehicleConfiguration.configurationID = tagConfiguration.configurationID
        tyreVehicleConfiguration.tagID = tagConfiguration.tagID
        tyreVehicleConfiguration.tyreID = tagConfiguration.configurationID.toString()
        tyreVehicleConfiguration.tyreType = tagConfiguration.tyreType
        tyreVehicleConfiguration.mappingID = tagConfiguration.mappingID
        tyreVehicleConfiguration.make = tagConfiguration.make
        tyreVehicleConfiguration.model = tagConfiguration.model
        tyreVehicleConfiguration.highPressure=tagConfiguration.highPressure
        tyreVehicleConfiguration.lowPressure=tagConfiguration.lowPressure
        tyreVehicleConfiguration.highTemperature=tagConfiguration.highTemperature
        tyreVehicleConfiguration.recommendedPressure=tagConfiguration.recommendedPressure
        tyreVehicleConfiguration.tpmsProductServerId=tagConfiguration.tpmsProductServerId
        tyreVehicleConfiguration.tagDetails=tagConfiguration.tagDetails
        tyreVehicleConfiguration.tagType = tagConfiguration.tagType


        calvenexDao.update(tyreVehicleConfiguration)
        calvenexDao.updateTagConfigurationMappingSyncStatus(tagConfiguration.configurationID)

        // This extra sync mark is keyed by registration number and tyre position, not by
        // configuration id, so it applies to whatever configuration sits at that position.
        calvenexDao.configurationSyncd(tagConfiguration.vehicleRegistrationNo, tagConfiguration.tyrePosition)
    }


    override fun assignTPMSToVehicle(
        vehicleRegNo: String,
        tpmsCode: String,
        isTyreRemoved: Boolean
    ) {
        Timber.d("Tpms product code  $vehicleRegNo $tpmsCode")
        // The removal flag is passed on to the DAO together with the vehicle and product code.
        calvenexDao.assignTPMSToVehicle(vehicleRegNo, tpmsCode, isTyreRemoved)
    }
    override fun updateAndValidateTag(
        vehicleRegistrationNo: String?,
        tagConfiguration: TagConfiguration,
        previousTagId: String,
        isFromWidget: Boolean,
        hudSyncSource: String,
    ): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun getTagConfiguration(tagID: String): TagConfiguration?{
        // Returns the configuration holding this tag, or null when none does.
        return calvenexDao.getTagConfigurations(tagID)
    }


    override fun getVehicleRegNoIfAnyTagUsed(tagID: String): String? {
        // Gives the registration of the vehicle that holds the tag, or null if no vehicle holds
        // it.
        return calvenexDao.getVehicleRegNoIfAnyTagUsed(tagID)
    }


    override fun removeShare(shareIDs: List<String>): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }


    override fun uploadVehicleImage(vehicleId: String, uploadedFile: File): Single<UploadImageResponse> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun uploadProfileImage(uploadedFile: File): Single<UploadProfileImageResponse> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun uploadSensorDebugData(uploadedFile: File): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }


    override fun getTpmsTrendData(
        deviceId: String,
        deviceType: String
    ): Flowable<List<TpmsTrendData>> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }


    override fun smartTyrePurchaseDetails(
        smartTyrePurchaseDetails: SmartTyrePurchaseDetails,
        vehicleId : String
    ): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }


    override fun saveAllVehicleTypes(vehicleTypes: List<VehicleType>) {
        // The whole list is written in one DAO call.
        calvenexDao.insertVehicleTypes(vehicleTypes)
    }

    override fun deleteSmartTyreVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }


    override fun getSharedUsersList(vehicleID: String): Single<SharedUsersResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }


    override fun saveTyreDetectionEvent(tyreDetectionEvent: TyreDetectionEvent) {
        // An id of 0 marks a new event, which is inserted. If that insert throws, the exception is
        // only printed and the event is not stored. Any other id updates the existing row.
        if(tyreDetectionEvent.id==0L){
            try {
                calvenexDao.insertTyreDetectionEvent(tyreDetectionEvent)
            }catch (e : Exception){
                e.printStackTrace()
            }

        }else{
           calvenexDao.updateTyreDetectionEvent(tyreDetectionEvent)
        }
    }

    override fun getRequiredPressure(registrationNo: String): Int {
        return calvenexDao.getRequiredPressure(registrationNo)
    }

    override fun getTyreDetectionEvent(tagID: String): TyreDetectionEvent? {
        return calvenexDao.getTyreDetectionEvent(tagID)
    }

    override fun deleteTyreDetectionEvent(tyreDetectionId: Long) {
        calvenexDao.deleteTyreDetectionEvent(tyreDetectionId)
    }

    override fun getCloudAlerts(deviceID: String): Flowable<List<AlertsData>> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }


    override fun getCloudDataForWidget(deviceId: String, dataType: String, vehicleType: String, isFromSettings: Boolean, deviceType: String): Flowable<List<ObdDataDetails>>{
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }


    /**
     * Turns the first device reading into one stored TyreDetectionEvent per configured tyre of
     * that vehicle. Each tyre position is tied to a numbered slot of the reading: pressureN,
     * temperatureN, batteryN and dateTimeN. When the slot has a pressure, live values are parsed,
     * unless the stored event wins the date check. Otherwise the stored event is written back
     * unchanged. Each tyre also gets its Reading set in tireReading.
     */
    override fun saveAllConnectedData(
        bbdDataDetails: List<ObdDataDetails>,
        vehicleType: String,
        isFromWidget: Boolean,
        deviceType: String
    ) {
        // With no data there is nothing to read. Only the first element of the list is used below,
        // and any further entries are not read.
        if (bbdDataDetails.isEmpty()){
            return
        }
        // The vehicle number comes from the first element. A null number makes the query run with
        // an empty string.
        val configurations = calvenexDao.getConfigurations(bbdDataDetails[0].vehicleNo ?: "")
        // Each configured tyre is matched by position to a slot. Positions not listed in the
        // branches below are left unchanged.
        for (tyreModel in configurations) {
            // The bike branch maps TYRE_1A to slot 0 and TYRE_2A to slot 1.
            if (vehicleType == com.calvenex.android.ui.addvehicles.data.VehicleType.BIKE.toString()) {
                if (tyreModel.tyrePosition == TyrePosition.TYRE_1A.toString()) {
                    // A non-empty slot pressure means the device sent a live value for this tyre.
                    // Otherwise the last stored reading is reused in the else branch.
                    if (bbdDataDetails[0].pressure0!!.isNotEmpty()) {

                        // Battery defaults to 0 when the slot has no battery text. The text is
                        // parsed as a float and rounded, so "87.6" gives 88.
                        var barBattery = 0
                        if (bbdDataDetails[0].battery0!!.isNotEmpty()) {
                            barBattery = bbdDataDetails[0].battery0!!.toFloat().roundToInt()
                        }
                        // barTemp starts at Constants.OVR_RANGE and takes the rounded value of the
                        // slot's pressure text. Example: "32.4" gives 32.
                        var barTemp = Constants.OVR_RANGE
                        if (bbdDataDetails[0].pressure0!!.isNotEmpty()) {
                            barTemp = bbdDataDetails[0].pressure0!!.toFloat().roundToInt()
                        }
                       // barPress takes the rounded slot temperature text, so "41.5" gives 42. A
                       // temperature of exactly "0" is replaced by Constants.OVR_RANGE, and an
                       // empty one keeps that default.
                       var barPress = Constants.OVR_RANGE
                        if (bbdDataDetails[0].temperature0!!.isNotEmpty()) {
                            barPress = if (bbdDataDetails[0].temperature0!! == "0") {
                                Constants.OVR_RANGE
                            } else {
                                bbdDataDetails[0].temperature0!!.toFloat().roundToInt()
                            }
                        }
                        // The reading time starts as the device timestamp converted from UTC to
                        // local time. A null deviceDateTime throws at the !!.
                        var deviceTime = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].deviceDateTime!!)
                        if (!isFromWidget || deviceType != "HUD_BLE" || deviceType != "SMART_STICK") {
                            // A non-empty per-slot time replaces the device time, so each tyre can
                            // carry its own timestamp.
                            if (!bbdDataDetails[0].dateTime0.isNullOrEmpty()) {
                                deviceTime = Utility.convertUTCtoLocalDateTime(
                                    bbdDataDetails[0].dateTime0 ?: bbdDataDetails[0].deviceDateTime!!)
                            }
                        }
                        // A stored event for this tag can override the live values just parsed.
                        var tyreReading = calvenexDao.getTyreDetectionEvent(tyreModel.tagID)
                        if (tyreReading != null) {
                            // When the date check between the new time and the stored time returns
                            // true, the stored time and stored values are used in place of the
                            // live ones. The stored text is read as three integers in the order
                            // barTemp, barPress, barBattery. Example: "32,42,88" gives 32, 42 and
                            // 88.
                            if (Utility.getDateDiffernceBetweenTwoDates(deviceTime!!,tyreReading.timeStamp)) {
                                deviceTime = tyreReading.timeStamp
                                val readings = tyreReading.sensorData.split(",").toTypedArray()
                                if (readings.isNotEmpty()) {
                                   barTemp = readings[0].toInt()
                                    barPress = readings[1].toInt()
                                    barBattery = readings[2].toInt()
                                }
                            }
                        }
                        // With no stored event a new one is made for the tag.
                        // saveTyreDetectionEvent inserts an event whose id is 0 and updates one
                        // that already has an id.
                        if (tyreReading == null) {
                            tyreReading = TyreDetectionEvent()
                            tyreReading.setTagID(tyreModel.tagID)
                        }
                        // The values are written in the order barTemp, barPress, barBattery, the
                        // same order the parse above reads back.
                        tyreReading.setSensorData("$barTemp,$barPress,$barBattery")
                        tyreReading.timeStamp = deviceTime!!
                        // Every event written by this method gets dataType 1, whether its values
                        // are live or carried over.
                        tyreReading.dataType = 1
                        //reading live update value
                        tyreModel.tireReading = Reading(barBattery, barTemp, barPress, 1, deviceTime)
                        saveTyreDetectionEvent(tyreReading)
                    } else {
                        // With no live pressure, the stored event is written back with the same
                        // values and its own timestamp and with dataType 1. With no stored event,
                        // nothing happens for this tyre.
                        val tyreReading = calvenexDao.getTyreDetectionEvent(tyreModel.tagID)
                        if (tyreReading != null) {
                            val readings = tyreReading.sensorData.split(",").toTypedArray()
                            if (readings.isNotEmpty()) {
                               var barTemp = readings[0].toInt()
                                var barPress = readings[1].toInt()
                                var barBattery = readings[2].toInt()
                                tyreReading.setSensorData("$barTemp,$barPress,$barBattery")
                                tyreReading.dataType = 1
                                //set previous saved reading from local db
                                tyreModel.tireReading = Reading(barBattery, barTemp, barPress, 1, tyreReading.timeStamp)
                                saveTyreDetectionEvent(tyreReading)
                            }
                        }
                    }
                } else if (tyreModel.tyrePosition == TyrePosition.TYRE_2A.toString()) {
                    // The bike's rear position reads slot 1, using the same steps as slot 0 above.
                    if (bbdDataDetails[0].pressure1!!.isNotEmpty()) {
                        var barBattery = 0
                        if (bbdDataDetails[0].battery1!!.isNotEmpty()) {
                            barBattery = bbdDataDetails[0].battery1!!.toFloat().roundToInt()
                        }
                        var barTemp = Constants.OVR_RANGE
                        if (bbdDataDetails[0].pressure1!!.isNotEmpty()) {
                            barTemp = bbdDataDetails[0].pressure1!!.toFloat().roundToInt()
                        }
                        var barPress = Constants.OVR_RANGE
                        if (bbdDataDetails[0].temperature1!!.isNotEmpty()) {
                            barPress = if (bbdDataDetails[0].temperature1!! == "0") {
                                Constants.OVR_RANGE
                            } else {
                               bbdDataDetails[0].temperature1!!.toFloat().roundToInt()
                            }
                        }
                        var deviceTime = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].deviceDateTime!!)
                        if (!isFromWidget || deviceType != "HUD_BLE" || deviceType != "SMART_STICK") {
                            if (!bbdDataDetails[0].dateTime1.isNullOrEmpty()) {
                                deviceTime = Utility.convertUTCtoLocalDateTime(
                                    bbdDataDetails[0].dateTime1 ?: bbdDataDetails[0].deviceDateTime!!)
                            }
                        }
                        // A stored event for this tag can again replace the live slot 1 values
                        // when the date check returns true.
                        var tyreReading = calvenexDao.getTyreDetectionEvent(tyreModel.tagID)
                        if (tyreReading != null) {
                            if (Utility.getDateDiffernceBetweenTwoDates(deviceTime!!,tyreReading.timeStamp)) {
                                deviceTime = tyreReading.timeStamp
                                val readings = tyreReading.sensorData.split(",").toTypedArray()
                                if (readings.isNotEmpty()) {
                                    barTemp = readings[0].toInt()
                                    barPress = readings[1].toInt()
                                    barBattery = readings[2].toInt()
                                }
                            }
                        }
                        if (tyreReading == null) {
                            tyreReading = TyreDetectionEvent()
                            tyreReading.setTagID(tyreModel.tagID)
                        }
                        tyreReading.setSensorData("$barTemp,$barPress,$barBattery")
                        tyreReading.timeStamp = deviceTime!!
                        tyreReading.dataType = 1
                        //reading live update value
                        tyreModel.tireReading = Reading(barBattery, barTemp, barPress, 1, deviceTime)
                        saveTyreDetectionEvent(tyreReading)
                    } else {
                        // With no live slot 1 pressure, the stored event is reused unchanged apart
                        // from dataType.
                        val tyreReading = calvenexDao.getTyreDetectionEvent(tyreModel.tagID)
                        if (tyreReading != null) {
                            val readings = tyreReading.sensorData.split(",").toTypedArray()
                            if (readings.isNotEmpty()) {
                                var barTemp = readings[0].toInt()
                                var barPress = readings[1].toInt()
                                var barBattery = readings[2].toInt()
                                tyreReading.setSensorData("$barTemp,$barPress,$barBattery")
                                tyreReading.dataType = 1
                                //set previous saved reading from local db
                                tyreModel.tireReading = Reading(barBattery, barTemp, barPress, 1, tyreReading.timeStamp)
                                saveTyreDetectionEvent(tyreReading)
                            }
                        }
                    }
                }
            } else {
                // Non-bike vehicles map TYRE_1A, TYRE_1B, TYRE_2A, TYRE_2B and TYRE_3A to slots 0
                // to 4. For example, TYRE_2B reads pressure3, temperature3, battery3 and
                // dateTime3.
                if (tyreModel.tyrePosition == TyrePosition.TYRE_1A.toString()) {
                    if (bbdDataDetails[0].pressure0!!.isNotEmpty()) {
                        // battery is the slot 0 battery text, parsed only when it is non-empty.
                        val battery = bbdDataDetails[0].battery0!!
                        var barBattery = 0
                        if (bbdDataDetails[0].battery0!!.isNotEmpty()) {
                            barBattery = battery.toFloat().roundToInt()
                        }
                        var barTemp = Constants.OVR_RANGE
                        if (bbdDataDetails[0].pressure0!!.isNotEmpty()) {
                            barTemp = bbdDataDetails[0].pressure0!!.toFloat().roundToInt()
                        }
                        var barPress = Constants.OVR_RANGE
                        if (bbdDataDetails[0].temperature0!!.isNotEmpty()) {
                            barPress = if (bbdDataDetails[0].temperature0!! == "0") {
                                Constants.OVR_RANGE
                            } else {
                                bbdDataDetails[0].temperature0!!.toFloat().roundToInt()
                            }
                        }
                        var deviceTime = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].deviceDateTime!!)
                        if (!isFromWidget || deviceType != "HUD_BLE" || deviceType != "SMART_STICK") {
                            if (!bbdDataDetails[0].dateTime0.isNullOrEmpty()) {
                                deviceTime = Utility.convertUTCtoLocalDateTime(
                                    bbdDataDetails[0].dateTime0 ?: bbdDataDetails[0].deviceDateTime!!)
                            }
                        }
                        // As in the other branches, a stored event that wins the date check
                        // supplies both the time and the values.
                        var tyreReading = calvenexDao.getTyreDetectionEvent(tyreModel.tagID)
                        if (tyreReading != null) {
                            if (Utility.getDateDiffernceBetweenTwoDates(deviceTime!!,tyreReading.timeStamp)) {
                                deviceTime = tyreReading.timeStamp
                                val readings = tyreReading.sensorData.split(",").toTypedArray()
                                if (readings.isNotEmpty()) {
                                    barTemp = readings[0].toInt()
                                    barPress = readings[1].toInt()
                                    barBattery = readings[2].toInt()
                                }
                            }
                        }
                        if (tyreReading == null) {
                            tyreReading = TyreDetectionEvent()
                            tyreReading.setTagID(tyreModel.tagID)
                        }
                        tyreReading.setSensorData("$barTemp,$barPress,$barBattery")
                        tyreReading.timeStamp = deviceTime!!
                        tyreReading.dataType = 1
                        //reading live update value
                        tyreModel.tireReading = Reading(barBattery, barTemp, barPress, 1, deviceTime)
                        saveTyreDetectionEvent(tyreReading)
                    } else {
                        val tyreReading = calvenexDao.getTyreDetectionEvent(tyreModel.tagID)
                        if (tyreReading != null) {
                            val readings = tyreReading.sensorData.split(",").toTypedArray()
                            if (readings.isNotEmpty()) {
                               var barTemp = readings[0].toInt()
                                var barPress = readings[1].toInt()
                                var barBattery = readings[2].toInt()
                                tyreReading.setSensorData("$barTemp,$barPress,$barBattery")
                                tyreReading.dataType = 1
                                //set previous saved reading from local db
                                tyreModel.tireReading = Reading(barBattery, barTemp, barPress, 1, tyreReading.timeStamp)
                                saveTyreDetectionEvent(tyreReading)
                            }
                        }
                    }
                } else if (tyreModel.tyrePosition == TyrePosition.TYRE_1B.toString()) {
                    // TYRE_1B reads slot 1, the slot a bike uses for TYRE_2A.
                    if (bbdDataDetails[0].pressure1!!.isNotEmpty()) {

                        var barBattery = 0
                        if (bbdDataDetails[0].battery1!!.isNotEmpty()) {
                            barBattery = bbdDataDetails[0].battery1!!.toFloat().roundToInt()
                        }
                        var barTemp = Constants.OVR_RANGE
                        if (bbdDataDetails[0].pressure1!!.isNotEmpty() && bbdDataDetails[0].pressure1!! != "-") {
                            barTemp = bbdDataDetails[0].pressure1!!.toFloat().roundToInt()
                        }
                        var barPress = Constants.OVR_RANGE
                        if (bbdDataDetails[0].temperature1!!.isNotEmpty()) {
                            barPress = if (bbdDataDetails[0].temperature1!! == "0") {
                                Constants.OVR_RANGE
                            } else {
                                bbdDataDetails[0].temperature1!!.toFloat().roundToInt()
                            }
                        }
                        var deviceTime = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].deviceDateTime!!)
                        if (!isFromWidget || deviceType != "HUD_BLE" || deviceType != "SMART_STICK") {
                            if (!bbdDataDetails[0].dateTime1.isNullOrEmpty()) {
                                deviceTime = Utility.convertUTCtoLocalDateTime(
                                    bbdDataDetails[0].dateTime1 ?: bbdDataDetails[0].deviceDateTime!!)
                            }
                        }
                        var tyreReading = calvenexDao.getTyreDetectionEvent(tyreModel.tagID)
                        if(tyreReading!=null) {
                            // For this position only, a pressure of "-" also makes it keep the
                            // stored reading. A "-" is not parsed as a number earlier in this
                            // branch.
                            if (Utility.getDateDiffernceBetweenTwoDates(deviceTime!!,tyreReading.timeStamp) || bbdDataDetails[0].pressure1!! == "-") {
                                deviceTime = tyreReading.timeStamp
                                val readings = tyreReading.sensorData.split(",").toTypedArray()
                                if (readings.isNotEmpty()) {
                                    barTemp = readings[0].toInt()
                                    barPress = readings[1].toInt()
                                    barBattery = readings[2].toInt()
                                }
                            }
                        }
                        if (tyreReading == null) {
                            tyreReading = TyreDetectionEvent()
                            tyreReading.setTagID(tyreModel.tagID)
                        }
                        tyreReading.setSensorData("$barTemp,$barPress,$barBattery")
                        tyreReading.timeStamp = deviceTime!!
                        tyreReading.dataType = 1
                        //reading live update value
                        tyreModel.tireReading = Reading(barBattery, barTemp, barPress, 1, deviceTime)
                        saveTyreDetectionEvent(tyreReading)
                    } else {
                        val tyreReading = calvenexDao.getTyreDetectionEvent(tyreModel.tagID)
                        if (tyreReading != null) {
                            val readings = tyreReading.sensorData.split(",").toTypedArray()
                            if (readings.isNotEmpty()) {
                               var barTemp = readings[0].toInt()
                                var barPress = readings[1].toInt()
                                var barBattery = readings[2].toInt()
                                tyreReading.setSensorData("$barTemp,$barPress,$barBattery")
                                tyreReading.dataType = 1
                                //set previous saved reading from local db
                                tyreModel.tireReading = Reading(barBattery, barTemp, barPress, 1, tyreReading.timeStamp)
                                saveTyreDetectionEvent(tyreReading)
                            }
                        }
                    }
                } else if (tyreModel.tyrePosition == TyrePosition.TYRE_2A.toString()) {
                    // On non-bike vehicles TYRE_2A reads slot 2, not slot 1 as it does for a bike.
                    if (bbdDataDetails[0].pressure2!!.isNotEmpty()) {

                        var barBattery = 0
                        if (bbdDataDetails[0].battery2!!.isNotEmpty()) {
                            barBattery = bbdDataDetails[0].battery2!!.toFloat().roundToInt()
                        }
                        var barTemp = Constants.OVR_RANGE
                        if (bbdDataDetails[0].pressure2!!.isNotEmpty()) {
                            barTemp = bbdDataDetails[0].pressure2!!.toFloat().roundToInt()
                        }
                        var barPress = Constants.OVR_RANGE
                        if (bbdDataDetails[0].temperature2!!.isNotEmpty()) {
                            barPress = if (bbdDataDetails[0].temperature2!! == "0") {
                                Constants.OVR_RANGE
                            } else {
                                bbdDataDetails[0].temperature2!!.toFloat().roundToInt()
                            }
                        }
                        var deviceTime = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].deviceDateTime!!)
                        if (!isFromWidget || deviceType != "HUD_BLE" || deviceType != "SMART_STICK") {
                            if (!bbdDataDetails[0].dateTime2.isNullOrEmpty()) {
                                deviceTime = Utility.convertUTCtoLocalDateTime(
                                    bbdDataDetails[0].dateTime2 ?: bbdDataDetails[0].deviceDateTime!!)
                            }
                        }
                        // A stored slot 2 event overrides the live values when the date check
                        // returns true.
                        var tyreReading = calvenexDao.getTyreDetectionEvent(tyreModel.tagID)
                        if (tyreReading != null) {
                            if (Utility.getDateDiffernceBetweenTwoDates(deviceTime!!,tyreReading.timeStamp)) {
                                deviceTime = tyreReading.timeStamp
                                val readings = tyreReading.sensorData.split(",").toTypedArray()
                                if (readings.isNotEmpty()) {
                                   barTemp = readings[0].toInt()
                                    barPress = readings[1].toInt()
                                    barBattery = readings[2].toInt()
                                }
                            }
                        }
                        if (tyreReading == null) {
                            tyreReading = TyreDetectionEvent()
                            tyreReading.setTagID(tyreModel.tagID)
                        }
                        tyreReading.setSensorData("$barTemp,$barPress,$barBattery")
                        tyreReading.timeStamp = deviceTime!!
                        tyreReading.dataType = 1
                        //reading live update value
                        tyreModel.tireReading = Reading(barBattery, barTemp, barPress, 1, deviceTime)
                        saveTyreDetectionEvent(tyreReading)
                    } else {
                        val tyreReading = calvenexDao.getTyreDetectionEvent(tyreModel.tagID)
                        if (tyreReading != null) {
                            val readings = tyreReading.sensorData.split(",").toTypedArray()
                            if (readings.isNotEmpty()) {
                               var barTemp = readings[0].toInt()
                                var barPress = readings[1].toInt()
                                var barBattery = readings[2].toInt()
                                tyreReading.setSensorData("$barTemp,$barPress,$barBattery")
                                tyreReading.dataType = 1
                                //set previous saved reading from local db
                                tyreModel.tireReading = Reading(barBattery, barTemp, barPress, 1, tyreReading.timeStamp)
                                saveTyreDetectionEvent(tyreReading)
                            }
                        }
                    }
                } else if (tyreModel.tyrePosition == TyrePosition.TYRE_2B.toString()) {
                    // TYRE_2B reads slot 3.
                    if (bbdDataDetails[0].pressure3!!.isNotEmpty()) {
                        var barBattery = 0
                        if (bbdDataDetails[0].battery3!!.isNotEmpty()) {
                            barBattery = bbdDataDetails[0].battery3!!.toFloat().roundToInt()
                        }
                        var barTemp = Constants.OVR_RANGE
                        if (bbdDataDetails[0].pressure3!!.isNotEmpty()) {
                            barTemp = bbdDataDetails[0].pressure3!!.toFloat().roundToInt()
                        }
                        var barPress = Constants.OVR_RANGE
                        if (bbdDataDetails[0].temperature3!!.isNotEmpty()) {
                            barPress = if (bbdDataDetails[0].temperature3!! == "0") {
                                Constants.OVR_RANGE
                            } else {
                                bbdDataDetails[0].temperature3!!.toFloat().roundToInt()
                            }
                        }
                        var deviceTime = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].deviceDateTime!!)
                        if (!isFromWidget || deviceType != "HUD_BLE" || deviceType != "SMART_STICK") {
                            if (!bbdDataDetails[0].dateTime3.isNullOrEmpty()) {
                                deviceTime = Utility.convertUTCtoLocalDateTime(
                                    bbdDataDetails[0].dateTime3 ?: bbdDataDetails[0].deviceDateTime!!)
                            }
                        }
                        var tyreReading = calvenexDao.getTyreDetectionEvent(tyreModel.tagID)
                        if (tyreReading != null) {
                            if (Utility.getDateDiffernceBetweenTwoDates(deviceTime!!,tyreReading.timeStamp)) {
                                deviceTime = tyreReading.timeStamp
                                val readings = tyreReading.sensorData.split(",").toTypedArray()
                                if (readings.isNotEmpty()) {
                                    barTemp = readings[0].toInt()
                                    barPress = readings[1].toInt()
                                    barBattery = readings[2].toInt()
                                }
                            }
                        }
                        if (tyreReading == null) {
                            tyreReading = TyreDetectionEvent()
                            tyreReading.setTagID(tyreModel.tagID)
                        }
                        tyreReading.setSensorData("$barTemp,$barPress,$barBattery")
                        tyreReading.timeStamp = deviceTime!!
                        tyreReading.dataType = 1
                        //reading live update value
                        tyreModel.tireReading = Reading(barBattery, barTemp, barPress, 1, deviceTime)
                        saveTyreDetectionEvent(tyreReading)
                    } else {
                        val tyreReading = calvenexDao.getTyreDetectionEvent(tyreModel.tagID)
                        if (tyreReading != null) {
                            val readings = tyreReading.sensorData.split(",").toTypedArray()
                            if (readings.isNotEmpty()) {
                               var barTemp = readings[0].toInt()
                                var barPress = readings[1].toInt()
                                var barBattery = readings[2].toInt()
                                tyreReading.setSensorData("$barTemp,$barPress,$barBattery")
                                tyreReading.dataType = 1
                                //set previous saved reading from local db
                                tyreModel.tireReading = Reading(barBattery, barTemp, barPress, 1, tyreReading.timeStamp)
                                saveTyreDetectionEvent(tyreReading)
                            }
                        }
                    }
                } else if (tyreModel.tyrePosition == TyrePosition.TYRE_3A.toString()) {
                    // TYRE_3A reads slot 4, the last slot the reading carries.
                    if (bbdDataDetails[0].pressure4!!.isNotEmpty()) {
                        var barBattery = 0
                        if (bbdDataDetails[0].battery4!!.isNotEmpty()) {
                            barBattery =
                                bbdDataDetails[0].battery4!!.toFloat().roundToInt()
                        }
                        var barTemp = Constants.OVR_RANGE
                        if (bbdDataDetails[0].pressure4!!.isNotEmpty()) {
                            barTemp = bbdDataDetails[0].pressure4!!.toFloat().roundToInt()
                        }
                        var barPress = Constants.OVR_RANGE
                        if (bbdDataDetails[0].temperature4!!.isNotEmpty()) {
                            barPress = if (bbdDataDetails[0].temperature4!! == "0") {
                                Constants.OVR_RANGE
                            } else {
                                bbdDataDetails[0].temperature4!!.toFloat().roundToInt()
                            }
                        }
                        var deviceTime = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].deviceDateTime!!)
                        if (!isFromWidget || deviceType != "HUD_BLE" || deviceType != "SMART_STICK") {
                            if (!bbdDataDetails[0].dateTime4.isNullOrEmpty()) {
                                // The slot 4 time is converted directly with no fallback to
                                // deviceDateTime. The non-empty check just above keeps it from
                                // being null here.
                                deviceTime = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].dateTime4!!)
                            }
                        }
                        var tyreReading = calvenexDao.getTyreDetectionEvent(tyreModel.tagID)
                        if (tyreReading != null) {
                            if (Utility.getDateDiffernceBetweenTwoDates(deviceTime!!,tyreReading.timeStamp)) {
                                deviceTime = tyreReading.timeStamp
                                val readings = tyreReading.sensorData.split(",").toTypedArray()
                                if (readings.isNotEmpty()) {
                                    barTemp = readings[0].toInt()
                                    barPress = readings[1].toInt()
                                    barBattery = readings[2].toInt()
                                }
                            }
                        }
                        if (tyreReading == null) {
                            tyreReading = TyreDetectionEvent()
                            tyreReading.setTagID(tyreModel.tagID)
                        }
                        tyreReading.setSensorData("$barTemp,$barPress,$barBattery")
                        tyreReading.timeStamp = deviceTime!!
                        tyreReading.dataType = 1
                        //reading live update value
                        tyreModel.tireReading = Reading(barBattery, barTemp, barPress, 1, deviceTime)
                        saveTyreDetectionEvent(tyreReading)
                    } else {
                        val tyreReading = calvenexDao.getTyreDetectionEvent(tyreModel.tagID)
                        if (tyreReading != null) {
                            val readings = tyreReading.sensorData.split(",").toTypedArray()
                            if (readings.isNotEmpty()) {
                                var barTemp = readings[0].toInt()
                                var barPress = readings[1].toInt()
                                var barBattery = readings[2].toInt()
                                tyreReading.setSensorData("$barTemp,$barPress,$barBattery")
                                tyreReading.dataType = 1
                                //set previous saved reading from local db
                                tyreModel.tireReading =
                                    Reading(barBattery, barTemp, barPress, 1, tyreReading.timeStamp)
                                saveTyreDetectionEvent(tyreReading)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun resetEmailId(email: String): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun resendVerificationLink(email: String): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun updateHudSyncStatus(hudSyncing: Boolean, hudSyncSource: String, vehicleRegNo: String) {

        calvenexDao.updateHudSyncStatus(hudSyncing,hudSyncSource,vehicleRegNo)
    }

    override fun onUnitChangeUpdateHudStatus(
        hudSyncing: Boolean,
        hudSyncSource: String
    ) {
        // The device type "HUD_BLE" is fixed here and not taken from a parameter.
        calvenexDao.onUnitChangeUpdateHudStatus(hudSyncing,hudSyncSource,"HUD_BLE")
    }

    override fun updateHudSyncStatusOnServer(
        vehicleId: String,
        hudSyncStatus: Boolean,
        hudSyncSource: String,
        hudFirmwareVersion: String,
        hudHardwareVersion: String
    ): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun addVehicle(vehicle: Vehicle): Long {
        // The DAO insert gives the new row id, or -1 when the vehicle is already stored.
        var vehicleId = calvenexDao.insert(vehicle)
        // Only a newly inserted vehicle gets a user mapping. A vehicle that was already stored
        // keeps the mappings it had.
        if(vehicleId!=-1L) {
            val userVehiclesMapping=UserVehiclesMapping()
            userVehiclesMapping.userID=userID
            userVehiclesMapping.vehicleID=vehicleId
            calvenexDao.insert(userVehiclesMapping)
        }

        // The delete flag is cleared by registration number in both cases, so adding a vehicle
        // that is already stored and marked deleted brings it back.
        calvenexDao.updateVehicleDeleteStatus(vehicle.registrationNo, false)

        // The caller gets the new row id, or -1 when no row was inserted.
        return vehicleId
    }

    override fun addVehicleRequest(vehicle: Vehicle): Single<AddVehicleResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun addVehicles(vehicles: List<Vehicle>) {
        // Vehicle types are loaded once for the batch, so each vehicle's type name is resolved
        // without a query per vehicle.
        val vehicleTypesList=calvenexDao.getVehicleTypes()
        for (vehicle in vehicles) {
            vehicle.vehicleType=getVehicleType(vehicle.vehicleTypeID,vehicleTypesList)
            // Every imported vehicle is marked synced before the bulk insert.
            vehicle.syncStatus=true
        }
        // The returned ids line up with the input list by position, which the index counter below
        // relies on. An id of -1 marks a vehicle that was not inserted.
        val vehicleIDs=calvenexDao.insertVehicles(vehicles)

        val userVehiclesMappingList=ArrayList<UserVehiclesMapping>()
        val userID=userID
        var index=-1
        for (vehicleID in vehicleIDs) {
            index++
            var userVehiclesMapping=UserVehiclesMapping()
            // For a vehicle that was not inserted, the stored copy is looked up by server id and
            // then by registration number. A null serverVehicleID throws here.
            if(vehicleID==-1L) {
                //get local vehicle record
                val local =vehicles[index]
                var vehicleFromLocal = calvenexDao.getVehicleByServerID(local.serverVehicleID!!)
                if(vehicleFromLocal==null) {
                    vehicleFromLocal = calvenexDao.getVehicle(local.registrationNo)
                }
                // Only a stored copy already marked synced is overwritten with the server data,
                // and a copy with unsynced local changes is left as it is. The local id and
                // deleted flag are kept, so the update targets the same row and a local deletion
                // is not undone.
                val needToUpadteLocalData = vehicleFromLocal != null && vehicleFromLocal.syncStatus
                if (needToUpadteLocalData) {
                    local.id = vehicleFromLocal!!.id
                    val id = local.id
                    local.isDeleted = vehicleFromLocal.isDeleted
                    calvenexDao.update(local)
                    // The existing user-vehicle mapping for this row is updated in place instead
                    // of a new one being added.
                    calvenexDao.updateUserVehicleMapping(userID,id)

                }
            }else {
                // New rows collect their mappings here, and all of them are inserted in one batch
                // after the loop.
                userVehiclesMapping.vehicleID = vehicleID
                userVehiclesMapping.userID = userID
                userVehiclesMappingList.add(userVehiclesMapping)
                continue
            }
        }

        // The batch insert is skipped when every vehicle was already stored.
        if (userVehiclesMappingList.isNotEmpty()) {
            calvenexDao.insertUserVehicleMapping(userVehiclesMappingList.toList() )
        }
    }


    override fun sendBleDataToCloud(bleScanningDetails: BleScanningRequest): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun sendHudDebugDataToCloud(hudDebugDataDetails: HudDebugDataDetails): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun getBleDataFromCloud(vehicleServerID: String): Flowable<List<BleScanningDetails>> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }


    override fun addBleDataToLocal(bleScanningDetails: BleScanningRequest) {
        // Each entry in data becomes one BleScanningData row. A null data list throws at the !!.
        val bleScanningRequestList = bleScanningDetails.data!!
        for (bleScanningData in bleScanningRequestList) {
            val bleScanningDetailList = BleScanningData()

            bleScanningDetailList.vehicleServerId = bleScanningData.vehicleId
            bleScanningDetailList.registration_no = bleScanningData.vehicleNo
            bleScanningDetailList.vehicleType = bleScanningData.vehicleType

            // The five slots, 0 to 4, are copied field by field. Each slot has pressure,
            // temperature, battery and event, in the same numbering that saveAllConnectedData
            // reads.
            bleScanningDetailList.pressure0 = bleScanningData.pressure0
            bleScanningDetailList.temperature0 = bleScanningData.temperature0
            bleScanningDetailList.battery0 = bleScanningData.battery0
            bleScanningDetailList.event0 = bleScanningData.event0

            bleScanningDetailList.pressure1 = bleScanningData.pressure1
            bleScanningDetailList.temperature1 = bleScanningData.temperature1
            bleScanningDetailList.battery1 = bleScanningData.battery1
            bleScanningDetailList.event1 = bleScanningData.event1

            bleScanningDetailList.pressure2 = bleScanningData.pressure2
            bleScanningDetailList.temperature2 = bleScanningData.temperature2
            bleScanningDetailList.battery2 = bleScanningData.battery2
            bleScanningDetailList.event2 = bleScanningData.event2

            bleScanningDetailList.pressure3 = bleScanningData.pressure3
            bleScanningDetailList.temperature3 = bleScanningData.temperature3
            bleScanningDetailList.battery3 = bleScanningData.battery3
            bleScanningDetailList.event3 = bleScanningData.event3

            bleScanningDetailList.pressure4 = bleScanningData.pressure4
            bleScanningDetailList.temperature4 = bleScanningData.temperature4
            bleScanningDetailList.battery4 = bleScanningData.battery4
            bleScanningDetailList.event4 = bleScanningData.event4

            // Rows are inserted one by one, so if one insert fails, the entries before it stay
            // stored.
            calvenexDao.insert(bleScanningDetailList)
        }
    }

    override fun getBleCloudLastUpdate(registration_no: String): BleScanningData? {
        // Reads the stored BLE row for this registration, or null when none exists.
        return calvenexDao.getBleCloudLastUpdate(registration_no)
    }

    override fun updateHudSyncFirmwareStatus(
        hudSyncing: Boolean,
        hudSyncSource: String,
        vehicleRegNo: String,
        hudFirmwareVersion: String,
        hudHardwareVersion: String
    ) {
        calvenexDao.updateHudSyncFirmwareStatus(hudSyncing,hudSyncSource,hudFirmwareVersion,hudHardwareVersion,vehicleRegNo)
    }

    override fun syncUnsyncedVehicles(vehiclesJSONArray: JsonArray): Single<AddMultipleVehicleResponse>{
        throw NotImplementedError("An operation is not implemented: not implemented")
    }


    override fun syncUnsyncedVehiclesConfigurations(vehiclesConfigurationsJSONArray: JsonArray): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun attachConnectedOnVehicle(
        obdDeviceId: String,
        vehicleServerID: String,
        vehicleRegNo: String,
        trackPodMacId: String,
        deviceType: String,
        isSyncHud: Boolean,
        hudSyncSource: String,
        isFromWidget: Boolean
    ): Single<AddOBDDeviceResponse> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }


    override fun getConnectedVehicles(): Flowable<List<Vehicle>> {
        // The query gets the current user id and the device types "OBD" and "TRACKPOD".
        return calvenexDao.getConnectedVehicles(userID, "OBD", "TRACKPOD")
    }

    override fun getHudVehicles(): Flowable<List<Vehicle>> {
        // The query gets the current user id and the device type "HUD_BLE".
        return calvenexDao.getHudVehicles(userID, "HUD_BLE")
    }

    override fun removeObdFromVehicle(deviceId: String, vehicleRegNo: String): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun getNonConnectedDevice(): Flowable<List<Vehicle>> {
        return calvenexDao.getNonConnectedVehicle(userID)
    }

    override fun deleteSharedVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun transferVehicle(receiverEmail: String, vehicleServerID: String): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun assignConnectedToVehicle(
        vehicleRegNo: String,
        obdDeviceId: String,
        deviceType: String,
        isHudSyncStatus: Boolean,
        connectedKitType: String,
        deviceMacId: String,
        isFromBanner: Boolean,
        hudSyncSource: String
    ) {
        // The DAO takes isHudSyncStatus before deviceType, which is a different order from this
        // method's parameters, so the arguments must stay in this order.
        calvenexDao.assignConnectedToVehicle(
            vehicleRegNo, obdDeviceId, isHudSyncStatus, deviceType,
            connectedKitType, deviceMacId, isFromBanner, hudSyncSource
        )
    }

    override fun updateAlertIntervalDetails(alertType: String, alertTime: String): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun deleteAlert(id: Array<Long>) {
      // Alerts are deleted by their local ids in one DAO call.
      calvenexDao.deleteNotification(id)
    }

    override fun deleteAlertFromServer(alert: Array<String>): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun getAllAlert(dataType: String, alertType: Array<String>): Flowable<List<Alert>> {

        // The literal "All" selects every alert of the user and ignores alertType. Any other value
        // filters the user's alerts by the given alert types.
        return if (dataType == "All") {
            calvenexDao.getAllAlerts(userID)
        } else{
            calvenexDao.getNotification(userID,alertType)
        }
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
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun updateOverSpeedDetails(
        vehicleId: String,
        threshold: Int,
        speed: Int,
        deviceType: String,
        ovrSpdAlert: Boolean
    ): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun updateOverSpeedtoLocal(
        vehicleRegNo: String,
        ovrSpd: Int,
        ovrSpdThreh: Int,
        ovrSpdAlert: Boolean,
        withMultiple: Boolean
    ) {
        calvenexDao.updateOverSpeedtoLocal(vehicleRegNo,ovrSpd,ovrSpdThreh,ovrSpdAlert,withMultiple)
    }

    override fun addReminderAlarms(reminderAlarms: List<ReminderAlarm>): List<Long> {
        // Returns the new row ids in the order of the alarms passed in.
        return calvenexDao.addReminderAlarms(reminderAlarms)
    }

    override fun getVehicleDailyDistance(
        vehicleId: String,
        deviceType: String
    ): Flowable<List<DailyDistanceDetails>>{
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun getVehicleTripDetails(
        vehicleServerId: String,
        startDate: String,
        endDate: String
    ): Flowable<List<TripDataDetails>>{
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun getTripRouteDetails(
        deviceId: String,
        tripStartTime: String,
        tripEndTime: String,
        deviceType: String
    ): Flowable<List<TripRouteData>>{
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun swapVehicleTyresConfigurations(
        vehiclesConfigurationsJSONArray: JsonArray,
        vehicleServerID: String
    ): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun shareVehicle(receiverEmail: String, vehicleServerIDs: List<String>): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun sendOBDConfigCommand(
        deviceId: String,
        command: String,
        commandStatus: String,
        commandDate: String
    ): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun sendTrackPodCommand(
        functionCode: String,
        deviceId: String,
        command: String,
        commandStatus: String,
        commandDate: String
    ): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun sendPermissionSettings(permission: PermissionSettings): Single<ApiResponse> {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    override fun validateProduct(productQRCode: String, registrationNo: String): Single<ProductValidationResponse> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun getHdbAlertDetails(deviceId: String): Flowable<List<HDBAlerts>> {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun getTripDetails(deviceId: String): Flowable<List<TripDataDetails>>{
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun saveTreadDepth(treadDepth: TreadDepth) {
        // A single tread depth reading is inserted, and the overload below inserts a list in one
        // call.
        calvenexDao.insert(treadDepth)
    }

    override fun saveTreadDepth(treadDepths: List<TreadDepth>) {
        calvenexDao.insert(treadDepths)
    }

    override fun updateReminderDetails1(reminderDetails: ReminderDetails) {
        // Only sync status 1 moves to 2 before the reminder is written, the same rule used for
        // services, refuels and expenses.
        if (reminderDetails.syncStatus==1){
            reminderDetails.syncStatus=2
        }
        calvenexDao.updateReminder(reminderDetails)
    }

    override fun updateReminderLocally(reminderDetails: ReminderDetails) {
        // The reminder is written with its sync status unchanged, unlike updateReminderDetails1.
        calvenexDao.updateReminder(reminderDetails)
    }

    fun updateRemindersDetails(remindersDetails: List<ReminderDetails>){
        for (reminderDetail in remindersDetails) {
            // Each server reminder is matched to a local one by server id. A null serverID throws
            // at the !!.
            val reminder = calvenexDao.getReminderDetatils(reminderDetail.serverID!!)
            if(reminder!=null) {
                // The local fired flag and row id are copied onto the server copy, so the batch
                // update targets the existing row and keeps the record of whether the notification
                // already fired.
                reminderDetail.isReminderNotificationFired=reminder.isReminderNotificationFired
                reminderDetail.id=reminder.id
            }
        }
        // All items are sent in one update call, including those that had no local match.
        calvenexDao.updateReminders(remindersDetails)
    }

    override fun saveQRCodes(tagQrCodes: List<TagQRCode>) {

    }

    override fun getTpmsProduct(tagID: String): TpmsProduct {
        return calvenexDao.getTpmsProduct(tagID)
    }

    override fun deleteVehicleLocally(vehicleServerID: String) {
        // The vehicle is removed by its server id, not by local id or registration.
        calvenexDao.deleteVehicleUsingServerID(vehicleServerID)
    }

    override fun getQRCodes(): Flowable<List<TpmsProductWithTags>> {
        // Returns the current user's TPMS products together with their tags.
        return calvenexDao.getTpmsProducts(userID)

    }

    override fun saveTpmsProduct(tpmsProduct: TpmsProduct) {
        // An insert result of -1 is taken to mean the product is already stored.
        val tpmsRowID=calvenexDao.insertTpmsProduct(tpmsProduct)

        // The product's tags are inserted whether the product row is new or not. Null tags throw
        // at the !!.
        calvenexDao.insertQrCodes(tpmsProduct.tags!!)
        val mappingList=ArrayList<UserQRCodeMapping>()
        val userID=userID
        // Only a newly inserted product gets a user mapping.
        if(tpmsRowID!=-1L) {
            val qrCodeMapping=UserQRCodeMapping()
            qrCodeMapping.tpmsProductID=tpmsProduct.productId
            qrCodeMapping.userID=userID
            mappingList.add(qrCodeMapping)
        }


        // The mapping insert is called even when the list is empty.
        calvenexDao.insertQrCodesMapping(mappingList.toList())
    }

    /**
     * Replaces the stored products and QR codes with the given list and maps the products to the
     * current user. Products and tags are first flattened into two lists, so each table is written
     * in one call.
     */
    override fun saveTpmsProducts(tpmsProducts: List<TpmsProductWithTags>) {
        val tpmsProductList=ArrayList<TpmsProduct>()
        val tagList=ArrayList<TagQRCode>()
        for (tagsMetadata in tpmsProducts) {
            tpmsProductList.add(tagsMetadata.tpmsProduct)
            tagList.addAll(tagsMetadata.tags)
        }
        // The steps run in this order: stored products are deleted and the new products inserted,
        // then stored QR codes are deleted and the new tags inserted.
        calvenexDao.deleteTpmsProducts()

        val tpmsProductRowIDs=calvenexDao.insertTpmsProducts(tpmsProductList)

        calvenexDao.deleteQrCodes()

        calvenexDao.insertQrCodes(tagList)
        val mappingList=ArrayList<UserQRCodeMapping>()
        val userID=userID
        var index=-1
        // The row ids line up with tpmsProducts by position. An id of -1 updates the existing user
        // mapping for that product, and any other id adds a new mapping.
        for (tpmsProductRowID in tpmsProductRowIDs) {
            index++
            if(tpmsProductRowID!=-1L) {
                val qrCodeMapping=UserQRCodeMapping()
                qrCodeMapping.tpmsProductID=tpmsProducts[index].tpmsProduct.productId
                qrCodeMapping.userID=userID
                mappingList.add(qrCodeMapping)
            }else {
                calvenexDao.updateUserTPMSProductMapping(tpmsProducts[index].tpmsProduct.productId,userID)

            }
        }



        // The mapping insert is skipped when no product row was new.
        if(mappingList.isNotEmpty()) {
            calvenexDao.insertQrCodesMapping(mappingList.toList())
        }
    }

    override fun deleteConfigurations() {
    }

    override fun addConversionUnit(conversionUnit: ConversionUnit) {
        // Inserts the unit row as given. getConversionUnit below reads a single unit back, or null
        // when none is stored.
        calvenexDao.insert(conversionUnit)
    }

    override fun getConversionUnit(): ConversionUnit? {
        return calvenexDao.getConversionUnit()
    }

    /**
     * Returns the name of the first type whose vehicleID equals the given id, or "Car" when none
     * matches. Example: id "2" with entries ("1", "Car") and ("2", "Bike") gives "Bike", and id
     * "9" gives "Car".
     */
    fun getVehicleType(vehicleTypeId: String?, vehicleTypes: List<VehicleType>): String {
        val vehicleTypesFiltered = vehicleTypes.filter {
            it.vehicleID==vehicleTypeId
        }
        for (type in vehicleTypesFiltered) {
            // The loop returns on its first pass, so only the first match counts when several
            // types share an id.
            return type.vehicleType

        }

        return "Car"
    }


}
