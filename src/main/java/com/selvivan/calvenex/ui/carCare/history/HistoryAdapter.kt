/*
 * Lists history entries as rows and picks a layout for each entry from its module number. Module 5
 * entries get the item_welcome_expense layout and a WelcomeViewHolder, which nothing is bound to.
 * All other entries use the expense-detail layout and are filled in with type, date and amount,
 * plus a title and icon for modules 2 and 4. Tapping one of those rows hands its HistoryDetails to
 * the Listener. addItems appends to the existing list and clearItems empties it, and both then
 * redraw every row.
 */
package com.selvivan.calvenex.ui.carCare.history

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvivan.data.database.model.HistoryDetails
import com.selvivan.calvenex.R
import com.selvivan.calvenex.ui.utility.Utility

/**
 * dataSet holds the caller's list itself, so addItems and clearItems change that same list.
 */
class HistoryAdapter(
    var dataSet: ArrayList<HistoryDetails>,
    private val listener: Listener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onItemClick(dataSet: HistoryDetails)
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        internal var txtExpenseType: TextView = itemView.findViewById(R.id.txtExpenseType)
        internal var txtExpenseDate: TextView = itemView.findViewById(R.id.txtExpenseDate)
        internal var txtAmountValue: TextView = itemView.findViewById(R.id.txtAmountValue)
        internal var txtTitle: TextView = itemView.findViewById(R.id.textViewTitle)
        internal var imageViewExpenseType: ImageView = itemView.findViewById(R.id.imageViewExpenseType)
    }

    class WelcomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * Appends rather than replaces; call clearItems first to show only the new entries.
     */
    fun addItems(dataSet: ArrayList<HistoryDetails>) {
        this.dataSet.addAll(dataSet)
        this.notifyDataSetChanged()
    }

    /**
     * Matches the entry type against localized label strings, so it must equal one of those texts
     * exactly in the current locale; a null or unmatched type shows ic_filter. For example, a type
     * equal to the refuelling label gets icon_fuel_new.
     */
    fun changeFilterIcon(filterName: String?, imageView: ImageView, context: Context) {
        when (filterName) {
            context.getString(R.string.label_refueling) -> {
                imageView.setImageResource(R.drawable.icon_fuel_new)
            }
            context.getString(R.string.label_parking) -> {
                imageView.setImageResource(R.drawable.ic_vehicle_192)
            }
            context.getString(R.string.label_toll) -> {
                imageView.setImageResource(R.drawable.ic_toll_fill)
            }
            context.getString(R.string.label_car_wash) -> {
                imageView.setImageResource(R.drawable.ic_carwash_fill)
            }
            context.getString(R.string.label_bike_wash) -> {
                imageView.setImageResource(R.drawable.icon_bike_new)
            }
            context.getString(R.string.label_tyre_repair) -> {
                imageView.setImageResource(R.drawable.ic_tyrerepair_fill)
            }
            context.getString(R.string.label_puc) -> {
                imageView.setImageResource(R.drawable.ic_puc_fill)
            }
            context.getString(R.string.label_servicing) -> {
                imageView.setImageResource(R.drawable.ic_servicing_fill)
            }
            context.getString(R.string.label_insurance) -> {
                imageView.setImageResource(R.drawable.ic_data_protection)
            }
            context.getString(R.string.label_other) -> {
                imageView.setImageResource(R.drawable.ic_expenses_other_fill)
            }
            else -> {
                imageView.setImageResource(R.drawable.ic_filter)
            }
        }
    }

    fun clearItems() {
        // The view is notified here so it drops the old rows right away.
        dataSet.clear()
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    // View type is the module id for modules 1..5, otherwise -1
    override fun getItemViewType(position: Int): Int {
        // For example, module 7 or 0 becomes -1, which onCreateViewHolder treats like any type
        // other than 5 and gives the detail layout.
        return when (dataSet[position].module) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            else -> -1
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, listPosition: Int) {
        val expenseTitle: HistoryDetails = dataSet[listPosition]
        var dateString = expenseTitle.date

        // Module 5 rows hold a WelcomeViewHolder, so skipping them keeps the casts to ViewHolder
        // below from failing; nothing in the welcome row is bound.
        if (expenseTitle.module != 5) {
            (holder as ViewHolder).txtExpenseType.text = expenseTitle.type

            // Tries the date-time parser first and uses the plain date parser only when that
            // returns null.
            val dateResult = Utility.getParseDateHistoryFromDateTime(dateString) ?: Utility.getParseDateHistory(dateString)

            (holder as ViewHolder).txtExpenseDate.text = dateResult
            (holder as ViewHolder).txtAmountValue.text = expenseTitle.amountValue

            // Set on each bind so a recycled row reports the entry it now shows, not an earlier
            // one.
            holder.itemView.setOnClickListener { listener.onItemClick(expenseTitle) }

            // Only modules 2 and 4 set the title and icon; rows of other modules have them cleared.
            when (expenseTitle.module) {
                2 -> {
                    (holder as ViewHolder).txtTitle.text = "Expense"
                    changeFilterIcon(expenseTitle.type, (holder as ViewHolder).imageViewExpenseType, holder.itemView.context)
                }
                4 -> {
                    (holder as ViewHolder).txtTitle.text = "Refuelling"
                    (holder as ViewHolder).imageViewExpenseType.setImageResource(R.drawable.ic_fuel_fill)
                }
                else -> {
                    (holder as ViewHolder).txtTitle.text = ""
                    (holder as ViewHolder).imageViewExpenseType.setImageDrawable(null)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView: View

        // Type 5 comes only from module 5 in getItemViewType, the same case that onBindViewHolder
        // skips.
        return if (viewType == 5) {
            rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_welcome_expense, parent, false)
            WelcomeViewHolder(rootView)
        } else {
            rootView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_expense_detail_new_view, parent, false)

            ViewHolder(rootView)
        }
    }
}
