/*
 * Holds the app's fixed names: the backend base address, the local database file name and the
 * table names. getApiHost picks the base address at call time. Every member is static, so INSTANCE
 * only gives Kotlin-style callers an object to reach them through and holds no state.
 */
package com.calvenex.android.data;

import org.jetbrains.annotations.NotNull;

public final class Config {

   @NotNull
   public static final Config INSTANCE = new Config();

   /**
    * Private, so INSTANCE stays the only object of this class.
    */
   private Config() {
   }

   public static final String API_HOST = "https://backend.example/api/";

   /**
    * The one base address requests go to: the system property calvenex.api.base_url when it is
    * set (tests and the start command point it at the backend stand-in), else API_HOST. Read on
    * each call, so a property set before the client is built takes effect.
    */
   @NotNull
   public static String getApiHost() {
      // System.getProperty uses the default only when the property is absent, so a property set to
      // any value, even a blank one, replaces API_HOST.
      return System.getProperty("calvenex.api.base_url", API_HOST);
   }
   public static final String DATABASE_NAME = "com.calvenex.android1.db";

   // Tables
   public static final String ALERTS_TABLE_NAME = "alerts";
   public static final String BLE_SCANNING_DATA_TABLE_NAME = "ble_scanning_data";
   public static final String CONVERSION_UNIT_TABLE_NAME = "conversion_unit";
   public static final String EXPENSE_TABLE_NAME = "expenses_details";
   public static final String GLOBAL_CONFIGURATIONS_TABLE_NAME = "global_configurations";
   public static final String QR_CODE_TABLE_NAME = "qr_code";
   public static final String REFUEL_TABLE_NAME = "refuel_details";
   /**
    * These names must match the tableName literals in the entities, such as reminder_alarm on
    * ReminderAlarm. The entities spell the name out instead of reading this constant, so a rename
    * must touch both.
    */
   public static final String REMINDER_ALARM_TABLE_NAME = "reminder_alarm";
   public static final String REMINDER_TABLE_NAME = "reminder_details";
   public static final String ROTATION_TABLE_NAME = "rotations";
   public static final String SERVICES_TABLE_NAME = "services_details";
   public static final String TREAD_DEPTH_TABLE_NAME = "tread_depth";
   public static final String TREAD_DEPTH_ENTRY_TABLE_NAME = "tread_depth_entry_mapping";
   public static final String TAG_CONFIGURATIONS_MAPPING_TABLE_NAME = "tag_configurations_mapping";
   public static final String TAG_CONFIGURATIONS_TABLE_NAME = "tag_configurations_data";
   public static final String TPMS_PRODUCT_TABLE_NAME = "tpms_product";
   public static final String TYRE_DETECTION_EVENT_TABLE_NAME = "tyre_detection_event";
   public static final String USER_TABLE_NAME = "user";
   public static final String USER_QR_CODE_MAPPING_TABLE_NAME = "user_qr_code_mapping";
   /**
    * Matches the tableName written out on UserVehiclesMapping.
    */
   public static final String USER_VEHICLE_MAPPING_TABLE_NAME = "user_vehicle_mapping";
   public static final String VEHICLES_TABLE_NAME = "vehicles";
   public static final String VEHICLE_MANUFACTURER_TABLE_NAME = "vehicle_manufacturer";
   public static final String VEHICLE_MODEL_TABLE_NAME = "vehicle_model";
   public static final String VEHICLE_TYPE_TABLE_NAME = "vehicle_types";
}
