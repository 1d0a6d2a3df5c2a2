package com.calvenex.android.data.repository.remote

import android.annotation.SuppressLint
import com.calvenex.android.data.api.CalvenexService
import com.calvenex.android.data.database.CalvenexRoomDatabase
import com.calvenex.android.data.database.model.ConversionUnit
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.database.model.RefuelDetails
import com.calvenex.android.data.database.model.ReminderAlarm
import com.calvenex.android.data.database.model.ReminderDetails
import com.calvenex.android.data.database.model.ServicesDetails
import com.calvenex.android.data.database.model.User
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.database.model.VehicleModel
import com.calvenex.android.data.repository.CalvenexDataSource
import com.calvenex.android.data.repository.remote.model.AlertsData
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.data.repository.remote.model.BleScanningRequest
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class CalvenexRemoteDataSource : CalvenexDataSource {

    /**
     * Must be assigned before any add method is called, or lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var calvenexService: CalvenexService

    override fun addVehicleModel(vehicleModel: VehicleModel): Single<ApiResponse> {
        return calvenexService.addVehicleModel(vehicleModel.modelNo, vehicleModel.vehicleManufacturerID, getToken())
    }

    override fun addVehicle(vehicle: Vehicle): Long {
        TODO("not implemented")
    }

    @SuppressLint("CheckResult")
    override fun addExpenseDetails(expenseDetails: ExpenseDetails): Long {

        // The endpoint takes a list, so a single record is wrapped as a one-element list.
        val expensesDetails = arrayListOf(expenseDetails)

        // The request runs on the io scheduler; the Disposable is not kept, so the call cannot be
        // cancelled and outlives the caller.
        calvenexService.addExpenses(getToken(), prepareRequestBody(expensesDetails))
            .subscribeOn(Schedulers.io())
            .doOnError(Timber::e)
            .subscribe({
                // Set the flag before the update so the row written back to Room carries isSynced
                // = true; on error the record stays unsynced and is left for a later sync.
                expenseDetails.isSynced = true
                val __db = CalvenexRoomDatabase.getInMemoryDatabase()
                __db.expenseDetailsDao().updateExpenseDetails(expenseDetails)
                Timber.d("remote success %d", expenseDetails.id)
            }, Timber::e)

        // Returns at once with the caller's id, before the request finishes; the return value
        // never reflects whether the upload worked.
        return expenseDetails.id

    }

    @SuppressLint("CheckResult")
    fun addExpensesDetails(expensesDetails: List<ExpenseDetails>) {

        calvenexService.addExpenses(getToken(), prepareRequestBody(expensesDetails))
            .subscribeOn(Schedulers.io())
            .doOnError(Timber::e)
            .subscribe({
                // Every record in the batch is flagged because the whole list went in one request;
                // the server response is not checked per item.
                for (exd in expensesDetails) {
                    exd.isSynced = true
                    Timber.d("sync %d", exd.id)
                }

                val __db = CalvenexRoomDatabase.getInMemoryDatabase()
                // The Room writes run in a coroutine instead of on the Rx success thread, and
                // update one row per record in list order; a failure partway leaves the earlier
                // rows marked synced in Room and the later ones not.
                GlobalScope.launch {
                    for (exd in expensesDetails) {
                        __db.expenseDetailsDao().updateExpenseDetails(exd)
                        Timber.d("remote success %d", exd.id)
                    }
                }
            }, Timber::e)

    }

    @SuppressLint("CheckResult")
    override fun addServicesDetails(servicesDetails: ServicesDetails): Long {

        val servicesDetailsList = arrayListOf(servicesDetails)

        calvenexService.addServices(getToken(), prepareRequestBody(servicesDetailsList))
            .subscribeOn(Schedulers.io())
            .doOnError(Timber::e)
            .subscribe({
                servicesDetails.isSynced = true
                val __db = CalvenexRoomDatabase.getInMemoryDatabase()
                __db.servicesDetailsDao().updateServicesDetails(servicesDetails)
                Timber.d("remote success %d", servicesDetails.id)
            }, Timber::e)


        return servicesDetails.id

    }

    @SuppressLint("CheckResult")
    override fun addReminderDetails(reminderDetails: ReminderDetails): Long {

        val reminderDetailsList = arrayListOf(reminderDetails)

        calvenexService.addReminders(getToken(), prepareRequestBody(reminderDetailsList))
            .subscribeOn(Schedulers.io())
            .doOnError(Timber::e)
            .subscribe({
                reminderDetails.isSynced = true
                val __db = CalvenexRoomDatabase.getInMemoryDatabase()
                __db.reminderDetailsDao().updateReminderDetails(reminderDetails)
                Timber.d("remote success %d", reminderDetails.id)
            }, Timber::e)



        return reminderDetails.id

    }

    override fun addReminderAlarm(reminderAlarm: ReminderAlarm): Long {
        TODO("not implemented")
    }

    override fun addReminderAlarms(reminderAlarms: List<ReminderAlarm>): List<Long> {
        TODO("not implemented")
    }

    @SuppressLint("CheckResult")
    override fun addRefuelDetails(refuelDetails: RefuelDetails): Long {


        val refuelDetailsList = arrayListOf(refuelDetails)

        calvenexService.addRefuelings(getToken(), prepareRequestBody(refuelDetailsList))
            .subscribeOn(Schedulers.io())
            .doOnError(Timber::e)
            .subscribe({
                refuelDetails.isSynced = true
                val __db = CalvenexRoomDatabase.getInMemoryDatabase()
                __db.refuelDetailsDao().updateRefuelDetails(refuelDetails)
                Timber.d("remote success %d", refuelDetails.id)
            }, Timber::e)



        return refuelDetails.id


    }

    @SuppressLint("CheckResult")
    fun addRefuelsDetails(refuelsDetails: List<RefuelDetails>) {

        calvenexService.addRefuelings(getToken(), prepareRequestBody(refuelsDetails))
            .subscribeOn(Schedulers.io())
            .doOnError(Timber::e)
            .subscribe({

                for (exd in refuelsDetails) {
                    exd.isSynced = true
                }

                val __db = CalvenexRoomDatabase.getInMemoryDatabase()
                GlobalScope.launch {
                    for (exd in refuelsDetails) {
                        __db.refuelDetailsDao().updateRefuelDetails(exd)
                        Timber.d("remote success %d", exd.id)
                    }
                }


            }, Timber::e)

    }

    override fun addUser(user: User) {
        TODO("not implemented")
    }

    override fun addConversionUnit(conversionUnit: ConversionUnit) {
        TODO("not implemented")
    }

    override fun addBleDataToLocal(bleScanningDetails: BleScanningRequest) {
        TODO("not implemented")
    }

    override fun addAlertDataToLocal(alertsData: List<AlertsData>): Boolean {
        TODO("not implemented")
    }

    @SuppressLint("CheckResult")
    fun addRemindersDetails(remindersDetails: List<ReminderDetails>) {



        calvenexService.addReminders(getToken(), prepareRequestBody(remindersDetails))
            .subscribeOn(Schedulers.io())
            .doOnError(Timber::e)
            .subscribe({
                for (exd in remindersDetails) {
                    exd.isSynced = true
                }

                val __db = CalvenexRoomDatabase.getInMemoryDatabase()
                GlobalScope.launch {
                    for (exd in remindersDetails) {
                        __db.reminderDetailsDao().updateReminderDetails(exd)
                        Timber.d("remote success %d", exd.id)
                    }
                }
            }, Timber::e)

    }

}
