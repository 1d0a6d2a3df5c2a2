/*
 * Runs two parts of the vehicle screen. The first is a purchase-type dialog where the user picks
 * Dealer or Online, with three linked auto-complete fields filled from dealer shop records in the
 * local database. The second is a set of self-repeating timers that rewrite the age labels on a
 * TireReadingView. showUpdatePurchaseTypeDialog builds and wires the dialog, loads the records on
 * an IO coroutine, and hands the distinct values to the three adapter helpers on the main thread.
 * The shared dealerShopList lets the field listeners and Submit turn a picked shop name or
 * customer code back into a full record.
 */
package com.selvivan.calvenex.ui.homeScreen

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.remote.model.DealerShopDetails
import com.selvivan.calvenex.data.repository.remote.model.ObdDataDetails
import com.selvivan.calvenex.data.repository.remote.model.SmartTyrePurchaseDetails
import com.selvivan.calvenex.extensions.isEmpty
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.customviews.TireReadingView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {

    private var vehicle: Vehicle? = null
    private var dialog: Dialog? = null
    /**
     * Each timer chain posts to its own Handler on the main looper, so its callbacks run on the UI
     * thread. Removing callbacks from one of these handlers would touch only that tyre position's
     * chain.
     */
    private var timer1APosition: Handler = Handler(Looper.getMainLooper())
    private var timer1BPosition: Handler = Handler(Looper.getMainLooper())
    private var timer2APosition: Handler = Handler(Looper.getMainLooper())
    private var odometerUpdateReminderBottomSheet: BottomSheetDialog? = null
    private var cloudData: List<ObdDataDetails>? = null
    private var isBleDataAvailable: Boolean = false
    private var isConnectedAttache: Boolean = false
    private var deviceType: String? = null

    /**
     * Written from the IO coroutine in showUpdatePurchaseTypeDialog and read by the dialog
     * listeners on the main thread. It stays null until that load finishes, and the listeners
     * force-unwrap it.
     */
    private var dealerShopList: List<DealerShopDetails>? = null

    /**
     * Threshold 1 makes suggestions appear after the first typed character. Both calls act on
     * whichever dialog the field currently holds, and do nothing if it is null.
     */
    private fun addCustomerCodeToSpinner(data: Array<String?>) {
        val adapter = ArrayAdapter(
            requireActivity(), android.R.layout.simple_list_item_1,
            data
        )
        dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteCustomerCode)
            ?.setThreshold(1)
        dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteCustomerCode)
            ?.setAdapter(adapter)
    }

    /**
     * The district field uses threshold 2, so suggestions appear only once two characters are
     * typed, unlike the shop and code fields.
     */
    private fun addSearchDistrictNameToSpinner(data: Array<String?>) {
        val adapter = ArrayAdapter(
            requireActivity(), android.R.layout.simple_list_item_1,
            data
        )
        dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteDistrictName)
            ?.setThreshold(2)
        dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteDistrictName)
            ?.setAdapter(adapter)
    }

    private fun addShopNameToSpinner(data: Array<String?>) {
        val adapter = ArrayAdapter(
            requireActivity(), android.R.layout.simple_list_item_1,
            data
        )
        dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteDealerShop)?.setThreshold(1)
        dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteDealerShop)?.setAdapter(adapter)
    }

    /**
     * Only one dialog is kept: any earlier one is dismissed before the field is replaced, so every
     * later lookup through dialog targets this new instance.
     */
    private fun showUpdatePurchaseTypeDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
        dialog = Dialog(requireActivity(), R.style.DialogStyle)
        dialog!!.setContentView(R.layout.layout_eligibilty_details)
        // Closing the popup finishes the whole activity and starts HomeScreenActivity again,
        // instead of just dismissing the dialog.
        dialog!!.findViewById<ImageView>(R.id.closePopup)?.setOnClickListener {
            if (isAdded) {
                requireActivity().finish()
                startActivity(Intent(requireActivity(), HomeScreenActivity::class.java))
            }
        }
        // Either radio choice clears all three text fields, so a switch between Dealer and Online
        // never carries old values over. Only the dealer layout's visibility differs between the
        // two branches.
        dialog!!.findViewById<RadioGroup>(R.id.radioPurchaseGroup)
            .setOnCheckedChangeListener { _, _ ->
                if (dialog?.findViewById<RadioButton>(R.id.radioPurchaseDealer)?.isChecked == true) {
                    dialog?.findViewById<RelativeLayout>(R.id.layoutPurchaseDealer)?.visibility =
                        View.VISIBLE
                    dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteDistrictName)
                        ?.setText("")
                    dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteDealerShop)
                        ?.setText("")
                    dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteCustomerCode)
                        ?.setText("")
                } else if (dialog?.findViewById<RadioButton>(R.id.radioPurchaseOnline)?.isChecked == true) {
                    dialog?.findViewById<RelativeLayout>(R.id.layoutPurchaseDealer)?.visibility =
                        View.GONE
                    dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteDistrictName)
                        ?.setText("")
                    dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteDealerShop)
                        ?.setText("")
                    dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteCustomerCode)
                        ?.setText("")
                }
            }

        // Picking a new district clears the shop and customer code, so a shop from another
        // district is not left paired with it.
        dialog!!.findViewById<AutoCompleteTextView>(R.id.autoCompleteDistrictName)
            ?.setOnItemClickListener { _, _, _, _ ->
                dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteDealerShop)?.setText("")
                dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteCustomerCode)
                    ?.setText("")
            }
        dialog!!.findViewById<AutoCompleteTextView>(R.id.autoCompleteDealerShop)
            ?.setOnItemClickListener { _, _, _, _ ->
                val dealerShopName =
                    dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteDealerShop)?.text.toString()
                // getCustomerCode must return a valid index into dealerShopList for the shown
                // name. The customer code of that record is then copied into the code field.
                val customerCode = dealerShopList!![getCustomerCode(dealerShopName)!!].customerCode!!
                dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteCustomerCode)
                    ?.setText(customerCode)
            }
        dialog!!.findViewById<AutoCompleteTextView>(R.id.autoCompleteCustomerCode)
            ?.setOnItemClickListener { _, _, _, _ ->
                val customerCode =
                    dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteCustomerCode)?.text.toString()
                // This is the reverse of the shop lookup: the picked code is mapped to a record,
                // and both the shop name and its district are filled in from it.
                val details = dealerShopList!![getDealerShopName(customerCode)!!]
                dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteDealerShop)
                    ?.setText(details.dealerShopName!!)
                dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteDistrictName)
                    ?.setText(details.districtName)
            }

        dialog!!.findViewById<AppCompatButton>(R.id.btnSubmit)?.setOnClickListener {
            if (dialog?.findViewById<RadioButton>(R.id.radioPurchaseDealer)?.isChecked == true) {
                val districtName =
                    dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteDistrictName)?.text.toString()
                val dealerShopName =
                    dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteDealerShop)?.text.toString()
                val customerCode =
                    dialog?.findViewById<AutoCompleteTextView>(R.id.autoCompleteCustomerCode)?.text.toString()

                // Only shop and code are checked for blank text here. An empty district alone does
                // not stop submission.
                if (dealerShopName.isEmpty() || customerCode.isEmpty()
                ) {
                    showToast("Please select valid details")
                } else if (isValidDealerShopDetails() && isValidDealerCustomerCodeDetails()) {
                    val details = dealerShopList!![getDealerShopName(customerCode)!!]
                    val obj = SmartTyrePurchaseDetails()
                    obj.setCustomerCode(details.customerCode)
                    obj.setDealerShopName(details.dealerShopName)
                    obj.setDealerName(details.dealerName)
                    obj.setDistrictName(districtName)
                    obj.setDistrictId(details.districtId)
                    obj.setEmailId(details.emailId)
                    obj.setStateName(details.stateName)
                    obj.setCityName(details.cityName)
                    obj.setPurchaseType("Dealer")
                    onUpdateSmartTyrePurchaseDetails(obj)
                }
            } else if (dialog?.findViewById<RadioButton>(R.id.radioPurchaseOnline)?.isChecked == true) {
                // Online purchases send every dealer field as an empty string and only set the
                // purchase type.
                val obj = SmartTyrePurchaseDetails()
                obj.setCustomerCode("")
                obj.setDealerShopName("")
                obj.setDealerName("")
                obj.setDistrictName("")
                obj.setDistrictId("")
                obj.setEmailId("")
                obj.setStateName("")
                obj.setCityName("")
                obj.setPurchaseType("Online")
                onUpdateSmartTyrePurchaseDetails(obj)
            } else {
                // This branch is reached when neither radio button is checked.
                showToast("Fields are empty !")
            }
        }
        // The database read runs on the IO dispatcher. The dialog is shown right after this
        // launch, before the data arrives, so the fields may briefly have no suggestions.
        lifecycleScope.launch(Dispatchers.IO) {
            dealerShopList = calvenexDatabase.getDealerShopDetails()
            if (!dealerShopList.isNullOrEmpty()) {
                // Sets drop repeated values, e.g. three shops in one district give a single
                // district entry. HashSet keeps no order, so suggestion order is not the database
                // order.
                val districtNames: MutableSet<String?> = HashSet()
                val dealerShopNames: MutableSet<String?> = HashSet()
                val customerCodes: MutableSet<String?> = HashSet()
                for (details in dealerShopList!!) {
                    districtNames.add(details.districtName)
                    dealerShopNames.add(details.dealerShopName)
                    customerCodes.add(details.customerCode)
                }
                // Adapters are attached back on the main thread because they change views. When
                // the list is null or empty, no adapters are set at all.
                withContext(Dispatchers.Main) {
                    addSearchDistrictNameToSpinner(districtNames.toTypedArray<String?>())
                    addShopNameToSpinner(dealerShopNames.toTypedArray<String?>())
                    addCustomerCodeToSpinner(customerCodes.toTypedArray<String?>())
                }
            }
        }
        dialog!!.show()
    }

    @SuppressLint("SetTextI18n")
    private fun changeDateTimeFor1A(readingView: TireReadingView, currentTime: String) {
        val currentTimeAsString = currentTime.split(" ")
        if (currentTimeAsString.size <= 1) {
            return
        }
        // toInt throws if the first token is not a whole number.
        val time = currentTimeAsString[0].toInt()
        // For a unit word not matched below, this keeps tokens 1 and 2, e.g. "2 day ago" gives
        // unit "day ago" with the one-day delay; DAY_IN_MILLIS is 86,400,000, which fits in an
        // Int.
        var unit = "${currentTimeAsString[1]} ${currentTimeAsString.getOrElse(2) { "" }}"
        var delayedTime = DateUtils.DAY_IN_MILLIS.toInt()
        when (currentTimeAsString[1]) {
            "sec" -> {
                delayedTime = DateUtils.SECOND_IN_MILLIS.toInt()
                unit = "sec ago"
            }

            "min" -> {
                delayedTime = DateUtils.MINUTE_IN_MILLIS.toInt()
                unit = "min ago"
            }

            "hour" -> {
                delayedTime = DateUtils.HOUR_IN_MILLIS.toInt()
                unit = "hour ago"
            }
        }
        // Example: "5 min ago" gives time 5, unit "min ago" and a delay of 60,000 ms. After a
        // minute the view shows "5 min ago" and the method is called again with the same text, so
        // it reposts every minute with the same count.
        timer1APosition.postDelayed({
            if (time == 1) {
                readingView.setFirstValue("$time $unit")
            } else {
                readingView.setFirstValue("$time $unit")
            }
            changeDateTimeFor1A(readingView, time.toString() + " " + unit)
        }, delayedTime.toLong())
    }

    @SuppressLint("SetTextI18n")
    private fun changeDateTimeFor1B(readingView: TireReadingView, currentTime: String) {
        val currentTimeAsString = currentTime.split(" ")
        val time = currentTimeAsString[0].toInt()
        // A unit word not matched below keeps "sec ago" as its label but the one-day delay.
        var unit = "sec ago"
        var delayedTime = DateUtils.DAY_IN_MILLIS.toInt()
        when (currentTimeAsString[1]) {
            "min" -> {
                delayedTime = DateUtils.MINUTE_IN_MILLIS.toInt()
                unit = "min ago"
            }

            "sec" -> {
                delayedTime = DateUtils.SECOND_IN_MILLIS.toInt()
                unit = "sec ago"
            }

            "hour" -> {
                delayedTime = DateUtils.HOUR_IN_MILLIS.toInt()
                unit = "hour ago"
            }
        }
        // Works like the 1A chain but writes the second value of the reading view, rebuilding its
        // input from the same count and unit each time.
        timer1BPosition.postDelayed({
            if (time == 1) {
                readingView.setSecondValue("$time $unit")
            } else {
                readingView.setSecondValue("$time $unit")
            }
            changeDateTimeFor1B(readingView, time.toString() + " " + unit)
        }, delayedTime.toLong())
    }

    @SuppressLint("SetTextI18n")
    private fun changeDateTimeFor2A(readingView: TireReadingView, currentTime: String) {
        val currentTimeAsString = currentTime.split(" ")
        val time = currentTimeAsString[0].toInt()
        var unit = "sec ago"
        var delayedTime = DateUtils.DAY_IN_MILLIS.toInt()
        when (currentTimeAsString[1]) {
            "min" -> {
                delayedTime = DateUtils.MINUTE_IN_MILLIS.toInt()
                unit = "min ago"
            }

            "sec" -> {
                delayedTime = DateUtils.SECOND_IN_MILLIS.toInt()
                unit = "sec ago"
            }

            "hour" -> {
                delayedTime = DateUtils.HOUR_IN_MILLIS.toInt()
                unit = "hour ago"
            }
        }
        // Example: "30 sec ago" posts after 1,000 ms, shows "30 sec ago", then calls itself with
        // "30 sec ago" to repeat each second.
        timer2APosition.postDelayed({
            if (time == 1) {
                readingView.setThirdValue("$time $unit")
            } else {
                readingView.setThirdValue("$time $unit")
            }
            changeDateTimeFor2A(readingView, time.toString() + " " + unit)
        }, delayedTime.toLong())
    }
}
