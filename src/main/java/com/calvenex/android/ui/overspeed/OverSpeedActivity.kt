/*
 * Lists the connected vehicles in a two-column grid and lets the user set an over-speed alert
 * limit for a tapped vehicle by picking from a wheel in a bottom sheet. Tapping a vehicle opens
 * the sheet with the wheel set to that vehicle's current limit, and each wheel move overwrites
 * selectedOverSpeedLimit. OK sends the chosen limit to the server when a network is available; on
 * success it stores the limit locally, reloads the vehicle list and closes the sheet. Cancel only
 * reloads the list and closes the sheet. The dialog and its binding are replaced each time a sheet
 * opens, so later callbacks act on the newest sheet.
 */
package com.calvenex.android.ui.overspeed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.aigestudio.wheelpicker.WheelPicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calvenex.android.R
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.databinding.ActivityOverSpeedBinding
import com.calvenex.android.databinding.BottomsheetOverSpeedBinding
import com.calvenex.android.ui.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class OverSpeedActivity : BaseActivity(),
    AdapterOverSpeed.Listener, WheelPicker.OnItemSelectedListener {

    var disposeBag = CompositeDisposable()

    @Inject
    lateinit var repository: CalvenexRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    private lateinit var bindingOverSpeed: ActivityOverSpeedBinding
    private lateinit var bindingSheetView: BottomsheetOverSpeedBinding

    private var selectOverSpeedLimitBottomSheet: BottomSheetDialog? = null

    /**
     * overSpeedLimit holds the vehicle's current limit as text for the wheel lookup, and
     * selectedOverSpeedLimit holds the wheel entry text, such as "60 km/h", that OK sends.
     */
    private var overSpeedLimit: String? = null
    private var selectedOverSpeedLimit: String? = null


    @SuppressLint("CheckResult", "DefaultLocale")
    private fun saveOverSpeedAlertLimit(vehicle: Vehicle) {
        // Falls back to 40 when nothing was picked; otherwise the first word of the picked entry is the limit
        var value = 40
        if (!selectedOverSpeedLimit.isNullOrEmpty()) {
            // For example, "60 km/h" splits into "60" and "km/h", and "60" becomes the integer 60.
            value = selectedOverSpeedLimit!!.split(" ")[0].toInt()
        }

        // Only the limit changes: the vehicle's hud interval and buzzer status are passed back
        // unchanged, with an empty string as the fourth argument. Errors are only logged, and the
        // OK handler has already closed the sheet.
        repository.updateOverSpeedDetails(
            vehicle.serverVehicleID!!,
            value,
            vehicle.hudInterval,
            "", vehicle.buzzerStatus
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: ApiResponse -> handleResponse(response, vehicle, value) },
                { t: Throwable -> Timber.d(t) })


    }

    /**
     * Runs on the main thread. An unsuccessful response leaves local data and the grid unchanged.
     */
    private fun handleResponse(response: ApiResponse, vehicle: Vehicle, value: Int) {
        bindingSheetView.mainWheelCenter.setOnItemSelectedListener(this)
        if (response.success!!) {
            // Mirrors the saved limit into local storage keyed by registration number, then
            // reloads the vehicles so the grid shows the new value.
            repository.updateOverSpeedtoLocal(
                vehicle.registrationNo, value, vehicle.hudInterval,
                false,vehicle.buzzerStatus
            )
            getConnectedVehicleList()
            selectOverSpeedLimitBottomSheet?.dismiss()
        }
    }



    @SuppressLint("InflateParams")
    private fun showAlertForSelectOverSpeed(vehicle: Vehicle) {
        // A new dialog and binding are built on every open, so views from an earlier sheet are not
        // reused.
        selectOverSpeedLimitBottomSheet = BottomSheetDialog(this)
        selectOverSpeedLimitBottomSheet?.setCancelable(true)
        bindingSheetView = BottomsheetOverSpeedBinding.inflate(layoutInflater)
        selectOverSpeedLimitBottomSheet?.setContentView(bindingSheetView.root)
        // The wheel starts on the vehicle's current limit, which OK saves unless the wheel moves.
        overSpeedLimit = vehicle.overSpeed.toString()
        val speedIndex = getIndexOfAlertInterval(overSpeedLimit.toString())
        bindingSheetView.mainWheelCenter.setSelectedItemPosition(speedIndex)
        // getOrNull yields null when the wheel has no entries, so saving then falls back to 40.
        selectedOverSpeedLimit = bindingSheetView.mainWheelCenter.data.getOrNull(speedIndex)?.toString()
        bindingSheetView.mainWheelCenter.setOnItemSelectedListener(this)
        bindingSheetView.textViewOk.setOnClickListener {
            // The sheet closes in both branches, and without a network nothing is sent.
            if (isNetworkAvailable()) {
                saveOverSpeedAlertLimit(vehicle)
                selectOverSpeedLimitBottomSheet?.dismiss()
            } else {
                selectOverSpeedLimitBottomSheet?.dismiss()
                showErrorMsg(getString(R.string.no_connectivity))
            }
        }
        bindingSheetView.textViewCancel.setOnClickListener {
            getConnectedVehicleList()
            selectOverSpeedLimitBottomSheet?.dismiss()
        }
        selectOverSpeedLimitBottomSheet?.show()
    }

    /**
     * Maps a speed limit to the index of its "<speed> km/h" entry on the wheel; 0 when the wheel
     * has no such entry.
     */
    private fun getIndexOfAlertInterval(selectedInterval: String?): Int {
        // For example, a current limit of 60 matches the "60 km/h" entry, while an unmatched limit
        // gives -1, which is raised to 0, the first entry.
        return bindingSheetView.mainWheelCenter.data
            .indexOfFirst { it.toString().split(" ")[0] == selectedInterval }.coerceAtLeast(0)
    }

    private fun getConnectedVehicleList() {
        repository.getConnectedVehicles()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(1)
            .subscribe { vehicles: List<Vehicle> -> displayVehicles(vehicles) }
    }

    private fun displayVehicles(vehicles: List<Vehicle>) {
        // An empty result keeps the grid's previous adapter and shows an error instead.
        if (vehicles.isNotEmpty()) {
            bindingOverSpeed.recyclerView.adapter = AdapterOverSpeed(vehicles, this, "")
        } else showErrorMsg(getString(R.string.no_connected_vehicle))
    }

    private fun initializeVehicleDetails() {
        val layoutManager = GridLayoutManager(this, 2)
        bindingOverSpeed.recyclerView.layoutManager = layoutManager
        // An empty adapter makes the grid usable before the first query returns.
        bindingOverSpeed.recyclerView.adapter = AdapterOverSpeed(emptyList(), this, "")
        getConnectedVehicleList()
    }

    override fun onBluetoothEnabled() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingOverSpeed = ActivityOverSpeedBinding.inflate(layoutInflater)
        setContentView(bindingOverSpeed.root)
        // Injection must come before initializeVehicleDetails, because that method uses the
        // repository.
        activityComponent.inject(this)
        setSupportActionBar(bindingOverSpeed.include2.toolbar)
        bindingOverSpeed.include2.toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_over_speed)
        initializeVehicleDetails()
    }


    override fun onItemClick(vehicle: Vehicle, position: Int) {
        showAlertForSelectOverSpeed(vehicle)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation goes through the back-press dispatcher, which behaves like pressing the
        // system back button.
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onItemSelected(picker: WheelPicker, data: Any, position: Int) {
        // Only the last wheel selection is kept; it starts as the vehicle's current limit.
        selectedOverSpeedLimit = data.toString()
    }

    override fun getCoordinatorLayout() = findViewById<ViewGroup>(android.R.id.content)
}
