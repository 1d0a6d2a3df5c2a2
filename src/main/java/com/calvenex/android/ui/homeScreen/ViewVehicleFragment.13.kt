package com.calvenex.android.ui.homeScreen

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.RadioButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.selvivan.android.pushNotification.NotificationBuilder
import com.calvenex.android.R
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.databinding.DialogUpdatePurchaseTypeBinding
import com.calvenex.android.extensions.addToCompositeDisposable
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.customviews.TireReadingView
import com.calvenex.android.ui.hudConfig.SendPairingInfoActivity
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.utility.Utility
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {

    var vehicle: Vehicle? = null
    var vehicleRegNo: String? = null
    var dialog: Dialog? = null
    var handler = Handler(Looper.getMainLooper())
    /**
     * One main-thread handler per tyre position, so the pending TPMS work of one position can be
     * cancelled without touching the others.
     */
    var timer1APosition = Handler(Looper.getMainLooper())
    var timer1BPosition = Handler(Looper.getMainLooper())
    var timer2APosition = Handler(Looper.getMainLooper())
    var timer2BPosition = Handler(Looper.getMainLooper())
    var timer3APosition = Handler(Looper.getMainLooper())
    /**
     * Stays null until it is assigned elsewhere; while it is null, showOdometerUpdateReminder
     * posts nothing.
     */
    var odometerUpdateReminderHandler: Handler? = null
    var tiresConfigured: List<TagConfiguration>? = null
    var isBleDataAvailable = false
    var deviceTypeName: String? = null
    lateinit var bindingPurchaseType: DialogUpdatePurchaseTypeBinding
    var isHudSyncDialogDisplayed = false

    companion object {
        /**
         * The argument keys must match the keys this fragment reads back from its arguments.
         */
        fun newInstance(vehicleType: String, vehicleRegNo: String,
                        isFavorite: Boolean, isEditMode: Boolean) = ViewVehicleFragment().apply {
            arguments = Bundle().apply {
                putString("vehicle_type", vehicleType)
                putString("vehicle_reg_no", vehicleRegNo)
                putBoolean("vehicle_is_favorite", isFavorite)
                putBoolean("vehicle_is_edit_mode", isEditMode)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    fun showConfigurationData() {
        // Nothing happens when no tags are configured. For each tag, the tyre is marked as
        // configured before its reading is shown.
        tiresConfigured?.let {
            for (icon in it) {
                this.tyreConfigured(icon.tyrePosition, icon.tagID)
                icon.tireReading?.let { data ->
                    // data type 0 is a reading received over BLE
                    if (data.dataType == 0
                            && Utility.isDetectedWithin10Lastminutes(data.lastReportedTime!!)) {
                        isBleDataAvailable = true
                    }
                    // Every stored reading is shown, whether it is recent or not, and whatever its
                    // data type.
                    tyreReadingReceived(icon, false)
                }
            }
            handler.postDelayed({
            }, 2000)
        }
    }

    fun showDialogForSyncHudData(){
        // Only HUD_BLE and SMART_STICK vehicles are prompted. Either answer sets the flag, so the
        // prompt appears at most once per fragment instance after the user replies. Until then,
        // each call posts the notification again.
        if (((vehicle?.deviceType == "HUD_BLE"
                        || vehicle?.deviceType == "SMART_STICK")
                        && !isHudSyncDialogDisplayed)){
            // Dismisses any shared alert first so the sync prompt replaces it.
            DialogUtils.alertDialog?.dismiss()
            val syncHUD = "Configuration Synchronization Pending with $deviceTypeName, connect with HUD and Sync config"

            NotificationBuilder.newInstance(requireActivity()).
            sendNotificationForHudSyncPending(vehicle?.registrationNo, syncHUD )

            DialogUtils.showYesNoAlert(
                    activity,
                    resources.getString(R.string.alert),
                    resources.getString(R.string.msg_sync_config_hud),
                    object : DialogUtils.OnDialogYesNoActionListener {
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

        // Never stacks prompts: if a shared alert is already visible, this call is dropped rather
        // than queued.
        if (DialogUtils.alertDialog != null && DialogUtils.alertDialog!!.isShowing){
            return
        }

        DialogUtils.alertDialog?.dismiss()

        DialogUtils.showYesNoAlert(activity, title, message,
                object : DialogUtils.OnDialogYesNoActionListener {
                    override fun onYesClick() {
                        // vehicleRegNo must be set before the user can press Yes, or this call
                        // throws.
                        SendPairingInfoActivity.startActivity(requireActivity(),
                                vehicleRegNo!!, action)
                    }

                    override fun onNoClick() {
                    }
                })
    }

    fun showHelpIfNotShown() {
        // Help 05 is shown only when location permission is granted. Without it the method returns
        // and the help stays unshown, so it is tried again on the next call.
        if (!appPreferences.getPreferences("prefs_key_help_05", false)) {

            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return
            }

            // Clearing the bag cancels any help sequence still waiting on its delay, so two tours
            // never overlap. It also drops every other disposable held in the bag.
            disposeBag.clear()
            // The 600 ms delay, observed on the main thread, lets the views be laid out before the
            // tour points at them.
            Completable.complete()
                    .delay(600L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete {
                        JeanUtils
                                .step(tvVehicleName, getString(R.string.jean_help_vehicle_name),
                                        Gravity.BOTTOM_HEIGHT)
                                .next(iv_settings_btn, getString(R.string.jean_help_pencil_btn_edit_vehicle))
                                .next(ivVehicleImage, getString(R.string.jean_help_change_vehicle_pic))
                                .next(tvConfiguration, getString(R.string.jean_help_config))
                                .shouldDrawAsCircle { view -> R.id.tvConfiguration != view.id }
                                .show()

                        // Marks help 05 as shown so this first branch runs only once.
                        Utility.helpShownForVehicle(AppConstants.KEY_HELP_05)
                    }
                    .subscribe()
                    .addToCompositeDisposable(disposeBag)
        } else if (appPreferences.getPreferences("prefs_key_help_21", false)
                && appPreferences.getPreferences("prefs_key_help_22") == vehicleRegNo
                && (vehicle?.purchaseType != "")) {

            disposeBag.clear()
            Completable.complete()
                    .delay(600L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete {
                        var detailsToShow = ""
                        // Each dealer line is added only when its stored preference is non-empty.
                        // The custom dealer name is added only for the "others" purchase type.
                        if (Utility.getPreference(AppConstants.KEY_DEALER_NAME) != "" ){
                            detailsToShow += "${getString(R.string.dealer_name)} : ${Utility.getPreference(AppConstants.KEY_DEALER_NAME)}\n\n"
                        }
                        if (Utility.getPreference(AppConstants.KEY_DISTRICT_NAME) != ""){
                            detailsToShow += "${getString(R.string.district_name)} :  ${Utility.getPreference(AppConstants.KEY_DISTRICT_NAME)}\n\n"
                        }
                        if (Utility.getPreference(AppConstants.KEY_DEALER_CODE) != ""){
                            detailsToShow += "${getString(R.string.dealer_code)} : ${Utility.getPreference(AppConstants.KEY_DEALER_CODE)}\n\n"
                        }
                        if (Utility.getPreference(AppConstants.KEY_CUSTOM_DEALER_NAME) != "" && vehicle?.purchaseType == PurchaseType.TYPE_OTHERS){
                            detailsToShow += "${getString(R.string.dealer_shop)} : ${Utility.getPreference(AppConstants.KEY_CUSTOM_DEALER_NAME)}\n\n"
                        }

                        // The purchase type line is always appended.
                        detailsToShow += "${getString(R.string.purchase_type)} : ${vehicle?.purchaseType}\n\n"

                        if (detailsToShow != ""){
                            DialogUtils.showInfoAlert(requireContext(), title = "Dealer Details",
                                        message = detailsToShow,
                                        btnText = "Edit",
                                        showToast = false, clickListener = (object : DialogUtils.OnDialogButtonActionListener{
                                    override fun onButtonClick() {
                                        // Edit reopens the purchase type form from the dealer
                                        // details alert.
                                        showUpdatePurchaseTypeDialog()
                                    }
                                }))
                        }

                        JeanUtils
                                .drawAsRect{
                                    when (it.id) {
                                        R.id.fl_tire_4a,
                                        R.id.fl_tire_3a,
                                        R.id.fl_tire_2b,
                                        R.id.fl_tire_2a,
                                        R.id.fl_tire_1b,
                                        R.id.fl_tire_1a -> true
                                        else -> false
                                    }
                                }
                                .step(fl_tire_1a, getString(R.string.jean_help_tire_1a))
                                .next(fl_tire_1b, getString(R.string.jean_help_tire_1b))
                                .next(fl_tire_2a, getString(R.string.jean_help_tire_2a))
                                .next(fl_tire_2b, getString(R.string.jean_help_tire_2b))
                                .next(fl_tire_3a, getString(R.string.jean_help_tire_3a))
                                .next(fl_tire_4a, getString(R.string.jean_help_tire_4a))
                                .shouldDrawAsCircle { view ->
                                    when (view.id) {
                                        R.id.tv_temperature_4a,
                                        R.id.tvPressureValue1A,
                                        R.id.tvPressureValue1B,
                                        R.id.tvPressureValue2A,
                                        R.id.tvPressureValue2B,
                                        R.id.tvPressureValue3A,
                                        R.id.tvPressureValue4A -> false
                                        else -> false
                                    }
                                }
                                .show()
                    }
                    .subscribe()
                    .addToCompositeDisposable(disposeBag)
        }
    }

    fun showOdometerUpdateIfRequired() {
        if (isOdometerUpdateRequired()) {
            // Requires a loaded vehicle whenever an update is required.
            initOdometerUpdateReminderBottomSheet(vehicle!!.odometerReading)
            showOdometerUpdateReminder(true)
        }
    }

    fun showOdometerUpdateReminder(delay: Boolean) {
        // 500 ms when delayed, otherwise the reminder is posted at once.
        val timeMillis = if (delay) 500L else 0
        odometerUpdateReminderHandler?.postDelayed({
            // The vehicle and the need for an update are checked again when the callback runs,
            // because either can change during the delay.
            if (this.vehicle == null) {
                return@postDelayed
            }
            val needToUpdateReading = isOdometerUpdateRequired()
            if (needToUpdateReading) {
                openOdometerUpdateActivity(this.vehicle!!, false)
            }
        }, timeMillis)
    }

    fun showToast(msg: String) {
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_LONG).show()
    }

    fun showUpdatePurchaseTypeDialog() {
        try {
            // Full-screen, non-cancellable dialog. The user can leave it only through Skip or a
            // successful save.
            dialog = Dialog(requireActivity(), android.R.style.Theme_Material_Light_NoActionBar)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCancelable(false)
            bindingPurchaseType = DialogUpdatePurchaseTypeBinding.inflate(layoutInflater)
            dialog?.setContentView(bindingPurchaseType.rootView)

            bindingPurchaseType.layoutPurchaseDealer.visibility = View.GONE
            bindingPurchaseType.textViewSkip.setOnClickListener(View.OnClickListener {

                Utility.hideKeyboardFragment(
                        this, view
                )
                dialog!!.dismiss()

                // An empty purchase type leads to the save follow-up. A new, unregistered vehicle
                // leads to the pairing prompt instead.
                if (vehicle?.purchaseType == "") {
                    showDialogAfterSave()
                } else if (vehicle?.newVehicle==true && vehicle?.purchaseType == PurchaseType.TYPE_NEW_UNREGISTERED) {
                    showPairingDialogAfterSkip()
                }
                // Fields are cleared after dismissing so the next opening starts blank.
                bindingPurchaseType.autoCompleteDistrictName.text?.clear()
                bindingPurchaseType.autoCompleteDealerShop.text?.clear()
                bindingPurchaseType.autoCompleteCustomerCode.text?.clear()

            })

            bindingPurchaseType.radioGroup.setOnCheckedChangeListener { group, checkedId ->

                (view?.findViewById<View>(checkedId) as RadioButton).setTextColor(
                        ContextCompat.getColor(
                                requireContext(),
                                R.color.white
                        )
                )
                when (checkedId) {
                    // Switching the option always resets the dealer fields and unlocks them,
                    // undoing any lock left by an earlier suggestion pick.
                    R.id.chipNewVehicleOne -> {
                        bindingPurchaseType.layoutPurchaseDealer.visibility = View.VISIBLE
                        bindingPurchaseType.txtDealerShop.visibility = View.GONE
                        bindingPurchaseType.txtDistrictName.visibility = View.VISIBLE
                        bindingPurchaseType.autoCompleteDistrictName.text?.clear()
                        bindingPurchaseType.autoCompleteDealerShop.text?.clear()
                        bindingPurchaseType.autoCompleteCustomerCode.text?.clear()
                        bindingPurchaseType.editTextDealershipCode.setText("")
                        bindingPurchaseType.autoCompleteDistrictName.isEnabled = true
                        bindingPurchaseType.autoCompleteCustomerCode.isEnabled = true

                    }
                    R.id.chipNewVehicleOthers -> {
                        bindingPurchaseType.layoutPurchaseDealer.visibility = View.VISIBLE
                        bindingPurchaseType.txtDistrictName.visibility = View.GONE
                        bindingPurchaseType.txtDealerShop.visibility = View.VISIBLE
                        bindingPurchaseType.autoCompleteDistrictName.text?.clear()
                        bindingPurchaseType.autoCompleteDealerShop.text?.clear()
                        bindingPurchaseType.autoCompleteCustomerCode.text?.clear()
                        bindingPurchaseType.editTextDealershipCode.setText("")
                        bindingPurchaseType.autoCompleteDistrictName.isEnabled = true
                        bindingPurchaseType.autoCompleteCustomerCode.isEnabled = true
                    }
                    // Buying it yourself needs no dealer, so the block is hidden and its contents
                    // are kept as they are.
                    R.id.chipNewVehicleYourSelf -> {
                        bindingPurchaseType.layoutPurchaseDealer.visibility = View.GONE
                        Utility.hideKeyboardFragment(
                                this@ViewVehicleFragment, view
                        )

                    }
                }
            }

            bindingPurchaseType.autoCompleteDistrictName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    val whatToSearch = s.toString()
                    // A search fires only when the text is exactly 2 characters long. Typing
                    // further does not search again until the length is 2 once more.
                    if (whatToSearch.length == 2) {
                        onSearchDistrict(whatToSearch)
                    }
                }
            })

            bindingPurchaseType.autoCompleteDistrictName.setOnItemClickListener { adapterView, view1, i, l ->
                val item = adapterView.getItemAtPosition(i) as DealerDetail
                // Picking a district fills the dealership and customer codes, then locks district
                // and customer code so they stay consistent with the pick.
                bindingPurchaseType.autoCompleteDistrictName.setText(item.districtName)
                bindingPurchaseType.editTextDealershipCode.setText(item.dealershipCode)
                bindingPurchaseType.autoCompleteCustomerCode.setText(item.customerCode)
                bindingPurchaseType.autoCompleteDistrictName.isEnabled = false
                bindingPurchaseType.autoCompleteCustomerCode.isEnabled = false
            }

            bindingPurchaseType.autoCompleteDealerShop.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    val whatToSearch = s.toString()
                    // Same rule as the district search: only at exactly 2 characters.
                    if (whatToSearch.length == 2) {
                        onSearchDealerDetails(whatToSearch)
                    }
                }
            })

            bindingPurchaseType.autoCompleteDealerShop.setOnItemClickListener { adapterView, view1, i, l ->
                val item = adapterView.getItemAtPosition(i) as DealerDetail
                bindingPurchaseType.editTextDealershipCode.setText(item.dealershipCode)
                bindingPurchaseType.autoCompleteCustomerCode.setText(item.customerCode)
                bindingPurchaseType.autoCompleteDealerShop.setText(item.dealerName)
            }

            bindingPurchaseType.autoCompleteCustomerCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    val whatToSearch = s.toString()
                    // The customer code search fires only at exactly 4 characters.
                    if (whatToSearch.length == 4) {
                        onSearchDealerCodeDetails(whatToSearch)
                    }
                }
            })

            // Picking a customer code fills district and dealership code, and locks the same two
            // fields as a district pick.
            bindingPurchaseType.autoCompleteCustomerCode.setOnItemClickListener { adapterView, view1, i, l ->
                val item = adapterView.getItemAtPosition(i) as DealerDetail
                bindingPurchaseType.autoCompleteDistrictName.setText(item.districtName)
                bindingPurchaseType.editTextDealershipCode.setText(item.dealershipCode)
                bindingPurchaseType.autoCompleteDistrictName.isEnabled = false
                bindingPurchaseType.autoCompleteCustomerCode.isEnabled = false
            }

            bindingPurchaseType.btnAppSettings.setOnClickListener(View.OnClickListener {
                Utility.hideKeyboardFragment(
                        this, view
                )

                // For every option other than buying it yourself, both district and dealer shop
                // must be filled. Otherwise an error is shown and the dialog stays open.
                if ((bindingPurchaseType.chipGroup.checkedChipId != R.id.chipNewVehicleYourSelf) &&
                    (bindingPurchaseType.autoCompleteDistrictName.text?.isEmpty() == true ||
                    bindingPurchaseType.autoCompleteDealerShop.text?.isEmpty() == true)
                ){
                        DialogUtils.showErrorAlert(requireContext(), getString(R.string.purchase_type),"Please fill all the details")
                        return@OnClickListener
                }

                // Maps the checked chip to a purchase type. With no known chip checked, the text
                // of the "yourself" radio button is stored as the type.
                val purchaseType = when(bindingPurchaseType.chipGroup.checkedChipId){

                    R.id.chipNewVehicleOne -> {
                    PurchaseType.TYPE_REGISTERED
                }
                    R.id.chipNewVehicleYourSelf -> {
                    PurchaseType.TYPE_NEW_UNREGISTERED
                }
                    R.id.chipNewVehicleOthers -> {
                    PurchaseType.TYPE_OTHERS
                }
                else -> {
                    bindingPurchaseType.radioButtonYourSelf.text.toString()
                }
            }
                val districtName = bindingPurchaseType.autoCompleteDistrictName.text.toString()
                val dealerShop = bindingPurchaseType.autoCompleteDealerShop.text.toString()

                // The type is set on the vehicle before the role check, so it is kept even when
                // the flow diverts to the user list.
                vehicle?.purchaseType = purchaseType
                Timber.d("purchase_type: ${vehicle?.purchaseType}")

                val role = Utility.getPreference(AppConstants.KEY_ROLE)
                // Organization users who are not org admins go to the user list. The dialog is not
                // dismissed and nothing is saved to preferences.
                if (isOrganizationType() && role != Role.ROLE_ORG_ADMIN) {
                    onUserListClicked()
                    return@OnClickListener
                }
                updateUserBehaviour(vehicle, BehaviourProgress.SKIPPED)
                dialog!!.dismiss()

                if (vehicle?.purchaseType == PurchaseType.TYPE_REGISTERED) {
                    Utility.hideKeyboardFragment(
                            this@ViewVehicleFragment, view
                    )
                    // With the dealer block visible and district, dealership code and customer
                    // code all empty, only a notice is shown. Otherwise the district is stored and
                    // both dealer names are cleared.
                    if ( bindingPurchaseType.layoutPurchaseDealer.visibility == View.VISIBLE &&
                        (bindingPurchaseType.autoCompleteDistrictName.text?.isEmpty() == true
                        )
                        && (bindingPurchaseType.editTextDealershipCode.text?.isEmpty() == true)
                        && (bindingPurchaseType.autoCompleteCustomerCode.text?.isEmpty() == true)
                    ){
                            DialogUtils.showSuccessAlert("Your dealer details will be fetched later")
                    } else {
                        Utility.setPreference(AppConstants.KEY_DISTRICT_NAME, districtName)
                        Utility.setPreference(AppConstants.KEY_CUSTOM_DEALER_NAME, "")
                        Utility.setPreference(AppConstants.KEY_DEALER_NAME, "")
                    }
                } else if (vehicle?.purchaseType == PurchaseType.TYPE_OTHERS){
                    // An empty shop name leaves the stored custom dealer name unchanged.
                    if (dealerShop != ""){
                            Utility.setPreference(AppConstants.KEY_CUSTOM_DEALER_NAME, dealerShop)
                        }
                    } else if (vehicle?.purchaseType == PurchaseType.TYPE_NEW_UNREGISTERED){
                        updateUserBehaviour(vehicle, BehaviourProgress.SKIPPED)
                        // Unregistered purchases store the generic district and dealer code and
                        // clear both dealer names before the pairing prompt.
                        Utility.setPreference(AppConstants.KEY_DISTRICT_NAME, getString(R.string.generic_dealer_district))
                        Utility.setPreference(AppConstants.KEY_CUSTOM_DEALER_NAME, "")
                        Utility.setPreference(AppConstants.KEY_DEALER_NAME, "")
                        Utility.setPreference(AppConstants.KEY_DEALER_CODE, getString(R.string.generic_dealer_code))

                        showPairingDialog()
                    }
                    // Runs after every path that reaches this point, so the form is blank the next
                    // time it is shown.
                    bindingPurchaseType.autoCompleteDistrictName.text?.clear()
                    bindingPurchaseType.autoCompleteDealerShop.text?.clear()
                    bindingPurchaseType.autoCompleteCustomerCode.text?.clear()
            })
            dialog?.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showVehicleData() {

        // Positions must be set before the configuration is drawn onto them.
        setTyrePositions()
        showConfigurationData()
    }

    /**
     * Cancels every pending callback on the handler for the given position. Only positions 1A, 1B,
     * 2A, 2B and 3A have their own handler; any other position is ignored.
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
     * Asks for confirmation before stopping the per-position timers of both tyres. Returns at
     * once, with no prompt, while no tag configuration has been loaded.
     */
    fun swapTires(fromTyre: TireReadingView, toTyre: TireReadingView) {
        Timber.d("swap tires called")
        if (tiresConfigured == null) {
            return
        }
        // Resets the shared showing flag first so this prompt is not held back by a dialog that
        // was flagged earlier.
        DialogUtils.isShowing = false
        DialogUtils.showYesNoAlert(
                activity, resources.getString(R.string.swap_tires),
                resources.getString(R.string.confirm_swap),
                object : DialogUtils.OnDialogYesNoActionListener {
                    override fun onYesClick() {
                        // The view tag must hold a position string that matches a TyrePosition
                        // value, otherwise nothing is stopped for that tyre.
                        stopTpmsDataTimerOfSwapTires(fromTyre.tag.toString())
                        stopTpmsDataTimerOfSwapTires(toTyre.tag.toString())
                    }

                    override fun onNoClick() {
                    }
                })
    }

}
