/*
 * Shows the user's vehicles in a horizontal list and, under it, a child container that holds the
 * screen for the selected vehicle, with tab buttons whose visibility depends on that vehicle's
 * device type and connection state. HomeScreenActivity supplies the vehicle list, the tag
 * configurations and device-added events through listener callbacks and RxBus subjects. The
 * fragment tracks the chosen vehicle as selectedPosition, an index into vehicles that it copies
 * into the adapter. showVehicles and loadViewVehicleFragment then decide which child fragment
 * replaces the container. Configurations are grouped per registration number and pushed into the
 * current ViewVehicleFragment. The add button opens a bottom sheet that starts car-care screens or
 * an odometer sheet, which validates a reading before saving it through the repository.
 */
package com.calvenex.android.ui.homeScreen

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.collection.SimpleArrayMap
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selvivan.android.pushNotification.NotificationBuilder
import com.calvenex.android.R
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.ObdDataDetails
import com.calvenex.android.databinding.BottomSheetOdometerUpdateBinding
import com.calvenex.android.databinding.BottomsheetAddMaintenanceBottomsheetItemBinding
import com.calvenex.android.databinding.FragmentVehiclesViewBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.extensions.isEmpty
import com.calvenex.android.extensions.getTextString
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.addTpms.AddTPMSFragment
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.carCare.expense.addexpenses.AddExpenseActivity
import com.calvenex.android.ui.carCare.history.HistoryActivity
import com.calvenex.android.ui.carCare.refueling.addrefuel.AddRefuelActivity
import com.calvenex.android.ui.carCare.reminder.reminders.ReminderDetailsActivity
import com.calvenex.android.ui.qrScan.CameraXLivePreviewActivity
import com.calvenex.android.ui.settings.SettingsActivity
import com.calvenex.android.ui.treelobd.currentLocation.VehicleCurrentLocationFragment
import com.calvenex.android.ui.treelobd.hdbDetails.HDBDetailsFragment
import com.calvenex.android.ui.treelobd.obdDetails.OBDDetailsFragment
import com.calvenex.android.ui.treelobd.tripDetails.DailyDistanceFragment
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.utility.Utility
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import javax.inject.Inject
import timber.log.Timber

