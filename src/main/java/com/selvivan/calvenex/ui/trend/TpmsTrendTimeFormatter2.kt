/*
 * Axis formatter that turns a float count of minutes since the epoch into a two-line date and time
 * label.
 */
package com.selvivan.calvenex.ui.trend

import com.github.mikephil.charting.formatter.ValueFormatter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class TpmsTrendTimeFormatter2 : ValueFormatter() {
    val mFormat = SimpleDateFormat("dd MMM\nHH:mm", Locale.ENGLISH)
    override fun getFormattedValue(value: Float): String {
        // For example, 1.5 gives one minute, which is 60,000 ms.
        val ms = TimeUnit.MINUTES.toMillis(value.toLong())
        return mFormat.format(Date(ms))
    }
}
