/*
 * Hosts a vehicle's connected screen: four floating buttons swap child fragments (current
 * location, daily distance, OBD details, HDB details) into one container through loadFragment, and
 * tint the chosen button. After the view is created, the current-location tab is shown and an
 * RxBus subscription is opened. Each event it receives starts a repository fetch of OBD details,
 * which runs on the io scheduler and returns on the main thread. The result is passed to
 * cloudConnectedData, which caches the list and forwards it only while the current-location tab is
 * selected. The fields selectedTab, currentLocationFragment and connectedData are shared between
 * button clicks and network callbacks, and the arguments set by newInstance must exist before
 * onCreate reads them.
 */
package com.selvivan.calvenex.ui.treelobd

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import com.selvivan.calvenex.ui.treelobd.hdbDetails.HDBDetailsFragment
import com.selvivan.calvenex.ui.treelobd.obdDetails.OBDDetailsFragment
import com.selvivan.calvenex.ui.treelobd.tripDetails.DailyDistanceFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

/**
 * One onClick serves all four tab buttons, and it tells them apart by which button view was
 * clicked.
 */
class CalvenexConnectedFragment : BaseFragment(), View.OnClickListener {
    /**
     * Filled by fragmentComponent.inject in onCreate, so getConnectedData must not run before
     * onCreate.
     */
    @Inject
    lateinit var repository: CalvenexRepository

