/*
 * Builds and shows spotlight-style help prompts around a target view using
 * MaterialTapTargetPrompt. Each prompt takes primary and secondary text as string resource ids and
 * colours as resource ids resolved against the given activity. Every show method stores the newly
 * created prompt in materialTapTargetPrompt and shows it, and tapTargetDismiss finishes whichever
 * prompt is held and clears the field. The shorter overloads only fill in an icon argument and
 * forward to the full versions. Prompts from showTapTarget and showTapTargetRecyclerView dismiss
 * themselves, while showTapTargetWithoutIcon has auto-dismiss off, so closing it falls to
 * tapTargetDismiss.
 */
package com.calvenex.android.ui.customviews

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.calvenex.android.R
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

class TapTargetPromptHelper {

    @JvmField
    var materialTapTargetPrompt: MaterialTapTargetPrompt? = null

    /**
     * Callback for showTapTargetWithoutIcon, which calls onViewPressed only when the focal area
     * around the target is pressed.
     */
    interface OnTapTargetStateChangeListener {
        fun onViewPressed()
    }

    fun showTapTarget(
        context: Activity,
        view: View,
        primaryText: Int,
        secondaryText: Int,
        onPressed: (() -> Unit)? = null,
        focalColour: Int = R.color.tmass_primary_color_one
    ) {
        // Forwards -1 as the icon and passes the callback and focal colour through unchanged.
        showTapTarget(context, view, primaryText, secondaryText, -1, onPressed, focalColour)
    }

    fun showTapTargetRecyclerView(
        context: Activity,
        view: View,
        primaryText: Int,
        secondaryText: Int,
        layout: ConstraintLayout? = null,
        onPressed: (() -> Unit)? = null,
        focalColour: Int = R.color.tmass_primary_color_one
    ) {
        // Passes null for the icon, so the full overload skips its setIcon call.
        showTapTargetRecyclerView(context, view, primaryText, secondaryText, layout, null, onPressed, focalColour)
    }

    fun showTapTargetWithoutIcon(
        context: Activity,
        view: View,
        primaryText: Int,
        secondaryText: Int,
        listener: OnTapTargetStateChangeListener?,
    ) {
        // Unlike the other prompts, this one sets no focal colour and uses the
        // tap_target_background colour. With auto-dismiss off, a focal press only notifies the
        // listener and the prompt stays until tapTargetDismiss finishes it.
        materialTapTargetPrompt = MaterialTapTargetPrompt.Builder(context, 0)
            .setPrimaryText(primaryText)
            .setSecondaryText(secondaryText)
            .setFocalPadding(R.dimen.dp40)
            .setIconDrawableColourFilter(ContextCompat.getColor(context, R.color.colorPrimary))
            .setBackgroundColour(ContextCompat.getColor(context, R.color.tap_target_background))
            .setAnimationInterpolator(FastOutSlowInInterpolator())
            .setMaxTextWidth(R.dimen.tap_target_menu_max_width)
            .setCaptureTouchEventOnFocal(true)
            .setCaptureTouchEventOutsidePrompt(true)
            .setAutoDismiss(false)
            .setTarget(view)
            .setPromptStateChangeListener { _, state ->
                if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
                    Log.e("Touch", "State $state")
                    // A null listener is allowed; the state is still logged.
                    listener?.onViewPressed()
                }
            }
            .create()
        materialTapTargetPrompt?.show()
    }

    fun tapTargetDismiss(){
        // let runs only when a prompt is held, so calling this twice or before any show call does
        // nothing; clearing the field afterwards stops a second finish on the same prompt.
        materialTapTargetPrompt?.let {
            it.finish()
            materialTapTargetPrompt = null
        }
    }

    fun showTapTarget(
        context: Activity,
        view: View,
        primaryText: Int,
        secondaryText: Int,
        icon: Int,
        onPressed: (() -> Unit)? = null,
        focalColour: Int = R.color.tmass_primary_color_one
    ) {
        // Colour arguments are resource ids: focalColour defaults to
        // R.color.tmass_primary_color_one and is turned into a colour int by
        // ContextCompat.getColor before it reaches the builder.
        materialTapTargetPrompt = MaterialTapTargetPrompt.Builder(context, 0)
            .setPrimaryText(primaryText)
            .setSecondaryText(secondaryText)
            .setFocalPadding(R.dimen.dp40)
            .setFocalColour(ContextCompat.getColor(context, focalColour))
            .setIconDrawableColourFilter(ContextCompat.getColor(context, R.color.tmass_primary_color_one))
            .setBackgroundColour(ContextCompat.getColor(context, R.color.help_background))
            .setAnimationInterpolator(FastOutSlowInInterpolator())
            .setMaxTextWidth(R.dimen.tap_target_menu_max_width)
            .setCaptureTouchEventOnFocal(true)
            .setCaptureTouchEventOutsidePrompt(true)
            .setAutoDismiss(true)
            .setTarget(view)
            .setPromptStateChangeListener { _, state ->
                if ((state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) || (state == MaterialTapTargetPrompt.STATE_DISMISSED)) {
                    Log.e("Touch", "State $state")
                    // Runs on a focal press and also when the prompt reaches the dismissed state,
                    // so the callback cannot tell the two apart.
                    onPressed?.invoke()
                }
            }
            .create()
        materialTapTargetPrompt?.show()
    }


    fun showTapTargetRecyclerView(
        context: Activity,
        view: View,
        primaryText: Int,
        secondaryText: Int,
        layout: ConstraintLayout? = null,
        @DrawableRes icon: Int?,
        onPressed: (() -> Unit)? = null,
        focalColour: Int = R.color.tmass_primary_color_one
    ) {

        // The apply block calls setIcon on the builder only when icon is non-null, and the chain
        // continues on the same builder either way.
        materialTapTargetPrompt = MaterialTapTargetPrompt.Builder(context, 0)
                .apply {
                    icon?.let {
                        setIcon(it)
                    }
                }
                .setTarget(view)
                .setBackgroundColour(ContextCompat.getColor(context, R.color.help_background))
                .setFocalColour(ContextCompat.getColor(context, focalColour))
                .setIconDrawableColourFilter(ContextCompat.getColor(context, R.color.colorPrimary))
                .setPrimaryText(primaryText)
                .setSecondaryText(secondaryText)
                .setAutoDismiss(true)
                .setCaptureTouchEventOutsidePrompt(true)
                .setCaptureTouchEventOnFocal(true)
                .setMaxTextWidth(R.dimen.tap_target_recylerview_max_width)
                .setPromptStateChangeListener { _, state ->
                    if ((state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) || (state == MaterialTapTargetPrompt.STATE_DISMISSED)) {
                        Log.e("Touch", "State $state")
                        onPressed?.invoke()
                    }
                }
                .create()
        // Callers that need to close it early use tapTargetDismiss, which acts on this instance
        // while it is still the one held in the field.
        materialTapTargetPrompt?.show()

    }
}
