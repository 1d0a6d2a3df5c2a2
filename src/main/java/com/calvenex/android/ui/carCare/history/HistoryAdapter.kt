/*
 * Lists history entries and picks each row's layout from the entry's module number: module 5 gets
 * a static welcome row, and every other value gets a detail row with type, date, amount, title and
 * icon. getItemViewType and onCreateViewHolder agree on this split, which lets onBindViewHolder
 * cast to ViewHolder for any module other than 5. addItems and clearItems both work on the list
 * object passed to the constructor.
 */
package com.calvenex.android.ui.carCare.history

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.R
import com.calvenex.android.data.database.model.HistoryDetails
import com.calvenex.android.ui.utility.Utility

class HistoryAdapter(
    private var dataSet: ArrayList<HistoryDetails>,
    private val listener: Listener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Appends to the list passed to the constructor, so that list grows as well; the whole set is
     * then redrawn.
     */
    fun addItems(dataSet: ArrayList<HistoryDetails>){
        this.dataSet.addAll(dataSet)
        notifyDataSetChanged()
    }


    override fun getItemCount() = dataSet.size

    override fun getItemViewType(position: Int): Int {
        val historyDetails = dataSet[position]
        // Modules 1 to 5 keep their own number as the view type. Any other value, such as 0 or 7,
        // becomes -1 and is still drawn with the detail layout.
        return when (historyDetails.module) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            else -> -1
        }
    }

    /**
     * Holds the welcome layout unchanged; nothing is bound into it, and it gets no click listener.
     */
    class WelcomeViewHolder constructor(view: View) : RecyclerView.ViewHolder(view)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var txtExpenseType: TextView
        internal var txtExpenseDate: TextView
        internal var txtAmountValue: TextView
        internal var txtTitle: TextView
        internal var imageViewExpenseType: ImageView

        init {
            txtExpenseType = itemView.findViewById(R.id.txtExpenseType)
            txtExpenseDate = itemView.findViewById(R.id.txtExpenseDate)
            txtAmountValue = itemView.findViewById(R.id.txtAmountValue)
            txtTitle = itemView.findViewById(R.id.textViewTitle)
            imageViewExpenseType = itemView.findViewById(R.id.imageViewExpenseType)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            5 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_welcome_expense, parent, false)
                WelcomeViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_expense_detail_new_view, parent, false)
                ViewHolder(view)
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val historyDetails = dataSet[position]
        // The welcome item has no bound content
        if (historyDetails.module != 5) {
            // The cast holds because only module 5 produces the welcome view type, and that module
            // skips this branch.
            holder as ViewHolder
            holder.txtExpenseType.text = historyDetails.type
            // Set the expense date
            val dateTime =
                Utility.getParseDateHistoryFromDateTime(source_date_format = historyDetails.date)
            // The first parser is tried on the raw date. Only when it returns null is the same
            // string passed to the second parser.
            if (dateTime != null) {
                holder.txtExpenseDate.text = dateTime
            } else {
                holder.txtExpenseDate.text =
                    Utility.getParseDateHistory(source_date_format = historyDetails.date)
            }

            // Set the expense amount
            holder.txtAmountValue.text = historyDetails.amountValue

            // Set the click listener for the item view
            holder.itemView.setOnClickListener { listener.onItemClick(historyDetails) }

            // Only modules 2 and 4 set a title and icon; rows of other modules have them cleared.
            when (historyDetails.module) {
                2 -> {
                    holder.txtTitle.text = "Expense"
                    changeFilterIcon(
                        historyDetails.type,
                        holder.imageViewExpenseType,
                        holder.itemView.context
                    )
                }
                4 -> {
                    holder.txtTitle.text = "Refuelling"
                    holder.imageViewExpenseType.setImageResource(R.drawable.ic_fuel_fill)
                }
                else -> {
                    holder.txtTitle.text = ""
                    holder.imageViewExpenseType.setImageDrawable(null)
                }
            }
        }

    }

    fun changeFilterIcon(name: String?, view: ImageView, context: Context) {
        // The branches are the localized label strings, compared in order by equality, and the
        // first match picks the icon. A null or unmatched name gets ic_filter. For example, a type
        // equal to the label_toll text gives ic_toll_fill.
        val imageDrawable = when (name) {
            context.getString(R.string.label_refueling) -> R.drawable.icon_fuel_new
            context.getString(R.string.label_parking) -> R.drawable.ic_vehicle_192
            context.getString(R.string.label_toll) -> R.drawable.ic_toll_fill
            context.getString(R.string.label_car_wash) -> R.drawable.ic_carwash_fill
            context.getString(R.string.label_bike_wash) -> R.drawable.icon_bike_new
            context.getString(R.string.label_tyre_repair) -> R.drawable.ic_tyrerepair_fill
            context.getString(R.string.label_puc) -> R.drawable.ic_puc_fill
            context.getString(R.string.label_servicing) -> R.drawable.ic_servicing_fill
            context.getString(R.string.label_insurance) -> R.drawable.ic_data_protection
            context.getString(R.string.label_other) -> R.drawable.ic_expenses_other_fill
            else -> R.drawable.ic_filter
        }
        view.setImageResource(imageDrawable)
    }

    fun clearItems() {
        // Empties the same list that addItems appends to, without notifying the view.
        dataSet.clear()
    }

    interface Listener {
        /**
         * Called only from detail rows, with the entry bound to the tapped row.
         */
        fun onItemClick(historyDetails: HistoryDetails)
    }


}
