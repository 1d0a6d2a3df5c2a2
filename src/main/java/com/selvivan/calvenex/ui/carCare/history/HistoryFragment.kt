/*
 * Shows the history records of one vehicle, which the user can narrow by vehicle and by category
 * through two drop-down lists. Each load goes through the injected presenter, and the results come
 * back in the show*History callbacks that fill historyAdapter. Three fields decide which presenter
 * query runs: selectedVehicle, currentFilterItem and pageNo. A result for page 1 replaces the
 * list; any other page appends to it. Both drop-downs share one transparent overlay, and the open
 * flags let only one list stay open. A reload can also be triggered by an RxBus event, and a chain
 * of one-time tap-target help prompts is kept on by preference flags.
 */
package com.selvivan.calvenex.ui.carCare.history

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvivan.data.database.model.HistoryDetails
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.extensions.addToCompositeDisposable
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.carCare.refueling.viewrefueling.ViewRefuelingActivity
import com.selvivan.calvenex.ui.carCare.reminder.viewreminder.ViewReminderActivity
import com.selvivan.calvenex.ui.homeScreen.HomeScreenActivity
import com.selvivan.ui.expense.viewexpenses.ViewExpensesActivity
import com.selvivan.ui.history.HistoryFragmentContract
import com.selvivan.ui.services.viewservices.ViewServicesActivity
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Serves as the presenter's view, as the history adapter's item-click listener and as a click
 * listener, so the adapter and the presenter both call back into this fragment.
 */
class HistoryFragment : BaseFragment(), HistoryFragmentContract.View, HistoryAdapter.Listener, View.OnClickListener {

    /**
     * Injected in onCreate before setupPresenter runs; calling any method that uses it before
     * injection throws.
     */
    @Inject
    lateinit var presenter: HistoryFragmentContract.Presenter

    /**
     * Created in onViewCreated; the show*History callbacks and showReminderItemHelpIfNotShown read
     * it, so they throw if they run before that.
     */
    private lateinit var historyAdapter: HistoryAdapter
    private lateinit var vehiclesAdapter: FilterVehiclesAdapter
    private lateinit var filterAdapter: FilterAdapter

    /**
     * Set to true by the expandCollapse toggles and back to false by the collapse methods;
     * together they keep at most one list open.
     */
    private var isVehicleListExpanded = false
    private var isFilterListExpanded = false

    /**
     * Stays null when no registration number argument arrives and no vehicle has been picked;
     * while it is null, filterHistory and the RxBus reload do nothing.
     */
    private var selectedVehicle: Vehicle? = null
    /**
     * Set to true only by the RxBus reload, and it must be true before showAllHistory offers the
     * history-item help prompt.
     */
    private var isChangesDone = false
    /**
     * Page passed to every presenter query; it is reset to 1 on each vehicle or filter change, so
     * the next result replaces the list instead of appending.
     */
    private var pageNo = 1
    /**
     * Null until onViewCreated selects the first filter; a newly chosen filter is compared with it
     * so that re-picking the same one skips the reload.
     */
    private var currentFilterItem: FilterItem? = null

    /**
     * Injection comes first because setupPresenter and presenter.getVehicle both need the
     * presenter; requireArguments throws if the fragment was created without the bundle that
     * newInstance sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getFragmentComponent().inject(this)
        setupPresenter()

        requireArguments().getString(ARG_VEHICLE_REG_NO)?.let {
            selectedVehicle = presenter.getVehicle(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    /**
     * Builds the three lists, selects the default filter and wires the toggles, the overlay and
     * the selection callbacks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // currentFilterItem is still null here, so this first load takes the getAllHistory branch
        // with fromServer true and pageNo 1.
        selectedVehicle?.let { showSelectedVehicleData(it) }

        observeChanges()

        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.also {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        // Starts empty and receives this fragment as listener, so taps on a row reach onItemClick.
        historyAdapter = HistoryAdapter(mutableListOf(), this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter = historyAdapter

        requireView().findViewById<RecyclerView>(R.id.recyclerViewVehicles)?.also {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        vehiclesAdapter = FilterVehiclesAdapter(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.recyclerViewVehicles)?.adapter = vehiclesAdapter

        historyAdapter.clearItems()

        requireView().findViewById<RecyclerView>(R.id.recyclerViewFilterOptions)?.also {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Scrolling the filter options does not take part in nested scrolling with the parent
            // layout.
            it.setNestedScrollingEnabled(false)
        }
        filterAdapter = FilterAdapter(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.recyclerViewFilterOptions)?.adapter = filterAdapter

        val items = getFilterItems()
        filterAdapter.addAll(items)

        // The first item built by getFilterItems is the default selection; the same instance is
        // kept so a later pick of it compares equal and skips the reload.
        currentFilterItem = items[0]
        filterAdapter.selectItem(0)

        //* click listeners *//
        requireView().findViewById<View>(R.id.backgroundView).setOnClickListener {
            expandCollapseVehicleList()
        }

