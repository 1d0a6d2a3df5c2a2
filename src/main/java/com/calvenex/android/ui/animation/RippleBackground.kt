/*
 * Draws RING_COUNT stroked circles centred in the view from onDraw. RelativeLayout draws its own
 * content before its children, so the rings end up under them.
 */
package com.calvenex.android.ui.animation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.calvenex.android.R
import kotlin.math.min

/**
 * The backdrop behind the vehicle picture in the tyre views: concentric rings around its centre,
 * fading outwards.
 */
class RippleBackground @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.tmass_primary_color_one)
        style = Paint.Style.STROKE
        // The stroke is 2dp converted to pixels using the screen density. The ring radii below are
        // reduced by this width.
        strokeWidth = 2 * resources.displayMetrics.density
    }

    init {
        // ViewGroups skip onDraw by default. Without this call the rings would never be drawn.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Example: a 300×200 px view at density 2 has a stroke of 4 px and a maxRadius of 100. The
        // rings get radii of about 29.3, 62.7 and 96, with alpha values 191, 127 and 63 from
        // integer division. The outer edge reaches 98, inside the view.
        val maxRadius = min(width, height) / 2f
        for (ring in 1..RING_COUNT) {
            paint.alpha = 255 * (RING_COUNT + 1 - ring) / (RING_COUNT + 1)
            canvas.drawCircle(width / 2f, height / 2f, maxRadius * ring / RING_COUNT - paint.strokeWidth, paint)
        }
    }

    private companion object {
        const val RING_COUNT = 3
    }
}
