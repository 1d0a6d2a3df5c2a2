/*
 * Records a service entry for a vehicle, reached through the companion's startActivity, which
 * passes a registration number and odometer reading as extras. onCreate reads those extras,
 * attaches the presenter and asks it for the registration list. The presenter answers through
 * onVehicleRegNoList, which fills the spinner and selects the passed vehicle. Each spinner
 * selection replaces vehicleRegNo and odometerReading with the presenter's stored data. The add
 * button validates the form against odometerReading and hands the entry to
 * presenter.addServicesDetails, whose outcome comes back through addServicesSucess or
 * addServicesError.
 */
package com.calvenex.android.ui.carCare.services.addservices

import kotlin.math.roundToInt
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.calvenex.android.R
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.databinding.ActivityAddServiceBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.carCare.utility.DatePickerUtils
import com.calvenex.android.ui.utility.Utility
import java.util.Calendar
import javax.inject.Inject

class AddServicesActivity: BaseActivity(), View.OnClickListener, AddServicesContract.View {

    @Inject
    lateinit var presenter: AddServicesContract.Presenter

    @Inject
    lateinit var appPreferences: AppPreferences

    lateinit var bindingAddServices: ActivityAddServiceBinding

    /**
     * Set only by onVehicleRegNoList, before the spinner gets its adapter, so the spinner listener
     * can index it by position.
     */
    var registrationNos: List<String>? = null

    /**
     * Starts as the intent extra (0 if absent) and is replaced on each spinner selection;
     * validCredentials uses it as the upper bound for the entered odometer value.
     */
    var odometerReading : Long = 0

    lateinit var vehicleRegNo : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingAddServices = ActivityAddServiceBinding.inflate(layoutInflater)
        setContentView(bindingAddServices.root)
        setSupportActionBar(bindingAddServices.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Injection must run before setupPresenter and the listener touch presenter or
        // appPreferences, since both are lateinit.
        activityComponent.inject(this)
        odometerReading = intent.getLongExtra(ARG_VEHICLE_ODOMETER_VALUE,0)
        // A missing extra becomes the text "null", which matches no list entry, so
        // getVehiclePosition then falls back to the first vehicle.
        vehicleRegNo = intent.getStringExtra(ARG_VEHICLE_REGISTRATION_NO).toString()
        initilizeView()
        // The view must be attached before getVehicleRegNoList is called, so the presenter can
        // deliver onVehicleRegNoList.
        setupPresenter()
        bindingAddServices.btnAddServices.setOnClickListener(this)
        DatePickerUtils(this, R.id.txtServiceDate, Calendar.getInstance().getTimeInMillis())
        bindingAddServices.spinnerVehicleList.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Child 0 is the view showing the chosen item; it is recolored white on each
                // selection.
                val textView: TextView? = parent?.getChildAt(0) as? TextView
                textView?.setTextColor(Color.WHITE)
                vehicleRegNo = registrationNos!![position]
                // This also runs after the initial setSelection, so the label and bound reflect
                // the stored vehicle rather than only the intent value.
                odometerReading = presenter.getVehicle(vehicleRegNo).odometerReading
                bindingAddServices.txtLastOdometer.text =
                    getString(R.string.str_last_odometer_reading) + " " + odometerReading + " kms"
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        presenter.getVehicleRegNoList()
    }

    override fun onBluetoothEnabled() {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    fun initilizeView() {
        bindingAddServices.txtServiceDate.text = Utility.getCurrentDate()
        bindingAddServices.txtLastOdometer.text = getString(R.string.str_last_odometer_reading)+" "+odometerReading+" km"
    }

    fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    /**
     * Replaces the spinner's adapter with the given list; with an empty list, setSelection(0) has
     * no item to select.
     */
    override fun onVehicleRegNoList(vehicles: List<String>) {
        registrationNos = vehicles
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, vehicles)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        bindingAddServices.spinnerVehicleList.adapter = adapter
        // Set the spinner item to the specified vehicle registration number
        val position = getVehiclePosition(vehicleRegNo, vehicles)
        bindingAddServices.spinnerVehicleList.setSelection(position)
    }

    /**
     * Returns the index of the first exact match, or 0 when none matches; for example ["A","B"]
     * with "B" gives 1, and with "C" gives 0.
     */
    fun getVehiclePosition(vehicleRegNo: String, vehicles: List<String>): Int {
        for (vehicleReg in vehicles) {
            if (vehicleReg == vehicleRegNo) {
                return vehicles.indexOf(vehicleReg)
            }
        }
        return 0
    }

