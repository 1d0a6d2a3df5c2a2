/*
 * Room migration from schema 11 to 12 that rebuilds the app's tables instead of altering them,
 * since SQLite's ALTER TABLE cannot change an existing column's type, nullability or foreign keys.
 * Each table goes through the same steps: create a copy with a trailing 1 and the new
 * declarations, copy all rows with INSERT … SELECT *, drop the original, rename the copy into its
 * place, then recreate its unique indexes under index_<table>_<column> names. Any failing
 * statement (wrong column count, NULL in a NOT NULL column, duplicate in a unique index) throws
 * and stops the migration.
 */
package com.calvenex.android.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Holds no state; Room uses the 11 and 12 passed here to pick this step when upgrading a database
 * at version 11.
 */
class Migration11To12 (): Migration(11,12){
    /**
     * Blocks run top to bottom and each leaves its table under its old name with its new
     * definition, so later blocks and the foreign keys in them refer to the same table names as
     * before.
     */
    override fun migrate(database: SupportSQLiteDatabase) {

        // vehicle RELATE table
        database.execSQL("CREATE TABLE `vehicles1` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "`server_vehicle_id`TEXT," +
                "`name`TEXT," +
                "`registration_no` TEXT NOT NULL," +
                "`odometer_reading` INTEGER NOT NULL," +
                "`distance_travelled` INTEGER NOT NULL," +
                "`odometer_update_timestamp` TEXT NOT NULL," +
                "`image_path` TEXT," +
                "`vehicle_type` TEXT," +
                "`vehicle_type_id` TEXT, " +
                "`tread_depth_unit` TEXT NOT NULL," +
                "`global_configuration_status` INTEGER NOT NULL," +
                "`tpms_product_code` TEXT NOT NULL," +
                "`is_favorite` INTEGER NOT NULL," +
                "`synced_status` INTEGER NOT NULL," +
                "`delete_status` INTEGER NOT NULL," +
                "`share_status` INTEGER NOT NULL," +
                "`recommended_Pressure` INTEGER NOT NULL," +
                "`connected_status` INTEGER NOT NULL," +
                "`connected_device_id` TEXT NOT NULL," +
                "`connected_device_mac_id` TEXT NOT NULL," +
                "`connected_kit_type` TEXT NOT NULL," +
                "`device_type` TEXT NOT NULL," +
                "`over_speed` INTEGER NOT NULL," +
                "`smarttyre_vehicle_status` INTEGER NOT NULL," +
                "`hud_sync_status` INTEGER NOT NULL," +
                "`hud_sync_source` TEXT NOT NULL," +
                "`hud_firmware_version` TEXT NOT NULL," +
                "`is_widget_selected` INTEGER NOT NULL," +
                "`is_notification_selected` INTEGER NOT NULL," +
                "`purchase_type` TEXT NOT NULL," +
                "`hud_hardware_version` TEXT NOT NULL," +
                "`hud_interval` INTEGER NOT NULL" +
                ")"
        )
        // SELECT * matches values by column position, not by name: the old vehicles table must
        // have exactly these 33 columns in this order, with no NULLs in the NOT NULL ones. Ids are
        // copied too, so AUTOINCREMENT continues above the highest copied id.
        database.execSQL("INSERT INTO vehicles1 SELECT * FROM vehicles")
        // Dropping the original also removes its indexes, which is why they are created again
        // below.
        database.execSQL("DROP TABLE vehicles")
        // After this the table carries the name vehicles that the other tables' foreign keys use.
        database.execSQL("ALTER TABLE vehicles1 RENAME TO vehicles")
        // Created only after the drop: until then an index with this name still exists on the old
        // table and IF NOT EXISTS would skip it. Being unique also lets registration_no act as the
        // parent key for several foreign keys below, which SQLite accepts only on a primary or
        // uniquely indexed column. Duplicate registration numbers in the copied rows make this
        // statement fail.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_vehicles_registration_no` ON `vehicles` ( `registration_no`)")
        // server_vehicle_id is nullable and SQLite treats NULLs as distinct in a unique index, so
        // any number of vehicles may lack a server id while two equal non-null ids cannot coexist.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_vehicles_server_vehicle_id` ON `vehicles` (`server_vehicle_id`)")

        // Tag configuration data table
        database.execSQL("CREATE TABLE `tag_configurations_data1` (" +
                "`configuration_id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "`mapping_id` INTEGER NOT NULL,`tag_id` TEXT NOT NULL," +
                "`tyre_id` TEXT," +
                "`tyre_type`TEXT,`make` TEXT,`model` TEXT," +
                "`high_pressure`INTEGER NOT NULL," +
                "`low_pressure` INTEGER NOT NULL," +
                "`high_temperature` INTEGER NOT NULL," +
                "`recommended_pressure` INTEGER NOT NULL," +
                "`tag_details` INTEGER NOT NULL," +
                "`tpms_product_server_id` TEXT," +
                "`tag_type` TEXT," +
                " FOREIGN KEY(`mapping_id`) REFERENCES `tag_configurations_mapping`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
        )
        // Same positional copy as for vehicles: the old table must supply these 14 columns in this
        // order.
        database.execSQL("INSERT INTO tag_configurations_data1 SELECT * FROM tag_configurations_data")
        database.execSQL("DROP TABLE tag_configurations_data")
        // The new mapping_id foreign key points at tag_configurations_mapping by name, so deleting
        // a mapping row also deletes its data row through ON DELETE CASCADE.
        database.execSQL("ALTER TABLE tag_configurations_data1 RENAME TO tag_configurations_data")
        // A unique mapping_id allows at most one data row per mapping.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tag_configurations_data_mapping_id` ON `tag_configurations_data` (`mapping_id`)")
        // tag_id must be unique both for this rule and because tyre_detection_event's foreign key
        // below uses it as its parent key.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tag_configurations_data_tag_id` ON `tag_configurations_data` (`tag_id`)")

        // tag configurations mapping
        database.execSQL("CREATE TABLE `tag_configurations_mapping1` (" +
                "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,`vehicle_registration_no` TEXT NOT NULL," +
                "`tyre_position`TEXT NOT NULL," +
                "`tag_configuration_id` INTEGER NOT NULL," +
                "`synced_status`INTEGER NOT NULL," +
                "FOREIGN KEY(`vehicle_registration_no`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE)"
        )
        // Copies 5 columns by position; every old row needs values in all of them, as each is NOT
        // NULL.
        database.execSQL("INSERT INTO tag_configurations_mapping1 SELECT * FROM tag_configurations_mapping")
        database.execSQL("DROP TABLE tag_configurations_mapping")
        // No index follows for this table; its id primary key is what tag_configurations_data's
        // mapping_id refers to.
        database.execSQL("ALTER TABLE tag_configurations_mapping1 RENAME TO tag_configurations_mapping")

        // global configuration table
        database.execSQL("CREATE TABLE IF NOT EXISTS `global_configurations1` ("
                + "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "`vehicle_registration_no` TEXT NOT NULL,"
                + "`required_pressure` INTEGER NOT NULL,"
                + "`high_pressure` INTEGER NOT NULL,"
                + "`low_pressure` INTEGER NOT NULL,"
                + "`high_temperature` INTEGER NOT NULL,"
                + "FOREIGN KEY(`vehicle_registration_no`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE"
                + ")")
        // Copies 6 columns by position, keeping the ids.
        database.execSQL("INSERT INTO global_configurations1 SELECT * FROM global_configurations")
        database.execSQL("DROP TABLE global_configurations")
        // Under the new definition, changing a vehicle's registration_no is carried into this row
        // and deleting the vehicle deletes it.
        database.execSQL("ALTER TABLE global_configurations1 RENAME TO global_configurations")
        // At most one global configuration per registration number; a duplicate in the old data
        // aborts the migration here.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_global_configurations_vehicle_registration_no` ON `global_configurations` (`vehicle_registration_no`)")

        // user table
        database.execSQL("CREATE TABLE IF NOT EXISTS `user1` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,`email` TEXT NOT NULL,`mobile` INTEGER NOT NULL)")
        // Copies id, email and mobile by position; keeping the ids means user_qr_code_mapping rows
        // still point at the same users.
        database.execSQL("INSERT INTO user1 SELECT * FROM user")
        database.execSQL("DROP TABLE user")
        database.execSQL("ALTER TABLE user1 RENAME TO user")
        // One user row per email address.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_email` ON `user` ( `email`)")

        // tpms product code
        database.execSQL("CREATE TABLE IF NOT EXISTS `tpms_product1` (" +
                "`product_id` TEXT NOT NULL," +
                "`product_code` TEXT NOT NULL," +
                "`product_type` INTEGER NOT NULL," +
                "PRIMARY KEY(`product_id`))"
        )
        // product_id values are kept as the TEXT primary key that user_qr_code_mapping refers to.
        database.execSQL("INSERT INTO tpms_product1 SELECT * FROM tpms_product")
        database.execSQL("DROP TABLE tpms_product")
        database.execSQL("ALTER TABLE tpms_product1 RENAME TO tpms_product")
        // qr_code's foreign key uses product_code as its parent key, which SQLite accepts only
        // because this index makes the column unique.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tpms_product_product_code` ON `tpms_product` (`product_code`)")

        // Qr code table
        database.execSQL("CREATE TABLE IF NOT EXISTS `qr_code1` (`id` INTEGER NOT NULL "
                +"PRIMARY KEY AUTOINCREMENT,`tpms_product_code` TEXT NOT NULL,`code` TEXT NOT NULL,"
                + "FOREIGN KEY(`tpms_product_code`) REFERENCES `tpms_product`(`product_code`) ON UPDATE NO ACTION ON DELETE CASCADE)"
        )
        // Copies id, tpms_product_code and code by position.
        database.execSQL("INSERT INTO qr_code1 SELECT * FROM qr_code")
        database.execSQL("DROP TABLE qr_code")
        database.execSQL("ALTER TABLE qr_code1 RENAME TO qr_code")
        // Each code string can appear only once across all products.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS  `index_qr_code_code` ON `qr_code` (`code`)")

        // Links users to products; both foreign keys cascade, so changing or deleting a user id or
        // product id updates or removes the matching link rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS `user_qr_code_mapping1` ("
                + "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "`user_id` INTEGER NOT NULL,"
                + "`tpms_product_id` TEXT NOT NULL,"
                + "FOREIGN KEY(`tpms_product_id`) REFERENCES `tpms_product`(`product_id`) ON UPDATE CASCADE ON DELETE CASCADE,"
                + "FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE CASCADE ON DELETE CASCADE"
                + ")")
        // Copies id, user_id and tpms_product_id by position.
        database.execSQL("INSERT INTO user_qr_code_mapping1 SELECT * FROM user_qr_code_mapping")
        database.execSQL("DROP TABLE user_qr_code_mapping")
        // No index is created on this table after the rename.
        database.execSQL("ALTER TABLE user_qr_code_mapping1 RENAME TO user_qr_code_mapping")

