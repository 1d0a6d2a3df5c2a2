package com.calvenex.android.ui.treelobd.gauge

import android.content.Context
import android.util.AttributeSet

/** The speed dial: the same gauge, 0-240 km/h with a number every 40. */
class SpeedGuage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Gauge(context, attrs) {
    /**
     * Labels 0, 40 ... 240, seven numbers, shown as they are since the divisor is 1.
     */
    override val maxValue = 240f
    override val labelStep = 40f
    override val labelDivisor = 1f
}
