/*
 * Shows a form for adding an expense to a vehicle, starting from the registration number, last
 * odometer reading and optional reminder type passed in the launch intent. onCreate injects
 * dependencies, attaches the presenter, wires the three spinners and then asks the presenter for
 * the registration list, which comes back through onVehicleRegNoList to fill the vehicle spinner.
 * Choosing a vehicle reloads its odometer reading from the presenter, and that reading becomes the
 * baseline for validation and for the update after saving. A tap on the add button is debounced
 * and validated before presenter.sendExpeseDetails is called. On success the activity publishes
 * RxBus events, updates the odometer if needed, shows a snackbar and closes after 500 ms.
 */
package com.calvenex.android.ui.carCare.expense.addexpenses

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
import com.calvenex.android.R
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.databinding.ActivityAddExpensesBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.extensions.getTextString
import com.calvenex.android.ui.carCare.CarCareBaseActivity
import com.calvenex.android.ui.carCare.utility.DatePickerUtils
import com.calvenex.android.ui.utility.Utility
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.roundToInt

class AddExpenseActivity : CarCareBaseActivity(), View.OnClickListener,
    AddExpenseContract.View {

    private lateinit var bindingAddExpense: ActivityAddExpensesBinding
    /**
     * Starts as the intent's registration number and is replaced by each vehicle spinner
     * selection; later methods dereference it with !!.
     */
    private var vehicleRegNo: String? = null
    /**
     * Last list handed to onVehicleRegNoList; the vehicle spinner's positions index into it, so it
     * must stay in the adapter's order.
     */
    private var registrationNos: List<String>? = null

    companion object {
        const val ARG_VEHICLE_REGISTRATION_NO = "vehicle_registration_no"
        const val ARG_VEHICLE_ODOMETER_VALUE = "vehicle_odometer_value"
        const val ARG_REMINDER_TYPE_ID = "reminder_type_id"

        fun startActivity(
            activity: Context,
            vehicleRegistrationNo: String,
            odometerValue: Long,
            reminderTypeId: Int? = null
        ) {
            val intent = Intent(activity, AddExpenseActivity::class.java)
            val bundle = Bundle()
            bundle.putString(ARG_VEHICLE_REGISTRATION_NO, vehicleRegistrationNo)
            bundle.putLong(ARG_VEHICLE_ODOMETER_VALUE, odometerValue)
            // A null reminder type is stored as -1, which onCreate reads as "not opened from a
            // reminder".
            bundle.putInt(ARG_REMINDER_TYPE_ID, reminderTypeId ?: -1)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    @Inject
    lateinit var presenter: AddExpenseContract.Presenter

    /**
     * Set in onCreate when a reminder type is present; deleteReminderIfExpenseAdded publishes the
     * reminder event only when it is true.
     */
    private var isExpenseAddedFromReminder = false

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Baseline reading, first from the intent and then from the selected vehicle; it is passed to
     * checkHighOdometerEntry and updateOdometerIfRequired as the previous value.
     */
    private var odometerReading: Long = 0L
    /**
     * Debounce flag shared with clickHandler and cleared by the callbacks clickAllowed posts.
     */
    private var isClicked = false
    private var clickHandler = Handler(Looper.getMainLooper())

    override fun getCoordinatorLayout(): ViewGroup = findViewById(android.R.id.content)

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        bindingAddExpense = ActivityAddExpensesBinding.inflate(layoutInflater)
        setContentView(bindingAddExpense.rootView)
        // Must run before setupPresenter and before any listener or method touches presenter or
        // appPreferences.
        activityComponent.inject(this@AddExpenseActivity)
        setSupportActionBar(bindingAddExpense.toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        bindingAddExpense.toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        // A missing extra yields 0, which is shown in the field and rejected by validCredentials
        // unless the user types another value.
        odometerReading = intent.getLongExtra(ARG_VEHICLE_ODOMETER_VALUE, 0L)
        val intent = intent
        if (intent != null) vehicleRegNo = intent.getStringExtra(
            ARG_VEHICLE_REGISTRATION_NO
        )

        setupPresenter()
        bindingAddExpense.addExpenses.textExpenseDate.setText(
            Utility
                .getCurrentDateByMonthName()
        )
        DatePickerUtils(
            this@AddExpenseActivity, R.id.textExpenseDate,
            Calendar.getInstance().timeInMillis
        )
        bindingAddExpense.addExpenses.btnAddExpense.setOnClickListener(this)
        bindingAddExpense.addExpenses.editOdometerValue.inputType = InputType.TYPE_CLASS_NUMBER
        bindingAddExpense.addExpenses.editAmountValue.inputType = InputType.TYPE_CLASS_NUMBER
        bindingAddExpense.addExpenses.editOdometerValue.setText(odometerReading.toString())
        bindingAddExpense.addExpenses.txtLastOdometer.text = (getString(R.string.str_last_odometer_reading)
                + " " + odometerReading + " kms")

        bindingAddExpense.addExpenses.spinnerExpenseType.onItemSelectedListener =
            object : OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // On a Spinner, child 0 is the view showing the current selection; both
                    // branches below apply the same colour.
                    val selectedItemView = parent?.getChildAt(0) as? TextView
                    if (selectedItemView != null) {
                        if (!isExpenseAddedFromReminder) {
                            selectedItemView.setTextColor(Color.BLACK)
                        } else if (isExpenseAddedFromReminder) {
                            selectedItemView.setTextColor(Color.BLACK)
                        }
                    }
                    (parent?.getChildAt(0) as? TextView)?.textSize = 14f
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }

        bindingAddExpense.addExpenses.spinnerExpenseReason.onItemSelectedListener =
            object : OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val selectedItemView = parent?.getChildAt(0) as? TextView
                    if (selectedItemView != null) {
                        selectedItemView.setTextColor(Color.BLACK)
                    }
                    (parent?.getChildAt(0) as? TextView)?.textSize = 14f
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }

        bindingAddExpense.addExpenses.spinnerVehicleList.onItemSelectedListener =
            object : OnItemSelectedListener {
                @SuppressLint("SetTextI18n")
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val selectedItemView = parent?.getChildAt(0) as? TextView
                    if (selectedItemView != null) {
                        if (!isExpenseAddedFromReminder) {
                            selectedItemView.setTextColor(Color.BLACK)
                        } else if (isExpenseAddedFromReminder) {
                            selectedItemView.setTextColor(Color.BLACK)
                        }
                    }

                    val font: Typeface = Typeface.createFromAsset(
                        assets, "font/poppins_regular_semi_bold.ttf"
                    )

                    // Apply the font to the selected item view.
                    val view = parent?.getChildAt(0) as? TextView
                    view?.typeface = font
                    // registrationNos is assigned in onVehicleRegNoList before the adapter is
                    // attached, so spinner positions line up with this list.
                    vehicleRegNo = registrationNos!![position]
                    val vehicle =
                        presenter.getVehicle(vehicleRegNo!!)
                    // The vehicle's stored reading replaces both the baseline and whatever the
                    // user had typed in the odometer field.
                    odometerReading = vehicle.odometerReading
                    bindingAddExpense.addExpenses.editOdometerValue.setText(odometerReading.toString())
                    bindingAddExpense.addExpenses.txtLastOdometer.text = (getString(R.string.str_last_odometer_reading)
                            + " " + odometerReading + " kms")
                    (parent?.getChildAt(0) as? TextView)?.textSize = 14f
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

        val observedReminderTypeId = intent.getIntExtra(ARG_REMINDER_TYPE_ID, -1)

        // -1 is the value startActivity stores when no reminder type is given.
        if (observedReminderTypeId != -1) {
            setExpenseTypeAndDisableSpinner(observedReminderTypeId)
            isExpenseAddedFromReminder = true
        }

        // The registration list arrives later through onVehicleRegNoList, whose setSelection fires
        // the vehicle listener above.
        presenter.getVehicleRegNoList()

    }

    /**
     * Sets the expense type spinner based on given reminder type.
     *
     */
    fun setExpenseTypeAndDisableSpinner(reminderTypeId: Int) {
        // Maps a reminder type to a spinner position; for example, reminder type 1 selects
        // position 5, which getExpenseTypeID maps to expense type ID 1, and any unknown type
        // selects position 8.
        bindingAddExpense.addExpenses.spinnerExpenseType.setSelection(
            when (reminderTypeId) {
                0 -> 6
                1 -> 5
                2 -> 7
                3 -> 4
                4 -> 1
                else -> 8
            }
        )
        // Disable expense type spinner.
        bindingAddExpense.addExpenses.spinnerExpenseType.isEnabled = false
        // Disable vehicle registration number spinner.
        bindingAddExpense.addExpenses.spinnerVehicleList.isEnabled = false
    }

    fun setupPresenter() {
        // Attaches the lifecycle before the view so that presenter calls made from onCreate have
        // both.
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onVehicleRegNoList(vehicles: List<String>) {
        registrationNos = vehicles
        val adapter = ArrayAdapter(
            this@AddExpenseActivity,
            android.R.layout.simple_spinner_item, vehicles
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        bindingAddExpense.addExpenses.spinnerVehicleList.adapter = adapter
        // Reselects the launch vehicle; this triggers the vehicle listener, which reloads the
        // odometer reading for it.
        bindingAddExpense.addExpenses.spinnerVehicleList.setSelection(
            getVehiclePosition(vehicleRegNo!!, vehicles)
        )
    }

    /**
     * Returns the index of the first exact match, or 0 when there is none; with the list
     * ["A","B"], "B" gives 1 and "C" gives 0, so the first vehicle is selected.
     */
    fun getVehiclePosition(vehicleRegistrationNumber: String, vList: List<String>): Int {
        for (vehicalItem in vList) {
            if (vehicalItem == vehicleRegistrationNumber) {
                return vList.indexOf(vehicalItem)
            }
        }
        return 0
    }

    override fun onClick(v: View?) {
        when (v) {
            bindingAddExpense.addExpenses.btnAddExpense -> {
                // Prevent multiple taps.
                if (!clickAllowed()) {
                    return
                }
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                imm.hideSoftInputFromWindow(bindingAddExpense.addExpenses.btnAddExpense.windowToken, 2)
                val odometerValue =
                    bindingAddExpense.addExpenses.editOdometerValue.text.toString()
                val expenseAmount = bindingAddExpense.addExpenses.editAmountValue.text.toString()
                // The request is sent only when every check in validCredentials passes.
                if (validCredentials(odometerValue, expenseAmount)) {
                    sendAddExpenseRequest()
                }
            }
        }
    }

    fun validCredentials(
        vehicleOdometerReading: String,
        amount: String
    ): Boolean {
        // Looked up first because its odometerUpdateTimestamp feeds the high-reading check below.
        val vehicle = presenter.getVehicle(vehicleRegNo!!)
        if (vehicleOdometerReading.trimmedLength() == 0
            || amount.trimmedLength() == 0
        ) {
            showErrorMsg(getString(R.string.error_fields_can_not_be_empty))
            return false
        }
        // Rejects any all-zero entry, such as "0" or "000".
        if (vehicleOdometerReading.toLong() == 0L) {
            showErrorMsg(getString(R.string.error_invalid_odomoter))
            return false
        }

        // The typed reading is checked against the baseline and the vehicle's last update time;
        // when this returns true the method stops here without showing a message of its own, and a
        // later onOdometerAccepted call sends the request.
        return if (checkHighOdometerEntry(
                vehicle.odometerUpdateTimestamp,
                bindingAddExpense.addExpenses.editOdometerValue.getTextString()
                    .toLong(), odometerReading
            )
        ) {
            false
        } else if (amount.toDouble().roundToInt() == 0) {
            showErrorMsg(getString(R.string.error_amount_value))
            false
        } else true

    }

    fun sendAddExpenseRequest() {
        // Sends the registration, the date converted to ISO form, the odometer text, the expense
        // type label and ID, the amount text, the reason label and position, and the note.
        presenter.sendExpeseDetails(
            vehicleRegNo!!,
            Utility.convertLocalToISODateTime(
                bindingAddExpense.addExpenses.textExpenseDate.text
                    .toString()
            ),
            bindingAddExpense.addExpenses.editOdometerValue.text.toString(),
            bindingAddExpense.addExpenses.spinnerExpenseType.selectedItem
                .toString(),
            getExpenseTypeID(
                bindingAddExpense.addExpenses.spinnerExpenseType
                    .selectedItemPosition
            ),
            bindingAddExpense.addExpenses.editAmountValue.text.toString(),
            bindingAddExpense.addExpenses.spinnerExpenseReason
                .selectedItem.toString(),
            bindingAddExpense.addExpenses.spinnerExpenseReason
                .selectedItemPosition,
            bindingAddExpense.addExpenses.editNote.text.toString()
        )
    }

    // Maps the expense type spinner position to its expense type ID.
    fun getExpenseTypeID(spinnerExpenseType: Int): Int {
        // Spinner positions 0 to 8 map to fixed type IDs, for example position 2 gives 0, and any
        // other position gives -1.
        return when (spinnerExpenseType) {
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

    override fun addExpenseSuccess() {
        // The reminder event goes out before the odometer update and the history event.
        deleteReminderIfExpenseAdded()
        updateOdometerIfRequired(
            vehicleRegNo!!,
            bindingAddExpense.addExpenses.editOdometerValue.getTextString().toLong(),
            odometerReading
        )
        showSnack(
            getCoordinatorLayout(),
            getString(R.string.msg_expense_added_sucessfully),
            0
        )
        RxBus.publish(
            RxBus.SUBJECT_CAR_CARE_HISTORY_EVENTS,
            "AddExpense"
        )
        // Closes through the back dispatcher 500 ms after the snackbar is shown.
        Handler(Looper.getMainLooper()).postDelayed({
            onBackPressedDispatcher.onBackPressed()
        }, 500)
    }

    override fun addExpenseError(errorMsg: String) {
        TODO("not implemented")
    }

    override fun onOdometerAccepted() {
        // Sends directly without running validCredentials again.
        sendAddExpenseRequest()
    }

    fun deleteReminderIfExpenseAdded() {
        // Delete this reminder.
        if (isExpenseAddedFromReminder) {
            // The payload is empty; only the subject carries the meaning.
            RxBus.publish(RxBus.SUBJECT_CAR_CARE_REMINDER_ADDED_EXPENSE, "")
        }
    }

    override fun onBluetoothEnabled() {
    }

    override fun showError() {
    }

    // Multiple click allowed after one second
    fun clickAllowed(): Boolean {
        // Each call, even a rejected one, schedules a reset 1 s later; a tap at 0 s is allowed, a
        // tap at 0.5 s is refused, the first reset at 1 s clears the flag, and a tap at 1.2 s is
        // allowed.
        clickHandler.postDelayed({ isClicked = false }, 1000)
        return if (!isClicked) {
            isClicked = true
            true
        } else {
            false
        }
    }

}
