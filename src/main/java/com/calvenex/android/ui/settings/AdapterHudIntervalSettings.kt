/*
 * Shows one row per vehicle with its registration number, HUD interval and either a photo or a
 * tinted bike or car icon. onCreateViewHolder inflates the row layout, and onBindViewHolder passes
 * each vehicle and position to TaskViewHolder.bind. bind fills every view and wires a click that
 * reaches Listener.onItemClick only when shareStatus is not 2. vehicles must be non-null before
 * the RecyclerView asks for a count or binds a row.
 */
package com.calvenex.android.ui.settings

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.calvenex.android.R
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.ui.addvehicles.data.VehicleType

/**
 * The adapter keeps no copy of the list; every count and bind reads whatever vehicles currently
 * holds.
 */
class AdapterHudIntervalSettings(var vehicles: List<Vehicle>?, val listener: Listener) :
    RecyclerView.Adapter<AdapterHudIntervalSettings.TaskViewHolder>() {
    override fun getItemCount(): Int {
        // A null vehicles list throws NullPointerException here rather than producing an empty
        // list.
        return vehicles!!.size
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        holder.bind(vehicles!![position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {

        return TaskViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_hud_interval_new_view, parent, false)
        )
    }

    @Suppress("DEPRECATION")
    inner class TaskViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {

        /**
         * Every view is set on each call because holders are reused for other vehicles; the Unit?
         * result comes from the safe calls in the icon branch and carries no meaning.
         */
        fun bind(vehicle: Vehicle, position: Int): Unit? {
            // Vehicles with share status 2 are not clickable and shown greyed out
            itemView.findViewById<LinearLayout>(R.id.constraintView)
                .setOnClickListener {
                    // The check runs at click time against the vehicle captured at this bind, and
                    // position is the value passed to this bind.
                    if (vehicle.shareStatus != 2) {
                        listener.onItemClick(vehicle, position)
                    }
                }
            itemView.findViewById<TextView>(R.id.textViewVehicleRegNo).text =vehicle.registrationNo
            // The interval is shown as its plain toString text, with no unit or formatting.
            itemView.findViewById<TextView>(R.id.textViewHudIntervalTime).text =vehicle.hudInterval.toString()
            // Both branches set a background so a reused holder never keeps the previous row's
            // colour.
            if (vehicle.shareStatus != 2) {
                itemView.findViewById<RelativeLayout>(R.id.layoutAlertView)
                    .setBackgroundResource(R.color.bg_header_alert_view)
            } else {
                itemView.findViewById<RelativeLayout>(R.id.layoutAlertView)
                    .setBackgroundResource(R.color.lightGrey)
            }
            // For example, an empty vehicleImage still parses to a Uri here, but the check below
            // sends it to the icon branch.
            val imageUri =
                if (vehicle.vehicleImage == null) null else Uri.parse(vehicle.vehicleImage)
            // null or "" shows a type icon; any other string is loaded by Glide, which shows the
            // same icon while loading or on error.
            return if (vehicle.vehicleImage != null && vehicle.vehicleImage!!.isEmpty().not()) {
                // Any vehicleType other than the BIKE name, including null, is treated as a car.
                if (vehicle.vehicleType == VehicleType.BIKE.toString()) {
                    Glide.with(itemView.context).load(imageUri)
                        .placeholder(R.drawable.ic_bike_white)
                        .error(R.drawable.ic_bike_white)
                        .into(itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage))
                } else {
                    Glide.with(itemView.context).load(imageUri)
                        .placeholder(R.drawable.ic_car_model_white)
                        .error(R.drawable.ic_car_model_white)
                        .into(itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage))
                }
                // FIT_XY stretches the photo to fill the view without keeping its aspect ratio.
                itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage)?.imageTintList = null
                itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage)?.scaleType =
                    ImageView.ScaleType.FIT_XY
                Unit
            } else {
                // Clearing cancels any Glide request still pending for this view, so an earlier
                // row's photo cannot land over the icon set below.
                Glide.with(itemView.context)
                    .clear(itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage))
                // Tint is set here and cleared in the photo branch when a holder is reused for a
                // photo row.
                itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage).imageTintList =
                    ContextCompat.getColorStateList(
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

    /**
     * Implemented by the adapter's owner; it is called only for rows whose shareStatus is not 2.
     */
    interface Listener {
        fun onItemClick(vehicle: Vehicle, position: Int)
    }
}
