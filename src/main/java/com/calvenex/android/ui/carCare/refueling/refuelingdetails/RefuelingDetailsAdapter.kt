/*
 * RecyclerView adapter that shows one row per RefuelDetails in refuelDetails. Each holder fills
 * its row's binding with the refuel type, the amount after "Rs. ", the odometer reading before "
 * km" and a date formatted by Utility.getParseDate. A tap on a row passes that row's entry to the
 * Listener.
 */
package com.calvenex.android.ui.carCare.refueling.refuelingdetails

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calvenex.android.data.database.model.RefuelDetails
import com.calvenex.android.databinding.AdapterRefuelingDetailsBinding
import com.calvenex.android.ui.utility.Utility

class RefuelingDetailsAdapter(var refuelDetails: List<RefuelDetails>, private val listener: Listener) : RecyclerView.Adapter<RefuelingDetailsAdapter.TaskViewHolder>() {


    interface Listener {
        fun onItemClick(refuelDetails: RefuelDetails)
    }

    override fun getItemCount(): Int {
        return refuelDetails.size
    }

    override fun onBindViewHolder(viewHolder: TaskViewHolder, position: Int) {
        viewHolder.bind(refuelDetails[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        // Passing false for attachToParent lets RecyclerView add the row view itself.
        val binding = AdapterRefuelingDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaskViewHolder(binding)
    }

    inner class TaskViewHolder(val binding: AdapterRefuelingDetailsBinding) :
            RecyclerView.ViewHolder(binding.rootView) {

        fun bind(refuelDetails: RefuelDetails) {

            binding.txtRefuelType.text = refuelDetails.refuelType
            // For example, an amountValue of "500" is shown as "Rs. 500" and an odometerValue of
            // "1200" as "1200 km".
            binding.txtAmountValue.text = "Rs. ${refuelDetails.amountValue}"
            binding.txtOdometerValue.text = "${refuelDetails.odometerValue} km"
            binding.txtRefuelDate.text = Utility.getParseDate(refuelDetails.refuelDate)

            // The click listener is set again on every bind, so a recycled holder reports the
            // entry it currently shows.
            binding.rootView.setOnClickListener{
                listener.onItemClick(refuelDetails)
            }

        }
    }
}
