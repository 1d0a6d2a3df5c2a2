/*
 * Holds one vehicle reminder as a Room row in reminder_details, as a Gson JSON object, and as a
 * Parcelable for passing between Android components. Rows belong to a Vehicle through
 * vehicleRegNo, with cascading update and delete. Identity follows serverID when present and the
 * local id otherwise. Ordering follows the in-memory isDue flag only.
 */
package com.calvenex.android.data.database.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * The unique serverID index still allows many rows whose serverID is NULL, because SQLite treats
 * NULLs as distinct.
 */
@Entity(tableName = "reminder_details",
        foreignKeys = [ForeignKey(entity = Vehicle::class, parentColumns = arrayOf("registration_no"),
                childColumns = arrayOf("vehicleRegNo"), onUpdate = ForeignKey.CASCADE, onDelete = ForeignKey.CASCADE)],
        indices = [Index("serverID", unique = true)])
class ReminderDetails() : Parcelable, Comparable<ReminderDetails> {

    @SerializedName("localDbId")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L

    @SerializedName("vehicleRegNo")
    @ColumnInfo(name = "vehicleRegNo")
    lateinit var vehicleRegNo: String

    @SerializedName("reminderType")
    @ColumnInfo(name = "reminder_type")
    var reminderType: String = ""

    @SerializedName("reminderTypeId")
    @ColumnInfo(name = "reminder_type_id")
    var reminderTypeId: Int = 0

    @SerializedName("reminderSubType")
    @ColumnInfo(name = "reminder_subtype")
    var reminderSubType: String = ""

    @SerializedName("reminderSubTypeId")
    @ColumnInfo(name = "reminder_subtype_id")
    var reminderSubTypeId: Int = 0

    // A lateinit field throws UninitializedPropertyAccessException if it is read before Room, Gson
    // or the Parcel constructor assigns it.
    @SerializedName("rememberBy")
    @ColumnInfo(name = "remember_by")
    lateinit var rememberBy: String

    @SerializedName("rememberById")
    @ColumnInfo(name = "remember_by_id")
    var rememberById: Int = 0

    @SerializedName("reminderDate")
    @ColumnInfo(name = "reminder_date")
    lateinit var reminderDate: String

    @SerializedName("odometerValue")
    @ColumnInfo(name = "odomter_value")
    var odometerValue: String = "0"

    @SerializedName("reminderNote")
    @ColumnInfo(name = "reminder_note")
    lateinit var reminderNote: String

    // Gson skips this transient field and the next one, so sync and notification state stay out of
    // JSON and keep their defaults after parsing.
    @Transient
    @ColumnInfo(name = "synced_status")
    var syncStatus: Int = 1

    @Transient
    @ColumnInfo(name = "is_reminder_fired")
    var isReminderNotificationFired: Boolean = false

    @SerializedName("_id")
    @ColumnInfo(name = "serverID")
    var serverID: String? = null

    // Fields are read in exactly the order writeToParcel writes them, and changing one order
    // without the other shifts every later value. A null string read back becomes the text "null"
    // through toString().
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

    // Equality depends on serverID; two reminders that were never synced are compared by local id.
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is ReminderDetails -> {
                if (serverID == null && other.serverID == null) other.id == id
                else other.serverID == serverID
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        return serverID?.hashCode() ?: id.hashCode()
    }

    // Only eleven fields are written. syncStatus, isReminderNotificationFired, serverID and isDue
    // are left out, so a rebuilt copy has their defaults, and its equals and hashCode use id.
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

    // Due reminders sort before reminders that are not due. Reminders of the same kind compare
    // as 0, so a stable sort keeps their order.
    override fun compareTo(other: ReminderDetails): Int {
        // For example, a due reminder compared with one that is not due gives -1, and the reverse
        // comparison gives 1.
        return when {
            isDue == other.isDue -> 0
            isDue -> -1
            else -> 1
        }
    }

    // Room ignores this field and Gson skips it as transient, so it is neither stored nor sent and
    // defaults to false until set in memory.
    @Ignore
    @Transient
    var isDue: Boolean = false

    // This creator is the companion object, so the framework can rebuild instances through the
    // Parcel constructor and allocate typed arrays.
    companion object CREATOR : Parcelable.Creator<ReminderDetails> {
        override fun createFromParcel(parcel: Parcel): ReminderDetails {
            return ReminderDetails(parcel)
        }

        override fun newArray(size: Int): Array<ReminderDetails?> {
            return arrayOfNulls(size)
        }
    }

}
