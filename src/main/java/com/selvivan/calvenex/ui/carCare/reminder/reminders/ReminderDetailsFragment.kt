/*
 * Shows the cached reminder list with a vehicle picker and a reminder-type filter, and keeps local
 * alarms and notifications in step with that data. The injected presenter loads reminders and
 * holds the cache. Each time the presenter hands a list to showReminder, the fragment re-applies
 * the current vehicle and type filters to the cache for the adapter. It then walks the list to
 * cancel and reschedule AlarmManager alarms or to fire due notifications. The two picker panels
 * share one translucent overlay, and opening either panel first closes the other; RxBus
 * subscriptions trigger reloads or alarm cancellation, and a chain of delayed tap-target prompts,
 * gated by preference flags, walks through the screen.
 */
package com.selvivan.calvenex.ui.carCare.reminder.reminders

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selvivan.data.database.model.ReminderDetails
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Alert
import com.selvivan.calvenex.data.database.model.ReminderAlarm
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.extensions.addToCompositeDisposable
import com.selvivan.calvenex.pushNotification.AlertNotification
import com.selvivan.calvenex.pushNotification.NotificationBuilder
import com.selvivan.calvenex.receiver.ReminderAlarmReceiver
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType
import com.selvivan.calvenex.ui.carCare.history.FilterAdapter
import com.selvivan.calvenex.ui.carCare.history.FilterItem
import com.selvivan.calvenex.ui.carCare.history.FilterVehiclesAdapter
import com.selvivan.calvenex.ui.carCare.reminder.viewreminder.ViewReminderActivity
import com.selvivan.calvenex.ui.homeScreen.HomeScreenActivity
import com.selvivan.calvenex.ui.utility.Constants
import com.selvivan.calvenex.ui.utility.Utility
import com.selvivan.ui.reminder.reminders.ReminderAdapter
import com.selvivan.ui.reminder.reminders.ReminderDetailsContract

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.Calendar
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_reminder.*

import timber.log.Timber

class ReminderDetailsFragment : BaseFragment(), View.OnClickListener, ReminderDetailsContract.View {

    @Inject
    lateinit var presenter: ReminderDetailsContract.Presenter

    private lateinit var filterAdapter: FilterAdapter
    private lateinit var vehiclesAdapter: FilterVehiclesAdapter
    /**
     * Page counter bumped by the infinite-scroll callback and reset to 1 whenever a vehicle or a
     * different filter is chosen; filterData itself never reads it.
     */
    private var pageNo = 1
    /**
     * These flags record which panel is open; the expand/collapse toggles read them and the
     * collapse helpers clear them.
     */
    private var isFilterListExpanded = false
    private var isVehicleListExpanded = false
    /**
     * Filter last applied; starts as the first item from getFilterItems, the All entry with ID -1,
     * and is dereferenced with !! by every re-filter.
     */
    private var currentFilterItem: FilterItem? = null
    private lateinit var adapter: ReminderAdapter
    /**
     * Vehicle used for filtering; it begins as a placeholder whose registration number is the All
     * string, which filterData treats as no vehicle filter.
     */
    private lateinit var filteredVehicle: Vehicle
    /**
     * Vehicle picked in the list, null until the first pick; it is used to highlight that entry
     * when the list reopens.
     */
    private var selectedVehicle: Vehicle? = null
    /**
     * Set when bus key 8 or 18 triggers a reload, so the next showReminder may start the
     * reminder-item help prompt.
     */
    private var isChangesDone: Boolean = false

