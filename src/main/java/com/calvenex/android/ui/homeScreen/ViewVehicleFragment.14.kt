package com.calvenex.android.ui.homeScreen

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.View
import com.calvenex.android.R
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.databinding.BikeLayoutBinding
import com.calvenex.android.databinding.CarLayoutBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.viewVehicle.enum_.TagReadingStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Shows live TPMS tyre readings for one vehicle, using the bike layout or the car layout depending
 * on vehicleType.
 */
class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {

    @Inject
    lateinit var repository: CalvenexRepository

    var bindingBike: BikeLayoutBinding? = null
    var bindingCar: CarLayoutBinding? = null

    var vehicleRegNo: String? = null
    lateinit var vehicleType: String

    var vehicle: Vehicle? = null
    var pressureUnit: String? = null
    var temperatureUnit: String? = null
    var isCloudData = true

    var isBleDataAvailable = false
    var isConnectedAttache = false
    var deviceType: String? = null
    var dialog: Dialog? = null

    @SuppressLint("CheckResult")
    fun syncLocalTPMSDataCloud() {
        // When an attache is connected, only HUD and smart stick devices sync to the cloud
        if (!isConnectedAttache ||
            deviceType == "HUD_BLE" ||
            deviceType == "SMART_STICK") {
            // An empty or null payload is not sent, which avoids a pointless network call.
            val data = getScanningData1()
            if (!data.data.isNullOrEmpty()) {
                // The result and any error are both discarded. A failed upload leaves no trace and
                // is not retried here.
                repository.sendBleDataToCloud(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({},{})
            }
        }
    }

    fun tagChangeResetView(tyrePosition: String?) {
        // temperatureUnit!! throws if the unit was never set. The catch then swallows it, and the
        // tyre is neither reset nor has its timer stopped.
        try {
            // A position with no matching tyre view is silently ignored here. The view is not
            // reset and the timer is not stopped.
            if (vehicleType == VehicleType.BIKE.vehicleType) {
                if (tyrePosition == TyrePosition.TYRE_1A.position) {
                    bindingBike?.tire1A?.resetView(true,Utility.getTemperatureUnit(temperatureUnit!!))
                    stopTpmsDataTimerOfSwapTires(tyrePosition)
                } else if (tyrePosition == TyrePosition.TYRE_2A.position){
                    bindingBike?.tire2A?.resetView(true,Utility.getTemperatureUnit(temperatureUnit!!))
                    stopTpmsDataTimerOfSwapTires(tyrePosition)
                }
            } else{
                if (tyrePosition == TyrePosition.TYRE_1A.position) {
                    bindingCar?.tire1A?.resetView(true,Utility.getTemperatureUnit(temperatureUnit!!))
                    stopTpmsDataTimerOfSwapTires(tyrePosition)
                } else if (tyrePosition == TyrePosition.TYRE_1B.position){
                    bindingCar?.tire1B?.resetView(true,Utility.getTemperatureUnit(temperatureUnit!!))
                    stopTpmsDataTimerOfSwapTires(tyrePosition)
                } else if (tyrePosition == TyrePosition.TYRE_2A.position){
                    bindingCar?.tire2A?.resetView(true,Utility.getTemperatureUnit(temperatureUnit!!))
                    stopTpmsDataTimerOfSwapTires(tyrePosition)
                } else if (tyrePosition == TyrePosition.TYRE_2B.position){
                    bindingCar?.tire2B?.resetView(true,Utility.getTemperatureUnit(temperatureUnit!!))
                    stopTpmsDataTimerOfSwapTires(tyrePosition)
                } else if (tyrePosition == TyrePosition.TYRE_3A.position){
                    bindingCar?.tire3A?.resetView(true,Utility.getTemperatureUnit(temperatureUnit!!))
                    stopTpmsDataTimerOfSwapTires(tyrePosition)
                }
            }
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    fun tyreConfigured(tyrePosition: String?, tagID: String?) {

        // The lookup mirrors the one in tyreReadingReceived, including the fallback to 1A for
        // unknown positions. Keep the two in step when adding a tyre position.
        val tireReadingView = if (vehicleType == VehicleType.BIKE.vehicleType) {
            if (tyrePosition == TyrePosition.TYRE_1A.position) {
                bindingBike?.tire1A
            } else if (tyrePosition == TyrePosition.TYRE_2A.position) {
                bindingBike?.tire2A
            } else {
                bindingBike?.tire1A
            }
        } else {
            if (tyrePosition == TyrePosition.TYRE_1A.position) {
                bindingCar?.tire1A
            } else if (tyrePosition == TyrePosition.TYRE_1B.position) {
                bindingCar?.tire1B
            } else if (tyrePosition == TyrePosition.TYRE_2A.position) {
                bindingCar?.tire2A
            } else if (tyrePosition == TyrePosition.TYRE_2B.position) {
                bindingCar?.tire2B
            } else if (tyrePosition == TyrePosition.TYRE_3A.position) {
                bindingCar?.tire3A
            } else {
                bindingCar?.tire1A
            }
        }

        // This throws if vehicle or its vehicleType is null. Nothing catches it here, unlike in
        // tagChangeResetView.
        tireReadingView?.setTirePositionName(tyrePosition,vehicle?.vehicleType!!)
        tireReadingView?.setTagID(tagID)
        tireReadingView?.updateStatus(TagReadingStatus.CONFIGURED_NOT_AVAILABLE)
        tireReadingView?.updateTemperatureUnit(this.temperatureUnit)
        tireReadingView?.updatePressureUnit(this.pressureUnit)
    }

    @SuppressLint("RestrictedApi")
    fun tyreReadingReceived(tagConfiguration: TagConfiguration,isBleScanned: Boolean) {
        if (vehicleRegNo != null) {
            // Readings for any other vehicle are dropped. If vehicleRegNo is null, every reading
            // is ignored, including ones that do match.
            if (tagConfiguration.vehicleRegistrationNo != vehicleRegNo) {
                return
            }

            val tireReadingView = if (vehicleType == VehicleType.BIKE.vehicleType) {
                when (tagConfiguration.tyrePosition) {
                    TyrePosition.TYRE_1A.position -> {
                        bindingBike?.tire1A
                    }
                    TyrePosition.TYRE_2A.position -> {
                        bindingBike?.tire2A
                    }
                    else -> {
                        // An unknown tyre position falls back to tyre 1A, so a reading with a bad
                        // position overwrites the 1A view instead of being dropped.
                        bindingBike?.tire1A
                    }
                }
            } else {
                when (tagConfiguration.tyrePosition) {
                    TyrePosition.TYRE_1A.position -> {
                        bindingCar?.tire1A
                    }
                    TyrePosition.TYRE_1B.position -> {
                        bindingCar?.tire1B
                    }
                    TyrePosition.TYRE_2A.position -> {
                        bindingCar?.tire2A
                    }
                    TyrePosition.TYRE_2B.position -> {
                        bindingCar?.tire2B
                    }
                    TyrePosition.TYRE_3A.position -> {
                        bindingCar?.tire3A
                    }
                    else -> {
                        bindingCar?.tire1A
                    }
                }
            }

            tireReadingView?.let {
                // Only the first reading after a cloud load does this, because isCloudData is set
                // to false right after. Later readings skip it, so the "updated on" label stays
                // hidden once live data has arrived.
                if (this.isCloudData) {
                    if (vehicleType == VehicleType.BIKE.vehicleType) {
                        bindingBike?.textViewUpdatedOn?.visibility = View.GONE
                    } else {
                        bindingCar?.textViewUpdatedOn?.visibility = View.GONE
                    }
                    this.isCloudData = false
                    // isBleDataAvailable is set only on that first switch away from cloud data. A
                    // BLE scan that arrives after a non-BLE reading never sets it.
                    if (isBleScanned) {
                        this.isBleDataAvailable = true
                    }
                }
                tagConfiguration.tireReading?.let { tire_reading ->
                    updateReadingInView(tire_reading, it,tagConfiguration)
                }
            }
        }
    }

    fun updateOdometerReading(distanceTravelled: Long,odometerReading: Long) {
        try {
            // The vehicle is changed in memory before the repository write. If the write throws,
            // the in-memory values stay changed, and the success message, rotation check and HUD
            // sync are all skipped.
            vehicle!!.odometerReading = odometerReading
            vehicle!!.distanceTravelled = distanceTravelled
            vehicle!!.odometerUpdateTimestamp = Utility.getCurrentDate()
            repository.updateVehicleOdometerReading(vehicle!!)

            (activity as HomeScreenActivity).showErrorMsg(getString(R.string.odometer_update_success))

            // Every type except bike gets the rotation check, not only cars.
            if (vehicle?.vehicleType != VehicleType.BIKE.vehicleType) {
                (activity as HomeScreenActivity).checkForRotationAlert(
                    vehicleRegNo!!,
                    distanceTravelled,
                    odometerReading
                )
            }
            checkHUDSyncStatus()
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    fun updatePurchaseDetailsSuccess(apiResponse: ApiResponse?, purchaseType: String?) {
        // A null purchaseType is still written over the existing value.
        vehicle?.purchaseType = purchaseType

        showToast("SmartTyre Purchase details updated successfully")
        // Dismissing twice is harmless, because Dialog.dismiss on a dialog that is already
        // dismissed does nothing.
        dialog?.dismiss()
        vehicle?.let {
            // The vehicle is saved locally before the event is published, so subscribers to event
            // 36 see the stored state.
            repository.updateVehicleLocally(it)
            RxBus.publish(36, it)
        }
        dialog?.dismiss()
    }
}