        // vehicle types table
        database.execSQL("CREATE TABLE IF NOT EXISTS  `vehicle_types1` (" +
                "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "`vehicleID` TEXT NOT NULL," +
                "`vehicleType` TEXT NOT NULL" +
                ")")
        // Copies 3 columns by position.
        database.execSQL("INSERT INTO vehicle_types1 SELECT * FROM vehicle_types")
        database.execSQL("DROP TABLE vehicle_types")
        database.execSQL("ALTER TABLE vehicle_types1 RENAME TO vehicle_types")
        // One row per vehicleID value.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS  `index_vehicle_types_vehicleID` ON `vehicle_types` (`vehicleID`)")

        // tread depth table
        database.execSQL("CREATE TABLE IF NOT EXISTS  `tread_depth1` (" +
                "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "`vehicle_registration_no` TEXT NOT NULL," +
                "`tyre_position` TEXT NOT NULL," +
                "`tyre_id` TEXT NOT NULL," +
                "`date_time` TEXT NOT NULL," +
                "`odometer_reading` INTEGER NOT NULL," +
                "`tag_status` INTEGER NOT NULL," +
                "`pressure` TEXT," +
                "`temperature` TEXT," +
                "`temperCount` TEXT," +
                "`tread_depth_t1` TEXT," +
                "`tread_depth_t2` TEXT," +
                "`tread_depth_t3` TEXT," +
                "FOREIGN KEY(`vehicle_registration_no`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE)")
        // Copies these 13 columns by position; with no unique index afterwards, one vehicle and
        // tyre position may hold many readings.
        database.execSQL("INSERT INTO tread_depth1 SELECT * FROM tread_depth")
        database.execSQL("DROP TABLE tread_depth")
        database.execSQL("ALTER TABLE tread_depth1 RENAME TO tread_depth")

