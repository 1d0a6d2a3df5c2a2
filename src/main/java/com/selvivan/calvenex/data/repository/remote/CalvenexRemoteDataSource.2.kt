/*
 * Sends locally stored expense and refuel records to the remote service. When the response reports
 * success, it marks them synced and stores the server-assigned id through the DAO. Each send wraps
 * the records in a request body and subscribes on the io scheduler, then returns without waiting,
 * so the DAO update happens later on a background thread. The companion holds the same success
 * handlers as standalone functions that take the data source as an argument, plus small functions
 * that pull the success flag or payload out of a response. Both lateinit fields must be assigned
 * before any call here, and list handlers pair records with response entries by position.
 */
package com.selvivan.calvenex.data.repository.remote

import android.annotation.SuppressLint
import com.selvivan.data.database.model.ExpenseDetails
import com.selvivan.data.database.model.RefuelDetails
import com.selvivan.data.database.model.ReminderDetails
import com.selvivan.data.database.model.ServicesDetails
import com.selvivan.calvenex.data.api.CalvenexService
import com.selvivan.calvenex.data.database.CalvenexDao
import com.selvivan.calvenex.data.database.model.ConversionUnit
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.TagConfigurationMapping
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.database.model.VehicleManufacturer
import com.selvivan.calvenex.data.database.model.VehicleManufacturerResponse
import com.selvivan.calvenex.data.database.model.VehicleModel
import com.selvivan.calvenex.data.database.model.VehicleModelsResponse
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexDataSource
import com.selvivan.calvenex.data.repository.remote.model.AddMultipleVehicleResponse
import com.selvivan.calvenex.data.repository.remote.model.AddUpdateHistoryResponse
import com.selvivan.calvenex.data.repository.remote.model.AlertsData
import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import com.selvivan.calvenex.data.repository.remote.model.BleScanningRequest
import com.selvivan.calvenex.data.repository.remote.model.DailyDistanceDetails
import com.selvivan.calvenex.data.repository.remote.model.DailyDistanceResponse
import com.selvivan.calvenex.data.repository.remote.model.TpmsTrendData
import com.selvivan.calvenex.data.repository.remote.model.TpmsTrendDataResponse
import com.selvivan.calvenex.data.repository.remote.model.TripDataDetails
import com.selvivan.calvenex.data.repository.remote.model.TripDataResponse
import com.selvivan.calvenex.data.repository.remote.model.TripRouteData
import com.selvivan.calvenex.data.repository.remote.model.TripRouteDataResponse
import com.selvivan.calvenex.data.repository.remote.model.VehiclesConfigurationResponse
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Fulfils CalvenexDataSource by sending records through CalvenexService and recording the outcome
 * in CalvenexDao.
 */
class CalvenexRemoteDataSource : CalvenexDataSource {

    /**
     * Must be assigned before any send; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var calvenexService: CalvenexService
    /**
     * Target of every post-response update; the same lateinit rule applies, and the companion
     * handlers reach it through the data source they are given.
     */
    lateinit var calvenexDao: CalvenexDao

    override fun addAlertDataToLocal(alertsData: List<AlertsData>): Boolean {
        TODO("not implemented")
    }

    override fun addBleDataToLocal(bleScanningDetails: BleScanningRequest) {
        TODO("not implemented")
    }

    override fun addConversionUnit(conversionUnit: ConversionUnit) {
        TODO("not implemented")
    }

