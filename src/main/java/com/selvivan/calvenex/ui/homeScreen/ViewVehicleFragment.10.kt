/*
 * Shows a vehicle's tyre positions with their sensor readings and runs the prompts tied to that
 * screen: HUD config sync, help tutorials, odometer reminder, purchase-type entry and tyre-swap
 * confirmation. showVehicleData sets up the positions, then showConfigurationData walks
 * tiresConfigured. For each entry it marks the matching TireReadingView as configured, applies any
 * reading, and two seconds later hands off to showConfigurationDataDelayed. State shared across
 * these calls includes vehicle, tiresConfigured, the two unit strings and the main-looper
 * handlers. vehicle.vehicleType and temperatureUnit must be set before tyres are configured or
 * reset, because both are read with !!.
 */
package com.selvivan.calvenex.ui.homeScreen

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.extensions.addToCompositeDisposable
import com.selvivan.calvenex.pushNotification.NotificationBuilder
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.customviews.TireReadingView
import com.selvivan.calvenex.ui.utility.DialogUtils
import com.selvivan.calvenex.ui.utility.Utility
import com.selvivan.calvenex.ui.viewVehicle.enum_.TagReadingStatus
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Besides being a fragment, it is registered as a long-click and drag listener; swapTires receives
 * the two TireReadingViews involved in a swap.
 */
class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {

    private var vehicleRegNo: String? = null
    private var vehicle: Vehicle? = null
    /**
     * Checked by showDialogForSyncHudData so the HUD sync alert and notification are not repeated
     * while this is true.
     */
    private var isHudSyncDialogDisplayed = false
    /**
     * Set to true by showConfigurationData when any configured tyre has a dataType 0 reading
     * reported within the last ten minutes.
     */
    private var isBleDataAvailable: Boolean = false
    private var dialog: Dialog? = null
    /**
     * Passed to each TireReadingView; tagChangeResetView dereferences it with !!, so it must be
     * non-null before a reset.
     */
    var temperatureUnit: String? = null
    var pressureUnit: String? = null
    private var tiresConfigured: List<TagConfiguration>? = null
    private var isConnectedAttache = false
    private var deviceType: String? = null

    /**
     * All handlers post to the main looper, so their callbacks may touch views directly. This one
     * carries the 2000 ms delayed step of showConfigurationData.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * There is one handler per tyre position, so stopTpmsDataTimerOfSwapTires can clear a single
     * position with removeCallbacksAndMessages(null) without cancelling timers for the other
     * tyres.
     */
    private var timer1APosition: Handler = Handler(Looper.getMainLooper())
    private var timer1BPosition: Handler = Handler(Looper.getMainLooper())
    private var timer2APosition: Handler = Handler(Looper.getMainLooper())
    private var timer2BPosition: Handler = Handler(Looper.getMainLooper())
    private var timer3APosition: Handler = Handler(Looper.getMainLooper())
    /**
     * Nullable: while it is null, showOdometerUpdateReminder posts nothing and the reminder never
     * appears.
     */
    private var odometerUpdateReminderHandler: Handler? = null


    @SuppressLint("RestrictedApi")
    private fun showConfigurationData() {
        // If tiresConfigured is null, nothing is drawn and the delayed follow-up is not scheduled
        // either.
        tiresConfigured?.let { configurations ->
            configurations.forEach {

                // Marks the view CONFIGURED_NOT_AVAILABLE before any reading is applied, so a
                // reading received afterwards can replace that status.
                tyreConfigured(it.tyrePosition, it.tagID)
                it.tireReading?.let { tireReading ->
                    if (tireReading.dataType == 0) {
                        if (Utility.isDetectedWithin10Lastminutes(it.tireReading?.lastReportedTime!!)) {
                            isBleDataAvailable = true
                        }
                    }
                }
                // Every configuration that has a reading is pushed through tyreReadingReceived
                // with false, whatever its dataType or age.
                it.tireReading?.let { tireReading ->
                    tyreReadingReceived(it, false)
                }
            }
            // Runs 2000 ms after every position in the list has been configured, on the main
            // thread, through the shared handler.
            handler.postDelayed(
                {
                    showConfigurationDataDelayed()
                },
                2000
            )
        }
    }

