/*
 * Adds a nullable tpms_product_server_id text column to tag_configurations_data. With no default
 * given, existing tags hold NULL.
 */
package com.calvenex.android.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration8To9 : Migration(8, 9) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.run {
            /* adding new column in tag config table */
            execSQL("ALTER TABLE tag_configurations_data ADD `tpms_product_server_id` TEXT")

        }
    }
}