    /**
     * Sends one expense as a single-element list; CheckResult is suppressed because the Disposable
     * returned by subscribe is dropped, so the request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    override fun addExpenseDetails(expenseDetails: ExpenseDetails): Long {
        val expensesList = ArrayList<ExpenseDetails>()
        expensesList.add(expenseDetails)
        val expensesRequestBody = prepareRequestBody(expensesList)
        // The request runs on an io thread; errors are logged by doOnError and again by the error
        // consumer, which keeps them from reaching RxJava's global error handler.
        calvenexService.addExpenses(token, expensesRequestBody)
            .subscribeOn(Schedulers.io())
            .doOnError { Timber.e(it) }
            .subscribe({
                // success is unwrapped with !!, so a response with a null flag throws inside the
                // consumer instead of counting as a failure.
                if (it.success!!) {
                    //update sync status for expenses
                    expenseDetails.syncStatus = 1
                    // Index 0 is used because exactly one expense was sent; an empty data list
                    // throws IndexOutOfBoundsException here.
                    expenseDetails.serverID = it.data!![0].serverId
                    calvenexDao.updateExpense(expenseDetails)
                }
            }, { Timber.e(it) })
        // Returns the local id at once, before the response arrives; serverID and syncStatus on
        // the same object change later on the io thread.
        return expenseDetails.id
    }

    /**
     * Batch variant: one request for the whole list, with no return value to the caller.
     */
    @SuppressLint("CheckResult")
    fun addExpensesDetails(expensesDetails: List<ExpenseDetails>) {
        val expensesRequestBody = prepareRequestBody(expensesDetails)
        calvenexService.addExpenses(token, expensesRequestBody)
            .subscribeOn(Schedulers.io())
            .doOnError { Timber.e(it) }
            .subscribe({ response ->
                if (response.success!!) {
                    expensesDetails.forEach {
                        //update sync status for expenses
                        it.syncStatus = 1
                        // indexOf finds each item's position in the sent list, so response entry i
                        // must belong to request item i; sending [A, B] and receiving ids [10, 11]
                        // gives A 10 and B 11.
                        it.serverID = response.data!![expensesDetails.indexOf(it)].serverId
                        calvenexDao.updateExpense(it)
                    }
                }
            }, { Timber.e(it) })
    }

    /**
     * Same flow as addExpenseDetails for a single refuel, ending in updateRefueling instead of
     * updateExpense.
     */
    @SuppressLint("CheckResult")
    override fun addRefuelDetails(refuelDetails: RefuelDetails): Long {
        val refuelsList = ArrayList<RefuelDetails>()
        refuelsList.add(refuelDetails)
        val refuelsRequestBody = prepareRequestBody(refuelsList)
        calvenexService.addRefuelings(token, refuelsRequestBody)
            .subscribeOn(Schedulers.io())
            .doOnError { Timber.e(it) }
            .subscribe({
                if (it.success!!) {
                    //update sync status for refuel
                    refuelDetails.syncStatus = 1
                    refuelDetails.serverID = it.data!![0].serverId
                    calvenexDao.updateRefueling(refuelDetails)
                }
            }, { Timber.e(it) })
        // As with expenses, this is the local id returned before the server replies.
        return refuelDetails.id
    }

