/*
 * Adds a non-null buzzer_status column to vehicles, and SQLite sets it to 1 on every existing row.
 */
package com.calvenex.android.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration14To15 : Migration(14, 15) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.run {
            /* Buzzer Status */
            execSQL("ALTER TABLE vehicles ADD `buzzer_status` INTEGER DEFAULT 1 NOT NULL")
        }
    }
}
