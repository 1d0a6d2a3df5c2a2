/*
 * Shows one vehicle's tyre data and routes the user's actions on it to a host listener and to
 * helper calls. The instance is built by newInstance, and the vehicle fields are filled before the
 * refresh and tyre-click handlers run, since those handlers dereference them with !!. Tyre clicks
 * and data refreshes share one test: a connected device whose type is not HUD_BLE uses the
 * connected device id and type; otherwise the server vehicle id and the cloud are used. Dealer and
 * district responses are kept in fields and turned into string arrays for the spinners.
 */
package com.selvivan.calvenex.ui.homeScreen

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import com.selvivan.calvenex.data.repository.remote.model.DealerDistrictDetails
import com.selvivan.calvenex.data.repository.remote.model.DealerDistrictDetailsResponse
import com.selvivan.calvenex.data.repository.remote.model.DealerShopDetails
import com.selvivan.calvenex.data.repository.remote.model.DealerShopDetailsResponse
import com.selvivan.calvenex.data.repository.remote.model.ObdDataDetails
import com.selvivan.calvenex.data.repository.remote.model.SmartTyrePurchaseDetails
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import timber.log.Timber

class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {

    companion object {

        /**
         * Packs the four values into the fragment's arguments Bundle under fixed keys, the usual
         * Android way to pass fragment inputs so they survive recreation; code reading them must
         * use the same key strings.
         */
        fun newInstance(
            vehicleType: String,
            vehicleRegNo: String,
            isFavorite: Boolean,
            isEdit: Boolean
        ): ViewVehicleFragment {
            val fragment = ViewVehicleFragment()
            val args = Bundle()
            args.putString("vehicle_type", vehicleType)
            args.putString("vehicle_reg_no", vehicleRegNo)
            args.putBoolean("vehicle_is_favorite", isFavorite)
            args.putBoolean("vehicle_is_edit_mode", isEdit)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The host gets tyre clicks with the id and type chosen by the tyre handlers, plus vehicle
     * clicks with a position.
     */
    interface OnTireClickListener {

        fun onTireClicked(
            vehicleRegNo: String,
            deviceID: String,
            deviceType: String,
            vehicleType: String,
            tyrePosition: TyrePosition
        )

        fun onVehicleClicked(vehicleRegNo: String, position: Int)
    }

    /**
     * The refresh and tyre-click handlers dereference this with !!, so it must be set before they
     * run.
     */
    var vehicle: Vehicle? = null
    /**
     * Together with deviceType, this decides between the connected-device path and the
     * server-vehicle-id path.
     */
    var isConnectedAttache = false
    var vehicleRegNo: String? = null
    var cloudData: List<ObdDataDetails>? = null
    var pressureUnit: String? = null
    var temperatureUnit: String? = null
    var deviceType: String? = null
    lateinit var vehicleType: String
    var dialog: Dialog? = null
    var draggedView: View? = null
    var listener: OnTireClickListener? = null
    var dealerShopList: List<DealerShopDetails>? = null
    var searchDealerDistrictList: List<DealerDistrictDetails>? = null

    // Reloads tyre data from the attached device or from the cloud; offline, hides the status views.
    fun refreshVehicleData(obdEvent: Any?) {
        // For example, with network and deviceType "HUD_BLE", this test fails and the cloud branch
        // runs even when isConnectedAttache is true.
        if (isNetworkAvailable() && isConnectedAttache && deviceType != "HUD_BLE") {
            // When this check returns false, nothing is fetched and the cloud branch is not tried
            // instead.
            if (isCallTpmsDataAPIAllowed()) {
                getOBDData(
                    vehicle!!.connectedDeviceId, deviceType!!
                )
            }
        } else if (isNetworkAvailable()) {
            getBleDataFromCloud(vehicle!!.serverVehicleID)
        } else {
            // view!! needs the fragment's view to exist, so this branch must not run before
            // onCreateView or after onDestroyView.
            view!!.findViewById<TextView>(R.id.textViewUpdatedOn)?.visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.fabEngineStatus)?.visibility = View.GONE
        }
    }

    fun showHelpAgain(obdEvent: Any?) {
        showHelpIfNotShown()
    }

    fun reloadUnitsAndVehicleData(obdEvent: Any?) {
        // PSI and C are passed as the second argument for the pressure and temperature units.
        pressureUnit = appPreferences.getPreferences(
            AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, "PSI"
        )
        temperatureUnit = appPreferences.getPreferences(
            AppPreferences.PREFS_KEY_ALERT_TEMPERATURE_UNIT, "C"
        )
        // Cached cloud readings are cleared before showVehicleData runs, so the redraw does not
        // use the old list.
        cloudData = null
        showVehicleData()
    }

    /**
     * Does nothing when no drag has happened, because draggedView is still null.
     */
    private fun restoreDraggedViewVisibility() {
        if (draggedView != null) {
            draggedView!!.visibility = View.VISIBLE
        }
    }

    /**
     * Requires detailsResponse.data to be non-null; the full list goes into dealerShopList and
     * only the derived codes are returned.
     */
    fun fetchDealerCustomerCodes(detailsResponse: DealerShopDetailsResponse): Array<String> {

        dealerShopList = detailsResponse.data!!
        return getDealerCustomerCodes(
            detailsResponse.data!!
        )
    }

    fun setCustomerCodeSpinner(CustomerCodeName: Array<String>) {
        addCustomerCodeToSpinner(
            CustomerCodeName
        )
    }

    fun logDealerCodeError(t: Throwable) {
        Timber.d(t)
    }

    /**
     * Writes the same dealerShopList field as fetchDealerCustomerCodes, so the last response
     * handled replaces the earlier list.
     */
    fun fetchDealerShopNames(detailsResponse: DealerShopDetailsResponse): Array<String> {

        dealerShopList = detailsResponse.data!!
        return getDealerShopNames(
            detailsResponse.data!!
        )
    }


    fun setShopNameSpinner(shopName: Array<String>) {
        addShopNameToSpinner(
            shopName
        )
    }

    /**
     * Errors are only logged at debug level, with no change to the UI.
     */
    fun logDealerShopError(t: Throwable) {
        Timber.d(t)
    }

    /**
     * Requires data to be non-null; the district list is stored separately from dealerShopList.
     */
    fun fetchDistrictNames(districtNameResponse: DealerDistrictDetailsResponse): Array<String> {
        searchDealerDistrictList = districtNameResponse.data!!
        return getDistrictNames(
            districtNameResponse.data!!
        )
    }

    fun setSearchDistrictSpinner(districtName: Array<String>) {
        addSearchDistrictNameToSpinner(
            districtName
        )
    }

    fun logDistrictError(t: Throwable) {
        Timber.d(t)
    }

    /**
     * The dialog is dismissed first, if there is one; a null purchaseType is passed on as an empty
     * string.
     */
    fun onPurchaseDetailsUpdated(smartTyrePurchaseDetail: SmartTyrePurchaseDetails, apiResponse: ApiResponse) {
        dialog?.dismiss()
        updatePurchaseDetailsSuccess(apiResponse, smartTyrePurchaseDetail.purchaseType ?: "")
    }
    fun checkHudSyncOnViewCreated() {
        checkHUDSyncStatus()
    }
    fun showPurchaseTypeIfMissing(vehicle: Vehicle) {
        // Matches only an exact empty string, so the dialog appears only for smart-tyre vehicles
        // with a blank purchase type.
        if (vehicle.smartTyreVehicleStatus && vehicle.purchaseType == "") {
            showUpdatePurchaseTypeDialog()
        }
    }

    // Without an attached non-HUD device, the tyre is opened by server vehicle id as a Bluetooth device.
    fun handleTyre1AClick(view: View) {
        // When clickAllowed returns false, the click is ignored.
        if (clickAllowed()) {
            if (isConnectedAttache && deviceType != "HUD_BLE") {
                listener?.onTireClicked(
                    vehicleRegNo!!,
                    vehicle!!.connectedDeviceId,
                    deviceType!!,
                    vehicleType,
                    TyrePosition.TYRE_1A
                )
            } else if (listener != null) {
                // Requires serverVehicleID to be non-null; the device type is always reported as
                // "BLUETOOTH" on this path.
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
    
    /**
     * Same routing as the 1A handler, but reports TYRE_1B.
     */
    fun handleTyre1BClick(view: View) {
        if (clickAllowed()) {
            if (isConnectedAttache && deviceType != "HUD_BLE") {
                listener?.onTireClicked(
                    vehicleRegNo!!,
                    vehicle!!.connectedDeviceId,
                    deviceType!!,
                    vehicleType,
                    TyrePosition.TYRE_1B
                )
            } else if (listener != null) {
                listener?.onTireClicked(
                    vehicleRegNo!!,
                    vehicle!!.serverVehicleID!!,
                    "BLUETOOTH",
                    vehicleType,
                    TyrePosition.TYRE_1B
                )
            }
        }
    }
    
    /**
     * Same routing as the 1A handler, for TYRE_2A; with no listener, neither branch has any
     * effect.
     */
    fun handleTyre2AClick(view: View) {
        if (clickAllowed()) {
            if (isConnectedAttache && deviceType != "HUD_BLE") {
                listener?.onTireClicked(
                    vehicleRegNo!!,
                    vehicle!!.connectedDeviceId,
                    deviceType!!,
                    vehicleType,
                    TyrePosition.TYRE_2A
                )
            } else if (listener != null) {
                listener?.onTireClicked(
                    vehicleRegNo!!,
                    vehicle!!.serverVehicleID!!,
                    "BLUETOOTH",
                    vehicleType,
                    TyrePosition.TYRE_2A
                )
            }
        }
    }

    /**
     * Same routing as the 1A handler, for TYRE_2B; on the first branch deviceType must be
     * non-null.
     */
    fun handleTyre2BClick(view: View) {
        if (clickAllowed()) {
            if (isConnectedAttache && deviceType != "HUD_BLE") {
                listener?.onTireClicked(
                    vehicleRegNo!!,
                    vehicle!!.connectedDeviceId,
                    deviceType!!,
                    vehicleType,
                    TyrePosition.TYRE_2B
                )
            } else if (listener != null) {
                listener?.onTireClicked(
                    vehicleRegNo!!,
                    vehicle!!.serverVehicleID!!,
                    "BLUETOOTH",
                    vehicleType,
                    TyrePosition.TYRE_2B
                )
            }
        }
    }
    
    /**
     * Same routing as the 1A handler, for TYRE_3A; vehicleType is lateinit and must be set before
     * this runs.
     */
    fun handleTyre3AClick(view: View) {
        if (clickAllowed()) {
            if (isConnectedAttache && deviceType != "HUD_BLE") {
                listener?.onTireClicked(
                    vehicleRegNo!!,
                    vehicle!!.connectedDeviceId,
                    deviceType!!,
                    vehicleType,
                    TyrePosition.TYRE_3A
                )
            } else if (listener != null) {
                listener?.onTireClicked(
                    vehicleRegNo!!,
                    vehicle!!.serverVehicleID!!,
                    "BLUETOOTH",
                    vehicleType,
                    TyrePosition.TYRE_3A
                )
            }
        }
    }
}
