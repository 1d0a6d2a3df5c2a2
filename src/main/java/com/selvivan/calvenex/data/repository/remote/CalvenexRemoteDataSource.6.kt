/*
 * Implements the remote side of CalvenexDataSource. It turns domain objects into JSON request
 * bodies with Gson and okhttp, calls CalvenexService with token, and for history responses writes
 * the server records through CalvenexDao before reading the local view back. The public methods
 * that return a Single hand back the service call (removeObdFromVehicle adds a local step after
 * success), so nothing is sent until the caller subscribes. sendConfigurationsDataToServer and
 * saveConfiguration subscribe themselves and only log the result. Both lateinit fields must be set
 * before any method that touches them runs.
 */
package com.selvivan.calvenex.data.repository.remote

import android.annotation.SuppressLint

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selvivan.data.database.model.ExpenseDetails
import com.selvivan.data.database.model.HistoryDetails
import com.selvivan.data.database.model.RefuelDetails
import com.selvivan.data.database.model.ServicesDetails
import com.selvivan.calvenex.data.api.CalvenexService
import com.selvivan.calvenex.data.database.CalvenexDao
import com.selvivan.calvenex.data.database.model.GlobalConfiguration
import com.selvivan.calvenex.data.database.model.ReminderAlarm
import com.selvivan.calvenex.data.database.model.Rotation
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.TagQRCode
import com.selvivan.calvenex.data.database.model.TpmsProduct
import com.selvivan.calvenex.data.database.model.TpmsProductWithTags
import com.selvivan.calvenex.data.database.model.TreadDepth
import com.selvivan.calvenex.data.database.model.TyreDetectionEvent
import com.selvivan.calvenex.data.database.model.VehicleType
import com.selvivan.calvenex.data.repository.CalvenexDataSource
import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import com.selvivan.calvenex.data.repository.remote.model.BleScanningRequest
import com.selvivan.calvenex.data.repository.remote.model.ForgotPasswordResponse
import com.selvivan.calvenex.data.repository.remote.model.HistoryData
import com.selvivan.calvenex.data.repository.remote.model.HudDebugDataDetails
import com.selvivan.calvenex.data.repository.remote.model.LoginResponse
import com.selvivan.calvenex.data.repository.remote.model.ObdDataDetails
import com.selvivan.calvenex.data.repository.remote.model.ProductQrCodesInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import timber.log.Timber

/**
 * calvenexService and calvenexDao are lateinit, so they must be assigned before any method here is
 * called. Otherwise the first access throws UninitializedPropertyAccessException.
 */
class CalvenexRemoteDataSource : CalvenexDataSource {

    /**
     * Every network call in this class goes through this service; the DAO below is used only after
     * a server response has arrived or when building payloads.
     */
    lateinit var calvenexService: CalvenexService
    lateinit var calvenexDao: CalvenexDao

