/*
 * A LinearLayout that shows one tyre's pressure, temperature, units, position label and
 * last-report time, and recolours that text by reading status. Callers push values through the
 * update methods and pick a look with the warning, alert or normal methods, each of which also
 * stores tagStatus. resetView puts back the "--" placeholders and gray text. A looping
 * white-red-white colour animator on the battery-low label runs while battery health is between 1
 * and 20, and is carried across detach and attach through blinkOnAttach. The view subscribes to
 * RxBus in init and unregisters itself on detach.
 */
package com.calvenex.android.ui.customviews

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.calvenex.android.R
import com.calvenex.android.databinding.TireLayoutAndroidAutoNewView2Binding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.viewVehicle.enum_.TagReadingStatus
import timber.log.Timber

class TireReadingViewAuto(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs) {

    /**
     * Set as this view's tag in init, so other code can pick this view out by its tag.
     */
    private val DRAG_TAG = "DRAG TIRE"
    private lateinit var bindingReadingAutoView: TireLayoutAndroidAutoNewView2Binding
    var tyrePosition: String? = null
    var tagStatus: TagReadingStatus? = null
    private var anim: ObjectAnimator? = null
    private var blinkOnAttach = false
    private var tagID: String? = null
    private var countdownTimer: CountDownTimer? = null

    init {

        val attrsForReading = context.obtainStyledAttributes(attrs,
            R.styleable.TireReadingViewAttrs,
            0, 0)

        attrsForReading.getFloat(0, 0.0f)
        // A TypedArray has to be recycled once reading from it is done.
        attrsForReading.recycle()

        // attachToRoot is true, so the inflated layout's children end up inside this LinearLayout.
        bindingReadingAutoView =
            TireLayoutAndroidAutoNewView2Binding.inflate(LayoutInflater.from(context),
                this, true)

        tag = DRAG_TAG

        // Registers with this view as the subscriber key, which is the key RxBus.unregister takes
        // in onDetachedFromWindow.
        observeTagTimeout()

        // The "textColor" property drives TextView.setTextColor(int) through reflection, once per
        // animation frame.
        anim = ObjectAnimator.ofInt(bindingReadingAutoView.textViewBatteryLow,
            "textColor",
            Color.WHITE,
            Color.RED,
            Color.WHITE)
        anim?.duration = 500

        // Without ArgbEvaluator the colour ints would blend as plain numbers and give meaningless
        // colours, instead of fading channel by channel.
        anim?.setEvaluator(ArgbEvaluator())
        // With REVERSE and INFINITE the 500 ms white-red-white run plays forward and back with no
        // end, until cancel is called.
        anim?.repeatMode = ObjectAnimator.REVERSE
        anim?.repeatCount = Animation.INFINITE

    }

