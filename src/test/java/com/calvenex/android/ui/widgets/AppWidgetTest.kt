/*
 * Tests the home-screen widget through Robolectric's AppWidgetManager shadow, which here posts
 * each update to the main looper. Each test places the widget, then reads the vehicle, front-left
 * pressure and temperature, or last-update text from the views the shadow last applied, polling
 * with TestSupport.waitUntil because updates arrive later. Readings come from TagRangingTest's
 * ranged beacons, from tyre events saved in the repository, or from an upload to the server.
 * tapVehicleInList inflates the widget's list service rows into the placed widget's list so that a
 * tap goes through its click template.
 */
package com.calvenex.android.ui.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.RemoteViews
import android.widget.TextView
import com.calvenex.android.R
import com.calvenex.android.TagRangingTest
import com.calvenex.android.TestSupport
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.TyreDetectionEvent
import com.calvenex.android.data.repository.remote.model.BleScanningDetails
import com.calvenex.android.data.repository.remote.model.BleScanningRequest
import com.calvenex.android.service.AppWidgetUpdateTPMSDataService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.util.ReflectionHelpers

/** The home-screen widget as the launcher hosts it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppWidgetTest.LauncherAppWidgetManager::class])
class AppWidgetTest {

    /** A launcher applies what a widget sends on its own main thread, one update after another; Robolectric's host would apply it on the sender's thread. */
    @Implements(AppWidgetManager::class)
    class LauncherAppWidgetManager : ShadowAppWidgetManager() {
        @Implementation
        override fun updateAppWidget(appWidgetId: Int, views: RemoteViews) {
            // Because of the post, an update sent from a background thread changes the views only
            // when the main looper runs, and updates apply in the order they were posted.
            Handler(Looper.getMainLooper()).post { super.updateAppWidget(appWidgetId, views) }
        }
    }

    private val app get() = TestSupport.app
    private val manager get() = AppWidgetManager.getInstance(app)

    /** Places the widget: the launcher enables and updates it. */
    private fun place() = shadowOf(manager).createWidget(AppWidget::class.java, R.layout.app_widget_new_view)

    /**
     * getViewFor gives the views as last applied, so text reflects only updates that have already
     * run on the main looper.
     */
    private fun text(widget: Int, id: Int) = shadowOf(manager).getViewFor(widget).findViewById<TextView>(id).text.toString()

    /** Vehicle, front-left pressure and temperature as the widget shows them. */
    private fun shown(widget: Int) = listOf(R.id.tvSelectedVehicleNo, R.id.tvPressureFrontLeft, R.id.tvTemperatureFrontLeft).map { text(widget, it) }

    /** The launcher's list shows the rows of the widget's list service; tapping one sends its fill-in through the list's template. */
    private fun tapVehicleInList(widget: Int, registrationNo: String) {
        val factory = Robolectric.buildService(VehicleListRemoteService::class.java).create().get().onGetViewFactory(Intent())
        // onDataSetChanged loads the rows before count and getViewAt are read.
        factory.onDataSetChanged()
        // The launcher's collection adapter marks each row as a collection child, which lets its fill-in intent apply.
        val collectionChild = ReflectionHelpers.getStaticField<Int>(RemoteViews::class.java, "FLAG_WIDGET_IS_COLLECTION_CHILD")
        val rows = (0 until factory.count).map { factory.getViewAt(it).apply {
            // addFlags is reached by reflection, like the flag value read above, and each row gets
            // the flag before it is inflated.
            ReflectionHelpers.callInstanceMethod<Unit>(this, "addFlags", ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, collectionChild)) } }
        val list = shadowOf(manager).getViewFor(widget).findViewById<AbsListView>(R.id.list)
        // The adapter inflates each row's RemoteViews with apply, so the list holds ordinary views
        // that carry the rows' click fill-ins.
        list.adapter = object : BaseAdapter() {
            override fun getCount() = rows.size
            override fun getItem(position: Int) = rows[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup) = rows[position].apply(app, parent)
        }
        // A list creates its children only after measure and layout; a 1000 by 1000 pixel area is
        // assumed to be large enough to lay out every vehicle row, which the lookup below needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        // single fails if the registration number is missing from the laid-out rows or appears
        // twice.
        val position = (0 until list.childCount).single { list.getChildAt(it).findViewById<TextView>(R.id.sample_text).text == registrationNo }
        list.performItemClick(list.getChildAt(position), position, position.toLong())
    }

    @Test
    fun theWidgetShowsTheChosenVehiclesTyresAndSwitchesFromItsList() {
        TestSupport.signIn()
        // Two vehicles, each with one tag, are ranged at different pressures and temperatures so
        // the widget's display of either vehicle can be told apart. Only the first is selected
        // before the widget is placed.
        TagRangingTest.addVehicleWithTag("KA01WID001", "AC233F300001")
        TagRangingTest.addVehicleWithTag("KA01WID002", "AC233F300002")
        TagRangingTest.range(TagRangingTest.beacon("AC:23:3F:30:00:01", psi = 31, celsius = 29),
            TagRangingTest.beacon("AC:23:3F:30:00:02", psi = 35, celsius = 41))
        TestSupport.repository.updateWidgetSelectedVehicle("KA01WID001")

        val widget = place()
        // Pressure shows as the bare number and temperature with a degree-Celsius suffix: psi 31
        // and celsius 29 give "31" and "29 °C".
        TestSupport.waitUntil { shown(widget) == listOf("KA01WID001", "31", "29 °C") }

        // Switching goes through the list tap alone, with no repository call in between.
        tapVehicleInList(widget, "KA01WID002")
        TestSupport.waitUntil { shown(widget) == listOf("KA01WID002", "35", "41 °C") }
    }

    @Test
    fun aHudVehicleIsDrawnFromTheLatestReadingOnTheServer() {
        TestSupport.signIn()
        TagRangingTest.addVehicleWithTag("KA01WID003", "AC233F300003")
        val vehicle = TestSupport.repository.getVehicle("KA01WID003")!!
        // The vehicle is marked as a connected HUD_BLE vehicle. Placing the widget is then
        // expected to start AppWidgetUpdateTPMSDataService for it, as asserted below, instead of
        // drawing from ranging.
        TestSupport.repository.updateVehicleLocally(vehicle.apply { connectedStatus = true; deviceType = "HUD_BLE" })
        TestSupport.repository.updateWidgetSelectedVehicle("KA01WID003")
        // What the HUD's phone uploaded for the front-left tyre.
        TestSupport.repository.sendBleDataToCloud(BleScanningRequest(listOf(BleScanningDetails().apply {
            vehicleId = vehicle.serverVehicleID; vehicleNo = "KA01WID003"; vehicleType = "1"
            deviceDateTime = "2026-02-01T09:00:00.000Z"; dateTime0 = "2026-02-01T09:00:00.000Z"
            pressure0 = "33"; temperature0 = "27"; battery0 = "80"; event0 = ""
        }))).blockingGet()

        val widget = place()
        // The shadow only records the start. The service is then built and run by hand with that
        // same intent.
        val started = TestSupport.startedService(AppWidgetUpdateTPMSDataService::class.java)
        assertEquals(listOf(AppWidgetUpdateTPMSDataService::class.java.name, "KA01WID003"),
            listOf(started.component!!.className, started.getStringExtra("app_widget_data_vehicle")))
        // startCommand(0, 1) passes flags 0 and start id 1. The service must then turn the
        // uploaded slot-0 reading into 33 and 27 °C on the widget.
        Robolectric.buildService(AppWidgetUpdateTPMSDataService::class.java, started).create().startCommand(0, 1)
        TestSupport.waitUntil { shown(widget) == listOf("KA01WID003", "33", "27 °C") }
    }

    @Test
    fun theLastUpdateIsTheNewestReadingOfTheTyresInDayMonthAndTwelveHourTime() {
        TestSupport.signIn()
        TagRangingTest.addVehicleWithTag("KA01WID004", "AC233F300004")
        val repository = TestSupport.repository
        // A second tag at position 1B on the same vehicle, so the last-update time has to be
        // chosen across tyres rather than taken from one.
        repository.saveConfiguration(null, TagConfiguration().apply {
            tagID = "AC233F300005"; tyrePosition = "1B"; vehicleRegistrationNo = "KA01WID004"; lowPressure = 28; highPressure = 40; highTemperature = 70
        })
        // The two readings fall on the same day at 14:30 and 08:05. The later one wins and prints
        // as 02:30 PM. The stored date puts the day first, so it prints as a day number and an
        // abbreviated month.
        listOf("AC233F300004" to "01/02/2026 14:30:00", "AC233F300005" to "01/02/2026 08:05:00").forEach { (tag, time) ->
            repository.saveTyreDetectionEvent(TyreDetectionEvent().apply { tagID = tag; sensorData = "32,30,90"; timeStamp = time })
        }
        repository.updateWidgetSelectedVehicle("KA01WID004")

        val widget = place()
        TestSupport.waitUntil { text(widget, R.id.tvLastUpdatedDateTime) == "Last Updated on 01 Feb, 02:30 PM" }
    }
}
