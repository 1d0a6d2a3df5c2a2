/*
 * Shows a screen for editing one saved refuelling record and sends the edited values back through
 * the injected presenter. On creation it reads the record id, vehicle number, last odometer and
 * server id from the launch intent, attaches itself to the presenter and asks it for the record
 * and the vehicle list. The presenter answers through the view callbacks, which fill the form and
 * the vehicle spinner. The update button passes a one-second tap guard and the local validation
 * before the update request is built from the current form fields. On success it may update the
 * stored odometer, shows a snackbar, publishes a history event and closes.
 */
package com.calvenex.android.ui.carCare.refueling.viewrefueling

import kotlin.math.roundToInt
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
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.calvenex.android.R
import com.calvenex.android.data.database.model.RefuelDetails
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.databinding.ActivityAddRefuelBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.extensions.getTextString
import com.calvenex.android.ui.carCare.CarCareBaseActivity
import com.calvenex.android.ui.carCare.utility.DatePickerUtils
import com.calvenex.android.ui.utility.Utility
import java.util.Calendar
import javax.inject.Inject

class EditRefuelingActivity : CarCareBaseActivity(), View.OnClickListener, ViewRefuelingContract.View {
    /**
     * Holds the add-refuel layout, reused here for editing; it is set in onCreate before any other
     * member touches a view.
     */
    private lateinit var bindingEditRefuel : ActivityAddRefuelBinding

    @Inject
    lateinit var presenter: ViewRefuelingContract.Presenter

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Local row id of the record being edited; it is read from the intent and sent back unchanged
     * with the update.
     */
    private var id: Long = 0
    var vehicleRegNo = ""
    var refuelReasonId: Int = 0
    var refuelTypeId: Int = 0
    /**
     * Stays null until onVehicleRegNoList runs; the vehicle spinner listener indexes into it with
     * the selected position.
     */
    private var registrationNos: List<String>? = null
    /**
     * Read from the intent and may be null; it is passed through to the presenter as given.
     */
    private var serverID:String?=null
    // last odometer will be used for odometer high entry validation
    var odometerReading = 0L
    private var isClicked = false
    private var clickHandler = Handler(Looper.getMainLooper())

    /**
     * Each call queues a reset one second later, so the earliest pending reset reopens the guard.
     * For example, a tap at 0 s returns true, a tap at 0.5 s returns false, the reset from the
     * first tap fires at 1 s, and a tap at 1.2 s returns true again.
     */
    fun clickAllowed(): Boolean {
        clickHandler.postDelayed({ isClicked = false }, 1000)
        return if (!isClicked) {
            isClicked = true
            true
        } else {
            false
        }
    }

    override fun getCoordinatorLayout(): ViewGroup = findViewById(android.R.id.content)

    /**
     * Returns the index of the first entry equal to vehicleRegNo, or 0 when the list is empty or
     * has no match. For example, "B" in [A, B, C] gives 1, and "D" gives 0, which selects the
     * first vehicle.
     */
    fun getVehiclePosition(vehicleRegNo: String, vehicles: List<String>): Int {
        var position = 0
        for (vehicleNo in vehicles) {
            if (vehicleNo == vehicleRegNo) {
                position = vehicles.indexOf(vehicleNo)
                break
            }
        }
        return position
    }

    override fun onBluetoothEnabled() {

    }

