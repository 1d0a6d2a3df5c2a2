/*
 * Follows one expense through its whole life: it is added from the add screen, read back on the
 * view screen, edited from there, and deleted. Every step is checked against the backend's held
 * records and the local repository. The add screen is started from a bare activity so that its
 * intent can be captured and built. The view screen stays alive throughout and is expected to
 * refresh after the edit. The edit checks that a later rise in the vehicle's reading does not
 * replace the expense's own odometer value, and that the date picker opens on the stored date.
 */
package com.calvenex.android.ui.carCare

import com.calvenex.android.ui.addvehicles.Garage
import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.ui.carCare.expense.addexpenses.AddExpenseActivity
import com.calvenex.android.ui.carCare.expense.viewexpenses.EditExpenseActivity
import com.calvenex.android.ui.carCare.expense.viewexpenses.ViewExpensesActivity
import com.calvenex.android.ui.utility.Utility
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ExpenseJobTest {

    @get:Rule
    val screens = Garage.Screens()

    @Test
    fun anExpenseIsAddedViewedEditedAndDeleted() {
        CarCare.vehicle("KA01EXP001")
        val repository = TestSupport.repository
        // Re-reads the backend on every call, so each wait sees fresh records.
        val held = { TestSupport.backend.held("expenses").filter { it.get("vehicleRegNo")?.asString == "KA01EXP001" } }

        // A bare activity serves as the launcher so that startActivity's intent can be read back
        // through its shadow.
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        AddExpenseActivity.startActivity(home, "KA01EXP001", 1000)
        val add = Robolectric.buildActivity(AddExpenseActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        TestSupport.waitUntil { add.findViewById<Spinner>(R.id.spinnerVehicleList).adapter != null }
        // Spinner position 1 is saved with expensesTypeId 8 and shown as "Toll", as the asserts
        // below confirm.
        add.findViewById<Spinner>(R.id.spinnerExpenseType).setSelection(1)
        add.findViewById<TextView>(R.id.textExpenseDate).text = Utility.getCurrentDateByMonthName(-5)
        add.findViewById<EditText>(R.id.editOdometerValue).setText("1100")
        add.findViewById<EditText>(R.id.editAmountValue).setText("250")
        add.findViewById<View>(R.id.btnAddExpense).performClick()
        // Waits for the type id as well as the record itself, since the asserts below read both.
        TestSupport.waitUntil { held().isNotEmpty() && held()[0].get("expensesTypeId") != null }
        // 1100 is above the vehicle's 1000 km and only 100 km on, so the save raises the vehicle's
        // reading without asking for confirmation.
        assertEquals(1100L, repository.getVehicle("KA01EXP001")!!.odometerReading)
        assertEquals(8, held()[0].get("expensesTypeId").asInt)

        // The backend keeps the local row id as a string, so it is converted back to a Long for
        // the local lookups.
        val localId = held()[0].get("localDbId").asString.toLong()
        val view = Robolectric.buildActivity(ViewExpensesActivity::class.java, Intent().putExtra("id", localId)
            .putExtra("vehicleRegNo", "KA01EXP001").putExtra("odometerValue", 1100L)).setup().get()
        TestSupport.waitUntil { view.findViewById<TextView>(R.id.textAmountValue).text == "250" }
        assertEquals("Toll", view.findViewById<TextView>(R.id.textExpenseType).text)

        // The vehicle has moved on since: the edit keeps the expense's own odometer value.
        repository.updateVehicle(repository.getVehicle("KA01EXP001")!!.apply { odometerReading = 1300 }).blockingGet()
        shadowOf(view).clickMenuItem(R.id.action_edit)
        val edit = Robolectric.buildActivity(EditExpenseActivity::class.java, shadowOf(view).nextStartedActivity).setup().get()
        TestSupport.waitUntil { edit.findViewById<EditText>(R.id.editAmountValue).text.toString() == "250" }
        // The label shows the vehicle's current 1300 km, while the field below keeps the expense's
        // 1100.
        TestSupport.waitUntil { edit.findViewById<TextView>(R.id.txt_last_odometer).text.endsWith(" 1300 kms") }
        assertEquals("1100", edit.findViewById<EditText>(R.id.editOdometerValue).text.toString())
        // The date picker opens on the stored date.
        edit.findViewById<View>(R.id.textExpenseDate).performClick()
        val picker = (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker
        val stored = repository.getExpenseInfo(localId).blockingFirst()[0].expensesDate.take(10).split("-").map { it.toInt() }
        // The stored date's first ten characters are year-month-day, and the picker's month is
        // zero-based: "2026-03-14" would expect (2026, 2, 14).
        assertEquals(listOf(stored[0], stored[1] - 1, stored[2]), listOf(picker.year, picker.month, picker.dayOfMonth))
        // Dismissed without a choice, so the stored date stays as it is.
        ShadowDialog.getLatestDialog().dismiss()
        edit.findViewById<EditText>(R.id.editAmountValue).setText("312.50")
        edit.findViewById<View>(R.id.btnAddExpense).performClick()
        // The amount reaches the backend as typed, including the trailing zero.
        TestSupport.waitUntil { held()[0].get("amountValue").asString == "312.50" }
        assertEquals("1100", held()[0].get("odometerValue").asString)
        // The view screen that is still open picks up the edit without being rebuilt.
        TestSupport.waitUntil { view.findViewById<TextView>(R.id.textAmountValue).text == "312.50" }

        shadowOf(view).clickMenuItem(R.id.action_delete)
        CarCare.confirm()
        // The delete removes the backend record first and then the local row, and the test waits
        // for each in turn.
        TestSupport.waitUntil { held().isEmpty() }
        TestSupport.waitUntil { repository.getExpenseInfo(localId).blockingFirst().isEmpty() }
    }
}
