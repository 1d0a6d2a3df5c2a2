/*
 * Shows a list of alerts in a RecyclerView and keeps a multi-selection of them by position.
 * onBindViewHolder styles each row by its alertType, wires tap and long-press callbacks, and draws
 * the selected state; toggleSelection, selectAll and clearSelections change the selection, while
 * getSelectedNotification and removeSelectedItems act on it. Selection is keyed by list position,
 * so setAlerts clears the keys and addNewAlert shifts them to follow the list.
 */
package com.calvenex.android.ui.homeScreen

import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.R
import com.calvenex.android.data.database.model.Alert
import com.calvenex.android.databinding.LayoutAlertNotificationViewBinding
import com.calvenex.android.ui.utility.Utility

/**
 * clickListener and longPressListener receive the bound alert and its current adapter position.
 */
class AlertsRecyclerViewAdapter(
    var context: Context,
    var alerts: ArrayList<Alert>,
    private val clickListener: ((Alert, Int) -> Unit),
    private val longPressListener: ((Alert, Int) -> Unit)

) : RecyclerView.Adapter<AlertsRecyclerViewAdapter.ViewHolder>() {
    var id: Long? = null
    /**
     * Maps a list position to true for each selected row; unselected positions are absent rather
     * than stored as false, so size() is the selected count.
     */
    private var selectedItems = SparseBooleanArray()
    /**
     * Set true by selectAll, recomputed by toggleSelection as whether the selected count equals
     * the alert count, and reset by setAlerts and clearSelections.
     */
    var isAllSelected: Boolean = false
        private set

    inner class ViewHolder(
        val binding: LayoutAlertNotificationViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills the text fields; the time is formatted by Utility.getTimeInBritishFormat and its
         * AM/PM lowered, and a null result leaves the time text null.
         */
        fun setData(alert: Alert) {
            binding.layoutView.textViewRegNo.text = alert.vehicleRegNo

            binding.layoutView.notificationTime.text =
                Utility.getTimeInBritishFormat(alert.timeStamp)?.replace("AM", "am")
                    ?.replace("PM", "pm")

            binding.layoutView.textViewNotificationMsg.text = alert.alertMsg


        }
    }

    override fun getItemCount(): Int {
        return alerts.size
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutAlertNotificationViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = alerts[position]

        // Types 1 to 3 get the alert background with the error icon and tyre-reading tint, 4 and 5
        // the reminder look with a black tint, and 6 the notification look; any other type sets
        // nothing, so a recycled row keeps the style of its last bind.
        when (currentItem.alertType) {
            1 -> {
                holder.binding.layoutView.alertNotificationView.setBackgroundResource(R.drawable.background_alert_notification)
                holder.binding.layoutView.imgageViewAlerts.setImageResource(R.drawable.ic_error_128)
                holder.binding.layoutView.imgageViewAlerts.setImageTintList(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.tyre_reading_alert_color
                    )
                )
            }

            2 -> {
                holder.binding.layoutView.alertNotificationView.setBackgroundResource(R.drawable.background_alert_notification)
                holder.binding.layoutView.imgageViewAlerts.setImageResource(R.drawable.ic_error_128)
                holder.binding.layoutView.imgageViewAlerts.setImageTintList(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.tyre_reading_alert_color
                    )
                )
            }

            3 -> {
                holder.binding.layoutView.alertNotificationView.setBackgroundResource(R.drawable.background_alert_notification)
                holder.binding.layoutView.imgageViewAlerts.setImageResource(R.drawable.ic_error_128)
                holder.binding.layoutView.imgageViewAlerts.setImageTintList(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.tyre_reading_alert_color
                    )
                )
            }

            4 -> {
                holder.binding.layoutView.alertNotificationView.setBackgroundResource(R.drawable.notification_reminder)
                holder.binding.layoutView.imgageViewAlerts.setImageResource(R.drawable.ic_reminder_icon)
                holder.binding.layoutView.imgageViewAlerts.setImageTintList(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.black
                    )
                )
            }

            5 -> {
                holder.binding.layoutView.alertNotificationView.setBackgroundResource(R.drawable.notification_reminder)
                holder.binding.layoutView.imgageViewAlerts.setImageResource(R.drawable.ic_reminder_icon)
                holder.binding.layoutView.imgageViewAlerts.setImageTintList(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.black
                    )
                )
            }

            6 -> {
                holder.binding.layoutView.alertNotificationView.setBackgroundResource(R.drawable.notification_background_view)
                holder.binding.layoutView.imgageViewAlerts.setImageResource(R.drawable.ic_alerts)
                holder.binding.layoutView.imgageViewAlerts.setImageTintList(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.black
                    )
                )
            }
        }

        holder.binding.topLayout.apply {
            tag = currentItem
            // The position is read from the holder when tapped, so it stays current after inserts
            // or removals.
            setOnClickListener {
                holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { clickListener(currentItem, it) }
            }
            setOnLongClickListener {
                holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { longPressListener(currentItem, it) }
                // Returning true consumes the long press, so a plain click is not also fired.
                true
            }
            // The activated state and the overlay below both follow the selection at this
            // position, so notifyItemChanged after a toggle redraws them.
            isActivated = selectedItems.get(position, false)
        }


        holder.setData(alerts[position])

        holder.binding.transparentOverlay.visibility =
            if (selectedItems.get(position, false)) View.VISIBLE else View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAlerts(alerts: List<Alert>) {
        // Copies the list so later edits here do not change the caller's list; the selection is
        // cleared.
        this.alerts = ArrayList(alerts)
        selectedItems.clear()
        isAllSelected = false
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun toggleSelection(position: Int) {
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position)
        } else {
            selectedItems.put(position, true)
        }
        isAllSelected = selectedItems.size() == alerts.size
        notifyItemChanged(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearSelections() {
        // Resets the selection and rebinds every item so all overlays and activated states are
        // cleared.
        isAllSelected = false
        selectedItems.clear()
        notifyDataSetChanged()
    }

    val selectedCount: Int get() {
        return selectedItems.size()
    }


    /**
     * SparseBooleanArray keeps keys in ascending order, so the alerts come back in list order.
     */
    fun getSelectedNotification(): List<Alert> {
        val selectedNotification = mutableListOf<Alert>()
        for (i in 0 until selectedItems.size()) {
            val position = selectedItems.keyAt(i)
            selectedNotification.add(alerts[position])
        }
        return selectedNotification.toList()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeSelectedItems() {
        // Example: with positions 1 and 3 selected among five alerts, index 1 is removed and
        // notified as 1, then old index 3 is notified as 2.
        val iterator = alerts.iterator()
        // i counts positions in the list as it was before removal, matching the selection keys;
        // notifyItemRemoved gets the index shifted by the earlier removals.
        var i = -1
        var removed = 0
        while (iterator.hasNext()) {
            val item = iterator.next()
            i++
            if (selectedItems.get(i, false)) {
                iterator.remove()
                notifyItemRemoved(i - removed)
                notifyItemRangeChanged(i - removed, alerts.size)
                removed++
            }
        }
    }

     /**
      * Selection keys are shifted down by one here, so any existing selection stays on its alerts.
      */
     fun addNewAlert(alert: Alert) {
        alerts.add(0, alert)
        // Inserting at the front moves every existing alert down one position, so a selected key 2
        // becomes 3.
        val shifted = SparseBooleanArray()
        for (i in 0 until selectedItems.size()) {
            shifted.put(selectedItems.keyAt(i) + 1, true)
        }
        selectedItems = shifted
        notifyItemInserted(0)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectAll() {
        isAllSelected = true;
        for (i in alerts.indices) {
            selectedItems.put(i, true)
        }
        notifyDataSetChanged()
    }


}
