/*
 * These private companion handlers turn each server response into a return value or a local
 * database change. Handlers for add and delete calls act only when the response's success flag is
 * true: they write server IDs back onto the records that were sent, or remove rows through
 * calvenexDao. Fetch handlers hand the payload to this class's mapping methods and return an empty
 * list on failure. Alerts, widget, BLE and QR responses are split into a success reader and a data
 * reader, so a caller checks one before reading the other. Every handler except getQRCodesSuccess
 * uses success!!, so a response with no success field throws NullPointerException.
 */
package com.selvivan.calvenex.data.repository.remote

import com.google.gson.JsonArray
import com.selvivan.data.database.model.ExpenseDetails
import com.selvivan.data.database.model.RefuelDetails
import com.selvivan.data.database.model.ReminderDetails
import com.selvivan.data.database.model.ServicesDetails
import com.selvivan.calvenex.data.api.CalvenexService
import com.selvivan.calvenex.data.database.CalvenexDao
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexDataSource
import com.selvivan.calvenex.data.repository.remote.model.AddUpdateHistoryResponse
import com.selvivan.calvenex.data.repository.remote.model.AlertsResponse
import com.selvivan.calvenex.data.repository.remote.model.AllProductsResponse
import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import com.selvivan.calvenex.data.repository.remote.model.BleScanningRequest
import com.selvivan.calvenex.data.repository.remote.model.ExpensesHistoryResponse
import com.selvivan.calvenex.data.repository.remote.model.HDBAlertResponse
import com.selvivan.calvenex.data.repository.remote.model.HistoryResponse
import com.selvivan.calvenex.data.repository.remote.model.OBDDataResponse
import com.selvivan.calvenex.data.repository.remote.model.RefuelHistoryResponse
import com.selvivan.calvenex.data.repository.remote.model.RemindersResponse
import com.selvivan.calvenex.data.repository.remote.model.ServicesHistoryResponse
import com.selvivan.calvenex.data.repository.remote.model.VehicleTypesResponse
import javax.inject.Inject

/**
 * The remote calls are made elsewhere in this class. The companion handlers below read each
 * response and, only when success is true, copy its effect into calvenexDao so the local database
 * matches the server.
 */