        // reminder details table
        database.execSQL("CREATE TABLE IF NOT EXISTS  `reminder_details1` (" +
                "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "`serverID` TEXT," +
                "`vehicleRegNo` TEXT NOT NULL," +
                "`reminder_type` TEXT NOT NULL," +
                "`reminder_type_id` INTEGER NOT NULL," +
                "`reminder_subtype` TEXT NOT NULL," +
                "`reminder_subtype_id` INTEGER NOT NULL," +
                "`remember_by` TEXT NOT NULL," +
                "`remember_by_id` INTEGER NOT NULL," +
                "`reminder_date` TEXT NOT NULL," +
                "`odomter_value` TEXT NOT NULL," +
                "`reminder_note` TEXT NOT NULL," +
                "`is_reminder_fired` INTEGER NOT NULL," +
                "`synced_status` INTEGER NOT NULL," +
                "FOREIGN KEY(`vehicleRegNo`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE)")
        // Copies these 14 columns by position.
        database.execSQL("INSERT INTO reminder_details1 SELECT * FROM reminder_details")
        database.execSQL("DROP TABLE reminder_details")
        database.execSQL("ALTER TABLE reminder_details1 RENAME TO reminder_details")
        // serverID is nullable and NULLs never collide in a SQLite unique index, so many reminders
        // without a serverID can exist while each non-null serverID stays unique.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS  `index_reminder_details_serverID` ON `reminder_details` (`serverID`)")

