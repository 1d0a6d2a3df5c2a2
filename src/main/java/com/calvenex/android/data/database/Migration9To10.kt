/*
 * Adds a required purchase_type text column to vehicles. SQLite fills existing rows with the
 * declared default, which satisfies NOT NULL.
 */
package com.calvenex.android.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration9To10 : Migration(9, 10) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.run {
            /* Vehicles Purchase Type */
            execSQL("ALTER TABLE vehicles ADD `purchase_type` TEXT DEFAULT '' NOT NULL")
        }

    }
}
