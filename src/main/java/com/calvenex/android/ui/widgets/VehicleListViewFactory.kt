/*
 * Supplies the rows of a widget's scrolling vehicle list: the host calls getCount and getViewAt,
 * and getSampleView builds each row from the vehicles held in list. The list is loaded from the
 * repository's local store at construction and again whenever the host calls onDataSetChanged, so
 * new vehicles appear only after the widget's data is reported as changed. Each row shows the
 * registration number, a text colour and an icon chosen by the vehicle's index in the
 * vehicle_types string array and by its widget-selected flag. Each row also carries a fill-in
 * intent that the host merges into the list's click template.
 */
package com.calvenex.android.ui.widgets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.core.content.ContextCompat

import com.calvenex.android.R
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.CalvenexRepository

class VehicleListViewFactory(private val context: Context, intent: Intent?, vehicleList:List<Vehicle>,private var repository: CalvenexRepository)
    : RemoteViewsService.RemoteViewsFactory {
    /**
     * The vehicles behind every count and row; the code only ever replaces this list as a whole
     * and never edits it.
     */
    private var list: List<Vehicle> = ArrayList()

    init {
        // Loading here means the first getCount already reflects the stored vehicles, before any
        // onDataSetChanged call.
        list = repository.getAllVehiclesFromLocal()
    }

    override fun onCreate() {
        // No action needed
    }

    override fun onDataSetChanged() {
        // Reloads the whole list, so a position handed out before the reload may now refer to a
        // different vehicle.
        list = repository?.getAllVehiclesFromLocal() ?: emptyList()

    }

    override fun onDestroy() {
        // No action needed
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getViewAt(position: Int): RemoteViews {
        // Position must be below getCount, or indexing the list throws.
        return getSampleView(list[position], position)
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        // IDs are just positions, and hasStableIds returns false, so the host does not rely on
        // them to match rows across reloads.
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    // Helper to create RemoteViews
    fun getSampleView(vehicle: Vehicle, position: Int): RemoteViews {
        val view = RemoteViews(context.packageName, R.layout.sample_view)

        val extras = Bundle()
        // The fill-in intent carries the row position and the registration number under
        // "selectedVehicleNo"; the host combines it with the pending intent template set on the
        // list, so one template serves every row.
        extras.putInt("com.example.android.stackwidget.EXTRA_ITEM", position)
        val fillInIntent = Intent()
        fillInIntent.putExtras(extras)
        fillInIntent.putExtra("selectedVehicleNo", vehicle.registrationNo)
        // Make it possible to distinguish the individual on-click
        // action of a given item
        view.setOnClickFillInIntent(R.id.layoutSampleData, fillInIntent)

        // Set text data
        view.setTextViewText(R.id.sample_text, vehicle.registrationNo)

        val vehicleType=vehicle.vehicleType
        // vehicleType must be non-null or the !! throws; a type not found in vehicle_types gives
        // -1, which falls to the else branches and shows the car icon.
        val vehicleTypePos=getVehicleType(vehicleType!!)


        //show highlight
        if (vehicle.isWidgetSelected==true){
            view.setTextColor(R.id.sample_text,ContextCompat.getColor(context,R.color.button_background))
            // Indexes 0 to 3 follow the order of the vehicle_types array; for example, the second
            // entry gives 1 and the sedan icon.
            when(vehicleTypePos){
                0->view.setImageViewResource(R.id.imageViewVehicleTypeImage,R.drawable.ic_car_model_widget_selected)
                1->view.setImageViewResource(R.id.imageViewVehicleTypeImage,R.drawable.ic_sedan_widget_selected)
                2->view.setImageViewResource(R.id.imageViewVehicleTypeImage,R.drawable.ic_suv_widget_selected)
                3->view.setImageViewResource(R.id.imageViewVehicleTypeImage,R.drawable.ic_bike_widget_selected)
                else->view.setImageViewResource(R.id.imageViewVehicleTypeImage,R.drawable.ic_car_model_widget_selected)
            }
        }else{
            view.setTextColor(R.id.sample_text,ContextCompat.getColor(context,R.color.widget_vehicle_icon))
            when(vehicleTypePos){
                0->view.setImageViewResource(R.id.imageViewVehicleTypeImage,R.drawable.ic_car_model_widget)
                1->view.setImageViewResource(R.id.imageViewVehicleTypeImage,R.drawable.ic_sedan_widget)
                2->view.setImageViewResource(R.id.imageViewVehicleTypeImage,R.drawable.ic_suv_sideview_widget)
                3->view.setImageViewResource(R.id.imageViewVehicleTypeImage,R.drawable.ic_bike_widget)
                else->view.setImageViewResource(R.id.imageViewVehicleTypeImage,R.drawable.ic_car_model_widget)
            }
        }

        return view
    }

    fun getVehicleType(vehicletype: String): Int {
        // Reads the array again on every call, so once per row; indexOf needs an exact,
        // case-sensitive match.
        val textArray = context.resources.getStringArray(
            R.array.vehicle_types
        )
        return textArray.indexOf(vehicletype)
    }
}
