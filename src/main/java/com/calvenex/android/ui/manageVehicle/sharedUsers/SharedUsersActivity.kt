/*
 * Shows the users a vehicle is shared with, lets the owner share it with another email, and
 * revokes access for one row or for a multi-row selection. onCreate loads the list through the
 * repository, and displayUsers builds a fresh adapter whose click, long-press and delete callbacks
 * lead back into this activity. Selection runs through an ActionMode with this activity as its
 * callback; mActionMode is non-null only while that mode is open. Share and remove requests each
 * go through a dialog, then the repository, then a response handler that updates the adapter and
 * the local vehicle record. Request subscriptions live in requestDisposables, and showLoading and
 * hideLoading block and restore touch input around each request.
 */
package com.calvenex.android.ui.manageVehicle.sharedUsers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.calvenex.android.R
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.data.repository.remote.model.SharedUser
import com.calvenex.android.data.repository.remote.model.SharedUsersResponse
import com.calvenex.android.databinding.FragmentSharedUsersListBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.extensions.addToCompositeDisposable
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.customviews.SwipeRevealLayout
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.validation.Validator
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements ActionMode.Callback so the activity can pass itself to startSupportActionMode and
 * handle the select-all and delete menu items.
 */
class SharedUsersActivity : BaseActivity(), ActionMode.Callback {

    @Inject
    lateinit var repository: CalvenexRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    private lateinit var bindingSharedUsers: FragmentSharedUsersListBinding

    private lateinit var mAdapter: SharedUsersRecyclerViewAdapter
    /**
     * Being non-null is what marks multi-select mode: plain clicks only toggle rows while it is
     * set, and the per-row delete callback is ignored while it is set.
     */
    private var mActionMode: ActionMode? = null
    /**
     * Assigned in onCreate only when the intent carries the extra, so the share button requires
     * the extra to have been supplied; reading this field otherwise throws.
     */
    private lateinit var vehicleServerID: String
    /**
     * Used by updateDb to look up the locally stored vehicle whose share status is changed.
     */
    private lateinit var vehicleRegNo: String
    /**
     * Holds only the delayed help-prompt timer; clearing it before scheduling a new one keeps
     * repeated list loads from queuing several prompts.
     */
    var disposeBag = CompositeDisposable()
    /**
     * Holds the network request subscriptions so onDestroy can dispose them and no response
     * handler runs against destroyed views.
     */
    private val requestDisposables = CompositeDisposable()

    companion object {
        const val ARG_VEHICLE_SERVER_ID = "vehicle_server_id"
        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"

        // Both extras are required by this activity: the server ID for loading and sharing, and
        // the registration number for the local database update.
        fun startActivity(activity: Activity, vehicleServerID: String, vehicleRegNo: String) {
            val intent = Intent(activity, SharedUsersActivity::class.java)
            intent.putExtra(ARG_VEHICLE_SERVER_ID, vehicleServerID)
            intent.putExtra(ARG_VEHICLE_REG_NO, vehicleRegNo)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingSharedUsers = FragmentSharedUsersListBinding.inflate(layoutInflater)
        setContentView(bindingSharedUsers.root)
        // Injection has to happen before displaySharedUsersList below, which uses repository.
        activityComponent.inject(this)

        setSupportActionBar(bindingSharedUsers.include2.toolbar)
        bindingSharedUsers.include2.toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.title_shared_users_list)
        // Reads the server ID straight from the intent, so it does not depend on vehicleServerID,
        // which is only assigned after this call.
        displaySharedUsersList()

        intent?.getStringExtra(ARG_VEHICLE_SERVER_ID)?.let {
            vehicleServerID = it
        }

        intent?.getStringExtra(ARG_VEHICLE_REG_NO)?.let {
            vehicleRegNo = it
        }

        bindingSharedUsers.fabShare.setOnClickListener {
            // The share button always shares just this one vehicle, as a one-element ID list.
            showSharePopup(listOf(vehicleServerID))
        }
    }

    private fun displaySharedUsersList() {
        // The progress bar and the touch block stay in place until handleResponse or handleError
        // calls hideLoading.
        showLoading()
        intent?.getStringExtra(ARG_VEHICLE_SERVER_ID)?.let {
            repository.getSharedUsersList(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handleResponse, ::handleError)
                .addToCompositeDisposable(requestDisposables)
        }
    }

