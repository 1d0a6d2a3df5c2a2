/*
 * Fills a ViewPager2 with one page per tag configuration. Each page shows a tyre position label,
 * that tyre's current pressure in the chosen unit, and a colour that flags the reading.
 * onBindViewHolder passes the configuration at the page's index to setTagData. setTagData works
 * out the label from the tyre position and the vehicle type, formats the pressure with Utility,
 * and picks red, amber or dark grey by comparing the raw pressure with the configuration's limits.
 */
package com.calvenex.android.ui.widgetNotification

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

import com.calvenex.android.R
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.Utility

import kotlin.math.abs

class WidgetNotificationAdapter(
    private val tagConfiguration: List<TagConfiguration>,
    private val viewPager2: ViewPager2,
    private val vehicle: Vehicle?,
    private val pressureUnit: String,
    private val context: Context
) : RecyclerView.Adapter<WidgetNotificationAdapter.SliderViewHolder>() {

    override fun getItemCount(): Int {
        return tagConfiguration.size
    }

    override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
        // Each page is bound from the configuration at the same index, so the page order follows
        // the list order.
        holder.setTagData(tagConfiguration[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
        return SliderViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_widget_notification, parent, false)
        )
    }


    inner class SliderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val txtPressureValue: TextView = itemView.findViewById(R.id.txtPressureValue)
        private val txtPositionName: TextView = itemView.findViewById(R.id.txtPositionName)
        private val txtPressureUnit: TextView = itemView.findViewById(R.id.txtPressureUnit)

        @RequiresApi(Build.VERSION_CODES.M)
        fun setTagData(tagConfiguration : TagConfiguration){
            // The vehicle must be non-null when a tag has position TYRE_1A or TYRE_2A, because its
            // type is read with !!. For a bike, only the front and rear labels change. Any
            // position that matches no case is labelled "Front Left".
            val text = when {
                tagConfiguration.tyrePosition == TyrePosition.TYRE_1A.position -> if (vehicle!!.vehicleType == VehicleType.BIKE.vehicleType) "Front" else "Front Left"
                tagConfiguration.tyrePosition == TyrePosition.TYRE_1B.position -> "Front Right"
                tagConfiguration.tyrePosition == TyrePosition.TYRE_2A.position -> if (vehicle!!.vehicleType == VehicleType.BIKE.vehicleType) "Rear" else "Rear Left"
                tagConfiguration.tyrePosition == TyrePosition.TYRE_2B.position -> "Rear Right"
                tagConfiguration.tyrePosition == TyrePosition.TYRE_3A.position -> "Stepney"
                else -> "Front Left"
            }
            txtPositionName.text = text
            txtPressureUnit.text = Utility.getUnitLabel(pressureUnit)

            // Without a reading, the value shows "--" in the default colour.
            if (tagConfiguration.tireReading != null) {
                val currentPressure =  tagConfiguration.tireReading!!.currentPressure
                // An OVR_RANGE reading is shown as "--", but its colour is still worked out from
                // that raw value below.
                txtPressureValue.text= if (currentPressure == Constants.OVR_RANGE) "--"
                else {
                    Utility.getPressureValue(currentPressure, pressureUnit)
                }
                val lowPressure = tagConfiguration.lowPressure
                val highPressure = tagConfiguration.highPressure
                // The deviation is taken in raw stored units, before any unit conversion, since
                // getPressureValue only affects the displayed text.
                val difference = abs(tagConfiguration.recommendedPressure - currentPressure)
                // The checks run in order: red below lowPressure or above highPressure first, then
                // amber for a deviation of 4 or more, and dark grey otherwise. For example, with
                // low 25, high 40 and recommended 32, a reading of 35 gives a difference of 3 and
                // shows dark grey, 28 gives 4 and shows amber, and 42 shows red.
                when {
                    currentPressure < lowPressure -> {
                        txtPressureValue.setTextColor(ContextCompat.getColor(context, R.color.red))
                    }
                    currentPressure > highPressure -> {
                        txtPressureValue.setTextColor(ContextCompat.getColor(context, R.color.red))
                    }
                    difference >= 4 -> {
                        txtPressureValue.setTextColor(ContextCompat.getColor(context, R.color.amber))
                    }
                    else -> {
                        txtPressureValue.setTextColor(ContextCompat.getColor(context, R.color.darkGrey))
                    }
                }
            } else {
                txtPressureValue.text = "--"
                // The colour is set again here because a reused holder may still have red or amber
                // from an earlier tag.
                txtPressureValue.setTextColor(ContextCompat.getColor(context, R.color.darkGrey))
            }
        }
    }
}
