package com.calvenex.android.ui.homeScreen

import android.app.Dialog
import android.content.ClipData
import android.content.ClipDescription
import android.os.Handler
import android.os.Looper
import android.view.DragEvent
import android.view.View
import com.calvenex.android.R
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.remote.model.DealerDistrictDetails
import com.calvenex.android.data.repository.remote.model.DealerShopDetails
import com.calvenex.android.data.repository.remote.model.SmartTyrePurchaseDetails
import com.calvenex.android.databinding.DialogUpdatePurchaseTypeBinding
import com.calvenex.android.extensions.addToCompositeDisposable
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.customviews.TireReadingView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Fragment showing one vehicle's tyres; tyre views are moved by long-press drag and drop, and the
 * purchase-type dialog searches districts, dealers and customer codes.
 */
class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {
    var dealerShopList: List<DealerShopDetails>? = null
    var deviceType: String? = null
    var dialog: Dialog? = null
    var draggedView: View? = null
    var isConnectedAttache = false
    var searchDealerDistrictList: List<DealerDistrictDetails>? = null
    var vehicle: Vehicle? = null

    override fun onDrag(v: View?, event: DragEvent?): Boolean {
        when (event!!.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                // Hides the source tyre for the whole drag, so the shadow is the only copy on
                // screen until the drag ends.
                draggedView?.visibility = View.INVISIBLE
                //only accept drags carrying "text/plain"
                return event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
            }

            DragEvent.ACTION_DRAG_LOCATION -> {
            }

            DragEvent.ACTION_DRAG_ENTERED -> {
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                (v as? TireReadingView)?.resetDrag()
            }

            DragEvent.ACTION_DROP -> {
                // Only the first clip item is read; onLongClick always builds the clip with
                // exactly one item holding the view tag.
                val item = event.clipData.getItemAt(0)
                val dragData = item.text.toString()

                //swap the draggable tire with the selected tire
                val fromTyre = draggedView as TireReadingView
                // Both casts throw if a drag reaches a view that is not a TireReadingView, or if
                // no drag was started by onLongClick.
                val toTyre = v as TireReadingView
                swapTires(fromTyre, toTyre)
            }

            DragEvent.ACTION_DRAG_ENDED -> {
                // Posted to the main looper so the impact call runs after this drag callback
                // returns, and only if the TP link is still up by then.
                Handler(Looper.getMainLooper()).post {
                    if (isTPConnected) {
                        onRevImpact(startImpact = true, controllerImpact = false)
                    }
                }
                // Reset only for a drop that was accepted; an exited drag has already been reset
                // above.
                if (event.result) {
                    (v as? TireReadingView)?.resetDrag()
                }
            }

            else -> {
                Timber.e("Unknown action type received by OnDragListener.")
                // Returning false for an unknown action tells the framework this listener did not
                // handle the event.
                return false
            }
        }
        return true
    }


    override fun onLongClick(v: View?): Boolean {
        // A connected TRACKPOD attache needs the network for a swap, so the drag is refused
        // offline and the long press is not consumed.
        if (isConnectedAttache && deviceType == "TRACKPOD" && !isNetworkAvailable()) {
            showSnackBarMsg(getString(R.string.no_connectivity))
            return false
        }

        draggedView = v
        // The tag must be a CharSequence; any other tag type makes this cast throw before the drag
        // starts.
        val item = ClipData.Item(v?.tag as CharSequence)

        val dragData = ClipData(
                v.tag.toString(),
                arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                item)
        val myShadow = View.DragShadowBuilder(v)
        v.startDrag(
                dragData, // the data to be dragged
                myShadow, // the drag shadow builder
                v, // local state: the dragged view
                0         // flags
        )

        return true
    }

    override fun onResume() {
        super.onResume()
        showHelpIfNotShown()
    }

    fun onSearchDealerCodeDetails(dealerCode: String) {
        if (isNetworkAvailable()) {
            val disposable = repository.getDealerDetailsByCustomerCode(dealerCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // Both the null check and the store happen on the main thread, because
                        // observeOn comes before map.
                        dealerShopList = it.data!!
                        getDealerCustomerCodes(it.data!!)
                    }.subscribe({
                        addCustomerCodeToSpinner(it)
                    }, { Timber.e(it) }, { })
            disposeBag.add(disposable)
        } else {
            showToast(getString(R.string.no_connectivity))
        }
    }

    fun onSearchDealerDetails(dealerName: String) {
        if (isValidDistrictName()) {
            // The district id is looked up by matching the typed text against the last district
            // search, so that search must have run first.
            val districtId = searchDealerDistrictList!![getDistrictId(bindingPurchaseType.autoCompleteDistrictName.text.toString())!!].districtId!!
            if (isNetworkAvailable()) {
                val disposable = repository.getDealerDetails(districtId, dealerName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map {
                            dealerShopList = it.data!!
                            getDealerShopNames(it.data!!)
                        }.subscribe({
                            addShopNameToSpinner(it)
                        }, { Timber.e(it) }, { })
                disposeBag.add(disposable)
            } else {
                showToast(getString(R.string.no_connectivity))
            }
        }
    }

    fun onSearchDistrict(districtName: String) {
        if (isNetworkAvailable()) {
            val disposable = repository.getSearchDealerDistrictList(districtName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // Kept so that a later dealer search can map the chosen district name back
                        // to its id.
                        searchDealerDistrictList = it.data!!
                        getDistrictNames(it.data!!)
                    }.subscribe({
                        addSearchDistrictNameToSpinner(it)
                    }, { Timber.e(it) }, { })
            disposeBag.add(disposable)
        } else {
            showToast(getString(R.string.no_connectivity))
        }
    }

    lateinit var bindingPurchaseType: DialogUpdatePurchaseTypeBinding

    fun onUpdateSmartTyrePurchaseDetails(smartTyrePurchaseDetails: SmartTyrePurchaseDetails) {
        // An empty id is sent when no vehicle is set.
        repository.smartTyrePurchaseDetails(smartTyrePurchaseDetails, vehicle?.serverVehicleID
                ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dialog?.dismiss()
                    updatePurchaseDetailsSuccess(it, smartTyrePurchaseDetails.purchaseType
                            ?: "")
                }, {
                    // The dialog is closed on failure as well, and the error is only logged.
                    dialog?.dismiss()
                    Timber.e(it)
                })
                .addToCompositeDisposable(disposeBag)
    }


}
