/*
 * Shows a list of ServicesDetails in a RecyclerView, one row for each element, and reports row
 * taps through Listener. onCreateViewHolder inflates a row binding, and bind fills it in. The date
 * is formatted through Utility.getParseDate, the odometer value gets " km" after it, and the
 * amount gets "Rs. " before it. The list is read on every count and bind, so the fragment shows a
 * new list by installing a whole new adapter.
 */
package com.calvenex.android.ui.carCare.services.servicesdetails

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calvenex.android.data.database.model.ServicesDetails
import com.calvenex.android.databinding.AdapterServicesDetailsBinding
import com.calvenex.android.ui.utility.Utility

class ServicesDetailsAdapter(
    var serviceDetails: List<ServicesDetails>,
    private val listener: Listener
) : RecyclerView.Adapter<ServicesDetailsAdapter.TaskViewHolder>()
{
    interface Listener {
        fun onItemClick(serviceDetails: ServicesDetails)
    }

    override fun getItemCount(): Int = serviceDetails.size

    override fun onBindViewHolder(viewHolder: TaskViewHolder, pos: Int) {
        viewHolder.bind(serviceDetails[pos])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AdapterServicesDetailsBinding.inflate(inflater, parent, false)
        return TaskViewHolder(binding)
    }

    /**
     * The holder is an inner class so that bind can reach the adapter's listener.
     */
    inner class TaskViewHolder(val binding: AdapterServicesDetailsBinding)
        : RecyclerView.ViewHolder(binding.rootView)
    {
        fun bind(serviceDetails: ServicesDetails) {
            binding.txtServiceType.text = serviceDetails.serviceType
            binding.txtServiceDate.text = Utility.getParseDate(serviceDetails.serviceDate)
            binding.txtOdometerValue.text = "${serviceDetails.odometerValue} km"
            binding.txtAmountValue.text = "Rs. ${serviceDetails.amountValue}"

            // Handle click events for each service detail item
            binding.rootView.setOnClickListener {
                // A recycled holder is bound again for other positions, so the click listener is
                // replaced on every bind. The lambda captures the item from this bind, which means
                // a tap reports the row's current item.
                listener.onItemClick(serviceDetails)
            }
        }
    }
}
