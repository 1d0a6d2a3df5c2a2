/*
 * Shows a vehicle's last reported position on a HERE map. onCreate reads the vehicle's OBD id,
 * registration number, device type and vehicle type from the arguments and sets up the shared HERE
 * SDK engine. onViewCreated then creates the map view, requests permissions and, if the network is
 * up, fetches OBD details from the repository. The first record's GPS strings are parsed into the
 * latitude and langitude fields, which the camera, the single vehicle marker and the address
 * lookup all read, and a tap that picks a map item shows that address in a dialog.
 */
package com.calvenex.android.ui.treelobd.currentLocation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.core.LanguageCode
import com.here.sdk.core.Point2D
import com.here.sdk.core.engine.SDKNativeEngine
import com.here.sdk.core.engine.SDKOptions
import com.here.sdk.core.errors.InstantiationErrorException
import com.here.sdk.mapviewlite.MapImage
import com.here.sdk.mapviewlite.MapImageFactory
import com.here.sdk.mapviewlite.MapMarker
import com.here.sdk.mapviewlite.MapMarkerImageStyle
import com.here.sdk.mapviewlite.MapScene
import com.here.sdk.mapviewlite.MapStyle
import com.here.sdk.mapviewlite.MapViewLite
import com.here.sdk.mapviewlite.PickMapItemsResult
import com.here.sdk.search.Place
import com.here.sdk.search.SearchCallback
import com.here.sdk.search.SearchEngine
import com.here.sdk.search.SearchError
import com.here.sdk.search.SearchOptions
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.ObdDataDetails
import com.calvenex.android.databinding.FragmentVehicleCurrentLocationBinding
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.treelobd.utilities.PermissionsRequestor
import com.calvenex.android.ui.utility.Utility
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class VehicleCurrentLocationFragment : BaseFragment() {

    /**
     * Valid only between onCreateView and onDestroyView; onDestroyView sets it back to null, so
     * asynchronous callbacks must check it before use.
     */
    var bindingLocation: FragmentVehicleCurrentLocationBinding? = null

    @Inject
    lateinit var repository: CalvenexRepository
    /**
     * Filled from the arguments in onCreate; getOBDData asserts vehicleObdId and deviceType are
     * non-null, so the fragment needs those arguments, as newInstance supplies.
     */
    var vehicleObdId: String? = null
    var vehicleRegNo: String? = null
    var vehicleType: String? = null
    var deviceType: String? = null
    /**
     * Holds the last non-empty OBD list received; an empty response leaves it unchanged.
     */
    var connectedData: List<ObdDataDetails>? = null

    private var mapView: MapViewLite? = null
    private lateinit var searchEngine: SearchEngine

    /**
     * Starting coordinates used when the map scene loads before any OBD fix arrives;
     * displayCurrentLocation overwrites both, and loadMapScene, displayMap and pickMapMarker all
     * read the current values.
     */
    private var latitude=18.496252
    private var langitude=73.802118

    companion object {
        private const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"
        private const val ARG_VEHICLE_OBD_ID = "vehicle_obd_id"
        private const val ARG_DEVICE_TYPE = "device_type"
        private const val ARG_VEHICLE_TYPE = "vehicle_type"

        /**
         * Stores the four values in the arguments Bundle under the keys that onCreate reads back,
         * so they survive fragment recreation; a null vehicleType makes displayMap draw the car
         * icon.
         */
        fun newInstance(vehicleRegNo: String,
                        vehicleOBDId: String,
                        deviceType: String,
                        vehicleType: String?
        ): VehicleCurrentLocationFragment {
            val fragment = VehicleCurrentLocationFragment()
            val args = Bundle().apply {
                putString(ARG_VEHICLE_REG_NO, vehicleRegNo)
                putString(ARG_VEHICLE_OBD_ID, vehicleOBDId)
                putString(ARG_DEVICE_TYPE, deviceType)
                putString(ARG_VEHICLE_TYPE, vehicleType)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before getOBDData uses repository.
        fragmentComponent.inject(this)

        vehicleObdId = requireArguments().getString(ARG_VEHICLE_OBD_ID)
        vehicleRegNo = requireArguments().getString(ARG_VEHICLE_REG_NO)
        deviceType = requireArguments().getString((ARG_DEVICE_TYPE))
        vehicleType = requireArguments().getString((ARG_VEHICLE_TYPE))

        // Runs in onCreate so the shared SDK engine exists before onViewCreated builds the
        // MapViewLite and the SearchEngine.
        initializeHERESDK()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingLocation = FragmentVehicleCurrentLocationBinding.inflate(inflater, container, false)
        return bindingLocation?.root
    }

    override fun onDestroyView() {
        // The map view is destroyed and released first, so later callbacks find mapView null and
        // displayMap skips drawing.
        mapView?.onDestroy()
        mapView = null
        super.onDestroyView()
        bindingLocation = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mapView = view.findViewById<View>(com.calvenex.android.R.id.map_view) as MapViewLite
        if (mapView == null) {
            mapView = view.findViewById<View>(com.calvenex.android.R.id.map_view) as MapViewLite
        }
        // Passing the saved state lets the map view restore itself; onPause and onResume below
        // keep forwarding the lifecycle to it.
        mapView!!.onCreate(savedInstanceState)

        // The permission result decides whether loadMapScene runs.
        handleAndroidPermissions()

        // A failure is rethrown as an unchecked exception, so the fragment does not continue
        // without address search.
        try {
            searchEngine = SearchEngine()
        } catch (e: InstantiationErrorException) {
            throw RuntimeException("Initialization of SearchEngine failed: " + e.error.name)
        }

        // Hide the "updated on" text view until data arrives
        bindingLocation!!.textViewUpdatedOn.visibility = View.GONE
        // With no network no request is made, and the "updated on" text stays hidden.
        if (this.isNetworkAvailable()) {
            getOBDData()
        }
        setTapGestureHandler()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    /**
     * Work runs on the IO scheduler and results arrive on the main thread because
     * displayCurrentLocation touches views; the subscription goes into disposeBag. A response
     * whose success is not true, or whose data is null, is ignored.
     */
    fun getOBDData() {
        disposeBag.add(
            repository.getObdDetails(vehicleObdId!!, deviceType!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.success == true) {
                        it.data?.let { obdData -> displayCurrentLocation(obdData) }

                    }
                }, {
                    handleobdDetailsError(it)
                })
        )

    }

    /**
     * A NoNetworkException shows the connectivity error; any other failure is only logged.
     */
    fun handleobdDetailsError(it: Throwable) {
        if (it is NoNetworkException) {
            showNoConnectivityError()
        } else {
            Timber.e(it)
        }
    }


    @SuppressLint("SetTextI18n")
    fun displayCurrentLocation(obdData: List<ObdDataDetails>) {
        if (obdData.isNotEmpty()) {
            connectedData = obdData
            // The view may be gone when the response arrives; connectedData is still kept, but no
            // UI is updated.
            if (bindingLocation?.textViewUpdatedOn == null)
                return
            bindingLocation!!.textViewUpdatedOn.visibility = View.VISIBLE

            bindingLocation!!.textViewUpdatedOn.text =
                "Updated on : ${Utility.convertUTCtoLocal(obdData[0].deviceDateTime!!)}"
            // A latitude of "NaN" or an empty string means no fix, so the map keeps its current
            // position.
            if (obdData[0].gpsLatitude!! != "NaN" && obdData[0].gpsLatitude!! != "") {

                 // Hemisphere letters become signs: "18.5N" parses to 18.5, "18.5S" to -18.5, and
                 // a plain number is parsed as is; longitude below does the same with E and W.
                 latitude =
                    if (obdData[0].gpsLatitude!!.contains("N"))
                        obdData[0].gpsLatitude!!.replace("N", "").toDouble()
                    else if (obdData[0].gpsLatitude!!.contains("S"))
                        -obdData[0].gpsLatitude!!.replace("S", "").toDouble()
                    else
                        obdData[0].gpsLatitude.toString().toDouble()

                 langitude =
                    if (obdData[0].gpsLongitude!!.contains("E"))
                        obdData[0].gpsLongitude!!.replace("E", "").toDouble()
                    else if (obdData[0].gpsLongitude!!.contains("W"))
                        -obdData[0].gpsLongitude!!.replace("W", "").toDouble()
                    else
                        obdData[0].gpsLongitude.toString().toDouble()
                // Redraws only after both coordinates are parsed.
                displayMap()
            }
        }
    }

    /**
     * Centre the map on the vehicle location and show the vehicle marker there.
     */
       fun displayMap(){
        if (mapView != null) {
            mapView!!.camera.target = GeoCoordinates(latitude, langitude)
            // Zoom 14 gives a closer view than the level 7 that loadMapScene uses for the starting
            // view.
            mapView!!.camera.zoomLevel = 14.0

            // Removing earlier markers first keeps one vehicle marker on the map after each call.
            clearWaypointMapMarker()
            var mapImage: MapImage? = null
            // Only a vehicleType equal to the BIKE value gets the bike icon; any other value,
            // including null, gets the car icon.
            mapImage = if(vehicleType == VehicleType.BIKE.vehicleType){
                MapImageFactory.fromResource(requireContext().resources, com.calvenex.android.R.drawable.ic_map_bike)
            }else{
                MapImageFactory.fromResource(requireContext().resources,
                    com.calvenex.android.R.drawable.ic_map_car)
            }
            val mapMarker = MapMarker(GeoCoordinates(latitude, langitude))
            mapMarker.addImage(mapImage!!, MapMarkerImageStyle())
            mapView!!.mapScene.addMapMarker(mapMarker)
            // Tracked so the next displayMap call can remove it.
            mapMarkerList.add(mapMarker)
        }
    }

    /**
     * Markers this fragment has added to the map scene, cleared by clearWaypointMapMarker.
     */
    private val mapMarkerList: ArrayList<MapMarker> = ArrayList()

    /**
     * Method to clear all added map markers from map.
     */
    private fun clearWaypointMapMarker() {
        for (mapMarker in mapMarkerList) {
            mapView!!.mapScene.removeMapMarker(mapMarker)
        }
        mapMarkerList.clear()
    }

    /**
     * Load map scene & show default map location
     */
    private fun loadMapScene() {
        // Load a scene from the HERE SDK to render the map with a map scheme.
        mapView!!.mapScene.loadScene(
            MapStyle.NORMAL_DAY,
        ) { mapError: MapScene.ErrorCode? ->
            if (mapError == null) {
                // Move map camera to by default show predefined location on center of map view.
                val reusedGeoCoordinates =
                    GeoCoordinates(
                        latitude,
                        langitude
                    )
                // If OBD data arrived before the scene loaded, this centres on the parsed
                // position; otherwise it uses the starting coordinates.
                mapView!!.camera.target = reusedGeoCoordinates
                mapView!!.camera.zoomLevel = 7.0
            }
        }
    }

    // Show address information from search results using a dialog.
    private val addressSearchCallback =
        SearchCallback { searchError: SearchError?, list: List<Place>? ->
            if (searchError != null) {
                // A search error is shown to the user in the dialog instead of an address.
                showDialog("Address", "Error: $searchError")
                return@SearchCallback
            }

            // getAddressForCoordinates asks for at most one item, so the first place is the only
            // one requested.
            val address = list!![0].address.addressText
            showDialog("Vehicle Address:", address)
        }

    /**
     * Setup tap listener & get address using map view
     */
    private fun setTapGestureHandler() {
        // Registered at the end of onViewCreated; each tap goes through pickMapItems before any
        // address search.
        mapView!!.gestures.setTapListener { touchPoint: Point2D ->
            pickMapMarker(touchPoint)
        }
    }

    /**
     * Picking on the map shows the address of the vehicle's current location.
     *
     * @param touchPoint where user has tapped on the screen.
     */
    private fun pickMapMarker(touchPoint: Point2D) {
        // Only items within 2 pixels of the tap count as picked.
        val radiusInPixel = 2f
        mapView!!.pickMapItems(
            touchPoint,
            radiusInPixel
        ) { pickMapItemsResult: PickMapItemsResult? ->
            if (pickMapItemsResult == null) return@pickMapItems

            // The lookup uses the stored vehicle coordinates rather than the tapped point, so any
            // non-null pick result leads to the vehicle's address.
            val geoCoordinates =
                GeoCoordinates(
                    latitude,
                    langitude
                )
            getAddressForCoordinates(geoCoordinates)
        }
    }

    /**
     * Get address for geo coordinates using Here SDK
     *
     * @param geoCoordinates : latitude and longitude values
     */
    private fun getAddressForCoordinates(geoCoordinates: GeoCoordinates) {
        val searchOptions = SearchOptions()
        // Results come back in British English, with at most one item.
        searchOptions.languageCode = LanguageCode.EN_GB
        searchOptions.maxItems = 1
        searchEngine.search(geoCoordinates, searchOptions, addressSearchCallback)
    }

    /**
     * Show a simple alert dialog.
     * This method is used to display address on maps
     *
     * @param title   for alert dialog.
     * @param message are set here.
     */
    private fun showDialog(title: String, message: String) {
        // The search callback can arrive after the fragment is detached; this check stops
        // requireContext from throwing.
        if (!isAdded) return
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(title)
        builder.setMessage(message)
        builder.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwarded so PermissionsRequestor can call back permissionsGranted or permissionsDenied.
        permissionsRequestor.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Assigned in handleAndroidPermissions during onViewCreated, which must happen before
     * onRequestPermissionsResult reads it.
     */
    private lateinit var permissionsRequestor: PermissionsRequestor

    private fun handleAndroidPermissions() {
        permissionsRequestor = PermissionsRequestor(this)
        permissionsRequestor.request(object : PermissionsRequestor.ResultListener {
            override fun permissionsGranted() {
                // The scene loads only when permissions are granted and the network is available;
                // otherwise the map view shows no scene.
                if(isNetworkAvailable())
                    loadMapScene()
            }

            override fun permissionsDenied() {
                // A denial is only logged; the map scene is not loaded.
                Timber.e("Permissions denied by user.")

            }
        })
    }

    private fun initializeHERESDK() {
        // Set your credentials for the HERE SDK.
        val accessKeyID = getString(com.calvenex.android.R.string.access_key_id)
        // Both credentials come from string resources and are passed to SDKOptions to create the
        // process-wide shared engine.
        val accessKeySecret = getString(com.calvenex.android.R.string.access_key_secret)
        val options = SDKOptions(accessKeyID, accessKeySecret)
        try {
            SDKNativeEngine.makeSharedInstance(requireActivity(), options)
        } catch (e: InstantiationErrorException) {
            // A failure is rethrown as an unchecked exception that carries the SDK error name.
            throw RuntimeException("Initialization of HERE SDK failed: " + e.error.name)
        }
    }

}