class VehiclesFragment : BaseFragment(), HomeScreenActivity.OnVehicleListLoadedListener,
    View.OnClickListener {
    /**
     * Non-null only between onCreateView and onDestroyView; every `!!` use below assumes the view
     * exists.
     */
    var bindingVehiclesFGT: FragmentVehiclesViewBinding? = null
    /**
     * Replaced by a new dialog every time the registration-number flowable in
     * initOdometerUpdateBottomSheet emits.
     */
    var odometerUpdateReminderBottomSheet: BottomSheetDialog? = null
    /**
     * Assigned only by onVehicleList, so reading it earlier throws
     * UninitializedPropertyAccessException; selectedPosition indexes into it everywhere.
     */
    private lateinit var vehicles: List<Vehicle>
    /**
     * onClick checks isShowing on this dialog so a second tap does not stack another sheet on top
     * of it.
     */
    private var addIconBottomSheetDailog: BottomSheetDialog? = null
    /**
     * The ViewVehicleFragment last built; it receives tiresConfigured, isFavorite and tyre
     * readings. showVehicles builds one only when this is null, while loadViewVehicleFragment
     * always replaces it.
     */
    private var fragment: ViewVehicleFragment? = null
    /**
     * Kept so that cloudConnectedData and the delayed post in onClick can hand location data to
     * the instance currently shown.
     */
    private var currentLocationFragment: VehicleCurrentLocationFragment? = null
    private lateinit var vehicleTpms: List<Vehicle>
    /**
     * True after the last shown vehicle was connected with a device type other than HUD_BLE or
     * SMART_STICK; showVehicles and loadViewVehicleFragment set it.
     */
    var isPodAdded = false
    private var isViewVehicleVisit = false
    /**
     * Starts at -1 until onVehicleList copies the activity's selectedVehiclePosition; it must be a
     * valid index into vehicles before any tab or add action runs.
     */
    private var selectedPosition = -1
    private var screenOrientation = Configuration.ORIENTATION_PORTRAIT
    private lateinit var vehiclesAdapter: VehiclesAdapter
    /**
     * Key of the last tab tapped; cloudConnectedData forwards data at once only while it equals
     * "currentLocation".
     */
    private var selectedTab: String? = null
    /**
     * Key into vehiclesConfigurations and the preselected spinner entry;
     * initOdometerUpdateBottomSheet dereferences it with `!!`, so it must be set first by
     * onVehicleList, showSingleVehicle or onOBDAdded.
     */
    private var selectedVehicleRegNo: String? = null
    /**
     * Latest connected data from cloudConnectedData, replayed to a freshly opened current-location
     * tab.
     */
    private var connectedData: List<ObdDataDetails>? = null
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private var handler = Handler(Looper.getMainLooper())


    /**
     * Injected in onCreate via fragmentComponent; it is not usable before that call.
     */
    @Inject
    lateinit var repository: CalvenexRepository

    /**
     * Maps registration number to that vehicle's configurations. mapConfigurationsData rebuilds it
     * from scratch, which drops entries that onOBDAdded or onTPMSAdded put in.
     */
    private var vehiclesConfigurations: SimpleArrayMap<String, ArrayList<TagConfiguration>>? = null
    private var ishudBleAdded = false
    private var isTpmsAdded = false
    /**
     * Re-read from preferences whenever a ViewVehicleFragment is built; equality with the
     * vehicle's registration number gives the favourite flag.
     */
    private var favoriteVehicleRegNo: String? = null


    /**
     * Called from onAttach with this fragment as owner. Each payload is cast to ArrayList, and the
     * cast checks only the list type, not its elements.
     */
    private fun subscribeToObservable() {
        RxBus.subscribe(RxBus.SUBJECT_TAGS_CONFIGURATIONS, this, object : Consumer<Any> {
            override fun accept(o: Any) {
                onConfigurations(o as ArrayList<TagConfiguration>)
            }
        })
    }

    /**
     * Must run before anything touches vehiclesAdapter, since the lateinit adapter is created
     * here. The activity's list may still be null; in that case display waits for the
     * onVehicleList callback. The configurations are mapped after the list is handled, so
     * onConfigurations can already find a fragment to update.
     */
    private fun initVehiclesLayout() {
        val layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        bindingVehiclesFGT!!.recyclerView.layoutManager = layoutManager

        vehiclesAdapter = VehiclesAdapter(requireActivity())
        bindingVehiclesFGT!!.recyclerView.adapter = vehiclesAdapter
        vehiclesAdapter.notifyDataSetChanged()

        // The activity's cached list lets a recreated view show vehicles without waiting for a new
        // callback.
        val vehicles =
            ((activity as HomeScreenActivity).vehicles)
        if (vehicles != null) {
            onVehicleList(vehicles, requireArguments().getBoolean(ARG_IS_NEW_VEHICLE_ADDED))
        }

        val allConfigurations = (activity as HomeScreenActivity).allConfigurations
        onConfigurations(allConfigurations)

        vehiclesAdapter.addOnVehicleSelectedListener(object :
            VehiclesAdapter.OnVehicleClickListener {
            // Selection flow: refresh the adapter unless told to retain data, tell the activity,
            // store the index, redraw. When isCacheUpdate is set, also persist the vehicle on the
            // io scheduler and log the result on the main thread.
            @SuppressLint("CheckResult")
            override fun onVehicleSelected(
                vehicle: Vehicle,
                position: Int,
                isRetainData: Boolean,
                isCacheUpdate: Boolean
            ) {
                if (!isRetainData) {
                    vehiclesAdapter.notifyDataSetChanged()
                }

                (activity as HomeScreenActivity?)!!.setSelectedVehicle(
                    position,
                    vehicle.deviceType
                )

                // Must be stored before showSingleVehicle, which reads selectedPosition through
                // the adapter to set the title.
                selectedPosition = position
                showSingleVehicle(vehicle)

                if (isCacheUpdate) {
                    repository.updateVehicle(vehicle)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            Consumer { Timber.d("Vehicle updated $it") },
                            Consumer { Timber.e(it) }
                        )
                }
            }
        })
    }

    /**
     * Opens the camera scanner in its add-OBD mode for the given registration number.
     */
    fun loadAddConnectedDevice(vehicleRegNo: String) {
        CameraXLivePreviewActivity.startActivityForAddOBD(
            requireActivity(), vehicleRegNo
        )
    }


    fun displaySettings() {
        startActivity(Intent(requireActivity(), SettingsActivity::class.java))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in a field because onClick, showVehicles and the bottom sheets all
        // reach views through it.
        bindingVehiclesFGT = FragmentVehiclesViewBinding.inflate(inflater, container, false)
        return bindingVehiclesFGT?.rootView
    }

    /**
     * Called from initVehiclesLayout and from the RxBus configuration subject. When a fragment
     * exists, its vehicles entry must already be set. The favourite flag comes from
     * vehiclesAdapter.selectedPosition, and the tyres come from selectedVehicleRegNo.
     */
    override fun onConfigurations(configurations: ArrayList<TagConfiguration>) {
        // Take a moment to mapping sensors data to each vehicle
        mapConfigurationsData(configurations)
        if (vehiclesConfigurations != null) {
            Timber.d("Total configurations " + vehiclesConfigurations!!.size())
            if (fragment != null) {
                val tires = vehiclesConfigurations!![selectedVehicleRegNo]
                val isFav = vehicles[vehiclesAdapter.selectedPosition].isFavorite
                fragment!!.tiresConfigured = tires
                fragment!!.isFavorite = isFav
            }
        }
    }

    private fun getDataFromServer() {
    }

    /**
     * Replaces whatever is in the child container. commitAllowingStateLoss does not throw after
     * the state is saved, and the change may then be lost on restore. The commit is scheduled, not
     * run at once. Returns true once the commit is scheduled, and false for a null fragment or an
     * exception.
     */
    private fun loadFragment(frag: Fragment?): Boolean {
        if (frag != null) {
            try {
                val childFragment = childFragmentManager.beginTransaction()
                childFragment.replace(R.id.fragment_container_view_vehcile, frag)
                childFragment.commitAllowingStateLoss()
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Views are matched by identity against the binding. Both add buttons open the same sheet, one
     * shown in portrait and one in landscape. Each tab resets all button styles first, highlights
     * itself, and then loads a child fragment for vehicles[selectedPosition].
     */
    override fun onClick(view: View?) {
        if (view == bindingVehiclesFGT!!.fabAdd) {
            if (addIconBottomSheetDailog != null && addIconBottomSheetDailog!!.isShowing) {
                return
            }
            showAddBottomSheetDialog()
        } else if (view == bindingVehiclesFGT!!.fabAddLand) {
            if (addIconBottomSheetDailog != null && addIconBottomSheetDailog!!.isShowing) {
                return
            }
            showAddBottomSheetDialog()

        } else if (view == bindingVehiclesFGT!!.includeMenu1.fabTpmsView) {
            selectedTab = "tpmsView"
            onUpdateButtonBackground()
            bindingVehiclesFGT!!.includeMenu1.fabTpmsView.setBackgroundResource(R.drawable.button_trend_background_selected)
            bindingVehiclesFGT!!.includeMenu1.fabTpmsView.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.white
                )
            )
            // Rebuilds the ViewVehicleFragment, which also resets button visibility and
            // re-highlights this tab.
            loadViewVehicleFragment(vehicles[selectedPosition])
        } else if (view == bindingVehiclesFGT!!.includeMenu1.fabCurrentLocation) {
            selectedTab = "currentLocation"
            onUpdateButtonBackground()

            currentLocationFragment = VehicleCurrentLocationFragment.newInstance(
                vehicles[selectedPosition].registrationNo,
                vehicles[selectedPosition].connectedDeviceId,
                vehicles[selectedPosition].deviceType,
                vehicles[selectedPosition].vehicleType
            )
            bindingVehiclesFGT!!.includeMenu1.fabCurrentLocation.setBackgroundResource(R.drawable.button_trend_background_selected)
            bindingVehiclesFGT!!.includeMenu1.fabCurrentLocation.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.white
                )
            )
            loadFragment(currentLocationFragment)
            if (connectedData != null) {
                // The commit is only scheduled, so the cached data is handed over 2000 ms later.
                // The lambda reads currentLocationFragment and connectedData when it runs, so a
                // second tap within that time delivers to the newer fragment.
                handler.postDelayed({
                    currentLocationFragment?.displayCurrentLocation(connectedData!!)
                }, 2000)
            }
        } else if (view == bindingVehiclesFGT!!.includeMenu1.fabTripDetails) {
            selectedTab = "TripDetails"
            onUpdateButtonBackground()
            bindingVehiclesFGT!!.includeMenu1.fabTripDetails.setBackgroundResource(R.drawable.button_trend_background_selected)
            bindingVehiclesFGT!!.includeMenu1.fabTripDetails.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.white
                )
            )
            loadFragment(
                DailyDistanceFragment.newInstance(
                    vehicles[selectedPosition].registrationNo,
                    vehicles[selectedPosition].connectedDeviceId,
                    vehicles[selectedPosition].deviceType,
                    vehicles[selectedPosition].vehicleType
                )
            )
        } else if (view == bindingVehiclesFGT!!.includeMenu1.fabOBDDetail) {
            selectedTab = "OBDData"
            onUpdateButtonBackground()
            bindingVehiclesFGT!!.includeMenu1.fabOBDDetail.setBackgroundResource(R.drawable.button_trend_background_selected)
            bindingVehiclesFGT!!.includeMenu1.fabOBDDetail.setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.white
                )
            )
            // Unlike the other tabs, this fragment gets only the registration number and device
            // id.
            loadFragment(
                OBDDetailsFragment.newInstance(
                    vehicles[selectedPosition].registrationNo,
                    vehicles[selectedPosition].connectedDeviceId
                )
            )
        } else if (view == bindingVehiclesFGT!!.includeMenu1.fabHBDDetail) {
            selectedTab = "HDBData"
            onUpdateButtonBackground()
            bindingVehiclesFGT!!.includeMenu1.fabHBDDetail.setBackgroundResource(R.drawable.button_trend_background_selected)
            bindingVehiclesFGT!!.includeMenu1.fabHBDDetail.setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.white
                )
            )
            loadFragment(
                HDBDetailsFragment.newInstance(
                    vehicles[selectedPosition].registrationNo,
                    vehicles[selectedPosition].connectedDeviceId,
                    vehicles[selectedPosition].deviceType,
                    vehicles[selectedPosition].vehicleType
                )
            )
        }
    }

    /**
     * Resets all five tab buttons to the unselected background and text colour. Callers highlight
     * one button after this call, so the order must stay reset-then-highlight or the highlight is
     * overwritten.
     */
    private fun onUpdateButtonBackground() {
        bindingVehiclesFGT!!.includeMenu1.fabTpmsView.setBackgroundResource(R.drawable.button_trend_background)
        bindingVehiclesFGT!!.includeMenu1.fabCurrentLocation.setBackgroundResource(R.drawable.button_trend_background)
        bindingVehiclesFGT!!.includeMenu1.fabTripDetails.setBackgroundResource(R.drawable.button_trend_background)
        bindingVehiclesFGT!!.includeMenu1.fabOBDDetail.setBackgroundResource(R.drawable.button_trend_background)
        bindingVehiclesFGT!!.includeMenu1.fabHBDDetail.setBackgroundResource(R.drawable.button_trend_background)

        bindingVehiclesFGT!!.includeMenu1.fabTpmsView.setTextColor(
            ContextCompat.getColor(
                requireActivity(), R.color.button_text_color_not_selected
            )
        )
        bindingVehiclesFGT!!.includeMenu1.fabCurrentLocation.setTextColor(
            ContextCompat.getColor(
                requireActivity(), R.color.button_text_color_not_selected
            )
        )
        bindingVehiclesFGT!!.includeMenu1.fabTripDetails.setTextColor(
            ContextCompat.getColor(
                requireActivity(), R.color.button_text_color_not_selected
            )
        )
        bindingVehiclesFGT!!.includeMenu1.fabOBDDetail.setTextColor(
            ContextCompat.getColor(
                requireActivity(), R.color.button_text_color_not_selected
            )
        )
        bindingVehiclesFGT!!.includeMenu1.fabHBDDetail.setTextColor(
            ContextCompat.getColor(
                requireActivity(), R.color.button_text_color_not_selected
            )
        )

    }

    /**
     * Android calls this only when the activity is kept across the change. Any orientation other
     * than landscape takes the portrait branch, which shows fabAdd and tells the adapter to use
     * the portrait layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        screenOrientation = newConfig.orientation
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            vehiclesAdapter.changeOrientation(false)
            bindingVehiclesFGT!!.fabAddLand.visibility = View.VISIBLE
            bindingVehiclesFGT!!.fabAdd.visibility = View.GONE
        } else {
            vehiclesAdapter.changeOrientation(true)
            bindingVehiclesFGT!!.fabAddLand.visibility = View.GONE
            bindingVehiclesFGT!!.fabAdd.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured before initVehiclesLayout so the adapter is set up under the current
        // orientation.
        screenOrientation = resources.configuration.orientation
        initVehiclesLayout()
        Timber.d("Bundle state : " + (savedInstanceState == null))
        // selectedPosition may already have been set by onVehicleList inside initVehiclesLayout.
        bindingVehiclesFGT!!.recyclerView.scrollToPosition(selectedPosition)

        isViewVehicleVisit = requireArguments().getBoolean(DISPLAY_VEHICLE_TAB, false)

        observeFabButtonsStatus()

        showVehicles()
        bindingVehiclesFGT!!.includeMenu1.fabTpmsView.setOnClickListener(this)
        bindingVehiclesFGT!!.includeMenu1.fabCurrentLocation.setOnClickListener(this)
        bindingVehiclesFGT!!.includeMenu1.fabTripDetails.setOnClickListener(this)
        bindingVehiclesFGT!!.includeMenu1.fabOBDDetail.setOnClickListener(this)
        bindingVehiclesFGT!!.includeMenu1.fabHBDDetail.setOnClickListener(this)
        bindingVehiclesFGT!!.fabAdd.setOnClickListener(this)
        bindingVehiclesFGT!!.fabAddLand.setOnClickListener(this)
        getNonConnectedDevices()
    }

    /**
     * take(1) keeps only the first list the repository emits; later database changes do not update
     * vehicleTpms.
     */
    private fun getNonConnectedDevices() {
        val disposable: Flowable<List<Vehicle>> = repository.getNonConnectedDevice()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(1)

        disposable.subscribe {
            vehicleTpms = it
        }
    }

    /**
     * Always builds a new ViewVehicleFragment, falling back to the "Car" type when vehicleType is
     * null. It hides all tabs, then follows the same decision tree as showVehicles; keep both in
     * step when device rules change. Example: a connected SMART_STICK with a TPMS code other than
     * "none" or empty fails the first two tests. It lands in the TPMS branch and gets
     * ViewVehicleFragment with no tab row. The tiresConfigured and isFavorite values are set
     * afterwards by callers such as showSingleVehicle.
     */
    private fun loadViewVehicleFragment(vehicle: Vehicle) {
        favoriteVehicleRegNo =
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_FAVORITE_VEHICLE)
        fragment = ViewVehicleFragment.newInstance(
            vehicle.vehicleType ?: "Car",
            vehicle.registrationNo, favoriteVehicleRegNo == vehicle.registrationNo, false
        )

        bindingVehiclesFGT!!.includeMenu1.fabTpmsView.visibility = GONE
        bindingVehiclesFGT!!.includeMenu1.fabCurrentLocation.visibility = GONE
        bindingVehiclesFGT!!.includeMenu1.fabTripDetails.visibility = GONE
        bindingVehiclesFGT!!.includeMenu1.fabOBDDetail.visibility = GONE
        bindingVehiclesFGT!!.includeMenu1.fabHBDDetail.visibility = GONE
        bindingVehiclesFGT!!.includeMenu1.layoutButtons.visibility = GONE

        onUpdateButtonBackground()
        bindingVehiclesFGT!!.includeMenu1.fabTpmsView.setBackgroundResource(R.drawable.button_trend_background_selected)
        bindingVehiclesFGT!!.includeMenu1.fabTpmsView.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.white
            )
        )

        // Connected devices other than HUD_BLE and SMART_STICK get the tab row. TRACKPOD shows
        // three tabs, and every other type shows all five.
        if (vehicle.connectedStatus && vehicle.deviceType != "HUD_BLE" && vehicle.deviceType != "SMART_STICK") {
            isPodAdded = true
            isTpmsAdded = false
            ishudBleAdded = false
            bindingVehiclesFGT!!.includeMenu1.layoutButtons.visibility = VISIBLE
            if (vehicle.deviceType == "TRACKPOD") {
                bindingVehiclesFGT!!.includeMenu1.fabTpmsView.visibility = VISIBLE
                bindingVehiclesFGT!!.includeMenu1.fabCurrentLocation.visibility = VISIBLE
                bindingVehiclesFGT!!.includeMenu1.fabTripDetails.visibility = VISIBLE
                loadFragment(fragment)
            } else {
                bindingVehiclesFGT!!.includeMenu1.fabTpmsView.visibility = VISIBLE
                bindingVehiclesFGT!!.includeMenu1.fabCurrentLocation.visibility = VISIBLE
                bindingVehiclesFGT!!.includeMenu1.fabTripDetails.visibility = VISIBLE
                bindingVehiclesFGT!!.includeMenu1.fabOBDDetail.visibility = VISIBLE
                bindingVehiclesFGT!!.includeMenu1.fabHBDDetail.visibility = VISIBLE
                loadFragment(fragment)
            }
        } else {
            // A connected HUD_BLE vehicle gets ViewVehicleFragment with the tab row left hidden.
            if (vehicle.connectedStatus && vehicle.deviceType == "HUD_BLE" && vehicle.deviceType != "SMART_STICK") {
                isPodAdded = false
                isTpmsAdded = false
                ishudBleAdded = true
                loadFragment(fragment)
            } else {
                // Neither connected nor HUD_BLE: a real TPMS code shows ViewVehicleFragment. A
                // code of "none" or empty falls through to AddTPMSFragment, for example an
                // unconnected vehicle with code "none".
                if (vehicle.tpmsProductCode != "none" && vehicle.tpmsProductCode != "") {
                    isPodAdded = false
                    isTpmsAdded = true
                    ishudBleAdded = false
                    loadFragment(fragment)
                } else {
                    isPodAdded = false
                    isTpmsAdded = false
                    ishudBleAdded = false
                    if (vehicle.tpmsProductCode != "none" && vehicle.tpmsProductCode != "") {
                        loadFragment(fragment!!)
                    } else {
                        loadFragment(AddTPMSFragment.newInstance(vehicle.registrationNo))
                    }
                }
            }
        }

    }

    /**
     * Mutates the passed Vehicle in place and stamps the current date, which getDayDifference
     * later measures from. Saves through the repository and announces the change on RxBus.
     * Rotation alerts are checked only for types other than BIKE, using the new distance and
     * reading.
     */
    fun updateOdometerReading(
        vehicle: Vehicle,
        distanceTravelled: Long,
        odometerReading: Long
    ) {
        vehicle.odometerReading = odometerReading
        vehicle.distanceTravelled = distanceTravelled
        vehicle.odometerUpdateTimestamp = Utility.getCurrentDate()
        repository.updateVehicleOdometerReading(vehicle)
        RxBus.publish(RxBus.SUBJECT_VEHICLE_ODOMETER_UPDATED, "")
        (activity as HomeScreenActivity?)!!.showErrorMsg(getString(R.string.odometer_update_success))
        if (vehicle.vehicleType != VehicleType.BIKE.vehicleType) {
            (activity as HomeScreenActivity?)!!.checkForRotationAlert(
                vehicle.registrationNo,
                distanceTravelled,
                odometerReading
            )
        }
    }

    private fun observeFabButtonsStatus() {
        RxBus.subscribe(RxBus.SUBJECT_SHOW_FAB_BUTTONS, this) { o: Any ->
            val `object` = o as Boolean
        }
    }

    /**
     * Builds a new sheet on each call. vehicles[selectedPosition] is captured once, so the device
     * label and the fabAddTpms action always agree. Three cases: connected with a TPMS code shows
     * Settings; not connected with a TPMS code offers adding a connected device; anything else,
     * such as a connected vehicle with an empty code, offers adding a TPMS.
     */
    private fun showAddBottomSheetDialog() {
        addIconBottomSheetDailog = BottomSheetDialog(requireActivity())
        val bottomsheetAddMaintenanceLayoutBinding =
            BottomsheetAddMaintenanceBottomsheetItemBinding.inflate(layoutInflater)

        addIconBottomSheetDailog?.setContentView(bottomsheetAddMaintenanceLayoutBinding.rootView)

        bottomsheetAddMaintenanceLayoutBinding.imageViewCloseDialog.setOnClickListener { addIconBottomSheetDailog?.dismiss() }

        val vehicle = vehicles[selectedPosition]
        if (vehicle.connectedStatus && vehicle.tpmsProductCode != "none" && vehicle.tpmsProductCode != "") {
            bottomsheetAddMaintenanceLayoutBinding.textViewAddDevice.text =
                getString(R.string.action_settings)
            bottomsheetAddMaintenanceLayoutBinding.imageViewTpmsView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_settings
                )
            )
        } else if (!vehicle.connectedStatus && vehicle.tpmsProductCode != "none" && vehicle.tpmsProductCode != "") {
            bottomsheetAddMaintenanceLayoutBinding.textViewAddDevice.text =
                getString(R.string.label_add_connected)
        } else {
            bottomsheetAddMaintenanceLayoutBinding.textViewAddDevice.text =
                getString(R.string.label_add_tpms)
        }
        bottomsheetAddMaintenanceLayoutBinding.fabOdometer.setOnClickListener {
            showOdometerUpdate()
        }
        bottomsheetAddMaintenanceLayoutBinding.fabReminder.setOnClickListener {
            loadReminderActivity()
        }
        bottomsheetAddMaintenanceLayoutBinding.fabExpense.setOnClickListener {
            loadExpenseActivity()
        }
        bottomsheetAddMaintenanceLayoutBinding.fabRefueling.setOnClickListener {
            loadRefuelingActivity()
        }
        bottomsheetAddMaintenanceLayoutBinding.fabHistory.setOnClickListener {
            loadHistoryActivity()
        }
        // The same three cases as the label. The sheet is dismissed before each launch so it does
        // not stay behind the new screen.
        bottomsheetAddMaintenanceLayoutBinding.fabAddTpms.setOnClickListener {
            if (vehicle.connectedStatus && vehicle.tpmsProductCode != "none" && vehicle.tpmsProductCode != "") {
                addIconBottomSheetDailog?.dismiss()
                displaySettings()
            } else {
                if (!vehicle.connectedStatus && vehicle.tpmsProductCode != "none" && vehicle.tpmsProductCode != "") {
                    addIconBottomSheetDailog?.dismiss()
                    loadAddConnectedDevice(vehicle.registrationNo)
                } else {
                    addIconBottomSheetDailog?.dismiss()
                    CameraXLivePreviewActivity.startActivityForAddProduct(
                        requireActivity(), vehicle.registrationNo
                    )
                }
            }
        }
        addIconBottomSheetDailog?.show()
    }

    /**
     * Closes the add sheet first so only the odometer sheet is on screen.
     */
    private fun showOdometerUpdate() {
        addIconBottomSheetDailog?.dismiss()
        initOdometerUpdateBottomSheet()
    }

    /**
     * Every registration-number list the flowable emits builds and shows a new sheet. The local
     * vehicle stays null until the spinner reports a selection; Spinner does this for the initial
     * selection after layout, so the save checks have a vehicle to compare against.
     */
    @SuppressLint("InflateParams", "CheckResult")
    private fun initOdometerUpdateBottomSheet() {
        val disposable: Flowable<List<String>> = repository.getAllVehiclesRegistrationNo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


        disposable.subscribe { vehicles ->
            var vehicle: Vehicle? = null
            odometerUpdateReminderBottomSheet = BottomSheetDialog(requireActivity())

            val bottomSheetOdometerUpdateBinding =
                BottomSheetOdometerUpdateBinding.inflate(layoutInflater)

            odometerUpdateReminderBottomSheet?.setContentView(bottomSheetOdometerUpdateBinding.rootView)

            val adapter: ArrayAdapter<String> = ArrayAdapter<String>(
                requireActivity(),
                android.R.layout.simple_spinner_item,
                vehicles
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            bottomSheetOdometerUpdateBinding.spinnerVehicleList.setAdapter(adapter)
            // Preselects the vehicle currently shown; getVehiclePosition falls back to the first
            // entry when it is absent.
            bottomSheetOdometerUpdateBinding.spinnerVehicleList.setSelection(
                getVehiclePosition(selectedVehicleRegNo!!, vehicles)
            )


            bottomSheetOdometerUpdateBinding.spinnerVehicleList.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // The spinner position indexes the registration-number list, which is not the
                    // vehicles list used elsewhere in this fragment, so selectedPosition is kept.
                    // The repository is read on the thread that delivers the spinner callback.
                    vehicle = repository.getVehicle(vehicles[position])
                    showError(
                        getString(R.string.select_vehicle_note, "${vehicle!!.odometerReading}")
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            // Checks run in order: empty input, then a reading that is not larger, for example
            // current 12000 and entry 12000. Either case shows a snackbar. Otherwise the
            // difference is the distance travelled. The sheet is dismissed after every tap,
            // including the error cases.
            bottomSheetOdometerUpdateBinding.buttonSave.setOnClickListener { view: View? ->
                if (bottomSheetOdometerUpdateBinding.editTextOdometerUpdatedReading.isEmpty()) {
                    (activity as HomeScreenActivity).showSnack(
                        requireActivity().findViewById(android.R.id.content),
                        getString(R.string.error_odometer_can_not_be_empty),
                        0,
                        actionText = getString(R.string.label_update)
                    )
                } else if (bottomSheetOdometerUpdateBinding.editTextOdometerUpdatedReading.getTextString().toLong()
                    <= vehicle!!.odometerReading
                ) {
                    (activity as HomeScreenActivity).showSnack(
                        requireActivity().findViewById(android.R.id.content),
                        getString(R.string.error_odometer_reading_is_smaller),
                        0,
                        actionText = getString(R.string.label_update),
                        action = { x -> x.performClick() })
                } else {
                    val distanceTravelled =
                        (bottomSheetOdometerUpdateBinding.editTextOdometerUpdatedReading.getTextString().toLong()
                            - vehicle!!.odometerReading)
                    // The distance limit is 300 per day since the last update. Example: updated 2
                    // days ago, 10000 to 10700 gives 700 ≥ 600, so the user must confirm. 10000 to
                    // 10500 gives 500 and saves directly.
                    if (distanceTravelled >= 300 * getDayDifference(vehicle!!)) {
                        DialogUtils.showYesNoAlert(
                            activity,
                            resources.getString(R.string.alert),
                            resources.getString(
                                R.string.alert_high_odometer_entry
                            ),
                            object :
                                DialogUtils.OnDialogYesNoActionListener {
                                override fun onNoClick() {}
                                // onYesClick passes "YES" to accept, which is the only path that
                                // saves; onNoClick leaves the reading unchanged. The entry is read
                                // again from the edit text at click time.
                                override fun onYesClick() = accept("YES")
                                @Throws(Exception::class)
                                fun accept(s: String?) {
                                    if (s != null) {
                                        if (s == "YES") {
                                            updateOdometerReading(
                                                vehicle!!,
                                                distanceTravelled,
                                                bottomSheetOdometerUpdateBinding.editTextOdometerUpdatedReading.getTextString().toLong()
                                            )
                                        }
                                    }
                                }
                            })
                    } else {
                        updateOdometerReading(
                            vehicle!!,
                            distanceTravelled,
                            bottomSheetOdometerUpdateBinding.editTextOdometerUpdatedReading.getTextString().toLong()
                        )
                    }
                }
                odometerUpdateReminderBottomSheet?.dismiss()
            }
            odometerUpdateReminderBottomSheet?.show()
        }
    }

    /**
     * Returns the index of the first equal entry, or 0 when there is none. Example: ["A","B"] with
     * "B" gives 1, and with "C" gives 0.
     */
    private fun getVehiclePosition(vehicleRegNo: String, vehicles: List<String>): Int {
        for (vNo in vehicles) {
            if (vNo == vehicleRegNo) {
                return vehicles.indexOf(vNo)
            }
        }
        return 0
    }

    /**
     * Runs before onCreate and before the view exists. The host must be a HomeScreenActivity, and
     * registering here means callbacks may arrive before initVehiclesLayout has built the adapter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        subscribeToObservable()
        (activity as HomeScreenActivity?)!!.addOnVehicleListLoadedListener(this)
    }

    /**
     * The vehicle to update is chosen by the activity's selectedVehiclePosition; vehicleRegNo only
     * keys the configuration entry, which is stored as a copy of the passed list. The Vehicle
     * objects are changed in place, and the adapter is told separately. showVehicles and then
     * loadViewVehicleFragment each schedule a replacement, and the later one leaves the fresh
     * ViewVehicleFragment in the container.
     */
    override fun onOBDAdded(
        vehicleRegNo: String,
        obdDeviceId: String,
        deviceMacId: String,
        deviceType: String,
        tagConfigurations: List<TagConfiguration>
    ) {
        selectedPosition = (activity as HomeScreenActivity).selectedVehiclePosition
        selectedVehicleRegNo = vehicles[selectedPosition].registrationNo
        vehiclesConfigurations?.put(
            vehicleRegNo,
            ArrayList(tagConfigurations)
        )

        vehicles[selectedPosition].connectedDeviceId = obdDeviceId
        vehicles[selectedPosition].connectedStatus = true
        vehicles[selectedPosition].deviceType = deviceType
        vehiclesAdapter.assignOBD(
            selectedPosition,
            obdDeviceId, deviceType
        )
        vehiclesAdapter.notifyDataSetChanged()
        showVehicles()
        loadViewVehicleFragment(vehicles[selectedPosition])
    }

    /**
     * Updates the vehicle at the fragment's own selectedPosition, not the activity's, and stores
     * deviceMacId as both connectedDeviceId and deviceMacId.
     */
    override fun onTPMSAdded(
        vehicleRegNo: String,
        tpmsCode: String,
        tagConfigurations: List<TagConfiguration>,
        deviceId: String,
        deviceMacId: String,
        deviceType: String,
        connectedStatus: Boolean
    ) {
        vehiclesConfigurations?.put(
            vehicleRegNo,
            ArrayList(tagConfigurations)
        )

        vehicles[selectedPosition].tpmsProductCode = tpmsCode
        vehicles[selectedPosition].connectedDeviceId = deviceMacId
        vehicles[selectedPosition].connectedStatus = connectedStatus
        vehicles[selectedPosition].deviceType = deviceType
        vehicles[selectedPosition].deviceMacId = deviceMacId
        vehiclesAdapter.assignTPMS(selectedPosition, tpmsCode)
        showVehicles()
        loadViewVehicleFragment(vehicles[selectedPosition])
    }

    override fun loadFirstScreen() {
        TODO("Not yet implemented")
    }

    /**
     * An empty list is stored and returns at once, so selection and title stay as they were.
     * Otherwise the adapter is filled with the activity's current position. Intent extras may
     * override the position: "extra_vehicle_reg_no" applies only when the extras are not marked
     * isReminderNotification, and "vehicleNo" applies whenever present. Both fall back to index 0
     * when no registration number matches.
     */
    override fun onVehicleList(vehicles: List<Vehicle>, isNewVehicleAdded: Boolean) {
        this.vehicles = vehicles

        if (vehicles.isEmpty()) {
            return
        }
        selectedPosition =
            (activity as HomeScreenActivity).selectedVehiclePosition

        vehiclesAdapter.selectedPosition = selectedPosition
        vehiclesAdapter.addAll(vehicles)

        if (vehicles.isNotEmpty()) {
            if (requireActivity().intent.extras != null && !requireActivity().intent.extras!!
                    .getBoolean("isReminderNotification", false)
            ) {
                val vehicleNo =
                    requireActivity().intent.extras!!.getString("extra_vehicle_reg_no")
                if (vehicleNo != null) {
                    // The activity and the adapter must agree on the index, so both are updated.
                    selectedPosition =
                        getVehicleIndexPosition(vehicleNo, vehicles)
                    (activity as HomeScreenActivity?)!!.setSelectedVehicle(
                        selectedPosition, vehicles[selectedPosition].deviceType
                    )
                    vehiclesAdapter.selectedPosition = selectedPosition

                }
            }

            if (requireActivity().intent.extras != null) {
                val vehicleNo = requireActivity().intent.extras!!.getString("vehicleNo")
                if (vehicleNo != null) {
                    selectedPosition = getVehicleIndexPosition(vehicleNo, vehicles)
                    (activity as HomeScreenActivity?)!!.setSelectedVehicle(
                        selectedPosition, vehicles[selectedPosition].deviceType
                    )
                }
            }
            if (!isNewVehicleAdded) {
                showVehicles()
                loadViewVehicleFragment(vehicles[selectedPosition])
            } else {
                isViewVehicleVisit = true
                showVehicles()
                loadViewVehicleFragment(vehicles[selectedPosition])
            }
            var reason = ""
            var isHudUpdateEnabled = false
            var regNumber = ""

            // Collects HUD_BLE vehicles whose hudSyncStatus is set, joining their registration
            // numbers with trailing commas. A hudSyncSource containing "BOOTLOADER_MODE"
            // (case-sensitive) sends a notification for that vehicle. return@loop then leaves the
            // whole run block, ending the scan.
            run loop@{
                vehicles.forEach vehicleLoop@{ vehicle ->
                    if ((vehicle.deviceType == "HUD_BLE") && vehicle.hudSyncStatus
                        && vehicle.deviceType != "SMART_STICK"
                    ) {
                        isHudUpdateEnabled = true
                        regNumber += "${vehicle.registrationNo},"
                        if (vehicle.hudSyncSource.contains(
                                "BOOTLOADER_MODE",
                                false
                            )
                        ) {
                            reason =
                                "Display is OFF due to upgrade process is interrupted, connect with Display and update from Mobile App"
                            NotificationBuilder.newInstance(requireActivity())
                                .sendNotificationForHudSyncPending(vehicle.registrationNo, reason)
                            return@loop
                        }
                    }
                }
            }
            // After a BOOTLOADER_MODE hit, reason is no longer empty, so control takes the else
            // branch and cancels notification id 10001 with a null tag. Otherwise one combined
            // notification is sent. Example: A and B pending give "A,B,", trimmed to "A,B". The
            // substring is safe because isHudUpdateEnabled implies at least one "X," was appended.
            if (isHudUpdateEnabled && reason.isEmpty()) {
                reason =
                    "We received configuration change in Mobile App, connect with Display and Sync new configuration"
                NotificationBuilder.newInstance(requireActivity())
                    .sendNotificationForHudSyncPending(
                        regNumber.substring(0, regNumber.length - 1),
                        reason
                    )
            } else {
                NotificationManagerCompat.from(requireActivity()).cancel(null, 10001)
            }
        }

        // Cater for configurations
        val allConfigurations = (activity as HomeScreenActivity).allConfigurations
        mapConfigurationsData(allConfigurations)

        // Requires vehicles[selectedPosition] to exist; the early return above guarantees a
        // non-empty list.
        selectedVehicleRegNo = vehicles[selectedPosition].registrationNo
        if (vehiclesConfigurations != null && fragment != null) {
            val tires = vehiclesConfigurations!![selectedVehicleRegNo]
            val isFav = vehicles[selectedPosition].isFavorite
            fragment!!.tiresConfigured = tires
            fragment!!.isFavorite = isFav
        }

        if (vehiclesAdapter.getVehicle(selectedPosition)?.tpmsProductCode != "none" && vehiclesAdapter.getVehicle(
                selectedPosition
            )?.tpmsProductCode != ""
        ) {
            // `!!` requires the adapter to hold a vehicle at selectedPosition, which addAll above
            // supplies.
            setTitle(vehiclesAdapter.getVehicle(selectedPosition)!!.registrationNo, false, this)
            RxBus.publish(RxBus.SUBJECT_VEHICLES_LIST, vehicles)
        } else {
            setTitle(vehiclesAdapter.getVehicle(selectedPosition)!!.registrationNo, false, this)
            RxBus.publish(RxBus.SUBJECT_VEHICLES_LIST, vehicles)
        }
    }

    /**
     * Called after a list tap or a notification, with selectedPosition already set. showVehicles
     * may place the existing fragment first, and loadViewVehicleFragment then replaces it with one
     * built for this vehicle. The configuration push therefore reaches the new instance.
     */
    private fun showSingleVehicle(vehicle: Vehicle) {
        isViewVehicleVisit = false
        showVehicles()
        loadViewVehicleFragment(vehicle)
        if (vehiclesConfigurations != null) {
            selectedVehicleRegNo = vehicle.registrationNo
            if (fragment != null) {
                val tires = vehiclesConfigurations!![vehicle.registrationNo]
                val isFav = vehicle.isFavorite
                fragment!!.tiresConfigured = tires
                fragment!!.isFavorite = isFav
            }
        }
        setTitle(vehiclesAdapter.getVehicle(selectedPosition)?.registrationNo ?: "", false, this)
    }

    /**
     * Shows the tab buttons for the selected vehicle and loads its fragment
     */
    private fun showVehicles() {
        // Nothing changes when the adapter has no vehicle at selectedPosition, for example before
        // the list arrives. An existing fragment is reused even if it was built for another
        // vehicle, so callers that switch vehicles follow up with loadViewVehicleFragment.
        val vehicle = vehiclesAdapter.getVehicle(selectedPosition) ?: return
        if (fragment == null) {
            favoriteVehicleRegNo =
                appPreferences.getPreferences(AppPreferences.PREFS_KEY_FAVORITE_VEHICLE)
            fragment = ViewVehicleFragment.newInstance(
                vehicle.vehicleType
                    ?: "Car", vehicle.registrationNo, favoriteVehicleRegNo == vehicle.registrationNo, false
            )
        }

        // Set the title of action bar
        setTitle(vehiclesAdapter.getVehicle(selectedPosition)?.registrationNo ?: "", false, this)


        bindingVehiclesFGT!!.includeMenu1.fabTpmsView.visibility = GONE
        bindingVehiclesFGT!!.includeMenu1.fabCurrentLocation.visibility = GONE
        bindingVehiclesFGT!!.includeMenu1.fabTripDetails.visibility = GONE
        bindingVehiclesFGT!!.includeMenu1.fabOBDDetail.visibility = GONE
        bindingVehiclesFGT!!.includeMenu1.fabHBDDetail.visibility = GONE
        bindingVehiclesFGT!!.includeMenu1.layoutButtons.visibility = GONE

        onUpdateButtonBackground()
        bindingVehiclesFGT!!.includeMenu1.fabTpmsView.setBackgroundResource(R.drawable.button_trend_background_selected)
        bindingVehiclesFGT!!.includeMenu1.fabTpmsView.setTextColor(
            ContextCompat.getColor(
                requireActivity(), R.color.white
            )
        )

        if (vehicle.connectedStatus && vehicle.deviceType != "HUD_BLE" && vehicle.deviceType != "SMART_STICK") {
            isPodAdded = true
            isTpmsAdded = false
            ishudBleAdded = false
            bindingVehiclesFGT!!.includeMenu1.layoutButtons.visibility = VISIBLE
            if (vehicle.deviceType == "TRACKPOD") {
                bindingVehiclesFGT!!.includeMenu1.fabTpmsView.visibility = VISIBLE
                bindingVehiclesFGT!!.includeMenu1.fabCurrentLocation.visibility = VISIBLE
                bindingVehiclesFGT!!.includeMenu1.fabTripDetails.visibility = VISIBLE
                loadFragment(fragment)
            } else {
                bindingVehiclesFGT!!.includeMenu1.fabTpmsView.visibility = VISIBLE
                bindingVehiclesFGT!!.includeMenu1.fabCurrentLocation.visibility = VISIBLE
                bindingVehiclesFGT!!.includeMenu1.fabTripDetails.visibility = VISIBLE
                bindingVehiclesFGT!!.includeMenu1.fabOBDDetail.visibility = VISIBLE
                bindingVehiclesFGT!!.includeMenu1.fabHBDDetail.visibility = VISIBLE
                loadFragment(fragment)
            }
        } else {
            if (vehicle.connectedStatus && vehicle.deviceType == "HUD_BLE" && vehicle.deviceType != "SMART_STICK") {
                isPodAdded = false
                isTpmsAdded = false
                ishudBleAdded = true
                loadFragment(fragment)
            } else {
                if (vehicle.tpmsProductCode != "none" && vehicle.tpmsProductCode != "") {
                    isPodAdded = false
                    isTpmsAdded = true
                    ishudBleAdded = false
                    loadFragment(fragment)
                } else {
                    isPodAdded = false
                    isTpmsAdded = false
                    ishudBleAdded = false
                    if (vehicle.tpmsProductCode != "none" && vehicle.tpmsProductCode != "") {
                        loadFragment(fragment!!)
                    } else {
                        loadFragment(AddTPMSFragment.newInstance(vehicle.registrationNo))
                    }
                }
            }
        }
    }


    private fun observeConnectedData() {
    }

    /**
     * A null list also clears the cache, so a later current-location tap schedules no delivery.
     * Data that arrives while another tab is open is only cached.
     */
    fun cloudConnectedData(obdData: List<ObdDataDetails>?) {
        connectedData = obdData
        if (obdData != null && selectedTab == "currentLocation") {
            currentLocationFragment?.displayCurrentLocation(connectedData!!)
        }
    }

    private fun handleobdDetailsError(t: Throwable) {
        if (t is NoNetworkException) {
            Timber.d("Internte Not connected")
        } else {
            Timber.e(t)
        }
    }

    /**
     * Always starts from a new empty map, so even an empty input leaves a non-null map whose
     * lookups return null. Groups by vehicleRegistrationNo in input order. Example: [A1, B1, A2]
     * gives {A:[A1, A2], B:[B1]}.
     */
    private fun mapConfigurationsData(configurations: List<TagConfiguration>) {
        vehiclesConfigurations = SimpleArrayMap()
        for (configuration in configurations) {
            if (vehiclesConfigurations?.get(configuration.vehicleRegistrationNo) != null) {
                val vehicleConfigurations =
                    vehiclesConfigurations?.get(configuration.vehicleRegistrationNo)
                vehicleConfigurations?.add(configuration)
                vehiclesConfigurations?.put(
                    configuration.vehicleRegistrationNo,
                    vehicleConfigurations
                )
            } else {
                val configs = ArrayList<TagConfiguration>()
                configs.add(configuration)
                vehiclesConfigurations?.put(configuration.vehicleRegistrationNo, configs)
            }
        }
    }

    /**
     * Reads the activity's current intent. An unknown registration number selects index 0.
     * vehicles must already be set.
     */
    override fun onNotificationClicked() {
        if (requireActivity().intent.extras != null) {
            val vehicleNo =
                requireActivity().intent.extras!!.getString("extra_vehicle_reg_no")
            if (vehicleNo != null) {
                selectedPosition =
                    getVehicleIndexPosition(vehicleNo, vehicles)
                (activity as HomeScreenActivity?)!!.setSelectedVehicle(
                    selectedPosition, vehicles[selectedPosition].deviceType
                )
                showSingleVehicle(vehicles[selectedPosition])

            }
        }
    }

    /**
     * Readings are dropped when no ViewVehicleFragment has been built yet; true is passed through
     * to tyreReadingReceived.
     */
    override fun onVehicleReadingReceived(tagConfiguration: TagConfiguration) {
        if (fragment != null) {
            fragment!!.tyreReadingReceived(tagConfiguration, true)
        }
    }

    /**
     * Subscribed in onCreate. The walkthrough for the add button shows only while
     * "prefs_key_help_04" is false.
     */
    private fun observeShowHelp() {
        RxBus.subscribe(RxBus.SUBJECT_CAR_CARE_SHOW_CAR_CARE_ADD_BUTTON_HELP, this) {
            val show04 = appPreferences.getPreferences("prefs_key_help_04", false)
            if (!show04) {
                displayTapTargetForAddCarCare()
            }
        }
    }

    private fun displayTapTargetForAddCarCare() {
        // The flag is saved before showing, so later help events skip the prompt even if this one
        // is dismissed.
        appPreferences.savePreferences("prefs_key_help_04", true)
        tapTargetPromptHelper.showTapTarget(
            requireActivity(),
            bindingVehiclesFGT!!.fabAdd,
            R.string.label_maintain_vehicle,
            R.string.help_walkthrough_maitain_vehicle,
            focalColour = R.color.tmass_primary_color_one,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before onViewCreated, where getNonConnectedDevices first uses the
        // repository.
        fragmentComponent.inject(this)
        observeShowHelp()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; binding accesses with `!!` need a new onCreateView after
        // this.
        bindingVehiclesFGT = null
    }

    /**
     * The four launchers below share one pattern: dismiss the add sheet and pass the adapter's
     * selected vehicle's registration number and odometer reading. The adapter must hold a vehicle
     * at selectedPosition.
     */
    fun loadReminderActivity() {
        val vehicle = vehiclesAdapter.getVehicle(selectedPosition)
        addIconBottomSheetDailog?.dismiss()
        ReminderDetailsActivity.startActivity(
            requireActivity(),
            vehicle!!.registrationNo,
            vehicle.odometerReading
        )
    }

    fun loadHistoryActivity() {
        addIconBottomSheetDailog?.dismiss()
        val vehicle = vehiclesAdapter.getVehicle(selectedPosition)
        HistoryActivity.startActivity(
            requireActivity(),
            vehicle!!.registrationNo,
            vehicle.odometerReading
        )
    }

    fun loadRefuelingActivity() {
        addIconBottomSheetDailog?.dismiss()
        val vehicle = vehiclesAdapter.getVehicle(selectedPosition)
        AddRefuelActivity.startActivity(
            requireActivity(),
            vehicle!!.registrationNo,
            vehicle.odometerReading
        )
    }

    fun loadExpenseActivity() {
        val vehicle = vehiclesAdapter.getVehicle(selectedPosition)
        addIconBottomSheetDailog?.dismiss()
        AddExpenseActivity.startActivity(
            requireActivity(),
            vehicle!!.registrationNo,
            vehicle.odometerReading
        )
    }

    /**
     * Same lookup as getVehiclePosition but over Vehicle objects: first match by registrationNo,
     * else 0.
     */
    private fun getVehicleIndexPosition(vehicleNo: String, vehicles: List<Vehicle>): Int {
        for (vehicle in vehicles) {
            if (vehicleNo == vehicle.registrationNo) {
                return vehicles.indexOf(vehicle)
            }
        }
        return 0
    }

    /**
     * Returns -1 when the name, including null, is not in the vehicle_types array.
     */
    fun getVehicleType(vehicleTypeName: String?): Int {
        return resources.getStringArray(R.array.vehicle_types).indexOf(vehicleTypeName)
    }

    /**
     * Whole days since the last odometer update. A same-day update gives 0, which is raised to 1,
     * so the limit in the save check is at least 300 rather than 0.
     */
    private fun getDayDifference(pVehicle: Vehicle): Long {
        var diff: Long = Utility.getDaysBetweenTwoDates(
            pVehicle.odometerUpdateTimestamp, Utility.getCurrentDate()
        )
        if (diff == 0L) {
            diff = 1
        }
        return diff
    }

    companion object {
        const val DISPLAY_VEHICLE_TAB = "vehicle_tab"
        const val VEHICLES_FRAGMENT_TAG = "vehicles_fragment"
        const val ARG_IS_NEW_VEHICLE_ADDED = "is_new_vehicle_added"
        /**
         * isNewVehicleAdded defaults to false, so callers pass isViewVehicleTab by name when they
         * omit it. initVehiclesLayout and onViewCreated read these arguments with
         * requireArguments, which needs the bundle this factory always sets.
         */
        fun newInstance(isNewVehicleAdded: Boolean = false, isViewVehicleTab: Boolean) =
            VehiclesFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_NEW_VEHICLE_ADDED, isNewVehicleAdded)
                    putBoolean(DISPLAY_VEHICLE_TAB, isViewVehicleTab)
                }
            }
    }
}
