/*
 * Records a refuel entry for one vehicle. A caller starts it through the companion's
 * startActivity, which passes a registration number and odometer value as extras. onCreate reads
 * them, attaches the presenter, styles the spinners and asks for the vehicle list, which returns
 * through onVehicleRegNoList. Choosing a vehicle replaces the shared vehicleRegistrationNo and
 * odometerReading state with the presenter's data. A debounced tap on the add button validates the
 * form and sends it to the presenter; addRefuellSuccess then updates the odometer, publishes an
 * event and closes the screen.
 */
package com.calvenex.android.ui.carCare.refueling.addrefuel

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
import android.widget.ArrayAdapter
import android.widget.TextView
import com.calvenex.android.R
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.databinding.ActivityAddRefuelBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.extensions.getTextString
import com.calvenex.android.ui.carCare.CarCareBaseActivity
import com.calvenex.android.ui.carCare.utility.DatePickerUtils
import com.calvenex.android.ui.utility.Utility
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.roundToInt

class AddRefuelActivity : CarCareBaseActivity(), View.OnClickListener, AddRefuelContract.View {
    private lateinit var bindingAddRefuel: ActivityAddRefuelBinding
    /**
     * Vehicle registration numbers backing the vehicle spinner, in the same order as its
     * positions; null until onVehicleRegNoList runs.
     */
    private var registrationNos: List<String>? = null
    @Inject
    lateinit var presenter: AddRefuelContract.Presenter
    @Inject
    lateinit var appPreferences: AppPreferences
    /**
     * Current vehicle, first from the intent, then from each spinner selection; several methods
     * use it with !!, so it must be set before they run.
     */
    private var vehicleRegistrationNo: String? = null
    /**
     * Last known odometer value; it is the baseline passed to the high-entry check and the
     * odometer update. It is 0 when the extra is missing.
     */
    private var odometerReading: Long = 0
    /**
     * Debounce flag set by clickAllowed and cleared by runnables posted on clickHandler.
     */
    private var isClicked = false
    private var clickHandler = Handler(Looper.getMainLooper())