    /**
     * Read from the arguments in onCreate. Registration number, OBD id and device type are later
     * force-unwrapped with !!, so a missing argument fails at first use rather than here.
     */
    @JvmField
    var vehicleRegNo: String? = null
    @JvmField
    var vehicleObdId: String? = null
    @JvmField
    var deviceType: String? = null
    /**
     * The only argument allowed to stay null, and it is passed through unchanged to child
     * fragments that accept it.
     */
    @JvmField
    var vehicleType: String? = null
    /**
     * Holds the last list from a successful response and is null until one arrives. It is kept
     * across tab switches, so reselecting current location can replay it.
     */
    @JvmField
    var connectedData: List<ObdDataDetails>? = null
    /**
     * Set to "currentLocation", "TripDetails", "OBDData" or "HDBData". Only "currentLocation" is
     * ever compared, in cloudConnectedData.
     */
    @JvmField
    var selectedTab: String? = null
    /**
     * A new instance is created each time the current-location tab is shown. The field is not
     * cleared when another tab is picked, which is why cloudConnectedData also checks selectedTab.
     */
    @JvmField
    var currentLocationFragment: VehicleCurrentLocationFragment1? = null
    /**
     * Runs the delayed replay in onClick on the main thread. Its queue is emptied in onDestroy.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * Stores the list even when it is not shown. For example, data that arrives while the OBD tab
     * is open is cached, and a later click on current location displays it after 2000 ms.
     */
    fun cloudConnectedData(obdData: List<ObdDataDetails>?) {
        connectedData = obdData
        if (connectedData != null && selectedTab == "currentLocation" && currentLocationFragment != null) {
            (currentLocationFragment)?.displayCurrentLocation(connectedData!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any use of repository.
        fragmentComponent.inject(this)
        // These literal keys match the ARG_ constants that newInstance writes, so both must change
        // together.
        vehicleRegNo = requireArguments().getString("vehicle_reg_no")
        vehicleObdId = requireArguments().getString("vehicle_obd_id")
        deviceType = requireArguments().getString("device_type")
        vehicleType = requireArguments().getString("vehicle_type")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_calvenex_connected, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending runnable, so a queued replay cannot fire after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All four buttons share this fragment as their listener.
        requireView().findViewById<FloatingActionButton>(R.id.fabCurrentLocation)
            .setOnClickListener(this)
        requireView().findViewById<FloatingActionButton>(R.id.fabTripDetails).setOnClickListener(this)
        requireView().findViewById<FloatingActionButton>(R.id.fabOBDDetails).setOnClickListener(this)
        requireView().findViewById<FloatingActionButton>(R.id.fabHBDDetails).setOnClickListener(this)

        // The tab is selected before the subscription starts, so the first data that arrives
        // already finds selectedTab set to "currentLocation". Unlike the click branch, this path
        // changes no tints and replays nothing.
        displayCurrentLocation()
        observeConnectedData()
    }

    fun displayCurrentLocation() {
        selectedTab = "currentLocation"
        currentLocationFragment =
            VehicleCurrentLocationFragment1.newInstance(vehicleRegNo!!, vehicleObdId!!, deviceType!!,vehicleType)
        loadFragment(currentLocationFragment)
    }

    /**
     * Subscribes on io and observes on the main thread, so cloudConnectedData touches child
     * fragments only on the UI thread. A response whose success is false or null, or whose data is
     * null, is dropped without notice, and errors go to handleobdDetailsError. The subscription is
     * held in disposeBag, inherited from BaseFragment.
     */
    fun getConnectedData() {
        val disposable = repository.getObdDetails(vehicleObdId!!, deviceType!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: OBDDataResponse ->
                if (response.success == true) {
                    response.data?.let { cloudConnectedData(it) }
                }
            }, { throwable ->
                handleobdDetailsError(throwable)
            })
        disposeBag.add(disposable)
    }

    /**
     * A missing network is logged at debug level and any other error at error level. The user sees
     * nothing in either case.
     */
    fun handleobdDetailsError(throwable: Throwable) {
        if (throwable is NoNetworkException) {
            Timber.d("Internte Not connected")
        } else {
            Timber.e(throwable)
        }
    }

    /**
     * The progress bar is hidden on every click, before a branch is chosen. Each branch looks its
     * button up again and compares it with v, so a view that is not one of the four matches no
     * branch.
     */
    override fun onClick(v: View?) {
        requireView().findViewById<ProgressBar>(R.id.progressBar_cyclic).visibility =
            View.GONE // Hide progress bar
        when (v) {
            requireView().findViewById<FloatingActionButton>(R.id.fabCurrentLocation) -> {
                selectedTab = "currentLocation"
                currentLocationFragment = VehicleCurrentLocationFragment1.newInstance(
                    vehicleRegNo!!,
                    vehicleObdId!!,
                    deviceType!!,
                    vehicleType
                )
                // Each branch follows the same pattern: the selected button gets colorPrimary and
                // the other three get connected_not_selected.
                loadFragment(currentLocationFragment)
                (requireView().findViewById<FloatingActionButton>(R.id.fabCurrentLocation)).setSupportBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                    )
                )
                (requireView().findViewById<FloatingActionButton>(R.id.fabTripDetails)).setSupportBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(), R.color.connected_not_selected
                        )
                    )
                )
                (requireView().findViewById<FloatingActionButton>(R.id.fabOBDDetails)).setSupportBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(), R.color.connected_not_selected
                        )
                    )
                )
                (requireView().findViewById<FloatingActionButton>(R.id.fabHBDDetails)).setSupportBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(), R.color.connected_not_selected
                        )
                    )
                )

                // Only this branch replays cached data. commit() in loadFragment is asynchronous,
                // so the new child may not be attached yet. The lambda reads
                // currentLocationFragment and connectedData when it runs, 2000 ms later, not when
                // it is posted.
                if (connectedData != null) {
                    handler.postDelayed({
                        currentLocationFragment?.displayCurrentLocation(
                            connectedData!!
                        )
                    }, 2000)

                }
            }

            requireView().findViewById<FloatingActionButton>(R.id.fabTripDetails) -> {
                selectedTab = "TripDetails"
                // The daily-distance child receives the same four values as the current-location
                // child.
                val fragment = DailyDistanceFragment.newInstance(vehicleRegNo!!, vehicleObdId!!, deviceType!!,vehicleType)
                loadFragment(fragment)
                (requireView().findViewById<FloatingActionButton>(R.id.fabTripDetails)).setSupportBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                    )
                )
                (requireView().findViewById<FloatingActionButton>(R.id.fabCurrentLocation)).setSupportBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(), R.color.connected_not_selected
                        )
                    )
                )
                (requireView().findViewById<FloatingActionButton>(R.id.fabOBDDetails)).setSupportBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(), R.color.connected_not_selected
                        )
                    )
                )
                (requireView().findViewById<FloatingActionButton>(R.id.fabHBDDetails)).setSupportBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(), R.color.connected_not_selected
                        )
                    )
                )
            }

            requireView().findViewById<FloatingActionButton>(R.id.fabOBDDetails) -> {
                selectedTab = "OBDData"
                // The OBD child receives only the registration number and OBD id, not the device
                // or vehicle type.
                val fragment = OBDDetailsFragment.newInstance(vehicleRegNo!!, vehicleObdId!!)
                loadFragment(fragment)
                (requireView().findViewById<FloatingActionButton>(R.id.fabOBDDetails)).setSupportBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(), R.color.colorPrimary

                        )
                    )
                )
                (requireView().findViewById<FloatingActionButton>(R.id.fabTripDetails)).setSupportBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(), R.color.connected_not_selected
                        )
                    )
                )
                (requireView().findViewById<FloatingActionButton>(R.id.fabCurrentLocation)).setSupportBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(), R.color.connected_not_selected
                        )
                    )
                )
                (requireView().findViewById<FloatingActionButton>(R.id.fabHBDDetails)).setSupportBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(), R.color.connected_not_selected

                        )
                    )
                )
            }

            requireView().findViewById<FloatingActionButton>(R.id.fabHBDDetails) -> {
                selectedTab = "HDBData"
                // Takes the same four values as the trip and location children.
                val fragment = HDBDetailsFragment.newInstance(vehicleRegNo!!, vehicleObdId!!,deviceType!!,vehicleType)
                loadFragment(fragment)
                (requireView().findViewById<FloatingActionButton>(R.id.fabHBDDetails)).setSupportBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(), R.color.colorPrimary
                        )
                    )
                )
                (requireView().findViewById<FloatingActionButton>(R.id.fabCurrentLocation)).setSupportBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(), R.color.connected_not_selected
                        )
                    )
                )
                (requireView().findViewById<FloatingActionButton>(R.id.fabOBDDetails)).setSupportBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(), R.color.connected_not_selected
                        )
                    )
                )
                (requireView().findViewById<FloatingActionButton>(R.id.fabTripDetails)).setSupportBackgroundTintList(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(), R.color.connected_not_selected
                        )
                    )
                )
            }
        }
    }

    /**
     * Returns false for a null fragment or a failed transaction, and true once commit is
     * scheduled. replace removes whatever child currently sits in fragment_container.
     */
    fun loadFragment(fragment: Fragment?): Boolean {
        // Ensure fragment is not null
        if (fragment != null) {
            return try {
                // Use childFragmentManager to manage the fragment transactions
                val transaction = childFragmentManager.beginTransaction()
                transaction.replace(R.id.fragment_container, fragment)
                transaction.commit()
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
        return false
    }

    fun observeConnectedData() {
        // Each event posted under id 29 ignores its payload and starts a fresh fetch. As a result,
        // repeated events cause repeated network calls and repeated child updates.
        RxBus.subscribe(29, this) {
            getConnectedData()
        }
    }

    companion object {
        /**
         * These keys must equal the literals read in onCreate.
         */
        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"
        const val ARG_VEHICLE_OBD_ID = "vehicle_obd_id"
        const val ARG_DEVICE_TYPE = "device_type"
        const val ARG_VEHICLE_TYPE = "vehicle_type"

        /**
         * Registration number, OBD id and device type are non-null here, which satisfies the !!
         * unwraps used throughout the fragment. vehicleType may be null and is stored as a null
         * string.
         */
        fun newInstance(
            vehicleRegNo: String,
            vehicleOBDId: String,
            deviceType: String,
            vehicleType: String?
        ): CalvenexConnectedFragment {
            val fragment = CalvenexConnectedFragment()
            val args = Bundle().apply {
                putString(ARG_VEHICLE_REG_NO, vehicleRegNo)
                putString(ARG_VEHICLE_OBD_ID, vehicleOBDId)
                putString(ARG_DEVICE_TYPE, deviceType)
                putString(ARG_VEHICLE_TYPE,vehicleType)
            }
            // The arguments are attached before the fragment is returned, so requireArguments in
            // onCreate does not throw.
            fragment.arguments = args
            return fragment
        }
    }
}
