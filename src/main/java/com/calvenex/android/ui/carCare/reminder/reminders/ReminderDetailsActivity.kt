/*
 * Shows a vehicle's car-care reminders in a list that can be narrowed by two horizontal strips:
 * one lists vehicles, with a synthetic All entry at position 0, and the other lists reminder
 * types, with All (id -1) first. The presenter delivers fresh data through showReminder.
 * filterData then filters the presenter's cached reminders in memory by the chosen vehicle and
 * type id and hands the result to ReminderAdapter. Each delivery also rebuilds AlarmManager
 * broadcasts to ReminderAlarmReceiver for reminders with rememberById 0, and fires a one-time
 * notification and alert for due reminders with rememberById 1. RxBus events reload the data or
 * cancel alarms on logout, and a bottom sheet launches the add-reminder, expense and refuel
 * screens for the selected or favourite vehicle.
 */
package com.calvenex.android.ui.carCare.reminder.reminders

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.selvivan.android.pushNotification.NotificationBuilder
import com.calvenex.android.R
import com.calvenex.android.data.database.model.Alert
import com.calvenex.android.data.database.model.ReminderAlarm
import com.calvenex.android.data.database.model.ReminderDetails
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.databinding.ActivityReminderBinding
import com.calvenex.android.databinding.AddExpensesBottomsheetDailogBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.extensions.addToCompositeDisposable
import com.calvenex.android.pushNotification.AlertNotification
import com.calvenex.android.receiver.ReminderAlarmReceiver
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.carCare.expense.addexpenses.AddExpenseActivity
import com.calvenex.android.ui.carCare.history.FilterAdapter
import com.calvenex.android.ui.carCare.history.FilterItem
import com.calvenex.android.ui.carCare.history.FilterVehiclesAdapter
import com.calvenex.android.ui.carCare.refueling.addrefuel.AddRefuelActivity
import com.calvenex.android.ui.carCare.reminder.addreminder.AddReminderActivity
import com.calvenex.android.ui.carCare.reminder.viewreminder.ViewReminderActivity
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.Utility
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Activity to display reminder details of particular vehicle
 **/
