/*
 * Lets the user edit one stored car expense, reusing the add-expense form with its button
 * relabelled for updating. The screen starts with a registration, an odometer value, a local id
 * and an optional server id. It asks the presenter for the expense and the vehicle list, and
 * presenter callbacks fill the form and the vehicle spinner. The update button validates the
 * fields and sends them back, and success updates the odometer, publishes a history event and
 * closes the screen. vehicleRegNo, odometerReading and registrationNos are shared by these
 * callbacks and the vehicle spinner listener, so the order in which they fire decides the values
 * shown.
 */
package com.calvenex.android.ui.carCare.expense.viewexpenses

import kotlin.math.roundToInt
import android.annotation.SuppressLint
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
import com.calvenex.android.R
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.databinding.ActivityAddExpensesBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.extensions.getTextString
import com.calvenex.android.ui.carCare.CarCareBaseActivity
import com.calvenex.android.ui.carCare.utility.DatePickerUtils
import com.calvenex.android.ui.utility.Utility
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

class EditExpenseActivity : CarCareBaseActivity(), View.OnClickListener,
    ViewExpenseContract.View {

    companion object {
        const val ARG_VEHICLE_REGISTRATION_NO = "vehicle_registration_no"
        const val ARG_VEHICLE_ODOMETER_VALUE = "vehicle_odometer_value"
        const val ARG_ID = "id"
        const val ARG_SERVER_ID = "server_id"

        /**
         * Packs the four values into extras and turns off the open animation on both the intent
         * and the caller. A null serverId is stored as a null string extra, and onCreate reads it
         * back as null.
         */
        fun startActivity(
            activity: Activity,
            vehicleRegistrationNo: String,
            odometerValue: Long,
            id: Long,
            serverId: String?
        ) {
            val intent = Intent(activity, EditExpenseActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                val bundle = Bundle().apply {
                    putString(ARG_VEHICLE_REGISTRATION_NO, vehicleRegistrationNo)
                    putLong(ARG_VEHICLE_ODOMETER_VALUE, odometerValue)
                    putLong(ARG_ID, id)
                    putString(ARG_SERVER_ID, serverId)
                }
                putExtras(bundle)
            }
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }

    @Inject
    lateinit var presenter: ViewExpenseContract.Presenter

    @Inject
    lateinit var appPreferences: AppPreferences

    private lateinit var bindingEditExpenses : ActivityAddExpensesBinding
    /**
     * clickHandler and isClicked together debounce the update button through clickAllowed.
     */
    private var clickHandler = Handler(Looper.getMainLooper())
    private var isClicked = false
    private var registrationNos: List<String>? = null
    private var vehicleRegNo: String = ""
    var odometerReading: Long = 0
    private var id: Long = 0
    private var serverID: String? = null

    /**
     * Each call posts a reset of isClicked 1000 ms later, then lets the click through only if
     * isClicked was clear. Example: a tap at 0 ms passes and a tap at 400 ms is refused. The reset
     * posted at 0 ms clears the flag at 1000 ms, so a tap at 1100 ms passes.
     */
    fun clickAllowed(): Boolean {
        clickHandler.postDelayed({ isClicked = false }, 1000)
        if (!isClicked) {
            isClicked = true
            return true
        }

        return false
    }

    override fun getCoordinatorLayout(): ViewGroup =
        findViewById(android.R.id.content)

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         bindingEditExpenses = com.calvenex.android.databinding.ActivityAddExpensesBinding.inflate(layoutInflater)
        setContentView(bindingEditExpenses.rootView)

        // Injection must run before setupPresenter and every presenter call below, because
        // presenter is lateinit.
        activityComponent.inject(this)
        // Without the extra the reading defaults to 0, which validCredentials later compares
        // against the entered value.
        odometerReading = intent.getLongExtra(ARG_VEHICLE_ODOMETER_VALUE, 0)
        if (intent.getStringExtra(ARG_VEHICLE_REGISTRATION_NO) != null) {
            vehicleRegNo = intent.getStringExtra(ARG_VEHICLE_REGISTRATION_NO)!!
        }
        serverID = intent.getStringExtra(ARG_SERVER_ID)
        setSupportActionBar(bindingEditExpenses.toolbar)
        bindingEditExpenses.toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        setupPresenter()
        bindingEditExpenses.addExpenses.btnAddExpense.setOnClickListener(this)
        bindingEditExpenses.addExpenses.btnAddExpense.text = "Update Expense"
        // id must be read before getExpenseInfo uses it, and it is later sent back unchanged with
        // the update.
        id = intent.getLongExtra(ARG_ID, 0)

        // The answer arrives in showExpenseInfo, which overwrites vehicleRegNo and the odometer
        // field set just below with the stored expense values.
        presenter.getExpenseInfo(id)

        // Until a vehicle is selected, the label shows the odometer value passed in the intent.
        bindingEditExpenses.addExpenses.txtLastOdometer.text = getString(R.string.str_last_odometer_reading)+" "+odometerReading+" km"

        bindingEditExpenses.addExpenses.editOdometerValue.setText(odometerReading.toString())

        bindingEditExpenses.addExpenses.spinnerExpenseType.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // getChildAt(0) is the view showing the current choice. The safe cast leaves it
                // unstyled when that view is not a TextView, for example before any view is laid
                // out.
                override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                    (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                    (parent?.getChildAt(0) as? TextView)?.textSize = 14f

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

        bindingEditExpenses.addExpenses.spinnerExpenseReason.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                    (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                    (parent?.getChildAt(0) as? TextView)?.textSize = 14f

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

        bindingEditExpenses.addExpenses.spinnerVehicleList.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                @SuppressLint("SetTextI18n")
                override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                    (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                    // The font is loaded from assets again on every selection.
                    val typeface: Typeface = Typeface.createFromAsset(
                        assets,
                        "font/poppins_regular_semi_bold.ttf"
                    )
                    (parent?.getChildAt(0) as? TextView)?.typeface = typeface
                    // Picking a vehicle replaces odometerReading with that vehicle's stored reading,
                    // and the odometer field too when the vehicle differs from the current one.
                    // This also fires when onVehicleRegNoList sets the
                    // initial selection. registrationNos must already be set, which
                    // onVehicleRegNoList does before it attaches the adapter.
                    val previousRegNo = vehicleRegNo
                    vehicleRegNo = registrationNos!![position]
                    val vehicle = presenter.getVehicle(vehicleRegNo)
                    odometerReading = vehicle.odometerReading
                    bindingEditExpenses.addExpenses.txtLastOdometer.text = getString(R.string.str_last_odometer_reading)+" "+odometerReading+" kms"
                    if (vehicleRegNo != previousRegNo) {
                        bindingEditExpenses.addExpenses.editOdometerValue.setText(odometerReading.toString())
                    }
                    (parent?.getChildAt(0) as? TextView)?.textSize = 14f
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

        // This is requested after the listener above is attached, so the selection made in
        // onVehicleRegNoList reaches the listener.
        presenter.getVehicleRegNoList()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The toolbar up arrow takes the same path as the system back button.
            item.itemId == android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only the update button is handled. The order is debounce, then hide the keyboard, then
     * validate, then send.
     */
    override fun onClick(v: View?) {

        when {
            v === bindingEditExpenses.addExpenses.btnAddExpense -> {
                if (!clickAllowed()) {
                    return
                }
                val inputManager: InputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(bindingEditExpenses.addExpenses.btnAddExpense.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

                if (validCredentials(bindingEditExpenses.addExpenses.editOdometerValue.text.toString(), bindingEditExpenses.addExpenses.editAmountValue.text.toString())) {
                    sendUpdateExpenseRequest()
                }
            }
        }
    }

    /**
     * registrationNos has to be assigned before the adapter and selection are set, because the
     * vehicle listener indexes into it.
     */
    override fun onVehicleRegNoList(vehicles: MutableList<String>) {
        registrationNos = vehicles
        val adapter = ArrayAdapter<Any>(
            this, android.R.layout.simple_spinner_item,
            vehicles as List<Any>
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        bindingEditExpenses.addExpenses.spinnerVehicleList.adapter = adapter
        // If showExpenseInfo has already run, this selects the expense's vehicle. Otherwise it
        // selects the vehicle from the intent.
        bindingEditExpenses.addExpenses.spinnerVehicleList.setSelection(getVehiclePosition(vehicleRegNo, vehicles))
    }

    /**
     * Returns the index of the first entry equal to vehicleRegNo, or 0 when none matches, so an
     * unknown registration selects the first vehicle. Example: ["A", "B"] with "B" gives 1, and
     * with "C" gives 0.
     */
    fun getVehiclePosition(vehicleRegNo: String, vehicles: MutableList<String>): Int {
        for (vehicle in vehicles) {
            if (vehicle == vehicleRegNo) {
                val position = vehicles.indexOf(vehicle)
                return position
            }
        }
        return 0
    }

    /**
     * The displayed date is converted to ISO form. The type goes out as its label plus the id
     * mapped from its position, and the reason goes out as its label plus its raw position.
     */
    fun sendUpdateExpenseRequest() {

        val dateTime = Utility.convertLocalToISODateTime(bindingEditExpenses.addExpenses.textExpenseDate.text.toString())
        presenter.updateExpeseDetails(
            id, serverID, vehicleRegNo,
            dateTime, bindingEditExpenses.addExpenses.editOdometerValue.text.toString(),
            bindingEditExpenses.addExpenses.spinnerExpenseType.selectedItem.toString(),
            getExpenseTypeID(bindingEditExpenses.addExpenses.spinnerExpenseType.selectedItemPosition),
            bindingEditExpenses.addExpenses.editAmountValue.text.toString(),
            bindingEditExpenses.addExpenses.spinnerExpenseReason.selectedItem.toString(),
            bindingEditExpenses.addExpenses.spinnerExpenseReason.selectedItemPosition,
            bindingEditExpenses.addExpenses.editNote.text.toString()
        )
    }

    /**
     * Registers this activity as the presenter's view and ties the presenter to the activity
     * lifecycle.
     */
    fun setupPresenter() {
        presenter.attachView(this)
        presenter.attachLifecycle(lifecycle)
    }

    /**
     * Only the first element is used, and an empty list leaves the form as onCreate filled it.
     */
    override fun showExpenseInfo(expenseDetails: ArrayList<ExpenseDetails>) {
        if (expenseDetails.size != 0) {
            vehicleRegNo = expenseDetails[0].vehicleRegNo
            // When the ISO conversion returns null, the stored date is instead treated as a UTC
            // value and converted to local time.
            var date = Utility.convertISODateTimeToLocalDate(expenseDetails[0].expensesDate)
            if (date == null) {
                date = Utility.convertUTCToLocal(expenseDetails[0].expensesDate)
            }
            bindingEditExpenses.addExpenses.textExpenseDate.setText(date)
            bindingEditExpenses.addExpenses.editOdometerValue.setText(expenseDetails[0].odometerValue)
            bindingEditExpenses.addExpenses.spinnerExpenseType.setSelection(
                getExpenseTypePositionFromTypeID(expenseDetails[0].expensesTypeId)
            )
            bindingEditExpenses.addExpenses.editAmountValue.setText(expenseDetails[0].amountValue)
            // The stored reason id is used directly as the spinner position, matching the raw
            // position that sendUpdateExpenseRequest sends.
            bindingEditExpenses.addExpenses.spinnerExpenseReason.setSelection(
                expenseDetails[0].expensesReasonId
            )
            bindingEditExpenses.addExpenses.editNote.setText(expenseDetails[0].expensesNote)
            // The text before the first space of the stored date is passed to the date picker,
            // together with the current time.
            val dateSubString = expenseDetails[0].expensesDate.split(" ")
            DatePickerUtils(
                this, R.id.textExpenseDate, Calendar.getInstance().timeInMillis,
                null, dateSubString[0]
            )
        }
    }

    /**
     * The value passed to updateOdometerIfRequired is the edited field value, compared with the
     * vehicle's reading. validCredentials has already rejected an empty field.
     */
    override fun updateExpenseSucess() {
        updateOdometerIfRequired(
            vehicleRegNo,
            bindingEditExpenses.addExpenses.editOdometerValue.getTextString().toLong(),
            odometerReading
        )
        showSnack(
            findViewById(android.R.id.content),
            getString(R.string.msg_expense_updated_sucessfully),
            0
        )
        // Tells listeners on the car care history subject that an expense was edited.
        RxBus.publish(RxBus.SUBJECT_CAR_CARE_HISTORY_EVENTS,"EditExpense")
        try {
            // Closing is delayed by 500 ms so the snackbar is briefly visible first.
            Handler(Looper.getMainLooper()).postDelayed({
                onBackPressedDispatcher.onBackPressed()
            }, 500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun deleteExpenseSucess() {

    }

    override fun onBluetoothEnabled() {
        // No-op
    }

    /**
     * Sends the update directly, without running validCredentials again.
     */
    override fun onOdometerAccepted() {
        sendUpdateExpenseRequest()
    }

    override fun onPause() {
        super.onPause()

        // Suppresses the transition animation when the screen is left.
        overridePendingTransition(0, 0)
    }

    /**
     * The checks run in order and stop at the first failure: both fields filled, odometer not 0,
     * no high-odometer flag, then amount not rounding to 0. Example: amount "0.4" rounds to 0 and
     * is rejected, while "0.5" rounds to 1 and passes.
     */
    fun validCredentials(odometerValue: String, amountValue: String): Boolean {

        var isValid = false
        // The vehicle is fetched for its odometer update timestamp, which the high-odometer check
        // uses.
        val vehicle = presenter.getVehicle(vehicleRegNo)
        if ((odometerValue.trim().length != 0) &&
            amountValue.trim().length != 0
        ) {
            // When checkHighOdometerEntry returns true, the branch below rejects the input without
            // a message of its own. The request can then still go out through onOdometerAccepted.
            if (odometerValue.toLong() == 0L) {
                showErrorMsg(getString(R.string.error_invalid_odomoter))
            } else if (checkHighOdometerEntry(
                    vehicle.odometerUpdateTimestamp,
                    bindingEditExpenses.addExpenses.editOdometerValue.getTextString().toLong(),
                    odometerReading
                )
            ) {
            } else if (amountValue.toDouble().roundToInt() == 0) {
                showErrorMsg(getString(R.string.error_amount_value))
            } else {
                isValid = true
            }
        } else {
            showErrorMsg(getString(R.string.error_fields_can_not_be_empty))
        }
        return isValid
    }

    /**
     * Maps the position in the type spinner to the stored type id, for example position 1 to id 8.
     * Positions outside 0 to 8 give -1.
     */
    fun getExpenseTypeID(itemPosition: Int): Int {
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
     * Inverse of getExpenseTypeID, for example id 8 to position 1, so each mapped pair must be
     * changed in both tables together. Id 7, and any id not listed, gives -1.
     */
    fun getExpenseTypePositionFromTypeID(reminderTypeID: Int): Int {
        return when (reminderTypeID) {
            0 -> 2

            1 -> 5

            2 -> 7

            3 -> 0

            4 -> 4

            5 -> 6

            6 -> 8

            8 -> 1

            9 -> 3

            else -> -1
        }
    }
}
