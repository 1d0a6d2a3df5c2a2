/*
 * Adds integer columns to vehicles and tyre_detection_event, both NOT NULL with default 0, so
 * existing rows start at 0.
 */
package com.selvivan.calvenex.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6To7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE vehicles ADD `smarttyre_vehicle_status` INTEGER  DEFAULT 0  NOT NULL")
        database.execSQL("ALTER TABLE tyre_detection_event ADD `tpms_data_type` INTEGER  DEFAULT 0  NOT NULL")
    }
}
