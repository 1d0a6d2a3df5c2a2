/*
 * Room migration from schema 10 to 11 that adds two NOT NULL columns to vehicles, each with the
 * default SQLite requires for that, so existing rows take the default.
 */
package com.calvenex.android.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration10To11 (): Migration(10,11){
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE vehicles ADD `hud_interval` INTEGER DEFAULT 10 NOT NULL")
        database.execSQL("ALTER TABLE vehicles ADD `hud_hardware_version` TEXT DEFAULT '' NOT NULL")
    }
}
