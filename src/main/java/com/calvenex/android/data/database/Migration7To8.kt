/*
 * Adds a non-null tag_details column to tag_configurations_data. Existing tags get 1, unlike the 0
 * defaults used in other steps.
 */
package com.calvenex.android.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration7To8 : Migration(7, 8) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.run {
            /* adding new column in tag config table */
            execSQL("ALTER TABLE tag_configurations_data ADD `tag_details` INTEGER  DEFAULT 1  NOT NULL")

        }
    }
}
