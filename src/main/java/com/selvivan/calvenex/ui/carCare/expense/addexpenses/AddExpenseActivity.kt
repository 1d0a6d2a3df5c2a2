/*
 * Screen for recording an expense against a vehicle, opened through startActivity with a
 * registration number, an odometer value and an optional reminder type id. onCreate injects and
 * attaches the presenter, fills default values, wires the three spinners, and asks the presenter
 * for the vehicle list, which comes back through onVehicleRegNoList. vehicleRegNo and
 * odometerReading are shared state: they start from the intent and are replaced whenever a vehicle
 * is selected. Pressing the add button is throttled, validated and passed to the presenter. The
 * presenter answers through addExpenseSuccess, which publishes bus events, updates the odometer
 * and closes the screen.
 */
package com.selvivan.calvenex.ui.carCare.expense.addexpenses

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

import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.extensions.getTextString
import com.selvivan.calvenex.ui.carCare.CarCareBaseActivity
import com.selvivan.calvenex.ui.carCare.utility.DatePickerUtils
import com.selvivan.calvenex.ui.utility.Utility
import com.selvivan.ui.expense.addexpenses.AddExpenseContract

import kotlinx.android.synthetic.main.activity_add_expenses.*

import java.util.Calendar

import javax.inject.Inject

import kotlin.math.roundToInt

class AddExpenseActivity : CarCareBaseActivity(), View.OnClickListener, AddExpenseContract.View {

    @Inject
    lateinit var presenter : AddExpenseContract.Presenter
    @Inject
    lateinit var appPreferences: AppPreferences

    companion object {
        const val ARG_VEHICLE_REGISTRATION_NO = "vehicle_registration_no"
        const val ARG_VEHICLE_ODOMETER_VALUE = "vehicle_odometer_value"
        const val ARG_REMINDER_TYPE_ID = "reminder_type_id"
        /**
         * A null reminderTypeID is stored as -1, the value onCreate treats as "not opened from a
         * reminder".
         */
        fun startActivity(activity: Context, vehicleRegistrationNo: String, odometerValue: Long, reminderTypeID: Int? = null) {
            Intent(activity, AddExpenseActivity::class.java).run {
                val bundle = Bundle().apply {
                    putString(ARG_VEHICLE_REGISTRATION_NO, vehicleRegistrationNo)
                    putLong(ARG_VEHICLE_ODOMETER_VALUE, odometerValue)
                    putInt(ARG_REMINDER_TYPE_ID, reminderTypeID ?: -1)
                }
                putExtras(bundle)
                activity.startActivity(this)
            }
        }
    }

    /**
     * Stays null until onVehicleRegNoList runs; the vehicle spinner listener indexes it by
     * position, so it must keep the same order as the spinner adapter.
     */
    private var registrationNos: List<String>? = null
    /**
     * Starts from the intent extra and is overwritten on each vehicle selection; it is the
     * registration sent with the expense.
     */
    private var vehicleRegNo: String? = null
    private var isExpenseAddedFromReminder: Boolean = false
    /**
     * Last known reading for the selected vehicle, used as the baseline when checking and updating
     * the entered odometer value.
     */
    private var odometerReading = 0L

