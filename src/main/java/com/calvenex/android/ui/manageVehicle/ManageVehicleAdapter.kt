/*
 * Binds vehicles to rows that show the registration number, a photo or a bike/car fallback icon,
 * and a favourite heart whose tint comes from the share status and favourite flag. Whole-row taps
 * go to the registered OnVehicleClickListener. Heart taps change the isFavorite flags of the
 * shared vehicles list in place, moving the flag from the first favourited vehicle to the tapped
 * one. They then call favouriteFunction and rebind both rows. Callers register their callbacks
 * through the add methods, and removals go through removeVehicle so the notifications match the
 * list.
 */
package com.calvenex.android.ui.manageVehicle

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.net.Uri
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calvenex.android.R
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.databinding.FragmentManageVehicleItemViewBinding
import com.calvenex.android.ui.addvehicles.data.VehicleType

class ManageVehicleAdapter(
    private val context: Context,
    val vehicles: ArrayList<Vehicle>
) :
    RecyclerView.Adapter<ManageVehicleAdapter.ViewHolder>() {
    /**
     * Keyed by adapter position; when it is non-empty, a heart tap only forwards the position and
     * leaves the favourite flags alone.
     */
    private var selectedItems = SparseBooleanArray()
    /**
     * Receives the tapped heart's position; on the normal path it runs after the flags are
     * updated, so the receiver sees the new favourite.
     */
    var favouriteFunction: ((Int) -> Unit)? = null
    private var vehicleSelectionListener: OnVehicleClickListener? = null

    inner class ViewHolder(val binding: FragmentManageVehicleItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Wires only the whole-row tap; the position is the one captured at bind time, which is
         * why removals re-notify the following rows.
         */
        fun bind(item: Vehicle, position: Int) {
            binding.root.setOnClickListener {
                vehicleSelectionListener?.onVehicleSelected(item, position)
            }
        }
    }

    fun addOnVehicleSelectedListener(listener: OnVehicleClickListener) {
        this.vehicleSelectionListener = listener
    }

    fun addFavoriteStatusIconClickListener(function: ((Int) -> Unit)?) {
        this.favouriteFunction = function
    }

    interface OnVehicleClickListener {
        fun onVehicleSelected(item: Vehicle, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FragmentManageVehicleItemViewBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount() = vehicles.size

    /**
     * Removing shifts every later row up by one; the range change rebinds them so listeners that
     * captured their old position get the new one.
     */
    fun removeVehicle(position: Int) {
        vehicles.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, vehicles.size)
    }


    /**
     * -1 means no favourite is known; it is overwritten both while binding and on heart taps.
     */
    private var previousFavouriteVehiclePosition = -1
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        vehicles[position].let { vehicle ->
            holder.bind(vehicle, position)
            holder.binding.textViewVehicleRegNo.text = vehicle.registrationNo
            // Null when there is no image string; it is only used in the branch where the string
            // is non-empty.
            val uri = vehicle.vehicleImage?.let { Uri.parse(it) }
            // No image: show the tinted white fallback icon for the type, where any type other
            // than bike gets the car icon.
            if (vehicle.vehicleImage.isNullOrEmpty()) {
                holder.binding.imageViewVehicleTypeImage.imageTintList =
                    ContextCompat.getColorStateList(context, R.color.transparent_white_image)
                if (vehicle.vehicleType == VehicleType.BIKE.vehicleType)
                    holder.binding.imageViewVehicleTypeImage.setImageResource(R.drawable.ic_bike_white)
                else
                    holder.binding.imageViewVehicleTypeImage.setImageResource(R.drawable.ic_car_model_white)
            } else {
                // Clears the tint a recycled holder may carry from the fallback branch, so a
                // loaded photo is drawn in its own colours.
                holder.binding.imageViewVehicleTypeImage.imageTintList = null
                if (vehicle.vehicleType == VehicleType.BIKE.vehicleType)
                    // Glide shows the type icon both while loading and if loading fails.
                    Glide.with(context).load(uri).placeholder(R.drawable.ic_bike_white)
                        .error(R.drawable.ic_bike_white)
                        .into(holder.binding.imageViewVehicleTypeImage)
                else
                    Glide.with(context).load(uri).placeholder(R.drawable.ic_car_model_white)
                        .error(R.drawable.ic_car_model_white)
                        .into(holder.binding.imageViewVehicleTypeImage)
                holder.binding.imageViewVehicleTypeImage.setScaleType(ImageView.ScaleType.FIT_XY)
            }
            // Base heart tint: status 0 and 1 get white, and any other value gets gray.
            when (vehicle.shareStatus) {
                0 -> {
                    holder.binding.imageViewFavourite.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        ),
                        PorterDuff.Mode.MULTIPLY
                    )
                }

                1 -> {
                    holder.binding.imageViewFavourite.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        ),
                        PorterDuff.Mode.MULTIPLY
                    )
                }
                else -> {
                    holder.binding.imageViewFavourite.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.text_color_gray
                        ),
                        PorterDuff.Mode.MULTIPLY
                    )

                }
            }

            // A favourite overrides the status tint, because this filter replaces the one set
            // above.
            if(vehicle.isFavorite)
            {
                holder.binding.imageViewFavourite.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.tyre_reading_alert_color
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
            }

            // Records the bound favourite's position as a side effect of binding; the click
            // handler below refreshes it from the list before clearing it.
            holder.binding.imageViewFavourite.setImageResource(if (vehicle.isFavorite) {previousFavouriteVehiclePosition = position
                R.drawable.ic_favorite_filled}
            else
                R.drawable.ic_favorite_not_filled)
            holder.binding.imageViewFavourite.setOnClickListener {
                // With a selection active, the tap only reports the position.
                if (selectedItems.size() > 0) {
                    favouriteFunction?.invoke(position)
                } else {
                    // Vehicles with status 2 cannot become the favourite.
                    if (vehicles[position].shareStatus == 2) return@setOnClickListener
                    // Re-reads the favourite from the list instead of using the value recorded
                    // while binding, which reflects whichever favourite row was bound last.
                    previousFavouriteVehiclePosition = vehicles.indexOfFirst { it.isFavorite }
                    // Tapping the current favourite does nothing, so a favourite cannot be
                    // switched off here.
                    if (previousFavouriteVehiclePosition == position) return@setOnClickListener
                    vehicles[position].isFavorite = true
                    if(previousFavouriteVehiclePosition != -1)
                    {
                        vehicles[previousFavouriteVehiclePosition].isFavorite = false
                    }
                    // Example: with the favourite at 1, a tap at 3 sets 3 true and 1 false, the
                    // callback gets 3, and rows 1 and 3 are rebound to redraw their hearts.
                    val previousFavourite = previousFavouriteVehiclePosition
                    favouriteFunction?.invoke(position)
                    previousFavouriteVehiclePosition = position
                    if(previousFavourite != -1)
                        notifyItemChanged(previousFavourite)
                    notifyItemChanged(previousFavouriteVehiclePosition)
                }
            }
        }
    }

    /**
     * Returns null when any vehicle is already a favourite. Otherwise it flags the first vehicle
     * whose status is not 2, redraws its row and returns it, or returns null if the list is empty
     * or every vehicle has status 2.
     */
    fun checkIsFavouriteExistOrMakeANewOne(): Vehicle? {
        for (vehicle in vehicles) {
            if (vehicle.isFavorite) {
                return null
            }
        }
        for (vehicle in vehicles) {
            if (vehicle.shareStatus == 2) continue
            val vehiclePos = vehicles.indexOf(vehicle)
            vehicle.isFavorite = true
            notifyItemChanged(vehiclePos)
            return vehicle
        }
        return null
    }
}
