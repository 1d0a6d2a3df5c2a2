/*
 * Hosts two tabs in a child container, a current-location view and a daily-distance view, switched
 * by two floating buttons, and relays OBD readings into the location tab. onCreate reads the
 * vehicle arguments that every child is built from, and onViewCreated shows the location tab and
 * subscribes to the bus. Each bus event starts a repository fetch on the io scheduler. The result
 * arrives on the main thread, is cached in connectedData, and is pushed to the location child only
 * while selectedTab says that tab is showing.
 */
package com.selvivan.calvenex.ui.treelobd

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.OBDDataResponse
import com.selvivan.calvenex.data.repository.remote.model.ObdDataDetails
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.exception.NoNetworkException
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.treelobd.currentLocation.VehicleCurrentLocationFragment1
import com.selvivan.calvenex.ui.treelobd.tripDetails.DailyDistanceFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class CalvenexTrackPodFragment : BaseFragment(), View.OnClickListener {

    private var vehicleType: String? = null
    /**
     * Latest OBD list from a successful fetch, null until the first fetch with data; it is kept
     * across tab switches so returning to the location tab can replay it.
     */
    private var connectedData:List<ObdDataDetails>? = null
    /**
     * Created with the looper of the thread that constructs the fragment, so the delayed hand-off
     * in onClick runs on that thread.
     */
    private val handler: Handler = Handler()
    private var currentLocationFragment1: VehicleCurrentLocationFragment1? = null
    private var vehicleRegNo: String? = null
    private var vehicleObdId: String? = null
    private var deviceType: String? = null
    /**
     * Set to either "currentLocation" or "TripDetails"; cloudConnectedData compares it to decide
     * whether the location child gets new data.
     */
    private var selectedTab: String? = null

    @Inject
    lateinit var repository: CalvenexRepository

    companion object {
        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"
        const val ARG_VEHICLE_OBD_ID= "vehicle_obd_id"
        const val ARG_DEVICE_TYPE= "device_type"
        const val ARG_VEHICLE_TYPE= "vehicle_type"


        /**
         * vehicleRegNo, vehicleOBDId and deviceType are later unwrapped with !!, so only
         * vehicleType may be null.
         */
        fun newInstance(vehicleRegNo: String, vehicleOBDId: String, deviceType:String,vehicleType:String?): CalvenexTrackPodFragment {
            return CalvenexTrackPodFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_VEHICLE_REG_NO, vehicleRegNo)
                    putString(ARG_VEHICLE_OBD_ID, vehicleOBDId)
                    putString(ARG_DEVICE_TYPE, deviceType)
                    putString(ARG_VEHICLE_TYPE, vehicleType)

                }
            }
        }
    }

    private fun cloudConnectedData(obdData:List<ObdDataDetails>?){
        connectedData = obdData
        // Data arriving while the trip tab is shown is only cached, and if no location child
        // exists yet the safe call skips the push.
        if(connectedData!=null && selectedTab == "currentLocation") {
            currentLocationFragment1?.displayCurrentLocation(connectedData!!)
        }
    }

    /**
     * Used for the first tab on view creation; unlike the button path it leaves the button tints
     * as the layout defines them and replays no cached data.
     */
    private fun displayCurrentLocation() {
        selectedTab = "currentLocation"
        val fragmentA = VehicleCurrentLocationFragment1.newInstance(
            vehicleRegNo!!,
            vehicleObdId!!,
            deviceType!!,
            vehicleType
        )
        currentLocationFragment1 = fragmentA
        loadFragment(currentLocationFragment1)
    }

    private fun getConnectedData() {

        // Only called from the bus subscription, so nothing is fetched until the first event. A
        // response whose nullable success flag is not true, or whose data is null, is dropped and
        // the cached list stays as it was.
        getDisposeBag().add( repository
            .getObdDetails(vehicleObdId!!,deviceType!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: OBDDataResponse ->
                if (response.success==true) {
                    val obdData = response?.data
                    if(obdData!=null){
                        cloudConnectedData(obdData)
                    }

                }

            }, { throwable: Throwable ->
                handleobdDetailsError(throwable)
            })
        )
    }

    /**
     * Failures are only logged: a NoNetworkException at debug level without its stack, anything
     * else as an error with the throwable.
     */
    private fun handleobdDetailsError(throwable: Throwable) {
        when (throwable) {
            is NoNetworkException -> {
                Timber.d("TAG Internte Not connected")
            }
            else -> Timber.e(throwable)

        }
    }

    /**
     * load fragment into the fragment container
     */
    private fun loadFragment(fragment: Fragment?): Boolean {
        //switching fragment
        if (fragment != null) {
            // Replaces whatever child is in fragment_container, and commit() is asynchronous, so
            // the new child is not attached when this returns. Returns false for a null fragment
            // or a thrown exception, though the callers here ignore the result.
            try {
                val fragmentManager = childFragmentManager
                val fragmentTransaction = fragmentManager
                    .beginTransaction()
                fragmentTransaction.replace(R.id.fragment_container, fragment)
                fragmentTransaction.commit()
                return true
            } catch (ex: Exception) {
                ex.printStackTrace()
                return false
            }
        }
        return false
    }

    private fun observeConnectedData() {

        // reload connected data whenever the bus posts event 28
        RxBus.subscribe(28,this){
            getConnectedData()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before getConnectedData touches repository.
        getFragmentComponent().inject(this)
        requireArguments().let {
            vehicleRegNo = it.getString(ARG_VEHICLE_REG_NO)
            vehicleObdId = it.getString(ARG_VEHICLE_OBD_ID)
            deviceType = it.getString(ARG_DEVICE_TYPE)
            vehicleType = it.getString(ARG_VEHICLE_TYPE)


        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_track_pod, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending callback, including the 2000 ms hand-off from onClick, so it cannot
        // run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<FloatingActionButton>(R.id.fabCurrentLocation).setOnClickListener(this)
        requireView().findViewById<FloatingActionButton>(R.id.fabTripDetails).setOnClickListener(this)
        displayCurrentLocation()
        observeConnectedData()

    }

    override fun onClick(view: View?) {
        // Any click on either button hides the cyclic progress bar first.
        requireView().findViewById<ProgressBar>(R.id.progressBar_cyclic).visibility = View.GONE

        if (view == requireView().findViewById<FloatingActionButton>(R.id.fabCurrentLocation)) {
            selectedTab = "currentLocation"
            // A new location child is created on every press, so the cached data must be pushed to
            // it again below.
            currentLocationFragment1 = VehicleCurrentLocationFragment1.newInstance(
                vehicleRegNo!!,
                vehicleObdId!!,
                deviceType!!,
                vehicleType
            )
            loadFragment(currentLocationFragment1)
            requireView().findViewById<FloatingActionButton>(R.id.fabCurrentLocation).supportBackgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            requireView().findViewById<FloatingActionButton>(R.id.fabTripDetails).supportBackgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.connected_not_selected))
            // Because the replace above is committed asynchronously, the cached list reaches the
            // new child 2000 ms later rather than at once.
            if(connectedData!=null){
                handler.postDelayed({
                    currentLocationFragment1?.displayCurrentLocation(connectedData!!)
                }, 2000)
            }
        } else if (view == requireView().findViewById<FloatingActionButton>(R.id.fabTripDetails)) {
            // Setting this stops cloudConnectedData from pushing to the old location child while
            // trip details are shown.
            selectedTab = "TripDetails"
            loadFragment(
                DailyDistanceFragment.newInstance(
                    vehicleRegNo!!,
                    vehicleObdId!!,
                    deviceType!!,
                    vehicleType
                )
            )
            requireView().findViewById<FloatingActionButton>(R.id.fabTripDetails).supportBackgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            requireView().findViewById<FloatingActionButton>(R.id.fabCurrentLocation).supportBackgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.connected_not_selected))
        }
    }
}
