/*
 * Holds one HDB alert record that Gson parses, with each string property filled from its annotated
 * JSON key; the coordinates are also kept as text. As a Parcelable, it can be passed between
 * Android components. The Parcel constructor and writeToParcel must handle the eight strings in
 * the same order.
 */
package com.selvivan.calvenex.data.repository.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class HDBAlerts(
    @SerializedName("_id")
    var data_id: String? = null,

    @SerializedName("deviceId")
    var deviceId: String? = null,

    @SerializedName("deviceDateTime")
    var deviceDateTime: String? = null,

    @SerializedName("gpsLatitude")
    var gpsLatitude: String? = null,


    @SerializedName("gpsLongitude")
    var gpsLongitude: String? = null,

    @SerializedName("hdbBehaviourStatus")
    var hdbBehaviourStatus: String? = null,

    @SerializedName("greenDrivingType")
    var greenDrivingType: String? = null,

    @SerializedName("dataType")
    var dataType: String? = null
) :  Parcelable {

    /**
     * Reads the strings back in the order writeToParcel writes them. A field written as null comes
     * back as null from readString.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(data_id)
        parcel.writeString(deviceId)
        parcel.writeString(deviceDateTime)
        parcel.writeString(gpsLatitude)
        parcel.writeString(gpsLongitude)
        parcel.writeString(hdbBehaviourStatus)
        parcel.writeString(greenDrivingType)
        parcel.writeString(dataType)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HDBAlerts> {
        override fun createFromParcel(parcel: Parcel): HDBAlerts {
            return HDBAlerts(parcel)
        }

        override fun newArray(size: Int): Array<HDBAlerts?> {
            return arrayOfNulls(size)
        }
    }

}
