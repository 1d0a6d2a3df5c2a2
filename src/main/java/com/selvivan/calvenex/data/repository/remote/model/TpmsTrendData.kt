/*
 * Trend record for one device at one device timestamp, holding temperature, pressure and tyre
 * position as strings for five slots numbered 0 to 4. Gson fills it from JSON through the
 * SerializedName keys. It also implements Parcelable so it can travel in an Android Bundle or
 * Intent. The secondary constructor and writeToParcel must stay aligned field by field.
 */
package com.selvivan.calvenex.data.repository.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TpmsTrendData(
    @SerializedName("deviceId")
    var deviceId: String? = null,
    @SerializedName("deviceDateTime")
    var deviceDateTime: String? = null,
    @SerializedName("temperature0")
    var temperature0: String? = null,
    @SerializedName("pressure0")
    var pressure0: String? = null,
    @SerializedName("tirePosition0")
    var tirePosition0: String? = null,
    @SerializedName("temperature1")
    var temperature1: String? = null,
    @SerializedName("pressure1")
    var pressure1: String? = null,
    @SerializedName("tirePosition1")
    var tirePosition1: String? = null,
    @SerializedName("temperature2")
    var temperature2: String? = null,
    @SerializedName("pressure2")
    var pressure2: String? = null,
    @SerializedName("tirePosition2")
    var tirePosition2: String? = null,
    @SerializedName("temperature3")
    var temperature3: String? = null,
    @SerializedName("pressure3")
    var pressure3: String? = null,
    @SerializedName("tirePosition3")
    var tirePosition3: String? = null,
    @SerializedName("temperature4")
    var temperature4: String? = null,
    @SerializedName("pressure4")
    var pressure4: String? = null,
    @SerializedName("tirePosition4")
    var tirePosition4: String? = null
) : Parcelable {
    /**
     * Reads the 17 strings in exactly the order writeToParcel wrote them: deviceId,
     * deviceDateTime, then a temperature, pressure and position triple for each slot 0 to 4.
     * Reordering or adding a field on only one side would shift every later value into the wrong
     * property. Null strings written to the parcel come back as null.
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
        parcel.readString()) {
    }

    /**
     * Writes 2 header strings plus 5 × 3 slot strings, so 17 values in total, in the order the
     * parcel constructor reads them. The flags value is not used.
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
     * Returns 0 because the record holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android Parcelable machinery finds it when it rebuilds instances from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<TpmsTrendData> {
        override fun createFromParcel(parcel: Parcel): TpmsTrendData {
            return TpmsTrendData(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which the parcel code
         * populates afterwards.
         */
        override fun newArray(size: Int): Array<TpmsTrendData?> {
            return arrayOfNulls(size)
        }
    }
}
