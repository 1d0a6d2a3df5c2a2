/*
 * Shows one vehicle's history as a list, with a horizontal vehicle picker, a horizontal filter bar
 * and a bottom sheet for adding a reminder, expense or refuel. onCreate injects dependencies,
 * attaches the presenter, reads the vehicle from the intent and wires both adapters. Picking a
 * vehicle or a new filter sets pageNo back to 1 and asks the presenter for the matching history.
 * The presenter answers through the show*History callbacks, which fill the list and hide the
 * loading overlay. Bus events under key 4 reload the current filter, and after such a reload the
 * first row may get a one-time tap-target hint.
 */
package com.selvivan.calvenex.ui.carCare.history

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selvivan.data.database.model.HistoryDetails
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.extensions.addToCompositeDisposable
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.carCare.expense.addexpenses.AddExpenseActivity
import com.selvivan.calvenex.ui.carCare.refueling.addrefuel.AddRefuelActivity
import com.selvivan.calvenex.ui.carCare.refueling.viewrefueling.ViewRefuelingActivity
import com.selvivan.calvenex.ui.carCare.reminder.addreminder.AddReminderActivity
import com.selvivan.calvenex.ui.carCare.reminder.viewreminder.ViewReminderActivity
import com.selvivan.ui.expense.viewexpenses.ViewExpensesActivity
import com.selvivan.ui.history.HistoryFragmentContract
import com.selvivan.ui.services.viewservices.ViewServicesActivity
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_history.*
import timber.log.Timber

/**
 * Acts as the presenter's view, the history rows' click listener and the screen's click listener,
 * so the presenter and adapters call back into this activity.
 */
