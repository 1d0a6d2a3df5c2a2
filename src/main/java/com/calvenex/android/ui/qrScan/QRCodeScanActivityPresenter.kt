/*
 * Runs the scan-to-assign flow for a product QR code and for a connected device, both tied to a
 * vehicle already stored locally. validateProduct registers the vehicle with the server first if
 * it has no server ID, then validates the product. A successful validation stores the product,
 * builds one tag configuration per tag code with a tyre position and pressure limits, and records
 * any connected device type on the vehicle before telling the view. addConnectedDevice checks the
 * vehicle type against the device type, attaches the device through the repository and records the
 * device that comes back. Every request subscribes on the computation scheduler, delivers on the
 * UI scheduler and is added to disposeBag, and every error handler passes to handleError, which
 * hides the loader.
 */
package com.calvenex.android.ui.qrScan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.calvenex.android.data.api.ErrorUtils
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.TagQRCode
import com.calvenex.android.data.database.model.TpmsProduct
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.AddOBDDeviceResponse
import com.calvenex.android.data.repository.remote.model.ProductValidationResponse
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.extensions.addToCompositeDisposable
import com.calvenex.android.ui.BasePresenter
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import retrofit2.HttpException

import timber.log.Timber

class QRCodeScanActivityPresenter(
        val repository: CalvenexRepository,
        private val computationScheduler: Scheduler,
        private val uiScheduler: Scheduler
) : BasePresenter<QRCodeScanActivityContract.View>(), QRCodeScanActivityContract.Presenter {

    /**
     * Holds the subscriptions made by the request methods below.
     */
    private var disposeBag = CompositeDisposable()

    /**
     * The decision is made entirely by the repository.
     */
    override fun isTagIdUsed(tagID: String): Boolean {
        return repository.isTagAlreadyUsed(tagID)
    }

    /**
     * The loader shown here is hidden only by handleResponse or handleError at the end of the
     * request chain.
     */
    override fun validateProduct(productQRCode: String, vehicleRegNo: String) {
        view?.showLoading()
        // The non-null assertion throws if no vehicle is stored for this registration number,
        // after the loader is already shown and before any request is sent.
        val vehicle = repository.getVehicle(vehicleRegNo)!!
        if (vehicle.serverVehicleID != null) {
            sendAddTpmsRequest(productQRCode, vehicleRegNo, vehicle.recommendedPressure)
        } else {
            sendAddVehicleApiRequest(vehicle, productQRCode)
        }
    }

    /**
     * Chains two requests: product validation starts only after the vehicle add succeeds. A failed
     * add goes to handleError and validation never runs. The recommended pressure passed on is the
     * one on the local vehicle object read before the request.
     */
    private fun sendAddVehicleApiRequest(vehicle: Vehicle, productQRCode: String) {
        val disposable = repository.addVehicleRequest(vehicle)
                .subscribeOn(computationScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    Timber.d("Vehicle added success")
                    sendAddTpmsRequest(productQRCode, vehicle.registrationNo, vehicle.recommendedPressure)
                }, { handleError(it) })

        disposable.addToCompositeDisposable(disposeBag)
    }

    /**
     * Results come back on the UI scheduler, so handleResponse and handleError can update the view
     * directly.
     */
    private fun sendAddTpmsRequest(productQRCode: String, vehicleRegNo: String, recommendedPressure: Int) {
        val disposable = repository.validateProduct(productQRCode, vehicleRegNo)
                .subscribeOn(computationScheduler)
                .observeOn(uiScheduler)
                .subscribe({ response: ProductValidationResponse ->
                    handleResponse(response, vehicleRegNo, recommendedPressure)
                }, { throwable ->
                    handleError(throwable)
                })

        disposable.addToCompositeDisposable(disposeBag)
    }

    private fun handleResponse(response: ProductValidationResponse, vehicleRegNo: String, recommendedPressure: Int) {
        view?.hideLoading()
        if (response.success!!) {
            with(response.product!!) {
                // A SMARTTYRE product flags the vehicle as smart-tyre here. It also limits
                // tagDetails to one tyre in assignTagsToVehicle.
                val isSmartTyre = deviceType == "SMARTTYRE"
                val tpmsProduct = mapResponse(response)
                // The vehicle assignment and the product are saved before the tag configurations.
                // The view is told only after all of them are written.
                repository.assignTPMSToVehicle(vehicleRegNo, productQRCodeDesc, isSmartTyre)
                repository.saveTpmsProduct(tpmsProduct)
                val productCode = tpmsProduct.productCode
                val deviceType = deviceType
                val deviceID = deviceId
                val productId = tpmsProduct.productId
                // A missing MAC ID or tag type becomes an empty string before being passed to
                // assignTagsToVehicle.
                val deviceMACId = deviceMacId ?: ""
                val tagType=tagType?:""
                assignTagsToVehicle(vehicleRegNo, productQRCodeDetailsDesc, productCode,
                        recommendedPressure, deviceType, deviceID, productId, deviceMACId,tagType)
            }
        } else {
            view?.onProductInvalid(response.message ?: "Invalid Product")
        }
    }
    /**
     * The product code is taken from productQRCodeDesc. Each tag code in productQRCodeDetailsDesc
     * becomes one TagQRCode, in the same order.
     */
    private fun mapResponse(response: ProductValidationResponse): TpmsProduct {
        return TpmsProduct().apply {
            response.product!!.let {
                productCode = it.productQRCodeDesc
                productId = it._id
                productType = it.productType
                tags = it.productQRCodeDetailsDesc.map { qrcode ->
                    TagQRCode().apply {
                        this.tpmsProductCode = productCode
                        code = qrcode
                    }
                }
            }
        }
    }

    /**
     * Builds every configuration first and saves them in one call. It then records a connected
     * device for the four connected types, and finally reports to the view.
     */
    private fun assignTagsToVehicle(vehicleRegNo: String,
                                    tagIds: List<String>,
                                    productCode: String,
                                    recommendedPressure: Int,
                                    deviceType:String?,
                                    deviceId:String?,
                                    productId:String?,
                                    deviceMacId: String,
                                    tagType:String?) {
        val configurations = arrayListOf<TagConfiguration>()
        // Five tags use the four-wheeler position layout
        val isFourWheeler = tagIds.size == 5
        // Set to true only in the four connected-device branches below.
        var isConnected=false
        tagIds.forEach {
            // indexOf returns the first match, so repeated tag codes share one index and one tyre
            // position. For example, the three-tag list a, b, a gives 1A, 2A, 1A.
            val index = tagIds.indexOf(it)
            // Five tags map to 1A, 1B, 2A, 2B, 3A. Any other count uses the two-wheeler mapping,
            // where every index after 0 is 2A, so three tags give 1A, 2A, 2A.
            val tyrePosition = if (isFourWheeler) getTyrePositionFromIndexForFourWheeler(index) else getTyrePositionFromIndexForTwoWheeler(index)
            // tagDetails is true for every tag, including when deviceType is null. The exception
            // is a SMARTTYRE device, where only the tag at position 1A gets true.
            val tagDetails = deviceType != "SMARTTYRE" || tyrePosition == TyrePosition.TYRE_1A.position
            configurations.add(getConfigurationData(vehicleRegNo, it, tyrePosition, recommendedPressure, tagDetails,productId,tagType))
        }
        repository.saveAllConfigurations(configurations)

        // The four branches differ only in the last two arguments. SMART_STICK and HUD_BLE pass
        // true with CONNECTEDKIT_ASSIGNED, while OBD and TRACKPOD pass false with an empty string.
        // Any other type, SMARTTYRE or null included, assigns no connected device.
        when (deviceType) {
            "SMART_STICK" -> {
                repository.assignConnectedToVehicle(vehicleRegNo, deviceId!!, deviceType!!,
                        true, "CONNECTEDMODE", deviceMacId,
                        true,"CONNECTEDKIT_ASSIGNED")
                isConnected = true
            }
            "OBD" -> {
                repository.assignConnectedToVehicle(vehicleRegNo, deviceId!!, deviceType!!,
                        true, "CONNECTEDMODE", deviceMacId,
                        false,"")
                isConnected = true
            }
            "HUD_BLE" -> {
                repository.assignConnectedToVehicle(vehicleRegNo, deviceId!!, deviceType!!,
                        true, "CONNECTEDMODE", deviceMacId,
                        true,"CONNECTEDKIT_ASSIGNED")
                isConnected =true
            }
            "TRACKPOD" -> {
                repository.assignConnectedToVehicle(vehicleRegNo, deviceId!!, deviceType!!,
                        true, "CONNECTEDMODE", deviceMacId,
                        false,"")
                isConnected =true
            }
        }
        // deviceId is asserted non-null here for every device type. A null deviceId therefore
        // throws after the configurations have already been saved.
        view?.onProductValidated(productCode,deviceType,deviceId!!,isConnected,deviceMacId)
    }
    /**
     * Limits are the recommended pressure minus and plus 5, with 32 used when it is null. For
     * example, 35 gives 30 and 40, and null gives 32, 27 and 37. High temperature is always 60.
     */
    private fun getConfigurationData(vehicleRegNo: String,
                                     tagID: String,
                                     tyrePosition: String,
                                     recommendedPressure: Int?,
                                     tagDetails: Boolean,
                                     tpmsProductServerId: String?,
                                     tagType: String?) =
            TagConfiguration().apply {
                this.tagID = tagID
                vehicleRegistrationNo = vehicleRegNo
                this.tyrePosition = tyrePosition
                this.recommendedPressure = recommendedPressure ?: 32
                lowPressure = (recommendedPressure ?: 32) - 5
                highPressure = (recommendedPressure ?: 32) + 5
                highTemperature = 60
                this.tagDetails = tagDetails
                this.tpmsProductServerId = tpmsProductServerId
                this.tagType =tagType

            }

    /**
     * Any index above 3 falls through to 3A.
     */
    private fun getTyrePositionFromIndexForFourWheeler(i: Int): String {
        return when (i) {
            0 -> TyrePosition.TYRE_1A.position
            1 -> TyrePosition.TYRE_1B.position
            2 -> TyrePosition.TYRE_2A.position
            3 -> TyrePosition.TYRE_2B.position
            else -> TyrePosition.TYRE_3A.position
        }
    }

    private fun getTyrePositionFromIndexForTwoWheeler(i: Int): String {
        return when (i) {
            0 -> TyrePosition.TYRE_1A.position
            else -> TyrePosition.TYRE_2A.position
        }
    }

    /**
     * Each branch hides the loader first, because every request path ends either here or in a
     * response handler.
     */
    private fun handleError(t: Throwable) {
        view?.hideLoading()
        when (t) {
            is NoNetworkException -> {
                view?.showNoConnectivityError()
            }
            is HttpException -> {
                // ErrorUtils parses the message from the HTTP response. The generic text is used
                // only when the exception carries no response.
                val error =
                        t.response()?.let { ErrorUtils.parseError(it).message } ?: "Something went wrong!"
                view?.onProductInvalid(error)
            }
            else -> {
                Timber.e(t)
                view?.onProductInvalid(t.localizedMessage)
            }
        }
    }

    /**
     * Both lifecycle callbacks have empty bodies and take no action.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
    }



    /**
     * Every path that sends no request hides the loader itself. This covers a vehicle without a
     * server ID, and a bike paired with OBD, HUD_BLE or SMART_STICK. TRACKPOD and other types pass
     * through to a bike.
     */
    override fun addConnectedDevice(obdDeviceID: String, vehicleRegNo: String, trackPodMacId: String, deviceType: String,hudSyncStatus: Boolean,hudSyncSource: String,isReplaceDevice: Boolean) {
        view?.showLoading()
        val vehicle = repository.getVehicle(vehicleRegNo)!!
        // With no server vehicle ID nothing runs in this block, so the loader shown above is
        // hidden first.
        if (vehicle.serverVehicleID == null) view?.hideLoading()
        vehicle.serverVehicleID?.let {
            if (vehicle.vehicleType==VehicleType.BIKE.vehicleType && deviceType=="OBD"){
                view?.onProductInvalid("This connected OBD device can't assign to bike vehicle")
                view?.hideLoading()
            }else if (vehicle.vehicleType==VehicleType.BIKE.vehicleType && (deviceType=="HUD_BLE" || deviceType=="SMART_STICK")){
                view?.onProductInvalid("This connected HUD device can't assign to bike vehicle")
                view?.hideLoading()
            }
            else {
                // The server vehicle ID is passed to the request as a string.
                attachConnectedOnVehicle(obdDeviceID, it.toString(), vehicleRegNo, trackPodMacId, deviceType,hudSyncStatus,hudSyncSource,isReplaceDevice)
            }
        }
    }

    private fun attachConnectedOnVehicle( obdDeviceID: String,
                                         vehicleServerId: String,
                                         vehicleRegNo: String,
                                         trackPodMacId: String,
                                         deviceType: String,
                                         hudSyncStatus: Boolean,
                                         hudSyncSource: String,isReplaceDevice: Boolean) {
        // The device ID, type and MAC that get stored are taken from the response data in
        // handleConnectedResponse, not from this method's arguments.
        val disposable = repository.attachConnectedOnVehicle(obdDeviceID, vehicleServerId, vehicleRegNo,trackPodMacId,"",hudSyncStatus,hudSyncSource,isReplaceDevice= isReplaceDevice)
                .subscribeOn(computationScheduler)
                .observeOn(uiScheduler)
                .subscribe({ response: AddOBDDeviceResponse ->
                    handleConnectedResponse(response, vehicleRegNo,hudSyncStatus,hudSyncSource,isReplaceDevice)
                }, { throwable ->
                    handleError(throwable)
                })

        disposable.addToCompositeDisposable(disposeBag)
    }

    private fun handleConnectedResponse(response: AddOBDDeviceResponse, vehicleRegNo: String,hudSyncStatus: Boolean,hudSyncSource: String,isReplaceDevice: Boolean) {
        view?.hideLoading()
        if (response.success!!) {
            with(response.data!!) {
                // A fresh attach is stored as NONCONNECTEDMODE. Only a replacement is stored as
                // CONNECTEDMODE.
                var mode = "NONCONNECTEDMODE"
                if (isReplaceDevice){
                    mode = "CONNECTEDMODE"
                }
                repository.assignConnectedToVehicle(vehicleRegNo, deviceId,
                    deviceType, true, mode, deviceMacId,syncIdentificationStatus = hudSyncStatus,hudSyncSource)
                // The view receives the device values returned by the server, together with the
                // local registration number.
                view?.addConnectedSucess(deviceId, deviceType, deviceMacId,vehicleRegNo)
            }
        } else {
            view?.onProductInvalid(response.message ?: "Invalid Product")
        }
    }
}
