/*
 * Keeps the app's vehicle, tyre, alert, reminder, refuel, expense and service data in the local
 * database by handing calls to CalvenexDao, and serves as the local implementation of
 * CalvenexDataSource. Reads and writes scoped to a user take the current user ID from
 * AppPreferences through getUserID, so addUser, which stores that ID, must run before them.
 * Preferences also remember the favourite, widget-selected and widget-notification vehicles, and
 * the methods that change those flags clear the remembered vehicle before marking the new one. The
 * longest path, saveAllConnectedData, turns the first cloud sensor record into per-tyre readings
 * and persists them as TyreDetectionEvent rows through saveTyreDetectionEvent.
 */
package com.selvivan.calvenex.data.repository.local

import com.google.gson.JsonArray
import com.selvivan.data.database.model.ExpenseDetails
import com.selvivan.data.database.model.HistoryDetails
import com.selvivan.data.database.model.RefuelDetails
import com.selvivan.data.database.model.ReminderDetails
import com.selvivan.data.database.model.ServicesDetails
import com.selvivan.calvenex.data.database.CalvenexDao
import com.selvivan.calvenex.data.database.model.Alert
import com.selvivan.calvenex.data.database.model.BleScanningData
import com.selvivan.calvenex.data.database.model.ConversionUnit
import com.selvivan.calvenex.data.database.model.GlobalConfiguration
import com.selvivan.calvenex.data.database.model.ReminderAlarm
import com.selvivan.calvenex.data.database.model.Rotation
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.TagConfigurationData
import com.selvivan.calvenex.data.database.model.TagConfigurationMapping
import com.selvivan.calvenex.data.database.model.TagQRCode
import com.selvivan.calvenex.data.database.model.TpmsProduct
import com.selvivan.calvenex.data.database.model.TpmsProductWithTags
import com.selvivan.calvenex.data.database.model.TreadDepth
import com.selvivan.calvenex.data.database.model.TyreDetectionEvent
import com.selvivan.calvenex.data.database.model.User
import com.selvivan.calvenex.data.database.model.UserQRCodeMapping
import com.selvivan.calvenex.data.database.model.UserVehiclesMapping
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.database.model.VehicleManufacturer
import com.selvivan.calvenex.data.database.model.VehicleModel
import com.selvivan.calvenex.data.database.model.VehicleType
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexDataSource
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
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.utility.Constants
import com.selvivan.calvenex.ui.utility.Utility
import com.selvivan.calvenex.ui.viewVehicle.ble.Reading

import io.reactivex.Flowable
import io.reactivex.Single

import java.io.File

import javax.inject.Inject

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.Flow

import timber.log.Timber

/**
 * Built by the dependency injector with the DAO as its one constructor argument; every database
 * access below goes through that DAO, and the preferences field is injected into a lateinit
 * property after construction.
 */
