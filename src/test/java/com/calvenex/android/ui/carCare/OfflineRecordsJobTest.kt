/*
 * Checks that car-care records made while requests fail are pushed once the app starts again with
 * a working sign-in. An expense and a refuel are first synced normally, so both have server ids.
 * Clearing the auth token then makes every request fail while records are added, edited and
 * deleted locally. Restoring the token and launching the splash activity triggers the push. The
 * test then checks the backend for each change, and checks that every local row ends with the
 * server's _id and sync status 1.
 */
package com.calvenex.android.ui.carCare

import com.calvenex.android.ui.addvehicles.Garage
import android.content.Intent
import com.calvenex.android.TestSupport
import com.calvenex.android.TestSupport.backend
import com.calvenex.android.TestSupport.preferences
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.database.model.RefuelDetails
import com.calvenex.android.data.database.model.ReminderDetails
import com.calvenex.android.data.database.model.ServicesDetails
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfflineRecordsJobTest {

    @get:Rule
    val screens = Garage.Screens()

    /**
     * singleOrNull yields null when the record is missing and also when it was pushed twice, so a
     * duplicate upload fails the waits below.
     */
    private fun held(kind: String, localId: Long) =
        backend.held(kind).singleOrNull { it.get("vehicleRegNo")?.asString == "KA01OFF001" && it.get("localDbId")?.asString == localId.toString() }

    /**
     * Builds refuels that differ only in amount, so the synced and the offline refuel can be told
     * apart.
     */
    private fun refuel(amount: String) = RefuelDetails().apply {
        vehicleRegNo = "KA01OFF001"; refuelDate = "2026-01-05T08:00:00.000Z"; odometerValue = "1000"; amountValue = amount
        refuelType = "Petrol"; refuelReason = "Personal"; refuelNote = ""
    }

    @Test
    fun recordsMadeOfflineArePushedWhenTheAppStartsOnlineAndTakeTheirServerIds() {
        CarCare.vehicle("KA01OFF001")
        // Saved so that the same sign-in can be restored after the offline steps.
        val token = preferences.getPreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN)!!
        val repository = TestSupport.repository
        val expenseId = repository.addExpenseDetails(ExpenseDetails().apply {
            vehicleRegNo = "KA01OFF001"; expensesDate = "2026-01-04T08:00:00.000Z"; odometerValue = "1000"; amountValue = "40"
            expensesType = "Toll"; expensesTypeId = 8; expensesReason = "Personal"; expensesNote = ""
        })
        val droppedId = repository.addRefuelDetails(refuel("500"))
        // Both records must have a server _id before going offline, so the later edit and delete
        // refer to known server records.
        TestSupport.waitUntil { listOf(held("expenses", expenseId), held("refuels", droppedId)).all { it?.get("_id") != null } }
        // The local rows have taken their server ids, which the delete below passes on.
        TestSupport.waitUntil { repository.getRefuelingInfo(droppedId).blockingFirst()[0].serverID != null && repository.getExpenseInfo(expenseId).blockingFirst()[0].serverID != null }

        // Offline: every request fails, so the records wait on the phone.
        preferences.savePreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN, "")
        val refuelId = repository.addRefuelDetails(refuel("600"))
        val serviceId = repository.addServicesDetails(ServicesDetails().apply {
            vehicleRegNo = "KA01OFF001"; serviceDate = "2026-01-06"; odometerValue = "1000"; amountValue = "1500"
            serviceType = "none"; serviceTypeId = -1; serviceNote = ""
        })
        val reminderId = repository.addReminderDetails(ReminderDetails().apply {
            vehicleRegNo = "KA01OFF001"; reminderType = "PUC"; reminderTypeId = 1; rememberBy = "none"; rememberById = 0
            reminderDate = "2027-01-06"; reminderNote = ""
        })
        // Edits the synced expense from 40 to 45 while every request fails.
        repository.updateExpeseDetails(repository.getExpenseInfo(expenseId).blockingFirst()[0].apply { amountValue = "45" })
        // Deletes a refuel that already exists on the server, which the push must later remove
        // there too.
        repository.deleteRefuelingDetails(droppedId, repository.getRefuelingInfo(droppedId).blockingFirst()[0].serverID)
        // The test goes back online only after the offline edit has set the expense row's
        // syncStatus to 2.
        TestSupport.waitUntil { repository.getExpenseInfo(expenseId).blockingFirst()[0].syncStatus == 2 }

        preferences.savePreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN, token)
        // Starting the splash activity with the token restored is what sends the waiting records.
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()

        // The offline edit reached the server, and the refuel deleted offline is gone from it.
        TestSupport.waitUntil { held("expenses", expenseId)!!.get("amountValue").asString == "45" && held("refuels", droppedId) == null }
        TestSupport.waitUntil { listOf(held("refuels", refuelId), held("services", serviceId), held("reminders", reminderId)).all { it != null } }
        // The deleted refuel's local row is removed once the server delete succeeds.
        TestSupport.waitUntil { repository.getRefuelingInfo(droppedId).blockingFirst().isEmpty() }
        // Each entry is a function, so every call re-queries its row for the current server id and
        // status.
        val stored = mapOf(
            "refuels" to { repository.getRefuelingInfo(refuelId).blockingFirst()[0].let { it.serverID to it.syncStatus } },
            "services" to { repository.getServicesInfo(serviceId).blockingFirst()[0].let { it.serverID to it.syncStatus } },
            "reminders" to { repository.getReminderInfo(reminderId).blockingFirst()[0].let { it.serverID to it.syncStatus } },
            "expenses" to { repository.getExpenseInfo(expenseId).blockingFirst()[0].let { it.serverID to it.syncStatus } })
        // Every local row ends with syncStatus 1 after the push.
        TestSupport.waitUntil { stored.values.all { it().second == 1 } }
        val localIds = mapOf("refuels" to refuelId, "services" to serviceId, "reminders" to reminderId, "expenses" to expenseId)
        // Each local serverID must equal the _id of the backend record holding the same localDbId;
        // the kind serves as the assertion message.
        stored.forEach { (kind, row) -> assertEquals(kind, held(kind, localIds.getValue(kind))!!.get("_id").asString, row().first) }
    }
}
