package com.calvenex.android.ui.homeScreen

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.calvenex.android.R
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.DealerDistrictDetails
import com.calvenex.android.data.repository.remote.model.DealerShopDetails
import com.calvenex.android.data.repository.remote.model.ObdDataDetails
import com.calvenex.android.databinding.BikeLayoutBinding
import com.calvenex.android.databinding.BottomSheetOdometerUpdateReminderBinding
import com.calvenex.android.databinding.CarLayoutBinding
import com.calvenex.android.databinding.DialogUpdatePurchaseTypeBinding
import com.calvenex.android.extensions.getTextString
import com.calvenex.android.extensions.isEmpty
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.customviews.TireReadingView
import com.calvenex.android.ui.utility.DialogUtils
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * Shows one vehicle in either the bike or the car layout; only one of the two bindings is expected
 * to be in use.
 */
class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {
    private lateinit var vehicleType: String
    private var vehicleRegNo: String? = null
    private var isFavorite = false
    private var bindingBike: BikeLayoutBinding? = null
    private var bindingCar: CarLayoutBinding? = null
    private var listener: OnTireClickListener? = null
    private lateinit var bindingPurchaseType: DialogUpdatePurchaseTypeBinding
    private var dialog: Dialog? = null

    @Inject
    lateinit var repository: CalvenexRepository

    private var odometerUpdateReminderHandler: Handler? = null
    /**
     * All handlers here use the main looper, so posted callbacks run on the UI thread and may
     * touch views directly.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    private var draggedView: View? = null
    private var tiresConfigured: List<TagConfiguration>? = null
    private var deviceType: String? = null
    private var pressureUnit: String? = null
    private var temperatureUnit: String? = null
    /**
     * Public so other code can read or set the vehicle; the odometer check needs it to be
     * non-null.
     */
    var vehicle: Vehicle? = null

    private var isTireClicked: Boolean = false
    /**
     * Nullable, unlike the other flags, so code reading it must handle null as well as true and
     * false.
     */
    private var isHUDSyncChecked: Boolean? = false
    private var odometerUpdateReminderBottomSheet: BottomSheetDialog? = null

    private var dealerShopList: List<DealerShopDetails>? = null
    private var dealerShopCustomerCode: Array<String>? = null
    private var dealerShopListNames: Array<String>? = null

    private var searchDealerDistrictList: List<DealerDistrictDetails>? = null
    private var searchDealerDistrictNames: Array<String>? = null

    private var cloudData: List<ObdDataDetails>? = null

    private var isCloudData: Boolean = false
    private var deviceTypeName: String? = null
    private var tireClickHandler: Handler = Handler(Looper.getMainLooper())
    private var isTpmsDataAPICalled: Boolean = false
    private var isHudSyncDialogDisplayed: Boolean = false
    private var shareStatus: Int = 0
    private var hudSwapTyreHandler: Handler = Handler(Looper.getMainLooper())
    private var getTpmsDataHandler: Handler = Handler(Looper.getMainLooper())
    private var hudSyncDialogHandler: Handler = Handler(Looper.getMainLooper())
    private var isBleDataAvailable: Boolean = false
    private var isConnectedAttache: Boolean = false
    /**
     * There is one handler per tire position, so each position's "last reported" label can be
     * posted and cancelled on its own.
     */
    private var timer1APosition: Handler = Handler(Looper.getMainLooper())
    private var timer1BPosition: Handler = Handler(Looper.getMainLooper())
    private var timer2APosition: Handler = Handler(Looper.getMainLooper())
    private var timer2BPosition: Handler = Handler(Looper.getMainLooper())
    private var timer3APosition: Handler = Handler(Looper.getMainLooper())

