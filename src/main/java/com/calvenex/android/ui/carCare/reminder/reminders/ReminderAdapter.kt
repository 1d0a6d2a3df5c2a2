/*
 * Shows reminders as RecyclerView rows with type, vehicle registration, due value and icons, and
 * reports row taps through Listener. addReminders copies and sorts the incoming list, sets whether
 * registrations are shown, then redraws every row; getItemCount, onBindViewHolder and each bind
 * read that shared state. Until addReminders is first called the list is null and the adapter
 * reports zero rows.
 */
package com.calvenex.android.ui.carCare.reminder.reminders

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.R
import com.calvenex.android.data.database.model.ReminderDetails
import com.calvenex.android.databinding.ItemReminderContentNewViewBinding
import com.calvenex.android.ui.utility.Utility

class ReminderAdapter(private val listener: Listener) :
    RecyclerView.Adapter<ReminderAdapter.ReminderViewHolder>() {

    /**
     * Stays null until addReminders; onBindViewHolder can use !! because getItemCount returns 0
     * while it is null, so no row is bound.
     */
    var reminderDetails: ArrayList<ReminderDetails>? = null
    /**
     * False hides the registration text in every row bound after the change.
     */
    private var isAllDisplaying = true

    fun addReminders(reminderDetails: List<ReminderDetails>, isAllDisplaying: Boolean) {
        // Copying means the sort below never reorders the caller's list, and later edits to that
        // list do not reach the adapter until the next addReminders.
        this.reminderDetails = ArrayList(reminderDetails)
        this.isAllDisplaying = isAllDisplaying
        // Sorts by ReminderDetails' own compareTo, so row order follows that natural ordering.
        this.reminderDetails?.sort()
        // The whole list is replaced, so every row is rebound.
        notifyDataSetChanged()
    }

        override fun getItemCount(): Int {
        return reminderDetails?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: ReminderViewHolder, position: Int) {
        viewHolder.bind(reminderDetails!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
        val binding = ItemReminderContentNewViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ReminderViewHolder(binding)
    }

    interface Listener {
        fun onItemClick(reminderDetails: ReminderDetails)
    }

    inner class ReminderViewHolder(val binding: ItemReminderContentNewViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(reminderDetails: ReminderDetails) {

            // Set on every bind in both directions because recycled holders keep the visibility of
            // their last row; GONE also removes the space the text takes.
            binding.txtVehicleRegistrationNo.visibility =
                if (isAllDisplaying) View.VISIBLE else View.GONE

            if (isAllDisplaying) {
                binding.txtVehicleRegistrationNo.visibility = View.VISIBLE

            }
            binding.txtReminderType.text = reminderDetails.reminderType
            binding.txtVehicleRegistrationNo.text = reminderDetails.vehicleRegNo

            // Value 1 means an odometer reminder, e.g. odometerValue 15000 shows "15000 Kms"; any
            // other value is shown as a date.
            if (reminderDetails.rememberById == 1) {
                binding.imageViewDateTimeType.setImageResource(R.drawable.ic_speedomter_128)
                binding.txtReminderValue.text = "${reminderDetails.odometerValue} Kms"
            } else {
                binding.imageViewDateTimeType.setImageResource(R.drawable.icon_calender)
                binding.txtReminderValue.text = Utility.getParseDate(reminderDetails.reminderDate)
            }
            // Type ids 0 to 5 each have an icon; any other id falls back to the tyre rotation
            // icon.
            val reminderResId = when (reminderDetails.reminderTypeId) {
                0 -> R.drawable.ic_servicing_fill
                1 -> R.drawable.ic_puc_fill
                2 -> R.drawable.ic_data_protection
                3 -> R.drawable.ic_tyre_rotation_fill
                4 -> R.drawable.ic_toll_fill
                5 -> R.drawable.ic_reminder_other_fill
                else -> R.drawable.ic_tyre_rotation_fill
            }

            binding.imageViewReminderType.setImageResource(reminderResId)

            // Replaced on each bind, so a recycled row reports the reminder it now shows.
            itemView.setOnClickListener {
                listener.onItemClick(reminderDetails)
            }

        }

    }

    /**
     * The view's background must be a GradientDrawable; any other background, or none, makes the
     * cast throw.
     */
    private fun getBackgroundDrawable(view: View): GradientDrawable {
        return view.background as GradientDrawable
    }
}
