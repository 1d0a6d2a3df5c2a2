/*
 * Room entity that also serves as a Gson model. Each object holds one snapshot of readings for a
 * vehicle: pressure, temperature, battery and event values for five slots numbered 0 to 4, all
 * kept as nullable strings. Each row gets its own generated id and a time_stamp taken when the
 * object is constructed. No foreign key links it to the vehicles table.
 */
package com.selvivan.calvenex.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.selvivan.calvenex.ui.utility.Utility

@Entity(tableName = "ble_scanning_data")
class BleScanningData {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0

    /**
     * In JSON this field is named vehicleNo and the next one vehicleId; fields without
     * SerializedName use their Kotlin property names.
     */
    @SerializedName("vehicleNo")
    @ColumnInfo(name = "registration_no")
    var registration_no: String? = null

    @SerializedName("vehicleId")
    @ColumnInfo(name = "vehicleServerId")
    var vehicleServerId: String? = null

    @ColumnInfo(name = "vehicleType")
    var vehicleType: String? = null

    /**
     * Readings are plain strings with no unit or format enforced, so callers must parse them.
     */
    @ColumnInfo(name = "pressure0")
    var pressure0: String? = null

    @ColumnInfo(name = "pressure1")
    var pressure1: String? = null

    @ColumnInfo(name = "pressure2")
    var pressure2: String? = null

    @ColumnInfo(name = "pressure3")
    var pressure3: String? = null

    @ColumnInfo(name = "pressure4")
    var pressure4: String? = null

    @ColumnInfo(name = "temperature0")
    var temperature0: String? = null

    @ColumnInfo(name = "temperature1")
    var temperature1: String? = null

    @ColumnInfo(name = "temperature2")
    var temperature2: String? = null

    @ColumnInfo(name = "temperature3")
    var temperature3: String? = null

    @ColumnInfo(name = "temperature4")
    var temperature4: String? = null

    @ColumnInfo(name = "battery0")
    var battery0: String? = null

    @ColumnInfo(name = "battery1")
    var battery1: String? = null

    @ColumnInfo(name = "battery2")
    var battery2: String? = null

    @ColumnInfo(name = "battery3")
    var battery3: String? = null

    @ColumnInfo(name = "battery4")
    var battery4: String? = null

    @ColumnInfo(name = "event0")
    var event0: String? = null

    @ColumnInfo(name = "event1")
    var event1: String? = null

    @ColumnInfo(name = "event2")
    var event2: String? = null

    @ColumnInfo(name = "event3")
    var event3: String? = null

    @ColumnInfo(name = "event4")
    var event4: String? = null

    /**
     * Set at construction; Room overwrites it with the stored value when it reads a row.
     */
    @ColumnInfo(name = "time_stamp")
    var timeStamp: String = Utility.getCurrentDateAndTime()
}
