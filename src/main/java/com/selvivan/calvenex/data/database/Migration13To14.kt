/*
 * Adds a nullable notification_server_id column to alerts, which existing rows receive as NULL.
 */
package com.selvivan.calvenex.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration13To14 : Migration(13,14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE alerts ADD `notification_server_id` TEXT ")
    }
}
