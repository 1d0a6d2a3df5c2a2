/*
 * Holds one GPS point of a trip route as nullable strings mapped from JSON keys by Gson, and lets
 * it be passed between Android components as a Parcelable. The parcel constructor reads the five
 * strings in the same order that writeToParcel writes them, then hands them to the main
 * constructor, and CREATOR rebuilds instances from a parcel this way.
 */
package com.calvenex.android.data.repository.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TripRouteData : Parcelable {
    @SerializedName("_id")
    var data_id: String? = null
    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("deviceDateTime")
    var deviceDateTime: String? = null
    @SerializedName("gpsLatitude")
    var gpsLatitude: String? = null
    @SerializedName("gpsLongitude")
    var gpsLongitude: String? = null

    /**
     * Reads must follow the exact order of writeToParcel; since every field is a string, a
     * reordering on either side would silently swap values instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Every parameter defaults to null, so Kotlin callers can pass only the fields they know and
     * leave the rest unset.
     */
    constructor(data_id: String? = null,
                deviceId: String? = null,
                deviceDateTime: String? = null,
                gpsLatitude: String? = null,
                gpsLongitude: String? = null) {
        this.data_id = data_id
        this.deviceId = deviceId
        this.deviceDateTime = deviceDateTime
        this.gpsLatitude = gpsLatitude
        this.gpsLongitude = gpsLongitude
    }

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

        /**
         * Returns an array of the requested size with every slot null, which the Creator contract
         * allows callers to fill in later.
         */
        override fun newArray(size: Int): Array<TripRouteData?> {
            return arrayOfNulls(size)
        }
    }

}
