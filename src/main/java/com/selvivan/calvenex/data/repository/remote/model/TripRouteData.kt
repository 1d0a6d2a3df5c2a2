/*
 * Holds one GPS point of a trip route, made of an id, a device id, a device timestamp and a
 * latitude and longitude kept as strings. It is parcelled in the same positional way as the trip
 * records: writeToParcel and the Parcel constructor must list the five fields in the same order.
 */
package com.selvivan.calvenex.data.repository.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TripRouteData(
    @SerializedName("_id")
    var data_id: String? = null,
    @SerializedName("deviceId")
    var deviceId: String? = null,
    @SerializedName("deviceDateTime")
    var deviceDateTime: String? = null,
    @SerializedName("gpsLatitude")
    var gpsLatitude: String? = null,
    @SerializedName("gpsLongitude")
    var gpsLongitude: String? = null
):Parcelable {
    /**
     * Reads in write order: data_id, deviceId, deviceDateTime, gpsLatitude, gpsLongitude.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Null strings are allowed and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(data_id)
        parcel.writeString(deviceId)
        parcel.writeString(deviceDateTime)
        parcel.writeString(gpsLatitude)
        parcel.writeString(gpsLongitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TripRouteData> {
        override fun createFromParcel(parcel: Parcel): TripRouteData {
            return TripRouteData(parcel)
        }

        override fun newArray(size: Int): Array<TripRouteData?> {
            return arrayOfNulls(size)
        }
    }
}
