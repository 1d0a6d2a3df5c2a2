/*
 * Checks the connected-car screens that home screen tabs open: current location, daily distance
 * with trips and route playback, OBD values with gauges, and harsh driving events on a map.
 * obdVehicle gives a user of its own a car carrying the unit OBD7001, on the backend and on the
 * phone, and copes with what an earlier test left behind. tab opens home on that car and taps one
 * menu button. Times are checked in UTC: the zone is set before each test and restored after it,
 * and the expected strings depend on it.
 */
package com.calvenex.android.ui.treelobd

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.data.repository.remote.model.HDBAlerts
import com.calvenex.android.data.repository.remote.model.TripDataDetails
import com.calvenex.android.ui.treelobd.gauge.Gauge
import com.calvenex.android.ui.treelobd.gauge.SpeedGuage
import com.calvenex.android.ui.treelobd.hdbDetails.HDBDetailsFragment
import com.calvenex.android.ui.treelobd.obdDetails.OBDDetailsFragment
import com.calvenex.android.ui.treelobd.tripDetails.TripDetailsAdapter
import com.calvenex.android.ui.treelobd.tripDetails.DailyDistanceFragment
import com.calvenex.android.ui.treelobd.tripDetails.TripDetailsActivity
import java.util.concurrent.TimeUnit
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.TestSupport.waitUntil
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.databinding.FragmentViewVehicleMenuBinding
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.homeScreen.HomeScreenActivity
import com.calvenex.android.ui.treelobd.currentLocation.VehicleCurrentLocationFragment
import com.here.sdk.mapviewlite.MapViewLite
import com.here.sdk.mapviewlite.markerPoints
import com.here.sdk.mapviewlite.linePoints
import android.widget.TextView
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ConnectedVehicleTest {

    /**
     * A getter, so each use reads TestSupport's current repository.
     */
    private val repository get() = TestSupport.repository
    /**
     * Read when the test instance is built, before utc() runs, so restoreZone puts back the zone
     * the JVM had.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun utc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * A car of a user of its own with the OBD unit OBD7001, whose telemetry the backend holds,
     * attached on the server and in the app as the device scan leaves it.
     */
    private fun obdVehicle(): Vehicle {
        val email = "connected.driver@calvenex.example"
        val regNo = "KA14OB0001"
        // The unit is taken off a vehicle of the seeded user that an earlier test may have left it on.
        TestSupport.signIn()
        // A vehicle without a connectedId gives null here and is skipped.
        TestSupport.backend.held("vehicles").filter { it.get("connectedId")?.asString == "OBD7001" && it.get("ownerId").asString == "user-demo" }
            .forEach { repository.removeObdFromVehicle("OBD7001", it.get("vehicleNo").asString).blockingGet() }
        // Any registration failure is ignored; email verification and sign-in follow either way.
        runCatching { repository.sendRegisterRequest("Connected Driver", email, "9000000014", "secret14", "", "android", "dev").blockingGet() }
        TestSupport.backend.verifyEmail(email)
        TestSupport.signIn(email, "secret14")
        val vehicle = Vehicle().apply { registrationNo = regNo; vehicleTypeID = "type-car"; vehicleType = VehicleType.CAR.vehicleType }
        val userId = TestSupport.backend.held("users").first { it.get("email").asString == email }.get("_id").asString
        // Looks for this user's car already on the server.
        val held = TestSupport.backend.held("vehicles").firstOrNull { it.get("vehicleNo").asString == regNo && it.get("ownerId").asString == userId }
        if (held == null) {
            // A new car is created through the server; the attach call below reads serverVehicleID
            // from the same object, so the request is expected to fill it in.
            repository.addVehicleRequest(vehicle).blockingGet()
        } else {
            vehicle.serverVehicleID = held.get("_id").asString
            // A car already on the server is only stored on the phone, with its server id.
            repository.addVehicle(vehicle)
        }
        // Attaches only when the held car doesn't carry the unit yet, which always includes a
        // newly added car.
        if (held?.get("connectedId")?.asString != "OBD7001") {
            val attached = repository.attachConnectedOnVehicle("OBD7001", vehicle.serverVehicleID!!, regNo, "", "OBD", true, "", false).blockingGet()
            // The server's message becomes the failure text.
            assertEquals(attached.message, true, attached.success)
        }
        // Records the unit on the phone's copy in CONNECTEDMODE, as the device scan leaves it.
        repository.assignConnectedToVehicle(regNo, "OBD7001", "OBD", true, "CONNECTEDMODE", "", false, "")
        return repository.getVehicle(regNo)!!
    }

    private lateinit var home: HomeScreenActivity

    /** Opens the home screen on the connected car and taps one of its tabs; returns what the tab shows. */
    private fun tab(which: (FragmentViewVehicleMenuBinding) -> View): Fragment {
        obdVehicle()
        home = Robolectric.buildActivity(HomeScreenActivity::class.java, Intent(TestSupport.app, HomeScreenActivity::class.java)).setup().get()
        // The HBD button becoming visible is the sign that the connected menu is ready to tap.
        waitUntil { home.getVehiclesFragment()?.bindingVehiclesFGT?.includeMenu1?.fabHBDDetail?.visibility == View.VISIBLE }
        which(home.getVehiclesFragment()!!.bindingVehiclesFGT!!.includeMenu1).performClick()
        ShadowLooper.idleMainLooper()
        // The tab's screen is whatever fragment sits in the vehicles fragment's container.
        return home.getVehiclesFragment()!!.childFragmentManager.findFragmentById(R.id.fragment_container_view_vehcile)!!
    }

    private fun tap(view: View) {
        // Sends a raw down and up at (10, 10), which reaches views that act on touch events rather
        // than clicks; idling afterwards runs what the tap posted.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))
        }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun currentLocationShowsTheLastGpsPositionAndItsAddressOnATap() {
        val fragment = tab { it.fabCurrentLocation } as VehicleCurrentLocationFragment
        waitUntil { fragment.bindingLocation?.textViewUpdatedOn?.visibility == View.VISIBLE }
        // 18:45 UTC, shown day first on a 12-hour clock.
        assertEquals("Updated on : 02/05/2024 06:45 PM", fragment.bindingLocation!!.textViewUpdatedOn.text.toString())
        val map = fragment.requireView().findViewById<MapViewLite>(R.id.map_view)
        // markerPoints gives each marker as latitude,longitude, and the camera is centred on that
        // same point.
        assertEquals(listOf("12.9716,77.5946"), map.markerPoints())
        assertEquals(listOf(12.9716, 77.5946), listOf(map.camera.target.latitude, map.camera.target.longitude))

        tap(map)
        // The tap opens a dialog with the coordinates to five decimals.
        assertEquals("12.97160, 77.59460", TestSupport.inLatestDialog<TextView>(android.R.id.message).text.toString())
    }

    /** The list's rows, laid out on a phone-sized screen. */
    private fun rows(list: RecyclerView): List<View> {
        // Exact 1080 by 2000 specs lay the rows out, and only rows that fit in that height are
        // returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun dailyDistanceOpensTheDaysTripsAndATripsRouteWithPlayback() {
        val fragment = tab { it.fabTripDetails } as DailyDistanceFragment
        val days = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewDailyDistance)
        waitUntil { days.adapter!!.itemCount == 2 }
        // The newest day comes first, each with its distance in km.
        assertEquals(listOf("02 May 2024 15", "01 May 2024 14"), rows(days).map { it.text(R.id.textViewTripDate) + " " + it.text(R.id.txtDistanceTravaledKm) })

        // The second row is 1 May, and its trips open in TripDetailsActivity, started through
        // home.
        rows(days)[1].findViewById<View>(R.id.dateTimeLayout).performClick()
        val trips = Robolectric.buildActivity(TripDetailsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = trips.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.adapter!!.itemCount == 1 }
        val trip = rows(list)[0]
        // The one trip on 1 May: its start time with lower-case am/pm, its length and its
        // distance.
        assertEquals(listOf("01 May 2024 08:00 am", "0 hr 40 min", "14.2 Kms"),
            listOf(R.id.textViewTripDate, R.id.textViewTripTime, R.id.txtDistanceTravaledKm).map { trip.text(it) })

        trip.performClick()
        val map = trips.findViewById<MapViewLite>(R.id.here_map_trip)
        waitUntil { map.linePoints().isNotEmpty() }
        // From the first recorded point through each recorded point to the last.
        val recorded = listOf("12.9716,77.5946", "12.985,77.605", "13.005,77.62")
        // The line repeats the first and last points, so three recorded points give five line
        // points.
        assertEquals(listOf(recorded.first()) + recorded + recorded.last(), map.linePoints())
        assertEquals(listOf(recorded.first(), recorded.last()), map.markerPoints())

        // Playback moves the car through the recorded points, one every two seconds, then shows the route again.
        trips.findViewById<View>(R.id.fabStartRoutePlay).performClick()
        // After each two seconds, the first marker is the car at the next recorded point.
        val played = recorded.map { ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); map.markerPoints().first() }
        assertEquals(recorded, played)
        // When playback ends, the start and end markers are back and the play button shows again.
        assertTrue(map.markerPoints().containsAll(listOf(recorded.first(), recorded.last())))
        assertEquals(View.VISIBLE, trips.findViewById<View>(R.id.fabStartRoutePlay).visibility)
    }

    @Test
    fun dailyDistanceOfAVehicleNotOnThePhoneSaysThereIsNone() {
        tab { it.fabTripDetails }
        // A fragment for a registration that isn't on the phone, added to home directly; it
        // reports the missing data through a snackbar.
        home.supportFragmentManager.beginTransaction()
            .add(DailyDistanceFragment.newInstance("KA14OB0404", "OBD7001", "OBD", null), null).commitNow()
        waitUntil { TestSupport.snackbars(home).contains(home.getString(R.string.no_daily_distance_available)) }
    }

    @Test
    fun obdValuesShowWithTheSpeedAndRpmGauges() {
        val fragment = tab { it.fabOBDDetail } as OBDDetailsFragment
        val view = fragment.requireView()
        waitUntil { view.findViewById<View>(R.id.textViewUpdatedOn).visibility == View.VISIBLE }
        // The unit's last reading: parked, engine off.
        assertEquals(listOf("Updated on : 02/05/2024 06:45 PM", "0 %", "0 %", "33 L", "88 °C"),
            listOf(R.id.textViewUpdatedOn, R.id.textViewEngineLoad, R.id.textViewThrotlePosition, R.id.textViewFuelLevel, R.id.textViewCoolTemp).map { view.text(it) })
        // With the engine off, both the speed and RPM gauges read 0.
        assertEquals(listOf(0f, 0f), listOf(view.findViewById<SpeedGuage>(R.id.gauge1).value, view.findViewById<Gauge>(R.id.gauge4).value))
    }

    @Test
    fun theGaugesHoldTheirValuesWithinTheirDials() {
        val speed = SpeedGuage(TestSupport.app)
        val rpm = Gauge(TestSupport.app)
        // moveToValue clamps to the dial: speed runs 0 to 240 and RPM 0 to 8000, so 300 gives 240
        // and -5 gives 0.
        assertEquals(listOf(48f, 240f, 0f), listOf(48f, 300f, -5f).map { speed.moveToValue(it); speed.value })
        assertEquals(listOf(2200f, 8000f, 0f), listOf(2200f, 9000f, -1f).map { rpm.moveToValue(it); rpm.value })
    }

    @Test
    fun aTripRowShowsItsStartTimeDurationAndDistance() {
        val list = RecyclerView(TestSupport.app).apply { layoutManager = LinearLayoutManager(context) }
        // 13:10 to 14:15 UTC gives 1 hr 5 min, starting at 01:10 pm; the distance string is shown
        // with " Kms" added.
        val trip = TripDataDetails(tripStartTime = "2024-05-03T13:10:00.000Z", tripEndTime = "2024-05-03T14:15:00.000Z", tripDistance = "62.5")
        list.adapter = TripDetailsAdapter(listOf(trip), object : TripDetailsAdapter.Listener {
            override fun onItemClick(tripDataDetails: TripDataDetails, position: Int) {}
        })
        assertEquals(listOf("03 May 2024 01:10 pm", "1 hr 5 min", "62.5 Kms"),
            listOf(R.id.textViewTripDate, R.id.textViewTripTime, R.id.txtDistanceTravaledKm).map { rows(list)[0].text(it) })
    }

    @Test
    fun harshDrivingEventsAreListedAndEachShownOnTheMap() {
        val fragment = tab { it.fabHBDDetail } as HDBDetailsFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.adapter!!.itemCount == 3 }
        // Three events, each with its type name and its UTC time.
        assertEquals(listOf("Rough Braking 01/05/2024 08:12 AM", "Rapid Acceleration 01/05/2024 08:25 AM", "Harsh Cornering 02/05/2024 06:20 PM"),
            rows(list).map { it.text(R.id.txtAlertType) + " " + it.text(R.id.txtAlertDateTime) })

        // The second row's arrow swaps the list for the map card, which marks and centres on that
        // event.
        rows(list)[1].findViewById<View>(R.id.imageViewArrow).performClick()
        val map = fragment.requireView().findViewById<MapViewLite>(R.id.here_map_hbd_location)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(list.visibility, fragment.requireView().findViewById<View>(R.id.cardViewHDBMap).visibility))
        assertEquals(listOf("12.99,77.61"), map.markerPoints())
        assertEquals(listOf(12.99, 77.61), listOf(map.camera.target.latitude, map.camera.target.longitude))
    }

    @Test
    fun aHarshDrivingEventSouthAndWestIsShownWhereItHappened() {
        val fragment = tab { it.fabHBDDetail } as HDBDetailsFragment
        // A trailing S or W makes the coordinate negative, so 33.4489S becomes -33.4489.
        fragment.onItemClick(HDBAlerts(deviceDateTime = "2024-05-03T10:00:00.000Z", gpsLatitude = "33.4489S", gpsLongitude = "70.6693W"), 0)
        val map = fragment.requireView().findViewById<MapViewLite>(R.id.here_map_hbd_location)
        assertEquals(listOf(-33.4489, -70.6693), listOf(map.camera.target.latitude, map.camera.target.longitude))
    }
}
