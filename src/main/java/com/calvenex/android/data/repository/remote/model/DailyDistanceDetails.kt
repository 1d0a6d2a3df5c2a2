/*
 * Per-day distance record for a vehicle and device, mapped by Gson and Parcelable so it can pass
 * between Android components. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them: nine strings, one int, then a string. Reordering either side shifts
 * every later value.
 */
package com.calvenex.android.data.repository.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DailyDistanceDetails(
    @SerializedName("_id") var data_id: String? = null,
    @SerializedName("deviceId") var deviceId: String? = null,
    @SerializedName("vehicleNo") var vehicleNo: String? = null,
    @SerializedName("vehicleId") var vehicleId: String? = null,
    @SerializedName("fromDateTime") var fromDateTime: String? = null,
    @SerializedName("toDateTime") var toDateTime: String? = null,
    @SerializedName("DateTime") var dateTime: String? = null,
    @SerializedName("dateTimeUtc") var dateTimeUtc: String? = null,
    @SerializedName("userId") var userId: String? = null,
    @SerializedName("distance") var distance : Int? = 0,
    @SerializedName("date") var date : String? = null
) : Parcelable {
    /**
     * readString may return null, which the nullable properties accept. distance is read with
     * readInt, so it is never null after unparcelling.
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
        // A null distance is written as 0, so it returns from the parcel as 0 rather than null.
        parcel.writeInt(distance ?: 0)
        parcel.writeString(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework looks up this CREATOR field to rebuild instances and arrays from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DailyDistanceDetails> {
        override fun createFromParcel(parcel: Parcel): DailyDistanceDetails {
            return DailyDistanceDetails(parcel)
        }

        override fun newArray(size: Int): Array<DailyDistanceDetails?> {
            return arrayOfNulls(size)
        }
    }
}