    companion object {

        /**
         * Builds the fragment with no arguments bundle.
         */
        fun newInstance(): ReminderDetailsFragment {
            val fragment = ReminderDetailsFragment()
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reminder, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeChanges()

        observeUserLogout()

        // Injection must happen before setupPresenter and the first load because presenter is a
        // lateinit property.
        fragmentComponent.inject(this)
        setupPresenter()

        // The first load passes true, while bus-triggered reloads in observeChanges pass false.
        presenter.getReminderData(true)

        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        // Tapping a row opens the reminder screen with its ID and registration number; the
        // no-animation flag and overridePendingTransition(0, 0) together suppress the transition.
        adapter = ReminderAdapter(object : ReminderAdapter.Listener {
            override fun onItemClick(reminderDetails: ReminderDetails) {
                val intent = Intent(context, ViewReminderActivity::class.java)
                intent.putExtra("id", reminderDetails.id)
                intent.putExtra("vehicleRegNo", reminderDetails.vehicleRegNo)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(intent)
                activity!!.overridePendingTransition(0, 0)
            }
        })
        recyclerView?.adapter = adapter

        setUpScrollListener()

        recyclerViewVehicles?.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        vehiclesAdapter = FilterVehiclesAdapter(requireActivity())
        recyclerViewVehicles?.adapter = vehiclesAdapter

        recyclerViewFilterOptions?.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        filterAdapter = FilterAdapter(requireActivity())
        recyclerViewFilterOptions?.adapter = filterAdapter

        // Position 0 is the All entry with ID -1, so the list starts unfiltered by type; positions
        // do not equal filter IDs, e.g. position 3 holds ID 4.
        val filterItems = getFilterItems()
        filterAdapter.addAll(filterItems)
        currentFilterItem = filterItems[0]

        filterAdapter.selectItem(0)



        // Placeholder vehicle whose registration number equals the All string; filterData compares
        // against that string to skip vehicle matching.
        filteredVehicle = Vehicle()
        filteredVehicle.vehicleType = VehicleType.HATCHBACK.toString()
        filteredVehicle.registrationNo = getString(R.string.all)

        textViewVehicleRegNo.text = getString(R.string.all)

        backgroundView.setOnClickListener {
            expandCollapseVehicleList()
        }

        imageViewFilter.setOnClickListener {
            expandCollapseFilterList()
        }

        // Tapping the overlay closes whichever panel is open.
        transparentOverlay.setOnClickListener {
            onFilterListCollapsed()
            onVehicleListCollapsed()
        }

        vehiclesAdapter.addOnVehicleSelectionListener(object : FilterVehiclesAdapter.OnVehicleClickListener {
            // Any vehicle pick, even the current one, resets paging and re-filters; picking the
            // All entry added in onVehicleListExpanded restores the unfiltered view.
            override fun onVehicleSelected(vehicle: Vehicle, position: Int, isAfterDelete: Boolean) {
                selectedVehicle = vehicle
                onVehicleListCollapsed()
                pageNo = 1
                showSelectedVehicleData(vehicle)
            }
        })

        filterAdapter.addOnFilterSelectionListener(object : FilterAdapter.OnFilterItemClickListener{
            // The icon is updated on every pick, but the list is re-filtered only when the chosen
            // item differs from the current one.
            override fun onFilterSelected(filter: FilterItem, position: Int) {
                onFilterListCollapsed()
                changeFilterIcon(filter)
                if (currentFilterItem != filter) {
                    pageNo = 1;
                    currentFilterItem = filter
                    filterReminders(filter)
                }
            }
        })

        // Load-more bumps the page counter and then re-applies the current filter to the cache.
        recyclerView.addOnScrollListener(InfiniteScrollListener({ //handle loadmore
            pageNo++
            pageNo = pageNo;
            loadMoreData()

        }, recyclerView.layoutManager as LinearLayoutManager))

        // The help walkthrough starts after one second, and only when the fragment is visible to
        // the user.
        if (userVisibleHint) {
            showHelpIfNotShown(1000)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        isChangesDone = false
    }

    private fun observeUserLogout() {
        // On bus key 20, each cached reminder has its alarms cancelled and its stored alarm rows
        // deleted through cancelPreviousPendingIntentsIfAny.
        RxBus.subscribe(20, this, Consumer<Any> {
            Timber.d("User has logout...Cancelling the reminders")
            for (reminder in presenter.getCacheReminders()) {
                cancelPreviousPendingIntentsIfAny(reminder.id)
            }
        })
    }

    private fun setupPresenter() {
        // Lifecycle and view are attached here; both must be in place before getReminderData runs.
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    private fun setUpScrollListener() {
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
    }

    /**
     * No fetch happens here: the current filter is re-applied to the full cache.
     */
    private fun loadMoreData() {
        Timber.d("Loading more data")
        filterReminders(currentFilterItem!!)

    }


    /**
     * A closed vehicle panel leaves the arrow at 360 degrees and an open one at 180; only the
     * vehicle panel calls these two helpers.
     */
    private fun animateExpand() {
        imageViewArrow.rotation = 360f
    }

    private fun animateCollapse() {
        imageViewArrow.rotation = 180f
    }

    private fun expandCollapseFilterList() {
        // Only one panel is open at a time: an open vehicle list is closed before the filter list
        // toggles.
        if (isVehicleListExpanded) { // collapse vehicle list
            onVehicleListCollapsed()
        }

        if (isFilterListExpanded) {
            isFilterListExpanded = false
            onFilterListCollapsed()
        } else if (!isFilterListExpanded) {
            isFilterListExpanded = true
            onFilterListExpanded()
        }
    }

    private fun expandCollapseVehicleList() {
        // Mirror of expandCollapseFilterList: an open filter list is closed first.
        if (isFilterListExpanded) { // collapse filter list
            onFilterListCollapsed()
        }

        if (isVehicleListExpanded) {
            isVehicleListExpanded = false
            onVehicleListCollapsed()
        } else if (!isVehicleListExpanded) {
            isVehicleListExpanded = true
            onVehicleListExpanded()
        }
    }

    /**
     * Filtering uses only the item's ID; its title and icon are for display.
     */
    private fun filterReminders(filterItem: FilterItem) {
        filterData(filterItem.filterID)
    }

    /**
     * The incoming list feeds only the alarm pass; the adapter is rebuilt from the presenter cache
     * through the current filters.
     */
    override fun showReminder(reminderDetails: MutableList<ReminderDetails>) {
        filterReminders(currentFilterItem!!)

        // The reminder-item prompt is offered only after a bus-triggered reload, not after the
        // initial load, and only while the fragment is visible.
        if (userVisibleHint && isChangesDone) {
            showReminderItemHelpIfNotShown(1000)
        }

        updateReminderAlarms(reminderDetails)
    }

    /**
     * Each reminder is handled by its rememberById value: 0 reschedules date-based alarms, 1 fires
     * a one-time notification when due, and other values are left alone.
     */
    private fun updateReminderAlarms(reminderList: MutableList<ReminderDetails>) {
        for (reminderDetails in reminderList) {
            if (reminderDetails.rememberById == 0) {

                // Remove already set alarms for old reminders
                cancelPreviousPendingIntentsIfAny(reminderDetails.id)

                // Old alarms are cleared first so repeated loads do not stack them. For each date,
                // a ReminderAlarm row is inserted and its returned ID becomes the PendingIntent
                // request code, so three dates give three rows and three separate alarms that
                // cancelPreviousPendingIntentsIfAny can later find.
                for (reminderDate in getAlarmCalendarDates(Utility.getReminderAlarmDate(reminderDetails.reminderDate))) {
                    val reminderAlarm = ReminderAlarm()
                    reminderAlarm.reminderID = reminderDetails.id
                    val reminderAlarmID = presenter.addReminderAlarm(reminderAlarm)

                    addLocalReminder(reminderDetails.id, reminderAlarmID.toInt(), reminderDate, reminderDetails.reminderTypeId, reminderDetails.vehicleRegNo)
                }

            } else if (reminderDetails.rememberById == 1) {

                // The fired flag is saved before the notification goes out, so a later pass over
                // the same reminder skips it.
                if (reminderDetails.isDue && !reminderDetails.isReminderNotificationFired) {

                    // Update database - Notification is fired
                    reminderDetails.isReminderNotificationFired = true
                    presenter.updateReminderLocally(reminderDetails)

                    // Fire notification
                    val notificationChannelId = appPreferences.getPreferences(AppPreferences.PREFS_KEY_NOTIFICATION_CHANNEL_ID, Constants.NOTIFICATION_CHANNEL_ID_DEFAULT)!!
                    // The channel ID falls back to the default constant when none is stored; every
                    // reminder reaching this branch gets the tyre-rotation text.
                    NotificationBuilder.newInstance(requireActivity()).sendReminderNotification(reminderDetails.id, reminderDetails.vehicleRegNo, getString(R.string.msg_reminder_due_tyre_rotation), notificationChannelId)

                    // Insert in database
                    val alert = Alert()
                    // The alert is stored with type 5 and the same text, then published on bus key
                    // 11 wrapped in an AlertNotification.
                    alert.vehicleRegNo = reminderDetails.vehicleRegNo
                    alert.alertType = 5
                    alert.alertMsg = getString(R.string.msg_reminder_due_tyre_rotation)

                    presenter.insertAlert(alert)

                    // fetch alert notification data
                    val alertNotification = getAlertNotification(alert)

                    // publish new notification event
                    RxBus.publish(11, alertNotification)
                }

            }
        }
    }

    private fun changeFilterIcon(filterItem: FilterItem) {
        // Icons match those given to the same IDs in getFilterItems; ID -1 (All) and any unknown
        // ID fall back to the plain filter icon.
        imageViewFilter.setImageResource(when (filterItem.filterID) {
            0 -> R.drawable.ic_servicing_fill
            1 -> R.drawable.ic_puc_fill
            2 -> R.drawable.ic_insurance_fill
            3 -> R.drawable.ic_tyre_rotation_fill
            5 -> R.drawable.ic_reminder_other_fill
            4 -> R.drawable.ic_toll_fill
            else -> R.drawable.ic_filter
        })
    }

    private fun filterData(reminderType: Int) {
        // Fast path: with the All vehicle and type -1, the whole cache goes to the adapter
        // unchanged.
        if (filteredVehicle.registrationNo == getString(R.string.all)) { // We have to filter vehicle for All option
            if (reminderType == -1) {
                adapter.addReminders(presenter.getCacheReminders(), true)
                return
            }
        }

        // A reminder is kept when its type matches or the type is -1, and its registration number
        // matches or the vehicle is All; e.g. vehicle "X" with type 2 keeps only type-2 reminders
        // of X.
        val reminderList = arrayListOf<ReminderDetails>()
        for (reminder in presenter.getCacheReminders()) {
            if (reminder.reminderTypeId == reminderType || reminderType == -1) { // All other reminder type

                val reminderVehicleRegNo = reminder.vehicleRegNo

                if (reminderVehicleRegNo == filteredVehicle.registrationNo ||
                        filteredVehicle.registrationNo == getString(R.string.all)) { // Check for available vehicle or All option is selected of vehicle
                    reminderList.add(reminder)
                }
            }
        }
        // The second argument is true only while the All vehicle entry is active.
        adapter.addReminders(reminderList, filteredVehicle.registrationNo == getString(R.string.all))
    }

    /**
     * The panel hides at once while the overlay fades to transparent over 300 ms; the overlay is
     * set to GONE only when the fade ends, so it stops catching taps.
     */
    private fun onVehicleListCollapsed() {
        recyclerViewVehicles?.visibility = View.GONE
        transparentOverlay.animate()
                .alpha(0f)
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        transparentOverlay?.visibility = View.GONE
                    }
                })

        // Cleared here as well as in the toggle, because the overlay tap and a vehicle pick call
        // this directly.
        isVehicleListExpanded = false

        animateExpand()
    }

