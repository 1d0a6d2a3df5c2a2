/*
 * Lists vehicles for the over-speed screen, one row each with the registration number, the
 * over-speed value in km/h and a vehicle image. Rows whose shareStatus is 2 get a grey background
 * and ignore taps. Other rows use the alert colour and report taps through Listener. A vehicle
 * with an image address is loaded through Glide, with a bike or car icon as placeholder and
 * fallback. Otherwise the icon is shown tinted.
 */
package com.selvivan.calvenex.ui.overspeed

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType

class AdapterOverSpeed(
    var vehicles: List<Vehicle>?,
    private val listener: Listener, private val deviceType: String?
) :
    RecyclerView.Adapter<AdapterOverSpeed.TaskViewHolder>() {

    interface Listener {
        fun onItemClick(vehicle: Vehicle, position: Int)
    }

    /**
     * The list must be non-null while attached, since both the count and binding dereference it
     * with !!.
     */
    override fun getItemCount() = vehicles!!.size

    override fun onBindViewHolder(viewHolder: TaskViewHolder, position: Int) {

        viewHolder.bind(vehicles!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): TaskViewHolder {
        return TaskViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_over_speed_new_view,
                parent,
                false
            )
        )
    }


    inner class TaskViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {

        fun bind(vehicle: Vehicle, position: Int) {

            // The listener is set again on every bind, so the click uses the current row's vehicle
            // and position. When shareStatus is 2 the tap does nothing.
            itemView.findViewById<RelativeLayout>(R.id.constraintView).setOnClickListener {
                if (vehicle.shareStatus != 2) {
                    listener.onItemClick(vehicle, position)
                }
            }

            itemView.findViewById<TextView>(R.id.textViewVehicleRegNo).text =
                vehicle.registrationNo

            itemView.findViewById<TextView>(R.id.textViewAlertDetails).text =
                "${vehicle.overSpeed} km/h"

            // Both branches set a background, so a recycled row never keeps the previous vehicle's
            // colour.
            if (vehicle.shareStatus != 2) {
                itemView.findViewById<LinearLayout>(R.id.layoutAlertView)
                    .setBackgroundResource(R.color.bg_header_alert_view)
            } else {
                itemView.findViewById<LinearLayout>(R.id.layoutAlertView)
                    .setBackgroundResource(R.color.lightGrey)
            }

            // uri stays null when vehicleImage is null. An empty string still parses, but the
            // check below sends that case to the icon branch.
            val uri = vehicle.vehicleImage?.let { Uri.parse(vehicle.vehicleImage) }

            if (vehicle.vehicleImage != null && vehicle.vehicleImage!!.isNotEmpty()) {

                // Any vehicleType other than BIKE's string form, null included, falls to the car
                // icon.
                if (vehicle.vehicleType == VehicleType.BIKE.toString()) {

                    itemView.context.let {
                        Glide.with(it).load(uri).placeholder(
                            R.drawable.ic_bike_white
                        ).error(R.drawable.ic_bike_white).into(
                            itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage)
                        )
                    }

                } else {
                    itemView.context.let {
                        Glide.with(it).load(uri).placeholder(
                            R.drawable.ic_car_model_white
                        ).error(R.drawable.ic_car_model_white).into(
                            itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage)
                        )
                    }
                }

                // FIT_XY stretches the photo to fill the view, and clearing the tint keeps its own
                // colours. Both are set because the other branch tints the recycled view.
                itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage)?.scaleType =
                    ImageView.ScaleType.FIT_XY
                itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage)?.imageTintList =
                    null

            } else {
                itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage)
                    .imageTintList = ContextCompat.getColorStateList(
                    itemView.context,
                    R.color.transparent_white_image
                )


                if (vehicle.vehicleType == VehicleType.BIKE.toString()) {

                    itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage)
                        ?.setImageResource(R.drawable.ic_bike_white)
                } else {
                    itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage)
                        ?.setImageResource(R.drawable.ic_car_model_white)
                }
            }
        }
    }
}
