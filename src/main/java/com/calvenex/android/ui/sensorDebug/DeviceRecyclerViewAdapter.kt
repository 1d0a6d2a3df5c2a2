/*
 * Shows string rows as a flat RecyclerView grid, one cell per column, under a header row built by
 * rearranging the constructor's array. addDevices replaces the full row list and rebuilds the
 * displayed list, reapplying the last filter text when filtering is enabled and moving rows that
 * isReed accepts ahead of the rest. getFilter narrows the same full list by matching column 1 with
 * colons removed and publishes it as the displayed list. isFiltering blocks addDevices from the
 * start of a filter run until its results are published, and a cell click reports the cell's text
 * to the registered listener.
 */
package com.calvenex.android.ui.sensorDebug

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calvenex.android.R
import com.calvenex.android.databinding.FragmentTreeldeviceBinding

import java.util.ArrayList
import java.util.Collections
import java.util.Locale

import timber.log.Timber

class DeviceRecyclerViewAdapter(private val header: Array<String>, private val context: Context) :
    RecyclerView.Adapter<DeviceRecyclerViewAdapter.ViewHolder>(), Filterable {
    /**
     * Column order shown on screen: header[4] becomes the third cell and entries 2 and 3 move one
     * place right. The header needs at least eight entries or construction throws.
     */
    val customHeader = arrayOf<String>(
        header.get(0),
        header.get(1),
        header.get(4),
        header.get(2),
        header.get(3),
        header.get(5),
        header.get(6),
        header.get(7)
    )

    /**
     * Every row received, with customHeader always at index 0; performFiltering reads from it and
     * addDevices replaces it.
     */
    private var mDevicesList = ArrayList<Array<String>>()
    /**
     * Rows actually displayed, header first; with no filter applied it is the same object as
     * mDevicesList, so sorting it reorders both.
     */
    private var mFilteredDevicesList = ArrayList<Array<String>>()
    /**
     * Displayed row count including the header, read through rowsCount; starts at 1 for the header
     * alone.
     */
    private var rowSize = 1
    private var onClickListener: OnViewClickListner? = null

    private var mFilterListener: OnFilterAppliedListener? = null
    /**
     * Last filter text, lowercased with colons removed; null once setFilterStatus(false) runs.
     */
    private var filterString: String? = null

    init {
        mDevicesList.add(customHeader)
        mFilteredDevicesList.add(customHeader)
    }


    /**
     * Ignored while a filter run is between performFiltering and publishResults, so its results
     * are not overwritten. The filtered branch relies on filterString from an earlier filter run.
     */
    fun addDevices(devices: List<Array<String>>) {
        if (isFiltering) {
            return
        }
        val tempList = ArrayList<Array<String>>()
        tempList.add(0, customHeader)
        tempList.addAll(devices)
        mFilteredDevicesList.clear()
        mDevicesList = tempList
        if (!filterEnabled) {
            mFilteredDevicesList = tempList
        } else {
            // The cleared list is refilled with the header plus matching rows, e.g. filter text
            // "aa:bb" keeps a row whose column 1 is "AA:BB:CC".
            mFilteredDevicesList.add(0, customHeader)
            val filterList = ArrayList<Array<String>>()
            for (item in devices) {
                // Matches as performFiltering does: colons are dropped from column 1 and from
                // filterString, which is stored lowercased.
                if (item[1].replace(":", "").lowercase(Locale.getDefault()).contains(filterString!!)) {
                    filterList.add(item)
                }
            }
            for (item in filterList) {
                mFilteredDevicesList.add(item)
            }
        }
        // Collections.sort is stable, so isReed rows and the other rows each keep their incoming
        // order.
        Collections.sort(mFilteredDevicesList, SORTING_COMPARATOR)
        notifyDataSetChanged()
        rowSize = mFilteredDevicesList.size
    }

    // Reed rows sort ahead of the others; the header row compares equal to every row.
    private val SORTING_COMPARATOR: (Array<String>, Array<String>) -> Int = { lhs, rhs ->
        var result = 0
        if (lhs.get(0) != "Sr No." && rhs.get(0) != "Sr No.") {
            // Only a mixed pair is ordered: two isReed rows, or two other rows, compare equal.
            if (isReed(lhs) xor isReed(rhs)) {
                result = if (isReed(lhs)) -1 else 1
            }
        }
        result
    }

    /**
     * Set only through setFilterStatus; decides whether addDevices reapplies filterString.
     */
    private var filterEnabled = false
    /**
     * True from the start of performFiltering, which Android's Filter runs on a worker thread,
     * until publishResults runs on the main thread.
     */
    private var isFiltering = false
    override fun getFilter(): Filter {
        return object : Filter() {
            public override fun performFiltering(charSequence: CharSequence): FilterResults {
                isFiltering = true
                filterString = charSequence.toString().replace(":", "").lowercase(Locale.getDefault())
                // An empty filter returns mDevicesList itself, header included, so the full list
                // is displayed again.
                val filtered: MutableList<Array<String>> = if (filterString!!.isEmpty()) {
                    mDevicesList
                } else {
                    val index = ArrayList<Array<String>>()
                    val integerList = ArrayList<Int>()
                    // Starts at 1 so the header is never tested; matches keep mDevicesList's order
                    // and are not re-sorted here.
                    for (i in 1 until mDevicesList.size) {
                        if (mDevicesList.get(i)
                                .get(1).replace(":", "").lowercase(Locale.getDefault())
                                .contains(filterString!!)
                        ) {
                            integerList.add(i)
                        }
                    }
                    for (j in integerList) {
                        index.add(mDevicesList.get(j))
                    }
                    index.add(0, customHeader)
                    index
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            public override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                if (filterResults.values != null) {
                    // The cast holds because performFiltering always returns an ArrayList.
                    mFilteredDevicesList = filterResults.values as ArrayList<Array<String>>
                    rowSize = mFilteredDevicesList.size
                    notifyDataSetChanged()
                    if (mFilterListener != null) {
                        mFilterListener!!.onFilterApplied()
                    }
                    isFiltering = false
                }
            }
        }
    }


    /**
     * One item per cell: rows times the header's column count, e.g. a header plus three devices
     * gives 4 × 8 = 32 cells.
     */
    override fun getItemCount(): Int = when {
        (mFilteredDevicesList.size == 0) -> 0
        else -> mFilteredDevicesList.size * mFilteredDevicesList.get(0).size
    }

    /**
     * Stores the click listener that every ViewHolder.bind call attaches.
     */
    fun getOnItemClickListner(listener: OnViewClickListner) {
        onClickListener = listener
    }

    /**
     * Uses the header's width, e.g. position 19 with 8 columns gives row 2, column 3.
     */
    private fun getRowAndColumnPosition(position: Int): IntArray {
        return intArrayOf(
            position / mFilteredDevicesList[0].size,
            position % mFilteredDevicesList[0].size
        )
    }

    val rowsCount: Int
        get() = rowSize


    /**
     * Reads the event flags from column 8, which must be exactly 8 characters, and the tag status
     * from column 9: the two columns a row carries after the eight it shows. A shorter row is
     * caught here and returns false.
     */
    private fun isReed(Row: Array<String>): Boolean {
        try {
            val value_str: String = Row.get(8)
            if (value_str.length != 8) return false
            // "10000000" counts only when column 9 is "2", while "01000000" or "00010000" counts
            // whatever column 9 holds.
            if (value_str.get(0) == '1' && "2" == Row.get(9)) return true
            return if (value_str.get(1) == '1' || value_str.get(3) == '1') true else false

        } catch (ex: Exception) {
            return false
        }
    }

    /**
     * Disabling clears filterString, so the next addDevices shows every row; enabling does not set
     * any filter text.
     */
    fun setFilterStatus(filterEnabled: Boolean) {
        this.filterEnabled = filterEnabled
        if (!filterEnabled) {
            filterString = null
        }
    }

    inner class ViewHolder(val binding: FragmentTreeldeviceBinding) : RecyclerView.ViewHolder(
        binding.rootView
    ) {


        val mContentView: TextView
        var mItem: String? = null

        init {
            mContentView = binding.content as TextView
        }

        /**
         * Replaces the click listener on every bind, so a recycled view reports the text of the
         * cell it now shows.
         */
        fun bind(data: CharSequence) {
            itemView.setOnClickListener(View.OnClickListener { view ->
                onClickListener?.onItemClick(data)
            })
        }

        override fun toString(): String {
            return super.toString() + " '" + mContentView.text + "'"
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val rowAndColumnPosition =
                getRowAndColumnPosition(position)
            // Row 0 is the header and is drawn bold; other rows reset to normal because views are
            // recycled.
            if (rowAndColumnPosition[0] == 0) {
                holder.binding.content.setTypeface(null, Typeface.BOLD)
            } else {
                holder.binding.content.setTypeface(null, Typeface.NORMAL)
            }
            // Column 0 of a device row shows its 1-based position in the displayed list instead of
            // its stored value, e.g. the third device row shows "3".
            if (rowAndColumnPosition[0] != 0 && rowAndColumnPosition[1] == 0) {
                holder.mItem = "" + rowAndColumnPosition[0]
                val currentRow = mFilteredDevicesList.get(rowAndColumnPosition[0])
                // The header is never green, since it has no column 8 and isReed returns false for
                // it.
                if (isReed(currentRow)) {
                    holder.binding.content.background =
                        ContextCompat.getDrawable(
                            holder.mContentView.context,
                            R.drawable.rectangular_table_border_green
                        )
                } else {
                    holder.binding.content.background = ContextCompat.getDrawable(
                        holder.mContentView.context,
                        R.drawable.rectangular_table_border
                    )
                }
            } else {
                // Header cells and the other device columns show the stored string at that row and
                // column.
                holder.mItem = mFilteredDevicesList[rowAndColumnPosition[0]][rowAndColumnPosition[1]]
                val currentRow = mFilteredDevicesList.get(rowAndColumnPosition[0])
                if (isReed(currentRow)) {
                    holder.binding.content.background =
                        ContextCompat.getDrawable(
                            holder.mContentView.context,
                            R.drawable.rectangular_table_border_green
                        )
                } else {
                    holder.binding.content.background = ContextCompat.getDrawable(
                        holder.mContentView.context,
                        R.drawable.rectangular_table_border
                    )
                }
            }
            holder.binding.content.text = holder.mItem
            holder.bind(holder.binding.content.getText())
        } catch (ex: Exception) {
            Timber.d(ex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            FragmentTreeldeviceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )

        )
    }

    /**
     * Receives the displayed text of the clicked cell.
     */
    interface OnViewClickListner {
        fun onItemClick(data: CharSequence)
    }

    /**
     * Called after each published filter result, once the displayed list is swapped and notified.
     */
    interface OnFilterAppliedListener {
        fun onFilterApplied()
    }

    fun setOnFilterAppliedListener(listener: OnFilterAppliedListener) {
        mFilterListener = listener
    }
}
