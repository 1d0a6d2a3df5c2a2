/*
 * Shows a list of vehicles as rows with a registration number, a vehicle image and a heart icon,
 * and lets the user move the favourite mark between vehicles. The host registers a row-tap
 * listener and a favourite callback. onBindViewHolder draws each row from the shared vehicles list
 * and wires its clicks. A heart tap changes the isFavorite flags in that list, calls the callback,
 * then redraws the old and new favourite rows. checkIsFavouriteExistOrMakeANewOne lets the host
 * set a default favourite when none is flagged.
 */
package com.selvivan.calvenex.ui.manageVehicle

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.net.Uri
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType

/**
 * The vehicles list is shared with the caller: favourite flags are changed and rows are removed in
 * place, so the caller sees these changes.
 */
class ManageVehicleAdapter(private val context: Context,
                            val vehicles: ArrayList<Vehicle>):
    RecyclerView.Adapter<ManageVehicleAdapter.ViewHolder>(){

    /**
     * Callback for taps on a whole row, passed the vehicle and the position captured when the row
     * was bound.
     */
    interface OnVehicleClickListener {
        fun onVehicleSelected(vehicle: Vehicle,position: Int)
    }
    private var vehicleSelectionListener: OnVehicleClickListener? = null
    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun addOnVehicleSelectedListener(listener: OnVehicleClickListener) {
        vehicleSelectionListener = listener
    }

    /**
     * Host callback that receives the tapped row index after the favourite flags have moved; while
     * it is null, a heart tap only updates the list and redraws rows.
     */
    private var favouriteFunction: ((Int) -> Unit)? = null
    /**
     * Row index of the vehicle drawn as favourite, or -1 when none is known yet. It is set while
     * binding and refreshed from the list on each heart click.
     */
    private var previousFavouriteVehiclePosition: Int = -1
    /**
     * Checked by the heart tap: when it holds any entry, the tap only forwards the position to
     * favouriteFunction and changes no flags.
     */
    private var selectedItems = SparseBooleanArray()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_manage_vehicle_item_view, parent, false
            )
        )
    }

    // If no vehicle is favourite, marks the first non-shared one as favourite and returns it; otherwise returns null
    fun checkIsFavouriteExistOrMakeANewOne() : Vehicle? {
        // The first pass only looks for any flagged vehicle; the second pass runs only if none is
        // found.
        var isFavouriteExist = false
        for (vehicle in vehicles){
            if (vehicle.isFavorite) {
                isFavouriteExist = true
                break
            }
        }

        if (!isFavouriteExist) {
            for(vehicle in vehicles) {
                // Vehicles with shareStatus 2 are never picked. Example: statuses [2, 0, 1] with
                // no favourite mark index 1, redraw row 1 and return that vehicle.
                if(vehicle.shareStatus == 2) continue
                val position = vehicles.indexOf(vehicle)
                vehicle.isFavorite = true
                notifyItemChanged(position)
                return vehicle
            }

        }
        // Null is returned when a favourite already exists, when the list is empty, or when every
        // vehicle has shareStatus 2.
        return null
    }

    inner class ViewHolder(mView: View) :
        RecyclerView.ViewHolder(mView) {

        /**
         * The position is captured when the row is bound, so the row must be rebound after list
         * changes for the listener to see its new index.
         */
        fun bind(item: Vehicle,position: Int) {
            itemView.setOnClickListener {
                vehicleSelectionListener?.onVehicleSelected(item,position) // Notify listener of selection
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        val vehicle = vehicles[position]
        holder.bind(vehicle,position)
        holder.itemView.findViewById<TextView>(R.id.textViewVehicleRegNo).text = vehicle.registrationNo
        val imageUrl = vehicle.vehicleImage
        val imageUri = if (imageUrl != null) Uri.parse(imageUrl) else null

        // Check if the imageUrl is not null or empty
        if (!imageUrl.isNullOrEmpty()) {
            // The type is compared as a string; any type other than BIKE gets the car drawables.
            if (vehicle.vehicleType == VehicleType.BIKE.toString()) {
                Glide.with(context)
                    .load(imageUri)
                    .placeholder(R.drawable.ic_bike_white)
                    .error(R.drawable.ic_bike_white)
                    .into(holder.itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage))
            } else {
                Glide.with(context)
                    .load(imageUri)
                    .placeholder(R.drawable.ic_car_model_white)
                    .error(R.drawable.ic_car_model_white)
                    .into(holder.itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage))
            }

            // Holders are recycled, and the no-image branch sets a tint, so the tint must be
            // cleared here or loaded photos would show through it; FIT_XY stretches the photo to
            // the view.
            holder.itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage).imageTintList = null
            holder.itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage).scaleType = ImageView.ScaleType.FIT_XY
        } else {
            // Apply a transparent white tint
            holder.itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage).imageTintList = ContextCompat.getColorStateList(context, R.color.transparent_white_image)
            if (vehicle.vehicleType == VehicleType.BIKE.toString()) {
                holder.itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage).setImageResource(R.drawable.ic_bike_white)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage).setImageResource(R.drawable.ic_car_model_white)
            }

        }


        // Base heart colour is white for statuses 0 and 1 and grey for any other value.
        when(vehicle.shareStatus) {
            0 -> {
                holder.itemView.findViewById<ImageView>(R.id.imageViewFavourite).setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.MULTIPLY)

            }
            1 -> {
                holder.itemView.findViewById<ImageView>(R.id.imageViewFavourite).setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.MULTIPLY)

            }
            else ->{
                holder.itemView.findViewById<ImageView>(R.id.imageViewFavourite).setColorFilter(ContextCompat.getColor(context, R.color.text_color_gray), PorterDuff.Mode.MULTIPLY)

            }
        }
        // setColorFilter replaces the earlier filter, so a favourite always shows the alert colour
        // whatever its share status.
        if (vehicle?.isFavorite == true) {
            holder.itemView.findViewById<ImageView>(R.id.imageViewFavourite).setColorFilter(ContextCompat.getColor(context, R.color.tyre_reading_alert_color), PorterDuff.Mode.MULTIPLY)
        }

        holder.itemView.findViewById<ImageView>(R.id.imageViewFavourite).setImageResource(
            when(vehicle.isFavorite) {
                true ->  {
                    // Binding records the favourite row as a side effect while choosing the
                    // drawable.
                    previousFavouriteVehiclePosition = position
                    R.drawable.ic_favorite_filled

                }
                false -> R.drawable.ic_favorite_not_filled
            })

        holder.itemView.findViewById<ImageView>(R.id.imageViewFavourite).setOnClickListener {
            if(selectedItems.size()>0) {
                favouriteFunction?.invoke(position)
            } else {
                // Vehicles with shareStatus 2 cannot be made favourite by a tap.
                if(vehicles[position].shareStatus == 2) { return@setOnClickListener }
                // The favourite is looked up again in the list, because the stored value depends
                // on which rows were bound last.
                previousFavouriteVehiclePosition = vehicles.indexOfFirst { it.isFavorite }
                // Tapping the current favourite does nothing and does not call the callback.
                if(previousFavouriteVehiclePosition == position) { return@setOnClickListener }

                vehicles[position].isFavorite = true
                // Example: favourite at 0, tap on 3 sets 3 true and 0 false, calls the callback
                // with 3, then redraws rows 0 and 3.
                if(previousFavouriteVehiclePosition != -1 ) vehicles[previousFavouriteVehiclePosition].isFavorite = false

                favouriteFunction?.invoke(position)

                // The old index is saved before the field is overwritten, so that both rows can be
                // redrawn.
                val previousItem = previousFavouriteVehiclePosition
                previousFavouriteVehiclePosition = position

                if(previousItem != -1 ) {
                    notifyItemChanged(previousItem)
                }
                notifyItemChanged(previousFavouriteVehiclePosition)
            }
        }

    }

    override fun getItemCount(): Int {
        return vehicles.count()
    }

    /**
     * Passing null removes the callback.
     */
    fun addFavoriteStatusIconClickListener(func: ((Int) -> Unit)?) {
        favouriteFunction = func
    }
    fun removeVehicle(position: Int) {
        vehicles.removeAt(position)
        notifyItemRemoved(position)
        // Rebinding the rows from the removed position onward refreshes the positions captured in
        // their click listeners.
        notifyItemRangeChanged(position, vehicles.size)
    }
}
