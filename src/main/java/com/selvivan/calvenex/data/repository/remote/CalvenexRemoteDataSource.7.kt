/*
 * Forwards app requests to the remote service as RxJava Singles and pushes locally queued offline
 * changes to the server. Many calls serialize their arguments with Gson into a JSON RequestBody
 * and attach a token from getToken() or from preferences. The offline sync methods for expenses,
 * refuelings, reminders and services read the user id from preferences and load the inserted,
 * updated and deleted rows from the DAO. They call the matching add, update or delete method only
 * for lists that are not empty. Some methods subscribe on the io scheduler themselves and only log
 * the outcome, while others return the Single for the caller to subscribe to.
 */
package com.selvivan.calvenex.data.repository.remote

import android.annotation.SuppressLint
import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.selvivan.data.database.model.ExpenseDetails
import com.selvivan.calvenex.data.api.CalvenexService
import com.selvivan.calvenex.data.database.CalvenexDao
import com.selvivan.calvenex.data.database.model.Alert
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.TagConfigurationMapping
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexDataSource
import com.selvivan.calvenex.data.repository.remote.model.AddMultipleVehicleResponse
import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import com.selvivan.calvenex.data.repository.remote.model.DeviceDetailsResponse
import com.selvivan.calvenex.data.repository.remote.model.PermissionSettings
import com.selvivan.calvenex.data.repository.remote.model.RegisterResponse
import com.selvivan.calvenex.data.repository.remote.model.SmartTyrePurchaseDetails
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * Remote implementation of CalvenexDataSource: wraps CalvenexService calls, builds JSON request bodies
 * and attaches the stored auth token; calvenexService and calvenexDao are lateinit, so any call before
 * they are assigned throws UninitializedPropertyAccessException.
 */
