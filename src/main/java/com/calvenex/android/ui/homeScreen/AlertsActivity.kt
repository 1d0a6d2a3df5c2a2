/*
 * Shows the device's alerts in a list that can be filtered by type, and lets the user select and
 * delete them. When the screen opens it fetches cloud alerts if a network is present and stores
 * them locally, then reads the local store through a query that is re-run for each filter tab.
 * Each result from that query fills the adapter and marks unviewed alerts as viewed. Selecting
 * items starts a contextual action mode with select-all and delete actions. The isDeleteCalled
 * flag is shared by the delete path and the query callback, and a delayed handler task resets it.
 */
package com.calvenex.android.ui.homeScreen

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.calvenex.android.R
import com.calvenex.android.data.database.model.Alert
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.AlertsData
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.databinding.ActivityAlertListBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.utility.Utility

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class AlertsActivity : BaseActivity(), View.OnClickListener, ActionMode.Callback {

    /**
     * Non-null only while the selection action mode is running; onListItemSelect checks it so that
     * the mode is started only once.
     */
    private var mActionMode: ActionMode? = null
    /**
     * Set in onPrepareActionMode and null until then, so updateSelectAllIcon does nothing before
     * the first action mode is prepared.
     */
    private var selectAllMenu: MenuItem? = null
    private lateinit var adapter: AlertsRecyclerViewAdapter
    /**
     * While true, a new query result keeps the existing adapter and the "no alerts" message is not
     * shown; clearDeleteNotificationTimer sets it back to false.
     */
    private var isDeleteCalled: Boolean? = false
    /**
     * Bound to the main looper so the flag reset runs on the UI thread; its pending tasks are
     * removed in onDestroy.
     */
    private var handlerDeleteTimer: Handler = Handler(Looper.getMainLooper())
    private var alertId: Int? = null
    private lateinit var binding: ActivityAlertListBinding
    /**
     * Holds the query for the tab now shown, disposed when the tab changes and in onDestroy.
     */
    private var alertsSubscription: Disposable? = null
    /**
     * These getters read through binding, so they can be used only after onCreate has inflated it.
     */
    private val toolbar get() = binding.include2.toolbar
    private val fabAllNotification get() = binding.include3.fabAllNotification
    private val fabNotification get() = binding.include3.fabNotification
    private val fabReminder get() = binding.include3.fabReminder
    private val fabAlert get() = binding.include3.fabAlert
    private val recyclerViewAlerts get() = binding.recyclerViewAlerts
    private val progressBar get() = binding.progressBar

    @Inject
    lateinit var repository: CalvenexRepository

    /**
     * Gives the base activity the window's content root to use as its coordinator layout.
     */
    override fun getCoordinatorLayout(): ViewGroup = findViewById(android.R.id.content)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlertListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must come before any repository use, which starts a few lines later in
        // getAllCloudAlerts or displayAlerts.
        activityComponent.inject(this)

        setSupportActionBar(toolbar)
        toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_notifications)

        // With a network, the cloud fetch runs first, and both its success and its failure end in
        // the local "All" query; without a network the local alerts are shown straight away.
        if (isNetworkAvailable()) {
            getAllCloudAlerts()
        } else {
            displayAlerts("All", emptyArray())
        }

        // New alerts published on the bus are pushed into the list that is open.
        subscribeToAlertsObservable()

        fabAllNotification.setOnClickListener(this)
        fabNotification.setOnClickListener(this)
        fabReminder.setOnClickListener(this)
        fabAlert.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the query stops its callbacks from touching views after the activity is gone.
        alertsSubscription?.dispose()

        //clear all callback and messages
        handlerDeleteTimer.removeCallbacksAndMessages(null)
    }

    /**
     * The view is matched by identity against the four filter buttons. Each branch first resets
     * all four to the unselected style, then highlights the clicked button and reloads with a
     * label and a list of type codes; "All" passes an empty list.
     */
    override fun onClick(view: View?) {
        when (view) {
            fabAllNotification -> {
                updateButtonUI()
                fabAllNotification.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.button_trend_background_selected
                )
                fabAllNotification.setTextColor(ContextCompat.getColor(this, R.color.white))
                displayAlerts("All", emptyArray())
            }
            fabNotification -> {
                updateButtonUI()
                fabNotification.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.button_trend_background_selected
                )
                fabNotification.setTextColor(ContextCompat.getColor(this, R.color.white))
                // The type codes are passed unchanged to repository.getAllAlert as the filter.
                displayAlerts("Notification",
                    arrayOf("6"))
            }
            fabReminder -> {
                updateButtonUI()
                fabReminder.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.button_trend_background_selected
                )
                fabReminder.setTextColor(ContextCompat.getColor(this, R.color.white))
                displayAlerts("Reminder",
                    arrayOf("4",
                        "5"))
            }
            fabAlert -> {
                updateButtonUI()
                fabAlert.background = ContextCompat.getDrawable(
                    this,
                    R.drawable.button_trend_background_selected
                )
                fabAlert.setTextColor(ContextCompat.getColor(this, R.color.white))
                displayAlerts("Alert",
                    arrayOf("1",
                        "2",
                        "3"))
            }
        }
    }

    /**
     * Restores the unselected background and text colour on all four filter buttons so that only
     * one can look selected.
     */
    fun updateButtonUI() {
        fabAllNotification.background = ContextCompat.getDrawable(
            this,
            R.drawable.button_trend_background
        )
        fabAllNotification.setTextColor(ContextCompat.getColor(this,
            R.color.button_text_color_not_selected))
        fabNotification.background = ContextCompat.getDrawable(
            this,
            R.drawable.button_trend_background
        )
        fabNotification.setTextColor(ContextCompat.getColor(this,
            R.color.button_text_color_not_selected))
        fabReminder.background = ContextCompat.getDrawable(
            this,
            R.drawable.button_trend_background
        )
        fabReminder.setTextColor(ContextCompat.getColor(this,
            R.color.button_text_color_not_selected))
        fabAlert.background = ContextCompat.getDrawable(
            this,
            R.drawable.button_trend_background
        )
        fabAlert.setTextColor(ContextCompat.getColor(this,
            R.color.button_text_color_not_selected))
    }

    /* Load data to the recyclerview */
    fun displayAlerts(filter: String, alertType: Array<String>) {
        // Every tab switch runs a new query rather than filtering the adapter in place. Only the
        // shown tab's query stays subscribed, so a change in the table (a delete) refreshes that
        // tab alone and not the tabs picked before it.
        alertsSubscription?.dispose()
        // Each emission rebuilds the adapter (unless a delete is in progress), loads the alerts
        // into it, then hides loading and marks unviewed alerts as viewed.
        alertsSubscription = repository.getAllAlert(filter, alertType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ notifications ->
                setInitializationView(notifications)
                adapter.setAlerts(notifications)
                updateAlertsStatus(notifications, filter)
            }, { throwable ->
                Timber.d(throwable)
            })
    }

    fun subscribeToAlertsObservable() {
        // Alerts are added only once the adapter exists, which happens on the first query
        // emission; events that arrive earlier are dropped.
        RxBus.subscribe(RxBus.SUBJECT_ALERT_ISSUED, this) { displayEvent ->
            if (displayEvent is Alert && ::adapter.isInitialized) {
                adapter.addNewAlert(displayEvent)
            }
        }
    }

    fun setInitializationView(alerts: List<Alert>) {
        // During a delete the adapter is kept, so the removal and selection it already holds are
        // not replaced by a fresh adapter.
        if (isDeleteCalled == true) {
            return
        }
        recyclerViewAlerts.layoutManager = LinearLayoutManager(this)
        // The second callback sends the clicked position to onListItemSelect; the first callback
        // does nothing.
        adapter = AlertsRecyclerViewAdapter(this, alerts as ArrayList<Alert>, { _, _ ->
        }) { _, position ->
            onListItemSelect(position)
        }
        recyclerViewAlerts.adapter = adapter
    }

    /**
     * Toggles the item, then starts or ends the action mode from the selected count. For example,
     * selecting one item makes the count 1, starts the mode and sets the title to "1"; deselecting
     * it makes the count 0 and finishes the mode.
     */
    fun onListItemSelect(position: Int) {
        adapter.toggleSelection(position)//Toggle the selection
        val hasCheckedItems: Boolean = adapter.selectedCount > 0//Check if any items are already selected or not

        if (hasCheckedItems && mActionMode == null) {// there are some selected items, start the actionMode
            mActionMode = startSupportActionMode(this)
        } else if (!hasCheckedItems && mActionMode != null)// there no selected items, finish the actionMode
            mActionMode!!.finish()

        if (mActionMode != null)
            mActionMode!!.title = adapter.selectedCount.toString()
        updateSelectAllIcon()//To update select all icon in actionMode
    }

    //To update the icon for action mode everytime item select or deselect to make sure the state is same
    fun updateSelectAllIcon() {
        if (selectAllMenu != null) {
            val allSelected: Boolean
            allSelected = adapter.selectedCount == adapter.itemCount

            val id: Int = when {
                allSelected -> R.drawable.ic_select_all_fill
                !allSelected -> R.drawable.ic_select_all
                else -> throw NoWhenBranchMatchedException()
            }
            selectAllMenu!!.icon = ContextCompat.getDrawable(this, id)

        }
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        mode?.menuInflater?.inflate(R.menu.notification_action_mode_menu, menu)
        // Returning true lets the action mode start.
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        selectAllMenu = menu?.findItem(R.id.action_select_all)//To get the select all menu item in actionMode
        return true
    }

    /**
     * Select-all works as a toggle: when everything is already selected, it finishes the mode, and
     * onDestroyActionMode then clears the selection. Delete asks for confirmation with the alerts
     * selected at that moment.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_select_all -> {
                if (adapter.isAllSelected) {
                    mActionMode?.finish()
                } else {
                    item.icon = ContextCompat.getDrawable(this, R.drawable.ic_select_all_fill)
                    adapter.selectAll()
                    mActionMode?.title = adapter.selectedCount.toString()
                }
            }

            R.id.action_delete -> {
                showDeleteConfirmationPopup(adapter.getSelectedNotification())
            }
        }
        return false
    }

    /**
     * Clearing the reference lets the next selection start a new mode.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        setNullToActionMode()
        adapter.clearSelections()
    }

    fun setNullToActionMode() {
        if (mActionMode != null) {
            mActionMode = null
        }
    }

    /**
     * Shows loading until the result arrives. On success the data goes to local storage; on
     * failure the error is logged and the local alerts are shown instead.
     */
    fun getAllCloudAlerts() {
        showLoading()
        repository.getCloudAlerts(Utility.getDeviceID(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ alertList ->
                saveDataTolocal(alertList)
            }, { throwable ->
                Timber.d(throwable)
                hideLoading()
                displayAlerts("All", emptyArray())
            })
    }

    /**
     * When storing succeeds, the "All" query runs and hides loading when it emits; when it fails,
     * loading is only hidden.
     */
    fun saveDataTolocal(data: List<AlertsData>) {
        if (repository.addAlertDataToLocal(data)) {
            displayAlerts("All", emptyArray())
        } else {
            hideLoading()
        }
    }

    /**
     * Runs on every query emission. Marked alerts are written back, and any emission those writes
     * cause finds nothing left to update.
     */
    fun updateAlertsStatus(
        alerts: List<Alert>,
        filter: String,
    ) {
        hideLoading()
        // Each call posts a new reset, which sets the delete flag back to false 1000 ms after this
        // emission.
        clearDeleteNotificationTimer()
        // While a delete is in progress, an empty list is expected, so the "no alerts" message is
        // not shown.
        if (alerts.isEmpty() && isDeleteCalled == false) {
            showErrorMsg(resources.getString(R.string.no_alerts))
        }
        for (alert in alerts) {
            if (!alert.isViewed) {
                alert.apply {
                    isViewed = true
                }
                repository.updateAlert(alert)
            }
        }
    }

    /**
     * The selection is captured when the dialog opens; only "Yes" deletes, and "No" does nothing.
     */
    fun showDeleteConfirmationPopup(selectedNotification: List<Alert>) {
        DialogUtils.showYesNoAlert(this, resources.getString(R.string.action_delete),
            resources.getString(R.string.confirm_delete),
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onYesClick() {
                    deleteNotification(selectedNotification)
                }

                override fun onNoClick() {
                }
            })
    }

    /**
     * Alerts without a server id are deleted only locally. When any selected alert has a server
     * id, all selected ids are deleted locally and the server ids are sent to the server. For
     * example, with three selected alerts and one server id "a", three local ids are deleted and
     * ["a"] is sent.
     */
    fun deleteNotification(selectedNotification: List<Alert>) {
        //For Map the id's and server id
        val listOfTypeAlertId = mutableListOf<Long>()
        val listOfAlertIds = mutableListOf<String>()

        for(alert in selectedNotification){
            if(alert.notificationServerId == null){
                listOfTypeAlertId.add(alert.id)
            } else {
                showLoading()
                listOfAlertIds.add(alert.notificationServerId!!)
                listOfTypeAlertId.add(alert.id)
            }
        }
        if(listOfAlertIds.isNotEmpty()) {
            repository.deleteAlert(listOfTypeAlertId.toTypedArray())
            repository.deleteAlertFromServer(listOfAlertIds.toTypedArray())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ apiResponse ->
                    handleDeleteNotificationFromServer(apiResponse)
                }, { throwable ->
                    handleError(throwable)
                })
        } else {
            // Setting the flag before the local delete means the query emission that delete causes
            // keeps the current adapter.
            isDeleteCalled = true
            repository.deleteAlert(listOfTypeAlertId.toTypedArray())
            adapter.removeSelectedItems()
            mActionMode?.finish()
        }
    }

    /**
     * Loading is hidden in both outcomes. Only on success are the selected rows removed from the
     * adapter; in both outcomes the action mode ends and the delete flag is set.
     */
    fun handleDeleteNotificationFromServer(response: ApiResponse?) {
        hideLoading()
        if (response?.success == true) {
            DialogUtils.showOkAlert(this,
                resources.getString(R.string.title_delete_success),
                resources.getString(R.string.lable_notification_deleted))
            adapter.removeSelectedItems()
            mActionMode?.finish()
            isDeleteCalled = true
        } else {
            DialogUtils.showOkAlert(this,
                resources.getString(R.string.title_delete_failed),
                response?.message!!)
            mActionMode?.finish()
            isDeleteCalled = true
        }
    }

    /**
     * This screen does nothing when Bluetooth is enabled.
     */
    override fun onBluetoothEnabled() {
    }

    /**
     * Read and write the stored alertId; within this class it is used only through these two
     * methods.
     */
    fun getAlertId(): Int? {
        return alertId
    }

    fun setAlertId(alertId: Int?) {
        this.alertId = alertId
    }

    fun clearDeleteNotificationTimer() {
        handlerDeleteTimer?.postDelayed({
            isDeleteCalled = false
        }, 1000L)
    }

    /**
     * Blocks touch input on the whole window until hideLoading clears the flag.
     */
    fun showLoading() {
        progressBar.visibility = View.VISIBLE
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    fun hideLoading() {
        progressBar.visibility = View.GONE
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * A NoNetworkException gets the connectivity message; any other error is logged and its
     * localized message is shown.
     */
    fun handleError(throwable: Throwable) {
        hideLoading()
        if (throwable is NoNetworkException) {
            showNoConnectivityError()
        } else {
            Timber.e(throwable)
            showErrorMsg(throwable.localizedMessage)
        }
    }

    /**
     * Up navigation behaves the same as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
