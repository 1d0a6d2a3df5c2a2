/*
 * Declares the Room database at schema version 15 over 21 entity tables, with one DAO as the only
 * query entry point. The companion object keeps one migration object for each step from version 1
 * up to 15. A device holding an older database is brought forward by running these steps in
 * version order. Room then checks the upgraded schema against the entities listed here.
 */
package com.calvenex.android.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.calvenex.android.data.database.model.Alert
import com.calvenex.android.data.database.model.BleScanningData
import com.calvenex.android.data.database.model.ConversionUnit
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.database.model.GlobalConfiguration
import com.calvenex.android.data.database.model.RefuelDetails
import com.calvenex.android.data.database.model.ReminderAlarm
import com.calvenex.android.data.database.model.ReminderDetails
import com.calvenex.android.data.database.model.Rotation
import com.calvenex.android.data.database.model.ServicesDetails
import com.calvenex.android.data.database.model.TagConfigurationData
import com.calvenex.android.data.database.model.TagConfigurationMapping
import com.calvenex.android.data.database.model.TagQRCode
import com.calvenex.android.data.database.model.TpmsProduct
import com.calvenex.android.data.database.model.TreadDepth
import com.calvenex.android.data.database.model.TyreDetectionEvent
import com.calvenex.android.data.database.model.User
import com.calvenex.android.data.database.model.UserQRCodeMapping
import com.calvenex.android.data.database.model.UserVehiclesMapping
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.database.model.VehicleType
import kotlin.jvm.JvmField

/**
 * Changing any listed entity needs a higher version here and a new migration step ending at that
 * version, so existing installs can reach the new schema.
 */
@Database(
    entities = [
        Vehicle::class,
        TagConfigurationData::class,
        TagConfigurationMapping::class,
        GlobalConfiguration::class,
        User::class,
        UserVehiclesMapping::class,
        TpmsProduct::class,
        TagQRCode::class,
        UserQRCodeMapping::class,
        VehicleType::class,
        TreadDepth::class,
        Alert::class,
        Rotation::class,
        ReminderDetails::class,
        ServicesDetails::class,
        ExpenseDetails::class,
        RefuelDetails::class,
        ReminderAlarm::class,
        TyreDetectionEvent::class,
        BleScanningData::class,
        ConversionUnit::class,
    ],
    version = 15
)
/**
 * Room database holding the app's tables, reached through calvenexDao.
 */
abstract class CalvenexDb : RoomDatabase() {

    /**
     * Room generates the body of this method; the DAO's queries run against the tables built from
     * the entities above.
     */
    abstract fun calvenexDao(): CalvenexDao

    /**
     * Room only uses a migration that is handed to its database builder. It joins consecutive
     * steps, so a version 12 database runs 12_13, then 13_14, then 14_15, in that order.
     */
    companion object {
        @JvmField
        val MIGRATION_1_2 = Migration1To2()
        val MIGRATION_2_3 = Migration2To3()
        val MIGRATION_3_4 = Migration3To4()
        val MIGRATION_4_5 = Migration4To5()
        val MIGRATION_5_6 = Migration5To6()
        val MIGRATION_6_7 = Migration6To7()
        val MIGRATION_7_8 = Migration7To8()
        val MIGRATION_8_9 = Migration8To9()
        val MIGRATION_9_10 = Migration9To10()
        val MIGRATION_10_11 = Migration10To11()
        val MIGRATION_11_12 = Migration11To12()
        val MIGRATION_12_13 = Migration12To13()
        val MIGRATION_13_14 = Migration13To14()
        val MIGRATION_14_15 = Migration14To15()
    }
}
