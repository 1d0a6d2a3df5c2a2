package com.calvenex.android.data.repository.remote

import com.google.gson.JsonArray
import com.calvenex.android.data.api.CalvenexService
import com.calvenex.android.data.database.CalvenexDao
import com.calvenex.android.data.database.model.HistoryDetails
import com.calvenex.android.data.database.model.RefuelDetails
import com.calvenex.android.data.database.model.ReminderAlarm
import com.calvenex.android.data.database.model.ReminderDetails
import com.calvenex.android.data.database.model.Rotation
import com.calvenex.android.data.database.model.ServicesDetails
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.TpmsProduct
import com.calvenex.android.data.database.model.TpmsProductWithTags
import com.calvenex.android.data.database.model.TreadDepth
import com.calvenex.android.data.database.model.TyreDetectionEvent
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.database.model.VehicleModel
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexDataSource
import com.calvenex.android.data.repository.remote.model.DailyDistanceDetails
import com.calvenex.android.data.repository.remote.model.DealerDistrictDetailsResponse
import com.calvenex.android.data.repository.remote.model.Reminders
import com.calvenex.android.data.repository.remote.model.SharedUsersResponse
import com.calvenex.android.data.repository.remote.model.TpmsTrendData
import com.calvenex.android.data.repository.remote.model.TripDataDetails
import com.calvenex.android.data.repository.remote.model.TripRouteData

import io.reactivex.Flowable
import io.reactivex.Single

class CalvenexRemoteDataSource : CalvenexDataSource {

    /**
     * Both must be assigned before any method runs; reading either while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var calvenexService: CalvenexService
    lateinit var calvenexDao: CalvenexDao

    override fun getVehicles(isFilterAppliedVehicle: Boolean): Flowable<List<Vehicle>> {
        // The single response is turned into a Flowable that emits one list and completes;
        // isFilterAppliedVehicle is not used on the remote side.
        return calvenexService.getAllVehicles(getToken())
            .map {
                mapConfigurations(it.vehicleDetails)
            }
            .toFlowable()
    }

    override fun getTripDetails(deviceId: String): Flowable<List<TripDataDetails>> {
        // Responses whose success flag is false are dropped, so the stream completes without
        // emitting rather than emitting an empty list; a null flag throws.
        return calvenexService.getTripDetails(deviceId, getToken())
            .filter { it.success!! }
            .map { it.data }
    }

    override fun getRefuelingDetails(
        vehicleRegNo: String,
        pageCount: Int,
        isFilterAppliedHistory: Boolean
    ): Flowable<List<HistoryDetails>> {
        // Pages are fixed at 10 records; pageCount is sent as a string and selects which page of
        // that size is fetched.
        return calvenexService.getVehicleRefuelHistory(vehicleRegNo, 10, pageCount.toString(),
            getToken())
            .map {
                // A null success flag throws here rather than falling back to the empty list; a
                // false flag yields an empty page instead of an error.
                if (it.success!!)
                    mapRefuelHistoryData(vehicleRegNo, it.data)
                else
                    emptyList()
            }
    }

    override fun getServicesDetails(vehicleRegNo: String,
                                    pageCount: Int): Flowable<List<HistoryDetails>> {
        // Same fixed page size of 10 as refuel history, but pageCount is also passed to the mapper
        // along with the records.
        return calvenexService.getVehicleServiceHistory(vehicleRegNo, 10, pageCount.toString(),
            getToken())
            .map {
                if (it.success!!)
                    mapServicesHistoryData(vehicleRegNo, it.data, pageCount)
                else
                    emptyList()
            }
    }

    override fun getReminderDetails(vehicleRegNo: String): Flowable<List<ReminderDetails>> {
        TODO("not implemented")
    }

    override fun getVehicleDailyDistance(vehicleId: String,
                                         deviceType: String): Flowable<List<DailyDistanceDetails>> {
        return calvenexService.getVehicleDailyDistance(vehicleId, deviceType, getToken())
            .filter { it.success!! }
            .map { it.data }
    }

    override fun getVehicleTripDetails(vehicleServerId: String,
                                       startDate: String,
                                       endDate: String): Flowable<List<TripDataDetails>> {
        return calvenexService.getVehicleTripDetails(vehicleServerId, startDate, endDate, getToken())
            .filter { it.success!! }
            .map { it.data }
    }

    override fun getTripRouteDetails(deviceId: String,
                                     tripStartTime: String,
                                     tripEndTime: String,
                                     deviceType: String): Flowable<List<TripRouteData>> {
        return calvenexService.getTripRouteDetails(deviceId, tripStartTime, tripEndTime, deviceType,
            getToken())
            .filter { it.success!! }
            .map { it.data }
    }

    override fun getTpmsTrendData(deviceId: String, deviceType: String): Flowable<List<TpmsTrendData>> {
        return calvenexService.getTpmsTrendData(deviceId, deviceType, getToken())
            .filter { it.success!! }
            .map { it.data }
    }

    /**
     * isFilterAppliedVehicle is ignored; only manufacturerID and the token are sent.
     */
    override fun getVechicleManufacturerModels(isFilterAppliedVehicle: Boolean,
                                               manufacturerID: String): Flowable<List<VehicleModel>> {
        return calvenexService.getVehicleModelsList(manufacturerID, getToken())
            .filter { it.success!! }
            .map { it.data }
    }

