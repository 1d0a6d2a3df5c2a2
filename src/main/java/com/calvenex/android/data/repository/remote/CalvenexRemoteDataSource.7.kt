package com.calvenex.android.data.repository.remote

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.calvenex.android.data.api.CalvenexService
import com.calvenex.android.data.database.CalvenexDao
import com.calvenex.android.data.database.model.Alert
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.TagConfigurationMapping
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexDataSource
import com.calvenex.android.data.repository.remote.model.AddMultipleVehicleResponse
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.data.repository.remote.model.DeviceDetailsResponse
import com.calvenex.android.data.repository.remote.model.PermissionSettings
import com.calvenex.android.data.repository.remote.model.RegisterResponse
import com.calvenex.android.data.repository.remote.model.SmartTyrePurchaseDetails
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

/**
 * Remote data source that sends local changes to the server through CalvenexService. The injected
 * fields are lateinit, so any call made before injection throws.
 */
class CalvenexRemoteDataSource : CalvenexDataSource {

    @Inject
    lateinit var calvenexService: CalvenexService

    @Inject
    lateinit var calvenexDao: CalvenexDao

    @Inject
    lateinit var appPreferences: AppPreferences

    // Pushes services that were added, edited or deleted while offline.
    override fun sendOfflineServicesToServer() {
        // The stored user id must be numeric. An absent or non-numeric value makes toLong throw
        // before anything is sent.
        val userId = appPreferences.getPreferences(AppPreferences.PREFS_KEY_USER_ID).toLong()
        val offlineInsertedServices = calvenexDao.getOfflineInsertedServices(userId)
        val offlineUpdatedServices = calvenexDao.getOfflineUpdatedServices(userId)
        val offlineDeletedServices = calvenexDao.getOfflineDeletedServices(userId)
        // Batches go out in a fixed order: inserts, then updates, then deletes. An empty batch is
        // skipped, so no request is made for it.
        if (offlineInsertedServices.isNotEmpty()) {
            addServicesDetails(offlineInsertedServices)
        }
        if (offlineUpdatedServices.isNotEmpty()) {
            updateServicesDetails(offlineUpdatedServices)
        }
        if (offlineDeletedServices.isNotEmpty()) {
            deleteServicesDetails(offlineDeletedServices)
        }
    }

    override fun sendPermissionSettings(permission: PermissionSettings): Single<ApiResponse> {
        // The settings object is serialized with Gson and sent as a JSON body.
        return calvenexService.sendPermissonSettings(
                Gson().toJson(permission)
                        .toRequestBody("application/json".toMediaTypeOrNull()),
                getToken())
    }

    override fun sendRegisterRequest(name: String,
                                     email: String,
                                     mobileNo: String,
                                     password: String,
                                     fcmToken: String,
                                     osType: String,
                                     deviceID: String
    ): Single<RegisterResponse> {
        return calvenexService.register(name, email, mobileNo, password, fcmToken, osType, deviceID)
    }

    override fun sendResetPasswordRequest(email: String, mobileno: String, newPassword: String,
                                          otp: String): Single<ApiResponse> {
        // Emails are lowercased before sending, so mixed-case input matches the same account. The
        // default locale is used for the case mapping.
        return calvenexService.resetPassword(email.toLowerCase(Locale.getDefault()), mobileno, newPassword, otp);
    }

    override fun sendTrackPodCommand(
            functionCode: String, deviceId: String, command: String, commandStatus: String, commandDate: String
    ): Single<ApiResponse> {
        // commandStatus must be a decimal integer string. Otherwise toInt throws before the
        // request is made.
        return calvenexService.sendTrackPodCommand(functionCode, deviceId, command, commandStatus.toInt(), commandDate)
    }

    override fun sendVerifyOTPRequest(email: String, mobileno: String, otp: String): Single<ApiResponse> {
        return calvenexService.verifyOTP(email.toLowerCase(Locale.getDefault()), mobileno, otp)
    }