    /**
     * The Disposable returned by subscribe is dropped, which is what the CheckResult suppression
     * covers, so the caller cannot cancel this request or see its result beyond the log.
     */
    @SuppressLint("CheckResult")
        private fun sendConfigurationsDataToServer(configurations: List<TagConfiguration>) {
            // The configurations are serialized first, on the calling thread, because
            // prepareConfigurationsJsonRequest reads vehicles and can throw before any network
            // work starts; only the sync call itself runs on the io scheduler, and its result is
            // logged on the main thread.
            syncUnsyncedVehiclesConfigurations(prepareConfigurationsJsonRequest(configurations))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> Timber.d(response.toString()) }, { e -> Timber.e(e) })

        }

        /**
         * For each server history entry, stores its expenses and refuels locally, links them to
         * local row ids, and then returns the history for the vehicle as read back from the DAO,
         * so the result reflects the database rather than the response.
         */
        private fun mapHistoryData(vehicleRegNo: String, historyData: List<HistoryData>):
                List<HistoryDetails> {
            historyData.forEach {
                //save expenses
                it.expenses?.let { expenses ->
                    calvenexDao.insertExpensesDetails(expenses)
                    expenses.forEach {
                        // After the insert, each record's local id is looked up by its serverID,
                        // so the update below targets the stored row; a record with a null
                        // serverID throws NullPointerException here and stops the whole mapping.
                        it.id = calvenexDao.getExpenseID(it.serverID!!)
                    }
                    // Runs after the id loop, so the rows updated are the ones whose id was just
                    // set from the database.
                    calvenexDao.updateExpenses(expenses)

                    //delete expenses deleted from server
                    deleteExpensesDeletedFromServer(
                        ArrayList(expenses),
                        ArrayList(calvenexDao.getExpenseDetails(vehicleRegNo))
                    )
                }

                //save refuels
                it.refuels?.let { refuels ->
                    calvenexDao.insertRefuelsDetails(refuels)
                    refuels.forEach {
                        it.id = calvenexDao.getRefuellingID(it.serverID!!)
                    }
                    calvenexDao.updateRefuelings(refuels)

                    //delete refuels deleted from server
                    deleteRefuelsDeletedFromServer(
                        ArrayList(refuels),
                        ArrayList(calvenexDao.getRefuelingsDetails(vehicleRegNo))
                    )
                }
            }

            // Read after every entry has been processed; with an empty historyData nothing is
            // written and the existing local history is returned unchanged.
            return calvenexDao.getUpdatedHistoryDetails(vehicleRegNo)
        }

        /**
         * A null or empty list skips both writes, but the local refuel history for the vehicle is
         * still read and returned. Unlike mapHistoryData, no ids are looked up between the insert
         * and the update.
         */
        private fun mapRefuelHistoryData(
            vehicleRegNo: String,
            refuels: List<RefuelDetails>?
        ): List<HistoryDetails> {
            refuels?.let {
                if (it.isNotEmpty()) {
                    calvenexDao.insertRefuelsDetails(it)
                    calvenexDao.updateRefuelings(it)
                }
            }

            return calvenexDao.getRefuelingDetails(vehicleRegNo)
        }

        /**
         * Same pattern as mapRefuelHistoryData for expenses; filterID is passed only to the final
         * read, so it narrows what is returned but not what is stored.
         */
        private fun mapExpensesHistoryData(
            vehicleRegNo: String,
            refuels: List<ExpenseDetails>?,
            filterID: Int
        ): List<HistoryDetails> {
            refuels?.let {
                if (it.isNotEmpty()) {
                    calvenexDao.insertExpensesDetails(it)
                    calvenexDao.updateExpenses(it)
                }
            }

            return calvenexDao.getExpenseDetails(vehicleRegNo, filterID)
        }

        /**
         * Stores any received services, then reads one page of local services for the vehicle.
         */
        private fun mapServicesHistoryData(
            vehicleRegNo: String,
            refuels: List<ServicesDetails>?,
            pageNo: Int
        ): List<HistoryDetails> {
            refuels?.let {
                if (it.isNotEmpty()) {
                    calvenexDao.insertServicesDetails(it)
                    calvenexDao.updateServices(it)
                }
            }

            // The DAO takes the page shifted down by one, so pageNo 1 is read as 0 and pageNo 3 as
            // 2.
            return calvenexDao.getServicesDetails(vehicleRegNo, pageNo - 1)
        }

        /**
         * Converts server product QR code info into products paired with their tags. A null list
         * throws NullPointerException at the !! below instead of returning an empty result.
         */
        private fun mapTagIDsFromResponse(products: List<ProductQrCodesInfo>?):
                List<TpmsProductWithTags> {
            val tpmsProducts = ArrayList<TpmsProductWithTags>()

            products!!.forEach {
                val tpmsProduct = TpmsProductWithTags()

                val product = TpmsProduct()
                product.productCode = it.productQRCodeDesc
                product.productId = it._id
                product.productType = it.productType

                val tpmsQrCodes = ArrayList<TagQRCode>()
                // Each string in productQRCodeDetailsDesc becomes one TagQRCode carrying the
                // product's code. For example, a product with code P1 and two code strings yields
                // one entry whose tag list holds two TagQRCode objects, both with tpmsProductCode
                // P1.
                it.productQRCodeDetailsDesc.forEach {
                    val tpmsQrCode = TagQRCode()
                    tpmsQrCode.tpmsProductCode = product.productCode
                    tpmsQrCode.code = it

                    tpmsQrCodes.add(tpmsQrCode)
                }

                // The same list instance is assigned to product.tags and to tpmsProduct.tags, so a
                // change made through one is seen through the other.
                product.tags = tpmsQrCodes
                tpmsProduct.tpmsProduct = product
                tpmsProduct.tags = tpmsQrCodes
                tpmsProducts.add(tpmsProduct)
            }

            return tpmsProducts
        }

        override fun saveTyreDetectionEvent(tyreDetectionEvent: TyreDetectionEvent) { TODO("not implemented") }

        /**
         * Builds one JSON object per configuration, in the same order as the input list; an empty
         * list gives an empty array.
         */
        private fun prepareConfigurationsJsonRequest(configurations: List<TagConfiguration>): JsonArray {
            val configurationsJsonArray = JsonArray()

            configurations.forEach {
                val configurationJsonObject = JsonObject()

                // Vehicle id and HUD sync fields come from the vehicle stored under the
                // configuration's registration number; if no vehicle is found, the !! throws and
                // no array is returned.
                val vehicle = getVehicle(it.vehicleRegistrationNo)!!
                configurationJsonObject.addProperty(
                    "vehicleId",
                    vehicle.serverVehicleID
                )
                configurationJsonObject.addProperty("hudSyncStatus", vehicle.hudSyncStatus)
                configurationJsonObject.addProperty("hudSyncSource", vehicle.hudSyncSource)
                configurationJsonObject.addProperty(
                    "tirePositionId",
                    it.tyrePosition
                )
                configurationJsonObject.addProperty(
                    "scanningQRCodeDetailsId",
                    it.tagID
                )
                configurationJsonObject.addProperty(
                    "lowPressureSP",
                    it.lowPressure
                )
                configurationJsonObject.addProperty(
                    "highPressureSP",
                    it.highPressure
                )
                configurationJsonObject.addProperty(
                    "recommendedPressureSP",
                    it.recommendedPressure
                )
                configurationJsonObject.addProperty(
                    "highTemperatureSP",
                    it.highTemperature
                )
                configurationJsonObject.addProperty(
                    "tpmsProductServerId",
                    it.tpmsProductServerId
                )
                configurationJsonObject.addProperty(
                    "tagType",
                    it.tagType
                )

                // tireMake and tireModel are always sent as empty strings whatever the
                // configuration holds.
                configurationJsonObject.addProperty(
                    "tireMake",
                    ""
                )

                configurationJsonObject.addProperty(
                    "tireModel",
                    ""
                )
                configurationJsonObject.addProperty(
                    "tagDetails",
                    it.tagDetails
                )

                configurationsJsonArray.add(configurationJsonObject)
            }

            return configurationsJsonArray
        }

        /**
         * Serializes any object with a fresh Gson instance and wraps the resulting string as an
         * application/json body; a List<String> becomes a JSON array of strings.
         */
        private fun prepareRequestBody(requestObject: Any): RequestBody {
            val requestJsonString = Gson().toJson(requestObject)
            return requestJsonString.toRequestBody("application/json".toMediaTypeOrNull())
        }

        override fun sendHudDebugDataToCloud(hudDebugDataDetails: HudDebugDataDetails): Single<ApiResponse> {
            val hudDebugRequestBody = prepareRequestBody(hudDebugDataDetails)
            // The Single from the service is returned without a scheduler, so the caller chooses
            // the threads.
            return calvenexService.sendHudDebugDataToCloud(token, hudDebugRequestBody)
        }

        override fun onUnitChangeUpdateHudStatus(hudSyncStatus: Boolean, hudSyncSource: String) {
            TODO("Not yet implemented")
        }

        override fun saveVehicleImage(vehicleRegistrationNo: String, filePath: String) { TODO("not implemented") }

        override fun resetEmailId(email: String): Single<ApiResponse> {
            // The email is lowercased with the default locale before sending, so mixed-case input
            // reaches the server in a single form; the same is done for resend, login and forgot
            // password.
            return calvenexService.resetEmailId(email.toLowerCase(), token)
        }

        override fun resendVerificationLink(email: String): Single<ApiResponse> {
            return calvenexService.resendVerficationLink(email.toLowerCase())
        }

        override fun sendLoginRequest(
            email: String,
            password: String,
            socialMediaAccessToken: String,
            loginType: String,
            deviceID: String,
            fcmToken: String,
            profilePicture: String
        ): Single<LoginResponse> {

            // The sixth argument is always the literal "android", and only the email is
            // lowercased; the password and the other values are passed as given.
            return calvenexService.login(
                email.toLowerCase(), password, socialMediaAccessToken, loginType, "android", deviceID,
                fcmToken, profilePicture
            )
        }

        override fun sendForgotPasswordRequest(
            email: String,
            mobile: String
        ): Single<ForgotPasswordResponse> {
            return calvenexService.forgotPassword(email.toLowerCase(), mobile)
        }

        /**
         * Flattens each BLE record into one JSON object with pressure, temperature, battery, event
         * and date-time keys suffixed 0 to 4, then alert and alertType keys with the same
         * suffixes. A null data list throws NullPointerException at the !! below.
         */
        private fun preparebleDataJsonRequest(bleScanningDetails: BleScanningRequest):
                JsonArray {
            val bleDataJsonArray = JsonArray()
            bleScanningDetails.data!!.forEach {
                val bleData = JsonObject()
                bleData.addProperty("vehicleId", it.vehicleId)
                bleData.addProperty("vehicleNo", it.vehicleNo)
                bleData.addProperty("vehicleType", it.vehicleType)
                bleData.addProperty("deviceDateTime", it.deviceDateTime)
                bleData.addProperty("pressure0", it.pressure0)
                bleData.addProperty("temperature0", it.temperature0)
                bleData.addProperty("battery0", it.battery0)
                bleData.addProperty("event0", it.event0)
                bleData.addProperty("event0", it.event0)
                bleData.addProperty("dateTime0", it.dateTime0)
                bleData.addProperty("pressure1", it.pressure1)
                bleData.addProperty("temperature1", it.temperature1)
                bleData.addProperty("battery1", it.battery1)
                bleData.addProperty("event1", it.event1)
                bleData.addProperty("dateTime1", it.dateTime1)
                bleData.addProperty("pressure2", it.pressure2)
                bleData.addProperty("temperature2", it.temperature2)
                bleData.addProperty("battery2", it.battery2)
                bleData.addProperty("event2", it.event2)
                bleData.addProperty("dateTime2", it.dateTime2)
                bleData.addProperty("pressure3", it.pressure3)
                bleData.addProperty("temperature3", it.temperature3)
                bleData.addProperty("battery3", it.battery3)
                bleData.addProperty("event3", it.event3)
                bleData.addProperty("dateTime3", it.dateTime3)
                bleData.addProperty("pressure4", it.pressure4)
                bleData.addProperty("temperature4", it.temperature4)
                bleData.addProperty("battery4", it.battery4)
                bleData.addProperty("event4", it.event4)
                bleData.addProperty("dateTime4", it.dateTime4)
                bleData.addProperty("alert0", it.alert0)
                bleData.addProperty("alert1", it.alert1)
                bleData.addProperty("alert2", it.alert2)
                bleData.addProperty("alert3", it.alert3)
                bleData.addProperty("alert4", it.alert4)
                bleData.addProperty("alertType0", it.alertType0)
                bleData.addProperty("alertType1", it.alertType1)
                bleData.addProperty("alertType2", it.alertType2)
                bleData.addProperty("alertType3", it.alertType3)
                bleData.addProperty("alertType4", it.alertType4)

                bleDataJsonArray.add(bleData)
            }

            return bleDataJsonArray
        }

        override fun sendBleDataToCloud(bleScanningDetails: BleScanningRequest):
                Single<ApiResponse> {
            val bleScanningJsonArray = preparebleDataJsonRequest(bleScanningDetails)
            // Performs the same serialization steps as prepareRequestBody, but on the JsonArray
            // built above, so the body is a JSON array of the flattened records.
            val bleScanningRequestJsonString = Gson().toJson(bleScanningJsonArray)
            val bleDataRequestBody = bleScanningRequestJsonString.toRequestBody(
                "application/json"
                    .toMediaTypeOrNull()
            )
            return calvenexService.sendBleDataToCloud(token, bleDataRequestBody)
        }

        /**
         * Sends one tag configuration only when vehicleServerID is non-null; with a null id
         * nothing is sent and nothing is written locally.
         */
        override fun saveConfiguration(
            vehicleServerID: String?,
            tagConfiguration: TagConfiguration
        ) {
            vehicleServerID?.let {
                // A null tpmsProductServerId is sent as an empty string.
                calvenexService.saveVehicleConfigurations(
                    it,
                    tagConfiguration.tyrePosition,
                    tagConfiguration.tagID,
                    tagConfiguration.lowPressure,
                    tagConfiguration.highPressure,
                    tagConfiguration.highTemperature,
                    tagConfiguration.tpmsProductServerId ?: "",
                    token
                ).subscribeOn(Schedulers.io()).doOnError { Timber.e(it) }.subscribe({ response ->
                    Timber.d(response.toString())
                    // The local configuration is updated only after the server reports success,
                    // and because there is no observeOn, this runs on the io scheduler thread; on
                    // error, only a log entry is written.
                    calvenexDao.updateTagConfiguration(tagConfiguration)
                }, { Timber.e(it) })
            }
        }

        override fun saveTpmsProduct(tpmsProduct: TpmsProduct) { TODO("not implemented") }

        override fun saveTpmsProducts(tpmsProducts: List<TpmsProductWithTags>) { TODO("not implemented") }

        override fun saveAllVehicleTypes(vehicleTypes: List<VehicleType>) { TODO("not implemented") }

        override fun saveQRCodes(tagQrCodes: List<TagQRCode>) { TODO("not implemented") }

        override fun saveRotation(rotation: Rotation) { TODO("not implemented") }

        override fun saveTreadDepth(treadDepth: TreadDepth) { TODO("not implemented") }

        override fun saveGlobalConfiguration(globalConfiguration: GlobalConfiguration) { TODO("not implemented") }

        override fun saveGlobalConfigurationStatus(
            vehicleRegistrationNo: String,
            status: Boolean
        ) {
            TODO("not implemented")
        }

        override fun saveAllConnectedData(
            bbdDataDetails: List<ObdDataDetails>,
            vehicleType: String,
            isConnectedAttache: Boolean,
            deviceType: String
        ) {
            TODO("Not yet implemented")
        }

        override fun saveAllConfigurations(tagConfigurations: List<TagConfiguration>) { TODO("not implemented") }

        override fun removeReminderAlarms(reminderAlarms: List<ReminderAlarm>) { TODO("not implemented") }

        override fun removeObdFromVehicle(
            deviceId: String,
            vehicleRegNo: String
        ): Single<ApiResponse> {
            // The local OBD removal in map runs only when the server call succeeds, before the
            // response reaches the subscriber; if the DAO call throws, the Single fails even
            // though the server has already processed the request.
            return calvenexService
                .removeObdFromVehicle(deviceId, token)
                .map {
                    calvenexDao.removeObdFromVehicle(vehicleRegNo)
                    it
                }
        }

        override fun removeShare(shareIDs: List<String>): Single<ApiResponse> {
            // The id list is serialized as a JSON array, so ["a","b"] is sent as the body; an
            // empty list sends [].
            val tagsRequest = prepareRequestBody(shareIDs)
            return calvenexService
                .removeShare(token, tagsRequest)
        }
    }
