/*
 * Stores vehicle types as Room rows parsed from JSON with Gson: each row gets a generated number
 * key, and the JSON "_id" must be unique across rows.
 */
package com.calvenex.android.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "vehicle_types",
    indices = [Index(value = ["vehicleID"], unique = true)])
class VehicleType {

    /**
     * Left at 0, Room assigns the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @SerializedName("_id")
    @ColumnInfo(name = "vehicleID")
    lateinit var vehicleID: String

    @ColumnInfo(name = "vehicleType")
    lateinit var vehicleType: String
}
