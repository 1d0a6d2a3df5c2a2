/*
 * Room migration from schema 13 to 14 adding a nullable text column to alerts; existing rows get
 * NULL.
 */
package com.calvenex.android.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration13To14() : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {

        database.execSQL("ALTER TABLE alerts ADD `notification_server_id` TEXT ")

    }

}
