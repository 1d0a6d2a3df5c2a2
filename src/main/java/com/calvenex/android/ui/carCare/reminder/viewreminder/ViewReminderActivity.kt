/*
 * Shows one stored reminder read-only and lets the user edit it, delete it, or log an expense
 * against it. onCreate injects and attaches the presenter, subscribes to RxBus subjects, then
 * reads the reminder id, registration number and odometer from the launching intent and asks the
 * presenter for the reminder. reminderInfoSucess fills the views and caches serverID and the type
 * ids that later edit, delete and expense calls pass on. Deletion, whether confirmed in the dialog
 * or triggered by an added-expense event, first cancels the reminder's alarms and then asks the
 * presenter to delete it, after which deleteReminderSucess announces the change and closes the
 * screen.
 */
package com.calvenex.android.ui.carCare.reminder.viewreminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.calvenex.android.R
import com.calvenex.android.data.database.model.ReminderDetails
import com.calvenex.android.databinding.ActivityViewExpensesBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.receiver.ReminderAlarmReceiver
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.carCare.expense.addexpenses.AddExpenseActivity
import com.calvenex.android.ui.carCare.reminder.editreminder.EditReminderActivity
import com.calvenex.android.ui.carCare.reminder.editreminder.EditReminderContract
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.utility.Utility
import javax.inject.Inject
import timber.log.Timber

class ViewReminderActivity : BaseActivity(), EditReminderContract.View {

    /**
     * The expense-details layout is reused here, so its expense-named views show reminder data.
     */
    private lateinit var bindingViewReminder: ActivityViewExpensesBinding

    @Inject
    lateinit var presenter: EditReminderContract.Presenter
    private var odometerValue: Long = 0
    /**
     * Stays null until reminderInfoSucess receives a non-empty result, so an edit or delete made
     * before that passes null.
     */
    private var serverID: String? = null
    private var reminder_type_id: Int = 0
    private var rememberById: Int = 0
    private var reminder_subtype_id: Int = 0

    /**
     * Assigned only when the intent carries extras, so the launcher must supply them before the
     * edit action or the expense button is used.
     */
    private lateinit var vehicleRegNo: String
    private var id: Long = 0
    var reminderDetails: ArrayList<ReminderDetails> = ArrayList()

    fun callEditActivity() {
        EditReminderActivity.startActivity(this, vehicleRegNo, odometerValue, id, serverID)
    }

    /**
     * If any alarms are set for this Reminder - cancel them
     */
    fun cancelReminderPendingIntentsIfAny() {
        // Each alarm id is used as the PendingIntent request code, which lets the loop rebuild a
        // PendingIntent that matches the one registered with AlarmManager.
        val alarms = presenter.getReminderAlarmIds(id)
        for (alarm in alarms) {
            Timber.d("Canceling Reminder Alarm")
            // If there is already a Reminder pending intent - cancel it
            val reminderIntent =
                    Intent(applicationContext, ReminderAlarmReceiver::class.java)
            // AlarmManager.cancel removes alarms whose PendingIntent matches on the receiver
            // component and request code, so this intent needs no extras to match.
            val contentIntent = PendingIntent.getBroadcast(
                    applicationContext,
                    alarm.id.toInt(),  // request id for pending intent - to remove on cancel
                    reminderIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val mgr = getSystemService(ALARM_SERVICE) as AlarmManager
            mgr.cancel(contentIntent)
        }
    }

    fun deleteDetails() {
        DialogUtils.showYesNoAlert(this, getString(R.string.label_delete), getString(R.string.msg_delete), object : DialogUtils.OnDialogYesNoActionListener {
            override fun onYesClick() {
                // Alarm ids are looked up by reminder id, so this runs while the reminder record
                // still exists.
                cancelReminderPendingIntentsIfAny()
                presenter.deleteReminderDetails(id, serverID)
            }

            override fun onNoClick() {}
        })
    }

    override fun deleteReminderSucess() {
        val container = findViewById<ViewGroup>(android.R.id.content)
        val message = getString(R.string.msg_deleted_sucessfully)
        showSnack(container, message, 0)
        // Every subscriber to this subject hears the event, including this screen's own
        // subscription in observeChanges, which requests the reminder again just before finish.
        RxBus.publish(RxBus.SUBJECT_CAR_CARE_REMINDER_EVENTS, "DeleteReminder")
        // Passing 0 for both animations closes the screen without a transition.
        overridePendingTransition(0, 0)
        finish()
    }

    override fun showError() {
        TODO("not implemented")
    }

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById<ViewGroup>(android.R.id.content)
    }

