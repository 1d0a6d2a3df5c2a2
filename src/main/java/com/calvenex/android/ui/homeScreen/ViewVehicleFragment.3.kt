package com.calvenex.android.ui.homeScreen

import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.remote.model.ObdDataDetails
import com.calvenex.android.databinding.BikeLayoutBinding
import com.calvenex.android.databinding.CarLayoutBinding
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType

class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {
    lateinit var vehicleType: String

    var bindingCar: CarLayoutBinding? = null
    var bindingBike: BikeLayoutBinding? = null
    var odometerUpdateReminderBottomSheet: BottomSheetDialog? = null
    var vehicle: Vehicle? = null
    var vehicleRegNo: String? = null

    var listener: OnTireClickListener? = null
    var isBleDataAvailable: Boolean = false
    var isConnectedAttache: Boolean = false
    var cloudData: List<ObdDataDetails>? = null
    var deviceType: String? = null

    private fun onTyreClick2A(fragment: ViewVehicleFragment, view: View) {
        if (fragment.clickAllowed()) {
            // Attached devices other than HUD_BLE and SMART_STICK are reported with the connected
            // device id and their own device type; every other case, including HUD_BLE and
            // SMART_STICK, is reported as "BLUETOOTH" keyed by the server vehicle id.
            if (fragment.isConnectedAttache &&
                fragment.deviceType != "HUD_BLE" && (fragment.deviceType != "SMART_STICK")) {
                // The `!!` on vehicleRegNo, vehicle and deviceType throws if any is still null, so
                // all three must be set before a tyre can be tapped.
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.connectedDeviceId,
                    fragment.deviceType!!,
                    fragment.vehicleType,
                    TyrePosition.TYRE_2A
                )
            } else {
                // On this branch serverVehicleID must be non-null too, or the `!!` throws.
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.serverVehicleID!!,
                    "BLUETOOTH",
                    fragment.vehicleType,
                    TyrePosition.TYRE_2A
                )
            }
        }
    }

    /**
     * Same routing and null requirements as onTyreClick2A, for TYRE_1A.
     */
    private fun onTyreClick1A(fragment: ViewVehicleFragment, view: View) {
        if (fragment.clickAllowed()) {
            if (fragment.isConnectedAttache && fragment.deviceType != "HUD_BLE" && (fragment.deviceType != "SMART_STICK")) {
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.connectedDeviceId,
                    fragment.deviceType!!,
                    fragment.vehicleType,
                    TyrePosition.TYRE_1A
                )

            } else {
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.serverVehicleID!!,
                    "BLUETOOTH",
                    fragment.vehicleType,
                    TyrePosition.TYRE_1A
                )
            }
        }
    }

    /**
     * Same routing and null requirements as onTyreClick2A, for TYRE_1B.
     */
    private fun onTyreClick1B(fragment: ViewVehicleFragment, view: View) {
        if (fragment.clickAllowed()) {
            if (fragment.isConnectedAttache &&
                fragment.deviceType != "HUD_BLE" && (fragment.deviceType != "SMART_STICK")
            ) {
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.connectedDeviceId,
                    fragment.deviceType!!,
                    fragment.vehicleType,
                    TyrePosition.TYRE_1B
                )
            } else {
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.serverVehicleID!!,
                    "BLUETOOTH",
                    fragment.vehicleType,
                    TyrePosition.TYRE_1B
                )
            }
        }
    }

    /**
     * Reports TYRE_2A, the same position as onTyreClick2A, so the listener cannot tell these two
     * taps apart.
     */
    private fun onTyreClickSecond2A(fragment: ViewVehicleFragment, view: View) {
        if (fragment.clickAllowed()) {
            if (fragment.isConnectedAttache && fragment.deviceType != "HUD_BLE" && (fragment.deviceType != "SMART_STICK")) {
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.connectedDeviceId,
                    fragment.deviceType!!,
                    fragment.vehicleType,
                    TyrePosition.TYRE_2A
                )
            } else {
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.serverVehicleID!!,
                    "BLUETOOTH",
                    fragment.vehicleType,
                    TyrePosition.TYRE_2A
                )
            }
        }
    }

    /**
     * Same routing and null requirements as onTyreClick2A, for TYRE_2B.
     */
    private fun onTyreClick2B(fragment: ViewVehicleFragment, view: View) {
        if (fragment.clickAllowed()) {
            if (fragment.isConnectedAttache &&
                fragment.deviceType != "HUD_BLE" && (fragment.deviceType != "SMART_STICK")
            ) {

                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.connectedDeviceId,
                    fragment.deviceType!!,
                    fragment.vehicleType,
                    TyrePosition.TYRE_2B
                )
            } else {
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.serverVehicleID!!,
                    "BLUETOOTH",
                    fragment.vehicleType,
                    TyrePosition.TYRE_2B
                )
            }
        }
    }

    /**
     * Same routing and null requirements as onTyreClick2A, for TYRE_3A.
     */
    private fun onTyreClick3A(fragment: ViewVehicleFragment, view: View) {
        if (fragment.clickAllowed()) {
            if (fragment.isConnectedAttache && fragment.deviceType != "HUD_BLE" && (fragment.deviceType != "SMART_STICK")) {
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.connectedDeviceId,
                    fragment.deviceType!!,
                    fragment.vehicleType,
                    TyrePosition.TYRE_3A
                )
            } else {
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.serverVehicleID!!,
                    "BLUETOOTH",
                    fragment.vehicleType,
                    TyrePosition.TYRE_3A
                )
            }
        }
    }

    // With no data loaded yet: fetch it when online, otherwise hide the update time and engine status
    private fun showConfigurationDataIfMissing(fragment: ViewVehicleFragment) {
        // A null cloudData counts the same as an empty list, so nothing is fetched or hidden once
        // either cloud or BLE data is present.
        if ((fragment.cloudData.isNullOrEmpty()) && !fragment.isBleDataAvailable) {
            // Online with an attached device other than HUD_BLE or SMART_STICK, OBD data is
            // fetched by connected device id; any other online case falls through to the cloud
            // fetch by server vehicle id.
            if (fragment.isNetworkAvailable() && fragment.isConnectedAttache && fragment.deviceType != "HUD_BLE" && (fragment.deviceType != "SMART_STICK")) {
                // vehicle and deviceType must be non-null here, or the `!!` throws.
                fragment.getOBDData(
                    fragment.vehicle!!.connectedDeviceId, fragment.deviceType!!
                )
            } else if (fragment.isNetworkAvailable()) {
                fragment.getBleDataFromCloud(fragment.vehicle!!.serverVehicleID)
            } else {
                // Any vehicle type other than BIKE is treated as a car, so the car binding is
                // updated for every other value.
                if (fragment.vehicleType == VehicleType.BIKE.vehicleType) {
                    // Safe calls make this a no-op when the matching binding is null, so running
                    // before the layout is inflated does nothing.
                    fragment.bindingBike?.textViewUpdatedOn?.visibility = View.GONE
                    fragment.bindingBike?.fabEngineStatus?.visibility = View.GONE
                } else {
                    fragment.bindingCar?.textViewUpdatedOn?.visibility = View.GONE
                    fragment.bindingCar?.fabEngineStatus?.visibility = View.GONE
                }
            }
        }
    }

    private fun showTireTapTarget(fragment: ViewVehicleFragment) {
        fragment.displayTapTargetForTire()
    }

    private fun showSmartTyreTapTarget(fragment: ViewVehicleFragment) {
        fragment.displayTapTargetForScanSmartTyre()
    }

    private fun showOdometerReminder(fragment: ViewVehicleFragment) {
        // Does nothing while the bottom sheet has not been created.
        fragment.odometerUpdateReminderBottomSheet?.show()
    }

    private fun finishAndOpenHome(fragment: ViewVehicleFragment, view: View) {
        // Skipped when the fragment is not attached, since requireActivity would throw.
        if (fragment.isAdded) {
            // finish is called before startActivity, and the start still goes through the activity
            // captured from this fragment, so HomeScreenActivity opens while the current screen
            // closes.
            fragment.requireActivity().finish()
            fragment.startActivity(
                Intent(
                    fragment.requireActivity(),
                    HomeScreenActivity::class.java
                )
            )
        }
    }

    /**
     * Callback for taps on tyres and the vehicle; the tyre clicks in this class call it through a
     * null-safe call, so taps are dropped while no listener is set.
     */
    interface OnTireClickListener {
        fun onTireClicked(
            vehicleRegNo: String,
            deviceId: String,
            deviceType: String,
            vehicleType: String,
            position: TyrePosition
        )

        fun onVehicleClicked(
            vehicleRegNo: String, vehicleType: Int,
        )
    }
}
