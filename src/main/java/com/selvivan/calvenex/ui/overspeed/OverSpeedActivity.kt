/*
 * Lists the connected vehicles in a two-column grid and lets the user set an over-speed alert
 * limit for one of them through a bottom sheet holding a wheel picker. Vehicles load once from the
 * repository and replace the grid's adapter when they arrive. Tapping a vehicle opens the sheet,
 * and each wheel selection is kept as its label text. OK sends the parsed limit to the server; on
 * success the limit is also written locally and the list reloads. The current sheet, its view and
 * the picked label are shared fields, reset each time a sheet opens.
 */
package com.selvivan.calvenex.ui.overspeed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.aigestudio.wheelpicker.WheelPicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import com.selvivan.calvenex.ui.BaseActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_over_speed.*

import timber.log.Timber

class OverSpeedActivity : BaseActivity(), AdapterOverSpeed.Listener, WheelPicker.OnItemSelectedListener {
    private var overSpeedLimit: String? = null
    var disposeBag = CompositeDisposable()
    private var selectOverSpeedLimitBottomSheet: BottomSheetDialog? = null
    private var selectOverSpeedLimitBottomSheetView: View? = null
    private var selectedOverSpeedLimit: String? = null

    @Inject
    lateinit var repository: CalvenexRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_over_speed)
        // Injection must run before initializeVehicleDetails, because that call reads the lateinit
        // repository, which would throw if it were not yet set.
        activityComponent.inject(this)
        setSupportActionBar(toolbar)
        toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_over_speed)
        initializeVehicleDetails()
    }

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content) as ViewGroup
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    fun displayVehicles(vehicles : List<Vehicle>){
        if (vehicles.isNotEmpty()){
                // A new adapter replaces the old one on every reload, so the grid always shows the
                // latest list.
                recyclerView?.adapter = AdapterOverSpeed(vehicles, this,"")
        }else{
            showErrorMsg(getString(R.string.no_connected_vehicle))
        }
    }


    fun initializeVehicleDetails() {
        val layoutManager = GridLayoutManager(this, 2)
        recyclerView.layoutManager = layoutManager
        // The empty adapter gives the grid something to bind before the asynchronous load below
        // finishes.
        recyclerView?.adapter = AdapterOverSpeed(listOf(), this,"")
        getConnectedVehicleList()
    }

    fun getConnectedVehicleList(){
        // take(1) shows only the first emitted list and then ends the subscription, so later
        // changes need another call; save and cancel both make that call.
        repository.getConnectedVehicles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe { vehicles ->
                    displayVehicles(vehicles)
                }
    }

    override fun onBluetoothEnabled() {
    }

    override fun onItemClick(vehicle: Vehicle, position: Int) {
        showAlertForSelectOverSpeed(vehicle)
    }

    override fun onItemSelected(picker: WheelPicker, data: Any, position: Int) {
        // Keeps the whole label; saveOverSpeedAlertLimit parses the number out of it later.
        selectedOverSpeedLimit = data.toString()
    }


    @SuppressLint("CheckResult", "DefaultLocale")
    fun saveOverSpeedAlertLimit(vehicle: Vehicle){
        // 40 is sent when nothing was picked in the current sheet. For a picked label "60 ..." the
        // split gives "60" and the limit is 60; toInt needs the first token to be all digits.
        var speedLimit : Int = 40
        if (!selectedOverSpeedLimit.isNullOrEmpty()) {
          // The picked label starts with the numeric limit, followed by a space
          speedLimit = selectedOverSpeedLimit!!.split(" ")[0].toInt()
        }
            // serverVehicleID must be non-null. HUD interval and buzzer status are passed through
            // unchanged, and a failed call is only logged.
            repository.updateOverSpeedDetails(vehicle.serverVehicleID!!,speedLimit,vehicle.hudInterval,"",vehicle.buzzerStatus)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                       handleResponse(response,vehicle,speedLimit)
                    }, { throwable ->
                        Timber.d(throwable)
                    })
    }

    fun handleResponse(response : ApiResponse, vehicle : Vehicle, overSpeedLimit : Int){
        // The listener is set again on the sheet's wheel, so later picks still update
        // selectedOverSpeedLimit.
        selectOverSpeedLimitBottomSheetView?.findViewById<WheelPicker>(R.id.main_wheel_center)?.setOnItemSelectedListener(this)
        // success must be non-null. On false nothing is stored and the sheet is left as it is.
        if (response.success!!){
            // The local copy is keyed by registration number, while the server call used the
            // server ID.
            repository.updateOverSpeedtoLocal(vehicle.registrationNo, overSpeedLimit, vehicle.hudInterval,false,vehicle.buzzerStatus)
            getConnectedVehicleList()
            selectOverSpeedLimitBottomSheet?.dismiss()
        }
    }

    fun getIndexOfAlertInterval(selectedInterval : String): Int {
        // Maps an interval label to its position in a list, so "1 hours" gives 2; any label not
        // listed gives 12.
        when(selectedInterval){
            "10 minutes" -> return 0
            "30 minutes" -> return 1
            "1 hours" -> return 2
            "3 hours" -> return 3
            "6 hours" -> return 4
            "12 hours" -> return 5
            "24 hours" -> return 6
            "48 hours" -> return 7
            "72 hours" -> return 8
            else -> return 12
        }
    }

    @SuppressLint("InflateParams")
    fun showAlertForSelectOverSpeed(vehicle: Vehicle){
        selectOverSpeedLimitBottomSheet = BottomSheetDialog(this)
        // Clearing the pick stops a value from an earlier sheet from being sent; without a new
        // pick the save uses 40.
        selectedOverSpeedLimit = null
        selectOverSpeedLimitBottomSheet!!.setCancelable(true)
        selectOverSpeedLimitBottomSheetView = layoutInflater.inflate(R.layout.bottomsheet_over_speed,null)
        selectOverSpeedLimitBottomSheet?.setContentView(selectOverSpeedLimitBottomSheetView!!)
        getIndexOfAlertInterval(overSpeedLimit.toString())
        selectOverSpeedLimitBottomSheetView?.findViewById<WheelPicker>(R.id.main_wheel_center)?.setOnItemSelectedListener(this)

        selectOverSpeedLimitBottomSheetView?.findViewById<TextView>(R.id.textViewOk)?.setOnClickListener {
            // With no network the sheet closes without saving, and the picked value is cleared
            // when the next sheet opens.
            if (isNetworkAvailable()){
                // The save finishes asynchronously after the sheet is already dismissed, and
                // handleResponse then refreshes the list.
                saveOverSpeedAlertLimit(vehicle)
                selectOverSpeedLimitBottomSheet?.dismiss()
            }else{
                selectOverSpeedLimitBottomSheet?.dismiss()
                showErrorMsg(getString(R.string.no_connectivity))
            }
        }

        selectOverSpeedLimitBottomSheetView?.findViewById<TextView>(R.id.textViewCancel)?.setOnClickListener {
            // Reloads the list even though nothing was changed.
            getConnectedVehicleList()
            selectOverSpeedLimitBottomSheet?.dismiss()
        }
        selectOverSpeedLimitBottomSheet?.show()
    }
}