class CalvenexLocalDataSource @Inject constructor(
    private val calvenexDao: CalvenexDao) : CalvenexDataSource {

    /**
     * Holds the stored user ID and the registration numbers of the favourite and widget vehicles.
     * Because it is lateinit, a call that reaches getUserID or any preference read before
     * injection has finished throws UninitializedPropertyAccessException rather than returning a
     * default.
     */
    @Inject lateinit var appPreferences: AppPreferences

    /**
     * Passes the given strings straight to the DAO's array overload. Unlike the no-argument
     * deleteVehicles below, it does not narrow the delete to the current user.
     */
    fun deleteVehicles(vehicles: Array<String>) {
        calvenexDao.deleteVehicles(vehicles)
    }

    /**
     * Deletes by the current user ID read from preferences. With no user saved, getUserID yields
     * 0, and that value goes to the DAO.
     */
    override fun deleteVehicles() {
        calvenexDao.deleteVehicles(getUserID())
    }

    override fun getAllVehicleTypes(): Flowable<List<VehicleType>> {
        return calvenexDao.getAllVehicleTypes()
    }

    /**
     * Hands the whole list to the DAO in one call; how rows that already exist are handled is
     * decided by the DAO's insert.
     */
    override fun saveAllVehicleTypes(vehicleTypes: List<VehicleType>) {
        calvenexDao.insertVehicleTypes(vehicleTypes)
    }

    override fun getVehiclesManufacturer(vehicleGroup: String): Flowable<List<VehicleManufacturer>> {
        TODO("Not yet implemented")
    }

    override fun getVechicleManufacturerModels(isRemote: Boolean, manufacturerID: String): Flowable<List<VehicleModel>> {
        TODO("Not yet implemented")
    }

    override fun getDealerDetailsByCustomerCode(dealerCode: String): Flowable<DealerShopDetailsResponse> {
        TODO("Not yet implemented")
    }

    override fun getSearchDealerDistrictList(districtName: String): Flowable<DealerDistrictDetailsResponse> {
        TODO("Not yet implemented")
    }

    override fun getDealerDetails(districtId: String, dealerName: String): Flowable<DealerShopDetailsResponse> {
        TODO("Not yet implemented")
    }

    override fun validateProduct(productQRCode: String, registrationNo: String): Single<ProductValidationResponse> {
        TODO("not implemented")
    }

    override fun assignConnectedToVehicle(vehicleRegNo: String, obdDeviceId: String, deviceType: String,
                                          deviceStatus: Boolean, connectedKitType: String, deviceMacId: String,
                                          hudSyncStatus: Boolean, hudSyncSource: String) {
        // The DAO takes deviceStatus before deviceType, while this method's parameters list
        // deviceType first, so the call reorders those two. Keep this argument order if either
        // signature changes, since both are typed differently and a swap would not compile, but
        // the string arguments around them would.
        calvenexDao.assignConnectedToVehicle(vehicleRegNo, obdDeviceId, deviceStatus, deviceType, connectedKitType, deviceMacId, hudSyncStatus, hudSyncSource)
    }

    override fun assignTPMSToVehicle(vehicleRegNo: String, tpmsCode: String, smartTyreVehicleStatus: Boolean) {
        // Debug log through Timber with the registration number and the product code, written
        // before the DAO update.
        Timber.d("Tpms product code  " + vehicleRegNo + " " + tpmsCode)
        // Writes the TPMS code and smart tyre status against the vehicle found by registration
        // number.
        calvenexDao.assignTPMSToVehicle(vehicleRegNo, tpmsCode, smartTyreVehicleStatus)
    }

    override fun attachConnectedOnVehicle(
        obdDeviceId: String,
        vehicleServerID: String,
        vehicleRegNo: String,
        trackPodMacId: String,
        deviceType: String,
        hudSyncStatus: Boolean,
        hudSyncSource: String,
        isReplaceDevice: Boolean
    ): Single<AddOBDDeviceResponse> {
        TODO("Not yet implemented")
    }

    override fun getTagConfiguration(tagID: String): TagConfiguration? {
        // Returns null when the DAO finds no configuration for this tag ID.
        return calvenexDao.getTagConfigurations(tagID)
    }

    override fun getLastTwoTreadDepthsForAllTyres(registrationNo: String): Flowable<List<TreadDepth>>{
        // Returns the DAO's Flowable for the given registration number unchanged; choosing the
        // last two readings per tyre is done in the DAO query.
        return calvenexDao.getLastTwoTreadDepthsForAllTyres(registrationNo)
    }

    override fun getBleDataFromCloud(vehicleServerID: String):
            Flowable<List<BleScanningDetails>> {
        TODO("not implemented")
    }

    /**
     * Turns each entry of the request into one BleScanningData row and inserts the rows one by
     * one, so an empty list inserts nothing and a failure part way leaves the earlier rows
     * written.
     */
    override fun addBleDataToLocal(bleScanningDetails: BleScanningRequest) {
        // The non-null assertion throws a NullPointerException when the request carries no data
        // list.
        val mList = bleScanningDetails.data!!
        for (each in mList) {
            // Fields are copied one to one: vehicle ID, number and type, then pressure,
            // temperature, battery and event for each of the five numbered slots 0 to 4.
            val data = BleScanningData()
            data.vehicleServerId = each.vehicleId
            data.registration_no = each.vehicleNo
            data.vehicleType = each.vehicleType
            data.pressure0 = each.pressure0
            data.temperature0 = each.temperature0
            data.battery0 = each.battery0
            data.event0 = each.event0
            data.pressure1 = each.pressure1
            data.temperature1 = each.temperature1
            data.battery1 = each.battery1
            data.event1 = each.event1
            data.pressure2 = each.pressure2
            data.temperature2 = each.temperature2
            data.battery2 = each.battery2
            data.event2 = each.event2
            data.pressure3 = each.pressure3
            data.temperature3 = each.temperature3
            data.battery3 = each.battery3
            data.event3 = each.event3
            data.pressure4 = each.pressure4
            data.temperature4 = each.temperature4
            data.battery4 = each.battery4
            data.event4 = each.event4
            // One insert per entry, inside the loop.
            calvenexDao.insert(data)
        }
    }

    override fun getBleCloudLastUpdate(registration_no: String): BleScanningData? {
        // Nullable result: null when the DAO has no BLE row for this registration number.
        return calvenexDao.getBleCloudLastUpdate(registration_no)
    }

    override fun getCloudAlerts(deviceID: String): Flowable<List<AlertsData>> {
        TODO("not implemented")
    }

    override fun getTripDetails(deviceId: String): Flowable<List<TripDataDetails>> {
        TODO("not implemented")
    }

    override fun getTripRouteDetails(
        deviceId: String,
        tripStartTime: String,
        tripEndTime: String,
        deviceType: String
    ): Flowable<List<TripRouteData>> {
        TODO("not implemented")
    }

    override fun getObdDetails(deviceId: String, dataType: String): Flowable<OBDDataResponse> {
        TODO("not implemented")
    }

    override fun getHdbAlertDetails(deviceId: String): Flowable<List<HDBAlerts>> {
        TODO("not implemented")
    }

    /**
     * Stamps the alert with the current user ID before inserting, so the user-scoped alert queries
     * further down can return it.
     */
    override fun insertAlert(alert: Alert) {
        alert.setUserId(getUserID())
        calvenexDao.insert(alert)
    }

    override fun getAllAlert(dataType: String, alertType: Array<String>): Flowable<List<Alert>> {
        // Only the exact, case-sensitive value "All" returns every alert of the user; any other
        // dataType, including "all" or an empty string, filters by the alertType array through
        // getNotification.
        return when (dataType) {
            "All" -> {
                calvenexDao.getAllAlerts(getUserID())
            }
            else -> {
                calvenexDao.getNotification(getUserID(), alertType)
            }

        }

    }

    /**
     * Converts cloud alerts into local Alert rows for the current user and inserts each one as
     * soon as it is built. Any exception inside the loop propagates, leaving the alerts processed
     * before it in the database.
     */
    override fun addAlertDataToLocal(alertsData: List<AlertsData>) : Boolean {
        for (each in alertsData) {
            val alert = Alert()
            alert.setUserId(getUserID())
            alert.vehicleRegNo = each.title
            alert.tyrePosition = each.tirePosition
            // A type shorter than three characters and not empty is parsed as the alert type, so
            // "4" gives 4 and "12" gives 12; a type of three or more characters, such as "123", or
            // an empty one gives 6. A null type throws at the non-null assertion, and a short
            // non-numeric value such as "ab" makes parseInt throw NumberFormatException.
            alert.alertType = if (each.type!!.length < 3 && each.type != "") {
                Integer.parseInt(each.type!!)
            } else {
                6
            }
            // Both timestamps come from the same createdAt value: timeStamp through the local
            // date-time conversion, asserted non-null, and updateTimeStamp through the cloud
            // variant. A null createdAt throws at either assertion.
            alert.timeStamp = Utility.convertUTCtoLocalDateTime(each.createdAt!!)!!
            alert.updateTimeStamp = Utility.convertUTCtoLocalDateTimeCloud(each.createdAt!!)
            // Alerts copied from the cloud are stored as already viewed.
            alert.isViewed = true
            // The stored message is the tag value, a newline, then the body.
            alert.alertMsg = each.tagValue + "\n" + each.body
            // Keeps the cloud record's ID alongside the local row.
            alert.notificationServerId = each._id
            calvenexDao.insert(alert)
        }
        // Reports true once the loop ends; failures surface as exceptions, not as a false return.
        return true
    }

    override fun sendBleDataToCloud(bleScanningDetails: BleScanningRequest): Single<ApiResponse> {
        TODO("not implemented")
    }

    override fun getHistoryDetails(vehicleRegNo: String, pageNo: Int, refreshFromServer: Boolean): Flowable<List<HistoryDetails>> {
        // Returns the DAO's Flowable for the registration number as is.
        return calvenexDao.getHistoryDetails(vehicleRegNo)
    }

    override fun getRefuelingDetails(vehicleRegNo: String, pageNo: Int, refreshFromServer: Boolean): Flowable<List<HistoryDetails>> {
        // The DAO call here returns a plain list, run on the calling thread at the moment this
        // method is called, not at subscription. Wrapping it with fromIterable, toList and
        // toFlowable gives a Flowable that emits that one list and then completes.
        return Flowable.fromIterable(calvenexDao.getRefuelingDetails(vehicleRegNo))
            .toList().toFlowable()
    }

    override fun getExpenseDetails(vehicleRegNo: String, pageNo: Int, filterID: Int, refreshFromServer: Boolean): Flowable<List<HistoryDetails>> {
        // Same wrapping as getRefuelingDetails; the filter ID is passed to the DAO query alongside
        // the registration number.
        return Flowable.fromIterable(calvenexDao.getExpenseDetails(vehicleRegNo, filterID))
            .toList().toFlowable()
    }

    override fun getServicesDetails(vehicleRegNo: String, pageNo: Int): Flowable<List<HistoryDetails>> {
        // Page numbers start at 1 and each page is ten rows: the offset is (pageNo - 1) * 10, so
        // page 1 gives 0 and page 3 gives 20. The list is fetched synchronously and wrapped into a
        // Flowable that emits once.
        return Flowable.fromIterable(calvenexDao.getServicesDetails(vehicleRegNo, (pageNo - 1) * 10))
            .toList().toFlowable()
    }

    override fun getRefuelingInfo(id: Long): Flowable<List<RefuelDetails>> {
        // The refuel, expense and service info reads select by local row ID and return the DAO's
        // Flowable unchanged.
        return calvenexDao.getRefuelingInfo(id)
    }

    override fun getExpenseInfo(id: Long): Flowable<List<ExpenseDetails>> {
        return calvenexDao.getExpenseInfo(id)
    }

    override fun getServicesInfo(id: Long): Flowable<List<ServicesDetails>> {
        return calvenexDao.getServicesInfo(id)
    }

    /**
     * New records are written with syncStatus 0 before the insert, whatever value the caller set.
     * The returned value is the DAO's insert result for the new row.
     */
    override fun addRefuelDetails(refuelDetails: RefuelDetails): Long {
        refuelDetails.syncStatus = 0
        return calvenexDao.insertRefuelDetails(refuelDetails)
    }

    /**
     * Same insert rule as refuel records: syncStatus is forced to 0 first.
     */
    override fun addExpenseDetails(expenseDetails: ExpenseDetails): Long {
        expenseDetails.syncStatus = 0
        return calvenexDao.insertExpenseDetails(expenseDetails)
    }

    /**
     * Same insert rule: syncStatus forced to 0, then the DAO's insert result is returned.
     */
    override fun addServicesDetails(servicesDetails: ServicesDetails): Long {
        servicesDetails.syncStatus = 0
        return calvenexDao.insertServicesDetails(servicesDetails)
    }

    /**
     * Same insert rule for reminders.
     */
    override fun addReminderDetails(reminderDetails: ReminderDetails): Long {
        reminderDetails.syncStatus = 0
        return calvenexDao.insertReminderDetails(reminderDetails)
    }

    /**
     * Edits move a record with syncStatus 1 to 2; a record at 0 stays 0 and one at 2 stays 2. So a
     * record never marked 1 keeps its value through any number of edits.
     */
    override fun updateRefuelDetails(refuelDetails: RefuelDetails) {
        if (refuelDetails.syncStatus == 1) {
            refuelDetails.syncStatus = 2
        }
        calvenexDao.updateRefueling(refuelDetails)
    }

    /**
     * Same status step for expenses: 1 becomes 2, other values are kept, then the row is updated.
     */
    override fun updateExpeseDetails(expenseDetails: ExpenseDetails) {
        if (expenseDetails.syncStatus == 1) {
            expenseDetails.syncStatus = 2
        }
        calvenexDao.updateExpense(expenseDetails)
    }

    /**
     * Same status step for service records before the DAO update.
     */
    override fun updateServicesDetails(servicesDetails: ServicesDetails) {
        if (servicesDetails.syncStatus == 1) {
            servicesDetails.syncStatus = 2
        }
        calvenexDao.updateServices(servicesDetails)
    }

    /**
     * Same status step for reminders: 1 becomes 2, then the reminder row is updated.
     */
    override fun updateReminderDetails1(reminderDetails: ReminderDetails) {
        if (reminderDetails.syncStatus == 1) {
            reminderDetails.syncStatus = 2
        }
        calvenexDao.updateReminder(reminderDetails)
    }

    /**
     * Writes the reminder without touching syncStatus, unlike updateReminderDetails1, so whatever
     * status the caller holds is stored.
     */
    override fun updateReminderLocally(reminderDetails: ReminderDetails) {
        calvenexDao.updateReminder(reminderDetails)
    }

    override fun deleteServicesDetails(id: Long, serverID: String?) {
        // Deletes by the local row ID only.
        calvenexDao.deleteServicesDetails(id)
    }

    /**
     * Reminders are read for the current user ID from preferences.
     */
    override fun getAllReminders(refreshFromServer: Boolean): Flowable<List<ReminderDetails>> {
        val userID = getUserID()
        return calvenexDao.getAllReminders(userID)
    }

    override fun getReminderDetails(vehicleRegNo: String): Flowable<List<ReminderDetails>> {
        // Reminders for one vehicle are selected by registration number, not by user.
        return calvenexDao.getReminderDetails(vehicleRegNo)
    }

    override fun getReminderInfo(id: Long): Flowable<List<ReminderDetails>> {
        return calvenexDao.getReminderInfo(id)
    }

    override fun getRequiredPressure(registrationNo: String): Int {
        // The DAO returns the required pressure for the vehicle as an Int.
        return calvenexDao.getRequiredPressure(registrationNo)
    }

    override fun getAllAlerts(registrationNo: String): Flowable<List<Alert>> {
        // Reads the alert data of the current user from preferences.
        return calvenexDao.getAllAlertData(getUserID())
    }

    override fun getTyreDetectionEvent(tagID: String): TyreDetectionEvent? {
        // Null when no event has been stored for this tag; saveAllConnectedData uses this to
        // choose between creating and reusing an event.
        return calvenexDao.getTyreDetectionEvent(tagID)
    }

    override fun getTyreConfiguration(registrationNo: String, tyrePosition: String): TagConfiguration? {
        // Looks a configuration up by vehicle and tyre position; saveConfiguration uses this
        // overload to find a configuration already occupying the same position.
        return calvenexDao.getTyreConfiguration(registrationNo, tyrePosition)
    }

    override fun getConfigurations(registrationNo: String): List<TagConfiguration> {
        // Returns a plain list, read synchronously; saveAllConnectedData iterates over this list
        // for one vehicle.
        return calvenexDao.getConfigurations(registrationNo)
    }

    override fun getVehiclesCount(): Int {
        // Counts the vehicles linked to the current user.
        return calvenexDao.getVehiclesCount(getUserID())

    }

    override fun updateVehicleOdometerReading(vehicle: Vehicle) {
        // Writes the whole vehicle row through the DAO's update, so every field of the passed
        // object is stored, not just the odometer.
        calvenexDao.update(vehicle)

    }

    override fun addVehicleRequest(vehicle: Vehicle): Single<AddVehicleResponse> {
        TODO("not implemented")
    }

    override fun getCloudDataForWidget(deviceId: String, dataType: String, vehicleType: String,
                                       isConnectedAttache: Boolean, deviceType: String):
            Flowable<List<ObdDataDetails>> {
        TODO("Not yet implemented")
    }

    /**
     * Uses only the first record of the list. For each tyre configuration of that record's vehicle
     * it picks one numbered slot by position: on a bike TYRE_1A reads slot 0 and TYRE_2A slot 1;
     * on other types TYRE_1A, 1B, 2A, 2B and 3A read slots 0 to 4 in that order. Positions without
     * a case are skipped. Note that TYRE_2A means slot 1 on a bike but slot 2 otherwise.
     */
    override fun saveAllConnectedData(bbdDataDetails: List<ObdDataDetails>, vehicleType: String,
                                      isConnectedAttache: Boolean, deviceType: String) {
        // An empty list returns here, before any indexing of element 0, and writes nothing.
        if (bbdDataDetails.isEmpty()) {
            return
        }
        // Each tyre's sensor data is stored as "pressure,temperature,battery"; when the incoming
        // reading has no pressure, the last stored reading is shown instead.
        for (configuration in calvenexDao.getConfigurations(bbdDataDetails[0].vehicleNo ?: "")) {
            // The bike check compares the string against the name of the BIKE enum constant; any
            // other vehicleType string, including a differently cased one, takes the second
            // branch.
            if (vehicleType == com.selvivan.calvenex.ui.addvehicles.data.VehicleType.BIKE.toString()) {
                when (configuration.tyrePosition) {
                    TyrePosition.TYRE_1A.toString() -> {
                        // A non-empty pressure for the slot means a fresh reading; an empty one
                        // falls through to reusing the stored event. A null pressure throws at the
                        // non-null assertion.
                        if (bbdDataDetails[0].pressure0!!.isNotEmpty()) {
                            // Battery is parsed as a float and rounded to the nearest Int, so
                            // "87.6" gives 88; an empty battery gives 0.
                            var battery = if (bbdDataDetails[0].battery0!!.isNotEmpty()) {
                                bbdDataDetails[0].battery0!!.toFloat().roundToInt()
                            } else {
                                0
                            }
                            // Pressure starts at Constants.OVR_RANGE and is replaced by the
                            // rounded value when the slot has one, so "31.5" gives 32.
                            var pressure = Constants.OVR_RANGE
                            if (bbdDataDetails[0].pressure0!!.isNotEmpty()) {
                                pressure = bbdDataDetails[0].pressure0!!.toFloat().roundToInt()
                            }
                            // Temperature stays at Constants.OVR_RANGE when empty or exactly "0";
                            // otherwise it is rounded, so "28.4" gives 28. A value such as "0.0"
                            // is not equal to "0" and is stored as 0.
                            var temperature = Constants.OVR_RANGE
                            if (bbdDataDetails[0].temperature0!!.isNotEmpty()) {
                                temperature = if (bbdDataDetails[0].temperature0!! == "0") {
                                    Constants.OVR_RANGE
                                } else {
                                    bbdDataDetails[0].temperature0!!.toFloat().roundToInt()
                                }
                            }
                            // The device timestamp is the default. The slot's own time replaces it
                            // when present, unless the record came through a connected attache
                            // with device type "HUD_BLE"; only that combination keeps the device
                            // time.
                            var timeStamp = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].deviceDateTime!!)
                            if (!isConnectedAttache || deviceType != "HUD_BLE") {
                                if (!bbdDataDetails[0].dateTime0.isNullOrEmpty()) {
                                    timeStamp = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].dateTime0 ?: bbdDataDetails[0].deviceDateTime!!)
                                }
                            }
                            // One event row per tag ID holds the tyre's last reading as the text
                            // "pressure,temperature,battery".
                            var tyreDetectionEvent = calvenexDao.getTyreDetectionEvent(configuration.tagID)
                            // When an event exists and the date helper returns true for the new
                            // and stored timestamps, the stored timestamp and values win over the
                            // incoming ones. The stored text is split in pressure, temperature,
                            // battery order, so "32,40,90" gives pressure 32, temperature 40 and
                            // battery 90.
                            if (tyreDetectionEvent != null && Utility.getDateDiffernceBetweenTwoDates(timeStamp!!, tyreDetectionEvent.timeStamp)) {
                                timeStamp = tyreDetectionEvent.timeStamp
                                val sensorData = tyreDetectionEvent.sensorData.split(",")
                                if (sensorData.isNotEmpty()) {
                                    pressure = sensorData[0].toInt()
                                    temperature = sensorData[1].toInt()
                                    battery = sensorData[2].toInt()
                                }
                            }
                            // With no stored event a new one is created for this tag;
                            // saveTyreDetectionEvent decides between insert and update by the
                            // event's id.
                            if (tyreDetectionEvent == null) {
                                tyreDetectionEvent = TyreDetectionEvent()
                                tyreDetectionEvent.tagID = configuration.tagID
                            }
                            // The event is rewritten with the chosen values and dataType 1, and
                            // the same values go into the configuration's reading. Reading takes
                            // battery first, then pressure, then temperature.
                            tyreDetectionEvent.sensorData = "$pressure,$temperature,$battery"
                            tyreDetectionEvent.timeStamp = timeStamp!!
                            tyreDetectionEvent.dataType = 1
                            configuration.tireReading = Reading(battery, pressure, temperature, 1, timeStamp)
                            saveTyreDetectionEvent(tyreDetectionEvent)
                        } else {
                            // No fresh pressure: the last stored event for the tag is shown
                            // instead, with its own timestamp and unchanged values, and saved
                            // again with dataType 1. If nothing was ever stored for the tag, the
                            // tyre gets no reading.
                            val tyreDetectionEvent = calvenexDao.getTyreDetectionEvent(configuration.tagID)
                            if (tyreDetectionEvent != null) {
                                val sensorData = tyreDetectionEvent.sensorData.split(",")
                                if (sensorData.isNotEmpty()) {
                                    val pressure = sensorData[0].toInt()
                                    val temperature = sensorData[1].toInt()
                                    val battery = sensorData[2].toInt()
                                    tyreDetectionEvent.sensorData = "$pressure,$temperature,$battery"
                                    tyreDetectionEvent.dataType = 1
                                    configuration.tireReading = Reading(battery, pressure, temperature, 1, tyreDetectionEvent.timeStamp)
                                    saveTyreDetectionEvent(tyreDetectionEvent)
                                }
                            }
                        }
                    }
                    // On a bike the second tyre reads slot 1 fields, with the same parsing and
                    // fallback rules as the first tyre.
                    TyrePosition.TYRE_2A.toString() -> {
                        if (bbdDataDetails[0].pressure1!!.isNotEmpty()) {
                            var battery = if (bbdDataDetails[0].battery1!!.isNotEmpty()) {
                                bbdDataDetails[0].battery1!!.toFloat().roundToInt()
                            } else {
                                0
                            }
                            var pressure = Constants.OVR_RANGE
                            if (bbdDataDetails[0].pressure1!!.isNotEmpty()) {
                                pressure = bbdDataDetails[0].pressure1!!.toFloat().roundToInt()
                            }
                            var temperature = Constants.OVR_RANGE
                            if (bbdDataDetails[0].temperature1!!.isNotEmpty()) {
                                temperature = if (bbdDataDetails[0].temperature1!! == "0") {
                                    Constants.OVR_RANGE
                                } else {
                                    bbdDataDetails[0].temperature1!!.toFloat().roundToInt()
                                }
                            }
                            // Same timestamp choice as above, with the slot 1 time.
                            var timeStamp = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].deviceDateTime!!)
                            if (!isConnectedAttache || deviceType != "HUD_BLE") {
                                if (!bbdDataDetails[0].dateTime1.isNullOrEmpty()) {
                                    timeStamp = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].dateTime1 ?: bbdDataDetails[0].deviceDateTime!!)
                                }
                            }
                            var tyreDetectionEvent = calvenexDao.getTyreDetectionEvent(configuration.tagID)
                            if (tyreDetectionEvent != null && Utility.getDateDiffernceBetweenTwoDates(timeStamp!!, tyreDetectionEvent.timeStamp)) {
                                timeStamp = tyreDetectionEvent.timeStamp
                                val sensorData = tyreDetectionEvent.sensorData.split(",")
                                if (sensorData.isNotEmpty()) {
                                    pressure = sensorData[0].toInt()
                                    temperature = sensorData[1].toInt()
                                    battery = sensorData[2].toInt()
                                }
                            }
                            if (tyreDetectionEvent == null) {
                                tyreDetectionEvent = TyreDetectionEvent()
                                tyreDetectionEvent.tagID = configuration.tagID
                            }
                            // Stored text and reading are built in the same order as for the first
                            // tyre.
                            tyreDetectionEvent.sensorData = "$pressure,$temperature,$battery"
                            tyreDetectionEvent.timeStamp = timeStamp!!
                            tyreDetectionEvent.dataType = 1
                            configuration.tireReading = Reading(battery, pressure, temperature, 1, timeStamp)
                            saveTyreDetectionEvent(tyreDetectionEvent)
                        } else {
                            // Same fallback to the stored event when slot 1 has no pressure.
                            val tyreDetectionEvent = calvenexDao.getTyreDetectionEvent(configuration.tagID)
                            if (tyreDetectionEvent != null) {
                                val sensorData = tyreDetectionEvent.sensorData.split(",")
                                if (sensorData.isNotEmpty()) {
                                    val pressure = sensorData[0].toInt()
                                    val temperature = sensorData[1].toInt()
                                    val battery = sensorData[2].toInt()
                                    tyreDetectionEvent.sensorData = "$pressure,$temperature,$battery"
                                    tyreDetectionEvent.dataType = 1
                                    configuration.tireReading = Reading(battery, pressure, temperature, 1, tyreDetectionEvent.timeStamp)
                                    saveTyreDetectionEvent(tyreDetectionEvent)
                                }
                            }
                        }
                    }
                }
            } else {
                // Non-bike vehicles: five positions read slots 0 to 4.
                when (configuration.tyrePosition) {
                    TyrePosition.TYRE_1A.toString() -> {
                        if (bbdDataDetails[0].pressure0!!.isNotEmpty()) {
                            // The battery string is read into a local first; the parsed result is
                            // the same as in the other branches.
                            val battery0 = bbdDataDetails[0].battery0!!
                            var battery = if (bbdDataDetails[0].battery0!!.isNotEmpty()) {
                                battery0.toFloat().roundToInt()
                            } else {
                                0
                            }
                            var pressure = Constants.OVR_RANGE
                            if (bbdDataDetails[0].pressure0!!.isNotEmpty()) {
                                pressure = bbdDataDetails[0].pressure0!!.toFloat().roundToInt()
                            }
                            var temperature = Constants.OVR_RANGE
                            if (bbdDataDetails[0].temperature0!!.isNotEmpty()) {
                                temperature = if (bbdDataDetails[0].temperature0!! == "0") {
                                    Constants.OVR_RANGE
                                } else {
                                    bbdDataDetails[0].temperature0!!.toFloat().roundToInt()
                                }
                            }
                            // Timestamp rule as for the bike branch, using the slot 0 time.
                            var timeStamp = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].deviceDateTime!!)
                            if (!isConnectedAttache || deviceType != "HUD_BLE") {
                                if (!bbdDataDetails[0].dateTime0.isNullOrEmpty()) {
                                    timeStamp = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].dateTime0 ?: bbdDataDetails[0].deviceDateTime!!)
                                }
                            }
                            var tyreDetectionEvent = calvenexDao.getTyreDetectionEvent(configuration.tagID)
                            if (tyreDetectionEvent != null && Utility.getDateDiffernceBetweenTwoDates(timeStamp!!, tyreDetectionEvent.timeStamp)) {
                                timeStamp = tyreDetectionEvent.timeStamp
                                val sensorData = tyreDetectionEvent.sensorData.split(",")
                                if (sensorData.isNotEmpty()) {
                                    pressure = sensorData[0].toInt()
                                    temperature = sensorData[1].toInt()
                                    battery = sensorData[2].toInt()
                                }
                            }
                            if (tyreDetectionEvent == null) {
                                tyreDetectionEvent = TyreDetectionEvent()
                                tyreDetectionEvent.tagID = configuration.tagID
                            }
                            // Event text, timestamp and dataType 1 are set, then saved through
                            // saveTyreDetectionEvent.
                            tyreDetectionEvent.sensorData = "$pressure,$temperature,$battery"
                            tyreDetectionEvent.timeStamp = timeStamp!!
                            tyreDetectionEvent.dataType = 1
                            configuration.tireReading = Reading(battery, pressure, temperature, 1, timeStamp)
                            saveTyreDetectionEvent(tyreDetectionEvent)
                        } else {
                            // Reuse of the stored event when slot 0 has no pressure.
                            val tyreDetectionEvent = calvenexDao.getTyreDetectionEvent(configuration.tagID)
                            if (tyreDetectionEvent != null) {
                                val sensorData = tyreDetectionEvent.sensorData.split(",")
                                if (sensorData.isNotEmpty()) {
                                    val pressure = sensorData[0].toInt()
                                    val temperature = sensorData[1].toInt()
                                    val battery = sensorData[2].toInt()
                                    tyreDetectionEvent.sensorData = "$pressure,$temperature,$battery"
                                    tyreDetectionEvent.dataType = 1
                                    configuration.tireReading = Reading(battery, pressure, temperature, 1, tyreDetectionEvent.timeStamp)
                                    saveTyreDetectionEvent(tyreDetectionEvent)
                                }
                            }
                        }
                    }
                    // Slot 1 on non-bikes, with one extra rule: a pressure of "-" counts as
                    // present for the outer check but is not parsed.
                    TyrePosition.TYRE_1B.toString() -> {
                        if (bbdDataDetails[0].pressure1!!.isNotEmpty()) {
                            var battery = if (bbdDataDetails[0].battery1!!.isNotEmpty()) {
                                bbdDataDetails[0].battery1!!.toFloat().roundToInt()
                            } else {
                                0
                            }
                            var pressure = Constants.OVR_RANGE
                            // With "-", pressure stays at Constants.OVR_RANGE here; parsing "-" as
                            // a float would throw.
                            if (bbdDataDetails[0].pressure1!!.isNotEmpty() && bbdDataDetails[0].pressure1!! != "-") {
                                pressure = bbdDataDetails[0].pressure1!!.toFloat().roundToInt()
                            }
                            var temperature = Constants.OVR_RANGE
                            if (bbdDataDetails[0].temperature1!!.isNotEmpty()) {
                                temperature = if (bbdDataDetails[0].temperature1!! == "0") {
                                    Constants.OVR_RANGE
                                } else {
                                    bbdDataDetails[0].temperature1!!.toFloat().roundToInt()
                                }
                            }
                            var timeStamp = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].deviceDateTime!!)
                            if (!isConnectedAttache || deviceType != "HUD_BLE") {
                                if (!bbdDataDetails[0].dateTime1.isNullOrEmpty()) {
                                    timeStamp = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].dateTime1 ?: bbdDataDetails[0].deviceDateTime!!)
                                }
                            }
                            var tyreDetectionEvent = calvenexDao.getTyreDetectionEvent(configuration.tagID)
                            // A "-" pressure also falls back to the stored reading
                            if (tyreDetectionEvent != null &&
                                (Utility.getDateDiffernceBetweenTwoDates(timeStamp!!, tyreDetectionEvent.timeStamp) ||
                                        bbdDataDetails[0].pressure1!! == "-")) {
                                // Runs when the date helper returns true or when the pressure was
                                // "-", so a "-" reading shows the stored values whenever an event
                                // exists. With no stored event, a "-" reading is saved with
                                // Constants.OVR_RANGE as its pressure.
                                timeStamp = tyreDetectionEvent.timeStamp
                                val sensorData = tyreDetectionEvent.sensorData.split(",")
                                if (sensorData.isNotEmpty()) {
                                    pressure = sensorData[0].toInt()
                                    temperature = sensorData[1].toInt()
                                    battery = sensorData[2].toInt()
                                }
                            }
                            if (tyreDetectionEvent == null) {
                                tyreDetectionEvent = TyreDetectionEvent()
                                tyreDetectionEvent.tagID = configuration.tagID
                            }
                            tyreDetectionEvent.sensorData = "$pressure,$temperature,$battery"
                            tyreDetectionEvent.timeStamp = timeStamp!!
                            tyreDetectionEvent.dataType = 1
                            configuration.tireReading = Reading(battery, pressure, temperature, 1, timeStamp)
                            saveTyreDetectionEvent(tyreDetectionEvent)
                        } else {
                            val tyreDetectionEvent = calvenexDao.getTyreDetectionEvent(configuration.tagID)
                            if (tyreDetectionEvent != null) {
                                val sensorData = tyreDetectionEvent.sensorData.split(",")
                                if (sensorData.isNotEmpty()) {
                                    val pressure = sensorData[0].toInt()
                                    val temperature = sensorData[1].toInt()
                                    val battery = sensorData[2].toInt()
                                    tyreDetectionEvent.sensorData = "$pressure,$temperature,$battery"
                                    tyreDetectionEvent.dataType = 1
                                    configuration.tireReading = Reading(battery, pressure, temperature, 1, tyreDetectionEvent.timeStamp)
                                    saveTyreDetectionEvent(tyreDetectionEvent)
                                }
                            }
                        }
                    }
                    // Slot 2 for non-bike vehicles, same rules as slot 0.
                    TyrePosition.TYRE_2A.toString() -> {
                        if (bbdDataDetails[0].pressure2!!.isNotEmpty()) {
                            var battery = if (bbdDataDetails[0].battery2!!.isNotEmpty()) {
                                bbdDataDetails[0].battery2!!.toFloat().roundToInt()
                            } else {
                                0
                            }
                            var pressure = Constants.OVR_RANGE
                            if (bbdDataDetails[0].pressure2!!.isNotEmpty()) {
                                pressure = bbdDataDetails[0].pressure2!!.toFloat().roundToInt()
                            }
                            var temperature = Constants.OVR_RANGE
                            if (bbdDataDetails[0].temperature2!!.isNotEmpty()) {
                                temperature = if (bbdDataDetails[0].temperature2!! == "0") {
                                    Constants.OVR_RANGE
                                } else {
                                    bbdDataDetails[0].temperature2!!.toFloat().roundToInt()
                                }
                            }
                            // Timestamp rule as above, using the slot 2 time.
                            var timeStamp = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].deviceDateTime!!)
                            if (!isConnectedAttache || deviceType != "HUD_BLE") {
                                if (!bbdDataDetails[0].dateTime2.isNullOrEmpty()) {
                                    timeStamp = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].dateTime2 ?: bbdDataDetails[0].deviceDateTime!!)
                                }
                            }
                            var tyreDetectionEvent = calvenexDao.getTyreDetectionEvent(configuration.tagID)
                            if (tyreDetectionEvent != null && Utility.getDateDiffernceBetweenTwoDates(timeStamp!!, tyreDetectionEvent.timeStamp)) {
                                timeStamp = tyreDetectionEvent.timeStamp
                                val sensorData = tyreDetectionEvent.sensorData.split(",")
                                if (sensorData.isNotEmpty()) {
                                    pressure = sensorData[0].toInt()
                                    temperature = sensorData[1].toInt()
                                    battery = sensorData[2].toInt()
                                }
                            }
                            if (tyreDetectionEvent == null) {
                                tyreDetectionEvent = TyreDetectionEvent()
                                tyreDetectionEvent.tagID = configuration.tagID
                            }
                            tyreDetectionEvent.sensorData = "$pressure,$temperature,$battery"
                            tyreDetectionEvent.timeStamp = timeStamp!!
                            tyreDetectionEvent.dataType = 1
                            configuration.tireReading = Reading(battery, pressure, temperature, 1, timeStamp)
                            saveTyreDetectionEvent(tyreDetectionEvent)
                        } else {
                            // Stored-event fallback when slot 2 has no pressure.
                            val tyreDetectionEvent = calvenexDao.getTyreDetectionEvent(configuration.tagID)
                            if (tyreDetectionEvent != null) {
                                val sensorData = tyreDetectionEvent.sensorData.split(",")
                                if (sensorData.isNotEmpty()) {
                                    val pressure = sensorData[0].toInt()
                                    val temperature = sensorData[1].toInt()
                                    val battery = sensorData[2].toInt()
                                    tyreDetectionEvent.sensorData = "$pressure,$temperature,$battery"
                                    tyreDetectionEvent.dataType = 1
                                    configuration.tireReading = Reading(battery, pressure, temperature, 1, tyreDetectionEvent.timeStamp)
                                    saveTyreDetectionEvent(tyreDetectionEvent)
                                }
                            }
                        }
                    }
                    // Slot 3, same parsing and fallback rules.
                    TyrePosition.TYRE_2B.toString() -> {
                        if (bbdDataDetails[0].pressure3!!.isNotEmpty()) {
                            var battery = if (bbdDataDetails[0].battery3!!.isNotEmpty()) {
                                bbdDataDetails[0].battery3!!.toFloat().roundToInt()
                            } else {
                                0
                            }
                            var pressure = Constants.OVR_RANGE
                            if (bbdDataDetails[0].pressure3!!.isNotEmpty()) {
                                pressure = bbdDataDetails[0].pressure3!!.toFloat().roundToInt()
                            }
                            var temperature = Constants.OVR_RANGE
                            if (bbdDataDetails[0].temperature3!!.isNotEmpty()) {
                                temperature = if (bbdDataDetails[0].temperature3!! == "0") {
                                    Constants.OVR_RANGE
                                } else {
                                    bbdDataDetails[0].temperature3!!.toFloat().roundToInt()
                                }
                            }
                            // Timestamp rule as above, using the slot 3 time.
                            var timeStamp = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].deviceDateTime!!)
                            if (!isConnectedAttache || deviceType != "HUD_BLE") {
                                if (!bbdDataDetails[0].dateTime3.isNullOrEmpty()) {
                                    timeStamp = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].dateTime3 ?: bbdDataDetails[0].deviceDateTime!!)
                                }
                            }
                            var tyreDetectionEvent = calvenexDao.getTyreDetectionEvent(configuration.tagID)
                            if (tyreDetectionEvent != null && Utility.getDateDiffernceBetweenTwoDates(timeStamp!!, tyreDetectionEvent.timeStamp)) {
                                timeStamp = tyreDetectionEvent.timeStamp
                                val sensorData = tyreDetectionEvent.sensorData.split(",")
                                if (sensorData.isNotEmpty()) {
                                    pressure = sensorData[0].toInt()
                                    temperature = sensorData[1].toInt()
                                    battery = sensorData[2].toInt()
                                }
                            }
                            if (tyreDetectionEvent == null) {
                                tyreDetectionEvent = TyreDetectionEvent()
                                tyreDetectionEvent.tagID = configuration.tagID
                            }
                            tyreDetectionEvent.sensorData = "$pressure,$temperature,$battery"
                            tyreDetectionEvent.timeStamp = timeStamp!!
                            tyreDetectionEvent.dataType = 1
                            configuration.tireReading = Reading(battery, pressure, temperature, 1, timeStamp)
                            saveTyreDetectionEvent(tyreDetectionEvent)
                        } else {
                            // Stored-event fallback when slot 3 has no pressure.
                            val tyreDetectionEvent = calvenexDao.getTyreDetectionEvent(configuration.tagID)
                            if (tyreDetectionEvent != null) {
                                val sensorData = tyreDetectionEvent.sensorData.split(",")
                                if (sensorData.isNotEmpty()) {
                                    val pressure = sensorData[0].toInt()
                                    val temperature = sensorData[1].toInt()
                                    val battery = sensorData[2].toInt()
                                    tyreDetectionEvent.sensorData = "$pressure,$temperature,$battery"
                                    tyreDetectionEvent.dataType = 1
                                    configuration.tireReading = Reading(battery, pressure, temperature, 1, tyreDetectionEvent.timeStamp)
                                    saveTyreDetectionEvent(tyreDetectionEvent)
                                }
                            }
                        }
                    }
                    // Slot 4, same parsing and fallback rules.
                    TyrePosition.TYRE_3A.toString() -> {
                        if (bbdDataDetails[0].pressure4!!.isNotEmpty()) {
                            var battery = if (bbdDataDetails[0].battery4!!.isNotEmpty()) {
                                bbdDataDetails[0].battery4!!.toFloat().roundToInt()
                            } else {
                                0
                            }
                            var pressure = Constants.OVR_RANGE
                            if (bbdDataDetails[0].pressure4!!.isNotEmpty()) {
                                pressure = bbdDataDetails[0].pressure4!!.toFloat().roundToInt()
                            }
                            var temperature = Constants.OVR_RANGE
                            if (bbdDataDetails[0].temperature4!!.isNotEmpty()) {
                                temperature = if (bbdDataDetails[0].temperature4!! == "0") {
                                    Constants.OVR_RANGE
                                } else {
                                    bbdDataDetails[0].temperature4!!.toFloat().roundToInt()
                                }
                            }
                            var timeStamp = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].deviceDateTime!!)
                            if (!isConnectedAttache || deviceType != "HUD_BLE") {
                                if (!bbdDataDetails[0].dateTime4.isNullOrEmpty()) {
                                    // The slot time is asserted non-null directly, as the check
                                    // above has already ruled out null and empty.
                                    timeStamp = Utility.convertUTCtoLocalDateTime(bbdDataDetails[0].dateTime4!!)
                                }
                            }
                            var tyreDetectionEvent = calvenexDao.getTyreDetectionEvent(configuration.tagID)
                            if (tyreDetectionEvent != null && Utility.getDateDiffernceBetweenTwoDates(timeStamp!!, tyreDetectionEvent.timeStamp)) {
                                timeStamp = tyreDetectionEvent.timeStamp
                                val sensorData = tyreDetectionEvent.sensorData.split(",")
                                if (sensorData.isNotEmpty()) {
                                    pressure = sensorData[0].toInt()
                                    temperature = sensorData[1].toInt()
                                    battery = sensorData[2].toInt()
                                }
                            }
                            if (tyreDetectionEvent == null) {
                                tyreDetectionEvent = TyreDetectionEvent()
                                tyreDetectionEvent.tagID = configuration.tagID
                            }
                            tyreDetectionEvent.sensorData = "$pressure,$temperature,$battery"
                            tyreDetectionEvent.timeStamp = timeStamp!!
                            tyreDetectionEvent.dataType = 1
                            configuration.tireReading = Reading(battery, pressure, temperature, 1, timeStamp)
                            saveTyreDetectionEvent(tyreDetectionEvent)
                        } else {
                            // Stored-event fallback when slot 4 has no pressure.
                            val tyreDetectionEvent = calvenexDao.getTyreDetectionEvent(configuration.tagID)
                            if (tyreDetectionEvent != null) {
                                val sensorData = tyreDetectionEvent.sensorData.split(",")
                                if (sensorData.isNotEmpty()) {
                                    val pressure = sensorData[0].toInt()
                                    val temperature = sensorData[1].toInt()
                                    val battery = sensorData[2].toInt()
                                    tyreDetectionEvent.sensorData = "$pressure,$temperature,$battery"
                                    tyreDetectionEvent.dataType = 1
                                    configuration.tireReading = Reading(battery, pressure, temperature, 1, tyreDetectionEvent.timeStamp)
                                    saveTyreDetectionEvent(tyreDetectionEvent)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getTpmsTrendData(deviceId: String, deviceType: String): Flowable<List<TpmsTrendData>> {
        TODO("not implemented")
    }

    /**
     * Stores the user and saves its ID in preferences as text, which getUserID reads back for
     * every user-scoped method. When the insert returns -1L, the ID is looked up by email instead;
     * for example a repeat login of a stored user saves that user's existing row ID.
     */
    override fun addUser(user: User) {
        val userRowID = calvenexDao.insert(user)
        val userID = if (userRowID == -1L) calvenexDao.getUserID(user.email) else userRowID
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_USER_ID, userID.toString())
    }

    /**
     * Links the vehicle to the current user only when the insert returned a new row ID. The delete
     * flag is cleared for the registration number in both cases, so re-adding a vehicle already
     * present undeletes it. The insert result, possibly -1L, is returned.
     */
    override fun addVehicle(vehicle: Vehicle): Long {
        val vehicleRowID = calvenexDao.insert(vehicle)
        if (vehicleRowID != -1L) {
            val mapping = UserVehiclesMapping()
            mapping.setUserID(getUserID())
            mapping.setVehicleID(vehicleRowID)
            calvenexDao.insert(mapping)
        }
        calvenexDao.updateVehicleDeleteStatus(vehicle.registrationNo, false)
        return vehicleRowID
    }

    /**
     * Adds vehicles from the cloud. Each is first given a type name and marked synced, then all
     * are inserted at once; row IDs line up with the list by index.
     */
    override fun addVehicles(vehicles: List<Vehicle>) {
        val vehicleTypes = calvenexDao.getVehicleTypes()
        for (vehicle in vehicles) {
            // The vehicle type table is read once before the loop and reused for every vehicle.
            vehicle.vehicleType = getVehicleType(vehicle.vehicleTypeID, vehicleTypes)
            vehicle.syncStatus = true
        }
        val vehiclesRowIDs = calvenexDao.insertVehicles(vehicles)
        val mappingsList = ArrayList<UserVehiclesMapping>()
        val userID = getUserID()
        // A new row ID adds a user mapping to a batch insert done after the loop; -1L means the
        // vehicle already exists.
        for ((index, vehicleRowID) in vehiclesRowIDs.withIndex()) {
            val mapping = UserVehiclesMapping()
            if (vehicleRowID != -1L) {
                mapping.setVehicleID(vehicleRowID)
                mapping.setUserID(userID)
                mappingsList.add(mapping)
            } else {
                // The existing vehicle is looked up by server ID first, then by registration
                // number. A null server ID throws at the non-null assertion.
                var existedVehicle = calvenexDao.getVehicleByServerID(vehicles[index].serverVehicleID!!)
                if(existedVehicle==null) {
                    existedVehicle = calvenexDao.getVehicle(vehicles[index].registrationNo)
                }
                // Only an existing vehicle already marked synced is overwritten: the incoming data
                // takes its row ID and deleted flag, and its user mapping is pointed at the
                // current user. An existing vehicle not marked synced is left as it is.
                if (existedVehicle != null && existedVehicle.syncStatus) {
                    val existedVehicleID = existedVehicle.id
                    val newVehicle = vehicles[index]
                    newVehicle.id  = existedVehicleID
                    newVehicle.isDeleted = existedVehicle.isDeleted
                    calvenexDao.update(newVehicle)
                    calvenexDao.updateUserVehicleMapping(existedVehicleID, userID)
                }
            }
        }
        // Skips the DAO call when every vehicle already existed.
        if (mappingsList.isNotEmpty()) {
            calvenexDao.insertUserVehicleMapping(mappingsList.toList())
        }
    }

    /**
     * Returns the type name of the first type whose ID matches; with no match it returns "Car".
     * For example ID "2" with no row "2" gives "Car".
     */
    fun getVehicleType(vehicleTypeID: String, vehicleTypes: List<VehicleType>): String? {
        val filteredList = vehicleTypes.filter { element -> element.vehicleID == vehicleTypeID}
        if (filteredList.isNotEmpty()) {
            return filteredList.get(0).vehicleType
        }
        return "Car"
    }

    fun deleteVehicle(registrationNo: String) {
        calvenexDao.deleteVehicle(registrationNo)
    }

    /**
     * Reads the user ID saved by addUser; with nothing saved the default "0" gives 0. A stored
     * value that is not a number makes toLong throw NumberFormatException.
     */
    fun getUserID(): Long {
        return appPreferences.getPreferences(AppPreferences.PREFS_KEY_USER_ID, "0")!!.toLong()
    }

    override fun addVehicleModel(vehicleModel: VehicleModel): Single<ApiResponse> {
        TODO("Not yet implemented")
    }

    override fun addConversionUnit(conversionUnit: ConversionUnit) {
        // Saves the unit settings; getConversionUnit below reads them back through the DAO.
        calvenexDao.insert(conversionUnit)
    }

    override fun getConversionUnit(): ConversionUnit {
        return calvenexDao.getConversionUnit()
    }

    override fun getVehicleDailyDistance(
        vehicleId: String,
        deviceType: String
    ): Flowable<List<DailyDistanceDetails>> {
        TODO("Not yet implemented")
    }

    override fun getVehicle(registrationNo: String): Vehicle? {
        // Null when no vehicle has this registration number.
        return calvenexDao.getVehicle(registrationNo)
    }

    override fun getVehicles(refreshFromServer: Boolean): Flowable<List<Vehicle>> {
        // Returns the current user's vehicles as a Flowable from the DAO.
        return calvenexDao.getAllVehicles(getUserID())
    }

    override fun resetEmailId(email: String): Single<ApiResponse> {
        TODO("not implemented")
    }

    override fun removeReminderAlarms(reminderAlarms: List<ReminderAlarm>) {
        // Removes the given alarm rows; addReminderAlarms and getReminderAlarmIds below work on
        // the same table.
        calvenexDao.removeReminderAlarms(reminderAlarms)
    }

    override fun getVehicleRotation(vehicleRegistrationNo: String): Rotation? {
        // Null when no rotation has been stored for the vehicle; saveRotation inserts and
        // updateRotation rewrites an existing row.
        return calvenexDao.getRotation(vehicleRegistrationNo)
    }

    override fun saveRotation(rotation: Rotation) {
        calvenexDao.insert(rotation)
    }

    override fun updateRotation(rotation: Rotation) {
        calvenexDao.update(rotation)
    }

    override fun getAllVehiclesRegistrationNo(): Flowable<List<String>> {
        // Registration numbers of the current user's vehicles.
        return calvenexDao.getAllVehiclesRegistrationNo(getUserID())
    }

    override fun saveTreadDepth(treadDepths: List<TreadDepth>) {
        // Inserts a whole list of tread depth readings in one call; the single-reading overload
        // further down uses the DAO's single insert.
        calvenexDao.insert(treadDepths)
    }

    override fun getAllVehiclesTyreIDs(): Flowable<List<String>> {
        return calvenexDao.getAllVehiclesTyreIDs()
    }

    override fun getAllVehiclesFromLocal(): List<Vehicle> {
        // Synchronous list of the current user's vehicles.
        return calvenexDao.getAllVehiclesFromLocal(getUserID())
    }

    override fun saveQRCodes(tagQrCodes: List<TagQRCode>) {
    }

    override fun getQRCodes(): Flowable<List<TpmsProductWithTags>> {
        // Products with their tags, scoped to the current user through the QR code mapping.
        return calvenexDao.getTpmsProducts(getUserID())
    }

    /**
     * Inserts the product, then its tags, then a user mapping. The tags list is asserted non-null,
     * so a product without tags throws before any mapping is written.
     */
    override fun saveTpmsProduct(tpmsProduct: TpmsProduct) {
        val productId = calvenexDao.insertTpmsProduct(tpmsProduct)

        calvenexDao.insertQrCodes(tpmsProduct.tags!!)

        val userID = getUserID()
        val mappingsList = ArrayList<UserQRCodeMapping>()
        // The mapping is added only when the product insert did not return -1L; it uses the
        // product's own productId, not the returned row ID. The mapping insert below runs even
        // with an empty list.
        if (productId != -1L) {
            val mapping = UserQRCodeMapping()
            mapping.setUserID(userID)
            mapping.setTpmsProductID(tpmsProduct.productId)
            mappingsList.add(mapping)
        }

        calvenexDao.insertQrCodesMapping(mappingsList.toList())
    }

    /**
     * Replaces the stored products and QR codes with the given set: both tables are cleared before
     * the new rows go in, so anything not in the list is gone afterwards.
     */
    override fun saveTpmsProducts(tpmsProducts: List<TpmsProductWithTags>) {
        val productsList = ArrayList<TpmsProduct>()
        val tagsList = ArrayList<TagQRCode>()
        for (each in tpmsProducts) {
            productsList.add(each.tpmsProduct)
            tagsList.addAll(each.tags)
        }
        // Products are deleted and inserted first, then the QR codes; row IDs from the product
        // insert line up with the input list by index.
        calvenexDao.deleteTpmsProducts()
        val productRowIDs = calvenexDao.insertTpmsProducts(productsList)
        calvenexDao.deleteQrCodes()
        calvenexDao.insertQrCodes(tagsList)
        val userID = getUserID()
        val mappingsList = ArrayList<UserQRCodeMapping>()
        // A new product row gets a user mapping in a batch; -1L moves the existing mapping for
        // that productId to the current user instead.
        for ((index, productRowID) in productRowIDs.withIndex()) {
            if (productRowID != -1L) {
                val mapping = UserQRCodeMapping()
                mapping.setUserID(userID)
                mapping.setTpmsProductID(tpmsProducts[index].tpmsProduct.productId)
                mappingsList.add(mapping)
            } else {
                calvenexDao.updateUserTPMSProductMapping(tpmsProducts[index].tpmsProduct.productId, userID)
            }
        }
        if (mappingsList.isNotEmpty()) {
            calvenexDao.insertQrCodesMapping(mappingsList.toList())
        }
    }

    override fun getPreviousTreadDepthForTyre(tyreID: String): TreadDepth? {
        return calvenexDao.getTreadDepth(tyreID)
    }

    override fun saveTreadDepth(treadDepth: TreadDepth) {
        calvenexDao.insert(treadDepth)
    }

    override fun getTpmsProduct(tagID: String): TpmsProduct {
        return calvenexDao.getTpmsProduct(tagID)
    }

    override fun getAllVehiclesForWidget(): Flow<List<Vehicle>> {
        return calvenexDao.getAllVehiclesForWidget(getUserID())
    }

    /**
     * Saves a tag's tyre configuration. A tag that already has one is updated in place. Otherwise
     * any configuration at the same vehicle and position is removed, then a mapping row, a data
     * row and the mapping update are written in that order.
     */
    override fun saveConfiguration(vehicleServerID: String?, tagConfiguration: TagConfiguration) {
        // Looks up by tag ID, unlike the vehicle-and-position lookup used in the else branch.
        val existingTagConfiguration = calvenexDao.getTyreConfiguration(tagConfiguration.tagID)
        val mapping = TagConfigurationMapping()
        mapping.setVehicleRegistrationNo(tagConfiguration.vehicleRegistrationNo)
        mapping.setTyrePosition(tagConfiguration.tyrePosition)
        if (existingTagConfiguration != null) {
            // The existing IDs are copied onto the incoming object so updateConfiguration writes
            // to the same rows.
            tagConfiguration.configurationID = existingTagConfiguration.configurationID
            tagConfiguration.mappingID = existingTagConfiguration.mappingID
            updateConfiguration(null, tagConfiguration, true)
            mapping.setId(existingTagConfiguration.mappingID)
            mapping.setTagConfigurationID(tagConfiguration.configurationID)
            mapping.setSyncStatus(tagConfiguration.syncStatus)
            calvenexDao.update(mapping)
        } else {
            // Frees the position: the configuration already there is deleted together with its
            // mapping before the new tag takes the slot.
            val existingTyreConfiguration = calvenexDao.getTyreConfiguration(tagConfiguration.vehicleRegistrationNo, tagConfiguration.tyrePosition)
            if (existingTyreConfiguration != null) {
                calvenexDao.deleteTyreConfiguration(existingTyreConfiguration.configurationID)
                calvenexDao.deleteTyreConfigurationMapping(existingTyreConfiguration.configurationID)
            }
            // The mapping is inserted first because the data row needs its ID; the data row's ID
            // is then written back into the mapping, so neither step can move.
            val tagConfigurationMappingID = calvenexDao.insert(mapping)
            val configurationData = TagConfigurationData()
            configurationData.setTagID(tagConfiguration.tagID)
            configurationData.setTyreType(tagConfiguration.tyreType)
            configurationData.setMappingID(tagConfigurationMappingID)
            configurationData.setMake(tagConfiguration.make)
            configurationData.setModel(tagConfiguration.model)
            configurationData.setHighPressure(tagConfiguration.highPressure)
            configurationData.setLowPressure(tagConfiguration.lowPressure)
            configurationData.setHighTemperature(tagConfiguration.highTemperature)
            configurationData.setRecommendedPressure(tagConfiguration.recommendedPressure)
            configurationData.tpmsProductServerId = tagConfiguration.tpmsProductServerId
            configurationData.setTagDetails(tagConfiguration.tagDetails)
            configurationData.setTagType(tagConfiguration.tagType)
            val newConfigurationID = calvenexDao.insert(configurationData)
            mapping.setId(tagConfigurationMappingID)
            mapping.setTagConfigurationID(newConfigurationID)
            mapping.setSyncStatus(tagConfiguration.syncStatus)
            // This update stores the configuration ID and the caller's sync status on the freshly
            // inserted mapping.
            calvenexDao.update(mapping)
        }
    }

    override fun getGlobalConfigurations(registrationNo: String): GlobalConfiguration? {
        // Null when the vehicle has no global configuration; saveGlobalConfiguration inserts or
        // updates it.
        return calvenexDao.getGlobalConfigurations(registrationNo)
    }

    override fun getLastRowIDFromTagConfiguration(): Long {
        return calvenexDao.getLastRowID()
    }

    override fun isValidQRCode(tagID: String): Boolean {
        // A QR code counts as valid when the DAO finds a row ID above 0 for this tag and the
        // current user.
        return calvenexDao.getQRCodeRowID(tagID, getUserID()) > 0
    }

    override fun isTagAlreadyUsed(tagID: String): Boolean {
        // A configuration ID of 0 from the DAO means the tag is not used in any configuration.
        val tagConfigurationID = calvenexDao.getTagConfigurationID(tagID)
        return tagConfigurationID != 0L
    }

    override fun updateVehicleLocally(vehicle: Vehicle) {
        // Writes the whole vehicle row, the same DAO update as updateVehicleDb and
        // updateVehicleOdometerReading.
        calvenexDao.update(vehicle)
    }

    override fun getVehicleTripDetails(
        vehicleServerId: String,
        startDate: String,
        endDate: String
    ): Flowable<List<TripDataDetails>> {
        TODO("Not yet implemented")
    }

    override fun getAllUnviewedAlerts(): List<Alert> {
        // Returns a synchronous list of the current user's unviewed alerts.
        return calvenexDao.getAllUnviewedAlerts(getUserID())
    }

    override fun getVehicleOdometerReading(registrationNo: String): Long {
        return calvenexDao.getVehicleOdometerReading(registrationNo)
    }

    override fun getVehicleRegNoIfAnyTagUsed(tagID: String): String? {
        // Null when the tag is not attached to any vehicle.
        return calvenexDao.getVehicleRegNoIfAnyTagUsed(tagID)
    }

    override fun deleteAlertFromServer(alert: Array<String>): Single<ApiResponse> {
        TODO("Not yet implemented")
    }

    override fun getWidgetVehiclesConfigurations(vehicleRegNo: String): Flow<List<TagConfiguration>> {
        // The widget configuration query is selected by passing true to the DAO.
        return calvenexDao.getWidgetVehiclesConfigurations(true)
    }

    override fun getAllVehiclesConfigurations(): List<TagConfiguration> {
        // Configurations of every vehicle of the current user, read synchronously.
        return calvenexDao.getAllVehiclesConfigurations(getUserID())
    }

    override fun getWidgetVehiclesCloudConfigurations(vehicleRegNo: String): List<TagConfiguration> {
        return calvenexDao.getWidgetVehiclesCloudConfigurations(true)
    }

    override fun getWidgetNotificationConfigurations(vehicleRegNo: String): List<TagConfiguration> {
        return calvenexDao.getWidgetNotificationConfigurations(true)
    }

    override fun updateVehicle(vehicle: Vehicle): Single<ApiResponse> {
        TODO("not implemented")
    }

    fun updateVehicleDb(vehicle: Vehicle) {
        // Writes the whole vehicle row.
        calvenexDao.update(vehicle)
    }

    /**
     * Copies the configuration into a TagConfigurationData row and updates it, then updates the
     * mapping's sync status. The tyre ID is the configuration ID as text, so configuration 42 gets
     * tyre ID "42".
     */
    override fun updateConfiguration(vehicleServerID: String?, tagConfiguration: TagConfiguration, isRemote: Boolean) {
        val tagConfigurationData = TagConfigurationData()
        tagConfigurationData.setConfigurationID(tagConfiguration.configurationID)
        tagConfigurationData.setTagID(tagConfiguration.tagID)
        tagConfigurationData.setTyreID(tagConfiguration.configurationID.toString())
        tagConfigurationData.setTyreType(tagConfiguration.tyreType)
        tagConfigurationData.setMappingID(tagConfiguration.mappingID)
        tagConfigurationData.setMake(tagConfiguration.make)
        tagConfigurationData.setModel(tagConfiguration.model)
        tagConfigurationData.setHighPressure(tagConfiguration.highPressure)
        tagConfigurationData.setLowPressure(tagConfiguration.lowPressure)
        tagConfigurationData.setHighTemperature(tagConfiguration.highTemperature)
        tagConfigurationData.setRecommendedPressure(tagConfiguration.recommendedPressure)
        tagConfigurationData.setTpmsProductServerId(tagConfiguration.tpmsProductServerId)
        tagConfigurationData.setTagDetails(tagConfiguration.tagDetails)
        tagConfigurationData.setTagType(tagConfiguration.tagType)
        calvenexDao.update(tagConfigurationData)
        // The mapping status update is keyed by configuration ID and runs after the data row
        // update.
        calvenexDao.updateTagConfigurationMappingSyncStatus(tagConfiguration.configurationID)
    }

    /**
     * Clears the vehicle remembered as favourite, sets the flag on this vehicle, then remembers
     * its registration number, or an empty string when the flag is false. Clearing first means
     * favouriting the remembered vehicle again still ends with its own flag.
     */
    override fun makeFavoriteVehicle(vehicle: Vehicle) {
        calvenexDao.updateFavoriteVehicle(false, appPreferences.getPreferences(AppPreferences.PREFS_KEY_FAVORITE_VEHICLE))
        calvenexDao.updateFavoriteVehicle(vehicle.isFavorite, vehicle.registrationNo)
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_FAVORITE_VEHICLE, if (vehicle.isFavorite) vehicle.registrationNo else "")
    }

    override fun saveGlobalConfiguration(globalConfiguration: GlobalConfiguration) {
        // An id of 0 means the row has not been stored yet and is inserted; any other id updates
        // the existing row.
        if (globalConfiguration.id != 0L) {
            calvenexDao.update(globalConfiguration)
        } else {
            calvenexDao.insert(globalConfiguration)
        }
    }

    override fun updateConfigurationMapping(
        vehicleServerID: String?,
        tagConfiguration: TagConfiguration?,
        configurationMapping: TagConfigurationMapping
    ) {
        // Writes only the passed mapping row.
        calvenexDao.update(configurationMapping)
    }

    override fun getPreviousTreadDepthForAllTyres(registrationNo: String): List<TreadDepth>? {
        // Nullable list of the latest tread depth for each tyre of the vehicle.
        return calvenexDao.getTreadDepthForAllTyres(registrationNo)
    }

    override fun saveVehicleImage(vehicleRegistrationNo: String, filePath: String) {
        // Stores the image's file path against the vehicle, not the image itself.
        calvenexDao.updateVehicleImage(vehicleRegistrationNo, filePath)
    }

    override fun saveAllConfigurations(vehicleRegNo: String) {
        TODO("not implemented")
    }

    /**
     * Like updateConfiguration. The vehicle's position is also marked as synced afterwards.
     */
    override fun updateConfigurationWithTag(tagConfiguration: TagConfiguration) {
        val tagConfigurationData = TagConfigurationData()
        tagConfigurationData.setConfigurationID(tagConfiguration.configurationID)
        tagConfigurationData.setTagID(tagConfiguration.tagID)
        tagConfigurationData.setTyreID(tagConfiguration.configurationID.toString())
        tagConfigurationData.setTyreType(tagConfiguration.tyreType)
        tagConfigurationData.setMappingID(tagConfiguration.mappingID)
        tagConfigurationData.setMake(tagConfiguration.make)
        tagConfigurationData.setModel(tagConfiguration.model)
        tagConfigurationData.setHighPressure(tagConfiguration.highPressure)
        tagConfigurationData.setLowPressure(tagConfiguration.lowPressure)
        tagConfigurationData.setHighTemperature(tagConfiguration.highTemperature)
        tagConfigurationData.setRecommendedPressure(tagConfiguration.recommendedPressure)
        tagConfigurationData.setTpmsProductServerId(tagConfiguration.tpmsProductServerId)
        tagConfigurationData.setTagDetails(tagConfiguration.tagDetails)
        tagConfigurationData.setTagType(tagConfiguration.tagType)
        calvenexDao.update(tagConfigurationData)
        calvenexDao.updateTagConfigurationMappingSyncStatus(tagConfiguration.configurationID)
        // After the data row and mapping status, the vehicle's position is marked synced by
        // registration number and tyre position.
        calvenexDao.configurationSyncd(tagConfiguration.vehicleRegistrationNo,
            tagConfiguration.tyrePosition)
    }

    /**
     * Each configuration is marked synced before saveConfiguration, so the mapping written there
     * carries true.
     */
    override fun saveAllConfigurations(tagConfigurations: List<TagConfiguration>) {
        for (each in tagConfigurations) {
            each.syncStatus = true
            saveConfiguration(tagConfiguration = each)
        }
    }

    override fun deleteConfigurations() {

    }

    /**
     * An id of 0 means a new event: it is inserted and any exception is caught and its stack trace
     * printed, so saving a reading never stops saveAllConnectedData. Updates are not wrapped, so
     * their exceptions propagate.
     */
    override fun saveTyreDetectionEvent(tyreDetectionEvent: TyreDetectionEvent) {
        if (tyreDetectionEvent.id == 0L) {
            try {
                calvenexDao.insertTyreDetectionEvent(tyreDetectionEvent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            calvenexDao.updateTyreDetectionEvent(tyreDetectionEvent)
        }

    }

    override fun deleteTyreDetectionEvent(eventId: Long) {
        calvenexDao.deleteTyreDetectionEvent(eventId)
    }

    /**
     * Moves the widget selection: the vehicle remembered in preferences is cleared, this one is
     * set, then its number is remembered. Clearing first means reselecting the same vehicle leaves
     * it selected.
     */
    override fun updateWidgetSelectedVehicle(registrationNo: String) {
        calvenexDao.updateWidgetSelectedVehicle(false,
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_WIDGET_SELECTED_VEHICLE))
        calvenexDao.updateWidgetSelectedVehicle(true, registrationNo)
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_WIDGET_SELECTED_VEHICLE, registrationNo)
    }

    override fun saveGlobalConfigurationStatus(vehicleRegistrationNo: String, status: Boolean) {
        // Sets the global configuration status flag for the vehicle.
        calvenexDao.updateGlobalConfigurationStatus(vehicleRegistrationNo, status)
    }

    /**
     * Same pattern for the notification widget. The preference default is an empty string, so with
     * no saved vehicle the clear runs against "".
     */
    override fun updateWidgetNotificationVehicle(registrationNo: String) {
        val preferenceSelectedRegNo =
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_WIDGET_NOTIFICATION_VEHICLE, "")
        if (preferenceSelectedRegNo != null) {
            calvenexDao.updateWidgetNotificationVehicle(false, preferenceSelectedRegNo)
        }
        calvenexDao.updateWidgetNotificationVehicle(true, registrationNo)
        appPreferences.savePreferences(AppPreferences.PREFS_KEY_WIDGET_NOTIFICATION_VEHICLE, registrationNo)
    }

    override fun deleteAlert(id: Array<Long>) {
        // Deletes the alerts with the given local IDs.
        calvenexDao.deleteNotification(id)
    }

    override fun updateAlert(alert: Alert) {
        // Writes the whole alert row.
        calvenexDao.update(alert)
    }

    override fun deleteSmartTyreVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse> {
        TODO("Not yet implemented")
    }

    override fun swapVehicleTyresConfigurations(
        vehiclesConfigurationsJSONArray: JsonArray,
        vehicleServerID: String
    ): Single<ApiResponse> {
        TODO("not implemented")
    }

    override fun getNonConnectedDevice(): Flowable<List<Vehicle>> {
        // Vehicles of the current user selected by the DAO's non-connected query.
        return calvenexDao.getNonConnectedVehicle(getUserID())
    }

    override fun getUnsyncdDeletedVehicles(): Flowable<List<Vehicle>> {
        // The unsynced reads below are scoped to the current user and return the DAO's Flowables.
        return calvenexDao.getAllUnsyncedDeletedVehicles(getUserID())
    }

    override fun getUnsyncedVehicles(): Flowable<List<Vehicle>> {
        return calvenexDao.getAllUnsyncedVehicles(getUserID())
    }

    override fun getUnsyncedVehiclesConfigurations(): Flowable<List<TagConfiguration>> {
        return calvenexDao.getUnsyncedVehiclesConfigurations(getUserID())
    }

    override fun deleteVehicleLocally(vehicleServerID: String) {
        // Deletes by the server's vehicle ID rather than the registration number.
        calvenexDao.deleteVehicleUsingServerID(vehicleServerID)
    }

    override fun deleteVehicle(vehicleID: String?, registrationNo: String): Single<ApiResponse> {
        TODO("not implemented")
    }

    override fun updateHudSyncStatus(hudSyncStatus: Boolean, hudSyncSource: String, vehicleRegNo: String) {
        // Updates the HUD sync flag and source for one vehicle; the firmware variant also stores
        // firmware and hardware versions.
        calvenexDao.updateHudSyncStatus(hudSyncStatus, hudSyncSource, vehicleRegNo)
    }

    override fun updateHudSyncFirmwareStatus(
        hudSyncStatus: Boolean,
        hudSyncSource: String,
        vehicleRegNo: String,
        hudFirmwareVersion: String,
        hudHardwareVersion: String
    ) {
        calvenexDao.updateHudSyncFirmwareStatus(hudSyncStatus, hudSyncSource, vehicleRegNo, hudFirmwareVersion, hudHardwareVersion)
    }

    override fun getWidgetNotificationSelectedVehicle(): Vehicle? {
        // Null when no vehicle carries the notification flag; the flag is set by
        // updateWidgetNotificationVehicle.
        return calvenexDao.getWidgetNotificationSelectedVehicle(true)
    }

    override fun getWidgetSelectedVehicle(): Vehicle? {
        // Null when no vehicle carries the widget selection flag set by
        // updateWidgetSelectedVehicle.
        return calvenexDao.getWidgetSelectedVehicle(true)
    }

    override fun sendForgotPasswordRequest(email: String, mobile: String): Single<ForgotPasswordResponse> {
        TODO("not implemented")
    }

    override fun resendVerificationLink(email: String): Single<ApiResponse> {
        TODO("not implemented")
    }

    override fun sendResetPasswordRequest(email: String, mobileno: String, newPassword: String, otp: String):
            Single<ApiResponse> {
        TODO("not implemented")
    }

    override fun deleteVehiclesFromServer(vehicleIDsArray: JsonArray):
            Single<ApiResponse> {
        TODO("not implemented")
    }

    override fun syncUnsyncedVehicles(vehiclesJSONArray: JsonArray):
            Single<AddMultipleVehicleResponse> {
        TODO("not implemented")
    }

    override fun syncUnsyncedVehiclesConfigurations(vehiclesConfigurationsJSONArray: JsonArray):
            Single<ApiResponse> {
        TODO("not implemented")
    }

    override fun addReminderAlarm(reminderAlarm: ReminderAlarm): Long {
        // Returns the DAO's insert result for the alarm; the list variant returns one result per
        // alarm in order.
        return calvenexDao.addReminderAlarm(reminderAlarm)
    }

    override fun addReminderAlarms(reminderAlarms: List<ReminderAlarm>): List<Long> {
        return calvenexDao.addReminderAlarms(reminderAlarms)
    }

    override fun sendOBDConfigCommand(
        deviceId: String, command: String, commandStatus: String,
        commandDate: String
    ): Single<ApiResponse> {
        TODO("not implemented")
    }

    override fun getReminderAlarmIds(reminderID: Long): List<ReminderAlarm> {
        // Alarms stored for the given reminder ID.
        return calvenexDao.getReminderAlarmIds(reminderID)
    }

    /**
     * Brings server reminders onto the local rows: each is matched by server ID, and when found it
     * takes the local row ID and fired flag, so the update writes to that row and keeps its
     * notification state. A null server ID throws at the assertion.
     */
    fun updateRemindersDetails(remindersDetails: List<ReminderDetails>) {
        for (reminder in remindersDetails) {
            val reminderDetatils = calvenexDao.getReminderDetatils(reminder.serverID!!)
            if (reminderDetatils != null) {
                reminder.isReminderNotificationFired = reminderDetatils.isReminderNotificationFired
                reminder.id = reminderDetatils.id
            }
        }
        // One batch update after the loop; reminders with no local match keep their own id.
        calvenexDao.updateReminders(remindersDetails)
    }

    /**
     * Inserts one at a time and swallows any exception, so a reminder that fails to insert is
     * skipped and the rest still go in.
     */
    fun addRemindersDetails(remindersDetails: List<ReminderDetails>) {
        for (reminder in remindersDetails) {
            try {
                calvenexDao.insertReminderDetails(reminder)
            } catch (e: Exception) {

            }
        }
    }

    // Removes local reminders that are no longer present on the server
    fun deleteRemindersDeletedFromServer(serverReminders: ArrayList<ReminderDetails>) {
        // Copies the user's reminders into a mutable list, then removeAll drops those equal to a
        // server reminder; matching uses ReminderDetails' equals. What remains is deleted one by
        // one by local ID.
        val localReminders = ArrayList(calvenexDao.getAllRemindersList(getUserID()))
        localReminders.removeAll(serverReminders)
        // An empty remainder deletes nothing.
        if (localReminders.isNotEmpty()) {
            for (reminder in localReminders) {
                calvenexDao.deleteReminderDetails(reminder.id)
            }
        }
    }

    override fun deleteReminderDetails(id: Long, serverID: String?) {
        // Reminder, refuel and expense deletes all remove the local row by its ID.
        calvenexDao.deleteReminderDetails(id)
    }

    override fun deleteRefuelingDetails(id: Long, serverID: String?) {
        calvenexDao.deleteRefuelingDetails(id)
    }

    override fun deleteExpenseDetails(id: Long, serverID: String?) {
        calvenexDao.deleteExpenseDetails(id)
    }

    override fun uploadVehicleImage(vehicleId: String, uploadedFile: File): Single<UploadImageResponse> {
        TODO("Not yet implemented")
    }

    override fun uploadProfileImage(uploadedFile: File): Single<UploadProfileImageResponse> {
        TODO("Not yet implemented")
    }

    override fun deleteProfileImageFromServer(): Single<ApiResponse> {
        TODO("Not yet implemented")
    }

    override fun updateAlertIntervalDetails(alertType: String, alertTime: String): Single<ApiResponse> {
        TODO("not implemented")
    }

    override fun updateDeviceDetails(
        appVersion: String, deviceId: String,
        deviceModel: String, osVersion: String, deviceType: String,
        alertTone: String, channelID: String, fcmToken: String
    ): Single<DeviceDetailsResponse> {
        TODO("not implemented")
    }

    override fun removeObdFromVehicle(
        deviceId: String,
        vehicleRegNo: String
    ): Single<ApiResponse> {
        TODO("not implemented")
    }

    override fun sendTrackPodCommand(functionCode: String, deviceId: String, command: String, commandStatus: String, commandDate: String): Single<ApiResponse> {
        TODO("not implemented")
    }

    override fun sendOfflineExpensesToServer() {
        TODO("not implemented")
    }

    override fun sendOfflineRefuelingToServer() {
        TODO("not implemented")
    }

    override fun sendOfflineRemindersToServer() {
        TODO("not implemented")
    }

    override fun updateOverSpeedDetails(vehicleId: String, overSpeed: Int, hudInterval: Int, deviceType: String, buzzerStatus: Boolean): Single<ApiResponse> {
        TODO("Not yet implemented")
    }

    override fun updateOverSpeedtoLocal(vehicleRegNo: String, overSpeed: Int, hudInterval: Int, synStatus: Boolean, buzzerStatus: Boolean) {
        // Stores over-speed, HUD interval, sync and buzzer settings on the vehicle row.
        calvenexDao.updateOverSpeedtoLocal(vehicleRegNo, overSpeed, hudInterval, synStatus, buzzerStatus)
    }

    /**
     * "HUD_BLE" is the same device type string that saveAllConnectedData compares against.
     */
    override fun getHudVehicles(): Flowable<List<Vehicle>> = calvenexDao.getHudVehicles(getUserID(), "HUD_BLE")

    override fun onUnitChangeUpdateHudStatus(hudSyncStatus: Boolean, hudSyncSource: String) {
        // Applies the HUD sync status and source to vehicles of device type "HUD_BLE".
        calvenexDao.onUnitChangeUpdateHudStatus(hudSyncStatus, hudSyncSource, "HUD_BLE")
    }

    override fun updateHudSyncStatusOnServer(vehicleId: String, hudSyncStatus: Boolean, hudSyncSource: String, hudFirmwareVersion: String, hudHardwareVersion: String): Single<ApiResponse> {
        TODO("Not yet implemented")
    }

    override fun getConnectedVehicles(): Flowable<List<Vehicle>> {
        // Vehicles of the current user whose device type matches "OBD" or "TRACKPOD", as the DAO
        // query selects them.
        return calvenexDao.getConnectedVehicles(getUserID(), "OBD", "TRACKPOD")
    }

    override fun sendHudDebugDataToCloud(hudDebugDataDetails: HudDebugDataDetails): Single<ApiResponse> {
        TODO("Not yet implemented")
    }

    override fun sendPermissionSettings(permission: PermissionSettings): Single<ApiResponse> {
        TODO("Not yet implemented")
    }

    override fun userLogout(): Single<ApiResponse> {
        TODO("not implemented")
    }

    override fun updatePressTempUnit(pressureUnit: String, temperatureUnit: String): Single<ApiResponse> {
        TODO("not implemented")
    }

    override fun updateAndValidateTag(
        vehicleServerID: String?,
        tagConfiguration: TagConfiguration,
        previousTagId: String,
        hudSyncStatus: Boolean,
        hudSyncSource: String
    ): Single<ApiResponse> {
        TODO("Not yet implemented")
    }

    override fun sendOfflineServicesToServer() {
        TODO("not implemented")
    }

    override fun getSharedUsersList(vehicleID: String): Single<SharedUsersResponse> {
        TODO("not implemented")
    }

    override fun sendVerifyOTPRequest(email: String, mobileno: String, otp: String): Single<ApiResponse> {
        TODO("not implemented")
    }

    override fun sendRegisterRequest(name: String, email: String, mobileNo: String, password: String,
                                     fcmToken: String, osType: String, deviceID: String): Single<RegisterResponse> {
        TODO("not implemented")
    }

    override fun shareVehicle(receiverEmail: String, vehicleServerIDs: List<String>): Single<ApiResponse> {
        TODO("not implemented")
    }

    override fun transferVehicle(receiverEmail: String, vehicleServerID: String): Single<ApiResponse> {
        TODO("not implemented")
    }

    override fun removeShare(shareIDs: List<String>): Single<ApiResponse> {
        TODO("not implemented")
    }

    override fun deleteSharedVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse> {
        TODO("not implemented")
    }

    override fun sendLoginRequest(email: String, password: String, socialMediaAccessToken: String, loginType: String, deviceID: String, fcmToken: String, profilePicture: String): Single<LoginResponse> {
        TODO("not implemented")
    }

    override fun smartTyrePurchaseDetails(smartTyrePurchaseDetails: SmartTyrePurchaseDetails, vehicleId: String): Single<ApiResponse> {
        TODO("Not yet implemented")
    }


}
