/*
 * RecyclerView adapter that shows one row per ExpenseDetails using view binding.
 * onCreateViewHolder inflates a row, onBindViewHolder fills it from the item at that position, and
 * tapping a row passes that item to the Listener. The list is a public var that is read on every
 * count and bind, so the adapter must be notified after the list is replaced.
 */
package com.calvenex.android.ui.carCare.expense.expenses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.databinding.AdapterExpensesDetailsBinding
import com.calvenex.android.ui.utility.Utility

class ExpenseDetailsAdapter(
    var expenseDetails: List<ExpenseDetails>,
    private val listener: ExpenseDetailsAdapter.Listener
) :
    RecyclerView.Adapter<ExpenseDetailsAdapter.TaskViewHolder>() {

    interface Listener {
        fun onItemClick(expenseDetails: ExpenseDetails)
    }

    override fun getItemCount(): Int {
        return expenseDetails.size

    }


    override fun onBindViewHolder(viewHolder: TaskViewHolder, position: Int) {
        val task = expenseDetails[position]
        viewHolder.bind(task)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = AdapterExpensesDetailsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return TaskViewHolder(binding)
    }

    inner class TaskViewHolder(val binding: AdapterExpensesDetailsBinding) :
        RecyclerView.ViewHolder(binding.rootView) {


        fun bind(expenseDetails: ExpenseDetails) {

            binding.txtExpenseType.text=expenseDetails.expensesType
            // The stored date string is reformatted by Utility.getParseDate before it is
            // displayed.
            binding.txtExpenseDate.text= expenseDetails.expensesDate.let { Utility.getParseDate(it) }
            // Units are added as text, so an odometer value of "1200" shows as "1200 km" and an
            // amount of "500" shows as "Rs. 500".
            binding.txtOdometerValue.text = expenseDetails.odometerValue+" km"
            binding.txtAmountValue.text = "Rs. "+expenseDetails.amountValue

            // The listener is set again on every bind, so a recycled row reports the item it
            // currently shows.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.onItemClick(expenseDetails)
                }
            })
        }
    }
}
