/*
 * Shows the user's vehicles in a two-column grid and, when one is tapped, opens a bottom sheet
 * with actions to favourite, edit, delete, transfer, share, replace or remove its connected
 * device. Vehicles are loaded from the repository on the io scheduler and delivered on the main
 * thread to a freshly built adapter. Action handlers read the row back from that adapter by
 * position. Deleting splits the chosen vehicles into three server id groups and chains their
 * requests, each started from the previous success handler. Every server call is bracketed by
 * showLoading and hideLoading, which block and restore touches; RxBus events published here notify
 * other screens, and two subscribed events reload the list.
 */
package com.selvivan.calvenex.ui.manageVehicle

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonArray
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.exception.NoNetworkException
import com.selvivan.calvenex.extensions.addToCompositeDisposable
import com.selvivan.calvenex.extensions.hideSoftKey
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.addvehicles.AddVehicleActivity
import com.selvivan.calvenex.ui.manageVehicle.sharedUsers.SharedUsersActivity
import com.selvivan.calvenex.ui.utility.DialogUtils
import com.selvivan.calvenex.ui.validation.Validator
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.bottomsheet_manage_vehicle_item.view.*
import kotlinx.android.synthetic.main.fragment_vehicle_list.*
import timber.log.Timber
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The activity must be injected in onCreate before displayVehicleList runs, because repository and
 * appPreferences are lateinit and the first load reads the repository.
 */
class ManageVehicleActivity : BaseActivity() {

    /**
     * Used here only to read and write the one-time help flag.
     */
    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Source of the vehicle list and target of every delete, transfer, favourite and
     * device-removal request made by this screen.
     */
    @Inject
    lateinit var repository: CalvenexRepository

    /**
     * Replaced by a new adapter on every list load rather than updated. Dialog click handlers read
     * this field when they fire, so after a reload they index into the newest, re-sorted list.
     */
    private lateinit var mAdapter: ManageVehicleAdapter
    /**
     * Holds only the most recently opened sheet; a new tap overwrites it. The many dismiss calls
     * across the class act on that sheet and do nothing while it is null.
     */
    private var manageVehicleBottomSheetDialog: BottomSheetDialog? = null

    /**
     * Up navigation in the toolbar also arrives here through onSupportNavigateUp.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * setContentView must come before the synthetic toolbar and recyclerView references, and
     * injection must come before displayVehicleList, which reads the repository.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_vehicle_list)
        activityComponent.inject(this)
        setSupportActionBar(toolbar)
        toolbar.setTitleTextAppearance(this, R.style.poppinsSemiBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_manage_vehicle)
        // Initial load; the two observers registered next reload the list again whenever their
        // events arrive.
        displayVehicleList()
        observeChangesOnVehicleList()
        observeVehicleUpdate()
    }

    /**
     * Routes the toolbar's up arrow into the same back handling as the system back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * No Bluetooth work is done on this screen, so the callback is left empty.
     */
    override fun onBluetoothEnabled() {}

    /**
     * take(1) keeps only the first emission, so later changes in the vehicle source do not redraw
     * the grid by themselves; refreshes come from explicit calls to this method and from the RxBus
     * observers.
     */
    @SuppressLint("CheckResult")
    fun displayVehicleList() {

        repository.getVehicles(false).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(1)
            .subscribe {

                // Runs on the main thread because of observeOn, so it may touch the RecyclerView
                // directly.
                displayVehicles(it)

            }

    }

