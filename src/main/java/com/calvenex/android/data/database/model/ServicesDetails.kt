/*
 * Holds one service record as a Room row in services_details and as a Gson JSON object, with
 * annotations naming each column and JSON key. Rows belong to a Vehicle through vehicleRegNo, with
 * cascading update and delete. The unique serverID index admits many NULL rows.
 */
package com.calvenex.android.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "services_details",
        foreignKeys = [ForeignKey(entity = Vehicle::class, parentColumns = arrayOf("registration_no"),
                childColumns = arrayOf("vehicleRegNo"), onUpdate = ForeignKey.CASCADE, onDelete = ForeignKey.CASCADE)],
        indices = [Index("serverID", unique = true)])
class ServicesDetails {
    @SerializedName("localDbId")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L

    @SerializedName("vehicleRegNo")
    @ColumnInfo(name = "vehicleRegNo")
    lateinit var vehicleRegNo: String

    @SerializedName("serviceDate")
    @ColumnInfo(name = "serviceDate")
    lateinit var serviceDate: String

    @SerializedName("odometerValue")
    @ColumnInfo(name = "odometerValue")
    lateinit var odometerValue: String

    @SerializedName("amountValue")
    @ColumnInfo(name = "amountValue")
    lateinit var amountValue: String

    @SerializedName("serviceType")
    @ColumnInfo(name = "serviceType")
    lateinit var serviceType: String

    @SerializedName("serviceNote")
    @ColumnInfo(name = "serviceNote")
    lateinit var serviceNote: String

    // Gson skips this transient field, so it never goes into JSON, and parsed objects keep the
    // default of 1.
    @Transient
    @ColumnInfo(name = "synced_status")
    var syncStatus: Int = 1

    // The server's "_id" key maps to the serverID column, which the unique index covers. A null
    // serverID means the record has no server copy.
    @SerializedName("_id")
    @ColumnInfo(name = "serverID")
    var serverID: String? = null

    @SerializedName("serviceTypeId")
    @ColumnInfo(name = "serviceTypeId")
    var serviceTypeId: Int = 0

}
