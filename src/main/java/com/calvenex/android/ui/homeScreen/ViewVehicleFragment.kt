package com.calvenex.android.ui.homeScreen

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Dialog
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.selvivan.android.pushNotification.NotificationBuilder
import com.calvenex.android.R
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.TyreDetectionEvent
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.data.repository.remote.model.BleScanningDetails
import com.calvenex.android.data.repository.remote.model.BleScanningRequest
import com.calvenex.android.data.repository.remote.model.DealerDistrictDetails
import com.calvenex.android.data.repository.remote.model.DealerShopDetails
import com.calvenex.android.data.repository.remote.model.OBDDataResponse
import com.calvenex.android.data.repository.remote.model.ObdDataDetails
import com.calvenex.android.data.repository.remote.model.SmartTyrePurchaseDetails
import com.calvenex.android.databinding.BikeLayoutBinding
import com.calvenex.android.databinding.BottomSheetOdometerUpdateReminderBinding
import com.calvenex.android.databinding.CarLayoutBinding
import com.calvenex.android.databinding.DialogUpdatePurchaseTypeBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.extensions.addToCompositeDisposable
import com.calvenex.android.extensions.getTextString
import com.calvenex.android.extensions.isEmpty
import com.calvenex.android.service.FloatingWidgetNotificationService
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.customviews.TireReadingView
import com.calvenex.android.ui.hudConfig.SendPairingInfoActivity
import com.calvenex.android.ui.splash.SplashActivity
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.Constants.HIGH_PRESSURE_ALERT_TYPE
import com.calvenex.android.ui.utility.Constants.HIGH_TEMPERATURE_ALERT_TYPE
import com.calvenex.android.ui.utility.Constants.LOW_PRESSURE_ALERT_TYPE
import com.calvenex.android.ui.utility.Constants.OVR_RANGE
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.viewVehicle.ble.Reading
import com.calvenex.android.ui.viewVehicle.enum_.TagReadingStatus
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Objects
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * The fragment implements OnLongClickListener and OnDragListener itself. setupDragAndDropListener
 * registers this one instance on every tyre view, so onLongClick and onDrag receive the events for
 * all tyres, and the draggedView field tells the source apart from the target.
 */
class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {
    /**
     * Set from the arguments in onCreate and then compared against VehicleType values everywhere
     * to choose the bike or car binding. Reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vehicleType: String
    /**
     * Registration number taken from the arguments. When it is null, onViewCreated returns early;
     * most handlers assume it is non-null through !!. It also filters tag configurations and RxBus
     * payloads so that only this vehicle's data is drawn.
     */
    var vehicleRegNo: String? = null
    var isFavorite = false
    /**
     * Both bindings are inflated in onCreateView whatever the vehicle type, but only one root
     * becomes the fragment's view; onDestroyView nulls only the binding that matches vehicleType.
     */
    private var bindingBike: BikeLayoutBinding? = null
    private var bindingCar: CarLayoutBinding? = null
    /**
     * The host activity, cast in onAttach and cleared in onDetach. Tyre clicks reach it through
     * ?., so a click after detach is dropped silently.
     */
    private var listener: OnTireClickListener? = null
    /**
     * Assigned only when showUpdatePurchaseTypeDialog inflates the dialog. Every dealer helper,
     * validator and purchase listener reads it, so none of them may run before that dialog has
     * been built.
     */
    private lateinit var bindingPurchaseType: DialogUpdatePurchaseTypeBinding
    /**
     * The purchase-type dialog. It is dismissed on skip, after the save request succeeds or fails,
     * and in onDestroy.
     */
    private var dialog: Dialog? = null

    /**
     * Injected by fragmentComponent.inject at the start of onCreate, before the repository lookup
     * of the vehicle in the same method.
     */
    @Inject
    lateinit var repository: CalvenexRepository

    /**
     * Created anew by initOdometerUpdateReminderBottomSheet. While it is null,
     * showOdometerUpdateReminder posts nothing because it goes through ?..
     */
    private var odometerUpdateReminderHandler: Handler? = null
    /**
     * Carries only the delayed showConfigurationDataIfMissing fallback. showBleCloudData clears
     * it, so the fallback does not fire once a cloud result has arrived.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * The tyre view whose long press started the current drag. It is hidden when the drag starts,
     * shown again after the drag ends, and used as the swap source on drop.
     */
    private var draggedView: View? = null
    /**
     * Tag configurations for this vehicle, each holding a tyre position, a tag ID, the pressure
     * and temperature limits and the latest tireReading. The reading methods change the stored
     * readings in place, and scanningData1 uploads them from here.
     */
    var tiresConfigured: List<TagConfiguration>? = null
    /**
     * Copied from the vehicle in onCreate, or "BLUETOOTH" when the vehicle has none. Together with
     * isConnectedAttache it chooses between the connected-device path and the cloud BLE path.
     */
    private var deviceType: String? = null
    /**
     * Unit preference strings, read in onViewCreated and again on a unit change, with "PSI" and
     * "C" as defaults. Several drawing paths use temperatureUnit!!, so they must run after
     * onViewCreated has set it.
     */
    private var pressureUnit: String? = null
    var temperatureUnit: String? = null
    /**
     * Loaded from the repository in onCreate. Most methods dereference it with !!, so it must
     * exist for the registration number passed in.
     */
    var vehicle: Vehicle? = null

    /**
     * Throttle flag for tyre clicks, set and cleared only through clickAllowed and its posted
     * reset.
     */
    private var isTireClicked: Boolean = false
    /**
     * Starts false, but onCreate sets it true on a fresh instance; onViewCreated then clears it
     * and schedules the first HUD sync check 500 ms later.
     */
    private var isHUDSyncChecked: Boolean? = false
    /**
     * Built by initOdometerUpdateReminderBottomSheet. It is shown by the reminder handler and
     * again by the snackbar action after an entry that is too small.
     */
    private var odometerUpdateReminderBottomSheet: BottomSheetDialog? = null

    /**
     * Results of the last dealer search, whether by shop name or by customer code. Both searches
     * overwrite it, so the later response wins, and the selection listeners and the save button
     * index into whichever list is current.
     */
    private var dealerShopList: List<DealerShopDetails>? = null
    /**
     * Parallel arrays rebuilt from dealerShopList by getDealerCustomerCodes and
     * getDealerShopNames. isCustomerCodeExist and isDealerExist search them, ignoring case; both
     * arrays are null before the first search.
     */
    private var dealerShopCustomerCode: Array<String>? = null
    private var dealerShopListNames: Array<String>? = null

    /**
     * Results of the last district search. getDistrictId indexes into this list to fetch the
     * district ID needed by the shop search.
     */
    private var searchDealerDistrictList: List<DealerDistrictDetails>? = null
    private var searchDealerDistrictNames: Array<String>? = null

    /**
     * The last OBD list accepted by showBleCloudData. While it is null or empty and no fresh BLE
     * reading exists, the delayed fallback fetches data again; a unit change resets it to null for
     * that reason.
     */
    private var cloudData: List<ObdDataDetails>? = null

    /**
     * Set true for each tag processed by showBleCloudData. The next call to tyreReadingReceived
     * hides the update label and sets the flag back to false.
     */
    private var isCloudData: Boolean = false
    private var deviceTypeName: String? = null
    /**
     * Receives the 3 s resets that clickAllowed posts on every call.
     */
    private var tireClickHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Throttle flag for isCallTpmsDataAPIAllowed, cleared 2 s after each check by a reset posted
     * on getTpmsDataHandler.
     */
    private var isTpmsDataAPICalled: Boolean = false
    /**
     * Once true, showDialogForSyncHudData does nothing. Its dialog buttons set it, and so does the
     * sync branch of checkHUDSyncStatus.
     */
    private var isHudSyncDialogDisplayed: Boolean = false
    /**
     * Copied from the vehicle in onCreate, or 0 when there is no vehicle.
     */
    private var shareStatus: Int = 0
    /**
     * Carries the delayed HUD sync prompt and the one-second purchase-type check posted by
     * onViewCreated.
     */
    private var hudSwapTyreHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Carries the delayed throttle resets posted by isCallTpmsDataAPIAllowed.
     */
    private var getTpmsDataHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Carries checkHudSyncRunnable, the first check after 500 ms and then a check every 5 s.
     */
    private var hudSyncDialogHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * True when a configured tag holds a BLE reading (data type 0) from the last 10 minutes. While
     * it is true, the cloud fallback is skipped and getBleDataFromCloud replays the cached
     * readings instead of requesting new ones.
     */
    private var isBleDataAvailable: Boolean = false
    /**
     * The vehicle's connectedStatus as read in onCreate. When it is true and the device is neither
     * HUD_BLE nor SMART_STICK, data requests and clicks use the connected device ID and its own
     * device type.
     */
    private var isConnectedAttache: Boolean = false
    /**
     * One handler per tyre position, each carrying that tyre's self-rescheduling "time ago" label
     * refresh. Keeping them separate lets one position's chain be cancelled without touching the
     * others.
     */
    private var timer1APosition: Handler = Handler(Looper.getMainLooper())
    private var timer1BPosition: Handler = Handler(Looper.getMainLooper())
    private var timer2APosition: Handler = Handler(Looper.getMainLooper())
    private var timer2BPosition: Handler = Handler(Looper.getMainLooper())
    private var timer3APosition: Handler = Handler(Looper.getMainLooper())

    companion object {

        const val ARG_VEHICLE_TYPE = "vehicle_type"
        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"
        const val ARG_VEHICLE_IS_FAVORITE = "vehicle_is_favorite"
        const val ARG_VEHICLE_IS_EDIT_MODE = "vehicle_is_edit_mode"

        // Packs the four arguments under the ARG_ keys. isViewVehicle is stored under
        // ARG_VEHICLE_IS_FAVORITE, which onCreate reads into isFavorite.
        fun newInstance(
            vehicleType: String,
            vehicleRegNo: String,
            isViewVehicle: Boolean,
            isEditMode: Boolean,
        ): ViewVehicleFragment {
            val fragment = ViewVehicleFragment()
            val bundle = Bundle()
            bundle.putString(ARG_VEHICLE_TYPE, vehicleType)
            bundle.putString(ARG_VEHICLE_REG_NO, vehicleRegNo)
            bundle.putBoolean(ARG_VEHICLE_IS_FAVORITE, isViewVehicle)
            bundle.putBoolean(ARG_VEHICLE_IS_EDIT_MODE, isEditMode)
            fragment.arguments = bundle
            return fragment
        }

        // Clears the tyre click throttle on the given fragment, the same reset that clickAllowed
        // posts after 3 s.
        private fun clickAllowedLambda(viewVehicleFragment: ViewVehicleFragment) {
            viewVehicleFragment.isTireClicked = false
        }

        // Re-enables showDialogForSyncHudData on the given fragment by clearing its displayed
        // flag.
        private fun checkHUDSyncStatusLambda(viewVehicleFragment: ViewVehicleFragment) {
            viewVehicleFragment.isHudSyncDialogDisplayed = false
        }

        // Clears the TPMS request throttle on the given fragment, as the delayed reset in
        // isCallTpmsDataAPIAllowed does.
        private fun isCallTpmsDataAPIAllowedLambda(viewVehicleFragment: ViewVehicleFragment) {
            viewVehicleFragment.isTpmsDataAPICalled = false
        }

        // Save handler for the odometer sheet. It checks the typed reading against the stored one,
        // then updates it at once or after a confirmation, and finally dismisses the sheet in
        // every case.
        private fun initOdometerUpdateReminderBottomSheetLambda(
            viewVehicleFragment: ViewVehicleFragment,
            bindingSheetView: BottomSheetOdometerUpdateReminderBinding,
            it: View,
        ) {
            // An empty field skips all checks and falls through to the dismiss at the end.
            if (!bindingSheetView.editTextOdometerUpdatedReading.isEmpty()) {
                // The text is parsed with toLong, which throws NumberFormatException for text that
                // is not a whole number. A reading equal to or below the stored one is rejected
                // with a snackbar whose Update action reopens the same sheet.
                if (bindingSheetView.editTextOdometerUpdatedReading.getTextString().toLong() <= viewVehicleFragment.vehicle!!.odometerReading) {
                    // A failure while casting the activity or finding the content view is printed
                    // and ignored; the sheet is still dismissed below.
                    try {
                        (viewVehicleFragment.activity as HomeScreenActivity).showSnack(
                            viewVehicleFragment.requireActivity()
                                .findViewById<ViewGroup>(android.R.id.content)!!,
                            viewVehicleFragment.getString(R.string.error_odometer_reading_is_smaller),
                            Snackbar.LENGTH_LONG,
                            viewVehicleFragment.getString(R.string.label_update),
                            { viewVehicleFragment.odometerUpdateReminderBottomSheet?.show() }
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // Example: a stored reading of 12000 and an entry of 12450 give 450 travelled.
                    val distanceTravelled =
                        bindingSheetView.editTextOdometerUpdatedReading.getTextString()
                            .toLong() - viewVehicleFragment.vehicle!!.odometerReading
                    // Readings above roughly 300 per elapsed day need confirmation first
                    if (distanceTravelled < (viewVehicleFragment.getDayDifference() * 300)) {
                        // Example: 2 days since the last update give a limit of 600, so 450 is
                        // saved at once, while 700 would need the confirmation below.
                        viewVehicleFragment.updateOdometerReading(
                            distanceTravelled,
                            bindingSheetView.editTextOdometerUpdatedReading.getTextString()
                                .toLong()
                        )
                    } else {
                        // The sheet is dismissed before the user answers. Choosing No leaves the
                        // stored reading unchanged.
                        DialogUtils.showYesNoAlert(
                            viewVehicleFragment.activity,
                            viewVehicleFragment.resources.getString(R.string.alert),
                            viewVehicleFragment.resources.getString(
                                R.string.alert_high_odometer_entry
                            ),
                            object : DialogUtils.OnDialogYesNoActionListener { override fun onYesClick() {
                                viewVehicleFragment.updateOdometerReading(
                                    distanceTravelled,
                                    bindingSheetView.editTextOdometerUpdatedReading.getTextString()
                                        .toLong()
                                )
                            } override fun onNoClick() {} }
                        )
                    }
                }
            }
            // Runs on every path: an empty field, a rejected entry, a direct save and a pending
            // confirmation.
            viewVehicleFragment.odometerUpdateReminderBottomSheet?.dismiss()
        }

        // Invokes the given Boolean callback with the value passed in.
        private fun getOBDDataLambda2(tmp0: (Boolean) -> Unit, p0: Boolean) {
            tmp0(p0)
        }

        // Invokes the given list callback with the list passed in.
        private fun getOBDDataLambda1(tmp0: (List<ObdDataDetails>) -> Unit, p0: List<ObdDataDetails>) {
            tmp0(p0)
        }

        // One tick of tyre 1A's "time ago" label. It advances the count, rolls seconds into
        // minutes and minutes into hours once the count passed in has reached 60, shows the label
        // and schedules the next tick. Example: index 59 with "sec ago" shows "60 sec ago"; the
        // next tick receives 60 and shows "1 min ago".
        private fun changeDateTimeFor1ALambda(
            index: Int,
            tmpDate: Ref.ObjectRef<String>,
            readingView: TireReadingView,
            viewVehicleFragment: ViewVehicleFragment,
        ) {
            var indexTemp = index + 1

            // The rollover tests the count passed in, not the incremented one, so the unit changes
            // on the tick after 60 has been shown. There is no rollover beyond hours; they keep
            // counting up.
            if (tmpDate.element == "sec ago" && index >= 60) {
                tmpDate.element = "min ago"
                indexTemp = 1
            } else if (tmpDate.element == "min ago" && index >= 60) {
                tmpDate.element = "hour ago"
                indexTemp = 1
            }

            // Writes the label, then reschedules through the public method, which parses this same
            // string again to choose the next delay.
            readingView.lastReportedOn("$indexTemp ${tmpDate.element}")
            viewVehicleFragment.changeDateTimeFor1A(
                readingView,
                "$indexTemp ${tmpDate.element}"
            )

        }

        // The same tick as for tyre 1A, applied to tyre 1B; it reschedules through
        // changeDateTimeFor1B and therefore on timer1BPosition.
        private fun changeDateTimeFor1BLambda(
            index: Int,
            tmpDate: Ref.ObjectRef<String>,
            readingView: TireReadingView,
            viewVehicleFragment: ViewVehicleFragment,
        ) {
            var indexTemp = index + 1

            if (tmpDate.element == "sec ago" && index >= 60) {
                tmpDate.element = "min ago"
                indexTemp = 1
            } else if (tmpDate.element == "min ago" && index >= 60) {
                tmpDate.element = "hour ago"
                indexTemp = 1
            }

            readingView.lastReportedOn("$indexTemp ${tmpDate.element}")
            viewVehicleFragment.changeDateTimeFor1B(
                readingView,
                "$indexTemp ${tmpDate.element}"
            )

        }

        // The same tick applied to tyre 2A; it reschedules through changeDateTimeFor2A.
        private fun changeDateTimeFor2ALambda(
            index: Int,
            tmpDate: Ref.ObjectRef<String>,
            readingView: TireReadingView,
            viewVehicleFragment: ViewVehicleFragment,
        ) {
            var indexTemp = index + 1

            if (tmpDate.element == "sec ago" && index >= 60) {
                tmpDate.element = "min ago"
                indexTemp = 1
            } else if (tmpDate.element == "min ago" && index >= 60) {
                tmpDate.element = "hour ago"
                indexTemp = 1
            }

            readingView.lastReportedOn("$indexTemp ${tmpDate.element}")
            viewVehicleFragment.changeDateTimeFor2A(
                readingView,
                "$indexTemp ${tmpDate.element}"
            )

        }

        // The same tick applied to tyre 2B; it reschedules through changeDateTimeFor2B.
        private fun changeDateTimeFor2BLambda(
            index: Int,
            tmpDate: Ref.ObjectRef<String>,
            readingView: TireReadingView,
            viewVehicleFragment: ViewVehicleFragment,
        ) {
            var indexTemp = index + 1

            if (tmpDate.element == "sec ago" && index >= 60) {
                tmpDate.element = "min ago"
                indexTemp = 1
            } else if (tmpDate.element == "min ago" && index >= 60) {
                tmpDate.element = "hour ago"
                indexTemp = 1
            }

            readingView.lastReportedOn("$indexTemp ${tmpDate.element}")
            viewVehicleFragment.changeDateTimeFor2B(
                readingView,
                "$indexTemp ${tmpDate.element}"
            )

        }

        // The same tick applied to tyre 3A; it reschedules through changeDateTimeFor3A.
        private fun changeDateTimeFor3ALambda(
            index: Int,
            tmpDate: Ref.ObjectRef<String>,
            readingView: TireReadingView,
            viewVehicleFragment: ViewVehicleFragment,
        ) {
            var indexTemp = index + 1

            if (tmpDate.element == "sec ago" && index >= 60) {
                tmpDate.element = "min ago"
                indexTemp = 1
            } else if (tmpDate.element == "min ago" && index >= 60) {
                tmpDate.element = "hour ago"
                indexTemp = 1
            }

            readingView.lastReportedOn("$indexTemp ${tmpDate.element}")
            viewVehicleFragment.changeDateTimeFor3A(
                readingView,
                "$indexTemp ${tmpDate.element}"
            )
        }
    }

    /**
     * Handler for SUBJECT_SHOW_HELP_AGAIN. It reruns the help check, which shows a prompt only
     * when its preference flags allow one.
     */
    private val observeShowHelpAgain = Observer<Any> {
        showHelpIfNotShown()
    }

    /**
     * Handler for SUBJECT_CHANGE_PRESSURE_TEMPERATURE_UNIT. It rereads both units, sets cloudData
     * to null so the delayed fallback may fetch again, and redraws every tyre in the new units.
     */
    private val observeCheckCarDetail = Observer<Any> {
        pressureUnit = appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, "PSI")
        temperatureUnit = appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_TEMPERATURE_UNIT, "C")
        cloudData = null
        showVehicleData()
    }

