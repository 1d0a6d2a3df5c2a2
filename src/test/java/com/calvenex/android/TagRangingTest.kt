/*
 * Drives the application's ranging observer with hand-built AltBeacon beacons and checks what it
 * makes of them: the tyre's stored reading, unviewed alerts and the notifications posted per
 * vehicle. Each test signs in, adds a vehicle through addVehicleWithTag, then pushes beacons with
 * range. A tag is matched to its configuration by the beacon's MAC without colons, so
 * AC:23:3F:10:00:01 is tag AC233F100001. The companion helpers are shared with the boot-receiver
 * and overlay tests. They rely on process-wide state, since BeaconManager, SensorDetectionSession
 * and preferences all outlive a single test's application.
 */
package com.calvenex.android

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.calvenex.android.data.database.model.ConversionUnit
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.ui.homeScreen.HomeScreenActivity
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID
import com.calvenex.android.ui.viewVehicle.ble.SensorDetectionSession
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import android.media.RingtoneManager
import org.altbeacon.beacon.Beacon
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Tags heard by AltBeacon's ranging, as the Application observes them. */
@RunWith(RobolectricTestRunner::class)
class TagRangingTest {

    /**
     * A getter, not a stored value, so each read asks the current test's application, because
     * Robolectric makes a new one for each test.
     */
    private val notifications get() = TestSupport.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** The texts of the alerts shown for this vehicle (each tag and kind of alert has its own slot). */
    private fun shown(registrationNo: String) = notifications.activeNotifications.filter { it.tag == registrationNo }
        .sortedBy { it.id }.map { it.notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }

    @Test
    fun aTagInRangeUpdatesItsTyreAndALowPressureRaisesOneAlert() {
        TestSupport.signIn()
        addVehicleWithTag("KA01RNG001", "AC233F100001")

        range(beacon("AC:23:3F:10:00:01", psi = 20, celsius = 30))
        // The thresholds are low 28, high 40 and high temperature 70. A pressure of 20 is low
        // while 30 °C is not high, so exactly one alert is posted.
        assertEquals(listOf("Low pressure 20 psi on the Front Left tyre"), shown("KA01RNG001"))
        val alerts = TestSupport.repository.getAllUnviewedAlerts().filter { it.vehicleRegNo == "KA01RNG001" }
        // The same event is stored once as an unviewed alert, so the list holds one entry, with
        // alert type 2.
        assertEquals(listOf(2), alerts.map { it.alertType })
        // Its tap opens home on this vehicle.
        val tap = shadowOf(notifications.activeNotifications.single { it.tag == "KA01RNG001" }.notification.contentIntent).savedIntent
        assertEquals(listOf(HomeScreenActivity::class.java.name, "KA01RNG001"), listOf(tap.component!!.className, tap.getStringExtra("extra_vehicle_reg_no")))

        // Clearing first means anything shown next comes from the second reading alone.
        notifications.cancelAll()
        range(beacon("AC:23:3F:10:00:01", psi = 21, celsius = 31))
        // 21 psi is still low, but the first reading's low-pressure alert is inside its ten-minute
        // hold, so nothing is shown; the reading itself is still stored.
        assertEquals(emptyList<String>(), shown("KA01RNG001"))
        val reading = SensorDetectionSession.getReading("AC233F100001")!!
        assertEquals(listOf(21, 31), listOf(reading.currentPressure, reading.currentTemperature))
    }

    @Test
    fun thresholdsAreInPsiAndCelsiusWhileTheAlertReadsInTheChosenUnits() {
        TestSupport.signIn()
        addVehicleWithTag("KA01RNG002", "AC233F100002")
        // Only the display units change; the tag's thresholds stay at 28 to 40 psi and 70 °C.
        TestSupport.repository.addConversionUnit(ConversionUnit().apply { pressure_unit = "BAR"; temperature_unit = "F" })

        // 28 and 40 psi and 70 °C sit exactly on the thresholds and raise nothing, so the limits
        // are exclusive.
        range(beacon("AC:23:3F:10:00:02", psi = 28, celsius = 70))
        range(beacon("AC:23:3F:10:00:02", psi = 40, celsius = 70))
        assertEquals(emptyList<String>(), shown("KA01RNG002"))

        range(beacon("AC:23:3F:10:00:02", psi = 45, celsius = 90))
        // 45 psi shows as 3.10 bar (45 × 0.0689 ≈ 3.10) and 90 °C as 194 °F (90 × 9/5 + 32). The
        // texts come back in notification id order.
        assertEquals(listOf("High pressure 3.10 bar on the Front Left tyre", "High temperature 194 °F on the Front Left tyre"), shown("KA01RNG002"))
    }