    /**
     * Rebuilds the layout manager and adapter on every call, so scroll position and any adapter
     * state from the previous list are dropped.
     */
    private fun displayVehicles(vehicleList: List<Vehicle>) {
        // Sorts the passed list in place using Vehicle's own ordering, so adapter positions follow
        // the sorted order, not the repository's order.
        Collections.sort(vehicleList)
        val layoutManager = GridLayoutManager(this, 2)
        recyclerView.layoutManager = layoutManager
        mAdapter =
            ManageVehicleAdapter(this, vehicleList as ArrayList<Vehicle>)
        // The grid's favourite icon reports an adapter position; the vehicle at that position is
        // saved as favourite and event 13 is published for other listeners.
        mAdapter.addFavoriteStatusIconClickListener {
            repository.makeFavoriteVehicle(mAdapter.vehicles[it])
            RxBus.publish(13,"")
        }
        recyclerView.adapter = mAdapter
        // The help check runs only when there is at least one vehicle, because it looks for the
        // first item view in the grid.
        if (vehicleList.isNotEmpty()) {
            showHelpForVehicleButtonsIfNotShown()
        }
        // The position passed here is kept by the sheet's handlers and later used to index
        // mAdapter.vehicles.
        mAdapter.addOnVehicleSelectedListener(object : ManageVehicleAdapter.OnVehicleClickListener {
            override fun onVehicleSelected(vehicle: Vehicle, position: Int) {
                showManageVehicleDialog(vehicle, position)
            }
        })
    }