    /**
     * Handler for SUBJECT_GET_CLOUD_TPMS_DATA. Online, with a connected device other than HUD or
     * smart stick, it requests that device's data at most once per 2 s. Otherwise it takes the
     * cloud path when online, or hides the update time and the engine button when offline.
     */
    private val observeRefresh = Observer<Any> {
        if (isNetworkAvailable() && isConnectedAttache && deviceType != "HUD_BLE" && deviceType != "SMART_STICK") {
            // A call refused inside the 2 s window is dropped, not queued.
            if (isCallTpmsDataAPIAllowed()) {
                val deviceID: String = vehicle!!.connectedDeviceId
                val deviceType1 = deviceType
                getOBDData(deviceID, deviceType1!!)
            }
        } else {
            if (isNetworkAvailable()) {
                // getBleDataFromCloud requests data only when no fresh BLE reading is cached;
                // otherwise it redraws the cached readings.
                getBleDataFromCloud(vehicle!!.serverVehicleID)
            } else {
                if (vehicleType == VehicleType.BIKE.vehicleType) {
                    bindingBike?.textViewUpdatedOn?.visibility = View.GONE
                    bindingBike?.fabEngineStatus?.visibility = View.GONE
                } else {
                    bindingCar?.textViewUpdatedOn?.visibility = View.GONE
                    bindingCar?.fabEngineStatus?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Handler for SUBJECT_TAG_READING_TIMEOUT_VEHICLE. The payload must be the registration number
     * whose tag readings timed out; anything but a String throws ClassCastException in the cast.
     */
    private val observeShowBleData = Observer<Any> {
        value ->
        val updatedRegNo = value as String
        // Acts only for this vehicle, only while a BLE reading is flagged as available, and only
        // when the network is up.
        if (vehicleRegNo != null && updatedRegNo == vehicleRegNo && isBleDataAvailable && isNetworkAvailable()) {
            // Cleared before the refetch, so that getBleDataFromCloud below takes its request
            // branch instead of replaying the readings just discarded.
            isBleDataAvailable = false
            // clear the stored readings before reloading them
            tiresConfigured?.also {
                list ->
                for (item: TagConfiguration in list) {
                    if (item.tireReading != null) {
                        item.tireReading = null
                    }
                }
            }
            // Utility.getTemperatureUnit turns the stored unit preference into the label that each
            // reset view shows.
            val unit: String =
                Utility.getTemperatureUnit(
                    temperatureUnit!!
                )

            if (vehicle!!.vehicleType == VehicleType.BIKE.vehicleType){
                bindingBike?.tire1A?.resetView(true, unit)
                bindingBike?.tire2A?.resetView(true, unit)
            } else {
                bindingCar?.tire1A?.resetView(true, unit)
                bindingCar?.tire1B?.resetView(true, unit)
                bindingCar?.tire2A?.resetView(true, unit)
                bindingCar?.tire2B?.resetView(true, unit)
                bindingCar?.tire3A?.resetView(true, unit)
            }

            // The same routing rule as the tyre clicks: a connected device other than HUD or smart
            // stick is queried directly, and everything else goes through the cloud BLE data.
            if (isConnectedAttache && deviceType != "HUD_BLE" && deviceType != "SMART_STICK"
            ) {
                getConnectedData(vehicle!!.connectedDeviceId)
            } else {
                getBleDataFromCloud(vehicle!!.serverVehicleID)
            }
        }
    }

    /**
     * Handler for SUBJECT_TAG_CHANGE_RESET_VIEW. The payload must be a tyre position string, or
     * the cast to String throws ClassCastException.
     */
    private val observeNotifyDataChanged = Observer<Any> {
        // Reloads the tag list from the host activity, so the reset and the cloud sync below both
        // see the changed tags.
        tiresConfigured = (activity as HomeScreenActivity).getConfigurationData(vehicleRegNo!!)
        tagChangeResetView(it as String)
        // Pushes the current local readings to the cloud; syncLocalTPMSDataCloud itself skips
        // connected devices other than HUD and smart stick.
        syncLocalTPMSDataCloud()

        if (vehicle?.deviceType == "HUD_BLE" || vehicle?.deviceType == "SMART_STICK"){
            showDialogForSyncHudData()
        }
    }

    /**
     * Handler for SUBJECT_SWAP_TIRES_SYNC_DATA. It syncs the readings at once and, for HUD or
     * smart stick vehicles, asks for a device sync 2 s later.
     */
    private val hudSyncLiveData = Observer<Any> {
        syncLocalTPMSDataCloud()
        if (vehicle?.deviceType == "HUD_BLE" || vehicle?.deviceType == "SMART_STICK"){
            // Posted on hudSwapTyreHandler, which onDestroy clears, so a pending prompt never runs
            // after the fragment is destroyed.
            hudSwapTyreHandler.postDelayed({
                showDialogForSyncHudData()
            }, 2000)
        }
    }

    /**
     * Handler for SUBJECT_HUD_SYNC_REQUIRED_DIALOG. A HUD always gets the sync prompt; a smart
     * stick gets it for any payload except "UNIT_CHANGE".
     */
    private val hudSwapTyreLiveData = Observer<Any> {
       if (vehicle?.deviceType  == "HUD_BLE") {
           showDialogForSyncHudData()
       } else if (vehicle?.deviceType  == "SMART_STICK" && it.toString() != "UNIT_CHANGE"){
           showDialogForSyncHudData()
       }
    }

    /**
     * Kept as one Runnable instance so that checkHUDSyncStatus can remove it before posting it
     * again, which leaves a single pending check.
     */
    private val checkHudSyncRunnable = Runnable {
        checkHUDSyncStatus()
    }

    // Asks for the purchase type of a smart tyre vehicle that has none yet.
    private fun purchaseTypeCheckRunnable(vehicle: Vehicle) = Runnable {
        if (vehicle.smartTyreVehicleStatus && vehicle.purchaseType == "") {
            showUpdatePurchaseTypeDialog()
        }
    }

    // Shows the dragged tyre again once the drag is over.
    private val showDraggedViewRunnable = Runnable {
        draggedView?.visibility = View.VISIBLE
    }

    /**
     * Handles a click on tyre 1A.
     */
    private fun setTiresClickListener(view: View) {
        // Goes through the 3 s throttle shared by all tyres, so a tap on a different tyre within
        // that window is ignored too.
        if(clickAllowed()) {
            // Connected devices other than HUD and smart stick are identified by connectedDeviceId
            // and their own device type; all others by serverVehicleID with the type "BLUETOOTH".
            // serverVehicleID!! throws when a vehicle on that path has no server ID.
            if (isConnectedAttache && (deviceType != "HUD_BLE" && deviceType != "SMART_STICK")) {

                listener?.onTireClicked(
                    vehicleRegNo!!,
                    vehicle!!.connectedDeviceId,
                    deviceType!!,
                    vehicleType,
                    TyrePosition.TYRE_1A
                )

            } else {
                listener?.onTireClicked(
                    vehicleRegNo!!,
                    vehicle!!.serverVehicleID!!,
                    "BLUETOOTH",
                    vehicleType,
                    TyrePosition.TYRE_1A
                )
            }
        }
    }

    /**
     * Click handler for tyre 2A on both layouts. It applies the same throttle and routing as tyre
     * 1A but reports TYRE_2A.
     */
    private fun onTyreClick2A(fragment: ViewVehicleFragment, view: View) {
        if (fragment.clickAllowed()) {
            if (fragment.isConnectedAttache &&
                fragment.deviceType != "HUD_BLE" && (fragment.deviceType != "SMART_STICK")) {
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.connectedDeviceId,
                    fragment.deviceType!!,
                    fragment.vehicleType,
                    TyrePosition.TYRE_2A
                )
            } else {
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.serverVehicleID!!,
                    "BLUETOOTH",
                    fragment.vehicleType,
                    TyrePosition.TYRE_2A
                )
            }
        }
    }

    /**
     * Click handler for tyre 1A on both layouts. It passes the shared click throttle, then reports
     * the tyre to the host activity with either the connected device ID or the server vehicle ID.
     */
    private fun onTyreClick1A(fragment: ViewVehicleFragment, view: View) {
        if (fragment.clickAllowed()) {
            if (fragment.isConnectedAttache && fragment.deviceType != "HUD_BLE" && (fragment.deviceType != "SMART_STICK")) {
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.connectedDeviceId,
                    fragment.deviceType!!,
                    fragment.vehicleType,
                    TyrePosition.TYRE_1A
                )

            } else {
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.serverVehicleID!!,
                    "BLUETOOTH",
                    fragment.vehicleType,
                    TyrePosition.TYRE_1A
                )
            }
        }
    }

