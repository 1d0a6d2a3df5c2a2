/*
 * Loads per-day distance totals for one vehicle and lists them, then opens trip details for a
 * tapped day. onCreate reads the arguments set by newInstance. onViewCreated installs an empty
 * adapter, looks up the stored vehicle and, when online, starts an RxJava request on the IO
 * scheduler whose result is observed on the main thread. On success displayMap swaps in a filled
 * adapter; on failure handleOBDDetailsError hides progress and reports the error. The vehicle
 * found at start supplies the server ID both for loading and for opening a tapped day.
 */
package com.calvenex.android.ui.treelobd.tripDetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvenex.android.R
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.DailyDistanceDetails
import com.calvenex.android.databinding.FragmentDailyDistanceBinding
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.treelobd.utilities.PermissionsRequestor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class DailyDistanceFragment : BaseFragment(), DailyDistanceAdapter.Listener {

    /**
     * Holds the last successful response and stays null until the first load completes.
     */
    var dailyDistanceDetails: List<DailyDistanceDetails>? = null
    var vehicleRegNo: String? = null
    var vehicleObdId: String? = null
    var deviceType: String? = null
    var vehicleType: String? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so results that arrive after the view is
     * gone reach it only through safe calls and change nothing.
     */
    var bindingDailyDistance: FragmentDailyDistanceBinding? = null
    lateinit var permissionsRequester: PermissionsRequestor
    var vehicle: Vehicle? = null
    var handler: Handler = Handler(Looper.getMainLooper())

    @Inject
    lateinit var repository: CalvenexRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated uses the repository.
        fragmentComponent.inject(this)
        // requireArguments throws if the fragment was created without a Bundle; any absent key
        // simply yields null.
        vehicleObdId = requireArguments().getString(ARG_VEHICLE_OBD_ID)
        vehicleRegNo = requireArguments().getString(ARG_VEHICLE_REG_NO)
        deviceType = requireArguments().getString(ARG_DEVICE_TYPE)
        vehicleType = requireArguments().getString(ARG_VEHICLE_TYPE)
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleAndroidPermissions()
        // The empty adapter gives the RecyclerView a layout manager and an adapter before the
        // asynchronous result exists.
        displayDailyDistanceDetails()
        // A missing registration number is looked up as an empty string; the result may be null,
        // in which case getVehicleDailyDistance shows a message instead of loading.
        vehicle = repository.getVehicle(vehicleRegNo?:"")
        if (isNetworkAvailable()) {
            getVehicleDailyDistance()
        } else {
            showNoConnectivityError()
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingDailyDistance = FragmentDailyDistanceBinding.inflate(
            inflater,
            container, false
        )
        return bindingDailyDistance!!.rootView

    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops anything still queued on the main-looper handler so nothing runs after
        // destruction.
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * Requests permissions through PermissionsRequestor on the hosting activity. Both outcomes are
     * only logged and do not affect what the screen loads.
     */
    fun handleAndroidPermissions() {
        permissionsRequester = PermissionsRequestor(activity)
        permissionsRequester.request(object : PermissionsRequestor.ResultListener {
            override fun permissionsDenied() {
                Timber.e("Permissions denied by user.")
            }

            override fun permissionsGranted() {
                Timber.e("Permissions granted by user.")
            }
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps the fragment from holding a destroyed view hierarchy while
        // the fragment itself may live on.
        bindingDailyDistance = null
    }

    companion object {

        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"
        const val ARG_VEHICLE_OBD_ID = "vehicle_obd_id"
        const val ARG_DEVICE_TYPE = "vehicle_device_type"
        const val ARG_VEHICLE_TYPE = "vehicle_type"

        /**
         * Only vehicleType may be null here, yet onCreate still reads all four values as nullable
         * strings.
         */
        fun newInstance(
            vehicleRegNo: String,
            vehicleOBDId: String,
            deviceType: String,
            vehicleType: String?
        ): DailyDistanceFragment {
            val fragment = DailyDistanceFragment()
            val bundle = Bundle()
            bundle.putString(ARG_VEHICLE_REG_NO, vehicleRegNo)
            bundle.putString(ARG_VEHICLE_OBD_ID, vehicleOBDId)
            bundle.putString(ARG_DEVICE_TYPE, deviceType)
            bundle.putString(ARG_VEHICLE_TYPE, vehicleType)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * TripDetailsActivity gets the tapped day's dateTime together with the vehicle's server ID,
     * which is null if no stored vehicle was found. When offline, only a message is shown.
     */
    override fun onItemClick(dailyDistanceDetails: DailyDistanceDetails, position: Int) {
        if (isNetworkAvailable()) {
            activity?.let {
                TripDetailsActivity.startActivity(
                    it,
                    vehicleRegNo,
                    vehicleObdId,
                    deviceType,
                    vehicleType,
                    vehicle?.serverVehicleID,
                    dailyDistanceDetails.dateTime
                )
            }
        } else {
            showSnackBarMsg(getString(R.string.no_connectivity))
        }

    }

     fun displayDailyDistanceDetails(){
        bindingDailyDistance?.recyclerViewDailyDistance?.layoutManager =
             LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        bindingDailyDistance?.recyclerViewDailyDistance?.adapter =
             DailyDistanceAdapter(emptyList(), this)
    }


    fun getVehicleDailyDistance() {
        val serverVehicleID = vehicle?.serverVehicleID ?: run {
            showSnackBarMsg(getString(R.string.no_daily_distance_available))
            return
        }
        // The progress bar stays visible until displayMap or handleOBDDetailsError hides it.
        bindingDailyDistance?.progressBar?.visibility = View.VISIBLE
        // Shows a message if the vehicle was not found or has no server ID; throws if no device
        // type was passed.
        val disposable = repository.getVehicleDailyDistance(serverVehicleID, deviceType!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ details ->
                dailyDistanceDetails = details
                displayMap()

            }
            ) { throwable ->
                handleOBDDetailsError(throwable)
            }
        disposeBag.add(disposable)
    }

    fun displayMap() {
        bindingDailyDistance?.progressBar?.visibility = View.GONE
        // A response with three entries gets a new three-row adapter. An empty list keeps the
        // empty adapter from displayDailyDistanceDetails and only shows the message.
        if(dailyDistanceDetails?.size != 0)
            bindingDailyDistance?.recyclerViewDailyDistance?.adapter =
                DailyDistanceAdapter(dailyDistanceDetails!!, this)
        else
            showSnackBarMsg(getString(R.string.no_daily_distance_available))

    }
    fun handleOBDDetailsError(throwable: Throwable) {
        // Clears FLAG_NOT_TOUCHABLE on the activity window so it accepts touches when loading ends
        // in failure.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        bindingDailyDistance?.progressBar?.visibility = View.GONE
        // NoNetworkException produces the same connectivity error as the offline check in
        // onViewCreated. Any other error is logged and reported as having no daily distance.
        when (throwable) {
            is NoNetworkException -> showNoConnectivityError()
            else -> {
                Timber.e(throwable)
                showSnackBarMsg(getString(R.string.no_daily_distance_available))
            }
        }
    }
}
