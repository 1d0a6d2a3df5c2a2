/*
 * Carries one alert record that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. The @field: target puts each SerializedName on the backing field, where Gson
 * reads it. All eight fields are nullable Strings. writeToParcel and the Parcel constructor move
 * them in the same fixed order, and CREATOR rebuilds instances from that order.
 */
package com.calvenex.android.data.repository.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class HDBAlerts(@field:SerializedName("_id")
                var data_id: String? = null,
                @field:SerializedName("deviceId")
                var deviceId: String? = null,
                @field:SerializedName("deviceDateTime")
                var deviceDateTime: String? = null,
                @field:SerializedName("gpsLatitude")
                var gpsLatitude: String? = null,
                @field:SerializedName("gpsLongitude")
                var gpsLongitude: String? = null,
                @field:SerializedName("hdbBehaviourStatus")
                var hdbBehaviourStatus: String? = null,
                @field:SerializedName("greenDrivingType")
                var greenDrivingType: String? = null,
                @field:SerializedName("dataType")
                var dataType: String? = null) : Parcelable {

    /**
     * Reads the eight strings in the exact order writeToParcel wrote them. Swapping any two would
     * put values in the wrong fields without any error.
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

    /**
     * A new field must be written here and read in the Parcel constructor at the same position.
     */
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
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable contract finds this object by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<HDBAlerts> {
        override fun createFromParcel(parcel: Parcel): HDBAlerts {
            return HDBAlerts(parcel)
        }

        override fun newArray(size: Int): Array<HDBAlerts?> {
            return arrayOfNulls(size)
        }
    }
}
