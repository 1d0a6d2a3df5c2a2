/*
 * Lists the users a vehicle is shared with, lets the user share the vehicle with another email
 * address, and revokes shares either one row at a time or in bulk through a contextual action
 * mode. The vehicle's server ID and registration number come from the launching intent. The list
 * is fetched through the repository on an IO thread and handed to a recycler adapter. The adapter
 * owns the selection state, and the activity mirrors it in mActionMode and the select-all icon.
 * After a successful share or removal, the local vehicle record's share status is updated and an
 * event is published on RxBus.
 */
package com.selvivan.calvenex.ui.manageVehicle.sharedUsers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import com.selvivan.calvenex.data.repository.remote.model.SharedUser
import com.selvivan.calvenex.data.repository.remote.model.SharedUsersResponse
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.exception.NoNetworkException
import com.selvivan.calvenex.extensions.addToCompositeDisposable
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.customviews.SwipeRevealLayout
import com.selvivan.calvenex.ui.utility.DialogUtils
import com.selvivan.calvenex.ui.validation.Validator

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_shared_users_list.*

import timber.log.Timber

class SharedUsersActivity : BaseActivity(), ActionMode.Callback {
    /**
     * Non-null only while the contextual selection bar is shown. A plain row click toggles
     * selection only when this is set, and the per-row delete button is ignored while it is set.
     */
    private var mActionMode: ActionMode? = null
    /**
     * Assigned in displayUsers on each successful load. The action-mode callbacks can only start
     * once rows exist, so it is set by the time they use it.
     */
    private lateinit var mAdapter: SharedUsersRecyclerViewAdapter

    /**
     * Holds only the delayed walkthrough timer. It is cleared before scheduling, so a repeated
     * list load does not queue a second walkthrough.
     */
    var disposeBag = CompositeDisposable()

    /**
     * Collects the list, share and removal requests so onDestroy can dispose them together and no
     * result reaches a destroyed activity.
     */
    private val requestDisposables = CompositeDisposable()

    /**
     * Both fields are assigned in onCreate only when the intent carries the matching extra.
     */
    private lateinit var vehicleServerID: String
    private lateinit var vehicleRegNo: String
    /**
     * Captured in onPrepareActionMode so updateSelectAllIcon can change it. It stays null until
     * the action mode is first prepared.
     */
    private var selectAllMenu: MenuItem? = null

    @Inject
    lateinit var repository: CalvenexRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    companion object {
        const val ARG_VEHICLE_SERVER_ID = "vehicle_server_id"
        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"

        /**
         * Both values travel as string extras under the companion keys that onCreate reads back.
         */
        fun startActivity(activity: Activity, vehicleServerID: String, vehicleRegNo : String) {
            val intent = Intent(activity, SharedUsersActivity::class.java)
            intent.putExtra(ARG_VEHICLE_SERVER_ID, vehicleServerID)
            intent.putExtra(ARG_VEHICLE_REG_NO, vehicleRegNo)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_shared_users_list)

        // Injection must come before displaySharedUsersList, which uses the repository.
        activityComponent.inject(this)
        setSupportActionBar(toolbar)
        toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.title_shared_users_list)

        // Loading starts before the fields below are assigned, which works because
        // displaySharedUsersList reads the server ID straight from the intent.
        displaySharedUsersList()

        intent?.let {
            it.getStringExtra(ARG_VEHICLE_SERVER_ID)?.let {
                this.vehicleServerID = it
            }
        }

        intent?.let {
            it.getStringExtra(ARG_VEHICLE_REG_NO)?.let {
                this.vehicleRegNo = it
            }
        }

