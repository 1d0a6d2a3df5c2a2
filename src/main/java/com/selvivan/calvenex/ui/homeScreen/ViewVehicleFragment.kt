/*
 * Holds the state and event callbacks for one vehicle's tire screen: the vehicle, its tire tag
 * configurations, display units and device flags. Incoming events clear and reload tire readings,
 * resync TPMS data or offer the HUD sync dialog. Each per-tire tick method advances that tire's
 * "last reported" label and passes the new text to the matching changeDateTimeFor method. The unit
 * is kept in a shared Ref, so the caller sees when it rolls up. The odometer handler checks a
 * typed reading against the stored reading and a per-day allowance before recording it, and every
 * Handler runs its posts on the main thread.
 */
package com.selvivan.calvenex.ui.homeScreen

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.DealerDistrictDetails
import com.selvivan.calvenex.data.repository.remote.model.DealerShopDetails
import com.selvivan.calvenex.data.repository.remote.model.OBDDataResponse
import com.selvivan.calvenex.data.repository.remote.model.ObdDataDetails
import com.selvivan.calvenex.extensions.getTextString
import com.selvivan.calvenex.extensions.isEmpty
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType
import com.selvivan.calvenex.ui.customviews.TireReadingView
import com.selvivan.calvenex.ui.utility.DialogUtils
import com.selvivan.calvenex.ui.utility.Utility
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * Implements View.OnLongClickListener and View.OnDragListener, so the fragment itself can be set
 * as the long-click and drag listener of its views.
 */
class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {

    /**
     * Injected field; onVehicleUpdated reads the vehicle from it, so injection must happen before
     * that call or Kotlin throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: CalvenexRepository
    private lateinit var vehicleType: String
    /**
     * Registration number shown here; onVehicleDataRefresh ignores events for any other number,
     * and onTagChanged dereferences it with !!.
     */
    var vehicleRegNo: String? = null
    var listener: OnTireClickListener? = null
    private var isFavorite = false
    private var shareStatus = 0
    /**
     * Assumed non-null with !! by onOdometerUpdateClicked and onVehicleDataRefresh;
     * onVehicleUpdated replaces it from the repository.
     */
    var vehicle: Vehicle? = null
    private var dealerShopListNames: Array<String>? = null
    private var dealerShopCustomerCode: Array<String>? = null
    private var searchDealerDistrictNames: Array<String>? = null
    private var searchDealerDistrictList: MutableList<DealerDistrictDetails>? = null
    private var dealerShopList: MutableList<DealerShopDetails>? = null
    private var isCloudData: Boolean = false
    /**
     * Per-tire tag configurations; onVehicleDataRefresh clears each tireReading in place, and
     * onTagChanged swaps in a fresh list from the activity.
     */
    var tiresConfigured: List<TagConfiguration>? = null
    /**
     * Must be set before onVehicleDataRefresh runs, which passes it to Utility.getTemperatureUnit
     * with !!.
     */
    private var temperatureUnit: String? = null
    private var pressureUnit: String? = null
    /**
     * Set elsewhere once the TPMS call is made; only resetTpmsDataAPICalled clears it here.
     */
    private var isTpmsDataAPICalled: Boolean = false
    private var isTireClicked = false
    private var cloudData: List<ObdDataDetails>? = null
    private var dialog: Dialog? = null
    private var deviceType: String? = null
    /**
     * onVehicleDataRefresh acts only while this is true and clears it, so a second refresh for the
     * same vehicle is skipped until it is set again.
     */
    private var isBleDataAvailable: Boolean = false
    /**
     * With deviceType, decides in onVehicleDataRefresh whether readings come from the connected
     * device or from the cloud.
     */
    private var isConnectedAttache: Boolean = false
    private var draggedView: View? = null
    private var odometerUpdateReminderHandler: Handler? = null
    private var odometerUpdateReminderBottomSheet: BottomSheetDialog? = null
    private var isHudSyncDialogDisplayed = false
    /**
     * Every Handler below is bound to the main looper, so delayed work such as the HUD sync dialog
     * after a tyre swap runs on the UI thread.
     */
    private var handler = Handler(Looper.getMainLooper())
    private var tireClickHandler = Handler(Looper.getMainLooper())
    private var hudSwapTyreHandler = Handler(Looper.getMainLooper())

