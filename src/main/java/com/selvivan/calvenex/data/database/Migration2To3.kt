/*
 * Adds share_status to vehicles and is_reminder_fired to reminder_details, both NOT NULL with
 * default 0, so existing rows get 0. It also creates tyre_detection_event, with one row per tag
 * linked to tag_configurations_data by tag_id.
 */
package com.selvivan.calvenex.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE vehicles ADD `share_status` INTEGER DEFAULT 0 NOT NULL")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS tyre_detection_event (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`tag_id` TEXT UNIQUE NOT NULL, " +
                    "`sensor_data` TEXT NOT NULL, " +
                    "`time_stamp` TEXT NOT NULL, " +
                    "`last_low_pressure_time_stamp` TEXT, " +
                    "`last_high_pressure_time_stamp` TEXT, " +
                    "`last_high_temperature_time_stamp` TEXT, " +
                    "FOREIGN KEY(`tag_id`) REFERENCES tag_configurations_data (`tag_id`) " +
                    "ON UPDATE CASCADE ON DELETE CASCADE " +
                    ")"
        )
        // The inline UNIQUE constraint already indexes tag_id, and this adds a named index that
        // Migration11To12 later recreates. Because it has no IF NOT EXISTS, an existing index with
        // this name makes the migration fail.
        database.execSQL("CREATE UNIQUE INDEX index_tyre_detection_event_tag_id ON tyre_detection_event (`tag_id`)")
        database.execSQL("ALTER TABLE reminder_details ADD `is_reminder_fired` INTEGER DEFAULT 0 NOT NULL")
    }
}
