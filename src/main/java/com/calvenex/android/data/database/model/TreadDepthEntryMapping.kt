/*
 * Stores one tread-depth entry as a Room row holding its date-time text and odometer reading,
 * keyed by an id Room generates.
 */
package com.calvenex.android.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tread_depth_entry_mapping")
class TreadDepthEntryMapping {

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "date_time")
    lateinit var dateTime: String

    @ColumnInfo(name = "odometer_reading")
    var odometerReading: Long = 0
}