    /**
     * Only the update button is handled. A tap that the guard rejects returns before the keyboard
     * is hidden or any validation runs.
     */
    override fun onClick(source: View?) {

        if (source == bindingEditRefuel.addRefuel.btnAddRefuel) {
            if (!clickAllowed()) {
                return
            }
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(bindingEditRefuel.addRefuel.btnAddRefuel.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

            if (validCredentials(bindingEditRefuel.addRefuel.editOdometerValue.text.toString(), bindingEditRefuel.addRefuel.editAmountValue.text.toString())) {
                sendUpdateRefuelRequest()
            }
        }
    }

    /**
     * Call order matters: injection must come before setupPresenter, and the presenter must be
     * attached before the record and vehicle-list requests. The vehicle spinner listener is
     * installed before getVehicleRegNoList, so the selection made in onVehicleRegNoList reaches
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingEditRefuel = ActivityAddRefuelBinding.inflate(layoutInflater)
        setContentView(bindingEditRefuel.root)
        activityComponent.inject(this)

        setSupportActionBar(bindingEditRefuel.toolbar)
        bindingEditRefuel.toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        //getting last odometer value
        odometerReading = intent.getLongExtra(ARG_VEHICLE_ODOMETER_VALUE, 0L)
        vehicleRegNo = intent.getStringExtra(ARG_VEHICLE_REGISTRATION_NO).toString()
        serverID=intent.getStringExtra(ARG_SERVER_ID)
        setupPresenter()
        bindingEditRefuel.addRefuel.btnAddRefuel.setOnClickListener(this)
        // The add layout is reused, so only the button label marks this screen as an edit form.
        bindingEditRefuel.addRefuel.btnAddRefuel.setText("Update Refueling")
        id = intent.getLongExtra(ARG_ID, 0)
        presenter.getRefuelingInfo(id)
        bindingEditRefuel.addRefuel.txtLastOdometer.setText(getString(R.string.str_last_odometer_reading) + " " + odometerReading + " km")
        // The odometer field first shows the last odometer from the intent; showRefuelingSucess
        // later replaces it with the record's own reading.
        bindingEditRefuel.addRefuel.editOdometerValue.setText(odometerReading.toString())

        bindingEditRefuel.addRefuel.spinnerRefuelType.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                (parent?.getChildAt(0) as? TextView)?.textSize = 14f
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        bindingEditRefuel.addRefuel.spinnerRefuelReason.onItemSelectedListener  = object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                (parent?.getChildAt(0) as? TextView)?.textSize = 14f
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        bindingEditRefuel.addRefuel.spinnerVehicleList.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                val myFont = Typeface.createFromAsset(this@EditRefuelingActivity.assets, "font/poppins_regular_semi_bold.ttf")
                (parent?.getChildAt(0) as? TextView)?.typeface = myFont
                // Picking a vehicle replaces both the registration number and the last odometer
                // used for the high-entry check, and, when the vehicle changes, overwrites the
                // odometer field with that vehicle's stored reading.
                val selectedRegNo = registrationNos!![position]
                // This check runs before vehicleRegNo is overwritten. Without it, the initial
                // selection would replace the loaded odometer with the vehicle's stored reading.
                val vehicleChanged = selectedRegNo != vehicleRegNo
                vehicleRegNo = selectedRegNo
                odometerReading = presenter.getVehicle(vehicleRegNo).odometerReading;
                bindingEditRefuel.addRefuel.txtLastOdometer.text =
                    getString(R.string.str_last_odometer_reading) + " " + odometerReading + " kms";
                if (vehicleChanged) {
                    bindingEditRefuel.addRefuel.editOdometerValue.setText(odometerReading.toString());
                }
                (parent?.getChildAt(0) as? TextView)?.textSize = 14f
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }
      presenter.getVehicleRegNoList()

    }

    /**
     * Sends the same request as a validated button tap, without calling validCredentials again.
     */
    override fun onOdometerAccepted() {
        sendUpdateRefuelRequest()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)

    }
    override fun onPause() {
        super.onPause()
        // Passing 0, 0 suppresses the transition animation when the screen pauses, which matches
        // the no-animation launch.
        overridePendingTransition(0, 0)
    }
    /**
     * The list is stored before the adapter is set, because setting the adapter and the selection
     * can fire the listener, and the listener reads registrationNos.
     */
    override fun onVehicleRegNoList(vehicles: List<String>) {
        this.registrationNos = vehicles
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, vehicles)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        bindingEditRefuel.addRefuel.spinnerVehicleList.adapter = adapter
        // Setting the selection fires onItemSelected, which leaves the odometer field as it is
        // while the selected vehicle matches vehicleRegNo, so the loaded refuel odometer stays.
        bindingEditRefuel.addRefuel.spinnerVehicleList.setSelection(getVehiclePosition(vehicleRegNo, vehicles))
    }



    /**
     * Every value is read from the form at call time. For both spinners the selected text and the
     * selected position are sent, and the position is the same number that showRefuelingSucess
     * later uses as the type or reason id.
     */
    fun sendUpdateRefuelRequest() {
        presenter.updateRefuelDetails(
                id,serverID,vehicleRegNo,
                Utility.convertLocalToISODateTime(bindingEditRefuel.addRefuel.textRefuelDate.text.toString()),
                bindingEditRefuel.addRefuel.editOdometerValue.text.toString(),
                bindingEditRefuel.addRefuel.spinnerRefuelType.selectedItem.toString(),
                bindingEditRefuel.addRefuel.spinnerRefuelType.selectedItemPosition,
                bindingEditRefuel.addRefuel.editAmountValue.text.toString(),
                bindingEditRefuel.addRefuel.spinnerRefuelReason.selectedItem.toString(),
                bindingEditRefuel.addRefuel.spinnerRefuelReason.selectedItemPosition,
                bindingEditRefuel.addRefuel.editNote.text.toString())
    }

    fun setupPresenter() {
        presenter.attachView(this)
        presenter.attachLifecycle(lifecycle)
    }

    /**
     * Only the first record is used; an empty list leaves the form exactly as onCreate set it.
     */
    override fun showRefuelingSucess(refuelDetails: List<RefuelDetails>) {
        if (refuelDetails.isNotEmpty()) {
            vehicleRegNo = refuelDetails[0].vehicleRegNo
            refuelTypeId = refuelDetails[0].refuelTypeId
            refuelReasonId = refuelDetails[0].refuelReasonId
            // If the stored date cannot be read as ISO, it is treated as UTC and converted to
            // local time.
            var txtRefuelDate = Utility.convertISODateTimeToLocalDate(refuelDetails[0].refuelDate)
            if (txtRefuelDate == null) {
                    txtRefuelDate = Utility.convertUTCToLocal(refuelDetails[0].refuelDate)
                }
            bindingEditRefuel.addRefuel.textRefuelDate.setText(txtRefuelDate)
            bindingEditRefuel.addRefuel.editOdometerValue.setText(refuelDetails[0].odometerValue)
            // The stored type and reason ids are used directly as spinner positions, so id 2
            // selects the third entry.
            bindingEditRefuel.addRefuel.spinnerRefuelType.setSelection(refuelDetails[0].refuelTypeId)
            bindingEditRefuel.addRefuel.editAmountValue.setText(refuelDetails[0].amountValue)
            bindingEditRefuel.addRefuel.spinnerRefuelReason.setSelection(refuelDetails[0].refuelReasonId)
            bindingEditRefuel.addRefuel.editNote.setText(refuelDetails[0].refuelNote)
            // Only the text before the first space goes to the date picker; a value without a
            // space is passed whole.
            val date = refuelDetails[0].refuelDate.split(" ")[0]
            DatePickerUtils(this, R.id.textRefuelDate ,
                Calendar.getInstance().timeInMillis
                , null, date)
        }

    }

    /**
     * The entered odometer is parsed again here, so the field must still hold a whole number when
     * the presenter reports success.
     */
    override fun updateRerfuelingSucess() {
            updateOdometerIfRequired(
                vehicleRegNo,
                bindingEditRefuel.addRefuel.editOdometerValue.getTextString().toLong(),
                odometerReading
            )
            showSnack(findViewById(android.R.id.content), getString(R.string.msg_refuel_updated_sucessfully), Snackbar.LENGTH_LONG)
            // Other screens listening on the car-care history subject receive "EditRefuel" and can
            // refresh.
            RxBus.publish(RxBus.SUBJECT_CAR_CARE_HISTORY_EVENTS, "EditRefuel")
            // The screen closes 500 ms after the snackbar is posted rather than at once.
            Handler(Looper.getMainLooper()).postDelayed({
                onBackPressedDispatcher.onBackPressed()
            }, 500)
    }

    override fun deleteRerfuelingSucess() {

    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty fields, a zero odometer,
     * the high-odometer check, then the amount. The vehicle is looked up before any check runs.
     */
    fun validCredentials(odometerValue: String, amountValue: String): Boolean {
        val vehicle = presenter.getVehicle(vehicleRegNo)
        if (odometerValue.trim().length == 0 || amountValue.trim().length == 0) {
            showErrorMsg(getString(R.string.error_fields_can_not_be_empty))
            return false
        }
        if (odometerValue.toLong() == 0L) {
            showErrorMsg(getString(R.string.error_invalid_odomoter))
            return false
        }
        // The field value is compared against odometerReading, the last reading for the selected
        // vehicle, together with the vehicle's odometer timestamp. A true result blocks this send,
        // and onOdometerAccepted can later send the update on its own.
        if (checkHighOdometerEntry(vehicle.odometerUpdateTimestamp,
                bindingEditRefuel.addRefuel.editOdometerValue.getTextString().toLong(), odometerReading)) {
            return false
        }
        // The amount is rounded before the zero test, so 0.4 is rejected while 0.5 rounds to 1 and
        // is accepted.
        if (amountValue.toDouble().roundToInt() == 0) {
            showErrorMsg(getString(R.string.error_amount_value))
            return false
        }
        return true
    }
    companion object {
        const val ARG_ID = "id"
        const val ARG_VEHICLE_REGISTRATION_NO = "vehicle_registration_no"
        const val ARG_VEHICLE_ODOMETER_VALUE = "vehicle_odometer_value"
        const val ARG_SERVER_ID = "server_id"
        /**
         * Packs the four values under the ARG_ keys that onCreate reads back. It also disables the
         * launch animation both by flag and by overridePendingTransition.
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
