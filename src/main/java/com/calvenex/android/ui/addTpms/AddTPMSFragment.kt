/*
 * Shows the add-TPMS screen for one vehicle, whose registration number arrives as a fragment
 * argument. onCreate injects the repository and reads that argument, and onViewCreated wires the
 * Add and Buy buttons and tints their icons for day or night mode. Add is disabled for vehicles
 * with share status 2. A first-run walkthrough waits one second, highlights the Add icon, then the
 * Buy icon, and then publishes an RxBus event.
 */
package com.calvenex.android.ui.addTpms

import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.calvenex.android.R
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.databinding.LayoutAddTpmsNewViewBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.extensions.addToCompositeDisposable
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.homeScreen.HomeScreenActivity
import com.calvenex.android.ui.qrScan.CameraXLivePreviewActivity

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class AddTPMSFragment : BaseFragment() {
    @Inject
    lateinit var repository: CalvenexRepository
    private lateinit var vehicleRegNo: String

    private var bindingAddTPMS: LayoutAddTpmsNewViewBinding? = null
    private var listener: OnAddButtonClickListener? = null

    interface OnAddButtonClickListener {
    }

    companion object {
        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"

        /**
         * Stores the registration number in the arguments bundle so onCreate can read it back with
         * requireArguments().
         */
        fun newInstance(vehicleRegNo: String) =
                AddTPMSFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_VEHICLE_REG_NO, vehicleRegNo)
                    }
                }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated reads the lateinit repository, or that access throws.
        fragmentComponent.inject(this)

        this.vehicleRegNo = requireArguments().getString(ARG_VEHICLE_REG_NO).toString()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        bindingAddTPMS = LayoutAddTpmsNewViewBinding.inflate(inflater, container, false)
        return bindingAddTPMS?.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding means later ?. calls do nothing, but the !! in the tap-target
        // methods would throw if they ran after this.
        bindingAddTPMS = null
    }
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindingAddTPMS?.actionAddTPMS?.setOnClickListener {
            CameraXLivePreviewActivity.startActivityForAddProduct(requireActivity(), vehicleRegNo)
        }

        bindingAddTPMS?.actionBuyTPMS?.setOnClickListener {
            (activity as HomeScreenActivity).openWebPage() // Call the method in the host activity
        }

        // The prompt is only scheduled when this key has not yet been saved, and
        // displayTapTargetForAddTPMS saves it.
        if (userVisibleHint && !appPreferences.getPreferences("prefs_key_help_02", false)) {
            showHelpIfNotShown()
        }

        changeIconTintColor()

        // disable adding a TPMS when the vehicle's share status is 2
        val vehicle = repository.getVehicle(vehicleRegNo)
        if (vehicle?.shareStatus == 2)
        {
            // This must run after the listener is set above, because it replaces that listener
            // with null.
            bindingAddTPMS?.actionAddTPMS?.setOnClickListener(null)
            bindingAddTPMS?.textViewAddTpms?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.text_color_dark_gray))

        }
    }

    fun showHelpIfNotShown() {
        // Clearing first drops a pending delayed prompt, so repeated calls leave at most one
        // scheduled.
        disposeBag.clear()
        // delay moves the wait off the main thread, so observeOn brings the completion back to the
        // main thread before any view is touched.
        Completable.complete()
                .delay(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    displayTapTargetForAddTPMS()
                }
                .subscribe()
                .addToCompositeDisposable(disposeBag)
    }

    fun displayTapTargetForAddTPMS() {
        // The flag is saved before the prompt is shown, so it is not offered again even if the
        // walkthrough is left early.
        appPreferences.savePreferences("prefs_key_help_02", true)
        // displayTapTargetForBuyTPMS is passed as the callback, which chains the second prompt
        // after this one.
        tapTargetPromptHelper.showTapTarget(requireActivity(), bindingAddTPMS!!.imageViewAddTpms, R.string.label_add_tpms, R.string.help_walkthrough_add_tpms, ::displayTapTargetForBuyTPMS, R.color.tmass_primary_color_one)
    }

    fun displayTapTargetForBuyTPMS() {
        appPreferences.savePreferences("prefs_key_help_03", true)
        tapTargetPromptHelper.showTapTarget(requireActivity(), bindingAddTPMS!!.imageViewBuyTpms, R.string.label_buy_tpms, R.string.help_walkthrough_buy_tpms, {
            RxBus.publish(RxBus.SUBJECT_CAR_CARE_SHOW_CAR_CARE_ADD_BUTTON_HELP, "")
        }, R.color.tmass_primary_color_one)
    }

    fun changeIconTintColor() {
        // Masking keeps only the night bits. For example, the value UI_MODE_NIGHT_UNDEFINED
        // matches neither branch and leaves both icons untinted.
        when (requireActivity().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                // MULTIPLY multiplies each icon pixel by the colour, so transparent areas stay
                // transparent.
                bindingAddTPMS?.run { imageViewAddTpms?.run { setColorFilter(ContextCompat.getColor(requireActivity(), R.color.button_background), PorterDuff.Mode.MULTIPLY) } }
                bindingAddTPMS?.run { imageViewBuyTpms?.run { setColorFilter(ContextCompat.getColor(requireActivity(), R.color.button_background), PorterDuff.Mode.MULTIPLY) } }
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                bindingAddTPMS?.run { imageViewAddTpms?.run { setColorFilter(ContextCompat.getColor(requireActivity(), R.color.white), PorterDuff.Mode.MULTIPLY) } }
                bindingAddTPMS?.run { imageViewBuyTpms?.run { setColorFilter(ContextCompat.getColor(requireActivity(), R.color.white), PorterDuff.Mode.MULTIPLY) } }
            }
        }
    }
}