class CalvenexRemoteDataSource @Inject constructor(
    var calvenexService: CalvenexService,
    var calvenexDao: CalvenexDao,
) : CalvenexDataSource {

    /**
     * Set by field injection after the constructor has run, so it must not be read during
     * construction; reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appPreferences: AppPreferences

    // Response handlers for the remote calls; on success they update the local database.
    companion object {
        /**
         * The success flag is not checked here; a response without vehicletypes throws instead of
         * returning an empty result.
         */
        private fun getAllVehicleTypesResult(it: VehicleTypesResponse) =
            it.vehicletypes!!

        /**
         * The server IDs sent in the request are read back out of vehicleIDsArray by
         * getVehicleIDs, so the local rows deleted are exactly the ones the request named. The
         * response is returned unchanged either way, and the caller reads the outcome from it.
         */
        private fun deleteVehiclesFromServerResult(
            dataSource: CalvenexRemoteDataSource,
            vehicleIDsArray: JsonArray,
            it: ApiResponse
        ): ApiResponse {
            if (it.success!!) dataSource.calvenexDao.deleteVehiclesUsingServerIDs(
                dataSource.getVehicleIDs(
                    vehicleIDsArray
                )
            )
            return it
        }

        /**
         * Same local deletion as deleteVehiclesFromServerResult; only the remote call that
         * produced the response differs.
         */
        private fun deleteSmartTyreVehiclesFromServerResult(
            dataSource: CalvenexRemoteDataSource,
            vehicleIDsArray: JsonArray,
            it: ApiResponse
        ): ApiResponse {
            if (it.success!!) dataSource.calvenexDao.deleteVehiclesUsingServerIDs(
                dataSource.getVehicleIDs(
                    vehicleIDsArray
                )
            )
            return it
        }

        /**
         * Same local deletion as the other two vehicle delete handlers, applied after a
         * shared-vehicle delete call.
         */
        private fun deleteSharedVehiclesFromServerResult(
            dataSource: CalvenexRemoteDataSource,
            vehicleIDsArray: JsonArray,
            it: ApiResponse
        ): ApiResponse {
            if (it.success!!) dataSource.calvenexDao.deleteVehiclesUsingServerIDs(
                dataSource.getVehicleIDs(
                    vehicleIDsArray
                )
            )
            return it
        }

        /**
         * it.data is passed on without a null assertion, so the mapping method receives it even
         * when it is null. pageNo is forwarded unchanged.
         */
        private fun getServicesDetailsResult(
            dataSource: CalvenexRemoteDataSource,
            vehicleRegNo: String,
            pageNo: Int,
            it: ServicesHistoryResponse
        ) = if (it.success!!) dataSource.mapServicesHistoryData(
            vehicleRegNo,
            it.data,
            pageNo
        ) else emptyList()

        private fun addServicesDetailsListResult(
            servicesDetails: List<ServicesDetails>,
            dataSource: CalvenexRemoteDataSource,
            it: AddUpdateHistoryResponse
        ) {
            // Records are matched to server IDs by position: the entry at index i in the request
            // list takes it.data[i].serverId. For example, with three records sent and three
            // entries returned, the second record gets data[1].serverId. If data has fewer entries
            // than the list, the loop throws partway through, and only the earlier records have
            // been updated.
            if (it.success!!) {
                servicesDetails.forEach { details ->
                    details.syncStatus = 1
                    // The lookup uses indexOf, which returns the first element equal to details,
                    // so the index depends on how ServicesDetails defines equality.
                    details.serverID = it.data!![servicesDetails.indexOf(details)].serverId
                    // syncStatus and serverID are set on the object first, so this single update
                    // stores both fields together.
                    dataSource.calvenexDao.updateServices(details)
                }
            }

        }

        private fun addServicesDetailsResult(
            servicesDetails: ServicesDetails,
            dataSource: CalvenexRemoteDataSource,
            it: AddUpdateHistoryResponse
        ) {
            if (it.success!!) {
                servicesDetails.syncStatus = 1
                // The single-record form always takes the first entry of data; an empty or null
                // data throws.
                servicesDetails.serverID = it.data!![0].serverId
                dataSource.calvenexDao.updateServices(servicesDetails)
            }
        }

        private fun deleteServicesDetailsListResult(
            ids: ArrayList<Long>,
            dataSource: CalvenexRemoteDataSource,
            it: ApiResponse
        ) {
            if (it.success!!) {
                // Inside this lambda, it is the local row id, which shadows the response parameter
                // of the same name.
                ids.forEach {
                    dataSource.calvenexDao.deleteServicesDetails(it)
                }
            }
        }

        private fun deleteServicesDetailsResult(
            dataSource: CalvenexRemoteDataSource,
            id: Long,
            it: ApiResponse
        ) {
            if (it.success!!) dataSource.calvenexDao.deleteServicesDetails(id)
        }

        /**
         * Same positional pairing as addServicesDetailsListResult, applied to reminders and stored
         * through updateReminder.
         */
        private fun addRemindersDetailsResult(
            remindersDetails: List<ReminderDetails>,
            dataSource: CalvenexRemoteDataSource,
            it: AddUpdateHistoryResponse
        ) {
            if (it.success!!) {
                remindersDetails.forEach { details ->
                    details.syncStatus = 1
                    details.serverID = it.data!![remindersDetails.indexOf(details)].serverId
                    dataSource.calvenexDao.updateReminder(details)
                }
            }
        }

        /**
         * Single-reminder form: it takes data[0] and throws if data is empty or null.
         */
        private fun addReminderDetailsResult(
            reminderDetails: ReminderDetails,
            dataSource: CalvenexRemoteDataSource,
            it: AddUpdateHistoryResponse
        ) {
            if (it.success!!) {
                reminderDetails.syncStatus = 1
                reminderDetails.serverID = it.data!![0].serverId
                dataSource.calvenexDao.updateReminder(reminderDetails)
            }
        }

        /**
         * Unlike the services and refuel fetch handlers, this one asserts data is non-null before
         * mapping, so a successful response without data throws.
         */
        private fun getAllRemindersResult(
            dataSource: CalvenexRemoteDataSource,
            it: RemindersResponse
        ) = if (it.success!!) {
            dataSource.getRemindersList(it.data!!)
        } else emptyList()

        /**
         * Each id is deleted separately, and only after the server has reported success; on
         * failure no local row is removed.
         */
        private fun deleteRemindersDetailsResult(
            ids: ArrayList<Long>,
            dataSource: CalvenexRemoteDataSource,
            it: ApiResponse
        ) {
            if (it.success!!) {
                ids.forEach {
                    dataSource.calvenexDao.deleteReminderDetails(it)
                }
            }

        }

        private fun deleteReminderDetailsResult(
            dataSource: CalvenexRemoteDataSource,
            id: Long,
            it: ApiResponse
        ) {
            if (it.success!!) dataSource.calvenexDao.deleteReminderDetails(id)
        }

        /**
         * Same positional pairing of records to data entries, stored through updateRefueling.
         */
        private fun addRefuelsDetailsResult(
            refuelsDetails: List<RefuelDetails>,
            dataSource: CalvenexRemoteDataSource,
            it: AddUpdateHistoryResponse
        ) {
            if (it.success!!) {
                refuelsDetails.forEach { details ->
                    details.syncStatus = 1
                    details.serverID = it.data!![refuelsDetails.indexOf(details)].serverId
                    dataSource.calvenexDao.updateRefueling(details)
                }
            }
        }

        /**
         * Single-refuel form: it takes the first server ID from data.
         */
        private fun addRefuelDetailsResult(
            refuelingDetails: RefuelDetails,
            dataSource: CalvenexRemoteDataSource,
            it: AddUpdateHistoryResponse
        ) {
            if (it.success!!) {
                refuelingDetails.syncStatus = 1
                refuelingDetails.serverID = it.data!![0].serverId
                dataSource.calvenexDao.updateRefueling(refuelingDetails)
            }
        }

        /**
         * Refuel history is mapped without a page number, unlike the services and expenses fetch
         * handlers.
         */
        private fun getRefuelingDetailsResult(
            dataSource: CalvenexRemoteDataSource,
            vehicleRegNo: String,
            it: RefuelHistoryResponse
        ) = if (it.success!!) dataSource.mapRefuelHistoryData(
            vehicleRegNo,
            it.data
        ) else emptyList()

        /**
         * Per-id local deletion of refuel rows, done only after success.
         */
        private fun deleteRefuelingsDetailsResult(
            ids: ArrayList<Long>,
            dataSource: CalvenexRemoteDataSource,
            it: ApiResponse
        ) {
            if (it.success!!) {
                ids.forEach {
                    dataSource.calvenexDao.deleteRefuelingDetails(it)
                }
            }
        }

        private fun deleteRefuelingDetailsResult(
            dataSource: CalvenexRemoteDataSource,
            id: Long,
            it: ApiResponse
        ) {
            if (it.success!!) dataSource.calvenexDao.deleteRefuelingDetails(id)
        }

        /**
         * Same positional pairing as the other list add handlers, stored through updateExpense.
         */
        private fun addExpensesDetailsResult(
            expensesDetails: List<ExpenseDetails>,
            dataSource: CalvenexRemoteDataSource,
            it: AddUpdateHistoryResponse
        ) {
            if (it.success!!) {
                expensesDetails.forEach { details ->
                    details.syncStatus = 1
                    details.serverID = it.data!![expensesDetails.indexOf(details)].serverId
                    dataSource.calvenexDao.updateExpense(details)
                }
            }
        }

        /**
         * Single-expense form: it takes data[0] and throws if data is empty or null.
         */
        private fun addExpenseDetailsResult(
            expenseDetails: ExpenseDetails,
            dataSource: CalvenexRemoteDataSource,
            it: AddUpdateHistoryResponse
        ) {
            if (it.success!!) {
                expenseDetails.syncStatus = 1
                expenseDetails.serverID = it.data!![0].serverId
                dataSource.calvenexDao.updateExpense(expenseDetails)
            }
        }

        /**
         * pageNo and the possibly null data are passed unchanged to mapExpensesHistoryData.
         */
        private fun getExpenseDetailsResult(
            dataSource: CalvenexRemoteDataSource,
            vehicleRegNo: String,
            pageNo: Int,
            it: ExpensesHistoryResponse
        ) = if (it.success!!) dataSource.mapExpensesHistoryData(
            vehicleRegNo,
            it.data,
            pageNo
        ) else emptyList()

        /**
         * Per-id local deletion of expense rows, gated on success.
         */
        private fun deleteExpensesDetailsResult(
            ids: ArrayList<Long>,
            dataSource: CalvenexRemoteDataSource,
            it: ApiResponse
        ) {
            if (it.success!!) {
                ids.forEach {
                    dataSource.calvenexDao.deleteExpenseDetails(it)
                }
            }
        }

        private fun deleteExpenseDetailsResult(
            dataSource: CalvenexRemoteDataSource,
            id: Long,
            it: ApiResponse
        ) {
            if (it.success!!) dataSource.calvenexDao.deleteExpenseDetails(id)
        }

        /**
         * data is asserted non-null before mapHistoryData runs, so a successful response without
         * data throws rather than returning an empty list.
         */
        private fun getHistoryDetailsResult(
            dataSource: CalvenexRemoteDataSource,
            vehicleRegNo: String,
            it: HistoryResponse
        ) = if (it.success!!) {
            dataSource.mapHistoryData(vehicleRegNo, it.data!!)
        } else emptyList()

        /**
         * The alert list is asserted non-null, so the caller should read it only after
         * getCloudAlertsSuccess returns true.
         */
        private fun getCloudAlertsData(it: AlertsResponse) = it.data!!

        private fun getCloudAlertsSuccess(it: AlertsResponse) =
            it.success!!

        /**
         * It throws when data is absent; pair it with getHdbAlertDetailsSuccess.
         */
        private fun getHdbAlertDetailsData(it: HDBAlertResponse) = it.data!!

        private fun getHdbAlertDetailsSuccess(it: HDBAlertResponse) =
            it.success!!

        /**
         * Unlike the other data readers, this one returns data as nullable without asserting it.
         */
        private fun getCloudDataForWidgetData(it: OBDDataResponse) = it.data

        private fun getCloudDataForWidgetSuccess(it: OBDDataResponse) =
            it.success!!


        /**
         * Success is not checked here; the caller pairs it with getQRCodesSuccess. products is
         * handed over as is, even if null.
         */
        private fun getQRCodesResult(
            dataSource: CalvenexRemoteDataSource,
            it: AllProductsResponse
        ) = dataSource.mapTagIDsFromResponse(it.products)

        /**
         * Comparing with == true treats a null success as false instead of throwing.
         */
        private fun getQRCodesSuccess(it: AllProductsResponse) =
            it.success == true

        /**
         * It throws if data is absent; read it only after getBleDataFromCloudSuccess.
         */
        private fun getBleDataFromCloudData(it: BleScanningRequest) =
            it.data!!

        private fun getBleDataFromCloudSuccess(it: BleScanningRequest) =
            it.success!!

    }

}
