package com.calvenex.android.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * [ExpenseDetails] entity which contains Expenses data .
 */

@Entity(
    tableName = "expenses_details", indices = [Index(value = ["serverID"], unique = true)]
    , foreignKeys = [ForeignKey(
        entity = Vehicle::class,
        parentColumns = arrayOf("registration_no"),
        childColumns = arrayOf("vehicleRegNo"),
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE
    )]
)

class ExpenseDetails {
    // Local Db Id
    @SerializedName("localDbId")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    // Server dB Id
    @SerializedName("_id")
    @ColumnInfo(name = "serverID")
    var serverID: String? = null

    // The lateinit text fields must all be assigned before the object is inserted or read;
    // touching one unset throws UninitializedPropertyAccessException.
    @SerializedName("expensesNote")
    @ColumnInfo(name = "expenseNote")
    lateinit var expensesNote: String

    @SerializedName("amountValue")
    @ColumnInfo(name = "amountValue")
    lateinit var amountValue: String

    @SerializedName("expensesDate")
    @ColumnInfo(name = "expenseDate")
    lateinit var expensesDate: String

    @SerializedName("odometerValue")
    @ColumnInfo(name = "odometerValue")
    lateinit var odometerValue: String

    // An insert succeeds only if this matches an existing Vehicle registration_no.
    @SerializedName("vehicleRegNo")
    @ColumnInfo(name = "vehicleRegNo")
    lateinit var vehicleRegNo: String

    @SerializedName("expensesType")
    @ColumnInfo(name = "expenseType")
    lateinit var expensesType: String

    // Type and reason each keep a text label and an integer id, the ids defaulting to 0 when
    // unset.
    @SerializedName("expensesTypeId")
    @ColumnInfo(name = "expenseTypeId")
    var expensesTypeId: Int = 0

    @SerializedName("expensesReason")
    @ColumnInfo(name = "expenseReason")
    lateinit var expensesReason: String

    @SerializedName("expensesReasonId")
    @ColumnInfo(name = "expenseReasonId")
    var expensesReasonId: Int = 0

    // Gson skips transient fields by default, so syncStatus is neither sent in nor read from JSON
    // and keeps its default of 1 on parsed objects.
    @Transient
    @ColumnInfo(name = "synced_status")
    var syncStatus: Int = 1

    // Equality uses serverID, falling back to the local id when serverID is null.
    override fun equals(other: Any?)
            : Boolean = other is ExpenseDetails && this.serverID == other.serverID &&
            (this.serverID != null || this.id == other.id)


    // Hash uses serverID when set, else the local id, matching equality.
    override fun hashCode(): Int = serverID?.hashCode() ?: id.toInt()

}
