/*
 * Shows each tag configuration as one page with a tyre-position label, a pressure-unit label and a
 * pressure value whose colour reflects the tag's limits. onCreateViewHolder inflates the page
 * layout, and the holder finds its three TextViews once. onBindViewHolder then passes the
 * configuration at that position to setTagData, which fills the holder. Labels and colours use the
 * vehicle type, the unit string and the context given to the constructor.
 */
package com.calvenex.smartTyre.ui.addvehicles

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType
import com.selvivan.calvenex.ui.utility.Constants
import com.selvivan.calvenex.ui.utility.Utility
import com.calvenex.android.R

/**
 * vehicle is nullable, but setTagData dereferences it with !! for TYRE_1A and TYRE_2A, so it must
 * be non-null whenever those positions are in the list.
 */
class WidgetNotificationAdapter(
    private val tagConfiguration: List<TagConfiguration>,
    private val viewPager2: ViewPager2,
    private val vehicle: Vehicle?,
    private val pressureUnit: String,
    private val context: Context
) : RecyclerView.Adapter<WidgetNotificationAdapter.SliderViewHolder>() {
    /**
     * Holds the three TextViews of one page; they are looked up in init so each bind only sets
     * text and colour.
     */
    inner class SliderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val txtPressureValue: TextView
        private val txtPositionName: TextView
        private val txtPressureUnit: TextView

        @RequiresApi(api = Build.VERSION_CODES.M)
        fun setTagData(tagConfiguration: TagConfiguration) {
            // "Front Left" is the fallback: it stays for TYRE_1A on a non-bike and for any
            // position string that matches none of the branches.
            var tyre = "Front Left"
            if (tagConfiguration.tyrePosition == TyrePosition.TYRE_1A.toString()) {
                // On a bike, TYRE_1A is labelled "Front" instead.
                if(vehicle!!.vehicleType == VehicleType.BIKE.toString()) {
                    tyre = "Front"
                }
            } else if (tagConfiguration.tyrePosition == TyrePosition.TYRE_1B.toString()) {
                tyre = "Front Right"
            } else if (tagConfiguration.tyrePosition == TyrePosition.TYRE_2A.toString()) {
                // TYRE_2A is "Rear" on a bike and "Rear Left" otherwise.
                tyre = if (vehicle!!.vehicleType == VehicleType.BIKE.toString()) {
                    "Rear"
                } else {
                    "Rear Left"
                }
            } else if (tagConfiguration.tyrePosition == TyrePosition.TYRE_2B.toString()) {
                tyre = "Rear Right"
            } else if (tagConfiguration.tyrePosition == TyrePosition.TYRE_3A.toString()) {
                tyre = "Stepney"
            }
            txtPositionName.text = tyre
            // The unit label depends only on pressureUnit, so every page shows the same unit.
            txtPressureUnit.text = Utility.getUnitLabel(pressureUnit)
            val tpms = tagConfiguration.tireReading
            // With no reading, the text shows "--" and the colour returns to the default, so a
            // recycled holder does not keep the previous tag's pressure and colour.
            if (tpms != null) {
                // An out-of-range reading shows "--", but the colour below is still chosen from
                // the raw currentPressure.
                txtPressureValue.text = if (tpms.currentPressure == Constants.OVR_RANGE) "--"
                    else Utility.getPressureValue(tpms.currentPressure, pressureUnit)

                val lowerLimit = tagConfiguration.lowPressure
                val upperLimit = tagConfiguration.highPressure
                val limit = tagConfiguration.recommendedPressure
                // Distance from the recommended pressure in either direction, e.g. recommended 32
                // with a reading of 29 gives 3.
                val diff = Math.abs(limit - tpms.currentPressure)

                // Branches are tried in order, so red limits win over amber. For example, with low
                // 28, high 40 and recommended 32, a reading of 27 is red, 36 (diff 4) is amber,
                // and 34 (diff 2) is dark grey.
                when {
                    // Comparisons with the limits are strict, so a reading equal to lowPressure or
                    // highPressure is not red.
                    tpms.currentPressure < lowerLimit -> {
                        txtPressureValue.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.red
                            )
                        )
                    }
                    tpms.currentPressure > upperLimit -> {
                        txtPressureValue.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.red
                            )
                        )
                    }
                    // The amber threshold is inclusive: a difference of exactly 4 is amber.
                    diff >= 4 -> {
                        txtPressureValue.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.amber
                            )
                        )
                    }
                    else -> {
                        txtPressureValue.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.darkGrey
                            )
                        )
                    }
                }
            } else {
                txtPressureValue.text = "--"
                txtPressureValue.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.darkGrey
                    )
                )
            }
        }

        init {
            txtPressureValue = itemView.findViewById(R.id.txtPressureValue)
            txtPositionName = itemView.findViewById(R.id.txtPositionName)
            txtPressureUnit = itemView.findViewById(R.id.txtPressureUnit)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        return SliderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_widget_notification,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
        holder.setTagData(tagConfiguration[position])
    }

    override fun getItemCount(): Int {
        // One page per configuration; an empty list shows no pages.
        return tagConfiguration.size
    }


}
