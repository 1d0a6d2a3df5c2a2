/*
 * Lets the user add or edit the sensor tag and alert set points (recommended, low and high
 * pressure, and high temperature) for one tyre of one vehicle. The vehicle and tyre come from the
 * registration number and tyre position in the launching intent. onCreate loads any stored
 * configuration, fills the form in the user's preferred units, and wires up the save button, the
 * scan icon and the RxBus subscriptions. Saving runs isValidData first and then takes one path:
 * save a new configuration, update only this tyre, copy the set points to every tyre, or, when the
 * tag id changed, validate the new tag through the repository and then update it locally.
 * previousConfiguration, previousTagId and isTagChanged are shared by these paths, and most of
 * them publish an RxBus event and leave the screen.
 */
package com.selvivan.calvenex.ui.configureVehicle

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.extensions.addToCompositeDisposable
import com.selvivan.calvenex.extensions.getTextString
import com.selvivan.calvenex.extensions.hideSoftKey
import com.selvivan.calvenex.extensions.isEmpty
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType
import com.selvivan.calvenex.ui.qrScan.QRCodeScanActivity
import com.selvivan.calvenex.ui.utility.Constants
import com.selvivan.calvenex.ui.utility.DialogUtils
import com.selvivan.calvenex.ui.utility.Utility
import com.selvivan.calvenex.ui.viewVehicle.ble.SensorDetectionSession
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_configure_tire.*
import timber.log.Timber

/**
 * UI for Configure tire
 */
class ConfigureTireActivity : BaseActivity() {
    /**
     * Filled by activityComponent.inject in onCreate, so it cannot be read before that call.
     */
    @Inject
    lateinit var repository: CalvenexRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Read from intent extras in onCreate and dereferenced with !! throughout, so the activity
     * needs both extras; the companion startActivity sets them.
     */
    private var vehicleRegistrationNo: String? = null
    private var tyrePosition: String? = null
    /**
     * The stored configuration for this tyre, or null for a new tyre. Null selects the add title,
     * the default set points and no edit menu. When it is non-null, getConfigurationData writes
     * the form values into this same object.
     */
    private var previousConfiguration: TagConfiguration? = null
    private var vehicle: Vehicle? = null
    /**
     * A value of 2 blocks the edit action and skips the add-tag dialog. onCreate replaces the
     * initial 0 with the vehicle's value, which can be null.
     */
    private var shareStatus: Int? = 0

