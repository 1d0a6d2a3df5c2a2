/*
 * Shows a list of reminders in a RecyclerView, with one inflated row per reminder, and forwards
 * row taps to a Listener. addReminders copies the incoming list, sorts it by the model's natural
 * order and redraws every row. Each bind picks the value text and its icon from the remember-by
 * id, and the type icon from the type id. The isAllDisplaying flag is set with each new list and
 * decides, for every row, whether the registration number is visible.
 */
package com.selvivan.ui.reminder.reminders

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selvivan.data.database.model.ReminderDetails
import com.selvivan.calvenex.ui.utility.Utility
import com.calvenex.android.R

import java.util.Collections

class ReminderAdapter(private val listener: Listener) : RecyclerView.Adapter<ReminderAdapter.ReminderViewHolder>() {
    /**
     * Stays null until the first addReminders call, and getItemCount reports 0 in that state.
     */
    var reminderDetails : ArrayList<ReminderDetails>? = null
    private var isAllDisplaying = true

    fun addReminders(reminderDetails: List<ReminderDetails>, isAllDisplaying : Boolean) {
        // The copy keeps sorting here and later changes to the caller's list from affecting each
        // other.
        this.reminderDetails = ArrayList<ReminderDetails>(reminderDetails)
        this.isAllDisplaying = isAllDisplaying
        Collections.sort(this.reminderDetails)
        notifyDataSetChanged()
    }

    /**
     * Casts the view's background, so it throws ClassCastException unless that background is a
     * GradientDrawable.
     */
    fun getBackgroundDrawable(tagBackground: View): GradientDrawable {
        return tagBackground.background as GradientDrawable
    }

    override fun getItemCount(): Int {
        return if (reminderDetails != null) reminderDetails!!.size else 0
    }

    override fun onBindViewHolder(viewHolder: ReminderViewHolder, position: Int) {
        val vehicleDetail = reminderDetails!![position]
        viewHolder.bind(vehicleDetail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ReminderViewHolder {
        return ReminderViewHolder(parent)
    }

    inner class ReminderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_reminder_content_new_view,
            parent,
            false
        )
    ) {
        fun bind(reminderDetails: ReminderDetails) {

            // Hides the number with GONE rather than INVISIBLE, so the row also gives up the space
            // it would take when isAllDisplaying is false.
            itemView.findViewById<TextView>(com.selvivan.calvenex.R.id.txtVehicleRegistrationNo).setVisibility(if (isAllDisplaying) View.VISIBLE else View.GONE)
            if (isAllDisplaying) {
                itemView.findViewById<TextView>(com.selvivan.calvenex.R.id.txtVehicleRegistrationNo).setVisibility(View.VISIBLE)
            }

            itemView.findViewById<TextView>(com.selvivan.calvenex.R.id.txtReminderType).setText(reminderDetails.getReminderType())
            itemView.findViewById<TextView>(com.selvivan.calvenex.R.id.txtVehicleRegistrationNo).setText(reminderDetails.getVehicleRegNo())
            // Remember-by id 1 shows the odometer target, so "15000" becomes "15000 Kms". Any
            // other id shows the parsed reminder date.
            if(reminderDetails.getRememberById() == 1) {
                itemView.findViewById<ImageView>(com.selvivan.calvenex.R.id.imageViewDateTimeType).setImageResource(R.drawable.ic_speedomter_128)
                itemView.findViewById<TextView>(com.selvivan.calvenex.R.id.txtReminderValue).setText(reminderDetails.getOdometerValue() + " Kms")
            } else {
                itemView.findViewById<ImageView>(com.selvivan.calvenex.R.id.imageViewDateTimeType).setImageResource(R.drawable.icon_calender)
                itemView.findViewById<TextView>(com.selvivan.calvenex.R.id.txtReminderValue).setText(Utility.getParseDate(reminderDetails.getReminderDate()))
            }
            itemView.findViewById<ImageView>(com.selvivan.calvenex.R.id.imageViewReminderType).setImageResource(
                when(reminderDetails.getReminderTypeId()) {
                    0->{R.drawable.ic_servicing_fill}
                    1 -> {R.drawable.ic_puc_fill}
                    2 -> {R.drawable.ic_data_protection}
                    4->{R.drawable.ic_toll_fill}
                    5->{R.drawable.ic_reminder_other_fill}
                    else -> {R.drawable.ic_tyre_rotation_fill}
                })
            // The listener captures this row's reminder, so a holder that has been rebound reports
            // the reminder it currently shows.
            itemView.setOnClickListener {
                listener.onItemClick(reminderDetails)
            }
        }
    }


    interface Listener {
        fun onItemClick(reminderDetails: ReminderDetails)
    }
}
