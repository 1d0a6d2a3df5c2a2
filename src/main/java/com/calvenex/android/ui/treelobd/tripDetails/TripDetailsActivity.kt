/*
 * Shows one vehicle's trips for a chosen day as a list and, when a trip is tapped, draws its route
 * on a HERE lite map with an optional point-by-point replay. Startup creates the shared HERE
 * engine, reads the intent extras and asks for permissions, and the map scene and RoutingEngine
 * load only once permissions are granted. The trip list comes from getTripDetails through
 * displayMap. A row tap runs getTripRouteDetails, then getDirection to build waypoints, then
 * calculateRoute, then showRouteOnMap. Replay is a chain of delayed posts on one main-thread
 * handler, sharing the marker and polyline lists, the recorded points and the playback index. Back
 * and Up return from the map card to the list before finishing.
 */
package com.calvenex.android.ui.treelobd.tripDetails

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
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.core.GeoPolyline
import com.here.sdk.core.engine.SDKNativeEngine
import com.here.sdk.core.engine.SDKOptions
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
import com.calvenex.android.R
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.TripDataDetails
import com.calvenex.android.data.repository.remote.model.TripRouteData
import com.calvenex.android.databinding.ActivityTripDetailsBinding
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.treelobd.utilities.PermissionsRequestor
import com.calvenex.android.ui.utility.Utility
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements TripDetailsAdapter.Listener so that the adapters built in displayTripDetails and
 * displayMap send row taps to onItemClick.
 */
class TripDetailsActivity : BaseActivity(), TripDetailsAdapter.Listener {

    @Inject
    lateinit var repository: CalvenexRepository

    /**
     * Assigned in handleAndroidPermissions during onCreate, before onRequestPermissionsResult can
     * forward a result to it.
     */
    private lateinit var permissionsRequestor: PermissionsRequestor

    /**
     * These six values come from the intent extras in onCreate and are null when an extra is
     * missing. vehicleServerId, vehicleObdId, deviceType and tripDateTime are later forced with
     * !!.
     */
    private var vehicleObdId: String? = null
    private var vehicleRegNo: String? = null
    private var vehicleType: String? = null
    private var deviceType: String? = null
    private var vehicleServerId: String? = null
    private var tripDateTime: String? = null

    private lateinit var bindingTripDetails: ActivityTripDetailsBinding

    private var mapView: MapViewLite? = null

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Holds both repository subscriptions. It is cleared in onDestroy so that no result reaches
     * the views after the activity is gone.
     */
    private var disposeBag = CompositeDisposable()
    private var tripDetailsData: List<TripDataDetails>? = null

    /**
     * Set by getDirection and reset to null by clearMap. showRouteOnMap forces both with !!, so it
     * must only run after getDirection has set them.
     */
    private var startGeoCoordinates: GeoCoordinates?=null
    private var destinationGeoCoordinates: GeoCoordinates?=null
    /**
     * Every polyline and marker added to the map scene is recorded in these lists so that
     * clearRoute and clearWaypointMapMarker can remove exactly those objects.
     */
    private val mapPolylines = ArrayList<MapPolyline>()
    private val mapMarkerList = ArrayList<MapMarker>()
    private var routingEngine: RoutingEngine? = null
    /**
     * The first route from the last successful calculateRoute. It gates the play button and the
     * route redraw at the end of playback.
     */
    private var routeData: Route? = null


    /**
     * The recorded points of the selected trip. They are stored only when the fetched list is
     * non-empty and are what playback walks through.
     */
    private var tripRouteDetails: List<TripRouteData>? = null
    /**
     * The index of the next recorded point to show. It stays as it is on pause and is reset to 0
     * when playback ends or clearRoute runs.
     */
    private var noOfplayPoints = 0
    /**
     * Every playback step is posted here. removeCallbacksAndMessages(null) cancels all pending
     * steps at once and is used by pause, clearRoute, the end of playback and onDestroy.
     */
    private var handler=Handler(Looper.getMainLooper())

