/*
 * Upgrades schema 3 to 4 by adding recommended pressure columns to vehicles and tag configuration
 * data, and by creating the expenses table.
 */
package com.selvivan.calvenex.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // DEFAULT 0 lets existing rows satisfy NOT NULL.
        database.execSQL("ALTER TABLE vehicles ADD `recommended_Pressure` INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE tag_configurations_data ADD `recommended_pressure` INTEGER DEFAULT 0 NOT NULL")
        // Expenses reference vehicles by registration_no with cascades, so renaming or deleting a
        // vehicle updates or deletes its expenses.
        database.execSQL("CREATE TABLE IF NOT EXISTS expenses_details (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverID` TEXT, `vehicleRegNo` TEXT NOT NULL, `" +
                "expenseDate` TEXT NOT NULL, `odometerValue` TEXT NOT NULL, `expenseType` TEXT NOT NULL, `expenseTypeId` INTEGER NOT NULL, `amountValue` TEXT NOT NULL, `" +
                "expenseReason` TEXT NOT NULL, `expenseReasonId` INTEGER NOT NULL, `expenseNote` TEXT NOT NULL, `synced_status` INTEGER NOT NULL," +
                " FOREIGN KEY(`vehicleRegNo`) REFERENCES vehicles(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE )")
    }
}
