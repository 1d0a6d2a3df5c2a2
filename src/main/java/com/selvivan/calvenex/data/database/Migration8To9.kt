/*
 * Adds a nullable tpms_product_server_id text column to tag configuration data, and existing rows
 * hold NULL.
 */
package com.selvivan.calvenex.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration8To9 : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE tag_configurations_data ADD `tpms_product_server_id` TEXT")
    }
}
