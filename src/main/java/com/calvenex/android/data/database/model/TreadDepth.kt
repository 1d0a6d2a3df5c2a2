/*
 * Room entity recording one tread-depth check for a tyre on a vehicle, with three depth readings,
 * odometer, timestamp and sensor values; rows follow registration changes and are deleted with
 * their vehicle.
 */
package com.calvenex.android.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.calvenex.android.ui.utility.Utility

@Entity(
    tableName = "tread_depth",
    foreignKeys = [ForeignKey(
        entity = Vehicle::class,
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE,
        parentColumns = ["registration_no"],
        childColumns = ["vehicle_registration_no"]
    )]
)
class TreadDepth {
    /**
     * Left at 0, Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "tag_status")
    var tagStatus: Int = 0

    @ColumnInfo(name = "vehicle_registration_no")
    lateinit var vehicleRegistrationNo: String

    @ColumnInfo(name = "tyre_id")
    lateinit var tyreID: String

    @ColumnInfo(name = "tyre_position")
    lateinit var tyrePosition: String

    @ColumnInfo(name = "tread_depth_t1")
    var treadDepthT1: String? = null

    @ColumnInfo(name = "tread_depth_t2")
    var treadDepthT2: String? = null

    @ColumnInfo(name = "tread_depth_t3")
    var treadDepthT3: String? = null

    @ColumnInfo(name = "odometer_reading")
    var odometerReading: Long = 0

    /**
     * Set to the current date and time when the object is built; Room overwrites it with the
     * stored value when loading a row.
     */
    @ColumnInfo(name = "date_time")
    var dateTime: String = Utility.getCurrentDateAndTime()

    /**
     * These three fields lack ColumnInfo, so their columns take the field names.
     */
    var pressure: String? = null

    var temperature: String? = null

    var temperCount: String? = null
}
