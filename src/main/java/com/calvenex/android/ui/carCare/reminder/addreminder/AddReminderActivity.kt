/*
 * Lets the user add a maintenance reminder for one vehicle, due either on a date or at an odometer
 * reading, and schedules local alarms for date-based ones. The presenter is attached first, then
 * asked for the registration list; onVehicleRegNoList fills the vehicle spinner, and each
 * selection loads that vehicle's odometer through the presenter. The reminder-type spinner
 * switches the form between the date field and the odometer fields, where position 4 means
 * odometer. On submit, onClick checks the debounce, validates, sends the reminder to the presenter
 * and, for date reminders, stores one ReminderAlarm per alarm date and registers it with
 * AlarmManager. addReminderSuccess then publishes an RxBus event and leaves the screen.
 */
package com.calvenex.android.ui.carCare.reminder.addreminder

import android.app.AlarmManager
import android.app.PendingIntent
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
import com.calvenex.android.data.database.model.ReminderAlarm
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.databinding.ActivityAddReminderBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.receiver.ReminderAlarmReceiver
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.carCare.utility.DatePickerUtils
import com.calvenex.android.ui.utility.Utility
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber

class AddReminderActivity : BaseActivity(), View.OnClickListener, AddReminderContract.View {

    @Inject
    lateinit var presenter: AddReminderContract.Presenter

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Debounce flag: clickAllowed sets it on an accepted tap and clickHandler clears it one second
     * later.
     */
    private var isClicked: Boolean = false

    /**
     * Runs only the delayed back navigation after a successful save; onDestroy removes its pending
     * callbacks.
     */
    private var handler = Handler(Looper.getMainLooper())
    private var clickHandler = Handler(Looper.getMainLooper())

    private lateinit var bindingAddReminder: ActivityAddReminderBinding
    /**
     * Stays null until onVehicleRegNoList runs; the vehicle spinner listener indexes it by spinner
     * position, so both must hold the same list.
     */
    private var registrationNos: List<String>? = null
    /**
     * Starts as the intent extra and is replaced on every vehicle selection; it goes to the
     * presenter and into each alarm title.
     */
    private lateinit var vehicleRegNo: String
    /**
     * Baseline reading that an odometer reminder must exceed in validCredentials; it is refreshed
     * from the selected vehicle.
     */
    var odometerReading: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindingAddReminder = ActivityAddReminderBinding.inflate(layoutInflater)
        setContentView(bindingAddReminder.root)

        // Injection must come before initializeUI and setupPresenter, because both use the
        // lateinit presenter.
        activityComponent.inject(this)

        odometerReading = intent.getLongExtra(ARG_VEHICLE_ODOMETER_VALUE, 0)
        // A missing extra becomes the text "null", which matches no registration, so
        // getVehiclePosition falls back to index 0.
        vehicleRegNo = intent.getStringExtra(ARG_VEHICLE_REGISTRATION_NO).toString()

        setSupportActionBar(bindingAddReminder.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        bindingAddReminder.toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)

        initializeUI()
        setupPresenter()
        bindingAddReminder.addReminder.buttonAddReminder.setOnClickListener(this)
        bindingAddReminder.addReminder.editOdometerValue.setInputType(InputType.TYPE_CLASS_NUMBER)

