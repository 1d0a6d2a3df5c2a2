/*
 * Shows a row of filter buttons, one per FilterItem, with one position highlighted. addAll
 * replaces the list and redraws it. selectItem moves the highlight from code, and a tap reports
 * the item and its position to the listener set through addOnFilterSelectionListener before moving
 * the highlight to that row. The selection is stored only as a position index, so addAll does not
 * remap it when the list changes.
 */
package com.calvenex.android.ui.carCare.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.R
import com.calvenex.android.databinding.LayoutFilterItemListBinding

class FilterAdapter(val context: Context) : RecyclerView.Adapter<FilterAdapter.ViewHolder>() {

    /**
     * Null until addAll, and getItemCount reports 0 meanwhile, so onBindViewHolder only runs once
     * this is set.
     */
    private var filterItems: ArrayList<FilterItem>? = null
    private  var filterItemSelectionListener: OnFilterItemClickListener? = null
    /**
     * Starts at 0, so the first item is highlighted until something else is chosen.
     */
    private var selectedVehiclePosition: Int = 0

    fun addAll(items: List<FilterItem>) {
        // Copies the list, so later changes the caller makes to its own list do not reach the
        // adapter.
        filterItems = ArrayList(items)
        notifyDataSetChanged()
    }

    fun addOnFilterSelectionListener(listener: OnFilterItemClickListener) {
        this.filterItemSelectionListener = listener
    }

    override fun getItemCount(): Int = filterItems?.size ?: 0

    fun selectItem(position: Int) {
        this.selectedVehiclePosition = position
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: LayoutFilterItemListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(filterItem: FilterItem) {
            binding.buttonVehicleCategory.text = filterItem.filterName
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(filterItems!![position])
        holder.binding.buttonVehicleCategory.setOnClickListener {
            // Position is the one captured when this row was bound.
            filterItemSelectionListener?.onFilterSelected(filterItems!![position], position)
            notifyDataSetChanged()
            selectedVehiclePosition = position
        }
        // The selected row gets one background with white text, and every other row gets the other
        // background with the not-selected text colour.
        holder.binding.buttonVehicleCategory.setBackgroundResource(
            if (position == selectedVehiclePosition) R.drawable.background_tpms_button
            else R.drawable.button_trend_background
        )
        holder.binding.buttonVehicleCategory.setTextColor(if(position == selectedVehiclePosition) ContextCompat.getColor(holder.itemView.context, R.color.white) else ContextCompat.getColor(holder.itemView.context, R.color.button_text_color_not_selected))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutFilterItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    interface OnFilterItemClickListener {
        fun onFilterSelected(filterItem: FilterItem, position: Int)
    }
}
