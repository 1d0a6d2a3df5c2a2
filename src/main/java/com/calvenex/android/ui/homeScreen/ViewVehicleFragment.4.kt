package com.calvenex.android.ui.homeScreen

import android.annotation.SuppressLint
import android.content.ClipData
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.DragEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import com.calvenex.android.data.repository.remote.model.DealerShopDetails
import com.calvenex.android.data.repository.remote.model.SmartTyrePurchaseDetails
import com.calvenex.android.databinding.DialogUpdatePurchaseTypeBinding
import com.calvenex.android.extensions.isEmpty
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.customviews.TireReadingView

class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {

    var dealerShopList: List<DealerShopDetails>? = null

    /*Purchase Type*/
    lateinit var bindingPurchaseType: DialogUpdatePurchaseTypeBinding
    var timer1APosition: Handler = Handler(Looper.getMainLooper())
    var timer1BPosition: Handler = Handler(Looper.getMainLooper())

    /**
     *  @param data add customer code data to spinner
     */
    fun addCustomerCodeToSpinner(data: Array<String>) {
        val customArrayAdapter =
            ArrayAdapter(
                requireActivity(), android.R.layout.simple_list_item_1,
                data
            )
        // Suggestions appear after one typed character.
        bindingPurchaseType.autoCompleteCustomerCode.threshold = 1
        bindingPurchaseType.autoCompleteCustomerCode.setAdapter(customArrayAdapter)
    }

    /**
     *  @param data add district name data to spinner
     */
    fun addSearchDistrictNameToSpinner(data: Array<String>) {
        val customArrayAdapter =
            ArrayAdapter(
                requireActivity(), android.R.layout.simple_list_item_1,
                data
            )
        // District suggestions need at least two typed characters.
        bindingPurchaseType.autoCompleteDistrictName.threshold = 2
        bindingPurchaseType.autoCompleteDistrictName.setAdapter(customArrayAdapter)
    }

    /**
     *  @param data add dealer shop name data to spinner
     */
    fun addShopNameToSpinner(data: Array<String>) {
        val customArrayAdapter =
            ArrayAdapter(
                requireActivity(), android.R.layout.simple_list_item_1,
                data
            )
        bindingPurchaseType.autoCompleteDealerShop.threshold = 1
        bindingPurchaseType.autoCompleteDealerShop.setAdapter(customArrayAdapter)
    }

    /**
     *  @param readingView Update Date & Time to readingView @param currentTime get particular time
     */
    @SuppressLint("SetTextI18n")
    fun changeDateTimeFor1A(readingView: TireReadingView, currentTime: String) {
        // Delay until the next label refresh, in milliseconds: 1000 for "sec", 60000 for "min",
        // 3600000 for "hour", otherwise 86400000 (24 hours).
        var duration = 86400000 // default 24 hours
        val time = currentTime.split(" ")
        // Only a value of at least two space-separated words schedules a refresh, so a single word
        // such as "now" posts nothing.
        if (time.size > 1) {
            // The first word must be an integer, or toInt throws NumberFormatException, e.g. "5
            // min" gives 5.
            val current = time[0].toInt()
            // For any unit other than sec, min or hour this label is built from the whole list's
            // text, so it prints the list rather than a unit word.
            var secondUnit = time.toString() + "[1] " + time.toString() + "[2]"
            when (time[1]) {
                "sec" -> {
                    duration = 1000
                    secondUnit = "sec ago"
                }
                "min" -> {
                    duration = 60000
                    secondUnit = "min ago"
                }
                "hour" -> {
                    duration = 3600000
                    secondUnit = "hour ago"
                }
            }
            // Each call posts one more callback on the main looper, and nothing here removes
            // earlier ones, so repeated calls stack refreshes.
            timer1APosition.postDelayed(
                { updateTimeFor1A(current, secondUnit, readingView, this) }, duration.toLong()
            )
        }
    }