        requireView().findViewById<ImageView>(R.id.imageViewFilter).setOnClickListener {
            expandCollapseFilterList()
        }

        // A tap outside the lists closes both; each collapse method hides its list whether or not
        // it was open.
        requireView().findViewById<View>(R.id.transparentOverlay).setOnClickListener {
            onFilterListCollapsed()
            onVehicleListCollapsed()
        }

        //* Call backs *//
        vehiclesAdapter.addOnVehicleSelectionListener(object :
            FilterVehiclesAdapter.OnVehicleClickListener {
            // The page goes back to 1 so the new vehicle's records replace the old ones, and the
            // current filter is kept, so showSelectedVehicleData reloads with that filter from the
            // server.
            override fun onVehicleSelected(vehicle: Vehicle, position: Int, isAfterDelete: Boolean) {
                selectedVehicle = vehicle
                onVehicleListCollapsed()
                pageNo = 1
                showSelectedVehicleData(vehicle)
            }
        })

        filterAdapter.addOnFilterSelectionListener(object:
            FilterAdapter.OnFilterItemClickListener {
            // The list closes and the icon is updated even for the filter that is already active;
            // only a different filter resets the page and reloads, with fromServer false.
            override fun onFilterSelected(filter: FilterItem, position: Int) {
                onFilterListCollapsed()

                changeFilterIcon(filter)

                if (currentFilterItem == filter) {
                    return
                }

                pageNo = 1
                currentFilterItem = filter
                filterHistory(filter, false)
            }
        })

