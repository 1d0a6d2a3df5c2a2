/*
 * Moves the schema to version 3 by adding a non-null share_status flag to vehicles, with existing
 * vehicles set to 0. It also creates tyre_detection_event, keyed uniquely by tag_id and cascading
 * from tag_configurations_data, and adds a fired flag to reminders.
 */
package com.calvenex.android.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3 : Migration(2, 3) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.run {
            /* Vehicles Share Status */
            execSQL("ALTER TABLE vehicles ADD `share_status` INTEGER DEFAULT 0 NOT NULL")
            /* Tyre detection event table */
            execSQL("CREATE TABLE IF NOT EXISTS tyre_detection_event " +
                    "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`tag_id` TEXT UNIQUE NOT NULL," +
                    " `sensor_data` TEXT NOT NULL," +
                    " `time_stamp` TEXT NOT NULL," +
                    " `last_low_pressure_time_stamp` TEXT, " +
                    "`last_high_pressure_time_stamp` TEXT, " +
                    "`last_high_temperature_time_stamp` TEXT, " +
                    "FOREIGN KEY(`tag_id`) REFERENCES tag_configurations_data (`tag_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            // The name follows Room's index_<table>_<column> pattern. With no IF NOT EXISTS, this
            // statement fails if an index of that name already exists.
            execSQL("CREATE UNIQUE INDEX index_tyre_detection_event_tag_id ON tyre_detection_event (`tag_id`)")

            // Every reminder already stored starts as not fired (0).
            execSQL("ALTER TABLE reminder_details ADD `is_reminder_fired` INTEGER DEFAULT 0 NOT NULL")
        }
    }
}
