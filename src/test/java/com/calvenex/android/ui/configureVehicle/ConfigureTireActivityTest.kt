/*
 * Drives the tyre configuration screen the way its edit icon opens it. Each test sets up a vehicle
 * and kit through `Garage`, opens one tyre position in edit mode, and fills the four threshold
 * fields through `save`. The test then reads the vehicle's tyre entries back from the server with
 * `tyres`. The cases are: a new tag taken from the QR scanner, threshold and tag entries the
 * screen refuses, and thresholds applied to all tyres at once. `save` clears old snackbars before
 * it clicks, so `refuses` only matches the message from that click.
 */
package com.calvenex.android.ui.configureVehicle

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.TestSupport.waitUntil
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.ui.addvehicles.Garage
import com.calvenex.android.ui.qrScan.CameraXLivePreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ConfigureTireActivityTest {

    @get:Rule val screens = Garage.Screens()

    /**
     * Reads the vehicle's tyre configuration entries as the server holds them, one JSON object per
     * tyre position.
     */
    private fun tyres(regNo: String) =
        TestSupport.backend.held("vehicles").first { it.get("vehicleNo").asString == regNo }.getAsJsonArray("vehicleConfigurationDetails").map { it.asJsonObject }

    /** Opens the tyre [position] of [regNo] as the trend screen's edit icon does, ready to edit. */
    private fun open(regNo: String, position: String): ConfigureTireActivity {
        val trend = Robolectric.buildActivity(Activity::class.java).setup().get()
        ConfigureTireActivity.startActivity(trend, regNo, position)
        val screen = Robolectric.buildActivity(ConfigureTireActivity::class.java, shadowOf(trend).nextStartedActivity).setup().get()
        // The screen opens read-only, and the edit menu item makes its fields editable.
        shadowOf(screen).clickMenuItem(R.id.action_edit)
        return screen
    }

    private fun ConfigureTireActivity.field(id: Int) = findViewById<EditText>(id)

    private fun ConfigureTireActivity.save(recommended: String, low: String, high: String, temperature: String) {
        // Clears any earlier snackbar first, so a refusal shown by a previous save cannot satisfy
        // the next `refuses` wait.
        TestSupport.snackbarsGone(this)
        field(R.id.editTextRecommendedPressureSP).setText(recommended)
        field(R.id.editTextLowPressureSP).setText(low)
        field(R.id.editTextHighPressureSP).setText(high)
        field(R.id.editTextHighTempSP).setText(temperature)
        findViewById<View>(R.id.button).performClick()
    }

    /**
     * Waits until `message` is on screen, which is how every refusal in these tests is observed.
     */
    private fun ConfigureTireActivity.refuses(message: String) = waitUntil { Garage.shows(this, message) }

    @Test
    fun scansANewTagAndSetsItsThresholds() {
        Garage.newDriver()
        Garage.addVehicle("KA03CT0001")
        Garage.fitKit("KA03CT0001", "TR3382RZ4797B5024")
        val screen = open("KA03CT0001", "1A")
        screen.findViewById<View>(R.id.imageViewScan).performClick()
        val scanner = Robolectric.buildActivity(CameraXLivePreviewActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // The scanned text holds two parts separated by a space, and the screen keeps the part
        // after the space as the tag id (see the assertion two lines down).
        scanner.handleResult("TR0001TG1401 C01A000012FF")
        assertTrue(scanner.isFinishing)
        assertEquals("C01A000012FF", screen.field(R.id.editTextTagID).text.toString())
        // With 32 recommended, the low limit 26 is 6 below it and the high limit 40 is 8 above it,
        // so the save is accepted.
        screen.save("32", "26", "40", "70")
        waitUntil { screen.isFinishing }
        val tyre = tyres("KA03CT0001").first { it.get("tirePositionId").asString == "1A" }
        assertEquals("C01A000012FF", tyre.get("scanningQRCodeDetailsId").asString)
        // Only low, high and temperature limits are checked here.
        assertEquals(listOf(26, 40, 70), listOf("lowPressureSP", "highPressureSP", "highTemperatureSP").map { tyre.get(it).asInt })
    }

    @Test
    fun refusesThresholdsWithoutRoomAndAppliesGoodOnesToAllTyres() {
        Garage.newDriver()
        Garage.addVehicle("KA03CT0002")
        Garage.fitKit("KA03CT0002", "TR0001TP1401V0004")
        val screen = open("KA03CT0002", "2B")
        // Low 38 is above high 37, so the save is refused.
        screen.save("32", "38", "37", "60")
        screen.refuses(screen.getString(R.string.error_low_pressure_should_less_than_high_pressure))
        screen.save("32", "28", "40", "60")
        // Low 28 is only 4 psi under recommended 32, and the screen wants at least 5.
        screen.refuses(screen.getString(R.string.error_low_pressure_recommended_pressure_difference_five) + " 5 psi")
        screen.save("32", "27", "36", "60")
        // High 36 is only 4 psi over recommended 32.
        screen.refuses(screen.getString(R.string.error_high_pressure_recommended_pressure_difference_five) + " 5 psi")
        screen.save("32", "27", "218", "60")
        // High 218 is past the top of the pressure range, which the message gives as 217 psi.
        screen.refuses(screen.getString(R.string.invalid_pressure_range) + " 217psi")
        screen.save("32", "27", "37", "101")
        // 101 °C is past the 100 °C limit named in the message.
        screen.refuses(screen.getString(R.string.invalid_temperature_range) + " 100 °C")
        // Every tyre still has 60 °C, so none of the five refused saves reached the server.
        assertTrue(tyres("KA03CT0002").all { it.get("highTemperatureSP").asInt == 60 })
        screen.findViewById<CheckBox>(R.id.checkBoxApplySP).isChecked = true
        // Recommended 40 with low 35 and high 45 keeps both gaps at exactly 5 psi, which is
        // accepted, and the ticked box carries these limits to every tyre.
        screen.save("40", "35", "45", "75")
        waitUntil { screen.isFinishing }
        waitUntil { tyres("KA03CT0002").all { it.get("highTemperatureSP").asInt == 75 } }
        assertTrue(tyres("KA03CT0002").all { listOf(it.get("lowPressureSP").asInt, it.get("highPressureSP").asInt) == listOf(35, 45) })
        // BAR takes decimals, so a lone decimal point can be typed; it is refused, not parsed.
        TestSupport.preferences.savePreferences(AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, "BAR")
        val inBar = open("KA03CT0002", "2B")
        // With "." as the recommended pressure, the save is refused with the empty-fields message
        // and is not treated as a number.
        inBar.save(".", "2.4", "3.1", "75")
        inBar.refuses(inBar.getString(R.string.error_fields_can_not_be_empty))
    }

    @Test
    fun answersTagsThatAreShortNotHexOrInUse() {
        Garage.newDriver()
        Garage.addVehicle("KA03CT0003")
        Garage.fitKit("KA03CT0003", "TR8408YB8452B9918")
        val screen = open("KA03CT0003", "1B")
        // Sets only the tag id and saves with thresholds that pass, so any refusal comes from the
        // tag alone.
        fun tag(id: String) {
            screen.field(R.id.editTextTagID).setText(id)
            screen.save("32", "27", "37", "60")
        }
        // Ten characters, two short of the twelve the accepted tags have.
        tag("C01A000013")
        screen.refuses(screen.getString(R.string.invalid_tag_id))
        // The right length, but 'Z' is not a hex digit.
        tag("C01A0000130Z")
        screen.refuses(screen.getString(R.string.invalid_hex_string))
        // A tag already on this vehicle is answered with a dialog, not a snackbar.
        tag("C01A00001303")
        assertEquals("This tag is already used to vehicle Number KA03CT0003. Try to scan other tag",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        screen.findViewById<CheckBox>(R.id.checkBoxApplySP).isChecked = true
        // With the apply-to-all box ticked, a tag change is refused.
        tag("C01A000013FF")
        screen.refuses(screen.getString(R.string.error_msg_cannot_select_apply_sp))
        // Tyre 1B keeps its earlier tag, so none of the four attempts saved a tag.
        assertEquals("C01A00001302", tyres("KA03CT0003").first { it.get("tirePositionId").asString == "1B" }.get("scanningQRCodeDetailsId").asString)
    }
}
