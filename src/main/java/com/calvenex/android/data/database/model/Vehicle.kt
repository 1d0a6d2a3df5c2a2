/*
 * Describes a vehicle as a Room row, gathering catalogue ids and names, sync and share flags,
 * connected device and HUD settings, and odometer data. Room builds a Vehicle with the no-argument
 * constructor, so every initializer below runs before stored values are written over it. Fields
 * marked @Ignore live only in memory. compareTo orders vehicles by the favorite flag alone.
 */
package com.calvenex.android.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.calvenex.android.ui.utility.Utility

/**
 * Both unique indexes reject a second row with the same value, but SQLite treats NULLs as distinct
 * in a unique index, so any number of vehicles may have a null server_vehicle_id.
 */
@Entity(tableName = "vehicles",
        indices = [Index(value = ["registration_no"], unique = true),
            Index(value = ["server_vehicle_id"], unique = true)])
class Vehicle : Comparable<Vehicle> {


    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "manufacturer_name")
    var manufacturerName: String? = null

    @ColumnInfo(name = "manufacturer_id")
    var manufacturerId: String? = null

    @ColumnInfo(name = "vehicle_type_id")
    var vehicleTypeID: String? = null

    @ColumnInfo(name = "vehicle_type")
    var vehicleType: String? = null

    @ColumnInfo(name = "model_id")
    var modelId: String? = null

    @ColumnInfo(name = "vehicle_model_no")
    var vehicleModelNo: String? = null

    @ColumnInfo(name = "server_vehicle_id")
    var serverVehicleID: String? = null

    @ColumnInfo(name = "recommended_Pressure")
    var recommendedPressure: Int = 0

    /**
     * Has no default, so it must be assigned before the vehicle is inserted; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    @ColumnInfo(name = "registration_no")
    lateinit var registrationNo: String

    var name: String? = null

    @ColumnInfo(name = "delete_status")
    var isDeleted: Boolean = false

    @ColumnInfo(name = "synced_status")
    var syncStatus: Boolean = false

    @ColumnInfo(name = "share_status")
    var shareStatus: Int = 0

    @ColumnInfo(name = "smarttyre_vehicle_status")
    var smartTyreVehicleStatus: Boolean = false

    @ColumnInfo(name = "global_configuration_status")
    var globalConfigurationStatus: Boolean = false

    @ColumnInfo(name = "hud_sync_status")
    var hudSyncStatus: Boolean = false

    /**
     * Not stored, so every vehicle Room loads has false here.
     */
    @Ignore
    var isNewModel: Boolean = false

    @ColumnInfo(name = "connected_status")
    var connectedStatus: Boolean = false


    @ColumnInfo(name = "odometer_reading")
    var odometerReading: Long = 0

    @ColumnInfo(name = "is_favorite")
    var isFavorite: Boolean = false

    @ColumnInfo(name = "is_widget_selected")
    var isWidgetSelected: Boolean = false

    @ColumnInfo(name = "is_notification_selected")
    var isWidgetNotificationSelected: Boolean = false

    @ColumnInfo(name = "image_path")
    var vehicleImage: String? = null

    /**
     * Not stored either, so a loaded vehicle has null here until a caller fills it.
     */
    @Ignore
    var tagConfigurations: MutableList<TagConfiguration>? = null

    /**
     * Initializers run in declaration order while odometerReading is still 0, so this starts at 0
     * and does not follow later odometer changes.
     */
    @ColumnInfo(name = "distance_travelled")
    var distanceTravelled: Long = odometerReading

    /**
     * Evaluated on each construction, so a new vehicle is stamped with Utility.getCurrentDate();
     * for a loaded row the stored value then replaces it.
     */
    @ColumnInfo(name = "odometer_update_timestamp")
    var odometerUpdateTimestamp: String = Utility.getCurrentDate()

    @ColumnInfo(name = "tread_depth_unit")
    var treadDepthUnit: String = "mm"

    @ColumnInfo(name = "tpms_product_code")
    var tpmsProductCode: String = ""

    @ColumnInfo(name = "connected_device_id")
    var connectedDeviceId: String = ""

    @ColumnInfo(name = "connected_device_mac_id")
    var deviceMacId: String = ""

    @ColumnInfo(name = "connected_kit_type")
    var connectedKitType: String = ""

    @ColumnInfo(name = "device_type")
    var deviceType: String = ""

    @ColumnInfo(name = "over_speed")
    var overSpeed: Int = 80

    @ColumnInfo(name = "hud_sync_source")
    var hudSyncSource = ""

    @ColumnInfo(name = "hud_firmware_version")
    var hudFirmwareVersion: String = ""

    @ColumnInfo(name = "purchase_type")
    var purchaseType: String = ""

    @ColumnInfo(name = "hud_hardware_version")
    var hudHardwareVersion: String = ""

    @ColumnInfo(name = "hud_interval")
    var hudInterval: Int = 10

    @ColumnInfo(name = "buzzer_status")
    var buzzerStatus: Boolean = true



    /**
     * A favorite compared with a non-favorite returns -1 and the reverse returns 1. Every other
     * pair returns 0, so favorites come first when sorted.
     */
    override fun compareTo(other: Vehicle): Int {
        // Stable sorts such as sortedWith keep the existing order among favorites and among the
        // rest, because those pairs compare as 0.
        return if (isFavorite && !other.isFavorite) {
            -1
        } else if (!isFavorite && other.isFavorite) {
            1
        } else {
            0
        }
    }

}
