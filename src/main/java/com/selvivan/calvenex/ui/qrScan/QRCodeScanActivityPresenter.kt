/*
 * Drives the QR-scan screen's two server flows: attaching a connected device to a stored vehicle,
 * and validating a scanned TPMS product QR code. Each public entry shows loading, looks the
 * vehicle up in the repository and runs a repository request on the computation scheduler. The
 * result is handled on the UI scheduler, and both the success and error handlers hide the loading
 * again. Validation first registers the vehicle with the server when it has no server ID, then
 * saves the product and builds one tag configuration per tag code, with a tyre position taken from
 * its index. It also records any connected device the product carries, and every request failure
 * goes through one shared error handler.
 */
package com.selvivan.calvenex.ui.qrScan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.selvivan.calvenex.data.api.ErrorUtils
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.TagQRCode
import com.selvivan.calvenex.data.database.model.TpmsProduct
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.ProductValidationResponse
import com.selvivan.calvenex.data.repository.remote.model.AddOBDDeviceResponse
import com.selvivan.calvenex.exception.NoNetworkException
import com.selvivan.calvenex.extensions.addToCompositeDisposable
import com.selvivan.calvenex.ui.BasePresenter
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import retrofit2.HttpException

import timber.log.Timber

class QRCodeScanActivityPresenter(
    val repository: CalvenexRepository,
    private val computationScheduler: Scheduler,
    private val uiScheduler: Scheduler
) :

    BasePresenter<QRCodeScanActivityContract.View>(),
    QRCodeScanActivityContract.Presenter {
    /**
     * Holds every request subscription this presenter starts, so they share one container.
     */
    var disposeBag = CompositeDisposable()

    override fun addConnectedDevice(
        obdDeviceID: String,
        vehicleRegNo: String,
        trackPodMacId : String,
        deviceType: String,
        hudSyncStatus: Boolean,
        hudSyncSource: String,
        isReplaceDevice: Boolean
    ) {
        // Every branch below, or the response and error handlers it leads to, must pair this with
        // hideLoading.
        getView()?.showLoading()
        // Requires the vehicle to exist locally; a missing registration number throws at the `!!`
        // before any request is made.
        var vehicle = repository.getVehicle(vehicleRegNo)!!

        // A vehicle not yet known to the server gets no request, and the loading indicator is
        // hidden.
        if (vehicle.serverVehicleID != null) {
            // Bikes reject both OBD and HUD_BLE devices locally, so no request is sent; any other
            // device type, or any non-bike vehicle, goes on to the server call.
            if(vehicle.vehicleType == VehicleType.BIKE.toString() && deviceType =="OBD") {
                getView()?.onProductInvalid("This connected OBD device can't assign to bike vehicle")
                getView()?.hideLoading()
            } else if(vehicle.vehicleType == VehicleType.BIKE.toString() && deviceType =="HUD_BLE"){
                getView()?.onProductInvalid("This connected HUD device can't assign to bike vehicle")
                getView()?.hideLoading()
            } else  attachConnectedOnVehicle(obdDeviceID, vehicle.serverVehicleID.toString(), vehicleRegNo,trackPodMacId,deviceType,hudSyncStatus,hudSyncSource, isReplaceDevice)
        } else {
            getView()?.hideLoading()
        }

    }

    /**
     * Sends the attach request and routes its result to handleConnectedResponse or handleError on
     * the UI scheduler.
     */
    private fun attachConnectedOnVehicle(
        iobdDeviceId: String,
        vehicleServerId: String,
        vehicleRegistrationNo: String,
        trackPodMacId: String,
        deviceType: String,
        isHUDSyncSuccess: Boolean,
        hudSyncFailedSource: String,
        isReplaceDevice: Boolean
    ) {

        val disposable = repository.attachConnectedOnVehicle(
            iobdDeviceId,
            vehicleServerId,
            vehicleRegistrationNo,
            trackPodMacId,
            "",
            isHUDSyncSuccess,
            hudSyncFailedSource,
                isReplaceDevice
        )
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { response ->
                    handleConnectedResponse(
                        response,
                        vehicleRegistrationNo,
                        isHUDSyncSuccess,
                        hudSyncFailedSource,
                        isReplaceDevice)
                },
                { throwable ->
                    handleError(throwable)
                }
            )
        // Adds the subscription to disposeBag, the same container used by every other request
        // here.
        disposable.addToCompositeDisposable(disposeBag)
    }

    private fun handleConnectedResponse(
        response: AddOBDDeviceResponse,
        vehicleRegNo: String,
        isHUDSyncSuccess: Boolean,
        hudSyncFailedSource: String,
        isReplaceDevice: Boolean
    ) {
        // Hidden before the success check, so both the accepted and rejected outcomes clear the
        // indicator.
        getView()?.hideLoading()

        if (response.success!!) {

            var deviceMode = "";

            // A replacement is stored as CONNECTEDMODE and a first attach as NONCONNECTEDMODE; the
            // server-side flag is passed on unchanged.
            if(isReplaceDevice) deviceMode = "CONNECTEDMODE";
            else  deviceMode = "NONCONNECTEDMODE";

            // The device id, type and MAC come from the server response, not from the caller's
            // arguments; the `!!` on data requires a successful response to carry it.
            repository.assignConnectedToVehicle(vehicleRegNo,
                response.data!!.deviceId, response.data!!.deviceType, true,
                deviceMode,
                response.data!!.deviceMacId,
                isHUDSyncSuccess,
                hudSyncFailedSource
                )

            // The view is told only after the local assignment has been written.
            getView()?.addConnectedSucess(
                response.data!!.deviceId,
                response.data!!.deviceType,
                response.data!!.deviceMacId,
                vehicleRegNo
            )
        } else {
            // Falls back to a fixed text when the server rejects the device without a message.
            getView()?.onProductInvalid(response.message ?: "Invalid Product")
        }
    }


    /**
     * Chooses the path by server registration: a vehicle with a server ID is validated directly,
     * otherwise it is added to the server first and validation follows on success.
     */
    override fun validateProduct(productQRCode: String, vehicleRegNo: String) {
        getView()?.showLoading()
        var vehicle = repository.getVehicle(vehicleRegNo)!!

        if (vehicle.serverVehicleID != null) {
            sendAddTpmsRequest(productQRCode, vehicleRegNo, vehicle.recommendedPressure)
        } else {
            sendAddVehicleApiRequest(vehicle, productQRCode)
        }
    }

    private fun sendAddVehicleApiRequest(
        vehicle: Vehicle,
        productQRCode: String
    ) {
        val disposable = repository.addVehicleRequest(vehicle)
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { response ->
                    Timber.d("Vehicle added success")
                    // Runs on the UI scheduler after the vehicle request succeeds; the vehicle's
                    // registration number and recommended pressure come from the local copy passed
                    // in.
                    sendAddTpmsRequest(
                        productQRCode,
                        vehicle.registrationNo,
                        vehicle.recommendedPressure
                    )
                },
                { throwable ->
                    Timber.e(throwable)
                    // A failed vehicle registration stops the flow here, so the product is never
                    // validated.
                    handleError(throwable)
                }
            )
        disposable.addToCompositeDisposable(disposeBag)
    }

    /**
     * Despite its name, this calls repository.validateProduct and hands the response to
     * handleResponse.
     */
    private fun sendAddTpmsRequest(
        productQRCode: String,
        vehicleRegNo: String,
        recommendedPressure: Int
    ) {
        val disposable = repository.validateProduct(productQRCode, vehicleRegNo)
            .subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { response ->
                    handleResponse(response, vehicleRegNo, recommendedPressure)
                },
                { throwable ->
                    handleError(throwable)
                }
            )
        disposable.addToCompositeDisposable(disposeBag)
    }

    private fun handleResponse(
        response: ProductValidationResponse,
        vehicleRegNo: String,
        recommendedPressure: Int
    ) {
        getView()?.hideLoading()
        if (response.success!!) {

            // SMARTTYRE products later mark only their TYRE_1A tag as valid.
            val isSmartTyre = response.product!!.deviceType == "SMARTTYRE"
            // The product is mapped and saved before the tags are assigned.
            val tpmsProduct = mapResponse(response)
            repository.assignTPMSToVehicle(vehicleRegNo, response.product!!.productQRCodeDesc, isSmartTyre)
            repository.saveTpmsProduct(tpmsProduct)
            assignTagsToVehicle(
                vehicleRegNo,
                response.product!!.productQRCodeDetailsDesc,
                tpmsProduct.productCode,
                recommendedPressure,
                response.product!!.deviceType,
                response.product!!.deviceId,
                tpmsProduct.productId,
                response.product!!.deviceMacId ?: "",
                response.product!!.tagType?: ""
                )
        } else {
            getView()?.onProductInvalid(response.message ?: "Invalid Product")
        }
    }

    private fun assignTagsToVehicle(
        vehicleRegNo: String,
        tagsCodes: List<String>,
        productCode: String?,
        recommendedPressure: Int,
        deviceType: String?,
        deviceId: String?,
        productId: String?,
        deviceMacId: String,
        tagType: String
    ) {
        // Tag configurations are saved together after the loop, and connected devices are assigned
        // only after that.
        val configurationList = mutableListOf<TagConfiguration>()
        // Five tag codes indicate a four-wheeler
        val isFourWheeler = tagsCodes.size == 5
        var isAssigned = false

        tagsCodes.forEach {
            // indexOf returns the first match, so a repeated code gets the position of its first
            // occurrence.
            val tyrePosition = tagsCodes.indexOf(it)

            val tagPos = if (isFourWheeler)
                getTyrePositionFromIndexForFourWheeler(tyrePosition)
            else
                getTyrePositionFromIndexForTwoWheeler(tyrePosition)

            // Every tag is valid for other device types; for SMARTTYRE, only the tag at TYRE_1A
            // is.
            val isValidTag = if(deviceType == "SMARTTYRE") tagPos == TyrePosition.TYRE_1A.toString() else true

            configurationList.add(
                getConfigurationData(
                    vehicleRegNo,
                    it,
                    tagPos,
                    recommendedPressure,
                    isValidTag ,
                    productId,
                    tagType
                )

            )
        }
        repository.saveAllConfigurations(configurationList)

        // OBD, HUD_BLE and TRACKPOD are stored in CONNECTEDMODE and differ only in the HUD sync
        // flag and source; any other type leaves isAssigned false.
        when (deviceType) {
            "OBD" -> {
                repository.assignConnectedToVehicle(vehicleRegNo,
                    deviceId!!,
                    deviceType,
                    true,
                    "CONNECTEDMODE",
                    deviceMacId,
                    isHUDSyncSuccess = false,
                    hudSyncFailedSource = ""
                )
                isAssigned = true
            }

            "HUD_BLE" -> {
                repository.assignConnectedToVehicle(vehicleRegNo,
                    deviceId!!,
                    deviceType,
                    true,
                    "CONNECTEDMODE",
                    deviceMacId,
                    isHUDSyncSuccess = true,
                    hudSyncFailedSource = "CONNECTEDKIT_ASSIGNED"
                )
                isAssigned = true
            }

            "TRACKPOD" -> {
                repository.assignConnectedToVehicle(
                    vehicleRegNo, deviceId!!,
                    deviceType, true,
                    "CONNECTEDMODE",
                    deviceMacId, isHUDSyncSuccess = false, hudSyncFailedSource = ""
                )
                isAssigned = true
            }
        }
        // deviceId must be non-null here for every device type, not only for the three connected
        // ones, or this throws.
        getView()?.onProductValidated(productCode, deviceType,deviceId!!, isAssigned, deviceMacId)
    }

    /**
     * Builds a TpmsProduct whose tags each carry the product's QR description as tpmsProductCode,
     * keeping one TagQRCode per code in the response.
     */
    private fun mapResponse(response: ProductValidationResponse): TpmsProduct {
        val product = TpmsProduct()
        response.product!!.apply {
            product.productCode = productQRCodeDesc
            product.productId = _id
            product.productType = productType
            val tagCodes = mutableListOf<TagQRCode>()
            productQRCodeDetailsDesc.forEach {
                val tag = TagQRCode()
                tag.tpmsProductCode = product.productCode
                tag.code = it
                tagCodes.add(tag)
            }
            product.tags = tagCodes
        }
        return product
    }

    /**
     * Index 0–3 map to 1A, 1B, 2A, 2B; index 4 and any higher index all map to TYRE_3A.
     */
    private fun getTyrePositionFromIndexForFourWheeler(position: Int): String {
        return when (position) {
            0 -> TyrePosition.TYRE_1A.toString()
            1 -> TyrePosition.TYRE_1B.toString()
            2 -> TyrePosition.TYRE_2A.toString()
            3 -> TyrePosition.TYRE_2B.toString()
            else -> TyrePosition.TYRE_3A.toString()
        }
    }

    /**
     * Only index 0 is TYRE_1A; every other index maps to TYRE_2A.
     */
    private fun getTyrePositionFromIndexForTwoWheeler(position: Int): String {
        return if (position == 0) {
            TyrePosition.TYRE_1A.toString()
        } else {
            TyrePosition.TYRE_2A.toString()
        }
    }


    private fun getConfigurationData(
        vehicleRegNo: String,
        tagID: String,
        tyrePosition: String,
        recommendedPressure: Int?,
        isValidTag: Boolean,
        productId: String?,
        tagType: String
    ): TagConfiguration {
        val configuration = TagConfiguration()
        configuration.tagID = tagID
        configuration.vehicleRegistrationNo = vehicleRegNo
        configuration.tyrePosition = tyrePosition
        // A null pressure falls back to 32, giving limits of 27 and 37; a pressure of 35 gives 30
        // and 40, so the band is always ±5.
        configuration.recommendedPressure = recommendedPressure ?: 32
        configuration.lowPressure = (recommendedPressure ?: 32) - 5
        configuration.highPressure = (recommendedPressure ?: 32) + 5
        // Fixed for every tag, regardless of vehicle or product.
        configuration.highTemperature = 60
        configuration.tagDetails = isValidTag
        configuration.tpmsProductServerId = productId
        configuration.tagType = tagType
        return configuration
    }

    /**
     * Shared failure path for every request in this presenter; it always hides loading before
     * reporting.
     */
    private fun handleError(throwable: Throwable) {
        getView()?.hideLoading()

        when (throwable) {

            is NoNetworkException -> getView()?.showNoConnectivityError()

            is HttpException -> {
                // The HTTP error body is parsed for a server message; a missing response or a null
                // message both end in the fallback text.
                val msg = throwable.response()?.let {
                    ErrorUtils.parseError(it).message ?: "Something went wrong!"
                }

                getView()?.onProductInvalid(msg ?: "Something went wrong!")
            }

            else -> {
                Timber.e(throwable)
                // Other errors are logged and their localized message is shown through the same
                // invalid-product callback.
                getView()?.onProductInvalid(throwable.localizedMessage)
            }
        }
    }

    /**
     * Answers directly from the repository, with no request and no loading state.
     */
    override fun isTagIdUsed(tagID: String): Boolean {
        return repository.isTagAlreadyUsed(tagID)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {

    }

}
