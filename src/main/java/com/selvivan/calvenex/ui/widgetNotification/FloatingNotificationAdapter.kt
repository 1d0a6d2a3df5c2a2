/*
 * Binds the vehicle list to grid cells, each showing a registration number, a photo or type icon,
 * and a selection mark. getView reuses recycled cells and resets every part it changes. A tap on a
 * cell is passed to the Listener, which FloatingNotificationActivity implements to save the choice
 * and rebuild the grid.
 */
package com.selvivan.calvenex.ui.widgetNotification

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType

class FloatingNotificationAdapter(
    private val context: Context,
    foodsList: ArrayList<Vehicle>,
    listener: Listener
) :
    BaseAdapter() {

    /**
     * The caller's list is held by reference rather than copied, so changes to it show after
     * notifyDataSetChanged.
     */
    var vehicleList: ArrayList<Vehicle> = foodsList
    var listener: Listener? = listener

    override fun getCount(): Int {
        return vehicleList.size

    }

    override fun getItem(position: Int): Any {
        return vehicleList[position]

    }

    override fun getItemId(position: Int): Long {
        // Positions double as ids, so ids are not stable when the list changes.
        return position.toLong()

    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val vehicleItem = vehicleList[position]
        val view: View? = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.item_floating_notifiaction_view, parent, false)
        val itemViewModel1 = vehicleList[position]

        view?.let {
            val tvRegistrationNumber = it.findViewById<TextView>(R.id.tvVehicleName)
            tvRegistrationNumber?.apply {
                text = itemViewModel1.registrationNo
            }
            it.setOnClickListener {
                listener?.onItemClick(
                    itemViewModel1
                )
            }
        }

        val photoUriStr = vehicleItem.vehicleImage
        val photoUri =
            if (photoUriStr != null) Uri.parse(photoUriStr) else null
        val vehicleImageView = view?.findViewById<ImageView>(R.id.imageViewVehicleType)
        // The first time a cell's image view is bound, its layout scale type is stored in a tag
        // under the view's own id. The icon branch can then restore it after a recycled cell was
        // set to FIT_XY for a photo.
        if (vehicleImageView != null && vehicleImageView.getTag(R.id.imageViewVehicleType) == null) {
            vehicleImageView.setTag(R.id.imageViewVehicleType, vehicleImageView.scaleType)
        }
        // Vehicles without a photo get a tinted bike or car icon. Any pending Glide load is
        // cleared first, so a late photo for an earlier row cannot land in this recycled cell.
        if (view == null || (vehicleItem.vehicleImage.isNullOrEmpty())) {
            vehicleImageView?.let { imageView ->
                Glide.with(context).clear(imageView)
                (imageView.getTag(R.id.imageViewVehicleType) as? ImageView.ScaleType)?.let {
                    imageView.scaleType = it
                }
            }
            view?.findViewById<ImageView>(R.id.imageViewVehicleType)?.imageTintList =
                ContextCompat.getColorStateList(context, R.color.transparent_white_image)
            if (vehicleItem.vehicleType == VehicleType.BIKE.toString()) {
                view?.findViewById<ImageView>(R.id.imageViewVehicleType)
                    ?.setImageResource(R.drawable.ic_bike_white)
            } else {
                view?.findViewById<ImageView>(R.id.imageViewVehicleType)
                    ?.setImageResource(R.drawable.ic_car_model_white)
            }
        } else {
            // Photos are shown untinted and stretched with FIT_XY, with the type icon used as the
            // placeholder and on load error.
            view.findViewById<ImageView>(R.id.imageViewVehicleType)?.imageTintList = null
            if (vehicleItem.vehicleType == VehicleType.BIKE.toString()) {
                Glide.with(context).load(photoUri)
                    .placeholder(R.drawable.ic_bike_white)
                    .error(R.drawable.ic_bike_white)
                    .into(view.findViewById<ImageView>(R.id.imageViewVehicleType))
            } else {
                Glide.with(context).load(photoUri)
                    .placeholder(R.drawable.ic_car_model_white)
                    .error(R.drawable.ic_car_model_white)
                    .into(view.findViewById<ImageView>(R.id.imageViewVehicleType))
            }
            view.findViewById<ImageView>(R.id.imageViewVehicleType)?.scaleType =
                ImageView.ScaleType.FIT_XY
        }
        // The mark follows isWidgetNotificationSelected and is set on every bind, so recycled
        // cells do not keep an old mark.
        if (!itemViewModel1.isWidgetNotificationSelected) {
            view?.findViewById<ImageView>(R.id.imageViewSelectVehicle)?.setImageResource(R.drawable.circle_background_transparent)
        } else {
            view?.findViewById<ImageView>(R.id.imageViewSelectVehicle)
                ?.setImageResource(R.drawable.icon_select)
        }
        return view!!
    }


    interface Listener {
        fun onItemClick(vehicle: Vehicle)
    }
}