    /**
     * Only acts for HUD_BLE vehicles. Any alert already held by DialogUtils is dismissed first so
     * the sync prompt replaces it rather than stacking on it.
     */
    private fun showDialogForSyncHudData() {
        if (vehicle?.deviceType != "HUD_BLE") {
            return
        }
        if (isHudSyncDialogDisplayed) {
            return
        }
        DialogUtils.getAlertDialog()?.dismiss()

        // A system notification is sent in addition to the in-app yes/no alert, whose answer is
        // handled by SyncHudDataDialogCallback.
        NotificationBuilder.newInstance(requireActivity())
            .sendNotificationForHudSyncPending(
                vehicle?.registrationNo,
                "Configuration Synchronization Pending with HUD, connect with HUD and Sync config"
            )
        val callback = SyncHudDataDialogCallback(getActivity(), this)
        DialogUtils.showYesNoAlert(
            getActivity(), resources.getString(R.string.alert),
            resources.getString(R.string.msg_sync_config_hud),
            callback
        )
    }

    @SuppressLint("CheckResult")
    fun syncLocalTPMSDataCloud() {
        // Skips the upload only when an attache is connected and the device is not HUD_BLE. A
        // disconnected device or a HUD_BLE device always proceeds.
        if (isConnectedAttache && deviceType != "HUD_BLE") {
            return
        }
        // Read the scanning data once and use the same request for the check and the upload
        val scanningData = scanningData1
        // A null or empty data list means there is nothing to send, so no request is made.
        if (scanningData.data.isNullOrEmpty())
            return

        // The upload runs on the IO scheduler. Success and error handlers are delivered on the
        // main thread so they can update the UI.
        repository.sendBleDataToCloud(scanningData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    syncLocalTPMSDataCloudSuccess(it)
                },
                {
                    syncLocalTPMSDataCloudError(it)
                }
            )
    }

    private fun showHelpIfNotShown() {
        // First branch: help step 05 has not been shown yet, and it proceeds only when fine
        // location permission is granted. Second branch: help step 21 is done, the stored key 22
        // matches this registration number, and purchaseType is anything other than an empty
        // string, null included.
        if (!appPreferences.getPreferences("prefs_key_help_05", false)) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            // Clearing disposeBag cancels any pending help timer or other subscription held in it,
            // so only the newest 600 ms timer fires.
            disposeBag.clear()
            // delay emits off the main thread by default, so observeOn moves the help callback
            // back to the main thread. Adding the subscription to disposeBag lets a later clear
            // cancel it.
            val disposable = Completable.complete().delay(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).doOnComplete {
                    showHelpIfNotShownFirst()
                }.subscribe()
            disposable.addToCompositeDisposable(disposeBag)
        } else if (appPreferences.getPreferences("prefs_key_help_21", false) && appPreferences.getPreferences("prefs_key_help_22") == vehicleRegNo && vehicle?.purchaseType != "") {
            disposeBag.clear()
            val disposable = Completable.complete().delay(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).doOnComplete {
                    showHelpIfNotShownSecond()
                }.subscribe()
            disposable.addToCompositeDisposable(disposeBag)
        }

    }

    private fun showOdometerUpdateIfRequired() {
        if (isOdometerUpdateRequired()) {
            // vehicle must be non-null whenever an update is reported as required, because of the
            // !!.
            initOdometerUpdateReminderBottomSheet(vehicle!!.odometerReading)
            showOdometerUpdateReminder(true)
        }
    }

    private fun showOdometerUpdateReminder(delay: Boolean = false) {
        // Example: delay = true posts after 500 ms. The default of false posts with 0 ms, which
        // still runs only after the current main-thread message finishes.
        val time = if (delay) {
            500L
        } else {
            0L
        }
        odometerUpdateReminderHandler?.postDelayed(
            {
                showOdometerUpdateReminderDelayed()
            },
            time
        )
    }

    private fun showUpdatePurchaseTypeDialog() {
        try {
            // A full-screen light theme with no title bar. setCancelable(false) means back and
            // outside taps do not close it, so only its own handlers can dismiss it.
            dialog = Dialog(requireActivity(), android.R.style.Theme_Material_Light_NoActionBar)
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCancelable(false)
            dialog?.setContentView(R.layout.dialog_update_purchase_type)

            val layoutPurchaseDealer = dialog?.findViewById<RelativeLayout>(R.id.layoutPurchaseDealer)
            // The dealer section starts hidden; the radio group handler decides what becomes
            // visible.
            layoutPurchaseDealer?.visibility = View.GONE

            val textViewSkip = dialog?.findViewById<TextView>(R.id.textViewSkip)

            textViewSkip?.setOnClickListener {
                showUpdatePurchaseTypeDialogSkip(it)
            }

            val radioGroup = dialog?.findViewById<RadioGroup>(R.id.radioGroup)
            radioGroup?.setOnCheckedChangeListener { group, checkedId ->
                showUpdatePurchaseTypeDialogGroup(group, checkedId)
            }

            val autoCompleteDistrictName = dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteDistrictName)
            autoCompleteDistrictName?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    val keyword = s.toString()
                    // Searches only at exactly two characters. Typing "ab" triggers a lookup,
                    // "abc" does not, and deleting back to "ab" triggers another.
                    if (keyword.length == 2) {
                        onSearchDistrict(keyword)
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })

            // This looks up the same view as above, so the item-click listener attaches to the
            // same district field.
            val autoCompleteDistrictName1 = dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteDistrictName)
            autoCompleteDistrictName1?.setOnItemClickListener { parent, view, position, id ->
                showUpdatePurchaseTypeDistrictSelected(parent, view, position, id)
            }

            val autoCompleteDealerShop = dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteDealerShop)
            autoCompleteDealerShop?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    val keyword = s.toString()
                    if (keyword.length == 2) {
                        onSearchDealerDetails(keyword)
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })

            val autoCompleteDealerShop1 = dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteDealerShop)
            autoCompleteDealerShop1?.setOnItemClickListener { parent, view, position, id ->
                showUpdatePurchaseTypeDealerSelected(parent, view, position, id)
            }

            val autoCompleteCustomerCode = dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteCustomerCode)
            autoCompleteCustomerCode?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    val keyword = s.toString()
                    // The customer code search fires only at exactly four characters, unlike the
                    // two used for district and dealer.
                    if (keyword.length == 4) {
                        onSearchDealerCodeDetails(keyword)
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })

            val autoCompleteCustomerCode1 = dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteCustomerCode)
            autoCompleteCustomerCode1?.setOnItemClickListener {
                    parent, view, position, id ->
                showUpdatePurchaseTypeCustomerSelected(parent, view, position, id)
            }

            val btnAppSettings1 = dialog?.findViewById<Button>(R.id.btnAppSettings)

            btnAppSettings1?.setOnClickListener {
                showUpdatePurchaseTypeSettings(it)
            }

            dialog?.show()
        } catch (ex: Exception) {
            ex.printStackTrace()

        }
    }

    private fun showVehicleData() {

        // Positions are laid out first so that showConfigurationData can find and fill the tyre
        // views.
        setTyrePositions()

        showConfigurationData()
    }

    private fun swapTires(fromTyre: TireReadingView, toTyre: TireReadingView) {

        Timber.d("swap tires called")

        // With no configured tyres, no swap confirmation is shown.
        if (tiresConfigured == null)
            return

        // Resets DialogUtils' showing flag right before asking, then lets SwapTiresConfirmCallback
        // act on the user's answer for the two views.
        DialogUtils.setShowing(false)
        DialogUtils.showYesNoAlert(
            getActivity(), resources.getString(R.string.swap_tires),
            resources.getString(R.string.confirm_swap),
            SwapTiresConfirmCallback(fromTyre, toTyre, this)
        )
    }

    private fun tagChangeResetView(mTyrePosition: String?) {

        // Resets the view for the given position in the current temperature unit and cancels that
        // position's pending timer. A null or unknown position does nothing, and a missing view or
        // null unit is caught and printed.
        try {
            if (mTyrePosition == TyrePosition.TYRE_1A.toString()) {
                val tyre1A: TireReadingView = requireView().findViewById(R.id.tire1A)
                tyre1A.resetView(true, Utility.getTemperatureUnit(temperatureUnit!!))
                stopTpmsDataTimerOfSwapTires(mTyrePosition)
            } else if (mTyrePosition == TyrePosition.TYRE_1B.toString()) {
                val tyre1B: TireReadingView = requireView().findViewById(R.id.tire1B)
                tyre1B.resetView(true, Utility.getTemperatureUnit(temperatureUnit!!))
                stopTpmsDataTimerOfSwapTires(mTyrePosition)
            } else if (mTyrePosition == TyrePosition.TYRE_2A.toString()) {
                val tyre2A: TireReadingView = requireView().findViewById(R.id.tire2A)
                tyre2A.resetView(true, Utility.getTemperatureUnit(temperatureUnit!!))
                stopTpmsDataTimerOfSwapTires(mTyrePosition)
            } else if (mTyrePosition == TyrePosition.TYRE_2B.toString()) {
                val tyre2B: TireReadingView = requireView().findViewById(R.id.tire2B)
                tyre2B.resetView(true, Utility.getTemperatureUnit(temperatureUnit!!))
                stopTpmsDataTimerOfSwapTires(mTyrePosition)
            } else if (mTyrePosition == TyrePosition.TYRE_3A.toString()) {
                val tyre3A: TireReadingView = requireView().findViewById(R.id.tire3A)
                tyre3A.resetView(true, Utility.getTemperatureUnit(temperatureUnit!!))
                stopTpmsDataTimerOfSwapTires(mTyrePosition)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun stopTpmsDataTimerOfSwapTires(mTyrePosition: String?) {
        // A null or unrecognised position cancels nothing.
        if (mTyrePosition == TyrePosition.TYRE_1A.toString()) {
            timer1APosition.removeCallbacksAndMessages(null)
        } else if (mTyrePosition == TyrePosition.TYRE_1B.toString()) {
            timer1BPosition.removeCallbacksAndMessages(null)
        } else if (mTyrePosition == TyrePosition.TYRE_2A.toString()) {
            timer2APosition.removeCallbacksAndMessages(null)
        } else if (mTyrePosition == TyrePosition.TYRE_2B.toString()) {
            timer2BPosition.removeCallbacksAndMessages(null)
        } else if (mTyrePosition == TyrePosition.TYRE_3A.toString()) {
            timer3APosition.removeCallbacksAndMessages(null)
        }
    }

    private fun tyreConfigured(mTyrePosition: String?, mTagID: String?) {

        // Any null or unrecognised position falls back to the tire1A view, so that view gets
        // overwritten with the other position's name and tag.
        val tireReadingView: TireReadingView = if (mTyrePosition == TyrePosition.TYRE_1A.toString()) {
            requireView().findViewById(R.id.tire1A)
        } else if (mTyrePosition == TyrePosition.TYRE_1B.toString()) {
            requireView().findViewById(R.id.tire1B)
        } else if (mTyrePosition == TyrePosition.TYRE_2A.toString()) {
            requireView().findViewById(R.id.tire2A)
        } else if (mTyrePosition == TyrePosition.TYRE_2B.toString()) {
            requireView().findViewById(R.id.tire2B)
        } else if (mTyrePosition == TyrePosition.TYRE_3A.toString()) {
            requireView().findViewById(R.id.tire3A)
        } else {
            requireView().findViewById(R.id.tire1A)
        }

        // Throws if vehicle or its vehicleType is null, and nothing in this method catches it.
        tireReadingView.setTirePositionName(mTyrePosition, vehicle?.vehicleType!!)
        tireReadingView.setTagID(mTagID)
        tireReadingView.updateStatus(TagReadingStatus.CONFIGURED_NOT_AVAILABLE)
        tireReadingView.updateTemperatureUnit(temperatureUnit)
        tireReadingView.updatePressureUnit(pressureUnit)
    }

    /**
     * Uses LENGTH_LONG and needs the fragment to be attached, because requireActivity throws
     * otherwise.
     */
    private fun showToast(msg: String?) {
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_LONG).show()
    }


}
