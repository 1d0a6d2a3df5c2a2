/*
 * Binds a TextView to a date picker: the constructor finds the view in the Activity and registers
 * itself as its click listener, every click opens a new DatePickerDialog, and the picked date is
 * stored in the year, month and day fields and shown in the view as text. The optional bounds, in
 * epoch milliseconds, and the preset date shape each new dialog.
 */
package com.selvivan.calvenex.ui.carCare.utility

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
    textViewID: Int,
    private val maxDate: Long? = null,
    private val minDate: Long? = null,
    private val previousDate: String? = null
) : View.OnClickListener,
    DatePickerDialog.OnDateSetListener {

    /**
     * The context must be an Activity, or this cast throws ClassCastException.
     */
    internal var textView: TextView = (context as Activity).findViewById(textViewID)
    private var month: Int = 0
    private var day: Int = 0
    private var year: Int = 0

    init {
        textView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val c = Calendar.getInstance(TimeZone.getDefault())
        val dialog = DatePickerDialog(context, this, c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])

        maxDate?.let {
            dialog.datePicker.maxDate = it
        }

        minDate?.let {
            dialog.datePicker.minDate = it
        }

        // previousDate is expected as "yyyy-MM-dd"
        previousDate?.let {
            val dateComponents = previousDate.split("-")
            // The string's month counts from 1 while the dialog's counts from 0, so "03" opens as
            // index 2, March; a string of any other shape makes the index lookup or toInt throw.
            dialog.updateDate(dateComponents[0].toInt(), dateComponents[1].toInt() - 1, dateComponents[2].toInt())
        }

        dialog.show()
    }

    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        this.year = year
        this.month = monthOfYear
        this.day = dayOfMonth
        updateDisplay()
    }

    fun updateDisplay() {
        val cal = Calendar.getInstance(TimeZone.getDefault())
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, month)
        cal.set(Calendar.DAY_OF_MONTH, day)

        val simpleDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
        textView.text = simpleDateFormat.format(cal.time)
    }


}
