/*
 * Binds a list of HDBAlerts to RecyclerView rows. Each row shows the device time converted from
 * UTC to local, the behaviour status text, and an icon chosen by the exact status string. The
 * adapter inflates an ItemHdbNewViewBinding for each holder, and onBindViewHolder hands the alert
 * at each position to TaskViewHolder.bind, which fills the views and routes arrow clicks to the
 * Listener. The alert list is a public var read by the count and bind callbacks, and it must be
 * non-null whenever the RecyclerView queries the adapter.
 */
package com.calvenex.android.ui.treelobd.hdbDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.R
import com.calvenex.android.data.repository.remote.model.HDBAlerts
import com.calvenex.android.databinding.ItemHdbNewViewBinding
import com.calvenex.android.ui.utility.Utility

/**
 * hdbAlerts is read on every count and bind call, so assigning a new list shows up on the next
 * layout. The adapter itself sends no change notification.
 */
class AdapterHDBDetailsFragment(
    var hdbAlerts: List<HDBAlerts>?,
    private val listener: Listener
) : RecyclerView.Adapter<AdapterHDBDetailsFragment.TaskViewHolder>() {


    override fun getItemCount(): Int {
        // The non-null assertion throws NullPointerException if the list is null when the
        // RecyclerView asks for the count, and an empty list gives zero rows.
        return hdbAlerts!!.size
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        // position indexes the same list that getItemCount measured, so the list must not shrink
        // between the count and the bind.
        holder.bind(hdbAlerts!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val inflatedView = ItemHdbNewViewBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        return TaskViewHolder(inflatedView)
    }

    inner class TaskViewHolder(val binding: ItemHdbNewViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(hdbAlerts: HDBAlerts, position: Int) {

            with(itemView) {
                // deviceDateTime must be non-null, because a null value throws before any view in
                // the row is set.
                binding.txtAlertDateTime.text = Utility.convertUTCtoLocal(hdbAlerts.deviceDateTime!!)

                // A null status clears both the alert text and the icon, so a reused holder does
                // not show the previous row's values for them.
                if (hdbAlerts.hdbBehaviourStatus != null) {
                    binding.txtAlertType.text = hdbAlerts.hdbBehaviourStatus!!

                    // Matching is exact and case-sensitive, so "Harsh Braking" matches but "harsh
                    // braking" does not. Several statuses share an icon: both braking strings use
                    // ic_rough_braking, both acceleration strings use ic_acceleration, and "Harsh
                    // Cornering" and "Harsh course" both use ic_harsh_course.
                    when (hdbAlerts.hdbBehaviourStatus) {
                        "Rough Braking" -> binding.imageViewAlertType.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_rough_braking
                            )
                        )
                        "Rapid Acceleration" -> binding.imageViewAlertType.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_acceleration
                            )
                        )
                        "Harsh Cornering" -> binding.imageViewAlertType.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_harsh_course
                            )
                        )

                        "Rough terrain" -> binding.imageViewAlertType.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_rough_terrain
                            )
                        )
                        "No warm up" -> binding.imageViewAlertType.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_no_warmup
                            )
                        )
                        "High RPM" -> binding.imageViewAlertType.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_hdb_high_rpm
                            )
                        )
                        "Fatigue driving" -> binding.imageViewAlertType.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_fatigue_driving
                            )
                        )
                        "Harsh Acceleration" -> binding.imageViewAlertType.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_acceleration
                            )
                        )
                        "Harsh Braking" -> binding.imageViewAlertType.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_rough_braking
                            )
                        )
                        "Harsh course" -> binding.imageViewAlertType.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_harsh_course
                            )
                        )
                        "Long idle" -> binding.imageViewAlertType.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_long_idle
                            )
                        )
                    }
                } else {
                    binding.txtAlertType.text = ""
                    binding.imageViewAlertType.setImageDrawable(null)
                }
                // Each bind sets a new click listener, which replaces the one from the holder's
                // previous row. A tap therefore reports the alert and position captured in this
                // bind.
                binding.imageViewArrow.setOnClickListener {
                    listener.onItemClick(hdbAlerts, position)
                }
            }
        }
    }

    /**
     * The adapter's owner implements this to receive the tapped alert and the position it was
     * bound at.
     */
    interface Listener {
        fun onItemClick(item: HDBAlerts, position: Int)
    }
}
