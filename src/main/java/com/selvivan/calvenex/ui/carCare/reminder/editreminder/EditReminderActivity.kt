/*
 * Shows a screen for editing a stored vehicle reminder and reschedules its alarms once the edit is
 * saved. It reads the vehicle registration, odometer reading, reminder id and server id from the
 * launching intent, then asks the presenter for the vehicle list and the reminder record. The
 * presenter answers through onVehicleRegNoList and reminderInfoSucess, which fill the spinners and
 * fields. On the update button it validates the input, sends the update to the presenter, cancels
 * the reminder's old alarms and, for date-based reminders, sets up to three new AlarmManager
 * broadcasts. vehicleRegNo and odometerReading are shared by the listeners, the presenter
 * callbacks and the alarm code, so whichever of them writes last wins.
 */
package com.selvivan.calvenex.ui.carCare.reminder.editreminder

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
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
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.Snackbar
import com.selvivan.data.database.model.ReminderDetails
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.ReminderAlarm
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.receiver.ReminderAlarmReceiver
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.carCare.utility.DatePickerUtils
import com.selvivan.calvenex.ui.utility.Utility
import com.selvivan.ui.reminder.editreminder.EditReminderContract
import timber.log.Timber
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

class EditReminderActivity : BaseActivity(), View.OnClickListener, EditReminderContract.View {


