/*
 * Room entity holding per-vehicle pressure and temperature thresholds, at most one row per
 * registration number through a unique index, with a foreign key to Vehicle that cascades deletes
 * and registration changes.
 */
package com.calvenex.android.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A [GlobalConfiguration] entity which contains tyre pressure data.
 */
@Entity(
    tableName = "global_configurations", indices = [Index(
        value = ["vehicle_registration_no"], unique = true
    )]
    , foreignKeys = [ForeignKey(
        entity = Vehicle::class,
        parentColumns = arrayOf("registration_no"),
        childColumns = arrayOf("vehicle_registration_no"),
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE
    )]
)
class GlobalConfiguration {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    // Must be assigned before insert and must name an existing vehicle, or the foreign key rejects
    // the row.
    @ColumnInfo(name = "vehicle_registration_no")
    lateinit var vehicleRegistrationNo: String

    // Thresholds are plain integers defaulting to 0; no unit is stored with them.
    @ColumnInfo(name = "required_pressure")
    var requiredPressure: Int = 0

    @ColumnInfo(name = "high_pressure")
    var highPressure: Int = 0

    @ColumnInfo(name = "low_pressure")
    var lowPressure: Int = 0

    @ColumnInfo(name = "high_temperature")
    var highTemperature: Int = 0

}
