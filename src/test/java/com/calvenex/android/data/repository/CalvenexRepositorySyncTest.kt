/*
 * Checks that an expense saved through the repository is stored locally first and then synced. The
 * test waits for its sync status to turn 1, then finds the matching record on the backend and
 * compares the server id. The backend keeps records from earlier tests, so the record is picked by
 * both its local id and its vehicle.
 */
package com.calvenex.android.data.repository

import com.calvenex.android.TestSupport
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.database.model.Vehicle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Offline first, then synced: the app's repository against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CalvenexRepositorySyncTest {

    @Test
    fun anExpenseIsSavedOfflineAndMarkedSyncedWithTheServerId() {
        TestSupport.signIn()
        val repository = TestSupport.repository
        repository.addVehicle(Vehicle().also { it.registrationNo = "KA01SYNC01" })

        val id = repository.addExpenseDetails(ExpenseDetails().apply {
            vehicleRegNo = "KA01SYNC01"; expensesNote = "Toll"; amountValue = "40"; expensesDate = "2024-01-15"
            odometerValue = "1200"; expensesType = "Toll"; expensesReason = ""
        })

        // waitUntil idles the main looper between checks, giving the background sync up to ten
        // seconds.
        TestSupport.waitUntil { repository.getExpenseInfo(id).blockingFirst()[0].syncStatus == 1 }
        val stored = repository.getExpenseInfo(id).blockingFirst()[0]
        val onServer = TestSupport.backend.held("expenses").single { it.get("localDbId").asString == id.toString() && it.get("vehicleRegNo").asString == "KA01SYNC01" }
        assertEquals(onServer.get("_id").asString, stored.serverID)
    }
}