        //service details table
        database.execSQL("CREATE TABLE IF NOT EXISTS  `services_details1` (" +
                "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "`serverID` TEXT," +
                "`vehicleRegNo` TEXT NOT NULL," +
                "`serviceDate` TEXT NOT NULL," +
                "`odometerValue` TEXT NOT NULL," +
                "`serviceType` TEXT NOT NULL," +
                "`serviceTypeId` INTEGER NOT NULL," +
                "`amountValue` TEXT NOT NULL," +
                "`serviceNote` TEXT NOT NULL," +
                "`synced_status` INTEGER NOT NULL," +
                "FOREIGN KEY(`vehicleRegNo`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE)")
        // Copies these 10 columns by position.
        database.execSQL("INSERT INTO services_details1 SELECT * FROM services_details")
        database.execSQL("DROP TABLE services_details")
        database.execSQL("ALTER TABLE services_details1 RENAME TO services_details")
        // Same serverID rule as reminder_details: non-null values unique, any number of NULLs.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS  `index_services_details_serverID` ON `services_details` ( `serverID`)")

        // expense details table
        database.execSQL("CREATE TABLE IF NOT EXISTS  `expenses_details1` ( " +
                "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                "`serverID` TEXT, " +
                "`vehicleRegNo` TEXT NOT NULL," +
                "`expenseDate` TEXT NOT NULL," +
                "`odometerValue` TEXT NOT NULL," +
                "`expenseType` TEXT NOT NULL," +
                "`expenseTypeId` INTEGER NOT NULL," +
                "`amountValue` TEXT NOT NULL," +
                "`expenseReason` TEXT NOT NULL," +
                "`expenseReasonId` INTEGER NOT NULL," +
                "`expenseNote` TEXT NOT NULL," +
                "`synced_status` INTEGER NOT NULL," +
                "FOREIGN KEY(`vehicleRegNo`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE)")
        // Copies these 12 columns by position.
        database.execSQL("INSERT INTO expenses_details1 SELECT * FROM expenses_details")
        database.execSQL("DROP TABLE expenses_details")
        database.execSQL("ALTER TABLE expenses_details1 RENAME TO expenses_details")
        // Same nullable unique serverID rule as above.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS  `index_expenses_details_serverID` ON `expenses_details` ( `serverID`)")

