/*
 * Shows HUD vehicles in a two-column grid and lets the user set a display interval and buzzer
 * state for one vehicle through a bottom sheet. onCreate installs an empty adapter, then loads the
 * vehicle list from the repository and swaps in a filled adapter. Tapping a vehicle opens the
 * sheet, where slider positions 1 to 4 drive the interval seconds, a battery bar and a days
 * estimate. OK sends the choice to the server when a network is available; offline it is treated
 * as a success that is stored unsynced. On success the vehicle is written locally and the list
 * reloads. The sheet and its root view are kept in fields that the sheet helpers read from.
 */
package com.selvivan.calvenex.ui.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.slider.Slider
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.ui.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Receives grid taps through AdapterHudIntervalSettings.Listener, so each tapped vehicle arrives
 * in onItemClick.
 */
class HudIntervalActivity : BaseActivity(), AdapterHudIntervalSettings.Listener {

    @Inject lateinit var appPreferences: AppPreferences
    @Inject lateinit var repository: CalvenexRepository

    var disposeBag = CompositeDisposable()
    /**
     * Replaced each time a sheet opens, so the OK, cancel and success handlers act on the most
     * recently opened sheet.
     */
    private var hudIntervalBottomSheet: BottomSheetDialog? = null
    /**
     * Root view of the current sheet; every slider, radio and text lookup in the sheet helpers
     * goes through it, and each lookup yields null before any sheet has opened.
     */
    private var hudIntervalBottomSheetView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hud_interval)
        // Injection must come before getHudVehicleList, because it uses the lateinit repository.
        activityComponent.inject(this)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_hud_interval)
        initializeVehicleDetails()
        getHudVehicleList()
    }

    fun initializeVehicleDetails() {
        findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = GridLayoutManager(this, 2)
        // Starts with an empty list so the grid has an adapter before data arrives;
        // displayVehicles later installs a new adapter.
        val adapter = AdapterHudIntervalSettings(emptyList(), this)
        findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
    }

    fun getHudVehicleList() {
        // take(1) handles only the first emitted list, so each call causes at most one grid
        // update; errors are only printed. Cancel and a successful save call this again to reload.
        repository.getHudVehicles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe({
                    displayVehicles(it)
                }, {
                    it.printStackTrace()
                })
    }

    override fun onItemClick(vehicle: Vehicle, position: Int) {
        showBottomSheetForHudInterval(vehicle)
    }

    @SuppressLint("InflateParams")
    fun showBottomSheetForHudInterval(vehicle: Vehicle) {
        hudIntervalBottomSheet = BottomSheetDialog(this)
        hudIntervalBottomSheet!!.setCancelable(true)
        hudIntervalBottomSheetView = layoutInflater.inflate(R.layout.bottomsheet_hud_interval, null)
        hudIntervalBottomSheet?.setContentView(hudIntervalBottomSheetView!!)

        // Converts stored seconds to a slider position, e.g. 45 s gives position 2, which is then
        // shown as 30 s.
        val hudIntervalProgress = getVehicleHudInterval(vehicle.hudInterval)
        hudIntervalBottomSheetView?.findViewById<Slider>(R.id.seekBarHudInterval)?.value = hudIntervalProgress.toFloat()
        // The slider value is set before the change listener is added, so the labels for the
        // starting position are filled by this direct call.
        displayHudIntervalToSeekbar(hudIntervalProgress)

        hudIntervalBottomSheetView?.findViewById<Slider>(R.id.seekBarHudInterval)?.addOnChangeListener { _, value, _ ->
            displayHudIntervalToSeekbar(value.toInt())
        }

        // Disabled is checked first; the enable button is checked only when buzzerStatus is true.
        hudIntervalBottomSheetView?.findViewById<RadioButton>(R.id.rbBuzzerDisable)?.isChecked = true
        if (vehicle.buzzerStatus) {
            hudIntervalBottomSheetView?.findViewById<RadioButton>(R.id.rbBuzzerEnable)?.isChecked = true
        }

        hudIntervalBottomSheetView?.findViewById<TextView>(R.id.textViewOk)?.setOnClickListener {
            saveHudInterval(vehicle)
        }
        // Cancel reloads the list and closes the sheet without saving anything.
        hudIntervalBottomSheetView?.findViewById<TextView>(R.id.textViewCancel)?.setOnClickListener {
            getHudVehicleList()
            hudIntervalBottomSheet?.dismiss()
        }
        hudIntervalBottomSheet?.show()
    }

    @SuppressLint("SetTextI18n")
    fun displayHudIntervalToSeekbar(value: Int) {
        getHudBatteryProgress(value)
        hudIntervalBottomSheetView?.findViewById<TextView>(R.id.txtHudInterval)?.text = getHudIntervalSec(value).toString()
        hudIntervalBottomSheetView?.findViewById<TextView>(R.id.txtHudBatteryLife)?.text = getHudBatteryInDays(value).toString()
    }

    @SuppressLint("CheckResult", "DefaultLocale")
    fun saveHudInterval(vehicle: Vehicle) {
        // If the slider can't be found, position 1 is used, which maps to 10 seconds.
        val hudIntervalSec = getHudIntervalSec(hudIntervalBottomSheetView?.findViewById<Slider>(R.id.seekBarHudInterval)?.value?.toInt()
                ?: 1)
        // Every position maps to 10, 30, 60 or 120, which all lie inside the accepted 10 to 250
        // range.
        if (!isValidHudInterval(hudIntervalSec.toString())) {
            return
        }
        // Only a found and checked enable button gives true; a missing button counts as false.
        val buzzerStatus = hudIntervalBottomSheetView?.findViewById<RadioButton>(R.id.rbBuzzerEnable)?.isChecked == true

        // When offline, a locally built successful ApiResponse goes to handleResponse with
        // synStatus false, so the setting is stored as unsynced. When online, synStatus is true
        // and is used only after the server replies.
        if (isNetworkAvailable()) {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            // serverVehicleID!! throws if the vehicle has no server ID. overSpeed is sent
            // unchanged, and only the interval and buzzer come from the sheet.
            repository.updateOverSpeedDetails(vehicle.serverVehicleID!!, vehicle.overSpeed, hudIntervalSec, "HUD_BLE", buzzerStatus)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                handleResponse(it, vehicle, hudIntervalSec, true, buzzerStatus)
                            }
                    ) {
                        // On a request error only the progress bar is hidden; the sheet stays open
                        // and nothing is stored locally.
                        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    }
        } else {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            val apiResponse = ApiResponse()
            apiResponse.success = true
            handleResponse(apiResponse, vehicle, hudIntervalSec, false, buzzerStatus)
        }
    }

    fun handleResponse(apiResponse: ApiResponse, vehicle: Vehicle, hudInterval: Int, synStatus: Boolean, buzzerStatus: Boolean) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        // A null success counts as failure, just like false.
        if (apiResponse.success == true) {
            repository.updateOverSpeedtoLocal(vehicle.registrationNo, vehicle.overSpeed, hudInterval, synStatus, buzzerStatus)
            repository.updateHudSyncStatus(true, "HUD_INTERVAL", vehicle.registrationNo)
            // Notifies RxBus subscribers after the local record and its HUD sync flag are updated.
            RxBus.publish(35, "ALERT_SET_POINT")

            getHudVehicleList() // Refreshing UI Data
            hudIntervalBottomSheet?.dismiss()
        } else {
            // On failure the sheet closes without any local write or list reload.
            hudIntervalBottomSheet?.dismiss()
        }
    }

    /**
     * Maps slider position to seconds: 2 gives 30, 3 gives 60, 4 gives 120, and any other value,
     * including 1, gives 10.
     */
    fun getHudIntervalSec(intervalProgress: Int): Int {
        var hudIntervalSecond = 10
        when (intervalProgress) {
            2 -> hudIntervalSecond = 30
            3 -> hudIntervalSecond = 60
            4 -> hudIntervalSecond = 120
        }
        return hudIntervalSecond
    }

    /**
     * The result comes from the slider's current value, not from intervalProgress: 1 gives 20
     * days, 2 gives 18, 3 gives 16, 4 gives 14, and a missing slider gives 20.
     */
    fun getHudBatteryInDays(intervalProgress: Int): Int {
        var hudIntervalBattery = 20
        when (hudIntervalBottomSheetView?.findViewById<Slider>(R.id.seekBarHudInterval)?.value?.toInt()) {
            1 -> hudIntervalBattery = 20
            2 -> hudIntervalBattery = 18
            3 -> hudIntervalBattery = 16
            4 -> hudIntervalBattery = 14
        }
        return hudIntervalBattery
    }

    /**
     * Maps position to battery percent: 1 gives 100, 2 gives 75, 3 gives 50, 4 gives 25. Other
     * values keep 100.
     */
    fun getHudBatteryProgress(value: Int) {
        var batteryLevel = 100
        when (value) {
            1 -> batteryLevel = 100
            2 -> batteryLevel = 75
            3 -> batteryLevel = 50
            4 -> batteryLevel = 25
        }
        val progressBarBattery = hudIntervalBottomSheetView?.findViewById<ProgressBar>(R.id.progressBarBattery)
        if (progressBarBattery != null) {
            progressBarBattery.progress = batteryLevel
            progressBarBattery.progressDrawable = ContextCompat.getDrawable(this,
                if (batteryLevel in 25..50) {
                    R.drawable.amber_progress
                } else if (batteryLevel <= 25) {
                    R.drawable.red_progress
                } else {
                    R.drawable.default_progress
                }
            )
        }
    }

    /**
     * Inverse of getHudIntervalSec: 0–29 gives 1, 30–59 gives 2, 60–119 gives 3. Anything else,
     * including 120 and above or negative values, gives 4.
     */
    fun getVehicleHudInterval(intervalProgress: Int): Int {
        var hudIntervalSeconds = 1
        when (intervalProgress) {
            in 0..29 -> hudIntervalSeconds = 1
            in 30..59 -> hudIntervalSeconds = 2
            in 60..119 -> hudIntervalSeconds = 3
            else -> hudIntervalSeconds = 4
        }
        return hudIntervalSeconds
    }

    /**
     * An empty string shows a toast and returns false; otherwise the string is parsed and checked
     * against 10 to 250 inclusive.
     */
    fun isValidHudInterval(hudIntervalSecond: String): Boolean {
        return if (hudIntervalSecond.isEmpty()) {
            showToast(getString(R.string.error_fields_can_not_be_empty))
            false
        } else if (hudIntervalSecond.toInt() < 10 || hudIntervalSecond.toInt() > 250) { // Allowed only 10 to 250 seconds
            showToast("HUD Display interval should be ${10} to ${250} seconds")
            false
        } else {
            true
        }
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Supplies the window's content root as the coordinator layout BaseActivity asks for.
     */
    override fun getCoordinatorLayout(): ViewGroup = findViewById(android.R.id.content)

    fun displayVehicles(vehicles: List<Vehicle>) {
        // An empty list leaves the current adapter in place and shows the no-vehicle message
        // instead.
        if (vehicles.isNotEmpty()) {
            findViewById<RecyclerView>(R.id.recyclerView)?.adapter = AdapterHudIntervalSettings(vehicles, this)
        } else {
            showErrorMsg(getString(R.string.no_connected_vehicle))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Bluetooth becoming enabled triggers nothing on this screen.
     */
    override fun onBluetoothEnabled() {}

}
