/*
 * Implements the data source interface by calling the remote service and reshaping its responses
 * for the repository layer. Each call passes the authorization token stored in preferences. Most
 * reads unwrap a response envelope: they drop emissions whose payload is missing and pass its data
 * on. Paged history calls wrap one page in a single-element list of HistoryDetails, titled by
 * CalvenexUtil. The injected service, DAO and preferences must be set before any method runs.
 */
package com.selvivan.calvenex.data.repository.remote

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.selvivan.data.database.model.ExpenseDetails
import com.selvivan.data.database.model.HistoryDetails
import com.selvivan.data.database.model.RefuelDetails
import com.selvivan.data.database.model.ReminderDetails
import com.selvivan.data.database.model.ServicesDetails
import com.selvivan.calvenex.data.api.CalvenexService
import com.selvivan.calvenex.data.database.CalvenexDao
import com.selvivan.calvenex.data.database.model.Alert
import com.selvivan.calvenex.data.database.model.BleScanningData
import com.selvivan.calvenex.data.database.model.ConversionUnit
import com.selvivan.calvenex.data.database.model.GlobalConfiguration
import com.selvivan.calvenex.data.database.model.ReminderAlarm
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.TpmsProduct
import com.selvivan.calvenex.data.database.model.TpmsProductWithTags
import com.selvivan.calvenex.data.database.model.TreadDepth
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.database.model.VehicleType
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.preferences.AppPreferences.Companion.PREFS_KEY_AUTHORIZATION_TOKEN
import com.selvivan.calvenex.data.repository.CalvenexDataSource
import com.selvivan.calvenex.data.repository.remote.model.AlertsData
import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import com.selvivan.calvenex.data.repository.remote.model.BleScanningDetails
import com.selvivan.calvenex.data.repository.remote.model.DealerDistrictDetailsResponse
import com.selvivan.calvenex.data.repository.remote.model.DealerShopDetailsResponse
import com.selvivan.calvenex.data.repository.remote.model.HDBAlerts
import com.selvivan.calvenex.data.repository.remote.model.OBDDataResponse
import com.selvivan.calvenex.data.repository.remote.model.ObdDataDetails
import com.selvivan.calvenex.data.repository.remote.model.Reminders
import com.selvivan.calvenex.data.repository.remote.model.SharedUsersResponse

import io.reactivex.Flowable
import io.reactivex.Single
import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The class has no constructor parameters, so its collaborators come only through field injection
 * after construction. Calling a method before injection fails when the first lateinit field is
 * read.
 */
class CalvenexRemoteDataSource : CalvenexDataSource {

    /**
     * Remote API client; every network-backed method below goes through it.
     */
    @Inject
    lateinit var calvenexService: CalvenexService

    /**
     * Local DAO, used here only for TPMS product lookups.
     */
    @Inject
    lateinit var calvenexDao: CalvenexDao

    /**
     * Source of the authorization token read by getToken and by the methods that read the same
     * preference key directly.
     */
    @Inject
    lateinit var appPreferences: AppPreferences

    override fun getTagConfiguration(tagID: String): TagConfiguration? {
        TODO("Not yet implemented")
    }

    override fun getAllAlert(dataType: String, alertType: Array<String>): Flowable<List<Alert>> {
        TODO("Not yet implemented")
    }

    /**
     * Reads from the local DAO rather than the remote service, so the result reflects what is
     * stored on the device.
     */
    override fun getTpmsProduct(tagID: String): TpmsProduct {
        return calvenexDao.getTpmsProduct(tagID)
    }

    override fun getAllVehiclesForWidget(): Flow<List<Vehicle>> {
        TODO("Not yet implemented")
    }

    override fun getNonConnectedDevice(): Flowable<List<Vehicle>> {
        TODO("Not yet implemented")
    }

    override fun getHudVehicles(): Flowable<List<Vehicle>> {
        TODO("Not yet implemented")
    }