    @SuppressLint("SetTextI18n")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_expenses)
        // Injection must come before setupPresenter, because presenter is lateinit and reading it
        // earlier throws.
        activityComponent.inject(this)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)

        // A missing extra gives 0, so the odometer field would show "0".
        odometerReading = intent.getLongExtra(ARG_VEHICLE_ODOMETER_VALUE, 0L)
        vehicleRegNo = intent?.getStringExtra(ARG_VEHICLE_REGISTRATION_NO)
        // The presenter is attached before any call to it, including the list request at the end
        // of this method.
        setupPresenter()
        textExpenseDate.text = Utility.getCurrentDateByMonthName()

        DatePickerUtils(this, textExpenseDate, Calendar.getInstance().timeInMillis)
        btnAddExpense.setOnClickListener(this)
        // Both fields request a number keyboard; their text is later parsed as Long and Double.
        editOdometerValue.inputType = InputType.TYPE_CLASS_NUMBER
        editAmountValue.inputType = InputType.TYPE_CLASS_NUMBER
        editOdometerValue.setText("$odometerReading")
        // For example, a reading of 12000 shows as the label text followed by " 12000 kms".
        txt_last_odometer.text = getString(R.string.str_last_odometer_reading)+" "+"$odometerReading"+" kms"

        // On each selection, restyles the view shown in the closed spinner (child 0) with black
        // text at size 14.
        spinnerExpenseType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                ((parent?.getChildAt(0) as? TextView)?.let {
                    when (isExpenseAddedFromReminder) {
                        false -> {
                            it.setTextColor(Color.BLACK)
                        }
                        true -> {
                            it.setTextColor(Color.BLACK)
                        }
                    }
                })
                (parent?.getChildAt(0) as TextView).textSize = 14.0f
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        spinnerExpenseReason.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                ((parent?.getChildAt(0) as? TextView)
                        ?.setTextColor(Color.BLACK))
                (parent?.getChildAt(0) as TextView).textSize = 14.0f
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Besides styling, a selection switches the screen to that vehicle. This includes the
        // selection set in onVehicleRegNoList, so the intent's odometer value is replaced by the
        // presenter's stored reading.
        spinnerVehicleList.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (parent?.getChildAt(0) as? TextView)?.let {
                    when (isExpenseAddedFromReminder) {
                        false -> it.setTextColor(Color.BLACK)
                        true ->
                            it.setTextColor(Color.BLACK)
                    }
                }
                // The font is loaded from assets again on every selection.
                val typeface: Typeface = Typeface.createFromAsset(assets, "font/poppins_regular_semi_bold.ttf")
                (parent?.getChildAt(0) as? TextView)?.setTypeface(typeface)

                vehicleRegNo = registrationNos!![position]
                val mInfo = presenter.getVehicle(vehicleRegNo!!)
                odometerReading = mInfo.odometerReading
                editOdometerValue.setText("$odometerReading")
                txt_last_odometer.text = getString(R.string.str_last_odometer_reading)+" "+"$odometerReading"+" kms"

                (parent?.getChildAt(0) as TextView).textSize = 14.0f
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        // Any id other than -1 locks the expense type and vehicle spinners, and later makes a
        // successful save publish event 9.
        intent.getIntExtra(ARG_REMINDER_TYPE_ID, -1).let {
            if (it != -1) {
                setExpenseTypeAndDisableSpinner(it)
                isExpenseAddedFromReminder = true
            }
        }
        // Must stay after vehicleRegNo is read, because onVehicleRegNoList dereferences it with
        // !!.
        presenter.getVehicleRegNoList()

    }

    /**
     * Rebuilds the vehicle spinner from the presenter's list and preselects the intent's vehicle.
     */
    override fun onVehicleRegNoList(vehicles: List<String>) {
        registrationNos = vehicles
        val dataAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, vehicles)
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerVehicleList.adapter = dataAdapter
        spinnerVehicleList.setSelection(getVehiclePosition(vehicleRegNo!!, vehicles))

    }

    /**
     * Returns the index of the first match, or 0 if there is none. For example, ["A","B"] with "B"
     * gives 1, and with "C" gives 0, which falls back to the first vehicle.
     */
    fun getVehiclePosition(vehicleRegNo: String, vehicles: List<String>): Int {
        vehicles.forEach {
            if (it == vehicleRegNo)
                return vehicles.indexOf(it)
        }
        return 0
    }

    private var isClicked: Boolean = false
    private var clickHandler: Handler = Handler(Looper.getMainLooper())

    // Lets a click through only if none was accepted during the last second
    fun clickAllowed(): Boolean {
        // Every call, accepted or refused, queues a reset on the main looper, so the flag clears
        // one second after the earliest pending call.
        clickHandler.postDelayed({ isClicked = false }, 1000)
        return if (!isClicked) {
            isClicked = true
            true
        } else {
            false
        }
    }

    /**
     * The button path hides the keyboard, runs validCredentials on the two field texts, and sends
     * only if every check passes.
     */
    override fun onClick(v: View?) {
        when (v) {
            btnAddExpense -> {
                if (!clickAllowed()) return
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(btnAddExpense.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                val validateSuccess = validCredentials(editOdometerValue.text.toString(), editAmountValue.text.toString())
              if (validateSuccess)
                    sendAddExpenseRequest()
            }
        }
    }

    override fun onOdometerAccepted() {
        // This path calls sendAddExpenseRequest without running validCredentials.
        sendAddExpenseRequest()
    }

    /**
     * Sends the displayed date converted to ISO form, the expense type label together with its id
     * from getExpenseTypeID, and the reason label with its raw spinner position.
     */
    fun sendAddExpenseRequest() {
        val vehicleRegNo = vehicleRegNo!!
        presenter.sendExpeseDetails(vehicleRegNo, Utility.convertLocalToISODateTime(textExpenseDate.text.toString()),
                editOdometerValue.text.toString(), spinnerExpenseType.selectedItem.toString(),
                getExpenseTypeID(spinnerExpenseType.selectedItemPosition), editAmountValue.text.toString(),
                spinnerExpenseReason.selectedItem.toString(), spinnerExpenseReason.selectedItemPosition,
                editNote.text.toString())
    }


    override fun onBluetoothEnabled() {

    }

    override fun addExpenseSuccess() {
        // Event 9 is published only when the screen was opened from a reminder.
        deleteReminderIfExpenseAdded()
        // Passes the entered reading and the stored reading, so any odometer update is decided
        // from these two values.
        updateOdometerIfRequired(vehicleRegNo!!, editOdometerValue.getTextString().toLong(), odometerReading)
        showSnack(coordinatorLayout, getString(R.string.msg_expense_added_sucessfully), 0)
        RxBus.publish(4, "AddExpense")
        // Navigates back 500 ms after the snackbar is shown, rather than immediately.
        Handler(Looper.getMainLooper()).postDelayed({
            onBackPressed()
        }, 500)
    }

    fun deleteReminderIfExpenseAdded() {
        if (isExpenseAddedFromReminder) {
            RxBus.publish(9, "")
        }
    }

    override fun addExpenseError(errorMsg: String) {
        TODO("not implemented")
    }

    override fun showError() {

    }

    fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)

    }


    fun validCredentials(odometerValue: String, amountValue: String): Boolean {
        val vehicle = presenter.getVehicle(vehicleRegNo!!)
        return when {
            odometerValue.trim().length == 0 || amountValue.trim().length == 0 -> {
                showErrorMsg(getString(R.string.error_fields_can_not_be_empty))
                false
            }
            odometerValue.toLong() == 0L -> {
                showErrorMsg(getString(R.string.error_invalid_odomoter))
                false
            }
            // A true result from checkHighOdometerEntry rejects the entry, and no message is shown
            // from this method.
            checkHighOdometerEntry(vehicle.odometerUpdateTimestamp, editOdometerValue.getTextString().toLong(), odometerReading) -> {
                false
            }
            // The amount is rounded before comparing, so "0" is rejected and any value that rounds
            // to 1 or more passes.
            amountValue.toDouble().roundToInt() == 0 -> {
                showErrorMsg(getString(R.string.error_amount_value))
                false
            }
            else -> {
                true
            }
        }

    }

    // Maps the position in the expense type spinner to the expense type id
    fun getExpenseTypeID(itemPosition: Int): Int {
        // Only spinner positions 0 to 8 have ids, and any other position gives -1.
        return when (itemPosition) {
            0 -> 3
            1 -> 8
            2 -> 0
            3 -> 9
            4 -> 4
            5 -> 1
            6 -> 5
            7 -> 2
            8 -> 6
            else -> -1
        }
    }

    /**
     * The toolbar's up arrow finishes the screen, and every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val optionSelected: Boolean
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                optionSelected = true
            }
            else -> {
                optionSelected = super.onOptionsItemSelected(item)
            }
        }
        return optionSelected
    }

    /**
     * Uses the window's content root as the container for snackbars.
     */
    override fun getCoordinatorLayout(): ViewGroup = findViewById(android.R.id.content)

    /**
     * Maps a reminder id to a spinner position. Through getExpenseTypeID this sends, for example,
     * reminder 0 to position 6 and type id 5, and reminder 4 to position 1 and type id 8. An
     * unknown id goes to position 8 and type id 6.
     */
    fun setExpenseTypeAndDisableSpinner(reminderTypeID: Int) {
        spinnerExpenseType.setSelection(
                when (reminderTypeID) {
                    0 -> 6
                    1 -> 5
                    2 -> 7
                    3 -> 4
                    4 -> 1
                    else -> 8
                }
        )
        spinnerExpenseType.isEnabled = false
        spinnerVehicleList.isEnabled = false
    }

}
