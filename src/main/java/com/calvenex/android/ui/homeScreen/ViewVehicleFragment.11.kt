package com.calvenex.android.ui.homeScreen

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.calvenex.android.R
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.databinding.BikeLayoutBinding
import com.calvenex.android.databinding.CarLayoutBinding
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import javax.inject.Inject

/**
 * Shows one vehicle as a car or bike layout, reporting tyre taps to listener and letting tyres be
 * moved by long-press drag.
 */
class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {

    private var bindingCar: CarLayoutBinding? = null
    private var bindingBike: BikeLayoutBinding? = null
    private lateinit var vehicleType: String
    private var tiresConfigured: List<TagConfiguration>? = null
    private var isFavorite: Boolean = false
    private var vehicleRegNo: String? = null
    var listener: OnTireClickListener? = null
    @Inject
    lateinit var repository: CalvenexRepository
    /**
     * Both handlers post to the main looper because their callbacks open dialogs and tutorials on
     * the UI.
     */
    private var hudSwapTyreHandler: Handler = Handler(Looper.getMainLooper())
    private var hudSyncDialogHandler: Handler = Handler(Looper.getMainLooper())
    private var pressureUnit: String? = null
    private var temperatureUnit: String? = null
    private var isHUDSyncChecked: Boolean? = false
    private var deviceType: String? = null
    private var isConnectedAttache: Boolean = false

    interface OnTireClickListener {
        fun onTireClicked(
            vehicleRegNo: String,
            tagId: String,
            tagName: String,
            position: String,
            tyrePosition: TyrePosition
        )

        fun onVehicleClicked(vehicleRegNo: String, position: Int)
    }


