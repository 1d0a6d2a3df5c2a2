/*
 * Room entity linking a tyre position on a vehicle to a tag configuration; the foreign key follows
 * registration number changes and deletes the row with its vehicle, which then cascades to the
 * matching TagConfigurationData row.
 */
package com.calvenex.android.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "tag_configurations_mapping",
    foreignKeys = [ForeignKey(
        entity = Vehicle::class,
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE,
        parentColumns = ["registration_no"],
        childColumns = ["vehicle_registration_no"]
    )]
)
class TagConfigurationMapping {
    /**
     * Left at 0, Room generates the ID on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "tyre_position")
    lateinit var tyrePosition: String

    @ColumnInfo(name = "tag_configuration_id")
    var tagConfigurationID: Long = 0

    @ColumnInfo(name = "vehicle_registration_no")
    lateinit var vehicleRegistrationNo: String

    @ColumnInfo(name = "synced_status")
    var syncStatus: Boolean = false
}
