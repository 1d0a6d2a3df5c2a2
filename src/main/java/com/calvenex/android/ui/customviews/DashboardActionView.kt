/*
 * Dashboard tile layout. It reads custom XML attributes for the title, text colour, background
 * colour, icon, sizes and tint, then inflates its layout into itself. Those values are applied to
 * a title text, a coloured background view and a tinted icon. onInterceptTouchEvent always returns
 * true, so this layout handles touches instead of its children. setImageIcon and setText replace
 * the icon and the title after construction, and view exposes the background view.
 */
package com.calvenex.android.ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.calvenex.android.R
import com.calvenex.android.databinding.DashboardActionBinding
import timber.log.Timber

class DashboardActionView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var binding: DashboardActionBinding

    init {
        val attributesArray =
            context.obtainStyledAttributes(attrs, R.styleable.DashboardActionViewAttrs, 0, 0)
        val tagTitle = attributesArray.getString(R.styleable.DashboardActionViewAttrs_title)
        val tagTextColor = attributesArray.getColor(
            R.styleable.DashboardActionViewAttrs_textColor,
            ContextCompat.getColor(context, android.R.color.black)
        )
        val tagBackgroundColor = attributesArray.getColor(
            R.styleable.DashboardActionViewAttrs_backgroundColor,
            ContextCompat.getColor(context, R.color.colorAccent)
        )
        val tagIcon = attributesArray.getDrawable(R.styleable.DashboardActionViewAttrs_backImageIcon)
        val tagBackImageHeight =
            attributesArray.getDimension(R.styleable.DashboardActionViewAttrs_backImageHeight, -1f)
        val tagImageViewIconHeight =
            attributesArray.getDimension(R.styleable.DashboardActionViewAttrs_imageViewIconHeight, -1f)
        val tagImageTintColor = attributesArray.getColor(
            R.styleable.DashboardActionViewAttrs_imageTintColor, ContextCompat.getColor(context, R.color.white)
        )
        val tagTextFont = attributesArray.getResourceId(R.styleable.DashboardActionViewAttrs_customTextFont, R.font.exo_bold)
        // All reads must happen before recycle, because the TypedArray goes back to a shared pool
        // afterwards.
        attributesArray.recycle()
        // Inflating with attachToRoot true already adds the root to this layout.
        binding = DashboardActionBinding.inflate(LayoutInflater.from(context), this, true)
        binding.textViewTitle.text = tagTitle
        binding.textViewTitle.setTextColor(tagTextColor)
        // This needs binding.backgroundView, so it can only run after inflation.
        val background = getBackgroundDrawable(binding.backgroundView)
        if (tagBackImageHeight != -1f) {
            val params = binding.backgroundView.layoutParams
            // getDimension returns pixels as a float and toInt truncates, so a size of 168.7px
            // becomes 168.
            params.height = tagBackImageHeight.toInt()
            // Width is copied from height so the view stays square.
            params.width = params.height
            // Assigning layoutParams back makes the view request a new layout with the changed
            // size.
            binding.backgroundView.layoutParams = params
        }
        if (tagImageViewIconHeight != -1f) {
            val params = binding.imageViewIcon.layoutParams
            params.height = tagImageViewIconHeight.toInt()
            params.width = params.height
            binding.imageViewIcon.layoutParams = params
        }
        // The colour goes onto the mutated drawable returned above, so other views using the same
        // resource keep their colour.
        background.setColor(tagBackgroundColor)
        binding.imageViewIcon.setImageDrawable(tagIcon)
        // The colour filter tints the icon with the attribute colour, or white when none is set.
        binding.imageViewIcon.setColorFilter(tagImageTintColor)
        binding.imageViewIcon.setOnClickListener { Timber.d("clicked") }
    }


    private fun getBackgroundDrawable(tagBackground: View): GradientDrawable {
        // The background view's drawable must be a GradientDrawable or the cast throws; it is
        // mutated first, so setColor does not reach other views using the same resource.
        val background = tagBackground.background.mutate() as GradientDrawable
        return background
    }

    /**
     * Returning true on every event sends touches to this layout instead of to the icon or the
     * title.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    /**
     * Exposes the sized, coloured background view to callers.
     */
    val view: View get() = binding.backgroundView

    fun setImageIcon(iconDrawable: Drawable) {
        binding.imageViewIcon.setImageDrawable(iconDrawable)
    }

    fun setText(text: String) {
        binding.textViewTitle.text = text
    }


}
