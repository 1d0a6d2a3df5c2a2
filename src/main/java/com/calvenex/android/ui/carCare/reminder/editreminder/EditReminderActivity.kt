/*
 * Lets the user edit an existing car-care reminder. It asks the injected presenter for the
 * reminder and the vehicle registration list, then fills the form in the presenter's view
 * callbacks. On submit it sends the edited values back through the presenter. Spinner positions
 * and stored reminder type ids differ, so two mirror mappings translate between them, and position
 * 4 is the odometer-based type, which swaps the date field for odometer fields. After an update it
 * cancels the alarm of each id the presenter holds for the reminder; for date-based reminders it
 * then stores new alarm rows and schedules one AlarmManager broadcast to ReminderAlarmReceiver per
 * row, with the row id as the PendingIntent request code. A successful update is published on
 * RxBus and the screen then closes itself.
 */
package com.calvenex.android.ui.carCare.reminder.editreminder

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
import android.text.Editable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import com.calvenex.android.R
import com.calvenex.android.data.database.model.ReminderAlarm
import com.calvenex.android.data.database.model.ReminderDetails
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

class EditReminderActivity : BaseActivity(), View.OnClickListener, EditReminderContract.View {

    override fun showError() {

    }

    override fun onBluetoothEnabled() {

    }

    companion object {

        const val ARG_VEHICLE_REGISTRATION_NO = "vehicle_registration_no"
        const val ARG_VEHICLE_ODOMETER_VALUE = "vehicle_odometer_value"
        const val ARG_ID = "reminderId"
        const val ARG_SERVER_ID = "server_id"

        /**
         * Packs the vehicle, its odometer value, the reminder id and the nullable server id into
         * extras that onCreate and initlizeUI read back; the no-animation flag plus
         * overridePendingTransition(0, 0) make the switch instant.
         */
        fun startActivity(activity: Activity, vehicleRegistrationNo: String, vehicleOdometerValue: Long, reminderId: Long,serverId: String?) {
            val intent = Intent(activity, EditReminderActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            val bundle = Bundle().apply {
                putString(ARG_VEHICLE_REGISTRATION_NO, vehicleRegistrationNo)
                putLong(ARG_VEHICLE_ODOMETER_VALUE, vehicleOdometerValue)
                putLong(ARG_ID, reminderId)
                putString(ARG_SERVER_ID,serverId)
            }

            intent.putExtras(bundle)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }

    @Inject
    lateinit var presenter: EditReminderContract.Presenter

    @Inject
    lateinit var appPreferences : AppPreferences

    /**
     * Odometer value of the selected vehicle; validCredentials requires an odometer-based reminder
     * to exceed it, and the vehicle spinner listener reloads it from the presenter on every
     * selection.
     */
    var odometerReading: Long = 0

    /**
     * Registration number of the reminder's vehicle, set first from the intent, then from the
     * loaded reminder, then from the vehicle spinner; it is sent to updateReminderDetails and used
     * in alarm titles.
     */
    private var vehicleRegNo : String = ""
    private lateinit var bindingEditReminder: ActivityAddReminderBinding

    private var clickHandler = Handler(Looper.getMainLooper())
    /**
     * True for about a second after an accepted click; see clickAllowed.
     */
    private var isClicked = false

    /**
     * Spinner items in display order, set in onVehicleRegNoList; the vehicle listener indexes it
     * by position, so it has to be set before that spinner gets an adapter.
     */
    private var registrationNos: List<String>? = null
    private var reminderId: Long = 0

    /**
     * Copied from the loaded reminder to preselect the type spinner; onClick recomputes its values
     * from the current spinner selection instead.
     */
    private var reminderTypeID: Int = 0
    private var rememberByID: Int = 0

    /**
     * Server-side id from the intent, possibly null, passed unchanged to updateReminderDetails.
     */
    private var serverID:String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingEditReminder = ActivityAddReminderBinding.inflate(layoutInflater)
        setContentView(bindingEditReminder.root)
        // Injection must come before initlizeUI, which already calls the presenter.
        activityComponent.inject(this)
        // Extras are read before initlizeUI because it writes odometerReading into the form; a
        // missing odometer extra gives 0.
        odometerReading= intent.getLongExtra(ARG_VEHICLE_ODOMETER_VALUE,0)
        vehicleRegNo = intent.getStringExtra(ARG_VEHICLE_REGISTRATION_NO).toString()
        serverID = intent.getStringExtra(ARG_SERVER_ID)
        setSupportActionBar(bindingEditReminder.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        bindingEditReminder.toolbar.setTitleTextAppearance(this,R.style.ExoBoldTextAppearance)
        initlizeUI()
        setupPresenter()
        bindingEditReminder.addReminder.buttonAddReminder.setOnClickListener(this)
        // The answer arrives in onVehicleRegNoList, which fills the vehicle spinner.
        presenter.getVehicleRegNoList()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = true
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow behaves like system back.
                onBackPressedDispatcher.onBackPressed()
            }
            else -> result = super.onOptionsItemSelected(item)
        }
        return result
    }