    override fun onClick(view: View?) {
        if (view === bindingAddRefuel.addRefuel.btnAddRefuel) {
            if (!clickAllowed()) return

            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(bindingAddRefuel.addRefuel.btnAddRefuel.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            val editOdometerValue = bindingAddRefuel.addRefuel.editOdometerValue.text.toString()
            // The request is sent only when every validation step passes.
            if (validCredentials(
                    editOdometerValue,
                    bindingAddRefuel.addRefuel.editAmountValue.text.toString()
                )
            )
                sendAddRefuelRequest()
        }
    }

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content)
    }

    // Debounces taps: a click is accepted only if none was accepted in the last second
    fun clickAllowed(): Boolean {
        // A reset is posted on every call, accepted or not, so the earliest pending reset clears
        // the flag. Example: a tap at 0 s is accepted, a tap at 0.5 s is rejected, the flag clears
        // at 1.0 s, and a tap at 1.2 s is accepted.
        clickHandler.postDelayed(Runnable { isClicked = false }, 1000)
        if (!isClicked) {
            isClicked = true
            return true
        }
        return false
    }
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingAddRefuel = ActivityAddRefuelBinding.inflate(layoutInflater)
        val view = bindingAddRefuel.rootView
        setContentView(view)
        setSupportActionBar(bindingAddRefuel.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        bindingAddRefuel.toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        // Injection must come before setupPresenter, which uses the injected presenter.
        activityComponent.inject(this)
        odometerReading =  intent.getLongExtra(ARG_VEHICLE_ODOMETER_VALUE, 0)
        val intent = this.intent
        if (intent != null) {
            vehicleRegistrationNo = intent.getStringExtra(ARG_VEHICLE_REGISTRATION_NO)
        }
        setupPresenter()
        // The odometer field starts at the last reading, so validation compares the user's edit
        // against that same baseline.
        bindingAddRefuel.addRefuel.editOdometerValue.setText(odometerReading.toString())
        val text = this.getString(R.string.str_last_odometer_reading) + " " + odometerReading + " km"
        bindingAddRefuel.addRefuel.txtLastOdometer.text = text
        bindingAddRefuel.addRefuel.editOdometerValue.inputType = InputType.TYPE_CLASS_NUMBER
        // The amount field gets the digits-only number input type, but validCredentials still
        // parses it with toFloat.
        bindingAddRefuel.addRefuel.editAmountValue.inputType = InputType.TYPE_CLASS_NUMBER
        bindingAddRefuel.addRefuel.btnAddRefuel.setOnClickListener(this)
        bindingAddRefuel.addRefuel.textRefuelDate.text = Utility.getCurrentDateByMonthName()
        val cal = Calendar.getInstance()
        val datePickerUtil =
            DatePickerUtils(this, R.id.textRefuelDate, cal.timeInMillis)
        val spinnerOne = bindingAddRefuel.addRefuel.spinnerRefuelType
        // The type and reason listeners only restyle the selected item view, child 0, to black 14
        // sp text.
        spinnerOne.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                (p0?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                val textView = p0?.getChildAt(0) as? TextView
                textView?.textSize = 14f
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
        val spinnerTwo = bindingAddRefuel.addRefuel.spinnerRefuelReason
        spinnerTwo.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                (p0?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                val textView = p0?.getChildAt(0) as? TextView
                textView?.textSize = 14f
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
        val spinnerThree = bindingAddRefuel.addRefuel.spinnerVehicleList
        // Besides restyling, each selection switches the current vehicle, so the intent's vehicle
        // and odometer are replaced by the presenter's data for the chosen entry.
        spinnerThree.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                (p0?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                val typeface: Typeface =
                    Typeface.createFromAsset(assets, "font/poppins_regular_semi_bold.ttf")
                (p0?.getChildAt(0) as? TextView)?.typeface = typeface
                // p2 can index registrationNos because the adapter was built from that same list
                // in onVehicleRegNoList.
                vehicleRegistrationNo = registrationNos!![p2]
                val vehicle = presenter.getVehicle(vehicleRegistrationNo ?: "")
                odometerReading = vehicle.odometerReading
                bindingAddRefuel.addRefuel.editOdometerValue.setText(odometerReading.toString())
                val text = this@AddRefuelActivity.getString(R.string.str_last_odometer_reading) + " " + odometerReading + " kms"
                bindingAddRefuel.addRefuel.txtLastOdometer.text = text
                val textView = p0?.getChildAt(0) as? TextView
                textView?.textSize = 14f

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
        // The result arrives asynchronously in onVehicleRegNoList, which fills the vehicle
        // spinner.
        presenter.getVehicleRegNoList()

    }

    override fun addRefuellSuccess() {
        // Compares the entered odometer with the baseline; the field was already checked as
        // non-empty and non-zero during validation, so toLong has digits to parse.
        updateOdometerIfRequired(vehicleRegistrationNo!!,bindingAddRefuel.addRefuel.editOdometerValue.getTextString().toLong(),odometerReading)
        showSnack(findViewById(android.R.id.content), getString(R.string.msg_refuel_added_sucessfully), 0);
        // Notifies subscribers to the car-care history subject that a refuel was added.
        RxBus.publish(RxBus.SUBJECT_CAR_CARE_HISTORY_EVENTS, "AddRefuel")
        // Leaves the screen 500 ms after the snackbar is shown.
        Handler(Looper.getMainLooper()).postDelayed({
            onBackPressedDispatcher.onBackPressed()
        }, 500)
    }

    /**
     * Forwards the form to the presenter; each spinner supplies both its selected text and its
     * position, and the displayed date is converted to ISO form by Utility.
     */
    fun sendAddRefuelRequest() {
        presenter.addRefuelDetails(
            vehicleRegistrationNo!!,
            Utility.convertLocalToISODateTime(bindingAddRefuel.addRefuel.textRefuelDate.text.toString()),
            bindingAddRefuel.addRefuel.editOdometerValue.text.toString(),
            bindingAddRefuel.addRefuel.spinnerRefuelType.selectedItem.toString(),
            bindingAddRefuel.addRefuel.spinnerRefuelType.selectedItemPosition,
            bindingAddRefuel.addRefuel.editAmountValue.text.toString(),
            bindingAddRefuel.addRefuel.spinnerRefuelReason.selectedItem.toString(),
            bindingAddRefuel.addRefuel.spinnerRefuelReason.selectedItemPosition,
            bindingAddRefuel.addRefuel.editNote.text.toString()
        )
    }

    /**
     * The lifecycle is attached before the view is.
     */
    fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    override fun onBluetoothEnabled() {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showError() {
        TODO("not implemented")
    }

    /**
     * Checks run in order: blank fields, zero odometer, high odometer, then amount. The blank
     * check comes first so that toLong and toFloat never see empty text. The vehicle lookup runs
     * before any check and needs vehicleRegistrationNo to be set.
     */
    fun validCredentials(editOdometerValue: String, editAmountValue: String): Boolean {
        val vehicle = presenter.getVehicle(vehicleRegistrationNo!!)
        if (editOdometerValue.trim().isEmpty() or (editAmountValue.trim().isEmpty())) {
            showErrorMsg(getString(R.string.error_fields_can_not_be_empty))
            return false
        }else if (editOdometerValue.toLong() == 0L) {
            showErrorMsg(getString(R.string.error_invalid_odomoter))
            return false
        }
        else if(checkHighOdometerEntry(vehicle.odometerUpdateTimestamp,bindingAddRefuel.addRefuel.editOdometerValue.getTextString().toLong(),odometerReading)){
            return  false
        }
        else if (editAmountValue.toFloat().roundToInt() == 0) {
            showErrorMsg(getString(R.string.error_amount_value))
            return false
        }
        return true
    }

    /**
     * Sends the request directly, without running validCredentials again.
     */
    override fun onOdometerAccepted() {
         sendAddRefuelRequest()
    }

    override fun onVehicleRegNoList(vehicles: List<String>) {
        // The list is stored before the adapter is set, so the vehicle spinner callback can index
        // it.
        registrationNos = vehicles
        val spinnerArrayAdapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_item,
            vehicles
        )
        spinnerArrayAdapter
            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        bindingAddRefuel.addRefuel.spinnerVehicleList.adapter = spinnerArrayAdapter
        // Preselects the vehicle the screen was opened for.
        bindingAddRefuel.addRefuel.spinnerVehicleList.setSelection(getVehiclePosition(vehicleRegistrationNo!!,vehicles))
    }

    /**
     * Returns the index of the first matching entry, or 0 when nothing matches, so an unknown
     * registration number selects the first vehicle.
     */
    fun getVehiclePosition(vehicleRegNo: String, vehicles: List<String>):Int{
       for(str in vehicles){
           if(str == vehicleRegNo) {
               return vehicles.indexOf(str)
           }
       }
        return 0
    }

    companion object {
        /**
         * These extra keys are shared by startActivity, which writes them, and onCreate, which
         * reads them.
         */
        const val ARG_VEHICLE_REGISTRATION_NO = "vehicle_registration_no"
        const val ARG_VEHICLE_ODOMETER_VALUE = "vehicle_odometer_value"

        fun startActivity(activity: Context,
                          vehicleRegistrationNo: String, odomtereValue:Long) {
            val intent = Intent(activity, AddRefuelActivity::class.java)
            val bundle = Bundle()
            bundle.putString(ARG_VEHICLE_REGISTRATION_NO, vehicleRegistrationNo)
            bundle.putLong(ARG_VEHICLE_ODOMETER_VALUE, odomtereValue)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }
}
