package com.calvenex.android.ui.trend

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TrendTimeFormatterOne : ValueFormatter() {
    @JvmField
    val mFormat = SimpleDateFormat("dd MMM\nHH:mm", Locale.ENGLISH)

    override fun getFormattedValue(value: Float): String {

        // The chart x value is the reading's time in milliseconds since epoch.
        val millis = value.toLong()
        // Formats in the device time zone; SimpleDateFormat is not thread-safe, so keep calls on
        // one thread.
        return mFormat.format(Date(millis))
    }
}
