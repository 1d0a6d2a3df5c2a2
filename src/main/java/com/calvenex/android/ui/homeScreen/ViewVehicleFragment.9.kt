package com.calvenex.android.ui.homeScreen

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.remote.model.DealerDistrictDetails
import com.calvenex.android.data.repository.remote.model.DealerShopDetails
import com.calvenex.android.databinding.BikeLayoutBinding
import com.calvenex.android.databinding.CarLayoutBinding
import com.calvenex.android.databinding.DialogUpdatePurchaseTypeBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.extensions.getTextString
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType

class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {

    private var handler: Handler = Handler(Looper.getMainLooper())
    private var tireClickHandler: Handler = Handler(Looper.getMainLooper())
    private var hudSwapTyreHandler: Handler = Handler(Looper.getMainLooper())
    private var odometerUpdateReminderHandler: Handler? = null //odometer update

    private var timer1APosition: Handler = Handler(Looper.getMainLooper()) //TYRE_1_A_POSITION
    private var timer1BPosition: Handler = Handler(Looper.getMainLooper()) //TYRE_1_B_POSITION
    private var timer2APosition: Handler = Handler(Looper.getMainLooper()) //TYRE_2_A_POSITION
    private var timer2BPosition: Handler = Handler(Looper.getMainLooper()) //TYRE_2_B_POSITION
    private var timer3APosition: Handler = Handler(Looper.getMainLooper()) //TYRE_3_A_POSITION

    private var dealerShopList: List<DealerShopDetails>? = null
    private var searchDealerDistrictList: List<DealerDistrictDetails>? = null
    private var dealerShopListNames: Array<String>? = null
    private var dealerShopCustomerCode: Array<String>? = null
    private var searchDealerDistrictNames: Array<String>? = null
    private var deviceTypeName: String? = null
    private var getTpmsDataHandler: Handler = Handler(Looper.getMainLooper())
    private var isTpmsDataAPICalled: Boolean = false
    private var dialog: Dialog? = null
    private var isHUDSyncChecked: Boolean? = false
    private var hudSyncDialogHandler = Handler(Looper.getMainLooper())
    private lateinit var bindingPurchaseType: DialogUpdatePurchaseTypeBinding

    var vehicle: Vehicle? = null
    private lateinit var vehicleType: String
    private var vehicleRegNo: String? = null
    private var isConnectedAttache = false
    private var isFavorite = false
    private var shareStatus = 0
    private var deviceType: String? = null

    private var listener: OnTireClickListener? = null

    interface OnTireClickListener {
        fun onTireClicked(vehicleRegNo: String, tyreId: String, tyreSerial: String, tyreBrand: String, position: TyrePosition)
        fun onVehicleClicked(vehicleRegNo: String, vehicleIndex:Int)
    }

    var bindingBike: BikeLayoutBinding? = null
    var bindingCar: CarLayoutBinding? = null

    /**
     * Throttles TPMS fetches: the first call returns true and sets the flag, later calls return
     * false until a delayed reset clears it. Every call queues another reset 2000 ms ahead, so the
     * flag can be cleared earlier than 2 s after a later call.
     */
    fun isCallTpmsDataAPIAllowed(): Boolean {
        getTpmsDataHandler.postDelayed({ isTpmsDataAPICalled = false}, 2000)
        return if (isTpmsDataAPICalled == false) {
            isTpmsDataAPICalled = true
            true
        } else {
            false
        }
    }

