/*
 * Shows the HDB alerts for one vehicle as a list and, when a row is tapped, a HERE map centred on
 * that alert's position with a car marker. Arguments from newInstance are read in onCreate.
 * onViewCreated gives the list an empty adapter, fetches the alerts on an IO thread and delivers
 * them on the main thread into hbdAlerts, and displayHDBAlert then swaps in a filled adapter. A
 * row tap reaches onItemClick, which parses the alert's coordinates into the shared latitude and
 * langitude fields, draws the map and hides the list. The map view's lifecycle is forwarded from
 * the fragment's callbacks, and the map scene loads only after the permissions request reports a
 * grant.
 */
package com.calvenex.android.ui.treelobd.hdbDetails

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.core.Point2D
import com.here.sdk.core.engine.SDKNativeEngine
import com.here.sdk.core.engine.SDKOptions
import com.here.sdk.mapviewlite.MapImageFactory
import com.here.sdk.mapviewlite.MapMarker
import com.here.sdk.mapviewlite.MapMarkerImageStyle
import com.here.sdk.mapviewlite.MapStyle
import com.here.sdk.mapviewlite.MapViewLite
import com.calvenex.android.R
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.HDBAlerts
import com.calvenex.android.databinding.FragmentHbdDetailsBinding
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.treelobd.utilities.PermissionsRequestor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * The class is its own adapter listener, so row taps come back to onItemClick.
 */
class HDBDetailsFragment : BaseFragment(), AdapterHDBDetailsFragment.Listener {
    @Inject lateinit var repository: CalvenexRepository
    lateinit var permissionsRequestor: PermissionsRequestor
    private var mapView: MapViewLite? = null
    private var vehicleObdId: String? = null
    private val TAG: String = "HomeScreenActivity"
    private var vehicleRegNo: String? = null
    private var deviceType: String? = null
    private var vehicleType: String? = null
    private var bindingHbdDetails: FragmentHbdDetailsBinding? = null
    var recyclerView: RecyclerView? = null
    private var hbdAlerts: List<HDBAlerts>? = null
    /**
     * These defaults centre the camera when the scene loads before any alert is picked;
     * displayCurrentLocation overwrites them.
     */
    private var latitude = 18.496252
    private var langitude = 73.802118

