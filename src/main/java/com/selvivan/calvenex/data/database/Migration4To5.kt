/*
 * Adds updateTimeStamp to alerts with a default read once when the migration runs, so all existing
 * alerts share that one value.
 */
package com.selvivan.calvenex.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.selvivan.calvenex.ui.utility.Utility

class Migration4To5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE alerts ADD `updateTimeStamp` TEXT DEFAULT '" + Utility.getCurrentDateTime()+"'")
    }
}
