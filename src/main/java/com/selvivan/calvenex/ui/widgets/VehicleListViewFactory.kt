/*
 * Supplies the rows of a home-screen collection widget from the vehicles the repository stores
 * locally. The vehicle list is loaded once at construction and reloaded in onDataSetChanged, and
 * getCount and getViewAt both read that one cached list. Each row shows the registration number,
 * with a text colour and icon chosen by whether the vehicle is widget-selected and by where its
 * type sits in the vehicle_types string array. Each row also carries a fill-in intent with its
 * position and registration number, so a tap can identify the vehicle.
 */
package com.selvivan.calvenex.ui.widgets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.core.content.ContextCompat

import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.CalvenexRepository

class VehicleListViewFactory(private val context: Context, intent: Intent?,
                             vehicles: List<Vehicle>,repository: CalvenexRepository) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Cached snapshot that getCount and getViewAt read; it is replaced as a whole on reload, never
     * changed in place.
     */
    private var list: List<Vehicle> = ArrayList()
    /**
     * Nullable so that onDataSetChanged falls back to an empty list rather than failing when no
     * repository is set.
     */
    private var repository: CalvenexRepository? = null

    init {
        // Loading here means the first getCount already reports the stored vehicles before any
        // onDataSetChanged call.
        list = repository.getAllVehiclesFromLocal()
        this.repository = repository
    }

    override fun onCreate() {

    }

    override fun onDataSetChanged() {
        // With a null repository the list becomes empty and the widget shows no rows.
        list = repository?.getAllVehiclesFromLocal() ?: listOf()
    }

    override fun onDestroy() {

    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getViewAt(position: Int): RemoteViews {
        // The position must be below getCount; list[position] throws for anything outside the
        // current snapshot.
        return getSampleView(list[position],position)
    }

    override fun getLoadingView(): RemoteViews? {
        // Returning null lets the widget host use its default loading view.
        return null
    }

    override fun getViewTypeCount(): Int {
        // Every row uses the same sample_view layout.
        return 1
    }

    override fun getItemId(position: Int): Long {
        // Ids are just positions, so after a reload the same id can point at a different vehicle,
        // which is why hasStableIds returns false.
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    private fun getSampleView(vehicle: Vehicle, position: Int): RemoteViews {
        // A new RemoteViews is built for every call; no row views are reused.
        val localRemoteView = RemoteViews(context.packageName, R.layout.sample_view)
        val extras = Bundle()
        extras.putInt("com.example.android.stackwidget.EXTRA_ITEM", position)
        val fillInIntent = Intent()
        fillInIntent.putExtras(extras)
        // The registration number is the extra the click handler uses to tell which vehicle was
        // tapped.
        fillInIntent.putExtra("selectedVehicleNo",vehicle.registrationNo)
        // When the row is tapped, the widget host merges this fill-in intent into the collection's
        // pending intent template.
        localRemoteView.setOnClickFillInIntent(R.id.layoutSampleData, fillInIntent)
        localRemoteView.setTextViewText(R.id.sample_text, vehicle.registrationNo)

        val vehicleType = vehicle.vehicleType
        // Throws if the vehicle has no type. An unlisted type yields -1, which falls through to
        // the else branches below.
        val vehicleTypeIndex = getVehicleType(vehicleType!!)
        if (vehicle.isWidgetSelected){
            localRemoteView.setTextColor(
                R.id.sample_text,
                ContextCompat.getColor(context,
                    R.color.button_background))
            // Indices 0 to 3 pick car, sedan, SUV and bike icons. For example, a type at index 2
            // gets ic_suv_widget_selected.
            when(vehicleTypeIndex){
                0->{
                    localRemoteView.setImageViewResource(
                        com.calvenex.android.R.id.imageViewVehicleTypeImage,
                        R.drawable.ic_car_model_widget_selected)
                }
                1->{
                    localRemoteView.setImageViewResource(
                        com.calvenex.android.R.id.imageViewVehicleTypeImage,
                        R.drawable.ic_sedan_widget_selected)
                }
                2->{
                    localRemoteView.setImageViewResource(
                        com.calvenex.android.R.id.imageViewVehicleTypeImage,
                        R.drawable.ic_suv_widget_selected)
                }
                3->{
                    localRemoteView.setImageViewResource(
                        com.calvenex.android.R.id.imageViewVehicleTypeImage,
                        R.drawable.ic_bike_widget_selected)
                }

                else->{
                    // Both -1 and any index above 3 get the car icon.
                    localRemoteView.setImageViewResource(
                        com.calvenex.android.R.id.imageViewVehicleTypeImage,
                        R.drawable.ic_car_model_widget_selected)
                }
            }
        }
        else{
            // Unselected rows use the widget_vehicle_icon colour and the plain icon set.
            localRemoteView.setTextColor(
                R.id.sample_text,
                ContextCompat.getColor(context,
                    R.color.widget_vehicle_icon))
            when(vehicleTypeIndex){
                0->{
                    localRemoteView.setImageViewResource(
                        com.calvenex.android.R.id.imageViewVehicleTypeImage,
                        R.drawable.ic_car_model_widget)
                }
                1->{
                    localRemoteView.setImageViewResource(
                        com.calvenex.android.R.id.imageViewVehicleTypeImage,
                        R.drawable.ic_sedan_widget)
                }
                2->{
                    // Unlike the selected branch, index 2 here uses the side-view SUV drawable.
                    localRemoteView.setImageViewResource(
                        com.calvenex.android.R.id.imageViewVehicleTypeImage,
                        R.drawable.ic_suv_sideview_widget)
                }
                3->{
                    localRemoteView.setImageViewResource(
                        com.calvenex.android.R.id.imageViewVehicleTypeImage,
                        R.drawable.ic_bike_widget)
                }

                else->{
                    // Same car-icon fallback as in the selected branch.
                    localRemoteView.setImageViewResource(
                        com.calvenex.android.R.id.imageViewVehicleTypeImage,
                        R.drawable.ic_car_model_widget)
                }
            }
        }

        return localRemoteView
    }

    // Position of the type in R.array.vehicle_types, or -1 if it is not listed
    private fun getVehicleType(vehicleType: String): Int {
        // The array is read from resources again for every row that is built.
        val list = context.resources.getStringArray(R.array.vehicle_types)
        return list.indexOf(vehicleType)
    }
}
