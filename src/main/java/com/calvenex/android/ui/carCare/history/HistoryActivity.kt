/*
 * Shows a vehicle's care history as a paged list, narrowed by a row of vehicle chips and a row of
 * category filters, with a bottom sheet for adding reminders, expenses or refuels. Vehicle and
 * filter choices reset pageNo to 1 and go through filterHistory to the presenter, which answers
 * through the show*History callbacks. Page 1 replaces the adapter's items and later pages append
 * to them. An infinite scroll listener raises pageNo and asks for the next page, and events on the
 * history bus reload page 1. While a request started by showSelectedVehicleData runs, showLoading
 * blocks touches until a callback calls hideLoading.
 */
package com.calvenex.android.ui.carCare.history

import android.annotation.SuppressLint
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
import com.calvenex.android.R
import com.calvenex.android.data.database.model.HistoryDetails
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.databinding.ActivityHistoryBinding
import com.calvenex.android.databinding.AddExpensesBottomsheetDailogBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.extensions.addToCompositeDisposable
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.carCare.expense.addexpenses.AddExpenseActivity
import com.calvenex.android.ui.carCare.expense.viewexpenses.ViewExpensesActivity
import com.calvenex.android.ui.carCare.refueling.addrefuel.AddRefuelActivity
import com.calvenex.android.ui.carCare.refueling.viewrefueling.ViewRefuelingActivity
import com.calvenex.android.ui.carCare.reminder.addreminder.AddReminderActivity
import com.calvenex.android.ui.carCare.reminder.viewreminder.ViewReminderActivity
import com.calvenex.android.ui.carCare.services.viewservices.ViewServicesActivity
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class HistoryActivity : BaseActivity(), View.OnClickListener, HistoryFragmentContract.View,
    HistoryAdapter.Listener {
    private lateinit var bindingHistory: ActivityHistoryBinding
    /**
     * Replaced on each tap of the add button and kept so each add action can dismiss the sheet
     * before it starts its screen.
     */
    private var addIconBottomSheetDailog: BottomSheetDialog? = null
    private lateinit var historyAdapter: HistoryAdapter
    private var selectedVehicle: Vehicle? = null
    private lateinit var vehiclesAdapter: FilterVehiclesAdapter
    private lateinit var filterAdapter: FilterAdapter
    /**
     * Index into vehiclesAdapter of the vehicle the add actions use. Chip taps and displayVehicles
     * set it.
     */
    private var selectedPosition = 0
    /**
     * Set when a history bus event has triggered a reload. Only showAllHistory reads it, to offer
     * the help prompt.
     */
    private var isChangesDone = false
    private var currentFilterItem: FilterItem? = null
    /**
     * One-based page of the current vehicle and filter. Every show*History callback except
     * showRotationHistory clears the list when it is 1 and appends otherwise.
     */
    private var pageNo = 1

    @Inject
    lateinit var repository: CalvenexRepository

    @Inject
    lateinit var presenter: HistoryFragmentContract.Presenter

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Holds only the delayed help prompt, so clearing it cancels a prompt that is still waiting.
     */
    var disposeBag = CompositeDisposable()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingHistory = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(bindingHistory.rootView)
        setSupportActionBar(bindingHistory.include2.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_hisotry)
        // Injection must come before setupPresenter and presenter.getVehicle, which use the
        // injected presenter.
        activityComponent.inject(this)
        setupPresenter()
        bindingHistory.historyView.recyclerViewVehicles.scrollToPosition(selectedPosition)
        (this.intent.getStringExtra(ARG_VEHICLE_REGISTRATION_NO)).let {
            selectedVehicle = it?.let { it1 -> presenter.getVehicle(it1) }
        }
        // currentFilterItem is still null here, so showSelectedVehicleData takes its getAllHistory
        // branch with pageNo 1 and fromServer true.
        selectedVehicle?.run {
            showSelectedVehicleData(this)
        }
        observeChanges()
        getVehicleList()

        bindingHistory.historyView.recyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        historyAdapter = HistoryAdapter(arrayListOf(), this)
        bindingHistory.historyView.recyclerView.adapter = historyAdapter

        bindingHistory.historyView.recyclerViewVehicles.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        vehiclesAdapter = FilterVehiclesAdapter(this)
        bindingHistory.historyView.recyclerViewVehicles.adapter = vehiclesAdapter
        historyAdapter.clearItems()

        bindingHistory.historyView.recyclerViewFilterOptions.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        bindingHistory.historyView.recyclerViewFilterOptions.isNestedScrollingEnabled = false
        filterAdapter = FilterAdapter(this)
        bindingHistory.historyView.recyclerViewFilterOptions.adapter = filterAdapter
        // The list order fixes the chip positions, so index 0, the R.string.all entry, is the
        // filter selected by default below.
        val filterItem = getFilterItems()
        filterAdapter.addAll(filterItem)
        currentFilterItem = filterItem[0]
        filterAdapter.selectItem(0)

        // A chip tap restarts at page 1 for the new vehicle under the current filter, with
        // fromServer true.
        vehiclesAdapter.addOnVehicleSelectionListener(object : FilterVehiclesAdapter.OnVehicleClickListener {
            override fun onVehicleSelected(vehicle: Vehicle, position: Int, isSelected: Boolean) {
                selectedPosition = position
                selectedVehicle = vehicle
                pageNo = 1
                showSelectedVehicleData(vehicle)
            }
        })
        filterAdapter.addOnFilterSelectionListener(object :
            FilterAdapter.OnFilterItemClickListener {
            override fun onFilterSelected(filter: FilterItem, position: Int) {
                // Tapping the filter that is already current does nothing. Another filter reloads
                // page 1 for the selected vehicle with fromServer false.
                if (currentFilterItem != filter) {
                    pageNo = 1
                    currentFilterItem = filter
                    filterHistory(filter, false)
                }
            }
        })
        // Each time the listener decides the end is near, pageNo goes up by one before the
        // request, so page 2 follows page 1. currentFilterItem is set above before this listener
        // is attached.
        val onScrollListener = InfiniteScrollListener({
            pageNo++
            filterHistory(currentFilterItem!!, true)
        }, bindingHistory.historyView.recyclerView.layoutManager as LinearLayoutManager)
        bindingHistory.historyView.recyclerView.addOnScrollListener(onScrollListener)
        bindingHistory.fabAdd.setOnClickListener {
            showAddBottomSheetDialog()
        }
    }

    /**
     * The third argument is the id that filterHistory passes to getExpenseHistory. The first two
     * entries give none, because they are routed by name instead.
     */
    private fun getFilterItems(): MutableList<FilterItem> {
        val filterItem = mutableListOf<FilterItem>()
        filterItem.add(
            FilterItem(getString(R.string.all), R.drawable.ic_select_all)
        )
        filterItem.add(
            FilterItem(getString(R.string.label_refueling), R.drawable.ic_fuel_fill)
        )
        filterItem.add(
            FilterItem(getString(R.string.label_parking), R.drawable.ic_carparking_fill, 3)
        )
        filterItem.add(
            FilterItem(getString(R.string.label_toll), R.drawable.ic_toll_fill, 8)
        )
        filterItem.add(
            FilterItem(getString(R.string.label_car_wash), R.drawable.ic_carwash_fill, 0)
        )
        filterItem.add(
            FilterItem(getString(R.string.label_bike_wash), R.drawable.ic_bikewash, 9)
        )
        filterItem.add(
            FilterItem(getString(R.string.label_tyre_repair), R.drawable.ic_tyrerepair_fill, 4)
        )
        filterItem.add(
            FilterItem(getString(R.string.label_puc), R.drawable.ic_puc_fill, 1)
        )
        filterItem.add(
            FilterItem(getString(R.string.label_servicing), R.drawable.ic_servicing_fill, 5)
        )
        filterItem.add(
            FilterItem(getString(R.string.label_insurance), R.drawable.ic_insurance_fill, 2)
        )
        filterItem.add(
            FilterItem(getString(R.string.label_other), R.drawable.ic_expenses_other_fill, 6)
        )
        return filterItem
    }

    /**
     * Snackbars are anchored on the window's content view.
     */
    override fun getCoordinatorLayout(): ViewGroup {
        return this.findViewById(android.R.id.content)
    }

    private fun getVehicleList() {
        // take(1) uses only the first emitted vehicle list, loaded on the io scheduler and
        // delivered on the main thread.
        val vehicles = repository.getVehicles(false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).take(1)
        vehicles.subscribe {
            displayVehicles(it)
        }
    }

    /**
     * The presenter call is chosen by comparing filterName with the literal texts below. The names
     * from getFilterItems must equal them for the all and refuelling filters to reach their own
     * calls. Every other name, including one that fails to match, goes to getExpenseHistory with
     * its filterID.
     */
    private fun filterHistory(filter: FilterItem, fromServer: Boolean) {
        selectedVehicle?.run {
            when (filter.filterName) {
                "All" -> {
                    presenter.getAllHistory(this.registrationNo, pageNo, fromServer)
                }
                "Refuelling" -> {
                    presenter.getRefuelingHistory(this.registrationNo, pageNo, fromServer)
                }
                else -> {

                    presenter.getExpenseHistory(this.registrationNo, pageNo, filter.filterID, fromServer)
                }
            }
        }
    }

    private fun displayVehicles(vehicles: List<Vehicle>) {
        if (vehicles.isNotEmpty()) {
            vehiclesAdapter.addAll(vehicles.toList())
            // Highlights the chip for the vehicle passed in the intent, if it is in the list, and
            // the add sheet adds for it.
            vehiclesAdapter.selectVehicle(selectedVehicle?.registrationNo)
            // indexOfFirst gives -1 when the vehicle is absent or selectedVehicle is null, and
            // maxOf turns that into 0. With vehicles A, B and C and B selected the position is 1;
            // with none selected it is 0.
            selectedPosition = maxOf(0, vehicles.indexOfFirst { it.registrationNo == selectedVehicle?.registrationNo })
        }
    }

    /**
     * Opens the detail screen that matches the row's module, passing the row's record id.
     */
    override fun onItemClick(dataSet: HistoryDetails) {
        viewHistoryDetails(dataSet.module, dataSet.r_id)
    }

    override fun onVehicleList(vehicles: MutableList<Vehicle>) {
    }

    override fun onBluetoothEnabled() {
    }

    private fun loadAddReminderActivity() {
        addIconBottomSheetDailog?.dismiss()
        // Uses the chip at selectedPosition, not selectedVehicle. The vehicle list must already be
        // in the adapter, since the !! throws when getVehicle returns null for that position.
        vehiclesAdapter.getVehicle(selectedPosition)!!.run {
            AddReminderActivity.startActivity(this@HistoryActivity, this.registrationNo, this.odometerReading)
        }
    }

    private fun loadAddExpenseActivity() {
        addIconBottomSheetDailog?.dismiss()
        // Same vehicle lookup as the reminder action. The registration number and odometer reading
        // go to the add screen.
        vehiclesAdapter.getVehicle(selectedPosition)!!.run {
            AddExpenseActivity.startActivity(this@HistoryActivity, this.registrationNo, this.odometerReading)
        }
    }

    private fun loadAddRefuelingActivity() {
        addIconBottomSheetDailog?.dismiss()
        // Starts the refuel screen with the registration number and odometer reading of the chip
        // at selectedPosition.
        vehiclesAdapter.getVehicle(selectedPosition)!!.run {
            val preferenceKey = appPreferences.getPreferences(AppPreferences.PREFS_KEY_FAVORITE_VEHICLE)
            var fuelType: String? = if (this.isFavorite) {
                preferenceKey
            } else this.registrationNo
            AddRefuelActivity.startActivity(this@HistoryActivity, this.registrationNo, this.odometerReading)
        }
    }

    /**
     * Calls func when the user scrolls down near the end of the list. It then waits, through
     * loading, until the item count grows before it can fire again.
     */
    inner class InfiniteScrollListener(
        val func: () -> Unit,
        val layoutManager: LinearLayoutManager
    ) : RecyclerView.OnScrollListener() {
        /**
         * Item count seen when the last page finished loading. A larger count means new rows
         * arrived.
         */
        private var previousTotal = 0
        private var loading = true
        /**
         * Number of rows left past the visible window at which the next page is requested.
         */
        private var visibleThreshold = 10
        private var firstVisibleItem = 0
        private var totalItemCount = 0
        private var visibleItemCount = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            // Scrolling down hides the add buttons through the bus. Any other scroll, including a
            // dy of 0, shows them.
            if (dy > 0) {
                RxBus.publish(RxBus.SUBJECT_SHOW_FAB_BUTTONS, false)
            } else {
                RxBus.publish(RxBus.SUBJECT_SHOW_FAB_BUTTONS, true)
            }
            // Only downward scrolls can trigger loading.
            if (dy > 0) {
                visibleItemCount = recyclerView.childCount
                totalItemCount = layoutManager.itemCount
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                // While a page is loading, only a growth of the item count beyond the last
                // recorded total clears the flag. An unchanged or smaller count keeps it set,
                // unless the list started again from page 1 (another vehicle or filter).
                if (loading) {
                    if (totalItemCount > previousTotal || pageNo == 1) {
                        loading = false
                        previousTotal = totalItemCount
                    }
                }
                // Fires when the rows after the visible window are at most visibleThreshold. With
                // 20 items, 8 visible and the first visible at 3: 20 - 8 = 12 <= 3 + 10 = 13, so
                // the next page is requested.
                if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
                    Timber.d("InfiniteScrollListener: End reached")
                    func()
                    loading = true
                }
            }
        }
    }

    /**
     * Called from onCreate after injection. The presenter gets the activity lifecycle first and
     * this activity as its view second.
     */
    private fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    /**
     * Empties the list without adding the given rows and ends the loading state.
     */
    override fun showRotationHistory(rotationHistories: MutableList<HistoryDetails>) {
        historyAdapter.clearItems()
        historyAdapter.notifyDataSetChanged()
        hideLoading()
    }

    /**
     * Shows the progress bar and blocks touches, then loads the current page with fromServer true.
     * With no filter chosen yet, it asks for all history.
     */
    private fun showSelectedVehicleData(vehicle: Vehicle) {
        showLoading()
        if(currentFilterItem == null) {
            presenter.getAllHistory(vehicle.registrationNo, pageNo, true)
        } else {
            filterHistory(currentFilterItem!!, true)
        }
    }

    /**
     * Only this callback offers the help prompt, after a bus-triggered reload, one second after
     * the rows are added.
     */
    override fun showAllHistory(historyDetails: MutableList<HistoryDetails>) {
        if(pageNo == 1) {
            historyAdapter.clearItems()
        }
            historyAdapter.addItems(ArrayList(historyDetails))
        if (isChangesDone) {
            showReminderItemHelpIfNotShown(delay = 1000 )
        }
        hideLoading()
    }

    /**
     * Same page rule as showAllHistory: page 1 replaces the items and later pages append.
     */
    override fun showServicingHistory(serviceHistories: MutableList<HistoryDetails>) {
        if(pageNo == 1) {
            historyAdapter.clearItems()
        }
        historyAdapter.addItems(ArrayList(serviceHistories))
        hideLoading()
    }

    override fun showRefuelingHistory(refuelHistories: MutableList<HistoryDetails>) {
        if(pageNo == 1) {
            historyAdapter.clearItems()
        }
        historyAdapter.addItems(ArrayList(refuelHistories))
        hideLoading()
    }

    override fun showExpenseHistory(expenseHistories: MutableList<HistoryDetails>) {
        if(pageNo == 1) {
            historyAdapter.clearItems()
        }
        historyAdapter.addItems(ArrayList(expenseHistories))
        hideLoading()
    }

    /**
     * Ends the loading state so the screen takes touches again, then reports a generic error.
     */
    override fun showError() {
        hideLoading()
        showSnack(getCoordinatorLayout(), R.string.unknown_error, Snackbar.LENGTH_LONG)
    }

    private fun hideLoading() {
        bindingHistory.progressBar.visibility = View.GONE
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * FLAG_NOT_TOUCHABLE stops the window from taking touches until hideLoading clears it. This
     * way the vehicle or filter cannot be changed while a page started here is fetched.
     */
    private fun showLoading() {
        bindingHistory.progressBar.visibility = View.VISIBLE
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    override fun onClick(v: View?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag so a help prompt is offered only after a reload that happened in this
        // activity's lifetime.
        isChangesDone = false
    }

    private fun observeChanges() {
        // Subscribes with this activity. Every history event reloads page 1 of the current vehicle
        // and filter with fromServer false, and does nothing while either one is null.
        RxBus.subscribe(RxBus.SUBJECT_CAR_CARE_HISTORY_EVENTS, this) {
            selectedVehicle?.run {
                currentFilterItem?.run {
                    isChangesDone = true
                    pageNo = 1
                    filterHistory(this, false)
                }
            }

        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    private fun showAddBottomSheetDialog() {
        // A new sheet and binding are built on every tap. The field keeps the latest one so the
        // add actions can dismiss it.
        addIconBottomSheetDailog = BottomSheetDialog(this)
        val bindingBottomSheet: AddExpensesBottomsheetDailogBinding =
            AddExpensesBottomsheetDailogBinding.inflate(layoutInflater)
        addIconBottomSheetDailog?.setContentView(bindingBottomSheet.rootView)
        bindingBottomSheet.imageViewCloseDialog.setOnClickListener { addIconBottomSheetDailog!!.dismiss() }
        bindingBottomSheet.fabReminder.setOnClickListener {
            loadAddReminderActivity()
        }
        bindingBottomSheet.fabExpense.setOnClickListener {
            loadAddExpenseActivity()
        }
        bindingBottomSheet.fabRefuel.setOnClickListener {
            loadAddRefuelingActivity()
        }
        this.addIconBottomSheetDailog?.show()
    }

    /**
     * Module 1 to 4 picks the reminder, expense, service or refuel details screen. The row id and
     * the selected vehicle's number and odometer reading go along as extras.
     */
    private fun viewHistoryDetails(module: Int, r_Id: Long) {
        var intent: Intent? = null
        when (module) {
            1 -> {
                intent = Intent(this, ViewReminderActivity::class.java)

            }
            2 -> {
                intent = Intent(this, ViewExpensesActivity::class.java)
            }
            3 -> {
                intent = Intent(this, ViewServicesActivity::class.java)

            }
            4 -> {
                intent = Intent(this, ViewRefuelingActivity::class.java)
            }
        }
        intent?.putExtra("id", r_Id)
        intent?.putExtra("vehicleRegNo", selectedVehicle?.registrationNo)
        intent?.putExtra("odometerValue", selectedVehicle?.odometerReading)
        // The flag and overridePendingTransition(0, 0) together open the screen with no transition
        // animation.
        intent?.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
        overridePendingTransition(0, 0)
    }


    private fun showReminderItemHelpIfNotShown(delay: Long) {
        // Nothing to point at while the list is empty
        if(historyAdapter.itemCount == 0 ){
            return
        }
        // The preference is set only once the prompt is actually shown, so a call where the first
        // row is not on screen tries again next time. Clearing disposeBag first drops a prompt
        // still waiting from an earlier call.
        if (!appPreferences.getPreferences("prefs_key_help_13", false)) {
            disposeBag.clear()
            // Waits delay milliseconds, then looks up the first row on the main thread.
            Completable.complete()
                .delay(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    displayTapTargetForHistoryItem()
                }
                .subscribe()
                .addToCompositeDisposable(disposeBag)
        }
    }

    private fun displayTapTargetForHistoryItem() {
        // Returns without a prompt when row 0 is not laid out or its root view is not a
        // ConstraintLayout.
        val viewHolder= bindingHistory.historyView.recyclerView.layoutManager?.findViewByPosition(0) as? ConstraintLayout ?: return
        val viewHolderX = bindingHistory.historyView.recyclerView.getChildViewHolder(viewHolder) ?: return
        val historyViewHolder =  viewHolderX as HistoryAdapter.ViewHolder
        // Marked as shown only at this point, so later calls stop offering the prompt.
        appPreferences.savePreferences("prefs_key_help_13", true)
        tapTargetPromptHelper.showTapTargetRecyclerView(
            this,
            historyViewHolder.txtExpenseDate,
            R.string.label_history_item,
            R.string.help_walkthrough_history_item,
            viewHolder
        )
    }

    companion object {
        const val ARG_VEHICLE_REGISTRATION_NO = "vehicle_registration_no"
        const val ARG_VEHICLE_ODOMETER_VALUE = "vehicle_odometer_value"

        /**
         * Builds the intent with the registration number and odometer reading as extras. onCreate
         * looks the vehicle up again by the registration number.
         */
        fun startActivity(activity: Context, vehicleRegistrationNo: String, odometerReading: Long) {
            val intentDashboard = Intent(activity, HistoryActivity::class.java)

            var bundle = Bundle()
            bundle.putString(ARG_VEHICLE_REGISTRATION_NO, vehicleRegistrationNo)
            bundle.putLong(ARG_VEHICLE_ODOMETER_VALUE, odometerReading)
            intentDashboard.putExtras(bundle)

            activity.startActivity(intentDashboard)
        }
    }

}
