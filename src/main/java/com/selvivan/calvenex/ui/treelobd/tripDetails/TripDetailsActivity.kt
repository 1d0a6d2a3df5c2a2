/*
 * Shows a vehicle's trips in a list and, when one is picked, fetches its recorded GPS points, asks
 * the HERE routing engine for a car route through a thinned set of them, draws that route, and can
 * replay the points one at a time. onCreate reads the intent extras and calls initilizeView, which
 * asks for permissions (granting them loads the map scene and creates the RoutingEngine) and
 * fetches the trip list. A list click hides the list, shows the map and calls getTripRouteDetails,
 * whose result goes to getDirection and then showRouteOnMap. routeData and tripRouteDetails feed
 * playback, and mapPolylines and mapMarkerList record what was drawn so the clear methods can
 * remove it. Playback ticks run on a main-thread Handler and stop when all of its callbacks are
 * removed.
 */
package com.selvivan.calvenex.ui.treelobd.tripDetails

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.here.sdk.core.GeoCoordinates
import com.here.sdk.core.GeoPolyline
import com.here.sdk.core.errors.InstantiationErrorException
import com.here.sdk.mapviewlite.MapImageFactory
import com.here.sdk.mapviewlite.MapMarker
import com.here.sdk.mapviewlite.MapMarkerImageStyle
import com.here.sdk.mapviewlite.MapPolyline
import com.here.sdk.mapviewlite.MapPolylineStyle
import com.here.sdk.mapviewlite.MapScene
import com.here.sdk.mapviewlite.MapStyle
import com.here.sdk.mapviewlite.MapViewLite
import com.here.sdk.mapviewlite.Padding
import com.here.sdk.mapviewlite.PixelFormat
import com.here.sdk.routing.CarOptions
import com.here.sdk.routing.Route
import com.here.sdk.routing.RoutingEngine
import com.here.sdk.routing.Waypoint
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.TripDataDetails
import com.selvivan.calvenex.data.repository.remote.model.TripRouteData
import com.selvivan.calvenex.exception.NoNetworkException
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType
import com.selvivan.calvenex.ui.treelobd.utilities.PermissionsRequestor
import com.selvivan.calvenex.ui.utility.Utility

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_trip_details.*

import timber.log.Timber

class TripDetailsActivity : BaseActivity(), TripDetailsAdapter.Listener {

    @Inject
    lateinit var repository: CalvenexRepository

    @Inject
    lateinit var appPreferences: AppPreferences
    /**
     * Created in handleAndroidPermissions; its granted callback is the only caller of
     * loadMapScene.
     */
    private lateinit var permissionsRequestor: PermissionsRequestor
    private var mapView: MapViewLite? = null
    /**
     * Stays null until the map scene loads and construction succeeds; every route request uses a
     * safe call, so while it is null no route is calculated.
     */
    private var routingEngine: RoutingEngine? = null

    private var vehicleObdId: String? = null
    private var vehicleRegNo: String? = null
    private var vehicleType: String? = null
    private var deviceType: String? = null
    private var vehicleServerId: String? = null
    private var tripDateTime: String? = null

    /**
     * Trip list from the repository, shown by displayMap through TripDetailsAdapter.
     */
    private var tripDetailsData: List<TripDataDetails>? = null
    private var startGeoCoordinates: GeoCoordinates? = null
    private var destinationGeoCoordinates: GeoCoordinates? = null
    /**
     * Set only when routing succeeds; the play button does nothing while it is null.
     */
    private var routeData: Route? = null
    /**
     * Raw points of the selected trip; playback walks this list by noOfplayPoints.
     */
    private var tripRouteDetails: List<TripRouteData>? = null

    /**
     * Index of the next point playback will show; pausing keeps it, so playing again resumes from
     * there, and clearRoute resets it to 0.
     */
    private var noOfplayPoints: Int = 0

