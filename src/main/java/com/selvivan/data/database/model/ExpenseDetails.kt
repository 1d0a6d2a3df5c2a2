/*
 * Room entity and Gson model for one vehicle expense, stored in expenses_details and linked to a
 * Vehicle row through vehicleRegNo. Column names and JSON keys often differ from the property
 * names; for example, expensesDate is column "expenseDate" but JSON "expensesDate".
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
 * Deleting a vehicle deletes its expenses, and changing its registration_no rewrites vehicleRegNo
 * here. The unique serverID index still allows many unsynced rows whose serverID is null, since
 * SQLite treats nulls as distinct.
 */
@Entity(tableName = "expenses_details",
        foreignKeys = [ForeignKey(entity = Vehicle::class,
                parentColumns = ["registration_no"],
                childColumns = ["vehicleRegNo"],
                onDelete = ForeignKey.CASCADE,
                onUpdate = ForeignKey.CASCADE)],
        indices = [Index(value = ["serverID"], unique = true)])
class ExpenseDetails {

    @PrimaryKey(autoGenerate = true)
    @SerializedName("localDbId")
    var id: Long = 0

    @ColumnInfo(name = "serverID")
    @SerializedName("_id")
    var serverID: String? = null

    /**
     * Each lateinit String throws if it is read before Gson, Room or the caller assigns it.
     */
    @ColumnInfo(name = "expenseDate")
    @SerializedName("expensesDate")
    lateinit var expensesDate: String

    @ColumnInfo(name = "odometerValue")
    @SerializedName("odometerValue")
    lateinit var odometerValue: String

    @ColumnInfo(name = "amountValue")
    @SerializedName("amountValue")
    lateinit var amountValue: String

    @ColumnInfo(name = "expenseNote")
    @SerializedName("expensesNote")
    lateinit var expensesNote: String

    /**
     * Marked transient, so Gson's default rules leave it out of JSON; new objects start at 1.
     */
    @ColumnInfo(name = "synced_status")
    @Transient
    var syncStatus: Int = 1

    @ColumnInfo(name = "vehicleRegNo")
    @SerializedName("vehicleRegNo")
    lateinit var vehicleRegNo: String

    @ColumnInfo(name = "expenseTypeId")
    @SerializedName("expensesTypeId")
    var expensesTypeId: Int = 0

    @ColumnInfo(name = "expenseType")
    @SerializedName("expensesType")
    lateinit var expensesType: String

    @ColumnInfo(name = "expenseReason")
    @SerializedName("expensesReason")
    lateinit var expensesReason: String

    @ColumnInfo(name = "expenseReasonId")
    @SerializedName("expensesReasonId")
    var expensesReasonId: Int = 0

    /**
     * Equality uses only serverID, so two records that both have a null serverID compare equal
     * whatever their ids.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ExpenseDetails) {
            return false
        }
        return other.serverID == serverID
    }

    override fun hashCode(): Int {
        return id.toInt()
    }
}