    /**
     * These objects are used to throttle the tpms api call and to change the text in each tire view
     */
    private var getTpmsDataHandler = Handler(Looper.getMainLooper())
    private var hudSyncDialogHandler = Handler(Looper.getMainLooper())
    /**
     * One timer per tire position; together with the onTimer tick methods they drive each tire's
     * elapsed "last reported" text.
     */
    private var timer1APosition = Handler(Looper.getMainLooper())
    private var timer1BPosition = Handler(Looper.getMainLooper())
    private var timer2APosition = Handler(Looper.getMainLooper())
    private var timer2BPosition = Handler(Looper.getMainLooper())
    private var timer3APosition = Handler(Looper.getMainLooper())
    private var isHUDSyncChecked: Boolean? = false

    /** Advances the "last reported" text of tire 1A and hands it back to changeDateTimeFor1A. */
    fun onTimer1ATick(elapsed: Int, unit: Ref.ObjectRef<String>, readingView: TireReadingView) {
        // The displayed count is one past the elapsed value: elapsed 5 with "sec ago" shows "6 sec
        // ago".
        var count = elapsed + 1
        // From 60 on, the unit rolls up and the count restarts at 1, so elapsed 60 in "sec ago"
        // shows "1 min ago"; the new unit is written into the Ref for the caller. "hour ago" never
        // rolls further.
        if (unit.element == "sec ago" && elapsed >= 60) {
            unit.element = "min ago"
            count = 1
        } else if (unit.element == "min ago" && elapsed >= 60) {
            unit.element = "hour ago"
            count = 1
        }
        // The label is updated here, and the same text is also handed to changeDateTimeFor1A.
        readingView.findViewById<TextView>(R.id.textViewLastReportedOn).text = "$count ${unit.element}"
        changeDateTimeFor1A(readingView, "$count ${unit.element}")
    }

    /** Advances the "last reported" text of tire 1B and hands it back to changeDateTimeFor1B. */
    fun onTimer1BTick(elapsed: Int, unit: Ref.ObjectRef<String>, readingView: TireReadingView) {
        // Same roll-up rule as for 1A, applied to tire 1B.
        var count = elapsed + 1
        if (unit.element == "sec ago" && elapsed >= 60) {
            unit.element = "min ago"
            count = 1
        } else if (unit.element == "min ago" && elapsed >= 60) {
            unit.element = "hour ago"
            count = 1
        }
        readingView.findViewById<TextView>(R.id.textViewLastReportedOn).text = "$count ${unit.element}"
        changeDateTimeFor1B(readingView, "$count ${unit.element}")
    }

    /** Advances the "last reported" text of tire 2A and hands it back to changeDateTimeFor2A. */
    fun onTimer2ATick(elapsed: Int, unit: Ref.ObjectRef<String>, readingView: TireReadingView) {
        // Same roll-up rule, applied to tire 2A.
        var count = elapsed + 1
        if (unit.element == "sec ago" && elapsed >= 60) {
            unit.element = "min ago"
            count = 1
        } else if (unit.element == "min ago" && elapsed >= 60) {
            unit.element = "hour ago"
            count = 1
        }
        readingView.findViewById<TextView>(R.id.textViewLastReportedOn).text = "$count ${unit.element}"
        changeDateTimeFor2A(readingView, "$count ${unit.element}")
    }

    /** Advances the "last reported" text of tire 2B and hands it back to changeDateTimeFor2B. */
    fun onTimer2BTick(elapsed: Int, unit: Ref.ObjectRef<String>, readingView: TireReadingView) {
        // Same roll-up rule, applied to tire 2B.
        var count = elapsed + 1
        if (unit.element == "sec ago" && elapsed >= 60) {
            unit.element = "min ago"
            count = 1
        } else if (unit.element == "min ago" && elapsed >= 60) {
            unit.element = "hour ago"
            count = 1
        }
        readingView.findViewById<TextView>(R.id.textViewLastReportedOn).text = "$count ${unit.element}"
        changeDateTimeFor2B(readingView, "$count ${unit.element}")
    }

    /** Advances the "last reported" text of tire 3A and hands it back to changeDateTimeFor3A. */
    fun onTimer3ATick(elapsed: Int, unit: Ref.ObjectRef<String>, readingView: TireReadingView) {
        // Same roll-up rule, applied to tire 3A.
        var count = elapsed + 1
        if (unit.element == "sec ago" && elapsed >= 60) {
            unit.element = "min ago"
            count = 1
        } else if (unit.element == "min ago" && elapsed >= 60) {
            unit.element = "hour ago"
            count = 1
        }
        readingView.findViewById<TextView>(R.id.textViewLastReportedOn).text = "$count ${unit.element}"
        changeDateTimeFor3A(readingView, "$count ${unit.element}")
    }