    companion object {

        private const val ARG_VEHICLE_REG_NO: String = "vehicle_reg_no"
        private const val ARG_VEHICLE_OBD_ID: String = "vehicle_obd_id"
        private const val ARG_DEVICE_TYPE: String = "vehicle_device_type"
        private const val ARG_VEHICLE_TYPE: String = "vehicle_type"
        private const val ARG_VEHICLE_SERVERID: String = "vehicle_server_id"
        private const val ARG_TRIP_DATE_TIME: String = "trip_date_time"

        // Packs the six nullable strings under the ARG_ keys, which onCreate reads back with
        // getStringExtra.
        fun startActivity(
            activity: Activity,
            vehicleRegNo: String?,
            vehicleObdId: String?,
            deviceType: String?,
            vehicleType:String?,
            vehicleServerId: String?,
            tripDateTime: String?
        ) {
            val intent = Intent(activity, TripDetailsActivity::class.java)
            val bundle = Bundle()

            bundle.putString(ARG_VEHICLE_REG_NO, vehicleRegNo)
            bundle.putString(ARG_VEHICLE_OBD_ID, vehicleObdId)
            bundle.putString(ARG_DEVICE_TYPE, deviceType)
            bundle.putString(ARG_VEHICLE_TYPE, vehicleType)
            bundle.putString(ARG_VEHICLE_SERVERID, vehicleServerId)
            bundle.putString(ARG_TRIP_DATE_TIME, tripDateTime)


            intent.putExtras(bundle)

            activity.startActivity(intent)
        }
    }

    override fun onBluetoothEnabled() {

    }

    /**
     * The map view is paused before the activity's own onPause and resumed after super.onResume.
     */
    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    /**
     * Called when the activity will start interacting with the user.
     */
    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    /**
     * Playback posts and subscriptions are cancelled before the map view is destroyed, so no
     * queued step or callback touches the destroyed map.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        disposeBag.clear()
        mapView?.onDestroy()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The shared HERE engine is created before setContentView inflates the layout that
        // contains the map view.
        initializeHERESDK()


        bindingTripDetails = ActivityTripDetailsBinding.inflate(layoutInflater)
        setContentView(bindingTripDetails.root)



         // Injection runs before initilizeView, which uses repository through getTripDetails.
         activityComponent.inject(this)

        vehicleObdId = intent.getStringExtra(ARG_VEHICLE_OBD_ID)
        vehicleRegNo = intent.getStringExtra(ARG_VEHICLE_REG_NO)
        vehicleType = intent.getStringExtra(ARG_VEHICLE_TYPE)
        deviceType = intent.getStringExtra(ARG_DEVICE_TYPE)
        vehicleServerId = intent.getStringExtra(ARG_VEHICLE_SERVERID)
        tripDateTime = intent.getStringExtra(ARG_TRIP_DATE_TIME)


        setSupportActionBar(bindingTripDetails.include2.toolbar)

        bindingTripDetails.include2.toolbar
            .setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        // setSupportActionBar just above installs the toolbar, so supportActionBar is non-null
        // here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // With no registration extra, the title reads "Trip - null".
        supportActionBar!!.title = "Trip - $vehicleRegNo"
        mapView = findViewById(R.id.here_map_trip)
        // The saved state is passed to the map view before any scene is loaded on it.
        mapView!!.onCreate(savedInstanceState)

        initilizeView()

        checkOnBackpressed()



    }

  /**
   * Registers a back callback that is always enabled. While the map card is visible, back returns
   * to the list. Otherwise the activity finishes, which matches onSupportNavigateUp.
   */
  private fun  checkOnBackpressed(){
      onBackPressedDispatcher.addCallback(
          this,
          object : OnBackPressedCallback(true) {
              override fun handleOnBackPressed() {
                  // Handle the back button event

                  if (bindingTripDetails.include3.cardViewTripMap.visibility==View.VISIBLE)
                  {
                      bindingTripDetails.include3.recyclerView.visibility=View.VISIBLE
                      bindingTripDetails.include3.hereMapTrip.visibility=View.GONE
                      bindingTripDetails.include3.cardViewTripMap.visibility=View.GONE
                      // Also stops any running playback and resets the point index, so the next
                      // trip opened starts replay from its first point.
                      clearRoute()

                  }
                  else
                      finish()
              }
          })
  }

