/*
 * A compound LinearLayout that inflates a tyre reading card and shows one tyre's pressure,
 * temperature, battery state and position name. Callers drive it with method calls: resetView
 * greys the card out, then the alert, warning and normal methods change the background, tints and
 * text colours and record the matching tagStatus. The low-battery label blinks through an
 * endlessly repeating colour animator, which is paused when the view is detached and resumed when
 * it is attached again. Construction subscribes to RxBus, and detaching unregisters this view.
 */
package com.selvivan.calvenex.ui.customviews

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selvivan.calvenex.R
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.viewVehicle.enum_.TagReadingStatus
import kotlinx.android.synthetic.main.tire_layout_new_view.view.*
import timber.log.Timber

class TireReadingView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Assigned as this view's tag during init, so every instance carries the same tag value.
     */
    private val DRAG_TAG = "DRAG TIRE"
    var tyrePosition: String? = null
    private var anim: ObjectAnimator? = null
    /**
     * Remembers whether the blink was running at detach time, so that onAttachedToWindow can
     * restart it.
     */
    private var blinkOnAttach = false

    /**
     * Compared against RxBus payloads in observeTagTimeout; while null, no String payload can
     * match.
     */
    private var tagID: String? = null
    /**
     * Last state set by the alert, warning, normal, reset or updateStatus calls; public so callers
     * can read it.
     */
    var tagStatus: TagReadingStatus? = null

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.TireReadingViewAttrs, 0, 0)
        attributes.getFloat(0, 0f)
        // A TypedArray has to be recycled once its values have been read.
        attributes.recycle()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, the layout's children become children of this LinearLayout; the
        // synthetic view references such as textViewBatteryLow resolve only after this call, so
        // the animator setup below must follow it.
        inflater.inflate(R.layout.tire_layout_new_view, this, true)
        tag = DRAG_TAG

        // Runs before setTagID can be called, so events are only matched once a tag ID has been
        // set.
        observeTagTimeout()

        // Blinks the low battery label between white and red
        anim = ObjectAnimator.ofInt(textViewBatteryLow, "textColor", Color.WHITE, Color.RED, Color.WHITE)
        // One 500 ms pass goes white, red, white, and REVERSE with INFINITE plays it back and
        // forth until cancelled.
        anim?.duration = 500
        // Without ArgbEvaluator, ofInt would interpolate the packed colour ints as plain numbers
        // and show wrong colours in between.
        anim?.setEvaluator(ArgbEvaluator())
        anim?.repeatMode = ValueAnimator.REVERSE
        anim?.repeatCount = ValueAnimator.INFINITE
    }

    /**
     * Cancelled in resetView and on detach; the safe calls make both no-ops while it is null.
     */
    private var countdownTimer: CountDownTimer? = null

    fun setTagID(macID: String) {
        tagID = macID
    }

    /**
     * Each payload is cast to String, so a payload of any other type throws; a payload equal to
     * tagID is only logged.
     */
    fun observeTagTimeout() {
        RxBus.subscribe(7, this) {
            val mTagID = it as String
            if (tagID == mTagID) {
                Timber.d("Calvenex Timeout Tyre UI 3 min : ${it}")
            }
        }
    }

    /**
     * Subscribing happens only in init, so once detached this view receives no bus events unless
     * observeTagTimeout is called again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        Timber.d("stopTimeoutTimer countdown timer")
        RxBus.unregister(this)
        countdownTimer?.cancel()
        // isStarted is read before cancel because cancelling clears it.
        blinkOnAttach = anim?.isStarted == true
        anim?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (blinkOnAttach) {
            // Cleared so that the next detach decides afresh whether blinking was active.
            blinkOnAttach = false
            anim?.start()
        }
    }

    /**
     * Null or unknown units leave the previous unit text unchanged.
     */
    fun updatePressureUnit(pressureUnit: String?) {
        when (pressureUnit) {
            "KPA" -> textViewTyreCurrentPressureUnit.text = String.format("%s", "kPa")
            "BAR" -> textViewTyreCurrentPressureUnit.text = String.format("%s", "bar")
            "PSI" -> textViewTyreCurrentPressureUnit.text = String.format("%s", "psi")
        }
    }

    /**
     * Replaces any shown temperature with the "--" placeholder plus the unit symbol; null or
     * unknown units change nothing.
     */
    fun updateTemperatureUnit(temperatureUnit: String?) {
        when (temperatureUnit) {
            "C" -> textViewTyreCurrentTemperature.text = String.format("-- %s", "°C")
            "F" -> textViewTyreCurrentTemperature.text = String.format("-- %s", "°F")
        }
    }

    /**
     * For "Bike", only TYRE_1A and TYRE_2A get labels; for other vehicles five positions are
     * mapped, and any unmatched position leaves the old text in place.
     */
    fun setTirePositionName(tirePosition: String, vehicleType: String) {

        if (vehicleType == "Bike") {
            if (tirePosition == TyrePosition.TYRE_1A.toString()) {
                textViewTirePosition.text = "Front"
            } else if (tirePosition == TyrePosition.TYRE_2A.toString()) {
                textViewTirePosition.text = "Rear"
            }
        } else {
            if (tirePosition == TyrePosition.TYRE_1A.toString()) {
                textViewTirePosition.text = "Front\nLeft"
            } else if (tirePosition == TyrePosition.TYRE_2A.toString()) {
                textViewTirePosition.text = "Rear\nLeft"
            } else if (tirePosition == TyrePosition.TYRE_1B.toString()) {
                textViewTirePosition.text = "Front\nRight"
            } else if (tirePosition == TyrePosition.TYRE_2B.toString()) {
                textViewTirePosition.text = "Rear\nRight"
            } else if (tirePosition == TyrePosition.TYRE_3A.toString()) {
                textViewTirePosition.text = "Spare\nTyre"
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun resetView(isConfigured: Boolean, temperatureUnit: String?) {
        if (isConfigured) {
            updateStatus(TagReadingStatus.CONFIGURED_NOT_AVAILABLE)
        } else if (!isConfigured) {
            updateStatus(TagReadingStatus.NOT_CONFIGURED)
        }

        // Each alert icon is hidden here, so alert or warning calls made after a reset start from
        // a clean card.
        countdownTimer?.cancel()
        imagePressureAlert.visibility = GONE
        imageViewTirePositionAlert.visibility = GONE
        imageViewAlert.visibility = GONE
        textViewTyreCurrentPressure.text = "--"
        textViewTyreCurrentTemperature.text = String.format("-- %s", temperatureUnit)
        textViewLastReportedOn.text = ""
        textViewBatteryLow.visibility = GONE

        layoutTpmsTireView.background = ContextCompat.getDrawable(
            context,
            R.drawable.bg_tyre_reading_not_availble
        )

        textViewLastReportedOn.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray))
        textViewTyreCurrentPressureUnit.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.text_color_gray
            )
        )
        textViewTyreCurrentPressure.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.text_color_gray
            )
        )
        textViewTyreCurrentTemperature.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.text_color_gray
            )
        )
        textViewTirePosition.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray))
    }

    /**
     * A value of 0 returns at once and leaves the label as it was; 1 to 20 (and negatives) start
     * blinking, e.g. 20 blinks, while 21 or more hides the label.
     */
    fun updateBatteryHealth(batteryHealth: Int) {
        if (batteryHealth == 0) {
            return
        } else if (batteryHealth < 21) {
            blinkTyre()
        } else {
            textViewBatteryLow.visibility = GONE
        }
    }

    /**
     * Sets ALERT and colours the pressure, unit and position red-alert; the last-reported text
     * turns dark so it stays readable on the alert background.
     */
    fun alertPressure(tyrePosition: String) {
        tagStatus = TagReadingStatus.ALERT
        imagePressureAlert.visibility = View.VISIBLE

        layoutTpmsTireView.background = ContextCompat.getDrawable(
            context,
            R.drawable.bg_tyre_reading_alert
        )

        imagePressureAlert.imageTintList = ContextCompat.getColorStateList(
            context,
            R.color.tyre_reading_alert_color
        )

        textViewTyreCurrentPressure.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.tyre_reading_alert_color
            )
        )
        textViewTyreCurrentPressureUnit.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.tyre_reading_alert_color
            )
        )
        textViewTirePosition.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.tyre_reading_alert_color
            )
        )
        textViewLastReportedOn.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.text_color_dark
            )
        )
        imageViewTirePositionAlert.visibility = VISIBLE
        imageViewTirePositionAlert.imageTintList = ContextCompat.getColorStateList(
            context,
            R.color.tyre_reading_alert_color
        )
    }

    /**
     * Touches only the temperature text and the shared position icon, so it can be combined with a
     * pressure state set beforehand.
     */
    fun alertTemperature() {
        tagStatus = TagReadingStatus.ALERT
        layoutTpmsTireView.background = ContextCompat.getDrawable(
            context,
            R.drawable.bg_tyre_reading_alert
        )
        textViewTyreCurrentTemperature.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.tyre_reading_alert_color
            )
        )
        imageViewAlert.visibility = View.VISIBLE
        textViewTirePosition.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.tyre_reading_alert_color
            )
        )
        imageViewTirePositionAlert.visibility = VISIBLE
        imageViewTirePositionAlert.imageTintList = ContextCompat.getColorStateList(
            context,
            R.color.tyre_reading_alert_color
        )
    }

    /**
     * Same layout changes as alertPressure, but with warning colours and the WARNING status.
     */
    fun warningPressure() {
        tagStatus = TagReadingStatus.WARNING
        layoutTpmsTireView.background = ContextCompat.getDrawable(
            context,
            R.drawable.bg_tyre_reading_warning
        )

        imagePressureAlert.visibility = View.VISIBLE
        imagePressureAlert.imageTintList = ContextCompat.getColorStateList(
            context,
            R.color.tyre_reading_warning_color
        )

        textViewTyreCurrentPressure.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.tyre_reading_warning_color
            )
        )
        textViewTyreCurrentPressureUnit.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.tyre_reading_warning_color
            )
        )
        textViewTirePosition.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.tyre_reading_warning_color
            )
        )
        textViewLastReportedOn.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.text_color_dark
            )
        )
        imageViewTirePositionAlert.visibility = VISIBLE
        imageViewTirePositionAlert.imageTintList = ContextCompat.getColorStateList(
            context,
            R.color.tyre_reading_warning_color
        )
    }

    /**
     * Hides imageViewTirePositionAlert, which alertTemperature also shows, so call this before any
     * temperature alert or that icon is lost.
     */
    fun normalPressure() {
        tagStatus = TagReadingStatus.CONFIGURED_AVAILABLE
        imagePressureAlert.visibility = View.GONE
        imageViewTirePositionAlert.visibility = View.GONE
        layoutTpmsTireView.background = ContextCompat.getDrawable(
            context,
            R.drawable.bg_tyre_reading_normal
        )
        textViewTyreCurrentPressure.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.dialog_edit_text_color
            )
        )
        textViewTyreCurrentPressureUnit.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.dialog_edit_text_color
            )
        )
        textViewTirePosition.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.dialog_edit_text_color
            )
        )
        textViewLastReportedOn.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.dialog_edit_text_color
            )
        )
    }

    /**
     * When pressureAlert is true, tagStatus keeps the ALERT or WARNING set by a pressure call
     * instead of being overwritten.
     */
    fun normalTemperature(pressureAlert: Boolean) {
        if (pressureAlert == false) {
            tagStatus = TagReadingStatus.CONFIGURED_AVAILABLE
        }
        imageViewAlert.visibility = View.GONE
        textViewTyreCurrentTemperature.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.dialog_edit_text_color
            )
        )
    }

    fun updateStatus(tagStatus: TagReadingStatus) {
        this.tagStatus = tagStatus
    }

    /**
     * Cancelling first makes each call restart the colour cycle from its first colour.
     */
    fun blinkTyre() {
        textViewBatteryLow.visibility = VISIBLE
        anim?.cancel()
        anim?.start()
    }

    /**
     * Keeps the current status, or sets NOT_CONFIGURED if none was set, so tagStatus is non-null
     * afterwards.
     */
    fun resetDrag() {
        updateStatus(tagStatus ?: TagReadingStatus.NOT_CONFIGURED)
    }

    fun updateDrag() {

    }
}