    /**
     * Setup order matters: units and tyre data are read before showVehicleData and the listeners
     * that use them.
     */
    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a registration number nothing is set up: no tyre listeners, no image and no drag
        // and drop.
        val vehicleRegNo = vehicleRegNo ?: return
        // A hard cast, so this fragment throws if it is hosted by any activity other than
        // HomeScreenActivity.
        val activity = activity as HomeScreenActivity
        tiresConfigured = activity.getConfigurationData(vehicleRegNo)
        // If the repository has no vehicle for this number, setup stops here, after
        // tiresConfigured was already filled from the activity.
        val vehicle = repository.getVehicle(vehicleRegNo) ?: return
        isFavorite = vehicle.isFavorite
        // Falls back to PSI and C when no unit has been saved.
        pressureUnit = appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, "PSI")
        temperatureUnit = appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_TEMPERATURE_UNIT, "C")
        // The engine status button is only shown for connected devices other than HUD and smart stick
        if (isConnectedAttache && (deviceType != "HUD_BLE" && deviceType != "SMART_STICK")) {
            // Any type other than BIKE is treated as a car layout here.
            if (vehicleType == VehicleType.BIKE.vehicleType) {
                bindingBike?.fabEngineStatus?.visibility = View.VISIBLE
            } else {
                bindingCar?.fabEngineStatus?.visibility = View.VISIBLE
            }
        } else {
            if (vehicleType == VehicleType.BIKE.vehicleType) {
                bindingBike?.fabEngineStatus?.visibility = View.GONE
            } else {
                bindingCar?.fabEngineStatus?.visibility = View.GONE
            }
        }
        showVehicleData()
        setTiresClickListener()
        setVehicleImageType()
        setupDragAndDropListener()
        showOdometerUpdateIfRequired()
        observeShowHelpAgain()
        if (isHUDSyncChecked == true) {
            // Cleared before posting, so the failed-sync dialog is shown once per flag set, even
            // if the view is created again.
            isHUDSyncChecked = false
            // Delayed by 500 ms so the dialog opens after the view is laid out; the lambda reads
            // the field vehicleRegNo again and passes an empty string if it has been cleared.
            hudSyncDialogHandler.postDelayed({
                (this.activity as? HomeScreenActivity)?.showHUDSyncFailedDialog(this.vehicleRegNo ?: "")
            }, 500)
        }

        // Runs one second later and rechecks isVisible, so the swap tutorial is never shown once
        // the fragment is hidden; it uses the vehicle loaded in onViewCreated, not a fresh read.
        hudSwapTyreHandler.postDelayed({
            if (isVisible) {
                if (!vehicle.isDefault) {
                    (this.activity as? HomeScreenActivity)?.showVehicleSwapTutorial()
                }
            }
        }, 1000)
    }


    fun setTiresClickListener() {
        // Only one binding is used per vehicle type: a bike has tyres 1A and 2A, every other type
        // uses the car layout with 1A, 1B, 2A, 2B and 3A.
        if (vehicleType == VehicleType.BIKE.vehicleType) {
            bindingBike?.tire1A?.setOnClickListener {
                // The tag is looked up at click time, so a list replaced through
                // setVehicleConfigurations is seen without rebinding. With no matching tag, an
                // empty tagId and name are passed instead of skipping the callback.
                listener?.onTireClicked(vehicleRegNo ?: "",
                    tiresConfigured?.find { tag -> tag.configTagName == TyrePosition.TYRE_1A.position }?.tagId ?: "",
                    tiresConfigured?.find { tag -> tag.configTagName == TyrePosition.TYRE_1A.position }?.configTagName ?: "",
                    tiresConfigured?.find { tag -> tag.configTagName == TyrePosition.TYRE_1A.position }?.configTagName ?: "",
                    TyrePosition.TYRE_1A)
            }
            bindingBike?.tire2A?.setOnClickListener {
                listener?.onTireClicked(vehicleRegNo ?: "",
                    tiresConfigured?.find { tag -> tag.configTagName == TyrePosition.TYRE_2A.position }?.tagId ?: "",
                    tiresConfigured?.find { tag -> tag.configTagName == TyrePosition.TYRE_2A.position }?.configTagName ?: "",
                    tiresConfigured?.find { tag -> tag.configTagName == TyrePosition.TYRE_2A.position }?.configTagName ?: "",
                    TyrePosition.TYRE_2A)
            }
        } else {
            // Car positions are matched by TyrePosition.position against configTagName, so a tag
            // saved under another name never matches and is reported empty.
            bindingCar?.tire1A?.setOnClickListener {
                listener?.onTireClicked(vehicleRegNo ?: "",
                    tiresConfigured?.find { tag -> tag.configTagName == TyrePosition.TYRE_1A.position }?.tagId ?: "",
                    tiresConfigured?.find { tag -> tag.configTagName == TyrePosition.TYRE_1A.position }?.configTagName ?: "",
                    tiresConfigured?.find { tag -> tag.configTagName == TyrePosition.TYRE_1A.position }?.configTagName ?: "",
                    TyrePosition.TYRE_1A)
            }
            bindingCar?.tire1B?.setOnClickListener {
                listener?.onTireClicked(vehicleRegNo ?: "",
                    tiresConfigured?.find { tag -> tag.configTagName == TyrePosition.TYRE_1B.position }?.tagId ?: "",
                    tiresConfigured?.find { tag -> tag.configTagName == TyrePosition.TYRE_1B.position }?.configTagName ?: "",
                    tiresConfigured?.find { tag -> tag.configTagName == TyrePosition.TYRE_1B.position }?.configTagName ?: "",
                    TyrePosition.TYRE_1B)
            }
            bindingCar?.tire2A?.setOnClickListener {
                listener?.onTireClicked(vehicleRegNo ?: "",
                    tiresConfigured?.find { tag -> tag.configTagName == TyrePosition.TYRE_2A.position }?.tagId ?: "",
                    tiresConfigured?.find { tag -> tag.configTagName == TyrePosition.TYRE_2A.position }?.configTagName ?: "",
                    tiresConfigured?.find { tag -> tag.configTagName == TyrePosition.TYRE_2A.position }?.configTagName ?: "",
                    TyrePosition.TYRE_2A)
            }
            bindingCar?.tire2B?.setOnClickListener {
                listener?.onTireClicked(vehicleRegNo ?: "",
                    tiresConfigured?.find { tag -> tag.configTagName == TyrePosition.TYRE_2B.position }?.tagId ?: "",
                    tiresConfigured?.find { tag -> tag.configTagName == TyrePosition.TYRE_2B.position }?.configTagName ?: "",
                    tiresConfigured?.find { tag -> tag.configTagName == TyrePosition.TYRE_2B.position }?.configTagName ?: "",
                    TyrePosition.TYRE_2B)
            }
            bindingCar?.tire3A?.setOnClickListener {
                listener?.onTireClicked(vehicleRegNo ?: "",
                    tiresConfigured?.find { tag -> tag.configTagName == TyrePosition.TYRE_3A.position }?.tagId ?: "",
                    tiresConfigured?.find { tag -> tag.configTagName == TyrePosition.TYRE_3A.position }?.configTagName ?: "",
                    tiresConfigured?.find { tag -> tag.configTagName == TyrePosition.TYRE_3A.position }?.configTagName ?: "",
                    TyrePosition.TYRE_3A)
            }
        }
    }


    /**
     * Gives each tyre view its TyrePosition string, matching the keys that the click lookup
     * compares against configTagName.
     */
    fun setTyrePositions() {
        if (vehicleType == VehicleType.BIKE.vehicleType) {
            bindingBike?.tire1A?.setTyrePosition(TyrePosition.TYRE_1A.position)
            bindingBike?.tire2A?.setTyrePosition(TyrePosition.TYRE_2A.position)
        } else {
            bindingCar?.tire1A?.setTyrePosition(TyrePosition.TYRE_1A.position)
            bindingCar?.tire1B?.setTyrePosition(TyrePosition.TYRE_1B.position)
            bindingCar?.tire2A?.setTyrePosition(TyrePosition.TYRE_2A.position)
            bindingCar?.tire2B?.setTyrePosition(TyrePosition.TYRE_2B.position)
            bindingCar?.tire3A?.setTyrePosition(TyrePosition.TYRE_3A.position)
        }
    }


    /**
     * Replaces the tag list and favorite flag without redrawing; the new list takes effect on the
     * next tyre click.
     */
    fun setVehicleConfigurations(tags: ArrayList<TagConfiguration>?, isFavorite: Boolean) {
        tiresConfigured = tags
        this.isFavorite = isFavorite
    }


    /**
     * Sedan, SUV, hatchback and car all share one car drawable per theme; any other type, not only
     * BIKE, falls through to the bike image on bindingBike.
     */
    fun setVehicleImageType() {
        if (isNightMode()) {
            if (vehicleType == VehicleType.SEDAN.vehicleType) {
                bindingCar?.imageViewVehicle?.setImageResource(R.drawable.ic_car_dark_theme)
            } else if (vehicleType == VehicleType.SUV.vehicleType) {
                bindingCar?.imageViewVehicle?.setImageResource(R.drawable.ic_car_dark_theme)
            } else if (vehicleType == VehicleType.HATCHBACK.vehicleType) {
                bindingCar?.imageViewVehicle?.setImageResource(R.drawable.ic_car_dark_theme)
            } else if (vehicleType == VehicleType.CAR.vehicleType) {
                bindingCar?.imageViewVehicle?.setImageResource(R.drawable.ic_car_dark_theme)
            } else {
                bindingBike?.imageViewVehicle?.setImageResource(R.drawable.ic_bike_view_white)
            }
        } else {
            if (vehicleType == VehicleType.SEDAN.vehicleType) {
                bindingCar?.imageViewVehicle?.setImageResource(R.drawable.ic_car_light_theme)
            } else if (vehicleType == VehicleType.SUV.vehicleType) {
                bindingCar?.imageViewVehicle?.setImageResource(R.drawable.ic_car_light_theme)
            } else if (vehicleType == VehicleType.HATCHBACK.vehicleType) {
                bindingCar?.imageViewVehicle?.setImageResource(R.drawable.ic_car_light_theme)
            } else if (vehicleType == VehicleType.CAR.vehicleType) {
                bindingCar?.imageViewVehicle?.setImageResource(R.drawable.ic_car_light_theme)
            } else {
                bindingBike?.imageViewVehicle?.setImageResource(R.drawable.ic_bike_view)
            }
        }
    }

    /**
     * This fragment handles both the long click that starts a drag and the drop on every tyre
     * view, so a tyre can only be dragged onto another tyre of the same layout.
     */
    fun setupDragAndDropListener() {
        if (vehicleType == VehicleType.BIKE.vehicleType) {
            bindingBike?.tire1A?.setOnLongClickListener(this)
            bindingBike?.tire2A?.setOnLongClickListener(this)
            bindingBike?.tire1A?.setOnDragListener(this)
            bindingBike?.tire2A?.setOnDragListener(this)
        } else {
            bindingCar?.tire1A?.setOnLongClickListener(this)
            bindingCar?.tire1B?.setOnLongClickListener(this)
            bindingCar?.tire2A?.setOnLongClickListener(this)
            bindingCar?.tire2B?.setOnLongClickListener(this)
            bindingCar?.tire3A?.setOnLongClickListener(this)

            bindingCar?.tire1A?.setOnDragListener(this)
            bindingCar?.tire1B?.setOnDragListener(this)
            bindingCar?.tire2A?.setOnDragListener(this)
            bindingCar?.tire2B?.setOnDragListener(this)
            bindingCar?.tire3A?.setOnDragListener(this)
        }
    }

}
