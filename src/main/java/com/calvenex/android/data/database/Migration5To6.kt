/*
 * Gives vehicles an over_speed limit that is set to 80 on existing rows.
 */
package com.calvenex.android.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To6 : Migration(5, 6) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // conversion_unit is created with no rows, so reads find nothing until something inserts a
        // unit pair.
        database.run {
            /* adding new column in vehicle table*/
            execSQL("ALTER TABLE vehicles ADD `over_speed` INTEGER DEFAULT 80 NOT NULL")
            /* adding new table conversion unit */
            execSQL("CREATE TABLE IF NOT EXISTS conversion_unit (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pressure_unit` TEXT NOT NULL, `temperature_unit` TEXT NOT NULL )")

        }
    }
}
