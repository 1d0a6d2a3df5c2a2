/*
 * Moves the Room schema from version 10 to 11 by adding two columns to vehicles.
 */
package com.selvivan.calvenex.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration10To11 : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite refuses to add a NOT NULL column without a default, so each column supplies one
        // and existing rows take it.
        database.execSQL("ALTER TABLE vehicles ADD `hud_interval` INTEGER DEFAULT 10 NOT NULL")
        database.execSQL("ALTER TABLE vehicles ADD `hud_hardware_version` TEXT DEFAULT '' NOT NULL")
    }
}
