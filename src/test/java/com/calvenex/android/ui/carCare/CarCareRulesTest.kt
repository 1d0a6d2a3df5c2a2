/*
 * Opens three car-care forms (add expense, add reminder, edit service) directly, each with an
 * intent carrying the registration number and a 1000 km reading. Each test first adds the vehicle
 * through CarCare.vehicle, which also signs in, then waits for the form's asynchronous data before
 * typing anything. The rejects helper types bad values and waits for the matching snackbar. The
 * expense test goes on to check the confirmation asked for a large odometer jump, and that a lower
 * reading is saved without changing the vehicle. The reminder test checks that no refused reminder
 * reached the local store.
 */
package com.calvenex.android.ui.carCare

import com.calvenex.android.ui.addvehicles.Garage
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.data.database.model.ServicesDetails
import com.calvenex.android.ui.carCare.expense.addexpenses.AddExpenseActivity
import com.calvenex.android.ui.carCare.reminder.addreminder.AddReminderActivity
import com.calvenex.android.ui.carCare.services.viewservices.EditServicesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The amount and odometer checks of the car-care forms. */
@RunWith(RobolectricTestRunner::class)
class CarCareRulesTest {

    /**
     * Resets leftover statics and switches on real spinner selection before each test builds its
     * screens.
     */
    @get:Rule
    val screens = Garage.Screens()

    /** Types the values, taps [button] (a second apart: the forms drop quicker taps) and waits for [error]. */
    private fun Activity.rejects(button: Int, error: Int, vararg fields: Pair<Int, String>) {
        // Fields that are not named keep whatever earlier calls typed, so each call only lists the
        // values it changes.
        fields.forEach { (id, text) -> findViewById<EditText>(id).setText(text) }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Clears earlier snackbars so that the wait can only be satisfied by the refusal caused by
        // this tap.
        TestSupport.snackbarsGone(this)
        findViewById<View>(button).performClick()
        // Matches any snackbar shown since the clear, not only the newest one.
        TestSupport.waitUntil { TestSupport.snackbars(this).contains(getString(error)) }
    }

    /**
     * The safe call skips backend records that have no vehicleRegNo field.
     */
    private fun expenses(regNo: String) = TestSupport.backend.held("expenses").filter { it.get("vehicleRegNo")?.asString == regNo }

    @Test
    fun anExpenseNeedsBothFieldsANonZeroOdometerAndAnAmountOfAtLeastOneAndAJumpIsConfirmed() {
        CarCare.vehicle("KA01RUL001")
        val add = Robolectric.buildActivity(AddExpenseActivity::class.java, Intent()
            .putExtra(AddExpenseActivity.ARG_VEHICLE_REGISTRATION_NO, "KA01RUL001")
            .putExtra(AddExpenseActivity.ARG_VEHICLE_ODOMETER_VALUE, 1000L)).setup().get()
        // The vehicle spinner's adapter being set marks the form as loaded; the taps come only
        // after this.
        TestSupport.waitUntil { add.findViewById<Spinner>(R.id.spinnerVehicleList).adapter != null }

        // A single space counts as empty, with the odometer still blank.
        add.rejects(R.id.btnAddExpense, R.string.error_fields_can_not_be_empty, R.id.editAmountValue to " ")
        // A zero odometer is refused even though the amount of 20 is valid.
        add.rejects(R.id.btnAddExpense, R.string.error_invalid_odomoter, R.id.editOdometerValue to "0", R.id.editAmountValue to "20")
        // 1000 equals the current reading and passes the odometer check; 0.4 is below the minimum
        // amount of one.
        add.rejects(R.id.btnAddExpense, R.string.error_amount_value, R.id.editOdometerValue to "1000", R.id.editAmountValue to "0.4")

        // Today's reading may grow by 300 km a day without a question; more asks first, and No saves nothing.
        add.findViewById<EditText>(R.id.editOdometerValue).setText("1301")
        add.findViewById<EditText>(R.id.editAmountValue).setText("20")
        // Runs the clock on a second since the previous tap, so this tap is not dropped as too
        // quick.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        add.findViewById<View>(R.id.btnAddExpense).performClick()
        // 1301 − 1000 = 301 km exceeds the 300 allowed for a day, so a dialog appears; its
        // negative button drops the save.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // A lower reading is saved without a question and leaves the vehicle's reading alone.
        add.findViewById<EditText>(R.id.editOdometerValue).setText("900")
        add.findViewById<View>(R.id.btnAddExpense).performClick()
        TestSupport.waitUntil { expenses("KA01RUL001").isNotEmpty() }
        // Only the 900 km record reached the backend, proving that the declined 1301 save stored
        // nothing.
        assertEquals(listOf("900"), expenses("KA01RUL001").map { it.get("odometerValue").asString })
        // The local vehicle keeps 1000 km because 900 is lower than its reading.
        assertEquals(1000L, TestSupport.repository.getVehicle("KA01RUL001")!!.odometerReading)
    }

