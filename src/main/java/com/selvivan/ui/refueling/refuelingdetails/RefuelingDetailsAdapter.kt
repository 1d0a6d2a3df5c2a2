/*
 * Shows refuel entries in a RecyclerView, one row per item of refuelDetails. onCreateViewHolder
 * inflates a row layout, and onBindViewHolder hands the item at that position to
 * TaskViewHolder.bind. bind fills the text fields and wires the row's click to the Listener
 * supplied by the owner.
 */
package com.selvivan.ui.refueling.refuelingdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selvivan.data.database.model.RefuelDetails
import com.selvivan.calvenex.ui.utility.Utility
import com.calvenex.android.R

class RefuelingDetailsAdapter(var refuelDetails: List<RefuelDetails>, private val listener: Listener) :
        RecyclerView.Adapter<RefuelingDetailsAdapter.TaskViewHolder>() {

    interface Listener {
        fun onItemClick(refuelDetails: RefuelDetails)
    }

    inner class TaskViewHolder(itemView: android.view.View): RecyclerView.ViewHolder(itemView) {
        fun bind(refuelDetails: RefuelDetails) {
            itemView.findViewById<TextView>(com.selvivan.calvenex.R.id.txtRefuelType).text = refuelDetails.refuelType
            // Values get fixed labels, so an amountValue of 500 shows as "Rs. 500" and an
            // odometerValue of 1200 as "1200 km".
            itemView.findViewById<TextView>(com.selvivan.calvenex.R.id.txtAmountValue).text = "Rs. " + refuelDetails.amountValue
            itemView.findViewById<TextView>(com.selvivan.calvenex.R.id.txtOdometerValue).text = refuelDetails.odometerValue +" km"
            itemView.findViewById<TextView>(com.selvivan.calvenex.R.id.txtRefuelDate).text = Utility.getParseDate(refuelDetails.refuelDate)
            // Set again on every bind, so a recycled row's listener is replaced and a click
            // reports the item last bound to that row.
            itemView.setOnClickListener {
                listener.onItemClick(refuelDetails)
            }
        }
    }

    override fun getItemCount(): Int {
        return refuelDetails.size
    }

    override fun onBindViewHolder(viewHolder: TaskViewHolder, position: Int) {
        viewHolder.bind(refuelDetails[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): TaskViewHolder {
        return TaskViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_refueling_details, parent, false))
    }
}
