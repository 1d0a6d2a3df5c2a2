/*
 * Runs the tyre trend screen end to end under Robolectric against the shared test repository.
 * openTrend signs in, registers a vehicle, saves one tag configuration per tyre, saves a local
 * reading for the front tag and uploads two scan readings. It then launches the trend activity
 * from a bare activity's start intent and waits until the pressure chart has data. Each test then
 * reads chart series by label through series and checks the alert card. Expected values follow
 * from openTrend's numbering: slot i reads 30 + i then 40 + i psi, and temperatures sit five below
 * the slot's pressure.
 */
package com.calvenex.android.ui.trend

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.database.model.TyreDetectionEvent
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.remote.model.BleScanningDetails
import com.calvenex.android.data.repository.remote.model.BleScanningRequest
import com.calvenex.android.databinding.ActivityTpmsTrendBinding
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.settings.SettingsActivity
import com.calvenex.android.ui.utility.Utility
import com.github.mikephil.charting.charts.LineChart
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tyre trend screen as a tyre tap on the home screen opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TpmsTrendActivityTest {

    // Whole minutes that a float holds exactly (the chart keeps x as a float).
    private val firstAt = 1714667520000L
    /**
     * firstAt carries the 30-based reading and secondAt the 40-based one, so every expected series
     * lists the firstAt value first.
     */
    private val secondAt = 1714913280000L

    /**
     * A vehicle on the server with a tag on each tyre, the last reading of its front tag stored
     * locally, and two readings uploaded: slot i reads 30 + i psi, then 40 + i psi.
     */
    private fun openTrend(regNo: String, type: VehicleType, frontReading: String, tapped: TyrePosition = TyrePosition.TYRE_1A): ActivityTpmsTrendBinding {
        TestSupport.signIn()
        val repository = TestSupport.repository
        // Only a bike gets two positions and the bike type id; every other VehicleType is set up
        // as a car with five positions.
        val bike = type == VehicleType.BIKE
        val vehicle = Vehicle().also {
            it.registrationNo = regNo; it.vehicleType = type.vehicleType; it.vehicleTypeID = if (bike) "type-bike" else "type-car"
        }
        // The readings and the launch below read vehicle.serverVehicleID only after this call
        // completes, and the launch asserts it is non-null.
        repository.addVehicleRequest(vehicle).blockingGet()
        // List order fixes the scan slot each tyre reads: for a car 1A, 1B, 2A, 2B and 3A take
        // slots 0 to 4, which the tests chart as FL, FR, RL, RR and ST; for a bike 1A is slot 0
        // (FL) and 2A is slot 1 (RL).
        val positions = if (bike) listOf(TyrePosition.TYRE_1A, TyrePosition.TYRE_2A)
        else listOf(TyrePosition.TYRE_1A, TyrePosition.TYRE_1B, TyrePosition.TYRE_2A, TyrePosition.TYRE_2B, TyrePosition.TYRE_3A)
        positions.forEach { position ->
            repository.calvenexLocalDataSource.saveConfiguration(null, TagConfiguration().also {
                it.tagID = "$regNo-${position.position}"; it.tyrePosition = position.position; it.vehicleRegistrationNo = regNo
                // Alert expectations are judged against these thresholds: 24 psi is under low 26
                // and raises "Low pressure", while 28 is above 26 but under the recommended 32 and
                // gives "Pressure warning".
                it.recommendedPressure = 32; it.lowPressure = 26; it.highPressure = 40; it.highTemperature = 70
            })
        }
        repository.saveTyreDetectionEvent(TyreDetectionEvent().also {
            // The tests read sensorData's first field back as the current pressure and its second
            // as the temperature in Celsius; with kPa and Fahrenheit chosen, "32,30,90" shows 221
            // kPa and 86 °F.
            it.tagID = "$regNo-1A"; it.sensorData = frontReading; it.timeStamp = Utility.getCurrentDateAndTime()
        })
        val readings = listOf(firstAt to 30, secondAt to 40).map { (at, base) ->
            BleScanningDetails().also {
                it.vehicleId = vehicle.serverVehicleID; it.vehicleNo = regNo; it.vehicleType = type.vehicleType
                // Times go up as UTC with milliseconds and a trailing Z, so the local zone of the
                // test run does not shift the uploaded instants.
                it.deviceDateTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(at))
                // With base 30, slot 0 reads 30 psi and 25 °C and slot 4 reads 34 psi and 29 °C;
                // with base 40 every value is ten higher.
                it.pressure0 = "${base}"; it.temperature0 = "${base - 5}"
                it.pressure1 = "${base + 1}"; it.temperature1 = "${base - 4}"
                it.pressure2 = "${base + 2}"; it.temperature2 = "${base - 3}"
                it.pressure3 = "${base + 3}"; it.temperature3 = "${base - 2}"
                it.pressure4 = "${base + 4}"; it.temperature4 = "${base - 1}"
            }
        }
        // This blocks until the upload finishes, so the trend screen's query finds both readings.
        repository.sendBleDataToCloud(BleScanningRequest(readings)).blockingGet()

        // The bare activity only supplies an intent: startActivity records the launch on its
        // shadow, and nextStartedActivity replays it with the same extras.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        TpmsTrendActivity.startActivity(home, regNo, vehicle.serverVehicleID!!, "BLUETOOTH", type.vehicleType, tapped)
        val trend = Robolectric.buildActivity(TpmsTrendActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The activity's layout root is the first child of android.R.id.content; binding it gives
        // the test the activity's own views.
        val binding = ActivityTpmsTrendBinding.bind(trend.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The chart fills in asynchronously; asserting before this would find data still null.
        TestSupport.waitUntil { binding.include3.lineChartViewPressure.data != null }
        return binding
    }

    /**
     * Returns null when the chart has no data and an empty list when no dataset has the label;
     * otherwise it gives the y values of every matching dataset in order.
     */
    private fun LineChart.series(label: String) =
        data?.dataSets?.filter { it.label == label }?.flatMap { it.values.map { entry -> entry.y } }

    @Test
    fun tappedTyreShowsItsTrendTogglesAddAndRemoveTyresAndTheCardRaisesTheAlert() {
        val binding = openTrend("KA01TRND01", VehicleType.CAR, "24,35,90")
        val content = binding.include3

        // Only the tapped front-left tyre is charted at first: slot 0 reads 30 then 40 psi and 25
        // then 35 °C.
        assertEquals(listOf(30f, 40f), content.lineChartViewPressure.series("FL"))
        assertEquals(listOf(25f, 35f), content.lineChartViewTemprature.series("FL"))
        assertEquals(View.VISIBLE, content.trendData.layoutAlertView.visibility)
        assertEquals("Low pressure", content.trendData.textViewAlertType.text.toString())
        assertEquals("24", content.trendData.textViewTyreCurrentPressure.text.toString())

        // Tyre buttons toggle: FR adds slot 1 (31, 41), and tapping FL again removes its dataset,
        // so series returns an empty list for it.
        content.trendButtons.buttonFrontRight.performClick()
        content.trendButtons.buttonFrontLeft.performClick()
        assertEquals(listOf(31f, 41f), content.lineChartViewPressure.series("FR"))
        assertEquals(emptyList<Float>(), content.lineChartViewPressure.series("FL"))

        // Closing the card hides only the alert; the charts are not checked again.
        content.trendData.imageViewCloseDialog.performClick()
        assertEquals(View.GONE, content.trendData.layoutAlertView.visibility)
    }

    @Test
    fun aPressureWellBelowTheRecommendedOneWarnsItIsLow() {
        val card = openTrend("KA01TRND06", VehicleType.CAR, "28,30,90").include3.trendData
        assertEquals("Pressure warning", card.textViewAlertType.text.toString())
        // Comparing with the string resource keeps the test independent of the message wording.
        assertEquals(TestSupport.app.getString(R.string.msg_low_pressure), card.textViewAlertDetails.text.toString())
    }

    @Test
    fun eachToggleChartsItsOwnSlotForACarAndABike() {
        val car = openTrend("KA01TRND02", VehicleType.CAR, "32,30,90").include3
        // Each tap adds the next slot, starting at slot 2: RL reads 32 and 42, RR 33 and 43, ST 34
        // and 44, which is 32 + i and 42 + i.
        listOf(car.trendButtons.buttonRearLeft to "RL", car.trendButtons.buttonRearRight to "RR", car.trendButtons.buttonStephani to "ST")
            .forEachIndexed { i, (button, label) ->
                button.performClick()
                assertEquals(listOf(32f + i, 42f + i), car.lineChartViewPressure.series(label))
            }

        // Opening on 2A charts the bike's rear tyre from slot 1, under the RL label and behind a
        // button captioned REAR.
        val bike = openTrend("KA01TRND03", VehicleType.BIKE, "32,30,90", TyrePosition.TYRE_2A).include3
        assertEquals("REAR", bike.trendButtons.buttonRearLeft.text.toString())
        assertEquals(listOf(31f, 41f), bike.lineChartViewPressure.series("RL"))
        bike.trendButtons.buttonFrontLeft.performClick()
        assertEquals(listOf(30f, 40f), bike.lineChartViewPressure.series("FL"))
        // A bike has no FR dataset at all, not even an empty one.
        assertNull(bike.lineChartViewPressure.data!!.dataSets.firstOrNull { it.label == "FR" })
    }

    @Test
    fun theTimeAxisLabelsEachPointWithItsReadingTime() {
        // Only the tapped tyre is charted, so single() finds exactly one dataset.
        val chart = openTrend("KA01TRND04", VehicleType.CAR, "32,30,90").include3.lineChartViewPressure
        val label = SimpleDateFormat("dd MMM\nHH:mm", Locale.ENGLISH)
        val xs = chart.data!!.dataSets.single().values.map { it.x }
        // Each point's x goes back through the chart's own axis formatter and must give the label
        // of its reading time, so x has to hold the reading's epoch milliseconds.
        assertEquals(listOf(firstAt, secondAt).map { label.format(Date(it)) }, xs.map { chart.xAxis.valueFormatter.getFormattedValue(it) })
    }

    @Test
    fun readingsAreShownInTheUnitsChosenInSettings() {
        // The settings screen needs a signed-in user.
        TestSupport.signIn()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get().bindingSetting
        settings.buttonUnitKpa.performClick()
        // The trend screen reads the units when it opens, so each choice must be stored before it
        // launches.
        TestSupport.waitUntil { TestSupport.preferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, "") == "KPA" }
        settings.buttonUnitFahrenheit.performClick()
        TestSupport.waitUntil { TestSupport.preferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_TEMPERATURE_UNIT, "") == "F" }

        val content = openTrend("KA01TRND05", VehicleType.CAR, "32,30,90").include3
        assertEquals("221 kPa", "${content.trendData.textViewTyreCurrentPressure.text} ${content.trendData.textViewTyreCurrentPressureUnit.text}")
        assertEquals("86 °F", content.trendData.textViewTyreCurrentTemperature.text.toString())
        // Chart points convert too: 30 and 40 psi become 207 and 276 kPa, and 25 and 35 °C become
        // 77 and 95 °F.
        assertEquals(listOf(207f, 276f), content.lineChartViewPressure.series("FL"))
        assertEquals(listOf(77f, 95f), content.lineChartViewTemprature.series("FL"))
    }
}