    override fun getCloudDataForWidget(deviceId: String,
                                       dataType: String,
                                       vehicleType: String,
                                       isConnectedAttache: Boolean,
                                       deviceType: String
    ): Flowable<List<ObdDataDetails>> {
        // Only deviceId and dataType go into the request. An emission is forwarded only when the
        // response and its data are both non-null, and the envelope is then reduced to its data
        // list.
        return calvenexService.getOBDDetails(deviceId, dataType,
            appPreferences.getPreferences(PREFS_KEY_AUTHORIZATION_TOKEN)).filter {
            it != null && it.data != null
        }.map {
            it.data
        }
    }

    /**
     * A response without data is skipped rather than turned into an error, so the subscriber just
     * receives nothing for that emission.
     */
    override fun getCloudAlerts(deviceID: String): Flowable<List<AlertsData>> {
        return calvenexService.getCloudAlerts(deviceID, getToken()).filter {
            it != null && it.data != null
        }.map {
            it.data!!
        }
    }

    override fun getExpenseInfo(id: Long): Flowable<List<ExpenseDetails>> {
        TODO("not implemented")
    }

    override fun getServicesInfo(id: Long): Flowable<List<ServicesDetails>> {
        TODO("not implemented")
    }

    override fun getReminderAlarmIds(reminderID: Long): List<ReminderAlarm> {
        TODO("not implemented")
    }

    override fun getReminderInfo(id: Long): Flowable<List<ReminderDetails>> {
        TODO("not implemented")
    }

    override fun getConfigurations(registrationNo: String): List<TagConfiguration> {
        TODO("not implemented")
    }

    override fun getGlobalConfigurations(registrationNo: String): GlobalConfiguration? {
        TODO("not implemented")
    }

    override fun getConversionUnit(): ConversionUnit? {
        TODO("not implemented")
    }

    override fun getLastRowIDFromTagConfiguration(): Long {
        TODO("not implemented")
    }

    override fun getAllAlerts(registrationNo: String): Flowable<List<Alert>> {
        TODO("not implemented")
    }

    override fun getAllUnviewedAlerts(): List<Alert> {
        TODO("not implemented")
    }

    override fun getConnectedVehicles(): Flowable<List<Vehicle>> {
        TODO("not implemented")
    }

    override fun getAllVehiclesConfigurations(): List<TagConfiguration> {
        TODO("not implemented")
    }

    /**
     * Returns the raw response envelope unfiltered; callers that need only the data list use
     * getCloudDataForWidget, which adds the null checks.
     */
    override fun getObdDetails(deviceId: String, dataType: String): Flowable<OBDDataResponse> {
        return calvenexService.getOBDDetails(deviceId,dataType,getToken())
    }

    override fun getHdbAlertDetails(deviceId: String): Flowable<List<HDBAlerts>> {
        return calvenexService.getHdbAlertDetails(deviceId,
            appPreferences.getPreferences(PREFS_KEY_AUTHORIZATION_TOKEN)).filter {
            // Keeps a response only when statusValue is non-null and true. The null check lets
            // Kotlin smart-cast the nullable Boolean so it can stand as the condition. A response
            // with status false or absent emits nothing.
            it != null && it.statusValue != null && it.statusValue
        }.map {
            // After the status check, data is asserted non-null. A true status with no data throws
            // inside map, which the stream reports as an error.
            it.data!!
        }
    }

    override fun getAllVehiclesFromLocal(): List<Vehicle> {
        TODO("Not yet implemented")
    }

    override fun getLastTwoTreadDepthsForAllTyres(registrationNo: String): Flowable<List<TreadDepth>> {
        TODO("not implemented")
    }

    override fun getPreviousTreadDepthForTyre(tyreID: String): TreadDepth? {
        TODO("not implemented")
    }

    override fun getPreviousTreadDepthForAllTyres(registrationNo: String): List<TreadDepth>? {
        TODO("not implemented")
    }

    override fun getAllVehiclesTyreIDs(): Flowable<List<String>> {
        TODO("not implemented")
    }

    override fun getAllVehiclesRegistrationNo(): Flowable<List<String>> {
        TODO("not implemented")
    }

    override fun getRequiredPressure(registrationNo: String): Int {
        TODO("not implemented")
    }

    override fun getBleCloudLastUpdate(registration_no: String): BleScanningData? {
        TODO("not implemented")
    }

