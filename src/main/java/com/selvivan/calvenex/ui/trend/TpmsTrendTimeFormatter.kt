/*
 * Chart value formatter that reads each float as minutes since the epoch and prints the date above
 * the time.
 */
package com.selvivan.calvenex.ui.trend

import com.github.mikephil.charting.formatter.ValueFormatter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class TpmsTrendTimeFormatter : ValueFormatter() {
    val mFormat = SimpleDateFormat("dd MMM\nHH:mm", Locale.ENGLISH)
    override fun getFormattedValue(value: Float): String {
        // The fraction is dropped, so 90.7 becomes 90 minutes, which is 5,400,000 ms.
        val ms = TimeUnit.MINUTES.toMillis(value.toLong())
        return mFormat.format(Date(ms))
    }
}
