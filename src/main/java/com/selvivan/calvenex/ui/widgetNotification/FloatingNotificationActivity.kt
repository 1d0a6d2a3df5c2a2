/*
 * Lets the user turn the floating vehicle notification on or off and choose which stored vehicle
 * it shows. The switch state is kept in AppPreferences. Turning it on loads vehicles from the
 * repository, makes sure one is marked for the widget, fills the grid through
 * FloatingNotificationAdapter and then starts the widget service, first asking for the
 * draw-over-apps permission when needed. A tap on a grid item comes back through onItemClick,
 * which saves the new choice and refreshes both the grid and the service.
 */
package com.selvivan.calvenex.ui.widgetNotification

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.Switch
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.preferences.AppPreferences.Companion.PREFS_KEY_FAVORITE_VEHICLE
import com.selvivan.calvenex.data.preferences.AppPreferences.Companion.PREFS_KEY_WIDGET_NOTIFICATION_ENABLED
import com.selvivan.calvenex.data.preferences.AppPreferences.Companion.PREFS_KEY_WIDGET_NOTIFICATION_VEHICLE
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.service.FloatingWidgetNotificationService
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.utility.Constants
import javax.inject.Inject

class FloatingNotificationActivity : BaseActivity(), FloatingNotificationAdapter.Listener {
    @Inject
    lateinit var appPreferences: AppPreferences
    @Inject
    lateinit var repository: CalvenexRepository
    var adapter: FloatingNotificationAdapter? = null

    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestForDrawingOverAppsPermission() {
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${packageName}")
        )
        // The result comes back in onActivityResult under the same request code.
        startActivityForResult(intent, DRAW_OVERLAYS_PERMISSION_REQUEST_CODE)
    }

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById<View>(android.R.id.content) as ViewGroup
    }

    override fun onBluetoothEnabled() {
        TODO("not implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_floating_notification)
        activityComponent.inject(this)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_floating_notifications)
        // The switch is checked before its listener is attached, so restoring the saved state does
        // not fire the listener; passing false shows the grid without starting the service again.
        if (appPreferences.getPreferences(PREFS_KEY_WIDGET_NOTIFICATION_ENABLED, false)) {
            findViewById<Switch>(R.id.switchFloatingNotification).isChecked = true
            getVehicleList(isDisplayFloating = false)
        }
        findViewById<Switch>(R.id.switchFloatingNotification).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                appPreferences.savePreferences(PREFS_KEY_WIDGET_NOTIFICATION_ENABLED, true)
                getVehicleList(isDisplayFloating = true)
            } else {
                appPreferences.savePreferences(PREFS_KEY_WIDGET_NOTIFICATION_ENABLED, false)
                findViewById<GridView>(R.id.gridViewVehicleList).visibility = View.GONE
                stopWidgetNotificationService()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returns the index of the first favorite vehicle, or 0 when none is marked. Both maps are
     * eager, so every favorite's registration is saved before the second map returns, which leaves
     * the last favorite's number in the preference.
     */
    fun getFavoriteVehiclePosition(vehicles: List<Vehicle>): Int {
        vehicles.filter {
            it.isFavorite
        }
            .map {
                appPreferences.savePreferences(PREFS_KEY_FAVORITE_VEHICLE, it.registrationNo)
                it
            }
            .map {
                return vehicles.indexOf(it)
            }
        return 0
    }

    fun getVehicleList(isDisplayFloating: Boolean) {
        findViewById<GridView>(R.id.gridViewVehicleList).visibility = View.VISIBLE
        val vehicles = repository.getAllVehiclesFromLocal()
        // With no vehicles the switch is unchecked; once the listener is attached, this also runs
        // its off branch, which saves false and stops the service.
        if (vehicles.size == 0) {
            findViewById<Switch>(R.id.switchFloatingNotification).isChecked = false
        } else {
            // When no vehicle is selected, the favorite (or index 0) becomes the selection, both
            // in the repository and in memory so the grid marks it. For example, [A, B favorite]
            // with nothing selected picks index 1, which is B.
            if (getWidgetVehiclePosition(vehicles) == Constants.OVR_RANGE) {
                val favoritePos = getFavoriteVehiclePosition(vehicles)
                repository.updateWidgetNotificationVehicle(vehicles[favoritePos].registrationNo)
                vehicles[favoritePos].isWidgetNotificationSelected = true
            }
            updateVehicleList(vehicles, isDisplayFloating)
        }
    }

    override fun onItemClick(vehicle: Vehicle) {
        repository.updateWidgetNotificationVehicle(vehicle.registrationNo)
        // The list is read again after the update so the marks come from stored data; passing true
        // makes the service pick up the new vehicle.
        updateVehicleList(repository.getAllVehiclesFromLocal(), true)
    }

    /**
     * Returns the index of the first vehicle marked for the widget, saving the marked
     * registrations to preferences along the way, or Constants.OVR_RANGE when none is marked,
     * which getVehicleList treats as no selection.
     */
    fun getWidgetVehiclePosition(vehicles: List<Vehicle>): Int {
        vehicles.filter {
            it.isWidgetNotificationSelected
        }
            .map {
                appPreferences.savePreferences(
                    PREFS_KEY_WIDGET_NOTIFICATION_VEHICLE,
                    it.registrationNo
                )
                it
            }
            .map {
                return vehicles.indexOf(it)
            }
        return Constants.OVR_RANGE
    }

    fun updateVehicleList(vehicles: List<Vehicle>, isDisplayFloating: Boolean) {
        // Each call builds a new adapter that replaces the previous one on the grid.
        adapter = FloatingNotificationAdapter(this, vehicles as ArrayList<Vehicle>, this)
        findViewById<GridView>(R.id.gridViewVehicleList).adapter = adapter
        adapter?.notifyDataSetChanged()
        if (isDisplayFloating) {
            startFloatingWidgetMaybe()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only when overlays are now allowed; otherwise nothing happens.
        if (requestCode == DRAW_OVERLAYS_PERMISSION_REQUEST_CODE &&
            isDrawOverlaysAllowed()
        ) {
            Toast.makeText(this, "Granted permissions for drawing over apps", Toast.LENGTH_SHORT)
                .show()

            startFloatingWidgetMaybe()
        }
    }

    /**
     * A running service is sent the update extra so it refreshes its vehicle instead of starting
     * fresh; otherwise the service starts only if overlays are allowed, and if they are not, the
     * permission screen opens.
     */
    fun startFloatingWidgetMaybe() {
        if (isWidgetServiceRunning()) {
            val intent = Intent(this, FloatingWidgetNotificationService::class.java)
            intent.putExtra("update_widget_notification", true)
            startService(intent)
        } else if (isDrawOverlaysAllowed()) {
            startService(Intent(this, FloatingWidgetNotificationService::class.java))
        } else {
            requestForDrawingOverAppsPermission()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
