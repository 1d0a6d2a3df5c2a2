package com.calvenex.android.ui.homeScreen

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.remote.model.ObdDataDetails
import com.calvenex.android.databinding.BikeLayoutBinding
import com.calvenex.android.databinding.CarLayoutBinding
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.utility.Utility

class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {
    private var bindingBike: BikeLayoutBinding? = null
    private var bindingCar: CarLayoutBinding? = null

    private var listener: OnTireClickListener? = null

    /**
     * Set from the "vehicle_type" argument. It is read on the offline path of observeRefresh and
     * in tyre clicks, so it must be initialised before those run.
     */
    private lateinit var vehicleType: String
    private var isConnectedAttache: Boolean = false
    private var vehicle: Vehicle? = null
    private var deviceType: String? = null
    private var tiresConfigured: List<TagConfiguration>? = null
    private var vehicleRegNo: String? = null
    private var isBleDataAvailable: Boolean = false
    private var cloudData: List<ObdDataDetails>? = null
    private var pressureUnit: String? = null
    private var temperatureUnit: String? = null
    private var draggedView: View? = null

    interface OnTireClickListener {
        fun onTireClicked(
            vehicleRegNo: String,
            connectedDeviceId: String,
            deviceType: String,
            vehicleType: String,
            tyrePosition: TyrePosition
        )

        fun onVehicleClicked(vehicleRegno: String, position: Int)
    }

    companion object {
        /**
         * Creates a new instance of the ViewVehicleFragment class.
         *
         * @param vehicleType the type of vehicle (bike or car)
         * @param vehicleRegNo the registration number of the vehicle
         * @param isFavorite a boolean indicating whether the vehicle is marked as favorite
         * @param isEditMode a boolean indicating whether the vehicle is in edit mode
         *
         * @return a new instance of the ViewVehicleFragment class
         */
        fun newInstance(
            vehicleType: String,
            vehicleRegNo: String,
            isFavorite: Boolean,
            isEditMode: Boolean
        ) =
            ViewVehicleFragment().apply {
                // These keys must match the ones read back from arguments. A renamed key silently
                // yields null or false.
                arguments = Bundle().apply {
                    putString("vehicle_type", vehicleType)
                    putString("vehicle_reg_no", vehicleRegNo)
                    putBoolean("vehicle_is_favorite", isFavorite)
                    putBoolean("vehicle_is_edit_mode", isEditMode)
                }
            }
    }

    private var hudSwapTyreHandler: Handler = Handler(Looper.getMainLooper())

    private val observeShowHelpAgain = Observer<Any> {
        showHelpIfNotShown()
    }

