/*
 * Adds a nullable updateTimeStamp column to alerts.
 */
package com.calvenex.android.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.calvenex.android.ui.utility.Utility

class Migration4To5 : Migration(4, 5) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.run {
            /* adding new column in alert table */
            execSQL("ALTER TABLE alerts ADD `updateTimeStamp` TEXT DEFAULT '${Utility.getCurrentDateTime()}'")
        }
    }
}
