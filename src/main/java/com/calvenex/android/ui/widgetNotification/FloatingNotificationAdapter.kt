/*
 * Supplies the rows of a vehicle list. Each row shows the vehicle's registration number, its photo
 * or a bike or car icon, and a marker for whether it is selected for the widget notification. A
 * tap on a row passes that vehicle to the Listener. getView reuses the view it is given by binding
 * to it, or inflates a new row, and then sets every part of the row. This way a recycled row keeps
 * nothing from the vehicle it showed before.
 */
package com.calvenex.android.ui.widgetNotification

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.calvenex.android.R
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.databinding.ItemFloatingNotifiactionViewBinding
import com.calvenex.android.ui.addvehicles.data.VehicleType

class FloatingNotificationAdapter(
    val context: Context, foodsList: ArrayList<Vehicle>,
    listener: Listener
) : BaseAdapter() {
    /**
     * This is reassigned at the start of every getView call, so it only ever refers to the row
     * currently being filled.
     */
    private lateinit var binding: ItemFloatingNotifiactionViewBinding
    /**
     * This holds the caller's list object itself, not a copy, and getCount, getItem and getView
     * all read it directly.
     */
    var vehicleList: ArrayList<Vehicle> = foodsList
    /**
     * It is nullable, so a tap does nothing once this is set to null.
     */
    var listener: Listener? = listener

    override fun getCount(): Int {
        return vehicleList.size
    }

    override fun getItem(position: Int): Any {
        return vehicleList[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so ids do not stay with a vehicle if the list is reordered.
        return position.toLong()
    }

    interface Listener {
        fun onItemClick(vehicle: Vehicle)
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        val vehicle = vehicleList[position]
        if (view == null) {
            // With no row to reuse, a new one is inflated without attaching it, because the list
            // adds it to parent itself.
            binding = ItemFloatingNotifiactionViewBinding.inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false
            )
        } else {
            binding = ItemFloatingNotifiactionViewBinding.bind(view)
        }
        binding.tvVehicleName.text = vehicle.registrationNo
        // The click listener is replaced on every bind, so a recycled row reports the vehicle it
        // shows now.
        binding.rootView.setOnClickListener {
            listener?.onItemClick(vehicle)
        }
        // The URI is null when vehicleImage is null, but Glide only receives it in the branch
        // below, where the string is non-empty.
        val imageUri = vehicle.vehicleImage?.let { Uri.parse(it) }
        if (!vehicle.vehicleImage.isNullOrEmpty()) {
            // Any vehicleType other than the bike value gets the car icon as its placeholder and
            // error image.
            if (vehicle.vehicleType == VehicleType.BIKE.vehicleType) {
                Glide.with(context).load(imageUri)
                    .placeholder(R.drawable.ic_bike_white)
                    .error(R.drawable.ic_bike_white)
                    .into(binding.imageViewVehicleType)
            } else {
                Glide.with(context).load(imageUri)
                    .placeholder(R.drawable.ic_car_model_white)
                    .error(R.drawable.ic_car_model_white)
                    .into(binding.imageViewVehicleType)
            }
            // A photo is stretched to fill the view and drawn without a tint, and the else branch
            // restores both settings.
            binding.imageViewVehicleType.scaleType = ImageView.ScaleType.FIT_XY
            binding.imageViewVehicleType.imageTintList = null
        } else {
            // A recycled row may still have a photo loading or stretched; both are undone first.
            Glide.with(context).clear(binding.imageViewVehicleType)
            binding.imageViewVehicleType.scaleType = ImageView.ScaleType.FIT_CENTER
            binding.imageViewVehicleType.imageTintList = ContextCompat.getColorStateList(
                context,
                R.color.transparent_white_image
            )
            if (vehicle.vehicleType == VehicleType.BIKE.vehicleType) {
                binding.imageViewVehicleType.setImageResource(R.drawable.ic_bike_white)

            } else {
                binding.imageViewVehicleType.setImageResource(R.drawable.ic_car_model_white)
            }
        }
        // The marker is set in both cases, so a recycled row never keeps the previous vehicle's
        // selection.
        if(!vehicle.isWidgetNotificationSelected){
            binding.imageViewSelectVehicle.setImageResource(R.drawable.circle_background_transparent)
        }else{
            binding.imageViewSelectVehicle.setImageResource(R.drawable.icon_select)
        }
        return binding.rootView
    }
}