    private val observeCheckCarDetail = Observer<Any> {
        // "PSI" and "C" are the fallbacks when no unit has been saved. Setting cloudData to null
        // makes showVehicleData redraw without old cloud readings.
        pressureUnit = appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, "PSI")
        temperatureUnit = appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_TEMPERATURE_UNIT, "C")
        cloudData = null
        showVehicleData()
    }

    private val observeRefresh = Observer<Any> {
        // HUD_BLE and SMART_STICK devices are never polled live. They fall through to the cloud
        // path below, or when offline they hide the updated-on and engine-status views.
        if (isNetworkAvailable() && isConnectedAttache && deviceType != "HUD_BLE" && deviceType != "SMART_STICK") {
            if (isCallTpmsDataAPIAllowed()) {
                val deviceID: String = vehicle!!.connectedDeviceId
                val deviceType1 = deviceType
                getOBDData(deviceID, deviceType1!!)
            }
        } else {
            if (isNetworkAvailable()) {
                getBleDataFromCloud(vehicle!!.serverVehicleID)
            } else {
                if (vehicleType == VehicleType.BIKE.vehicleType) {
                    bindingBike?.textViewUpdatedOn?.visibility = View.GONE
                    bindingBike?.fabEngineStatus?.visibility = View.GONE
                } else {
                    bindingCar?.textViewUpdatedOn?.visibility = View.GONE
                    bindingCar?.fabEngineStatus?.visibility = View.GONE
                }
            }
        }
    }

    private val observeShowBleData = Observer<Any> {
        value ->
        val updatedRegNo = value as String
        // Reloads only when the broadcast registration number matches this fragment's vehicle and
        // BLE data was flagged as present. The flag is cleared at once, so a repeated broadcast
        // does nothing until it is set again.
        if (vehicleRegNo != null && updatedRegNo == vehicleRegNo && isBleDataAvailable && isNetworkAvailable()) {
            isBleDataAvailable = false
            // clear the stored readings before reloading them
            tiresConfigured?.also {
                list ->
                for (item: TagConfiguration in list) {
                    if (item.tireReading != null) {
                        item.tireReading = null
                    }
                }
            }
            val unit: String =
                Utility.getTemperatureUnit(
                    temperatureUnit!!
                )

            // A bike layout has two tyre views and a car layout has five. Only the binding
            // matching the vehicle's own type is reset.
            if (vehicle!!.vehicleType == VehicleType.BIKE.vehicleType){
                bindingBike?.tire1A?.resetView(true, unit)
                bindingBike?.tire2A?.resetView(true, unit)
            } else {
                bindingCar?.tire1A?.resetView(true, unit)
                bindingCar?.tire1B?.resetView(true, unit)
                bindingCar?.tire2A?.resetView(true, unit)
                bindingCar?.tire2B?.resetView(true, unit)
                bindingCar?.tire3A?.resetView(true, unit)
            }

            if (isConnectedAttache && deviceType != "HUD_BLE" && deviceType != "SMART_STICK"
            ) {
                getConnectedData(vehicle!!.connectedDeviceId)
            } else {
                getBleDataFromCloud(vehicle!!.serverVehicleID)
            }
        }
    }

    private val observeNotifyDataChanged = Observer<Any> {
        // Assumes the host activity is HomeScreenActivity and that vehicleRegNo is set. The value
        // received must be a String, because it is cast before tagChangeResetView.
        tiresConfigured = (activity as HomeScreenActivity).getConfigurationData(vehicleRegNo!!)
        tagChangeResetView(it as String)
        syncLocalTPMSDataCloud()

        if (vehicle?.deviceType == "HUD_BLE" || vehicle?.deviceType == "SMART_STICK"){
            showDialogForSyncHudData()
        }
    }

    private val hudSyncLiveData = Observer<Any> {
        syncLocalTPMSDataCloud()
        if (vehicle?.deviceType == "HUD_BLE" || vehicle?.deviceType == "SMART_STICK"){
            // The 2000 ms delay lets syncLocalTPMSDataCloud start before the HUD sync dialog
            // appears. The handler runs on the main looper, so the dialog is shown on the UI
            // thread.
            hudSwapTyreHandler.postDelayed({
                showDialogForSyncHudData()
            }, 2000)
        }
    }

    private val hudSwapTyreLiveData = Observer<Any> {
       if (vehicle?.deviceType  == "HUD_BLE") {
           showDialogForSyncHudData()
       } else if (vehicle?.deviceType  == "SMART_STICK" && it.toString() != "UNIT_CHANGE"){
           showDialogForSyncHudData()
       }
    }

    private val checkHudSyncRunnable = Runnable {
        checkHUDSyncStatus()
    }

    // Asks for the purchase type of a smart tyre vehicle that has none yet.
    private fun purchaseTypeCheckRunnable(vehicle: Vehicle) = Runnable {
        // An empty purchaseType counts as unset. The vehicle is captured when the Runnable is
        // built, so later changes to the field are not seen.
        if (vehicle.smartTyreVehicleStatus && vehicle.purchaseType == "") {
            showUpdatePurchaseTypeDialog()
        }
    }

    // Shows the dragged tyre again once the drag is over.
    private val showDraggedViewRunnable = Runnable {
        draggedView?.visibility = View.VISIBLE
    }

    /**
     * Handles a click on tyre 1A.
     */
    private fun setTiresClickListener(view: View) {
        // Repeated taps are filtered by clickAllowed before any listener call. On the Bluetooth
        // branch, serverVehicleID is passed as the device id and "BLUETOOTH" as the device type.
        if(clickAllowed()) {
            if (isConnectedAttache && (deviceType != "HUD_BLE" || deviceType != "SMART_STICK")) {

                listener?.onTireClicked(
                    vehicleRegNo!!,
                    vehicle!!.connectedDeviceId,
                    deviceType!!,
                    vehicleType,
                    TyrePosition.TYRE_1A
                )

            } else {
                listener?.onTireClicked(
                    vehicleRegNo!!,
                    vehicle!!.serverVehicleID!!,
                    "BLUETOOTH",
                    vehicleType,
                    TyrePosition.TYRE_1A
                )
            }
        }
    }

}
