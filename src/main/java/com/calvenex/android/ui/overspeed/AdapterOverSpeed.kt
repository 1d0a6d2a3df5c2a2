/*
 * Binds a list of vehicles to over-speed alert rows showing the registration number, the
 * over-speed value in km/h and a vehicle picture. A tap on a row goes to the Listener with the
 * vehicle and its bind-time position. Vehicles whose shareStatus is 2 skip that callback and get a
 * light grey band instead of the alert colour. When vehicleImage is non-empty the picture is
 * loaded with Glide; otherwise a tinted bundled bike or car icon is set.
 */
package com.calvenex.android.ui.overspeed

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calvenex.android.R
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.databinding.ItemOverSpeedNewViewBinding
import com.calvenex.android.ui.addvehicles.data.VehicleType

/**
 * vehicles must be non-null before the RecyclerView asks for a count or binds a row, because both
 * read it through !!.
 */
class AdapterOverSpeed(
    var vehicles: List<Vehicle>?,
    private val listener: Listener,
    private val deviceType: String?
) : RecyclerView.Adapter<AdapterOverSpeed.TaskViewHolder>() {

    override fun getItemCount(): Int {
        return vehicles!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val binding: ItemOverSpeedNewViewBinding =
            ItemOverSpeedNewViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaskViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: TaskViewHolder, position: Int) {
        viewHolder.bind(vehicles!!.get(position), position)
    }

    inner class TaskViewHolder(val binding: ItemOverSpeedNewViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(vehicle: Vehicle, position: Int) {
            binding.apply {
                // The listener is replaced on every bind, so a recycled row reports only the
                // vehicle most recently bound to it.
                constraintView.setOnClickListener {
                    if (vehicle.shareStatus != 2) {
                        listener.onItemClick(vehicle, position)
                    }
                }
                textViewVehicleRegNo.text = vehicle.registrationNo

                textViewAlertDetails.text = vehicle.overSpeed.toString() + " km/h"

                if (vehicle.shareStatus != 2) {
                    layoutAlertView.setBackgroundResource(R.color.bg_header_alert_view)
                } else {
                    layoutAlertView.setBackgroundResource(R.color.lightGrey)
                }
                val type = vehicle.vehicleImage
                var img: Uri? = null
                // A null vehicleImage leaves img null. An empty string still parses, but the
                // length check below sends both cases to the icon fallback.
                if (type != null) {
                    img = Uri.parse(type)
                }

                if (type != null && type.length != 0) {
                    // Any vehicleType other than the BIKE value, null included, uses the car
                    // placeholder and error drawable.
                    if (vehicle.vehicleType == VehicleType.BIKE.vehicleType) {
                        Glide.with(binding.imageViewVehicleTypeImage.context)
                            .load(img)
                            .placeholder(R.drawable.ic_bike_white)
                            .error(R.drawable.ic_bike_white).into(imageViewVehicleTypeImage)
                    } else {
                        Glide.with(binding.imageViewVehicleTypeImage.context)
                            .load(img)
                            .placeholder(R.drawable.ic_car_model_white)
                            .error(R.drawable.ic_car_model_white)
                            .into(imageViewVehicleTypeImage)
                    }
                    binding.imageViewVehicleTypeImage.scaleType =
                        ImageView.ScaleType.FIT_XY
                    // Clearing the tint is needed because a recycled row may still carry the white
                    // tint set in the fallback branch.
                    imageViewVehicleTypeImage.imageTintList = null
                } else {
                    // Clearing cancels any Glide request still pending for this view, so a photo
                    // started for an earlier vehicle cannot overwrite the icon set below.
                    Glide.with(imageViewVehicleTypeImage.context).clear(imageViewVehicleTypeImage)
                    // Fallback path tints the bundled icon; the photo branch clears the tint. Views
                    // are recycled, so a row reused here keeps any earlier FIT_XY scale type.
                    imageViewVehicleTypeImage.imageTintList = ContextCompat.getColorStateList(
                        imageViewVehicleTypeImage.context,
                        R.color.transparent_white_image
                    )
                    if (vehicle.vehicleType == VehicleType.BIKE.vehicleType) {
                        binding.imageViewVehicleTypeImage.setImageResource(R.drawable.ic_bike_white)
                    } else {
                        binding.imageViewVehicleTypeImage.setImageResource(R.drawable.ic_car_model_white)
                    }
                }

            }
        }


    }

    interface Listener {
        fun onItemClick(project: Vehicle, position: Int)
    }
}