    companion object {

        /**
         * Intent extra keys written by startActivity and read back in onCreate and initlizeUI.
         */
        const val ARG_VEHICLE_REGISTRATION_NO = "vehicle_registration_no"
        const val ARG_VEHICLE_ODOMETER_VALUE = "vehicle_odometer_value"
        const val ARG_ID = "reminderId"
        const val ARG_SERVER_ID = "server_id"

        /**
         * Launches the editor with every argument packed as an extra; serverID may be null. The
         * no-animation flag and overridePendingTransition(0, 0) together suppress the enter
         * transition.
         */
        fun startActivity(
            activity: Activity,
            vehicleRegistrationNo: String,
            odometerValue: Long,
            reminderId: Long,
            serverID: String?
        ) {
            val intent = Intent(activity, EditReminderActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            val bundle = Bundle()
            bundle.putString(ARG_VEHICLE_REGISTRATION_NO, vehicleRegistrationNo)
            bundle.putLong(ARG_VEHICLE_ODOMETER_VALUE, odometerValue)
            bundle.putLong(ARG_ID, reminderId)
            bundle.putString(ARG_SERVER_ID, serverID)
            intent.putExtras(bundle)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * Holds the intent value first, then the stored reminder's vehicle, then whichever vehicle the
     * spinner selects; alarm titles and the update call use its current value.
     */
    private var vehicleRegNo: String = ""
    /**
     * Stays null until onVehicleRegNoList runs, which assigns it before setting the adapter that
     * triggers the vehicle listener indexing it with !!.
     */
    private var registrationNos: List<String>? = null
    /**
     * Last known odometer reading of the selected vehicle; validCredentials requires an
     * odometer-based reminder to exceed it.
     */
    var odometerReading: Long = 0
    private var reminderId: Long = 0
    private var reminderTypeID = 0
    private var rememberByID=0
    var serverID: String? = null

    /**
     * Debounce flag and handler used only by clickAllowed.
     */
    var isClicked = false
    var clickHandler = Handler(Looper.getMainLooper())

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var presenter: EditReminderContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_reminder)

        // Injection must come before initlizeUI, because that method already calls the presenter.
        activityComponent.inject(this)
        odometerReading = intent.getLongExtra(ARG_VEHICLE_ODOMETER_VALUE, 0)
        // A missing extra makes getStringExtra return null, and Kotlin's null.toString() yields
        // the text "null" instead of throwing.
        vehicleRegNo = intent.getStringExtra(ARG_VEHICLE_REGISTRATION_NO).toString()
        serverID = intent.getStringExtra(ARG_SERVER_ID)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setTitleTextAppearance(
            this, R.style.ExoBoldTextAppearance
        )
        // initlizeUI requests the reminder info before setupPresenter attaches this view, so the
        // presenter is called in that order.
        initlizeUI()
        setupPresenter()
        findViewById<AppCompatButton>(R.id.buttonAddReminder).setOnClickListener(this)
        // The result arrives in onVehicleRegNoList, which fills the vehicle spinner.
        presenter.getVehicleRegNoList()
    }

    fun initlizeUI() {
        findViewById<EditText>(R.id.edit_odometer_value).setText(odometerReading.toString() + "")
        findViewById<TextView>(R.id.txt_last_odometer).text =
            getString(R.string.str_last_odometer_reading) + " " + odometerReading + " km"
        findViewById<AppCompatButton>(R.id.buttonAddReminder).text = "Update Reminder"
        // A missing id extra defaults to 0 and is passed to the presenter unchanged.
        reminderId = intent!!.getLongExtra(ARG_ID, 0)
        presenter.getReminderInfo(reminderId)
        findViewById<AppCompatSpinner>(R.id.spinner_reminder_type).onItemSelectedListener =
            object : OnItemSelectedListener {
                // The spinner position, not the type ID, decides the layout: position 4 switches
                // to odometer input.
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?,
                    position: Int, id: Long
                ) {
                    (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                    displaySubTypeOptions(position)
                    (parent?.getChildAt(0) as TextView).textSize = 14f
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        findViewById<AppCompatSpinner>(R.id.spinnerVehicleList).onItemSelectedListener =
            object : OnItemSelectedListener {
                // Selecting a vehicle reloads its odometer reading through the presenter.
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
                    (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                    val typeface =
                        Typeface.createFromAsset(assets, "font/poppins_regular_semi_bold.ttf")
                    (parent?.getChildAt(0) as? TextView)?.typeface = typeface
                    val previousRegNo = vehicleRegNo
                    vehicleRegNo = registrationNos!![position]
                    val vehicle = presenter.getVehicle(vehicleRegNo)
                    odometerReading = vehicle.odometerReading
                    // The field is rewritten only when the vehicle actually changes, so the first
                    // selection of the reminder's own vehicle keeps the loaded odometer value.
                    if (vehicleRegNo != previousRegNo) {
                        findViewById<EditText>(R.id.edit_odometer_value).setText(odometerReading.toString() + "")
                    }
                    findViewById<TextView>(R.id.txt_last_odometer).text =
                        getString(R.string.str_last_odometer_reading) + " " + odometerReading + " kms"
                    (parent?.getChildAt(0) as TextView).textSize = 14f
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }


    // Maps a stored reminder type ID to its position in the reminder type spinner
    fun getReminderPositionFromTypeID(reminderTypeID: Int): Int {
        // For example, stored type 4 selects position 2 and type 2 selects position 3; any unknown
        // ID gives -1.
        return when (reminderTypeID) {
            0 -> 0
            1 -> 1
            2 -> 3
            3 -> 4
            4 -> 2
            5 -> 5
            else -> -1
        }
    }

    /**
     * Exact inverse of getReminderPositionFromTypeID: position 2 gives type 4, position 3 gives
     * type 2, position 4 gives type 3.
     */
    fun getReminderTypeID(itemPosition: Int): Int {
        return when (itemPosition) {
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
     * Takes a spinner position; only position 4, which is type 3, yields 1. Every other position,
     * including unknown ones, yields 0, and only 0 gets alarms in onClick.
     */
    fun getRememberById(reminderTypePosition: Int): Int {
        return when (reminderTypePosition) {
            0 -> 0
            1 -> 0
            2 -> 0
            3 -> 0
            4 -> 1
            5 -> 0
            else -> 0
        }
    }

    /**
     * Position 4 shows the odometer fields and hides the date picker; every other position does
     * the reverse.
     */
    fun displaySubTypeOptions(service_type: Int) {
        if (service_type == 4) {
            findViewById<EditText>(R.id.edit_odometer_value).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_last_odometer).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textViewOdometerValue).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.layout_reminder_date).visibility = View.GONE
        } else {
            findViewById<EditText>(R.id.edit_odometer_value).visibility = View.GONE
            findViewById<TextView>(R.id.txt_last_odometer).visibility = View.GONE
            findViewById<TextView>(R.id.textViewOdometerValue).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.layout_reminder_date).visibility =
                View.VISIBLE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val id = item.itemId
    val result: Boolean
    // The toolbar's up arrow behaves like the back button.
    if (id == android.R.id.home) {
        onBackPressed()
        result = true
    } else {
        result = super.onOptionsItemSelected(item)
    }
    return result
}

    override fun showError() {

    }

    /**
     * The activity's root content view serves as the container for messages.
     */
    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content)
    }

    override fun onPause() {
        super.onPause()
        // Also suppresses the exit transition whenever the screen leaves the foreground.
        overridePendingTransition(0, 0)
    }



    /**
     * Shows the vehicle list and preselects the current vehicleRegNo. This selection fires the
     * vehicle listener, which reloads odometerReading.
     */
    override fun onVehicleRegNoList(vehicles: List<String>) {
        registrationNos = vehicles
        val vehicleAdapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_item, vehicles)
        vehicleAdapter.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item
        )
        val spinnerVehicleList =
            findViewById<AppCompatSpinner>(R.id.spinnerVehicleList)
        spinnerVehicleList.adapter = vehicleAdapter
        spinnerVehicleList.setSelection(getVehiclePosition(vehicleRegNo, vehicles))
    }

