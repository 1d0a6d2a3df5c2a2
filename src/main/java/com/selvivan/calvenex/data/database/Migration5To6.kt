/*
 * Adds an over_speed column to vehicles, filling existing rows with 80, and creates an empty
 * conversion_unit table whose NOT NULL unit columns match ConversionUnit.
 */
package com.selvivan.calvenex.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE vehicles ADD `over_speed` INTEGER DEFAULT 80 NOT NULL")
        database.execSQL("CREATE TABLE IF NOT EXISTS conversion_unit (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pressure_unit` TEXT NOT NULL, " +
                "`temperature_unit` TEXT NOT NULL )")
    }
}
