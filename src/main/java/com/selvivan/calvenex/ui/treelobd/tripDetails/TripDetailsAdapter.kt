/*
 * Binds a list of trips to rows that show each trip's local start time, its duration and its
 * distance, and reports a tapped row to the Listener. The list is nullable but is force-unwrapped
 * in both getItemCount and onBindViewHolder, so it must be non-null whenever the RecyclerView
 * queries the adapter.
 */
package com.selvivan.calvenex.ui.treelobd.tripDetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.repository.remote.model.TripDataDetails
import com.selvivan.calvenex.ui.utility.Utility

class TripDetailsAdapter(var tripDataDetails: List<TripDataDetails>?, private val listener: Listener) :
    RecyclerView.Adapter<TripDetailsAdapter.TaskViewHolder>() {

    /**
     * Assigning a new list to tripDataDetails does not redraw rows by itself; a RecyclerView
     * notify call is needed.
     */
    override fun getItemCount() = tripDataDetails!!.size

    override fun onBindViewHolder(viewHolder: TaskViewHolder, position: Int) {
        viewHolder.bind(tripDataDetails!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): TaskViewHolder {
        return TaskViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_trip_details_views, parent, false))
    }

    inner class TaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(tripDataDetails: TripDataDetails, position: Int) {
            val issueDate = itemView.findViewById<TextView>(R.id.textViewTripDate)
            // Start and end times must both be non-null or binding throws; a local string
            // containing "PM" is shown with "pm".
            val startTimeInLocalForm = Utility.convertUTCtoLocalCustom(tripDataDetails.tripStartTime!!)
            issueDate.text = startTimeInLocalForm?.replace("AM", "am")?.replace("PM", "pm")
            val tripDuration = Utility.getHoursBetweenTwoDatesAndTime(tripDataDetails.tripStartTime!!, tripDataDetails.tripEndTime!!)
            itemView.findViewById<TextView>(R.id.textViewTripTime).text = tripDuration
            // Distance is printed unchanged with a suffix, e.g. 12.5 becomes "12.5 Kms".
            itemView.findViewById<TextView>(R.id.txtDistanceTravaledKm).text = "${tripDataDetails.tripDistance!!} Kms"

            // The click handler captures the position given at bind time, not the holder's current
            // adapter position.
            itemView.setOnClickListener {
                listener.onItemClick(tripDataDetails, position)
            }
        }
    }

    interface Listener {
        fun onItemClick(tripDataDetails: TripDataDetails, position: Int)

    }
}
