/*
 * A LinearLayout that shows one tyre's pressure, temperature and battery reading, recolouring its
 * labels for normal, warning or alert states and recording the matching TagReadingStatus in
 * tagStatus. Construction reads and discards one styled attribute, inflates the layout into
 * itself, subscribes to bus event 7 and builds the low-battery blink animation. Callers set the
 * tag id, position name and units, then feed battery health and status calls. resetView returns
 * every label to grey placeholders. Detaching calls RxBus.unregister(this), cancels the timer and
 * animation, and remembers whether the animation was running so that reattaching restarts it.
 */
package com.selvivan.calvenex.ui.customviews

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selvivan.calvenex.R
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.viewVehicle.enum_.TagReadingStatus
import timber.log.Timber

class TireReadingViewAuto(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    private var countdownTimer: CountDownTimer? = null
    /**
     * Set by setTagID and compared with the string payload of bus event 7, so no event matches
     * while it is still null.
     */
    private var tagID: String? = null
    /**
     * This is the last status chosen by the colour methods, updateStatus or resetView. It is null
     * until one of them runs, and resetDrag treats null as NOT_CONFIGURED.
     */
    var tagStatus: TagReadingStatus? = null
    var tyrePosition: String? = null
    /**
     * Assigned as this view's tag in init.
     */
    private val DRAG_TAG = "DRAG TIRE"
    private var anim: ObjectAnimator? = null
    /**
     * Set on detach when the blink had started, so that onAttachedToWindow restarts it once and
     * then clears the flag.
     */
    private var blinkOnAttach = false

    init {
        val array: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TireReadingViewAttrs, 0, 0)
        // Index 0 is read but its value is discarded. The recycle call must follow so the
        // TypedArray is released.
        array.getFloat(0, 0.0f)
        array.recycle()
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the layout's children go straight into this LinearLayout,
        // so every findViewById below resolves against them.
        inflater.inflate(R.layout.tire_layout_android_auto_new_view_2, this, true)
        tag = DRAG_TAG
        // The subscription is made for the view's whole life and is only removed by
        // RxBus.unregister in onDetachedFromWindow.
        observeTagTimeout()
        // Blinks the low battery label between white and red
        anim = ObjectAnimator.ofInt(
            findViewById<TextView>(R.id.textViewBatteryLow), "textColor",
            Color.WHITE, Color.RED, Color.WHITE
        )
        anim?.duration = 500
        anim?.setEvaluator(ArgbEvaluator())
        // REVERSE with INFINITE repeat plays each 500 ms white-red-white pass forwards, then
        // backwards, so the label pulses until cancel is called.
        anim?.repeatMode = ValueAnimator.REVERSE
        anim?.repeatCount = ValueAnimator.INFINITE
    }

    fun observeTagTimeout() {
        // Timeout events on the bus carry the tag id they refer to
        RxBus.subscribe(7, this) {
            // The cast throws if event 7 ever carries anything other than a String.
            val macID = it as String
            // A match is only logged and changes neither the status nor any colour.
            if (tagID == macID) {
                Timber.d("Calvenex Timeout Tyre UI 3 min : $it")
            }
        }
    }

    /**
     * When pressureAlert is true, tagStatus keeps whatever the pressure methods set, so a pressure
     * warning or alert is not overwritten. Only the temperature and last-reported labels return to
     * the default colour; the position label keeps its colour.
     */
    fun normalTemperature(pressureAlert: Boolean) {
        if (!pressureAlert) {
            tagStatus = TagReadingStatus.CONFIGURED_AVAILABLE
        }
        findViewById<TextView>(R.id.textViewTyreCurrentTemperature).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.dialog_edit_text_color
            )
        )
        findViewById<TextView>(R.id.textViewLastReportedOn).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.dialog_edit_text_color
            )
        )
    }

    /**
     * Marks the tag ALERT and also colours the position label. normalTemperature does not restore
     * that label, but normalPressure and resetView do.
     */
    fun alertTemperature() {
        tagStatus = TagReadingStatus.ALERT
        findViewById<TextView>(R.id.textViewTyreCurrentTemperature).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.tyre_reading_alert_color
            )
        )
        findViewById<TextView>(R.id.textViewTirePosition).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.tyre_reading_alert_color
            )
        )
        findViewById<TextView>(R.id.textViewLastReportedOn).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.dialog_edit_text_color
            )
        )
    }

    /**
     * Sets WARNING and colours the pressure value, its unit and the position label, while
     * last-reported stays in the default colour.
     */
    fun warningPressure() {
        tagStatus = TagReadingStatus.WARNING

        findViewById<TextView>(R.id.textViewTyreCurrentPressure).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.tyre_reading_warning_color
            )
        )
        findViewById<TextView>(R.id.textViewTyreCurrentPressureUnit).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.tyre_reading_warning_color
            )
        )
        findViewById<TextView>(R.id.textViewTirePosition).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.tyre_reading_warning_color
            )
        )
        findViewById<TextView>(R.id.textViewLastReportedOn).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.dialog_edit_text_color
            )
        )
    }

    /**
     * Each status call overwrites tagStatus, so the last call wins. For example, alertPressure
     * followed by normalTemperature(true) keeps ALERT.
     */
    fun alertPressure() {
        tagStatus = TagReadingStatus.ALERT

        findViewById<TextView>(R.id.textViewTyreCurrentPressure).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.tyre_reading_alert_color
            )
        )
        findViewById<TextView>(R.id.textViewTyreCurrentPressureUnit).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.tyre_reading_alert_color
            )
        )
        findViewById<TextView>(R.id.textViewTirePosition).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.tyre_reading_alert_color
            )
        )
        findViewById<TextView>(R.id.textViewLastReportedOn).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.dialog_edit_text_color
            )
        )
    }

    /**
     * Sets CONFIGURED_AVAILABLE even if a temperature alert was set earlier, and returns all four
     * pressure-related labels to the default colour.
     */
    fun normalPressure() {
        tagStatus = TagReadingStatus.CONFIGURED_AVAILABLE

        findViewById<TextView>(R.id.textViewTyreCurrentPressure).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.dialog_edit_text_color
            )
        )
        findViewById<TextView>(R.id.textViewTyreCurrentPressureUnit).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.dialog_edit_text_color
            )
        )
        findViewById<TextView>(R.id.textViewTirePosition).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.dialog_edit_text_color
            )
        )
        findViewById<TextView>(R.id.textViewLastReportedOn).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.dialog_edit_text_color
            )
        )
    }

    /**
     * Only stores the status; no label colour changes.
     */
    fun updateStatus(tagStatus: TagReadingStatus) {
        this.tagStatus = tagStatus
    }

    fun resetDrag() {
        // Keeps the current status, or falls back to NOT_CONFIGURED when none has been set yet.
        updateStatus(tagStatus ?: TagReadingStatus.NOT_CONFIGURED)
    }

    /**
     * A value of 0 returns early and leaves the label as it was. Any value below 21, for example
     * 15, shows the label and blinks it; 21 or more hides it.
     */
    fun updateBatteryHealth(batteryHealth: Int) {
        if (batteryHealth == 0)
            return
        else if (batteryHealth < 21) {
            blinkTyre()
        } else {
            findViewById<TextView>(R.id.textViewBatteryLow).visibility = View.GONE

        }
    }

    fun blinkTyre() {
        findViewById<TextView>(R.id.textViewBatteryLow).visibility = View.VISIBLE
        // Cancelling first makes each call restart the pulse from white.
        anim?.cancel()
        anim?.start()
    }

    /**
     * Replaces any shown temperature with a "--" placeholder in the chosen unit. Values other than
     * "C" and "F", including null, leave the text unchanged.
     */
    fun updateTemperatureUnit(temperatureUnit: String?) {
        if (temperatureUnit == "C")
            findViewById<TextView>(R.id.textViewTyreCurrentTemperature).text =
                String.format("%s %s", "--", "°C")
        else if (temperatureUnit == "F") {
            findViewById<TextView>(R.id.textViewTyreCurrentTemperature).text =
                String.format("%s %s", "--", "°F")

        }
    }

    fun updatePressureUnit(pressureUnit: String?) {
        // Sets only the unit label. An unrecognised or null unit leaves the previous text in
        // place.
        when (pressureUnit) {
            "BAR" ->
                findViewById<TextView>(R.id.textViewTyreCurrentPressureUnit).text =
                    String.format("%s", "bar")

            "PSI" -> findViewById<TextView>(R.id.textViewTyreCurrentPressureUnit).text =
                String.format("%s", "psi")

            "KPA" -> findViewById<TextView>(R.id.textViewTyreCurrentPressureUnit).text =
                String.format("%s", "kPa")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (blinkOnAttach) {
            blinkOnAttach = false
            anim?.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Timber.d("stopTimeoutTimer countdown timer")
        RxBus.unregister(this)
        countdownTimer?.cancel()
        // isStarted is read before cancel, because cancel clears it.
        blinkOnAttach = anim?.isStarted == true
        anim?.cancel()
    }

    fun setTagID(macID: String) {
        tagID = macID
    }

    /**
     * The name is matched against the TyrePosition constants' toString values. An unmatched name
     * leaves the previous label text.
     */
    fun setTirePositionName(tirePosition: String) {
        if(tirePosition == TyrePosition.TYRE_1A.toString()) {
            findViewById<TextView>(R.id.textViewTirePosition).text = "Front Left"

        } else if(tirePosition == TyrePosition.TYRE_2A.toString()){
            findViewById<TextView>(R.id.textViewTirePosition).text = "Rear Left"

        } else if(tirePosition == TyrePosition.TYRE_1B.toString()){
            findViewById<TextView>(R.id.textViewTirePosition).text = "Front Right"

        } else if(tirePosition == TyrePosition.TYRE_2B.toString()){
            findViewById<TextView>(R.id.textViewTirePosition).text = "Rear Right"

        } else if (tirePosition == TyrePosition.TYRE_3A.toString()) {
            findViewById<TextView>(R.id.textViewTirePosition).text = "Spare Tyre"
        }
    }

    /**
     * Status becomes CONFIGURED_NOT_AVAILABLE or NOT_CONFIGURED depending on isConfigured. The
     * readings are then cleared to placeholders, the battery label is hidden, and all five labels
     * turn grey.
     */
    fun resetView(isConfigured: Boolean) {
        if(isConfigured)
        {
            updateStatus(TagReadingStatus.CONFIGURED_NOT_AVAILABLE)
        }
        else if(!isConfigured)
        {
            updateStatus(TagReadingStatus.NOT_CONFIGURED)
        }

        countdownTimer?.cancel()
        findViewById<TextView>(R.id.textViewTyreCurrentPressure).text = "--"
        findViewById<TextView>(R.id.textViewLastReportedOn).text = ""
        // The placeholder is always shown in °C here, whatever unit updateTemperatureUnit set
        // before.
        findViewById<TextView>(R.id.textViewTyreCurrentTemperature).text = String.format("%s %s", "--", "°C")

        findViewById<TextView>(R.id.textViewBatteryLow).visibility = View.GONE

        findViewById<TextView>(R.id.textViewTyreCurrentPressureUnit).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.text_color_gray
            )
        )
        findViewById<TextView>(R.id.textViewTyreCurrentPressure).setTextColor(ContextCompat.getColor(context, R.color.text_color_gray))
        findViewById<TextView>(R.id.textViewTyreCurrentTemperature).setTextColor(ContextCompat.getColor(context,R.color.text_color_gray))
        findViewById<TextView>(R.id.textViewTirePosition).setTextColor(ContextCompat.getColor(context, R.color.text_color_gray))
        findViewById<TextView>(R.id.textViewLastReportedOn).setTextColor(ContextCompat.getColor(context, R.color.text_color_gray))
    }

}
