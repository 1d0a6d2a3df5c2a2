/*
 * Makes a TextView in an Activity open a date picker when tapped, and writes the chosen date back
 * into that view as "dd MMM yyyy". The constructor finds the view and registers itself as its
 * click listener. onClick builds the dialog, applies the optional max and min bounds, and
 * preselects previousDate. onDateSet stores the picked fields and calls updateDisplay, which
 * formats them. The context must be an Activity, or the cast in init throws.
 */
package com.calvenex.android.ui.carCare.utility

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DatePickerUtils(
    private val context: Context,
    viewId: Int,
    private val maxDate: Long? = null,
    private val minDate: Long? = null,
    private val previousDate: String? = null
) : View.OnClickListener,
    DatePickerDialog.OnDateSetListener {
    private var day = 0
    private var month = 0
    private var year = 0
    internal var textView: TextView

    init {
        // Throws ClassCastException if context is not an Activity or the found view is not a
        // TextView.
        textView = (context as Activity).findViewById<View>(viewId) as TextView
        textView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val cal = Calendar.getInstance(TimeZone.getDefault())
        val dateDialog = DatePickerDialog(
            context, this, cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH]
        )
        if (maxDate != null) {
            dateDialog.datePicker.maxDate = maxDate
        }
        if (minDate != null) {
            dateDialog.datePicker.minDate = minDate
        }
        if (previousDate != null) {
            // Only the "yyyy-MM-dd" date part of previousDate is read; stored dates may carry a time.
            val previousDateList = previousDate.take(10).split("-")
            val prevYear = previousDateList[0].toInt()
            // DatePickerDialog months are zero-based, so a month part of "03" becomes 2.
            val prevMonth = previousDateList[1].toInt() - 1
            val prevDay = previousDateList[2].toInt()
            dateDialog.updateDate(
                prevYear, prevMonth, prevDay
            )
        }
        dateDialog.show()
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        this.year = year
        this.month = month
        this.day = day
        updateDisplay()
    }

    fun updateDisplay() {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar[Calendar.YEAR] = year
        // month arrives zero-based from onDateSet, which matches Calendar.MONTH.
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DATE] = day
        // Locale.US keeps the month abbreviation in English whatever the device locale is.
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.US)
        textView.text = sdf.format(calendar.time)
    }
}
