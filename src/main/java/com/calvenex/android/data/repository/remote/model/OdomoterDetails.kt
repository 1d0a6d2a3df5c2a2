/*
 * Pairs an odometer reading with its date string. Both are non-null constructor parameters with no
 * defaults.
 */
package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName

data class OdomoterDetails(
        @SerializedName("odometerDate")
        var timeStamp: String,
        @SerializedName("odometerReading")
        val odometerReading: Long)