    private fun handleResponse(response: SharedUsersResponse) {
        hideLoading()
        // When success is null or false the loading state is cleared and nothing else happens;
        // when it is true, users must be non-null.
        if (response.success == true) {
            displayUsers(response.users!!)
        }
    }

    /**
     * Shared by the list, share and remove requests, so every failure path hides the loading
     * state.
     */
    private fun handleError(error: Throwable) {
        hideLoading()
        if (error is NoNetworkException) {
            showNoConnectivityError()
        } else {
            Timber.e(error)
            showErrorMsg(error.localizedMessage)
        }
    }

    /**
     * Each call replaces the layout manager and the adapter, so reloading after a share discards
     * any current row selection.
     */
    private fun displayUsers(users: List<SharedUser>) {
        with(bindingSharedUsers.recyclerView) {
            layoutManager = LinearLayoutManager(context)

            // The first lambda handles clicks and toggles rows only while action mode is open; the
            // second handles long presses and always toggles, which is how selection mode starts.
            mAdapter = SharedUsersRecyclerViewAdapter(
                ArrayList(users),
                { _, position ->
                    if (mActionMode != null) {
                        onListItemSelect(position)
                    }
                },
                { _, position ->
                    onListItemSelect(position)
                })

            // Passes the row position so that a successful removal deletes only that row rather
            // than the selected set.
            mAdapter.deleteFunction = { position: Int ->
                if (mActionMode == null) {
                    removeShareAccess(listOf(mAdapter.users[position].id), position)
                }
            }

            adapter = mAdapter

            if (users.isEmpty()) {
                showSnack(
                    bindingSharedUsers.coordinatorLayout,
                    getString(R.string.no_shared_users),
                    Snackbar.LENGTH_SHORT
                )
            }
        }

        // The help prompts attach to the view of row 0, so they are only scheduled when at least
        // one row exists.
        if (users.isNotEmpty()) {
            showHelpForSharedUsersIfNotShown()
        }
    }

