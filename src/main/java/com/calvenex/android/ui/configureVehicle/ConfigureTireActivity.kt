/*
 * Lets the user add or edit the alert set points and sensor tag for one tyre of a vehicle, chosen
 * by the registration number and tyre position passed in the launching intent. onCreate loads the
 * stored tag configuration and vehicle from the repository, fills the form through updateUI, and
 * wires the save button, the scan button and RxBus subscriptions for scanned QR codes and help
 * prompts. On save, isValidData checks the form. The result is then saved as a new record, written
 * as updated set points for this tyre or for all tyres, or sent as a tag replacement through
 * updateAndValidateTag and updateTagOnLocal; for a connected TRACKPOD vehicle, that path also
 * sends a command built from every tag on the vehicle. previousConfiguration, previousTagId and
 * isTagChanged are shared across these steps, and updateUI must set previousTagId before any save.
 */
package com.calvenex.android.ui.configureVehicle

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.calvenex.android.R
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.databinding.FragmentConfigureTireBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.extensions.addToCompositeDisposable
import com.calvenex.android.extensions.getTextString
import com.calvenex.android.extensions.hideSoftKey
import com.calvenex.android.extensions.isEmpty
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.qrScan.CameraXLivePreviewActivity
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.viewVehicle.ble.SensorDetectionSession
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * getCoordinatorLayout and onBluetoothEnabled are marked override, so BaseActivity declares them
 * and this class has to provide them.
 */
class ConfigureTireActivity : BaseActivity() {

    @Inject
    lateinit var appPreferences: AppPreferences

    private var vehicle: Vehicle? = null
    private var temperatureUnit: String? = null
    private var pressureUnit: String? = null
    /**
     * True when the tag ID in the form differs from previousTagId; it is recomputed on each save
     * click and each scan result, and read by isValidData and isValidTPMS.
     */
    private var isTagChanged = false
    /**
     * The initial 0 is replaced in onCreate by the vehicle's shareStatus, which may be null; a
     * value of 2 blocks editing and the add-tag prompt.
     */
    private var shareStatus: Int? = 0
    /**
     * Holds the tag update, TrackPod command and delayed help subscriptions; it is cleared in
     * onDestroy and also by showHelpIfNotShown.
     */
    var disposeBag = CompositeDisposable()

    @Inject
    lateinit var repository: CalvenexRepository

    private lateinit var bindingConfigureTire: FragmentConfigureTireBinding

    private var vehicleRegistrationNo: String? = null
    private var tyrePosition: String? = null
    /**
     * Stored configuration for this tyre, or null when the tyre has none yet; null selects the add
     * flow, with the add title, default values and no edit menu.
     */
    private var previousConfiguration: TagConfiguration? = null
    /**
     * Stays empty for a new tyre; for an existing one, updateUI sets it to the stored tag ID so
     * that tag changes can be detected.
     */
    private var previousTagId: String = ""

    companion object {

        /**
         * Launches this screen; the two extra keys must match the ones read in onCreate, which
         * dereferences both with !!, so neither may be missing.
         */
        fun startActivity(
            activity: Activity,
            vehicleRegistrationNo: String,
            tyrePosition: String
        ) {
            val intent = Intent(activity, ConfigureTireActivity::class.java)
            intent.putExtra("arg_vehicle_registration_no", vehicleRegistrationNo)
            intent.putExtra("arg_tyre_position", tyrePosition)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingConfigureTire = FragmentConfigureTireBinding.inflate(layoutInflater)
        setContentView(bindingConfigureTire.rootView)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Injection must run before the repository and preferences reads below, since both fields
        // are lateinit and would throw if read first.
        activityComponent.inject(this)

        vehicleRegistrationNo = intent.getStringExtra("arg_vehicle_registration_no")
        tyrePosition = intent.getStringExtra("arg_tyre_position")
        // Null means no stored configuration exists for this tyre, and many later branches test
        // for that.
        previousConfiguration = repository.getTyreConfiguration(vehicleRegistrationNo!!, tyrePosition!!)
        vehicle = repository.getVehicle(vehicleRegistrationNo!!)
        shareStatus = vehicle?.shareStatus
        // PSI and C are passed as defaults for an unsaved preference; pressureUnit drives input
        // types, hints and every unit conversion on this screen.
        pressureUnit =
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, "PSI")
        temperatureUnit =
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_TEMPERATURE_UNIT, "C")