    /**
     * Unit codes from preferences, with "PSI" and "C" as defaults. They drive the Utility
     * conversions between form text and stored values, and the unit labels in hints and errors.
     */
    private var pressureUnit: String? = null
    private var temperatureUnit: String? = null
    /**
     * Recomputed on each save and after each QR result by comparing the entered tag with
     * previousTagId. When true, the save path validates the tag through the repository and
     * applying set points to all tyres is refused.
     */
    private var isTagChanged: Boolean = false
    /**
     * Holds the repository and delayed-help subscriptions. It is cleared in onDestroy and also by
     * showHelpIfNotShown.
     */
    var disposeBag = CompositeDisposable()
    /**
     * Stays empty for a new tyre, so any entered tag counts as changed. updateUI sets it to the
     * stored tag id when a configuration exists.
     */
    private var previousTagId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_configure_tire)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)


        // Injection has to come before the repository and preference reads that follow.
        activityComponent.inject(this)

        vehicleRegistrationNo = intent.getStringExtra("arg_vehicle_registration_no")
        tyrePosition = intent.getStringExtra("arg_tyre_position")
        previousConfiguration = repository.getTyreConfiguration(vehicleRegistrationNo!!, tyrePosition!!)

        vehicle = repository.getVehicle(vehicleRegistrationNo!!)
        shareStatus = vehicle?.shareStatus
        pressureUnit = appPreferences.getPreferences(
            AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT,
            "PSI"
        )
        temperatureUnit = appPreferences.getPreferences(
            AppPreferences.PREFS_KEY_ALERT_TEMPERATURE_UNIT,
            "C"
        )
        setSupportActionBar(toolbar)
        toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        // Label mapping: "Front Left" is the default for any stored position not matched below,
        // and it also covers TYRE_1A on a non-bike. TYRE_1A on a bike becomes "Front", and TYRE_2A
        // becomes "Rear" on a bike or "Rear Left" otherwise. With no stored configuration the
        // label stays empty.
        val tyrePositionString = previousConfiguration?.tyrePosition
        var position = ""
        if (previousConfiguration != null) {
            position = "Front Left"
            if (tyrePositionString == TyrePosition.TYRE_1A.toString()) {
                if (vehicle!!.vehicleType == VehicleType.BIKE.toString()) {
                    position = "Front"
                }
            } else if (tyrePositionString == TyrePosition.TYRE_1B.toString()) {
                position = "Front Right"
            } else if (tyrePositionString == TyrePosition.TYRE_2A.toString()) {
                if (vehicle!!.vehicleType == VehicleType.BIKE.toString()) {
                    position = "Rear"
                } else {
                    position = "Rear Left"
                }
            } else if (tyrePositionString == TyrePosition.TYRE_2B.toString()) {
                position = "Rear Right"
            } else if (tyrePositionString == TyrePosition.TYRE_3A.toString()) {
                position = "Stepney"
            }
        }
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val titleString = if (previousConfiguration == null) {
            getString(R.string.add_tire)
        } else {
            getString(R.string.edit_tire)
        }
        supportActionBar!!.title = titleString
        textViewTireViewName.text = position
        // Input types and values are set before the hints. updateUI also sets previousTagId, which
        // the click handler below compares against.
        updateInputType()
        updateUI()
        updateHintMessage()
        setupQRCodeScanObservable()
        button.setOnClickListener {
            val v = currentFocus
            if (v != null) {
                v.hideSoftKey()
            }

            // Recomputed at click time because the user may have typed over a tag that updateUI or
            // a scan filled in.
            isTagChanged = editTextTagID.getTextString() != previousTagId
            val isValid = isValidData()
            if (isValid) {
                // Read before getConfigurationData, which sets tagDetails to true on this same
                // object. The single-tyre branch below restores the stored flag from this value.
                val isTagExistOnLocal = previousConfiguration?.tagDetails
                val configuration = getConfigurationData(previousConfiguration)
                // An id of 0 takes the save branch rather than an update. For a new tyre,
                // getConfigurationData builds a fresh TagConfiguration instead of reusing a stored
                // one.
                if (configuration.id == 0L) {
                    // For a "HUD_BLE" device, the sync status is flagged with "ALERT_SET_POINT"
                    // and event 35 is published before the repository write. The same pair appears
                    // on each set-point path.
                    if (vehicle?.deviceType == "HUD_BLE") {
                        val registrationNum: String =
                            vehicle?.registrationNo ?: ""
                        repository.updateHudSyncStatus(
                            true,
                            "ALERT_SET_POINT",
                            registrationNum
                        )

                        RxBus.publish(
                            35,
                            "ALERT_SET_POINT"
                        )
                    }
                    repository.saveConfiguration(vehicle?.serverVehicleID, configuration)
                    onBackPressed()

                } else {
                    // With the tag unchanged, the save either copies this form's set points to
                    // every tyre or updates only this one.
                    if (!isTagChanged) {
                        if (checkBoxApplySP.isChecked) {
                            updateAllTyresSetPoints()
                        } else {
                            configuration.tagDetails = isTagExistOnLocal ?: false
                            if (vehicle?.deviceType == "HUD_BLE") {
                                val registrationNum: String =
                                    vehicle?.registrationNo ?: ""
                                repository.updateHudSyncStatus(
                                    true,
                                    "ALERT_SET_POINT",
                                    registrationNum
                                )

                                RxBus.publish(
                                    35,
                                    "ALERT_SET_POINT"
                                )
                            }
                            repository.updateConfiguration(
                                vehicle?.serverVehicleID,
                                configuration,
                                true
                            )
                            // A separate object carries only the registration, position and
                            // current sensor reading for event 16. previousConfiguration!!.tagID
                            // already holds the entered, upper-cased tag, because
                            // getConfigurationData wrote it into that object.
                            val configuration1 = TagConfiguration()
                            configuration1.vehicleRegistrationNo = vehicleRegistrationNo!!
                            configuration1.tyrePosition = tyrePosition!!
                            configuration1.tireReading =
                                SensorDetectionSession.getReading(previousConfiguration!!.tagID)
                            RxBus.publish(16, configuration1)
                            onBackPressed()
                        }
                    } else {
                        // The tag changed on an existing configuration, so the screen stays open
                        // until the repository's validation response arrives.
                        updateAndValidateTag(configuration)
                    }

                }
            }
        }
        // Passes 1 as the last argument to the scanner, whereas onCheckTagDetails passes 0. Both
        // paths need connectivity and otherwise show the connectivity error.
        imageViewScan.setOnClickListener {
            if (isNetworkAvailable) {
                QRCodeScanActivity.startActivityForAddTire(
                    this,
                    vehicleRegistrationNo!!,
                    tyrePosition!!,
                    1
                )
            } else {
                showNoConnectivityError()
            }
        }
        // The add-tag dialog and the help walkthrough are both started at the end of onCreate,
        // after the form is filled.
        showDialogForChangeTag()
        observeShowHelpAgain()
        showHelpIfNotShown()
    }

    @SuppressLint("DefaultLocale")
    private fun updateSensorConfigCommand(tempTagConfiguration: TagConfiguration?) {
        val tyreConfigs = repository.getConfigurations(vehicle!!.registrationNo)
        val vehicleType = vehicle!!.vehicleType!!

        // The header count is 2 for a bike and 5 for any other type, whatever number of
        // configurations is stored.
        val wheelCount = if (vehicleType == VehicleType.BIKE.toString()) 2 else 5
        // Sorting compares the position strings, so the entry order follows their text order.
        val sortedList = tyreConfigs.sortedBy { it.tyrePosition }
        // Header with wheel count, one entry per tyre, then the CRC and terminator
        var commandString = "$,30,$wheelCount,"
        for (config in sortedList) {
            // Example: a bike with two stored tyres yields "$,30,2," plus
            // "2,-,1,<position>,<TAG>," for each tyre, then the CRC computed over all of that
            // text, then ",#".
            commandString += "2,-,1,${config.tyrePosition},${config.tagID.toUpperCase()},"
        }
        val command =
            commandString + Utility.getCRC(commandString.toByteArray(), commandString.toByteArray().size) + ",#"
        repository.sendTrackPodCommand("30", vehicle!!.connectedDeviceId, command, "0", Utility.getCurrentDateTime())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleTrackPodComdResponse(tempTagConfiguration) },
                { Timber.e(it) }).apply { disposeBag.add(this) }
    }

    /**
     * Runs on the main thread because of observeOn. The event for key 30 and the exit happen only
     * after the user dismisses the alert.
     */
    private fun handleTrackPodComdResponse(tempTagConfiguration: TagConfiguration?) {
        val title = getString(R.string.warning)
        val message = getString(R.string.msg_change_tag_success)
        DialogUtils.showOkAlert(this, title, message) {
            RxBus.publish(30, tempTagConfiguration!!)
            onBackPressed()
        }
    }

    /**
     * Rewrites every stored configuration of the vehicle with the set points currently in the
     * form, then publishes event 39 with the registration number and leaves.
     */
    private fun updateAllTyresSetPoints() {
        val configurations = repository.getConfigurations(vehicle!!.registrationNo)
        // This is the index of the last element. For an empty list it is -1, so no update runs,
        // but the event and exit still happen.
        val configurationsSize = configurations.size - 1
        if (vehicle?.deviceType == "HUD_BLE") {
            val registrationNum: String =
                vehicle?.registrationNo ?: ""
            repository.updateHudSyncStatus(
                true,
                "ALERT_SET_POINT",
                registrationNum
            )

            RxBus.publish(
                35,
                "ALERT_SET_POINT"
            )
        }
        // Only the last configuration's update passes true as the third argument; all earlier ones
        // pass false.
        configurations.forEachIndexed { index, tagConfiguration ->
            val configuration = getConfigurationDataForChangeSP(tagConfiguration)
            if (configurationsSize == index) {
                repository.updateConfiguration(
                    vehicle?.serverVehicleID,
                    configuration,
                    true
                )
            } else {
                repository.updateConfiguration(vehicle?.serverVehicleID, configuration, false)
            }
        }
        RxBus.publish(39, vehicle!!.registrationNo)
        onBackPressed()
    }

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content)
    }

    /**
     * The edit menu is inflated only for a stored configuration. The form is then locked until the
     * edit action unlocks it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        if (previousConfiguration != null) {
            menuInflater.inflate(R.menu.edit_menu, menu)
            disableUiFields(true)
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeBag.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> {
                // Share status 2 keeps the fields locked and shows an error instead.
                if (shareStatus != 2) {
                    disableUiFields(false)
                } else {
                    showErrorMsg(getString(R.string.error_share_user_update_tire))
                }

            }
        }
        // Returning false leaves the event to the default menu handling, including the up button.
        return false
    }

    override fun onSupportNavigateUp(): Boolean {
        // onBackPressed runs before the superclass handles navigation.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onBluetoothEnabled() {

    }

    private fun showHelpIfNotShown() {
        // The walkthrough starts only while this key is false. showHelpForEditMenu sets it once
        // its prompt finishes.
        val helpShownKey1 = "prefs_key_help_15"
        if (!appPreferences.getPreferences(helpShownKey1, false)) {
            // Clearing the bag disposes every subscription it holds, including any pending
            // repository call, before the delayed prompt is scheduled.
            disposeBag.clear()
            // The 500 ms delay lets the toolbar menu be inflated before the prompt looks up the
            // edit action view.
            Completable.complete()
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    showHelpForEditMenu()
                }
                .subscribe()
                .addToCompositeDisposable(disposeBag)
        }
    }

    private fun showHelpForEditMenu(){
        val helpHelper = getTapTargetPromptHelper()
        val toolbar = toolbar
        val moreOption = toolbar.findViewById<View>(R.id.action_edit)
        helpHelper.showTapTarget(
            this,moreOption,R.string.label_edit,R.string.help_walkthrough_edit_tyre,
            {
                // Marks the first prompt as seen and chains straight into the scan-tag prompt.
                appPreferences.savePreferences("prefs_key_help_15", true)
                showHelpForScanTyre()
            },R.color.tmass_primary_color_one)
    }

    private fun showHelpForScanTyre() {
        // This key is saved as soon as the prompt is shown, not when it is dismissed.
        appPreferences.savePreferences("prefs_key_help_16", true)
        val helpHelper = getTapTargetPromptHelper()
        helpHelper.showTapTarget(this,imageViewScan,
            R.string.label_scan_tyre,R.string.help_walkthrough_scan_tag,
            null,R.color.tmass_primary_color_one)
    }

    /**
     * Event 12 reruns showHelpIfNotShown, which shows nothing unless the first help key is still
     * false.
     */
    private fun observeShowHelpAgain() {
        RxBus.subscribe(
            12,
            this,
            Consumer { showHelpIfNotShown() })
    }

    /**
     * Locks or unlocks every editable control and the save button together. The background is
     * reset first, then replaced with the disabled drawable only when locking.
     */
    private fun disableUiFields(isDisable: Boolean) {

        editTextTagID.isEnabled = !isDisable
        editTextRecommendedPressureSP.isEnabled = !isDisable
        editTextLowPressureSP.isEnabled = !isDisable
        editTextHighPressureSP.isEnabled = !isDisable
        editTextHighTempSP.isEnabled = !isDisable
        imageViewScan.isEnabled = !isDisable
        button.isEnabled = !isDisable
        checkBoxApplySP.isEnabled = !isDisable
        button.setBackgroundResource(R.drawable.background_button)
        if (isDisable) {
            button.setBackgroundResource(R.drawable.button_background_disabled)
        }

    }

    private fun setupQRCodeScanObservable() {
        // The payload is text of the form "<tag> <flag>". For example, "<tag> 0" fills the tag
        // field and then triggers the save button, which runs the same validation as a tap. Any
        // other flag only fills the field. An empty payload finishes the activity.
        RxBus.subscribe(1, this, Consumer { tagCode ->
            var tempTagCode = tagCode as String
            var isEdit = true
            if (!isEmpty(tempTagCode)) {
                val arrayOfTagCode = tempTagCode.split(" ")
                if (arrayOfTagCode.isNotEmpty()) {
                    tempTagCode = arrayOfTagCode[0]
                    if (arrayOfTagCode[1] == "0") {
                        isEdit = false
                    }
                }
                // isTagChanged is set before the text changes, but the save click recomputes it
                // from the field anyway.
                isTagChanged = tempTagCode != previousTagId
                editTextTagID.setText(tempTagCode)
                if (!isEdit) {
                    button.performClick()
                }
            } else {
                finish()
            }

        })
    }

    /**
     * Returns the configuration to save. When oldConfiguration is non-null, that same object is
     * overwritten: tag id upper-cased, tyre id, make and model blanked, and tyre type set to
     * "New". The four set points are parsed from the form and converted from the user's units.
     */
    private fun getConfigurationData(oldConfiguration: TagConfiguration?): TagConfiguration {
        val configuration = oldConfiguration ?: TagConfiguration()
        configuration.tagID = editTextTagID.text.toString().toUpperCase()
        configuration.vehicleRegistrationNo = vehicleRegistrationNo!!
        configuration.tyrePosition = tyrePosition!!
        configuration.tyreID = ""
        configuration.tyreType = "New"
        configuration.make = ""
        configuration.model = ""
        configuration.recommendedPressure = Utility.getPSIPressureValue(
            editTextRecommendedPressureSP.text.toString().toDouble(),
            pressureUnit!!
        ).toDouble().toInt()
        configuration.lowPressure = Utility.getPSIPressureValue(
            editTextLowPressureSP.text.toString().toDouble(),
            pressureUnit!!
        ).toDouble().toInt()
        configuration.highPressure = Utility.getPSIPressureValue(
            editTextHighPressureSP.text.toString().toDouble(),
            pressureUnit!!
        ).toDouble().toInt()
        // Temperature text is parsed as an integer, which matches the integer-only input type set
        // in updateInputType.
        configuration.highTemperature = Utility.getCentigrateTemperatureValue(
            editTextHighTempSP.text.toString().toInt(),
            temperatureUnit!!
        ).toDouble().toInt()
        // previous value
        configuration.tireReading = previousConfiguration?.let { SensorDetectionSession.getReading(it.tagID) }
        configuration.tpmsProductServerId = previousConfiguration?.tpmsProductServerId
        configuration.tagType = previousConfiguration?.tagType
        // Always true here, so the single-tyre save path restores the earlier flag itself.
        configuration.tagDetails = true
        return configuration
    }

    /**
     * Mutates and returns the same list element. Tag, position, tyre id, type, make, model,
     * product id, tag type and tag details stay as stored; only the four set points and the
     * current reading are replaced.
     */
    private fun getConfigurationDataForChangeSP(oldConfiguration: TagConfiguration): TagConfiguration {
        val configuration = oldConfiguration
        configuration.tagID = oldConfiguration.tagID
        configuration.vehicleRegistrationNo = oldConfiguration.vehicleRegistrationNo
        configuration.tyrePosition = oldConfiguration.tyrePosition
        configuration.tyreID = oldConfiguration.tyreID
        configuration.tyreType = oldConfiguration.tyreType
        configuration.make = oldConfiguration.make
        configuration.model = oldConfiguration.model
        configuration.recommendedPressure = Utility.getPSIPressureValue(
            editTextRecommendedPressureSP.text.toString().toDouble(),
            pressureUnit!!
        ).toDouble().toInt()
        configuration.lowPressure = Utility.getPSIPressureValue(
            editTextLowPressureSP.text.toString().toDouble(),
            pressureUnit!!
        ).toDouble().toInt()
        configuration.highPressure = Utility.getPSIPressureValue(
            editTextHighPressureSP.text.toString().toDouble(),
            pressureUnit!!
        ).toDouble().toInt()
        configuration.highTemperature = Utility.getCentigrateTemperatureValue(
            editTextHighTempSP.text.toString().toInt(),
            temperatureUnit!!
        ).toDouble().toInt()
        configuration.tireReading =
            SensorDetectionSession.getReading(oldConfiguration.tagID)
        configuration.tpmsProductServerId = oldConfiguration.tpmsProductServerId
        configuration.tagType = oldConfiguration.tagType
        configuration.tagDetails = oldConfiguration.tagDetails
        return configuration
    }

    private fun updateAndValidateTag(configuration: TagConfiguration) {
        // Only a "HUD_BLE" device sends "TAG_REPLACE" with isTag true; every other device sends an
        // empty command type and false.
        var commandType = ""
        var isTag = false
        if (vehicle?.deviceType == "HUD_BLE") {
            commandType = "TAG_REPLACE"
            isTag = true
        }
        // previousTagId is passed as the old tag, and the entered tag travels in the
        // configuration. A network error is only logged, so the screen stays open.
        repository.updateAndValidateTag(
            vehicle?.serverVehicleID,
            configuration,
            previousTagId,
            isTag,
            commandType
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateTagOnLocal(configuration, it) },
                { Timber.e(it) })
            .apply {
                disposeBag.add(this)
            }
    }

    /**
     * A failed response shows the server message and leaves the screen open. A successful one
     * updates the local tag first and then publishes event 30 with a reading-free configuration.
     */
    private fun updateTagOnLocal(configuration: TagConfiguration, apiResponse: ApiResponse) {
        if (apiResponse.success!!) {
            if (vehicle?.deviceType == "HUD_BLE") {
                val registrationNum: String =
                    vehicle?.registrationNo ?: ""
                repository.updateHudSyncStatus(true, "TAG_REPLACE", registrationNum)

            }
            repository.updateConfigurationWithTag(configuration)
            val configurationBus = TagConfiguration()
            configurationBus.vehicleRegistrationNo = vehicleRegistrationNo!!
            configurationBus.tyrePosition = tyrePosition!!
            configurationBus.tireReading = null
            // Only a connected "TRACKPOD" device receives the full sensor list command before
            // event 30. Any other connected or disconnected vehicle publishes and leaves at once.
            if (vehicle!!.connectedStatus) {
                if (vehicle?.deviceType == "TRACKPOD") {
                    updateSensorConfigCommand(configurationBus)
                } else {
                    RxBus.publish(30, configurationBus)
                    onBackPressed()
                }
            } else {
                RxBus.publish(30, configurationBus)
                onBackPressed()
            }
        } else {
            showErrorMsg(apiResponse.message)
        }
    }

    private fun isValidData() : Boolean {
        // Checks run in order and stop at the first failure, which shows a message and returns
        // false: empty fields, tag change with apply-to-all, tag length, product match, hex
        // format, tag reuse, then the numeric limits.
        if (isEmpty(editTextTagID) ||
            isEmpty(editTextRecommendedPressureSP) ||
            isEmpty(editTextHighTempSP) ||
            isEmpty(editTextHighPressureSP) ||
            isEmpty(editTextLowPressureSP)
        ) {
            showErrorMsg(getString(R.string.error_fields_can_not_be_empty))
            return false
        }
        // Applying set points to all tyres is refused when the tag changed, and the checkbox is
        // cleared so the next tap can pass.
        if(isTagChanged && checkBoxApplySP.isChecked){
            showErrorMsg(getString(R.string.error_msg_cannot_select_apply_sp))
            checkBoxApplySP.isChecked = false
            return false
        }
        // All limits below compare converted integer values, not the raw form text.
        val recommendedPressure = Utility.getPSIPressureValue(
            editTextRecommendedPressureSP.text.toString().toDouble(),
            pressureUnit!!
        ).toDouble().toInt()
        val lowPressure = Utility.getPSIPressureValue(
            editTextLowPressureSP.text.toString().toDouble(),
            pressureUnit!!
        ).toDouble().toInt()
        val highPressure = Utility.getPSIPressureValue(
            editTextHighPressureSP.text.toString().toDouble(),
            pressureUnit!!
        ).toDouble().toInt()
        val highTemperature = Utility.getCentigrateTemperatureValue(
            editTextHighTempSP.text.toString().toInt(),
            temperatureUnit!!
        ).toDouble().toInt()

        // Example: converted values of 32 recommended, 26 low and 38 high give gaps of 6 and 6, so
        // both pass. A low of 28 would give 4 and fail.
        val lowPressureUnderThanRecommendedPressure = (recommendedPressure - lowPressure)
        val highPressureUnderThanRecommendedPressure = (highPressure - recommendedPressure)
        // The length check counts characters only; the hex format check comes later.
        if (editTextTagID.getTextString().length < 12) {
            showErrorMsg(getString(R.string.invalid_tag_id))
            return false
        } else if (!isValidTPMS()) {
            showErrorMsg(getString(R.string.error_invalid_vehicle_product))
            return false
        } else if (!Utility.validateHexString(editTextTagID.getTextString())) {
            showErrorMsg(getString(R.string.invalid_hex_string))
            return false
        } else if (previousConfiguration?.tagID != editTextTagID.getTextString().toUpperCase() &&
            repository.isTagAlreadyUsed(editTextTagID.getTextString().toUpperCase())) {
            val tagUsedConfiguration = repository.getTagConfiguration(editTextTagID.getTextString().toUpperCase())
            val msg = "This tag is already used to vehicle Number ${tagUsedConfiguration?.vehicleRegistrationNo}. Try to scan other tag"
            // When the stored configuration already has tag details, the alert only closes.
            // Otherwise, dismissing it also leaves the screen.
            if (previousConfiguration!!.tagDetails) {
                val title = getString(R.string.warning)
                DialogUtils.showOkAlert(this, title, msg) {

                }
            } else {
                val title = getString(R.string.warning)
                DialogUtils.showOkAlert(this, title, msg) {
                    onBackPressed()
                }
            }
            return false
        }
        else if (recommendedPressure > 217) {
            showErrorMsg("${getString(R.string.invalid_pressure_range)} ${Utility.getPressureValue(
                217,
                pressureUnit!!
            )}${Utility.getUnitLabel(pressureUnit!!)}")
            return false
        } else if (lowPressure > 217) {
            showErrorMsg("${getString(R.string.invalid_pressure_range)} ${Utility.getPressureValue(
                217,
                pressureUnit!!
            )}${Utility.getUnitLabel(pressureUnit!!)}")
            return false
        } else if (highPressure > 217) {
            showErrorMsg("${getString(R.string.invalid_pressure_range)} ${Utility.getPressureValue(
                217,
                pressureUnit!!
            )}${Utility.getUnitLabel(pressureUnit!!)}")
            return false
        } else if (lowPressure >= highPressure) {
            showErrorMsg(getString(R.string.error_low_pressure_should_less_than_high_pressure))
            return false
        } else if (lowPressureUnderThanRecommendedPressure < 5) {
            showErrorMsg("${getString(R.string.error_low_pressure_recommended_pressure_difference_five)} ${Utility.getPressureValue(
                5,
                pressureUnit!!
            )} ${Utility.getUnitLabel(pressureUnit!!)}")
            return false
        } else if (highPressureUnderThanRecommendedPressure < 5) {
            showErrorMsg("${getString(R.string.error_high_pressure_recommended_pressure_difference_five)} ${Utility.getPressureValue(
                5,
                pressureUnit!!
            )} ${Utility.getUnitLabel(pressureUnit!!)}")
            return false
        } else if (highTemperature > 100) {
            showErrorMsg("${getString(R.string.invalid_temperature_range)} ${Utility.getTemperatureValue(
                100,
                temperatureUnit!!
            )} ${Utility.getTemperatureUnit(temperatureUnit!!)}")
            return false
        }
        return true
    }

    private fun isValidTPMS(): Boolean {
        // When the tag has changed, the product check uses the old tag id, not the newly entered
        // one; a new tyre has no old id, so the entered one is checked. Any lookup failure counts
        // as an invalid product, not a crash.
        val tagConfiguration = if (isTagChanged && previousTagId.isNotEmpty()) {
            previousTagId
        } else {
            editTextTagID.getTextString()
        }
        return try {
            val tpmsProduct = repository.getTpmsProduct(tagConfiguration)
            tpmsProduct.productCode == vehicle?.tpmsProductCode
        } catch (ex: Exception) {
            false
        }
    }


    /**
     * Each hint appends the unit label so users know which unit to type.
     */
    private fun updateHintMessage() {
        editTextRecommendedPressureSP.hint =
            "${getString(R.string.label_recommended_pressure)} in ${Utility.getUnitLabel(pressureUnit!!)}"
        editTextHighPressureSP.hint =
            "${getString(R.string.label_high_pressure)} in ${Utility.getUnitLabel(pressureUnit!!)}"
        editTextLowPressureSP.hint =
            "${getString(R.string.label_low_pressure)} in ${Utility.getUnitLabel(pressureUnit!!)}"
        editTextHighTempSP.hint =
            "${getString(R.string.label_high_temperature)} in ${Utility.getTemperatureUnit(
                temperatureUnit!!
            )}"
    }

    private fun updateInputType() {
        // Temperature stays integer-only in every unit, while only "BAR" allows decimal pressures.
        // An unrecognised unit code keeps the layout's input types.
        editTextHighTempSP.inputType = InputType.TYPE_CLASS_NUMBER
        when (pressureUnit) {
            "BAR" -> {
                editTextRecommendedPressureSP.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                editTextLowPressureSP.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                editTextHighPressureSP.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            "KPA" , "PSI"-> {
                editTextRecommendedPressureSP.inputType = InputType.TYPE_CLASS_NUMBER
                editTextLowPressureSP.inputType = InputType.TYPE_CLASS_NUMBER
                editTextHighPressureSP.inputType = InputType.TYPE_CLASS_NUMBER
            }
        }
    }

    /**
     * Fills the form. A new tyre gets the defaults 30, 35 and 28 for pressures and 60 for
     * temperature, converted into the user's units. A stored tyre gets its saved values, plus a
     * battery indicator from the current sensor reading.
     */
    private fun updateUI() {
        if (previousConfiguration == null) {
            editTextRecommendedPressureSP.setText(
                Utility.getPressureValue(
                    30,
                    pressureUnit!!
                )
            )
            editTextHighPressureSP.setText(
                Utility.getPressureValue(
                    35,
                    pressureUnit!!
                )
            )
            editTextLowPressureSP.setText(
                Utility.getPressureValue(
                    28,
                    pressureUnit!!
                )
            )
            editTextHighTempSP.setText(
                Utility.getTemperatureValue(
                    60,
                    temperatureUnit!!
                )
            )
        } else {
            // Captured before the user can edit, so later comparisons detect tag changes.
            previousTagId = previousConfiguration!!.tagID
            editTextTagID.setText(previousConfiguration!!.tagID)
            editTextRecommendedPressureSP.setText(
                "%s".format(
                    Utility.getPressureValue(
                        previousConfiguration!!.recommendedPressure,
                        pressureUnit!!
                    )
                )
            )
            editTextHighPressureSP.setText(
                "%s".format(
                    Utility.getPressureValue(
                        previousConfiguration!!.highPressure,
                        pressureUnit!!
                    )
                )
            )
            editTextLowPressureSP.setText(
                "%s".format(
                    Utility.getPressureValue(
                        previousConfiguration!!.lowPressure,
                        pressureUnit!!
                    )
                )
            )
            editTextHighTempSP.setText(
                "%s".format(
                    Utility.getTemperatureValue(
                        previousConfiguration!!.highTemperature,
                        temperatureUnit!!
                    )
                )
            )



            // Battery ranges map to icons: 51–100 full, 21–50 half, 1–20 low. Any value outside
            // 0–100 leaves the view unchanged.
            val reading = SensorDetectionSession.getReading(previousConfiguration!!.tagID)
            if (reading != null) {
                if (textViewBatteryData != null) {
                    when (reading.battery) {
                        in 51..100 -> {
                            val img =
                                textViewBatteryData.resources.getDrawable(R.drawable.ic_battery)
                            img.setBounds(0, 0, 45, 60)
                            findViewById<TextView>(R.id.textViewBatteryData).setCompoundDrawables(
                                img,
                                null,
                                null,
                                null
                            )
                            findViewById<TextView>(R.id.textViewBatteryData).text =
                                "${reading.battery}%"
                        }
                        in 21..50 -> {
                            val img =
                                textViewBatteryData.resources.getDrawable(R.drawable.ic_battery_50_per)
                            img.setBounds(0, 0, 45, 60)
                            findViewById<TextView>(R.id.textViewBatteryData).setCompoundDrawables(
                                img,
                                null,
                                null,
                                null
                            )
                            findViewById<TextView>(R.id.textViewBatteryData).text =
                                "${reading.battery}%"
                        }
                        in 1..20 -> {
                            val img =
                                textViewBatteryData.resources.getDrawable(R.drawable.ic_battery_20_per)
                            img.setBounds(0, 0, 45, 60)
                            findViewById<TextView>(R.id.textViewBatteryData).setCompoundDrawables(
                                img,
                                null,
                                null,
                                null
                            )
                            findViewById<TextView>(R.id.textViewBatteryData).text =
                                "${reading.battery}%"
                        }
                        0 -> {
                            // A battery of 0 shows the low icon only when the current temperature
                            // is neither 0 nor Constants.OVR_RANGE.
                            if (reading.currentTemperature != 0 && reading.currentTemperature != Constants.OVR_RANGE) {
                                val img =
                                    textViewBatteryData.resources.getDrawable(R.drawable.ic_battery_20_per)
                                img.setBounds(0, 0, 45, 60)
                                findViewById<TextView>(R.id.textViewBatteryData).setCompoundDrawables(
                                    img,
                                    null,
                                    null,
                                    null
                                )
                                findViewById<TextView>(R.id.textViewBatteryData).text =
                                    "${reading.battery}%"
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showDialogForChangeTag() {
        // The dialog is skipped when the stored configuration already has tag details or the
        // user's share status is 2. A new tyre has a null flag, so it always reaches the dialog
        // unless shared.
        val isTagExistOnLocal = previousConfiguration?.tagDetails
        if (isTagExistOnLocal == true) {
            return
        }
        if (shareStatus == 2) { //User not allowed to add tyre if he is from share user list
            return
        }
        DialogUtils.showYesNoAlert(this,
            R.string.ok, R.string.cancel,
            getString(R.string.add_tag),
            getString(R.string.message_add_tag),
            object : DialogUtils.OnDialogYesNoActionListener {
                // Yes opens the scanner with flag 0; No closes the screen without saving.
                override fun onYesClick() {
                    onCheckTagDetails()
                }

                override fun onNoClick() {
                    finish()
                }
            })
    }

    private fun onCheckTagDetails() {
        // Without connectivity the dialog has already closed, so only the error is shown and the
        // screen stays open.
        if (isNetworkAvailable) {
            QRCodeScanActivity.startActivityForAddTire(
                this,
                vehicleRegistrationNo!!,
                tyrePosition!!,
                0
            )
        } else {
            showNoConnectivityError()
        }
    }

    companion object {
        /**
         * Puts both extras under the keys that onCreate reads. onCreate dereferences both with !!,
         * so this is the expected way to launch the screen.
         */
        fun startActivity(
            activity: Activity,
            vehicleRegistrationNo: String,
            tyrePosition: String
        ) {
            val intent = Intent(activity, ConfigureTireActivity::class.java)
            intent.putExtra("arg_vehicle_registration_no", vehicleRegistrationNo)
            intent.putExtra("arg_tyre_position", tyrePosition.toString())
            activity.startActivity(intent)
        }
    }
}
