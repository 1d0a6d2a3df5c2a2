/*
 * Shows one button per vehicle, labelled with its registration number, and highlights the selected
 * one. addAll replaces the list. selectVehicle moves the highlight to the vehicle whose
 * registration number matches. A tap tells the OnVehicleClickListener which vehicle and position
 * were picked, always with isAfterDelete false, and then highlights that vehicle. The highlight
 * index starts at 0 and is kept across addAll calls, so after a new list arrives the same position
 * stays highlighted until selectVehicle or a tap changes it.
 */
package com.selvivan.calvenex.ui.carCare.history

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle

class FilterVehiclesAdapter(val context: Context) :
    RecyclerView.Adapter<FilterVehiclesAdapter.ViewHolder>() {

    private var vehicles: ArrayList<Vehicle>? = null
    private var selectedVehiclePosition = 0

    interface OnVehicleClickListener {
        fun onVehicleSelected(vehicle: Vehicle, position: Int, isAfterDelete: Boolean)
    }

    private var vehicleSelectionListener: OnVehicleClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun addAll(vehicles: List<Vehicle>) {
        this.vehicles = ArrayList(vehicles)
        notifyDataSetChanged()
    }

    fun addOnVehicleSelectionListener(listener: OnVehicleClickListener) {
        this.vehicleSelectionListener = listener
    }

    override fun getItemCount(): Int {
        return vehicles?.size ?: 0
    }

    /**
     * Returns null only while no list has been set; an index outside the list throws from
     * ArrayList.get.
     */
    fun getVehicle(index: Int): Vehicle? {
        return vehicles?.get(index)
    }

    /**
     * Falls back to "Car" when the vehicle has no type; addAll must have run first.
     */
    fun getVehicleType(index: Int): String {
        return vehicles!![index].vehicleType ?: "Car"
    }

    /**
     * A null registration number changes nothing, and if no vehicle matches, the previous
     * highlight stays. The listener is not called here, so only the highlight changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun selectVehicle(registrationNo: String?) {
        registrationNo?.let {
            for (vehicle in vehicles!!) {
                if (vehicle.registrationNo == registrationNo) {
                    selectedVehiclePosition = vehicles!!.indexOf(vehicle)
                    notifyDataSetChanged()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(vehicles!![position], selectedVehiclePosition)

        holder.itemView.tag = position

        // Click listener for the button
        holder.itemView.findViewById<AppCompatButton>(R.id.buttonVehicleItem).setOnClickListener {
            // Reports the tap with isAfterDelete false, then moves the highlight and redraws every
            // row so the previous selection loses its colours.
            vehicleSelectionListener?.onVehicleSelected(vehicles!![position], position, false)
            selectedVehiclePosition = position
            notifyDataSetChanged()
        }

        // Logic for visual selection state
        holder.itemView.findViewById<AppCompatButton>(R.id.buttonVehicleItem).setTextColor(
            if (position == selectedVehiclePosition)
                ContextCompat.getColor(holder.itemView.context, R.color.white)
            else
                ContextCompat.getColor(holder.itemView.context, R.color.button_text_color_not_selected)
        )

        // Same rule as the text colour: background_tpms_button for the selected row and
        // button_trend_background otherwise. Both are reapplied on each bind because row views are
        // recycled.
        holder.itemView.findViewById<AppCompatButton>(R.id.buttonVehicleItem).setBackgroundResource(
            if (position == selectedVehiclePosition)
                R.drawable.background_tpms_button
            else
                R.drawable.button_trend_background
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_filter_vehicle_list, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("RtlHardcoded", "NotifyDataSetChanged")
        fun bindData(vehicle: Vehicle, position: Int) {
            // Bind registration number to the button text
            itemView.findViewById<AppCompatButton>(R.id.buttonVehicleItem).text = vehicle.registrationNo
        }
    }
}
