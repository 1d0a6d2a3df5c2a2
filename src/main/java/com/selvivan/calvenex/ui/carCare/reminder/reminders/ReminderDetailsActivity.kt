/*
 * Shows reminders for the user's vehicles, filtered by vehicle and by reminder type, and keeps
 * local alarms and due notifications in step with the reminder data. The presenter loads reminders
 * and calls showReminder. That method re-applies the current filters to the presenter's cached
 * list, then walks the reminders to reschedule alarms or fire a due notification. Vehicle chips,
 * filter chips and an infinite-scroll listener all lead into filterData, which reads the same
 * cache on the main thread. Scheduling and cancelling alarms both use the ReminderAlarm row id as
 * the PendingIntent request code, so cancelling must rebuild the same intent with the same id.
 */
package com.selvivan.calvenex.ui.carCare.reminder.reminders

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.selvivan.data.database.model.ReminderDetails
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Alert
import com.selvivan.calvenex.data.database.model.ReminderAlarm
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.extensions.addToCompositeDisposable
import com.selvivan.calvenex.pushNotification.AlertNotification
import com.selvivan.calvenex.pushNotification.NotificationBuilder
import com.selvivan.calvenex.receiver.ReminderAlarmReceiver
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType
import com.selvivan.calvenex.ui.carCare.expense.addexpenses.AddExpenseActivity
import com.selvivan.calvenex.ui.carCare.history.FilterAdapter
import com.selvivan.calvenex.ui.carCare.history.FilterItem
import com.selvivan.calvenex.ui.carCare.history.FilterVehiclesAdapter
import com.selvivan.calvenex.ui.carCare.refueling.addrefuel.AddRefuelActivity
import com.selvivan.calvenex.ui.carCare.reminder.addreminder.AddReminderActivity
import com.selvivan.calvenex.ui.carCare.reminder.viewreminder.ViewReminderActivity
import com.selvivan.calvenex.ui.utility.Constants
import com.selvivan.calvenex.ui.utility.Utility
import com.selvivan.ui.reminder.reminders.ReminderAdapter
import com.selvivan.ui.reminder.reminders.ReminderDetailsContract
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Acts as the presenter's view: the presenter is attached in setupPresenter and reports back
 * through showReminder and showError.
 */
