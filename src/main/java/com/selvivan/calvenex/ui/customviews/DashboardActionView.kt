/*
 * Builds a compound dashboard tile: the constructor reads styled attributes, inflates the
 * dashboard_action layout into this LinearLayout and applies the title text, colours, sizes and
 * icon to its child views. The background view's drawable is mutated and recoloured, and the
 * public setters can later replace the icon or title. Because onInterceptTouchEvent always returns
 * true, touches inside the tile are taken by this view rather than passed on to its children.
 */
package com.selvivan.calvenex.ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.selvivan.calvenex.R
import kotlinx.android.synthetic.main.dashboard_action.view.*
import timber.log.Timber

class DashboardActionView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    init {
        // Initialize all the attributes
        context.obtainStyledAttributes(
            attrs,
            R.styleable.DashboardActionViewAttrs,
            0, 0
        ).apply {
            // Attributes are read by styleable index; each getter falls back to the given default
            // when the attribute is absent, and -1f marks a size that was not set.
            val text = getString(6)
            val textColor = getColor(
                7,
                ContextCompat.getColor(context, android.R.color.black)
            )
            val backgroundColor = getColor(
                0,
                ContextCompat.getColor(context, R.color.colorAccent)
            )
            val iconResourceId =
                getDrawable(3)

            val iconSize =
                getDimension(1, -1f)

            val viewSize =
                getDimension(5, -1f)
            val iconColor = getColor(
                4,
                ContextCompat.getColor(context, R.color.white)
            )

            val fontResource =
                getResourceId(2, R.font.exo_bold)


            // Every value is copied out before recycle(), since a TypedArray must not be read
            // after it is recycled.
            recycle()

            // inflate the layout
            val layoutInflater =
                (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater

            layoutInflater.inflate(R.layout.dashboard_action, this@DashboardActionView, true)


            // Set the attribute value
            textViewTitle.text = text
            textViewTitle.setTextColor(textColor)

            val tagBackground = findViewById<View>(R.id.backgroundView)
            var backgroundDrawable = getBackgroundDrawable(tagBackground)

            // Changing background size
            if (iconSize != -1f) {
                // The dimension held in iconSize resizes the background view, while viewSize below
                // resizes the icon image; each is made square by using one value for both height
                // and width.
                val params = findViewById<View>(R.id.backgroundView).layoutParams
                params.height = iconSize.toInt()
                params.width = iconSize.toInt()
                findViewById<View>(R.id.backgroundView).layoutParams = params
            }

            if (viewSize != -1f) {
                val params = imageViewIcon.layoutParams
                params.height = viewSize.toInt()
                params.width = viewSize.toInt()
                imageViewIcon.layoutParams = params
            }

            // The background drawable was mutated first, so changing its colour does not reach
            // other views using the same resource.
            backgroundDrawable.setColor(backgroundColor)
            imageViewIcon.setImageDrawable(iconResourceId)
            imageViewIcon.setColorFilter(iconColor)

            imageViewIcon.setOnClickListener {
                Timber.d("clicked")
            }
        }
    }

    /**
     * The view's background must be a GradientDrawable, such as a shape resource, or this cast
     * throws ClassCastException.
     */
    fun getBackgroundDrawable(tagBackground: View): GradientDrawable {
        return tagBackground.background.mutate() as GradientDrawable
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    fun getView(): View {
        return findViewById(R.id.backgroundView)
    }

    fun setImageIcon(iconDrawable: Drawable) {
        imageViewIcon.setImageDrawable(iconDrawable)
    }

    fun setText(text: String) {
        textViewTitle.text = text
    }
}
