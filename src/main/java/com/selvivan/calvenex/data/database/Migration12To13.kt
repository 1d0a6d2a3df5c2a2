/*
 * Adds four nullable text columns to vehicles, which existing rows receive as NULL. It also
 * creates vehicle_manufacturer and vehicle_model, both keyed by text ids.
 */
package com.selvivan.calvenex.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration12To13 : Migration(12,13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE vehicles ADD `manufacturer_id` TEXT ")
        database.execSQL("ALTER TABLE vehicles ADD `manufacturer_name` TEXT")
        database.execSQL("ALTER TABLE vehicles ADD `model_id` TEXT")
        database.execSQL("ALTER TABLE vehicles ADD `vehicle_model_no` TEXT")
        database.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_manufacturer` (`manufacturer_id` TEXT NOT NULL,`manufacturer_name` TEXT NOT NULL,PRIMARY KEY(`manufacturer_id`))")
        // Each model points at its manufacturer, and with foreign keys enforced, deleting a
        // manufacturer deletes its models.
        database.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_model` (`model_id` TEXT NOT NULL,`vehicle_manufacturer_id` TEXT NOT NULL,`vehicle_model_no` TEXT NOT NULL,FOREIGN KEY(`vehicle_manufacturer_id`) REFERENCES `vehicle_manufacturer`(`manufacturer_id`) ON UPDATE NO ACTION ON DELETE CASCADE,PRIMARY KEY(`model_id`))")
    }
}
