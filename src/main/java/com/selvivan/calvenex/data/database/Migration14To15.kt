/*
 * Adds buzzer_status to vehicles. SQLite needs a default for a NOT NULL column added this way, so
 * existing rows get 1.
 */
package com.selvivan.calvenex.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration14To15 : Migration(14,15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE vehicles ADD `buzzer_status` INTEGER DEFAULT 1 NOT NULL")
    }
}
