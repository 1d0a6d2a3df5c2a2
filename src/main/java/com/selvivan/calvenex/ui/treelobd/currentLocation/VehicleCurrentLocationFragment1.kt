/*
 * Shows a vehicle's last reported position on a HERE MapViewLite map and can show that position's
 * street address. onCreate reads the vehicle identifiers from the arguments. onViewCreated then
 * sets up the map, requests permissions, creates the search engine and, when a network is
 * available, fetches OBD data. Repository results arrive on the main thread and are parsed into
 * latitude and langitude, which then drive the camera, the single marker and the reverse
 * geocoding. The map view's lifecycle calls are forwarded from the fragment's own lifecycle
 * methods.
 */
package com.selvivan.calvenex.ui.treelobd.currentLocation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.core.LanguageCode
import com.here.sdk.core.Point2D
import com.here.sdk.core.errors.InstantiationErrorException
import com.here.sdk.mapviewlite.MapImage
import com.here.sdk.mapviewlite.MapImageFactory
import com.here.sdk.mapviewlite.MapMarker
import com.here.sdk.mapviewlite.MapMarkerImageStyle
import com.here.sdk.mapviewlite.MapStyle
import com.here.sdk.mapviewlite.MapViewLite
import com.here.sdk.mapviewlite.PickMapItemsResult
import com.here.sdk.search.SearchCallback
import com.here.sdk.search.SearchEngine
import com.here.sdk.search.SearchOptions
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.ObdDataDetails
import com.selvivan.calvenex.exception.NoNetworkException
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType
import com.selvivan.calvenex.ui.treelobd.utilities.PermissionsRequestor
import com.selvivan.calvenex.ui.utility.Utility
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class VehicleCurrentLocationFragment1 : BaseFragment() {

    companion object {
        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"
        const val ARG_VEHICLE_OBD_ID = "vehicle_obd_id"
        const val ARG_DEVICE_TYPE = "device_type"
        const val ARG_VEHICLE_TYPE = "vehicle_type"

        /**
         * A null vehicleType is stored as a null string and read back as null in onCreate, which
         * makes displayMap pick the car icon.
         */
        fun newInstance(vehicleRegNo: String, vehicleOBDId: String, deviceType: String,vehicleType:String?): VehicleCurrentLocationFragment1 =
            VehicleCurrentLocationFragment1().apply {
                arguments = Bundle().apply {
                    putString(ARG_VEHICLE_REG_NO, vehicleRegNo)
                    putString(ARG_VEHICLE_OBD_ID, vehicleOBDId)
                    putString(ARG_DEVICE_TYPE, deviceType)
                    putString(ARG_VEHICLE_TYPE, vehicleType)
                }
            }
    }

    /**
     * Assigned in handleAndroidPermissions during onViewCreated; permission results are forwarded
     * to it.
     */
    lateinit var permissionsRequestor: PermissionsRequestor
    private var mapView: MapViewLite? = null
    /**
     * Created in onViewCreated; getAddressForCoordinates relies on it.
     */
    lateinit var searchEngine: SearchEngine
    @Inject
    lateinit var repository: CalvenexRepository
    private var vehicleObdId: String? = null
    private var vehicleRegNo: String? = null
    private var deviceType: String? = null
    private var vehicleType: String? = null
    private var connectedData: List<ObdDataDetails>? = null
    /**
     * Fallback position for the camera until OBD data with usable coordinates overwrites it.
     */
    private var latitude = 18.496252
    /**
     * Holds the longitude; it is always passed as the second GeoCoordinates argument.
     */
    private var langitude = 73.802118
    /**
     * Tracks markers added by displayMap so clearWaypointMapMarker can remove them from the scene
     * before a new one is drawn.
     */
    private val mapMarkerList = arrayListOf<MapMarker>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before getOBDData uses repository.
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
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_vehicle_current_location, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView = view.findViewById<View>(R.id.map_view) as MapViewLite
        mapView!!.onCreate(savedInstanceState)

        handleAndroidPermissions()
        try {
            searchEngine = SearchEngine()
        } catch (e: InstantiationErrorException) {
            // Rethrown as an unchecked exception, so a failed SearchEngine stops view creation
            // instead of leaving searchEngine unassigned.
            throw RuntimeException("Initialization of SearchEngine failed: " + e.error.name)
        }
        // Kept hidden until displayCurrentLocation receives at least one record.
        requireView().findViewById<TextView>(R.id.textViewUpdatedOn).visibility = View.GONE
        if (isNetworkAvailable()) {
            getOBDData()
        }
        setTapGestureHandler()
    }

    override fun onResume() {
        super.onResume()
        if (mapView != null) {
            mapView!!.onResume()
        }
    }

    override fun onPause() {
        if (mapView != null) {
            mapView!!.onPause()
        }
        super.onPause()
    }

    override fun onDestroyView() {
        if (mapView != null) {
            mapView!!.onDestroy()
        }
        super.onDestroyView()
    }

    // Show the vehicle's address when the map is tapped.
    private fun setTapGestureHandler() {
        mapView!!.gestures.setTapListener { touchPoint: Point2D ->
            pickMapMarker(touchPoint)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun displayCurrentLocation(obdData: List<ObdDataDetails>) {
        // An empty list changes nothing, so the previous coordinates and marker stay.
        if (obdData.isNotEmpty()) {
            connectedData = obdData
            if (requireView().findViewById<TextView>(R.id.textViewUpdatedOn) == null) {
                return
            }
            requireView().findViewById<TextView>(R.id.textViewUpdatedOn).visibility = View.VISIBLE
            // The timestamp comes from the first record only; later records are ignored.
            requireView().findViewById<TextView>(R.id.textViewUpdatedOn).text = "Updated on : " + Utility.convertUTCtoLocal(
                obdData[0].deviceDateTime!!
            )
            // Coordinates of "NaN" or an empty string skip the map update, but the timestamp above
            // is still shown. A trailing hemisphere letter is stripped first, so "18.49N" becomes
            // 18.49 and "73.80E" becomes 73.80.
            if (obdData[0].gpsLatitude!! != "NaN" && obdData[0].gpsLatitude!! != "") {
                latitude = if (obdData[0].gpsLatitude!!.contains("N")) {
                    obdData[0].gpsLatitude!!.replace("N", "").toDouble()
                } else {
                    obdData[0].gpsLatitude.toString().toDouble()
                }

                langitude = if (obdData[0].gpsLongitude!!.contains("E")) {
                    obdData[0].gpsLongitude!!.replace("E", "").toDouble()
                } else {
                    obdData[0].gpsLongitude.toString().toDouble()
                }
                displayMap()
            }
        }
    }

    private fun displayMap() {
        if (mapView != null) {
            // Zoom 14 gives a closer view than the zoom 7 set when the scene first loads.
            mapView!!.camera.target = GeoCoordinates(latitude, langitude)
            mapView!!.camera.zoomLevel = 14.0
            // Clearing first leaves exactly one marker on the map after each call.
            clearWaypointMapMarker()
            // Add a marker at the current location.
            val mapMarkerImageStyle = MapMarkerImageStyle()
            var mapImage: MapImage? = null
            // Any vehicleType other than the BIKE constant's string, including null, gets the car
            // image.
            mapImage = if (vehicleType == VehicleType.BIKE.toString()) {
                MapImageFactory.fromResource(requireContext().resources, R.drawable.ic_map_bike)
            } else {
                MapImageFactory.fromResource(requireContext().resources, R.drawable.ic_map_car)
            }
            val mapMarker =
                MapMarker(GeoCoordinates(latitude, langitude))
            mapMarker.addImage(mapImage!!, mapMarkerImageStyle)
            mapView!!.mapScene.addMapMarker(mapMarker)
            mapMarkerList.add(mapMarker)
        }
    }

    private fun clearWaypointMapMarker() {
        for (mapMarker in mapMarkerList) {
            mapView!!.mapScene.removeMapMarker(mapMarker)
        }
        mapMarkerList.clear()
    }

    // Perform a reverse geocoding search with the vehicle's position when map items are picked.
    private fun pickMapMarker(touchPoint: Point2D) {
        // Picks items within a 2-pixel radius of the tap. Any non-null result triggers geocoding
        // of the stored vehicle coordinates, not of the tapped point or the item picked.
        mapView!!.pickMapItems(touchPoint, 2f) { pickMapItemsResult: PickMapItemsResult? ->
            if (pickMapItemsResult == null) {
                return@pickMapItems
            }

            getAddressForCoordinates(
                GeoCoordinates(
                    latitude, langitude
                )
            )
        }
    }

    // Perform a reverse geocoding search (also known as reverse geocoding).
    private fun getAddressForCoordinates(geoCoordinates: GeoCoordinates) {
        // Requests British English results and at most one item.
        val searchOptions = SearchOptions(
            LanguageCode.EN_GB, 1
        )
        searchEngine.search(geoCoordinates, searchOptions, addressSearchCallback)
    }

    // Handle the results. Requires SearchEngine instance that was created for reverse geocoding.
    private val addressSearchCallback =
        SearchCallback { searchError, list ->
            if (searchError != null) {
                // The error itself is shown to the user, and the method returns before the result
                // list is read.
                showDialog("Address", "Error: $searchError")
                return@SearchCallback
            }

            // Only the first result's address text is shown.
            showDialog(
                "Vehicle Address:",
                list!![0].address.addressText
            )
        }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Delegates so the requestor's listener can call permissionsGranted or permissionsDenied.
        permissionsRequestor.onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun showDialog(title: String, message: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(title)
        builder.setMessage(message)
        builder.show()
    }

    private fun handleAndroidPermissions() {
        permissionsRequestor = PermissionsRequestor(activity)
        permissionsRequestor.request(object : PermissionsRequestor.ResultListener {
            override fun permissionsGranted() {
                if (isNetworkAvailable()) {
                    // The map scene is loaded only after permission is granted and a network is
                    // available.
                    loadMapScene()
                }
            }

            override fun permissionsDenied() {
                Timber.e("Permissions denied by user.")
            }
        })
    }

    private fun loadMapScene() {
        // Load a scene from the HERE SDK to render the map with a map style.
        mapView!!.mapScene.loadScene(MapStyle.NORMAL_DAY
        ) { errorCode ->
            if (errorCode == null) {
                mapView!!.camera.target = GeoCoordinates(latitude, langitude)
                mapView!!.camera.zoomLevel = 7.0
            }
        }
    }

    private fun getOBDData() {
        // The network call runs on the io scheduler, and results are delivered on the main thread,
        // because displayCurrentLocation touches views. Responses whose success flag is not true,
        // or whose data is null, are ignored.
        val disposable = repository
            .getObdDetails(vehicleObdId!!, deviceType!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ obdDetailsResponse ->
                if (obdDetailsResponse.success == true) {
                    obdDetailsResponse.data?.let { displayCurrentLocation(it) }
                }
            }, { throwable -> handleobdDetailsError(throwable) })
        // Adding to disposeBag ties the subscription's lifetime to the base fragment's disposal.
        disposeBag.add(disposable)
    }

    private fun handleobdDetailsError(throwable: Throwable) {
        // A lost connection is shown to the user; any other failure is only logged.
        if (throwable is NoNetworkException) {
            showNoConnectivityError()
        } else {
            Timber.e(throwable)
        }
    }
}
