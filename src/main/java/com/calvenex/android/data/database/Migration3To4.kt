package com.calvenex.android.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds recommended pressure columns, defaulting to 0 for existing rows, and creates
 * expenses_details keyed by vehicle registration number.
 */
class Migration3To4 : Migration(3, 4) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.run {
            /* adding new recommended pressure column in vehicle detail table*/
            execSQL("ALTER TABLE vehicles ADD `recommended_Pressure` INTEGER DEFAULT 0 NOT NULL")
            /* adding new recommended pressure column in tag configuration table*/
            execSQL("ALTER TABLE tag_configurations_data ADD `recommended_pressure` INTEGER DEFAULT 0 NOT NULL")
            /* adding new expense detail table */
            execSQL("CREATE TABLE IF NOT EXISTS expenses_details (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverID` TEXT, `vehicleRegNo` TEXT NOT NULL, `expenseDate` TEXT NOT NULL, `odometerValue` TEXT NOT NULL, `expenseType` TEXT NOT NULL, `expenseTypeId` INTEGER NOT NULL, `amountValue` TEXT NOT NULL, `expenseReason` TEXT NOT NULL, `expenseReasonId` INTEGER NOT NULL, `expenseNote` TEXT NOT NULL, `synced_status` INTEGER NOT NULL, FOREIGN KEY(`vehicleRegNo`) REFERENCES vehicles(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE )")
        }
    }
}
