/*
 * Shows the add and buy actions for one vehicle, chosen by a registration number passed in the
 * arguments. onCreate injects dependencies and reads that number, so the fragment must carry
 * arguments before it is created. onViewCreated wires both cards and tints their icons for the
 * night mode. It also turns off the add card when the stored vehicle has share status 2. A help
 * walkthrough starts one second after the view is built: it points at the add icon, then the buy
 * icon, then publishes an RxBus event, and saves a preference flag at each step.
 */
package com.selvivan.calvenex.ui.addTpms

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.extensions.addToCompositeDisposable
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.homeScreen.HomeScreenActivity
import com.selvivan.calvenex.ui.qrScan.QRCodeScanActivity
import com.selvivan.calvenex.eventbus.RxBus

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class AddTPMSFragment : BaseFragment() {

    @Inject
    lateinit var repository: CalvenexRepository

    /**
     * Cleared in onDetach so the fragment keeps no reference to it once detached.
     */
    var listener: OnAddButtonClickListener? = null
    /**
     * Set in onCreate; if the key is absent, getString gives null and toString turns it into the
     * text "null" rather than throwing.
     */
    lateinit var vehicleRegNo: String

    fun displayTapTargetForAddTPMS() {
        // The flag is saved before the prompt appears, so onViewCreated will not schedule the
        // walkthrough again even if the user leaves mid-prompt.
        appPreferences.savePreferences("prefs_key_help_02", true)
        tapTargetPromptHelper.showTapTarget(
            activity = requireActivity(),
            target = requireView().findViewById<ImageView>(R.id.imageViewAddTpms),
            title = R.string.label_add_tpms,
            desc = R.string.help_walkthrough_add_tpms,
            targetColor = R.color.tmass_primary_color_one,
            targetDismissedListener = {
                displayTapTargetForBuyTPMS()
            }
        )
    }

    fun displayTapTargetForBuyTPMS() {
        // Marks the second step as seen, the same way the add step does.
        appPreferences.savePreferences("prefs_key_help_03", true)
        tapTargetPromptHelper.showTapTarget(
            activity = requireActivity(),
            target = requireView().findViewById<ImageView>(R.id.imageViewBuyTpms),
            title = R.string.label_buy_tpms,
            desc = R.string.help_walkthrough_buy_tpms,
            targetColor = R.color.tmass_primary_color_one,
            targetDismissedListener = {
                RxBus.publish(10, "")
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before repository is used in onViewCreated.
        fragmentComponent.inject(this)
        vehicleRegNo = requireArguments().getString(ARG_VEHICLE_REG_NO).toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_add_tpms_new_view, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<CardView>(R.id.actionAddTPMS).setOnClickListener {
            QRCodeScanActivity.startActivityForAddProduct(requireActivity(), vehicleRegNo)
        }

        requireView().findViewById<CardView>(R.id.actionBuyTPMS).setOnClickListener {
            (activity as HomeScreenActivity).openWebPage()
        }

        // Help is scheduled only when the fragment reports itself visible to the user and the add
        // step's flag has not been saved.
        if (userVisibleHint && !appPreferences.getPreferences("prefs_key_help_02", false))
            showHelpIfNotShown()

        // Runs after inflation because it looks up the icon views.
        changeIconTintColor()

        val vehicle = repository.getVehicle(vehicleRegNo)
        if (vehicle != null) {
            // Share status 2 disables the add action
            if (vehicle.shareStatus == 2) {
                // This replaces the listener set earlier in this method, so it must stay after
                // that line or the add action would come back.
                requireView().findViewById<CardView>(R.id.actionAddTPMS).setOnClickListener(null)
                requireView().findViewById<TextView>(R.id.textViewAddTpms).setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.text_color_dark_gray
                    )
                )
            }
        }

    }

    fun showHelpIfNotShown() {
        // Cancels any pending delayed prompt, so repeated calls cannot stack two walkthroughs.
        disposeBag.clear()
        // The one-second delay runs off the main thread, so observeOn returns to the main thread
        // before the prompt touches views.
        Completable.complete()
            .delay(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                displayTapTargetForAddTPMS()
            }
            .subscribe()
            .addToCompositeDisposable(disposeBag)
    }

    fun changeIconTintColor() {
        // Masking keeps only the night bits of uiMode; in the undefined case the icons keep their
        // current tint.
        when (requireActivity().resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                // MULTIPLY with white multiplies each channel by 1, so in night mode both icons
                // keep their drawable colors.
                requireView().findViewById<ImageView>(R.id.imageViewAddTpms).setColorFilter(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.white
                    ), android.graphics.PorterDuff.Mode.MULTIPLY
                )
                requireView().findViewById<ImageView>(R.id.imageViewBuyTpms).setColorFilter(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.white
                    ), android.graphics.PorterDuff.Mode.MULTIPLY
                )
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                // In day mode each icon pixel is multiplied by button_background, which darkens it
                // toward that color.
                requireView().findViewById<ImageView>(R.id.imageViewAddTpms).setColorFilter(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.button_background
                    ), android.graphics.PorterDuff.Mode.MULTIPLY
                )
                requireView().findViewById<ImageView>(R.id.imageViewBuyTpms).setColorFilter(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.button_background
                    ), android.graphics.PorterDuff.Mode.MULTIPLY
                )
            }

            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                // Do nothing
            }
        }
    }

    interface OnAddButtonClickListener

    companion object {

        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"

        /**
         * Use this to create the fragment, since onCreate calls requireArguments and throws
         * without the bundle built here.
         */
        fun newInstance(vehicleRegNo: String): AddTPMSFragment {
            val fragment = AddTPMSFragment()
            val args = Bundle()
            args.putString(ARG_VEHICLE_REG_NO, vehicleRegNo)
            fragment.arguments = args
            return fragment
        }
    }

}
