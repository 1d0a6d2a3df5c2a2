package com.calvenex.android.data.repository.remote

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.calvenex.android.data.api.CalvenexService
import com.calvenex.android.data.database.CalvenexDao
import com.calvenex.android.data.database.model.GlobalConfiguration
import com.calvenex.android.data.database.model.ReminderAlarm
import com.calvenex.android.data.database.model.Rotation
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.TagQRCode
import com.calvenex.android.data.database.model.TpmsProduct
import com.calvenex.android.data.database.model.TpmsProductWithTags
import com.calvenex.android.data.database.model.TreadDepth
import com.calvenex.android.data.database.model.TyreDetectionEvent
import com.calvenex.android.data.database.model.VehicleType
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexDataSource
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.data.repository.remote.model.BleScanningDetails
import com.calvenex.android.data.repository.remote.model.BleScanningRequest
import com.calvenex.android.data.repository.remote.model.ForgotPasswordResponse
import com.calvenex.android.data.repository.remote.model.HudDebugDataDetails
import com.calvenex.android.data.repository.remote.model.LoginResponse
import com.calvenex.android.data.repository.remote.model.ObdDataDetails
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class CalvenexRemoteDataSource : CalvenexDataSource {

    /**
     * Both dependencies must be assigned before any method runs; touching either first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var calvenexService: CalvenexService
    lateinit var calvenexDao: CalvenexDao



              //To prepare blescanning details request of type JsonArray
    fun preparebleDataJsonRequest(bleScanningRequest: BleScanningRequest): JsonArray {
        val bleDetailsJsonArray = JsonArray()
        // A null data list throws here; an empty list yields an empty JsonArray, which is still
        // sent as "[]".
        for (bleScanningDetails: BleScanningDetails in bleScanningRequest.data!!) {
            val details = JsonObject()
            details.addProperty("vehicleId", bleScanningDetails.vehicleId)
            details.addProperty("vehicleNo", bleScanningDetails.vehicleNo)
            details.addProperty("vehicleType", bleScanningDetails.vehicleType)
            details.addProperty("deviceDateTime", bleScanningDetails.deviceDateTime)
            details.addProperty("pressure0", bleScanningDetails.pressure0)
            details.addProperty("temperature0", bleScanningDetails.temperature0)
            details.addProperty("battery0", bleScanningDetails.battery0)
            details.addProperty("event0", bleScanningDetails.event0)
            // Re-adding the same key replaces the earlier value, so "event0" appears once in the
            // resulting object.
            details.addProperty("event0", bleScanningDetails.event0)
            details.addProperty("dateTime0", bleScanningDetails.dateTime0)
            details.addProperty("pressure1", bleScanningDetails.pressure1)
            details.addProperty("temperature1", bleScanningDetails.temperature1)
            details.addProperty("battery1", bleScanningDetails.battery1)
            details.addProperty("event1", bleScanningDetails.event1)
            details.addProperty("dateTime1", bleScanningDetails.dateTime1)
            details.addProperty("pressure2", bleScanningDetails.pressure2)
            details.addProperty("temperature2", bleScanningDetails.temperature2)
            details.addProperty("battery2", bleScanningDetails.battery2)
            details.addProperty("event2", bleScanningDetails.event2)
            details.addProperty("dateTime2", bleScanningDetails.dateTime2)
            details.addProperty("pressure3", bleScanningDetails.pressure3)
            details.addProperty("temperature3", bleScanningDetails.temperature3)
            details.addProperty("battery3", bleScanningDetails.battery3)
            details.addProperty("event3", bleScanningDetails.event3)
            details.addProperty("dateTime3", bleScanningDetails.dateTime3)
            details.addProperty("pressure4", bleScanningDetails.pressure4)
            details.addProperty("temperature4", bleScanningDetails.temperature4)
            details.addProperty("battery4", bleScanningDetails.battery4)
            details.addProperty("event4", bleScanningDetails.event4)
            details.addProperty("dateTime4", bleScanningDetails.dateTime4)
            // Each object carries fields for five tyre slots, numbered 0 to 4; a slot's fields
            // keep the order pressure, temperature, battery, event, time, with alerts added after
            // all slots.
            details.addProperty("alert0", bleScanningDetails.alert0)
            details.addProperty("alert1", bleScanningDetails.alert1)
            details.addProperty("alert2", bleScanningDetails.alert2)
            details.addProperty("alert3", bleScanningDetails.alert3)
            details.addProperty("alert4", bleScanningDetails.alert4)
            details.addProperty("alertType0", bleScanningDetails.alertType0)
            details.addProperty("alertType1", bleScanningDetails.alertType1)
            details.addProperty("alertType2", bleScanningDetails.alertType2)
            details.addProperty("alertType3", bleScanningDetails.alertType3)
            details.addProperty("alertType4", bleScanningDetails.alertType4)

            // One JSON object per scanning record, in the same order as the request's data list.
            bleDetailsJsonArray.add(details)
        }
        return bleDetailsJsonArray
    }

      //sending remove obd  request of type single<ApiResponse>
    override fun removeObdFromVehicle(deviceId: String, vehicleRegNo: String): Single<ApiResponse> {
        // Only the device id and the session token go to the server; vehicleRegNo is used just for
        // the local update after the reply.
        return calvenexService.removeObdFromVehicle(deviceId, token)
            .map { response ->
                if (response.success!!) {
                    // The vehicle row is reset in the local database only when the server reports
                    // success, so a failed removal leaves the local link in place. Mapping also
                    // runs on whatever scheduler the caller subscribes on, so the DAO write
                    // happens off the main thread only if the caller arranges that. A null success
                    // field throws here and fails the Single.
                    calvenexDao.assignConnectedToVehicle(vehicleRegNo, "", false, "", "", "", false, "")
                }
                response
            }
    }

    override fun removeReminderAlarms(reminderAlarms: List<ReminderAlarm>) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //sending and removing share request for vehicle with parameters (token, shareids)
    override fun removeShare(shareIDs: List<String>): Single<ApiResponse> {
        // The share ids are wrapped into a request body along with the session token.
        return calvenexService.removeShare(token, prepareRequestBody(shareIDs))
    }

      //sending resend verification request with parameters (email)
    override fun resendVerificationLink(email: String): Single<ApiResponse> {
        // The email is lower-cased with the default locale before sending, matching the other
        // email-based calls here.
        return calvenexService.resendVerficationLink(email.toLowerCase())
    }

      //sending resetemail request with parameters (email)
    override fun resetEmailId(email: String): Single<ApiResponse> {
        return calvenexService.resetEmailId(email.toLowerCase(), token)
    }

      //saving all configurations request of type tag configuration
    override fun saveAllConfigurations(tagConfigurations: List<TagConfiguration>) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //saving all connected data request of type obd data details for a vehicle with parameters (obd data details, vehicletype, connected, devicetype)
    override fun saveAllConnectedData(
        bbdDataDetails: List<ObdDataDetails>,
        vehicleType: String,
        connected: Boolean,
        deviceType: String
    ) {
        TODO("Not yet implemented")
    }
      //saving all vehicle types request of type vehicle type
    override fun saveAllVehicleTypes(vehicleTypes: List<VehicleType>) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //saving configuration of type tag configuration
    override fun saveConfiguration(vehicleRegistrationNo: String?, tagConfiguration: TagConfiguration) {
        // A null registration number makes this a silent no-op: no request is sent and nothing is
        // marked synced.
        vehicleRegistrationNo?.let { registration ->
            calvenexService.saveVehicleConfigurations(
                vehicleRegistrationNo = registration,
                tyrePosition = tagConfiguration.tyrePosition,
                tagId = tagConfiguration.tagID,
                lowPressure = tagConfiguration.lowPressure,
                highPressure = tagConfiguration.highPressure,
                highTemperature = tagConfiguration.highTemperature,
                tagProductId = tagConfiguration.tpmsProductServerId ?: "",
                token = token
            )
                .subscribeOn(Schedulers.io())
                .doOnError(Timber::e)
                .subscribe({ response: ApiResponse ->
                    if (response.success!!) {
                        // mark this tyre's configuration as synced with the server
                        updateConfigurationSyncStatus(tagConfiguration.vehicleRegistrationNo, tagConfiguration.tyrePosition)
                    }
                }, Timber::e)
        }
    }

      //saving global configuration request of type global configuration
    override fun saveGlobalConfiguration(globalConfiguration: GlobalConfiguration) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //saving global configuration status for a vehicle with parameters (registration number, status)
    override fun saveGlobalConfigurationStatus(vehicleRegistrationNo: String, connected: Boolean) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //saving tag qr codes
    override fun saveQRCodes(tagQrCodes: List<TagQRCode>) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //saving tyre rotation
    override fun saveRotation(rotation: Rotation) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //saving tpms product
    override fun saveTpmsProduct(tpmsProduct: TpmsProduct) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //saving tpms products with tags
    override fun saveTpmsProducts(tpmsProducts: List<TpmsProductWithTags>) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //saving tread depth
    override fun saveTreadDepth(treadDepth: TreadDepth) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //saving tyre detection event
    override fun saveTyreDetectionEvent(tyreDetectionEvent: TyreDetectionEvent) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //saving vehicle image with parameters (registration number,filepath)
    override fun saveVehicleImage(vehicleRegistrationNo: String, filePath: String) {
        TODO("not implemented") //To change body of created functions use File | Settings | File Templates.
    }

      //sending scanned ble data to cloud request of type ble data details
    override fun sendBleDataToCloud(bleScanningDetails: BleScanningRequest): Single<ApiResponse> {
        // The request is flattened to a bare JSON array, so the envelope object around the data
        // list is not sent.
        val jsonArray = preparebleDataJsonRequest(bleScanningDetails)
        val gson = Gson()
        //creating body
        val blebody =
            gson.toJson(jsonArray).toRequestBody("application/json".toMediaTypeOrNull())
        //sending ble sacnned data to server
        return calvenexService.sendBleDataToCloud(token, blebody)
    }

      //sending device configurations to server
    @SuppressLint("CheckResult")
    fun sendConfigurationsDataToServer(list: List<TagConfiguration>) {
        // The result is only logged on error; success does nothing locally, and the Disposable is
        // ignored, hence the lint suppression.
        syncUnsyncedVehiclesConfigurations(prepareConfigurationsJsonRequest(list))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { throwable -> Timber.e(throwable) }
            )
    }

      //sending forgot password request of type forgot password response with parameters (email,mobile)
    override fun sendForgotPasswordRequest(
        email: String,
        mobile: String
    ): Single<ForgotPasswordResponse> {
        return calvenexService.forgotPassword(email.toLowerCase(), mobile)
    }

      //sending scanned hud debug data to cloud request of type debug HUD data object
    override fun sendHudDebugDataToCloud(hudDebugDataDetails: HudDebugDataDetails): Single<ApiResponse> {

        val gson = Gson()
        //creating body
        val blebody =
            gson.toJson(hudDebugDataDetails).toRequestBody("application/json".toMediaTypeOrNull())
        //sending hud debug data to server
        return calvenexService.sendHudDebugDataToCloud(token, blebody)
    }

      //sending login request with parameters (email, password, login type, device id)
    override fun sendLoginRequest(
        email: String,
        password: String,
        socialMediaAccessToken: String,
        loginType: String,
        deviceID: String,
        fcmToken: String,
        profilePicture: String
    ): Single<LoginResponse> {
        // The platform value is always sent as "android" regardless of the login type.
        return calvenexService.login(
            email.toLowerCase(),
            password,
            socialMediaAccessToken,
            loginType,
            "android",
            deviceID,
            fcmToken,
            profilePicture
        )

    }

      //sending obd config command with parameters (deviceId, command, commandStatus, commandDate)
    override fun sendOBDConfigCommand(
        deviceId: String,
        command: String,
        commandStatus: String,
        commandDate: String
    ): Single<ApiResponse> {
        return calvenexService.sendOBDConfigCommand(
            deviceId,
            command,
            commandStatus.toInt(),
            commandDate
        )
    }

      //sending offline expenses to server
    override fun sendOfflineExpensesToServer() {
        // The stored user id must parse as a Long; an empty or non-numeric preference throws here
        // before any records are read.
        val userId = appPreferences.getPreferences(AppPreferences.PREFS_KEY_USER_ID).toLong()
        val insertedExpenses = calvenexDao.getOfflineInsertedExpenses(userId)
        val updatedExpenses = calvenexDao.getOfflineUpdatedExpenses(userId)
        val deletedExpenses = calvenexDao.getOfflineDeletedExpenses(userId)
        // Inserts, updates and deletes are dispatched in that order, and an empty list skips its
        // call entirely so no empty batch is sent.
        insertedExpenses.let { if (it.isNotEmpty()) this.addExpensesDetails(it) }
        updatedExpenses.let { if (it.isNotEmpty()) this.updateExpensesDetails(it) }
        deletedExpenses.let { if (it.isNotEmpty()) this.deleteExpensesDetails(it) }
    }

      //sending offline refueling to server
    override fun sendOfflineRefuelingToServer() {
        // Same rule as the expense sync: the user id preference must hold a valid Long.
        val userId = appPreferences.getPreferences(AppPreferences.PREFS_KEY_USER_ID).toLong()
        val insertedRefuelings = calvenexDao.getOfflineInsertedRefuelings(userId)
        val updatedRefuelings = calvenexDao.getOfflineUpdatedRefuelings(userId)
        val deletedRefuels = calvenexDao.getOfflineDeletedRefuelings(userId)
        // Each non-empty group of offline refuelings goes out in insert, update, delete order;
        // empty groups send nothing.
        insertedRefuelings.let { if (it.isNotEmpty()) this.addRefuelsDetails(it) }
        updatedRefuelings.let { if (it.isNotEmpty()) this.updateRefuelsDetails(it) }
        deletedRefuels.let { if (it.isNotEmpty()) this.deleteRefuelingsDetails(it) }
    }

      //sending offline reminders to server
    override fun sendOfflineRemindersToServer() {
        // Same rule as the other offline syncs: a non-numeric user id throws before querying.
        val userId = appPreferences.getPreferences(AppPreferences.PREFS_KEY_USER_ID).toLong()
        val insertedReminders = calvenexDao.getOfflineInsertedReminders(userId)
        val updatedReminders = calvenexDao.getOfflineUpdatedReminders(userId)
        val deletedReminders = calvenexDao.getOfflineDeletedReminders(userId)
        // Each non-empty group of offline reminders goes out in insert, update, delete order;
        // empty groups are skipped.
        insertedReminders.let { if (it.isNotEmpty()) this.addRemindersDetails(it) }
        updatedReminders.let { if (it.isNotEmpty()) this.updateRemindersDetails(it) }
        deletedReminders.let { if (it.isNotEmpty()) this.deleteRemindersDetails(it) }
    }

}