    override fun shareVehicle(receiverEmail: String, vehicleServerIDs: List<String>): Single<ApiResponse> {
        return calvenexService.shareVehicle(
                getToken(),
                receiverEmail.toLowerCase(Locale.getDefault()),
                prepareRequestBody(vehicleServerIDs))
    }

    override fun smartTyrePurchaseDetails(
            smartTyrePurchaseDetails: SmartTyrePurchaseDetails,
            vehicleId: String
    ): Single<ApiResponse> {
        // This call passes the stored authorization token preference directly, where other calls
        // use getToken().
        return calvenexService.smartTyrePurchaseDetails(
                vehicleId,
                Gson().toJson(smartTyrePurchaseDetails).toRequestBody("application/json".toMediaTypeOrNull()),
                appPreferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN)
        )
    }

    override fun swapVehicleTyresConfigurations(vehiclesConfigurationsJSONArray: JsonArray,
                                                vehicleServerID: String): Single<ApiResponse> {
        // The configuration array is re-serialized with Gson and sent as a JSON body under the
        // given vehicle server id.
        return calvenexService.swapVehiclesConfigurations(
                getToken(),
                vehicleServerID,
                Gson().toJson(vehiclesConfigurationsJSONArray)
                        .toRequestBody("application/json".toMediaTypeOrNull()))
    }

    override fun syncUnsyncedVehicles(
            vehiclesJSONArray: JsonArray): Single<AddMultipleVehicleResponse> {
        return calvenexService.syncUnsyncedVehicles(
                getToken(),
                Gson().toJson(vehiclesJSONArray)
                        .toRequestBody("application/json".toMediaTypeOrNull()))
                .map { addVehiclesResponse ->
                    if (addVehiclesResponse.success!!) {
                        // With no stored user id this falls back to "0", so the sync flag is
                        // applied to rows of user 0.
                        val userId = appPreferences.getPreferences(
                                AppPreferences.PREFS_KEY_USER_ID, "0")!!
                                .toLong()
                        calvenexDao.vehiclesSynced(userId)
                    }

                    // Runs whether or not the batch succeeded, so any server ids returned in a
                    // failed response are still applied locally.
                    updateVehiclesServerID(addVehiclesResponse.vehicleDetails)

                    addVehiclesResponse
                }
    }

    override fun syncUnsyncedVehiclesConfigurations(
            vehiclesConfigurationsJSONArray: JsonArray): Single<ApiResponse> {
        return calvenexService.syncUnsyncedVehiclesConfigurations(
                getToken(),
                Gson().toJson(vehiclesConfigurationsJSONArray)
                        .toRequestBody("application/json".toMediaTypeOrNull()))
                .map { vehicleConfigurationResponse ->
                    if (vehicleConfigurationResponse.success!!) {
                        val userId = appPreferences.getPreferences(
                                AppPreferences.PREFS_KEY_USER_ID, "0")!!
                                .toLong()
                        calvenexDao.vehiclesConfigurationsSynced(userId)
                    }

                    vehicleConfigurationResponse
                }
    }

    override fun transferVehicle(receiverEmail: String, vehicleServerID: String): Single<ApiResponse> {
        // A one-element list keeps the body format shared with shareVehicle, which sends many ids.
        val vehicleServerIDs = ArrayList<String>()
        vehicleServerIDs.add(vehicleServerID)
        return calvenexService.transferVehicle(getToken(), receiverEmail.toLowerCase(Locale.getDefault()),
                prepareRequestBody(vehicleServerIDs))
    }

    override fun updateAlert(alert: Alert) {
        TODO("not implemented")
    }

    override fun updateAlertIntervalDetails(alertType: String, alertTime: String): Single<ApiResponse> {
        return calvenexService.updateAlertIntervalDetails(alertType, alertTime, getToken())
    }

    override fun updateAndValidateTag(email: String?,
                                      tagConfiguration: TagConfiguration,
                                      previousTagId: String,
                                      isTagValidation: Boolean,
                                      hudSyncSource: String): Single<ApiResponse> {
        // The email must be non-null, or the non-null assertion throws before the request is
        // built. A null tag type is sent as an empty string.
        return calvenexService.updateVehicleConfigurations1(
                email!!,
                tagConfiguration.tyrePosition,
                previousTagId,
                tagConfiguration.tagID,
                tagConfiguration.highPressure,
                tagConfiguration.lowPressure,
                tagConfiguration.highTemperature,
                tagConfiguration.recommendedPressure,
                tagConfiguration.tagDetails,
                isTagValidation,
                hudSyncSource,
                tagConfiguration.tagType ?: "",
                getToken())
    }

    override fun updateConfigurationMapping(email: String?, configuration: TagConfiguration?,
                                            configurationMapping: TagConfigurationMapping) {
        // A null email skips the request entirely. When an email is present, configuration must be
        // non-null, or the non-null assertion throws.
        if (email != null) {
            // Fire-and-forget: the subscription is not kept, so the caller gets no result and the
            // request cannot be cancelled from here.
            calvenexService.updateVehicleConfigurations(
                email,
                configuration!!.tyrePosition,
                configuration.tagID,
                configuration.lowPressure,
                configuration.highPressure,
                configuration.highTemperature,
                configuration.recommendedPressure,
                configuration.tpmsProductServerId ?: "",
                getToken())
                .doOnError(Timber::e)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // A null response or a false success flag leaves the local mapping unsynced,
                    // so it can be retried later.
                    if (it?.success == true) {
                        // The mapping must carry a server vehicle id here, or the non-null
                        // assertion throws inside the subscriber.
                        updateConfigurationSyncStatus(configurationMapping.vehicleServerID!!,
                                configurationMapping.tyrePositionNo)
                    }

                    Timber.i("sync inserted tag status: $it")
                }, Timber::w)
        }
    }

    fun updateConfigurationSyncStatus(vServerID: String, tPosition: String) {
        // Marks the configuration for this vehicle and tyre position as synced.
        calvenexDao.configurationSyncd(vServerID, tPosition)
    }

    override fun updateConfigurationWithTag(tagConfiguration: TagConfiguration) {
        TODO("not implemented")
    }

    override fun updateDeviceDetails(appVersion: String,
                                     deviceId: String,
                                     deviceModel: String,
                                     osVersion: String,
                                     deviceType: String,
                                     alertTone: String,
                                     channelID: String,
                                     fcmToken: String): Single<DeviceDetailsResponse> {
        return calvenexService.updateDeviceDetails(
                appVersion = appVersion,
                deviceId = deviceId,
                deviceModel = deviceModel,
                osVersion = osVersion,
                deviceType = deviceType,
                alertTone = alertTone,
                alertChannel = channelID,
                fcmToken = fcmToken,
                serverType = "live",
                token = getToken())
                .map { it }
    }

    @SuppressLint("CheckResult")
    fun updateExpensesDetails(expensesDetails: List<ExpenseDetails>) {
        // The request runs on the io scheduler without being returned. Rows are flagged as synced
        // only in the success callback, so failed uploads remain pending.
        calvenexService.updateExpenses(getToken(), prepareRequestBody(expensesDetails))
                .subscribeOn(Schedulers.io())
                .doOnError(Timber::e)
                .subscribe({
                    calvenexDao.markAsSyncDone(expensesDetails)
                    Timber.i("Expense Details Added To Cloud")
                }, Timber::e)
    }

    @SuppressLint("CheckResult")
    override fun updateExpeseDetails(expenseDetails: ExpenseDetails) {
        // The single expense is wrapped in a list so the request body has the same shape as the
        // bulk expense upload.
        val list: MutableList<ExpenseDetails> = ArrayList()
        list.add(expenseDetails)
        calvenexService.updateExpenses(getToken(), prepareRequestBody(list))
                .subscribeOn(Schedulers.io())
                .doOnError(Timber::e)
                .subscribe({
                    // Only this one expense is flagged as synced, unlike the bulk path, which
                    // flags the whole list.
                    calvenexDao.markAsSyncExpense(expenseDetails)
                    Timber.i("Expense Details Added To Cloud")
                }, Timber::e)
    }

}