    override fun onClick(v: View?) {
        if(v==bindingAddServices.btnAddServices) {
            val inputManager: InputMethodManager = getSystemService(
                INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputManager.hideSoftInputFromWindow(bindingAddServices.btnAddServices.getWindowToken(), 2)
            val odometerValue = bindingAddServices.editOdometerValue.text.toString()
            val amountValue = bindingAddServices.editAmountValue.text.toString()
            // Field values are read again inside this block, so the submitted text is what is in
            // the fields at this moment.
            if(validCredentials(odometerValue, amountValue)) {
                val serviceDateTxt = bindingAddServices.txtServiceDate.text.toString()
                val serviceDate = Utility.convertLocalToISO(serviceDateTxt)
                val odometerValue = bindingAddServices.editOdometerValue.text.toString()
                val amountValue = bindingAddServices.editAmountValue.text.toString()
                val serviceNote = bindingAddServices.editNote.text.toString()
                // The fourth and fifth arguments are always the fixed values "none" and -1 from
                // this screen.
                presenter.addServicesDetails(
                    vehicleRegNo,
                    serviceDate,
                    odometerValue,
                    "none",
                    -1,
                    amountValue,
                    serviceNote
                )
            }
        }
    }

    /**
     * Checks run in order, and the first failure shows its message and stops. For example, with a
     * stored reading of 12000, the entry "12500" is rejected and "11800" passes. For the amount,
     * "0.4" rounds to 0 and is rejected, while "0.5" rounds to 1 and is accepted.
     */
    fun validCredentials(odometerValue: String, amountValue: String): Boolean {
        if (odometerValue.trim().isEmpty() || amountValue.trim().isEmpty()) {
            showErrorMsg(getString(R.string.error_fields_can_not_be_empty))
            return false
        } else if (odometerValue.toLong() == 0.toLong()) {
            showErrorMsg(getString(R.string.error_invalid_odomoter))
            return false
        } else if (odometerValue.toLong() > odometerReading) {
            showErrorMsg(getString(R.string.error_valid_odometer_reading))
            return false
        } else if (amountValue.toDouble().roundToInt() == 0) {
            showErrorMsg(getString(R.string.error_amount_value))
            return false
        }
        return true
    }

    override fun showError() {
        showSnack(findViewById<ViewGroup>(android.R.id.content), getString(R.string.msg_services_added_error), BaseTransientBottomBar.LENGTH_LONG)
    }

    /**
     * Clears the inputs, publishes an event on the car care history subject so subscribers can
     * refresh, then goes back after 500 ms on the main looper, leaving the snackbar briefly
     * visible.
     */
    override fun addServicesSucess() {
        showSnack(findViewById<ViewGroup>(android.R.id.content), getString(R.string.msg_services_added_sucessfully), BaseTransientBottomBar.LENGTH_LONG)
        bindingAddServices.editOdometerValue.setText("")
        bindingAddServices.editAmountValue.setText("")
        bindingAddServices.editNote.setText("")
        RxBus.publish(RxBus.SUBJECT_CAR_CARE_HISTORY_EVENTS,"AddService")
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            getOnBackPressedDispatcher().onBackPressed()
        }, 500)
    }

    /**
     * errorMsg is not shown; the same fixed message as showError is used.
     */
    override fun addServicesError(errorMsg: String) {
        showSnack(findViewById<ViewGroup>(android.R.id.content), getString(R.string.msg_services_added_error), BaseTransientBottomBar.LENGTH_LONG)
    }

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById<ViewGroup>(android.R.id.content)
    }

    companion object {

        const val ARG_VEHICLE_REGISTRATION_NO = "vehicle_registration_no"

        const val ARG_VEHICLE_ODOMETER_VALUE = "vehicle_odometer_value"

        /**
         * Puts both values into the extras that onCreate reads under the same keys.
         */
        fun startActivity(activity: Context, vehicleRegistrationNo:String, odometerValue:Long) {
            val intent = Intent(activity, AddServicesActivity::class.java).apply {
                val extras = Bundle()
                extras.putString(ARG_VEHICLE_REGISTRATION_NO, vehicleRegistrationNo)
                extras.putLong(ARG_VEHICLE_ODOMETER_VALUE, odometerValue)
                putExtras(extras)
            }
            activity.startActivity(intent)
        }

    }

}
