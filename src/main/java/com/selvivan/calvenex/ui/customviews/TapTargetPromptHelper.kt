/*
 * Shows MaterialTapTargetPrompt spotlights around a given view, with primary and secondary text
 * taken from string resource ids. Each full show method configures a builder, creates the prompt,
 * stores it in materialTapTargetPrompt and shows it, so the field holds the result of the most
 * recent create(); tapTargetDismiss finishes that prompt and clears the field. The shorter
 * overloads forward to the full versions, and callers learn of a tap either through a plain
 * function callback or through the nested listener interface.
 */
package com.selvivan.calvenex.ui.customviews

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.selvivan.calvenex.R
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

class TapTargetPromptHelper {
    var materialTapTargetPrompt: MaterialTapTargetPrompt? = null

    fun showTapTarget(
        context: Activity,
        view: View,
        primaryTextId: Int,
        secondaryTextId: Int,
        func: (() -> Unit)? = null,
        focalColor:Int= R.color.tmass_primary_color_one
    ) {
        // Forwards -1 as the icon resource id to the overload that takes one.
        showTapTarget(
            context,
            view,
            primaryTextId,
            secondaryTextId,
            -1,func, focalColor
        )
    }

    fun showTapTargetRecyclerView(
        context: Activity,
        view: View,
        primaryTextId: Int,
        secondaryTextId: Int,
        card: ConstraintLayout? = null,
        func: (() -> Unit)? = null,
        focalColor:Int= R.color.tmass_primary_color_one
    ) {
        // Passes null for the icon, so the full version sets no icon on the builder.
        showTapTargetRecyclerView(
            context,
            view,
            primaryTextId,
            secondaryTextId,
            card,
            null, func, focalColor
        )

    }

    fun showTapTargetWithoutIcon(
        context: Activity,
        view: View,
        primaryTextId: Int,
        secondaryTextId: Int,
        listener:OnTapTargetStateChangeListener?
    ) {
        // With auto dismiss off, the prompt stays up after a tap until tapTargetDismiss is called,
        // and the listener hears only focal presses.
        val materialTapTargetPromptBuilder =MaterialTapTargetPrompt.Builder(context)
            .setPrimaryText(primaryTextId)
            .setSecondaryText(secondaryTextId)
            .setFocalPadding(R.dimen.dp40)
            .setIconDrawableColourFilter(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            .setBackgroundColour(
                ContextCompat.getColor(context, R.color.tap_target_background)
            )
            .setAnimationInterpolator(FastOutSlowInInterpolator())
            .setMaxTextWidth(R.dimen.tap_target_menu_max_width)
            .setCaptureTouchEventOnFocal(true)
            .setCaptureTouchEventOutsidePrompt(true)
            .setAutoDismiss(false)
            .setTarget(view)
            .setPromptStateChangeListener { _: MaterialTapTargetPrompt, state: Int ->
                // We are only interested in if the tap target has been focused.
                if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
                    Log.e("Touch", "State $state")
                    listener?.onViewPressed()
                }
            }

        // If create() gives null, the ?. skips show and the stored field becomes null too.
        materialTapTargetPromptBuilder.create().also { materialTapTargetPrompt = it }?.show()
    }

    /**
     * Only the prompt stored by the latest show call is finished; a prompt replaced earlier
     * without being dismissed is no longer reachable from here.
     */
    fun tapTargetDismiss() {
        materialTapTargetPrompt?.finish()
        materialTapTargetPrompt = null
    }

    fun showTapTarget(
        context: Activity,
        view: View,
        primaryTextId: Int,
        secondaryTextId: Int,
        iconResourceId: Int,
        func: (() -> Unit)? = null,
        focalColor:Int = R.color.tmass_primary_color_one

    ) {
        // Auto dismiss is on, so the prompt closes itself; func runs both when the focal area is
        // pressed and when the prompt reaches the dismissed state, giving callers one hook for
        // either outcome. focalColor is a colour resource id resolved through ContextCompat.
        val materialTapTargetPromptBuilder =MaterialTapTargetPrompt.Builder(context)
            .setPrimaryText(primaryTextId)
            .setSecondaryText(secondaryTextId)
            .setFocalPadding(R.dimen.dp40)
            .setFocalColour(ContextCompat.getColor(context, focalColor))
            .setIconDrawableColourFilter(
                ContextCompat.getColor(
                    context,
                    R.color.tmass_primary_color_one
                )
            )
            .setBackgroundColour(
                ContextCompat.getColor(context, R.color.help_background)
            )
            .setAnimationInterpolator(FastOutSlowInInterpolator())
            .setMaxTextWidth(R.dimen.tap_target_menu_max_width)
            .setCaptureTouchEventOnFocal(true)
            .setCaptureTouchEventOutsidePrompt(true)
            .setAutoDismiss(true)
            .setTarget(view)
            .setPromptStateChangeListener { _: MaterialTapTargetPrompt, state: Int ->
                if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                    Log.e("Touch", "State $state")
                    func?.invoke()
                }
            }




        materialTapTargetPromptBuilder.create().also { materialTapTargetPrompt = it }?.show()
    }


    fun showTapTargetRecyclerView(
        context: Activity,
        view: View,
        primaryTextId: Int,
        secondaryTextId: Int,
        card: ConstraintLayout? = null,
        @DrawableRes icon: Int?,
        func: (() -> Unit)? = null,
        focalColor: Int= R.color.tmass_primary_color_one
    ) {

        // The icon is set only when a resource id is given; null leaves the builder without one.
        val promptOptions = MaterialTapTargetPrompt.Builder(context).apply {
            if (icon != null)
                setIcon(icon)
        }

        // apply runs on the builder returned by setTarget, so every setter below configures the
        // same builder before create().
        promptOptions.setTarget(view).apply {
            setBackgroundColour(
                ContextCompat.getColor(context, R.color.help_background)
            )
            setFocalColour(
                ContextCompat.getColor(
                    context, focalColor
                )
            )
            setIconDrawableColourFilter(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            // You can use String or resource id.
            setPrimaryText(primaryTextId)
            setSecondaryText(secondaryTextId)
            setAutoDismiss(true)
            setCaptureTouchEventOutsidePrompt(true)
            setCaptureTouchEventOnFocal(true)
            setMaxTextWidth(R.dimen.tap_target_recylerview_max_width)
            // Same trigger as in showTapTarget: func runs on a focal press or on dismissal.
            setPromptStateChangeListener { _: MaterialTapTargetPrompt, state: Int ->
                if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                    Log.e("Touch", "State $state")
                    func?.invoke()
                }
            }
        }

        promptOptions.create().also { materialTapTargetPrompt = it }?.show()
    }

/**
 * Declared inside the class, so outside code refers to it as
 * TapTargetPromptHelper.OnTapTargetStateChangeListener; showTapTargetWithoutIcon calls
 * onViewPressed when the focal area is pressed.
 */
interface OnTapTargetStateChangeListener{
    fun onViewPressed()
}
}