class ReminderDetailsActivity : BaseActivity(),
    ReminderDetailsContract.View,
    View.OnClickListener {

    /**
     * Built again each time the add sheet opens; each load method dismisses it before starting its
     * screen.
     */
    private var addIconBottomSheetDailog: BottomSheetDialog? = null
    /**
     * Filter chip currently applied, set to the first (All, id -1) item in onCreate and read with
     * !! by showReminder, loadMoreData and showSelectedVehicleData, so none of those may run
     * before that point.
     */
    private var currentFilterItem: FilterItem? = null

    private lateinit var vehiclesAdapter: FilterVehiclesAdapter
    private lateinit var filterAdapter: FilterAdapter
    private lateinit var adapter: ReminderAdapter
    /**
     * Vehicle whose reminders are shown; it starts as a placeholder whose registrationNo is the
     * All label, which filterData treats as no vehicle filter.
     */
    private lateinit var filteredVehicle: Vehicle
    /**
     * Last vehicle chip tapped, used to reselect it by registration number when the vehicle chips
     * are refilled.
     */
    private var selectedVehicle: Vehicle? = null

    /**
     * Set when an RxBus change event arrives, so the help walkthrough is offered only after
     * reminders changed while this screen was open; cleared in onDestroy.
     */
    private var isChangesDone = false
    /**
     * Position in the vehicle chip list, where 0 is the All placeholder prepended by
     * getVehiclesList.
     */
    private var selectedPosition: Int = 0
    /**
     * Raised by the infinite scroll listener and reset to 1 whenever the vehicle or the filter
     * changes.
     */
    private var pageNo: Int = 1
    /**
     * Holds only the delayed help-prompt subscription, which showReminderItemHelpIfNotShown clears
     * before scheduling a new one.
     */
    var disposeBag = CompositeDisposable()

    @Inject
    lateinit var presenter: ReminderDetailsContract.Presenter
    @Inject
    lateinit var appPreferences: AppPreferences
    @Inject
    lateinit var repository: CalvenexRepository

    companion object {
        const val ARG_VEHICLE_REGISTRATION_NO = "vehicle_registration_no"
        const val ARG_VEHICLE_ODOMETER_VALUE = "vehicle_odometer_value"

        /**
         * Passes the registration number and odometer reading as bundle extras under the ARG_ keys
         * above.
         */
        fun startActivity(activity: Context, vehicleRegistrationNo: String, odometerValue: Long) {
            val intent = Intent(activity, ReminderDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putString(ARG_VEHICLE_REGISTRATION_NO, vehicleRegistrationNo)
            bundle.putLong(ARG_VEHICLE_ODOMETER_VALUE, odometerValue)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    /**
     * Sets up the toolbar, subscribes to RxBus, injects dependencies and attaches the presenter
     * before asking it for reminders, then wires the reminder list, vehicle chips and filter
     * chips.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reminder)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_reminder_details)

        // Observe RxBus events
        observeChanges()
        // Observe rx bus events for user logout
        observeUserLogout()

        // Initialize dagger
        activityComponent.inject(this)
        // Initialize presenter
        setupPresenter()

        // Scroll to last selected vehicle
        findViewById<RecyclerView>(R.id.recyclerViewVehicles)?.scrollToPosition(selectedPosition)
        // Load reminders
        presenter.getReminderData(true)

        // Loads vehicles asynchronously; the result fills vehiclesAdapter later on the main
        // thread.
        onVehicleList()

        // Initialize and setup the adapter to show reminder items
        findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Opening a reminder passes its id and registration number to the detail screen, with
        // transitions turned off both by the flag and by overridePendingTransition(0, 0).
        val listener = object : ReminderAdapter.Listener {
            override fun onItemClick(reminderDetails: ReminderDetails) {
                var intent = Intent(this@ReminderDetailsActivity, ViewReminderActivity::class.java)
                intent.putExtra("id", reminderDetails.id)
                intent.putExtra("vehicleRegNo",reminderDetails.vehicleRegNo)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(intent)
                overridePendingTransition(0, 0);
            }
        }

        adapter = ReminderAdapter(listener)
        findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
        setUpScrollListener()
        findViewById<RecyclerView>(R.id.recyclerViewVehicles)?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        vehiclesAdapter = FilterVehiclesAdapter(this@ReminderDetailsActivity)
        findViewById<RecyclerView>(R.id.recyclerViewVehicles)?.adapter = vehiclesAdapter

        // Setup the filter options
        findViewById<RecyclerView>(R.id.recyclerViewFilterOptions)?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        filterAdapter = FilterAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerViewFilterOptions)?.adapter = filterAdapter
        // Selecting index 0 (All, filter id -1) at start means the first filterData call shows the
        // whole cache.
        val filters = getFilterItems()
        filterAdapter.addAll(filters)
        currentFilterItem = filters[0]
        filterAdapter.selectItem(0)

        // Placeholder standing for every vehicle: its registrationNo equals the All label,
        // matching the first chip that getVehiclesList prepends.
        filteredVehicle = Vehicle()
        filteredVehicle.vehicleType = VehicleType.HATCHBACK.toString()
        filteredVehicle.registrationNo = getString(R.string.all)

        // Picking a vehicle restarts paging and re-filters the cache for that vehicle with the
        // current type filter.
        vehiclesAdapter.addOnVehicleSelectionListener(object : FilterVehiclesAdapter.OnVehicleClickListener {
            override fun onVehicleSelected(vehicle: Vehicle, position: Int, isAfterDelete: Boolean) {
                selectedPosition = position
                selectedVehicle = vehicle
                pageNo = 1
                showSelectedVehicleData(vehicle)
            }
        })

        // Tapping the filter already applied does nothing; a different one restarts paging and
        // re-filters.
        filterAdapter.addOnFilterSelectionListener(object : FilterAdapter.OnFilterItemClickListener {
            override fun onFilterSelected(filter: FilterItem, position: Int) {
                if (currentFilterItem != filter) {
                    pageNo = 1
                    this@ReminderDetailsActivity.currentFilterItem = filter
                    filterReminders(filter)
                }
            }
        })

        // Each time a downward scroll nears the end of the list, pageNo grows and the current
        // filter is applied to the cache again.
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(InfiniteScrollListener(
            func = {
                pageNo += 1
                this.pageNo = pageNo
                loadMoreData()
            },
            layoutManager = findViewById<RecyclerView>(R.id.recyclerView).layoutManager as LinearLayoutManager)
        )

        findViewById<FloatingActionButton>(R.id.fabAdd).setOnClickListener {
            showAddBottomSheetDialog()
        }
    }


    /**
     * Calls func once the user scrolls down to within visibleThreshold items of the end, then
     * waits until the adapter's item count rises above the last seen total before it can fire
     * again. Example: with 30 items, 8 children on screen and the first visible at 12, 30 - 8 = 22
     * is not above 12 + 10 = 22, so func runs.
     */
    inner class InfiniteScrollListener(
        val func: () -> Unit,
        val layoutManager: LinearLayoutManager
    ) : RecyclerView.OnScrollListener() {

        private var visibleThreshold = 10
        private var previousTotal = 0
        /**
         * Starts true, so the first downward scroll only records the current total; func cannot
         * fire until the count has exceeded previousTotal.
         */
        private var loading = true

        var visibleItemCount: Int = 0
        var totalItemCount: Int = 0
        var firstVisibleItem: Int = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Event 6 toggles the add button visibility
            if (dy > 0) {
                RxBus.publish(6, false)
            } else {
                RxBus.publish(6, true)
            }
            // Only downward scrolls are checked, so scrolling up never loads more.
            if (dy > 0) {
                visibleItemCount = recyclerView.childCount
                totalItemCount = layoutManager.itemCount
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false
                        previousTotal = totalItemCount
                    }
                }
                if (!loading && (totalItemCount - visibleItemCount)
                    <= (firstVisibleItem + visibleThreshold)
                ) {
                    Timber.d("InfiniteScrollListener: End reached")
                    func()
                    // Blocks further calls until a later scroll sees totalItemCount above
                    // previousTotal; if the count never grows, func is not called again.
                    loading = true
                }
            }
        }
    }

    /**
     * Redraws from the presenter's cache through the current filters, and uses the given list only
     * to update alarms. It relies on adapter, currentFilterItem and filteredVehicle having been
     * set in onCreate.
     */
    override fun showReminder(reminderDetails: List<ReminderDetails>) {
        filterReminders(currentFilterItem!!)
        if (isChangesDone)
            // The one-second delay gives the list time to lay out before the walkthrough looks for
            // the first row.
            showReminderItemHelpIfNotShown(1000)

        updateReminderAlarms(reminderDetails)
    }

    override fun showError() {
        showErrorMsg(getString(R.string.unknown_error))
    }

    override fun onBluetoothEnabled() {

    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

    /**
     * Returns the window's content root, android.R.id.content, as the container for messages.
     */
    override fun getCoordinatorLayout(): ViewGroup {
        val rlItemMarkReadLayout = findViewById<View>(android.R.id.content)
        return rlItemMarkReadLayout as ViewGroup
    }

    /**
     * Must run after activityComponent.inject, because presenter is a lateinit injected field.
     */
    private fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    /**
     * Leaves this screen through onBackPressed, then still returns the default result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Events 8 and 18 both reload reminders with false, not the true used in onCreate, and set
     * isChangesDone so the next showReminder can offer the help prompt.
     */
    private fun observeChanges() {
        RxBus.subscribe(8, this) {
            presenter.getReminderData(false)
            isChangesDone = true
        }
        RxBus.subscribe(18, this) {
            presenter.getReminderData(false)
            isChangesDone = true
        }
    }

    private fun observeUserLogout() {
        RxBus.subscribe(20, this) {
            Timber.d("User has logout...Cancelling the reminders")

            // Cancel the pending alarms of every cached reminder and delete them from the database
            val reminders = presenter.getCacheReminders()
            // Alarm rows are looked up per reminder id, so a reminder with no rows is a no-op
            // inside cancelPreviousPendingIntentsIfAny.
            for (reminder in reminders) {
                cancelPreviousPendingIntentsIfAny(reminder.id)
            }
        }
    }

    /**
     * Returns at once when the list is empty or the help key is already set; otherwise schedules
     * the first walkthrough step on the main thread after delay milliseconds.
     */
    private fun showReminderItemHelpIfNotShown(delay: Long) {
        if (adapter.itemCount == 0) return
        if (!appPreferences.getPreferences("prefs_key_help_12", false)) {
            // Clearing first drops any prompt still waiting, so quick reloads leave only one
            // pending prompt.
            disposeBag.clear()
            Completable.complete()
                .delay(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { displayTapTargetForReminderItem() }
                .subscribe()
                .addToCompositeDisposable(disposeBag)
        }
    }

    /**
     * Looks up the view at adapter position 0. If it is not laid out or is not a ConstraintLayout,
     * nothing is shown and the help key stays unset, so a later call can try again. When a holder
     * is found, the key is saved first and the second step is passed in as the callback.
     */
    private fun displayTapTargetForReminderItem() {
        var viewHolder: ReminderAdapter.ReminderViewHolder? = null
        val layout = findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager?.findViewByPosition(0) as? ConstraintLayout
        if (layout != null) {
            viewHolder = findViewById<RecyclerView>(R.id.recyclerView).getChildViewHolder(layout) as ReminderAdapter.ReminderViewHolder?
        }
        viewHolder?.let { holder ->
            appPreferences.savePreferences("prefs_key_help_12", true)
            tapTargetPromptHelper.showTapTargetRecyclerView(
                this,
                holder.itemView.findViewById<ImageView>(R.id.imageViewDateTimeType),
                R.string.label_reminder_item,
                R.string.help_walkthrough_reminder_item,
                layout,
                { displayTapTargetForHistoryReminderTypeImage() }
            )
        }
    }

    /**
     * Second walkthrough step, run from the first step's callback; it targets the reminder type
     * image in the same first row and passes no further callback, which ends the chain.
     */
    private fun displayTapTargetForHistoryReminderTypeImage() {
        var viewHolder: ReminderAdapter.ReminderViewHolder? = null
        val layout = findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager?.findViewByPosition(0) as? ConstraintLayout
        if (layout != null) {
            viewHolder = findViewById<RecyclerView>(R.id.recyclerView).getChildViewHolder(layout) as ReminderAdapter.ReminderViewHolder?
        }
        viewHolder?.let { holder ->
            appPreferences.savePreferences("prefs_key_help_12", true)
            tapTargetPromptHelper.showTapTargetRecyclerView(
                this,
                holder.itemView.findViewById<ImageView>(R.id.imageViewReminderType),
                R.string.label_reminder_item_status_color,
                R.string.help_walkthrough_reminder_status,
                null
            )
        }
    }

    /**
     * Load more data while scrolling in reminder list. Will load the reminders
     * with respect to currently selected filter type
     */
    private fun loadMoreData() {
        Timber.d("Loading more data")
        filterReminders(currentFilterItem!!)
    }

    private fun setUpScrollListener() {
        findViewById<RecyclerView>(R.id.recyclerView)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
    }

    /**
     * Matches by filterID: -1 means all types, and the other ids are compared with reminderTypeId
     * as listed in getFilterItems.
     */
    private fun filterReminders(filter: FilterItem) {
        filterData(filter.filterID)
    }

    /**
     * The repository read runs on the io scheduler; map and subscribe run on the main thread
     * because observeOn comes before map, and getVehiclesList calls getString there.
     */
    private fun onVehicleList() {
        repository.getVehicles(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                getVehiclesList(it)
            }.subscribe {
                displayVehicles(it)
            }
    }

    /**
     * After refilling the chips, reselects the earlier choice by registration number;
     * selectedVehicle stays null until a chip has been tapped.
     */
    private fun displayVehicles(vehicles: Array<Vehicle?>) {
        vehiclesAdapter.addAll(vehicles.toList())
        vehiclesAdapter.selectVehicle(selectedVehicle?.registrationNo)
    }

    /**
     * Copies the vehicles and inserts an All placeholder at index 0, which shifts every real
     * vehicle up by one. Example: [A, B] becomes [All, A, B], so selectedPosition 2 refers to B.
     */
    private fun getVehiclesList(vehicle: List<Vehicle>): Array<Vehicle?> {
        val vehicleList: ArrayList<Vehicle?> = ArrayList()
        val selectallItem = Vehicle()
        for (item in vehicle) {
            vehicleList.add(item)
        }
        selectallItem.vehicleType = VehicleType.HATCHBACK.toString()
        selectallItem.registrationNo = getString(R.string.all)
        vehicleList.add(0, selectallItem)
        return vehicleList.toTypedArray()
    }

    private fun showSelectedVehicleData(vehicle: Vehicle) {
        filteredVehicle = vehicle
        filterReminders(currentFilterItem!!)
    }

    /**
     * List order fixes the chip positions, while the third argument is the filterID compared with
     * reminderTypeId; for example, the toll chip sits at position 3 but has id 4.
     */
    private fun getFilterItems(): List<FilterItem> {
        val filters = mutableListOf<FilterItem>()
        filters.add(FilterItem(getString(R.string.all), R.drawable.ic_select_all, -1))
        filters.add(FilterItem(getString(R.string.label_servicing), R.drawable.ic_servicing_fill, 0))
        filters.add(FilterItem(getString(R.string.label_puc), R.drawable.ic_puc_fill, 1))
        filters.add(FilterItem(getString(R.string.label_toll), R.drawable.ic_toll_fill, 4))
        filters.add(FilterItem(getString(R.string.label_insurance), R.drawable.ic_insurance_fill, 2))
        filters.add(FilterItem(getString(R.string.label_tyre_rotation), R.drawable.ic_tyre_rotation_fill, 3))
        filters.add(FilterItem(getString(R.string.label_other), R.drawable.ic_reminder_other_fill, 5))
        return filters
    }

    /**
     * Shows the progress bar and blocks touches, then fills the adapter synchronously; both
     * branches call hideLoading, so touch is always restored.
     */
    private fun filterData(filter: Int) {

        showLoading()

        // Short path: with the All vehicle and All types, the cache is shown as is.
        if (filteredVehicle.registrationNo == getString(R.string.all) && filter == -1) {
            adapter.addReminders(presenter.getCacheReminders(), true)
            hideLoading()
            return
        } else {
            val filteredList = ArrayList<ReminderDetails>()

            val reminderList = presenter.getCacheReminders()
            for (reminder in reminderList) {
                // A reminder passes when its type equals the filter (or the filter is -1) and its
                // vehicle matches (or the All placeholder is selected). Example: filter 1 with
                // vehicle All keeps every type 1 reminder across all vehicles.
                if (reminder.reminderTypeId == filter || filter == -1) {
                    if (reminder.vehicleRegNo == filteredVehicle.registrationNo || filteredVehicle.registrationNo == getString(R.string.all)) {
                        filteredList.add(reminder)
                    }
                }
            }
            // The second argument is true exactly when the All vehicle is selected.
            adapter.addReminders(filteredList, filteredVehicle.registrationNo == getString(R.string.all))
            hideLoading()
        }
    }

    /**
     * Handles each reminder by rememberById: 0 rebuilds its scheduled alarms, 1 fires a one-off
     * due notification, and other values are left alone.
     */
    private fun updateReminderAlarms(reminders: List<ReminderDetails>) {
        for (reminder in reminders) {
            // Replace any existing local alarms of the reminder with new ones
            if (reminder.rememberById == 0) {
                // Cancel intent
                cancelPreviousPendingIntentsIfAny(reminder.id)
                //AddReminderAlarm to local database
                val dates = getAlarmCalendarDates(Utility.getReminderAlarmDate(reminder.reminderDate))
                // Each date gets its own ReminderAlarm row, and the row id returned by
                // addReminderAlarm becomes the PendingIntent request code, so one reminder's
                // alarms do not replace each other.
                for (date in dates) {
                    val reminderAlarm = ReminderAlarm()
                    reminderAlarm.reminderID = reminder.id
                    val id = presenter.addReminderAlarm(reminderAlarm)
                    addLocalReminder(reminder.id, id.toInt(), date, reminder.reminderTypeId, reminder.vehicleRegNo)
                }
            }
            // Send reminder immediately if not already sent
            else if (reminder.rememberById == 1) {
                // First check the reminder is already due AND reminder notification has not been already sent
                if (reminder.isDue && !reminder.isReminderNotificationFired) {
                    // Set that reminder notification has been fired
                    reminder.isReminderNotificationFired = true
                    // Saving the fired flag before sending means the next showReminder pass sees
                    // isReminderNotificationFired and does not notify again.
                    presenter.updateReminderLocally(reminder)
                    val channelId = appPreferences.getPreferences(AppPreferences.PREFS_KEY_NOTIFICATION_CHANNEL_ID, Constants.NOTIFICATION_CHANNEL_ID_DEFAULT)!!
                    // Types 0 to 4 have their own text; 5 and any other value use the generic
                    // other-due message.
                    val dueMessage = when (reminder.reminderTypeId) {
                        0 -> getString(R.string.message_servicing_due)
                        1 -> getString(R.string.message_puc_due)
                        2 -> getString(R.string.message_insurance_due)
                        3 -> getString(R.string.msg_reminder_due_tyre_rotation)
                        4 -> getString(R.string.message_toll_due)
                        else -> getString(R.string.message_other_due)
                    }
                    NotificationBuilder.newInstance(this).sendReminderNotification(reminder.id, reminder.vehicleRegNo, dueMessage, channelId)
                    val alert = Alert()
                    alert.vehicleRegNo = reminder.vehicleRegNo
                    alert.alertType = 5
                    alert.alertMsg = dueMessage
                    presenter.insertAlert(alert)
                    // getAlertNotification wraps the alert before publishing, so event 11 carries
                    // an AlertNotification rather than the raw Alert.
                    RxBus.publish(11, getAlertNotification(alert))
                }
            }
        }
    }

    private fun getAlertNotification(alert: Alert): AlertNotification {
        return AlertNotification(alert, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        isChangesDone = false
    }

    /**
     * Asks Utility for dates relative to reminderDate with offsets 0, 1 and 15, and drops null
     * results, so a reminder may get fewer than three alarms.
     */
    private fun getAlarmCalendarDates(reminderDate: String): List<Calendar> {
        val alarmDates = mutableListOf<Calendar?>()
        alarmDates.add(Utility.getReminderPreviousDate(0, reminderDate))
        alarmDates.add(Utility.getReminderPreviousDate(1, reminderDate))
        alarmDates.add(Utility.getReminderPreviousDate(15, reminderDate))

        return alarmDates.filterNotNull()
    }

    /**
     * For each stored alarm row, rebuilds a broadcast PendingIntent with the same receiver and the
     * row id as request code. Android matches PendingIntents on these and ignores extras, so this
     * cancels the alarm set in addLocalReminder. The rows are deleted only after every cancel, and
     * nothing happens when the reminder has no rows.
     */
    private fun cancelPreviousPendingIntentsIfAny(reminderId: Long) {
        val reminderAlarms = presenter.getReminderAlarmIds(reminderId)
        if (reminderAlarms.isNotEmpty()) {
            for (reminder in reminderAlarms) {
                //Cancel intent
                Timber.d("Canceling Reminder Alarm")
                val alarmMgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val intent = Intent(applicationContext, ReminderAlarmReceiver::class.java)
                alarmMgr.cancel(
                    PendingIntent.getBroadcast(
                        applicationContext,
                        reminder.id.toInt(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
            presenter.deleteReminderAlarms(reminderAlarms)
        }
    }

    /**
     * Schedules one wakeup broadcast to ReminderAlarmReceiver at reminderDate, carrying the
     * message, registration number, alarm row id and reminder id as extras.
     */
    private fun addLocalReminder(reminderID: Long, id: Int, reminderDate: Calendar, reminderTypeId: Int, vehicleRegNo: String) {
        // Types 0, 1, 2, 4 and 5 get a due message; any other type gets an empty one.
        val message = when (reminderTypeId) {
            0 -> getString(R.string.message_servicing_due)
            1 -> getString(R.string.message_puc_due)
            2 -> getString(R.string.message_insurance_due)
            4 -> getString(R.string.message_toll_due)
            5 -> getString(R.string.message_other_due)
            else -> ""
        }

        val i = Intent(this, ReminderAlarmReceiver::class.java)
        i.putExtra("message", message)
        i.putExtra("title", vehicleRegNo)
        i.putExtra("id", id.toLong())
        i.putExtra("reminderID", reminderID)
        i.putExtra("regNo", vehicleRegNo)
        // FLAG_UPDATE_CURRENT makes a later call with the same id replace the extras of the
        // existing PendingIntent; FLAG_IMMUTABLE declares the mutability that newer Android
        // releases require every PendingIntent to state.
        val broadcast =
            PendingIntent.getBroadcast(this, id, i, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val alarmMgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        Timber.d("Reminder Set " + reminderDate.timeInMillis)
        // The indexed set calls AlarmManager.set with RTC_WAKEUP, so the alarm follows wall-clock
        // time and wakes the device; set does not promise exact delivery.
        alarmMgr[AlarmManager.RTC_WAKEUP, reminderDate.timeInMillis] = broadcast
    }

    private fun hideLoading() {
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touches until hideLoading clears it.
     */
    private fun showLoading() {
        findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * Each call inflates a new sheet; its three rows each dismiss it and open the matching add
     * screen for the selected vehicle.
     */
    private fun showAddBottomSheetDialog() {
        addIconBottomSheetDailog = BottomSheetDialog(this)
        val dialogView = layoutInflater.inflate(R.layout.add_expenses_bottomsheet_dailog, null)
        addIconBottomSheetDailog?.setContentView(dialogView)
        dialogView.findViewById<ImageView>(R.id.imageViewCloseDialog).setOnClickListener { addIconBottomSheetDailog?.dismiss() }
        dialogView.findViewById<LinearLayout>(R.id.fabReminder).setOnClickListener {
            loadAddReminderActivity()
        }
        dialogView.findViewById<LinearLayout>(R.id.fabExpense).setOnClickListener {
            loadAddExpenseActivity()
        }
        dialogView.findViewById<LinearLayout>(R.id.fabRefuel).setOnClickListener {
            loadAddRefuelingActivity()
        }

        addIconBottomSheetDailog?.show()
    }

    /**
     * Position 0 is the All placeholder, so the stored favorite vehicle is used there, and
     * otherwise the chip's registration number. The odometer value always comes from the chip at
     * selectedPosition.
     */
    private fun loadAddExpenseActivity() {
        addIconBottomSheetDailog?.dismiss()
        val selectedOdometerValue = vehiclesAdapter.getVehicle(selectedPosition)
        var vehicle = appPreferences.getPreferences(AppPreferences.PREFS_KEY_FAVORITE_VEHICLE)
        if (selectedPosition != 0)
            vehicle = selectedOdometerValue!!.registrationNo
        AddExpenseActivity.startActivity(this, vehicle, selectedOdometerValue!!.odometerReading)
    }

    /**
     * Picks the vehicle the same way as loadAddExpenseActivity, then opens the reminder form.
     */
    private fun loadAddReminderActivity() {
        addIconBottomSheetDailog?.dismiss()
        val selectedOdometerValue = vehiclesAdapter.getVehicle(selectedPosition)
        var vehicle = appPreferences.getPreferences(AppPreferences.PREFS_KEY_FAVORITE_VEHICLE)
        if (selectedPosition != 0)
            vehicle = selectedOdometerValue!!.registrationNo
        AddReminderActivity.startActivity(this, vehicle, selectedOdometerValue!!.odometerReading)
    }

    /**
     * Picks the vehicle the same way as loadAddExpenseActivity, then opens the refuel form.
     */
    private fun loadAddRefuelingActivity() {
        addIconBottomSheetDailog?.dismiss()
        val selectedOdometerValue = vehiclesAdapter.getVehicle(selectedPosition)
        var vehicle = appPreferences.getPreferences(AppPreferences.PREFS_KEY_FAVORITE_VEHICLE)
        if (selectedPosition != 0)
            vehicle = selectedOdometerValue!!.registrationNo
        AddRefuelActivity.startActivity(this, vehicle, selectedOdometerValue!!.odometerReading)
    }

}
