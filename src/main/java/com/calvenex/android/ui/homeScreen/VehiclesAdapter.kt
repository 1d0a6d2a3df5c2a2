/*
 * Feeds a RecyclerView with vehicle rows, each showing a registration number, a favourite marker
 * and either a loaded photo or a type icon. addAll replaces the backing list, which stays null
 * until then, so getItemCount reports zero in the meantime. Each bind stores the row's position in
 * the item view's tag. A single shared click listener reads that tag to find the vehicle, record
 * it as selected and pass it to the registered listener. The selected position picks the highlight
 * colour of the registration number, and setting selectedPosition or calling changeOrientation
 * rebinds every row.
 */
package com.calvenex.android.ui.homeScreen

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.calvenex.android.R
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.databinding.ItemViewVehiclesBinding
import com.calvenex.android.ui.addvehicles.data.VehicleType

class VehiclesAdapter(private val context: Context) : RecyclerView.Adapter<VehiclesAdapter.ViewHolder>() {
     /**
      * Null until addAll runs; getVehicleType, onBindViewHolder, the click listener and both
      * assign methods dereference it with !!, so they require addAll to have been called first.
      */
     private var vehicles: ArrayList<Vehicle>? = null
    var requestManager: RequestManager = Glide.with(context)
    /**
     * Index of the row whose registration number is drawn in the highlight colour; starts at the
     * first row.
     */
    private var selectedVehiclePosition = 0
    private var vehicleSelectionListener: OnVehicleClickListener? = null
    private var previousFavourtieVehiclePosition = 0
    /**
     * When false, every row hides its vehicle image view; changed through changeOrientation.
     */
    private var orientation = true
    /**
     * Setting this rebinds all rows, so both the old and the new selected row change colour.
     */
    var selectedPosition: Int
        get() = selectedVehiclePosition
        set(value) {
            selectedVehiclePosition = value
            notifyDataSetChanged()
        }

    fun getVehicle(position: Int): Vehicle? {
        return vehicles?.get(position)
    }

