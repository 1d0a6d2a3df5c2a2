/*
 * Shows one vehicle's HDB alerts as a list. When an alert's arrow is tapped, it hides the list and
 * shows a HERE map centred on that alert's position with a car marker. newInstance packs the
 * vehicle values into arguments, and onCreate reads them back. onViewCreated then installs an
 * empty adapter, fetches alerts from the repository off the main thread if the network is up,
 * creates the map view and requests permissions; the map scene loads only once they are granted.
 * The map view is passed the fragment's pause, resume and destroy calls.
 */
package com.selvivan.calvenex.ui.treelobd.hdbDetails

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.here.sdk.core.GeoCoordinates
import com.here.sdk.core.Point2D
import com.here.sdk.mapviewlite.MapImageFactory
import com.here.sdk.mapviewlite.MapMarker
import com.here.sdk.mapviewlite.MapMarkerImageStyle
import com.here.sdk.mapviewlite.MapScene
import com.here.sdk.mapviewlite.MapStyle
import com.here.sdk.mapviewlite.MapViewLite
import com.here.sdk.mapviewlite.PickMapItemsResult
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.HDBAlerts
import com.selvivan.calvenex.exception.NoNetworkException
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.treelobd.utilities.PermissionsRequestor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

/**
 * Implements the adapter's Listener, so arrow taps in the list arrive in onItemClick.
 */
class HDBDetailsFragment : BaseFragment(), AdapterHDBDetailsFragment.Listener {

    private val TAG = "HomeScreenActivity"

    private var mapView: MapViewLite? = null

    var recyclerView: RecyclerView? = null
    /**
     * The starting camera target used when the scene loads. It is replaced by an alert's parsed
     * coordinates once one is tapped.
     */
    private var latitude: Double = 18.496252
    private var langitude: Double = 73.802118
    private var vehicleObdId: String? = null
    private var vehicleRegNo: String? = null
    private var deviceType: String? = null
    private var vehicleType: String? = null
    /**
     * The last list from the repository. It stays null until the first successful fetch.
     */
    private var hbdAlerts: List<HDBAlerts>? = null
    lateinit var permissionsRequestor: PermissionsRequestor

    @Inject
    lateinit var repository: CalvenexRepository