    /**
     * Starts the permission request, whose grant loads the map scene. It then installs an empty
     * adapter so the list exists before data arrives, and fetches trips or shows the connectivity
     * error.
     */
    private fun initilizeView() {

        handleAndroidPermissions()
        displayTripDetails()
        if (isNetworkAvailable()) {
            getTripDetails()
        } else {
            showNoConnectivityError()
        }

        bindingTripDetails.include3.fabStartRoutePlay.setOnClickListener {
            // routeData is null until a route has been calculated, so pressing play does nothing
            // while a route is loading or after routing has failed.
            if (routeData !=null) {
                startPlayBack()
            }
        }

        bindingTripDetails.include3.fabStartRoutePause.setOnClickListener {

              // Pausing cancels the pending steps but keeps noOfplayPoints, so the next play
              // resumes from the same recorded point.
              handler.removeCallbacksAndMessages(null)
            bindingTripDetails.include3.fabStartRoutePlay.visibility=View.VISIBLE
            bindingTripDetails.include3.fabStartRoutePause.visibility=View.GONE
        }

        // The seek bar only updates the label. The interval is read once in startPlayBack, so
        // moving it during playback takes effect only after pause and play.
        bindingTripDetails.include3.seekBarRoute.setOnSeekBarChangeListener(object:
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {

                displayRoutePlayInterval()
               // Task to be performed on progress change
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

// Fills the label from the seek bar's initial progress before the user touches it.
displayRoutePlayInterval()
    }

    /**
     * Reads the access key pair from string resources and builds the shared engine. An
     * InstantiationErrorException is rethrown as a RuntimeException carrying the error name, so
     * onCreate stops instead of continuing without an engine.
     */
    private fun initializeHERESDK() {
        // Needs to be called before accessing SDKNativeEngine.getInstance() to prevent crashes.
        val accessKeyID = getString(R.string.access_key_id)
        val accessKeySecret = getString(R.string.access_key_secret)
        val options = SDKOptions(accessKeyID, accessKeySecret)
        try {
            SDKNativeEngine.makeSharedInstance(this, options)
        } catch (instantiationErrorException: InstantiationErrorException) {
            throw RuntimeException("Initialization of HERE SDK failed: " +
                    instantiationErrorException.error.name)
        }
    }

    /**
     * Runs only from permissionsGranted. On success it centres the camera on a fixed target at
     * zoom 12 and creates the RoutingEngine, so routingEngine stays null if permissions are denied
     * or the scene fails to load.
     */
    @SuppressLint("LogNotTimber")
    private fun loadMapScene() {

        // Load a scene from the SDK to render the map with a map scheme.
        mapView!!.mapScene.loadScene(MapStyle.NORMAL_DAY,
            object : MapScene.LoadSceneCallback{
                override fun onLoadScene(errorCode: MapScene.ErrorCode?) {
                    if (errorCode == null) {
                        mapView!!.camera.target = GeoCoordinates(18.5071700, 73.8505140)
                        mapView!!.camera.zoomLevel = 12.0
                        try {
                            routingEngine = RoutingEngine()
                        } catch (e: Exception) {
                             RuntimeException("Initialization of RoutingEngine failed: $e")
                        }

                    } else {
                        // On a scene error the failure is only logged, and routingEngine stays
                        // null, so later calculateRoute calls are skipped.
                        Log.d(
                            "TripDetailsFragment",
                            "onLoadScene failed: $errorCode"
                        )
                    }
                }
            })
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

    /**
     * Forwards the request code and grant results to the requestor, which calls the matching
     * listener method set up in handleAndroidPermissions.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionsRequestor.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Swaps the list for the map card, then fetches the tapped trip's recorded points. The row's
     * start and end coordinates are passed along as the fallback route ends when no points come
     * back.
     */
    override fun onItemClick(tripDataDetails: TripDataDetails, position: Int) {

        if (isNetworkAvailable()) {

            bindingTripDetails.include3.recyclerView.visibility=View.GONE
            bindingTripDetails.include3.hereMapTrip.visibility=View.VISIBLE
            bindingTripDetails.include3.cardViewTripMap.visibility=View.VISIBLE

            // replace removes every "Z" in the string, not only a trailing one. A null time or
            // coordinate in the row throws here before any request is made.
            val tvTripStartTime = tripDataDetails.tripStartTime!!.replace("Z","")
            val tvTripEndTime = tripDataDetails.tripEndTime!!.replace("Z","")
            val latStart=tripDataDetails.startLat!!
            val longStart=tripDataDetails.startLong!!
            val latEnd=tripDataDetails.endLat!!
            val longEnd=tripDataDetails.endLong!!

            getTripRouteDetails(tvTripStartTime,tvTripEndTime,latStart,longStart,latEnd,longEnd)

        } else {
            // Offline, the list stays visible and only a message is shown.
            showErrorMsg(getString(R.string.no_connectivity))

        }
    }

    override fun getCoordinatorLayout(): ViewGroup {

        return findViewById<ViewGroup>(android.R.id.content)
    }

    /**
     * Shared failure path for both fetches. It hides both spinners and lifts the touch block set
     * in getTripRouteDetails. A NoNetworkException shows the connectivity error, and any other
     * error is only logged.
     */
    private fun handleOBDDetailsError(throwable: Throwable) {

        bindingTripDetails.include3.progressBarMap.visibility = View.GONE
        bindingTripDetails.progressBar.visibility = View.GONE
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        when (throwable) {
            is NoNetworkException -> showNoConnectivityError()
            else                  -> {
                Timber.e(throwable)
            }
        }

    }

    /**
     * A vertical LinearLayoutManager with an empty adapter lets the list render before any trip
     * data arrives.
     */
    private fun displayTripDetails() {


        bindingTripDetails.include3.recyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)

        bindingTripDetails.include3.recyclerView.adapter = TripDetailsAdapter(emptyList(), listener = this)
    }


    /**
     * Hides the page spinner. An empty result shows the no-trip message and keeps the current
     * adapter. Otherwise a new adapter replaces the previous one.
     */
    private fun displayMap() {
        bindingTripDetails.progressBar.visibility=View.GONE
        // Show the trip list, or an error message when no trip was returned
        when {
            tripDetailsData?.size == 0 ->{
                showErrorMsg(getString(R.string.no_trip_available))

            }

            else -> {
                bindingTripDetails.include3.recyclerView.adapter = TripDetailsAdapter(tripDetailsData!!, listener = this)
            }
        }
    }

    /**
     * The start date is tripDateTime passed through Utility.convertISOToLocalDateFormat, and the
     * end date is Utility.addDay with 1. A missing tripDateTime or vehicleServerId, or a null
     * conversion result, throws before the request.
     */
    private fun getTripDetails() {

        bindingTripDetails.progressBar.visibility=View.VISIBLE
        val startTripDate = Utility.convertISOToLocalDateFormat(tripDateTime)
        val endTripDate=Utility.addDay(tripDateTime!!,1)

        // Fetch the vehicle's trips from the selected date to the next day
        val disposable = repository.getVehicleTripDetails(vehicleServerId!!,startTripDate!!,endTripDate!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                tripDetailsData = it
                displayMap()
            }, {

                handleOBDDetailsError(it)
            })
        disposeBag.add(disposable)
    }


    /**
     * Blocks touches on the whole window and shows the map spinner while the points load. Every
     * later exit must clear FLAG_NOT_TOUCHABLE, and the error handler, the routing error branches,
     * the empty-result branch and showRouteOnMap each do. Play controls stay hidden until
     * getDirection knows whether recorded points exist.
     */
    @SuppressLint("RestrictedApi")
    private fun getTripRouteDetails(
        tvTripStartTime: String,
        tvTripEndTime: String,
        latStart: String,
        longStart: String,
        latEnd: String,
        longEnd: String
    ) {

        bindingTripDetails.include3.progressBarMap.visibility = View.VISIBLE
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        bindingTripDetails.include3.fabStartRoutePlay.visibility=View.GONE
        bindingTripDetails.include3.fabStartRoutePause.visibility=View.GONE
        bindingTripDetails.include3.seekBarRoute.visibility=View.GONE
        bindingTripDetails.include3.txtTripRoutePlayInterval.visibility=View.GONE

        // Fetch the recorded route points of the selected trip
        val disposable = repository.getTripRouteDetails(vehicleObdId!!,tvTripStartTime,tvTripEndTime,deviceType!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                getDirection(it!!,latStart,longStart,latEnd,longEnd)
            }, {

                handleOBDDetailsError(it)
            })
        disposeBag.add(disposable)
    }