    /**
     *  @param readingView Update Date & Time to readingView @param currentTime get particular time
     */
    @SuppressLint("SetTextI18n")
    fun changeDateTimeFor1B(readingView: TireReadingView, currentTime: String) {
        // Used as is when the unit is not recognised, together with the 24-hour delay.
        var secondUnit = "sec ago"
        var duration = 86400000 // default 24 hours
        val time = currentTime.split(" ")
        // No size check here: a value without a space throws IndexOutOfBoundsException on time[1],
        // and a non-numeric first word throws NumberFormatException.
        val current = time[0].toInt()
        when (time[1]) {
            "sec" -> {
                duration = 1000
                secondUnit = "sec ago"
            }
            "min" -> {
                duration = 60000
                secondUnit = "min ago"
            }
            "hour" -> {
                duration = 3600000
                secondUnit = "hour ago"
            }
        }

        // The lambda captures this fragment and the view, so both stay reachable until the
        // callback runs.
        timer1BPosition.postDelayed(
            { updateTimeFor1B(current, secondUnit, readingView, this) }, duration.toLong()
        )
    }

    /**
     *  [onPurchaseTypeChanged] shows the layoutPurchaseDealer when radioPurchaseDealer is checked
     *  and hides it when radioPurchaseOnline is checked, clearing the dealer fields in both cases.
     */
    private val onPurchaseTypeChanged = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        if (bindingPurchaseType.radioPurchaseDealer.isChecked) {
            //Here, if we check the purchase type as Dealer
            // we can show the layoutPurchaseDealer and select the field
            bindingPurchaseType.layoutPurchaseDealer.visibility = View.VISIBLE
            // Switching purchase type always clears all three dealer fields, so a code from one
            // selection cannot carry over to another.
            bindingPurchaseType.autoCompleteDistrictName.setText("")
            bindingPurchaseType.autoCompleteDealerShop.setText("")
            bindingPurchaseType.autoCompleteCustomerCode.setText("")
        } else if (bindingPurchaseType.radioPurchaseOnline.isChecked) {
            // Here, if we check the purchase type as online
            // we can hide the layoutPurchaseDealer and
            // the field values are cleared.
            bindingPurchaseType.layoutPurchaseDealer.visibility = View.GONE
            bindingPurchaseType.autoCompleteDistrictName.setText("")
            bindingPurchaseType.autoCompleteDealerShop.setText("")
            bindingPurchaseType.autoCompleteCustomerCode.setText("")
        }
    }

    /**
     *  [onDealerShopSelected] fills in the customer code of the selected dealer shop.
     */
    private val onDealerShopSelected =
        AdapterView.OnItemClickListener { parent, view, position, id ->
            val dealerShopName =
                bindingPurchaseType.autoCompleteDealerShop.text.toString()
            // The typed shop name must resolve to an index in dealerShopList, and that entry must
            // have a customer code; otherwise the !! operators throw.
            val customerCode = dealerShopList!![getCustomerCode(dealerShopName)!!].customerCode!!
            bindingPurchaseType.autoCompleteCustomerCode.setText(customerCode)
        }

    /**
     *  [onDealerShopCleared] clears the dealer shop and customer code fields.
     */
    private val onDealerShopCleared =
        AdapterView.OnItemClickListener { parent, view, position, id ->
            bindingPurchaseType.autoCompleteDealerShop.setText("")
            // Customer code is cleared with the shop so the two fields never disagree.
            bindingPurchaseType.autoCompleteCustomerCode.setText("")

        }


    /**
     *  [onCustomerCodeSelected] fills in the dealer shop name and district
     *  of the selected customer code.
     */
    private val onCustomerCodeSelected =
        AdapterView.OnItemClickListener { parent, view, position, id ->
            val customerCode =
                bindingPurchaseType.autoCompleteCustomerCode.text.toString()
            // The lookup goes by the typed customer code, so it relies on the code text matching
            // an entry in dealerShopList.
            val dealerShopInfo =
                dealerShopList!![getDealerShopName(customerCode)!!]
            bindingPurchaseType.autoCompleteDealerShop.setText(dealerShopInfo.dealerShopName!!)
            // District is set alongside the shop so the three fields describe the same entry.
            bindingPurchaseType.autoCompleteDistrictName.setText(dealerShopInfo.districtName)
        }

    /**
     *  [onPurchaseTypeSaveClicked] check all the valid value to save the details to observe
     *  if purchase type is Dealer all the field must be valid with non empty.
     *  if purchase type is Online we can save the details as online.
     */
    private val onPurchaseTypeSaveClicked = View.OnClickListener {
        if (bindingPurchaseType.radioPurchaseDealer.isChecked) {
            val districtName =
                bindingPurchaseType.autoCompleteDistrictName.text.toString()
            val dealerShopName =
                bindingPurchaseType.autoCompleteDealerShop.text.toString()
            val customerCode =
                bindingPurchaseType.autoCompleteCustomerCode.text.toString()

            // Dealer purchases need both shop name and customer code; the district is not checked
            // here.
            if (isEmpty(dealerShopName) || isEmpty(customerCode)) {
                showToast("Please select valid details")
            } else {
                if (isValidDealerShopDetails() && isValidDealerCustomerCodeDetails()) {
                    // Saved details are taken from the list entry found by customer code rather
                    // than from the typed shop text, except the district, which comes from the
                    // field.
                    val dealerShopInfo: DealerShopDetails =
                        dealerShopList!![getDealerShopName(customerCode)!!]
                    val smartTyrePurchaseDetails = SmartTyrePurchaseDetails().apply {
                        this.customerCode = dealerShopInfo.customerCode
                        this.dealerShopName = dealerShopInfo.dealerShopName
                        this.dealerName = dealerShopInfo.dealerName
                        this.districtName = districtName
                        this.districtId = dealerShopInfo.districtId
                        this.emailId = dealerShopInfo.emailId
                        this.stateName = dealerShopInfo.stateName
                        this.cityName = dealerShopInfo.cityName
                        this.purchaseType = "Dealer"
                    }
                    onUpdateSmartTyrePurchaseDetails(smartTyrePurchaseDetails)
                }
            }
        } else if (bindingPurchaseType.radioPurchaseOnline.isChecked) {
            // Online purchases store empty strings in every dealer field rather than leaving
            // earlier values.
            val smartTyrePurchaseDetails = SmartTyrePurchaseDetails().apply {
                this.customerCode = ""
                this.dealerShopName = ""
                this.dealerName = ""
                this.districtName = ""
                this.districtId = ""
                this.emailId = ""
                this.stateName = ""
                this.cityName = ""
                this.purchaseType = "Online"
            }
            onUpdateSmartTyrePurchaseDetails(smartTyrePurchaseDetails)
        } else {
            // Reached only when neither radio button is checked.
            showToast("Fields are empty !")
        }
    }

    /**
     * Returning true for every event, including ACTION_DRAG_STARTED, keeps this view receiving the
     * rest of the drag events.
     */
    override fun onDrag(v: View?, event: DragEvent?): Boolean {

        Log.e("TAG", "onDrag: Action("+event?.action+"): "+v?.id)
        when (event?.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                Log.e("TAG", "onDrag_ACTION_DRAG_STARTED: Action("+event.action+"): "+v?.id)
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                Log.e("TAG", "onDrag_ACTION_DRAG_ENTERED: Action("+event.action+"): "+v?.id)
                // The target hides while a drag is over it and shows again on drop or when the
                // drag ends.
                v?.visibility = View.INVISIBLE
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                Log.e("TAG", "onDrag_ACTION_DRAG_EXITED: Action("+event.action+"): "+v?.id)
                v?.visibility = View.INVISIBLE
                v?.visibility = View.INVISIBLE
            }
            DragEvent.ACTION_DROP -> {
                Log.e("TAG", "onDrag_ACTION_DROP: Action("+event.action+"): "+v?.id)
                v?.visibility = View.VISIBLE
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                Log.e("TAG", "onDrag_ACTION_DRAG_ENDED: Action("+event.action+"): "+v?.id)
                v?.visibility = View.VISIBLE
            }
            else -> {
                Log.e("TAG", "onDrag_else: Action("+event?.action+"): "+v?.id)
            }
        }
        return true
    }

    override fun onLongClick(v: View?): Boolean {

        Log.e("TAG", "onLongClick: v"+v?.id)

        // Gets a new ClipData instance
        val data = ClipData.newPlainText("tyre","TYRE")
        // The shadow is drawn from the pressed view itself, and the view is passed as local state
        // for listeners in this activity.
        val shadow = View.DragShadowBuilder(v)
        v?.startDragAndDrop(data,shadow,v,0)
        // The source hides once the drag starts; ACTION_DRAG_ENDED in onDrag makes it visible
        // again.
        v?.visibility = View.INVISIBLE
        // Returning true consumes the long press so no click follows.
        return true
    }
}
