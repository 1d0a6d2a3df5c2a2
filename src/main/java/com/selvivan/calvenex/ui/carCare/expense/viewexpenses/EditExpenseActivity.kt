/*
 * Lets the user edit one stored expense for a vehicle. onCreate reads the vehicle registration,
 * odometer reading, record id and server id from the launch extras, attaches this view to the
 * injected presenter, and asks it for the expense record and the list of registrations. The
 * presenter answers through showExpenseInfo and onVehicleRegNoList, which fill the form and the
 * vehicle spinner. A button tap passes a one-second debounce and validation before
 * sendUpdateExpenseRequest goes to the presenter, and updateExpenseSucess then updates the
 * odometer, publishes an RxBus event and closes the screen. vehicleRegNo and odometerReading are
 * shared state, rewritten by the extras, the loaded record and the vehicle spinner.
 */
package com.selvivan.calvenex.ui.carCare.expense.viewexpenses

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

import com.selvivan.data.database.model.ExpenseDetails
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.extensions.getTextString
import com.selvivan.calvenex.ui.carCare.CarCareBaseActivity
import com.selvivan.calvenex.ui.carCare.utility.DatePickerUtils
import com.selvivan.calvenex.ui.utility.Utility
import com.selvivan.ui.expense.viewexpenses.ViewExpenseContract

import kotlinx.android.synthetic.main.activity_add_expenses.*

import java.util.Calendar

import javax.inject.Inject

class EditExpenseActivity : CarCareBaseActivity(), View.OnClickListener, ViewExpenseContract.View {

