/*
 * Adds a NOT NULL purchase_type column to vehicles, filling existing rows with an empty string.
 */
package com.selvivan.calvenex.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration9To10 : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE vehicles ADD `purchase_type` TEXT DEFAULT '' NOT NULL")
    }
}