    override fun onClick(v: View?) {

        // The listener is registered only on the update button, but the view is still checked.
        if (v == findViewById<AppCompatButton>(R.id.buttonAddReminder)) {
            // A second tap within the debounce window is dropped before any work is done.
            if (!clickAllowed()) {
                return
            }
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                findViewById<AppCompatButton>(R.id.buttonAddReminder).windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
            // Only odometer-based reminders at position 4 are checked; every other type passes.
            if (validCredentials(
                    findViewById<AppCompatSpinner>(R.id.spinner_reminder_type).selectedItemPosition,
                    findViewById<EditText>(R.id.edit_odometer_value).text.toString()
                )
            ) {
                val rememberById=getRememberById(
                    findViewById<AppCompatSpinner>(R.id.spinner_reminder_type).selectedItemPosition
                )
                val reminderTypeID=getReminderTypeID(
                    findViewById<AppCompatSpinner>(R.id.spinner_reminder_type).selectedItemPosition
                )
                // An empty date field falls back to today's date before it is converted to ISO for
                // storage.
                val date = if (findViewById<TextView>(R.id.txt_reminder_date).text.isEmpty()) {
                    Utility.getCurrentDate()
                } else {
                    findViewById<TextView>(R.id.txt_reminder_date).text.toString()
                }
                presenter.updateReminderDetails(
                    rowid = reminderId,
                    serverID =serverID,
                    regno =vehicleRegNo,
                    reminderType = findViewById<AppCompatSpinner>(R.id.spinner_reminder_type).selectedItem.toString(),
                    reminderTypeID = getReminderTypeID(
                        findViewById<AppCompatSpinner>(R.id.spinner_reminder_type).selectedItemPosition
                    ),
                    description ="",
                    odometerMode =-1,
                    expenseAmount ="",
                    rememberByID =getRememberById(
                        findViewById<AppCompatSpinner>(R.id.spinner_reminder_type).selectedItemPosition
                    ),
                    reminderDate =Utility.convertLocalToISO(date),
                    odometerValue =findViewById<EditText>(R.id.edit_odometer_value).text.toString(),
                    reminderNote =findViewById<EditText>(R.id.editNote).text.toString()
                    )
                // Old alarms must be cancelled after the update and before new ones are set, or
                // alarms for the previous date would still fire.
                cancelPreviousPendingIntentsIfAny()
                // Odometer-based reminders (rememberById 1) get no alarms, only the stored update.
                if (rememberById==0){
                    // The raw field text is passed here, not the fallback date computed above.
                    for (calendar in getAlarmCalendarDates( findViewById<TextView>(R.id.txt_reminder_date).text.toString())){
                        val reminderAlarm =  ReminderAlarm()
                        reminderAlarm.setReminderID(reminderId)
                        // The new alarm row's id becomes the PendingIntent request code, so each
                        // scheduled date gets its own broadcast and can later be cancelled by that
                        // id.
                        val id = presenter.addReminderAlarm(reminderAlarm)
                        addLocalReminder(id.toInt(),calendar,reminderTypeID)
                    }
                }
            }

        }
    }

