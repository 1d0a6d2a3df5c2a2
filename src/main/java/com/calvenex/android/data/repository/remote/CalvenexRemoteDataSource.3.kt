package com.calvenex.android.data.repository.remote

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.calvenex.android.data.api.CalvenexService
import com.calvenex.android.data.database.CalvenexDao
import com.calvenex.android.data.database.model.Alert
import com.calvenex.android.data.database.model.BleScanningData
import com.calvenex.android.data.database.model.ConversionUnit
import com.calvenex.android.data.database.model.DeviceDetectionHistory
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.database.model.GlobalConfiguration
import com.calvenex.android.data.database.model.HistoryDetails
import com.calvenex.android.data.database.model.ReminderDetails
import com.calvenex.android.data.database.model.ServicePlan
import com.calvenex.android.data.database.model.SuggestedPlan
import com.calvenex.android.data.database.model.SuggestedProduct
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.TreadDepth
import com.calvenex.android.data.database.model.TyreDetectionEvent
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.database.model.VehicleConfiguration
import com.calvenex.android.data.database.model.VehicleType
import com.calvenex.android.data.database.model.VehicleTyreLockStatus
import com.calvenex.android.data.database.model.YokoPlusPlan
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexDataSource
import com.calvenex.android.data.repository.remote.model.AlertsData
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.data.repository.remote.model.BleScanningDetails
import com.calvenex.android.data.repository.remote.model.DealerShopDetailsResponse
import com.calvenex.android.data.repository.remote.model.ExpensesHistoryResponse
import com.calvenex.android.data.repository.remote.model.HDBAlerts
import com.calvenex.android.data.repository.remote.model.HistoryResponse
import com.calvenex.android.data.repository.remote.model.OBDDataResponse
import com.calvenex.android.data.repository.remote.model.ObdDataDetails
import com.calvenex.android.data.repository.remote.model.RemindersResponse
import com.calvenex.android.utils.CalvenexHelper
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import javax.inject.Inject

/**
 * Remote-backed side of the shared data source contract: each network call is made with the stored
 * authorization token, and only deletions also touch the local database.
 */
