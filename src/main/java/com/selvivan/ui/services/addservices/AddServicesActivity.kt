/*
 * Lets the user record a service entry for a vehicle. The activity reads a registration number and
 * an odometer value from its launch intent, attaches itself to the injected presenter, and asks
 * the presenter for all registration numbers to fill the vehicle spinner. Picking a vehicle loads
 * that vehicle's odometer reading through the presenter. The add button checks the typed odometer
 * and amount, then passes the form to the presenter, whose callbacks show a snackbar, clear the
 * form, publish an RxBus event and close the screen. Injection must run before setupPresenter and
 * getVehicleRegNoList, because both use the presenter.
 */
package com.selvivan.ui.services.addservices

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.snackbar.Snackbar
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.carCare.utility.DatePickerUtils
import com.selvivan.calvenex.ui.utility.Utility
import com.calvenex.android.R

import kotlinx.android.synthetic.main.activity_add_service.*

import java.util.Calendar

import javax.inject.Inject

class AddServicesActivity : BaseActivity() ,View.OnClickListener
    ,AddServicesContract.View{

    // Set only by onVehicleRegNoList; the spinner listener indexes it by position, which works
    // because the spinner adapter is built from this same list.
    private var registrationNos : List<String>?=null

    // Last known odometer reading of the selected vehicle, used by validCredentials as the upper
    // limit for a new reading.
    private var odometerReading:Long=0

    // Registration the service entry is saved under; it starts from the intent extra and then
    // follows each spinner selection.
    private lateinit var vehicleRegNo:String

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var presenter: AddServicesContract.Presenter

    companion object {
        const val ARG_VEHICLE_REGISTRATION_NO ="vehicle_registration_no"
        const val ARG_VEHICLE_ODOMETER_VALUE="vehicle_odometer_value"

        /**
         * Stores both values as extras under the two keys above, which onCreate reads back.
         */
        fun startActivity(activity: Context,vehicleRegistrationNo:String,odometerValue:Long) {
            val intent = Intent(activity, AddServicesActivity::class.java)
            val bundle=Bundle()
            bundle.putString(ARG_VEHICLE_REGISTRATION_NO,vehicleRegistrationNo)
            bundle.putLong(ARG_VEHICLE_ODOMETER_VALUE,odometerValue)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_service)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        // Must come before any use of presenter or appPreferences below.
        activityComponent.inject(this)
        odometerReading=intent.getLongExtra(ARG_VEHICLE_ODOMETER_VALUE,0)
        // If the extra is absent, Kotlin's toString on null gives the text "null", which matches
        // no spinner entry, so getVehiclePosition falls back to position 0.
        vehicleRegNo=intent.getStringExtra(ARG_VEHICLE_REGISTRATION_NO).toString()
        initilizeView()
        setupPresenter()
        btnAddServices.setOnClickListener(this)
        DatePickerUtils(this,R.id.txtServiceDate,Calendar.getInstance().timeInMillis)
        // Each selection replaces vehicleRegNo and odometerReading with the chosen vehicle's
        // values and refreshes the odometer label.
        spinnerVehicleList.onItemSelectedListener=object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.WHITE)
                // The position indexes registrationNos, the same list given to the adapter, so the
                // two stay in step.
                vehicleRegNo=registrationNos!![position]
                odometerReading=presenter.getVehicle(vehicleRegNo).odometerReading
                txt_last_odometer.text=getString(R.string.str_last_odometer_reading)+" "+odometerReading+" kms"
            }

        }
        // The list arrives asynchronously through onVehicleRegNoList.
        presenter.getVehicleRegNoList()

    }

    // The toolbar's up arrow just finishes the activity.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    // Shows today's date and the odometer value from the intent until a vehicle is selected.
    fun initilizeView() {
       txtServiceDate.text = Utility.currentDate
        txt_last_odometer.text=getString(R.string.str_last_odometer_reading)+" "+odometerReading+" km"
    }

    // Attaching the lifecycle lets the presenter's ON_DESTROY handler clear its subscriptions and
    // detach this view.
    fun setupPresenter(){
        val lifecycle=lifecycle
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }
    // Selects the entry that equals vehicleRegNo; for example, with the list [A, B, C] and
    // registration "B", position 1 is selected.
    override fun onVehicleRegNoList(vehicles: List<String>) {
        registrationNos=vehicles
        val adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_item, vehicles
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerVehicleList.adapter = adapter
        spinnerVehicleList.setSelection(getVehiclePosition(vehicleRegNo,vehicles))
    }

    override fun addServicesSucess() {
        showSnack(findViewById(android.R.id.content), getString(R.string.msg_services_added_sucessfully), Snackbar.LENGTH_LONG)
        edit_odometer_value.setText("")
        edit_amount_value.setText("")
        edit_note.setText("")
        // Event code 4 tells subscribers that a service entry was added
        RxBus.publish(4, "AddService")
        // The 500 ms delay keeps the screen open briefly before going back.
        Handler().postDelayed(Runnable { onBackPressed() }, 500L)
    }

    override fun onClick(v: View?) {
        when (v) {
            btnAddServices -> {
                val inputManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(btnAddServices.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
               if(validCredentials(edit_odometer_value.text.toString(),edit_amount_value.text.toString())){
                   // The service type is sent as "none" with id -1, and the displayed date is
                   // converted to ISO form.
                   presenter.addServicesDetails(vehicleRegNo,
                       Utility.convertLocalToISO(txtServiceDate.text.toString()),
                       edit_odometer_value.text.toString(),
                       "none",-1,
                       edit_amount_value.text.toString(),
                       edit_note.text.toString())
               }
            }
        }
    }

    // Checks run in order and stop at the first failure, which shows its own error: an empty
    // field, a zero odometer, an odometer above odometerReading, or a zero amount. For example,
    // with odometerReading 5000, "5200" fails the third check, while "4800" with amount "300"
    // passes.
    fun validCredentials(odometerValue:String,amountValue:String): Boolean {
        var valid=false
        when{
            odometerValue.isEmpty()||amountValue.isEmpty()->{
                showErrorMsg(getString(R.string.error_fields_can_not_be_empty))
            }
            odometerValue.toLong()==0L->{
                showErrorMsg(getString(R.string.error_invalid_odomoter))
            }
            odometerValue.toLong()>odometerReading->{
                showErrorMsg(getString(R.string.error_valid_odometer_reading))

            }
            amountValue.toInt()==0->{
                showErrorMsg(getString(R.string.error_amount_value))
            }
            else->{
                    valid=true
            }
        }

        return valid
    }

    // Returns the index of the first equal entry, or 0 when nothing matches or the list is empty;
    // for example, "X" in [A, B] gives 0.
    fun getVehiclePosition(vehicleRegNo:String,vehicles:List<String>):Int{
        var position=0
        for(item in vehicles){
            if(item==vehicleRegNo){
                position=vehicles.indexOf(item)
                break
            }
        }
        return position
    }

    override fun onBluetoothEnabled() {

    }

    // Called by the presenter when loading registration numbers fails.
    override fun showError() {
        showSnack(findViewById(android.R.id.content), getString(R.string.msg_services_added_error), Snackbar.LENGTH_LONG)
    }
    // The errorMsg argument is not shown; a fixed message is used instead.
    override fun addServicesError(errorMsg: String) {
        showSnack(findViewById(android.R.id.content), getString(R.string.msg_services_added_error), Snackbar.LENGTH_LONG)
    }
}
