/*
 * Lets the user edit one stored car service record and save the changes through the injected
 * presenter. The caller passes the vehicle registration, an odometer value, the local id and an
 * optional server id as extras. onCreate reads these, attaches the presenter, and then asks it for
 * the record and for the registration list; its callbacks fill the form and the vehicle spinner.
 * Choosing a vehicle resets the odometer ceiling that validation checks against. Tapping the
 * button validates the entries, converts the date to ISO and sends the update; on success an event
 * is published and the screen closes after a short delay.
 */
package com.calvenex.android.ui.carCare.services.viewservices

import kotlin.math.roundToInt
import android.app.Activity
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
import com.calvenex.android.R
import com.calvenex.android.data.database.model.ServicesDetails
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.databinding.ActivityAddServiceBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.carCare.utility.DatePickerUtils
import com.calvenex.android.ui.utility.Utility
import java.util.Calendar
import javax.inject.Inject

class EditServicesActivity : BaseActivity(), View.OnClickListener, ViewServicesContract.View {

    companion object {
        const val ARG_VEHICLE_REGISTRATION_NO = "vehicle_registration_no"
        const val ARG_ID = "id"
        const val ARG_SERVER_ID = "server_id"
        const val ARG_VEHICLE_ODOMETER_VALUE = "vehicle_odometer_value"

        /**
         * Builds the launch intent with every value onCreate reads back; serverId may be null and
         * is stored as a null string extra. Transitions are disabled both by the intent flag and
         * by overriding the pending transition right after launch.
         */
        fun startActivity(
            activity: Activity,
            vehicleRegistrationNo: String,
            odometerValue: Long,
            id: Long,
            serverId: String?
        ) {
            val intent = Intent(
                activity,
                EditServicesActivity::class.java
            ).apply { flags = Intent.FLAG_ACTIVITY_NO_ANIMATION }

            val bundle = Bundle()
            bundle.putString(ARG_VEHICLE_REGISTRATION_NO, vehicleRegistrationNo)
            bundle.putLong(ARG_VEHICLE_ODOMETER_VALUE, odometerValue)
            bundle.putLong(ARG_ID, id)
            bundle.putString(ARG_SERVER_ID, serverId)

            intent.putExtras(bundle)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
            return
        }
    }

    @Inject
    lateinit var presenter: ViewServicesContract.Presenter

    @Inject
    lateinit var appPreferences: AppPreferences

    private lateinit var bindingEditServices: ActivityAddServiceBinding