        // The FAB shares only this screen's vehicle, passed as a one-element list.
        fabShare.setOnClickListener {
            showSharePopup(listOf(vehicleServerID))
        }
    }

    override fun onDestroy() {
        requestDisposables.dispose()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content) as ViewGroup
    }

    /**
     * Both subscriber callbacks call hideLoading, so the touch block set by showLoading is lifted
     * whether the load succeeds or fails.
     */
    private fun displaySharedUsersList() {
        showLoading()
        intent?.let {
            it.getStringExtra(ARG_VEHICLE_SERVER_ID)?.let {
                val vehicleServerID = it
                repository.getSharedUsersList(vehicleServerID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        handleResponse(it)
                    }, {
                        handleError(it)
                    })
                    .addToCompositeDisposable(requestDisposables)
            }
        }
    }

    private fun handleResponse(response: SharedUsersResponse) {
        hideLoading()
        // success is nullable and only an explicit true renders rows. A false or null response
        // just hides the loader and leaves the current list as it was.
        if (response.success == true) {
            displayUsers(response.users!!)
        }
    }

    private fun displayUsers(list: List<SharedUser>) {
        val layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = layoutManager
        // The list is copied into an ArrayList because the adapter removes items from it. The
        // first callback toggles selection only when selection mode is already active. The second
        // always toggles, so it is the one that can start selection mode.
        mAdapter = SharedUsersRecyclerViewAdapter(ArrayList(list), { dataItem: SharedUser, position: Int ->
            mActionMode?.let { onListItemSelect(position) }
        }, { dataItem: SharedUser, position: Int ->
            onListItemSelect(position)
        })
        // The row delete button works only outside selection mode. It passes the row position so
        // that, on success, just that row is removed.
        mAdapter.addDeleteButtonClickListener { position: Int ->
            if (mActionMode == null) {
                removeShareAccess(listOf(mAdapter.users.get(position).id),position)
            }
        }
        recyclerView.adapter = mAdapter

        // An empty list gets a snackbar. A non-empty one may trigger the first-run walkthrough,
        // which needs row 0 to exist.
        if (list.isEmpty()) {
            showSnack(coordinatorLayout, getString(R.string.no_shared_users), Snackbar.LENGTH_SHORT)
        }
        if (list.isNotEmpty()) {
            showHelpForSharedUsersIfNotShown()
        }
    }

    private fun showHelpForSharedUsersIfNotShown() {
            // The walkthrough runs until the "prefs_key_help_17" flag is saved, and the flag is
            // saved only when a tap target is actually built for row 0.
            if(!appPreferences.getPreferences<Boolean>("prefs_key_help_17", false)) {
                disposeBag.clear()
                // Show the walkthrough once, shortly after the list has been laid out
                Completable.complete()
                    .delay(300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete {
                        displayTapTargetForUserDeleteOption()
                    }
                    .subscribe()
                    .addToCompositeDisposable(disposeBag)
        }
    }

    /**
     * Second walkthrough step, started from the delete step's completionBlock. It points at the
     * first row's email text to introduce multi-select.
     */
    private fun displayTapTargetForLongPressOption() {
        val layoutManager = recyclerView.layoutManager!!
        // Row 0's root view is expected to be the swipe-reveal layout, whose view holder is the
        // adapter's ViewHolder.
        val layout = layoutManager.findViewByPosition(0) as SwipeRevealLayout
        recyclerView.getChildViewHolder(layout)?.let {
            val item = it as SharedUsersRecyclerViewAdapter.ViewHolder
            appPreferences.savePreferences("prefs_key_help_17", true)
            tapTargetPromptHelper.showTapTargetRecyclerView(
                this,
                item.itemView.findViewById(R.id.textViewEmail) as TextView,
                R.string.label_select_mulitple_users,
                R.string.help_walkthrough_select_multiple_users,
                color = R.color.white
            )
        }

    }

    /**
     * First walkthrough step. It highlights the first row's share date with a left-swipe arrow,
     * then chains to the multi-select step.
     */
    private fun displayTapTargetForUserDeleteOption() {
        val layoutManager = recyclerView.layoutManager!!
        val layout = layoutManager.findViewByPosition(0) as SwipeRevealLayout
        recyclerView.getChildViewHolder(layout)?.let {
            val item = it as SharedUsersRecyclerViewAdapter.ViewHolder
            // The flag is saved before the prompt appears, so dismissing the prompt still counts
            // as shown.
            appPreferences.savePreferences("prefs_key_help_17", true)
            tapTargetPromptHelper.showTapTargetRecyclerView(
                this,
                item.itemView.findViewById(R.id.textViewShareDate) as TextView,
                R.string.label_delete_user,
                R.string.help_walkthrough_delete_user,
                rightArrow = R.drawable.ic_left_swift,
                completionBlock = {
                    displayTapTargetForLongPressOption()
                }
            )
        }
    }

    /**
     * Shared failure path for listing, sharing and removing. A NoNetworkException gets the
     * dedicated connectivity message; any other error is logged and its localized message shown.
     */
    private fun handleError(throwable: Throwable) {
        hideLoading()
        if (throwable is NoNetworkException) {
            showNoConnectivityError()
        } else {
            Timber.e(throwable)
            showErrorMsg(throwable.localizedMessage)
        }
    }

    private fun showLoading() {
        progressBar.visibility = View.VISIBLE
        // FLAG_NOT_TOUCHABLE blocks all touch input on the window while a request runs. Every path
        // that calls showLoading reaches hideLoading, which clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    private fun hideLoading() {
        progressBar.visibility = View.GONE
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        val inflater = mode?.getMenuInflater()
        inflater?.inflate(R.menu.shared_users_action_mode_menu, menu)
        // Returning true lets the action mode be created with the inflated menu.
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // The select-all item is kept so its icon can track the selection count.
        selectAllMenu = menu?.findItem(R.id.action_select_all)
        return true
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_select_all -> {
                // Select-all acts as a toggle. When every row is already selected, it finishes the
                // action mode, and onDestroyActionMode then clears the selections.
                if (mAdapter.isAllSelected()) {
                    mActionMode?.finish()
                } else {
                    item?.icon = ContextCompat.getDrawable(this, R.drawable.ic_select_all_fill)
                    mAdapter.selectAll()
                    mActionMode?.setTitle(mAdapter.getSelectedCount().toString())
                }
            }
            R.id.action_delete -> {
                // No position is passed, so a successful response removes every selected row.
                removeShareAccess(mAdapter.selectedShareIDs)
            }
        }
        // Always reports the click as unhandled, whichever item was pressed.
        return false
    }

    /**
     * Runs after finish() from any path. Resetting the reference and selections means the next
     * selection starts a fresh action mode.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        setNullToActionMode()
        mAdapter.clearSelections()
    }

    /**
     * The row is toggled first, then the action mode is synced to the new count. For example, with
     * 3 rows: selecting one starts the mode titled "1"; selecting the other two sets "3" and the
     * filled icon; deselecting all three finishes the mode.
     */
    private fun onListItemSelect(position: Int) {
        mAdapter.toggleSelection(position)
        val hasCheckedItems = mAdapter.getSelectedCount() > 0

        if (hasCheckedItems && mActionMode == null) {
            mActionMode = startSupportActionMode(this)
        } else if (!hasCheckedItems && mActionMode != null) {
            mActionMode?.finish()
        }
        if (mActionMode != null) {
            mActionMode?.setTitle(mAdapter.getSelectedCount().toString())
        }

        updateSelectAllIcon()
    }

    private fun updateSelectAllIcon() {
        selectAllMenu?.let {

            // The filled icon means the selected count equals the adapter's item count.
            val icon = when (mAdapter.getSelectedCount() == mAdapter.itemCount) {
                true -> {
                    R.drawable.ic_select_all_fill
                }
                false -> {
                    R.drawable.ic_select_all
                }
            }
            it.setIcon(ContextCompat.getDrawable(this, icon))
        }
    }

    private fun setNullToActionMode() {
        if (mActionMode != null)
            mActionMode = null
    }

    /**
     * The input listener returns true only for an accepted email, after starting the share
     * request. Otherwise isValidEmail has already shown the reason and false is returned.
     */
    private fun showSharePopup(vehicleServerIDs: List<String>) {
        DialogUtils.showInputDialogYesNoAlert(
            context = this,
            title = getString(R.string.label_share_vehicle),
            message = getString(R.string.msg_share_vehicle),
            onOkClickListener = { input ->
                if (isValidEmail(input)) {
                    sendShareVehicleRequest(input, vehicleServerIDs)
                    true
                } else {
                    false
                }
            },
            onCancelClickListener = {

            }
        )
    }

    private fun isValidEmail(email: String): Boolean {
        // The empty check comes first so an empty field gets its own message rather than the
        // generic invalid-email one.
        if (email.length == 0) {
            showErrorMsg(getString(R.string.error_empty_email))
            return false
        } else if (!Validator.validEmail(email)) {
            showErrorMsg(getString(R.string.error_invalid_email))
            return false
        } else {
            return true
        }
    }

    private fun sendShareVehicleRequest(receiverEmail: String, vehicleServerIDs: List<String>) {
        // Any selection is ended before sharing, so the list reload that follows success starts
        // with no selection.
        if (mActionMode != null) {
            mActionMode?.finish()
        }

        showLoading()
        repository.shareVehicle(receiverEmail, vehicleServerIDs)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val response = it
                handleShareResponse(response)
            }, {
                val throwable = it
                handleError(throwable)
            })
            .addToCompositeDisposable(requestDisposables)
    }

    private fun handleShareError(throwable: Throwable) {
        hideLoading()
        throwable.printStackTrace()
    }

    private fun handleShareResponse(response: ApiResponse) {
        hideLoading()
        // A successful share reloads the whole list from the server instead of inserting a row
        // locally, then marks the vehicle as shared.
        if (response.success == true) {
            displaySharedUsersList()
            val title: String = resources.getString(R.string.title_share_success)
            val message: String = resources.getString(R.string.msg_share_vehicle_success)
            DialogUtils.showOkAlert(this, title, message)
            updateDb(isShare = true)
        } else {
            val title: String = resources.getString(R.string.title_share_failed)
            DialogUtils.showOkAlert(this, title, response.message!!)
        }
    }

    /**
     * A null position means a bulk removal of the selected rows; a position means a single row.
     * Nothing is sent unless the user confirms with Yes.
     */
    private fun removeShareAccess(shareIDs: List<String>, position : Int? = null) {
        val title: String = resources.getString(R.string.title_remove_share)
        val message: String = resources.getString(R.string.msg_remove_share)
        DialogUtils.showYesNoAlert(this, title, message, object :
            DialogUtils.OnDialogYesNoActionListener {
            override fun onYesClick() {
                sendRemoveShareRequest(shareIDs , position)
            }

            override fun onNoClick() {
            }
        })
    }

    private fun sendRemoveShareRequest(shareIDs: List<String>, position: Int? = null) {
        showLoading()
        repository.removeShare(shareIDs)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val response = it
                handleRemoveShareResponse(response, position)
            }, {
                val throwable = it
                handleError(throwable)
            })
            .addToCompositeDisposable(requestDisposables)
    }

    private fun handleRemoveShareResponse(response: ApiResponse, position: Int? = null) {
        hideLoading()
        if (response.success == true) {
            // A single-row removal drops only that position. Otherwise every selected row is
            // removed.
            position?.let {
                mAdapter.removeItem(it)
            } ?: run {
                mAdapter.removeSelectedItems()
            }
            // This runs after the rows are removed so updateDb sees the remaining item count.
            updateDb(isShare = false)
            // Ends selection mode after a bulk removal. After a single-row removal the mode is
            // already null, so nothing happens.
            mActionMode?.finish()
            val title: String = resources.getString(R.string.title_share_remove_success)
            val message: String = resources.getString(R.string.msg_share_remove_vehicle_success)
            DialogUtils.showOkAlert(this, title, message)
        } else {
            val title: String = resources.getString(R.string.title_share_remove_failed)
            DialogUtils.showOkAlert(this, title, response.message!!)
        }
    }

    override fun onBluetoothEnabled() {
    }

    /**
     * The vehicle is looked up by registration number; if none is found, nothing is saved or
     * published. Sharing always sets shareStatus to 1. Removal sets it to 0 only when no rows
     * remain: removing 1 of 3 users leaves it unchanged, while removing the last one clears it.
     * The record is then saved locally and an event is published on RxBus.
     */
    private fun updateDb(isShare: Boolean) {
        repository.getVehicle(vehicleRegNo)?.let {
            if(isShare) {
                it.shareStatus = 1
            } else {
                if(mAdapter.itemCount == 0) {
                    it.shareStatus = 0
                }
            }
            repository.updateVehicleLocally(it)
            RxBus.publish(21, "")
        }
    }
}