    /**
     * Success handlers and response accessors that receive the data source as a parameter instead
     * of reading it from an enclosing instance.
     */
    companion object {
        /**
         * Same body as the success consumer in addExpenseDetails: on success it marks the single
         * expense synced and stores data[0].serverId.
         */
        fun updateExpeseDetailsLambda33(
            expenseDetails: ExpenseDetails,
            dataSource: CalvenexRemoteDataSource,
            it: AddUpdateHistoryResponse
        ) {
            if (it.success!!) {
                //update sync status for expenses
                expenseDetails.syncStatus = 1
                expenseDetails.serverID = it.data!![0].serverId
                dataSource.calvenexDao.updateExpense(expenseDetails)
            }
        }

        /**
         * Batch counterpart for expenses; records are matched to the response by list position, as
         * in addExpensesDetails.
         */
        fun updateExpensesDetailsLambda34(
            expensesDetails: List<ExpenseDetails>,
            dataSource: CalvenexRemoteDataSource,
            it: AddUpdateHistoryResponse
        ) {
            if (it.success!!) {
                expensesDetails.forEach { details ->
                    //update sync status for expenses
                    details.syncStatus = 1
                    // If data is shorter than expensesDetails, this throws once the index passes
                    // its end, after earlier items were already written.
                    details.serverID = it.data!![expensesDetails.indexOf(details)].serverId
                    dataSource.calvenexDao.updateExpense(details)
                }
            }
        }

        /**
         * Single refuel handler; a null success flag throws rather than skipping the update.
         */
        fun updateRefuelDetailsLambda35(
            refuelDetails: RefuelDetails,
            dataSource: CalvenexRemoteDataSource,
            it: AddUpdateHistoryResponse
        ) {
            if (it.success!!) {
                //update sync status for refuel
                refuelDetails.syncStatus = 1
                refuelDetails.serverID = it.data!![0].serverId
                dataSource.calvenexDao.updateRefueling(refuelDetails)
            }
        }

        /**
         * Batch refuel handler pairing by position: refuelsDetails [R1, R2] with data [{serverId
         * 7}, {serverId 8}] sets R1.serverID to 7 and R2.serverID to 8.
         */
        fun updateRefuelsDetailsLambda36(
            refuelsDetails: List<RefuelDetails>,
            dataSource: CalvenexRemoteDataSource,
            it: AddUpdateHistoryResponse
        ) {
            if (it.success!!) {
                refuelsDetails.forEach { details ->
                    //update sync status for refuel
                    details.syncStatus = 1
                    details.serverID = it.data!![refuelsDetails.indexOf(details)].serverId
                    dataSource.calvenexDao.updateRefueling(details)
                }
            }
        }

        /**
         * Reminder handler for one record, writing data[0].serverId through updateReminder.
         */
        fun updateReminderDetails1Lambda37(
            reminderDetails: ReminderDetails,
            dataSource: CalvenexRemoteDataSource,
            it: AddUpdateHistoryResponse
        ) {
            if (it.success!!) {
                //update sync status for reminder
                reminderDetails.syncStatus = 1
                reminderDetails.serverID = it.data!![0].serverId
                dataSource.calvenexDao.updateReminder(reminderDetails)
            }
        }

        /**
         * On success, calls assignConnectedToVehicle for the registration number with empty
         * strings and false for every other argument; the response is returned unchanged so a
         * chain can keep using it.
         */
        fun removeObdFromVehicleLambda0(
            dataSource: CalvenexRemoteDataSource,
            vehicleRegNo: String,
            it: ApiResponse
        ): ApiResponse {
            if (it.success!!) {
                dataSource.calvenexDao.assignConnectedToVehicle(vehicleRegNo, "", false, "", "", "", false, "")
            }
            return it
        }

        /**
         * Unlike most handlers here, this checks success == true, so a null flag counts as failure
         * instead of throwing.
         */
        fun updateVehicleLambda1(
            vehicle: Vehicle,
            dataSource: CalvenexRemoteDataSource,
            it: ApiResponse
        ): ApiResponse {
            // The vehicle is marked synced only when the response reports success; the response is
            // passed through either way.
            if (it.success == true) {
                // Vehicles keep sync state as a Boolean, unlike the Int 1 used for expense,
                // refuel, reminder and service records.
                vehicle.syncStatus = true
                dataSource.calvenexDao.update(vehicle)
            }
            return it
        }

        /**
         * On success, only the registration number reaches the DAO; the vehicle entity itself is
         * not written back.
         */
        fun makeFavoriteVehicleLambda18Lambda17(
            dataSource: CalvenexRemoteDataSource,
            vehicle: Vehicle,
            it: ApiResponse
        ) {
            if (it.success!!) {
                dataSource.calvenexDao.vehicleSynced(vehicle.registrationNo)
            }
        }

        /**
         * Same behaviour as the favourite handler: only the registration number is passed to
         * vehicleSynced.
         */
        fun updateVehicleOdometerReadingLambda3Lambda2(
            dataSource: CalvenexRemoteDataSource,
            vehicle: Vehicle,
            it: ApiResponse
        ) {
            if (it.success!!) {
                dataSource.calvenexDao.vehicleSynced(vehicle.registrationNo)
            }
        }

        /**
         * Returns the response after the DAO work so it can continue down a chain.
         */
        fun syncUnsyncedVehiclesLambda6(
            dataSource: CalvenexRemoteDataSource,
            it: AddMultipleVehicleResponse
        ): AddMultipleVehicleResponse {
            if (it.success!!) {
                // The user id comes from preferences with default "0"; a non-numeric stored value
                // makes toLong throw NumberFormatException, and vehiclesSynced receives that id
                // rather than a list of vehicles.
                dataSource.calvenexDao.vehiclesSynced(dataSource.appPreferences.getPreferences(AppPreferences.PREFS_KEY_USER_ID, "0")!!.toLong())
            }
            // Runs whether or not success is true, with whatever vehicleDetails the response
            // carries.
            dataSource.updateVehiclesServerID(it.vehicleDetails)
            return it
        }

        fun syncUnsyncedVehiclesConfigurationsLambda8(
            dataSource: CalvenexRemoteDataSource,
            it: ApiResponse
        ): ApiResponse {
            if (it.success!!) {
                // Same user-id lookup as the vehicle sync, passed to vehiclesConfigurationsSynced.
                dataSource.calvenexDao.vehiclesConfigurationsSynced(dataSource.appPreferences.getPreferences(AppPreferences.PREFS_KEY_USER_ID, "0")!!.toLong())
            }
            return it
        }

        /**
         * On success, delegates to updateConfigurationSyncStatus with the registration number and
         * tyre position taken from the configuration.
         */
        fun saveConfigurationLambda13Lambda12(
            dataSource: CalvenexRemoteDataSource,
            tagConfiguration: TagConfiguration,
            it: ApiResponse
        ) {
            if (it.success!!) {
                dataSource.updateConfigurationSyncStatus(tagConfiguration.vehicleRegistrationNo, tagConfiguration.tyrePosition)
            }
        }

        /**
         * Null-tolerant like updateVehicleLambda1: a missing success flag leaves the mapping
         * unsynced.
         */
        fun updateConfigurationMappingLambda15Lambda14(
            tagConfigurationMapping: TagConfigurationMapping,
            dataSource: CalvenexRemoteDataSource,
            it: ApiResponse
        ) {
            // The mapping is marked synced only when the response reports success.
            if (it.success == true) {
                tagConfigurationMapping.syncStatus = true
                dataSource.calvenexDao.update(tagConfigurationMapping)
            }
        }

        /**
         * Services counterpart of the single-record handlers, writing data[0].serverId through
         * updateServices.
         */
        fun updateServicesDetailsLambda32(
            servicesDetails: ServicesDetails,
            dataSource: CalvenexRemoteDataSource,
            it: AddUpdateHistoryResponse
        ) {
            if (it.success!!) {
                //update sync status for services
                servicesDetails.syncStatus = 1
                servicesDetails.serverID = it.data!![0].serverId
                dataSource.calvenexDao.updateServices(servicesDetails)
            }
        }

        /**
         * Takes a list despite sharing its prefix with the single-record handler, and pairs
         * records with response entries by position.
         */
        fun updateServicesDetailsLambda50(
            servicesDetails: List<ServicesDetails>,
            dataSource: CalvenexRemoteDataSource,
            it: AddUpdateHistoryResponse
        ) {
            if (it.success!!) {
                servicesDetails.forEach { details ->
                    //update sync status for services
                    details.syncStatus = 1
                    details.serverID = it.data!![servicesDetails.indexOf(details)].serverId
                    dataSource.calvenexDao.updateServices(details)
                }
            }
        }

        /**
         * Batch reminder handler with the same positional pairing, so data must follow the order
         * of remindersDetails.
         */
        fun updateRemindersDetailsLambda54(
            remindersDetails: List<ReminderDetails>,
            dataSource: CalvenexRemoteDataSource,
            it: AddUpdateHistoryResponse
        ) {
            if (it.success!!) {
                remindersDetails.forEach { details ->
                    //update sync status for reminder
                    details.syncStatus = 1
                    details.serverID = it.data!![remindersDetails.indexOf(details)].serverId
                    dataSource.calvenexDao.updateReminder(details)
                }
            }
        }

        /**
         * Success side of a bulk configuration send only logs; nothing is written to the DAO.
         */
        fun sendConfigurationsDataToServerLambda55(
            it: ApiResponse
        ) {
            Timber.d("Bulk configurations added success")
        }

        /**
         * Error side logs the throwable and leaves local state untouched.
         */
        fun sendConfigurationsDataToServerLambda56(
            it: Throwable
        ) {
            Timber.e(it)
        }

        /**
         * Returns the success flag; a null flag throws NullPointerException instead of yielding
         * false.
         */
        fun getVehicleDailyDistanceLambda71(
            it: DailyDistanceResponse
        ): Boolean {
            return it.success!!
        }

        /**
         * Returns the payload list; null data throws instead of giving an empty list.
         */
        fun getVehicleDailyDistanceLambda72(
            it: DailyDistanceResponse
        ): List<DailyDistanceDetails> {
            return it.data!!
        }

        /**
         * Same success check as the daily distance one, for trip responses.
         */
        fun getVehicleTripDetailsLambda73(
            it: TripDataResponse
        ): Boolean {
            return it.success!!
        }

        /**
         * Returns the trip list, throwing when data is null.
         */
        fun getVehicleTripDetailsLambda74(
            it: TripDataResponse
        ): List<TripDataDetails> {
            return it.data!!
        }

        /**
         * Success check for TPMS trend responses, with the same null rule.
         */
        fun getTpmsTrendDataLambda69(
            it: TpmsTrendDataResponse
        ): Boolean {
            return it.success!!
        }

        /**
         * Returns the trend list, throwing when data is null.
         */
        fun getTpmsTrendDataLambda70(
            it: TpmsTrendDataResponse
        ): List<TpmsTrendData> {
            return it.data!!
        }

        /**
         * Converts vehicleDetails into Vehicle entities via mapConfigurations without looking at
         * the success flag.
         */
        fun getVehiclesLambda5(
            dataSource: CalvenexRemoteDataSource,
            it: VehiclesConfigurationResponse
        ): List<Vehicle> {
            return dataSource.mapConfigurations(it.vehicleDetails)
        }

        /**
         * Returns the model list, throwing when data is null.
         */
        fun getVechicleManufacturerModelsLambda78(
            it: VehicleModelsResponse
        ): List<VehicleModel> {
            return it.data!!
        }

        /**
         * Success check for model responses, with the same null rule.
         */
        fun getVechicleManufacturerModelsLambda77(
            it: VehicleModelsResponse
        ): Boolean {
            return it.success!!
        }

        /**
         * Success check for manufacturer responses, with the same null rule.
         */
        fun getVehiclesManufacturerLambda79(
            it: VehicleManufacturerResponse
        ): Boolean {
            return it.success!!
        }

        /**
         * Returns the manufacturer list, throwing when data is null.
         */
        fun getVehiclesManufacturerLambda80(
            it: VehicleManufacturerResponse
        ): List<VehicleManufacturer> {
            return it.data!!
        }

        /**
         * Success check for trip detail responses, with the same null rule.
         */
        fun getTripDetailsLambda63(
            it: TripDataResponse
        ): Boolean {
            return it.success!!
        }

        /**
         * Returns the trip list, throwing when data is null.
         */
        fun getTripDetailsLambda64(
            it: TripDataResponse
        ): List<TripDataDetails> {
            return it.data!!
        }

        /**
         * Success check for route responses, with the same null rule.
         */
        fun getTripRouteDetailsLambda65(
            it: TripRouteDataResponse
        ): Boolean {
            return it.success!!
        }

        /**
         * Route payload is read from vehicleDetails rather than data; a null value throws.
         */
        fun getTripRouteDetailsLambda66(
            it: TripRouteDataResponse
        ): List<TripRouteData> {
            return it.vehicleDetails!!
        }
    }
}