class ReminderDetailsActivity : BaseActivity(), View.OnClickListener,
    ReminderDetailsContract.View {

    /**
     * View binding inflated first in onCreate; every UI access goes through it.
     */
    private lateinit var bindingReminderDetails: ActivityReminderBinding
    private lateinit var vehiclesAdapter: FilterVehiclesAdapter
    private lateinit var filterAdapter: FilterAdapter
    private lateinit var adapter: ReminderAdapter
    /**
     * Vehicle the list is narrowed to; a placeholder whose registrationNo equals the localized all
     * string means no vehicle restriction, and filterData recognises it only by that string
     * comparison.
     */
    private lateinit var filteredVehicle: Vehicle

    /**
     * Active type filter, set to the first item in onCreate; every filtering path dereferences it
     * with !!, so it must be set before filtering runs.
     */
    private var currentFilterItem: FilterItem? = null
    /**
     * Last vehicle tapped in the strip, null until a tap; displayVehicles uses its registration
     * number to reselect it after the vehicle list loads.
     */
    private var selectedVehicle: Vehicle? = null

    private var addIconBottomSheetDailog: BottomSheetDialog? = null
    /**
     * Adapter position of the chosen vehicle; 0 is the All entry, which the add actions resolve to
     * the favourite vehicle from preferences.
     */
    private var selectedPosition = 0
    /**
     * Reset to 1 on any vehicle or filter change and incremented each time the infinite scroll
     * callback fires.
     */
    private var pageNo = 1
    /**
     * Becomes true when an RxBus change event triggers a reload, so showReminder offers the item
     * walkthrough only after such changes and not on the first load.
     */
    private var isChangesDone = false

    /**
     * Holds the delayed walkthrough timer; showReminderItemHelpIfNotShown clears it before
     * scheduling, so at most one prompt is pending.
     */
    var disposeBag = CompositeDisposable()

    /**
     * Its cache, alarm-row and alert calls return their results directly and are used inline
     * throughout this class.
     */
    @Inject
    lateinit var presenter: ReminderDetailsContract.Presenter

    @Inject
    lateinit var repository: CalvenexRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    companion object {
        const val ARG_VEHICLE_REGISTRATION_NO = "vehicle_registration_no"
        const val ARG_VEHICLE_ODOMETER_VALUE = "vehicle_odometer_value"

        /**
         * Packs the registration number and odometer value into extras under the ARG_ keys and
         * starts this screen from the given context.
         */
        fun startActivity(activity: Context, vehicleRegistrationNo: String, odometerValue: Long) {
            val intent = Intent(activity, ReminderDetailsActivity::class.java)
                .apply {
                    val bundle = Bundle()
                    bundle.putString(ARG_VEHICLE_REGISTRATION_NO, vehicleRegistrationNo)
                    bundle.putLong(ARG_VEHICLE_ODOMETER_VALUE, odometerValue)
                    putExtras(bundle)
                }
            activity.startActivity(intent)
        }
    }

    /**
     * Snackbars from showError anchor to the window's content root.
     */
    override fun getCoordinatorLayout(): ViewGroup = findViewById(android.R.id.content)

    /**
     * Shows the spinner and makes the whole window ignore touches; each call has to be paired with
     * hideLoading, or the screen stays untouchable.
     */
    fun showLoading() {
        bindingReminderDetails.progressBar.visibility = View.VISIBLE
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    fun hideLoading() {
        bindingReminderDetails.progressBar.visibility = View.GONE
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun showError() {
        showSnack(getCoordinatorLayout(), R.string.unknown_error, Snackbar.LENGTH_LONG)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before anything else because setContentView, the toolbar and
        // every later step read from it.
        bindingReminderDetails = ActivityReminderBinding.inflate(layoutInflater)
        bindingReminderDetails.apply {
            setContentView(rootView)

            setSupportActionBar(include2.toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.title = getString(R.string.label_reminder_details)

            // These subscriptions are registered before injection; their callbacks only reach
            // presenter when an event arrives.
            observeChanges()
            observeUserLogout()

            // Injection has to come before setupPresenter and onVehicleList, since both use
            // injected lateinit fields.
            activityComponent.inject(this@ReminderDetailsActivity)
            setupPresenter()
            reminderDetails.recyclerViewVehicles.scrollToPosition(selectedPosition)
            // Passes true on this first load, while RxBus-triggered reloads pass false; results
            // come back through showReminder.
            presenter.getReminderData(true)

            onVehicleList()

            reminderDetails.recyclerView.layoutManager =
                LinearLayoutManager(this@ReminderDetailsActivity, RecyclerView.VERTICAL, false)
            // Tapping a reminder opens its detail screen keyed by id and registration number, with
            // the transition suppressed both by the no-animation flag and by
            // overridePendingTransition(0, 0).
            adapter = ReminderAdapter(object : ReminderAdapter.Listener {
                override fun onItemClick(reminderDetails: ReminderDetails) {
                    val intent = Intent(
                        this@ReminderDetailsActivity,
                        ViewReminderActivity::class.java
                    )
                    intent.putExtra("id", reminderDetails.id)
                    intent.putExtra("vehicleRegNo", reminderDetails.vehicleRegNo)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    startActivity(intent)
                    overridePendingTransition(0, 0)

                }
            })

            reminderDetails.recyclerView.adapter = adapter
            // Adds the FAB show/hide listener; the InfiniteScrollListener added below publishes
            // the same FAB events, so both run on every scroll.
            setUpScrollListener()

            reminderDetails.recyclerViewVehicles.layoutManager =
                LinearLayoutManager(
                    this@ReminderDetailsActivity,
                    RecyclerView.HORIZONTAL,
                    false
                )
            vehiclesAdapter = FilterVehiclesAdapter(this@ReminderDetailsActivity)
            reminderDetails.recyclerViewVehicles.adapter = vehiclesAdapter

            // Filters
            reminderDetails.recyclerViewFilterOptions.layoutManager =
                LinearLayoutManager(
                    this@ReminderDetailsActivity,
                    RecyclerView.HORIZONTAL,
                    false
                )
            filterAdapter = FilterAdapter(this@ReminderDetailsActivity)
            reminderDetails.recyclerViewFilterOptions.adapter = filterAdapter
            // Populate Filters Data

            val filterItems: List<FilterItem> = getFilterItems()
            filterAdapter.addAll(filterItems)

            // Index 0 is the type-less All filter (id -1), so the screen starts showing every
            // reminder type.
            currentFilterItem = filterItems[0]

            filterAdapter.selectItem(0)

            // Initially , we would show reminder notifications of all vehicles ...
            filteredVehicle = Vehicle()
            // Placeholder matching the All entry that getVehiclesList puts at position 0, so the
            // screen starts with no vehicle restriction.
            filteredVehicle.vehicleType = VehicleType.HATCHBACK.vehicleType
            filteredVehicle.registrationNo = getString(R.string.all)

            vehiclesAdapter.addOnVehicleSelectionListener(object: FilterVehiclesAdapter.OnVehicleClickListener {
                override fun onVehicleSelected(vehicle: Vehicle, position: Int, selected: Boolean) {
                    // Picking a vehicle resets paging and immediately re-filters the cached
                    // reminders for it.
                    selectedPosition = position
                    selectedVehicle = vehicle
                    pageNo = 1
                    showSelectedVehicleData(vehicle)
                }
            })

            filterAdapter.addOnFilterSelectionListener(object : FilterAdapter.OnFilterItemClickListener {
                override fun onFilterSelected(filter: FilterItem, position: Int) {
                    if (currentFilterItem != filter) { // Ignore reselection of the current filter
                        pageNo = 1
                        currentFilterItem = filter
                        filterReminders(filter)
                    }
                }
            })

            // Each time the end threshold is reached, the page counter is incremented and
            // loadMoreData re-runs the current filter.
            reminderDetails.recyclerView.addOnScrollListener(
                InfiniteScrollListener({ pageNo++; loadMoreData() },
                    reminderDetails.recyclerView.layoutManager as LinearLayoutManager
                )
            )

            fabAdd.setOnClickListener {
                showAddBottomSheetDialog()
            }
        }
    }


    private fun observeChanges() {
        // Reminder changes made elsewhere reload the data with false and mark that changes
        // happened, which lets the next showReminder offer the walkthrough.
        RxBus.subscribe(RxBus.SUBJECT_CAR_CARE_REMINDER_EVENTS, this) {
            presenter.getReminderData(false)
            isChangesDone = true
        }

        RxBus.subscribe(RxBus.SUBJECT_VEHICLE_ODOMETER_UPDATED, this) {
            presenter.getReminderData(false)
            isChangesDone = true
        }
    }

    private fun observeUserLogout() {
        // On logout, the scheduled alarms of every cached reminder are cancelled and their alarm
        // rows deleted through cancelPreviousPendingIntentsIfAny.
        RxBus.subscribe(RxBus.SUBJECT_USER_LOGOUT, this) {
            Timber.d("User has logout...Cancelling the reminders")
            // Cancel the Reminders
            val results = presenter.getCacheReminders()
            results.forEach {
                cancelPreviousPendingIntentsIfAny(it.id)
            }
        }
    }

    private fun setUpScrollListener() {
        bindingReminderDetails.reminderDetails.recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolling down hides the FAB buttons, and an upward scroll shows them;
                // RecyclerView also reports dy 0 after a layout pass, which counts as show.
                if (dy > 0) {
                    RxBus.publish(
                        RxBus.SUBJECT_SHOW_FAB_BUTTONS,
                        false
                    )
                } else {
                    RxBus.publish(
                        RxBus.SUBJECT_SHOW_FAB_BUTTONS,
                        true
                    )
                }
            }
        })
    }

    private fun onVehicleList() {
        // Fetches vehicles on the io scheduler and delivers them on the main thread; the false
        // flag is passed to the repository as is.
        repository.getVehicles(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { getVehiclesList(it) }
            .subscribe {
                displayVehicles(it)
            }
    }

    /**
     * Copies the repository list and prepends a synthetic All vehicle, so position 0 is never a
     * real vehicle; for two vehicles the result is [All, v1, v2].
     */
    private fun getVehiclesList(vehicles: List<Vehicle>): Array<Vehicle> {
        val vehiclesList = arrayListOf<Vehicle>()

        val allOptionVehicle = Vehicle()
        vehicles.forEach { vehiclesList.add(it) }
        allOptionVehicle.vehicleType = VehicleType.HATCHBACK.vehicleType
        allOptionVehicle.registrationNo = getString(R.string.all)
        vehiclesList.add(0, allOptionVehicle)
        return vehiclesList.toTypedArray()
    }

    /**
     * Reselects the previously chosen vehicle by registration number after the strip is populated;
     * before any tap this passes null.
     */
    private fun displayVehicles(vehicles: Array<Vehicle>) {
        vehiclesAdapter.addAll(vehicles.toList())
        vehiclesAdapter.selectVehicle(selectedVehicle?.registrationNo)
    }

    /**
     * Each item's third argument is the reminderTypeId it matches, with -1 for every type. The
     * strip order is servicing 0, PUC 1, toll 4, insurance 2, tyre rotation 3, other 5, which
     * differs from id order, so strip positions and type ids must not be mixed up.
     */
    private fun getFilterItems(): List<FilterItem> {
        val filterItems = ArrayList<FilterItem>()
        filterItems.add(FilterItem(getString(R.string.all),
            R.drawable.ic_select_all, -1))
        filterItems.add(
            FilterItem(
                getString(R.string.label_servicing),
                R.drawable.ic_servicing_fill,
                0
            )
        )
        filterItems.add(
            FilterItem(
                getString(R.string.label_puc),
                R.drawable.ic_puc_fill, 1
            )
        )
        filterItems.add(
            FilterItem(
                getString(R.string.label_toll),
                R.drawable.ic_toll_fill, 4
            )
        )
        filterItems.add(
            FilterItem(
                getString(R.string.label_insurance),
                R.drawable.ic_insurance_fill, 2
            )
        )

        filterItems.add(
            FilterItem(
                getString(R.string.label_tyre_rotation),
                R.drawable.ic_tyre_rotation_fill,
                3
            )
        )
        filterItems.add(
            FilterItem(
                getString(R.string.label_other),
                R.drawable.ic_reminder_other_fill,
                5
            )
        )
        return filterItems
    }

    /**
     * Every filtering path goes through here, so filtering is always by the item's filterID.
     */
    private fun filterReminders(filter: FilterItem) {
        filterData(filter.filterID)
    }

    /**
     * Re-applies the current filter to the cached reminders; it depends on currentFilterItem
     * having been set in onCreate.
     */
    private fun loadMoreData() {
        Timber.d("Loading more data")
        filterReminders(currentFilterItem!!)
    }

    /**
     * Calls func once a downward scroll comes within visibleThreshold items of the end, then waits
     * until the adapter's item count grows before it can fire again.
     */
    inner class InfiniteScrollListener(
        val func: () -> Unit,
        val layoutManager: LinearLayoutManager
    ) : RecyclerView.OnScrollListener() {
        /**
         * Item count recorded when the last batch arrived; loading stays true until totalItemCount
         * exceeds it.
         */
        private var previousTotal = 0

        /**
         * Starts true, so nothing fires until the first batch has been counted.
         */
        private var loading = true
        private var visibleThreshold = 10
        private var firstVisibleItem = 0
        private var visibleItemCount = 0
        private var totalItemCount = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy > 0) {
                RxBus.publish(
                    RxBus.SUBJECT_SHOW_FAB_BUTTONS,
                    false
                )
            } else {
                RxBus.publish(
                    RxBus.SUBJECT_SHOW_FAB_BUTTONS,
                    true
                )
            }
            if (dy > 0) {
                visibleItemCount = recyclerView.childCount
                totalItemCount = layoutManager.itemCount
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                if (loading) {
                    // Example: with previousTotal 0 and 20 items arriving, loading clears and
                    // previousTotal becomes 20.
                    if (totalItemCount > previousTotal) {
                        loading = false
                        previousTotal = totalItemCount
                    }
                }

                // Example: with 20 items, 8 visible children and first visible item 2, 20 - 8 = 12
                // is at most 2 + 10 = 12, so func runs; it cannot run again until the item count
                // passes 20.
                if (!loading && totalItemCount - visibleItemCount
                    <= (firstVisibleItem + visibleThreshold)
                ) {
                    Timber.d("InfiniteScrollListener: End reached")
                    func()
                    // Blocks repeat calls until the item count increases.
                    loading = true
                }
            }
        }
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

    /**
     * Presenter callback: re-applies the current filter to the refreshed cache, offers the
     * walkthrough after 1000 ms only when an RxBus change caused this load, then rebuilds alarms.
     */
    override fun showReminder(reminderDetails: List<ReminderDetails>) {
        filterReminders(currentFilterItem!!)

        if (isChangesDone) {
            showReminderItemHelpIfNotShown(1000)
        }

        // Update Alarms.
        updateReminderAlarms(reminderDetails)
    }

    /**
     * For rememberById 0, cancels and rebuilds alarms; for rememberById 1, notifies once when due;
     * any other value is left untouched.
     */
    private fun updateReminderAlarms(reminderDetails: List<ReminderDetails>) {
        reminderDetails.forEach { reminder ->

            if (reminder.rememberById == 0) {
                // Cancel the pending requests if any for the id
                cancelPreviousPendingIntentsIfAny(reminder.id)

                // Yields up to three alarm times; the reminder date first goes through
                // Utility.getReminderAlarmDate.
                val reminderCalendarDates =
                    getAlarmCalendarDates(Utility.getReminderAlarmDate(reminder.reminderDate))
                reminderCalendarDates.forEach {
                    // Insert into database
                    val reminderAlarm = ReminderAlarm()
                    reminderAlarm.reminderID = reminder.id
                    // The alarm row is inserted first so that its returned id, cut to Int, can
                    // become the PendingIntent request code; cancelPreviousPendingIntentsIfAny
                    // later reads the same row to cancel it.
                    val reminderAlarmID = presenter.addReminderAlarm(reminderAlarm).toInt()
                    addLocalReminder(
                        reminder.id,
                        reminderAlarmID,
                        it,
                        reminder.reminderTypeId,
                        reminder.vehicleRegNo
                    )
                }
            } else if (reminder.rememberById == 1) {
                // Find out the due reminders.
                if (reminder.isDue && !reminder.isReminderNotificationFired) {
                    // The fired flag is set and stored before notifying, so later loads see it and
                    // do not notify again for this reminder.
                    reminder.isReminderNotificationFired = true
                    presenter.updateReminderLocally(reminder)
                    // Fired the notifications for it.
                    val channelID = appPreferences.getPreferences(
                        AppPreferences.
                        PREFS_KEY_NOTIFICATION_CHANNEL_ID,
                        Constants.NOTIFICATION_CHANNEL_ID_DEFAULT)!!

                    // The notification is keyed by the reminder id and titled with the
                    // registration number, and its text is the tyre-rotation due string for every
                    // reminder in this branch.
                    val notificationBuilder = NotificationBuilder.newInstance(this)
                    // Showing push notifications....
                    notificationBuilder.sendReminderNotification(reminder.id,
                        reminder.vehicleRegNo,
                        getString(R.string.msg_reminder_due_tyre_rotation),
                        channelID)

                    val alert = Alert()
                    alert.vehicleRegNo = reminder.vehicleRegNo
                    alert.alertType = 5
                    alert.alertMsg =
                        getString(R.string.msg_reminder_due_tyre_rotation)
                    // Stored in Local database
                    presenter.insertAlert(alert)

                    val alertNotification = getAlertNotification(alert)
                    // Broadcasts the stored alert so that subscribers can update their
                    // notification count.
                    RxBus.publish(RxBus.SUBJECT_UPDATE_NOTIFICATION_COUNT, alertNotification)
                }
            }
        }

    }

    private fun getAlertNotification(alert: Alert): AlertNotification {
        return AlertNotification(alert, 0)
    }

    /**
     * Collects the dates for offsets 0, 1 and 15 from Utility.getReminderPreviousDate in that
     * order and drops nulls, so the list holds zero to three entries.
     */
    private fun getAlarmCalendarDates(reminderDate: String): List<Calendar> {
        val remindersAlarmDateList = arrayListOf<Calendar>()
        Utility.getReminderPreviousDate(0, reminderDate)?.let {
            remindersAlarmDateList.add(it)
        }
        Utility.getReminderPreviousDate(1, reminderDate)?.let {
            remindersAlarmDateList.add(it)
        }
        Utility.getReminderPreviousDate(15, reminderDate)?.let {
            remindersAlarmDateList.add(it)
        }
        return remindersAlarmDateList
    }

    /**
     * Schedules one wake-up broadcast to ReminderAlarmReceiver for a single alarm row; the message
     * is chosen by reminder type id, and any id without a case gets an empty string.
     */
    private fun addLocalReminder(reminderID: Long, id: Int, it: Calendar,
                                 reminderTypeID: Int, vehicleRegNo: String) {
        // Schedule a broadcast alarm for the reminder

        val msgReminder = when (reminderTypeID) {
            0 -> getString(R.string.message_servicing_due)
            2 -> getString(R.string.message_insurance_due)
            1 -> getString(R.string.message_puc_due)
            4 -> getString(R.string.message_toll_due)
            5 -> getString(R.string.message_other_due)
            else -> ""
        }
        val intent = Intent(this, ReminderAlarmReceiver::class.java)
        intent.putExtra("message", msgReminder)
        intent.putExtra("title", vehicleRegNo)
        // The alarm row id travels as a Long extra, while the request code below uses its Int
        // form.
        intent.putExtra("id", id.toLong())
        intent.putExtra("reminderID", reminderID)
        intent.putExtra("regNo", vehicleRegNo)

        // Using the alarm row id as request code keeps each alarm's PendingIntent distinct, and
        // FLAG_UPDATE_CURRENT replaces the extras if one with the same code exists.
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            id, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val calendar = getSystemService(Context.ALARM_SERVICE) as AlarmManager

        Timber.d("Reminder Set ${it.timeInMillis}")
        // AlarmManager.set with RTC_WAKEUP wakes the device at roughly this wall-clock time; since
        // API 19 the system may batch and shift delivery.
        calendar.set(AlarmManager.RTC_WAKEUP, it.timeInMillis, pendingIntent)
    }

    /**
     * Cancels the broadcast of each alarm row stored for the reminder, then deletes those rows; it
     * does nothing when there are none.
     */
    private fun cancelPreviousPendingIntentsIfAny(id: Long) {
        // We will check the Database ...
        val reminders = presenter.getReminderAlarmIds(id)
        if (reminders.isNotEmpty()) {
            reminders.forEach {
                Timber.d("Canceling Reminder Alarm")
                val calendar = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // No extras are needed here: PendingIntent matching ignores extras and compares
                // component plus request code, so this finds the broadcast set in
                // addLocalReminder.
                val intent = Intent(applicationContext, ReminderAlarmReceiver::class.java)
                val pendingIntent = PendingIntent.getBroadcast(
                    applicationContext,
                    it.id.toInt(), intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                calendar.cancel(pendingIntent)
            }
            // Delete the reminders in database
            presenter.deleteReminderAlarms(reminders)
        }
    }

    /**
     * Both attachments run before the first getReminderData call in onCreate.
     */
    private fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    /**
     * Builds a new dialog and binding on every FAB tap; each action dismisses it before it
     * launches a screen.
     */
    private fun showAddBottomSheetDialog() {
        addIconBottomSheetDailog = BottomSheetDialog(this)
        val bindingBottomSheetDailog: AddExpensesBottomsheetDailogBinding =
            AddExpensesBottomsheetDailogBinding.inflate(layoutInflater)
        addIconBottomSheetDailog?.setContentView(bindingBottomSheetDailog.rootView)

        bindingBottomSheetDailog.imageViewCloseDialog.setOnClickListener {
            addIconBottomSheetDailog?.dismiss()
        }

        bindingBottomSheetDailog.fabReminder.setOnClickListener {
            loadAddReminderActivity()
        }

        bindingBottomSheetDailog.fabExpense.setOnClickListener {
            loadAddExpenseActivity()
        }

        bindingBottomSheetDailog.fabRefuel.setOnClickListener {
            loadAddRefuelingActivity()
        }
        addIconBottomSheetDailog?.show()
    }


    /**
     * At position 0, the All entry, the favourite vehicle from preferences is used; otherwise the
     * selected vehicle's registration is used. The selected entry is the odometer fallback.
     */
    private fun loadAddReminderActivity() {
        addIconBottomSheetDailog?.dismiss()
        // The !! uses below require the adapter to hold an item at selectedPosition, so the
        // vehicle list must have loaded.
        val selectedVehicle = vehiclesAdapter.getVehicle(selectedPosition)
        var vehicle = appPreferences.getPreferences(AppPreferences.PREFS_KEY_FAVORITE_VEHICLE)
        if (selectedPosition != 0) {
            vehicle = selectedVehicle!!.registrationNo
        }
        AddReminderActivity.startActivity(
            this,
            vehicle,
            getOdometerReading(vehicle, selectedVehicle!!)
        )
    }

    /**
     * The odometer value comes from the entry of the vehicle the screen is opened for, so for
     * "All" it is the favourite vehicle's own, not the placeholder's at position 0.
     */
    private fun getOdometerReading(vehicle: String?, selectedVehicle: Vehicle): Long =
        (1 until vehiclesAdapter.itemCount).mapNotNull { vehiclesAdapter.getVehicle(it) }
            .firstOrNull { it.registrationNo == vehicle }?.odometerReading
            ?: selectedVehicle.odometerReading

    /**
     * Resolves the vehicle and odometer the same way as loadAddReminderActivity, then opens the
     * expense form.
     */
    private fun loadAddExpenseActivity() {
        addIconBottomSheetDailog?.dismiss()
        val selectedVehicle = vehiclesAdapter.getVehicle(selectedPosition)
        var vehicle = appPreferences.getPreferences(AppPreferences.PREFS_KEY_FAVORITE_VEHICLE)
        if (selectedPosition != 0) {
            vehicle = selectedVehicle!!.registrationNo
        }
        AddExpenseActivity.startActivity(this, vehicle, getOdometerReading(vehicle, selectedVehicle!!))
    }

    /**
     * Resolves the vehicle and odometer the same way, then opens the refuel form.
     */
    private fun loadAddRefuelingActivity() {
        addIconBottomSheetDailog?.dismiss()
        val selectedVehicle = vehiclesAdapter.getVehicle(selectedPosition)
        var vehicleRegistrationNo = appPreferences.getPreferences(AppPreferences.PREFS_KEY_FAVORITE_VEHICLE)
        if (selectedPosition != 0) {
            vehicleRegistrationNo = selectedVehicle!!.registrationNo
        }
        AddRefuelActivity.startActivity(this, vehicleRegistrationNo,
            getOdometerReading(vehicleRegistrationNo, selectedVehicle!!))
    }

    override fun onBluetoothEnabled() {
        // NoImpl
    }


    // Called on selection of vehicle
    private fun showSelectedVehicleData(vehicle: Vehicle) {
        // Storing the pick keeps the vehicle restriction for later filter changes and reloads.
        filteredVehicle = vehicle
        // Filter data
        filterReminders(currentFilterItem!!)
    }

    /**
     * Filters the cached reminders by type id and vehicle; the second addReminders argument is
     * true only while all vehicles are shown.
     */
    private fun filterData(reminderTypeID: Int) {
        showLoading()
        // Check if we need to show all data or filtering
        if (filteredVehicle.registrationNo == getString(R.string.all)
            && reminderTypeID == -1) {
            // Fast path: when both vehicle and type are All, the whole cache goes to the adapter
            // unfiltered.
            adapter.addReminders(presenter.getCacheReminders(), true)
            hideLoading()
            return
        }

        // Get data from cache
        val remindersList = arrayListOf<ReminderDetails>()

        // Example: with vehicle X and filter 2, a type-2 reminder for X is kept and one for Y is
        // dropped; with filter -1, every reminder of X is kept.
        presenter.getCacheReminders()
            .forEach {
                // Determine if we need to filter
                // Either by vehicle or by Reminder type id
                // It is possible to have all vehicle option
                // and specific reminders and
                // specific vehicle and all reminders option
                if (it.reminderTypeId == reminderTypeID
                    || reminderTypeID == -1) {
                    // Determine by Vehicle
                    if (it.vehicleRegNo == filteredVehicle.registrationNo
                        || filteredVehicle.registrationNo == getString(R.string.all)) {
                        // Filtered Data
                        remindersList.add(it)
                    }
                }
            }

        // We can have the all vehicles data with all filters selected
        // Or specific vehicle and all filter options

        // Update Data
        adapter.addReminders(
            remindersList,
            filteredVehicle.registrationNo == getString(R.string.all)
        )
        hideLoading()
    }

    /**
     * Skips the walkthrough on an empty list or once the help preference is saved.
     */
    private fun showReminderItemHelpIfNotShown(delay: Long) {
        val itemCount = adapter.itemCount
        if (itemCount == 0) {
            return
        }

        // Prompt will be shown only for first time users
        val isHelpShown = appPreferences.getPreferences("prefs_key_help_12", false)
        if (!isHelpShown) {
            // Clearing first cancels any pending prompt, so rapid reloads leave only the latest
            // one scheduled.
            disposeBag.clear()
            // The delay runs on RxJava's computation scheduler, and the result is switched to the
            // main thread before any views are touched.
            val disposable = Completable.complete()
                .delay(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { displayTapTargetForReminderItem() }
                .subscribe()
            disposable.addToCompositeDisposable(disposeBag)
        }
    }

    /**
     * Shows the first prompt only when row 0 is laid out with a ConstraintLayout root; the help
     * flag is saved only when the prompt is shown, and the second prompt is chained as its
     * callback.
     */
    private fun displayTapTargetForReminderItem() {
        val layoutManager: RecyclerView.LayoutManager? = bindingReminderDetails.reminderDetails.recyclerView.layoutManager
        val view: View? = layoutManager?.findViewByPosition(0)
        val constraintInfo = view as? ConstraintLayout
        val holder = constraintInfo?.let {
            bindingReminderDetails.reminderDetails.recyclerView.getChildViewHolder(
                it
            ) as ReminderAdapter.ReminderViewHolder?
        }
        holder?.let {
            appPreferences.savePreferences("prefs_key_help_12", true)
            val helper = tapTargetPromptHelper
            helper.showTapTargetRecyclerView(
                this, holder.binding.imageViewDateTimeType,
                R.string.label_reminder_item,
                R.string.help_walkthrough_reminder_item, constraintInfo,
                ::displayTapTargetForHistoryReminderTypeImage
            )
        }
    }

    /**
     * Second walkthrough step on the same first row, pointing at the reminder-type image; it saves
     * the same flag and chains nothing further.
     */
    private fun displayTapTargetForHistoryReminderTypeImage() {
        val layoutManager: RecyclerView.LayoutManager? = bindingReminderDetails.reminderDetails.recyclerView.layoutManager
        val view: View? = layoutManager?.findViewByPosition(0)
        val constraintLayout = view as? ConstraintLayout
        val holder = constraintLayout?.let {
            bindingReminderDetails.reminderDetails.recyclerView.getChildViewHolder(
                it
            ) as ReminderAdapter.ReminderViewHolder?
        }
        holder?.let {
            appPreferences.savePreferences("prefs_key_help_12", true)
            val tapTargetPromptHelper = this.tapTargetPromptHelper
            tapTargetPromptHelper.showTapTargetRecyclerView(
                this, holder.binding.imageViewReminderType,
                R.string.label_reminder_item_status_color,
                R.string.help_walkthrough_reminder_status, null
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isChangesDone = false
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar up arrow goes through the back dispatcher so that it behaves like the back
        // button.
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }
}
