/*
 * Gathers compile-time constants: the database file name, the API base address and the SQL name of
 * each table.
 */
package com.selvivan.calvenex.data

/**
 * Because these are const, each value can be used as an annotation argument, which a plain val
 * cannot.
 */
object Config {

    /* Database name **/
    const val DATABASE_NAME = "com.calvenex.android1.db"

    /** Server url */
    const val API_HOST = "https://backend.example/api/"

    /* Table Names **/
    const val ROTATION_TABLE_NAME = "rotations"
    /**
     * The 10-to-11 migration writes "vehicles" literally in its SQL, so changing this value leaves
     * that migration altering the old table name.
     */
    const val VEHICLES_TABLE_NAME = "vehicles"
    const val VEHICLE_MANUFACTURER_TABLE_NAME = "vehicle_manufacturer"
    const val VEHICLE_MODEL_TABLE_NAME = "vehicle_model"
    const val VEHICLE_TYPE_TABLE_NAME = "vehicle_types"
    const val BLE_SCANNING_DATA_TABLE_NAME = "ble_scanning_data"
    const val REMINDER_TABLE_NAME = "reminder_details"
    const val EXPENSE_TABLE_NAME = "expenses_details"
    const val ALERTS_TABLE_NAME = "alerts"
    const val TYRE_DETECTION_EVENT_TABLE_NAME = "tyre_detection_event"
    const val REMINDER_ALARM_TABLE_NAME = "reminder_alarm"
    const val SERVICES_TABLE_NAME = "services_details"
    const val REFUEL_TABLE_NAME = "refuel_details"
    /**
     * Nothing here checks these names for uniqueness, so two constants given the same string would
     * refer to a single table.
     */
    const val USER_TABLE_NAME = "user"
    const val CONVERSION_UNIT_TABLE_NAME = "conversion_unit"
    const val TPMS_PRODUCT_TABLE_NAME = "tpms_product"
    const val GLOBAL_CONFIGURATIONS_TABLE_NAME = "global_configurations"
    const val TAG_CONFIGURATIONS_TABLE_NAME = "tag_configurations_data"
    const val TAG_CONFIGURATIONS_MAPPING_TABLE_NAME = "tag_configurations_mapping"
    const val TREAD_DEPTH_TABLE_NAME = "tread_depth"
    const val TREAD_DEPTH_ENTRY_TABLE_NAME = "tread_depth_entry_mapping"
    const val QR_CODE_TABLE_NAME = "qr_code"
    const val USER_QR_CODE_MAPPING_TABLE_NAME = "user_qr_code_mapping"
    const val USER_VEHICLE_MAPPING_TABLE_NAME = "user_vehicle_mapping"
}
