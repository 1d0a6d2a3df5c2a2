/*
 * Lets the user register a new vehicle or edit a saved one, picked by whether a registration
 * number arrives in the launch intent. Choosing a vehicle type loads the manufacturers. Choosing a
 * manufacturer loads its models from the repository. In edit mode, the loaded models trigger
 * filling the form from the stored vehicle. Saving validates the form and publishes the built
 * vehicle on RxBus event 14 (add) or 15 (update), and event 22 reports the outcome. Images are
 * picked through ImagePickerActivity after a runtime permission check, then uploaded, and the
 * returned image value is stored on the vehicle when it is saved.
 */
package com.selvivan.calvenex.ui.addvehicles

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.database.model.VehicleManufacturer
import com.selvivan.calvenex.data.database.model.VehicleModel
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.UploadImageResponse
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.exception.NoNetworkException
import com.selvivan.calvenex.extensions.getTextString
import com.selvivan.calvenex.extensions.hideSoftKey
import com.selvivan.calvenex.extensions.isEmpty
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.imagePicker.ImagePickerActivity
import com.selvivan.calvenex.ui.utility.DialogUtils
import com.selvivan.calvenex.ui.utility.Utility
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_add_new_vehicle.*
import timber.log.Timber

/**
 * Most screen state lives in nullable fields, filled in order by the spinner callbacks and network
 * results, so the order of those steps matters.
 */
class AddVehicleActivity : BaseActivity() {

    companion object {
        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"
        /**
         * Passing a null or empty registration number opens the screen in add mode; any other
         * value opens it in edit mode for that vehicle.
         */
        fun startActivity(activity: Activity, vehicleRegNo: String?) {
            val starter = Intent(activity, AddVehicleActivity::class.java)
            starter.putExtra(ARG_VEHICLE_REG_NO, vehicleRegNo)
            activity.startActivity(starter)
        }
    }

    @Inject
    lateinit var repository: CalvenexRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Null means add mode; the save button, the text colour of the type spinner and the validation
     * path all branch on it.
     */
    private var vehicle: Vehicle? = null

    /**
     * Holds the image value returned by the upload, or the stored vehicle's image in edit mode; it
     * is written into the vehicle when the vehicle is built.
     */
    private var vehicleImage: String? = null

    private var vehicleRegNo: String? = null

    /**
     * Kept in the same order as the make spinner's items, so a spinner position indexes straight
     * into this list.
     */
    private var vehicleManufacturers: List<VehicleManufacturer>? = null

    /**
     * Kept in the same order as the model spinner's items, so a spinner position indexes straight
     * into this list.
     */
    private var vehicleModel: List<VehicleModel>? = null

    private var vehicleModelNames: Array<String>? = null

    /**
     * Read from preferences in onCreate, defaulting to "PSI", and force-unwrapped later, so it
     * must be set before any hint, input-type or pressure conversion runs.
     */
    private var pressureUnit: String? = null

    /**
     * Collects the Rx subscriptions for the manufacturer, model and image-upload requests.
     */
    var disposeBag = CompositeDisposable()

    /**
     * Counts calls to displayVehicleInfo; starting at 1 with a limit of 2, the form is filled from
     * the stored vehicle at most twice.
     */
    private var isFirstAPiCall = 1

    /**
     * Goes false for two seconds after the form is filled, so update clicks during that window are
     * ignored.
     */
    private var isApiCall = true

