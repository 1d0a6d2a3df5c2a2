/*
 * Draws a filled dark green circle of radius 10 at each stored point, on top of whatever the base
 * view draws. Each constructor calls init, which creates the paint, so draw can assume paint
 * exists. Callers pass points in this view's own pixel coordinates through setPoints, which stores
 * them and requests a redraw.
 */
package com.selvivan.calvenex.ui.qrScan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

class PointsOverlayView :View {
    constructor(context: Context)
            : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    @JvmField
    var points : Array<PointF>? = null
    @JvmField
    var paint: Paint? = null

    /**
     * Calls super.draw first so the circles are painted over the background and content; a null
     * points array draws nothing.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        if (points != null) {
            for (point in this.points!!) {
                // The radius of 10 is in raw canvas pixels, not dp, so the circles look smaller on
                // denser screens.
                canvas.drawCircle(point.x,point.y, 10f, paint!!)
            }
        }
    }

    fun init() {
        paint = Paint()
        paint!!.color = Color.parseColor("#33691E")
        paint!!.style = Paint.Style.FILL
    }

    fun setPoints(points: Array<PointF>) {
        this.points = points
        // Assigning the public field directly skips this invalidate, so nothing redraws until
        // something else invalidates the view.
        invalidate()
    }
}
