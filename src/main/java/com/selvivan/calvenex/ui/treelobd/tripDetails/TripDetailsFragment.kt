/*
 * Shows a vehicle's trips in a list and, when one is tapped, draws that trip's route on a HERE
 * MapViewLite map and can replay its recorded GPS points one by one. onViewCreated prepares the
 * map, asks for permissions and loads the trips through the repository. A granted permission leads
 * to loadMapScene, which creates the routing engine. Tapping a row runs getTripRouteDetails, then
 * getDirection, which builds waypoints and asks the engine for a route, then showRouteOnMap, which
 * draws it. The polylines and markers that are drawn are tracked in lists so they can be removed
 * later, and playback is a chain of delayed steps on one Handler that shares routeData,
 * tripRouteDetails and noOfplayPoints with the play, pause and seek-bar controls.
 */
package com.selvivan.calvenex.ui.treelobd.tripDetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.core.GeoPolyline
import com.here.sdk.core.errors.InstantiationErrorException
import com.here.sdk.mapviewlite.MapImageFactory
import com.here.sdk.mapviewlite.MapMarker
import com.here.sdk.mapviewlite.MapMarkerImageStyle
import com.here.sdk.mapviewlite.MapPolyline
import com.here.sdk.mapviewlite.MapPolylineStyle
import com.here.sdk.mapviewlite.MapStyle
import com.here.sdk.mapviewlite.MapViewLite
import com.here.sdk.mapviewlite.Padding
import com.here.sdk.mapviewlite.PixelFormat
import com.here.sdk.routing.CarOptions
import com.here.sdk.routing.Route
import com.here.sdk.routing.RoutingEngine
import com.here.sdk.routing.Waypoint
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.TripDataDetails
import com.selvivan.calvenex.data.repository.remote.model.TripRouteData
import com.selvivan.calvenex.exception.NoNetworkException
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType
import com.selvivan.calvenex.ui.treelobd.utilities.PermissionsRequestor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Registers itself as the adapter's listener, so tapping a trip row calls onItemClick below.
 */
class TripDetailsFragment : BaseFragment(), TripDetailsAdapter.Listener {

    /**
     * Created anew on each onViewCreated; its grant callback is the only path that loads the map
     * scene.
     */
    private lateinit var permissionsRequestor: PermissionsRequestor

    /**
     * Stays null until loadMapScene succeeds; route calculations use a safe call, so while it is
     * null no route is requested.
     */
    private var routingEngine: RoutingEngine? = null
    private var vehicleObdId: String? = null
    private var vehicleRegNo:String?=null
    private var deviceType: String? = null
    private var vehicleType:String?=null
    var recyclerView: RecyclerView? = null
    private var startGeoCoordinates: GeoCoordinates? = null
    private var destinationGeoCoordinates: GeoCoordinates? = null
    private var mapView:MapViewLite?=null
    /**
     * GPS records of the selected trip, set in getDirection only when the fetched list is
     * non-empty; playback walks this list by index.
     */
    private var tripRouteDetails:List<TripRouteData>?=null
    private var tripDetailsData:List<TripDataDetails>?=null
    /**
     * Every polyline added to the scene is recorded here so clearRoute removes exactly what this
     * fragment drew.
     */
    private val mapPolylines = java.util.ArrayList<MapPolyline>()
    /**
     * Collects start, destination and playback markers alike, so one clear removes them all.
     */
    private val mapMarkerList = java.util.ArrayList<MapMarker>()
    /**
     * First route returned by the routing engine; the play button does nothing while it is null,
     * and the end of playback redraws it.
     */
    private var routeData:Route?=null
    /**
     * Index of the next record to show during playback; it survives a pause so play resumes where
     * it stopped, and it resets to 0 once it reaches the list size.
     */
    private var noOfplayPoints = 0
    /**
     * Playback steps are posted here; removing all of its callbacks both pauses playback and, in
     * onDestroy, stops it for good.
     */
    private var handler = Handler()

    @Inject
    lateinit var repository: CalvenexRepository

