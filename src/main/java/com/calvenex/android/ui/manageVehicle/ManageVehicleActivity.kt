/*
 * Shows the user's vehicles in a two-column grid and runs per-vehicle actions from a bottom sheet:
 * favourite, edit, delete, share, transfer, OBD removal and device replacement. The list is read
 * from the repository once per load and reloaded when RxBus reports a shared-status change or a
 * vehicle update. Each load builds a new adapter, so sheet positions index the latest list.
 * Deletion splits the chosen vehicles into shared, plain and smart tyre batches of server IDs,
 * then chains repository calls through the handle methods; the last response in the chain drives
 * the alert and the adapter update. Network calls run on the io scheduler and return on the main
 * thread, where showLoading blocks touches until a result or error handler calls hideLoading.
 */
package com.calvenex.android.ui.manageVehicle

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonArray
import com.calvenex.android.R
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.databinding.BottomsheetManageVehicleItemBinding
import com.calvenex.android.databinding.FragmentVehicleListBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.extensions.addToCompositeDisposable
import com.calvenex.android.extensions.hideSoftKey
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.addvehicles.AddVehicleActivity
import com.calvenex.android.ui.manageVehicle.sharedUsers.SharedUsersActivity
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.validation.Validator
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import timber.log.Timber

class ManageVehicleActivity : BaseActivity() {
    @Inject
    lateinit var repository: CalvenexRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Replaced by displayVehicles on every list load; bottom-sheet listeners read
     * mAdapter.vehicles at click time, so they see the current adapter, not the one that existed
     * when the sheet opened.
     */
    private lateinit var mAdapter: ManageVehicleAdapter

    /**
     * Rebuilt on each showManageVehicleDialog call; result handlers dismiss it with null-safe
     * calls, so they also work when no sheet was ever opened.
     */
    var manageVehicleBottomSheetDialog: BottomSheetDialog? = null

    private lateinit var bindingManageVehicle: FragmentVehicleListBinding
    /**
     * Re-inflated for each bottom sheet, so it always refers to the sheet shown last.
     */
    private lateinit var bindingSheetView: BottomsheetManageVehicleItemBinding

    private var mActionMode: ActionMode? = null
    /* Holds the delayed subscription that shows the help for the vehicle buttons. */
    var disposeBag = CompositeDisposable()

