/*
 * Turns a list of HDBAlerts into rows of item_hdb_new_view for a RecyclerView. onCreateViewHolder
 * inflates a row, and onBindViewHolder passes the alert at that position to TaskViewHolder.bind,
 * which fills in the local time text, the status text and a status icon. A tap on a row's arrow
 * image goes back through Listener with the alert and its position, so the owning screen decides
 * what a tap does. The list is set once at construction, so new data means building a new adapter.
 */
package com.selvivan.calvenex.ui.treelobd.hdbDetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.repository.remote.model.HDBAlerts
import com.selvivan.calvenex.ui.utility.Utility

/**
 * hdbAlerts must be non-null whenever RecyclerView asks for the count or a row, because
 * getItemCount and onBindViewHolder both dereference it with !!. An empty list shows no rows.
 */
class AdapterHDBDetailsFragment(private var hdbAlerts: List<HDBAlerts>?, private val listener: Listener) :
    RecyclerView.Adapter<AdapterHDBDetailsFragment.TaskViewHolder>() {

    /**
     * Callback to the host screen. It fires only from the arrow image's click, not from a tap
     * elsewhere on the row.
     */
    interface Listener {
        fun onItemClick(hdbAlerts: HDBAlerts, position: Int)
    }

    inner class TaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(hdbAlerts: HDBAlerts, position: Int) {

            // deviceDateTime must be non-null. The row shows whatever Utility.convertUTCtoLocal
            // returns for it.
            itemView.findViewById<TextView>(R.id.txtAlertDateTime).text = Utility.convertUTCtoLocal((hdbAlerts.deviceDateTime!!))

            // With a null status, both the type text and the icon are left as they already are in
            // the row view.
            if (hdbAlerts.hdbBehaviourStatus != null){
                itemView.findViewById<TextView>(R.id.txtAlertType).text=hdbAlerts.hdbBehaviourStatus!!
                // Matching is exact and case-sensitive. Some labels share an icon: Harsh/Rough
                // Braking, Harsh/Rapid Acceleration, and Harsh Cornering/Harsh course. A label not
                // listed still sets the text but leaves the icon as it was. For example, "High
                // RPM" gets ic_hdb_high_rpm, while "high rpm" changes no icon.
                when (hdbAlerts.hdbBehaviourStatus!!) {
                    "Harsh Braking" -> {
                        itemView.findViewById<ImageView>(R.id.imageViewAlertType).setImageDrawable(
                            ContextCompat.getDrawable(itemView.context, R.drawable.ic_rough_braking)
                        )
                    }
                    "Rough Braking" -> {
                        itemView.findViewById<ImageView>(R.id.imageViewAlertType).setImageDrawable(
                            ContextCompat.getDrawable(itemView.context, R.drawable.ic_rough_braking)
                        )
                    }
                    "Fatigue driving" -> {
                        itemView.findViewById<ImageView>(R.id.imageViewAlertType).setImageDrawable(
                            ContextCompat.getDrawable(itemView.context, R.drawable.ic_fatigue_driving)
                        )
                    }
                    "Harsh Acceleration" -> {
                        itemView.findViewById<ImageView>(R.id.imageViewAlertType).setImageDrawable(
                            ContextCompat.getDrawable(itemView.context, R.drawable.ic_acceleration)
                        )
                    }
                    "Rapid Acceleration" -> {
                        itemView.findViewById<ImageView>(R.id.imageViewAlertType).setImageDrawable(
                            ContextCompat.getDrawable(itemView.context, R.drawable.ic_acceleration)
                        )
                    }
                    "Harsh Cornering" -> {
                        itemView.findViewById<ImageView>(R.id.imageViewAlertType).setImageDrawable(
                            ContextCompat.getDrawable(itemView.context, R.drawable.ic_harsh_course)
                        )
                    }
                    "Harsh course" -> {
                        itemView.findViewById<ImageView>(R.id.imageViewAlertType).setImageDrawable(
                            ContextCompat.getDrawable(itemView.context, R.drawable.ic_harsh_course)
                        )
                    }
                    "Rough terrain" -> {
                        itemView.findViewById<ImageView>(R.id.imageViewAlertType).setImageDrawable(
                            ContextCompat.getDrawable(itemView.context, R.drawable.ic_rough_terrain)
                        )
                    }
                    "Long idle" -> {
                        itemView.findViewById<ImageView>(R.id.imageViewAlertType).setImageDrawable(
                            ContextCompat.getDrawable(itemView.context, R.drawable.ic_long_idle)
                        )
                    }
                    "No warm up" -> {
                        itemView.findViewById<ImageView>(R.id.imageViewAlertType).setImageDrawable(
                            ContextCompat.getDrawable(itemView.context, R.drawable.ic_no_warmup)
                        )
                    }
                    "High RPM" -> {
                        itemView.findViewById<ImageView>(R.id.imageViewAlertType).setImageDrawable(
                            ContextCompat.getDrawable(itemView.context, R.drawable.ic_hdb_high_rpm)
                        )
                    }
                }
            }

            // A new listener is set on each bind and replaces the one from the row's previous
            // item, so the callback carries this bind's alert and position.
            itemView.findViewById<ImageView>(R.id.imageViewArrow).setOnClickListener {
                listener.onItemClick(hdbAlerts, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return hdbAlerts!!.size
    }

    override fun onBindViewHolder(viewHolder: TaskViewHolder, position: Int) {
        viewHolder.bind(hdbAlerts!![position], position)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
     * lets the row's layout params be built for it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): AdapterHDBDetailsFragment.TaskViewHolder {
        val cellForRow: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_hdb_new_view, parent, false)
        return TaskViewHolder(cellForRow)
    }
}