    companion object {
        const val ARG_VEHICLE_OBD_ID = "vehicle_obd_id"
        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"
        const val ARG_DEVICE_TYPE = "vehicle_device_type"
        const val ARG_VEHICLE_TYPE = "vehicle_type"

        /**
         * Packs the four values under the ARG_ keys that onCreate reads back; vehicleType may be
         * null.
         */
        fun newInstance(vehicleRegNo: String, vehicleOBDId: String, deviceType: String, vehicleType: String?): TripDetailsFragment {
            val tripDetailsFragment = TripDetailsFragment()
            val args = Bundle()
            args.putString(ARG_VEHICLE_REG_NO, vehicleRegNo)
            args.putString(ARG_VEHICLE_OBD_ID, vehicleOBDId)
            args.putString(ARG_DEVICE_TYPE, deviceType)
            args.putString(ARG_VEHICLE_TYPE, vehicleType)
            tripDetailsFragment.arguments = args
            return tripDetailsFragment
        }
    }

    /**
     * Swaps the list for the map card, then requests the route for the tapped trip; a trailing Z
     * is removed from both timestamps before they go to the repository, and each !! throws if the
     * row lacks that field.
     */
    override fun onItemClick(tripDataDetails: TripDataDetails, position: Int) {
        if (isNetworkAvailable()){
            recyclerView!!.visibility=View.GONE
            requireView().findViewById<MapViewLite>(R.id.here_map_trip).visibility=View.VISIBLE
            requireView().findViewById<CardView>(R.id.cardViewTripMap).visibility=View.VISIBLE
            getTripRouteDetails(tripDataDetails.tripStartTime!!.replace("Z",""), tripDataDetails.tripEndTime!!.replace("Z",""),
                tripDataDetails.startLat!!, tripDataDetails.startLong!!, tripDataDetails.endLat!!, tripDataDetails.endLong!!)
        }else{
            showSnackBarMsg(getString(R.string.no_connectivity))
        }

    }

    /**
     * Injection has to run before any repository use; requireArguments throws if the fragment was
     * not built through newInstance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
        vehicleObdId = requireArguments().getString(ARG_VEHICLE_OBD_ID)
        vehicleRegNo = requireArguments().getString(ARG_VEHICLE_REG_NO)
        deviceType = requireArguments().getString(ARG_DEVICE_TYPE)
        vehicleType = requireArguments().getString(ARG_VEHICLE_TYPE)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null root means the layout root's own layout parameters are not
        // resolved against the container.
        return inflater.inflate(R.layout.fragment_trip_details, null)
    }

    /**
     * Drops any pending playback step so no posted runnable touches views after the fragment is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The map view gets its lifecycle from this method and from onPause and onResume, and it is
     * destroyed before the fragment's view is torn down.
     */
    override fun onDestroyView() {
        mapView?.onDestroy()
        super.onDestroyView()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Order matters here: the map must get onCreate before permissions are requested, because
        // the grant callback loads a scene into it, and the list must have its adapter before
        // getTripDetails fills it.
        super.onViewCreated(view, savedInstanceState)
        mapView = view.findViewById<View>(com.calvenex.android.R.id.here_map_trip) as MapViewLite
        mapView!!.onCreate(savedInstanceState)
        handleAndroidPermissions()
        displayTripDetails()
        if (isNetworkAvailable()){
            getTripDetails()
        }
        else{
            showNoConnectivityError()
        }

        // Play has no effect until a route has been calculated for a selected trip.
        requireView().findViewById<FloatingActionButton>(R.id.fabStartRoutePlay).setOnClickListener {
            if(routeData != null) {
                startPlayBack()
            }
        }
        // Pausing only removes the pending step and leaves noOfplayPoints as it is, so the next
        // play continues from the same record.
        requireView().findViewById<FloatingActionButton>(R.id.fabStartRoutePause).setOnClickListener {
            handler.removeCallbacksAndMessages(null)
            requireView().findViewById<FloatingActionButton>(R.id.fabStartRoutePlay)?.visibility = View.VISIBLE
            requireView().findViewById<FloatingActionButton>(R.id.fabStartRoutePause)?.visibility = View.GONE
        }
        // The seek bar's progress selects the playback delay; the label is refreshed on every
        // change and once at setup, but a running playback keeps the delay it started with.
        requireView().findViewById<SeekBar>(R.id.seekBarRoute)?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                displayRoutePlayInterval()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        displayRoutePlayInterval()
    }