        // The answer comes back through onVehicleRegNoList, which fills the vehicle spinner.
        presenter.getVehicleRegNoList()
    }

    fun initializeUI() {

        with(bindingAddReminder.addReminder) {
            editOdometerValue.setText(odometerReading.toString())
            txtLastOdometer.text =
                "${getString(R.string.str_last_odometer_reading)} $odometerReading km"
            // Besides switching the visible fields, this restyles child 0, the view the spinner
            // shows for the current selection.
            spinnerReminderType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    (parentView?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                    displaySubTypeOptions(position)
                    (parentView?.getChildAt(0) as? TextView)?.textSize = 14f
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {
                    // ignore
                }
            }

            spinnerVehicleList.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    (parentView?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                    val typeface = Typeface.createFromAsset(
                        assets,
                        "font/poppins_regular_semi_bold.ttf"
                    )
                    (parentView?.getChildAt(0) as? TextView)?.typeface = typeface
                    // The position is valid only because the adapter was built from this same
                    // registrationNos list.
                    vehicleRegNo = registrationNos!![position]
                    // The presenter returns the vehicle directly, so its reading replaces the
                    // intent value before any validation compares against it.
                    val vehicle = presenter.getVehicle(vehicleRegNo)

                    odometerReading = vehicle.odometerReading
                    editOdometerValue.setText(odometerReading.toString())
                    txtLastOdometer.text =
                        "${getString(R.string.str_last_odometer_reading)} $odometerReading kms"

                    (parentView?.getChildAt(0) as? TextView)?.textSize = 14f
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {
                }
            }

            // The date picker cannot select a day earlier than tomorrow; the helper is not kept in
            // a field.
            val tomorrowDate = Calendar.getInstance().apply {
                add(Calendar.DATE, 1)
            }

            DatePickerUtils(
                this@AddReminderActivity,
                R.id.txt_reminder_date,
                minDate = tomorrowDate.timeInMillis
            )
            txtReminderDate.setText(Utility.getCurrentDateByMonthName(1))
        }
    }

    fun setupPresenter() {
        // The lifecycle is attached before the view, so the presenter is bound to the activity
        // before it can call back.
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Date reminders (any position but 4) only need a non-empty date text. Odometer reminders need
     * a non-blank value that is non-zero and above odometerReading, and the emptiness check runs
     * before toLong. Example: with odometerReading 12000, "12000" is rejected and "12500" passes.
     */
    fun validCredentials(
        reminderTypePosition: Int,
        odometerValue: String
    ): Boolean {
        if (reminderTypePosition != 4) {
            if (bindingAddReminder.addReminder.txtReminderDate.length() == 0) {
                showErrorMsg(getString(R.string.error_select_date))
                return false
            }
        } else {
            if (odometerValue.trim().isEmpty()) {
                showErrorMsg(getString(R.string.error_fields_can_not_be_empty))
                return false
            } else if (odometerValue.toLong() == 0L) {
                showErrorMsg(getString(R.string.error_invalid_odomoter))
                return false
            } else if (odometerValue.toLong() <= odometerReading) {
                showErrorMsg(getString(R.string.error_invalid_odometer_reminder))
                return false
            }
        }
        return true
    }

    override fun onClick(view: View?) {
        if (view === bindingAddReminder.addReminder.buttonAddReminder) {

            // A second tap within one second of an accepted one returns here, so the reminder is
            // not saved twice.
            if (!clickAllowed()) return

            val imm: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                bindingAddReminder.addReminder.buttonAddReminder.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )

            val reminderTypePosition =
                bindingAddReminder.addReminder.spinnerReminderType.selectedItemPosition
            val odometerValue = bindingAddReminder.addReminder.editOdometerValue.text.toString()

            if (validCredentials(reminderTypePosition, odometerValue)) {

                // 1 means by odometer (position 4); every other position gives 0, which means by
                // date.
                val remindByID =
                    getRememberById(bindingAddReminder.addReminder.spinnerReminderType.selectedItemPosition)

                // Spinner positions do not equal type IDs: position 2 gives 4 and position 3 gives
                // 2, for example.
                val reminderTypeID =
                    getReminderTypeID(bindingAddReminder.addReminder.spinnerReminderType.selectedItemPosition)

                val reminderTypeName =
                    bindingAddReminder.addReminder.spinnerReminderType.selectedItem.toString()

                val reminderDate =
                    Utility.convertLocalToISO(bindingAddReminder.addReminder.txtReminderDate.text.toString())

                // This local shadows the field and sends the edit text's contents; for date
                // reminders that is the pre-filled vehicle reading.
                val odometerReading = bindingAddReminder.addReminder.editOdometerValue.text.toString()

                // The returned ID links each ReminderAlarm row and each alarm intent back to this
                // reminder.
                val reminderID = presenter.sendReminderDetails(
                    vehicleRegNo,
                    reminderTypeName,
                    reminderTypeID,
                    "",
                    -1,
                    "none",
                    remindByID,
                    reminderDate,
                    odometerReading,
                    bindingAddReminder.addReminder.editNote.text.toString()
                )

                // Only date reminders get alarms; odometer reminders are stored through the
                // presenter and nothing else.
                if (remindByID == 0) {

                    for (alarmCalendar in getAlarmCalendarDates(bindingAddReminder.addReminder.txtReminderDate.text.toString())) {

                        // Each alarm date gets its own stored row, and that row's ID becomes the
                        // PendingIntent request code, so the alarms do not overwrite one another.
                        val reminderAlarm =
                            ReminderAlarm().apply { this.reminderID = reminderID }
                        val alarmID = presenter.addReminderAlarm(reminderAlarm)

                        addLocalReminder(
                            reminderID,
                            alarmID.toInt(),
                            alarmCalendar,
                            reminderTypeID
                        )

                    }
                }
                // Called directly after the presenter calls, not as a presenter callback.
                addReminderSuccess()

            }
        }
    }

    override fun onBluetoothEnabled() {

    }

    override fun addReminderError(errorMsg: String) {

    }

    /**
     * Shows a snackbar, clears the note, publishes "AddReminder" on the car-care reminder subject
     * for listeners elsewhere, then goes back after 500 ms so the snackbar is seen first.
     */
    override fun addReminderSuccess() {

        val view: ViewGroup = findViewById(android.R.id.content)
        val msg = getString(R.string.msg_reminder_added_sucessfully)
        this.showSnack(view, msg, 0)

        bindingAddReminder.addReminder.editNote.setText("")

        try {
            RxBus.publish(RxBus.SUBJECT_CAR_CARE_REMINDER_EVENTS, "AddReminder")
            handler.postDelayed({ onBackPressedDispatcher.onBackPressed() }, 500)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * To handle multiple click on this view
     * @return - true if click is allowed otherwise false.
     */
    fun clickAllowed(): Boolean {
        // Every call, including a rejected one, posts a reset one second later. Example: a tap at
        // 0 ms is accepted, a tap at 500 ms is rejected, and the reset from the first tap clears
        // the flag at 1000 ms.
        clickHandler.postDelayed(
            {
                isClicked = false
            },
            1000
        )

        if (!isClicked) {
            isClicked = true
            return true
        }
        return false
    }

    /**
     * Asks Utility for the dates 0, 1 and 15 days before the reminder date; a null result is
     * skipped, so the list holds between zero and three calendars.
     */
    fun getAlarmCalendarDates(reminderDate: String): List<Calendar> = mutableListOf<Calendar>().apply {
        val previousDate = Utility.getReminderPreviousDate(0, reminderDate)
        if (previousDate != null)
            add(previousDate)

        val oneDayBeforeDate = Utility.getReminderPreviousDate(1, reminderDate)
        if (oneDayBeforeDate != null)
            add(oneDayBeforeDate)

        val fifteenDayBeforeDate = Utility.getReminderPreviousDate(15, reminderDate)
        if (fifteenDayBeforeDate != null)
            add(fifteenDayBeforeDate)
    }

    /**
     * Builds the notification text as "regNo : title" from the type ID. IDs with no branch, such
     * as 3 or -1, leave the title and message empty.
     */
    fun addLocalReminder(
        reminderID: Long,
        id: Int,
        dateTime: Calendar,
        reminderTypeID: Int
    ) {
        var title = ""
        var msg = ""

        when (reminderTypeID) {
            0 -> {
                title = String.format(
                    "%s : %s",
                    vehicleRegNo,
                    getString(R.string.title_servicing_due)
                )
                msg = getString(R.string.message_servicing_due)
            }

            5 -> {
                title = String.format(
                    "%s : %s",
                    vehicleRegNo,
                    getString(R.string.title_ohter_due)
                )
                msg = getString(R.string.message_other_due)
            }

            1 -> {
                title = String.format(
                    "%s : %s",
                    vehicleRegNo,
                    getString(R.string.title_puc_due)
                )
                msg = getString(R.string.message_puc_due)
            }
            2 -> {
                title = String.format(
                    "%s : %s",
                    vehicleRegNo,
                    getString(R.string.title_insurance_due)
                )
                msg = getString(R.string.message_insurance_due)
            }
            4 -> {
                title = String.format(
                    "%s : %s",
                    vehicleRegNo,
                    getString(R.string.title_toll_due)
                )
                msg = getString(R.string.message_toll_due)
            }
        }

        // The message, title, alarm id, reminder id and registration travel with the broadcast to
        // ReminderAlarmReceiver under these keys.
        val intent = Intent(this, ReminderAlarmReceiver::class.java)
        intent.putExtra("message", msg)
        intent.putExtra("title", title)
        intent.putExtra("id", id.toLong())
        intent.putExtra("reminderID", reminderID)
        intent.putExtra("regNo", vehicleRegNo)

        // The request code is the stored alarm ID, so each alarm gets its own PendingIntent.
        // FLAG_IMMUTABLE is needed for the broadcast PendingIntent on current Android versions.
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            id,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val alarmManager: AlarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

        Timber.d("Reminder Set on " + dateTime.timeInMillis)

        // AlarmManager.set is inexact on modern Android, so the system may deliver the broadcast
        // somewhat after this time.
        alarmManager.set(AlarmManager.RTC_WAKEUP, dateTime.timeInMillis, pendingIntent)
    }

    /**
     * Turns a reminder-type spinner position into the type ID that addLocalReminder branches on;
     * an unknown position gives -1.
     */
    fun getReminderTypeID(position: Int): Int {
        return when (position) {
            0 -> 0
            1 -> 1
            2 -> 4
            3 -> 2
            4 -> 3
            5 -> 5
            else -> -1
        }
    }

    /**
     * Only position 4 reminds by kilometres; every other position reminds by date.
     */
    fun getRememberById(position: Int): Int {
        //We are setting default Reminder By as Date
        return when (position) {
            4 -> {
                //By KM
                1
            }

            else -> {
                //By Date
                0
            }
        }
    }

    /**
     * Position 4 shows the four odometer views and hides the date layout; every other position
     * does the reverse. validCredentials uses the same split.
     */
    fun displaySubTypeOptions(position: Int) {

        if (position == 4) {//SHOW ODOMETER
            bindingAddReminder.addReminder.apply {
                editOdometerValue.visibility = View.VISIBLE
                txtLastOdometer.visibility = View.VISIBLE
                textViewOdometerValue.visibility = View.VISIBLE
                textViewOdometerLabel.visibility = View.VISIBLE
                layoutReminderDate.visibility = View.GONE
            }
        } else {//SHOW DATE
            bindingAddReminder.addReminder.apply {
                editOdometerValue.visibility = View.GONE
                txtLastOdometer.visibility = View.GONE
                textViewOdometerValue.visibility = View.GONE
                textViewOdometerLabel.visibility = View.GONE
                layoutReminderDate.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns the index of the first matching registration, or 0 when nothing matches or the list
     * is empty. Example: "B" in [A, B, C] gives 1.
     */
    fun getVehiclePosition(vehicleRegNo: String, vehicles: List<String>): Int {
        for (index in vehicles) {
            if (index == vehicleRegNo) {
                return vehicles.indexOf(index)
            }
        }

        return 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the back-navigation handler is cleared here.
        handler.removeCallbacksAndMessages(null)
    }

    override fun getCoordinatorLayout(): ViewGroup {
        // The content root serves as the coordinator layout, the same view used for the snackbars.
        return findViewById(android.R.id.content)
    }

    companion object {
        const val ARG_VEHICLE_REGISTRATION_NO = "vehicle_registration_no"
        const val ARG_VEHICLE_ODOMETER_VALUE = "vehicle_odometer_value"

        /**
         * Puts in both extras that onCreate reads, the registration as a String and the odometer
         * as a Long.
         */
        fun startActivity(activity: Context, vehicleRegistrationNo: String, odometerValue: Long) {
            val intent = Intent(activity, AddReminderActivity::class.java)
            val bundle = Bundle()

            bundle.putString(ARG_VEHICLE_REGISTRATION_NO, vehicleRegistrationNo)
            bundle.putLong(ARG_VEHICLE_ODOMETER_VALUE, odometerValue)

            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    /**
     * Shows the R.string.error_email text in a snackbar on the content root.
     */
    override fun showError() {
        val view: ViewGroup = findViewById(android.R.id.content)
        val error = getString(R.string.error_email)
        this.showSnack(view, error, 0)
    }

    /**
     * Stores the list first, because the vehicle listener reads registrationNos. setSelection then
     * fires that listener, which loads the chosen vehicle's odometer from the presenter.
     */
    override fun onVehicleRegNoList(vehicles: List<String>) {

        registrationNos = vehicles

        val vehicleAdapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_item, registrationNos!!)
        vehicleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        bindingAddReminder.addReminder.spinnerVehicleList.adapter = vehicleAdapter
        bindingAddReminder.addReminder.spinnerVehicleList.setSelection(
            getVehiclePosition(
                vehicleRegNo,
                registrationNos!!
            )
        )
    }
}