    companion object {
        const val ARG_VEHICLE_OBD_ID = "vehicle_obd_id"
        const val ARG_DEVICE_TYPE = "device_type"
        const val ARG_VEHICLE_TYPE = "vehicle_type"
        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"

        /**
         * Each value is stored under a key that onCreate reads back; a null vehicleType is stored
         * as a null string and read back as null.
         */
        fun newInstance(
            vehicleRegNo: String,
            vehicleOBDId: String,
            deviceType: String,
            vehicleType: String?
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
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
        // The map view in the layout needs the shared HERE engine, whichever map tab opens first.
        SDKNativeEngine.makeSharedInstance(requireActivity(), SDKOptions(getString(R.string.access_key_id), getString(R.string.access_key_secret)))
        // requireArguments throws if the fragment was built without a bundle, so newInstance is
        // the expected way to create it.
        vehicleObdId = requireArguments().getString(ARG_VEHICLE_OBD_ID)
        vehicleRegNo = requireArguments().getString(ARG_VEHICLE_REG_NO)
        deviceType = requireArguments().getString(ARG_DEVICE_TYPE)
        vehicleType = requireArguments().getString(ARG_VEHICLE_TYPE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingHbdDetails = FragmentHbdDetailsBinding.inflate(inflater, container, false)
        // The binding is kept so later methods can reach the progress bar and map card directly.
        return bindingHbdDetails?.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs here because it looks views up through the fragment's view, which exists only
        // from onViewCreated on.
        initilizeHBDAlerts()

        if (isNetworkAvailable()) {
            getHBDAlertDetails()
        } else {
            showNoConnectivityError()
        }


        mapView = view.findViewById<View>(R.id.here_map_hbd_location) as MapViewLite
        if (mapView == null) {
            mapView = view.findViewById<View>(R.id.here_map_hbd_location) as MapViewLite
        }
        // MapViewLite needs the host's lifecycle forwarded: onCreate here, and pause, resume and
        // destroy in the overrides below.
        mapView!!.onCreate(savedInstanceState)

        // setTapGestureHandler dereferences mapView, so it has to follow the lookup above.
        handleAndroidPermissions()
        setTapGestureHandler()
    }
    /**
     * For example, "18.49N" parses to 18.49 and "73.80W" to -73.80, while a bare "18.49" is parsed
     * as is. The two coordinate strings must be non-null and numeric once the suffix is removed.
     */
    fun displayCurrentLocation(data: HDBAlerts) {
        // Coordinates may carry a hemisphere suffix that is stripped before parsing
        latitude = if (data.gpsLatitude!!.contains("N")) {
            // The contains check and replace are both case-sensitive, so only an uppercase N is
            // removed.
            data.gpsLatitude!!.replace("N", "", false).toDouble()
        } else if (data.gpsLatitude!!.contains("S")) {
            -data.gpsLatitude!!.replace("S", "", false).toDouble()
        } else{
            data.gpsLatitude!!.toDouble()
        }
        langitude = if (data.gpsLongitude!!.contains("E")) {
            data.gpsLongitude!!.replace("E", "", false).toDouble()
        } else if (data.gpsLongitude!!.contains("W")) {
            -data.gpsLongitude!!.replace("W", "", false).toDouble()
        } else{
            data.gpsLongitude!!.toDouble()
        }
        // displayMap reads the fields set just above, so the parsing has to come first.
        displayMap()
        // The list is hidden and the map card shown; nothing in this class makes the list visible
        // again.
        recyclerView!!.visibility = View.GONE
        bindingHbdDetails!!.hereMapHbdLocation.visibility = View.VISIBLE
        bindingHbdDetails!!.cardViewHDBMap.visibility = View.VISIBLE
    }

    fun displayHDBAlert() {
        bindingHbdDetails!!.progressBar.visibility = View.GONE
        // An empty result shows a message and keeps the empty adapter from initilizeHBDAlerts; any
        // other result replaces the adapter.
        if (hbdAlerts != null && hbdAlerts!!.isEmpty()) {
            showSnackBarMsg(getString(R.string.no_hdb_alerts_available))
        } else {
            recyclerView?.adapter = AdapterHDBDetailsFragment(hbdAlerts!!, this)
        }
    }

    override fun onItemClick(hdbAlerts: HDBAlerts, position: Int) {
        displayCurrentLocation(hdbAlerts)
    }

    fun initilizeHBDAlerts() {
        recyclerView = view?.findViewById(R.id.recyclerView)
        recyclerView?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // An empty adapter is set so the list has one before the network result arrives.
        recyclerView?.adapter = AdapterHDBDetailsFragment(emptyList(), this)

    }

    fun getHBDAlertDetails() {
        bindingHbdDetails!!.progressBar.visibility = View.VISIBLE
        // The request runs on the IO scheduler and the result is observed on the main thread, so
        // the success callback can update views.
        val hbdResponse = repository.getHdbAlertDetails(vehicleObdId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val disposable = hbdResponse
            .subscribe({
                hbdAlerts = it
                displayHDBAlert()
                Timber.d("OBD Data==${it}")
            }, { throwable -> handleobdDetailsError(throwable) })

        // The subscription joins the disposeBag from BaseFragment so it can be disposed together
        // with the fragment's other work.
        disposeBag.add(disposable)
    }
    /**
     * On either kind of error the progress bar is hidden; a NoNetworkException shows the
     * connectivity error, and anything else is only logged.
     */
    fun handleobdDetailsError(throwable: Throwable) {
        bindingHbdDetails?.progressBar?.visibility = View.GONE
        if (throwable is NoNetworkException) {
            showNoConnectivityError()
        } else {
            Timber.e(throwable)
        }
    }
    /**
     * Each call adds a new marker at the current coordinates and leaves earlier markers in the
     * scene.
     */
    fun displayMap() {
        mapView?.apply {
            camera.target = GeoCoordinates(latitude, langitude)
            camera.zoomLevel = 14.0
            val mapImage = MapImageFactory.fromResource(requireContext().resources, R.drawable.ic_map_car)
            val mapMarker = MapMarker(GeoCoordinates(latitude, langitude))
            mapMarker.addImage(mapImage, MapMarkerImageStyle())
            mapScene.addMapMarker(mapMarker)
        }
    }

    /**
     * The map is paused before the fragment's own pause work and resumed after it.
     */
    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onDestroyView() {
        mapView?.onDestroy()
        super.onDestroyView()
    }


    /**
     * Only the request code and grant results are passed on; the permission names are not.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("deprecation")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Forward the result to the permissions requestor.
        permissionsRequestor.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * A new requestor is built each time the view is created; until then the lateinit field is
     * unset, and reading it throws.
     */
    fun handleAndroidPermissions() {
        permissionsRequestor = PermissionsRequestor(this)
        permissionsRequestor.request(object : PermissionsRequestor.ResultListener {
            override fun permissionsGranted() {
                loadMapScene()
            }

            override fun permissionsDenied() {
                Log.e(TAG, "Permissions denied by user.")
            }
        })
    }

    /**
     * The scene loads asynchronously; on success the camera is centred at zoom 14 on whatever the
     * fields hold, which is the default position unless an alert was picked earlier.
     */
    fun loadMapScene() {
        mapView!!.mapScene.loadScene(MapStyle.NORMAL_DAY) { errorCode ->
            if (errorCode == null) {
                mapView!!.camera.target = GeoCoordinates(latitude, langitude)
                mapView!!.camera.zoomLevel = 14.0
            } else {
                Log.d(TAG, "onLoadScene failed: $errorCode")
            }
        }
    }
    /**
     * Every tap on the map is sent to pickMapMarker with its screen position.
     */
    fun setTapGestureHandler() {
        mapView!!.gestures.setTapListener { touchPoint -> pickMapMarker(touchPoint) }
        //this will trigger the MapMarker tab event, when the user tab on the marker

    }
    /**
     * Items within 2 pixels of the touch point are queried.
     */
    fun pickMapMarker(touchPoint: Point2D) {
        val radiusInPixel = 2f
        mapView!!.pickMapItems(touchPoint, radiusInPixel) { pickMapItemsResult ->
        }

        }
}
