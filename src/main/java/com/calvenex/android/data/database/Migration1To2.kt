/*
 * Creates the reminder_alarm table. Each alarm may point to a reminder_details row and is removed
 * or re-keyed with it through cascades. isFired starts at 0.
 */
package com.calvenex.android.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2 : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.run {
            // Adding New Table Reminder Alarm
            execSQL("CREATE TABLE IF NOT EXISTS reminder_alarm (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminderID` INTEGER, `isFired` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`reminderID`) REFERENCES reminder_details (`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        }
    }
}
