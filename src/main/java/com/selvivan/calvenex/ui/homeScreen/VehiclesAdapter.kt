/*
 * A RecyclerView adapter that shows vehicles as rows with a registration number, a favourite
 * marker and either a photo or a default bike or car image. Callers fill it with addAll, and every
 * position then indexes a private copy of that list. One click listener reads each row's position
 * from its view tag and forwards that vehicle to the single registered listener. The selected
 * position is changed by clicks, setSelectedPosition, assignOBD and assignTPMS. Only
 * setSelectedPosition and assignTPMS redraw, so the other changes show on the next bind. An
 * orientation flag shows or hides every row's image.
 */
package com.selvivan.calvenex.ui.homeScreen

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType

public class VehiclesAdapter(val context: Context) :
    RecyclerView.Adapter<VehiclesAdapter.ViewHolder>() {
    /**
     * This is null until addAll runs. getItemCount treats null as zero rows, while the accessors
     * that use !! throw.
     */
    private var vehicles: ArrayList<Vehicle>? = null
    /**
     * The row whose registration number is drawn in the highlight colour; it starts at the first
     * row.
     */
    private var selectedVehiclePosition: Int = 0
    /**
     * Set during binding to the most recently bound favourite row, so it depends on which rows
     * have been bound, not on the whole list.
     */
    private var previousFavourtieVehiclePosition:Int = 0
    private var vehicleSelectionListener: OnVehicleClickListener? = null
    var requestManager: RequestManager = Glide.with(context)
    /**
     * True shows the vehicle image in each row and false hides it; changeOrientation sets it.
     */
    private var orientation: Boolean = true



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_vehicles, parent, false)
        // Every row shares one listener, which tells rows apart by the position stored in the view
        // tag during binding.
        view.setOnClickListener(onClickListener)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val vehicle:Vehicle = vehicles!![position]
        if(vehicles!![position].isFavorite()) {
            previousFavourtieVehiclePosition = position
        }
        holder.bindData(vehicles!![position],context)

        // Visibility is set on both branches, so a recycled view never keeps the state of its
        // previous row.
        if(orientation == true) {
            holder.itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage)
                .visibility = (View.VISIBLE)
        }
        else {
            holder.itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage)
                .visibility = (View.GONE)

        }

        // Tags are reset on each bind because recycled views move between positions. The click
        // listener casts this tag back to an Int.
        holder.itemView.tag = position
        holder.itemView.findViewById<ImageView>(R.id.imageViewFavourite).tag = position

        //highlight the registration number of the selected vehicle
        holder.itemView.findViewById<TextView>(R.id.textViewVehicleRegNo).setTextColor(ContextCompat.getColor(context, if(position ==  selectedVehiclePosition) R.color.button_background else R.color.text_color_dark))
    }


    fun addAll(vehicles: List<Vehicle>) {
        // Copies the list, so later changes to the caller's list don't reach the adapter, though
        // the Vehicle objects are shared. It does not notify, so callers must refresh the view
        // themselves.
        this.vehicles = ArrayList(vehicles)
    }

    /**
     * Returns null before addAll is called; an index outside the list throws.
     */
    fun getVehicle(index: Int): Vehicle? {
        return vehicles?.get(index)
    }
    fun getSelectedPosition(): Int {
        return selectedVehiclePosition
    }
    fun setSelectedPosition(selectedPosition: Int){
        selectedVehiclePosition = selectedPosition
        // Rebinds every row so both the old and the new selected row get their correct colour.
        notifyDataSetChanged()

    }
    fun getVehicleType(index:Int): String {
        // Falls back to "Car" when the vehicle has no type; throws before addAll is called.
        return vehicles!![index].getVehicleType() ?:  "Car"
    }

    /**
     * Selects the row and marks its vehicle as connected to the given device without redrawing.
     */
    fun assignOBD(selectedPosition: Int, obdDeviceId: String) {
        selectedVehiclePosition = selectedPosition
        vehicles!![selectedPosition].setConnectedDeviceId(obdDeviceId)
        vehicles!![selectedPosition].setConnectedStatus(true)
    }

    /**
     * Unlike assignOBD, this redraws every row after storing the code.
     */
    fun assignTPMS(selectedPosition: Int, tpmsCode: String){
        selectedVehiclePosition = selectedPosition
        vehicles!![selectedPosition].setTpmsProductCode(tpmsCode)
        notifyDataSetChanged()
    }



    override fun getItemCount(): Int {
        return if (vehicles == null) 0 else vehicles!!.size
    }

    /**
     * For example, a tap on the third row reads tag 2, selects it and passes vehicles[2] with both
     * flags false. The selection is not redrawn here.
     */
    private var onClickListener: View.OnClickListener = View.OnClickListener { v ->
        val position = v.tag as Int
        //set the present as selected
        selectedVehiclePosition = position
        if (vehicleSelectionListener != null) {
            vehicleSelectionListener!!.onVehicleSelected(vehicles!![position], position, false, false)
        }

    }

    fun addOnVehicleSelectedListener(listener: OnVehicleClickListener) {
        // Only one listener is kept, so a later call replaces the earlier one.
        this.vehicleSelectionListener = listener
    }

    fun changeOrientation(data: Boolean) {
        orientation = data
        notifyDataSetChanged()
    }

    /**
     * Flag arguments let a caller mark a selection that follows a delete or a favourite change;
     * row clicks pass false for both.
     */
    interface OnVehicleClickListener {
        fun onVehicleSelected(
            vehicle: Vehicle,
            position: Int,
            isAfterDelete: Boolean,
            isNewFavourite: Boolean
        )
    }

    // ViewHolder class for the RecyclerView
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(vehicle: Vehicle, context: Context) {
            itemView.findViewById<TextView>(R.id.textViewVehicleRegNo).text = vehicle.getRegistrationNo()


            val ivFavourite = itemView.findViewById<ImageView>(R.id.imageViewFavourite)
            // INVISIBLE keeps the icon's layout space, so rows stay aligned whether or not they
            // are favourites.
            ivFavourite.visibility = if (vehicle.isFavorite()) {
                View.VISIBLE // Make the ImageView visible
            } else {
                View.INVISIBLE // Make the ImageView invisible
            }

            // The stored path is parsed as a Uri for Glide; it is null when the vehicle has no
            // image.
            val imagePath = vehicle.getVehicleImage()?.toUri()

            // Load the vehicle image if available
            if (!vehicle.getVehicleImage().isNullOrEmpty()) {
                // If the image path is not empty
                if (vehicle.getVehicleType() == VehicleType.BIKE.toString()) {
                    // Load the image with bike placeholders
                    Glide.with(context)
                        .load(imagePath)
                        .placeholder(R.drawable.ic_bike_white)
                        .error(R.drawable.ic_bike_white)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage))
                } else {
                    // Load the image with car placeholders
                    Glide.with(context)
                        .load(imagePath)
                        .placeholder(R.drawable.ic_car_model_white)
                        .fallback(R.drawable.ic_car_model_white)
                        .error(R.drawable.ic_car_model_white)
                        .transition(DrawableTransitionOptions.withCrossFade()) // Add a transition effect
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) // Enable caching
                        .into(itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage))
                }
                // FIT_XY stretches the photo to the view's bounds, ignoring its aspect ratio.
                itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage)
                    .setScaleType(ImageView.ScaleType.FIT_XY)
                itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage)
                    .setImageTintList(null)
            } else {
                // If no image path is available
                itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage)
                    .setScaleType(ImageView.ScaleType.FIT_CENTER)
                // The tint is set only on this branch and is cleared when a photo is loaded, so a
                // recycled view does not keep it.
                itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage)
                    .setImageTintList(
                        ContextCompat.getColorStateList(
                            context,
                            R.color.transparent_white_image
                        )
                    )
                // Bikes are found by comparing the stored type string with the enum's toString.
                // Any other value, including null, gets the car image.
                if (vehicle.getVehicleType() == VehicleType.BIKE.toString()) {
                    // Load a default bike image
                    itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage)
                        .setImageResource(R.drawable.ic_bike_white)
                } else {
                    // Load a default car image
                    itemView.findViewById<ImageView>(R.id.imageViewVehicleTypeImage)
                        .setImageResource(R.drawable.ic_car_model_white)
                }
            }
        }
    }
}
