/*
 * Provides the screen where the user records a refuel for a vehicle: the fuel type, odometer,
 * amount, reason, date and a note. The companion's startActivity passes the registration number
 * and the last odometer reading as intent extras. onCreate injects the presenter, attaches it, and
 * requests the registration list. The presenter answers through onVehicleRegNoList, which fills
 * the vehicle spinner and selects the passed vehicle; that selection then reloads the odometer
 * baseline. A button click is debounced, validated and then sent to the presenter, whose success
 * callback updates the odometer, notifies RxBus and closes the screen.
 */
package com.selvivan.calvenex.ui.carCare.refueling.addrefuel

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.extensions.textString
import com.selvivan.calvenex.ui.carCare.CarCareBaseActivity
import com.selvivan.calvenex.ui.carCare.utility.DatePickerUtils
import com.selvivan.calvenex.ui.utility.Utility
import kotlinx.android.synthetic.main.activity_add_refuel.*
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.roundToInt

class AddRefuelActivity : CarCareBaseActivity(), View.OnClickListener, AddRefuelContract.View {

    /**
     * Filled by activityComponent.inject in onCreate, so any use before that line throws for an
     * uninitialized lateinit.
     */
    @Inject
    lateinit var presenter: AddRefuelContract.Presenter

    @Inject
    lateinit var appPreferences: AppPreferences
    private var isClicked = false
    /**
     * Starts as the intent extra and is replaced by each spinner selection; several methods
     * dereference it with !!, so it must not be null when they run.
     */
    var vehicleRegistrationNo: String? = null
    /**
     * Backs the vehicle spinner, so a spinner position is also an index into this list.
     */
    private var registrationNos: List<String>? = null
    /**
     * Baseline reading of the selected vehicle, used by the high-odometer check and by
     * updateOdometerIfRequired after a save.
     */
    var odometerReading: Long = 0



    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_refuel)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        // Must run before setupPresenter, because that method reads the injected presenter.
        activityComponent.inject(this)
        // Falls back to 0 when the extra is absent.
        odometerReading = intent.getLongExtra(ARG_VEHICLE_ODOMETER_VALUE, 0)
        val intent = intent
        vehicleRegistrationNo = intent?.getStringExtra(ARG_VEHICLE_REGISTRATION_NO)
        setupPresenter()
        // Prefills the field with the last reading so the user only edits it upward.
        editOdometerValue.setText(odometerReading.toString())
        txt_last_odometer.text = getString(R.string.str_last_odometer_reading) + " " + odometerReading + " km"
        // TYPE_CLASS_NUMBER has no decimal flag, so both fields take digits only.
        editOdometerValue.inputType = InputType.TYPE_CLASS_NUMBER
        editAmountValue.inputType = InputType.TYPE_CLASS_NUMBER
        btnAddRefuel.setOnClickListener(this)
        textRefuelDate.setText(Utility.getCurrentDateByMonthName())
        // Binds a date picker to the refuel date field, starting at the current time.
        DatePickerUtils(this, com.calvenex.android.R.id.textRefuelDate, Calendar.getInstance().timeInMillis)
        // The refuel type and reason listeners only restyle the collapsed spinner view, which is
        // child 0, after each selection.
        spinnerRefuelType.onItemSelectedListener = object :OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                (parent?.getChildAt(0) as TextView).textSize = 14f
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }


        }
        spinnerRefuelReason.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position: Int, id: Long
            ) {
                (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                (parent?.getChildAt(0) as TextView).textSize = 14f
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Also fires for the programmatic setSelection in onVehicleRegNoList, so the baseline is
        // loaded for the initial vehicle too.
        spinnerVehicleList.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?, position: Int, id: Long
            ) {
                (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                val custom_font = Typeface.createFromAsset(assets, "font/poppins_regular_semi_bold.ttf")
                (parent?.getChildAt(0) as? TextView)?.typeface = custom_font
                // The position indexes registrationNos, which onVehicleRegNoList assigns before it
                // sets the adapter.
                vehicleRegistrationNo = registrationNos!![position]
                val vehicle: Vehicle =
                    presenter.getVehicle(vehicleRegistrationNo ?: "" )
                // Switching vehicles replaces the baseline and overwrites any odometer value the
                // user has typed.
                odometerReading = vehicle.odometerReading
                editOdometerValue.setText(odometerReading.toString())
                txt_last_odometer.text = getString(R.string.str_last_odometer_reading) + " " + odometerReading + " kms"
                (parent?.getChildAt(0) as TextView).textSize = 14f
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // The presenter replies through onVehicleRegNoList.
        presenter.getVehicleRegNoList()
    }

    // Debounces the add button: only one click is accepted per second
    fun clickAllowed(): Boolean {
        // Each call queues a reset one second ahead. For example, a click at 0 s is accepted and a
        // click at 0.5 s is rejected; the reset from the first click clears the flag at 1 s, so a
        // click at 1.2 s passes.
        clickHandler.postDelayed(Runnable { isClicked = false }, 1000)
        if (isClicked.not()) {
            isClicked = true
            return true
        }
        return false
    }
    /**
     * Returns the index of the matching registration, or 0 when there is none. For example, "B" in
     * [A, B] gives 1, and "C" gives 0, which selects the first vehicle.
     */
    fun getVehiclePosition(vehicleRegNo: String,vehicles:List<String>):Int{
        for (registrationNo in vehicles) {
            if(registrationNo == vehicleRegNo){
                return vehicles.indexOf(registrationNo)
            }
        }
        return 0
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBluetoothEnabled() {
    }

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById<View>(android.R.id.content) as ViewGroup
    }

    /**
     * Runs the debounce resets on the main thread.
     */
    private var clickHandler = Handler(Looper.getMainLooper())


    /**
     * The presenter calls this after a save; it compares the entered reading with the baseline
     * captured before the save.
     */
    override fun addRefuellSuccess() {
        updateOdometerIfRequired(
            vehicleRegistrationNo!!,
            editOdometerValue.textString.toLong(),
            odometerReading
        )
        showSnack(findViewById<View>(android.R.id.content) as ViewGroup, getString(R.string.msg_refuel_added_sucessfully), Snackbar.LENGTH_LONG)
        // Notifies RxBus subscribers of event 4 with the tag "AddRefuel".
        RxBus.publish(4,"AddRefuel");
        // Closes the screen half a second later instead of at once.
        Handler(Looper.getMainLooper()).postDelayed(Runnable { onBackPressed() },500)

    }

    override fun showError() {
        TODO("not implemented")
    }

    override fun onClick(v: View?) {
        when (v) {
            btnAddRefuel -> {
                if (!clickAllowed()){
                    return
                }
                // Hides the keyboard before validation, so any error message is not covered.
                val inputManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputManager!!.hideSoftInputFromWindow(btnAddRefuel.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                if (validCredentials(editOdometerValue.text.toString(), editAmountValue.text.toString())) {
                    sendAddRefuelRequest()
                }

            }
        }
    }

    /**
     * Assigns the list before the adapter because the selection listener indexes it.
     */
    override fun onVehicleRegNoList(vehicles: List<String>) {
        registrationNos = vehicles
        val dataAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, vehicles)
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerVehicleList.adapter = dataAdapter
        // Selecting a position triggers the vehicle listener, which loads that vehicle's odometer.
        spinnerVehicleList.setSelection(getVehiclePosition(vehicleRegistrationNo!!,vehicles))
    }

    /**
     * Checks run in order: empty fields, a zero odometer, the base class's high-odometer check,
     * then an amount that rounds to 0. For example, "0" as the amount fails the last check. Only
     * the first, second and last checks show a message here.
     */
    fun validCredentials(odometerValue: String, amountValue: String): Boolean {
        // Loaded for its odometerUpdateTimestamp, which the high-odometer check uses.
        val vehicle: Vehicle = presenter.getVehicle(vehicleRegistrationNo!!)
        if (odometerValue.isEmpty()|| amountValue.isEmpty()) {
            showErrorMsg(getString(R.string.error_fields_can_not_be_empty))
            return false
        } else if (odometerValue.toLong() == 0L) {
            showErrorMsg(getString(R.string.error_invalid_odomoter))
            return false
        } else if (checkHighOdometerEntry(
                vehicle.odometerUpdateTimestamp,
                editOdometerValue.textString.toLong(), odometerReading
            )
        ) {
            return false
        } else if (amountValue.toFloat().roundToInt() == 0) {
            showErrorMsg(getString(R.string.error_amount_value))
            return false
        }
        return true
    }
    /**
     * Sends the request without running validCredentials again.
     */
    override fun onOdometerAccepted() {
        sendAddRefuelRequest()
    }

    /**
     * Passes both the label and the position of each spinner, and converts the displayed date to
     * ISO format first.
     */
    fun sendAddRefuelRequest(){
        presenter.addRefuelDetails(
            vehicleRegistrationNo!!,
            Utility.convertLocalToISODateTime(textRefuelDate.text.toString()),
            editOdometerValue.text.toString(),
            spinnerRefuelType.selectedItem.toString(),
            spinnerRefuelType.selectedItemPosition,
            editAmountValue.text.toString(),
            spinnerRefuelReason.selectedItem.toString(),
            spinnerRefuelReason.selectedItemPosition,
            editNote.text.toString()
        )
    }
    /**
     * Attaches the lifecycle before the view; it runs after injection in onCreate.
     */
    fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    companion object {
        const val ARG_VEHICLE_REGISTRATION_NO = "vehicle_registration_no"
        const val ARG_VEHICLE_ODOMETER_VALUE = "vehicle_odometer_value"
        /**
         * Entry point for other screens; the extra keys are the ones onCreate reads back.
         */
        fun startActivity(activity: Context, vehicleRegistrationNo: String, odometerValue:Long) {
            val intent = Intent(activity, AddRefuelActivity::class.java)
            val bundle = Bundle()
            bundle.putString(ARG_VEHICLE_REGISTRATION_NO, vehicleRegistrationNo)
            bundle.putLong(ARG_VEHICLE_ODOMETER_VALUE, odometerValue)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }
}