    private lateinit var vehicleRegNo: String
    /**
     * Upper limit for a valid odometer entry; it starts from the intent extra and is replaced by
     * the selected vehicle's reading whenever the spinner reports a selection.
     */
    var odometerReading: Long = 0
    private var id: Long = 0
    /**
     * Stays null until onVehicleRegNoList delivers the list that the spinner positions index into.
     */
    private var registrationNos: MutableList<String>? = null
    private var serverID: String? = null

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content)
    }

    /**
     * Only the save button is handled; the keyboard is hidden before validation so any error
     * message is not covered.
     */
    override fun onClick(view: View?) {
        if (view == bindingEditServices.btnAddServices) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(bindingEditServices.btnAddServices.windowToken, 2);

            if (validCredentials(
                    bindingEditServices.editOdometerValue.text.toString(),
                    bindingEditServices.editAmountValue.text.toString()
                )
            ) {
                // The form shows the date in local form, so it is converted to ISO before it
                // reaches the presenter.
                var serviceDate = bindingEditServices.txtServiceDate.text.toString()
                serviceDate = Utility.convertLocalToISO(serviceDate)
                val odometerValue = bindingEditServices.editOdometerValue.text.toString()
                val amountValue = bindingEditServices.editAmountValue.text.toString()


                presenter.updateServicesDetails(
                    id,
                    serverID,
                    vehicleRegNo,
                    serviceDate,
                    odometerValue,
                    "none",
                    -1,
                    amountValue,
                    bindingEditServices.editNote.text.toString()
                )
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingEditServices = ActivityAddServiceBinding.inflate(layoutInflater)
        setContentView(bindingEditServices.root)

        // Injection must run before setupPresenter and the presenter calls below, because
        // presenter and appPreferences are lateinit.
        activityComponent.inject(this)
        setSupportActionBar(bindingEditServices.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        odometerReading = intent.getLongExtra(ARG_VEHICLE_ODOMETER_VALUE, 0)
        vehicleRegNo = intent.getStringExtra(ARG_VEHICLE_REGISTRATION_NO).toString()
        serverID = intent.getStringExtra(ARG_SERVER_ID)
        // The presenter is attached before getServicesInfo and getVehicleRegNoList are called, so
        // their results have a view to report to.
        setupPresenter()

        bindingEditServices.btnAddServices.setOnClickListener(this)
        bindingEditServices.btnAddServices.text = "Update Service"

        id = intent.getLongExtra(ARG_ID, 0)
        presenter.getServicesInfo(id)

        DatePickerUtils(
            this,
            R.id.txtServiceDate,
            Calendar.getInstance().timeInMillis
        )

        // Shows the ceiling that validCredentials compares against, e.g. an extra of 12000 gives
        // the reading followed by "12000 km".
        bindingEditServices.txtLastOdometer.text = getString(
            R.string.str_last_odometer_reading
        ) + " " + odometerReading + " km"

        bindingEditServices.spinnerVehicleList.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    (parent?.getChildAt(0) as? TextView)?.apply {
                        // Set the text color value
                        setTextColor(Color.WHITE)
                    }
                    // position indexes the same list that was given to the adapter, so
                    // registrationNos is already set when a selection is reported; the chosen
                    // vehicle's reading then becomes the new odometer ceiling.
                    vehicleRegNo = registrationNos!![position]
                    odometerReading = presenter.getVehicle(vehicleRegNo).odometerReading
                    bindingEditServices.txtLastOdometer.text = getString(
                        R.string.str_last_odometer_reading
                    ) + " " + odometerReading + " kms"
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }

        presenter.getVehicleRegNoList()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onBluetoothEnabled() {
        TODO("not implemented")
    }

    /**
     * Keeps the list for the selection listener and preselects whichever registration vehicleRegNo
     * holds at this moment, either the intent extra or the one from the loaded record.
     */
    override fun onVehicleRegNoList(vehicles: MutableList<String>) {
        registrationNos = vehicles
        // Creating adapter for spinner
        val dataAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, vehicles)
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // attaching data adapter to spinner
        bindingEditServices.spinnerVehicleList.adapter = dataAdapter
        bindingEditServices.spinnerVehicleList.setSelection(getVehiclePosition(vehicleRegNo, vehicles))
    }

    /**
     * Returns the index of the first exact match and 0 when nothing matches or the list is empty,
     * e.g. ["A","B"] with "B" gives 1 and with "C" gives 0.
     */
    fun getVehiclePosition(vehicleRegNo: String, vehicles: MutableList<String>): Int {
        var index = 0
        for (s in vehicles) {
            // comparing the string
            // with elements
            if (s == vehicleRegNo) {
                index = vehicles.indexOf(s)
                // return the index
                // if match found
                break
            }
        }
        return index
    }


    fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    /**
     * Only the first record fills the form; an empty list leaves every field as it was. Its
     * registration overwrites vehicleRegNo, which is later sent with the update and used for
     * spinner preselection.
     */
    override fun showServicesInfo(servicesDetails: ArrayList<ServicesDetails>) {
        if (!servicesDetails.isNullOrEmpty()) {
            vehicleRegNo = servicesDetails[0].vehicleRegNo
            bindingEditServices.txtServiceDate.setText(
                Utility.convertUTCToLocal(
                    servicesDetails[0].serviceDate
                )
            )
            bindingEditServices.editOdometerValue.setText(servicesDetails[0].odometerValue)
            bindingEditServices.editAmountValue.setText(servicesDetails[0].amountValue)
            bindingEditServices.editNote.setText(servicesDetails[0].serviceNote)
        }
    }

    /**
     * Tells car care history listeners that a service changed, then closes the screen after 500 ms
     * on the main thread.
     */
    override fun updateServicesSuccess() {
        RxBus.publish(RxBus.SUBJECT_CAR_CARE_HISTORY_EVENTS, "EditService")

        Handler(Looper.getMainLooper()).postDelayed({
            onBackPressedDispatcher.onBackPressed()
        }, 500)

    }

    override fun deleteServiceSuccess() {
        //Not used
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own message. Both fields
     * must be non-blank, and the odometer must be non-zero and no higher than odometerReading;
     * with a ceiling of 12000, an entry of 12500 is rejected. The amount is rounded before the
     * zero check, so 0.4 is rejected and 0.5 rounds to 1 and passes.
     */
    fun validCredentials(odometerValue: String, amountValue: String): Boolean {
        if (odometerValue.trim().isEmpty() || amountValue.trim().isEmpty()) {
            showErrorMsg(
                getString(
                    R.string.error_fields_can_not_be_empty
                )
            )
            return false
        }
        // Reached only when both fields contain non-blank text.
        if (odometerValue.toLong() == 0L) {
            showErrorMsg(
                getString(
                    R.string.error_invalid_odomoter
                )
            )
            return false
        }
        // Equal to the ceiling passes; only readings above it fail.
        if (odometerValue.toLong() > odometerReading) {
            showErrorMsg(
                getString(
                    R.string.error_valid_odometer_reading
                )
            )
            return false
        }
        // roundToInt rounds halves upward, so any amount of 0.5 or more survives this check.
        if (amountValue.toDouble().roundToInt() == 0) {
            showErrorMsg(
                getString(
                    R.string.error_amount_value
                )
            )
            return false
        }

        return true
    }
}