class HistoryActivity : BaseActivity(), View.OnClickListener, HistoryFragmentContract.View,
        HistoryAdapter.Listener {

    @Inject
    lateinit var presenter: HistoryFragmentContract.Presenter

    @Inject
    lateinit var repository: CalvenexRepository

    private var addIconBottomSheetDailog: BottomSheetDialog? = null
    /**
     * Index into vehiclesAdapter that the three load*Activity methods read. It changes only when
     * the vehicle listener fires, so until then the add actions use position 0.
     */
    private var selectedPosition = 0
    /**
     * Set only by the key 4 bus handler and cleared in onDestroy; showAllHistory shows the help
     * hint only while it is true.
     */
    private var isChangesDone: Boolean = false
    private lateinit var historyAdapter: HistoryAdapter
    /**
     * Page passed to the presenter. Every show callback except showRotationHistory treats 1 as a
     * fresh list (clear, then add) and any other value as an append.
     */
    private var pageNo = 1
    private lateinit var filterAdapter: FilterAdapter
    private lateinit var vehiclesAdapter: FilterVehiclesAdapter
    /**
     * Null until onCreate selects the first filter. While it is null, showSelectedVehicleData
     * loads all history and the bus handler ignores events.
     */
    private var currentFilterItem: FilterItem? = null

    private var selectedVehicle: Vehicle? = null

    /**
     * Holds only the delayed help-hint timer; it is cleared before each new timer, so at most one
     * hint is pending.
     */
    var disposeBag = CompositeDisposable()

    @Inject
    lateinit var appPreferences: AppPreferences

    companion object {
        const val ARG_VEHICLE_REGISTRATION_NO = "vehicle_registration_no"
        const val ARG_VEHICLE_ODOMETER_VALUE = "vehicle_odometer_value"

        /**
         * Packs the registration number and odometer into the extras; in this class onCreate reads
         * back only the registration number.
         */
        fun startActivity(activity: Context, vehicleRegistrationNo: String, odometerValue: Long) {
            val intent = Intent(activity, HistoryActivity::class.java)

            val bundle = Bundle()
            bundle.putString(ARG_VEHICLE_REGISTRATION_NO, vehicleRegistrationNo)
            bundle.putLong(ARG_VEHICLE_ODOMETER_VALUE, odometerValue)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    @SuppressLint("SetTextI18n")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_hisotry)



        // Injection has to come before setupPresenter, because presenter is a lateinit property
        // and reading it earlier throws.
        activityComponent.inject(this)
        setupPresenter()

        recyclerViewVehicles?.scrollToPosition(selectedPosition)

        //extract vehicle data from extras
        selectedVehicle = intent.getStringExtra(ARG_VEHICLE_REGISTRATION_NO)?.run {
            presenter.getVehicle(this)
        }

        // This runs before currentFilterItem is set, so it takes the getAllHistory branch with
        // fromServer true.
        selectedVehicle?.let {
            showSelectedVehicleData(it)
        }

        observeChanges()

        // Results are posted through the main-thread scheduler, so displayVehicles runs after
        // onCreate returns, once vehiclesAdapter below exists.
        getVehicleList()


        recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        historyAdapter = HistoryAdapter(mutableListOf(), this)
        recyclerView?.adapter = historyAdapter

        recyclerViewVehicles?.layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        vehiclesAdapter = FilterVehiclesAdapter(this)
        recyclerViewVehicles?.adapter = vehiclesAdapter
        historyAdapter.clearItems()

        recyclerViewFilterOptions?.layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recyclerViewFilterOptions?.isNestedScrollingEnabled = false
        filterAdapter = FilterAdapter(this)
        recyclerViewFilterOptions?.adapter = filterAdapter
        val filterItems = getFilterItems()
        filterAdapter.addAll(filterItems)

        // Index 0 is the all-items filter built first by getFilterItems. The bar's highlight and
        // currentFilterItem have to agree, or the first tap on it would not count as a change.
        currentFilterItem = filterItems[0]
        filterAdapter.selectItem(0)

        vehiclesAdapter.addOnVehicleSelectionListener(object :
                FilterVehiclesAdapter.OnVehicleClickListener {
            // isAfterDelete is not used. A vehicle change always restarts at page 1 and reloads
            // through showSelectedVehicleData with fromServer true.
            override fun onVehicleSelected(vehicle: Vehicle, position: Int, isAfterDelete: Boolean) {
                selectedPosition = position
                selectedVehicle = vehicle
                pageNo = 1
                showSelectedVehicleData(vehicle)

            }
        })

        filterAdapter.addOnFilterSelectionListener(object :
                FilterAdapter.OnFilterItemClickListener {
            override fun onFilterSelected(filter: FilterItem, position: Int) {
                // Tapping the filter that is already current does nothing. A different filter
                // reloads page 1 with fromServer false, unlike a vehicle change.
                if (currentFilterItem != filter) {
                    pageNo = 1
                    currentFilterItem = filter
                    filterHistory(filter, false)
                }

            }
        })

        // Besides checking for the end of the list, this listener publishes the scroll direction
        // under bus key 6 on every scroll.
        recyclerView.addOnScrollListener(
                InfiniteScrollListener(
                        {},
                        recyclerView.layoutManager as LinearLayoutManager
                )
        )

        fabAdd.setOnClickListener {
            showAddBottomSheetDialog()
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        isChangesDone = false
    }

    override fun onClick(v: View?) {

    }


    fun observeChanges() {

        // The handler ignores events until both a vehicle and a filter are known. It then marks a
        // change and reloads the current filter with fromServer false, keeping the current pageNo.
        RxBus.subscribe(4, this) {
            if (selectedVehicle == null || currentFilterItem == null) {
                return@subscribe
            }
            isChangesDone = true
            filterHistory(currentFilterItem!!, false)
        }
    }

    fun getVehicleList() {
        // take(1) keeps only the first emission, so later changes to the vehicle list do not reach
        // this screen.
        repository.getVehicles(skipCache = false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe {
                    displayVehicles(it)
                }
    }

    fun showSelectedVehicleData(vehicle: Vehicle) {
        // Blocks touches until a show callback or showError calls hideLoading.
        showLoading()
        if (currentFilterItem == null) {
            presenter.getAllHistory(vehicle.registrationNo, pageNo, true)
        } else {
            filterHistory(currentFilterItem!!, true)
        }
    }

    fun filterHistory(filter: FilterItem, fromServer: Boolean) {
        if (selectedVehicle == null) {
            return
        }
        // Only the exact names "All" and "Refuelling" take the first two branches. Any other name
        // queries expenses with that item's filterID.
        when (filter.filterName) {
            "All" -> presenter.getAllHistory(
                    selectedVehicle!!.registrationNo,
                    pageNo,
                    fromServer
            )
            "Refuelling" -> presenter.getRefuelingHistory(selectedVehicle!!.registrationNo, pageNo, fromServer)
            else -> presenter.getExpenseHistory(selectedVehicle!!.registrationNo, pageNo, filter.filterID, fromServer)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Runs the back action and then returns the default result of the superclass.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    fun setupPresenter() {
        // Lifecycle is attached before the view, and both happen before any presenter call in
        // onCreate.
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    /**
     * The list order sets the bar positions, and onCreate relies on the all-items filter being at
     * index 0. The third argument is the filterID that filterHistory passes on for expense
     * categories.
     */
    fun getFilterItems(): MutableList<FilterItem> {
        val filters = mutableListOf<FilterItem>()
        filters.add(FilterItem(getString(R.string.all), R.drawable.ic_select_all))
        filters.add(FilterItem(getString(R.string.label_refueling), R.drawable.ic_fuel_fill))
        filters.add(
                FilterItem(
                        getString(R.string.label_parking),
                        R.drawable.ic_carparking_fill,
                        3
                )
        )
        filters.add(FilterItem(getString(R.string.label_toll), R.drawable.ic_toll_fill, 8))
        filters.add(FilterItem(getString(R.string.label_car_wash), R.drawable.ic_carwash_fill, 0))
        filters.add(FilterItem(getString(R.string.label_bike_wash), R.drawable.ic_bikewash, 9))
        filters.add(
                FilterItem(
                        getString(R.string.label_tyre_repair),
                        R.drawable.ic_tyrerepair_fill,
                        4
                )
        )
        filters.add(FilterItem(getString(R.string.label_puc), R.drawable.ic_puc_fill, 1))
        filters.add(
                FilterItem(
                        getString(R.string.label_servicing),
                        R.drawable.ic_servicing_fill,
                        5
                )
        )
        filters.add(
                FilterItem(
                        getString(R.string.label_insurance),
                        R.drawable.ic_insurance_fill,
                        2
                )
        )
        filters.add(
                FilterItem(
                        getString(R.string.label_other),
                        R.drawable.ic_expenses_other_fill,
                        6
                )
        )
        return filters
    }

    fun displayVehicles(vehicles: List<Vehicle>?) {
        // A null or empty list leaves the picker unchanged. selectVehicle receives null when no
        // vehicle came from the intent.
        if (vehicles != null && !vehicles.isEmpty()) {
            vehiclesAdapter.addAll(vehicles.toList())
            vehiclesAdapter.selectVehicle(selectedVehicle?.registrationNo)
        }
    }

    fun showAddBottomSheetDialog() {
        // Builds a new dialog on every call and replaces the stored reference; each option handler
        // dismisses it before starting its screen.
        addIconBottomSheetDailog = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(
                R.layout.add_expenses_bottomsheet_dailog,
                null
        )
        addIconBottomSheetDailog?.setContentView(sheetView)
        sheetView.findViewById<ImageView>(R.id.imageViewCloseDialog)
                .setOnClickListener { addIconBottomSheetDailog!!.dismiss() }
        sheetView.findViewById<LinearLayout>(R.id.fabReminder)
                .setOnClickListener { loadAddReminderActivity() }
        sheetView.findViewById<LinearLayout>(R.id.fabExpense)
                .setOnClickListener { loadAddExpenseActivity() }
        sheetView.findViewById<LinearLayout>(R.id.fabRefuel)
                .setOnClickListener { loadAddRefuelingActivity() }

        addIconBottomSheetDailog?.show()
    }

    fun loadAddRefuelingActivity() {
        addIconBottomSheetDailog?.dismiss()
        // Requires the adapter to hold an item at selectedPosition; the !! throws if the vehicle
        // list has not arrived yet.
        val vehicle = vehiclesAdapter.getVehicle(selectedPosition)!!
        val favoriteVehicle = appPreferences.getPreferences(AppPreferences.PREFS_KEY_FAVORITE_VEHICLE)
        val lastSelectedVehicleNo = if (vehicle.isFavorite) favoriteVehicle else vehicle.registrationNo
        AddRefuelActivity.startActivity(this, vehicle.registrationNo, vehicle.odometerReading)
    }

    fun loadAddReminderActivity() {
        addIconBottomSheetDailog?.dismiss()
        // Uses the same position lookup as the refuel action, with the same requirement.
        val vehicle = vehiclesAdapter.getVehicle(selectedPosition)!!
        AddReminderActivity.startActivity(this, vehicle.registrationNo, vehicle.odometerReading)
    }

    fun loadAddExpenseActivity() {
        addIconBottomSheetDailog?.dismiss()
        // Uses the same position lookup, so the expense is added for the vehicle highlighted in
        // the picker.
        val vehicle = vehiclesAdapter.getVehicle(selectedPosition)!!
        AddExpenseActivity.startActivity(this, vehicle.registrationNo, vehicle.odometerReading)
    }

    override fun onBluetoothEnabled() {

    }

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content)
    }

    fun showLoading() {
        // FLAG_NOT_TOUCHABLE makes the window ignore all touches while the progress bar is
        // visible.
        progressBar?.visibility = View.VISIBLE
        window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    fun hideLoading() {
        progressBar?.visibility = View.GONE
        // Clears the flag that showLoading set, so touches work again.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun onItemClick(dataSet: HistoryDetails) {
        // The row's module value chooses the detail screen and r_id becomes the "id" extra.
        viewHistoryDetails(dataSet.module, dataSet.r_id)
    }

    fun viewHistoryDetails(module: Int, r_Id: Long) {
        var intent: Intent? = null
        // Module 1 opens reminders, 2 expenses, 3 services and 4 refuelling.
        when (module) {
            1 -> intent = Intent(this, ViewReminderActivity::class.java)

            2 -> intent = Intent(this, ViewExpensesActivity::class.java)

            3 -> intent = Intent(this, ViewServicesActivity::class.java)

            4 -> intent = Intent(this, ViewRefuelingActivity::class.java)
        }

        intent?.putExtra("id", r_Id)
        intent?.putExtra("vehicleRegNo", selectedVehicle?.registrationNo)
        intent?.putExtra("odometerValue", selectedVehicle?.odometerReading)
        // The flag and the zero transition below together turn off the open animation.
        intent?.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    fun showReminderItemHelpIfNotShown(delay: Long) {
        // No hint on an empty list or once "prefs_key_help_13" is true. Otherwise, after delay ms
        // on the main thread, displayTapTargetForHistoryItem runs; showAllHistory passes 1000, so
        // that is one second.
        if (historyAdapter.itemCount == 0) {
            return
        }
        if (appPreferences.getPreferences("prefs_key_help_13", false)) {
            return
        }
        // Cancels any hint that is still pending, so quick reloads show at most one.
        disposeBag.clear()
        Completable
                .complete()
                .delay(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    displayTapTargetForHistoryItem()
                }.subscribe().addToCompositeDisposable(disposeBag)
    }

    fun displayTapTargetForHistoryItem() {
        // Targets only position 0, and only when that row is laid out and its root is a
        // ConstraintLayout.
        val layout = recyclerView?.layoutManager?.findViewByPosition(0) as? ConstraintLayout
        if (layout != null) {
            val viewHolder =
                    recyclerView.getChildViewHolder(layout) as HistoryAdapter.ViewHolder?

            if (viewHolder != null) {
                // The flag is saved before the prompt appears, so the hint shows once even if the
                // prompt is dismissed right away.
                appPreferences.savePreferences("prefs_key_help_13", true)
                tapTargetPromptHelper.showTapTargetRecyclerView(
                        this,
                        viewHolder.itemView.findViewById<TextView>(R.id.txtExpenseDate),
                        R.string.label_history_item,
                        R.string.help_walkthrough_history_item,
                        layout as View
                )
            }
        }
    }

    override fun showAllHistory(historyDetails: MutableList<HistoryDetails>) {
        if (pageNo == 1) {
            historyAdapter.clearItems()
        }
        historyAdapter.addItems(ArrayList(historyDetails))
        // The hint is scheduled only after a reload caused by a bus event, not after the first
        // load.
        if (isChangesDone) {
            showReminderItemHelpIfNotShown(1000)
        }
        hideLoading()
    }

    override fun showExpenseHistory(expenseHistories: List<HistoryDetails>) {
        if (pageNo == 1) {
            historyAdapter.clearItems()
        }
        historyAdapter.addItems(ArrayList(expenseHistories))
        hideLoading()
    }

    override fun showServicingHistory(serviceHistories: List<HistoryDetails>) {
        if (pageNo == 1) {
            historyAdapter.clearItems()
        }
        historyAdapter.addItems(ArrayList(serviceHistories))
        hideLoading()
    }

    override fun showRotationHistory(rotationHistories: List<HistoryDetails>) {
        // Empties the list whatever the pageNo and adds none of the given items.
        historyAdapter.clearItems()
        historyAdapter.notifyDataSetChanged()
        hideLoading()
    }

    override fun showRefuelingHistory(refuelHistories: List<HistoryDetails>) {
        if (pageNo == 1) {
            historyAdapter.clearItems()
        }
        historyAdapter.addItems(ArrayList(refuelHistories))
        hideLoading()
    }


    override fun showError() {
        // Hides the overlay first, so the screen takes touches again when the error shows.
        hideLoading()
        showErrorMsg(getString(R.string.unknown_error))
    }

    override fun onVehicleList(vehicles: List<Vehicle>) {

    }


    /**
     * Detects when a downward scroll nears the end of the list and then calls func. Example: 30
     * items, 8 child views and first visible position 12 give 30 - 8 = 22 <= 12 + 10, so func
     * runs.
     */
    inner class InfiniteScrollListener(
            val func: () -> Unit,
            val layoutManager: LinearLayoutManager
    ) : RecyclerView.OnScrollListener() {
        private var previousTotal = 0
        /**
         * Starts true, so the first downward scroll only records the item count. It is set back to
         * true after each func call and stays true until the count grows past previousTotal.
         */
        private var loading = true
        /**
         * Number of positions before the end at which func is called.
         */
        private var visibleThreshold = 10
        private var firstVisibleItem = 0
        private var visibleItemCount = 0
        private var totalItemCount = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Any scroll that is not downward, including dy of 0, publishes true under key 6.
            if (dy > 0) {
                RxBus.publish(6, false)
            } else {
                RxBus.publish(6, true)
            }


            // The end check runs only on downward scrolls, so scrolling up never calls func.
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

                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem) + visibleThreshold) {
                    //End has been reached
                    Timber.d("InfiniteScrollListener: End reached")
                    func()
                    loading = true
                }

            }
        }
    }

}
