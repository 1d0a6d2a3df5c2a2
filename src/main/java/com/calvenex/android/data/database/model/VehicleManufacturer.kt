/*
 * Maps a vehicle manufacturer both from JSON, where Gson reads the _id and vehicleManufacturerName
 * keys, and to the Room table vehicle_manufacturer.
 */
package com.calvenex.android.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "vehicle_manufacturer")
class VehicleManufacturer {

    /**
     * The server id is the primary key, so it is not generated and two rows cannot share it.
     */
    @SerializedName("_id")
    @PrimaryKey
    @ColumnInfo(name = "manufacturer_id")
    lateinit var manufacturerID: String

    @SerializedName("vehicleManufacturerName")
    @ColumnInfo(name = "manufacturer_name")
    lateinit var manufacturerName: String

}