    override fun getVehiclesCount(): Int {
        TODO("not implemented")
    }

    /**
     * Reads from the local database, not the service, so calvenexDao must be set before this is
     * called or lateinit access throws.
     */
    override fun getVehicle(registrationNo: String): Vehicle? {
        return calvenexDao.getVehicle(registrationNo)
    }

    override fun getUnsyncdDeletedVehicles(): Flowable<List<Vehicle>> {
        TODO("not implemented")
    }

    override fun getUnsyncedVehicles(): Flowable<List<Vehicle>> {
        TODO("not implemented")
    }

    override fun getUnsyncedVehiclesConfigurations(): Flowable<List<TagConfiguration>> {
        TODO("not implemented")
    }

    override fun getRefuelingInfo(vehicleId: Long): Flowable<List<RefuelDetails>> {
        TODO("not implemented")
    }

    override fun getServicesInfo(vehicleId: Long): Flowable<List<ServicesDetails>> {
        TODO("not implemented")
    }

    override fun getReminderInfo(vehicleId: Long): Flowable<List<ReminderDetails>> {
        TODO("not implemented")
    }

    override fun getReminderAlarmIds(vehicleId: Long): List<ReminderAlarm> {
        TODO("not implemented")
    }

    override fun getVehicleRegNoIfAnyTagUsed(tagID: String): String? {
        TODO("not implemented")
    }

    override fun getTyreDetectionEvent(tagID: String): TyreDetectionEvent? {
        TODO("not implemented")
    }

    override fun getVehicleOdometerReading(registrationNo: String): Long {
        TODO("not implemented")
    }

    override fun getTpmsProduct(tagID: String): TpmsProduct {
        return calvenexDao.getTpmsProduct(tagID)
    }

    override fun getTagConfiguration(tagID: String): TagConfiguration? {
        TODO("Not yet implemented")
    }

    override fun getVehicleRotation(vehicleRegistrationNo: String): Rotation? {
        TODO("not implemented")
    }

    override fun getTyreConfiguration(registrationNo: String,
                                      tyrePosition: String): TagConfiguration? {
        TODO("not implemented")
    }

    override fun getPreviousTreadDepthForTyre(tyreID: String): TreadDepth? {
        TODO("not implemented")
    }

    override fun getPreviousTreadDepthForAllTyres(registrationNo: String): List<TreadDepth>? {
        TODO("not implemented")
    }

    override fun getRequiredPressure(registrationNo: String): Int {
        TODO("not implemented")
    }

    override fun getQRCodes(): Flowable<List<TpmsProductWithTags>> {
        // Unsuccessful responses are filtered out, so subscribers see completion with no item;
        // only successful responses reach the product mapping.
        return calvenexService.getAllAssignedProducts(getToken())
            .filter { it.success!! }
            .map {
                mapTagIDsFromResponse(it.products)
            }
            .toFlowable()
    }

    override fun getSharedUsersList(vehicleID: String): Single<SharedUsersResponse> {
        return calvenexService.getSharedUsersList(getToken(), vehicleID)
    }

    override fun getSearchDealerDistrictList(districtName: String): Flowable<DealerDistrictDetailsResponse> {
        // Reads the same preference that getToken returns, so both calls send the same
        // authorization value.
        return calvenexService.getSearchDealerDistrictList(districtName,
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN))
    }

    /**
     * Every service call reads the token at call time, so a token saved after login is picked up
     * without rebuilding this source.
     */
    fun getToken(): String {
        return appPreferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN)
    }

    /**
     * Flattens the nested reminder lists in input order; an empty input or groups with no
     * reminders give an empty result.
     */
    fun getRemindersList(reminder: List<Reminders>): List<ReminderDetails> {
        val reminderDetails = ArrayList<ReminderDetails>()
        for (reminders in reminder) {
            reminderDetails.addAll(reminders.reminders)
        }
        return reminderDetails
    }

    /**
     * Each element must be a JSON primitive; asString throws on a nested array or object, so one
     * bad element fails the whole conversion. For example, the array [12, "ab"] becomes the
     * strings "12" and "ab".
     */
    fun getVehicleIDs(vehicleIds: JsonArray): Array<String> {
        val vehicleIdsList = ArrayList<String>()
        for (vehicleId in vehicleIds) {
            vehicleIdsList.add(vehicleId.asString)
        }
        return vehicleIdsList.toTypedArray()
    }

}