    /**
     * Click handler for tyre 1B on the car layout, with the same throttle and routing, reporting
     * TYRE_1B.
     */
    private fun onTyreClick1B(fragment: ViewVehicleFragment, view: View) {
        if (fragment.clickAllowed()) {
            if (fragment.isConnectedAttache &&
                fragment.deviceType != "HUD_BLE" && (fragment.deviceType != "SMART_STICK")
            ) {
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.connectedDeviceId,
                    fragment.deviceType!!,
                    fragment.vehicleType,
                    TyrePosition.TYRE_1B
                )
            } else {
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.serverVehicleID!!,
                    "BLUETOOTH",
                    fragment.vehicleType,
                    TyrePosition.TYRE_1B
                )
            }
        }
    }

    /**
     * Reports TYRE_2A exactly as onTyreClick2A does, with the same throttle and routing.
     */
    private fun onTyreClickSecond2A(fragment: ViewVehicleFragment, view: View) {
        if (fragment.clickAllowed()) {
            if (fragment.isConnectedAttache && fragment.deviceType != "HUD_BLE" && (fragment.deviceType != "SMART_STICK")) {
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.connectedDeviceId,
                    fragment.deviceType!!,
                    fragment.vehicleType,
                    TyrePosition.TYRE_2A
                )
            } else {
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.serverVehicleID!!,
                    "BLUETOOTH",
                    fragment.vehicleType,
                    TyrePosition.TYRE_2A
                )
            }
        }
    }

    /**
     * Click handler for tyre 2B on the car layout, reporting TYRE_2B.
     */
    private fun onTyreClick2B(fragment: ViewVehicleFragment, view: View) {
        if (fragment.clickAllowed()) {
            if (fragment.isConnectedAttache &&
                fragment.deviceType != "HUD_BLE" && (fragment.deviceType != "SMART_STICK")
            ) {

                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.connectedDeviceId,
                    fragment.deviceType!!,
                    fragment.vehicleType,
                    TyrePosition.TYRE_2B
                )
            } else {
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.serverVehicleID!!,
                    "BLUETOOTH",
                    fragment.vehicleType,
                    TyrePosition.TYRE_2B
                )
            }
        }
    }

    /**
     * Click handler for tyre 3A on the car layout, reporting TYRE_3A.
     */
    private fun onTyreClick3A(fragment: ViewVehicleFragment, view: View) {
        if (fragment.clickAllowed()) {
            if (fragment.isConnectedAttache && fragment.deviceType != "HUD_BLE" && (fragment.deviceType != "SMART_STICK")) {
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.connectedDeviceId,
                    fragment.deviceType!!,
                    fragment.vehicleType,
                    TyrePosition.TYRE_3A
                )
            } else {
                fragment.listener?.onTireClicked(
                    fragment.vehicleRegNo!!,
                    fragment.vehicle!!.serverVehicleID!!,
                    "BLUETOOTH",
                    fragment.vehicleType,
                    TyrePosition.TYRE_3A
                )
            }
        }
    }

    // With no data loaded yet: fetch it when online, otherwise hide the update time and engine status
    private fun showConfigurationDataIfMissing(fragment: ViewVehicleFragment) {
        // No data means that cloudData is null or empty and isBleDataAvailable is false;
        // showConfigurationData and showBleCloudData set both before this fallback runs.
        if ((fragment.cloudData.isNullOrEmpty()) && !fragment.isBleDataAvailable) {
            // Online, a connected device other than HUD or smart stick is queried with its own
            // device type. Other online cases take the cloud BLE path, which now requests data
            // because no BLE reading is fresh.
            if (fragment.isNetworkAvailable() && fragment.isConnectedAttache && fragment.deviceType != "HUD_BLE" && (fragment.deviceType != "SMART_STICK")) {
                fragment.getOBDData(
                    fragment.vehicle!!.connectedDeviceId, fragment.deviceType!!
                )
            } else if (fragment.isNetworkAvailable()) {
                fragment.getBleDataFromCloud(fragment.vehicle!!.serverVehicleID)
            } else {
                if (fragment.vehicleType == VehicleType.BIKE.vehicleType) {
                    fragment.bindingBike?.textViewUpdatedOn?.visibility = View.GONE
                    fragment.bindingBike?.fabEngineStatus?.visibility = View.GONE
                } else {
                    fragment.bindingCar?.textViewUpdatedOn?.visibility = View.GONE
                    fragment.bindingCar?.fabEngineStatus?.visibility = View.GONE
                }
            }
        }
    }

    private fun showTireTapTarget(fragment: ViewVehicleFragment) {
        fragment.displayTapTargetForTire()
    }

    private fun showSmartTyreTapTarget(fragment: ViewVehicleFragment) {
        fragment.displayTapTargetForScanSmartTyre()
    }

    /**
     * Goes through ?., so nothing shows when initOdometerUpdateReminderBottomSheet has not run.
     */
    private fun showOdometerReminder(fragment: ViewVehicleFragment) {
        fragment.odometerUpdateReminderBottomSheet?.show()
    }

    /**
     * Does nothing once the fragment is no longer added. Otherwise it finishes the host activity
     * and starts a new HomeScreenActivity.
     */
    private fun finishAndOpenHome(fragment: ViewVehicleFragment, view: View) {
        if (fragment.isAdded) {
            fragment.requireActivity().finish()
            fragment.startActivity(
                Intent(
                    fragment.requireActivity(),
                    HomeScreenActivity::class.java
                )
            )
        }
    }

    /**
     *  @param data add customer code data to spinner
     */
    fun addCustomerCodeToSpinner(data: Array<String>) {
        // Threshold 1 shows matching codes after one typed character; the adapter filters the
        // fetched list locally while the user keeps typing.
        val customArrayAdapter =
            ArrayAdapter(
                requireActivity(), android.R.layout.simple_list_item_1,
                data
            )
        bindingPurchaseType.autoCompleteCustomerCode.threshold = 1
        bindingPurchaseType.autoCompleteCustomerCode.setAdapter(customArrayAdapter)
    }

    /**
     *  @param data add district name data to spinner
     */
    fun addSearchDistrictNameToSpinner(data: Array<String>) {
        val customArrayAdapter =
            ArrayAdapter(
                requireActivity(), android.R.layout.simple_list_item_1,
                data
            )
        // Needs two characters before the dropdown shows, which matches the two-character text
        // that starts the district search.
        bindingPurchaseType.autoCompleteDistrictName.threshold = 2
        bindingPurchaseType.autoCompleteDistrictName.setAdapter(customArrayAdapter)
    }

    /**
     *  @param data add dealer shop name data to spinner
     */
    fun addShopNameToSpinner(data: Array<String>) {
        val customArrayAdapter =
            ArrayAdapter(
                requireActivity(), android.R.layout.simple_list_item_1,
                data
            )
        // Shows shop suggestions from the first character onward.
        bindingPurchaseType.autoCompleteDealerShop.threshold = 1
        bindingPurchaseType.autoCompleteDealerShop.setAdapter(customArrayAdapter)
    }

    /**
     *  @param readingView Update Date & Time to readingView @param currentTime get particular time
     */
    @SuppressLint("SetTextI18n")
    fun changeDateTimeFor1A(readingView: TireReadingView, currentTime: String) {
        var duration = 86400000 // default 24 hours
        val time = currentTime.split(" ")
        // A string without a space schedules nothing and ends this tyre's chain. Example: "5 min
        // ago" splits into three parts, so current becomes 5.
        if (time.size > 1) {
            // The first part must parse as an Int, or toInt throws NumberFormatException.
            val current = time[0].toInt()
            var secondUnit = time.toString() + "[1] " + time.toString() + "[2]"
            // The unit chooses both the delay and the suffix that the next tick continues with; an
            // unknown unit keeps the 24-hour delay.
            when (time[1]) {
                "sec" -> {
                    duration = 1000
                    secondUnit = "sec ago"
                }
                "min" -> {
                    duration = 60000
                    secondUnit = "min ago"
                }
                "hour" -> {
                    duration = 3600000
                    secondUnit = "hour ago"
                }
            }
            // Posted on timer1APosition, which updateReadingInView and
            // stopTpmsDataTimerOfSwapTires clear to end the chain. Example: "5 min ago" posts a
            // tick after 60000 ms that shows "6 min ago".
            timer1APosition.postDelayed(
                { changeDateTimeFor1ALambda(current, Ref.ObjectRef<String>().apply { element = secondUnit }, readingView, this) }, duration.toLong()
            )
        }
    }

    /**
     *  @param readingView Update Date & Time to readingView @param currentTime get particular time
     */
    @SuppressLint("SetTextI18n")
    fun changeDateTimeFor1B(readingView: TireReadingView, currentTime: String) {
        // Works like changeDateTimeFor1A but without its length check. The string needs at least
        // two space-separated parts, or time[1] throws IndexOutOfBoundsException.
        var secondUnit = "sec ago"
        var duration = 86400000 // default 24 hours
        val time = currentTime.split(" ")
        val current = time[0].toInt()
        when (time[1]) {
            "sec" -> {
                duration = 1000
                secondUnit = "sec ago"
            }
            "min" -> {
                duration = 60000
                secondUnit = "min ago"
            }
            "hour" -> {
                duration = 3600000
                secondUnit = "hour ago"
            }
        }

        // Posted on timer1BPosition, which is cleared in the same places as the 1A timer.
        timer1BPosition.postDelayed(
            { changeDateTimeFor1BLambda(current, Ref.ObjectRef<String>().apply { element = secondUnit }, readingView, this) }, duration.toLong()
        )
    }

    /**
     *  [onPurchaseTypeChanged] shows the layoutPurchaseDealer when radioPurchaseDealer is checked
     *  and hides it when radioPurchaseOnline is checked, clearing the dealer fields in both cases.
     */
    private val onPurchaseTypeChanged = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        if (bindingPurchaseType.radioPurchaseDealer.isChecked) {
            //Here, if we check the purchase type as Dealer
            // we can show the layoutPurchaseDealer and select the field
            bindingPurchaseType.layoutPurchaseDealer.visibility = View.VISIBLE
            bindingPurchaseType.autoCompleteDistrictName.setText("")
            bindingPurchaseType.autoCompleteDealerShop.setText("")
            bindingPurchaseType.autoCompleteCustomerCode.setText("")
        } else if (bindingPurchaseType.radioPurchaseOnline.isChecked) {
            // Here, if we check the purchase type as online
            // we can hide the layoutPurchaseDealer and
            // the field values are cleared.
            bindingPurchaseType.layoutPurchaseDealer.visibility = View.GONE
            bindingPurchaseType.autoCompleteDistrictName.setText("")
            bindingPurchaseType.autoCompleteDealerShop.setText("")
            bindingPurchaseType.autoCompleteCustomerCode.setText("")
        }
    }

    /**
     *  [onDealerShopSelected] fills in the customer code of the selected dealer shop.
     */
    private val onDealerShopSelected =
        AdapterView.OnItemClickListener { parent, view, position, id ->
            val dealerShopName =
                bindingPurchaseType.autoCompleteDealerShop.text.toString()
            // Looks up the selected shop by its exact name in the current dealerShopList and
            // copies its customer code. The !! operators require the name to be present in that
            // list.
            val customerCode = dealerShopList!![getCustomerCode(dealerShopName)!!].customerCode!!
            bindingPurchaseType.autoCompleteCustomerCode.setText(customerCode)
        }

    /**
     *  [onDealerShopCleared] clears the dealer shop and customer code fields.
     */
    private val onDealerShopCleared =
        AdapterView.OnItemClickListener { parent, view, position, id ->
            bindingPurchaseType.autoCompleteDealerShop.setText("")
            bindingPurchaseType.autoCompleteCustomerCode.setText("")

        }


    /**
     *  [onCustomerCodeSelected] fills in the dealer shop name and district
     *  of the selected customer code.
     */
    private val onCustomerCodeSelected =
        AdapterView.OnItemClickListener { parent, view, position, id ->
            val customerCode =
                bindingPurchaseType.autoCompleteCustomerCode.text.toString()
            // Finds the shop by customer code, ignoring case, and fills both the shop name and the
            // district from that record.
            val dealerShopInfo =
                dealerShopList!![getDealerShopName(customerCode)!!]
            bindingPurchaseType.autoCompleteDealerShop.setText(dealerShopInfo.dealerShopName!!)
            bindingPurchaseType.autoCompleteDistrictName.setText(dealerShopInfo.districtName)
        }

    /**
     *  [onPurchaseTypeSaveClicked] check all the valid value to save the details to observe
     *  if purchase type is Dealer all the field must be valid with non empty.
     *  if purchase type is Online we can save the details as online.
     */
    private val onPurchaseTypeSaveClicked = View.OnClickListener {
        // Dealer path. The shop and the code must be non-empty and must exist in the last search
        // results; the district text is sent as typed.
        if (bindingPurchaseType.radioPurchaseDealer.isChecked) {
            val districtName =
                bindingPurchaseType.autoCompleteDistrictName.text.toString()
            val dealerShopName =
                bindingPurchaseType.autoCompleteDealerShop.text.toString()
            val customerCode =
                bindingPurchaseType.autoCompleteCustomerCode.text.toString()

            // Only the shop name and the customer code are tested for emptiness here.
            if (dealerShopName.isEmpty() || customerCode.isEmpty()) {
                showToast("Please select valid details")
            } else {
                // The validators run in order and each shows its own toast. When the shop check
                // fails, && skips the code check.
                if (isValidDealerShopDetails() && isValidDealerCustomerCodeDetails()) {
                    // The record is chosen by customer code, so the dealer name, the shop name and
                    // the location all come from that record, not from the typed shop text.
                    val dealerShopInfo: DealerShopDetails =
                        dealerShopList!![getDealerShopName(customerCode)!!]
                    val smartTyrePurchaseDetails = SmartTyrePurchaseDetails().apply {
                        this.customerCode = dealerShopInfo.customerCode
                        this.dealerShopName = dealerShopInfo.dealerShopName
                        this.dealerName = dealerShopInfo.dealerName
                        this.districtName = districtName
                        this.districtId = dealerShopInfo.districtId
                        this.emailId = dealerShopInfo.emailId
                        this.stateName = dealerShopInfo.stateName
                        this.cityName = dealerShopInfo.cityName
                        this.purchaseType = "Dealer"
                    }
                    onUpdateSmartTyrePurchaseDetails(smartTyrePurchaseDetails)
                }
            }
        } else if (bindingPurchaseType.radioPurchaseOnline.isChecked) {
            // An online purchase sends every dealer field as an empty string.
            val smartTyrePurchaseDetails = SmartTyrePurchaseDetails().apply {
                this.customerCode = ""
                this.dealerShopName = ""
                this.dealerName = ""
                this.districtName = ""
                this.districtId = ""
                this.emailId = ""
                this.stateName = ""
                this.cityName = ""
                this.purchaseType = "Online"
            }
            onUpdateSmartTyrePurchaseDetails(smartTyrePurchaseDetails)
        } else {
            // Reached when neither radio button is checked.
            showToast("Fields are empty !")
        }
    }

    // Schedules the next refresh of the reading's "time ago" label; the delay follows the unit.
    @SuppressLint("SetTextI18n")
    fun changeDateTimeFor2A(readingView: TireReadingView, currentTime: String) {
        // Parses the count and the unit separately. A string without a second part throws
        // IndexOutOfBoundsException, and a first part that is not a number throws
        // NumberFormatException.
        val number = currentTime.split(" ")[0].toInt()
        val convertText = Ref.ObjectRef<String>()
        convertText.element = "sec ago"
        // An unknown unit falls to the 24-hour delay but keeps the "sec ago" suffix set above.
        val delay = when (currentTime.split(" ")[1]) {
            "sec" -> {
                convertText.element = "sec ago"
                1000
            }
            "min" -> {
                convertText.element = "min ago"
                60000
            }
            "hour" -> {
                convertText.element = "hour ago"
                60000 * 60
            }
            else -> 60000 * 60 * 24
        }
        // Unlike the 1A and 1B chains, the unit never rolls over. Each tick shows the count it was
        // given and schedules count + 1 with the same unit. Example: "59 sec ago" shows "59 sec
        // ago" after 1 s, then "60 sec ago" one second later.
        timer2APosition.postDelayed({
            readingView.lastReportedOn("$number ${convertText.element}")
            changeDateTimeFor2A(readingView, "${(number + 1)} ${convertText.element}")
        }, delay.toLong())
    }

    /**
     * The same scheme as changeDateTimeFor2A, on timer2BPosition for tyre 2B.
     */
    @SuppressLint("SetTextI18n")
    fun changeDateTimeFor2B(readingView: TireReadingView, currentTime: String) {
        val number = currentTime.split(" ")[0].toInt()
        val convertText = Ref.ObjectRef<String>()
        convertText.element = "sec ago"
        val delay = when (currentTime.split(" ")[1]) {
            "sec" -> {
                convertText.element = "sec ago"
                1000
            }
            "min" -> {
                convertText.element = "min ago"
                60000
            }
            "hour" -> {
                convertText.element = "hour ago"
                60000 * 60
            }
            else -> 60000 * 60 * 24
        }
        timer2BPosition.postDelayed({
            readingView.lastReportedOn("$number ${convertText.element}")
            changeDateTimeFor2B(readingView, "${(number + 1)} ${convertText.element}")
        }, delay.toLong())
    }

    /**
     * The same scheme as changeDateTimeFor2A, on timer3APosition for tyre 3A.
     */
    @SuppressLint("SetTextI18n")
    fun changeDateTimeFor3A(readingView: TireReadingView, currentTime: String) {
        val number = currentTime.split(" ")[0].toInt()
        val convertText = Ref.ObjectRef<String>()
        convertText.element = "sec ago"
        val delay = when (currentTime.split(" ")[1]) {
            "sec" -> {
                convertText.element = "sec ago"
                1000
            }
            "min" -> {
                convertText.element = "min ago"
                60000
            }
            "hour" -> {
                convertText.element = "hour ago"
                60000 * 60
            }
            else -> 60000 * 60 * 24
        }
        timer3APosition.postDelayed({
            readingView.lastReportedOn("$number ${convertText.element}")
            changeDateTimeFor3A(readingView, "${(number + 1)} ${convertText.element}")
        }, delay.toLong())
    }

    /**
     * Sets the tyre icon for one position. "normal", "warning" and "alert" map to their coloured
     * icons, and any other string maps to the gray or not-available icon. A position outside the
     * current layout's tyres changes nothing.
     */
    fun changeTyreColor(alertType: String, tyrePosition: String) {
        // Bikes use the bike icon set for 1A and 2A; every other vehicle type uses the car set for
        // five positions.
        if (vehicleType == VehicleType.BIKE.vehicleType) {
            if (tyrePosition == TyrePosition.TYRE_1A.position) {
                when (alertType) {
                    "normal" -> {
                        bindingBike?.imageViewTire1A?.let {
                            it.setImageResource(
                                R.drawable.ic_bike_tyre_blue
                            )
                        }
                    }
                    "warning" -> {
                        bindingBike?.imageViewTire1A?.let {
                            it.setImageResource(
                                R.drawable.ic_bike_tyre_amber
                            )
                        }
                    }
                    "alert" -> {
                        bindingBike?.imageViewTire1A?.let {
                            it.setImageResource(
                                R.drawable.ic_bike_tyre_red
                            )
                        }
                    }
                    else -> {
                        bindingBike?.imageViewTire1A?.let {
                            it.setImageResource(
                                R.drawable.ic_bike_tyre_gray
                            )
                        }
                    }
                }
            } else if (tyrePosition == TyrePosition.TYRE_2A.position) {
                when (alertType) {
                    "normal" -> {
                        bindingBike?.imageViewTire2A?.let {
                            it.setImageResource(
                                R.drawable.ic_bike_tyre_blue
                            )
                        }
                    }
                    "warning" -> {
                        bindingBike?.imageViewTire2A?.let {
                            it.setImageResource(
                                R.drawable.ic_bike_tyre_amber
                            )
                        }
                    }
                    "alert" -> {
                        bindingBike?.imageViewTire2A?.let {
                            it.setImageResource(
                                R.drawable.ic_bike_tyre_red
                            )
                        }
                    }
                    else -> {
                        bindingBike?.imageViewTire2A?.let {
                            it.setImageResource(
                                R.drawable.ic_bike_tyre_gray
                            )
                        }
                    }
                }
            }
        } else {
            if (tyrePosition == TyrePosition.TYRE_1A.position) {
                when (alertType) {
                    "normal" -> {
                        bindingCar?.imageViewTire1A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_available_new
                            )
                        }
                    }
                    "warning" -> {
                        bindingCar?.imageViewTire1A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_warning_new
                            )
                        }
                    }
                    "alert" -> {
                        bindingCar?.imageViewTire1A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_alerts_new
                            )
                        }
                    }
                    else -> {
                        bindingCar?.imageViewTire1A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_not_available_new
                            )
                        }
                    }
                }
            } else if (tyrePosition == TyrePosition.TYRE_2A.position) {
                when (alertType) {
                    "normal" -> {
                        bindingCar?.imageViewTire2A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_available_new
                            )
                        }
                    }
                    "warning" -> {
                        bindingCar?.imageViewTire2A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_warning_new
                            )
                        }
                    }
                    "alert" -> {
                        bindingCar?.imageViewTire2A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_alerts_new
                            )
                        }
                    }
                    else -> {
                        bindingCar?.imageViewTire2A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_not_available_new
                            )
                        }
                    }
                }
            } else if (tyrePosition == TyrePosition.TYRE_1B.position) {
                when (alertType) {
                    "normal" -> {
                        bindingCar?.imageViewTire1B?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_available_new
                            )
                        }
                    }
                    "warning" -> {
                        bindingCar?.imageViewTire1B?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_warning_new
                            )
                        }
                    }
                    "alert" -> {
                        bindingCar?.imageViewTire1B?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_alerts_new
                            )
                        }
                    }
                    else -> {
                        bindingCar?.imageViewTire1B?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_not_available_new
                            )
                        }
                    }
                }
            } else if (tyrePosition == TyrePosition.TYRE_2B.position) {
                when (alertType) {
                    "normal" -> {
                        bindingCar?.imageViewTire2B?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_available_new
                            )
                        }
                    }
                    "warning" -> {
                        bindingCar?.imageViewTire2B?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_warning_new
                            )
                        }
                    }
                    "alert" -> {
                        bindingCar?.imageViewTire2B?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_alerts_new
                            )
                        }
                    }
                    else -> {
                        bindingCar?.imageViewTire2B?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_not_available_new
                            )
                        }
                    }
                }
            } else if (tyrePosition == TyrePosition.TYRE_3A.position) {
                when (alertType) {
                    "normal" -> {
                        bindingCar?.imageViewTire3A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_available_new
                            )
                        }
                    }
                    "warning" -> {
                        bindingCar?.imageViewTire3A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_warning_new
                            )
                        }
                    }
                    "alert" -> {
                        bindingCar?.imageViewTire3A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_alerts_new
                            )
                        }
                    }
                    else -> {
                        bindingCar?.imageViewTire3A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_not_available_new
                            )
                        }
                    }
                }
            }
        }
    }

	/*
   * Check whether the HUD BLE & Smart Stick have sync issue etc.
   * */
	fun checkHUDSyncStatus() {
		// Only HUD and smart stick vehicles are checked; all others go straight to rescheduling.
		if ((vehicle?.deviceType == "HUD_BLE" || vehicle?.deviceType == "SMART_STICK")) {
			try {
                // First priority: a sync source containing "BOOTLOADER_MODE", together with a set
                // sync status, gets the incomplete firmware update prompt.
                if ((vehicle?.deviceType == "HUD_BLE" || vehicle?.deviceType == "SMART_STICK") &&
                    vehicle != null && vehicle!!.hudSyncStatus && vehicle!!.hudSyncSource != null &&
                    (vehicle!!.hudSyncSource!!.contains("BOOTLOADER_MODE"))
                ) {

                    // Dismissed first, so this prompt replaces whatever alert is open.
                    DialogUtils.alertDialog?.dismiss()

                    // The title uses deviceTypeName, which onCreate sets to "HUD" or "SmartStick".
                    // The message switches to the smart stick text for SMART_STICK.
                    DialogUtils.showYesNoAlert(
                        activity,
                        "Update $deviceTypeName Device",
                        resources.getString(R.string.msg_incomplete_hud_firmware_update).let {
                            if (vehicle?.deviceType == "SMART_STICK") {
                                resources.getString(R.string.msg_incomplete_smartstick_firmware_update)
                            } else {
                                it
                            }
                        },
                        CheckHudSyncStatusCallback(requireActivity(), this)
                    )

                }
                /*
                * Check if the HUD BLE is having old firmware
                * */
                else if (!vehicle?.hudFirmwareVersion.isNullOrEmpty() && (vehicle?.deviceType == "HUD_BLE") && (vehicle?.hudFirmwareVersion != appPreferences.getPreferences(
                        AppPreferences.PREFS_KEY_HUD_BLE_FIRMWARE_VERSION
                    )) && (vehicle?.hudHardwareVersion == "H1.1")
                ) {
                    // Each firmware check compares the vehicle's firmware string with the version
                    // stored in preferences for its hardware revision. Any difference triggers the
                    // update prompt with action 1, whether the vehicle's version is older or not.
                    showHUDSmartStickConfigDialog(
                        resources.getString(R.string.title_update_hud),
                        resources.getString(R.string.msg_update_hud),
                        1
                    )
                } else if (!vehicle?.hudFirmwareVersion.isNullOrEmpty() && (vehicle?.deviceType == "HUD_BLE") && (vehicle?.hudFirmwareVersion != appPreferences.getPreferences(
                        AppPreferences.PREFS_KEY_HUD_BLE_FIRMWARE_VERSIONV2
                    )) && (vehicle?.hudHardwareVersion == "H1.2")
                ) {
                    showHUDSmartStickConfigDialog(
                        resources.getString(R.string.title_update_hud),
                        resources.getString(R.string.msg_update_hud),
                        1
                    )
                    /*
                    * Check if the HUD BLE firmware is old for version H2
                    * */
                } else if (!vehicle?.hudFirmwareVersion.isNullOrEmpty() && (vehicle?.deviceType == "HUD_BLE") && (vehicle?.hudFirmwareVersion != appPreferences.getPreferences(
                        AppPreferences.PREFS_KEY_HUD_FIRMWARE_VERSIONH2
                    )) && (vehicle?.hudHardwareVersion == "H2.0")
                ) {
                    showHUDSmartStickConfigDialog(
                        resources.getString(R.string.title_update_hud),
                        resources.getString(R.string.msg_update_hud),
                        1
                    )
                    /*
                    * Check if the HUD BLE firmware is old version H3
                    * */
                } else if (!vehicle?.hudFirmwareVersion.isNullOrEmpty() && (vehicle?.deviceType == "HUD_BLE") && (vehicle?.hudFirmwareVersion != appPreferences.getPreferences(
                        AppPreferences.PREFS_KEY_HUD_FIRMWARE_VERSIONH3
                    )) && (vehicle?.hudHardwareVersion == "H3.0")
                ) {
                    showHUDSmartStickConfigDialog(
                        resources.getString(R.string.title_update_hud),
                        resources.getString(R.string.msg_update_hud),
                        1
                    )
                    /*
                    * Check if the Smart Stick firmware is old
                    * */
                } else if (!vehicle?.hudFirmwareVersion.isNullOrEmpty() && (vehicle?.hudFirmwareVersion != appPreferences.getPreferences(
                        AppPreferences.PREFS_KEY_SMARTSTICK_FIRMWARE_VERSION
                    )) && (vehicle?.hudHardwareVersion == "H1.0") && (vehicle?.deviceType == "SMART_STICK")
                ) {
                    // Smart stick hardware H1.0 is compared against its own stored version and
                    // gets the smart stick update texts.
                    showHUDSmartStickConfigDialog(
                        resources.getString(R.string.title_update_smartstick),
                        resources.getString(R.string.msg_update_smartstick),
                        1
                    )
                }
                /*
             * Check the sync status of HUD BLE Data
             * */
                else if (vehicle != null && vehicle!!.hudSyncStatus) {
                    // While an alert is already showing, stop without scheduling the next check
                    if (DialogUtils.alertDialog?.isShowing == true) {
                        return
                    }
                    // Setting the flag also stops showDialogForSyncHudData from opening a second
                    // sync prompt.
                    isHudSyncDialogDisplayed = true
                    val message = resources.getString(R.string.msg_sync_config_hud).let {
                        if (vehicle?.deviceType == "SMART_STICK") {
                            return@let resources.getString(R.string.msg_sync_config_smartstick)
                        } else {
                            return@let it
                        }
                    }
                    // Action 0 is passed for the sync prompt and 1 for the update prompts;
                    // showHUDSmartStickConfigDialog forwards the value to SendPairingInfoActivity.
                    showHUDSmartStickConfigDialog(
                        resources.getString(R.string.alert),
                        message,
                        0
                    )
                }
			} catch (e: Exception) {
				// Any exception is printed, and the reschedule below still runs.
				e.printStackTrace()
			}
		}

		// Removing before posting keeps exactly one pending check, so apart from the early return
		// above the status is polled every 5 s until onDestroy clears the handler.
		hudSyncDialogHandler.removeCallbacks(checkHudSyncRunnable)
		hudSyncDialogHandler.postDelayed(checkHudSyncRunnable, 5000)
	}

	/**
	 * Any type outside the five VehicleType values listed, including null, starts SplashActivity
	 * and finishes the host activity.
	 */
	fun checkVehicleType(vehicleType: String?) {
		if (vehicleType != VehicleType.BIKE.vehicleType
			&& vehicleType != VehicleType.CAR.vehicleType
			&& vehicleType != VehicleType.SEDAN.vehicleType
			&& vehicleType != VehicleType.HATCHBACK.vehicleType
			&& vehicleType != VehicleType.SUV.vehicleType
		) {
			startActivity(Intent(activity, SplashActivity::class.java))
			activity?.finish()
		}
	}

	// Lets a tire click through at most once every 3 seconds
	fun clickAllowed(): Boolean {
		// Every call, allowed or not, posts its own reset 3 s later, and the earliest pending
		// reset clears the flag. Example: taps at 0 s, 1 s and 3.5 s return true, false and true,
		// because the reset posted at 0 s fires at 3 s.
		tireClickHandler.postDelayed({
			isTireClicked = false

		}, 3000)

		if (!isTireClicked) {
			isTireClicked = true
			return true
		}
		return false
	}

	/*
	* Display tap target target for scan smart tyre
	* */
	fun displayTapTargetForScanSmartTyre() {
		// Clearing both help flags makes this prompt one-shot; showHelpIfNotShown tests the same
		// keys.
		appPreferences.savePreferences("prefs_key_help_21", false)
		appPreferences.savePreferences("prefs_key_help_22", "")
		// onCreateView inflates bindingCar for every vehicle type, so it is non-null here while
		// the view exists; bikes then switch to their tyre 2A view.
		var view = bindingCar!!.tire1B
		if (vehicleType == VehicleType.BIKE.vehicleType) {
			view = bindingBike!!.tire2A
		}
		tapTargetPromptHelper.showTapTarget(
			requireActivity(),
			view,
			R.string.label_scan_smarttyre,
			R.string.help_walkthrough_add_smarttyre,
			null, android.R.color.transparent
		)
	}

	/**
	 * Function to display tap target for scan smart tyre first
	 *
	 */
	fun displayTapTargetForScanSmartTyreFirst() {
		// Shows the smart tyre prompt only when flag 21 is set, flag 22 holds this registration
		// number and the purchase type is already set. Every other case publishes the car care
		// add-button help instead.
		if (appPreferences.getPreferences("prefs_key_help_21", false) && appPreferences.getPreferences(
				"prefs_key_help_22"
			) == vehicleRegNo
		) {
			// While the purchase type is still empty the flags stay set, so the prompt can show on
			// a later call.
			if (vehicle?.purchaseType != "") {
				appPreferences.savePreferences("prefs_key_help_21", false)
				appPreferences.savePreferences("prefs_key_help_22", "")
				var view = bindingCar!!.tire1B
				if (vehicleType == VehicleType.BIKE.vehicleType) {
					view = bindingBike!!.tire2A
				}
				tapTargetPromptHelper.showTapTarget(
					requireActivity(),
					view,
					R.string.label_scan_smarttyre,
					R.string.help_walkthrough_add_smarttyre,
					null, android.R.color.transparent
				)
				return
			}
		}
		RxBus.publish(RxBus.SUBJECT_CAR_CARE_SHOW_CAR_CARE_ADD_BUTTON_HELP, "")
	}

	/*
   * Display tap target for tire
   * */
	fun displayTapTargetForTire() {
		// Marks the tyre help as shown before displaying it, so showHelpIfNotShown does not start
		// the chain again. The callback passed to showTapTarget moves on to the alerts target.
		appPreferences.savePreferences("prefs_key_help_05", true)
		val view = if (vehicleType == VehicleType.BIKE.vehicleType) {
			bindingBike!!.tire1A
		} else {
			bindingCar!!.tire1A
		}
		tapTargetPromptHelper.showTapTarget(
			requireActivity(),
			view,
			R.string.label_tire_pressure,
			R.string.help_walkthrough_tyre_status,
			{ displayTapTargetForTireAlerts() }, android.R.color.transparent
		)
	}

    /**
     * Second step of the tyre help chain; its callback moves on to the drag-and-drop target.
     */
    fun displayTapTargetForTireAlerts() {
        appPreferences.savePreferences("prefs_key_help_05", true)
        val tyre = if (vehicleType == VehicleType.BIKE.vehicleType) {
            bindingBike!!.tire1A
        } else {
            bindingCar!!.tire1A
        }
        tapTargetPromptHelper.showTapTarget(
            requireActivity(),
            tyre!!,
            R.string.label_tire_status,
            R.string.help_walkthrough_tyre_status_2,
            { displayTapTargetForTireDragAndDrop() },
            android.R.color.transparent
        )
    }

    /**
     * Last step of the chain; its callback invalidates the options menu of the host activity.
     */
    fun displayTapTargetForTireDragAndDrop() {
        appPreferences.savePreferences("prefs_key_help_05", true)
        val tyre = if (vehicleType == VehicleType.BIKE.vehicleType) {
            bindingBike!!.tire1A
        } else {
            bindingCar!!.tire1A
        }
        tapTargetPromptHelper.showTapTarget(
            requireActivity(),
            tyre!!,
            R.string.label_swap_tires,
            R.string.help_walkthrough_tyre_status_drag_and_drop,
            { activity?.invalidateOptionsMenu() },
            android.R.color.transparent
        )
    }

    fun getBleDataFromCloud(vehicleServerId: String?) {
        // Without cached BLE readings, fetch them from the cloud; otherwise replay each configured
        // tire that already has a reading, passing false to tyreReadingReceived.
        if (!isBleDataAvailable) {
            getOBDData(vehicleServerId, "BLUETOOTH")
        } else {
            tiresConfigured?.let { listTires ->
                for (tireConfig in listTires) {
                    tireConfig.tireReading?.let {
                        tireConfig.let { tyreReadingReceived(it, false) }
                    }
                }
            }
        }
    }

    /**
     * Needs deviceType to be set, which onCreate guarantees whenever a registration number was
     * given.
     */
    fun getConnectedData(connectedDeviceId: String) {
        getOBDData(connectedDeviceId, deviceType!!)
    }

    /**
     * Returns the index of the first shop whose name equals dealerName exactly, or null when none
     * matches or no search has run yet.
     */
    fun getCustomerCode(dealerName: String?): Int? {
        dealerShopList?.let { listDealer ->
            for (dealerVal in listDealer) {
                if (dealerVal.dealerShopName == dealerName) {
                    return listDealer.indexOf(dealerVal)
                }
            }

        }
        return null
    }

    // Days since the last odometer update, never less than one
    fun getDayDifference(): Long {
        // When Utility reports 0 days, 1 is returned, so the limit in the odometer check is at
        // least 300 rather than 0.
        val days =
            Utility.getDaysBetweenTwoDates(vehicle!!.odometerUpdateTimestamp, Utility.getCurrentDate())
        return if (days == 0L) {
            1L
        } else {
            days
        }
    }

    /**
     * Rebuilds both the shop-name array and the customer-code array from one search result, then
     * returns the codes for the code dropdown. A null name or code in any record throws.
     */
    fun getDealerCustomerCodes(dealerShopDetail: List<DealerShopDetails>): Array<String> {
        val WordList = dealerShopDetail.indices.map { index -> dealerShopDetail[index].dealerShopName!! }
        dealerShopListNames = WordList.toTypedArray()
        val WordList1 = dealerShopDetail.indices.map { index -> dealerShopDetail[index].customerCode!! }
        dealerShopCustomerCode = WordList1.toTypedArray()
        return WordList1.toTypedArray()
    }

    /**
     * Returns the index in dealerShopList of the first shop whose customer code matches, ignoring
     * case, or null when none does.
     */
    fun getDealerShopName(customerCode: String?): Int? {
        dealerShopList?.let { listDealer ->
            for (dealerVal in listDealer) {
                if (dealerVal.customerCode.equals(customerCode, true)) {
                    return listDealer.indexOf(dealerVal)
                }
            }
        }
        return null
    }

    /**
     * Fills both lookup arrays like getDealerCustomerCodes, but returns the shop names for the
     * shop dropdown.
     */
    fun getDealerShopNames(dealerShopDetail: List<DealerShopDetails>): Array<String> {
        val wordList = dealerShopDetail.indices.map { index -> dealerShopDetail[index].customerCode!! }
        dealerShopCustomerCode = wordList.toTypedArray()
        val WordList1 = dealerShopDetail.indices.map { index -> dealerShopDetail[index].dealerShopName!! }
        dealerShopListNames = WordList1.toTypedArray()
        return WordList1.toTypedArray()
    }

    /**
     * Returns the index of the first district whose name matches, ignoring case, or null.
     */
    fun getDistrictId(districtName: String?): Int? {
        searchDealerDistrictList?.let { listDistrict ->
            for (districtVal in listDistrict) {
                if (districtVal.districtName.equals(districtName, true)) {
                    return listDistrict.indexOf(districtVal)
                }
            }
        }
        return null
    }

    /**
     * Stores the names for isDistrictExist and returns them for the district dropdown; a null name
     * throws.
     */
    fun getDistrictNames(destrictNames: List<DealerDistrictDetails>): Array<String> {
        val wordList = destrictNames.indices.map { index -> destrictNames[index].districtName!! }
        searchDealerDistrictNames = wordList.toTypedArray()
        return wordList.toTypedArray()
    }

    /**
     * Requests OBD data for a device or vehicle ID with the given type on the io scheduler and
     * handles the result on the main thread. A null ID throws before any request is made, and an
     * error only shows its message in a long toast.
     */
    fun getOBDData(deviceID: String?, dataType: String) {
        val disposable = repository.getObdDetails(deviceID!!, dataType).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                showBleCloudData(it)
            }, { showToastLong(it.message) })
        // Kept in disposeBag; showHelpIfNotShown clears that bag, which also drops a request still
        // in flight.
        disposeBag.add(disposable)
    }

    /**
     * Closes the purchase-type dialog; the throwable is not inspected.
     */
    fun handleError(throwable: Throwable?) {
        dialog?.dismiss()
    }

    /**
     * Logs a missing network at debug level and any other error at error level.
     */
    fun handleobdDetailsError(throwable: Throwable?) {
        if (throwable is NoNetworkException) {
            Timber.d("Internet Not connected")
        } else {
            Timber.e(throwable)
        }
    }




    /**
     * Returns the first tag at the given position, or null when no tag sits there. It throws if
     * the tags are not loaded or the position is null.
     */
    fun getTireConfiguration(fromTyrePosition: String?): TagConfiguration? {
        return tiresConfigured!!.firstOrNull {
            it.tyrePosition == fromTyrePosition!!
        }
    }


    // Builds the BLE scanning request from the tyre readings of the current vehicle.
    val scanningData1: BleScanningRequest
        get() {
            // Any exception during the build, such as a reading without a timestamp, yields a
            // request with null data, which syncLocalTPMSDataCloud does not send.
            try {
                val scanningList: MutableList<BleScanningDetails> = ArrayList()
                // Nothing is built for vehicles whose TPMS product code is "none" or empty; the
                // request then carries an empty list.
                if (vehicle != null && vehicle?.tpmsProductCode != "none" && vehicle?.tpmsProductCode != "") {
                    // Only unconnected vehicles and HUD or smart stick devices report their tag
                    // readings this way, the same condition that syncLocalTPMSDataCloud checks.
                    if (!vehicle!!.connectedStatus || vehicle!!.deviceType == "HUD_BLE" || vehicle!!.deviceType == "SMART_STICK") {
                        // A single details object carries every tyre of the vehicle in numbered
                        // slots.
                        val noTrailerDataModel = BleScanningDetails()
                        if (vehicle!!.vehicleType == VehicleType.BIKE.vehicleType) {
                            // requireNonNull throws when the tags are not loaded, which ends in
                            // the null-data request.
                            for (i in Objects.requireNonNull(
                                tiresConfigured,
                            )!!.indices) {
                                val tagConfiguration: TagConfiguration =
                                    tiresConfigured!![i]
                                // Tags that belong to another registration number are skipped.
                                if (Objects.equals(
                                        tagConfiguration.vehicleRegistrationNo,
                                        vehicle!!.registrationNo
                                    )
                                ) {
                                    noTrailerDataModel.vehicleNo = vehicle!!.registrationNo
                                    // Vehicle type code "2" is sent for bikes and "1" for every
                                    // other type (see the car branch).
                                    noTrailerDataModel.vehicleType = "2"
                                    noTrailerDataModel.vehicleId = vehicle!!.serverVehicleID
                                    noTrailerDataModel.deviceDateTime =
                                        Utility.getLocalToUTCDate(Utility.getCurrentDateAndTime())
                                    // Bike slots: 1A fills slot 0 and 2A fills slot 1. A tag
                                    // without a reading leaves its slot at the defaults.
                                    when (tagConfiguration.tyrePosition) {
                                        TyrePosition.TYRE_1A.position -> if (tagConfiguration.tireReading != null) {
                                            noTrailerDataModel.alert0 =
                                                false
                                            // Pressure, temperature and battery are sent as their
                                            // toString() text.
                                            noTrailerDataModel.pressure0 =
                                                tagConfiguration.tireReading?.currentPressure.toString()
                                            noTrailerDataModel.temperature0 =
                                                tagConfiguration.tireReading?.currentTemperature.toString()
                                            noTrailerDataModel.battery0 =
                                                tagConfiguration.tireReading?.battery.toString()
                                            noTrailerDataModel.event0 =
                                                ""
                                            noTrailerDataModel.dateTime0 =
                                                Utility.getLocalToUTCDate(
                                                    Objects.requireNonNull(
                                                        tagConfiguration.tireReading?.lastReportedTime
                                                    )!!
                                                )
                                            val lowPressureLimit =
                                                tagConfiguration!!.lowPressure
                                            val highPressureLimit =
                                                tagConfiguration!!.highPressure
                                            val highTempLimit =
                                                tagConfiguration!!.highTemperature
                                            // Only one alert type is kept per slot, tested in the
                                            // order low pressure, high pressure, high temperature.
                                            // Example: limits 28 to 38 and a temperature limit of
                                            // 80, with a reading of 25 at 90, give low pressure
                                            // only.
                                            if (tagConfiguration.tireReading!!.currentPressure < lowPressureLimit) {
                                                noTrailerDataModel.alert0 =
                                                    true
                                                noTrailerDataModel.alertType0 =
                                                    Constants.LOW_PRESSURE_ALERT_TYPE
                                            } else if (tagConfiguration.tireReading!!.currentPressure > highPressureLimit) {
                                                noTrailerDataModel.alert0 =
                                                    true
                                                noTrailerDataModel.alertType0 =
                                                    Constants.HIGH_PRESSURE_ALERT_TYPE
                                            } else if (tagConfiguration.tireReading!!.currentTemperature > highTempLimit) {
                                                noTrailerDataModel.alert0 =
                                                    true
                                                noTrailerDataModel.alertType0 =
                                                    Constants.HIGH_TEMPERATURE_ALERT_TYPE
                                            }
                                        }

                                        TyrePosition.TYRE_2A.position -> if (tagConfiguration.tireReading != null) {
                                            noTrailerDataModel.alert1 =
                                                false
                                            noTrailerDataModel.pressure1 =
                                                tagConfiguration.tireReading?.currentPressure.toString()
                                            noTrailerDataModel.temperature1 =
                                                tagConfiguration.tireReading?.currentTemperature.toString()
                                            noTrailerDataModel.battery1 =
                                                tagConfiguration.tireReading?.battery.toString()
                                            noTrailerDataModel.event1 =
                                                ""
                                            noTrailerDataModel.dateTime1 =
                                                Utility.getLocalToUTCDate(
                                                    Objects.requireNonNull(
                                                        tagConfiguration.tireReading?.lastReportedTime
                                                    )!!
                                                )
                                            val lowPressureLimit =
                                                tagConfiguration!!.lowPressure
                                            val highPressureLimit =
                                                tagConfiguration!!.highPressure
                                            val highTempLimit =
                                                tagConfiguration!!.highTemperature

                                            if (tagConfiguration.tireReading!!.currentPressure < lowPressureLimit) {
                                                noTrailerDataModel.alert1 =
                                                    true
                                                noTrailerDataModel.alertType1 =
                                                    Constants.LOW_PRESSURE_ALERT_TYPE
                                            } else if (tagConfiguration.tireReading!!.currentPressure > highPressureLimit) {
                                                noTrailerDataModel.alert1 =
                                                    true
                                                noTrailerDataModel.alertType1 =
                                                    Constants.HIGH_PRESSURE_ALERT_TYPE
                                            } else if (tagConfiguration.tireReading!!.currentTemperature > highTempLimit) {
                                                noTrailerDataModel.alert1 =
                                                    true
                                                noTrailerDataModel.alertType1 =
                                                    Constants.HIGH_TEMPERATURE_ALERT_TYPE
                                            }
                                        }

                                        else -> {}
                                    }
                                }
                            }
                        } else {
                            for (i in Objects.requireNonNull(
                                tiresConfigured,
                            )!!.indices) {
                                val tagConfiguration: TagConfiguration =
                                    tiresConfigured!![i]
                                if (Objects.equals(
                                        tagConfiguration.vehicleRegistrationNo,
                                        vehicle!!.registrationNo
                                    )
                                ) {
                                    noTrailerDataModel.vehicleNo = vehicle!!.registrationNo
                                    noTrailerDataModel.vehicleType = "1"
                                    noTrailerDataModel.vehicleId = vehicle!!.serverVehicleID
                                    noTrailerDataModel.deviceDateTime =
                                        Utility.getLocalToUTCDate(Utility.getCurrentDateAndTime())
                                    // Car slots: 1A is 0, 1B is 1, 2A is 2, 2B is 3 and 3A is 4,
                                    // the same order in which showBleCloudData reads the fields
                                    // back from the cloud.
                                    when (tagConfiguration.tyrePosition) {
                                        TyrePosition.TYRE_1A.position ->
                                            if (tagConfiguration.tireReading != null) {
                                                noTrailerDataModel.alert0 =
                                                    false
                                                noTrailerDataModel.pressure0 =
                                                    tagConfiguration.tireReading?.currentPressure.toString()
                                                noTrailerDataModel.temperature0 =
                                                    tagConfiguration.tireReading?.currentTemperature.toString()
                                                noTrailerDataModel.battery0 =
                                                    tagConfiguration.tireReading?.battery.toString()
                                                noTrailerDataModel.event0 =
                                                    ""
                                                noTrailerDataModel.dateTime0 =
                                                    Utility.getLocalToUTCDate(
                                                        Objects.requireNonNull(
                                                            tagConfiguration.tireReading?.lastReportedTime
                                                        )!!
                                                    )
                                                val lowPressureLimit =
                                                    tagConfiguration!!.lowPressure
                                                val highPressureLimit =
                                                    tagConfiguration!!.highPressure
                                                val highTempLimit =
                                                    tagConfiguration!!.highTemperature
                                                if (tagConfiguration.tireReading!!.currentPressure < lowPressureLimit) {
                                                    noTrailerDataModel.alert0 =
                                                        true
                                                    noTrailerDataModel.alertType0 =
                                                        LOW_PRESSURE_ALERT_TYPE
                                                } else if (tagConfiguration.tireReading!!.currentPressure > highPressureLimit) {
                                                    noTrailerDataModel.alert0 =
                                                        true
                                                    noTrailerDataModel.alertType0 =
                                                        HIGH_PRESSURE_ALERT_TYPE
                                                } else if (tagConfiguration.tireReading!!.currentTemperature > highTempLimit) {
                                                    noTrailerDataModel.alert0 =
                                                        true
                                                    noTrailerDataModel.alertType0 =
                                                        HIGH_TEMPERATURE_ALERT_TYPE
                                                }
                                            }

                                        TyrePosition.TYRE_1B.position ->
                                            if (tagConfiguration.tireReading != null) {
                                                noTrailerDataModel.alert1 =
                                                    false
                                                noTrailerDataModel.pressure1 =
                                                    tagConfiguration.tireReading?.currentPressure.toString()
                                                noTrailerDataModel.temperature1 =
                                                    tagConfiguration.tireReading?.currentTemperature.toString()
                                                noTrailerDataModel.battery1 =
                                                    tagConfiguration.tireReading?.battery.toString()
                                                noTrailerDataModel.event1 =
                                                    ""
                                                noTrailerDataModel.dateTime1 =
                                                    Utility.getLocalToUTCDate(
                                                        Objects.requireNonNull(
                                                            tagConfiguration.tireReading?.lastReportedTime
                                                        )!!
                                                    )
                                                val lowPressureLimit =
                                                    tagConfiguration!!.lowPressure
                                                val highPressureLimit =
                                                    tagConfiguration!!.highPressure
                                                val highTempLimit =
                                                    tagConfiguration!!.highTemperature
                                                if (tagConfiguration.tireReading!!.currentPressure < lowPressureLimit) {
                                                    noTrailerDataModel.alert1 =
                                                        true
                                                    noTrailerDataModel.alertType1 =
                                                        LOW_PRESSURE_ALERT_TYPE
                                                } else if (tagConfiguration.tireReading!!.currentPressure > highPressureLimit) {
                                                    noTrailerDataModel.alert1 =
                                                        true
                                                    noTrailerDataModel.alertType1 =
                                                        HIGH_PRESSURE_ALERT_TYPE
                                                } else if (tagConfiguration.tireReading!!.currentTemperature > highTempLimit) {
                                                    noTrailerDataModel.alert1 =
                                                        true
                                                    noTrailerDataModel.alertType1 =
                                                        HIGH_TEMPERATURE_ALERT_TYPE
                                                }
                                            }

                                        TyrePosition.TYRE_2A.position ->
                                            if (tagConfiguration.tireReading != null) {
                                                noTrailerDataModel.alert2 =
                                                    false
                                                noTrailerDataModel.pressure2 =
                                                    tagConfiguration.tireReading?.currentPressure.toString()
                                                noTrailerDataModel.temperature2 =
                                                    tagConfiguration.tireReading?.currentTemperature.toString()
                                                noTrailerDataModel.battery2 =
                                                    tagConfiguration.tireReading?.battery.toString()
                                                noTrailerDataModel.event2 =
                                                    ""
                                                noTrailerDataModel.dateTime2 =
                                                    Utility.getLocalToUTCDate(
                                                        Objects.requireNonNull(
                                                            tagConfiguration.tireReading?.lastReportedTime
                                                        )!!
                                                    )
                                                val lowPressureLimit =
                                                    tagConfiguration!!.lowPressure
                                                val highPressureLimit =
                                                    tagConfiguration!!.highPressure
                                                val highTempLimit =
                                                    tagConfiguration!!.highTemperature

                                                if (tagConfiguration.tireReading!!.currentPressure < lowPressureLimit) {
                                                    noTrailerDataModel.alert2 =
                                                        true
                                                    noTrailerDataModel.alertType2 =
                                                        LOW_PRESSURE_ALERT_TYPE
                                                } else if (tagConfiguration.tireReading!!.currentPressure > highPressureLimit) {
                                                    noTrailerDataModel.alert2 =
                                                        true
                                                    noTrailerDataModel.alertType2 =
                                                        HIGH_PRESSURE_ALERT_TYPE
                                                } else if (tagConfiguration.tireReading!!.currentTemperature > highTempLimit) {
                                                    noTrailerDataModel.alert2 =
                                                        true
                                                    noTrailerDataModel.alertType2 =
                                                        HIGH_TEMPERATURE_ALERT_TYPE
                                                }
                                            }

                                        TyrePosition.TYRE_2B.position ->
                                            if (tagConfiguration.tireReading != null) {
                                                noTrailerDataModel.alert3 =
                                                    false
                                                noTrailerDataModel.pressure3 =
                                                    tagConfiguration.tireReading?.currentPressure.toString()
                                                noTrailerDataModel.temperature3 =
                                                    tagConfiguration.tireReading?.currentTemperature.toString()
                                                noTrailerDataModel.battery3 =
                                                    tagConfiguration.tireReading?.battery.toString()
                                                noTrailerDataModel.event3 =
                                                    ""
                                                noTrailerDataModel.dateTime3 =
                                                    Utility.getLocalToUTCDate(
                                                        Objects.requireNonNull(
                                                            tagConfiguration.tireReading?.lastReportedTime
                                                        )!!
                                                    )
                                                val lowPressureLimit =
                                                    tagConfiguration!!.lowPressure
                                                val highPressureLimit =
                                                    tagConfiguration!!.highPressure
                                                val highTempLimit =
                                                    tagConfiguration!!.highTemperature
                                                if (tagConfiguration.tireReading!!.currentPressure < lowPressureLimit) {
                                                    noTrailerDataModel.alert3 =
                                                        true
                                                    noTrailerDataModel.alertType3 =
                                                        LOW_PRESSURE_ALERT_TYPE
                                                } else if (tagConfiguration.tireReading!!.currentPressure > highPressureLimit) {
                                                    noTrailerDataModel.alert3 =
                                                        true
                                                    noTrailerDataModel.alertType3 =
                                                        HIGH_PRESSURE_ALERT_TYPE
                                                } else if (tagConfiguration.tireReading!!.currentTemperature > highTempLimit) {
                                                    noTrailerDataModel.alert3 =
                                                        true
                                                    noTrailerDataModel.alertType3 =
                                                        HIGH_TEMPERATURE_ALERT_TYPE
                                                }
                                            }

                                        TyrePosition.TYRE_3A.position ->
                                            if (tagConfiguration.tireReading != null) {
                                                noTrailerDataModel.alert4 =
                                                    false
                                                noTrailerDataModel.pressure4 =
                                                    tagConfiguration.tireReading?.currentPressure.toString()
                                                noTrailerDataModel.temperature4 =
                                                    tagConfiguration.tireReading?.currentTemperature.toString()
                                                noTrailerDataModel.battery4 =
                                                    tagConfiguration.tireReading?.battery.toString()
                                                noTrailerDataModel.event4 =
                                                    ""
                                                noTrailerDataModel.dateTime4 =
                                                    Utility.getLocalToUTCDate(
                                                        Objects.requireNonNull(
                                                            tagConfiguration.tireReading?.lastReportedTime
                                                        )!!
                                                    )
                                                val lowPressureLimit =
                                                    tagConfiguration!!.lowPressure
                                                val highPressureLimit =
                                                    tagConfiguration!!.highPressure
                                                val highTempLimit =
                                                    tagConfiguration!!.highTemperature
                                                if (tagConfiguration.tireReading!!.currentPressure < lowPressureLimit) {
                                                    noTrailerDataModel.alert4 =
                                                        true
                                                    noTrailerDataModel.alertType4 =
                                                        LOW_PRESSURE_ALERT_TYPE
                                                } else if (tagConfiguration.tireReading!!.currentPressure > highPressureLimit) {
                                                    noTrailerDataModel.alert4 =
                                                        true
                                                    noTrailerDataModel.alertType4 =
                                                        HIGH_PRESSURE_ALERT_TYPE
                                                } else if (tagConfiguration.tireReading!!.currentTemperature > highTempLimit) {
                                                    noTrailerDataModel.alert4 =
                                                        true
                                                    noTrailerDataModel.alertType4 =
                                                        HIGH_TEMPERATURE_ALERT_TYPE
                                                }
                                            }

                                        else -> {}
                                    }
                                }
                            }
                        }
                        // Added after the loop even when no tag matched this vehicle; its fields
                        // then keep the BleScanningDetails defaults.
                        scanningList.add(noTrailerDataModel)
                    }
                }
                return BleScanningRequest(scanningList.toList())
            } catch (e: Exception) {
                return BleScanningRequest(null)
            }
        }



    @SuppressLint("InflateParams")
    fun initOdometerUpdateReminderBottomSheet(oldOdometerReading: Long) {
        // Each call creates a new handler and a new sheet; an earlier sheet is not reused.
        odometerUpdateReminderHandler = Handler(Looper.getMainLooper())
        odometerUpdateReminderBottomSheet = BottomSheetDialog(requireActivity())
        val bindingSheetView = BottomSheetOdometerUpdateReminderBinding.inflate(layoutInflater)
        odometerUpdateReminderBottomSheet?.setContentView(bindingSheetView.rootView)
        // Prefilled with the stored reading, so saving it unchanged is rejected as not larger.
        bindingSheetView.editTextOdometerUpdatedReading.setText(oldOdometerReading.toString())
        val imageViewAnimation = AnimationUtils.loadAnimation(
            requireActivity().applicationContext, R.anim.shake
        )
        bindingSheetView.imageViewAlarm.startAnimation(imageViewAnimation)
        val imageViewAnimationListener = ReminderAnimationListener(bindingSheetView, imageViewAnimation)
        imageViewAnimation.setAnimationListener(imageViewAnimationListener)
        // The save button runs the companion validation with this fragment and the sheet binding.
        bindingSheetView.buttonSave.setOnClickListener {
            initOdometerUpdateReminderBottomSheetLambda(
                this,
                bindingSheetView,
                it
            )
        }
    }

    /**
     * Works like clickAllowed with a 2 s window: the first call returns true, and later calls
     * return false until the earliest posted reset fires.
     */
    fun isCallTpmsDataAPIAllowed(): Boolean {
        getTpmsDataHandler.postDelayed({ isTpmsDataAPICalled = false}, 2000)
        return if (isTpmsDataAPICalled == false) {
            isTpmsDataAPICalled = true
            true
        } else {
            false
        }
    }

    /**
     * Tests, ignoring case, whether the code is among those from the last dealer search; false
     * before any search.
     */
    fun isCustomerCodeExist(customerCode: String?): Boolean {
        if(dealerShopCustomerCode != null) {
            for (i in dealerShopCustomerCode!!.indices) {
                if (dealerShopCustomerCode!![i].equals(customerCode, true)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Tests, ignoring case, whether the shop name is among those from the last dealer search;
     * false before any search.
     */
    fun isDealerExist(dealerShopName: String?): Boolean {
        if(dealerShopListNames != null) {
            for (i in dealerShopListNames!!.indices) {
                if (dealerShopListNames!![i].equals(dealerShopName, true)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Tests, ignoring case, whether the name is among those from the last district search; false
     * before any search.
     */
    fun isDistrictExist(districtName: String?): Boolean {
        if(searchDealerDistrictNames != null) {
            for (i in searchDealerDistrictNames!!.indices) {
                if (searchDealerDistrictNames!![i].equals(districtName, true)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Example: 31 days since the last odometer update return true, and 30 return false.
     */
    fun isOdometerUpdateRequired(): Boolean {
        return getDayDifference() > 30
    }

    /**
     * An empty result list fails at once. A null list, before any search, skips that test and
     * falls to the text checks, where the null code array makes any typed code fail.
     */
    fun isValidDealerCustomerCodeDetails(): Boolean {

        if (dealerShopList?.size == 0) {
            showToast("Enter valid Dealer Shop Name")
            return false
        } else if (bindingPurchaseType.autoCompleteCustomerCode.text.toString().isNotEmpty()) {
            return if(isCustomerCodeExist(bindingPurchaseType.autoCompleteCustomerCode.getTextString() ?: "")){
                true
            } else {
                showToast("Dealer Code not exists, Enter valid Dealer Code")
                false
            }
        } else {
            showToast("Enter valid Dealer Code")
            return false
        }
    }

    /**
     * The same checks as for the customer code, applied to the shop name and the name array.
     */
    fun isValidDealerShopDetails(): Boolean {

        if (dealerShopList?.size == 0) {
            showToast("Enter valid Dealer Shop Name")
            return false
        } else if (bindingPurchaseType.autoCompleteDealerShop.text.toString().isNotEmpty()) {
            if(isDealerExist(bindingPurchaseType.autoCompleteDealerShop.getTextString() ?: "")){
                return true
            } else {
                showToast("Dealer not exists, Enter valid Dealer Shop Name")
                return false
            }
        } else {
            showToast("Enter valid Dealer Shop Name")
            return false
        }
    }

    /**
     * A district passes only when its name is in the last search result and that entry has a
     * non-empty districtId; each failure shows its own toast.
     */
    fun isValidDistrictName(): Boolean {
        if (searchDealerDistrictList?.size == 0) {
            showToast("Enter valid District Name")
            return false
        } else if (bindingPurchaseType.autoCompleteDistrictName.text.toString().isNotEmpty()) {
            return if(isDistrictExist(bindingPurchaseType.autoCompleteDistrictName.getTextString() ?: "")){
                // Pairs with isDistrictExist: both search the names of the same search result
                // while ignoring case.
                val selectedDistrictId = searchDealerDistrictList?.get(getDistrictId(bindingPurchaseType.autoCompleteDistrictName.text.toString())!!)?.districtId
                if(selectedDistrictId == null || selectedDistrictId == ""){
                    showToast("Enter valid District Name")
                    false
                } else {
                    true
                }
            } else {
                showToast("Customer not exists, Enter valid District Name")
                false
            }
        } else {
            showToast("Enter valid District Name")
            return false
        }
    }

    /**
     * Since Android 8.0, getRunningServices lists only the caller's own services, which covers
     * this check because the service class is in this app's package.
     */
    fun isWidgetServiceRunning(): Boolean {
        val manager = activity?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matches the service by its fully qualified class name.
            if ("com.calvenex.android.service.FloatingWidgetNotificationService" == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * The host context must implement OnTireClickListener; any other host throws
     * ClassCastException here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as OnTireClickListener
    }

    /**
     * Refresh view when it is rotated to landscape or portrait mode
     * */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait and landscape are both handled alike.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT -> {
                try {
                    val fragmentTransaction: FragmentTransaction =
                        requireActivity().supportFragmentManager.beginTransaction()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        fragmentTransaction.setReorderingAllowed(false)
                    }
                    // Detaching and reattaching destroys and recreates the view, so the layout is
                    // inflated again and onViewCreated runs again with its listeners and RxBus
                    // subscriptions.
                    fragmentTransaction.detach(this).attach(this)
                        .commit()
                } catch (e: Exception) {
                    // A failed transaction, such as a commit after the state has been saved, which
                    // throws IllegalStateException, is printed and ignored.
                    e.printStackTrace()
                }
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the repository call below.
        fragmentComponent.inject(this)
        // Reads the same key as ARG_VEHICLE_TYPE. A missing entry becomes the text "null" through
        // toString().
        vehicleType = arguments!!.getString("vehicle_type").toString()
        // Tested before vehicleRegNo is read from the arguments, so a new instance, whose field is
        // still null, always sets the HUD sync flag here.
        if (vehicleRegNo.isNullOrEmpty()) {
            isHUDSyncChecked = true
        }
        vehicleRegNo = arguments!!.getString("vehicle_reg_no")
        isFavorite = arguments!!.getBoolean("vehicle_is_favorite")
        // Without a registration number the vehicle and deviceType stay null.
        vehicleRegNo?.let { regNo ->
            vehicle = repository.getVehicle(regNo)
            isConnectedAttache = vehicle?.connectedStatus ?: false
            shareStatus = vehicle?.shareStatus ?: 0
            // A vehicle without a device type is treated as "BLUETOOTH".
            deviceType = vehicle?.deviceType ?: "BLUETOOTH"
        }
        // Runs after the fields are set. For an unknown type it starts the splash screen and
        // finishes the activity, but onCreate still completes.
        checkVehicleType(vehicleType)
        // Used in the firmware dialog title and the sync notification text.
        deviceTypeName = "HUD"
        if (vehicle?.deviceType == "SMART_STICK") {
            deviceTypeName = "SmartStick"
        }
    }

    /**
     * Both layouts are inflated, so both bindings are non-null while the view exists; only the
     * root that matches vehicleType becomes the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindingBike = BikeLayoutBinding.inflate(inflater, container, false)
        bindingCar = CarLayoutBinding.inflate(inflater, container, false)
        val layout: ConstraintLayout? = if (vehicleType == VehicleType.BIKE.vehicleType) {
            bindingBike?.root
        } else {
            bindingCar?.root
        }
        return layout
    }

    /**
     * Subscribes each RxBus subject to its handler with this fragment as owner. onViewCreated
     * calls it, so it runs again whenever the view is recreated.
     */
    @SuppressLint("RestrictedApi")
    fun observeShowHelpAgain() {
        RxBus.subscribe(RxBus.SUBJECT_GET_CLOUD_TPMS_DATA, this) {
            observeRefresh.onChanged(it)
        }

        RxBus.subscribe(RxBus.SUBJECT_SHOW_HELP_AGAIN, this) {
            observeShowHelpAgain.onChanged(it)
        }

        RxBus.subscribe(RxBus.SUBJECT_CHANGE_PRESSURE_TEMPERATURE_UNIT, this) {
            observeCheckCarDetail.onChanged(it)
        }

        RxBus.subscribe(RxBus.SUBJECT_TAG_READING_TIMEOUT_VEHICLE, this) {
            observeShowBleData.onChanged(it)
        }

        RxBus.subscribe(RxBus.SUBJECT_TAG_CHANGE_RESET_VIEW, this) {
            observeNotifyDataChanged.onChanged(it)
        }

        RxBus.subscribe(RxBus.SUBJECT_SWAP_TIRES_SYNC_DATA, this) {
            hudSyncLiveData.onChanged(it)
        }

        RxBus.subscribe(RxBus.SUBJECT_HUD_SYNC_REQUIRED_DIALOG, this) {
            hudSwapTyreLiveData.onChanged(it)
        }
    }

    /**
     * Removes every pending runnable from all handlers, so no timer, throttle reset, delayed
     * dialog or HUD check runs after destruction, then closes the purchase dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        tireClickHandler.removeCallbacksAndMessages(null)
        hudSwapTyreHandler.removeCallbacksAndMessages(null)
        odometerUpdateReminderHandler?.removeCallbacksAndMessages(null)
        timer1APosition.removeCallbacksAndMessages(null)
        timer1BPosition.removeCallbacksAndMessages(null)
        timer2APosition.removeCallbacksAndMessages(null)
        timer2BPosition.removeCallbacksAndMessages(null)
        timer3APosition.removeCallbacksAndMessages(null)
        getTpmsDataHandler.removeCallbacksAndMessages(null)
        hudSyncDialogHandler.removeCallbacksAndMessages(null)
        dialog?.dismiss()
    }

    /**
     * Nulls only the binding whose root was shown; view updates that go through ?. then do nothing
     * for it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (vehicleType == VehicleType.BIKE.vehicleType) {
            bindingBike = null
        } else {
            bindingCar = null
        }
    }

    /**
     * Clearing the listener turns later tyre clicks into no-ops through listener?..
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Every tyre view has this fragment as its drag listener, so each receives these events. v is
     * the view getting the event, and draggedView is the one being dragged.
     */
    override fun onDrag(v: View?, event: DragEvent?): Boolean {
        // event!! throws on a null event.
        when (event!!.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                // Every listening tyre receives ACTION_DRAG_STARTED, so this runs once per tyre
                // view, each time hiding the same dragged view.
                draggedView?.visibility = View.INVISIBLE
                //only accept drags carrying "text/plain"
                return event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
            }

            DragEvent.ACTION_DRAG_LOCATION -> {
            }

            DragEvent.ACTION_DRAG_ENTERED -> {
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                (v as? TireReadingView)?.resetDrag()
            }

            DragEvent.ACTION_DROP -> {
                // Only the first clip item is read.
                val item = event.clipData.getItemAt(0)
                val dragData = item.text.toString()

                //swap the draggable tire with the selected tire
                val fromTyre = draggedView as TireReadingView
                // Both sides must be TireReadingView instances. The target is v and the source is
                // the long-pressed draggedView; swapTires only asks for confirmation, and the tags
                // change after Yes.
                val toTyre = v as TireReadingView
                swapTires(fromTyre, toTyre)
            }

            DragEvent.ACTION_DRAG_ENDED -> {
                // Posted to the main looper so the dragged tyre shows again after this drag
                // callback returns.
                Handler(Looper.getMainLooper()).post(showDraggedViewRunnable)
                // After a successful drop, the view receiving this event also resets its drag
                // state.
                if (event.result) {
                    (v as? TireReadingView)?.resetDrag()
                }
            }

            else -> {
                // Returning false reports that this event was not handled.
                Timber.e("Unknown action type received by OnDragListener.")
                return false
            }
        }
        return true
    }


    override fun onLongClick(v: View?): Boolean {
        // For a connected TRACKPOD device the long press is refused while offline, and no drag
        // starts.
        if (isConnectedAttache && deviceType == "TRACKPOD" && !isNetworkAvailable()) {
            showSnackBarMsg(getString(R.string.no_connectivity))
            return false
        }

        draggedView = v
        // The view's tag must be a CharSequence; it becomes both the clip label and its plain-text
        // item.
        val item = ClipData.Item(v?.tag as CharSequence)

        val dragData = ClipData(
                v.tag.toString(),
                arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                item)
        val myShadow = View.DragShadowBuilder(v)
        // Passes v as local state, but onDrag reads the draggedView field instead.
        v.startDrag(
                dragData, // the data to be dragged
                myShadow, // the drag shadow builder
                v, // local state: the dragged view
                0         // flags
        )

        return true
    }

    override fun onResume() {
        super.onResume()
        // Each resume rechecks the help flags, which may start a delayed tap target.
        showHelpIfNotShown()
    }

    /**
     * Searches dealers by customer code. On success it stores the result in dealerShopList,
     * rebuilds both lookup arrays and fills the code dropdown; offline it only shows a toast.
     */
    fun onSearchDealerCodeDetails(dealerCode: String) {
        if (isNetworkAvailable()) {
            val disposable = repository.getDealerDetailsByCustomerCode(dealerCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // Runs on the main thread because it comes after observeOn. A response
                        // without data throws at data!!, and the error reaches the Timber handler.
                        dealerShopList = it.data!!
                        getDealerCustomerCodes(it.data!!)
                    }.subscribe({
                        addCustomerCodeToSpinner(it)
                    }, { Timber.e(it) }, { })
            disposeBag.add(disposable)
        } else {
            showToast(getString(R.string.no_connectivity))
        }
    }

    /**
     * Searches shops within the selected district. Until the typed district matches a search
     * result that has an ID, nothing happens beyond the validator's toast.
     */
    fun onSearchDealerDetails(dealerName: String) {
        if (isValidDistrictName()) {
            // isValidDistrictName has just confirmed a matching entry with a non-empty districtId.
            val districtId = searchDealerDistrictList!![getDistrictId(bindingPurchaseType.autoCompleteDistrictName.text.toString())!!].districtId!!
            if (isNetworkAvailable()) {
                val disposable = repository.getDealerDetails(districtId, dealerName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map {
                            dealerShopList = it.data!!
                            getDealerShopNames(it.data!!)
                        }.subscribe({
                            addShopNameToSpinner(it)
                        }, { Timber.e(it) }, { })
                disposeBag.add(disposable)
            } else {
                showToast(getString(R.string.no_connectivity))
            }
        }
    }

    /**
     * Searches districts by the typed text, stores the list and refills the district dropdown.
     */
    fun onSearchDistrict(districtName: String) {
        if (isNetworkAvailable()) {
            val disposable = repository.getSearchDealerDistrictList(districtName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        searchDealerDistrictList = it.data!!
                        getDistrictNames(it.data!!)
                    }.subscribe({
                        addSearchDistrictNameToSpinner(it)
                    }, { Timber.e(it) }, { })
            disposeBag.add(disposable)
        } else {
            showToast(getString(R.string.no_connectivity))
        }
    }

    /**
     * Sends the purchase details with this vehicle's server ID, or an empty ID when it has none,
     * and closes the dialog on both success and failure.
     */
    fun onUpdateSmartTyrePurchaseDetails(smartTyrePurchaseDetails: SmartTyrePurchaseDetails) {
        repository.smartTyrePurchaseDetails(smartTyrePurchaseDetails, vehicle?.serverVehicleID
                ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dialog?.dismiss()
                    // On success only the purchase type is copied to the local vehicle.
                    updatePurchaseDetailsSuccess(it, smartTyrePurchaseDetails.purchaseType
                            ?: "")
                }, {
                    dialog?.dismiss()
                    Timber.e(it)
                })
                .addToCompositeDisposable(disposeBag)
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a registration number, or without a stored vehicle, nothing is drawn or wired.
        val vehicleRegNo = vehicleRegNo ?: return
        // The host must be a HomeScreenActivity, which supplies the tag list.
        val activity = activity as HomeScreenActivity
        tiresConfigured = activity.getConfigurationData(vehicleRegNo)
        // This local copy shadows the vehicle field and serves only the purchase check below; the
        // field loaded in onCreate serves everything else.
        val vehicle = repository.getVehicle(vehicleRegNo) ?: return
        // The repository's favourite flag overrides the argument read in onCreate.
        isFavorite = vehicle.isFavorite
        pressureUnit = appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, "PSI")
        temperatureUnit = appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_TEMPERATURE_UNIT, "C")
        // The engine status button is only shown for connected devices other than HUD and smart stick
        if (isConnectedAttache && (deviceType != "HUD_BLE" && deviceType != "SMART_STICK")) {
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
        // Order matters: positions and tag data are drawn first, then listeners attach to those
        // views, and then the RxBus handlers that redraw them are subscribed.
        showVehicleData()
        setTiresClickListener()
        setVehicleImageType()
        setupDragAndDropListener()
        // Needs the vehicle field to be non-null, because getDayDifference dereferences it.
        showOdometerUpdateIfRequired()
        observeShowHelpAgain()
        if (isHUDSyncChecked == true) {
            // Cleared before posting, so the HUD sync check starts once per flag set, even
            // if the view is created again.
            isHUDSyncChecked = false
            // Delayed by 500 ms so any dialog opens after the view is laid out.
            hudSyncDialogHandler.postDelayed(checkHudSyncRunnable, 500)
        }

        // Runs one second later and rechecks isVisible, so the purchase-type dialog is never shown
        // once the fragment is hidden; it uses the vehicle loaded in onViewCreated, not a fresh read.
        hudSwapTyreHandler.postDelayed({
            if (isVisible) {
                purchaseTypeCheckRunnable(vehicle).run()
            }
        }, 1000)
    }


    /**
     * Binds each tyre of the current layout to its click handler; the bike layout has only 1A and
     * 2A.
     */
    fun setTiresClickListener() {
        if (vehicleType == VehicleType.BIKE.vehicleType) {
            bindingBike?.tire1A?.setOnClickListener {
                onTyreClick1A(this, it)
            }
            bindingBike?.tire2A?.setOnClickListener {
                onTyreClick2A(this, it)
            }
        } else {
            bindingCar?.tire1A?.setOnClickListener {
                onTyreClick1A(this, it)
            }
            bindingCar?.tire1B?.setOnClickListener {
                onTyreClick1B(this, it)
            }
            bindingCar?.tire2A?.setOnClickListener {
                onTyreClick2A(this, it)
            }
            bindingCar?.tire2B?.setOnClickListener {
                onTyreClick2B(this, it)
            }
            bindingCar?.tire3A?.setOnClickListener {
                onTyreClick3A(this, it)
            }
        }
    }


    /**
     * Gives each tyre view its TyrePosition string, matching the tags' tyrePosition that the swap
     * looks up.
     */
    fun setTyrePositions() {
        if (vehicleType == VehicleType.BIKE.vehicleType) {
            bindingBike?.tire1A?.tyrePosition = TyrePosition.TYRE_1A.position
            bindingBike?.tire2A?.tyrePosition = TyrePosition.TYRE_2A.position
        } else {
            bindingCar?.tire1A?.tyrePosition = TyrePosition.TYRE_1A.position
            bindingCar?.tire1B?.tyrePosition = TyrePosition.TYRE_1B.position
            bindingCar?.tire2A?.tyrePosition = TyrePosition.TYRE_2A.position
            bindingCar?.tire2B?.tyrePosition = TyrePosition.TYRE_2B.position
            bindingCar?.tire3A?.tyrePosition = TyrePosition.TYRE_3A.position
        }
    }


    /**
     * Replaces the tag list and the favourite flag without redrawing; the next showVehicleData
     * uses them.
     */
    fun setVehicleConfigurations(tags: ArrayList<TagConfiguration>?, isFavorite: Boolean) {
        tiresConfigured = tags
        this.isFavorite = isFavorite
    }


    /**
     * Every car type gets the same car image for the current theme; any other type, bike included,
     * gets the bike image.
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
     * Each tyre view becomes both a drag source, through its long press, and a drop target,
     * through onDrag.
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

    // Takes the cloud OBD data, refreshes the tyre views and stored readings for the configured tyres,
    // and updates the floating widget service when it is running for this vehicle.
    @Suppress("DEPRECATION")
    @SuppressLint("SetTextI18n")
    fun showBleCloudData(obdDataResponse: OBDDataResponse) {
        // A response whose success is false leaves the views and the cached data untouched.
        if (obdDataResponse.success == false) return
        val obdDataDetails = obdDataResponse.data
        // A non-empty result whose first record carries another server vehicle ID changes nothing.
        if (obdDataDetails != null && obdDataDetails.isNotEmpty() &&
            (vehicle!!.serverVehicleID != obdDataDetails[0].vehicleId)
        ) {
            return
        }
        // Cancels the pending showConfigurationDataIfMissing fallback, since a result has arrived.
        handler.removeCallbacksAndMessages(null)
        // A null or empty result is still stored and still cancels the fallback, but no view is
        // redrawn below.
        cloudData = obdDataDetails
        if (tiresConfigured != null) {
            if (!obdDataDetails.isNullOrEmpty()) {
                // The engine status tint applies only to TRACKPOD and OBD devices: green when the
                // first record reports "ON", gray otherwise.
                if (vehicle!!.deviceType == "TRACKPOD" || vehicle!!.deviceType == "OBD") {
                    if (obdDataDetails[0].engineStatus == "ON") {
                        if (vehicleType == VehicleType.BIKE.toString()) {
                            bindingBike?.fabEngineStatus
                                ?.backgroundTintList = ContextCompat.getColorStateList(
                                requireContext(),
                                R.color.green
                            )
                        } else {
                            bindingCar?.fabEngineStatus
                                ?.backgroundTintList = ContextCompat.getColorStateList(
                                requireContext(),
                                R.color.green
                            )
                        }
                    } else {
                        if (vehicleType == VehicleType.BIKE.toString()) {
                            bindingBike?.fabEngineStatus
                                ?.backgroundTintList = ContextCompat.getColorStateList(
                                requireContext(),
                                R.color.text_color_gray
                            )
                        } else {
                            bindingCar?.fabEngineStatus
                                ?.backgroundTintList = ContextCompat.getColorStateList(
                                requireContext(),
                                R.color.text_color_gray
                            )
                        }
                    }
                }

                // All tyres are reset before the loop, so a tyre with neither slot data nor a
                // stored event stays in the reset state.
                val temperatureUnit = Utility.getTemperatureUnit(temperatureUnit!!)
                if (vehicle!!.vehicleType == VehicleType.BIKE.toString()) {
                    bindingBike?.tire1A?.resetView(true, temperatureUnit)
                    bindingBike?.tire2A?.resetView(true, temperatureUnit)
                } else {
                    bindingCar?.tire1A?.resetView(true, temperatureUnit)
                    bindingCar?.tire1B?.resetView(true, temperatureUnit)
                    bindingCar?.tire2A?.resetView(true, temperatureUnit)
                    bindingCar?.tire2B?.resetView(true, temperatureUnit)
                    bindingCar?.tire3A?.resetView(true, temperatureUnit)
                }
                // Each tag is first marked as configured but not available, then filled from its
                // slot when the slot has data.
                tiresConfigured!!.forEach { tagConfiguration ->
                    tyreConfigured(tagConfiguration.tyrePosition, tagConfiguration.tagID)
                    // The starting values apply when there is no data: OVR_RANGE for pressure and
                    // temperature and 0 for the battery.
                    var temperature = OVR_RANGE
                    var pressure = OVR_RANGE
                    var battery = 0
                    var sensorDataList: List<String>
                    // Set for every tag so that the next tyreReadingReceived hides the update
                    // label; BLE availability is cleared because this data came from the cloud.
                    isCloudData = true
                    isBleDataAvailable = false
                    if (vehicle!!.vehicleType == VehicleType.BIKE.toString()) {
                        if (tagConfiguration.tyrePosition == TyrePosition.TYRE_1A.toString()) {
                            // Bike slot 0 serves tyre 1A. An empty pressure string means no cloud
                            // data for this tyre, and only the stored event is shown, in the else
                            // branch.
                            if (obdDataDetails[0].pressure0!!.isNotEmpty()) {
                                // Example: battery "87.6", pressure "32.4" and temperature "41.5"
                                // become 88, 32 and 42 through toFloat and roundToInt; an empty
                                // battery becomes 0.
                                battery =
                                    if (obdDataDetails[0].battery0!!.isNotEmpty()) {
                                        obdDataDetails[0].battery0!!.toFloat().roundToInt()
                                    } else {
                                        0
                                    }
                                pressure =
                                    if (obdDataDetails[0].pressure0!!.isNotEmpty()) {
                                        obdDataDetails[0].pressure0!!.toFloat().roundToInt()
                                    } else {
                                        OVR_RANGE
                                    }
                                temperature =
                                    if (obdDataDetails[0].temperature0!!.isNotEmpty()) {
                                        // A temperature of exactly "0" is treated as missing, and
                                        // updateReadingInView then shows it as "--".
                                        if (obdDataDetails[0].temperature0!! == "0") {
                                            OVR_RANGE
                                        } else {
                                            obdDataDetails[0].temperature0!!.toFloat().roundToInt()
                                        }
                                    } else {
                                        OVR_RANGE
                                    }
                                // The record's deviceDateTime is the default time; unconnected
                                // vehicles and HUD or smart stick devices use the per-tyre
                                // dateTime0 instead when it is present.
                                var dateTime =
                                    Utility.convertUTCtoLocalDateTime(obdDataDetails[0].deviceDateTime!!)
                                if ((!isConnectedAttache || deviceType == "HUD_BLE" || deviceType == "SMART_STICK") && (obdDataDetails[0].dateTime0 != null) && obdDataDetails[0].dateTime0!!.isNotEmpty()) {
                                    dateTime =
                                        Utility.convertUTCtoLocalDateTime(obdDataDetails[0].dateTime0 ?: obdDataDetails[0].deviceDateTime!!)
                                }

                                // The stored event for this tag decides whether the cloud values
                                // or the saved ones are shown.
                                var tyreDetectionEvent =
                                    tagConfiguration.tagID.let {
                                        repository.getTyreDetectionEvent(
                                            it
                                        )
                                    }
                                var sensorData = ""
                                if (tyreDetectionEvent != null) {
                                    // When Utility.getDateDiffernceBetweenTwoDates returns true
                                    // for the cloud time and the stored timestamp, the stored
                                    // values and timestamp replace the cloud ones.
                                    if (Utility.getDateDiffernceBetweenTwoDates(
                                            dateTime!!,
                                            tyreDetectionEvent.timeStamp
                                        )
                                    ) {
                                        dateTime = tyreDetectionEvent.timeStamp
                                        sensorData = tyreDetectionEvent.sensorData
                                        // The stored sensorData string has the form
                                        // "pressure,temperature,battery", as written below; toInt
                                        // or the index throws when it does not.
                                        sensorDataList = sensorData.split(",")
                                        if (sensorDataList.isNotEmpty()) {
                                            pressure = sensorDataList[0].toInt()
                                            temperature = sensorDataList[1].toInt()
                                            battery = sensorDataList[2].toInt()
                                        }
                                    }
                                }
                                // A tag without a stored event gets a new one, so every reading
                                // shown here is persisted.
                                if (tyreDetectionEvent == null) {
                                    tyreDetectionEvent = TyreDetectionEvent()
                                    tyreDetectionEvent.tagID = tagConfiguration.tagID
                                }
                                // Example: pressure 32, temperature 42 and battery 88 are saved as
                                // "32,42,88", with the chosen timestamp and data type 1.
                                sensorData = "$pressure,$temperature,$battery"
                                tyreDetectionEvent.sensorData = sensorData
                                tyreDetectionEvent.timeStamp = dateTime!!
                                tyreDetectionEvent.dataType = 1
                                // Data type 1 is written for every reading stored by this method;
                                // only type 0 counts as a fresh BLE reading in
                                // showConfigurationData.
                                val reading =
                                    Reading(
                                        battery,
                                        pressure,
                                        temperature,
                                        1,
                                        dateTime = dateTime
                                    )
                                // The view shows the reading first; then the tag keeps an equal
                                // Reading for later replays and uploads.
                                updateReadingInView(reading, bindingBike!!.tire1A, tagConfiguration)
                                tagConfiguration.tireReading =
                                    Reading(
                                        battery, pressure,
                                        temperature, 1, dateTime
                                    )

                                repository.saveTyreDetectionEvent(tyreDetectionEvent)
                            } else {
                                val tyreDetectionEvent = repository.getTyreDetectionEvent(tagConfiguration.tagID)
                                tyreDetectionEvent?.let {
                                    sensorDataList = it.sensorData.split(",")
                                    if (sensorDataList.isNotEmpty()) {
                                        pressure = sensorDataList[0].toInt()
                                        temperature = sensorDataList[1].toInt()
                                        battery = sensorDataList[2].toInt()
                                    }
                                    it.sensorData = "$pressure,$temperature,$battery"
                                    it.dataType = 1
                                    val reading =
                                        Reading(
                                            battery,
                                            pressure,
                                            temperature,
                                            1,
                                            dateTime = tyreDetectionEvent.timeStamp
                                        )
                                    updateReadingInView(reading, bindingBike!!.tire1A, tagConfiguration)
                                    tagConfiguration.tireReading =
                                        Reading(
                                            battery, pressure,
                                            temperature, 1, dateTime = it.timeStamp
                                        )
                                    repository.saveTyreDetectionEvent(it)
                                }
                            }
                        } else if (tagConfiguration.tyrePosition == TyrePosition.TYRE_2A.toString()) {
                            if (obdDataDetails[0].pressure1!!.isNotEmpty()) {
                                battery =
                                    if (obdDataDetails[0].battery1!!.isNotEmpty()) {
                                        obdDataDetails[0].battery1!!.toFloat().roundToInt()
                                    } else {
                                        0
                                    }
                                pressure =
                                    if (obdDataDetails[0].pressure1!!.isNotEmpty()) {
                                        obdDataDetails[0].pressure1!!.toFloat().roundToInt()
                                    } else {
                                        OVR_RANGE
                                    }
                                temperature =
                                    if (obdDataDetails[0].temperature1!!.isNotEmpty()) {
                                        if (obdDataDetails[0].temperature1!! == "0") {
                                            OVR_RANGE
                                        } else {
                                            obdDataDetails[0].temperature1!!.toFloat().roundToInt()
                                        }
                                    } else {
                                        OVR_RANGE
                                    }
                                var dateTime =
                                    Utility.convertUTCtoLocalDateTime(obdDataDetails[0].deviceDateTime!!)
                                if ((!isConnectedAttache || deviceType == "HUD_BLE" || deviceType == "SMART_STICK") && (obdDataDetails[0].dateTime1 != null) && obdDataDetails[0].dateTime1!!.isNotEmpty()) {
                                    dateTime =
                                        Utility.convertUTCtoLocalDateTime(obdDataDetails[0].dateTime1 ?: obdDataDetails[0].deviceDateTime!!)
                                }
                                var tyreDetectionEvent =
                                    tagConfiguration.tagID.let {
                                        repository.getTyreDetectionEvent(
                                            it
                                        )
                                    }
                                var sensorData = ""
                                if (tyreDetectionEvent != null) {
                                    if (Utility.getDateDiffernceBetweenTwoDates(
                                            dateTime!!,
                                            tyreDetectionEvent.timeStamp
                                        )
                                    ) {
                                        dateTime = tyreDetectionEvent.timeStamp
                                        sensorData = tyreDetectionEvent.sensorData
                                        sensorDataList = sensorData.split(",")
                                        if (sensorDataList.isNotEmpty()) {
                                            pressure = sensorDataList[0].toInt()
                                            temperature = sensorDataList[1].toInt()
                                            battery = sensorDataList[2].toInt()
                                        }
                                    }
                                }
                                if (tyreDetectionEvent == null) {
                                    tyreDetectionEvent = TyreDetectionEvent()
                                    tyreDetectionEvent.tagID = tagConfiguration.tagID
                                }
                                sensorData = "$pressure,$temperature,$battery"
                                tyreDetectionEvent.sensorData = sensorData
                                tyreDetectionEvent.timeStamp = dateTime!!
                                tyreDetectionEvent.dataType = 1
                                val reading =
                                    Reading(
                                        battery,
                                        pressure,
                                        temperature,
                                        1,
                                        dateTime = dateTime
                                    )
                                updateReadingInView(reading, bindingBike!!.tire2A, tagConfiguration)
                                tagConfiguration.tireReading =
                                    Reading(battery, pressure, temperature, 1, dateTime)
                                repository.saveTyreDetectionEvent(tyreDetectionEvent)
                            } else {
                                val tyreDetectionEvent = repository.getTyreDetectionEvent(tagConfiguration.tagID)
                                tyreDetectionEvent?.let {
                                    sensorDataList = it.sensorData.split(",")
                                    if (sensorDataList.isNotEmpty()) {
                                        pressure = sensorDataList[0].toInt()
                                        temperature = sensorDataList[1].toInt()
                                        battery = sensorDataList[2].toInt()
                                    }
                                    it.sensorData = "$pressure,$temperature,$battery"
                                    it.dataType = 1
                                    val reading =
                                        Reading(
                                            battery,
                                            pressure,
                                            temperature,
                                            1,
                                            dateTime = tyreDetectionEvent.timeStamp
                                        )
                                    updateReadingInView(reading, bindingBike!!.tire2A, tagConfiguration)
                                    tagConfiguration.tireReading =
                                        Reading(battery, pressure, temperature, 1, dateTime = it.timeStamp)
                                    repository.saveTyreDetectionEvent(it)
                                }
                            }
                        }
                    } else {
                        // Car slot 0 serves tyre 1A; the other car positions follow the same steps
                        // with their own slot.
                        if (tagConfiguration.tyrePosition == TyrePosition.TYRE_1A.toString()) {
                            if (obdDataDetails[0].pressure0!!.isNotEmpty()) {
                                battery =
                                    if (obdDataDetails[0].battery0!!.isNotEmpty()) {
                                        obdDataDetails[0].battery0!!.toFloat().roundToInt()
                                    } else {
                                        0
                                    }
                                pressure =
                                    if (obdDataDetails[0].pressure0!!.isNotEmpty()) {
                                        obdDataDetails[0].pressure0!!.toFloat().roundToInt()
                                    } else {
                                        OVR_RANGE
                                    }
                                temperature =
                                    if (obdDataDetails[0].temperature0!!.isNotEmpty()) {
                                        if (obdDataDetails[0].temperature0!! == "0") {
                                            OVR_RANGE
                                        } else {
                                            obdDataDetails[0].temperature0!!.toFloat().roundToInt()
                                        }
                                    } else {
                                        OVR_RANGE
                                    }
                                var dateTime = Utility.convertUTCtoLocalDateTime(obdDataDetails[0].deviceDateTime!!)
                                if ((!isConnectedAttache || deviceType == "HUD_BLE" || deviceType == "SMART_STICK") && (obdDataDetails[0].dateTime0 != null) && obdDataDetails[0].dateTime0!!.isNotEmpty()) {
                                    dateTime = Utility.convertUTCtoLocalDateTime(obdDataDetails[0].dateTime0 ?: obdDataDetails[0].deviceDateTime!!)
                                }
                                var tyreDetectionEvent =
                                    tagConfiguration.tagID.let {
                                        repository.getTyreDetectionEvent(
                                            it
                                        )
                                    }
                                var sensorData = ""
                                if (tyreDetectionEvent != null) {
                                    if (Utility.getDateDiffernceBetweenTwoDates(dateTime!!, tyreDetectionEvent.timeStamp)) {
                                        dateTime = tyreDetectionEvent.timeStamp
                                        sensorData = tyreDetectionEvent.sensorData
                                        sensorDataList = sensorData.split(",")
                                        if (sensorDataList.isNotEmpty()) {
                                            pressure = sensorDataList[0].toInt()
                                            temperature = sensorDataList[1].toInt()
                                            battery = sensorDataList[2].toInt()
                                        }
                                    }
                                }
                                if (tyreDetectionEvent == null) {
                                    tyreDetectionEvent = TyreDetectionEvent()
                                    tyreDetectionEvent.tagID = tagConfiguration.tagID
                                }
                                sensorData = "$pressure,$temperature,$battery"
                                tyreDetectionEvent.sensorData = sensorData
                                tyreDetectionEvent.timeStamp = dateTime!!
                                tyreDetectionEvent.dataType = 1

                                val reading =
                                    Reading(
                                        battery,
                                        pressure,
                                        temperature,
                                        1,
                                        dateTime = dateTime
                                    )
                                updateReadingInView(reading, bindingCar!!.tire1A, tagConfiguration)
                                tagConfiguration.tireReading =
                                    Reading(battery, pressure, temperature, 1, dateTime)
                                repository.saveTyreDetectionEvent(tyreDetectionEvent)
                            } else {
                                val tyreDetectionEvent = repository.getTyreDetectionEvent(tagConfiguration.tagID)
                                tyreDetectionEvent?.let {
                                    sensorDataList = it.sensorData.split(",")
                                    if (sensorDataList.isNotEmpty()) {
                                        pressure = sensorDataList[0].toInt()
                                        temperature = sensorDataList[1].toInt()
                                        battery = sensorDataList[2].toInt()
                                    }
                                    it.sensorData = "$pressure,$temperature,$battery"
                                    it.dataType = 1
                                    val reading =
                                        Reading(
                                            battery,
                                            pressure,
                                            temperature,
                                            1,
                                            dateTime = tyreDetectionEvent.timeStamp
                                        )
                                    updateReadingInView(reading, bindingCar!!.tire1A, tagConfiguration)
                                    tagConfiguration.tireReading =
                                        Reading(battery, pressure, temperature, 1, dateTime = it.timeStamp)
                                    repository.saveTyreDetectionEvent(it)
                                }
                            }
                        } else if (tagConfiguration.tyrePosition == TyrePosition.TYRE_1B.toString()) {
                            // Car slot 1 serves tyre 1B.
                            if (obdDataDetails[0].pressure1!!.isNotEmpty()) {
                                battery =
                                    if (obdDataDetails[0].battery1!!.isNotEmpty()) {
                                        obdDataDetails[0].battery1!!.toFloat().roundToInt()
                                    } else {
                                        0
                                    }
                                pressure =
                                    if (obdDataDetails[0].pressure1!!.isNotEmpty() && obdDataDetails[0].pressure1 != "-") {
                                        obdDataDetails[0].pressure1!!.toFloat().roundToInt()
                                    } else {
                                        OVR_RANGE
                                    }
                                temperature =
                                    if (obdDataDetails[0].temperature1!!.isNotEmpty()) {
                                        if (obdDataDetails[0].temperature1!! == "0") {
                                            OVR_RANGE
                                        } else {
                                            obdDataDetails[0].temperature1!!.toFloat().roundToInt()
                                        }
                                    } else {
                                        OVR_RANGE
                                    }
                                var dateTime =
                                    Utility.convertUTCtoLocalDateTime(obdDataDetails[0].deviceDateTime!!)
                                if ((!isConnectedAttache || deviceType == "HUD_BLE" || deviceType == "SMART_STICK") && (obdDataDetails[0].dateTime1 != null) && obdDataDetails[0].dateTime1!!.isNotEmpty()) {
                                    dateTime =
                                        Utility.convertUTCtoLocalDateTime(obdDataDetails[0].dateTime1 ?: obdDataDetails[0].deviceDateTime!!)
                                }
                                var tyreDetectionEvent =
                                    tagConfiguration.tagID.let {
                                        repository.getTyreDetectionEvent(
                                            it
                                        )
                                    }
                                var sensorData = ""
                                if (tyreDetectionEvent != null) {
                                    // A "-" pressure also falls back to the stored reading
                                    if (Utility.getDateDiffernceBetweenTwoDates(
                                            dateTime!!,
                                            tyreDetectionEvent.timeStamp
                                        ) || obdDataDetails[0].pressure1!! == "-"
                                    ) {
                                        // For 1B a pressure of exactly "-" also selects the stored
                                        // reading, but only if a stored event exists.
                                        dateTime = tyreDetectionEvent.timeStamp
                                        sensorData = tyreDetectionEvent.sensorData
                                        sensorDataList = sensorData.split(",")
                                        if (sensorDataList.isNotEmpty()) {
                                            pressure = sensorDataList[0].toInt()
                                            temperature = sensorDataList[1].toInt()
                                            battery = sensorDataList[2].toInt()
                                        }
                                    }
                                }
                                if (tyreDetectionEvent == null) {
                                    tyreDetectionEvent = TyreDetectionEvent()
                                    tyreDetectionEvent.tagID = tagConfiguration.tagID
                                }
                                sensorData = "$pressure,$temperature,$battery"
                                tyreDetectionEvent.sensorData = sensorData
                                tyreDetectionEvent.timeStamp = dateTime!!
                                tyreDetectionEvent.dataType = 1

                                val reading =
                                    Reading(
                                        battery,
                                        pressure,
                                        temperature,
                                        1,
                                        dateTime = dateTime
                                    )
                                updateReadingInView(reading, bindingCar!!.tire1B, tagConfiguration)

                                tagConfiguration.tireReading =
                                    Reading(battery, pressure, temperature, 1, dateTime)
                                repository.saveTyreDetectionEvent(tyreDetectionEvent)
                            } else {
                                val tyreDetectionEvent = repository.getTyreDetectionEvent(tagConfiguration.tagID)
                                tyreDetectionEvent?.let {
                                    sensorDataList = it.sensorData.split(",")
                                    if (sensorDataList.isNotEmpty()) {
                                        pressure = sensorDataList[0].toInt()
                                        temperature = sensorDataList[1].toInt()
                                        battery = sensorDataList[2].toInt()
                                    }
                                    it.sensorData = "$pressure,$temperature,$battery"
                                    it.dataType = 1
                                    val reading =
                                        Reading(
                                            battery,
                                            pressure,
                                            temperature,
                                            1,
                                            dateTime = tyreDetectionEvent.timeStamp
                                        )
                                    updateReadingInView(reading, bindingCar!!.tire1B, tagConfiguration)
                                    tagConfiguration.tireReading =
                                        Reading(battery, pressure, temperature, 1, dateTime = it.timeStamp)
                                    repository.saveTyreDetectionEvent(it)
                                }
                            }
                        } else if (tagConfiguration.tyrePosition == TyrePosition.TYRE_2A.toString()) {
                            // Car slot 2 serves tyre 2A.
                            if (obdDataDetails[0].pressure2!!.isNotEmpty()) {
                                battery =
                                    if (obdDataDetails[0].battery2!!.isNotEmpty()) {
                                        obdDataDetails[0].battery2!!.toFloat().roundToInt()
                                    } else {
                                        0
                                    }
                                pressure =
                                    if (obdDataDetails[0].pressure2!!.isNotEmpty()) {
                                        obdDataDetails[0].pressure2!!.toFloat().roundToInt()
                                    } else {
                                        OVR_RANGE
                                    }
                                temperature =
                                    if (obdDataDetails[0].temperature2!!.isNotEmpty()) {
                                        if (obdDataDetails[0].temperature2!! == "0") {
                                            OVR_RANGE
                                        } else {
                                            obdDataDetails[0].temperature2!!.toFloat().roundToInt()
                                        }
                                    } else {
                                        OVR_RANGE
                                    }
                                var dateTime =
                                    Utility.convertUTCtoLocalDateTime(obdDataDetails[0].deviceDateTime!!)
                                if ((!isConnectedAttache || deviceType == "HUD_BLE" || deviceType == "SMART_STICK") && (obdDataDetails[0].dateTime2 != null) && obdDataDetails[0].dateTime2!!.isNotEmpty()) {
                                    dateTime =
                                        Utility.convertUTCtoLocalDateTime(obdDataDetails[0].dateTime2 ?: obdDataDetails[0].deviceDateTime!!)
                                }
                                var tyreDetectionEvent =
                                    tagConfiguration.tagID.let {
                                        repository.getTyreDetectionEvent(
                                            it
                                        )
                                    }
                                var sensorData = ""
                                if (tyreDetectionEvent != null) {
                                    if (Utility.getDateDiffernceBetweenTwoDates(
                                            dateTime!!,
                                            tyreDetectionEvent.timeStamp
                                        )
                                    ) {
                                        dateTime = tyreDetectionEvent.timeStamp
                                        sensorData = tyreDetectionEvent.sensorData
                                        sensorDataList = sensorData.split(",")
                                        if (sensorDataList.isNotEmpty()) {
                                            pressure = sensorDataList[0].toInt()
                                            temperature = sensorDataList[1].toInt()
                                            battery = sensorDataList[2].toInt()
                                        }
                                    }
                                }
                                if (tyreDetectionEvent == null) {
                                    tyreDetectionEvent = TyreDetectionEvent()
                                    tyreDetectionEvent.tagID = tagConfiguration.tagID
                                }
                                sensorData = "$pressure,$temperature,$battery"
                                tyreDetectionEvent.sensorData = sensorData
                                tyreDetectionEvent.timeStamp = dateTime!!
                                tyreDetectionEvent.dataType = 1

                                val reading =
                                    Reading(
                                        battery,
                                        pressure,
                                        temperature,
                                        1,
                                        dateTime = dateTime
                                    )
                                updateReadingInView(reading, bindingCar!!.tire2A, tagConfiguration)
                                tagConfiguration.tireReading =
                                    Reading(
                                        battery,
                                        pressure,
                                        temperature,
                                        1,
                                        dateTime
                                    )
                                repository.saveTyreDetectionEvent(tyreDetectionEvent)
                            } else {
                                val tyreDetectionEvent = repository.getTyreDetectionEvent(tagConfiguration.tagID)
                                tyreDetectionEvent?.let {
                                    sensorDataList = it.sensorData.split(",")
                                    if (sensorDataList.isNotEmpty()) {
                                        pressure = sensorDataList[0].toInt()
                                        temperature = sensorDataList[1].toInt()
                                        battery = sensorDataList[2].toInt()
                                    }
                                    it.sensorData = "$pressure,$temperature,$battery"
                                    it.dataType = 1
                                    val reading =
                                        Reading(
                                            battery,
                                            pressure,
                                            temperature,
                                            1,
                                            dateTime = tyreDetectionEvent.timeStamp
                                        )
                                    updateReadingInView(reading, bindingCar!!.tire2A, tagConfiguration)
                                    tagConfiguration.tireReading =
                                        Reading(battery, pressure, temperature, 1, dateTime = it.timeStamp)
                                    repository.saveTyreDetectionEvent(it)
                                }
                            }
                        } else if (tagConfiguration.tyrePosition == TyrePosition.TYRE_2B.toString()) {
                            // Car slot 3 serves tyre 2B.
                            if (obdDataDetails[0].pressure3!!.isNotEmpty()) {
                                battery =
                                    if (obdDataDetails[0].battery3!!.isNotEmpty()) {
                                        obdDataDetails[0].battery3!!.toFloat().roundToInt()
                                    } else {
                                        0
                                    }
                                pressure =
                                    if (obdDataDetails[0].pressure3!!.isNotEmpty()) {
                                        obdDataDetails[0].pressure3!!.toFloat().roundToInt()
                                    } else {
                                        OVR_RANGE
                                    }
                                temperature =
                                    if (obdDataDetails[0].temperature3!!.isNotEmpty()) {
                                        if (obdDataDetails[0].temperature3!! == "0") {
                                            OVR_RANGE
                                        } else {
                                            obdDataDetails[0].temperature3!!.toFloat().roundToInt()
                                        }
                                    } else {
                                        OVR_RANGE
                                    }
                                var dateTime =
                                    Utility.convertUTCtoLocalDateTime(obdDataDetails[0].deviceDateTime!!)
                                if ((!isConnectedAttache || deviceType == "HUD_BLE" || deviceType == "SMART_STICK") && (obdDataDetails[0].dateTime3 != null) && obdDataDetails[0].dateTime3!!.isNotEmpty()) {
                                    dateTime =
                                        Utility.convertUTCtoLocalDateTime(obdDataDetails[0].dateTime3 ?: obdDataDetails[0].deviceDateTime!!)
                                }
                                var tyreDetectionEvent =
                                    tagConfiguration.tagID.let {
                                        repository.getTyreDetectionEvent(
                                            it
                                        )
                                    }
                                var sensorData = ""
                                if (tyreDetectionEvent != null) {
                                    if (Utility.getDateDiffernceBetweenTwoDates(
                                            dateTime!!,
                                            tyreDetectionEvent.timeStamp
                                        )
                                    ) {
                                        dateTime = tyreDetectionEvent.timeStamp
                                        sensorData = tyreDetectionEvent.sensorData
                                        sensorDataList = sensorData.split(",")
                                        if (sensorDataList.isNotEmpty()) {
                                            pressure = sensorDataList[0].toInt()
                                            temperature = sensorDataList[1].toInt()
                                            battery = sensorDataList[2].toInt()
                                        }
                                    }
                                }
                                if (tyreDetectionEvent == null) {
                                    tyreDetectionEvent = TyreDetectionEvent()
                                    tyreDetectionEvent.tagID = tagConfiguration.tagID
                                }
                                sensorData = "$pressure,$temperature,$battery"
                                tyreDetectionEvent.sensorData = sensorData
                                tyreDetectionEvent.timeStamp = dateTime!!
                                tyreDetectionEvent.dataType = 1

                                val reading =
                                    Reading(
                                        battery,
                                        pressure,
                                        temperature,
                                        1,
                                        dateTime = dateTime
                                    )
                                updateReadingInView(reading, bindingCar!!.tire2B, tagConfiguration)
                                tagConfiguration.tireReading =
                                    Reading(
                                        battery,
                                        pressure,
                                        temperature,
                                        1,
                                        dateTime
                                    )
                                repository.saveTyreDetectionEvent(tyreDetectionEvent)
                            } else {
                                val tyreDetectionEvent = repository.getTyreDetectionEvent(tagConfiguration.tagID)
                                tyreDetectionEvent?.let {
                                    sensorDataList = it.sensorData.split(",")
                                    if (sensorDataList.isNotEmpty()) {
                                        pressure = sensorDataList[0].toInt()
                                        temperature = sensorDataList[1].toInt()
                                        battery = sensorDataList[2].toInt()
                                    }
                                    it.sensorData = "$pressure,$temperature,$battery"
                                    it.dataType = 1
                                    val reading =
                                        Reading(
                                            battery,
                                            pressure,
                                            temperature,
                                            1,
                                            dateTime = tyreDetectionEvent.timeStamp
                                        )
                                    updateReadingInView(reading, bindingCar!!.tire2B, tagConfiguration)
                                    tagConfiguration.tireReading =
                                        Reading(battery, pressure, temperature, 1, dateTime = it.timeStamp)
                                    repository.saveTyreDetectionEvent(it)
                                }
                            }
                        } else if (tagConfiguration.tyrePosition == TyrePosition.TYRE_3A.toString()) {
                            // Car slot 4 serves tyre 3A.
                            if (obdDataDetails[0].pressure4!!.isNotEmpty()) {
                                battery =
                                    if (obdDataDetails[0].battery4!!.isNotEmpty()) {
                                        obdDataDetails[0].battery4!!.toFloat().roundToInt()
                                    } else {
                                        0
                                    }
                                pressure =
                                    if (obdDataDetails[0].pressure4!!.isNotEmpty()) {
                                        obdDataDetails[0].pressure4!!.toFloat().roundToInt()
                                    } else {
                                        OVR_RANGE
                                    }
                                temperature =
                                    if (obdDataDetails[0].temperature4!!.isNotEmpty()) {
                                        if (obdDataDetails[0].temperature4!! == "0") {
                                            OVR_RANGE
                                        } else {
                                            obdDataDetails[0].temperature4!!.toFloat().roundToInt()
                                        }
                                    } else {
                                        OVR_RANGE
                                    }
                                var dateTime =
                                    Utility.convertUTCtoLocalDateTime(obdDataDetails[0].deviceDateTime!!)
                                if ((!isConnectedAttache || deviceType == "HUD_BLE" || deviceType == "SMART_STICK") && (obdDataDetails[0].dateTime4 != null) && obdDataDetails[0].dateTime4!!.isNotEmpty()) {
                                    dateTime =
                                        Utility.convertUTCtoLocalDateTime(obdDataDetails[0].dateTime4!!)
                                }
                                var tyreDetectionEvent =
                                    tagConfiguration.tagID.let {
                                        repository.getTyreDetectionEvent(
                                            it
                                        )
                                    }
                                var sensorData = ""
                                if (tyreDetectionEvent != null) {
                                    if (Utility.getDateDiffernceBetweenTwoDates(
                                            dateTime!!,
                                            tyreDetectionEvent.timeStamp
                                        )
                                    ) {
                                        dateTime = tyreDetectionEvent.timeStamp
                                        sensorData = tyreDetectionEvent.sensorData
                                        sensorDataList = sensorData.split(",")
                                        if (sensorDataList.isNotEmpty()) {
                                            pressure = sensorDataList[0].toInt()
                                            temperature = sensorDataList[1].toInt()
                                            battery = sensorDataList[2].toInt()
                                        }
                                    }
                                }
                                if (tyreDetectionEvent == null) {
                                    tyreDetectionEvent = TyreDetectionEvent()
                                    tyreDetectionEvent.tagID = tagConfiguration.tagID
                                }
                                sensorData = "$pressure,$temperature,$battery"
                                tyreDetectionEvent.sensorData = sensorData
                                tyreDetectionEvent.timeStamp = dateTime!!
                                tyreDetectionEvent.dataType = 1

                                val reading =
                                    Reading(
                                        battery,
                                        pressure,
                                        temperature,
                                        1,
                                        dateTime = dateTime
                                    )
                                updateReadingInView(reading, bindingCar!!.tire3A, tagConfiguration)
                                tagConfiguration.tireReading =
                                    Reading(battery, pressure, temperature, 1, dateTime = dateTime)
                                repository.saveTyreDetectionEvent(tyreDetectionEvent)
                            } else {
                                val tyreDetectionEvent = repository.getTyreDetectionEvent(tagConfiguration.tagID)
                                tyreDetectionEvent?.let {
                                    sensorDataList = it.sensorData.split(",")
                                    if (sensorDataList.isNotEmpty()) {
                                        pressure = sensorDataList[0].toInt()
                                        temperature = sensorDataList[1].toInt()
                                        battery = sensorDataList[2].toInt()
                                    }
                                    it.sensorData = "$pressure,$temperature,$battery"
                                    it.dataType = 1
                                    val reading =
                                        Reading(
                                            battery,
                                            pressure,
                                            temperature,
                                            1,
                                            dateTime = tyreDetectionEvent.timeStamp
                                        )
                                    updateReadingInView(reading, bindingCar!!.tire3A, tagConfiguration)
                                    tagConfiguration.tireReading =
                                        Reading(battery, pressure, temperature, 1, dateTime = it.timeStamp)
                                    repository.saveTyreDetectionEvent(it)
                                }
                            }
                        }
                    }
                }
                // Asks the floating widget service to refresh, but only when it is running and
                // showing this vehicle.
                if (isWidgetServiceRunning() && vehicleRegNo == repository.getWidgetNotificationSelectedVehicle()?.registrationNo) {
                    val intent = Intent(requireActivity(), FloatingWidgetNotificationService::class.java)
                    intent.putExtra("update_widget_notification", true)
                    activity?.startService(intent)
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    fun showConfigurationData() {
        // Redraws every tag from its stored reading; tags without a reading stay in the configured
        // but not available state.
        tiresConfigured?.let {
            for (icon in it) {
                this.tyreConfigured(icon.tyrePosition, icon.tagID)
                icon.tireReading?.let { data ->
                    // data type 0 is a reading received over BLE
                    if (data.dataType == 0
                            && Utility.isDetectedWithin10Lastminutes(data.lastReportedTime!!)) {
                        // A single fresh BLE reading is enough to skip the fallback fetch.
                        isBleDataAvailable = true
                    }
                    // Passes false because a stored reading is being replayed, so
                    // tyreReadingReceived does not set isBleDataAvailable.
                    tyreReadingReceived(icon, false)
                }
            }
            // After 2 s, data is fetched only if nothing is loaded by then; a cloud result that
            // arrives earlier cancels this by clearing handler.
            handler.postDelayed({
                showConfigurationDataIfMissing(this)
            }, 2000)
        }
    }

    fun showDialogForSyncHudData(){
        // The notification and the alert go out only while isHudSyncDialogDisplayed is false, so
        // at most one sync prompt shows until the flag is cleared.
        if (((vehicle?.deviceType == "HUD_BLE"
                        || vehicle?.deviceType == "SMART_STICK")
                        && !isHudSyncDialogDisplayed)){
            // Replaces any open alert.
            DialogUtils.alertDialog?.dismiss()
            val syncHUD = "Configuration Synchronization Pending with $deviceTypeName, connect with HUD and Sync config"

            // A system notification carrying the registration number goes out together with the
            // in-app alert.
            NotificationBuilder.newInstance(requireActivity()).
            sendNotificationForHudSyncPending(vehicle?.registrationNo, syncHUD )

            DialogUtils.showYesNoAlert(
                    activity,
                    resources.getString(R.string.alert),
                    resources.getString(R.string.msg_sync_config_hud),
                    object : DialogUtils.OnDialogYesNoActionListener {
                        // Either answer suppresses later prompts from this method.
                        override fun onYesClick() {
                            isHudSyncDialogDisplayed = true
                        }

                        override fun onNoClick() {
                            isHudSyncDialogDisplayed = true
                        }
                    })
        }
    }

    fun showHUDSmartStickConfigDialog(title: String, message:String, action: Int){

        // An alert already on screen is kept, so an open dialog takes priority over the update and
        // sync prompts.
        if (DialogUtils.alertDialog != null && DialogUtils.alertDialog!!.isShowing){
            return
        }

        DialogUtils.alertDialog?.dismiss()

        DialogUtils.showYesNoAlert(activity, title, message,
                object : DialogUtils.OnDialogYesNoActionListener {
                    override fun onYesClick() {
                        // Yes opens SendPairingInfoActivity for this vehicle with the action code
                        // chosen by the caller.
                        SendPairingInfoActivity.startActivity(requireActivity(),
                                vehicleRegNo!!, action)
                    }

                    override fun onNoClick() {
                    }
                })
    }

    fun showHelpIfNotShown() {
        // The first-time tyre help waits for the fine location permission. Without it nothing
        // shows, and the check repeats on the next resume or help event.
        if (!appPreferences.getPreferences("prefs_key_help_05", false)) {

            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return
            }

            // clear() on the shared disposeBag drops every subscription in it, such as an
            // unfinished getOBDData request or dealer search, not only an earlier help timer.
            disposeBag.clear()
            // Waits 600 ms before showing the target and delivers the completion on the main
            // thread.
            Completable.complete()
                    .delay(600L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete {
                        showTireTapTarget(this)
                    }
                    .subscribe()
                    .addToCompositeDisposable(disposeBag)
        } else if (appPreferences.getPreferences("prefs_key_help_21", false)
                && appPreferences.getPreferences("prefs_key_help_22") == vehicleRegNo
                && (vehicle?.purchaseType != "")) {

            // The smart tyre help shows only when flag 21 is set for this vehicle's registration
            // number and its purchase type is known.
            disposeBag.clear()
            Completable.complete()
                    .delay(600L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete {
                        showSmartTyreTapTarget(this)
                    }
                    .subscribe()
                    .addToCompositeDisposable(disposeBag)
        }
    }

    /**
     * When more than 30 days have passed since the last update, builds the reminder sheet,
     * prefilled with the stored reading, and shows it after 500 ms.
     */
    fun showOdometerUpdateIfRequired() {
        if (isOdometerUpdateRequired()) {
            initOdometerUpdateReminderBottomSheet(vehicle!!.odometerReading)
            showOdometerUpdateReminder(true)
        }
    }

    fun showOdometerUpdateReminder(delay: Boolean) {
        // false shows the sheet at once; in both cases the requirement is checked again when the
        // post fires.
        val timeMillis = if (delay) 500L else 0
        odometerUpdateReminderHandler?.postDelayed({
            if (this.vehicle == null) {
                return@postDelayed
            }
            val needToUpdateReading = isOdometerUpdateRequired()
            if (needToUpdateReading) {
                showOdometerReminder(this)
            }
        }, timeMillis)
    }

    fun showToast(msg: String) {
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Builds a full-screen, non-cancelable dialog that closes through Skip, through the save
     * request, or in onDestroy.
     */
    fun showUpdatePurchaseTypeDialog() {
        try {
            dialog = Dialog(requireActivity(), android.R.style.Theme_Material_Light_NoActionBar)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCancelable(false)
            // Assigns bindingPurchaseType, which the dealer helpers and validators read from now
            // on.
            bindingPurchaseType = DialogUpdatePurchaseTypeBinding.inflate(layoutInflater)
            dialog?.setContentView(bindingPurchaseType.rootView)

            // The dealer fields start hidden until Dealer is chosen.
            bindingPurchaseType.layoutPurchaseDealer.visibility = View.GONE
            bindingPurchaseType.textViewSkip.setOnClickListener(View.OnClickListener {

                dialog!!.dismiss()

                bindingPurchaseType.autoCompleteDistrictName.text?.clear()
                bindingPurchaseType.autoCompleteDealerShop.text?.clear()
                bindingPurchaseType.autoCompleteCustomerCode.text?.clear()

            })

            bindingPurchaseType.radioGroup.setOnCheckedChangeListener(onPurchaseTypeChanged)

            bindingPurchaseType.autoCompleteDistrictName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    val whatToSearch = s.toString()
                    // Searches only when the text is exactly two characters long, so each prefix
                    // sends one request and longer text is filtered locally. Example: typing "Pu"
                    // sends a search, "Pun" sends none, and deleting back to "Pu" sends one again.
                    if (whatToSearch.length == 2) {
                        onSearchDistrict(whatToSearch)
                    }
                }
            })

            bindingPurchaseType.autoCompleteDistrictName.setOnItemClickListener(onDealerShopCleared)

            bindingPurchaseType.autoCompleteDealerShop.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    val whatToSearch = s.toString()
                    // The shop search also starts at exactly two characters and needs a valid
                    // district (see onSearchDealerDetails).
                    if (whatToSearch.length == 2) {
                        onSearchDealerDetails(whatToSearch)
                    }
                }
            })

            bindingPurchaseType.autoCompleteDealerShop.setOnItemClickListener(onDealerShopSelected)

            bindingPurchaseType.autoCompleteCustomerCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    val whatToSearch = s.toString()
                    // The customer code search starts at exactly four characters.
                    if (whatToSearch.length == 4) {
                        onSearchDealerCodeDetails(whatToSearch)
                    }
                }
            })

            bindingPurchaseType.autoCompleteCustomerCode.setOnItemClickListener(onCustomerCodeSelected)

            bindingPurchaseType.btnAppSettings.setOnClickListener(onPurchaseTypeSaveClicked)
            dialog?.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Positions must be set before showConfigurationData draws the tags onto the views.
     */
    fun showVehicleData() {

        setTyrePositions()
        showConfigurationData()
    }

    /**
     * Cancels the pending "time ago" refresh of one position; an unknown position changes nothing.
     */
    fun stopTpmsDataTimerOfSwapTires(tyrePosition: String) {
        when (tyrePosition) {
            TyrePosition.TYRE_1A.position -> {
                timer1APosition.removeCallbacksAndMessages(null)
            }
            TyrePosition.TYRE_1B.position -> {
                timer1BPosition.removeCallbacksAndMessages(null)
            }
            TyrePosition.TYRE_2A.position -> {
                timer2APosition.removeCallbacksAndMessages(null)
            }
            TyrePosition.TYRE_2B.position -> {
                timer2BPosition.removeCallbacksAndMessages(null)
            }
            TyrePosition.TYRE_3A.position -> {
                timer3APosition.removeCallbacksAndMessages(null)
            }
        }
    }

    /**
     * Asks for confirmation before stopping the per-position timers of both tyres and swapping
     * their tags. Returns at once, with no prompt, while no tag configuration has been loaded.
     */
    fun swapTires(fromTyre: TireReadingView, toTyre: TireReadingView) {
        Timber.d("swap tires called")
        if (tiresConfigured == null) {
            return
        }
        DialogUtils.isShowing = false
        DialogUtils.showYesNoAlert(
                activity, resources.getString(R.string.swap_tires),
                resources.getString(R.string.confirm_swap),
                object : DialogUtils.OnDialogYesNoActionListener {
                    override fun onYesClick() {
                        // The view's tyrePosition names its timer; the tags are then swapped.
                        stopTpmsDataTimerOfSwapTires(fromTyre.tyrePosition ?: "")
                        stopTpmsDataTimerOfSwapTires(toTyre.tyrePosition ?: "")
                        SwapTiresListener(fromTyre, toTyre, this@ViewVehicleFragment).onYesClick()
                    }

                    override fun onNoClick() {
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun syncLocalTPMSDataCloud() {
        // When an attache is connected, only HUD and smart stick devices sync to the cloud
        if (!isConnectedAttache ||
            deviceType == "HUD_BLE" ||
            deviceType == "SMART_STICK") {
            // Built fresh from the current tags. A null or empty list, from an unsupported vehicle
            // or a build error, sends nothing.
            val data = scanningData1
            if (!data.data.isNullOrEmpty()) {
                // Sent once with both the result and any error ignored; the subscription is not
                // kept in disposeBag.
                repository.sendBleDataToCloud(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({},{})
            }
        }
    }

    /**
     * Resets the view at the given position to its no-reading state and stops its label timer. An
     * unknown or null position changes nothing, and any exception, such as a null temperatureUnit,
     * is printed.
     */
    fun tagChangeResetView(tyrePosition: String?) {
        try {
            if (vehicleType == VehicleType.BIKE.vehicleType) {
                if (tyrePosition == TyrePosition.TYRE_1A.position) {
                    bindingBike?.tire1A?.resetView(true,Utility.getTemperatureUnit(temperatureUnit!!))
                    stopTpmsDataTimerOfSwapTires(tyrePosition)
                } else if (tyrePosition == TyrePosition.TYRE_2A.position){
                    bindingBike?.tire2A?.resetView(true,Utility.getTemperatureUnit(temperatureUnit!!))
                    stopTpmsDataTimerOfSwapTires(tyrePosition)
                }
            } else{
                if (tyrePosition == TyrePosition.TYRE_1A.position) {
                    bindingCar?.tire1A?.resetView(true,Utility.getTemperatureUnit(temperatureUnit!!))
                    stopTpmsDataTimerOfSwapTires(tyrePosition)
                } else if (tyrePosition == TyrePosition.TYRE_1B.position){
                    bindingCar?.tire1B?.resetView(true,Utility.getTemperatureUnit(temperatureUnit!!))
                    stopTpmsDataTimerOfSwapTires(tyrePosition)
                } else if (tyrePosition == TyrePosition.TYRE_2A.position){
                    bindingCar?.tire2A?.resetView(true,Utility.getTemperatureUnit(temperatureUnit!!))
                    stopTpmsDataTimerOfSwapTires(tyrePosition)
                } else if (tyrePosition == TyrePosition.TYRE_2B.position){
                    bindingCar?.tire2B?.resetView(true,Utility.getTemperatureUnit(temperatureUnit!!))
                    stopTpmsDataTimerOfSwapTires(tyrePosition)
                } else if (tyrePosition == TyrePosition.TYRE_3A.position){
                    bindingCar?.tire3A?.resetView(true,Utility.getTemperatureUnit(temperatureUnit!!))
                    stopTpmsDataTimerOfSwapTires(tyrePosition)
                }
            }
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    /**
     * Maps a position to its view, falling back to tyre 1A for unknown positions, and shows the
     * tag as configured with no reading in the current units.
     */
    fun tyreConfigured(tyrePosition: String, tagID: String) {

        val tireReadingView = if (vehicleType == VehicleType.BIKE.vehicleType) {
            if (tyrePosition == TyrePosition.TYRE_1A.position) {
                bindingBike?.tire1A
            } else if (tyrePosition == TyrePosition.TYRE_2A.position) {
                bindingBike?.tire2A
            } else {
                bindingBike?.tire1A
            }
        } else {
            if (tyrePosition == TyrePosition.TYRE_1A.position) {
                bindingCar?.tire1A
            } else if (tyrePosition == TyrePosition.TYRE_1B.position) {
                bindingCar?.tire1B
            } else if (tyrePosition == TyrePosition.TYRE_2A.position) {
                bindingCar?.tire2A
            } else if (tyrePosition == TyrePosition.TYRE_2B.position) {
                bindingCar?.tire2B
            } else if (tyrePosition == TyrePosition.TYRE_3A.position) {
                bindingCar?.tire3A
            } else {
                bindingCar?.tire1A
            }
        }

        // Needs a loaded vehicle with a type; otherwise !! throws NullPointerException.
        tireReadingView?.setTirePositionName(tyrePosition,vehicle?.vehicleType!!)
        tireReadingView?.setTagID(tagID)
        tireReadingView?.updateStatus(TagReadingStatus.CONFIGURED_NOT_AVAILABLE)
        tireReadingView?.updateTemperatureUnit(this.temperatureUnit)
        tireReadingView?.updatePressureUnit(this.pressureUnit)
    }

    /**
     * Draws one tag's stored reading on its view. isBleScanned true marks BLE data as available,
     * but only on the first reading after a cloud update, while isCloudData is set.
     */
    @SuppressLint("RestrictedApi")
    fun tyreReadingReceived(tagConfiguration: TagConfiguration,isBleScanned: Boolean) {
        if (vehicleRegNo != null) {
            // Tags that belong to another vehicle are ignored.
            if (tagConfiguration.vehicleRegistrationNo != vehicleRegNo) {
                return
            }

            // Unknown positions fall back to the 1A view, as in tyreConfigured.
            val tireReadingView = if (vehicleType == VehicleType.BIKE.vehicleType) {
                when (tagConfiguration.tyrePosition) {
                    TyrePosition.TYRE_1A.position -> {
                        bindingBike?.tire1A
                    }
                    TyrePosition.TYRE_2A.position -> {
                        bindingBike?.tire2A
                    }
                    else -> {
                        bindingBike?.tire1A
                    }
                }
            } else {
                when (tagConfiguration.tyrePosition) {
                    TyrePosition.TYRE_1A.position -> {
                        bindingCar?.tire1A
                    }
                    TyrePosition.TYRE_1B.position -> {
                        bindingCar?.tire1B
                    }
                    TyrePosition.TYRE_2A.position -> {
                        bindingCar?.tire2A
                    }
                    TyrePosition.TYRE_2B.position -> {
                        bindingCar?.tire2B
                    }
                    TyrePosition.TYRE_3A.position -> {
                        bindingCar?.tire3A
                    }
                    else -> {
                        bindingCar?.tire1A
                    }
                }
            }

            tireReadingView?.let {
                if (this.isCloudData) {
                    if (vehicleType == VehicleType.BIKE.vehicleType) {
                        bindingBike?.textViewUpdatedOn?.visibility = View.GONE
                    } else {
                        bindingCar?.textViewUpdatedOn?.visibility = View.GONE
                    }
                    this.isCloudData = false
                    if (isBleScanned) {
                        this.isBleDataAvailable = true
                    }
                }
                tagConfiguration.tireReading?.let { tire_reading ->
                    updateReadingInView(tire_reading, it,tagConfiguration)
                }
            }
        }
    }

    /**
     * Saves the new reading, the distance and today's date locally and confirms to the user. For
     * vehicles other than bikes it asks the host to check tyre rotation, and it then reruns the
     * HUD check.
     */
    fun updateOdometerReading(distanceTravelled: Long,odometerReading: Long) {
        try {
            vehicle!!.odometerReading = odometerReading
            vehicle!!.distanceTravelled = distanceTravelled
            vehicle!!.odometerUpdateTimestamp = Utility.getCurrentDate()
            repository.updateVehicleOdometerReading(vehicle!!)

            (activity as HomeScreenActivity).showErrorMsg(getString(R.string.odometer_update_success))

            if (vehicle?.vehicleType != VehicleType.BIKE.vehicleType) {
                (activity as HomeScreenActivity).checkForRotationAlert(
                    vehicleRegNo!!,
                    distanceTravelled,
                    odometerReading
                )
            }
            // Calling checkHUDSyncStatus also posts its 5 s check again.
            checkHUDSyncStatus()
        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    /**
     * Copies the purchase type to the local vehicle, saves it and publishes the vehicle on
     * SUBJECT_UPDATE_SMARTTYRE_PURCHASE_TYPE; the API response itself is not read.
     */
    fun updatePurchaseDetailsSuccess(apiResponse: ApiResponse?, purchaseType: String) {
        vehicle?.purchaseType = purchaseType

        showToast("SmartTyre Purchase details updated successfully")
        dialog?.dismiss()
        vehicle?.let {
            repository.updateVehicleLocally(it)
            RxBus.publish(RxBus.SUBJECT_UPDATE_SMARTTYRE_PURCHASE_TYPE, it)
        }
        dialog?.dismiss()
    }

    /**
     * Draws one reading: battery, status, the pressure and temperature text, the last-report
     * label, the pressure and temperature colours, and the per-position label timer.
     */
    fun updateReadingInView(
        reading: Reading,
        readingView: TireReadingView,
        tagConfiguration: TagConfiguration
    ) {
        readingView.updateBatteryHealth(reading.battery)
        readingView.updateStatus(TagReadingStatus.CONFIGURED_AVAILABLE)
        // OVR_RANGE pressure shows as "--"; other values are converted to pressureUnit by
        // Utility.getPressureValue.
        readingView.currentPressure(
            String.format(
                "%s",
                if (reading.currentPressure == Constants.OVR_RANGE) "--" else Utility.getPressureValue(
                    reading.currentPressure,
                    pressureUnit!!
                )
            )
        )
        // Temperature shows "--" for OVR_RANGE or 0, followed by the unit label.
        readingView.currentTemperature(
            String.format(
                "%s %s",
                if (reading.currentTemperature == Constants.OVR_RANGE || reading.currentTemperature == 0) "--" else Utility.getTemperatureValue(
                    reading.currentTemperature,
                    temperatureUnit!!
                ), Utility.getTemperatureUnit(
                    temperatureUnit!!
                )
            )
        )
        val temp = reading.lastReportedTime
        if (temp != null) {
            val diff = Utility.getDateDifferenceValue(temp)
            diff?.let {
                readingView.lastReportedOn(it)
            }
        }

        val lowPressureRange = tagConfiguration.lowPressure
        val recommendedPressure = tagConfiguration.recommendedPressure
        val highPressureRange = tagConfiguration.highPressure
        val highTemperatureRange = tagConfiguration.highTemperature
        // The distance from the recommended pressure, used for the warning band.
        val diff = Math.abs(recommendedPressure - reading.currentPressure)
        // Pressure Color
        var tempColor = true
        // Priority: below the low limit or above the high limit is an alert, 4 or more away from
        // the recommended pressure is a warning, and anything else is normal. Example with low 28,
        // recommended 32 and high 38: 35 is normal, 36 and 28 are warnings, 27 is an alert.
        when {
            reading.currentPressure < lowPressureRange -> {
                readingView.alertPressure(tagConfiguration.tyrePosition)
                changeTyreColor("alert", tagConfiguration.tyrePosition)
            }
            reading.currentPressure > highPressureRange -> {
                readingView.alertPressure(tagConfiguration.tyrePosition)
                changeTyreColor("alert", tagConfiguration.tyrePosition)
            }
            diff >= 4 -> {
                readingView.warningPressure()
                changeTyreColor("warning", tagConfiguration.tyrePosition)
            }
            else -> {
                tempColor = false
                readingView.normalPressure()
                changeTyreColor("normal", tagConfiguration.tyrePosition)
            }
        }

        //Temperature Color
        when {
            reading.currentTemperature == Constants.OVR_RANGE -> {
                readingView.normalTemperature(tempColor)
            }
            // A high temperature turns the tyre icon red even after a pressure warning made it
            // amber, because this call comes second.
            reading.currentTemperature > highTemperatureRange -> {
                readingView.alertTemperature()
                changeTyreColor("alert", tagConfiguration.tyrePosition)
            }
            else -> {
                readingView.normalTemperature(tempColor)
            }
        }

        // Clearing the position's timer before starting a new chain keeps one label refresh chain
        // per tyre.
        val time = reading.lastReportedTime
        if (time != null) {
            // Positions outside the five known ones get a label but no refresh timer.
            when (tagConfiguration.tyrePosition) {
                TyrePosition.TYRE_1A.position -> {
                    timer1APosition.removeCallbacksAndMessages(null)
                    changeDateTimeFor1A(readingView, Utility.getDateDifferenceValue(time))
                }
                TyrePosition.TYRE_1B.position -> {
                    timer1BPosition.removeCallbacksAndMessages(null)
                    changeDateTimeFor1B(readingView, Utility.getDateDifferenceValue(time))
                }
                TyrePosition.TYRE_2A.position -> {
                    timer2APosition.removeCallbacksAndMessages(null)
                    changeDateTimeFor2A(readingView, Utility.getDateDifferenceValue(time))
                }
                TyrePosition.TYRE_2B.position -> {
                    timer2BPosition.removeCallbacksAndMessages(null)
                    changeDateTimeFor2B(readingView, Utility.getDateDifferenceValue(time))
                }
                TyrePosition.TYRE_3A.position -> {
                    timer3APosition.removeCallbacksAndMessages(null)
                    changeDateTimeFor3A(readingView, Utility.getDateDifferenceValue(time))
                }
            }
        }

    }

    /**
     * Implemented by the host activity, which onAttach casts. onTireClicked receives the ID and
     * the device type chosen by the routing rule in the tyre click handlers.
     */
    interface OnTireClickListener {
        fun onTireClicked(
            vehicleRegNo: String,
            connectedDeviceId: String,
            deviceType: String,
            vehicleType: String,
            tyrePosition: TyrePosition
        )

        fun onVehicleClicked(vehicleRegno: String, position: Int)
    }
}
