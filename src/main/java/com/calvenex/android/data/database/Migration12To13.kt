/*
 * Room migration from schema 12 to 13 that adds four nullable text columns to vehicles and creates
 * the vehicle_manufacturer and vehicle_model tables.
 */
package com.calvenex.android.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration12To13() : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        //update vehicle table
        database.execSQL("ALTER TABLE vehicles ADD `manufacturer_id` TEXT ")
        // Added without NOT NULL or DEFAULT, so existing vehicle rows get NULL here.
        database.execSQL("ALTER TABLE vehicles ADD `manufacturer_name` TEXT")
        database.execSQL("ALTER TABLE vehicles ADD `model_id` TEXT")
        database.execSQL("ALTER TABLE vehicles ADD `vehicle_model_no` TEXT")

        database.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_manufacturer` (`manufacturer_id` TEXT NOT NULL,`manufacturer_name` TEXT NOT NULL,PRIMARY KEY(`manufacturer_id`))")
        // Each model references a manufacturer_id; deleting a manufacturer deletes its models
        // through ON DELETE CASCADE.
        database.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_model` (`model_id` TEXT NOT NULL,`vehicle_manufacturer_id` TEXT NOT NULL,`vehicle_model_no` TEXT NOT NULL,FOREIGN KEY(`vehicle_manufacturer_id`) REFERENCES `vehicle_manufacturer`(`manufacturer_id`) ON UPDATE NO ACTION ON DELETE CASCADE,PRIMARY KEY(`model_id`))")
    }

}
