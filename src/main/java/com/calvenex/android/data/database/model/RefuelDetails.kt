/*
 * Holds one refuel record as a Room row in refuel_details and as a Gson JSON object, with
 * annotations giving each field's column and its JSON key. Each row belongs to a Vehicle through
 * vehicleRegNo. When a serverID is set, it decides the record's identity.
 */
package com.calvenex.android.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * With cascade on update and delete, changing a vehicle's registration_no rewrites vehicleRegNo
 * here, and deleting the vehicle removes its refuels. SQLite treats NULLs in the unique serverID
 * index as distinct, so many unsynced rows may coexist.
 */
@Entity(tableName = "refuel_details",
        foreignKeys = [ForeignKey(entity = Vehicle::class, parentColumns = arrayOf("registration_no"),
                childColumns = arrayOf("vehicleRegNo"), onUpdate = ForeignKey.CASCADE, onDelete = ForeignKey.CASCADE)],
        indices = [Index("serverID", unique = true)])
class RefuelDetails {
    @SerializedName("localDbId")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L

    @SerializedName("vehicleRegNo")
    @ColumnInfo(name = "vehicleRegNo")
    lateinit var vehicleRegNo: String

    @SerializedName("odometerValue")
    @ColumnInfo(name = "odometerValue")
    lateinit var odometerValue: String

    @SerializedName("refuelDate")
    @ColumnInfo(name = "refuelDate")
    lateinit var refuelDate: String

    @SerializedName("amountValue")
    @ColumnInfo(name = "amountValue")
    lateinit var amountValue: String

    @SerializedName("refuelType")
    @ColumnInfo(name = "refuelType")
    lateinit var refuelType: String

    @SerializedName("refuelReason")
    @ColumnInfo(name = "refuelReason")
    lateinit var refuelReason: String

    @SerializedName("refuelNote")
    @ColumnInfo(name = "refuelNote")
    lateinit var refuelNote: String

    @SerializedName("_id")
    @ColumnInfo(name = "serverID")
    var serverID: String? = null

    @SerializedName("refuelTypeId")
    @ColumnInfo(name = "refuelTypeId")
    var refuelTypeId: Int = 0

    @SerializedName("refuelReasonId")
    @ColumnInfo(name = "refuelReasonId")
    var refuelReasonId: Int = 0

    // Gson skips transient fields, so this value never enters or leaves JSON, and a parsed record
    // keeps the default of 1.
    @Transient
    @ColumnInfo(name = "synced_status")
    var syncStatus: Int = 1

    // Two records count as equal when their serverID values match; two records that both have a
    // null serverID are compared by local id.
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is RefuelDetails -> {
                if (serverID == null && other.serverID == null) other.id == id
                else other.serverID == serverID
            }
            else -> false
        }
    }

    // This matches equals: serverID "abc" hashes by that string whatever the id, and a record
    // without serverID hashes by its local id.
    override fun hashCode(): Int {
        return serverID?.hashCode() ?: id.hashCode()
    }
}