    override fun updateReminderSucess() {
        TODO("not implemented")
    }

    override fun onVehicleRegNoList(vehicles: List<String>) {
        TODO("not implemented")
    }

    override fun onBluetoothEnabled() {
        TODO("not implemented")
    }

    fun observeChanges() {
        // Any event on this subject reloads the reminder, so changes published elsewhere appear
        // here.
        RxBus.subscribe(RxBus.SUBJECT_CAR_CARE_REMINDER_EVENTS, this) {
            presenter.getReminderInfo(id)
        }

        // Logging an expense for this reminder removes it: alarms are cancelled, the record is
        // deleted, and deleteReminderSucess then closes the screen.
        RxBus.subscribe(RxBus.SUBJECT_CAR_CARE_REMINDER_ADDED_EXPENSE, this) {
            cancelReminderPendingIntentsIfAny()
            presenter.deleteReminderDetails(id, serverID)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingViewReminder = ActivityViewExpensesBinding.inflate(layoutInflater)
        setContentView(bindingViewReminder.root)
        // Injection must come before setupPresenter, because the presenter is a lateinit field
        // filled here.
        activityComponent.inject(this)
        setSupportActionBar(bindingViewReminder.include2.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_reminder_details)
        bindingViewReminder.include3.btnCloseExpense.visibility = View.VISIBLE
        bindingViewReminder.include2.toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)

        setupPresenter()
        observeChanges()
        val extras = intent.extras
        if (extras != null) {
            // getLong returns 0 when the key is absent.
            id = extras.getLong("id")
            // A missing string becomes the text "null", because toString on a null String? yields
            // "null".
            vehicleRegNo = extras.getString("vehicleRegNo").toString()
            odometerValue = extras.getLong("odometerValue")
            // This intent value is shown only until the stored odometer arrives in
            // reminderInfoSucess.
            bindingViewReminder.include3.textOdometer.text = odometerValue.toString() + " Kms"
            presenter.getReminderInfo(id)
        }
        // reminder_type_id is still 0 if the button is tapped before the details have loaded.
        bindingViewReminder.include3.btnCloseExpense.setOnClickListener {
            AddExpenseActivity.startActivity(
                    this,
                    vehicleRegNo,
                    odometerValue,
                    reminder_type_id
            )
        }
    }

    fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    override fun reminderInfoSucess(reminderDetails: ArrayList<ReminderDetails>) {
        // An empty result leaves the views and cached fields unchanged.
        if (!reminderDetails.isEmpty()) {
            serverID = reminderDetails[0].serverID
            reminder_type_id = reminderDetails[0].reminderTypeId
            reminder_subtype_id = reminderDetails[0].reminderSubTypeId
            rememberById = reminderDetails[0].rememberById
            // The stored value replaces the intent's odometer, so later edit and expense launches
            // use it.
            odometerValue = reminderDetails[0].odometerValue.toLong()
            bindingViewReminder.include3.textExpenseType.text = reminderDetails[0].reminderType

            bindingViewReminder.include3.imageViewRupee.visibility = View.GONE

            bindingViewReminder.include3.textOdometer.text = "$odometerValue kms"

            bindingViewReminder.include3.textExpenseDate.text = Utility.getParseDate(reminderDetails[0].reminderDate)
            // An empty note leaves whatever text the layout already shows.
            if (reminderDetails[0].reminderNote.isNotEmpty()) {
                bindingViewReminder.include3.textNotes.text = reminderDetails[0].reminderNote
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit_delete_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> callEditActivity()
            android.R.id.home -> finish()
            R.id.action_delete -> deleteDetails()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Suppresses the exit animation whenever the screen is paused.
        overridePendingTransition(0, 0)
    }
}
