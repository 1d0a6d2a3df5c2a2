/*
 * Presents a form that either adds a vehicle or edits a stored one, depending on whether the
 * launching intent carries a registration number. Choosing a vehicle type loads manufacturers,
 * choosing a manufacturer loads its models, and in edit mode each model load fills the form from
 * the stored vehicle. Saving validates the fields, builds a Vehicle from them and publishes it on
 * RxBus on the add or update subject. A reply on the add/update success subject either shows its
 * text as an error or closes the screen. A vehicle photo can be picked after runtime permissions
 * and is uploaded at once, and the returned image name is kept for the next save.
 */
package com.calvenex.android.ui.addvehicles

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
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
import com.calvenex.android.R
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.database.model.VehicleManufacturer
import com.calvenex.android.data.database.model.VehicleModel
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.UploadImageResponse
import com.calvenex.android.databinding.FragmentAddNewVehicleBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.extensions.getTextString
import com.calvenex.android.extensions.hideSoftKey
import com.calvenex.android.extensions.isEmpty
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.imagePicker.ImagePickerActivity
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.utility.Utility
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

class AddVehicleActivity : BaseActivity() {

    /**
     * Inflated in onCreate; every view access goes through it, so nothing that touches the form
     * may run before onCreate assigns it.
     */
    private lateinit var bindingAddVehicle: FragmentAddNewVehicleBinding


    @Inject lateinit var appPreferences: AppPreferences

    /**
     * Read from preferences in onCreate with "PSI" as default; the hint, validation and getVehicle
     * dereference it with !!, so they rely on onCreate having set it first.
     */
    private var pressureUnit: String? = null


    @Inject lateinit var repository: CalvenexRepository

    /**
     * Kept in the same order as the make spinner's entries, so a spinner position indexes straight
     * into this list.
     */
    private var vehicleManufacturers: List<VehicleManufacturer>? = null
    /**
     * Kept in the same order as the model spinner's entries and replaced on every model load, so
     * it always belongs to the last manufacturer whose models arrived.
     */
    private var vehicleModel: List<VehicleModel>? = null
    private var vehicleModelNames: Array<String>? = null

    /**
     * Non-null means edit mode: the title switches, the stored vehicle is loaded, and every model
     * load calls displayVehicleInfo with it.
     */
    private var vehicleRegNo: String? = null


    /**
     * Stored vehicle being edited; while it is null the save button takes the add path, otherwise
     * the update path.
     */
    private var vehicle: Vehicle? = null

    /**
     * Image name sent with the save; starts from the stored vehicle and is replaced by a
     * successful upload response, and getVehicle writes "" when it is null.
     */
    private var vehicleImage: String? = null

    /**
     * Collects the manufacturer, model and image-upload subscriptions.
     */
    var disposeBag = CompositeDisposable()
    /**
     * Counter that caps displayVehicleInfo: it starts at 1, so the first call moves it to 2, the
     * second to 3, and every later call returns early because 3 > 2.
     */
    private var isFirstAPiCall = 1

    // this variable is used to disable possible multi tap on buttons.
    private var isApiCall: Boolean = true
    /**
     * Main-thread handler that re-enables isApiCall after a delay; onDestroy clears anything still
     * pending on it.
     */
    private var apiCallHandler: Handler = Handler(Looper.getMainLooper())

    companion object {

        // Intent extra key; a null value opens the empty add form.
        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"

        fun startActivity(activity: Activity, vehicleRegNo: String?) {
            val intent = Intent(activity, AddVehicleActivity::class.java)
            intent.putExtra(ARG_VEHICLE_REG_NO, vehicleRegNo)
            activity.startActivity(intent)
        }
    }

