/*
 * Adds tag_details to tag_configurations_data; through the column default, existing rows receive
 * 1, not 0.
 */
package com.selvivan.calvenex.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration7To8 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE tag_configurations_data ADD `tag_details` INTEGER  DEFAULT 1  NOT NULL")
    }
}