    @Test
    fun eachKindOfAlertIsHeldBackForTenMinutesFromItsLastAlert() {
        TestSupport.signIn()
        addVehicleWithTag("KA01RNG003", "AC233F100003")
        val mac = "AC:23:3F:10:00:03"
        // Back-dates the stored low-pressure timestamp, in the dd/MM/yyyy HH:mm:ss form the event
        // keeps, so the hold can be tested without waiting.
        fun lastLowPressureAlert(minutesAgo: Int) {
            val event = TestSupport.repository.getTyreDetectionEvent("AC233F100003")!!
            event.lastLowPressureTimeStamp = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() - minutesAgo * 60_000L))
            TestSupport.repository.saveTyreDetectionEvent(event)
        }
        // The first low reading creates the tyre detection event that lastLowPressureAlert edits.
        range(beacon(mac, psi = 20, celsius = 30))
        notifications.cancelAll()

        lastLowPressureAlert(minutesAgo = 9)
        // Nine minutes since the low-pressure alert keeps that alert held, but high temperature
        // has no earlier alert, so only it appears.
        range(beacon(mac, psi = 20, celsius = 80))
        assertEquals(listOf("High temperature 80 °C on the Front Left tyre"), shown("KA01RNG003"))
        notifications.cancelAll()

        lastLowPressureAlert(minutesAgo = 11)
        // At eleven minutes the low-pressure hold has lapsed, while the high-temperature alert
        // from the previous step is still within its own ten minutes.
        range(beacon(mac, psi = 20, celsius = 80))
        assertEquals(listOf("Low pressure 20 psi on the Front Left tyre"), shown("KA01RNG003"))
    }

    companion object {
        /** The phone's default notification sound, which alerts play (preferences outlive each test's application). */
        fun ringtone() {
            TestSupport.preferences.savePreferences(AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME, "")
            val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // Registers a 500 ms clip with no preparation delay for that URI, so Robolectric's
            // media player has something to prepare and play.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestSupport.app, uri), ShadowMediaPlayer.MediaInfo(500, 0))
        }

        /** A car added the way the app adds one (on the server, then stored), with a tag on its front-left tyre. */
        fun addVehicleWithTag(registrationNo: String, tagID: String) {
            val repository = TestSupport.repository
            // blockingGet holds the test until the request finishes, so the calls that follow see
            // the vehicle.
            repository.addVehicleRequest(Vehicle().also { it.registrationNo = registrationNo; it.vehicleType = "Car" }).blockingGet()
            repository.assignTPMSToVehicle(registrationNo, "TPMS-$tagID", true)
            repository.saveConfiguration(null, TagConfiguration().apply {
                this.tagID = tagID; tyrePosition = "1A"; vehicleRegistrationNo = registrationNo
                // The alert texts call position 1A the Front Left tyre. These limits are the ones
                // the ranging tests assert against.
                lowPressure = 28; highPressure = 40; highTemperature = 70
            })
            ringtone()
            // The session is process-wide; the next beacon refills it from the repository.
            SensorDetectionSession.configurations = ArrayList()
        }

        /** What AltBeacon hands on for a Calvenex tag: pressure in the minor (its high byte 0), temperature + 110 at byte 29. */
        fun beacon(mac: String, psi: Int, celsius: Int): Beacon {
            val raw = ByteArray(30)
            // celsius + 110 fills a whole byte, so 30 °C becomes 140, which is held as the signed
            // byte -116.
            raw[29] = (celsius + 110).toByte()
            return Beacon.Builder()
                .setId1(BluetoothUUID.CALVENEX_IBEACON_SERVICE_UUID.toString())
                .setId2("1")
                .setId3(psi.toString())
                .setBluetoothAddress(mac)
                .setLastPacketRawBytes(raw)
                .build()
        }

        fun range(vararg beacons: Beacon) {
            val ranged = BeaconManager.getInstanceForApplication(TestSupport.app)
                .getRegionViewModel(Region("radius-uuid", null, null, null)).rangedBeacons
            // BeaconManager is a process singleton: the applications of earlier tests in this JVM still observe it,
            // and a later test's application would be handed the last value when it starts observing.
            @Suppress("UNCHECKED_CAST")
            val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(ranged) as Iterable<Map.Entry<Observer<in Collection<Beacon>>, *>>
            // The keys are copied into a list first, so removing observers does not change the map
            // while it is walked. Only the current application's observer is left to hear the
            // beacons.
            observers.map { it.key }.filter { it !== TestSupport.app.centralRangingObserver }.forEach { ranged.removeObserver(it) }
            ranged.value = beacons.toList()
            // Observers receive each value as it is set, so the batch is heard once and the empty
            // list is what stays behind.
            ranged.value = emptyList()
        }
    }
}