    companion object {
        const val ARG_ID = "id"
        const val ARG_VEHICLE_REGISTRATION_NO = "vehicle_registration_no"
        const val ARG_VEHICLE_ODOMETER_VALUE = "vehicle_odometer_value"
        const val ARG_SERVER_ID = "server_id"
        /**
         * Packs the four values into extras read back in onCreate; serverID may be null and stays
         * null on the other side.
         */
        fun startActivity(activity: Activity, vehicleRegistrationNo: String, odometerValue:Long, id:Long, serverID:String?) {
            val intent = Intent(activity, EditExpenseActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            val bundle = Bundle().apply {
                putString(ARG_VEHICLE_REGISTRATION_NO, vehicleRegistrationNo)
                putLong(ARG_VEHICLE_ODOMETER_VALUE, odometerValue)
                putLong(ARG_ID, id)
                putString(ARG_SERVER_ID, serverID)
            }
            intent.putExtras(bundle)
            activity.startActivity(intent)
            // Zero transition resources, together with FLAG_ACTIVITY_NO_ANIMATION, open the screen
            // with no animation; onPause does the same when leaving.
            activity.overridePendingTransition(0, 0)
        }
    }

    var isClicked = false

    var clickHandler: Handler = Handler(Looper.getMainLooper())

    @Inject
    lateinit var presenter: ViewExpenseContract.Presenter

    @Inject
    lateinit var appPreferences: AppPreferences

    private var vehicleRegNo=""
    private var serverID: String? = null
    var registrationNos: List<String>? = null
    var odometerReading: Long = 0

    private var expenseId: Long = 0

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content)
    }

    /**
     * Every call, accepted or not, posts a reset one second later. A tap at 0 ms is accepted, a
     * tap at 500 ms is refused, and the reset posted at 0 ms clears the flag at 1000 ms, so the
     * next tap passes.
     */
    fun clickAllowed():Boolean{
        clickHandler.postDelayed({ isClicked = false },1000)
        if(!isClicked) {
            isClicked = true
            return true
        }
        return false
    }

    override fun onClick(view: View?) {
        if (view == btnAddExpense) {
            if(!clickAllowed())return

            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(btnAddExpense.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            // The update is sent only when every check in validCredentials passes.
            if (validCredentials(
                    editOdometerValue.text.toString(),
                    editAmountValue.text.toString()
                )
            )
            sendUpdateExpenseRequest()
        }
    }

    /**
     * Called from onClick after validation and from onOdometerAccepted. The displayed date is
     * converted back to ISO form. The reason spinner's position is sent as its ID, which matches
     * showExpenseInfo selecting the reason by expensesReasonId.
     */
    fun sendUpdateExpenseRequest() {
        presenter.updateExpeseDetails(
            expenseId,
            serverID,
            vehicleRegNo,
            Utility.convertLocalToISODateTime(textExpenseDate.text.toString()),
            editOdometerValue.text.toString(),
            spinnerExpenseType.selectedItem.toString(),
            getExpenseTypeID(spinnerExpenseType.selectedItemPosition),
            editAmountValue.text.toString(),
            spinnerExpenseReason.selectedItem.toString(),
            spinnerExpenseReason.selectedItemPosition,
            editNote.text.toString()
        )
    }

    // Maps the expense type spinner position to the stored expense type ID
    fun getExpenseTypeID(itemPosition: Int): Int {
        // Must stay the exact inverse of getExpenseTypePositionFromTypeID. For example, position 5
        // gives ID 1, and ID 1 maps back to position 5. Any position outside 0..8 gives -1.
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

    // Maps a stored expense type ID back to its spinner position
    fun getExpenseTypePositionFromTypeID(reminderTypeID: Int): Int {
        // IDs 7 and anything above 9 or below 0 have no position and give -1.
        return when (reminderTypeID) {
            3 -> 0
            8 -> 1
            0 -> 2
            9 -> 3
            4 -> 4
            1 -> 5
            5 -> 6
            2 -> 7
            6 -> 8
            else -> -1
        }
    }

    /**
     * The checks run in a fixed order: empty fields, a zero odometer, the high-odometer check,
     * then a zero amount. The first failure returns false.
     */
    fun validCredentials(odometerValue: String, amountvalue: String): Boolean {
        var validCredentials = false
        // The vehicle is looked up first because its odometerUpdateTimestamp feeds the
        // high-odometer check.
        val vehicleInfo = presenter.getVehicle(vehicleRegNo)
        if (odometerValue.isEmpty() || amountvalue.isEmpty()) {
            showErrorMsg(getString(R.string.error_fields_can_not_be_empty))
            return validCredentials
        }
        if (odometerValue.toLong() == 0L) {
            showErrorMsg(getString(R.string.error_invalid_odomoter))
            return validCredentials
        } else if (checkHighOdometerEntry(vehicleInfo.odometerUpdateTimestamp, editOdometerValue.getTextString().toLong(), odometerReading)) {
            return validCredentials
        } else if (amountvalue.toInt() == 0) {
            showErrorMsg(getString(R.string.error_amount_value))
            return validCredentials
        }
        validCredentials = true
        return validCredentials
    }

    @SuppressLint("SetTextI18n")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_expenses)
        activityComponent.inject(this)
        // A missing odometer extra becomes 0 and a missing registration becomes an empty string.
        // An empty registration matches no vehicle in getVehiclePosition.
        odometerReading = intent.getLongExtra(ARG_VEHICLE_ODOMETER_VALUE, 0)
        vehicleRegNo = intent.getStringExtra(ARG_VEHICLE_REGISTRATION_NO)?:""
        serverID = intent.getStringExtra(ARG_SERVER_ID)

        setSupportActionBar(toolbar)
        toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The view must be attached before getExpenseInfo and getVehicleRegNoList, because their
        // results come back through this view's callbacks.
        setupPresenter()
        btnAddExpense.setOnClickListener(this)
        btnAddExpense.text = "Update Expense"

        // A missing id becomes 0, which is passed to the presenter as is.
        expenseId = intent.getLongExtra(ARG_ID, 0)
        presenter.getExpenseInfo(expenseId)
        // These values come from the extras and are overwritten when showExpenseInfo fills in the
        // stored record.
        txt_last_odometer.text = getString(R.string.str_last_odometer_reading) + " " + odometerReading + " km"
        editOdometerValue.setText(odometerReading.toString())
        // Restyles the shown item to black 14sp text. The second cast is not a safe cast, so it
        // expects the first child to be a TextView.
        spinnerExpenseType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                (adapterView?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                (adapterView?.getChildAt(0) as TextView).textSize = 14f
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }
        spinnerExpenseReason.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                (adapterView?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                (adapterView?.getChildAt(0) as TextView).textSize = 14f
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }
        // Selecting a vehicle switches vehicleRegNo and odometerReading to that vehicle, and
        // resets the odometer field to its last reading. This also runs when onVehicleRegNoList
        // sets the selection.
        spinnerVehicleList.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                (adapterView?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                val font = Typeface.createFromAsset(assets, "font/poppins_regular_semi_bold.ttf")
                (adapterView?.getChildAt(0) as? TextView)?.typeface = font
                // registrationNos is assigned in onVehicleRegNoList before the adapter is set, so
                // it is filled whenever this listener fires.
                vehicleRegNo = registrationNos!![i]
                odometerReading = presenter.getVehicle(vehicleRegNo).odometerReading
                txt_last_odometer.text = getString(R.string.str_last_odometer_reading) + " " + odometerReading + " kms"
                editOdometerValue.setText(odometerReading.toString())
                (adapterView?.getChildAt(0) as TextView).textSize = 14f
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }

        presenter.getVehicleRegNoList()
    }

    public override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    fun setupPresenter() {
        presenter.attachView(this)
        presenter.attachLifecycle(lifecycle)
    }

    /**
     * The list is stored before the adapter is set so the vehicle listener can index it by
     * position.
     */
    override fun onVehicleRegNoList(registrationNos: List<String>) {
        this.registrationNos = registrationNos
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, registrationNos)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerVehicleList.adapter = adapter
        spinnerVehicleList.setSelection(getVehiclePosition(vehicleRegNo, registrationNos))
    }

    /**
     * Returns the first index whose registration equals vehicleRegNo, or 0 when none matches. For
     * example, "B" in ["A", "B"] gives 1, while "" gives 0 and selects the first vehicle.
     */
    fun getVehiclePosition(vehicleRegNo: String, registrationNos: List<String>): Int {
        for (regNo in registrationNos) {
            if (regNo == vehicleRegNo) {
                return registrationNos.indexOf(regNo)
            }
        }
        return 0
    }

    override fun onBluetoothEnabled() {
    }

    /**
     * Only the first record is used. An empty list leaves the form with the values taken from the
     * extras.
     */
    override fun showExpenseInfo(expenseList: ArrayList<ExpenseDetails>) {
        if (expenseList.size != 0) {
            vehicleRegNo = expenseList[0].vehicleRegNo
            // When the ISO conversion returns null, the stored date is read as UTC text instead.
            var dateTime = Utility.convertISODateTimeToLocalDate(expenseList[0].expensesDate)
            if(dateTime==null){
                dateTime = Utility.convertUTCToLocal(expenseList[0].expensesDate)
            }
            textExpenseDate.text = dateTime
            editOdometerValue.setText(expenseList[0].odometerValue)
            // The stored type ID is turned back into a spinner position through the inverse table.
            spinnerExpenseType.setSelection(getExpenseTypePositionFromTypeID(expenseList[0].expensesTypeId))
            editAmountValue.setText(expenseList[0].amountValue)
            spinnerExpenseReason.setSelection(expenseList[0].expensesReasonId)
            editNote.setText(expenseList[0].expensesNote)
            // Only the text before the first space of the stored date is given to the date picker
            // helper as its initial date.
            val date = expenseList[0].expensesDate.split(" ").toTypedArray()[0]
            DatePickerUtils(this, com.calvenex.android.R.id.textExpenseDate, Calendar.getInstance().timeInMillis, null, date)
        }
    }

    /**
     * The odometer is updated from the entered reading and the previous one, then a snackbar
     * confirms the change. An RxBus event with code 4 and tag "EditExpense" is published, and the
     * screen is left 500 ms later.
     */
    override fun updateExpenseSucess() {
        updateOdometerIfRequired(vehicleRegNo, editOdometerValue.getTextString().toLong(), odometerReading)
        showSnack(findViewById(android.R.id.content), getString(R.string.msg_expense_updated_sucessfully), 0)
        RxBus.publish(4,"EditExpense")
        try {
            Handler(Looper.getMainLooper()).postDelayed({
                onBackPressed()
            }, 500)
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun deleteExpenseSucess() {
    }

    /**
     * Resends the update without running validCredentials again.
     */
    override fun onOdometerAccepted() {
        sendUpdateExpenseRequest()
    }
}
