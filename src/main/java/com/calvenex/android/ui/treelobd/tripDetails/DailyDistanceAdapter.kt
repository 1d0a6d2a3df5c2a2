/*
 * Shows daily distance entries in a RecyclerView and reports taps back to the Listener. Each row
 * holds a local date and a distance. The adapter reads the nullable dailyDistanceDetails list
 * directly whenever it counts or binds rows, so the list must be set before the RecyclerView
 * queries it. The fragment never edits this list in place; it attaches a new adapter when fresh
 * data arrives.
 */
package com.calvenex.android.ui.treelobd.tripDetails

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.data.repository.remote.model.DailyDistanceDetails
import com.calvenex.android.databinding.AdapterDailyDistanceViewBinding
import com.calvenex.android.ui.utility.Utility

class DailyDistanceAdapter(var dailyDistanceDetails: List<DailyDistanceDetails>?, val listener: Listener) :
    RecyclerView.Adapter<DailyDistanceAdapter.TaskViewHolder>() {

    interface Listener {
        fun onItemClick(dailyDistanceDetails: DailyDistanceDetails, position: Int)
    }

    override fun getItemCount(): Int {
        return dailyDistanceDetails!!.size
    }

    override fun onBindViewHolder(viewHolder: TaskViewHolder, position: Int) {
        viewHolder.bind(dailyDistanceDetails!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val binding =
            AdapterDailyDistanceViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaskViewHolder(binding)
    }

    inner class TaskViewHolder(val binding: AdapterDailyDistanceViewBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        @SuppressLint("SetTextI18n")
        fun bind(dailyDistanceDetails: DailyDistanceDetails, position: Int) {
            binding.textViewTripDate.setText(Utility.convertUTCtoLocalDate(dailyDistanceDetails.dateTime!!))
            binding.txtDistanceTravaledKm.setText(dailyDistanceDetails.distance!!.toString())
            binding.dateTimeLayout.setOnClickListener {
                listener.onItemClick(dailyDistanceDetails, position)
            }

        }
    }
}