    private fun onFilterListCollapsed() {
        recyclerViewFilterOptions?.visibility = View.GONE
        transparentOverlay.animate()
                .alpha(0f)
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        transparentOverlay?.visibility = View.GONE
                    }
                })
        // Cleared here as well because the overlay tap and a filter pick call this without going
        // through the toggle.
        isFilterListExpanded = false
    }

    /**
     * Works on a copy of the host activity's vehicle list, so inserting the All entry at index 0
     * leaves the activity's list as it was. The host must be a HomeScreenActivity with a non-null
     * list, or the cast or !! throws.
     */
    private fun onVehicleListExpanded() {

        // Do not mutate original list
        var vehicleArrayList = (activity as HomeScreenActivity).vehicles?.let { ArrayList(it) }

        val addAllVehicle = Vehicle()
        addAllVehicle.vehicleType = VehicleType.HATCHBACK.toString()
        addAllVehicle.registrationNo = getString(R.string.all)
        vehicleArrayList?.add(0 ,addAllVehicle)

        vehiclesAdapter.addAll(vehicleArrayList!!.toList())
        // With no pick yet, a null registration number is passed to selectVehicle.
        vehiclesAdapter.selectVehicle(selectedVehicle?.registrationNo)
        recyclerViewVehicles.visibility = View.VISIBLE
        transparentOverlay.visibility = View.VISIBLE

        // Alpha is reset to 0 before the fade-in. Clearing the shared animator listener stops an
        // earlier collapse listener from hiding the overlay after this fade ends.
        transparentOverlay.alpha = 0f
        transparentOverlay.animate()
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(null)

        animateCollapse()
    }

    private fun onFilterListExpanded() {
        recyclerViewFilterOptions.visibility = View.VISIBLE
        transparentOverlay.visibility = View.VISIBLE

        transparentOverlay.alpha = 0f
        transparentOverlay.animate()
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(null)
    }

    /**
     * List order sets the display order; the third argument is the filter ID read by filterData
     * and changeFilterIcon, with -1 meaning all types.
     */
    private fun getFilterItems(): MutableList<FilterItem> {
        val filterItems = arrayListOf<FilterItem>()
        var filterTitle = getString(R.string.all)
        filterItems.add(FilterItem(filterTitle, R.drawable.ic_select_all, -1))
        filterTitle = getString(R.string.label_servicing)
        filterItems.add(FilterItem(filterTitle, R.drawable.ic_servicing_fill, 0))
        filterTitle = getString(R.string.label_puc)
        filterItems.add(FilterItem(filterTitle, R.drawable.ic_puc_fill, 1))
        filterTitle = getString(R.string.label_toll)
        filterItems.add(FilterItem(filterTitle, R.drawable.ic_toll_fill, 4))
        filterTitle = getString(R.string.label_insurance)
        filterItems.add(FilterItem(filterTitle, R.drawable.ic_insurance_fill, 2))
        filterTitle = getString(R.string.label_tyre_rotation)
        filterItems.add(FilterItem(filterTitle, R.drawable.ic_tyre_rotation_fill, 3))
        filterTitle = getString(R.string.label_other)
        filterItems.add(FilterItem(filterTitle, R.drawable.ic_reminder_other_fill, 5))
        return filterItems
    }

    /**
     * Makes the picked vehicle the active filter, updates the header text and type image, then
     * re-filters with the current type.
     */
    private fun showSelectedVehicleData(vehicleDetails: Vehicle) {
        filteredVehicle = vehicleDetails
        textViewVehicleRegNo.text = vehicleDetails.registrationNo
        // vehicleType must be non-null; the All placeholder carries the hatchback type string.
        val vehicleTypeIndex = getVehicleType(vehicleDetails.vehicleType!!)
        changeVehicleTypeImage(vehicleTypeIndex)
        filterReminders(currentFilterItem!!)
    }

    /**
     * Returns the position of the type string in the vehicle_types array, or -1 when it is absent;
     * changeVehicleTypeImage turns -1 into the default car image.
     */
    private fun getVehicleType(vehicleType: String): Int {
        val arrayVehicleTypes = resources.getStringArray(R.array.vehicle_types)
        return arrayVehicleTypes.indexOf(vehicleType)
    }

    private fun changeVehicleTypeImage(vehicleTypeIndex: Int) {
        imageViewVehicleTypeImage.setImageDrawable(when (vehicleTypeIndex) {
            0 -> ContextCompat.getDrawable(requireActivity(), R.drawable.ic_car_model_white)
            1 -> ContextCompat.getDrawable(requireActivity(), R.drawable.ic_sedan)
            2 -> ContextCompat.getDrawable(requireActivity(), R.drawable.ic_suv_sideview)
            3 -> ContextCompat.getDrawable(requireActivity(), R.drawable.ic_bike_white)
            else -> ContextCompat.getDrawable(requireActivity(), R.drawable.ic_car_model_white)
        })
    }

    /**
     * RxBus Observer
     */
    private fun observeChanges() {
        // Bus keys 8 and 18 both trigger a reload with false and mark that changes happened.
        RxBus.subscribe(8, this, Consumer<Any> {
            presenter.getReminderData(false)
            isChangesDone = true
        })

        RxBus.subscribe(18, this, Consumer<Any> {
            presenter.getReminderData(false)
            isChangesDone = true
        })
    }

    override fun showError() {
        showSnackBarMsg(getString(R.string.unknown_error))
    }

    override fun onClick(v: View?) {
    }

    /**
     * Calls func when the last visible row comes within visibleThreshold rows of the end, at most
     * once for each growth of the item count.
     */
    inner class InfiniteScrollListener(
            val func: () -> Unit,
            val layoutManager: LinearLayoutManager
    ) : RecyclerView.OnScrollListener() {
        private var previousTotal = 0 // The total number of items in the dataset after the last load
        private var loading = true // True if we are still waiting for the last set of data to load.
        private var visibleThreshold = 10 // The minimum amount of items to have below your current scroll position before loading more.
        private var firstVisibleItem = 0
        private var visibleItemCount = 0
        private var totalItemCount = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Bus key 6 gets false while dy is positive and true otherwise, including when dy is
            // 0.
            if(dy>0)
            {
                RxBus.publish(6, false)
            }
            else
            {
                RxBus.publish(6, true)
            }

            // A positive dy means the content is moving toward later rows.
            if (dy > 0) { // only when scrolling up
                visibleItemCount = recyclerView.childCount
                totalItemCount = layoutManager.itemCount
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                // The first scroll after a load clears loading once the item count exceeds the
                // recorded total; e.g. growing from 0 to 20 items sets previousTotal to 20.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false
                        previousTotal = totalItemCount
                    }
                }
                // Example: 30 items, 8 child views and first visible position 13 give 22 <= 23, so
                // func runs. Loading then stays true until the count goes past 30.
                if (!loading && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem + visibleThreshold)) { // End has been reached
                    Timber.d("InfiniteScrollListener: End reached")

                    func()

                    loading = true
                }
            }
        }
    }

    /**
     * Asks Utility for a date at each of the offsets 0, 1 and 15 relative to the reminder date;
     * null results are dropped, so the list holds zero to three entries.
     */
    private fun getAlarmCalendarDates(reminderDate: String): MutableList<Calendar> {
        val calendarList = arrayListOf<Calendar>()
        Utility.getReminderPreviousDate(0, reminderDate)?.let { calendarList.add(it) }
        Utility.getReminderPreviousDate(1, reminderDate)?.let { calendarList.add(it) }
        Utility.getReminderPreviousDate(15, reminderDate)?.let { calendarList.add(it) }
        return calendarList
    }

    /**
     * Type IDs map to due messages; ID 3 is not listed and gets an empty string.
     */
    private fun addLocalReminder(reminderID: Long, reminderAlarmID: Int, reminderDate: Calendar, reminderTypeID: Int, vehicleRegNo: String) {
        val message = when (reminderTypeID) {
            0 -> getString(R.string.message_servicing_due)
            2 -> getString(R.string.message_insurance_due)
            1 -> getString(R.string.message_puc_due)
            4 -> getString(R.string.message_toll_due)
            5 -> getString(R.string.message_other_due)
            else -> ""
        }

        // The extras carry the alarm row ID, the reminder ID and the registration number for
        // ReminderAlarmReceiver.
        val intent = Intent(activity, ReminderAlarmReceiver::class.java)
        intent.putExtra("message", message)
        intent.putExtra("title", vehicleRegNo)
        intent.putExtra("id", reminderAlarmID.toLong())
        intent.putExtra("reminderID", reminderID)
        intent.putExtra("regNo", vehicleRegNo)

        // The alarm row ID is the request code, so each alarm gets its own PendingIntent;
        // FLAG_UPDATE_CURRENT replaces the extras if one with that code already exists.
        val pendingIntent = PendingIntent.getBroadcast(requireActivity(), reminderAlarmID, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager

        Timber.d("Reminder Set " + reminderDate.timeInMillis)
        // RTC_WAKEUP fires at the wall-clock time from the calendar and wakes the device.
        alarmManager.set(AlarmManager.RTC_WAKEUP, reminderDate.timeInMillis, pendingIntent)
    }

    /**
     * Looks up the stored alarm rows for the reminder, cancels each matching PendingIntent, then
     * deletes the rows; when no rows are found, nothing happens.
     */
    private fun cancelPreviousPendingIntentsIfAny(reminderID: Long) {
        // Remove already set alarms for old reminders
        val reminderAlarmList = presenter.getReminderAlarmIds(reminderID)
        if (reminderAlarmList.isNotEmpty()) { // Previous reminder alarms are available
            for (reminderAlarm in reminderAlarmList) {
                // Remove pending intent
                Timber.d("Canceling Reminder Alarm")
                val alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // No extras are needed here: PendingIntent matching ignores extras, so the
                // receiver class plus the row ID as request code finds the alarm set in
                // addLocalReminder.
                val previousPendingIntent = Intent(requireActivity().applicationContext, ReminderAlarmReceiver::class.java)
                alarmManager.cancel(PendingIntent.getBroadcast(requireActivity().applicationContext,
                        reminderAlarm.id.toInt(), previousPendingIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            }
            presenter.deleteReminderAlarms(reminderAlarmList) // delete the stale alarm data
        }
    }

    private fun getAlertNotification(alert: Alert) = AlertNotification(alert, 0)

    /**
     * Picks the first unseen prompt: the vehicle-list walkthrough when help_08 is unset, otherwise
     * the reminder-item prompt after a fixed 300 ms. disposeBag is cleared before the new delayed
     * prompt is added.
     */
    private fun showHelpIfNotShown(delayMillis: Long) {
        try {
            if (!appPreferences.getPreferences("prefs_key_help_08", false)) { // Vehicle List Help
                disposeBag.clear()
                // Completable.complete() with a delay acts as a timer; delay runs on RxJava's
                // computation scheduler, so observeOn brings the prompt back to the main thread.
                val disposable = Completable.complete()
                        .delay(delayMillis, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete {
                            displayTapTargetForVehicleList()
                        }
                        .subscribe()
                disposable.addToCompositeDisposable(disposeBag)
            } else if (!appPreferences.getPreferences("prefs_key_help_12", false)) {

                disposeBag.clear()
                val disposable = Completable.complete()
                        .delay(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete {
                            displayTapTargetForReminderItem()
                        }
                        .subscribe()
                disposable.addToCompositeDisposable(disposeBag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun displayTapTargetForVehicleList() {

        // The flag is saved as the prompt is shown, so it counts as seen; its callback chains to
        // the filter prompt.
        appPreferences.savePreferences("prefs_key_help_08", true)
        tapTargetPromptHelper.showTapTarget(requireActivity(),
                imageViewArrow,
                R.string.label_vehicle_reminder,
                R.string.help_walkthrought_vehicle_reminder,
                {
                    displayTapTargetForFilter()
                }, R.color.tmass_primary_color_one)
    }

    private fun displayTapTargetForFilter() {
        try {
            // After the filter prompt, its callback continues to the reminder-item prompt with a
            // 300 ms delay.
            appPreferences.savePreferences("prefs_key_help_09", true)
            tapTargetPromptHelper.showTapTarget(requireActivity(),
                    imageViewFilter,
                    R.string.label_filter_reminder,
                    R.string.help_walkthrough_filter_reminder,
                    {
                        showReminderItemHelpIfNotShown(300)
                    }, R.color.tmass_primary_color_one)
        } catch (e: Exception) {
        }
    }

    /**
     * Returns early on an empty list, because the prompt anchors on the row at position 0.
     */
    private fun showReminderItemHelpIfNotShown(delayMillis: Long) {
        if (adapter.itemCount == 0) {
            return
        }
        if (!appPreferences.getPreferences("prefs_key_help_12", false)) {
            disposeBag.clear()
            val disposable = Completable.complete()
                    .delay(delayMillis, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete {
                        displayTapTargetForReminderItem()
                    }
                    .subscribe()

            disposable.addToCompositeDisposable(disposeBag)
        }
    }

    private fun displayTapTargetForReminderItem() {
        // When row 0 is not laid out or is not a ConstraintLayout, nothing is shown and help_12
        // stays unset, so a later call can try again.
        val itemView = recyclerView?.layoutManager?.findViewByPosition(0) as? ConstraintLayout
        itemView?.let { layout ->
            recyclerView.getChildViewHolder(layout)?.let {
                it as ReminderAdapter.ReminderViewHolder
                appPreferences.savePreferences("prefs_key_help_12", true)
                // After this prompt, the callback moves on to the reminder-type image in the same
                // row.
                tapTargetPromptHelper.showTapTargetRecyclerView(requireActivity(),
                        it.itemView.findViewById<ImageView>(R.id.imageViewDateTimeType),
                        R.string.label_reminder_item,
                        R.string.help_walkthrough_reminder_item, layout, {
                            displayTapTargetForHistoryReminderTypeImage()
                        })
            }
        }
    }

    /**
     * Second prompt on row 0, aimed at the type image; it ends the chain with no callback.
     */
    private fun displayTapTargetForHistoryReminderTypeImage() {
        val itemView = recyclerView?.layoutManager?.findViewByPosition(0) as? ConstraintLayout
        itemView?.let { layout ->
            recyclerView.getChildViewHolder(layout)?.let {
                it as ReminderAdapter.ReminderViewHolder
                appPreferences.savePreferences("prefs_key_help_12", true)
                tapTargetPromptHelper.showTapTargetRecyclerView(requireActivity(),
                        it.itemView.findViewById<ImageView>(R.id.imageViewReminderType),
                        R.string.label_reminder_item_status_color,
                        R.string.help_walkthrough_reminder_status, null)
            }
        }
    }

}