    /** Allows the HUD sync dialog to be shown again. */
    fun resetHudSyncDialogDisplayed() {
        isHudSyncDialogDisplayed = false
    }

    /** Allows tire clicks again. */
    fun resetTireClicked() {
        isTireClicked = false
    }

    fun onObdDataReceived(response: OBDDataResponse) {
        showBleCloudData(response)
    }

    /** Handles a click on the update button of the odometer reminder sheet. */
    fun onOdometerUpdateClicked(rootView: View) {
        // With an empty field nothing is recorded; the sheet is still dismissed at the end.
        if (!rootView.findViewById<EditText>(R.id.editTextOdometerUpdatedReading).isEmpty()) {
            // A reading that is not above the stored one is refused. The snackbar's Update action
            // reopens the reminder sheet, and the try catches failures such as a host that is not
            // a HomeScreenActivity.
            if (rootView.findViewById<EditText>(R.id.editTextOdometerUpdatedReading)
                    .getTextString().toLong() <= vehicle!!.odometerReading
            ) {
                try {
                    (activity as HomeScreenActivity).showSnack(
                        requireActivity().findViewById<View>(android.R.id.content) as ViewGroup,
                        getString(R.string.error_odometer_reading_is_smaller),
                        0,
                        getString(R.string.label_update)
                    ) { initOdometerUpdateReminderBottomSheet() }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                // Distance since the stored reading, always positive on this branch.
                val currentReading =
                    rootView.findViewById<EditText>(R.id.editTextOdometerUpdatedReading)
                        .getTextString().toLong() - vehicle!!.odometerReading

                // Accepted as typed when below 300 per elapsed day; for example, 2 days allow up
                // to 599. With 0 days the limit is 0, so any increase goes to the confirmation
                // dialog.
                if (currentReading < getDayDifference() * 300) updateOdometerReading(
                    currentReading,
                    rootView.findViewById<EditText>(R.id.editTextOdometerUpdatedReading)
                        .getTextString().toLong()
                ) else {
                    // After confirmation, the typed reading is still stored, but the recorded
                    // difference is capped.
                    DialogUtils.showYesNoAlert(
                        activity,
                        resources.getString(R.string.alert),
                        resources.getString(R.string.alert_high_odometer_entry)
                    ) {
                        // Zero days: the difference is recorded as 300 instead of dividing by
                        // zero.
                        if (getDayDifference() == 0L) {
                            updateOdometerReading(
                                300, rootView.findViewById<EditText>(
                                    R.id.editTextOdometerUpdatedReading
                                ).getTextString().toLong()
                            )
                        } else {
                            // Integer average per day. For example, 1500 over 3 days averages 500,
                            // which is above 300, so 3*300=900 is recorded; 901 over 3 averages
                            // 300, giving 3*300=900.
                            val divideValue = currentReading / getDayDifference()
                            var odoDiff = getDayDifference()
                            if (divideValue > 300L) {
                                odoDiff *= 300L
                                updateOdometerReading(
                                    odoDiff, rootView.findViewById<EditText>(
                                        R.id.editTextOdometerUpdatedReading
                                    ).getTextString().toLong()
                                )
                            } else {
                                odoDiff *= divideValue
                                updateOdometerReading(
                                    odoDiff, rootView.findViewById<EditText>(
                                        R.id.editTextOdometerUpdatedReading
                                    ).getTextString().toLong()
                                )
                            }
                        }
                    }
                }
            }
        }
        // Runs on every path, including empty and refused input.
        if (odometerUpdateReminderBottomSheet != null) odometerUpdateReminderBottomSheet!!.dismiss()
    }

    /** Allows the TPMS data API to be called again. */
    fun resetTpmsDataAPICalled() {
        isTpmsDataAPICalled = false
    }

    /** Clears the tire readings and reloads them when the event is for this vehicle. */
    fun onVehicleDataRefresh(data: Any?) {
        // An unchecked cast: any value that is not a non-null String throws here.
        val regNo = data as String
        // Acts only for this vehicle, when BLE data was marked available and the network is up.
        if (vehicleRegNo != null && regNo == vehicleRegNo && isBleDataAvailable && isNetworkAvailable()) {
            // Cleared before reloading, so repeated refresh events do not trigger further reloads.
            isBleDataAvailable = false
            // Readings are cleared in place, so anything sharing these configuration objects sees
            // them as empty.
            if (tiresConfigured != null) {
                for (configuration in tiresConfigured!!) {
                    if (configuration.tireReading != null) {
                        configuration.tireReading = null
                    }
                }
            }
            val unit = Utility.getTemperatureUnit(temperatureUnit!!)
            // Bikes reset only tires 1A and 2A; every other type resets all five positions.
            if (vehicle!!.vehicleType == VehicleType.BIKE.toString()) {
                view!!.findViewById<TireReadingView>(R.id.tire1A).resetView(true, unit)
                view!!.findViewById<TireReadingView>(R.id.tire2A).resetView(true, unit)
            } else {
                view!!.findViewById<TireReadingView>(R.id.tire1A).resetView(true, unit)
                view!!.findViewById<TireReadingView>(R.id.tire1B).resetView(true, unit)
                view!!.findViewById<TireReadingView>(R.id.tire2A).resetView(true, unit)
                view!!.findViewById<TireReadingView>(R.id.tire2B).resetView(true, unit)
                view!!.findViewById<TireReadingView>(R.id.tire3A).resetView(true, unit)
            }
            // Connected devices other than HUD_BLE are read by connectedDeviceId; all others are
            // fetched from the cloud by serverVehicleID.
            if (isConnectedAttache && deviceType != "HUD_BLE") {
                getConnectedData(vehicle!!.connectedDeviceId)
            } else {
                getBleDataFromCloud(vehicle!!.serverVehicleID)
            }
        }
    }

    /** Reloads the tire configuration after a tag change at the given tyre position. */
    fun onTagChanged(data: Any?) {
        // Needs vehicleRegNo and a HomeScreenActivity host. The configuration is refreshed before
        // the view reset and the TPMS sync that follow.
        tiresConfigured = (activity as HomeScreenActivity).getConfigurationData(vehicleRegNo!!)
        // data must be a String naming the tyre position, or the cast throws.
        tagChangeResetView(data as String)
        syncLocalTPMSDataCloud()
        if (vehicle?.deviceType == "HUD_BLE") {
            showDialogForSyncHudData()
        }
    }

    /** Syncs the TPMS data after a tyre swap; HUD devices get the sync dialog two seconds later. */
    fun onTyreSwapped() {
        syncLocalTPMSDataCloud()
        if (vehicle?.deviceType == "HUD_BLE") {
            // Delayed by 2000 ms on the main-looper handler; the local sync above runs first.
            hudSwapTyreHandler.postDelayed({ showDialogForSyncHudData() }, 2000L)
        }
    }

    /** Reloads the vehicle from the repository and offers a HUD sync for HUD devices. */
    fun onVehicleUpdated() {
        if (vehicleRegNo != null) {
            // When vehicleRegNo is null, the previous vehicle is kept and the HUD check below uses
            // it.
            vehicle = repository.getVehicle(vehicleRegNo!!)
        }
        if (vehicle?.deviceType == "HUD_BLE") {
            showDialogForSyncHudData()
        }
    }

    /**
     * Implemented by the host to receive vehicle and tire clicks with the registration number,
     * device details and tyre position.
     */
    interface OnTireClickListener {
        fun onVehicleClicked(vehicleRegNo: String, position: Int)
        fun onTireClicked(
            vehicleRegNo: String, deviceID: String, deviceType: String, vehicleType: String,
            tyrePosition: TyrePosition
        )
    }

    companion object {

        const val ARG_VEHICLE_TYPE = "vehicle_type"
        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"
        const val ARG_VEHICLE_IS_FAVORITE = "vehicle_is_favorite"
        const val ARG_VEHICLE_IS_EDIT_MODE = "vehicle_is_edit_mode"

        /**
         * Builds the fragment with its inputs in the arguments Bundle, which Android restores when
         * the fragment is recreated.
         */
        fun newInstance(
            vehicleType: String, vehicleRegNo: String,
            isFavorite: Boolean, isEdit: Boolean
        ): ViewVehicleFragment {
            return ViewVehicleFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_VEHICLE_TYPE, vehicleType)
                    putString(ARG_VEHICLE_REG_NO, vehicleRegNo)
                    putBoolean(ARG_VEHICLE_IS_FAVORITE, isFavorite)
                    putBoolean(ARG_VEHICLE_IS_EDIT_MODE, isEdit)
                }
            }
        }
    }
}