        // refuel details table
        database.execSQL("CREATE TABLE IF NOT EXISTS  `refuel_details1` (" +
                "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "`serverID` TEXT," +
                "`vehicleRegNo` TEXT NOT NULL," +
                "`refuelDate` TEXT NOT NULL," +
                "`odometerValue` TEXT NOT NULL," +
                "`refuelType` TEXT NOT NULL," +
                "`refuelTypeId` INTEGER NOT NULL," +
                "`amountValue` TEXT NOT NULL," +
                "`refuelReason` TEXT NOT NULL," +
                "`refuelReasonId` INTEGER NOT NULL," +
                "`refuelNote` TEXT NOT NULL," +
                "`synced_status` INTEGER NOT NULL," +
                "FOREIGN KEY(`vehicleRegNo`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE)")
        // Copies these 12 columns by position, laid out like expenses_details.
        database.execSQL("INSERT INTO refuel_details1 SELECT * FROM refuel_details")
        database.execSQL("DROP TABLE refuel_details")
        database.execSQL("ALTER TABLE refuel_details1 RENAME TO refuel_details")
        // Same nullable unique serverID rule as above.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS  `index_refuel_details_serverID` ON `refuel_details` (`serverID`)")

        // tyre detection event table
        database.execSQL("CREATE TABLE IF NOT EXISTS  `tyre_detection_event1` (" +
                "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "`tag_id` TEXT NOT NULL," +
                "`sensor_data` TEXT NOT NULL," +
                "`time_stamp` TEXT NOT NULL," +
                "`last_low_pressure_time_stamp` TEXT," +
                "`last_high_pressure_time_stamp` TEXT," +
                "`last_high_temperature_time_stamp` TEXT," +
                "`tpms_data_type` INTEGER NOT NULL," +
                "FOREIGN KEY(`tag_id`) REFERENCES `tag_configurations_data`(`tag_id`) ON UPDATE CASCADE ON DELETE CASCADE)"
        )
        // Copies these 8 columns by position.
        database.execSQL("INSERT INTO tyre_detection_event1 SELECT * FROM tyre_detection_event")
        database.execSQL("DROP TABLE tyre_detection_event")
        database.execSQL("ALTER TABLE tyre_detection_event1 RENAME TO tyre_detection_event")
        // One event row per tag; the foreign key carries tag_id changes and deletions over from
        // tag_configurations_data.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS  `index_tyre_detection_event_tag_id` ON `tyre_detection_event` (`tag_id`)")
        // conversion unit table
        database.execSQL("CREATE TABLE IF NOT EXISTS  `conversion_unit1` (" +
                "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "`pressure_unit` TEXT NOT NULL," +
                "`temperature_unit` TEXT NOT NULL)")
        // Copies 3 columns by position.
        database.execSQL("INSERT INTO conversion_unit1 SELECT * FROM conversion_unit")
        database.execSQL("DROP TABLE conversion_unit")
        // Last table rebuilt; conversion_unit gets no index.
        database.execSQL("ALTER TABLE conversion_unit1 RENAME TO conversion_unit")
    }
}
