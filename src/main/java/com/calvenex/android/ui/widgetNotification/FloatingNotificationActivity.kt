/*
 * Lets the user turn the floating vehicle notification on or off and choose which stored vehicle
 * it shows. The switch state lives in AppPreferences. Turning it on loads vehicles from the
 * repository, makes sure one is flagged for the widget, fills the grid and starts or refreshes
 * FloatingWidgetNotificationService, asking for the draw-over-apps permission first when it is
 * missing. Picking a vehicle repeats that refresh, and turning the switch off hides the grid and
 * stops the service.
 */
package com.calvenex.android.ui.widgetNotification

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.calvenex.android.R
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.databinding.ActivityFloatingNotificationBinding
import com.calvenex.android.service.FloatingWidgetNotificationService
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.utility.Constants
import javax.inject.Inject

class FloatingNotificationActivity : BaseActivity(), FloatingNotificationAdapter.Listener {

    lateinit var bindingFloatNFN: ActivityFloatingNotificationBinding
    var adapter: FloatingNotificationAdapter? = null

    @Inject
    lateinit var repository: CalvenexRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content)
    }

    override fun onBluetoothEnabled() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingFloatNFN = ActivityFloatingNotificationBinding.inflate(layoutInflater)
        setContentView(bindingFloatNFN.root)
        // Injection must run before the preference check below, which is the first use of
        // appPreferences and repository.
        activityComponent.inject(this)

        setSupportActionBar(bindingFloatNFN.include2.toolbar)
        bindingFloatNFN.include2.toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance);
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(getString(R.string.label_floating_notifications))

        // Restoring the switch before the listener is attached keeps this from saving the
        // preference again, and getVehicleList(false) fills the grid without starting the service.
        if(appPreferences.getPreferences(
                AppPreferences.PREFS_KEY_WIDGET_NOTIFICATION_ENABLED, false)) {
            bindingFloatNFN.include3.switchFloatingNotification.isChecked = true
            getVehicleList(false)
        }
        bindingFloatNFN.include3.switchFloatingNotification.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked) {
                appPreferences.savePreferences(AppPreferences.PREFS_KEY_WIDGET_NOTIFICATION_ENABLED, true)
                getVehicleList(true)
            } else {
                appPreferences.savePreferences(AppPreferences.PREFS_KEY_WIDGET_NOTIFICATION_ENABLED, false)
                bindingFloatNFN.include3.gridViewVehicleList.setVisibility(View.GONE)
                stopWidgetNotificationService()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * With no stored vehicles it unchecks the switch; when called from the listener that re-fires
     * it, saving false, hiding the grid and stopping the service, while from onCreate the listener
     * is not yet attached.
     */
    fun getVehicleList(isDisplayFloating: Boolean) {
        bindingFloatNFN.include3.gridViewVehicleList.visibility = View.VISIBLE
        var vehicles = repository.getAllVehiclesFromLocal()
        if (vehicles.size != 0) {
            var position = getWidgetVehiclePosition(vehicles)
            // No vehicle is flagged for the widget, so the first favourite, or index 0 when there
            // is none, is stored as the widget vehicle and flagged in the in-memory list so the
            // grid shows it.
            if(position == Constants.OVR_RANGE) {
                position = getFavoriteVehiclePosition(vehicles)
                repository.updateWidgetNotificationVehicle(vehicles[position].registrationNo)
                vehicles[position].isWidgetNotificationSelected = true
            }
            updateVehicleList(vehicles, isDisplayFloating)
        } else {
            bindingFloatNFN.include3.switchFloatingNotification.isChecked = false
        }
    }

    fun updateVehicleList(vehicles: List<Vehicle>, isDisplayFloating: Boolean) {
        adapter = FloatingNotificationAdapter(
            this@FloatingNotificationActivity, vehicles as java.util.ArrayList<Vehicle>, this)
        bindingFloatNFN.include3.gridViewVehicleList.adapter = adapter
        adapter!!.notifyDataSetChanged()
        if(isDisplayFloating) {
            startFloatingWidgetMaybe()
        }
    }

    /**
     * Reloads from the repository so the flags reflect the new choice, then starts or refreshes
     * the service.
     */
    override fun onItemClick(vehicle: Vehicle) {
        repository.updateWidgetNotificationVehicle(vehicle.registrationNo)
        var vehicles = repository.getAllVehiclesFromLocal()
        updateVehicleList(vehicles, true)
    }

    /**
     * Saves each flagged vehicle's registrationNo in turn, so the last one is what stays stored,
     * but returns the index of the first. With A, B and C where B and C are flagged, C is saved
     * and 1 is returned. Constants.OVR_RANGE means none is flagged.
     */
    fun getWidgetVehiclePosition(vehicles: List<Vehicle>): Int {
        for (vehicle in vehicles.filter { it.isWidgetNotificationSelected }) {
            appPreferences.savePreferences(AppPreferences.PREFS_KEY_WIDGET_NOTIFICATION_VEHICLE,
                vehicle.registrationNo)

        }
        return if (vehicles.filter{ it.isWidgetNotificationSelected }.isNotEmpty()) {
            vehicles.indexOf(vehicles.first{ it.isWidgetNotificationSelected })
        }
        else Constants.OVR_RANGE;
    }

    /**
     * Same pattern for favourites, falling back to 0 when none is marked; getVehicleList only
     * calls this with a non-empty list.
     */
    fun getFavoriteVehiclePosition(vehicles: List<Vehicle>): Int {
        for (vehicle in vehicles.filter { it.isFavorite }) {
            appPreferences.savePreferences(AppPreferences.PREFS_KEY_FAVORITE_VEHICLE,
                vehicle.registrationNo)

        }
        return if (vehicles.filter{ it.isFavorite }.isNotEmpty()) {
            vehicles.indexOf(vehicles.first{ it.isFavorite })
        }
        else 0;
    }

    /**
     * Opens the system overlay-permission screen for this package; the outcome comes back through
     * onActivityResult with DRAW_OVERLAYS_PERMISSION_REQUEST_CODE.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun requestForDrawingOverAppsPermission() {
        startActivityForResult(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")),
            DRAW_OVERLAYS_PERMISSION_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == DRAW_OVERLAYS_PERMISSION_REQUEST_CODE) {
            if (isDrawOverlaysAllowed()) {
                Toast.makeText(this, "Granted permissions for drawing over apps", Toast.LENGTH_SHORT).show()
                startFloatingWidgetMaybe()
            }
        }
    }

    fun startFloatingWidgetMaybe() {
        // A running service is sent the intent again with update_widget_notification set to true.
        // Otherwise the service is started if overlays are allowed, or the permission is
        // requested, and once it is granted onActivityResult calls this method again.
        if(isWidgetServiceRunning()) {
            val serviceIntent = Intent(this, FloatingWidgetNotificationService::class.java)
            serviceIntent.putExtra("update_widget_notification", true)
            startService(serviceIntent)
        } else if(this.isDrawOverlaysAllowed()) {
            val serviceIntent = Intent(this, FloatingWidgetNotificationService::class.java)
            startService(serviceIntent)
        } else {
            // Without this permission nothing can be done, so immediately ask the user to grant it if not already granted
            requestForDrawingOverAppsPermission()
        }
    }
}