    /**
     * Routes either between the row's own start and end coordinates, when no points were recorded,
     * or through the recorded points. Only the second case enables playback.
     */
    @SuppressLint("RestrictedApi")
    private fun getDirection(
        tripRouteData: List<TripRouteData>,
        latStart: String,
        longStart: String,
        latEnd: String,
        longEnd: String
    ) {

        // Removes the previous trip's markers, polylines and pending playback, and clears the end
        // coordinates before new ones are set.
        clearMap()

        Log.d("HereMapTest", "Size of trip ${tripRouteData.size}")

        // With no recorded points the spinner is released at once, before routing finishes, and
        // the play controls stay hidden.
        if (tripRouteData.isEmpty()) {
            Log.d("HereMapTest", "Enter Map initilization")

            bindingTripDetails.include3.progressBarMap.visibility = View.GONE
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)


              startGeoCoordinates = GeoCoordinates(latStart.toDouble(), longStart.toDouble())

                destinationGeoCoordinates = GeoCoordinates(latEnd.toDouble(), longEnd.toDouble())

                val startWaypoint = Waypoint(startGeoCoordinates!!)
                val destinationWaypoint = Waypoint(destinationGeoCoordinates!!)

            val waypoints = ArrayList<Waypoint>()
                waypoints.add(startWaypoint)
                waypoints.add(destinationWaypoint)

               val carOptions = CarOptions()

        // The safe call skips routing entirely when the map scene never created the engine.
        routingEngine?.calculateRoute(ArrayList(waypoints), carOptions
        ) { routingError, routes ->
            if (routingError == null) {
                // Only the first returned route is used and kept for redraws.
                val route = routes!![0]
                routeData=route
                showRouteOnMap(route)

            } else {

                bindingTripDetails.include3.progressBarMap.visibility = View.GONE
                window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                showDialog("Error while calculating a route:", routingError.toString())
            }
        }

        } else {
            Log.d("HereMapTest", "Enter Else initilization")

            bindingTripDetails.include3.fabStartRoutePlay.visibility=View.VISIBLE
            bindingTripDetails.include3.fabStartRoutePause.visibility=View.GONE

            bindingTripDetails.include3.seekBarRoute.visibility=View.VISIBLE
            bindingTripDetails.include3.txtTripRoutePlayInterval.visibility=View.VISIBLE

            // Counts the latitude changes accepted as intermediate waypoints.
            var count=0
            val dataSize=tripRouteData.size
            tripRouteDetails=tripRouteData

            // The route ends are the first and last recorded points. With a single point, both are
            // the same coordinate.
            startGeoCoordinates = GeoCoordinates(tripRouteData[0].gpsLatitude!!.toDouble(), tripRouteData[0].gpsLongitude!!.toDouble())
            destinationGeoCoordinates = GeoCoordinates(tripRouteData[dataSize-1].gpsLatitude!!.toDouble(), tripRouteData[dataSize-1].gpsLongitude!!.toDouble())


            val startWaypoint = Waypoint(startGeoCoordinates!!)
            val destinationWaypoint = Waypoint(destinationGeoCoordinates!!)
            val waypoints = ArrayList<Waypoint>()
            // Waypoints are ordered as the start, then the intermediates in recorded order, then
            // the destination. The first recorded point usually also becomes the first
            // intermediate.
            waypoints.add(startWaypoint)

            // Add intermediate waypoints for changed latitudes, at most 131 of them
            var prevLat=""
            for (trip in tripRouteData) {
                if (count > 130) {
                    break
                }
                val latitude = trip.gpsLatitude!!
                // Latitude strings of four characters or fewer are skipped without counting toward
                // the limit.
                if (latitude.length > 4) {
                    val longitude = trip.gpsLongitude!!
                    // Only latitude is compared, and only with the last accepted one. For example,
                    // latitudes "10.12345", "10.12345", "10.12346" add the first and third points,
                    // and a point that changes only its longitude is dropped.
                    if (prevLat != latitude) {
                        prevLat = latitude
                        count++
                        try {
                            val lat = latitude.toDouble()
                            val long = longitude.toDouble()
                            val gpsCoordinate = GeoCoordinates(lat, long)
                            waypoints.add(Waypoint(gpsCoordinate))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            waypoints.add(destinationWaypoint)


            val carOptions = CarOptions()
            routingEngine?.calculateRoute(ArrayList(waypoints), carOptions
            ) { routingError, routes ->
                if (routingError == null) {
                    routeData=routes!![0]
                    showRouteOnMap(routes[0])
                } else {

                    bindingTripDetails.include3.progressBarMap.visibility = View.GONE
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    showDialog("Error while calculating a route:", routingError.toString())
                }
            }
            // With no engine no routing callback will ever run, so the spinner and touch block are
            // released here instead.
            if (routingEngine == null) {
                bindingTripDetails.include3.progressBarMap.visibility = View.GONE
                window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }
    }

    /**
     * Draws the route geometry as a 5-pixel polyline, puts a red dot at the start and a vehicle
     * icon at the destination, and fits the camera to the route's bounding box with 15-pixel
     * padding. Each call adds a new polyline and two markers, all of which are tracked for
     * removal.
     */
    private fun showRouteOnMap(route: Route) {
        // Show route as polyline.
        var routeGeoPolyline: GeoPolyline
        try {
            routeGeoPolyline = GeoPolyline(route.getGeometry().vertices)
        } catch (e: InstantiationErrorException) {
            bindingTripDetails.include3.progressBarMap.visibility = View.GONE
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            return
        }


        val widthInPixels = 5.0
        val routeMapPolylineStyle = MapPolylineStyle()

        routeMapPolylineStyle.setColor(0x6FCFF9, PixelFormat.RGBA_8888)
        routeMapPolylineStyle.widthInPixels = widthInPixels
        val routeMapPolyline = MapPolyline(routeGeoPolyline, routeMapPolylineStyle)
        mapView!!.mapScene.addMapPolyline(routeMapPolyline)
        mapPolylines.add(routeMapPolyline)

        addCircleMapMarker(startGeoCoordinates!!, R.drawable.red_dot)
        // Only a vehicleType exactly equal, case included, to VehicleType.BIKE.vehicleType gets
        // the bike icon. Every other value gets the car icon.
        if(vehicleType.equals(VehicleType.BIKE.vehicleType))
            addCircleMapMarker(destinationGeoCoordinates!!,R.drawable.ic_map_bike)
        else
            addCircleMapMarker(destinationGeoCoordinates!!,R.drawable.ic_map_car)

        val mapCameraUpdate = mapView!!
            .camera
            .calculateEnclosingCameraUpdate(
                route.boundingBox,
                Padding(15F, 15F, 15F, 15F)
            )

        mapView!!.camera.updateCamera(mapCameraUpdate)

        bindingTripDetails.include3.progressBarMap.visibility = View.GONE
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Builds a marker from a drawable resource, adds it to the scene and records it so that
     * clearWaypointMapMarker can remove it later.
     */
    private fun addCircleMapMarker(geoCoordinates: GeoCoordinates, resourceId:Int) {
        val mapImage = MapImageFactory.fromResource(this.resources, resourceId)
        val mapMarker = MapMarker(geoCoordinates)
        val mapMarkerImageStyle = MapMarkerImageStyle()
        mapMarker.addImage(mapImage, mapMarkerImageStyle)
        mapView!!.mapScene.addMapMarker(mapMarker)
        mapMarkerList.add(mapMarker)
    }

    /**
     * Each playback step calls this, so only the current point's marker stays on the map while the
     * route polyline remains.
     */
    private fun clearWaypointMapMarker() {
        for (mapMarker in mapMarkerList) {
            mapView!!.mapScene.removeMapMarker(mapMarker)
        }
        mapMarkerList.clear()
    }

    /**
     * Also nulls the route ends, so showRouteOnMap must not run before getDirection sets them
     * again.
     */
    private fun clearMap() {
        clearWaypointMapMarker()
        clearRoute()
        startGeoCoordinates = null
        destinationGeoCoordinates = null
    }


  /**
   * Leaves routeData and tripRouteDetails in place and only removes drawn objects and stops
   * playback.
   */
  private fun clearRoute(){
      clearWaypointMapMarker()
      for (mapPolyline in mapPolylines) {
          mapView!!.mapScene.removeMapPolyline(mapPolyline)
      }
      handler.removeCallbacksAndMessages(null)
      noOfplayPoints = 0
      mapPolylines.clear()
  }

    /**
     * Shows the title and message in an alert with no buttons.
     */
    private fun showDialog(title: String, message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.show()
    }

    /**
     * Each call schedules one step after routeTimer milliseconds. The step moves the camera
     * target, at the current zoom, to point noOfplayPoints, replaces the marker with the vehicle
     * icon, advances the index and calls this method again. With 3 points at 2000 ms, the icon
     * moves at 2 s, 4 s and 6 s, and the call after the third step finds index 3 ≥ 3 and ends
     * playback.
     */
    private fun  changePlayPoints(routeTimer:Long){

        if (noOfplayPoints>=tripRouteDetails!!.size)
        {
            // At the end the index resets so that the next play starts from the first point, and
            // the play button returns.
            noOfplayPoints=0
            handler.removeCallbacksAndMessages(null)
            bindingTripDetails.include3.fabStartRoutePlay.visibility=View.VISIBLE
            bindingTripDetails.include3.fabStartRoutePause.visibility=View.GONE


            if (routeData!=null) {
                // Redraws the start and destination markers and refits the camera only when at
                // least two points exist.
                if (tripRouteDetails!!.size >= 2) {
                    showRouteOnMap(routeData!!)

                }
            }
            return
        }

        handler.postDelayed(Runnable {

            clearWaypointMapMarker()

            var startLatitude =tripRouteDetails!![noOfplayPoints].gpsLatitude!!.replace("N","")
            var startLongitude =tripRouteDetails!![noOfplayPoints].gpsLongitude!!.replace("E","")
                var geoCoordinates = GeoCoordinates(startLatitude.toDouble(),startLongitude.toDouble())
            mapView!!.camera.target=geoCoordinates

                if(vehicleType.equals(VehicleType.BIKE.vehicleType))
                    addCircleMapMarker(geoCoordinates, R.drawable.ic_map_bike)
                else
                    addCircleMapMarker(geoCoordinates, R.drawable.ic_map_car)

            noOfplayPoints++

            changePlayPoints(routeTimer)
        }, routeTimer)
    }

    /**
     * Maps seek bar progress 1 to 5 onto 1000 to 5000 ms, for example 3 to 3000 ms. Any other
     * value, including 0 or null, gives 2000 ms, and the result is used as the postDelayed delay.
     */
    private fun getRouteTimeInSec(progress: Int?): Long {
        return when (progress) {
            1 -> 1000
            2 -> 2000
            3 -> 3000
            4 -> 4000
            5 -> 5000
            else -> 2000
        }.toLong()
    }

    @SuppressLint("SetTextI18n")
    private fun displayRoutePlayInterval() {

        // Shows the raw progress value followed by " sec".
        bindingTripDetails.include3.txtTripRoutePlayInterval.text="${bindingTripDetails.include3.seekBarRoute.progress} sec"
    }

    override fun onSupportNavigateUp(): Boolean {


        // Mirrors the back callback, so the Up arrow also returns from the map card to the list
        // before it finishes the activity.
        if (bindingTripDetails.include3.cardViewTripMap.visibility==View.VISIBLE)
        {
            bindingTripDetails.include3.recyclerView.visibility=View.VISIBLE
            bindingTripDetails.include3.hereMapTrip.visibility=View.GONE
            bindingTripDetails.include3.cardViewTripMap.visibility=View.GONE
            clearRoute()

        }
        else
        finish()


        return super.onSupportNavigateUp()
    }

    /**
     * Starts only when recorded points exist. It restarts from the first point if the index has
     * run past the end, otherwise it resumes from the paused index, and it reads the interval once
     * for the whole run.
     */
    @SuppressLint("RestrictedApi")
    private fun startPlayBack(){
        if (tripRouteDetails!=null)
        {
            if (!tripRouteDetails!!.isEmpty())
            {
                if (noOfplayPoints>=tripRouteDetails!!.size) {
                    noOfplayPoints = 0
                }
                bindingTripDetails.include3.fabStartRoutePlay.visibility=View.GONE
                bindingTripDetails.include3.fabStartRoutePause.visibility=View.VISIBLE

                val routeTimer = getRouteTimeInSec(bindingTripDetails.include3.seekBarRoute.progress)

                changePlayPoints(routeTimer)
            }
        }
    }
}