class CalvenexRemoteDataSource @Inject constructor(
    private val calvenexService: CalvenexService,
) : CalvenexDataSource {

    /**
     * Field-injected after construction, so it must not be used inside the constructor; it is
     * needed only to mirror successful server deletions locally.
     */
    @Inject
    lateinit var calvenexDao: CalvenexDao


    /**
     * Also field-injected; every request reads its authorization token from here, so calls made
     * before injection fail.
     */
    @Inject
    lateinit var appPreferences: AppPreferences


    /**
     * Read again on every call, so a token saved after login is picked up by the next request
     * without rebuilding this source.
     */
    fun getToken(): String {
        return appPreferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN)
    }


    override fun deleteVehicles() {
        TODO("not implemented")
    }

    override fun getAllVehiclesFromLocal(): List<Vehicle> {
        TODO("Not yet implemented")
    }

    override fun getAllVehiclesTyreIDs(): Flowable<List<String>> {
        TODO("not implemented")
    }

    override fun insertSuggestedProduct(kitData: List<SuggestedProduct>) {
        TODO("not implemented")
    }

    override fun insertConfigurations(configuration: TagConfiguration) {
        TODO("not implemented")
    }

    override fun insertSuggestedPlan(planData: List<SuggestedPlan>) {
        TODO("not implemented")
    }

    override fun insertServicePlan(planData: List<ServicePlan>) {
        TODO("not implemented")
    }

    override fun insertYokoPlusPlan(planData: List<YokoPlusPlan>) {
        TODO("not implemented")
    }

    override fun getServicePlanById(planId: String): Flowable<ServicePlan> {
        TODO("not implemented")
    }

    override fun getAllVehiclesForWidget(): Flow<List<Vehicle>> {
        TODO("Not yet implemented")
    }

    override fun deleteVehicleLocally(vehicleServerID: String) {
        TODO("not implemented")
    }

    override fun deleteTyreDetectionEvent(vehicleId: Long) {
        TODO("Not yet implemented")
    }

    override fun deleteVehicle(vehicleID: String?, registrationNo: String): Single<ApiResponse> {

        // registrationNo is not sent; only the server ID and token go to the request, and nothing
        // is deleted locally on this path.
        return calvenexService.deleteVehicle(getToken(), vehicleID)
    }

    override fun deleteVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse> {

        // The array is serialized whole, so the request body is the JSON array itself, for example
        // ["12","34"], not an object wrapping it.
        val jsonVehicleIds = Gson().toJson(vehicleIDsArray)
        val vehicleIDsStr = jsonVehicleIds.toRequestBody("application/json".toMediaTypeOrNull())
        return calvenexService.deleteMultipleVehicles(getToken(), vehicleIDsStr)
            .map {
                // Local rows are removed only when the server reports success; a null success flag
                // throws here, and an unsuccessful response passes through unchanged with the
                // local data left as is.
                if (it.success!!) {
                    calvenexDao.deleteVehiclesUsingServerIDs(getVehicleIDs(vehicleIDsArray))
                }
                it
            }
    }

    override fun deleteSmartTyreVehiclesFromServer(vehicleIDsArray: JsonArray): Single<ApiResponse> {

        val jsonVehicleIds = Gson().toJson(vehicleIDsArray)
        val vehicleIDsStr = jsonVehicleIds.toRequestBody("application/json".toMediaTypeOrNull())
        return calvenexService.deleteSmartTyreMultipleVehicles(getToken(), vehicleIDsStr)
            .map {
                // Same rule as the plain delete: local vehicles go only after the server confirms,
                // so a failed call leaves the local list and server in step.
                if (it.success!!) {
                    calvenexDao.deleteVehiclesUsingServerIDs(getVehicleIDs(vehicleIDsArray))
                }
                it
            }
    }


    override fun getAllReminders(refresh: Boolean): Flowable<List<ReminderDetails>> {

        // An unsuccessful response becomes an empty list so callers always get a list, but a
        // successful one with null data throws instead of mapping to empty.
        val getAllRemindersFunction = { apiResponse: RemindersResponse ->
            if (apiResponse.success!!)
                getRemindersList(apiResponse.data!!)
            else
                emptyList()
        }

        return calvenexService.getAllReminders(getToken()).map(getAllRemindersFunction)
    }

    override fun getAllAlerts(registrationNo: String): Flowable<List<Alert>> {
        TODO("not implemented")
    }

    override fun getAllUnviewedAlerts(): List<Alert> {
        TODO("not implemented")
    }

    override fun getAllAlert(dataType: String, alertType: Array<String>): Flowable<List<Alert>> {
        TODO("Not yet implemented")
    }

    override fun insertAlert(alertData: Alert) {
        throw NotImplementedError("not implemented")
    }

    override fun getSmartTyreAlerts(): Flowable<List<Alert>> {
        throw NotImplementedError("not implemented")
    }

    override fun getLastTwoTreadDepthsForAllTyres(registrationNo: String): Flowable<List<TreadDepth>> {
        TODO("not implemented")
    }

    override fun deleteAlertByRegistrationNo(registrationNo: String) {
        throw NotImplementedError("not implemented")
    }

    override fun deleteAlertsByServerIDs(deviceIDs: Array<String?>?) {
        throw NotImplementedError("not implemented")
    }

    override fun deleteAlertFirstTimeByRegistrationNo(registrationNo: String?) {
        throw NotImplementedError("not implemented")
    }


    override fun deleteReminder(refNo: String) {
        TODO("not implemented")
    }

    override fun deleteHistoryNeedingCloudCallForOccurrencePushing(regNo: String) {
        TODO("not implemented")
    }

    override fun getAllVehicleTypes(): Flowable<List<VehicleType>> {

        // The response list is copied into a mutable list before conversion, so the helper
        // receives a list it may change without touching the response.
        return calvenexService.getVehicleTypesList(getToken()).map { vehicleTypeResponses ->
            CalvenexHelper.getVehicleTypeList(vehicleTypeResponses.toMutableList())
        }
    }

    override fun updateVehicleTypeValue(mileageThresholdValue: String, vehicleType: String) {
        TODO("not implemented")
    }

    override fun getConversionUnit(): ConversionUnit? {
        TODO("not implemented")
    }

    /**
     * The token is read straight from preferences, with the same key getToken uses, and is sent
     * after the search arguments.
     */
    override fun getDealerDetails(districtId: String, dealerName: String): Flowable<DealerShopDetailsResponse> {
        return calvenexService.getDealerDetails(
            districtId, dealerName,
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN)
        )
    }

    override fun getDealerDetailsByCustomerCode(dealerCode: String): Flowable<DealerShopDetailsResponse> {
        return calvenexService.getDealerDetailsByCustomerCode(
            dealerCode,
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN)
        )
    }

    override fun getExpenseDetails(
        vehicleRegNo: String,
        pageNo: Int,
        filterID: Int,
        refresh: Boolean
    ): Flowable<List<HistoryDetails>> {

        // A failed call maps to an empty list; when successful, data is passed through as it may
        // be null, leaving the null case to mapExpensesHistoryData along with filterID.
        val getExpenseDetailsFunction = { apiResponse: ExpensesHistoryResponse ->
            if (apiResponse.success!!)
                mapExpensesHistoryData(vehicleRegNo, apiResponse.data, filterID)
            else
                emptyList()
        }

        // Requests one page of 10 entries.
        return calvenexService.getVehicleExpenseHistory(vehicleRegNo, 10, pageNo.toString(), getToken())
            .map(getExpenseDetailsFunction)
    }

    override fun getExpenseInfo(vehicleId: Long): Flowable<List<ExpenseDetails>> {
        TODO("not implemented")
    }

    /**
     * A response with success false emits nothing here rather than an error, so subscribers see
     * the stream finish without a value; with success true, a null data list throws in the map
     * step.
     */
    override fun getHdbAlertDetails(deviceId: String): Flowable<List<HDBAlerts>> {
        return calvenexService.getHdbAlertDetails(
            deviceId,
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN)
        )
            .filter { it.success!! }
            .map { it.data!! }
    }

    override fun getHistoryDetails(vehicleRegNo: String, pageNo: Int, refresh: Boolean): Flowable<List<HistoryDetails>> {

        // Unlike the expense mapping, history data is asserted non-null, so a successful response
        // without data fails the stream.
        val getHistoryDetailsFunction = { apiResponse: HistoryResponse ->
            if (apiResponse.success!!)
                mapHistoryData(vehicleRegNo, apiResponse.data!!)
            else
                emptyList()
        }

        // Requests one page of 10 entries.
        return calvenexService.getVehicleHistory(vehicleRegNo, 10, pageNo.toString(), getToken())
            .map(getHistoryDetailsFunction)
    }

    override fun getObdDetails(deviceId: String, dataType: String): Flowable<OBDDataResponse> {
        return calvenexService.getOBDDetails(
            deviceId, dataType,
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN)
        )
    }


    override fun insertVehicleConfigurations(vehicleConfigurations: VehicleConfiguration) {
        throw NotImplementedError("not implemented")
    }

    override fun getVehicleConfigurations(registrationNo: String): List<VehicleConfiguration> {
        TODO("not implemented")
    }

    override fun deleteAllVehicleConfigurations() {
        throw NotImplementedError("not implemented")
    }

    /*Web Configuration Start*/

    override fun insertGlobalConfigurations(globalConfig: GlobalConfiguration) {
        throw NotImplementedError("not implemented")
    }

    override fun getGlobalConfigurations(registrationNo: String): GlobalConfiguration? {
        TODO("not implemented")
    }

    override fun insertRealtimeConfigurations(configurations: TagConfiguration) {
        throw NotImplementedError("not implemented")
    }

    override fun getConfigurations(registrationNo: String): List<TagConfiguration> {
        TODO("not implemented")
    }

    override fun getAllVehiclesConfigurations(): List<TagConfiguration> {
        TODO("not implemented")
    }

    override fun getAllVehiclesRegistrationNo(): Flowable<List<String>> {
        TODO("not implemented")
    }

    override fun deleteAllVehicleOfflineConfigurations(
        normalVehiclesTagId: Array<String>,
        replacedVehiclesTagId: Array<String>
    ) {
        throw NotImplementedError("not implemented")
    }

    override fun deleteAllVehicleOnlineConfigurations() {
        throw NotImplementedError("not implemented")
    }

    override fun getLastRowIDFromTagConfiguration(): Long {
        TODO("not implemented")
    }

    override fun insertBleScanningData(data: BleScanningData) {
        throw NotImplementedError("not implemented")
    }

    override fun getBleCloudLastUpdate(registration_no: String): BleScanningData? {
        TODO("not implemented")
    }

    /**
     * Asks only for the "bluetooth" data type; unsuccessful responses are dropped by the filter
     * instead of being turned into an empty list.
     */
    override fun getBleDataFromCloud(vehicleServerID: String): Flowable<List<BleScanningDetails>> {
        return calvenexService.getBleDataFromCloud(vehicleServerID, "bluetooth", getToken())
            .filter { it.success!! }
            .map { it.data!! }
    }

    /**
     * Unsuccessful responses produce no emission; a successful one must carry a non-null data list
     * or the map step throws.
     */
    override fun getCloudAlerts(deviceID: String): Flowable<List<AlertsData>> {
        return calvenexService.getCloudAlerts(deviceID, getToken())
            .filter { it.success!! }
            .map { it.data!! }
    }

    override fun getCloudDataForWidget(
        deviceId: String,
        dataType: String,
        vehicleType: String,
        refresh: Boolean,
        deviceType: String
    ): Flowable<List<ObdDataDetails>> {
        // Only deviceId and dataType reach the request; vehicleType, refresh and deviceType do not
        // change what is fetched here.
        return calvenexService.getOBDDetails(
            deviceId, dataType,
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN)
        )
            .filter { it.success!! }
            .map { it.data!! }
    }

    override fun insertTyreDetectionEvent(tyreDetectionEvent: TyreDetectionEvent) {
        throw NotImplementedError("not implemented")
    }

    override fun updateAllOfflineSync(registrationNo: String) {
        throw NotImplementedError("not implemented")
    }

    override fun updateTyreDetectionKMFearLevel(tyreId: String?, kmpl: String, fuelLevel: String) {
        throw NotImplementedError("not implemented")
    }

    override fun getVehicleInfo(serverId: String): Vehicle {
        throw NotImplementedError("not implemented")
    }


    override fun getConnectedVehicles(): Flowable<List<Vehicle>> {
        TODO("not implemented")
    }

    override fun getNonConnectedDevice(): Flowable<List<Vehicle>> {
        TODO("Not yet implemented")
    }

    override fun getHudVehicles(): Flowable<List<Vehicle>> {
        TODO("Not yet implemented")
    }

    override fun deleteCurrentBleTyreDetection(deviceId: String) {
        throw NotImplementedError("not implemented")
    }

}