    /**
     * Falls back to "Car" when the stored type is null.
     */
    fun getVehicleType(position: Int): String {
        return vehicles!![position].vehicleType ?: "Car"
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter; this
     * method does not call notifyDataSetChanged itself.
     */
    fun addAll(vehicles: List<Vehicle>) {
        this.vehicles = ArrayList<Vehicle>(vehicles)
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun addOnVehicleSelectedListener(vehicleClickListener: OnVehicleClickListener) {
        vehicleSelectionListener = vehicleClickListener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val binding: ItemViewVehiclesBinding =
            ItemViewVehiclesBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        val viewHolder = ViewHolder(binding)
        // One listener instance serves all rows and tells them apart by the tag set at bind time.
        binding.rootView.setOnClickListener(onClickListener)
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val vehicle = vehicles!![position]
        if (vehicles!![position].isFavorite == true) {
            previousFavourtieVehiclePosition = position
        }
        viewHolder.bindData(vehicles!![position], context)
        // Decides whether the image view is shown at all, separately from what bindData loaded
        // into it.
        if (orientation) {
            viewHolder.binding.imageViewVehicleTypeImage.visibility = View.VISIBLE
        } else {
            viewHolder.binding.imageViewVehicleTypeImage.visibility = View.GONE
        }

        // Refreshed on every bind because recycled views move between positions and the shared
        // click listener relies on this tag.
        viewHolder.itemView.tag = position
        viewHolder.binding.imageViewFavourite.tag = position
        // With selectedVehiclePosition 2, row 2 gets button_background and every other row gets
        // text_color_dark, which also resets the colour of recycled views.
        viewHolder.binding.textViewVehicleRegNo.setTextColor(
            ContextCompat.getColor(context, if (position == selectedVehiclePosition) R.color.button_background else R.color.text_color_dark)
        )
    }

    override fun getItemCount(): Int {
        return vehicles?.size ?: 0
    }

    fun changeOrientation(orientationChanged: Boolean) {
        orientation = orientationChanged
        notifyDataSetChanged()
    }

    interface OnVehicleClickListener {
        fun onVehicleSelected(vehicle: Vehicle, position: Int, isObdConnected: Boolean, isTpmsConnected: Boolean)
    }

    // The item view's tag holds its adapter position, set in onBindViewHolder.
    private val onClickListener = View.OnClickListener { view ->
        val clickedPosition = view.tag as Int
        selectedVehiclePosition = clickedPosition
        // The listener always receives false for both connection flags from a click.
        if (vehicleSelectionListener != null) {
            vehicleSelectionListener!!.onVehicleSelected(vehicles!![clickedPosition], clickedPosition, false, false)
        }
    }

    /**
     * Selects the row and marks its vehicle as connected to the given device by changing the
     * Vehicle object held in the list.
     */
    fun assignOBD(position: Int, obdDeviceId: String, obdDeviceType: String) {
        selectedVehiclePosition = position
        vehicles!![position].connectedDeviceId = obdDeviceId
        vehicles!![position].connectedStatus = true
        vehicles!![position].deviceType = obdDeviceType
    }

    /**
     * Stores the product code on the vehicle at position, selects it and rebinds all rows to show
     * the new selection.
     */
    fun assignTPMS(position: Int, tpmsProductCode: String) {
        selectedVehiclePosition = position
        vehicles!![position].tpmsProductCode = tpmsProductCode
        notifyDataSetChanged()
    }

    class ViewHolder(binding: ItemViewVehiclesBinding) : RecyclerView.ViewHolder(binding.rootView) {
        val binding: ItemViewVehiclesBinding

        init {
            this.binding = binding
        }

        fun bindData(vehicle: Vehicle, context: Context) {
            binding.textViewVehicleRegNo.text = vehicle.registrationNo
            when (vehicle.isFavorite) {
                true -> {
                    binding.imageViewFavourite.visibility = View.VISIBLE
                }
                false -> {
                    binding.imageViewFavourite.visibility = View.INVISIBLE
                }
            }
            // An empty string still parses here, but the check below treats null and empty the
            // same and shows an icon instead.
            var uri: Uri? = null
            if (vehicle.vehicleImage != null) {
                uri = Uri.parse(vehicle.vehicleImage)
            }
            // A non-empty image string is loaded through Glide; otherwise a built-in icon chosen
            // by vehicle type is shown.
            when (!vehicle.vehicleImage.isNullOrEmpty()) {
                true -> {
                    // Bikes use the bike drawable as placeholder and error image and cache all
                    // variants on disk. Every other type uses the car drawable, crossfades in,
                    // skips the memory cache and lets Glide choose disk caching.
                    if (vehicle.vehicleType == VehicleType.BIKE.vehicleType) {
                        Glide.with(context).load(uri).placeholder(R.drawable.ic_bike_white).error(R.drawable.ic_bike_white).diskCacheStrategy(
                            DiskCacheStrategy.ALL).into(binding.imageViewVehicleTypeImage)
                    } else {
                        Glide
                            .with(context)
                            .load(uri)
                            .placeholder(R.drawable.ic_car_model_white)
                            .fallback(R.drawable.ic_car_model_white)
                            .error(R.drawable.ic_car_model_white)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(binding.imageViewVehicleTypeImage)
                    }
                    // Photos stretch to fill the view and have any icon tint removed.
                    binding.imageViewVehicleTypeImage.scaleType = ImageView.ScaleType.FIT_XY
                    binding.imageViewVehicleTypeImage.imageTintList = null
                }
                false -> {
                    // Icons keep their proportions with FIT_CENTER.
                    binding.imageViewVehicleTypeImage.scaleType = ImageView.ScaleType.FIT_CENTER
                    // This tint is set only for icons and cleared for photos, so a recycled view
                    // does not keep it when it later shows a photo.
                    binding.imageViewVehicleTypeImage.imageTintList =
                        ContextCompat.getColorStateList(context, R.color.transparent_white_image)
                    // Any type other than the bike value, including null, shows the car icon.
                    when (vehicle.vehicleType) {
                        VehicleType.BIKE.vehicleType -> {
                            binding.imageViewVehicleTypeImage.setImageResource(R.drawable.ic_bike_white)
                        }
                        else -> {
                            binding.imageViewVehicleTypeImage.setImageResource(R.drawable.ic_car_model_white)
                        }
                    }
                }
            }
        }
    }
}
