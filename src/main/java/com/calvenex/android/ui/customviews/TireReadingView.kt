/*
 * A custom LinearLayout card that shows one tyre's pressure, temperature, last-report time,
 * position label and a low-battery label, restyled for alert, warning, normal or placeholder
 * states. Callers push values in as ready-made strings, and the status methods recolour the
 * inflated binding and record the result in tagStatus, which resetDrag reapplies. resetView
 * returns everything to grey placeholders. A looping colour animator blinks the low-battery label,
 * and whether it was running is remembered across detach and attach. The view subscribes to a
 * tag-timeout bus event when it is built and unregisters when it is detached.
 */
package com.calvenex.android.ui.customviews

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.calvenex.android.R
import com.calvenex.android.databinding.TireLayoutNewViewBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.viewVehicle.enum_.TagReadingStatus
import timber.log.Timber


/**
 * Both parameters are required, so the view is built with an AttributeSet, as it is when inflated
 * from XML.
 */
class TireReadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Assigned in init with attachToRoot set to true, so every child view lives inside this
     * LinearLayout.
     */
    lateinit var bindingReadingView: TireLayoutNewViewBinding
    private var countdownTimer: CountDownTimer? = null
    private val DRAG_TAG = "DRAG TIRE"
    /**
     * Set through setTagID and compared with each timeout payload in observeTagTimeout; it stays
     * null until set.
     */
    private var tagID: String? = null
    /**
     * The last state chosen by the status methods. resetDrag falls back to NOT_CONFIGURED when it
     * is null.
     */
    var tagStatus: TagReadingStatus? = null
    private var anim: ObjectAnimator? = null
    /**
     * Set in onDetachedFromWindow if the blink animation was running, so onAttachedToWindow can
     * restart it once.
     */
    private var blinkOnAttach = false
    var tyrePosition: String? = null
    init {
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.TireReadingViewAttrs,
            0, 0
        )

        attributes.getFloat(0, 0.0f)
        // Recycling returns the TypedArray, so it must not be read after this line.
        attributes.recycle()

        bindingReadingView = TireLayoutNewViewBinding.inflate(LayoutInflater.from(context), this, true)
        tag = DRAG_TAG
        // This subscription is paired with RxBus.unregister(this) in onDetachedFromWindow.
        observeTagTimeout()

        // Flashes the low battery label between white and red
        anim = ObjectAnimator.ofInt(bindingReadingView.textViewBatteryLow, "textColor", Color.WHITE, Color.RED, Color.WHITE).also {
            // Each pass takes 500 ms from white to red and back. REVERSE plays the next pass
            // backwards, and INFINITE keeps it looping until cancel() is called.
            it.duration = 500
            it.setEvaluator(ArgbEvaluator())
            it.repeatMode = ValueAnimator.REVERSE
            it.repeatCount = ValueAnimator.INFINITE
        }
    }

    /**
     * Writes a placeholder such as "-- °C" rather than a reading. Only the exact strings "C" and
     * "F" match, so any other value, including null, leaves the text unchanged.
     */
    fun updateTemperatureUnit(temperatureUnit: String?){
        if(temperatureUnit == "C"){
            bindingReadingView.textViewTyreCurrentTemperature.text = String.format("-- %s","°C")
        }else if(temperatureUnit == "F"){
            bindingReadingView.textViewTyreCurrentTemperature.text = String.format("-- %s","°F")
        }

    }
    /**
     * Maps upper-case unit codes to display labels. The match is case-sensitive, so "psi" is
     * ignored, and null or any unknown code keeps the current label.
     */
    fun updatePressureUnit(pressureUnit: String?){
        if(pressureUnit!=null) {
            when (pressureUnit) {
                "PSI" -> bindingReadingView.textViewTyreCurrentPressureUnit.text =
                    String.format("%s", "psi")
                "KPA" -> bindingReadingView.textViewTyreCurrentPressureUnit.text =
                    String.format("%s", "kPa")
                "BAR" -> bindingReadingView.textViewTyreCurrentPressureUnit.text =
                    String.format("%s", "bar")
            }
        }
    }
    /**
     * A value of 0 returns early, so the label keeps whatever visibility it had. Values from 1 to
     * 20 start the blink, and 21 or more hides the label. For example, 20 blinks and 21 hides.
     */
    fun updateBatteryHealth(batteryHealth: Int){
        if(batteryHealth == 0)
            return
        if(batteryHealth<21){
            blinkTyre()
        }else{
           bindingReadingView.textViewBatteryLow.visibility = View.GONE
        }

    }
    fun blinkTyre(){
        bindingReadingView.textViewBatteryLow.visibility = View.VISIBLE
        // Cancelling first makes a repeated call restart the animation from its first frame.
        anim?.cancel()
        anim?.start()
    }

    fun currentPressure(currentPressure: String){
        bindingReadingView.textViewTyreCurrentPressure.text = currentPressure
    }
    fun currentTemperature(currentTemperature: String){
        bindingReadingView.textViewTyreCurrentTemperature.text = currentTemperature
    }
    fun lastReportedOn(lastReportedTime: String){
        bindingReadingView.textViewLastReportedOn.text = lastReportedTime
    }

    /**
     * For "Bike", only 1A and 2A get labels (Front and Rear). Any other vehicle type maps five
     * positions to two-line labels. A position that does not match leaves the previous text in
     * place.
     */
    fun setTirePositionName(tirePosition: String, vehicleType: String){
        if(vehicleType == "Bike"){
            if(tirePosition == TyrePosition.TYRE_1A.position){
                bindingReadingView.textViewTirePosition.text = "Front"
            }else if(tirePosition == TyrePosition.TYRE_2A.position){
                bindingReadingView.textViewTirePosition.text = "Rear"
            }
        }else{
            if(tirePosition == TyrePosition.TYRE_1A.position){
                bindingReadingView.textViewTirePosition.text = "Front\nLeft"
            }else if(tirePosition == TyrePosition.TYRE_2A.position){
                bindingReadingView.textViewTirePosition.text = "Rear\nLeft"
            }else if(tirePosition == TyrePosition.TYRE_1B.position){
                bindingReadingView.textViewTirePosition.text = "Front\nRight"
            }else if(tirePosition == TyrePosition.TYRE_2B.position){
                bindingReadingView.textViewTirePosition.text = "Rear\nRight"
            }else if(tirePosition == TyrePosition.TYRE_3A.position){
                bindingReadingView.textViewTirePosition.text = "Spare\nTyre"
            }
        }

    }


    fun updateDrag() {}

    fun resetDrag() {
        // Only reassigns the stored status; no colours or icons are changed.
        updateStatus(tagStatus ?: TagReadingStatus.NOT_CONFIGURED)
    }

    fun resetView(isConfigured: Boolean, temperatureUnit: String?) {
        if (isConfigured)
            updateStatus(TagReadingStatus.CONFIGURED_NOT_AVAILABLE)
        else if(!isConfigured){
            updateStatus(TagReadingStatus.NOT_CONFIGURED)
        }
        countdownTimer?.cancel()

        bindingReadingView.imagePressureAlert.visibility = View.GONE
        bindingReadingView.imageViewTirePositionAlert.visibility = View.GONE
        bindingReadingView.imageViewAlert.visibility = View.GONE

        bindingReadingView.textViewTyreCurrentPressure.text = "--"
        // The unit is used as given, unlike updateTemperatureUnit, so passing "C" here shows "--
        // C".
        bindingReadingView.textViewTyreCurrentTemperature.text = String.format("-- %s",temperatureUnit)
        bindingReadingView.textViewLastReportedOn.text = ""
        bindingReadingView.textViewBatteryLow.visibility = View.GONE

        bindingReadingView.layoutTpmsTireView.background =
            ContextCompat.getDrawable(context, R.drawable.bg_tyre_reading_not_availble)

        bindingReadingView.textViewLastReportedOn.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray))
        bindingReadingView.textViewTyreCurrentPressureUnit.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray))
        bindingReadingView.textViewTyreCurrentPressure.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray))
        bindingReadingView.textViewTyreCurrentTemperature.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray))
        bindingReadingView.textViewTirePosition.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray))
    }

    /**
     * Records the state only. The visual changes come from the alert, warning and normal methods.
     */
    fun updateStatus(tagStatus: TagReadingStatus) {
        this.tagStatus = tagStatus
    }

    /**
     * Sets ALERT and the alert background, then turns the temperature text, position label and
     * position icon red.
     */
    fun alertTemperature() {
        tagStatus = TagReadingStatus.ALERT
        bindingReadingView.layoutTpmsTireView.background =
            ContextCompat.getDrawable(context, R.drawable.bg_tyre_reading_alert)

        bindingReadingView.textViewTyreCurrentTemperature.setTextColor(ContextCompat.getColor(context, R.color.tyre_reading_alert_color))

        bindingReadingView.imageViewAlert.visibility = View.VISIBLE

        bindingReadingView.textViewTirePosition.setTextColor(ContextCompat.getColor(context, R.color.tyre_reading_alert_color))
        bindingReadingView.imageViewTirePositionAlert.visibility = View.VISIBLE
        bindingReadingView.imageViewTirePositionAlert.imageTintList =
            ContextCompat.getColorStateList(context, R.color.tyre_reading_alert_color)
    }

    /**
     * When pressureAlert is true, the current status is kept, so a pressure ALERT or WARNING is
     * not downgraded. The background and position icon are left as they are.
     */
    fun normalTemperature(pressureAlert: Boolean) {
        if (!pressureAlert) {
            tagStatus = TagReadingStatus.CONFIGURED_AVAILABLE
        }

        bindingReadingView.imageViewAlert.visibility = View.GONE

        bindingReadingView.textViewTyreCurrentTemperature.setTextColor(ContextCompat.getColor(context, R.color.dialog_edit_text_color))
    }

    /**
     * Sets ALERT and colours the pressure value, unit and position red. The last-report text is
     * darkened rather than turned red.
     */
    fun alertPressure(tyrePosition: String) {
        tagStatus = TagReadingStatus.ALERT
        bindingReadingView.imagePressureAlert.visibility = View.VISIBLE
        bindingReadingView.layoutTpmsTireView.background =
            ContextCompat.getDrawable(context, R.drawable.bg_tyre_reading_alert)

        bindingReadingView.imagePressureAlert.imageTintList =
            ContextCompat.getColorStateList(context, R.color.tyre_reading_alert_color)
        bindingReadingView.textViewTyreCurrentPressure.setTextColor(ContextCompat.getColor(context, R.color.tyre_reading_alert_color))
        bindingReadingView.textViewTyreCurrentPressureUnit.setTextColor(ContextCompat.getColor(context, R.color.tyre_reading_alert_color))
        bindingReadingView.textViewTirePosition.setTextColor(ContextCompat.getColor(context, R.color.tyre_reading_alert_color))
        bindingReadingView.textViewLastReportedOn.setTextColor(ContextCompat.getColor(context, R.color.text_color_dark))
        bindingReadingView.imageViewTirePositionAlert.visibility = View.VISIBLE
        bindingReadingView.imageViewTirePositionAlert.imageTintList =
            ContextCompat.getColorStateList(context, R.color.tyre_reading_alert_color)
    }

    /**
     * Mirrors alertPressure but uses the warning background and colour, and sets the WARNING
     * status.
     */
    fun warningPressure() {
        tagStatus = TagReadingStatus.WARNING

        bindingReadingView.layoutTpmsTireView.background =
            ContextCompat.getDrawable(context, R.drawable.bg_tyre_reading_warning)
        bindingReadingView.imagePressureAlert.visibility = View.VISIBLE
        bindingReadingView.imagePressureAlert.imageTintList =
            ContextCompat.getColorStateList(context, R.color.tyre_reading_warning_color)

        bindingReadingView.textViewTyreCurrentPressure.setTextColor(ContextCompat.getColor(context, R.color.tyre_reading_warning_color))
        bindingReadingView.textViewTyreCurrentPressureUnit.setTextColor(ContextCompat.getColor(context, R.color.tyre_reading_warning_color))
        bindingReadingView.textViewTirePosition.setTextColor(ContextCompat.getColor(context, R.color.tyre_reading_warning_color))
        bindingReadingView.textViewLastReportedOn.setTextColor(ContextCompat.getColor(context, R.color.text_color_dark))
        bindingReadingView.imageViewTirePositionAlert.visibility = View.VISIBLE
        bindingReadingView.imageViewTirePositionAlert.imageTintList =
            ContextCompat.getColorStateList(context, R.color.tyre_reading_warning_color)
    }

    /**
     * Resets the background and hides the position icon, which undoes those parts of
     * alertTemperature. A temperature alert therefore has to be applied after the pressure state
     * to stay visible.
     */
    fun normalPressure() {
        tagStatus = TagReadingStatus.CONFIGURED_AVAILABLE

        bindingReadingView.imagePressureAlert.visibility = View.GONE

        bindingReadingView.imageViewTirePositionAlert.visibility = View.GONE
        bindingReadingView.layoutTpmsTireView.background =
            ContextCompat.getDrawable(context, R.drawable.bg_tyre_reading_normal)

        bindingReadingView.textViewTyreCurrentPressure.setTextColor(ContextCompat.getColor(context, R.color.dialog_edit_text_color))
        bindingReadingView.textViewTyreCurrentPressureUnit.setTextColor(ContextCompat.getColor(context, R.color.dialog_edit_text_color))
        bindingReadingView.textViewTirePosition.setTextColor(ContextCompat.getColor(context, R.color.dialog_edit_text_color))
        bindingReadingView.textViewLastReportedOn.setTextColor(ContextCompat.getColor(context, R.color.dialog_edit_text_color))
    }

    fun setTagID(macID: String){
        this.tagID = macID
    }

    /**
     * The payload is cast to String, and only the event whose id equals tagID is handled, by
     * logging it.
     */
    fun observeTagTimeout() {
        RxBus.subscribe(RxBus.SUBJECT_TAG_READING_TIMEOUT, this) {
            if (tagID == it as String) {
                Timber.d("Calvenex Timeout Tyre UI 3 min : $it")
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering here stops the bus from holding this detached view.
        RxBus.unregister(this)
        countdownTimer?.cancel()
        // This has to be read before cancel(), because after cancelling the animator no longer
        // reports itself as started.
        blinkOnAttach = anim?.isStarted == true
        anim?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The flag is cleared before restarting, so the blink resumes only once per detach.
        if (blinkOnAttach) {
            blinkOnAttach = false
            anim?.start()
        }
    }

}
