/*
 * Binds a list of Alert records to rows, choosing each row's background, icon and tint from its
 * alertType and filling in the registration number, formatted time and message. Selection is kept
 * as a SparseBooleanArray keyed by list position. Each method that changes the list or the
 * selection rewrites those keys and notifies the adapter, so row highlighting stays aligned with
 * the data. Taps and long presses go to the caller's two callbacks with the alert and its
 * position, and the caller decides when to toggle, select all, clear or remove.
 */
package com.selvivan.calvenex.ui.homeScreen

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Alert
import com.selvivan.calvenex.ui.utility.Utility

class AlertsRecyclerViewAdapter(context: Context
                                , alerts: ArrayList<Alert>
                                , val clickListener: ((notification: Alert, position: Int) -> Unit)
                                , val longPressListener: ((notification: Alert, position: Int) -> Unit)
): RecyclerView.Adapter<AlertsRecyclerViewAdapter.ViewHolder>() {

    var context = context
    /**
     * The constructor's list is held as given, so addNewAlert and removeSelectedItems change the
     * caller's list until setAlerts replaces it with a copy.
     */
    var alerts = alerts

    // True when every alert in the list is selected.
    var isAllSelected = false

    var id: Long? = null

    /**
     * Holds only true entries keyed by list position, since toggling deletes a key rather than
     * storing false, so its size is the selected count.
     */
    private var selectedItems = SparseBooleanArray()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setData(alert: Alert)
        {
            itemView.findViewById<TextView>(R.id.textViewRegNo).text = alert.vehicleRegNo
            itemView.findViewById<TextView>(R.id.notificationTime).text =
                Utility.getTimeInBritishFormat(alert.timeStamp)?.replace("AM", "am")?.replace("PM", "pm")
            itemView.findViewById<TextView>(R.id.textViewNotificationMsg).text = alert.alertMsg
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_alert_notification_view, parent, false)

        return ViewHolder(v)
    }

    override fun getItemCount(): Int {

        return alerts.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val dataObject = alerts[position]
        // Types 1 to 3 get the error style, 4 and 5 the reminder style and 6 the general alert
        // style; any other type sets nothing, so the recycled row keeps its previous look.
        when (dataObject.alertType) {
            1 -> {
                holder.itemView.findViewById<ConstraintLayout>(R.id.alert_notification_view).setBackgroundResource(R.drawable.background_alert_notification)
                holder.itemView.findViewById<ImageView>(R.id.imgageViewAlerts).setImageResource(R.drawable.ic_error_128)
                holder.itemView.findViewById<ImageView>(R.id.imgageViewAlerts).setImageTintList(ContextCompat.getColorStateList(context,R.color.tyre_reading_alert_color))
            }
            2 -> {
                holder.itemView.findViewById<ConstraintLayout>(R.id.alert_notification_view).setBackgroundResource(R.drawable.background_alert_notification)
                holder.itemView.findViewById<ImageView>(R.id.imgageViewAlerts).setImageResource(R.drawable.ic_error_128)
                holder.itemView.findViewById<ImageView>(R.id.imgageViewAlerts).imageTintList = ContextCompat.getColorStateList(context,R.color.tyre_reading_alert_color)
            }
            3 -> {
                holder.itemView.findViewById<ConstraintLayout>(R.id.alert_notification_view).setBackgroundResource(R.drawable.background_alert_notification)
                holder.itemView.findViewById<ImageView>(R.id.imgageViewAlerts).setImageResource(R.drawable.ic_error_128)
                holder.itemView.findViewById<ImageView>(R.id.imgageViewAlerts).imageTintList = ContextCompat.getColorStateList(context,R.color.tyre_reading_alert_color)
            }
            4 -> {
                holder.itemView.findViewById<ConstraintLayout>(R.id.alert_notification_view).setBackgroundResource(R.drawable.notification_reminder)
                holder.itemView.findViewById<ImageView>(R.id.imgageViewAlerts).setImageResource(R.drawable.ic_reminder_icon)
                holder.itemView.findViewById<ImageView>(R.id.imgageViewAlerts).imageTintList = ContextCompat.getColorStateList(context,R.color.black)
            }
            5 -> {
                holder.itemView.findViewById<ConstraintLayout>(R.id.alert_notification_view).setBackgroundResource(R.drawable.notification_reminder)
                holder.itemView.findViewById<ImageView>(R.id.imgageViewAlerts).setImageResource(R.drawable.ic_reminder_icon)
                holder.itemView.findViewById<ImageView>(R.id.imgageViewAlerts).imageTintList = ContextCompat.getColorStateList(context,R.color.black)
            }
            6 -> {
                holder.itemView.findViewById<ConstraintLayout>(R.id.alert_notification_view).setBackgroundResource(R.drawable.notification_background_view)
                holder.itemView.findViewById<ImageView>(R.id.imgageViewAlerts).setImageResource(R.drawable.ic_alerts)
                holder.itemView.findViewById<ImageView>(R.id.imgageViewAlerts).imageTintList = ContextCompat.getColorStateList(context,R.color.black)
            }
        }
        // Both listeners read the holder's current adapter position when tapped, so it stays
        // correct after rows are inserted or removed.
        val layout = holder.itemView.findViewById<FrameLayout>(R.id.topLayout)
        layout.tag = dataObject

        // Taps that arrive while the holder has no adapter position, for example during removal,
        // are ignored.
        layout.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) clickListener.invoke(dataObject, pos)
        }

        layout.setOnLongClickListener {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) longPressListener.invoke(dataObject, pos)
            // Returning true consumes the long press so a normal click does not follow it.
            true
        }

        /*handles the case when the user scrolls and recycler view re-uses the selected view
        * and wrongly displays a different data model as selected when the view has actually not
        * been selected*/
        layout.isActivated = selectedItems[position]

        val alert = alerts[position]

        // bind your view here
        holder.setData(alert)

        // toggle overlay image
        val overlayImage = holder.itemView.findViewById<FrameLayout>(R.id.transparentOverlay)
        // SparseBooleanArray returns false for missing keys, so unselected rows hide the overlay.
        overlayImage.visibility = if (selectedItems[position]) View.VISIBLE else View.GONE
    }

    /**
     * Inserts at position 0 and shifts existing selection keys down by one so they keep
     * pointing at their alerts.
     */
    fun addNewAlert(alert: Alert) {
        alerts.add(0, alert)
        // Example: selections {0, 2} become {1, 3} after the insert, matching the alerts that
        // moved down.
        val shifted = SparseBooleanArray()
        for (i in 0 until selectedItems.size()) {
            shifted.put(selectedItems.keyAt(i) + 1, true)
        }
        selectedItems = shifted
        notifyItemInserted(0)
    }

    fun clearSelections() {
        isAllSelected = false
        selectedItems.clear()
        // A full refresh is needed because any row may have been highlighted.
        notifyDataSetChanged()
    }

    fun getSelectedCount(): Int {
        return selectedItems.size()
    }

    fun getSelectedNotification(): List<Alert> {
        val items = ArrayList<Alert>()
        // keyAt walks keys in ascending order, so the result follows list order; each key must be
        // below alerts.size or the list lookup throws.
        for (i in 0 until selectedItems.size()) {
            val key = selectedItems.keyAt(i)
            items.add(alerts[key])
        }

        return items.toList()
    }

    fun removeSelectedItems() {
        val iterator = alerts.iterator()
        var index = -1
        var removed = 0
        // index counts original positions, which the selection keys use, while index minus removed
        // is the row's position after earlier removals. Example: five alerts with {1, 3} selected
        // notify removal at 1, then at 2.
        while (iterator.hasNext()) {
            iterator.next()
            index++
            if (selectedItems[index]) {
                iterator.remove()
                // Notifies with the row's current position, accounting for rows already removed.
                notifyItemRemoved(index - removed)
                // Asks rows from the removed position onward to rebind so their positions and
                // highlighting refresh.
                notifyItemRangeChanged(index - removed, alerts.size)
                removed++
            }
        }
        // Keys are dropped only after the loop, since the loop reads them by original index.
        selectedItems.clear()
        isAllSelected = false
    }

    fun selectAll() {
        // On an empty list this still sets the flag, with nothing selected.
        isAllSelected = true

        for (index in 0 until alerts.size) {
            selectedItems.put(index, true)
        }
        notifyDataSetChanged()
    }

    fun toggleSelection(pos: Int) {
        if (selectedItems[pos, false]) {
            selectedItems.delete(pos)
        } else {
            selectedItems.put(pos, true)
        }

        // Example: with three alerts, selecting 0, 1 and 2 sets the flag true; toggling 1 again
        // drops the size to 2 and sets it false.
        isAllSelected = selectedItems.size() == alerts.size

        // Only this row rebinds to update its overlay and activated state.
        notifyItemChanged(pos)
    }

    fun setAlerts(alerts: List<Alert>)
    {
        // Copies into a new list so later add and remove calls never change the caller's list;
        // existing selections are cleared since their positions no longer apply.
        this.alerts = ArrayList(alerts)
        selectedItems.clear()
        isAllSelected = false
        notifyDataSetChanged()
    }

}