    /**
     * Case-insensitive match against the loaded customer codes. Returns false when no codes are
     * loaded or the input is null.
     */
    fun isCustomerCodeExist(customerCode: String?): Boolean {
        if(dealerShopCustomerCode != null) {
            for (i in dealerShopCustomerCode!!.indices) {
                if (dealerShopCustomerCode!![i].equals(customerCode, true)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Case-insensitive match against the loaded dealer shop names. Returns false when no names are
     * loaded.
     */
    fun isDealerExist(dealerShopName: String?): Boolean {
        if(dealerShopListNames != null) {
            for (i in dealerShopListNames!!.indices) {
                if (dealerShopListNames!![i].equals(dealerShopName, true)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Case-insensitive match against the loaded district names. Returns false when no names are
     * loaded.
     */
    fun isDistrictExist(districtName: String?): Boolean {
        if(searchDealerDistrictNames != null) {
            for (i in searchDealerDistrictNames!!.indices) {
                if (searchDealerDistrictNames!![i].equals(districtName, true)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Strictly greater than 30, so a difference of exactly 30 days does not yet require an update.
     */
    fun isOdometerUpdateRequired(): Boolean {
        return getDayDifference() > 30
    }

    fun isValidDealerCustomerCodeDetails(): Boolean {

        // A null list skips this branch, because null == 0 is false, and falls through to the text
        // check, where the null code array makes every lookup return false.
        if (dealerShopList?.size == 0) {
            showToast("Enter valid Dealer Shop Name")
            return false
        } else if (bindingPurchaseType.autoCompleteCustomerCode.text.toString().isNotEmpty()) {
            return if(isCustomerCodeExist(bindingPurchaseType.autoCompleteCustomerCode.getTextString() ?: "")){
                true
            } else {
                showToast("Dealer Code not exists, Enter valid Dealer Code")
                false
            }
        } else {
            showToast("Enter valid Dealer Code")
            return false
        }
    }

    fun isValidDealerShopDetails(): Boolean {

        // As in the customer-code check, a null list is not treated as empty here; only a loaded
        // list with zero entries shows this message.
        if (dealerShopList?.size == 0) {
            showToast("Enter valid Dealer Shop Name")
            return false
        } else if (bindingPurchaseType.autoCompleteDealerShop.text.toString().isNotEmpty()) {
            if(isDealerExist(bindingPurchaseType.autoCompleteDealerShop.getTextString() ?: "")){
                return true
            } else {
                showToast("Dealer not exists, Enter valid Dealer Shop Name")
                return false
            }
        } else {
            showToast("Enter valid Dealer Shop Name")
            return false
        }
    }

    fun isValidDistrictName(): Boolean {
        // A null district list falls through to the name lookup, which then returns false because
        // the name array is also unset.
        if (searchDealerDistrictList?.size == 0) {
            showToast("Enter valid District Name")
            return false
        } else if (bindingPurchaseType.autoCompleteDistrictName.text.toString().isNotEmpty()) {
            return if(isDistrictExist(bindingPurchaseType.autoCompleteDistrictName.getTextString() ?: "")){
                // Looks up the district index by the typed text and force-unwraps it, so
                // getDistrictId must find a match whenever isDistrictExist has just returned true.
                // A matching entry with a null or empty districtId still fails validation.
                val selectedDistrictId = searchDealerDistrictList?.get(getDistrictId(bindingPurchaseType.autoCompleteDistrictName.text.toString())!!)?.districtId
                if(selectedDistrictId == null || selectedDistrictId == ""){
                    showToast("Enter valid District Name")
                    false
                } else {
                    true
                }
            } else {
                showToast("Customer not exists, Enter valid District Name")
                false
            }
        } else {
            showToast("Enter valid District Name")
            return false
        }
    }

    fun isWidgetServiceRunning(): Boolean {
        // The cast is non-null, so this throws if the fragment is not attached to an activity.
        val manager = activity?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Scans every running service by class name; the Integer.MAX_VALUE limit means no service
        // is excluded by count.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.calvenex.android.service.FloatingWidgetNotificationService" == service.service.className) {
                return true
            }
        }
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnTireClickListener, otherwise attaching throws
        // ClassCastException.
        listener = context as OnTireClickListener
    }

    /**
     * Refresh view when it is rotated to landscape or portrait mode
     * */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT -> {
                try {
                    val fragmentTransaction: FragmentTransaction =
                        requireActivity().supportFragmentManager.beginTransaction()
                    // Reordering is disabled only on API 26 and above, where the call is made, so
                    // detach and attach run strictly in order.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        fragmentTransaction.setReorderingAllowed(false)
                    }
                    // Detaching and reattaching the same fragment rebuilds its view for the new
                    // orientation without recreating the fragment instance.
                    fragmentTransaction.detach(this).attach(this)
                        .commit()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
        vehicleType = arguments!!.getString("vehicle_type").toString()
        // Checked before vehicleRegNo is read from the arguments, so at this point it is still the
        // field's initial null and isHUDSyncChecked is set on every fresh instance.
        if (vehicleRegNo.isNullOrEmpty()) {
            isHUDSyncChecked = true
        }
        vehicleRegNo = arguments!!.getString("vehicle_reg_no")
        isFavorite = arguments!!.getBoolean("vehicle_is_favorite")
        vehicleRegNo?.let { regNo ->
            vehicle = repository.getVehicle(regNo)
            isConnectedAttache = vehicle?.connectedStatus ?: false
            shareStatus = vehicle?.shareStatus ?: 0
            // Defaults to "BLUETOOTH" when the vehicle is not found or has no device type.
            deviceType = vehicle?.deviceType ?: "BLUETOOTH"
        }
        checkVehicleType(vehicleType)
        // Defaults to "HUD" for every device type except "SMART_STICK".
        deviceTypeName = "HUD"
        if (vehicle?.deviceType == "SMART_STICK") {
            deviceTypeName = "SmartStick"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both layouts are inflated, but only the one matching vehicleType is returned as the
        // view.
        bindingBike = BikeLayoutBinding.inflate(inflater, container, false)
        bindingCar = CarLayoutBinding.inflate(inflater, container, false)
        val layout: ConstraintLayout? = if (vehicleType == VehicleType.BIKE.vehicleType) {
            bindingBike?.root
        } else {
            bindingCar?.root
        }
        return layout
    }

    @SuppressLint("RestrictedApi")
    fun observeShowHelpAgain() {
        RxBus.subscribe(27, this) {
            setPageRedirectStatus()
        }

        RxBus.subscribe(12, this) {
            snackBarWithAction(it as String)
        }

        RxBus.subscribe(26, this) {
            showAlertMsg(it ?: false, "The average pressure of your vehicles tyres is not at optimum levels.","Please ensure your Tyres pressure is at the recommended levels.")
        }

        RxBus.subscribe(25, this) {
            updatePurchaseType(it ?: false)
        }

        RxBus.subscribe(31, this) {
            getTyreData()
        }

        RxBus.subscribe(32, this) {
            // The event value is 1-based; it is shifted to a 0-based index, and anything that is
            // not an Int falls back to index 0. For example, 3 selects vehiclesListMap[2].
            val selectedVehIndex = (it as? Int)?.minus(1) ?: 0
            listener?.onVehicleClicked(vehiclesListMap[selectedVehIndex].vehicleRegn.toString(), selectedVehIndex)
            setPageRedirectStatus()
        }

        RxBus.subscribe(35, this) {
            // The points alert is suppressed while the vehicle is in custom mode.
            if(getVehicleOperationMode() != OperationMode.CUSTOM_MODE.value){
                showAlert(getPointsToolTip(), it.toString())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears every pending delayed task, including the TPMS throttle reset, so none runs after
        // destruction.
        handler.removeCallbacksAndMessages(null)
        tireClickHandler.removeCallbacksAndMessages(null)
        hudSwapTyreHandler.removeCallbacksAndMessages(null)
        odometerUpdateReminderHandler?.removeCallbacksAndMessages(null)
        timer1APosition.removeCallbacksAndMessages(null)
        timer1BPosition.removeCallbacksAndMessages(null)
        timer2APosition.removeCallbacksAndMessages(null)
        timer2BPosition.removeCallbacksAndMessages(null)
        timer3APosition.removeCallbacksAndMessages(null)
        getTpmsDataHandler.removeCallbacksAndMessages(null)
        hudSyncDialogHandler.removeCallbacksAndMessages(null)
        dialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the binding for the displayed layout is released here.
        if (vehicleType == VehicleType.BIKE.vehicleType) {
            bindingBike = null
        } else {
            bindingCar = null
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped on detach so the fragment does not keep a reference to the activity.
        listener = null
    }

}
