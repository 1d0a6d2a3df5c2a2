/*
 * Room entity and Gson model for one refuel entry in refuel_details, built field for field like
 * the expense record. vehicleRegNo ties it to a Vehicle row, and records compare by serverID.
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
 * Vehicle deletes and registration_no changes cascade into this table. The serverID index is
 * unique, yet rows with a null serverID do not clash, because SQLite treats nulls as distinct.
 */
@Entity(tableName = "refuel_details",
        foreignKeys = [ForeignKey(entity = Vehicle::class,
                parentColumns = ["registration_no"],
                childColumns = ["vehicleRegNo"],
                onDelete = ForeignKey.CASCADE,
                onUpdate = ForeignKey.CASCADE)],
        indices = [Index(value = ["serverID"], unique = true)])
class RefuelDetails {

    /**
     * id maps to JSON key "localDbId" and serverID to "_id". id stays 0 until Room assigns a row
     * id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @SerializedName("localDbId")
    var id: Long = 0

    @ColumnInfo(name = "serverID")
    @SerializedName("_id")
    var serverID: String? = null

    @ColumnInfo(name = "refuelDate")
    @SerializedName("refuelDate")
    lateinit var refuelDate: String

    @ColumnInfo(name = "odometerValue")
    @SerializedName("odometerValue")
    lateinit var odometerValue: String

    @ColumnInfo(name = "amountValue")
    @SerializedName("amountValue")
    lateinit var amountValue: String

    @ColumnInfo(name = "refuelNote")
    @SerializedName("refuelNote")
    lateinit var refuelNote: String

    /**
     * Gson skips this transient field by default, so the sync flag never travels in JSON; it
     * starts at 1.
     */
    @ColumnInfo(name = "synced_status")
    @Transient
    var syncStatus: Int = 1

    @ColumnInfo(name = "vehicleRegNo")
    @SerializedName("vehicleRegNo")
    lateinit var vehicleRegNo: String

    @ColumnInfo(name = "refuelTypeId")
    @SerializedName("refuelTypeId")
    var refuelTypeId: Int = 0

    @ColumnInfo(name = "refuelType")
    @SerializedName("refuelType")
    lateinit var refuelType: String

    @ColumnInfo(name = "refuelReason")
    @SerializedName("refuelReason")
    lateinit var refuelReason: String

    @ColumnInfo(name = "refuelReasonId")
    @SerializedName("refuelReasonId")
    var refuelReasonId: Int = 0

    /**
     * Only serverID decides equality, so null on both sides counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RefuelDetails) {
            return false
        }
        return other.serverID == serverID
    }

    override fun hashCode(): Int {
        return id.toInt()
    }
}
