/*
 * Shows expense records in a RecyclerView, one row per ExpenseDetails, and passes row taps to a
 * Listener. Rows are bound by position from the public expenseDetails list. If that list is
 * replaced, the owner has to notify the adapter before the count and the rows change on screen.
 */
package com.selvivan.ui.expense.expenses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selvivan.data.database.model.ExpenseDetails
import com.selvivan.calvenex.ui.utility.Utility
import com.calvenex.android.R

class ExpenseDetailsAdapter(
    var expenseDetails: List<ExpenseDetails>,
    private val listener: Listener
) : RecyclerView.Adapter<ExpenseDetailsAdapter.TaskViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TaskViewHolder {
        // Every view type gets the same adapter_expenses_details row.
        return TaskViewHolder(viewGroup)
    }

    override fun getItemCount(): Int {
        return expenseDetails.size
    }

    override fun onBindViewHolder(viewHolder: TaskViewHolder, position: Int) {

        viewHolder.bind(expenseDetails[position])
    }

    interface Listener {
        fun onItemClick(expenseDetails: ExpenseDetails)
    }

    inner class TaskViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_expenses_details,
                parent,
                false
            )
        ) {

        fun bind(expenseDetails: ExpenseDetails) {
            itemView.findViewById<TextView>(com.selvivan.calvenex.R.id.txtExpenseType).text =
                expenseDetails.expensesType
            // The stored date string is formatted by Utility.getParseDate before display.
            itemView.findViewById<TextView>(com.selvivan.calvenex.R.id.txtExpenseDate).text = Utility.getParseDate(expenseDetails.expensesDate)
            // The unit and the currency prefix are added as literal text; the stored values are
            // shown unformatted.
            itemView.findViewById<TextView>(com.selvivan.calvenex.R.id.txtOdometerValue).text =
                expenseDetails.odometerValue + " km"
            itemView.findViewById<TextView>(com.selvivan.calvenex.R.id.txtAmountValue).text = "Rs. "+expenseDetails.amountValue

            // The click listener is set again on every bind, so a recycled row reports the record
            // it shows now.
            itemView.setOnClickListener {
                listener.onItemClick(expenseDetails)
            }
        }
    }
}