    @Test
    fun anOdometerReminderMustLieAboveTheLastReading() {
        CarCare.vehicle("KA01RUL002")
        val add = Robolectric.buildActivity(AddReminderActivity::class.java, Intent()
            .putExtra(AddReminderActivity.ARG_VEHICLE_REGISTRATION_NO, "KA01RUL002")
            .putExtra(AddReminderActivity.ARG_VEHICLE_ODOMETER_VALUE, 1000L)).setup().get()
        TestSupport.waitUntil { add.findViewById<Spinner>(R.id.spinnerVehicleList).adapter != null }
        // The reminder type at position 4 is one that shows the odometer field, as the wait on its
        // visibility confirms.
        add.findViewById<Spinner>(R.id.spinner_reminder_type).setSelection(4)
        TestSupport.waitUntil { add.findViewById<View>(R.id.edit_odometer_value).visibility == View.VISIBLE }

        // 1000 equals the last reading and so is not above it.
        add.rejects(R.id.buttonAddReminder, R.string.error_invalid_odometer_reminder, R.id.edit_odometer_value to "1000")
        // Zero gets the general odometer refusal rather than the reminder-specific one.
        add.rejects(R.id.buttonAddReminder, R.string.error_invalid_odomoter, R.id.edit_odometer_value to "0")
        // Neither refused reminder was stored locally for this vehicle.
        assertTrue(TestSupport.repository.getReminderDetails("KA01RUL002").blockingFirst().isEmpty())
    }

    @Test
    fun anEditedServiceMayNotExceedTheVehiclesReading() {
        CarCare.vehicle("KA01RUL003")
        // The service is stored locally at 900 km with an amount of 1500, and its returned id is
        // what the edit screen loads.
        val id = TestSupport.repository.addServicesDetails(ServicesDetails().apply {
            vehicleRegNo = "KA01RUL003"; serviceDate = "2026-01-10"; odometerValue = "900"; serviceType = "none"
            serviceTypeId = -1; amountValue = "1500"; serviceNote = ""
        })
        val edit = Robolectric.buildActivity(EditServicesActivity::class.java, Intent()
            .putExtra(EditServicesActivity.ARG_VEHICLE_REGISTRATION_NO, "KA01RUL003")
            .putExtra(EditServicesActivity.ARG_VEHICLE_ODOMETER_VALUE, 1000L).putExtra(EditServicesActivity.ARG_ID, id)).setup().get()
        // The amount showing 1500 proves that the stored service has been loaded into the form.
        TestSupport.waitUntil { edit.findViewById<EditText>(R.id.edit_amount_value).text.toString() == "1500" }

        // 1001 lies above the vehicle's 1000 km reading passed in the intent, so it is refused.
        edit.rejects(R.id.btnAddServices, R.string.error_valid_odometer_reading, R.id.edit_odometer_value to "1001")
        // 1000 equals the reading and passes, which leaves the zero amount as the reason for the
        // refusal.
        edit.rejects(R.id.btnAddServices, R.string.error_amount_value, R.id.edit_odometer_value to "1000", R.id.edit_amount_value to "0")
    }
}