    private var disposeBag = CompositeDisposable()
    /**
     * Every polyline added to the scene is recorded here so clearRoute can remove it again.
     */
    private val mapPolylines: MutableList<MapPolyline> = java.util.ArrayList()
    /**
     * Every marker added by addCircleMapMarker is recorded here so clearWaypointMapMarker can
     * remove it.
     */
    private var mapMarkerList = ArrayList<MapMarker>()
    /**
     * Bound to the main looper, so playback ticks may touch views and the map;
     * removeCallbacksAndMessages(null) cancels any pending tick.
     */
    private var handler = Handler(Looper.getMainLooper())

    companion object {

        const val ARG_VEHICLE_OBD_ID = "vehicle_obd_id"
        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"
        const val ARG_DEVICE_TYPE = "vehicle_device_type"
        const val ARG_VEHICLE_TYPE = "vehicle_type"
        const val ARG_VEHICLE_SERVERID = "vehicle_server_id"
        const val ARG_TRIP_DATE_TIME = "trip_date_time"

        // Packs the six values under the ARG_ keys that onCreate reads back; any of them may be
        // null.
        fun startActivity(
            activity: Activity,
            vehicleRegNo: String?,
            vehicleOBDId: String?,
            deviceType: String?,
            vehicleType: String?,
            vehicleServerId: String?,
            dateTime: String?
        ) {
            val intent = Intent(activity, TripDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putString(ARG_VEHICLE_REG_NO, vehicleRegNo)
            bundle.putString(ARG_VEHICLE_OBD_ID, vehicleOBDId)
            bundle.putString(ARG_DEVICE_TYPE, deviceType)
            bundle.putString(ARG_VEHICLE_TYPE, vehicleType)
            bundle.putString(ARG_VEHICLE_SERVERID, vehicleServerId)
            bundle.putString(ARG_TRIP_DATE_TIME, dateTime)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }

    }

    override fun getCoordinatorLayout(): ViewGroup = findViewById(android.R.id.content)

    override fun onBluetoothEnabled() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_details)

        activityComponent.inject(this)

        vehicleObdId = intent.getStringExtra(ARG_VEHICLE_OBD_ID)
        vehicleRegNo = intent.getStringExtra(ARG_VEHICLE_REG_NO)
        vehicleType = intent.getStringExtra(ARG_VEHICLE_TYPE)
        deviceType = intent.getStringExtra(ARG_DEVICE_TYPE)
        vehicleServerId = intent.getStringExtra(ARG_VEHICLE_SERVERID)
        tripDateTime = intent.getStringExtra(ARG_TRIP_DATE_TIME)

        setSupportActionBar(toolbar)
        toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "Trip - $vehicleRegNo"