class CalvenexRemoteDataSource @Inject constructor(
    application: Application
): CalvenexDataSource {

    /**
     * Field-injected and read for both the user id and the authorization token, so it must be
     * populated before any sync or token-bearing call.
     */
    @Inject
    lateinit var appPreferences: AppPreferences
    lateinit var calvenexService: CalvenexService
    lateinit var calvenexDao: CalvenexDao

    override fun sendOBDConfigCommand(
        deviceId: String,
        command: String,
        commandStatus: String,
        commandDate: String
    ): Single<ApiResponse> {
        // commandStatus must be a numeric string: "1" becomes 1, while a value such as "ok" throws
        // NumberFormatException before any request is built.
        return calvenexService.sendOBDConfigCommand(deviceId, command, commandStatus.toInt(), commandDate)
    }

    override fun sendOfflineExpensesToServer() {

        // The user id is stored as a string; toLong() throws NumberFormatException if it is
        // missing or not numeric, and then nothing is sent.
        val userId = appPreferences.getPreferences(AppPreferences.PREFS_KEY_USER_ID).toLong()

        // The three lists are read directly from the DAO before any upload starts, so rows changed
        // afterwards wait for the next call.
        val insertedExpenses = calvenexDao.getOfflineInsertedExpenses(userId)
        val updatedExpenses = calvenexDao.getOfflineUpdatedExpenses(userId)
        val deletedExpenses = calvenexDao.getOfflineDeletedExpenses(userId)

        // Sends are started in the order insert, update, delete, and an empty list sends no
        // request. updateExpensesDetails returns once it has subscribed on the io scheduler, so it
        // does not wait for the server reply.
        if (insertedExpenses.isNotEmpty())addExpensesDetails(insertedExpenses)
        if (updatedExpenses.isNotEmpty())updateExpensesDetails(updatedExpenses)
        if (deletedExpenses.isNotEmpty())deleteExpensesDetails(deletedExpenses)
    }

    override fun sendOfflineRefuelingToServer() {

        val userId = appPreferences.getPreferences(AppPreferences.PREFS_KEY_USER_ID).toLong()

        val insertedRefuelings = calvenexDao.getOfflineInsertedRefuelings(userId)
        val updatedRefuelings = calvenexDao.getOfflineUpdatedRefuelings(userId)
        val deletedRefuelings = calvenexDao.getOfflineDeletedRefuelings(userId)

        // Same flow as the expense sync: one request per non-empty list, with no request when all
        // three lists are empty.
        if (insertedRefuelings.isNotEmpty())addRefuelsDetails(insertedRefuelings)
        if (updatedRefuelings.isNotEmpty())updateRefuelsDetails(updatedRefuelings)
        if (deletedRefuelings.isNotEmpty())deleteRefuelingsDetails(deletedRefuelings)
    }

    override fun sendOfflineRemindersToServer() {

        val userId = appPreferences.getPreferences(AppPreferences.PREFS_KEY_USER_ID).toLong()

        val insertedReminders = calvenexDao.getOfflineInsertedReminders(userId)
        val updatedReminders = calvenexDao.getOfflineUpdatedReminders(userId)
        val deletedReminders = calvenexDao.getOfflineDeletedReminders(userId)

        if (insertedReminders.isNotEmpty())addRemindersDetails(insertedReminders)
        if (updatedReminders.isNotEmpty())updateRemindersDetails(updatedReminders)
        if (deletedReminders.isNotEmpty())deleteRemindersDetails(deletedReminders)
    }

    override fun sendOfflineServicesToServer() {

        val userId = appPreferences.getPreferences(AppPreferences.PREFS_KEY_USER_ID).toLong()

        val insertedServices = calvenexDao.getOfflineInsertedServices(userId)
        val updatedServices = calvenexDao.getOfflineUpdatedServices(userId)
        val deletedServices = calvenexDao.getOfflineDeletedServices(userId)

        if (insertedServices.isNotEmpty())addServicesDetails(insertedServices)
        if (updatedServices.isNotEmpty())updateServicesDetails(updatedServices)
        if (deletedServices.isNotEmpty())deleteServicesDetails(deletedServices)
    }

    override fun sendPermissionSettings(permission: PermissionSettings): Single<ApiResponse> {

        // Gson turns the PermissionSettings fields into a JSON object, and the body is labelled
        // application/json.
        val permissionStr = Gson().toJson(permission)
        val requestBody = permissionStr.toRequestBody("application/json".toMediaTypeOrNull())

        // Arguments are positional, so the token goes last here but first in shareVehicle,
        // matching each service method's own parameter order.
        return calvenexService.sendPermissonSettings(requestBody, getToken())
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

        return calvenexService.register(name, email, mobileNo, password, fcmToken, osType, deviceID)
    }
    override fun sendResetPasswordRequest(
        email: String,
        mobileno: String,
        newPassword: String,
        otp: String
    ): Single<ApiResponse> {

        return calvenexService.resetPassword(email.toLowerCase(), mobileno, newPassword, otp)
    }

    override fun sendTrackPodCommand(functionCode: String, deviceId: String, command: String, commandStatus: String, commandDate: String): Single<ApiResponse> {

        // As in sendOBDConfigCommand, a non-numeric commandStatus throws before the service is
        // called.
        return calvenexService.sendTrackPodCommand(functionCode, deviceId, command, commandStatus.toInt(), commandDate)
    }

    override fun sendVerifyOTPRequest(
        email: String,
        mobileno: String,
        otp: String
    ): Single<ApiResponse> {

        return calvenexService.verifyOTP(email.toLowerCase(), mobileno, otp)
    }

    override fun shareVehicle(receiverEmail: String, vehicleServerIDs: List<String>): Single<ApiResponse> {
        // The list of server IDs is converted into the request body by prepareRequestBody, the
        // same path transferVehicle uses for its single ID.
        return calvenexService.shareVehicle(getToken(), receiverEmail.toLowerCase(), prepareRequestBody(vehicleServerIDs))
    }

    override fun smartTyrePurchaseDetails(
        smartTyrePurchaseDetails: SmartTyrePurchaseDetails,
        vehicleId: String
    ): Single<ApiResponse> {

        val smartTyrePurchaseDetailsStr = Gson().toJson(smartTyrePurchaseDetails)
        val requestBody = smartTyrePurchaseDetailsStr.toRequestBody("application/json".toMediaTypeOrNull())
        // The token is read straight from preferences under PREFS_KEY_AUTHORIZATION_TOKEN instead
        // of through getToken().
        return calvenexService.smartTyrePurchaseDetails(vehicleId, requestBody, appPreferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN))
    }

    override fun swapVehicleTyresConfigurations(
        vehiclesConfigurationsJSONArray: JsonArray,
        vehicleServerID: String
    ): Single<ApiResponse> {

        val vehiclesConfigurationsJSONArrayString = Gson().toJson(vehiclesConfigurationsJSONArray)
        val requestBody = vehiclesConfigurationsJSONArrayString.toRequestBody("application/json".toMediaTypeOrNull())
        return calvenexService.swapVehiclesConfigurations(getToken(), vehicleServerID,requestBody)
    }

    override fun syncUnsyncedVehicles(vehiclesJSONArray: JsonArray): Single<AddMultipleVehicleResponse> {

        val jsonArray = Gson().toJson(vehiclesJSONArray)
        val requestBody = jsonArray.toRequestBody("application/json".toMediaTypeOrNull())
        // Each returned vehicle is changed in place and the same response object is passed on, so
        // "ka01ab" reaches subscribers as "KA01AB".
        return calvenexService.syncUnsyncedVehicles(getToken(), requestBody).map {
            for(vehicle in it) {
                vehicle.registrationNo = vehicle.registrationNo.uppercase()
            }
            it
        }
    }

    override fun syncUnsyncedVehiclesConfigurations(vehiclesConfigurationsJSONArray: JsonArray): Single<ApiResponse> {

        val jsonArray = Gson().toJson(vehiclesConfigurationsJSONArray)
        val requestBody = jsonArray.toRequestBody("application/json".toMediaTypeOrNull())
        return calvenexService.syncUnsyncedVehiclesConfigurations(getToken(), requestBody).map{
            // Only an exact "SUCCESS" in data marks rows as synced; any other value passes the
            // response through unchanged. These DAO writes run on whatever thread the caller
            // subscribes on.
            if(it.data == "SUCCESS"){
                // Each element's registrationNo and tyrePosition are marked synced; a missing key
                // throws a NullPointerException.
                for (configuration in vehiclesConfigurationsJSONArray) {
                    updateConfigurationSyncStatus(configuration.asJsonObject.get("registrationNo").asString,configuration.asJsonObject.get("tyrePosition").asString)
                }

                return@map it
            }
            it
        }
    }

    override fun transferVehicle(receiverEmail: String, vehicleServerID: String): Single<ApiResponse> {
        // A single ID is wrapped in a one-element list so the body has the same shape as the one
        // shareVehicle sends.
        val vehicleServerIDs = mutableListOf<String>()
        vehicleServerIDs.add(vehicleServerID)
        return calvenexService.transferVehicle(getToken(), receiverEmail.toLowerCase(), prepareRequestBody(vehicleServerIDs))
    }

    override fun updateAlert(alert: Alert) {
        TODO("not implemented")
    }

    override fun updateAlertIntervalDetails(alertType: String, alertTime: String): Single<ApiResponse> {
        return calvenexService.updateAlertIntervalDetails(alertType, alertTime, getToken())
    }

    override fun updateAndValidateTag(
        vehicleServerID: String?,
        tagConfiguration: TagConfiguration,
        previousTagId: String,
        hudSyncStatus: Boolean,
        hudSyncSource: String
    ): Single<ApiResponse> {

        // A null vehicleServerID throws NullPointerException before any request. A null tagType is
        // sent as an empty string. High pressure comes before low pressure here, the reverse of
        // updateVehicleConfigurations, so arguments must follow each method's own parameter order.
        return calvenexService.updateVehicleConfigurations1(
            vehicleServerID!!,
            tagConfiguration.tyrePosition,
            previousTagId,
            tagConfiguration.tagID,
            tagConfiguration.highPressure,
            tagConfiguration.lowPressure,
            tagConfiguration.highTemperature,
            tagConfiguration.recommendedPressure,
            tagConfiguration.tagDetails,
            hudSyncStatus,
            hudSyncSource,
            tagConfiguration.tagType ?: "",
            getToken()
        )
    }

    override fun updateConfigurationMapping(
        vehicleServerID: String?,
        tagConfiguration: TagConfiguration?,
        configurationMapping: TagConfigurationMapping
    ) {
        // A null server ID returns without a request, but a null tagConfiguration with a non-null
        // ID throws NullPointerException on the next line.
        vehicleServerID?: return
        // The request is subscribed here on the io scheduler and the caller gets nothing back, so
        // success or failure only shows up in the logs. configurationMapping is used only for the
        // log text.
        calvenexService.updateVehicleConfigurations(
            vehicleServerID,
            tagConfiguration!!.tyrePosition,
            tagConfiguration.tagID,
            tagConfiguration.lowPressure,
            tagConfiguration.highPressure,
            tagConfiguration.highTemperature,
            tagConfiguration.recommendedPressure,
            tagConfiguration.tpmsProductServerId ?: "",
            getToken()
        ).doOnError(Timber::e).subscribeOn(Schedulers.io()).subscribe(
            {
                // Success is judged by the data field, whereas updateExpensesDetails checks
                // status.
                if(it.data == "SUCCESS") {
                    Timber.i("Configuration Mapped successfully for tyre position ${configurationMapping.tyrePosition} Vehicle Registration ${configurationMapping.vehicleRegistrationNo}")
                }
                else {
                    Timber.i("Unable to Map Configuration for tyre position ${configurationMapping.tyrePosition} Vehicle Registration ${configurationMapping.vehicleRegistrationNo}")
                }
            },
            Timber::e
        )
    }

    /**
     * Called once per element after a successful configuration sync; null values are passed to the
     * DAO unchanged.
     */
    fun updateConfigurationSyncStatus(vehicleRegistrationNo: String?, tyrePosition: String?) {
        calvenexDao.configurationSyncd(
            vehicleRegistrationNo,
            tyrePosition
        )
    }

    override fun updateConfigurationWithTag(tagConfiguration: TagConfiguration) {
        TODO("not implemented")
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
        // The fixed "aauto" argument is sent with every call, whatever the device details are.
        return calvenexService.updateDeviceDetails(appVersion, deviceId, deviceModel, osVersion, deviceType, alertTone, channelID, fcmToken, "aauto", getToken())
            .map { it }
    }

    /**
     * The Disposable returned by subscribe is not kept, so the request cannot be cancelled once
     * started. The annotation silences the lint warning for that ignored result.
     */
    @SuppressLint("CheckResult")
    fun updateExpensesDetails(expensesDetails: List<ExpenseDetails>) {

        // The same list supplies both the request body and the count written to the logs.
        val expenses = prepareRequestBody(expensesDetails)

        calvenexService.updateExpenses(getToken(), expenses)
            .subscribeOn(Schedulers.io())
            .doOnError(Timber::e)
            .subscribe(
                {
                    // Only a status of exactly "SUCCESS" logs success. Errors reach Timber through
                    // doOnError and again through the onError callback.
                    if (it.status == "SUCCESS") {
                        Timber.i("${expensesDetails.size} Inserted Expenses Data Sent To Server Successfully")
                    }
                    else {
                        Timber.i("Unable to Send ${expensesDetails.size} Inserted Expenses Data to Server")
                    }
                },
                Timber::e
            )
    }

}
