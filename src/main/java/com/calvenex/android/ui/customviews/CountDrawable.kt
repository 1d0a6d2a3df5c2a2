/*
 * Draws a count badge: a filled red circle near the top-right of its bounds, with white text
 * centred on it. setCount stores the text, decides whether the badge shows, and requests a redraw.
 * draw returns early while the badge is hidden. Counts longer than two characters appear as "99+"
 * on a slightly larger circle.
 */
package com.calvenex.android.ui.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.calvenex.android.R

class CountDrawable(context: Context) : Drawable() {
    private var mCount: String = ""
    private var mWillDraw: Boolean = false

    private var mBadgePaint: Paint
    private var mTextPaint: Paint
    private val mTxtRect = Rect()

    init {
        val textSize = context.resources.getDimension(R.dimen.badge_count_textsize)
        mBadgePaint = Paint().apply {
            color = ContextCompat.getColor(context.applicationContext, R.color.red)
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        mTextPaint = Paint().apply {
            color = Color.WHITE
            typeface = Typeface.DEFAULT
            this.textSize = textSize
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }

    override fun draw(canvas: Canvas) {
        if (!mWillDraw) {
            return
        }
        val bounds = bounds
        val width = bounds.right - bounds.left
        val height = bounds.bottom - bounds.top
        // Integer division gives a quarter of the larger side. For 48x48 bounds the radius is 12
        // and the centre is (48-12-1+5, 12-5) = (40, 7).
        val radius = Math.max(width, height) / 2 / 2
        val centerX = width - radius - 1f + 5
        val centerY = radius - 5f
        if (mCount.length <= 2) {
            canvas.drawCircle(centerX, centerY, (radius + 5.5).toFloat(), mBadgePaint)
        } else {
            canvas.drawCircle(centerX, centerY, (radius + 6.5).toFloat(), mBadgePaint)
        }
        // The measured text height shifts the baseline down by half, which centres the glyphs
        // vertically on the circle.
        mTextPaint.getTextBounds(mCount, 0, mCount.length, mTxtRect)
        val textHeight = mTxtRect.bottom - mTxtRect.top
        val textY = centerY + textHeight / 2f
        if (mCount.length > 2) {
            canvas.drawText("99+", centerX, textY, mTextPaint)
        } else {
            canvas.drawText(mCount, centerX, textY, mTextPaint)
        }
    }

    /*
     * Sets the count to display; "0" hides the badge.
     */

    fun setCount(count: String) {
        mCount = count
        // Any text other than "0" makes the badge visible.
        mWillDraw = !count.equals("0", ignoreCase = true)
        invalidateSelf()
    }

    /**
     * Alpha and colour filters are ignored, so the badge always draws with its own paints.
     */
    override fun setAlpha(alpha: Int) {
        // do nothing
    }

    override fun setColorFilter(cf: ColorFilter?) {
        // do nothing
    }

    /**
     * UNKNOWN is reported because the drawable does not track whether its pixels are opaque.
     */
    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }
}