    /**
     * On grant the map scene is loaded, which also creates the routing engine; on denial only a
     * log line is written and routes are never calculated.
     */
    private fun handleAndroidPermissions() {
        permissionsRequestor = PermissionsRequestor(activity)
        permissionsRequestor.request(object : PermissionsRequestor.ResultListener {
            override fun permissionsGranted() {
                loadMapScene()
            }

            override fun permissionsDenied() {
                Timber.e("Permissions denied by user.")
            }
        })
    }

    /**
     * Fills the trip list, not the map: a non-zero size replaces the empty adapter from
     * displayTripDetails with one built on the fetched trips, and a zero size shows a message
     * instead.
     */
    private fun displayMap() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility= View.GONE
        if (tripDetailsData?.size != 0) {
            recyclerView?.adapter = TripDetailsAdapter(tripDetailsData!!, this)
        } else {
            showSnackBarMsg(getString(R.string.no_trip_available))
        }
    }

    private fun getTripDetails() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility= View.VISIBLE

        // Runs the fetch on the IO scheduler and delivers on the main thread; the subscription is
        // kept in disposeBag and any error goes to handleOBDDetailsError.
        disposeBag.add(repository.getTripDetails(vehicleObdId!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            tripDetailsData = it
            displayMap()
        }, {
            handleOBDDetailsError(it)
        }))
    }


    @SuppressLint("RestrictedApi")
    private fun getTripRouteDetails(tripStartDateTime: String, tripEndDateTime: String, startLat: String, startLong: String, endLat: String, endLong: String) {

        //show Progressbar and disable background touch input for the duration of the process
        requireView().findViewById<ProgressBar>(R.id.progressBarMap).visibility = View.VISIBLE
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches; the no-engine, routing-error,
        // drawn-route and fetch-error paths clear it again.
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        // The playback controls stay hidden while the route loads; getDirection shows them again
        // only when the trip has GPS records.
        requireView().findViewById<FloatingActionButton>(R.id.fabStartRoutePlay)?.visibility = View.GONE
        requireView().findViewById<FloatingActionButton>(R.id.fabStartRoutePause)?.visibility = View.GONE
        requireView().findViewById<SeekBar>(R.id.seekBarRoute)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txtTripRoutePlayInterval)?.visibility = View.GONE

        // The !! on vehicleObdId and deviceType throws if either argument was missing from the
        // bundle.
        disposeBag.add(repository.getTripRouteDetails( vehicleObdId!!, tripStartDateTime, tripEndDateTime,deviceType!!).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({

            getDirection(it, startLat,startLong,endLat,endLong)

        }, {
            handleOBDDetailsError(it)
        }))
    }

    /**
     * Removes only polylines recorded in mapPolylines, then empties the list so a second call does
     * nothing.
     */
    private fun clearRoute() {
        for (mapPolyline in mapPolylines) {
            mapView!!.mapScene.removeMapPolyline(mapPolyline)
        }
        mapPolylines.clear()
    }

    /**
     * Also called on each playback step, so the vehicle marker from the previous step disappears
     * before the next one is drawn.
     */
    private fun clearWaypointMapMarker() {
        for (mapMarker in mapMarkerList) {
            mapView!!.mapScene.removeMapMarker(mapMarker)
        }
        mapMarkerList.clear()
    }

    @SuppressLint("RestrictedApi")
    private fun getDirection(tripRoute: List<TripRouteData>, startLat: String, startLong: String, endLat: String, endLong: String) {
        clearMap()
        if (tripRoute.isNotEmpty()) {
            var startPoint: Waypoint
            var destination: Waypoint
            val wayPoints = java.util.ArrayList<Waypoint>()
            requireView().findViewById<FloatingActionButton>(R.id.fabStartRoutePlay)?.visibility = View.VISIBLE
            requireView().findViewById<FloatingActionButton>(R.id.fabStartRoutePause)?.visibility = View.GONE
            requireView().findViewById<SeekBar>(R.id.seekBarRoute)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txtTripRoutePlayInterval)?.visibility = View.VISIBLE
            var i = 0
            var currentGpsLat = ""

            val tripRouteSize = tripRoute.size
            tripRouteDetails = tripRoute
            startGeoCoordinates = GeoCoordinates(tripRoute[0].gpsLatitude!!.toDouble(), tripRoute[0].gpsLongitude!!.toDouble())
            destinationGeoCoordinates = GeoCoordinates(tripRoute[tripRouteSize - 1].gpsLatitude!!.toDouble(), tripRoute[tripRouteSize - 1].gpsLongitude!!.toDouble())
            startPoint = Waypoint(startGeoCoordinates!!)
            destination = Waypoint(destinationGeoCoordinates!!)
            wayPoints.add(startPoint)

            // intermediate waypoints are capped; consecutive points with the same latitude are skipped
            for (data in tripRoute) {
                // i counts the points added and is checked before each record, so the loop ends
                // once 131 have been added; with start and destination the list then holds at most
                // 133 waypoints.
                if (i > 130) {
                    break
                }
                // Records whose latitude string has four characters or fewer are skipped and do
                // not count toward the cap.
                if (data.gpsLatitude!!.length > 4) {
                    val gpsLatitude = data.gpsLatitude!!
                    val gpsLongitude = data.gpsLongitude!!
                    // Only latitude is compared, so a record is dropped when its latitude equals
                    // the last kept one even if its longitude changed; for latitudes 12.3456,
                    // 12.3456 and 12.3457 the first and third are kept.
                    if (currentGpsLat != gpsLatitude) {
                        i++
                        try {
                            // A value that fails to parse is printed and skipped, but i has
                            // already been incremented, so it still counts toward the cap.
                            wayPoints.add(Waypoint(GeoCoordinates(gpsLatitude.toDouble(), gpsLongitude.toDouble())))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        currentGpsLat = gpsLatitude
                    }
                }
            }
            wayPoints.add(destination)

            val bundle = java.util.ArrayList(wayPoints)
            // routingEngine stays null until the map scene has loaded and permissions were
            // granted; until then no route is requested and the progress bar and touch block set
            // in getTripRouteDetails are cleared here instead.
            if (routingEngine == null) {
                requireView().findViewById<ProgressBar>(R.id.progressBarMap).visibility = View.GONE
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
            // Only the first of the returned routes is used; on success, hiding the progress bar
            // and lifting the touch block are left to showRouteOnMap.
            routingEngine?.calculateRoute(bundle, CarOptions()) { routingError, routes ->
            if (routingError == null) {
                routeData = routes!![0]
                showRouteOnMap(routeData!!)
            } else {
                requireView().findViewById<ProgressBar>(R.id.progressBarMap).visibility = View.GONE
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                showDialog("Error while calculating a route:", routingError.toString())
            }
        }
        }
        else{
            // With no GPS records the progress bar and touch block are cleared before routing
            // starts, so the two-point route is calculated without blocking the screen.
            requireView().findViewById<ProgressBar>(R.id.progressBarMap).visibility = View.GONE
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

            startGeoCoordinates= GeoCoordinates(startLat.toDouble(),startLong.toDouble())
            destinationGeoCoordinates= GeoCoordinates(endLat.toDouble(),endLong.toDouble())
            val startPoint = Waypoint(startGeoCoordinates!!)
            val destinationPoint = Waypoint(destinationGeoCoordinates!!)
            val wayPoints = java.util.ArrayList<Waypoint>()
            wayPoints.add(startPoint)
            wayPoints.add(destinationPoint)
            val bundle = java.util.ArrayList(wayPoints)
            routingEngine?.calculateRoute(bundle, CarOptions()) { routingError, routes ->
                if (routingError == null) {
                    routeData = routes!![0]
                    showRouteOnMap(routeData!!)
                } else {
                    requireView().findViewById<ProgressBar>(R.id.progressBarMap).visibility = View.GONE
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    showDialog("Error while calculating a route:", routingError.toString())
                }
            }
        }
    }

    /**
     * Also resets both endpoints to null, so showRouteOnMap depends on getDirection setting them
     * again before a route arrives.
     */
    private fun clearMap() {
        clearWaypointMapMarker()
        clearRoute()
        startGeoCoordinates = null
        destinationGeoCoordinates = null
    }

    /**
     * Draws the route line, a red-dot marker at the start and a vehicle icon at the destination,
     * then fits the camera to the route's bounding box with 15-pixel padding on each side; the end
     * of playback calls it again to restore the full-route view.
     */
    private fun showRouteOnMap(route: Route) {
        try {
            val routeGeoPolyline = GeoPolyline(route.polyline)
            val routeMapPolylineStyle = MapPolylineStyle()
            routeMapPolylineStyle.setColor(0x6FCFF9, PixelFormat.RGBA_8888)
            routeMapPolylineStyle.widthInPixels = 5.0
            val routeMapPolyline = MapPolyline(routeGeoPolyline, routeMapPolylineStyle)
            mapView!!.mapScene.addMapPolyline(routeMapPolyline)
            mapPolylines.add(routeMapPolyline)
            addCircleMapMarker(startGeoCoordinates!!, R.drawable.red_dot)
            // Any vehicleType other than the BIKE enum's string, including null, gets the car
            // icon.
            if (vehicleType==VehicleType.BIKE.toString()){
                addCircleMapMarker(destinationGeoCoordinates!!,R.drawable.ic_map_bike)
            }
            else{
                addCircleMapMarker(destinationGeoCoordinates!!,R.drawable.ic_map_car)
            }
            val cameraUpdate = mapView!!.camera.calculateEnclosingCameraUpdate(route.boundingBox, Padding(15f, 15f, 15f, 15f))
            mapView!!.camera.updateCamera(cameraUpdate)
            requireView().findViewById<ProgressBar>(R.id.progressBarMap).visibility = View.GONE
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } catch (e: InstantiationErrorException) {
            // This hides progressBarMap and clears FLAG_NOT_TOUCHABLE, so the touch block set
            // before routing is lifted on this exit too.
            requireView().findViewById<ProgressBar>(R.id.progressBarMap)?.visibility= View.GONE
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            return
        }

    }

    @SuppressLint("LogNotTimber")
    private fun loadMapScene() {
        // Called only from the permission grant callback; after the scene loads it centres the
        // camera on fixed coordinates at zoom 12 and creates the routing engine, which is what
        // enables route calculation.
        mapView!!.mapScene.loadScene(MapStyle.NORMAL_DAY) { errorCode ->
            if (errorCode == null) {
                mapView!!.camera.target= GeoCoordinates(18.50717, 73.850514)
                mapView!!.camera.setZoomLevel(12.0)
                try {
                    // If construction throws, routingEngine stays null and getDirection only
                    // clears the progress state without routing.
                    routingEngine = RoutingEngine()
                } catch (e: Exception) {
                    RuntimeException("Initialization of RoutingEngine failed: $e")
                }
            } else {
                Log.d("TripDetailsFragment", "onLoadScene failed: $errorCode")
            }
        }
    }
/**
 * Each marker is added to mapMarkerList as well as to the scene, which is what lets
 * clearWaypointMapMarker find it later.
 */
private fun addCircleMapMarker(geoCoordinates: GeoCoordinates, resourceId: Int) {
    val mapImage = MapImageFactory.fromResource(requireContext().resources, resourceId)
    val mapMarker = MapMarker(geoCoordinates)
    val mapMarkerImageStyle = MapMarkerImageStyle()
    mapMarker.addImage(mapImage, mapMarkerImageStyle)
    mapView!!.mapScene.addMapMarker(mapMarker)
    mapMarkerList.add(mapMarker)
}

    /**
     * Shared by both repository calls: it hides the map progress bar, lifts the touch block, shows
     * the connectivity error for NoNetworkException and only logs every other error.
     */
    private fun handleOBDDetailsError(throwable: Throwable) {
        requireView().findViewById<ProgressBar>(R.id.progressBarMap).visibility = View.GONE
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        if (throwable is NoNetworkException) {
            showNoConnectivityError()
        } else {
            Timber.e(throwable)
        }
    }

    /**
     * Shows the title and message with no buttons.
     */
    private fun showDialog(title: String, message: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(title)
        builder.setMessage(message)
        builder.show()
    }

    private fun displayTripDetails() {
        // Reads the fragment's view, which is already set when onViewCreated calls this, and
        // attaches an empty adapter that displayMap later replaces with one holding the fetched
        // trips.
        recyclerView = view?.findViewById(com.calvenex.android.R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.adapter= TripDetailsAdapter(listOf(),this)
    }

    @SuppressLint("RestrictedApi")
    private fun startPlayBack() {
        if (!tripRouteDetails.isNullOrEmpty()) {
                if (noOfplayPoints >= tripRouteDetails!!.size) {
                    noOfplayPoints = 0
                }
                requireView().findViewById<FloatingActionButton>(R.id.fabStartRoutePlay)?.visibility = View.GONE
                requireView().findViewById<FloatingActionButton>(R.id.fabStartRoutePause)?.visibility = View.VISIBLE
                val routeTimer = getRouteTimeInSec(requireView().findViewById<SeekBar>(R.id.seekBarRoute)?.progress)
                changePlayPoints(routeTimer)
        }

    }

    /**
     * Returns milliseconds: progress 1 to 5 maps to 1000 to 5000 ms, and any other value,
     * including 0 or null, gives 2000 ms.
     */
    private fun getRouteTimeInSec(progress: Int?): Long {
        return when (progress) {
            1 -> {
                1000
            }
            2 -> {
                2000
            }
            3 -> {
                3000
            }
            4 -> {
                4000
            }
            5 -> {
                5000
            }
            else -> {
                2000
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun displayRoutePlayInterval() {
        // Shows the raw progress value, so progress 3 reads "3 sec".
        requireView().findViewById<TextView>(R.id.txtTripRoutePlayInterval).text = requireView().findViewById<SeekBar>(R.id.seekBarRoute)?.progress.toString() + " sec"
    }

    @SuppressLint("RestrictedApi")
    private fun changePlayPoints(routeTimer: Long) {
        // When playback finishes, the index resets to 0 and the play button returns; with a route
        // and at least two records, the full route view is redrawn.
        if (noOfplayPoints >= tripRouteDetails!!.size) {
            noOfplayPoints = 0
            handler.removeCallbacksAndMessages(null)
            requireView().findViewById<FloatingActionButton>(R.id.fabStartRoutePlay)?.visibility = View.VISIBLE
            requireView().findViewById<FloatingActionButton>(R.id.fabStartRoutePause)?.visibility = View.GONE
            if(routeData != null && tripRouteDetails!!.size>=2) {
                showRouteOnMap(routeData!!)
            }
            return
        } else {
            handler.postDelayed({
                clearWaypointMapMarker()
                // A literal N or E in the stored coordinate is removed before parsing.
                val latitude = tripRouteDetails!![noOfplayPoints].gpsLatitude!!.replace("N", "").toDouble()
                val longitude = tripRouteDetails!![noOfplayPoints].gpsLongitude!!.replace("E", "").toDouble()
                val startGeoPoint = GeoCoordinates(latitude, longitude)
                mapView!!.camera.target= startGeoPoint
                if (vehicleType==VehicleType.BIKE.toString()){
                    addCircleMapMarker(startGeoPoint,R.drawable.ic_map_bike)
                }
                else{
                    addCircleMapMarker(startGeoPoint,R.drawable.ic_map_car)
                }
                noOfplayPoints++
                changePlayPoints(routeTimer)
            }, routeTimer)
        }
    }
}
