/*
 * Shows a list of filter buttons, one per FilterItem labelled with its name, and keeps one of them
 * highlighted as the selection. A tap reports the item and its position to the
 * OnFilterItemClickListener and moves the highlight. selectItem moves the highlight from code
 * without calling the listener. The selected index starts at 0 and is not reset when addAll
 * replaces the items.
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

class FilterAdapter(val context: Context) :
    RecyclerView.Adapter<FilterAdapter.ViewHolder>() {

    /**
     * Null until addAll runs; getItemCount then reports 0, so no row is bound before items exist.
     */
    private var filterItems: ArrayList<FilterItem>? = null
    private var selectedVehiclePosition = 0

    interface OnFilterItemClickListener {
        fun onFilterSelected(filter: FilterItem, position: Int)
    }

    private var filterItemSelectionListener: OnFilterItemClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun addAll(items: List<FilterItem>) {
        // Copy the given list into a new ArrayList
        this.filterItems = ArrayList(items)
        notifyDataSetChanged()
    }

    fun addOnFilterSelectionListener(listener: OnFilterItemClickListener) {
        this.filterItemSelectionListener = listener
    }

    override fun getItemCount(): Int {
        return filterItems?.size ?: 0
    }

    /**
     * Nothing checks the index against the item count, so an out-of-range value leaves no row
     * highlighted.
     */
    fun selectItem(position: Int) {
        selectedVehiclePosition = position
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(filterItems!![position])

        holder.itemView.tag = position

        // Click listener for the button
        holder.itemView.findViewById<AppCompatButton>(R.id.buttonVehicleCategory).setOnClickListener {
            filterItemSelectionListener?.onFilterSelected(filterItems!![position], position)
            // Assigning the index after this call still takes effect, because the rebind happens
            // on the next layout pass rather than inside notifyDataSetChanged.
            notifyDataSetChanged()
            selectedVehiclePosition = position
        }

        // Styling logic for selected item
        val isSelected = position == selectedVehiclePosition

        // Background and text colour are set on every bind, selected or not, so a recycled view
        // never keeps a previous row's highlight.
        holder.itemView.findViewById<AppCompatButton>(R.id.buttonVehicleCategory).setBackgroundResource(
            if (isSelected) R.drawable.background_tpms_button
            else R.drawable.button_trend_background
        )

        holder.itemView.findViewById<AppCompatButton>(R.id.buttonVehicleCategory).setTextColor(
            if (position == selectedVehiclePosition)
                ContextCompat.getColor(holder.itemView.context, R.color.white)
            else
                ContextCompat.getColor(holder.itemView.context, R.color.button_text_color_not_selected)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_filter_item_list, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("NotifyDataSetChanged", "RtlHardcoded")
        fun bindData(filterItem: FilterItem) {
            itemView.findViewById<AppCompatButton>(R.id.buttonVehicleCategory).text = filterItem.filterName
        }
    }
}