    /**
     * Hides the overlay shown by setupVehicleManufacturerSpinner; the make listener in
     * initSpinners then reacts to the selected entry by loading that manufacturer's models.
     */
    private fun addManufacturerDataToSpinner(manufacturers: Array<String>) {
        hideLoading()
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, manufacturers)
        bindingAddVehicle.layoutAddVehicle.spinnerVehicleMake.adapter = adapter
    }

    /**
     * Populates vehicle models in the vehicle models spinner
     */
    private fun addVehicleModelToSpinner(models: Array<String>) {
        // Names come from vehicleModel in list order, so adapter positions match vehicleModel
        // indices.
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, models)
        bindingAddVehicle.layoutAddVehicle.spinnerVehicleModel.adapter = adapter
        // In edit mode every model load re-runs displayVehicleInfo; the isFirstAPiCall counter
        // limits how many times it actually fills the form.
        vehicleRegNo?.let { displayVehicleInfo(it) }
    }

    /*
         * This method displays selected vehicle data incase of Edit vehicle
         */
    private fun displayVehicleInfo(vehicleRegNo: String) {

        // to solve multiple request
        if (isFirstAPiCall > 2) {
            return
        }
        isFirstAPiCall += 1

        // Re-reads the vehicle from the repository, replacing the instance loaded in onCreate.
        vehicle = repository.getVehicle(vehicleRegNo)
        // For the next 2000 ms the save button's update path does nothing, because it only
        // publishes while isApiCall is true.
        isApiCall = false
        apiCallHandler.postDelayed({ isApiCall = true }, 2000)
        vehicle?.let {

            // Requires a non-null stored manufacturerName; when no loaded manufacturer matches,
            // the position is null and the selection stays unchanged. A changed make selection can
            // fire the make listener and a new model load, which calls back into this method, and
            // the counter stops that loop.
            val vehicleMakePosition = getVehicleMakePosition(it.manufacturerName!!)
            vehicleMakePosition?.let { bindingAddVehicle.layoutAddVehicle.spinnerVehicleMake.setSelection(vehicleMakePosition) }
            // Searched in the model list currently loaded, so a model number from another
            // manufacturer's list is not found and the selection is left alone.
            val vehicleModelPosition = getVehicleModelPosition(it.vehicleModelNo!!)
            vehicleModelPosition?.let { bindingAddVehicle.layoutAddVehicle.spinnerVehicleModel.setSelection(vehicleModelPosition) }

            bindingAddVehicle.layoutAddVehicle.editTextVehicleRegNo.setText(vehicleRegNo)
            // The stored type name, defaulting to "Car", is turned into its index in
            // R.array.vehicle_types.
            bindingAddVehicle.layoutAddVehicle.spinnerVehicleType.setSelection(getVehicleType(vehicle?.vehicleType ?: "Car"))
            bindingAddVehicle.layoutAddVehicle.editTextOdometerReading.setText(vehicle?.odometerReading.toString())

            // Hide Recommended Pressure fields for edit vehicle form also.
            bindingAddVehicle.layoutAddVehicle.editTextRecommendedPressure.visibility = View.GONE
            bindingAddVehicle.layoutAddVehicle.textVehicleRecommendedPressure.visibility = View.GONE
            // The type stays locked while editing, and the type listener greys its text whenever
            // vehicle is non-null.
            bindingAddVehicle.layoutAddVehicle.spinnerVehicleType.isEnabled = false
            // The label shows the stored image name; an empty stored name is replaced by the
            // upload prompt, and a null name leaves the label empty.
            var title = vehicle?.vehicleImage
            vehicle?.let {
                val vIamge = it.vehicleImage
                if (vIamge != null && vIamge.isEmpty()) {
                    title = "Upload Vehicle Photo"
                }
            }
            bindingAddVehicle.layoutAddVehicle.textViewUploadPhoto.text = title
            // With shareStatus 2 the registration number, make and model cannot be changed;
            // getVehicleForUpdate also skips the first-vehicle favourite rule for this status.
            if (vehicle!!.shareStatus == 2) {
                bindingAddVehicle.layoutAddVehicle.editTextVehicleRegNo.isEnabled = false
                bindingAddVehicle.layoutAddVehicle.editTextVehicleRegNo.setTextColor(ContextCompat.getColor(this, R.color.grey))
                bindingAddVehicle.layoutAddVehicle.spinnerVehicleMake.isEnabled = false
                bindingAddVehicle.layoutAddVehicle.spinnerVehicleModel.isEnabled = false
            }
        }
    }

    /**
     * Hands BaseActivity the window's content root as its ViewGroup.
     */
    override fun getCoordinatorLayout(): ViewGroup = findViewById<View>(android.R.id.content) as ViewGroup

    /**
     * Whole days from the vehicle's last odometer update to today, with a minimum of 1; it needs
     * vehicle to be non-null. Example: an update earlier today gives 0, which becomes 1, so
     * isValidUpdateVehicle allows an increase of up to 300 before warning.
     */
    private val dayDifference: Long
        get() {
            var deltaDay = Utility.getDaysBetweenTwoDates(vehicle!!.odometerUpdateTimestamp, Utility.getCurrentDate())
            // a day difference of 0 counts as 1 day
            if (deltaDay == 0L) deltaDay = 1
            return deltaDay
        }

    /**
     * Returns selected vehicle manufacturer id
     *
     * @param position selected manufactuer name position
     *
     * @return manufactuer ID
     */
    private fun getManufacturerId(position: Int): String? {
        if (vehicleManufacturers != null) {
            return vehicleManufacturers!![position].manufacturerID
        }
        return null
    }

    /**
     * @param manufacturersList Recieves manufactuerlist from server
     *
     * @return manufactuer array
     */
    private fun getManufacturersNames(manufacturersList: List<VehicleManufacturer>): Array<String> {
        val names: MutableList<String> = ArrayList()
        for (manufacturer in manufacturersList) {
            names.add(manufacturer.manufacturerName)
        }
        return names.toTypedArray()
    }

    /*
        * This method used to populate models in the model dropdown
        */
    private fun getModelsNames(models: List<VehicleModel>): Array<String> {
        val names: MutableList<String> = ArrayList()
        for (i in models.indices) {
            names.add(models[i].modelNo)
        }
        vehicleModelNames = names.toTypedArray()
        return names.toTypedArray()
    }

    /**
     * Builds the vehicle for the add path from the form, reusing oldVehicle when one is given. It
     * assumes isValidAddVehicle passed, so the text fields are non-empty and both spinner
     * positions index loaded lists.
     */
    private fun getVehicle(oldVehicle: Vehicle? = null): Vehicle {
        val vehicle = if(oldVehicle != null) {
            oldVehicle
        } else {
            Vehicle()
        }
        vehicle.name = ""
        vehicle.registrationNo = bindingAddVehicle.layoutAddVehicle.editTextVehicleRegNo.text.toString().uppercase(Locale.getDefault())
        vehicle.vehicleType = bindingAddVehicle.layoutAddVehicle.spinnerVehicleType.selectedItem.toString()

        // Must run before the reading is overwritten on the next line. Example: a previous reading
        // of 12000 and an entry of 12500 give a distanceTravelled of 500.
        val odometerDifference = bindingAddVehicle.layoutAddVehicle.editTextOdometerReading.getTextString().toLong() - vehicle.odometerReading

        vehicle.odometerReading = bindingAddVehicle.layoutAddVehicle.editTextOdometerReading.text.toString().toLong()
        vehicle.distanceTravelled = odometerDifference
        val presureVehicle = bindingAddVehicle.layoutAddVehicle.editTextRecommendedPressure.text.toString().toDouble()
        // Converts the entry from the user's unit to PSI through Utility and truncates it to a
        // whole number with toInt.
        vehicle.recommendedPressure = Utility.getPSIPressureValue(presureVehicle, pressureUnit!!).toDouble().toInt()
        // The make and model positions index the lists kept in parallel with the spinners, so the
        // stored IDs match what is shown.
        vehicle.manufacturerId = vehicleManufacturers!![bindingAddVehicle.layoutAddVehicle.spinnerVehicleMake.selectedItemPosition].manufacturerID
        vehicle.manufacturerName = bindingAddVehicle.layoutAddVehicle.spinnerVehicleMake.selectedItem.toString()
        vehicle.vehicleModelNo = vehicleModel!![bindingAddVehicle.layoutAddVehicle.spinnerVehicleModel.selectedItemPosition].modelNo
        vehicle.modelId = ""
        vehicle.vehicleImage = if (vehicleImage != null) vehicleImage!! else ""
        // The first vehicle in the repository becomes the favourite.
        if (repository.getVehiclesCount() == 0) vehicle.isFavorite = true
        return vehicle
    }

    /**
     * Builds the vehicle for the update path. It matches getVehicle except that it keeps the
     * stored recommended pressure, applies the favourite rule only when shareStatus is not 2, and
     * flags HUD sync.
     */
    private fun getVehicleForUpdate(oldVehicle: Vehicle? = null): Vehicle {
        val vehicle = if(oldVehicle != null) {
            oldVehicle
        } else {
            Vehicle()
        }
        vehicle.name = ""
        vehicle.registrationNo = bindingAddVehicle.layoutAddVehicle.editTextVehicleRegNo.text.toString().uppercase(Locale.getDefault())
        vehicle.vehicleType = bindingAddVehicle.layoutAddVehicle.spinnerVehicleType.selectedItem.toString()

        // Taken before the reading is replaced, so distanceTravelled is the increase over the
        // stored reading.
        val odometerDifference = bindingAddVehicle.layoutAddVehicle.editTextOdometerReading.getTextString().toLong() - vehicle.odometerReading

        vehicle.odometerReading = bindingAddVehicle.layoutAddVehicle.editTextOdometerReading.text.toString().toLong()
        vehicle.distanceTravelled = odometerDifference
        vehicle.recommendedPressure = vehicle.recommendedPressure
        vehicle.manufacturerId = vehicleManufacturers!![bindingAddVehicle.layoutAddVehicle.spinnerVehicleMake.selectedItemPosition].manufacturerID
        vehicle.manufacturerName = bindingAddVehicle.layoutAddVehicle.spinnerVehicleMake.selectedItem.toString()
        vehicle.vehicleModelNo = vehicleModel!![bindingAddVehicle.layoutAddVehicle.spinnerVehicleModel.selectedItemPosition].modelNo
        vehicle.modelId = ""
        vehicle.vehicleImage = if (vehicleImage != null) vehicleImage!! else ""
        if (repository.getVehiclesCount() == 0 && vehicle.shareStatus != 2) vehicle.isFavorite = true

        // if hud is paired then updadte vehicle details in HUD
        if (vehicle.deviceType == "HUD_BLE") {
            vehicle.hudSyncStatus = true
            vehicle.hudSyncSource = "UPDATE_VEHICLE"
        }
        return vehicle
    }

    /*
         * This method returns the selected position of vehicle make
         */
    private fun getVehicleMakePosition(manufacturerName: String): Int? {
        if (vehicleManufacturers != null) {
            for (manufacturer in vehicleManufacturers!!) {
                if (manufacturer.manufacturerName == manufacturerName) {
                    return vehicleManufacturers!!.indexOf(manufacturer)
                }
            }
        }
        return null
    }

    /*
            *This method returns the selected position of vehicle model
            */
    private fun getVehicleModelPosition(vehicleModelNo: String): Int? {
        if (vehicleModel != null) {
            for (model in vehicleModel!!) {
                if (model.modelNo == vehicleModelNo) {
                    return vehicleModel!!.indexOf(model)
                }
            }
        }
        return null
    }

    /**
     * Get vehicle Models from server
     *
     * @param manufacturerID manufactuer ID of the selected vehile manufactuer name
     */
    private fun getVehicleModels(manufacturerID: String) {
        if (!isNetworkAvailable()) return
        showLoading()
        var disposable = repository.getVechicleManufacturerModels(true, manufacturerID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                vehicleModel = it
                getModelsNames(it)
            }
            .subscribe({
                hideLoading()
                vehicleModelNames = it
                addVehicleModelToSpinner(it)
            }, { hideLoading(); Timber.e(it) }, { hideLoading() })
        disposeBag.add(disposable)
    }

    /*
             * This method returns the vehicle type
             */
    private fun getVehicleType(vehicleType: String): Int {
        val vehicleTypes = resources.getStringArray(R.array.vehicle_types)
        return vehicleTypes.indexOf(vehicleType)
    }

    /**
     * Error path of the image upload: a NoNetworkException shows the connectivity message, and any
     * other error is logged and its localized message is shown.
     */
    fun handleError(throwable: Throwable) {
        hideLoading()
        if (throwable is NoNetworkException) {
            showNoConnectivityError()
        } else {
            Timber.e(throwable)
            showErrorMsg(throwable.localizedMessage)
        }
    }

    /**
     * A null success counts as failure; on success the returned image name becomes vehicleImage,
     * so the next save sends it.
     */
    private fun handleResponse(response: UploadImageResponse) {
        hideLoading()
        if (response.success == true) {
            vehicleImage = response.data?.vehicleImage
            bindingAddVehicle.layoutAddVehicle.textViewUploadPhoto.text = vehicleImage
        } else {
            Toast.makeText(this, "Data Not Fatch ", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Clears the not-touchable flag set by showLoading; every path that shows loading must reach
     * this, or the window keeps ignoring touches.
     */
    private fun hideLoading() {
        bindingAddVehicle.progressBar.visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Wires the cascade: a type selection reloads manufacturers, a make selection loads its
     * models, and a model selection only recolours its text.
     */
    private fun initSpinners() {
        bindingAddVehicle.layoutAddVehicle.spinnerVehicleType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Grey text in edit mode, where displayVehicleInfo disables this spinner; black
                // otherwise.
                val textView = bindingAddVehicle.layoutAddVehicle.spinnerVehicleType.selectedView as? TextView
                if (textView != null) {
                    textView.setTextColor(
                        when {
                            vehicle != null -> Color.GRAY
                            else -> Color.BLACK
                        }
                    )
                }
                // Every type selection, including the one set programmatically in onCreate,
                // triggers a new manufacturer request.
                setupVehicleManufacturerSpinner()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        bindingAddVehicle.layoutAddVehicle.spinnerVehicleMake.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (parent?.getChildAt(0) as? TextView)?.setTextColor(
                    ContextCompat.getColor(this@AddVehicleActivity, R.color.black)
                )
                // No models are requested until the manufacturer list exists.
                getManufacturerId(position)?.let { getVehicleModels(it) }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        bindingAddVehicle.layoutAddVehicle.spinnerVehicleModel.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, i: Int, l: Long) {
                (parent?.getChildAt(0) as? TextView)?.setTextColor(
                    ContextCompat.getColor(this@AddVehicleActivity, R.color.black)
                )
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Checks run in order: all fields filled and both spinner positions backed by data, then a
     * registration number of at least six characters, then no other stored vehicle with that
     * number, then a non-zero odometer, then a pressure from 1 to 130 PSI after conversion. In add
     * mode vehicle is null, so any stored match is rejected.
     */
    private fun isValidAddVehicle(): Boolean {
        val psiPressureValue: Int
        if (bindingAddVehicle.layoutAddVehicle.editTextVehicleRegNo.isEmpty() ||
            bindingAddVehicle.layoutAddVehicle.editTextOdometerReading.isEmpty() ||
            bindingAddVehicle.layoutAddVehicle.editTextRecommendedPressure.isEmpty() || !hasSpinnerData()) {
            showErrorMsg(getString(R.string.error_invalid_vehicle_info))
            return false
        } else if (bindingAddVehicle.layoutAddVehicle.editTextVehicleRegNo.length() < 6) {
            showErrorMsg(getString(R.string.error_vehicle_reg_no_should_be_minimum_six))
            return false
        } else if (repository.getVehicle(bindingAddVehicle.layoutAddVehicle.editTextVehicleRegNo.getTextString()) != null) {
            if (vehicle?.registrationNo != bindingAddVehicle.layoutAddVehicle.editTextVehicleRegNo.getTextString()) {
                showErrorMsg(getString(R.string.error_registration_no_used))
                return false
            }
        }
        if (bindingAddVehicle.layoutAddVehicle.editTextOdometerReading.getTextString().toLong() == 0L) {
            showErrorMsg(getString(R.string.error_invalid_odomoter))
            return false
        } else {
            psiPressureValue = Utility.getPSIPressureValue(bindingAddVehicle.layoutAddVehicle.editTextRecommendedPressure.text.toString().toDouble(), pressureUnit!!).toDouble().toInt()
            if (psiPressureValue == 0) {
                showErrorMsg(getString(R.string.error_invalid_recommended_pressure))
                return false
            }else if (psiPressureValue > 130) {
                val pressureValue = Utility.getPressureValue(130, pressureUnit!!)
                val unitLabel = Utility.getUnitLabel(pressureUnit!!)
                showErrorMsg("${ getString(R.string.invalid_pressure_range)} $pressureValue$unitLabel" )
                return false

            }

        }
        return true
    }

    /**
     * Null lists, a position of -1 or a position past the end all give null from getOrNull, so the
     * save is refused until both spinners point at loaded entries.
     */
    private fun hasSpinnerData(): Boolean {
        return vehicleManufacturers?.getOrNull(bindingAddVehicle.layoutAddVehicle.spinnerVehicleMake.selectedItemPosition) != null &&
                vehicleModel?.getOrNull(bindingAddVehicle.layoutAddVehicle.spinnerVehicleModel.selectedItemPosition) != null
    }

    /**
     * Update rules: no pressure check, because the field is hidden in edit mode, and the odometer
     * may not go down. An increase above dayDifference × 300 opens a yes/no dialog. Example: last
     * update 2 days ago, stored 10000, entry 10700 gives 700 > 600 and shows the dialog, while
     * 10500 passes.
     */
    private fun isValidUpdateVehicle(): Boolean {
        if (bindingAddVehicle.layoutAddVehicle.editTextVehicleRegNo.isEmpty() ||
            bindingAddVehicle.layoutAddVehicle.editTextOdometerReading.isEmpty() || !hasSpinnerData()) {
            showErrorMsg(getString(R.string.error_invalid_update_vehicle_info))
            return false
        } else if (bindingAddVehicle.layoutAddVehicle.editTextVehicleRegNo.length() < 6) {
            showErrorMsg(getString(R.string.error_vehicle_reg_no_should_be_minimum_six))
            return false
        } else if (repository.getVehicle(bindingAddVehicle.layoutAddVehicle.editTextVehicleRegNo.getTextString()) != null) {
            if (vehicle?.registrationNo != bindingAddVehicle.layoutAddVehicle.editTextVehicleRegNo.getTextString()) {
                showErrorMsg(getString(R.string.error_registration_no_used))
                return false
            }
        }
        if (bindingAddVehicle.layoutAddVehicle.editTextOdometerReading.getTextString().toLong() == 0L) {
            showErrorMsg(getString(R.string.error_invalid_odomoter))
            return false
        } else {
            if (vehicle != null) {
                if (bindingAddVehicle.layoutAddVehicle.editTextOdometerReading.getTextString().toLong() < vehicle!!.odometerReading) {
                    showErrorMsg(getString(R.string.error_odometer_reading_is_smaller))
                    return false
                }
                if (bindingAddVehicle.layoutAddVehicle.editTextOdometerReading.getTextString().toLong() - vehicle!!.odometerReading > dayDifference * 300) {
                    DialogUtils.showYesNoAlert(
                        this,
                        resources.getString(R.string.alert),
                        resources.getString(R.string.alert_high_odometer_entry),
                        object : DialogUtils.OnDialogYesNoActionListener {
                            override fun onYesClick() {
                                // Yes publishes the update directly from here, without the
                                // isApiCall check or loading overlay that the save button applies.
                                RxBus.publish(RxBus.SUBJECT_UPDATE_VEHICLE, getVehicleForUpdate(vehicle))
                            }

                            override fun onNoClick() {}
                        }
                    )
                    // Returns false even when the dialog is shown, so the click handler never
                    // publishes a second time.
                    return false
                }
            }
        }
        return true
    }

    /**
     * ImagePickerActivity is launched with option 0 for the camera path, a locked 1:1 crop and a
     * 1000×1000 size cap; the result comes back to onActivityResult under REQUEST_IMAGE.
     */
    private fun launchCameraIntent() {
        val intent = Intent(this@AddVehicleActivity, ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 0)

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1) // 16x9, 1x1, 3:4, 3:2
        intent.putExtra("aspect_ratio_Y", 1)

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true)
        intent.putExtra("max_width", 1000)
        intent.putExtra("max_height", 1000)
        startActivityForResult(intent, REQUEST_IMAGE)
    }

    /**
     * Gallery path: option 1 with the same 1:1 crop but no size cap.
     */
    private fun launchGalleryIntent() {
        val intent = Intent(this@AddVehicleActivity, ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 1)

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1) // 16x9, 1x1, 3:4, 3:2
        intent.putExtra("aspect_ratio_Y", 1)
        startActivityForResult(intent, REQUEST_IMAGE)
    }

    /**
     * A non-empty string reply is shown as an error and the form stays open; a null or empty reply
     * means success and leaves the screen through the back dispatcher.
     */
    private fun observeAddUpdateVehicleSuccess() {
        RxBus.subscribe(RxBus.SUBJECT_VEHICLE_ADD_UPDATE_SUCCESS, this) { response: Any ->
            hideLoading()
            if ((response as String?) != null && !(response as String?)!!.isEmpty()) {
                showErrorMsg(response as String?)
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Opens this app's system detail page; onActivityResult only handles REQUEST_IMAGE, so the
     * result under request code 101 is not acted on.
     */
    private fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivityForResult(intent, 101)
    }

    // vehicle type "1" is sent for the fourth vehicle type, "2" for the others
    private fun setupVehicleManufacturerSpinner() {
        val type = if (bindingAddVehicle.layoutAddVehicle.spinnerVehicleType.selectedItemPosition == 3) "1" else "2"
        // The overlay is removed on success by addManufacturerDataToSpinner and on error here; the
        // manufacturer list is stored on the main thread before its names are passed on.
        showLoading()
        val disposable = repository.getVehiclesManufacturer(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                vehicleManufacturers = it
                getManufacturersNames(it)
            }
            .subscribe({ addManufacturerDataToSpinner(it) }, { hideLoading(); Timber.e(it) })
        disposeBag.add(disposable)
    }

    /**
     * The chooser sends the camera choice to launchCameraIntent and the gallery choice to
     * launchGalleryIntent.
     */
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

    private fun showLoading() {
        // FLAG_NOT_TOUCHABLE makes the window ignore touches until hideLoading clears it, so the
        // form cannot be changed while a request is running.
        bindingAddVehicle.progressBar.visibility = View.VISIBLE
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private fun showSettingsDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.dialog_permission_title))
        builder.setMessage(getString(R.string.dialog_permission_message))
        // Closes the dialog before opening the app's settings page.
        builder.setPositiveButton(getString(R.string.go_to_settings)) { dialog, which ->
            dialog.cancel()
            openSettings()
        }
        builder.setNegativeButton(getString(android.R.string.cancel)) { dialog, which -> dialog.cancel() }
        builder.show()
    }

    private fun updateHintMessage() {
        // Example: with unit PSI the hint reads the recommended-pressure text followed by " in "
        // and the PSI unit label.
        bindingAddVehicle.layoutAddVehicle.editTextRecommendedPressure.hint = getString(R.string.recommended_pressure_value) + " in " + Utility.getUnitLabel(pressureUnit!!)
    }

    /*
         *Update input type of the odometer and recommended pressure fields based on the input pressure value
         */
    private fun updateInputType() {
        // The odometer field always takes whole numbers. For pressure, BAR also allows decimals,
        // PSI and KPA take whole numbers, and any other unit leaves the pressure field's input
        // type unchanged.
        bindingAddVehicle.layoutAddVehicle.editTextOdometerReading.setInputType(InputType.TYPE_CLASS_NUMBER)
        when (pressureUnit) {
            "PSI" -> bindingAddVehicle.layoutAddVehicle.editTextRecommendedPressure.setInputType(InputType.TYPE_CLASS_NUMBER)
            "BAR" -> bindingAddVehicle.layoutAddVehicle.editTextRecommendedPressure.setInputType(
                InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
            )
            "KPA" -> bindingAddVehicle.layoutAddVehicle.editTextRecommendedPressure.setInputType(InputType.TYPE_CLASS_NUMBER)
            else -> {
            }
        }
    }

    /*
      checking permissions and then launching camera
    */
    private fun uploadVehicleImage() {
        val permissions: MutableList<String> = ArrayList()
        // The permission set depends on the API level: 34 and newer add partial media access, 33
        // uses READ_MEDIA_IMAGES, and older levels use external storage.
        if (Build.VERSION.SDK_INT >= 34) {
            permissions.add(Manifest.permission.CAMERA)
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

        } else if (Build.VERSION.SDK_INT == 33) {
            permissions.add(Manifest.permission.CAMERA)
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)

        } else {
            permissions.add(Manifest.permission.CAMERA)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        // Dexter requests all listed permissions together and reports once.
        Dexter.withContext(this)
            .withPermissions(permissions)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {

                    val granted = report.grantedPermissionResponses.map { it.permissionName }
                    // On API 34 and newer, camera plus partial "selected photos" access is enough
                    // even when READ_MEDIA_IMAGES is denied.
                    if (report.areAllPermissionsGranted() ||
                        (Build.VERSION.SDK_INT >= 34 &&
                            granted.contains(Manifest.permission.CAMERA) &&
                            granted.contains(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED))) {
                        showImagePickerOptions()
                    }
                    // Independent of the check above, so with a partial grant the picker and the
                    // settings dialog can both appear.
                    if (report.isAnyPermissionPermanentlyDenied) {
                        showSettingsDialog()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                    // Continues straight to the system prompt without showing any explanation.
                    token.continuePermissionRequest()
                }
            }).check()
    }


    /**
     * Takes the picked image's Uri from the "path" extra, using the typed getParcelableExtra on
     * API 33 and newer, and shows the file name after the last "/". It then uploads the file;
     * handleResponse or handleError removes the overlay.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            var uri: Uri? = null
            try {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    uri = data!!.getParcelableExtra("path", Uri::class.java)
                } else {
                    uri = data!!.getParcelableExtra("path") as Uri?
                }


                filePath = File(uri?.path!!)
                bindingAddVehicle.layoutAddVehicle.textViewUploadPhoto.text = filePath.toString().substring(filePath.toString().lastIndexOf("/") + 1)
                // An empty ID is sent while adding, since no server vehicle exists yet.
                val vehicleId = vehicle?.serverVehicleID ?: ""
                // When offline the label already shows the new file, but nothing is uploaded and
                // vehicleImage keeps its previous value.
                if (!isNetworkAvailable()) return
                showLoading()
                val disposable = repository.uploadVehicleImage(vehicleId, filePath)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response -> handleResponse(response) }, this::handleError)
                disposeBag.add(disposable)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Assigned in onActivityResult just before the upload uses it.
     */
    private lateinit var filePath: File

    /**
     * Shared by the camera and gallery launches so one branch in onActivityResult handles both.
     */
    private val REQUEST_IMAGE = 100

    /**
     * The order matters: the binding must exist before any view access, injection before the
     * repository and preferences are used, pressureUnit before the hint and input types, and the
     * spinner listeners before the edit-mode type selection triggers them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingAddVehicle = FragmentAddNewVehicleBinding.inflate(layoutInflater)
        val view = bindingAddVehicle.root
        setContentView(view)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        activityComponent.inject(this)
        setSupportActionBar(bindingAddVehicle.include2.toolbar)
        bindingAddVehicle.include2.toolbar.setTitleTextAppearance(this,R.style.ExoBoldTextAppearance)


        val intent = intent
        vehicleRegNo = intent.getStringExtra(ARG_VEHICLE_REG_NO)

        // Show back button
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = if (vehicleRegNo.isNullOrEmpty()) getString(R.string.add_new_vehicle) else getString(R.string.action_edit_vehicles)

        // "PSI" is used when no unit is stored.
        pressureUnit = appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, "PSI")
        updateHintMessage()
        updateInputType()

        initSpinners()
        // Offline only shows a message; the form still opens, and network calls return early on
        // their own checks.
        if (!isNetworkAvailable())
            showNoConnectivityError()
       bindingAddVehicle.layoutAddVehicle.buttonUploadImage.setOnClickListener { view1: View? -> uploadVehicleImage() }
        // Add mode publishes when validation passes. Update mode also needs isApiCall, which is
        // false during the 2000 ms after displayVehicleInfo fills the form.
        bindingAddVehicle.layoutAddVehicle.button.setOnClickListener {
            currentFocus?.hideSoftKey()
            if (vehicle == null) {
                if (isValidAddVehicle()) {
                    showLoading()
                    RxBus.publish(RxBus.SUBJECT_ADD_VEHICLE, getVehicle())
                }
            } else {
                if (isValidUpdateVehicle()) {
                    if(isApiCall){
                        showLoading()
                        RxBus.publish(RxBus.SUBJECT_UPDATE_VEHICLE, getVehicleForUpdate(vehicle))
                    }
                }
            }
        }

        // Edit mode keeps the stored image name so a save without a new photo sends it again.
        // Setting the type selection starts the type → manufacturers → models → displayVehicleInfo
        // chain. If no stored vehicle matches, vehicle stays null and saving takes the add path.
        vehicleRegNo?.let {
            vehicle = repository.getVehicle(it)
            vehicleImage = vehicle?.vehicleImage
            vehicle?.let {
                bindingAddVehicle.layoutAddVehicle.spinnerVehicleType.setSelection(getVehicleType(vehicle?.vehicleType ?: "Car"))
            }
        }
        observeAddUpdateVehicleSuccess()



    }

    override fun onBluetoothEnabled() {}

    override fun onDestroy() {
        super.onDestroy()

        // Drops a pending isApiCall re-enable so it cannot run after the activity is destroyed.
        apiCallHandler.removeCallbacksAndMessages(null)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation goes through the back dispatcher, the same way as pressing back.
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }
}