    override fun getBleDataFromCloud(vehicleServerID: String): Flowable<List<BleScanningDetails>> {
        // The data type is fixed to "bluetooth", so this always requests BLE scan records for the
        // given vehicle.
        return calvenexService.getBleDataFromCloud(vehicleServerID, "bluetooth", getToken()).filter {
            it != null && it.data != null
        }.map {
            it.data!!
        }
    }

    override fun getDealerDetails(districtId: String, dealerName: String): Flowable<DealerShopDetailsResponse> {
        return calvenexService.getDealerDetails(districtId, dealerName, getToken())
    }

    override fun getSearchDealerDistrictList(districtName: String): Flowable<DealerDistrictDetailsResponse> {
        return calvenexService.getSearchDealerDistrictList(districtName, getToken())
    }

    override fun getDealerDetailsByCustomerCode(dealerCode: String): Flowable<DealerShopDetailsResponse> {
        return calvenexService.getDealerDetailsByCustomerCode(dealerCode, getToken())
    }

    override fun deleteVehicleLocally(vehicleServerID: String) {
        TODO("not implemented")
    }

    override fun deleteTyreDetectionEvent(eventId: Long) {
        TODO("Not yet implemented")
    }

    override fun deleteVehicles() {
        TODO("not implemented")
    }

    override fun cloneVehicleDetails(oldVehicleID: String, newVehicleID: String): Boolean {
        TODO("not implemented")
    }

    /**
     * filter on a non-Flowable source yields a Maybe, so toFlowable adapts the result to the
     * interface's Flowable type. An empty or missing payload completes without emitting.
     */
    override fun getQRCodes(): Flowable<List<TpmsProductWithTags>> {
        return calvenexService.getAllAssignedProducts(getToken()).filter {
            it != null && it.data != null
        }.map {
            it.data
        }.toFlowable()
    }

    override fun deleteVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse> {
        // Gson serializes the array to JSON text, for example ["id1","id2"], which becomes the
        // request body. The content type is application/json.
        val jsonBody = Gson().toJson(vehicleIDsArray)
        val requestBody = jsonBody.toRequestBody(contentType = "application/json".toMediaTypeOrNull())
        return calvenexService.deleteMultipleVehicles(getToken(), requestBody).map {
            it
        }
    }

    /**
     * The token is the first argument here and in the two delete calls, unlike the read calls,
     * where it comes last.
     */
    override fun getSharedUsersList(vehicleID: String): Single<SharedUsersResponse> {
        return calvenexService.getSharedUsersList(getToken(), vehicleID)
    }

    /**
     * Only the vehicle ID is sent to the server; registrationNo does not affect the request.
     */
    override fun deleteVehicle(vehicleID: String?, registrationNo: String): Single<ApiResponse> {
        return calvenexService.deleteVehicle(getToken(), vehicleID)
    }

    override fun getHistoryDetails(vehicleRegNo: String, pageNo: Int, refreshFromServer: Boolean): Flowable<List<HistoryDetails>> {
        // Requests a fixed page size of 10 and passes the page number as a string, so pageNo 2
        // sends "2". The response's history list is used as is, unlike the refuel, service and
        // expense variants, which run a CalvenexUtil transformer.
        return calvenexService.getVehicleHistory(vehicleRegNo, 10, pageNo.toString(), getToken()).map {
            // One HistoryDetails per page bundles a title, the last sync time and the entries.
            var listOfHistoryDetails = HistoryDetails(
                CalvenexUtil.getHistoryTitle(vehicleRegNo),
                it.vehicleLastHistorySyncAt, it.historyList
            )
            // The single page is wrapped in a one-element list to match the
            // Flowable<List<HistoryDetails>> return type; the caller receives one list per page
            // fetched.
            var returnList = ArrayList<HistoryDetails?>()
            returnList.add(listOfHistoryDetails)
            returnList
        }
    }

