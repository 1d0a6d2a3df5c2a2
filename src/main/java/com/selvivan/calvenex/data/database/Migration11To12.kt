/*
 * Moves the Room database from version 11 to 12 by rebuilding each listed table in four steps:
 * create a copy with a "1" suffix and the new column definitions, copy every row into it, drop the
 * old table, and rename the copy back to the old name. The table's unique indexes are then
 * recreated. Statements run strictly in sequence, across the direct execSQL calls and the execAll
 * batches alike, so each table is already swapped in before later statements use it. Foreign keys
 * name their parent tables only by name, so a child can be declared before or after its parent is
 * swapped. Any failing statement throws out of migrate, and the steps after it do not run.
 */
package com.selvivan.calvenex.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room selects this migration by the pair 11 and 12 when it has to move a stored database across
 * that version step.
 */
class Migration11To12: Migration(11,12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // vehicles1 has 33 columns in a fixed order, and the positional copy below depends on that
        // order. Any old row holding NULL in a column marked NOT NULL here makes the copy fail.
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
                "`hud_interval` INTEGER NOT NULL)")

        // SELECT * copies by position, not by name, so the old vehicles table must have exactly 33
        // columns in this order. With 32 columns, SQLite rejects the INSERT with a column-count
        // error. With 33 columns in a different order, values land in the wrong columns without
        // any error. Ids are copied unchanged, so rows in other tables keep pointing at the same
        // vehicles.
        database.execSQL("INSERT INTO vehicles1 SELECT * FROM vehicles")
        // Dropping the old table also drops its indexes, which is why the same index names can be
        // created again below without clashing.
        database.execSQL("DROP TABLE vehicles")
        database.execSQL("ALTER TABLE vehicles1 RENAME TO vehicles")

        // SQLite accepts a column as a foreign-key parent only if it is the primary key or has a
        // unique index. This index is what makes registration_no usable as the parent for
        // tag_configurations_mapping, global_configurations, tread_depth and the detail tables.
        // Two old vehicles with the same registration_no make this statement fail.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_vehicles_registration_no` ON `vehicles` ( `registration_no`)")
        // A unique index treats NULLs as distinct, so any number of vehicles can lack a
        // server_vehicle_id while set ids must differ. The same call then rebuilds
        // tag_configurations_data, whose foreign key names tag_configurations_mapping. That table
        // is rebuilt further down, and the reference follows whichever table holds the name.
        execAll(database,"CREATE UNIQUE INDEX IF NOT EXISTS `index_vehicles_server_vehicle_id` ON `vehicles` (`server_vehicle_id`)",

        //tag_configurations
                "CREATE TABLE `tag_configurations_data1` (" +
                "`configuration_id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "`mapping_id` INTEGER NOT NULL," +
                "`tag_id` TEXT NOT NULL," +
                "`tyre_id` TEXT," +
                "`tyre_type`TEXT," +
                "`make` TEXT," +
                "`model` TEXT," +
                "`high_pressure`INTEGER NOT NULL," +
                "`low_pressure` INTEGER NOT NULL," +
                "`high_temperature` INTEGER NOT NULL," +
                "`recommended_pressure` INTEGER NOT NULL," +
                "`tag_details` INTEGER NOT NULL," +
                "`tpms_product_server_id` TEXT," +
                "`tag_type` TEXT," +
                " FOREIGN KEY(`mapping_id`) REFERENCES `tag_configurations_mapping`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)",

        "INSERT INTO tag_configurations_data1 SELECT * FROM tag_configurations_data",

        "DROP TABLE tag_configurations_data",

        "ALTER TABLE tag_configurations_data1 RENAME TO tag_configurations_data")

       // The index on mapping_id allows at most one data row per mapping. The index on tag_id
       // makes tag_id a valid parent for tyre_detection_event later on. Duplicate values in either
       // column among the copied rows make the index creation fail.
       execAll(database,"CREATE UNIQUE INDEX IF NOT EXISTS `index_tag_configurations_data_mapping_id` ON `tag_configurations_data` (`mapping_id`)",

        "CREATE UNIQUE INDEX IF NOT EXISTS `index_tag_configurations_data_tag_id` ON `tag_configurations_data` (`tag_id`)",

        "CREATE TABLE " +
                "`tag_configurations_mapping1` " +
                "(`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "`vehicle_registration_no` TEXT NOT NULL," +
                "`tyre_position`TEXT NOT NULL," +
                "`tag_configuration_id` INTEGER NOT NULL," +
                "`synced_status`INTEGER NOT NULL," +
                "FOREIGN KEY(`vehicle_registration_no`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE)" )

        // Mapping ids are copied unchanged, so the mapping_id values already stored in
        // tag_configurations_data still point at the same rows. Each global configuration row is
        // tied to a vehicle by registration_no.
        execAll(database,"INSERT INTO tag_configurations_mapping1 SELECT * FROM tag_configurations_mapping",
            "DROP TABLE tag_configurations_mapping" ,
            "ALTER TABLE tag_configurations_mapping1 RENAME TO tag_configurations_mapping",

        //global_configuration
        "CREATE TABLE IF NOT EXISTS `global_configurations1` (" +
                "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "`vehicle_registration_no` TEXT NOT NULL," +
                "`required_pressure` INTEGER NOT NULL," +
                "`high_pressure` INTEGER NOT NULL," +
                "`low_pressure` INTEGER NOT NULL," +
                "`high_temperature` INTEGER NOT NULL," +
                "FOREIGN KEY(`vehicle_registration_no`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE)",

        "INSERT INTO global_configurations1 SELECT * FROM global_configurations",

        "DROP TABLE global_configurations")
        // This index limits global_configurations to one row per vehicle. The old user table must
        // hold exactly id, email and mobile, in that order, for the positional copy to work.
        execAll(database,"ALTER TABLE global_configurations1 RENAME TO global_configurations",

        "CREATE UNIQUE INDEX IF NOT EXISTS `index_global_configurations_vehicle_registration_no` ON `global_configurations` (`vehicle_registration_no`)",

        //users
        "CREATE TABLE IF NOT EXISTS `user1` (" +
                "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "`email` TEXT NOT NULL," +
                "`mobile` INTEGER NOT NULL)",

        "INSERT INTO user1 SELECT * FROM user",

        "DROP TABLE user")

        // Two copied users with the same email stop the migration here. tpms_product keys on its
        // text product_id, so duplicate product ids in the old data make the INSERT fail.
        execAll(database,"ALTER TABLE user1 RENAME TO user",

        "CREATE UNIQUE INDEX IF NOT EXISTS `index_user_email` ON `user` ( `email`)",

        //tpms_product
        "CREATE TABLE IF NOT EXISTS `tpms_product1` (" +
                "`product_id` TEXT NOT NULL," +
                "`product_code` TEXT NOT NULL," +
                "`product_type` INTEGER NOT NULL," +
                "PRIMARY KEY(`product_id`))",

        "INSERT INTO tpms_product1 SELECT * FROM tpms_product",

        "DROP TABLE tpms_product")

        // The product_code index has to exist before qr_code uses product_code as its foreign-key
        // parent, because SQLite requires a unique index on that parent column.
        execAll(database,"ALTER TABLE tpms_product1 RENAME TO tpms_product",

        "CREATE UNIQUE INDEX IF NOT EXISTS `index_tpms_product_product_code` ON `tpms_product` (`product_code`)",


        //qr_code
        "CREATE TABLE IF NOT EXISTS `qr_code1` (" +
                "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "`tpms_product_code` TEXT NOT NULL," +
                "`code` TEXT NOT NULL," +
                "FOREIGN KEY(`tpms_product_code`) REFERENCES `tpms_product`(`product_code`) ON UPDATE NO ACTION ON DELETE CASCADE)",

               "INSERT INTO qr_code1 SELECT * FROM qr_code")
     // qr_code rows must all have distinct codes. user_qr_code_mapping points at
     // tpms_product(product_id) and user(id), and both parents kept their keys during the copy, so
     // the copied mapping rows still match.
     execAll(database,"DROP TABLE qr_code",

        "ALTER TABLE qr_code1 RENAME TO qr_code",

        "CREATE UNIQUE INDEX IF NOT EXISTS  `index_qr_code_code` ON `qr_code` (`code`)",

        //user_qr_code_mapping
        "CREATE TABLE IF NOT EXISTS `user_qr_code_mapping1` (" +
                "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "`user_id` INTEGER NOT NULL," +
                "`tpms_product_id` TEXT NOT NULL," +
                "FOREIGN KEY(`tpms_product_id`) REFERENCES `tpms_product`(`product_id`) ON UPDATE CASCADE ON DELETE CASCADE," +
                "FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE CASCADE ON DELETE CASCADE)")

       // No unique index is created for user_qr_code_mapping, so repeated pairs of user and
       // product remain allowed.
       execAll (database,
        "INSERT INTO user_qr_code_mapping1 SELECT * FROM user_qr_code_mapping",

        "DROP TABLE user_qr_code_mapping",

        "ALTER TABLE user_qr_code_mapping1 RENAME TO user_qr_code_mapping",

        //vehicle_types
        "CREATE TABLE IF NOT EXISTS  `vehicle_types1` (" +
                "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "`vehicleID` TEXT NOT NULL," +
                "`vehicleType` TEXT NOT NULL)")

       // vehicle_types gets a unique index on vehicleID. tread_depth gets no index, so it can hold
       // several rows per tyre position. reminder_details and services_details get unique indexes
       // on their nullable serverID, so rows without a server id can share NULL while known ids
       // stay distinct. Every detail table points at vehicles(registration_no) with cascading
       // update and delete.
       execAll(database,
        "INSERT INTO vehicle_types1 SELECT * FROM vehicle_types",

        "DROP TABLE vehicle_types",

        "ALTER TABLE vehicle_types1 RENAME TO vehicle_types",

        "CREATE UNIQUE INDEX IF NOT EXISTS  `index_vehicle_types_vehicleID` ON `vehicle_types` (`vehicleID`)",

        //tread_depth
        "CREATE TABLE IF NOT EXISTS  `tread_depth1` " +
                "(`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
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
                "FOREIGN KEY(`vehicle_registration_no`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE)",

        "INSERT INTO tread_depth1 SELECT * FROM tread_depth",

        "DROP TABLE tread_depth",

        "ALTER TABLE tread_depth1 RENAME TO tread_depth",

        //reminder_details

        "CREATE TABLE IF NOT EXISTS  `reminder_details1` (" +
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
                "FOREIGN KEY(`vehicleRegNo`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE)",

        "INSERT INTO reminder_details1 SELECT * FROM reminder_details",

        "DROP TABLE reminder_details",

        "ALTER TABLE reminder_details1 RENAME TO reminder_details",

        "CREATE UNIQUE INDEX IF NOT EXISTS  `index_reminder_details_serverID` ON `reminder_details` (`serverID`)",

        //services_details

        "CREATE TABLE IF NOT EXISTS  `services_details1` (" +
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
                "FOREIGN KEY(`vehicleRegNo`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE)",

        "INSERT INTO services_details1 SELECT * FROM services_details",

        "DROP TABLE services_details",

        "ALTER TABLE services_details1 RENAME TO services_details",

        "CREATE UNIQUE INDEX IF NOT EXISTS  `index_services_details_serverID` ON `services_details` ( `serverID`)",

        //expenses_details
        "CREATE TABLE IF NOT EXISTS  `expenses_details1` (" +
                " `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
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
                "FOREIGN KEY(`vehicleRegNo`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE)",

        "INSERT INTO expenses_details1 SELECT * FROM expenses_details")
        // expenses_details gets the same nullable unique serverID index. refuel_details then
        // follows the same layout and the same copy, drop and rename steps.
        execAll(database,"DROP TABLE expenses_details",

        "ALTER TABLE expenses_details1 RENAME TO expenses_details",

        "CREATE UNIQUE INDEX IF NOT EXISTS  `index_expenses_details_serverID` ON `expenses_details` ( `serverID`)",

        //refuel_details
        "CREATE TABLE IF NOT EXISTS  `refuel_details1` " +
                "(`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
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
                "FOREIGN KEY(`vehicleRegNo`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE)",

        "INSERT INTO refuel_details1 SELECT * FROM refuel_details",

        "DROP TABLE refuel_details",

        "ALTER TABLE refuel_details1 RENAME TO refuel_details")
        // tyre_detection_event uses tag_configurations_data(tag_id) as its parent, which the
        // earlier tag_id index makes valid. The positional copy needs the old table to have all
        // eight columns, tpms_data_type included. Its unique tag_id index, created next, keeps one
        // event row per tag.
        execAll(database,"CREATE UNIQUE INDEX IF NOT EXISTS  `index_refuel_details_serverID` ON `refuel_details` (`serverID`)",

        //tyre_detection_event

        "CREATE TABLE IF NOT EXISTS  `tyre_detection_event1` (" +
                "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "`tag_id` TEXT NOT NULL," +
                "`sensor_data` TEXT NOT NULL," +
                "`time_stamp` TEXT NOT NULL," +
                "`last_low_pressure_time_stamp` TEXT," +
                "`last_high_pressure_time_stamp` TEXT," +
                "`last_high_temperature_time_stamp` TEXT," +
                "`tpms_data_type` INTEGER NOT NULL," +
                "FOREIGN KEY(`tag_id`) REFERENCES `tag_configurations_data`(`tag_id`) ON UPDATE CASCADE ON DELETE CASCADE)",

        "INSERT INTO tyre_detection_event1 SELECT * FROM tyre_detection_event",

        "DROP TABLE tyre_detection_event",

        "ALTER TABLE tyre_detection_event1 RENAME TO tyre_detection_event")
        execAll(database,"CREATE UNIQUE INDEX IF NOT EXISTS  `index_tyre_detection_event_tag_id` ON `tyre_detection_event` (`tag_id`)",

        //conversion_unit


        "CREATE TABLE IF NOT EXISTS  `conversion_unit1` (" +
                "`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "`pressure_unit` TEXT NOT NULL," +
                "`temperature_unit` TEXT NOT NULL)",

        "INSERT INTO conversion_unit1 SELECT * FROM conversion_unit",

        "DROP TABLE conversion_unit")

        // Until this rename runs, only conversion_unit1 exists, so any statement added after it
        // must use the new name.
        database.execSQL(
        "ALTER TABLE conversion_unit1 RENAME TO conversion_unit")
    }
}
