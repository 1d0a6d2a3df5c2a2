package com.selvivan.calvenex.ui.customviews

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
import com.selvivan.calvenex.R

/**
 * Badge drawable that paints a filled circle with a count at the top-right of its bounds; nothing
 * is painted when the count is "0".
 */
class CountDrawable(context: Context) : Drawable() {
    private val mBadgePaint: Paint
    private val mTextPaint: Paint
    private val mTxtRect = Rect()
    private var mCount: String = ""
    private var mWillDraw: Boolean = false
    override fun draw(canvas: Canvas) {
        if (!mWillDraw) {
            return
        }

        val bounds = bounds
        val width = bounds.right - bounds.left
        val height = bounds.bottom - bounds.top
        // Radius is a quarter of the larger side, e.g. bounds 48x48 give radius 12.
        val radius = Math.max(width, height) / 2 / 2
        // With width 48 and radius 12 the centre sits at x = 48 - 12 - 1 + 5 = 40, y = 12 - 5 = 7,
        // partly above the bounds.
        val  centerX = (width - radius - 1f) +5
        var centerY = radius - 5f

        if (mCount.length <= 2) {
            // Draw badge circle.
            canvas.drawCircle(centerX, centerY, radius + 5.5f, mBadgePaint)
        } else {
            // Longer labels get a circle one pixel larger to fit the "99+" text.
            canvas.drawCircle(centerX, centerY, radius + 6.5f, mBadgePaint)
        }
        // Draw badge count text inside the circle.
        mTextPaint.getTextBounds(mCount, 0, mCount.length, mTxtRect)
        val textHeight = mTxtRect.bottom - mTxtRect.top
        // Text is drawn from its baseline, so half the measured text height is added to centre it
        // vertically on the circle.
        val textY = centerY + textHeight / 2f
        // Any count with three or more characters is shown as "99+"; the bounds measured above are
        // still those of the full string.
        if (mCount.length > 2)
            canvas.drawText("99+", centerX, textY, mTextPaint)
        else
            canvas.drawText(mCount, centerX, textY, mTextPaint)
    }

    /*
	Sets the count (i.e notifications) to display.
	*/
    fun setCount(count: String) {
        mCount = count
        // Only draw a badge if there are notifications.
        mWillDraw = !count.equals("0", ignoreCase = true)
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        // do nothing
    }

    override fun setColorFilter(cf: ColorFilter?) {
        // do nothing
    }

    override fun getOpacity(): Int {
        // Opacity is not tracked because alpha and colour filters are ignored.
        return PixelFormat.UNKNOWN
    }

    init {

        // Get the dimen to use as the textSize for the count text.
        val textSize = context.resources
            .getDimension(R.dimen.badge_count_textsize)

        // Setup the badge circle paint.
        mBadgePaint = Paint()
        mBadgePaint.color = ContextCompat.getColor(context.applicationContext, R.color.red)
        mBadgePaint.setAntiAlias(true)
        mBadgePaint.setStyle(Paint.Style.FILL)

        // Setup the count number text paint.
        mTextPaint = Paint()
        mTextPaint.color = Color.WHITE
        mTextPaint.typeface = Typeface.DEFAULT
        mTextPaint.textSize = textSize
        mTextPaint.setAntiAlias(true)
        mTextPaint.textAlign = Paint.Align.CENTER
    }
}