        setSupportActionBar(bindingConfigureTire.include2.toolbar)
        bindingConfigureTire.include2.toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)

        // The label is only derived for a stored configuration, so a new tyre shows an empty name.
        // For a bike, TYRE_1A reads Front and TYRE_2A reads Rear; any position outside the five
        // listed falls back to Front Left.
        val tyrePositionFormatted = if (previousConfiguration != null) {
            when {
                previousConfiguration!!.tyrePosition == TyrePosition.TYRE_1A.position -> {
                    if (vehicle!!.vehicleType == VehicleType.BIKE.vehicleType)
                        "Front"
                    else
                        "Front Left"
                }
                previousConfiguration!!.tyrePosition == TyrePosition.TYRE_1B.position -> {
                    "Front Right"
                }
                previousConfiguration!!.tyrePosition == TyrePosition.TYRE_2A.position -> {
                    if (vehicle!!.vehicleType == VehicleType.BIKE.vehicleType)
                        "Rear"
                    else
                        "Rear Left"
                }
                previousConfiguration!!.tyrePosition == TyrePosition.TYRE_2B.position -> {
                    "Rear Right"
                }
                previousConfiguration!!.tyrePosition == TyrePosition.TYRE_3A.position -> {
                    "Stepney"
                }
                else -> "Front Left"
            }
        } else {
            ""
        }

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title =
            if (previousConfiguration == null)
                getString(R.string.add_tire)
            else
                getString(R.string.edit_tire)

        bindingConfigureTire.addTire.textViewTireViewName.text = tyrePositionFormatted
        // updateUI also sets previousTagId, which the save listener compares against, so it has to
        // run before any click can happen.
        updateInputType()
        updateUI()
        updateHintMessage()
        setupQRCodeScanObservable()

        bindingConfigureTire.addTire.button.setOnClickListener {
            currentFocus?.hideSoftKey()
            // Recomputed here because the user may type a new ID by hand instead of scanning one.
            isTagChanged = bindingConfigureTire.addTire.editTextTagID.getTextString() != previousTagId
            if (isValidData()) {

                // Captured before getConfigurationData, which sets tagDetails to true on the same
                // object, so that the no-tag-change branch can restore the stored value.
                val prevTagStatus = previousConfiguration?.tagDetails
                val configuration = getConfigurationData(previousConfiguration)
                // An id of 0 marks a record not yet in the database, so it is saved as new instead
                // of updated.
                if (configuration.id == 0L) {
                    // For HUD_BLE and SMART_STICK devices, the HUD is flagged as needing an
                    // ALERT_SET_POINT sync and a dialog request is broadcast before saving.
                    if (vehicle?.deviceType == "HUD_BLE" || vehicle?.deviceType == "SMART_STICK") {
                        repository.updateHudSyncStatus(true, "ALERT_SET_POINT", vehicle?.registrationNo ?: "")
                        RxBus.publish(RxBus.SUBJECT_HUD_SYNC_REQUIRED_DIALOG, "ALERT_SET_POINT")
                    }
                    repository.saveConfiguration(vehicle?.serverVehicleID, configuration)
                    onBackPressedDispatcher.onBackPressed()
                } else if (!isTagChanged) {
                    // With the apply box ticked, the form's set points go to every tyre of the
                    // vehicle instead of just this one.
                    if (bindingConfigureTire.addTire.checkBoxApplySP.isChecked) {
                        updateAllTyresSetPoints()
                    } else {
                        configuration.tagDetails = prevTagStatus ?: false
                        if (vehicle?.deviceType == "HUD_BLE" || vehicle?.deviceType == "SMART_STICK") {
                            repository.updateHudSyncStatus(true, "ALERT_SET_POINT", vehicle?.registrationNo ?: "")
                            RxBus.publish(RxBus.SUBJECT_HUD_SYNC_REQUIRED_DIALOG, "ALERT_SET_POINT")
                        }
                        repository.updateConfiguration(vehicle?.serverVehicleID, configuration, true)
                        // A fresh object is broadcast, carrying only registration, position and
                        // the live reading for the stored tag, not the set points.
                        var tempTireConfiguration = TagConfiguration()
                        tempTireConfiguration.vehicleRegistrationNo = vehicleRegistrationNo!!
                        tempTireConfiguration.tyrePosition = tyrePosition!!
                        tempTireConfiguration.tireReading =
                            SensorDetectionSession.getReading(previousConfiguration!!.tagID)
                        RxBus.publish(RxBus.SUBJECT_TYRE_CONFIGURED, tempTireConfiguration)
                        onBackPressedDispatcher.onBackPressed()
                    }
                } else {
                    // A changed tag on an existing record goes through the server validation flow,
                    // and the screen closes only if that call reports success.
                    updateAndValidateTag(configuration)
                }
            }
        }

        // Scanning needs a network connection; the last argument here is 1, while the add-tag
        // prompt passes 0.
        bindingConfigureTire.addTire.imageViewScan.setOnClickListener {
            if (isNetworkAvailable())
                CameraXLivePreviewActivity.startActivityForAddTire(this, vehicleRegistrationNo!!, tyrePosition!!, 1)
            else
                showNoConnectivityError()
        }

        // These run last so the form is already filled when a dialog or help prompt appears.
        showDialogForChangeTag()
        observeShowHelpAgain()
        showHelpIfNotShown()
    }

    /**
     * Returns the window's content root as the layout this screen reports to BaseActivity.
     */
    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content)
    }

    /**
     * Reads all stored configurations of the vehicle and rewrites each with the form's set points,
     * keeping its own tag and tyre fields.
     */
    private fun updateAllTyresSetPoints() {
        val tyres = repository.getConfigurations(vehicle!!.registrationNo)
        // Only the update for the last element passes true as the third argument: with three
        // tyres, indices 0 and 1 pass false and index 2 passes true. An empty list gives -1, so no
        // update runs, but the broadcast and close still happen.
        val latestTagIndex = tyres.size - 1
        if (vehicle?.deviceType == "HUD_BLE" || vehicle?.deviceType == "SMART_STICK") {
            repository.updateHudSyncStatus(true, "ALERT_SET_POINT", vehicle?.registrationNo ?: "")
            RxBus.publish(RxBus.SUBJECT_HUD_SYNC_REQUIRED_DIALOG, "ALERT_SET_POINT")
        }
        tyres.forEachIndexed { i, config ->
            val configuration = getConfigurationDataForChangeSP(config)
            if (latestTagIndex == i)
                repository.updateConfiguration(vehicle?.serverVehicleID, configuration, true)
            else
                repository.updateConfiguration(vehicle?.serverVehicleID, configuration, false)
        }
        RxBus.publish(RxBus.SUBJECT_ALL_TYRE_CHANGE_SP, vehicle!!.registrationNo)
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * High temperature always takes whole numbers, and the pressure fields accept decimals only
     * for BAR. Any other unit string leaves the pressure input types as the layout set them.
     */
    private fun updateInputType() {
        bindingConfigureTire.addTire.editTextHighTempSP.inputType = InputType.TYPE_CLASS_NUMBER
        when (pressureUnit) {
            "BAR" -> {
                bindingConfigureTire.addTire.editTextRecommendedPressureSP.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                bindingConfigureTire.addTire.editTextLowPressureSP.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                bindingConfigureTire.addTire.editTextHighPressureSP.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            "KPA" -> {
                bindingConfigureTire.addTire.editTextRecommendedPressureSP.inputType =
                    InputType.TYPE_CLASS_NUMBER
                bindingConfigureTire.addTire.editTextLowPressureSP.inputType =
                    InputType.TYPE_CLASS_NUMBER
                bindingConfigureTire.addTire.editTextHighPressureSP.inputType =
                    InputType.TYPE_CLASS_NUMBER
            }

            "PSI" -> {
                bindingConfigureTire.addTire.editTextRecommendedPressureSP.inputType =
                    InputType.TYPE_CLASS_NUMBER
                bindingConfigureTire.addTire.editTextLowPressureSP.inputType =
                    InputType.TYPE_CLASS_NUMBER
                bindingConfigureTire.addTire.editTextHighPressureSP.inputType =
                    InputType.TYPE_CLASS_NUMBER
            }
        }
    }

    /**
     * Hints name the unit from the current preferences, so users know which unit the typed numbers
     * are read in.
     */
    private fun updateHintMessage() {
        bindingConfigureTire.addTire.editTextRecommendedPressureSP.hint =
            getString(R.string.label_recommended_pressure) + " in " + Utility.getUnitLabel(pressureUnit!!)
        bindingConfigureTire.addTire.editTextHighPressureSP.hint =
            getString(R.string.label_high_pressure) + " in " + Utility.getUnitLabel(pressureUnit!!)
        bindingConfigureTire.addTire.editTextLowPressureSP.hint =
            getString(R.string.label_low_pressure) + " in " + Utility.getUnitLabel(pressureUnit!!)
        bindingConfigureTire.addTire.editTextHighTempSP.hint =
            getString(R.string.label_high_temperature) + " in " + Utility.getTemperatureUnit(temperatureUnit!!)
    }

    private fun isValidData(): Boolean {
        if (
            bindingConfigureTire.addTire.editTextTagID.isEmpty() ||
            bindingConfigureTire.addTire.editTextRecommendedPressureSP.isEmpty() ||
            bindingConfigureTire.addTire.editTextHighTempSP.isEmpty() ||
            bindingConfigureTire.addTire.editTextHighPressureSP.isEmpty() ||
            bindingConfigureTire.addTire.editTextLowPressureSP.isEmpty() ||
            bindingConfigureTire.addTire.editTextRecommendedPressureSP.text.toString().toDoubleOrNull() == null ||
            bindingConfigureTire.addTire.editTextHighPressureSP.text.toString().toDoubleOrNull() == null ||
            bindingConfigureTire.addTire.editTextLowPressureSP.text.toString().toDoubleOrNull() == null
        ) {
            showErrorMsg(getString(R.string.error_fields_can_not_be_empty))
            return false
        }

        // Applying set points to all tyres is refused together with a tag change, and the box is
        // unticked so that the next attempt can proceed.
        if (isTagChanged && bindingConfigureTire.addTire.checkBoxApplySP.isChecked) {
            showErrorMsg(getString(R.string.error_msg_cannot_select_apply_sp))
            bindingConfigureTire.addTire.checkBoxApplySP.isChecked = false
            return false
        }

        // The four values are converted with the same calls getConfigurationData uses, so the
        // limits below apply to the values that would be stored; toInt drops any fraction.
        val recommendedPressure =
            Utility.getPSIPressureValue(
                bindingConfigureTire.addTire.editTextRecommendedPressureSP.text.toString()
                    .toDouble(),
                pressureUnit!!
            ).toDouble().toInt()
        val lowPressure =
            Utility.getPSIPressureValue(
                bindingConfigureTire.addTire.editTextLowPressureSP.text.toString()
                    .toDouble(),
                pressureUnit!!
            ).toDouble().toInt()
        val highPressure =
            Utility.getPSIPressureValue(
                bindingConfigureTire.addTire.editTextHighPressureSP.text.toString()
                    .toDouble(),
                pressureUnit!!
            ).toDouble().toInt()
        val highTemperature =
            Utility.getCentigrateTemperatureValue(
                bindingConfigureTire.addTire.editTextHighTempSP.text.toString().toInt(),
                temperatureUnit!!
            ).toDouble().toInt()

        // Example: converted values of recommended 32, low 26 and high 38 give differences of 6
        // and 6, which pass; recommended 30 with low 28 gives 2, which fails the check below.
        val diffRecommendedAndLow = recommendedPressure - lowPressure
        val diffHighAndRecommended = highPressure - recommendedPressure

        // The tag ID needs at least 12 characters; longer IDs pass this check.
        if (bindingConfigureTire.addTire.editTextTagID.getTextString().length < 12) {
            showErrorMsg(getString(R.string.invalid_tag_id))
            return false
        }

        // The product check runs before the hex check, so its message can appear for a tag that
        // would also fail the hex check.
        if (!isValidTPMS()) {
            showErrorMsg(getString(R.string.error_invalid_vehicle_product))
            return false
        }

        if (!Utility.validateHexString(bindingConfigureTire.addTire.editTextTagID.getTextString())) {
            showErrorMsg(getString(R.string.invalid_hex_string))
            return false
        }

        // An ID that matches this tyre's own stored tag is never reported as used.
        // A new tyre has no stored configuration and is treated as having no tag details.
        if (previousConfiguration?.tagID != bindingConfigureTire.addTire.editTextTagID.getTextString().uppercase(Locale.ROOT) && repository.isTagAlreadyUsed(
                bindingConfigureTire.addTire.editTextTagID.getTextString().uppercase(Locale.ROOT)
            )
        ) {
            // Looks up the configuration that owns the tag so the warning can name its vehicle; if
            // none is found, the message prints null.
            val usedVehicle = repository.getTagConfiguration(bindingConfigureTire.addTire.editTextTagID.getTextString().uppercase(Locale.ROOT))
            val msg = "This tag is already used to vehicle Number ${usedVehicle?.vehicleRegistrationNo}. Try to scan other tag"
            // When this tyre already has tag details, OK only dismisses the dialog; otherwise OK
            // also closes the screen.
            if (previousConfiguration?.tagDetails == true)
                DialogUtils.showOkAlert(this, getString(R.string.warning), msg) {}
            else
                DialogUtils.showOkAlert(this, getString(R.string.warning), msg) { onBackPressedDispatcher.onBackPressed() }

            return false
        }

        // Each of the three pressures is checked separately against 217 in converted form, and the
        // message shows that limit converted back to the selected unit.
        if (recommendedPressure > 217) {
            val maxPressure = getString(R.string.invalid_pressure_range) + " " + Utility.getPressureValue(217, pressureUnit!!) + Utility.getUnitLabel(pressureUnit!!)
            showErrorMsg(maxPressure)
            return false
        }

        if (lowPressure > 217) {
            val maxPressure = getString(R.string.invalid_pressure_range) + " " + Utility.getPressureValue(217, pressureUnit!!) + Utility.getUnitLabel(pressureUnit!!)
            showErrorMsg(maxPressure)
            return false
        }

        if (highPressure > 217) {
            val maxPressure = getString(R.string.invalid_pressure_range) + " " + Utility.getPressureValue(217, pressureUnit!!) + Utility.getUnitLabel(pressureUnit!!)
            showErrorMsg(maxPressure)
            return false
        }

        // Equal values fail too, so low must be strictly below high.
        if (lowPressure >= highPressure) {
            showErrorMsg(getString(R.string.error_low_pressure_should_less_than_high_pressure))
            return false
        }

        // Both gaps must be at least 5 in converted units, so exactly 5 passes; the message shows
        // 5 converted to the selected unit.
        if (diffRecommendedAndLow < 5) {
            showErrorMsg(
                getString(R.string.error_low_pressure_recommended_pressure_difference_five) + " " + Utility.getPressureValue(
                    5, pressureUnit!!
                ) + " " + Utility.getUnitLabel(pressureUnit!!)
            )
            return false
        }

        if (diffHighAndRecommended < 5) {
            showErrorMsg(
                getString(R.string.error_high_pressure_recommended_pressure_difference_five) + " " + Utility.getPressureValue(
                    5, pressureUnit!!
                ) + " " + Utility.getUnitLabel(pressureUnit!!)
            )
            return false
        }

        // The limit applies to the converted temperature, so exactly 100 passes.
        if (highTemperature > 100) {
            showErrorMsg(
                getString(R.string.invalid_temperature_range) + " " + Utility.getTemperatureValue(
                    100, temperatureUnit!!
                ) + " " + Utility.getTemperatureUnit(temperatureUnit!!)
            )
            return false
        }

        return true
    }

    /**
     * Changes the loaded configuration in place rather than a copy, so previousConfiguration also
     * holds the new values afterwards.
     */
    private fun getConfigurationData(oldConfiguration: TagConfiguration?): TagConfiguration {
        val configuration = oldConfiguration ?: TagConfiguration()
        // The tag ID is stored upper-cased with Locale.ROOT, the same form the used-tag check in
        // isValidData compares.
        configuration.tagID = bindingConfigureTire.addTire.editTextTagID.text.toString().uppercase(Locale.ROOT)
        configuration.vehicleRegistrationNo = vehicleRegistrationNo!!
        configuration.tyrePosition = tyrePosition!!
        // Tyre ID, make and model are cleared and tyre type is set to New on every save,
        // overwriting any stored values.
        configuration.tyreID = ""
        configuration.tyreType = "New"
        configuration.make = ""
        configuration.model = ""
        configuration.recommendedPressure =
            Utility.getPSIPressureValue(
                bindingConfigureTire.addTire.editTextRecommendedPressureSP.text.toString()
                    .toDouble(),
                pressureUnit!!
            ).toDouble().toInt()
        configuration.lowPressure =
            Utility.getPSIPressureValue(
                bindingConfigureTire.addTire.editTextLowPressureSP.text.toString().toDouble(),
                pressureUnit!!
            ).toDouble().toInt()
        configuration.highPressure =
            Utility.getPSIPressureValue(
                bindingConfigureTire.addTire.editTextHighPressureSP.text.toString().toDouble(),
                pressureUnit!!
            ).toDouble().toInt()
        configuration.highTemperature =
            Utility.getCentigrateTemperatureValue(
                bindingConfigureTire.addTire.editTextHighTempSP.text.toString().toInt(),
                temperatureUnit!!
            ).toDouble().toInt()

        // The reading is fetched for the new tag ID, so a changed tag gets that tag's live reading
        // if the session has one.
        configuration.tireReading =
            SensorDetectionSession.getReading(configuration.tagID)

        // Because configuration is previousConfiguration when one exists, these two lines keep its
        // own values; for a new tyre they are null.
        configuration.tpmsProductServerId = previousConfiguration?.tpmsProductServerId
        configuration.tagType = previousConfiguration?.tagType
        // Always true here; the no-tag-change branch of the save listener replaces it with the
        // stored value.
        configuration.tagDetails = true
        return configuration
    }

    /**
     * Called for each configuration from updateAllTyresSetPoints; the argument is changed in place
     * and returned, and a null argument throws at the tagID line.
     */
    private fun getConfigurationDataForChangeSP(oldConfiguration: TagConfiguration?): TagConfiguration {
        val configuration = oldConfiguration ?: TagConfiguration()
        // Since configuration and oldConfiguration are the same object, these assignments leave
        // the tag and tyre fields as they were, and only the set points and reading change.
        configuration.tagID = oldConfiguration!!.tagID
        configuration.vehicleRegistrationNo = oldConfiguration.vehicleRegistrationNo
        configuration.tyrePosition = oldConfiguration.tyrePosition
        configuration.tyreID = oldConfiguration.tyreID
        configuration.tyreType = oldConfiguration.tyreType
        configuration.make = oldConfiguration.make
        configuration.model = oldConfiguration.model
        // Every tyre gets the same converted set points from the current form.
        configuration.recommendedPressure =
            Utility.getPSIPressureValue(
                bindingConfigureTire.addTire.editTextRecommendedPressureSP.text.toString()
                    .toDouble(),
                pressureUnit!!
            ).toDouble().toInt()
        configuration.lowPressure =
            Utility.getPSIPressureValue(
                bindingConfigureTire.addTire.editTextLowPressureSP.text.toString().toDouble(),
                pressureUnit!!
            ).toDouble().toInt()
        configuration.highPressure =
            Utility.getPSIPressureValue(
                bindingConfigureTire.addTire.editTextHighPressureSP.text.toString().toDouble(),
                pressureUnit!!
            ).toDouble().toInt()
        configuration.highTemperature =
            Utility.getCentigrateTemperatureValue(
                bindingConfigureTire.addTire.editTextHighTempSP.text.toString().toInt(),
                temperatureUnit!!
            ).toDouble().toInt()

        configuration.tireReading =
            SensorDetectionSession.getReading(oldConfiguration.tagID)

        configuration.tpmsProductServerId = oldConfiguration.tpmsProductServerId
        configuration.tagType = oldConfiguration.tagType
        configuration.tagDetails = oldConfiguration.tagDetails
        return configuration
    }

    /**
     * Runs on the main thread with the server reply; a null success flag throws on the !!, and a
     * false one only shows the server message and keeps the screen open.
     */
    private fun updateTagOnLocal(tagConfiguration: TagConfiguration, apiResponse: ApiResponse) {
        if (apiResponse.success!!) {
            if (vehicle?.deviceType == "HUD_BLE" || vehicle?.deviceType == "SMART_STICK") {
                repository.updateHudSyncStatus(true, "TAG_REPLACE", vehicle?.registrationNo ?: "")
            }
            // Local storage is updated only after the server has accepted the change.
            repository.updateConfigurationWithTag(tagConfiguration)

            val tempTireConfiguration = TagConfiguration()
            tempTireConfiguration.vehicleRegistrationNo = vehicleRegistrationNo!!
            tempTireConfiguration.tyrePosition = tyrePosition!!
            // The broadcast carries no reading, only registration and position.
            tempTireConfiguration.tireReading = null
            // Only a connected TRACKPOD vehicle sends the sensor command; it returns here and
            // publishes the tag change later, once the success dialog is confirmed.
            if (vehicle!!.connectedStatus) {
                if (vehicle?.deviceType == "TRACKPOD") {
                    updateSensorConfigCommand(tempTireConfiguration)
                    return
                }
            }
            RxBus.publish(RxBus.SUBJECT_TAG_CHANGE, tempTireConfiguration)
            onBackPressedDispatcher.onBackPressed()
        } else {
            showErrorMsg(apiResponse.message)
        }
    }

    /**
     * Builds a comma-separated command from every stored tag of the vehicle, appends a CRC over
     * its bytes, and sends it through the repository.
     */
    @SuppressLint("DefaultLocale")
    private fun updateSensorConfigCommand(tempTagConfiguration: TagConfiguration) {
        val tags =
            repository.getConfigurations(vehicle!!.registrationNo)
        // vehicleType must be non-null here, or the !! throws.
        val specialTyre = if (vehicle!!.vehicleType!! == VehicleType.BIKE.vehicleType)
            2
        else
            5

        // Tags are ordered by their position string, so the command lists tyres in a stable order.
        val sortedTyres = tags.sortedBy { it.tyrePosition }

        // Example for a non-bike vehicle with one tag at position P with ID T: the loop yields
        // $,30,5,2,-,1,P,T, and then the CRC of that text followed by ,# is appended.
        var command = "\$,30,$specialTyre,"
        sortedTyres.forEach { tag ->
            val tyrePosition = tag.tyrePosition
            val tagID = tag.tagID.uppercase(Locale.ROOT)
            val tyreId = "-"
            val tyreModel = "1"

            // Per tyre: 2,<tyre id>,<tyre model>,<position>,<tag id>,
            command = "${command}2,$tyreId,$tyreModel,$tyrePosition,$tagID,"
        }
        // The CRC covers everything up to and including the last comma of the tyre list, computed
        // over the string's UTF-8 bytes.
        var checkSumStr = Utility.getCRC(
            command.toByteArray(),
            command.toByteArray().size
        )
        command = "$command$checkSumStr,#"
        val date = Utility.getCurrentDateTime()
        val response = "0"

        // A failed send is only logged, and the screen stays open with no message.
        disposeBag.add(
            repository.sendTrackPodCommand("30", vehicle!!.connectedDeviceId, command, response, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleTrackPodComdResponse(tempTagConfiguration)
                }, {
                        Timber.e(it)
                    }
                )
        )
    }

    /**
     * The tag change is broadcast and the screen closed only when the user confirms the dialog.
     */
    private fun handleTrackPodComdResponse(tempTagConfiguration: TagConfiguration) {
        DialogUtils.showOkAlert(
            this,
            getString(R.string.warning),
            getString(R.string.msg_change_tag_success)
        ) {
            RxBus.publish(RxBus.SUBJECT_TAG_CHANGE, tempTagConfiguration)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * HUD devices send TAG_REPLACE as the sync type and other devices send an empty string;
     * previousTagId tells the repository which tag is being replaced.
     */
    private fun updateAndValidateTag(tagConfiguration: TagConfiguration) {
        val isHudDevice = vehicle?.deviceType == "HUD_BLE" || vehicle?.deviceType == "SMART_STICK"
        val syncType = if (isHudDevice) "TAG_REPLACE" else ""

        val disposable = repository.updateAndValidateTag(
            vehicle?.serverVehicleID,
            tagConfiguration,
            previousTagId,
            isHudDevice,
            syncType
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: ApiResponse ->
                    updateTagOnLocal(tagConfiguration, response)
                }, { throwable: Throwable ->
                    Timber.e(throwable)
                }
            )

        // Kept in disposeBag so that onDestroy cancels it if the screen goes away first; errors
        // are only logged.
        disposeBag.add(disposable)
    }

    private fun setupQRCodeScanObservable() {
        // Scan results arrive as a String, and an empty one closes this screen. Otherwise the text
        // is split on spaces and needs a second part, where 0 marks the tag for automatic saving:
        // T 0 puts T in the field and clicks save, while T 1 only fills the field.
        RxBus.subscribe(RxBus.SUBJECT_QRCODE_SCANNED, this, Consumer { data: Any? ->
            var id = data as String
            var tagStat = false

            if (id.isEmpty()) {
                finish()
                return@Consumer
            }
            if (id.isNotEmpty()) {
                val parsedId = id.split(" ")
                id = parsedId[0]
                tagStat = if (parsedId[1] == "0") true else false
            }
            isTagChanged = id != previousTagId
            bindingConfigureTire.addTire.editTextTagID.setText(id)

            if(tagStat) {
                // performClick runs the same save listener as a user tap, including validation.
                bindingConfigureTire.addTire.button.performClick()
            }
        })
    }

    @Suppress("UNUSED_PARAMETER")
    private fun observeShowHelpAgain() {
        // Each help-again event repeats the check, so the prompts appear only while
        // prefs_key_help_15 is still false.
        RxBus.subscribe(RxBus.SUBJECT_SHOW_HELP_AGAIN, this, Consumer {
            showHelpIfNotShown()
        })
    }

    private fun showHelpIfNotShown() {
        // prefs_key_help_15 becomes true only after the user finishes the edit-menu prompt, so the
        // walkthrough repeats on each visit until then.
        if (!appPreferences.getPreferences("prefs_key_help_15", false)) {
            // Clearing disposes everything already in disposeBag, including any pending tag update
            // or TrackPod command, before the delayed prompt is added.
            disposeBag.clear()
            // Waits 500 ms and then shows the prompt on the main thread.
            val helpGuideDisposable = Completable.complete()
                .delay(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    showHelpForEditMenu()
                }
                .subscribe()
            helpGuideDisposable.addToCompositeDisposable(disposeBag)
        }
    }

    private fun showHelpForEditMenu() {
        // Targets the toolbar edit action from the edit menu; finishing this prompt saves
        // prefs_key_help_15 and chains on to the scan prompt.
        tapTargetPromptHelper.showTapTarget(
            this,
            bindingConfigureTire.include2.toolbar.findViewById(R.id.action_edit),
            R.string.label_edit,
            R.string.help_walkthrough_edit_tyre,
            {
                appPreferences.savePreferences("prefs_key_help_15", true)
                showHelpForScanTyre()
            }, R.color.tmass_primary_color_one
        )
    }

    private fun showHelpForScanTyre() {
        // The scan prompt's key is saved as soon as the prompt is shown, not when it is dismissed.
        appPreferences.savePreferences("prefs_key_help_16", true)
        tapTargetPromptHelper.showTapTarget(
            this,
            bindingConfigureTire.addTire.imageViewScan,
            R.string.label_scan_tyre,
            R.string.help_walkthrough_scan_tag,
            null,
            R.color.tmass_primary_color_one
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Only an existing tyre gets the edit menu, and its form starts locked until edit is
        // chosen; a new tyre stays editable.
        if (previousConfiguration != null) {
            menuInflater.inflate(R.menu.edit_menu, menu)
            disableUiFields(true)
        }
        return true
    }

    /**
     * true locks all inputs, the scan icon and the save button, and false unlocks them; the
     * enabled background is set first and replaced with the disabled one when locking.
     */
    private fun disableUiFields(isDisable: Boolean){
        bindingConfigureTire.addTire.editTextTagID.isEnabled = !isDisable
        bindingConfigureTire.addTire.editTextRecommendedPressureSP.isEnabled = !isDisable
        bindingConfigureTire.addTire.editTextLowPressureSP.isEnabled = !isDisable
        bindingConfigureTire.addTire.editTextHighPressureSP.isEnabled = !isDisable
        bindingConfigureTire.addTire.editTextHighTempSP.isEnabled = !isDisable
        bindingConfigureTire.addTire.imageViewScan.isEnabled = !isDisable
        bindingConfigureTire.addTire.button.isEnabled = !isDisable
        bindingConfigureTire.addTire.checkBoxApplySP.isEnabled = !isDisable
        bindingConfigureTire.addTire.button.setBackgroundResource(R.drawable.background_button)
        if (isDisable)
            bindingConfigureTire.addTire.button.setBackgroundResource(R.drawable.button_background_disabled)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending subscriptions so their callbacks do not touch the destroyed screen.
        disposeBag.clear()
    }

    /**
     * Routes the toolbar up arrow through the same back handling as the system back action.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Edit unlocks the form unless shareStatus is 2; returning false lets normal menu processing
     * continue for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_edit) {
            if (shareStatus == null || shareStatus != 2) {
                disableUiFields(false)
            } else {
                showErrorMsg(getString(R.string.error_share_user_update_tire))
            }
        }
        return false
    }

    private fun updateUI() {
        if (previousConfiguration == null) {
            // A new tyre starts from defaults of 30, 35 and 28 for pressure and 60 for
            // temperature, each converted to the selected units.
            bindingConfigureTire.addTire.editTextRecommendedPressureSP.setText(Utility.getPressureValue(30, pressureUnit!!))
            bindingConfigureTire.addTire.editTextHighPressureSP.setText(Utility.getPressureValue(35, pressureUnit!!))
            bindingConfigureTire.addTire.editTextLowPressureSP.setText(Utility.getPressureValue(28, pressureUnit!!))
            bindingConfigureTire.addTire.editTextHighTempSP.setText(
                Utility.getTemperatureValue(
                    60, temperatureUnit!!
                )
            )
        } else {
            // Existing values are converted to the selected units before display, and
            // previousTagId is set here as the baseline for tag-change checks.
            previousTagId = previousConfiguration!!.tagID
            bindingConfigureTire.addTire.editTextTagID.setText(previousConfiguration!!.tagID)
            bindingConfigureTire.addTire.editTextRecommendedPressureSP.setText(
                String.format(
                    "%s",
                    Utility.getPressureValue(previousConfiguration!!.recommendedPressure, pressureUnit!!)
                )
            )
            bindingConfigureTire.addTire.editTextHighPressureSP.setText(
                String.format(
                    "%s",
                    Utility.getPressureValue(previousConfiguration!!.highPressure, pressureUnit!!)
                )
            )
            bindingConfigureTire.addTire.editTextLowPressureSP.setText(
                String.format(
                    "%s",
                    Utility.getPressureValue(previousConfiguration!!.lowPressure, pressureUnit!!)
                )
            )
            bindingConfigureTire.addTire.editTextHighTempSP.setText(
                String.format(
                    "%s",
                    Utility.getTemperatureValue(previousConfiguration!!.highTemperature, temperatureUnit!!)
                )
            )
            // The battery view is filled only when the session has a live reading for the stored
            // tag.
            val reading = SensorDetectionSession.getReading(previousConfiguration!!.tagID)
            if (reading != null) {
                // The ranges pick the icon: 51 to 100 gets the full one, 21 to 50 the half one, 1
                // to 20 the low one. Values outside 0 to 100 leave the battery view unchanged.
                when (reading.battery) {
                    in 51..100 -> {
                        val img: Drawable? = ContextCompat.getDrawable(
                            this@ConfigureTireActivity,
                            R.drawable.ic_battery
                        )
                        img?.setBounds(0, 0, 45, 60)
                        bindingConfigureTire.addTire.textViewBatteryData.setCompoundDrawables(
                            img,
                            null,
                            null,
                            null
                        )
                        bindingConfigureTire.addTire.textViewBatteryData.text = reading.battery.toString() + "%"
                    }
                    in 21..50 -> {
                        val img: Drawable? = ContextCompat.getDrawable(
                            this@ConfigureTireActivity,
                            R.drawable.ic_battery_50_per
                        )
                        img?.setBounds(0, 0, 45, 60)
                        bindingConfigureTire.addTire.textViewBatteryData.setCompoundDrawables(
                            img,
                            null,
                            null,
                            null
                        )
                        bindingConfigureTire.addTire.textViewBatteryData.text = reading.battery.toString() + "%"
                    }
                    in 1..20 -> {
                        val img: Drawable? = ContextCompat.getDrawable(
                            this@ConfigureTireActivity,
                            R.drawable.ic_battery_20_per
                        )
                        img?.setBounds(0, 0, 45, 60)
                        bindingConfigureTire.addTire.textViewBatteryData.setCompoundDrawables(
                            img,
                            null,
                            null,
                            null
                        )
                        bindingConfigureTire.addTire.textViewBatteryData.text = reading.battery.toString() + "%"
                    }
                    0 -> {
                        // A battery of 0 is shown with the low icon only when the reading's
                        // temperature is neither 0 nor Constants.OVR_RANGE; for example, battery 0
                        // with temperature 25 shows 0%.
                        if(reading.currentTemperature != 0 && reading.currentTemperature != Constants.OVR_RANGE){
                            val img: Drawable? = ContextCompat.getDrawable(
                                this@ConfigureTireActivity,
                                R.drawable.ic_battery_20_per
                            )
                            img?.setBounds(0, 0, 45, 60)
                            bindingConfigureTire.addTire.textViewBatteryData.setCompoundDrawables(
                                img,
                                null,
                                null,
                                null
                            )
                            bindingConfigureTire.addTire.textViewBatteryData.text = reading.battery.toString() + "%"
                        }

                    }
                }
            }
        }
    }

    private fun isValidTPMS(): Boolean{
        // After a change, the product is looked up from the old tag rather than the typed one; a
        // tyre without a stored tag has no old one, so its typed tag is looked up. Any exception
        // from the lookup counts as a mismatch.
        val tagId = if (isTagChanged && previousTagId.isNotEmpty())
            previousTagId
        else
            bindingConfigureTire.addTire.editTextTagID.getTextString()

        return try{
            repository.getTpmsProduct(tagId).productCode == vehicle?.tpmsProductCode
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Skips the prompt when the tyre has stored tag details; otherwise, for a shareStatus other
     * than 2, asks to add a tag, where OK opens the scanner and Cancel closes the screen.
     */
    private fun showDialogForChangeTag() {
        if (previousConfiguration != null && previousConfiguration!!.tagDetails)
            return;

        if (shareStatus == null || shareStatus != 2) {
            DialogUtils.showYesNoAlert(
                this,
                R.string.ok, R.string.cancel,
                getString(R.string.add_tag),
                getString(R.string.message_add_tag),
                object : DialogUtils.OnDialogYesNoActionListener {
                    override fun onYesClick() {
                        onCheckTagDetails()
                    }

                    override fun onNoClick() {
                        finish()
                    }
                }
            )
        }
    }

    private fun onCheckTagDetails() {
        if (isNetworkAvailable())
            CameraXLivePreviewActivity.startActivityForAddTire(this, vehicleRegistrationNo!!, tyrePosition!!, 0)
        else
            showNoConnectivityError()
    }

    /**
     * No action is taken when Bluetooth becomes enabled on this screen.
     */
    override fun onBluetoothEnabled() {}
}
