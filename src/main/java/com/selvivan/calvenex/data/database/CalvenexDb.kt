/*
 * Declares the Room database over 21 entity tables at schema version 15, with calvenexDao as the
 * single access point that Room's generated implementation provides. The companion holds one
 * Migration instance per step from version 1 to 15. Each step is a separate class that runs raw
 * SQL to move an older on-disk schema up by one version, so an installed database is upgraded step
 * by step when it is opened.
 */
package com.selvivan.calvenex.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.selvivan.data.database.model.ExpenseDetails
import com.selvivan.data.database.model.RefuelDetails
import com.selvivan.data.database.model.ReminderDetails
import com.selvivan.data.database.model.ServicesDetails
import com.selvivan.calvenex.data.database.model.Alert
import com.selvivan.calvenex.data.database.model.BleScanningData
import com.selvivan.calvenex.data.database.model.ConversionUnit
import com.selvivan.calvenex.data.database.model.GlobalConfiguration
import com.selvivan.calvenex.data.database.model.ReminderAlarm
import com.selvivan.calvenex.data.database.model.Rotation
import com.selvivan.calvenex.data.database.model.TagConfigurationData
import com.selvivan.calvenex.data.database.model.TagConfigurationMapping
import com.selvivan.calvenex.data.database.model.TagQRCode
import com.selvivan.calvenex.data.database.model.TpmsProduct
import com.selvivan.calvenex.data.database.model.TreadDepth
import com.selvivan.calvenex.data.database.model.TyreDetectionEvent
import com.selvivan.calvenex.data.database.model.User
import com.selvivan.calvenex.data.database.model.UserQRCodeMapping
import com.selvivan.calvenex.data.database.model.UserVehiclesMapping
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.database.model.VehicleType
import kotlin.jvm.JvmField

/**
 * Raising version needs a new step that ends at the new number. After migrating, Room checks each
 * table against these entity classes and refuses to open the database on a mismatch.
 */
@Database(entities = [Vehicle::class, TagConfigurationData::class, TagConfigurationMapping::class, GlobalConfiguration::class, User::class, UserVehiclesMapping::class,
    TpmsProduct::class, TagQRCode::class, UserQRCodeMapping::class, VehicleType::class, TreadDepth::class, Alert::class, Rotation::class,
    ReminderDetails::class, ServicesDetails::class, ExpenseDetails::class, RefuelDetails::class, ReminderAlarm::class, TyreDetectionEvent::class, BleScanningData::class, ConversionUnit::class],
    version = 15)
abstract class CalvenexDb : RoomDatabase() {
    abstract fun calvenexDao(): CalvenexDao

    companion object {
        /**
         * Only this field is exposed to Java as a static field; Java reaches the others through
         * Companion getters.
         */
        @JvmField
        val MIGRATION_1_2 = Migration1To2()
        val MIGRATION_2_3 = Migration2To3()
        val MIGRATION_3_4 = Migration3To4()
        val MIGRATION_4_5 =Migration4To5()
        val MIGRATION_5_6=  Migration5To6()
        val MIGRATION_6_7 = Migration6To7()
        val MIGRATION_7_8 = Migration7To8()
        val MIGRATION_8_9 = Migration8To9()
        val MIGRATION_9_10 = Migration9To10()
        val MIGRATION_10_11 = Migration10To11()
        val MIGRATION_11_12 = Migration11To12()
        val MIGRATION_12_13 = Migration12To13()
        val MIGRATION_13_14 = Migration13To14()
        /**
         * A gap anywhere in this chain leaves Room no upgrade path from the versions before it.
         */
        val MIGRATION_14_15 = Migration14To15()
    }
}
