/*
 * Edits one stored refuel record and saves the changes through the injected presenter. onCreate
 * reads the intent extras and attaches the presenter, then asks it for the record and the vehicle
 * list. The presenter answers through showRefuelingSucess and onVehicleRegNoList, which fill the
 * form. A button click validates the input before sendUpdateRefuelRequest runs.
 * updateRerfuelingSucess then updates the odometer, publishes an event and closes the screen.
 * vehicleRegNo and odometerReading are shared state: the intent sets them first, then the loaded
 * record and vehicle spinner selections overwrite them.
 */
package com.selvivan.calvenex.ui.carCare.refueling.viewrefueling

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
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
import com.selvivan.data.database.model.RefuelDetails
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.extensions.getTextString
import com.selvivan.calvenex.ui.carCare.CarCareBaseActivity
import com.selvivan.calvenex.ui.carCare.utility.DatePickerUtils
import com.selvivan.calvenex.ui.utility.Utility
import com.selvivan.ui.refueling.viewrefueling.ViewRefuelingContract
import kotlinx.android.synthetic.main.activity_add_refuel.*
import java.util.Calendar
import javax.inject.Inject

class EditRefuelingActivity : CarCareBaseActivity(),
    View.OnClickListener,
    ViewRefuelingContract.View {

    /**
     * Registration number of the vehicle the update is sent for; the spinner listener replaces it
     * whenever a vehicle is selected.
     */
    var vehicleRegNo: String = ""
    private var registrationNos: List<String>? = null
    private var refuelingId: Long = 0
    var refuelTypeId: Int = 0
    var refuelReasonId: Int = 0
    /**
     * Baseline odometer reading that validCredentials and updateRerfuelingSucess compare the
     * entered value against.
     */
    var odometerReading: Long = 0
    /**
     * Passed through unchanged to the presenter's update call, and may be null.
     */
    private var serverID: String? = null

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var presenter: ViewRefuelingContract.Presenter

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content)
    }

    private var isClicked: Boolean = false
    private var clickHandler: Handler = Handler(Looper.getMainLooper())

    // Ignores repeated clicks until one second has passed.
    fun clickAllowed(): Boolean {
        // A reset is posted on every call, rejected ones included, and the earliest pending reset
        // clears the flag. For example, a click at 0 ms is allowed, one at 400 ms is rejected, the
        // flag clears at 1000 ms and a click at 1100 ms is allowed.
        clickHandler.postDelayed({ isClicked = false }, 1000)
        if (!isClicked) {
            isClicked = true
            return true
        } else
            return false
    }

    /**
     * Returns the index of the first entry equal to vehicleRegNo, or 0 when there is none, so an
     * unknown number selects the first vehicle.
     */
    fun getVehiclePosition(vehicleRegNo: String, vehicles: List<String>): Int {

        for (vehicle in vehicles) {
            if (vehicle == vehicleRegNo) {
                return vehicles.indexOf(vehicle)
            }
        }
        return 0
    }

    override fun onClick(v: View?) {
        when (v) {
            btnAddRefuel -> {

                if (clickAllowed()) {

                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                    // Hides the soft keyboard using the button's window token.
                    imm.hideSoftInputFromWindow(btnAddRefuel.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

                    // Only input that passes every check in validCredentials reaches the
                    // presenter.
                    if (validCredentials(
                            editOdometerValue.text.toString(),
                            editAmountValue.text.toString()
                        )
                    ) {
                        sendUpdateRefuelRequest()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_refuel)

        // Injection must come before setupPresenter, because the lateinit presenter is used there.
        activityComponent.inject(this)

        setSupportActionBar(toolbar)
        toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        // The action bar exists only because setSupportActionBar ran on the line above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Defaults to 0 when the extra is absent.
        odometerReading = intent.getLongExtra(ARG_VEHICLE_ODOMETER_VALUE, 0)
        // The string template turns a missing extra into the text "null" rather than a null value.
        vehicleRegNo = "${intent.getStringExtra(ARG_VEHICLE_REGISTRATION_NO)}"
        serverID = intent.getStringExtra(ARG_SERVER_ID)
        // The view and lifecycle are attached before the first presenter request on this screen.
        setupPresenter()
        btnAddRefuel.setOnClickListener(this)
        btnAddRefuel.text = "Update Refueling"
        refuelingId = intent.getLongExtra(ARG_ID, 0)
        presenter.getRefuelingInfo(refuelingId)

        txt_last_odometer.text = "${getString(R.string.str_last_odometer_reading)} $odometerReading km"
        editOdometerValue.setText(odometerReading.toString())

        spinnerRefuelType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // In a Spinner the first child is the view showing the current selection, so this
            // restyles the selected text to black at 14 sp.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                (parent?.getChildAt(0) as TextView).textSize = 14F
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        spinnerRefuelReason.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                (parent?.getChildAt(0) as TextView).textSize = 14F
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        spinnerVehicleList.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                // The font is loaded from assets again on each selection.
                val type = Typeface.createFromAsset(assets, "font/poppins_regular_semi_bold.ttf")
                (parent?.getChildAt(0) as? TextView)?.typeface = type
                // onVehicleRegNoList stores registrationNos before it sets the adapter, so the
                // list is present when a selection fires.
                vehicleRegNo = registrationNos!![position]
                // Selecting a vehicle, including the programmatic selection in onVehicleRegNoList,
                // replaces the baseline reading and the odometer field with that vehicle's stored
                // reading.
                odometerReading = presenter.getVehicle(vehicleRegNo).odometerReading
                txt_last_odometer.text =
                    "${getString(R.string.str_last_odometer_reading)} $odometerReading kms"
                editOdometerValue.setText(odometerReading.toString())
                (parent?.getChildAt(0) as TextView).textSize = 14F
            }
        }
        // The reply arrives in onVehicleRegNoList.
        presenter.getVehicleRegNoList()
    }

    /**
     * Sends the update directly, without running validCredentials again.
     */
    override fun onOdometerAccepted() {
        sendUpdateRefuelRequest()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        return if (item.getItemId() == android.R.id.home) {
            onBackPressed()
            true
        } else
            super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Suppresses the transition animation, matching the zero-animation launch in
        // startActivity.
        overridePendingTransition(0, 0)
    }

    override fun showRefuelingSucess(refuelDetails: List<RefuelDetails>) {
        // Only the first record is used; an empty list leaves the form unchanged.
        if (refuelDetails.isNotEmpty()) {
            vehicleRegNo = refuelDetails[0].vehicleRegNo
            refuelTypeId = refuelDetails[0].refuelTypeId
            refuelReasonId = refuelDetails[0].refuelReasonId
            // ISO conversion is tried first, and a null result falls back to the UTC-to-local
            // conversion.
            val refuelDate = Utility.convertISODateTimeToLocalDate(refuelDetails[0].refuelDate)
                ?: Utility.convertUTCToLocal(refuelDetails[0].refuelDate)
            textRefuelDate.text = refuelDate
            editOdometerValue.setText(refuelDetails[0].odometerValue)
            // The stored type id is used as a spinner position, and sendUpdateRefuelRequest sends
            // the position back as the id; the reason spinner is handled the same way.
            spinnerRefuelType.setSelection(refuelDetails[0].refuelTypeId)
            editAmountValue.setText(refuelDetails[0].amountValue)
            spinnerRefuelReason.setSelection(refuelDetails[0].refuelReasonId)
            editNote.setText(refuelDetails[0].refuelNote)
            // Only the text before the first space of the raw stored date is handed to
            // DatePickerUtils.
            val dateText = refuelDetails[0].refuelDate.split(" ")[0]
            DatePickerUtils(
                this,
                com.calvenex.android.R.id.textRefuelDate,
                Calendar.getInstance().timeInMillis,
                null,
                dateText
            )
        }
    }

    override fun onVehicleRegNoList(vehicles: List<String>) {
        // Stored before the adapter is set, because the selection listener indexes this list.
        registrationNos = vehicles
        val dataAdapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, vehicles)
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerVehicleList.adapter = dataAdapter
        // Preselects the current vehicle, which fires the vehicle listener above.
        spinnerVehicleList.setSelection(getVehiclePosition(vehicleRegNo, vehicles))
    }

    override fun onBluetoothEnabled() {
    }

    fun sendUpdateRefuelRequest() {

        // The displayed date is converted back to ISO form, and type and reason are each sent as
        // both label and position.
        presenter.updateRefuelDetails(
            refuelingId,
            serverID,
            vehicleRegNo,
            Utility.convertLocalToISODateTime(textRefuelDate.text.toString()),
            editOdometerValue.text.toString(), spinnerRefuelType.selectedItem.toString(),
            spinnerRefuelType.selectedItemPosition,
            editAmountValue.text.toString(), spinnerRefuelReason.selectedItem.toString(),
            spinnerRefuelReason.selectedItemPosition, editNote.text.toString()
        )
    }

    fun setupPresenter() {
        presenter.attachView(this)
        presenter.attachLifecycle(lifecycle)
    }

    fun validCredentials(odometerValue: String, amountValue: String): Boolean {

        // The vehicle is looked up before the checks, because its odometer timestamp is needed for
        // the high-reading check.
        val vehicle = presenter.getVehicle(vehicleRegNo)
        // Checks run in order: empty fields, zero odometer, high odometer, then zero amount. The
        // first failure reports an error and stops.
        if (odometerValue.isEmpty() || amountValue.isEmpty()) {
            showErrorMsg(getString(R.string.error_fields_can_not_be_empty))
            return false
        }
        if (odometerValue.toLong() == 0L) {
            showErrorMsg(getString(R.string.error_invalid_odomoter))
            return false
        }
        // A true result from the inherited checkHighOdometerEntry blocks submission. It compares
        // the entered reading with the baseline reading and the vehicle's odometer update time.
        if (checkHighOdometerEntry(vehicle.odometerUpdateTimestamp, editOdometerValue.getTextString().toLong(), odometerReading)) {
            return false
        }
        // The amount is parsed as an Int, so it must be a whole number.
        if (amountValue.toInt() == 0) {
            showErrorMsg(getString(R.string.error_amount_value))
            return false
        }
        return true
    }

    override fun updateRerfuelingSucess() {
        // Compares the saved reading with the baseline so the vehicle's odometer is updated when
        // needed.
        updateOdometerIfRequired(vehicleRegNo, editOdometerValue.getTextString().toLong(), odometerReading)
        showSnack(findViewById(android.R.id.content), getString(R.string.msg_refuel_updated_sucessfully), 0)
        // Publishes event code 4 tagged "EditRefuel" on RxBus for any subscribers.
        RxBus.publish(4, "EditRefuel")
        // The 500 ms delay leaves the snackbar visible briefly before the screen closes.
        Handler(Looper.getMainLooper()).postDelayed({
            onBackPressed()
        }, 500)
    }

    override fun deleteRerfuelingSucess() {
    }

    companion object {
        const val ARG_VEHICLE_REGISTRATION_NO = "vehicle_registration_no"
        const val ARG_VEHICLE_ODOMETER_VALUE = "vehicle_odometer_value"
        const val ARG_ID = "id"
        const val ARG_SERVER_ID = "server_id"

        /**
         * Packs the extras under the same keys onCreate reads, and disables the launch animation
         * through both the intent flag and overridePendingTransition.
         */
        fun startActivity(
            activity: Activity,
            vehicleRegistrationNo: String,
            odometerValue: Long,
            id: Long,
            serverId: String?
        ) {
            val intent = Intent(activity, EditRefuelingActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            val bundle = Bundle()
            bundle.putString(ARG_VEHICLE_REGISTRATION_NO, vehicleRegistrationNo)
            bundle.putLong(ARG_VEHICLE_ODOMETER_VALUE, odometerValue)
            bundle.putLong(ARG_ID, id)
            bundle.putString(ARG_SERVER_ID, serverId)
            intent.putExtras(bundle)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }
}
