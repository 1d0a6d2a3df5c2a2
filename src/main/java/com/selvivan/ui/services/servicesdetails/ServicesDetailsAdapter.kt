/*
 * Shows a list of service records in a RecyclerView. The adapter hands each position's record to a
 * view holder, which inflates one row layout, fills four text fields and passes a tap on the row
 * to the supplied listener with that record. The list is a public var, but reassigning it does not
 * refresh the rows by itself.
 */
package com.selvivan.ui.services.servicesdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selvivan.data.database.model.ServicesDetails
import com.selvivan.calvenex.ui.utility.Utility
import com.calvenex.android.R

class ServicesDetailsAdapter(var serviceDetails:List<ServicesDetails>, private val listener: Listener)
    : RecyclerView.Adapter<ServicesDetailsAdapter.TaskViewHolder>(){

    /**
     * The row count follows the current list, so an empty list shows no rows.
     */
    override fun getItemCount() = serviceDetails.size

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        // Rows are recycled, so bind runs again each time a position scrolls into view and must
        // overwrite every field and the click handler.
        holder.bind(serviceDetails[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): TaskViewHolder {
        // The view type is ignored and every row uses the same layout.
        return TaskViewHolder(parent)
    }

    interface Listener{
        fun onItemClick(servicesDetails: ServicesDetails)
    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches it to the parent
     * itself.
     */
    inner class TaskViewHolder(parent: ViewGroup)
        : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_services_details, parent, false)){

        fun bind(serviceDetails: ServicesDetails){
            // The layout is inflated from com.calvenex.android.R while these ids come from
            // com.selvivan.calvenex.R, so both must resolve to the same ids.
            itemView.findViewById<TextView>(com.selvivan.calvenex.R.id.txtServiceType).text = serviceDetails.serviceType
            itemView.findViewById<TextView>(com.selvivan.calvenex.R.id.txtServiceDate).text = Utility.getParseDate(serviceDetails.serviceDate)
            // Odometer and amount get fixed unit text: an odometer of 12000 shows as "12000 km"
            // and an amount of 1500 shows as "Rs. 1500".
            itemView.findViewById<TextView>(com.selvivan.calvenex.R.id.txtOdometerValue).text = "${serviceDetails.odometerValue} km"
            itemView.findViewById<TextView>(com.selvivan.calvenex.R.id.txtAmountValue).text = "Rs. ${serviceDetails.amountValue}"
            // The lambda captures the record from this bind, so a click reports the item bound
            // last, not the one the holder was first created for.
            itemView.setOnClickListener { listener.onItemClick(serviceDetails) }
        }
    }
}
