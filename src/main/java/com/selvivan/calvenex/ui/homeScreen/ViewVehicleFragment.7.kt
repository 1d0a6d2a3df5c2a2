/*
 * Shows one vehicle's tyre layout, inflating a layout chosen from the vehicle type argument and
 * loading the vehicle record from the repository in onCreate. Tyre views can be long-pressed and
 * dragged onto another TireReadingView, and the drop swaps the two through swapTires. The dealer
 * and district searches fetch lists off the main thread and store the raw results in the
 * fragment's fields, and the validators later check the dialog's autocomplete text against those
 * fields. RxBus events trigger tooltip help, and onDestroy clears every main-looper handler and
 * dismisses the dialog.
 */
package com.selvivan.calvenex.ui.homeScreen

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Dialog
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.fragment.app.FragmentTransaction
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.remote.model.DealerDistrictDetails
import com.selvivan.calvenex.data.repository.remote.model.DealerShopDetails
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.extensions.getTextString
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.customviews.TireReadingView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {

    /**
     * Set in onCreate from the "vehicle_type" argument and read by onCreateView, so it must not be
     * read before onCreate. A missing argument becomes the string "null" because of the toString
     * call.
     */
    lateinit var vehicleType: String
    /**
     * Filled in onAttach by casting the host context and cleared in onDetach, so it is non-null
     * only while attached.
     */
    var listener: OnTireClickListener? = null
    /**
     * The validators find their AutoCompleteTextView fields through this dialog, and onDestroy
     * dismisses it.
     */
    var dialog: Dialog? = null
    /**
     * These main-looper handlers, including the timer ones below, are all emptied in onDestroy so
     * that queued runnables do not run after the fragment is destroyed.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
    var tireClickHandler: Handler = Handler(Looper.getMainLooper())
    var hudSwapTyreHandler: Handler = Handler(Looper.getMainLooper())
    var getTpmsDataHandler: Handler = Handler(Looper.getMainLooper())
    var hudSyncDialogHandler: Handler = Handler(Looper.getMainLooper())
    var timer1APosition: Handler = Handler(Looper.getMainLooper())
    var timer1BPosition: Handler = Handler(Looper.getMainLooper())
    var timer2APosition: Handler = Handler(Looper.getMainLooper())
    var timer2BPosition: Handler = Handler(Looper.getMainLooper())
    var timer3APosition: Handler = Handler(Looper.getMainLooper())
    /**
     * Set by onLongClick to the view being dragged. onDrag uses it as the swap source on drop and
     * makes it visible again when the drag ends.
     */
    var draggedView: View? = null
    /**
     * Holds the latest onSearchDistrict result. Null means no search has returned yet, while an
     * empty list makes isValidDistrictName fail at once.
     */
    var searchDealerDistrictList: List<DealerDistrictDetails>? = null
    var searchDealerDistrictNames: Array<String>? = null
    /**
     * Replaced by whichever dealer search returned last. An empty list makes both dealer
     * validators fail before the field is read.
     */
    var dealerShopList: List<DealerShopDetails>? = null
    /**
     * The only nullable handler, so onDestroy clears it only when it has been created.
     */
    var odometerUpdateReminderHandler: Handler? = null
    var isHUDSyncChecked: Boolean? = false
    var vehicle: Vehicle? = null
    var vehicleRegNo: String? = null
    var deviceType: String? = null
    /**
     * Read from the vehicle's connectedStatus in onCreate. A connected TRACKPOD vehicle needs
     * network access before onLongClick starts a drag.
     */
    var isConnectedAttache: Boolean = false
    var isFavorite = false
    var shareStatus: Int = 0

    /**
     * Compares the day count with a strict greater-than, so 31 days requires an update and exactly
     * 30 does not.
     */
    val isOdometerUpdateRequired: Boolean
        get() {
            return dayDifference > 30
        }

    /**
     * A non-null but empty dealerShopList fails first. A null list skips straight to the field
     * check, so validation can pass before any search. A non-empty field is then matched with
     * isDealerExist, and every failing path shows a toast before returning false.
     */
    val isValidDealerShopDetails: Boolean
        get() {
            if (dealerShopList != null && dealerShopList?.isEmpty()!!) {
                showToast("Enter valid Dealer Shop Name")
                return false
            } else {
                val autoCompleteDealerShop =
                    dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteDealerShop)
                return if (autoCompleteDealerShop?.text.toString().length > 0) {
                    val dealerName = autoCompleteDealerShop?.getTextString() ?: ""
                    if (isDealerExist(dealerName)) {
                        true
                    } else {
                        showToast("Dealer not exists, Enter valid Dealer Shop Name")
                        false
                    }
                } else {
                    showToast("Enter valid Dealer Shop Name")
                    false
                }
            }
        }

    /**
     * Follows the same steps as isValidDealerShopDetails, but it reads the customer-code field and
     * matches it with isCustomerCodeExist, so both depend on the same dealerShopList.
     */
    val isValidDealerCustomerCodeDetails: Boolean
        get() {
            if (dealerShopList != null && dealerShopList?.isEmpty()!!) {
                showToast("Enter valid Dealer Shop Name")
                return false
            } else {
                val autoCompleteCustomerCode =
                    dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteCustomerCode)
                return if (autoCompleteCustomerCode?.text.toString().length > 0) {
                    val dealerCode = autoCompleteCustomerCode?.getTextString() ?: ""
                    if (isCustomerCodeExist(dealerCode)) {
                        true
                    } else {
                        showToast("Dealer Code not exists, Enter valid Dealer Code")
                        false
                    }

                } else {
                    showToast("Enter valid Dealer Code")
                    false
                }
            }
        }

    /**
     * Scans the names without regard to case, so "NORTH" matches "north". It returns false when
     * the array is null or nothing matches.
     */
    fun isDistrictExist(districtName: String?): Boolean {
        searchDealerDistrictNames?.forEach { districtNames ->
            if (districtNames.equals(districtName, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * A name match alone is not enough. The typed text is turned into an index with getDistrictId,
     * and that entry's districtId must be non-null and non-empty. A null index from getDistrictId
     * throws at the non-null assertion, and an index outside the list throws from get.
     */
    val isValidDistrictName: Boolean
        get() {
            if (searchDealerDistrictList != null && searchDealerDistrictList?.isEmpty()!!) {
                showToast("Enter valid District Name")
                return false
            } else {
                val autoCompleteDistrictName =
                    dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteDistrictName)
                return if (autoCompleteDistrictName?.text.toString().length > 0) {
                    val SimulationDistrictName = autoCompleteDistrictName?.getTextString() ?: ""
                    if (isDistrictExist(SimulationDistrictName)) {

                        val districtId =
                            searchDealerDistrictList?.get(
                                getDistrictId(autoCompleteDistrictName?.text.toString())!!
                            )?.districtId
                        if (districtId != null && districtId != "") {
                            return true
                        } else {
                            showToast("Enter valid District Name")
                        }
                        // This is reached only when the districtId check fails, because the
                        // success path has already returned true.
                        false
                    } else {
                        showToast("Customer not exists, Enter valid District Name")
                        false
                    }

                } else {
                    showToast("Enter valid District Name")
                    false
                }
            }
        }

    /**
     * The host activity must implement this interface, because onAttach casts the context to it
     * without a check.
     */
    interface OnTireClickListener {
        fun onTireClicked(
            vehicleRegNo: String,
            deviceID: String,
            deviceType: String,
            vehicleType: String,
            tyrePosition: TyrePosition
        )

        fun onVehicleClicked(vehicleRegNo: String, position: Int)
    }

    /**
     * Scans every running service for an exact class-name match. The cast to ActivityManager
     * throws when the fragment has no activity.
     */
    val isWidgetServiceRunning: Boolean
        get() {
            val manager = activity?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if ("com.selvivan.calvenex.service.FloatingWidgetNotificationService" == service.service.className) {
                    return true
                }
            }
            return false
        }

    /**
     * Registers one RxBus subscriber for each listed event id. Each handler builds tooltips
     * anchored to views in this layout and shows them, so an event that arrives while detached
     * throws from requireContext. Event 12 shows three tooltips at once and event 35 shows two.
     * Because dismissOnOutsideTouch is false, a tap outside a tooltip does not close it.
     */
    @SuppressLint("RestrictedApi")
    fun observeShowHelpAgain() {
        RxBus.subscribe(27, this, {
            val suggestionBuilder =
                TooltipSimple().Builder(requireContext(), requireActivity(), btnAddSimulation)
                    .arrow(true)
                    .text("Configure HUD")
                    .dismissOnOutsideTouch(false)
                    .build()

            suggestionBuilder.show()
        })

        RxBus.subscribe(
            12,
            this,
            {
                val suggestionBuilder =
                    TooltipSimple().Builder(requireContext(), requireActivity(), frame1A)
                        .arrow(true)
                        .text("Connect TPMS to monitor PSI and temperature of tyre.")
                        .dismissOnOutsideTouch(false)
                        .build()

                val suggestionBuilder1 =
                    TooltipSimple().Builder(requireContext(), requireActivity(), frame2A)
                        .arrow(true)
                        .text("Drag and drop to swap the TPMS position")
                        .dismissOnOutsideTouch(false)
                        .build()

                val suggestionBuilder2 =
                    TooltipSimple().Builder(requireContext(), requireActivity(), btnAddSimulation)
                        .arrow(true)
                        .text("Simulation Mode")
                        .dismissOnOutsideTouch(false)
                        .build()

                suggestionBuilder.show()
                suggestionBuilder1.show()
                suggestionBuilder2.show()
            })

        RxBus.subscribe(26, this, {
            val suggestionBuilder3 =
                TooltipSimple().Builder(requireContext(), requireActivity(), ivImageMax, 0, -40)
                    .arrow(true)
                    .text("Tap an area to view the sensors of the respective axle.")
                    .dismissOnOutsideTouch(false)
                    .build()

            suggestionBuilder3.show()
        }
        )

        RxBus.subscribe(25, this, {
            val suggestionBuilder3 =
                TooltipSimple().Builder(requireContext(), requireActivity(), tvBond)
                    .arrow(true)
                    .text("Click the button to vehicle sensors and remove them in Northwind's system.")
                    .dismissOnOutsideTouch(false)
                    .build()

            suggestionBuilder3.show()
        }
        )

        RxBus.subscribe(31, this, {
            val suggestionBuilder4 =
                TooltipSimple().Builder(requireContext(), requireActivity(), ivDefaultHeader, +10, -30)
                    .arrow(true)
                    .text("Click this Map icon to view/update the address of vehicle.")
                    .dismissOnOutsideTouch(false)
                    .build()

            suggestionBuilder4.show()
        }
        )

        RxBus.subscribe(
            32,
            this,
            {
                val suggestionBuilder5 =
                    TooltipSimple().Builder(requireContext(), requireActivity(), viewBgCv, centerX = -10)
                        .arrow(true)
                        .text("Device not detected. Please ensure that the  device is turned on.")
                        .dismissOnOutsideTouch(false)
                        .build()

                suggestionBuilder5.show()
            })

        RxBus.subscribe(35, this, {
            val suggestionBuilder = TooltipSimple().Builder(requireContext(), requireActivity(), btnWakeTag)
                .arrow(true)
                .text("Tap an area to view the sensors of the respective axle.")
                .dismissOnOutsideTouch(false)
                .build()

            val suggestionBuilder1 =
                TooltipSimple().Builder(requireContext(), requireActivity(), btnRefreshTag)
                    .arrow(true)
                    .text("Drag and drop to swap the sensor position")
                    .dismissOnOutsideTouch(false)
                    .build()

            suggestionBuilder.show()
            suggestionBuilder1.show()
        })
    }

    /**
     * Throws ClassCastException if the host does not implement OnTireClickListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as OnTireClickListener
    }

    /**
     * For either orientation, detaching and reattaching the fragment runs onCreateView again, so
     * getLayoutID(vehicleType) inflates the layout again. Any exception from the transaction is
     * printed and otherwise ignored.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT -> try {
                val ft: FragmentTransaction = requireFragmentManager().beginTransaction()
                // Turning reordering off on API 26 and later keeps the detach and attach as two
                // real steps rather than letting the manager collapse them into no change.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ft.setReorderingAllowed(false)
                }
                ft.detach(this).attach(this).commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Injection comes first because the repository is used below. Each arguments access asserts a
     * non-null bundle, so creating the fragment without arguments throws.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
        vehicleType = arguments!!.getString("vehicle_type").toString()
        if (vehicleRegNo.isNullOrEmpty()) {
            isHUDSyncChecked = true
        }

        vehicleRegNo = arguments!!.getString("vehicle_reg_no")
        isFavorite = arguments!!.getBoolean("vehicle_is_favorite")
        // Runs only when a registration number was passed. A missing vehicle or device type falls
        // back to not connected, share status 0 and "BLUETOOTH".
        vehicleRegNo?.let {
            vehicle = repository.getVehicle(it)
            isConnectedAttache = vehicle?.connectedStatus ?: false
            shareStatus = vehicle?.shareStatus ?: 0
            deviceType = vehicle?.deviceType ?: "BLUETOOTH"
        }
        // Called after vehicleType is assigned, because it receives that value.
        checkVehicleType(vehicleType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the view to the fragment manager.
        return inflater.inflate(getLayoutID(vehicleType), container, false)
    }

    /**
     * Passing null as the token removes every pending callback and message, not just some of them.
     * Dismissing the dialog here keeps its window from outliving the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        tireClickHandler.removeCallbacksAndMessages(null)
        hudSwapTyreHandler.removeCallbacksAndMessages(null)
        odometerUpdateReminderHandler?.removeCallbacksAndMessages(null)
        timer1APosition.removeCallbacksAndMessages(null)
        timer1BPosition.removeCallbacksAndMessages(null)
        timer2APosition.removeCallbacksAndMessages(null)
        timer2BPosition.removeCallbacksAndMessages(null)
        timer3APosition.removeCallbacksAndMessages(null)
        getTpmsDataHandler.removeCallbacksAndMessages(null)
        hudSyncDialogHandler.removeCallbacksAndMessages(null)
        dialog?.dismiss()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * The event is asserted non-null. Every action except the unknown branch returns true, and the
     * location and drop actions reach the final return.
     */
    override fun onDrag(view: View?, event: DragEvent?): Boolean {
        when (event!!.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                // Only listeners that return true here receive the later events of the drag, so
                // views accept only drags carrying plain text, which matches the ClipData built in
                // onLongClick.
                return event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                // Location updates need no handling
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                (view as? TireReadingView)?.updateDrag()
                return true
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                (view as? TireReadingView)?.resetDrag()
                return true
            }
            DragEvent.ACTION_DROP -> {
                val item = event.clipData.getItemAt(0)
                val dragData = item.text.toString()

                // Both casts throw if draggedView or the target is not a TireReadingView. The swap
                // uses draggedView, not the dropped clip text.
                val from = draggedView as TireReadingView
                val to = view as TireReadingView
                swapTires(from, to)
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                // Posting to the main looper brings the source view back after the current drag
                // callback returns. Each view that accepted the drag receives this event, so the
                // post can run more than once.
                Handler(Looper.getMainLooper()).post {
                    draggedView?.visibility = View.VISIBLE
                }
                // A target's drag state is reset only when the drop succeeded.
                if (event.result) {
                    (view as? TireReadingView)?.resetDrag()
                }
                return true
            }
            else -> {
                Timber.e("Unknown action type received by OnDragListener.")
                return false
            }
        }
        return true
    }

    /**
     * A connected TRACKPOD vehicle with no network shows a snackbar and returns false, so no drag
     * begins. In every other case the drag starts.
     */
    override fun onLongClick(view: View?): Boolean {
        if (isConnectedAttache) {
            if (deviceType == "TRACKPOD") {
                if (!isNetworkAvailable()) {
                    val message = getString(R.string.no_connectivity)
                    showSnackBarMsg(message)
                    return false
                }
            }
        }
        draggedView = view
        // The view's tag must be a CharSequence, or the cast throws. The tag is both the clip
        // label and its single plain-text item.
        val item = ClipData.Item(view?.tag as CharSequence)
        val dragData = ClipData(
            view.tag.toString(),
            arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
            item
        )
        val myShadow = View.DragShadowBuilder(view)
        // The view is passed as local state, and hiding it leaves only the shadow visible until
        // ACTION_DRAG_ENDED restores it.
        view.startDrag(dragData, myShadow, view, 0)
        view.visibility = View.INVISIBLE
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on the first.
        showHelpIfNotShown()
    }

    /**
     * When offline, this shows a toast and sends no request. Because map runs after observeOn,
     * dealerShopList is written on the main thread, and null entries are dropped before the names
     * are taken. A null response makes the mapper return null, which RxJava 2 turns into an error
     * handled by the logging callback.
     */
    fun onSearchDealerCodeDetails(dealerCode: String) {
        if (isNetworkAvailable()) {
            val d = repository.getDealerDetailsByCustomerCode(dealerCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    dealerShopList = it
                    it?.filterNotNull()?.map { dealerShopDetails ->
                        dealerShopDetails.dealerShopName.toString()
                    }?.toTypedArray()
                }
                .subscribe(
                    {
                        it?.let { it1 -> initDealerNamesList(it1) }
                    },
                    {
                        Timber.e("Error")
                    },
                    {
                    }
                )
            // Adding the subscription to disposeBag ties its disposal to that bag.
            disposeBag.add(d)
        } else {
            val message = getString(R.string.no_connectivity)
            showToast(message)
        }
    }

    /**
     * District validation runs before the network check and shows its own toasts, so an invalid
     * district stops the search even offline. Once validation passes, the index and districtId it
     * checked are resolved again, which is why the non-null assertions hold.
     */
    fun onSearchDealerDetails(dealerName: String) {
        if (isValidDistrictName) {
            val districtIds =
                searchDealerDistrictList!![getDistrictId(
                    dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteDistrictName)?.text.toString()
                )!!].districtId!!
            if (isNetworkAvailable()) {
                val d =
                    repository.getDealerDetails(districtIds, dealerName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map {
                            dealerShopList = it
                            it?.filterNotNull()?.map { dealerShopDetails ->
                                dealerShopDetails.dealerShopName.toString()
                            }?.toTypedArray()
                        }
                        .subscribe(
                            {
                                it?.let { it1 -> initDealerNamesList(it1) }
                            },
                            {
                                Timber.e("Error")
                            },
                            {
                            }
                        )
                disposeBag.add(d)
            } else {
                val message = getString(R.string.no_connectivity)
                showToast(message)
            }
        }
    }
  
    /**
     * Each result replaces searchDealerDistrictList, and its non-null names are passed to
     * initDistrictDropdownListWithApi. Errors are only logged, and offline calls show a toast
     * without sending a request.
     */
    fun onSearchDistrict(districtName: String) {
        if (isNetworkAvailable()) {
            // Fetch the districts matching the typed name
            val d =
                repository.getSearchDealerDistrictList(districtName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        searchDealerDistrictList = it
                        it?.filterNotNull()?.map { dealerDistrictDetails -> dealerDistrictDetails.districtName.toString() }?.toTypedArray()
                    }
                    .subscribe(
                        {
                            it?.let { it1 -> initDistrictDropdownListWithApi(it1) }
                        },
                        { Timber.e("Error") },
                        { }
                    )
            disposeBag.add(d)
        } else {
            val message = getString(R.string.no_connectivity)
            showToast(message)
        }
    }
}
