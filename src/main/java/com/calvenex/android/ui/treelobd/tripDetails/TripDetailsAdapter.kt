/*
 * Lists trips in a RecyclerView, one row per TripDataDetails showing start date, duration and
 * distance, and forwards row taps to the Listener. Like the daily adapter, it reads the nullable
 * tripDataDetails list directly in getItemCount and onBindViewHolder, so the list must be set
 * before the adapter is attached.
 */
package com.calvenex.android.ui.treelobd.tripDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.data.repository.remote.model.TripDataDetails
import com.calvenex.android.databinding.AdapterTripDetailsViewsBinding
import com.calvenex.android.ui.utility.Utility

class TripDetailsAdapter(var tripDataDetails: List<TripDataDetails>?, val listener: Listener) :
    RecyclerView.Adapter<TripDetailsAdapter.TaskViewHolder>() {

    interface Listener {
        fun onItemClick(tripDataDetails: TripDataDetails, position: Int)
    }

    override fun getItemCount(): Int {
        return tripDataDetails!!.size
    }

    override fun onBindViewHolder(viewHolder: TaskViewHolder, position: Int) {
        viewHolder.bind(tripDataDetails!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val binding =
            AdapterTripDetailsViewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaskViewHolder(binding)
    }

    inner class TaskViewHolder(val binding: AdapterTripDetailsViewsBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

        fun bind(tripDataDetails: TripDataDetails, position: Int) {
            // Any "AM" or "PM" in the formatted start time is lowercased, so "AM" becomes "am". If
            // the formatter returns null, the view is given null text.
            binding.textViewTripDate.setText(
                Utility.convertUTCtoLocalCustom(tripDataDetails.tripStartTime!!)?.replace("AM", "am")?.replace("PM", "pm")
            )
            // The duration comes from Utility, computed from the start and end times, and both
            // times must be non-null.
            binding.textViewTripTime.setText(
                Utility.getHoursBetweenTwoDatesAndTime(
                    tripDataDetails.tripStartTime!!,
                    tripDataDetails.tripEndTime!!
                )
            )
            // The distance string is shown as received with " Kms" appended, so "12.5" is
            // displayed as "12.5 Kms".
            binding.txtDistanceTravaledKm.setText(tripDataDetails.tripDistance!! + " Kms")
            // Unlike the daily list, here the whole row responds to taps, passing the position
            // captured at bind time.
            itemView.setOnClickListener {
                listener.onItemClick(tripDataDetails, position)
            }

        }
    }


}
