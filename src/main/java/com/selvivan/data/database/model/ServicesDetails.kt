/*
 * Defines the Room row and Gson shape of one service record for a vehicle, stored in
 * services_details. It follows the same column, key and sync-status pattern as the reminder
 * entity, but it is neither Parcelable nor Comparable.
 */
package com.selvivan.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.selvivan.calvenex.data.database.model.Vehicle

/**
 * Deleting a vehicle or changing its registration_no deletes or rewrites its service rows.
 * serverID is unique, though SQLite allows many null values.
 */
@Entity(
    tableName = "services_details", foreignKeys = [
        ForeignKey(
            entity = Vehicle::class, parentColumns = ["registration_no"],
            childColumns = ["vehicleRegNo"], onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        )
    ],
    indices = [Index(value = ["serverID"], unique = true)]
)
class ServicesDetails {

    @PrimaryKey(autoGenerate = true)
    @SerializedName("localDbId")
    var id: Long = 0
    @ColumnInfo(name = "serverID")
    @SerializedName("_id")
    var serverID: String?=null
    /**
     * Like the other lateinit strings, this throws if it is read before Room, Gson or the caller
     * assigns it.
     */
    @ColumnInfo(name = "vehicleRegNo")
    @SerializedName("vehicleRegNo")
    lateinit var vehicleRegNo: String
    @ColumnInfo(name = "serviceType")
    @SerializedName("serviceType")
    lateinit var serviceType: String
    @ColumnInfo(name = "serviceTypeId")
    @SerializedName("serviceTypeId")
    var serviceTypeId: Int = 0
    @ColumnInfo(name = "serviceDate")
    @SerializedName("serviceDate")
    lateinit var serviceDate: String
    @ColumnInfo(name = "odometerValue")
    @SerializedName("odometerValue")
    lateinit var odometerValue: String
    @ColumnInfo(name = "amountValue")
    @SerializedName("amountValue")
    lateinit var amountValue: String
    @ColumnInfo(name = "serviceNote")
    @SerializedName("serviceNote")
    lateinit var serviceNote: String
    /**
     * Room stores this value, starting at 1, while Transient leaves it out of Gson output and
     * parsing.
     */
    @ColumnInfo(name = "synced_status")
    @Transient
    var syncStatus = 1

}
