/*
 * Shows one reminder read-only, with actions to edit it, delete it or record an expense for it.
 * onCreate attaches the presenter, subscribes to bus events and then loads the reminder named by
 * the intent's "id" extra. reminderInfoSucess stores the server id, the type ids and the odometer
 * from the first returned record. Deleting, whether from the menu after confirmation or from bus
 * event 9, first cancels every AlarmManager alarm the presenter lists for this reminder and then
 * asks the presenter to delete it. deleteReminderSucess publishes event 8 and closes the screen.
 */
package com.selvivan.calvenex.ui.carCare.reminder.viewreminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import com.selvivan.data.database.model.ReminderDetails
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.ReminderAlarm
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.receiver.ReminderAlarmReceiver
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.carCare.expense.addexpenses.AddExpenseActivity
import com.selvivan.calvenex.ui.carCare.reminder.editreminder.EditReminderActivity
import com.selvivan.calvenex.ui.utility.DialogUtils
import com.selvivan.calvenex.ui.utility.Utility
import com.selvivan.ui.reminder.editreminder.EditReminderContract
import javax.inject.Inject
import timber.log.Timber

class ViewReminderActivity : BaseActivity(), EditReminderContract.View {

    @Inject
    lateinit var presenter: EditReminderContract.Presenter
    var id: Long = 0
    var odometerValue: Long = 0
    lateinit var vehicleRegNo: String
    var remember_by_id: Int = 0
    /**
     * Reminder type id from the loaded record; it is 0 until reminderInfoSucess runs and is passed
     * as it stands to AddExpenseActivity by the close button.
     */
    var reminder_type_id: Int = 0
    var reminder_subtype_id: Int = 0
    /**
     * Remote id from the loaded record, null until the first load, and passed unchanged to the
     * edit screen and to delete requests.
     */
    var serverID: String? = null
    var reminderDetails = ArrayList<ReminderDetails>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_expenses)
        activityComponent.inject(this)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_reminder_details)
        findViewById<AppCompatButton>(R.id.btnCloseExpense).visibility = View.VISIBLE
        findViewById<Toolbar>(R.id.toolbar).setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        setupPresenter()
        observeChanges();
        // The presenter is attached before this load request, so the result can reach this view.
        // The intent odometer is shown first; reminderInfoSucess later replaces both the field and
        // odometerValue with the stored reading.
        if (intent.extras != null) {
            id = intent.extras!!.getLong("id")
            vehicleRegNo = intent.extras!!.getString("vehicleRegNo").toString()
            odometerValue = intent.extras!!.getLong("odometerValue")
            findViewById<TextView>(R.id.textOdometer).text = odometerValue.toString() + " Kms"
            presenter.getReminderInfo(id)
        }
        // The expense screen receives the current vehicleRegNo, odometerValue and
        // reminder_type_id. A press before the load completes therefore sends the intent odometer
        // and type id 0.
        findViewById<AppCompatButton>(R.id.btnCloseExpense).setOnClickListener {
            AddExpenseActivity.startActivity(
                this,
                vehicleRegNo,
                odometerValue,
                reminder_type_id
            )
        }

    }
    fun observeChanges() {
        // Event 8 reloads the reminder, event 9 cancels its alarms and deletes it
        RxBus.subscribe(8, this) { consumer: Any? ->
            presenter.getReminderInfo(id)
        }
        RxBus.subscribe(9, this) { consumer: Any? ->
            cancelReminderPendingIntentsIfAny()
            presenter.deleteReminderDetails(id, serverID)
        }
    }

    /**
     * Looks up the alarm records for this reminder through the presenter and cancels each one; an
     * empty list cancels nothing.
     */
    fun cancelReminderPendingIntentsIfAny() {
            val reminderPendingIntents :List<ReminderAlarm> = presenter.getReminderAlarmIds(id)

            for(eachPendingIntent in reminderPendingIntents) {
                Timber.d("Canceling Reminder Alarm")
                val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // The request code comes from the Long alarm id through toInt, which keeps only
                // its low 32 bits, so ids beyond the Int range map to different codes.
                val intent = Intent(applicationContext, ReminderAlarmReceiver::class.java)
                // The alarm id is the request code, so this matches the scheduled PendingIntent
                val alarmIntent = PendingIntent.getBroadcast(
                    applicationContext,
                    eachPendingIntent.id.toInt(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // AlarmManager.cancel removes any pending alarm whose intent matches alarmIntent;
                // when nothing matches it does nothing.
                alarmManager.cancel(alarmIntent)
            }
    }

    fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit_delete_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.action_edit -> {
                callEditActivity()
            }
            R.id.action_delete -> {
                deleteDetails()
            }
            else -> {;
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun callEditActivity() {
        EditReminderActivity.startActivity(this, vehicleRegNo, odometerValue, id, serverID)
    }

    /**
     * On Yes, the alarms are cancelled before the delete request, the same order used for bus
     * event 9.
     */
    fun deleteDetails() {

        DialogUtils.showYesNoAlert(
            this, getString(R.string.label_delete), getString(R.string.msg_delete),
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onYesClick() {
                    cancelReminderPendingIntentsIfAny()
                    presenter.deleteReminderDetails(id, serverID)
                }

                override fun onNoClick() {
                }
            })
    }

    /**
     * Only the first record is read, and an empty list changes nothing. odometerValue is replaced
     * by the stored reading, so later edit and expense actions use that value. The rupee icon is
     * hidden because a reminder shows no amount.
     */
    override fun reminderInfoSucess(reminderDetails: ArrayList<ReminderDetails>) {
        if (reminderDetails.size != 0) {
            serverID = reminderDetails[0].serverID
            reminder_type_id = reminderDetails[0].reminderTypeId
            reminder_subtype_id = reminderDetails[0].reminderSubTypeId
            remember_by_id = reminderDetails[0].rememberById
            odometerValue=reminderDetails[0].odometerValue.toLong()
            findViewById<TextView>(R.id.textExpenseType).text = reminderDetails[0].reminderType
            findViewById<ImageView>(R.id.imageViewRupee).visibility = View.GONE
            findViewById<TextView>(R.id.textOdometer).text = odometerValue.toString()+ " kms"
            findViewById<TextView>(R.id.textExpenseDate).text = Utility.getParseDate(reminderDetails[0].reminderDate)
            // Notes are set only when non-empty, leaving the layout's default text otherwise.
            if (reminderDetails[0].reminderNote.isNotEmpty()) findViewById<TextView>(R.id.textNotes).text =
                reminderDetails[0].reminderNote
        }
    }

    override fun showError() {
        TODO("not implemented")
    }

    override fun onVehicleRegNoList(vehicles: List<String>) {
        TODO("not implemented")
    }

    override fun updateReminderSucess() {
        TODO("not implemented")
    }

    /**
     * Publishes event 8, the same event this screen subscribes to for reloading, then finishes
     * with the transition animation switched off.
     */
    override fun deleteReminderSucess() {
        showSnack(
            findViewById<View>(android.R.id.content) as ViewGroup,
            getString(R.string.msg_deleted_sucessfully),
            0
        )
        RxBus.publish(8, "DeleteReminder")
        overridePendingTransition(0, 0)
        finish()
    }

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById<View>(android.R.id.content) as ViewGroup
    }

    /**
     * Passing 0 for both animations turns off the transition when this activity is paused.
     */
    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onBluetoothEnabled() {
        TODO("not implemented")
    }
}