        // Besides the end-of-list callback, the listener publishes the scroll direction on RxBus
        // channel 6 for every scroll event.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(
            InfiniteScrollListener({

            }, requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager as LinearLayoutManager)
        )
    }

    /**
     * Picks the presenter query by the filter's display name: "All" and "Refuelling" get their own
     * queries, and any other name goes to getExpenseHistory with the item's filterID. For example,
     * the parking item carries filterID 3, so it calls getExpenseHistory(regNo, pageNo, 3,
     * fromServer). Nothing happens while no vehicle is selected.
     */
    fun filterHistory(filter: FilterItem, fromServer: Boolean) {
        selectedVehicle?.also {
            when (filter.filterName) {
                "All" -> {
                    presenter.getAllHistory(it.getRegistrationNo(), pageNo, fromServer)
                }
                "Refuelling" -> {
                    presenter.getRefuelingHistory(it.getRegistrationNo(), pageNo, fromServer)
                }
                else -> {
                    presenter.getExpenseHistory(it.getRegistrationNo(), pageNo, filter.filterID, fromServer)
                }
            }
        }
    }

    /**
     * The host must be a HomeScreenActivity with a non-null vehicle list, otherwise the cast or
     * the !! throws. The current vehicle is marked as selected in the list.
     */
    fun onVehicleListExpanded() {
        vehiclesAdapter.addAll((activity as HomeScreenActivity).getVehicles()!!.toList())
        vehiclesAdapter.selectVehicle(selectedVehicle?.getRegistrationNo())

        requireView().findViewById<RecyclerView>(R.id.recyclerViewVehicles).visibility = View.VISIBLE

        requireView().findViewById<View>(R.id.transparentOverlay).also {
            it.visibility = View.VISIBLE
            it.setAlpha(0f)
            // Fades the overlay from 0 to 1 over 300 ms. The null listener drops the end listener
            // left by a previous collapse fade, which would otherwise set the overlay to GONE when
            // this fade ends.
            it.animate().alpha(1f)
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(null)
        }

        // Turns the arrow to 180 degrees while the list is open; onVehicleListCollapsed turns it
        // back to 360.
        animateCollapse()
    }

    /**
     * The list hides at once, while the overlay stays visible and catching taps until its 300 ms
     * fade-out ends and onAnimationEnd sets it to GONE.
     */
    fun onVehicleListCollapsed() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewVehicles)?.visibility = View.GONE

        requireView().findViewById<View>(R.id.transparentOverlay).also {
            it.animate().alpha(0f)
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        requireView().findViewById<View>(R.id.transparentOverlay)?.visibility = View.GONE
                    }
                })
        }

        isVehicleListExpanded = false
        animateExpand()
    }
    /**
     * Reuses the vehicle list's overlay fade but leaves the arrow and the flag alone;
     * expandCollapseFilterList sets isFilterListExpanded before calling this.
     */
    fun onFilterListExpanded() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewFilterOptions).visibility = View.VISIBLE

        requireView().findViewById<View>(R.id.transparentOverlay).also {
            it.visibility = View.VISIBLE
            it.setAlpha(0f)
            it.animate().alpha(1f)
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(null)
        }
    }

    /**
     * Same overlay fade-out as onVehicleListCollapsed, without touching the arrow.
     */
    fun onFilterListCollapsed() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewFilterOptions)?.visibility = View.GONE

        requireView().findViewById<View>(R.id.transparentOverlay).also {
            it.animate().alpha(0f)
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        requireView().findViewById<View>(R.id.transparentOverlay)?.visibility = View.GONE
                    }
                })
        }

        isFilterListExpanded = false
    }

    /**
     * Sets the rotation directly without animating it; 360 degrees looks the same as 0.
     */
    fun animateExpand() {
        requireView().findViewById<ImageView>(R.id.imageViewArrow).rotation = 360F
    }

    fun animateCollapse() {
        requireView().findViewById<ImageView>(R.id.imageViewArrow).rotation = 180F
    }

    /**
     * Subscribes to RxBus channel 4 with this fragment as owner. Each event reloads the current
     * filter for the current vehicle with fromServer false and keeps pageNo as it is. The event is
     * ignored while no vehicle or filter is set.
     */
    fun observeChanges() {
        RxBus.subscribe(4, this) {
            selectedVehicle?.also {
                currentFilterItem?.also { filter ->
                    isChangesDone = true
                    filterHistory(filter, false)
                }
            }
        }
    }

    /**
     * Updates the header and then loads history. The !! throws if the vehicle has no type. It
     * loads from the server either with getAllHistory, when no filter is set yet, or with the
     * active filter.
     */
    fun showSelectedVehicleData(vehicle: Vehicle) {
        requireView().findViewById<TextView>(R.id.textViewVehicleRegNo).text = vehicle.getRegistrationNo()

        changeVehicleTypeImage(getVehicleType(vehicle.getVehicleType()!!))

        if (currentFilterItem == null) {
            presenter.getAllHistory(vehicle.getRegistrationNo(), pageNo, true)
        } else {
            filterHistory(currentFilterItem!!, true)
        }
    }

    fun getVehicleType(vehicleType: String): Int {
        // Returns the type's index in the vehicle_types array, or -1 when the type is not in it.
        return resources.getStringArray(R.array.vehicle_types).indexOf(vehicleType)
    }

    fun changeVehicleTypeImage(position: Int) {
        // Indexes 1, 2 and 3 get their own icons; 0, -1 and any other value fall to the default
        // car icon.
        val homeScreenImage = when (position) {
            1 -> {
                ContextCompat.getDrawable(requireActivity(), R.drawable.ic_sedan)
            }
            2 -> {
                ContextCompat.getDrawable(requireActivity(), R.drawable.ic_suv_sideview)
            }
            3 -> {
                ContextCompat.getDrawable(requireActivity(), R.drawable.ic_bike_white)
            }
            else -> {
                ContextCompat.getDrawable(requireActivity(), R.drawable.ic_car_model_white)
            }
        }

        requireView().findViewById<ImageView>(R.id.imageViewVehicleTypeImage).setImageDrawable(homeScreenImage)
    }

    /**
     * Order matters: index 0 is the default selection in onViewCreated. The third argument is the
     * filterID that filterHistory passes to getExpenseHistory for expense categories.
     */
    fun getFilterItems(): MutableList<FilterItem> {
        val list = mutableListOf<FilterItem>()
        list.add(FilterItem(getString(R.string.all), R.drawable.ic_select_all))
        list.add(FilterItem(getString(R.string.label_refueling), R.drawable.ic_fuel_fill))
        list.add(FilterItem(getString(R.string.label_parking), R.drawable.ic_carparking_fill, 3))
        list.add(FilterItem(getString(R.string.label_toll), R.drawable.ic_toll_fill, 8))
        list.add(FilterItem(getString(R.string.label_car_wash), R.drawable.ic_carwash_fill, 0))
        list.add(FilterItem(getString(R.string.label_bike_wash), R.drawable.ic_bikewash, 9))
        list.add(FilterItem(getString(R.string.label_tyre_repair), R.drawable.ic_tyrerepair_fill, 4))
        list.add(FilterItem(getString(R.string.label_puc), R.drawable.ic_puc_fill, 1))
        list.add(FilterItem(getString(R.string.label_servicing), R.drawable.ic_servicing_fill, 5))
        list.add(FilterItem(getString(R.string.label_insurance), R.drawable.ic_insurance_fill, 2))
        list.add(FilterItem(getString(R.string.label_other), R.drawable.ic_expenses_other_fill, 6))

        return list
    }

    /**
     * Compares the name with the same string resources used in getFilterItems; the "All" item and
     * any unmatched name get the generic filter icon.
     */
    fun changeFilterIcon(filter: FilterItem) {
        requireView().findViewById<ImageView>(R.id.imageViewFilter).setImageResource(
            when {
                filter.filterName.equals(getString(R.string.label_refueling)) -> {
                    R.drawable.ic_fuel_fill
                }
                filter.filterName.equals(getString(R.string.label_parking)) -> {
                    R.drawable.ic_carparking_fill
                }
                filter.filterName.equals(getString(R.string.label_toll)) -> {
                    R.drawable.ic_toll_fill
                }
                filter.filterName.equals(getString(R.string.label_car_wash)) -> {
                    R.drawable.ic_carwash_fill
                }
                filter.filterName.equals(getString(R.string.label_bike_wash)) -> {
                    R.drawable.ic_bikewash
                }
                filter.filterName.equals(getString(R.string.label_tyre_repair)) -> {
                    R.drawable.ic_tyrerepair_fill
                }
                filter.filterName.equals(getString(R.string.label_puc)) -> {
                    R.drawable.ic_puc_fill
                }
                filter.filterName.equals(getString(R.string.label_servicing)) -> {
                    R.drawable.ic_servicing_fill
                }
                filter.filterName.equals(getString(R.string.label_insurance)) -> {
                    R.drawable.ic_insurance_fill
                }
                filter.filterName.equals(getString(R.string.label_other)) -> {
                    R.drawable.ic_expenses_other_fill
                }
                else -> {
                    R.drawable.ic_filter
                }
            }
        )
    }

    /**
     * Starts the help chain: if the vehicle-list prompt was never shown, it shows that prompt,
     * which leads on to the others; else, if the history-item prompt was never shown, it jumps
     * straight to that. Clearing the dispose bag first cancels any prompt still waiting on its 300
     * ms delay. Exceptions are printed and swallowed.
     */
    fun showHelpIfNotShown() {
        try {
            if (!getAppPreferences().getPreferences("prefs_key_help_10", false)) {
                getDisposeBag().clear()
                Completable.complete()
                    .delay(300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete { displayTapTargetForVehicleList() }
                    .subscribe()
                    .addToCompositeDisposable(getDisposeBag())
                return
            } else if (!getAppPreferences().getPreferences("prefs_key_help_13", false)) {
                getDisposeBag().clear()
                Completable.complete()
                    .delay(300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete { displayTapTargetForHistoryItem() }
                    .subscribe()
                .addToCompositeDisposable(getDisposeBag())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun displayTapTargetForVehicleList() {
        // The flag is saved before the prompt shows, so the prompt appears only once even if it is
        // dismissed; when it finishes, the filter prompt follows.
        getAppPreferences().savePreferences("prefs_key_help_10", true)
        getTapTargetPromptHelper().showTapTarget(
            requireActivity(),
            requireView().findViewById(R.id.imageViewArrow),
            R.string.label_vehicle_filter,
            R.string.help_walkthrought_vehicle_filter,
            {
                displayTapTargetForFilter()
            },
            R.color.tmass_primary_color_one)
    }

    fun displayTapTargetForFilter() {
        // When this prompt finishes, the history-item prompt is offered after 300 ms.
        getAppPreferences().savePreferences("prefs_key_help_11", true)
        getTapTargetPromptHelper().showTapTarget(
            requireActivity(),
            requireView().findViewById(R.id.imageViewFilter),
            R.string.label_filter_history,
            R.string.help_walkthrough_filter_history,
            {
                showReminderItemHelpIfNotShown(300L)
            },
            R.color.tmass_primary_color_one)
    }

    fun showReminderItemHelpIfNotShown(delay: Long) {
        // With no rows there is nothing to point at, so the prompt is skipped and its flag stays
        // unset for a later attempt.
        if (historyAdapter.getItemCount() == 0) {
            return
        }
        if (!getAppPreferences().getPreferences("prefs_key_help_13", false)) {
            getDisposeBag().clear()
            Completable.complete()
                .delay(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    displayTapTargetForHistoryItem()
                }
                .subscribe()
                .addToCompositeDisposable(getDisposeBag())
        }
    }

    fun displayTapTargetForHistoryItem() {

        // Only works when adapter position 0 is laid out and its root is a ConstraintLayout.
        // Otherwise it returns before saving the flag, so a later call can still show the prompt.
        val historyItem = requireView().findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager?.findViewByPosition(0) as? ConstraintLayout
        if (historyItem == null) {
            return
        }
        val item = requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildViewHolder(historyItem) as HistoryAdapter.ViewHolder?
        if (item == null) {
            return
        }

        getAppPreferences().savePreferences("prefs_key_help_13", true)
        getTapTargetPromptHelper().showTapTargetRecyclerView(
            requireActivity(),
            item.itemView.findViewById(R.id.txtExpenseDate),
            R.string.label_history_item,
            R.string.help_walkthrough_history_item,
            historyItem)
    }

    /**
     * Module 1 opens reminders, 2 expenses, 3 services and 4 refuelling. The record id, the
     * registration number and the odometer reading are passed as extras. The flag and
     * overridePendingTransition(0, 0) together suppress the transition animation.
     */
    fun viewHistoryDetails(module: Int, r_Id: Long) {
        var intent: Intent? = null

        when (module) {
            1 -> {
                intent = Intent(context, ViewReminderActivity::class.java)
            }
            2 -> {
                intent = Intent(context, ViewExpensesActivity::class.java)
            }
            3 -> {
                intent = Intent(context, ViewServicesActivity::class.java)
            }
            4 -> {
                intent = Intent(context, ViewRefuelingActivity::class.java)
            }
        }

        intent?.putExtra("id", r_Id)
        intent?.putExtra("vehicleRegNo", selectedVehicle?.getRegistrationNo())
        intent?.putExtra("odometerValue", selectedVehicle?.getOdometerReading())

        intent?.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        startActivity(intent)
        requireActivity().overridePendingTransition(0, 0)
    }

    fun setupPresenter() {
        // The lifecycle is attached before the view, so the presenter can tie its work to this
        // fragment's lifecycle.
        presenter.attachLifecycle(getLifecycle())
        presenter.attachView(this)
    }

    /**
     * Page 1 replaces the rows and later pages append. The help prompt is offered after 1000 ms
     * only when the fragment is visible to the user and an RxBus reload has happened.
     */
    override fun showAllHistory(historyDetails: List<HistoryDetails>) {
        if (pageNo == 1) {
            historyAdapter.clearItems()
        }
        historyAdapter.addItems(ArrayList(historyDetails))

        if (userVisibleHint && isChangesDone) {
            showReminderItemHelpIfNotShown(1000L)
        }
    }

    override fun showRefuelingHistory(refuelHistories: List<HistoryDetails>) {
        if (pageNo == 1) {
            historyAdapter.clearItems()
        }
        historyAdapter.addItems(ArrayList(refuelHistories))
    }

    override fun showServicingHistory(serviceHistories: List<HistoryDetails>) {
        if (pageNo == 1) {
            historyAdapter.clearItems()
        }
        historyAdapter.addItems(ArrayList(serviceHistories))
    }

    override fun showRotationHistory(rotationHistories: List<HistoryDetails>) {
        // Clears the rows and redraws; the list passed in is not added.
        historyAdapter.clearItems()
        historyAdapter.notifyDataSetChanged()
    }

    override fun showExpenseHistory(expenseHistories: List<HistoryDetails>) {
        if (pageNo == 1) {
            historyAdapter.clearItems()
        }
        historyAdapter.addItems(ArrayList(expenseHistories))
    }

    /**
     * Every presenter error is shown as the same generic snackbar message.
     */
    override fun showError() {
        showSnackBarMsg(getString(R.string.unknown_error))
    }

    override fun onVehicleList(vehicles: List<Vehicle>) {

    }

    override fun onItemClick(dataSet: HistoryDetails) {
        // Passes the row's module and record id, which choose the activity and the record to open.
        viewHistoryDetails(dataSet.getModule(), dataSet.getR_id())
    }

    /**
     * Closes the filter list first, so opening the vehicle list never leaves both open.
     */
    fun expandCollapseVehicleList() {
        if (isFilterListExpanded) {
            onFilterListCollapsed()
        }

        when {
            isVehicleListExpanded -> {
                isVehicleListExpanded = false
                onVehicleListCollapsed()
            }
            !isVehicleListExpanded -> {
                isVehicleListExpanded = true
                onVehicleListExpanded()
            }
        }
    }

    /**
     * Mirror of expandCollapseVehicleList, closing the vehicle list first.
     */
    fun expandCollapseFilterList() {
        if (isVehicleListExpanded) {
            onVehicleListCollapsed()
        }

        when {
            isFilterListExpanded -> {
                isFilterListExpanded = false
                onFilterListCollapsed()
            }
            !isFilterListExpanded -> {
                isFilterListExpanded = true
                onFilterListExpanded()
            }
        }
    }

    override fun onClick(v: View?) {

    }

    /**
     * Calls func when a downward scroll nears the end of the list. loading starts true and turns
     * false once the item count grows past previousTotal. It then triggers when totalItemCount -
     * visibleItemCount <= firstVisibleItem + visibleThreshold. For example, with 20 items, 8
     * visible and the first visible at 3, 12 <= 13, so func runs and loading stays true until the
     * count passes 20.
     */
    inner class InfiniteScrollListener(val func: () -> Unit, val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
        var previousTotal = 0
        var loading = true
        var visibleThreshold = 10
        var firstVisibleItem = 0
        var visibleItemCount = 0
        var totalItemCount = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            super.onScrolled(recyclerView, dx, dy)

            // Publishes false on a downward scroll, and true on an upward scroll or when dy is 0.
            if (dy > 0) {
                RxBus.publish(6, false)
            } else {
                RxBus.publish(6, true)
            }

            // Only downward scrolls can reach the end, so upward ones skip the count check.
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
                    <= (firstVisibleItem + visibleThreshold)) {
                    // End has been reached
                    Timber.d("InfiniteScrollListener: End reached")

                    func()

                    loading = true
                }
            }
        }
    }

    companion object {
        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"
        const val ARG_ODOMETER_VALUE = "odometer_value"

        /**
         * Builds the fragment with the argument bundle; onCreate reads the registration number
         * from it to choose the first vehicle.
         */
        fun newInstance(vehicleRegNo: String, odometerValue: Long): HistoryFragment {
            return HistoryFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_VEHICLE_REG_NO, vehicleRegNo)
                    putLong(ARG_ODOMETER_VALUE, odometerValue)
                }
            }
        }
    }
}