    /**
     * Rebuilds a PendingIntent with the same receiver class and request code as each stored alarm.
     * Android matches PendingIntents by request code and intent filter fields while ignoring
     * extras, so the empty intent is enough to cancel the scheduled one.
     */
    fun cancelPreviousPendingIntentsIfAny(){
            for (appAlarm in  presenter.getReminderAlarmIds(reminderId)){
                Timber.d("Canceling Reminder Alarm")
                val alarmManager  =  (getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                val alarmIntent = Intent(applicationContext, ReminderAlarmReceiver::class.java)
                val pendingIntentCancel = PendingIntent.getBroadcast(
                    applicationContext,appAlarm.id.toInt(), alarmIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                alarmManager.cancel(pendingIntentCancel)

            }

    }

    /**
     * Builds a notification title of the form "registration : due title" per reminder type. Type 3
     * has no branch, so title and message stay empty; only date-based types reach this method from
     * onClick.
     */
    fun addLocalReminder(id: Int, dateTime: Calendar,reminderTypeID:Int) {
        var title = ""
        var message = ""
        when (reminderTypeID) {
            0 -> {
                title = String.format(
                    "%s : %s",
                    vehicleRegNo,
                    getString(R.string.title_servicing_due)
                )
                message = this.getString(R.string.message_servicing_due)
            }

            1 -> {
                title = String.format(
                    "%s : %s",
                    vehicleRegNo,
                    getString(R.string.title_puc_due)
                )
                message = this.getString(R.string.message_puc_due)
            }

            2 -> {
                title = String.format(
                    "%s : %s",
                    vehicleRegNo,
                    getString(R.string.title_insurance_due)
                )
                message = this.getString(R.string.message_insurance_due)
            }


            4 -> {
                title = String.format(
                    "%s : %s",
                    vehicleRegNo,
                    getString(R.string.title_toll_due)
                )
                message = this.getString(R.string.message_toll_due)
            }

            5 -> {
                title = String.format(
                    "%s : %s",
                    vehicleRegNo,
                    getString(R.string.title_ohter_due)
                )
                message = this.getString(R.string.message_other_due)
            }
        }

        // "reminderId" carries the alarm row id, while "reminderID" carries the edited reminder's
        // id; the two keys differ only by case.
        val alarmIntent = Intent(this, ReminderAlarmReceiver::class.java)
        alarmIntent.putExtra("message", message)
        alarmIntent.putExtra("title", title)
        alarmIntent.putExtra("reminderId", id.toLong())
        alarmIntent.putExtra("reminderID",reminderId)
        alarmIntent.putExtra("regNo",vehicleRegNo)


        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, and FLAG_IMMUTABLE keeps the receiver from altering it.
        val pendingIntent =
            PendingIntent.getBroadcast(
                this, id, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP uses wall-clock time and wakes the device. Since API 19, set() may deliver
        // the alarm inexactly.
        alarmManager[AlarmManager.RTC_WAKEUP, dateTime.timeInMillis] = pendingIntent

    }

        /**
         * Collects alarm times on the reminder date, one day before and fifteen days before. Any
         * date that Utility returns as null is skipped, so the list holds zero to three entries.
         */
        fun getAlarmCalendarDates(reminderDate: String): List<Calendar> {
        val calendars = ArrayList<Calendar>()
        val c1 = Utility.getReminderPreviousDate(
            days = 0,
            reminderDate = reminderDate
        )
        if (c1 != null) {
            calendars.add(c1)
        }
        val c2 = Utility.getReminderPreviousDate(
            days = 1,
            reminderDate = reminderDate
        )
        if (c2 != null) {
            calendars.add(c2)
        }

        val c3 = Utility.getReminderPreviousDate(
            days = 15,
            reminderDate = reminderDate
        )
        if (c3 != null) {
            calendars.add(c3)
        }

        return calendars
    }

    /**
     * Returns the index of the first matching registration, or 0 when none matches. For example,
     * "B" in ["A", "B"] gives 1, and "C" gives 0, which selects the first vehicle.
     */
    fun getVehiclePosition(vehicleRegNo: String, vehicles: List<String>): Int {

        for (vehicle in vehicles) {
            if (vehicle == vehicleRegNo) {
                return vehicles.indexOf(vehicle)
            }
        }
        return 0
    }

    /**
     * Binds the presenter to this activity's lifecycle before attaching the view.
     */
    fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    override fun updateReminderSucess() {
        // Publishes event code 8 with the "EditReminder" tag so that RxBus subscribers can react
        // to the update.
        RxBus.publish(
            8,
            "EditReminder"
        )
        val view = findViewById<ViewGroup>(android.R.id.content)
        val message = this.getString(R.string.msg_reminder_updated_sucessfully)
        showSnack(
            view,
            message,
            Snackbar.LENGTH_SHORT
        )

        // The half-second delay lets the snackbar appear before the screen closes.
        Handler(Looper.getMainLooper()).postDelayed({ onBackPressed() }, 500)
    }

    override fun deleteReminderSucess() {

    }

    override fun onBluetoothEnabled() {

    }

    /**
     * Example with odometerReading 12000: an entry of "12000" is rejected as not higher, "12500"
     * passes, and an empty field is rejected. Text that is not a number would make toLong throw.
     */
    fun validCredentials(reminderTypePosition: Int, odometerValue: String): Boolean {
        if (reminderTypePosition != 4) {
            return true
        }
        if (odometerValue.isEmpty()) {
            showErrorMsg(this.getString(R.string.error_fields_can_not_be_empty))
            return false
        } else if(odometerValue.toLong()==0L){
            showErrorMsg(this.getString(R.string.error_invalid_odomoter))
            return false

        }else if(odometerValue.toLong()<=odometerReading){
            showErrorMsg(this.getString(R.string.error_invalid_odometer_reminder))
            return false
        }

        return true
    }

    // Ignores repeated clicks within one second
    fun clickAllowed(): Boolean {
        // Every call, even a rejected one, posts a reset. The flag therefore clears one second
        // after the first accepted tap, regardless of the taps that follow.
        clickHandler.postDelayed({ isClicked = false }, 1000)
        if (!isClicked) {
            isClicked = true
            return true
        }
        return false
    }
    /**
     * Copies the first record into the form; an empty list leaves every field unchanged. The
     * record's vehicle replaces vehicleRegNo, which decides the preselected vehicle if the vehicle
     * list arrives later.
     */
    override fun reminderInfoSucess(reminderDetails: ArrayList<ReminderDetails>) {
        var reminderDateStr=""
        val c = Calendar.getInstance()
        if (reminderDetails.size != 0) {
            vehicleRegNo = reminderDetails[0].vehicleRegNo
            reminderTypeID =reminderDetails[0].reminderTypeId
            rememberByID=reminderDetails[0].rememberById
            findViewById<AppCompatSpinner>(R.id.spinner_reminder_type).setSelection(getReminderPositionFromTypeID(
                reminderTypeID
            ))
            // Stored dates are in UTC and are shown in local time; onClick converts them back with
            // convertLocalToISO.
            findViewById<TextView>(R.id.txt_reminder_date).text=Utility.convertUTCToLocal(reminderDetails[0].reminderDate)
            findViewById<EditText>(R.id.edit_odometer_value).setText( reminderDetails[0].odometerValue)
            findViewById<EditText>(R.id.editNote).setText(reminderDetails[0].reminderNote)
            // Moves the calendar to this time tomorrow, and its milliseconds are handed to
            // DatePickerUtils along with the stored date string.
            c.add(Calendar.DATE, 1)
            reminderDateStr=reminderDetails[0].reminderDate
            DatePickerUtils(
                this, R.id.txt_reminder_date, null,
                c.timeInMillis, reminderDateStr, 4, null
            )


        }
    }
}
