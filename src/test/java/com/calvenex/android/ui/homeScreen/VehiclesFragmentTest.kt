/*
 * Exercises the vehicle dashboard's "+" sheet under Robolectric. home() signs in, creates a car
 * with five tags and an odometer of 1000, and opens the home screen until the tyre view is drawn.
 * sheetAction opens the sheet and taps one entry; the tests then read the activity that entry
 * started or work the odometer dialog it shows. The odometer tests check the phone's copy of the
 * vehicle in the repository and the server's odometerDetails history. They also check that a
 * reading far above the last one is held back until it is confirmed.
 */
package com.calvenex.android.ui.homeScreen

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.TestSupport.waitUntil
import com.calvenex.android.ui.carCare.expense.addexpenses.AddExpenseActivity
import com.calvenex.android.ui.carCare.history.HistoryActivity
import com.calvenex.android.ui.carCare.refueling.addrefuel.AddRefuelActivity
import com.calvenex.android.ui.carCare.reminder.reminders.ReminderDetailsActivity
import com.calvenex.android.ui.qrScan.CameraXLivePreviewActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The vehicle dashboard's "+" sheet and what it opens. */
@RunWith(RobolectricTestRunner::class)
class VehiclesFragmentTest {

    /**
     * Runs after every test here and closes the screens that Garage opened.
     */
    @After
    fun closeScreens() = Garage.closeAll()

    /**
     * Tag ID for each tyre position of the five-position car that every test uses.
     */
    private val carTags = mapOf("1A" to "C01A00000201", "1B" to "C01A00000202", "2A" to "C01A00000203", "2B" to "C01A00000204", "3A" to "C01A00000205")

    private fun home(regNo: String): HomeScreenActivity {
        Garage.signIn()
        Garage.vehicle(regNo, bike = false, product = "CVX-TPMS-C002", tags = carTags, odometer = 1000)
        val home = Garage.open(HomeScreenActivity::class.java)
        // The home screen loads the vehicle view later; once tire1A appears, the dashboard is
        // ready for the sheet.
        waitUntil { home.getVehiclesFragment()?.view?.findViewById<View>(R.id.tire1A) != null }
        return home
    }

    /** Opens the "+" sheet and taps one of its actions. */
    private fun HomeScreenActivity.sheetAction(id: Int) {
        getVehiclesFragment()!!.bindingVehiclesFGT!!.fabAdd.performClick()
        // The sheet is the newest dialog, and the tap targets one of its entries by id.
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        // Lets the tap's work, such as starting an activity or showing a dialog, run before the
        // caller checks it.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun thePlusSheetOpensEachCarCareScreenAndAddsADevice() {
        val home = home("HT-CAR-5")
        // Each entry is tapped in turn and the activity it started is taken off the queue, so the
        // resulting list lines up with the ids.
        val opened = listOf(R.id.fabReminder, R.id.fabExpense, R.id.fabRefueling, R.id.fabHistory, R.id.fabAddTpms).map {
            home.sheetAction(it)
            shadowOf(home).nextStartedActivity
        }
        assertEquals(listOf(ReminderDetailsActivity::class.java, AddExpenseActivity::class.java, AddRefuelActivity::class.java,
            HistoryActivity::class.java, CameraXLivePreviewActivity::class.java).map { it.name }, opened.map { it.component!!.className })
        // The add-device entry opens the QR scanner for this car and marks the launch as adding an
        // OBD device.
        assertEquals("HT-CAR-5", opened.last().getStringExtra("vehicle_reg_no"))
        assertEquals(true, opened.last().getBooleanExtra("is_add_obd", false))
    }

    @Test
    fun anOdometerReadingFarAboveTheLastIsSavedOnlyOnceConfirmed() {
        val home = home("HT-CAR-6")
        home.sheetAction(R.id.fabOdometer)
        // The odometer dialog fills its vehicle list later; the spinner being present marks the
        // dialog as ready.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.spinnerVehicleList) != null }
        val sheet: Dialog = ShadowDialog.getLatestDialog()
        ShadowLooper.idleMainLooper()
        sheet.findViewById<EditText>(R.id.editTextOdometerUpdatedReading).setText("1500")
        sheet.findViewById<View>(R.id.buttonSave).performClick()
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        // Going from 1000 to 1500 is a step of 500, which asks for confirmation first.
        assertEquals(home.getString(R.string.alert_high_odometer_entry), shadowOf(confirm).message.toString())
        // Until the user answers, the stored reading stays at 1000.
        assertEquals(1000L, TestSupport.repository.getVehicle("HT-CAR-6")!!.odometerReading)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        // The yes answer saves the reading locally at once; the server copy is then polled until
        // its last entry shows the new value.
        assertEquals(1500L, TestSupport.repository.getVehicle("HT-CAR-6")!!.odometerReading)
        waitUntil {
            TestSupport.backend.held("vehicles").first { it["vehicleNo"].asString == "HT-CAR-6" }
                .getAsJsonArray("odometerDetails").last().asJsonObject["odometerReading"].asLong == 1500L
        }
    }

    /** Enters [reading] in the "+" sheet's odometer update and saves it. */
    private fun HomeScreenActivity.enterOdometer(reading: String) {
        sheetAction(R.id.fabOdometer)
        // Unlike the test above, this waits until the spinner is shown, not only present.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.spinnerVehicleList)?.isShown == true }
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editTextOdometerUpdatedReading).setText(reading)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonSave).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun anOdometerReadingMustExceedTheLastAndOnlyALargeStepAsksFirst() {
        val home = home("HT-CAR-13")
        home.enterOdometer("900")
        // 900 is below the stored 1000, so a snackbar error appears and nothing is saved.
        assertEquals(home.getString(R.string.error_odometer_reading_is_smaller),
            home.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertEquals(1000L, TestSupport.repository.getVehicle("HT-CAR-13")!!.odometerReading)

        // 1200 is a step of 200 from 1000 and is saved without a prompt.
        home.enterOdometer("1200")
        assertEquals(1200L, TestSupport.repository.getVehicle("HT-CAR-13")!!.odometerReading)

        // 1600 is a step of 400 from 1200, so the prompt appears; declining it keeps 1200.
        home.enterOdometer("1600")
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(home.getString(R.string.alert_high_odometer_entry), shadowOf(confirm).message.toString())
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1200L, TestSupport.repository.getVehicle("HT-CAR-13")!!.odometerReading)
    }
}
