/*
 * Exercises the Room database with a fresh in-memory CalvenexDb for each test, opened in
 * openDatabase and closed in closeDatabase, so no rows pass between tests. Most writes go through
 * CalvenexLocalDataSource and most checks read the DAO directly. They test what the data source's
 * multi-table work leaves behind: cascading deletes, per-vehicle queries, fields kept on update
 * and stored readings left alone. The migration test instead uses a named database file built by
 * DatabaseModule, rewinds it to version 12 by hand and reopens it. A plain Application is
 * configured, so none of the app's own startup runs.
 */
package com.calvenex.android.data.database

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.TagConfigurationMapping
import com.calvenex.android.data.database.model.TagQRCode
import com.calvenex.android.data.database.model.TpmsProduct
import com.calvenex.android.data.database.model.TpmsProductWithTags
import com.calvenex.android.data.database.model.TreadDepth
import com.calvenex.android.data.database.model.TyreDetectionEvent
import com.calvenex.android.data.database.model.User
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.local.CalvenexLocalDataSource
import com.calvenex.android.data.repository.remote.model.ObdDataDetails
import com.calvenex.android.injection.module.DatabaseModule
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Room schema through the pre-generated CalvenexDb_Impl and CalvenexDao_Impl, driven by the local data source. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CalvenexDbTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var db: CalvenexDb
    private lateinit var local: CalvenexLocalDataSource

    @Before
    fun openDatabase() {
        // allowMainThreadQueries lets the test thread call the DAO directly. Room otherwise
        // refuses queries on the main thread, which is where Robolectric runs the test.
        db = Room.inMemoryDatabaseBuilder(context, CalvenexDb::class.java).allowMainThreadQueries().build()
        local = CalvenexLocalDataSource(db.calvenexDao())
        // The data source takes its preferences by assignment, so they are set before any other
        // call.
        local.appPreferences = AppPreferences.getInstance(context)
        // A user row is present before any vehicle, since adding a vehicle also writes its user
        // mapping.
        local.addUser(User().apply { email = "driver@calvenex.example" })
    }

    @After
    fun closeDatabase() = db.close()

    private fun vehicle(registrationNo: String) = Vehicle().also { it.registrationNo = registrationNo }

    @Test
    fun theVehicleListEmitsAgainWhenAVehicleIsAdded() {
        val vehicles = local.getVehicles(false).test()
        // Waiting for the first emission fixes it as the state before the insert, so
        // emitted.first() is the empty list.
        vehicles.awaitCount(1)
        local.addVehicle(vehicle("KA01AB1234"))
        // The insert touches the vehicle and its user mapping, so the read may emit once per table.
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10)
        // Polls rather than counting emissions, because the number of re-emissions depends on how
        // many tables the insert touches. It stops at the first non-empty list or after ten
        // seconds.
        while (vehicles.values().last().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        val emitted = vehicles.values().map { list -> list.map { it.registrationNo } }
        assertEquals(emptyList<String>(), emitted.first())
        assertEquals(listOf("KA01AB1234"), emitted.last())
        vehicles.dispose()
    }

    @Test
    fun savedProductsComeBackWithTheirTags() {
        val product = TpmsProduct().apply { productId = "p-1"; productCode = "CVX-TPMS-C001"; productType = 1 }
        val tags = listOf("C0:1A:00:00:01:01", "C0:1A:00:00:01:02").map { tag ->
            TagQRCode().apply { code = tag; tpmsProductCode = product.productCode }
        }
        // The product and its tags are written together through the combined model.
        local.saveTpmsProducts(listOf(TpmsProductWithTags().apply { tpmsProduct = product; this.tags = tags }))

        val saved = local.getQRCodes().blockingFirst()
        assertEquals(listOf("CVX-TPMS-C001"), saved.map { it.tpmsProduct.productCode })
        // Compared as a set, since the order the tags come back in is not asserted.
        assertEquals(setOf("C0:1A:00:00:01:01", "C0:1A:00:00:01:02"), saved[0].tags.map { it.code }.toSet())
    }

    @Test
    fun deletingAVehicleDeletesItsTyreMappingsAndCarCareRecords() {
        val dao = db.calvenexDao()
        local.addVehicle(vehicle("KA01AB1234"))
        local.addVehicle(vehicle("KA02CD5678"))
        for (registrationNo in listOf("KA01AB1234", "KA02CD5678")) {
            // The tyre mapping goes straight through the DAO and the expense through the data
            // source, giving each vehicle one row of each kind.
            dao.insert(TagConfigurationMapping().apply { vehicleRegistrationNo = registrationNo; tyrePosition = "TYRE_1A" })
            local.addExpenseDetails(ExpenseDetails().apply {
                vehicleRegNo = registrationNo; expensesNote = ""; amountValue = "12"; expensesDate = "2024-01-15"
                odometerValue = "1000"; expensesType = "Parking"; expensesReason = ""
            })
        }

        local.deleteVehicle("KA01AB1234")

        // The deleted vehicle's mapping and car-care history are both gone, while the other
        // vehicle keeps one of each.
        assertNull(dao.getTyreMappingConfiguration("KA01AB1234", "TYRE_1A"))
        assertTrue(dao.getUpdatedHistoryDetails("KA01AB1234").isEmpty())
        assertEquals("TYRE_1A", dao.getTyreMappingConfiguration("KA02CD5678", "TYRE_1A")!!.tyrePosition)
        assertEquals(1, dao.getUpdatedHistoryDetails("KA02CD5678").size)
    }

    @Test
    fun aVehiclesLatestTreadDepthIsFoundWhenAnotherVehicleHasANewerOneAtTheSamePosition() {
        val dao = db.calvenexDao()
        for (registrationNo in listOf("KA01AB1234", "KA02CD5678")) {
            local.addVehicle(vehicle(registrationNo))
            // Both rows share position 1A and the second vehicle's is written last, so the newest
            // row at that position belongs to the other vehicle. Both queries must still answer
            // with KA01AB1234's own tyre.
            dao.insert(TreadDepth().apply {
                vehicleRegistrationNo = registrationNo; tyreID = "$registrationNo-1A"; tyrePosition = "1A"; treadDepthT1 = "6"
            })
        }

        assertEquals(listOf("KA01AB1234-1A"), dao.getTreadDepthForAllTyres("KA01AB1234")!!.map { it.tyreID })
        // The two-readings query is a stream; blockingFirst takes its current value.
        assertEquals(listOf("KA01AB1234-1A"), dao.getLastTwoTreadDepthsForAllTyres("KA01AB1234").blockingFirst().map { it.tyreID })
    }

    @Test
    fun updatingATyreConfigurationWithItsTagKeepsTheProductAndTagType() {
        val dao = db.calvenexDao()
        local.addVehicle(vehicle("KA01AB1234"))
        local.saveConfiguration(null, TagConfiguration().apply {
            tagID = "C0:1A:00:00:01:01"; tyrePosition = "1A"; vehicleRegistrationNo = "KA01AB1234"
            tpmsProductServerId = "product-1"; tagType = "CAP"; tagDetails = false
        })

        // Only recommendedPressure is changed on the fetched row. The product id, tag type and tag
        // details set at save time must come back unchanged.
        local.updateConfigurationWithTag(dao.getConfigurations("KA01AB1234")[0].apply { recommendedPressure = 34 })

        val saved = dao.getConfigurations("KA01AB1234")[0]
        assertEquals(34, saved.recommendedPressure)
        assertEquals("product-1", saved.tpmsProductServerId)
        assertEquals("CAP", saved.tagType)
        assertEquals(false, saved.tagDetails)
    }

    @Test
    fun aDashForTheSecondTyresPressureKeepsItsStoredReading() {
        local.addVehicle(vehicle("KA01AB1234"))
        local.saveConfiguration(null, TagConfiguration().apply {
            tagID = "C0:1A:00:00:01:02"; tyrePosition = "1B"; vehicleRegistrationNo = "KA01AB1234"
        })
        local.saveTyreDetectionEvent(TyreDetectionEvent().apply {
            tagID = "C0:1A:00:00:01:02"; sensorData = "32,30,90"; timeStamp = "15/01/2024 09:00:00"
        })

        // The OBD row carries a dash for pressure1 and a real temperature. The 1B tag's stored
        // sensor data must still read 32,30,90 afterwards.
        local.saveAllConnectedData(listOf(ObdDataDetails().apply {
            vehicleNo = "KA01AB1234"; deviceDateTime = "2024-01-15T10:00:00.000Z"; pressure1 = "-"; temperature1 = "31"
        }), "CAR", false, "")

        assertEquals("32,30,90", local.getTyreDetectionEvent("C0:1A:00:00:01:02")!!.sensorData)
    }

    @Test
    fun aVersion12DatabaseMigratesTo15AndValidates() {
        val name = "migration-test.db"
        // Removes any file a previous run left behind, so the database is created fresh at the
        // current version.
        context.deleteDatabase(name)
        DatabaseModule().provideCalvenexDb(context, name).apply {
            // buzzerStatus is written as false, so the later check can tell a kept value from one
            // set by the migration.
            calvenexDao().insert(vehicle("KA01AB1234").apply { buzzerStatus = false })
            close()
        }
        // Take the file back to version 12: without the columns that migrations 12->13, 13->14
        // and 14->15 add.
        SQLiteDatabase.openDatabase(context.getDatabasePath(name).path, null, SQLiteDatabase.OPEN_READWRITE).apply {
            // Dropping the columns loses their values, including the false stored in
            // buzzer_status.
            for (column in listOf("manufacturer_id", "manufacturer_name", "model_id", "vehicle_model_no", "buzzer_status")) {
                execSQL("ALTER TABLE vehicles DROP COLUMN `$column`")
            }
            execSQL("ALTER TABLE alerts DROP COLUMN `notification_server_id`")
            // Setting the user version makes Room treat the file as version 12 and run its
            // migrations on the next open.
            version = 12
            close()
        }

        // Opening runs the migrations and then CalvenexDb_Impl's schema validation, which throws
        // on any difference.
        val migrated = DatabaseModule().provideCalvenexDb(context, name)
        val vehicle = migrated.calvenexDao().getVehicle("KA01AB1234")!!
        assertEquals(15, migrated.openHelper.readableDatabase.version)
        // It reads true although false was written, which shows the column was re-added by a
        // migration with its default.
        assertTrue(vehicle.buzzerStatus)
        // model_id was re-added with no value, so it reads as null.
        assertNull(vehicle.modelId)
        migrated.close()
    }
}
