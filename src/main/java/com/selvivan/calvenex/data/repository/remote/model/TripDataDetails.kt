/*
 * Holds one trip record as nineteen nullable strings filled from JSON keys by Gson's
 * SerializedName, and lets it move between Android components as a Parcelable. Numeric-looking
 * values such as coordinates, mileage, speed and idle seconds stay as text, so callers must parse
 * them. writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR.createFromParcel, reads them back in that same order, so both lists must change
 * together.
 */
package com.selvivan.calvenex.data.repository.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TripDataDetails(
    @SerializedName("_id")
    var data_id: String? = null,
    @SerializedName("deviceId")
    var deviceId: String? = null,
    @SerializedName("vehicleId")
    var vehicleId: String? = null,
    @SerializedName("vehicleNo")
    var vehicleNo: String? = null,
    @SerializedName("startTime")
    var tripStartTime: String? = null,
    @SerializedName("endTime")
    var tripEndTime: String? = null,
    @SerializedName("startLat")
    var startLat: String? = null,
    @SerializedName("startLong")
    var startLong: String? = null,
    @SerializedName("endLat")
    var endLat: String? = null,
    @SerializedName("endLong")
    var endLong: String? = null,
    @SerializedName("startMilege")
    var startMilege: String? = null,
    @SerializedName("endMilege")
    var endMilege: String? = null,
    @SerializedName("fuelAlgoId")
    var fuelAlgoId: String? = null,
    @SerializedName("startFuelCons")
    var startFuelCons: String? = null,
    @SerializedName("endFuelCons")
    var endFuelCons: String? = null,
    @SerializedName("idleSec")
    var idleSec: String? = null,
    @SerializedName("maxSpeed")
    var maxSpeed: String? = null,
    @SerializedName("maxRPM")
    var maxRPM: String? = null,
    @SerializedName("tripDistance")
    var tripDistance: String? = null
):Parcelable {
    /**
     * Reads values by position: the first readString fills data_id and the nineteenth fills
     * tripDistance. Adding, removing or reordering a property without the same change in
     * writeToParcel shifts every later value into the wrong field.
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * This field order is the format the Parcel constructor depends on. writeString accepts null,
     * so unset fields come back as null; flags is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(data_id)
        parcel.writeString(deviceId)
        parcel.writeString(vehicleId)
        parcel.writeString(vehicleNo)
        parcel.writeString(tripStartTime)
        parcel.writeString(tripEndTime)
        parcel.writeString(startLat)
        parcel.writeString(startLong)
        parcel.writeString(endLat)
        parcel.writeString(endLong)
        parcel.writeString(startMilege)
        parcel.writeString(endMilege)
        parcel.writeString(fuelAlgoId)
        parcel.writeString(startFuelCons)
        parcel.writeString(endFuelCons)
        parcel.writeString(idleSec)
        parcel.writeString(maxSpeed)
        parcel.writeString(maxRPM)
        parcel.writeString(tripDistance)
    }

    /**
     * Zero means the contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this named companion through the static CREATOR field when it rebuilds
     * single objects or arrays of TripDataDetails.
     */
    companion object CREATOR : Parcelable.Creator<TripDataDetails> {
        override fun createFromParcel(parcel: Parcel): TripDataDetails {
            return TripDataDetails(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<TripDataDetails?> {
            return arrayOfNulls(size)
        }
    }
}