    companion object {
        /**
         * The values go into a Bundle so they survive the system recreating the fragment, and
         * onCreate reads them back under the same keys. vehicleType may be null and is stored that
         * way.
         */
        fun newInstance(
            vehicleRegNo: String, vehicleOBDId: String,
            deviceType: String, vehicleType: String?
        ): HDBDetailsFragment {
            val fragment = HDBDetailsFragment()
            val args = Bundle()
            args.putString(ARG_VEHICLE_REG_NO, vehicleRegNo)
            args.putString(ARG_VEHICLE_OBD_ID, vehicleOBDId)
            args.putString(ARG_DEVICE_TYPE, deviceType)
            args.putString(ARG_VEHICLE_TYPE, vehicleType)
            fragment.arguments = args
            return fragment
        }

        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"
        const val ARG_VEHICLE_OBD_ID = "vehicle_obd_id"
        const val ARG_DEVICE_TYPE = "device_type"
        const val ARG_VEHICLE_TYPE = "vehicle_type"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run here, before onViewCreated uses repository.
        fragmentComponent.inject(this)
        vehicleObdId = requireArguments().getString(ARG_VEHICLE_OBD_ID)
        vehicleRegNo = requireArguments().getString(ARG_VEHICLE_REG_NO)
        deviceType = requireArguments().getString(ARG_DEVICE_TYPE)
        vehicleType = requireArguments().getString(ARG_VEHICLE_TYPE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null root means the layout's root view gets no layout params from a
        // container.
        return inflater.inflate(R.layout.fragment_hbd_details, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the fetch so the list already has an (empty) adapter. displayHDBAlert later
        // replaces that adapter.
        initilizeHBDAlerts()
        // With no network, no request is made and only the connectivity error is shown.
        if (isNetworkAvailable) {
            getHBDAlertDetails()
        } else {
            showNoConnectivityError()
        }
        // mapView.onCreate gets the saved state before any other map call. The tap handler below
        // is set while the scene may still be loading.
        mapView = view.findViewById<View>(com.calvenex.android.R.id.here_map_hbd_location) as MapViewLite
        mapView!!.onCreate(savedInstanceState)
        // loadMapScene runs only from the granted callback, so if permissions are denied the scene
        // is never loaded.
        handleAndroidPermissions()
        setTapGestureHandler()
    }

    override fun onItemClick(hdbAlerts: HDBAlerts, position: Int) {
       displayCurrentLocation(hdbAlerts)
    }

    private fun handleAndroidPermissions() {
        permissionsRequestor = PermissionsRequestor(activity)
        permissionsRequestor.request(object : PermissionsRequestor.ResultListener {
            override fun permissionsGranted() {
                loadMapScene()
            }

            override fun permissionsDenied() {
                Log.e(TAG, "Permissions denied by user.")
            }
        })
    }

    private fun loadMapScene() {
        // Load a scene from the HERE SDK to render the map with a map style.
        mapView!!.mapScene.loadScene(
            MapStyle.NORMAL_DAY
        ) { mapError: MapScene.ErrorCode? ->
            if (mapError == null) {
                // Centres on the current latitude and langitude. These are still the defaults
                // unless an alert was picked before the scene finished loading.
                mapView!!.camera.target = GeoCoordinates(latitude, langitude)
                mapView!!.camera.zoomLevel = 14.0
            } else {
                Log.d(TAG, "onLoadScene failed: $mapError")
            }
        }
    }

    /**
     * Forwards the result so PermissionsRequestor can call the granted or denied listener.
     * permissionsRequestor is initialised in onViewCreated.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        permissionsRequestor.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * The map is paused before super.onPause and resumed after super.onResume, mirroring the
     * fragment's own order.
     */
    override fun onPause() {
        if (mapView != null) {
            mapView!!.onPause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (mapView != null) {
            mapView!!.onResume()
        }
    }

    /**
     * The map is destroyed and nulled with the view, so the null checks in onPause, onResume and
     * displayMap skip it afterwards.
     */
    override fun onDestroyView() {
        if (mapView != null) {
            mapView!!.onDestroy()
            mapView = null
        }
        super.onDestroyView()
    }

    /**
     * A NoNetworkException shows the connectivity error. Any other error is only logged.
     */
    private fun handleobdDetailsError(throwable: Throwable) {
        if (throwable is NoNetworkException) {
            showNoConnectivityError()
        } else {
            Timber.e(throwable)
        }
    }

    private fun initilizeHBDAlerts() {
        recyclerView = view?.findViewById(com.calvenex.android.R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = AdapterHDBDetailsFragment(emptyList(), this)
    }

    private fun getHBDAlertDetails() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        // vehicleObdId comes from the arguments and must be non-null. The request runs on the io
        // scheduler and its result is delivered on the main thread, where views may be touched.
        // The Disposable goes into disposeBag.
        val disposable: Disposable = repository.getHdbAlertDetails(vehicleObdId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { hbdAlerts: List<HDBAlerts>? ->
                    this.hbdAlerts = hbdAlerts
                    displayHDBAlert()
                    Timber.d("OBD Data==$hbdAlerts")
                }
            ) { throwable: Throwable ->
                handleobdDetailsError(throwable)
            }

        disposeBag.add(disposable)
    }

    private fun displayHDBAlert() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        // An empty list shows a snackbar and keeps the empty adapter. A non-empty list replaces
        // the adapter so its rows appear.
        if (hbdAlerts != null && hbdAlerts!!.isEmpty()) {
            showSnackBarMsg(getString(R.string.no_hdb_alerts_available))
        } else {
            if (recyclerView != null) {
                recyclerView!!.adapter = AdapterHDBDetailsFragment(hbdAlerts!!, this)
            }
        }
    }

    private fun displayCurrentLocation(data: HDBAlerts) {
        latitude = if (data.gpsLatitude!!.contains("N")) {
            data.gpsLatitude!!.replace("N", "").toDouble()
        } else {
            data.gpsLatitude!!.toDouble()
        }
        langitude = if (data.gpsLongitude!!.contains("E")) {
            data.gpsLongitude!!.replace("E", "").toDouble()
        } else {
            data.gpsLongitude!!.toDouble()
        }
        // The list is hidden and the map card is shown, so after one tap the list no longer shows
        // in this view.
        displayMap()
        recyclerView!!.visibility = View.GONE
        requireView().findViewById<MapViewLite>(R.id.here_map_hbd_location).visibility = View.VISIBLE
        requireView().findViewById<CardView>(R.id.cardViewHDBMap).visibility = View.VISIBLE
    }

    /**
     * Each call adds a new marker without removing earlier ones, so the scene keeps one marker for
     * each alert tapped.
     */
    private fun displayMap() {
        if (mapView != null) {
            mapView!!.camera.target = GeoCoordinates(latitude, langitude)
            mapView!!.camera.zoomLevel = 14.0
            val mapImage =
                MapImageFactory.fromResource(requireContext().resources, R.drawable.ic_map_car)
            val mapMarker = MapMarker(GeoCoordinates(latitude, langitude))
            mapMarker.addImage(mapImage, MapMarkerImageStyle())
            mapView!!.mapScene.addMapMarker(mapMarker)
        }
    }

    /**
     * Every tap on the map runs a pick at the touch point. mapView is non-null here because
     * onViewCreated sets it just before.
     */
    private fun setTapGestureHandler() {
        mapView!!.gestures.setTapListener { touchPoint ->
            pickMapMarker(
                touchPoint
            )
        }
    }

    /**
     * Picks items within a radius of 2.0 around the touch point.
     */
    private fun pickMapMarker(touchPoint: Point2D) {
        // Picked map items are not handled.
        mapView!!.pickMapItems(touchPoint, 2.0f) { pickMapItemsResult: PickMapItemsResult? -> }
    }
}