  companion object {
    @JvmStatic
    fun newInstance(): ManageVehicleActivity {
      return ManageVehicleActivity()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    bindingManageVehicle = FragmentVehicleListBinding.inflate(layoutInflater)
    setContentView(bindingManageVehicle.root)
    // Injection has to run before displayVehicleList below, which reads repository; the lateinit
    // field would throw if it were read first.
    activityComponent.inject(this)

    setSupportActionBar(bindingManageVehicle.include2.toolbar)
    bindingManageVehicle.include2.toolbar.setTitleTextAppearance(this, R.style.poppinsSemiBoldTextAppearance)
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    supportActionBar!!.title =
      getString(R.string.label_manage_vehicle)

    this.displayVehicleList()
    this.observeChangesOnVehicleList()
    this.observeVehicleUpdate()

    checkOnBackPressed()
  }

  override fun onBluetoothEnabled() {
  }

  override fun getCoordinatorLayout(): ViewGroup {
    return findViewById(android.R.id.content)
  }

  override fun onSupportNavigateUp(): Boolean {
    // Routes the toolbar up arrow through the dispatcher, so it reaches the callback registered in
    // checkOnBackPressed and finishes the activity.
    onBackPressedDispatcher.onBackPressed()
    return super.onSupportNavigateUp()
  }

  // region - Private Methods

  @SuppressLint("CheckResult")
  private fun displayVehicleList() {
    // take(1) uses only the first emitted list, so each call gives one fresh display; later
    // reloads are triggered through the RxBus observers instead.
    this.repository
      .getVehicles(false)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .take(1)
      .subscribe { this.displayVehicles(it) }
  }

  fun displayVehicles(vehicles: List<Vehicle>) {
    // Sorts in place using Vehicle's natural ordering, so the caller's list is reordered too.
    Collections.sort(vehicles)
    val layoutManager = GridLayoutManager(this, 2)
    this.bindingManageVehicle.recyclerView.layoutManager = layoutManager
    // The cast requires the list to be an ArrayList at runtime; the adapter keeps this same list
    // object, so favourite and removal changes act on it.
    mAdapter = ManageVehicleAdapter(this, vehicles as ArrayList<Vehicle>)
    // The adapter calls this with a row index; the vehicle at that index is marked favourite in
    // the repository and other screens are told the list changed.
    mAdapter.favouriteFunction = {

      repository.makeFavoriteVehicle(mAdapter.vehicles[it])
      RxBus.publish(RxBus.SUBJECT_VEHICLE_LIST_CHANGES, "")
    }
    this.bindingManageVehicle.recyclerView.adapter = mAdapter

    // Show help for recyclerview if vehicles list is not empty.
    if (vehicles.isNotEmpty()) {
      // Only with at least one vehicle is there a first row to attach the help to.
      showHelpForVehicleButtonsIfNotShown()
    }

    this.mAdapter.addOnVehicleSelectedListener(object : ManageVehicleAdapter.OnVehicleClickListener {
      override fun onVehicleSelected(vehicle: Vehicle, position: Int) {
        // Passes the row position along so the sheet's actions can index the adapter list later.
        showManageVehicleDialog(vehicle, position)
      }
    })

  }

  private fun observeChangesOnVehicleList() {
    // Shared-status changes from other screens reload the whole list, which also rebuilds the
    // adapter.
    RxBus.subscribe(RxBus.SUBJECT_VEHICLE_SHARED_STATUS_CHANGES, this, Consumer {
      this.displayVehicleList()
    })
  }

  private fun observeVehicleUpdate() {
    RxBus.subscribe(RxBus.SUBJECT_UPDATE_VEHICLE, this, Consumer {
      this.displayVehicleList()
    })
  }

  // endregion

  // region - Show Dialog Methods
  private fun showOBDDeleteConfirmationPopup(vehicles: List<Vehicle>) {
    DialogUtils.showYesNoAlert(
      this,
      getString(R.string.action_remove),
      getString(R.string.confirm_delete_obd),
      object : DialogUtils.OnDialogYesNoActionListener {
        override fun onYesClick() {
          // Only reached after the user confirms; removeOBDFromServer uses the first vehicle of
          // this list.
          removeOBDFromServer(vehicles)
        }

        override fun onNoClick() {
          // Nothing to do here.
        }
      })
  }

  fun showManageVehicleDialog(vehicle: Vehicle, position: Int) {
    // A new dialog and binding are made on each call, so listeners never carry over from a
    // previously opened sheet.
    manageVehicleBottomSheetDialog = BottomSheetDialog(this)
    bindingSheetView = BottomsheetManageVehicleItemBinding.inflate(layoutInflater)
    manageVehicleBottomSheetDialog?.setContentView(bindingSheetView.root)

    bindingSheetView.imageViewFavourites.setImageResource(if (vehicle.isFavorite) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_not_filled)
    bindingSheetView.fabFavourite.setOnClickListener {
      mAdapter.favouriteFunction = {
      }
    }


    // shareStatus 0 uses the not-shared icon, 1 the outward shared icon, and any other value the
    // inward icon with gray tint on the favourite, share and transfer controls. Example:
    // shareStatus 2 takes the else branch and is grayed.
    if (vehicle.shareStatus != 0) {
      when (vehicle.shareStatus) {
        1 -> {
          bindingSheetView.imageViewShareVehicle.setImageResource(R.drawable.ic_vehicle_shared)
          bindingSheetView.imageViewShareVehicle.setColorFilter(ContextCompat.getColor(this, R.color.bottomsheet_icon_color), PorterDuff.Mode.MULTIPLY)
          bindingSheetView.imageViewFavourites.setColorFilter(ContextCompat.getColor(this, R.color.bottomsheet_icon_color), PorterDuff.Mode.MULTIPLY)
          bindingSheetView.textViewShareVehicle.setTextColor(ContextCompat.getColor(this, R.color.bottomsheet_icon_color))
          bindingSheetView.textViewFavorite.setTextColor(ContextCompat.getColor(this, R.color.bottomsheet_icon_color))
          bindingSheetView.imageViewTransferVehicle.setColorFilter(ContextCompat.getColor(this, R.color.bottomsheet_icon_color), PorterDuff.Mode.MULTIPLY)
          bindingSheetView.textViewTransfer.setTextColor(ContextCompat.getColor(this, R.color.bottomsheet_icon_color))
        }
        else -> {
          bindingSheetView.imageViewShareVehicle.setImageResource(R.drawable.ic_vehicle_shared_inward)
          bindingSheetView.imageViewShareVehicle.setColorFilter(ContextCompat.getColor(this, R.color.text_color_gray), PorterDuff.Mode.MULTIPLY)
          bindingSheetView.imageViewFavourites.setColorFilter(ContextCompat.getColor(this, R.color.text_color_gray), PorterDuff.Mode.MULTIPLY)
          bindingSheetView.textViewShareVehicle.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
          bindingSheetView.textViewFavorite.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
          bindingSheetView.imageViewTransferVehicle.setColorFilter(ContextCompat.getColor(this, R.color.text_color_gray), PorterDuff.Mode.MULTIPLY)
          bindingSheetView.textViewTransfer.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
        }
      }
    } else {
      bindingSheetView.imageViewShareVehicle.setImageResource(R.drawable.ic_vehicle_not_shared)
      bindingSheetView.imageViewShareVehicle.setColorFilter(ContextCompat.getColor(this, R.color.bottomsheet_icon_color), PorterDuff.Mode.MULTIPLY)
      bindingSheetView.imageViewFavourites.setColorFilter(ContextCompat.getColor(this, R.color.bottomsheet_icon_color), PorterDuff.Mode.MULTIPLY)
      bindingSheetView.textViewShareVehicle.setTextColor(ContextCompat.getColor(this, R.color.bottomsheet_icon_color))
      bindingSheetView.textViewFavorite.setTextColor(ContextCompat.getColor(this, R.color.bottomsheet_icon_color))
      bindingSheetView.imageViewTransferVehicle.setColorFilter(ContextCompat.getColor(this, R.color.bottomsheet_icon_color), PorterDuff.Mode.MULTIPLY)
      bindingSheetView.textViewTransfer.setTextColor(ContextCompat.getColor(this, R.color.bottomsheet_icon_color))
    }

    // Only connected vehicles with shareStatus other than 2 get an OBD button: NONCONNECTEDMODE
    // shows the remove-device button, CONNECTEDMODE shows the replace button, and anything else
    // hides both.
    if (vehicle.connectedStatus && vehicle.connectedKitType == "NONCONNECTEDMODE" && vehicle.shareStatus != 2) {
      bindingSheetView.fabConnected.visibility = View.VISIBLE
    } else if (vehicle.connectedStatus && vehicle.connectedKitType == "CONNECTEDMODE" && vehicle.shareStatus != 2) {
      bindingSheetView.fabReplace.visibility = View.VISIBLE
    } else {
      bindingSheetView.fabReplace.visibility = View.GONE
      bindingSheetView.fabConnected.visibility = View.GONE
    }

    // This assignment replaces the listener set on fabFavourite above, so only this handler runs
    // on click.
    bindingSheetView.fabFavourite.setOnClickListener {
      // Vehicles with shareStatus 2 and vehicles that are already favourite leave the sheet
      // unchanged.
      mAdapter.vehicles[position].also {
        if (it.shareStatus == 2) {
          return@setOnClickListener
        }
        if (mAdapter.vehicles[position].isFavorite) {
          return@setOnClickListener
        }
      }
      // The flag is set on the adapter's object before saving, so the icon and repository see the
      // same state; the list reload then rebuilds the adapter from the repository.
      mAdapter.vehicles[position].isFavorite = true

      repository.makeFavoriteVehicle(mAdapter.vehicles[position])
      bindingSheetView.imageViewFavourites.setImageResource(R.drawable.ic_favorite_filled)
      bindingSheetView.imageViewFavourites.setColorFilter(ContextCompat.getColor(this, R.color.bottomsheet_icon_color), PorterDuff.Mode.MULTIPLY)
      displayVehicleList()
      RxBus.publish(RxBus.SUBJECT_VEHICLE_LIST_CHANGES, "")
    }

    bindingSheetView.imageViewCloseDialog.setOnClickListener {
      manageVehicleBottomSheetDialog!!.dismiss()
    }

    bindingSheetView.fabEdit.setOnClickListener {
      // The edit screen is opened by registration number rather than by server ID.
      AddVehicleActivity.startActivity(this, vehicle.registrationNo)
      manageVehicleBottomSheetDialog?.dismiss()
    }

    bindingSheetView.fabDelete.setOnClickListener {
      // The position is passed so that a successful delete removes exactly this row from the
      // adapter.
      showDeleteConfirmationPopup(listOf(mAdapter.vehicles[position]), position)
    }

    bindingSheetView.fabTransfer.setOnClickListener {
      // isTransferAllowed shows a restriction alert for shareStatus 2; otherwise the lambda runs.
      isTransferAllowed(vehicle, {
        // A vehicle that was never synced has no server ID, so no popup is shown for it.
        vehicle.serverVehicleID?.let { showTransferPopup(it, position, vehicle) }
      })
    }

    bindingSheetView.fabShare.setOnClickListener {
      // Vehicles with shareStatus 2 ignore the share button; displaySharedUsersList also needs a
      // server ID.
      if (vehicle.shareStatus != 2) {
        displaySharedUsersList(vehicle)
      }
    }

    bindingSheetView.fabReplace.setOnClickListener {
      // Reads the registration number from the adapter at click time, not from the captured
      // vehicle.
      showReplaceDeviceConfirmationPopup(mAdapter.vehicles[position].registrationNo)

    }

    bindingSheetView.fabConnected.setOnClickListener {
      // Wraps the single vehicle in a list because removeOBDFromServer reads element 0.
      showOBDDeleteConfirmationPopup(listOf(mAdapter.vehicles[position]))
    }

    manageVehicleBottomSheetDialog?.show()
  }

  private fun showDeleteConfirmationPopup(vehicles: List<Vehicle>, position: Int? = null) {
    DialogUtils.showYesNoAlert(
      this,
      getString(R.string.action_delete),
      getString(R.string.confirm_delete),
      object : DialogUtils.OnDialogYesNoActionListener {
        override fun onYesClick() {
          // position may be null; in that case a successful delete does not remove an adapter row.
          deleteVehiclesFromServer(vehicles, position)
        }

        override fun onNoClick() {
          // Nothing to do here.
        }
      })
  }

  fun showTransferPopup(vehicleServerID: String, position: Int, vehicle: Vehicle) {
    DialogUtils.showInputDialogYesNoAlert(
      this,
      getString(R.string.label_transfer),
      getString(R.string.msg_transfer_vehicle),
      null,
      null,
      {
        // Hides the keyboard before validation, so an error message is not covered by it.
        if (currentFocus != null) {
          currentFocus!!.hideSoftKey()
        }
        // The lambda yields true only when a transfer request was sent, and false after
        // isValidEmail has shown its error.
        if (isValidEmail(it)) {
          sendTransferVehicleRequest(it, vehicleServerID, position, vehicle)
          true
        } else false
      },
      { }
    )
  }

  private fun showReplaceDeviceConfirmationPopup(vehicleNo: String) {
    DialogUtils.showYesNoAlert(
      this,
      getString(R.string.action_replace),
      getString(R.string.confirm_replace_obd),
      object : DialogUtils.OnDialogYesNoActionListener {
        override fun onYesClick() {
          // The listener gets the registration number and this activity; its own confirmation then
          // runs the replacement.
          ReplaceDeviceConfirmationListener(vehicleNo, this@ManageVehicleActivity).onYesClick()

        }

        override fun onNoClick() {
          // Nothing to do here.
        }
      })
  }
  // endregion

  // region - Helper Methods
  private fun prepareDeleteVehicleJsonRequest(vehicles: List<Vehicle>): JsonArray {
    // Collects server IDs of owned, non smart tyre vehicles (shareStatus not 2,
    // smartTyreVehicleStatus false). Example: vehicles A (shareStatus 0), B (shareStatus 2) and C
    // (smart tyre) yield [A].
    val jsonArray = JsonArray()
    vehicles.forEach { vehicle ->
      if (vehicle.serverVehicleID != null) {
        if (vehicle.shareStatus != 2) {
          if (!vehicle.smartTyreVehicleStatus) {
            jsonArray.add(vehicle.serverVehicleID)
            // The widget notification is stopped while the request is being built, before any
            // server answer, and only when the widget shows this very vehicle.
            if (isWidgetServiceRunning()) {
              if (vehicle.registrationNo == repository.getWidgetNotificationSelectedVehicle()?.registrationNo) {
                stopWidgetNotificationService()
              }
            }
          }
        }
      } else {
        // A vehicle with no server ID never reached the server, so it is removed through the
        // repository directly and never goes into the request.
        this.repository.deleteVehicle(vehicle.serverVehicleID, vehicle.registrationNo)
        if (isWidgetServiceRunning()) {
          if (vehicle.registrationNo == repository.getWidgetNotificationSelectedVehicle()?.registrationNo) {
            stopWidgetNotificationService()
          }
        }
      }
    }
    return jsonArray
  }

    /**
     * Collects server IDs of vehicles with shareStatus 2 only; for the A, B, C example this yields
     * [B]. Vehicles without a server ID get the same direct removal as in
     * prepareDeleteVehicleJsonRequest.
     */
    private fun prepareDeleteSharedVehicleJsonRequest(vehicles: List<Vehicle>): JsonArray {
        val jsonArray = JsonArray()
        vehicles.forEach { vehicle ->
            //for shared vehicle
            if (vehicle.serverVehicleID != null) {
                if (vehicle.shareStatus == 2) {
                    jsonArray.add(vehicle.serverVehicleID)
                    if (isWidgetServiceRunning()) {
                        if (vehicle.registrationNo == repository.getWidgetNotificationSelectedVehicle()?.registrationNo) {
                            stopWidgetNotificationService()
                        }
                    }
                }
            } else {
                this.repository.deleteVehicle(vehicle.serverVehicleID, vehicle.registrationNo)
                if (isWidgetServiceRunning()) {
                    if (vehicle.registrationNo == repository.getWidgetNotificationSelectedVehicle()?.registrationNo) {
                        stopWidgetNotificationService()
                    }
                }
            }
        }
        return jsonArray
    }

  /**
   * Collects server IDs of owned smart tyre vehicles; for the A, B, C example this yields [C].
   * Vehicles without a server ID are left to the two preparers above, so this one has no else
   * branch.
   */
  private fun prepareDeleteSmartTyreVehicleJsonRequest(vehicles: List<Vehicle>): JsonArray {
    val jsonArray = JsonArray()
    vehicles.forEach { vehicle ->
        if (vehicle.serverVehicleID != null) {
            if (vehicle.shareStatus != 2 && vehicle.smartTyreVehicleStatus) {
                jsonArray.add(vehicle.serverVehicleID)
                if (isWidgetServiceRunning()) {
                    if (vehicle.registrationNo == repository.getWidgetNotificationSelectedVehicle()?.registrationNo) {
                        stopWidgetNotificationService()
                    }
                }
            }
        }
    }
    return jsonArray
  }

  private fun displaySharedUsersList(vehicle: Vehicle) {
    // Without a server ID nothing opens and the sheet stays visible.
    val serverVehicleID = vehicle.serverVehicleID ?: return
    SharedUsersActivity.startActivity(this, serverVehicleID, vehicle.registrationNo)
    manageVehicleBottomSheetDialog?.dismiss()
  }

  private fun isValidEmail(email: String): Boolean {
    // An empty address gets its own message before format validation; each failing case shows its
    // message and falls through to return false.
    when {
      email.isEmpty() -> {
        showErrorMsg(getString(R.string.error_empty_email))
      }
      !Validator.validEmail(email) -> {
        showErrorMsg(getString(R.string.error_invalid_email))
      }
      else -> return true
    }
    return false
  }

  private fun showHelpForVehicleButtonsIfNotShown() {
    // The preference flag becomes true only after the help target has been found, so the help
    // keeps being scheduled on each non-empty load until then.
    if (!appPreferences.getPreferences("prefs_key_help_18", false)) {
      // Clearing first disposes any pending earlier delay, so repeated list loads schedule at most
      // one help lookup.
      this.disposeBag.clear()
      // The 300 ms delay lets the new adapter lay out its rows before row 0 is looked up; the
      // result is delivered on the main thread because it reads views.
      val disposable = Completable.complete().delay(300, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete {
          displayTapTargetForVehicleFavouriteButton()
        }.subscribe()
      disposable.addToCompositeDisposable(this.disposeBag)
    }
  }

  private fun displayTapTargetForVehicleFavouriteButton() {
    // findViewByPosition returns null when row 0 is not laid out yet; then the flag stays unset
    // and a later load tries again.
    val view =
      (this.bindingManageVehicle.recyclerView.layoutManager)!!
        .findViewByPosition(0)
    if (view != null) {
      val viewHolder = this.bindingManageVehicle.recyclerView.getChildViewHolder(
        view
      )
      if (viewHolder != null) {
        viewHolder as ManageVehicleAdapter.ViewHolder
        appPreferences.savePreferences("prefs_key_help_18", true)
      }
    }
  }

  /**
   * Final step of every delete chain and of single-batch deletes; position null means no row is
   * removed from the adapter.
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
        // Removes the row before checkForFavourite, so the favourite check runs on the list
        // without the deleted vehicle.
        this.mAdapter.removeVehicle(position)
      }
      checkForFavourite()
      // Tells other screens the vehicle list shrank; this is a different subject from the one used
      // for favourite changes.
      RxBus.publish(RxBus.SUBJECT_VEHICLE_DELETE_LIST_CHANGES, "")
    } else {
      DialogUtils.showOkAlert(
        this,
        getString(R.string.title_delete_failed),
        response?.message!!
      )

    }
    // Runs on both success and failure.
    mActionMode?.finish()
  }

  private fun checkForFavourite() {
    // The adapter returns a vehicle to become favourite, or null when none needs to change; only a
    // non-null result is saved.
    this.mAdapter.checkIsFavouriteExistOrMakeANewOne()
      ?.let { this.repository.makeFavoriteVehicle(it) }
  }

  private fun checkOnBackPressed() {
    // Bound to this activity's lifecycle; a back press simply finishes the screen.
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        this@ManageVehicleActivity.finish()
      }
    })
  }
  // endregion

  // region - API Calls
  @SuppressLint("CheckResult")
  fun deleteVehiclesFromServer(vehicles: List<Vehicle>, position: Int? = null) {

    showLoading()
    // All three preparers run on the same list before any request. Because of the null-ID
    // branches, local removal and widget stopping happen here even when no request follows.
    val jsonRequest = this.prepareDeleteVehicleJsonRequest(vehicles)
    val jsonSharedRequest = this.prepareDeleteSharedVehicleJsonRequest(vehicles)
    val jsonSmartTyreRequest = this.prepareDeleteSmartTyreVehicleJsonRequest(vehicles)


      // All three batches present: shared goes first, then smart tyre through
      // handleSmartMasterVehicleDeletedResponse, then plain through
      // handleSharedVehicleDeletedResponse, and the final handleVehicleDeletedResponse uses the
      // last response.
      if (jsonSharedRequest.size() != 0 && jsonRequest.size() != 0 && jsonSmartTyreRequest.size() != 0) {
          repository
              .deleteSharedVehiclesFromServer(jsonSharedRequest)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe({
                  handleSmartMasterVehicleDeletedResponse(
                      it, position,
                      jsonRequest, jsonSmartTyreRequest
                  )
              }, {
                  handleError(it)
              })
      }
      else if (jsonSharedRequest.size() != 0 && jsonRequest.size() != 0 && jsonSmartTyreRequest.size() == 0) {
          repository
              .deleteSharedVehiclesFromServer(jsonSharedRequest)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe({ handleSharedVehicleDeletedResponse(it, position, jsonRequest) }, { handleError(it) })
      }
      else if (jsonSharedRequest.size() != 0 && jsonRequest.size() == 0 && jsonSmartTyreRequest.size() != 0) {
          repository
              .deleteSharedVehiclesFromServer(jsonSharedRequest)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                  { handleSharedSmartTyreVehicleDeletedResponse(it, position, jsonSmartTyreRequest) },
                  { handleError(it) }
              )
      }
      else if (jsonSharedRequest.size() == 0 && jsonRequest.size() != 0 && jsonSmartTyreRequest.size() != 0) {
          // Here the plain batch goes first and the smart tyre batch follows. The follow-up
          // handler shows the final result using the second response.
          repository
              .deleteVehiclesFromServer(jsonRequest)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                  { handleSharedSmartTyreVehicleDeletedResponse(it, position, jsonSmartTyreRequest) },
                  { handleError(it) }
              )
      }

      else if (jsonSharedRequest.size() != 0) {

          repository
              .deleteSharedVehiclesFromServer(jsonSharedRequest)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe({ handleVehicleDeletedResponse(it, position) }, { handleError(it) })

      } else if (jsonRequest.size() != 0) {
          repository
              .deleteVehiclesFromServer(jsonRequest)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe({ handleVehicleDeletedResponse(it, position) }, { handleError(it) })

      } else if (jsonSmartTyreRequest.size() != 0) {
          repository
              .deleteSmartTyreVehiclesFromServer(jsonSmartTyreRequest)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe({ handleVehicleDeletedResponse(it, position) }, { handleError(it) })

      } else {
          // No batch has any IDs, for example when every chosen vehicle lacked a server ID and was
          // already removed locally; the success steps run without a server call or a success
          // alert.
          hideLoading()
          manageVehicleBottomSheetDialog?.dismiss()
          if (position != null) {
              this.mAdapter.removeVehicle(position)
          }
          checkForFavourite()
          RxBus.publish(RxBus.SUBJECT_VEHICLE_DELETE_LIST_CHANGES, "")
      }

  }

  /**
   * This handler is the second step of the shared-then-plain chain. On success the plain batch is
   * deleted next, and the final alert uses that second response. A null response with no success
   * throws on the message access.
   */
  @SuppressLint("CheckResult")
  fun handleSharedVehicleDeletedResponse(response: ApiResponse?, position: Int? = null, jsonRequest: JsonArray) {
      hideLoading()
      if (response?.success == true) {
          repository
              .deleteVehiclesFromServer(jsonRequest)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe({ handleVehicleDeletedResponse(it, position) }, { handleError(it) })
      } else {
          DialogUtils.showOkAlert(
              this,
              getString(R.string.title_delete_failed),
              response?.message!!
          )



          manageVehicleBottomSheetDialog?.dismiss()
      }
  }

    @SuppressLint("CheckResult")
    fun handleSmartMasterVehicleDeletedResponse(
        response: ApiResponse?,
        position: Int? = null,
        jsonRequest: JsonArray,
        jsonSmartTyreRequest: JsonArray
    ) {
        // Middle step of the three-batch chain: after the shared batch succeeds, the smart tyre
        // batch is deleted and handleSharedVehicleDeletedResponse then deletes the plain batch.
        hideLoading()
        if (response?.success == true) {
            repository
                .deleteSmartTyreVehiclesFromServer(jsonSmartTyreRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handleSharedVehicleDeletedResponse(it, position, jsonRequest)}, { handleError(it) })
        } else {
          // A failed shared delete stops the chain, so neither the smart tyre nor the plain batch
          // is sent.
          DialogUtils.showOkAlert(
              this,
              getString(R.string.title_delete_failed),
              response?.message!!
          )

          mActionMode?.finish()
        }
    }

  @SuppressLint("CheckResult")
  fun handleSharedSmartTyreVehicleDeletedResponse(response: ApiResponse?, position: Int? = null, jsonSmartTyreRequest: JsonArray) {
    hideLoading()
    if (response?.success == true) {
      repository
        .deleteSmartTyreVehiclesFromServer(jsonSmartTyreRequest)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ handleVehicleDeletedResponse(it, position) }, { handleError(it) })
    } else {
      DialogUtils.showOkAlert(
        this,
        getString(R.string.title_delete_failed),
        response?.message!!
      )



      mActionMode?.finish()
    }
  }

  private fun showLoading() {
    this.bindingManageVehicle.progressBar.visibility = View.VISIBLE
    // FLAG_NOT_TOUCHABLE makes the window ignore touches, so the screen stays locked until
    // hideLoading clears the flag.
    window.setFlags(
      WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
      WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
    )
  }

  private fun hideLoading() {
    this.bindingManageVehicle.progressBar.visibility = View.GONE
    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
  }

  /**
   * Any error in the chains ends here, so the touch lock is released even when a request fails
   * midway.
   */
  fun handleError(throwable: Throwable) {
    hideLoading()
    if (throwable is NoNetworkException) {
      // NoNetworkException gets the shared connectivity message; other errors are logged and their
      // localized message is shown.
      showNoConnectivityError()
    } else {
      Timber.e(throwable)
      showErrorMsg(throwable.localizedMessage)
    }
  }

  @SuppressLint("CheckResult")
  fun removeOBDFromServer(vehicles: List<Vehicle>) {
      showLoading()
      // Only the first vehicle is used, so the list must not be empty. With an empty device ID no
      // request is sent, and the loading state set above is cleared again.
      val connectedDeviceId = vehicles[0].connectedDeviceId
      val registrationNo = vehicles[0].registrationNo


    if (connectedDeviceId.isNotEmpty()) {
      // The server removes the device by connected device ID, with the registration number passed
      // along.
      repository
        .removeObdFromVehicle(connectedDeviceId, registrationNo)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ handleRemoveObdFromVehicle(it) }, { handleError(it) })
    } else {
      hideLoading()
    }
  }

  fun handleRemoveObdFromVehicle(response: ApiResponse?) {
    hideLoading()
    if (response?.success == true) {
      DialogUtils.showOkAlert(
        this,
        getString(R.string.title_delete_success),
        getString(R.string.msg_delete_connected_device_success)
      )
      // On success the list-change event is published, the sheet closes and the list reloads so
      // the OBD buttons match the new connection state.
      RxBus.publish(RxBus.SUBJECT_VEHICLE_LIST_CHANGES, "")
      manageVehicleBottomSheetDialog?.dismiss()
      displayVehicleList()
    } else {
      DialogUtils.showOkAlert(
        this,
        getString(R.string.title_delete_failed),
        response?.message!!
      )

      mActionMode?.finish()
    }
  }

  @SuppressLint("CheckResult")
  private fun sendTransferVehicleRequest(
      receiverEmail: String,
      vehicleServerID: String, position: Int, vehicle: Vehicle
  ) {
      // The sheet is dismissed before the request, so the transfer result is shown over the plain
      // list.
      manageVehicleBottomSheetDialog?.dismiss()
      showLoading()
      repository
          .transferVehicle(receiverEmail, vehicleServerID)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              { handleTransferResponse(it!!, vehicleServerID, position, vehicle) },
              {
                  handleError(it)
              }
          )
  }

  fun handleTransferResponse(
      response: ApiResponse,
      vehicleServerID: String, position: Int, vehicle: Vehicle
  ) {
      // On success the vehicle leaves this user's list: the row is removed, a favourite is
      // re-chosen, and the widget stops if it showed this vehicle.
      hideLoading()
      if (response.success == true) {
          DialogUtils.showOkAlert(
              this,
              getString(R.string.title_transfer_success),
              getString(R.string.msg_transfer_vehicle_success)
          )
          this.mAdapter.removeVehicle(position)
          manageVehicleBottomSheetDialog?.dismiss()
          checkForFavourite()
          if (isWidgetServiceRunning()) {
              if (vehicle.registrationNo == repository.getWidgetNotificationSelectedVehicle()?.registrationNo) {
                  stopWidgetNotificationService()
              }
          }
          // The local copy is removed by server ID after the adapter update, then other screens
          // are told the list changed.
          this.repository.deleteVehicleLocally(vehicleServerID)
          RxBus.publish(RxBus.SUBJECT_VEHICLE_LIST_CHANGES, "")

      } else {
          DialogUtils.showOkAlert(
              this,
              getString(R.string.title_transfer_fail),
              response.message!!
          )

      }
  }

    /**
     * shareStatus 2 blocks the transfer with an alert, and the callback is not run.
     */
    private fun isTransferAllowed(vehicle: Vehicle, function: () -> Unit) {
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
  // endregion

}
