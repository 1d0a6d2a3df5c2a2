/*
 * Carries one TPMS reading for a device as strings, filled from JSON by Gson and passed between
 * Android components as a Parcelable. After the device id and timestamp come five numbered slots,
 * 0 to 4, and each slot groups a temperature, a pressure and a tyre position. writeToParcel and
 * the Parcel constructor move the same 17 strings in the same positional order, and CREATOR lets
 * the platform rebuild an instance from a Parcel.
 */
package com.calvenex.android.data.repository.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * TPMS trend sample for a device — temperature, pressure and position for up to five tyres.
 */
class TpmsTrendData(
    @SerializedName("deviceId") var deviceId: String? = null,
    @SerializedName("deviceDateTime") var deviceDateTime: String? = null,
    @SerializedName("temperature0") var temperature0: String? = null,
    @SerializedName("pressure0") var pressure0: String? = null,
    @SerializedName("tirePosition0") var tirePosition0: String? = null,
    @SerializedName("temperature1") var temperature1: String? = null,
    @SerializedName("pressure1") var pressure1: String? = null,
    @SerializedName("tirePosition1") var tirePosition1: String? = null,
    @SerializedName("temperature2") var temperature2: String? = null,
    @SerializedName("pressure2") var pressure2: String? = null,
    @SerializedName("tirePosition2") var tirePosition2: String? = null,
    @SerializedName("temperature3") var temperature3: String? = null,
    @SerializedName("pressure3") var pressure3: String? = null,
    @SerializedName("tirePosition3") var tirePosition3: String? = null,
    @SerializedName("temperature4") var temperature4: String? = null,
    @SerializedName("pressure4") var pressure4: String? = null,
    @SerializedName("tirePosition4") var tirePosition4: String? = null
) : Parcelable {

    /**
     * Rebuilds an instance by reading the 17 strings by position, so the reads must stay in
     * exactly the order writeToParcel writes them. Swapping two reads would silently put pressure0
     * into temperature0, for example.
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
        parcel.readString()
    )

    /**
     * Writes 2 header strings plus 3 strings for each of 5 slots, so 2 + 5 × 3 = 17 strings. A new
     * field must be added here and in the Parcel constructor at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(deviceDateTime)
        parcel.writeString(temperature0)
        parcel.writeString(pressure0)
        parcel.writeString(tirePosition0)
        parcel.writeString(temperature1)
        parcel.writeString(pressure1)
        parcel.writeString(tirePosition1)
        parcel.writeString(temperature2)
        parcel.writeString(pressure2)
        parcel.writeString(tirePosition2)
        parcel.writeString(temperature3)
        parcel.writeString(pressure3)
        parcel.writeString(tirePosition3)
        parcel.writeString(temperature4)
        parcel.writeString(pressure4)
        parcel.writeString(tirePosition4)
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the platform finds it when unparcelling; newArray returns a null-filled
     * array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<TpmsTrendData> {
        override fun createFromParcel(parcel: Parcel): TpmsTrendData = TpmsTrendData(parcel)
        override fun newArray(size: Int): Array<TpmsTrendData?> = arrayOfNulls(size)
    }
}