    /**
     * Builds a new sheet on each tap and styles it by shareStatus: 0 and 1 both use
     * bottomsheet_icon_color and differ only in the share icon, while any other value uses the
     * not-shared branch's grey colour.
     */
    private fun showManageVehicleDialog(vehicle: Vehicle, position: Int) {
        manageVehicleBottomSheetDialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.bottomsheet_manage_vehicle_item, null)
        manageVehicleBottomSheetDialog?.setContentView(view)
        // The starting favourite icon comes from the tapped vehicle's flag; the click handler
        // further down updates it in place.
        view.fabFavourite.imageViewFavourites.setImageResource(if (vehicle.isFavorite) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_not_filled)
        view.fabFavourite.setOnClickListener {
            mAdapter.addFavoriteStatusIconClickListener {

            }
        }
        // Example: shareStatus 1 shows ic_vehicle_shared in the normal icon colour, shareStatus 0
        // shows ic_vehicle_not_shared, and 2 or any other number falls into the grey branch.
        when (vehicle.shareStatus) {
            0 -> {
                view.imageViewShareVehicle.setImageResource(R.drawable.ic_vehicle_not_shared)
                view.imageViewShareVehicle.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.bottomsheet_icon_color
                    ), PorterDuff.Mode.MULTIPLY
                )
                view.fabFavourite.imageViewFavourites.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.bottomsheet_icon_color
                    ), PorterDuff.Mode.MULTIPLY
                )
                view.textViewShareVehicle.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.bottomsheet_icon_color
                    )
                )
                view.textViewFavorite.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.bottomsheet_icon_color
                    )
                )
                view.imageViewTransferVehicle.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.bottomsheet_icon_color
                    ), PorterDuff.Mode.MULTIPLY
                )
                view.textViewTransfer.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.bottomsheet_icon_color
                    )
                )
            }
            1 -> {
                view.imageViewShareVehicle.setImageResource(R.drawable.ic_vehicle_shared)
                view.imageViewShareVehicle.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.bottomsheet_icon_color
                    ), PorterDuff.Mode.MULTIPLY
                )
                view.fabFavourite.imageViewFavourites.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.bottomsheet_icon_color
                    ), PorterDuff.Mode.MULTIPLY
                )
                view.textViewShareVehicle.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.bottomsheet_icon_color
                    )
                )
                view.textViewFavorite.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.bottomsheet_icon_color
                    )
                )
                view.imageViewTransferVehicle.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.bottomsheet_icon_color
                    ), PorterDuff.Mode.MULTIPLY
                )
                view.textViewTransfer.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.bottomsheet_icon_color
                    )
                )
            }
            else -> {
                // Vehicle shared with this user: actions are shown greyed out
                view.imageViewShareVehicle.setImageResource(R.drawable.ic_vehicle_shared_inward)
                view.imageViewShareVehicle.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.text_color_gray
                    ), PorterDuff.Mode.MULTIPLY
                )
                view.fabFavourite.imageViewFavourites.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.text_color_gray
                    ), PorterDuff.Mode.MULTIPLY
                )
                view.textViewShareVehicle.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.text_color_gray
                    )
                )
                view.textViewFavorite.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.text_color_gray
                    )
                )
                view.imageViewTransferVehicle.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.text_color_gray
                    ), PorterDuff.Mode.MULTIPLY
                )
                view.textViewTransfer.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.text_color_gray
                    )
                )
            }
        }


        // fabConnected appears only for a connected vehicle with kit type NONCONNECTEDMODE,
        // fabReplace only for CONNECTEDMODE, and neither when shareStatus is 2. The first two
        // branches leave the other button's visibility as inflated.
        if(vehicle.connectedStatus && vehicle.connectedKitType == "NONCONNECTEDMODE" && vehicle.shareStatus != 2){
            view.fabConnected.visibility = View.VISIBLE
        } else if(vehicle.connectedStatus && vehicle.connectedKitType == "CONNECTEDMODE" && vehicle.shareStatus != 2){
            view.fabReplace.visibility = View.VISIBLE
        } else {
            view.fabReplace.visibility = View.GONE
            view.fabConnected.visibility = View.GONE
        }

        // This listener replaces the one set above. It does nothing for shareStatus 2 or for a
        // vehicle that is already favourite; otherwise it marks the adapter's row, saves it, fills
        // the icon, reloads the list and publishes event 13.
        view.fabFavourite.setOnClickListener {
            // Reads the adapter's current row at the captured position rather than the vehicle
            // passed in, so after a reload it sees the re-sorted list.
            if (mAdapter.vehicles[position].shareStatus == 2) {
                return@setOnClickListener
            } else if (mAdapter.vehicles[position].isFavorite) {
                return@setOnClickListener
            }
            mAdapter.vehicles[position].isFavorite = true

            repository.makeFavoriteVehicle(mAdapter.vehicles[position])
            view.fabFavourite.imageViewFavourites.setImageResource(R.drawable.ic_favorite_filled)
            view.fabFavourite.imageViewFavourites.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.bottomsheet_icon_color
                ), PorterDuff.Mode.MULTIPLY
            )

            // The reload builds a new adapter, so the grid reflects the new favourite while this
            // sheet stays open.
            displayVehicleList()
            RxBus.publish(13,"")

        }

        view.imageViewCloseDialog.setOnClickListener {
            // The sheet field was assigned when this view was inflated, so it is set whenever this
            // button can be clicked.
            manageVehicleBottomSheetDialog!!.dismiss()
        }
        // Edit is keyed by registration number; the sheet is closed after the next screen is
        // started.
        view.fabEdit.setOnClickListener {
            AddVehicleActivity.startActivity(this, vehicle.registrationNo)
            manageVehicleBottomSheetDialog?.dismiss()
        }
        view.fabDelete.setOnClickListener {
            // Passing the position lets a successful delete remove exactly this row from the
            // adapter.
            showDeleteConfirmationPopup(listOf(mAdapter.vehicles[position]), position)
        }
        view.fabTransfer.setOnClickListener {
            // isTransferAllowed shows a restricted alert instead of running the block when
            // shareStatus is 2.
            isTransferAllowed(vehicle) {
                // A vehicle that was never synced has no server id, so no popup is shown for it.
                vehicle.serverVehicleID?.let { showTransferPopup(it, position, vehicle) }
            }

        }
        view.fabShare.setOnClickListener {
            // Share is ignored for shareStatus 2, and displaySharedUsersList also returns when the
            // vehicle has no server id.
            if (vehicle.shareStatus != 2) {
                displaySharedUsersList(vehicle)
            }

        }
        view.fabReplace.setOnClickListener {
            // Replacing the device only needs the registration number, which is handed to
            // showReplaceDeviceConfirmationPopup.
            showReplaceDeviceConfirmationPopup(mAdapter.vehicles[position].registrationNo)
        }

        view.fabConnected.setOnClickListener {
            // Wrapped in a one-item list because removeOBDFromServer reads only the first element.
            showOBDDeleteConfirmationPopup(listOf(mAdapter.vehicles[position]))
        }

        // Listeners are all attached before the sheet is shown.
        manageVehicleBottomSheetDialog?.show()
    }

    /**
     * Finished with a safe call after delete and device-removal outcomes, so those calls do
     * nothing while it is null.
     */
    private var mActionMode: ActionMode? = null

    /**
     * Gives the base class the window's content root as its layout.
     */
    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById<View>(android.R.id.content) as ViewGroup
    }




    /**
     * Shows the blocking overlay first; every branch below ends in hideLoading, either directly or
     * through a response or error handler.
     */
    @SuppressLint("CheckResult")
    fun deleteVehiclesFromServer(vehicles: List<Vehicle>, position: Int? = null) {
        showLoading()

        // The three preparers run before any request and have side effects: vehicles with no
        // server id are deleted locally and the widget service may be stopped, before any server
        // result is known. Example: own synced A, shared synced B and unsynced C give jsonRequest
        // [A], jsonSharedRequest [B] and an empty smart tyre array, so the second branch runs.
        val jsonRequest = prepareDeleteVehicleJsonRequest(vehicles)
        val jsonSharedRequest = prepareDeleteSharedVehicleJsonRequest(vehicles)
        val jsonSmartTyreRequest = prepareDeleteSmartTyreVehicleJsonRequest(vehicles)

        // Picks one of seven request chains by which of the three id groups is non-empty. With all
        // three present, shared vehicles go first, then smart tyre vehicles, then own vehicles.
        // Each step starts only after the previous one reports success. If all three groups are
        // empty, no request is sent; the overlay is hidden and the list is updated locally.
        if (jsonSharedRequest.size() != 0 && jsonRequest.size() != 0 && jsonSmartTyreRequest.size() != 0) {
            repository.deleteSharedVehiclesFromServer(jsonSharedRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleSmartMasterVehicleDeletedResponse(
                        it,
                        position,
                        jsonRequest,
                        jsonSmartTyreRequest
                    )
                }, {
                    this.handleError(it)
                })
        } else if (jsonSharedRequest.size() != 0 && jsonRequest.size() != 0 && jsonSmartTyreRequest.size() == 0) {
            repository.deleteSharedVehiclesFromServer(jsonSharedRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleSharedVehicleDeletedResponse(it, position, jsonRequest)
                }, {
                    this.handleError(it)
                })
        } else if (jsonSharedRequest.size() != 0 && jsonRequest.size() == 0 && jsonSmartTyreRequest.size() != 0) {
            repository.deleteSharedVehiclesFromServer(jsonSharedRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleSharedSmartTyreVehicleDeletedResponse(
                        it,
                        position,
                        jsonSmartTyreRequest
                    )
                }, {
                    this.handleError(it)
                })
        } else if (jsonSharedRequest.size() == 0 && jsonRequest.size() != 0 && jsonSmartTyreRequest.size() != 0) {
            repository.deleteVehiclesFromServer(jsonRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleSharedSmartTyreVehicleDeletedResponse(
                        it,
                        position,
                        jsonSmartTyreRequest
                    )
                }, {
                    this.handleError(it)
                })
        } else if (jsonSharedRequest.size() != 0) {
            repository.deleteSharedVehiclesFromServer(jsonSharedRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleVehicleDeletedResponse(it, position)
                }, {
                    this.handleError(it)
                })
        } else if (jsonRequest.size() != 0) {
            repository.deleteVehiclesFromServer(jsonRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleVehicleDeletedResponse(it, position)
                }, {
                    this.handleError(it)
                })
        } else if (jsonSmartTyreRequest.size() != 0) {
            repository.deleteSmartTyreVehiclesFromServer(jsonSmartTyreRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleVehicleDeletedResponse(it, position)
                }, {
                    this.handleError(it)
                })
        } else {
            hideLoading()
            manageVehicleBottomSheetDialog?.dismiss()
            // position is null when the call did not come from a single row, and then no adapter
            // row is removed.
            if (position != null) {
                mAdapter.removeVehicle(position)
            }
            checkForFavourite()
            RxBus.publish(33, "")
            mActionMode?.finish()
        }
    }


    /**
     * Final step of every delete chain. success is compared with true, so a null response or a
     * null flag takes the failure branch. On success the sheet closes, the row is removed, a
     * favourite is ensured and event 33 is published.
     */
    fun handleVehicleDeletedResponse(response: ApiResponse?, position: Int? = null) {
        hideLoading()
        if (response?.success == true) {
            DialogUtils.showOkAlert(
                this,
                getString(R.string.title_delete_success),
                getString(R.string.msg_delete_vehicle_success)
            )
            manageVehicleBottomSheetDialog?.dismiss()
            if (position != null) {
                mAdapter.removeVehicle(position)
            }
            // Removing a row can leave the adapter without a favourite, so the adapter is asked
            // for one to save.
            checkForFavourite()
            RxBus.publish(33, "")
        } else {
            DialogUtils.showOkAlert(
                this,
                getString(
                    R.string.title_delete_failed
                ), response?.message!!
            )
        }
        // Runs on both outcomes, unlike the success-only steps above.
        mActionMode?.finish()
    }

    /**
     * The adapter returns null when nothing needs saving; otherwise the returned vehicle is stored
     * as favourite.
     */
    private fun checkForFavourite() {
        val vehicle =
            mAdapter.checkIsFavouriteExistOrMakeANewOne()
        if (vehicle != null)
            repository.makeFavoriteVehicle(vehicle)
    }

    /**
     * First step of the three-group chain, called after the shared delete. On success it sends the
     * smart tyre delete, then handleSharedVehicleDeletedResponse sends the own-vehicle delete, and
     * handleVehicleDeletedResponse shows the outcome.
     */
    @SuppressLint("CheckResult")
    fun handleSmartMasterVehicleDeletedResponse(
        response: ApiResponse?,
        position: Int? = null,
        jsonRequest: JsonArray,
        jsonSmartTyreRequest: JsonArray
    ) {
        // The overlay is hidden here even though another request follows, so touches are allowed
        // between chained requests.
        hideLoading()
        if (response?.success == true) {
            repository.deleteSmartTyreVehiclesFromServer(jsonSmartTyreRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The smart tyre response is passed on, so a failed smart tyre delete stops
                    // the chain.
                    handleSharedVehicleDeletedResponse(it, position, jsonRequest)
                }, {
                    this.handleError(it)
                })
        } else {
            // On failure the later groups are not sent and the adapter is left unchanged.
            DialogUtils.showOkAlert(
                this,
                getString(
                    R.string.title_delete_failed
                ), response?.message!!
            )
            mActionMode?.finish()
        }
    }

    /**
     * Used after either the shared or the own-vehicle delete. On success it sends the smart tyre
     * group, and that response decides the alert and list update.
     */
    @SuppressLint("CheckResult")
    fun handleSharedSmartTyreVehicleDeletedResponse(
        response: ApiResponse?,
        position: Int? = null,
        jsonSmartTyreRequest: JsonArray
    ) {
        hideLoading()
        if (response?.success == true) {
            repository.deleteSmartTyreVehiclesFromServer(jsonSmartTyreRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The smart tyre response is forwarded, so its result decides what is shown.
                    handleVehicleDeletedResponse(it, position)
                }, {
                    this.handleError(it)
                })
        } else {
            DialogUtils.showOkAlert(
                this,
                getString(
                    R.string.title_delete_failed
                ), response?.message!!
            )
            mActionMode?.finish()
        }
    }


    /**
     * Sends the own-vehicle group after the previous step succeeds. On failure it dismisses the
     * sheet instead of finishing the action mode as the other intermediate handlers do.
     */
    @SuppressLint("CheckResult")
    fun handleSharedVehicleDeletedResponse(
        response: ApiResponse?,
        position: Int? = null,
        jsonRequest: JsonArray
    ) {
        hideLoading()
        if (response?.success == true) {
            repository.deleteVehiclesFromServer(jsonRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleVehicleDeletedResponse(it, position)
                }, {
                    this.handleError(it)
                })
        } else {
            DialogUtils.showOkAlert(
                this,
                getString(
                    R.string.title_delete_failed
                ), response?.message!!
            )
            manageVehicleBottomSheetDialog?.dismiss()
        }
    }

    /**
     * Collects server ids of synced vehicles whose shareStatus is not 2 and that are not smart
     * tyre vehicles. Example: A(id a, status 0, not smart), B(id b, status 2) and C(no id) give
     * [a], and C is deleted locally.
     */
    private fun prepareDeleteVehicleJsonRequest(vehicles: List<Vehicle>): JsonArray {
        val jsonArray = JsonArray()
        for (vehicle in vehicles) {
            if (vehicle.serverVehicleID != null) {
                // Own vehicles that are not smart tyre vehicles
                if (vehicle.shareStatus != 2 && !vehicle.smartTyreVehicleStatus) {
                    jsonArray.add(vehicle.serverVehicleID!!)
                    // If the vehicle being deleted is the one selected for the widget
                    // notification, that service is stopped.
                    if (isWidgetServiceRunning()) {
                        if (vehicle.registrationNo == repository.getWidgetNotificationSelectedVehicle()?.registrationNo)
                            stopWidgetNotificationService()
                    }
                }
            } else {
                // Never synced with the server, so only removed locally
                repository.deleteVehicle(vehicle.serverVehicleID, vehicle.registrationNo)
                if (isWidgetServiceRunning()) {
                    if (vehicle.registrationNo == repository.getWidgetNotificationSelectedVehicle()?.registrationNo)
                        stopWidgetNotificationService()
                }
            }

        }
        return jsonArray
    }

    /**
     * Collects server ids of synced vehicles with shareStatus 2 whatever their smart tyre flag. It
     * also deletes unsynced vehicles locally, so such a vehicle is passed to deleteVehicle by this
     * method and by the own-vehicle preparer.
     */
    private fun prepareDeleteSharedVehicleJsonRequest(vehicles: List<Vehicle>): JsonArray {
        val jsonArray = JsonArray()
        for (vehicle in vehicles) {
            if (vehicle.serverVehicleID != null) {
                if (vehicle.shareStatus == 2) {
                    jsonArray.add(vehicle.serverVehicleID!!)
                    if (isWidgetServiceRunning()) {
                        if (vehicle.registrationNo == repository.getWidgetNotificationSelectedVehicle()?.registrationNo)
                            stopWidgetNotificationService()
                    }
                }
            } else {
                // serverVehicleID is null on this path, so only the registration number carries a
                // value.
                repository.deleteVehicle(vehicle.serverVehicleID, vehicle.registrationNo)
                if (isWidgetServiceRunning()) {
                    if (vehicle.registrationNo == repository.getWidgetNotificationSelectedVehicle()?.registrationNo)
                        stopWidgetNotificationService()
                }
            }

        }
        return jsonArray
    }

    /**
     * Takes synced vehicles with shareStatus not 2 and the smart tyre flag set. Together with the
     * other two preparers, each synced vehicle lands in exactly one array. Unsynced vehicles are
     * skipped here.
     */
    private fun prepareDeleteSmartTyreVehicleJsonRequest(vehicles: List<Vehicle>): JsonArray {
        val jsonArray = JsonArray()
        for (vehicle in vehicles) {
            if (vehicle.serverVehicleID != null && vehicle.shareStatus != 2 && vehicle.smartTyreVehicleStatus) {
                jsonArray.add(vehicle.serverVehicleID!!)
                if (isWidgetServiceRunning()) {
                    if (vehicle.registrationNo == repository.getWidgetNotificationSelectedVehicle()?.registrationNo)
                        stopWidgetNotificationService()
                }
            }
        }
        return jsonArray
    }

    @SuppressLint("CheckResult")
    fun sendTransferVehicleRequest(
        receiverEmail: String,
        vehicleServerID: String,
        position: Int,
        vehicle: Vehicle
    ) {
        // The sheet is closed before the request, so the dismiss in the success handler finds it
        // already closed.
        manageVehicleBottomSheetDialog?.dismiss()
        showLoading()
        repository.transferVehicle(receiverEmail, vehicleServerID).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleTransferResponse(it, vehicleServerID, position, vehicle)
            }, {
                this.handleError(it)
            })
    }

    /**
     * response is non-nullable here, unlike the delete handlers. On success the row is removed, a
     * favourite is ensured, the widget service may be stopped, the local record is deleted and
     * event 13 is published.
     */
    fun handleTransferResponse(
        response: ApiResponse,
        vehicleServerID: String,
        position: Int,
        vehicle: Vehicle
    ) {
        hideLoading()
        if (response.success == true) {
            DialogUtils.showOkAlert(
                this,
                getString(R.string.title_transfer_success),
                getString(R.string.msg_transfer_vehicle_success)
            )
            // Removing the row before checkForFavourite lets the adapter choose a favourite among
            // the remaining vehicles only.
            mAdapter.removeVehicle(position)
            manageVehicleBottomSheetDialog?.dismiss()
            checkForFavourite()
            if (isWidgetServiceRunning())
                if (vehicle.registrationNo == repository.getWidgetNotificationSelectedVehicle()?.registrationNo)
                    stopWidgetNotificationService()
            // The local record is removed by server id only after the server reports success.
            repository.deleteVehicleLocally(vehicleServerID)
            RxBus.publish(13,"")
        } else {
            DialogUtils.showOkAlert(
                this,
                getString(R.string.title_transfer_fail),
                response.message!!
            )
        }
    }

    /**
     * Shared error path for every request in this class: the overlay is always hidden,
     * NoNetworkException gets the connectivity message, and any other error is logged and its
     * localized message shown.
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
     * Pairs with hideLoading. FLAG_NOT_TOUCHABLE makes the whole window ignore touches until that
     * flag is cleared.
     */
    fun showLoading() {
        progressBar.visibility = View.VISIBLE
        // Block touches while a request is running
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * Every request path must reach this method, directly or through handleError, or the window
     * stays untouchable.
     */
    private fun hideLoading() {
        progressBar.visibility = View.GONE
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * Shows at most one error and returns false. Empty input is checked first, so "" gets the
     * empty-email message rather than the invalid-format one.
     */
    fun isValidEmail(email: String): Boolean {
        return when {
            email.isEmpty() -> {
                showErrorMsg(getString(R.string.error_empty_email))
                false
            }
            !Validator.validEmail(email) -> {
                showErrorMsg(getString(R.string.error_invalid_email))
                false
            }
            else -> true
        }
    }

    /**
     * The yes callback returns true only after a valid address has started the transfer request;
     * an invalid address shows an error and returns false.
     */
    private fun showTransferPopup(vehicleServerID: String, position: Int, vehicle: Vehicle) {
        DialogUtils.showInputDialogYesNoAlert(this,
            getString(R.string.label_transfer),
            getString(R.string.msg_transfer_vehicle),
            onYesClick = { emailStr: String ->
                currentFocus?.hideSoftKey()
                if (isValidEmail(emailStr)) {
                    sendTransferVehicleRequest(
                        emailStr,
                        vehicleServerID,
                        position,
                        vehicle
                    )
                    true
                } else {
                    false
                }

            }, onNoClick = {

            })

    }

    /**
     * Each event 21 triggers a full reload through displayVehicleList.
     */
    private fun observeChangesOnVehicleList() {
        RxBus.subscribe(21, this) {
            displayVehicleList()
        }
    }

    /**
     * Each event 15 also reloads; both observers pass this activity to RxBus.subscribe.
     */
    private fun observeVehicleUpdate() {
        RxBus.subscribe(15, this) {
            displayVehicleList()
        }
    }

    /**
     * If the first grid item has been laid out, the help flag is saved as shown; if it has not,
     * nothing is saved and the check runs again on the next load with vehicles.
     */
    private fun displayTapTargetForVehicleFavouriteButton() {
        recyclerView.layoutManager!!.findViewByPosition(0)?.let { firstItemView ->
            val viewHolder = recyclerView.getChildViewHolder(firstItemView)
            if (viewHolder != null) {
                viewHolder as ManageVehicleAdapter.ViewHolder
                appPreferences.savePreferences("prefs_key_help_18", true)
            }
        }

    }

    /**
     * Runs only while the help flag is false. The 300 ms delay runs on RxJava's default
     * computation scheduler, and the check itself runs on the main thread.
     */
    private fun showHelpForVehicleButtonsIfNotShown() {
        val preferenceKey = "prefs_key_help_18"
        if (!appPreferences.getPreferences(preferenceKey, false)) {
            // Clearing disposes any earlier pending delay, so quick successive reloads leave only
            // one check scheduled.
            disposeBag.clear()
            Completable.complete().delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    displayTapTargetForVehicleFavouriteButton()
                }.subscribe().addToCompositeDisposable(disposeBag)
        }
    }

    /**
     * A vehicle without a server id opens nothing, and the sheet stays open.
     */
    private fun displaySharedUsersList(vehicle: Vehicle) {
        val serverVehicleID = vehicle.serverVehicleID ?: return
        SharedUsersActivity.startActivity(
            this,
            serverVehicleID, vehicle.registrationNo
        )
        manageVehicleBottomSheetDialog?.dismiss()
    }

    /**
     * In the code shown it holds only the delayed help-check subscription.
     */
    var disposeBag = CompositeDisposable()

    /**
     * Nothing is deleted until the user confirms; position is forwarded so the confirmed delete
     * can remove the matching row.
     */
    fun showDeleteConfirmationPopup(vehicles: List<Vehicle>, position: Int? = null) {
        DialogUtils.showYesNoAlert(
            this,
            getString(R.string.action_delete),
            getString(R.string.confirm_delete),
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onYesClick() {
                    deleteVehiclesFromServer(vehicles, position)
                }

                override fun onNoClick() {
                }

            })
    }

    /**
     * On confirm, event 37 is published with the registration number, and this activity is
     * finished before the sheet is dismissed.
     */
    fun showReplaceDeviceConfirmationPopup(vehicleNo: String) {
        DialogUtils.showYesNoAlert(this,
            getString(R.string.action_replace),
            getString(R.string.confirm_replace_obd),
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onYesClick() {
                    RxBus.publish(37, vehicleNo)
                    finish()
                    manageVehicleBottomSheetDialog?.dismiss()
                }

                override fun onNoClick() {
                }

            })
    }

    /**
     * On confirm the list is passed on unchanged to removeOBDFromServer.
     */
    fun showOBDDeleteConfirmationPopup(vehicles: List<Vehicle>) {
        DialogUtils.showYesNoAlert(
            this,
            getString(R.string.action_remove),
            getString(R.string.confirm_delete_obd),
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onYesClick() {
                    removeOBDFromServer(vehicles)
                }

                override fun onNoClick() {
                }

            })
    }


    /**
     * Uses only the first vehicle, so the list must be non-empty or vehicles[0] throws.
     */
    @SuppressLint("CheckResult")
    fun removeOBDFromServer(vehicles: List<Vehicle>) {
        showLoading()
        val connectedDeviceId = vehicles[0].connectedDeviceId
        val registrationNo = vehicles[0].registrationNo
        // With an empty device id no request is sent, and the loading overlay shown above is
        // hidden again.
        if (connectedDeviceId.isNotEmpty())
            repository.removeObdFromVehicle(
                connectedDeviceId,
                registrationNo
            ).subscribeOn(
                Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleRemoveObdFromVehicle(it)
                }, {
                    handleError(it)
                })
        else
            hideLoading()
    }

    /**
     * success is compared with true, so a null response takes the failure branch. On success the
     * list is reloaded so the sheet's connected buttons reflect the change the next time it opens.
     */
    fun handleRemoveObdFromVehicle(response: ApiResponse?) {
        hideLoading()
        if (response?.success == true) {
            DialogUtils.showOkAlert(
                this,
                getString(R.string.title_delete_success),
                getString(
                    R.string.msg_delete_connected_device_success
                )
            )
            RxBus.publish(13, "")
            manageVehicleBottomSheetDialog?.dismiss()
            displayVehicleList()
        } else {
            DialogUtils.showOkAlert(
                this,
                getString(
                    R.string.title_delete_failed
                ), response?.message!!
            )
            mActionMode?.finish()
        }
    }

    /**
     * Gate shared by transfer actions: the block runs only when shareStatus is not 2, and
     * otherwise the restricted alert is shown.
     */
    fun isTransferAllowed(vehicle: Vehicle, function: () -> Unit) {
        if (vehicle.shareStatus == 2) {
            DialogUtils.showOkAlert(
                this,
                getString(R.string.title_restricted),
                getString(R.string.msg_tranfer_not_allowed)
            )
        } else {
            function()
        }
    }


    /**
     * newInstance uses the no-argument constructor directly, so no injection or onCreate runs on
     * the returned object.
     */
    companion object {

        @JvmStatic
        fun newInstance(): ManageVehicleActivity {
            return ManageVehicleActivity()
        }
    }
}
