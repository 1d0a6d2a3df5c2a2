/*
 * Fragment that shows one vehicle's five tyre views and its vehicle image. When the view is
 * created it loads the tag configuration from HomeScreenActivity, the vehicle from the repository
 * and the stored units, then wires click, long-click and drag handling onto the views. Two
 * main-looper handlers run delayed HUD tasks after this setup. The host receives callbacks through
 * setListener. Purchase-detail updates go through the repository on an IO thread and report back
 * on the main thread.
 */
package com.selvivan.calvenex.ui.homeScreen

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.SmartTyrePurchaseDetails
import com.selvivan.calvenex.extensions.addToCompositeDisposable
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType
import com.selvivan.calvenex.ui.customviews.TireReadingView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ViewVehicleFragment : BaseFragment(),
    View.OnLongClickListener,
    View.OnDragListener {

    /**
     * Callback that the host supplies through setListener; every method receives the vehicle
     * registration number, and tyre clicks also carry the device and tyre position.
     */
    interface OnTireClickListener {
        fun onTireClicked(
            vehicleRegNo: String,
            deviceID: String,
            deviceType: String,
            vehicleType: String,
            tyrePosition: TyrePosition
        )

        fun onVehicleClicked(vehicleRegNo: String, position: Int)
    }

    @Inject
    lateinit var repository: CalvenexRepository

    /**
     * Read by setVehicleImageType, so it must be assigned before onViewCreated runs or the
     * lateinit access throws.
     */
    private lateinit var vehicleType: String
    private var deviceType: String? = null
    private var vehicleRegNo: String? = null
    /**
     * Filled by setVehicleConfigurations or by onViewCreated; the later of the two wins.
     */
    private var tiresConfigured: List<TagConfiguration>? = null
    private var isFavorite: Boolean = false
    private var pressureUnit: String? = null
    private var temperatureUnit: String? = null
    private var listener: OnTireClickListener? = null
    /**
     * Together with deviceType, decides whether the engine status button is shown.
     */
    private var isConnectedAttache = false
    private var vehicle: Vehicle? = null
    /**
     * Both handlers use the main looper, so the delayed HUD tasks run on the UI thread.
     */
    private val hudSwapTyreHandler: Handler = Handler(Looper.getMainLooper())
    private val hudSyncDialogHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * One-shot flag: onViewCreated clears it before posting the sync dialog, so one true value
     * produces exactly one dialog.
     */
    private var isHUDSyncChecked: Boolean? =  false

    fun onUpdateSmartTyrePurchaseDetails(smartTyrePurchaseDetails: SmartTyrePurchaseDetails) {

        // If the vehicle field is null, an empty string is sent as the server vehicle ID. The
        // disposable joins the fragment's dispose bag, and the result is handled on the main
        // thread.
        addToCompositeDisposable(
            repository
                .smartTyrePurchaseDetails(smartTyrePurchaseDetails, vehicle?.serverVehicleID ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onUpdateSmartTyrePurchaseDetailsResponse(smartTyrePurchaseDetails, it) },
                    { handleError(it) }
                ), getDisposeBag()
        )
    }
    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no registration number the method stops here, so no listeners, images or delayed
        // tasks are set up.
        vehicleRegNo ?: return
        val activity = (getActivity() as HomeScreenActivity)
        tiresConfigured = activity.getConfigurationData(vehicleRegNo!!)
        // An unknown vehicle also stops setup, but tiresConfigured has already been replaced by
        // this point. This local value, not the field, is later passed to swapHudTyre.
        val vehicle = repository.getVehicle(vehicleRegNo!!) ?: return
        isFavorite = vehicle.isFavorite
        // Falls back to "PSI" and "C" when no unit has been stored.
        appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, "PSI").let {
            pressureUnit = it
        }
        appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_TEMPERATURE_UNIT, "C").let {
            temperatureUnit = it
        }

        // Both conditions must hold. For example, a connected device of type "HUD_BLE" still hides
        // the button.
        if (isConnectedAttache && deviceType != "HUD_BLE") {
            requireView().findViewById<ImageView>(R.id.fabEngineStatus)?.visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.fabEngineStatus)?.visibility =
                View.GONE
        }

        showVehicleData()
        setTiresClickListener()
        setVehicleImageType()
        setupDragAndDropListener()
        showOdometerUpdateIfRequired()
        observeShowHelpAgain()
        if(isHUDSyncChecked == true){
            isHUDSyncChecked = false
            // Both delays count from the same moment, so the sync dialog (500 ms) is posted before
            // the tyre swap (1000 ms).
            hudSyncDialogHandler.postDelayed({
                showHudSyncDialog()
            }, 500)
        }
        hudSwapTyreHandler.postDelayed({
            swapHudTyre(vehicle)
        }, 1000)
    }

    fun setListener(listener: OnTireClickListener?) {
        this.listener = listener
    }

    /**
     * Tyre views use safe calls and are skipped when absent. The vehicle image has no safe call,
     * so the layout must contain imageViewVehicle.
     */
    fun setTiresClickListener() {
        requireView().findViewById<TireReadingView>(R.id.tire1A)?.setOnClickListener {
            onTire1AClicked(
                it
            )
        }
        requireView().findViewById<TireReadingView>(R.id.tire1B)?.setOnClickListener {
            onTire1BClicked(
                it
            )
        }
        requireView().findViewById<TireReadingView>(R.id.tire2A)?.setOnClickListener {
            onTire2AClicked(
                it
            )
        }
        requireView().findViewById<TireReadingView>(R.id.tire2B)?.setOnClickListener {
            onTire2BClicked(
                it
            )
        }
        requireView().findViewById<TireReadingView>(R.id.tire3A)?.setOnClickListener {
            onTire3AClicked(
                it
            )
        }

        requireView().findViewById<ImageView>(R.id.imageViewVehicle).setOnClickListener {
            onVehicleImageClicked(
                it
            )
        }
    }

    /**
     * Tags each tyre view with the string form of its fixed TyrePosition.
     */
    fun setTyrePositions() {

        requireView().findViewById<TireReadingView>(R.id.tire1A)
            ?.setTyrePosition(TyrePosition.TYRE_1A.toString())

        requireView().findViewById<TireReadingView>(R.id.tire1B)
            ?.setTyrePosition(TyrePosition.TYRE_1B.toString())

        requireView().findViewById<TireReadingView>(R.id.tire2A)
            ?.setTyrePosition(TyrePosition.TYRE_2A.toString())

        requireView().findViewById<TireReadingView>(R.id.tire2B)
            ?.setTyrePosition(TyrePosition.TYRE_2B.toString())

        requireView().findViewById<TireReadingView>(R.id.tire3A)
            ?.setTyrePosition(TyrePosition.TYRE_3A.toString())
    }

    /**
     * Set vehicle data to show
     */
    fun setVehicleConfigurations(tags: java.util.ArrayList<TagConfiguration>?,isFavorite : Boolean) {
        // Only stores the values; no view is refreshed here.
        this.tiresConfigured = tags
        this.isFavorite = isFavorite
    }

    /**
     * Sedan, SUV, hatchback and car get the car drawable, and any other type gets the bike
     * drawable. Night mode picks the dark or white variant of either one.
     */
    fun setVehicleImageType() {
        if (isNightMode()) {
            requireView().findViewById<ImageView>(R.id.imageViewVehicle)?.setImageResource(
                when (vehicleType) {
                    VehicleType.SEDAN.toString(),
                    VehicleType.SUV.toString(),
                    VehicleType.HATCHBACK.toString(),
                    VehicleType.CAR.toString()
                    -> R.drawable.ic_car_dark_theme
                    else -> R.drawable.ic_bike_view_white
                }

            )
        } else {
            requireView().findViewById<ImageView>(R.id.imageViewVehicle)?.setImageResource(
                when (vehicleType) {
                    VehicleType.SEDAN.toString(),
                    VehicleType.SUV.toString(),
                    VehicleType.HATCHBACK.toString(),
                    VehicleType.CAR.toString()
                    -> R.drawable.ic_car_light_theme
                    else -> R.drawable.ic_bike_view
                }
            )
        }
    }

    /**
     * The fragment itself is registered as both the long-click and the drag listener on all five
     * tyre views, so drags start and end in its own handlers.
     */
    fun setupDragAndDropListener() {
        requireView().findViewById<TireReadingView>(R.id.tire1A)?.setOnLongClickListener(this)
        requireView().findViewById<TireReadingView>(R.id.tire1B)?.setOnLongClickListener(this)
        requireView().findViewById<TireReadingView>(R.id.tire2A)?.setOnLongClickListener(this)
        requireView().findViewById<TireReadingView>(R.id.tire2B)?.setOnLongClickListener(this)
        requireView().findViewById<TireReadingView>(R.id.tire3A)?.setOnLongClickListener(this)
        requireView().findViewById<TireReadingView>(R.id.tire1A)?.setOnDragListener(this)
        requireView().findViewById<TireReadingView>(R.id.tire1B)?.setOnDragListener(this)
        requireView().findViewById<TireReadingView>(R.id.tire2A)?.setOnDragListener(this)
        requireView().findViewById<TireReadingView>(R.id.tire2B)?.setOnDragListener(this)
        requireView().findViewById<TireReadingView>(R.id.tire3A)?.setOnDragListener(this)
    }
}
