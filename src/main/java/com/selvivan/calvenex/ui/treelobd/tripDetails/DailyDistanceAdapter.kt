/*
 * Adapter that lists daily distance entries in a RecyclerView. Each row shows the entry's UTC date
 * converted to a local date and its distance as text. Tapping the row's date layout passes the
 * entry and its position to the Listener. The list is a var, so it can be replaced, but it must be
 * non-null whenever the RecyclerView asks for counts or bindings.
 */
package com.selvivan.calvenex.ui.treelobd.tripDetails

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.repository.remote.model.DailyDistanceDetails
import com.selvivan.calvenex.ui.utility.Utility

class DailyDistanceAdapter(
    var  dailyDistanceDetails: List<DailyDistanceDetails>?,
    private val listener: Listener
) : RecyclerView.Adapter<DailyDistanceAdapter.TaskViewHolder>() {

    interface Listener {
        fun onItemClick(dailyDistanceDetails: DailyDistanceDetails, position: Int)
    }

    override fun getItemCount(): Int {
        // A null list throws here rather than showing an empty list.
        return dailyDistanceDetails!!.size
    }

    override fun onBindViewHolder(viewHolder: TaskViewHolder, position: Int) {
        viewHolder.bind(dailyDistanceDetails!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): TaskViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_daily_distance_view, parent, false)
        return TaskViewHolder(
            view
        )
    }


    inner class TaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(dailyDistanceDetails: DailyDistanceDetails, position: Int) {
            // Both dateTime and distance are asserted non-null, so an entry missing either one
            // throws during binding.
            itemView.findViewById<TextView>(R.id.textViewTripDate).text = Utility.convertUTCtoLocalDate(dailyDistanceDetails.dateTime!!)
            itemView.findViewById<TextView>(R.id.txtDistanceTravaledKm).text = (dailyDistanceDetails.distance!!.toString())

            // The position is captured at bind time, so it can be stale if items are inserted or
            // removed without a rebind.
            itemView.findViewById<RelativeLayout>(R.id.dateTimeLayout).setOnClickListener { listener.onItemClick(dailyDistanceDetails, position) }
        }
    }
}
