/*
 * Defines the Room row and Gson shape of a vehicle reminder, which can also be passed between
 * Android components as a Parcelable. Room maps each annotated field to a reminder_details column
 * tied to a Vehicle's registration number. Gson uses the SerializedName keys and skips the
 * Transient fields. Sorting depends on isDue, which neither Room nor Gson keeps, so it has to be
 * set on each loaded instance before sorting.
 */
package com.selvivan.data.database.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.selvivan.calvenex.data.database.model.Vehicle

// Reminders are deleted or updated together with their vehicle.
@Entity(
    tableName = "reminder_details", foreignKeys = [
        ForeignKey(
            entity = Vehicle::class, parentColumns = ["registration_no"],
            childColumns = ["vehicleRegNo"], onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        )
    ],
    indices = [Index(value = ["serverID"], unique = true)]
)
class ReminderDetails() : Parcelable, Comparable<ReminderDetails> {

    /**
     * Equality looks only at serverID, so two reminders that both lack a serverID are equal
     * whatever their other fields hold.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ReminderDetails) return false

        return other.serverID == serverID
    }

    override fun hashCode(): Int {
        return id.toInt()
    }

    /**
     * A value of zero tells Room to generate the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @SerializedName("localDbId")
    var id: Long = 0

    /**
     * The unique index rejects a second row with the same serverID, but SQLite allows many rows
     * whose serverID is null.
     */
    @ColumnInfo(name = "serverID")
    @SerializedName("_id")
    var serverID: String? = null

    @ColumnInfo(name = "vehicleRegNo")
    @SerializedName("vehicleRegNo")
    lateinit var vehicleRegNo: String

    @ColumnInfo(name = "reminder_type")
    @SerializedName("reminderType")
    var reminderType: String = ""

    @ColumnInfo(name = "reminder_type_id")
    @SerializedName("reminderTypeId")
    var reminderTypeId: Int = 0

    @ColumnInfo(name = "reminder_subtype")
    @SerializedName("reminderSubType")
    var reminderSubType: String = ""

    @ColumnInfo(name = "reminder_subtype_id")
    @SerializedName("reminderSubTypeId")
    var reminderSubTypeId: Int = 0

    @ColumnInfo(name = "remember_by")
    @SerializedName("rememberBy")
    lateinit var rememberBy: String

    @ColumnInfo(name = "remember_by_id")
    @SerializedName("rememberById")
    var rememberById: Int = 0

    @ColumnInfo(name = "reminder_date")
    @SerializedName("reminderDate")
    lateinit var reminderDate: String

    @ColumnInfo(name = "odomter_value")
    @SerializedName("odometerValue")
    var odometerValue: String = "0"

    @ColumnInfo(name = "reminder_note")
    @SerializedName("reminderNote")
    lateinit var reminderNote: String

    /**
     * Starts at 1. Transient keeps it out of the Gson payload, while Room still stores it.
     */
    @ColumnInfo(name = "synced_status")
    @Transient
    var syncStatus = 1

    @ColumnInfo(name = "is_reminder_fired")
    @Transient
    var isReminderNotificationFired: Boolean = false

    /**
     * Ignore and Transient keep this flag out of both the table and JSON, so it is false on every
     * loaded or parsed instance until code sets it.
     */
    @Ignore
    @Transient
    var isDue: Boolean = false


    /**
     * Reads must follow the exact order of writeToParcel. serverID, syncStatus, the fired flag and
     * isDue are not in the parcel, so they keep their defaults here.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        vehicleRegNo = parcel.readString().toString()
        reminderType = parcel.readString().toString()
        reminderTypeId = parcel.readInt()
        reminderSubType = parcel.readString().toString()
        reminderSubTypeId = parcel.readInt()
        rememberBy = parcel.readString().toString()
        rememberById = parcel.readInt()
        reminderDate = parcel.readString().toString()
        odometerValue = parcel.readString().toString()
        reminderNote = parcel.readString().toString()
    }


    /**
     * Adding a field here needs a matching read at the same position in the Parcel constructor, or
     * every later field is read out of step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(vehicleRegNo)
        parcel.writeString(reminderType)
        parcel.writeInt(reminderTypeId)
        parcel.writeString(reminderSubType)
        parcel.writeInt(reminderSubTypeId)
        parcel.writeString(rememberBy)
        parcel.writeInt(rememberById)
        parcel.writeString(reminderDate)
        parcel.writeString(odometerValue)
        parcel.writeString(reminderNote)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Due reminders are sorted ahead of the others.
    override fun compareTo(other: ReminderDetails): Int {

        // Returns -1 when only this one is due, 1 when only the other is due, and 0 otherwise.
        return other.isDue.compareTo(this.isDue)
    }


    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild parcelled instances.
     */
    companion object CREATOR : Parcelable.Creator<ReminderDetails> {
        override fun createFromParcel(parcel: Parcel): ReminderDetails {
            return ReminderDetails(parcel)
        }

        override fun newArray(size: Int): Array<ReminderDetails?> {
            return arrayOfNulls(size)
        }
    }

}