    companion object {

        const val ARG_VEHICLE_TYPE = "vehicle_type"
        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"
        const val ARG_VEHICLE_IS_FAVORITE = "vehicle_is_favorite"
        const val ARG_VEHICLE_IS_EDIT_MODE = "vehicle_is_edit_mode"

        fun newInstance(
            vehicleType: String,
            vehicleRegNo: String,
            isViewVehicle: Boolean,
            isEditMode: Boolean,
        ): ViewVehicleFragment {
            // Arguments go into a Bundle rather than a constructor, so the system can restore them
            // when it recreates the fragment.
            val fragment = ViewVehicleFragment()
            val bundle = Bundle()
            bundle.putString(ARG_VEHICLE_TYPE, vehicleType)
            bundle.putString(ARG_VEHICLE_REG_NO, vehicleRegNo)
            // The isViewVehicle argument is stored under the ARG_VEHICLE_IS_FAVORITE key, so
            // readers of that key get this value.
            bundle.putBoolean(ARG_VEHICLE_IS_FAVORITE, isViewVehicle)
            bundle.putBoolean(ARG_VEHICLE_IS_EDIT_MODE, isEditMode)
            fragment.arguments = bundle
            return fragment
        }

        // Clears the flag so tire clicks are accepted again after the delay set on
        // tireClickHandler.
        private fun clickAllowedLambda(viewVehicleFragment: ViewVehicleFragment) {
            viewVehicleFragment.isTireClicked = false
        }

        // Clears the flag so the HUD sync dialog may be shown again.
        private fun checkHUDSyncStatusLambda(viewVehicleFragment: ViewVehicleFragment) {
            viewVehicleFragment.isHudSyncDialogDisplayed = false
        }

        // Clears the flag so the TPMS data request may be made again.
        private fun isCallTpmsDataAPIAllowedLambda(viewVehicleFragment: ViewVehicleFragment) {
            viewVehicleFragment.isTpmsDataAPICalled = false
        }

        private fun initOdometerUpdateReminderBottomSheetLambda(
            viewVehicleFragment: ViewVehicleFragment,
            bindingSheetView: BottomSheetOdometerUpdateReminderBinding,
            it: View,
        ) {
            // Empty input skips all checks, and the sheet is only dismissed at the end.
            if (!bindingSheetView.editTextOdometerUpdatedReading.isEmpty()) {
                // Needs vehicle to be set and the input to parse as a Long; non-numeric text
                // throws here. A reading equal to the stored one is also rejected.
                if (bindingSheetView.editTextOdometerUpdatedReading.getTextString().toLong() <= viewVehicleFragment.vehicle!!.odometerReading) {
                    // The cast needs the host to be HomeScreenActivity; any exception from the
                    // snackbar is only printed, and the sheet is still dismissed below.
                    try {
                        (viewVehicleFragment.activity as HomeScreenActivity).showSnack(
                            viewVehicleFragment.requireActivity()
                                .findViewById<ViewGroup>(android.R.id.content),
                            viewVehicleFragment.getString(R.string.error_odometer_reading_is_smaller),
                            Snackbar.LENGTH_LONG,
                            viewVehicleFragment.getString(R.string.label_update),
                            { viewVehicleFragment.odometerUpdateReminderBottomSheet?.show() }
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // Distance is the new reading minus the stored one, for example 12500 - 12000
                    // = 500.
                    val distanceTravelled =
                        bindingSheetView.editTextOdometerUpdatedReading.getTextString()
                            .toLong() - viewVehicleFragment.vehicle!!.odometerReading
                    // Readings above roughly 300 per elapsed day need confirmation first
                    if (distanceTravelled < (viewVehicleFragment.getDayDifference() * 300)) {
                        viewVehicleFragment.updateOdometerReading(
                            distanceTravelled,
                            bindingSheetView.editTextOdometerUpdatedReading.getTextString()
                                .toLong()
                        )
                    } else {
                        // The reading is saved only if the user confirms; declining leaves the
                        // stored value unchanged.
                        DialogUtils.showYesNoAlert(
                            viewVehicleFragment.activity,
                            viewVehicleFragment.resources.getString(R.string.alert),
                            viewVehicleFragment.resources.getString(
                                R.string.alert_high_odometer_entry
                            ),
                            {
                                viewVehicleFragment.updateOdometerReading(
                                    distanceTravelled,
                                    bindingSheetView.editTextOdometerUpdatedReading.getTextString()
                                        .toLong()
                                )
                            }
                        )
                    }
                }
            }
            // Runs on every path, including empty or rejected input.
            viewVehicleFragment.odometerUpdateReminderBottomSheet?.dismiss()
        }

        // Passes the Boolean straight to the given callback.
        private fun getOBDDataLambda2(tmp0: (Boolean) -> Unit, p0: Boolean) {
            tmp0(p0)
        }

        // Passes the list straight to the given callback.
        private fun getOBDDataLambda1(tmp0: (List<ObdDataDetails>) -> Unit, p0: List<ObdDataDetails>) {
            tmp0(p0)
        }

        private fun changeDateTimeFor1ALambda(
            index: Int,
            tmpDate: Ref.ObjectRef<String>,
            readingView: TireReadingView,
            viewVehicleFragment: ViewVehicleFragment,
        ) {
            // The label shows index + 1, so "sec ago" with index 59 reads "60 sec ago" and index
            // 60 rolls over to "1 min ago". The unit is written back into the shared tmpDate, so
            // later calls keep the new unit.
            var indexTemp = index + 1

            // Only seconds roll to minutes and minutes roll to hours; once the unit is "hour ago"
            // the count keeps rising with no further rollover.
            if (tmpDate.element == "sec ago" && index >= 60) {
                tmpDate.element = "min ago"
                indexTemp = 1
            } else if (tmpDate.element == "min ago" && index >= 60) {
                tmpDate.element = "hour ago"
                indexTemp = 1
            }

            readingView.lastReportedOn("$indexTemp ${tmpDate.element}")
            // The same text set on the view is passed back, so the view and the next call agree on
            // the current label.
            viewVehicleFragment.changeDateTimeFor1A(
                readingView,
                "$indexTemp ${tmpDate.element}"
            )

        }

        private fun changeDateTimeFor1BLambda(
            index: Int,
            tmpDate: Ref.ObjectRef<String>,
            readingView: TireReadingView,
            viewVehicleFragment: ViewVehicleFragment,
        ) {
            // Same rollover as for 1A: index 60 under "sec ago" becomes "1 min ago", and tmpDate
            // keeps the changed unit.
            var indexTemp = index + 1

            if (tmpDate.element == "sec ago" && index >= 60) {
                tmpDate.element = "min ago"
                indexTemp = 1
            } else if (tmpDate.element == "min ago" && index >= 60) {
                tmpDate.element = "hour ago"
                indexTemp = 1
            }

            readingView.lastReportedOn("$indexTemp ${tmpDate.element}")
            viewVehicleFragment.changeDateTimeFor1B(
                readingView,
                "$indexTemp ${tmpDate.element}"
            )

        }

        private fun changeDateTimeFor2ALambda(
            index: Int,
            tmpDate: Ref.ObjectRef<String>,
            readingView: TireReadingView,
            viewVehicleFragment: ViewVehicleFragment,
        ) {
            // Same rollover as for 1A, applied to the 2A reading view.
            var indexTemp = index + 1

            if (tmpDate.element == "sec ago" && index >= 60) {
                tmpDate.element = "min ago"
                indexTemp = 1
            } else if (tmpDate.element == "min ago" && index >= 60) {
                tmpDate.element = "hour ago"
                indexTemp = 1
            }

            readingView.lastReportedOn("$indexTemp ${tmpDate.element}")
            viewVehicleFragment.changeDateTimeFor2A(
                readingView,
                "$indexTemp ${tmpDate.element}"
            )

        }

        private fun changeDateTimeFor2BLambda(
            index: Int,
            tmpDate: Ref.ObjectRef<String>,
            readingView: TireReadingView,
            viewVehicleFragment: ViewVehicleFragment,
        ) {
            // Same rollover as for 1A, applied to the 2B reading view.
            var indexTemp = index + 1

            if (tmpDate.element == "sec ago" && index >= 60) {
                tmpDate.element = "min ago"
                indexTemp = 1
            } else if (tmpDate.element == "min ago" && index >= 60) {
                tmpDate.element = "hour ago"
                indexTemp = 1
            }

            readingView.lastReportedOn("$indexTemp ${tmpDate.element}")
            viewVehicleFragment.changeDateTimeFor2B(
                readingView,
                "$indexTemp ${tmpDate.element}"
            )

        }

        private fun changeDateTimeFor3ALambda(
            index: Int,
            tmpDate: Ref.ObjectRef<String>,
            readingView: TireReadingView,
            viewVehicleFragment: ViewVehicleFragment,
        ) {
            // Same rollover as for 1A, applied to the 3A reading view.
            var indexTemp = index + 1

            if (tmpDate.element == "sec ago" && index >= 60) {
                tmpDate.element = "min ago"
                indexTemp = 1
            } else if (tmpDate.element == "min ago" && index >= 60) {
                tmpDate.element = "hour ago"
                indexTemp = 1
            }

            readingView.lastReportedOn("$indexTemp ${tmpDate.element}")
            viewVehicleFragment.changeDateTimeFor3A(
                readingView,
                "$indexTemp ${tmpDate.element}"
            )
        }
    }

    /**
     * Implemented by the host to handle tire and vehicle selection from this fragment.
     */
    interface OnTireClickListener {
        fun onTireClicked(
            vehicleRegNo: String,
            position: String,
            device_type: String,
            vehicle_type: String,
            tyrePosition: TyrePosition,
        )

        /**
         * The favorite state is passed as an Int, not a Boolean.
         */
        fun onVehicleClicked(vehicleRegNo: String, favorite: Int)
    }
}
