/*
 * Seeds one vehicle's expenses, a refuel and a service through the repository and waits until the
 * backend holds all sixteen. It then deletes today's expense locally, so only the server still has
 * it. HistoryActivity is opened through the intent its startActivity records on a plain caller,
 * and the test walks its list through paging, category filters, opening a row and the add sheet. A
 * second test opens the timeline under a rejected token and waits for the unknown-error snackbar.
 * The Garage.Screens rule applies to every test here.
 */
package com.calvenex.android.ui.carCare

import com.calvenex.android.ui.addvehicles.Garage
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.database.model.RefuelDetails
import com.calvenex.android.data.database.model.ServicesDetails
import com.calvenex.android.ui.carCare.expense.addexpenses.AddExpenseActivity
import com.calvenex.android.ui.carCare.history.HistoryActivity
import com.calvenex.android.ui.carCare.refueling.viewrefueling.ViewRefuelingActivity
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
class HistoryJobTest {

    @get:Rule
    val screens = Garage.Screens()

    /**
     * Offsets today backwards by the given number of days and converts to an ISO date-time, so
     * daysAgo(0) is today and daysAgo(20) is twenty days back.
     */
    private fun daysAgo(days: Int) = Utility.convertLocalToISODateTime(Utility.getCurrentDateByMonthName(-days))

    @Test
    fun aVehiclesTimelineIsPagedFilteredByCategoryARowOpensItsRecordAndTheSheetAddsForIt() {
        CarCare.vehicle("KA01HIS000")
        CarCare.vehicle("KA01HIS001")
        val repository = TestSupport.repository
        // What the add screens save: 11 tolls, 3 parkings, a refuel and a service.
        val expenseIds = (0..13).map { day ->
            repository.addExpenseDetails(ExpenseDetails().apply {
                // The amount is 777 plus the day, so today's expense reads 777 and the others
                // differ. Days 1 to 11 become 11 tolls; days 0, 12 and 13 become 3 parkings.
                vehicleRegNo = "KA01HIS001"; expensesDate = daysAgo(day); odometerValue = "1000"; amountValue = "${777 + day}"
                if (day in 1..11) { expensesType = "Toll"; expensesTypeId = 8 } else { expensesType = "Parking"; expensesTypeId = 3 }
                expensesReason = "Personal"; expensesNote = ""
            })
        }
        val refuelId = repository.addRefuelDetails(RefuelDetails().apply {
            vehicleRegNo = "KA01HIS001"; refuelDate = daysAgo(20); odometerValue = "1000"; amountValue = "900"
            refuelType = "Petrol"; refuelReason = "Personal"; refuelNote = ""
        })
        repository.addServicesDetails(ServicesDetails().apply {
            // take(10) keeps only the date part of the ISO string, the first ten characters.
            vehicleRegNo = "KA01HIS001"; serviceDate = daysAgo(21).take(10); odometerValue = "1000"; amountValue = "1500"
            serviceType = "none"; serviceTypeId = -1; serviceNote = ""
        })
        // Fourteen expenses, one refuel and one service make 16 uploaded records. Waiting for all
        // of them ensures the deletion below happens after the server has today's parking.
        TestSupport.waitUntil { listOf("expenses", "refuels", "services").sumOf { kind -> TestSupport.backend.held(kind).count { it.get("vehicleRegNo")?.asString == "KA01HIS001" && it.has("localDbId") } } == 16 }
        // Today's parking only the server knows of (as if saved on another phone).
        repository.deleteExpenseDetails(expenseIds[0], null)

        // A bare Activity serves as the caller; startActivity's intent is read from its shadow and
        // used to build the history screen.
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        HistoryActivity.startActivity(home, "KA01HIS001", 1000)
        val history = Robolectric.buildActivity(HistoryActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val rows = history.findViewById<RecyclerView>(R.id.recyclerView)
        val filters = history.findViewById<RecyclerView>(R.id.recyclerViewFilterOptions)
        // Only chips currently laid out as children are searched. single fails if a label is
        // missing or repeated.
        fun pick(filter: String) = (0 until filters.childCount).map { filters.getChildAt(it).findViewById<TextView>(R.id.buttonVehicleCategory) }
            .single { it.text == filter }.performClick()

        // Scrolling far up and then far down brings the list to its end from any starting point,
        // which is what asks for the next page.
        fun scrollDown() = rows.run { scrollBy(0, -10_000); scrollBy(0, 10_000) }

        // All: the server's timeline joins the phone's; ten a page, and scrolling down to the end
        // asks for the next page.
        TestSupport.waitUntil { rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.txtAmountValue)?.text == "777" }
        assertEquals(10, rows.adapter!!.itemCount)
        scrollDown()
        // After the second page all 16 records are listed, the server-only parking included.
        TestSupport.waitUntil { rows.adapter!!.itemCount == 16 }

        pick("Toll")
        TestSupport.waitUntil { rows.adapter!!.itemCount == 10 }
        scrollDown()
        // The 11 tolls take one full page of ten plus one more on the second page.
        TestSupport.waitUntil { rows.adapter!!.itemCount == 11 }

        pick("Parking")
        // Three parkings fit on one page: the server-only one and the two still stored locally.
        TestSupport.waitUntil { rows.adapter!!.itemCount == 3 }

        pick("Refuelling")
        // Requiring childCount 1 means the single row has been laid out before it is clicked.
        TestSupport.waitUntil { rows.adapter!!.itemCount == 1 && rows.childCount == 1 }
        rows.getChildAt(0).performClick()
        val opened = shadowOf(history).nextStartedActivity
        assertEquals(ViewRefuelingActivity::class.java.name, opened.component!!.className)
        // The id extra must match the row id addRefuelDetails returned.
        assertEquals(refuelId, opened.getLongExtra("id", 0))
        assertEquals("KA01HIS001", opened.getStringExtra("vehicleRegNo"))

        // The add sheet adds for the vehicle the timeline shows.
        history.findViewById<View>(R.id.fabAdd).performClick()
        // The expense button is found in the sheet, the last dialog shown, that fabAdd opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.fabExpense).performClick()
        val add = shadowOf(history).nextStartedActivity
        assertEquals(AddExpenseActivity::class.java.name, add.component!!.className)
        assertEquals("KA01HIS001", add.getStringExtra(AddExpenseActivity.ARG_VEHICLE_REGISTRATION_NO))
    }

    @Test
    fun aTimelineTheServerTurnsDownIsReported() {
        CarCare.vehicle("KA01HIS002")
        // withExpiredToken puts the signed-in token back even if the wait inside times out.
        TestSupport.withExpiredToken {
            val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
            HistoryActivity.startActivity(home, "KA01HIS002", 1000)
            val history = Robolectric.buildActivity(HistoryActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            TestSupport.waitUntil { TestSupport.snackbars(history).contains(history.getString(R.string.unknown_error)) }
        }
    }
}
