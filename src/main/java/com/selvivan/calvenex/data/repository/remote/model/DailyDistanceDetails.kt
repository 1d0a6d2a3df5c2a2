/*
 * Holds one daily distance record that Gson parses from JSON, with each property filled from the
 * key named in its annotation. As a Parcelable, it can be passed between Android components. The
 * Parcel constructor and writeToParcel must handle fields in the same order: nine strings, then
 * distance as an int, then date.
 */
package com.selvivan.calvenex.data.repository.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class DailyDistanceDetails(

    @SerializedName("_id")
    var data_id: String? = null,

    @SerializedName("deviceId")
    var deviceId: String? = null,

    @SerializedName("vehicleNo")
    var vehicleNo: String? = null,

    @SerializedName("vehicleId")
    var vehicleId: String? = null,
    @SerializedName("fromDateTime")
    var fromDateTime: String? = null,

    @SerializedName("toDateTime")
    var toDateTime: String? = null,

    @SerializedName("DateTime")
    var dateTime: String? = null,

    @SerializedName("dateTimeUtc")
    var dateTimeUtc: String? = null,
    @SerializedName("userId")
    var userId: String? = null,

    @SerializedName("distance")
    var distance: Int? = 0,

    @SerializedName("date")
    var date: String? = null
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a property
     * means changing both, or later values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(data_id)
        parcel.writeString(deviceId)
        parcel.writeString(vehicleNo)
        parcel.writeString(vehicleId)
        parcel.writeString(fromDateTime)
        parcel.writeString(toDateTime)
        parcel.writeString(dateTime)
        parcel.writeString(dateTimeUtc)
        parcel.writeString(userId)
        // A Parcel int can't hold null, so a null distance is written as 0 and comes back as 0,
        // not null.
        parcel.writeInt(distance ?: 0)
        parcel.writeString(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyDistanceDetails> {
        override fun createFromParcel(parcel: Parcel): DailyDistanceDetails {
            return DailyDistanceDetails(parcel)
        }

        override fun newArray(size: Int): Array<DailyDistanceDetails?> {
            return arrayOfNulls(size)
        }
    }
}
