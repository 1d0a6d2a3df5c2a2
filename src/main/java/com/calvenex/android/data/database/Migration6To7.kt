/*
 * Adds non-null status columns to vehicles and tyre_detection_event. SQLite fills each existing
 * row with the declared default of 0.
 */
package com.calvenex.android.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6To7 : Migration(6, 7) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.run {
            /* adding new columns in vehicle and tyre detection event tables */
            execSQL("ALTER TABLE vehicles ADD `smarttyre_vehicle_status` INTEGER  DEFAULT 0  NOT NULL")
            // Runs after Migration2To3 has created tyre_detection_event, which that step must come
            // before.
            execSQL("ALTER TABLE tyre_detection_event ADD `tpms_data_type` INTEGER  DEFAULT 0  NOT NULL")

        }
    }
}
