/*
 * Lists vehicles in a two-column grid and, when one is tapped, opens a bottom sheet where a
 * four-step slider sets the HUD display interval and radio buttons set the buzzer. Each slider
 * step maps to a number of seconds (10, 30, 60 or 120), a battery-life figure in days and a
 * coloured battery bar. On OK with a network connection, the interval is sent to the server.
 * Without one, a success response is built locally, so the values are saved with sync status
 * false. After success, handleResponse updates the local record and the sync flag, publishes an
 * RxBus event, reloads the list and closes the sheet.
 */
package com.calvenex.android.ui.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calvenex.android.R
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.databinding.ActivityHudIntervalBinding
import com.calvenex.android.databinding.BottomsheetHudIntervalBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.ui.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class HudIntervalActivity : BaseActivity(), AdapterHudIntervalSettings.Listener {
    /**
     * Assigned only in showBottomSheetForHudInterval, so the slider helpers below must not run
     * before a sheet has been opened, or lateinit access throws.
     */
    private lateinit var bindingBottomSheet: BottomsheetHudIntervalBinding
    private lateinit var bindingHudInterval: ActivityHudIntervalBinding
    var disposeBag = CompositeDisposable()
    /**
     * Kept so that handleResponse and the cancel button can dismiss the open sheet; it stays null
     * until the first vehicle tap.
     */
    private var hudIntervalBottomSheet: BottomSheetDialog? = null

    @Inject
    lateinit var repository: CalvenexRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    override fun getCoordinatorLayout(): ViewGroup = findViewById(android.R.id.content)

    @SuppressLint("SetTextI18n")
    private fun displayHudIntervalToSeekbar(value: Int) {
        getHudBatteryProgress(value)
        bindingBottomSheet.txtHudInterval.text =
            getHudIntervalSec(value).toString()
        bindingBottomSheet.txtHudBatteryLife.text =
            getHudBatteryInDays(value).toString()
    }

    private fun displayVehicles(vehicles: List<Vehicle>) {
        if (vehicles.isNotEmpty()) {
            val adapterHudIntervalSettings =
                AdapterHudIntervalSettings(vehicles, this)
            bindingHudInterval.recyclerView.adapter = adapterHudIntervalSettings
        } else
            showErrorMsg(getString(R.string.no_connected_vehicle))
    }

    /**
     * Reads the slider's current step directly instead of the argument: step 1 gives 20 days down
     * to step 4 giving 14, and any other step gives 20.
     */
    private fun getHudBatteryInDays(value: Int): Int {
        return when (bindingBottomSheet.seekBarHudInterval.value.toInt()) {
            1 -> 20
            2 -> 18
            3 -> 16
            4 -> 14
            else -> 20
        }
    }

    /**
     * Any step outside 1..4 falls back to 10 seconds.
     */
    private fun getHudIntervalSec(value: Int): Int {
        return when (value) {
            1 -> 10
            2 -> 30
            3 -> 60
            4 -> 120
            else -> 10
        }
    }

    @Suppress("DEPRECATION")
    private fun getHudBatteryProgress(batteryLevel: Int) {

        // Step 1 and any unknown step show a full bar of 100.
        val progress = when (batteryLevel) {
            2 -> 75
            3 -> 50
            4 -> 25
            else -> 100
        }

        val pbBattery: ProgressBar = bindingBottomSheet.progressBarBattery

        pbBattery.progress = progress

        // Ranges are tested in order, so 25 and 50 both get the amber drawable, while 75 and 100
        // get the default one.
        when (progress) {
            in 25..50 -> pbBattery.progressDrawable =
                ContextCompat.getDrawable(this, R.drawable.amber_progress)
            in 0..25 -> pbBattery.progressDrawable =
                ContextCompat.getDrawable(this, R.drawable.red_progress)
            else -> pbBattery.progressDrawable =
                ContextCompat.getDrawable(this, R.drawable.default_progress)
        }
    }

    // Maps a stored interval in seconds to its slider step
    private fun getVehicleHudInterval(overSpeed: Int): Int {
        // Any value outside 0..119, including negatives, lands on step 4; a stored 45 seconds
        // gives step 2.
        return when (overSpeed) {
            in 0..29 -> 1
            in 30..59 -> 2
            in 60..119 -> 3
            else -> 4
        }
    }


    /**
     * take(1) uses only the first emitted list. Errors are only printed, so the grid keeps
     * whatever it showed before.
     */
    private fun getHudVehicleList() {
        repository.getHudVehicles()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(1)
            .subscribe({ displayVehicles(it) }, { it.printStackTrace() })

    }


    override fun onBluetoothEnabled() {}


    /**
     * synStatus is true only when the response came from the server. On failure the sheet closes
     * without writing anything locally.
     */
    private fun handleResponse(
        it: ApiResponse,
        vehicle: Vehicle,
        hudInterval: Int,
        synStatus: Boolean,
        buzzerStatus: Boolean
    ) {
        bindingHudInterval.progressBar.visibility = View.GONE
        if (it.success == true) {
            repository.updateOverSpeedtoLocal(
                vehicle.registrationNo,
                vehicle.overSpeed,
                hudInterval,
                synStatus,
                buzzerStatus
            )

            repository.updateHudSyncStatus(true, "HUD_INTERVAL", vehicle.registrationNo)

            // Published with the same "HUD_INTERVAL" tag that was just passed to
            // updateHudSyncStatus.
            RxBus.publish(RxBus.SUBJECT_HUD_SYNC_REQUIRED_DIALOG, "HUD_INTERVAL")
            getHudVehicleList()
            hudIntervalBottomSheet?.dismiss()
        } else {
            hudIntervalBottomSheet?.dismiss()
        }
    }

    private fun initializeVehicleDetails() {
        // An empty adapter is set first, so the grid has an adapter before the asynchronous
        // vehicle list arrives.
        bindingHudInterval.recyclerView.layoutManager = GridLayoutManager(this, 2)
        bindingHudInterval.recyclerView.adapter =
            AdapterHudIntervalSettings(emptyList(), this)
    }

    /**
     * Empty input, or a value outside 10..250, shows a toast and returns false. Non-numeric text
     * would make parseInt throw. Slider values (10 to 120) always pass.
     */
    private fun isValidHudInterval(hudInterval: String): Boolean {
        if (hudInterval.isEmpty()) {
            showToast(getString(R.string.error_fields_can_not_be_empty))
        } else {
            if (Integer.parseInt(hudInterval) < 10 || Integer.parseInt(hudInterval) > 250) {
                showToast("HUD Display interval should be 10 to 250 seconds")
                return false
            }
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingHudInterval = ActivityHudIntervalBinding.inflate(layoutInflater)
        setContentView(bindingHudInterval.rootView)

        // Injection must happen before getHudVehicleList below touches repository.
        activityComponent.inject(this)

        setSupportActionBar(bindingHudInterval.include2.toolbar)

        bindingHudInterval.include2.toolbar.setTitleTextAppearance(
            this,
            R.style.ExoBoldTextAppearance
        )
        // The non-null assertion depends on setSupportActionBar having just installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_hud_interval)

        initializeVehicleDetails()
        getHudVehicleList()
    }

    override fun onItemClick(vehicle: Vehicle, position: Int) {
        showBottomSheetForHudInterval(vehicle)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    @SuppressLint("CheckResult", "DefaultLocale")
    private fun saveHudInterval(vehicle: Vehicle) {
        // Converts the current slider step to seconds; step 2, for example, sends 30.
        val hudInterval = getHudIntervalSec(bindingBottomSheet.seekBarHudInterval.value.toInt())
        if (isValidHudInterval(hudInterval.toString())) {
            val buzzerStatus = bindingBottomSheet.rbBuzzerEnable.isChecked
            if (isNetworkAvailable()) {
                bindingHudInterval.progressBar.visibility = View.VISIBLE
                // serverVehicleID must be non-null, or this throws. The vehicle's overSpeed is
                // passed through unchanged alongside the new interval.
                repository.updateOverSpeedDetails(
                    vehicle.serverVehicleID!!,
                    vehicle.overSpeed,
                    hudInterval,
                    "HUD_BLE",
                    buzzerStatus
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        handleResponse(it, vehicle, hudInterval, true, buzzerStatus)
                    }, {
                        // On error only the spinner hides, and the sheet stays open for another
                        // try.
                        bindingHudInterval.progressBar.visibility = View.GONE
                    })
            } else {
                bindingHudInterval.progressBar.visibility = View.GONE
                // Offline path: a locally built success response makes handleResponse save the
                // values with synStatus false.
                val response = ApiResponse()
                response.success = true
                handleResponse(response, vehicle, hudInterval, false, buzzerStatus)
            }
        }
    }

    @SuppressLint("InflateParams")
    fun showBottomSheetForHudInterval(vehicle: Vehicle) {
        hudIntervalBottomSheet = BottomSheetDialog(this)
        hudIntervalBottomSheet?.setCancelable(true)

        // Each opening inflates a fresh binding that replaces the previous sheet's binding.
        bindingBottomSheet = BottomsheetHudIntervalBinding.inflate(layoutInflater)

        hudIntervalBottomSheet?.setContentView(bindingBottomSheet.rootView)

        val hudInterval = getVehicleHudInterval(vehicle.hudInterval)
        bindingBottomSheet.seekBarHudInterval.value = hudInterval.toFloat()
        // Called once by hand because the change listener added below fires only on later slider
        // moves.
        displayHudIntervalToSeekbar(hudInterval)

        bindingBottomSheet.seekBarHudInterval.addOnChangeListener { _, value, _ ->
            displayHudIntervalToSeekbar(value.toInt())
        }

        // Disable is checked first as the default, and then enable overrides it when the vehicle's
        // buzzer is on.
        bindingBottomSheet.rbBuzzerDisable.isChecked = true

        if (vehicle.buzzerStatus) bindingBottomSheet.rbBuzzerEnable.isChecked = true

        bindingBottomSheet.textViewOk.setOnClickListener {
            saveHudInterval(vehicle)
        }
        bindingBottomSheet.textViewCancel.setOnClickListener {
            // Cancel reloads the vehicle list before closing the sheet.
            getHudVehicleList()
            hudIntervalBottomSheet?.dismiss()
        }
        hudIntervalBottomSheet?.show()
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

}
