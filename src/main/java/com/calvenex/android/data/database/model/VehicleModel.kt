package com.calvenex.android.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The index on the manufacturer ID is not unique: a manufacturer has many model rows. Inserting a
 * model requires the manufacturer row to exist first, and deleting a manufacturer also deletes its models.
 */
@Entity(tableName = "vehicle_model",
    indices = [Index(value = ["vehicle_manufacturer_id"])],
    foreignKeys = [
        (ForeignKey(
            entity = VehicleManufacturer::class,
            parentColumns = arrayOf("manufacturer_id"),
            childColumns = arrayOf("vehicle_manufacturer_id"),
            onDelete = ForeignKey.CASCADE
        ))
    ])
class VehicleModel {

    // The JSON "_id" becomes the Room primary key, so a second insert with the same ID conflicts.
    @PrimaryKey
    @SerializedName("_id")
    @ColumnInfo(name = "model_id")
    lateinit var modelID: String

    @SerializedName("vehicleModelNo")
    @ColumnInfo(name = "vehicle_model_no")
    lateinit var modelNo: String

    @SerializedName("vehicleManufacturerId")
    @ColumnInfo(name = "vehicle_manufacturer_id")
    lateinit var vehicleManufacturerID: String
}
