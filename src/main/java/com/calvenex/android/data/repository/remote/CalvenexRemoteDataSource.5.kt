package com.calvenex.android.data.repository.remote

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.calvenex.android.data.api.CalvenexService
import com.calvenex.android.data.database.CalvenexDao
import com.calvenex.android.data.database.model.Alert
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.database.model.HistoryDetails
import com.calvenex.android.data.database.model.RefuelDetails
import com.calvenex.android.data.database.model.ServicesDetails
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.TagQRCode
import com.calvenex.android.data.database.model.TpmsProduct
import com.calvenex.android.data.database.model.TpmsProductWithTags
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.database.model.VehicleManufacturer
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexDataSource
import com.calvenex.android.data.repository.remote.model.HistoryData
import com.calvenex.android.data.repository.remote.model.ProductQrCodesInfo
import com.calvenex.android.data.repository.remote.model.VehicleConfigurationResponse
import com.calvenex.android.ui.utility.Utility
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class CalvenexRemoteDataSource @Inject constructor(
        @JvmField var calvenexService: CalvenexService,
        @JvmField var calvenexDao: CalvenexDao
) : CalvenexDataSource {

    /**
     * Responses without success == true are dropped, so a failed call emits nothing rather than an
     * error.
     */
    override fun getVehiclesManufacturer(vehicleGroup: String): Flowable<List<VehicleManufacturer>> {
        return calvenexService
                .getAllVehicleManufacturersList(vehicleGroup, getAppPreferences().getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN))
                .filter { it.success == true }
                .map { it.data }
    }

    /**
     * Only vehicles with a server id are sent. The request runs on the io scheduler and is not
     * awaited by the caller.
     */
    override fun makeFavoriteVehicle(vehicle: Vehicle) {
        with(vehicle) {
            serverVehicleID?.let { serverVehicleID ->
                calvenexService.makeFavoriteVehicle(
                        serverId = serverVehicleID,
                        isFavoriteStatus = isFavorite,
                        authorizationToken = getToken()
                )
                        .subscribeOn(Schedulers.io())
                        .doOnError(Timber::e)
                        .subscribe(
                                { response ->
                                    if (response.success!!) {
                                        // The local row is marked synced only on success; a null
                                        // success flag throws inside the callback, which reaches
                                        // the error handler.
                                        calvenexDao.vehicleSynced(vehicle.registrationNo)
                                    }
                                },
                                Timber::e
                        )
            }
        }
    }

    fun mapConfigurations(configurations: List<VehicleConfigurationResponse>?): List<Vehicle> {

        val vehicles = mutableListOf<Vehicle>()

        val widgetNotificationSelectedVehicleRegNo = getAppPreferences().getPreferences(AppPreferences.PREFS_KEY_WIDGET_NOTIFICATION_VEHICLE)

        // A null configurations list throws here rather than returning an empty list.
        configurations!!.forEach { config ->
            val vehicle = Vehicle().apply {
                vehicleTypeID = config.vehicleTypeID
                serverVehicleID = config.serverID
                registrationNo = config.vehicleNo
                isFavorite = config.isFavorite
                shareStatus = config.shareStatus
                // A missing product code becomes the literal "none" rather than an empty string.
                tpmsProductCode = config.tpmsProductCode ?: "none"
                connectedStatus = config.connectedStatus
                connectedDeviceId = config.connectedDeviceId ?: ""
                deviceMacId = config.deviceMacId ?: ""
                deviceType = config.deviceType ?: ""
                recommendedPressure = config.recommendedPressure
                connectedKitType = config.connectedKitType ?: ""
                // A missing over-speed limit becomes 80 and a missing interval becomes 10; toInt
                // drops any fractional part.
                overSpeed = config.overSpeed?.toInt() ?: 80
                smartTyreVehicleStatus = config.smartTyreVehicleStatus
                hudSyncStatus = config.hudSyncStatus
                hudSyncSource = config.hudSyncSource ?: ""
                hudFirmwareVersion = config.hudFirmwareVersion ?: ""
                isWidgetNotificationSelected = false
                purchaseType = config.purchaseType ?: ""
                hudHardwareVersion = config.hudHardwareVersion ?: ""
                hudInterval = config.hudInterval?.toInt() ?: 10
                buzzerStatus = config.buzzerStatus ?: true

                // Only the vehicle whose registration equals the stored widget preference is
                // flagged; every other vehicle keeps the false set above.
                if (config.vehicleNo == widgetNotificationSelectedVehicleRegNo) {
                    isWidgetNotificationSelected = true
                }

                // Only the first odometer entry is used; an empty list leaves the vehicle's
                // odometer fields at their defaults.
                if (config.odometerDetails.isNotEmpty()) {
                    odometerUpdateTimestamp = Utility.convertUTCToLocalOdometer(config.odometerDetails[0].timeStamp)
                    odometerReading = config.odometerDetails[0].odometerReading
                }

                manufacturerId = config.manufacturerID ?: ""
                manufacturerName = config.manufacturerName ?: ""
                modelId = config.modelId ?: ""
                vehicleModelNo = config.vehicleModelNo ?: ""
                vehicleImage = config.vehicleImage ?: ""
                val configurationList = mutableListOf<TagConfiguration>()

                // When configurationDetail is null, tagConfigurations is never assigned, so the
                // vehicle keeps its default value instead of an empty list.
                if (config.configurationDetail != null) {
                    config.configurationDetail!!.forEach { configurationDetail ->

                        val configuration = TagConfiguration().apply {
                            // Tyre position, configuration id and assigned tag are required; a
                            // null in any of them throws and aborts mapping for the whole list.
                            tyrePosition = configurationDetail.tirePosition!!
                            // Taken from the vehicle being built, so each tag row links back to
                            // its vehicle's registration number.
                            vehicleRegistrationNo = registrationNo
                            serverConfigurationID = configurationDetail.configurationID!!
                            tagID = configurationDetail.assignedTag!!
                            // Missing set points fall back to fixed defaults, for example low 28,
                            // high 35, recommended 32 and temperature 60.
                            lowPressure = configurationDetail.lowPressureSP?.toInt() ?: 28
                            highPressure = configurationDetail.highPressureSP?.toInt() ?: 35
                            highTemperature = configurationDetail.highTemperatureSP?.toInt() ?: 60
                            recommendedPressure = configurationDetail.recommendedPressureSP?.toInt() ?: 32
                            tagDetails = configurationDetail.tagDetails ?: true
                            tpmsProductServerId = configurationDetail.tpmsProductServerId
                            tagType = configurationDetail.tagType
                        }
                        configurationList.add(configuration)
                    }
                    tagConfigurations = configurationList
                }
            }
            vehicles.add(vehicle)
        }

        // Returns a separate list copy of the collected vehicles.
        return vehicles.asIterable().toList()
    }

    /**
     * Insert then update means both new and existing rows end up matching the server copy; an
     * empty or null list writes nothing and only re-reads stored refuels.
     */
    fun mapRefuelHistoryData(registrationNo: String, refuels: List<RefuelDetails>?): List<HistoryDetails> {
        if (!refuels.isNullOrEmpty()) {
            calvenexDao.insertRefuelsDetails(refuels)
            calvenexDao.updateRefuelings(refuels)
        }
        return calvenexDao.getRefuelingDetails(registrationNoPrimaryKey = registrationNo)
    }

    fun mapExpensesHistoryData(registrationNo: String, expenses: List<ExpenseDetails>?, page: Int): List<HistoryDetails> {
        if (!expenses.isNullOrEmpty()) {
            calvenexDao.insertExpensesDetails(expenses)
            calvenexDao.updateExpenses(expenses)
        }
        // Unlike the services query, the page is passed through unchanged.
        return calvenexDao.getExpenseDetails(registrationNoPrimaryKey = registrationNo, page)
    }

    fun mapServicesHistoryData(registrationNo: String, services: List<ServicesDetails>?, page: Int): List<HistoryDetails> {
        if (!services.isNullOrEmpty()) {
            calvenexDao.insertServicesDetails(services)
            calvenexDao.updateServices(services)
        }
        // The DAO gets the page shifted down by one, so page 1 here becomes page 0 in the query.
        return calvenexDao.getServicesDetails(registrationNoPrimaryKey = registrationNo, page = page - 1)
    }

    /**
     * Each entry may carry expenses, refuels or both; a null list is skipped, and the result is
     * always read back from the database rather than built from the input.
     */
    fun mapHistoryData(registrationNo: String, historyData: List<HistoryData>): List<HistoryDetails> {

        historyData.forEach { historyData ->

            historyData.expenses?.let { expenses ->
                calvenexDao.insertExpensesDetails(expenses)

                // The local row id is looked up by server id after the insert, so updateExpenses
                // targets rows that already exist; a null serverID throws here.
                expenses.forEach { expense ->
                    expense.id = calvenexDao.getExpenseID(expense.serverID!!)
                }

                calvenexDao.updateExpenses(expenses)

                // Copies are passed so the delete step works on its own lists, comparing what the
                // server returned with what is stored for this registration number.
                deleteExpensesDeletedFromServer(ArrayList(expenses),
                        ArrayList(calvenexDao.getExpenseDetails(registrationNo)))
            }

            historyData.refuels?.let { refuels ->
                calvenexDao.insertRefuelsDetails(refuels)

                // Same id lookup as for expenses: local ids are filled from serverID after the
                // insert, and a null serverID throws.
                refuels.forEach { refuel ->
                    refuel.id = calvenexDao.getRefuellingID(refuel.serverID!!)
                }

                calvenexDao.updateRefuelings(refuels)

                // Refuels stored locally but absent from this response are handed to the delete
                // step, mirroring the expense flow.
                deleteRefuelsDeletedFromServer(ArrayList(refuels),
                        ArrayList(calvenexDao.getRefuelingsDetails(registrationNo)))
            }
        }
        return calvenexDao.getUpdatedHistoryDetails(vehicleNo = registrationNo)
    }

    override fun isTagAlreadyUsed(tagID: String): Boolean {
        TODO("not implemented")
    }

    override fun getWidgetVehiclesConfigurations(vehicleRegNo: String): Flow<List<TagConfiguration>> {
        TODO("Not yet implemented")
    }

    override fun getWidgetVehiclesCloudConfigurations(vehicleRegNo: String): List<TagConfiguration> {
        TODO("Not yet implemented")
    }

    override fun getWidgetNotificationConfigurations(vehicleRegNo: String): List<TagConfiguration> {
        TODO("Not yet implemented")
    }

    override fun onUnitChangeUpdateHudStatus(isHudEnabled: Boolean, hudSyncSource: String) {
        TODO("Not yet implemented")
    }

    override fun getWidgetSelectedVehicle(): Vehicle? {
        TODO("Not yet implemented")
    }

    override fun getWidgetNotificationSelectedVehicle(): Vehicle? {
        TODO("Not yet implemented")
    }

    override fun isValidQRCode(tagID: String): Boolean {
        TODO("not implemented")
    }

    override fun insertAlert(alert: Alert) {
        TODO("not implemented")
    }

    /**
     * A null body is serialised by Gson to the JSON literal null.
     */
    fun prepareRequestBody(body: Any?): RequestBody {
        val requests = Gson().toJson(body)

        return requests.toRequestBody("application/json".toMediaTypeOrNull())
    }

    /**
     * Builds one JSON object per configuration, merging vehicle-level HUD fields with the tag's
     * own set points.
     */
    fun prepareConfigurationsJsonRequest(configurations: List<TagConfiguration>): JsonArray {
        val jsonArray = JsonArray()
        configurations.forEach { tagConfiguration ->
            val jsonObject = JsonObject().apply {
                // Each configuration's vehicle must be found by registration number, otherwise
                // this throws.
                val vehicle = getVehicle(registrationNo = tagConfiguration.vehicleRegistrationNo)!!
                addProperty("vehicleId", vehicle.serverVehicleID)
                addProperty("hudSyncStatus", vehicle.hudSyncStatus)
                addProperty("hudSyncSource", vehicle.hudSyncSource)
                addProperty("tirePositionId", tagConfiguration.tyrePosition)
                addProperty("scanningQRCodeDetailsId", tagConfiguration.tagID)
                addProperty("lowPressureSP", tagConfiguration.lowPressure)
                addProperty("highPressureSP", tagConfiguration.highPressure)
                addProperty("recommendedPressureSP", tagConfiguration.recommendedPressure)
                addProperty("highTemperatureSP", tagConfiguration.highTemperature)
                addProperty("tpmsProductServerId", tagConfiguration.tpmsProductServerId)
                addProperty("tagType", tagConfiguration.tagType)
                // Tyre make and model are always sent as empty strings.
                addProperty("tireMake", "")
                addProperty("tireModel", "")
                addProperty("tagDetails", tagConfiguration.tagDetails)

            }
            jsonArray.add(jsonObject)
        }
        return jsonArray
    }

    /**
     * A null list throws. Each product yields one wrapper whose tags list is shared with the
     * product itself.
     */
    fun mapTagIDsFromResponse(productQrCodes: List<ProductQrCodesInfo>?): List<TpmsProductWithTags> {
        val tpmsProductsWithTags = mutableListOf<TpmsProductWithTags>()

        productQrCodes!!.forEach { productQRDetails ->
            TpmsProductWithTags().apply {
                val product = TpmsProduct().apply {
                    productCode = productQRDetails.productQRCodeDesc
                    productId = productQRDetails._id
                    productType = productQRDetails.productType
                }

                val tagQrCodes = mutableListOf<TagQRCode>()
                productQRDetails.productQRCodeDetailsDesc.forEach { tagID ->
                    tagQrCodes.add(TagQRCode().apply {
                        // Each tag row records its product's code so tags can be traced back to
                        // their product.
                        tpmsProductCode = product.productCode
                        code = tagID
                    })
                }

                product.tags = tagQrCodes
                tpmsProduct = product
                tags = tagQrCodes
                tpmsProductsWithTags.add(this)
            }
        }

        return tpmsProductsWithTags
    }

}