    override fun getRefuelingDetails(vehicleRegNo: String, pageNo: Int, refreshFromServer: Boolean): Flowable<List<HistoryDetails>> {
        // Same paging as history: 10 per page. CalvenexUtil.refuelTransformer turns the whole
        // response into the entry list.
        return calvenexService.getVehicleRefuelHistory(vehicleRegNo, 10,
            pageNo.toString(), getToken()).map {
            // The title comes from CalvenexUtil.getRefuelHistoryTitle, and the sync time is the
            // response's vehicleLastRefuelSyncAt.
            var listOfHistoryDetails = HistoryDetails(
                CalvenexUtil.getRefuelHistoryTitle(vehicleRegNo),
                it.vehicleLastRefuelSyncAt,
                CalvenexUtil.refuelTransformer(it)
            )
            val returnList = ArrayList<HistoryDetails?>()
            returnList.add(listOfHistoryDetails)
            returnList
        }
    }

    override fun getRefuelingInfo(id: Long): Flowable<List<RefuelDetails>> {
        TODO("not implemented")
    }

    /**
     * The title depends on both the registration number and pageNo, unlike the other history
     * titles. The transformer builds the entries from the full response.
     */
    override fun getServicesDetails(vehicleRegNo: String, pageNo: Int): Flowable<List<HistoryDetails>> {
        return calvenexService.getVehicleServiceHistory(vehicleRegNo, 10,
            pageNo.toString(), getToken()).map {
            var listOfHistoryDetails = HistoryDetails(
                CalvenexUtil.getServiceHistoryTitle(vehicleRegNo,pageNo), it.vehicleLastServiceSyncAt, CalvenexUtil.serviceTransformer(it)
            )
            val returnList = ArrayList<HistoryDetails?>()
            returnList.add(listOfHistoryDetails)
            returnList
        }
    }

    /**
     * filterID shapes only the title through getExpenseHistoryTitle; the request itself is still
     * page-based, 10 per page.
     */
    override fun getExpenseDetails(vehicleRegNo: String, pageNo: Int, filterID: Int, refreshFromServer: Boolean): Flowable<List<HistoryDetails>> {
        return calvenexService.getVehicleExpenseHistory(vehicleRegNo, 10, pageNo.toString(), getToken()).map {
            var listOfHistoryDetails = HistoryDetails(
                CalvenexUtil.getExpenseHistoryTitle(vehicleRegNo, filterID),
                it.vehicleLastExpenseSyncAt, CalvenexUtil.expenseTransformer(it))
            val returnList = ArrayList<HistoryDetails?>()
            returnList.add(listOfHistoryDetails)
            returnList
        }
    }

    override fun getReminderDetails(vehicleRegNo: String): Flowable<List<ReminderDetails>> {
        TODO("not implemented")
    }

    /**
     * Flattens the reminder groups into one list. Every flattened entry must be non-null, because
     * the !! on a null entry throws inside map and ends the stream with an error.
     */
    override fun getAllReminders(refreshFromServer: Boolean): Flowable<List<ReminderDetails>> {
        return calvenexService.getAllReminders(getToken()).map {
            val returnList = ArrayList<ReminderDetails>()
            // The loop copies entries in group order, so groups [a, b] and [c] produce [a, b, c].
            for (details in getRemindersList(it)) {
                returnList.add(details!!)
            }
            returnList

        }
    }

    /**
     * Concatenates every group's reminders in order without filtering or deduplicating, so a
     * reminder that appears in two groups appears twice. An empty group list returns an empty
     * list.
     */
    fun getRemindersList(reminderGroups: List<Reminders>): List<ReminderDetails?> {
        val listOfReminders = ArrayList<ReminderDetails?>()
        for (reminders in reminderGroups) {
            listOfReminders.addAll(reminders.reminders)
        }
        return listOfReminders
    }

    /**
     * Unwraps the vehicle type list with !!, so a response whose vehicletypes is null ends the
     * stream with an error.
     */
    override fun getAllVehicleTypes(): Flowable<List<VehicleType>> {
        return calvenexService.getVehicleTypesList(getToken()).map { it.vehicletypes!! }
    }

    /**
     * Reads the stored authorization token on every call, so a token saved after injection is
     * picked up by the next request. A missing token is passed to the service as null.
     */
    fun getToken(): String? {
        return appPreferences.getPreferences(PREFS_KEY_AUTHORIZATION_TOKEN)
    }

    override fun deleteReminderLocally(
        reminderID: Long,
        serverId: String,
        vehicleId: String,
        registrationNo: String?
    ) {
        TODO("Not yet implemented")
    }
}
