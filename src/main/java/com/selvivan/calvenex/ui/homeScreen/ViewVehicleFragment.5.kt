/*
 * Handles part of the vehicle view screen: it checks the vehicle type, shows help walkthrough
 * prompts on tire views, maps dealer and district entries to list positions, and requests tire or
 * device readings. Readings take one of two paths. If isBleDataAvailable is false, getOBDData
 * sends a repository request whose result reaches handleobdDetailsResponse or
 * handleobdDetailsError on the main thread. Otherwise the readings already in tiresConfigured are
 * passed to tyreReadingReceived. The dealer helpers fill dealerShopListNames and
 * dealerShopCustomerCode in input order, so one index pairs a shop name with its customer code.
 */
package com.selvivan.calvenex.ui.homeScreen

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.DealerDistrictDetails
import com.selvivan.calvenex.data.repository.remote.model.DealerShopDetails
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType
import com.selvivan.calvenex.ui.customviews.TireReadingView
import com.selvivan.calvenex.ui.splash.SplashActivity
import com.selvivan.calvenex.ui.utility.Utility
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {

    /**
     * Filled by injection; getOBDData reads it, so it must be set before any reading is requested.
     */
    @Inject
    lateinit var repository: CalvenexRepository

    var deviceType: String? = null
    var dealerShopList: List<DealerShopDetails>? = null
    var searchDealerDistrictList: List<DealerDistrictDetails>? = null
    var vehicleRegNo: String? = null
    /**
     * Reading this before it is assigned throws; the walkthrough methods compare it against
     * VehicleType.BIKE to choose the target tire view.
     */
    lateinit var vehicleType: String
    /**
     * getDayDifference dereferences this with !!, so it must be set before that call.
     */
    var vehicle: Vehicle? = null
    /**
     * Index-aligned with dealerShopCustomerCode, because both are built from the same list in one
     * pass of each helper.
     */
    var dealerShopListNames: Array<String>? = null
    var dealerShopCustomerCode: Array<String>? = null
    var searchDealerDistrictNames: Array<String>? = null
    var tiresConfigured: List<TagConfiguration>? = null
    /**
     * Chooses the path in getBleDataFromCloud: false fetches remotely, true replays the stored
     * tire readings.
     */
    var isBleDataAvailable: Boolean = false
    var isTireClicked: Boolean = false
    var listener: OnTireClickListener? = null

    /**
     * Any value other than the five listed types, including null, opens SplashActivity and
     * finishes the host activity; a known type does nothing.
     */
    fun checkVehicleType(vehicleType: String?) {
        if (vehicleType != VehicleType.BIKE.toString() &&
            vehicleType != VehicleType.CAR.toString() &&
            vehicleType != VehicleType.SEDAN.toString() &&
            vehicleType != VehicleType.HATCHBACK.toString() &&
            vehicleType != VehicleType.SUV.toString()
        ) {
            startActivity(Intent(activity, SplashActivity::class.java))
            activity?.finish()
        }
    }

    /**
     * Bound to the main looper, so the delayed reset runs on the same thread that handles the
     * clicks.
     */
    var tireClickHandler: Handler = Handler(Looper.getMainLooper())

    // Lets one tire click through, then blocks further clicks until the handler clears the flag after 3 seconds.
    fun clickAllowed(): Boolean{
        // Every call posts a clear, including blocked ones, so several resets may be pending; the
        // earliest one to fire reopens the gate.
        tireClickHandler.postDelayed({
            isTireClicked=false
        }, 3000)
        if (!isTireClicked){
            isTireClicked = true
            return true
        }else{
           return false
        }
    }
    /**
     * Clears help flags 21 and 22 before showing the prompt, so the condition in
     * displayTapTargetForScanSmartTyreFirst fails until they are set again.
     */
    fun displayTapTargetForScanSmartTyre(){
        appPreferences.savePreferences("prefs_key_help_21", false)
        appPreferences.savePreferences("prefs_key_help_22", "")

        // The bike layout has no tire1B target, so bikes point the prompt at tire2A instead.
        var targetView: View = requireView().findViewById<TireReadingView>(R.id.tire1B)

        if (vehicleType == VehicleType.BIKE.toString()) {
            targetView = requireView().findViewById<TireReadingView>(R.id.tire2A)
        }

        tapTargetPromptHelper.showTapTarget(requireActivity(),
            targetView = targetView,
            title = R.string.label_scan_smarttyre,
            description = R.string.help_walkthrough_add_smarttyre,
            circleColor = android.R.color.transparent)
    }

    fun displayTapTargetForScanSmartTyreFirst(){
       // All three checks must pass: flag 21 is true, flag 22 holds this vehicle's registration
       // number, and purchaseType is not the empty string (a null purchaseType passes).
       if(appPreferences.getPreferences("prefs_key_help_21",false) && appPreferences.getPreferences("prefs_key_help_22") == vehicleRegNo && vehicle?.purchaseType != ""){
           appPreferences.savePreferences("prefs_key_help_21", false)
           appPreferences.savePreferences("prefs_key_help_22", "")

           var targetView: View = requireView().findViewById<TireReadingView>(R.id.tire1B)

           if (vehicleType == VehicleType.BIKE.toString()) {
               targetView = requireView().findViewById<TireReadingView>(R.id.tire2A)
           }

           tapTargetPromptHelper.showTapTarget(requireActivity(),
               targetView = targetView,
               title = R.string.label_scan_smarttyre,
               description = R.string.help_walkthrough_add_smarttyre,
               circleColor = android.R.color.transparent)
       }else{
           // When the prompt is not shown, event 10 is published on RxBus with an empty payload.
           RxBus.publish(10, "")
       }
    }
    /**
     * Sets help flag 05 to true before showing. The callback gets this fragment so the walkthrough
     * can carry on from it.
     */
    fun displayTapTargetForTire() {
        appPreferences.savePreferences("prefs_key_help_05", true)

        val targetView = requireView().findViewById<TireReadingView>(R.id.tire1A)

        tapTargetPromptHelper.showTapTarget(requireActivity(),
            targetView = targetView,
            title = R.string.label_tire_pressure,
            description = R.string.help_walkthrough_tyre_status,
            listener = TapTargetForTireCallback(this),
            circleColor = android.R.color.transparent)
    }

    /**
     * Same tire1A target and flag as displayTapTargetForTire, but with status text and its own
     * callback.
     */
    fun displayTapTargetForTireAlerts() {
        appPreferences.savePreferences("prefs_key_help_05", true)

        val targetView = requireView().findViewById<TireReadingView>(R.id.tire1A)

        tapTargetPromptHelper.showTapTarget(requireActivity(),
            targetView = targetView,
            title = R.string.label_tire_status,
            description = R.string.help_walkthrough_tyre_status_2,
            listener = TapTargetForTireAlertsCallback(this),
            circleColor = android.R.color.transparent)
    }

    /**
     * Third prompt on tire1A; it differs only in the swap-tires text and the drag-and-drop
     * callback.
     */
    fun displayTapTargetForTireDragAndDrop() {
        appPreferences.savePreferences("prefs_key_help_05", true)

        val targetView = requireView().findViewById<TireReadingView>(R.id.tire1A)

        tapTargetPromptHelper.showTapTarget(requireActivity(),
            targetView = targetView,
            title = R.string.label_swap_tires,
            description = R.string.help_walkthrough_tyre_status_drag_and_drop,
            listener = TapTargetForTireDragAndDropCallback(this),
            circleColor = android.R.color.transparent)
    }

    /**
     * Without BLE data, asks for readings of type "BLUETOOTH" for the server id. With BLE data, no
     * request is made; each configured tire that has a reading is passed on with false as the
     * second argument.
     */
    fun getBleDataFromCloud(vehicleServerId: String) {
        if (!isBleDataAvailable) {
            getOBDData(vehicleServerId,"BLUETOOTH")
        } else {
            // A null tiresConfigured means nothing is replayed.
            if (tiresConfigured != null) {
                for (configuration in tiresConfigured!!) {
                    if(configuration.tireReading != null)
                        tyreReadingReceived(configuration, false)
                }

            }
        }
    }


/**
 * deviceType must be set first; a null value throws before any request is made.
 */
fun getConnectedData(connectedDeviceId: String) {
        getOBDData(connectedDeviceId, deviceType!!)
}



    /**
     * Fills both stored arrays and returns a fresh copy of the codes. A null shop name or customer
     * code throws. For an empty list both arrays are empty.
     */
    fun getDealerCustomerCodes(dealerShopDetail: List<DealerShopDetails>): Array<String> {
        val shopName = ArrayList<String>()
        for (i in dealerShopDetail.indices) {
            shopName.add(dealerShopDetail[i].dealerShopName!!)
        }
        dealerShopListNames = shopName.toTypedArray()
        val customerCode = ArrayList<String>()
        for (i in dealerShopDetail.indices) {
            customerCode.add(dealerShopDetail[i].customerCode!!)
        }
        dealerShopCustomerCode = customerCode.toTypedArray()
        return customerCode.toTypedArray()
    }

    /**
     * Mirror of getDealerCustomerCodes: both stored arrays are filled the same way, but the
     * returned copy holds the shop names.
     */
    fun getDealerShopNames(dealerShopDetail: List<DealerShopDetails>): Array<String> {
        val customerCode = ArrayList<String>()
        for (i in dealerShopDetail.indices) {
            customerCode.add(dealerShopDetail[i].customerCode!!)
        }
        dealerShopCustomerCode = customerCode.toTypedArray()
        val shopName = ArrayList<String>()
        for (i in dealerShopDetail.indices) {
            shopName.add(dealerShopDetail[i].dealerShopName!!)
        }
        dealerShopListNames = shopName.toTypedArray()
        return shopName.toTypedArray()

    }

    /**
     * Stores the district names and returns a separate copy; any null districtName throws.
     */
    fun getDistrictNames(destrictNames: List<DealerDistrictDetails>): Array<String> {
        val districtNames = ArrayList<String>()
        for (i in destrictNames.indices) {
            districtNames.add(destrictNames[i].districtName!!)
        }
        searchDealerDistrictNames = districtNames.toTypedArray()
        return districtNames.toTypedArray()
    }

    /**
     * Returns the position of the first shop whose name matches. Returns null when dealerShopList
     * is null or nothing matches.
     */
    fun getCustomerCode(dealerName: String?): Int? {
        dealerShopList?.forEach {
            if (it.dealerShopName == dealerName) {
                // indexOf returns the first element equal to it, so with duplicate entries the
                // result is the earliest equal one.
                return dealerShopList!!.indexOf(it)
            }
        }
        return null
    }

    /**
     * Counts days from the vehicle's last odometer update to the current date.
     */
    fun getDayDifference(): Long {
        var days = Utility.getDaysBetweenTwoDates(
            vehicle!!.odometerUpdateTimestamp,
            Utility.getCurrentDate()
        )
        // Zero is raised to 1, so an update on the same day gives 1, while 5 days stays 5.
        if (days == 0L)
            days =1L
        return days

    }

    // Returns the index of the dealer shop with the given customer code
    fun getDealerShopName(customerCode: String?): Int? {
        dealerShopList?.forEach {
            if (it.customerCode == customerCode) {
                return dealerShopList!!.indexOf(it)
            }
        }
        return null
    }

    /**
     * Same lookup as getCustomerCode, over the district list by name; null when the list is null
     * or nothing matches.
     */
    fun getDistrictId(districtName: String?): Int? {
        searchDealerDistrictList?.forEach {
            if (it.districtName == districtName) {
                return searchDealerDistrictList!!.indexOf(it)
            }
        }
        return null
    }

    /**
     * Only an exact BIKE string selects the bike layout; null or any other value gets the car
     * layout.
     */
    fun getLayoutID(vehicleType: String?): Int {

        return (if (vehicleType == VehicleType.BIKE.toString()) {
            R.layout.bike_layout
        } else {
            R.layout.car_layout
        })
    }

    /**
     * Callbacks for taps on a tire, which carry device and position details, and for taps on a
     * vehicle, which carry a list position.
     */
    interface OnTireClickListener {
        fun onTireClicked(
            vehicleRegNo: String,
            deviceID: String,
            deviceType: String,
            vehicleType: String,
            tyrePosition: TyrePosition)
        fun onVehicleClicked(
           vehicleRegNo: String,
           position: Int
        )
    }

    /**
     * A null deviceID throws before any request is made. The request runs on the io scheduler, and
     * both handlers run on the main thread.
     */
    fun getOBDData(deviceID: String?, dataType: String) {
        val disposable: Disposable = repository.getObdDetails(deviceID!!, dataType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleobdDetailsResponse(it)
            }, {
                handleobdDetailsError(it)
            })
        // The subscription goes into disposeBag rather than being dropped, so it can be disposed
        // together with the fragment's other subscriptions.
        disposeBag.add(disposable)
    }

}