    private fun showHelpForSharedUsersIfNotShown() {
        // The flag is saved only when a prompt is actually shown, so the walkthrough keeps being
        // offered until one appears.
        if (!appPreferences.getPreferences("prefs_key_help_17", false)) {
            disposeBag.clear()
            // The 300 ms delay gives the RecyclerView time to lay out row 0 before
            // findViewByPosition(0) is called.
            Completable.complete()
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    displayTapTargetForUserDeleteOption()
                }.subscribe()
                .addToCompositeDisposable(disposeBag)
        }
    }

    private fun displayTapTargetForLongPressOption() {
        val viewHolder =
            bindingSharedUsers.recyclerView.layoutManager!!.findViewByPosition(0) as SwipeRevealLayout
        bindingSharedUsers.recyclerView.getChildViewHolder(viewHolder)
            ?.let {
                val holder = it as SharedUsersRecyclerViewAdapter.ViewHolder
                appPreferences.savePreferences("prefs_key_help_17", true)
                tapTargetPromptHelper.showTapTargetRecyclerView(
                    this,
                    holder.binding.layoutSharedItem.textViewEmail,
                    R.string.label_select_mulitple_users,
                    R.string.help_walkthrough_select_multiple_users,
                    null,
                    null,
                    null,
                    R.color.white
                )
            }
    }

    /**
     * First prompt of the walkthrough; it passes displayTapTargetForLongPressOption to the helper
     * as a function argument, which is how the long-press prompt is reached.
     */
    private fun displayTapTargetForUserDeleteOption() {
        val viewHolder =
            bindingSharedUsers.recyclerView.layoutManager!!.findViewByPosition(0) as SwipeRevealLayout
        bindingSharedUsers.recyclerView.getChildViewHolder(viewHolder)
            ?.let {
                val holder = it as SharedUsersRecyclerViewAdapter.ViewHolder
                appPreferences.savePreferences("prefs_key_help_17", true)
                tapTargetPromptHelper.showTapTargetRecyclerView(
                    this,
                    holder.binding.layoutSharedItem.textViewShareDate,
                    R.string.label_delete_user,
                    R.string.help_walkthrough_delete_user,
                    null,
                    R.drawable.ic_left_swift,
                    ::displayTapTargetForLongPressOption
                )
            }
    }

    /**
     * Example: with nothing selected, toggling row 1 makes the count 1, which starts action mode
     * titled "1"; toggling it again brings the count to 0 and finishes the mode.
     */
    private fun onListItemSelect(position: Int) {
        mAdapter.toggleSelection(position)

        val hasCheckedItems = mAdapter.selectedCount > 0

        if (hasCheckedItems && mActionMode == null) {
            // Starting the mode calls onCreateActionMode and onPrepareActionMode, and the latter
            // is where selectAllMenu gets assigned.
            mActionMode = startSupportActionMode(this)
        } else if (!hasCheckedItems) {
            mActionMode?.finish()
        }

        mActionMode?.title = mAdapter.selectedCount.toString()
        updateSelectAllIcon()
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        mode?.menuInflater?.inflate(R.menu.shared_users_action_mode_menu, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Kept so that updateSelectAllIcon can swap the icon as the selection changes.
        selectAllMenu = menu?.findItem(R.id.action_select_all)
        return true
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_select_all -> {
                // Pressing select-all when every row is already selected hides the item and ends
                // the mode, and onDestroyActionMode then clears the selection, so the press acts
                // as deselect-all.
                if (mAdapter.isAllSelected) {
                    selectAllMenu?.isVisible = false
                    mActionMode?.finish()
                } else {
                    item.icon = ContextCompat.getDrawable(this, R.drawable.ic_select_all_fill)
                    mAdapter.selectAll()
                    mActionMode?.title = mAdapter.selectedCount.toString()
                }
            }

            R.id.action_delete -> {
                // No position is passed here, so a successful response removes every selected row.
                removeShareAccess(mAdapter.selectedShareIDs)
            }
        }
        return false
    }

    /**
     * Runs however the mode ends, whether through finish() or the mode's own close control, so the
     * adapter's selection is always cleared along with it.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        setNullToActionMode()
        mAdapter.clearSelections()
    }

    private fun setNullToActionMode() {
        if (mActionMode != null) {
            mActionMode = null
        }
    }

    override fun getCoordinatorLayout(): ViewGroup {
        // The base class gets the window's content root as the container it calls its coordinator
        // layout.
        return findViewById(android.R.id.content)
    }

    override fun onBluetoothEnabled() {

    }

    /**
     * The dialog's onYesClick result decides whether it closes. Returning false keeps it open after
     * an invalid email.
     */
    private fun showSharePopup(vehicleIDs: List<String>) {
        DialogUtils.showInputDialogYesNoAlert(
            this,
            getString(R.string.label_share_vehicle),
            getString(R.string.msg_share_vehicle),
            onYesClick = {
                return@showInputDialogYesNoAlert if (isValidEmail(it)) {
                    // The request is sent before true is returned, which lets the dialog close;
                    // false keeps the dialog open so the email can be corrected.
                    sendShareVehicleRequest(it, vehicleIDs)
                    true
                } else
                    false
            },
            onNoClick = {}
        )
    }

    private fun isValidEmail(inputEmail: String): Boolean {
        // Empty input is checked before the format check so that each case shows its own error
        // message.
        if (inputEmail.isEmpty()) {
            showErrorMsg(getString(R.string.error_empty_email))
            return false
        } else if (!Validator.validEmail(inputEmail)) {
            showErrorMsg(getString(R.string.error_invalid_email))
            return false
        }

        return true
    }

    private fun sendShareVehicleRequest(email: String, vehicleIDs: List<String>) {
        // Closes any open selection mode first; when no mode is active this does nothing.
        mActionMode?.finish()
        showLoading()
        repository.shareVehicle(email, vehicleIDs)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleShareResponse, ::handleError)
            .addToCompositeDisposable(requestDisposables)
    }

    private fun handleShareResponse(response: ApiResponse) {
        hideLoading()
        if (response.success == true) {
            // Reloads the list from the server so the new user appears, instead of inserting a row
            // locally.
            displaySharedUsersList()
            DialogUtils.showOkAlert(
                this,
                resources.getString(R.string.title_share_success),
                resources.getString(R.string.msg_share_vehicle_success)
            )
            //Update data in local db
            updateDb(isShare = true)
        } else {
            // A failed response is expected to carry a non-null message, which is shown as the
            // alert body.
            DialogUtils.showOkAlert(
                this,
                resources.getString(R.string.title_share_failed),
                response.message!!
            )
        }
    }

    private fun handleShareError(error: Throwable) {
        hideLoading()
        error.printStackTrace()
    }

    private fun showLoading() {
        bindingSharedUsers.progressBar.visibility = View.VISIBLE
        // Blocking touches stops duplicate taps while a request is running; every outcome must
        // reach hideLoading, or the window stays untouchable.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    private fun hideLoading() {
        bindingSharedUsers.progressBar.visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes the toolbar's up arrow through the back dispatcher, so it behaves the same as the
        // back button.
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * A null position marks a bulk removal of the selected rows; a value marks a single-row
     * removal from the row's delete callback.
     */
    private fun removeShareAccess(shareIDs: List<String>, position: Int? = null) {
        DialogUtils.showYesNoAlert(
            this,
            resources.getString(R.string.title_remove_share),
            resources.getString(R.string.msg_remove_share),
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onYesClick() {
                    sendRemoveShareRequest(shareIDs, position)
                }

                override fun onNoClick() {

                }
            }
        )
    }

    private fun sendRemoveShareRequest(shareIDs: List<String>, position: Int? = null) {
        // The position is captured in the lambda below so the response handler knows which rows to
        // remove.
        showLoading()
        repository.removeShare(shareIDs)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: ApiResponse ->
                handleRemoveShareResponse(response, position)
            }, ::handleError)
            .addToCompositeDisposable(requestDisposables)
    }

    override fun onDestroy() {
        // Disposes any pending request subscriptions before the activity is torn down.
        requestDisposables.clear()
        super.onDestroy()
    }

    private fun handleRemoveShareResponse(response: ApiResponse, position: Int? = null) {
        hideLoading()
        // Example: removing row 2 out of 3 users leaves 2 rows, and the vehicle's share status is
        // unchanged; removing the last row leaves itemCount at 0, so updateDb sets the status to
        // 0.
        if (response.success == true) {
            if (position != null) {
                mAdapter.removeItem(position)
            } else {
                mAdapter.removeSelectedItems()
            }
            // Runs after the adapter removal so that updateDb's itemCount check sees the rows that
            // remain.
            updateDb(isShare = false) //Update data in local db
            mActionMode?.finish()
            DialogUtils.showOkAlert(
                this,
                resources.getString(R.string.title_share_remove_success),
                resources.getString(R.string.msg_share_remove_vehicle_success)
            )
        } else {
            DialogUtils.showOkAlert(
                this,
                resources.getString(R.string.title_share_remove_failed),
                response.message!!
            )
        }
    }

    /**
     * When no local vehicle matches vehicleRegNo, nothing is updated and no event is published.
     */
    private fun updateDb(isShare: Boolean) {
        val vehicle = repository.getVehicle(vehicleRegNo)
        vehicle?.let {
            if (isShare) {
                it.shareStatus = 1
            } else {
                // A removal clears the shared status only when no users remain; a share always
                // sets it to 1.
                if (mAdapter.itemCount == 0) {
                    it.shareStatus = 0
                }
            }
            repository.updateVehicleLocally(vehicle)
            // Listeners subscribed to this subject are told the shared status changed; the payload
            // is empty.
            RxBus.publish(RxBus.SUBJECT_VEHICLE_SHARED_STATUS_CHANGES, "")
        }
    }

    private var selectAllMenu: MenuItem? = null

    /**
     * Example: with 3 rows and 3 selected the filled icon is shown; with 2 selected the outline
     * icon is shown.
     */
    private fun updateSelectAllIcon() {
        selectAllMenu?.let {
            val icon = when (mAdapter.selectedCount) {
                mAdapter.itemCount -> R.drawable.ic_select_all_fill
                else -> R.drawable.ic_select_all
            }
            it.icon = ContextCompat.getDrawable(this, icon)
        }
    }
}
