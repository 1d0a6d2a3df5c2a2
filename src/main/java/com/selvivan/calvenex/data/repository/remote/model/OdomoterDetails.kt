/*
 * Pairs an odometer reading with its date, mapping JSON names through SerializedName.
 */
package com.selvivan.calvenex.data.repository.remote.model

import com.google.gson.annotations.SerializedName

data class OdomoterDetails(
    @SerializedName("odometerDate") var timeStamp: String,
    @SerializedName("odometerReading") val odometerReading: Long
)
