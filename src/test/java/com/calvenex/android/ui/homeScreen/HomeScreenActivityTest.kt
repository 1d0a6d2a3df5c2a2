package com.calvenex.android.ui.homeScreen

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.TestSupport.waitUntil
import com.calvenex.android.ui.addvehicles.AddVehicleActivity
import com.calvenex.android.ui.customviews.TireReadingView
import com.calvenex.android.ui.treelobd.tripDetails.DailyDistanceFragment
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.viewVehicle.enum_.TagReadingStatus
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID
import com.calvenex.android.ui.viewVehicle.ble.SensorDetectionSession
import com.polidea.rxandroidble2.internal.util.ScanRecordParser
import com.polidea.rxandroidble2.scan.IsConnectable
import com.polidea.rxandroidble2.scan.ScanCallbackType
import com.polidea.rxandroidble2.scan.ScanResult
import java.nio.ByteBuffer
import android.content.ClipData
import android.content.DialogInterface
import android.view.DragEvent
import com.calvenex.android.ui.trend.TpmsTrendActivity
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowAlertDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeScreenActivityTest {

    private val carTags = mapOf("1A" to "C01A00000201", "1B" to "C01A00000202", "2A" to "C01A00000203", "2B" to "C01A00000204", "3A" to "C01A00000205")

    private fun launch() = Robolectric.buildActivity(HomeScreenActivity::class.java,
        Intent(TestSupport.app, HomeScreenActivity::class.java)).setup().get()

    private fun HomeScreenActivity.tyreView(): ViewVehicleFragment? =
        getVehiclesFragment()?.childFragmentManager?.findFragmentById(R.id.fragment_container_view_vehcile) as? ViewVehicleFragment

    private fun ViewVehicleFragment.tyre(id: Int) = requireView().findViewById<TireReadingView>(id)

    @Test
    fun withNoVehicleTheEmptyStateOffersAddVehicle() {
        Garage.signIn("home.empty@calvenex.example")
        val home = launch()
        waitUntil { home.supportFragmentManager.findFragmentById(R.id.contentHomeScreen) is HomeFragment }
        home.findViewById<View>(R.id.actionAddVehicle).performClick()
        assertEquals(AddVehicleActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun choosingAVehicleShowsItsTyresWithTheLastReadingsAndAlertColours() {
        Garage.signIn("home.tyres@calvenex.example")
        val carId = Garage.vehicle("HT-CAR-2", bike = false, product = "CVX-TPMS-C002", tags = carTags, favourite = true)
        val bikeId = Garage.vehicle("HT-BIKE-2", bike = true, product = "CVX-TPMS-B001", tags = mapOf("1A" to "C01B00000101", "2A" to "C01B00000102"))
        Garage.attach(bikeId, "POD6001", "TRACKPOD")
        // What another phone of the user uploaded: 1A normal, 1B low, 2A off the recommended 32 by 4.
        val at = Utility.getLocalToUTCDate(Utility.getCurrentDateAndTime())
        Garage.call("POST", "v3/sync/bluetooth/data", JsonArray().apply { add(JsonObject().apply {
            addProperty("vehicleId", carId); addProperty("vehicleNo", "HT-CAR-2"); addProperty("deviceDateTime", at)
            listOf("32", "25", "36", "33", "32").forEachIndexed { i, p ->
                addProperty("pressure$i", p); addProperty("temperature$i", "30"); addProperty("battery$i", "90"); addProperty("dateTime$i", at)
            }
        }) })

        val home = launch()
        waitUntil { home.tyreView()?.view != null }
        val car = home.tyreView()!!
        assertEquals("HT-CAR-2", car.vehicleRegNo)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        waitUntil { car.tyre(R.id.tire1B).tagStatus == TagReadingStatus.ALERT }
        assertEquals("32", car.tyre(R.id.tire1A).bindingReadingView.textViewTyreCurrentPressure.text.toString())
        assertEquals(TagReadingStatus.CONFIGURED_AVAILABLE, car.tyre(R.id.tire1A).tagStatus)
        assertEquals(TagReadingStatus.WARNING, car.tyre(R.id.tire2A).tagStatus)
        assertEquals(5, listOf(R.id.tire1A, R.id.tire1B, R.id.tire2A, R.id.tire2B, R.id.tire3A).count { car.tyre(it).visibility == View.VISIBLE })

        val carousel = home.getVehiclesFragment()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        carousel.scrollToPosition(1)
        ShadowLooper.idleMainLooper()
        carousel.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { home.tyreView()?.vehicleRegNo == "HT-BIKE-2" && home.tyreView()?.view != null }
        val bike = home.tyreView()!!
        assertEquals(listOf("Front", "Rear"), listOf(R.id.tire1A, R.id.tire2A).map { bike.tyre(it).bindingReadingView.textViewTirePosition.text.toString() })
        // A vehicle with a TRACKPOD gets the tab row: TPMS view, current location, trip details.
        val tabs = home.getVehiclesFragment()!!.bindingVehiclesFGT!!.includeMenu1
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), listOf(tabs.fabTpmsView, tabs.fabCurrentLocation, tabs.fabTripDetails, tabs.fabOBDDetail).map { it.visibility })
        tabs.fabTripDetails.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(DailyDistanceFragment::class.java, home.getVehiclesFragment()!!.childFragmentManager.findFragmentById(R.id.fragment_container_view_vehcile)!!.javaClass)
        tabs.fabTpmsView.performClick()
        waitUntil { home.tyreView()?.view != null }
    }

    /** An iBeacon advertisement as a Calvenex tag sends it: pressure in the minor, temperature + 110 as the power byte. */
    private fun iBeacon(minor: Int, power: Int): ByteArray = ByteBuffer.allocate(30)
        .put(byteArrayOf(0x02, 0x01, 0x06, 0x1A, 0xFF.toByte(), 0x4C, 0x00, 0x02, 0x15))
        .putLong(BluetoothUUID.CALVENEX_IBEACON_SERVICE_UUID.uuid.mostSignificantBits)
        .putLong(BluetoothUUID.CALVENEX_IBEACON_SERVICE_UUID.uuid.leastSignificantBits)
        .putShort(1).putShort(minor.toShort()).put(power.toByte()).array()

    @Test
    fun aTagsReadingUpdatesItsTyreOnScreen() {
        Garage.signIn("home.live@calvenex.example")
        Garage.ringtone()
        Garage.vehicle("HT-CAR-3", bike = false, product = "CVX-TPMS-C002", tags = carTags)
        val home = launch()
        waitUntil { home.tyreView()?.view != null }
        val tyre = home.tyreView()!!.tyre(R.id.tire1B)

        // The scan subscription hands each advertisement to the presenter; this minor has a zero high byte.
        val result = ScanResult(home.rxBleClient.getBleDevice("C0:1A:00:00:02:02"), -60, 0L, ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES,
            ScanRecordParser().parseFromBytes(iBeacon(minor = 0x0018, power = 140)), IsConnectable.LEGACY_UNKNOWN)
        (home.presenter as HomeScreenActivityPresenter).handleScanResponse(result)
        ShadowLooper.idleMainLooper()

        assertEquals("24", tyre.bindingReadingView.textViewTyreCurrentPressure.text.toString())
        assertEquals("30 °C", tyre.bindingReadingView.textViewTyreCurrentTemperature.text.toString())
        assertEquals(TagReadingStatus.ALERT, tyre.tagStatus)
        assertEquals(24, SensorDetectionSession.getReading("C01A00000202")!!.currentPressure)
        assertEquals(1, TestSupport.repository.getAllUnviewedAlerts().size)
    }

    @Test
    fun tappingATyreOpensItsTrendAndDraggingOneOntoAnotherSwapsTheirTags() {
        Garage.signIn("home.swap@calvenex.example")
        val carId = Garage.vehicle("HT-CAR-4", bike = false, product = "CVX-TPMS-C002", tags = carTags)
        val home = launch()
        waitUntil { home.tyreView()?.view != null }
        val car = home.tyreView()!!

        car.tyre(R.id.tire2A).performClick()
        val trend = shadowOf(home).nextStartedActivity
        assertEquals(TpmsTrendActivity::class.java.name, trend.component!!.className)
        assertEquals(listOf("HT-CAR-4", carId, "BLUETOOTH", "2A"),
            listOf("vehicle_registration_no", "arg_device_id", "arg_device_type", "arg_tyre_position").map { trend.getStringExtra(it) })

        // A long press starts the drag; the system then offers it to every tyre and drops it on 1B.
        car.tyre(R.id.tire1A).performLongClick()
        val clip = ClipData.newPlainText("DRAG TIRE", "DRAG TIRE")
        for (action in listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP)) {
            car.tyre(R.id.tire1B).dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setClipDescription(clip.description).setClipData(clip).build())
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("C01A00000202", "C01A00000201"),
            listOf("1A", "1B").map { TestSupport.repository.getTyreConfiguration("HT-CAR-4", it)!!.tagID })
        waitUntil {
            val held = TestSupport.backend.held("vehicles").first { it["vehicleNo"].asString == "HT-CAR-4" }
                .getAsJsonArray("vehicleConfigurationDetails").associate { it.asJsonObject["tirePositionId"].asString to it.asJsonObject["scanningQRCodeDetailsId"].asString }
            held["1A"] == "C01A00000202" && held["1B"] == "C01A00000201"
        }
    }
}
