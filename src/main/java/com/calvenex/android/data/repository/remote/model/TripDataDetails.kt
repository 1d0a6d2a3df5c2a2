/*
 * Carries one trip of a device as strings, filled from JSON by Gson and passed between Android
 * components as a Parcelable. Start and end values come in pairs for time, latitude, longitude,
 * mileage and fuel consumption. These are followed by idle seconds, top speed, top RPM and
 * distance. All values stay text, so any arithmetic needs parsing first. Serialisation is
 * positional, so writeToParcel and the Parcel constructor must list the same 19 fields in one
 * order.
 */
package com.calvenex.android.data.repository.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Trip details for a device — times, positions, mileage, fuel consumption, speed and RPM.
 */
class TripDataDetails(
    @SerializedName("_id") var data_id: String? = null,
    @SerializedName("deviceId") var deviceId: String? = null,
    @SerializedName("vehicleId") var vehicleId: String? = null,
    @SerializedName("vehicleNo") var vehicleNo: String? = null,
    @SerializedName("startTime") var tripStartTime: String? = null,
    @SerializedName("endTime") var tripEndTime: String? = null,
    @SerializedName("startLat") var startLat: String? = null,
    @SerializedName("startLong") var startLong: String? = null,
    @SerializedName("endLat") var endLat: String? = null,
    @SerializedName("endLong") var endLong: String? = null,
    @SerializedName("startMilege") var startMilege: String? = null,
    @SerializedName("endMilege") var endMilege: String? = null,
    @SerializedName("fuelAlgoId") var fuelAlgoId: String? = null,
    @SerializedName("startFuelCons") var startFuelCons: String? = null,
    @SerializedName("endFuelCons") var endFuelCons: String? = null,
    @SerializedName("idleSec") var idleSec: String? = null,
    @SerializedName("maxSpeed") var maxSpeed: String? = null,
    @SerializedName("maxRPM") var maxRPM: String? = null,
    @SerializedName("tripDistance") var tripDistance: String? = null
) : Parcelable {

    /**
     * Reads the 19 strings back in write order. data_id comes first because it is written first,
     * even though its JSON key is "_id".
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
    )

    /**
     * Writes the fields in constructor order, from data_id to tripDistance. tripStartTime and
     * tripEndTime hold the JSON startTime and endTime values.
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
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the platform finds it when unparcelling; newArray returns a null-filled
     * array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<TripDataDetails> {
        override fun createFromParcel(parcel: Parcel): TripDataDetails = TripDataDetails(parcel)
        override fun newArray(size: Int): Array<TripDataDetails?> = arrayOfNulls(size)
    }
}