    private fun initlizeUI()
    {
       // Prefills the odometer field from the intent value; reminderInfoSucess later replaces it
       // with the stored reminder's value.
       bindingEditReminder.addReminder.editOdometerValue.text = Editable.Factory.getInstance().newEditable(odometerReading.toString())
        bindingEditReminder.addReminder.txtLastOdometer.text = "${getString(R.string.str_last_odometer_reading)} "+odometerReading+" km"
        bindingEditReminder.addReminder.buttonAddReminder.setText("Update Reminder")
        reminderId = intent.getLongExtra(ARG_ID, 0)
        // The result comes back through reminderInfoSucess.
        presenter.getReminderInfo(reminderId)
        bindingEditReminder.addReminder.spinnerReminderType.onItemSelectedListener= object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                // Also reached by the programmatic setSelection in reminderInfoSucess, so the
                // loaded type decides which fields are visible.
                displaySubTypeOptions(position)
                (parent?.getChildAt(0) as? TextView)?.textSize = 14F
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        bindingEditReminder.addReminder.spinnerVehicleList.onItemSelectedListener= object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.BLACK)
                var font = Typeface.createFromAsset(assets, "font/poppins_regular_semi_bold.ttf")
                (parent?.getChildAt(0) as? TextView)?.typeface = font
                // The odometer field is overwritten only when a different vehicle is picked, so
                // reselecting the reminder's own vehicle after loading keeps its stored odometer
                // value.
                val vehicleChanged = registrationNos!![position] != vehicleRegNo
                vehicleRegNo= registrationNos!![position]
                // The last-reading label and the validation limit always follow the selected
                // vehicle, whether or not it changed.
                odometerReading=presenter.getVehicle(vehicleRegNo).odometerReading
                if (vehicleChanged) {
                    bindingEditReminder.addReminder.editOdometerValue.text = Editable.Factory.getInstance().newEditable(odometerReading.toString())
                }
                bindingEditReminder.addReminder.txtLastOdometer.text = "${getString(R.string.str_last_odometer_reading)} "+odometerReading+" kms"
                (parent?.getChildAt(0) as? TextView)?.textSize = 14F
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
    }

    override fun onPause() {
        super.onPause()
        // Suppresses the exit animation to match the instant entry in startActivity.
        overridePendingTransition(0, 0)
    }

    override fun getCoordinatorLayout(): ViewGroup {
        // BaseActivity attaches its snackbars to the window's content root.
        return findViewById(android.R.id.content) as ViewGroup
    }


    override fun onClick(v: View?) {
        when (v) {
            bindingEditReminder.addReminder.buttonAddReminder ->{
                // Drops a repeat tap within about a second, so one press cannot send two updates
                // or schedule duplicate alarms.
                if(clickAllowed()){
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(bindingEditReminder.addReminder.buttonAddReminder.getWindowToken(), 2)
                    val position = bindingEditReminder.addReminder.spinnerReminderType.selectedItemPosition
                    // Only position 4 is actually checked; every other type passes.
                    if(validCredentials(position,bindingEditReminder.addReminder.editOdometerValue.text.toString()))
                    {
                        var remeindarBy = getRememberById(bindingEditReminder.addReminder.spinnerReminderType.selectedItemPosition)
                        var reminderTypeID = getReminderTypeID( bindingEditReminder.addReminder.spinnerReminderType.selectedItemPosition)
                        var reminderDate = bindingEditReminder.addReminder.txtReminderDate.text
                        // With no date chosen, today's date from Utility is used; either way the
                        // text is converted to ISO before sending.
                        if (reminderDate.isEmpty()) {
                            reminderDate = Utility.getCurrentDate()
                        } else {
                            reminderDate= bindingEditReminder.addReminder.txtReminderDate.text.toString()
                        }
                        // The type name comes from the spinner label and the id from
                        // getReminderTypeID; the odometer field text is sent for date-based
                        // reminders too.
                        presenter.updateReminderDetails(reminderId,serverID,vehicleRegNo, bindingEditReminder.addReminder.spinnerReminderType.selectedItem.toString(), getReminderTypeID( bindingEditReminder.addReminder.spinnerReminderType.selectedItemPosition),
                            "",-1,"",getRememberById( bindingEditReminder.addReminder.spinnerReminderType.selectedItemPosition),Utility.convertLocalToISO(reminderDate.toString()),bindingEditReminder.addReminder.editOdometerValue.text.toString(),bindingEditReminder.addReminder.editNote.text.toString())
                        // Runs before new alarm rows are added, so only alarms already stored for
                        // this reminder are canceled.
                        cancelPreviousPendingIntentsIfAny()
                        // Date-based reminders get local alarms; odometer-based ones do not
                        if(remeindarBy==0) {
                            // Each date from getAlarmCalendarDates gets its own stored alarm row,
                            // whose id becomes that alarm's request code, giving up to three
                            // alarms per reminder.
                            for (calendar in getAlarmCalendarDates(bindingEditReminder.addReminder.txtReminderDate.text.toString())) {
                                val id = presenter.addReminderAlarm(ReminderAlarm().apply { reminderID = reminderId }).toInt()
                                addLocalReminder(id, calendar, reminderTypeID)
                            }
                        }

                        }
                }



            }
        }
    }

    /**
     * Returns the index of the first matching entry, or 0 (the first vehicle) when nothing matches
     * or the list is empty; e.g. [A, B, C] with B gives 1.
     */
    private fun getVehiclePosition(vehicleRegNo: String,registerationNoList:List<String>):Int{
        for (registerationNo in registerationNoList){
            if(registerationNo.equals(vehicleRegNo))
                return  registerationNoList.indexOf(registerationNo)
        }
        return 0
    }

    override fun deleteReminderSucess() {

    }

    /**
     * Setting the adapter and selection fires the vehicle spinner listener, which reloads the
     * odometer reading for the selected vehicle.
     */
    override fun onVehicleRegNoList(vehicles: List<String>) {
        registrationNos = vehicles
        var adapter = ArrayAdapter(this,android.R.layout.simple_spinner_item,vehicles)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        bindingEditReminder.addReminder.spinnerVehicleList.adapter = adapter
        bindingEditReminder.addReminder.spinnerVehicleList.setSelection(getVehiclePosition(vehicleRegNo,vehicles))

    }

    override fun reminderInfoSucess(reminderDetails: java.util.ArrayList<ReminderDetails>) {
        // An empty result leaves the form as initlizeUI filled it; otherwise only the first row is
        // used.
        if(reminderDetails.size!=0) {
            vehicleRegNo = reminderDetails[0].vehicleRegNo
            reminderTypeID = reminderDetails[0].reminderTypeId
            rememberByID = reminderDetails[0].rememberById
            // The stored type id goes through getReminderPositionFromTypeID, e.g. type 2 becomes
            // position 3.
            bindingEditReminder.addReminder.spinnerReminderType.setSelection(getReminderPositionFromTypeID(reminderTypeID))
            // The stored date is UTC and is shown in local time; onClick converts it back with
            // convertLocalToISO.
            bindingEditReminder.addReminder.txtReminderDate.setText(Utility.convertUTCToLocal(reminderDetails[0].reminderDate))
            bindingEditReminder.addReminder.editOdometerValue.setText(reminderDetails[0].odometerValue)
            bindingEditReminder.addReminder.editNote.setText(reminderDetails[0].reminderNote)
            // The date picker on the date field accepts only tomorrow onward and gets the stored
            // date as previousDate.
            val c = Calendar.getInstance()
            c.add(Calendar.DATE, 1)
            DatePickerUtils(this, R.id.txt_reminder_date, minDate = c.timeInMillis, previousDate = reminderDetails[0].reminderDate)
        }
    }

    // Maps a reminder type id to its position in the reminder type spinner
    private fun getReminderPositionFromTypeID(reminderTypeID: Int): Int {
        // Inverse of getReminderTypeID: ids 2, 3 and 4 sit at positions 3, 4 and 2, the others at
        // their own index; an unknown id gives -1.
        when (reminderTypeID){
            0->return 0
            1->return 1
            2->return 3
            3->return 4
            4->return 2
            5->return 5
        }
        return -1
    }

    /**
     * Rebuilds a PendingIntent for each stored alarm id, with the same receiver and request code
     * as addLocalReminder; PendingIntent matching ignores extras, so this finds and cancels the
     * alarm set earlier.
     */
    private fun cancelPreviousPendingIntentsIfAny()
    {
        val alarmIds = presenter.getReminderAlarmIds(reminderId)
        for(alarmId in alarmIds){
            Timber.d("Canceling Reminder Alarm")
            val alarmManager: AlarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val updateServiceIntent = Intent(applicationContext, ReminderAlarmReceiver::class.java)
            var pendingIntent = PendingIntent.getBroadcast(applicationContext, alarmId.id.toInt(), updateServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            alarmManager.cancel(pendingIntent)
        }
    }

    /**
     * Builds the title from the vehicle and reminder type and schedules a one-shot wakeup
     * broadcast at dateTime; type 3, the odometer type, has no case, but onClick only calls this
     * for date-based reminders, which never have type 3.
     */
    private fun addLocalReminder(rowID: Int, dateTime: Calendar, reminderTypeID: Int) {
        var alarmMsg = ""
        var alarmTitle = ""

        when (reminderTypeID) {
            0 -> {
                alarmTitle = "%s : %s".format(vehicleRegNo, getString(R.string.title_servicing_due))
                alarmMsg = getString(R.string.message_servicing_due)
            }
            1 -> {
                alarmTitle = "%s : %s".format(vehicleRegNo, getString(R.string.title_puc_due))
                alarmMsg = getString(R.string.message_puc_due)
            }
            2 -> {
                alarmTitle = "%s : %s".format(vehicleRegNo, getString(R.string.title_insurance_due))
                alarmMsg = getString(R.string.message_insurance_due)
            }
            4 -> {
                alarmTitle = "%s : %s".format(vehicleRegNo, getString(R.string.title_toll_due))
                alarmMsg = getString(R.string.message_toll_due)
            }
            5 -> {
                alarmTitle = "%s : %s".format(vehicleRegNo, getString(R.string.title_ohter_due))
                alarmMsg = getString(R.string.message_other_due)
            }
        }

        val intent = Intent(this, ReminderAlarmReceiver::class.java)
        intent.putExtra("message", alarmMsg)
        intent.putExtra("title", alarmTitle)
        // "id" carries the alarm row id (read by ReminderAlarmReceiver), "reminderID" the reminder.
        intent.putExtra("id", rowID.toLong())
        intent.putExtra("reminderID", reminderId)
        intent.putExtra("regNo", vehicleRegNo)
        // rowID is the request code, so each alarm row keeps its own PendingIntent;
        // FLAG_UPDATE_CURRENT replaces the extras if a row id repeats.
        val pendingIntent = PendingIntent.getBroadcast(this, rowID, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // RTC_WAKEUP fires at wall-clock time and wakes the device; set lets the system deliver
        // the alarm inexactly.
        alarmManager.set(
            AlarmManager.RTC_WAKEUP,
            dateTime.timeInMillis,
            pendingIntent
        )
    }


    // Ignores repeated clicks within one second
    private fun clickAllowed(): Boolean {
        // Every call schedules a reset one second later, so an accepted click blocks others until
        // a reset runs; e.g. clicks at 0 ms and 400 ms accept only the first, and one at 1100 ms
        // is accepted again.
        clickHandler.postDelayed({ isClicked = false }, 1000L)
        return if (!isClicked) {
            isClicked = true
            true
        } else {
            false
        }
    }

    // Alarm dates 0, 1 and 15 days before the reminder date
    private fun getAlarmCalendarDates(reminderDate: String): List<Calendar> {
        val calendars = ArrayList<Calendar>()

        // Offsets are days before reminderDate; a null result from Utility is skipped, so the list
        // can hold fewer than three dates.
        var previousDate = Utility.getReminderPreviousDate(0, reminderDate)
        previousDate?.let { calendars.add(it) }
        previousDate = Utility.getReminderPreviousDate(1, reminderDate)
        previousDate?.let { calendars.add(it) }
        previousDate = Utility.getReminderPreviousDate(15, reminderDate)
        previousDate?.let { calendars.add(it) }

        return calendars
    }

    /**
     * Only the odometer-based position 4 is validated: the entry must be non-empty, non-zero and
     * above odometerReading; e.g. with a reading of 12000, 15000 passes and 12000 is rejected.
     */
    private fun validCredentials(serviceType: Int,odometerValue:String): Boolean {
        when(serviceType) {
            4 -> {
                if (odometerValue.isEmpty()) {
                    showErrorMsg(getString(R.string.error_fields_can_not_be_empty))
                    return false
                }else if(odometerValue.toLong()==0L){
                    showErrorMsg(getString(R.string.error_invalid_odomoter))
                    return false
                }
                else if (odometerValue.toLong() > odometerReading) {
                    return true
                }
                    else
                    {
                        showErrorMsg(getString(R.string.error_invalid_odometer_reminder))
                        return false
                    }


            }
        }

        return true
    }



    override fun updateReminderSucess() {
        // Notifies subscribers of reminder events, shows the snackbar, then goes back 500 ms
        // later.
        RxBus.publish(RxBus.SUBJECT_CAR_CARE_REMINDER_EVENTS,"EditReminder")
        showSnack(findViewById(android.R.id.content), getString(R.string.msg_reminder_updated_sucessfully), -1)
        Handler(Looper.getMainLooper()).postDelayed({
            onBackPressedDispatcher.onBackPressed()
        }, 500)
    }

    private fun setupPresenter() {
        // Ties the presenter to this activity's lifecycle and registers this activity as the view
        // that receives its callbacks.
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    // Maps a reminder type spinner position to its reminder type id
    private fun getReminderTypeID( serviceType: Int): Int {
        // Position 2 maps to id 4, 3 to 2 and 4 to 3, the rest to their own number; a position
        // outside 0 to 5 gives -1.
        when (serviceType) {
            0 -> return 0
            1 -> return 1
            2 -> return 4
            3 -> return 2
            4 -> return 3
            5 -> return 5
        }
        return -1
    }

    /**
     * Position 4 is the odometer-based type and shows the odometer input and last reading instead
     * of the date row.
     */
    private fun displaySubTypeOptions(position: Int) {
        when (position) {
            4 -> {
                bindingEditReminder.addReminder.editOdometerValue.visibility= View.VISIBLE
                bindingEditReminder.addReminder.txtLastOdometer.visibility= View.VISIBLE
                bindingEditReminder.addReminder.textViewOdometerValue.visibility= View.VISIBLE
                bindingEditReminder.addReminder.layoutReminderDate.visibility=View.GONE

            }
            else -> {
                bindingEditReminder.addReminder.editOdometerValue.visibility= View.GONE
                bindingEditReminder.addReminder.txtLastOdometer.visibility=View.GONE
                bindingEditReminder.addReminder.textViewOdometerValue.visibility= View.GONE
                bindingEditReminder.addReminder.layoutReminderDate.visibility=View.VISIBLE
            }
        }
    }

    /**
     * 1 means by odometer (position 4) and 0 by date; onClick schedules alarms only for 0.
     */
    private fun getRememberById(itemPosition: Int): Int {
        return when (itemPosition) {
            4 -> {
                1
            }
            else -> {
                0
            }
        }
    }
}
