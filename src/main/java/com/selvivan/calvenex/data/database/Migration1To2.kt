/*
 * Creates reminder_alarm, linked to reminder_details by id with cascading update and delete. A
 * NULL reminderID leaves that alarm unlinked, and isFired is 0 when the value is omitted.
 */
package com.selvivan.calvenex.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2: Migration(1,2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS reminder_alarm (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`reminderID` INTEGER, " +
                "`isFired` INTEGER NOT NULL DEFAULT 0, " +
                    "FOREIGN KEY(`reminderID`) REFERENCES reminder_details (`id`) " +
                "ON UPDATE CASCADE ON DELETE CASCADE " +
                ")")
    }
}
