/*
 * Shows one vehicle's distance for each day as a list and opens the trip screen for a tapped day.
 * newInstance packs the vehicle's identifiers into the fragment arguments, and onCreate reads them
 * back. onViewCreated requests permissions, installs an empty list, loads the vehicle from the
 * repository and, when online, fetches the daily distances. The fetch runs on an IO thread and
 * delivers its result on the main thread. There it is stored in dailyDistanceDetails and drawn by
 * displayMap, and failures go to handleOBDDetailsError.
 */
package com.selvivan.calvenex.ui.treelobd.tripDetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.DailyDistanceDetails
import com.selvivan.calvenex.exception.NoNetworkException
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.treelobd.utilities.PermissionsRequestor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class DailyDistanceFragment : BaseFragment(), DailyDistanceAdapter.Listener {

    companion object {
        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"
        const val ARG_VEHICLE_OBD_ID = "vehicle_obd_id"
        const val ARG_DEVICE_TYPE = "vehicle_device_type"
        const val ARG_VEHICLE_TYPE = "vehicle_type"

        /**
         * vehicleType may be null; it is stored as null in the bundle and read back as null in
         * onCreate.
         */
        fun newInstance(vehicleRegNo: String, vehicleOBDId: String, deviceType: String, vehicleType: String?): DailyDistanceFragment {
            val dailyDistanceFragment = DailyDistanceFragment()
            val arguments = Bundle()
            arguments.putString(ARG_VEHICLE_REG_NO, vehicleRegNo)
            arguments.putString(ARG_VEHICLE_OBD_ID, vehicleOBDId)
            arguments.putString(ARG_DEVICE_TYPE, deviceType)
            arguments.putString(ARG_VEHICLE_TYPE, vehicleType)
            dailyDistanceFragment.arguments = arguments
            return dailyDistanceFragment
        }
    }

    @Inject
    lateinit var repository: CalvenexRepository
    var vehicleRegNo: String? = null
    var vehicleObdId: String? = null
    var deviceType: String? = null
    var vehicleType: String? = null
    var vehicle: Vehicle? = null
    var dailyDistanceDetails: List<DailyDistanceDetails>? = null
    var handler: Handler = Handler(Looper.getMainLooper())
    lateinit var permissionsRequester: PermissionsRequestor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getFragmentComponent().inject(this)
        // requireArguments throws if the fragment was built without newInstance's bundle;
        // getString yields null for any absent key.
        this.vehicleObdId = requireArguments().getString(ARG_VEHICLE_OBD_ID)
        this.vehicleRegNo = requireArguments().getString(ARG_VEHICLE_REG_NO)
        this.deviceType = requireArguments().getString(ARG_DEVICE_TYPE)
        this.vehicleType = requireArguments().getString(ARG_VEHICLE_TYPE)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent ignores the root's layout params, which is why the
        // InflateParams lint check is suppressed.
        return inflater.inflate(R.layout.fragment_daily_distance, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message posted to this main-looper
        // handler.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onItemClick(dailyDistanceDetails: DailyDistanceDetails, position: Int) {
        // Opening trip details needs connectivity; offline, only a snackbar appears and no screen
        // is started.
        if (isNetworkAvailable()) {
            activity?.apply {
                // The tapped row's dateTime picks the day whose trips are shown; serverVehicleID
                // is passed as null when no vehicle was found.
                TripDetailsActivity.startActivity(
                    this,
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

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty adapter is installed before the fetch, so the list exists with zero rows until
        // data arrives.
        handleAndroidPermissions()
        displayDailyDistanceDetails()
        // A missing registration number is looked up as an empty string; vehicle must be set here
        // before getVehicleDailyDistance dereferences it.
        vehicle = repository.getVehicle(vehicleRegNo ?: "")
        if (isNetworkAvailable()) {
            getVehicleDailyDistance()
        } else {
            showNoConnectivityError()
        }
    }

    fun displayDailyDistanceDetails() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewDailyDistance)?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        requireView().findViewById<RecyclerView>(R.id.recyclerViewDailyDistance)?.adapter =
            DailyDistanceAdapter(emptyList(), this)
    }

    /**
     * Hides the spinner, then an empty result shows the no-data snackbar and keeps the current
     * adapter; for example, 5 results replace the adapter with one that has 5 rows.
     */
    fun displayMap() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        val dailydistanceDetails = dailyDistanceDetails
        if (dailydistanceDetails != null && dailydistanceDetails.isEmpty()) {
            showSnackBarMsg(getString(R.string.no_daily_distance_available))
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDailyDistance)?.adapter =
                DailyDistanceAdapter(dailydistanceDetails!!, this)
        }
    }


    fun getVehicleDailyDistance() {
        // The spinner is hidden again by displayMap on success or by handleOBDDetailsError on
        // failures other than NoNetworkException.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        // Both force-unwraps throw before subscribing if the vehicle lookup returned null or no
        // device type was passed; callbacks run on the main thread, so they may touch views.
        val disposable = repository.getVehicleDailyDistance(vehicle?.serverVehicleID!!, deviceType!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { dailyDistances ->
                    dailyDistanceDetails = dailyDistances
                    displayMap()
                },
                { throwable ->
                    this.handleOBDDetailsError(throwable)
                }
            )
        // Keeping the subscription in disposeBag lets it be disposed together with the fragment's
        // other subscriptions.
        disposeBag.add(disposable)
    }

    fun handleAndroidPermissions() {
        // A new requester is made on each view creation; both outcomes are only logged and do not
        // affect the fetch.
        permissionsRequester = PermissionsRequestor(activity)
        permissionsRequester.request(object : PermissionsRequestor.ResultListener {

            override fun permissionsGranted() {
                Timber.e("Permissions granted by user.")
            }

            override fun permissionsDenied() {
                Timber.e("Permissions denied by user.")
            }
        })
    }

    /**
     * A NoNetworkException shows the connectivity error; any other failure is logged, the spinner
     * is hidden and the no-data message is shown.
     */
    fun handleOBDDetailsError(throwable: Throwable) {
        // Make the window accept touches again
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        if (throwable is NoNetworkException) {
            showNoConnectivityError()
        } else {
            Timber.e(throwable)
            // Safe calls make this a no-op for the spinner when the fragment has no view at the
            // time the error arrives.
            view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
            showSnackBarMsg(getString(R.string.no_daily_distance_available))
        }
    }

}
