package com.calvenex.android.ui.homeScreen

import android.view.View
import com.calvenex.android.R
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.DealerDistrictDetails
import com.calvenex.android.data.repository.remote.model.DealerShopDetails
import com.calvenex.android.databinding.BikeLayoutBinding
import com.calvenex.android.databinding.CarLayoutBinding
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.utility.Utility
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {

    private lateinit var vehicleType: String
    private var bindingCar: CarLayoutBinding? = null
    private var bindingBike: BikeLayoutBinding? = null
    private var dealerShopListNames: Array<String>? = null
    private var dealerShopCustomerCode: Array<String>? = null
    private var searchDealerDistrictNames: Array<String>? = null
    private var searchDealerDistrictList: MutableList<DealerDistrictDetails>? = null
    private var tiresConfigured: MutableList<TagConfiguration>? = null
    private var dealerShopList: MutableList<DealerShopDetails>? = null
    private var isBleDataAvailable = false
    private var deviceType: String? = null
    var listener: OnTireClickListener? = null
        private set
    private var vehicle: Vehicle? = null

    @Inject
    lateinit var repository: CalvenexRepository

    interface OnTireClickListener {
        fun onTireClicked(
            vehicleServerId: String,
            tireId: String,
            tireLocalId: String,
            tireFireBaseId: String,
            position: TyrePosition,
        )

        fun onVehicleClicked(vehicleServerId: String, vehicleAddedByLocal: Int)
    }

    fun displayTapTargetForTireAlerts() {
        // Marks this help step as shown before the prompt appears.
        appPreferences.savePreferences("prefs_key_help_05", true)
        // Any type other than bike uses the car layout, so the matching binding must already be
        // inflated.
        val tyre = if (vehicleType == VehicleType.BIKE.vehicleType) {
            bindingBike!!.tire1A
        } else {
            bindingCar!!.tire1A
        }
        // Dismissing this prompt chains into the drag-and-drop prompt.
        tapTargetPromptHelper.showTapTarget(
            requireActivity(),
            tyre!!,
            R.string.label_tire_status,
            R.string.help_walkthrough_tyre_status_2,
            { displayTapTargetForTireDragAndDrop() },
            android.R.color.transparent
        )
    }

    fun displayTapTargetForTireDragAndDrop() {
        appPreferences.savePreferences("prefs_key_help_05", true)
        val tyre = if (vehicleType == VehicleType.BIKE.vehicleType) {
            bindingBike!!.tire1A
        } else {
            bindingCar!!.tire1A
        }
        // The last prompt in the chain refreshes the options menu when dismissed.
        tapTargetPromptHelper.showTapTarget(
            requireActivity(),
            tyre!!,
            R.string.label_swap_tires,
            R.string.help_walkthrough_tyre_status_drag_and_drop,
            { activity?.invalidateOptionsMenu() },
            android.R.color.transparent
        )
    }

    fun getBleDataFromCloud(vehicleServerId: String) {
        // Without cached BLE readings, fetch them from the cloud; otherwise replay each configured
        // tire that already has a reading, passing false to tireReadingReceived.
        if (!isBleDataAvailable) {
            getOBDData(vehicleServerId, "BLUETOOTH")
        } else {
            tiresConfigured?.let { listTires ->
                for (tireConfig in listTires) {
                    tireConfig.tireReading?.let {
                        tireConfig.let { tireReadingReceived(it, false) }
                    }
                }
            }
        }
    }

    fun getConnectedData(connectedDeviceId: String) {
        // deviceType must be set before this is called, or it throws.
        getOBDData(connectedDeviceId, deviceType!!)
    }

    fun getCustomerCode(dealerName: String?): Int? {
        dealerShopList?.let { listDealer ->
            for (dealerVal in listDealer) {
                if (dealerVal.dealerShopName == dealerName) {
                    // Returns the index of the first shop whose name matches; null when the list
                    // is unset or nothing matches. Shop names are compared exactly, so a null name
                    // only matches a shop with a null name.
                    return listDealer.indexOf(dealerVal)
                }
            }

        }
        return null
    }

    // Days since the last odometer update, never less than one
    fun getDayDifference(): Long {
        val days =
            Utility.getDaysBetweenTwoDates(vehicle!!.odometerUpdateTimestamp, Utility.getCurrentDate())
        // Clamped to one so callers dividing by the day count never divide by zero when the
        // odometer was updated today.
        return if (days == 0L) {
            1L
        } else {
            days
        }
    }

    fun getDealerCustomerCodes(dealerShopDetail: List<DealerShopDetails>): Array<String>? {
        // Names and codes are built from the same list in the same order, so index i in
        // dealerShopListNames and dealerShopCustomerCode refers to the same shop. A null name or
        // code throws.
        val WordList = dealerShopDetail.indices.map { index -> dealerShopDetail[index].dealerShopName!! }
        dealerShopListNames = WordList.toTypedArray()
        val WordList1 = dealerShopDetail.indices.map { index -> dealerShopDetail[index].customerCode!! }
        dealerShopCustomerCode = WordList1.toTypedArray()
        // Returns a fresh array of codes; the stored field is a separate array built from the same
        // list.
        return WordList1.toTypedArray()
    }

    fun getDealerShopName(customerCode: String?): Int? {
        dealerShopList?.let { listDealer ->
            for (dealerVal in listDealer) {
                if (dealerVal.customerCode == customerCode) {
                    // Index of the first shop with this customer code, matching the position in
                    // the arrays built above.
                    return listDealer.indexOf(dealerVal)
                }
            }
        }
        return null
    }

    fun getDealerShopNames(dealerShopDetail: List<DealerShopDetails>): Array<String>? {
        val wordList = dealerShopDetail.indices.map { index -> dealerShopDetail[index].customerCode!! }
        dealerShopCustomerCode = wordList.toTypedArray()
        val WordList1 = dealerShopDetail.indices.map { index -> dealerShopDetail[index].dealerShopName!! }
        dealerShopListNames = WordList1.toTypedArray()
        // Same as getDealerCustomerCodes, but returns the names; both stored arrays are refreshed
        // either way.
        return WordList1.toTypedArray()
    }

    fun getDistrictId(districtName: String?): Int? {
        searchDealerDistrictList?.let { listDistrict ->
            for (districtVal in listDistrict) {
                if (districtVal.districtName == districtName) {
                    // Index into searchDealerDistrictList of the first district with this name, or
                    // null.
                    return listDistrict.indexOf(districtVal)
                }
            }
        }
        return null
    }

    fun getDistrictNames(destrictNames: List<DealerDistrictDetails>): Array<String>? {
        // Any district with a null name throws here.
        val wordList = destrictNames.indices.map { index -> destrictNames[index].districtName!! }
        searchDealerDistrictNames = wordList.toTypedArray()
        return wordList.toTypedArray()
    }

    fun getOBDData(deviceID: String?, dataType: String) {
        // Fetched on the IO scheduler and delivered on the main thread so showBleCloudData and the
        // toast can touch views. The subscription goes into disposeBag so it can be disposed with
        // the fragment; a null deviceID throws before any request.
        val disposable = repository.getObdDetails(deviceID!!, dataType).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                showBleCloudData(it)
            }, { showToastLong(it.message) })
        disposeBag.add(disposable)
    }
}
