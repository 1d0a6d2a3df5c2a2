/*
 * Shows a row of vehicle buttons labelled by registration number and keeps one of them highlighted
 * as the current selection. The selection is a plain index that starts at 0, so the first vehicle
 * is highlighted until a tap or selectVehicle moves it. Every selection change calls
 * notifyDataSetChanged, and each rebind recolours every button by comparing its position with that
 * index.
 */
package com.calvenex.android.ui.carCare.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.R
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.databinding.LayoutFilterVehicleListBinding

class FilterVehiclesAdapter(private val context: Context) :
    RecyclerView.Adapter<FilterVehiclesAdapter.ViewHolder>() {
    /**
     * Stays null until addAll runs. getItemCount reports 0 in the meantime, but getVehicleType,
     * selectVehicle with a non-null number and binding all assert that it is non-null.
     */
    private var vehicles: ArrayList<Vehicle>? = null
    /**
     * addAll does not reset this index, so if a shorter list arrives, an index past its end leaves
     * no button highlighted.
     */
    private var selectedVehiclePosition = 0

    fun addAll(vehicles: List<Vehicle>) {
        this.vehicles = ArrayList(vehicles)
        notifyDataSetChanged()
    }

    private var vehicleSelectionListener: OnVehicleClickListener? = null

    fun addOnVehicleSelectionListener(listener: OnVehicleClickListener) {
        this.vehicleSelectionListener = listener
    }

    override fun getItemCount() = vehicles?.size ?: 0

    fun getVehicle(position: Int): Vehicle? {
        // Returns null only when no list has been set; an index out of range still throws.
        return vehicles?.get(position)
    }

    fun getVehicleType(position: Int): String {
        return vehicles!![position].vehicleType ?: "Car"
    }

    fun selectVehicle(registrationNo: String?) {
        if (registrationNo != null)
            // The loop scans the whole list, so with duplicate registration numbers a later match
            // overrides an earlier one. With no match, neither the selection nor the display
            // changes.
            vehicles!!.forEach {
                if (it.registrationNo == registrationNo) {
                    selectedVehiclePosition = vehicles!!.indexOf(it)
                    notifyDataSetChanged()
                }
            }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vehicle = vehicles!![position];
        holder.bindData(vehicle, selectedVehiclePosition)
        holder.itemView.tag = position
        // The position is captured at bind time. The listener is told of the tap, with fetch set
        // to false, before the index moves, and the full refresh then repaints both the old and
        // the new button.
        holder.binding.buttonVehicleItem.setOnClickListener {
            vehicleSelectionListener?.onVehicleSelected(vehicles!![position], position, false)
            selectedVehiclePosition = position
            notifyDataSetChanged()
        }
        holder.binding.buttonVehicleItem.setTextColor(
            if (position == selectedVehiclePosition)
                ContextCompat.getColor(holder.itemView.context, R.color.white)
            else
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.button_text_color_not_selected
                )
        )
        holder.binding.buttonVehicleItem.setBackgroundResource(
            if (position == selectedVehiclePosition)
                R.drawable.background_tpms_button
            else
                R.drawable.button_trend_background

        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutFilterVehicleListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        );
    }

    interface OnVehicleClickListener {
        fun onVehicleSelected(vehicle: Vehicle, position: Int, fetch: Boolean)
    }

    class ViewHolder(val binding: LayoutFilterVehicleListBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        /**
         * The position argument is not used; only the registration number is shown.
         */
        fun bindData(vehicle: Vehicle, position: Int) {
            this.binding.buttonVehicleItem.text = vehicle.registrationNo;
        }
    }
}
