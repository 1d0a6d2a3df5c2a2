/*
 * Supplies Room's concrete database for a schema of 21 tables. It builds the SQLite open helper
 * whose callback creates, drops, opens and validates those tables, sets up change tracking over
 * them, wipes them on request, and hands out a single lazily built DAO. Room calls
 * createOpenHelper and createInvalidationTracker while it initialises the database. The callback
 * then creates tables in a fresh file, handles migration or destructive rebuilds on a version
 * change, and on every open turns on foreign keys and starts the invalidation tracker. The same
 * table list is repeated in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding or renaming a table means editing all
 * five, together with the identity hash.
 */
package com.calvenex.android.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room finds this class by appending _Impl to the abstract database class name, so renaming either
 * one without the other breaks database construction. All schema knowledge here is literal SQL and
 * literal names, and nothing is derived from the entity classes at runtime.
 */
@SuppressWarnings("unchecked")
public final class CalvenexDb_Impl extends CalvenexDb {
  /**
   * Written under the lock in calvenexDao() and read first without it; volatile makes a DAO built on
   * one thread fully visible to others that skip the lock.
   */
  public volatile CalvenexDao _calvenexDao;

  /**
   * Room calls this once while building the database. The returned helper owns the file named in
   * config and runs the callback below on the first real connection. Nothing touches the disk
   * here; the file is opened lazily, on the first readable or writable database request.
   */
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper wraps this delegate and compares the stored schema version with 15. It then
    // creates the tables, runs migrations followed by onValidateSchema, or falls back to
    // dropAllTables plus createAllTables. The first hash string passed to it must equal the value
    // written into room_master_table in createAllTables, otherwise opening an existing file fails
    // with an integrity error.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(15) {
      // Runs for a file with no schema yet, and again after a destructive drop. IF NOT EXISTS
      // keeps each statement harmless when the object is already present. A table may reference a
      // parent created later in this method, because SQLite resolves foreign keys when rows are
      // written, not when tables are created.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Its id is the row key, but most child tables link to vehicles by registration_no; only
        // user_vehicle_mapping uses id. Every NOT NULL column must receive a value on insert. The
        // nullable ones (server_vehicle_id, name, image_path, vehicle_type, vehicle_type_id and
        // the manufacturer and model fields) may be left out.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vehicles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_vehicle_id` TEXT, `name` TEXT, `registration_no` TEXT NOT NULL, `odometer_reading` INTEGER NOT NULL, `distance_travelled` INTEGER NOT NULL, `odometer_update_timestamp` TEXT NOT NULL, `image_path` TEXT, `vehicle_type` TEXT, `vehicle_type_id` TEXT, `tread_depth_unit` TEXT NOT NULL, `global_configuration_status` INTEGER NOT NULL, `tpms_product_code` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, `synced_status` INTEGER NOT NULL, `delete_status` INTEGER NOT NULL, `share_status` INTEGER NOT NULL, `recommended_Pressure` INTEGER NOT NULL, `connected_status` INTEGER NOT NULL, `connected_device_id` TEXT NOT NULL, `connected_device_mac_id` TEXT NOT NULL, `connected_kit_type` TEXT NOT NULL, `device_type` TEXT NOT NULL, `over_speed` INTEGER NOT NULL, `smarttyre_vehicle_status` INTEGER NOT NULL, `hud_sync_status` INTEGER NOT NULL, `hud_sync_source` TEXT NOT NULL, `hud_firmware_version` TEXT NOT NULL, `is_widget_selected` INTEGER NOT NULL, `is_notification_selected` INTEGER NOT NULL, `purchase_type` TEXT NOT NULL, `hud_hardware_version` TEXT NOT NULL, `hud_interval` INTEGER NOT NULL, `manufacturer_id` TEXT, `manufacturer_name` TEXT, `model_id` TEXT, `vehicle_model_no` TEXT, `buzzer_status` INTEGER NOT NULL)");
        // registration_no must stay unique because it is the parent key for many child tables.
        // SQLite requires a parent key to be the primary key or to carry a unique index, and
        // without this index every write to those children fails with a foreign key mismatch. A
        // second vehicle with the same registration is rejected.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_vehicles_registration_no` ON `vehicles` (`registration_no`)");
        // server_vehicle_id is nullable, and SQLite treats NULLs as distinct in a unique index.
        // Any number of rows may therefore lack it, while two rows with the same non-null value
        // are rejected.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_vehicles_server_vehicle_id` ON `vehicles` (`server_vehicle_id`)");
        // Created before the tag_configurations_mapping table that it references, which SQLite
        // allows. Deleting a mapping row deletes its data row (ON DELETE CASCADE). Changing a
        // referenced mapping id takes no action, so while foreign keys are on that update fails
        // instead of leaving an orphan.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tag_configurations_data` (`configuration_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mapping_id` INTEGER NOT NULL, `tag_id` TEXT NOT NULL, `tyre_id` TEXT, `tyre_type` TEXT, `make` TEXT, `model` TEXT, `high_pressure` INTEGER NOT NULL, `low_pressure` INTEGER NOT NULL, `high_temperature` INTEGER NOT NULL, `recommended_pressure` INTEGER NOT NULL, `tag_details` INTEGER NOT NULL, `tpms_product_server_id` TEXT, `tag_type` TEXT, FOREIGN KEY(`mapping_id`) REFERENCES `tag_configurations_mapping`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // A unique index on mapping_id allows at most one data row per mapping row, which makes
        // the link one-to-one. A second configuration for the same mapping is rejected.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tag_configurations_data_mapping_id` ON `tag_configurations_data` (`mapping_id`)");
        // tag_id is unique both as a lookup key and because tyre_detection_event uses it as its
        // parent key, which SQLite requires to be unique.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tag_configurations_data_tag_id` ON `tag_configurations_data` (`tag_id`)");
        // Each row ties a tyre_position of a vehicle, by registration number, to a
        // tag_configuration_id. Renaming the vehicle's registration_no rewrites
        // vehicle_registration_no here through ON UPDATE CASCADE. Deleting the vehicle deletes
        // these rows, and that cascades on to tag_configurations_data and from there to
        // tyre_detection_event.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tag_configurations_mapping` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicle_registration_no` TEXT NOT NULL, `tyre_position` TEXT NOT NULL, `tag_configuration_id` INTEGER NOT NULL, `synced_status` INTEGER NOT NULL, FOREIGN KEY(`vehicle_registration_no`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Follows the vehicle's registration number on rename and disappears with the vehicle. The
        // unique index created next limits it to one row per vehicle.
        db.execSQL("CREATE TABLE IF NOT EXISTS `global_configurations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicle_registration_no` TEXT NOT NULL, `required_pressure` INTEGER NOT NULL, `high_pressure` INTEGER NOT NULL, `low_pressure` INTEGER NOT NULL, `high_temperature` INTEGER NOT NULL, FOREIGN KEY(`vehicle_registration_no`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // A second global configuration for the same registration is rejected, so updates must
        // replace the existing row rather than insert another.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_global_configurations_vehicle_registration_no` ON `global_configurations` (`vehicle_registration_no`)");
        // Has no foreign keys of its own but is the parent of both user mapping tables, which link
        // to its integer id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT NOT NULL, `mobile` INTEGER NOT NULL)");
        // Two users with the same email cannot coexist; an insert with a repeated email fails
        // unless the caller's statement resolves the conflict.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_email` ON `user` (`email`)");
        // Many-to-many link between users and vehicles by integer ids rather than registration
        // numbers. Removing either side removes its link rows. No index covers the (user_id,
        // vehicle_id) pair, so the same pair can be stored more than once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_vehicle_mapping` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `vehicle_id` INTEGER NOT NULL, FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`vehicle_id`) REFERENCES `vehicles`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The only table whose primary key is TEXT and supplied by the caller instead of
        // generated. product_code is a second unique key, and qr_code references it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tpms_product` (`product_id` TEXT NOT NULL, `product_code` TEXT NOT NULL, `product_type` INTEGER NOT NULL, PRIMARY KEY(`product_id`))");
        // Required as well as useful: qr_code's foreign key points at product_code, and SQLite
        // needs a unique index on a non-primary parent key.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tpms_product_product_code` ON `tpms_product` (`product_code`)");
        // Links to tpms_product by product_code, not product_id. Deleting the product deletes its
        // codes. Changing a referenced product_code takes no action, so it fails while codes still
        // point at it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `qr_code` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tpms_product_code` TEXT NOT NULL, `code` TEXT NOT NULL, FOREIGN KEY(`tpms_product_code`) REFERENCES `tpms_product`(`product_code`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // code is unique across all products, so one code value cannot be attached to two products
        // or stored twice.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_qr_code_code` ON `qr_code` (`code`)");
        // Links users to products by product_id, and both links cascade on update and delete. Like
        // user_vehicle_mapping, it places no uniqueness on the pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_qr_code_mapping` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `tpms_product_id` TEXT NOT NULL, FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`tpms_product_id`) REFERENCES `tpms_product`(`product_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Stand-alone table with no foreign keys. The vehicles table's vehicle_type_id is not
        // declared as referencing it, so SQLite enforces no relation between them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vehicle_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicleID` TEXT NOT NULL, `vehicleType` TEXT NOT NULL)");
        // vehicleID is unique, so loading the same entry twice fails unless the insert resolves
        // the conflict.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_vehicle_types_vehicleID` ON `vehicle_types` (`vehicleID`)");
        // Readings are linked by registration number and cascade with the vehicle. With no
        // uniqueness, repeated readings for the same tyre accumulate as separate rows. Pressure,
        // temperature and the three depth values are nullable TEXT, so any numeric handling
        // happens in code, not in the schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tread_depth` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicle_registration_no` TEXT NOT NULL, `tyre_position` TEXT NOT NULL, `tyre_id` TEXT NOT NULL, `date_time` TEXT NOT NULL, `odometer_reading` INTEGER NOT NULL, `tag_status` INTEGER NOT NULL, `pressure` TEXT, `temperature` TEXT, `temperCount` TEXT, `tread_depth_t1` TEXT, `tread_depth_t2` TEXT, `tread_depth_t3` TEXT, FOREIGN KEY(`vehicle_registration_no`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Has no foreign keys, so alert rows survive deletion of the vehicle or user whose values
        // they hold, and user_id is not checked against the user table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `alerts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `notification_server_id` TEXT, `vehicle_reg_no` TEXT, `tag_id` TEXT, `tyre_position` TEXT, `alert_type` INTEGER NOT NULL, `timeStamp` TEXT NOT NULL, `is_viewed` INTEGER NOT NULL, `msg` TEXT, `updateTimeStamp` TEXT)");
        // Rejects a second alert for the same tyre at the same timestamp. The first two columns
        // are nullable and SQLite treats NULLs as distinct, so rows with either one NULL never
        // collide. For example, two rows ('A1','FL','t') conflict, but two rows (NULL,'FL','t') do
        // not.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_alerts_vehicle_reg_no_tyre_position_timeStamp` ON `alerts` (`vehicle_reg_no`, `tyre_position`, `timeStamp`)");
        // vehicle_reg_no is nullable. A row with NULL there is not checked against vehicles and is
        // not removed by the delete cascade.
        db.execSQL("CREATE TABLE IF NOT EXISTS `rotations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicle_reg_no` TEXT, `odometer_reading` INTEGER NOT NULL, `timeStamp` TEXT NOT NULL, FOREIGN KEY(`vehicle_reg_no`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Reminders belong to a vehicle by registration number and follow it on rename or delete.
        // Deleting a reminder also cascades to reminder_alarm.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reminder_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverID` TEXT, `vehicleRegNo` TEXT NOT NULL, `reminder_type` TEXT NOT NULL, `reminder_type_id` INTEGER NOT NULL, `reminder_subtype` TEXT NOT NULL, `reminder_subtype_id` INTEGER NOT NULL, `remember_by` TEXT NOT NULL, `remember_by_id` INTEGER NOT NULL, `reminder_date` TEXT NOT NULL, `odomter_value` TEXT NOT NULL, `reminder_note` TEXT NOT NULL, `is_reminder_fired` INTEGER NOT NULL, `synced_status` INTEGER NOT NULL, FOREIGN KEY(`vehicleRegNo`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // serverID is nullable and unique when set, so many rows may lack it but no two may share
        // the same value.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_reminder_details_serverID` ON `reminder_details` (`serverID`)");
        // Same ownership pattern as reminder_details: linked by registration number with cascading
        // update and delete. Dates, odometer and amount are stored as TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `services_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverID` TEXT, `vehicleRegNo` TEXT NOT NULL, `serviceDate` TEXT NOT NULL, `odometerValue` TEXT NOT NULL, `serviceType` TEXT NOT NULL, `serviceTypeId` INTEGER NOT NULL, `amountValue` TEXT NOT NULL, `serviceNote` TEXT NOT NULL, `synced_status` INTEGER NOT NULL, FOREIGN KEY(`vehicleRegNo`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Same null-distinct uniqueness on serverID as reminders: unlimited NULLs, no duplicates
        // among set values.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_services_details_serverID` ON `services_details` (`serverID`)");
        // Follows the vehicle by registration number. Like the service rows, it stores dates and
        // amounts as TEXT, so sorting them with SQL compares strings.
        db.execSQL("CREATE TABLE IF NOT EXISTS `expenses_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverID` TEXT, `vehicleRegNo` TEXT NOT NULL, `expenseDate` TEXT NOT NULL, `odometerValue` TEXT NOT NULL, `expenseType` TEXT NOT NULL, `expenseTypeId` INTEGER NOT NULL, `amountValue` TEXT NOT NULL, `expenseReason` TEXT NOT NULL, `expenseReasonId` INTEGER NOT NULL, `expenseNote` TEXT NOT NULL, `synced_status` INTEGER NOT NULL, FOREIGN KEY(`vehicleRegNo`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // A repeated non-null serverID is rejected, so storing the same server record twice fails
        // unless the insert resolves the conflict.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_expenses_details_serverID` ON `expenses_details` (`serverID`)");
        // Same shape and cascading vehicle link as expenses_details, with the refuel-named columns
        // in place of the expense ones.
        db.execSQL("CREATE TABLE IF NOT EXISTS `refuel_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverID` TEXT, `vehicleRegNo` TEXT NOT NULL, `refuelDate` TEXT NOT NULL, `odometerValue` TEXT NOT NULL, `refuelType` TEXT NOT NULL, `refuelTypeId` INTEGER NOT NULL, `amountValue` TEXT NOT NULL, `refuelReason` TEXT NOT NULL, `refuelReasonId` INTEGER NOT NULL, `refuelNote` TEXT NOT NULL, `synced_status` INTEGER NOT NULL, FOREIGN KEY(`vehicleRegNo`) REFERENCES `vehicles`(`registration_no`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Same null-distinct uniqueness on serverID as the other detail tables.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_refuel_details_serverID` ON `refuel_details` (`serverID`)");
        // The only child of reminder_details, linked through its integer id. Deleting a reminder,
        // or the vehicle that owns it, removes its alarms. A NULL reminderID is allowed and
        // escapes the foreign-key check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reminder_alarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminderID` INTEGER, `isFired` INTEGER NOT NULL, FOREIGN KEY(`reminderID`) REFERENCES `reminder_details`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Tied to a tag through tag_configurations_data.tag_id, with cascades on update and
        // delete. The unique index created next keeps one row per tag, so a second insert for a
        // tag fails unless the statement replaces the existing row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tyre_detection_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag_id` TEXT NOT NULL, `sensor_data` TEXT NOT NULL, `time_stamp` TEXT NOT NULL, `last_low_pressure_time_stamp` TEXT, `last_high_pressure_time_stamp` TEXT, `last_high_temperature_time_stamp` TEXT, `tpms_data_type` INTEGER NOT NULL, FOREIGN KEY(`tag_id`) REFERENCES `tag_configurations_data`(`tag_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tyre_detection_event_tag_id` ON `tyre_detection_event` (`tag_id`)");
        // Flat row of five numbered groups (0 to 4) of pressure, temperature, battery and event
        // values, all nullable TEXT, plus identifying fields. It has no foreign keys or indexes,
        // so its rows are independent of vehicles and may repeat.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ble_scanning_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vehicleServerId` TEXT, `registration_no` TEXT, `vehicleType` TEXT, `pressure0` TEXT, `temperature0` TEXT, `battery0` TEXT, `event0` TEXT, `pressure1` TEXT, `temperature1` TEXT, `battery1` TEXT, `event1` TEXT, `pressure2` TEXT, `temperature2` TEXT, `battery2` TEXT, `event2` TEXT, `pressure3` TEXT, `temperature3` TEXT, `battery3` TEXT, `event3` TEXT, `pressure4` TEXT, `temperature4` TEXT, `battery4` TEXT, `event4` TEXT, `time_stamp` TEXT NOT NULL)");
        // Has no key beyond id and no uniqueness, so nothing in the schema keeps it to a single
        // row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversion_unit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pressure_unit` TEXT NOT NULL, `temperature_unit` TEXT NOT NULL)");
        // Room's bookkeeping table. It is created here but left out of dropAllTables,
        // clearAllTables and the invalidation tracker, so its row survives a wipe.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash under the fixed id that Room reads back on open. INSERT OR
        // REPLACE keeps it to one row. The value must stay equal to the first hash passed to
        // RoomOpenHelper, or opening an existing file is refused.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9b951201d8c2ea17660a157694bb17ab')");
      }

      // Used for a destructive rebuild: each of the 21 entity tables is dropped, and Room then
      // runs createAllTables to recreate them empty. Callbacks hear of the destruction only after
      // every drop has succeeded; an exception from any drop skips them.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `vehicles`");
        db.execSQL("DROP TABLE IF EXISTS `tag_configurations_data`");
        db.execSQL("DROP TABLE IF EXISTS `tag_configurations_mapping`");
        db.execSQL("DROP TABLE IF EXISTS `global_configurations`");
        db.execSQL("DROP TABLE IF EXISTS `user`");
        db.execSQL("DROP TABLE IF EXISTS `user_vehicle_mapping`");
        db.execSQL("DROP TABLE IF EXISTS `tpms_product`");
        db.execSQL("DROP TABLE IF EXISTS `qr_code`");
        db.execSQL("DROP TABLE IF EXISTS `user_qr_code_mapping`");
        db.execSQL("DROP TABLE IF EXISTS `vehicle_types`");
        db.execSQL("DROP TABLE IF EXISTS `tread_depth`");
        db.execSQL("DROP TABLE IF EXISTS `alerts`");
        db.execSQL("DROP TABLE IF EXISTS `rotations`");
        db.execSQL("DROP TABLE IF EXISTS `reminder_details`");
        db.execSQL("DROP TABLE IF EXISTS `services_details`");
        db.execSQL("DROP TABLE IF EXISTS `expenses_details`");
        db.execSQL("DROP TABLE IF EXISTS `refuel_details`");
        db.execSQL("DROP TABLE IF EXISTS `reminder_alarm`");
        db.execSQL("DROP TABLE IF EXISTS `tyre_detection_event`");
        db.execSQL("DROP TABLE IF EXISTS `ble_scanning_data`");
        db.execSQL("DROP TABLE IF EXISTS `conversion_unit`");
        // The null check lets this run when the builder registered no callbacks.
        if (mCallbacks != null) {
          // Size is read once and callbacks are notified by index in the order they were
          // registered.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Called after createAllTables on a brand-new file. Registered callbacks receive onCreate in
      // registration order, and nothing happens when none are registered.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every opening of the connection, after any creation or migration has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open connection on the RoomDatabase before the tracker setup and the
        // callbacks run.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection so that observers of the tables listed in
        // createInvalidationTracker are notified after writes.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Removes any FTS content-sync triggers before migrations run. No table in this schema is an
      // FTS table, so there is normally nothing to drop.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected shape of each table, reads the real shape from the file, and stops at
      // the first table that differs. A passing result requires all 21 to match. A migration that
      // leaves any column type, nullability, key position, index or foreign key different from
      // createAllTables fails here with an expected/found dump.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Capacity matches the 38 columns added below. The Column arguments are name, SQL type,
        // NOT NULL flag, position in the primary key (1 for id, 0 for non-key columns), default
        // value and origin. A NOT NULL flag that disagrees with the CREATE statement makes the
        // comparison fail.
        final HashMap<String, TableInfo.Column> _columnsVehicles = new HashMap<String, TableInfo.Column>(38);
        _columnsVehicles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("server_vehicle_id", new TableInfo.Column("server_vehicle_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("registration_no", new TableInfo.Column("registration_no", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("odometer_reading", new TableInfo.Column("odometer_reading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("distance_travelled", new TableInfo.Column("distance_travelled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("odometer_update_timestamp", new TableInfo.Column("odometer_update_timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("vehicle_type", new TableInfo.Column("vehicle_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("vehicle_type_id", new TableInfo.Column("vehicle_type_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("tread_depth_unit", new TableInfo.Column("tread_depth_unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("global_configuration_status", new TableInfo.Column("global_configuration_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("tpms_product_code", new TableInfo.Column("tpms_product_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("synced_status", new TableInfo.Column("synced_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("delete_status", new TableInfo.Column("delete_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("share_status", new TableInfo.Column("share_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("recommended_Pressure", new TableInfo.Column("recommended_Pressure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("connected_status", new TableInfo.Column("connected_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("connected_device_id", new TableInfo.Column("connected_device_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("connected_device_mac_id", new TableInfo.Column("connected_device_mac_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("connected_kit_type", new TableInfo.Column("connected_kit_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("device_type", new TableInfo.Column("device_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("over_speed", new TableInfo.Column("over_speed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("smarttyre_vehicle_status", new TableInfo.Column("smarttyre_vehicle_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("hud_sync_status", new TableInfo.Column("hud_sync_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("hud_sync_source", new TableInfo.Column("hud_sync_source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("hud_firmware_version", new TableInfo.Column("hud_firmware_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("is_widget_selected", new TableInfo.Column("is_widget_selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("is_notification_selected", new TableInfo.Column("is_notification_selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("purchase_type", new TableInfo.Column("purchase_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("hud_hardware_version", new TableInfo.Column("hud_hardware_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("hud_interval", new TableInfo.Column("hud_interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("manufacturer_id", new TableInfo.Column("manufacturer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("manufacturer_name", new TableInfo.Column("manufacturer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("model_id", new TableInfo.Column("model_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("vehicle_model_no", new TableInfo.Column("vehicle_model_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicles.put("buzzer_status", new TableInfo.Column("buzzer_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected because vehicles is only a parent, never a child.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicles = new HashSet<TableInfo.Index>(2);
        // The Index arguments are name, uniqueness, columns and per-column sort order. An index
        // that is missing, renamed or not unique in the file fails validation just like a missing
        // column.
        _indicesVehicles.add(new TableInfo.Index("index_vehicles_registration_no", true, Arrays.asList("registration_no"), Arrays.asList("ASC")));
        _indicesVehicles.add(new TableInfo.Index("index_vehicles_server_vehicle_id", true, Arrays.asList("server_vehicle_id"), Arrays.asList("ASC")));
        // Bundles the expected columns, foreign keys and indexes under the table name used for the
        // comparison.
        final TableInfo _infoVehicles = new TableInfo("vehicles", _columnsVehicles, _foreignKeysVehicles, _indicesVehicles);
        // Reads the actual columns, foreign keys and indexes from the file. A table that does not
        // exist reads back with no columns and so never equals the expected info.
        final TableInfo _existingVehicles = TableInfo.read(db, "vehicles");
        // On a mismatch the message is the entity tag, the expected info, then the found info. For
        // vehicles it reads "vehicles(...Vehicle).\n Expected:\n" + expected + "\n Found:\n" +
        // found, which Room raises as the failure.
        if (!_infoVehicles.equals(_existingVehicles)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessages.build("vehicles(com.calvenex.android.data.database.model.Vehicle).\n"
                  + " Expected:\n", _infoVehicles, "\n"
                  + " Found:\n", _existingVehicles));
        }
        // Capacity 14 matches the columns below. configuration_id is the only key column (position
        // 1), and every other column carries 0.
        final HashMap<String, TableInfo.Column> _columnsTagConfigurationsData = new HashMap<String, TableInfo.Column>(14);
        _columnsTagConfigurationsData.put("configuration_id", new TableInfo.Column("configuration_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagConfigurationsData.put("mapping_id", new TableInfo.Column("mapping_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagConfigurationsData.put("tag_id", new TableInfo.Column("tag_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagConfigurationsData.put("tyre_id", new TableInfo.Column("tyre_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagConfigurationsData.put("tyre_type", new TableInfo.Column("tyre_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagConfigurationsData.put("make", new TableInfo.Column("make", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagConfigurationsData.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagConfigurationsData.put("high_pressure", new TableInfo.Column("high_pressure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagConfigurationsData.put("low_pressure", new TableInfo.Column("low_pressure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagConfigurationsData.put("high_temperature", new TableInfo.Column("high_temperature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagConfigurationsData.put("recommended_pressure", new TableInfo.Column("recommended_pressure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagConfigurationsData.put("tag_details", new TableInfo.Column("tag_details", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagConfigurationsData.put("tpms_product_server_id", new TableInfo.Column("tpms_product_server_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagConfigurationsData.put("tag_type", new TableInfo.Column("tag_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTagConfigurationsData = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, child
        // columns and parent columns. This expects delete to cascade and update to take no action,
        // matching the CREATE statement.
        _foreignKeysTagConfigurationsData.add(new TableInfo.ForeignKey("tag_configurations_mapping", "CASCADE", "NO ACTION", Arrays.asList("mapping_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTagConfigurationsData = new HashSet<TableInfo.Index>(2);
        // Both indexes must be unique in the file. The mapping_id one enforces the one-to-one
        // link, and the tag_id one is needed by tyre_detection_event's foreign key.
        _indicesTagConfigurationsData.add(new TableInfo.Index("index_tag_configurations_data_mapping_id", true, Arrays.asList("mapping_id"), Arrays.asList("ASC")));
        _indicesTagConfigurationsData.add(new TableInfo.Index("index_tag_configurations_data_tag_id", true, Arrays.asList("tag_id"), Arrays.asList("ASC")));
        final TableInfo _infoTagConfigurationsData = new TableInfo("tag_configurations_data", _columnsTagConfigurationsData, _foreignKeysTagConfigurationsData, _indicesTagConfigurationsData);
        final TableInfo _existingTagConfigurationsData = TableInfo.read(db, "tag_configurations_data");
        if (!_infoTagConfigurationsData.equals(_existingTagConfigurationsData)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessages.build("tag_configurations_data(com.calvenex.android.data.database.model.TagConfigurationData).\n"
                  + " Expected:\n", _infoTagConfigurationsData, "\n"
                  + " Found:\n", _existingTagConfigurationsData));
        }
        // Five columns with no indexes; the vehicle link is checked through its foreign key alone.
        final HashMap<String, TableInfo.Column> _columnsTagConfigurationsMapping = new HashMap<String, TableInfo.Column>(5);
        _columnsTagConfigurationsMapping.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagConfigurationsMapping.put("vehicle_registration_no", new TableInfo.Column("vehicle_registration_no", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagConfigurationsMapping.put("tyre_position", new TableInfo.Column("tyre_position", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagConfigurationsMapping.put("tag_configuration_id", new TableInfo.Column("tag_configuration_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagConfigurationsMapping.put("synced_status", new TableInfo.Column("synced_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTagConfigurationsMapping = new HashSet<TableInfo.ForeignKey>(1);
        // Expects cascade on both delete and update from vehicles.registration_no, as declared in
        // the CREATE statement.
        _foreignKeysTagConfigurationsMapping.add(new TableInfo.ForeignKey("vehicles", "CASCADE", "CASCADE", Arrays.asList("vehicle_registration_no"), Arrays.asList("registration_no")));
        final HashSet<TableInfo.Index> _indicesTagConfigurationsMapping = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTagConfigurationsMapping = new TableInfo("tag_configurations_mapping", _columnsTagConfigurationsMapping, _foreignKeysTagConfigurationsMapping, _indicesTagConfigurationsMapping);
        final TableInfo _existingTagConfigurationsMapping = TableInfo.read(db, "tag_configurations_mapping");
        if (!_infoTagConfigurationsMapping.equals(_existingTagConfigurationsMapping)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessages.build("tag_configurations_mapping(com.calvenex.android.data.database.model.TagConfigurationMapping).\n"
                  + " Expected:\n", _infoTagConfigurationsMapping, "\n"
                  + " Found:\n", _existingTagConfigurationsMapping));
        }
        // Six columns; the foreign key and unique index below make the one-row-per-vehicle rule
        // part of what validation checks.
        final HashMap<String, TableInfo.Column> _columnsGlobalConfigurations = new HashMap<String, TableInfo.Column>(6);
        _columnsGlobalConfigurations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalConfigurations.put("vehicle_registration_no", new TableInfo.Column("vehicle_registration_no", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalConfigurations.put("required_pressure", new TableInfo.Column("required_pressure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalConfigurations.put("high_pressure", new TableInfo.Column("high_pressure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalConfigurations.put("low_pressure", new TableInfo.Column("low_pressure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalConfigurations.put("high_temperature", new TableInfo.Column("high_temperature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlobalConfigurations = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysGlobalConfigurations.add(new TableInfo.ForeignKey("vehicles", "CASCADE", "CASCADE", Arrays.asList("vehicle_registration_no"), Arrays.asList("registration_no")));
        final HashSet<TableInfo.Index> _indicesGlobalConfigurations = new HashSet<TableInfo.Index>(1);
        // A file missing this uniqueness would allow several rows per vehicle, so validation
        // rejects it.
        _indicesGlobalConfigurations.add(new TableInfo.Index("index_global_configurations_vehicle_registration_no", true, Arrays.asList("vehicle_registration_no"), Arrays.asList("ASC")));
        final TableInfo _infoGlobalConfigurations = new TableInfo("global_configurations", _columnsGlobalConfigurations, _foreignKeysGlobalConfigurations, _indicesGlobalConfigurations);
        final TableInfo _existingGlobalConfigurations = TableInfo.read(db, "global_configurations");
        if (!_infoGlobalConfigurations.equals(_existingGlobalConfigurations)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessages.build("global_configurations(com.calvenex.android.data.database.model.GlobalConfiguration).\n"
                  + " Expected:\n", _infoGlobalConfigurations, "\n"
                  + " Found:\n", _existingGlobalConfigurations));
        }
        // The email index below is required unique; a file where it is not unique fails here.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(3);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mobile", new TableInfo.Column("mobile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(1);
        _indicesUser.add(new TableInfo.Index("index_user_email", true, Arrays.asList("email"), Arrays.asList("ASC")));
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(db, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessages.build("user(com.calvenex.android.data.database.model.User).\n"
                  + " Expected:\n", _infoUser, "\n"
                  + " Found:\n", _existingUser));
        }
        // Three integer columns checked against the two cascading links below.
        final HashMap<String, TableInfo.Column> _columnsUserVehicleMapping = new HashMap<String, TableInfo.Column>(3);
        _columnsUserVehicleMapping.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserVehicleMapping.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserVehicleMapping.put("vehicle_id", new TableInfo.Column("vehicle_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Capacity 2 for the two links, one to user and one to vehicles, both cascading on delete
        // and update.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserVehicleMapping = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysUserVehicleMapping.add(new TableInfo.ForeignKey("user", "CASCADE", "CASCADE", Arrays.asList("user_id"), Arrays.asList("id")));
        _foreignKeysUserVehicleMapping.add(new TableInfo.ForeignKey("vehicles", "CASCADE", "CASCADE", Arrays.asList("vehicle_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUserVehicleMapping = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserVehicleMapping = new TableInfo("user_vehicle_mapping", _columnsUserVehicleMapping, _foreignKeysUserVehicleMapping, _indicesUserVehicleMapping);
        final TableInfo _existingUserVehicleMapping = TableInfo.read(db, "user_vehicle_mapping");
        if (!_infoUserVehicleMapping.equals(_existingUserVehicleMapping)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessages.build("user_vehicle_mapping(com.calvenex.android.data.database.model.UserVehiclesMapping).\n"
                  + " Expected:\n", _infoUserVehicleMapping, "\n"
                  + " Found:\n", _existingUserVehicleMapping));
        }
        // product_id has primary key position 1 even though it is TEXT, matching PRIMARY
        // KEY(`product_id`) rather than an autoincrement id.
        final HashMap<String, TableInfo.Column> _columnsTpmsProduct = new HashMap<String, TableInfo.Column>(3);
        _columnsTpmsProduct.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTpmsProduct.put("product_code", new TableInfo.Column("product_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTpmsProduct.put("product_type", new TableInfo.Column("product_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTpmsProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTpmsProduct = new HashSet<TableInfo.Index>(1);
        _indicesTpmsProduct.add(new TableInfo.Index("index_tpms_product_product_code", true, Arrays.asList("product_code"), Arrays.asList("ASC")));
        final TableInfo _infoTpmsProduct = new TableInfo("tpms_product", _columnsTpmsProduct, _foreignKeysTpmsProduct, _indicesTpmsProduct);
        final TableInfo _existingTpmsProduct = TableInfo.read(db, "tpms_product");
        if (!_infoTpmsProduct.equals(_existingTpmsProduct)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessages.build("tpms_product(com.calvenex.android.data.database.model.TpmsProduct).\n"
                  + " Expected:\n", _infoTpmsProduct, "\n"
                  + " Found:\n", _existingTpmsProduct));
        }
        final HashMap<String, TableInfo.Column> _columnsQrCode = new HashMap<String, TableInfo.Column>(3);
        _columnsQrCode.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCode.put("tpms_product_code", new TableInfo.Column("tpms_product_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCode.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQrCode = new HashSet<TableInfo.ForeignKey>(1);
        // Expects delete CASCADE and update NO ACTION, in that argument order, against
        // tpms_product.product_code.
        _foreignKeysQrCode.add(new TableInfo.ForeignKey("tpms_product", "CASCADE", "NO ACTION", Arrays.asList("tpms_product_code"), Arrays.asList("product_code")));
        final HashSet<TableInfo.Index> _indicesQrCode = new HashSet<TableInfo.Index>(1);
        _indicesQrCode.add(new TableInfo.Index("index_qr_code_code", true, Arrays.asList("code"), Arrays.asList("ASC")));
        final TableInfo _infoQrCode = new TableInfo("qr_code", _columnsQrCode, _foreignKeysQrCode, _indicesQrCode);
        final TableInfo _existingQrCode = TableInfo.read(db, "qr_code");
        if (!_infoQrCode.equals(_existingQrCode)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessages.build("qr_code(com.calvenex.android.data.database.model.TagQRCode).\n"
                  + " Expected:\n", _infoQrCode, "\n"
                  + " Found:\n", _existingQrCode));
        }
        // Checks the user-to-product link table. Its product column is TEXT to match
        // tpms_product's TEXT key.
        final HashMap<String, TableInfo.Column> _columnsUserQrCodeMapping = new HashMap<String, TableInfo.Column>(3);
        _columnsUserQrCodeMapping.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserQrCodeMapping.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserQrCodeMapping.put("tpms_product_id", new TableInfo.Column("tpms_product_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserQrCodeMapping = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysUserQrCodeMapping.add(new TableInfo.ForeignKey("user", "CASCADE", "CASCADE", Arrays.asList("user_id"), Arrays.asList("id")));
        _foreignKeysUserQrCodeMapping.add(new TableInfo.ForeignKey("tpms_product", "CASCADE", "CASCADE", Arrays.asList("tpms_product_id"), Arrays.asList("product_id")));
        final HashSet<TableInfo.Index> _indicesUserQrCodeMapping = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserQrCodeMapping = new TableInfo("user_qr_code_mapping", _columnsUserQrCodeMapping, _foreignKeysUserQrCodeMapping, _indicesUserQrCodeMapping);
        final TableInfo _existingUserQrCodeMapping = TableInfo.read(db, "user_qr_code_mapping");
        if (!_infoUserQrCodeMapping.equals(_existingUserQrCodeMapping)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessages.build("user_qr_code_mapping(com.calvenex.android.data.database.model.UserQRCodeMapping).\n"
                  + " Expected:\n", _infoUserQrCodeMapping, "\n"
                  + " Found:\n", _existingUserQrCodeMapping));
        }
        // Names are compared exactly, including the mixed-case vehicleID and vehicleType used by
        // this table.
        final HashMap<String, TableInfo.Column> _columnsVehicleTypes = new HashMap<String, TableInfo.Column>(3);
        _columnsVehicleTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTypes.put("vehicleID", new TableInfo.Column("vehicleID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleTypes.put("vehicleType", new TableInfo.Column("vehicleType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicleTypes = new HashSet<TableInfo.Index>(1);
        _indicesVehicleTypes.add(new TableInfo.Index("index_vehicle_types_vehicleID", true, Arrays.asList("vehicleID"), Arrays.asList("ASC")));
        final TableInfo _infoVehicleTypes = new TableInfo("vehicle_types", _columnsVehicleTypes, _foreignKeysVehicleTypes, _indicesVehicleTypes);
        final TableInfo _existingVehicleTypes = TableInfo.read(db, "vehicle_types");
        if (!_infoVehicleTypes.equals(_existingVehicleTypes)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessages.build("vehicle_types(com.calvenex.android.data.database.model.VehicleType).\n"
                  + " Expected:\n", _infoVehicleTypes, "\n"
                  + " Found:\n", _existingVehicleTypes));
        }
        // Capacity 13 matches the columns below. Only the reading values and the three depths are
        // expected nullable (false).
        final HashMap<String, TableInfo.Column> _columnsTreadDepth = new HashMap<String, TableInfo.Column>(13);
        _columnsTreadDepth.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreadDepth.put("vehicle_registration_no", new TableInfo.Column("vehicle_registration_no", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreadDepth.put("tyre_position", new TableInfo.Column("tyre_position", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreadDepth.put("tyre_id", new TableInfo.Column("tyre_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreadDepth.put("date_time", new TableInfo.Column("date_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreadDepth.put("odometer_reading", new TableInfo.Column("odometer_reading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreadDepth.put("tag_status", new TableInfo.Column("tag_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreadDepth.put("pressure", new TableInfo.Column("pressure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreadDepth.put("temperature", new TableInfo.Column("temperature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreadDepth.put("temperCount", new TableInfo.Column("temperCount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreadDepth.put("tread_depth_t1", new TableInfo.Column("tread_depth_t1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreadDepth.put("tread_depth_t2", new TableInfo.Column("tread_depth_t2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreadDepth.put("tread_depth_t3", new TableInfo.Column("tread_depth_t3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTreadDepth = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTreadDepth.add(new TableInfo.ForeignKey("vehicles", "CASCADE", "CASCADE", Arrays.asList("vehicle_registration_no"), Arrays.asList("registration_no")));
        final HashSet<TableInfo.Index> _indicesTreadDepth = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTreadDepth = new TableInfo("tread_depth", _columnsTreadDepth, _foreignKeysTreadDepth, _indicesTreadDepth);
        final TableInfo _existingTreadDepth = TableInfo.read(db, "tread_depth");
        if (!_infoTreadDepth.equals(_existingTreadDepth)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessages.build("tread_depth(com.calvenex.android.data.database.model.TreadDepth).\n"
                  + " Expected:\n", _infoTreadDepth, "\n"
                  + " Found:\n", _existingTreadDepth));
        }
        // Eleven columns, none of them covered by foreign keys; only the composite unique index
        // below ties rows together.
        final HashMap<String, TableInfo.Column> _columnsAlerts = new HashMap<String, TableInfo.Column>(11);
        _columnsAlerts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("notification_server_id", new TableInfo.Column("notification_server_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("vehicle_reg_no", new TableInfo.Column("vehicle_reg_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("tag_id", new TableInfo.Column("tag_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("tyre_position", new TableInfo.Column("tyre_position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("alert_type", new TableInfo.Column("alert_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("is_viewed", new TableInfo.Column("is_viewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("updateTimeStamp", new TableInfo.Column("updateTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlerts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlerts = new HashSet<TableInfo.Index>(1);
        // Column order inside the index matters for the comparison, and one ASC sort order is
        // listed per column.
        _indicesAlerts.add(new TableInfo.Index("index_alerts_vehicle_reg_no_tyre_position_timeStamp", true, Arrays.asList("vehicle_reg_no","tyre_position","timeStamp"), Arrays.asList("ASC","ASC","ASC")));
        final TableInfo _infoAlerts = new TableInfo("alerts", _columnsAlerts, _foreignKeysAlerts, _indicesAlerts);
        final TableInfo _existingAlerts = TableInfo.read(db, "alerts");
        if (!_infoAlerts.equals(_existingAlerts)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessages.build("alerts(com.calvenex.android.data.database.model.Alert).\n"
                  + " Expected:\n", _infoAlerts, "\n"
                  + " Found:\n", _existingAlerts));
        }
        // Four columns, with vehicle_reg_no expected nullable even though it carries a foreign
        // key.
        final HashMap<String, TableInfo.Column> _columnsRotations = new HashMap<String, TableInfo.Column>(4);
        _columnsRotations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRotations.put("vehicle_reg_no", new TableInfo.Column("vehicle_reg_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRotations.put("odometer_reading", new TableInfo.Column("odometer_reading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRotations.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRotations = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRotations.add(new TableInfo.ForeignKey("vehicles", "CASCADE", "CASCADE", Arrays.asList("vehicle_reg_no"), Arrays.asList("registration_no")));
        final HashSet<TableInfo.Index> _indicesRotations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRotations = new TableInfo("rotations", _columnsRotations, _foreignKeysRotations, _indicesRotations);
        final TableInfo _existingRotations = TableInfo.read(db, "rotations");
        if (!_infoRotations.equals(_existingRotations)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessages.build("rotations(com.calvenex.android.data.database.model.Rotation).\n"
                  + " Expected:\n", _infoRotations, "\n"
                  + " Found:\n", _existingRotations));
        }
        // Names must match the file exactly, including odomter_value as spelled in the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsReminderDetails = new HashMap<String, TableInfo.Column>(14);
        _columnsReminderDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderDetails.put("serverID", new TableInfo.Column("serverID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderDetails.put("vehicleRegNo", new TableInfo.Column("vehicleRegNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderDetails.put("reminder_type", new TableInfo.Column("reminder_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderDetails.put("reminder_type_id", new TableInfo.Column("reminder_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderDetails.put("reminder_subtype", new TableInfo.Column("reminder_subtype", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderDetails.put("reminder_subtype_id", new TableInfo.Column("reminder_subtype_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderDetails.put("remember_by", new TableInfo.Column("remember_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderDetails.put("remember_by_id", new TableInfo.Column("remember_by_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderDetails.put("reminder_date", new TableInfo.Column("reminder_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderDetails.put("odomter_value", new TableInfo.Column("odomter_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderDetails.put("reminder_note", new TableInfo.Column("reminder_note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderDetails.put("is_reminder_fired", new TableInfo.Column("is_reminder_fired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderDetails.put("synced_status", new TableInfo.Column("synced_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReminderDetails = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysReminderDetails.add(new TableInfo.ForeignKey("vehicles", "CASCADE", "CASCADE", Arrays.asList("vehicleRegNo"), Arrays.asList("registration_no")));
        final HashSet<TableInfo.Index> _indicesReminderDetails = new HashSet<TableInfo.Index>(1);
        _indicesReminderDetails.add(new TableInfo.Index("index_reminder_details_serverID", true, Arrays.asList("serverID"), Arrays.asList("ASC")));
        final TableInfo _infoReminderDetails = new TableInfo("reminder_details", _columnsReminderDetails, _foreignKeysReminderDetails, _indicesReminderDetails);
        final TableInfo _existingReminderDetails = TableInfo.read(db, "reminder_details");
        if (!_infoReminderDetails.equals(_existingReminderDetails)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessages.build("reminder_details(com.calvenex.android.data.database.model.ReminderDetails).\n"
                  + " Expected:\n", _infoReminderDetails, "\n"
                  + " Found:\n", _existingReminderDetails));
        }
        // Ten columns; amount and odometer are expected as TEXT, so changing them to numeric types
        // requires a migration that also satisfies this check.
        final HashMap<String, TableInfo.Column> _columnsServicesDetails = new HashMap<String, TableInfo.Column>(10);
        _columnsServicesDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicesDetails.put("serverID", new TableInfo.Column("serverID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicesDetails.put("vehicleRegNo", new TableInfo.Column("vehicleRegNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicesDetails.put("serviceDate", new TableInfo.Column("serviceDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicesDetails.put("odometerValue", new TableInfo.Column("odometerValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicesDetails.put("serviceType", new TableInfo.Column("serviceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicesDetails.put("serviceTypeId", new TableInfo.Column("serviceTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicesDetails.put("amountValue", new TableInfo.Column("amountValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicesDetails.put("serviceNote", new TableInfo.Column("serviceNote", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicesDetails.put("synced_status", new TableInfo.Column("synced_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServicesDetails = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysServicesDetails.add(new TableInfo.ForeignKey("vehicles", "CASCADE", "CASCADE", Arrays.asList("vehicleRegNo"), Arrays.asList("registration_no")));
        final HashSet<TableInfo.Index> _indicesServicesDetails = new HashSet<TableInfo.Index>(1);
        _indicesServicesDetails.add(new TableInfo.Index("index_services_details_serverID", true, Arrays.asList("serverID"), Arrays.asList("ASC")));
        final TableInfo _infoServicesDetails = new TableInfo("services_details", _columnsServicesDetails, _foreignKeysServicesDetails, _indicesServicesDetails);
        final TableInfo _existingServicesDetails = TableInfo.read(db, "services_details");
        if (!_infoServicesDetails.equals(_existingServicesDetails)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessages.build("services_details(com.calvenex.android.data.database.model.ServicesDetails).\n"
                  + " Expected:\n", _infoServicesDetails, "\n"
                  + " Found:\n", _existingServicesDetails));
        }
        // Twelve columns, checked with the same vehicle foreign key and serverID index pattern as
        // services.
        final HashMap<String, TableInfo.Column> _columnsExpensesDetails = new HashMap<String, TableInfo.Column>(12);
        _columnsExpensesDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesDetails.put("serverID", new TableInfo.Column("serverID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesDetails.put("vehicleRegNo", new TableInfo.Column("vehicleRegNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesDetails.put("expenseDate", new TableInfo.Column("expenseDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesDetails.put("odometerValue", new TableInfo.Column("odometerValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesDetails.put("expenseType", new TableInfo.Column("expenseType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesDetails.put("expenseTypeId", new TableInfo.Column("expenseTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesDetails.put("amountValue", new TableInfo.Column("amountValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesDetails.put("expenseReason", new TableInfo.Column("expenseReason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesDetails.put("expenseReasonId", new TableInfo.Column("expenseReasonId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesDetails.put("expenseNote", new TableInfo.Column("expenseNote", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpensesDetails.put("synced_status", new TableInfo.Column("synced_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExpensesDetails = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysExpensesDetails.add(new TableInfo.ForeignKey("vehicles", "CASCADE", "CASCADE", Arrays.asList("vehicleRegNo"), Arrays.asList("registration_no")));
        final HashSet<TableInfo.Index> _indicesExpensesDetails = new HashSet<TableInfo.Index>(1);
        _indicesExpensesDetails.add(new TableInfo.Index("index_expenses_details_serverID", true, Arrays.asList("serverID"), Arrays.asList("ASC")));
        final TableInfo _infoExpensesDetails = new TableInfo("expenses_details", _columnsExpensesDetails, _foreignKeysExpensesDetails, _indicesExpensesDetails);
        final TableInfo _existingExpensesDetails = TableInfo.read(db, "expenses_details");
        if (!_infoExpensesDetails.equals(_existingExpensesDetails)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessages.build("expenses_details(com.calvenex.android.data.database.model.ExpenseDetails).\n"
                  + " Expected:\n", _infoExpensesDetails, "\n"
                  + " Found:\n", _existingExpensesDetails));
        }
        // Twelve columns mirroring expenses_details under refuel names.
        final HashMap<String, TableInfo.Column> _columnsRefuelDetails = new HashMap<String, TableInfo.Column>(12);
        _columnsRefuelDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefuelDetails.put("serverID", new TableInfo.Column("serverID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefuelDetails.put("vehicleRegNo", new TableInfo.Column("vehicleRegNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefuelDetails.put("refuelDate", new TableInfo.Column("refuelDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefuelDetails.put("odometerValue", new TableInfo.Column("odometerValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefuelDetails.put("refuelType", new TableInfo.Column("refuelType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefuelDetails.put("refuelTypeId", new TableInfo.Column("refuelTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefuelDetails.put("amountValue", new TableInfo.Column("amountValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefuelDetails.put("refuelReason", new TableInfo.Column("refuelReason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefuelDetails.put("refuelReasonId", new TableInfo.Column("refuelReasonId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefuelDetails.put("refuelNote", new TableInfo.Column("refuelNote", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRefuelDetails.put("synced_status", new TableInfo.Column("synced_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRefuelDetails = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRefuelDetails.add(new TableInfo.ForeignKey("vehicles", "CASCADE", "CASCADE", Arrays.asList("vehicleRegNo"), Arrays.asList("registration_no")));
        final HashSet<TableInfo.Index> _indicesRefuelDetails = new HashSet<TableInfo.Index>(1);
        _indicesRefuelDetails.add(new TableInfo.Index("index_refuel_details_serverID", true, Arrays.asList("serverID"), Arrays.asList("ASC")));
        final TableInfo _infoRefuelDetails = new TableInfo("refuel_details", _columnsRefuelDetails, _foreignKeysRefuelDetails, _indicesRefuelDetails);
        final TableInfo _existingRefuelDetails = TableInfo.read(db, "refuel_details");
        if (!_infoRefuelDetails.equals(_existingRefuelDetails)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessages.build("refuel_details(com.calvenex.android.data.database.model.RefuelDetails).\n"
                  + " Expected:\n", _infoRefuelDetails, "\n"
                  + " Found:\n", _existingRefuelDetails));
        }
        final HashMap<String, TableInfo.Column> _columnsReminderAlarm = new HashMap<String, TableInfo.Column>(3);
        _columnsReminderAlarm.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // reminderID is the only nullable foreign-key column here, so a NOT NULL version in the
        // file fails validation.
        _columnsReminderAlarm.put("reminderID", new TableInfo.Column("reminderID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderAlarm.put("isFired", new TableInfo.Column("isFired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReminderAlarm = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysReminderAlarm.add(new TableInfo.ForeignKey("reminder_details", "CASCADE", "CASCADE", Arrays.asList("reminderID"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesReminderAlarm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReminderAlarm = new TableInfo("reminder_alarm", _columnsReminderAlarm, _foreignKeysReminderAlarm, _indicesReminderAlarm);
        final TableInfo _existingReminderAlarm = TableInfo.read(db, "reminder_alarm");
        if (!_infoReminderAlarm.equals(_existingReminderAlarm)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessages.build("reminder_alarm(com.calvenex.android.data.database.model.ReminderAlarm).\n"
                  + " Expected:\n", _infoReminderAlarm, "\n"
                  + " Found:\n", _existingReminderAlarm));
        }
        // Eight columns; the three last_* timestamps are the only nullable ones.
        final HashMap<String, TableInfo.Column> _columnsTyreDetectionEvent = new HashMap<String, TableInfo.Column>(8);
        _columnsTyreDetectionEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyreDetectionEvent.put("tag_id", new TableInfo.Column("tag_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyreDetectionEvent.put("sensor_data", new TableInfo.Column("sensor_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyreDetectionEvent.put("time_stamp", new TableInfo.Column("time_stamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyreDetectionEvent.put("last_low_pressure_time_stamp", new TableInfo.Column("last_low_pressure_time_stamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyreDetectionEvent.put("last_high_pressure_time_stamp", new TableInfo.Column("last_high_pressure_time_stamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyreDetectionEvent.put("last_high_temperature_time_stamp", new TableInfo.Column("last_high_temperature_time_stamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTyreDetectionEvent.put("tpms_data_type", new TableInfo.Column("tpms_data_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTyreDetectionEvent = new HashSet<TableInfo.ForeignKey>(1);
        // Expects cascades on delete and update from tag_configurations_data.tag_id, the unique
        // text key rather than configuration_id.
        _foreignKeysTyreDetectionEvent.add(new TableInfo.ForeignKey("tag_configurations_data", "CASCADE", "CASCADE", Arrays.asList("tag_id"), Arrays.asList("tag_id")));
        final HashSet<TableInfo.Index> _indicesTyreDetectionEvent = new HashSet<TableInfo.Index>(1);
        _indicesTyreDetectionEvent.add(new TableInfo.Index("index_tyre_detection_event_tag_id", true, Arrays.asList("tag_id"), Arrays.asList("ASC")));
        final TableInfo _infoTyreDetectionEvent = new TableInfo("tyre_detection_event", _columnsTyreDetectionEvent, _foreignKeysTyreDetectionEvent, _indicesTyreDetectionEvent);
        final TableInfo _existingTyreDetectionEvent = TableInfo.read(db, "tyre_detection_event");
        if (!_infoTyreDetectionEvent.equals(_existingTyreDetectionEvent)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessages.build("tyre_detection_event(com.calvenex.android.data.database.model.TyreDetectionEvent).\n"
                  + " Expected:\n", _infoTyreDetectionEvent, "\n"
                  + " Found:\n", _existingTyreDetectionEvent));
        }
        // Capacity 25 covers id, three identifying fields, twenty numbered reading columns and
        // time_stamp.
        final HashMap<String, TableInfo.Column> _columnsBleScanningData = new HashMap<String, TableInfo.Column>(25);
        _columnsBleScanningData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("vehicleServerId", new TableInfo.Column("vehicleServerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("registration_no", new TableInfo.Column("registration_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("vehicleType", new TableInfo.Column("vehicleType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("pressure0", new TableInfo.Column("pressure0", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("temperature0", new TableInfo.Column("temperature0", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("battery0", new TableInfo.Column("battery0", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("event0", new TableInfo.Column("event0", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("pressure1", new TableInfo.Column("pressure1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("temperature1", new TableInfo.Column("temperature1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("battery1", new TableInfo.Column("battery1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("event1", new TableInfo.Column("event1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("pressure2", new TableInfo.Column("pressure2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("temperature2", new TableInfo.Column("temperature2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("battery2", new TableInfo.Column("battery2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("event2", new TableInfo.Column("event2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("pressure3", new TableInfo.Column("pressure3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("temperature3", new TableInfo.Column("temperature3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("battery3", new TableInfo.Column("battery3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("event3", new TableInfo.Column("event3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("pressure4", new TableInfo.Column("pressure4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("temperature4", new TableInfo.Column("temperature4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("battery4", new TableInfo.Column("battery4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("event4", new TableInfo.Column("event4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleScanningData.put("time_stamp", new TableInfo.Column("time_stamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets are still compared: any foreign key or index found on this table in the file
        // fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBleScanningData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBleScanningData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBleScanningData = new TableInfo("ble_scanning_data", _columnsBleScanningData, _foreignKeysBleScanningData, _indicesBleScanningData);
        final TableInfo _existingBleScanningData = TableInfo.read(db, "ble_scanning_data");
        if (!_infoBleScanningData.equals(_existingBleScanningData)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessages.build("ble_scanning_data(com.calvenex.android.data.database.model.BleScanningData).\n"
                  + " Expected:\n", _infoBleScanningData, "\n"
                  + " Found:\n", _existingBleScanningData));
        }
        // Three columns, with no keys or indexes beyond id.
        final HashMap<String, TableInfo.Column> _columnsConversionUnit = new HashMap<String, TableInfo.Column>(3);
        _columnsConversionUnit.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversionUnit.put("pressure_unit", new TableInfo.Column("pressure_unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversionUnit.put("temperature_unit", new TableInfo.Column("temperature_unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversionUnit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversionUnit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversionUnit = new TableInfo("conversion_unit", _columnsConversionUnit, _foreignKeysConversionUnit, _indicesConversionUnit);
        final TableInfo _existingConversionUnit = TableInfo.read(db, "conversion_unit");
        if (!_infoConversionUnit.equals(_existingConversionUnit)) {
          return new RoomOpenHelper.ValidationResult(false, ValidationMessages.build("conversion_unit(com.calvenex.android.data.database.model.ConversionUnit).\n"
                  + " Expected:\n", _infoConversionUnit, "\n"
                  + " Found:\n", _existingConversionUnit));
        }
        // Reached only when every table above matched; the null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9b951201d8c2ea17660a157694bb17ab", "582982d5bffd723d4a4531ec9990c815");
    // Passes the database name and this callback to the configured helper factory. A null
    // config.name, as for in-memory builders, gives a database with no file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory, not this class, chooses the SQLite implementation; the returned helper opens
    // its connection on first use.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Names every entity table Room should watch, so reactive queries and observers on a table not
   * listed here never hear of writes to it. Both maps are empty because the schema declares no FTS
   * shadow tables and no views.
   */
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "vehicles","tag_configurations_data","tag_configurations_mapping","global_configurations","user","user_vehicle_mapping","tpms_product","qr_code","user_qr_code_mapping","vehicle_types","tread_depth","alerts","rotations","reminder_details","services_details","expenses_details","refuel_details","reminder_alarm","tyre_detection_event","ble_scanning_data","conversion_unit");
  }

  /**
   * Deletes every row from the 21 entity tables in one transaction, then checkpoints and compacts
   * the file. Table definitions, indexes and room_master_table remain.
   */
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through RoomDatabase rather than _db directly, so that ending the transaction lets
      // the invalidation tracker notify observers of the emptied tables.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting vehicles first cascades into every table linked to it by registration number or
      // id, so the later deletes of those tables find fewer or no rows.
      _db.execSQL("DELETE FROM `vehicles`");
      _db.execSQL("DELETE FROM `tag_configurations_data`");
      _db.execSQL("DELETE FROM `tag_configurations_mapping`");
      _db.execSQL("DELETE FROM `global_configurations`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `user_vehicle_mapping`");
      _db.execSQL("DELETE FROM `tpms_product`");
      _db.execSQL("DELETE FROM `qr_code`");
      _db.execSQL("DELETE FROM `user_qr_code_mapping`");
      _db.execSQL("DELETE FROM `vehicle_types`");
      _db.execSQL("DELETE FROM `tread_depth`");
      _db.execSQL("DELETE FROM `alerts`");
      _db.execSQL("DELETE FROM `rotations`");
      _db.execSQL("DELETE FROM `reminder_details`");
      _db.execSQL("DELETE FROM `services_details`");
      _db.execSQL("DELETE FROM `expenses_details`");
      _db.execSQL("DELETE FROM `refuel_details`");
      _db.execSQL("DELETE FROM `reminder_alarm`");
      _db.execSQL("DELETE FROM `tyre_detection_event`");
      _db.execSQL("DELETE FROM `ble_scanning_data`");
      _db.execSQL("DELETE FROM `conversion_unit`");
      // Without this call endTransaction rolls back every delete, which is what happens if any
      // statement above throws.
      super.setTransactionSuccessful();
    } finally {
      // Closes the transaction whether or not the deletes succeeded; the checkpoint and VACUUM
      // that follow run in both cases.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller was already inside an outer
      // transaction, endTransaction closed only the nested level and compaction is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file so that pages freed by the deletes are returned and the file shrinks.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * No auto-migrations exist for this database, so the specs passed in are not consulted and
   * version changes rely on other migration paths.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  /**
   * Returns an empty set, so the builder needs no AutoMigrationSpec instances for this database.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // CalvenexDao is listed with no converters, so Room requires none to be registered for it.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CalvenexDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Hands out one shared DAO per database instance, built on first use with double-checked locking
   * over the volatile field.
   */
  @Override
  public CalvenexDao calvenexDao() {
    // Fast path: once the DAO is built, this read returns it without taking the lock.
    if (_calvenexDao != null) {
      return _calvenexDao;
    } else {
      // Locks on the database instance itself, so any other code that synchronises on this object
      // contends with the first DAO creation.
      synchronized(this) {
        // Rechecked under the lock because another thread may have built the DAO between the
        // unlocked read and acquiring the lock. Without the recheck, two instances could be
        // created and callers could end up holding different ones.
        if(_calvenexDao == null) {
          _calvenexDao = new CalvenexDao_Impl(this);
        }
        // Returned while still holding the lock, so every caller gets the instance stored by
        // whichever thread built it first.
        return _calvenexDao;
      }
    }
  }
}
