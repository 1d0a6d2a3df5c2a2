package com.calvenex.android.ui.treelobd.gauge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Dial for an OBD value: a 270° arc with its scale numbers, a needle on the value, the unit above
 * the centre and the value below it. This one reads engine RPM, its numbers in thousands.
 */
open class Gauge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /**
     * Subclasses override these. maxValue must stay above 0 because angleOf divides by it.
     * labelStep must stay above 0 or the label loop in onDraw never ends.
     */
    protected open val maxValue = 8000f
    protected open val labelStep = 1000f
    /** The scale numbers are the values divided by this ("x1000/min" on the RPM dial). */
    protected open val labelDivisor = 1000f

    /**
     * Always within 0..maxValue, since only moveToValue writes it and it clamps.
     */
    var value = 0f
        private set
    private var upperText = ""

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.DKGRAY
    }
    private val needlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
    }

    fun setUpperText(text: String) {
        upperText = text
        invalidate()
    }

    /** Puts the needle on [value], held within the dial; callable from any thread. */
    fun moveToValue(value: Float) {
        this.value = value.coerceIn(0f, maxValue)
        // postInvalidate rather than invalidate, so the redraw is queued on the UI thread when
        // this is called from elsewhere.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The dial fits the shorter side. On a 240x480 view, size is 240, the stroke 10 and the
        // radius 110.
        val size = min(width, height).toFloat()
        val stroke = size / 24
        val cx = width / 2f
        val cy = height / 2f
        // The radius is inset by a whole stroke, so the half of the stroke outside the arc line
        // stays inside the view.
        val radius = size / 2 - stroke
        arcPaint.strokeWidth = stroke
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, START_ANGLE, SWEEP_ANGLE, false, arcPaint)

        textPaint.textSize = size / 12
        val labelRadius = radius - stroke * 2
        var label = 0f
        while (label <= maxValue) {
            val angle = angleOf(label)
            canvas.drawText(
                (label / labelDivisor).roundToInt().toString(),
                cx + labelRadius * cos(angle), cy + labelRadius * sin(angle) + textPaint.textSize / 3, textPaint
            )
            label += labelStep
        }

        val angle = angleOf(value)
        needlePaint.strokeWidth = stroke / 2
        val needleLength = labelRadius - stroke * 2
        canvas.drawLine(cx, cy, cx + needleLength * cos(angle), cy + needleLength * sin(angle), needlePaint)
        canvas.drawCircle(cx, cy, stroke, needlePaint)

        canvas.drawText(upperText, cx, cy - radius / 3, textPaint)
        canvas.drawText(value.roundToInt().toString(), cx, cy + radius / 2, textPaint)
    }

    /**
     * 0 maps to 135° and maxValue to 405°, i.e. 45°. 4000 of 8000 gives 270°, which points
     * straight up because canvas y grows downward.
     */
    private fun angleOf(value: Float): Float =
        Math.toRadians((START_ANGLE + SWEEP_ANGLE * value / maxValue).toDouble()).toFloat()

    private companion object {
        const val START_ANGLE = 135f
        const val SWEEP_ANGLE = 270f
    }
}