    private val apiCallHandler = Handler(Looper.getMainLooper())

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content)
    }

    override fun onBluetoothEnabled() {
        // Required because of BaseActivity class.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_add_new_vehicle)

        // Keeps the keyboard closed when the screen first opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Injection must happen before appPreferences and repository are read a few lines below.
        activityComponent.inject(this)

        setSupportActionBar(toolbar)
        toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        vehicleRegNo = intent.getStringExtra(ARG_VEHICLE_REG_NO)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = if (vehicleRegNo.isNullOrEmpty()) getString(R.string.add_new_vehicle) else getString(R.string.action_edit_vehicles)

        // The unit has to be known before the hint and input type are set up.
        pressureUnit = appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, "PSI")

        updateHintMessage()
        updateInputType()

        // Listeners are attached before the stored vehicle's type is selected below, so that
        // selection starts the manufacturer load.
        initSpinners()

        if (!isNetworkAvailable) {
            showNoConnectivityError()
        }

        buttonUploadImage.setOnClickListener {
            uploadVehicleImage()
        }

        button.setOnClickListener {
            currentFocus?.let {
                hideSoftKey(it)
            }
            // The same button serves both modes: with no loaded vehicle it adds a new one,
            // otherwise it updates the loaded one in place.
            if (vehicle == null) {
                if (isValidAddVehicle()) {
                    showLoading()
                    // Event 14: add a new vehicle
                    RxBus.publish(14, getVehicle())
                }
            } else {
                if (isValidUpdateVehicle()) {
                    // A click during the two-second window after the form is filled does nothing,
                    // and no error is shown.
                    if (isApiCall) {
                        showLoading()
                        // Event 15: update an existing vehicle
                        RxBus.publish(15, getVehicleForUpdate(vehicle))
                    }
                }
            }
        }

        // In edit mode, the stored vehicle's type is selected here; its selection listener then
        // starts the chain that loads makes and models and finally calls displayVehicleInfo.
        vehicleRegNo?.let {
            vehicle = repository.getVehicle(it)
            vehicleImage = vehicle?.vehicleImage
            vehicle?.let {
                // A missing vehicle type falls back to "Car" before it is looked up in the type
                // array.
                spinnerVehicleType.setSelection(getVehicleType(vehicle?.vehicleType
                        ?: "Car"))
            }
        }

        observeAddUpdateVehicleSuccess()
    }

    /**
     * The subscription is tied to this activity, and every result clears the loading state first
     * so the window becomes touchable again.
     */
    private fun observeAddUpdateVehicleSuccess() {
        // Event 22: result of an add or update, carrying an error message on failure
        RxBus.subscribe(22, this, Consumer {
            hideLoading()
            val errMsg = it as String?
            if (errMsg.isNullOrEmpty() || errMsg.isEmpty()) {
                onBackPressed()
            } else {
                showErrorMsg(errMsg)
            }
        })
    }

    private fun updateInputType() {
        editTextOdometerReading.inputType = android.text.InputType.TYPE_CLASS_NUMBER
        // BAR values may need a fraction, so only that unit accepts decimals; PSI and KPA take
        // whole numbers, and any other unit keeps the layout's input type.
        when (pressureUnit) {
            "PSI" -> editTextRecommendedPressure.inputType = android.text.InputType.TYPE_CLASS_NUMBER
            "KPA" -> editTextRecommendedPressure.inputType = android.text.InputType.TYPE_CLASS_NUMBER
            "BAR" -> editTextRecommendedPressure.inputType = android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
    }

    private fun updateHintMessage() {
        editTextRecommendedPressure.hint = "${getString(R.string.recommended_pressure_value)} in ${Utility.getUnitLabel(pressureUnit!!)}"
    }

    /**
     * Builds the vehicle for event 14 from the form; the numeric fields are parsed without checks,
     * so isValidAddVehicle must pass first.
     */
    private fun getVehicle(oldVehicle: Vehicle? = null): Vehicle {
        val vehicleData = (oldVehicle ?: Vehicle()).apply {
            name = ""
            registrationNo = editTextVehicleRegNo.text.toString().toUpperCase(Locale.getDefault())
            vehicleType = spinnerVehicleType.selectedItem.toString()
            // Runs before odometerReading is replaced, so the distance is the new reading minus
            // the previous one held by the object.
            distanceTravelled = editTextOdometerReading.getTextString().toLong() - odometerReading
            odometerReading = editTextOdometerReading.text.toString().toLong()
            // The entered pressure is converted to PSI from the chosen unit and truncated to an
            // Int.
            recommendedPressure = Utility.getPSIPressureValue(editTextRecommendedPressure.text.toString().toDouble(), pressureUnit!!).toDouble().toInt()
            // Both list lookups rely on the spinner positions matching the lists, which
            // hasSpinnerData checks during validation.
            manufacturerId = vehicleManufacturers!![spinnerVehicleMake.selectedItemPosition].manufacturerID
            manufacturerName = spinnerVehicleMake.selectedItem.toString()
            vehicleModelNo = vehicleModel!![spinnerVehicleModel.selectedItemPosition].modelNo
            modelId = ""
            vehicleImage = this@AddVehicleActivity.vehicleImage ?: ""

            // The first vehicle saved becomes the favourite.
            if (repository.getVehiclesCount() == 0) {
                favorite = true
            }
        }
        return vehicleData
    }

    /**
     * Mutates and returns the loaded vehicle for event 15. Unlike getVehicle, it keeps the stored
     * recommended pressure, since those fields are hidden in edit mode.
     */
    private fun getVehicleForUpdate(oldVehicle: Vehicle? = null): Vehicle {
        val vehicleData = (oldVehicle ?: Vehicle()).apply {
            name = ""
            registrationNo = editTextVehicleRegNo.text.toString().toUpperCase(Locale.getDefault())
            vehicleType = spinnerVehicleType.selectedItem.toString()
            // As in getVehicle, the distance uses the previous reading because it is computed
            // before the reading is overwritten.
            distanceTravelled = editTextOdometerReading.getTextString().toLong() - odometerReading
            odometerReading = editTextOdometerReading.text.toString().toLong()
            recommendedPressure = recommendedPressure
            manufacturerId = vehicleManufacturers!![spinnerVehicleMake.selectedItemPosition].manufacturerID
            manufacturerName = spinnerVehicleMake.selectedItem.toString()
            vehicleModelNo = vehicleModel!![spinnerVehicleModel.selectedItemPosition].modelNo
            modelId = ""
            vehicleImage = this@AddVehicleActivity.vehicleImage ?: ""

            // A vehicle with shareStatus 2 is never made the favourite here, even when the
            // repository has no vehicles.
            if (repository.getVehiclesCount() == 0 && shareStatus != 2) {
                favorite = true
            }

            // Only for this device type, the update is marked to sync, with "UPDATE_VEHICLE" as
            // its source.
            if (deviceType == "HUD_BLE") {
                hudSyncStatus = true
                hudSyncSource = "UPDATE_VEHICLE"
            }

        }
        return vehicleData
    }

    private fun initSpinners() {

        val listener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                    adaptert: AdapterView<*>?,
                    view: View?,
                    pos: Int, lon: Long
            ) {
                // Colours the shown type black in add mode and grey in edit mode, where the type
                // spinner is disabled.
                val selectedView: View? = spinnerVehicleType.selectedView
                if (selectedView is TextView) {
                    val color =
                            if (vehicle == null) { android.graphics.Color.BLACK } else { android.graphics.Color.GRAY }
                    selectedView.setTextColor(color)
                }

                // Every type change reloads the manufacturer list, which resets the make and model
                // spinners further down the chain.
                setupVehicleManufacturerSpinner()
            }
            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        }

        spinnerVehicleType.onItemSelectedListener = listener


        spinnerVehicleMake.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (parent!!.getChildAt(0) as TextView).setTextColor(ContextCompat.getColor(this@AddVehicleActivity, R.color.black))
                // Returns null until the manufacturer list has loaded; in that case no models are
                // requested.
                val manufacturerId = getManufacturerId(position)
                manufacturerId?.let {
                    getVehicleModels(it)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        spinnerVehicleModel.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (parent!!.getChildAt(0) as TextView).setTextColor(ContextCompat.getColor(this@AddVehicleActivity, R.color.black))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    private fun getManufacturerId(position: Int): String? {
        // Indexes the cached manufacturers by spinner position, so it relies on both keeping the
        // same order.
        return vehicleManufacturers?.let { it[position].manufacturerID }
    }

    /**
     * Does nothing without a network connection, so the model spinner keeps its previous items.
     */
    private fun getVehicleModels(manufacturerID: String) {
        if (!isNetworkAvailable) {
            return
        }
        showLoading()
        val disposable = repository.getVechicleManufacturerModels(isActive = true, manufacturerId = manufacturerID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    vehicleModel = it
                    return@map getModelsNames(it)
                }.subscribe({
                    hideLoading()
                    vehicleModelNames = it
                    addVehicleModelToSpinner(it)
                }, {
                    hideLoading()
                    Timber.d(it)
                }, {
                    hideLoading()
                })
        disposeBag.add(disposable)
    }

    /**
     * The names are in the same order as the models, so a spinner position matches an index in
     * vehicleModel.
     */
    private fun getModelsNames(models: List<VehicleModel>): Array<String> {
        val namesList = ArrayList<String>()
        for (item in models.indices) {
            namesList.add(models[item].modelNo)
        }
        vehicleModelNames = namesList.toTypedArray()
        return namesList.toTypedArray()
    }

    private fun setupVehicleManufacturerSpinner() {
        // Position 3 in the type spinner asks the repository for manufacturer type "1"; every
        // other position asks for "2".
        val type = if (spinnerVehicleType.selectedItemPosition == 3) "1" else "2"

        showLoading()
        val disposable = repository.getVehiclesManufacturer(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    vehicleManufacturers = it
                    return@map getManufacturersNames(it)
                }.subscribe({
                    addManufacturerDataToSpinner(it)
                }, {
                    hideLoading()
                    Timber.d(it)
                })
        disposeBag.add(disposable)
    }

    private fun getManufacturersNames(manufacturersList: List<VehicleManufacturer>): Array<String> {
        val nameList = ArrayList<String>()
        for (item in manufacturersList) {
            nameList.add(item.manufacturerName)
        }
        return nameList.toTypedArray()
    }

    /**
     * Setting the adapter replaces the model choices; in edit mode, it then fills the form from
     * the stored vehicle.
     */
    private fun addVehicleModelToSpinner(models: Array<String>) {
        val adaptert = ArrayAdapter(this, android.R.layout.simple_list_item_1, models)
        spinnerVehicleModel.adapter = adaptert
        vehicleRegNo?.let {
            displayVehicleInfo(it)
        }
    }

    /**
     * Replacing the adapter leads the make spinner to report a selection once the new items are
     * laid out, which then loads that manufacturer's models.
     */
    private fun addManufacturerDataToSpinner(manufacturers: Array<String>) {
        hideLoading()
        val adaptert = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, manufacturers)
        spinnerVehicleMake.adapter = adaptert
    }

    /**
     * Called each time models load in edit mode; after two calls it returns at once, so later make
     * changes by the user are not undone.
     */
    private fun displayVehicleInfo(vehicleRegNo: String) {
        if (isFirstAPiCall > 2) return
        isFirstAPiCall++
        vehicle = repository.getVehicle(vehicleRegNo)
        isApiCall = false
        // Blocks update clicks for 2000 ms while the spinner selections made below settle;
        // onDestroy removes this callback.
        apiCallHandler.postDelayed({
            isApiCall = true
        }, 2000)

        vehicle?.let {
            // A stored manufacturer or model missing from the loaded lists leaves that spinner as
            // it is.
            getVehicleMakePosition(it.manufacturerName!!)?.let {
                spinnerVehicleMake.setSelection(it)
            }
            getVehicleModelPosition(it.vehicleModelNo!!)?.let {
                spinnerVehicleModel.setSelection(it)
            }

            editTextVehicleRegNo.setText(vehicleRegNo)
            spinnerVehicleType.setSelection(getVehicleType(vehicle?.vehicleType
                    ?: "Car"))
            editTextOdometerReading.setText(vehicle?.odometerReading.toString())
            // The pressure fields are hidden in edit mode, and the type cannot be changed.
            editTextRecommendedPressure.visibility = View.GONE
            textVehicleRecommendedPressure.visibility = View.GONE
            spinnerVehicleType.isEnabled = false
            textViewUploadPhoto.text = vehicle?.vehicleImage
                ?: ""
            // A vehicle with shareStatus 2 keeps its registration number, make and model locked.
            if (it.shareStatus == 2) {
                editTextVehicleRegNo.isEnabled = false
                editTextVehicleRegNo.setTextColor(ContextCompat.getColor(this, R.color.grey))
                spinnerVehicleMake.isEnabled = false
                spinnerVehicleModel.isEnabled = false
            }
        }
    }

    /**
     * Returns the index of the exact string in the vehicle_types array, or -1 when it is not
     * there.
     */
    private fun getVehicleType(vehicleType: String): Int {
        val vehicleList = resources.getStringArray(R.array.vehicle_types)
        return vehicleList.indexOf(vehicleType)
    }

    /**
     * Returns the position of the first manufacturer with a matching name, or null when no list is
     * loaded or no name matches.
     */
    private fun getVehicleMakePosition(manufacturerName: String): Int? {
        vehicleManufacturers?.let {
            for (manufacturer in it) {
                if (manufacturer.manufacturerName == manufacturerName) {
                    return it.indexOf(manufacturer)
                }
            }
        }
        return null
    }

    /**
     * Returns the position of the first model with a matching model number, or null when no list
     * is loaded or no number matches.
     */
    private fun getVehicleModelPosition(vehicleModelNo: String): Int? {
        vehicleModel?.let {
            for (manufacturer in it) {
                if (manufacturer.modelNo == vehicleModelNo) {
                    return it.indexOf(manufacturer)
                }
            }
        }
        return null
    }

    /**
     * The checks run in order and stop at the first failure, so the user sees one error at a time.
     */
    private fun isValidAddVehicle(): Boolean {

        if (isEmpty(editTextVehicleRegNo) || isEmpty(editTextOdometerReading) || isEmpty(editTextRecommendedPressure) || !hasSpinnerData()) {
            showErrorMsg(getString(R.string.error_invalid_vehicle_info))
            return false
        } else if (editTextVehicleRegNo.length() < 6) {
            showErrorMsg(getString(R.string.error_vehicle_reg_no_should_be_minimum_six))
            return false
        } else if (repository.getVehicle(editTextVehicleRegNo.getTextString()) != null && vehicle?.registrationNo != editTextVehicleRegNo.getTextString()) {
            showErrorMsg(getString(R.string.error_registration_no_used))
            return false
        } else if (editTextOdometerReading.getTextString().toLong() == 0L) {
            showErrorMsg(getString(R.string.error_invalid_odomoter))
            return false
        } else if (getRecommendedPressure() == 0) {
            showErrorMsg(getString(R.string.error_invalid_recommended_pressure))
            return false
        } else if (getRecommendedPressure() > 130) {
            showErrorMsg("${getString(R.string.invalid_pressure_range)} ${Utility.getPressureValue(130, pressureUnit!!)}${Utility.getUnitLabel(pressureUnit!!)}")
            return false
        }

        return true
    }

    private fun hasSpinnerData(): Boolean {
        // getOrNull covers both an unloaded list and a spinner with no selection, whose position
        // would otherwise be out of range.
        return vehicleManufacturers?.getOrNull(spinnerVehicleMake.selectedItemPosition) != null &&
                vehicleModel?.getOrNull(spinnerVehicleModel.selectedItemPosition) != null
    }

    /**
     * Parses the pressure field without a check, so it is only called after the empty-field test
     * has passed.
     */
    private fun getRecommendedPressure() = Utility.getPSIPressureValue(
            editTextRecommendedPressure.text.toString().toDouble(),
            pressureUnit!!).toDouble().toInt()

    /**
     * Skips the pressure checks, since those fields are hidden in edit mode. It returns false both
     * for real errors and when the confirm dialog is shown.
     */
    private fun isValidUpdateVehicle(): Boolean {

        if (isEmpty(editTextVehicleRegNo) || isEmpty(editTextOdometerReading) || !hasSpinnerData()) {
            showErrorMsg(getString(R.string.error_invalid_update_vehicle_info))
            return false
        } else if (editTextVehicleRegNo.length() < 6) {
            showErrorMsg(getString(R.string.error_vehicle_reg_no_should_be_minimum_six))
            return false
        } else if (repository.getVehicle(editTextVehicleRegNo.getTextString()) != null && vehicle?.registrationNo != editTextVehicleRegNo.getTextString()) {
            showErrorMsg(getString(R.string.error_registration_no_used))
            return false
        } else if (editTextOdometerReading.getTextString().toLong() == 0L) {
            showErrorMsg(getString(R.string.error_invalid_odomoter))
            return false
        } else if (vehicle != null) {
            // The odometer may not go backwards from the stored reading.
            if (editTextOdometerReading.getTextString().toLong() < vehicle!!.odometerReading) {
                showErrorMsg(getString(R.string.error_odometer_reading_is_smaller))
                return false
            }
            // Allows up to 300 per day since the last reading update. For example, after 2 days
            // the limit is 600, so going from 1000 to 1700 opens the confirm dialog.
            if (editTextOdometerReading.getTextString()
                            .toLong() - vehicle!!.odometerReading > (getDayDifference() * 300)
            ) {
                DialogUtils.showYesNoAlert(this, resources.getString(R.string.alert),
                        resources.getString(R.string.alert_high_odometer_entry),
                        object : DialogUtils.OnDialogYesNoActionListener {
                            override fun onYesClick() {
                                // Confirming publishes the update directly, without showLoading
                                // and without the isApiCall check that the button uses.
                                RxBus.publish(15, getVehicleForUpdate(vehicle))
                            }

                            override fun onNoClick() {
                            }
                        })

                return false
            }
        }
        return true
    }

    private fun getDayDifference(): Long {
        // A same-day update counts as one day, so the daily allowance never becomes zero.
        return Utility.getDaysBetweenTwoDates(vehicle!!.odometerUpdateTimestamp, Utility.currentDate).let { if (it == 0L) 1 else it }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    lateinit var filePath: File

    private fun uploadVehicleImage() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(object : MultiplePermissionsListener {
                    // Continues the request without showing an explanation first.
                    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
                        token.continuePermissionRequest()
                    }

                    // Both branches are checked on their own, so each one runs whenever its
                    // condition holds.
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            showImagePickerOptions()
                        }
                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog()
                        }
                    }
                }).check()
    }

    private fun showSettingsDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.dialog_permission_title))
        builder.setMessage(getString(R.string.dialog_permission_message))
        builder.setPositiveButton(getString(R.string.go_to_settings)) { dialog, which ->
            dialog.cancel()
            openSettings()
        }
        builder.setNegativeButton(getString(android.R.string.cancel)) { dialog, which -> dialog.cancel() }
        builder.show()
    }

    // navigating user to app settings
    private fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        // The result comes back with request code 101, which onActivityResult does not act on.
        startActivityForResult(intent, 101)
    }

    private fun showImagePickerOptions() {
        ImagePickerActivity.showImagePickerOptions(this, object : ImagePickerActivity.PickerOptionListener {
            override fun onTakeCameraSelected() {
                launchCameraIntent()
            }

            override fun onChooseGallerySelected() {
                launchGalleryIntent()
            }
        })
    }

    /**
     * Extra keys and values are read by ImagePickerActivity. The camera path locks a 1:1 crop and
     * limits the bitmap to 1000 by 1000.
     */
    private fun launchCameraIntent() {
        val intent = Intent(this, ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 0)

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1)

        intent.putExtra("aspect_ratio_Y", 1)
        intent.putExtra("set_bitmap_max_width_height", true)
        intent.putExtra("max_width", 1000)
        intent.putExtra("max_height", 1000)

        startActivityForResult(intent, REQUEST_IMAGE)
    }

    /**
     * The gallery path also locks a 1:1 crop, but sets no size limit.
     */
    private fun launchGalleryIntent() {
        val intent = Intent(this, ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 1)

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1)

        intent.putExtra("aspect_ratio_Y", 1)
        startActivityForResult(intent, REQUEST_IMAGE)
    }


    /**
     * Shared by the camera and gallery launches, so onActivityResult handles both in the same way.
     */
    val REQUEST_IMAGE = 100

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            try {
                // The picker returns the image as a Uri extra named "path"; its path is used
                // directly as a local file.
                val uri = data!!.getParcelableExtra<Uri>("path")

                filePath = File(uri?.path!!)

                // Shows only the last path segment. For example, ".../cache/img_1.jpg" displays as
                // "img_1.jpg".
                textViewUploadPhoto.text = filePath.toString().substring(filePath.toString().lastIndexOf("/") + 1)

                // A new vehicle has no server id yet, so the upload is sent with an empty one.
                val serverVehicleId = if (vehicle != null) vehicle?.serverVehicleID
                        ?: "" else ""
                val fileName = filePath.toString().substring(filePath.toString().lastIndexOf("/") + 1)

                // Without a network connection, the file name is shown but nothing is uploaded.
                if (!isNetworkAvailable) {
                    return
                }
                showLoading()
                val disposable = repository.uploadVehicleImage(serverVehicleId, filePath).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            handleResponse(it)
                        }, {
                            handleError(it)
                        })
                disposeBag.add(disposable)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun handleResponse(response: UploadImageResponse) {
        hideLoading()
        // Only an explicit true counts as success; the returned image value then goes into the
        // next vehicle built for saving.
        if (response.success == true) {
            vehicleImage = response.data?.vehicleImage
            textViewUploadPhoto.text = vehicleImage.let { it } ?: ""
        } else Toast.makeText(this, "Data Not Fatch ", Toast.LENGTH_LONG).show()
    }

    private fun fileFromContentUri(context: Context, imageUri: Uri?): File {
        // Preparing Temp file name
        val fileExtension = getFileExtension(context, imageUri)
        // Takes the text before the first dot of the last path segment and adds "12." plus the
        // extension. For example, "photo.jpg" of type image/jpeg becomes "photo12.jpg", and with
        // no known type it becomes just "photo".
        val fileName = fileName(imageUri?.path!!).split(".")[0] + if (fileExtension != null) "12.$fileExtension" else ""
        // Creating Temp file
        val tempFile = File(context.cacheDir, fileName)
        tempFile.createNewFile()
        try {
            val oStream = FileOutputStream(tempFile)
            val inputStream = context.contentResolver.openInputStream(imageUri)
            inputStream?.let {
                copy(inputStream, oStream)
            }
            oStream.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return tempFile
    }

    fun fileName(path: String): String {
        return path.substring(path.toString().lastIndexOf("/") + 1)
    }

    @Throws(IOException::class)
    private fun copy(source: InputStream, target: OutputStream) {
        val buf = ByteArray(8192)
        var length: Int
        // Reads up to 8192 bytes at a time until read returns 0 or -1 at end of stream.
        while (source.read(buf).also { length = it } > 0) {
            target.write(buf, 0, length)
        }
    }

    fun getFileExtension(context: Context, uri: Uri?): String? {
        // The extension comes from the content resolver's MIME type, not from the file name.
        val fileType: String? = uri?.let { context.contentResolver.getType(it) }
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(fileType)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending isApiCall reset from running after the activity is gone.
        apiCallHandler.removeCallbacksAndMessages(null)
    }

    private fun handleError(throwable: Throwable) {
        hideLoading()
        // Missing connectivity gets its own message; other errors are logged and their message is
        // shown.
        if (throwable is NoNetworkException) {
            showNoConnectivityError()
        } else {
            Timber.e(throwable)
            showErrorMsg(throwable.localizedMessage)
        }
    }

    private fun showLoading() {
        progressBar.visibility = View.VISIBLE
        // While loading, the whole window ignores touches, so each showLoading must be followed by
        // hideLoading on every result path.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    private fun hideLoading() {
        progressBar.visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