    /**
     * Resolves the colour resource against the view's context, so theme and configuration
     * qualifiers apply.
     */
    private fun applyTextColor(view: TireReadingViewAuto, @ColorRes colorRes: Int, textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(view.context, colorRes))
    }

    fun setTagID(macID: String) {
        tagID = macID
    }

    fun resetDrag() {
        // Applies the stored status again, or NOT_CONFIGURED when none has been set yet. Since
        // updateStatus only stores the value, no visuals change here.
        updateStatus(tagStatus ?: TagReadingStatus.NOT_CONFIGURED)
    }

    fun resetView(isDisabled: Boolean) {

        // Disabled maps to CONFIGURED_NOT_AVAILABLE and enabled maps to NOT_CONFIGURED. Both
        // branches are covered, so a status is always stored.
        when {
            (isDisabled == true) -> {
                updateStatus(TagReadingStatus.CONFIGURED_NOT_AVAILABLE)
            }
            (isDisabled == false) -> {
                updateStatus(TagReadingStatus.NOT_CONFIGURED)
            }
        }
        countdownTimer?.cancel()
        // Puts the placeholder texts back and turns every label gray. The unit text itself is left
        // as it was.
        bindingReadingAutoView.textViewTyreCurrentPressure.text = "--"
        bindingReadingAutoView.textViewLastReportedOn.text = ""
        bindingReadingAutoView.textViewTyreCurrentTemperature.text =
            String.format("-- %s", "\u00b0C")
        bindingReadingAutoView.textViewBatteryLow.visibility = View.GONE
        applyTextColor(this, R.color.text_color_gray, bindingReadingAutoView.textViewTyreCurrentPressureUnit)
        applyTextColor(this, R.color.text_color_gray, bindingReadingAutoView.textViewTyreCurrentPressure)
        applyTextColor(this, R.color.text_color_gray, bindingReadingAutoView.textViewTyreCurrentTemperature)
        applyTextColor(this, R.color.text_color_gray, bindingReadingAutoView.textViewTirePosition)
        applyTextColor(this, R.color.text_color_gray, bindingReadingAutoView.textViewLastReportedOn)

    }

    fun setTirePositionName(tirePosition: String) {
        // A position that matches none of the five cases leaves the previous label text unchanged.
        when {
            tirePosition == TyrePosition.TYRE_1A.position -> {
                bindingReadingAutoView.textViewTirePosition.text = "Front Left"
            }

            tirePosition == TyrePosition.TYRE_2A.position -> {
                bindingReadingAutoView.textViewTirePosition.text = "Rear Left"
            }

            tirePosition == TyrePosition.TYRE_1B.position -> {
                bindingReadingAutoView.textViewTirePosition.text = "Front Right"
            }

            tirePosition == TyrePosition.TYRE_2B.position -> {
                bindingReadingAutoView.textViewTirePosition.text = "Rear Right"
            }

            tirePosition == TyrePosition.TYRE_3A.position -> {
                bindingReadingAutoView.textViewTirePosition.text = "Spare Tyre"
            }
        }
    }

    /**
     * Only records the status; colours are changed by the warning, alert and normal methods.
     */
    fun updateStatus(tagStatus: TagReadingStatus) {
        this.tagStatus = tagStatus
    }

    fun updatePressure(currentPressure: String) {
        bindingReadingAutoView.textViewTyreCurrentPressure.text = currentPressure
    }

    fun updateBatteryHealth(batteryHealth: Int) {
        // Zero counts as no battery data, so the label's current state is kept. For example, 15
        // runs blinkTyre, while 21 or more hides the label.
        if (batteryHealth == 0)
            return
        if (batteryHealth < 21) {
            blinkTyre()
        } else {
            bindingReadingAutoView.textViewBatteryLow.visibility = View.GONE
        }
    }

    /**
     * Pressure, its unit and the position label turn the warning colour, and the last-report text
     * goes back to the normal colour.
     */
    fun warningPressure() {
        tagStatus = TagReadingStatus.WARNING
        applyTextColor(this, R.color.tyre_reading_warning_color, bindingReadingAutoView.textViewTyreCurrentPressure)
        applyTextColor(this, R.color.tyre_reading_warning_color,
            bindingReadingAutoView.textViewTyreCurrentPressureUnit)
        applyTextColor(this, R.color.tyre_reading_warning_color, bindingReadingAutoView.textViewTirePosition)
        applyTextColor(this, R.color.dialog_edit_text_color, bindingReadingAutoView.textViewLastReportedOn)
    }

    fun alertPressure() {
        tagStatus = TagReadingStatus.ALERT
        applyTextColor(this, R.color.tyre_reading_alert_color, bindingReadingAutoView.textViewTyreCurrentPressure)
        applyTextColor(this, R.color.tyre_reading_alert_color,
            bindingReadingAutoView.textViewTyreCurrentPressureUnit)
        applyTextColor(this, R.color.tyre_reading_alert_color, bindingReadingAutoView.textViewTirePosition)
        applyTextColor(this, R.color.dialog_edit_text_color, bindingReadingAutoView.textViewLastReportedOn)
    }

    /**
     * Puts every pressure-related label back to the normal colour and marks the tag available.
     */
    fun normalPressure() {
        tagStatus = TagReadingStatus.CONFIGURED_AVAILABLE
        applyTextColor(this, R.color.dialog_edit_text_color, bindingReadingAutoView.textViewTyreCurrentPressure)
        applyTextColor(this, R.color.dialog_edit_text_color,
            bindingReadingAutoView.textViewTyreCurrentPressureUnit)
        applyTextColor(this, R.color.dialog_edit_text_color, bindingReadingAutoView.textViewTirePosition)
        applyTextColor(this, R.color.dialog_edit_text_color, bindingReadingAutoView.textViewLastReportedOn)
    }

    fun updateTemperatureUnit(unit: String?) {
        // Each match writes "--" followed by the degree unit, replacing any shown temperature, so
        // this belongs before updateTemperature. Null or other values leave the text as it is.
        when (unit) {
            "C" -> bindingReadingAutoView.textViewTyreCurrentTemperature.text =
                String.format("-- %s", "\u00b0C")
            "F" -> bindingReadingAutoView.textViewTyreCurrentTemperature.text =
                String.format("-- %s", "\u00b0F")
        }
    }

    fun updateTemperature(currentTemperature: String) {
        bindingReadingAutoView.textViewTyreCurrentTemperature.text = currentTemperature
    }

    fun updatePressureUnit(unit: String?) {
        // Maps the upper-case unit codes to display spellings; null or an unknown code keeps the
        // old unit text.
        when (unit) {
            "BAR" -> bindingReadingAutoView.textViewTyreCurrentPressureUnit.text =
                String.format("%s", "bar")
            "KPA" -> bindingReadingAutoView.textViewTyreCurrentPressureUnit.text =
                String.format("%s", "kPa")
            "PSI" -> bindingReadingAutoView.textViewTyreCurrentPressureUnit.text =
                String.format("%s", "psi")
        }
    }

    fun normalTemperature(isDisabledTag: Boolean) {
        // A disabled tag keeps its stored status, but the colours below are still reset.
        when {
            !isDisabledTag -> {
                tagStatus = TagReadingStatus.CONFIGURED_AVAILABLE
            }
        }
        applyTextColor(this, R.color.dialog_edit_text_color, bindingReadingAutoView.textViewTyreCurrentTemperature)
        applyTextColor(this, R.color.dialog_edit_text_color, bindingReadingAutoView.textViewLastReportedOn)
    }

    fun lastReportedOn(lastReportedTime: String) {
        bindingReadingAutoView.textViewLastReportedOn.text = lastReportedTime
    }

    fun observeTagTimeout() {
        // event 7: tag timeout notification carrying the tag id
        RxBus.subscribe(RxBus.SUBJECT_TAG_READING_TIMEOUT, this) { data ->
            val id: String = data as String
            // A tagID that was never set is null and so can match no String payload.
            if (tagID == id) {
                Timber.d("Calvenex Timeout Tyre UI 3 min : $data")
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Timber.d("stopTimeoutTimer countdown timer")
        RxBus.unregister(this)
        countdownTimer?.cancel()
        // Must be read before cancel(), because cancelling clears isStarted. The saved flag lets
        // onAttachedToWindow restart the blink.
        blinkOnAttach = anim?.isStarted == true
        anim?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (blinkOnAttach) {
            // Cleared before starting, so one detach causes one restart.
            blinkOnAttach = false
            anim?.start()
        }
    }

    fun blinkTyre() {
        bindingReadingAutoView.textViewBatteryLow.visibility = View.VISIBLE
        // Cancelling first makes each call start the white-red-white cycle over from white.
        anim?.cancel()
        anim?.start()
    }

    /**
     * Colours the temperature and position labels with the alert colour. The pressure labels keep
     * whatever colour they had.
     */
    fun alertTemperature() {
        tagStatus = TagReadingStatus.ALERT
        applyTextColor(this, R.color.tyre_reading_alert_color, bindingReadingAutoView.textViewTyreCurrentTemperature)
        applyTextColor(this, R.color.tyre_reading_alert_color, bindingReadingAutoView.textViewTirePosition)
        applyTextColor(this, R.color.dialog_edit_text_color, bindingReadingAutoView.textViewLastReportedOn)
    }

}
