package com.calvenex.android.ui.settings

import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.TestSupport.waitUntil
import com.calvenex.android.ui.hudConfig.hudVehicle
import com.calvenex.android.ui.hudConfig.serverCopy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.slider.Slider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HudIntervalActivityTest {

    /** Opens the screen from the settings screen's HUD interval row. */
    private fun open(): HudIntervalActivity {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.layoutTextViewHudInterval).performClick()
        return Robolectric.buildActivity(HudIntervalActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
    }

    private fun HudIntervalActivity.row(regNo: String): android.view.View {
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.adapter!!.itemCount > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.textViewVehicleRegNo).text.toString() == regNo }
    }

    private fun HudIntervalActivity.sheetFor(regNo: String): BottomSheetDialog {
        row(regNo).findViewById<android.view.View>(R.id.constraintView).performClick()
        return ShadowDialog.getLatestDialog() as BottomSheetDialog
    }

    private fun BottomSheetDialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun setsAHudsIntervalAndBuzzerLocallyAndOnTheServer() {
        val vehicle = hudVehicle("KA13HI0001")
        val activity = open()
        val sheet = activity.sheetFor(vehicle.registrationNo)
        sheet.findViewById<Slider>(R.id.seekBarHudInterval)!!.value = 3f
        sheet.findViewById<RadioButton>(R.id.rbBuzzerDisable)!!.performClick()
        sheet.findViewById<TextView>(R.id.textViewOk)!!.performClick()

        waitUntil { serverCopy(vehicle).get("hudInterval").asInt == 60 }
        assertEquals(false, serverCopy(vehicle).get("buzzerStatus").asBoolean)
        waitUntil { TestSupport.repository.getVehicle(vehicle.registrationNo)!!.hudInterval == 60 }
        val saved = TestSupport.repository.getVehicle(vehicle.registrationNo)!!
        assertEquals(listOf(false, true, "HUD_INTERVAL"), listOf(saved.buzzerStatus, saved.hudSyncStatus, saved.hudSyncSource))
        waitUntil { activity.row(vehicle.registrationNo).findViewById<TextView>(R.id.textViewHudIntervalTime).text.toString() == "60" }
    }

    @Test
    fun theStoredIntervalPicksTheSliderStepAndEachStepItsSecondsAndBatteryDays() {
        hudVehicle("KA13HI0002") { hudInterval = 45 }
        hudVehicle("KA13HI0003") { hudInterval = 200 }
        val activity = open()

        val sheet = activity.sheetFor("KA13HI0002")
        assertEquals(2f, sheet.findViewById<Slider>(R.id.seekBarHudInterval)!!.value)
        assertEquals(listOf("30", "18"), listOf(sheet.text(R.id.txtHudInterval), sheet.text(R.id.txtHudBatteryLife)))
        sheet.dismiss()
        val other = activity.sheetFor("KA13HI0003")
        val slider = other.findViewById<Slider>(R.id.seekBarHudInterval)!!
        assertEquals(4f, slider.value)
        val steps = (1..4).map { slider.value = it.toFloat(); other.text(R.id.txtHudInterval) + "s " + other.text(R.id.txtHudBatteryLife) + "d" }
        assertEquals(listOf("10s 20d", "30s 18d", "60s 16d", "120s 14d"), steps)
    }
}