        mapView = here_map_trip as MapViewLite
        // The MapViewLite lifecycle is forwarded here and in onResume, onPause and onDestroy.
        mapView!!.onCreate(savedInstanceState)
        initilizeView()

    }


    private fun initilizeView() {

        handleAndroidPermissions()
        // Binds an empty adapter first, so the list exists before the trip data arrives.
        displayTripDetails()

        if (isNetworkAvailable()) {
            getTripDetails()
        } else {
            showNoConnectivityError()
        }

        fabStartRoutePlay.setOnClickListener {
            if (routeData != null) {
                startPlayBack()
            }
        }

        fabStartRoutePause.setOnClickListener {
            // Pause cancels the pending tick without resetting noOfplayPoints.
            handler.removeCallbacksAndMessages(null)
            fabStartRoutePlay?.visibility = View.VISIBLE
            fabStartRoutePause?.visibility = View.GONE
        }

        seekBarRoute?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Updates only the label; a running playback keeps the interval it was started
                // with, because changePlayPoints passes it along unchanged.
                displayRoutePlayInterval()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit

        })

        // Shows the starting seek bar value before the user has touched it.
        displayRoutePlayInterval()
    }

    private fun handleAndroidPermissions() {
        permissionsRequestor = PermissionsRequestor(this)
        permissionsRequestor.request(object : PermissionsRequestor.ResultListener {
            override fun permissionsGranted() {
                loadMapScene()
            }

            override fun permissionsDenied() {
                Timber.e("Permissions denied by user.")
            }
        })
    }

    private fun displayTripDetails() {

        recyclerView?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = TripDetailsAdapter(emptyList(), this)

    }

    /**
     * Runs when the trip list arrives. An empty list shows the no-trip message; otherwise the list
     * is rebound to a new adapter built from the data.
     */
    private fun displayMap() {
        progressBar.visibility = View.GONE
        if (tripDetailsData != null && tripDetailsData!!.isEmpty()) {
            showErrorMsg(getString(R.string.no_trip_available))
        } else if (tripDetailsData == null || tripDetailsData!!.isNotEmpty()) {
            recyclerView?.adapter = TripDetailsAdapter(
                tripDetailsData!!, this
            )
        }

    }

    /**
     * Load a scene from the HERE SDK to render the map with a map style.
     */
    @SuppressLint("LogNotTimber")
    private fun loadMapScene() {

        // The camera is placed and the RoutingEngine created only when the scene loads with no
        // error code; otherwise neither happens and routes cannot be calculated.
        mapView!!.mapScene.loadScene(MapStyle.NORMAL_DAY) { errorCode: MapScene.ErrorCode? ->
            if (errorCode == null) {
                mapView!!.camera.target = GeoCoordinates(18.50717, 73.850514)
                mapView!!.camera.zoomLevel = 12.0

                try {
                    routingEngine = RoutingEngine()
                } catch (e: Exception) {
                    RuntimeException("Initialization of RoutingEngine failed: $e")
                }
            } else {
                Log.d("TripDetailsFragment", "onLoadScene failed: $errorCode")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun displayRoutePlayInterval() {
        txtTripRoutePlayInterval.text = "${seekBarRoute?.progress} sec"
    }

    /**
     * Removes markers and polylines, cancels playback and rewinds it to the first point; the start
     * and destination coordinates are kept.
     */
    private fun clearRoute() {
        clearWaypointMapMarker()
        for (mapPolyline in mapPolylines) {
            mapView!!.mapScene.removeMapPolyline(mapPolyline)
        }
        handler.removeCallbacksAndMessages(null)
        noOfplayPoints = 0
        mapPolylines.clear()
    }


    /**
     * Also forgets the start and destination coordinates, so getDirection can set them fresh for
     * the new trip.
     */
    private fun clearMap() {
        clearWaypointMapMarker()
        clearRoute()
        startGeoCoordinates = null
        destinationGeoCoordinates = null
    }


    private fun clearWaypointMapMarker() {

        for (mapMarker in mapMarkerList) {
            mapView!!.mapScene.removeMapMarker(mapMarker)
        }
        mapMarkerList.clear()
    }

    /**
     * Builds waypoints from the fetched points and requests a car route. With points, the start is
     * the first point, the destination the last, and thinned points go between; with none, only
     * the trip's own start and end strings are used.
     */
    @SuppressLint("RestrictedApi")
    private fun getDirection(
        tripRouteData: List<TripRouteData>,
        startLat: String,
        startLong: String,
        endLat: String,
        endLong: String
    ) {

        // Drops whatever the previous trip drew before anything new is added.
        clearMap()

        if (tripRouteData.isNotEmpty()) {

            fabStartRoutePlay?.visibility = View.VISIBLE
            fabStartRoutePause?.visibility = View.GONE
            seekBarRoute?.visibility = View.VISIBLE
            txtTripRoutePlayInterval?.visibility = View.VISIBLE

            val noOfPoints = tripRouteData.size
            val startWaypoints = mutableListOf<Waypoint>()

            tripRouteDetails = tripRouteData

            startGeoCoordinates = GeoCoordinates(
                tripRouteData[0].gpsLatitude!!.toDouble(),
                tripRouteData[0].gpsLongitude!!.toDouble()
            )

            destinationGeoCoordinates = GeoCoordinates(
                tripRouteData[noOfPoints - 1].gpsLatitude!!.toDouble(),
                tripRouteData[noOfPoints - 1].gpsLongitude!!.toDouble()
            )

            startWaypoints.add(Waypoint(startGeoCoordinates!!))
            val destinationWayPoint = Waypoint(destinationGeoCoordinates!!)

            // Intermediate waypoints: at most 131 points, skipping repeated latitudes
            var index = 0
            var strLatitude = ""
            tripRouteData.forEach {
                // Returning from the lambda only skips that element, so the loop still visits the
                // rest of the list but adds nothing once index passes 130.
                if (index > 130) return@forEach

                // Latitude strings of four characters or fewer are skipped.
                if (it.gpsLatitude!!.length > 4) {
                    val latitude = it.gpsLatitude!!
                    val longitude = it.gpsLongitude!!
                    // Compares against the last accepted latitude, so only consecutive repeats
                    // drop out: for latitudes "1.2345", "1.2345", "1.2346" the second is skipped.
                    // index grows before parsing, so a point that fails to parse still counts
                    // toward the limit.
                    if (strLatitude != latitude) {
                        index++
                        try {
                            val carCoordinates = GeoCoordinates(latitude.toDouble(), longitude.toDouble())
                            startWaypoints.add(Waypoint(carCoordinates))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        strLatitude = latitude
                    }
                }
            }

            // The destination is appended last, after the thinned points, so the route ends at the
            // final recorded point.
            startWaypoints.add(destinationWayPoint)

            val pointsString = java.util.ArrayList(startWaypoints)
            // If routingEngine is still null because the map scene has not loaded, no route is
            // requested, and the progress bar and touch block set by getTripRouteDetails are
            // removed.
            if (routingEngine == null) {
                progressBarMap.visibility = View.GONE
                window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
            routingEngine?.calculateRoute(pointsString, CarOptions()) { routingError, routeList ->

                if (routingError == null) {

                    // Only the first route returned is kept and drawn.
                    val route = routeList!![0]
                    routeData = route
                    showRouteOnMap(route)

                } else {

                    progressBarMap.visibility = View.GONE
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                    showDialog(
                        "Error while calculating a route:",
                        routingError.toString()
                    )
                }
            }
        } else {

            // In this branch the loading state is removed before routing starts, so the map stays
            // usable while the route is calculated.
            progressBarMap.visibility = View.GONE
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

            startGeoCoordinates = GeoCoordinates(startLat.toDouble(), startLong.toDouble())
            destinationGeoCoordinates = GeoCoordinates(endLat.toDouble(), endLong.toDouble())

            val startWaypoint = Waypoint(startGeoCoordinates!!)
            val destinationWayPoint = Waypoint(destinationGeoCoordinates!!)
            val waypoints = mutableListOf<Waypoint>()
            waypoints.add(startWaypoint)
            waypoints.add(destinationWayPoint)

            val pointsString = java.util.ArrayList(waypoints)
            routingEngine?.calculateRoute(pointsString, CarOptions()) { routingError, routeList ->

                if (routingError == null) {

                    val route = routeList!![0]
                    routeData = route
                    showRouteOnMap(route)

                } else {
                    progressBarMap.visibility = View.GONE
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                    showDialog(
                        "Error while calculating a route:",
                        routingError.toString()
                    )
                }
            }

        }
    }

    /**
     * Draws the route polyline, puts a dot marker at the start and a vehicle icon at the
     * destination, fits the camera to the route's bounding box, and then ends the loading state.
     * Playback calls it again at the end of a run to redraw the full route.
     */
    private fun showRouteOnMap(route: Route) {

        val route_polyline: GeoPolyline = try {
            GeoPolyline(route.polyline)
        } catch (e: InstantiationErrorException) {
            progressBar?.visibility = View.GONE
            // Returns before anything is drawn or the camera moves.
            return
        }

        val mapPolylineStyle = MapPolylineStyle()
        mapPolylineStyle.setColor(0x6FCFF9L, PixelFormat.RGBA_8888)
        mapPolylineStyle.widthInPixels = 5.0

        val routeMapPolyline = MapPolyline(route_polyline, mapPolylineStyle)

        mapView!!.mapScene.addMapPolyline(routeMapPolyline)
        mapPolylines.add(routeMapPolyline)

        addCircleMapMarker(startGeoCoordinates!!, R.drawable.red_dot)
        // Compares against the enum's toString(), so vehicleType must hold that exact text to get
        // the bike icon; any other value, null included, gets the car icon.
        if (vehicleType == VehicleType.BIKE.toString()) {
            addCircleMapMarker(destinationGeoCoordinates!!, R.drawable.ic_map_bike)
        } else {
            addCircleMapMarker(destinationGeoCoordinates!!, R.drawable.ic_map_car)
        }

        val boundingBox = route.boundingBox

        // Fits the whole route inside the view, leaving 15 pixels on each side.
        val cameraUpdate = mapView!!.camera.calculateEnclosingCameraUpdate(
            boundingBox,
            Padding(15F, 15F, 15F, 15F)
        )
        mapView!!.camera.updateCamera(cameraUpdate)

        progressBarMap.visibility = View.GONE
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Draws one marker with the given drawable and records it so it can be removed later.
     */
    private fun addCircleMapMarker(geoCoordinates: GeoCoordinates, image: Int) {

        val mapImage = MapImageFactory.fromResource(resources, image)
        val mapMarker = MapMarker(geoCoordinates)

        mapMarker.addImage(mapImage, MapMarkerImageStyle())
        mapView!!.mapScene.addMapMarker(mapMarker)
        mapMarkerList.add(mapMarker)
    }

    private fun showDialog(title: String, message: String) {

        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.show()
    }

    /**
     * Maps the seek bar value to a tick delay in milliseconds: values 1 to 5 give 1000 to 5000,
     * and anything else, including 0 or null, gives 2000. For example, 3 gives 3000 ms.
     */
    private fun getRouteTimeInSec(sec: Int?): Long {
        return when (sec) {
            1 -> 1000L
            2 -> 2000L
            3 -> 3000L
            4 -> 4000L
            5 -> 5000L
            else -> 2000L
        }
    }

    @SuppressLint("RestrictedApi")
    private fun startPlayBack() {

        // With no points loaded nothing happens and the play button stays visible.
        if (tripRouteDetails != null && tripRouteDetails!!.isNotEmpty()) {

            // A run that reached the end starts again from the first point.
            if (noOfplayPoints >= tripRouteDetails!!.size) noOfplayPoints = 0
            fabStartRoutePlay?.visibility = View.GONE
            fabStartRoutePause?.visibility = View.VISIBLE
            changePlayPoints(getRouteTimeInSec(seekBarRoute?.progress))

        }

    }

    /**
     * Runs playback one tick at a time: each tick is posted with a delay of sec milliseconds,
     * draws the current point, advances the index and schedules the next tick. Once the index
     * passes the last point it cancels pending ticks, restores the play button and redraws the
     * full route.
     */
    @SuppressLint("RestrictedApi")
    private fun changePlayPoints(sec: Long) {

        if (noOfplayPoints >= tripRouteDetails!!.size) {

            noOfplayPoints = 0
            handler.removeCallbacksAndMessages(null)
            fabStartRoutePlay?.visibility = View.VISIBLE
            fabStartRoutePause?.visibility = View.GONE

            // The full route is redrawn only when a calculated route exists and the trip has at
            // least two points.
            if (routeData != null && tripRouteDetails!!.size >= 2) {
                showRouteOnMap(routeData!!)
            }
            return
        }
        handler.postDelayed({
            // Only one vehicle marker is visible at a time, because the previous one is removed
            // before the next is drawn.
            clearWaypointMapMarker()

            // Strips an "N" from the latitude and an "E" from the longitude before parsing, so
            // values carrying those hemisphere letters still parse.
            val lat = tripRouteDetails!![noOfplayPoints].gpsLatitude!!.replace("N", "").toDouble()
            val long = tripRouteDetails!![noOfplayPoints].gpsLongitude!!.replace("E", "").toDouble()
            val geoCoordinates = GeoCoordinates(
                lat,
                long
            )
            mapView!!.camera.target = geoCoordinates

            if (vehicleType == VehicleType.BIKE.toString()) {
                addCircleMapMarker(geoCoordinates, R.drawable.ic_map_bike)
            } else {
                addCircleMapMarker(geoCoordinates, R.drawable.ic_map_car)
            }

            noOfplayPoints++
            changePlayPoints(sec)

        }, sec)

    }


    /**
     * Shows the loading bar and asks the repository for trips between the converted trip time and
     * the value Utility.addDay returns for one day later; the result is bound on the main thread.
     */
    private fun getTripDetails() {

        progressBar.visibility = View.VISIBLE
        val startDateTime =
            Utility.convertISOToLocalDateFormat(tripDateTime)
        val endDateTime = Utility.addDay(tripDateTime!!, 1)

        disposeBag.add(
            repository.getVehicleTripDetails(vehicleServerId!!, startDateTime!!, endDateTime!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        tripDetailsData = it
                        displayMap()
                    },
                    { handleOBDDetailsError(it) }
                )
        )
    }

    /**
     * Shared error path for both repository calls: it clears both progress bars and the touch
     * block, shows the connectivity error for NoNetworkException and logs anything else.
     */
    private fun handleOBDDetailsError(throwable: Throwable) {
        progressBar.visibility = View.GONE
        progressBarMap.visibility = View.GONE
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        when (throwable) {
            is NoNetworkException -> showNoConnectivityError()
            else -> Timber.e(throwable)
        }
    }

    /**
     * Blocks touches on the window and hides the playback controls until routing finishes. Every
     * later path (route drawn, routing error, empty points, no engine, fetch error) clears the
     * block again.
     */
    @SuppressLint("RestrictedApi")
    private fun getTripRouteDetails(
        tripStartDateTime: String,
        tripEndDateTime: String,
        startLat: String,
        startLong: String,
        endLat: String,
        endLong: String
    ) {

        progressBarMap.visibility = View.VISIBLE
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )

        fabStartRoutePlay?.visibility = View.GONE
        fabStartRoutePause?.visibility = View.GONE
        seekBarRoute?.visibility = View.GONE
        txtTripRoutePlayInterval?.visibility = View.GONE

        disposeBag.add(
            repository.getTripRouteDetails(
                vehicleObdId!!, tripStartDateTime, tripEndDateTime, deviceType!!
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        getDirection(it, startLat, startLong, endLat, endLong)
                    },
                    { handleOBDDetailsError(it) }
                )
        )
    }

    /**
     * Without a network connection it only shows an error and stays on the list.
     */
    override fun onItemClick(tripDataDetails: TripDataDetails, position: Int) {

        when {
            isNetworkAvailable() -> {
                recyclerView!!.visibility = View.GONE
                here_map_trip.visibility = View.VISIBLE
                cardViewTripMap.visibility = View.VISIBLE

                // Strips "Z" from both times before they are sent to the repository.
                getTripRouteDetails(
                    tripDataDetails.tripStartTime!!.replace("Z", ""),
                    tripDataDetails.tripEndTime!!.replace(
                        "Z",
                        ""
                    ),
                    tripDataDetails.startLat!!,
                    tripDataDetails.startLong!!,
                    tripDataDetails.endLat!!,
                    tripDataDetails.endLong!!
                )
            }
            else -> showErrorMsg(getString(R.string.no_connectivity))
        }
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    /**
     * Disposing the subscriptions keeps late results from calling getDirection or displayMap after
     * the activity is gone.
     */
    override fun onDestroy() {
        disposeBag.dispose()
        mapView?.onDestroy()
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * While a trip map is open, Back returns to the list and clears its route instead of leaving
     * the activity.
     */
    override fun onBackPressed() {
        if (cardViewTripMap.visibility == View.VISIBLE) {
            recyclerView!!.visibility = View.VISIBLE
            here_map_trip.visibility = View.GONE
            cardViewTripMap.visibility = View.GONE
            clearRoute()
        } else {
            finish()
            super.onBackPressed()
        }

    }

    /**
     * Same map-to-list step as Back, but the superclass result is returned either way.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (cardViewTripMap.visibility == View.VISIBLE) {
            recyclerView!!.visibility = View.VISIBLE
            here_map_trip.visibility = View.GONE
            cardViewTripMap.visibility = View.GONE
            clearRoute()
        } else {
            finish()
        }

        return super.onSupportNavigateUp()
    }
}
