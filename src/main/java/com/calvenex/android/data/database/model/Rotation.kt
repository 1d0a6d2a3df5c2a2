/*
 * Records one odometer reading of a vehicle as a Room row in rotations, linked to Vehicle by
 * vehicle_reg_no with cascading update and delete.
 */
package com.calvenex.android.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import com.calvenex.android.ui.utility.Utility

@Entity(tableName = "rotations",

        foreignKeys = [(ForeignKey(entity = Vehicle::class,
                parentColumns = arrayOf("registration_no"),
                childColumns = arrayOf("vehicle_reg_no"),
                onUpdate = ForeignKey.CASCADE,
                onDelete = ForeignKey.CASCADE))]
)
class Rotation {

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L

    @ColumnInfo(name = "vehicle_reg_no")
    var vehicleRegNo: String? = null

    @ColumnInfo(name = "odometer_reading")
    var odometerReading: Long = 0L

    // The default calls Utility.getCurrentDateAndTime whenever an instance is built. Room then
    // overwrites it with the stored value when it loads a row.
    @ColumnInfo(name = "timeStamp")
    var timeStamp: String = Utility.getCurrentDateAndTime()


}
