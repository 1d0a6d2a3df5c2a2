/*
 * Shows the add-vehicle screen, forwards taps on its add button to the hosting activity, and tints
 * the add icon to match night or day mode. After the view is created it schedules a one-second
 * delayed check that shows a tap-target walkthrough prompt once, recording in preferences that it
 * was shown. It schedules that check again whenever the show-help-again bus event arrives. Pending
 * checks live in the inherited disposable bag, which each scheduling call clears first.
 */
package com.calvenex.android.ui.homeScreen

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.calvenex.android.R
import com.calvenex.android.databinding.LayoutAddVehicleBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.extensions.addToCompositeDisposable
import com.calvenex.android.ui.BaseFragment

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class HomeFragment : BaseFragment() {

    private var listener: OnAddButtonClickListener? = null

    private var animationSubscription: Disposable? = null

    private lateinit var binding: LayoutAddVehicleBinding

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement OnAddButtonClickListener, or this cast throws
        // ClassCastException during attach.
        listener = context as OnAddButtonClickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here so injected members are set before onViewCreated uses them.
        fragmentComponent.inject(this)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = LayoutAddVehicleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        animationSubscription?.dispose()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the safe call in the click handler does nothing once the host is
        // gone.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.add_vehicle))

        binding.actionAddVehicle.setOnClickListener {
            listener?.onAddButtonClicked()
        }

        changeIconTintColor()

        observeShowHelpAgain()

        showHelpIfNotShown()
    }

    fun displayTapTargetForAddVehicle() {
        // The flag is saved before the prompt is shown, so later delayed checks skip the prompt
        // while the flag stays true.
        appPreferences.savePreferences("prefs_key_help_01", true)

        val addVehicle = binding.imageViewAddVehicle

        tapTargetPromptHelper.showTapTarget(
            requireActivity(),
            addVehicle,
            R.string.home_screen_welcome_title,
            R.string.help_walktrhrough_add_vehicle
        )
    }

    fun changeIconTintColor() {
        // Masks uiMode down to its night bits; when night mode is undefined, neither branch runs
        // and the icon keeps its current tint.
        when (requireActivity().resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                binding.imageViewAddVehicle.setColorFilter(
                    ContextCompat.getColor(requireActivity(), R.color.white),
                    android.graphics.PorterDuff.Mode.MULTIPLY
                )
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                binding.imageViewAddVehicle.setColorFilter(
                    ContextCompat.getColor(requireActivity(), R.color.button_background),
                    android.graphics.PorterDuff.Mode.MULTIPLY
                )
            }
        }
    }

    fun observeShowHelpAgain() {
        // Event 12 asks for the help prompts to be shown again
        RxBus.subscribe(RxBus.SUBJECT_SHOW_HELP_AGAIN, this) {
            showHelpIfNotShown()
        }
    }

    fun showHelpIfNotShown() {

        // Clearing first cancels a still-pending delayed check, so a repeat call, such as one from
        // the help event, yields one prompt rather than two.
        disposeBag.clear()

        // Waits one second, then moves to the main thread because the prompt touches views.
        val addHelpToDisposableBag = Completable.complete().delay(1, TimeUnit.SECONDS).observeOn(
            AndroidSchedulers.mainThread()
        ).doOnComplete {
            if (!appPreferences.getPreferences("prefs_key_help_01", false)) {
                displayTapTargetForAddVehicle()
            }
        }.subscribe()

        addHelpToDisposableBag.addToCompositeDisposable(disposeBag)
    }

    interface OnAddButtonClickListener {
        fun onAddButtonClicked()
    }


}
